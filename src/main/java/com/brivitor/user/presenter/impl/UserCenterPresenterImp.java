/*
 * Serves the personal-center screen with two requests: a multipart upload of a picture file to the
 * logo-upload endpoint, and a key-value post to the user-info endpoint whose response arrives as a
 * UserBean. Results go to the view returned by getView(). For the upload, only failures are
 * reported to the view, while the info request's success passes the UserBean on. Failures of both
 * requests are reported through uploadUserPicFail, with the code and message from either onError
 * or requestFail.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.okhttp.upload.normal.UploadInfo;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.user.presenter.UserCenterPresenter;
import com.brivitor.user.view.UserCenterView;
import com.brivitor.userapi.bean.UserBean;

import java.io.File;

/**
 * 个人中心
 */

public class UserCenterPresenterImp extends UserCenterPresenter {

    private UserCenterView mView;

    /**
     * Keeps the view passed at construction in mView; nothing else in this class assigns it.
     */
    public UserCenterPresenterImp(UserCenterView view) {
        mView = view;
    }

    @Override
    public void uploadUserPic(Context context, File filePath) {
        // The same URL constant goes both to the UploadInfo and to the request builder below. The
        // file is sent under the form field name scriptFile using its absolute path, so a relative
        // File is resolved against the process's working directory.
        UploadInfo.Builder builder = new UploadInfo.Builder();
        String url = UrlConstant.USER_LOGO_UPLOAD_URL;
        UploadInfo uploadInfo = builder.uploadUrl(url)
                .file(filePath.getAbsolutePath())
                .inputName("scriptFile")
                .build();
        NetworkManager.getInstance()
                .postFile()
                .url(url)
                .uploadInfo(uploadInfo)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                    }

                    @Override
                    protected void onError(int status, String message) {
                        if (getView() != null) {
                            getView().uploadUserPicFail(status, message);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().uploadUserPicFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // The info request sends no parameters, only the URL, and unlike the upload its result
        // handler is built without a Context.
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_INFO_URL);
        builder.execute()
                .subscribeWith(new CommonRequestResult<UserBean>(UserBean.class, true) {
                    @Override
                    public void onSuccess(UserBean userBeanBaseBean) {
                        if (getView() != null) {
                            getView().getUserInfoSuccess(userBeanBaseBean);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().uploadUserPicFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().uploadUserPicFail(errorCode, errorMsg);
                        }
                    }
                });
    }
}
