/*
 * Sends one analytics event to the server. Category, action, label and the current channel code go
 * into a BuiredBean. The bean is serialized with fastjson, wrapped in a one-element JSON array and
 * posted as the userDataJsonStr form field.
 */
package com.brivitor.aop.buired;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.SilentRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.bean.BuiredBean;

public class ServiceAnalyticsHelper {

    /**
     * @param category    事件原因
     * @param action      事件结果
     * @param description 事件标签
     * @param channel     未使用
     */
    public static void postLogEvent(String category, String action, String description, String channel) {
        BuiredBean bl = new BuiredBean();
        bl.setCategory(category);
        bl.setAction(action);
        // The channel code comes from ChannelManager, not from the channel argument.
        bl.setChannelCode(ChannelManager.getInstance().getChannelCode());
        bl.setLabel(description);
        String ob = JSON.toJSONString(bl);
        // The response goes to an empty SilentRequestResult.
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.BUIRED_LOG_URL).param("userDataJsonStr", "[" + ob + "]").execute().subscribe(new SilentRequestResult() {});
    }
}
