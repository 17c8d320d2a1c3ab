package com.brivitor.global.util.aesc;

/**
 * Base64 for {@link AESCoder}'s keys and cipher texts, done by commons-codec.
 */
public class Base64 {

    public static byte[] decodeBase64(String base64String) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64String);
    }

    public static String encodeBase64String(byte[] binaryData) {
        return org.apache.commons.codec.binary.Base64.encodeBase64String(binaryData);
    }
}
