package com.brivitor.message.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

/**
 * One page of user notices (auth/userNotice/v2/getUserNoticePage.json).
 */
public class MessageRecordBean extends BaseRequestBean<MessageRecordBean> {

    private List<NoticesBean> notices;

    public List<NoticesBean> getNotices() {
        return notices;
    }

    /**
     * A notice; userNoticeStatus "0" means not read yet.
     */
    public static class NoticesBean {
        private String userNoticeId;
        private String noticeId;
        private String noticeTitle;
        private String noticeContent;
        private String createTime;
        private String userNoticeStatus;

        public String getUserNoticeId() {
            return userNoticeId;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserNoticeStatus() {
            return userNoticeStatus;
        }
    }
}
