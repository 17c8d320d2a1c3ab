/*
 * Holds the app's server endpoint paths and a few host URLs. Apart from BASE_URL, TermsUrl and the
 * hosts returned by reportNetDelay and GATHER, every value is a host-less path starting with '/'.
 * Most are built from a prefix returned by osfingerauth, osfingerlogin, osCommon, osfingergather,
 * osfingerupload or pay, plus a fixed suffix. The final fields are computed once, when the class
 * is first initialized, so the prefix methods and their IdcCacheManager queries run at that moment
 * and never again for those fields. reportNetDelay and GATHER instead build their result on every
 * call. BASE_URL and TermsUrl are the only fields that are not final.
 */
package com.android.basecomp.config;

import com.android.basecomp.cache.idc.IdcCacheManager;

public class UrlConstant {


    /**
     * Prefix for most paths here. It asks IdcCacheManager on each call, and for the final fields
     * that call happens only once, during class initialization.
     */
    public static String osfingerauth() {
        if (IdcCacheManager.getInstance().isLosIdc()) {
            return "/osfingerauth";
        }
        return "/osfingerauth";
    }

    /**
     * Prefix for the login, account and pad-list paths, for example LOGIN_KEY_URL, USER_URL,
     * PAD_LIST_URL and USER_THIRD_LOGIN_URL.
     */
    public static String osfingerlogin() {
        if (IdcCacheManager.getInstance().isLosIdc()) {
            return "/osfingerlogin";

        }
        return "/osfingerlogin";
    }

    /**
     * Prefix for the device command paths PAD_SCREEN_URL, PAD_OPERATOR_REBOOT_URL, PAD_REBOOT_URL,
     * PAD_RESET_URL and PAD_BATCH_SCREEN_URL.
     */
    public static String osCommon() {
        if (IdcCacheManager.getInstance().isLosIdc()) {
            return "/osfingercommand";
        }
        return "/osfingercommand";
    }

    /**
     * Prefix for BUIRED_LOG_URL, GATHER_PAD_PLAY_URL and GATHER_PAD_PING_RESULT. It has nothing to
     * do with the GATHER method, which returns a full host rather than a path.
     */
    public static String osfingergather() {
        if (IdcCacheManager.getInstance().isLosIdc()) {
            return "/osfingergather";
        }
        return "/osfingergather";
    }



    /**
     * Prefix for the two upload paths, USER_LOGO_UPLOAD_URL and COMMON_UPLOAD_FILE_URL.
     */
    public static String osfingerupload(){
        if (IdcCacheManager.getInstance().isLosIdc()) {
            return "/osfingerupload";
        }
        return "/osfingerupload";
    }

    /**
     * This is the only prefix method that reads no IdcCacheManager state.
     * PAY_PAL_CALLBACK_SERVICE_URL and GOOGLE_PAY_REPORT_URL build on it, while PAY_SYNC_URL
     * writes the same prefix as a literal, so renaming the prefix means changing both places.
     */
    public static String pay() {
      return "/osfingerpay";
    }



    /**
     * Returns a full absolute URL, while REPORT_NET_DELAY_INFO_URL holds only a path. The system
     * property "brivitor.host" (as in NetWorkSetManager) points it at a local server.
     */
    public static String reportNetDelay() {
        // System.getProperty returns null when the property is unset, which selects the default
        // host. The property is read on each call, so setting it later takes effect on the next
        // call.
        String host = System.getProperty("brivitor.host");
        // A '/' is always appended, so a property value of H yields "H/"; the default already ends
        // in one.
        return host != null ? host + "/" : "https://gathers.vendor.example/";
    }

    /**
     * Returns a whole scheme-and-host URL, not a path, chosen on each call: the cloud host when
     * isLosIdc is true and the tw-prefixed cloud host otherwise, both over https.
     */
    public static String GATHER(){
        String url = "http://cloud.gathers.vendor.example";
        if(IdcCacheManager.getInstance().isLosIdc()){
            url = "https://cloud.gathers.vendor.example";
        }else {
            url = "https://twcloud.gathers.vendor.example";
        }
        return url;
    }




