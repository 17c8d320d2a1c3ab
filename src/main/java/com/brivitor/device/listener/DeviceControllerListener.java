/*
 * Callbacks a device controller sends to its host. They cover the switch start, connection changes
 * per pad index, exit, play errors and info, back, home, menu and clipboard results, audio and
 * video levels, video quality and control-mode changes.
 */
package com.brivitor.device.listener;

/**
 * @desc 设备控制器交互接口
 */
public interface DeviceControllerListener {

    void onSwitchStart();

    void onConnected(int padIndex);

    void onDisconnected(int padIndex);

    void onExit(boolean auto);

    void onPlayError(int error);

    void onPlayInfo(String info);

    void onBack(boolean isBackground);

    void onHome(boolean isBackground);

    void onMenu(boolean isBackground);

    void onClipboard(boolean isBackground);

    void onAudio(int level);

    void onVideo(int level);

    void onVideoFront(int level);

    void onVideoQuailty(int level, boolean actively);

    void onControllerModel(boolean control);

}
