/*
 * Constants shared by the network layer: base URLs, the signing key passed to ArgsSignSecurity by
 * GlobalApiParamInterceptor, cache, timeout, retry and connection-pool settings, and the
 * resultCode values the server returns. HttpJsonRequestResult treats DEFAULT_REQUEST_SUCCESS (0)
 * as success. On TIME_EXPIRED_CODE (402) it calls requestFail and then asks
 * GlobalSettingConfigManager to query the server time setting again.
 */
package com.android.basecomp.http;

/**
 * 网络访问常量管理
 */

public class HttpConfig {
    //******************************************************/
    /**
     * TW Api
     */
    public static final String BASE_TW_URL = "https://twplay.cloudphone.example";

    /**
     * LOS Api
     */
    public static final String BASE_LOS_URL = "https://play.cloudphone.example";

    /**
     * Normal Signature key
     */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    //***********************************************************/
    /**
     * okhttp默认文件缓存管理常量
     */
    public static final String CACHE_HTTP_DIR = "http_cache";
    public static final String CACHE_DISK_DIR = "disk_cache";
    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes; the product is computed in int, which it fits well
     * within, before widening to long.
     */
    public static final long CACHE_MAX_SIZE = 10 * 1024 * 1024;//10M
    public static final long CACHE_NEVER_EXPIRE = -1;//缓存永不过期
    /**
     * 网络超时读写时间
     */
    public static final int CONNECT_TIMEOUT = 10_000;
    public static final int READ_TIMEOUT = 10_000;
    public static final int WRITE_TIMEOUT = 10_000;
    /**
     * 网络访问 SESSION信息过期
     */
    public static final int SESSION_EXPIRED_CODE = -9999;
    public static final long DEFAULT_KEEP_ALIVE_DURATION = 3;
    public static final int DEFAULT_MAX_IDLE_CONNECTIONS = 3;

    /**
     * Codes 3401 to 3404 are resultCode values in the response JSON; in HttpJsonRequestResult any
     * non-zero code is first offered to AppRequestInterceptManager, which may consume it before
     * requestFail runs.
     */
    public static final int VERIFICATION_CODE = 3401;//需要验证码
    public static final int FORCE_OUTLINE_LOCK_CODE = 3402;//强制下线封锁
    public static final int FORCE_OUTLINE_TIP_CODE = 3403;//强制下线，只是做提示
    public static final int FORCE_EXIT_APP_CODE = 3404;//强制退出app


    /**
     * 1111 is compared against the JSON resultCode, not an HTTP status; the same holds for 402
     * below despite that number also being an HTTP status.
     */
    public static final int USER_LOGIN_PASSWORD_ERROR_CODE = 1111;//密码错误
    /**
     * 网络访问有时效性信息错误
     */
    public static final int TIME_EXPIRED_CODE = 402;

    //*本地日志输出开关*//
    public static final boolean LOGG_DEBUGE = false;
    //*http缓存缓存时效性*//
    //设置在线缓存在1分钟内可读取
    public static final int MAX_AGE_ONLINE = 60;

    //设置离线缓存是1天
    public static final int MAX_AGE_OFFLINE = 60 * 60 * 24;

    /**
     * 服务器访问结果正确码
     */
    public static final int DEFAULT_REQUEST_SUCCESS = 0;
    public static final int APP_UPDATE_FORCE_CODE = -7777;//app强制升级的

    /**
     * 文件下载默认保存目录
     */
    public static final String DEFAULT_DOWNLOAD_DIR = "download";

    /**
     * 文件下载默认的临时文件
     */
    public static final String DEFAULT_DOWNLOAD_FILE_NAME = "download_file.tmp";

    /**
     * sp 存储 cookie 文件名
     */
    public static final String COOKIE_PREFS = "Cookies_Prefs";


    /**
     * 请求失败重试请求次数
     */
    public static final int DEFAULT_RETRY_COUNT = 3;

    /**
     * 请求失败重试请求间隔时间
     */
    public static final int DEFAULT_RETRY_DELAY_MILLIS = 6_000;


}
