/*
 * Shows one property group's options as a single-choice grid. setPropertyData rebuilds the adapter
 * and grid, loads the group's attributes and, for an "idc_code" group that is not auto-matched,
 * starts an IdcPingHelper run. When an option is picked the adapter calls onProperty, which
 * updates check flags and notifies the OnPropertyChangeListener. onFinishInflate must find the
 * rv_property child before setPropertyData runs.
 */
package com.brivitor.mall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.widget.DividerGridItemDecoration;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.OptionItemPadPropertyAdapter;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.helper.IdcPingHelper;

import java.util.ArrayList;
import java.util.List;

public class OptionsPadPropertyLayout extends LinearLayout implements OptionItemPadPropertyAdapter.OnPropertyListener {

    private static final String TAG = "OptionsPadPropertyLayout";
    /**
     * List handed to every adapter built in initAdapter; the same instance is reused across calls.
     */
    private final List<PadPropertyBean.ResultInfoBean.AttributesBean> mDatas = new ArrayList<>();
    private RecyclerView mPadPropertyRv;
    private OptionItemPadPropertyAdapter mPadPropertyAdapter;
    /**
     * Group last passed to setPropertyData; onProperty updates its check flag and sends it to the
     * listener.
     */
    private PadPropertyBean.ResultInfoBean mCurrentPadGroupPropertyBean;
    private OnPropertyChangeListener onPropertyChangeListener;
    private IdcPingHelper idcPingHelper = new IdcPingHelper();


    public OptionsPadPropertyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OptionsPadPropertyLayout(Context context) {
        this(context, null);
    }

    public OptionsPadPropertyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each call builds a fresh adapter that replaces any previous one, plus a new grid layout
     * manager with the given column count.
     */
    public void initAdapter(int spanCount) {
        mPadPropertyAdapter = new OptionItemPadPropertyAdapter(getContext(), mDatas, R.layout.mall_item_option_pad_property, this);
        //初始化 gridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        mPadPropertyRv.setLayoutManager(gridLayoutManager);
        // 添加分隔线
        if (mPadPropertyRv.getItemDecorationCount() == 0) {
            mPadPropertyRv.addItemDecoration(new DividerGridItemDecoration(getContext(), R.drawable.mall_pad_property_item_divider));
        }
        // 设置适配器
        mPadPropertyRv.setAdapter(mPadPropertyAdapter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPadPropertyRv = findViewById(R.id.rv_property);
    }

    public void setPropertyData(PadPropertyBean.ResultInfoBean padGroupPropertyBean, OnPropertyChangeListener onPropertyChangeListener) {

        if (padGroupPropertyBean == null) {
            return;
        }

        // Two columns by default and three once there are at least three options: 2 options give 2
        // columns, 5 give 3.
        int spanCount = 2;
        if (padGroupPropertyBean.getAttributes() != null && padGroupPropertyBean.getAttributes().size() >= 3) {
            {
                spanCount = 3;
            }
        }

        initAdapter(spanCount);

        this.onPropertyChangeListener = onPropertyChangeListener;

        this.mCurrentPadGroupPropertyBean = padGroupPropertyBean;

        boolean isNeedCheck = false;
        // The adapter was just created, so this depends only on attributes being non-null; a group
        // without attributes gets needCheck false.
        if (mPadPropertyAdapter != null && padGroupPropertyBean.getAttributes() != null) {
            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans = padGroupPropertyBean.getAttributes();
            //设置参数类型
            mPadPropertyAdapter.setType(padGroupPropertyBean.getType());
            //设置选项类型
            mPadPropertyAdapter.setOptionType(padGroupPropertyBean.getOptionsType());
            mPadPropertyAdapter.deleteAllData();
            mPadPropertyAdapter.addData(attributesBeans);
            isNeedCheck = true;
        }

        padGroupPropertyBean.setNeedCheck(isNeedCheck);
        //如果是 idc 机房且不自动匹配，进行 ping
        if ("idc_code".equals(padGroupPropertyBean.getOptionsType()) && !padGroupPropertyBean.isAutoMatch()) {
            LoggerDebug.i(TAG, "开始ping机房：" + padGroupPropertyBean);
            startPing(padGroupPropertyBean);
        }
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onProperty(int position, PadPropertyBean.ResultInfoBean.AttributesBean attributesBean) {
        LoggUtils.i(TAG, "响应了：" + attributesBean.getName());
        // With three items and position 1, items 0 and 2 are unchecked, the passed bean is checked
        // and the group flag becomes true; a position outside the list leaves every item unchecked
        // and the flag false.
        boolean checked = false;
        for (int i = 0; i < mPadPropertyAdapter.getDatas().size(); i++) {
            if (position == i) {
                attributesBean.setCheck(true);
                checked = true;
            } else {
                mPadPropertyAdapter.getDatas().get(i).setCheck(false);
            }
        }
        if (mCurrentPadGroupPropertyBean != null) {
            mCurrentPadGroupPropertyBean.setCheck(checked);
        }
        // The whole grid is redrawn because any number of items may have changed state.
        mPadPropertyAdapter.notifyDataSetChanged();

        if (onPropertyChangeListener != null) {
            onPropertyChangeListener.onPropertyChange(position, mCurrentPadGroupPropertyBean, attributesBean.getAttributeValue());
        }
    }

    /**
     * Hands the group and its attributes to the IdcPingHelper. When the run ends, the grid is
     * redrawn and the listener's onPingCompile is called, so an adapter must already exist from
     * setPropertyData.
     */
    public void startPing(PadPropertyBean.ResultInfoBean resultInfoBean) {
        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans = resultInfoBean.getAttributes();
        idcPingHelper.startPing(getContext(), resultInfoBean, attributesBeans, new IdcPingHelper.OnPingListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPingCompile(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans) {
                LoggerDebug.i(IdcPingHelper.class.getSimpleName(), "ping结束，选择最优的机房");
                mPadPropertyAdapter.notifyDataSetChanged();
                if (onPropertyChangeListener != null) {
                    onPropertyChangeListener.onPingCompile();
                }
            }
        });
    }

    /**
     * Null until setPropertyData first runs, and a new instance after each later call.
     */
    public OptionItemPadPropertyAdapter getPadPropertyAdapter() {
        return mPadPropertyAdapter;
    }

    /**
     * setPropertyData overwrites this with the listener it is given.
     */
    public void setOnPropertyChangeListener(OnPropertyChangeListener onPropertyChangeListener) {
        this.onPropertyChangeListener = onPropertyChangeListener;
    }

    /**
     * onPropertyChange receives the clicked position, the current group and the chosen attribute's
     * value.
     */
    public interface OnPropertyChangeListener {
        void onPropertyChange(int position, PadPropertyBean.ResultInfoBean resultInfoBean, String value);

        void onPadGradeSelected(int position, PadPropertyBean.ResultInfoBean altResultInfoBean);

        void onPingCompile();
    }


}
