/*
 * Uploads a user's head image as a multipart file and fetches the user's info, passing results to
 * a UserCenterView. The upload pairs startLoad with endLoad in each final callback and deletes the
 * local file after every outcome, so the caller hands the file over. getUserInfo converts a
 * successful reply into a UserBean with Gson and passes it on only when its result code is 0.
 * destroy clears the view, and every callback checks it for null before using it.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.callback.UCallback;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.UserBean;
import com.brivitor.global.view.UserCenterView;

import java.io.File;
import java.util.HashMap;

import brivitor.netlibrary.RLog;

public class UserCenterPresenterImpl implements UserCenterPresenter {
    private UserCenterView mView;

    public UserCenterPresenterImpl(UserCenterView mView) {
        this.mView = mView;
    }

    @Override
    public void destroy() {
        mView = null;
    }
    @Override
    public void uploadUserPic(File file) {
        if (mView != null)
            mView.startLoad();
        // UPLOAD takes two callbacks: the UCallback here only logs progress and upload failures,
        // while the ACallback given to request drives the view and deletes the file.
        RxHttpUtils
                .UPLOAD("upload/v2/uploadUserHeadImage.json?", new UCallback() {
                    @Override
                    public void onProgress(long l, long l2, float v) {
                        // Progress is logged only when the float equals exactly 100, so partial
                        // progress is not logged; the two long values are not read.
                        if (v == 100) {
                            RLog.d("upload_log", "onProgress: " + v);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // This only logs; the view learns of failure through the ACallback below.
                        RLog.d("upload_log", "upload errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                })
                .addParams(BrivitorApi.baseParamII(new HashMap<String, String>()))
                .addFile("scriptFile", file)
                .baseUrl(BrivitorApi.BaseOsfingerupload)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.uploadUserPicSucessed(jsonObject);
                        }
                        // The delete runs whether or not the view still exists, so the file is
                        // removed on each of the three outcomes.
                        file.delete();

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.uploadUserPicFail(errorCode,errorMsg);
                        }
                        file.delete();

                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            // JSON error replies use the uploadUserPicFail overload that takes a
                            // JSONObject; transport failures use the one that takes a code and a
                            // message.
                            mView.uploadUserPicFail(jsonObject);
                        }
                        file.delete();

                    }
                });
    }

    @Override
    public void getUserInfo() {
        RxHttpUtils
                .POST("user/getUserInfo.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII())
                .request(new ACallback<String>() {

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getUserInfoFail(errorMsg);
                        }

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView!=null) {
                            // The fastjson object is turned back into text so that Gson can map it
                            // onto UserBean.
                            UserBean userBean = GsonUtil.gson().fromJson(jsonObject.toString(), UserBean.class);
                            // With any other result code the view gets no callback at all, neither
                            // success nor error.
                            if (userBean.getResultCode() == 0) {
                                mView.getUserInfoSuccess(userBean);
                            }
                        }

                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.getUserInfoError(jsonObject);
                        }
                    }
                });
    }
}
