/*
 * Checks storage access, then sends the received padIds on to the batch installation route,
 * started for result with request code 1003. On API levels above Q, the Google channel starts that
 * route and closes at once, while other channels start it and stay open for its result. On Q or
 * lower, it requests the legacy read and write storage permissions: a grant continues, and a
 * refusal shows a toast and closes. A result code of 1003 is passed up as this activity's own
 * result. A return from the permission settings page is checked again before going on.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.permission.OnPermissionCallback;
import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.global.R;

import java.util.ArrayList;

@Route(path = "/app/permission")
public class PermissionRequestActivity extends BaseMVPActivity {

    @Override
    public void onError(int type, String msg) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_permission_request;
    }

    @Override
    public void initView() {
        StatusBarUtil.setActivityTranslucent(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Filled by ARouter injection from the extra named padIds and passed on unchanged to the next
     * route by nextAction.
     */
    @Autowired(name = "padIds")
    public ArrayList<String> padIds;

    @Override
    public void loadDataforMvp() {
        // Entry point for the permission flow, so the checks start once the MVP base begins
        // loading data.
        sdPermissionInt();
    }

    @Override
    public void onRequestFail(int requestCode, String msg) {

    }

    public void sdPermissionInt() {
        // A level above Q means API 30 or later, so a device on API 29 takes the legacy permission
        // branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if(ChannelManager.getInstance().isGoogleApp()) {
                fullSAFPermissionCheck();
            }else{
                fullSDPermissionCheck();
            }
        } else {
            normalsdPermissionCheck();
        }
    }

    public void normalsdPermissionCheck() {
        // Both legacy storage permissions are requested together; each callback gets the
        // permission name, which is not used here.
        PermissionManager.instance().request(this, new OnPermissionCallback() {

            @Override
            public void onRequestAllow(String permissionName) {
                nextAction();
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                // A refusal and a never-ask-again answer both end the screen with the same
                // warning, so nextAction is not reached.
                ToastHelper.toastShort(getResources().getString(R.string.permission_warnning));
                finish();
            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                ToastHelper.toastShort(getResources().getString(R.string.permission_warnning));
                finish();
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    public void fullSDPermissionCheck() {
        nextAction();
    }

    public void fullSAFPermissionCheck() {
        // Unlike fullSDPermissionCheck, this closes the activity right after starting the next
        // screen instead of waiting for its result.
        nextAction();
        finish();
    }

    @Override
    protected boolean customLayout() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code that PermissionManager uses for its settings page marks a return from the
        // system permission screen.
        if (requestCode == PermissionManager.instance().getPermissionRequestCode()) {
            onSystemSettingPagePermissionResult();
        } else if (requestCode == 1003) {
            if (resultCode == 1003) {
                setResult(1003);
            }
            finish();
        }
        // This check runs for every request code, so a result code of 1003 from any returning
        // screen is also passed up and closes this screen.
        if (resultCode == 1003) {
            setResult(1003);
            finish();
        }
    }

    /**
     * 处理设置系统权限后的回调结果
     */
    public void onSystemSettingPagePermissionResult() {
        // Above Q the all-files access permission decides; on older levels WRITE_EXTERNAL_STORAGE
        // decides, which matches the branches in sdPermissionInt.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (PermissionManager.instance().isGrant(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                nextAction();
            } else {
                finish();
            }
        } else {
            if (PermissionManager.instance().isGrant(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                nextAction();
            } else {
                finish();
            }
        }
    }

    public void nextAction() {
        // Request code 1003 links this navigation to the branch for 1003 in onActivityResult.
        ARouter.getInstance().build("/pad_layer/batch_installtion_home").withStringArrayList("padIds", padIds)
                .navigation(PermissionRequestActivity.this, 1003);
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
