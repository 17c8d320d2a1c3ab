/*
 * Declares only public static String constants for event logging, grouped by screen or feature
 * under section banners, plus one private separator. The class has no methods, so nothing here
 * sets a call order. The values only matter when callers combine them. Names mostly follow a
 * pattern: *_CATEGORY, *_ACTION and *_LABEL or BUNDLE_VALUE_* constants, meant to be used
 * together. Many values repeat across groups, so the combination of constants, not any single
 * string, tells one event from another. START_KEY is the one member that is not final.
 */
package com.android.basecomp.constant;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance holds no
 * state. Read every member through the class name.
 */
public class LogEventConstant {
    /**
     * START_KEY is not final, so it is not a compile-time constant. Callers read it at run time,
     * and any code can reassign it. After an assignment, every later reader sees the new value.
     */
    public static String START_KEY = "app_launch";
    /**
     * Values are compared as exact strings, so "staytime" here and "Stay_time" in
     * COMBO_STAY_TIME_ACTION count as different keys.
     */
    public static final String STAY_TIME_KEY = "staytime";
    /**
     * Every other public final String in the class with a literal value is a compile-time constant
     * that javac copies into calling classes. After editing one, recompile its users too, or they
     * keep the old text.
     */
    public static final String DEFAULT_BUNDLE_KEY = "label";
    private static final String LINE = "_";

    ///**********页面命名***************////
    public static final String START_SCREEN_NAME = "Start";//闪屏页
    /**
     * Screen names are capitalized, as in "Register", while the category and action values below
     * are lower case. Matching is case-sensitive, so keep each value's casing as it is.
     */
    public static final String USER_REGISTER_PAGE = "Register";//注册页面
    public static final String PAGE_CATEGORY = "page";

    //***********用户注册相关*************/
    public static final String USER_REGISTER_CATEGORY = "register";
    /**
     * "success" and "fail" appear under several names in this class, for example the register,
     * send-code, login and upload groups. A result label alone therefore can't say which flow
     * produced it; the category must go with it.
     */
    public static final String VIEW_ACTION = "view";
    public static final String REGISTER_SUCESS_ACTION = "success";
    public static final String REGISTER_FAIL_ACTION = "fail";

    //***********获取验证码*************/
    public static final String CODE_RESEBD_ACTION = "resend_click";//重发按钮点击
    /**
     * The send-code group splits the first request ("first_click") from a repeat ("resend_click").
     * Code type values such as "register" or "reset_pwd" are declared further down.
     */
    public static final String CODE_SEBD_CATEGORY = "send_code";//获取验证码
    public static final String CODE_SEBD_FIRST_ACTION = "first_click";//发送按钮点击
    public static final String SEND_CODE_SUCESS_ACTION = "success";
    public static final String SEND_CODE_FAIL_ACTION = "fail";

    /**********登陆页面**************/
    public static final String USER_NETWORK_ACTION = "network";//查看网络信息的数据类型
    /**
     * USER_LOGIN_ACTION, PASSWORD_ACTION and APP_IN_BTN_CLICK_ACTION all hold "btn_click", so the
     * category ("login", "password", "app") is what separates these clicks.
     */
    public static final String USER_LOGIN_CATEGORY = "login";//登录行为
    public static final String USER_LOGIN_ACTION = "btn_click";//登录按钮点击
    public static final String USER_LOGIN_SUCESS = "success";//登录成功
    public static final String USER_LOGIN_FAIL = "fail";//登录失败

    /**********个人中心************/
    public static final String USER_CENTER_CATEGORY = "app";
    /**
     * USER_CENTER_CATEGORY, CONTRACT_US_CATEGORY, SETTING_CATEGORY, APP_NETWORK_ERROR_CATEGORY,
     * UPLOAD_FILE_CATEGORY, APP_IN_CATEGORY and APP all equal "app". Only the action tells these
     * events apart.
     */
    public static final String USER_CENTER_ACTION = "profile";

