/*
 * Callback with one no-argument method that implementers receive.
 */
package com.brivitor.global.listener;

public interface WindownLoadListener {
    public void  onWindownLoadFinish();
}
