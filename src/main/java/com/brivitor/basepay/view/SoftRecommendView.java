package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.basepay.bean.RecommendSoftBean;

import java.util.List;

public interface SoftRecommendView extends BaseView {
    void onRecommendSoftTitle(String title);

    void onRecommendSoft(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> gameInfoList, boolean isFromFragment);

    void onRecommendSoft(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> gameInfoList, String title, boolean isFromFragment);

    void onRecommendSoftFail(int code, String errMsg);
}
