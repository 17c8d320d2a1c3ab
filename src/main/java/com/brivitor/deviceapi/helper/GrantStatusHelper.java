/*
 * Turns a pad's grant status string into what a status label shows and into which authorization
 * actions apply. Statuses "1" and "2" show the authorized or be-authorized text over a matching
 * background. In setGrantStatus and setGrantStatusByPadGroup, the statuses "0" and "3", an empty
 * status and any unknown value hide the label with GONE. In setGrantStatus2 those same cases leave
 * the label VISIBLE but blank, so it still takes its layout space. isHasAuthoration maps the same
 * status, plus the grant control flag for "2", to a three-flag array. All methods are static and
 * keep no state between calls.
 */
package com.brivitor.deviceapi.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

/**
 * <p>类描述： 设置授权状态<p>
 */
public class GrantStatusHelper {

    /**
     * 根据是否被授权操作，对授权与被授权状态进行显示.
     * 设置授权状态
     *
     * @param context    上下文对象
     * @param padEntity  云手机实体
     * @param grantState 授权状态控件
     */
    public static boolean setGrantStatus(Context context, PadEntity padEntity, TextView grantState) {

        // Set to true only on the "1" and "2" branches, where the label is shown with text; every
        // other path returns false.
        boolean isAuthori = false;

        // Both arguments are checked here. When either is null, the label is hidden if it exists,
        // and the method returns false.
        if (null == padEntity || null == grantState) {
            if (null != grantState)
                grantState.setVisibility(View.GONE);
        } else {
            String padGrantStatus = padEntity.getPadGrantStatus();

            // A null or empty status hides the label the same way the "0" and "3" statuses do.
            if (StringUtil.isEmpty(padGrantStatus)) {
                grantState.setVisibility(View.GONE);
            } else if("0".equals(padGrantStatus) || "3".equals(padGrantStatus)){
                //0	无 / 3	同时授权 或者被授权且可管控  这里是不能显示授权或者被授权文案的
                grantState.setVisibility(View.GONE);
            } else if ("2".equals(padGrantStatus)) {
                //被授权
                grantState.setVisibility(View.VISIBLE);
                grantState.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
                grantState.setText(context.getResources().getString(R.string.pad_list_grant_status_be_authorized));
                isAuthori = true;
            } else if ("1".equals(padGrantStatus)) {
                //授权
                grantState.setVisibility(View.VISIBLE);
                grantState.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
                grantState.setText(context.getResources().getString(R.string.pad_list_grant_status_authorized));
                isAuthori = true;
            } else {
                // Any unrecognized status, for example "4", hides the label and leaves the result
                // false.
                grantState.setVisibility(View.GONE);
            }
        }

        return isAuthori;
    }


    /**
     * 设置授权状态
     *
     * @param context    上下文对象
     * @param padEntity  云手机实体
     * @param grantState 授权状态控件
     */
    public static void setGrantStatus2(Context context, PadEntity padEntity, TextView grantState) {
        // Only padEntity is checked at this point. A null pad hides the label if a label was
        // passed.
        if (null == padEntity) {
            if (null != grantState)
                grantState.setVisibility(View.GONE);
        }else {
            String padGrantStatus = padEntity.getPadGrantStatus();

            if (StringUtil.isEmpty(padGrantStatus)) {
                grantState.setVisibility(View.GONE);
            }else{
                if("0".equals(padGrantStatus) || "3".equals(padGrantStatus)){
                    //0	无 / 3	同时授权 或者被授权且可管控  这里是不能显示授权或者被授权文案的
                    grantState.setVisibility(View.VISIBLE);
                    // Clearing both the background and the text removes any look left over from an
                    // earlier status, so the view shows nothing while staying VISIBLE.
                    grantState.setBackground(null);
                    grantState.setText("");
                }else{
                    if ("2".equals(padGrantStatus)) {
                        //被授权
                        grantState.setVisibility(View.VISIBLE);
                        // Only this variant forces the text color to white. The other two setters
                        // leave the label's current color unchanged.
                        grantState.setTextColor(context.getResources().getColor(R.color.white));
                        grantState.setText(context.getResources().getString(R.string.pad_list_grant_status_be_authorized));
                        grantState.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
                    } else if ("1".equals(padGrantStatus)) {
                        //授权
                        grantState.setVisibility(View.VISIBLE);
                        grantState.setTextColor(context.getResources().getColor(R.color.white));
                        grantState.setText(context.getResources().getString(R.string.pad_list_grant_status_authorized));
                        grantState.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
                    }else{
                        // Any unrecognized status is treated like "0" and "3": the label stays
                        // visible but blank.
                        grantState.setVisibility(View.VISIBLE);
                        grantState.setBackground(null);
                        grantState.setText("");
                    }
                }
            }
        }
    }


