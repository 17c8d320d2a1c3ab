package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.user.bean.UserLoginRecordBean;

import java.util.List;

/**
 * One page of login records.
 */
public interface SignRecordView extends BaseView {
    void getSignRecordsSucessed(List<UserLoginRecordBean.LoginListBean> list);

    void getSignRecordsError(int code, String msg);
}
