package com.brivitor.libgoogle;

import static org.junit.Assert.assertEquals;

import com.android.basecomp.channel.UserPropertyManager;
import com.brivitor.libgoogle.referrer.InstallReferrerUtil;
import com.brivitor.message.MiscBackendRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The install referrer's utm values are what the app keeps as attribution; with no Play
 * Store to ask, the start leaves the attribution empty.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerJobTest {

    @Test
    public void referrerValuesAreParsed() {
        InstallReferrerUtil util = InstallReferrerUtil.getInstance();
        String referrer = "utm_source=google&utm_medium=cpc&utm_campaign=spring";
        assertEquals("google", util.getValueByName(referrer, "utm_source"));
        assertEquals("cpc", util.getValueByName(referrer, "utm_medium"));
        assertEquals("spring", util.getValueByName(referrer, "utm_campaign"));
        assertEquals("", util.getValueByName("utm_source=google", "utm_campaign"));
    }

    @Test
    public void noPlayStoreLeavesAttributionEmpty() throws Exception {
        UserPropertyManager.getInstance().init("", "", "", "");
        InstallReferrerUtil.getInstance().start(RuntimeEnvironment.getApplication());
        MiscBackendRule.await(() -> false);
        assertEquals("", UserPropertyManager.getInstance().getSource());
        assertEquals("", UserPropertyManager.getInstance().getCampaign());
    }
}
