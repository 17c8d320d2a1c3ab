/*
 * Renames one pad on the server by posting its pad code and the new display name as userPadName,
 * then reports to the PadRenameView passed to the constructor. Success gives the view the
 * response's result code and message. Server errors and transport failures both reach renameFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.PadRenamePresenter;
import com.brivitor.device.view.PadRenameView;

public class PadRenamePresenterImpl extends PadRenamePresenter {
    /**
     * Set at construction; if it is null, every result is discarded.
     */
    private PadRenameView renameView;

    public PadRenamePresenterImpl(PadRenameView renameView) {
        this.renameView = renameView;
    }

    @Override
    public void rename(Context context, PadEntity device, String rennameTo) {
        // device must be non-null, and rennameTo is sent as given, with no blank check.
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.PAD_RENAME_URL)
                .param("padCode", device.getPadCode())
                .param("userPadName", rennameTo);
        builder.execute().subscribeWith(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean bean) {
                // If bean is null, no callback fires at all, so the view gets neither a success
                // nor a failure.
                if (renameView != null && bean != null) {
                    renameView.renameSuccess(bean.getResultCode(), bean.getResultMsg());
                }
            }

            @Override
            protected void onError(int resultCode, String resultMsg) {
                if (renameView != null) {
                    renameView.renameFail(resultCode, resultMsg);
                }
            }

            @Override
            public void requestFail(final int code, final String msg) {
                if (renameView != null) {
                    renameView.renameFail(code, msg);
                }
            }
        });
    }
}
