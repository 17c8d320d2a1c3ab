/*
 * Shows the account cancellation screen: the current user's avatar, display name and prefixed id,
 * a terms text, and a submit button that works only while a confirmation checkbox is ticked. User
 * details come first from the local user database and, if no row is found, from mPresenter, whose
 * success result arrives at getUserInfoSuccess. Submitting calls
 * AccountCancellationPresenterImp.cancellation, and the outcome returns through
 * onCancellationSuccess, onCancellationFail or onCancellationError. Success navigates to the login
 * route, while a failure shows a dialog with a contact-support route. Both failure callbacks also
 * record an event through BidDataBuiredManager.
 */
package com.brivitor.user.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.widget.CircleImageView;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.user.R;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.user.helper.AccountCancelltationDialogHelper;
import com.brivitor.user.presenter.impl.AccountCancellationPresenterImp;
import com.brivitor.user.presenter.impl.UserInfoPresenterImp;
import com.brivitor.user.view.AccountCancellationView;
import com.brivitor.user.view.UserInfoView;
import com.brivitor.userapi.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/user_layer/account_cancellation")
public class AccountCancellationActivity extends BaseMVPActivity implements View.OnClickListener, AccountCancellationView, UserInfoView {

    private TextView mTermsTv;
    private CircleImageView userLogo;
    private TextView userNameTv;
    private TextView mUserIdTv;
    private TextView accountCancelationSubmit;
    private ViewGroup mContentLayout;
    private CheckBox confirmCb;
    /**
     * Created lazily on the first failure warning and reused afterwards; onDestroy dismisses it
     * when it exists.
     */
    private AccountCancelltationDialogHelper accountCancelltationDialogHelper;

    @InjectPresenter
    public AccountCancellationPresenterImp accountCancellationPresenterImp;

    @InjectPresenter
    public UserInfoPresenterImp mPresenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_account_cancellation;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void loadDataforMvp() {

    }

