package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.user.bean.SignRecordDetailBean;

/**
 * Detail of one login record.
 */
public interface SignRecordDetailView extends BaseView {
    void getSignRecordDetailSucessed(SignRecordDetailBean bean);

    void getSignRecordDetailFail(int code, String msg);
}
