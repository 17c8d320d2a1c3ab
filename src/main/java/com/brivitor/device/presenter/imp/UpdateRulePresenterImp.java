package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.brivitor.device.presenter.UpdateRulePresenter;
import com.brivitor.deviceapi.bean.UpdateRuleBean;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Loads the rule text shown on the grade upgrade screen.
 */
public class UpdateRulePresenterImp extends UpdateRulePresenter {

    @Override
    public void getUpdaRule(Context context) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_RULE_CONFIG_URL)
                .param("type", "upgrade")
                .execute()
                .subscribeWith(new BaseCommonRequestResult<UpdateRuleBean>(context, UpdateRuleBean.class, false) {
                    @Override
                    public void onSuccess(UpdateRuleBean bean) {
                        if (getView() != null) {
                            getView().onRuleSuccess(bean.getResultInfo() == null ? null : bean.getResultInfo().getUpgradeRule());
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onRuleFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onRuleFail(code, msg);
                        }
                    }
                }));
    }
}
