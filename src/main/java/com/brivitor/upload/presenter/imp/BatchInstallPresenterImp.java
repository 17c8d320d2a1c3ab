/*
 * Sends batch install requests for a set of pad codes by joining each input list into one
 * comma-separated form field and posting both fields to UrlConstant.BATCH_INSTALL_URL. install
 * sends game ids under "gameIds", and installLocal sends package ids under "uploadIds" to the same
 * URL. Each request is passed to addSubscribe. Its result comes back through a
 * BaseCommonRequestResult callback that reports record ids or a failure code and message to the
 * attached view, skipping the view when getView() returns null.
 */
package com.brivitor.upload.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.upload.bean.InstallRecordIdBean;
import com.brivitor.upload.presenter.BatchInstallPresenter;

import java.util.List;

public class BatchInstallPresenterImp extends BatchInstallPresenter {

    @Override
    public void install(Context context, List<String> padCodes, List<String> gameIds) {
        // Joins the pad codes with commas and no trailing separator, so ["p1","p2","p3"] becomes
        // "p1,p2,p3" and a single item stays as it is. An empty list yields an empty string, which
        // is still sent as the parameter.
        StringBuilder sbCodes = new StringBuilder();
        for (int i = 0; i < padCodes.size(); i++) {
            String item = padCodes.get(i);
            if (i == 0) {
                sbCodes.append(item);
            } else {
                sbCodes.append("," + item);
            }
        }
        // Game ids are joined the same way, so ["g1","g2"] is posted as "g1,g2".
        StringBuilder sbGameIds = new StringBuilder();
        for (int i = 0; i < gameIds.size(); i++) {
            String item = gameIds.get(i);
            if (i == 0) {
                sbGameIds.append(item);
            } else {
                sbGameIds.append("," + item);
            }
        }
        // The subscriber returned by subscribeWith is handed to addSubscribe, and the callbacks
        // below run only when the response or failure arrives.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.BATCH_INSTALL_URL)
                .param("padCodes", sbCodes.toString())
                .param("gameIds", sbGameIds.toString())
                .execute()
                .subscribeWith(new BaseCommonRequestResult<InstallRecordIdBean>(context, InstallRecordIdBean.class, true) {
                    @Override
                    public void onSuccess(InstallRecordIdBean bean) {
                        // The view may be gone by the time the response arrives, so each callback
                        // checks getView() first. A response whose result info is null produces no
                        // success callback at all.
                        if (getView() != null) {
                            if (bean.getResultInfo() != null) {
                                getView().onBatchInstallSuccess(bean.getResultInfo().getRecordIds());
                            }
                        }
                    }

                    // onError and requestFail both report through the same onBatchInstallFail, so
                    // the view receives the two failure kinds alike.
                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onBatchInstallFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onBatchInstallFail(code, msg);
                        }
                    }
                }));
    }

    @Override
    public void installLocal(Context context, List<String> padCodes, List<String> packageIds) {
        // Pad codes are joined exactly as in install, for example ["p1","p2"] becomes "p1,p2".
        StringBuilder sbCodes = new StringBuilder();
        for (int i = 0; i < padCodes.size(); i++) {
            String item = padCodes.get(i);
            if (i == 0) {
                sbCodes.append(item);
            } else {
                sbCodes.append("," + item);
            }
        }
        StringBuilder sbGameIds = new StringBuilder();
        for (int i = 0; i < packageIds.size(); i++) {
            String item = packageIds.get(i);
            if (i == 0) {
                sbGameIds.append(item);
            } else {
                sbGameIds.append("," + item);
            }
        }
        // This posts to the same URL as install, but the joined ids go under "uploadIds" instead
        // of "gameIds". That is the only difference in the request, and the callbacks behave as in
        // install.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.BATCH_INSTALL_URL)
                .param("padCodes", sbCodes.toString())
                .param("uploadIds", sbGameIds.toString())
                .execute()
                .subscribeWith(new BaseCommonRequestResult<InstallRecordIdBean>(context, InstallRecordIdBean.class, true) {
                    @Override
                    public void onSuccess(InstallRecordIdBean bean) {
                        if (getView() != null) {
                            if (bean.getResultInfo() != null) {
                                getView().onBatchInstallSuccess(bean.getResultInfo().getRecordIds());
                            }
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onBatchInstallFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onBatchInstallFail(code, msg);
                        }
                    }
                }));
    }


}
