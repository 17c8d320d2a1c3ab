/*
 * Binds the purchase-guide list, which mixes three kinds of rows. Type 1 is a free-device
 * application entry, type 2 is a game row whose inflated view is handed to the listener, and every
 * other type is a device grade card. Grade cards draw their background, title colour and buy
 * colour from palettes in PayGuidAdapterItemBGHelper, indexed by the card's place among grade
 * cards modulo 5. Taps on these rows and the game-row view are passed to the OnPayGuidListener
 * given at construction.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.device.R;
import com.brivitor.device.helper.PayGuidAdapterItemBGHelper;
import com.brivitor.device.helper.PayGuidAdapterSoftHelper;
import com.brivitor.deviceapi.bean.PayGuidBean;

import java.util.List;

public class PayGuidAdapter extends CommonRecyclerAdapter<PayGuidBean.GuidePadClassifyDtoListBean> {
    private OnPayGuidListener listener;

    public PayGuidAdapter(Context context, List<PayGuidBean.GuidePadClassifyDtoListBean> datas, int layoutId, MultiTypeSupport<PayGuidBean.GuidePadClassifyDtoListBean> multiTypeSupport, OnPayGuidListener payGuidListener) {
        super(context, datas, layoutId, multiTypeSupport);
        this.listener = payGuidListener;
    }

    @Override
    public void convert(ViewHolder holder, final PayGuidBean.GuidePadClassifyDtoListBean itemData, int position) {
        if (1 == itemData.getType()) {
            //跳转到申请免费设备的界面
            View applyView = holder.getView(R.id.apply_free_pad_to_go);
            if (applyView != null) {
                applyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAppylFreePad();
                        }
                    }
                });
            }
        } else if (2 == itemData.getType()) {
            if (listener != null) {
                // Type 2 rows get no binding here; the listener receives the row view on every
                // bind and fills it.
                listener.onGameLayoutFinishInflate(holder.itemView);
            }
        } else {
            // This computes the palette index. When the first row is a type 1 entry, grade cards
            // are shifted back by one so the first card gets index 0. For example, with [type 1,
            // grade, ...], position 1 becomes 0, and position 6 becomes 5 and then 0 after the
            // modulo. Position 0 never shifts because type stays 0.
            int type = 0;
            if (position > 0) {
                type = getDatas().get(0).getType();
            }
            if (type == 1) {
                position -= 1;
            }
            position = position % 5;
            int buyColor = R.color.color_237aff;
            int titleColor = R.color.color_35588D;
            int bgResId = R.drawable.basecomp_pay_guid_basic_bg_shape;
            // Indexes missing from a helper map keep the default basic background and colours set
            // just above.
            if (PayGuidAdapterItemBGHelper.payGuidBGResId.containsKey(position)) {
                bgResId = PayGuidAdapterItemBGHelper.payGuidBGResId.get(position);
            }
            if (PayGuidAdapterItemBGHelper.payGuidTitleColorResId.containsKey(position)) {
                titleColor = PayGuidAdapterItemBGHelper.payGuidTitleColorResId.get(position);
            }
            if (PayGuidAdapterItemBGHelper.payGuidBuyColorResId.containsKey(position)) {
                buyColor = PayGuidAdapterItemBGHelper.payGuidBuyColorResId.get(position);
            }

            ViewGroup layout = holder.getView(R.id.pad_grade_pay_guid_layout);
            //布局背景颜色
            layout.setBackground(getContext().getResources().getDrawable(bgResId));
            //Pad档次名称
            holder.setText(R.id.pad_grade_name_tv, itemData.getPadClassifyName() + "")
                    //头标题名称
                    .setText(R.id.tv_grade_type, itemData.getTitle())
                    .setTextColor(R.id.tv_grade_type, getContext().getResources().getColor(titleColor))
                    //开始购买申领
                    .setTextColor(R.id.go_to_buy_pad_gradle, getContext().getResources().getColor(buyColor))
                    //内容名称
                    .setText(R.id.pad_grade_child_title_tv, itemData.getContent())
                    //设置是否推荐标签 1 : 表示推荐
                    .setViewVisibility(R.id.pay_guid_recommend, (!("1".equals(itemData.getRecommendFlag()))) ? View.GONE : View.VISIBLE);

            ViewGroup titleLayout = holder.getView(R.id.tv_grade_type_layout);
            if (titleLayout != null) {
                // The title strip's background is mutated before its alpha is set to 113 of 255
                // (about 44 percent), so other views sharing that drawable keep theirs.
                titleLayout.getBackground().mutate().setAlpha(113);
            }
            RecyclerView mGuidSoftRv = holder.getView(R.id.pay_guid_soft_rv);
            // Filling the nested game list for the card is delegated to PayGuidAdapterSoftHelper.
            PayGuidAdapterSoftHelper.setSoft(holder, mGuidSoftRv, itemData.getGuidePadClassifyGameList());
            View payGuidBtn = holder.getView(R.id.go_to_buy_pad_gradle);
            if (payGuidBtn != null) {
                payGuidBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onPayGuidClick(itemData);
                        }
                    }
                });
            }
        }
    }


    /**
     * Callbacks for the guide list; every call site checks for a null listener first.
     */
    public interface OnPayGuidListener {
        void onGameLayoutFinishInflate(View inflate);

        void onPayGuidClick(PayGuidBean.GuidePadClassifyDtoListBean itemData);

        //申请免费设备
        void onAppylFreePad();
    }

}
