package com.brivitor.message.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.message.bean.MessageRecordBean;

import java.util.List;

public interface MessageRecordView extends BaseView {
    void onMessageRecordSuccess(List<MessageRecordBean.NoticesBean> noticesBeans);
}
