package com.android.basecomp.http;

import static org.junit.Assert.assertEquals;


import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;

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
}
