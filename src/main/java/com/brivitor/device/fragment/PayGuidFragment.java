/*
 * Runs the buying-guide page: it shows a loading state, fetches banner ads, asks the presenter
 * whether a free trial is open, and fills a list of pad classify entries and media from the cached
 * PayGuidBean. Clicks on the toolbar, the trial and buy entries, and list rows all build a
 * PayPropertyBean and a PageUtmArgBean and hand them to PayJumpManager.jumGoodsPlan, then record
 * events. padClassifyDtoListBeans is shared between setPayGuidData, which appends to it, and init,
 * which builds the adapter over it. stayTime is a running timestamp that each stay-time event
 * measures from and resets. initView must run first, because setPayGuidData and the show methods
 * return early while their views are unbound.
 */
package com.brivitor.device.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.media.video.VideoPlayManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.LoginStatusCheck;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.helper.PriceHelper;
import com.brivitor.basepay.helper.SoftWareAdapterHelper;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PayGuidAdapter;
import com.brivitor.device.helper.CommuntifyHelper;
import com.brivitor.device.helper.PadGuidMediaAdapterHelper;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.widget.PadListBannerLayout;
import com.brivitor.device.widget.RecycleViewWithCountDown;
import com.brivitor.deviceapi.bean.PayGuidBean;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.presenter.FreePadPresenterImp;
import com.brivitor.deviceapi.view.FreePadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the FreePadView for the presenter, so the trial-eligibility result comes back through
 * onCheckPadProbation, and as the banner's NotificationListener.
 */
public class PayGuidFragment extends BaseMVPFragment implements FreePadView, NotificationListener, View.OnClickListener {
    private final static String TAG = "PayGuidFragment";
    /**
     * Holds the guide list; setPayGuidData binds media to it and init attaches the layout manager
     * and adapter.
     */
    private RecycleViewWithCountDown payGuidRv;
    private TextView mPayGuidTitle,mPayGuidChildTitle, useringSumTv;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private View applyTrialLayout;
    private View applyBuyLayout;

    /**
     * Filled by injection; initView creates a presenter itself when injection leaves this null.
     */
    @InjectPresenter
    public FreePadPresenterImp freePadPresenterImp;

    /**
     * Rows rendered by payGuidAdapter; setPayGuidData puts a type-2 entry ahead of the server
     * entries, so three server entries become four rows with the games-choose layout at index 0.
     */
    private List<PayGuidBean.GuidePadClassifyDtoListBean> padClassifyDtoListBeans = new ArrayList<>();

    private PadListBannerLayout mPadListBannerLayout;

    private PayGuidAdapter payGuidAdapter;
    private TextView gameTv;
    private boolean isGetGamsData = false;
    private List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> gameInfoListBeans;
    private String gameTitle;
    private RecyclerView gamesRv;
    private LinearLayoutManager layoutManager;
    /**
     * Supplies the game ids that jumpBuyGoodsPlanAction passes with a row's buy jump.
     */
    private volatile SoftWareAdapterHelper softWareAdapterHelper = new SoftWareAdapterHelper();
    /**
     * Binds media items to the list and reports slide positions; it is paused and resumed with the
     * fragment and removed from VideoPlayManager on destroy.
     */
    private PadGuidMediaAdapterHelper padGuidMediaAdapterHelper = new PadGuidMediaAdapterHelper();
    private ViewGroup toolbarLayout;
    /**
     * Start of the current stay interval, in milliseconds, read and reset by onStayTimeBuired.
     */
    private long stayTime;

    public static PayGuidFragment newInstance() {
        return new PayGuidFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragemnt_pay_guid_layout;
    }

    @Override
    protected void loadDataMVP() {

    }

