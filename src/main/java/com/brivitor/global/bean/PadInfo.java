package com.brivitor.global.bean;

/** A pad of the fault form's pad list. */
public class PadInfo {

    private final String padCode;

    public PadInfo(String padCode) {
        this.padCode = padCode;
    }

    public String getPadCode() {
        return padCode;
    }
}
