package com.brivitor.global.presenter;

import java.util.Map;

import brivitor.netlibrary.base.BasePresenter;

public interface MessagePresenter extends BasePresenter {
    void getMessage(Map<String, String> map);

    void updateMessageData(String userNoticeId, String noticeId);
}
