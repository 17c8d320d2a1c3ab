/*
 * Binds the rows of a mixed purchase screen in a RecyclerView: a grade description with expandable
 * photos, a goods list with a region picker, property groups, a warning for the chosen property,
 * and a toggle to show more goods. Each row is a GradeItemBean whose type selects a binder, and
 * whose item data is cast to whatever that binder expects. One helper of each kind is created
 * lazily and reused across binds. The goods frame from the latest goods bind is handed to the
 * more-goods listener, and the order type set from outside decides whether region clicks are
 * logged as buy or renew.
 */
package com.brivitor.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.helper.WebViewHelper;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.RorateAnimationUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.helper.PriceHelper;
import com.brivitor.basepay.widget.FixHeightExtendLayout;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.AttributeBean;
import com.brivitor.mall.bean.CountryCodeBean;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.mall.helper.CountryChoosePopHelper;
import com.brivitor.mall.helper.GoodsAdapterHelper;
import com.brivitor.mall.helper.GoodsCountryLocationHelper;
import com.brivitor.mall.helper.PadGradeDesHelper;
import com.brivitor.mall.helper.PadPropertyHelper;
import com.brivitor.mall.widget.GoodsFrameLayout;
import com.brivitor.mall.widget.LinearAlphaRecycleView;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds several view-state fields filled in during binding, so their values reflect whichever row
 * was bound most recently rather than a fixed position.
 */
public class PadGradeAdapter extends CommonRecyclerAdapter<GradeItemBean> {

    private static final String TAG = PadGradeAdapter.class.getSimpleName();
    private ShopAdapter.OnShopListener onShoplistener;
    private PadGroupPropertyLayout.OnPropertyChangeListener propertyChangeListener;

    /**
     * Set from outside through setCurrentShopBean; it is only stored and logged here.
     */
    private ShopBean.ResultInfoBean.GoodsBean mCurrentShopBean;
    private Activity mActivity;
    private int couponPosition = -1;

    private PriceHelper priceHelper = new PriceHelper();
    /**
     * Overwritten with the adapter position each time a type-1 row is bound.
     */
    private int goodsPosition = -1;
    private boolean isFirst = true;

    public PadGradeAdapter(Activity activity, Context context, List<GradeItemBean> datas, int
            layoutId, MultiTypeSupport<GradeItemBean> multiTypeSupport, ShopAdapter
            .OnShopListener onShopListener, PadGroupPropertyLayout
                                   .OnPropertyChangeListener propertyChangeListener) {
        super(context, datas, layoutId, multiTypeSupport);
        onShoplistener = onShopListener;
        this.propertyChangeListener = propertyChangeListener;
        mActivity = activity;
    }

    /**
     * Stores the selected package and logs it under the fragment's log tag.
     */
    public void setCurrentShopBean(ShopBean.ResultInfoBean.GoodsBean currentShopBean) {
        this.mCurrentShopBean = currentShopBean;
        LoggerDebug.i("PadGradeVIPFragment_log", "当前选中的套餐1：" + currentShopBean);
    }

    /**
     * Chooses a binder by row type: 0 description, 1 goods, 2 property group, 3 warning, 5
     * more/collapse toggle. Any other type is left as the layout inflated it.
     */
    @Override
    public void convert(ViewHolder holder, GradeItemBean gradeItemBean, final int position) {
        if (gradeItemBean.getType() == 0) {
            setPadGradeDesData(holder, gradeItemBean);
        } else if (gradeItemBean.getType() == 1) {
            goodsPosition = position;
            setGoodsData(holder, gradeItemBean);
        } else if (gradeItemBean.getType() == 2) {
            setPropertyData(holder, gradeItemBean);
        } else if (gradeItemBean.getType() == 3) {
            setWarnData(holder, gradeItemBean, position);
        } else if (gradeItemBean.getType() == 5) {
            setCollapse(holder, gradeItemBean, position);
        }
    }

    /**
     * 说明部分
     */
    private PadGradeDesHelper padGradeDesHelper;

