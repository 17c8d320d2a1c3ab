/*
 * Presents a page where the user picks device options and a goods plan. It then builds the
 * PayRequestInfo for the order page, or starts a free-device application. In the buy flow,
 * getPadProperty leads to getPadPropertySuccess, which lays out option rows through setPadProperty
 * and calls getShop. getShopsSuccess then puts the goods list, a collapse row and warning rows
 * into one multi-type adapter. Option changes and auto-matching call checkNextAction, whose
 * message reaches handleMessage and starts an inventory check; the check's callbacks switch the
 * next button on or off. payRequestInfo, mCurrentMarkMap and mCurrentShopBean are mutable state
 * shared by these callbacks: goodsMergeCouponPayRequest copies the chosen goods into
 * payRequestInfo, and the coupon helper merges a best coupon before setFinalPrice redraws the
 * price.
 */
package com.brivitor.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.helper.PadLevelHelper;
import com.brivitor.basepay.helper.PriceHelper;
import com.brivitor.basepay.view.PayView;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.PadGradeAdapter;
import com.brivitor.mall.adapter.ShopAdapter;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.BestCouponResultBean;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.helper.GoodsItemPlanDataStructureHelper;
import com.brivitor.mall.helper.GoodsPlanBestCouponHelper;
import com.brivitor.mall.helper.GoodsPlanTransformationHelper;
import com.brivitor.mall.helper.PadPropertyAutoMatchByGamesHelper;
import com.brivitor.mall.helper.PadPropertyDataHandletHelper;
import com.brivitor.mall.listener.OnBestCouponResultListener;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.presenter.imp.ShopPresenterImp;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mall.view.ShopView;
import com.brivitor.mall.widget.GoodsFrameLayout;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under a router path. The fragment passes itself to the presenters it creates as their
 * shop and property view, and acts as the shop adapter listener. Many of the pay-view callbacks it
 * implements have empty bodies.
 */
