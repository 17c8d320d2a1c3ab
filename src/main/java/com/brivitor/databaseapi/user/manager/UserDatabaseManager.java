package com.brivitor.databaseapi.user.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.dao.AppDatabaseSource;
import com.brivitor.databaseapi.dao.AppDatabaseSourceImp;
import com.brivitor.databaseapi.user.entity.Users;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The accounts signed in on this device (users table of AppDatabase).
 */
public class UserDatabaseManager {

    /**
     * What the Handler variant of saveUser sends: obj is the saved Users, or null when saving
     * failed.
     */
    public static final int SAVE_USER_WHAT = 34;

    public interface OnSaveUserListener {
        void onSaveCompile(boolean isSuccess, Users user);
    }

    public static AppDatabaseSource getDao(Context context) {
        return new AppDatabaseSourceImp(AppDatabase.getInstance(context).Dao());
    }

    /**
     * Saves the account and reports on the main thread through handler (message 34). The password
     * is kept only when isRemberPw is set.
     */
    public static void saveUser(Context context, String userId, String sessionId, String nickName, String email,
                                String pw, String idc, String channelCode, String picUrl, int loginType,
                                final Handler handler, boolean isRemberPw) {
        final Users users = createUser(userId, sessionId, nickName, email, isRemberPw ? pw : "", idc, channelCode,
                picUrl, loginType);
        save(context, users).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                handler.sendMessage(handler.obtainMessage(SAVE_USER_WHAT, users));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handler.sendMessage(handler.obtainMessage(SAVE_USER_WHAT, null));
            }
        });
    }

    /**
     * Saves the account and tells listener on the main thread whether it worked.
     */
    public static void saveUser(Context context, String userId, String sessionId, String nickName, String email,
                                String pw, String idc, String channelCode, String picUrl, int loginType,
                                final OnSaveUserListener listener) {
        final Users users = createUser(userId, sessionId, nickName, email, pw, idc, channelCode, picUrl, loginType);
        save(context, users).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                if (listener != null) {
                    listener.onSaveCompile(true, users);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (listener != null) {
                    listener.onSaveCompile(false, users);
                }
            }
        });
    }

    private static Users createUser(String userId, String sessionId, String nickName, String email, String pw,
                                    String idc, String channelCode, String picUrl, int loginType) {
        Users users = new Users();
        users.setUserId(userId);
        users.setSessionId(sessionId);
        users.setNickName(nickName);
        users.setEmail(email);
        users.setPw(pw);
        users.setIdc(idc);
        users.setChannelCode(channelCode);
        users.setLogoPic(picUrl);
        users.setLoginType(String.valueOf(loginType));
        users.setUpdateTimtamp(System.currentTimeMillis());
        return users;
    }

    private static Completable save(Context context, Users users) {
        return getDao(context).insertUser(users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
