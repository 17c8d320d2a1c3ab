/*
 * Renders the choice of pad display modes. Each row's text and leading icon are resolved by
 * resource name from the entity, and its background reflects the entity's selection flag. A tap
 * reports the entity and its position to OnPadModeListener; nothing here changes the selection
 * flag.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.ResourceUtil;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.device.R;

import java.util.List;

public class PadModeChooseAdapter extends CommonRecyclerAdapter<PadDisplayModeEntity> {

    private OnPadModeListener listener;

    public PadModeChooseAdapter(Context context, List<PadDisplayModeEntity> datas, int layoutId, OnPadModeListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder viewHolder, final PadDisplayModeEntity padDisplayModeEntity, final int position) {
        // The label is looked up by name through ResourceUtil, so the entity holds a resource key
        // rather than display text.
        viewHolder.setText(R.id.pad_mode_tv, getContext().getResources().getString(ResourceUtil.getStringIdentifer(getContext(), padDisplayModeEntity.getLanguageResKey())));
        TextView tvMode = viewHolder.getView(R.id.pad_mode_tv);
        if (tvMode != null) {
            tvMode.setBackground(getContext().getResources().getDrawable(padDisplayModeEntity.getSelect() ? R.drawable.res_pad_mode_select_bg : R.drawable.res_pad_mode_unselect_bg));
            Drawable drawable = getContext().getResources().getDrawable(ResourceUtil.getDrawableIdentifer(getContext(), padDisplayModeEntity.getIconRedId()));
            // When the icon lookup yields no drawable, a recycled view keeps whatever left
            // drawable it already had.
            if (drawable != null) {
                tvMode.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        // The listener is set again on every bind, so the position passed is the one captured at
        // bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onPadModeClick(padDisplayModeEntity, position);
                }
            }
        });

    }
    public interface OnPadModeListener{
        void onPadModeClick(PadDisplayModeEntity padDisplayModeEntity, int position);
    }
}
