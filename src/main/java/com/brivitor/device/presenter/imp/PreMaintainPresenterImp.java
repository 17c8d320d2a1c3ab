/*
 * Tells the server that the log of one maintenance task has been read, posting the task id as
 * padMaintainTaskId. Success, a server error and a transport failure all make the same
 * onReadMaintainCompile call on the PreMaintainView from the constructor, so the view learns only
 * that the request finished, not whether it worked.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.PreMaintainPresenter;
import com.brivitor.device.view.PreMaintainView;

public class PreMaintainPresenterImp extends PreMaintainPresenter {
    private PreMaintainView preMaintainView;

    public PreMaintainPresenterImp(PreMaintainView preMaintainView) {
        this.preMaintainView = preMaintainView;
    }

    @Override
    public void readMaintainLog(Context ctx,String taskId) {
        // taskId is sent as given, with no null or blank check.
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.READ_MAINTAIN_LOG_URl)
                .param("padMaintainTaskId",taskId)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(ctx,true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // Success with a null bean is the one outcome that skips
                        // onReadMaintainCompile; errors and failures call it whenever the view is
                        // non-null.
                        if(preMaintainView!=null&&bean!=null){
                            preMaintainView.onReadMaintainCompile();
                        }
                    }

                    @Override
                    protected void onError(int resultCode, String resultMsg) {
                        if(preMaintainView!=null){
                            preMaintainView.onReadMaintainCompile();
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if(preMaintainView!=null){
                            preMaintainView.onReadMaintainCompile();
                        }
                    }
                });
    }
}
