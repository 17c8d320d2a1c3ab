package com.brivitor.global.f;

/** The name FailureToDeclearActivity uses for {@link com.brivitor.global.util.AppInfoUtils}. */
public class AppInfoUtils extends com.brivitor.global.util.AppInfoUtils {
}
