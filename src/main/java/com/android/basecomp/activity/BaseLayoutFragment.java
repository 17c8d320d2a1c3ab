/*
 * Fragment base that inflates its layout once and defers loadData until the activity has been
 * created and the fragment has been marked visible. Both onActivityCreated and setUserVisibleHint
 * call tryLoadData, so whichever arrives last triggers the load. After that, loadData does not run
 * again until setDataLoaded(false) resets the flag. onActivityCreated also records a start time
 * that getRemaidTime measures from.
 */
package com.android.basecomp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.LoggUtils;

/**
 * desc:   Fragment的基类
 */
public abstract class BaseLayoutFragment extends BaseFragment {

    /**
     * 布局id
     */
    public abstract int getLayoutID();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 加载数据
     */
    protected void loadData() {

    }

    protected View mConvertView;

    private boolean isViewCreated;

    private boolean isVisibleToUser;

    private boolean isDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so later onCreateView calls return the same instance rather
        // than inflating again.
        if (mConvertView == null) {
            mConvertView = inflater.inflate(getLayoutID(), container, false);
        }
        return mConvertView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        setRemaidTime(System.currentTimeMillis());
        tryLoadData();
    }

    public View getContentView() {
        return mConvertView;
    }


    /**
     * Delegates to the cached view, so it must be called only after onCreateView has run; before
     * that the cached view is null.
     */
    public <V extends View> V findViewById(int id) {
        return getContentView().findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        tryLoadData();
        LoggUtils.i("fragment_log",toString()+"     setUserVisibleHint:"+isVisibleToUser);
    }

    public void tryLoadData() {
        // Example: visible hint true arrives first, with view not created, so nothing loads.
        // onActivityCreated then sets the view flag and the load runs.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            LoggUtils.i("fragment_log","执行tryLoadData");
            loadData();
            // The flag is set after loadData returns, so if loadData throws, a later call tries
            // again.
            isDataLoaded = true;
        }
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }


    public long remaid_time = 0;

    public boolean isUserVisiale = false;

    public void setRemaidTime(long remaid_time) {
        this.remaid_time = remaid_time;
    }

    public long getRemaidTime() {
        // Elapsed milliseconds since the last setRemaidTime. With a mark of 1000 and a current
        // time of 4000, it returns 3000.
        return System.currentTimeMillis() - remaid_time;
    }
}
