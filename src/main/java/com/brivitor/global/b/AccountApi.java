package com.brivitor.global.b;

/** The name FailureToDeclearActivity and ForgetPasswordActivity use for {@link com.brivitor.global.api.AccountApi}. */
public class AccountApi extends com.brivitor.global.api.AccountApi {
}
