/*
 * Lets the user edit the nickname passed in by the caller, submits it through the presenter and
 * returns it to the caller on success. initView reads the starting name from the intent extra,
 * prefills the ClearEditText and raises the keyboard after a short delay. processClick stores the
 * trimmed text in mNewNickName and hands it to the presenter, whose outcome comes back through the
 * SetNickNameView callbacks. On success the new name goes back in a result intent before
 * finishing; on failure, an unchanged name is still reported with the success message.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.presenter.SetNickNamePresenter;
import com.brivitor.global.presenter.SetNickNamePresenterImpl;
import com.brivitor.global.view.SetNickNameView;

import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.widget.ClearEditText;

public class SetNickNameActivity extends BaseFirebaseActivity implements SetNickNameView {
    private ClearEditText mNickNameEt;
    private ImageView mBack;
    private TextView mSetNickName;
    private SetNickNamePresenter mPresenter;
    /**
     * Replaced in initView by the caller's extra; both failure callbacks compare it with
     * mNewNickName.
     */
    private  String mOriginNickName="";
    public static final int SET_NICK_NAME=18;
    /**
     * Used as a result code, not a request code; UserCenterActivity checks it in onActivityResult
     * to read the new name.
     */
    public static final int SET_NICK_NAME_SUCESSED=51;
    public static final String SET_NICK_NAME_TAG="nick_namesucessed";
    public static final String SET_NEW_NICK_NAME_TAG="new_nickname_name";
    /**
     * Holds the trimmed text last submitted, so the success and failure callbacks know what was
     * sent.
     */
    private String mNewNickName="";

    @Override
    protected void bindEvent() {
        C(mBack);
        C(mSetNickName);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mPresenter=new SetNickNamePresenterImpl(this);
        mNickNameEt = (ClearEditText) F(R.id.et_nick_name);
        mOriginNickName=getIntent().getStringExtra(UserCenterActivity.USER_NICK_NAME_TAG);
        mNickNameEt.setText(mOriginNickName);
        // The cursor moves to the end only for names of at most 12 characters, e.g. a 10-character
        // name puts it at position 10.
        if(mOriginNickName.length()<=12){
            mNickNameEt.setSelection(mOriginNickName.length());
        }
        mBack = (ImageView) F(R.id.imv_back);
        mSetNickName = (TextView) F(R.id.tv_set_nick_name);
        // The Handler uses the current thread's looper; the 100 ms delay defers showing the
        // keyboard until after initView returns.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setKeyboardStatus(true,mNickNameEt);
            }
        },100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick_name);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_set_nick_name:
                // Trimmed, so surrounding spaces are neither sent nor used in the unchanged-name
                // comparison.
                mNewNickName=mNickNameEt.getText().toString().trim();
                mPresenter.setNickName(mNewNickName);
                break;
        }
    }

    @Override
    public void setNickNameSucessed(JSONObject object) {
        showLongToast(getResources().getString(R.string.set_nick_name_sucessed));
        Intent intent=new Intent();
        intent.putExtra(SET_NEW_NICK_NAME_TAG,mNewNickName);
         setResult(SET_NICK_NAME_SUCESSED,intent);
        finish();
    }

    @Override
    public void setNickNameFail(JSONObject object) {
        // Submitting the original name unchanged shows the success message even though the
        // presenter reported failure.
        if(mOriginNickName.equals(mNewNickName)){
            showLongToast(getResources().getString(R.string.set_nick_name_sucessed));
        }else {
            // Kept as "error" when resultMsg cannot be read from the response.
            String msg="error";
            try {
                msg=object.getString("resultMsg");
            }catch (Exception e){

            }

            showLongToast(msg);
        }

    }

    @Override
    public void setNickNameFail(int code, String message) {
        if(mOriginNickName.equals(mNewNickName)){
            showLongToast(getResources().getString(R.string.set_nick_name_sucessed));
        }else {
            // Code and message are joined with no separator, e.g. 500 and "fail" show as
            // "500fail".
            showLongToast(code+message);
        }
    }

    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialog(this,false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }
}
