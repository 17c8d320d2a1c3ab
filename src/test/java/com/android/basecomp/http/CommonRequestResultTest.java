package com.android.basecomp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;

import android.app.Activity;
import android.app.Dialog;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ConnectException;
import java.util.List;

/** Result-code routing: success to onSuccess, an unintercepted code to requestFail, errors by type. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommonRequestResultTest {
    private String got;

    private CommonRequestResult<GlobalSettingBean> observer() {
        return new CommonRequestResult<GlobalSettingBean>(GlobalSettingBean.class, false) {
            @Override
            protected void onError(int errorType, String msg) {
                got = "error:" + errorType;
            }

            @Override
            public void onSuccess(GlobalSettingBean bean) {
                got = "ok:" + bean.getResultCode() + ":" + bean.getServerTime();
            }

            @Override
            public void requestFail(int resultCode, String resultMsg) {
                got = "fail:" + resultCode + ":" + resultMsg;
            }
        };
    }

    private void handle(String body, Throwable error) {
        HttpResult<String> result = ResponseUtil.wrapResponse("http://127.0.0.1/x", null, null, null, error, body, String.class);
        observer().handleRespone(result);
    }

    /** An observer of a generic type argument, or one made without a subclass, takes its response. */
    @Test
    public void httpCommonResultResolvesAGenericOrErasedTypeArgument() {
        HttpCommonResult<List<String>> list = new HttpCommonResult<List<String>>() {};
        list.onNext(ResponseUtil.wrapResponse("http://127.0.0.1/x", null, null, null, null, "[]", String.class));
        assertEquals(List.class, list.analysisClazzInfo(list));
        HttpCommonResult<String> plain = new HttpCommonResult<>();
        assertEquals(Object.class, plain.analysisClazzInfo(plain));
    }

    @Test
    public void successParsesResultInfo() {
        handle("{\"resultCode\":0,\"resultMsg\":\"ok\",\"resultInfo\":{\"serverTime\":5}}", null);
        assertEquals("ok:0:5", got);
    }

    @Test
    public void codeNotInterceptedReachesRequestFail() {
        handle("{\"resultCode\":1111,\"resultMsg\":\"wrong password\"}", null);
        assertEquals("fail:1111:wrong password", got);
    }

    @Test
    public void ignoredUrlIsNeverIntercepted() {
        AppRequestInterceptManager.getInstance().addIgnoreInterceptUrl("http://127.0.0.1/x");
        assertEquals(AppRequestInterceptManager.UN_ONINTERCEPT,
                AppRequestInterceptManager.getInstance().onIntercept(3404, "{}", "http://127.0.0.1/x"));
        handle("{\"resultCode\":3404,\"resultMsg\":\"offline\"}", null);
        assertEquals("fail:3404:offline", got);
    }

    @Test
    public void transportErrorIsTyped() {
        handle(null, new ConnectException("refused"));
        assertEquals("error:1002", got);
    }

    @Test
    public void transportErrorClosesTheWaitingDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonRequestResult<GlobalSettingBean> waiting = new CommonRequestResult<GlobalSettingBean>(activity, GlobalSettingBean.class, true) {
            @Override
            protected void onError(int errorType, String msg) {
                got = "error:" + errorType;
            }

            @Override
            public void onSuccess(GlobalSettingBean bean) {
            }

            @Override
            public void requestFail(int resultCode, String resultMsg) {
            }
        };
        Observable.<HttpResult<String>>never().subscribe(waiting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waiting.onError(new ConnectException("refused"));
        assertEquals("error:1002", got);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stringResultReportsBodyWithoutResultCode() {
        HttpStringRequestResult observer = new HttpStringRequestResult(false) {
            @Override
            protected void onError(int code, String errorMsg) {
                got = "error:" + code;
            }

            @Override
            public void onSuccess(HttpStringBean stringBean) {
                got = "ok";
            }

            @Override
            public void requestFail(int resultCode, String resultMsg) {
                got = "fail:" + resultCode;
            }
        };
        observer.handleRespone(ResponseUtil.wrapResponse("http://127.0.0.1/x", null, null, null, null, "{\"resultMsg\":\"no code\"}", String.class));
        assertEquals("error:1000", got);
    }
}
