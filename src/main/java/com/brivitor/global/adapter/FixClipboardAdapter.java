/*
 * Binds clipboard entries into a RecyclerView list with single selection. mCurrentPosition holds
 * the selected row, or -1 for none, and each bind shows the checked icon and the delete button
 * only on that row. Row clicks and delete clicks go to the FixClipboardListener with the bound
 * position. check and unCheck change the selection and refresh the whole list, and
 * getCurrentClipboard turns the selection back into an item.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.global.R;
import com.brivitor.global.bean.ClipboardBean;

import java.util.List;

/**
 * 固定剪切板适配器
 */
public class FixClipboardAdapter extends CommonRecyclerAdapter<ClipboardBean> {

    FixClipboardListener clipboardListener;

    public FixClipboardAdapter(Context context, List<ClipboardBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * -1 means nothing is selected; any other value is compared with each bound position.
     */
    private int mCurrentPosition = -1;


    public FixClipboardAdapter(Context context, List<ClipboardBean> datas, int layoutId, MultiTypeSupport<ClipboardBean> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, ClipboardBean item, final int position) {
        holder.setText(R.id.tv_content, item.getClipboardStr());
        // The row click listener is attached only if a listener is already set when the row is
        // bound, so setClipboardListener has to be called before the list is shown or refreshed.
        // The delete button checks for a listener at click time instead.
        if (null != clipboardListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clipboardListener.onFixClip(position);
                }
            });
        }
        final ImageView imageView = (ImageView) holder.getView(R.id.cb_clipboard);
        final View delete_view = holder.getView(R.id.tv_clipboard_delete);
        //删除按钮

        delete_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (clipboardListener != null) {
                    clipboardListener.onFixClipboardDelete(delete_view, position);
                }
            }
        });

        if (mCurrentPosition == position) {
            //设置选中样式
            holder.setViewVisibility(R.id.tv_clipboard_delete, View.VISIBLE);
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_clipboard_checked));
        } else {
            //设置非选中
            holder.setViewVisibility(R.id.tv_clipboard_delete, View.INVISIBLE);

            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_clipboard_uncheck));
        }


    }

    //选中某项
    public void check(int position) {
        // Full refresh, so the previously selected row is also redrawn as unselected.
        mCurrentPosition = position;
        this.notifyDataSetChanged();
        LoggUtils.i("选中的", getDatas().toString());
    }

    //取消选择
    public void unCheck() {
        mCurrentPosition = -1;
        this.notifyDataSetChanged();
    }


    //获取选择的位置
    public int getCurrentPosition() {
        return mCurrentPosition;
    }


    //获取选择的剪切板
    public ClipboardBean getCurrentClipboard() {
        // Returns null when nothing is selected or the stored position lies beyond the data, for
        // example after items are removed without calling unCheck.
        if (mCurrentPosition >= 0 && mCurrentPosition < getDatas().size()) {
            return getDatas().get(mCurrentPosition);
        }
        return null;
    }

    public interface FixClipboardListener {
        void onFixClip(int pos);

        void onFixClipboardDelete(View view, int position);
    }

    public void setClipboardListener(FixClipboardListener clipboardListener) {
        this.clipboardListener = clipboardListener;
    }
}
