/*
 * Shows an activity promotion dialog built from a banner bean, using getAdvertisePopIcon for the
 * image and getRedirectUrl for the target. When there is no image, the redirect opens directly.
 * Otherwise an RDialog shows the image with close and image buttons. Tapping the image appends
 * user, session, server node, channel and UTM parameters to the link before opening it. Each show
 * and each button tap is logged through adsBuired, and the last dialog is held in rDialog so it
 * can be dismissed before a new one is built.
 */
package com.brivitor.device.notification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.basecomp.helper.WebViewHelper;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.MDialog.BindViewHolder;
import com.android.baselibrary.widget.MDialog.OnBindViewListener;
import com.android.baselibrary.widget.MDialog.OnViewClickListener;
import com.android.baselibrary.widget.MDialog.RDialog;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 活动通知
 */

public class ActivityNotification implements NotificationInterface {

    @Override
    public void handle(final Activity activity, final Fragment fragment, final BannerAdsBean.ResultInfoBean resultInfoBean, NotificationListener listener) {
        // The listener is not used; activityDialogII does all the work.
        activityDialogII(activity,fragment,resultInfoBean);
    }

    /**
     * Kept per instance, so a repeat call on the same object can dismiss the previous dialog;
     * BannerAdsHelper creates a new instance on every call.
     */
    private RDialog rDialog;
    public void activityDialogII(final Activity activity,Fragment fragment, final BannerAdsBean.ResultInfoBean bean) {

        final String activityRedirecUrl = bean.getRedirectUrl();//活动弹框链接
        final String activityUrl = bean.getAdvertisePopIcon();
        // bean is dereferenced before this check and activity by it, so neither may be null.
        if (activity.isFinishing()) {
            return;
        }
        // No pop-up image means no dialog: an existing redirect opens at once, and with neither
        // value nothing happens.
        if (StringUtil.isEmpty(activityUrl)) {
            if (!StringUtil.isEmpty(activityRedirecUrl)) {
                WebViewHelper.jumpBrowerOrWebView(activity, activityRedirecUrl, "");
            }
            return;
        }
        if (rDialog != null || rDialog != null) {
            rDialog.dismiss();
        }
        // The show is logged with the same "click" action used for image taps; activityCode is
        // concatenated into a string, so a null code is sent as "null".
        adsBuired("click", bean.getActivityCode() + "");
        // fragment must be attached, because its FragmentManager and Context are needed to build
        // the dialog and size it to 72% of screen width and height.
        rDialog = new RDialog.Builder(fragment.getFragmentManager())
                .setLayoutRes(R.layout.dialog_advertis)
                .setScreenWidthAspect(fragment.getContext(), 0.72f)
                .setScreenHeightAspectII(fragment.getContext(), 0.72f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) viewHolder.bindView.findViewById(R.id.iv_icon);
                        if (!TextUtils.isEmpty(activityUrl)) {
                            Glide.with(activity).load(activityUrl).into(simpleDraweeView);
                        } else {
                            simpleDraweeView.setImageURI(new Uri.Builder().
                                    scheme("res").path(String.valueOf(R.drawable.icon_start)).build());
                        }


                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false leaves every key, including back, to the dialog's
                        // default handling.
                        return false;
                    }
                })
                .addOnClickListener(R.id.iv_close, R.id.iv_icon)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog tipDialog) {
                        int id = view.getId();
                        if (id == R.id.iv_close) {
                            // 关闭
                            try {
                                tipDialog.dismiss();
                            } catch (Exception e) {

                            }
                            adsBuired("close", bean.getActivityCode() + "");
                        } else if (id == R.id.iv_icon) {
                            adsBuired("click", bean.getActivityCode() + "");
                            // 活动点击跳转
                            String userId = UserCacheManager.getInstance().getUserId();
                            String sessionId = UserCacheManager.getInstance().getSessionId();
                            String serverNode = "tw";
                            // The "los" IDC selects "us"; every other IDC keeps "tw".
                            if (IdcCacheManager.getInstance().isLosIdc()) {
                                serverNode = "us";
                            } else {
                                serverNode = "tw";
                            }
                            // Without a redirect the tap only closes the dialog and builds no
                            // link.
                            if (TextUtils.isEmpty(activityRedirecUrl)) {
                                tipDialog.dismiss();
                                return;
                            }
                            String url = activityRedirecUrl;
                            String utm_medium = "utm_medium=" + UserPropertyManager.getInstance().getMedium();
                            String utm_source = "utm_source=" + UserPropertyManager.getInstance().getSource();
                            String utm_campaign = "utm_campaign=" + UserPropertyManager.getInstance().getCampaign();
                            String channel_code = "channelCode=" + ChannelManager.getInstance().getChannelCode();

                            // The separator keeps the query valid: a link without "?" gets
                            // "?from=android_web&uid=…", and one already holding "?a=1" gets
                            // "&from=android_web&uid=…" after it.
                            if (url.contains("?")) {
                                url = url + "&from=android_web&uid=" + userId + "&session=" + sessionId + "&serverNode=" + serverNode +
                                        "&" + channel_code + "&" + utm_medium + "&" + utm_source + "&" + utm_campaign;
                            } else {
                                url = url + "?from=android_web" + "&uid=" + userId + "&session=" + sessionId + "&serverNode=" + serverNode +
                                        "&" + channel_code + "&" + utm_medium + "&" + utm_source + "&" + utm_campaign;
                            }

                            try {
                                // If no app can handle the link, the error is ignored and the
                                // dialog still closes.
                                WebViewHelper.jumpBrowerOrWebView(activity,url,"");
                            } catch (ActivityNotFoundException e) {

                            }
                            tipDialog.dismiss();
                        }
                    }
                }).setCancelableOutside(false).create().show();
    }

    /**
     * 弹框入库
     */
    public void adsBuired(String action, String activityId) {
        // Every event is tagged pos=dialog on the PhoneList page; the callers above pass "click"
        // or "close" as the action.
        Map<String, String> map = new HashMap<>();
        map.put("pos", "dialog");
        BuiredLogUploadHelper.logEvent("ad", action
                , activityId, "PhoneList", map);
    }
}
