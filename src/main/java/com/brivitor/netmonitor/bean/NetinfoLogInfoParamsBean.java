package com.brivitor.netmonitor.bean;

/**
 * One node's result in the network-check report; the module's name for the app's
 * {@link com.brivitor.global.bean.NetinfoLogInfoParamsBean}.
 */
public class NetinfoLogInfoParamsBean extends com.brivitor.global.bean.NetinfoLogInfoParamsBean {
}
