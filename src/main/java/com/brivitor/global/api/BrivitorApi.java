/*
 * Holds the process-wide network setup: base URLs chosen per route, relative endpoint paths, and
 * builders for the common signed request parameters. init reads the route tag stored under
 * "choiceRoomTag" (default "twRoom"), forces "twRoom" for the listed agent channels, and rewrites
 * the static base URL fields. Requests built before init use the values from the field
 * initializers. The baseParam family fills a map with channel, locale, device and attribution
 * values, then adds a clock-adjusted timestamp and lastly a sign computed over everything already
 * in the map. The variants differ only in whether they take a caller map, add userId and sessionId
 * from the shared cache, include uuid, or send a fixed channelVersionCode.
 */
package com.brivitor.global.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.basecomp.channel.AppTypeConfig;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.global.BriviTor;
import com.brivitor.global.advertising.ComputeServiceTimeHelper;
import com.android.basecomp.sign.ArgsSignSecurity;
import com.brivitor.global.util.DeviceUUIDUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;

/**
 * Api的常量类，简单管理
 **/
public class BrivitorApi {
    /**
     * Created when the class loads, so BriviTor.instance must already be set before anything
     * touches BrivitorApi. baseParamII and baseParamIIs read the stored userId and session from
     * it.
     */
    public static SpCache spCache = new SpCache(BriviTor.instance);

    /**
     * Call once BriviTor and ChannelManager are ready and before request URLs are built. The route
     * picks only the default host, so a set brivitor.host property wins on both lines. Calling it
     * again after the stored tag changes rewrites HOST_ADDRESS, the six Base* prefixes and GATHER.
     * GATHER_TW is left as it is.
     */
    public static void init(Context context) {
        // Any stored tag other than "losRoom" selects the Taiwan branch below, and so does the
        // default "twRoom" used when nothing is stored.
        String routeTag = SpCache.getInstance(BriviTor.getInstance()).get("choiceRoomTag", "twRoom");
        // Each check calls equals on the config value, so a null channel code matches no agent and
        // leaves the stored route in force.
        String channelName = ChannelManager.getInstance().getChannelCode();
        // 代理渠道固定走台湾线路
        if (AppTypeConfig.AGENT_LINEGE_M_APP.getChanned_id().equals(channelName) ||
                AppTypeConfig.AGENT_BLACK_DESERT_APP.getChanned_id().equals(channelName) ||
                AppTypeConfig.AGENT_MAPL_M_APP.getChanned_id().equals(channelName) ||
                AppTypeConfig.AGENT_ZTRIP_APP.getChanned_id().equals(channelName) ||
                AppTypeConfig.AGENT_THAILAND_APP.getChanned_id().equals(channelName) ||
                AppTypeConfig.AGENT_GENESISBOT_APP.getChanned_id().equals(channelName)) {
            // Only the local choice is overridden and the cache is not written, so an agent
            // channel gets the Taiwan line again on every init.
            routeTag = "twRoom";
        }

        // An exact, case-sensitive match, so a tag such as "LosRoom" takes the else branch.
        if (routeTag.equals("losRoom")) {
            RLog.d("applicationn_id", "海外路线" + ":" + HOST_ADDRESS);
            // The property is read again on each init, so setting it any time before init is
            // enough, even after class load. With host H, BaseCommand becomes H +
            // "/osfingercommand/" and BaseOsfingerPay becomes H + "/".
            HOST_ADDRESS = System.getProperty(HOST_SETTING, "https://play.service.example");
            BaseCommand = HOST_ADDRESS + "/osfingercommand/";
            BaseOsfingerauth = HOST_ADDRESS + "/osfingerauth/";
            BaseOsfingerlogin = HOST_ADDRESS + "/osfingerlogin/";
            BaseOsfingergather = HOST_ADDRESS + "/osfingergather/";
            BaseOsfingerupload = HOST_ADDRESS + "/osfingerupload/";
            BaseOsfingerPay = HOST_ADDRESS + "/";
            // GATHER is a full URL that does not depend on HOST_ADDRESS, so the host property
            // never moves it.
            GATHER = "https://cloud.gathers.service.example/";
        } else {
            // Same derivation as the overseas branch. Only the default host and the GATHER value
            // differ.
            HOST_ADDRESS = System.getProperty(HOST_SETTING, "https://twplay.service.example");
            BaseCommand = HOST_ADDRESS + "/osfingercommand/";
            BaseOsfingerauth = HOST_ADDRESS + "/osfingerauth/";
            BaseOsfingerlogin = HOST_ADDRESS + "/osfingerlogin/";
            BaseOsfingergather = HOST_ADDRESS + "/osfingergather/";
            BaseOsfingerupload = HOST_ADDRESS + "/osfingerupload/";
            BaseOsfingerPay = HOST_ADDRESS + "/";
            GATHER = "https://twcloud.gathers.service.example/";
            LoggUtils.d("applicationn_id", "已经转变为台湾ip" +
                    ":" + HOST_ADDRESS);
        }
    }

