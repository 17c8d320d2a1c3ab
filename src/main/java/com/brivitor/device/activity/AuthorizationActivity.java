package com.brivitor.device.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.helper.WebViewHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.BindDeviceByAuthioriCodePresenterImpl;
import com.brivitor.device.view.BindDeviceByGtantView;

/**
 * Binds a pad with a grant code (the module copy of global.activity.AuthorizationActivity). The
 * bind button works only when the code field is non-empty and the terms box is checked. On
 * success it finishes with GET_GRANT_SUCCESS as the result code.
 */
@Route(path = "/pad_layer/authorization/grant")
public class AuthorizationActivity extends BaseMVPActivity implements BindDeviceByGtantView, View.OnClickListener {

    public static final int GET_GRANT_SUCCESS = 0x54;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private EditText mAuthorizationEdt;
    private CheckBox mProxyCb;
    private TextView grantProxy;
    private TextView mGetDeviceBtn;
    @InjectPresenter
    public BindDeviceByAuthioriCodePresenterImpl presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.use_grant_code))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        finish();
                    }
                }).create();
        mProxyCb = findViewById(R.id.proxy_check);
        grantProxy = findViewById(R.id.tv_auhorization_proxy);
        mGetDeviceBtn = findViewById(R.id.btn_get_device);
        mAuthorizationEdt = findViewById(R.id.et_authorization_code);
        mAuthorizationEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enable rule needs both inputs; the checkbox listener below applies the same rule.
                setGetDeviceEnable(s.length() > 0 && mProxyCb.isChecked());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mProxyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setGetDeviceEnable(isChecked && !StringUtil.isEmpty(mAuthorizationEdt.getText().toString()));
            }
        });
        setClickListener(mGetDeviceBtn, this);
        setClickListener(grantProxy, this);
        // Starts unclickable until both the code and the terms box allow it.
        setGetDeviceEnable(false);
    }

    private void setGetDeviceEnable(boolean enable) {
        mGetDeviceBtn.setClickable(enable);
        mGetDeviceBtn.setBackground(getResources().getDrawable(enable ? R.drawable.bg_btn_normal_state : R.drawable.bg_btn_unnormal_state));
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_device) {//授权
            if (!mProxyCb.isChecked()) {
                longToast(getResources().getString(R.string.accpet_authorization_tip));
                return;
            }
            // Trimmed only here, so whitespace-only input enables the button but is rejected.
            String tempCode = mAuthorizationEdt.getText().toString().trim();
            if (StringUtil.isEmpty(tempCode)) {
                longToast(getResources().getString(R.string.not_input_authorization_code));
                return;
            }
            presenter.bindDevice(this, tempCode);
        } else if (id == R.id.tv_auhorization_proxy) {
            WebViewHelper.jumpBrowerOrWebView(this, AppConstant.GRANT_TERMS_URL, "");
        }
    }

    @Override
    public void bindSuccessByGrant() {
        longToast(getResources().getString(R.string.bind_device_by_code_auccess));
        // The result code is GET_GRANT_SUCCESS (0x54), which AuthorizationManagerActivity checks.
        setResult(GET_GRANT_SUCCESS);
        finish();
    }

    @Override
    public void bindSuccessByFail(int code, String msg) {
        longToast(msg);
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
