package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseRequestBean;

/**
 * A result body whose resultCode and resultMsg are all the caller needs.
 */
public class HttpMsgBean extends BaseRequestBean<HttpMsgBean> {
}
