/*
 * Fetches the icon list for device grades with a parameterless POST and delivers it to a
 * PadConfigView. On the first getPadConfig call, the constructor's view is attached only if no
 * view is attached yet. The no-argument constructor leaves that field null, so results arrive only
 * if a view is attached some other way. The only outcome that reaches onPadIcons is a response
 * carrying result info; every other outcome goes to onPadIconsFail.
 */
package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.PadConfigBean;
import com.brivitor.deviceapi.view.PadConfigView;

/**
 * 获取档位对应的icon
 */
public class PadConfigPresenterImp extends PadConfigPresenter {

    private PadConfigView padConfigView;

    public PadConfigPresenterImp() {
    }

    public PadConfigPresenterImp(PadConfigView padConfigView) {
        this.padConfigView = padConfigView;
    }

    @Override
    public void getPadConfig(Context context) {
        if (getView() == null) {
            setProxyView(this.padConfigView);
        }
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.PAD_GRADE_ICON_URL)
                .execute()
                .subscribe(new BaseCommonRequestResult<PadConfigBean>(context, PadConfigBean.class, false) {
                    @Override
                    public void onSuccess(PadConfigBean padConfigBean) {
                        // A response whose result info is null is reported as a failure with the
                        // fixed code 1000 and message "fail".
                        if (getView() != null && padConfigBean.getResultInfo() != null) {
                            getView().onPadIcons(padConfigBean.getResultInfo().getPadClassifyIconDtoList());
                        } else if (getView() != null) {
                            getView().onPadIconsFail(1000, "fail");
                        }
                    }

                    @Override
                    protected void onError(int code, String errorMsg) {
                        LoggerDebug.i("BasePresenter", "错误：" + errorMsg);
                        if (getView() != null) {
                            getView().onPadIconsFail(code, errorMsg);
                        }
                    }

                    // Both onError and requestFail pass the code and message through unchanged;
                    // only onError logs.
                    @Override
                    public void requestFail(int code, String errorMsg) {
                        if (getView() != null) {
                            getView().onPadIconsFail(code, errorMsg);
                        }
                    }
                });
    }

}
