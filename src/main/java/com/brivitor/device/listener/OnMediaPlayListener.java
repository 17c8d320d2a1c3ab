package com.brivitor.device.listener;

import com.brivitor.deviceapi.bean.PayGuidBean;

/** A slide of the buying guide has been shown for its time (an image) or to its end. */
public interface OnMediaPlayListener {
    void onPlayCompeleted(PayGuidBean.ItemsBean item, int positon);
}
