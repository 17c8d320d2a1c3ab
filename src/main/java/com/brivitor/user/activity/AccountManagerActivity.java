/*
 * Lists the saved accounts for the current IDC, newest update first. In edit mode an account can
 * be deleted; outside it, tapping an account switches to it by logging in with its stored email
 * and password, and a separate entry opens the login screen to add one. That entry is a synthetic
 * "addUser" row kept at the end of the list; it is present outside edit mode and removed when edit
 * mode starts. Database reads and deletes run on the io scheduler and share one Disposable field,
 * which each new operation disposes first. A successful switch saves the user, caches it through a
 * Handler message, sets result 405 and finishes.
 */
package com.brivitor.user.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.user.R;
import com.brivitor.user.adapter.MultiAccountAdapter;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.user.login.manager.LoginManager;
import com.brivitor.userapi.constant.LoginType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/user_layer/account_manager")
public class AccountManagerActivity extends BaseMVPActivity implements MultiAccountAdapter.onDeleteUserListener, LoginResultListener {

    private String TAG = "AccountManagerActivity";

    private DefaultNavigationBar mToolBar;

    private RecyclerView mAccountRv;

    /**
     * Backing list handed to the adapter at construction; rows are then changed through the
     * adapter's addData, deleteData and deleteAllData.
     */
    private List<Users> mAccounts = new ArrayList<>();

    private MultiAccountAdapter mMultiAccountAdapter;

    private LinearLayoutManager mLayoutManager;

    private ViewGroup mContentLayout;

