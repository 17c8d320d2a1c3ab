package com.brivitor.info.listener;

import com.brivitor.info.bean.CommuntiyInfoBean;

/** The community info of an entrance, or null when it could not be had. */
public interface OnGetCommuntifyInfoListener {
    void onGetInfo(CommuntiyInfoBean.ResultInfoBean info);
}
