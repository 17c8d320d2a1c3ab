package com.brivitor.global.f;

/** The name FailureToDeclearActivity uses for {@link com.brivitor.global.util.TimeUtils}. */
public class TimeUtils extends com.brivitor.global.util.TimeUtils {
}
