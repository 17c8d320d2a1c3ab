/*
 * Holds the signed-in account's id, session and email in the store, plus the login type and a
 * yes/no logout flag. Each id setter writes a value, with null or empty turned into "", and drops
 * its in-memory copy. Each getter reloads its copy from the store whenever the copy is empty. The
 * three-argument cacheUser marks the user logged in. clearUserData writes empty values and then
 * marks logged out. isLogin and isLogout are both derived from logoutTag alone.
 */
package com.android.basecomp.cache.user;

import com.android.basecomp.constant.LoginType;
import com.android.baselibrary.cache.BaseSPCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;

public class UserCacheManager extends BaseSPCacheManager {

    private String USER_ID_KEY = "userId";

    private String SESSION_ID = "userSession";

    private String USER_EMAIL = "userEmail";

    public static final String login_by_google = "google";

    public static final String login_by_facebook = "facebook";

    public static final String login_by_email = "email";

    public static final String login_by_line = "line";

    public static final String login_type = "login_type";


    public static final String logoutTag = "logoutTag";

    public static final String login_y = "yes";

    public static final String login_n = "no";

    private String default_value = "";
    
    private static UserCacheManager instance;

    private String mUserId;

    private String mSessionId;

    private String mUserEmail;

    private UserCacheManager() {

    }

    public static UserCacheManager getInstance() {
        if (instance == null) {
            synchronized (UserCacheManager.class) {
                if (instance == null) {
                    instance = new UserCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always blanks the stored email and leaves logoutTag unchanged, so on its own it neither logs
     * in nor logs out.
     */
    public void cacheUser(String userId, String sessionId) {
        cacheUserId(userId);
        cacheSessionId(sessionId);
        cacheUserEmail("");
    }

    /**
     * login() runs only after all three values are written, so once the flag is "yes" the new id,
     * session and email are already stored.
     */
    public void cacheUser(String userId, String sessionId, String email) {
        cacheUserId(userId);
        cacheSessionId(sessionId);
        cacheUserEmail(email);
        login();
    }

    /**
     * Empties the id, session and email through the two-argument cacheUser, then sets the flag to
     * "no", so isLogout becomes true.
     */
    public void clearUserData(){
        cacheUser("", "");
        logout();
    }

    /**
     * The log line runs on every call, whether the id is being set or cleared.
     */
    public void cacheUserId(String userId) {
        check();
        LoggUtils.i("清除用户数据：" + userId);
        putString(USER_ID_KEY, StringUtil.isEmpty(userId) ?
                "" : userId);
        //更换账号缓存清除 (after the store: a request reading the id meanwhile reloads the new one)
        mUserId = null;
    }
    
    public void cacheSessionId(String sessionId) {
        check();
        //更换账号缓存清除
        mSessionId = null;
        LoggUtils.i("清除用户数据：");
        putString(SESSION_ID, StringUtil.isEmpty(sessionId) ?
                "" : sessionId);
    }

    public void cacheUserEmail(String userEmail) {
        check();
        //更换账号缓存清除
        mUserEmail = null;
        putString(USER_EMAIL, StringUtil.isEmpty(userEmail) ?
                "" : userEmail);
    }
    
    public String getUserId() {
        check();
        // Because only an empty copy triggers a read, an account with an empty stored id rereads
        // the store on every call.
        if (StringUtil.isEmpty(mUserId)) {
            mUserId =  get(USER_ID_KEY, default_value);
        }
        return mUserId;
    }

    public String getSessionId() {
        check();
        if (StringUtil.isEmpty(mSessionId)) {
            mSessionId = get(SESSION_ID, default_value);
        }
        return mSessionId;
    }

    public String getUserEmail() {
        check();
        if (StringUtil.isEmpty(mUserEmail)) {
            mUserEmail =  get(USER_EMAIL, default_value);
        }
        return mUserEmail;
    }

    public void cacheLoginTypeByEmail() {
        check();
        putString(login_type, login_by_email);
    }

    public void cacheLoginTypeByGoogle() {
        check();
        putString(login_type, login_by_google);
    }

    public void cacheLoginType(LoginType loginType) {
        check();
        // Any type other than Google, Facebook or Line falls to the default branch and is stored
        // as "email". Switching on a null loginType throws NullPointerException before anything is
        // written.
        switch (loginType) {
            case GOOGLE_LOGIN_TYPE:
                putString(login_type, login_by_google);
                break;
            case FACEBOOK_LOGIN_TYPE:
                putString(login_type, login_by_facebook);
                break;
            case LINE_LOGIN_TYPE:
                putString(login_type, login_by_line);
                break;
            default:
                putString(login_type, login_by_email);
                break;
        }
    }

    public boolean isLoginEmailType() {
        check();
        // Passes login_by_email as the default, so a user whose login type was never cached counts
        // as an email login.
        String type = get(login_type, login_by_email);
        return login_by_email.equals(type);
    }

    public boolean isLogout() {
        // Only the exact value "no" means logged out, and "no" is also the default passed, so a
        // fresh install reads as logged out until login() writes "yes".
        return get(logoutTag, login_n).equals(login_n);
    }

    public boolean isLogin() {
        return !isLogout();
    }

    public void login() {
        putString(logoutTag, login_y);
    }

    public void logout() {
        putString(logoutTag, login_n);
    }
}
