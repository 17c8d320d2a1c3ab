package com.brivitor.global.c;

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