@Route(path = "/mall_layer/pad_grade_vip")
public class GoodsPlanFragment extends BasePropertyFragment implements ShopView, PayView,
        PadPropertyView, ShopAdapter.OnShopListener, View.OnClickListener {

    /**
     * Bundle key for the serialized PayRequestInfo that initView reads back; both factory methods
     * set it.
     */
    private static final String ARG_REQUEST = "request_serializable";
    /**
     * Bundle key for the serialized classify data; only the two-argument factory sets it, so with
     * the other factory initView reads null here.
     */
    private static final String ARG_PAD_CLASSIFY = "pad_classify_serializable";
    /**
     * Message.what that checkNextAction posts and handleMessage accepts; handleMessage ignores any
     * other code.
     */
    private static final int PROPERTY_DATA_RECEVE_CODE = 0x11;
    private static final String TAG = "PadGradeVIPFragment_log";
    private TextView mNextTv;
    private PadGradeAdapter mPadGradeAdapter;
    private RecyclerView mRv;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private MultipleStateLayout mMultipleStateLayout;
    private TextView mRenewTimeTipTv;

    @InjectPresenter
    public ShopPresenterImp mShopPresenterImp;
    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;
    /**
     * The one request object the whole page fills in. Region code, goods classify id, goods
     * fields, options JSON and coupon data are written into it by different callbacks, and jumpPay
     * hands it to the order page. isBuy, getCouponId and goodsClassifyId tolerate null, while many
     * other methods dereference it directly.
     */
    public volatile PayRequestInfo payRequestInfo;
    /**
     * Read from the buy_type argument and passed unchanged as the last argument of every inventory
     * check.
     */
    public String mBuyType;
    private TextView mRenewPerMonthTv;
    private TextView mFinalPriceTv;
    /**
     * Classify data from the arguments; createGradeDesItem builds the grade description row from
     * it.
     */
    public PadClassifyBean.ResultInfo mPadProperty;
    /**
     * Last snapshot built by checkNextAction: the indices of property groups that need a check and
     * the selected value per options type. isPropertyNeedPass compares the two.
     */
    private PadPropertyAssistBean mCurrentPadPropertyAssistBean;
    /**
     * Maps each options type to its selected attribute value and is replaced on each
     * handleMessage. It becomes the inventory check body, the options JSON in the pay request and
     * the map handed to the free-device page.
     */
    private Map<String, String> mCurrentMarkMap = new HashMap<>();
    /**
     * Written by the inventory check callbacks; in the buy flow, onShopCheck enables the next
     * button only while this is true.
     */
    private boolean isCheckPass = false;
    /**
     * False until handleMessage sends the first inventory check, then true for the rest of the
     * fragment's life; each check is sent with the value it had before that call.
     */
    private boolean isCheckProcess = false;
    private DefaultNavigationBar mToolBar;
    private LinearLayoutManager linearLayoutManager;
    private PadGradeAdapter padGradeAdapter;
    private GoodsPlanTransformationHelper goodsPlanTransformationHelper = new GoodsPlanTransformationHelper();
    private GoodsPlanBestCouponHelper goodsPlanBestCouponHelper = new GoodsPlanBestCouponHelper();
    private GoodsItemPlanDataStructureHelper goodsItemPlanDataStructureHelper = new GoodsItemPlanDataStructureHelper();
    /**
     * Delivers the snapshot from checkNextAction to handleMessage through the static Handler class
     * below.
     */
    private final BaseFragment.MyHandler mHandler = new Handler(this);
    /**
     * List given to the adapter when it is built; initRv and setPadProperty clear it, while new
     * rows are added through the adapter's own methods.
     */
    private List<GradeItemBean> gradeItemBeans = new ArrayList<>();
    /**
     * Goods currently selected; null until a checked goods is found or the user taps one. jumpPay
     * refuses to navigate while it is null.
     */
    private ShopBean.ResultInfoBean.GoodsBean mCurrentShopBean;
    /**
     * Goods rows shown in the list. In the buy flow only the first six goods are kept here and the
     * rest go to mCacheGoods, which the collapse row adds to or removes from the visible list.
     */
    private List<ShopBean.ResultInfoBean.GoodsBean> mGoods = new ArrayList<>();
    private List<ShopBean.ResultInfoBean.GoodsBean> mCacheGoods = new ArrayList<>();
    /**
     * Count of goods in both lists together, stored as the collapse row's data.
     */
    private int goosSum = 0;
    private ViewGroup mContentLayout;
    private View mPaySubmitLayout;
    private View mApplyFreeSubmit;
    private PriceHelper priceHelper = new PriceHelper();
    private CommonDialog mAutoAllotDialog;
    private PadPropertyAutoMatchByGamesHelper autoMatchByGamesHelper = new PadPropertyAutoMatchByGamesHelper();
    /**
     * Set when an option change triggers a goods reload. getShopsSuccess then runs checkNextAction
     * once after the new goods arrive and clears the flag.
     */
    private boolean isPropertyChange = false;
    PadPropertyDataHandletHelper padPropertyDataHandletHelper = new PadPropertyDataHandletHelper();
    /**
     * Indices of property groups that need a check, taken in setPadProperty; setGoods reads its
     * size, so setPadProperty must have run first.
     */
    private List<Integer> needPropertys;
    /**
     * Code and message of the last inventory check result; checkGoodsTip shows nothing while the
     * code is 0.
     */
    private int checkGoodCode = 0;
    private String checkGoodMsg = "";
    /**
     * Written only by setMatch and read only by isMatch; no other code in this class uses it.
     */
    private volatile boolean isMatch = false;
    /**
     * Warning rows (type 3) built in setPadProperty: this one from the rom_version group and
     * warnPropertyBean from the idc_code group. setGoods appends whichever is non-null after the
     * goods rows.
     */
    private GradeItemBean itemIdcWarnBean = null;
    private GradeItemBean warnPropertyBean = null;
    /**
     * Starts as the pad_idc_room_name argument and is replaced by checkNextAction with the name of
     * the checked idc_code attribute; goodsMergeCouponPayRequest copies it into the request as the
     * idc nickname.
     */
    private volatile String padIdcName;
    private volatile String padSystemVersionName;
    /**
     * True once setPadProperty has produced more than two rows; getShopsSuccess then shows an
     * empty-goods row inside the list instead of the full-page empty state.
     */
    private boolean isLoadPadOptionData = false;

    /**
     * Builds the fragment with only the pay request, so mPadProperty is null after initView.
     */
    public static BasePropertyFragment newInstance(PayRequestInfo request) {
        GoodsPlanFragment fragment = new GoodsPlanFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REQUEST, request);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment with the pay request and the classify data used for the grade
     * description row.
     */
    public static BasePropertyFragment newInstance(PayRequestInfo request, PadClassifyBean.ResultInfo padClassify) {
        GoodsPlanFragment fragment = new GoodsPlanFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REQUEST, request);
        args.putSerializable(ARG_PAD_CLASSIFY, padClassify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.pay_fragment_pad_grade_v_i_p;
    }

    /**
     * Reads the arguments and wires the views. payRequestInfo must be read before initRv and
     * nextSubmitStatus, because nextSubmitStatus calls isFreePadGrade, which dereferences it
     * without a null check.
     */
    @Override
    public void initView() {
        mPadProperty = (PadClassifyBean.ResultInfo) getArguments().getSerializable(ARG_PAD_CLASSIFY);
        setPadClassily(mPadProperty);
        payRequestInfo = (PayRequestInfo) getArguments().getSerializable(ARG_REQUEST);
        mNextTv = (TextView) findViewById(R.id.btn_next);
        mPaySubmitLayout = findViewById(R.id.pay_submit_layout);
        mApplyFreeSubmit = findViewById(R.id.btn_apply_free);
        mRv = (RecyclerView) findViewById(R.id.content_rv);
        mRenewTimeTipTv = (TextView) findViewById(R.id.renew_time_tip_tv);
        setClickListener(mNextTv, this);
        setClickListener(mApplyFreeSubmit, this);
        initMuiltStatus();
        initRv();
        // The next button starts disabled; later callbacks such as the inventory check, a goods
        // tap or setGoods turn it on.
        nextSubmitStatus(false);
        // buy_type and pad_idc_room_name are plain string arguments that neither factory method
        // here puts into the bundle.
        mBuyType = getArguments().getString("buy_type");
        loadGoodsData();
        padIdcName = getArguments().getString("pad_idc_room_name");
        mRenewPerMonthTv = (TextView) findViewById(R.id.renew_peer_month);
        mRenewPerMonthTv.setVisibility(View.GONE);
        mFinalPriceTv = (TextView) findViewById(R.id.tv_final_price);
        mRenewTimeTipTv.setVisibility(View.GONE);
    }

    /**
     * Picks the first request for the flow. A paid purchase loads device properties first, and its
     * goods follow in getPadPropertySuccess. A paid renewal loads goods directly. A free grade
     * asks for properties, but getPadProperty sends the request only when isBuy is also true.
     */
    public void loadGoodsData() {
        showLoading();
        if (!isFreePadGrade()) {
            if (isBuy()) {
                getPadProperty();
            } else {
                getShop("", goodsClassifyId());
            }
        } else {
            if (!isNoPropertyByChannel()) {
                getPadProperty();
            }
        }
    }

    /**
     * Applies a snapshot from checkNextAction: it replaces mCurrentMarkMap with the selected
     * values and, if at least one option is selected, starts an inventory check with the map as
     * JSON. For a free grade the map also gets a classify_value entry and the classify argument is
     * the literal "2"; otherwise it is getClassifyValue(). An empty map sends no request, so the
     * button keeps its current state.
     */
    private void handleMessage(@NonNull Message msg) {
        if (msg.what == PROPERTY_DATA_RECEVE_CODE) {
            mCurrentPadPropertyAssistBean = (PadPropertyAssistBean) msg.obj;
            mCurrentMarkMap.clear();
            mCurrentMarkMap.putAll(mCurrentPadPropertyAssistBean.getCheckProperty());
            LoggerDebug.i(TAG, "是否需要选设备属性1：" + mCurrentMarkMap);
            LoggerDebug.i(TAG, "是否需要选设备属性2：" + mCurrentPadPropertyAssistBean);
            if (mCurrentMarkMap.size() > 0) {
                if (isFreePadGrade()) {
                    LoggerDebug.i("检查库存：" + getClassifyValue());
                    mCurrentMarkMap.put("classify_value", getClassifyValue());
                }
                // The presenter is created on demand if the injected field is still null, with the
                // fragment as its view.
                if (mPadPropertyPresenterImp == null) {
                    mPadPropertyPresenterImp = new PadPropertyPresenterImp(this);
                }
                mPadPropertyPresenterImp.checkPadInventory(getContext(), isCheckProcess, GsonUtil.gson().toJson(mCurrentMarkMap), isFreePadGrade() ? "2" : getClassifyValue(),
                        "", mBuyType);
                isCheckProcess = true;
            }
        }
    }

    /**
     * Sets the state layout's empty image and text and its refresh button, which reruns
     * loadGoodsData unless isFastClick reports a repeated tap.
     */
    public void initMuiltStatus() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getActivity());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        mMuiltStateBuilder.setImage(R.id.imv_empty, R.drawable.icon_goods_empty_bg)//设置空图片
                .setText(R.id.tv_empty, getResources().getString(R.string.basecomp_goods_empty_tip)) //设置空文本提示
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            loadGoodsData();
                        }
                    }
                });
    }

    /**
     * Creates the single multi-type adapter that holds every row of the page and installs its
     * listeners. Row positions matter: onPropertychange assumes the grade description sits at
     * index 1 and the idc group at index 2, the order in which setPadProperty adds them for one
     * non-idc group.
     */
    public void initRv() {
        gradeItemBeans.clear();
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        padGradeAdapter = new PadGradeAdapter(getActivity(), getContext(), gradeItemBeans, R.layout.mall_pad_property_des_item, new MultiTypeSupport<GradeItemBean>() {
            // Maps row type to layout: 0 grade description, 1 goods list, 2 property group, 3
            // warning, 4 coupon, 5 collapse, 8 empty goods; any other type falls back to the
            // property group layout.
            @Override
            public int getLayoutId(GradeItemBean item, int itemPosition) {
                if (item.getType() == 0) {
                    return R.layout.mall_pad_grade_des;
                }
                if (item.getType() == 1) {
                    return R.layout.mall_shop_list_layout;
                }
                if (item.getType() == 2) {
                    return R.layout.item_pad_group_property;
                }
                if (item.getType() == 3) {
                    return R.layout.mall_pad_property_warn_layout;
                }
                if (item.getType() == 4) {
                    return R.layout.mall_coupon_layout;
                }
                if (item.getType() == 5) {
                    return R.layout.mall_collapse_layout;
                }
                if (item.getType() == 8) {
                    return R.layout.mall_goods_empty_layout;
                }
                return R.layout.item_pad_group_property;
            }
        }, this, new PadGroupPropertyLayout.OnPropertyChangeListener() {
            // Reacts to a user option change. A rom_version change sets the goods classify id from
            // the selected attribute (empty when none), rebuilds the grade description and
            // rebuilds the idc group that depends on it. Every change then sets isPropertyChange
            // and reloads goods for the current region, so getShopsSuccess runs checkNextAction
            // once the goods return.
            @Override
            public void onPropertychange(int position, PadPropertyBean.ResultInfoBean property, String attritutes) {
                LoggerDebug.i(TAG, "position:" + position);
                LoggerDebug.i(TAG, "property:" + property);
                LoggerDebug.i(TAG, "attritutes:" + attritutes);

                if ("rom_version".equals(property.getOptionsType())) {
                    PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = padPropertyDataHandletHelper.getRomVersionSelected(property);
                    payRequestInfo.setGoodsClassifyId(attributesBean != null ? attributesBean.getGoodsClassifyId() : "");

                    GradeItemBean gradeItemBean = createGradeDesItem();
                    padGradeAdapter.update(gradeItemBean, 1);

                    // Position 2 holds the idc group derived from the rom version, so it gets the
                    // idc data of the newly selected attribute.
                    GradeItemBean itemIdc = padGradeAdapter.getItem(2);
                    if (itemIdc != null) {
                        itemIdc.setItemData(padPropertyDataHandletHelper.getIdcPropertyData(attributesBean));
                        padGradeAdapter.update(itemIdc, 2);
                    }
                }
                if (property != null) {
                    if ("idc_code".equals(property.getOptionsType()) || "rom_version".equals(property.getOptionsType())) {
                        if (padGradeAdapter == null) return;
                        List<GradeItemBean> datas = padGradeAdapter.getDatas();
                        for (int i = 0; i < datas.size(); i++) {
                            GradeItemBean item = datas.get(i);
                            // Warning rows depend on the selected idc and rom, so every type 3 row
                            // is redrawn in place.
                            if (3 == item.getType()) {
                                padGradeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                    // Only options flagged by isChange are reported to the outer property
                    // listener; other changes reload goods without notifying it.
                    if (property.isChange()) {
                        if (getOnPropertyListener() != null) {
                            getOnPropertyListener().onPropertyChange(property.getOptionsType(), true);
                        }
                        LoggerDebug.i(TAG, "游戏推荐属性变更");
                    }
                }
                isPropertyChange = true;
                getShop(payRequestInfo.getRegionCode(), goodsClassifyId());
                LoggerDebug.i(TAG, "检查库存：onPropertychange");
            }

            // When the layout calls onPingCompile, the current selection is collected and an
            // inventory check follows through checkNextAction.
            @Override
            public void onPingCompile() {
                LoggerDebug.i(TAG, "-----onPingCompile--------");
                checkNextAction();
            }

            @Override
            public void onPadGradeSelected(int currentIndex, PadPropertyBean.ResultInfoBean currentResultInfo) {

            }
        });
        padGradeAdapter.setListener(new PadGradeAdapter.OnItemListener() {
            @Override
            public void onItemCLick(GradeItemBean Item, int position) {

            }

            @Override
            public void onItemLoadCompile(GradeItemBean Item, int position) {

            }

            // Choosing a region stores it as the request's region code before reloading goods. A
            // later getShopsSuccess in the buy flow then sees a non-empty region and updates rows
            // through goodsWithCountryHandle.
            @Override
            public void onOptionGoods(String idc) {
                if (payRequestInfo != null) {
                    payRequestInfo.setRegionCode(idc);
                }
                getShop(idc, goodsClassifyId());
            }
        });
        // The order type is given to the adapter only once, here; no other code in this class
        // updates it.
        padGradeAdapter.setOrderBizType(payRequestInfo != null ? payRequestInfo.getOrderBizType() : "");
        padGradeAdapter.setOnGoodsMoreListener(new PadGradeAdapter.OnGoodsMoreListener() {
            // Toggles the goods list: isCollapse true appends the cached goods beyond the first
            // six, false removes them again. The goods helper and the row both store the inverted
            // flag, so the next tap goes the other way. With six or fewer goods, mCacheGoods is
            // empty and only the layout collapses.
            @Override
            public void onMoreClick(ViewGroup layout, GradeItemBean data, boolean isCollapse) {
                GoodsFrameLayout goodsView = (GoodsFrameLayout) layout;
                if (goodsView == null) return;
                goodsView.collapse(!data.isCollapse());
                if (isCollapse) {
                    if (padGradeAdapter.getGoodsAdapterHelper() != null) {
                        padGradeAdapter.getGoodsAdapterHelper().loadMore(mCacheGoods);
                    }
                } else {
                    if (padGradeAdapter.getGoodsAdapterHelper() != null) {
                        padGradeAdapter.getGoodsAdapterHelper().remove(mCacheGoods);
                    }
                }
                if (padGradeAdapter.getGoodsAdapterHelper() != null) {
                    padGradeAdapter.getGoodsAdapterHelper().setCollapse(!isCollapse);
                }
                data.setCollapse(!isCollapse);
            }
        });
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(padGradeAdapter);
    }

    /**
     * Replays a stored inventory check result through checkGoodsTip, which shows it only while the
     * page is visible.
     */
    @Override
    protected void loadDataMVP() {
        checkGoodsTip();
    }

    public String getPadGrade() {
        return payRequestInfo.getPadGrade();
    }

    /**
     * Both getters dereference payRequestInfo, so it must be set before they run.
     */
    public String getClassifyValue() {
        return payRequestInfo.getClassifyValue();
    }

    /**
     * Loads goods for a region code; the empty string means no region is chosen yet. Buy sends the
     * classify value, region, coupon and goods classify id. Renewal sends the pad code instead and
     * ignores classifyId. The result returns through getShopsSuccess or getShopFail.
     */
    public void getShop(String idc, String classifyId) {
        if (mShopPresenterImp == null) {
            mShopPresenterImp = new ShopPresenterImp(this);
        }
        if (isBuy()) {
            mShopPresenterImp.getShopSForNew(getContext(), getClassifyValue(), idc, getCouponId(), classifyId);
        } else {
            mShopPresenterImp.getShopSForRenewal(getContext(), getClassifyValue(), payRequestInfo.getPadCode(), idc,
                    getCouponId());
        }
    }

    /**
     * Returns the empty string when there is no request.
     */
    private String getCouponId() {
        if (payRequestInfo != null) {
            return payRequestInfo.getCouponId();
        }
        return "";
    }

    /**
     * Only the buy flow loads properties; in any other flow this does nothing, so no property rows
     * are built.
     */
    public void getPadProperty() {
        if (isBuy()) {
            if (mPadPropertyPresenterImp == null) {
                mPadPropertyPresenterImp = new PadPropertyPresenterImp(this);
            }
            mPadPropertyPresenterImp.getPadProperty(getContext(), getClassifyValue(), "", "");
        }
    }


    public boolean isFreePadGrade() {
        if (payRequestInfo.isFree()) {
            return true;
        }
        return false;
    }

    /**
     * Treats the goods as chosen when the grade is free or no goods helper exists yet; otherwise
     * the helper decides.
     */
    public boolean isShopChioce() {
        if (isFreePadGrade()) {
            return true;
        }
        if (padGradeAdapter.getGoodsAdapterHelper() == null) {
            return true;
        }
        return padGradeAdapter.getGoodsAdapterHelper().isShopChioce();
    }

    /**
     * Rebuilds the goods part of the list. Existing goods, collapse and empty-goods rows are
     * removed first, so repeated loads do not stack them. Non-empty results are split: in buy,
     * indices 0 to 5 stay visible and the rest are cached, so eight goods give six shown and two
     * cached; renewal shows all. Buy with a region set updates rows in place, and buy without one
     * appends the whole block through setGoods.
     */
    @Override
    public void getShopsSuccess(ShopBean bean) {
        LoggerDebug.i(TAG, "getShopsSuccess:" + bean);
        // Each call removes one row, the one the adapter reports for that type.
        checkDataSetByType(1);
        checkDataSetByType(5);
        //去除无商品情况
        checkDataSetByType(8);
        if (bean != null && bean.getResultInfo() != null && bean.getResultInfo().getGoods() != null && bean.getResultInfo().getGoods().size() > 0) {
            List<ShopBean.ResultInfoBean.GoodsBean> goods = bean.getResultInfo().getGoods();
            //设置默认选中的套餐
            goodsPlanTransformationHelper.onGoodsPlanDefaultChoose(goods);
            mGoods.clear();
            mCacheGoods.clear();
            if (isBuy()) {
                for (int i = 0; i < goods.size(); i++) {
                    if (i <= 5) {
                        mGoods.add(goods.get(i));
                    } else {
                        mCacheGoods.add(goods.get(i));
                    }
                }
            } else {
                mGoods.addAll(goods);
            }
            if (isBuy()) {
                if (isNoPropertyByChannel() || payRequestInfo == null || !TextUtils.isEmpty(payRequestInfo.getRegionCode())) {
                    goodsWithCountryHandle();
                } else {
                    setGoods();
                }
            } else {
                showSuccess();
                goodsWithCountryHandle();
                // Renewal has no property check, so a checked goods alone enables the button.
                if (mCurrentShopBean != null) {
                    nextSubmitStatus(true);
                }
            }
        } else {
            // An empty buy result shows the full empty page only when no option rows exist. Once
            // option rows are loaded the user can still change options, so an empty-goods row goes
            // into the list instead.
            if (isBuy()) {
                if (!isLoadPadOptionData) {
                    showEmpty();
                    LoggerDebug.i(TAG, "需要展示空界面");
                } else {
                    LoggerDebug.i(TAG, "需要展示套餐空的");
                    List<GradeItemBean> gradeItemBeans = new ArrayList<>();
                    gradeItemBeans.add(createItem(8, getResources().getString(R.string.basecomp_goods_empty_tip), null, getClassifyValue(), "goods_empty_des_code"));
                    padGradeAdapter.addDataNotifyPosition(gradeItemBeans);
                }
            } else {
                showEmpty();
            }
        }
        // The price is redrawn even for empty results, from whatever payRequestInfo already holds.
        setFinalPrice();
        // A goods reload caused by an option change is followed by exactly one inventory check;
        // the flag is cleared so later reloads do not repeat it.
        if (isPropertyChange) {
            checkNextAction();
            isPropertyChange = false;
        }
    }

    /**
     * Updates the goods rows in place. It takes the first checked goods as current (null when
     * none) and copies it into payRequestInfo. It then refreshes the goods row's data and inner
     * adapter, or appends a new goods row. Finally it adds or removes the collapse row: in buy,
     * more than three goods need one right after the goods row. Example: five goods, no collapse
     * row and a goods row at index 4 put a collapse row holding 5 at index 5.
     */
    public void goodsWithCountryHandle() {
        LoggerDebug.i(TAG, "-------goodsWithCountryHandle()-------");
        ShopBean.ResultInfoBean.GoodsBean currentShopBean = null;
        for (int i = 0; i < mGoods.size(); i++) {
            ShopBean.ResultInfoBean.GoodsBean goodsBean = mGoods.get(i);
            if (goodsBean.isCheck()) {
                currentShopBean = goodsBean;
                break;
            }
        }
        mCurrentShopBean = currentShopBean;
        goodsMergeCouponPayRequest(currentShopBean);
        GradeItemBean item = null;
        List<GradeItemBean> datas = padGradeAdapter.getDatas();
        int sum = mGoods.size() + mCacheGoods.size();
        goosSum = mGoods.size() + mCacheGoods.size();
        GradeItemBean collapse = null;
        int pos_item_collapse = -1;
        int pos_item_collocket = -1;
        for (int i = 0; i < datas.size(); i++) {
            GradeItemBean gradeItemBean = datas.get(i);
            if (5 == gradeItemBean.getType()) {
                //有商品折叠项
                pos_item_collapse = i;
                collapse = gradeItemBean;
            }
            if (1 == gradeItemBean.getType()) {
                gradeItemBean.setItemData(mGoods);
                //设置套餐item的数据源
                if (padGradeAdapter.getGoodsAdapterHelper() != null && padGradeAdapter.getGoodsAdapterHelper().getShopAdapter() != null) {
                    CommonRecyclerAdapter shopAdapter = padGradeAdapter.getGoodsAdapterHelper().getShopAdapter();
                    shopAdapter.deleteAllData();
                    shopAdapter.addDataNotifyPosition(mGoods);
                }
                item = gradeItemBean;
                pos_item_collocket = i;
            }
        }
        // With no goods row present, the new row goes at the end, so its index is the list size
        // before adding.
        if (item == null) {
            GradeItemBean goodsItemBean = new GradeItemBean(1);
            goodsItemBean.setItemData(mGoods);
            pos_item_collocket = padGradeAdapter.getDatas().size();
            //products
            padGradeAdapter.addData(goodsItemBean);
        }
        if (isBuy()) {
            if (sum > 3) {
                if (collapse == null) {
                    GradeItemBean goodsItemBean = new GradeItemBean(5);
                    goodsItemBean.setItemData(goosSum);
                    //products
                    padGradeAdapter.addData(goodsItemBean, pos_item_collocket + 1);
                }
            } else {
                // Three or fewer goods need no collapse row, so an existing one is deleted if its
                // index is still within the list.
                if (collapse != null) {
                    if (pos_item_collapse < padGradeAdapter.getDatas().size())
                        padGradeAdapter.deleteData(pos_item_collapse);
                }
            }
        }
    }

    /**
     * Code 20000012 shows the shut-down state with the server message. Other failures show the
     * network error page while no region is set, and only a toast once a region is set, leaving
     * the rows in place.
     */
    @Override
    public void getShopFail(int code, String message) {
        LoggerDebug.i(TAG, "getShopFail:" + code + " " + message);
        if (code == 20000012) {//停售
            showShutDownShop(message);
        } else {
            if (TextUtils.isEmpty(payRequestInfo.getRegionCode())) {
                showNetFail();
            } else {
                toastShort(message);
            }
        }
    }

    @Override
    public void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean updateDataBean) {

    }

    @Override
    public void getPadPropertySuccess(PadPropertyBean bean) {

    }

    /**
     * Turns the property response into grouped option rows. The helper reports the groups and a
     * default goods classify id, which is stored in the request before the first goods load. A
     * null result leaves the page in its loading state.
     */
    @Override
    public void getPadPropertySuccess(NewPadProperty bean) {
        LoggerDebug.i(TAG, "---------getPadPropertySuccess--------" + this);
        padPropertyDataHandletHelper.refact(bean, new PadPropertyDataHandletHelper.OnRefactResultListener() {
            @Override
            public void onRefactResult(PadPropertyAssistBean padPropertyAssistBean, String classifyId) {
                if (padPropertyAssistBean != null) {
                    if (payRequestInfo != null) {
                        payRequestInfo.setGoodsClassifyId(classifyId);
                    }
                    LoggerDebug.i(TAG, "classifyValue:" + getClassifyValue() + " 组装完成：" + padPropertyAssistBean + " defaultGoodsId：" + classifyId);
                    setPadProperty(padPropertyAssistBean);
                    getShop("", goodsClassifyId());
                }
            }
        });
    }

    private String goodsClassifyId() {
        if (payRequestInfo != null) {
            return payRequestInfo.getGoodsClassifyId();
        }
        return "";
    }

    /**
     * The network error page offers a refresh button that reruns loadGoodsData.
     */
    @Override
    public void getPadPropertyFail(int code, String message) {
        showNetFail();
    }

    /**
     * Inventory passed: nextStepBtnStatusToggle decides the button state. The code is stored and
     * the message cleared.
     */
    @Override
    public void checkPadPropertySuccess(int code, String message) {
        isCheckPass = true;
        nextStepBtnStatusToggle();
        checkGoodCode = code;
        checkGoodMsg = "";
    }

    /**
     * Inventory refused: the button goes off. Codes 5 and 2108 call the annotated
     * notPadStockBuired, and every other code goes to logEventFail. The code and message are kept,
     * so checkGoodsTip can show them now if the page is visible, or later from loadDataMVP.
     */
    @Override
    public void checkPadPropertyRequestFail(int code, String message) {
        isCheckPass = false;
        nextSubmitStatus(false);
        switch (code) {
            case 5:
            case 2108:
                LoggerDebug.i(TAG, "提示库存不足1");
                notPadStockBuired();
                break;
            default:
                BuiredLogUploadHelper.logEventFail("order", "buy", "no_phone_toast", "PlanList", code, message);
                break;
        }
        checkGoodCode = code;
        checkGoodMsg = message;

        if (getUserVisibleHint()) {
            checkGoodsTip();
        }
    }

    /**
     * Request error: the message is toasted only while the page is visible, and code 2108 also
     * calls notPadStockBuired. Unlike the fail path, checkGoodsTip is not called here, so the
     * stored pair appears again only through a later loadDataMVP.
     */
    @Override
    public void checkPadPropertyError(int code, String message) {
        isCheckPass = false;
        if (getUserVisibleHint()) {
            toastShort(message);
        }
        nextSubmitStatus(false);
        switch (code) {
            case 2108:
                notPadStockBuired();
                break;
        }
        checkGoodCode = code;
        checkGoodMsg = message;

    }

    /**
     * Shows the stored result only while the fragment is visible: code 0 means nothing is stored,
     * 20000011 gets a dialog, and any other code a toast.
     */
    public void checkGoodsTip() {
        if (getUserVisibleHint()) {
            if (checkGoodCode == 0) {
                return;
            }
            if (20000011 == checkGoodCode) {
                otherWarnDialog(checkGoodMsg);
            } else {
                LoggerDebug.i(TAG, "提示库存不足");
                toastShort(checkGoodMsg);
            }
        }
    }

    /**
     * The body is empty; callers invoke it for the BuriedTrace annotation it carries.
     */
    @BuriedTrace(scrren = "PlanList", action = "buy", category = "order", label = "no_phone_toast")
    public void notPadStockBuired() {

    }

    /**
     * Keeps the selection in the fragment and, once the adapter exists, passes it to the adapter
     * as well.
     */
    public void setCurrentShopBean(ShopBean.ResultInfoBean.GoodsBean goodsBean) {
        mCurrentShopBean = goodsBean;
        if (padGradeAdapter != null) {
            LoggerDebug.i(TAG, "商品设置成功:" + goodsBean);
            padGradeAdapter.setCurrentShopBean(goodsBean);
        } else {
            LoggerDebug.i(TAG, "商品没设置成功");
        }
    }

    /**
     * Handles a goods tap; tapping the goods that is already current is ignored. Otherwise the
     * goods becomes current and checked, and every other visible or cached goods is unchecked. The
     * button is enabled at once in renewal or a no-property channel; in buy only after a passed
     * inventory check with every required group selected. The coupon match at the end runs even
     * when the goods helper is missing.
     */
    @Override
    public void onShopCheck(int position, ShopBean.ResultInfoBean.GoodsBean data) {
        LoggerDebug.i(TAG, "onShopCheck() 选中的套餐：" + data);
        if (mCurrentShopBean != null && TextUtils.equals(mCurrentShopBean.getGoodsId(), data.getGoodsId()))
            return;
        if (padGradeAdapter.getGoodsAdapterHelper() != null) {
            setCurrentShopBean(data);
            goodsMergeCouponPayRequest(data);
            data.setCheck(true);
            ShopAdapter shopAdapter = padGradeAdapter.getGoodsAdapterHelper().getShopAdapter();
            if (shopAdapter != null) {
                for (int i = 0; i < shopAdapter.getDatas().size(); i++) {
                    ShopBean.ResultInfoBean.GoodsBean goodsBean = shopAdapter.getDatas().get(i);
                    // A goods without an id never matches the tapped one, so it is unchecked too.
                    if (goodsBean.getGoodsId() != null) {
                        if (!goodsBean.getGoodsId().equals(data.getGoodsId())) {
                            goodsBean.setCheck(false);
                        }
                    } else {
                        goodsBean.setCheck(false);
                    }
                }
                // Cached goods are unchecked as well, so expanding the list later never shows a
                // second checked row.
                for (int i = 0; i < mCacheGoods.size(); i++) {
                    ShopBean.ResultInfoBean.GoodsBean goodsBean = mCacheGoods.get(i);
                    if (goodsBean.getGoodsId() != null) {
                        if (!goodsBean.getGoodsId().equals(data.getGoodsId())) {
                            goodsBean.setCheck(false);
                        }
                    } else {
                        goodsBean.setCheck(false);
                    }
                }
                if (!isNoPropertyByChannel()) {
                    if (isBuy()) {
                        if (isCheckPass) {
                            if (isPropertyNeedPass()) {
                                nextSubmitStatus(true);
                            }
                        }
                    } else {
                        nextSubmitStatus(true);
                    }
                } else {
                    nextSubmitStatus(true);
                }
                shopAdapter.notifyDataSetChanged();
            }

        }
        goodsMergeCoupon(data.getGoodsId(), payRequestInfo);
    }


    public boolean isHaveCoupon() {
        if (TextUtils.isEmpty(payRequestInfo.getCouponId())) {
            return false;
        }
        return true;
    }

    /**
     * Called for the adapter's default choice: records it and matches a coupon, without touching
     * the button or the other rows.
     */
    @Override
    public void onDefaultGoodse(int position, ShopBean.ResultInfoBean.GoodsBean data) {
        setCurrentShopBean(data);
        LoggerDebug.i(TAG, "默认选中的套餐：" + data);
        goodsMergeCoupon(data.getGoodsId(), payRequestInfo);
    }

    /**
     * A recommended goods goes through exactly the same path as a user tap.
     */
    @Override
    public void onRecommendGoods(int position, ShopBean.ResultInfoBean.GoodsBean data) {
        onShopCheck(position, data);
    }

    /**
     * A static class, so it holds no implicit reference to the fragment. It gets the fragment from
     * the base handler's reference and drops the message when that returns null.
     */
    public static class Handler extends BaseFragment.MyHandler {

        public Handler(GoodsPlanFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BaseFragment activity = getActivityWeakReference().get();
            if (activity != null) {
                ((GoodsPlanFragment) activity).handleMessage(msg);
            }
        }
    }

    /**
     * The anonymous Runnable is never posted: run() is called directly, so the scan finishes
     * before this method returns, and only handleMessage runs later through the handler.
     */
    private void checkNextAction() {
        LoggerDebug.i(TAG, "检查库存：" + toString());
        // The selected options are collected on the main thread. The result is handed back
        // through mHandler, in the order of the selection changes, so that handleMessage updates
        // mCurrentMarkMap and starts the inventory check.
        new Runnable() {
            @Override
            public void run() {
                PadPropertyAssistBean padPropertyAssistBean = new PadPropertyAssistBean();
                Map<String, String> padOptionsTypeValueMaps = new HashMap<>();
                List<Integer> noMatchPropertys = new ArrayList<>();
                List<PadPropertyBean.ResultInfoBean> padGroupPropertys = padGradeAdapter.searchPropertys();
                // For each group from the adapter, its index is recorded if the group needs a
                // check. Each checked attribute writes its value under the group's options type,
                // so if several are checked the last one wins. Example: idc_code and rom_version
                // both need a check and are both selected, giving indices [0, 1] and a two-entry
                // map, which isPropertyNeedPass accepts.
                for (int i = 0; i < padGroupPropertys.size(); i++) {
                    PadPropertyBean.ResultInfoBean padGroupPropertyBean = padGroupPropertys.get(i);
                    if (padGroupPropertyBean.isNeedCheck()) {
                        noMatchPropertys.add(i);
                    }
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> padGroupItemPropertys = padGroupPropertyBean.getAttributes();
                    if (padGroupItemPropertys != null) {
                        for (int j = 0; j < padGroupItemPropertys.size(); j++) {
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = padGroupItemPropertys.get(j);
                            if (attributesBean.isCheck()) {
                                padOptionsTypeValueMaps.put(padGroupPropertyBean.getOptionsType(), attributesBean.getAttributeValue());
                                if ("idc_code".equals(padGroupPropertyBean.getOptionsType())) {
                                    LoggerDebug.i(TAG, "机房：" + attributesBean.getName());
                                    // padIdcName and padSystemVersionName are written here and
                                    // read when the pay request is built.
                                    padIdcName = attributesBean.getName();
                                }
                                if ("rom_version".equals(padGroupPropertyBean.getOptionsType())) {
                                    LoggerDebug.i(TAG, "系统：" + attributesBean.getName());
                                    padSystemVersionName = attributesBean.getName();
                                }
                            }
                        }
                    }
                }
                padPropertyAssistBean.setNeedCheckPropertyGroupNum(noMatchPropertys);
                padPropertyAssistBean.setCheckProperty(padOptionsTypeValueMaps);
                Message msg = new Message();
                msg.what = PROPERTY_DATA_RECEVE_CODE;
                msg.obj = padPropertyAssistBean;
                mHandler.sendMessage(msg);
            }
        }.run();
    }

    /**
     * Sets the clickability and backgrounds of both buttons. Visibility depends only on the flow:
     * a free grade shows the apply button, any other flow the pay layout, whatever the toggle.
     */
    public void nextSubmitStatus(boolean toggle) {
        LoggerDebug.i(TAG, "触发nextSubmitStatus:" + toggle + "  " + toString());
        if (toggle) {
            mNextTv.setClickable(true);
            mApplyFreeSubmit.setClickable(true);
            if (isFreePadGrade()) {
                mApplyFreeSubmit.setVisibility(View.VISIBLE);
                mPaySubmitLayout.setVisibility(View.GONE);
            } else {
                mApplyFreeSubmit.setVisibility(View.GONE);
                mPaySubmitLayout.setVisibility(View.VISIBLE);
            }
            mApplyFreeSubmit.setBackground(getResources().getDrawable(R.drawable.basecomp_submit_normal_state_bg));
            mNextTv.setBackground(getResources().getDrawable(R.drawable.mall_pay_next_right_bg));
        } else {
            mNextTv.setClickable(false);
            mApplyFreeSubmit.setClickable(false);
            if (isFreePadGrade()) {
                mApplyFreeSubmit.setVisibility(View.VISIBLE);
                mPaySubmitLayout.setVisibility(View.GONE);
            } else {
                mApplyFreeSubmit.setVisibility(View.GONE);
                mPaySubmitLayout.setVisibility(View.VISIBLE);
            }
            mNextTv.setBackground(getResources().getDrawable(R.drawable.mall_pay_next_right_unselect_bg));
            mApplyFreeSubmit.setBackground(getResources().getDrawable(R.drawable.basecomp_submit_unnormal_state_bg));
        }
    }

    /**
     * Both buttons ignore repeated taps through isFastClick.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next) {
            if (!isFastClick()) {
                nextAction();
            }
        } else if (id == R.id.btn_apply_free) {
            if (!isFastClick()) {
                applyExperiencePad();
            }
        }
    }

    /**
     * Logs the click, then rebuilds the request from the current goods. The merge returns null
     * when no goods is current, and then nothing further happens. Free grades go to the
     * application page, all others to payment.
     */
    public void nextAction() {
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "click_next", "PlanList", getRemaidTime());
        payRequestInfo = goodsMergeCouponPayRequest(mCurrentShopBean);
        if (payRequestInfo == null) return;
        if (isFreePadGrade()) {
            applyExperiencePad();
        } else {
            jumpPay();
        }
    }

    /**
     * Opens the order page with request code 405, which onActivityResult handles, then logs a buy
     * or renew event.
     */
    public void jumpPay() {
        if (mCurrentShopBean == null) {
            toastLong(getResources().getString(R.string.basecomp_shop_tip));
            return;
        }
        ARouter.getInstance().build("/pay_layer/order").withSerializable("payrequest", payRequestInfo).navigation(getActivity(), 405);
        if (isBuy()) {
            onBuyNextBuired();
        } else {
            onRenewNextBuired();
        }


    }

    /**
     * The buy click event carries the dwell time and, when non-empty, the level badge.
     */
    public void onBuyNextBuired() {
        Map<String, String> params = new HashMap<>();
        final String levelBadge = PadLevelHelper.getLevelBadge();
        if (!TextUtils.isEmpty(levelBadge)) {
            params.put("levelBadge", levelBadge);
        }
        params.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", "buy", "click_next", "PlanList", params);
    }

    public void onRenewNextBuired() {
        BuiredLogUploadHelper.logEvent("order", "renew", "click_next", "Renew", "cloud_phone", "renew_click", "expired_disable");
    }

    /**
     * Any previous dialog is closed first, so only one warning dialog is tracked. The dialog is
     * 80% of the screen width, and its confirm button closes it.
     */
    public void otherWarnDialog(String message) {
        dialogDismiss();
        mAutoAllotDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (UIUtils.getScreenWidth(getContext()) * 0.8))
                .setText(R.id.tv_content, message)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                }).show();
    }

    /**
     * Any Throwable from dismiss is logged rather than rethrown; this runs from onPause and
     * onDestroy as well as before a new dialog.
     */
    public void dialogDismiss() {
        if (mAutoAllotDialog != null) {
            try {
                mAutoAllotDialog.dismiss();
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
    }

    /**
     * Starts the free-device application with the selected options map and game id, using request
     * code 405 like the order page.
     */
    private void applyExperiencePad() {
        ARouter.getInstance().build("/app/apply_exper_pad").withObject("goodsOptionsTypeValueJson", mCurrentMarkMap).withString("gameId", getGameId()).navigation(getActivity(), 405);
    }

    /**
     * Result 405 or 531 from a child page closes the host activity and passes 405 up; any other
     * result leaves the page open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 405) {
            getActivity().setResult(405);
            getActivity().finish();
        } else if (resultCode == 531) {
            getActivity().setResult(405);
            getActivity().finish();
        }
    }

    /**
     * The button is on only when every required property group is selected and a goods counts as
     * chosen.
     */
    public void nextStepBtnStatusToggle() {
        if (isPropertyNeedPass()) {
            if (isShopChioce()) {
                nextSubmitStatus(true);
            } else {
                nextSubmitStatus(false);
            }
        } else {
            nextSubmitStatus(false);
        }
    }

    /**
     * Compares counts only: true when at least one group needs a check and the number of such
     * groups equals the number of selected options. Example: indices [0, 1] with two selected
     * values pass, and with one selected value they fail. When no group needs a check, the result
     * is always false.
     */
    public boolean isPropertyNeedPass() {
        if (mCurrentPadPropertyAssistBean != null) {
            List<Integer> needs = mCurrentPadPropertyAssistBean.getNeedCheckPropertyGroupNum();
            Map<String, String> propertys = mCurrentPadPropertyAssistBean.getCheckProperty();
            if (needs.size() > 0) {
                if (needs.size() == propertys.size()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        dialogDismiss();
    }

    /**
     * 合并商品和优惠券信息
     *
     * @param goodsId
     */
    public void goodsMergeCoupon(String goodsId, PayRequestInfo payRequestInfo) {
        // Asks the coupon helper for the best coupon for this pad, goods and current coupon. The
        // parameter shadows the field, so the callback writes into the request that was passed in.
        goodsPlanBestCouponHelper.onGoodsPlanMacthCoupon(getContext(), payRequestInfo.getPadCode(), goodsId, payRequestInfo.getCouponId(),
                "", payRequestInfo.getOrderBizType(), true, new OnBestCouponResultListener() {
                    @Override
                    public void onBestCouponMatchResult(boolean isMatch, BestCouponResultBean.ResultInfoBean resultInfoBean) {
                        // After the coupon is merged, the goods fields are copied again from
                        // mCurrentShopBean and the price labels are redrawn.
                        goodsPlanBestCouponHelper.goodsMergeBestCouponPayRequest(payRequestInfo, resultInfoBean);
                        LoggerDebug.i(TAG, "组合的商品信息 ：" + String.valueOf(mCurrentShopBean));
                        goodsMergeCouponPayRequest(mCurrentShopBean);
                        LoggerDebug.i(TAG, "服务端 best优惠券信息：" + resultInfoBean);
                        LoggerDebug.i(TAG, "payRequestInfo：" + String.valueOf(payRequestInfo));
                        setFinalPrice();
                    }

                    @Override
                    public void onBestCouponsMatchResult(boolean isMatch, List<UserCouponBean.ResultInfoBean.CouponListBean> couponListBeans) {

                    }
                });
    }

    /**
     * Copies the chosen goods and the page's selection into the shared payRequestInfo and returns
     * that same object. When goodsBean is null it returns null and leaves the request untouched.
     * payRequestInfo must be non-null whenever goodsBean is.
     */
    public PayRequestInfo goodsMergeCouponPayRequest(ShopBean.ResultInfoBean.GoodsBean goodsBean) {
        PayRequestInfo currentPayRequestInfo = null;
        if (goodsBean != null) {
            LoggerDebug.i(TAG, "选中的当前商品：" + goodsBean);
            payRequestInfo.setGoodsId(goodsBean.getGoodsId());
            payRequestInfo.setIsisUnionVip(goodsBean.getUnionPlatform() != null);
            payRequestInfo.setCouponCode("");
            payRequestInfo.setGoodsCode(goodsBean.getGoodsCode());
            payRequestInfo.setGoodsName(goodsBean.getGoodsName());
            // The idc code comes from IdcCacheManager, not from the idc option selected on this
            // page.
            payRequestInfo.setIdcCode(IdcCacheManager.getInstance().getIdc());
            payRequestInfo.setDes(goodsBean.getGoodsDetail());
            goodsBean.setGoodsType(goodsBean.getGoodsType());
            payRequestInfo.setType(goodsBean.getCommodityType());
            payRequestInfo.setPrice(goodsBean.getGoodsPrice());
            payRequestInfo.setUsdPrice(goodsBean.getDefaultCurrencyGoodsPrice());
            payRequestInfo.setIsRecommend(goodsBean.getIsRecommend());
            currentPayRequestInfo = payRequestInfo;
            LoggerDebug.i(TAG, "套餐时间：" + goodsBean.getOnlineTime());
            payRequestInfo.setOnlineTime(goodsBean.getOnlineTime());
            // The options JSON and the idc and system names reflect the last checkNextAction and
            // handleMessage, so a goods copied before the first check carries an empty map.
            String items = GsonUtil.gson().toJson(mCurrentMarkMap);
            LoggerDebug.i(TAG, "设备属性：" + items + "\n" + mCurrentMarkMap);
            payRequestInfo.setGoodsOptionsTypeValueJson(items);
            payRequestInfo.setIdcNickName(padIdcName);
            payRequestInfo.setSystemVersionName(padSystemVersionName);
            // One unit per order; no code in this class changes the quantity.
            payRequestInfo.setQuantity(1);
            payRequestInfo.setGameId(getGameId());
            payRequestInfo.setUserId(UserCacheManager.getInstance().getUserId());
            String currencyCode = goodsBean.getCurrencyCode();
            String currencyDisplayCode = goodsBean.getCurrencyDisplayCode();
            payRequestInfo.setCurrencyCode(currencyCode);
            payRequestInfo.setCurrencyDisplayCode(currencyDisplayCode);
            String extAdjustCode = goodsBean.getExtAdjustCode();
            payRequestInfo.setEventCode(extAdjustCode);

            LoggerDebug.i(TAG, "购买数据：" + currentPayRequestInfo);
        }
        return currentPayRequestInfo;
    }

    /**
     * Redraws the price labels from payRequestInfo. Prices are in hundredths: without a discount,
     * a price of 1999 shows as 19.99 after the currency prefix, which defaults to US$ when empty.
     * With a discount, the helper computes the payable price from the original and discount
     * prices, and the saved amount goes in the second label.
     */
    public void setFinalPrice() {
        LoggerDebug.i(TAG, this + "  " + "最终的价格：" + payRequestInfo);
        String currencyDisplayCode = payRequestInfo.getCurrencyDisplayCode();
        if (TextUtils.isEmpty(currencyDisplayCode)) {
            currencyDisplayCode = "US$";
        }
        if (payRequestInfo.isHaveDiscountGoods()) {
            mRenewPerMonthTv.setVisibility(View.VISIBLE);
            mRenewPerMonthTv.setText((getResources().getString(R.string.basecomp_alead_discount_price)) + currencyDisplayCode + priceHelper.price(payRequestInfo.getReducedPrice()));
            double originPrice = payRequestInfo.getPrice();
            double disvountPrice = payRequestInfo.getDiscountGoodsPrice();
            LoggerDebug.i(TAG, "优惠的价格：" + "originPrice:" + originPrice + " " + "discountPrice:" + disvountPrice);
            mFinalPriceTv.setText(currencyDisplayCode + priceHelper.payPrice(originPrice, disvountPrice));
        } else {
            mRenewPerMonthTv.setVisibility(View.GONE);
            mFinalPriceTv.setText(currencyDisplayCode + payRequestInfo.getPrice() / 100d);
        }
        if (mCurrentShopBean != null) {
            //续费或购买 续费下单（订阅时显示->（续费$xx/月））
            if ("5".equals(mCurrentShopBean.getCommodityType())) {
                // For a subscription goods the second label is replaced by the monthly renew
                // price, for example 990 shown as 9.9; a price of 0 or less hides the label.
                int renewGoodsPrice = mCurrentShopBean.getRenewGoodsPrice();
                LoggerDebug.i(TAG, "订阅价格：" + renewGoodsPrice);
                if (renewGoodsPrice > 0) {
                    String renewInfo = String.format(getResources().getString(R.string.basecomp_renew_peer_month), currencyDisplayCode + renewGoodsPrice / 100f);
                    mRenewPerMonthTv.setVisibility(View.VISIBLE);
                    mRenewPerMonthTv.setText(renewInfo);
                } else {
                    mRenewPerMonthTv.setVisibility(View.GONE);
                }
            }
        }
        // Only renewal shows the time tip.
        if (!isBuy() && payRequestInfo != null) {
            setPadTimeTip();
        }
    }

    /**
     * Shows the time reached after this plan: the pad time plus the plan's online days in
     * milliseconds. Example: an online time of "30" adds 30 * 86,400,000 = 2,592,000,000. The
     * online time must be a decimal integer string, or parseLong throws NumberFormatException.
     */
    public void setPadTimeTip() {
        LoggerDebug.i(TAG, "组合 套餐时间：" + payRequestInfo.getOnlineTime() + " 设备时间" + payRequestInfo.getPadTime());
        long time = payRequestInfo.getPadTime();
        if (!TextUtils.isEmpty(payRequestInfo.getOnlineTime())) {
            time = time + Long.parseLong(payRequestInfo.getOnlineTime()) * 24 * 60 * 60 * 1000;
        }
        // Indices 0, 1 and 2 are joined with the day, hour and minute suffixes, and parts that are
        // zero are skipped.
        long[] goodsTime = DateUtil.formatDateTime(time);
        String goodsTimeText = "";
        goodsTimeText += goodsTime[0] > 0 ? goodsTime[0] + getResources().getString(R.string.grant_days) : "";
        goodsTimeText += goodsTime[1] > 0 ? goodsTime[1] + getResources().getString(R.string.grant_hours) : "";
        goodsTimeText += goodsTime[2] > 0 ? goodsTime[2] + getResources().getString(R.string.grant_minutes) : "";
        mRenewTimeTipTv.setVisibility(View.VISIBLE);

        // The formatted text is parsed as HTML, so markup in the resource becomes styling; the pad
        // name falls back to the pad code when empty.
        mRenewTimeTipTv.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.basecomp_renew_time_tip),
                TextUtils.isEmpty(payRequestInfo.getPadName()) ? payRequestInfo.getPadCode() : payRequestInfo.getPadName(), goodsTimeText)));
    }


    /**
     * False when there is no request; true only for the BUY order type.
     */
    public boolean isBuy() {
        return payRequestInfo != null && PayType.BUY.getType().equals(payRequestInfo.getOrderBizType());
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public boolean isMatch() {
        return isMatch;
    }

    /**
     * Applies game-based recommendations to the property rows; once matching completes, the list
     * is redrawn and a new inventory check follows.
     */
    @Override
    public void onAutoMatchProperty(AutoPropertyByGamesBean.ResultInfoBean resultInfoBean) {
        autoMatchByGamesHelper.autoMatch(resultInfoBean, padGradeAdapter.getDatas(), new PadPropertyAutoMatchByGamesHelper.OnPropertyListener() {
            @Override
            public void onAutoMatchCompile() {
                //标记完成
                LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "通知改变" + getClassifyValue());
                padGradeAdapter.notifyDataSetChanged();
                checkNextAction();
            }
        });
    }

    public void showLoading() {
        if (mMultipleStateLayout != null)
            mMultipleStateLayout.showLoading();
    }

    /**
     * Skips the switch when the layout is already in its success state.
     */
    public void showSuccess() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isSuccess()) {
            mMultipleStateLayout.showSuccess();
        }
    }

    public void showNetFail() {
        if (mMultipleStateLayout != null)
            mMultipleStateLayout.showNetworkError();
    }

    public void showEmpty() {
        if (mMultipleStateLayout != null)
            mMultipleStateLayout.showEmpty();
    }

    /**
     * Uses the error state and puts the server message into its shut-down text view when that view
     * exists.
     */
    public void showShutDownShop(String msg) {
        if (mMultipleStateLayout != null) {
            mMultipleStateLayout.showError();
            TextView text = (TextView) mMultipleStateLayout.getView(R.id.tv_shutdown_tip);
            if (text != null) {
                text.setText(msg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogDismiss();
    }

    @Override
    public void onGoodsLoadCompile() {

    }

    /**
     * The grade description row (type 0) is built from the classify data and the current goods
     * classify id, so it follows rom_version changes.
     */
    private GradeItemBean createGradeDesItem() {
        return createItem(0, padPropertyDataHandletHelper.getGradeDesData(mPadProperty, goodsClassifyId()), null, getClassifyValue(), "grade_des_code");
    }

    /**
     * Lays out the option rows from scratch. The idc_code group only yields a stored warning row.
     * Every other group adds its own row, the grade description and an idc group derived from its
     * selected rom version, and a rom_version group also stores a warning row. One rom_version
     * group thus gives three rows, which sets isLoadPadOptionData. Returns false only for null
     * input.
     */
    private boolean setPadProperty(PadPropertyAssistBean padPropertyAssistBean) {
        if (padPropertyAssistBean == null) return false;
        showSuccess();
        LoggerDebug.i(TAG, "清除。。。。。");
        // Clears the shared field list; the rows built below go into a local list of the same name
        // and reach the adapter through addDataNotifyPosition.
        gradeItemBeans.clear();
        List<GradeItemBean> gradeItemBeans = new ArrayList<>();
        LoggerDebug.i(TAG, "加载设备属性");
        List<PadPropertyBean.ResultInfoBean> beans = padPropertyAssistBean.getPadGroupPropertys();
        needPropertys = padPropertyAssistBean.getNeedCheckPropertyGroupNum();
        for (int i = 0; i < beans.size(); i++) {
            PadPropertyBean.ResultInfoBean bean = beans.get(i);
            if (bean.getOptionsType().equals("idc_code")) {
                warnPropertyBean = createItem(3, bean.getAttributes(), null, "", "");
            } else {
                if (bean.getOptionsType().equals("rom_version")) {
                    itemIdcWarnBean = createItem(3, bean.getAttributes(), null, "", "");
                }
                gradeItemBeans.add(createItem(2, bean, null, "", ""));

                // The idc group shown depends on the rom version selected in this group.
                PadPropertyBean.ResultInfoBean idcResultInfoBean = padPropertyDataHandletHelper.getIdcPropertyData(padPropertyDataHandletHelper.getRomVersionSelected(bean));
                GradeItemBean gradeItemBean = createGradeDesItem();
                if (gradeItemBean != null) {
                    gradeItemBeans.add(gradeItemBean);
                }
                gradeItemBeans.add(createItem(2, idcResultInfoBean, null, "", ""));
            }
        }
        LoggerDebug.i(TAG, "是否加载了设备属性：" + gradeItemBeans.size());
        isLoadPadOptionData = gradeItemBeans.size() > 2;
        padGradeAdapter.addDataNotifyPosition(gradeItemBeans);
        return true;
    }

    /**
     * Appends the goods block after the option rows in the buy flow without a region: the goods
     * row, then a collapse row when there are more than three goods, then the warning rows. A free
     * grade skips the goods rows. The first checked goods becomes current, but unlike
     * goodsWithCountryHandle nothing is copied into payRequestInfo here.
     */
    public void setGoods() {
        List<GradeItemBean> gradeItemBeans = new ArrayList<>();
        if (!isFreePadGrade()) {
            GradeItemBean goodsItemBean = new GradeItemBean(1);
            goodsItemBean.setItemData(mGoods);
            gradeItemBeans.add(goodsItemBean);

            goosSum = mGoods.size() + mCacheGoods.size();
            GradeItemBean collapse = new GradeItemBean(5);
            collapse.setItemData(goosSum);
            if (goosSum > 3)
                gradeItemBeans.add(collapse);
        }

        ShopBean.ResultInfoBean.GoodsBean currentShopBean = null;
        for (int i = 0; i < mGoods.size(); i++) {
            ShopBean.ResultInfoBean.GoodsBean goodsBean = mGoods.get(i);
            if (goodsBean.isCheck()) {
                currentShopBean = goodsBean;
                break;
            }
        }

        // An earlier selection is kept when no goods is checked.
        if (currentShopBean != null) {
            mCurrentShopBean = currentShopBean;
        }
        // A warning row already in the adapter is removed before each stored warning row is added,
        // so reloads do not duplicate them.
        if (warnPropertyBean != null) {
            checkDataSetByType(3);
            gradeItemBeans.add(warnPropertyBean);
        }
        if (itemIdcWarnBean != null) {
            LoggerDebug.i(TAG, "机房备注说明：" + itemIdcWarnBean);
            checkDataSetByType(3);
            gradeItemBeans.add(itemIdcWarnBean);
        }
        padGradeAdapter.addDataNotifyPosition(gradeItemBeans);
        // needPropertys comes from setPadProperty, which the buy flow runs before setGoods. While
        // any group needs a check, the button stays off until the inventory check passes.
        // Otherwise nothing later turns it on, so it is on now; nextAction stops while no goods
        // item is chosen.
        if (needPropertys.size() > 0) {
            nextSubmitStatus(false);
        } else {
            nextSubmitStatus(true);
        }

        // Tells the host that the page finished loading.
        if (getOnDataLoadListener() != null) {
            getOnDataLoadListener().onDataLoadCompile();
        }
    }

    /**
     * Always false here, so every property-dependent branch takes the property path.
     */
    public boolean isNoPropertyByChannel() {
        return false;
    }

    /**
     * Removes the row at the position the adapter reports for this type; a negative position means
     * there is none, and nothing happens.
     */
    private void checkDataSetByType(int type) {
        int index = padGradeAdapter.getItemPositionType(type);
        if (index >= 0) {
            padGradeAdapter.deleteData(index);
        }
    }

    @Override
    public void onRequestFail(int code, String messgae) {

    }

    @Override
    public void getTokenSuccess(String token) {

    }

    @Override
    public void getTokenFail(int code, String message) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onGenerateOrdersSusscee(String orders) {

    }

    @Override
    public void onGenerateOrdersFail(int code, String message) {

    }

    @Override
    public void onOrderCancelSuccess() {

    }

    @Override
    public void onOrderCancelFail(int code, String message) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void callbackServiceSuccess(String data) {

    }

    @Override
    public void callbackServiceFail(int code, String msg) {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    /**
     * Row factory shared by all row types; the helper builds the GradeItemBean from the type, the
     * data and the extra classify arguments.
     */
    private GradeItemBean createItem(int type, Object data, List<PadClassifyBean.ResultInfo> padClassilys, String classifyValue, String priIdc) {
        return goodsItemPlanDataStructureHelper.create(type, data, padClassilys, classifyValue, priIdc);
    }

    @Override
    public void resetData() {

    }
}
