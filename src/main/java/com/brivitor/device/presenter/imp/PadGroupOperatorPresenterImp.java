/*
 * Makes four kinds of change to a user's pad groups: add, delete, rename, and move pads into a
 * group. Each is one request whose result goes to a matching success or fail method on the
 * presenter's view. Every subscription is registered with addSubscribe, and every callback checks
 * getView() for null before calling it. Server errors (onError) and transport failures
 * (requestFail) reach the same fail method with a code and a message.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.baselibrary.utils.LoggUtils;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.jalvinia.libnetwork.request.PostStringRequest;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.presenter.PadGroupOperatorPresenter;

import java.util.List;

public class PadGroupOperatorPresenterImp extends PadGroupOperatorPresenter {
    /**
     * Posts only groupName; on success the view gets an empty string as its first argument,
     * together with the server's result message.
     */
    @Override
    public void addGroup(Context ctx, String groupName) {
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.ADD_PAD_GROUP_URL)
                .param("groupName", groupName);

        // The second HttpMsgRequestResult argument is false here and in renameGroup, but true in
        // removeGroup and moveGroup.
        addSubscribe(builder.execute()
                .subscribeWith(new HttpMsgRequestResult(ctx, false) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().addGroupSuccess("", bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().addGroupFail(resultCode, resultMsg);
                        }
                    }

                    @Override
                    public void requestFail(final int code, final String msg) {
                        if (getView() != null) {
                            getView().addGroupFail(code, msg);
                        }
                    }
                }));
    }

    /**
     * Deletes the group given by groupId, which is sent as userPadGroupId; on success the view
     * receives only the server's message.
     */
    @Override
    public void removeGroup(Context ctx, String groupId) {
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.REMOVE_PAD_GROUP_URL)
                .param("userPadGroupId", groupId);

        addSubscribe(builder.execute()
                .subscribeWith(new HttpMsgRequestResult(ctx, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().removeGroupSuccess(bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().removeGroupFail(resultCode, resultMsg);
                        }
                    }

                    @Override
                    public void requestFail(final int code, final String msg) {
                        if (getView() != null) {
                            getView().removeGroupFail(code, msg);
                        }
                    }
                }));
    }

    /**
     * Sends both the group id (userPadGroupId) and the new name (groupName) in one form; on
     * success the view gets the server's message.
     */
    @Override
    public void renameGroup(Context ctx, String groupId, String to) {
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.RENAME_PAD_GROUP_URL)
                .param("userPadGroupId", groupId)
                .param("groupName", to);

        addSubscribe(builder.execute()
                .subscribeWith(new HttpMsgRequestResult(ctx, false) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().renameGroupSuccess(bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().renameGroupFail(resultCode, resultMsg);
                        }
                        // Runs after the view is notified, and only for server-reported errors,
                        // not for transport failures.
                        LoggerDebug.i("错误了啊啊啊：" + resultCode + " " + resultMsg);
                    }

                    @Override
                    public void requestFail(final int code, final String msg) {
                        if (getView() != null) {
                            getView().renameGroupFail(code, msg);
                        }
                    }
                }));
    }

    /**
     * A null list sends nothing and notifies no view. Otherwise the pad codes go as the raw
     * request body, and the group id goes as a URL query parameter, not a form field.
     */
    @Override
    public void moveGroup(Context ctx, String groupId, List<String> mList) {
        if (mList == null) {
            return;
        }
        LoggUtils.i("moveGroup_log", "设备提交数据：" + mList);
        // List.toString gives bracketed, comma-separated text; for codes A1 and B2 the body is
        // exactly [A1, B2].
        String padCodes = mList.toString();
        PostStringRequest.Builder builder = NetworkManager.getInstance()
                .postString()
                .stringBody(padCodes)
                .url(UrlConstant.PAD_GROUP_MOVE_URL)
                .query("userPadGroupId", groupId);

        addSubscribe(builder.execute()
                .subscribeWith(new HttpMsgRequestResult(ctx, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().movePadGroupSuccess(bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int resultCode, String resultMsg) {
                        if (getView() != null) {
                            getView().movePadGroupFail(resultCode, resultMsg);
                        }
                    }

                    @Override
                    public void requestFail(final int code, final String msg) {
                        if (getView() != null) {
                            getView().movePadGroupFail(code, msg);
                        }
                    }
                }));

    }
}
