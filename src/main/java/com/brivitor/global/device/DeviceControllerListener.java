/*
 * Callbacks a player screen implements; DeviceMenuDialog calls the key, quality, mode, exit,
 * clipboard and switch ones, passing false for keys and quality and true for mode, exit and
 * clipboard.
 */
package com.brivitor.global.device;

public interface DeviceControllerListener {

    void onVideo(int code);

    void onConnected(int code);

    void onDisconnected(int code);

    void onPlayError(int code);

    void onAudio(int code);

    void onPlayInfo(String info);

    void onSwitchStart();

    void onClipboard(boolean isRefresh);

    void onBack(boolean isRefresh);

    void onHome(boolean isRefresh);

    void onMenu(boolean isRefresh);

    void onExit(boolean isRefresh);

    void onVideoQuailty(int code, boolean isRefresh);

    void onControllerModel(boolean isRefresh);

}
