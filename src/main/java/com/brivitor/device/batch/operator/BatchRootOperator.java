/*
 * Sends a root-on or root-off request for a batch of pads through a RootPresenterImp, with this
 * object acting as the presenter's RootView so the results come back here. The interface method
 * only stores the listener. The overload that takes rootOn builds and sends the request. The root
 * callbacks then forward success or failure to the stored PadBatchResultListener under operator
 * type 6.
 */
package com.brivitor.device.batch.operator;

import android.app.Activity;
import android.content.Context;

import com.brivitor.device.presenter.imp.RootPresenterImp;
import com.brivitor.device.view.RootView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

public class BatchRootOperator implements PadBatchOperatorInterfact, RootView {

    private String TAG = "BatchRootOperator";

    public RootPresenterImp mRootPresenter;

    private PadBatchResultListener mListener;

    @Override
    public void operaor(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> pads, PadBatchResultListener listener) {
        // A null or empty list leaves the listener unchanged, and no request is sent from this
        // method.
        if (pads != null && pads.size() > 0) {
            mListener = listener;
        }
    }

    /**
     * Pad codes are collected in list order. rootOn 0 turns root off, 1 turns it on, and any other
     * value sends nothing. pads is not null-checked, so null fails at size(). The presenter is
     * created on first use and reused by later calls.
     */
    public void operaor(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> pads, int rootOn, PadBatchResultListener listener) {
        this.mListener = listener;
        List<String> rootList = new ArrayList<>();
        if (mRootPresenter == null) {
            mRootPresenter = new RootPresenterImp(this);
        }
        for (int i = 0; i < pads.size(); i++) {
            rootList.add(pads.get(i).getPadCode());
        }
        if (rootOn == 0) {//关闭root权限
            mRootPresenter.onRootOff(context, rootList);
        } else if (rootOn == 1) {//开启root权限
            mRootPresenter.onRootOn(context, rootList);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void onRootOnSuccess() {
        // Both on and off success report the same type 6, so the listener cannot tell them apart
        // by code.
        if (mListener != null) {
            mListener.onPadBatchOperaotrCompile(6);
        }
    }

    @Override
    public void onRootOffSuccess() {
        if (mListener != null) {
            mListener.onPadBatchOperaotrCompile(6);
        }
    }

    @Override
    public void onRootFail(int errorCode, String msg) {
        if (mListener != null) {
            mListener.onPadBatchOperatorFail(6, errorCode, msg);
        }
    }
}
