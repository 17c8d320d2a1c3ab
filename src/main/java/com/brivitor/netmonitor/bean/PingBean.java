package com.brivitor.netmonitor.bean;

/**
 * One ping row of the network check; the module's name for the app's {@link com.brivitor.global.bean.PingBean}.
 */
public class PingBean extends com.brivitor.global.bean.PingBean {
}
