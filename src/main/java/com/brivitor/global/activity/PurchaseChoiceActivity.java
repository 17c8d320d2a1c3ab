/*
 * Offers two choices, buying a new device or renewing an existing one, and passes on the outcome
 * of the renewal flow. A tap on the add-device layout hands off to PayJumpManager.jumpShopBuy,
 * while the renewal layout starts DeviceRenewalActivity for a result. A result of 18888 or 405
 * closes this page with 405.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.constant.AppConstant;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.global.R;
import com.brivitor.pay.manager.PayJumpManager;

import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * 购买选择（购买新设备，续费老设备）
 */
@Route(path = "/app/shop_chioce")
public class PurchaseChoiceActivity extends BaseFirebaseActivity {
    private SimpleToolbar simpleToolbar;
    private ViewGroup mRenewalLayout;
    private ViewGroup mAddDeviceLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_choice);
    }

    @BuriedTrace(action = "view", category = "page", label = "BuyOrRenew", scrren = "BuyOrRenew")
    @Override
    protected void initView() {
        mAddDeviceLayout = (ViewGroup) F(R.id.layout_add_device);
        mRenewalLayout = (ViewGroup) F(R.id.layout_renewal_device);
        simpleToolbar = initBack(R.id.simple_toolbar);
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.ll_shop));
    }

    @Override
    protected void bindEvent() {
        C(mAddDeviceLayout);
        C(mRenewalLayout);
    }

    @Override
    protected void initData() {
        // Resets the shared static pad code to empty each time this page loads its data.
        AppConstant.mPadCode = "";

    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_add_device) {
            PayJumpManager.jumpShopBuy(this);
        } else if (id == R.id.layout_renewal_device) {
            // Request code 17 is passed here, but onActivityResult checks only the result code.
            startActivityForResult(new Intent(this, DeviceRenewalActivity.class), 17);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes collapse to 405 for the caller. For example, a child returning 18888 makes
        // this page finish with 405, while any other code leaves it open.
        if (resultCode == 18888 || resultCode == 405) {
            setResult(405);
            finish();
        }
    }

}
