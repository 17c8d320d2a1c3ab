package com.brivitor.report.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * One server room (IDC) of the room list: its code, name and the domain its delay is measured
 * against.
 */
public class RoomBean extends BaseBean {
    private String idcCode;
    private String idcDomainName;
    private String idcName;

    public String getIdcCode() {
        return idcCode;
    }

    public String getIdcDomainName() {
        return idcDomainName;
    }

    public String getIdcName() {
        return idcName;
    }

    @Override
    public String toString() {
        return "RoomBean{" +
                "idcCode='" + idcCode + '\'' +
                ", idcDomainName='" + idcDomainName + '\'' +
                ", idcName='" + idcName + '\'' +
                '}';
    }
}
