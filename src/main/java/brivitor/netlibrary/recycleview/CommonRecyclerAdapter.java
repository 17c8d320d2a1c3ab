package brivitor.netlibrary.recycleview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Callers import this name; it is com.android.baselibrary.recycleview.CommonRecyclerAdapter,
 * whose rows are handed to subclasses as this package's ViewHolder.
 */
public abstract class CommonRecyclerAdapter<DATA> extends com.android.baselibrary.recycleview.CommonRecyclerAdapter<DATA> {

    public CommonRecyclerAdapter(Context context, List<DATA> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public CommonRecyclerAdapter(Context context, List<DATA> datas, int layoutId, MultiTypeSupport<DATA> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
    }

    public abstract void convert(ViewHolder holder, DATA data, int pos);

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        super.setOnItemClickListener(clickListener);
    }

    @Override
    public com.android.baselibrary.recycleview.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(super.onCreateViewHolder(viewGroup, viewType).itemView);
    }

    @Override
    public void convert(com.android.baselibrary.recycleview.ViewHolder holder, DATA data, int pos) {
        convert((ViewHolder) holder, data, pos);
    }
}
