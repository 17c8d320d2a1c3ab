package com.brivitor.global.restart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.RestartTimingManagerActivity;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.message.MiscBackendRule;

import brivitor.netlibrary.cache.SpCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Map;

/**
 * Restart tasks from the tools tab's route /device/restart: a task is added (pad, week days, save), listed,
 * and deleted in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartTaskJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    /** The global stack reads the host in BrivitorApi.init and the session from SpCache, where the login screens keep it. */
    @Before
    public void pointGlobalStack() {
        BrivitorApi.init(RuntimeEnvironment.getApplication());
        SpCache.getInstance(RuntimeEnvironment.getApplication()).put("userId", rule.user.userId);
        SpCache.getInstance(RuntimeEnvironment.getApplication()).put("userSession", rule.session);
    }

    /** The screen the activity started, opened; its result goes back to the starter when it finishes. */
    private static Activity next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        MiscBackendRule.await(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(started.intent), started.intent).setup().visible();
        return c.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void returnResult(Activity from, Activity to) throws InterruptedException {
        MiscBackendRule.await(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The text button at the right of a SimpleToolbar (it has no id of its own). */
    private static View toolbarRight(Activity a) {
        ViewGroup bar = a.findViewById(brivitor.netlibrary.R.id.main_tool_bar);
        return bar.getChildAt(2);
    }

    private static View row(Activity a, int list, int i) throws InterruptedException {
        RecyclerView rv = a.findViewById(list);
        MiscBackendRule.await(() -> rv.getChildCount() > i);
        return rv.getChildAt(i);
    }

    @Test
    public void taskIsAddedListedAndDeleted() throws Exception {
        Activity manager = Robolectric.buildActivity(RestartTimingManagerActivity.class).setup().visible().get();
        Press.tap(manager, R.id.tv_to_add_restart_action);
        Activity timing = next(manager);

        Press.tap(timing, R.id.layout_restart_pad);
        Activity pads = next(timing);
        Press.tap(row(pads, R.id.pad_selector_rec, 0));
        Press.tap(toolbarRight(pads));
        returnResult(pads, timing);

        Thread.sleep(600); // a screen drops a second tap within half a second
        Press.tap(timing, R.id.layout_week);
        Activity week = next(timing);
        Press.tap(row(week, R.id.week_rec, 0));
        Press.tap(row(week, R.id.week_rec, 2));
        Press.tap(((ViewGroup) week.findViewById(brivitor.netlibrary.R.id.main_tool_bar)).getChildAt(0));
        returnResult(week, timing);

        Press.tap(timing, R.id.tv_restart_submit);
        returnResult(timing, manager);
        assertEquals(1, rule.misc.restartTasks.size());
        Map<String, Object> task = rule.misc.restartTasks.get(0);
        assertEquals("AC0001 2", task.get("padCode") + " " + task.get("taskType"));

        RecyclerView list = manager.findViewById(R.id.restart_action_rv);
        MiscBackendRule.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.imv_delete) != null); // not the loading skeleton
        View listed = list.getChildAt(0);
        Press.tap(toolbarRight(manager));
        Press.tap(listed.findViewById(R.id.imv_delete));
        MiscBackendRule.await(() -> rule.misc.restartTasks.isEmpty());
        assertEquals(0, rule.misc.restartTasks.size());
    }

    @Test
    public void editedTaskKeepsItsTimeAfterTheServerClockAnswers() throws Exception {
        // hours away from the server's clock in the picker's zone (Shanghai or Los Angeles)
        String saved = String.format("%02d:15", (OffsetDateTime.now(ZoneOffset.UTC).getHour() + 2) % 24);
        rule.misc.restartTasks.add(MiscBackendRule.m("restartTaskId", "77", "ownerUserId", rule.user.userId, "userPadId", rule.pad.get("userPadId"),
                "padCode", "AC0001", "padName", "AC0001", "taskTime", saved, "taskType", "0", "taskWeekly", ""));
        Activity manager = Robolectric.buildActivity(RestartTimingManagerActivity.class).setup().visible().get();
        RecyclerView list = manager.findViewById(R.id.restart_action_rv);
        MiscBackendRule.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.imv_delete) != null); // not the loading skeleton
        BriviTor.serverConfigJsonobject = null;
        Press.tap(list.getChildAt(0));
        Activity timing = next(manager);
        MiscBackendRule.await(() -> BriviTor.serverConfigJsonobject != null); // the server's clock has answered

        TimePicker picker = timing.findViewById(R.id.time_picker);
        assertEquals(saved, String.format("%02d:%02d", picker.getHour(), picker.getMinute()));
        Press.tap(timing, R.id.tv_restart_submit);
        returnResult(timing, manager);
        assertEquals(saved, rule.misc.restartTasks.get(0).get("taskTime"));
    }
}
