package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.UserGradePadBean;

import java.util.List;

/**
 * Callbacks for the user's pads grouped by grade.
 */
public interface UserPadGradeView extends BaseView {

    void getWonGradlePadSuccess(List<UserGradePadBean.ResultInfoBean.PadClassifyListBean> padClassifyListBeans);

    void getWonGradlePadFail(int code, String message);
}
