package com.brivitor.deviceapi.bean;

import java.io.Serializable;

/**
 * Serializable holder for one cloud device's state. No serialVersionUID is declared, so the JVM
 * derives one from the class shape: adding, removing or retyping a field makes previously
 * serialized instances unreadable.
 */
public class PadBean implements Serializable {

    private String padCode;

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }
}
