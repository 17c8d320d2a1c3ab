/*
 * View callbacks for loading and checking pad attribute groups. A load ends in success or failure;
 * a check ends in success, a server error or a failed request. The last two methods have empty
 * defaults, so views override them only as needed.
 */
package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadPropertyBean;

/**
 * Pad属性
 */
public interface PadPropertyView extends BaseView{
    //接口数据获取成功
    void getPadPropertySuccess(PadPropertyBean resultInfoBean);
    //获取失败
    void getPadPropertyFail(int result, String msg);
    //校验成功
    void checkPadPropertySuccess(int result, String msg);
    //校验失败
    void checkPadPropertyError(int result, String msg);
    //校验请求失败
    void checkPadPropertyRequestFail(int result, String msg);

    //按页面取的系统版本与机房组合（getNewUpdateProperty）
    default void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean bean) {
    }

    default void getPadPropertySuccess(NewPadProperty bean) {
    }
}
