/*
 * Abstract base for a RecyclerView adapter over PadEntity items, built on CommonRecyclerAdapter.
 * Its convert forwards each row bind to the subclass's setPad, and subclasses also supply screen
 * image updates, timed refresh and release. The adapter keeps an Activity, an optional
 * RecyclerView that is cleared on deleteAllData, and a PadListener that subclasses read through
 * getPadListener. unScreenRecycle frees the cached bitmaps of all items except one position, while
 * addPads swaps the list contents without notifying.
 */
package com.brivitor.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

public abstract class PadParentAdapter extends CommonRecyclerAdapter<PadEntity> {

    /**
     * Callbacks for an item click, a refresh request and an operation on a pad with a status
     * string; setPadListener stores it and getPadListener hands it to subclasses.
     */
    public interface PadListener {
        void onPadOnClick(int pos, PadEntity padEntity);

        void onRefresh();

        void onPadOperator(PadEntity entity, String status, int pos);

    }

    private PadListener padListener;

    private Activity mActivity;

    private RecyclerView mRecyclerView;

    /**
     * The Activity is kept apart from the context given to the base class; getActivity returns it.
     */
    public PadParentAdapter(Activity activity, Context context, List<PadEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mActivity = activity;
    }

    public PadParentAdapter(Activity activity, Context context, List<PadEntity> datas, int layoutId, MultiTypeSupport<PadEntity> multiTypeSupport) {
        super(context, datas, layoutId, multiTypeSupport);
        this.mActivity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, PadEntity padEntity, int pos) {
        LoggUtils.i("绑定rec:" + pos);
        if (viewHolder == null && padEntity == null) {
            return;
        }
        setPad(viewHolder, padEntity, pos);
    }


    public abstract void setScreen(String padCode, Bitmap bitmap);

    public abstract void setPad(ViewHolder viewHolder, PadEntity padEntity, int pos);

    public abstract void release();


    /**
     * Optional; when set, deleteAllData also strips its child views.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }


    public Activity getActivity() {
        if (mActivity == null) {
            new IllegalAccessError("没调用PadParentAdapter的构造方法");
        }
        return mActivity;
    }

    /**
     * 剩余屏幕回收
     */
    public void screenRecycle() {
        notifyDataSetChanged();
    }

    /**
     * 除此以外回收
     */
    public void unScreenRecycle(int pos) {
        // If the kept position is in range and its entry has an empty pad code, nothing is freed
        // and the list is only redrawn, e.g. pos 2 with an empty code goes straight to
        // screenRecycle.
        if (pos < getDatas().size() && StringUtil.isEmpty(getDatas().get(pos).getPadCode())) {
            screenRecycle();
            return;
        }
        // Otherwise each other entry with a non-empty pad code has its bitmap recycled, so only
        // the item at pos keeps its screen image; a pos past the end frees every entry.
        for (int i = 0; i < getDatas().size(); i++) {
            if (pos != i) {
                PadEntity padEntity = getDatas().get(i);
                if (StringUtil.isEmpty(padEntity.getPadCode())) {
                    continue;
                }
                Bitmap bitmap = padEntity.getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // Dropping the reference keeps a recycled Bitmap from being drawn or recycled a
                // second time.
                padEntity.setBitmap(null);
            }
            notifyDataSetChanged();
        }
    }

    public void setPadListener(PadListener padListener) {
        this.padListener = padListener;
    }

    public PadListener getPadListener() {
        return padListener;
    }

    /**
     * 定时刷新的时候
     */
    public abstract void padDataRefreshByTime(PadEntity padEntity);


    /**
     * Replaces contents in place, so the base class keeps the same list object; the caller must
     * notify the adapter.
     */
    public void addPads(List<PadEntity> pads) {
        getDatas().clear();
        getDatas().addAll(pads);
    }

    @Override
    public void deleteAllData() {
        super.deleteAllData();
        if (mRecyclerView != null) {
            // Removes child views still attached, then the notify rebinds against the now empty
            // data.
            mRecyclerView.removeAllViews();
        }
        notifyDataSetChanged();
        LoggerDebug.i("在删除了啊啊啊啊");
    }
}
