/*
 * Builds share links by appending query parameters to a URL. shareUrl adds the session, user id, a
 * server node chosen from the IDC cache, client version, stored source and medium, and channel
 * code. It logs a copy with the session masked. The other methods append a fixed utm_source and
 * utm_medium plus a campaign, and createShareUrl picks that campaign from an app package key.
 */
package com.brivitor.basicshare.helper;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.shareapi.constant.ShareApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareUrlHelper {

    public static String shareUrl(String shareUrl) {

        String url = shareUrl;

        // Values are concatenated as they are; a null id becomes the text "null", as in
        // "uid=null".
        String session = "session=" + UserCacheManager.getInstance().getSessionId();
        String uid = "uid=" + UserCacheManager.getInstance().getUserId();

        String serverNode;
        // Node is "us" when the cache reports isLosIdc, and "tw" in every other case.
        if (IdcCacheManager.getInstance().isLosIdc()) {
            serverNode = "serverNode=us";
        } else {
            serverNode = "serverNode=tw";
        }

        String idc = serverNode;
        String version = "clientVersion=" + DeviceUtils.osVersionCode();
        String source = "utm_source=" + UserPropertyManager.getInstance().getSource();
        String medium = "utm_medium=" + UserPropertyManager.getInstance().getMedium();

        String channelCode = "channelCode=" + ChannelManager.getInstance().getChannelCode();

        String param = url + "?from=android&" + session + "&" + uid
                + "&" + idc + "&" + version + "&" + source + "&" + medium + "&" + channelCode;

        // the session id is masked before logging
        String logParam = param.replace(session, "session=***");
        LoggUtils.i("share_log", "分享链接：" + logParam);


        String encodeUrl = null;

        try {
            // Encoding is applied to the masked copy and used only in the next log line.
            encodeUrl = URLEncoder.encode(logParam, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LoggUtils.i("share_log", "分享链接encodeUrl：" + encodeUrl);

        // The returned link is unmasked and unencoded.
        return param;
    }


    /**
     * The separator depends on whether the URL already has a query. For example, "a?x=1" becomes
     * "a?x=1&utm_source=activity&utm_medium=refer_friend&utm_campaign=app". A null url throws on
     * contains.
     */
    public static String appShareUrlBySys(String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        if (url.contains("?")) {
            buffer.append("&");
            buffer.append("utm_source=" + "activity");
        }else {
            buffer.append("?");
            buffer.append("utm_source=" + "activity");
        }
        buffer.append("&").append("utm_medium=" +"refer_friend");
        buffer.append("&").append("utm_campaign=" + "app");
        return buffer.toString();
    }

    /**
     * Same construction as appShareUrlBySys, but the campaign is supplied by the caller.
     */
    public static String shareUrlAppendByCampaign(String url, String campaign){
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        if (url.contains("?")) {
            buffer.append("&");
            buffer.append("utm_source=" + "activity");
        }else {
            buffer.append("?");
            buffer.append("utm_source=" + "activity");
        }
        buffer.append("&").append("utm_medium=" +"refer_friend");
        buffer.append("&").append("utm_campaign=" + campaign);
        return buffer.toString();
    }



    /**
     * equals is called on the constant, so a null pk matches nothing. Any key other than the four
     * listed returns an empty string instead of the URL.
     */
    public static String createShareUrl(String url, String pk) {
        if (ShareApp.FACEBOOK.getPk().equals(pk)) {
            return shareUrlAppendByCampaign(url, "facebook");
        } else if (ShareApp.TWITTER.getPk().equals(pk)) {
            return shareUrlAppendByCampaign(url, "twitter");
        } else if (ShareApp.LINE_SHARE.getPk().equals(pk)) {
            return shareUrlAppendByCampaign(url, "line");
        } else if (ShareApp.WHATSAPP.getPk().equals(pk)) {
            return shareUrlAppendByCampaign(url, "whatsapp");
        }
        //不支持的app
        return "";
    }


}
