package brivitor.netlibrary;

import com.android.basecomp.constant.AppConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时共享的值；H5_JUMP_TYPE、GRANT_TERMS_URL、mPadCode、buyOrRenew、LAN_OPTIPN 同 AppConstant。
 */
public class Constant extends AppConstant {

    /** 服务器 isFirstLogin 为 "1" 表示首次登录 */
    public static final String FIRST_LOGIN = "1";

    /** 重置密码入口：16 设置/用户中心，32 登录页 */
    public static int RESET_PASSWORD_TYPE;

    /** 兑换入口是否显示，"1" 显示 */
    public static String REDEEM_STATUS = "0";

    /** 是否有可用优惠券活动及其页面 */
    public static boolean COUPON_STATUS;
    public static String URL_COUPON_ACTIVITY = "";

    /** 客服 Facebook、在线联系开关，"1" 打开 */
    public static String CONTRACT_FB_STATUS = "0";
    public static String CONTRACT_SWIOTCH_STATUS = "0";

    /** 支付来源渠道 */
    public static String channelSource = "";

    /** 支付页共用的请求参数 */
    public static Map<String, String> requestParamsII = new HashMap<>();
}
