/*
 * Shows the details of one device grant and lets the user copy the grant code or cancel the grant.
 * The grant is either made to an account (type "1", the default) or made through a grant code.
 * initData reads the pad code, the type and a grant or grant-code id from the intent, picks which
 * of the two layouts to show and asks QueryAuthorizationPresenterImpl for the grant info. The
 * success callback fills both layouts from the same bean. When the expiry lies ahead, a countdown
 * keeps both remaining-time labels current until it ends or the activity is destroyed. Cancelling
 * goes through GrantCancelPresenterImpl and, on success, returns BACK_TO_PAD_LIST to the caller.
 */
package com.brivitor.global.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.bean.AuthoriListBean;
import com.brivitor.global.bean.GrantInfo;
import com.brivitor.global.presenter.GrantCancelPresenter;
import com.brivitor.global.presenter.GrantCancelPresenterImpl;
import com.brivitor.global.presenter.QueryAuthorizationPresenter;
import com.brivitor.global.presenter.QueryAuthorizationPresenterImpl;
import com.brivitor.global.view.GrantCancelView;
import com.brivitor.global.view.QueryAuthorizationView;

import com.android.baselibrary.timer.CountDownTimer;
import com.android.baselibrary.utils.DateUtil;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * 授权信息界面
 */
public class AuthorizationInfoActivity extends BaseFirebaseActivity implements QueryAuthorizationView,GrantCancelView{
    public static final String AUTHORIZATION_TYPE_TAG = "authorization_type";
    public static final String GRANT_PAD_CODE_TAG = "grant_pad_code";
    public static final String GRANT_CODE_KEY = "grant_code_lab";
    public static final String GRANT_CODE_ID = "grant_code_id";
    public static final String IS_GRANT_COME = "is_grant_come";
    public static final String QUERY_GRANT_ID = "grant_id";
    /**
     * Result code sent to the caller after a successful cancel, and on back when IS_GRANT_COME is
     * true.
     */
    public static final int BACK_TO_PAD_LIST = 0x241;
    public static final String AUTHORI_CODE_BEAN_TAG = "authorization_code_bean";
    /**
     * "1" selects the account layout and any other value the grant-code layout; set once in
     * initData, defaulting to "1" when the extra is absent.
     */
    private String AUTHORIZATION_TYPE;
    private SimpleToolbar simpleToolbar;
    private View mAuthoriAccountLayout;
    private View mAuthoriCodeLayout;
    private TextView deviceName;
    private TextView deviceNumCode;
    private TextView deviceLeftTime;

    private TextView deviceOwnerId;
    private TextView grantCode;
    private TextView grantCodeStatus;
    private TextView grantPermission;
    private TextView grantLeftTime;

