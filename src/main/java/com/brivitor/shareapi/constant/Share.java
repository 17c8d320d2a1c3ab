package com.brivitor.shareapi.constant;

/**
 * How to share: to one chosen app, through the system share sheet, or by copying the link.
 */
public enum Share {
    APP_SHARE,
    SYSTEM_SHARE,
    TEXT_SHARE
}
