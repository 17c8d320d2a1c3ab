/*
 * Contract shared by the batch operators: each one takes the selected pads and a result listener
 * and runs one batch action on them.
 */
package com.brivitor.device.batch.operator;

import android.app.Activity;
import android.content.Context;

import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

/**
 * 处理列表批量操作 上传 root权限 reset重启 重启的业务逻辑处理
 */

public interface PadBatchOperatorInterfact {

    //页面回调实现上传
    int UPLOAD_FILE_PAGE_BACK_CODE = 0x11;

    void operaor(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> pads, PadBatchResultListener listener);
}
