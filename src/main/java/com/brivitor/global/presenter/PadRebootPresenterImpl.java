/*
 * Asks the command host to reboot one pad and relays the reply to a PadRebootView. reboot posts
 * the item's padCode through baseParamII to command/reboot.html? on BrivitorApi.BaseCommand, and
 * it maps the three callback outcomes to rebootSuccess, rebootError and rebootFail. There is no
 * loading state and no destroy method, because the interface does not extend BasePresenter.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.PadRebootView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.bean.DeviceBean;
import com.android.basecomp.httpRx.callback.ACallback;
import brivitor.netlibrary.utils.StringUtil;

public class PadRebootPresenterImpl implements PadRebootPresenter {
    private PadRebootView rebootView;

    public PadRebootPresenterImpl(PadRebootView rebootView) {
        this.rebootView = rebootView;
    }

    /**
     * 云机重启
     * @param item
     */
    @Override
    public void reboot(DeviceBean.PadListBean item) {
        // item must be non-null. An empty padCode leaves the key out entirely, yet the request is
        // still posted.
        Map<String, String> hashMap = new HashMap<>();
        if (!StringUtil.isEmpty(item.getPadCode())) {
            hashMap.put("padCode", item.getPadCode());
        }
        RxHttpUtils.POST("command/reboot.html?")
                .baseUrl(BrivitorApi.BaseCommand)
                .addParams(BrivitorApi.baseParamII(hashMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (rebootView != null) {
                            rebootView.rebootSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(int i, String returncode) {
                        if (rebootView != null) {
                            rebootView.rebootError(i,returncode);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (rebootView != null) {
                            rebootView.rebootFail(jsonObject);
                        }
                    }
                });
    }
}
