/*
 * Shows the details of one grant, choosing between an account layout and a grant-code layout from
 * the injected `authorization_type` extra. `loadDataforMvp` asks `QueryAuthorizationPresenterImpl`
 * for the grant, either by grant id or by grant-code id. `getGrantInfoSuccess` then fills the text
 * views of both layouts, copies an unused code to the clipboard and starts a once-per-second
 * countdown of the remaining time. The cancel button goes through `GrantCancelPresenterImpl` with
 * the pad code; on success the screen sets result 535 and closes. The views looked up in
 * `initView` must exist before `loadDataforMvp` or any presenter callback touches them.
 */
package com.brivitor.device.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.timer.CountDownTimer;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.device.bean.AuthoriListBean;
import com.brivitor.device.bean.GrantInfo;
import com.brivitor.device.presenter.imp.GrantCancelPresenterImpl;
import com.brivitor.device.presenter.imp.QueryAuthorizationPresenterImpl;
import com.brivitor.device.view.GrantCancelView;
import com.brivitor.device.view.QueryAuthorizationView;

@Route(path = "/pad_layer/authorization/info")
public class AuthorizationInfoActivity extends BaseMVPActivity implements QueryAuthorizationView, GrantCancelView, View.OnClickListener {
    /**
     * Label for the ClipData that `copyGrantCode` puts on the clipboard.
     */
    public static final String GRANT_CODE_KEY = "grant_code_lab";
    @Autowired(name = "is_grant_come")
    public boolean mIsGrantCome;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private View mAuthoriAccountLayout, mAuthoriCodeLayout;
    private TextView deviceName, deviceNumCode, deviceLeftTime, deviceOwnerId, grantCode, grantCodeStatus, grantPermission, grantLeftTime, grantCodeCopy;
    @InjectPresenter
    public QueryAuthorizationPresenterImpl presenter;

