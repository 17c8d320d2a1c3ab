/*
 * Shows the user's cloud pads as a horizontal carousel that snaps to one card, inside a vertical
 * pager that also holds an ad banner and a panel of device operations. refresh() stops the timers,
 * shows a placeholder card and asks the presenter for pads, passing mHanlder. The presenter
 * answers through that handler with message 17 (the pad list) or 34 (network error). Case 17 picks
 * the starting card, requests its screenshot and starts the timers. Screenshots come back through
 * decodScrrenResult, which posts them to the same handler. The static mCurrentPostison is the card
 * index that slide callbacks, the handler and the timer ticks all read and write.
 */
package com.brivitor.global.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.SnapHelper;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPFragment;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.adapter.AdsABannerAadapter;
import com.brivitor.global.adapter.PadAdapterII;
import com.brivitor.global.bean.BannerAdsBean;
import com.brivitor.global.bean.BitmapBean;
import com.brivitor.global.device.DeviceJumpPlayHelper;
import com.brivitor.global.device.DevicePostionHelper;
import com.brivitor.global.device.DeviceScreenHelper;
import com.brivitor.global.device.DeviceSlideHelper;
import com.brivitor.global.device.DeviceStatusManager;
import com.brivitor.global.device.DeviceTimer;
import com.brivitor.global.device.OnPadChangeListener;
import com.brivitor.global.device.operation.DeviceManager;
import com.brivitor.global.device.operation.DeviceOperationListener;
import com.brivitor.global.device.operation.DeviceOperationStatusHelper;
import com.brivitor.global.helper.BannerAutoSlideHelper;
import com.brivitor.global.helper.PayJumpManager;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.listener.CrashGrantResultListener;
import com.brivitor.global.notification.BannerAdsHelper;
import com.brivitor.global.notification.NotificationListener;
import com.brivitor.global.presenter.BannerAdsPresenter;
import com.brivitor.global.presenter.BannerAdsPresenterImpl;
import com.brivitor.global.presenter.PadExpirePresenter;
import com.brivitor.global.presenter.PadExpirePresenterImpl;
import com.brivitor.global.presenter.PadPresenterIIImpl;
import com.brivitor.global.timer.DeviceTimerManager;
import com.brivitor.global.timer.GlobalTimerManager;
import com.brivitor.global.timer.TimerListenerInterface;
import com.brivitor.global.view.BannerAdsView;
import com.brivitor.global.view.PadExpireView;
import com.brivitor.global.view.PadIIView;
import com.brivitor.global.widget.InnerRecyclerView;
import com.brivitor.global.widget.XIndicator;
import com.brivitor.global.widget.verticalpagerlayout.OnItemScrollListener;
import com.brivitor.global.widget.verticalpagerlayout.VerticalPagerLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.bean.PadBean;
import brivitor.netlibrary.bean.PadMaintainInfoVosBean;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.common.GsonUtil;
import brivitor.netlibrary.recycleview.MultiTypeSupport;
import brivitor.netlibrary.recycleview.OnItemClickListener;
import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class PadFragmentII extends BaseMVPFragment implements  PadIIView, DeviceSlideHelper.DeviceSideListener, DeviceScreenHelper.PadScreenListener, DeviceOperationListener, BannerAdsView, OnItemClickListener, TimerListenerInterface, CrashGrantResultListener, GlobalTimerManager.onGlobalTimerListener,PadAdapterII.PadListener,PadExpireView,NotificationListener {


    /**
     * Used only as the log tag in toggleForPre.
     */
    private String TAG = "PadFragment";
    /**
     * Index of the selected card in the adapter's list. It is static, so every instance shares it.
     * getPadListData resets it to 0, and message 17 and onPadSlidePostion set it. Each reader
     * checks it against the list size before using it.
     */
    public static int mCurrentPostison = 0;

    private RecyclerView mPadRv;
    /**
     * Set in findAgainView. onDestroy clears it only while it still points at the instance being
     * destroyed.
     */
    public static PadFragmentII padFragment;
    /**
     * Panel given to DeviceManager and to toggleStatus. It is hidden while the list loads and
     * after a failed load, and toogle ignores clicks while it is GONE.
     */
    ViewGroup deviceLayout;
    private ViewGroup mContentView;
    private VerticalPagerLayout verticalPagerLayout;
    /**
     * Set through setListener. It gets the card now shown through onPadChange, and 0 or 1 from
     * onCurrentStatus.
     */
    OnPadChangeListener padChangeListener;
    DeviceManager deviceManager;
    DeviceJumpPlayHelper deviceJumpPlayHelper;

    private ViewGroup mPadPagerLayout;
    
    private TextView mPadNumTv;

    private ViewGroup mBannerLayout;


    PadExpirePresenter padExpirePresenter;

    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static final int PLAY_FINISH = 2081;

    /**
     * Static, so toPlay and toogle share one debounce window across all instances.
     */
    private static long lastClickTime;

    private static final int MIN_CLICK_DELAY_TIME = 700;

    
    /**
     * Backing list handed to the ad adapter, which reads and replaces its contents.
     */
    private List<BannerAdsBean.ResultInfoBean> notificationBeans = new ArrayList<>();
    private InnerRecyclerView adsRecy;
    private XIndicator indicatorView;

    private LinearLayoutManager mPadlayoutManager;

    private SnapHelper snapHelper;

    /**
     * Backing list handed to PadAdapterII. All later access goes through mPadAdapter.getDatas().
     */
    private List<DeviceBean.PadListBean> mPadBeans = new ArrayList<>();

    private PadAdapterII mPadAdapter;

    private PadPresenterIIImpl padFragmentPresenter;

    private BannerAutoSlideHelper bannerAutoSlideHelper;

    private  List<Fragment> mPadCarrierFragments = new ArrayList<>();

    private AdsABannerAadapter adsABannerAadapter;
    private BannerAdsPresenter bannerAdsPresenter;

    /**
     * Message code for a decoded screenshot, posted by decodScrrenResult.
     */
    public static final int SCREEN_BITMAP_SUCCESS = 0x01;


    private DeviceBean.PadListBean mCurrentPadBean;

    /**
     * Receives the pad list (17), the error state (34) and screenshots (SCREEN_BITMAP_SUCCESS)
     * from the presenter and the screenshot path. It also re-requests a screenshot on 2403. It is
     * built with no looper argument, so it runs on the looper of the thread that creates the
     * fragment.
     */
    private Handler mHanlder = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            switch (type){
                case SCREEN_BITMAP_SUCCESS:
                    int postion = msg.arg1;

                    BitmapBean message =  (BitmapBean) msg.obj;

                    // The bitmap is dropped when the shared index is outside the current list, for
                    // example after a refresh has shrunk it.
                    if(mCurrentPostison >= mPadAdapter.getDatas().size()){
                        return;
                    }
                    BitmapBean data =  (BitmapBean) msg.obj;
                    if(data!=null){
                        // The adapter finds the card by pad code, so the image lands on the pad it
                        // was taken from even if the user has scrolled since.
                        mPadAdapter.setScreen(data.getPadCode(), data.getBitmap());
                    }
                    break;
                // DeviceTimer gets this handler in startScreen. This case asks for a fresh
                // screenshot of whichever card is selected now.
                case 2403:
                    //当前设备重新截屏
                    if(mCurrentPostison>= mPadAdapter.getDatas().size()){
                        return;
                    }
                    String padcode = mPadAdapter.getDatas().get(mCurrentPostison).getPadCode();
                    if (!StringUtil.isEmpty(padcode)) {
                        DeviceScreenHelper.screen(padcode, PadFragmentII.this);
                    }
                    break;
                // Replaces the whole list with one type 2 item, which the adapter's type mapping
                // shows with the network-error layout. The indicator is hidden, but the ads are
                // still loaded.
                case 34:
                    DeviceBean.PadListBean bean = new DeviceBean.PadListBean();
                    bean.setType(2);
                    mPadAdapter.deleteAllData();
                    mPadAdapter.addData(bean);
                    deviceManager.setPadBean(bean);
                    //查看广告
                    getBannerAdsData();
                    DeviceOperationStatusHelper.getInstance().toggleStatus(bean, deviceLayout);
                    setPadIndicator(false, 0, 0);
                    if (padChangeListener != null) {
                        padChangeListener.onPadChange(bean);
                    }
                    break;

                // Pad list delivered by the presenter in msg.obj.
                case 17:
                    if (mPadAdapter != null) {
                        mPadAdapter.deleteAllData();
                        //末尾追加添加设备项

                        List<DeviceBean.PadListBean> beans = (List<DeviceBean.PadListBean>) msg.obj;
                        DeviceBean.PadListBean addDeviceTypeBean = new DeviceBean.PadListBean();
                        addDeviceTypeBean.setType(4);

                        // A null list is treated as empty, so the user still sees the add-device
                        // card.
                        if(beans==null){
                            beans = new ArrayList<DeviceBean.PadListBean>();
                        }

                        // The type 4 item always ends the list. It is added to the list object the
                        // presenter sent, and decodScrrenResult relies on it being last.
                        beans.add(addDeviceTypeBean);
                        //计算出显示的postion
                        mCurrentPostison = DevicePostionHelper.computerPostion(getContext(), beans);
                        mPadAdapter.addData(beans);
                        // When the computed index is out of range, the first item becomes current
                        // with no scroll and no screenshot.
                        if (mCurrentPostison < mPadAdapter.getDatas().size()) {
                            mCurrentPadBean = mPadAdapter.getDatas().get(mCurrentPostison);
                            //避免有数据  展示空列表
                            mPadRv.scrollToPosition(mCurrentPostison);
                            startScreen(mCurrentPostison);
                            deviceManager.setPadBean(mCurrentPadBean);
                            DeviceOperationStatusHelper.getInstance().toggleStatus(mCurrentPadBean, deviceLayout);
                        } else {
                            mCurrentPadBean = mPadAdapter.getDatas().get(0);
                            DeviceOperationStatusHelper.getInstance().toggleStatus(mCurrentPadBean, deviceLayout);
                        }
                        if(padChangeListener!=null){
                            padChangeListener.onPadChange(mCurrentPadBean);
                        }
                        //广告查询
                        getBannerAdsData();
                        // The count includes the trailing add card. Three pads give four dots, and
                        // seven pads give 8 items, which shows the text "1/8" when the index is 0.
                        setPadIndicator(true, mPadAdapter.getDatas().size(), mCurrentPostison);

                    }
                    // The size includes the add card, so startDeviceTimer only starts the timers
                    // when at least one real pad came back.
                    int size = mPadAdapter.getDatas().size();
                    startDeviceTimer(size);
                    break;
            }
        }
    };

    /**
     * Makes initView bind the views only once, even if the base class calls it again.
     */
    boolean isViewInitialized;


    public PadFragmentII() {
    }


    public static PadFragmentII newInstance(String param1, String param2) {
        PadFragmentII fragment = new PadFragmentII();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks data as not loaded, asks the host activity to refresh its global data, then reloads
     * the pad list.
     */
    @Override
    protected void a() {
        setDataLoadedMVP(false);
        updateGlobalConfigRefresh();
        refresh();
    }


    @Override
    public int getLayoutID() {
        return R.layout.pad_page_fragment_layout;
    }
    /**
     * Used for the one-second retry in getPadFail and the 300 ms delay in setDefaultPage.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {
        if(isViewInitialized) {
            return;
        }
        mContentView = (ViewGroup) getContentView();
        findAgainView();
        isViewInitialized = true;
    }


    /**
     * Binds every view, builds both adapters, and binds DeviceManager. It must run before refresh
     * or any handler message, because those read mPadAdapter, mPadRv and deviceLayout.
     */
    public void findAgainView() {
        padFragment = this;
        verticalPagerLayout = (VerticalPagerLayout) mContentView.findViewById(R.id.pad_page_vertical_layout);

        // Opens on pager item 2. toogle, toggleForPre and setDefaultPage move between items 0, 1
        // and 2.
        verticalPagerLayout.setDefaultSelectedItem(2);

        verticalPagerLayout.setLogMoveEvents(true);
        verticalPagerLayout.setLogging(true);

        verticalPagerLayout.setCrossItemDragEnabled(false);

        //这里设置最后一个是否吸顶
        verticalPagerLayout.setIsLastItemBottomSticky(false);

        adsRecy = (InnerRecyclerView) mContentView.findViewById(R.id.rv_ad);

        indicatorView = (XIndicator) mContentView.findViewById(R.id.indicator);

        mPadNumTv = (TextView) mContentView.findViewById(R.id.tv_num);

        deviceLayout = (ViewGroup) mContentView.findViewById(R.id.layout_pad_manager);

        mPadPagerLayout = (ViewGroup) mContentView.findViewById(R.id.pad_list_viewpage_layout);

        mPadRv = (RecyclerView)mContentView.findViewById(R.id.pad_list_rec);

        mBannerLayout = (ViewGroup) mContentView.findViewById(R.id.layout_ads);

        // A tap on the carousel area or on the pager itself goes through the debounced toogle.
        mPadPagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               toogle();
            }
        });
        verticalPagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toogle();
            }
        });


        //设置pad适配器
        setAdapterRec();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        //广告适配器
        setAdsBanner();

        // Tells the listener 0 when the selected pager item is deviceLayout, and 1 for any other
        // item.
        verticalPagerLayout.addOnScrollListener(new OnItemScrollListener() {
            @Override
            public void onItemScrolled(View itemView, int position, float positionOffset) {

            }

            @Override
            public void onItemSelected(View itemView, int position) {
                LoggUtils.i("滑动的位置;"+position);
                if(deviceLayout!=null){
                    // The match is by view id, so deviceLayout's id must differ from the other
                    // pager items'.
                    if(deviceLayout.getId()==itemView.getId()){
                        //当前滑动到的view就是deviceLayout
                        if (padChangeListener != null) {
                            padChangeListener.onCurrentStatus(0);
                        }
                    }else{
                        if (padChangeListener != null) {
                            padChangeListener.onCurrentStatus(1);
                        }
                    }
                }
            }
        });

        // The cache directory set here is freed by RichText.recycle() in onDestroy.
        RichText.initCacheDir(getContext());
        deviceManager = new DeviceManager();
        // This fragment is passed as the operation listener, so reboot, reset and other results
        // come back through onOperationResult.
        deviceManager.bind(getContext(), getActivity(), deviceLayout, this);

    }

    /**
     * Banners with type "0" use the message layout, and all others use the image banner layout. A
     * PagerSnapHelper moves the list one banner per fling.
     */
    public void setAdsBanner() {
        adsABannerAadapter = new AdsABannerAadapter(getActivity(), getContext(), notificationBeans, R.layout.item_ads_banner_layout, new MultiTypeSupport<BannerAdsBean.ResultInfoBean>() {
            @Override
            public int getLayoutId(BannerAdsBean.ResultInfoBean resultInfoBean, int position) {
                if("0".equals(resultInfoBean.getType())){
                    return R.layout.item_ads_banner_message;
                }
                return R.layout.item_ads_banner_layout;

            }
        });
        adsABannerAadapter.setOnItemClickListener(this);

        //加入适配器
        adsRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adsRecy.setAdapter(adsABannerAadapter);

        SnapHelper snapHelper = new PagerSnapHelper();
        //绑定snapHelper前先清除已有的fling监听
        adsRecy.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(adsRecy);

    }

    /**
     * Maps item type to layout: 3 is the loading placeholder, 4 the add-device card, 2 the network
     * error and 1 a pad. Any other type also gets the add-device layout.
     */
    public void setAdapterRec() {
        mPadlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mPadAdapter = new PadAdapterII(getActivity(), getContext(), mPadBeans, R.layout.device_item_pad, new MultiTypeSupport<DeviceBean.PadListBean>() {
           @Override
           public int getLayoutId(DeviceBean.PadListBean item, int position) {
               int type =  item.getType();
               if(type ==3){
                   return R.layout.device_item_pad_refresh;
               }else if(type ==4){
                   return R.layout.device_item_add_pad;
               } else if (type == 2) {
                   return R.layout.device_pa_net_work_error;
               }
               else if(type == 1){
                   return R.layout.device_item_pad;
               }
               return R.layout.device_item_add_pad;
           }
       }, this);
        mPadAdapter.setPadListener(this);
        mPadRv.setLayoutManager(mPadlayoutManager);
        ((SimpleItemAnimator) mPadRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mPadRv.setAdapter(mPadAdapter);
        // The snap helper is kept across calls. Detaching it with null first removes its fling
        // listener, so attaching again does not throw.
        if(snapHelper==null){
            snapHelper = new LinearSnapHelper();
        }
        snapHelper.attachToRecyclerView(null);
        snapHelper.attachToRecyclerView(mPadRv);

        // DeviceSlideHelper reports the card the carousel settles on through onPadSlidePostion.
        DeviceSlideHelper.setPadSliderListener(mPadRv,this);
    }

    @Override
    public void onNoticationResult(String message, int type) {
        // Only notification type 17 reloads the list. Other types are ignored here.
        if (type == 17) {
            refresh();
        }
    }

    @Override
    public void onPadOnClick(int position, DeviceBean.PadListBean padListBean) {
        // Opens the player only for pads that DeviceStatusManager reports as normal. Cards in
        // other states do nothing when tapped.
        if (DeviceStatusManager.isNormal(padListBean)) {
            toPlay(padListBean);
        }
    }

    @Override
    public void onPadOperator(String padCode, int type) {
        // Card actions by type: 2 reloads and logs a replace event, 4 opens purchase, 1 opens
        // renewal, 3 reports "later" on the expiry prompt, and 6 reloads. Any other type is
        // ignored.
        if (type == 2) {
            try {
                refresh();
            }catch (Exception e) {
            }
            BrivitorAnalyticsManager.logEvent(getActivity(), "cloud_phone", "error", "replace", "MainActivity");

        } else if (type == 4) {
            PayJumpManager.jumpShopBuy(getActivity(),padCode);
        } else if (type == 1){
            LoggUtils.i("续费啊1");
            PayJumpManager.jumpShopRenew(getActivity(),padCode);
            BrivitorAnalyticsManager.logEvent(getActivity(), "order", "expire_tip" , "renew", "MainActivity");
        } else if (type == 3) {
            // The expiry presenter is created on first use. Its result comes back to
            // postExpirePadSuccess, postExpirePadError or postExpirePadFail.
            if(padExpirePresenter ==null){
                padExpirePresenter = new PadExpirePresenterImpl(this);
            }
            padExpirePresenter.postExpire(padCode);

            BrivitorAnalyticsManager.logEvent(getActivity(), "order", "expire_tip", "later", "MainActivity");
        } else if (type == 6) {
            try{
                refresh();
            }catch (Exception e){}
        }
    }

    @Override
    public void getPadsSuccess(JSONObject jsonObject, List<PadBean> list, List<PadMaintainInfoVosBean> appInfoVos) {
    }


    @Override
    public void getPadFail(int stateCode, String text) {
        // If the fragment is not yet attached, padFail runs once after one second without checking
        // again.
        if(isAdded()){
            padFail();
        }else{
            //防止 fragment还没有依附上activity
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    padFail();
                }
            },1000);
        }
    }

    /**
     * 网络请求失败 或者异常、处理
     */
    public void padFail() {
        // Hiding the panel makes toogle ignore clicks. The ads are still requested so the banner
        // page can show.
        deviceLayout.setVisibility(View.GONE);
        getBannerAdsData();
        if (getActivity() != null) {
            try{
                BrivitorAnalyticsManager.logEvent(getActivity(), "app", "net_error", "get_pad_list", this.getClass().getName());
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onOperationResult(int type, int result, String cpadCode) {
        // Types 1 and 2 only log analytics. Type 3 reloads only when result is 0, and type 8
        // refreshes the global config and then the list.
        switch (type) {
            case 1:
                try{
                    BrivitorAnalyticsManager.logEvent(getActivity(), "cloud_phone", "manage", "reboot", getActivity().getClass().getSimpleName());
                }catch (Exception e){

                }
                break;
            case 2:
                try{
                    BrivitorAnalyticsManager.logEvent(getActivity(), "cloud_phone", "manage", "reset", getActivity().getClass().getSimpleName());
                }catch (Exception e){

                }
                break;
            case 3:
                if (result == 0) {
                    refresh();
                }
                break;
            case 8:
                updateGlobalConfigRefresh();
                // 自动刷新列表;
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Requires the host to be a MainActivity and the fragment to be attached. Otherwise the cast
     * or the call fails.
     */
    public void updateGlobalConfigRefresh() {
        LoggUtils.i("全局在刷新");
        ((MainActivity) getActivity()).getDataRefresh();
    }

    @Override
    public void onPadSlidePostion(int position) {

        LoggUtils.i("滑动到的pad:" + position);
        // Positions outside the list, such as a slide reported during a reload, are ignored.
        if (position >= mPadAdapter.getDatas().size()) {
            return;
        }

        if (position < 0) {
            return;
        }

        mCurrentPostison = position;

        mCurrentPadBean = mPadAdapter.getDatas().get(position);

        if (padChangeListener != null) {
            padChangeListener.onPadChange(mCurrentPadBean);
        }

        if(getContext()!=null&&mCurrentPadBean!=null){
            // Saves the selected card's pad code through DevicePostionHelper, the same helper that
            // picks the starting card in message 17.
            DevicePostionHelper.saveLastShowPad(getContext(), mCurrentPadBean.getPadCode());
        }
        if (deviceManager != null) {
            deviceManager.setPadBean(mPadAdapter.getDatas().get(position));
            DeviceOperationStatusHelper.getInstance().toggleStatus(mCurrentPadBean, deviceLayout);
        }
        // Requests the new card's screenshot and restarts the six-second timer before updating the
        // indicator.
        startScreen(position);
        setPadIndicator(true, mPadAdapter.getDatas().size(), position);
        mPadAdapter.unScreenRecycle(position);
    }

    //截屏请求
    public void startScreen(int position) {
        // No bounds check is done here, so callers must pass an index inside the list. Cards with
        // an empty pad code, such as the placeholder and add cards, stop the timer instead.
        DeviceBean.PadListBean bean = mPadAdapter.getDatas().get(position);
        if (bean != null) {
            String padCode = bean.getPadCode();
            if (!StringUtil.isEmpty(padCode)) {
                DeviceScreenHelper.screen(padCode, this);
                //开启六秒的截屏定时器
                DeviceTimer.startScreenTimer(6 * 1000, mHanlder);
            } else {
                DeviceTimer.stop();
            }
        } else {
            DeviceTimer.stop();
        }
    }

    //跳转播放
    public void toPlay(DeviceBean.PadListBean padListBean) {
        //防抖
        if (!isfastClick()) {
            return;
        }

        if (deviceJumpPlayHelper == null) {
            deviceJumpPlayHelper = new DeviceJumpPlayHelper();
        }
        deviceJumpPlayHelper.toPlay(getActivity(),getContext(), padListBean);
        try{
            BrivitorAnalyticsManager.logEvent(getActivity(), "control", "enter_click", "", getActivity().getClass().getSimpleName());
        }catch (Exception e){

        }
    }


    //续费跳转
    public void toRenewal() {
        if (mPadAdapter != null) {
            List<DeviceBean.PadListBean> list = mPadAdapter.getDatas();
            // Does nothing when there is no adapter or the shared index is outside the list.
            if (list != null && mCurrentPostison < list.size()) {
                DeviceBean.PadListBean bean = list.get(mCurrentPostison);
                if (bean != null) {
                    PayJumpManager.jumpShopRenew(getActivity(),bean.getPadCode());
                }
            }
        }
    }

    //展示隐藏下方设备信息
    public void toogle(){
        if(!isfastClick()){
            return;
        }
        // A click moves from item 1 or 2 to item 0. It is ignored at item 0 and while deviceLayout
        // is GONE.
        int itemPostion = verticalPagerLayout.getLastSelectedItemIndex();

        if(itemPostion == 0){
            return;
        }
        //广告页面 如果设备列表正在加载 此时 不接受点击事件
        if(deviceLayout.getVisibility()==View.GONE){
            return;
        }
        if(itemPostion == 0){
            if(adsABannerAadapter.getDatas().size()>0){
                verticalPagerLayout.scrollToItem(1, true);
            }else{
                verticalPagerLayout.scrollToItem(2, true);
            }
        }else{
            verticalPagerLayout.scrollToItem(0, true);
        }

    }


    //距上次点击是否已达到最小间隔
    public boolean isfastClick() {
        long time = System.currentTimeMillis();
        boolean checkState = time - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return checkState;
    }

    /**
     * Returns null when there is no adapter or the shared index is outside the list.
     */
    public DeviceBean.PadListBean getCurrentPad() {
        if (mPadAdapter != null) {
            List<DeviceBean.PadListBean> list = mPadAdapter.getDatas();
            if (list != null && mCurrentPostison < list.size()) {
                DeviceBean.PadListBean bean = list.get(mCurrentPostison);
                return bean;
            }
        }
        return null;
    }

    @Override
    public void decodScrrenResult(String padCode, Bitmap bitmap) {

        // The loop skips the last item, which message 17 makes the add card. An empty pad code
        // sets -2, and a later match overrides it. For [A, "", B, add], a result for B gives 2 and
        // is posted. A result for an unknown code gives -2 and is dropped, or 0 and is posted when
        // no code is empty. setScreen then matches by code either way.
        int screenPostion = 0;
        List<DeviceBean.PadListBean> beans = mPadAdapter.getDatas();
        for (int i =0;i<beans.size()-1;i++) {
            DeviceBean.PadListBean bean = beans.get(i);
            String currentPadCode = bean.getPadCode();
            if (StringUtil.isEmpty(currentPadCode)) {
                screenPostion = -2;
            } else if (currentPadCode.equals(padCode)) {
                screenPostion = i;
                break;
            }
        }
        if (screenPostion >= 0) {
           // Posting through mHanlder moves the adapter update onto the handler's looper.
           Message message = new Message();
           message.what = SCREEN_BITMAP_SUCCESS;
           message.arg1 = screenPostion;
           BitmapBean bitmapBean = new BitmapBean();
           bitmapBean.setBitmap(bitmap);
           bitmapBean.setPadCode(padCode);
           message.obj = bitmapBean;
           mHanlder.sendMessage(message);
       }

    }

    /**
     * Empties the banner list before each request, so stale ads are not shown while it runs.
     * Results arrive through the bannerAds methods below.
     */
    public void getBannerAdsData() {
        if(bannerAdsPresenter ==null){
            bannerAdsPresenter = new BannerAdsPresenterImpl(this);
        }
        //重新请求界面方面 清空之前的数据
        adsABannerAadapter.deleteAllData();
        bannerAdsPresenter.getBannerAdsData();
    }

    @Override
    public void bannerAdsDataSuccess(JSONObject jsonObject) {
        // The fastjson object is turned back into text and parsed with Gson into BannerAdsBean.
        BannerAdsBean notificationBean = GsonUtil.gson().fromJson(jsonObject.toString(), BannerAdsBean.class);
        if (notificationBean == null) {
            return;
        }
        List<BannerAdsBean.ResultInfoBean> beans =notificationBean.getResultInfo();
        // A missing or empty result hides the ad area and leaves the pager where it is.
        if(beans==null||beans.size()<=0){
            mBannerLayout.setVisibility(View.GONE);
            return;
        }
        mBannerLayout.setVisibility(View.VISIBLE);
        adsABannerAadapter.deleteAllData();
        adsABannerAadapter.addData(beans);
        //显示当前广播视图
        setDefaultPage();
    }

    /**
     * After 300 ms, moves to pager item 1 when there are banners, otherwise to item 2, and reports
     * status 1 to the listener.
     */
    public void setDefaultPage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(adsABannerAadapter.getDatas().size()>0){
                    LoggUtils.i("page_log","默认第2");
                    verticalPagerLayout.scrollToItem(1, true);
                }else{
                    LoggUtils.i("page_log","默认第3");
                    verticalPagerLayout.scrollToItem(2, true);
                }
                if (padChangeListener != null) {
                    padChangeListener.onCurrentStatus(1);
                }
            }
        }, 300);

    }

    @Override
    public void bannerAdsDataFail(int stateCode, String text) {
        mBannerLayout.setVisibility(View.GONE);

    }

    @Override
    public void bannerAdsDataError(JSONObject jsonObject) {
        mBannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Checks the bounds so a click on an item removed by a reload is ignored.
        if (postion < adsABannerAadapter.getDatas().size()) {
            BannerAdsBean.ResultInfoBean bean = (BannerAdsBean.ResultInfoBean) adsABannerAadapter.getDatas().get(postion);
            BannerAdsHelper.handle(getActivity(),this, bean, this);
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the selected card counts down. Other cards keep their stored remaining time.
        if (mCurrentPostison >= mPadAdapter.getDatas().size()) {
            return;
        }
        DeviceBean.PadListBean bean = mPadAdapter.getDatas().get(mCurrentPostison);
        if (!StringUtil.isEmpty(bean.getLeftTimeInMilliSecond())) {
            // The remaining time is a decimal string in milliseconds, and a non-numeric value
            // makes parseLong throw. Each tick takes off 1000 and stops at 0, for example "1500"
            // to "500" to "0", then it stays "0".
            long l = Long.parseLong(bean.getLeftTimeInMilliSecond());
            if (l >= 1000) {
                l -= 1000;
            } else {
                l = 0;
            }

            if (l >= 0) {
                bean.setLeftTimeInMilliSecond(String.valueOf(l));
                mPadAdapter.padDataRefreshByTime(bean);
            }

        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        //Activity attach调用
        super.onAttach(context);
    }


    /**
     * Stops all three timers, unregisters from both managers and frees the RichText cache. The
     * static reference is cleared only if it still points here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggUtils.i("退出了MainFragmentIII");
        DeviceTimer.stop();
        GlobalTimerManager.getInstance().stop();
        DeviceTimerManager.getInstance().stop();
        GlobalTimerManager.getInstance().removeObservable(this);
        DeviceTimerManager.getInstance().removeObservable(this);
        RichText.recycle();
        if (padFragment == this) {
            padFragment = null;
        }
    }

    @Override
    public void onGlobalonTick(long millisUntilFinished) {
        // Reloads only when isRefresh finds enough time has passed since the last saved refresh.
        if (isRefresh()) {
            LoggUtils.i("refresh_pad_log","定时刷新设备列表");
            refresh();
        }
    }


    public void saveRefreshLastTime(){
        //只有刷新再设置
        long time = System.currentTimeMillis();
        // Stores the time of the last refresh, read by isRefresh. refresh calls this before each
        // load.
        SpCache.getInstance(BriviTor.getInstance()).put("last_refresh_time",time);
    }

    /**
     * True when more than GlobalTimerManager.DEFAULT_SUM milliseconds have passed since the saved
     * time. With no saved time, the default is now, so the difference is 0 and the result is
     * false.
     */
    public boolean isRefresh() {
        long time = System.currentTimeMillis();
        long timeLast = SpCache.getInstance(BriviTor.getInstance()).get("last_refresh_time", time);
        long sub = time - timeLast;
        if (sub > GlobalTimerManager.DEFAULT_SUM) {
            return true;
        }
        return false;
    }


    public void startDeviceTimer(int size) {
        //开始刷新  设备时长定时器
        if (size > 1 && getUserVisibleHint()) {
            GlobalTimerManager.getInstance().start();
            GlobalTimerManager.getInstance().addObservable(this);
            DeviceTimerManager.getInstance().startTimer();
            DeviceTimerManager.getInstance().addObservable(this);
        } else {
            DeviceTimerManager.getInstance().removeObservable(this);
            DeviceTimerManager.getInstance().stop();
            GlobalTimerManager.getInstance().stop();
            GlobalTimerManager.getInstance().removeObservable(this);
        }
    }

    @Override
    public void onCrashGrantSuccess() {
        //崩溃权限授予回调 刷新列表
        refresh();
    }

    @Override
    public void onCrashGrantFail() {
    }

    public void setListener(OnPadChangeListener listener) {
        this.padChangeListener = listener;
    }

    /**
     * More than five cards shows text as position+1 over count, for example index 2 of 8 gives
     * "3/8". Five or fewer shows dots with that index selected. Hiding hides both.
     */
    public void setPadIndicator(boolean isShow, int num, int position) {
        if (indicatorView == null) {
            return;
        }
        if (isShow) {
            if (num > 5) {
                indicatorView.setVisibility(View.GONE);
                mPadNumTv.setVisibility(View.VISIBLE);
                mPadNumTv.setText((position + 1) + "/" + num);
            } else {
                mPadNumTv.setVisibility(View.GONE);
                indicatorView.setVisibility(View.VISIBLE);
                indicatorView.setIndicatorCount(num);
                //设置定位
                indicatorView.setIndicatorIndex(position);
            }
        } else {
            indicatorView.setVisibility(View.GONE);
            mPadNumTv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        LoggUtils.i("设备列表");
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the fragment comes back if it is visible and its view exists. Message 17
        // then restarts the timers that onPause stopped.
        if(getUserVisibleHint() &&isViewCreatedMVP()){
           //当前Fragment是可见的--
           refresh();
        }
    }

    /**
     * While hidden nothing runs, not even the timestamp save. The timestamp is saved first, so the
     * global tick does not start a second reload. The timers stop here and are restarted only by
     * message 17. The panel is hidden so toogle ignores clicks while loading.
     */
    public void refresh() {
        LoggUtils.i("创建：开始刷新设备列表:"+this);
        // 当当前界面被隐藏的时候不做任何刷新
        if(!(getUserVisibleHint())){
            return;
        }
        saveRefreshLastTime();
        GlobalTimerManager.getInstance().stop();
        DeviceTimerManager.getInstance().stop();
        if (padChangeListener != null) {
            padChangeListener.onCurrentStatus(1);
        }
        DeviceTimer.stop();
        if (deviceLayout != null) {
            deviceLayout.setVisibility(View.GONE);
        }
        getPadListData();
        try{
            BrivitorAnalyticsManager.logEvent(getActivity(), "cloud_phone", "manage", "refresh", this.getClass().getSimpleName());
        }catch (Exception e){

        }
    }

    public void getPadListData() {
        if (mPadAdapter == null) {
            return;
        }
        // Resets the shared index and shows one type 3 placeholder card, which is also passed to
        // the listener, until the handler gets 17 or 34.
        mCurrentPostison = 0;
        DeviceTimer.stop();
        if (mPadAdapter != null) {
            mPadAdapter.deleteAllData();
        }
        setPadIndicator(false, 0, 0);
        if(padFragmentPresenter ==null){
            padFragmentPresenter = new PadPresenterIIImpl(this);
        }

        padFragmentPresenter.setListener(this);
        DeviceBean.PadListBean padListBean = new DeviceBean.PadListBean();
        padListBean.setType(3);
        if (padChangeListener != null) {
            padChangeListener.onPadChange(padListBean);
        }
        if (mPadAdapter != null) {
            mPadAdapter.deleteAllData();
            mPadAdapter.addData(padListBean);
        }
        padFragmentPresenter.setListener(this);
        // mHanlder is passed so the result comes back as message 17 or 34.
        padFragmentPresenter.getPads(1, 0, mHanlder);
    
    }

    @Override
    public void onError(int stateCode, String msg) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onGlobalFinish() {

    }

    @Override
    public void startLoad() {
    }

    @Override
    public void endLoad() {
    }

    @Override
    public void onRequestFail(int requestType, String stateCode) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoggUtils.i("创建的PadFragment2 onActivityCreated:"+this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggUtils.i("特么的执行了 啊");
        setDataLoaded(false);
        DeviceTimer.stop();
        GlobalTimerManager.getInstance().stop();
        DeviceTimerManager.getInstance().stop();
    }

    /**
     * Unlike toogle, this has no debounce and no check on deviceLayout. From item 0 it goes to 1
     * when there are banners, otherwise to 2. From item 1 or 2 it goes to 0.
     */
    public void toggleForPre() {
        if (verticalPagerLayout != null) {
            int position = verticalPagerLayout.getLastSelectedItemIndex();
            LoggUtils.i(TAG, "当前位置："+position);
            if(position ==0){
                if(adsABannerAadapter !=null){
                    if(adsABannerAadapter.getDatas().size()>0){
                        verticalPagerLayout.scrollToItem(1, true);
                    }else{
                        verticalPagerLayout.scrollToItem(2, true);
                    }
                }else{
                    verticalPagerLayout.scrollToItem(2, true);
                }
            }else if(position ==1||position ==2){
                verticalPagerLayout.scrollToItem(0, true);
            }

        }
    }

    //设置蓝宝石兑换入口是否可用
    public void handleSapphire(boolean isShow) {
        if(deviceLayout==null){
            return;
        }
        ViewGroup deviceSappirLayout = (ViewGroup) deviceLayout.findViewById(R.id.rl_exchange_sapphire);
        if (isShow) {
            deviceSappirLayout.setClickable(true);
            deviceSappirLayout.setAlpha(1f);
        } else {
            deviceSappirLayout.setClickable(false);
            deviceSappirLayout.setAlpha(0.3f);
        }
    }


    @Override
    public void postExpirePadSuccess() {
        // After "later" is posted on the expiry prompt, the list reloads so the card shows its new
        // state.
        refresh();
    }

    @Override
    public void postExpirePadError(JSONObject jsonObject) {
        // Shows the server's resultMsg. Any exception while reading or showing it is caught and
        // ignored, so no toast appears.
        try{
            String msg = jsonObject.getString("resultMsg");
            Toast.makeText(getContext(),msg,Toast.LENGTH_LONG).show();
        }catch (Exception e){

        }

    }

    @Override
    public void postExpirePadFail(int stateCode, String text) {
        Toast.makeText(getContext(),text,Toast.LENGTH_LONG).show();
    }


}
