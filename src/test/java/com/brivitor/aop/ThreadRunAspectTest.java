package com.brivitor.aop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.os.Looper;


import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.deviceapi.manager.PadInitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * PadInitManager.refactData carries @ThreadRun: called on the main thread, its body runs on a
 * worker thread (ThreadRunAspectj).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadRunAspectTest {

    @Test
    public void threadRunMethodBodyRunsOffTheMainThread() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The body reads the user id from SP; the plain Application does not init it.
        UserCacheManager.getInstance().init(app);
        AtomicReference<Thread> bodyThread = new AtomicReference<>();
        // The body reads the stored modes' size first; that read tells on which thread it runs.
        List<PadDisplayModeEntity> oldModes = new ArrayList<PadDisplayModeEntity>() {
            @Override
            public int size() {
                bodyThread.compareAndSet(null, Thread.currentThread());
                return super.size();
            }
        };
        PadInitManager.getInstance(app).refactData(app, oldModes, new ArrayList<>());
        for (int i = 0; i < 500 && bodyThread.get() == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(bodyThread.get());
        assertNotSame(Looper.getMainLooper().getThread(), bodyThread.get());
    }
}
