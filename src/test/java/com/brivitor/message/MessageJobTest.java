package com.brivitor.message;

import static org.junit.Assert.assertEquals;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.message.bean.MessageRecordBean;
import com.brivitor.message.presenter.imp.MessageRecordPresenterImp;
import com.brivitor.message.view.MessageRecordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 9.1: the message centre's presenter lists the user's notices and marks one read on the server.
 * (MessageActivity itself stops at MultipleStateLayout: the placeholder state layouts lack layout_refresh.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    private final List<String> seen = new ArrayList<>();

    @Test
    public void listsNoticesAndMarksOneRead() throws Exception {
        Map<String, Object> unread = MiscBackendRule.m("userNoticeId", "7", "noticeId", "70", "noticeTitle", "Maintenance",
                "noticeContent", "Tonight", "createTime", "2024-01-02", "userNoticeStatus", "0");
        List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
        notices.add(unread);
        notices.add(MiscBackendRule.m("userNoticeId", "8", "noticeId", "80", "noticeTitle", "Welcome", "userNoticeStatus", "1"));
        rule.misc.notices.put(rule.user.userId, notices);

        MessageRecordPresenterImp presenter = new MessageRecordPresenterImp();
        presenter.attach(new MessageRecordView() {
            public void onMessageRecordSuccess(List<MessageRecordBean.NoticesBean> list) {
                for (MessageRecordBean.NoticesBean n : list) seen.add(n.getNoticeTitle() + ":" + n.getUserNoticeStatus());
            }
            public void onLoading() { }
            public void onEnd() { }
            public void onError(int c, String m) { seen.add("error " + c); }
            public void onRequestFail(int c, String m) { seen.add("fail " + c); }
        });
        presenter.getMessageRecord(1);
        MiscBackendRule.await(() -> seen.size() >= 2);
        assertEquals("[Maintenance:0, Welcome:1]", seen.toString());

        presenter.read("7", "70");
        MiscBackendRule.await(() -> "1".equals(unread.get("userNoticeStatus")));
        assertEquals("1", unread.get("userNoticeStatus"));
    }
}
