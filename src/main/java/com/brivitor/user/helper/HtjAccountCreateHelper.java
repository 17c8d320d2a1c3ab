/*
 * Passes lists of user ids to HtjManager as one comma-separated string. One method loads the users
 * stored for the current cached IDC from the user database on an IO thread. It then hands the
 * result, on the main thread, to the same joining method used for lists of User objects. A sibling
 * method does the same for plain id strings. The helper itself is a lazily created singleton.
 */
package com.brivitor.user.helper;

import android.content.Context;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.htj.HtjManager;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HtjAccountCreateHelper {
    private static HtjAccountCreateHelper instance;

    private HtjAccountCreateHelper() {

    }

    /**
     * Lazily builds the single instance; the check is repeated inside the class lock so a thread
     * that waited for the lock reuses an instance another thread just built.
     */
    public static HtjAccountCreateHelper getInstance() {
        if (instance == null) {
            synchronized (HtjAccountCreateHelper.class) {
                if (instance == null) {
                    instance = new HtjAccountCreateHelper();
                }
            }
        }
        return instance;
    }

    public void addUserHjtsFromDatabase(Context context) {
        // The query runs on the IO scheduler and the list is delivered on the main thread before
        // being joined and handed on.
        UserDatabaseManager.getDao(context).getUsersByIdc(IdcCacheManager.getInstance().getIdc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Users>>() {
            @Override
            public void accept(List<Users> users) throws Exception {
                addUserHjts(users);
            }
        });
    }

    @ThreadRun
    public void addUserHjts(List<Users> users) {
        if (null != users) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < users.size(); i++) {
                Users mUser = users.get(i);
                if (i == 0) {
                    stringBuffer.append(mUser.getUserId());
                } else {
                    stringBuffer.append(",");
                    stringBuffer.append(mUser.getUserId());
                }
            }
            LoggerDebug.i("HtjAccountCreateHelper", "历史用户Id：" + stringBuffer);
            HtjManager.getInstance().setAccounts(stringBuffer.toString());
        }
    }

    @ThreadRun
    public void addUserIdHjts(List<String> usersId) {
        if (null != usersId) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < usersId.size(); i++) {
                String userId = usersId.get(i);
                if (i == 0) {
                    stringBuffer.append(userId);
                } else {
                    stringBuffer.append(",");
                    stringBuffer.append(userId);
                }
            }
            LoggerDebug.i("HtjAccountCreateHelper", "历史用户Id：" + stringBuffer);
            HtjManager.getInstance().setAccounts(stringBuffer.toString());
        }
    }
}
