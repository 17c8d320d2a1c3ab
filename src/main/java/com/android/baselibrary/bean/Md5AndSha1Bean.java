package com.android.baselibrary.bean;

/**
 * 文件的 MD5 与 SHA1 摘要
 */
public class Md5AndSha1Bean {
    private String MD5;
    private String SHA1;

    public Md5AndSha1Bean(String MD5, String SHA1) {
        this.MD5 = MD5;
        this.SHA1 = SHA1;
    }

    public String getMD5() {
        return MD5;
    }
}
