package com.brivitor.webviewapi.bean;

/**
 * The signed-in user as a web page gets it (JS getUserInfo).
 */
public class UserInfoBean {
    private String userId;
    private String sessionId;
    private String uuid;
    private String serverNode;
    private String avatar;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getServerNode() {
        return serverNode;
    }

    public void setServerNode(String serverNode) {
        this.serverNode = serverNode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "userId=" + userId +
                ", sessionId=" + sessionId +
                ", uuid=" + uuid +
                ", serverNode=" + serverNode +
                ", avatar=" + avatar +
                ", nickName=" + nickName +
                '}';
    }
}
