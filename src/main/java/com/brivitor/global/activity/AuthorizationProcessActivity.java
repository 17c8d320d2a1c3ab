/*
 * Lets the user share one device either with a named account or by generating a grant code, after
 * checking a day count against the device's remaining online days. The pad code comes from an
 * intent extra, and the matching pad record supplies the name, number and remaining days shown on
 * screen. Two check boxes act as a pair through reverseCheckBox, which reports the chosen mode to
 * onCheckbox; onCheckbox swaps the input layout and sets AUTHORI_WAY. The confirm button reads
 * that mode and calls createAuthoriDevice, which validates the input and hands off to the
 * presenter. The presenter answers through the GenerateGrantView callbacks, which show a toast,
 * finish with a result, or open the grant code details screen.
 */
package com.brivitor.global.activity;

import android.content.Intent;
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
import com.brivitor.global.bean.AuthorizationCode;
import com.brivitor.global.device.DeviceDataManager;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.global.listener.AuthorCheckBoxListener;
import com.brivitor.global.presenter.GenerateGrantPresenter;
import com.brivitor.global.presenter.GenerateGrantPresenterImpl;
import com.brivitor.global.view.GenerateGrantView;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.DialogUtils;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * @Description授权限制界面
 */
public class AuthorizationProcessActivity extends BaseFirebaseActivity implements AuthorCheckBoxListener, GenerateGrantView {

    /**
     * Intent extra key whose string value is the pad code that initData looks up.
     */
    public final static String OPERATION_PAD_TAG = "operation_pad_tag";
    /**
     * Result code set on this screen when a grant succeeds, either directly by account or when a
     * started screen returns 577.
     */
    public static final int GRANT_SUCCESS_BY_ACCOUNT = 535;

    private SimpleToolbar simpleToolbar;

    private TextView mDeviceNickNameTv;
    private TextView mDeviceNumTv;
    private TextView mDeviceLeftTimeTv;

    /**
     * Receives the mode chosen by reverseCheckBox; initData points it at this activity, so the
     * calls land in onCheckbox.
     */
    AuthorCheckBoxListener checkBoxListener;

    private CheckBox mInputAccountCb;//通过输入账号授权选框
    private CheckBox mCodeCb;//通过授权码授权选框

    //输入授权账号布局
    private View mAccountLayout;
    //输入有效期
    private EditText mAuthorDay;
    //授权码
    private View mAuthroLayout;
    //确认授权
    private TextView mConfirmAuthori;
    //是否授权设备控制权
    private CheckBox mAuthhoriControllerFunctionCb;
    //被授权账号
    private EditText mAccount;
    //是否同意授权协议
    private CheckBox mAuthoriProxyCb;
    //所选机器bean对象
    private DeviceBean.PadListBean mCurrentPad;
    private TextView grantProxy;
    private GenerateGrantPresenter presenter;
    private String mPadCode;
    private View grantControllerLayout;

