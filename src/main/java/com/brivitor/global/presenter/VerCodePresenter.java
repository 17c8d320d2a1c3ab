/*
 * Declares two email-code calls, each taking a ready-made parameter map.
 */
package com.brivitor.global.presenter;

import java.util.Map;

public interface VerCodePresenter {
    void verification(Map<String, String> params);

    void sendEmailCode(Map<String, String> params);
}
