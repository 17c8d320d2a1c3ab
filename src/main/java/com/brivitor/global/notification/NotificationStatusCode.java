/*
 * Result codes for NotificationListener; 17 marks a finished reward claim.
 */
package com.brivitor.global.notification;

public class NotificationStatusCode {
    //公告完成领取返回的code
    public static final int NOTIFICATION_REWARD_FINISH_CODE = 17;
}
