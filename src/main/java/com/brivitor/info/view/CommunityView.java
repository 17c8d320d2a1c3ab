package com.brivitor.info.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.info.bean.CommuntiyInfoBean;

import java.util.List;

public interface CommunityView extends BaseView {
    void onGetCommunityListSuccess(CommuntiyInfoBean.ResultInfoBean t);

    void onGetCommunityListFailed(int code, String msg);
}
