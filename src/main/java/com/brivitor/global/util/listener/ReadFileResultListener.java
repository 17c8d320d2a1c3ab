/*
 * Listener with readLien, which receives one line of text, and redaLineFinish, which takes no
 * arguments.
 */
package com.brivitor.global.util.listener;

public interface ReadFileResultListener {
    void readLien(String line);
    void redaLineFinish();
}
