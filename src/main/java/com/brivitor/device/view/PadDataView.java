package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

/**
 * 设备列表数据回调
 */
public interface PadDataView extends BaseView {
    void onPadDataSuccess(List<PadEntity> padEntities);

    void onPadDataFail(int code, String msg);
}
