package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.device.activity.AuthorizationChoiceActivity;
import com.brivitor.device.activity.AuthorizationInfoActivity;
import com.brivitor.device.activity.AuthorizationManagerActivity;
import com.brivitor.device.activity.AuthorizationProcessActivity;
import com.brivitor.device.activity.AuthorizationRecordActivity;
import com.brivitor.device.operation.DeviceOperationAuthorization;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.AuthorizationActivity;
import com.brivitor.global.play.PlayRule;
import com.brivitor.stub.backend.BackendStore;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Authorizing a pad from its menu, its grant info, the centre, binding by code, the records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AuthorizationTest {
    @Rule
    public PlayRule rule = new PlayRule();
    private Map<String, Object> pad;

    @Before
    public void ownPad() {
        pad = rule.pad("AC01");
    }

    /** The single-pad menu's authorization entry on the pad as the pad list gave it. */
    private void authorizeFromMenu() throws Exception {
        new DeviceOperationAuthorization().operation(rule.host, rule.host, rule.listedPad("AC01"), null);
    }

    private Activity centre(int entry) {
        ARouter.getInstance().build("/pad_layer/authorization_manager").navigation(rule.host);
        AuthorizationManagerActivity centre = rule.opened(AuthorizationManagerActivity.class, rule.host);
        Press.tap(centre, entry);
        return centre;
    }

    /** The backend's state after the owner made a grant (code when granteeUserId is null). */
    private void granted(String granteeUserId, String control) {
        pad.put(granteeUserId == null ? "grantCodeId" : "grantId", "41");
        pad.put("grantCode", "C0DE1234");
        pad.put("grantCodeStatus", "0");
        pad.put("padGrantMode", granteeUserId == null ? "2" : "1");
        pad.put("grantControl", control);
        pad.put("grantExpireTime", System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
        pad.put("padGrantStatus", "1");
        if (granteeUserId != null) {
            pad.put("granteeUserId", granteeUserId);
        }
    }

    private static boolean draw(Activity screen, android.graphics.Canvas canvas) {
        screen.getWindow().getDecorView().draw(canvas);
        return true;
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] >= 0 && at[0] < view.getRootView().getWidth();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void grantCodeIsMadeFromThePadMenuAndShown() throws Exception {
        authorizeFromMenu();
        AuthorizationProcessActivity screen = rule.opened(AuthorizationProcessActivity.class, rule.host);
        PlayRule.await(() -> "AC01".equals(text(screen, R.id.tv_device_num)));
        Press.tap(screen, R.id.authorization_code_check);
        ((EditText) screen.findViewById(R.id.et_authorization_time)).setText("3");
        Press.tap(screen, R.id.layput_grant_controller);
        Press.tap(screen, R.id.authorization_proxy);
        Press.tap(screen, R.id.tv_confirm_authori);
        PlayRule.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("1", pad.get("grantControl"));
        AuthorizationInfoActivity info = rule.opened(AuthorizationInfoActivity.class, screen);
        PlayRule.await(() -> text(info, R.id.tv_authori_code).equals(pad.get("grantCode")));
        assertEquals(pad.get("grantCode"), text(info, R.id.tv_authori_code));
    }

    @Test
    public void offlinePadCannotBeAuthorized() throws Exception {
        pad.put("padStatus", "0");
        authorizeFromMenu();
        assertNull(shadowOf(rule.host).getNextStartedActivity());
        assertEquals(rule.host.getString(R.string.cloud_phone_fault), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantInfoIsShownCopiedAndCancelled() throws Exception {
        granted(null, "0");
        authorizeFromMenu();
        AuthorizationInfoActivity info = rule.opened(AuthorizationInfoActivity.class, rule.host);
        PlayRule.await(() -> "C0DE1234".equals(text(info, R.id.tv_authori_code)));
        assertEquals(info.getString(R.string.grant_permission_look), text(info, R.id.tv_authori_code_permission));
        Press.tap(info, R.id.tv_authori_code_copy);
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("C0DE1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Press.tap(info, R.id.tv_grant_cancel);
        PlayRule.await(info::isFinishing);
        assertNull(pad.get("grantCode"));
        assertEquals(535, shadowOf(info).getResultCode());
    }

    @Test
    public void centreLeadsFromAChosenPadToItsAuthorization() throws Exception {
        rule.listPads("AC01");
        Activity centre = centre(R.id.layout_grant_device);
        AuthorizationChoiceActivity choice = rule.opened(AuthorizationChoiceActivity.class, centre);
        PlayRule.await(() -> !((java.util.List<?>) ReflectionHelpers.getField(choice, "mPadBeans")).isEmpty());
        Press.tap(choice, R.id.selected_tv_device);
        PopupWindow popup = shadowOf(rule.app).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.pad_rv);
        Press.tap(list.getChildAt(0));
        assertEquals("AC01", text(choice, R.id.selected_tv_device));
        Press.tap(choice, R.id.tv_next);
        AuthorizationProcessActivity process = rule.opened(AuthorizationProcessActivity.class, choice);
        PlayRule.await(() -> "AC01".equals(text(process, R.id.tv_device_num)));
        assertEquals("AC01", text(process, R.id.tv_device_num));
    }

    @Test
    public void grantCodeBindsThePadToAnotherAccount() throws Exception {
        granted(null, "1");
        BackendStore.User friend = rule.store.addUser("friend@example.com", "pw");
        rule.signIn(friend);
        Activity centre = centre(R.id.layout_grant_code_apply);
        AuthorizationActivity bind = rule.opened(AuthorizationActivity.class, centre);
        Press.tap(bind, R.id.proxy_check);
        // a wrong code is refused with its reason
        ((EditText) bind.findViewById(R.id.et_authorization_code)).setText("BAD00000");
        Press.tap(bind, R.id.btn_get_device);
        PlayRule.await(() -> "invalid grant code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("invalid grant code", ShadowToast.getTextOfLatestToast());
        assertNull(pad.get("granteeUserId"));
        ((EditText) bind.findViewById(R.id.et_authorization_code)).setText(" C0DE1234 ");
        Press.tap(bind, R.id.btn_get_device);
        PlayRule.await(bind::isFinishing);
        assertEquals(AuthorizationActivity.GET_GRANT_SUCCESS, shadowOf(bind).getResultCode());
        assertEquals(friend.userId, pad.get("granteeUserId"));
        assertEquals("2", rule.listedPad("AC01").getPadGrantStatus());
    }

    @Test
    public void granteeSeesTheGrantInItsRecords() throws Exception {
        BackendStore.User friend = rule.store.addUser("friend@example.com", "pw");
        granted(friend.userId, "0");
        rule.signIn(friend);
        Activity centre = centre(R.id.layput_grant_record);
        AuthorizationRecordActivity records = rule.opened(AuthorizationRecordActivity.class, centre);
        TabLayout tabs = records.findViewById(R.id.tab_authori);
        Press.tap(tabs.getTabAt(1).view);
        RecyclerView[] list = new RecyclerView[1];
        // the pager scrolls to the tab's page as it is drawn
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        PlayRule.await(() -> (list[0] = records.findViewById(R.id.is_authoried_rec)) != null && draw(records, canvas)
                && list[0].getChildCount() == 1 && onScreen(list[0]));
        View row = list[0].getChildAt(0);
        assertEquals("AC01", ((TextView) row.findViewById(R.id.tv_device_num)).getText().toString());
        Press.tap(row);
        AuthorizationInfoActivity info = rule.opened(AuthorizationInfoActivity.class, records);
        PlayRule.await(() -> "AC01".equals(text(info, R.id.tv_device_num)));
        assertEquals(info.getString(R.string.grant_permission_look), text(info, R.id.tv_authori_permission));
    }
}
