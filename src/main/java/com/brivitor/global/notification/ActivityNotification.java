/*
 * Shows an activity promotion for a banner entry. When the entry has a pop-up image, a dialog
 * shows that image, and tapping it opens the entry's redirect URL with the stored user id, session
 * and server node added as query parameters. Without an image, the redirect URL opens at once and
 * no dialog appears. The dialog is built through the fragment's fragment manager, so a non-null
 * fragment is needed whenever an image is present.
 */
package com.brivitor.global.notification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.global.R;
import com.brivitor.global.bean.BannerAdsBean;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.global.widget.MDialog.BindViewHolder;
import com.brivitor.global.widget.MDialog.OnBindViewListener;
import com.brivitor.global.widget.MDialog.OnViewClickListener;
import com.brivitor.global.widget.MDialog.RDialog;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.StringUtil;

public class ActivityNotification implements NotificationInterface {
    /**
     * The last dialog this instance built; it is dismissed before a new one replaces it, so one
     * instance never keeps two open.
     */
    private RDialog rDialog;

    @Override
    public void handle(Activity mContent, Fragment mContext, BannerAdsBean.ResultInfoBean bannerAdsBean, NotificationListener notificationListener) {
        // The listener is not passed on, so this handler reports no result back.
        activityDialogII(mContent,mContext,bannerAdsBean);
    }
    /*活动*/
    public void activityDialogII(final Activity mContent, final Fragment mContext, final BannerAdsBean.ResultInfoBean bannerAdsInfo) {
        final String mTitle = "";
        final String mRedirectUrl = bannerAdsInfo.getRedirectUrl();
        final String mAdvertisePopIcon = bannerAdsInfo.getAdvertisePopIcon();
        // A finishing activity gets neither a dialog nor a browser jump.
        if (mContent.isFinishing()) return;
        // No image means there is nothing to show, so the redirect opens directly, without the
        // user parameters that the image click adds.
        if (StringUtil.isEmpty(mAdvertisePopIcon)) {
            if (!StringUtil.isEmpty(mRedirectUrl)) {
                WebViewHelper.jumpBrowerOrWebView(mContent, mRedirectUrl, mTitle);
            }
            return;
        }
        if (rDialog != null) rDialog.dismiss();
        // Width and height are both 72% of the screen, and setCancelableOutside(false) keeps
        // outside touches from closing it, so only the close view, the image or back dismiss it.
        rDialog = new RDialog.Builder(mContext.getFragmentManager())
                .setLayoutRes(R.layout.dialog_advertis)
                .setScreenWidthAspect(mContext.getContext(), 0.72f)
                .setScreenHeightAspectII(mContext.getContext(), 0.72f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        SimpleDraweeView mIvIcon = (SimpleDraweeView) viewHolder.bindView.findViewById(R.id.iv_icon);
                        if (!TextUtils.isEmpty(mAdvertisePopIcon)) {
                            Glide.with(mContent).load(mAdvertisePopIcon).into(mIvIcon);
                        } else {
                            Uri imageUri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.icon_start)).build();
                            mIvIcon.setImageURI(imageUri);
                        }

                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false leaves key events, including back, to the dialog's
                        // default handling.
                        return false;
                    }
                })
                .addOnClickListener(R.id.iv_close, R.id.iv_icon)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog dialog) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                            case R.id.iv_icon:
                                // A missing user id or session falls back to an empty string, so
                                // the parameters are still appended, just with empty values.
                                String userId = SpCache.getInstance(mContent.getApplicationContext()).get("userId", "");
                                String userSession = SpCache.getInstance(mContent.getApplicationContext()).get("userSession", "");
                                String choiceRoomTag = SpCache.getInstance(mContent.getApplicationContext()).get("choiceRoomTag", "losRoom");
                                // Only the tag "losRoom", which is also the default when nothing
                                // is stored, maps to "us"; any other stored tag maps to "tw".
                                String serverNode = TextUtils.equals(choiceRoomTag, "losRoom") ? "us" : "tw";
                                if (TextUtils.isEmpty(mRedirectUrl)) {
                                    dialog.dismiss();
                                    return;
                                }
                                String Url = mRedirectUrl;
                                // The separator depends on whether the URL already has a query:
                                // "page?id=5" becomes
                                // "page?id=5&from=android_web&uid=42&session=abc&serverNode=us",
                                // while "page" gets "?from=android_web..." instead.
                                if (mRedirectUrl.contains("?")) {
                                    Url += "&from=android_web&uid=" + userId + "&session=" + userSession + "&serverNode=" + serverNode;
                                } else {
                                    Url += "?from=android_web&uid=" + userId + "&session=" + userSession + "&serverNode=" + serverNode;
                                }
                                try {
                                    WebViewHelper.jumpBrowerOrWebView(mContent, Url, mTitle);
                                } catch (ActivityNotFoundException e) {
                                    // nothing can open the URL; just close the dialog
                                }
                                // This runs whether or not the jump succeeded, so the dialog
                                // always closes after the image is tapped with a URL present.
                                dialog.dismiss();
                                break;
                        }

                    }
                }).setCancelableOutside(false)
                .create()
                .show();
    }
}
