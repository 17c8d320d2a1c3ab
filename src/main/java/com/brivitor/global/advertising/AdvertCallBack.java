/*
 * Receives the outcome of an ad as a state code and a message.
 */
package com.brivitor.global.advertising;

public interface AdvertCallBack {
    void onAdvertResult(int state, String msg);

}
