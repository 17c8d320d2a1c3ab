/*
 * Screen for granting another user access to one pad, picked by the pad_code route extra. It loads
 * the pad, shows its name, code and remaining days, and lets the user choose between granting to
 * an account and generating a grant code. The two method checkboxes are kept mutually exclusive by
 * their change listeners. Those listeners call reverseCheckBox, which reports through the
 * checkBoxListener this activity sets on itself to onCheckbox, which stores the choice in
 * AUTHORI_WAY and swaps the visible input. The confirm button acts only after the agreement box is
 * ticked; onClick then goes through createAuthoriDevice, which checks the day count against the
 * pad's remaining time before calling the presenter. Presenter callbacks either close the screen
 * with result 535 or open the grant-code info screen and pass its 535 result back up.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.helper.WebViewHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.AuthorizationCode;
import com.brivitor.device.listener.AuthorCheckBoxListener;
import com.brivitor.device.presenter.imp.GenerateGrantPresenterImpl;
import com.brivitor.device.view.GenerateGrantView;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.OnSinglePadListener;

@Route(path = "/pad_layer/authorization_process")
public class AuthorizationProcessActivity extends BaseMVPActivity implements AuthorCheckBoxListener, GenerateGrantView, View.OnClickListener {
    /**
     * Bound by the router to the pad_code extra; it is the only lookup key for the pad in
     * loadDataforMvp.
     */
    @Autowired(name = "pad_code")
    public String mPadCode;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private TextView mDeviceNickNameTv;
    private TextView mDeviceNumTv;
    private TextView mDeviceLeftTimeTv;
    private CheckBox mInputAccountCb;
    private CheckBox mCodeCb;
    private View mAccountLayout;
    private View mAuthroLayout;
    private EditText mAuthorDay;
    private TextView mConfirmAuthori;
    private CheckBox mAuthhoriControllerFunctionCb;
    private CheckBox mAuthoriProxyCb;
    //当前授权方式（0为未选择）
    private int AUTHORI_WAY = 0;
    /**
     * Two distinct markers that onCheckbox stores in AUTHORI_WAY; onClick only compares them with
     * each other and with the starting 0, which stays until onCheckbox first runs.
     */
    private int AUTHORI_WAY_ACCOUNT = 17;
    private int AUTHORI_WAY_CODE = 18;
    /**
     * Set to this activity in loadDataforMvp; reverseCheckBox forwards each method switch through
     * it, so onCheckbox runs only once that assignment has happened.
     */
    AuthorCheckBoxListener checkBoxListener;
    private EditText mAccount;
    private TextView grantProxy;
    private View grantControllerLayout;
    private View agreeProxyTv;
    private View grantAccountLayout;
    private View grantCodeLayout;

    /**
     * Null until getPad succeeds; while it is null checkAuthoriTime returns false and onClick
     * sends no request.
     */
    private PadEntity mCurrentPad;
    /**
     * Presenter that sends the grant requests; its results come back through the GenerateGrantView
     * callbacks further down.
     */
    @InjectPresenter
    public GenerateGrantPresenterImpl presenter;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_process;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar,
                mContentLayout).setText(R.id.tv_title, getResources().getString(R.string.authorization_device_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();
        mDeviceNickNameTv = findViewById(R.id.tv_device_nick_name);
        mDeviceNumTv = findViewById(R.id.tv_device_num);
        mDeviceLeftTimeTv = findViewById(R.id.tv_left_time);
        mInputAccountCb = findViewById(R.id.account_check);
        mCodeCb = findViewById(R.id.authorization_code_check);
        mAccountLayout = findViewById(R.id.layout_account);
        mAuthroLayout = findViewById(R.id.tv_author_code_tv);
        mAuthorDay = findViewById(R.id.et_authorization_time);
        mConfirmAuthori = findViewById(R.id.tv_confirm_authori);
        mAuthhoriControllerFunctionCb = findViewById(R.id.device_controller_limit);
        mAuthoriProxyCb = findViewById(R.id.authorization_proxy);
        // Starts grey; the agreement checkbox listener set in loadDataforMvp switches it to blue
        // and back.
        mConfirmAuthori.setBackgroundColor(getResources().getColor(R.color.gray_f));
        mAccount = findViewById(R.id.et_authorization_code);
        grantProxy = findViewById(R.id.tv_auhorization_proxy);
        grantControllerLayout = findViewById(R.id.layput_grant_controller);
        agreeProxyTv = findViewById(R.id.tv_agree_proxy);
        grantAccountLayout = findViewById(R.id.layout_grant_account);
        grantCodeLayout = findViewById(R.id.layout_grant_code);
        setClickListener(mConfirmAuthori, this);
        // Turned off after the click listener is attached, so confirm stays inert until the
        // agreement checkbox is ticked.
        mConfirmAuthori.setClickable(false);
        // These labels and rows are routed to onClick, where they open the terms page or invert
        // the matching checkbox, so the whole row works as the tap area.
        setClickListener(grantProxy, this);
        setClickListener(grantControllerLayout, this);
        setClickListener(agreeProxyTv, this);
        setClickListener(grantAccountLayout, this);
        setClickListener(grantCodeLayout, this);
    }

    @Override
    public void loadDataforMvp() {
        // Loads the pad asynchronously by its code, the cached user id and the cached idc value;
        // the result fills the header and is kept in mCurrentPad for the later day checks.
        PadDataManager.getInstance().getPad(mPadCode, UserCacheManager.getInstance().getUserId(),
                IdcCacheManager.getInstance().getIdc(), new OnSinglePadListener() {
                    @Override
                    public void onPadSuccess(PadEntity mPadEntity) {
                        mCurrentPad = mPadEntity;
                        if (mCurrentPad != null) {
                            mDeviceNickNameTv.setText(mCurrentPad.getPadName() + "");
                            mDeviceNumTv.setText(mCurrentPad.getPadCode() + "");
                            String leftTime = mCurrentPad.getLeftOnlineTime();
                            // An empty remaining time is shown as 0 days, the same fallback
                            // checkAuthoriTime uses.
                            if (StringUtil.isEmpty(leftTime)) {
                                leftTime = "0";
                            }
                            mDeviceLeftTimeTv.setText(leftTime + getResources().getString(R.string.days));
                        }
                    }

                    @Override
                    public void onPadFail(int errorCode, String msg) {
                        longToast(msg);
                    }
                });
        // Must come before any checkbox change, because reverseCheckBox only reaches onCheckbox
        // once checkBoxListener is set.
        setCheckBoxListener(this);
        checkboxStateMonitor();
        mAuthorDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String day = String.valueOf(s);
                // An empty field stays silent, while any value is checked on every keystroke: with
                // 30 days left, typing 3 then 5 gives no toast for 3 and a range toast for 35.
                if (StringUtil.isEmpty(day)) {
                    return;
                } else {
                    try {
                        int dayReal = Integer.parseInt(day);
                        boolean isRightMonth = checkAuthoriTime(dayReal);
                        if (!isRightMonth) {
                            longToast(getResources().getString(R.string.authori_time_warnning));
                        }
                    } catch (Exception e) {
                        // Reached for non-digits and for numbers too large for an int, such as
                        // 9999999999, since parseInt throws on both.
                        longToast(getResources().getString(R.string.input_type_num_tip));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAuthoriProxyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The agreement checkbox alone decides whether confirm is clickable and how it is
                // coloured.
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm_authori) {
            // The day text is read once here; all its checks happen inside createAuthoriDevice.
            String day = mAuthorDay.getText().toString().trim();
            //账户授权
            if (AUTHORI_WAY == AUTHORI_WAY_ACCOUNT) {
                String authoriAccount = mAccount.getText().toString().trim();
                // In account mode the account is checked first, so an empty account shows the
                // account prompt before any day or agreement check.
                if (StringUtil.isEmpty(authoriAccount)) {
                    longToast(getResources().getString(R.string.input_authorizationn_account_or_id));
                } else {
                    //创建设备并创建授权记录
                    if (null != mCurrentPad) {
                        // Without a loaded pad nothing is sent and no message is shown.
                        createAuthoriDevice(mCurrentPad.getPadCode(), authoriAccount,
                                day, mAuthhoriControllerFunctionCb.isChecked(),
                                mAuthoriProxyCb.isChecked(), true);
                    }
                }
            } else if (AUTHORI_WAY == AUTHORI_WAY_CODE) {
                //通过验证码授权方式
                if (null != mCurrentPad) {
                    // Code mode passes an empty account and false, so createAuthoriDevice skips
                    // the account check and asks the presenter to generate a code.
                    createAuthoriDevice(mCurrentPad.getPadCode(), "",
                            day, mAuthhoriControllerFunctionCb.isChecked(),
                            mAuthoriProxyCb.isChecked(), false);
                }
            } else {
                // AUTHORI_WAY is still 0 here, meaning neither method checkbox has changed yet.
                longToast(getResources().getString(R.string.authori_way_warnning));
            }
        } else if (id == R.id.tv_auhorization_proxy) {
            WebViewHelper.jumpBrowerOrWebView(this, AppConstant.GRANT_TERMS_URL, "");
        } else if (id == R.id.layput_grant_controller) {
            // Row taps invert the checkbox, which fires the same change listeners as tapping the
            // box itself; for the two method rows this goes through reverseCheckBox.
            mAuthhoriControllerFunctionCb.setChecked(!mAuthhoriControllerFunctionCb.isChecked());
        } else if (id == R.id.tv_agree_proxy) {
            mAuthoriProxyCb.setChecked(!mAuthoriProxyCb.isChecked());
        } else if (id == R.id.layout_grant_account) {
            mInputAccountCb.setChecked(!mInputAccountCb.isChecked());
        } else if (id == R.id.layout_grant_code) {
            mCodeCb.setChecked(!mCodeCb.isChecked());
        }
    }

    //创建授权（根据授权方式（账户和授权码））
    public void createAuthoriDevice(String padCode, String authoriAccount, String authoriTime,
                                    boolean isAuthoriFunction, boolean isAccept, boolean isAccountWays) {
        // Checks run in a fixed order and stop at the first failure: agreement, empty day text,
        // integer parse, day range, then the account in account mode. Example: with 10 days left,
        // input 12 fails the range check and sends nothing; input 7 in code mode calls
        // generateGrantCode with "1" if the controller box is ticked, else "0".
        if (!isAccept) {
            longToast(getResources().getString(R.string.accpet_authorization_tip));
            return;
        }
        if (StringUtil.isEmpty(authoriTime)) {
            longToast(getResources().getString(R.string.authori_time_empty_warnning));
            return;
        }
        try {
            // Parse failures, such as 1.5 or a value beyond int range, fall to the catch below
            // with the numeric-input toast.
            int day = Integer.parseInt(authoriTime);
            boolean isRightMonth = checkAuthoriTime(day);
            if (!isRightMonth) {
                longToast(getResources().getString(R.string.authori_time_warnning));
                return;
            }
            // Both branches map the controller checkbox the same way, ticked to "1" and unticked
            // to "0", and pass the day text unchanged.
            if (isAccountWays) {
                if (!StringUtil.isEmpty(authoriAccount)) {
                    presenter.grantByAccount(this, padCode, authoriAccount,
                            isAuthoriFunction ? "1" : "0", authoriTime);
                } else {
                    //账户为空
                    longToast(getResources().getString(R.string.authori_time_warnning));
                    return;
                }
            } else {
                presenter.generateGrantCode(this, padCode, !isAuthoriFunction ? "0" : "1", authoriTime);
            }
        } catch (Exception e) {
            longToast(getResources().getString(R.string.input_type_num_tip));
        }
    }

    /**
     * True only when a pad is loaded and day is at most its remaining online time parsed as an
     * int; an empty remaining time counts as 0 and an unparsable one gives false. Example:
     * remaining "30" accepts 30 and rejects 31, while an empty value accepts only 0 or less.
     */
    public boolean checkAuthoriTime(int day) {
        boolean isRight = false;
        if (mCurrentPad == null) {
            return false;
        }
        String leftTime = mCurrentPad.getLeftOnlineTime();
        if (StringUtil.isEmpty(leftTime)) {
            leftTime = "0";
        }
        try {
            int leftTimeInt = Integer.parseInt(leftTime);
            if (day <= leftTimeInt) {
                isRight = true;
            }
        } catch (Exception e) {
            isRight = false;
        }
        return isRight;
    }

    //切换复选框(CheckBox)
    public void reverseCheckBox(boolean isAccountWays) {
        // Forces exactly one method box on. A CompoundButton fires its change listener only when
        // its state really changes, so the nested calls end after one round: ticking account
        // unticks code, whose listener calls this again with true, which changes nothing more.
        if (isAccountWays) {
            mInputAccountCb.setChecked(true);
            mCodeCb.setChecked(false);
            if (null != checkBoxListener) {
                checkBoxListener.onCheckbox(true);
            }
        } else {
            mCodeCb.setChecked(true);
            mInputAccountCb.setChecked(false);
            if (null != checkBoxListener) {
                checkBoxListener.onCheckbox(false);
            }
        }
    }

    //checkbox状态监控
    public void checkboxStateMonitor() {
        // Unticking either box selects the other method rather than leaving none, so after the
        // first change one method is always chosen.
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
     * Called with this activity in loadDataforMvp; the listener receives every method switch made
     * by reverseCheckBox.
     */
    public void setCheckBoxListener(AuthorCheckBoxListener listener) {
        this.checkBoxListener = listener;
    }

    @Override
    public void onCheckbox(boolean isAccountWays) {
        // Shows only the layout for the chosen method and records that method in AUTHORI_WAY for
        // onClick.
        if (isAccountWays) {
            mAccountLayout.setVisibility(View.VISIBLE);
            mAuthroLayout.setVisibility(View.GONE);
            //选中账户授权方式
            AUTHORI_WAY = AUTHORI_WAY_ACCOUNT;
        } else {
            mAccountLayout.setVisibility(View.GONE);
            mAuthroLayout.setVisibility(View.VISIBLE);
            //选中授权码授权方式
            AUTHORI_WAY = AUTHORI_WAY_CODE;
        }
    }

    @Override
    public void generateGrantByCodeSuccess(AuthorizationCode code) {
        longToast(getResources().getString(R.string.generate_grant_code_success));
        //生成授权码成功并跳转到授权码界面
        String authorGrantId = String.valueOf(code.getResultInfo().getGrantCodeId());
        // Opens the grant info screen for the new code with request code 1; if it returns 535,
        // onActivityResult passes that on and closes this screen too.
        ARouter.getInstance().build("/pad_layer/authorization/info")
                .withString("grant_code_id", authorGrantId)
                .withBoolean("is_grant_come", true)
                .withString("padCode", code.getResultInfo().getPadCode())
                .withString("authorization_type", "2")
                .navigation(this, 1);
    }

    @Override
    public void generateGrantByCodeFail(int errorCode, String msg) {
        longToast(msg);
    }

    @Override
    public void applyAuthoriAccountSuccess(String msg) {
        // Account grants finish here directly with result 535, the same code the code path
        // forwards from the info screen.
        longToast(getResources().getString(R.string.authorization_success_by_account));
        //授权成功，返回结果并关闭界面
        setResult(535);
        finish();
    }

    @Override
    public void applyAuthoriAccountFail(int errocode, String msg) {
        longToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request that returns 535 is forwarded with the same result and this screen closes;
        // other results leave it open.
        super.onActivityResult(requestCode, resultCode, data);
        //535：授权成功的结果码
        if (resultCode == 535) {
            //授权成功，返回结果并关闭界面
            setResult(535);
            finish();
        }
    }


    @Override
    protected boolean customLayout() {
        return true;
    }

}
