package com.brivitor.databaseapi.user.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A signed-in account kept on the device (table users of AppDatabase), newest first by
 * updateTimtamp in the account list.
 */
@Entity(tableName = "users")
public class Users {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "userid")
    private String userId = "";

    @ColumnInfo(name = "username")
    private String userName;

    private String sessionId;

    @ColumnInfo(name = "nickname")
    private String nickName;

    @ColumnInfo(name = "picurl")
    private String logoPic;

    private String email;

    private String tmp;

    private String idc;

    @ColumnInfo(name = "channelcode")
    private String channelCode;

    private String pw;

    private String key;

    @ColumnInfo(name = "logintype")
    private String loginType;

    @ColumnInfo(name = "timtamp")
    private long updateTimtamp;

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public long getUpdateTimtamp() {
        return updateTimtamp;
    }

    public void setUpdateTimtamp(long updateTimtamp) {
        this.updateTimtamp = updateTimtamp;
    }
}
