package com.brivitor.global.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes the account name and password the password screen keeps in the preferences (Base64 of UTF-8). */
public class StringEncryptor {

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
