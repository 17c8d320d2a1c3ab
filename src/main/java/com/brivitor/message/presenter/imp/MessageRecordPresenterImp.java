/*
 * Fetches pages of notice records and marks a notice as read, using the shared network manager. A
 * page result goes to the attached view as the bean's notice list. Business errors and transport
 * failures reach the view through two separate callbacks. Every callback first checks that a view
 * is still attached, so a response that arrives after the view has gone is dropped.
 */
package com.brivitor.message.presenter.imp;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.SilentRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.message.bean.MessageRecordBean;
import com.brivitor.message.presenter.MessageRecordPresenter;

/**
 * description : 消息记录
 */
public class MessageRecordPresenterImp extends MessageRecordPresenter {

    @Override
    public void getMessageRecord(int pageNum) {
        // The page number is sent as a query string, so page 2 becomes "2".
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.MESSAGE_RECORD_URL)
                .query("pageNum", String.valueOf(pageNum))
                .execute()
                .subscribe(new CommonRequestResult<MessageRecordBean>(MessageRecordBean.class, true) {
                    @Override
                    public void onSuccess(MessageRecordBean messageRecordBean) {
                        // A null bean is passed on as a null list rather than dropped, so the view
                        // hears about every successful response while it is attached.
                        if (null != messageRecordBean) {
                            if (getView() == null) {
                                return;
                            }
                            getView().onMessageRecordSuccess(messageRecordBean.getNotices());
                        } else {
                            if (getView() == null) {
                                return;
                            }
                            getView().onMessageRecordSuccess(null);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String reason) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError(errorCode, reason);
                    }

                    @Override
                    public void requestFail(int errorCode, String reason) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRequestFail(errorCode, reason);
                    }
                });
    }

    @Override
    public void read(String userNoticeId, String noticeId) {
        // The read request uses a silent result handler with nothing overridden, so its outcome is
        // never reported to the view.
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.MESSAGE_READ_URL)
                .query("userNoticeId", userNoticeId)
                .query("noticeId", noticeId)
                .execute()
                .subscribe(new SilentRequestResult() {
                });
    }
}
