/*
 * Persists a login result to the local user database and shows a drop-down list of saved accounts
 * under an anchor view. saveUserLocalDatabase unpacks the login result and hands every field to
 * UserDatabaseManager in one call. showMultiAccountPop builds a focusable PopupWindow that holds a
 * vertical RecyclerView of the accounts and keeps it in a static field. onDismissionPop closes
 * whatever window that field currently points to. Account clicks go to the adapter's listener, and
 * dismissal goes to the caller's OnMultiPopListener.
 */
package com.brivitor.user.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.UIUtils;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.user.R;
import com.brivitor.user.adapter.MultiLoginAccountAdapter;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.userapi.constant.LoginType;

import java.util.List;

public class MultiAccountHelper {

    /**
     * Passes the result's user id, session id (stored as the token), name, email, password, idc,
     * channel code and picture URL to UserDatabaseManager.saveUser, together with the login type's
     * value, the handler and isNetPsw; nothing is stored by this class itself.
     */
    public static void saveUserLocalDatabase(Activity activity, LoginType loginType,
                                             LoginResultBean resultBean, Handler handler, boolean isNetPsw) {
        String userId = resultBean.getUserId();
        String token = resultBean.getSessionId();
        String picUrl = resultBean.getPic();
        String channelCode = resultBean.getChannelCode();
        String idc = resultBean.getIdc();
        String email = resultBean.getEmail();
        UserDatabaseManager.saveUser(activity, userId, token, resultBean.getName(), email, resultBean.getPw(), idc, channelCode, picUrl,
                loginType.getLoginType(), handler, isNetPsw);
    }

    /**
     * Called from the popup's dismiss listener, after the static window reference has been
     * cleared.
     */
    public interface OnMultiPopListener {
        void onMultiPopDismiss();
    }

    private OnMultiPopListener listener;

    /**
     * The popup most recently shown by showMultiAccountPop; being static, it is shared by all
     * callers and tracks one window at a time.
     */
    private static PopupWindow mPadGroupPopWin;

    public static void showMultiAccountPop(Context context, View showView, List<Users> accounts, final OnMultiPopListener listener, MultiLoginAccountAdapter.OnAccountListsner onAccountListsner) {
        // A null or empty list shows nothing and leaves any earlier popup and the static field
        // untouched.
        if (accounts == null) return;
        if (accounts.size() <= 0) return;
        final PopupWindow popWin = new PopupWindow(context);
        mPadGroupPopWin = popWin;
        View view = LayoutInflater.from(context).inflate(R.layout.user_multi_account_pop, null);
        mPadGroupPopWin.setContentView(view);
        // Takes the anchor's current width, so the anchor must already be laid out for the list to
        // line up with it.
        mPadGroupPopWin.setWidth(showView.getWidth());
        // Only lists longer than 5 get a fixed height of 40% of the screen, so a 2000 px screen
        // gives 800 px and the list scrolls inside it; shorter lists get no height set here.
        if (accounts.size() > 5) {
            mPadGroupPopWin.setHeight((int) (UIUtils.getScreenHeight(context) * 0.4));
        }
        // The fully transparent background leaves only the inflated layout visible.
        mPadGroupPopWin.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPadGroupPopWin.setFocusable(true);
        RecyclerView accounLists = (RecyclerView) view.findViewById(R.id.rv_multi_account);
        MultiLoginAccountAdapter adapter = new MultiLoginAccountAdapter(context, accounts, R.layout.user_item_account);
        adapter.setListsner(onAccountListsner);
        accounLists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        accounLists.setAdapter(adapter);
        // Dims the anchor to 70% opacity while the list is open.
        showView.setAlpha(0.7f);
        mPadGroupPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the static field only if it still refers to this window, so dismissing an
                // older popup after a newer one was shown does not lose the newer reference.
                if (mPadGroupPopWin == popWin) {
                    mPadGroupPopWin = null;
                }
                if (listener != null) {
                    listener.onMultiPopDismiss();
                }
            }
        });
        mPadGroupPopWin.showAsDropDown(showView, 0, 0);
    }

    /**
     * Dismisses the tracked popup if one is open; its dismiss listener then clears the field and
     * notifies the caller.
     */
    public static void onDismissionPop(){
        if(mPadGroupPopWin!=null)
            mPadGroupPopWin.dismiss();
    }
}
