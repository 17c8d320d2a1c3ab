// Stand-in for the streaming SDK's SWDataSourceListener (com.fenvitia.play; SDK not in the tree): the events a
// data source reports. Every callback does nothing unless overridden; the variants with extra arguments pass
// on to the short ones.
package com.fenvitia.play;

public class SWDataSourceListener {
    public void onReconnecting(int reconnectTimes) {
    }

    public void onReconnecting(int reconnectTimes, int reason) {
        onReconnecting(reconnectTimes);
    }

    public void onConnected() {
    }

    public void onDisconnected(int reason) {
    }

    public void onDisconnected(int reason, String msg) {
        onDisconnected(reason);
    }

    public void onSensorInput(int type, int state) {
    }

    public void onSensorInput(int type, int state, int width, int height) {
        onSensorInput(type, state);
    }

    public void onScreenRotation(int rotation) {
    }

    public void onPlayInfo(String info) {
    }

    public void onControlUserCount(int count) {
    }

    public void onControlQueryAuthReq(int version) {
    }

    public void onControlAuthChangeNotify(int controlOwner) {
    }

    public void onControlTime(int time) {
    }

    public void onCopyToRemoteRes(int result) {
    }

    public void onControlVideo(int maxBitRate, int fps) {
    }

    public void onScreenSharing(boolean sharing, boolean black) {
    }

    public void onTransparentMsgReq(int type, String packageName, String msg) {
    }

    public void onTransparentMsgRes(int type, int errorCode, String extra) {
    }

    public void onCloudAppNotification(String msg) {
    }

    public void onOutputBright(float bright) {
    }

    public void onCopyFromRemote(String text) {
    }

    public void onGameScreenshots(String content, byte[] md5) {
    }
}