    /***********忘记密码，修改密码**************/
    public static final String PASSWORD_CATEGORY = "password";//设置密码
    public static final String PASSWORD_ACTION = "btn_click";//点击

    /***************联系我们*****************/
    public static final String CONTRACT_US_CATEGORY = "app";
    public static final String CONTRACT_US_ACTION = "contact";

    /***************设置*********************/
    public static final String SETTING_CATEGORY = "app";
    public static final String SETTING_ACTION = "settings";

    /***************服务选择******************/
    public static final String SERVICE_CATEGORY = "server";//服务选择
    public static final String SERVICE_ACTION = "select";//服务选择

    /***********推广来源*******************/
    public static final String SOURCE_LABEL = "source";//来源
    /**
     * These three label names form one set, used together to record where a user came from.
     */
    public static final String CAMPAIGN_LABEL = "campaign";//活动
    public static final String MEDIUM_LABEL = "medium";//媒介

    //*************支付页面***********/
    public static final String PAY_CANCEL = "pay_cancel";
    /**
     * The pay result strings here carry no separate category constant. Each one is a complete
     * snake_case name by itself.
     */
    public static final String PAY_SUCCESS = "pay_success";
    /**
     * PAY_GOOGLEPAY_WAY is "googleplay", while BUNDLE_VALUE_APPLY_GOOGLE further down is "google".
     * The two sets aren't interchangeable when matching logged values.
     */
    public static final String PAY_GOOGLEPAY_WAY = "googleplay";
    public static final String PAY_PAYPAL_WAY = "paypal";
    public static final String PAY_CODE_WAY = "code";

    /*********************网络请求************************/
    public static final String APP_NETWORK_ERROR_CATEGORY = "app";
    public static final String APP_NETWORK_ERROR_ACTION = "net_error";
    /**
     * BOUNDLE_VALUE_NETWORK_DATA and BUNDLE_VALUE_NETWORK_DATA both hold "data". Either name
     * produces the same logged value.
     */
    public static final String BOUNDLE_VALUE_NETWORK_WIFI = "wifi";
    public static final String BOUNDLE_VALUE_NETWORK_DATA = "data";

    /*******************个人中心上传文件******************/
    public static final String UPLOAD_FILE_CATEGORY = "app";
    public static final String UPLOAD_FILE_ACTION = "upload_file";
    public static final String BUNDLE_VALUE_UPLOAD_FILE_SUCESS = "success";//上传成功
    public static final String BUNDLE_VALUE_UPLOAD_FILE_FAIL = "fail";//上传失败

    //***********支付网络错误
    public static final String PAY_LIB_LOAD_SUCCESS = "pay_load_success";//支付库加载成功回调
    /**
     * Load results use "pay_load_failed" and pay failure uses "pay_failed", whereas most result
     * groups in this class use the shorter "fail".
     */
    public static final String PAY_LIB_LOAD_FAIL = "pay_load_failed";//支付库加载失败回调
    public static final String PAY_FAIL = "pay_failed";    //支付失败

    /********************生命周期****************************/
    public static final String LAUNCH = "launch";

    //*************定义bundle key值****************//

    //***********用户验证码类别************///
    public static final String BUNDLE_VALUE_CODE_TYPE_REGISTER = "register";//注册
    /**
     * These code type values match some category names exactly; "register" equals
     * USER_REGISTER_CATEGORY. A value alone doesn't show whether it was logged as a category or as
     * a label.
     */
    public static final String BUNDLE_VALUE_CODE_TYPE_BIND_EMAIL = "bind_email";//绑定邮箱
    public static final String BUNDLE_VALUE_CODE_TYPE_RETRIEVE_PW = "retrieve_pwd";//找回密码
    public static final String BUNDLE_VALUE_CODE_TYPE_RESET_PW = "reset_pwd";//重置密码

