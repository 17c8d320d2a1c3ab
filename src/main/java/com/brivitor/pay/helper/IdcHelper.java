/*
 * Relays an entry picked in an OptionsIdcLayout to an optional caller listener and keeps it for
 * later reads. setIdcLayout registers this helper as the layout's listener. Each later selectedIdc
 * call stores the entry, logs it and forwards it. getIdcBean returns null until the first
 * selection arrives.
 */
package com.brivitor.pay.helper;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pay.bean.IdcBean;
import com.brivitor.pay.widget.OptionsIdcLayout;

public class IdcHelper implements OptionsIdcLayout.IdcListener {
    /**
     * Overwritten on every selection and null before the first one.
     */
    private IdcBean.ResultInfoBean idcBean;//当前选择的机房

    private OnIdcOptionListener listener;

    /**
     * @param idcLayout 机房弹窗
     */
    public void setIdcLayout(OptionsIdcLayout idcLayout) {
        idcLayout.setListener(this);
    }

    /**
     * @param idcLayout 机房弹窗
     * @param listener  机房选择监听
     */
    public void setIdcLayout(OptionsIdcLayout idcLayout, OnIdcOptionListener listener) {
        idcLayout.setListener(this);
        setListener(listener);
    }

    @Override
    public void selectedIdc(IdcBean.ResultInfoBean idcBean) {
        this.idcBean = idcBean;
        LoggerDebug.i("idc_log", "选择的机房：" + idcBean.toString());
        // With no listener set, the selection is still stored and logged, so getIdcBean reflects
        // it.
        if (null != listener) {
            listener.onIdcOption(idcBean);
        }
    }

    public IdcBean.ResultInfoBean getIdcBean() {
        return idcBean;
    }

    public void setListener(OnIdcOptionListener listener) {
        this.listener = listener;
    }

    public interface OnIdcOptionListener {
        /**
         * 选择机房
         *
         * @param idcBean 选择的机房
         */
        void onIdcOption(IdcBean.ResultInfoBean idcBean);
    }
}
