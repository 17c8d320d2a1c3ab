/*
 * Holds the route path strings used with ARouter, which is set up when the application is created,
 * so that a page and the callers that open it can share one spelling per page. Each value starts
 * with a slash and has at least two segments. ARouter takes the first segment as the route group,
 * so these paths fall into groups such as app, user_layer, pad_layer and mall_layer. Navigation
 * only resolves when a path equals, character for character, a path some page has registered, so
 * changing a value here changes which page it reaches.
 */
package com.android.basecomp.arouter;

/**
 * activity Url常量
 */
public class ARouterUrlConstant {
    /** login url */
    public static final String LOGIN_URL = "/login/logins";

    /**
     * The group here is registers, which is a different group from the regist group used by the
     * two email registration routes further down.
     */
    public static final String USER_REGISTER_URL = "/registers/register";

    public static final String APP_SPLASH_HOME_URL = "/app/splash";

    /**
     * MAIN_URL and NEW_MAIN_URL are both in the app group but are distinct paths, so each one
     * resolves to its own registered page.
     */
    public static final String MAIN_URL = "/app/main";

    public static final String NEW_MAIN_URL = "/app/news";

    public static final String PAD_PLAY_URL = "/app/play";

    /**
     * These two routes share the regist group.
     */
    public static final String USER_REGISTER_INUT_EMAIL_URL = "/regist/input_email";
    public static final String USER_REGISTER_VER_EMAIL_CODE_URL = "/regist/ver_email_code";

    public static final String USER_RESET_PASSWORD_URL = "/reset/password";

    /**
     * This route and the new-device route below share the val group, apart from the reset group
     * used for the password page above.
     */
    public static final String USER_VER_EMAIL_CODE_FORGET_URL = "/val/ver_email_code_forget";

    public static final String USER_NEW_DEVICE_VER_LOGIN_URL = "/val/new_device_ver";

    public static final String USER_SECURITY_URL = "/user_layer/account_security";

    /**
     * This route and BIND_USER_EMAIL_URL share the bind group, while the other email routes nearby
     * sit in user_layer, userlayer and user_security, which are three separate groups.
     */
    public static final String USER_BIND_EMAIL_SET_PASSWORD_URL = "/bind/email_set_pw";

    public static final String BIND_USER_EMAIL_URL = "/bind/bindemail";

    public static final String SATEFY_VER_EMAIL_URL = "/userlayer/email_satefy_ver";

    public static final String USER_BIND_EMAIL_VER_URL = "/user_security/ver_bind_email";

    public static final String APPLY_EXPER_PAD__URL = "/app/apply_exper_pad";

    public static final String PAD_PROPERTY_URL = "/app/pad_property";

    public static final String GOOGLE_PAY_PAGE_URL = "/app/google_pay";

    public static final String ORDER_LIST_HISTORY_URL = "/order/history";

    public static final String PAYPAL_PAY_URL = "/app/paypal";

    public static final String PRE_EXCHANGE_CODE_OPTION_URL = "/app/pre_excchage_code_option";

    public static final String SHOP_COUPON_URL = "/shop/coupon";

    public static final String REDEEM_PAD_BY_CODE_URL = "/app/redeem_pad";

    public static final String USER_UPDATE_PASSWORD_URL = "/update/update_pw";

    public static final String PUICHASE_OPTION_URL = "/app/shop_chioce";

    public static final String SHOP_LIST_URL = "/app/shop_ist";

    public static final String ACCOUNT_LOGIN_RECORD_LIST_URL = "/user_layer/login_record";

    public static final String IDC_OPTIONS_URL = "/app/idc_options";

    public static final String MESSAGE_RECORD_URL = "/message/record";

    public static final String SETTING_CENTER_URl = "/setting/center";

    public static final String CS_SUPPORT_URL = "/cssupport/main";

    public static final String USER_REGISTER_PROCESS_URL = "/user_layer/register_process";

    /**
     * This path has three segments, but its group is still pad_layer, and root/list is simply the
     * rest of the path.
     */
    public static final String PAD_BATCH_ROOT_LIST_URL = "/pad_layer/root/list";