    /**
     * System property that, when set (e.g. "http://127.0.0.1:8080"), replaces HOST_ADDRESS on
     * either line, so a run or test can point the global stack at a local server.
     */
    public static final String HOST_SETTING = "brivitor.host";

    /**
     * A mutable static that starts at class load with the overseas default. The Base* prefixes
     * below are computed once from this starting value, so assigning HOST_ADDRESS alone leaves
     * them stale; init reassigns each of them.
     */
    public static String HOST_ADDRESS = System.getProperty(HOST_SETTING, "https://play.service.example");//intl

    /**
     * Each prefix ends in "/", and the relative endpoint paths below have no leading slash, so the
     * two concatenate directly. For example, BaseCommand + reboot gives H +
     * "/osfingercommand/command/reboot.html?".
     */
    public static String BaseCommand = HOST_ADDRESS + "/osfingercommand/";
    public static String BaseOsfingerauth = HOST_ADDRESS + "/osfingerauth/";
    public static String BaseOsfingerlogin = HOST_ADDRESS + "/osfingerlogin/";
    public static String BaseOsfingergather = HOST_ADDRESS + "/osfingergather/";
    public static String BaseOsfingerupload = HOST_ADDRESS + "/osfingerupload/";
    public static String BaseOsfingerPay = HOST_ADDRESS + "/";
    /**
     * init overwrites this with the collector for the chosen route.
     */
    public static String GATHER = "https://cloud.gathers.service.example/";


    /**
     * init never reassigns this, so it keeps the Taiwan collector whichever route is active.
     */
    public static String GATHER_TW = "https://twcloud.gathers.service.example/";
    public static String REPORT_NET_DELAY = "https://gathers.service.example//";

    // 控制地址缓存键
    public static final String CONTROLLER_ADDRESS = "controller_ip";
    // 控制端口缓存键
    public static final String CONTROLLER_PORT = "controller_port";

    //发送b端登录二次验证邮箱
    public static final String sendBindPadCode = "email/sendBindPadCode.json?";
    //发送绑定设备验证码
    public static final String sendBindPadValidCode = "email/v2/sendBindPadValidCode.html?";
    /**
     * 跟新用户昵称
     */
    public static final String SET_NICK_NAME_URL = "user/updateNickName.json";
    //检查邮箱是否存在
    public static final String checkEmail = "user/checkEmailExist.json?";
    //检查验证码是否有效
    public static final String checkVerifyCode = "user/checkResetPawValidCode.json?";
    //重置密码
    public static final String resetPassword = "user/resetPassword.json?";
    //发送邮箱验证码
    public static final String sendEmailCode = "user/sendEmailCode.json?";
    //验证注册邮箱验证码
    public static final String validEmailCodeForSignup = "email/validateEmailCode.json";
    //注册
    public static final String signUp = "user/v2/signup.json?";
    //第三方登录
    public static final String loginByThird = "user/v2/thirdLogin.json?";
    //绑定设备
    public static final String bindPad = "user/bindPad.html?";
    //提交空间
    public static final String newBindTastePad = "user/newBindTastePad.json";
    //查询space和设备
    public static final String checkActivationCode = "activation/checkActivationCode.json?";
    //统计失败次数
    public static final String countFailTime = "activation/v2/countFailTime.json?";
    //查询设备
    public static final String checkPadProbation = "user/v2/checkPadProbation.json?";
    //查询用户信息
    public static final String getUserInfo = "user/getUserInfo.json?";
    //重置密码
    public static final String resetPwdInapp = "user/resetPwdInapp.json?";
    //第三方登录后绑定账号
    public static final String thirdBindPad = "user/thirdBindPad.json?";