    //**********用户登陆类别*************//
    public static final String BUNDLE_VALUE_LOGIN_EMAIL = "email";//邮箱登陆
    /**
     * BUNDLE_VALUE_CONTRACT_FACEBOOK is also "facebook", and BUNDLE_VALUE_FREE_EMAIL is also
     * "email". The same strings serve both the login type and the contact channel.
     */
    public static final String BUNDLE_VALUE_LOGIN_FACEBOOK = "facebook";//facebook
    public static final String BUNDLE_VALUE_LOGIN_GOOGLE = "google";//google

    //***********设备密码相关********************//
    public static final String BUNDLE_VALUE_PASSWORD_FORGET = "forgot";//忘记密码
    public static final String BUNDLE_VALUE_PASSWORD_RESET = "reset";//重置密码

    /*******************设置中的联系我们********************/
    public static final String BUNDLE_VALUE_CONTRACT_FACEBOOK = "facebook";//Facebook
    public static final String BUNDLE_VALUE_CONTRACT_LINE = "line";//line
    public static final String BUNDLE_VALUE_CONTRACT_CHAT = "chat";//在线客服
    public static final String BUNDLE_VALUE_FREE_EMAIL = "email";
    public static final String BUNDLE_VALUE_FREE_CODE = "";

    public static final String BUNDLE_VALUE_APP_IN_USERBOOK = "userbook";//用户手册
    public static final String BUNDLE_VALUE_APP_IN_CHECK_UPDATE = "check_update";//检测更新
    public static final String BUNDLE_VALUE_APP_IN_EXIT = "exit";//退出

    /*********************开机页****************************/
    public static final String BUNDLE_VALUE_COLD_START = "cold";
    public static final String BUNDLE_VALUE_HOT_START = "hot";
    public static final String BUNDLE_VALUE_SPLASH_ACTIVITY = "christmas2018";
    public static final String BUNDLE_VALUE_SPLASH_DEFALUT_NOT_ACTIVITY="default";

    /*******************服务器地址标签********************/
    public static final String SERVICE_LABEL_TW = "Asia";//海外版
    /**
     * Server labels differ in case, "Asia" against "us". Matching must use the exact strings.
     */
    public static final String SERVICE_LABEL_LOS = "us";//美国

    /******************设备功能命令*************/
    public static final String BUNDLE_VALUE_DEVICE_MULTI_DEVICE_ON = "multi_device_on";//多人多设备操作打开
    /**
     * Each device toggle is logged as a separate on or off value, not as a flag plus a state.
     */
    public static final String BUNDLE_VALUE_DEVICE_MULTI_DEVICE_OFF = "multi_device_off";//多人多设备操作关闭
    public static final String BUNDLE_VALUE_DEVICE_LOCK_ON = "device_lock_on";//锁定
    public static final String BUNDLE_VALUE_DEVICE_LOCK_OFF = "device_lock_off";//锁定关闭
    public static final String BUNDLE_VALUE_DEVICE_SOUND = "sound";//静音
    public static final String BUNDLE_VALUE_DEVICE_ENTER = "";//进入pad
    public static final String BUNDLE_VALUE_DEVICE_ERROR_REPLACE = "replace";//故障更换
    public static final String BUNDLE_VALUE_DEVICE_PLAY_SUCESS = "success";//播放成功
    public static final String BUNDLE_VALUE_DEVICE_PLAY_FAIL = "fail";//播放失败

    /***********************产品升级类型*************************/
    public static final String BUNDLE_VALUE_PRODUCT_IMPORE_OK = "ok";//确定升级
    /**
     * The value "ok" is shared by the upgrade confirm, the update confirm and the mobile-network
     * continue; "cancel" is shared by the first two. The surrounding action is what separates
     * them.
     */
    public static final String BUNDLE_VALUE_PRODUCT_IMPORE_CANCEL = "cancel";//取消

    /********************登出*********************************/
    public static final String USER_LOGOUT_ACTION = "logout";
    public static final String USER_LOGOUT_SUCCESS_LABEL = "sucess";
    /**
     * The logout group reuses "fail" but has its own success string, so compare against these
     * constants, not against a typed literal.
     */
    public static final String USER_LOGOUT_FAIL_LABEL = "fail";

