/*
 * Lists shop goods with a name, a current price, a struck-through original price and a check
 * background for the item's choice flag. Prices come in cents and are shown as US dollars, while
 * zero prices switch to text that depends on the goods type. Row taps go to the item listener with
 * the bound position, and a second listener for redeem-code taps can be stored. getLanguageType
 * builds a language_country tag from the default locale and does not touch the list.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.ShopBean;

import java.util.List;
import java.util.Locale;

import com.android.baselibrary.utils.LoggUtils;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> {

    private List<ShopBean> shopBeanList;
    private Context context;

    private GetRedeemCodeClickListener getRedeemCodeClickListener;

    /**
     * Stores the redeem-code listener.
     */
    public void getRedeemCodeClickListener(GetRedeemCodeClickListener getRedeemCodeClickListener) {
        this.getRedeemCodeClickListener = getRedeemCodeClickListener;
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClickLister(View view, int position);
    }

    public interface GetRedeemCodeClickListener {
        void onRedeemCodeClickLister(View view, int position);
    }

    public ShopAdapter(Context context, List<ShopBean> beans) {
        this.context = context;
        this.shopBeanList = beans;
    }

    @Override
    public int getItemCount() {
        return shopBeanList == null ? 0 : shopBeanList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_shops_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With a null or empty list nothing is bound and no click listener is attached.
        if (shopBeanList != null && shopBeanList.size() > 0) {
            ShopBean shopBean = shopBeanList.get(position);
            // A null entry leaves the holder's views as they were and attaches no click listener.
            if (shopBean == null) {
                return;
            }
            String name = shopBean.getGoodsName();
            String type = shopBean.getGoodsType();
            // An empty name falls back by goods type: "1" shows free_trial_new, "11" shows redeem,
            // and any other type leaves the text unchanged.
            if (!TextUtils.isEmpty(name)) {
                holder.tv_shop_name.setText(name);
            } else {
                if ("1".equals(type)) {
                    holder.tv_shop_name.setText(context.getResources().getString(R.string.free_trial_new));
                } else if ("11".equals(type)) {
                    holder.tv_shop_name.setText(context.getResources().getString(R.string.redeem));
                }
            }
            String currentPrice = shopBean.getGoodsPrice() + "";
            if (!TextUtils.isEmpty(currentPrice)) {
                // Nonzero prices are in cents and are divided as floats: a price of 499 shows
                // "US$4.99".
                if (!"0".equals(currentPrice)) {
                    holder.tv_current_price.setText("US$" + shopBean.getGoodsPrice() / 100f);
                } else {
                    // A zero price shows centered free text for type "1" and centered empty text
                    // for type "11"; any other type leaves the view unchanged.
                    if ("1".equals(type)) {
                        holder.tv_current_price.setGravity(Gravity.CENTER);
                        holder.tv_current_price.setText(context.getResources().getString(R.string.free));
                    } else if ("11".equals(type)) {
                        holder.tv_current_price.setGravity(Gravity.CENTER);
                        holder.tv_current_price.setText("");
                    }
                }
            }
            String originPrice = shopBean.getOriginalGoodsPrice() + "";
            if (!TextUtils.isEmpty(originPrice)) {
                if (!"0".equals(originPrice)) {
                    // The same cents conversion applies, e.g. 999 shows "US$9.99".
                    holder.tv_original_price.setText("US$" + shopBean.getOriginalGoodsPrice() / 100f);
                    // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags while adding
                    // the strike-through.
                    holder.tv_original_price.getPaint().setFlags(holder.tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // A zero original price hides the view instead of showing "US$0.0".
                    holder.tv_original_price.setVisibility(View.GONE);
                }
            }
            // Both branches set a background so a reused holder never keeps another item's choice
            // state.
            if (shopBean.isChoice()) {
                holder.cb_shops.setBackground(context.getResources().getDrawable(R.drawable.icon_choice_y));
            } else {
                holder.cb_shops.setBackground(context.getResources().getDrawable(R.drawable.icon_choice_n));
            }
            shopBean.getHaveDiscountGoods();
            shopBean.getIsRecommend();
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickLister(v, position);

                    }
                }
            });
            if ("11".equals(shopBean.getGoodsType())) {
            }
        }
    }

    /**
     * Falls back to "en_US" only when no default locale is available; otherwise it joins language
     * and country with an underscore and logs the result, e.g. "fr" and "CA" give "fr_CA", and a
     * locale without a country gives "fr_".
     */
    public static String getLanguageType() {
        String languageType = "en_US";
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return languageType;
        }
        languageType = locale.getLanguage() + "_" + locale.getCountry();
        LoggUtils.i("languageType", "语言：" + languageType);
        return languageType;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * rl_item holds the ll_item container, which is the view that receives row taps; the casts
     * rely on item_shops_list's view types.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name, tv_current_price, tv_original_price, cb_shops;
        LinearLayout rl_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_current_price = (TextView) itemView.findViewById(R.id.tv_current_price_n);
            tv_original_price = (TextView) itemView.findViewById(R.id.tv_original_price);
            rl_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            cb_shops = (TextView) itemView.findViewById(R.id.cb_shops);
            LinearLayout ll_price = (LinearLayout) itemView.findViewById(R.id.ll_price);
        }
    }
}
