package com.brivitor.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.message.activity.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9.1 from the screen: the message centre lists the signed-in user's notices. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreenJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void messageCentreListsTheUsersNotices() throws Exception {
        rule.misc.notices.put(rule.user.userId, new java.util.concurrent.CopyOnWriteArrayList<>(java.util.Arrays.asList(
                MiscBackendRule.m("userNoticeId", "1", "noticeId", "10", "noticeTitle", "Maintenance", "userNoticeStatus", "0"),
                MiscBackendRule.m("userNoticeId", "2", "noticeId", "20", "noticeTitle", "Welcome", "userNoticeStatus", "1"))));
        Activity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_history);
        MiscBackendRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
