package com.android.baselibrary.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CountDownTimerTest {

    @Test
    public void ticksThenFinishesAndCancelStops() {
        final int[] ticks = {0};
        final int[] finishes = {0};
        CountDownTimerUtil timer = new CountDownTimerUtil(3000, 1000);
        timer.setListener(new CountDownTimerUtil.CountDowmListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks[0]++;
            }

            @Override
            public void onFinish() {
                finishes[0]++;
            }
        });
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(ticks[0] >= 3);
        assertEquals(1, finishes[0]);

        timer.start();
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, finishes[0]);
    }
}
