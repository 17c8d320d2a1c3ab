/*
 * Login screen that offers Google, Line and Facebook sign-in plus a route to email login, with a
 * toolbar for server choice, customer center, language and back. initView builds the toolbar and
 * binds every login view to onClick. onResume wipes cached user, pad and database data and asks
 * GlobalSettingConfigManager for settings. The success and failure callbacks of that request then
 * set the server tag's visibility and call initNewWork. Each third-party login stores its type in
 * mCurrentLoginType before LoginManager starts. onActivityResult hands results back with that
 * type, and the outcome arrives through loginSuccess, loginFail or loginCancel.
 */
package com.brivitor.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.config.IdcConfigManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.constant.LoginType;
import com.android.basecomp.htj.HtjManager;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.basecomp.uuid.DeviceUUIDManager;
import com.android.baselibrary.timer.PadScreenTimerManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.compupdate.update.CheckAppUpdate;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.language.manager.LangSelectorManager;
import com.brivitor.libgoogle.referrer.InstallReferrerUtil;
import com.brivitor.user.R;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.user.helper.HtjAccountCreateHelper;
import com.brivitor.user.helper.OnLoginSuccessJumpHelper;
import com.brivitor.user.helper.UserLoginTypeHelper;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.user.login.manager.LoginManager;
import com.brivitor.userapi.receiver.LoginLocalReceiverManager;

/**
 * The language selector handler passes this same path string to LangSelectorManager.
 */
