package com.brivitor.databaseapi.crash.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class CrashEntity implements Serializable {

    /**
     * With autoGenerate, an id of 0 tells Room to assign the next key on insert, so new rows
     * should leave id at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int id;

    private String fact;
    private String body;
    private String crashInfo;
    private long crashTimestamp;


    @Ignore//Ignore:不告诉room这个构造方法
    public CrashEntity() {
        // Starting at 0 means an object built here gets a fresh key when it is inserted.
        this.id = 0;
    }

    public CrashEntity(int id, String fact, String body, String crashInfo, long crashTimestamp) {
        this.id = id;
        this.fact = fact;
        this.body = body;
        this.crashInfo = crashInfo;
        this.crashTimestamp = crashTimestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getFact() {
        return fact;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCrashInfo() {
        return crashInfo;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public long getCrashTimestamp() {
        return crashTimestamp;
    }

    public void setCrashTimestamp(long crashTimestamp) {
        this.crashTimestamp = crashTimestamp;
    }

    @Ignore
    @Override
    public String toString() {
        return "CrashEntity{" +
                "id=" + id +
                ", fact='" + fact + '\'' +
                ", body='" + body + '\'' +
                ", crashInfo='" + crashInfo + '\'' +
                ", crashTimestamp=" + crashTimestamp +
                '}';
    }

}
