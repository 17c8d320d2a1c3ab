/*
 * Abstract activity base whose onCreate injects ARouter arguments into this instance, optionally
 * sets the subclass layout, then calls initView and then initData, so both hooks run after
 * super.onCreate and after injection.
 */
package com.android.basecomp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.ui.BaseActivity;

/**
 * desc:   activity的基类
 */
public abstract class BaseLayoutActivity extends BaseActivity {

    /**
     * 布局ID
     */
    public abstract int getContentLayoutId();

    /**
     * 自定义布局
     */

    protected abstract boolean customLayout();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 设置数据
     */
    public abstract void initData();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // When customLayout returns true, a layout ID of zero throws instead of leaving the screen
        // empty. When it returns false, no content view is set here.
        if (isCustomLayout()) {
            int layId = getContentLayoutId();
            if (layId != 0) {
                setContentView(layId);
            } else {
                throw new IllegalArgumentException("需要在getContentLayoutId()设置布局");
            }
        }
        initView();
        initData();
    }

    public boolean isCustomLayout(){
        return customLayout();
    }
}
