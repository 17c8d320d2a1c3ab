package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.activity.AuthorizationActivity;
import com.brivitor.device.presenter.imp.GenerateGrantPresenterImpl;
import com.brivitor.device.presenter.imp.GrantCancelPresenterImpl;
import com.brivitor.device.presenter.imp.QueryAuthorizationPresenterImpl;
import com.brivitor.device.view.GenerateGrantView;
import com.brivitor.device.view.GrantCancelView;
import com.brivitor.device.view.QueryAuthorizationView;
import com.brivitor.stub.backend.BackendStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Jobs 4.1, 4.2, 4.4, 4.5: grant code for a pad, its record, binding it on another account, cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AuthorizationTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void grantCodeIsBoundByAnotherAccountThenCancelled() throws Exception {
        GenerateGrantPresenterImpl grant = new GenerateGrantPresenterImpl();
        grant.attach(rule.view(GenerateGrantView.class));
        grant.generateGrantCode(rule.activity, "AC01", "1", "7");
        rule.awaitCalls(1);
        Map<String, Object> pad = rule.store.pad("AC01");
        assertTrue(rule.last().startsWith("generateGrantByCodeSuccess"));
        String code = (String) pad.get("grantCode");

        QueryAuthorizationPresenterImpl query = new QueryAuthorizationPresenterImpl();
        query.attach(rule.view(QueryAuthorizationView.class));
        query.getGrantInfo(rule.activity, null, "AC01", (String) pad.get("grantCodeId"));
        rule.awaitCalls(2);
        assertTrue(rule.last().startsWith("getGrantInfoSuccess"));

        // The other account enters the code on the grant screen (/pad_layer/authorization/grant).
        BackendStore.User friend = rule.store.addUser("friend@example.com", "pw");
        rule.signIn(friend);
        AuthorizationActivity screen = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_authorization_code)).setText(" " + code + " ");
        ((CheckBox) screen.findViewById(R.id.proxy_check)).setChecked(true);
        screen.findViewById(R.id.btn_get_device).performClick();
        DeviceBackendRule.await(screen::isFinishing);
        assertEquals(AuthorizationActivity.GET_GRANT_SUCCESS, shadowOf(screen).getResultCode());
        assertEquals(friend.userId, pad.get("granteeUserId"));

        rule.signIn(rule.user);
        GrantCancelPresenterImpl cancel = new GrantCancelPresenterImpl();
        cancel.attach(rule.view(GrantCancelView.class));
        cancel.grantCancel(rule.activity, "AC01");
        rule.awaitCalls(3);
        assertTrue(rule.last().startsWith("grantCancelSuccess"));
        assertNull(pad.get("grantCode"));
    }

    @Test
    public void offlinePadCannotBeAuthorized() throws Exception {
        rule.store.pad("AC01").put("padStatus", "0");
        GenerateGrantPresenterImpl grant = new GenerateGrantPresenterImpl();
        grant.attach(rule.view(GenerateGrantView.class));
        grant.generateGrantCode(rule.activity, "AC01", "1", "7");
        rule.awaitCalls(1);
        assertEquals("generateGrantByCodeFail 1 pad is offline", rule.last());
        assertNull(rule.store.pad("AC01").get("grantCode"));
    }
}
