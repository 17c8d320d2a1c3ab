/*
 * Claims compensation rewards. It fetches the reward list from the server and shows it in a bottom
 * dialog; the claim button then posts every listed reward's detail id in one request. Tapping a
 * list item pops up a window above that item showing its title. A progress dialog is shown before
 * each request and dismissed in each callback. Only a successful claim tells the listener, using
 * NOTIFICATION_REWARD_FINISH_CODE; failures just toast and close the dialog. The activity passed
 * in must be a BaseActivity, since it is cast to one.
 */
package com.brivitor.global.notification;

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

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.adapter.ReawardClaimAadapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.BannerAdsBean;
import com.brivitor.global.bean.RewardBean;
import com.brivitor.global.fragment.PadFragmentII;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.base.BaseActivity;
import brivitor.netlibrary.common.GsonUtil;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.http.callback.ACallback;
import brivitor.netlibrary.http.request.PostRequest;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.UIUtils;

/*补偿*/
public class CompentsateNotification implements NotificationInterface, ReawardView {
    /**
     * Kept so the claim callbacks can close the list dialog and item taps can find the claim
     * button.
     */
    private CommonDialog mCommonDialog;
    /**
     * Created on the first item tap and reused for later taps.
     */
    private PopupWindow mPopupWindow;
    /**
     * Used for toasts, resources, the progress dialog and the screen size.
     */
    private BaseActivity mContent;
    private NotificationListener mListener;
    private PadFragmentII mainPadFragmentIII;
    /**
     * Content of the item popup, inflated once per handle call before the list request starts.
     */
    private View pop;

    @Override
    public void handle(Activity mContent, Fragment mContext, BannerAdsBean.ResultInfoBean bannerAdsBean, NotificationListener notificationListener) {
        this.mContent = (BaseActivity) mContent;
        this.mListener = notificationListener;
        if(mContext instanceof PadFragmentII) {
            mainPadFragmentIII = (PadFragmentII) mContext;
        }
        pop = View.inflate(this.mContent, R.layout.item_reaward_content_popupwindow, null);
        // The rest of the flow is driven by this request's callbacks.
        getRewardList();
    }

