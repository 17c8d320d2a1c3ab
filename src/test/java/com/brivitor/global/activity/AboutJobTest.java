package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.basecomp.constant.AppConstant;
import com.brivitor.global.BriviTor;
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

/** Job 10.2: the terms link is the server config's http(s) URL, else the built-in page. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Before
    public void pointAtStandIn() {
        BrivitorApi.init(RuntimeEnvironment.getApplication());
        BriviTor.serverConfigJsonobject = null;
        AppConstant.H5_JUMP_TYPE = "WEBVIEW";
    }

    private String termsOpened(String configured) throws Exception {
        rule.backend.store().config.put("termServiceUrl", configured);
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        MiscBackendRule.await(() -> BriviTor.serverConfigJsonobject != null);
        about.findViewById(R.id.tv_terms).performClick();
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
