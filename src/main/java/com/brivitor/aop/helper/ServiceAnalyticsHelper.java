/*
 * Builds one tracking record from category, action, label and the current channel code, and
 * serialises it with fastjson. It wraps the record in a JSON array and posts it as the form field
 * userDataJsonStr to the tracking URL. The subscribed result handler overrides nothing, so the
 * response produces no visible feedback.
 */
package com.brivitor.aop.helper;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.SilentRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.bean.BuiredBean;

public class ServiceAnalyticsHelper {

    /**
     * Describe: 上报埋点事件到服务端
     *
     * @param category 事件分类
     * @param action   事件名称
     * @param label    事件值
     *
     */
    public static void postLogEvent(String category, String action, String label) {
        BuiredBean buiredBean = new BuiredBean();
        buiredBean.setCategory(category);
        buiredBean.setAction(action);
        buiredBean.setChannelCode(ChannelManager.getInstance().getChannelCode());
        buiredBean.setLabel(label);
        String userDataStr = JSON.toJSONString(buiredBean);
        // The brackets turn the single serialised object into a one-element JSON array.
        String buiredLogStr = "[" + userDataStr + "]";
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.BUIRED_LOG_URL)
                .param("userDataJsonStr", buiredLogStr)
                .execute()
                .subscribe(new SilentRequestResult() {

                });
    }
}
