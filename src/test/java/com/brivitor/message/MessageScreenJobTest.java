package com.brivitor.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.global.Press;
import com.brivitor.message.activity.MessageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The message centre (/message/record) lists the user's notices page by page and marks the unread ones read. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreenJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void listsNoticesMarksThemReadAndLoadsTheNextPage() throws Exception {
        List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
        for (int i = 1; i <= 12; i++) {
            notices.add(MiscBackendRule.m("userNoticeId", "" + i, "noticeId", "" + (10 * i), "noticeTitle", "Notice " + i,
                    "noticeContent", "Text " + i, "createTime", "2024-01-02", "userNoticeStatus", i == 1 ? "0" : "1"));
        }
        rule.misc.notices.put(rule.user.userId, notices);
        ARouter.getInstance().build("/message/record").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, open).setup().get();

        RecyclerView list = screen.findViewById(R.id.rv_history);
        MiscBackendRule.await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Notice 1", ((TextView) list.getChildAt(0).findViewById(R.id.message_tv_title)).getText().toString());
        MiscBackendRule.await(() -> "1".equals(notices.get(0).get("userNoticeStatus")));
        assertEquals("1", notices.get(0).get("userNoticeStatus"));

        ((SmartRefreshLayout) screen.findViewById(R.id.layout_refresh)).autoLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        MiscBackendRule.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());

        Press.tap(screen, R.id.rl_back);
        assertEquals(true, screen.isFinishing());
    }
}
