/*
 * Decides how the operation popup for one cloud device looks. toggleStatus hides the popup when
 * there is no bean or pad id. Otherwise it shows the popup, fills the name and room labels, and
 * sets each of the six action rows either clickable at full opacity or unclickable at 0.3 alpha.
 * The choice follows a fixed order: pad grade "2" first, then the maintenance, pad, fault and VM
 * flags, then the grant status and grant-control flag. The helper keeps no per-device state, so
 * the one shared instance from getInstance serves every caller. Every call that shows the popup
 * rewrites all six rows, so nothing from an earlier bean carries over.
 */
package com.brivitor.device.operation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.helper.DeviceExpressHelper;

//设备的操作状态处理者
public class DeviceOperationStatusHelper implements DeviceOperationStatusInterfact {

    private String TAG = "DeviceOperationStatusHelper";
    /**
     * Created lazily by getInstance and then shared by every caller of this helper.
     */
    private static DeviceOperationStatusHelper instance;

    /**
     * Private so the only way to obtain a helper is getInstance.
     */
    private DeviceOperationStatusHelper() {

    }

    /**
     * Checks the instance twice, once outside the class lock and once inside, so concurrent first
     * calls build a single helper.
     */
    public static DeviceOperationStatusHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceOperationStatusHelper.class) {
                if (instance == null) {
                    instance = new DeviceOperationStatusHelper();
                }
            }
        }
        return instance;
    }

    //修改这个联动ui
    @Override
    public void toggleStatus(PadEntity bean, ViewGroup popOperationView) {
        // popOperationView is dereferenced on every path, so it must be non-null even when bean is
        // null.
        if (bean == null) {
            popOperationView.setVisibility(View.GONE);
            return;
        }
        // Only the pad id decides whether the popup is shown; other fields may still be empty and
        // fall back below.
        if (StringUtil.isEmpty(bean.getPadId())) {
            popOperationView.setVisibility(View.GONE);
            LoggUtils.i(TAG, "隐藏了3  ");
            return;
        }
        LoggUtils.i(TAG, "显示了  ");

        popOperationView.setVisibility(View.VISIBLE);
        // Every row id must exist in the popup layout, because findViewById returns null otherwise
        // and the setClickable calls below would throw.
        ViewGroup reboot = (ViewGroup) popOperationView.findViewById(R.id.rl_reboot);
        ViewGroup reset = (ViewGroup) popOperationView.findViewById(R.id.rl_reset);
        ViewGroup rename = (ViewGroup) popOperationView.findViewById(R.id.rl_rename);
        ViewGroup upload = (ViewGroup) popOperationView.findViewById(R.id.rl_upload);
        ViewGroup authorization = (ViewGroup) popOperationView.findViewById(R.id.rl_authorization);
        ViewGroup rl_exchange_sapphire = (ViewGroup) popOperationView.findViewById(R.id.rl_exchange_sapphire);//兑换蓝宝石
        //更新云机信息
        //机房编号
        String roomCode = "";
        if (!StringUtil.isEmpty(bean.getIdcCode())) {
            // The room code is the idc code up to the first underscore, so "GZ_01" gives "GZ" and
            // a code with no underscore is used whole. A code starting with "_" gives an empty
            // room code, which hides the label below.
            roomCode = bean.getIdcCode().split("_")[0];
        }

        TextView tv_pad_name = (TextView) popOperationView.findViewById(R.id.tv_pad_name);
        TextView tv_pad_idc = (TextView) popOperationView.findViewById(R.id.tv_pad_idc);

        if (!StringUtil.isEmpty(bean.getPadName())) {
            tv_pad_name.setText(bean.getPadName());
        } else {
            // Falls back to the pad code when there is no name; if the pad code is also null, the
            // concatenation shows the text "null".
            tv_pad_name.setText("" + bean.getPadCode());
        }
        if (!StringUtil.isEmpty(roomCode)) {
            tv_pad_idc.setVisibility(View.VISIBLE);
            tv_pad_idc.setText(roomCode);
        } else {
            tv_pad_idc.setVisibility(View.GONE);
        }

        String grade = bean.getPadGrade();
        TextView tv_pad_type = (TextView) popOperationView.findViewById(R.id.tv_pad_type);
        // The type label depends only on grade "1" and is independent of the button logic below.
        if ("1".equals(grade)) {
            tv_pad_type.setVisibility(View.VISIBLE);
        } else {
            tv_pad_type.setVisibility(View.GONE);
        }

        // True only for grant status "2". Only the API-available branch reads it; the restricted
        // branch checks the same field again directly.
        boolean isTimeOut = "2".equals(bean.getPadGrantStatus());

        // Grade "2" overrides every status flag. Reboot and reset are enabled; rename, sapphire
        // exchange and authorization are disabled; upload follows the express helper.
        if ("2".equals(grade)) {

            reboot.setClickable(true);
            reboot.setAlpha(1.0f);

            reset.setClickable(true);
            reset.setAlpha(1.0f);

            rename.setAlpha(0.3f);
            rename.setClickable(false);

            // Here upload depends on the DeviceExpressHelper switch rather than on any field of
            // the bean.
            if (DeviceExpressHelper.getInstance().isOpen()) {
                upload.setClickable(true);
                upload.setAlpha(1.0f);
            } else {
                upload.setClickable(false);
                upload.setAlpha(0.3f);
            }
            rl_exchange_sapphire.setClickable(false);
            rl_exchange_sapphire.setAlpha(0.3f);
            authorization.setClickable(false);
            authorization.setAlpha(0.3f);
        } else {
            LoggUtils.i(TAG, "当前设备的维护状态:" + bean.getMaintStatus()+"   "+bean.getPadCode());
            // The conditions are OR-ed, so any one of them selects the restricted branch;
            // maintStatus "0" with padStatus "0" still lands here.
            if ("1".equals(bean.getMaintStatus())
                    || "0".equals(bean.getPadStatus())
                    || "1".equals(bean.getFaultStatus())
                    || "0".equals(bean.getVmStatus())) {//维护中

                // In the restricted branch only rename and sapphire exchange follow the grant
                // status, blocked for "2" and open otherwise. Reboot, reset, upload and
                // authorization are always disabled here.
                if ("2".equals(bean.getPadGrantStatus())) {
                    rename.setClickable(false);
                    rename.setAlpha(0.3f);

                    rl_exchange_sapphire.setClickable(false);
                    rl_exchange_sapphire.setAlpha(0.3f);
                } else {
                    rename.setClickable(true);
                    rename.setAlpha(1.0f);

                    rl_exchange_sapphire.setClickable(true);
                    rl_exchange_sapphire.setAlpha(1.0f);
                }

                reboot.setClickable(false);
                reboot.setAlpha(0.3f);

                reset.setClickable(false);
                reset.setAlpha(0.3f);

                upload.setClickable(false);
                upload.setAlpha(0.3f);

                authorization.setClickable(false);
                authorization.setAlpha(0.3f);
                LoggUtils.i("pad_status_log", "设备改变。。。。。。。。。");

            } else {//API可用
                //授权中
                if (isTimeOut) {
                    //判断当前是否处于授权中状态
                    if ("1".equals(bean.getPadGrantControl())) {//可远程
                        // With remote control allowed, reboot, reset and upload stay usable while
                        // rename and sapphire exchange are blocked.
                        rename.setClickable(false);
                        rename.setAlpha(0.3f);

                        reboot.setClickable(true);
                        reboot.setAlpha(1.0f);

                        reset.setClickable(true);
                        reset.setAlpha(1.0f);

                        upload.setClickable(true);
                        upload.setAlpha(1.0f);

                        rl_exchange_sapphire.setClickable(false);
                        rl_exchange_sapphire.setAlpha(0.3f);

                    } else {//远程受限
                        // With remote control restricted, upload is the only one of these five
                        // rows left usable.
                        rename.setClickable(false);
                        rename.setAlpha(0.3f);

                        reboot.setClickable(false);
                        reboot.setAlpha(0.3f);

                        reset.setClickable(false);
                        reset.setAlpha(0.3f);

                        upload.setClickable(true);
                        upload.setAlpha(1.0f);

                        rl_exchange_sapphire.setClickable(false);
                        rl_exchange_sapphire.setAlpha(0.3f);
                    }

                    // Authorization stays enabled in both grant-control cases while a grant is in
                    // progress.
                    authorization.setClickable(true);
                    authorization.setAlpha(1.0f);
                } else {//没有处在授权中

                    // With no grant in progress and no restricting flag, all six rows are enabled.
                    rename.setClickable(true);
                    rename.setAlpha(1.0f);

                    reboot.setClickable(true);
                    reboot.setAlpha(1.0f);

                    reset.setClickable(true);
                    reset.setAlpha(1.0f);

                    upload.setClickable(true);
                    upload.setAlpha(1.0f);

                    rl_exchange_sapphire.setClickable(true);
                    rl_exchange_sapphire.setAlpha(1.0f);

                    authorization.setClickable(true);
                    authorization.setAlpha(1.0f);

                }
            }
        }

    }


}
