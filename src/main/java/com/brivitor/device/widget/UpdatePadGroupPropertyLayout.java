/*
 * Shows one property group's attributes in a two-column grid and keeps a single selection among
 * them. setPrppertyData loads a group's attributes into the adapter and records whether any
 * attribute was flagged. The adapter reports taps back through onProperty, which checks the tapped
 * attribute, unchecks the rest, updates the group's check state, refreshes the grid and tells the
 * listener. The grid and adapter are created in onFinishInflate, so data passed before inflation
 * finishes is stored but not shown.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.R;
import com.brivitor.device.adapter.UpdatePadPropertyAdapter;
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean;

import java.util.ArrayList;
import java.util.List;

public class UpdatePadGroupPropertyLayout extends LinearLayout implements UpdatePadPropertyAdapter.OnUpdatePropertyListener {
    private static final String TAG = "PadGroupPropertyLayout";

    private RecyclerView mPadPropertyRv;
    private UpdatePadPropertyAdapter mPadPropertyAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Empty starting list handed to the adapter; later contents arrive through deleteAllData and
     * addData.
     */
    private List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> mDatas = new ArrayList<>();
    /**
     * Set by both setPrppertyData and setOnPropertyChangeListener; whichever runs last is used.
     */
    private OnPropertyChangeListener onPropertyChangeListener;
    /**
     * The bound group; onProperty updates its check state and passes it to the listener.
     */
    private UpdatePadPropertyBean.ResultInfoBean mCurrentPadGroupPropertyBean;

    public UpdatePadGroupPropertyLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UpdatePadGroupPropertyLayout(Context context) {
        this(context, null);
    }

    public UpdatePadGroupPropertyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Needs mPadPropertyRv, so it runs in onFinishInflate after that lookup. The adapter gets this
     * layout as its tap listener, and span count 2 gives two columns.
     */
    public void initAdapter() {
        mPadPropertyAdapter = new UpdatePadPropertyAdapter(getContext(), mDatas, R.layout.device_item_update_pad_property, this);
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mPadPropertyRv.setLayoutManager(mLayoutManager);
        mPadPropertyRv.setAdapter(mPadPropertyAdapter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPadPropertyRv = findViewById(R.id.rv_property);
        initAdapter();
    }

    public void setPrppertyData(UpdatePadPropertyBean.ResultInfoBean currentPadGroupPropertyBean, OnPropertyChangeListener onPropertyChangeListener) {
        this.onPropertyChangeListener = onPropertyChangeListener;

        // Stored before the guards, so a null group still replaces the earlier one and the
        // listener is kept.
        this.mCurrentPadGroupPropertyBean = currentPadGroupPropertyBean;
        if (mPadPropertyAdapter == null) {
            return;
        }

        if (currentPadGroupPropertyBean == null) {
            return;
        }

        if (currentPadGroupPropertyBean != null && currentPadGroupPropertyBean.getAttributes() != null) {
            List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> attributes = currentPadGroupPropertyBean.getAttributes();
            // Clears and then adds, so a new group replaces the old attributes instead of
            // appending to them.
            mPadPropertyAdapter.deleteAllData();
            mPadPropertyAdapter.addData(attributes);

            // needCheck is true when at least one attribute has checkFlag "1": flags 0, 1, 0 give
            // true, and an empty list gives false. Comparing from the literal tolerates a null
            // flag.
            boolean checked = false;
            for (int i = 0; i < attributes.size(); i++) {
                UpdatePadPropertyBean.ResultInfoBean.AttributesBean item = attributes.get(i);
                if (item != null && "1".equals(item.getCheckFlag())) {
                    checked = true;
                    break;
                }
            }
            currentPadGroupPropertyBean.setNeedCheck(checked);
        }

    }

    @Override
    public void onProperty(int position, UpdatePadPropertyBean.ResultInfoBean.AttributesBean item) {
        LoggUtils.i(TAG, "响应了：" + item.getName());
        boolean checked = false;
        // The tapped attribute is checked through the passed item and every other index is
        // unchecked, which assumes item is the entry at position. checked ends true only when
        // position is a valid index; an out-of-range position unchecks everything and reports
        // false.
        for (int i = 0; i < mPadPropertyAdapter.getDatas().size(); i++) {
            if (position == i) {
                //选中
                item.setCheck(true);
                checked = true;
            } else {
                //取消选中
                mPadPropertyAdapter.getDatas().get(i).setCheck(false);
            }

        }

        //当前属性分组，对应的选中属性
        if (mCurrentPadGroupPropertyBean != null) {
            // Left unchanged when no group has been bound.
            mCurrentPadGroupPropertyBean.setCheck(checked);
        }
        // Full refresh, since the check state of any cell may have changed.
        mPadPropertyAdapter.notifyDataSetChanged();

        //更新对应数据
        if (onPropertyChangeListener != null) {
            if (item != null) {
                // The listener receives the tapped attribute's value, or null when there is no
                // item.
                onPropertyChangeListener.onPropertychange(position, mCurrentPadGroupPropertyBean, item.getAttributeValue());
            } else {
                onPropertyChangeListener.onPropertychange(position, mCurrentPadGroupPropertyBean, null);
            }
            //是机型属性
            if (mCurrentPadGroupPropertyBean != null && mCurrentPadGroupPropertyBean.getOptionsType().equals("classify_value")) {
                onPropertyChangeListener.onPadGradeSelected(position, mCurrentPadGroupPropertyBean);
            }
        }


    }

    public UpdatePadPropertyAdapter getPadPropertyAdapter() {
        return mPadPropertyAdapter;
    }

    public interface OnPropertyChangeListener {
        /**
         * itemPropertyValue is null when onProperty was given no item.
         */
        void onPropertychange(int position, UpdatePadPropertyBean.ResultInfoBean padPropertyBean, String itemPropertyValue);

        void onPadGradeSelected(int position, UpdatePadPropertyBean.ResultInfoBean padPropertyBean);
    }


    public void setOnPropertyChangeListener(OnPropertyChangeListener onPropertyChangeListener) {
        this.onPropertyChangeListener = onPropertyChangeListener;
    }
}
