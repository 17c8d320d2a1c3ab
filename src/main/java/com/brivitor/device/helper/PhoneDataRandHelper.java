package com.brivitor.device.helper;

import android.content.Context;

import com.brivitor.device.presenter.imp.PadDataRandomPresenterImp;
import com.brivitor.device.view.PadDataRandomView;
import com.brivitor.deviceapi.bean.PadInfoTypeBean;
import com.brivitor.deviceapi.bean.PadRandomResulBean;

/**
 * Wraps the presenter so callers see just two outcomes: a result, or one failure callback.
 */
public class PhoneDataRandHelper {
    public interface OnRandomResultListener {
        void onRadomFail(int code, String msg);

        void onRandom(PadRandomResulBean.ResultInfoBean data);
    }

    // 随机单个数据
    public static void random(final Context context, PadInfoTypeBean type, final OnRandomResultListener listener) {
        new PadDataRandomPresenterImp(new PadDataRandomView() {

            // Loading and end states are ignored, so any progress UI is the caller's job.
            @Override
            public void onEnd() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onRandom(PadRandomResulBean.ResultInfoBean data) {
                if (listener != null)
                    listener.onRandom(data);
            }

            @Override
            public void onRadomFail(int code, String msg) {
                if (listener != null)
                    listener.onRadomFail(code, msg);
            }

            // onError and onRequestFail are passed on as onRadomFail with the same code and
            // message, so callers cannot tell which path failed.
            @Override
            public void onError(int code, String msg) {
                if (listener != null)
                    listener.onRadomFail(code, msg);
            }

            @Override
            public void onRequestFail(int code, String msg) {
                if (listener != null)
                    listener.onRadomFail(code, msg);
            }
        }).random(context, type.getIdentityType(), "");
    }

    // 全部随机
    public static void randomAll(final Context context, final OnRandomResultListener listener) {
        // Same callback mapping as random, but no type is needed because every field is randomised
        // in one request.
        new PadDataRandomPresenterImp(new PadDataRandomView() {

            @Override
            public void onEnd() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onRandom(PadRandomResulBean.ResultInfoBean data) {
                if (listener != null)
                    listener.onRandom(data);
            }

            @Override
            public void onRadomFail(int code, String msg) {
                if (listener != null)
                    listener.onRadomFail(code, msg);
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null)
                    listener.onRadomFail(code, msg);
            }

            @Override
            public void onRequestFail(int code, String msg) {
                if (listener != null)
                    listener.onRadomFail(code, msg);
            }

        }).randomAll(context);
    }
}
