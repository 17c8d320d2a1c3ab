/*
 * Shows the launch screen, with a countdown skip label and an optional ad image, and then sends
 * the user to login, registration, server selection or the main screen. initView starts a fallback
 * delayed jump on handler and a countdown of defaultCountdownTime seconds, and it loads saved
 * accounts from the local database into mAccounts. Ad data arrives as handler message 11. That
 * message loads the image on a pool thread and posts it back as message 12 for display, and
 * onSearchAds can also decode a stored image into message 12. jumpActivity picks the destination
 * from the cached user id, chosen IDC, login records and channel setting. onDestroy clears and
 * nulls handler, and the background callbacks check it before posting.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.baselibrary.timer.CountDownTimeUtill;
import com.android.baselibrary.ui.BaseActivity;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.BitmapUtil;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivitor.ads.bean.AdsBean;
import com.brivitor.ads.listener.OnAdsListener;
import com.brivitor.ads.manager.AdsManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsDatabaseListener;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.util.ServerConfigHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * desc: 启动页
 */

@Route(path = "/app/splash")
public class SplashActivity extends BaseMVPActivity
        implements CountDownTimeUtill.CountDowmListener, OnAdsDatabaseListener, OnAdsListener, View.OnClickListener {

    private String tag = "SplashActivity";

    // 时间跳转
    private boolean isSkip = true;
    /**
     * Holds the latest remaining seconds reported by the countdown, and the full default once it
     * completes.
     */
    private long passTime = 0;
    private TextView tv_skip;
    private ImageView mSplashImv;

    //倒计时控件
    Disposable disposable;
    // 通过该handler 处理闪屏页时间跳转
    Handler handler = new BaseActivity.MyHanlder(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 11: 收到广告数据，加载广告图片
                case 11:
                    // Message 11 carries an AdsBean. It is kept in mAdsCurrent so onSearchAds can
                    // later check whether a search result is the same ad.
                    AdsBean adsEntity = (AdsBean) msg.obj;
                    mAdsCurrent = adsEntity;
                    // Passes the ad's activity code, the cached IDC and the device language, with
                    // this activity as listener, so answers come back through the ad callbacks
                    // further down.
                    AdsManager.getInstance().getStartPagePicture(adsEntity.getAdsEntity().getActivityCode(), IdcCacheManager.getInstance().getIdc(), DeviceUtils.getLanguageType(), SplashActivity.this);

                    try {
                        // The "show" event is logged before the image is loaded, so it is recorded
                        // even if the download later fails.
                        activityBuired("show", adsEntity.getAdsEntity().getActivityCode());
                        RFThreadPool.runInPool(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // submit().get() blocks until Glide finishes, which is why
                                    // this runs on the pool thread. A failed load throws
                                    // ExecutionException, is only printed, and leaves the image
                                    // view empty.
                                    Bitmap bitmap = Glide.with(SplashActivity.this).asBitmap().load(adsEntity.getAdsEntity().getStartPageImgUrl()).submit().get();
                                    if (bitmap != null) {
                                        // handler is set to null in onDestroy, so a download
                                        // finishing after the activity is gone is dropped instead
                                        // of posted.
                                        if (handler != null) {
                                            Message message = handler.obtainMessage();
                                            if (message != null) {
                                                message.obj = bitmap;
                                                message.what = 12;
                                                // Message 12 hands the bitmap back to the handler's
                                                // thread, where the image view is updated.
                                                handler.sendMessage(message);
                                            }
                                        }
                                    }
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Throwable throwable) {
                        // 吞了
                    }
                    break;
                // 12: 显示广告图片
                case 12:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    mSplashImv.setImageBitmap(bitmap);
                    break;
            }
        }
    };
    //默认闪屏时间
    private long defaultCountdownTime = 5;
    /**
     * Subscription of the local account query, kept apart from disposable, which holds the
     * countdown.
     */
    private Disposable mDisposable;
    /**
     * Filled by queryUserFromLocalDatabase. Any entry counts as a login record in jumpActivity.
     */
    private List<Users> mAccounts = new ArrayList<>();
    /**
     * Sent as the ad id of the skip event. activityBuired turns an empty value into "".
     */
    private String mActivityCode = "";
    /**
     * Stays null until message 11 has been handled.
     */
    private AdsBean mAdsCurrent = null;

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        // 做一个判断，避免从后台桌面切回到闪屏页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at
            // once so returning from the background does not replay the splash. It still reports
            // full screen.
            finish();
        }
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadDataforMvp() {
        // The MVP data-load hook only delegates to loadAds.
        loadAds();
    }

    @BuriedTrace(action = "view", category = "page", label = "StartPage", scrren = "StartPage")
    @Override
    public void initView() {
        // 查询服务器配置的时间
        ServerConfigHelper.getInstance().queryServiceTimeSetting(this);

        tv_skip = (TextView) findViewById(R.id.tv_skip);
        mSplashImv = (ImageView) findViewById(R.id.imv_splash);
        // Only the skip label is clickable. Its clicks reach onClick below.
        setClickListener(tv_skip, this);

        //开启一个定时器作为后备方案，倒计时结束后强行跳转
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after defaultCountdownTime * 1000 ms (5 * 1000 = 5000 ms by default)
                // whether or not the countdown or ads finish. onDestroy removes it if the activity
                // goes away first.
                jumpActivity();
            }
        }, defaultCountdownTime * 1000);
        //开启一个倒计时按钮
        disposable = CountDownTimeUtill.countdown((int) defaultCountdownTime, this);
        String userId = UserCacheManager.getInstance().getUserId();
        // The id is attached to crash reports only when one is cached.
        if (!StringUtil.isEmpty(userId)) {
            // 异常日志记录用户id
            FirebaseCrashlytics.getInstance().setUserId(userId);
        }
        // 获取服务器配置
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();

        // 同步查询用户
        queryUserFromLocalDatabase(this);
    }

    public void loadAds() {

    }

    /**
     * 同步查询用户底层账号体系，账号体系
     *
     * @param context
     */
    public void queryUserFromLocalDatabase(final Context context) {
        // Disposes a previous query first, so only one subscription writes into mAccounts at a
        // time.
        if (mDisposable != null) {
            disposable();
        }
        // The query runs on the io scheduler, and results are delivered on the main thread, where
        // jumpActivity later reads mAccounts.
        mDisposable = UserDatabaseManager.getDao(this).getUsers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Users>>() {
            @Override
            public void accept(List<Users> users) throws Exception {
                // clear then addAll replaces the list. The subscription is disposed after this
                // first emission, so later database changes are not observed.
                mAccounts.clear();
                mAccounts.addAll(users);
                disposable();
                LoggUtils.i("用户：" + users.toString() + " Thread:" + Thread.currentThread().getName());
            }
        });
    }

    public void disposable() {
        if (mDisposable != null) {
            try {
                // Any exception from dispose is ignored, so calling this again or after completion
                // does no harm.
                mDisposable.dispose();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                isSkip = false;
                // isFastClick filters rapid repeat taps, so one tap sends a single skip event and
                // navigation.
                if (!isFastClick()) {
                    activityBuired("skip", mActivityCode);
                    jumpActivity();
                }
                break;
        }
    }

    private void jumpActivity() {
        LoggerDebug.i("广告", "直接跳转");
        // Always false here, and forwarded to the login screen as pw_check.
        boolean checkPw = false;

        // 两个来源：1 sp本地，2.本地数据库
        boolean loginRecord = SPCacheManager.getInstance().get("login_record", false);
        if (mAccounts.size() > 0) {
            loginRecord = true;
        }
        // Stops the countdown so the skip label stops updating once navigation starts.
        CountDownTimeUtill.stopCountDown(disposable);
        UserCacheManager.getInstance().isLogout();
        // Example: no cached user id, IDC not chosen, optionService false, no accounts and a false
        // stored flag leads to /user_layer/register_process with jump_source_to_register 1. With
        // one local account instead, it leads to /login/logins.
        if (TextUtils.isEmpty(UserCacheManager.getInstance().getUserId())) {
            if (IdcCacheManager.getInstance().isChoiceIdc()) {
                if (loginRecord) {
                    // 登陆过，进登陆页面
                    ARouter.getInstance().
                            build("/login/logins")
                            .withBoolean("pw_check", checkPw)
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // 关闭启动页面
                                    ActivityStackManager.getInstance().finishActivityByName(SplashActivity.this.getClass().getName());
                                }
                            });
                } else {
                    // 未登陆进注册页面
                    ARouter.getInstance().
                            build("/user_layer/register_process")
                            .withInt("jump_source_to_register", 1)
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // 关闭启动页面
                                    ActivityStackManager.getInstance().finishActivityByName(SplashActivity.this.getClass().getName());
                                }
                            });
                }
            } else {
                // 未登陆，并且未选择过idc，首先判断是否开启选服
                if (optionService()) {
                    // 开启选服
                    ARouter.getInstance().
                            build("/app/idc_options")
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // 关闭启动页面
                                    ActivityStackManager.getInstance().finishActivityByName(SplashActivity.this.getClass().getName());
                                }
                            });
                } else {
                    // 未开启选服，判断是否有用户登陆记录
                    if (loginRecord) {
                        // 有登陆记录去登陆页面
                        ARouter.getInstance().
                                build("/login/logins")
                                .withBoolean("pw_check", checkPw)
                                .navigation(this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // 关闭启动页面
                                        ActivityStackManager.getInstance().finishActivityByName(SplashActivity.this.getClass().getName());
                                    }
                                });
                    } else {
                        // 未登陆进注册页面
                        ARouter.getInstance().
                                build("/user_layer/register_process")
                                .withInt("jump_source_to_register", 1)
                                .navigation(this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // 关闭启动页面
                                        ActivityStackManager.getInstance().finishActivityByName(SplashActivity.this.getClass().getName());
                                    }
                                });
                    }

                }
            }
        } else {
            // 已登陆,进主页（带上被点推送的数据）
            ARouter.getInstance().build("/app/main")
                    .with(getIntent().getExtras())
                    .navigation(this, new NavCallback() {
                        // For a logged-in user, the launch intent's extras are forwarded to
                        // /app/main so data from a tapped push reaches the main screen.
                        @Override
                        public void onArrival(Postcard postcard) {
                            // 关闭启动页面
                            ActivityStackManager.getInstance().finishActivityByName(SplashActivity.this.getClass().getName());
                        }
                    });
        }
    }

    /**
     * 判断是否开启渠道选服
     */
    public boolean optionService() {
        // Whether server selection is shown depends only on the channel configuration.
        return ChannelManager.getInstance().isOptionIdc();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending fallback jump and queued ad messages. Nulling the field tells
            // background callbacks to stop posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The body is empty. The event is described only by the annotation.
     */
    @BuriedTrace(action = "start_page", category = "app", label = "default", scrren = "StartPage")
    public void notActivityBuired() {

    }

    public void activityBuired(String action, String id) {
        // A null or empty id is sent as "".
        if (StringUtil.isEmpty(id)) {
            id = "";
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("pos", "start_page");
        // Every ad event from this screen is logged under the "ad" category with pos set to
        // start_page.
        BuiredLogUploadHelper.logEvent("ad", action, id, "StartPage", extras);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is false only until the first resume in the process. That first resume
        // logs a cold launch, and later resumes log a hot launch.
        if (BriviTor.isHotLanuch) {
            hotLaunchBired();
        } else {
            coldLaunchBired();
        }
        BriviTor.isHotLanuch = true;
    }

    @BuriedTrace(action = "launch", category = "app", label = "hot", scrren = "StartPage")
    public void hotLaunchBired() {

    }

    @BuriedTrace(action = "launch", category = "app", label = "cold", scrren = "StartPage")
    public void coldLaunchBired() {

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user from leaving the splash by hand.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void countdownCompile() {
        // On completion the full default is stored, for example 5 seconds.
        passTime = defaultCountdownTime;
    }

    @Override
    public void countdownProcess(Long aLong) {
        passTime = aLong;
        // Shows the remaining seconds in a larger font followed by the skip text, for example "3
        // " plus the skip string.
        tv_skip.setText(Html.fromHtml("<font ><big>" + passTime + "</big></font>" + "  " + getResources().getString(R.string.skip)));
    }

    @Override
    public void countdownFail(String s) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the account query on pause. If the pause comes before the result, mAccounts
        // stays empty and only the stored flag counts as a login record.
        disposable();
    }

    @Override
    public void onloadAds(AdsEntity adsEntity) {

    }

    @Override
    public void onloadAdsFail() {

    }

    @Override
    public void onAdsEmpt() {
        LoggerDebug.i("广告", "没活动");
        // With no ad activity, the app moves on right away instead of waiting for the countdown.
        jumpActivity();
    }

    @Override
    public void onSearchAds(AdsEntity adsEntity) {
        if (mAdsCurrent.getAdsEntity() != null && adsEntity != null) {
            // The stored image is used only when the search result matches the current ad on
            // activity code, image URL, IDC and language.
            if (mAdsCurrent.getAdsEntity().getActivityCode().equals(adsEntity.getActivityCode())
                    && mAdsCurrent.getAdsEntity().getStartPageImgUrl().equals(adsEntity.getStartPageImgUrl())
                    && mAdsCurrent.getAdsEntity().getIdc().equals(adsEntity.getIdc())
                    && mAdsCurrent.getAdsEntity().getLanguage().equals(adsEntity.getLanguage())) {
                // The drawing cache is turned on only around reading the drawable, then turned off
                // again.
                mSplashImv.setDrawingCacheEnabled(true);
                Drawable drawable = mSplashImv.getDrawable();
                mSplashImv.setDrawingCacheEnabled(false);
                // A null drawable means the downloaded image has not been shown yet, so the stored
                // image bytes are decoded instead.
                if (drawable == null) {

                    // 请求广告成功，尝试解码
                    LoggerDebug.i("还没设置广告bitmap");
                    BitmapUtil.handleScreen(adsEntity.getStartPageImg(), new BitmapUtil.OnBitmapListener() {
                        @Override
                        public void onDecodeBitmap(Bitmap bitmap) {
                            LoggerDebug.i("缓存到的广告bitmap：" + bitmap + " " + Thread.currentThread().getName());
                            // A local copy makes the null check and the post use the same
                            // reference, even if onDestroy nulls the field in between.
                            Handler h = handler;
                            if (h == null) {
                                return;
                            }
                            Message message = h.obtainMessage();
                            message.what = 12;   // 设置广告imv
                            message.obj = bitmap;
                            h.sendMessage(message);
                        }

                        @Override
                        public void onDecodeFail() {
                            if (handler == null) {
                                return;
                            }
                            // If decoding fails, the app moves on unless the activity has already
                            // been destroyed.
                            SplashActivity.this.jumpActivity();
                        }
                    });

                } else {
                    LoggerDebug.i("已经设置了广告bitmap：" + drawable);
                }
            }

        }
    }

    @Override
    public void onSearchEmpt() {

    }

    @Override
    public void onSearchAdsFail() {

    }


    @Override
    public void onRequestFail(int languageVersion, String errMsg) {

    }

    @Override
    public void onError(int languageVersion, String errMsg) {

    }
}
