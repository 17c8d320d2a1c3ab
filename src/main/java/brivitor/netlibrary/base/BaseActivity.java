package brivitor.netlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.basecomp.mvp.BaseView;
import com.android.basecomp.mvp.IMvpProxy;
import com.android.basecomp.mvp.MvpProxyImpl;
import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.permission.callback.PhoneStatePermissionCallback;
import com.android.baselibrary.permission.callback.StoragePermissionCallback;

import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * 旧版本页面基类：setContentView 之后依次调用 initView、bindEvent、initData，
 * C(view) 登记的点击交给 processClick。请求回调（BaseView）默认不处理，子类按需覆盖。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseView {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime;
    protected Context mContext;
    private IMvpProxy mMvpProxy;

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    protected abstract void processClick(View view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
        // the module stack's session interceptors and logout read the top screen from here
        ActivityStackManager.getInstance().addActivity(this);
        // @InjectPresenter fields, as the MVP base classes create them
        mMvpProxy = new MvpProxyImpl<>(this);
        mMvpProxy.bindAndCreatePresenter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initView();
        bindEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        ActivityStackManager.getInstance().removeActivity(this);
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public Activity getLifecycleActivity() {
        return this;
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E F(int id) {
        return (E) findViewById(id);
    }

    protected <E extends View> void C(E view) {
        view.setOnClickListener(this);
    }

    /**
     * 找到标题栏，返回键关闭页面
     */
    protected SimpleToolbar initBack(int toolbarId) {
        SimpleToolbar toolbar = F(toolbarId);
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return toolbar;
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 两次点击间隔小于 500ms 视为重复点击
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return fast;
    }

    public void setKeyboardStatus(boolean isShow, EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onRequestFail(int errorCode, String msg) {
    }

    /**
     * 请求存储读写权限
     */
    public void checkSDPermission() {
        PermissionManager.instance().request(this, new StoragePermissionCallback() {
            @Override
            public void storagePermissionAllow(String permission) {
            }

            @Override
            public void storagePermissionRefuse(String permission) {
            }

            @Override
            public void storagePermissionNoAsk(String permission) {
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * 请求手机信息权限，结果交给 wonPhoneStatePermission / onPhonePermissionRefuse / onPhonePermissionNoAsk
     */
    public void checkPhoneStatePermission() {
        PermissionManager.instance().request(this, new PhoneStatePermissionCallback() {
            @Override
            public void phoneStatePermissionAllow(String permission) {
                wonPhoneStatePermission();
            }

            @Override
            public void phoneStatePermissionRefuse(String permission) {
                onPhonePermissionRefuse();
            }

            @Override
            public void phoneStatePermissionNoAsk(String permission) {
                onPhonePermissionNoAsk();
            }
        }, "android.permission.READ_PHONE_STATE");
    }

    public void wonPhoneStatePermission() {
    }

    public void onPhonePermissionRefuse() {
    }

    public void onPhonePermissionNoAsk() {
    }
}
