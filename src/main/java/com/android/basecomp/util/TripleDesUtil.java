package com.android.basecomp.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) for the encrypted login parameters. The key is the first 24
 * bytes of the shared key followed by the request's time stamp, which the caller also sends, so
 * the server can rebuild it.
 */
public class TripleDesUtil {

    /** Shared key (placeholder, like HttpConfig.SIGN_KEY). */
    public static final String DES_KEY = "YOUR_3DES_KEY";

    /**
     * Encrypts the text and returns it Base64-encoded; null if encryption fails.
     */
    public static String get3DES(String data, long time) {
        try {
            byte[] key = new byte[24];
            byte[] seed = (DES_KEY + time).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(seed, 0, key, 0, Math.min(seed.length, key.length));
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
