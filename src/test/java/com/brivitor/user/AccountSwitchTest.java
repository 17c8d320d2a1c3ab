package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.dao.AppDatabaseSource;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.activity.AccountManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1.6: pick a stored account in the account manager -> re-login with its stored email/pw. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest extends UserFlowBase {

    @Before
    public void noStoredAccounts() {
        AppDatabaseSource dao = UserDatabaseManager.getDao(RuntimeEnvironment.getApplication());
        for (Users row : dao.getUsers().blockingFirst()) {
            dao.deleteUsers(row).blockingAwait();
        }
    }

    private void stored(BackendStore.User u, String email, String pw, long stamp) {
        Users row = new Users();
        row.setUserId(u.userId);
        row.setEmail(email);
        row.setPw(pw);
        row.setIdc(IdcCacheManager.getInstance().getIdc());
        row.setUpdateTimtamp(stamp);
        UserDatabaseManager.getDao(RuntimeEnvironment.getApplication()).insertUser(row).blockingAwait();
    }

    /** Opens the manager, waits for its list (newest first, then the add row) and taps row 0. */
    private AccountManagerActivity pickNewest() throws InterruptedException {
        AccountManagerActivity a = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_account);
        for (int i = 0; i < 500 && rv.getChildCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
        }
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        return a;
    }

    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickStoredAccountSwitchesToIt() throws Exception {
        signedIn("a@example.com", "pw-a");
        BackendStore.User b = store.addUser("b@example.com", "pw-b");
        stored(store.userByEmail("a@example.com"), "a@example.com", "pw-a", 100);
        stored(b, "b@example.com", "pw-b", 200);
        AccountManagerActivity a = pickNewest();
        await(a::isFinishing);
        assertEquals(b.userId, UserCacheManager.getInstance().getUserId());
        assertEquals(405, shadowOf(a).getResultCode());
    }

    @Test
    public void wrongStoredPasswordKeepsCurrentAccount() throws Exception {
        BackendStore.User cur = signedIn("c@example.com", "pw-c");
        BackendStore.User d = store.addUser("d@example.com", "pw-d");
        stored(cur, "c@example.com", "pw-c", 100);
        stored(d, "d@example.com", "changed-elsewhere", 200);
        AccountManagerActivity a = pickNewest();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(!a.isFinishing());
        assertEquals(cur.userId, UserCacheManager.getInstance().getUserId());
    }
}
