package com.brivitor.routes;

import static org.junit.Assert.assertEquals;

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
}
