package com.brivitor.global.bean;

/**
 * One server region on the region choice page: its tag ("twRoom" / "losRoom"), shown name and
 * whether it is the checked one.
 */
public class IdcItemBean {
    private String idcId;
    private String idcName;
    private boolean check;

    public String getIdcId() {
        return idcId;
    }

    public void setIdcId(String idcId) {
        this.idcId = idcId;
    }

    public String getIdcName() {
        return idcName;
    }

    public void setIdcName(String idcName) {
        this.idcName = idcName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "IdcItemBean{" +
                "idcId='" + idcId + '\'' +
                ", idcName='" + idcName + '\'' +
                ", check=" + check +
                '}';
    }
}
