package com.brivitor.global.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.global.R;
import com.brivitor.global.presenter.UserLogoutPresenterImpl;
import com.brivitor.global.view.UserLogoutView;
import com.brivitor.userapi.manager.UserLocalDataManager;

/**
 * User tab: the signed-in account from the local user table, its profile and settings, logout.
 */
public class UserFragment extends BaseMVPFragment implements UserLogoutView, View.OnClickListener {

    @InjectPresenter
    public UserLogoutPresenterImpl mUserLogoutPresenterImpl;

    private ImageView mUserLogo;
    private TextView mNickName;
    private TextView mEmail;
    private TextView mUserId;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.app_fragment_user;
    }

    @Override
    public void initView() {
        mUserLogo = findViewById(R.id.imv_user_logo);
        mNickName = findViewById(R.id.user_nick);
        mEmail = findViewById(R.id.tv_email);
        mUserId = findViewById(R.id.user_id_tv);
        findViewById(R.id.rl_user_center).setOnClickListener(this);
        findViewById(R.id.rl_setting).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    protected void loadDataMVP() {
        getUserFromLocal();
    }

    /**
     * Shows the stored row of the signed-in user of the current region.
     */
    public void getUserFromLocal() {
        String userId = UserCacheManager.getInstance().getUserId();
        mUserId.setText(userId);
        mEmail.setText(UserCacheManager.getInstance().getUserEmail());
        UserLocalDataManager.getInstance().queryUser(getContext(), userId, IdcCacheManager.getInstance().getIdc(), new UserLocalDataManager.OnUserListener() {
            @Override
            public void onUserSuccess(Users users) {
                if (users == null || getContext() == null) {
                    return;
                }
                mNickName.setText(StringUtil.isEmpty(users.getNickName()) ? users.getEmail() : users.getNickName());
                mEmail.setText(users.getEmail());
                if (!StringUtil.isEmpty(users.getLogoPic())) {
                    GlideLoadUtils.getInstance().glideLoad(getContext(), users.getLogoPic(), mUserLogo, R.drawable.icon_user_image);
                }
            }

            @Override
            public void onUserFail() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_user_center) {
            ARouter.getInstance().build("/user_data/center").navigation(getLifecycleActivity(), 30292);
        } else if (id == R.id.rl_setting) {
            ARouter.getInstance().build("/setting/center").navigation();
        } else if (id == R.id.tv_logout) {
            mUserLogoutPresenterImpl.logout();
        }
    }

    @Override
    public void logoutSuccess(HttpMsgBean httpMsgBean) {
        UserCacheManager.getInstance().clearUserData();
        ARouter.getInstance().build("/login/logins").navigation(getLifecycleActivity(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ActivityStackManager.getInstance().finishAllActivities();
            }
        });
    }

    @Override
    public void logoutFail(int code, String errMsg) {
        ToastShort(errMsg);
    }

    @Override
    public void onRequestFail(int code, String message) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }
}
