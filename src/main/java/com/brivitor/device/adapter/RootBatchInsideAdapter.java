/*
 * Batch-root variant of PadBatchInsideAdapter that binds PadListBean rows. Each row gets a check
 * icon, a name tagged with IDC data, a grade icon, a time tip and a root-status icon. Taps on the
 * check icon go to the inherited listener behind a fast-click guard.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

/**
 * 批量root的adapter
 */

public class RootBatchInsideAdapter extends PadBatchInsideAdapter {

    public RootBatchInsideAdapter(Context context, List<PadGroupBean.GroupListBean.PadListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final PadGroupBean.GroupListBean.PadListBean padBean, final int pos) {
        if (padBean.isCheck()) {
            viewHolder.setImageResource(R.id.imv_check, R.drawable.icon_choice_y);
        } else {
            viewHolder.setImageResource(R.id.imv_check, R.drawable.icon_choice_n);
        }
        String padN = padBean.getUserPadName();
        String idc = getIdcData(padBean);
        viewHolder.setText(R.id.tv_pad_name, StringUtil.isEmpty(padN) ? padBean.getPadCode() + "[" + idc + "]" :
                padN + "[" + idc + "]").setImageResource(R.id.imv_pad_grade, getImcon(padBean.getPadGrade(), padBean.getPadClassify()))
                .setText(R.id.tv_pad_time, setTip(padBean));
        viewHolder.getView(R.id.imv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the check icon is clickable here; isFastClick drops rapid repeat taps, and
                // nothing happens without a listener.
                if (mListener != null && !isFastClick()) {
                    mListener.onPadClick(padBean, pos);
                }
            }
        });
        String rootStatus = padBean.getRootStatus();
        // Only a root status of "1" shows icon_root; null or any other value shows icon_unroot.
        if (String.valueOf(1).equals(rootStatus)) {
            viewHolder.setImageResource(R.id.imv_root, R.drawable.icon_root);
        } else {
            viewHolder.setImageResource(R.id.imv_root, R.drawable.icon_unroot);
        }
    }

}
