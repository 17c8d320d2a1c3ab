package com.brivitor.global.restart;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.global.bean.RestartTaskBean;
import com.brivitor.global.presenter.RestartTaskPresenterImpl;
import com.brivitor.global.view.RestartTaskView;
import com.brivitor.message.MiscBackendRule;

import brivitor.netlibrary.cache.SpCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 5.6: a restart task saved for the user's pad is listed, and deleting it empties the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class RestartTaskJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    private final List<String> seen = new ArrayList<>();
    private List<RestartTaskBean.ResultInfoBean> tasks = new ArrayList<>();

    /**
     * The global stack reads the host setting in BrivitorApi.init (the app ran it before the rule set
     * it) and the session from SpCache, where the global login screens keep it.
     */
    @Before
    public void pointGlobalStack() {
        BrivitorApi.init(RuntimeEnvironment.getApplication());
        SpCache.getInstance(RuntimeEnvironment.getApplication()).put("userId", rule.user.userId);
        SpCache.getInstance(RuntimeEnvironment.getApplication()).put("userSession", rule.session);
    }

    @Test
    public void savedTaskIsListedAndDeleted() throws Exception {
        RestartTaskPresenterImpl presenter = new RestartTaskPresenterImpl(new RestartTaskView() {
            public void saveRestartTaskSuccess(JSONObject d) { seen.add("saved"); }
            public void saveRestartTaskFail(JSONObject d) { seen.add("save fail " + d); }
            public void saveRestartTaskError(int s, String m) { seen.add("save error " + m); }
            public void getRestartTaskSuccess(JSONObject d) {
                tasks = GsonUtil.gson().fromJson(d.toString(), RestartTaskBean.class).getResultInfo();
                seen.add("listed " + tasks.size());
            }
            public void getRestartTaskFail(JSONObject d) { seen.add("list fail"); }
            public void getRestartTaskError(int s, String m) { seen.add("list error " + m); }
            public void deleteRestartTaskSuccess(JSONObject d, String id) { seen.add("deleted " + id); }
            public void deleteRestartTaskFail(JSONObject d) { seen.add("delete fail"); }
            public void deleteRestartTaskError(int s, String m) { seen.add("delete error"); }
            public void updateRestartTaskSuccess(JSONObject d) { }
            public void updateRestartTaskFail(JSONObject d) { }
            public void updateRestartTaskError(int s, String m) { }
            public void startLoad() { }
            public void endLoad() { }
        });
        presenter.saveRestartTask("2", new String[]{(String) rule.pad.get("userPadId")}, "2,4", 7, 5);
        MiscBackendRule.await(() -> seen.size() >= 1);
        presenter.getTasks(1);
        MiscBackendRule.await(() -> seen.size() >= 2);
        assertEquals("[saved, listed 1]", seen.toString());
        RestartTaskBean.ResultInfoBean task = tasks.get(0);
        assertEquals("AC0001 07:05 2 2,4", task.getPadCode() + " " + task.getTaskTime() + " " + task.getTaskType() + " " + task.getTaskWeekly());

        presenter.deleteTask(task);
        MiscBackendRule.await(() -> seen.size() >= 3);
        assertEquals("deleted " + task.getRestartTaskId(), seen.get(2));
        assertEquals(0, rule.misc.restartTasks.size());
    }
}
