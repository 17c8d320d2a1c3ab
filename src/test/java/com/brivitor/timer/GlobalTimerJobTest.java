package com.brivitor.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.timer.GlobalTimerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job 11.8: the global timer ticks its listeners each interval and, when circular, starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GlobalTimerJobTest {
    private int ticks;
    private int finishes;

    @After
    public void release() {
        GlobalTimerManager.getInstance().stop();
        GlobalTimerManager.setIsCircle(false);
    }

    @Test
    public void circularTimerTicksAndRestarts() {
        GlobalTimerManager timer = GlobalTimerManager.getInstance(3000, 1000, true);
        timer.addObservable(new GlobalTimerManager.onGlobalTimerListener() {
            @Override
            public void onGlobalonTick(long time) {
                ticks++;
            }

            @Override
            public void onGlobalFinish() {
                finishes++;
            }
        });
        timer.startTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(2, finishes);
        assertTrue("ticks " + ticks, ticks >= 4);

        timer.stop();
        int before = ticks;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before, ticks);
    }
}
