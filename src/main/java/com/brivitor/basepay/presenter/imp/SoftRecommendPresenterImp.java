/*
 * Loads recommended software lists for the view and caches each successful response. Both
 * getRecommendSofts overloads POST to RECOMMEND_SOFT_URL, store the whole bean in the
 * SoftDataRecommendHelper singleton's cache, then pass the title, game list and show flag to the
 * view. The three-argument form also sends limit and pageSource, and pageSource picks which title
 * is shown. Each subscription is handed to addSubscribe; no other presenter in these files
 * registers its request that way.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.basepay.helper.SoftDataRecommendHelper;
import com.brivitor.basepay.presenter.SoftRecommendPresenter;
import com.brivitor.basepay.view.SoftRecommendView;

public class SoftRecommendPresenterImp extends SoftRecommendPresenter {
    private SoftRecommendView softRecommendView;

    @Override
    public void setProxyView(SoftRecommendView view) {
        super.setProxyView(view);
    }


    @Override
    public void getRecommendSofts(Context context) {
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.RECOMMEND_SOFT_URL)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<RecommendSoftBean>(context, RecommendSoftBean.class, false) {
                    @Override
                    public void onSuccess(RecommendSoftBean bean) {
                        // The cache is written before the view check, so the response is stored
                        // even when no view is attached or resultInfo is null.
                        SoftDataRecommendHelper.getInstance().setCacheRecommendSoftData(bean);
                        if (getView() != null && bean.getResultInfo() != null) {
                            getView().onRecommendSoftTitle(bean.getResultInfo().getRecommendTitle());
                            // The show flag is true only when showFlag equals the string "1".
                            // Calling "1".equals gives false for a null flag instead of throwing.
                            getView().onRecommendSoft(bean.getResultInfo().getGameInfoList(), bean.getResultInfo().getRecommendTitle(), "1".equals(bean.getResultInfo().getShowFlag()));
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        // Both failure paths go to onRecommendSoftFail, and nothing is written to
                        // the cache on failure.
                        if (getView() != null) {
                            getView().onRecommendSoftFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onRecommendSoftFail(code, message);
                        }
                    }
                }));
    }

    @Override
    public void getRecommendSofts(Context context, String pageSource, String limit) {
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.RECOMMEND_SOFT_URL)
                .param("limit", limit)
                .param("pageSource", pageSource)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<RecommendSoftBean>(context, RecommendSoftBean.class, false) {
                    @Override
                    public void onSuccess(RecommendSoftBean bean) {
                        SoftDataRecommendHelper.getInstance().setCacheRecommendSoftData(bean);
                        if (getView() != null && bean.getResultInfo() != null) {
                            // With pageSource "free-trial", both the title callback and the list
                            // callback get trialApplicationPageTitle. Any other value, null
                            // included, gets recommendTitle. The same choice is worked out twice,
                            // once for each call.
                            getView().onRecommendSoftTitle("free-trial".equals(pageSource) ? bean.getResultInfo().getTrialApplicationPageTitle() : bean.getResultInfo().getRecommendTitle());
                            getView().onRecommendSoft(bean.getResultInfo().getGameInfoList()
                                    , "free-trial".equals(pageSource) ? bean.getResultInfo().getTrialApplicationPageTitle() : bean.getResultInfo().getRecommendTitle()
                                    , "1".equals(bean.getResultInfo().getShowFlag()));
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onRecommendSoftFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onRecommendSoftFail(code, message);
                        }
                    }
                }));
    }
}