    @Override
    public void initView() {
        // Starts the stay timer when the view is built; setPayGuidData restarts it once data is
        // shown.
        stayTime = System.currentTimeMillis();
        LoggerDebug.i(TAG, "加载付费引导页initView");
        payGuidRv = (RecycleViewWithCountDown) findViewById(R.id.pay_guid_rv);
        mPayGuidTitle = (TextView) findViewById(R.id.pay_guid_title);
        mPayGuidChildTitle = (TextView) findViewById(R.id.pay_guid_child_title);
        useringSumTv = (TextView) findViewById(R.id.usering_sum_tv);
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        applyTrialLayout = findViewById(R.id.apply_trial_go_to);
        applyBuyLayout = findViewById(R.id.apply_buy_go_to);
        toolbarLayout = (ViewGroup) findViewById(R.id.toolbar_layout);
        findViewById(R.id.new_user_guid_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUserVideoGuid();
            }
        });
        findViewById(R.id.add_pad_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddAction();
            }
        });
        applyTrialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appylFreePadAction();
            }
        });
        applyBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null row makes onJumGoods take its generic buy branch, and gameid is empty
                // here, unlike the row path, which passes selected game ids.
                onJumGoods(null,false,"");
            }
        });

        // Fallback so the check below never runs on a null presenter.
        if (freePadPresenterImp == null) {
            freePadPresenterImp = new FreePadPresenterImp(this);
        }
        // Of the FreePadView callbacks, only onCheckPadProbation(boolean, String) does anything
        // here: it shows or hides the trial entry.
        freePadPresenterImp.check(getContext());
        setAdsBanner(findViewById(R.id.layput_lsit_banner));
        showLoading();
        // The cast requires the toolbar's parent to be a FrameLayout, or a ClassCastException is
        // thrown; the top margin pushes it below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.topMargin= StatusBarUtil.getStatusBarHeight(getActivity());
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Toolbar add button: opens the plan page as a plain buy with no trial, no classify and no
     * game ids, tagged toolbar-buy, then records the toolbar click.
     */
    @LoginStatusCheck(action = "", category = "", isTip = false, isToastStyle = false, label = "", nextJumPath = "", scrren = "", tip = "")
    public void onAddAction(){
        LoggerDebug.i(TAG,  "onAddAction");
        // This eight-argument form has no game-id argument, unlike the other jumps here.
        PayPropertyBean payPropertyBean = new PayPropertyBean(
                false,
                EnterPayType.NORMAL_TYPE.getType(),
                PayType.BUY.getType(),
                "",
                "",
                "",
                "",
                0L);
        PageUtmArgBean pageBuyGuid = new PageUtmArgBean("buying-guide", "btn", "toolbar-buy", true, false);
        PayJumpManager.jumGoodsPlan(getActivity(), payPropertyBean,pageBuyGuid);
        onAddBuyClickBuired();
    }

    
    /**
     * 跳转新手引导
     */
    public void goUserVideoGuid() {
        ARouter.getInstance().build("/user_layer/tutorial_guide")
                .navigation();
    }

    /**
     * Pulls the cached guide data into the header texts, the row list and the media list, then
     * checks the community pop-up.
     */
    public void setPayGuidData() {
        // Called before initView binds these views, it returns with nothing done, not even the
        // community check at the end.
        if (useringSumTv == null || mPayGuidTitle == null || mPayGuidChildTitle == null) {
            return;
        }

        // With no cached bean, only the community check at the end runs.
        PayGuidBean payGuidBean = PadDataManager.getInstance().getPayGuidBean();
        if (payGuidBean != null) {
            // The use total is divided by 100 through PriceHelper's string arithmetic, and M is
            // appended before it goes into the string resource; a total of 25000 becomes a value
            // of 250 with M.
            String s = new PriceHelper().divide(String.valueOf(payGuidBean.getUseTotalNum()), "100");
            useringSumTv.setText(String.format(getResources().getString(R.string.basecomp_using_suer_sum),  s + "M"));
            // A null or empty title or content shows as blank text.
            String title = TextUtils.isEmpty(payGuidBean.getTitle()) ? "" : payGuidBean.getTitle();
            mPayGuidTitle.setText(title);
            String childTitle = TextUtils.isEmpty(payGuidBean.getContent()) ? "" : payGuidBean.getContent();
            mPayGuidChildTitle.setText(childTitle);
            // The games-choose header is added only when the server sent classify entries, so an
            // empty list leaves padClassifyDtoListBeans unchanged.
            if (payGuidBean.getGuidePadClassifyDtoList() != null && payGuidBean.getGuidePadClassifyDtoList().size() > 0) {
                PayGuidBean.GuidePadClassifyDtoListBean dtoListBean = new PayGuidBean.GuidePadClassifyDtoListBean();
                dtoListBean.setType(2);
                padClassifyDtoListBeans.add(dtoListBean);
                padClassifyDtoListBeans.addAll(payGuidBean.getGuidePadClassifyDtoList());
            }
            padGuidMediaAdapterHelper.setMedia(getContext(), payGuidRv, payGuidBean.getItems());
            // Slide callbacks reach the community helper only while the fragment is visible and
            // only for position 1 or later; position 0 is handled by the call at the end.
            padGuidMediaAdapterHelper.setOnPayGuidScrollListener(new PadGuidMediaAdapterHelper.OnPayGuidScrollListener() {
                @Override
                public void oSlidePostion(int position) {
                    LoggerDebug.i("communtify_log", "oSlidePostion:" + position);
                    // 判断当前是否在显示状态
                    if (getUserVisibleHint()) {
                        // 指定第二个位置及以后显示小群
                        if (position >= 1) {
                            CommuntifyHelper.getInstance().checkPop(getContext(), position);
                        }
                    }
                }
            });
            // Show events fire only after data is bound, and stayTime restarts so the next stay
            // measure counts from the data being on screen.
            onPayGuidShowBuired();
            onShowBuyBuireBuired();
            stayTime = System.currentTimeMillis();
        }

        // 设置小群引导
        CommuntifyHelper.getInstance().checkPop(getContext(), 0);
    }

    /**
     * 加载广告
     */
    public void setAdsBanner(View view) {
        // The passed view must be a PadListBannerLayout; the fragment registers as its
        // notification listener before the ads are fetched.
        mPadListBannerLayout = (PadListBannerLayout) view;
        mPadListBannerLayout.setNotificationListener(this);
        mPadListBannerLayout.setActivity(getActivity(), this);
        mPadListBannerLayout.setBannerListener(new PadListBannerLayout.OnBannerListener() {
            @Override
            public void isBanner(boolean isBanner) {
            }
        });
        mPadListBannerLayout.getBannerAdsData();
    }

    @Override
    public void onNoticationResult(String content, int pos) {

    }

    /**
     * Builds the list adapter over the shared padClassifyDtoListBeans and attaches it with a
     * vertical layout manager.
     */
    public void init() {
        payGuidAdapter = new PayGuidAdapter(getContext(),
                padClassifyDtoListBeans,
                R.layout.res_pay_guid_basic_pad_item, new MultiTypeSupport<PayGuidBean.GuidePadClassifyDtoListBean>() {
            @Override
            public int getLayoutId(PayGuidBean.GuidePadClassifyDtoListBean item, int position) {
                // Picks a row layout by type: 1 gives the apply-free-pad item, 2 the games-choose
                // layout (the header setPayGuidData adds), and any other value the basic pad item.
                if (1 == item.getType()) {
                    return R.layout.res_apply_free_pad_item;
                } else if (2 == item.getType()) {
                    return R.layout.basepay_games_choose_layout;
                } else {
                    return R.layout.res_pay_guid_basic_pad_item;
                }

            }

        }, new PayGuidAdapter.OnPayGuidListener() {
            @Override
            public void onPayGuidClick(PayGuidBean.GuidePadClassifyDtoListBean guidePadClassifyDtoListBean) {
                jumpBuyGoodsPlanAction(guidePadClassifyDtoListBean);
            }

            @Override
            public void onAppylFreePad() {
                appylFreePadAction();
            }

            @Override
            public void onGameLayoutFinishInflate(View view) {
                // 游戏推荐布局加载了
                LoggerDebug.i(TAG, "游戏推荐布局加载了");
                // gamesRv and gameTv stay null until the games-choose row is inflated and this
                // callback runs.
                gamesRv = view.findViewById(R.id.soft_rv);
                gameTv = view.findViewById(R.id.game_choose_title);
                LoggerDebug.i(TAG, "游戏推荐布局加载了：" + String.valueOf(gamesRv) + "   " + String.valueOf(gameTv));

            }

        }
        );
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        payGuidRv.setLayoutManager(layoutManager);
        payGuidRv.setAdapter(payGuidAdapter);
        LoggerDebug.i(TAG, "设置游戏推荐布局加载了");
    }

    /**
     * Each show method returns when the state layout is not yet bound or is already in the asked
     * state, so repeated calls do not re-show it.
     */
    public void showLoading() {
        if (mMultipleStateLayout == null) {
            return;
        }
        if (mMultipleStateLayout.isLoading()) {
            return;
        }
        mMultipleStateLayout.showLoading();
    }

    public void showSuccess() {
        if (mMultipleStateLayout == null) {
            return;
        }
        if (mMultipleStateLayout.isSuccess()) {
            return;
        }
        mMultipleStateLayout.showSuccess();
    }

    public void showNetWork() {
        if (mMultipleStateLayout == null) {
            return;
        }
        if (mMultipleStateLayout.isNetWorkError()) {
            return;
        }
        mMultipleStateLayout.showNetworkError();
    }

    public void showEmpty() {
        if (mMultipleStateLayout == null) {
            return;
        }
        if (mMultipleStateLayout.isEmpty()) {
            return;
        }
        mMultipleStateLayout.showEmpty();
    }

    @Override
    public void onError(int error, String errorMsg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onCheckPadProbationFail(int status, String msg) {

    }

    @Override
    public void onCheckPadProbation(int type) {

    }

    /**
     * An eligible result shows the trial entry and records its show event; otherwise the entry is
     * hidden.
     */
    @Override
    public void onCheckPadProbation(boolean isCan, String msg) {
        if (isCan) {
            applyTrialLayout.setVisibility(View.VISIBLE);
            onShowFreeTrialBuireBuired();
        } else {
            applyTrialLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFail(int pos, String errorInfo) {

    }

    /**
     * Opens the plan page with the given trial flag and pad count, passing "2" in the slot
     * onJumGoods fills with a row's classify value.
     */
    @MainThreadRun
    public void jumpGoodsPlanAction(boolean freeTrial,String padCount){
        PayPropertyBean bean = new PayPropertyBean(
                freeTrial,
                EnterPayType.NORMAL_TYPE.getType(),
                PayType.BUY.getType(),
                "",
                "2",
                "",
                "",
                0L,
                padCount);
        // Tags the jump as the free-trial vip-card entry.
        PageUtmArgBean pageBuyGuid = new PageUtmArgBean("buying-guide", "vip-card", "free-trial", true, true);
        PayJumpManager.jumGoodsPlan(getActivity(), bean,pageBuyGuid);
    }

    /**
     * 申请免费试用
     */
    @BuriedTrace(action = "click", category = "buying-guide",
            label = "free-trial", scrren = "BuyingGuide")
    @LoginStatusCheck(action = "", category = "", isTip = false, isToastStyle = false, label = "", nextJumPath = "", scrren = "", tip = "")
    public void appylFreePadAction() {
        jumpGoodsPlanAction(true,"");
        onStayTimeBuired();
    }

    /**
     * 用户点击事件埋点
     */
    @BuriedTrace(action = "click", category = "buying-guide",
            label = "buy-btn", scrren = "BuyingGuide")
    public void onBuyClickBuired(){

    }
    @LoginStatusCheck(action = "", category = "", isTip = false, isToastStyle = false, label = "", nextJumPath = "", scrren = "", tip = "")
    @MainThreadRun
    public void jumpBuyGoodsPlanAction(PayGuidBean.GuidePadClassifyDtoListBean guidePadClassifyDtoListBean) {
        // Buys the tapped row's classify with freeTrial false and the game ids currently held by
        // softWareAdapterHelper.
        onJumGoods(guidePadClassifyDtoListBean,false,softWareAdapterHelper.getGameIds());
    }

    @LoginStatusCheck(action = "", category = "", isTip = false, isToastStyle = false, label = "", nextJumPath = "", scrren = "", tip = "")
    @MainThreadRun
    public void onJumGoods(PayGuidBean.GuidePadClassifyDtoListBean guidePadClassifyDtoListBean,boolean freeTrial,String gameid){
        if (guidePadClassifyDtoListBean != null) {
            PayPropertyBean bean = new PayPropertyBean(
                    freeTrial,
                    EnterPayType.NORMAL_TYPE.getType(),
                    PayType.BUY.getType(),
                    "",
                    guidePadClassifyDtoListBean.getClassifyValue(),
                    "",
                    "",
                    0L,
                    gameid);
            PageUtmArgBean pageBuyGuid = new PageUtmArgBean("buying-guide", "vip-card", guidePadClassifyDtoListBean.getPadClassifyName(), true, false);
            PayJumpManager.jumGoodsPlan(getActivity(), bean,pageBuyGuid);
        } else {
            PayPropertyBean payPropertyBean = new PayPropertyBean(
                    freeTrial,
                    EnterPayType.NORMAL_TYPE.getType(),
                    PayType.BUY.getType(),
                    "",
                    "",
                    "",
                    "",
                    0L,
                    gameid);
            PageUtmArgBean pageBuyGuid = new PageUtmArgBean("buying-guide", "btn", "buy-btn", true, false);
            PayJumpManager.jumGoodsPlan(getActivity(), payPropertyBean,pageBuyGuid);
        }
        onBuyClickBuired();
        onStayTimeBuired();
    }

    /**
     * 显示体验埋点
     */
    @BuriedTrace(action = "show", category = "buying-guide",
            label = "free-trial", scrren = "BuyingGuide")
    public void onShowFreeTrialBuireBuired(){

    }


    /**
     * 显示购买按钮埋点
     */
    @BuriedTrace(action = "show", category = "buying-guide",
            label = "buy-btn", scrren = "BuyingGuide")
    public void onShowBuyBuireBuired(){

    }

    /**
     * 引导页显示埋点
     */
    @BuriedTrace(action = "view", category = "page",
            label = "BuyingGuide", scrren = "BuyingGuide")
    public void onPayGuidShowBuired(){

    }

    /**
     * 返回上一自页停留时长
     */
    public void onStayTimeBuired(){
        // The assignment inside the call replaces stayTime with the elapsed value: a start of 1000
        // and a current time of 4000 send "3000" and leave stayTime at 3000. The next line
        // restores it to a timestamp, so it must stay after this call.
        BidDataBuiredManager.buired("stay_time","BuyingGuide",String.valueOf(stayTime = System.currentTimeMillis()-stayTime),"BuyingGuide");
        stayTime = System.currentTimeMillis();
    }

    /**
     * 工具栏购买点击埋点
     */
    public void onAddBuyClickBuired(){
        // Sent directly rather than through an annotation, with its own category and label values.
        BidDataBuiredManager.buired("cloud_phone","click","buying_guide_toolbar_buy","BuyingGuide");
    }



    @Override
    public void onResume() {
        super.onResume();
        // Resumes and pauses the list's video along with the fragment's lifecycle.
        padGuidMediaAdapterHelper.onActivityResumeVideo();

    }

    @Override
    public void onPause() {
        super.onPause();
        padGuidMediaAdapterHelper.onActivityPauseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the helper from the VideoPlayManager singleton's play and operator listeners, so
        // the singleton stops holding it once the fragment is destroyed.
        VideoPlayManager.getInstance().removeOnVideoPlayListener(padGuidMediaAdapterHelper);
        VideoPlayManager.getInstance().removeOnPlayOperatorListener(padGuidMediaAdapterHelper);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
