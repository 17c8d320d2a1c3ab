package com.brivitor.message.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.message.view.MessageRecordView;

/**
 * Contract for loading notice pages and marking a notice read.
 */
public abstract class MessageRecordPresenter extends BasePresenter<MessageRecordView> {

    public abstract void getMessageRecord(int pageNum);

    public abstract void read(String userNoticeId, String noticeId);
}
