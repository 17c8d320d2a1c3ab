/*
 * Lets the user redeem an authorization code to bind a device. The get-device button stays enabled
 * only while the code field has text and the terms box is checked; the text watcher and the
 * checkbox listener each re-evaluate that pair. A click checks both again and hands the trimmed
 * code to the presenter. The presenter reports back through the BindDeviceByGtantView callbacks: a
 * loading dialog between startLoad and endLoad, then success, failure or error. On success the
 * screen returns GET_GRANT_SUCCESS to its caller and closes.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.global.presenter.BindDeviceByAuthioriCodePresenter;
import com.brivitor.global.presenter.BindDeviceByAuthioriCodePresenterImpl;
import com.brivitor.global.view.BindDeviceByGtantView;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

public class AuthorizationActivity extends BaseFirebaseActivity implements BindDeviceByGtantView {

    /**
     * Result code set after a successful bind; 0x54 is 84.
     */
    public static final int GET_GRANT_SUCCESS = 0x54;
    private EditText mAuthorizationEdt;
    private CheckBox mProxyCb;
    private SimpleToolbar simpleToolbar;
    private TextView grantProxy;
    /**
     * Created in initData; processClick calls it when the button is tapped, so it has to be set by
     * then.
     */
    private BindDeviceByAuthioriCodePresenter presenter;
    private TextView mGetDeviceBtn;

    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    return;
                }
                finish();
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.use_grant_code));
        mProxyCb = F(R.id.proxy_check);
        grantProxy = F(R.id.tv_auhorization_proxy);
        mGetDeviceBtn = F(R.id.btn_get_device);
        mAuthorizationEdt = F(R.id.et_authorization_code);
        mAuthorizationEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts raw characters, so a field holding only spaces, for example "  "
                // with length 2, still enables the button; processClick trims it to "" and rejects
                // it.
                if (s.length() > 0) {
                    if (mProxyCb.isChecked()) {
                        mGetDeviceBtn.setClickable(true);
                        mGetDeviceBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
                    } else {
                        mGetDeviceBtn.setClickable(false);
                        mGetDeviceBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
                    }
                } else {
                    mGetDeviceBtn.setClickable(false);
                    mGetDeviceBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts greyed; bindEvent also makes it unclickable.
        mGetDeviceBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        mProxyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors onTextChanged so that whichever input changes last decides the button
                // state. Checked with a non-empty code enables the button; anything else disables
                // it.
                if (isChecked) {
                    if (StringUtil.isEmpty(mAuthorizationEdt.getText().toString())) {
                        mGetDeviceBtn.setClickable(false);
                        mGetDeviceBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
                    } else {
                        mGetDeviceBtn.setClickable(true);
                        mGetDeviceBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));

                    }

                } else {
                    mGetDeviceBtn.setClickable(false);
                    mGetDeviceBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new BindDeviceByAuthioriCodePresenterImpl(this);
    }

    @Override
    protected void bindEvent() {
        C(mGetDeviceBtn);
        mGetDeviceBtn.setClickable(false);
        C(grantProxy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_device) {//授权
            // Both conditions are checked again on click, each failure with its own toast. The
            // presenter receives the trimmed code.
            if (!mProxyCb.isChecked()) {
                showLongToast(getResources().getString(R.string.accpet_authorization_tip));
                return;
            }
            String tempCode = mAuthorizationEdt.getText().toString().trim();
            if (StringUtil.isEmpty(tempCode)) {
                showLongToast(getResources().getString(R.string.not_input_authorization_code));
                return;
            }
            // The outcome comes back through startLoad, endLoad and one of the bindSuccess
            // callbacks below.
            presenter.bindDevice(tempCode);

        } else if (id == R.id.tv_auhorization_proxy) {
            // Opens the grant terms page, passing an empty string as the third argument.
            WebViewHelper.jumpBrowerOrWebView(this, Constant.GRANT_TERMS_URL, "");
        }
    }


    @Override
    public void startLoad() {
        // Paired with endLoad, which closes the dialog through DialogUtils.dismiss().
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void bindSuccessByGrant() {
        showLongToast(getResources().getString(R.string.bind_device_by_code_auccess));
        // The result has to be set before finish() for the caller's onActivityResult to receive
        // GET_GRANT_SUCCESS.
        setResult(GET_GRANT_SUCCESS);
        finish();
    }

    @Override
    public void bindSuccessByFail(JSONObject json) {
        // The toast falls back to "error" when resultInfo is missing or null, or when reading it
        // throws. For example, a null json throws NullPointerException, which the empty catch
        // swallows.
        String error = "error";
        try {
            String info = json.getString("resultInfo");
            if (info != null) {
                error = info;
            }
        } catch (Exception e) {
        }

        showLongToast(error);
    }

    @Override
    public void bindSuccessByError(int subError, String errorTag) {
        // Shows the error tag text as the toast; subError is not read.
        showLongToast(errorTag);
    }
}
