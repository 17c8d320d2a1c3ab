/*
 * Callback contract for loading and checking pad properties; it extends the BaseView from
 * com.android.basecomp.mvp, not the one its sibling interfaces use.
 */
package com.brivitor.global.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public interface PadPropertyView extends BaseView {

    /**
     * Receives an already parsed list of PadPropertyBean.ResultInfoBean entries rather than a raw
     * JSONObject.
     */
    public void getPadPropertys(List<PadPropertyBean.ResultInfoBean> result);

    public void getPadPropertysFail(int errorCode, String msg);

    /**
     * Every check callback, success included, takes an int code and message.
     */
    public void checkPadPropertySuccess(int errorCode, String msg);

    public void checkPadPropertyError(int errorCode, String msg);

    public void checkPadPropertyRequestFail(int errorCode, String msg);

}
