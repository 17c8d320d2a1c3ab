package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.device.activity.InstallationActivity;
import com.brivitor.device.activity.InstallationHistoryActivity;
import com.brivitor.device.bean.InstallFileBean.ResultInfoBean.GameItemsBean;
import com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean.PadItemsBean;
import com.brivitor.device.presenter.imp.InstallTaskPresenterImp;
import com.brivitor.device.view.InstallTaskView;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A store game picked on the batch install screen is installed on the pads; a running install task; the install history. */
@RunWith(RobolectricTestRunner.class)
public class BatchInstallJobTest {
    private final DeviceBackendRule rule = new DeviceBackendRule();
    @Rule
    public RuleChain chain = RuleChain.outerRule(new FreshProcess()).around(rule);

    @Before
    public void storeAndOneInstall() {
        List<Map<String, Object>> apps = new ArrayList<>();
        apps.add(app("g1", "Chess", "game"));
        apps.add(app("s1", "Notes", "soft"));
        rule.store.config.put("appStore", apps);
        Map<String, Object> line = app("g1", "Chess", "game");
        line.put("appName", "Chess");
        line.put("installStatus", "0");
        Map<String, Object> record = app("r1", "", "");
        record.put("padCode", "AC01");
        record.put("installApps", new ArrayList<>(java.util.Collections.singletonList(line)));
        rule.store.pad("AC01").put("installs", new ArrayList<>(java.util.Collections.singletonList(record)));
    }

    private static Map<String, Object> app(String id, String name, String type) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("gameId", id);
        m.put("gameName", name);
        m.put("softType", type);
        return m;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedStoreGameIsInstalledOnThePads() throws Exception {
        // PermissionRequestActivity hands the pad codes on under "padIds"
        InstallationActivity screen = DeviceBackendRule.open(ARouter.getInstance().build("/pad_layer/batch_installtion_home")
                .withStringArrayList("padIds", new ArrayList<>(java.util.Collections.singletonList("AC01"))));
        RecyclerView[] games = new RecyclerView[1];
        DeviceBackendRule.await(() -> (games[0] = screen.findViewById(R.id.rv_game)) != null
                && games[0].getChildCount() > 0 && ShadowDialog.getLatestDialog() != null);
        List<GameItemsBean> apps = ((com.android.baselibrary.recycleview.CommonRecyclerAdapter<GameItemsBean>) games[0].getAdapter()).getDatas();
        assertEquals("Chess", apps.get(0).getGameName());
        // AC01 has an install running: the screen offers to view it; the person stays
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        Press.tap(games[0].getChildAt(0));
        Press.tap(screen, R.id.install_go);
        List<Map<String, Object>> installs = (List<Map<String, Object>>) rule.store.pad("AC01").get("installs");
        DeviceBackendRule.await(() -> installs.size() > 1);
        assertEquals(2, installs.size());
        assertEquals("Chess", ((List<Map<String, Object>>) installs.get(0).get("installApps")).get(0).get("appName"));
    }

    @Test
    public void installingAppMeansATaskIsRunning() throws Exception {
        InstallTaskPresenterImp presenter = new InstallTaskPresenterImp();
        presenter.attach(rule.view(InstallTaskView.class));
        presenter.checkTaskStatus(rule.activity, false);
        rule.awaitCalls(1);
        assertEquals("onCheckInstall true", rule.last());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void historyScreenShowsThePadsInstalls() throws Exception {
        InstallationHistoryActivity screen = DeviceBackendRule.open(ARouter.getInstance().build("/pad_layer/batch_installtion_history"));
        RecyclerView rv = screen.findViewById(R.id.rv_install_history);
        DeviceBackendRule.await(() -> rv.getAdapter().getItemCount() > 0);
        List<PadItemsBean> rows = ((com.android.baselibrary.recycleview.CommonRecyclerAdapter<PadItemsBean>) rv.getAdapter()).getDatas();
        assertEquals("AC01", rows.get(0).getPadCode());
        assertEquals("Chess", rows.get(0).getInstallApps().get(0).getAppName());
    }

    @Test
    public void apksPickedInASecondRoundAreAllKept() {
        com.brivitor.device.helper.GameInstallationClickHelper picked = com.brivitor.device.helper.GameInstallationClickHelper.getInstance();
        picked.clearPK();
        picked.clickInstallationPK(java.util.Arrays.asList(apk("A")));
        picked.clickInstallationPK(java.util.Arrays.asList(apk("A"), apk("B"), apk("C")));
        List<String> names = new ArrayList<>();
        for (com.android.baselibrary.bean.AppInfoBean a : picked.getGamePKs()) {
            names.add(a.getAppName());
        }
        assertEquals(java.util.Arrays.asList("A", "B", "C"), names);
    }

    /** An APK picked in the document picker that cannot be copied is not handed on as a file. */
    @Test
    public void apkThatCannotBeCopiedIsNotPicked() throws Exception {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<List<com.brivitor.filestorage.bean.FileBean>> got = new ArrayList<>();
        com.brivitor.filestorage.manager.SAFManager saf = com.brivitor.filestorage.manager.SAFManager.getsInstance();
        saf.open(screen, com.brivitor.filestorage.constant.MediaStoreType.APK_TYPE, true, got::add);
        android.net.Uri gone = android.net.Uri.fromFile(new java.io.File(screen.getCacheDir(), "gone.apk"));
        saf.handleResult(screen, new android.content.Intent().setData(gone), 17, android.app.Activity.RESULT_OK);
        DeviceBackendRule.await(() -> !got.isEmpty());
        assertEquals(1, got.size());
        assertEquals(0, got.get(0).size());
    }

    private static com.android.baselibrary.bean.AppInfoBean apk(String name) {
        com.android.baselibrary.bean.AppInfoBean a = new com.android.baselibrary.bean.AppInfoBean();
        a.setAppName(name);
        return a;
    }
}