@Route(path = "/user_layer/third_logins")
public class LoginThirdActivity extends BasePageArgMVPActivity implements View.OnClickListener,
        LoginResultListener, GlobalSettingConfigManager.ServiceConfoigListener {

    private DefaultNavigationBar mToolBar;
    /**
     * Stays null until a Google, Line or Facebook login starts. onActivityResult reads it, so a
     * result arriving before any login passes null.
     */
    private LoginType mCurrentLoginType;
    private View mOrLineLayout;
    private ViewGroup mContentLayout;
    private TextView mIdcTag;

    /**
     * Defaults to false and is overwritten only when ARouter injection finds the extra in the
     * launch Intent.
     */
    @Autowired(name = "isBackNav")
    public boolean isBackNav;

    @Autowired(name = "isRestart")
    public boolean isRestart;

    /**
     * These views and the icons below are handed together to UserLoginTypeHelper, which sets their
     * layout both in initView and again once the global settings load.
     */
    private ViewGroup mGoogleLayout;
    private ViewGroup mFacebookLayout;
    private ViewGroup mLineLayout;
    private ViewGroup mEmailLayout;
    private View mLineImv;
    private View mFacebookImv;
    private View mEmailImv;

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login_third;
    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "Login", scrren = "Login")
    public void initView() {
        StatusBarUtil.setActivityTranslucent(this);
        // The content layout must be found first because the toolbar builder inflates
        // user_register_toolbar into it.
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.user_register_toolbar, mContentLayout)
                .setOnClickListener(R.id.tv_room_tag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server-choice screen opens only when all three hold: the tap is not
                        // a fast repeat, the channel allows server choice, and the config has not
                        // closed that option.
                        if (!isFastClick() && ChannelManager.getInstance().isOptionIdc() && !IdcConfigManager.getInstance().isCloseIdcOption()) {
                            ARouter.getInstance().build("/app/idc_options")
                                    .withSerializable("page_utm_arg", getPageUtmArgBean())
                                    .navigation();
                        }
                    }
                })
                .setOnClickListener(R.id.imv_customer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The customer icon and the customer text share this fast-click guard and
                        // open the same screen.
                        if (isFastClick()) {
                            return;
                        }
                        startFacebookChat();
                    }
                })
                .setOnClickListener(R.id.tv_customer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        startFacebookChat();
                    }
                })
                .setOnClickListener(R.id.iv_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back tap is recorded before the screen finishes, so the event is
                        // logged even though the activity is leaving.
                        if (!isFastClick()) {
                            onBackBuired();
                            onFinishWithMainLauncher(true);
                        }
                    }
                })
                .setOnClickListener(R.id.iv_lang, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LangSelectorManager.getInstance().onLangSelector(LoginThirdActivity.this, false, "/user_layer/third_logins", null);
                    }
                })
                .create();
        // LoginManager is given this activity here, before any login view is clickable.
        LoginManager.getInstance().init(this);
        mEmailImv = findViewById(R.id.email_login_imv);
        mGoogleLayout = findViewById(R.id.google_login_layout);
        mFacebookLayout = findViewById(R.id.facebook_login_layout);
        mLineLayout = findViewById(R.id.line_login_layout);
        mEmailLayout = findViewById(R.id.email_login_layout);
        mIdcTag = findViewById(R.id.tv_room_tag);

        mLineImv = findViewById(R.id.line_login_imv);
        mFacebookImv = findViewById(R.id.facebook_login_imv);
        mOrLineLayout = findViewById(R.id.layout_line);

        // The small icons and the larger layouts share one listener, and onClick maps each pair of
        // ids to the same login path.
        setClickListener(mGoogleLayout, this);
        setClickListener(mLineImv, this);
        setClickListener(mFacebookImv, this);
        setClickListener(mEmailImv, this);
        setClickListener(mFacebookLayout, this);
        setClickListener(mLineLayout, this);
        setClickListener(mEmailLayout, this);

        // The server tag starts hidden. Only the settings callbacks can make it visible again.
        mIdcTag.setVisibility(View.GONE);
        DeviceUUIDManager.getInstance().initUUID(getApplication(), false);
        // First layout pass based on what is known now; onConfigSuccessed repeats it after the
        // settings arrive.
        UserLoginTypeHelper.handleLoginTypeLayou(mGoogleLayout, mFacebookLayout,mFacebookImv, mLineLayout, mLineImv, mEmailLayout, mEmailImv, mOrLineLayout);
        LoggerDebug.i("push_log", "页面参数：" + getPageUtmArgBean());
    }

    /**
     * Despite its name, this only navigates to the customer center route.
     */
    @BuriedTrace(category = "login", action = "btn_click", label = "support_icon", scrren = "Login")
    private void startFacebookChat() {
        ARouter.getInstance().build("/customer_layer/customer_center").navigation();
    }

    @Override
    public boolean isFull() {
        return false;
    }


     @Override
    public void initData() {

    }


    @Override
    public void loadDataforMvp() {
        // Runs the update check with both flags set to false.
        CheckAppUpdate.getInstance().checkUpdate(this, false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This activity is the listener, so the reply arrives in onConfigSuccessed or
        // onCinfigFail.
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting(this);
        // Refreshed on every resume, so a server change made on the options screen shows up when
        // the user comes back.
        setIdcTag();
        LoggUtils.i("清除用户数据了啊啊啊啊");
        // This runs on every resume, not only the first, so returning here from any screen clears
        // user data, pad data and the database again.
        UserCacheManager.getInstance().clearUserData();
        PadDataManager.getInstance().clear();
        AppDatabaseManager.getInstance().clear(getApplication(), null);
        PadScreenTimerManager.getInstance().stop();
        InstallReferrerUtil.getInstance().start(this, getPageUtmArgBean());
        AppConstant.isExperiencePad = false;
        // Uses the same 200013 value that onTouchEvent passes to smeEvent.
        HtjManager.getInstance().getSessionId(this, 200013);
        // Runs after the session request above on each resume.
        HtjAccountCreateHelper.getInstance().addUserHjtsFromDatabase(this);

    }


    /**
     * When isLosIdc is true, the tag shows the los string and records the US event; otherwise it
     * shows the taiwan string and records the Asia event. Exactly one event is recorded per
     * resume.
     */
    private void setIdcTag() {
        if (IdcCacheManager.getInstance().isLosIdc()) {
            mIdcTag.setText(getResources().getString(R.string.los));
            idcUsBuired();
        } else {
            mIdcTag.setText(getResources().getString(R.string.taiwan));
            idcAsiaBuired();
        }
    }

    /**
     * The body is empty; the method exists so the annotation can record the server selection when
     * setIdcTag calls it.
     */
    @BuriedTrace(category = "server", action = "select", label = "asia", scrren = "Login")
    public void idcAsiaBuired() {

    }

    @BuriedTrace(category = "server", action = "select", label = "us", scrren = "Login")
    public void idcUsBuired() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Any other action falls through the empty default to the superclass.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Down and up events are handed to HtjManager only
                HtjManager.getInstance().smeEvent(this, 200013, event);
                return false;
            default:
        }
        super.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Email login skips the fast-click guard and opens the email route with pw_check false.
        // The three third-party paths each request a Z token before starting their login.
        if (vId == R.id.email_login_imv || vId == R.id.email_login_layout) {
            ARouter.getInstance().build("/login/logins").withBoolean("pw_check", false)
                    .withSerializable("page_utm_arg", getPageUtmArgBean())
                    .navigation();
        } else if (vId == R.id.google_login_layout) {
            if (!isFastClick()) {
                HtjManager.getInstance().getZToken(this);
                loginByGoogle();
            }
        } else if (vId == R.id.line_login_imv || vId == R.id.line_login_layout) {
            if (!isFastClick()) {
                HtjManager.getInstance().getZToken(this);
                loginByLine();
            }
        } else if (vId == R.id.facebook_login_imv || vId == R.id.facebook_login_layout) {
            if (!isFastClick()) {
                HtjManager.getInstance().getZToken(this);
                loginByFacebook();
            }
        }
    }

    @BuriedTrace(category = "login", action = "btn_click", label = "line", scrren = "Login")
    private void loginByLine() {
        // The type is stored before startLogin so that onActivityResult can forward the matching
        // type when the result comes back.
        mCurrentLoginType = LoginType.LINE_LOGIN_TYPE;
        // Two empty strings are passed, and this activity serves as both the context and the
        // result listener.
        LoginManager.getInstance().startLogin(this, mCurrentLoginType, "", "", this);
    }

    @BuriedTrace(category = "login", action = "btn_click", label = "google", scrren = "Login")
    public void loginByGoogle() {
        mCurrentLoginType = LoginType.GOOGLE_LOGIN_TYPE;
        LoginManager.getInstance().startLogin(this, mCurrentLoginType, "", "", this);

    }

    @BuriedTrace(category = "login", action = "btn_click", label = "facebook", scrren = "Login")
    private void loginByFacebook() {
        mCurrentLoginType = LoginType.FACEBOOK_LOGIN_TYPE;
        LoginManager.getInstance().startLogin(this, mCurrentLoginType, "", "", this);
    }

    @Override
    public void loginSuccess(LoginType type, LoginResultBean resultBean) {
        // The receiver registered here is unregistered in onDestroy.
        LoginLocalReceiverManager.getInstance().register();
        OnLoginSuccessJumpHelper.onLoginSuccessJump(this, type, resultBean, getPageUtmArgBean());
    }


    @Override
    public void loginFail(LoginType type, int code, String message) {
        // For Line, a failure is shown only if the message is non-empty and contains none of the
        // three denial strings. For example, "access_denied by user" stays silent while "network
        // error" is toasted. Every other login type toasts the message as received.
        if (type == LoginType.LINE_LOGIN_TYPE) {
            if (!TextUtils.isEmpty(message) && !message.contains("access_denied") && (!message.contains("ACCESS_DENIED") && !message.contains("denied"))) {
                toastShort(message);
            }
        } else {
            toastShort(message);
        }
    }

    @Override
    public void loginCancel(LoginType type) {
        // A cancel from any login type shows the same fixed string.
        toastShort(getResources().getString(R.string.basecomp_login_cancel));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result is forwarded before super, together with the last login type started.
        LoginManager.getInstance().onReslutCallback(this, mCurrentLoginType, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key leaves through onFinishWithMainLauncher. Returning false reports
        // the event as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinishWithMainLauncher(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigSuccessed(GlobalSettingBean settingBean) {
        // The layout pass is repeated now that the settings have loaded.
        UserLoginTypeHelper.handleLoginTypeLayou(mGoogleLayout, mFacebookLayout,mFacebookImv, mLineLayout, mLineImv, mEmailLayout, mEmailImv, mOrLineLayout);
        // This gives the same outcome as onCinfigFail: the tag is hidden if the option is closed
        // or the app is the TW agent app, and shown otherwise.
        if (IdcConfigManager.getInstance().isCloseIdcOption()) {
            mIdcTag.setVisibility(View.GONE);
        } else {
            if (ChannelManager.getInstance().isTWAgentApp()) {
                mIdcTag.setVisibility(View.GONE);
            } else {
                mIdcTag.setVisibility(View.VISIBLE);
            }
        }
        // Both the success and the failure callbacks end with this call, so it runs however the
        // settings request turns out.
        BaseApplication.getInstance().initNewWork(this);
    }

    @Override
    public void onCinfigFail(int code, String errorMsg) {
        // On failure the IDC close flag and the agent-app check decide visibility.
        if (IdcConfigManager.getInstance().isCloseIdcOption() || ChannelManager.getInstance().isTWAgentApp()) {
            mIdcTag.setVisibility(View.GONE);
        } else {
            mIdcTag.setVisibility(View.VISIBLE);
        }
        BaseApplication.getInstance().initNewWork(this);
    }

    /**
     * The body is empty; the iv_back handler calls it so the annotation records the back tap.
     */
    @BuriedTrace(category = "login", action = "btn_click", label = "back", scrren = "RedeemCodeBuy")
    public void onBackBuired() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs how long the screen was open, using getRemaidTime turned into a string.
        BuiredLogUploadHelper.logEvent("stay_time", "login", String.valueOf(getRemaidTime()), "Login");
        // Pairs with the register call in loginSuccess.
        LoginLocalReceiverManager.getInstance().unRegist();
        LoggerDebug.i("HtjManager", "LoginThird onDestroy");
        // Releases the HtjManager work that this activity started in onResume and onTouchEvent.
        HtjManager.getInstance().release(this);
    }

    @Override
    public void onError(int errcode, String errstr) {

    }

    @Override
    public void onRequestFail(int requestiD, String errorMsg) {

    }

}
