package com.brivitor.global.f;

/** The name FailureToDeclearActivity uses for {@link com.brivitor.global.util.SessionUtils}. */
public class SessionUtils extends com.brivitor.global.util.SessionUtils {
}
