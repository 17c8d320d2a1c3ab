package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.brivitor.device.bean.PadUpdateGradeParam;
import com.brivitor.device.presenter.PadUpdateGradePresenter;
import com.brivitor.deviceapi.bean.UpdatePadTaskBean;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Submits a grade upgrade; the server answers with the upgrade task.
 */
public class PadUpdateGradePresenterImp extends PadUpdateGradePresenter {

    @Override
    public void update(Context context, PadUpdateGradeParam param) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_UPDATE_GRADE_URL)
                .param("padClassifyId", param.getPadClassifyId())
                .param("padIdList", param.getPadIdList())
                .param("goodsOptionsTypeValueJson", param.getGoodsOptionsTypeValueJson())
                .param("goodsClassifyId", param.getGoodsClassifyId())
                .execute()
                .subscribeWith(new BaseCommonRequestResult<UpdatePadTaskBean>(context, UpdatePadTaskBean.class, true) {
                    @Override
                    public void onSuccess(UpdatePadTaskBean task) {
                        if (getView() != null) {
                            getView().padUpdateGradeSuccess(task.getResultInfo() == null ? null : task.getResultInfo().getUserPadRenewalTaskId());
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().padUpdateGradeFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().padUpdateGradeFail(code, msg);
                        }
                    }
                }));
    }
}
