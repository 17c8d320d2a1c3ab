/*
 * Opens the pad function home page through ARouter for one pad. It passes a ChoosePadEntity built
 * from the pad fields and the current user id, along with a page parameter whose operator is set
 * to 1.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;

public class DeviceOneNewOperator implements DeviceOperationInterface {
    @BuriedTrace(category = "cloud_phone", action = "click", scrren = "PhoneList", label = "new-device-info")
    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        String userId = UserCacheManager.getInstance().getUserId();
        // A null or non-numeric remaining-time string makes parseLong throw before any navigation
        // happens.
        long leftTimeInMilliSecond = Long.parseLong(padBean.getLeftTimeInMilliSecond());
        //noinspection ConstantConditions
        ChoosePadEntity choosePadEntity = new ChoosePadEntity(
                padBean.getPadId(),
                padBean.getUserPadId(),
                padBean.getPadCode(),
                userId,
                0,
                padBean.getPadName(),
                padBean.getPadClassify(),
                leftTimeInMilliSecond,
                padBean.getIdc(),
                padBean.getPadGrade());

        PadFuntionPageParam padFunPageParam = new PadFuntionPageParam();
        padFunPageParam.setOperator(1);
        // The destination reads the pad and the page parameter under these two keys, so the keys
        // and the route path must match it.
        ARouter.getInstance().build("/pad_layer/pad_function_home")
                .withSerializable("pad_fun_page_param", padFunPageParam)
                .withSerializable("pad_machine", choosePadEntity)
                .navigation();
    }
}
