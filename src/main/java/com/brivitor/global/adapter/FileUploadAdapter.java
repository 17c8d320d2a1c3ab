package com.brivitor.global.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.global.R;

import java.util.List;

/**
 * The file picked through the system document picker for upload; its row can be removed again.
 */
public class FileUploadAdapter extends CommonRecyclerAdapter<FileBean> {

    public interface OnFileUploadItemListener {
        void onDelete(FileBean fileBean, int position);
    }

    private final OnFileUploadItemListener mListener;

    public FileUploadAdapter(Context context, List<FileBean> datas, int layoutId, OnFileUploadItemListener listener) {
        super(context, datas, layoutId);
        mListener = listener;
    }

    /** Appends the picked files to the rows already shown. */
    public void justAdd(List<FileBean> fileBeans) {
        addData(fileBeans);
    }

    @Override
    public void convert(ViewHolder holder, FileBean itemData, int position) {
        holder.setText(R.id.appName, itemData.getFileName());
        holder.getView(R.id.imv_delete).setOnClickListener(v -> {
            int pos = getDatas().indexOf(itemData);
            deleteData(pos);
            mListener.onDelete(itemData, pos);
        });
    }
}
