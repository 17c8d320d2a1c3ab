package com.android.basecomp.config;

/**
 * Holds the server's sapphire (reward currency) switch for the pad menus; off until the server
 * config has been read.
 */
public class SnapphireSwitchConfigManager {
    private static volatile SnapphireSwitchConfigManager instance;
    private volatile boolean sapphireOpen;

    public static SnapphireSwitchConfigManager getInstance() {
        if (instance == null) {
            synchronized (SnapphireSwitchConfigManager.class) {
                if (instance == null) {
                    instance = new SnapphireSwitchConfigManager();
                }
            }
        }
        return instance;
    }

    public void setSapphireOpen(boolean sapphireOpen) {
        this.sapphireOpen = sapphireOpen;
    }

    public boolean isSapphireOpen() {
        return sapphireOpen;
    }
}