    /********************网络错误*********************************/
    public static final String BUNDLE_VALUE_APP_NETWORK_ERROR = "get_pad_list";//出错页面

    /*************************编排设置************************/
    public static final String BUNDLE_VALUE_NICKNAME = "nickname";
    /**
     * Nickname and avatar are the two editable fields that this group names.
     */
    public static final String BUNDLE_VALUE_AVATER = "avatar";

    /*******************版本兑换***************************/
    public static final String BUNDLE_VALUE_PRO_MODEL = "pro";//专业版
    public static final String BUNDLE_VALUE_SIMPLE_MODEL = "simple";//简易版

    /***************版本更新**************************/
    public static final String BUNDLE_VALUE_UPDATE_OK = "ok";//确定
    public static final String BUNDLE_VALUE_UPDATE_CANCEL = "cancel";//取消

    //*************移动网络播放**********************/
    public static final String BUNDLE_VALUE_NO_WIFI_NOT = "no_ask";//不再询问
    public static final String BUNDLE_VALUE_NO_WIFI_YES = "ok";//继续播放

    //*************支付方式*********************/
    public static final String APPLY_DIALOG_TYPE_ACTION = "pay_dialog";//支付方式弹窗
    public static final String BUNDLE_VALUE_APPLY_GOOGLE = "google";
    public static final String BUNDLE_VALUE_APPLY_PAYPAL = "paypal";
    public static final String BUNDLE_VALUE_APPLY_CODE = "code";

    /*************************网络类型**************************/
    public static final String BUNDLE_VALUE_NETWORK_DATA = "data";

    /**************************视频分辨率**********************/
    public static final String BUNDLE_VALUE_VIDEO_360P = "360P";
    /**
     * Resolution values keep an upper-case "P" and "AUTO". Lower-case input would not match them.
     */
    public static final String BUNDLE_VALUE_VIDEO_720P = "720P";
    public static final String BUNDLE_VALUE_VIDEO_480P = "480P";
    public static final String BUNDLE_VALUE_VIDEO_240P = "240P";
    public static final String BUNDLE_VALUE_VIDEO_AUTO = "AUTO";

    /*********************过期提示******************/
    public static final String BUNDLE_VALUE_EXPIRE_RENEW = "renew";
    public static final String BUNDLE_VALUE_EXPIRE_LATER = "later";

    /*******************消息推送与预览开关*******************/
    public static final String BUNDLE_VALUE_NOTIFY_MESSAGE_OFF = "app_push_off";
    /**
     * Each push or preview switch is its own value carrying an _on or _off suffix.
     */
    public static final String BUNDLE_VALUE_NOTIFY_MESSAGE_ON = "app_push_on";
    public static final String BUNDLE_VALUE_PREVIEW_OFF = "wifi_preview_off";
    public static final String BUNDLE_VALUE_PREVIEW_ON = "wifi_preview_on";

    /********************设备功能*******************/
    public static final String BUNDLE_VALUE_FUNC_SOUND = "sound";
    /**
     * These function values repeat the PAD_*_LABEL values below ("refresh", "reset", "reboot",
     * "rename", "settings", "upload"). BATCH_BATCH_UPLOAD is also "upload", and
     * BUNDLE_VALUE_DEVICE_SOUND also equals "sound".
     */
    public static final String BUNDLE_VALUE_FUNC_REFRESH = "refresh";
    public static final String BUNDLE_VALUE_FUNC_CLIPBOARD = "clipboard";
    public static final String BUNDLE_VALUE_FUNC_SETTING = "settings";
    public static final String BUNDLE_VALUE_FUNC_UOPLOAD = "upload";
    public static final String BUNDLE_VALUE_FUNC_RESET = "reset";
    public static final String BUNDLE_VALUE_FUNC_REBOOT = "reboot";
    public static final String BUNDLE_VALUE_FUNC_RENAME = "rename";
    public static final String BUNDLE_VALUE_FUNC_EXIT = "exit";



