/*
 * Lets the user pick one of two server rooms, "twRoom" or "losRoom", then go on to login or
 * registration. initData uses the views that initView finds, so initView has to run first.
 * initData fills the two-item list, preselected from IdcCacheManager.isLosIdc(), and starts an
 * async read of local users into mAccounts. Tapping an item stores that room id in SpCache and
 * IdcCacheManager, re-inits BrivitorApi and the network, and calls the matching tracking method.
 * The next button picks login or registration from mAccounts and a saved login flag, and this
 * screen finishes once the target route arrives.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.NetWorkSetManager;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.HomeKeyDownUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.global.R;
import com.brivitor.global.adapter.OptionsIdcAdapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.IdcItemBean;
import com.brivitor.libgoogle.referrer.InstallReferrerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import brivitor.netlibrary.cache.SpCache;

/**
 * 机房选择Activity
 */
@SuppressWarnings("deprecation")
@Route(path = "/app/idc_options")
public class OptionsActivity extends BaseMVPActivity implements View.OnClickListener, OnItemClickListener {

    private TextView mTip;
    private Button mSubmitTv;
    private RecyclerView mIdcRv;
    private ViewGroup mContentView;
    private DefaultNavigationBar mToolBar;

    /**
     * Filled by ARouter from the "toolbarShow" extra; true adds the back toolbar and hides the
     * next button, false shows the next button with no toolbar.
     */
    @Autowired(name = "toolbarShow")
    public boolean mIsShowToolbar;//是否显示toolBar

    private OptionsIdcAdapter mAdapter;//机房的adapter
    /**
     * Backing list handed to the adapter; setAdapter clears and refills it, so after that call it
     * holds exactly the two room beans.
     */
    private List<IdcItemBean> idcBeans;
    private LinearLayoutManager mLayoutManager;//机房的item显示在列表的布局manger

    private Disposable mDisposable;//数据库查询的异步封装实体类
    /**
     * Starts as an empty list so onClick can read its size before the database query has
     * delivered; until then the login choice rests only on the saved login flag.
     */
    private List<Users> mAccounts = new ArrayList<>();//数据库拉出来的数据

    public OptionsActivity() {
        idcBeans = new ArrayList<>();
    }

    @BuriedTrace(action = "view", label = "ServerSelect", category = "page", scrren = "ServerSelect")
    @Override
    public void initView() {
        LoggUtils.i("正在显示机房选择 " + this.toString());
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mTip = findViewById(R.id.vt_tip);
        mSubmitTv = findViewById(R.id.btn_next);
        mIdcRv = findViewById(R.id.idc_rv);
        mContentView = findViewById(R.id.layout_content_option);
        // The toolbar is inflated into mContentView, and its rl_back view sends clicks to onClick,
        // where they finish the screen.
        if (mIsShowToolbar) {
            mToolBar = new DefaultNavigationBar.Builder(
                    this, R.layout.basecomp_single_back_navigation_bar, mContentView)
                    .setOnClickListener(R.id.rl_back, this)
                    .create();
        }
        //初始化安装来源
        InstallReferrerUtil.getInstance().start(this);
        LoggUtils.i("toolbar是要需要显示:"+mIsShowToolbar);
    }

    @Override
    public void initData() {
        // The single-argument Html.fromHtml is deprecated on newer Android versions; the
        // class-level deprecation suppression covers this call.
        mTip.setText(Html.fromHtml(getResources().getString(R.string.welcome_to_brivitor)));
        setClickListener(mSubmitTv, this);
        setAdapter();
        if (mIsShowToolbar) {
            //有toolBar
            mSubmitTv.setVisibility(View.GONE);
        } else {
            //没有toorBar
            mSubmitTv.setVisibility(View.VISIBLE);
        }
        // Runs asynchronously and mAccounts is filled later on the main thread, so a fast tap on
        // next may still see an empty list.
        queryUserFromLocalDatabase(OptionsActivity.this);
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
    }

    @Override
    public void loadDataforMvp() {
        // The storage permission check runs only for non-Google channel builds.
        if (!ChannelManager.getInstance().isGoogleApp()) {
            checkPermission();
        }
    }

