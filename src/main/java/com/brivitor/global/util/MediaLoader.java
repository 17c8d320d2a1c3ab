package com.brivitor.global.util;

/**
 * Source of the device's photos for the album screen; one for the app.
 */
public class MediaLoader {

    private static final MediaLoader INSTANCE = new MediaLoader();

    public static MediaLoader getInstance() {
        return INSTANCE;
    }
}
