package com.android.basecomp.config;

/**
 * Holds the server's pad function switches for the pad menus; root is off until the server config
 * has set it.
 */
public class PadFunctionConfigManager {
    private static volatile PadFunctionConfigManager instance;
    private volatile boolean rootOpen;

    public static PadFunctionConfigManager getInstance() {
        if (instance == null) {
            synchronized (PadFunctionConfigManager.class) {
                if (instance == null) {
                    instance = new PadFunctionConfigManager();
                }
            }
        }
        return instance;
    }

    public void setRootOpen(boolean rootOpen) {
        this.rootOpen = rootOpen;
    }

    public boolean rootOpen() {
        return rootOpen;
    }
}
