package com.brivitor.device.adapter;

import android.content.Context;

import com.brivitor.device.bean.PadOperatorBean;

import java.util.List;

/**
 * The operation buttons of a pad in list mode: the operator adapter under the name the list-mode
 * manager uses.
 */
public class PadOperatorListModelAdapter extends PadOperatorAdapter {
    public PadOperatorListModelAdapter(Context context, List<PadOperatorBean> datas, int layoutId, boolean isPreviewModel) {
        super(context, datas, layoutId, isPreviewModel);
    }
}
