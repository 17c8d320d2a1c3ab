/*
 * Callbacks for an IDC list request; success delivers a list of result entries, while failure and
 * error both pass a code and message.
 */
package com.brivitor.global.view;

import com.brivitor.global.bean.IdcBean;

import java.util.List;

import brivitor.netlibrary.base.BaseView;

public interface IdcView extends BaseView {

    void getIdcSuccess(List<IdcBean.ResultInfoBean> idcBeanList);

    void getIdcFail(int code,String message);

    void getIdcError(int code,String message);
}
