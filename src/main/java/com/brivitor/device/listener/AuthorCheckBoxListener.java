package com.brivitor.device.listener;

/**
 * 授权方式勾选变化回调，check 为新的勾选状态
 */
public interface AuthorCheckBoxListener {
    void onCheckbox(boolean check);
}
