/*
 * Builds and shows an in-play control menu dialog that forwards each button to a
 * DeviceControllerListener and highlights the current video quality. initPopMenu must run before
 * showPopMenu. Each call restarts a 10-second MenuTimer, but the dialog is built only once, so
 * later calls keep the first listener and layout. The timer starts in initPopMenu, not at show
 * time; when it finishes the dialog is dismissed, and dismissing the dialog cancels the timer.
 */
package com.brivitor.global.device;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.widget.MDialog.BindViewHolder;
import com.brivitor.global.widget.MDialog.OnBindViewListener;
import com.brivitor.global.widget.MDialog.OnViewClickListener;
import com.brivitor.global.widget.MDialog.RDialog;
import com.fenvitia.play.DeviceControllerManager;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.Network;

public class DeviceMenuDialog implements MenuTimer.onMenuTimerListener {

    /**
     * Built once by initPopMenu; while it is null the other methods skip their UI work.
     */
    private RDialog rDialog;
    private MenuTimer menuTimer;
    /**
     * Both are filled in the bind callback, so they stay null until the dialog's view has been
     * bound.
     */
    private TextView tv_net_speed;
    private ImageView iv_net;
    /**
     * Holds the five quality options in the order auto, 720p, 480p, 360p, 240p; it is refilled on
     * each bind.
     */
    private List<TextView> mQuailtyTip = new ArrayList<>();

    public DeviceMenuDialog() {
    }

