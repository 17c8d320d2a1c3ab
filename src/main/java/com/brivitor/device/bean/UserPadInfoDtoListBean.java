package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * One pad of the not-enough-time popup list (PadTimeNotEnoughPopBean); no caller reads its fields.
 */
public class UserPadInfoDtoListBean extends BaseBean {
}
