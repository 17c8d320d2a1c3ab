/*
 * Callbacks reporting success of an expired-pad post, or its failure code and message.
 */
package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

public interface PadExpireView extends BaseView {

    void postExpirePadSuccess();

    void postExpirePadFail(int code, String msg);
}
