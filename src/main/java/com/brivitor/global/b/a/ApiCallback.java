package com.brivitor.global.b.a;

/** The name FailureToDeclearActivity and ForgetPasswordActivity use for {@link com.brivitor.global.api.callback.ApiCallback}. */
public class ApiCallback extends com.brivitor.global.api.callback.ApiCallback {

    public ApiCallback(Object tag, String name) {
        super(tag, name);
    }
}
