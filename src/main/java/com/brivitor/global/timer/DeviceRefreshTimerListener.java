/*
 * Adds no methods of its own; it is a TimerListenerInterface under another type name.
 */
package com.brivitor.global.timer;

public interface DeviceRefreshTimerListener extends TimerListenerInterface{
}
