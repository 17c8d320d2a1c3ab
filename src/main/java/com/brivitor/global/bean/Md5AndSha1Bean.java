/*
 * Pairs an MD5 string with a SHA-1 string. The constructor takes MD5 first, then SHA-1, the
 * reverse of the field order.
 */
package com.brivitor.global.bean;

public class Md5AndSha1Bean {

    private String SHA1;
    private String MD5;

    public Md5AndSha1Bean(String md5, String sha1){
        this.MD5 = md5;
        this.SHA1 = sha1;
    }

    public String getSHA1() {
        return SHA1;
    }

    public void setSHA1(String SHA1) {
        this.SHA1 = SHA1;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }
}
