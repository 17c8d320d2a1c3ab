/*
 * Shows the stored clipboard history in a popup tied to an anchor view, and sends a chosen entry's
 * text to the player. clipboardDialog builds a fresh popup on each call and loads every bean from
 * ClipboardDbHelper in reversed order. In full mode the popup is centred at 80% of the anchor
 * width; otherwise it drops below the anchor. Deleting a row removes it from both the adapter and
 * the database. The clean action swaps the list for a confirm popup whose buttons reopen the list,
 * after clearing the adapter and database on confirm. updatePopup rotates the showing popup's
 * content to follow orientation changes.
 */
package com.brivitor.global.clipboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.httpRx.RxHttpUtils;
import com.gc.ParentPlayer;
import com.brivitor.global.R;
import com.brivitor.global.adapter.ClipboardAdapter;
import com.brivitor.global.bean.ClipboardBean;
import com.brivitor.global.util.ClipboardDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.UIUtils;

public class ClipboardHelper implements ClipboardInterfact, View.OnClickListener, ClipboardAdapter.ClipboardListener {
    private ClipboardPopuWIndow mClipboardPopuwindow;
    private RecyclerView mClipboardRec;
    private ClipboardAdapter mClipboardAdapter;
    private LinearLayoutManager mClipboardLayoutManager;
    private List<ClipboardBean> clipboardList = new ArrayList<>();
    private Activity activity;
    private ParentPlayer fingerPlayer;
    /**
     * Kept together with archor so that the confirm popup's buttons can reopen the list in the
     * same mode.
     */
    private boolean mIsFull;
    private CommonDialog mClearDialog;
    private View ll;
    TextView clearView;
    View empyCLip;
    TextView tvClipNumber;
    /**
     * The anchor from the last clipboardDialog call. clearClipboard and updatePopup size and place
     * against it, so clipboardDialog must run before them.
     */
    private View archor;

    /**
     * fingerPlayer may be null; onClip then does nothing.
     */
    public ClipboardHelper(Activity activity, ParentPlayer fingerPlayer) {
        this.activity = activity;
        this.fingerPlayer = fingerPlayer;
    }

    @Override
    public void clipboardDialog(View archor, boolean isFull) {
        this.mIsFull = isFull;
        this.archor = archor;
        View view = LayoutInflater.from(activity).inflate(R.layout.popuwindow_clipboard, null);
        mClipboardRec = view.findViewById(R.id.rv_clipboard_content);
        clearView=view.findViewById(R.id.tv_clean);
        clearView.setOnClickListener(this);
        tvClipNumber=view.findViewById(R.id.tv_title_num);
        empyCLip=view.findViewById(R.id.ll_page_vacancy);
        mClipboardLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mClipboardAdapter = new ClipboardAdapter(activity, clipboardList, this);
        mClipboardRec.setLayoutManager(mClipboardLayoutManager);
        mClipboardRec.setAdapter(mClipboardAdapter);
        // Starts at the anchor width and 350 dp converted to pixels; the width is reset below for
        // each mode. The three-argument constructor makes the popup focusable.
        mClipboardPopuwindow = new ClipboardPopuWIndow(view, archor.getWidth(), UIUtils.dip2px(RxHttpUtils.getContext(), 350f));
        mClipboardPopuwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mClipboardAdapter.delete();
        List<ClipboardBean> clipboardBeans = ClipboardDbHelper.getInstance().getDbManager().loadAll();
        // Reversing shows the last loaded bean first: stored A, B, C show as C, B, A.
        Collections.reverse(clipboardBeans);
        mClipboardAdapter.addData(clipboardBeans);
        if (clipboardBeans.size() == 0) {
            clearView.setVisibility(View.GONE);
            empyCLip.setVisibility(View.VISIBLE);
            tvClipNumber.setVisibility(View.GONE);
        }else {
            clearView.setVisibility(View.VISIBLE);
            empyCLip.setVisibility(View.GONE);
            // The count is shown over a fixed 10; four entries give "(4/10)".
            tvClipNumber.setText(activity.getString(R.string.texts_copied_or_recently)+"(" +clipboardBeans.size()+"/10)");
        }
        if (mIsFull) {
            // Full mode uses 80% of the anchor width, so a 1000-pixel anchor gives 800, centred in
            // the anchor's window. Otherwise the popup uses the full anchor width directly below
            // it.
            mClipboardPopuwindow.setWidth((int) (archor.getWidth() * 0.8));
            mClipboardPopuwindow.showAtLocation(archor, Gravity.CENTER, 0, 0);
        } else {
            mClipboardPopuwindow.setWidth(archor.getWidth());
            mClipboardPopuwindow.showAsDropDown(archor, 0, 0);

        }

    }

