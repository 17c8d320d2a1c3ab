package com.brivitor.netmonitor.bean;

/**
 * Ping/traceroute node config of the network check; the module's name for the app's
 * {@link com.brivitor.global.bean.PingIdcBean} (ResultInfoBean and its config beans are inherited).
 */
public class PingIdcBean extends com.brivitor.global.bean.PingIdcBean {
}
