/*
 * Finishes a login: caches the login type, saves the user to the database, then in the save
 * callback caches the user, broadcasts the login and schedules a move to the main screen. After
 * 500 ms, any existing MainActivity is finished and the main route is opened. When it arrives,
 * both login activities are closed and an optional follow-up page from the UTM argument is opened.
 * jump() can also be called on its own to open that follow-up page.
 */
package com.brivitor.user.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.LoginType;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.user.activity.LoginThirdActivity;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.userapi.receiver.LoginLocalReceiverManager;

import java.util.Timer;
import java.util.TimerTask;

public class OnLoginSuccessJumpHelper {

    public static void onLoginSuccessJump(final Activity activity, LoginType loginType, LoginResultBean loginResultBean, PageUtmArgBean pageUtmArgBean) {
        // 保存登录信息并刷新页面
        final String userId = loginResultBean.getUserId();
        final String sessionId = loginResultBean.getSessionId();
        // The value saved in the name slot comes from getPic(), and csc comes from getName(); keep
        // this mapping in step with the saveUser parameter order.
        final String name = loginResultBean.getPic();
        final String idc = loginResultBean.getIdc();
        final String email = loginResultBean.getEmail();
        final String csc = loginResultBean.getName();
        // The password is saved only when the remember flag is set; otherwise an empty string is
        // stored.
        String pw="";
        if (loginResultBean.isRemberPW()){
            pw=loginResultBean.getPw();
        }

        // Cached before the database save, so the login type is already set when the save callback
        // runs.
        UserCacheManager.getInstance().cacheLoginType(loginType);

        UserDatabaseManager.saveUser(activity, userId, sessionId, csc,
                email,pw, idc,
                loginResultBean.getChannelCode(),
                name,
                loginType.getLoginType(), new UserDatabaseManager.OnSaveUserListener() {
                    @Override
                    public void onSaveCompile(boolean isSuccess, Users user) {
                        // Runs whether or not the save succeeded; empty user id, session id or
                        // email values are cached as "".
                        UserCacheManager.getInstance().cacheUser(StringUtil.isEmpty(userId) ? "" : userId
                                , StringUtil.isEmpty(sessionId) ? "" : sessionId, StringUtil.isEmpty(email) ? "" : email);
                        LoginLocalReceiverManager.getInstance().sendBroadCastReceiver();
                        // The task runs on the Timer's own background thread 500 ms later and
                        // cancels the timer at the end, so the thread stops after one run.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // A failure to finish the old main screen is only logged, so
                                // navigation still goes ahead.
                                try {
                                    ActivityStackManager.getInstance().finishActivityByName("MainActivity");
                                } catch (Throwable e) {
                                    LoggerDebug.i(e.getMessage());
                                }
                                ARouter.getInstance().build("/app/main").navigation(activity, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // The login screens are closed only after the main screen
                                        // has arrived, which keeps an activity on the stack during
                                        // the switch.
                                        ActivityStackManager.getInstance().finishActivityByName(LoginThirdActivity.class.getName());
                                        ActivityStackManager.getInstance().finishActivityByName(LoginActivity.class.getName());

                                        jump(pageUtmArgBean);

                                    }
                                });
                                timer.cancel();
                            }
                        }, 500);
                    }
                }
        );
    }

    /**
     * Does nothing if the argument is null or has no next path. Otherwise the source, medium and
     * campagin values are copied into a new bean with the flags true and false and sent as
     * "page_utm_arg".
     */
    public static void jump(PageUtmArgBean pageUtmArgBean) {
        if (pageUtmArgBean != null && !TextUtils.isEmpty(pageUtmArgBean.getNextPath())) {
            String nextPath = pageUtmArgBean.getNextPath();
            PageUtmArgBean temp = new PageUtmArgBean(pageUtmArgBean.getSource(),
                    pageUtmArgBean.getMedium(),
                    pageUtmArgBean.getCampagin(),
                    true, false);
            // Only the redeem_pad route also gets a "pay_way" extra of 33.
            if ("/app/redeem_pad".equals(nextPath)) {
                ARouter.getInstance().build(nextPath)
                        .withSerializable("page_utm_arg", temp)
                        .withSerializable("pay_way", 33)
                        .navigation();
            } else {
                ARouter.getInstance().build(nextPath)
                        .withSerializable("page_utm_arg", temp)
                        .navigation();
            }

        }
    }
}