    //动态获取读写权限
    @PermissionCheck({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public void checkPermission() {
    }

    //权限检查切面执行的方法体，无额外操作
    static final void checkPermissionBody(OptionsActivity activity, JoinPoint point) {
    }

    /**
     * 加载数据
     */
    public void setAdapter() {
        // Exactly one bean starts checked: isLosIdc true checks losRoom and unchecks twRoom, and
        // false does the reverse.
        boolean isLosIdc = IdcCacheManager.getInstance().isLosIdc();
        // Clearing first keeps a repeated call from leaving four beans in the list shared with the
        // adapter.
        idcBeans.clear();
        IdcItemBean bean1 = new IdcItemBean();
        bean1.setCheck(!isLosIdc);
        bean1.setIdcId("twRoom");
        bean1.setIdcName(getResources().getString(R.string.taiwan));
        IdcItemBean bean2 = new IdcItemBean();
        bean2.setCheck(isLosIdc);
        bean2.setIdcId("losRoom");
        bean2.setIdcName(getResources().getString(R.string.los));
        idcBeans.add(bean1);
        idcBeans.add(bean2);
        // Passing this as the listener routes item taps to onItemClick.
        mAdapter = new OptionsIdcAdapter(this, idcBeans, R.layout.app_item_idc_option, this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mIdcRv.setLayoutManager(mLayoutManager);
        mIdcRv.setAdapter(mAdapter);
    }

    /**
     * 从数据库中查询所有的用户
     *
     * @param context 上下文
     */
    public void queryUserFromLocalDatabase(Context context) {
        // Any earlier subscription is disposed first so only the newest query can write mAccounts.
        disposable();
        // The query runs on the io scheduler and delivers on the main thread, so mAccounts changes
        // on the same thread that onClick reads it from.
        mDisposable = UserDatabaseManager.getDao(OptionsActivity.this)
                .getUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Users>>() {
                    @Override
                    public void accept(List<Users> userList) throws Exception {
                        // Clear then addAll replaces the list on each emission instead of
                        // appending duplicates.
                        mAccounts.clear();
                        mAccounts.addAll(userList);
                        LoggUtils.i("用户：" + userList.toString() + " Thread:" + Thread.currentThread().getName());
                    }
                });
    }

    //资源释放
    public void disposable() {
        try {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                //选择了机房
                if (!isFastClick()) {//防快速点击
                    IdcCacheManager.getInstance().choiceIdc();
                    //有本地用户或有登录记录时进入登录
                    boolean havLoginLog = SPCacheManager.getInstance().get("login_record", false);
                    // Same as mAccounts.size() > 0 || havLoginLog: one stored user goes to login
                    // even with no flag, and zero users with the flag true also goes to login;
                    // only zero users and no flag goes to registration.
                    if (mAccounts.size() > 0 ? true : havLoginLog) {
                        ARouter.getInstance().build("/login/logins")
                                .withBoolean("pw_check", false)
                                .navigation(this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // Finishing in onArrival removes this screen only after
                                        // the login route has been reached.
                                        ActivityStackManager.getInstance()
                                                .finishActivityByName(OptionsActivity.class.getName());
                                    }
                                });
                    } else {
                        //没有用户时进入注册
                        ARouter.getInstance().build("/user_layer/register_process")
                                .withInt("jump_source_to_register", 3)
                                .navigation(this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // Same finish-on-arrival as the login route, for the
                                        // registration route.
                                        ActivityStackManager.getInstance()
                                                .finishActivityByName(OptionsActivity.class.getName());
                                    }
                                });
                    }
                }
                break;
            case R.id.rl_back:
                if (!isFastClick()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter maps the position to its bean; a null result ignores the tap.
        IdcItemBean bean = mAdapter.optionIdc(position);
        if (bean != null) {
            LoggUtils.i("option_log", "当前选择的机房;" + position + "    " + bean.toString());
            bean.setCheck(true);
            optionIdc(bean);
        }
    }

    /**
     * Empty body: optionIdc calls it so the BuriedTrace annotation with label asia applies when
     * twRoom, a null bean or an unknown id is chosen.
     */
    @BuriedTrace(action = "select", category = "server", label = "asia", scrren = "ServerSelect")
    public void optionTW() {
    }

    /**
     * Empty body, called by optionIdc only when the losRoom id was chosen; it carries the
     * BuriedTrace label us.
     */
    @BuriedTrace(action = "select", category = "server", label = "us", scrren = "ServerSelect")
    public void optionLos() {
    }


    /**
     * 选择了机房
     */
    public void optionIdc(IdcItemBean bean) {
        // isLos stays false unless the id is exactly losRoom, so a null bean or any other id ends
        // in optionTW.
        boolean isLos = false;
        if (bean == null) {
            //提交页面进来的数据为空
            optionTW();
        } else {
            // An unrecognised id still reaches the caching below, because only isLos depends on
            // this match.
            if ("twRoom".equals(bean.getIdcId())) {
                isLos = false;
            } else if ("losRoom".equals(bean.getIdcId())) {
                isLos = true;
            }
            //sp中和缓存中放入
            SpCache.getInstance(OptionsActivity.this.getApplicationContext()).put("choiceRoomTag", bean.getIdcId());
            IdcCacheManager.getInstance().cacheIdc(bean.getIdcId());//存一份在缓存中
        }
        /**
         * 初始化接口和网络
         */
        BrivitorApi.init(OptionsActivity.this.getApplicationContext());
        // These initializers run after the id has been written to SpCache and IdcCacheManager;
        // they also run when bean is null, with nothing new stored.
        NetWorkSetManager.getInstance().initNetWork(OptionsActivity.this);
        //埋点记录选择了哪个机房
        if (isLos) {
            optionLos();
        } else {
            optionTW();
        }
    }

    /**
     * 改写按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the helper returns true, a press-again-to-exit toast is shown and super is skipped,
        // so that key press never reaches the default handling.
        if (HomeKeyDownUtil.onKeyDown(this, keyCode, event)) {
            longToast(getResources().getString(R.string.press_the_exit_procedure_again));
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 界面消失时候
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Disposing on pause drops a query that has not yet delivered; nothing in this class
        // restarts it, so mAccounts keeps its earlier contents.
        disposable();
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_options;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int action, String errorStr) {

    }

    @Override
    public void onRequestFail(int actionTag, String message) {

    }

}
