/*
 * Pairs an in-memory bitmap with a pad code string; only the pad code is written when the object
 * is serialized.
 */
package com.brivitor.device.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapBean implements Serializable {
    /**
     * Transient, so Java serialization skips it and a deserialized copy has a null bitmap.
     */
    private transient Bitmap bitmap;
    private String padCode;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }
}
