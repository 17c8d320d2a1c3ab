package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.mall.MallBackendRule;
import com.brivitor.stub.backend.FaultRoutes;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The fault form (FailureToDeclearActivity, opened by its own newIntent for a pad) lists the server's
 * fault types, sends a report with the pad, the type, the email and the text, and refuses a contact that is no email.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class FaultReportJobTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private FaultRoutes.FaultData faults;
    private FailureToDeclearActivity activity;

    private static Map<String, Object> type(int id, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put("faultTypeId", id);
        m.put("faultTypeName", name);
        return m;
    }

    @Before
    public void open() throws Exception {
        faults = FaultRoutes.data(rule.backend.store());
        faults.faultTypes.add(type(3, "Black screen"));
        faults.faultTypes.add(type(4, "Cannot connect"));
        rule.backend.store().addPad(rule.user.userId, "AC0001", System.currentTimeMillis() + 86400000L);
        activity = Robolectric.buildActivity(FailureToDeclearActivity.class,
                FailureToDeclearActivity.newIntent(RuntimeEnvironment.getApplication(), "AC0001")).setup().get();
        Spinner types = activity.findViewById(R.id.sp_failure_type_select);
        MallBackendRule.await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
    }

    private void fill(String contact, String content) {
        ((EditText) activity.findViewById(R.id.et_failure_declare_contact)).setText(contact);
        ((EditText) activity.findViewById(R.id.et_failure_declare_content)).setText(content);
    }

    @Test
    public void reportWithPadTypeEmailAndTextReachesTheServer() throws Exception {
        Spinner types = activity.findViewById(R.id.sp_failure_type_select);
        assertEquals("Black screen", types.getAdapter().getItem(0));
        assertEquals("Cannot connect", types.getAdapter().getItem(1));
        assertEquals("AC0001", ((Spinner) activity.findViewById(R.id.sp_failure_device_id_select)).getSelectedItem());
        types.setSelection(1);
        fill("me@example.com", "The screen stays black");
        Press.tap(activity, R.id.btn_failure_submit);
        MallBackendRule.await(() -> !faults.reports.isEmpty());
        Map<String, String> report = faults.reports.get(0);
        assertEquals("AC0001", report.get("padCode"));
        assertEquals("4", report.get("faultTypeId"));
        assertEquals("me@example.com", report.get("contact"));
        assertEquals("The screen stays black", report.get("content"));
        MallBackendRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactThatIsNoEmailIsRefused() throws Exception {
        fill("not-an-email", "The screen stays black");
        Press.tap(activity, R.id.btn_failure_submit);
        MallBackendRule.idleFor(300);
        assertEquals("Contact must be E-mail.", ShadowToast.getTextOfLatestToast());
        assertTrue(faults.reports.isEmpty());
    }

    @Test
    public void anEmptyFaultTypeListStillFillsTheTypeSpinner() throws Exception {
        faults.faultTypes.clear();
        FailureToDeclearActivity form = Robolectric.buildActivity(FailureToDeclearActivity.class,
                FailureToDeclearActivity.newIntent(RuntimeEnvironment.getApplication(), "AC0001")).setup().get();
        Spinner types = form.findViewById(R.id.sp_failure_type_select);
        MallBackendRule.await(() -> types.getAdapter() != null);
        assertTrue(types.getAdapter() != null);
        assertEquals(0, types.getAdapter().getCount());
    }
}
