/*
 * Shows the user's cloud devices as a horizontally snapping card list, inside a vertical pager
 * whose three items are an operation bar (0), an ads banner (1) and the device list (2).
 * loadDataMVP first fills the list from the local database and then calls refresh, which asks the
 * presenter for pads and gets results back as messages on mHanlder. Message 17 merges old and new
 * data on a worker thread and posts 51, which rebuilds the adapter; message 34 handles failure. A
 * screen timer drives screenshots of the current pad, whose bitmaps come back through
 * decodScrrenResult and the same handler. The static mCurrentPostison, padFragment and
 * lastClickTime are shared state, and initView must run before any adapter-based method because it
 * creates the adapters, helpers and view references.
 */
package com.brivitor.device.fragment;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.SnapHelper;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.widget.verticalpagerlayout.OnItemScrollListener;
import com.android.basecomp.widget.verticalpagerlayout.VerticalPagerLayout;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.timer.TimerListenerInterface;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.AdsABannerAadapter;
import com.brivitor.device.adapter.PadAdapterII;
import com.brivitor.device.adapter.PadParentAdapter;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.bean.BitmapBean;
import com.brivitor.device.helper.DeviceJumpPlayHelper;
import com.brivitor.device.helper.DevicePostionHelper;
import com.brivitor.device.helper.DeviceSlideHelper;
import com.brivitor.device.helper.PadDataCompareHelper;
import com.brivitor.device.listener.CrashGrantResultListener;
import com.brivitor.device.listener.OnPadChangeListener;
import com.brivitor.device.notification.BannerAdsHelper;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.operation.DeviceManager;
import com.brivitor.device.operation.DeviceOperationListener;
import com.brivitor.device.operation.DeviceOperationStatusHelper;
import com.brivitor.device.presenter.BannerAdsPresenter;
import com.brivitor.device.presenter.imp.BannerAdsPresenterImpl;
import com.brivitor.device.presenter.imp.PadDataPresenterImp;
import com.brivitor.device.presenter.imp.PadExpirePresenterImpl;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.device.timer.DeviceTimer;
import com.brivitor.device.timer.PadDateTimerManager;
import com.brivitor.device.timer.interfact.DeviceTimerListenerInterface;
import com.brivitor.device.view.BannerAdsView;
import com.brivitor.device.view.PadDataView;
import com.brivitor.device.view.PadExpireView;
import com.brivitor.device.widget.InnerRecyclerView;
import com.brivitor.device.widget.RecyclerViewNoBugLinearLayoutManager;
import com.brivitor.device.widget.XIndicator;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.helper.DeviceScreenHelper;
import com.brivitor.deviceapi.listener.OnPadWithScreenListener;
import com.brivitor.deviceapi.listener.PadDataListener;
import com.brivitor.pay.manager.PayJumpManager;
import com.zzhoujay.richtext.RichText;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the listener for the presenters, adapters, slide helper, screen helper, device manager
 * and timers, so all their callbacks land on this one object; several of the interface methods
 * near the end have empty bodies.
 */
