/*
 * Callback contract for objects that want window focus changes passed on to them.
 */
package com.brivitor.global.util;

/**
 * ++++++++窗口焦点变化监听+++++++++++++
 */
public interface IOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
