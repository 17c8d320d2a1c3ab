/*
 * Parses a link that reached the web view, given either as a URL string or as an Intent's data
 * Uri, into a WebUrlParamsBean, then navigates to the matching page. choosePageJum picks the
 * parser: links the protocol check accepts as https go to createByHttpsUrl, which reads module and
 * page from the query, and other links are split by path in createByUrl or createByIntent.
 * jumAction then asks PageMatchHelper for a route and either opens the plan page through
 * PayJumpManager or builds an ARouter navigation carrying UTM data. The only state is the lazily
 * created singleton.
 */
package com.brivitor.webview.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.baselibrary.utils.UrlUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.webview.helper.AppProtocolCheckHelper;
import com.brivitor.webview.helper.PageMatchHelper;
import com.brivitor.webview.helper.PayParamsHelper;
import com.brivitor.webviewapi.bean.WebUrlParamsBean;

import java.util.Set;

/**
 * @ 文件描述: webview 内部从协议中提取参数进行处理管家
 */
public class WebExtractParameterProcessManager {
    public final static String TAG="WebExtractParameterProcessManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static WebExtractParameterProcessManager instance;
    private WebExtractParameterProcessManager(){}

    public static WebExtractParameterProcessManager getInstance(){
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance==null){
            synchronized (WebExtractParameterProcessManager.class){
                if (instance==null){
                    instance=new WebExtractParameterProcessManager();
                }
            }
        }
        return instance;
    }

    /**
     * 按协议类型解析地址参数并跳转
     * @param url
     * @param from
     */
    public void choosePageJum(Activity activity, String url, int from) {
        // The https check decides whether module and page come from query parameters or from path
        // segments; both branches end in jumAction with the same from value.
        if (AppProtocolCheckHelper.isAppProtocolHttps(url)){
            WebUrlParamsBean paramsBean=createByHttpsUrl(url);
            jumAction(activity,paramsBean,from);
        }else {
            WebUrlParamsBean paramsBean = createByUrl(url);
            jumAction(activity, paramsBean, from);
        }
    }

    public void choosePageJum(Activity activity, Intent intent, int from){
        // Without a data Uri there is nothing to parse, so the method returns before any
        // navigation.
        if(intent==null||intent.getData()==null){
            return;
        }
        Uri uri = intent.getData();

        if (AppProtocolCheckHelper.isAppProtocolHttps(uri.toString())){
            WebUrlParamsBean paramsBean=createByHttpsUrl(uri.toString());
            jumAction(activity,paramsBean,from);
        }else {
            // Non-https Intents are parsed from the Uri's path and query through createByIntent,
            // the only parser that also reads padTime.
            WebUrlParamsBean paramsBean = createByIntent(intent);
            jumAction(activity, paramsBean, from);
        }
    }

    /**
     * from is both the ARouter request code and a switch. With from >= 0, UTM data is passed on
     * every route. With a negative from, UTM data is still passed for the plan and redeem pages,
     * but other pages open with navigation() and an empty PageUtmArgBean.
     */
    public void jumAction(Activity activity,WebUrlParamsBean paramsBean,int from){
        if (paramsBean == null) {
            return;
        }

        // Built once from the parsed UTM fields and shared by every branch except the final plain
        // navigation.
        PageUtmArgBean pageUtmArgBean = new PageUtmArgBean(paramsBean.getUtmSource(), paramsBean.getUtmMedium(), paramsBean.getUtmCampaign(), true, false);

        String pageCode = PageMatchHelper.match(paramsBean);

        // An empty route means PageMatchHelper recognised nothing, so no page opens.
        if (!TextUtils.isEmpty(pageCode)) {
            if (from >= 0) {
                if (isPlanLis(pageCode)) {
                    //webpage参数处理
                    PayPropertyBean payPropertyBean = PayParamsHelper.buidProtocol(paramsBean, "browser".equals(paramsBean.getFrom()) ? EnterPayType.BROWSER_TYPE : EnterPayType.WEBVIEW_TYPE);
                    // The entry type is BROWSER_TYPE only when the link's from parameter is
                    // exactly "browser"; any other value, including empty, gives WEBVIEW_TYPE.
                    // buidProtocol returns null only for null inputs.
                    if (payPropertyBean != null) {
                        PayJumpManager.jumGoodsPlan(activity, payPropertyBean, pageUtmArgBean);
                    }
                } else if (isRedeemPage(pageCode)){
                    // Redeem purchases add the pay_way extra with value 33 alongside the UTM data.
                    ARouter.getInstance().build(pageCode)
                            .withSerializable("pay_way", 33)
                            .withSerializable("page_utm_arg", pageUtmArgBean)
                            .navigation(activity, from);
                } else {
                    ARouter.getInstance().build(pageCode)
                            .withSerializable("page_utm_arg", pageUtmArgBean)
                            .navigation(activity, from);
                }
            } else {
                if (isPlanLis(pageCode)) {
                    //webpage参数处理
                    PayPropertyBean payPropertyBean = PayParamsHelper.buidProtocol(paramsBean, "browser".equals(paramsBean.getFrom()) ? EnterPayType.BROWSER_TYPE : EnterPayType.WEBVIEW_TYPE);
                    if (payPropertyBean != null) {
                        PayJumpManager.jumGoodsPlan(activity, payPropertyBean, pageUtmArgBean);
                    }
                } else if (isRedeemPage(pageCode)){
                    ARouter.getInstance().build(pageCode)
                            .withSerializable("pay_way", 33)
                            .withSerializable("page_utm_arg", pageUtmArgBean)
                            .navigation(activity, from);
                } else {
                    // Only this branch ignores both the parsed UTM values and the request code.
                    ARouter.getInstance().build(pageCode)
                            .withSerializable("page_utm_arg", new PageUtmArgBean())
                            .navigation();
                }
            }
        }

    }

    /**
     * 从系统接收到的参数里，提取固定的参数
     * @param intent
     * @return
     */
    public WebUrlParamsBean createByIntent(Intent intent){
        if (intent==null){
            return null;
        }
        Uri uri=intent.getData();
        if (uri==null){
            return null;
        }
        // Only the path is split here; Uri.getPath excludes the scheme and host, and query values
        // are read separately below.
        String url=uri.getPath();

        Set<String> queryParameterNames = uri.getQueryParameterNames();

        String module="";
        String page="";

        // The stored user-property UTM values and the channel code act as defaults, and query
        // parameters of the same name override them.
        String utmSource= UserPropertyManager.getInstance().getSource();
        String utmMedium= UserPropertyManager.getInstance().getMedium();
        String utmCampaign= UserPropertyManager.getInstance().getCampaign();
        String channelCode=ChannelManager.getInstance().getChannelCode();
        long clientVersionCode=0;
        String client="";
        String from="";
        String orderBizType="";
        String padCode="";
        String padClassify="";
        String padGrade="";
        // padTime defaults to "0" rather than an empty string when the query lacks it.
        String padTime="0";

        if (!TextUtils.isEmpty(url)){
            // After the leading slash is dropped, module is the second segment and page the third.
            // For example, "/x/mall/PlanList" becomes "x/mall/PlanList", which splits into [x,
            // mall, PlanList] and yields module "mall" and page "PlanList". Shorter paths leave
            // the missing fields empty.
            if (String.valueOf(url.charAt(0)).equals("/")){
                url=url.replaceFirst("/","");
            }

            String[] split = url.split("\\/");
            if (split!=null){
                if (split.length>1){
                    module=split[1];
                }
                if (split.length>2){
                    page=split[2];
                }
            }
        }

        // Each query name is checked against every known key, and unknown names are only logged.
        // Names come from a Set, so a repeated parameter contributes only the first value that
        // getQueryParameter returns.
        for (String paramName : queryParameterNames) {
            String queryParameter = uri.getQueryParameter(paramName);
            LoggerDebug.i(TAG,"接受到的参数：parma: " + paramName + ": " + queryParameter);

            if ("utm_source".equals(paramName)) {
                utmSource=uri.getQueryParameter(paramName);
            }
            if ("utm_medium".equals(paramName)) {
                utmMedium=uri.getQueryParameter(paramName);
            }
            if ("utm_campaign".equals(paramName)) {
                utmCampaign=uri.getQueryParameter(paramName);
            }

            if ("channelCode".equals(paramName)) {
                channelCode=uri.getQueryParameter(paramName);
            }

            if ("client".equals(paramName)) {
                client=uri.getQueryParameter(paramName);
            }

            if ("clientVersionCode".equals(paramName)) {
                // A non-numeric version is logged and leaves clientVersionCode at 0 instead of
                // aborting the parse.
                try {
                    String value = uri.getQueryParameter(paramName);
                    clientVersionCode=Long.parseLong(value);
                }catch (Throwable e){
                    LoggerDebug.i("版本号转换错误："+e.getMessage());
                }
            }

            if ("from".equals(paramName)) {
                from=uri.getQueryParameter(paramName);
            }

            if ("padCode".equals(paramName)) {
                padCode=uri.getQueryParameter(paramName);
            }

            if ("orderBizType".equals(paramName)) {
                orderBizType=uri.getQueryParameter(paramName);
            }

            if ("padClassify".equals(paramName)) {
                padClassify=uri.getQueryParameter(paramName);
            }

            if ("padGrade".equals(paramName)) {
                padGrade=uri.getQueryParameter(paramName);
            }

            if ("padTime".equals(paramName)) {
                padTime=uri.getQueryParameter(paramName);
            }

        }
        WebUrlParamsBean paramsBean = new WebUrlParamsBean(module, page, utmSource, utmMedium, utmCampaign, clientVersionCode, client, channelCode, from, orderBizType,padCode,padClassify,padGrade,padTime);

        LoggerDebug.i(TAG,"url："+url+"    \n获取到的参数："+paramsBean);
        return paramsBean;
    }

    /**
     * 从路由中解析需要处理的参数
     * @param url
     * @return
     */
    public WebUrlParamsBean createByUrl(String url) {
        String module = "";
        String page = "";

        if (!TextUtils.isEmpty(url)) {
            // Only the text before the first '?' is used for module and page; the query values
            // below are looked up in the whole url.
            String[] urls = url.split("\\?");
            String path = "";
            String parameter = "";
            if (urls != null) {
                if (urls.length > 0) {
                    path = urls[0];
                }
                if (urls.length > 1) {
                    parameter = urls[1];
                }
            }
            // With the scheme prefix removed, module is the third segment and page the fourth. For
            // example, "a/b/mall/PlanList" splits into [a, b, mall, PlanList], giving module
            // "mall" and page "PlanList".
            String replace = path.replaceFirst("redfingerapp://", "");
            String[] split = replace.split("\\/");

            if (split != null) {
                if (split.length > 2) {
                    module = split[2];
                }
                if (split.length > 3) {
                    page = split[3];
                }
            }
        }

        // Unlike createByIntent, this uses no stored UTM or channel defaults; each field is
        // whatever UrlUtils finds in the url.
        String utmSource = UrlUtils.getValueByName(url, "utm_source");
        String utmMedium = UrlUtils.getValueByName(url, "utm_medium");
        String utmCampaign = UrlUtils.getValueByName(url, "utm_campaign");
        String channelCode = UrlUtils.getValueByName(url, "channelCode");
        String client = UrlUtils.getValueByName(url, "client");
        long clientVersionCode=0;
        // clientVersionCode stays 0 when the parameter is absent or not a number; for example,
        // "12a" throws and is only logged.
        try {
            String code = UrlUtils.getValueByName(url, "clientVersionCode");
            if (!TextUtils.isEmpty(code)){
                clientVersionCode=Long.parseLong(code);
            }

        } catch (Throwable e) {
            LoggerDebug.i("版本号转换错误："+e.getMessage());
        }
        String from = UrlUtils.getValueByName(url, "from");
        String padCode=UrlUtils.getValueByName(url, "padCode");
        String orderBizType=UrlUtils.getValueByName(url, "orderBizType");
        String padClassify=UrlUtils.getValueByName(url, "padClassify");
        String padGrade=UrlUtils.getValueByName(url, "padGrade");

        WebUrlParamsBean paramsBean = new WebUrlParamsBean(module, page, utmSource, utmMedium, utmCampaign, clientVersionCode, client,channelCode,from,orderBizType,padCode,padClassify,padGrade);

        LoggerDebug.i(TAG,"url："+url+"    \n获取到的参数："+paramsBean);
        return paramsBean;

    }

    public WebUrlParamsBean createByHttpsUrl(String url){
        // Here module and page are ordinary query parameters rather than path segments.
        String module = UrlUtils.getValueByName(url, "module");
        String page = UrlUtils.getValueByName(url, "page");

        // When neither is given, a url containing the redeem-code purchase path is treated as
        // mall/RedeemBuy, which PageMatchHelper routes to the redeem page. If only one of the two
        // is present, no fallback applies.
        if (TextUtils.isEmpty(module)&&TextUtils.isEmpty(page)){
            if (url.contains("app/redeem-code/buy")){
                module="mall";
                page="RedeemBuy";
            }
        }

        String utmSource = UrlUtils.getValueByName(url, "utm_source");
        String utmMedium = UrlUtils.getValueByName(url, "utm_medium");
        String utmCampaign = UrlUtils.getValueByName(url, "utm_campaign");
        String channelCode = UrlUtils.getValueByName(url, "channelCode");
        String client = UrlUtils.getValueByName(url, "client");
        long clientVersionCode=0;
        try {
            String code = UrlUtils.getValueByName(url, "clientVersionCode");
            if (!TextUtils.isEmpty(code)){
                clientVersionCode=Long.parseLong(code);
            }
        } catch (Throwable e) {
            LoggerDebug.i("版本号转换错误："+e.getMessage());
        }

        String from = UrlUtils.getValueByName(url, "from");
        String padCode=UrlUtils.getValueByName(url, "padCode");
        String orderBizType=UrlUtils.getValueByName(url, "orderBizType");
        String padClassify=UrlUtils.getValueByName(url, "padClassify");
        String padGrade=UrlUtils.getValueByName(url, "padGrade");

        WebUrlParamsBean paramsBean = new WebUrlParamsBean(module, page, utmSource, utmMedium, utmCampaign, clientVersionCode, client,channelCode,from,orderBizType,padCode,padClassify,padGrade);

        LoggerDebug.i(TAG,"url："+url+"    \n获取到的参数："+paramsBean);
        return paramsBean;
    }

    /**
     * 是否是云机方案页面
     * @param url
     * @return
     */
    public boolean isPlanLis(String url){
        // A match here makes jumAction go through PayJumpManager instead of plain ARouter
        // navigation.
        if ("/mall_layer/pad_grade_home".equals(url)){
            return true;
        }
        return false;
    }

    /**
     * 是否是兑换码购买页面
     * @param url
     * @return
     */
    public boolean isRedeemPage(String url){
        // A match here makes jumAction add the pay_way extra to the navigation.
        if ("/app/redeem_pad".equals(url)){
            return true;
        }
        return false;
    }


}
