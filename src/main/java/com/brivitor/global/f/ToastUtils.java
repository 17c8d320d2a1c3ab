package com.brivitor.global.f;

/** The name FailureToDeclearActivity uses for {@link com.brivitor.global.util.ToastUtils}. */
public class ToastUtils extends com.brivitor.global.util.ToastUtils {
}
