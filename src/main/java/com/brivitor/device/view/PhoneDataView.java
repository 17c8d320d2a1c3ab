/*
 * Callbacks for loading phone brand and model lists. Each load reports either its list of result
 * entries or a failure code and message.
 */
package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.MobileBrandBean;
import com.brivitor.deviceapi.bean.MobileModel;

import java.util.List;

public interface PhoneDataView extends BaseView {
    void getMobileBrandsSuccess(List<MobileBrandBean.ResultInfoBean> data);
    void getMobileBrandsFail(int code,String message);
    void getMobileModelsSuccess(List<MobileModel.ResultInfoBean> data);
    void getMobileModelsFail(int code,String message);
}
