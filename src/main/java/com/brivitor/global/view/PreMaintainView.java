/*
 * A view with one callback, onReadMaintainCompile, which takes no arguments.
 */
package com.brivitor.global.view;

import brivitor.netlibrary.base.BaseView;

public interface PreMaintainView extends BaseView {
    void onReadMaintainCompile();
}
