/*
 * Shows one group of pad attributes as a grid and makes the choice single-select. After inflation
 * it finds the rv_property list and builds a two-column adapter. setPrppertyData then fills the
 * list from a group bean and marks whether the group needs checking. Each tap reported by the
 * adapter checks one attribute, unchecks the rest, marks the group as chosen, redraws and reports
 * the value through both listener forms. The check and needCheck flags are written onto the group
 * bean the caller passed in.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.widget.DividerGridItemDecoration;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.PadPropertyAdapter;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个配置
 */
public class PadGroupPropertyLayout extends LinearLayout implements PadPropertyAdapter.OnPropertyListener {

    private RecyclerView mPadPropertyRv;
    private List<PadPropertyBean.ResultInfoBean.AttributesBean> mDatas = new ArrayList<>();
    private PadPropertyAdapter mPadPropertyAdapter;
    private OnPropertyChangeListener onPropertyChangeListener;
    private GridLayoutManager mLayoutManager;
    private PadPropertyBean.ResultInfoBean mCurrentPadGroupPropertyBean;
    private static final String TAG = "PadGroupPropertyLayout";

    public PadGroupPropertyLayout(Context context) {
        this(context,null);
    }

    public PadGroupPropertyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PadGroupPropertyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs mPadPropertyRv, so it runs from onFinishInflate after the list is found; a layout
     * built in code and never inflated keeps a null adapter and layout manager.
     */
    public void initAdapter() {
        mPadPropertyAdapter = new PadPropertyAdapter(getContext(), mDatas,
                R.layout.item_pad_property, this);
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mPadPropertyRv.setLayoutManager(mLayoutManager);
        mPadPropertyRv.setAdapter(mPadPropertyAdapter);
        mPadPropertyRv.addItemDecoration(new DividerGridItemDecoration(getContext(),
                R.drawable.mall_pad_property_item_divider_shape));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPadPropertyRv = (RecyclerView) findViewById(R.id.rv_property);
        initAdapter();
    }

    /** Attributes shown per grid row. */
    public void setLineCount(int lineCount) {
        // Ignored until the adapter is built; until then, and until changed, the grid keeps its
        // two columns.
        if (mLayoutManager != null) {
            mLayoutManager.setSpanCount(lineCount);
        }
    }

    //设置一个结果的通知者
    public void setPrppertyData(PadPropertyBean.ResultInfoBean padPropertyBean, OnPropertyChangeListener onPropertyChangeListener) {
        this.onPropertyChangeListener = onPropertyChangeListener;
        this.mCurrentPadGroupPropertyBean = padPropertyBean;
        // Becomes true when any attribute in the group has checkFlag "1"; the loop stops at the
        // first such attribute.
        boolean flag = false;
        // A null bean or attribute list leaves the adapter's old items in place, though the
        // listener and current bean are still replaced above.
        if (mPadPropertyAdapter != null && padPropertyBean != null && padPropertyBean.getAttributes() != null) {
            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = padPropertyBean.getAttributes();
            mPadPropertyAdapter.deleteAllData();
            mPadPropertyAdapter.addData(attributes);
            for (int i = 0; i < attributes.size(); i++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(i);
                if (attributesBean != null && "1".equals(attributesBean.getCheckFlag())) {//获取该属性是否勾选
                    flag = true;
                    break;
                }
            }
        }
        //记录该配置是否需要校验
        if (padPropertyBean != null) {
            // Example: checkFlags "0" and "1" set needCheck true, while an empty or missing
            // attribute list sets it false.
            padPropertyBean.setNeedCheck(flag);
        }
    }

    @Override
    public void onProperty(int position, PadPropertyBean.ResultInfoBean.AttributesBean attributesBean) {
        LoggUtils.i(TAG, "响应了：" + attributesBean.getName());

        // Example with three items and position 1: items 0 and 2 are unchecked, the tapped bean is
        // checked and the group is marked checked; flag is true only when position falls inside
        // the list.
        boolean flag = false;
        for (int i = 0; i < mPadPropertyAdapter.getDatas().size(); i++) {
            if (position == i) {
                attributesBean.setCheck(true);
                flag = true;
            } else {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBeanTemp = mPadPropertyAdapter.getDatas().get(i);
                attributesBeanTemp.setCheck(false);
            }
        }

        //设置单个配置选中
        if (mCurrentPadGroupPropertyBean != null) {
            mCurrentPadGroupPropertyBean.setCheck(flag);
        }

        // Redraws every item because a previous selection anywhere in the grid may just have been
        // cleared.
        mPadPropertyAdapter.notifyDataSetChanged();
        //拿到该属性后交给处理方处理
        if (onPropertyChangeListener != null) {
            if (attributesBean != null) {
                // Both overloads fire on every tap, the older one with just the value and the
                // newer one with the group as well; each defaults to doing nothing.
                onPropertyChangeListener.onPropertychange(position, attributesBean.getAttributeValue());
                onPropertyChangeListener.onPropertychange(position, mCurrentPadGroupPropertyBean, attributesBean.getAttributeValue());
            } else {
                onPropertyChangeListener.onPropertychange(position, null);
                onPropertyChangeListener.onPropertychange(position, mCurrentPadGroupPropertyBean, null);
            }
        }
    }

    /**
     * Shares the field with setPrppertyData, so whichever of the two is called last decides the
     * listener.
     */
    public void setOnPropertyChangeListener(OnPropertyChangeListener onPropertyChangeListener) {
        this.onPropertyChangeListener = onPropertyChangeListener;
    }

    /**
     * Every method has an empty default, so a listener implements only the callbacks it uses.
     */
    public interface OnPropertyChangeListener {
        default void onPropertychange(int position, String num) {
        }

        // the newer plan page's (GoodsPlanFragment) form: the group with the chosen value
        default void onPropertychange(int position, PadPropertyBean.ResultInfoBean property, String attritutes) {
        }

        default void onPingCompile() {
        }

        default void onPadGradeSelected(int currentIndex, PadPropertyBean.ResultInfoBean currentResultInfo) {
        }
    }
}
