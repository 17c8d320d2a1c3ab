/*
 * Fetches the current user's profile through UserInfoHttp and fills a supplied layout with a
 * nickname or email, an avatar and a bind-email prompt. The caller passes the root view to
 * getUserInfo, which keeps it in contentView. This object registers itself as the HTTP callback,
 * so the fetched result comes back to getUserInfoSuccess and is rendered into that stored view. An
 * optional UserInfoListener is told the outcome after rendering.
 */
package com.brivitor.global.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.global.R;
import com.brivitor.global.bean.UserBean;

import brivitor.netlibrary.utils.StringUtil;
import com.android.baselibrary.widget.CircleImageView;

/**
 * Holds one lazily created UserInfoHttp and the target view from the latest call, so the layout
 * filled is the one passed most recently.
 */
public class UserInfoManager implements UserInfoHttp.UserInfoListener {

    private ViewGroup contentView;
    private UserInfoHttp userInfoHttp;
    private String TAG="user_info_log";

    /**
     * Does not touch userInfoListener, so a listener set by an earlier two-argument call still
     * receives results.
     */
    public void getUserInfo(ViewGroup contentView) {
        if (userInfoHttp == null) {
            userInfoHttp = new UserInfoHttp();
        }
        this.contentView = contentView;
        userInfoHttp.getUserInfo(this);
    }

    private UserInfoListener userInfoListener;

    public void getUserInfo(ViewGroup contentView, UserInfoListener userInfoListener) {
        if (userInfoHttp == null) {
            userInfoHttp = new UserInfoHttp();
        }
        this.userInfoListener = userInfoListener;
        this.contentView = contentView;
        userInfoHttp.getUserInfo(this);

    }


    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        //是否刷新布局显示数据 或者是否显示绑定邮箱布局的
        setUserInfo(userBean, contentView);
    }

    @Override
    public void getUserInfoFail(String msg) {
        // Failures render nothing and reach the listener only, always with code 999 and the
        // message from UserInfoHttp.
        if (userInfoListener != null) {
            userInfoListener.userInfoFail(999, msg);
        }
    }

    private void setUserInfo(UserBean userBean, ViewGroup contentView) {
        // With no resultInfo the method returns before any view changes, and the listener is not
        // called.
        if(userBean.getResultInfo()==null){
            return;
        }
        String nickName = userBean.getResultInfo().getNickName();
        String userEmail = userBean.getResultInfo().getUserEmail();
        String imageUrl = userBean.getResultInfo().getImageUrl();

        TextView tvEmail =  contentView.findViewById(R.id.tv_email);
        TextView tvNickName =  contentView.findViewById(R.id.user_nickName);
        ViewGroup bindEmailLayout =  contentView.findViewById(R.id.layout_bind_email);
        // Hides the email first so that only the branch below that needs it turns it back on.
        tvEmail.setVisibility(View.GONE);
        // 昵称 userEmail  include的头部id  user_nickName
        if (!StringUtil.isEmpty(nickName)) {
            tvNickName.setVisibility(View.VISIBLE);
            tvNickName.setText(nickName);
            tvEmail.setVisibility(View.GONE);
            LoggUtils.i(TAG,"显示昵称");
        } else {
            if (!TextUtils.isEmpty(userEmail)) {

                tvEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(userEmail);
                tvNickName.setVisibility(View.GONE);
                LoggUtils.i(TAG,"显示邮箱");
            } else {
                tvNickName.setVisibility(View.GONE);
                LoggUtils.i(TAG,"隐藏昵称");
            }
        }
        ImageView sdvLogo = (CircleImageView) contentView.findViewById(R.id.sdv_image);
        Context context = contentView.getContext();
        // An empty URL falls back to the bundled default avatar drawable.
        if (StringUtil.isEmpty(imageUrl)) {
            GlideLoadUtils.getInstance().glideLoad(sdvLogo.getContext(), R.drawable.icon_user_image, sdvLogo,0);
        } else {
            GlideLoadUtils.getInstance().glideLoad(sdvLogo.getContext(), imageUrl, sdvLogo,0);
        }
        //邮箱绑定状态的显示：
        if (StringUtil.isEmpty(userEmail)) {
            LoggUtils.i(TAG,"显示绑定邮箱");
            bindEmailLayout.setVisibility(View.VISIBLE);
        } else {
            LoggUtils.i(TAG,"不显示绑定邮箱");
            bindEmailLayout.setVisibility(View.GONE);
        }
        // The listener is called only after every view is updated, so it sees the finished layout.
        if(userInfoListener!=null){
            userInfoListener.userinfo(userBean);
        }
    }

    public interface UserInfoListener {
        void userinfo(UserBean userBean);
        void userInfoFail(int code, String msg);

    }



}
