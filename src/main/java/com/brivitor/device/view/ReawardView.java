package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 补偿奖励领取页面
 */
public interface ReawardView extends BaseView {
}