    public void initPopMenu(final Activity activity, Fragment dialogFragment,
                            String padCode, final DeviceControllerListener listener) {
        if (activity == null || activity.isFinishing()) return;
        // Cancelling first stops an older timer from dismissing the dialog early.
        if (menuTimer != null) {
            menuTimer.cancel();
        }
        // Counts 10 seconds with 1-second ticks; onTick does nothing, so only onFinish matters.
        menuTimer = new MenuTimer(10 * 1000, 1000, this);
        menuTimer.start();
        // Later calls only restart the timer; the listener and fragment passed in now are ignored.
        if (rDialog != null) {
            return;
        }
        // Full screen width and 60% of screen height, sized from the activity's base context.
        rDialog = new RDialog.Builder(dialogFragment.getFragmentManager())
                .setLayoutRes(R.layout.mune_control)
                .setScreenWidthAspect(activity.getBaseContext(), 1)
                .setScreenHeightAspect(activity.getBaseContext(), 0.6f)
                .addOnClickListener(R.id.rl_back, R.id.rl_home, R.id.rl_menu,
                        R.id.tv_auto, R.id.tv_720p, R.id.tv_480p, R.id.tv_360p, R.id.tv_240p,
                        R.id.rl_quite, R.id.tv_specialty, R.id.mune_clipboard, R.id.rl_switch)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView tv_quite = viewHolder.bindView.findViewById(R.id.tv_quite);
                        TextView tv_clipboard = viewHolder.bindView.findViewById(R.id.tv_clipboard);
                        tv_net_speed = viewHolder.bindView.findViewById(R.id.tv_net_speed);
                        iv_net = viewHolder.bindView.findViewById(R.id.iv_net);

                        // The icon starts from the current connection type; setNetWorkStatus later
                        // replaces it with live values.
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

                        LoggUtils.i("video_quailty_log", "我都在调用");
                        // Cleared first so a repeated bind does not leave duplicate entries.
                        mQuailtyTip.clear();
                        addQuailty(tv_auto);
                        addQuailty(tv_720p);
                        addQuailty(tv_480p);
                        addQuailty(tv_360p);
                        addQuailty(tv_240p);
                        LoggUtils.i("video_quailty_log", mQuailtyTip.size() + "fff");
                        // The stored quality is passed back into quailtyStatusChange, which saves
                        // it again and highlights the matching option.
                        int quailtyStatus = DeviceControllerManager.getVideoQuailty(activity.getBaseContext());
                        quailtyStatusChange(activity.getBaseContext(), quailtyStatus);

                        // Japanese only shrinks the clipboard label; simplified and traditional
                        // Chinese locales replace both labels, and other languages keep the layout
                        // text.
                        if ("ja_JP".equals(BrivitorApi.getLanguageType())) {
                            tv_clipboard.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity
                                    .getResources().getDimensionPixelOffset(R.dimen.sp_11));
                        } else if ("zh_CN".equals(BrivitorApi.getLanguageType())) {
                            tv_quite.setText("退出云手机");
                            tv_clipboard.setText("剪贴板");
                        } else if ("zh_HK".equals(BrivitorApi.getLanguageType()) || "zh_MO".equals(BrivitorApi.getLanguageType()) || "zh_NO".equals(BrivitorApi.getLanguageType()) || "zh_TW".equals(BrivitorApi.getLanguageType())) {
                            tv_quite.setText("退出雲手機");
                            tv_clipboard.setText("剪貼板");
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog dialog) {
                        // Codes sent to onVideoQuailty are auto 4, 720p 0, 480p 1, 360p 2 and 240p
                        // 3, the same mapping quailtyStatusChange uses. Each case dismisses the
                        // menu before calling the listener.
                        switch (view.getId()) {
                            case R.id.rl_back://返回键
                                dialog.dismiss();
                                listener.onBack(false);
                                break;
                            case R.id.rl_home://桌面键
                                dialog.dismiss();
                                listener.onHome(false);
                                break;
                            case R.id.rl_menu://菜单键
                                dialog.dismiss();
                                listener.onMenu(false);
                                break;
                            case R.id.tv_auto:
                                dialog.dismiss();
                                listener.onVideoQuailty(4, false);
                                break;
                            case R.id.tv_720p:
                                dialog.dismiss();
                                listener.onVideoQuailty(0, false);
                                break;
                            case R.id.tv_480p:
                                dialog.dismiss();
                                listener.onVideoQuailty(1, false);
                                break;
                            case R.id.tv_360p:
                                dialog.dismiss();
                                listener.onVideoQuailty(2, false);
                                break;
                            case R.id.tv_240p:
                                dialog.dismiss();
                                listener.onVideoQuailty(3, false);
                                break;
                            case R.id.tv_specialty:
                                dialog.dismiss();
                                listener.onControllerModel(true);
                                break;
                            case R.id.rl_quite:
                                dialog.dismiss();
                                listener.onExit(true);
                                break;
                            case R.id.mune_clipboard:
                                dialog.dismiss();
                                listener.onClipboard(true);
                                break;
                            case R.id.rl_switch:
                                dialog.dismiss();
                                // Switch is the only button whose callback takes no refresh flag.
                                listener.onSwitchStart();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Cancelling here keeps a stale timer from firing onFinish after the menu
                        // is already closed.
                        if (menuTimer != null) {
                            menuTimer.cancel();
                        }
                    }
                })
                .create();
    }

    public void setDialogRotation(int rotationResult) {
        if (rDialog == null) {
            return;
        }
        // Rotation only applies while the dialog is visible.
        if (rDialog.isVisible()) {
            rDialog.setRotation(rotationResult);
        }
    }

    /**
     * If initPopMenu has not built the dialog yet, this only logs and shows nothing.
     */
    public void showPopMenu(Context context) {
        LoggUtils.i("video_quailty_log", "!!!!!!!!!!？");
        if (rDialog != null) {
            rDialog.show();
            // Rotation is applied right after show, using the globally held current rotation.
            setDialogRotation(BriviTor.currentRotation);
        } else {
            LoggUtils.i("video_quailty_log", "没有选择了？");
        }
    }

    /**
     * Shows latency as, for example, 85ms in the given color with the given icon; if the views are
     * not bound yet, the resulting exception is swallowed.
     */
    public void setNetWorkStatus(Context context, int colorResId, long netTime, int iconResId) {
        if (rDialog == null) {
            return;
        }
        try {
            tv_net_speed.setTextColor(context.getResources().getColor(colorResId));
            tv_net_speed.setText(netTime + "ms");
            iv_net.setImageResource(iconResId);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (rDialog != null) {
            try {
                rDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void addQuailty(TextView tvQuailty) {
        LoggUtils.i("video_quailty_log", "添加了数据");
        mQuailtyTip.add(tvQuailty);
    }

    /**
     * Persists the quality first, then highlights the matching option; for example, 2 saves 2 and
     * highlights 360p. Codes outside 0 to 4 are saved but change no styling.
     */
    public void quailtyStatusChange(Context context, int quality) {
        DeviceControllerManager.saveVideoQuailty(context, quality);
        switch (quality) {
            case 4:
                videoQuailtyStatusChange(context, 0, R.id.tv_auto);
                break;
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
            default:
                break;
        }
    }

    /**
     * Callers here pass 0 as oldId, and resource ids are nonzero, so only newId matches. Every
     * other option is reset to white text with no background, which leaves exactly one option
     * highlighted.
     */
    public void videoQuailtyStatusChange(Context context, int oldId, int newId) {
        if (rDialog == null) {
            return;
        }
        for (TextView tv : mQuailtyTip) {
            int id = tv.getId();
            if (id == oldId || id == newId) {
                tv.setTextColor(context.getResources().getColor(R.color.n_blue));
                tv.setBackgroundResource(R.drawable.bg_in_black_out_blue_control);
                LoggUtils.i("video_quailty_log", "修改画质了:" + id + "   " + newId);
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.white));
                tv.setBackground(null);
                LoggUtils.i("video_quailty_log", "修改画质了：" + null);

            }
        }
    }
}
