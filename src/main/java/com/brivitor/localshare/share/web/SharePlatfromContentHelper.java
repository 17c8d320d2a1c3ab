/*
 * Builds a web-share link for a request in two pieces, a base URL and a query string, chosen by
 * matching the request's pk against four ShareApp constants. Each per-platform method tags the
 * request URL with a campaign name through ShareUrlHelper. It then URL-encodes the
 * title-plus-content text and the URL and places each behind parameter prefixes taken from a
 * ShareApp constant. sysShare builds similar text without encoding.
 */
package com.brivitor.localshare.share.web;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basicshare.helper.ShareUrlHelper;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.constant.ShareApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *
 * @Description web分享拼接
 */
public class SharePlatfromContentHelper {
    /**
     * Checks the constants in a fixed order, and the first package match fills both slots. A pk
     * that matches none leaves both entries null.
     */
    public static String[] shareContent(BaseShareRequest request){
        String[] parts=new String[2];
        String pk=request.getPk();
        ShareApp facebookApp=ShareApp.FACEBOOK;
        if (facebookApp.getPk().equals(pk)){
            parts[0]=facebookApp.getUrl();
            parts[1]=facebookShare(request,facebookApp);
        }else {
            ShareApp twiterApp=ShareApp.TWITTER;
            if (twiterApp.getPk().equals(pk)){
                parts[0]=twiterApp.getUrl();
                parts[1]=twitterShare(request,twiterApp);
            }else {
                ShareApp lineApp=ShareApp.LINE_SHARE;
                if (lineApp.getPk().equals(pk)){
                    parts[0]=lineApp.getUrl();
                    parts[1]=lineShare(request,lineApp);
                }else {
                    ShareApp whatsappApp=ShareApp.WHATSAPP;
                    if (whatsappApp.getPk().equals(pk)){
                        parts[0]=whatsappApp.getUrl();
                        parts[1]=websappShare(request,whatsappApp);
                    }
                }
            }
        }
        return parts;
    }

    public static String facebookShare(BaseShareRequest request,ShareApp app){
        StringBuffer buffer=new StringBuffer();
        // Returns an empty string unless app is exactly ShareApp.FACEBOOK. The other per-platform
        // methods guard the same way for their own constant.
        if (app!=null&&app==ShareApp.FACEBOOK){
            String content=request.getTitle();
            String desc=request.getContent();
            String url=request.getUrl();
            url=ShareUrlHelper.shareUrlAppendByCampaign(url,"facebook");
            // Example: title "Hi" and content "A b" encode to "Hi%0AA+b", followed by a raw
            // newline, then "&" and the URL part. A null title or content becomes the text "null"
            // through string concatenation.
            buffer.append(app.getTitle()+urlEncode(content+"\n"+desc)+"\n");
            buffer.append("&");
            buffer.append(app.getContent()+urlEncode(url));
        }
        return buffer.toString();
    }

    public static String twitterShare(BaseShareRequest request,ShareApp app){
        StringBuffer buffer=new StringBuffer();
        if (app!=null&&app==ShareApp.TWITTER){
            String content=request.getTitle();
            String desc=request.getContent();
            String url=request.getUrl();
            url=ShareUrlHelper.shareUrlAppendByCampaign(url,"twitter");
            // Unlike facebookShare, the trailing newline here sits inside the encoded text, as
            // %0A.
            buffer.append(app.getTitle()+urlEncode(content+"\n"+desc+"\n"));
            buffer.append("&");
            buffer.append(app.getContent()+urlEncode(url));
        }
        return buffer.toString();
    }

    public static String lineShare(BaseShareRequest request,ShareApp app){
        StringBuffer buffer=new StringBuffer();
        if (app!=null&&app==ShareApp.LINE_SHARE){
            String content=request.getTitle();
            String desc=request.getContent();
            String url=request.getUrl();
            url=ShareUrlHelper.shareUrlAppendByCampaign(url,"line");
            // There is no trailing newline here, and the URL prefix comes from getContentUrl
            // instead of getContent.
            buffer.append(app.getTitle()+urlEncode(content+"\n"+desc));
            buffer.append("&");
            buffer.append(app.getContentUrl()+urlEncode(url));
        }
        return buffer.toString();
    }

    //跳转whatsapp浏览器链接
    public static String websappShare(BaseShareRequest request,ShareApp app){
        StringBuffer buffer=new StringBuffer();
        if (app!=null&&app==ShareApp.WHATSAPP){
            String content=request.getTitle();
            String desc=request.getContent();
            String url=request.getUrl();
            url=ShareUrlHelper.shareUrlAppendByCampaign(url,"whatsapp");
            // Uses LINE_SHARE's title and content-URL prefixes with this method's own campaign
            // tag. It puts the URL part right after the text and ends with fixed type and
            // app_absent parameters.
            buffer.append(ShareApp.LINE_SHARE.getTitle()+urlEncode(content+"\n"+desc+"\n"));
            buffer.append(ShareApp.LINE_SHARE.getContentUrl()+urlEncode(url));
            buffer.append("&type=custom_url&app_absent=0");
        }
        return buffer.toString();
    }
    /**
     * Produces unencoded "title\ncontent\nurl" with campaign "app", or an empty string for a null
     * request.
     */
    public static String sysShare(BaseShareRequest request){
        StringBuffer buffer=new StringBuffer();
        if (request!=null){
            String content=request.getTitle();
            String desc=request.getContent();
            String url=request.getUrl();
            url=ShareUrlHelper.shareUrlAppendByCampaign(url,"app");
            buffer.append(content);
            buffer.append("\n");
            buffer.append(desc);
            buffer.append("\n");
            buffer.append(url);
        }
        return buffer.toString();
    }
    /**
     * Form-style UTF-8 encoding turns spaces into "+" and newlines into "%0A". The empty-string
     * fallback can come only from the exception, and Java platforms are required to support UTF-8.
     */
    private static String urlEncode(String content){
        try {
            return URLEncoder.encode(content,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            LoggerDebug.i(e.getMessage());
        }
        return "";
    }
}
