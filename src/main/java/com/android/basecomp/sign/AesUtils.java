/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using one fixed IV and
 * the password bytes directly as the key. encrypt turns UTF-8 text into Base64 ciphertext and
 * decrypt reverses it. Failures come back as null rather than as exceptions.
 */
package com.android.basecomp.sign;

import com.android.baselibrary.utils.LoggUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * 加密/解密算法/工作模式/填充方式
     */
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * AES加密
     */
    private static final String KEY_ALGORITHM = "AES";

    /**
     * 加密密码
     */
    private static final String PASSWORD = "YOUR_AES_KEY_16B";

    /**
     * AES in CBC mode needs an IV of exactly 16 bytes, or cipher.init throws and the caller
     * returns null.
     */
    private static final byte[] IV_PARAMETER_SPEC = "YOUR_AES_IV_16B!".getBytes();


    /**
     * AES加密，结果进行Base64编码
     *
     * @param content
     * @param password
     * @return
     */
    public static String encrypt(String content, String password) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);  // 创建密码器
            byte[] byteContent = content.getBytes("utf-8");
            // The password bytes become the raw key, so there must be 16, 24 or 32 of them. A
            // 10-character ASCII password gives 10 bytes, init throws InvalidKeyException, and the
            // method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(), KEY_ALGORITHM), new IvParameterSpec(IV_PARAMETER_SPEC));   // 初始化为加密模式的密码器
            // Padding adds 1 to 16 bytes, so 5 input bytes give 16 output bytes and 16 give 32.
            byte[] result = cipher.doFinal(byteContent);  // 加密
            return Base64.encode(result);
        } catch (Exception e) {
            e.printStackTrace();
            LoggUtils.i("加密失败：" + e.toString());
            // A null content also ends up here, because getBytes throws before anything is
            // encrypted.
            return null;
        }
    }

    /**
     * AES解密，输入为Base64编码的密文
     *
     * @param content
     * @param password
     * @return
     */
    public static String decrypt(String content, String password) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);  // 密码器
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(password.getBytes(), KEY_ALGORITHM), new IvParameterSpec(IV_PARAMETER_SPEC)); // 密码
            // A wrong key or altered text usually fails the padding check, and input whose length
            // is not a multiple of 16 is rejected too. Both cases return null without logging.
            byte[] result = cipher.doFinal(Base64.decode(content));  // 明文
            return new String(result, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static SecretKeySpec getSecretKey(String password) {
        //返回生成指定算法密钥生成器的 KeyGenerator 对象
        KeyGenerator kg = null;
        try {
            kg = KeyGenerator.getInstance(KEY_ALGORITHM);

            //SHA1PRNG 以密码为种子生成随机数
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.setSeed(password.getBytes());

            //密钥长度 128 位
            kg.init(128, random);

            //生成一个密钥
            SecretKey secretKey = kg.generateKey();

            //转换密钥
            return new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as the two-argument forms, with the class's built-in password.
     */
    public static String encrypt(String datasource) {
        return encrypt(datasource, PASSWORD);
    }

    public static String decrypt(String source) {
        return decrypt(source, PASSWORD);
    }

}
