/*
 * Encrypts and decrypts bytes with AES in ECB mode with PKCS5 padding, and creates new 128-bit AES
 * keys. The byte methods wrap the raw key with toKey and build a fresh Cipher on each call, so no
 * cipher state is shared between calls. The Base64 methods decode the key from Base64 and wrap the
 * byte methods, Base64-decoding ciphertext on the way in and Base64-encoding it on the way out. A
 * key from initKeyBase64 fits the key argument of both Base64 methods.
 */
package com.brivitor.global.util.aesc;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public abstract class AESCoder {
    public static final String KEY_ALGORITHM = "AES";
    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    public static final String DEFAULT_CHARASET = "UTF-8";



    /**
     * 解密
     * @param data 待解密的数据
     * @param key 解密的密钥
     * @return 解密后的结果
     * @throws Exception 解密过程中的其他异常
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception{
        Key k = toKey(key);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, k);
        // doFinal throws if the input length is not a multiple of 16 bytes or if the padding does
        // not check out.
        return cipher.doFinal(data);
    }

    public static String decryptWithBase64(String data,
                                           String key) throws Exception {
        String originalData = null;
        byte[] strByte = Base64.decodeBase64(data);
        byte[] keyByte = Base64.decodeBase64(key);
        byte[] decrypt = AESCoder.decrypt(strByte, keyByte);
        originalData = new String(decrypt);
        return originalData;
    }

    /**
     * 加密
     * @param data 待加密的数据
     * @param key 加密的密钥
     * @return 加密的结果
     * @throws Exception 加密过程中的异常
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Key k = toKey(key);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, k);
        // Padding always adds 1 to 16 bytes, so 5 input bytes give 16 output bytes and 16 input
        // bytes give 32.
        return cipher.doFinal(data);
    }


    public static String encryptWithBase64(String data,
                                            String key) throws Exception {
        byte[] datas = data.getBytes("UTF-8");
        byte[] keys = Base64.decodeBase64(key);
        byte[] encrypt = AESCoder.encrypt(datas, keys);
        return Base64.encodeBase64String(encrypt);
    }

    public static byte[] initKey() throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance(KEY_ALGORITHM);
        // 128 bits yields a 16-byte key, which Base64 turns into 24 characters.
        kg.init(128);
        SecretKey secretKey = kg.generateKey();
        return secretKey.getEncoded();
    }


    public static String initKeyBase64() throws Exception {
        byte[] initKey = initKey();
        return Base64.encodeBase64String(initKey);
    }


    /**
     * 转换密钥
     */
    private static Key toKey(byte[] key) throws Exception {
        // The key length is checked only at cipher.init, which accepts 16, 24 or 32 bytes.
        return new SecretKeySpec(key, KEY_ALGORITHM);
    }

}
