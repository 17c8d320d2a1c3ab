package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Screen of the multi-device login switch (the switch request reports nothing back).
 */
public interface MultDeviceView extends BaseView {
}
