/*
 * Generic RecyclerView adapter base that binds a caller-owned list to rows. onCreateViewHolder
 * inflates a layout into a ViewHolder, and onBindViewHolder hands each item and its position to
 * the subclass's convert. With a MultiTypeSupport, getItemViewType returns a layout id for each
 * item and onCreateViewHolder inflates that id, so view type and layout id are the same number.
 * The add and delete helpers change the shared list in place and then fire the matching notify
 * call. isFastClick offers a 500 ms debounce for click handlers.
 */
package com.android.baselibrary.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRecyclerAdapter<DATA> extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private int mLayoutId;
    /**
     * The list is kept by reference, so changes made through getDatas or by the caller show up in
     * the adapter. Outside changes need their own notify call, and the add and delete helpers need
     * a non-null list.
     */
    private List<DATA> mData;
    public OnItemClickListener mItemClickListener;
    public OnLongClickListener mLongClickListener;
    /**
     * Time of the previous isFastClick call in milliseconds; it starts at 0, so the first call is
     * treated as slow.
     */
    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 500;

    private MultiTypeSupport<DATA> mMultiTypeSupport;

    public CommonRecyclerAdapter(Context context, List<DATA> datas, int layoutId) {
        this.mContext = context;
        this.mData = datas;
        this.mLayoutId = layoutId;
    }

    /**
     * Multi-type mode: the layoutId argument is not used for inflation, because onCreateViewHolder
     * replaces the layout id with the view type of each row.
     */
    public CommonRecyclerAdapter(Context context, List<DATA> datas, int layoutId, MultiTypeSupport<DATA> multiTypeSupport) {
        this(context, datas, 1);
        mMultiTypeSupport = multiTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultiTypeSupport != null) {
            return mMultiTypeSupport.getLayoutId(mData.get(position), position);
        }
        return super.getItemViewType(position);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (mMultiTypeSupport != null) {
            // Overwrites the shared field on each call, relying on getItemViewType having returned
            // a layout id as the view type.
            mLayoutId = viewType;
        }
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param data
     * @param pos
     */
    public abstract void convert(ViewHolder holder, DATA data, int pos);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * 获取数据集合
     *
     * @return
     */
    public List<DATA> getDatas() {
        return mData;
    }

    /**
     * 新增数据
     *
     * @param data
     */
    public void addData(DATA data) {
        if (data == null) return;
        mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * @param data     新增数据
     * @param position 插入的位置，只刷新该位置
     */
    public void addData(DATA data, int position) {
        if (data == null) return;
        mData.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * @param data 新增数据
     */
    public void addData(List<DATA> data) {
        if (data == null) return;
        if (data.size() > 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * @param data 追加数据，只刷新新增的位置
     */
    public void addDataNotifyPosition(List<DATA> data) {
        if (data == null) return;
        // Example: 10 existing items plus 3 new ones gives notifyItemRangeInserted(10, 3); an
        // empty list notifies a range of 0.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * 删除数据
     *
     * @param position
     */
    public void deleteData(int position) {
        // Out-of-range positions are ignored rather than thrown.
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 删除所有数据
     */
    public void deleteAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    /**
     * 防止重复点击
     *
     * @return
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Example: calls at 1000 ms and 1300 ms make the second return true (300 < 500). The time
        // is stored even for rejected clicks, so rapid tapping keeps returning true.
        boolean flag = (currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME ? true : false;
        lastClickTime = currentTime;
        return flag;

    }
}
