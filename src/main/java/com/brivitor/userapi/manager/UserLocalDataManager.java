/*
 * Keeps a local database record of the signed-in user's profile in step with UserBean data. RxJava
 * runs each database call on an io thread and delivers the result on the main thread. The update
 * path looks up the stored row for the user and the current idc, then rewrites its picture,
 * nickname, email and timestamp; insertNewUserAction builds a new row instead. The update lookup
 * and both writes share mDisposable, so starting one disposes any that is still pending. queryUser
 * has its own mUserDisposable, onDestory disposes both, and getUser reads synchronously.
 */
package com.brivitor.userapi.manager;

import android.content.Context;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.userapi.bean.UserBean;
import com.brivitor.userapi.constant.LoginType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserLocalDataManager {

    private String TAG = "UserLocalDataManager";
    /**
     * Shared by the update search and both writes, so only one of them is live at a time.
     */
    private Disposable mDisposable;
    private Disposable mUserDisposable;

    private UserLocalDataManager(){

    }
    private static UserLocalDataManager instance = null;

    /**
     * Double-checked creation of the single shared instance used by all callers.
     */
    public static UserLocalDataManager getInstance(){
        if(instance == null){
            synchronized (UserLocalDataManager.class){
                if(instance == null){
                    instance = new UserLocalDataManager();
                }
            }
        }
        return instance;
    }

    public void updateUserLocalDatabase(Context context, UserBean userBean){
        // A null bean returns at once, and no query is started.
        if(userBean == null){
            return;
        }
        // Disposes any pending search or write first; an exception thrown while disposing is
        // swallowed.
        if(mDisposable != null){
            try{
                mDisposable.dispose();
            }catch (Exception e){
            }
        }
        String userId = userBean.getUserId();
        LoggUtils.i(TAG,"根据机房查询到的用户User update:开始查询："+userId);
        // Looks up the row for this user id under the idc currently held by IdcCacheManager.
        mDisposable = UserDatabaseManager.getDao(context)
                .searchUsers(userId,IdcCacheManager.getInstance().getIdc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Users>>() {
                               @Override
                               public void accept(List<Users> usersList) throws Exception {
                                    try{
                                        // Only the first matching row is updated; an empty list
                                        // changes nothing but is still logged. Any exception
                                        // thrown while updating is swallowed.
                                        if(usersList.size() > 0){
                                            Users users = usersList.get(0);
                                            updateUserAction(context, users, userBean);
                                        }

                                    }catch (Exception e){

                                    }
                                   LoggUtils.i(TAG,"根据机房查询到的用户User update:"+usersList.toString());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   LoggUtils.i(TAG,"根据机房查询到的用户错误User update:"+throwable.toString());
                               }
                    });
    }

    /**
     * Copies profile fields from the bean onto an existing row and writes it back, keeping the
     * row's id, idc and login type.
     */
    public void updateUserAction(Context context,Users users, UserBean userBean){
        if(users == null || userBean == null){
            return;
        }
        // When called from the search callback, this disposes that search's subscription before
        // the write starts.
        if(mDisposable != null){
            try{
                mDisposable.dispose();
            }catch (Exception e){
            }
        }
        users.setLogoPic(userBean.getImageUrl());
        users.setNickName(userBean.getNickName());
        users.setEmail(userBean.getUserEmail());
        // The timestamp is taken when the write is prepared, not when it finishes.
        users.setUpdateTimtamp(System.currentTimeMillis());
        mDisposable = UserDatabaseManager.getDao(context)
                .insertUser(users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i("更新用户数据成功");
                        try {
                            // Releases the subscription once the write has completed.
                            mDisposable.dispose();
                        } catch (Exception e) {
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG,"更新用户数据失败:"+throwable.toString());
                    }
                });
    }

    /**
     * Builds a new row for the given user id under the current idc and writes it. A null id or
     * bean returns without writing.
     */
    public void insertNewUserAction(Context context, String userId,UserBean userBean){
        if(userId == null || userBean == null){
            return;
        }
        if(mDisposable != null){
            try{
                mDisposable.dispose();
            }catch (Exception e){
            }
        }
        Users users = new Users();
        users.setUserId(userId);
        users.setIdc(IdcCacheManager.getInstance().getIdc());
        users.setLogoPic(userBean.getImageUrl());
        users.setNickName(userBean.getNickName());
        users.setEmail(userBean.getUserEmail());
        users.setUpdateTimtamp(System.currentTimeMillis());
        // An email sign-in is stored as "2" from NORMAL_LOGIN_TYPE; any other sign-in is stored as
        // "1" from GOOGLE_LOGIN_TYPE.
        if(UserCacheManager.getInstance().isLoginEmailType()){
            users.setLoginType(String.valueOf(LoginType.NORMAL_LOGIN_TYPE.getLoginType()));
        }else{
            users.setLoginType(String.valueOf(LoginType.GOOGLE_LOGIN_TYPE.getLoginType()));
        }
        mDisposable = UserDatabaseManager.getDao(context)
                .insertUser(users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i("更新用户数据成功");
                        try {
                            mDisposable.dispose();
                        } catch (Exception e) {
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG,"插入用户数据失败:"+throwable.toString());
                    }
                });
    }




    /**
     * The stored user of this room, read at once (the database allows main-thread reads); null
     * when none is stored.
     */
    public Users getUser(Context context, String userId, String idc) {
        // Passes idc before userId here, the reverse of the argument order searchUsers takes.
        return UserDatabaseManager.getDao(context).searchUserOnMainUI(idc, userId);
    }

    /**
     * Disposes both subscriptions so that no callback runs after the owner is torn down.
     */
    public void onDestory(){
        if(mDisposable != null){
            try{
                mDisposable.dispose();
            }catch (Exception e){
            }
        }
        if(mUserDisposable != null){
            try{
                mUserDisposable.dispose();
            }catch (Exception e){
            }
        }
    }




    /**
     * Only one query runs at a time: a new call disposes the previous one, whose listener then
     * never hears back.
     */
    public void queryUser(Context context, String userId,String idc,OnUserListener listener){
        if(mUserDisposable != null){
            try{
                mUserDisposable.dispose();
            }catch (Exception e){
            }
        }
        mUserDisposable =  UserDatabaseManager.getDao(context)
                .searchUsers(userId,idc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Users>>() {
                    @Override
                    public void accept(List<Users> users) throws Exception {
                        // A null or empty result is reported as success with a null user, so a
                        // missing row reaches onUserSuccess while a database error reaches
                        // onUserFail.
                        if(users != null && users.size() > 0){
                            if(listener != null){
                                listener.onUserSuccess(users.get(0));
                            }
                        }else{
                            if(listener != null){
                                listener.onUserSuccess(null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(listener != null){
                            listener.onUserFail();
                        }
                    }
                });
    }


    /**
     * Callbacks arrive on the main thread; onUserSuccess receives null when no row matched.
     */
    public interface OnUserListener{
        void onUserSuccess(Users users);
        void onUserFail();
    }
}