    //游客账号登录后绑定Email获取验证码
    public static final String bindUserEmail = "user/bindUserEmail.json?";
    /**
     * Endpoint constants here are paths relative to a base prefix. A trailing "?" lets a query
     * string be concatenated right after the path.
     */
    public static final String getAgreeUploadCrashAward = "user/getAgreeUploadCrashAward.json?";
    /**
     * 获取UUID
     */
    public static final String UUID_CREATE_BY_SERVICE = "user/getUuid.json";
    //上传用户头像
    public static final String uploadUserHeadImage = "upload/v2/uploadUserHeadImage.json?";
    //发送认证邮箱验证码
    public static final String sendCertifiedEmail = "email/sendCertifiedEmail.json";
    //获取秘钥
    public static final String getKey = "user/getKey.json?";
    // 设置新密码
    public static final String newUserSetPwd = "user/newUserSetPwd.json?";

    //修改密码
    public static final String updatePWII = "user/updateUserPwd.json";
    // 发送注册邮件
    public static final String sendSigUpCode = "email/sendSignUpEmail.json";

    //发送修改密码验证码
    public static final String sendCodeForUpdatePW = "email/sendUpdatePwdEmail.json";
    // 最近登录详情
    public static final String SIGN_HISTORY_DETAIL_URl = "user/getLatestLogin.json";
    // 最近登录列表
    public static final String SIGN_HISTORY_LIST_URL = "user/getLatestLoginList.json";

    //快捷键操作
    public static final String getScreen = "command/screen.html?";
    //修改pad名字
    public static final String updateUserPadName = "pad/updateUserPadName.json?";
    //重启设备
    public static final String reboot = "command/reboot.html?";
    //空间重置
    public static final String resetPad = "command/resetPad.html?";

    //公告列表
    public static final String getUserNoticePage = "userNotice/v2/getUserNoticePage.json?";
    //版本升级
    public static final String checkAppVersion = "version/v2/checkAppVersion.json?";
    //关于我们配置接口
    public static final String getConfig = "config/getConfig.json?";
    /**
     * Lives under a "v2" segment, so it differs from the unversioned pad paths even though it
     * shares the "pad/" prefix.
     */
    public static final String getPadList = "pad/v2/getPadList.json?";
    //idc列表更新状态
    public static final String updateUserNotice = "notice/updateUserNotice.json?";
    //用户设备详情
    public static final String getUser = "user/v2/getUser.json?";
    //续费设备
    public static final String renewalPad = "pad/renewalPad.json?";


    //上报请求失败
    public static final String gatherRequestFail = "gatherRequestFail?";
    //上报控制地址失败
    public static final String gatherControlFail = "gatherControlFail?";
    //上报网络延迟信息
    public static final String reportNetDelayInfo = "/bd-collector/over/collect.html?";

    //获取上传文件列表
    public static final String getUploadFileList = "upload/getUploadFileList.json?";
    //删除上传文件
    public static final String delUploadLog = "upload/delUploadLog.json";
    //上传用户日志
    public static final String uploadUserLog = "upload/uploadUserLog.json?";
    //取消上传
    public static final String cancelUpload = "upload/cancelUpload.json?";
    //续传
    public static final String resumeUpload = "upload/resumeUpload.json?";
    //重新排序第一个
    public static final String speedUpload = "upload/speedUpload.json?";
    // 更新日志数量
    public static final String selectCount = "upload/selectCount.json?";

    //获取订单列表
    public static final String getOrders = "order/getOrders.json?";
    //取消订单
    public static final String PAY_ORDER_CANCEL_URL = "pay/refundOrder.json";
    //购买
    public static final String buy = "order/buy.json?";
    //用户购买轨迹
    public static final String PAY_ROUTER_URL = "trajectory/userBuyTrajectory.json";
    //谷歌支付订单同步
    public static final String syntony_g = "osfingerpay/pay/syntony.json?";
    //paypal支付订单同步
    public static final String syntony_p = "osfingerpay/paypal/syntony.json?";
    //获取支付方式
    public static final String getPayMode = "pay/getPayMode.json?";


