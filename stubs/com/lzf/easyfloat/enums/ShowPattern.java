// Replacement for EasyFloat (com.lzf.easyfloat, not served by any registry here): the members the app calls.
// When a float is shown: ALL_TIME keeps it over other apps (a system overlay window).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
