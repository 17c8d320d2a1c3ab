/*
 * Fetches one page of the subscription history. It tells the view whether the page holds entries,
 * holds none, or failed.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.SubHistoryBean;
import com.brivitor.basepay.presenter.SubHistoryPresenter;
import com.brivitor.basepay.view.SubHistoryView;

public class SubHistoryPresenterImp extends SubHistoryPresenter {
    /**
     * pageNo and pageSize are sent as decimal strings, so pageNo 2 and pageSize 20 go out as "2"
     * and "20". No range check is made on either.
     */
    @Override
    public void geSubHistory(Context context, int pageNo, int pageSize) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.ORDER_SUB_HISTORY_URL)
                .param("pageNo", String.valueOf(pageNo))
                .param("pageSize", String.valueOf(pageSize))
                .execute()
                .subscribe(new BaseCommonRequestResult<SubHistoryBean>(context,SubHistoryBean.class,false) {

                    @Override
                    public void onSuccess(SubHistoryBean bean) {
                        if (getView() != null) {
                            // A missing resultInfo, a null objects list and an empty list all lead
                            // to getSubHistoryNone. Only a list with at least one entry reaches
                            // getSubHistory.
                            if (bean.getResultInfo() != null && bean.getResultInfo().getObjects() != null && bean.getResultInfo().getObjects().size() > 0) {
                                getView().getSubHistory(bean.getResultInfo().getObjects());
                            }else{
                                getView().getSubHistoryNone();
                            }
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        // Both failure paths log the message and then call getSubHistoryFail, so
                        // the view cannot tell them apart.
                        LoggerDebug.i("生成的预支付订单：" + message);
                        if (getView() != null) {
                            getView().getSubHistoryFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        LoggerDebug.i("生成的预支付订单：" + message);
                        if (getView() != null) {
                            getView().getSubHistoryFail(code, message);
                        }
                    }
                });
    }
}
