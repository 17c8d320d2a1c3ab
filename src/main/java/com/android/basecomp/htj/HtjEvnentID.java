/*
 * Integer event IDs passed to HtjManager.getSessionId and smeEvent to choose the event that a
 * session or touch data is tied to. Most values step by 10 from 4120 to 4400. The login, register
 * and third-party login IDs share 200013, and the free-trial ID is 200015.
 */
package com.android.basecomp.htj;

/**
 * 希腊数数据子块eventID
 */
public class HtjEvnentID {
    /**
     * 用户登陆eventID
     */
    public static final int NORMAL_LOGIN_EVENT_ID        = 200013;       //正常用户登陆
    /**
     * Same value as NORMAL_LOGIN_EVENT_ID and THIRD_LOGIN_EVENT_ID, so HtjManager.getEventId
     * returns 200013 for all three and cannot tell them apart.
     */
    public static final int REGISTER_EVENT_ID            = 200013;  //用户注册
    public static final int THIRD_LOGIN_EVENT_ID         = 200013;       //第三方登陆
    /**
     * Every ID here is positive, which HtjManager relies on: smeEvent and release act only while
     * the stored event ID is above 0, and release sets it back to 0.
     */
    public static final int PRE_LOGIN_EVENT_ID           = 4120;         //预登入验证电话号码(中间页)
    public static final int MESSAGE_CODE_LOGIN_EVENT_ID  = 4140;         //短信验证码登陆
    public static final int HUMAN_MACHINE_CERTIFICATION_EVENT_ID  = 4190;//人机验证
    public static final int SCAN_RCODE_LOGIN_EVENT_ID    = 4160;         //扫码登陆
    public static final int SCAN_FACE_ID_LOGIN_EVENT_ID  = 4170;         //扫脸登陆
    /**
     * A different value from SCAN_FACE_ID_LOGIN_EVENT_ID (4170), even though the two trailing
     * comments match.
     */
    public static final int SCAN_HUMAN_FACE_ID_LOGIN_EVENT_ID  = 4180;   //扫脸登陆
    public static final int ACCOUNT_CHANGE_BINDING_EVENT_ID  = 4210;     //账号绑定
    public static final int ACCOUNT_CHANGE_UNBINDING_EVENT_ID  = 4220;   //账号解绑
    public static final int RESET_PASSWORD_EVENT_ID        = 4230;       //重置密码
    public static final int FORGET_PASSWORD_EVENT_ID        = 4240;      //忘记密码
    public static final int ACCOUNT_CANCEL_EVENT_ID         = 4250;      //注销账号
    public static final int FACE_ID_EVENT_ID                = 4260;      //人脸检测提交数据
    public static final int PRE_FACE_ID_EVENT_ID            = 4270;      //人脸检测预设置数据
    public static final int PAY_EVENT_ID                    = 4280;      //支付
    public static final int WITHDRAW_EVENT_ID               = 4290;      //钱包提现
    public static final int POST_ORDER_EVENT_ID             = 4300;     //订单领域
    public static final int ACTIVITY_EVENT_ID               = 4310;      //活动
    public static final int ADS_CLICK_EVENT_ID              = 4320;      //广告点击
    public static final int CHANNEL_PROMOTION_EVENT_ID      = 4330;      //频道推广
    public static final int POINTS_CHECK_IN_EVENT_ID        =4340;       //积分签到
    public static final int REDEEM_EVENT_ID                 =4350;       //兑换券
    public static final int CLICK_LIKE_EVENT_ID             =4360;       //点击点赞
    public static final int CLICK_FOCUS_ON_EVENT_ID         =4370;       //点击关注
    public static final int COMMNENT_EVENT_ID               =4380;       //评论
    public static final int SHARE_EVENT_ID                  =4390;       //分享
    public static final int APPLET_LAUNCHER_EVENT_ID        =4400;       //小程序启动器

    /**
     *申请免费试用
     */
    public static final int APPLY_FREE_TRIAL_PAD_EVENT_ID = 200015;

}
