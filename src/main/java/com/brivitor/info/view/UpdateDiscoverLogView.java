package com.brivitor.info.view;

import com.android.basecomp.mvp.BaseView;

public interface UpdateDiscoverLogView extends BaseView {
}
