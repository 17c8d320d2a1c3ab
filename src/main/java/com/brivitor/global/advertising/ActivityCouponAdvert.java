/*
 * Shows a full-width coupon advert dialog that cannot be cancelled, loads its image from a URL,
 * and reports through the callback which of its two views was tapped. showCenterAd keeps the built
 * dialog in a field, and dimissAdvert later dismisses it; the icon variant does nothing.
 */
package com.brivitor.global.advertising;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.global.R;

import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.StringUtil;

public class ActivityCouponAdvert implements Advertising {
    /**
     * Result code sent to the callback when the advert image is tapped. The close button sends 1
     * instead.
     */
    public static final int JUMP_TO_COUPON = 17;
    /**
     * Holds only the most recently built dialog, so a second showCenterAd call replaces the
     * reference to the first one.
     */
    CommonDialog commonDialog = null;

    @Override
    public void showCenterAd(final Context mContext, final String appName, String url, String pkg, final AdvertCallBack callBack) {
        // With no URL, no dialog is built and the callback is never called.
        if (StringUtil.isEmpty(url)) {
            return;
        }

        commonDialog =
                new CommonDialog.Builder(mContext)
                        .setContentView(R.layout.new_advert_dialog)
                        .setFullWidth()
                        .setOnClick(R.id.imv_advert, (new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both handlers dismiss the dialog first and then report. The
                                // callback is optional.
                                dimissAdvert();
                                if (callBack != null) {
                                    callBack.onAdvertResult(JUMP_TO_COUPON, "jum to coupon");
                                }
                            }
                        }))
                        .setOnClick(R.id.imv_advert_close, (new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dimissAdvert();
                                if (callBack != null) {
                                    callBack.onAdvertResult(1, "jum to coupon");
                                }
                            }
                        }))
                        .setCancelable(false)
                        .show();

        if (commonDialog == null) {
            return;
        }
        ImageView ivAdvert = (ImageView) commonDialog.getView(R.id.imv_advert);
        GlideLoadUtils.getInstance().glideLoad(mContext,url,ivAdvert,0);
    }

    @Override
    public void showIconAd(Context mContext, String appName, String url, String pkg) {

    }

    @Override
    public void dimissAdvert() {
        Dialog dialog = commonDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
