package com.brivitor.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;


import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.global.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ARouter finds the checked-in route tables on the class path (ShadowClassUtils) and resolves
 * /app/main as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ARouterRoutesTest {

    @Test
    public void appMainResolvesToMainActivity() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Postcard postcard = ARouter.getInstance().build("/app/main");
        LogisticsCenter.completion(postcard);
        assertEquals(MainActivity.class, postcard.getDestination());
    }

    /** Paths the app's code navigates to (build("...")) resolve to a destination class. */
    @Test
    public void navigatedPathsResolve() {
        ARouter.init(RuntimeEnvironment.getApplication());
        for (String path : new String[]{"/app/permission", "/basecomp_layer/page_status_ui",
                "/customer_layer/customer_center", "/user_layer/tutorial_guide", "/mall_layer/ver_email",
                "/pay_layer/unpay_questionnaire", "/basepay_layer/webview", "/pad_layer/update",
                "/pad_layer/update_pad_history", "/pad_layer/update_pad_ordertail", "/pad_layer/choose",
                "/pad_layer/device_replace_history_record", "/pad_layer/batch_installtion_history",
                "/pad_layer/batch_installtion_home", "/nework_layer/check", "/user_layer/account_cancellation",
                "/paypal_layer/pay"}) {
            Postcard postcard = ARouter.getInstance().build(path);
            LogisticsCenter.completion(postcard);
            assertNotNull(path, postcard.getDestination());
        }
    }
}
