package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.device.activity.UpdateActivity;
import com.brivitor.device.activity.UpdateHistoryActivity;
import com.brivitor.device.activity.UpdatePadChooseActivity;
import com.brivitor.device.activity.UpdatePadOrderDetailActivity;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.stub.backend.MallRoutes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * On the upgrade screen a pad is chosen by its grade, the higher grade's system versions and rooms show,
 * the chosen ones go with the upgrade and the history lists it, its detail naming the grades before and after; a pad
 * at the top grade is offered none.
 */
@RunWith(RobolectricTestRunner.class)
public class GradeUpgradeTest {
    private final DeviceBackendRule rule = new DeviceBackendRule();
    @Rule
    public RuleChain chain = RuleChain.outerRule(new FreshProcess()).around(rule);

    @Before
    public void grades() {
        MallRoutes.MallData mall = MallRoutes.data(rule.store);
        mall.classifies.add(m("padClassifyId", "1", "classifyName", "Basic", "classifyValue", "Basic", "gradeLevel", "1"));
        mall.classifies.add(m("padClassifyId", "2", "classifyName", "VIP", "classifyValue", "VIP", "gradeLevel", "2"));
        mall.options.put("VIP", Arrays.asList(
                m("title", "System", "optionsType", "rom_version", "attributes", Arrays.asList(
                        m("name", "Android 10", "attributeValue", "10", "checkFlag", "1"), m("name", "Android 12", "attributeValue", "12", "checkFlag", "1"))),
                m("title", "Region", "optionsType", "idc_code", "attributes", Arrays.asList(
                        m("name", "Taipei", "attributeValue", "TW_01", "checkFlag", "1"), m("name", "Los Angeles", "attributeValue", "US_01", "checkFlag", "1")))));
        rule.store.pad("AC01").put("padClassify", "1");
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<String> shown(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The option row showing name. */
    private static View option(ViewGroup list, String name) {
        ArrayList<View> rows = new ArrayList<>();
        list.findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) rows.get(0).getParent();
    }

    /** Opens the chooser, checks its first pad and presses its confirm. */
    private static UpdatePadChooseActivity chooseThePad(Intent open) throws Exception {
        UpdatePadChooseActivity chooser = Robolectric.buildActivity(UpdatePadChooseActivity.class, open).setup().get();
        // the grade tabs, and so rv_pad_group, come with the server's answer
        DeviceBackendRule.await(() -> chooser.findViewById(R.id.rv_pad_group) != null
                && ((RecyclerView) chooser.findViewById(R.id.rv_pad_group)).getChildCount() > 0
                && ((RecyclerView) ((RecyclerView) chooser.findViewById(R.id.rv_pad_group)).getChildAt(0).findViewById(R.id.rv_pad)).getChildCount() > 0);
        RecyclerView groups = chooser.findViewById(R.id.rv_pad_group);
        Press.tap(((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_pad)).getChildAt(0));
        TextView count = chooser.findViewById(R.id.tv_pad_number_checked);
        DeviceBackendRule.await(() -> count.getText().toString().contains("1"));
        Press.tap(chooser, R.id.tv_type_submit);
        return chooser;
    }

    @Test
    public void upgradeTakesTheChosenPadToTheHigherGradeWithTheChosenOptions() throws Exception {
        UpdateActivity update = DeviceBackendRule.open(ARouter.getInstance().build("/pad_layer/update"));
        Press.tap(update, R.id.ll_choose_pad);
        ShadowActivity.IntentForResult toChooser = shadowOf(update).getNextStartedActivityForResult();
        UpdatePadChooseActivity chooser = chooseThePad(toChooser.intent);
        DeviceBackendRule.await(chooser::isFinishing);
        assertEquals(DeviceBackendRule.list("Basic"), chooser.tabTitles);
        shadowOf(update).receiveResult(toChooser.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // The higher grade's two system versions and, for the first, two rooms; its pre-check names the pad's new grade.
        ViewGroup systems = update.findViewById(R.id.rv_room_version_property);
        ViewGroup rooms = update.findViewById(R.id.rv_idc_code_property);
        RecyclerView preCheck = update.findViewById(R.id.pre_update_result_rv);
        DeviceBackendRule.await(() -> preCheck.getChildCount() > 0);
        List<String> shown = shown(update.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("VIP", "AC01", "System", "Android 10", "Android 12", "Region", "Taipei", "Los Angeles")));
        assertEquals(DeviceBackendRule.list("AC01", "VIP"), shown(preCheck, new ArrayList<>()));

        // Android 12 in Los Angeles, then Upgrade: the pad goes to VIP there and the upgrade's order opens.
        Press.tap(option(systems, "Android 12"));
        Press.tap(option(rooms, "Los Angeles"));
        DeviceBackendRule.await(() -> update.getPadUpdateGradeParam().getGoodsOptionsTypeValueJson().contains("US_01"));
        Press.tap(update, R.id.pad_update_grade_submit);
        Map<String, Object> pad = rule.store.pad("AC01");
        // the app's answer opens the order (the store changes before the app reads the answer)
        DeviceBackendRule.await(() -> UpdatePadOrderDetailActivity.class.getName().equals(
                shadowOf(update).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        assertEquals(Arrays.asList("2", "12", "US_01"), Arrays.asList(pad.get("padClassify"), pad.get("romVersion"), pad.get("idcCode")));
        assertEquals(UpdatePadOrderDetailActivity.class.getName(), shadowOf(update).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Now at the top grade, the chooser offers the pad no further upgrade.
        UpdatePadChooseActivity again = chooseThePad(toChooser.intent);
        assertEquals(DeviceBackendRule.list("VIP"), again.tabTitles);
        assertEquals(update.getString(R.string.basecomp_max_pad_grade), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        // The history lists the upgrade by its new grade; its detail names the grades before and after.
        long pause = System.currentTimeMillis() + 500; // the title bar drops a tap within 500 ms of the last (isFastClick)
        DeviceBackendRule.await(() -> System.currentTimeMillis() >= pause);
        Press.tap(update, R.id.tv_nav_right);
        Intent toHistory = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateHistoryActivity.class.getName(), toHistory.getComponent().getClassName());
        UpdateHistoryActivity history = Robolectric.buildActivity(UpdateHistoryActivity.class, toHistory).setup().get();
        RecyclerView tasks = history.findViewById(R.id.update_rv);
        DeviceBackendRule.await(() -> tasks.getChildCount() > 0);
        assertEquals(DeviceBackendRule.list("VIP"), shown(tasks.getChildAt(0).findViewById(R.id.post_grade_tv), new ArrayList<>()));
        Press.tap(tasks.getChildAt(0));
        UpdatePadOrderDetailActivity detail = Robolectric.buildActivity(UpdatePadOrderDetailActivity.class,
                shadowOf(history).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView lines = detail.findViewById(R.id.update_pad_detail_rv);
        DeviceBackendRule.await(() -> lines.getChildCount() > 0);
        List<String> grades = shown(lines.getChildAt(0).findViewById(R.id.pre_update_grade_tv), new ArrayList<>());
        assertEquals(DeviceBackendRule.list("Basic", "VIP"), shown(lines.getChildAt(0).findViewById(R.id.post_grade_tv), grades));
    }
}
