/*
 * Fragment base with its own lazy-load flags, separate from those in BaseLayoutFragment.
 * super.onActivityCreated runs the parent's tryLoadData, and so possibly loadData, before the
 * presenter is bound. loadDataMVP is attempted only after binding. A visibility change runs both
 * checks in order: parent first, then this class.
 */
package com.android.basecomp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.basecomp.mvp.BaseView;
import com.android.basecomp.mvp.IMvpProxy;
import com.android.basecomp.mvp.MvpProxyImpl;
import com.android.baselibrary.utils.LoggUtils;

public abstract class BaseMVPFragment extends BaseLayoutFragment implements BaseView {

    private boolean isViewCreatedMVP;

    private boolean isVisibleToUserMVP;

    private boolean isDataLoadedMVP;

    private IMvpProxy mMvpProxy;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new proxy and presenter are created on each onActivityCreated call and unbound only in
        // onDestroy.
        mMvpProxy = new MvpProxyImpl<>(this);
        mMvpProxy.bindAndCreatePresenter();
        LoggUtils.i("fragment_log","执行bindAndCreatePresenter");
        isViewCreatedMVP = true;
        tryLoadDataMVP();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The super call already runs the parent's tryLoadData, so loadData is attempted before
        // loadDataMVP.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUserMVP = isVisibleToUser;
        tryLoadDataMVP();
        LoggUtils.i("fragment_log",toString()+"     setUserVisibleHint:"+isVisibleToUser);
    }


    protected abstract void loadDataMVP();

    public void tryLoadDataMVP() {
        if (isViewCreatedMVP && isVisibleToUserMVP && !isDataLoadedMVP) {
            LoggUtils.i("fragment_log","执行tryLoadDataMVP "+toString());
            // The flag is set before loadDataMVP runs, so a nested tryLoadDataMVP call from inside
            // it does not load twice. If loadDataMVP throws, the flag stays true.
            isDataLoadedMVP = true;
            loadDataMVP();
        } else {
            LoggUtils.i("fragment_log","isViewCreatedMVP:"+isViewCreatedMVP+"   isVisibleToUserMVP:"+isVisibleToUserMVP+"  isDataLoadedMVP:"+isDataLoadedMVP);
        }
    }


    public boolean isViewCreatedMVP() {
        return isViewCreatedMVP;
    }


    public boolean isDataLoadedMVP() {
        return isDataLoadedMVP;
    }

    /**
     * Passing false re-arms the load. The next tryLoadDataMVP call loads again if the view is
     * created and the fragment is visible.
     */
    public void setDataLoadedMVP(boolean dataLoadedMVP) {
        isDataLoadedMVP = dataLoadedMVP;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
    }

}
