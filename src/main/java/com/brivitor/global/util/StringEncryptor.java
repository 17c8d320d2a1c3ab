package com.brivitor.global.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Turns the account name and password the password screen keeps in the preferences into a salted
 * one-way hash (PBKDF2, random 16-byte salt followed by the 32-byte hash, Base64), as nothing reads
 * them back.
 */
public class StringEncryptor {

    public static String encrypt(String text) {
        try {
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(text.toCharArray(), salt, 10000, 256)).getEncoded();
            byte[] out = Arrays.copyOf(salt, salt.length + hash.length);
            System.arraycopy(hash, 0, out, salt.length, hash.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
