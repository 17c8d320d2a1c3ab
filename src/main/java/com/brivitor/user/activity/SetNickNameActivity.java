/*
 * A nickname editing screen: the current name arrives as the "user_nick_name" extra, fills a
 * clearable field, and the keyboard is raised shortly after. Tapping the right-hand text in the
 * navigation bar sends the trimmed field to the presenter. On success the new name goes back to
 * the caller under SET_NEW_NICK_NAME_TAG with result code SET_NICK_NAME_SUCESSED, and the screen
 * closes. On failure the toast depends on whether the name was changed.
 */
package com.brivitor.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.widget.ClearEditText;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.SetNickNamePresenterImp;
import com.brivitor.user.view.SetNickNameView;

/**
 * 设置昵称 页面
 * */
@Route(path = "/user_layer/sickname")
public class SetNickNameActivity extends BaseMVPActivity implements SetNickNameView, View.OnClickListener {
    public static final int SET_NICK_NAME=18;
    /**
     * Result code passed to setResult on success; a caller reading the new name compares against
     * this value.
     */
    public static final int SET_NICK_NAME_SUCESSED=51;
    public static final String SET_NICK_NAME_TAG="nick_namesucessed";
    public static final String SET_NEW_NICK_NAME_TAG="new_nickname_name";
    @InjectPresenter
    public SetNickNamePresenterImp mPresenter;
    @Autowired(name = "user_nick_name")
    public String mOriginNickName="";
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private ImageView mBack;
    private TextView mSetNickName;
    private ClearEditText mNickNameEt;
    private String mNewNickName="";
    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_set_nick_name;
    }

    @Override
    public boolean isFull() {
        return false;
    }


    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
    @BuriedTrace(action = "view",category = "page",scrren ="SetNickname",label = "SetNickname")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout=findViewById(R.id.layout_content);
        mToolBar=new DefaultNavigationBar.Builder(this,R.layout.basecomp_back_with_title_rigth_txt_navigation_bar,mContentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.set_nick_name))
                .setOnClickListener(R.id.tv_nav_right,this)
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SetNickNameActivity.this.isFastClick()){
                   finish();
                }
            }
        }).create();
        mNickNameEt=findViewById(R.id.et_nick_name);
        // Replaces the injected value by reading the extra directly, and null becomes empty so the
        // later length() and equals calls have a value to work on.
        mOriginNickName=getIntent().getStringExtra("user_nick_name");
        if (mOriginNickName==null){
            mOriginNickName="";
        }
        mNickNameEt.setText(mOriginNickName);
        // Moves the cursor to the end only for names of up to 12 characters; a 15-character name
        // keeps the default cursor position.
        if (mOriginNickName.length()<=12){
            mNickNameEt.setSelection(mOriginNickName.length());
        }
        // Shows the keyboard for the field 100 ms after initView instead of at once.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                 setKeyboardStatus(true,mNickNameEt);
            }
        },100);
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_nav_right){
            // Kept in mNewNickName so the callbacks compare or return exactly what was sent; an
            // empty name is not rejected here.
            mNewNickName=mNickNameEt.getText().toString().trim();
            mPresenter.setNickName(this,mNewNickName);
        }
    }


    @Override
    public void setNickNameSucessed(String nickName) {
        longToast(getResources().getString(R.string.set_nick_name_sucessed));
        Intent mIntent=new Intent();
        // Returns the locally stored mNewNickName, not the nickName argument of this callback.
        mIntent.putExtra(SET_NEW_NICK_NAME_TAG,mNewNickName);
        setResult(SET_NICK_NAME_SUCESSED,mIntent);
        finish();
    }

    @Override
    public void setNickNameFail(int Code, String errorMsg) {
        // If the submitted name equals the original, for example both "Sam", the failure is shown
        // as the success message; otherwise the server message is shown. The screen stays open
        // either way.
        if (mOriginNickName.equals(mNewNickName)){
            longToast(getResources().getString(R.string.set_nick_name_sucessed));
        }else {
            longToast(errorMsg);
        }

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void initData() {

    }
}
