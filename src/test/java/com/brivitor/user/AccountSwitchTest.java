package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.dao.AppDatabaseSource;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.activity.AccountManagerActivity;
import com.brivitor.user.activity.UserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The user tab -> user centre -> accounts: a stored account is signed in again and the tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest extends UserFlowBase {

    @Before
    public void noStoredAccounts() {
        AppDatabaseSource dao = UserDatabaseManager.getDao(RuntimeEnvironment.getApplication());
        for (Users row : dao.getUsers().blockingFirst()) {
            dao.deleteUsers(row).blockingAwait();
        }
    }

    private void stored(BackendStore.User u, String pw, long stamp) {
        Users row = new Users();
        row.setUserId(u.userId);
        row.setEmail(u.email);
        row.setPw(pw);
        row.setIdc(IdcCacheManager.getInstance().getIdc());
        row.setUpdateTimtamp(stamp);
        UserDatabaseManager.getDao(RuntimeEnvironment.getApplication()).insertUser(row).blockingAwait();
    }

    /** Presses the row of email in the account manager once its list (two accounts, then Add) is in. */
    private static void pick(AccountManagerActivity manager, String email) throws InterruptedException {
        RecyclerView rv = manager.findViewById(R.id.rv_account);
        until(() -> rv.getChildCount() == 3);
        for (int i = 0; i < 2; i++) {
            if (email.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_email)).getText().toString())) {
                Press.tap(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(email + " is not listed");
    }

    @Test
    public void switchFromTheUserTab() throws Exception {
        BackendStore.User a = signedIn("a@example.com", "pw-a-1");
        BackendStore.User b = store.addUser("b@example.com", "pw-b-1");
        stored(a, "pw-a-1", 100);
        stored(b, "pw-b-1", 200);
        MainActivity main = userTab();
        TextView id = main.findViewById(com.brivitor.global.R.id.user_id_tv);
        assertEquals(a.userId, id.getText().toString());

        Press.tap(main, com.brivitor.global.R.id.rl_user_center);
        ShadowActivity.IntentForResult toCenter = shadowOf(main).getNextStartedActivityForResult();
        UserCenterActivity center = open(toCenter.intent, UserCenterActivity.class);
        Press.tap(center, R.id.layout_account_manager);
        ShadowActivity.IntentForResult toManager = shadowOf(center).getNextStartedActivityForResult();
        AccountManagerActivity manager = open(toManager.intent, AccountManagerActivity.class);
        pick(manager, b.email);
        until(manager::isFinishing);
        assertEquals(b.userId, UserCacheManager.getInstance().getUserId());

        // each screen's result goes back to the one that opened it
        shadowOf(center).receiveResult(toManager.intent, shadowOf(manager).getResultCode(), new Intent());
        assertTrue(center.isFinishing());
        shadowOf(main).receiveResult(toCenter.intent, shadowOf(center).getResultCode(), new Intent());
        assertEquals(b.userId, id.getText().toString());
    }

    /** A stored password changed elsewhere: the switch fails with a dialog and the current account stays. */
    @Test
    public void wrongStoredPasswordKeepsCurrentAccount() throws Exception {
        BackendStore.User cur = signedIn("c@example.com", "pw-c-1");
        BackendStore.User d = store.addUser("d@example.com", "pw-d-1");
        stored(cur, "pw-c-1", 100);
        stored(d, "changed-elsewhere", 200);
        AccountManagerActivity manager = route("/user_layer/account_manager", AccountManagerActivity.class);
        pick(manager, d.email);
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(!manager.isFinishing());
        assertEquals(cur.userId, UserCacheManager.getInstance().getUserId());
    }
}
