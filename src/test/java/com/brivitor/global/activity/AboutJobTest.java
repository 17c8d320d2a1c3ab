package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.constant.AppConstant;
import com.brivitor.global.BriviTor;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.message.MiscBackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About, opened from Settings, shows the version; the terms link is the server config's http(s) URL, else the built-in page. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {
    @Rule(order = 0)
    public FreshProcess fresh = new FreshProcess();
    @Rule(order = 1)
    public MiscBackendRule rule = new MiscBackendRule();

    @Before
    public void pointAtStandIn() {
        BrivitorApi.init(RuntimeEnvironment.getApplication());
        BriviTor.serverConfigJsonobject = null;
        AppConstant.H5_JUMP_TYPE = "WEBVIEW";
    }

    private String termsOpened(String configured) throws Exception {
        rule.backend.store().config.put("termServiceUrl", configured);
        ARouter.getInstance().build("/setting/center").navigation(RuntimeEnvironment.getApplication());
        Activity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Press.tap(settings, R.id.rl_about_brivitor);
        Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        MiscBackendRule.await(() -> BriviTor.serverConfigJsonobject != null);
        // the version, then the channel's room name
        assertEquals(true, ((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith(")Global"));
        Press.tap(about, R.id.tv_terms);
        return shadowOf(about).getNextStartedActivity().getStringExtra("urlStr");
    }

    @Test
    public void termsLinkComesFromTheServerConfig() throws Exception {
        assertEquals("https://terms.example/tos", termsOpened("https://terms.example/tos"));
    }

    @Test
    public void nonHttpTermsLinkFallsBackToTheBuiltInPage() throws Exception {
        assertEquals("https://www.vendor-site.example/terms-of-service.htm", termsOpened("terms.example/tos"));
    }
}
