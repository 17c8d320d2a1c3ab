/*
 * Order confirmation screen that shows the chosen package, its price and the payment method before
 * paying or redeeming. initData takes the package from ShopsActivity's static field and an
 * optional couponCode extra, then fills labels by goods type; prices are integer cents divided by
 * 100 for display. On the Google global channel the method is fixed to Google; otherwise PayPal is
 * set as a default and the method list is fetched, with the first entry pre-chosen. Tapping a
 * method toggles a single choice that drives choicePayMethod and whether the pay button is
 * enabled; the redeem field keeps redeemCode updated without hyphens.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.R;
import com.brivitor.global.adapter.PayMethodAdapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.PayMethodBean;
import com.brivitor.global.bean.ShopBean;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.RLog;
import brivitor.netlibrary.base.BaseActivity;
import brivitor.netlibrary.utils.FontConverUtils;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.SpaceEditText;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;

/**
 * 下单
 */
public class PayActivity extends BaseActivity {
    /** "yes" once a failed PayPal order callback has been retried (PayFailCallbackReceiver). */
    public static String payFailFlag;
    public SimpleToolbar simpleToolbar;
    public TextView tv_pay;
    public TextView tv_order_type;
    public TextView tv_plan;
    public TextView tv_plan_title;
    public TextView tv_coupon;
    public TextView tv_discounts_price;
    public TextView tv_original_price;
    public TextView tv_total_amount;
    public RecyclerView rv_pay_method;
    public TextView tv_payment_method;
    public RelativeLayout ll_order_coupon;
    public RelativeLayout ll_order_total;
    public RelativeLayout ll_order_spread;
    public SpaceEditText et_redeem_code;
    public EditText et_verify_code;
    public ScrollView sv_order;
    public LinearLayout ll_order;
    public TextView tv_order_type_d;
    public TextView tv_plan_d;
    /**
     * Trimmed redeem input with every hyphen removed, e.g. " AB-CD-12 " becomes "ABCD12".
     */
    public String redeemCode;
    public List<PayMethodBean> payMethodList;
    /**
     * Assigned by reference, so it is the same map object as Constant.requestParamsII.
     */
    public Map<String, String> requestParamsII = Constant.requestParamsII;
    public ShopBean addToPayPackages;
    /**
     * Holds "Google", "PayPal", a tapped pay mode code, or "" after the chosen method is tapped
     * off.
     */
    public String choicePayMethod;
    public String couponCode;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PayActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
    }

    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        simpleToolbar.setMainTitle(getResources().getString(R.string.order_confirm));
        tv_pay = F(R.id.tv_pay);
        tv_order_type = F(R.id.tv_order_type);
        tv_plan = F(R.id.tv_plan);
        tv_plan_title = F(R.id.tv_plan_title);
        tv_coupon = F(R.id.tv_coupon);
        tv_discounts_price = F(R.id.tv_discounts_price);
        tv_original_price = F(R.id.tv_original_price);
        tv_total_amount = F(R.id.tv_total_amount);
        rv_pay_method = F(R.id.rv_pay_method);
        tv_payment_method = F(R.id.tv_payment_method);
        ll_order_coupon = F(R.id.ll_order_coupon);
        ll_order_total = F(R.id.ll_order_total);
        ll_order_spread = F(R.id.ll_order_spread);
        et_redeem_code = F(R.id.et_redeem_code);
        et_verify_code = F(R.id.et_verify_code);
        sv_order = F(R.id.sv_order);
        ll_order = F(R.id.ll_order);
        tv_order_type_d = F(R.id.tv_order_type_d);
        tv_plan_d = F(R.id.tv_plan_d);

        rv_pay_method.setLayoutManager(new WrapLinearLayoutManager(PayActivity.this, LinearLayoutManager.VERTICAL, false));
        rv_pay_method.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_pay_method.setLayoutManager(linearLayoutManager);

        et_redeem_code.setTransformationMethod(new FontConverUtils());
        et_verify_code.setTransformationMethod(new FontConverUtils());
        et_redeem_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed from the whole field on every edit, so redeemCode always mirrors the
                // current text.
                redeemCode = et_redeem_code.getText().toString().trim();
                redeemCode = redeemCode.replaceAll("-", "");
            }
        });
        et_redeem_code.setGravity(Gravity.CENTER);
    }

    @Override
    protected void bindEvent() {
        C(tv_pay);
    }

    @Override
    protected void initData() {
        addToPayPackages = ShopsActivity.addToPayPackages;
        // A missing couponCode becomes "", which later selects the no-coupon price branch.
        couponCode = getIntent().getExtras().getString("couponCode", "");
        /**
         * 订单类型
         */
        if ("0".equals(AppConstant.buyOrRenew)) {
            // Only the exact value "0" selects the new-cloud-phone label; any other value,
            // including null, shows the renewal label.
            tv_order_type.setText(getResources().getString(R.string.new_cloud_phone));
            tv_order_type_d.setText(getResources().getString(R.string.new_cloud_phone));

        } else {
            tv_order_type.setText(getResources().getString(R.string.renew_cloud_phone));
            tv_order_type_d.setText(getResources().getString(R.string.renew_cloud_phone));

        }
        /**
         * addToPayPackages 从ShopsActivity传过来的值，显示计划名字和价格
         */
        if (addToPayPackages != null) {
            // Goods types "4" and "0" get the price display, "11" the redemption layout; any other
            // type leaves these labels unset.
            if ("4".equals(addToPayPackages.getGoodsType()) || "0".equals(addToPayPackages.getGoodsType())) {
                if (!TextUtils.isEmpty(couponCode)) {
                    //优惠券使用
                    ll_order_spread.setVisibility(View.VISIBLE);
                    // Prices are cents: original 1999 with discount "1499" shows "$19.99", "-$5.0"
                    // and a total of "$14.99"; a non-numeric discount price makes Integer.parseInt
                    // throw NumberFormatException.
                    tv_original_price.setText("$" + ((float) addToPayPackages.getOriginalGoodsPrice() / 100));
                    tv_discounts_price.setText("-$" + ((float) (addToPayPackages.getOriginalGoodsPrice() - Integer.parseInt(addToPayPackages.getDiscountGoodsPrice())) / 100));
                    // Only an exact "zh_CN" locale gets the Chinese wording; e.g. "zh_TW" gets the
                    // English "Extra ... off" text.
                    if (getLanguageType().equals("zh_CN")) {
                        tv_coupon.setText("節省 " + addToPayPackages.getGoodsDiscount());
                    } else {
                        tv_coupon.setText("Extra " + addToPayPackages.getGoodsDiscount() + " off");
                    }
                    tv_total_amount.setText("$" + ((float) Integer.parseInt((addToPayPackages.getDiscountGoodsPrice())) / 100));
                } else {
                    //不使用优惠券
                    ll_order_coupon.setVisibility(View.INVISIBLE);
                    // Without a coupon the total uses getGoodsPrice, not the original or
                    // discounted price, and is prefixed "USD$".
                    tv_total_amount.setText("USD$" + ((float) addToPayPackages.getGoodsPrice() / 100));
                }
                tv_plan.setText(addToPayPackages.getGoodsName());
            } else if ("11".equals(addToPayPackages.getGoodsType())) {
                /**
                 * 兑换订单
                 */
                sv_order.setVisibility(View.GONE);
                // The redemption order hides the priced scroll view, shows ll_order with the
                // channel's IDC name as the plan, and relabels the pay button.
                ll_order.setVisibility(View.VISIBLE);
                tv_plan_d.setText(ChannelManager.getInstance().getChannel().getIdcName());
                tv_pay.setText(getResources().getString(R.string.redeem_pay));
            }
        }

        /**
         * 设置输入框提示语的字体大小
         */
        SpannableString ss = new SpannableString(getResources().getString(R.string.enter_code));//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        // The span covers the whole hint string, so the size applies to every character.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_verify_code.setHint(new SpannedString(ss));
        /**
         * google global 使用Google支付
         */
        if (ChannelManager.getInstance().isGoogleGlobal()) {
            // No method list is fetched on this channel, so rv_pay_method keeps its layout
            // visibility.
            choicePayMethod = "Google";
            tv_payment_method.setText("Google");
        } else {
            /**
             * getPayMethodData 获取支付方式
             */
            choicePayMethod = "PayPal";
            // Set before the request so a label and choice exist even if fetching the method list
            // fails.
            tv_payment_method.setText("PayPal");
            getPayMethodData();
        }

    }

    public void getPayMethodData() {
        // POSTs to the pay-mode endpoint on BaseOsfingerauth with the base params; the reply's
        // resultInfo.payModeList is parsed into PayMethodBean objects.
        PostRequest post = RxHttpUtils.POST("pay/getPayMode.json?");
        post.baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII()).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject res) {
                RLog.d("getShopsData onSuccess:" + res);
                JSONObject res_info = res.getJSONObject("resultInfo");
                payMethodList = JSON.parseArray((res_info.getString("payModeList")), PayMethodBean.class);
                if (payMethodList != null && payMethodList.size() > 0) {
                    // Pre-chooses the first method and shows its code; choicePayMethod keeps its
                    // earlier value until a tap in setAdapter changes it.
                    payMethodList.get(0).setChoice(true);
                    tv_payment_method.setText(payMethodList.get(0).getPayModeCode());
                }
                // Runs even for a null or empty list, so the list view is shown in every
                // successful case.
                setAdapter();
            }

            @Override
            public void onFail(int code, String msg) {
                RLog.d("getShopsData onErrorCode:" + msg);
                // Failures only toast; the PayPal default set in initData stays.
                showShortToast(msg);

            }

            @Override
            public void onError(JSONObject res) {
                RLog.d("getShopsData onErrorCode:" + res);
                String resultMsg = res.getString("resultMsg");
                showShortToast(resultMsg);
            }
        });
    }

    /**
     * Creates a fresh adapter each call over payMethodList, so selection state lives in the beans'
     * choice flags.
     */
    public void setAdapter() {
        rv_pay_method.setVisibility(View.VISIBLE);
        //创建adapter
        final PayMethodAdapter adapter = new PayMethodAdapter(mContext, payMethodList);
        //给RecyclerView设置adapter
        rv_pay_method.setAdapter(adapter);

        //创建点击事件接口的对象，并实现对应的抽象方法
        adapter.setmItemClickListener(new PayMethodAdapter.OnItemClickListener() {
            @Override
            public void onItemClickLister(View view, int position) {
                // Single-choice toggle: with [A chosen, B], tapping B gives [A off, B on]; tapping
                // B again turns every entry off.
                for (int i = 0; i < payMethodList.size(); i++) {
                    if (position == i) {
                        if (payMethodList.get(position).isChoice()) {
                            payMethodList.get(i).setChoice(false);
                        } else {
                            payMethodList.get(i).setChoice(true);
                        }
                    } else {
                        payMethodList.get(i).setChoice(false);
                    }
                }
                // Pay is enabled and choicePayMethod set only while a method is chosen; tapping it
                // off disables pay and clears both label and choice to "".
                if (payMethodList.get(position).isChoice()) {
                    choicePayMethod = payMethodList.get(position).getPayModeCode();
                    tv_payment_method.setText(choicePayMethod);
                    //更改pay
                    tv_pay.setEnabled(true);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.btn_selector));
                } else {
                    tv_pay.setEnabled(false);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));
                    tv_payment_method.setText("");
                    choicePayMethod = "";
                }
                // Refreshes every row because the loop may have changed flags on entries other
                // than the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds language_country from the default locale, e.g. "en_US"; a locale with no country
     * yields "en_", and a null locale falls back to "en_US".
     */
    public static String getLanguageType() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return "en_US";
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String langaugeStr = language + "_" + country;
        LoggUtils.i("languageType", "语言：" + langaugeStr);
        return langaugeStr;
    }

    @Override
    protected void processClick(View view) {

    }

}
