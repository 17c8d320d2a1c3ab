package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.baselibrary.utils.ActivityStackManager;
import com.brivitor.device.fragment.PadFragmentII;
import com.brivitor.device.fragment.PadListFragment;
import com.brivitor.device.fragment.PadListModelFragment;
import com.brivitor.device.fragment.PadPreMuiltFragment;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The main screen's pad tab, as the app opens it after sign-in: an account with a
 * normal pad (AC01), an expired one (EX02) and one with a maintenance notice (MT03).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PadTabJobsTest {
    private final DeviceBackendRule rule = new DeviceBackendRule();
    @Rule
    public RuleChain chain = RuleChain.outerRule(new FreshProcess()).around(rule);
    private String maintenanceTask;

    @Before
    public void threePads() {
        rule.store.addPad(rule.user.userId, "EX02", System.currentTimeMillis() - 1000);
        rule.store.addPad(rule.user.userId, "MT03", System.currentTimeMillis() + 5L * 24 * 3600 * 1000);
        maintenanceTask = rule.store.announceMaintenance("MT03", System.currentTimeMillis() + 2L * 24 * 3600 * 1000, "Disk upgrade");
    }

    private MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceBackendRule.await(() -> grid(main) != null && grid(main).getAdapter() != null && cards(grid(main)) == 3);
        return main;
    }

    /** The view of the pad tab's page (grid, single or list) of the given class. */
    private static View page(MainActivity main, Class<?> type) {
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PadListModelFragment) {
                for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        return f.getView();
                    }
                }
            }
        }
        return null;
    }

    private static RecyclerView grid(MainActivity main) {
        View page = page(main, PadPreMuiltFragment.class);
        return page == null ? null : page.findViewById(R.id.pad_list_rec);
    }

    /** Pad cards shown (the adapter's rows with a pad code). */
    private static int cards(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            n += rv.getChildAt(i).findViewById(R.id.layout_pad_data) != null
                    || rv.getChildAt(i).findViewById(R.id.layout_list_pad_item) != null ? 1 : 0;
        }
        return n;
    }

    /** The first shown view under root with this id (0: any) that matches. */
    private static View find(View root, int id, Predicate<View> where) {
        if ((id == 0 || root.getId() == id) && root.isShown() && where.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, where);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Lets time pass frame by frame, drawing the screens as a device does (pager scrolls run on draws). */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (android.app.Activity a : new java.util.ArrayList<>(ActivityStackManager.getInstance().getAllActivities())) {
                View root = a.getWindow().getDecorView();
                if (root.getWidth() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.RGB_565)));
                }
            }
        }
    }

    /** The list page after the toolbar's switch, once it shows the three pads. */
    private static View list(MainActivity main) throws InterruptedException {
        Press.tap(main, R.id.imv_pre_switch);
        idle(1000);
        View page = page(main, PadListFragment.class);
        RecyclerView rows = page.findViewById(R.id.pad_list_rec);
        DeviceBackendRule.await(() -> cards(rows) == 3);
        idle(1000);
        return page;
    }

    /** The row or card (the adapter's item) that shows this pad's name. */
    private static View item(View page, String padCode) {
        RecyclerView rv = page.findViewById(R.id.pad_list_rec);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), 0, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(padCode)) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows " + padCode);
    }

    /** From the grid, the pad's card opens the single view. */
    private static View single(MainActivity main, String padCode) throws InterruptedException {
        Press.tap(item(page(main, PadPreMuiltFragment.class), padCode).findViewById(R.id.pad_content_layout));
        idle(2000);
        View single = page(main, PadFragmentII.class);
        DeviceBackendRule.await(() -> padCode.contentEquals(((TextView) single.findViewById(R.id.tv_pad_code)).getText()));
        return single;
    }

    /** The single view's menu, shown by the toolbar's setting. */
    private static View singleMenu(MainActivity main, String padCode) throws InterruptedException {
        View single = single(main, padCode);
        Press.tap(main, R.id.iv_single_pre_setting);
        idle(2000);
        return single;
    }

    private static Dialog dialog() {
        idle(500);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    private static String nextScreen(MainActivity main, String extra) throws InterruptedException {
        Intent[] next = new Intent[1];
        // intents without a component (permission requests) are no screen of the app
        DeviceBackendRule.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null);
        String screen = next[0].getComponent().getClassName();
        return screen.substring(screen.lastIndexOf('.') + 1) + " " + next[0].getStringExtra(extra);
    }

    @Test
    public void padsShowInTheGridAndTheList() throws Exception {
        // AC01 named Office (as the stand-in's rename leaves it), in room JP_02
        Map<String, Object> named = rule.store.pad("AC01");
        named.put("padName", "Office");
        named.put("userPadName", "Office");
        named.put("idcCode", "JP_02");
        MainActivity main = main();
        // a pad shows its name with its room
        View card = item(page(main, PadPreMuiltFragment.class), "Office");
        assertEquals("Office [JP]", ((TextView) card.findViewById(R.id.pad_name_tv)).getText().toString());
        View list = list(main);
        assertEquals(3, cards(list.findViewById(R.id.pad_list_rec)));
        assertEquals("Office [JP]", ((TextView) item(list, "Office").findViewById(R.id.tv_nickname)).getText().toString());
        assertFalse(SPCacheManager.getInstance().get("device_load_model", true));
    }

    @Test
    public void groupLabelFiltersThePadsByGroup() throws Exception {
        rule.store.pad("EX02").put("userPadGroupId", rule.store.addGroup(rule.user.userId, "Work").userPadGroupId);
        MainActivity main = main();
        Press.tap(main, R.id.tv_pre_group);
        idle(500);
        View pop = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        Press.tap((View) find(pop, R.id.tv_pad_group, v -> ((TextView) v).getText().toString().startsWith("Work")).getParent());
        DeviceBackendRule.await(() -> cards(grid(main)) == 1);
        assertEquals(1, cards(grid(main)));
        assertEquals("Work", ((TextView) main.findViewById(R.id.tv_pre_group)).getText().toString());
    }

    @Test
    public void gridShowsEachPadsScreenshot() throws Exception {
        MainActivity main = main();
        ImageView shot = item(page(main, PadPreMuiltFragment.class), "AC01").findViewById(R.id.iv_screen);
        DeviceBackendRule.await(() -> shot.getDrawable() != null);
        assertEquals(90, shot.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void expiredPadIsAcknowledgedWithItsOk() throws Exception {
        View row = item(list(main()), "EX02");
        Press.tap(row.findViewById(R.id.tv_pad_list_ok));
        DeviceBackendRule.await(() -> rule.store.pad("EX02") == null);
        assertNull(rule.store.pad("EX02"));
    }

    @Test
    public void normalPadOpensThePlayScreen() throws Exception {
        MainActivity main = main();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Press.tap(item(list(main), "AC01").findViewById(R.id.layout_pad_show));
        assertEquals("PlayActivity AC01", nextScreen(main, "padCode"));
    }

    @Test
    public void usedUpControlTimeOffersRenewal() throws Exception {
        rule.store.pad("AC01").put("leftControlTime", "0");
        MainActivity main = main();
        Press.tap(item(list(main), "AC01").findViewById(R.id.layout_pad_show));
        Press.tap(dialog(), R.id.tv_confirm);
        assertEquals("PadPrppertyActivity AC01", nextScreen(main, "pad_code"));
    }

    @Test
    public void faultyPadIsReplaced() throws Exception {
        rule.store.pad("AC01").put("faultStatus", "1");
        MainActivity main = main();
        Press.tap(item(list(main), "AC01").findViewById(R.id.layout_pad_show));
        Press.tap(dialog(), R.id.tv_confirm);
        DeviceBackendRule.await(() -> "0".equals(rule.store.pad("AC01").get("faultStatus")));
        assertEquals("0", rule.store.pad("AC01").get("faultStatus"));
    }

    @Test
    public void maintenanceNoticeIsReadFromItsRow() throws Exception {
        // raised by the app's start (BriviTor.onCreate), which ran before FreshProcess gave this test its preferences
        SPCacheManager.getInstance().putBoolean("app_restart_open_key", true);
        Press.tap(item(list(main()), "MT03").findViewById(R.id.tv_pad_list_ok));
        Dialog notice = dialog();
        assertEquals("Disk upgrade", ((TextView) notice.findViewById(R.id.tv_maintain_des)).getText().toString());
        Press.tap(notice, R.id.tv_confirm);
        DeviceBackendRule.await(() -> "1".equals(rule.store.pad("MT03").get("maintainLogRead")));
        assertEquals(maintenanceTask, rule.store.pad("MT03").get("padMaintainTaskId"));
        assertEquals("1", rule.store.pad("MT03").get("maintainLogRead"));
    }

    @Test
    public void rebootFromTheSinglePadMenu() throws Exception {
        View menu = singleMenu(main(), "AC01");
        Press.tap(menu.findViewById(R.id.rl_reboot));
        Press.tap(dialog(), R.id.tv_confirm);
        DeviceBackendRule.await(() -> rule.store.padCommands.contains("reboot AC01"));
        assertTrue(rule.store.padCommands.contains("reboot AC01"));
    }

    @Test
    public void resetFromTheSinglePadMenu() throws Exception {
        View menu = singleMenu(main(), "AC01");
        Press.tap(menu.findViewById(R.id.rl_reset));
        Press.tap(dialog(), R.id.tv_confirm);
        DeviceBackendRule.await(() -> rule.store.padCommands.contains("reset AC01"));
        assertTrue(rule.store.padCommands.contains("reset AC01"));
    }

    @Test
    public void renameFromTheSinglePadMenu() throws Exception {
        View menu = singleMenu(main(), "AC01");
        Press.tap(menu.findViewById(R.id.rl_rename));
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.et_rename)).setText("Office");
        Press.tap(rename, R.id.tv_confirm);
        DeviceBackendRule.await(() -> "Office".equals(rule.store.pad("AC01").get("userPadName")));
        assertEquals("Office", rule.store.pad("AC01").get("userPadName"));
    }

    @Test
    public void copyFromTheSinglePadMenu() throws Exception {
        MainActivity main = main();
        Press.tap(singleMenu(main, "AC01").findViewById(R.id.device_code_copy));
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AC01", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void toolbarRenewOpensTheShopForThePad() throws Exception {
        MainActivity main = main();
        single(main, "AC01");
        Press.tap(main, R.id.tv_single_pre_renew);
        assertEquals("PadPrppertyActivity AC01", nextScreen(main, "pad_code"));
    }

    @Test
    public void addCardOpensTheShopToBuy() throws Exception {
        MainActivity main = main();
        Press.tap(find(page(main, PadPreMuiltFragment.class), R.id.add_pad_layout, v -> true));
        assertEquals("PadPrppertyActivity 0", nextScreen(main, "buy_type"));
    }

    @Test
    public void addCardOffersTheFreePad() throws Exception {
        // a new process: no earlier check, so the card shows the offer only once the server says the trial is free
        // (the main screen's own check on resume is WiringTest's)
        AppConstant.IS_EXPERIENCE_PAD = false;
        MainActivity main = main();
        View list = list(main);
        DeviceBackendRule.await(() -> find(list, R.id.apply_free_pad_layout, v -> true) != null);
        View offer = find(list, R.id.apply_free_pad_layout, v -> true);
        assertTrue("the add card offers no free pad", offer != null);
        Press.tap(offer);
        assertEquals("PadPrppertyActivity 2", nextScreen(main, "self_apply_pad_classify"));
        // once the account's trial is used, the grid's add card (back from the list the main screen kept) drops the offer
        rule.user.trialUsed = true;
        MainActivity again = main();
        Press.tap(again, R.id.imv_pre_switch);
        idle(1000);
        View grid = page(again, PadPreMuiltFragment.class);
        DeviceBackendRule.await(() -> find(grid, R.id.add_pad_layout, v -> true) != null && find(grid, R.id.free_pad_layout, v -> true) == null);
        assertTrue(find(grid, R.id.add_pad_layout, v -> true) != null);
        assertNull("the grid's add card offers a used free trial", find(grid, R.id.free_pad_layout, v -> true));
    }

    @Test
    public void compensationBannerReceivesTheCompensation() throws Exception {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("type", "2");
        ad.put("title", "Outage");
        rule.store.bannerAds.add(ad);
        Map<String, Object> comp = rule.store.addCompensation(rule.user.userId, "AC01", "Outage", "One day added");
        MainActivity main = main();
        View banner = page(main, PadPreMuiltFragment.class).findViewById(R.id.rv_ad);
        DeviceBackendRule.await(() -> ((RecyclerView) banner).getChildCount() > 0);
        Press.tap(((RecyclerView) banner).getChildAt(0));
        Dialog rewards = dialog();
        Press.tap(rewards, R.id.btn_getAward);
        DeviceBackendRule.await(() -> Boolean.TRUE.equals(comp.get("received")));
        assertEquals(true, comp.get("received"));
    }

    @Test
    public void tapOnTheSinglePadBringsUpItsOperationBar() throws Exception {
        View single = single(main(), "AC01");
        // the tap guard keeps 700 ms of real time between taps
        Thread.sleep(800);
        Press.tap(single.findViewById(R.id.pad_list_viewpage_layout));
        assertEquals(0, ((com.android.basecomp.widget.verticalpagerlayout.VerticalPagerLayout)
                single.findViewById(R.id.pad_page_vertical_layout)).getLastSelectedItemIndex());
    }
}
