package com.brivitor.device.helper;

import com.brivitor.device.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The three maps use the same keys 0 to 4, so one index picks a matching background, title colour
 * and buy colour. Any other key returns null from all three maps.
 */
public class PayGuidAdapterItemBGHelper {
    public static Map<Integer, Integer> payGuidBGResId = new HashMap<>();
    public static Map<Integer, Integer> payGuidTitleColorResId = new HashMap<>();
    public static Map<Integer, Integer> payGuidBuyColorResId = new HashMap<>();

    static {
        payGuidBGResId.put(0, R.drawable.basecomp_pay_guid_basic_bg_shape);
        payGuidBGResId.put(1, R.drawable.basecomp_pay_guid_vip_bg_shape);
        payGuidBGResId.put(2, R.drawable.basecomp_pay_guid_kvip_bg_shape);
        payGuidBGResId.put(3, R.drawable.basecomp_pay_guid_svip_bg_shape);
        payGuidBGResId.put(4, R.drawable.basecomp_pay_guid_xvip_bg_shape);
        payGuidTitleColorResId.put(0, R.color.color_35588D);
        payGuidTitleColorResId.put(1, R.color.color_B26800);
        payGuidTitleColorResId.put(2, R.color.color_884949);
        payGuidTitleColorResId.put(3, R.color.color_B26800);
        payGuidTitleColorResId.put(4, R.color.color_723317);
        payGuidBuyColorResId.put(0, R.color.color_237aff);
        payGuidBuyColorResId.put(1, R.color.color_FFA020);
        payGuidBuyColorResId.put(2, R.color.color_FF7272);
        payGuidBuyColorResId.put(3, R.color.color_FFA020);
        payGuidBuyColorResId.put(4, R.color.color_FF5104);
    }
}