    /*******************主页**********************/
    public static final String PAD_BIND_ACTION = "Bind";//绑定设备
    /**
     * PAD_BIND_ACTION keeps a capital "B", unlike most actions in this class.
     */
    public static final String PAD_LIST_PULL_REFRESH = "pull_refresh";//下拉刷新
    public static final String PAD_PLAY_AUDIO_LABEL = "audio";
    public static final String PAD_PLAY_CAMERA_LABEL = "camera";

    /*******************云机管理**********************/
    public static final String CLOUND_PHONE_CATEGORY = "cloud_phone";
    /**
     * CLOUND_PHONE_CATEGORY/CLOUND_PHONE_MANAGER_ACTION and
     * PAD_MANAGER_CATEGORY/PAD_MANAGER_ACTION hold the same "cloud_phone"/"click" pair. Events
     * logged with either pair look identical, so only the label can separate them.
     */
    public static final String CLOUND_PHONE_MANAGER_ACTION = "click";
    /**
     * NOT_PAD_ASSIGN and PAD_NOT_STOCK_LABEL both hold "no_phone_toast", so the two cases can't be
     * told apart by this value.
     */
    public static final String NOT_PAD_ASSIGN = "no_phone_toast";//此为未分配云机
    public static final String PAD_MANAGER_CATEGORY = "cloud_phone";
    public static final String PAD_MANAGER_ACTION = "click";//点击
    public static final String PAD_RESET_LABEL = "reset";//重置
    public static final String PAD_REFRESH_LABEL = "refresh";//刷新
    public static final String PAD_UPLOAD_LABEL = "upload";//上传
    public static final String PAD_REBOOT_LABEL = "reboot";//重启
    public static final String PAD_RENAME_LABEL = "rename";//重命名操作
    public static final String PAD_SETTING_LABEL = "settings";//云机编排
    public static final String PAD_NOT_STOCK_LABEL = "no_phone_toast";//暂无库存
    public static final String PAD_PIP_LABEL = "PiP";//画中画
    public static final String PAD_FAST_SWITCH_LABEL = "easy_switch";//快捷切换
    /**
     * The on and off values for cloud phone sound are separate strings and must be matched one by
     * one.
     */
    public static final String PAD_SOUND_SWITCH_ON = "cloud_phone_sound_on";//云机声音打开
    public static final String PAD_SOUND_SWITCH_OFF = "cloud_phone_audio_off";//云机声音关闭

    /*********************云机版本升级***************************/
    public static final String PRODUCT_IMPORE_CATEGORY = "dialog";
    /**
     * The upgrade dialog shares the "dialog" category with NOT_WIFI_CATEGORY and
     * APP_UNDATE_CATEGORY. The action picks which dialog.
     */
    public static final String PRODUCT_IMPORE_ACTION = "improv_plan";

    /*******************云机包使用专业用户支持Icon*************/
    public static final String SUPPORT_ICON_LABEL = "support_icon";

    /**
     * The preview mode values sit outside any section banner. "preview" is also the prefix of
     * PAD_SLIDE_MODE's "preview_slide".
     */
    public static final String PAD_PREVIEW_MODE="preview";
    public static final String PAD_PREVIEW_LIST_MODE="list";
    public static final String PAD_SLIDE_MODE="preview_slide";

    /**
     * The layout labels pair with PAD_LOAD_MODEL_VIEW_ACTION. "List" is capitalized here, while
     * PAD_PREVIEW_LIST_MODE is lower-case "list".
     */
    public static final String PAD_LOAD_MODEL_LIST_LABEL="List";
    public static final String PAD_LOAD_MODEL_SINGLE_LABEL="large_view";
    public static final String PAD_LOAD_MODEL_FOUR_LABEL="middle_view";
    public static final String PAD_LOAD_MODEL_NIGHT_LABEL="small_view";
    public static final String PAD_LOAD_MODEL_VIEW_ACTION="list_style";

    /****************************视频画质********************/
    public static final String DEVICE_VIDEO_QUALITY="quality";