    private TextView deviceOwenerByAccount, grantPermissionByAccount, leftTimeByAccount;
    private TextView grantIdTipByAccount, grantIdTipByCode, grantDes;
    @InjectPresenter
    public GrantCancelPresenterImpl grantCancelPresenter;
    /**
     * Holds at most one running countdown: `startCountTime` cancels the previous timer before
     * replacing it, and `onDestroy` cancels it when the screen is destroyed.
     */
    private CountDownTimer countDownTimer;
    private TextView grantCancel;
    @Autowired(name = "authorization_type")
    public String AUTHORIZATION_TYPE;//授权方式："1" 为账号授权，其他为授权码授权
    @Autowired(name = "grant_code_id")
    public String grantCodeId = "";
    @Autowired(name = "padCode")
    public String padCode = "";
    @Autowired(name = "grantId")
    public String grantId = "";//授权id

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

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
    public int getContentLayoutId() {
        return R.layout.activity_authorization_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // A missing type falls back to account mode, so a screen opened without the extra shows
        // the account layout.
        if (StringUtil.isEmpty(AUTHORIZATION_TYPE)) {
            AUTHORIZATION_TYPE = "1";
        }
        if ("1".equals(AUTHORIZATION_TYPE)) {//账号授权
            mAuthoriAccountLayout.setVisibility(View.VISIBLE);
            mAuthoriCodeLayout.setVisibility(View.GONE);
            // Without a grant id no request is made, and the account layout keeps the text from
            // its layout file.
            if (!StringUtil.isEmpty(grantId)) {
                presenter.getGrantInfo(this, grantId, padCode, "");
            }
        } else {//授权码授权进入
            mAuthoriAccountLayout.setVisibility(View.GONE);
            mAuthoriCodeLayout.setVisibility(View.VISIBLE);
            // If there is no code id but there is a grant id, the lookup goes by grant id only.
            if (StringUtil.isEmpty(grantCodeId)) {//若授权码id为空
                if (!StringUtil.isEmpty(grantId)) {//若授权id不为空
                    presenter.getGrantInfo(this, grantId, padCode, "");
                    return;
                } else {
                    // With neither id present, the grant-code id is set to "" so the request below
                    // sends an empty string instead of whatever value the field held.
                    grantCodeId = "";
                }
            }
            // This runs in the other code-mode cases. The grant-code id is passed as the last argument,
            // with an empty grant id.
            presenter.getGrantInfo(this, "", padCode, grantCodeId);
        }
    }


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.authori_info))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        finish();
                    }
                }).create();

        mAuthoriAccountLayout = findViewById(R.id.layout_authori_account);
        mAuthoriCodeLayout = findViewById(R.id.layout_authori_code);
        deviceName = findViewById(R.id.tv_device_nick_name);
        deviceNumCode = findViewById(R.id.tv_device_num);
        deviceLeftTime = findViewById(R.id.tv_left_time);

        deviceOwnerId = findViewById(R.id.tv_authori_code_id);
        grantCode = findViewById(R.id.tv_authori_code);
        grantCodeStatus = findViewById(R.id.tv_authori_code_status);
        grantPermission = findViewById(R.id.tv_authori_code_permission);
        grantLeftTime = findViewById(R.id.tv_authori_code_expire_time);

        deviceOwenerByAccount = findViewById(R.id.tv_authori_id);
        grantPermissionByAccount = findViewById(R.id.tv_authori_permission);
        leftTimeByAccount = findViewById(R.id.tv_authori_expire_time);
        grantCancel = findViewById(R.id.tv_grant_cancel);
        grantCodeCopy = findViewById(R.id.tv_authori_code_copy);

        grantIdTipByAccount = findViewById(R.id.tv_grant_id_account);
        grantIdTipByCode = findViewById(R.id.tv_grant_id_code);
        grantDes = findViewById(R.id.tv_grant_des);

        setClickListener(grantCancel, this);
        setClickListener(grantCodeCopy, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_grant_cancel) {//取消授权
            // Cancellation sends only the pad code, not the grant id or the grant-code id; the
            // outcome arrives in `grantCancelSuccess` or `grantCancelFail`.
            grantCancelPresenter.grantCancel(this, padCode);

        } else if (i == R.id.tv_authori_code_copy) {//拷贝授权码
            // Copies whatever the code view currently shows, which before a successful load is the
            // layout's own text.
            String grantCodeTxt = grantCode.getText().toString();
            copyGrantCode(grantCodeTxt);

        }
    }

    @Override
    public void getGrantInfoSuccess(GrantInfo grantInfo) {
        setAuthorizationCodeData(grantInfo);
    }

    /**
     * Fills both layouts from one result regardless of which one is visible; nothing happens when
     * `resultInfo` is null.
     */
    public void setAuthorizationCodeData(GrantInfo grantInfo) {
        GrantInfo.ResultInfoBean resultInfo = grantInfo.getResultInfo();
        if (resultInfo != null) {
            // Concatenating with "" makes a null name or code show as the text null.
            deviceName.setText("" + resultInfo.getPadName());
            deviceNumCode.setText("" + resultInfo.getPadCode());
            deviceLeftTime.setText(resultInfo.getLeftDays() + getResources().getString(R.string.days));

            /**
             * 设置授权人信息
             */
            //是否是通过账号授权
            if (String.valueOf(1).equals(resultInfo.getGrantType())) {
                // Grant type "1" is an account grant, so both tip labels name the granted user's
                // id; any other type labels them as the authorizer id. The same `userId` fills
                // both id views either way.
                grantIdTipByAccount.setText(getResources().getString(R.string.be_grant_user_id));
                grantIdTipByCode.setText(getResources().getString(R.string.be_grant_user_id));
                deviceOwnerId.setText(resultInfo.getUserId() + "");
                deviceOwenerByAccount.setText(resultInfo.getUserId() + "");
                grantDes.setText(getResources().getString(R.string.grant_by_account_des));
            } else {
                grantIdTipByAccount.setText(getResources().getString(R.string.authori_id));
                grantIdTipByCode.setText(getResources().getString(R.string.authori_id));
                deviceOwnerId.setText(resultInfo.getUserId() + "");
                deviceOwenerByAccount.setText(resultInfo.getUserId() + "");
                grantDes.setText(getResources().getString(R.string.grant_des));
            }


            String grantCodeTxt = resultInfo.getGrantCode();
            grantCode.setText(grantCodeTxt + "");

            // Status "0" means unused. An unused, non-empty code is also copied to the clipboard
            // automatically, so a copy toast appears on each successful load.
            if ("0".equals(resultInfo.getGrantCodeStatus())) {//未使用
                grantCodeStatus.setText(getResources().getString(R.string.authori_status_not_usee));
                if (!StringUtil.isEmpty(grantCodeTxt)) {
                    copyGrantCode(grantCodeTxt);
                }
            } else {//已被使用
                grantCodeStatus.setText(getResources().getString(R.string.authori_status_used));
            }

            //授权方式 0:看 1：操作
            if ("1".equals(resultInfo.getGrantControl())) {
                // Control "1" is shown as operating permission; any other value, including null,
                // is shown as view-only.
                grantPermission.setText(getResources().getString(R.string.grant_permission_controller));
                grantPermissionByAccount.setText(getResources().getString(R.string.grant_permission_controller));
            } else {
                grantPermission.setText(getResources().getString(R.string.grant_permission_look));
                grantPermissionByAccount.setText(getResources().getString(R.string.grant_permission_look));
            }

            //剩余时长
            long leftTime = resultInfo.getExpireTime() - resultInfo.getCurrentTime();
            // Remaining time is `expireTime` minus `currentTime`, both taken from the same
            // response. For example, 5000 and 2000 give 3000, which sets the text and starts the
            // countdown. Zero or a negative value leaves the time views untouched and starts no
            // timer.
            if (leftTime > 0) {
                setGrantTime(leftTime);
                startCountTime(leftTime);
            }
        }
    }

    @Override
    public void getGrantInfoFail(int code, String msg) {

    }

    /**
     * Builds the text from four entries returned by `DateUtil.formatDateTime`, read as days,
     * hours, minutes and seconds, and sends the same text to both layouts. Zero parts are dropped:
     * {0, 2, 0, 5} gives "2<hours> 5<seconds>", and all zeros give an empty string.
     */
    public void setGrantTime(long currentTime) {
        long[] dateDiffArr = DateUtil.formatDateTime(currentTime);
        String day = "", hour = "", minure = "", seconds = "";
        if (dateDiffArr[0] > 0) {
            day = dateDiffArr[0] + getResources().getString(R.string.grant_days) + " ";
        }
        if (dateDiffArr[1] > 0) {
            hour = dateDiffArr[1] + getResources().getString(R.string.grant_hours) + " ";
        }
        if (dateDiffArr[2] > 0) {
            minure = dateDiffArr[2] + getResources().getString(R.string.grant_minutes) + " ";
        }
        if (dateDiffArr[3] > 0) {
            seconds = dateDiffArr[3] + getResources().getString(R.string.grant_seconds);
        }

        leftTimeByAccount.setText(day + hour + minure + seconds);
        grantLeftTime.setText(day + hour + minure + seconds);
    }

    public void startCountTime(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms starting from `millisInFuture`, and each tick value is passed to
        // `setGrantTime` so both time views count down.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long l) {
                setGrantTime(l);
            }

            @Override
            public void onFinish() {
                // Both the account-layout and the code-layout texts are reset at the end.
                leftTimeByAccount.setText(0 + "");
                grantLeftTime.setText(0 + "");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void getAuthorizationSuccess(AuthoriListBean authoriListBean) {
    }

    @Override
    public void getAuthorizationFail(int code, String msg) {

    }

    @Override
    public void grantCancelSuccess(int type, String desc) {//取消授权成功
        longToast(desc);
        // 535 is one of the result codes AuthorizationManagerActivity checks in
        // `onActivityResult`, where it then finishes with its own result.
        setResult(535);
        finish();
    }

    @Override
    public void grantCancelFail(int code, String msg) {
        longToast(msg);
    }

    public void copyGrantCode(String grantCode) {
        // Empty input shows the copy-failure toast and leaves the clipboard unchanged.
        if (StringUtil.isEmpty(grantCode)) {
            longToast(getResources().getString(R.string.copy_coupon_fail));
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A NullPointerException anywhere in the copy, such as from a null clipboard service or a
        // null primary clip, shows the failure toast and returns before the success toast.
        try {
            //创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText(GRANT_CODE_KEY, grantCode);
            //将ClipData内容放到系统剪贴板里。
            clipboardManager.setPrimaryClip(mClipData);
            if (clipboardManager.hasPrimaryClip()) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence str = item.getText();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            longToast(getResources().getString(R.string.copy_coupon_fail));
            return;
        }
        // This runs only after the try block completes without the catch.
        longToast(getResources().getString(R.string.grant_code_copy));

    }
}
