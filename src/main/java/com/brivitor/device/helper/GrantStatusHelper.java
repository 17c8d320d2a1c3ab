/*
 * Maps a pad's grant status string onto a badge TextView. Statuses "1" and "2" show the view with
 * their own background and label; any other value hides it, or in setGrantStatus2 leaves it
 * visible but blank. setGrantStatus and setGrantStatusByPadGroup apply the same mapping to
 * PadEntity and to PadGroupBean.GroupListBean.PadListBean. Each branch sets visibility itself, so
 * a view bound first to "1" and then to "0" ends up in the state for "0".
 */
package com.brivitor.device.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

public class GrantStatusHelper {
    /**
     * "1" shows the authorized label and "2" the be-authorized label; empty, "0", "3" and any
     * other value hide the view.
     */
    public static void setGrantStatus(Context context, PadEntity padBean, TextView tvGrantStatus) {
        // A null view makes this return at once, and a null pad hides the view.
        if (padBean == null || tvGrantStatus == null) {
            if (tvGrantStatus != null) {
                tvGrantStatus.setVisibility(View.GONE);
            }
            return;
        }
        String padGrantStatus = padBean.getPadGrantStatus();
        if (StringUtil.isEmpty(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.GONE);
        } else if ("0".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.GONE);
        } else if ("1".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.VISIBLE);
            tvGrantStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
            tvGrantStatus.setText(context.getResources().getString(R.string.pad_list_grant_status_authorized));
        } else if ("2".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.VISIBLE);
            tvGrantStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
            tvGrantStatus.setText(context.getResources().getString(R.string.pad_list_grant_status_be_authorized));
        } else if ("3".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.GONE);
        } else {
            tvGrantStatus.setVisibility(View.GONE);
        }
    }


    /**
     * Unlike setGrantStatus, every non-empty status keeps the view visible so it keeps its space
     * in the layout; only a null pad or an empty status hides it. "1" and "2" also set white text.
     */
    public static void setGrantStatus2(Context context, PadEntity padBean, TextView tvGrantStatus) {
        if (padBean == null) {
            if (tvGrantStatus != null) {
                tvGrantStatus.setVisibility(View.GONE);
            }
            return;
        }
        String padGrantStatus = padBean.getPadGrantStatus();
        if (StringUtil.isEmpty(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.GONE);
        } else if ("0".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.VISIBLE);
            // Clears the text and any badge background an earlier binding of the same view set.
            tvGrantStatus.setBackground(null);
            tvGrantStatus.setText("");
        } else if ("1".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.VISIBLE);
            tvGrantStatus.setTextColor(context.getResources().getColor(R.color.white));
            tvGrantStatus.setText(context.getResources().getString(R.string.pad_list_grant_status_authorized));
            tvGrantStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
        } else if ("2".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.VISIBLE);
            tvGrantStatus.setTextColor(context.getResources().getColor(R.color.white));
            tvGrantStatus.setText(context.getResources().getString(R.string.pad_list_grant_status_be_authorized));
            tvGrantStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
        } else if ("3".equals(padGrantStatus)) {
            // "3" and unknown statuses are blanked the same way as "0".
            tvGrantStatus.setVisibility(View.VISIBLE);
            tvGrantStatus.setBackground(null);
            tvGrantStatus.setText("");
        } else {
            tvGrantStatus.setVisibility(View.VISIBLE);
            tvGrantStatus.setBackground(null);
            tvGrantStatus.setText("");
        }
    }


    /**
     * Same mapping as setGrantStatus, applied to pads from a group listing.
     */
    public static void setGrantStatusByPadGroup(Context context, PadGroupBean.GroupListBean.PadListBean padBean, TextView tvGrantStatus) {
        if (padBean == null || tvGrantStatus == null) {
            if (tvGrantStatus != null) {
                tvGrantStatus.setVisibility(View.GONE);
            }
            return;
        }
        String padGrantStatus = padBean.getPadGrantStatus();
        if (StringUtil.isEmpty(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.GONE);
        } else if ("0".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.GONE);
        } else if ("1".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.VISIBLE);
            tvGrantStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
            tvGrantStatus.setText(context.getResources().getString(R.string.pad_list_grant_status_authorized));
        } else if ("2".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.VISIBLE);
            tvGrantStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
            tvGrantStatus.setText(context.getResources().getString(R.string.pad_list_grant_status_be_authorized));
        } else if ("3".equals(padGrantStatus)) {
            tvGrantStatus.setVisibility(View.GONE);
        } else {
            tvGrantStatus.setVisibility(View.GONE);
        }
    }
}
