/*
 * Keeps the IDC picked in an OptionsIdcLayout. setIdcLayout registers this object as the layout's
 * listener, and each later selection replaces the stored bean that getIdcBean returns. The bean is
 * null until the first selection.
 */
package com.brivitor.global.helper;

import com.brivitor.global.bean.IdcBean;
import com.brivitor.global.widget.OptionsIdcLayout;

import com.android.baselibrary.utils.LoggUtils;

/**
 * @describe idc帮助累
 */
public class IdcHelper implements OptionsIdcLayout.IdcListener {
    private IdcBean.ResultInfoBean idcBean;

    /**
     * 机房选择回调
     *
     * @param selectedIdc
     */
    @Override
    public void selectedIdc(IdcBean.ResultInfoBean selectedIdc) {
        this.idcBean = selectedIdc;
        // selectedIdc must not be null, since toString is called on it.
        LoggUtils.i("idc_log", "选择的机房：" + selectedIdc.toString());
    }

    public void setIdcLayout(OptionsIdcLayout layout) {
        layout.setListener(this);
    }

    public IdcBean.ResultInfoBean getIdcBean() {
        return idcBean;
    }
}