    //*****************设备操作*************************//
    public static final String DEVICE_CONTROLLER_ACTION="mode";//横竖切换
    /**
     * CONTROLLER_CATEGORY groups the orientation, play and function actions below it.
     */
    public static final String CONTROLLER_CATEGORY="control";//操作设备
    public static final String DEVICE_PLAY_ACTION="play";//播放
    public static final String DEVICE_FUNC_ACTION="func";//设备功能
    /**
     * DEVICE_ERROR_ACTION and PAD_FAIL_REPLACE_ACTION are both "error", and the category here is
     * the shared "cloud_phone".
     */
    public static final String DEVICE_ERROR_CATEGORY="cloud_phone";
    public static final String DEVICE_ERROR_ACTION="error";//设备故障

    //**********************云机故障请提*****************
    public static final String PAD_FAIL_REPLACE_CLICK="replace_click";//故障请提
    public static final String PAD_FAIL_REPLACE_SUCCESS="replace_success";//故障请提
    public static final String PAD_FAIL_REPLACE_FAIL="replace_failed";//故障请提
    public static final String PAD_FAIL_REPLACE_ACTION="error";//故障请提

    /*************移动数据提示*******************/
    public static final String NOT_WIFI_CATEGORY="dialog";
    public static final String MOBILE_DATA_TIP="mobile_data_tips";//移动网络提示
    public static final String NOT_WIFI_ACTION="data_tip";//是否继续

    /**
     * SPLASH_PAGE_CATEGORY ("start_page") differs from START_SCREEN_NAME ("Start").
     */
    public static final String SPLASH_PAGE_CATEGORY="start_page";//闪屏
    public static final String CLICK_DEVICE_ENTER_ACTION="enter_click";//点击闪屏进入设备主页

    /*********************订单**********************/
    public static final String ORDER_CATEGORY="order";
    /**
     * ORDER_PAGE_ACTION and COMBO_PAGE_ACTION both hold "order_page". Only the category ("order"
     * or "plan") separates them.
     */
    public static final String ORDER_PAGE_ACTION="order_page";

    /***************免费试用设置*******************/
    public static final String PAD_FREE_TRIAL_ACTION="free_trial";//免费试用
    public static final String PAD_FREE_TRIAL_SUCCESS="success";
    public static final String PAD_FREE_TRIAL_FAIL="failed";
    public static final String PAD_FREE_ASSIGN_SUCCESS="free_success";
    public static final String PAD_FREE_ASSIGN_FAIL="free_fail";
    /**
     * PAD_PAY_ASSIGN_SUCCESS and COMBO_ORDER_PAGE_BUY_SCEESLL_LABEL both hold "buy_success".
     */
    public static final String PAD_PAY_ASSIGN_SUCCESS="buy_success";
    public static final String PAD_PAY_ASSIGN_FAIL="buy_fail";

    //********************订单页*****************************/
    public static final String COMBO_CATEGORY="plan";//套餐
    public static final String COMBO_PAGE_ACTION="order_page";//套餐页
    public static final String COMBO_PAGE_NEXT_LABEL="click_next";//点击下一步
    public static final String COMBO_PAGE_EXIT_LABEL="plan_exit";//退出
    /**
     * COMBO_STAY_TIME_ACTION and ORDER_REMAID_TIME_ACTION share "Stay_time". The *_TIME_LABEL
     * values below tell which exit the duration belongs to.
     */
    public static final String COMBO_STAY_TIME_ACTION="Stay_time";//选择套餐页停留时间
    public static final String COMBO_STAY_TIME_EXIT_LABEL="plan_exit_time";//点击退出时间
    public static final String COMBO_STAY_TIME_NEXT_LABEL="plan_Next_time";//点击下一步时间

    /**
     * The payment page action and its stay-time action ("Payment_time") both keep capitalized
     * values.
     */
    public static final String COMBO_ORDER_PAGE_ACTION="Payment_page";//确认订单
    public static final String COMBO_ORDER_PAGE_BUY_SCEESLL_LABEL="buy_success";//购买成功
    public static final String COMBO_ORDER_PAGE_EXIT_LABEL="buy_exit";//退出
    public static final String COMBO_ORDER_STAY_TIME_ACTION="Payment_time";//确认订单页停留时间

