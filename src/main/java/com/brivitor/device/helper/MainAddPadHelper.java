/*
 * Shows a bottom-sheet dialog for buying or renewing pads and routes each choice. addUI builds the
 * dialog, and each option dismisses it before calling buy or renewal. A single commonDialog field
 * holds the open dialog, so the class keeps at most one at a time.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.dialog.CommonDialog;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.device.R;

public class MainAddPadHelper {

    /**
     * The dialog currently shown; it is null when none is open or after dimiss succeeds.
     */
    CommonDialog commonDialog;

    @BuriedTrace(category = "cloud_phone",action = "click",scrren = "PhoneList",
            label = "popup_buy_or_renew" )
    public void addUI(final Activity activity) {
        // Closes any earlier dialog first, so repeated calls do not stack dialogs.
        dimiss();
        commonDialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.device_add_enter_choose_dialog)
                .setFullWidth()
                .setDefaultBottomAnimation(true)
                .setBottom()
                .setOnClick(R.id.colse_imv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dimiss();
                    }
                })
                .setOnClick(R.id.add_pad_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dimiss();
                        buy(activity);
                    }
                })
                .setOnClick(R.id.renew_pad_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dimiss();
                        renewal(activity);
                    }
                })
                .show();
    }

    @BuriedTrace(category = "buyOrRenew",action = "click",
            scrren = "PhoneList",
            label = "popup_buy")
    public void buy(Activity activity) {
        PayJumpManager.jumpShopBuy(activity);
    }

    @BuriedTrace(category = "buyOrRenew",action = "click",
            scrren = "PhoneList",
            label = "popup_renew")
    public void renewal(Activity activity) {
        // Navigation uses request code 17, so the result comes back to this activity's
        // onActivityResult with that code.
        ARouter.getInstance().build("/app/renewal")
                .navigation(activity, 17);
    }

    /**
     * Safe to call when nothing is open. If dismiss throws, the field is not cleared, so the next
     * call tries again.
     */
    public void dimiss() {
        if (commonDialog != null) {
            try {
                commonDialog.dismiss();
                commonDialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.getMessage());
            }

        }
    }
}
