/*
 * Callbacks for the upgrade-property screen. Current property data arrives as
 * UpdatePadPropertyBean, a failure as a code and message, and the upgraded data as
 * UpdateNewPadPropertyBean.
 */
package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean;

public interface UpdateGradePropertyView extends BaseView {
	/**
	 * 获取升级显配数据回调成功
	 * @param updatePadBean
	 */
	void getUpdateProperty(UpdatePadPropertyBean updatePadBean);
	/**
	 * 获取升级显配失败
	 * @param responseCode
	 * @param message
     */
	void getUpdatePropertyFail(int responseCode, String message);

	/**
	 * 获取升级后的数据
	 */
	void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean bean);
}
