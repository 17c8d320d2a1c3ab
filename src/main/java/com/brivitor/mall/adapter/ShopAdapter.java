/*
 * Binds goods cards: the name, the price, an optional struck-through original price, and a border
 * background when the goods item is checked. Prices arrive as integer hundredths and are shown
 * with a US$ prefix. A tap on a card forwards its position and item to OnShopListener. Selection
 * is read from isCheck, so the border moves only after the data changes and the card is rebound.
 */
package com.brivitor.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.ShopBean;

import java.util.List;

public class ShopAdapter extends CommonRecyclerAdapter<ShopBean.ResultInfoBean.GoodsBean> {
    private OnShopListener listener;

    public ShopAdapter(Context context, List<ShopBean.ResultInfoBean.GoodsBean> datas, int layoutId,OnShopListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    public ShopAdapter(Context context, List<ShopBean.ResultInfoBean.GoodsBean> datas, int layoutId,
                       MultiTypeSupport<ShopBean.ResultInfoBean.GoodsBean> multiTypeSupport, OnShopListener listener) {
        super(context, datas, layoutId, multiTypeSupport);
        this.listener = listener;
    }

    /** Whether the list shows only its first goods (the rest behind "more"). */
    private boolean collapse = true;

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    @Override
    public void convert(ViewHolder holder, final ShopBean.ResultInfoBean.GoodsBean itemData, final int position) {

        // Dividing by the float 100.00f prints through Float.toString. For example, 1999 becomes
        // US$19.99, while 2000 becomes US$20.0 with a single decimal.
        int price =itemData.getGoodsPrice();
        int leftOriginPrice =itemData.getOriginalGoodsPrice();
        holder.setText(R.id.tv_shop_des, itemData.getGoodsName())
                .setText(R.id.tv_shop_price, "US$"+price/100.00f);
        TextView tv_shop_price_origin = holder.getView(R.id.tv_shop_price_origin);
        // A struck-through original price appears only when it is above zero. The strike-through
        // is added to the existing paint flags.
        if(leftOriginPrice>0){
            tv_shop_price_origin.setVisibility(View.VISIBLE);
            tv_shop_price_origin.setText( "US$"+leftOriginPrice/100.00f);
            tv_shop_price_origin.setPaintFlags(tv_shop_price_origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            tv_shop_price_origin.setVisibility(View.GONE);
        }

        // While the listener is null, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onShopCheck(position,itemData);
                }
            }
        });
        ViewGroup layout_shop = holder.getView(R.id.layout_shop);
        // Both branches set a background, so a reused card does not keep a stale border.
        if (itemData.isCheck()){
            layout_shop.setBackground(getContext().getDrawable(R.drawable.mall_shop_item_border_bg));
        }else {
            layout_shop.setBackground(getContext().getDrawable(R.drawable.mall_shop_item_bg));
        }
    }

    /**
     * Only onShopCheck is abstract and the other methods default to doing nothing. This adapter
     * itself calls only onShopCheck.
     */
    public interface OnShopListener {
        void onShopCheck(int pos,ShopBean.ResultInfoBean.GoodsBean itemData);

        default void onDefaultGoodse(int postion, ShopBean.ResultInfoBean.GoodsBean goodsBean) {
        }

        default void onRecommendGoods(int postion, ShopBean.ResultInfoBean.GoodsBean goodsBean) {
        }

        default void onGoodsLoadCompile() {
        }
    }

    public void setListener(OnShopListener listener) {
        this.listener = listener;
    }
}
