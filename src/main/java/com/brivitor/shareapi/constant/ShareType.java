package com.brivitor.shareapi.constant;

/**
 * MIME type of what is shared.
 */
public enum ShareType {
    TEXT("text/plain");

    private final String type;

    ShareType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
