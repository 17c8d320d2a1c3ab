/*
 * Shows the cloud-phone plans for the current buy-or-renew flow, lets the user pick one, and
 * routes to a payment, code-redeem, trial or web screen. initData builds the banner header and
 * posts the goods request. Its success callback stores shopBeans and the coupon-entrance flags,
 * then sends message 10003 to the handler, which copies the goods into shopBeanList and builds the
 * adapter. Tapping a row toggles it and stores the pick in the static addToPayPackages, which the
 * tv_next branch of onClick reads to choose a route by goods type. A child screen that returns 405
 * or DEVICE_BUY_RENEWAL_RESULT_SUCCESS makes this screen finish with 405.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.channel.AppTypeConfig;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.helper.PayPalConfigHelper;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.helper.CouponOperatorHelper;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.global.R;
import com.brivitor.global.adapter.ShopAdapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.ShopBean;
import com.brivitor.global.bean.ShopHeadImageBean;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.mallapi.bean.ExperienceInfoBean;
import com.brivitor.mallapi.cache.ExperienceDataManager;
import com.brivitor.pay.bean.PayRequestInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.RLog;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.widget.CommonDialog;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;
import brivitor.netlibrary.widget.banner.PageBean;
import brivitor.netlibrary.widget.banner.TransIndicator;

@Route(path = "/app/shop_ist")
public class ShopsActivity extends BaseMVPActivity implements View.OnClickListener {
    private SimpleToolbar simpleToolbar;
    public TransIndicator bottom_trans_layout;//底部导航栏指示器
    public RecyclerView rv_shops;
    public TextView tv_next;
    public ShopHeadImageBean shopsHeadBean;//商品头部bean
    public List<ShopHeadImageBean> shopsHeadBeanList;//商品头部bean
    private List<ShopBean> shopBeanList;
    public ShopAdapter shopAdapter;
    public CommonDialog commonDialog;
    public CommonDialog inputDialog;
    public CommonDialog payExtraDialog;
    private TextView tv_current_price, tv_orgail_price, tv_pay_directly;
    private EditText et_coupon, et_code, et_email;
    private TextView tv_send;
    private TextView tv_use_code, tv_get_code,
            tv_des;
    /**
     * Rebuilt as a fresh map before each request in getShopData and judgeCouponCode, so keys from
     * one call do not carry into the next.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Route codes passed to logEventBuyType. jump2Pay passes CODE_APPLY for code redemption,
     * GOOGLE_APPLY for the google_pay route and PAYPAL_APPLY for the other channels.
     */
    private static final int GOOGLE_APPLY = 0, PAYPAL_APPLY = 1, CODE_APPLY = 2;

    // 弹框
    public CommonDialog errorDialog;
    /**
     * One drawable per banner page. With only one entry, setShopsHeadData hides the page
     * indicator.
     */
    public final static int[] images = new int[]{
            R.drawable.icon_equipment
    };

    /**
     * Extra key under which the selected ShopBean is sent to the google_pay and apply_exper_pad
     * routes.
     */
    public static final String EXP_DEVICE_KEY = "exper_shop";

    public static final int APPLY_EXP_DEVICE_REQUEST = 259;
    public boolean isHaveFree = false;
    /**
     * Result code that, like 405, makes onActivityResult finish this screen and report 405 to its
     * caller.
     */
    public static final int DEVICE_BUY_RENEWAL_RESULT_SUCCESS = 531;

    public static final int PAY_RENEWAL_DEVICE = 50;
    public static final int PAY_ADD_DEVICE = 33;
    /**
     * Static, so the last value set by jumpCodePay stays visible to other classes after this
     * screen closes. It starts as PAY_ADD_DEVICE.
     */
    public static int PAY_TYPE = PAY_ADD_DEVICE;
    /**
     * Extra key that carries PAY_ADD_DEVICE or PAY_RENEWAL_DEVICE to the redeem route.
     */
    public static final String PAY_TYPE_TAG = "pay_way";

    /**
     * The route helpers below replace a null value with an empty map before forwarding it. This
     * means the next screen always receives a map under the same key.
     */
    @Autowired(name = "goodsOptionsTypeValueJson")
    public Map<String, String> mNeedPadProperty;

    private ViewGroup mBannerLayout;
    private ViewGroup mCouponLayout;
    private View mNormalLine;
    private View mShopBgLayout;

    /**
     * 是否能跳转页面
     */
    private boolean isCanToOfficeal = false;

    /**
     * The plan currently selected in the list, or null when nothing is selected. In the null case
     * tv_next does nothing. Because the field is static, the selection outlives this activity
     * instance.
     */
    public static ShopBean addToPayPackages;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public boolean isFull() {
        return false;
    }


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        simpleToolbar = findViewById(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the exact string "1" shows the renew title; any other value shows the get title.
        // Calling equals on the literal also keeps a null buyOrRenew from throwing here.
        if ("1".equals(AppConstant.buyOrRenew)) {
            simpleToolbar.setMainTitle(getResources().getString(R.string.renew_cloud_phone));
        } else {
            simpleToolbar.setMainTitle(getResources().getString(R.string.get_hypersapce));
        }
        bottom_trans_layout = findViewById(R.id.bottom_trans_layout);
        rv_shops = findViewById(R.id.rv_shops);
        tv_next = findViewById(R.id.tv_next);
        rv_shops.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_shops.setItemAnimator(new DefaultItemAnimator());
        // This setLayoutManager call replaces the WrapLinearLayoutManager set just above, so the
        // plain LinearLayoutManager is the one in effect.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_shops.setLayoutManager(manager);

        mBannerLayout = findViewById(R.id.layout_banner);
        mCouponLayout = findViewById(R.id.layout_coupon);
        mNormalLine = findViewById(R.id.line_normal);

        mShopBgLayout = findViewById(R.id.bg_shop_layout);

        // Taps on tv_next and on the coupon banner go to onClick. Row selection is wired
        // separately in setAdapter.
        setClickListener(tv_next, this);
        setClickListener(mBannerLayout, this);
    }


    @Override
    public void initData() {
        // Must exist before the request is sent, because the handler appends the fetched goods to
        // this list.
        shopBeanList = new ArrayList<>();
        // Relies on bottom_trans_layout, which initView looks up.
        setShopsHeadData();
        getShopData();
        // Opens the progress dialog. Each of the goods request's callbacks (onSuccess, onError and
        // onFail) dismisses it.
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Ignores a tap that comes too soon after the previous one.
                if (isFastClick()) {
                    return;
                }
                // The goods type picks the route. "1" opens the trial application. "0" or "4" with
                // haveDiscountGoods "1" opens the coupon dialog. Every other case, including "11",
                // calls jump2Pay with an empty coupon; for example type "4" with haveDiscountGoods
                // "0" goes straight to jump2Pay("").
                if (addToPayPackages != null) {

                    if ("1".equals(addToPayPackages.getGoodsType())) {
                        applyExperiencePad();
                    } else if ("0".equals(addToPayPackages.getGoodsType()) || "4".equals(addToPayPackages.getGoodsType())) {
                        if ("1".equals(addToPayPackages.getHaveDiscountGoods())) {
                            showDiscountGoodsDialog();
                        } else {
                            jump2Pay("");
                        }
                    } else if ("11".equals(addToPayPackages.getGoodsType())) {
                        jump2Pay("");

                    } else {
                        jump2Pay("");
                    }
                }
                break;
            case R.id.layout_banner:

                // Ignored unless the last goods response turned the coupon entrance on.
                if (!isCanToOfficeal){
                    return;
                }

                LoggUtils.i("coupon_log"+ Constant.LAN_OPTIPN.toString());

                // Chooses the localized plan page when the current language type is a key of
                // Constant.LAN_OPTIPN, and the default page otherwise. It passes 0 when buyOrRenew
                // is "0" and 1 for any other value.
                WebViewHelper.jumpToOfficeWeb(this,
                        Constant.LAN_OPTIPN.containsKey(BrivitorApi.getLanguageType()) ?
                        "https://zh-hant.cloud-phone.example/plan.htm?" : "https://cloud-phone.example/plan.htm?",
                        AppConstant.buyOrRenew.equals("0")? Integer.parseInt("0") : Integer.parseInt("1")
                );
                break;
            default:
                break;
        }

    }

    /**
     * Requires a non-null addToPayPackages. Goods type "11" always goes to code redemption. Other
     * types go to the google_pay route on the google-global channel. On other channels they go to
     * the in-app paypal_layer route when PayPalConfigHelper reports it is on, or to the plan web
     * page when it is off. c is forwarded as the coupon code and is empty when no coupon was
     * applied.
     */
    private void jump2Pay(String c) {
        if (ChannelManager.getInstance().isGoogleGlobal()) {
            if ("11".equals(addToPayPackages.getGoodsType())) {
                jumpCodePay();
                logEventBuyType(CODE_APPLY, addToPayPackages);
            } else {
                // Any exception thrown while building or starting the route is printed and
                // swallowed, and the user stays on this screen.
                try {
                    jumpGoogleOrPaypal(c);
                    logEventBuyType(GOOGLE_APPLY, addToPayPackages);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            if ("11".equals(addToPayPackages.getGoodsType())) {
                jumpCodePay();
                logEventBuyType(CODE_APPLY, addToPayPackages);
            } else {
                logEventBuyType(PAYPAL_APPLY, addToPayPackages);
                if (PayPalConfigHelper.isPaypalOn()) {
                    String goodsId = addToPayPackages.getGoodsId();
                    String buyTpe = AppConstant.buyOrRenew;
                    // The price stays in the integer unit of the goods list;
                    // showDiscountGoodsDialog divides this same value by 100 for display.
                    int price = addToPayPackages.getGoodsPrice();
                    String goodsName = addToPayPackages.getGoodsName();
                    String goodsCode = addToPayPackages.getGoodsCode();
                    // This branch runs only after the outer isGoogleGlobal check returned false,
                    // so with an unchanged channel this yields "PAYPAL_PAY".
                    String payModelCode = ChannelManager.getInstance().isGoogleGlobal() ? "GOOGLE_PAY" : "PAYPAL_PAY";
                    String padCode = AppConstant.mPadCode;

                    PayRequestInfo payRequestInfo = new PayRequestInfo();
                    payRequestInfo.setGoodsId(goodsId);
                    payRequestInfo.setPayModeCode(payModelCode);
                    payRequestInfo.setOrderBizType(buyTpe);
                    payRequestInfo.setCouponCode(c);
                    payRequestInfo.setPadCode(padCode);
                    payRequestInfo.setPrice(price);
                    payRequestInfo.setGoodsName(goodsName);
                    payRequestInfo.setGoodsCode(goodsCode);

                    // onActivityResult checks only the result code, so request code 17 does not
                    // change how the reply is handled.
                    ARouter.getInstance().build("/paypal_layer/pay")
                            .withSerializable("payrequest", payRequestInfo)
                            .navigation(this, 17);
                } else {
                    try {
                        CouponOperatorHelper couponOperatorHelper = new CouponOperatorHelper();
                        couponOperatorHelper.jumpToPayPalWeb(
                                this,
                                Constant.LAN_OPTIPN.containsKey(BrivitorApi.getLanguageType()) ?
                                        "https://zh-hant.cloud-phone.example/plan.htm" : "https://cloud-phone.example/plan.htm",
                                AppConstant.mPadCode,
                                AppConstant.buyOrRenew);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }

    private void jumpGoogleOrPaypal(String c) {
        // An empty map replaces a missing injected value, so withObject always gets a map to pass
        // on.
        if (mNeedPadProperty == null) mNeedPadProperty = new HashMap<>();
        ARouter.getInstance().build("/app/google_pay")
                .withString("couponCode", c)
                .withSerializable(EXP_DEVICE_KEY, addToPayPackages)
                .withObject("goodsOptionsTypeValueJson", mNeedPadProperty)
                .navigation(this, 405);
    }

    public void logEventBuyType(int type, ShopBean addToPayPackages) {
        AppConstant.buyOrRenew.equals("0");
        IdcCacheManager.getInstance().isLosIdc();
    }

    /**
     * 跳转兑换码,购买/续费云手机
     */
    private void jumpCodePay() {
        // buyOrRenew "0" opens the redeem route as adding a device and "1" opens it as a renewal.
        // Each case also records its choice in the static PAY_TYPE. Any other value opens nothing
        // and leaves PAY_TYPE unchanged.
        if (mNeedPadProperty == null) mNeedPadProperty = new HashMap<>();
        if ("0".equals(AppConstant.buyOrRenew)) {
            PAY_TYPE = PAY_ADD_DEVICE;
            ARouter.getInstance().build("/app/redeem_pad").withObject("goodsOptionsTypeValueJson", mNeedPadProperty).withInt(PAY_TYPE_TAG, PAY_ADD_DEVICE).navigation(this, 0);
        } else if ("1".equals(AppConstant.buyOrRenew)) {
            PAY_TYPE = PAY_RENEWAL_DEVICE;
            ARouter.getInstance().build("/app/redeem_pad").withObject("goodsOptionsTypeValueJson", mNeedPadProperty).withInt(PAY_TYPE_TAG, PAY_RENEWAL_DEVICE).navigation(this, 0);
        }
    }

    /**
     * 赋值商城头部bean
     */
    public void setShopsHeadData() {
        // Builds one ShopHeadImageBean per entry in images, then binds that list to the indicator.
        // After the loop, shopsHeadBean holds the last bean built.
        shopsHeadBeanList = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            shopsHeadBean = new ShopHeadImageBean();
            shopsHeadBean.setImagId(images[i]);
            shopsHeadBeanList.add(shopsHeadBean);
        }
        new PageBean.Builder<ShopHeadImageBean>()
                .setDataObjects(shopsHeadBeanList)
                .setIndicator(bottom_trans_layout)
                .builder();
        // The indicator is shown only when there are at least two pages. With the single drawable
        // in images, it is hidden.
        if (images.length > 1) {
            bottom_trans_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_trans_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Raw goods from the latest response, which onSuccess replaces as a whole. If parsing throws,
     * the list keeps its previous contents, which start as an empty list. The handler then copies
     * these items into shopBeanList.
     */
    private List<ShopBean> shopBeans = new ArrayList<>();

    /**
     * 网络请求获取商品信息
     */
    public void getShopData() {
        // Asks for goods type "0" in the current buy-or-renew flow.
        params = new HashMap<>();
        params.put("goodsTypeId", "0");
        params.put("orderBizType", AppConstant.buyOrRenew);

        PostRequest request = (PostRequest) RxHttpUtils.POST("goods/v2/getGoods.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth);
        request.addParams(BrivitorApi.baseParamII(params)).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                DialogUtils.dismiss();
                RLog.d("getShopsData onSuccess:" + data);
                // If resultInfo is absent, each later read throws inside its own try block. In
                // that case the goods list stays as it was, the experience cache is cleared and
                // the coupon entrance is hidden.
                JSONObject jsonObject = data.getJSONObject("resultInfo");
                try {
                    shopBeans = JSON.parseArray(jsonObject.getString("goods"), ShopBean.class);
                } catch (Exception e) {
                }

                try {
                    // Caches the experience data when the key is present, and clears it when the
                    // key is missing or the parse throws, so data from an earlier response does
                    // not remain.
                    if (jsonObject.containsKey("experienceInfo")) {
                        ExperienceDataManager.cache(JSON.parseArray(jsonObject.getString("experienceInfo"), ExperienceInfoBean.class));
                    } else ExperienceDataManager.clear();
                } catch (Exception e) {
                    ExperienceDataManager.clear();
                }

                // If reading either key throws, these empty defaults hide the coupon entrance and
                // store an empty redirect URL.
                String couponStatus = "",
                        url = "";
                try {
                    couponStatus = jsonObject.getString("isShowCouponEntrance");
                    url = jsonObject.getString("couponRedirectUrl");
                } catch (Exception e) {
                }

                // Only the exact string "1" turns the entrance on. Doing so enables banner taps,
                // shows the coupon layout and hides the plain divider, and the global
                // Constant.COUPON_STATUS holds a copy of the flag.
                if ("1".equals(couponStatus)) {
                    Constant.COUPON_STATUS = true;
                    isCanToOfficeal = true;
                    mCouponLayout.setVisibility(View.VISIBLE);
                    mNormalLine.setVisibility(View.GONE);
                } else {
                    Constant.COUPON_STATUS = false;
                    isCanToOfficeal = false;
                    mCouponLayout.setVisibility(View.GONE);
                    mNormalLine.setVisibility(View.VISIBLE);
                }
                Constant.URL_COUPON_ACTIVITY = url;
                // The list is filled through the handler rather than inside this callback; 10003
                // is the only message the handler acts on.
                if (handler != null) {
                    handler.sendEmptyMessage(10003);
                }
            }

            @Override
            public void onError(JSONObject errorInfo) {
                // Removes the skeleton placeholder over mShopBgLayout before the error is shown.
                loadingBySkeletonHide(mShopBgLayout);

                DialogUtils.dismiss();
                RLog.d("getShopsData onErrorCode:" + errorInfo);
                String code = errorInfo.getString("resultCode");
                // resultCode "1" opens a dialog whose OK button closes this screen. Any other code
                // toasts resultMsg, and an exception while reading it is ignored.
                if ("1".equals(code)) {
                    String msg = errorInfo.getString("resultInfo");
                    showNotPadDialog(msg);
                } else {
                    try {
                        longToast(errorInfo.getString("resultMsg"));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                RLog.d("getShopsData onErrorCode:" + msg);
                longToast(msg);
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the activity. On message 10003 it appends
     * every fetched item to shopBeanList, and it builds the adapter only when the list is not
     * empty, so an empty response leaves the recycler blank.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10003:
                    boolean hasCodeShop = isContainCodeShop();
                    if (hasCodeShop) {
                        for (int i = 0; i < shopBeans.size(); i++) {
                            shopBeanList.add(shopBeans.get(i));
                        }
                    } else {
                        for (int i = 0; i < shopBeans.size(); i++) {
                            shopBeanList.add(shopBeans.get(i));
                        }
                    }

                    if (shopBeanList.size() > 0) {
                        setAdapter();
                    }
                    break;
            }

        }
    };

    /**
     * 适配商品列表
     */
    private void setAdapter() {
        // Binds a new adapter to shopBeanList itself, so changes to the rows' choice flags appear
        // after notifyDataSetChanged.
        shopAdapter = new ShopAdapter(this, shopBeanList);
        rv_shops.setAdapter(shopAdapter);
        shopAdapter.setmItemClickListener(new ShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClickLister(View view, int pos) {
                tv_next.setClickable(true);
                // Works as a single selection that can be toggled off: the tapped row flips its
                // choice and every other row is cleared. For example, with rows 0 to 2 and row 1
                // chosen, tapping row 1 leaves no row chosen, while tapping row 2 leaves only row
                // 2 chosen.
                for (int i = 0; i < shopBeanList.size(); i++) {
                    if (pos == i) {
                        if (shopBeanList.get(pos).isChoice()) {
                            shopBeanList.get(i).setChoice(false);
                        } else {
                            shopBeanList.get(i).setChoice(true);
                        }
                    } else {
                        shopBeanList.get(i).setChoice(false);
                    }
                }
                // The tapped row's final state decides what happens. If it is chosen, it is stored
                // in addToPayPackages and tv_next is enabled. If not, the selection is cleared and
                // tv_next is disabled with the inactive background.
                if (shopBeanList.get(pos).isChoice()) {
                    addToPayPackages = null;
                    addToPayPackages = shopBeanList.get(pos);
                    tv_next.setEnabled(true);
                    tv_next.setClickable(true);
                    tv_next.setBackground(getResources().getDrawable(R.drawable.icon_button));
                } else {
                    addToPayPackages = null;
                    tv_next.setEnabled(false);
                    tv_next.setClickable(false);
                    tv_next.setBackground(getResources().getDrawable(R.drawable.icon_button_f));
                }
                shopAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 判断商品列表是否包含兑换码商品
     */
    public boolean isContainCodeShop() {
        // Returns true when the app's channel code equals the GOOGLE_APP or OFFICE_APP channel id,
        // and false for any other channel.
        boolean hasCodeShop = false;
        String mChannel = ChannelManager.getInstance().getChannel().getChannelCode();
        if (AppTypeConfig.GOOGLE_APP.getChanned_id().equals(mChannel) || AppTypeConfig.OFFICE_APP.getChanned_id().equals(mChannel)) {
            hasCodeShop = true;
        }

        return hasCodeShop;
    }

    /**
     * 展示是否需要二级支付弹框
     */
    private void showDiscountGoodsDialog() {
        // Nothing is shown while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // A new dialog is built on each call, so the price and coupon views below are looked up
        // again from that instance after show().
        payExtraDialog = CommonDialog.getInstance(this);
        payExtraDialog.setButtonNum(0, true)
                .setTitles(null)
                .setContents(null)
                .isCancelable(true)
                .isCancelableOnTouchOutside(false)
                .setDurationTime(100)
                .setCustomView(R.layout.dialog_pay_extra, this).show();
        tv_current_price = payExtraDialog.findViewById(R.id.tv_current_price);
        tv_orgail_price = payExtraDialog.findViewById(R.id.tv_orgail_price);
        tv_des = payExtraDialog.findViewById(R.id.tv_des);
        et_coupon = payExtraDialog.findViewById(R.id.et_coupon);
        tv_use_code = payExtraDialog.findViewById(R.id.tv_use_code);
        tv_get_code = payExtraDialog.findViewById(R.id.tv_get_code);
        tv_pay_directly = payExtraDialog.findViewById(R.id.tv_pay_directly);

        if (!TextUtils.isEmpty(String.valueOf(addToPayPackages.getGoodsPrice()))) {
            // Prices are held in hundredths, so a goods price of 1999 shows as USD$19.99, struck
            // through as the original price.
            tv_orgail_price.setText("USD$" + addToPayPackages.getGoodsPrice() / 100.00f);
            tv_orgail_price.getPaint().setFlags(tv_orgail_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // A null or empty price is skipped. A non-numeric
        // price makes parseFloat throw.
        if (!TextUtils.isEmpty(addToPayPackages.getDiscountGoodsPrice())) {
            // For example, a discount price of "999" shows as USD$9.99.
            tv_current_price.setText("USD$" + Float.parseFloat(addToPayPackages.getDiscountGoodsPrice()) / 100.00f);
        }
        if (!TextUtils.isEmpty(String.valueOf(addToPayPackages.getDiscountGoodsUnitPrice()))) {
            // The unit price is printed as-is, followed by " cents per day", with no division.
            tv_des.setText(addToPayPackages.getDiscountGoodsUnitPrice() + " cents per day");
        }

        //判断优惠券是否可用
        tv_use_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed input for checking; an empty field is sent as an empty code.
                String couponCode = et_coupon.getText().toString().trim();
                judgeCouponCode(couponCode);
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class cls = null;
                try {
                    cls = CouponActivity.class;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == cls)
                    return;
                Intent intent = new Intent(ShopsActivity.this, cls);
                startActivity(intent);
            }
        });
        tv_pay_directly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the offer and pays without a coupon.
                payExtraDialog.dismiss();
                jump2Pay("");
            }
        });


    }

    /**
     * 判断优惠码是否可用
     */

    private void judgeCouponCode(String couponCode) {
        // Checks the code against the discounted goods id rather than the regular one. On success
        // the dialog closes and jump2Pay carries the code. On error or failure, a toast is shown
        // and the dialog stays open for another try.
        params = new HashMap<>();
        params.put("coupon", couponCode);
        params.put("goodsId", addToPayPackages.getDiscountGoodsId());
        PostRequest request = (PostRequest) RxHttpUtils.POST("coupon/checkCouponStatus.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth);
        request.addParams(BrivitorApi.baseParamII(params)).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                RLog.d("getShopsData onSuccess:" + data);

                if (payExtraDialog != null) {
                    payExtraDialog.dismiss();
                }
                jump2Pay(couponCode);
            }

            @Override
            public void onError(JSONObject errorInfo) {
                RLog.d("getShopsData onErrorCode:" + errorInfo);
                longToast(errorInfo.getString("resultMsg"));

            }

            @Override
            public void onFail(int errorCode, String msg) {
                RLog.d("getShopsData onErrorCode:" + msg);
                longToast(msg);
            }
        });
    }

    /**
     * 申请开通体验云手机
     */
    private void applyExperiencePad() {
        // Opens the trial application with the chosen plan. Its reply comes back under
        // APPLY_EXP_DEVICE_REQUEST, but it is handled only by its result code, like every other
        // child reply.
        if (mNeedPadProperty == null) mNeedPadProperty = new HashMap<>();
        ARouter.getInstance().build("/app/apply_exper_pad")
                .withObject("goodsOptionsTypeValueJson", mNeedPadProperty)
                .withSerializable(EXP_DEVICE_KEY, addToPayPackages)
                .navigation(this, APPLY_EXP_DEVICE_REQUEST);
    }

    public void showNotPadDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        // A single-button dialog that cannot be cancelled. Its OK button both dismisses the dialog
        // and finishes this activity.
        commonDialog = CommonDialog.getInstance(this);
        commonDialog.setButtonNum(1, true)
                .setTitles(null)
                .setContents(msg)
                .isCancelable(false)
                .isCancelableOnTouchOutside(false)
                .setDurationTime(100)
                .setRightText(this.getResources().getString(R.string.ok))
                .setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are ignored here. A result of 405 or DEVICE_BUY_RENEWAL_RESULT_SUCCESS
        // from any child closes this screen and reports 405 to its caller; any other result leaves
        // it open.
        if (resultCode == 405) {
            setResult(405);
            finish();
        } else if (resultCode == DEVICE_BUY_RENEWAL_RESULT_SUCCESS) {
            setResult(405);
            finish();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    protected boolean customLayout() {
        return true;
    }
}
