/*
 * Builds the default list of device-info rows for a new pad, in a fixed order, with every row
 * sharing the same isDefualte flag and the same "create random" text.
 */
package com.brivitor.device.helper;

import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadInfoTypeBean;

import java.util.ArrayList;
import java.util.List;

public class NewPadItemDataHelper {
    /**
     * Produces six rows indexed 0 to 4 and then 6. Each row pairs a localized label with a fixed
     * key: IMEI, ANDROIDID, WIFIMAC, SERIAL_NO, MOBILE_MODEL, and an empty key for the last row.
     */
    public static List<PadInfoTypeBean> create(Context context, boolean isDefualte,PadEntity bean) {
        List<PadInfoTypeBean> padInfoTypeBeans = new ArrayList<>();
        padInfoTypeBeans.add(new PadInfoTypeBean("",""
                , 0, context.getResources().getString(R.string.basecomp_pad_info_iemi),"",""
                , isDefualte, context.getResources().getString(R.string.basecomp_pad_info_create_random),"IMEI"));
        padInfoTypeBeans.add(new PadInfoTypeBean("","",
                1, context.getResources().getString(R.string.basecomp_pad_info_android_id),"",""
                , isDefualte, context.getResources().getString(R.string.basecomp_pad_info_create_random),"ANDROIDID"));
        padInfoTypeBeans.add(new PadInfoTypeBean("","",
                2, context.getResources().getString(R.string.basecomp_pad_info_wifi_mac),"",""
                , isDefualte, context.getResources().getString(R.string.basecomp_pad_info_create_random),"WIFIMAC"));
        padInfoTypeBeans.add(new PadInfoTypeBean("","",
                3, context.getResources().getString(R.string.basecomp_pad_info_serial_no),"",""
                , isDefualte, context.getResources().getString(R.string.basecomp_pad_info_create_random),"SERIAL_NO"));
        padInfoTypeBeans.add(new PadInfoTypeBean("","",
                4, context.getResources().getString(R.string.basecomp_pad_info_phone_no),"",""
                , isDefualte, context.getResources().getString(R.string.basecomp_pad_info_create_random),"MOBILE_MODEL"));
        // The last row has an empty label and key; only its index, flag and shared text are
        // filled.
        padInfoTypeBeans.add(new PadInfoTypeBean("","",
                6, "","",""
                , isDefualte, context.getResources().getString(R.string.basecomp_pad_info_create_random),""));

        return padInfoTypeBeans;
    }
}