    public static final String USER_ACCOUNT_MANAGER_HOME_URL = "/user_layer/account_manager";

    public static final String DEVICE_LOCK_URL = "/user_layer/device_lock";

    public static final String REWARD_HOME_URL = "/mall_layer/reward_home";

    public static final String ALL_REWARD_URL = "/mall_layer/reward_all";

    public static final String COUPON_REWARD_URL = "/mall_layer/reward_coupon";

    public static final String SAPPHIRE_REWARD_URL = "/mall_layer/reward_sapphire";

    public static final String PAD_REWARD_URL = "/mall_layer/reward_pad";

    public static final String UPLOAD_MAIN_PAGE_URL = "/upload_layer/upload";

    public static final String UPLOAD_RECORD_PAGE_URL = "/upload_layer/upload_history";

    /**
     * DEVICE_PLAY_URL, PAD_MAIN_LIST_URL and DEVICE_RESTART_URL together make up the device group,
     * which is separate from the app group that holds PAD_PLAY_URL.
     */
    public static final String DEVICE_PLAY_URL = "/device/play";

    public static final String TOOL_MAIN_URL = "/app/tool_home";

    /**
     * All three pad group routes sit under pad_layer and differ only in their last segment.
     */
    public static final String PAD_GROUP_URL = "/pad_layer/pad_group_list";
    public static final String PAD_GROUP_MANAGER_URL = "/pad_layer/pad_group_manager";
    public static final String PAD_GROUP_MOVE_URL = "/pad_layer/pad_group_move";

    public static final String PAD_MAIN_LIST_URL = "/device/pad_list";

    public static final String PAY_PAYPAL_URL = "/paypal_layer/pay";

    public static final String PAY_PAGE_URL = "/pay_layer/order";

    public static final String NETWORK_CHECK_UEL = "/nework_layer/check";

    public static final String DATABASE_TEST_URL = "/database_layer/test";

    /**
     * The four authorization routes use three-segment paths under pad_layer, while the process and
     * manager routes below use two segments in the same group.
     */
    public static final String AUTHORIZATION_INFO_URL = "/pad_layer/authorization/info";

    public static final String AUTHORIZATION_RECORD_URL = "/pad_layer/authorization/record";

    public static final String AUTHORIZATION_TYPE_URL = "/pad_layer/authorization/type";

    public static final String AUTHORIZATION_GRANT_URL = "/pad_layer/authorization/grant";

    public static final String AUTHORIZATION_PROCESS_URL = "/pad_layer/authorization_process";

    public static final String CUSTOMER_MANAGER_URL = "/customer_layer/customer_manager";

    public static final String DEVICE_AUTHORIZATION_MANAGER = "/pad_layer/authorization_manager";

    public static final String DEVICE_RESTART_URL = "/device/restart";

    public static final String USER_SICKNAME_URL = "/user_layer/sickname";

    public static final String SIGN_LOG_DETAIL_URL = "/user_layer/sign_log_detail";

    public static final String BATCH_CONTROL_PAD_LIST_URL = "/pad_layer/batch_control_pad_list";

    public static final String SAPPHIRE_MANAGER_URL = "/sapphire_layer/manager";

    public static final String SAPPHIRE_EXCHANGE_URL = "/sapphire_layer/exchange";

    /**
     * The pad grade pages share the mall_layer group with the reward pages above.
     */
    public static final String PAD_GRADE_HOME_URl = "/mall_layer/pad_grade_home";

    public static final String PAD_GRADE_FREE_URL = "/mall_layer/pad_grade_free";

    public static final String PAD_GRADE_VIP_URL = "/mall_layer/pad_grade_vip";

    public static final String PAD_GRADE_GVIP_URL = "/mall_layer/pad_grade_gvip";

    /**
     * The group here is user_data, which is not the same as the user_layer group used by the other
     * user pages.
     */
    public static final String USER_CENTER_URL = "/user_data/center";

}
