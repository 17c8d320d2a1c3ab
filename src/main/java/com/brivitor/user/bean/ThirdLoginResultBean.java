package com.brivitor.user.bean;

/**
 * Result of a third-party (LINE) sign-in before the backend login: the provider's token and profile, or an error code and message.
 */
public class ThirdLoginResultBean {
    private String loginType;
    private String userId;
    private String thirdTokenType;
    private String token;
    private String email;
    private String name;
    private String logoUrl;
    private String clientId;
    private int code;
    private String msg;

    public String getLoginType() {
        return loginType;
    }

    /** The LoginType code; kept as text, the form the login request sends. */
    public void setLoginType(int loginType) {
        this.loginType = String.valueOf(loginType);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThirdTokenType() {
        return thirdTokenType;
    }

    public void setThirdTokenType(String thirdTokenType) {
        this.thirdTokenType = thirdTokenType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