    /**
     * 其他
     */
    //话务url
    public static final String talkUrl_EN = "https://www.portal.example/?activatezE=true";
    /**
     * These web page URLs, like talkUrl_EN, are absolute, so neither init's route nor the
     * brivitor.host property changes them.
     */
    public static final String talkUrl_CH = "https://zh-hant.portal.example/?activatezE=true";

    //条款url
    public static final String TermsUrl = "https://www.portal.example/terms-of-service.htm";
    //分享Web页
    public static final String ShareWebsite_G = "https://test.portal.example/refer-a-friend.htm?from=app";

    /**
     * Differs from ShareWebsite_G in host and in the extra appChan query parameter.
     */
    public static final String ShareWebsite_W = "https://zh-hant.portal.example/refer-a-friend.htm?from=app&appChan=tw";

    //隐私规则
    public static final String PolicyUrl = "https://www.portal.example/privacy-policy.htm";

    // 获取活动接口
    public static final String ACTIVITY_URL = "activity/getValidActivityPicture.json";
    // 公布活动接口
    public static final String BANNER_ADS_URL = "app/advertise/findAdvertise.json";
    // 记录用户行为接口
    public static final String LOG_EVENT_URL = "buried/statistics.json";




    /**
     * Lists pads under the "grant/" prefix. It is a separate path from getPadList.
     */
    public static final String GRAND_GET_URL = "grant/getPadList.json";
    // 授权使用码向服务器请求，创建授权码接口
    public static final String CREATE_AUTHORIZATION_CODE = "grant/generateGrantCode.json";
    // 授权使用码向服务器请求，取消授权码接口
    public static final String GRANT_CANCEL_URL = "grant/cancelPadGrant.json";
    // 授权使用码向服务器请求， 根据授权码绑定设备接口
    public static final String BIND_DEVICE_BY_AUTHORIZATION_CODE = "grant/v2/bindPadByGrantCode.json";
    /**
     * Reporting paths under "play/". GATHER_PAD_PING_RESULT shares this prefix.
     */
    public static final String GATHER_PAD_PLAY_URL = "play/padPlay.json";
    public static final String GET_ACTIVITY_COUPON_URL = "coupon/couponActivity.json";
    // 上报用户操作日志
    public static final String ACTION_RECODER_LOG = "log/recordActLog.json";
    // 获取所有配置信息
    public static final String ADS_GLOBAL_SET_URl =
            "advertise/getAdvertiseConfig.json";
    /**
     * Pairs with ADS_GLOBAL_SET_URl under the same "advertise/" prefix.
     */
    public static final String REWARD_CALLBACK_URl =
            "advertise/saveAdvertiseInfo.json";
    // push
    public static final String SETPUSHSTATUS_URL = "push/setPushStatus.json";
    // 获取云端宝实时信息
    public static final String SAPPHIRE_INFO_URL = "sapphire/getSapphireInfo.json";

    //获取云端宝兑换记录
    public static final String SAPPHIRE_RECORD_URL = "sapphire/getTransactions.json";

    //兑换礼品接口
    public static final String EXCHANGE_BY_SAPPHIRE_URL = "sapphire/exchange.json";

    // 登出
    public static final String LOGOUT_URL = "user/logout.json";


    // 获得奖励列表
    public static final String REWARD_LIST_URL = "reward/list.json";
    // 领取奖励
    public static final String REWARD_RECEIVE = "reward/receive.json";

    /// 监测网络接口
    public static final String NETWORK_CHECK_URL = "netinfo/pingConfigInfo.json";

    /// 上传监测结果
    public static final String REPORT_NET_WORK_CHECK_RESULT_URL = "netinfo/savePingInfo.json";

    /// 通过兑换码获取idc列表
    public static final String OPTION_IDC_BY_REDEEM_URL = "activation/getIdcListByActivation.json";
    /**
     * Sits next to GATHER_PAD_PLAY_URL under "play/".
     */
    public static final String GATHER_PAD_PING_RESULT = "play/pingResult.json";

    //悬浮窗上报
    public static final String PAD_SUSPENSIONWINDOWS_URL = "pad/suspensionWindows.json";


