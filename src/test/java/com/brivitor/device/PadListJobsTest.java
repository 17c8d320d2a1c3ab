package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.constant.AppConstant;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.presenter.imp.BannerAdsPresenterImpl;
import com.brivitor.device.presenter.imp.FreePadPresenterImp;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.presenter.imp.PreMaintainPresenterImp;
import com.brivitor.device.view.BannerAdsView;
import com.brivitor.device.view.FreePadView;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.device.view.PreMaintainView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Jobs 2.1, 2.6, 2.13, 2.14: the pad list's groups, a maintenance notice read, the trial check, banners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PadListJobsTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Before
    public void notEligible() {
        AppConstant.IS_EXPERIENCE_PAD = false;
    }

    @Test
    public void groupsListTheAccountsPadsByGroup() throws Exception {
        rule.store.addPad(rule.user.userId, "AC02", System.currentTimeMillis() + 1000000)
                .put("userPadGroupId", rule.store.addGroup(rule.user.userId, "Work").userPadGroupId);
        AtomicReference<Object> got = new AtomicReference<>();
        PadGroupPresenterImp presenter = new PadGroupPresenterImp();
        presenter.attach(DeviceBackendRule.keep(PadGroupView.class, "getPadGroupSuccess", got));
        presenter.getGroups(rule.activity, false);
        DeviceBackendRule.await(() -> got.get() != null);
        PadGroupBean bean = (PadGroupBean) got.get();
        assertEquals(2, bean.getGroupList().size());
        assertEquals("AC01", bean.getGroupList().get(0).getPadList().get(0).getPadCode());
        assertEquals("Work", bean.getGroupList().get(1).getGroupName());
        assertEquals("AC02", bean.getGroupList().get(1).getPadList().get(0).getPadCode());
    }

    @Test
    public void maintenanceNoticeIsMarkedRead() throws Exception {
        rule.store.pad("AC01").put("padMaintainTaskId", "77");
        new PreMaintainPresenterImp(rule.view(PreMaintainView.class)).readMaintainLog(rule.activity, "77");
        rule.awaitCalls(1);
        assertEquals("1", rule.store.pad("AC01").get("maintainLogRead"));
    }

    @Test
    public void trialIsOfferedOnlyWhileUnused() throws Exception {
        new FreePadPresenterImp(rule.view(FreePadView.class)).check(rule.activity);
        rule.awaitCalls(1);
        assertTrue(AppConstant.IS_EXPERIENCE_PAD);
        rule.user.trialUsed = true;
        new FreePadPresenterImp(rule.view(FreePadView.class)).check(rule.activity);
        rule.awaitCalls(2);
        assertFalse(AppConstant.IS_EXPERIENCE_PAD);
    }

    @Test
    public void bannersComeFromTheServer() throws Exception {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("type", "1");
        ad.put("title", "Spring sale");
        rule.store.bannerAds.add(ad);
        AtomicReference<Object> got = new AtomicReference<>();
        new BannerAdsPresenterImpl(DeviceBackendRule.keep(BannerAdsView.class, "bannerAdsDataSuccess", got)).getBannerAdsData(rule.activity);
        DeviceBackendRule.await(() -> got.get() != null);
        assertEquals("Spring sale", ((BannerAdsBean) got.get()).getResultInfo().get(0).getTitle());
    }
}
