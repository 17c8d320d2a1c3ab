package com.android.baselibrary.state;

/**
 * 状态布局回调（由 Builder 持有）
 */
public interface OnNetworkListener {
}
