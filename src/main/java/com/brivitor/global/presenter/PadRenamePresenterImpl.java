/*
 * Renames a pad on the server and relays the reply to a PadRenameView. rename posts padCode and
 * userPadName through baseParamII to pad/updateUserPadName.json? on the BaseOsfingerauth host,
 * with no loading state. It forwards the three outcomes to renameSuccess, renameFail and
 * renameError.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PadRenameView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.bean.DeviceBean;
import com.android.basecomp.httpRx.callback.ACallback;
import brivitor.netlibrary.utils.StringUtil;

public class PadRenamePresenterImpl implements PadRenamePresenter {

    private PadRenameView renameView;

    public PadRenamePresenterImpl(PadRenameView renameView) {
        this.renameView = renameView;
    }

    /**
     * 名字修改
     * @param item
     * @param newName
     */
    @Override
    public void rename(DeviceBean.PadListBean item, String newName) {
        // Each key is added only when non-empty, so an empty newName sends a request with no
        // userPadName key rather than a blank name; item itself must be non-null.
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isEmpty(item.getPadCode())) {
            map.put("padCode", item.getPadCode());
        }
        if (!StringUtil.isEmpty(newName)) {
            map.put("userPadName", newName);
        }
        RxHttpUtils.POST("pad/updateUserPadName.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Success passes the raw JSONObject on; nothing here reads the new name
                        // back from it.
                        if (renameView != null) {
                            renameView.renameSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int i, String returncode) {
                        if (renameView != null) {
                            renameView.renameFail(i,returncode);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (renameView != null) {
                            renameView.renameError(jsonObject);
                        }
                    }
                });
    }

    /**
     * No cleanup; renameView is assigned only in the constructor.
     */
    @Override
    public void destroy() {

    }
}
