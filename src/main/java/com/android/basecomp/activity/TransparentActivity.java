/*
 * Routable activity with a transparent-theme layout and no view setup, data loading or error
 * handling of its own. It inherits the UTM argument handling of BasePageArgMVPActivity, so opening
 * it can apply UTM values and later restore them.
 */
package com.android.basecomp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.R;

@Route(path = "/basecomp_layer/transparent_theme_page")
public class TransparentActivity extends BasePageArgMVPActivity {

    @Override
    public void initView() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basecomp_activity_transparent;
    }

    @Override
    protected boolean customLayout() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }
}
