/*
 * Entry screen for authorization management: three rows each open another routed screen for a
 * result, under its own request code. `onActivityResult` ignores the request code. When a child
 * screen returns 84, 130 or 535, it sets result 405 and finishes, passing the outcome up to
 * whatever opened this screen.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.device.R;

@Route(path = "/pad_layer/authorization_manager")
public class AuthorizationManagerActivity extends BaseMVPActivity implements View.OnClickListener {
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private View grantLayouut, grantCodeApply, grantRecord;

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_manager;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.authorization_manager))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        finish();
                    }
                }).create();

        grantLayouut = findViewById(R.id.layout_grant_device);
        grantCodeApply = findViewById(R.id.layout_grant_code_apply);
        grantRecord = findViewById(R.id.layput_grant_record);

        // All three rows share this activity as their listener, and `onClick` tells them apart by
        // view id.
        setClickListener(grantLayouut, this);
        setClickListener(grantCodeApply, this);
        setClickListener(grantRecord, this);

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_grant_device) {
            // The request codes 117, 84 and 115 are not read back in `onActivityResult`, which
            // decides on the result code alone.
            ARouter.getInstance().build("/pad_layer/authorization/type").navigation(this, 117);

        } else if (i == R.id.layout_grant_code_apply) {
            ARouter.getInstance().build("/pad_layer/authorization/grant").navigation(this, 84);


        } else if (i == R.id.layput_grant_record) {
            ARouter.getInstance().build("/pad_layer/authorization/record").navigation(this, 115);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 535 is the code AuthorizationInfoActivity sets after a successful cancellation. `super`
        // runs first, and any other result code leaves this screen open.
        if (resultCode == 84 ||
                resultCode == 130 ||
                resultCode == 535) {
            // 405 is set with no data intent, so the caller learns only that one of the three
            // results occurred, not which one.
            setResult(405);
            finish();
        }
    }
}
