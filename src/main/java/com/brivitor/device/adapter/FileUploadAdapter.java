package com.brivitor.device.adapter;

import android.content.Context;

import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;

import java.util.List;

/**
 * The APK files picked through the system file picker for a batch install; each row can be
 * removed again.
 */
public class FileUploadAdapter extends CommonRecyclerAdapter<AppInfoBean> {

    public interface OnFileUploadItemListener {
        void onDelete(AppInfoBean bean, int position);
    }

    private final OnFileUploadItemListener mListener;

    public FileUploadAdapter(Context context, List<AppInfoBean> datas, int layoutId, OnFileUploadItemListener listener) {
        super(context, datas, layoutId);
        mListener = listener;
    }

    /** Appends the picked files to the rows already shown. */
    public void justAdd(List<AppInfoBean> apps) {
        addData(apps);
    }

    @Override
    public void convert(ViewHolder holder, AppInfoBean itemData, int position) {
        holder.setText(R.id.appName, itemData.getAppName());
        holder.getView(R.id.imv_delete).setOnClickListener(v -> {
            int pos = getDatas().indexOf(itemData);
            deleteData(pos);
            mListener.onDelete(itemData, pos);
        });
    }
}
