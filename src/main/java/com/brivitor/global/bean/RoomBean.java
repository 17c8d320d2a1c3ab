/*
 * Holds a result code and a list of entries, each giving idcCode, idcDomainName and idcName as
 * plain strings.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>获取机房信息数据实体
 */

public class RoomBean implements Serializable {

    private int resultCode;
    /**
     * Null until setResultInfo is called; the getter returns this same list, so a caller's changes
     * show through the bean.
     */
    private List<ResultInfoBean> resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Static nested type, separate from the same-named classes in the sibling beans, so imports
     * must pick the right outer class.
     */
    public static class ResultInfoBean implements Serializable {
        private String idcCode;
        private String idcDomainName;
        private String idcName;

        public String getIdcCode() {
            return idcCode;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public String getIdcDomainName() {
            return idcDomainName;
        }

        public void setIdcDomainName(String idcDomainName) {
            this.idcDomainName = idcDomainName;
        }

        public String getIdcName() {
            return idcName;
        }

        public void setIdcName(String idcName) {
            this.idcName = idcName;
        }
    }
}
