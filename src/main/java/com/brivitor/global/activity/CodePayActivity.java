/*
 * Extends the payment screen to pay with a 12-character redeem code, sometimes guarded by an image
 * captcha. On start it asks the presenter for the number of failed verifications. When that count
 * reaches 3, the captcha row appears and an image is loaded. Pressing pay checks that a package is
 * chosen and the code is valid, then posts it through the presenter. A failed exchange fetches the
 * count again, and a bind success stores the pad code and finishes with a result code.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.brivitor.global.R;
import com.brivitor.global.presenter.ProxyPaypresenter;
import com.brivitor.global.presenter.ProxyPaypresenterImpl;
import com.brivitor.global.view.ProxyView;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.DialogUtils;

import java.util.Locale;

public class CodePayActivity extends PayActivity implements ProxyView{


    private ImageView mPicValidCode;
    private ImageView mRefreshPicCode;

    private ProxyPaypresenter mPresenter;

    /**
     * This is the failure count reported by the server. A value of 3 or more makes the captcha
     * input required.
     */
    private int valiSum=0;

    private String mPadCode;
	
	private LinearLayout mValidCodeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        C(tv_pay);
        C(mRefreshPicCode);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new ProxyPaypresenterImpl(this);
        mValidCodeLayout = findViewById(R.id.ll_verify_code);
        mPicValidCode = findViewById(R.id.iv_code);
        mRefreshPicCode = findViewById(R.id.imv_refresh_pic_code);
        // This is called after the captcha views are found, because the count callback shows or
        // hides mValidCodeLayout and may load into mPicValidCode.
        mPresenter.getVerificationEeeorSum();
        if (AppConstant.buyOrRenew.equals("0")){
            mPadCode="";//买pad
        }else {
            mPadCode = AppConstant.mPadCode;//续费pad
        }

    }


    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            case R.id.tv_pay:

                // addToPayPackages and redeemCode come from PayActivity. A null package, an empty
                // code, or a code whose length is not exactly 12 stops here with a toast.
                if (addToPayPackages == null){
                    showShortToast(getResources().getString(R.string.please_select));
                    return;
                }
                String validCode = et_verify_code.getText().toString().trim();
                if (TextUtils.isEmpty(redeemCode)) {
                    showShortToast(getResources().getString(R.string.code_tip));
                    return;
                }
                if (redeemCode.length() != 12) {
                    showShortToast(getResources().getString(R.string.code_tip));
                    return;
                }

                // With 3 or more failures, an empty captcha stops the request without a message.
                // Below 3, whatever the captcha field holds is sent as is.
                if (valiSum >= 3) {
                    if (TextUtils.isEmpty(validCode)) {
                        return;
                    }
                }

                // The code is upper-cased with Locale.ROOT so the result does not depend on the
                // device locale. The flag is "1" when mPadCode is non-empty (a renewal) and "0"
                // when it is empty or null; for example, the buy path with mPadCode "" sends "0".
                mPresenter.postExchangeCode(this, mPadCode, redeemCode.toUpperCase(Locale.ROOT), validCode, valiSum,(!TextUtils.isEmpty(mPadCode))&&(mPadCode!=null)?"1":"0","");
                break;
            case R.id.imv_refresh_pic_code:
                getPicValidCode();
                break;
        }
    }


    public void getPicValidCode() {
        // A new timestamp used as the Glide signature gives each call a distinct cache key, so the
        // same URL loads a fresh captcha image. The URL carries the current session id.
        long timestamp = System.currentTimeMillis();
        String timestampstr = String.valueOf(timestamp);
        RequestOptions options_ = new RequestOptions()
                .signature(new ObjectKey(timestampstr))
                .encodeQuality(80);
        Glide.with(this.getApplicationContext())
                .load(com.brivitor.global.api.BrivitorApi.BaseOsfingerauth + "images/getActivationImage.html?sessionId=" + UserCacheManager.getInstance().getSessionId())
                .apply(options_)
                .into(mPicValidCode);
    }

    @Override
    public void startLoad() {
        DialogUtils.circledialog(this);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(this,code+":"+msg,Toast.LENGTH_LONG).show();
    }
    @Override
    public void getVerificationSumSucessed(int sum, int successTime) {

    }
    @Override
    public void getVerificationSumSucessed(int sum) {
        valiSum = sum;
        // For example, a sum of 3 shows the captcha row and loads an image, while a sum of 2 hides
        // it.
        if (sum >= 3) {
            mValidCodeLayout.setVisibility(View.VISIBLE);
            getPicValidCode();
        } else {
            mValidCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void postExchangeCodeFail(int errCode, String data) {

    }

    @Override
    public void postExchangeCodeFail() {
        // After a failed exchange the count is fetched again, so the captcha appears as soon as
        // the server's count reaches 3.
        mPresenter.getVerificationEeeorSum();
    }

    @Override
    public void bindPadByCodeSucessed(int errCode, String data) {
        // Stores AppConstant.mPadCode, not the local mPadCode, under pPadCode. It then returns
        // result code 18888 to the caller.
        SpCache.getInstance(mContext).put("pPadCode", AppConstant.mPadCode);//续费pad
        setResult(18888);
        finish();
    }
}
