/*
 * Builds the operation buttons shown for one pad. Every button is a PadOperatorBean with a type
 * code, title, icon, property number and usable flag. createDatas creates all beans through create
 * and adds the ones that always appear. It then walks a tree over the pad's state (normal or not,
 * authorized or owned, full or partial grant, free, expired) and two config switches, adding
 * optional beans and setting each usable flag. A last pass for a pad in replacing status overrides
 * several flags, and the list is sorted before it is returned.
 */
package com.brivitor.device.operation;

import android.content.Context;

import com.android.basecomp.config.PadFunctionConfigManager;
import com.android.basecomp.config.SnapphireSwitchConfigManager;
import com.android.basecomp.config.helper.BatchInstalltionHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.PadOperatorBean;
import com.brivitor.device.helper.DeviceExpressHelper;
import com.brivitor.deviceapi.helper.GrantStatusHelper;
import com.brivitor.deviceapi.manager.PadStatusManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state; both methods are static.
 */
public class PadOperatorItemDataHelper {
    /**
     * isReNewAllVip decides only whether renewal is added; its usable flag is computed either way.
     * Each bean that reaches the list gets its usable flag set on every path, so nothing relies on
     * a PadOperatorBean default.
     */
    public static List<PadOperatorBean> createDatas(Context context, PadEntity padEntity, boolean isReNewAllVip) {
        List<PadOperatorBean> padOperatorBeanList = new ArrayList<>();
        PadOperatorBean padOperatorBean_renewal = create(5, context.getResources().getString(R.string.basecomp_pad_renewal), R.drawable.icon_renewal_iii);
        padOperatorBean_renewal.setProperty(0);
        if (isReNewAllVip) {
            padOperatorBeanList.add(padOperatorBean_renewal);
        }
        PadOperatorBean padOperatorBean_rename = create(3, context.getResources().getString(R.string.rename), R.drawable.icon_rename);
        padOperatorBean_rename.setProperty(1);
        padOperatorBeanList.add(padOperatorBean_rename);

        PadOperatorBean padOperatorBean_authorization = create(6, context.getResources().getString(R.string.authorization_manager), R.drawable.authorization_icon);
        padOperatorBean_authorization.setProperty(2);
        padOperatorBeanList.add(padOperatorBean_authorization);
        PadOperatorBean padOperator_oneClickNew = create(19, context.getResources().getString(R.string.basecomp_one_new_pad_manager), R.drawable.icon_one_new_pad);
        padOperator_oneClickNew.setProperty(3);
        padOperatorBeanList.add(padOperator_oneClickNew);
        PadOperatorBean padOperatorBean_switchPad = create(18, context.getResources().getString(R.string.switch_pad), R.drawable.icon_pad_replace);
        padOperatorBean_switchPad.setProperty(4);
        padOperatorBeanList.add(padOperatorBean_switchPad);

        // Exchange and root are created here but added only inside the branches below, when their
        // config switch is on; with a switch off they never appear.
        PadOperatorBean padOperatorBean_exchangeBySapphireOperator = create(7, context.getResources().getString(R.string.exchange_by_sapphire_operator), R.drawable.icon_exchange_sapphire);
        padOperatorBean_exchangeBySapphireOperator.setProperty(5);

        // The root icon shows the current root state; whether the button is usable is decided
        // separately below.
        PadOperatorBean padOperatorBean_root = create(17, context.getResources().getString(R.string.basecomp_pad_root),
                PadStatusManager.isRoot(padEntity) ? R.drawable.icon_pad_fun_root_on : R.drawable.icon_pad_fun_root_off);
        padOperatorBean_root.setProperty(6);

        PadOperatorBean padOperatorBean_upload = create(4, context.getResources().getString(R.string.upload), R.drawable.icon_upload);
        padOperatorBean_upload.setProperty(7);
        padOperatorBeanList.add(padOperatorBean_upload);
        PadOperatorBean padOperatorBean_reboot = create(1, context.getResources().getString(R.string.reboot), R.drawable.icon_reboot);
        padOperatorBean_reboot.setProperty(8);
        padOperatorBeanList.add(padOperatorBean_reboot);
        PadOperatorBean padOperatorBean_reset = create(2, context.getResources().getString(R.string.reset), R.drawable.icon_reset);
        padOperatorBean_reset.setProperty(9);
        padOperatorBeanList.add(padOperatorBean_reset);
        PadOperatorBean padOperatorBean_move = create(20, context.getResources().getString(R.string.basecomp_move_group_title), R.drawable.icon_pad_move);
        padOperatorBean_move.setProperty(10);
        padOperatorBeanList.add(padOperatorBean_move);

        boolean isNormal = PadStatusManager.isNormal(padEntity);
        // Per the inline comments, index 0 marks an authorized pad, 1 a full grant and 2 the grant
        // for upload, reboot and reset. Index 2 is read only for a normal authorized pad without
        // full grant, so the array needs three entries in that case.
        boolean[] authorizationArray = GrantStatusHelper.isHasAuthoration(padEntity);
        boolean isFree = PadStatusManager.isFreePad(padEntity.getPadGrade());//true为免费设备
        boolean isPadExpired = PadStatusManager.isPadExpired(padEntity.getExpireFlag());
        // Replacing status hides the batch-install entry here and disables several operations in
        // the last pass.
        boolean isInstallState = padEntity.isPadReplacingStatus();


        /*  批量安装入口 */
        if (BatchInstalltionHelper.isOpenBatchInstall() && !isInstallState) {
            PadOperatorBean padOperatorBean_install_enter = create(21, context.getResources().getString(R.string.basecomp_install_enter), R.drawable.icon_install_enter);
            padOperatorBean_install_enter.setProperty(11);
            padOperatorBean_install_enter.setUsable(true);
            padOperatorBeanList.add(padOperatorBean_install_enter);
        }

        // Worked example for a normal pad: authorized, index 1 false, index 2 true, free, express
        // switch open and not expired. That gives upload, reboot, reset and authorization usable,
        // while renewal, rename, exchange and root are disabled.
        if (isNormal) {//正常
            if (authorizationArray[0]){//被授权的机器
                if (authorizationArray[1]){//完全授权（实际给我授权了 并开启了二次授权）

                    // A full grant is treated almost like ownership: renewal is always usable,
                    // rename, root, reboot and reset follow expiry, and exchange is refused for
                    // free pads.
                    padOperatorBean_renewal.setUsable(true);
                    padOperatorBean_rename.setUsable(!isPadExpired);
                    //sapphire
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        padOperatorBeanList.add(padOperatorBean_exchangeBySapphireOperator);
                        padOperatorBean_exchangeBySapphireOperator.setUsable(!isFree);
                    }
                    //ISPRoot 备注：开关关闭就隐藏按钮
                    if (PadFunctionConfigManager.getInstance().rootOpen()) {
                        padOperatorBeanList.add(padOperatorBean_root);
                        padOperatorBean_root.setUsable(!isPadExpired);
                    }
                    // A free pad may upload only when DeviceExpressHelper is open and the pad is
                    // unexpired; a paid pad needs only the expiry check. The partial-grant and
                    // owned branches repeat this rule.
                    if (isFree) {
                        if (DeviceExpressHelper.getInstance().isOpen()) {
                            padOperatorBean_upload.setUsable(!isPadExpired);
                        } else {
                            padOperatorBean_upload.setUsable(false);
                        }
                    } else {
                        padOperatorBean_upload.setUsable(!isPadExpired);
                    }
                    padOperatorBean_reboot.setUsable(!isPadExpired);
                    padOperatorBean_reset.setUsable(!isPadExpired);

                }else {//没有二次授权
                    //第三项授权标记决定上传、重启、重置是否可用
                    if (authorizationArray[2]) {
                        if (isFree) {
                            if (DeviceExpressHelper.getInstance().isOpen()) {
                                padOperatorBean_upload.setUsable(!isPadExpired);
                            } else {
                                padOperatorBean_upload.setUsable(false);
                            }
                        } else {
                            padOperatorBean_upload.setUsable(!isPadExpired);
                        }
                        padOperatorBean_reboot.setUsable(!isPadExpired);
                        padOperatorBean_reset.setUsable(!isPadExpired);
                    } else {
                        // Without index 2 the three device actions are disabled regardless of
                        // expiry or free state.
                        padOperatorBean_upload.setUsable(false);
                        padOperatorBean_reboot.setUsable(false);
                        padOperatorBean_reset.setUsable(false);
                    }
                    // A partial grant never allows renewal, rename, exchange or root. Exchange and
                    // root are still added, disabled, when their switches are on, so the buttons
                    // stay visible.
                    padOperatorBean_renewal.setUsable(false);
                    padOperatorBean_rename.setUsable(false);
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        padOperatorBeanList.add(padOperatorBean_exchangeBySapphireOperator);
                        padOperatorBean_exchangeBySapphireOperator.setUsable(false);
                    }
                    if (PadFunctionConfigManager.getInstance().rootOpen()) {
                        padOperatorBeanList.add(padOperatorBean_root);
                        padOperatorBean_root.setUsable(false);
                    }
                }

                padOperatorBean_authorization.setUsable(!isPadExpired);
            }else {//拥有设备
                padOperatorBean_renewal.setUsable(true);
                padOperatorBean_rename.setUsable(true);
                // An owned free pad cannot use authorization management; a paid one can until it
                // expires.
                if (isFree) {
                    padOperatorBean_authorization.setUsable(false);
                } else {
                    padOperatorBean_authorization.setUsable(!isPadExpired);
                }
                if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                    padOperatorBeanList.add(padOperatorBean_exchangeBySapphireOperator);
                    padOperatorBean_exchangeBySapphireOperator.setUsable(!isFree);
                }
                if (PadFunctionConfigManager.getInstance().rootOpen()) {
                    padOperatorBeanList.add(padOperatorBean_root);
                    padOperatorBean_root.setUsable(!isPadExpired);
                }
                if (isFree) {
                    if (DeviceExpressHelper.getInstance().isOpen()) {
                        padOperatorBean_upload.setUsable(!isPadExpired);
                    } else {
                        padOperatorBean_upload.setUsable(false);
                    }
                } else {
                    padOperatorBean_upload.setUsable(!isPadExpired);
                }
                padOperatorBean_reboot.setUsable(!isPadExpired);
                padOperatorBean_reset.setUsable(!isPadExpired);
            }
        }else {//不是正常状态
            // For a pad that is not normal, renewal, rename and exchange follow grant rules like
            // those above, and everything else in this group is disabled after the split. Example:
            // an owned paid pad gets renewal, rename and exchange usable, and authorization, root,
            // upload, reboot and reset disabled.
            if (authorizationArray[0]){//被授权的机器
                if (authorizationArray[1]){//完全授权（实际给我授权了 并开启了二次授权）
                    padOperatorBean_renewal.setUsable(true);
                    padOperatorBean_rename.setUsable(!isPadExpired);
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        padOperatorBeanList.add(padOperatorBean_exchangeBySapphireOperator);
                        padOperatorBean_exchangeBySapphireOperator.setUsable(!isFree);
                    }
                }else {//没有二次授权
                    padOperatorBean_renewal.setUsable(false);
                    padOperatorBean_rename.setUsable(false);
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        padOperatorBeanList.add(padOperatorBean_exchangeBySapphireOperator);
                        padOperatorBean_exchangeBySapphireOperator.setUsable(false);
                    }
                }
            }else {//拥有设备
                padOperatorBean_renewal.setUsable(true);
                padOperatorBean_rename.setUsable(true);
                if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                    padOperatorBeanList.add(padOperatorBean_exchangeBySapphireOperator);
                    padOperatorBean_exchangeBySapphireOperator.setUsable(!isFree);
                }
            }
            padOperatorBean_authorization.setUsable(false);
            if (PadFunctionConfigManager.getInstance().rootOpen()) {
                padOperatorBeanList.add(padOperatorBean_root);
                padOperatorBean_root.setUsable(false);
            }
            padOperatorBean_upload.setUsable(false);
            padOperatorBean_reboot.setUsable(false);
            padOperatorBean_reset.setUsable(false);
        }

        // Switch pad and one-click new ignore the tree: they are usable only when the pad is
        // neither expired nor replacing.
        padOperatorBean_switchPad.setUsable(!isPadExpired && !isInstallState);
        padOperator_oneClickNew.setUsable(!isPadExpired && !isInstallState);

        // This pass must follow the tree because it overwrites flags set there: a replacing pad
        // loses rename, renewal, exchange, root and move even where its branch enabled them.
        // Writing to exchange or root when they were never added leaves the list unchanged.
        if (isInstallState){
            padOperatorBean_rename.setUsable(false);
            padOperatorBean_renewal.setUsable(false);
            padOperatorBean_exchangeBySapphireOperator.setUsable(false);
            padOperatorBean_root.setUsable(false);
            padOperatorBean_move.setUsable(false);
        }else {
            padOperatorBean_move.setUsable(true);
        }

        // The final order comes from DeviceManager.OperatorComparator, not from the add calls.
        // Collections.sort is stable, so beans it treats as equal keep the insertion order above.
        Collections.sort(padOperatorBeanList, new DeviceManager.OperatorComparator());
        return padOperatorBeanList;
    }

    /**
     * Sets only type, title and icon; callers set property and usable afterwards, as createDatas
     * does.
     */
    public static PadOperatorBean create(int type, String title, int resId) {
        PadOperatorBean bean = new PadOperatorBean();
        bean.setType(type);
        bean.setTitle(title);
        bean.setResId(resId);
        return bean;
    }
}
