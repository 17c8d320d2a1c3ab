/*
 * Singleton that holds the current event. getSessionId(Context, int) calls FSH.sae and, when the
 * result is non-empty, stores the event ID and session ID in one HtjEventBean; the no-argument
 * getters read from that bean. getZToken(Context) and getZTokenForCheckSafe build a token from the
 * cached user ID and the stored event only while a session ID is present, and smeEvent forwards
 * MotionEvents to FSH.sme with that event ID. release passes the event ID to FSH.cae and then
 * clears the token, the session, the event ID and the account string. An event must therefore be
 * started before tokens are requested; until then the getters return "" or 0, and the token
 * builders return null.
 */
package com.android.basecomp.htj;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.htj.bean.Accounts;
import com.android.basecomp.htj.bean.HtjEventBean;
import com.android.baselibrary.utils.LoggUtils;
import com.du.fsec.ac.FSH;

/**
 * 希腊数中间层，主要用于存储sessionId和eventId，生成zToken得，
 */
public class HtjManager {
    private static final String TAG = "HtjManager";

    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile HtjManager instance;

    /**
     * 在生成eventId时，保存eventId
     */
    private volatile HtjEventBean htjEventBean;

    private String sessionId;

    /**
     * 账户列表
     */
    private volatile Accounts accounts;

    private HtjManager() {

    }

    public static HtjManager getInstance() {
        if (instance == null) {
            synchronized (HtjManager.class) {
                if (instance == null) {
                    instance = new HtjManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通过eventId获取sessionId
     */
    public void getSessionId(Context context, int eventId) {
        // An empty or null result leaves any earlier bean in place, together with its earlier
        // event and session.
        String sesionId = FSH.sae(context, eventId);
        if (!TextUtils.isEmpty(sesionId)) {
            // The first success creates the bean; later successes overwrite its fields in place.
            if (htjEventBean == null) {
                htjEventBean = new HtjEventBean(eventId, sesionId);
            } else {
                htjEventBean.setEventId(eventId);
                htjEventBean.setSessionId(sesionId);
            }
        }
        LoggUtils.d(TAG, "htjEventBean:" + htjEventBean);
    }

    /**
     * 返回sessionId
     */
    public String getSessionId() {
        if (htjEventBean != null) {
            return htjEventBean.getSessionId();
        } else {
            return "";
        }
    }

    /**
     * 返回eventId
     */
    public int getEventId() {
        if (htjEventBean != null) {
            return htjEventBean.getEventId();
        } else {
            return 0;
        }
    }

    /**
     * 在发送请求获取sessionId时，
     * 先获取sessionId，在通过eventId获取zToken
     * 注意：每次请求的zToken都需要重新生成，保存
     */
    public String getZToken(Context context) {
        String token = null;
        if (!TextUtils.isEmpty(getSessionId())) {
            String userId = UserCacheManager.getInstance().getUserId();
            // Passes "" as the last argument, whereas getZTokenForCheckSafe passes the stored
            // session ID.
            token = FSH.gzfi(context, userId, getEventId(), null, "");
        }
        // Runs even when no token was made, so the stored zToken becomes null and getZToken() then
        // returns null rather than "".
        if (htjEventBean != null) {
            htjEventBean.setzToken(token);
        }
        return token;
    }

    /**
     * 返回保存的zToken
     */
    public String getZToken() {
        if (htjEventBean != null) {
            return htjEventBean.getzToken();
        } else {
            return "";
        }
    }

    /**
     * 此处使用了htj直接生成zToken的模式。使用htj生成zToken时必须需要sessionId。
     *
     * @return zToken
     */
    public String getZTokenForCheckSafe(Context context) {
        // Unlike getZToken(Context), this neither stores the token nor changes the bean.
        if (!TextUtils.isEmpty(getSessionId())) {
            String userId = UserCacheManager.getInstance().getUserId();
            return FSH.gzfi(context, userId, getEventId(), null,getSessionId());
        }else{
            return  null;
        }
    }

    public String getApp() {
        return "android";
    }

    /**
     * 重置sessionId
     */
    public void resetSessionId() {
        if (htjEventBean != null) {
            // Only the session is cleared; the event ID and stored token remain.
            // getZToken(Context) and getZTokenForCheckSafe then return null until getSessionId
            // succeeds again.
            htjEventBean.setSessionId("");
        }
    }

    /**
     * 获取账户列表
     */
    public Accounts getAccounts() {
        return accounts;
    }

    /**
     * 获取账户列表
     */
    public String getAccountsArray() {
        if (accounts != null) {
            return accounts.getAccounts();
        } else {
            return "";
        }
    }

    /**
     * 设置账户列表
     *
     * @param accounts
     */
    public void setAccounts(Accounts accounts) {
        this.accounts = accounts;
    }

    public void setAccounts(String ancounts) {
        // Updates the existing Accounts in place; when none exists, it builds one from the string
        // and then sets the same string a second time.
        if (accounts != null) {
            accounts.setAccounts(ancounts);
        } else {
            accounts = new Accounts(ancounts);
            accounts.setAccounts(ancounts);
        }
    }

    /**
     * 在eventId对应的子块上进行传递android ,
     *
     * @param context
     * @param ev
     */
    public void smeEvent(Context context, MotionEvent ev) {
        // Forwards only while an event is active, that is, after a successful getSessionId and
        // before release resets the ID to 0.
        if (getEventId() > 0) {
            FSH.sme(context, getEventId(), ev);
        }
    }

    /**
     * 在eventId对应的子块上进行传递android ,
     *
     * @param context
     * @param eventId
     * @param ev
     */
    public void smeEvent(Context context,int eventId, MotionEvent ev) {
            FSH.sme(context, eventId, ev);
    }


    public void release(Context context) {
        // Does nothing before any event has started or after an earlier release, so calling it
        // twice passes the event to FSH.cae only once.
        if (htjEventBean != null && htjEventBean.getEventId() > 0) {
            LoggUtils.i(TAG, "release:" + htjEventBean);
            FSH.cae(context, htjEventBean.getEventId());
            htjEventBean.setzToken("");
            htjEventBean.setSessionId("");
            htjEventBean.setEventId(0);
            // Goes through the String overload, so an Accounts holding "" is created if none
            // existed.
            setAccounts("");
        }
    }
}
