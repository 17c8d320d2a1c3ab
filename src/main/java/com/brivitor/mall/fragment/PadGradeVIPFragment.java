/*
 * Lets the user pick a plan item and device options for a device grade, then sends them on to a
 * payment or apply screen. loadDataMVP reads the arguments and, for any grade but "2", requests
 * goods; for new purchases getShopsSuccess then requests option groups, which come back to
 * mHanlder as message 0x12 and fill the option adapter. Option changes, and goods changes on new
 * purchases, run checkNextAction, which posts a summary of the chosen options; the handler stores
 * it and asks the server to check stock, and a successful check reaches nextStepBtnStatusToggle.
 * Next starts disabled and these callbacks switch it, and nextAction picks the route by grade and
 * channel, passing request code 405.
 */
package com.brivitor.mall.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.helper.PayPalConfigHelper;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.helper.CouponOperatorHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.PadPropertyParentAdapter;
import com.brivitor.mall.adapter.ShopAdapter;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.presenter.imp.ShopPresenterImp;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mall.view.ShopView;
import com.brivitor.mall.widget.PadGroupPropertyLayout;
import com.brivitor.pay.bean.PayRequestInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/mall_layer/pad_grade_vip")
public class PadGradeVIPFragment extends BaseMVPFragment implements ShopView, PadPropertyView, ShopAdapter.OnShopListener, View.OnClickListener {


    private static final String TAG = "PadGradeVIPFragment_log";
    private List<ShopBean.ResultInfoBean.GoodsBean> mGoodsBeans = new ArrayList<>();
    private ShopAdapter mShopAdapter;
    private RecyclerView mShopRv;
    private LinearLayoutManager mLayoutManager;
    /**
     * Maps each option type to the chosen attribute value from the latest summary; this map is
     * what the routes receive as "goodsOptionsTypeValueJson", and its JSON goes into the stock
     * check and the pay request.
     */
    private Map<String,String> mCurrentMarkMap = new HashMap<>();
    /**
     * Latest summary from checkNextAction, null until the first PROPERTY_DATA_RECEVE_CODE message;
     * nextStepBtnStatusToggle reads it, and it is set just before the stock check that leads
     * there.
     */
    private PadPropertyAssistBean mCurrentPadPropertyAssistBean;
    private RecyclerView mPadPropertyRv;
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private TextView mNextTv;
    @Autowired(name = "pad_code")
    public String mPadCode;
    @Autowired(name = "self_apply_pad_classify")
    public String mSelfPadClassify;
    @Autowired(name = "pad_idc_room_name")
    public String mPadIdcRoomName;
    /**
     * "0" marks a new purchase (isNewBuy); any other value, null included, is handled as a
     * renewal: renewal goods, no option groups, and Next enabled as soon as a goods item is
     * tapped.
     */
    public String mBuyType;
    /**
     * The what code for summaries posted by checkNextAction; 0x12 is handled separately in
     * mHanlder for the loaded option groups.
     */
    private final int PROPERTY_DATA_RECEVE_CODE = 0x11;
    /**
     * The declared 2 is only a fallback for injection; loadDataMVP reads the key again with
     * getInt, which gives 0 when it is absent.
     */
    @Autowired(name = "enter_type")
    public int ENTER_TYPE_CODE = 2;
    private int mPadGradeNum = 1;
    /**
     * "2" selects the free-grade path: the goods list is hidden, isShopChioce counts as satisfied,
     * and Next opens the apply route instead of payment.
     */
    public String mPadGrade;
    @InjectPresenter
    public ShopPresenterImp mShopPresenterImp;
    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;
    private PadPropertyParentAdapter mPadPropertyParentAdapter;
    private LinearLayoutManager mPadPropertyLayoutManager;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private MultipleStateLayout mMultipleStateLayout;
    private CommonDialog mAutoAllotDialog;
    private ViewGroup mShopLayout;
    /**
     * checkNextAction writes these two names and createPayRequest reads them when Next is
     * pressed.
     */
    private volatile String padIdcName;
    private volatile String padSystemVersionName;
    /**
     * Receives the summaries posted by checkNextAction, so the selection fields are written
     * here.
     */
    private BaseFragment.MyHanlder mHanlder = new BaseFragment.MyHanlder(this) {

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case PROPERTY_DATA_RECEVE_CODE:
                   mCurrentPadPropertyAssistBean = (PadPropertyAssistBean) message.obj;
                   // Clearing before refilling drops groups whose choice was removed since the
                   // last summary.
                   mCurrentMarkMap.clear();
                   mCurrentMarkMap.putAll(mCurrentPadPropertyAssistBean.getCheckProperty());
                    // With nothing chosen no stock check is sent, so Next keeps its last state;
                    // after a 0x12 load with required groups, that state is disabled.
                    if (mCurrentMarkMap.size() > 0) {
                        // The outcome comes back through checkPadPropertySuccess,
                        // checkPadPropertyRequestFail or checkPadPropertyError.
                        mPadPropertyPresenterImp.checkPadInventory(getContext(), true
                                , GsonUtil.gson().toJson(mCurrentMarkMap), mPadGrade, "", mBuyType);
                    }
                    break;

                case 0x12:
                    LoggerDebug.i(TAG, "加载设备属性");
                    PadPropertyAssistBean data = (PadPropertyAssistBean) message.obj;
                    List<PadPropertyBean.ResultInfoBean> datas = data.getPadGroupPropertys();
                    // With no group needing a choice nothing later turns Next on, so it is on
                    // now; nextAction asks for a goods item if none is chosen.
                    if (data.getNeedCheckPropertyGroupNum().size()>0){
                        nextSubmitStatus(false);
                    }else {
                        nextSubmitStatus(true);
                    }
                    // loadPadProperty then runs checkNextAction, so the state set above can change
                    // again once the stock check replies.
                    loadPadProperty(datas);
                    break;
            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.pay_fragment_pad_grade_v_i_p;
    }

