package com.brivitor.mall.helper;

import android.content.Context;

import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

/**
 * Fills a plan page's property group row with the attributes of one property.
 */
public class PadPropertyHelper {

    public void init(Context context, PadGroupPropertyLayout layout, PadPropertyBean.ResultInfoBean propertyBean,
                     PadGroupPropertyLayout.OnPropertyChangeListener listener) {
        layout.setPrppertyData(propertyBean, listener);
    }
}