    /**
     * These bare literal paths are compile-time constants, built by no prefix method. The compiler
     * copies them into callers, so reading them from another class does not initialize UrlConstant
     * or query IdcCacheManager.
     */
    public static final String GATHER_CONTROL_FAIL_URL = "/gatherControlFail";
    public static final String GATHER_REQUEST_FAIL_URL = "/gatherRequestFail";
    public static final String PAY_SYNC_URL = "/osfingerpay/pay/syntony.json";
    public static final String REPORT_NET_DELAY_INFO_URL = "/bd-collector/over/collect.html";
    /**
     * Static initializers run in declaration order. From here on, each one calls its prefix method
     * once when UrlConstant is initialized, and later changes in IdcCacheManager don't reach these
     * values.
     */
    public static final String START_PAGE_URL = osfingerauth()+"/activity/getValidActivityPicture.json";
    public static final String LOGIN_KEY_URL = osfingerlogin()+"/user/getKey.json";
    public static final String USER_URL = osfingerlogin()+"/user/v2/getUser.json";
    /**
     * GlobalSettingConfigManager.getServerConfig posts to this path to fetch the global settings.
     */
    public static final String GLOBAL_CONFIG = osfingerauth()+"/config/getConfig.json";
    public static final String UUID_CREATE_URL = osfingerauth()+"/user/getUuid.json";



    /**
     * A host URL, not a path. Being non-final, it can be reassigned at run time, and any later
     * read of the field sees the new value.
     */
    public static String BASE_URL = "https://twplay.vendor.example";
    /**
     * The osCommon command paths end in '.html', unlike most paths here, and PAD_BATCH_SCREEN_URL
     * has no extension at all; keep each suffix exactly as written.
     */
    public static final String PAD_SCREEN_URL = osCommon() + "/command/screen.html";
    /**
     * Resolves to the same path as PAD_REBOOT_URL further down.
     */
    public static final String PAD_OPERATOR_REBOOT_URL = osCommon() + "/command/reboot.html";
    /**
     * Same path as PAD_RENAME_URL.
     */
    public static final String PAD_OPERATOR_RENAME_URL = osfingerauth() + "/pad/updateUserPadName.json";
    /**
     * Same path as BANNER_ADS_URL.
     */
    public static final String  ADS_NOTIFICATION_URL = osfingerauth() + "/app/advertise/findAdvertise.json";
    public static final String BUIRED_LOG_URL = osfingergather()+"/buried/statistics.json";
    /**
     * Listing notices and marking one read use different path roots, /userNotice/v2 and /notice.
     */
    public static final String MESSAGE_RECORD_URL = osfingerauth() + "/userNotice/v2/getUserNoticePage.json";
    public static final String  MESSAGE_READ_URL = osfingerauth() + "/notice/updateUserNotice.json";
    //退出登录
    public static final String LOGOUT_URL = osfingerauth() + "/user/logout.json";
    /**
     * The pad list uses the login prefix, while the pad group management paths such as
     * PAD_GROUP_URL and ADD_PAD_GROUP_URL use osfingerauth.
     */
    public static final String PAD_LIST_URL = osfingerlogin() + "/pad/v2/getPadList.json";

    //发送注册邮箱邮件路径
    public static final String SEND_CODE_REGIST_URL = osfingerauth() + "/email/sendSignUpEmail.json";
    //注册邮箱校验

    public static final String REGISTER_EMAIL_VALID_URL = osfingerauth() +  "/email/validateEmailCode.json";
    //协议webview
    public static String TermsUrl = "https://www.terms-host.example/terms-of-service.htm";
    //本地注册接口
    public static final String USER_REGISTER_URL = osfingerlogin() + "/user/v2/signup.json";

    //忘记密码发送邮箱验证
    public static final String USER_FORGET_PW_EMAIL_CODE_URL = osfingerauth() + "/email/sendUpdatePwdEmail.json";

    ///更新用户密码
    public static final String UPDATE_USER_PASSWORD_URL = osfingerlogin() + "/user/updateUserPwd.json";

    ///设备锁 发送邮箱验证码
    public static final String DEVICE_LOCK_SEND_EMAIL_CODE_URL = osfingerauth() + "/email/sendDeviceLockEmail.html";

    /////发送绑定邮箱验证码 设备绑定
    public static final String  BIND_EMAIL_SEND_CODE_URL = osfingerauth() +"/email/sendBindPadCode.json";

    /////第三方登陆
    public static final String USER_THIRD_LOGIN_URL = osfingerlogin() + "/user/v2/thirdLogin.json";

