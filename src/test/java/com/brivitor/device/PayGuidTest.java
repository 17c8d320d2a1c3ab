package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.device.fragment.PayGuidFragment;
import com.brivitor.device.helper.PadGuidMediaAdapterHelper;
import com.brivitor.device.widget.RecycleViewWithCountDown;
import com.brivitor.deviceapi.bean.PayGuidBean;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.mall.activity.ApplyFreeTrialActivity;
import com.brivitor.mall.activity.PadPrppertyActivity;
import com.brivitor.user.activity.LoginThirdActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * The buying guide (PayGuidFragment; nothing in the program creates it, so a plain activity hosts it): its
 * purchase entries need a signed-in user, and a new account is offered the free trial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayGuidTest {
    private final DeviceBackendRule rule = new DeviceBackendRule();
    @Rule
    public RuleChain chain = RuleChain.outerRule(new FreshProcess()).around(rule);

    private static FragmentActivity guide() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PayGuidFragment.newInstance()).commitNow();
        return host;
    }

    private static String next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** With no signed-in user the toolbar's buy opens the sign-in choice, not the plan page; signed in, the plan page. */
    @Test
    public void buyingNeedsASignedInUser() throws Exception {
        UserCacheManager.getInstance().clearUserData();
        FragmentActivity host = guide();
        Press.tap(host, R.id.add_pad_imv);
        assertEquals(LoginThirdActivity.class.getName(), next());
        assertNull(next());
        rule.signIn(rule.user);
        Press.tap(host, R.id.add_pad_imv);
        assertEquals(PadPrppertyActivity.class.getName(), next());
    }

    /** The server's probation check shows a new account the free trial, which opens the plan page for it. */
    @Test
    public void newAccountIsOfferedTheFreeTrial() throws Exception {
        FragmentActivity host = guide();
        View trial = host.findViewById(R.id.apply_trial_go_to);
        DeviceBackendRule.await(() -> trial.getVisibility() == View.VISIBLE);
        Press.tap(trial);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplyFreeTrialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((PayPropertyBean) next.getSerializableExtra("pay_property")).isFree());
    }

    /** A guide whose first slide is an image moves on to the next slide after 3 seconds, untouched. */
    @Test
    public void anImageFirstSlideMovesOnByItself() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecycleViewWithCountDown slidesRv = new RecycleViewWithCountDown(host);
        host.setContentView(slidesRv);
        List<PayGuidBean.ItemsBean> slides = new Gson().fromJson("{\"items\":[{\"mediaType\":\"IMAGE\",\"mediaUrl\":\"a\"},"
                + "{\"mediaType\":\"IMAGE\",\"mediaUrl\":\"b\"}]}", PayGuidBean.class).getItems();
        new PadGuidMediaAdapterHelper().setMedia(host, slidesRv, slides);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(slides.get(1).isPlay());
    }
}
