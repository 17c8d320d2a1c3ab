package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.PadClassifyBean;

/**
 * Pad等级分类
 */
public interface PadGradeView extends BaseView {

    void onClassifySuccess(PadClassifyBean bean);

    void onClassifyFail(int code, String message);
}
