/*
 * Menu for sharing devices, with entries for granting a device, applying for a grant code and
 * viewing the grant record. The first two open their screens for a result, and this menu closes
 * itself when either returns result code 84 or AuthorizationChoiceActivity.NEET_BACK_MAIN. The
 * record screen is opened without expecting a result.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitor.device.activity.AuthorizationChoiceActivity;
import com.brivitor.global.R;

import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * 分享manager
 */@Route(path = "/device/authorization_manager")
public class AuthorizationManagerActivity extends BaseFirebaseActivity {
    private SimpleToolbar simpleToolbar;
    private View grantLayouut;
    private View grantCodeApply;
    private View grantRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_manager);

    }

    @Override
    protected void bindEvent() {
        C(grantLayouut);
        C(grantCodeApply);
        C(grantRecord);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.layout_grant_device:
                // Request codes 117 and 84 are not checked in onActivityResult; only the result
                // code decides.
                startActivityForResult(new Intent(AuthorizationManagerActivity.this, AuthorizationChoiceActivity.class), 117);
                break;
            case R.id.layout_grant_code_apply:
                startActivityForResult(new Intent(AuthorizationManagerActivity.this, AuthorizationActivity.class), 84);
                break;
            case R.id.layput_grant_record:
                startActivity(new Intent(AuthorizationManagerActivity.this, AuthorizationRecordActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        simpleToolbar = (SimpleToolbar) F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes only when isFastClick() returns true.
                if (isFastClick()) {
                    finish();
                }
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.authorization_manager));

        // These ids must match the cases in processClick, including layput_grant_record as it is
        // spelled.
        grantLayouut = F(R.id.layout_grant_device);
        grantCodeApply = F(R.id.layout_grant_code_apply);
        grantRecord = F(R.id.layput_grant_record);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that sets result 84 or NEET_BACK_MAIN closes this menu as well,
        // whichever request started it; other result codes keep it open.
        if (resultCode == 84 || resultCode == AuthorizationChoiceActivity.NEET_BACK_MAIN) {
            finish();
        }
    }
}
