/*
 * Callback that receives a checkbox's checked state as a boolean.
 */
package com.brivitor.global.listener;

public interface AuthorCheckBoxListener {
    void onCheckbox(boolean check);
}