public class PadFragmentII extends PadParentFragment implements PadDataView, DeviceSlideHelper.DeviceSideListener, DeviceScreenHelper.PadScreenListener,
        DeviceOperationListener, BannerAdsView, OnItemClickListener, TimerListenerInterface, CrashGrantResultListener, PadAdapterII.PadListener,
        PadExpireView, NotificationListener, PadParentAdapter.PadListener, DeviceTimerListenerInterface, PadDataListener {
    private String TAG = "PadFragment_log";

    /**
     * Debounce window in milliseconds used by isfastClick, which returns true only when at least
     * 700 ms have passed since its previous call.
     */
    private static final int MIN_CLICK_DELAY_TIME = 700;//防止双击按钮点击间隔
    /**
     * Receives onPadChange whenever the current pad changes, and onCurrentStatus with 0 when the
     * operation bar is the selected pager item and 1 otherwise.
     */
    OnPadChangeListener mListener;
    /**
     * Operation bar for the current pad. refresh hides it,
     * DeviceOperationStatusHelper.toggleStatus updates it, and toogle does nothing while it is
     * GONE.
     */
    ViewGroup mPadOerationLayout;
    /**
     * Created and bound in findAgainView; setPadBean tells it which pad the operation bar acts on.
     */
    DeviceManager mDeviceManager;
    private InnerRecyclerView adsRecy;

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Lazily filled caches of each tracking method's BuriedTrace annotation, so reflection runs
     * only on a method's first report.
     */
    private static Annotation padRebootAnnotation;
    private static Annotation padResetAnnotation;
    private static Annotation toPlayAnnotation;
    private static Annotation expireTipAnnotation;
    private static Annotation renewalAnnotation;
    private static Annotation padReplaceSuccessAnnotation;
    private static Annotation padReplaceClickAnnotation;

    /**
     * 埋点
     */
    @BuriedTrace(action = "click", category = "cloud_phone", label = "reboot", scrren = "PhoneList")
    public void padRebootBuired() {
        // Builds a join point from the static part prepared in initJoinPoints, then hands it and
        // the method's annotation to the aspect singleton for reporting.
        try {
            JoinPoint joinPoint = Factory.makeJP(padRebootJoinPoint, this, this);
            BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
            Annotation annotation = padRebootAnnotation;
            // The annotation is read by reflection the first time and kept in the static field, so
            // later calls skip getDeclaredMethod.
            if (annotation == null) {
                annotation = PadFragmentII.class.getDeclaredMethod("padRebootBuired").getAnnotation(BuriedTrace.class);
                padRebootAnnotation = annotation;
            }
            aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, including the checked NoSuchMethodException from reflection, is
            // rethrown unchanged without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 埋点
     */
    @BuriedTrace(action = "click", category = "cloud_phone", label = "reset", scrren = "PhoneList")
    public void padResetBuired() {
        try {
            JoinPoint joinPoint = Factory.makeJP(padResetJoinPoint, this, this);
            BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
            Annotation annotation = padResetAnnotation;
            if (annotation == null) {
                annotation = PadFragmentII.class.getDeclaredMethod("padResetBuired").getAnnotation(BuriedTrace.class);
                padResetAnnotation = annotation;
            }
            aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        initJoinPoints();
    }

    /**
     * These static fields have no initializers, so the values assigned by the static block above
     * are not overwritten when their declarations are reached during class initialization.
     */
    private static JoinPoint.StaticPart padRebootJoinPoint;
    private static JoinPoint.StaticPart padResetJoinPoint;
    private static JoinPoint.StaticPart toPlayJoinPoint;
    private static JoinPoint.StaticPart expireTipJoinPoint;
    private static JoinPoint.StaticPart renewalJoinPoint;
    private static JoinPoint.StaticPart padReplaceSuccessJoinPoint;
    private static JoinPoint.StaticPart padReplaceClickJoinPoint;
    /**
     * 初始化埋点方法对应的切点
     */
    private static void initJoinPoints() {
        // The factory's makeMethodSig arguments are, in order: modifiers ("1" is the public
        // modifier value), method name, declaring type, parameter types, parameter names,
        // exception types and return type.
        Factory factory = new Factory("PadFragmentII.java", PadFragmentII.class);
        padRebootJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "padRebootBuired", "com.brivitor.device.fragment.PadFragmentII", "", "", "", "void"), 882);
        padResetJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "padResetBuired", "com.brivitor.device.fragment.PadFragmentII", "", "", "", "void"), 890);
        // Unlike the others, this signature lists one PadEntity parameter named playPadBean,
        // matching toPlay, whose join point also carries the entity as its argument.
        toPlayJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "toPlay", "com.brivitor.device.fragment.PadFragmentII", "com.brivitor.databaseapi.pad.entity.PadEntity", "playPadBean", "", "void"), 983);
        expireTipJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "expireTipBuired", "com.brivitor.device.fragment.PadFragmentII", "", "", "", "void"), 1175);
        renewalJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "renewalBuired", "com.brivitor.device.fragment.PadFragmentII", "", "", "", "void"), 1183);
        padReplaceSuccessJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "padReplaceSuccessBuired", "com.brivitor.device.fragment.PadFragmentII", "", "", "", "void"), 1191);
        padReplaceClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "padReplaceClickBuired", "com.brivitor.device.fragment.PadFragmentII", "", "", "", "void"), 1203);
    }
    /**
     * Index of the shown pad in the adapter's data. It is static, so every instance shares it, and
     * every reader checks it against the current data size before using it.
     */
    public static int mCurrentPostison;
    /**
     * what-code for a decoded screenshot message; the handler also uses the literal codes 17
     * (fresh pad list), 51 (merged list ready) and 34 (list request failed).
     */
    public static final int SCREEN_BITMAP_SUCCESS = 1;
    public static final int PLAY_FINISH = 2080 + 1;
    /**
     * Set to the instance in findAgainView and cleared in onDestroy only while it still points at
     * the destroyed instance, so a newer instance's reference survives.
     */
    public static PadFragmentII padFragment;


    private PadEntity mCurrentPadBean;
    private String mCurrentPadGroup;

    private ViewGroup mContentView;
    private RecyclerView mPadRv;

    private PadAdapterII mPadAdapter;
    private SnapHelper snapHelper;
    private RecyclerViewNoBugLinearLayoutManager mPadlayoutManager;
    /**
     * Backing list handed to PadAdapterII when the adapter is built.
     */
    private List<PadEntity> mPadBeans = new ArrayList<>();
    DeviceScreenHelper mScreenHelper;
    DeviceJumpPlayHelper playHelper;
    private BannerAdsPresenter bannerAdsPresenter;
    private AdsABannerAadapter adsABannerAadapter;
    private VerticalPagerLayout verticalPagerLayout;

    private ViewGroup mPadPagerLayout;//设备列表
    private ViewGroup mBannerLayout;//广告区
    @InjectPresenter
    public PadExpirePresenterImpl padExpirePresenter;

    /**
     * Builds the horizontal pad list: layout manager, adapter with per-type layouts, click
     * listeners, snapping and slide detection. mPadRv must already be found, so findAgainView
     * calls this after its findViewById calls.
     */
    public void setAdapterRec() {
        mPadlayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);

        mPadAdapter = new PadAdapterII(getLifecycleActivity(), getContext(), mPadBeans, R.layout.device_item_pad, new MultiTypeSupport<PadEntity>() {
            @Override
            public int getLayoutId(PadEntity item, int viewType) {

                // Item types map to layouts: 3 is the refresh placeholder, 4 the trailing add
                // tile, 2 the network-error card and 1 a real device; any other value falls back
                // to the add tile layout.
                int type = item.getType();
                if (type == 3) {
                    //刷新
                    return R.layout.device_item_pad_refresh;
                } else if (type == 4) {
                    //底部+号
                    return R.layout.device_item_add_pad;
                } else if (type == 2) {
                    //网络错误
                    return R.layout.device_pa_net_work_error;
                } else if (type == 1) {
                    //有设备
                    return R.layout.device_item_pad;
                } else {
                    return R.layout.device_item_add_pad;
                }
            }
        });
        mPadAdapter.setOnNewFreeListener(new PadAdapterII.OnNewFreeListener() {
            @Override
            public void onApplyFreePad() {
                // Applying for a free pad opens the purchase flow with the category string "2";
                // tapping the add tile opens the shop instead.
                PayJumpManager.jumpBuyClassisy(getLifecycleActivity(), "2");
            }

            @Override
            public void onAddPadOnClick(int position, PadEntity item) {
                PayJumpManager.jumpShopBuy(getLifecycleActivity());
            }
        });
        mPadAdapter.setPadListener(this);
        mPadAdapter.setRecyclerView(mPadRv);
        mPadRv.setLayoutManager(mPadlayoutManager);
        ((SimpleItemAnimator) mPadRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mPadRv.setAdapter(mPadAdapter);
        // The helper is created once and reused across calls to this method.
        if (snapHelper == null) {
            snapHelper = new LinearSnapHelper();
        }
        // Detaching first clears the helper's link to any previous view; attaching a SnapHelper to
        // a RecyclerView that already has a fling listener throws IllegalStateException.
        snapHelper.attachToRecyclerView(null);
        snapHelper.attachToRecyclerView(mPadRv);
        // DeviceSlideHelper reports the settled position back through onPadSlidePostion.
        DeviceSlideHelper.setPadSliderListener(mPadRv, this);//设置滑动监听器
    }

    /**
     * Built without a Looper, so it uses the looper of the thread that constructs the fragment;
     * messages posted from worker threads (handOnPadsThread, decodScrrenResult) are then processed
     * on that thread.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCREEN_BITMAP_SUCCESS://图片
                    LoggerDebug.i(TAG, "接受到截图");
                    int postion = msg.arg1;
                    BitmapBean obj = (BitmapBean) msg.obj;

                    // Stops when the shared index is past the end, for example after the list
                    // shrank to the single add tile while a screenshot was still in flight.
                    if (mCurrentPostison >= mPadAdapter.getDatas().size()) {
                        return;
                    }

                    BitmapBean setBean = (BitmapBean) msg.obj;
                    // The bitmap is applied by pad code, so it goes to whichever item carries that
                    // code at the moment the message is handled.
                    if (setBean != null) {
                        mPadAdapter.setScreen(setBean.getPadCode(), setBean.getBitmap());
                    }
                    break;
                // Fresh list from the presenter; merging with the current items happens off the
                // handler thread in handOnPadsThread, which answers with message 51.
                case 17:
                    List<PadEntity> padEntityLocal1 = (List<PadEntity>) msg.obj;
                    LoggerDebug.i(TAG, "获取到的设备列表1：" + padEntityLocal1.size());
                    handOnPadsThread(padEntityLocal1);
                    break;

                // Merged list ready; onloadPadToAdapter replaces the adapter content with it.
                case 51:

                    List<PadEntity> padEntityLocal = (List<PadEntity>) msg.obj;
                    LoggerDebug.i(TAG, "获取到的设备列表2：" + padEntityLocal.size());
                    onloadPadToAdapter(padEntityLocal);
                    break;

                case 34:
                    LoggerDebug.i(TAG, "设备列表获取失败");
                    /**
                     * 获取设备失败，如果以前有数据了，就不展示了，弹出失败提示。都没有的情况下，退成失败的情况
                     */
                    if (mPadAdapter.getDatas().size() > 1) {
                        longToast(getResources().getString(R.string.net_work_error));

                    } else {
                        PadEntity padEntity = new PadEntity();
                        padEntity.setType(2);
                        // The "_" code marks a placeholder entity, the same marker getPadListData
                        // gives the refresh card.
                        padEntity.setPadCode("_");
                        mPadAdapter.deleteAllData();//删除所有
                        mPadAdapter.addData(padEntity);//加入网络错误布局
                        mDeviceManager.setPadBean(padEntity);//设置当前的pad操作bean
                        getBannerAdsData();

                        DeviceOperationStatusHelper.getInstance().toggleStatus(padEntity, mPadOerationLayout);//刷新操作
                        setPadIndicator(false, 0, 0);

                        if (mListener != null) {
                            mListener.onPadChange(padEntity);//回调数据变化
                        }
                    }
                    break;

                // Periodic screenshot tick: only the pad at the shared index is captured, and
                // items with an empty pad code (such as the add tile) are skipped.
                case DeviceTimer.PAD_SCREEN_SINGLE:
                    //截取当前设备
                    if (mCurrentPostison >= mPadAdapter.getDatas().size()) {
                        return;
                    }
                    PadEntity currentPad = mPadAdapter.getDatas().get(mCurrentPostison);
                    String padCode = currentPad.getPadCode();
                    if (!StringUtil.isEmpty(padCode)) {
                        if (mScreenHelper != null) {
                            mScreenHelper.screen(currentPad, padCode, PadFragmentII.this);
                        }
                    }
                    break;
            }
        }
    };
    private XIndicator indicatorView;
    private TextView mPadNumTv;

    /**
     * Standard fragment factory; the two strings travel in the arguments bundle so they survive
     * recreation.
     */
    public static PadFragmentII newInstance(String param1, String param2) {
        PadFragmentII fragment = new PadFragmentII();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    /**
     * Guards initView so views, adapters and helpers are built only once per instance.
     */
    boolean isInit = false;

    @Override
    public int getLayoutID() {
        return R.layout.pad_page_fragment_layout;
    }

    @InjectPresenter
    public PadDataPresenterImp padFragmentPresenter;

    private boolean isLoadFirst = true;

    @Override
    public void setListener(OnPadChangeListener listener) {

        this.mListener = listener;
    }

    @Override
    public void getPads(int page, int pageSize) {
        // The presenter is always called with page 1, size 0 and false, whatever arguments came
        // in; its results arrive as messages on mHanlder.
        padFragmentPresenter.getPads(getContext(), 1, 0, mHanlder,false);

    }

    @Override
    public void getPads(String rowGroupId, int page, int pageSize) {
        // The group id is stored first, so the presenter call and later state agree on which group
        // is shown.
        setCurrentPadGroup(rowGroupId);
        padFragmentPresenter.getPads(getContext(), rowGroupId, 1, 0, mHanlder,false);
    }

    @Override
    public void onFragmentShow() {

        // Each time the fragment is shown, the list is cleared to the refresh placeholder and
        // reloaded.
        super.onFragmentShow();
        refresh(true);
    }

    public void findAgainView() {
        padFragment=this;
        verticalPagerLayout = mContentView.findViewById(R.id.pad_page_vertical_layout);
        // Index 2 is the device list item, so the pager opens on the list; toggleForPre and
        // setDefaultPage use the same indexes (0 operation bar, 1 ads, 2 list).
        verticalPagerLayout.setDefaultSelectedItem(2);
        verticalPagerLayout.setLogMoveEvents(true);
        verticalPagerLayout.setLogging(true);
        verticalPagerLayout.setCrossItemDragEnabled(false);
        verticalPagerLayout.setIsLastItemBottomSticky(false);
        adsRecy = mContentView.findViewById(R.id.rv_ad);
        indicatorView = mContentView.findViewById(R.id.indicator);
        mPadNumTv = mContentView.findViewById(R.id.tv_num);
        mPadOerationLayout = mContentView.findViewById(R.id.layout_pad_manager);
        mPadPagerLayout = mContentView.findViewById(R.id.pad_list_viewpage_layout);
        mPadRv = mContentView.findViewById(R.id.pad_list_rec);
        mBannerLayout = mContentView.findViewById(R.id.layout_ads);
        /**
         * 点击主布局区域，去滑动布局
         */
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
        // Both adapters are built after every findViewById above, because they need mPadRv and
        // adsRecy.
        setAdapterRec();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        setAdsBanner();

        verticalPagerLayout.addOnScrollListener(new OnItemScrollListener() {
            @Override
            public void onItemScrolled(View item, int position, float positionOffsetPx) {

            }

            @Override
            public void onItemSelected(View item, int position) {
                LoggerDebug.i(TAG, "操作栏啊啊啊啊啊");
                // Selection reports 0 to the listener when the selected item is the operation bar
                // (matched by view id) and 1 for any other item.
                if (item == null) {
                    return;
                }
                if (mPadOerationLayout != null) {
                    if (mPadOerationLayout.getId() == item.getId()) {
                        if (mListener != null) {
                            mListener.onCurrentStatus(0);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onCurrentStatus(1);
                        }
                    }
                }
            }
        });
        RichText.initCacheDir(getContext());
        // Created after the adapters, so handler paths that use mDeviceManager rely on
        // findAgainView having finished.
        mDeviceManager = new DeviceManager();
        mDeviceManager.bind(getContext(), getLifecycleActivity(), mPadOerationLayout, this);
        mScreenHelper = new DeviceScreenHelper();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initView() {

        // The content view is fetched and searched only on the first call; later calls just keep
        // isInit true.
        if (!isInit) {
            mContentView = (ViewGroup) getContentView();
            /**
             * 找各种控件布局
             */
            findAgainView();
        }
        isInit = true;
    }


    public void setCurrentPadGroup(String currentPadGroup) {
        mCurrentPadGroup = currentPadGroup;
    }

    @Override
    protected void loadDataMVP() {
        // Cache first: updateGlobalConfigRefresh only logs, then the local database load shows
        // stored pads and triggers a network refresh.
        updateGlobalConfigRefresh();
        onloadPadEntityLocalDatabase(true);
    }


    /**
     * 定位到某台机器
     *
     * @param padCode
     */
    @Override
    public void onPositionPad(String padCode) {

        if (mPadAdapter == null) {
            return;
        }
        List<PadEntity> datas = mPadAdapter.getDatas();
        int position = 0;
        if (datas != null && datas.size() > 0) {//判断是否有数据
            for (int i = 0; i < datas.size(); i++) {
                PadEntity padEntity = datas.get(i);
                if (!StringUtil.isEmpty(padCode)) {
                    if (padCode.equals(padEntity.getPadCode())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        LoggerDebug.i(TAG, "跳到了设备：" + (position));
        mCurrentPostison = position;
        setPadIndicator(true, mPadAdapter.getDatas().size(), mCurrentPostison);
        mPadRv.scrollToPosition(position);
        startScreen(position);
    }


    /**
     * Reads pads stored for the current user and data centre, together with their screenshots,
     * from the local database; isGetService decides whether a network refresh follows.
     */
    public void onloadPadEntityLocalDatabase(boolean isGetService) {
        PadDataManager.getInstance().getPadWithScreens(UserCacheManager.getInstance().getUserId(), IdcCacheManager.getInstance().getIdc(), new OnPadWithScreenListener() {
            @Override
            public void onPadWithScreenSuccess(List<PadWithScreenEntity> data) {
                ArrayList<PadEntity> padEntityArrayList = new ArrayList<>();
                // Fills padEntityArrayList from the stored rows, with their screenshots attached.
                PadDataCompareHelper.padScreenDataMerge(data, padEntityArrayList);
                if (data.size() > 0) {
                    onloadPadToAdapter(padEntityArrayList);
                    // With cached data on screen, refresh(false) keeps it visible while loading;
                    // with no cache, refresh(true) swaps in the refresh placeholder.
                    if (isGetService) {
                        refresh(false);//加载缓存后去刷新设备
                    }
                } else {
                    if (isGetService) {
                        refresh(true);
                    }
                }
            }

            @Override
            public void onPadWithScreenFail(int code, String padCode) {
                /**
                 * 如果没有缓存那么，直接去服务器获取数据
                 */
                if (isGetService) {
                    refresh(true);
                }
            }
        });
    }


    /**
     * Replaces the whole adapter content with the given list plus a trailing add tile, restores
     * the current position and updates the operation bar, listener, ads and indicator. A null list
     * becomes an empty one.
     */
    public void onloadPadToAdapter(List<PadEntity> padEntityLocal) {
        if (mPadAdapter != null) {

            LoggerDebug.i("设备列表 清除所有");
            mPadAdapter.deleteAllData();//删除所有
            if (padEntityLocal == null) {
                padEntityLocal = new ArrayList<>();
            }
            PadEntity itemDataBer = new PadEntity();
            itemDataBer.setType(4);

            // The add tile is appended only when the last item is not one already. Example: [A, B]
            // becomes [A, B, add tile], [A, add tile] stays as is, and an empty list becomes [add
            // tile].
            if (padEntityLocal.size() > 0) {
                int prePostion = padEntityLocal.size() - 1;
                PadEntity padEntity = padEntityLocal.get(prePostion);

                if (padEntity.getType() != 4) {
                    padEntityLocal.add(itemDataBer);
                }
            } else {
                if (padEntityLocal.size() <= 0) {
                    padEntityLocal.add(itemDataBer);
                }
            }
            // DevicePostionHelper picks the starting index from the new list; an index past the
            // end falls to the else branch, which shows the first item's status without scrolling.
            mCurrentPostison = DevicePostionHelper.computerPostion(getContext(), padEntityLocal);
            mPadAdapter.addData(padEntityLocal);

            if (mCurrentPostison < mPadAdapter.getDatas().size()) {//判断是否有指定位置
                mCurrentPadBean = mPadAdapter.getDatas().get(mCurrentPostison);//设置当前播放对象
                mPadRv.scrollToPosition(mCurrentPostison);//定位到某航位置
                startScreen(mCurrentPostison);//截取设备
                mDeviceManager.setPadBean(mCurrentPadBean);//设备指定的pad操作实体
                LoggerDebug.i(TAG, "显示操作1");
                DeviceOperationStatusHelper.getInstance().toggleStatus(mCurrentPadBean, mPadOerationLayout);//刷新操作
            } else {
                LoggerDebug.i(TAG, "显示操作2");
                if (mPadAdapter.getDatas().size() > 0) {
                    mCurrentPadBean = mPadAdapter.getDatas().get(0);
                    DeviceOperationStatusHelper.getInstance().toggleStatus(mCurrentPadBean, mPadOerationLayout);//刷新操作
                }

            }

            if (mListener != null) {
                mListener.onPadChange(mCurrentPadBean);//回调数据变化
            }

            getBannerAdsData();
            setPadIndicator(true, mPadAdapter.getDatas().size(), mCurrentPostison);
        }
        // Starts screenshots and the countdown only when startDeviceTimer finds more than one
        // item.
        startScreenSchedule();//去定时截图设备
        // With at most one item, the operation bar shows the status of the last (usually the add
        // tile); an empty list makes the index -1 and the exception is swallowed.
        if (mPadAdapter.getDatas().size() <= 1) {
            try {
                DeviceOperationStatusHelper.getInstance().toggleStatus(mPadAdapter.getDatas().get(mPadAdapter.getDatas().size() - 1), mPadOerationLayout);//刷新操作
            } catch (Throwable throwable) {
            }

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the screen timer that onPause stopped.
        startScreenSchedule();
    }


    /**
     * Item count includes the add tile, which startDeviceTimer's threshold takes into account.
     */
    public void startScreenSchedule() {
        if (mPadAdapter != null) {
            startDeviceTimer(mPadAdapter.getDatas().size());
        }
    }

    /**
     * Only writes a log line.
     */
    public void updateGlobalConfigRefresh() {
        LoggUtils.i("全局在刷新");
    }


    public PadAdapterII getPadAdapter() {
        return mPadAdapter;
    }

    /**
     * Resets the shared index to 0 and asks the presenter for pads. With isDelet true the list is
     * first cleared to a single type-3 refresh card with code "_", the indicator is hidden and the
     * listener is told about that placeholder.
     */
    public void getPadListData(boolean isDelet) {

        if (mPadAdapter != null) {
        } else {
            return;
        }
        mCurrentPostison = 0;
        if (!isDelet) {
            LoggerDebug.i(TAG, "设备列表 不删除数据1");
        } else {
            LoggerDebug.i(TAG, "设备列表 删除数据2");

            if (mPadAdapter != null) {
                mPadAdapter.deleteAllData();//删除所有
            }
            setPadIndicator(false, 0, 0);
            PadEntity padEntity = new PadEntity();
            padEntity.setType(3);//初始化刷新
            padEntity.setPadCode("_");//初始化刷新
            if (mListener != null) {
                mListener.onPadChange(padEntity);//回调数据变化
            }

            if (mPadAdapter != null) {
                mPadAdapter.addData(padEntity);//初始化列表
            }
        }

        // An empty group id loads all pads; otherwise only that group's pads are requested.
        if (StringUtil.isEmpty(getCurrentPadGroudId())) {
            getPads(1, 0);
        } else {
            getPads(getCurrentPadGroudId(), 1, 0);
        }
    }

    /**
     * 开启操作包括截取图片
     *
     * @param size
     */
    public void startDeviceTimer(int size) {
        int padCount = size;
        if (padCount > 1) {
            startScreenTimer();
            PadDateTimerManager.getInstance().addObservable(this);
        }
    }

    /**
     * Above 5 items a text counter replaces the dots, for example postion 2 of 8 shows "3/8"; from
     * 2 to 5 items dots are shown; exactly 1 item hides both. isVisiable false hides both
     * regardless of size.
     */
    public void setPadIndicator(boolean isVisiable, int datasSize, int postion) {
        if (indicatorView == null) {
            return;
        }

        if (isVisiable) {
            if (datasSize > 5) {
                indicatorView.setVisibility(View.GONE);
                mPadNumTv.setVisibility(View.VISIBLE);
                mPadNumTv.setText((postion + 1) + "/" + datasSize);
            } else {
                mPadNumTv.setVisibility(View.GONE);
                if (datasSize == 1) {
                    indicatorView.setVisibility(View.GONE);
                } else {
                    indicatorView.setVisibility(View.VISIBLE);
                }

                indicatorView.setIndicatorCount(datasSize);
                indicatorView.setIndicatorIndex(postion);
            }
        } else {
            indicatorView.setVisibility(View.GONE);
            mPadNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPadSlidePostion(int postion) {

        LoggUtils.i("滑动到的pad:" + postion);
        if (postion >= mPadAdapter.getDatas().size()) {
            return;
        }
        if (postion < 0) {
            return;
        }
        mCurrentPostison = postion;
        mCurrentPadBean = mPadAdapter.getDatas().get(mCurrentPostison);
        if (mListener != null) {
            mListener.onPadChange(mCurrentPadBean);
        }
        if (getContext() != null && mCurrentPadBean != null) {
            DevicePostionHelper.saveLastShowPad(getContext(), mCurrentPadBean.getPadCode());
        }
        if (mDeviceManager != null) {
            mDeviceManager.setPadBean(mPadAdapter.getDatas().get(postion));
            DeviceOperationStatusHelper.getInstance().toggleStatus(mCurrentPadBean, mPadOerationLayout);
        }
        startScreen(postion);
        setPadIndicator(true, mPadAdapter.getDatas().size(), mCurrentPostison);
    }

    /**
     * Requests one screenshot of the pad at position; the result comes back through
     * decodScrrenResult.
     */
    public void startScreen(int position) {
        if (position > mPadAdapter.getDatas().size() - 1) {
            return;
        }
        PadEntity padEntity = mPadAdapter.getDatas().get(position);
        if (padEntity == null) {
            return;
        }
        String padCode = padEntity.getPadCode();
        if (!StringUtil.isEmpty(padCode)) {
            if (mScreenHelper != null) {
                mScreenHelper.screen(padEntity, padCode, this);
            }
        }

    }


    /**
     * Passes 6 * 1000L = 6000 ms and mHanlder to DeviceTimer.
     */
    public 	void startScreenTimer() {
        DeviceTimer.startScreenTimer(6 * 1000L, mHanlder);
    }

    public void stopScreenTimer() {
        // Stops the shared DeviceTimer; refresh, onPause and onDestroy call this.
        DeviceTimer.stop();
    }

    @Override
    public void decodScrrenResult(String padCode, Bitmap bitmap) {
        //去处理截图
        List<PadEntity> datas = mPadAdapter.getDatas();
        int postion = 0;
        for (int i = 0; i < datas.size() - 1; i++) {
            PadEntity padEntity = datas.get(i);
            String cod = padEntity.getPadCode();
            if (StringUtil.isEmpty(cod)) {
                postion = -2;
            } else {
                if (cod.equals(padCode)) {
                    postion = i;
                    break;
                }
            }

        }
        if (postion >= 0) {
            BitmapBean bitmapBean = new BitmapBean();
            Message message = new Message();
            message.what = SCREEN_BITMAP_SUCCESS;
            message.arg1 = postion;
            bitmapBean.setBitmap(bitmap);
            bitmapBean.setPadCode(padCode);
            message.obj = bitmapBean;
            mHanlder.sendMessage(message);
        }


    }


    //初始化广告
    private List<BannerAdsBean.ResultInfoBean> notificationBeans = new ArrayList<>();

    /**
     * Builds the horizontal ads strip. Items whose type is "0" use the message layout, all others
     * the banner layout; PagerSnapHelper makes it snap one banner at a time.
     */
    public void setAdsBanner() {

        adsABannerAadapter = new AdsABannerAadapter(getLifecycleActivity(), getContext(), notificationBeans, R.layout.item_ads_banner_layout, new MultiTypeSupport<BannerAdsBean.ResultInfoBean>() {
            @Override
            public int getLayoutId(BannerAdsBean.ResultInfoBean item, int viewType) {
                if ("0".equals(item.getType())) {
                    return R.layout.item_ads_banner_message;
                } else {
                    return R.layout.item_ads_banner_layout;
                }
            }
        });
        adsABannerAadapter.setOnItemClickListener(this);
        adsRecy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adsRecy.setAdapter(adsABannerAadapter);

        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Clears any fling listener first, since attaching a SnapHelper to a RecyclerView that
        // already has one throws IllegalStateException.
        adsRecy.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(adsRecy);
    }

    /**
     * Creates the presenter on first use, clears old ads before each request, and gets the result
     * through bannerAdsDataSuccess or bannerAdsDataFail.
     */
    public void getBannerAdsData() {
        if (bannerAdsPresenter == null) {
            bannerAdsPresenter = new BannerAdsPresenterImpl(this);
        }
        adsABannerAadapter.deleteAllData();
        bannerAdsPresenter.getBannerAdsData(getContext());
    }

    @Override
    public void onOperationResult(int operation, int code, String msg) {

        switch (operation) {
            case 3:
                if (code == 0) {
                    /**
                     * 刷新设备列表
                     */
                    refresh(false);
                }

                /**
                 * 去刷新双列布局页面
                 */
                if (PadPreMuiltFragment.getMuiltFragment() != null) {
                    PadPreMuiltFragment.getMuiltFragment().refresh(false);
                }
                break;
            case 8:
                /**
                 * 获取全局配置
                 */
                updateGlobalConfigRefresh();
                /**
                 * 刷新设备列表
                 */
                refresh(false);

                /**
                 * 去刷新双列布局页面
                 */
                if (PadPreMuiltFragment.getMuiltFragment() != null) {
                    PadPreMuiltFragment.getMuiltFragment().refresh(false);
                }
                break;
        }
    }

    @Override
    public void bannerAdsDataSuccess(BannerAdsBean bannerAdsBean) {
        if (bannerAdsBean == null) {
            return;
        }
        List<BannerAdsBean.ResultInfoBean> list = bannerAdsBean.getResultInfo();
        if (list == null || list.size() <= 0) {
            mBannerLayout.setVisibility(View.GONE);
        } else {
            mBannerLayout.setVisibility(View.VISIBLE);
            adsABannerAadapter.deleteAllData();
            adsABannerAadapter.addData(list);
            setDefaultPage();
        }

    }

    @Override
    public void refresh(boolean isDelete) {
        refreshBuired();
        LoggUtils.i(TAG, "创建：开始刷新设备列表:" + this);
        if (mListener != null) {
            mListener.onCurrentStatus(1);
        }
        stopScreenTimer();

        if (mPadOerationLayout != null) {
            LoggUtils.i("DeviceOperationStatusHelper", "进行隐藏2");
            mPadOerationLayout.setVisibility(View.GONE);
        }

        getPadListData(isDelete);
    }

    /**
     * Plain handler on the constructing thread, used only for the delayed default-page scroll.
     */
    private Handler handler = new Handler();

    public void setDefaultPage() {
        // After 300 ms the pager moves to the ads item (1) when ads exist, otherwise to the device
        // list (2), and the listener gets status 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adsABannerAadapter.getDatas().size() > 0) {
                    LoggUtils.i("page_log", "默认第2");
                    verticalPagerLayout.scrollToItem(1, true);
                } else {
                    LoggUtils.i("page_log", "默认第3");
                    verticalPagerLayout.scrollToItem(2, true);
                }
                if (mListener != null) {
                    mListener.onCurrentStatus(1);
                }
            }
        }, 300);

    }

    @Override
    public void bannerAdsDataFail(int code, String msg) {
        mBannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {

        // Ignores positions past the current ads, then lets BannerAdsHelper act on the clicked
        // entry.
        if (position < adsABannerAadapter.getDatas().size()) {
            BannerAdsBean.ResultInfoBean resultInfoBean = adsABannerAadapter.getDatas().get(position);
            BannerAdsHelper.handle(getLifecycleActivity(), this, resultInfoBean, this);
        }

    }

    @BuriedTrace(action = "enter_click", category = "control", label = "", scrren = "AppMainScreen")
    public void toPlay(PadEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(toPlayJoinPoint, this, this, entity);
            try {
                if (isfastClick()) {
                    // The play helper is created on first use and reused afterwards.
                    if (playHelper == null) {
                        playHelper = new DeviceJumpPlayHelper();
                    }
                    playHelper.toPlay(getLifecycleActivity(),getContext(),entity);
                }
            } finally {
                BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
                Annotation annotation = toPlayAnnotation;
                if (annotation == null) {
                    annotation = PadFragmentII.class.getDeclaredMethod("toPlay", PadEntity.class).getAnnotation(BuriedTrace.class);
                    toPlayAnnotation = annotation;
                }
                aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    @Override
    public void onTick(long timeleft) {

        if (mCurrentPostison >= mPadAdapter.getDatas().size()) {
            return;
        }

        PadEntity padEntity = mPadAdapter.getDatas().get(mCurrentPostison);
        if (!StringUtil.isEmpty(padEntity.getLeftTimeInMilliSecond())) {
            long currentTime = Long.parseLong(padEntity.getLeftTimeInMilliSecond());
            currentTime = currentTime >= 1000 ? currentTime - 1000 : 0;
            if (currentTime >= 0) {
                padEntity.setLeftTimeInMilliSecond(currentTime + "");
                mPadAdapter.padDataRefreshByTime(padEntity);//去更新时间
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LoggUtils.i("特么的执行了 啊");
        setDataLoaded(false);
        stopScreenTimer();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggUtils.i("退出了MainFragmentIII");
        stopScreenTimer();
        PadDateTimerManager.getInstance().removeObservable(this);
        RichText.recycle();
        if (padFragment == this) {
            padFragment = null;
        }
    }

    @Override
    public void toggleForPre() {
        if (verticalPagerLayout != null) {
            /**
             * 当前选中的位置
             */
            int lastSelectedItemIndex = verticalPagerLayout.getLastSelectedItemIndex();
            LoggUtils.i(toggle_tag,"当前位置："+lastSelectedItemIndex);
            if (lastSelectedItemIndex == 0) {
                if (adsABannerAadapter != null) {
                    if (adsABannerAadapter.getDatas().size() > 0) {
                        LoggUtils.i(toggle_tag,"滑动到广告栏："+1+"   "+lastSelectedItemIndex);
                        verticalPagerLayout.scrollToItem(1, true);
                    } else {
                        LoggUtils.i(toggle_tag,"滑动到设备列表："+2+"   "+lastSelectedItemIndex);
                        verticalPagerLayout.scrollToItem(2, true);
                    }
                } else {
                    LoggUtils.i(toggle_tag,"滑动到设备列表："+2+"   "+lastSelectedItemIndex);
                    verticalPagerLayout.scrollToItem(2, true);
                }
            } else {
                if (lastSelectedItemIndex == 1 || lastSelectedItemIndex == 2) {
                    LoggUtils.i(toggle_tag,"滑动到操作栏："+0+"   "+lastSelectedItemIndex);
                    verticalPagerLayout.scrollToItem(0, true);
                }
            }
        }
    }
    private String toggle_tag="toggle_log";

    /**
     * Debounced through isfastClick. Nothing happens when the operation bar is already selected or
     * hidden; with index 1 or 2 and the bar visible, the pager scrolls to item 0.
     */
    public void toogle() {
        if (!isfastClick()) {
            return;
        }
        int lastSelectedItemIndex = verticalPagerLayout.getLastSelectedItemIndex();
        /**
         * 等于0代表停留在操作栏，不需要反应
         */
        if (lastSelectedItemIndex == 0) {
            return;
        }

        if (mPadOerationLayout.getVisibility() == View.GONE) {
            return;
        }
        if (lastSelectedItemIndex == 0) {
            if (adsABannerAadapter.getDatas().size() > 0) {
                verticalPagerLayout.scrollToItem(1, true);
            } else {
                verticalPagerLayout.scrollToItem(2, true);
            }
        } else {
            verticalPagerLayout.scrollToItem(0, true);
        }
    }

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call, and
     * always records the new time. Example: last call at 1000 ms, a call at 1500 gives false (500
     * < 700), a call at 1800 gives true. A false call also moves the mark, so taps every 500 ms
     * keep returning false.
     */
    public boolean isfastClick() {
        long time = System.currentTimeMillis();
        boolean isfigth = time - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return isfigth;
    }

    /**
     * Static, so toPlay and toogle share one debounce clock across all instances.
     */
    private static long lastClickTime = 0;

    @Override
    public void onRefresh() {
        LoggUtils.i("设备列表");
        refresh(true);
    }

    @Override
    public void onPadOnClick(int postion, PadEntity entity) {
        if (DeviceStatusManager.isNormal(entity)) {
            toPlay(entity);
        }
    }

    @Override
    public void onCrashGrantSuccess() {
        /**
         * 授权成功
         */
    }

    @Override
    public void onCrashGrantFail() {
        /***
         * 授权失败
         */
    }

    /**
     * 设备操作回调
     *
     * @param padCode
     * @param type
     */
    @Override
    public void onPadOperator(PadEntity padEntity, String padCode, int type) {

        switch (type) {
            case 2:
                padReplaceClickBuired();
                break;
            case 5:
                padReplaceSuccessBuired();
                refreshPreMuiltFragment();
                break;
            case 4:
                //去跳转到pad设备购买页面
                PayJumpManager.jumpShopBuy(getLifecycleActivity());
                break;
            case 1:
                //去跳转到续费界面
                LoggUtils.i("续费啊1");
                PayJumpManager.jumpShopRenew(getLifecycleActivity(), padCode, padEntity.getPadClassify(), padEntity.getRoomName());
                renewalBuired();
                break;

            case 3:
                padExpirePresenter.postExpire(getContext(), padCode);
                expireTipBuired();
                /**
                 * 去执行过期操作
                 */
                break;
            case 6:
                LoggerDebug.i(TAG, "维护公告：刷新");
                try {
                    refresh(false);
                } catch (Exception e) {
                }

                /**
                 * 去刷新列表
                 */
                refreshPreMuiltFragment();
                break;
        }
    }

    /**
     * PadPreMuiltFragment exposes its current instance statically; when one exists it is refreshed
     * without clearing its list.
     */
    public void refreshPreMuiltFragment() {
        /**
         * 去刷新双列布局页面
         */
        if (PadPreMuiltFragment.getMuiltFragment() != null) {
            PadPreMuiltFragment.getMuiltFragment().refresh(false);
        }
    }

    /**
     * 埋点
     */
    @BuriedTrace(action = "click", category = "cloud_phone", label = "reminder_renew", scrren = "PhoneList")
    public void expireTipBuired() {
        try {
            JoinPoint joinPoint = Factory.makeJP(expireTipJoinPoint, this, this);
            BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
            Annotation annotation = expireTipAnnotation;
            if (annotation == null) {
                annotation = PadFragmentII.class.getDeclaredMethod("expireTipBuired").getAnnotation(BuriedTrace.class);
                expireTipAnnotation = annotation;
            }
            aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 埋点
     */
    @BuriedTrace(action = "click", category = "cloud_phone", label = "renew", scrren = "PhoneList")
    public void renewalBuired() {
        try {
            JoinPoint joinPoint = Factory.makeJP(renewalJoinPoint, this, this);
            BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
            Annotation annotation = renewalAnnotation;
            if (annotation == null) {
                annotation = PadFragmentII.class.getDeclaredMethod("renewalBuired").getAnnotation(BuriedTrace.class);
                renewalAnnotation = annotation;
            }
            aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 埋点
     */
    @BuriedTrace(action = "error", category = "cloud_phone", label = "replace_success", scrren = "PhoneList")
    public void padReplaceSuccessBuired() {
        // Refreshes the list and logs any Exception instead of passing it on; the tracking report
        // in finally runs whether or not the refresh succeeded.
        try {
            JoinPoint joinPoint = Factory.makeJP(padReplaceSuccessJoinPoint, this, this);
            try {
                refresh(false);
            } catch (Exception e) {
                LoggUtils.i("refresh_log", "刷新报错了：" + e.toString());
            } finally {
                BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
                Annotation annotation = padReplaceSuccessAnnotation;
                if (annotation == null) {
                    annotation = PadFragmentII.class.getDeclaredMethod("padReplaceSuccessBuired").getAnnotation(BuriedTrace.class);
                    padReplaceSuccessAnnotation = annotation;
                }
                aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * 埋点
     */
    @BuriedTrace(action = "error", category = "cloud_phone", label = "replace_click", scrren = "PhoneList")
    public void padReplaceClickBuired() {
        // Same shape as padReplaceSuccessBuired, so a replace click also refreshes the list before
        // the report.
        try {
            JoinPoint joinPoint = Factory.makeJP(padReplaceClickJoinPoint, this, this);
            try {
                refresh(false);
            } catch (Exception e) {
                LoggUtils.i("refresh_log", "刷新报错了：" + e.toString());
            } finally {
                BuiredAspectJ aspectJ = BuiredAspectJ.aspectOf();
                Annotation annotation = padReplaceClickAnnotation;
                if (annotation == null) {
                    annotation = PadFragmentII.class.getDeclaredMethod("padReplaceClickBuired").getAnnotation(BuriedTrace.class);
                    padReplaceClickAnnotation = annotation;
                }
                aspectJ.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }


    @Override
    public void postExpirePadSuccess() {
        //过期成功后去刷新
        refresh(false);
        refreshPreMuiltFragment();
    }

    @Override
    public void postExpirePadFail(int error, String msg) {
        // Shows the server's failure message as a long toast.
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public PadEntity getCurrentPad() {
        if (mPadAdapter != null) {
            List<PadEntity> datas = mPadAdapter.getDatas();
            if (datas != null && mCurrentPostison < datas.size()) {
                return datas.get(mCurrentPostison);
            }
        }
        return null;
    }

    @Override
    public void toRenewal() {
        if (mPadAdapter != null) {
            List<PadEntity> datas = mPadAdapter.getDatas();
            if (datas != null && mCurrentPostison < datas.size()) {
                PadEntity padEntity = datas.get(mCurrentPostison);
                if (padEntity != null && !StringUtil.isEmpty(padEntity.getPadCode())) {
                    PayJumpManager.jumpShopRenew(getLifecycleActivity(), padEntity.getPadCode(), padEntity.getPadClassify(), padEntity.getRoomName());
                }
            }
        }
    }

    @Override
    public void onNoticationResult(String padCode, int msgType) {
        if (msgType == 17) {
            refresh(false);
        }
    }

    public void onBack() {
        // Removes the fragment registered under the tag "padfragment" from this fragment's
        // manager.
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag("padfragment");
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }


    /**
     * Copies the adapter data on the calling thread, so the worker never reads the live adapter
     * list. The worker drops the copy's last item (the add tile), merges old with new through
     * PadDataCompareHelper, and posts lsPadEntities as message 51 for onloadPadToAdapter, which
     * appends a fresh add tile.
     */
    public void handOnPadsThread(final List<PadEntity> lsPadEntities) {
        final List<PadEntity> oldDatas = new ArrayList<>(mPadAdapter.getDatas());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (oldDatas.size() > 0) {
                    List<PadEntity> datas = oldDatas;
                    int delePostion = datas.size() - 1;
                    try {
                        if (delePostion >= 0) {
                            oldDatas.remove(delePostion);
                        }
                    } catch (Throwable e) {
                    }

                }
                PadDataCompareHelper.newOldPadDataMerge(oldDatas, lsPadEntities, true);
                LoggerDebug.i(TAG, "已经合并了数据");
                Message message = new Message();
                message.what = 51;
                message.obj = lsPadEntities;
                mHanlder.sendMessage(message);
            }
        }).start();

    }

    @Override
    public void onPadDataSuccess(List<PadEntity> padEntityLocal) {

    }

    @Override
    public void onPadDataFail(int code, String padCode) {

    }

    @Override
    public void onPadDataChangeSuccess(List<PadEntity> padEntityLocal) {

    }

    @Override
    public void onPadDataChangeFali(int code, String msg) {
        // Turns a failed data change into message 34; the handler decides by the current list size
        // alone whether to toast or show the network-error card.
        Message message = mHanlder.obtainMessage();
        message.obj = msg;
        message.what = 34;
        message.arg1 = 1;
        mHanlder.sendMessage(message);
    }

    @Override
    public void onPenPadGroupByGroupId(PadGroupBean.GroupListBean bean) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onPadDataChangeReceiver(List<PadEntity> padEntityLocal1) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onError(int code, String msg) {
    }

    /**
     * 将受检异常原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