    /**
     * Reads grant details, while GRANTE_AUTHORIZATION_ACCOUNT below writes them. Both are under
     * "grant/".
     */
    public static final String GET_AUTHORIZATION_INFO = "grant/getPadGrantInfo.json";
    // 授权使用码向服务器请求，授权（共享）设备接口
    public static final String GRANTE_AUTHORIZATION_ACCOUNT = "grant/grantPad2Account.json";
    // 获取设备分组
    public static final String PAD_LIST_GROUND_URL = "pad/getPadGroup.json";

    // 异常，获取设备列表
    public static final String GET_DEVICE_LIST_URL = "exceptional/getDeviceList.json";

    // 异常设备下线
    public static final String SET_DEVICE_LOCK_URL = "exceptional/setDeviceLock.json";

    // 异常，移除设备
    public static final String REMOVE_DEVICE_URL = "exceptional/removeDevice.json";
    // 异常，二次邮箱验证码
    public static final String DEVICE_LOCK_SEND_EMAIL_CODE_URL = "email/sendDeviceLockEmail.html";
    // 异常，多开模式
    public static final String SET_MULTI_DEVICE_URL = "exceptional/setMultiDevice.json";

    // 麦克风权限 日志上报
    public static final String MICRO_PHONE_LOG_URL = "microphone/invokeMicrophoneLog.json";
    /**
     * Both of these pad paths are relative and end in ".json" with no "?".
     */
    public static final String DEVICE_LIST_RESTART_PERMISSION_URL = "pad/getUserPadInfo.json";
    public static final String READ_MAINTAIN_LOG_URl = "pad/saveReadMaintainLog.json";

    /**
     * The restart-task paths find, save and update under one "restartTask/" prefix.
     */
    public static final String DEVICE_RESTART_TASK_URL =
            "restartTask/findRfRestartTask.json";
    public static final String DEVICE_RESTART_TASK_ADD_URL =
            "restartTask/saveRfRestartTask.json";
    public static final String DEVICE_RESTART_TASK_EDIT_URL =
            "restartTask/updateRfRestartTask.json";


    //上报推送
    public static final String SAVE_PUSH_STATUSLOG = "push/savePushStatusLog.json";
    //更新推送注册token
    public static final String UPDATE_PUSH_REGISTERTOKEN = "push/updatePushRegisterToken.json";

    //获取idc列表
    public static final String idcDomainInfo = "pad/get/idcDomainInfo.json?";
    //获取图片
    public static final String getPicture = "picture/getPicture.html?";
    //分享图片
    public static final String getShare = "share/getShare.html?";
    //领取用户分享奖励
    public static final String receiveShareTask = "tktask/receiveShareTask.html?";
    //获取激活后的信息
    public static final String padExpire = "pad/padExpire.json?";
    //获取激活图片
    public static final String getActivationImage = "images/getActivationImage.html?";
    //获取同意免责声明
    public static final String agreeDisclaimer = "user/agreeDisclaimer.html?";
    //获取当前用户可用优惠劵列表
    public static final String getCouponList = "coupon/getCouponList.json?";
    //检测当前选中的优惠券是否有效
    public static final String checkCouponStatus = "coupon/checkCouponStatus.json?";
    //后台获取商品列表
    public static final String getGoods = "goods/v2/getGoods.json?";

    //获取设备idc
    public static final String OPTION_IDC_URL = "pad/getPadIdc.json";

    /**
     * Sent as "client" by every base-param builder.
     */
    public static final String OS = "android";