    public static final String ORDER_BUY_ACTION="buy";
    /**
     * ORDER_BUY_TYPE_LABEL names the label that goes with ORDER_BUY_ACTION; it is not itself a
     * result value.
     */
    public static final String ORDER_BUY_TYPE_LABEL="order_type";

    //***********版本更新弹窗****************
    public static final String APP_UNDATE_CATEGORY="dialog";
    public static final String APP_UNDATE_ACTION="update";


    //*************在线客服*************
    public static final String APP_IN_BTN_CLICK_ACTION="btn_click";//在线客服点击
    public static final String APP_IN_CATEGORY="app";//在线客服



    //*******************客服与支付点击***********
    public static final String CHAT_CLICK_ACTION="chat_click";//点击按钮
    public static final String FAQ_CLICK_ACTION="faq_click";
    public static final String PAY_CANCEL_LABEL="click_close";//点击关闭
    public static final String PAY_CLICK_ACTION="pay_click";


    //*********订单操作********
    public static final String ORDER_PLAN_ACTION="plan_select";//选择套餐
    public static final String ORDER_FREE_ACTION="free";
    /**
     * ORDER_RENEW_ACTION equals BUNDLE_VALUE_EXPIRE_RENEW ("renew"). REWAL_LATER uses
     * "reminder_renew", not BUNDLE_VALUE_EXPIRE_LATER's "later".
     */
    public static final String ORDER_RENEW_ACTION="renew";//续费
    public static final String ORDER_SUBMIT_SUCCESS="submit_success";
    public static final String ORDER_SUBMIT_FAIL="submit_failed";
    /**
     * The two exit-time labels split the order-page duration by outcome, user exit or finished
     * order.
     */
    public static final String ORDER_USER_EXITSTAY_TIME_LABEL="buy_exit_time";//停留订单页用户退出时间
    public static final String ORDER_FINISH_EXITSTAY_TIME_LABEL="buy_success_time";//订单处理成功
    public static final String ORDER_ADD_NEW_ACTION="add_new";//新增订单
    public static final String ORDER_REMAID_TIME_ACTION="Stay_time";
    public static final String EXPIRE_ACTION="expire_tip";//云机到期
    public static final String REWAL_LATER="reminder_renew";//下次提醒我
    public static final String PAY_USER_EEXIT="click_back";//用户返回


    /***********************批量操作**************************/
    public static final String BATCH_CRON_REBOOT = "cron_reboot";
    public static final String BATCH_BATCH_REBOOT = "batch_reboot";
    public static final String BATCH_BATCH_RESET = "batch_reset";
    public static final String BATCH_BATCH_UPLOAD = "upload";
    public static final String BATCH_GRANT = "grant";
    public static final String BATCH_ROOT_ON = "root_on";
    public static final String BATCH_ROOT_OFF = "root_off";

    /*********************广告相关参数设置*******************/

    public static final String ADV_CATEGGORY="ad";
    public static final String ADV_EXHIBIT_LABEL="exhibit";//广告曝光
    /**
     * "Click_on" keeps a capital "C", while the ad click action below is lower-case "click".
     */
    public static final String ADV_CLICK_ON_LABEL="Click_on";//广告点击

    /**
     * CLICK_ACTION, ADV_CLICK_ACTION, CLOUND_PHONE_MANAGER_ACTION and PAD_MANAGER_ACTION all equal
     * "click".
     */
    public static final String CLICK_ACTION="click";//点击

    /*************通用分类**********************/
    public static final String APP="app";
    public static final String BTN_CATEGORY="btn";
    public static final String BTN_CLICK_ACTION="btn_click";
    public static final String TOOL_CATEGORY="tool";
    public static final String ADV_CLICK_ACTION="click";//广告点击
}
