/*
 * Loads the payment methods for a goods item and region and passes them, reshaped by
 * PayMethodDataRefactHelper, to the attached view. The request carries regionCode and goodsId. On
 * success, the goods' online time is parsed as a long and handed to the helper along with the pay
 * mode list and the goods' pay channel code. The helper's result goes to paymethodSuccess.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.basepay.bean.PayMethodBeans;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.helper.PayMethodDataRefactHelper;
import com.brivitor.basepay.presenter.PayMethodPresenter;
import com.brivitor.basepay.view.PayMethodView;

import java.util.List;

public class PayMethodPresenterImp extends PayMethodPresenter {
    @Override
    public void getPayMethodData(Context context, PayRequestInfo goods) {

        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.PAY_METHOD_URL)
                .param("regionCode", goods != null ? goods.getRegionCode() : "")
                .param("goodsId", goods != null ? goods.getGoodsId() : "")
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PayMethodBeans>(context,PayMethodBeans.class,true) {
                    @Override
                    public void onSuccess(PayMethodBeans t) {
                        // getOnlineTime() must be a decimal number string: "12345" parses to
                        // 12345L, while an empty or non-numeric value makes Long.parseLong throw
                        // NumberFormatException. The parse runs before the view is checked.
                        long onlineDate=Long.parseLong(goods.getOnlineTime());
                        if(getView()!=null&&t!=null) {
                            PayMethodBeans.ResultInfoBean resultInfo = t.getResultInfo();
                            if (resultInfo != null) {
                                List<PayMethodBeans.ResultInfoBean.PayModeListBean> payModeListBeans = resultInfo.getPayModeList();
                                // Nothing reaches the view when resultInfo or its pay mode list is
                                // null, so neither success nor failure is signalled.
                                if (payModeListBeans != null) {
                                    ((PayMethodView)getView()).paymethodSuccess(PayMethodDataRefactHelper.refact(onlineDate,payModeListBeans,goods.getPayChannelCode()));
                                }
                            }
                        }
                    }

                    // Server errors and request failures both end in paymethodFail with their code
                    // and message.
                    @Override
                    protected void onError(int code, String message) {
                        if(getView()!=null) {
                            getView().paymethodFail(code,message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if(getView()!=null) {
                            getView().paymethodFail(code,message);
                        }
                    }
                });
    }

}