    ///发送重置邮箱密码验证码
    public static final String USER_SEND_CODE_RESET_PASSWORD_URL = osfingerauth() + "/email/sendUpdatePwdEmail.json";

    ////获取用户的邮箱等用户信息
    public static final String  USER_INFO_URL = osfingerauth() + "/user/getUserInfo.json";

    ///上传logo图片
    public static final String USER_LOGO_UPLOAD_URL = osfingerupload()+"/upload/v2/uploadUserHeadImage.json";

    ////重新设置昵称
    public static final String USER_RESET_NICKNAME_URL = osfingerauth()+"/user/updateNickName.json";

    ///设置设备多平台登陆
    public static final String SWITCH_DEVICE_MULTLY_LOGIN_URL = osfingerauth() + "/exceptional/setMultiDevice.json";

    //设备平台最近登陆记录
    public static final String USER_SIGN_RECORD_URL = osfingerlogin() + "/user/getLatestLoginList.json";

    ///获取已登录设备列表
    public static final String  SIGN_DEVICE_LIST_URL = osfingerauth() + "/exceptional/getDeviceList.json";

    ///用于设置设备锁
    public static final String SET_DEVICE_LOCK_URL = osfingerauth() + "/exceptional/setDeviceLock.json";

    //删除设备
    public static final String REMOVE_DEVICE_URL = osfingerauth() + "/exceptional/removeDevice.json";

    //设备历史登陆详细
    public static final String SIGN_HISTORY_DETAIL_URl= osfingerlogin() + "/user/getLatestLogin.json";
    ///应用升级检查
    public static final String APP_UPDATE_CHECK_URL = osfingerauth() + "/version/v2/checkAppVersion.json";
    ///获取云手机分组列表
    public static final String PAD_GROUP_URL = osfingerauth() + "/pad/getPadGroupList.json";
    ///新增云手机分组列表
    public static final String ADD_PAD_GROUP_URL = osfingerauth() + "/pad/createUserPadGroup.json";
    ////删除云机分组
    public static final String REMOVE_PAD_GROUP_URL = osfingerauth() + "/pad/deleteUserPadGroup.json";
    ////修改云机分组名称
    public static final String  RENAME_PAD_GROUP_URL = osfingerauth() + "/pad/renameUserPadGroup.json";
    //移动分组
    public static final String PAD_GROUP_MOVE_URL = osfingerauth() + "/pad/moveUserPadGroup.json";

    ///获取广告列表消息
    public static final String BANNER_ADS_URL = osfingerauth() + "/app/advertise/findAdvertise.json";
    /**
     * Named in lower camel case, unlike its neighbours; code must refer to it as padExpire.
     */
    public static final String  padExpire = osfingerauth()  + "/pad/padExpire.json";

/////////设备指定操作相关的接口 重启 重置 重命名
    public static final String PAD_REBOOT_URL  =  osCommon() + "/command/reboot.html";
    //重命名
    public static final String PAD_RENAME_URL = osfingerauth() + "/pad/updateUserPadName.json";

    //重置
    public static final String PAD_RESET_URL = osCommon() + "/command/resetPad.html";

    //替换设备
    public static final String Pad_REPLACE_URL = osfingerauth() + "/pad/renewalPad.json";

    //获取在线播放地址接口
    public static final String GATHER_PAD_PLAY_URL = osfingergather() + "/play/padPlay.json";

    //////直播 汇报ping结果
    public static final String GATHER_PAD_PING_RESULT = osfingergather() + "/play/pingResult.json";

    ///用户购买云手机服务返回查看域名的地址
    public static final String PAY_ROUTER_URL = osfingerauth() + "/trajectory/userBuyTrajectory.json";

    //设备源数据获取 用于网络连接地址数据获取
    public static final String IDC_DOMA_INFO_URL = osfingerauth() + "/pad/get/idcDomainInfo.json?";

    ////领取奖励
    public static final String REWARD_RECEIVE = osfingerauth() + "/reward/receive.json";
    ///获取领奖任务列表
    public static final String REWARD_LIST_URL = osfingerauth() + "/reward/list.json";