    private TextView deviceOwenerByAccount;
    private TextView grantPermissionByAccount;
    private TextView leftTimeByAccount;
    private TextView grantCancel;
    private TextView grantCodeCopy;
    private TextView grantIdTipByAccount, grantIdTipByCode, grantDes;
    private QueryAuthorizationPresenter presenter;
    private GrantCancelPresenter grantCancelPresenter;
    /**
     * When non-empty, the query is made by this code with an empty grant id.
     */
    private String grantCodeId = "";
    /**
     * Assigned by startCountTime and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Normalised to "" in initData so it is never null when passed to the presenters.
     */
    private String padCode = "";
    private String grantId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_info);
    }

    @Override
    protected void bindEvent() {
        C(grantCancel);
        C(grantCodeCopy);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_grant_cancel:
                // The cancel request is keyed by padCode, not by grantId, and an empty padCode is
                // still sent as "".
                grantCancelPresenter.grantCancel(padCode);
                break;
            case R.id.tv_authori_code_copy:
                // Copies whatever the code label currently shows; copyGrantCode rejects an empty
                // string with a failure toast.
                copyGrantCode(grantCode.getText()
                        .toString());
                break;
        }
    }

    @Override
    protected void initData() {
        // The presenters are created first because the queries below call back into this view.
        presenter = new QueryAuthorizationPresenterImpl(this);
        grantCancelPresenter = new GrantCancelPresenterImpl(this);
        if (getIntent().hasExtra(GRANT_PAD_CODE_TAG)) {
            padCode = getIntent().getStringExtra(GRANT_PAD_CODE_TAG);
        }
        if (StringUtil.isEmpty(padCode)) {
            padCode = "";
        }
        if (getIntent().hasExtra(AUTHORIZATION_TYPE_TAG)) {
            AUTHORIZATION_TYPE = getIntent().getStringExtra(AUTHORIZATION_TYPE_TAG);
        } else {
            AUTHORIZATION_TYPE = "1";
        }
        // Uses mAuthoriAccountLayout and mAuthoriCodeLayout, so this must run after initView has
        // assigned them. Example: type "1" with grant id "g1" shows the account layout and queries
        // ("g1", padCode, ""), while a missing or empty grant id sends no query at all.
        if ("1".equals(AUTHORIZATION_TYPE)) {
            mAuthoriAccountLayout.setVisibility(View.VISIBLE);
            mAuthoriCodeLayout.setVisibility(View.GONE);
            if (getIntent().hasExtra(QUERY_GRANT_ID)) {
                grantId = getIntent().getStringExtra(QUERY_GRANT_ID);
                if (!StringUtil.isEmpty(grantId)) {
                    presenter.getGrantInfo(grantId, padCode, "");
                }

            }
        } else {
            mAuthoriAccountLayout.setVisibility(View.GONE);
            mAuthoriCodeLayout.setVisibility(View.VISIBLE);
            if (getIntent().hasExtra(GRANT_CODE_ID)) {
                grantCodeId = getIntent().getStringExtra(GRANT_CODE_ID);
            }
            // With no grant-code id, fall back to querying by grant id, then return in either case
            // so the by-code query below is skipped.
            if (StringUtil.isEmpty(grantCodeId)) {
                if (getIntent().hasExtra(QUERY_GRANT_ID)) {
                    grantId = getIntent().getStringExtra(QUERY_GRANT_ID);
                    if (!StringUtil.isEmpty(grantId)) {
                        presenter.getGrantInfo(grantId, padCode, "");
                    } else {
                        grantCodeId = "";
                    }
                }
                return;
            }
            // Query by grant code only, with an empty grant id.
            presenter.getGrantInfo("", padCode, grantCodeId);
        }
    }

    @Override
    protected void initView() {
        simpleToolbar = (SimpleToolbar) F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handled only when isFastClick() returns true.
                if (isFastClick()) {
                    // Only a true IS_GRANT_COME extra reports BACK_TO_PAD_LIST; a missing or false
                    // extra just finishes with no result set.
                    if (getIntent().hasExtra(IS_GRANT_COME)) {
                        if (getIntent().getBooleanExtra(IS_GRANT_COME, false)) {
                            setResult(BACK_TO_PAD_LIST);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }


                }
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.authori_info));

        //授权码信息
        mAuthoriAccountLayout = F(R.id.layout_authori_account);
        mAuthoriCodeLayout = F(R.id.layout_authori_code);
        deviceName = (TextView) F(R.id.tv_device_nick_name);
        deviceNumCode = (TextView) F(R.id.tv_device_num);
        deviceLeftTime = (TextView) F(R.id.tv_left_time);

        deviceOwnerId = (TextView) F(R.id.tv_authori_code_id);
        grantCode = (TextView) F(R.id.tv_authori_code);
        grantCodeStatus = (TextView) F(R.id.tv_authori_code_status);
        grantPermission = (TextView) F(R.id.tv_authori_code_permission);
        grantLeftTime = (TextView) F(R.id.tv_authori_code_expire_time);

        //授权账号信息
        deviceOwenerByAccount = (TextView) F(R.id.tv_authori_id);
        grantPermissionByAccount = (TextView) F(R.id.tv_authori_permission);
        leftTimeByAccount = (TextView) F(R.id.tv_authori_expire_time);

        grantCancel = (TextView) F(R.id.tv_grant_cancel);

        grantCodeCopy = (TextView) F(R.id.tv_authori_code_copy);

        grantIdTipByAccount = (TextView) F(R.id.tv_grant_id_account);
        grantIdTipByCode = (TextView) F(R.id.tv_grant_id_code);
        grantDes = (TextView) F(R.id.tv_grant_des);
    }

    @Override
    public void startLoad() {
        // Shown while a presenter request runs and dismissed in endLoad.
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void getGrantInfoSuccess(GrantInfo data) {
        setAuthorizationCodeData(data);
    }

    /**
     * Failure and error of the grant query leave the views as laid out and show no message.
     */
    @Override
    public void getGrantInfoFail(JSONObject data) {

    }

    @Override
    public void getGrantInfoError(int error, String msg) {
    }

    /**
     * The authorization-list callbacks of QueryAuthorizationView are not used by this screen and
     * do nothing.
     */
    @Override
    public void getAuthorizationSuccess(AuthoriListBean data) {
    }

    @Override
    public void getAuthorizationFail(JSONObject data) {

    }

    @Override
    public void getAuthorizationError(int error, String msg) {

    }

    @Override
    public void grantCancelSuccess(JSONObject object) {
        // The message is read from resultMsg, and from resultInfo only if that read throws; if
        // both throw, the toast says "error". The screen then closes with BACK_TO_PAD_LIST.
        String showMsg = "error";
        try {
            showMsg = object.getString("resultMsg");
        } catch (Exception e) {
            try {
                showMsg = object.getString("resultInfo");
            } catch (Exception e1) {
                // keep the default message
            }

        }
        showLongToast(showMsg);
        setResult(BACK_TO_PAD_LIST);
        finish();
    }

    @Override
    public void grantCancelFail(JSONObject object) {
        // Same message lookup as grantCancelSuccess, but the screen stays open.
        String showMsg = "error";
        try {
            showMsg = object.getString("resultMsg");
        } catch (Exception e) {
            try {
                showMsg = object.getString("resultInfo");
            } catch (Exception e1) {
                // keep the default message
            }

        }
        showLongToast(showMsg);
    }

    @Override
    public void grantCancelError(int error, String msg) {
        showLongToast(msg);
    }

    /**
     * Fills the account and code layouts from the same bean, whichever is visible. A null result
     * info leaves every view unchanged and starts no timer.
     */
    public void setAuthorizationCodeData(GrantInfo grantInfo) {
        GrantInfo.ResultInfoBean bean = grantInfo.getResultInfo();
        if (bean != null) {
            // Concatenating with "" turns a null field into the text "null" instead of failing.
            deviceName.setText("" + bean.getPadName());
            deviceNumCode.setText("" + bean.getPadCode());
            deviceLeftTime.setText(bean.getLeftDays() + getResources().getString(R.string.days));
            // grantType "1" labels the id as the user the device was granted to, and any other
            // value uses the plain authorization-id label. The user id shown is the same in both
            // branches.
            if (String.valueOf(1).equals(bean.getGrantType())) {
                grantIdTipByAccount.setText(getResources().getString(R.string.be_grant_user_id));
                grantIdTipByCode.setText(getResources().getString(R.string.be_grant_user_id));
                deviceOwnerId.setText("" + bean.getUserId());
                deviceOwenerByAccount.setText("" + bean.getUserId());
                grantDes.setText(getResources().getString(R.string.grant_by_account_des));
            } else {
                grantIdTipByAccount.setText(getResources().getString(R.string.authori_id));
                grantIdTipByCode.setText(getResources().getString(R.string.authori_id));
                deviceOwnerId.setText("" + bean.getUserId());
                deviceOwenerByAccount.setText("" + bean.getUserId());
                grantDes.setText(getResources().getString(R.string.grant_des));
            }
            String code = bean.getGrantCode();
            grantCode.setText("" + code);
            // Status "0" marks the code unused, and a non-empty unused code is also copied to the
            // clipboard at once, which shows its own toast.
            if ("0".equals(bean.getGrantCodeStatus())) {
                grantCodeStatus.setText(getResources().getString(R.string.authori_status_not_usee));
                if (!StringUtil.isEmpty(code)) {
                    copyGrantCode(code);
                }
            } else {
                grantCodeStatus.setText(getResources().getString(R.string.authori_status_used));
            }
            // grantControl "1" gives the control-permission text; anything else, null included,
            // gives view-only.
            if ("1".equals(bean.getGrantControl())) {
                grantPermission.setText(getResources().getString(R.string.grant_permission_controller));
                grantPermissionByAccount.setText(getResources().getString(R.string.grant_permission_controller));
            } else {
                grantPermission.setText(getResources().getString(R.string.grant_permission_look));
                grantPermissionByAccount.setText(getResources().getString(R.string.grant_permission_look));
            }
        }
        if (bean == null) {
            return;
        }
        // Remaining time is the server's expiry minus the server's current time, so the device
        // clock is not used. Example: expireTime 5000 and currentTime 2000 give left 3000, which
        // is shown at once and then counted down. A left of 0 or less keeps the labels as laid out
        // and starts no timer.
        long end = bean.getExpireTime();
        long current = bean.getCurrentTime();
        long left = end - current;
        if (left > 0) {
            setGrantTime(left);
            startCountTime(left);
        }
    }

    /**
     * An empty code shows the copy-failure toast and returns without touching the clipboard. A
     * NullPointerException during the copy, such as from a null clipboard service, shows the same
     * toast. Only a copy that completes shows the success toast.
     */
    public void copyGrantCode(String code) {
        if (StringUtil.isEmpty(code)) {
            showLongToast(getResources().getString(R.string.copy_coupon_fail));
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService
                (CLIPBOARD_SERVICE);
        try {
            ClipData clipData = ClipData.newPlainText(GRANT_CODE_KEY, code);
            clipboardManager.setPrimaryClip(clipData);
            if (clipboardManager.hasPrimaryClip()) {
                clipboardManager.getPrimaryClip().getItemAt(0).getText();
            }
        } catch (NullPointerException e) {
            showLongToast(getResources().getString(R.string.copy_coupon_fail));
            e.printStackTrace();
            return;
        }

        showLongToast(mContext.getResources().getString(R.string.grant_code_copy));
    }

    public void setGrantTime(long mTime) {
        // Indexes 0 to 3 of the result are used as days, hours, minutes and seconds, and each zero
        // part is left out. Example: parts {0, 2, 5, 0} give "2" plus the hours text, a space, "5"
        // plus the minutes text and a space. If all four parts are zero, both labels become empty.
        long[] deviceActivityCancelTime = DateUtil.formatDateTime(mTime);
        String day = "";
        String hour = "";
        String minute = "";
        String second = "";
        if (deviceActivityCancelTime[0] > 0) {
            day = deviceActivityCancelTime[0]
                    + getResources().getString(R.string.grant_days) + " ";
        }
        if (deviceActivityCancelTime[1] > 0) {
            hour = deviceActivityCancelTime[1]
                    + getResources().getString(R.string.grant_hours) + " ";
        }
        if (deviceActivityCancelTime[2] > 0) {
            minute = deviceActivityCancelTime[2]
                    + getResources().getString(R.string.grant_minutes) + " ";
        }
        if (deviceActivityCancelTime[3] > 0) {
            second = deviceActivityCancelTime[3]
                    + getResources().getString(R.string.grant_seconds);
        }
        // Both layouts get the same text, because only one of them is visible.
        leftTimeByAccount
                .setText(day + hour + minute + second);
        grantLeftTime
                .setText(day + hour + minute + second);
    }

    public void startCountTime(long mTime) {
        // Passes an interval of 1000 and redraws both labels with the remaining time on each tick.
        countDownTimer = new CountDownTimer(mTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setGrantTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Both the account-layout and code-layout labels are set to "0" when the timer finishes.
                leftTimeByAccount.setText("0");
                grantLeftTime.setText("0");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update this screen's labels after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
