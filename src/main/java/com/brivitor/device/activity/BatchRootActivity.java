/*
 * Routed screen that only supplies its layout resource; every lifecycle hook here is empty, so
 * what it shows comes from that layout.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.device.R;

@Route(path = "/pad_layer/root/list")
public class BatchRootActivity extends BaseMVPActivity {



    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_batch_root;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadDataforMvp() {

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

    @Override
    public void initData() {

    }

    @Override
    protected boolean customLayout() {
        // Returns false, unlike the two other screens here; what that changes is decided by the
        // base activity.
        return false;
    }
}
