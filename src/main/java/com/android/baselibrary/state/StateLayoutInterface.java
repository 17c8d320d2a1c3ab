package com.android.baselibrary.state;

/**
 * 多状态布局
 */
public interface StateLayoutInterface {
    void show(int pageStatus);

    void hide();
}
