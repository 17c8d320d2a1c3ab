package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * Answer to the gift claim and the guide-done report: only resultCode and resultMsg are read.
 */
public class BeginnerGuidanceReceiveBean extends BaseRequestBean<BeginnerGuidanceReceiveBean> {
}