    /**
     * 设置授权状态
     * 根据桌面pad组数据设置授权状态
     *
     * @param context    上下文对象
     * @param padEntity  桌面pad组云手机实体
     * @param grantState 授权状态控件
     */
    public static void setGrantStatusByPadGroup(Context context, PadGroupBean.GroupListBean.PadListBean padEntity, TextView grantState) {

        // Same mapping as setGrantStatus, but it reads the status from the pad-group list bean and
        // returns nothing.
        if (null == padEntity || null == grantState) {
            if (null != grantState)
                grantState.setVisibility(View.GONE);
        } else {
            String padGrantStatus = padEntity.getPadGrantStatus();

            if (StringUtil.isEmpty(padGrantStatus)) {
                grantState.setVisibility(View.GONE);
            } else if("0".equals(padGrantStatus) || "3".equals(padGrantStatus)){
                //0	无 / 3	同时授权 或者被授权且可管控  这里是不能显示授权或者被授权文案的
                grantState.setVisibility(View.GONE);
            } else if ("2".equals(padGrantStatus)) {
                //被授权
                grantState.setVisibility(View.VISIBLE);
                grantState.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status_is_be));
                grantState.setText(context.getResources().getString(R.string.pad_list_grant_status_be_authorized));
            } else if ("1".equals(padGrantStatus)) {
                //授权
                grantState.setVisibility(View.VISIBLE);
                grantState.setBackground(context.getResources().getDrawable(R.drawable.bg_pad_list_authori_status));
                grantState.setText(context.getResources().getString(R.string.pad_list_grant_status_authorized));
            } else {
                grantState.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns three flags that start false. They stay all false for a null pad, an empty status or
     * any unrecognized value. For "0" and "3" only index 2 is true. For "1" all three are true.
     * For "2", index 0 is true, index 1 is false, and index 2 depends on the control flag.
     * Example: status "2" with control "0" gives {true, false, false}.
     */
    public static boolean[] isHasAuthoration(PadEntity padEntity) {

        // A new array is built on every call, so a caller may change its copy without affecting
        // later results.
        boolean[] isAuthorisArray = new boolean[]{false, false, false};

        if (padEntity == null) return isAuthorisArray;

        String padGrantStatus = padEntity.getPadGrantStatus();
        if (StringUtil.isEmpty(padGrantStatus)) {
            return isAuthorisArray;
        } else if("0".equals(padGrantStatus) || "3".equals(padGrantStatus)){
            //0	无 / 3	同时授权
            isAuthorisArray[0] = false;
            isAuthorisArray[1] = false;
            //可管控 有显示申请授权的功能，没有申请可管控的功能
            isAuthorisArray[2] = true;
            return isAuthorisArray;
        } else if ("2".equals(padGrantStatus)) {
            //被授权
            isAuthorisArray[0] = true;
            //授权，授权我的云手机就没该选项
            isAuthorisArray[1] = false;
            // Only status "2" reads getPadGrantControl. Index 2 is true only when that value is
            // exactly "1"; null or any other value gives false.
            if("1".equals(padEntity.getPadGrantControl())){
                isAuthorisArray[2] = true;
            }else{
                isAuthorisArray[2] = false;
            }
        } else if ("1".equals(padGrantStatus)) {
            //授权
            isAuthorisArray[0] = true;
            isAuthorisArray[1] = true;
            isAuthorisArray[2] = true;
        }

        return isAuthorisArray;
    }
}
