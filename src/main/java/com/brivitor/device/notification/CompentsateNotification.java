/*
 * Lets the user claim compensation rewards. handle stores the activity, the listener and an
 * inflated popup view, then fetches the reward list. A non-empty list appears in a bottom dialog,
 * where tapping a reward shows a popup with its title. The claim button posts every listed detail
 * ID in one request. A successful claim reports code 17 to the listener, and every claim outcome
 * cancels the dialog; the fields are set in handle and read by the later callbacks, so handle must
 * run first.
 */
package com.brivitor.device.notification;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.ToastHelper;
import com.android.baselibrary.utils.UIUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.R;
import com.brivitor.device.adapter.ReawardClaimAadapter;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.bean.RewardBean;
import com.brivitor.device.fragment.PadFragmentII;
import com.brivitor.device.view.ReawardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 补偿
 */

public class CompentsateNotification implements NotificationInterface, ReawardView {

    private Activity mContent;
    private View pop;
    private NotificationListener mListener;
    //奖励列表对话框
    private CommonDialog mCommonDialog;
    //点击奖励项后弹出的界面
    private PopupWindow mPopupWindow;
    private PadFragmentII mainPadFragmentIII;

    @Override
    public void handle(Activity activity, Fragment fragment, BannerAdsBean.ResultInfoBean resultInfoBean, NotificationListener listener) {
        mListener = listener;
        mContent = activity;
        if (fragment instanceof PadFragmentII) {
            mainPadFragmentIII = (PadFragmentII) fragment;
        }
        // Inflated once per handle call and reused by the popup on every reward tap, so tapping
        // another reward only changes the title text.
        pop = View.inflate(activity, R.layout.item_reaward_content_popupwindow, null);
        getRewardList();
    }

    /**
     * 获取补偿列表，获取展示
     */
    private void getRewardList() {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.REWARD_LIST_URL)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<RewardBean>(mContent, RewardBean.class, true) {
                    @Override
                    public void onSuccess(RewardBean result) {

                        showReawardDialog(result);

                    }

                    @Override
                    protected void onError(int code, String msg) {
                        Toast.makeText(mContent, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        Toast.makeText(mContent, message, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 显示奖励列表
     */
    private void showReawardDialog(RewardBean result) {
        final List<RewardBean.RewardItemBean> rewardItemBeans = result.getResultInfo();
        // A null or empty list ends with a toast and no dialog.
        if (rewardItemBeans == null || rewardItemBeans.size() == 0) {
            ToastHelper.toastLong("" + mContent.getResources().getString(R.string.empty_reaward_pick));
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(mContent)
                .setContentView(R.layout.dialog_reward_clain)
                .setFullWidth()
                .setBottom()
                .setCancelable(true)
                .setOnClick(R.id.recycler_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("jdoe", "hhh");
                    }
                })
                //领取
                .setOnClick(R.id.btn_getAward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardConfirm(rewardItemBeans);
                    }
                });
        // Three or more rewards fix the dialog height at 284 dp, converted to pixels; fewer
        // rewards let it size to its content.
        if (rewardItemBeans.size() >= 3)
            builder.setHeight(UIUtils.dip2px(mContent, 284));
        mCommonDialog = builder.show();
        // The RecyclerView is looked up only after show, once the dialog's content view exists.
        RecyclerView recyclerView = mCommonDialog.findViewById(R.id.recycler_view);
        ReawardClaimAadapter adapter = new ReawardClaimAadapter(mContent, rewardItemBeans);
        adapter.setOnRecordClickListener(new ReawardClaimAadapter.OnRewardClickListener() {
            @Override
            public void onRewardClick(RewardBean.RewardItemBean rewardItemBean, int position, View
                    v) {
                // The popup is created on the first tap; a later tap dismisses the open popup and
                // shows it again for the new item.
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.setTouchable(true);
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContent.getResources(), (Bitmap) null));
                }
                Rect rect1 = new Rect();
                int[] awardLocation = new int[2];
                v.getLocationOnScreen(awardLocation);
                rect1.left = awardLocation[0];
                rect1.top = awardLocation[1];
                rect1.right = rect1.left + v.getWidth();
                rect1.bottom = rect1.top + v.getHeight();
                Rect rect2 = new Rect();
                mContent.getWindowManager().getDefaultDisplay().getRectSize(rect2);
                View viewById = mCommonDialog.findViewById(R.id.btn_getAward);
                // The offset is the display height minus the tapped item's top, so with
                // Gravity.BOTTOM the popup's bottom edge meets the item's top: on a 1920 px
                // display with the item at y 1500, the popup sits 420 px above the bottom.
                mPopupWindow.showAtLocation(viewById, Gravity.BOTTOM, 0, rect2.bottom - rect1.top);
                TextView textView = pop.findViewById(R.id.tv_reaward_name);
                // The title is set after showing; because the popup displays the shared pop view,
                // the new text appears in place.
                textView.setText(rewardItemBean.getRewardTitle());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContent, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }


    /**
     * 用户点击领取
     */

    private void rewardConfirm(List<RewardBean.RewardItemBean> rewardItemBeans) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < rewardItemBeans.size(); i++) {
            // Builds a comma-joined list such as "11,12,13" by adding a comma after each ID and
            // cutting the last one off; the list is non-empty here because showReawardDialog
            // returns early on an empty list.
            stringBuilder.append(rewardItemBeans.get(i).getDetailId() + ",");
        }
        String s = stringBuilder.substring(0, stringBuilder.length() - 1);
        Map<String, String> map = new HashMap<>();
        map.put("detailIds", s);
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.REWARD_RECEIVE)
                .paramMap(map)
                .execute().subscribeWith(new HttpMsgRequestResult(mContent, true) {
            @Override
            public void onSuccess(HttpMsgBean result) {
                Toast.makeText(mContent, result.getResultMsg(), Toast.LENGTH_LONG).show();
                if (null != mListener) {
                    // Only a successful claim notifies the listener, with code 17 and an empty
                    // string; the error paths just toast and close the dialog.
                    mListener.onNoticationResult("", 17);
                }
                if (null != mCommonDialog) {
                    mCommonDialog.cancel();
                }
            }

            @Override
            protected void onError(int code, String msg) {
                Toast.makeText(mContent, msg, Toast.LENGTH_LONG).show();
                if (null != mCommonDialog) {
                    mCommonDialog.cancel();
                }
            }

            @Override
            public void requestFail(int code, String message) {
                Toast.makeText(mContent, message, Toast.LENGTH_LONG).show();
                if (null != mCommonDialog) {
                    mCommonDialog.cancel();
                }
            }
        });
    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onEnd() {

    }
}