    //生成授权码
    public static final String CREATE_AUTHORIZATION_CODE_URL = osfingerauth() + "/grant/generateGrantCode.json";
    ///设备授权到指定账号
    public static final String GRANTE_AUTHORIZATION_ACCOUNT_URL = osfingerauth() + "/grant/grantPad2Account.json";
    //根据授权码绑定设备
    public static final String BIND_DEVICE_BY_AUTHORIZATION_CODE_URL = osfingerauth() + "/grant/v2/bindPadByGrantCode.json";
    //生成授权码获取授权码信息
    public static final String GET_AUTHORIZATION_INFO = osfingerauth() + "/grant/getPadGrantInfo.json";
    //获取授权的设备列表
    public static final String GRAND_GET_URL = osfingerauth() + "/grant/getPadList.json";
    //取消授权
    public static final String GRANT_CANCEL_URL = osfingerauth() + "/grant/cancelPadGrant.json";
    //获取分组列表
    public static final String PAD_LIST_GROUND_URL = osfingerlogin() + "/pad/getPadGroup.json";
    //获取当前app广告配置信息的接口
    public static final String ADS_GLOBAL_SET_URl = osfingerauth() + "/advertise/getAdvertiseConfig.json";

    ///获取广告奖励回调
    public static final String REWARD_CALLBACK_URl = osfingerauth() + "/advertise/saveAdvertiseInfo.json";

    //记录兑换记录接口
    public static final String SAPPHIRE_RECORD_URL =  osfingerauth() + "/sapphire/getTransactions.json";
    //返回贸易货币币先信息接口
    public static final String SAPPHIRE_INFO_URL =  osfingerauth() + "/sapphire/getSapphireInfo.json";
    //时代币兑换
    public static final String EXCHANGE_BY_SAPPHIRE_URL = osfingerauth() + "/sapphire/exchange.json";
    ///记录阅读log
    public static final  String READ_MAINTAIN_LOG_URl =  osfingerauth() + "/pad/saveReadMaintainLog.json";

    //获取获取网络测试的节点地址
    public static final String NETWORK_CHECK_URL  = osfingerauth() + "/netinfo/pingConfigInfo.json";
    //上传新 网络测试的结果
    public static final String REPORT_NET_WORK_CHECK_RESULT_URL = osfingerauth() + "/netinfo/savePingInfo.json";


    /**
     * The /myGiftBag paths, together with SYS_AUTO_SEND_REWARD_URL, are separate from
     * REWARD_LIST_URL and REWARD_RECEIVE under /reward, despite the similar names.
     */
    public static final String REWARD_URL = osfingerauth() + "/myGiftBag/list.json";
    public static final String REWARD_POST_URL =  osfingerauth() + "/myGiftBag/receive.json";

    //获取paypaltoken
    public static final String PAYPAL_TOKEN_URL = osfingerauth() + "/paypal/get/token.json";
    //获取idc接口
    public static final String OPTION_IDC_URL = osfingerauth() + "/pad/getPadIdc.json";
    //获取idc兑换
    public static final String OPTION_IDC_BY_REDEEM_URL = osfingerauth() + "/activation/getIdcListByActivation.json";
    //获取支付接口获取方式
    public static final String PAY_METHOD_URL = osfingerauth() + "/pay/getPayMode.json?";

    //paypal回调服务器
    public static final String PAY_PAL_CALLBACK_SERVICE_URL = pay() + "/paypal/syntony.html";

    //生成订单
    public static final String GENERATE_ORDER_URL = osfingerauth() + "/order/buy.json";

    //获取问题分类和分类list的接口
    public static final String SUPPORT_QUESTION_URL = osfingerauth() + "/support/questions.json";

    //获取预定云手机属性
    public static final String PAD_PROPERTY_URL  = osfingerauth() + "/order/goodsOption.json";
    //新用户绑定体验云手机
    public static final String  NEW_BIND_TASTE_PAD_URL =  osfingerauth() + "/user/newBindTastePad.json";
    //第三方登陆之后绑定云手机
    public static final String THIRD_BIND_PAD_URL = osfingerauth() + "/user/thirdBindPad.json";

    //查询对应云手机配置的库存
    public static final String PAD_PROPERTY_INVENTORY_URL  = osfingerauth() + "/order/checkGoods.json";
//批量一键
    public  static final String PAD_BATCH_SCREEN_URL = osCommon() + "/command/batchScreen";

