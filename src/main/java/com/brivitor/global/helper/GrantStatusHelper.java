/*
 * Shows an authorization badge on a TextView from a pad's grant status string. "1" and "2" each
 * get their own text and background. setGrantStatus hides the view for other values, while
 * setGrantStatus2 leaves it visible with empty text.
 */
package com.brivitor.global.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivitor.global.R;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.StringUtil;

public class GrantStatusHelper {
    public static void setGrantStatus(Context mContext,DeviceBean.PadListBean device,TextView tv){
        // A null device or null view causes no call on them here. With a view but no device, the
        // badge is hidden. Only "1" and "2" make it visible; every other value, including empty,
        // hides it.
        if (device != null && tv != null) {
            String padGrantStatus = device.getPadGrantStatus();
            if (StringUtil.isEmpty(padGrantStatus)) {
                tv.setVisibility(View.GONE);
            } else if ("0".equals(padGrantStatus)) {//不显示
                tv.setVisibility(View.GONE);
            } else if ("3".equals(padGrantStatus)) {//未开启
                tv.setVisibility(View.GONE);
            } else if ("2".equals(padGrantStatus)) {//被授权
                tv.setVisibility(View.VISIBLE);
                // This method never sets the text colour, so the view keeps whatever colour the
                // layout or an earlier call gave it.
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
                tv.setText(mContext.getResources().getString(R.string.pad_list_grant_status_be_authorized));
            } else if ("1".equals(padGrantStatus)) {//已授权
                tv.setVisibility(View.VISIBLE);
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
                tv.setText(mContext.getResources().getString(R.string.pad_list_grant_status_authorized));
            }else{
                tv.setVisibility(View.GONE);
            }
        }else if(tv != null){
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setGrantStatus, this keeps the view VISIBLE with empty text for "0", "3" and unknown
     * values. Only an empty status or a null device hides it. The empty-text branches clear the
     * background and leave the text colour as it was.
     */
    public static void setGrantStatus2(Context mContext, DeviceBean.PadListBean device, TextView tv) {
        if(device == null) {
            if (tv != null)
                tv.setVisibility(View.GONE);
            return;
        }
        String padGrantStatus = device.getPadGrantStatus();
        // From here on, tv is used without a null check, so a view must be passed whenever the
        // device is not null.
        if (StringUtil.isEmpty(padGrantStatus)) {
            tv.setVisibility(View.GONE);
        } else if ("0".equals(padGrantStatus)) {//不显示
            tv.setVisibility(View.VISIBLE);
            tv.setBackground(null);
            tv.setText("");
        } else if ("3".equals(padGrantStatus)) {//未开启
            tv.setVisibility(View.VISIBLE);
            tv.setBackground(null);
            tv.setText("");
        } else if ("2".equals(padGrantStatus)) {//被授权
            tv.setVisibility(View.VISIBLE);
            // Both badge branches set white text, replacing any colour an earlier call left on the
            // same view.
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setText(mContext.getResources().getString(R.string.pad_list_grant_status_be_authorized));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
        } else if ("1".equals(padGrantStatus)) {//已授权
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setText(mContext.getResources().getString(R.string.pad_list_grant_status_authorized));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
        }else{
            tv.setVisibility(View.VISIBLE);
            tv.setBackground(null);
            tv.setText("");
        }
    }

}