    /**
     * Asks for confirmation in a separate popup as wide as the anchor. It is pushed down by half
     * the distance from the anchor's top to the middle of the screen. With a screen height of 2000
     * and the anchor top at 200, the offset is (1000 - 200) / 2 = 400 pixels below the anchor. An
     * anchor below the middle gives a negative offset.
     */
    private void clearClipboard(Activity context) {
        if (null == context) {
            return;
        }
        View dialogview = ((LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_clipbord_clear, null);
        final PopupWindow popupWindow = new PopupWindow(dialogview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(archor.getWidth());
        int [] location=new int[2];
        archor.getLocationOnScreen(location);

        RLog.d("偏移  "+((UIUtils.getScreenHeight(context)/2-location[1])));
        popupWindow.showAsDropDown(archor,0,(UIUtils.getScreenHeight(context)/2-location[1])/2);
        TextView sure = dialogview.findViewById(R.id.tv_confirm);
        TextView cancle = dialogview.findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null!=popupWindow) {
                    popupWindow.dismiss();
                }
                // Cancel reopens the list, because onClick dismissed it before asking.
                clipboardDialog(archor,mIsFull);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                // Confirm clears the adapter and deletes every stored bean before reopening, so
                // the new popup finds no data and shows the empty page.
                mClipboardAdapter.delete();
                ClipboardDbHelper.getInstance().getDbManager().deleteAll();
                clipboardDialog(archor,mIsFull);
            }
        });


    }




    @Override
    public void onDestory() {

    }



    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_clean){

            // The list popup is closed before the confirm popup opens; the confirm popup's
            // handlers reopen it.
            if (null!=mClipboardPopuwindow&&mClipboardPopuwindow!=null){
                mClipboardPopuwindow.dismiss();
            }
            clearClipboard(activity);

        }
    }

    public ClipboardPopuWIndow getClipboardPopuwindow() {
        return mClipboardPopuwindow;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onClipboardDelete(int position) {
        // The bean is read before the adapter removes it, so the same bean can then be deleted
        // from the database.
        ClipboardBean clipboardBean =mClipboardAdapter.getDatas().get(position);
        mClipboardAdapter.delete(position);
        if (clipboardBean != null)
            ClipboardDbHelper.getInstance().getDbManager().delete(clipboardBean);
        // Recomputes the empty state and count from what is left; four entries less one show
        // "(3/10)".
        if (mClipboardAdapter.getDatas().size() == 0) {
            clearView.setVisibility(View.GONE);
            empyCLip.setVisibility(View.VISIBLE);
            tvClipNumber.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
            empyCLip.setVisibility(View.GONE);
            tvClipNumber.setText(activity.getString(R.string.texts_copied_or_recently)+"(" +mClipboardAdapter.getDatas().size()+"/10)");

        }
    }

    public ClipboardAdapter getClipboardAdapter() {
        return mClipboardAdapter;
    }

    @Override
    public void onClip(int position) {
        ClipboardBean clipboardBean = mClipboardAdapter.getDatas().get(position);
        if (fingerPlayer != null) {
            if (!TextUtils.isEmpty(clipboardBean.getClipboardStr())) {
                fingerPlayer.sendClipperEvent(clipboardBean.getClipboardStr());
                if (null != mClipboardPopuwindow)
                    mClipboardPopuwindow.dismiss();
                RLog.d("ClipboardService", "发送文本到so :" + clipboardBean.getClipboardStr());
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.empty_of_clipbord), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The last orientation handled starts at 0, so a first call with 0 returns at once.
     */
    private int oldOrientation = 0;

    @Override
    public void updatePopup(int mCurrentOrientation) {
        // A repeated value returns early, so the resizing and animation run once for each change.
        if (oldOrientation == mCurrentOrientation) {
            oldOrientation = mCurrentOrientation;
            return;
        }
        oldOrientation = mCurrentOrientation;
        // The orientation index times 90 gives the content rotation in degrees: 1 gives 90 and 3
        // gives 270. Values outside 0 to 3 match no case and only update oldOrientation.
        float rotate = mCurrentOrientation * 90;
        switch (mCurrentOrientation) {
            case 0:
                if (mClipboardPopuwindow != null && mClipboardPopuwindow.isShowing()) {
                    // Even orientations keep the popup's current size and bring the content back
                    // to full scale while rotating.
                    mClipboardPopuwindow.update(mClipboardPopuwindow.getWidth(), mClipboardPopuwindow.getHeight());
                    mClipboardPopuwindow.getContentView()
                            .animate()
                            .rotation(rotate)
                            .scaleY(1)
                            .scaleX(1).setInterpolator(new DecelerateInterpolator())
                            .setDuration(50)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animation.cancel();
                                }
                            });

                }
                break;
            case 1:
                if (mClipboardPopuwindow != null && mClipboardPopuwindow.isShowing()) {
                    // In the odd orientations (1 and 3), the height becomes 1.2 times the anchor's
                    // width, set before update() so that update() applies it to the showing popup
                    // (showAsDropDown does nothing while it shows). Its content is scaled to 85%
                    // while rotating.
                    mClipboardPopuwindow.setHeight((int) (archor.getWidth()*1.2));
                    mClipboardPopuwindow.update(mClipboardPopuwindow.getWidth(), mClipboardPopuwindow.getHeight());
                    mClipboardPopuwindow.showAsDropDown(archor, 0, 0);
                    mClipboardPopuwindow.getContentView().animate()
                            .rotation(rotate)
                            .scaleY(0.85f)
                            .scaleX(0.85f).setInterpolator(new DecelerateInterpolator())
                            .setDuration(50).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animation.cancel();
                        }
                    });

                }
                break;
            case 2:
                // Does the same as orientation 0, but with a 180-degree rotation.
                if (mClipboardPopuwindow != null && mClipboardPopuwindow.isShowing()) {
                    mClipboardPopuwindow.update(mClipboardPopuwindow.getWidth(), mClipboardPopuwindow.getHeight());
                    mClipboardPopuwindow.getContentView()
                            .animate()
                            .rotation(rotate)
                            .scaleY(1)
                            .scaleX(1)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(50)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animation.cancel();
                                }
                            });

                }
                break;
            case 3:
                if (mClipboardPopuwindow != null && mClipboardPopuwindow.isShowing()) {
                    // Mirrors orientation 1 with a 270-degree rotation; a 1000-pixel-wide anchor
                    // sets the height to 1200.
                    mClipboardPopuwindow.setHeight((int) (archor.getWidth()*1.2));
                    mClipboardPopuwindow.update(mClipboardPopuwindow.getWidth(), mClipboardPopuwindow.getHeight());
                    mClipboardPopuwindow.showAsDropDown(archor, 0, 0);
                    mClipboardPopuwindow.getContentView().animate()
                            .rotation(rotate)
                            .scaleY(0.85f)
                            .scaleX(0.85f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(50)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animation.cancel();
                                }
                            });

                }
                break;
        }
    }

}
