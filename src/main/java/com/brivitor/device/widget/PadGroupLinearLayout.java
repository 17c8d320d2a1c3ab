/*
 * Lists the pads of one group in a vertical RecyclerView and passes check toggles and size updates
 * to an outside listener. The adapter and layout manager are built in the constructor and attached
 * once inflation ends. setPads replaces the adapter's data and recomputes a height of 46 dp per
 * pad. On every layout change of the list, this width and that height go to the listener, so a
 * parent can size the row.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupWithItemAdapter;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

public class PadGroupLinearLayout extends LinearLayout implements PadGroupWithItemAdapter.OnWithInPadListener {
    private String TAG = PadGroupLinearLayout.class.getSimpleName();
    private LinearLayoutManager mLayoutManager;
    private PadGroupWithItemAdapter mPadGroupWithItemAdapter;
    private RecyclerView mPadRv;
    private List<PadGroupBean.GroupListBean.PadListBean> padListBeans = new ArrayList<>();
    private int count;
    public OnRecycleViewListener listener;
    /**
     * Height reported to the listener; it stays 74 until setPads first runs with a non-null list.
     */
    private int mHeightSum = 74;


    public PadGroupLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        count = 0;
        // The adapter gets this view's own empty list; setPads later fills it through
        // deleteAllData and addData.
        mPadGroupWithItemAdapter = new PadGroupWithItemAdapter(context, padListBeans, R.layout.pad_group_within_item);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

    }

    public PadGroupLinearLayout(Context context) {
        this(context, null);
    }

    public PadGroupLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPadRv = findViewById(R.id.rv_pad);
        mPadRv.setLayoutManager(mLayoutManager);
        mPadRv.setAdapter(mPadGroupWithItemAdapter);
        mPadGroupWithItemAdapter.setListener(this);
        mPadRv.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(listener != null) {
                    LoggUtils.i(TAG, "V 是：" + v.toString() + "     " + v.getHeight());
                    // Reports the computed mHeightSum instead of the list's measured height, so
                    // the value does not depend on how far the list has been laid out.
                    listener.onRvSize(PadGroupLinearLayout.this,getWidth(),mHeightSum);
                }
            }
        });
    }


    public void setPads(List<PadGroupBean.GroupListBean.PadListBean> padListBeans) {
        if (padListBeans != null) {
            mPadGroupWithItemAdapter.deleteAllData();
            mPadGroupWithItemAdapter.addData(padListBeans);
            // For example, 3 pads at a density of 3 give 3 * 138 = 414 px. A null list leaves the
            // data and the height unchanged.
            mHeightSum = padListBeans.size()* UIUtils.dip2px(getContext(),46);
        }
        LoggUtils.i(TAG, "内部设备分组1：" + String.valueOf(padListBeans));
        LoggUtils.i(TAG, "内部设备分组2：" + mPadGroupWithItemAdapter.getDatas().toString());
    }

    public void setListener(OnRecycleViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPadCheck(PadGroupBean.GroupListBean.PadListBean padListBean, int position) {
        if(padListBean != null){
            padListBean.setCheck(!padListBean.isCheck());
            mPadGroupWithItemAdapter.notifyItemChanged(position);
        }
        if(listener != null) {
            listener.onWithinPadCheck(padListBean, position);
        }
    }

    /**
     * Implemented by the owner of this view, which is set through setListener.
     */
    public interface OnRecycleViewListener {
        void onWithinPadCheck(PadGroupBean.GroupListBean.PadListBean padEntity, int position);

        void onRvSize(PadGroupLinearLayout padGroupLinearLayout,int width, int height);
    }

    /** State changes of a group row: collapsed, all checked, loaded, a pad of the group toggled. */
    public interface OnStateListener {
        void onCollsStateChange(boolean isColls);

        void onAllStateChange(boolean isChecked);

        void onLoadFinish();

        void onPadChange(PadGroupBean.GroupListBean groupListBean);
    }

}