    private CommonDialog mLoginFailDialog;


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initData() {

    }



    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_account_manager;
    }

    @BuriedTrace(action = "view", category = "page", label = "AccountManage", scrren = "AccountManage")
    @Override
    public void initView() {

        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);

        // The right-hand text toggles the adapter's edit mode, and setRightStatus relabels it to
        // match.
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_account_manager))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.edit_n))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick filters rapid repeated taps so finish is not triggered
                        // twice.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mMultiAccountAdapter.setEditStatus(!mMultiAccountAdapter.isEditStatus());
                        setRightStatus(mMultiAccountAdapter.isEditStatus());
                    }
                })
                .create();

        mAccountRv = (RecyclerView) findViewById(R.id.rv_account);
        setAdapter();

        // Labels the button from the adapter's initial edit state, since the builder set a fixed
        // text.
        setRightStatus(mMultiAccountAdapter.isEditStatus());

    }

    public void setRightStatus(boolean edit){

        TextView nvRight = (TextView) mToolBar.findViewById(R.id.tv_nav_right);

        if (edit){
            nvRight.setText(getResources().getString(R.string.complete_n));
        } else {
            nvRight.setText(getResources().getString(R.string.edit_n));
        }

    }


    public void setAdapter() {

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        mMultiAccountAdapter = new MultiAccountAdapter(this, mAccounts, R.layout.user_item_multi_account, new MultiTypeSupport<Users>() {
            @Override
            public int getLayoutId(Users users, int position) {
                // Matching is by substring, so any user id containing "add" gets the add-new
                // layout.
                if (users.getUserId().contains("add")) {
                    return R.layout.user_add_new_item;
                } else {
                    return R.layout.user_item_multi_account;
                }
            }
        });

        // Adapter callbacks arrive at onDeleteUser, onAccount, onAddUser and onEditStatusChange in
        // this activity.
        mMultiAccountAdapter.setListener(this);

        mAccountRv.setLayoutManager(mLayoutManager);

        mAccountRv.setAdapter(mMultiAccountAdapter);

    }

    /**
     * Holds the latest database subscription; each new load or delete disposes it first, and
     * onDestroy disposes it so no callback reaches a destroyed activity.
     */
    Disposable disposable;

    @Override
    public void loadDataforMvp() {
        // The first load appends the add-new row, since the screen opens outside edit mode.
        loadUserData(true);
    }


    /**
     * Exceptions from dispose are swallowed, and the field is not cleared, so later calls dispose
     * an already disposed subscription again.
     */
    public void disposable(){
        if (disposable != null){
            try {
                disposable.dispose();
            } catch (Exception e){

            }
        }
    }



    public void addUsers(List<Users> users) {

        if (users != null) {

            // An empty list resets the right button to its edit label; with the add-new row
            // appended the list is never empty here.
            if (users.size() <= 0){
                setRightStatus(false);
            }

            mMultiAccountAdapter.addData(users);
        }
    }


    @Override
    public void onError(int dataCode, String desc) {

    }

    @Override
    public void onRequestFail(int code, String httpException) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable();
    }

    @Override
    public void onDeleteUser(int position, final Users data) {

        // Deleting only works while edit mode is on.
        if (!mMultiAccountAdapter.isEditStatus())
            return;

        disposable();
        disposable = UserDatabaseManager.getDao(this).deleteUsers(data)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Action() {
                     @Override
                     public void run() throws Exception {
                         longToast(getResources().getString(R.string.basecomp_account_delete_tip));
                         // Removing the logged-in account sends the user to the login screen with
                         // pw_check false; otherwise the list is reloaded.
                         if (checkIsSameUser(data)){
                             ARouter.getInstance()
                                    .build("/login/logins")
                                    .withBoolean("pw_check", false)
                                    .navigation();
                         } else {
                             // Reloads without the add-new row because edit mode is on, and in
                             // edit mode that row is kept out of the list.
                             loadUserData(false);
                         }
                     }
                 }, new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         LoggUtils.i(TAG, "deleteUsers error:" + throwable.toString());
                     }
                 });

    }

    /**
     * Compares the cached current user id with the entry's id by exact, case-sensitive string
     * equality.
     */
    public boolean checkIsSameUser(Users data){
        String currentSessionId = UserCacheManager.getInstance().getUserId();
        String dataSessionId = data.getUserId();
        if (currentSessionId.equals(dataSessionId)){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAccount(int position, Users users) {

        // Taps on accounts are ignored in edit mode, where rows are for deleting.
        if (mMultiAccountAdapter.isEditStatus())
            return;

        if (checkIsSameUser(users)){
            longToast(getResources().getString(R.string.basecomp_account_switch_sameple_warn));
        } else {
            disposable();
            // Logs in again with the stored email and password; the outcome comes back through
            // loginSuccess or loginFail, since this activity is the listener.
            String user = users.getEmail();
            String pass = users.getPw();
            LoginManager.getInstance().startLogin(this, LoginType.NORMAL_LOGIN_TYPE, user, pass,this);
        }

    }

    @BuriedTrace(action = "btn_click",category = "btn",label = "account_add_new", scrren = "AccountManage")
    @Override
    public void onAddUser() {

        // Opens login with pw_check true and source 1; once it arrives, every activity except
        // LoginActivity is finished, this one included.
        ARouter.getInstance()
                .build("/login/logins")
                .withBoolean("pw_check", true)
                .withInt("jump_source_to_login", 1)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishAllActivitiesUnName("LoginActivity");
                    }
                });

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void onEditStatusChange(boolean isEdit) {

        List<Users> datas = mMultiAccountAdapter.getDatas();
        LoggerDebug.i(TAG, "编辑状态：" + isEdit);

        if (isEdit) {

            if (datas.size() > 0) {

                for (int i = 0; i < datas.size(); i++) {
                    // Each row is notified with a payload so the adapter can redraw it for the new
                    // mode.
                    mMultiAccountAdapter.notifyItemChanged(i, "aaaaaa");
                }

                // Entering edit mode removes the trailing add-new row when it is last, so it
                // cannot be picked for deletion.
                Users last = datas.get(datas.size() - 1);

                if (last.getUserId().contains("add")) {
                    mMultiAccountAdapter.deleteData(datas.size() - 1);
                }

            }

        } else {

            // Leaving edit mode appends a fresh add-new row; three accounts become four rows, and
            // all four are then notified.
            Users users = createAddUser();
            mMultiAccountAdapter.addData(users);

            for (int i = 0; i < mMultiAccountAdapter.getDatas().size(); i++) {
                mMultiAccountAdapter.notifyItemChanged(i, "aaaaaa");
            }

        }

    }

    public void loadUserData(final boolean add) {

        disposable();
        // Only accounts stored for the IDC currently held by IdcCacheManager are queried.
        disposable = UserDatabaseManager.getDao(this).getUsersByIdc(IdcCacheManager.getInstance().getIdc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Users>>() {
                               @Override
                               public void accept(final List<Users> select_users) throws Exception {

                                   // Sorting comes before the add-new row is appended, so that row
                                   // stays last whatever its timestamp.
                                   sort(select_users);
                                   // Clearing the adapter first stops a reload from duplicating
                                   // rows already shown.
                                   mMultiAccountAdapter.deleteAllData();
                                   if (add) {
                                       Users end = createAddUser();
                                       select_users.add(end);
                                   }
                                   addUsers(select_users);
                                   LoggUtils.i(TAG, "根据机房查询到的用户:" + select_users.toString());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   LoggUtils.i(TAG, "根据机房查询到的用户错误:" + throwable.toString());
                               }
                           }
                );
    }


    /**
     * Orders by update timestamp descending: with a at 100 and b at 200, compare(a, b) is
     * Long.compare(200, 100) = 1, so b comes first.
     */
    public void sort(List<Users> select_users) {

        if (select_users.size() <= 0)
            return;

        Collections.sort(select_users, new Comparator<Users>() {
            @Override
            public int compare(Users a, Users b) {
                return Long.compare(b.getUpdateTimtamp(), a.getUpdateTimtamp());
            }
        });
    }

    @Override
    public void loginSuccess(LoginType loginType, LoginResultBean serverLoginBean) {

        // Pad data of the previous account is cleared before the new user is saved.
        PadDataManager.getInstance().clear();

        String userId = serverLoginBean.getUserId();
        String sessionId = serverLoginBean.getSessionId();
        String pic = serverLoginBean.getPic();
        String channelCode = serverLoginBean.getChannelCode();
        String idc = serverLoginBean.getIdc();
        String email = serverLoginBean.getEmail();
        String name = serverLoginBean.getName();
        String pw = serverLoginBean.getPw();

        UserCacheManager.getInstance().cacheLoginTypeByEmail();

        // mHanlder receives the outcome of the save as message SAVE_USER_WHAT.
        UserDatabaseManager.saveUser(this, userId, sessionId, name, email, pw, idc, channelCode, pic, loginType.getLoginType(), mHanlder, true);
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main looper and may touch views.
     */
    private Handler mHanlder = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case UserDatabaseManager.SAVE_USER_WHAT:
                    Users users = (Users) msg.obj;

                    // A null object means the save failed; a toast is shown and the activity stays
                    // open.
                    if (users != null) {

                        disposable();

                        String userId = users.getUserId();
                        String fDToken = users.getSessionId();
                        String email = users.getEmail();
                        // Null or empty fields are cached as empty strings.
                        UserCacheManager.getInstance().cacheUser(StringUtil.isEmpty(userId) ? "" : userId,
                                                                  StringUtil.isEmpty(fDToken) ? "" : fDToken,
                                                                  StringUtil.isEmpty(email) ? "" : email);
                        AppConstant.IS_EXPERIENCE_PAD = false;

                        // The caller receives result code 405 for a completed switch.
                        setResult(405);
                        finish();
                    } else {
                        longToast(getResources().getString(R.string.login_error));
                    }
                    break;
            }
        }

    };

    @Override
    public void loginFail(LoginType loginType, int code, String msg) {
        loginFailDialog();
    }


    public void loginFailDialog() {

        // Any open failure dialog is dismissed first, so only one is ever shown.
        dismiss();

        mLoginFailDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setText(R.id.tv_content, getResources().getString(R.string.basecomp_account_switch_fail_warn))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                             //start relogin
                            dismiss();
                            // Confirming goes to login without the password check and finishes
                            // every activity except LoginActivity.
                            ARouter.getInstance()
                                    .build("/login/logins")
                                    .withBoolean("pw_check", false)
                                    .navigation(AccountManagerActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            ActivityStackManager.getInstance().finishAllActivitiesUnName("LoginActivity");
                                        }
                                    });

                        }
                    }
                })
                .show();

    }

    /**
     * Does nothing when no dialog was built; exceptions from dismiss are swallowed.
     */
    public void dismiss() {
        if (mLoginFailDialog != null) {
            try {
                mLoginFailDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }


    /**
     * Builds the add-new placeholder; its id "addUser" matches the "add" checks in getLayoutId and
     * onEditStatusChange, and its timestamp is a fixed value.
     */
    public Users createAddUser() {
        Users end = new Users();
        end.setUserId("addUser");
        end.setUpdateTimtamp(1514736000000L);
        return end;
    }




}