    //获取云手机等级分类
    public static final  String PAD_GRADE_CLASSIFY_URL  = osfingerauth() + "/order/getClassify.json";

//////云手机商品列表
    public static final String SHOP_LIST_URL = osfingerauth() + "/goods/v3/getGoods.json";

// 获取新的云手机配置格式
    public static final String  PAD_PROPERTY_NEW_URL = osfingerauth() + "/order/v2/goodsOption.json";
///云手机免费订购时长
    public static final String PAD_FREE_TIME_URL = osfingerauth() + "/goods/getAllFreeTrialTime.json";
///查询兑换码状态
    public static final String CHECK_ACTIVITY_CODE_URL = osfingerauth() + "/activation/checkActivationCode.json";
    //更新push注册token
    public static final String UPDATE_PUSH_REGISTERTOKEN = osfingerauth() + "/push/updatePushRegisterToken.json";
    //保存push状态
    public static final String SAVE_PUSH_STATUSLOG = osfingerauth() + "/push/savePushStatusLog.json";
////////root权限接口
    public static final String ROOT_URL = osfingerauth() + "/pad/updateVirtualRoot.json";
    ///试玩标识判断
    public static final String FREE_PAD_URL = osfingerauth() + "/user/v2/checkPadProbation.json";
    ///启动页广告接口
    public static final String SPLASH_ADS_URL = osfingerauth() + "/activity/getValidActivityPicture.json";

