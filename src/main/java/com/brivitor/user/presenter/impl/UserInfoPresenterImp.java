/*
 * Serves the user-info screen with two requests, both passed to addSubscribe. One uploads a
 * picture file as a multipart post and receives the reply as a UserLogoBean; the other fetches the
 * user's details as a UserBean. Each success goes to its own view method. Failures of either
 * request, from onError or requestFail, are reported through uploadUserPicFail, and all callbacks
 * are skipped while getView() returns null.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.okhttp.upload.normal.UploadInfo;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.user.presenter.UserInfoPresenter;
import com.brivitor.userapi.bean.UserBean;

import java.io.File;

/**
 * 用户信息（个人信息）
 */

public class UserInfoPresenterImp extends UserInfoPresenter {

    @Override
    public void uploadUserPic(Context context, File filePath) {
        // The upload is described by an UploadInfo that carries the logo-upload URL, the file's
        // absolute path and the form field name scriptFile; the request builder then gets the same
        // URL and this UploadInfo.
        UploadInfo.Builder builder = new UploadInfo.Builder();
        String url = UrlConstant.USER_LOGO_UPLOAD_URL;
        UploadInfo uploadInfo = builder.uploadUrl(url)
                .file(filePath.getAbsolutePath())
                .inputName("scriptFile")
                .build();
        // Unlike the HttpMsgRequestResult used by the message-only requests, CommonRequestResult
        // is typed here so that onSuccess receives the uploaded logo as a UserLogoBean, which the
        // view gets whole.
        addSubscribe(NetworkManager.getInstance()
                .postFile()
                .url(url)
                .uploadInfo(uploadInfo)
                .execute().subscribeWith(new CommonRequestResult<UserLogoBean>(context, UserLogoBean.class, true) {
                    @Override
                    public void onSuccess(UserLogoBean userLogoBean) {
                        if (getView() != null) {
                            getView().uploadUserPicSucessed(userLogoBean);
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
                }));
    }

    @Override
    public void getUserInfo() {
        // No parameters are added to the info request; the builder is held in a local and executed
        // in the next step, and its handler is created without a Context.
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_INFO_URL);
        addSubscribe(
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
                                // Info-request failures share uploadUserPicFail with the upload
                                // and pass the code and message on unchanged.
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
                        }));
    }
}