    private View agreeProxyTv;
    private View grantAccountLayout;
    private View grantCodeLayout;
    /**
     * Current grant mode: 0 until a check box is picked, then AUTHORI_WAY_ACCOUNT or
     * AUTHORI_WAY_CODE; processClick refuses to go on while it is 0.
     */
    private int AUTHORI_WAY = 0;
    private int AUTHORI_WAY_ACCOUNT = 17;
    private int AUTHORI_WAY_CODE = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_process);
    }

    @Override
    protected void initView() {
        simpleToolbar = (SimpleToolbar) F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back tap finishes only when isFastClick returns true.
                if (isFastClick()) {
                    finish();
                }
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.authorization_device_title));
        mDeviceNickNameTv = (TextView) F(R.id.tv_device_nick_name);
        mDeviceNumTv = (TextView) F(R.id.tv_device_num);
        mDeviceLeftTimeTv = (TextView) F(R.id.tv_left_time);
        mInputAccountCb = (CheckBox) F(R.id.account_check);
        mCodeCb = (CheckBox) F(R.id.authorization_code_check);
        mAccountLayout = F(R.id.layout_account);
        mAuthroLayout = F(R.id.tv_author_code_tv);
        mAuthorDay = (EditText) F(R.id.et_authorization_time);
        mConfirmAuthori = (TextView) F(R.id.tv_confirm_authori);
        mAuthhoriControllerFunctionCb = (CheckBox) F(R.id.device_controller_limit);
        mAuthoriProxyCb = (CheckBox) F(R.id.authorization_proxy);
        // Starts grey to match the disabled confirm button; the agreement box listener switches it
        // to blue.
        mConfirmAuthori.setBackgroundColor(getResources().getColor(R.color.gray_f));
        mAccount = (EditText) F(R.id.et_authorization_code);
        grantProxy = (TextView) F(R.id.tv_auhorization_proxy);
        grantControllerLayout = F(R.id.layput_grant_controller);
        agreeProxyTv = F(R.id.tv_agree_proxy);
        grantAccountLayout = F(R.id.layout_grant_account);
        grantCodeLayout = F(R.id.layout_grant_code);
    }

    @Override
    protected void initData() {
        presenter = new GenerateGrantPresenterImpl(this);
        mPadCode = getIntent().getStringExtra(OPERATION_PAD_TAG);
        // If no pad matches the code, the device labels keep their layout values and
        // checkAuthoriTime always returns false.
        mCurrentPad = DeviceDataManager.searchPad(mPadCode);
        if (mCurrentPad != null) {
            mDeviceNickNameTv.setText("" + mCurrentPad.getPadName());
            mDeviceNumTv.setText("" + mCurrentPad.getPadCode());
            String leftOnlineTime = mCurrentPad.getLeftOnlineTime();
            // An empty remaining time is shown as 0, the same default checkAuthoriTime uses.
            leftOnlineTime = StringUtil.isEmpty(leftOnlineTime) ? "0" : leftOnlineTime;
            mDeviceLeftTimeTv.setText(leftOnlineTime + getResources().getString(R.string.days));
        }
        // The listener has to be in place before any check box changes, or reverseCheckBox has no
        // one to tell and AUTHORI_WAY stays 0.
        setCheckBoxListener(this);
        checkboxStateMonitor();
        mAuthorDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String daysStr = String.valueOf(s);
                // Checks each keystroke but only warns; the hard rule is applied again in
                // createAuthoriDevice. With 30 days left, typing 3 and then 31 gives no toast and
                // then the over-limit toast, and 1a gives the number-format toast.
                if (StringUtil.isEmpty(daysStr)) return;
                try {
                    int day = Integer.parseInt(daysStr);
                    if (!checkAuthoriTime(day)) {
                        showLongToast(getResources().getString(R.string.authori_time_warnning));
                    }
                } catch (Exception e) {
                    showLongToast(getResources().getString(R.string.input_type_num_tip));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAuthoriProxyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoggUtils.i("check_log", "开关：" + isChecked);
                // Agreeing to the terms is what enables the confirm button; unchecking disables it
                // and greys it again.
                if (isChecked) {
                    mConfirmAuthori.setClickable(true);
                    mConfirmAuthori.setBackgroundColor(getResources().getColor(R.color.color_237aff));
                } else {
                    mConfirmAuthori.setClickable(false);
                    mConfirmAuthori.setBackgroundColor(getResources().getColor(R.color.gray_f));
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        C(mConfirmAuthori);
        // Set after the click is registered so the button starts unclickable; only the agreement
        // check box makes it clickable.
        mConfirmAuthori.setClickable(false);
        C(grantProxy);
        C(grantControllerLayout);
        C(agreeProxyTv);
        C(grantAccountLayout);
        C(grantCodeLayout);
    }

    @Override
    protected void processClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_confirm_authori) {
            String daysStr = mAuthorDay.getText().toString().trim();
            // The account path needs a non-empty account before anything else; the code path
            // passes an empty account because none is used.
            if (AUTHORI_WAY == AUTHORI_WAY_ACCOUNT) {
                String accountStr = mAccount.getText().toString().trim();
                if (StringUtil.isEmpty(accountStr)) {
                    showLongToast(getResources().getString(R.string.input_authorizationn_account_or_id));
                    return;
                } else {
                    // With no pad record, nothing is sent and no message is shown.
                    if (mCurrentPad != null)
                        createAuthoriDevice(mCurrentPad.getPadCode(), accountStr, daysStr, mAuthhoriControllerFunctionCb.isChecked(), mAuthoriProxyCb.isChecked(), true);
                }
            }else if (AUTHORI_WAY == AUTHORI_WAY_CODE){
                if (mCurrentPad != null)
                    createAuthoriDevice(mCurrentPad.getPadCode(), "", daysStr, mAuthhoriControllerFunctionCb.isChecked(), mAuthoriProxyCb.isChecked(), false);
            }else {
                showLongToast(getResources().getString(R.string.authori_way_warnning));
            }

        } else if (id == R.id.tv_auhorization_proxy) {  //跳转到webview
            WebViewHelper.jumpBrowerOrWebView(this, Constant.GRANT_TERMS_URL, "");
        } else if (id == R.id.layput_grant_controller) {
            // Tapping a row toggles its check box, so row taps go through the same change
            // listeners as tapping the box itself.
            mAuthhoriControllerFunctionCb.setChecked(!mAuthhoriControllerFunctionCb.isChecked());
        } else if (id == R.id.tv_agree_proxy) {
            mAuthoriProxyCb.setChecked(!mAuthoriProxyCb.isChecked());
        } else if (id == R.id.layout_grant_account) {
            // For the two mode rows, this toggle fires the pairing listeners set up in
            // checkboxStateMonitor.
            mInputAccountCb.setChecked(!mInputAccountCb.isChecked());
        } else if (id == R.id.layout_grant_code) {
            mCodeCb.setChecked(!mCodeCb.isChecked());
        }
    }

    //检测checkBox事件
    public void checkboxStateMonitor() {
        // Pairs the two boxes like radio buttons. Checking one clears the other, and unchecking
        // one selects the other instead, so once a mode is picked one box stays checked.
        mInputAccountCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reverseCheckBox(true);
                } else {
                    reverseCheckBox(false);
                }
            }
        });
        mCodeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reverseCheckBox(false);
                } else {
                    reverseCheckBox(true);
                }
            }
        });
    }

    /**
     * Shows the account field or the code hint for the chosen mode and records the mode in
     * AUTHORI_WAY.
     */
    @Override
    public void onCheckbox(boolean accountCheck) {
        if (accountCheck) {
            mAccountLayout.setVisibility(View.VISIBLE);
            mAuthroLayout.setVisibility(View.GONE);
            AUTHORI_WAY = AUTHORI_WAY_ACCOUNT;
        } else {
            mAccountLayout.setVisibility(View.GONE);
            mAuthroLayout.setVisibility(View.VISIBLE);
            AUTHORI_WAY = AUTHORI_WAY_CODE;
        }
    }

    /**
     * CompoundButton notifies only on a real state change, so clearing the other box can fire that
     * box's listener. That listener calls back here with the same argument; the second pass
     * changes nothing but calls onCheckbox again with the same mode.
     */
    public void reverseCheckBox(boolean isRevertCode) {
        if (isRevertCode) {
            mInputAccountCb.setChecked(true);
            mCodeCb.setChecked(false);
            if (checkBoxListener != null) {
                checkBoxListener.onCheckbox(true);
            }
        } else {
            mCodeCb.setChecked(true);
            mInputAccountCb.setChecked(false);
            if (checkBoxListener != null) {
                checkBoxListener.onCheckbox(false);
            }
        }
    }

    //设置checkBox监听事件
    public void setCheckBoxListener(AuthorCheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }


    //检查授权时间
    public boolean checkAuthoriTime(int day) {
        // Returns true only when day is at most the pad's remaining online days; a missing pad or
        // an unparsable remaining value gives false. With 30 days left, 30 passes and 31 fails; an
        // empty value counts as 0, so only 0 or less passes.
        boolean isNumLegal = false;
        if (mCurrentPad == null) {
            return false;
        }
        String time = mCurrentPad.getLeftOnlineTime();
        time = StringUtil.isEmpty(time) ? "0" : time;
        try {
            if (day <= Integer.parseInt(time)) {
                isNumLegal = true;
            }
        } catch (Exception e) {

        }
        return isNumLegal;
    }

    //进行机器授权
    public void createAuthoriDevice(String padCode, String account, String day, boolean isCanControlPad, boolean hasAgreeProxy, boolean byAccount) {
        // Checks run in this order: agreement, non-empty day, day within the remaining days, then
        // the account on the account path. The first failure shows a toast and stops, so the
        // presenter is only called with a parsed, in-range day.
        if (!hasAgreeProxy) {
            showLongToast(getResources().getString(R.string.accpet_authorization_tip));
            return;
        }
        if (StringUtil.isEmpty(day)) {
            showLongToast(getResources().getString(R.string.authori_time_empty_warnning));
            return;
        }
        try {
            if (!checkAuthoriTime(Integer.parseInt(day))) {
                showLongToast(getResources().getString(R.string.authori_time_warnning));
                return;
            }
            if (byAccount) {
                if (StringUtil.isEmpty(account)) {
                    showLongToast(getResources().getString(R.string.authori_time_warnning));
                    return;
                }
                // The control permission is sent as the string 1 when the box is checked and 0
                // otherwise, and the day is sent as the original text.
                presenter.grantByAccount(padCode, account, !isCanControlPad ? "0" : "1", day);
                return;
            }
            presenter.generateGrantCode(padCode, !isCanControlPad ? "0" : "1", day);

        } catch (Exception e) {
            // Reached when the day text is not an integer, for example 2.5 or a value beyond int
            // range.
            showLongToast(getResources().getString(R.string.input_type_num_tip));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 577 from a started screen is passed up as GRANT_SUCCESS_BY_ACCOUNT and
        // closes this screen as well.
        if (resultCode == 577) {
            setResult(GRANT_SUCCESS_BY_ACCOUNT);
            finish();
        }
    }

    @Override
    public void startLoad() {
        // Shows a progress dialog while a presenter request runs; endLoad dismisses it.
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void applyAuthorionAccountError(int code, String info) {
        showLongToast(info);
    }

    @Override
    public void applyAuthoriAccountSuccess(String data) {
        showLongToast(getResources().getString(R.string.authorization_success_by_account));
        // Returns the success code to the caller and closes the screen.
        setResult(GRANT_SUCCESS_BY_ACCOUNT);
        finish();
    }

    @Override
    public void applyAuthoriAccountFail(JSONObject data) {
        // Prefers resultMsg, falls back to resultInfo if reading resultMsg throws, and shows error
        // if both throw.
        String msg;
        try {
            msg = data.getString("resultMsg");
        } catch (Exception e) {
            try {
                msg = data.getString("resultInfo");
            } catch (Exception e1) {
                msg = "error";
            }
        }
        showLongToast(msg);
    }

    @Override
    public void generateGrantByCodeSuccess(AuthorizationCode authorizationCode) {
        showLongToast(getResources().getString(R.string.generate_grant_code_success));
        // Opens the grant details with type 2, the pad code and grant code id from the response,
        // and the is_grant_come flag. Request code 1 brings its result back to onActivityResult.
        Intent intent = new Intent(this, AuthorizationInfoActivity.class);
        intent.putExtra("authorization_type", "2");
        intent.putExtra("grant_pad_code", authorizationCode.getResultInfo().getPadCode());
        intent.putExtra("grant_code_id", String.valueOf(authorizationCode.getResultInfo().getGrantCodeId()));
        intent.putExtra("is_grant_come", true);
        startActivityForResult(intent, 1);

    }

    @Override
    public void generateGrantByCodeFail(JSONObject data) {
        // Uses the same message fallback as applyAuthoriAccountFail.
        String msg;
        try {
            msg = data.getString("resultMsg");
        } catch (Exception e) {
            try {
                msg = data.getString("resultInfo");
            } catch (Exception e1) {
                msg = "error";
            }
        }
        showLongToast(msg);
    }

    @Override
    public void generateGrantByCodeonError(int code, String info) {
        showLongToast(info);
    }
}