    private void getRewardList() {
        startLoad();
        Map<String, Object> resultMap = new HashMap<>();
        PostRequest postRequest = RxHttpUtils.POST("reward/list.json").baseUrl(BrivitorApi.BaseOsfingerauth);
        postRequest.addParams(BrivitorApi.baseParamII(resultMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The fastjson result is turned back into text and parsed with Gson into
                        // the reward model.
                        RewardBean rewardBean = GsonUtil.gson().fromJson(result.toString(), RewardBean.class);
                        List<RewardBean.RewardItemBean> resultInfo = rewardBean.getResultInfo();
                        // The dialog is shown before the progress dialog is dismissed; onError and
                        // onFail only log, so the user sees nothing in those cases.
                        showReawardDialog(rewardBean);
                        endLoad();
                    }

                    @Override
                    public void onError(JSONObject errorInfo) {
                        Log.i("RewardLog", errorInfo.toString());
                        endLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Log.i("RewardLog", errorMsg);
                        endLoad();
                    }
                });
    }
    /**
     * 弹出补偿的弹框
     */
    private void showReawardDialog(RewardBean args) {

        final List<RewardBean.RewardItemBean> rewards = args.getResultInfo();
        // An empty or missing list shows a toast instead of the dialog, and the listener is never
        // called.
        if (rewards == null || rewards.size() == 0) {
            mContent.showLongToast(mContent.getResources().getString(R.string.empty_reaward_pick) + "");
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
                        Log.i("RewardLog", "hhh");
                    }
                })
                .setOnClick(R.id.btn_getAward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardConfirm(rewards);
                    }
                });
        // With three or more rewards, the dialog height is capped at 284dp, converted to pixels
        // for the device; shorter lists keep the layout's own height.
        if (rewards.size() >= 3) {
            builder.setHeight(UIUtils.dip2px(mContent, 284));
        }
        mCommonDialog = builder.show();


        RecyclerView recyclerView = mCommonDialog.findViewById(R.id.recycler_view);
        ReawardClaimAadapter aadapter = new ReawardClaimAadapter(mContent, rewards);
        aadapter.setOnRecordClickListener(new ReawardClaimAadapter.OnRewardClickListener() {
            @Override
            public void onRewardClick(RewardBean.RewardItemBean item, int position, View itemView) {

                // A tap while the popup exists dismisses it, and it is shown again below at the
                // new item, so one window moves rather than several stacking.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.setTouchable(true);
                    mPopupWindow.setOutsideTouchable(true);
                    // Gives the window a background; PopupWindow relies on one for outside-touch
                    // dismissal on older Android versions.
                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContent.getResources(), (Bitmap) null));
                }

                Rect viewRect = new Rect();

                int[] location = new int[2];
                // Screen coordinates of the tapped row: the top-left corner comes from
                // getLocationOnScreen, and the bottom-right adds the row's width and height.
                itemView.getLocationOnScreen(location);
                viewRect.left = location[0];
                viewRect.top = location[1];

                viewRect.right = viewRect.left + itemView.getWidth();
                viewRect.bottom = viewRect.top + itemView.getHeight();

                Rect visibleRect = new Rect();
                mContent.getWindowManager().getDefaultDisplay().getRectSize(visibleRect);

                View rewardBt = mCommonDialog.findViewById(R.id.btn_getAward);
                // BOTTOM gravity measures y upward from the display bottom, so the popup's lower
                // edge sits at the row's top; for a 2000px display and a row top at 1500, y is
                // 500. The button only supplies the window token.
                mPopupWindow.showAtLocation(rewardBt, Gravity.BOTTOM, 0, visibleRect.bottom - viewRect.top);

                ((TextView) pop.findViewById(R.id.tv_reaward_name)).setText(item.getRewardTitle());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContent, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(aadapter);
    }


    /**
     * 补偿领取
     */
    private void rewardConfirm(List<RewardBean.RewardItemBean> list) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getDetailId() + ",");
        }
        // Drops the trailing comma: detail ids 11 and 12 build "11,12," and "11,12" is sent. The
        // list is never empty here, because the dialog only opens when there are rewards.
        String s = sb.substring(0, sb.length() - 1);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("detailIds", s);
        startLoad();

        PostRequest postRequest = RxHttpUtils.POST("reward/receive.json").baseUrl(BrivitorApi.BaseOsfingerauth);
        postRequest.addParams(BrivitorApi.baseParamII(resultMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Shows the server's resultMsg as the confirmation text.
                        Toast.makeText(mContent, result.getString("resultMsg"), Toast.LENGTH_LONG).show();
                        if (mListener != null){
                            // The status string is empty; the code alone marks the claim as
                            // finished.
                            mListener.onNoticationResult("", NotificationStatusCode.NOTIFICATION_REWARD_FINISH_CODE);
                        }
                        // The dialog closes on success, error and failure alike, and each path
                        // also dismisses the progress dialog.
                        if (mCommonDialog != null)
                            mCommonDialog.cancel();
                        endLoad();
                    }

                    @Override
                    public void onError(JSONObject errorInfo) {
                        Toast.makeText(mContent, errorInfo.getString("resultMsg"), Toast.LENGTH_LONG).show();
                        if (mCommonDialog != null)
                            mCommonDialog.cancel();
                        endLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Toast.makeText(mContent, errorMsg, Toast.LENGTH_LONG).show();
                        if (mCommonDialog != null)
                            mCommonDialog.cancel();
                        endLoad();
                    }
                });
    }


    @Override
    public void startLoad() {
        // Shows the shared progress dialog; endLoad closes it through the same utility without
        // holding a reference to it.
        DialogUtils.systemProcessBarDialog(mContent, false);

    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }
}