    @Override
    public void initView() {
        mNextTv = findViewById(R.id.btn_next);
        mShopLayout = findViewById(R.id.layout_shop);
        setClickListener(mNextTv, this);
        // Both adapters must exist before any load, since loadPadProperty, isShopChioce and
        // onShopCheck use them.
        init();
        initPropert();
        initMuiltStatus();
    }

    public void initMuiltStatus(){
        mMultipleStateLayout = findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getLifecycleActivity());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        // Retry after a failure state re-runs loadDataMVP, which disables Next, reads the
        // arguments again and restarts the goods or option request.
        mMuiltStateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()){
                    loadDataMVP();
                }
            }
        });
    }

    public void showSuccess(){
        if (mMultipleStateLayout!=null){
            mMultipleStateLayout.showSuccess();
        }
    }

    public void showNetFail(){
        if (mMultipleStateLayout!=null){
            mMultipleStateLayout.showNetworkError();
        }
    }

    /**
     * Used when the goods response has no items; the text is reset to the shared empty-data string
     * on each call.
     */
    public void showEmpty(){
        if (mMultipleStateLayout!=null){
            mMultipleStateLayout.showEmpty();
            TextView emptyTv = (TextView)mMultipleStateLayout.getView(R.id.tv_empty);
            if (emptyTv!=null){
                emptyTv.setText(getResources().getString(R.string.basecomp_empty_data));
            }
        }
    }

    /**
     * Shown for goods error code 20000012, with the server's message in place of the tip text.
     */
    public void showShutDownShop(String shutDownShopStr){
        if (mMultipleStateLayout!=null){
            mMultipleStateLayout.showError();
            TextView shutdownTv = (TextView)mMultipleStateLayout.getView(R.id.tv_shutdown_tip);
            if (shutdownTv!=null){
                shutdownTv.setText(shutDownShopStr);
            }
        }
    }

    public void init() {
        // mGoodsBeans is passed in as the adapter's list; isShopChioce and onShopCheck read the
        // items back through getDatas.
        mShopAdapter = new ShopAdapter(getContext(), mGoodsBeans, R.layout.mall_shop_item, this);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mShopRv = findViewById(R.id.rv_shop);
        mShopRv.setLayoutManager(mLayoutManager);
        mShopRv.setAdapter(mShopAdapter);
    }


    public void initPropert() {
        // Any change in any group rebuilds the whole summary; the group number and value passed in
        // are only logged.
        mPadPropertyParentAdapter = new PadPropertyParentAdapter(getContext(), mPadproertyDatas, R.layout.item_pad_group_property, new PadGroupPropertyLayout.OnPropertyChangeListener() {
            @Override
            public void onPropertychange(int paddPropertyGroupNum, String propertyValue) {
                LoggerDebug.i(TAG, "选择的设备属性：" + propertyValue);
                checkNextAction();
            }
        });
        mPadPropertyLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mPadPropertyRv = findViewById(R.id.rv_pad_property_class);
        mPadPropertyRv.setLayoutManager(mPadPropertyLayoutManager);
        mPadPropertyRv.setAdapter(mPadPropertyParentAdapter);
    }


    @Override
    protected void loadDataMVP() {
        // Next starts disabled on every load, retries included, and only later callbacks turn it
        // on.
        nextSubmitStatus(false);
        // The arguments are read again here and replace the injected values; getString gives null
        // and getInt gives 0 for absent keys.
        mBuyType = getArguments().getString("buy_type");
        mPadGrade = getArguments().getString("pad_grade");
        ENTER_TYPE_CODE = getArguments().getInt("enter_type");
        mPadCode = getArguments().getString("pad_code");
        mPadGradeNum = getArguments().getInt("pad_grade_num");

        String title = getArguments().getString("title");

        // The toolbar is built only when pad_grade_num is 1 and a title is given; an absent
        // pad_grade_num reads as 0, so no toolbar.
        if (mPadGradeNum == 1 && !StringUtil.isEmpty(title)) {
            mContentLayout = (ViewGroup)findViewById(R.id.layout_content);
            mToolBar = new DefaultNavigationBar
                    .Builder(getContext(), R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                    .setText(R.id.tv_title, title)
                    .setTextColor(R.id.tv_title, getResources().getColor(R.color.white))
                    .setViewVisvable(R.id.rl_back, View.GONE)
                    .create();
            mToolBar.getNavigationBar().setBackground(getResources().getDrawable(R.drawable.mall_pad_grade_tab_bg));
        }
        // Paid grades show the goods list and fetch options only after goods arrive; grade "2"
        // hides the goods and fetches options at once.
        if (!isFreePadGrade()) {
            mShopLayout.setVisibility(View.VISIBLE);
            getShop();
        } else {
            mShopLayout.setVisibility(View.GONE);
            if (!isNoPropertyByChannel()){
                getPadProperty();
            }
        }

        // Start value for the pay request's data centre name; checkNextAction replaces it when a
        // chosen attribute is in the "idc_code" group.
        padIdcName = getArguments().getString("pad_idc_room_name");
    }


    public void getShop() {
        //加载商品列表
        if ("0".equals(mBuyType)) {
            mShopPresenterImp.getShopSForNew(getContext(), mPadGrade);
        } else {
            mShopPresenterImp.getShopSForRenewal(getContext(), mPadGrade);
        }
    }

    /**
     * 加载设备属性，如果非新购（续费）则不加载数据
     */
    public void getPadProperty() {
         // Renewals never load options, so onShopCheck enables Next for them directly.
         if (isNewBuy()){
             mPadPropertyPresenterImp.getPadProperty(getContext(), mPadGrade,mHanlder);
        }
    }

    /**
     * 是新购
     *
     * @return
     */
    public boolean isNewBuy(){

        if ("0".equals(mBuyType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是经验号
     *
     * @return
     */
    public boolean isFreePadGrade() {
        if ("2".equals(mPadGrade)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Grade "2" needs no goods; otherwise the result is true when any adapter item is checked, and
     * false for an empty list.
     */
    public boolean isShopChioce() {

        if ("2".equals(mPadGrade)) {
            return true;
        } else {
            for (int i = 0; i < mShopAdapter.getDatas().size(); i++) {

                if (mShopAdapter.getDatas().get(i).isCheck()) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void getShopsSuccess(ShopBean shopBeans) {
        // Clearing first keeps a retry from duplicating items; a null at any level or an empty
        // list shows the empty state and skips the option request.
        mShopAdapter.deleteAllData();
        if(shopBeans != null && shopBeans.getResultInfo() != null &&shopBeans.getResultInfo().getGoods()!=null&& shopBeans.getResultInfo().getGoods().size()>0){
            mShopAdapter.addData(shopBeans.getResultInfo().getGoods());
            if (!isNoPropertyByChannel()){
                getPadProperty();
            }
        }else{
            showEmpty();
        }
    }

    private List<PadPropertyBean.ResultInfoBean> mPadproertyDatas = new ArrayList<>();

    /**
     * 加载云机属性
     * @param datas
     */
    public void loadPadProperty(List<PadPropertyBean.ResultInfoBean> datas) {
        // A non-empty list shows the content state; an empty list enables Next only for grade "2"
        // and leaves it unchanged otherwise.
        mPadPropertyParentAdapter.deleteAllData();
        if (datas!=null&&datas.size()>0) {
            showSuccess();
            mPadPropertyParentAdapter.addData(datas);
        }else if (isFreePadGrade()){
            nextSubmitStatus(true);
        }
        // Runs even with no groups, so a summary with zero required groups and an empty map is
        // still posted; the handler then skips the stock check.
        checkNextAction();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void getShopFail(int errorCode, String errorMsg) {
        // 20000012 shows the shutdown view with the server message; any other code shows the
        // network error view, whose retry reloads.
        if (errorCode == 20000012){
            showShutDownShop(errorMsg);
        }else{
            showNetFail();
        }
    }

    @Override
    public void getPadPropertySuccess(PadPropertyBean padPropertyBean) {

    }

    @Override
    public void getPadPropertyFail(int errorCode, String errorMsg) {
       showNetFail();
    }

    @Override
    public void checkPadPropertySuccess(int resultCode, String resultMsg) {
         // Stock is available, so Next now depends on the chosen groups and the goods choice.
         nextStepBtnStatusToggle();
    }



    @Override
    public void checkPadPropertyRequestFail(int errorCode, String errorMsg) {
        // 20000011 shows a dialog and other codes a toast; Next is disabled either way, and codes
        // 2108 and 5 are traced through notPadStockBuired while the rest log a failure event.
        if (20000011 == errorCode) {
            otherWarnDialog(errorMsg);
        } else {
            longToast(errorMsg);
        }
        nextSubmitStatus(false);
        if (errorCode == 2108||errorCode == 5){
            notPadStockBuired();
        }else{
            BuiredLogUploadHelper.logEventFail("order"
                    , "buy"
                    , "no_phone_toast"
                    , "PlanList"
                    , errorCode
                    , errorMsg);
        }
    }

    @Override
    public void checkPadPropertyError(int errorCode, String errorMsg) {
        ToastLong(errorMsg);
        nextSubmitStatus(false);
        // Only 2108 is traced here, while the request-fail path also traces 5.
        if (errorCode == 2108){
            notPadStockBuired();
        }
    }

    /**
     * The body is empty; the event fields are carried by the annotation.
     */
    @BuriedTrace(action = "buy"
            , category = "order"
            , label = "no_phone_toast"
            , scrren = "PlanList")
    public void notPadStockBuired(){

    }

    /**
     * Returns false in this class, so every branch guarded by it takes the option path.
     */
    public boolean isNoPropertyByChannel(){
        return false;
    }

    @Override
    public void onShopCheck(int position, ShopBean.ResultInfoBean.GoodsBean shopBean) {
        //商品选择
        mCurrentShopBean = shopBean;
        // The tapped item is checked first, then every other item is unchecked by goods id, and
        // items with a null id are always unchecked; for example, with ids A and B, tapping B
        // leaves only B checked.
        mCurrentShopBean.setCheck(true);
        for (int i = 0; i < mShopAdapter.getDatas().size(); i++) {
            ShopBean.ResultInfoBean.GoodsBean tempBean = mShopAdapter.getDatas().get(i);
            if (tempBean.getGoodsId()!=null){
                if (!tempBean.getGoodsId().equals(shopBean.getGoodsId())) {
                    tempBean.setCheck(false);
                }
            }else{
                tempBean.setCheck(false);
            }

        }

        if (!isNoPropertyByChannel()){
            // New purchases recompute the summary so the stock check and toggle see the goods
            // choice; renewals need only the goods, so Next turns on.
            if (isNewBuy()) {
                checkNextAction();
            } else {
                nextSubmitStatus(true);
            }
        }else{
            nextSubmitStatus(true);
        }

        //刷新
        mShopAdapter.notifyDataSetChanged();
    }

    /**
     * Each call reads the adapter's list on the calling thread and posts one summary.
     * Summaries are handled in call order, and the last one handled wins.
     */
    private void checkNextAction() {
        new Runnable() {
            @Override
            public void run() {
                //解析数据
                PadPropertyAssistBean data = new PadPropertyAssistBean();
                Map<String,String> markMap = new HashMap<>();
                List<Integer> indexs = new ArrayList<>();
                    // Groups are read straight from the option adapter, so the summary matches
                    // what is on screen at the time of the call.
                    List<PadPropertyBean.ResultInfoBean> datas = mPadPropertyParentAdapter.getDatas();
                    for (int i=0;i<datas.size();i++){
                        PadPropertyBean.ResultInfoBean dataInfo = datas.get(i);
                        // Positions of groups marked needCheck are collected whether or not they
                        // have a choice; their count is what the toggle compares against.
                        if (dataInfo.isNeedCheck()){
                            indexs.add(i);
                        }
                      List<PadPropertyBean.ResultInfoBean.AttributesBean> attrsDatas = dataInfo.getAttributes();
                      if (attrsDatas != null){
                          for (int j=0;j<attrsDatas.size();j++){
                              PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attrsDatas.get(j);
                              // Only attributes with checkFlag "1" that are checked count; keys
                              // are option types, so a second such attribute in one group
                              // overwrites the first.
                              if ("1".equals(attributesBean.getCheckFlag()) && attributesBean.isCheck()){
                                  markMap.put(dataInfo.getOptionsType(),attributesBean.getAttributeValue());
                                  if ("idc_code".equals(dataInfo.getOptionsType())){
                                      LoggerDebug.i(TAG,"机房："+attributesBean.getName());
                                      padIdcName = attributesBean.getName();
                                  }
                                  if ("rom_version".equals(dataInfo.getOptionsType())){
                                      LoggerDebug.i(TAG,"系统："+attributesBean.getName());
                                      padSystemVersionName = attributesBean.getName();
                                  }

                              }
                          }
                      }
                    }

                // Example: if idc_code and rom_version are groups 0 and 1, both required, and only
                // a data centre is chosen, indexs is [0, 1] with one map entry, so the toggle
                // keeps Next off.
                data.setNeedCheckPropertyGroupNum(indexs);
                data.setCheckProperty(markMap);
                Message message = new Message();
                message.what = PROPERTY_DATA_RECEVE_CODE;
                message.obj = data;
                mHanlder.sendMessage(message);

            }
        }.run();

    }

    /**
     * 控制下一步按钮状态
     *
     * @param status
     */
    public void nextSubmitStatus(boolean status) {
        LoggerDebug.i(TAG, "触发nextSubmitStatus:" + status + "  " + this.toString());
        // Clickability and background change together, so a disabled Next also looks disabled.
        if (status) {
            mNextTv.setClickable(true);
            mNextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
        } else {
            mNextTv.setClickable(false);
            mNextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }

    @Override
    public void onClick(View v) {
        // Only Next is handled, and isFastClick drops rapid repeat taps.
        if (v.getId() == R.id.btn_next && !isFastClick()) {
            nextAction();
        }
    }

    public void nextAction() {
         // The click event is logged before any check, so it is recorded even when no goods item
         // is chosen.
         BuiredLogUploadHelper.logEvent("order"
                , "0".equals(mBuyType) ? "buy" : "renew"
                , "click_next"
                , "PlanList"
                , getRemaidTime());

        // Grade "2" skips the goods check; otherwise a goods item is required, and the route then
        // depends on channel: the Google Pay route, the PayPal route when enabled, or else a web
        // page.
        if ("2".equals(mPadGrade)) {
            applyExperiencePad();
        } else {
            if (mCurrentShopBean == null) {
                ToastLong(getResources().getString(R.string.basecomp_shop_tip));
                return;
            }
            if (ChannelManager.getInstance().isGoogleApp()) {
                // Both pay routes get the goods item, the options and a PayRequestInfo, and both
                // use request code 405.
                ARouter.getInstance()
                        .build("/app/google_pay")
                        .withString("couponCode", "")
                        .withSerializable("exper_shop", mCurrentShopBean)
                        .withObject("goodsOptionsTypeValueJson", mCurrentMarkMap)
                        .withString("pad_grade", mPadGrade)
                        .withSerializable("payrequest", createPayRequest(mCurrentShopBean))
                        .navigation(getLifecycleActivity(), 405);
            } else {
                if (PayPalConfigHelper.isPaypalOn()){
                    ARouter.getInstance()
                            .build("/paypal_layer/pay")
                            .withString("couponCode", "")
                            .withSerializable("exper_shop", mCurrentShopBean)
                            .withObject("goodsOptionsTypeValueJson", mCurrentMarkMap)
                            .withString("pad_grade", mPadGrade)
                            .withSerializable("payrequest", createPayRequest(mCurrentShopBean))
                            .navigation(getLifecycleActivity(), 405);
                }else{
                    try {
                        CouponOperatorHelper couponOperatorHelper = new CouponOperatorHelper();
                        String webUrl;
                        // Debug builds use the test page; otherwise a language found in
                        // AppConstant.LAN_OPTIPN picks the localized page.
                        if (DeviceUtils.isDebug()) {
                            webUrl = "https://test.vendor.example/plan.htm";
                        } else {
                            String languageType = DeviceUtils.getLanguageType();
                            boolean isChinese = AppConstant.LAN_OPTIPN.containsKey(languageType);
                            if (isChinese) {
                                webUrl = "https://zh-hant.vendor.example/plan.htm";
                            } else {
                                webUrl = "https://vendor.example/plan.htm";
                            }
                        }
                        couponOperatorHelper.jumpToPayPalWeb(getLifecycleActivity(), webUrl, mPadCode, mBuyType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public void otherWarnDialog(String message) {
        // Any earlier dialog is dismissed first, so only one is shown at a time.
        dialogDismiss();
        mAutoAllotDialog = new CommonDialog
                .Builder(getContext())
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (UIUtils.getScreenWidth(getContext()) * .8))
                .setText(R.id.tv_content, message)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                })
                .show();
    }

    public void dialogDismiss() {
        // Throwables from dismiss are ignored, as this also runs from onPause and onDestroy.
        try {
            if (mAutoAllotDialog != null) {
                mAutoAllotDialog.dismiss();
            }
        } catch (Throwable e) {

        }
    }

    private ShopBean.ResultInfoBean.GoodsBean mCurrentShopBean;

    private void applyExperiencePad() {
        // mCurrentShopBean is passed as it stands; on this path no goods list is shown, so it may
        // be null.
        ARouter.getInstance()
                .build("/app/apply_exper_pad")
                .withObject("goodsOptionsTypeValueJson", mCurrentMarkMap)
                .withSerializable("exper_shop", mCurrentShopBean)
                .navigation(getLifecycleActivity(), 405);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 405 and 531 both end the host activity with result 405; any other result leaves
        // this screen open.
        if (resultCode == 405) {
            getLifecycleActivity().setResult(405);
            getLifecycleActivity().finish();
        } else if (resultCode == 531) {
            getLifecycleActivity().setResult(405);
            getLifecycleActivity().finish();
        }
    }

    /**
     * 下一步按钮状态
     */
    public void nextStepBtnStatusToggle() {

        // Counts are compared, not group identities, and the map also counts choices in groups not
        // marked needCheck; for example, two required groups with one choice gives 2 against 1, so
        // Next stays off.
        List<Integer> indexGroups = mCurrentPadPropertyAssistBean.getNeedCheckPropertyGroupNum();
        Map<String,String> mapMark = mCurrentPadPropertyAssistBean.getCheckProperty();
        if (indexGroups.size() == mapMark.size()) {
            //需选择的属性组个数和选中的属性相等时
            if (isShopChioce()) {
                nextSubmitStatus(true);
            } else {
                nextSubmitStatus(false);
            }
        } else {
            nextSubmitStatus(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dialogDismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogDismiss();

    }

    /**
     * The parameter hides the field; fields supply the pad code, buy type, grade, options JSON and
     * the two names, while IdcCacheManager supplies the data centre code.
     */
    public PayRequestInfo createPayRequest(ShopBean.ResultInfoBean.GoodsBean mCurrentShopBean) {
        PayRequestInfo payRequestInfo = new PayRequestInfo();
        payRequestInfo.setGoodsId(mCurrentShopBean.getGoodsId());
        payRequestInfo.setCouponCode("");
        payRequestInfo.setGoodsCode(mCurrentShopBean.getGoodsCode());
        payRequestInfo.setGoodsName(mCurrentShopBean.getGoodsName());
        payRequestInfo.setGoodsDiscount(mCurrentShopBean.getGoodsDiscount());
        payRequestInfo.setHaveDiscountGoods(mCurrentShopBean.getHaveDiscountGoods());
        payRequestInfo.setIdcCode(IdcCacheManager.getInstance().getIdc());
        payRequestInfo.setPadCode(mPadCode);
        payRequestInfo.setOrderBizType(mBuyType);
        // Pay mode is "GOOGLE_PAY" for the global Google channel and "PAYPAL_PAY" otherwise; the
        // quantity is fixed at 1 and the coupon code is empty.
        payRequestInfo.setPayModeCode(ChannelManager.getInstance().isGoogleGlobal() ? "GOOGLE_PAY" : "PAYPAL_PAY");
        payRequestInfo.setDes(mCurrentShopBean.getGoodsDetail());
        mCurrentShopBean.setGoodsType(mCurrentShopBean.getGoodsType());
        payRequestInfo.setType(mCurrentShopBean.getType());
        payRequestInfo.setPrice(mCurrentShopBean.getGoodsPrice());
        payRequestInfo.setIsRecommend(mCurrentShopBean.getIsRecommend());
        payRequestInfo.setOnlineTime(mCurrentShopBean.getOnlineTime());
        payRequestInfo.setClassifyValue(mPadGrade);
        payRequestInfo.setGoodsOptionsTypeValueJson(GsonUtil.gson().toJson(mCurrentMarkMap));
        payRequestInfo.setIdcNickName(padIdcName);
        payRequestInfo.setSystemVersionName(padSystemVersionName);
        payRequestInfo.setQuantity(1);

        return payRequestInfo;
    }

    @Override
    public void onRequestFail(int taskId, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

}