    @BuriedTrace(action = "view", category = "page", scrren = "DeleteAccount", label = "DeleteAccount")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        // The navigation bar is built into mContentLayout, so that lookup must run first. The back
        // button passes through isFastClick before onBackAction, which just finishes the activity.
        new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_account_cancellation))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            onBackAction();
                        }
                    }
                })
                .create();

        mTermsTv = findViewById(R.id.terms_tv);
        // The terms string resource is parsed as HTML, so its markup shows as formatted text
        // rather than raw tags.
        mTermsTv.setText(Html.fromHtml(getResources().getString(R.string.basecomp_matter_attention)));
        userLogo = findViewById(R.id.sdv_image);
        userNameTv = findViewById(R.id.account_tv);
        mUserIdTv = findViewById(R.id.user_id_tv);
        accountCancelationSubmit = findViewById(R.id.cancellation_submit);
        confirmCb = findViewById(R.id.confirm_check);
        // The cached idc and user id select the locally stored user row. When none is found, user
        // info is requested through mPresenter and shown later by getUserInfoSuccess.
        String idc = IdcCacheManager.getInstance().getIdc();
        String userId = UserCacheManager.getInstance().getUserId();
        Users users = UserDatabaseManager.getDao(getApplicationContext()).searchUserOnMainUI(idc, userId);
        if (users != null) {
            setUserInfo(users);
        } else {
            mPresenter.getUserInfo();
        }
        setClickListener(accountCancelationSubmit, this);
        confirmCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSubmitState(isChecked);
            }
        });

        // This runs after the listeners are attached, so the button starts greyed out and
        // unclickable; only ticking confirmCb enables it, through the checkbox listener.
        setSubmitState(false);

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initData() {

    }

    /**
     * Fills the header from a database Users row. The name line prefers the nickname, falls back
     * to the email, and is hidden when both are empty. The avatar is loaded only when logoPic is
     * non-empty; otherwise the image the layout already shows stays.
     */
    public void setUserInfo(Users users) {
        if (users != null) {
            String logoPic = users.getLogoPic();
            String nickName = users.getNickName();
            String email = users.getEmail();
            String userId = users.getUserId();

            if (!TextUtils.isEmpty(logoPic)) {
                GlideLoadUtils.getInstance().glideLoad(this, logoPic, userLogo, R.drawable.icon_user_image);
            }
            if (!TextUtils.isEmpty(nickName)) {
                userNameTv.setText(nickName);
                userNameTv.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(email)) {
                    userNameTv.setText(email);
                    userNameTv.setVisibility(View.VISIBLE);
                } else {
                    userNameTv.setVisibility(View.GONE);
                }
            }
            setUserIdc(userId);
        }
    }

    /**
     * Applies the same display rules as the Users overload, reading the matching fields of a
     * UserBean from the user info request.
     */
    public void setUserInfo(UserBean bean) {
        if (bean != null) {
            String imageUrl = bean.getImageUrl();
            String nickName = bean.getNickName();
            String userEmail = bean.getUserEmail();
            String userId = bean.getUserId();

            if (!TextUtils.isEmpty(imageUrl)) {
                GlideLoadUtils.getInstance().glideLoad(this, imageUrl, userLogo, R.drawable.icon_user_image);
            }
            if (!TextUtils.isEmpty(nickName)) {
                userNameTv.setText(nickName);
                userNameTv.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(userEmail)) {
                    userNameTv.setText(userEmail);
                    userNameTv.setVisibility(View.VISIBLE);
                } else {
                    userNameTv.setVisibility(View.GONE);
                }
            }

            setUserIdc(userId);
        }
    }

    /**
     * Prefixes the id by region: with isLosIdc true, user id "1024" shows as "ID: US-1024";
     * otherwise it shows as "ID: ASIA-1024".
     */
    public void setUserIdc(String userId) {
        boolean losIdc = IdcCacheManager.getInstance().isLosIdc();
        if (losIdc) {
            mUserIdTv.setText("ID: US-" + userId);
        } else {
            mUserIdTv.setText("ID: ASIA-" + userId);
        }
    }

    /**
     * onError and onRequestFail leave the screen unchanged.
     */
    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    /**
     * The submit click is guarded twice: isFastClick drops repeated taps, and checkConfirm
     * re-reads the checkbox, so a click that arrives while the box is unticked sends nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancellation_submit) {
            if (!isFastClick()) {
                if (checkConfirm()) {
                    onAccountCancellationAction();
                }
            }
        }
    }

    public boolean checkConfirm() {
        return confirmCb.isChecked();
    }

    /**
     * Toggles both clickability and the background drawable, keeping the button's look and
     * behaviour in step with the checkbox.
     */
    public void setSubmitState(boolean state) {
        if (state) {
            accountCancelationSubmit.setClickable(true);
            accountCancelationSubmit.setBackground(getResources().getDrawable(R.drawable.res_btn_solid_theme_24_corner_default_shape));
        } else {
            accountCancelationSubmit.setClickable(false);
            accountCancelationSubmit.setBackground(getResources().getDrawable(R.drawable.res_unclick_btn_solid_theme_24_corner_default_shape));
        }
    }

    @BuriedTrace(action = "click", category = "delete-account", scrren = "DeleteAccount", label = "request-btn")
    public void onAccountCancellationAction() {
        // Starts the cancellation request; the outcome returns through one of the three
        // onCancellation callbacks of this activity.
        accountCancellationPresenterImp.cancellation(this, true);
    }

    /**
     * Shows the failure message in a dialog. Choosing cancel does nothing, while the contact
     * choice opens the customer center route through onContactAction.
     */
    public void onCancellationResultWarn(String msg) {
        if (accountCancelltationDialogHelper == null) {
            accountCancelltationDialogHelper = new AccountCancelltationDialogHelper();
        }

        accountCancelltationDialogHelper.cancelResultDialog(this, msg, new AccountCancelltationDialogHelper.OnAccountCancellationlListener() {
            @Override
            public void onCancel(boolean isCancel) {

            }

            @Override
            public void onContact() {
                onContactAction();
            }
        });
    }

    @BuriedTrace(action = "click", category = "delete-account", scrren = "DeleteAccount", label = "go-support")
    public void onContactAction() {
        ARouter.getInstance().build("/customer_layer/customer_center").navigation();
    }

    @BuriedTrace(action = "request", category = "delete-account", scrren = "DeleteAccount", label = "success")
    @Override
    public void onCancellationSuccess(final String msg) {
        // Navigates to the login route with pw_check set to false. The toast and the call to
        // finishAllActivitiesUnName, passing "LoginThirdActivity", happen only in onArrival, after
        // that route has been reached.
        ARouter.getInstance().build("/user_layer/third_logins").withBoolean("pw_check", false).navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                shortToast(msg);
                ActivityStackManager.getInstance().finishAllActivitiesUnName("LoginThirdActivity");
            }
        });
    }

    @Override
    public void uploadUserPicSucessed(UserLogoBean bean) {

    }

    @Override
    public void getUserInfoSuccess(UserBean userInfo) {

        // The fetched user info goes through the same display rules as the locally stored row.
        setUserInfo(userInfo);
    }

    @Override
    public void getUserInfoFail(int code, String msg) {

    }

    @Override
    public void uploadUserPicFail(int code, String msg) {

    }

    @Override
    public void onCancellationFail(int code, String msg) {
        // A failure shows the warning dialog with its contact-support option, then records a
        // delete-account "request" "failed" event. The event carries resultMsg and resultCode, so
        // code 500 is stored as the string "500".
        this.onCancellationResultWarn(msg);
        Map<String, String> secObject = new HashMap<>();
        secObject.put("resultMsg", msg);
        secObject.put("resultCode", String.valueOf(code));
        BidDataBuiredManager.buired("delete-account", "request", "failed", "DeleteAccount", secObject);
    }

    @Override
    public void onCancellationError(int code, String msg) {
        // An error only shows a toast, with no dialog, but records the same failed event as
        // onCancellationFail; in that record the two are told apart only by code and message.
        shortToast(msg);
        Map<String, String> secObject = new HashMap<>();
        secObject.put("resultMsg", msg);
        secObject.put("resultCode", String.valueOf(code));
        BidDataBuiredManager.buired("delete-account", "request", "failed", "DeleteAccount", secObject);
    }

    @BuriedTrace(action = "click", category = "delete-account", scrren = "DeleteAccount", label = "back")
    public void onBackAction() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if a failure warning was shown, hence the null check before
        // dismissing.
        if (accountCancelltationDialogHelper != null) {
            accountCancelltationDialogHelper.dimiss();
        }
    }
}