    // 以下参数将在整个App中起作用
    public static Map baseParam(Map<String, String> map) {
        // A non-null map is filled in place and returned, not copied, so the caller sees every
        // added key. An unmodifiable map makes put throw.
        Map<String, String> params;
        if (map == null) {
            params = new HashMap<>();
        } else {
            params = map;
        }
        // These puts overwrite caller entries with the same names, so a caller cannot override
        // client, channelCode, uuid and the rest. Only timestamp and sign are respected below.
        params.put("client", OS);
        // channelVersionCode and versionCode both come from DeviceUtils.OSVersionCode(), and os
        // and osVersion both come from sdkVersion(), so each pair carries the same value.
        params.put("channelVersionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("channelCode", ChannelManager.getInstance().getChannelCode());
        // Evaluated on every call, so a locale change shows up in the next request.
        params.put("languageType", getLanguageType());
        params.put("model", DeviceUtils.getMobile());
        params.put("os", DeviceUtils.sdkVersion());
        params.put("mobileBrand", DeviceUtils.getDeviceBrant());
        params.put("osVersion", DeviceUtils.sdkVersion());
        // Resolved from the application instance, not from any passed context.
        params.put("uuid", DeviceUUIDUtils.getUUIDII(BriviTor.getInstance()));
        params.put("versionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("versionName", DeviceUtils.OSVersion());
        //增加用户设备归属渠道
        params.put("userSource", UserPropertyManager.getInstance().getSource());
        params.put("medium", UserPropertyManager.getInstance().getMedium());
        params.put("campaign", UserPropertyManager.getInstance().getCampaign());

        //时间戳跟sign验证
        if (!params.containsKey("timestamp")) {
            // Subtracts the offset held by ComputeServiceTimeHelper from the device clock. For
            // example, a clock at 1700000000500 ms with an offset of 500 gives "1700000000000",
            // and a negative offset moves it forward. This key is added before sign so the
            // signature covers it.
            params.put("timestamp",
                    String.valueOf(System.currentTimeMillis() - ComputeServiceTimeHelper.getSpaceTime(BriviTor.getInstance())));
        }

        // Must stay the last write: the sign is computed over the map as it stands, so any key put
        // afterwards is not covered. A sign the caller already supplied is left untouched.
        if (!params.containsKey("sign")) {
            params.put("sign", ArgsSignSecurity.sign(params, "YOUR_SIGN_SECRET", ""));
        }
        // When the caller passed a map, this is the same instance.
        return params;
    }

    //  以下参数将在整个App中起作用
    public static Map baseParam() {
        // Same keys and step order as baseParam(Map), but on a fresh map. The containsKey checks
        // below are therefore always false, and timestamp and sign are always added.
        Map<String, String> params = new HashMap<>();
        params.put("client", OS);
        params.put("channelVersionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("channelCode", ChannelManager.getInstance().getChannelCode());
        params.put("languageType", getLanguageType());
        params.put("model", DeviceUtils.getMobile());
        params.put("os", DeviceUtils.sdkVersion());
        params.put("mobileBrand", DeviceUtils.getDeviceBrant());
        params.put("osVersion", DeviceUtils.sdkVersion());
        params.put("uuid", DeviceUUIDUtils.getUUIDII(BriviTor.getInstance()));
        params.put("versionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("versionName", DeviceUtils.OSVersion());
        //增加用户设备归属渠道
        params.put("userSource", UserPropertyManager.getInstance().getSource());
        params.put("medium", UserPropertyManager.getInstance().getMedium());
        params.put("campaign", UserPropertyManager.getInstance().getCampaign());

        //时间戳跟sign验证
        if (!params.containsKey("timestamp")) {
            // Same clock adjustment as in baseParam(Map).
            params.put("timestamp", String.valueOf(
                    System.currentTimeMillis() -
                            ComputeServiceTimeHelper.getSpaceTime(BriviTor.getInstance())));
        }

        // Computed last so every key above, including timestamp, is signed.
        if (!params.containsKey("sign")) {
            params.put("sign", ArgsSignSecurity.sign(params, "YOUR_SIGN_SECRET", ""));
        }
        return params;
    }


    /**
     * 获取UUID时使用的公共参数，不含uuid和userId
     */
    public static Map baseParamForUUID() {
        // Leaves out uuid, so DeviceUUIDUtils is never called, and never adds userId or sessionId.
        // On this fresh map, timestamp and sign are always added.
        Map<String, String> params = new HashMap<>();
        // The remaining keys match baseParam() one for one.
        params.put("client", OS);

        params.put("channelVersionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("channelCode", ChannelManager.getInstance().getChannelCode());
        params.put("languageType", getLanguageType());
        params.put("model", DeviceUtils.getMobile());
        params.put("os", DeviceUtils.sdkVersion());
        params.put("mobileBrand", DeviceUtils.getDeviceBrant());
        params.put("osVersion", DeviceUtils.sdkVersion());
        params.put("versionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("versionName", DeviceUtils.OSVersion());
        //增加用户设备归属渠道
        params.put("userSource", UserPropertyManager.getInstance().getSource());
        params.put("medium", UserPropertyManager.getInstance().getMedium());
        params.put("campaign", UserPropertyManager.getInstance().getCampaign());

        //时间戳跟sign验证
        if (!params.containsKey("timestamp")) {
            // Added before sign so the signature covers it, as in the other builders.
            params.put("timestamp", String.valueOf(
                    System.currentTimeMillis() - ComputeServiceTimeHelper.getSpaceTime(BriviTor.getInstance())));
        }

        if (!params.containsKey("sign")) {
            params.put("sign", ArgsSignSecurity.sign(params, "YOUR_SIGN_SECRET", ""));
        }
        return params;
    }

    //  以下参数将在整个App中起作用,有用户id和回话session
    public static Map baseParamII(Map<String, String> map) {
        // Same ownership rule as baseParam(Map): a non-null caller map is filled in place and
        // returned.
        Map<String, String> params;
        if (map == null) {
            params = new HashMap<>();
        } else {
            params = map;
        }
        // Read from spCache, the static cache created at class load. With no stored user, both
        // default to "", and the empty values are still sent and signed.
        params.put("userId", spCache.get("userId", ""));
        params.put("sessionId", spCache.get("userSession", ""));

        // From here on the method matches baseParam(Map), including a channelVersionCode taken
        // from DeviceUtils.
        params.put("client", OS);

        params.put("channelVersionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("channelCode", ChannelManager.getInstance().getChannelCode());
        params.put("languageType", getLanguageType());
        params.put("model", DeviceUtils.getMobile());
        params.put("os", DeviceUtils.sdkVersion());
        params.put("mobileBrand", DeviceUtils.getDeviceBrant());
        params.put("osVersion", DeviceUtils.sdkVersion());
        params.put("uuid", DeviceUUIDUtils.getUUIDII(BriviTor.getInstance()));
        params.put("versionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("versionName", DeviceUtils.OSVersion());
        //增加用户设备归属渠道
        params.put("userSource", UserPropertyManager.getInstance().getSource());
        params.put("medium", UserPropertyManager.getInstance().getMedium());
        params.put("campaign", UserPropertyManager.getInstance().getCampaign());

        //时间戳跟sign验证
        if (!params.containsKey("timestamp")) {
            // Checked after the session keys go in, so a caller-supplied timestamp still survives.
            params.put("timestamp", String.valueOf(
                    System.currentTimeMillis() - ComputeServiceTimeHelper.getSpaceTime(BriviTor.getInstance())));
        }

        if (!params.containsKey("sign")) {
            params.put("sign", ArgsSignSecurity.sign(params, "YOUR_SIGN_SECRET", ""));
        }
        return params;
    }

    /**
     * Identical to baseParamII(Map) except for channelVersionCode, which is a fixed literal
     * instead of the device-derived code.
     */
    public static Map baseParamIIs(Map<String, String> map) {
        Map<String, String> params;
        if (map == null) {
            params = new HashMap<>();
        } else {
            params = map;
        }
        // Same cache reads as in baseParamII(Map); a missing login yields empty strings.
        params.put("userId", spCache.get("userId", ""));
        params.put("sessionId", spCache.get("userSession", ""));

        params.put("client", OS);
        // This fixed value is sent whatever the device. versionCode below still comes from
        // DeviceUtils.OSVersionCode(), so the two keys can differ here.
        params.put("channelVersionCode", String.valueOf(100800201));
        params.put("channelCode", ChannelManager.getInstance().getChannelCode());
        params.put("languageType", getLanguageType());
        params.put("model", DeviceUtils.getMobile());
        params.put("os", DeviceUtils.sdkVersion());
        params.put("mobileBrand", DeviceUtils.getDeviceBrant());
        params.put("osVersion", DeviceUtils.sdkVersion());
        params.put("uuid", DeviceUUIDUtils.getUUIDII(BriviTor.getInstance()));
        params.put("versionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("versionName", DeviceUtils.OSVersion());
        //增加用户设备归属渠道
        params.put("userSource", UserPropertyManager.getInstance().getSource());
        params.put("medium", UserPropertyManager.getInstance().getMedium());
        params.put("campaign", UserPropertyManager.getInstance().getCampaign());

        //时间戳跟sign验证
        if (!params.containsKey("timestamp")) {
            params.put("timestamp", String.valueOf(
                    System.currentTimeMillis() - ComputeServiceTimeHelper.getSpaceTime(BriviTor.getInstance())));
        }

        if (!params.containsKey("sign")) {
            params.put("sign", ArgsSignSecurity.sign(params, "YOUR_SIGN_SECRET", ""));
        }
        return params;
    }

    /**
     * The fresh-map form of baseParamIIs: session fields plus the fixed channelVersionCode, with
     * timestamp and sign always added.
     */
    public static Map baseParamII() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", spCache.get("userId", ""));
        params.put("sessionId", spCache.get("userSession", ""));

        params.put("client", OS);
        // Same fixed literal as in baseParamIIs, not the device code used by baseParamII(Map).
        params.put("channelVersionCode", String.valueOf(100800201));
        params.put("channelCode", ChannelManager.getInstance().getChannelCode());
        params.put("languageType", getLanguageType());
        params.put("model", DeviceUtils.getMobile());
        params.put("os", DeviceUtils.sdkVersion());
        params.put("mobileBrand", DeviceUtils.getDeviceBrant());
        params.put("osVersion", DeviceUtils.sdkVersion());
        params.put("uuid", DeviceUUIDUtils.getUUIDII(BriviTor.getInstance()));
        params.put("versionCode", String.valueOf(DeviceUtils.OSVersionCode()));
        params.put("versionName", DeviceUtils.OSVersion());
        //增加用户设备归属渠道
        params.put("userSource", UserPropertyManager.getInstance().getSource());
        params.put("medium", UserPropertyManager.getInstance().getMedium());
        params.put("campaign", UserPropertyManager.getInstance().getCampaign());

        //时间戳跟sign验证
        if (!params.containsKey("timestamp")) {
            params.put("timestamp", String.valueOf(
                    System.currentTimeMillis() - ComputeServiceTimeHelper.getSpaceTime(BriviTor.getInstance())));
        }

        if (!params.containsKey("sign")) {
            params.put("sign", ArgsSignSecurity.sign(params, "YOUR_SIGN_SECRET", ""));
        }
        return params;
    }


    /**
     * 通过设备信息来制作一个id，如果获取不到设备id信息的时候
     */
    public static String getUniquePsuedoID() {
        // Each term is one field's length mod 10, so the 13 Build fields give one digit each after
        // "35", 15 characters in all. For example, a BRAND of length 7 adds "7" and a BOARD of
        // length 12 adds "2". Only lengths count, so devices whose fields have matching lengths
        // build the same string.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

        // Set on both paths below, so it is always assigned before the log and return.
        String m_szUniqueID;
        // When Build.SERIAL can be read and is non-null, its hash forms the low half of the UUID.
        // The fixed "serial" placeholder is used only when this lookup throws, which includes a
        // null SERIAL whose toString fails.
        try {
            // Reflection reads the static field, so get takes null as its instance.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            // Both halves are 32-bit String hashCodes widened to long, and sign extension fills
            // the upper bits. A negative prefix hash therefore gives a string starting with
            // "ffffffff", and a non-negative one gives "00000000". UUID.toString yields the
            // 36-character hyphenated form.
            m_szUniqueID = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // The high half is the same prefix hash, so the result still follows the Build field
            // lengths. All devices with the same lengths and an unreadable serial share one ID.
            String serial = "serial";
            UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
            m_szUniqueID = deviceUuid.toString();
        }

        // Every generated ID is written to the debug log under the "pseudoId" tag.
        Log.d("pseudoId", "      :" + m_szUniqueID);
        return m_szUniqueID;
    }

    /**
     * 获取语言类型
     */
    public static String getLanguageType() {
        // The default locale is read on each call, not cached.
        java.util.Locale locale = Locale.getDefault();
        // When there is no locale, falls back to the fixed "en_US".
        if (locale == null) {
            return "en_US";
        }
        // getCountry can be empty. For example, a default of Locale("en") yields "en_", while a
        // Taiwan Chinese locale yields "zh_TW".
        String systemLanguage = locale.getLanguage();
        String country = locale.getCountry();
        // The underscore joins language and country, matching the fallback's shape.
        String lautageType = systemLanguage + "_" + country;
        LoggUtils.i("languageType", "语言：" + lautageType);
        // Every base-param builder calls this, so each built map also produces one info log line.
        return lautageType;
    }
}