    // Paths used by callers that this UrlConstant lacked; each follows the prefix and naming of
    // the fields above.
    public static final String ADS_GLOBAL_SET_URL = osfingerauth() + "/advertise/getAdvertiseConfig.json";
    /**
     * Differs from ADS_GLOBAL_SET_URL, which ends in getAdvertiseConfig.json, though both sit
     * under /advertise.
     */
    public static final String GET_ADS_CONFIG = osfingerauth() + "/advertise/getAdsConfig.json";
    public static final String PAD_ACITIVITY_INFO_URL = osfingerauth() + "/activity/getPadActivityInfo.json";
    public static final String AUTO_MATCH_PAD_PROPERTY_BYGAMES = osfingerauth() + "/order/autoMatchGoodsOptionByGames.json";
    public static final String PAD_PROPERTY_PAD_CLASSIFY_URL = osfingerauth() + "/order/getPadClassify.json";
    public static final String USER_WON_PAD_GRADE_RURL = osfingerauth() + "/pad/getUserPadGrade.json";
    public static final String PAD_GRADE_ICON_URL = osfingerauth() + "/pad/getPadGradeIcon.json";
    /**
     * The renewal history, detail, pre-upgrade, upgrade and rule-config paths all sit under /pad
     * with the osfingerauth prefix, like the lossless renewal paths after them.
     */
    public static final String PAD_UPDATE_HISTORY_URL = osfingerauth() + "/pad/getRenewalPadHistory.json";
    public static final String PAD_UPDATE_DETAIL_URL = osfingerauth() + "/pad/getRenewalPadDetail.json";
    public static final String PAD_PRE_UPDATE_URL = osfingerauth() + "/pad/preUpgradePad.json";
    public static final String PAD_UPDATE_GRADE_URL = osfingerauth() + "/pad/upgradePad.json";
    public static final String UPDATE_RULE_CONFIG_URL = osfingerauth() + "/pad/getRenewalRuleConfig.json";
    /**
     * The three lossless renewal paths share the /pad/losslessRenewal root and differ only in the
     * last segment: progress, cancel or retry.
     */
    public static final String PAD_LOSSLESS_RENEWAL_PROGRESS = osfingerauth() + "/pad/losslessRenewal/progress.json";
    public static final String PAD_LOSSLESS_RENEWAL_CANCEL = osfingerauth() + "/pad/losslessRenewal/cancel.json";
    public static final String PAD_LOSSLESS_RENEWAL_RETRY = osfingerauth() + "/pad/losslessRenewal/retry.json";
    public static final String PAD_TIME_NOT_ENOUGH_POP_LOG = osfingerauth() + "/pad/savePadTimeNotEnoughPopLog.json";
    /**
     * Install tasks live under /install and app-store listings under /appStore; both go through
     * osfingerauth.
     */
    public static final String BATCH_INSTALL_URL = osfingerauth() + "/install/batchInstall.json";
    public static final String BATCH_INSTALL_HISTORY_URL = osfingerauth() + "/install/getBatchInstallHistory.json";
    public static final String CHECK_INSTALL_TASK_URL = osfingerauth() + "/install/checkInstallTask.json";
    public static final String GET_SOFTWARE_FROM_APPSTORE_LIST_URL = osfingerauth() + "/appStore/getSoftwareList.json";
    public static final String RECOMMEND_SOFT_URL = osfingerauth() + "/appStore/getRecommendSoftware.json";
    /**
     * Apart from USER_LOGO_UPLOAD_URL, this is the only path that uses the upload prefix.
     */
    public static final String COMMON_UPLOAD_FILE_URL = osfingerupload() + "/upload/commonUploadFile.json";
    /**
     * The beginner guidance paths share the /beginnerGuidance root: gift, IDC info, receive and
     * user-data update.
     */
    public static final String BEGINNER_GUIDANCE_GIFT = osfingerauth() + "/beginnerGuidance/getGift.json";
    public static final String BEGINNER_GUIDANCE_IDC_INFO = osfingerauth() + "/beginnerGuidance/getIdcInfo.json";
    public static final String BEGINNER_GUIDANCE_RECEIVE = osfingerauth() + "/beginnerGuidance/receive.json";
    public static final String BEGINNER_GUIDANCE_UPDATE_USER_DATA = osfingerauth() + "/beginnerGuidance/updateUserData.json";
    /**
     * The coupon paths share /coupon. COUPON_DIALOG_SHOW_LOG_URL is a log path like
     * POP_LOG_REPORT_URL below, but it sits under a different root.
     */
    public static final String BEST_COUPON_URL = osfingerauth() + "/coupon/getBestCoupon.json";
    public static final String COUPON_LIST_URL = osfingerauth() + "/coupon/getCouponList.json";
    public static final String COUPON_RECEIVE_URL = osfingerauth() + "/coupon/receive.json";
    public static final String COUPON_DIALOG_SHOW_LOG_URL = osfingerauth() + "/coupon/saveDialogShowLog.json";
    /**
     * Shares the /myGiftBag root with REWARD_URL and REWARD_POST_URL.
     */
    public static final String SYS_AUTO_SEND_REWARD_URL = osfingerauth() + "/myGiftBag/sysAutoSend.json";
    public static final String POP_LOG_REPORT_URL = osfingerauth() + "/pop/savePopLog.json";
    /**
     * The discover list, tab list and read-log paths share /discover; the community list sits
     * apart under /community.
     */
    public static final String DISCOVER_INFO_URL = osfingerauth() + "/discover/getInfoList.json";
    public static final String DISCOVER_TAB_INFO_URL = osfingerauth() + "/discover/getTabList.json";
    public static final String UPDATE_DISCOVER_LOG_URL = osfingerauth() + "/discover/saveReadLog.json";
    public static final String GET_COMMUNITY_INFO_LIST_URL = osfingerauth() + "/community/getInfoList.json";
    public static final String LOCAL_INFO_URL = osfingerauth() + "/app/getLocalInfo.json";
    /**
     * Email verification sends through sendCertifiedEmail, not through sendSignUpEmail as
     * SEND_CODE_REGIST_URL does.
     */
    public static final String SEND_VER_EMAIL_CODE_URL = osfingerauth() + "/email/sendCertifiedEmail.json";
    /**
     * Resolves to the same path as REGISTER_EMAIL_VALID_URL, so both constants reach one endpoint.
     */
    public static final String VER_EMAIL_URL = osfingerauth() + "/email/validateEmailCode.json";
    /**
     * The order flow paths share /order: pre-order, cancel, history, detail, subscription list,
     * subscription cancel and unpaid reason.
     */
    public static final String PAY_PRE_URL = osfingerauth() + "/order/preOrder.json";
    public static final String PAY_ORDER_CANCEL_URL = osfingerauth() + "/order/cancel.json";
    public static final String ORDER_HISTORY_URL = osfingerauth() + "/order/getOrders.json";
    public static final String ORDER_DETAIL_URL = osfingerauth() + "/order/getOrderDetail.json";
    public static final String ORDER_SUB_HISTORY_URL = osfingerauth() + "/order/getSubscriptions.json";
    public static final String SUB_CANCEL_URL = osfingerauth() + "/order/cancelSubscription.json";
    public static final String PAY_QUESTION_REASON_URL = osfingerauth() + "/order/saveUnpaidReason.json";
    /**
     * Built on pay() like PAY_PAL_CALLBACK_SERVICE_URL, but it ends in '.json' where that one ends
     * in '.html'.
     */
    public static final String GOOGLE_PAY_REPORT_URL = pay() + "/google/syntony.json";
}