    /**
     * Expects the item data to be an AttributeBean. Any cast failure or null inside is caught and
     * logged, so the row can stay partly bound instead of crashing the list.
     */
    public void setPadGradeDesData(ViewHolder holder, GradeItemBean gradeItemBean) {
        try {
            final AttributeBean attributeBean = (AttributeBean) gradeItemBean.getItemData();
            LoggerDebug.i(TAG, "描述：" + attributeBean);

            RecyclerView recyclerView = holder.getView(R.id.grade_des_rv);
            ViewGroup jumpLinearLayout = holder.getView(R.id.layout_des_direct);
            final String url = attributeBean.getSupportAppUrl();
            final String des = attributeBean.getSupportAppDesc();
            TextView supportAppDesc = holder.getView(R.id.tv_indrect);
            ViewGroup gradeDesLayout = holder.getView(R.id.des_heard_layout);


            // With no support description the whole link row is hidden and gets no click listener,
            // so a stale listener from a recycled view remains only on a hidden row.
            if (StringUtil.isEmpty(des)) {
                jumpLinearLayout.setVisibility(View.GONE);
            } else {
                jumpLinearLayout.setVisibility(View.VISIBLE);
                supportAppDesc.setText(des);

                jumpLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The web page opens only when the click is not a fast repeat, but the
                        // support-link trace call below runs on every click.
                        if (!isFastClick()) {
                            WebViewHelper.jump2WebActivity(mActivity, url, des);
                        }

                        supportLinkBuired();
                    }
                });
            }

            // An empty classify description hides the header and clears its text, so a recycled
            // holder doesn't show a previous row's text.
            if (TextUtils.isEmpty(attributeBean.getClassifyDesc())) {
                gradeDesLayout.setVisibility(View.GONE);
                holder.setText(R.id.tv_grade_des, "");
            } else {
                gradeDesLayout.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_grade_des, attributeBean.getClassifyDesc());
            }
            // A single PadGradeDesHelper serves every description row and is handed the current
            // RecyclerView and photo URLs on each bind.
            if (padGradeDesHelper == null) {
                padGradeDesHelper = new PadGradeDesHelper();
            }
            padGradeDesHelper.initDes(getContext(), recyclerView, attributeBean.getPhotoUrls());

            final FixHeightExtendLayout gradeDesContentLayout = holder.getView(R.id.grade_des_layout);
            final View arrowImv = holder.getView(R.id.pad_grad_extend_imv);

            // The collapsed height is 80 dp when there are photos and 40 dp when there are none,
            // converted to pixels for the current screen density.
            if (attributeBean.getPhotoUrls() != null && attributeBean.getPhotoUrls().size() > 0) {
                gradeDesContentLayout.init(UIUtils.dip2px(getContext(), 80));
            } else {
                gradeDesContentLayout.init(UIUtils.dip2px(getContext(), 40));
            }

            // The helper is told to refresh its data whenever the layout expands or collapses, so
            // the photo list matches the new visible height.
            gradeDesContentLayout.setListener(new FixHeightExtendLayout.OnExtendChange() {
                @Override
                public void onExtend(boolean isExtend) {
                    if (padGradeDesHelper != null) {
                        padGradeDesHelper.notifyData();
                    }
                }
            });
            LoggerDebug.i(TAG, "当前设备说明：" + gradeDesContentLayout.isExpansion());
            final ImageView extendImv = holder.getView(R.id.pad_grad_extend_imv);
            gradeDesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The arrow animates toward the state about to be entered: it reads
                    // isExpansion before toggle, so a collapsed layout (false) rotates for
                    // expansion (true).
                    RorateAnimationUtils.startAnimation(arrowImv, !gradeDesContentLayout
                            .isExpansion());

                    gradeDesContentLayout.toggle();

                    // Read after toggle, so the expand trace fires when the layout has just opened
                    // and the collapse trace when it has just closed.
                    if (gradeDesContentLayout.isExpansion()) {
                        padGradeDesExpandBuired();
                    } else {
                        padGradeDesCollapseBuired();
                    }


                }
            });
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "报错：" + e.toString());
        }
    }


    @BuriedTrace(action = "link_click", category = "goods", label = "support-link", scrren = "PlanList")
    public void supportLinkBuired() {
    }

    /**
     * Called when the description header has just expanded.
     */
    @BuriedTrace(action = "level_intro", category = "goods", label = "expand", scrren = "PlanList")
    public void padGradeDesExpandBuired() {
    }

    /**
     * Called when the description header has just collapsed.
     */
    @BuriedTrace(action = "level_intro", category = "goods", label = "collapse", scrren = "PlanList")
    public void padGradeDesCollapseBuired() {
    }


    private GoodsAdapterHelper goodsAdapterHelper;
    private CountryChoosePopHelper countryChoosePopHelper;
    /**
     * Taken from the last goods row bound and later passed to the more-goods listener, so the
     * toggle row acts on that frame.
     */
    private GoodsFrameLayout goodsFrameLayout;
    private String orderBizType;

    /**
     * Expects the item data to be a list of GoodsBean; any failure is caught and logged like the
     * other binders.
     */
    public void setGoodsData(ViewHolder holder, GradeItemBean gradeItemBean) {
        try {
            List<ShopBean.ResultInfoBean.GoodsBean> list = (List<ShopBean.ResultInfoBean
                    .GoodsBean>) gradeItemBean.getItemData();
            LinearAlphaRecycleView recyclerView = holder.getView(R.id.rv_shop);
            final TextView mShopcountryView = holder.getView(R.id.country_tv);

            if (goodsAdapterHelper == null) {
                goodsAdapterHelper = new GoodsAdapterHelper();
            }
            goodsFrameLayout = holder.getView(R.id.goods_content_layout);
            // The goods frame is given automatic height when the first item's buy type is RENEW,
            // or otherwise when there are three or fewer items. For example, four BUY items keep
            // the frame's own height and rely on the toggle row.
            if (list.size() > 0 && PayType.RENEW.getType().equals(list.get(0).getBuyType())) {
                goodsFrameLayout.setAutoHeight();
            } else {
                if (list != null && list.size() <= 3) {
                    goodsFrameLayout.setAutoHeight();
                }
            }
            // The shared GoodsAdapterHelper receives the shop listener and the row bean along with
            // the list, so item clicks go to the caller's OnShopListener.
            goodsAdapterHelper.init(getContext(), recyclerView, list, onShoplistener, gradeItemBean);

            // A new location helper is made on each bind; its callback decides whether the country
            // selector is shown at all.
            GoodsCountryLocationHelper locationHelper = new GoodsCountryLocationHelper();
            locationHelper.setList(getContext(), new GoodsCountryLocationHelper
                    .OnCountryListener() {
                @Override
                public void onCountry(final CountryCodeBean.ResultInfoBean regionsBean, boolean
                        isRegion) {
                    // When regions apply, the selector starts with the current region's native
                    // name. That text is skipped if there is no current region.
                    if (isRegion) {
                        mShopcountryView.setVisibility(View.VISIBLE);
                        CountryCodeBean.ResultInfoBean.CurrentBean current = regionsBean.getCurrent();
                        if (current != null) {
                            mShopcountryView.setText(current.getRegionNativeName());
                        }


                        mShopcountryView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // One popup helper is created lazily and reused for every later
                                // tap on the country selector.
                                if (countryChoosePopHelper == null) {
                                    countryChoosePopHelper = new CountryChoosePopHelper();
                                }
                                countryChoosePopHelper.pop(getContext(), regionsBean.getRegions(),
                                        mShopcountryView, new CountryChoosePopHelper
                                                .OnRegionListener() {
                                            @Override
                                            public void onRegionClick(CountryCodeBean.ResultInfoBean.RegionsBean regionsBean) {

                                                // The label becomes the currency code and region
                                                // name joined by one space, e.g. "EUR Germany".
                                                mShopcountryView.setText(regionsBean
                                                        .getCurrencyCode() + " " + regionsBean.getRegionName());

                                                countryChoosePopHelper.dimiss();

                                                // Both the goods reload request and the region-click
                                                // log happen only when an OnItemListener has been
                                                // set; otherwise just the label changes.
                                                if (listener != null) {
                                                    listener.onOptionGoods(regionsBean
                                                            .getRegionCode());
                                                    regioBuired(regionsBean);
                                                }
                                            }
                                        });
                            }
                        });
                    } else {
                        mShopcountryView.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "报错：" + e.toString());
        }
    }

    /**
     * Logs the region click with the region code and a "type" entry of "buy" or "renew" from
     * isBuy, under the same "goods" and "PlanList" strings used by the annotated trace methods.
     */
    public void regioBuired(CountryCodeBean.ResultInfoBean.RegionsBean regionsBean) {
        Map<String, String> map = new HashMap<>();
        map.put("type", isBuy() ? "buy" : "renew");
        BuiredLogUploadHelper.logEvent("goods", "region_click", regionsBean.getRegionCode(), "PlanList", map);
    }

    public void setOrderBizType(String orderType) {
        this.orderBizType = orderType;
    }

    /**
     * True only when orderBizType equals PayType.BUY's type; a null or any other value counts as
     * renew.
     */
    public boolean isBuy() {
        if (PayType.BUY.getType().equals(orderBizType)) {
            return true;
        } else {
            return false;
        }
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public GoodsAdapterHelper getGoodsAdapterHelper() {
        return goodsAdapterHelper;
    }

    private PadPropertyHelper padPropertyHelper;

    /**
     * Expects the item data to be a PadPropertyBean.ResultInfoBean and the row's item view to be a
     * PadGroupPropertyLayout.
     */
    public void setPropertyData(ViewHolder holder, GradeItemBean gradeItemBean) {
        LoggerDebug.i(TAG, "----setPropertyData----");
        try {
            PadPropertyBean.ResultInfoBean propertyBean = (PadPropertyBean.ResultInfoBean)
                    gradeItemBean.getItemData();
            // The order type is copied onto the bean before the helper is initialised, so the
            // helper sees the current buy/renew mode.
            propertyBean.setOrderBizType(getOrderBizType());
            holder.setText(R.id.tv_group_property_title, propertyBean.getTitle());
            if (padPropertyHelper == null) {
                padPropertyHelper = new PadPropertyHelper();
            }
            PadGroupPropertyLayout padGroupPropertyLayout = (PadGroupPropertyLayout) holder
                    .itemView;
            // Lays out four options per line in the property group.
            padGroupPropertyLayout.setLineCount(4);
            padPropertyHelper.init(getContext(), padGroupPropertyLayout, propertyBean,
                    propertyChangeListener);
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "报错：" + e.toString());
        }
    }

    /**
     * Returns null instead of throwing for a missing list or an out-of-range position.
     */
    public GradeItemBean getItem(int position) {
        if (getDatas() == null || position < 0 || position >= getDatas().size()) {
            return null;
        } else {
            return getDatas().get(position);
        }
    }

    /**
     * Replaces the bean in place and redraws only that row; an invalid position is ignored without
     * notice.
     */
    public void update(GradeItemBean gradeItemBean, int position) {
        if (getDatas() == null || position < 0 || position >= getDatas().size()) {
            return;
        }
        getDatas().set(position, gradeItemBean);
        notifyItemChanged(position);
    }


    /**
     * Returns the first row whose type matches, scanning from the top; later rows of the same type
     * are never returned.
     */
    public GradeItemBean getItemByType(int type) {
        if (getDatas() == null || getDatas().size() <= 0) {
            return null;
        }
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getType() == type) {
                return getDatas().get(i);
            }
        }
        return null;
    }

    /**
     * Same scan as getItemByType but yields the index, with -1 meaning no row or no data.
     */
    public int getItemPositionType(int type) {
        if (getDatas() == null || getDatas().size() <= 0) {
            return -1;
        }
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    public PadPropertyHelper getPadPropertyHelper() {
        return padPropertyHelper;
    }


    /**
     * Collects the data of every type-2 row in list order, e.g. rows of types 0,1,2,2,3 give two
     * property beans.
     */
    public List<PadPropertyBean.ResultInfoBean> searchPropertys() {
        List<PadPropertyBean.ResultInfoBean> list = new ArrayList<>();
        for (int i = 0; i < getDatas().size(); i++) {
            GradeItemBean itemBean = getDatas().get(i);
            if (itemBean.getType() == 2) {
                list.add((PadPropertyBean.ResultInfoBean) itemBean.getItemData());
            }
        }
        return list;
    }


    /**
     * Expects a list of AttributesBean; null item data leaves the row untouched.
     */
    public void setWarnData(ViewHolder holder, GradeItemBean gradeItemBean, int position) {
        if (gradeItemBean != null && gradeItemBean.getItemData() != null) {
            String remark = "";
            List<PadPropertyBean.ResultInfoBean.AttributesBean> temps = (List<PadPropertyBean
                    .ResultInfoBean.AttributesBean>) gradeItemBean.getItemData();
            // Takes the remark of the first checked attribute only; if none is checked the remark
            // stays empty.
            for (int i = 0; i < temps.size(); i++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = temps.get(i);
                if (attributesBean.isCheck()) {
                    remark = attributesBean.getRemark();
                    break;
                }
            }
            TextView warnTv = holder.getView(R.id.tv_property_warn);

            LoggerDebug.i(TAG, "警告：" + remark);
            // An empty remark hides the warning; the text is still set either way, clearing any
            // recycled text.
            if (StringUtil.isEmpty(remark)) {
                warnTv.setVisibility(View.GONE);
            } else {
                warnTv.setVisibility(View.VISIBLE);
            }
            warnTv.setText(remark);
        }
    }

    /**
     * The item data is the goods count as an Integer; isCollapse on the bean decides which icon
     * and label show.
     */
    public void setCollapse(ViewHolder holder, final GradeItemBean gradeItemBean, final int
            position) {
        final TextView moreGoodsTv = holder.getView(R.id.more_goods_tv);
        final ImageView moreGoodsImv = holder.getView(R.id.more_goods_imv);
        final int goodsSize = (Integer) gradeItemBean.getItemData();

        LoggerDebug.i("更新了啊啊啊啊：" + position + " " + gradeItemBean.isCollapse());

        // On bind a collapsed row shows the "more" icon and text, and an expanded row shows the
        // "collapse" ones.
        if (gradeItemBean.isCollapse()) {
            moreGoodsImv.setImageDrawable(getContext().getResources().getDrawable(R.drawable
                    .icon_goods_more));
        } else {
            moreGoodsImv.setImageDrawable(getContext().getResources().getDrawable(R.drawable
                    .icon_goods_collapse));
        }

        String moreGoodsStr = gradeItemBean.isCollapse() ? getContext().getResources().getString(R
                .string.basecomp_more_goods) : getContext().getResources().getString(R.string
                .basecomp_collapse_goods);
        moreGoodsTv.setText(moreGoodsStr);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on a fast repeat or when no OnGoodsMoreListener is set.
                if (!isFastClick() && null != onGoodsMoreListener) {


                    // The click shows the labels of the state being entered without changing the
                    // bean's flag. The listener gets the pre-click flag and the goods frame to act
                    // on.
                    String moreGoodsStr = gradeItemBean.isCollapse() ? getContext().getResources()
                            .getString(R.string.basecomp_collapse_goods) :

                            getContext().getResources().getString(R.string
                                    .basecomp_more_goods);

                    moreGoodsTv.setText(moreGoodsStr);

                    if (!gradeItemBean.isCollapse()) {
                        moreGoodsImv.setImageDrawable(getContext().getResources().getDrawable(R
                                .drawable.icon_goods_more));
                    } else {
                        moreGoodsImv.setImageDrawable(getContext().getResources().getDrawable(R
                                .drawable.icon_goods_collapse));
                    }

                    onGoodsMoreListener.onMoreClick(goodsFrameLayout, gradeItemBean,
                            gradeItemBean.isCollapse());

                }
            }
        });

        // The toggle is hidden for three goods or fewer, matching the auto-height rule in
        // setGoodsData; e.g. 5 goods show it, 3 hide it.
        if (goodsSize <= 3) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives region choices through onOptionGoods when a region is picked in the goods row.
     */
    private OnItemListener listener;

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    private OnGoodsMoreListener onGoodsMoreListener;

    public void setOnGoodsMoreListener(OnGoodsMoreListener onGoodsMoreListener) {
        this.onGoodsMoreListener = onGoodsMoreListener;
    }

    /**
     * Gets the goods frame, the toggle row's bean, and whether that row was collapsed before the
     * click.
     */
    public interface OnGoodsMoreListener {
        void onMoreClick(ViewGroup frameLayout, GradeItemBean gradeItemBean, boolean
                isCollapse);
    }

    /**
     * onOptionGoods receives the region code chosen in the country popup.
     */
    public interface OnItemListener {
        void onItemCLick(GradeItemBean gradeItemBean, int position);

        void onItemLoadCompile(GradeItemBean gradeItemBean, int position);

        void onOptionGoods(String code);
    }

}
