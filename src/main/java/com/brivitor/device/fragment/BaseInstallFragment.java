/*
 * Base fragment with an install hook that does nothing unless overridden.
 */
package com.brivitor.device.fragment;

import com.android.basecomp.activity.BaseMVPFragment;

public abstract class BaseInstallFragment extends BaseMVPFragment {

    public void onInstallAction() {
    }
}
