/*
 * Chooses which login-option views a login screen shows, from flags in UserRegisterConfigHelper.
 * Google, Facebook and Line are checked in that priority order. Every branch sets the visibility
 * of all eight views, so no view keeps a state left over from an earlier call.
 */
package com.brivitor.user.helper;

import android.view.View;

import com.android.basecomp.config.helper.UserRegisterConfigHelper;

public class UserLoginTypeHelper {

    /**
     * Example: Google off, Facebook on, Line on gives the Facebook-only layout plus the secondary
     * Line button, with both notice views visible.
     */
    public static void handleLoginTypeLayou(View googleLoginLayout,
                                            View facebookOnlyLoginLayout,
                                            View facebookLoginLayout,
                                            View lineOnlyLoginLayout,
                                            View lineLoginLayout,
                                            View mailBoxLoginLayout,
                                            View read_please_layout, View privacy_policy_layout) {
        // With Google on, Google is the main option and Facebook and Line appear only as the
        // secondary buttons, each by its own flag.
        if (UserRegisterConfigHelper.isGoogleOpen()) {
            googleLoginLayout.setVisibility(View.VISIBLE);
            facebookOnlyLoginLayout.setVisibility(View.GONE);
            lineOnlyLoginLayout.setVisibility(View.GONE);
            mailBoxLoginLayout.setVisibility(View.GONE);
            if (UserRegisterConfigHelper.isFacebookOpne()) {
                facebookLoginLayout.setVisibility(View.VISIBLE);
            } else {
                facebookLoginLayout.setVisibility(View.GONE);
            }
            if (UserRegisterConfigHelper.isLineOpne()) {
                lineLoginLayout.setVisibility(View.VISIBLE);
            } else {
                lineLoginLayout.setVisibility(View.GONE);
            }
            read_please_layout.setVisibility(View.VISIBLE);
            privacy_policy_layout.setVisibility(View.VISIBLE);
        } else if (UserRegisterConfigHelper.isFacebookOpne()) {
            googleLoginLayout.setVisibility(View.GONE);
            facebookOnlyLoginLayout.setVisibility(View.VISIBLE);
            lineOnlyLoginLayout.setVisibility(View.GONE);
            mailBoxLoginLayout.setVisibility(View.GONE);
            facebookLoginLayout.setVisibility(View.GONE);
            if (UserRegisterConfigHelper.isLineOpne()) {
                lineLoginLayout.setVisibility(View.VISIBLE);
            } else {
                lineLoginLayout.setVisibility(View.GONE);
            }
            read_please_layout.setVisibility(View.VISIBLE);
            privacy_policy_layout.setVisibility(View.VISIBLE);
        } else if (UserRegisterConfigHelper.isLineOpne()) {
            googleLoginLayout.setVisibility(View.GONE);
            facebookOnlyLoginLayout.setVisibility(View.GONE);
            facebookLoginLayout.setVisibility(View.GONE);
            lineOnlyLoginLayout.setVisibility(View.VISIBLE);
            lineLoginLayout.setVisibility(View.GONE);
            mailBoxLoginLayout.setVisibility(View.GONE);
            read_please_layout.setVisibility(View.VISIBLE);
            privacy_policy_layout.setVisibility(View.VISIBLE);
        } else {
            googleLoginLayout.setVisibility(View.GONE);
            facebookOnlyLoginLayout.setVisibility(View.GONE);
            facebookLoginLayout.setVisibility(View.GONE);
            lineOnlyLoginLayout.setVisibility(View.GONE);
            lineLoginLayout.setVisibility(View.GONE);
            mailBoxLoginLayout.setVisibility(View.VISIBLE);
            read_please_layout.setVisibility(View.GONE);
            privacy_policy_layout.setVisibility(View.GONE);
        }
    }
}
