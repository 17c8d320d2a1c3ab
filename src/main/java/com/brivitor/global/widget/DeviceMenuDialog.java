/*
 * Builds and shows a control menu dialog for a device session and closes it on its own when its
 * timer ends. initPopMenu must run before showPopMenu. It restarts the timer and, on the first
 * call only, builds the RDialog. The dialog's bind step captures the quality labels and network
 * views, and its click handler dismisses the dialog and forwards each choice to a
 * DeviceControllerListener. Later calls to quailtyStatusChange and setNetWorkStatus update those
 * captured views in place, and dismissing the dialog cancels the timer.
 */
package com.brivitor.global.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.widget.MDialog.BindViewHolder;
import com.android.baselibrary.widget.MDialog.OnBindViewListener;
import com.android.baselibrary.widget.MDialog.OnViewClickListener;
import com.android.baselibrary.widget.MDialog.RDialog;
import com.brivitor.device.listener.DeviceControllerListener;
import com.brivitor.device.timer.MenuTimer;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.play.DeviceControllerManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceMenuDialog implements MenuTimer.onMenuTimerListener {
    /**
     * The five quality labels in the order auto, 720p, 480p, 360p, 240p. bindView fills this list,
     * and videoQuailtyStatusChange scans it to move the highlight.
     */
    private List<TextView> mQuailtyTip = new ArrayList<>();
    /**
     * Built once by the first initPopMenu call and reused after that. Its callbacks keep the
     * activity and listener passed in that first call.
     */
    private RDialog rDialog;
    /**
     * Captured in bindView and null until it runs. setNetWorkStatus writes to this view and the
     * icon below.
     */
    private TextView tv_net_speed;
    private ImageView iv_net;
    /**
     * Countdown whose onFinish dismisses the dialog. It is replaced on every initPopMenu call and
     * cancelled when the dialog is dismissed.
     */
    private MenuTimer menuTimer;

    public void initPopMenu(final Activity activity, Fragment fragment, String padName, final DeviceControllerListener controllerListener) {
        // A finishing activity gets neither a timer nor a dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancelling the old timer first stops an earlier countdown from dismissing the menu
        // early. A new one is started with 10000 and 1000 even when the dialog already exists.
        if (menuTimer != null) {
            menuTimer.cancel();
        }
        menuTimer = new MenuTimer(10000, 1000, this);
        menuTimer.start();
        // On repeat calls only the timer is reset, and the first dialog is kept.
        if (rDialog != null) {
            return;
        }
        FragmentManager fm = fragment.getFragmentManager();
        // The dialog is the full screen width and 60% of the screen height. The ids given to
        // addOnClickListener are the ones the click switch below handles.
        rDialog = new RDialog.Builder(fm)
                .setLayoutRes(R.layout.mune_control)
                .setScreenWidthAspect(activity.getBaseContext(), 1.0f)
                .setScreenHeightAspect(activity.getBaseContext(), 0.6f)
                .addOnClickListener(R.id.rl_back, R.id.rl_home, R.id.rl_menu, R.id.tv_auto, R.id.tv_720p, R.id.tv_480p, R.id.tv_360p, R.id.tv_240p, R.id.rl_quite, R.id.tv_specialty, R.id.mune_clipboard, R.id.rl_switch)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_clipboard = viewHolder.bindView.findViewById(R.id.tv_clipboard);
                        TextView tv_quite = viewHolder.bindView.findViewById(R.id.tv_quite);
                        tv_net_speed = viewHolder.bindView.findViewById(R.id.tv_net_speed);
                        iv_net = viewHolder.bindView.findViewById(R.id.iv_net);
                        // The network icon starts from the current connection type, Wi-Fi or
                        // mobile data, and setNetWorkStatus can replace it later.
                        if (Network.isWifi(activity.getBaseContext())) {
                            iv_net.setImageResource(R.drawable.icon_wifi_blank);
                        } else {
                            iv_net.setImageResource(R.drawable.icon_data_blank);
                        }
                        TextView tv_auto = viewHolder.bindView.findViewById(R.id.tv_auto);
                        TextView tv_720p = viewHolder.bindView.findViewById(R.id.tv_720p);
                        TextView tv_480p = viewHolder.bindView.findViewById(R.id.tv_480p);
                        TextView tv_360p = viewHolder.bindView.findViewById(R.id.tv_360p);
                        TextView tv_240p = viewHolder.bindView.findViewById(R.id.tv_240p);
                        LoggUtils.i("video_quailty_log", "我都在调用" );
                        // Clearing first keeps the list at five entries if the view is bound
                        // again.
                        mQuailtyTip.clear();
                        addQuailty(tv_auto);
                        addQuailty(tv_720p);
                        addQuailty(tv_480p);
                        addQuailty(tv_360p);
                        addQuailty(tv_240p);
                        LoggUtils.i("video_quailty_log", mQuailtyTip.size()+"fff" );
                        // The saved quality code picks the label to highlight, and
                        // quailtyStatusChange writes that same code back.
                        int videoQuailty = DeviceControllerManager.getVideoQuailty(activity.getBaseContext());
                        quailtyStatusChange(activity.getBaseContext(), videoQuailty);
                        // Locale overrides: ja_JP shrinks the clipboard label, and the simplified
                        // and traditional Chinese locales get their own exit and clipboard text.
                        // Any other locale keeps the layout's text.
                        if ("ja_JP".equals(BrivitorApi.getLanguageType())) {
                            tv_clipboard.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(R.dimen.sp_11));
                        } else if ("zh_CN".equals(BrivitorApi.getLanguageType())) {
                            tv_quite.setText("退出云手机");
                            tv_clipboard.setText("剪贴板");
                        } else if ("zh_HK".equals(BrivitorApi.getLanguageType())
                                || "zh_MO".equals(BrivitorApi.getLanguageType())
                                || "zh_NO".equals(BrivitorApi.getLanguageType())
                                || "zh_TW".equals(BrivitorApi.getLanguageType())) {
                            tv_quite.setText("退出雲手機");
                            tv_clipboard.setText("剪貼板");
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog dialog) {
                        // Every branch dismisses the dialog before calling the listener, and
                        // dismissing runs the listener that cancels the timer. The quality codes
                        // sent are 720p 0, 480p 1, 360p 2, 240p 3 and auto 4, matching
                        // quailtyStatusChange.
                        switch (view.getId()) {
                            case R.id.tv_720p:
                                dialog.dismiss();
                                controllerListener.onVideoQuailty(0, false);
                                break;
                            case R.id.tv_480p:
                                dialog.dismiss();
                                controllerListener.onVideoQuailty(1, false);
                                break;
                            case R.id.tv_360p:
                                dialog.dismiss();
                                controllerListener.onVideoQuailty(2, false);
                                break;
                            case R.id.tv_auto:
                                dialog.dismiss();
                                controllerListener.onVideoQuailty(4, false);
                                break;
                            case R.id.tv_240p:
                                dialog.dismiss();
                                controllerListener.onVideoQuailty(3, false);
                                break;
                            case R.id.tv_specialty:
                                dialog.dismiss();
                                controllerListener.onControllerModel(true);
                                break;
                            case R.id.rl_quite:
                                dialog.dismiss();
                                controllerListener.onExit(true);
                                break;
                            case R.id.mune_clipboard:
                                dialog.dismiss();
                                controllerListener.onClipboard(true);
                                break;
                            case R.id.rl_switch:
                                dialog.dismiss();
                                controllerListener.onSwitchStart();
                                break;
                            case R.id.rl_back:
                                dialog.dismiss();
                                controllerListener.onBack(false);
                                break;
                            case R.id.rl_home:
                                dialog.dismiss();
                                controllerListener.onHome(false);
                                break;
                            case R.id.rl_menu:
                                dialog.dismiss();
                                controllerListener.onMenu(false);
                                break;
                        }

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Stops the countdown so that its onFinish does not try to dismiss a
                        // dialog that is already closed.
                        if (menuTimer != null) {
                            menuTimer.cancel();
                        }
                    }
                })
                .create();
    }

    public void showPopMenu(Context context) {
        LoggUtils.i("video_quailty_log", "!!!!!!!!!!？" );
        // Without an earlier initPopMenu call there is nothing to show, and only a log line is
        // written.
        if (rDialog != null) {
            rDialog.show();
            // Rotation is applied after show because setDialogRotation acts only while the dialog
            // reports visible.
            setDialogRotation(BriviTor.currentRotation);
        }else {
            LoggUtils.i("video_quailty_log", "没有选择了？" );
        }
    }

    /**
     * A dialog that is hidden or not yet built ignores the rotation. showPopMenu applies the
     * current rotation again each time it shows.
     */
    public void setDialogRotation(int rotation) {
        if (rDialog != null && rDialog.isVisible()) {
            rDialog.setRotation(rotation);
        }
    }

    /**
     * Ticks need no work, because only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Any exception from dismiss is swallowed, so the timer callback never passes it on.
        if (rDialog != null) {
            try {
                rDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }
    /**
     * Saves the code, then highlights its label by passing that label's view id as defId, so code
     * 2 highlights tv_360p. A code outside 0 to 4 is still saved but leaves every label as it was.
     */
    public void quailtyStatusChange(Context context,int videoQuaitly) {
        DeviceControllerManager.saveVideoQuailty(context, videoQuaitly);
        switch (videoQuaitly) {
            case 0:
                videoQuailtyStatusChange(context, 0, R.id.tv_720p);
                break;
            case 1:
                videoQuailtyStatusChange(context, 0, R.id.tv_480p);
                break;
            case 2:
                videoQuailtyStatusChange(context, 0, R.id.tv_360p);
                break;
            case 3:
                videoQuailtyStatusChange(context, 0, R.id.tv_240p);
                break;
            case 4:
                videoQuailtyStatusChange(context, 0, R.id.tv_auto);
                break;
        }
    }
    public void addQuailty(TextView tv){
        LoggUtils.i("video_quailty_log", "添加了数据");
        mQuailtyTip.add(tv);
    }

    public void videoQuailtyStatusChange(Context context, int videoQuaitly, int defId) {
        TextView currentView = null;
        // Before initPopMenu has built the dialog there are no labels to update. An empty label
        // list, before bindView has run, also changes nothing.
        if (rDialog == null) {
            return;
        }
        // Labels whose id matches get blue text and the outlined background, and all the others
        // are reset to white text with no background.
        for (TextView textView:mQuailtyTip
             ) {
            int id = textView.getId();
            if (id == videoQuaitly || id == defId) {
                textView.setTextColor(context.getResources().getColor(R.color.n_blue));
                textView.setBackgroundResource(R.drawable.bg_in_black_out_blue_control);
                LoggUtils.i("video_quailty_log","修改画质了:" + id + "   " + defId );
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackground(null);
                LoggUtils.i("video_quailty_log","修改画质了："  + currentView );
            }
        }

    }

    /**
     * color and icon are resource ids. The ping is shown as its number followed by ms, so 45
     * becomes 45ms.
     */
    public void setNetWorkStatus(Context context, int color, long ping, int icon) {
        if (rDialog == null) {
            return;
        }
        // Exceptions are swallowed, for example when the dialog exists but has not been bound yet
        // and the two views are still null.
        try {
            tv_net_speed.setTextColor(context.getResources().getColor(color));
            tv_net_speed.setText(ping + "ms");
            iv_net.setImageResource(icon);
        } catch (Exception e) {

        }

    }
}
