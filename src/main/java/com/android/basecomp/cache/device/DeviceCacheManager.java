/*
 * Keeps per-device playback and reminder preferences in the inherited key/value store under the
 * fixed key constants below, reached through one shared instance. Each setting has a cache method
 * that writes a value and a getter that reads it back with a hard-coded default. The video-quality
 * and controller-model writers call check() before writing.
 */
package com.android.basecomp.cache.device;

import com.android.baselibrary.cache.BaseSPCacheManager;

public class DeviceCacheManager extends BaseSPCacheManager {

    public static final String DEVICE_VIDEO_QUAILTY_KEY = "video_quailty_tag";

    public static final String DEVICE_CONTROLLER_MODEL_KEY = "device_controller_model";
    /**
     * The pro value, true, is also the default that getControllerModel passes when reading, so a
     * device with nothing cached reads as pro.
     */
    public static final boolean DEVICE_CONTROLLER_PRO_MODEL = true;
    public static final boolean DEVICE_CONTROLLER_SIMPLE_MODEL = false;

    public static final String DEVICE_WIFI_KEY = "isShowRemindWifi";

    public static final String DEVICE_SOUND_SETTING_KEY = "isShowRemindSounds";

    public static final String MOBILE_NETWORK_DATA_KEY = "isShowRemindTraffic";

    public static final String DEVICE_AUDIO_SWITCH_KEY = "isShowAudio";

    private static DeviceCacheManager instance;

    /**
     * Creates the single instance lazily; the second null test inside the class lock stops two
     * threads that both saw null from each building one.
     */
    public static DeviceCacheManager getInstance() {
        if (instance == null) {
            synchronized (DeviceCacheManager.class) {
                if (instance == null) {
                    instance = new DeviceCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存清晰度设置
     * @param tag
     */
    public void cacheQuailty(int tag) {
        check();
        putInt(DEVICE_VIDEO_QUAILTY_KEY, tag);
    }

    /**
     * Passes 1 as the default, so a device that never cached a quality tag reads as tag 1.
     */
    public int deviceQuailty() {
        check();
        return getInt(DEVICE_VIDEO_QUAILTY_KEY, 1);
    }

    public void cacheControllerModel(boolean tag) {
        check();
        putBoolean(DEVICE_CONTROLLER_MODEL_KEY, tag);
    }

    public boolean getControllerModel() {
        return get(DEVICE_CONTROLLER_MODEL_KEY, DEVICE_CONTROLLER_PRO_MODEL);
    }

    /**
     * The Wi-Fi and audio flags are read with false as the default, while the sound and
     * mobile-network flags are read with true.
     */
    public void cacheWifiPre(boolean model) {
        putBoolean(DEVICE_WIFI_KEY, model);
    }

    public boolean isWifiPre() {
        return get(DEVICE_WIFI_KEY, false);
    }

    public void cacheSoundSwitch(boolean model) {
        putBoolean(DEVICE_SOUND_SETTING_KEY, model);
    }

    public boolean getSoundSwitch() {
        return get(DEVICE_SOUND_SETTING_KEY, true);
    }

    public void cacheMobileNetSwitch(boolean status) {
        putBoolean(MOBILE_NETWORK_DATA_KEY, status);
    }

    public boolean isMobileNetOn() {
        return get(MOBILE_NETWORK_DATA_KEY, true);
    }

    public void cacheAudioSwitch(boolean status) {
        putBoolean(DEVICE_AUDIO_SWITCH_KEY, status);
    }

    public boolean isAudioOn() {
        return get(DEVICE_AUDIO_SWITCH_KEY, false);
    }

}
