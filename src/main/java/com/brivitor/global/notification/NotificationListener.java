/*
 * Result callback; here only a successful reward claim invokes it.
 */
package com.brivitor.global.notification;

public interface NotificationListener {
    void onNoticationResult(String statusCode,int errorCode);
}
