/*
 * Lazily creates one shared GoogleConsumeUtils through double-checked locking on a volatile field,
 * and its two instance methods have empty bodies, so calling them has no effect.
 */
package com.brivitor.global.util;

import android.content.Context;

public class GoogleConsumeUtils {
    private volatile static GoogleConsumeUtils instance;

    private GoogleConsumeUtils() {
    }

    public static GoogleConsumeUtils getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from building separate instances.
        if (instance == null) {
            synchronized (GoogleConsumeUtils.class) {
                if (instance == null) {
                    instance = new GoogleConsumeUtils();
                }
            }
        }
        return instance;
    }

    public void initPayment(Context context) {

    }

    public void destroyIabHelper() {

    }
}
