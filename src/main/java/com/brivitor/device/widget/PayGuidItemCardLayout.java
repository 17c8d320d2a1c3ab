/*
 * Card item for a RecyclerView that sets its own width and edge margins from the screen width.
 * When there is more than one item, cards are narrower than a lone card, and only the first and
 * last get a 16dp outer margin. init runs the media hook first and then the sizing.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.UIUtils;
import com.brivitor.deviceapi.bean.PayGuidBean;

public class PayGuidItemCardLayout extends FrameLayout {
    public PayGuidItemCardLayout(@NonNull Context context) {
        super(context);
    }

    public PayGuidItemCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayGuidItemCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void init(PayGuidBean.ItemsBean payGuidViewModel, int dataPosition, int itemPosition) {
        setMediaType(payGuidViewModel, dataPosition, itemPosition);
        setLayParmas(dataPosition, itemPosition);
    }

    public void setLayParmas(int dataPosition, int itemPosition) {
        // The cast requires the view to already carry RecyclerView.LayoutParams, that is, to be
        // bound as a RecyclerView item.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
        int screenWidth = UIUtils.getScreenWidth(getContext());
        // Both margins are cleared first so that a view bound earlier at an edge position does not
        // keep that margin.
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        // dataPosition serves as the item count. With 3 items, position 0 gets the left margin,
        // position 2 the right, and position 1 neither. At 1080px with 16dp = 48px and 31dp =
        // 93px, width is 1080 - 48 - 93 = 939px, versus 1080 - 96 = 984px for a single item.
        if (dataPosition > 1) {
            if (itemPosition == 0) {
                layoutParams.leftMargin = UIUtils.dip2px(getContext(), 16);
            } else if (itemPosition == dataPosition - 1) {
                layoutParams.rightMargin = UIUtils.dip2px(getContext(), 16);
            }
            layoutParams.width = screenWidth - UIUtils.dip2px(getContext(), 16) - UIUtils.dip2px(getContext(), 31);
        } else {
            layoutParams.width = screenWidth - UIUtils.dip2px(getContext(), 16) * 2;
        }
        setLayoutParams(layoutParams);

    }

    public void setMediaType(PayGuidBean.ItemsBean payGuidViewModel, int dataPosition, int itemPosition) {
    }
}
