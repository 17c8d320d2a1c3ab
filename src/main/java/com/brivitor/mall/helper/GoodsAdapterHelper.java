/*
 * Sets up a vertical RecyclerView of goods plans backed by a ShopAdapter, then edits that
 * adapter's data in place. init must run first. It copies the given goods into the helper's own
 * list, builds the adapter over that list and attaches it to the view. The later calls act on the
 * adapter or view that init stored. The listener callbacks this class implements are all empty,
 * because init passes the caller's listener to the adapter rather than this helper.
 */
package com.brivitor.mall.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.ShopAdapter;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapterHelper implements ShopAdapter.OnShopListener {
    /**
     * The adapter is built over this list, not the caller's; each init call clears and refills
     * this same list object.
     */
    private List<ShopBean.ResultInfoBean.GoodsBean> mGoodsBeans = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mShopRv;
    private ShopAdapter mShopAdapter;

    public void init(Context context, RecyclerView mShopRv, List<ShopBean.ResultInfoBean.GoodsBean> goods, ShopAdapter.OnShopListener listener, GradeItemBean gradeItemBean) {
        mGoodsBeans.clear();
        mGoodsBeans.addAll(goods);
        // Every row uses the same layout, so the MultiTypeSupport returns mall_shop_item whatever
        // the bean or position.
        mShopAdapter = new ShopAdapter(context, mGoodsBeans, R.layout.mall_shop_item, new MultiTypeSupport<ShopBean.ResultInfoBean.GoodsBean>() {
            @Override
            public int getLayoutId(ShopBean.ResultInfoBean.GoodsBean shopBean, int position) {
                return R.layout.mall_shop_item;
            }
        }, listener);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.mShopRv = mShopRv;
        mShopRv.setLayoutManager(mLayoutManager);
        mShopRv.setAdapter(mShopAdapter);
    }

    public void setLayer(Context context, boolean isShow) {
        if (isShow) {
            // Shows a 300 dp fade on the top and bottom edges, converted to pixels for this
            // screen; hiding resets the length to 0 and turns fading off. mShopRv must already
            // have been set by init.
            mShopRv.setFadingEdgeLength(UIUtils.dip2px(context, 300));
            mShopRv.setVerticalFadingEdgeEnabled(true);// 设置显示隐藏标志
        } else {
            mShopRv.setFadingEdgeLength(0);
            mShopRv.setVerticalFadingEdgeEnabled(false);// 设置显示隐藏标志
        }
    }

    /**
     * Returns true at the first checked item in the adapter's current data, and false when none is
     * checked, the list is empty or init has not run.
     */
    public boolean isShopChioce() {
        if (mShopAdapter == null) {
            return false;
        }
        for (int i = 0; i < mShopAdapter.getDatas().size(); i++) {
            ShopBean.ResultInfoBean.GoodsBean goodsBean = mShopAdapter.getDatas().get(i);
            if (goodsBean.isCheck()) {
                return true;
            }
        }
        return false;
    }


    public ShopAdapter getShopAdapter() {
        return mShopAdapter;
    }

    @Override
    public void onShopCheck(int position, ShopBean.ResultInfoBean.GoodsBean goodsBean) {

    }

    @Override
    public void onDefaultGoodse(int postion, ShopBean.ResultInfoBean.GoodsBean goodsBean) {

    }

    @Override
    public void onRecommendGoods(int postion, ShopBean.ResultInfoBean.GoodsBean goodsBean) {

    }

    @Override
    public void onGoodsLoadCompile() {

    }

    /**
     * Appends a page to the adapter's data and reports only the new range: with 10 rows and 5 new
     * beans, positions 10 to 14 are inserted. Does nothing before init or when given null.
     */
    public void loadMore(List<ShopBean.ResultInfoBean.GoodsBean> goodsBeans) {
        if (getShopAdapter() != null && goodsBeans != null) {
            if (goodsBeans == null || goodsBeans.size() <= 0) {
                getShopAdapter().notifyDataSetChanged();
            }
            int beforeCount = getShopAdapter().getDatas().size();
            getShopAdapter().getDatas().addAll(goodsBeans);
            getShopAdapter().notifyItemRangeInserted(beforeCount, goodsBeans.size());
        }
    }

    /**
     * Removes every row equal to one of the given beans, wherever it sits in the list, so the
     * whole list is refreshed instead of a range. Does nothing before init or when given null.
     */
    public void remove(List<ShopBean.ResultInfoBean.GoodsBean> goodsBeans) {
        if (getShopAdapter() != null && goodsBeans != null) {
            if (goodsBeans == null || goodsBeans.size() <= 0) {
                getShopAdapter().notifyDataSetChanged();
            }
            int beforeCount = getShopAdapter().getDatas().size();
            getShopAdapter().getDatas().removeAll(goodsBeans);
            getShopAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Forwards the collapse flag to the adapter and is ignored until init has built it.
     */
    public void setCollapse(boolean isCollapse) {
        if (getShopAdapter() != null) {
            getShopAdapter().setCollapse(isCollapse);
        }
    }
}
