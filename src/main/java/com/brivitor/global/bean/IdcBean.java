/*
 * Holds a result code and a list of ResultInfoBean entries, each with idcCode, idcName and
 * isExistPad Strings plus a boolean flag. All state sits in private fields reached through getters
 * and setters. The outer toString embeds the list, whose own toString calls each entry's toString.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

public class IdcBean implements Serializable {

    private int resultCode;
    /**
     * Null until set; the list is stored and returned by reference, with no copy.
     */
    private List<ResultInfoBean> resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "IdcBean{" +
                "resultCode=" + resultCode +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean {

        private String idcCode;
        private String isExistPad;
        private String idcName;
        /**
         * Defaults to false; it is read with isCheck and written with setCheck.
         */
        private boolean isCheck;

        public String getIdcCode() {
            return idcCode;
        }

        public String getIdcName() {
            return idcName;
        }

        public String getIsExistPad() {
            return isExistPad;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public void setIdcName(String idcName) {
            this.idcName = idcName;
        }

        public void setIsExistPad(String isExistPad) {
            this.isExistPad = isExistPad;
        }

        @Override
        public String toString() {
            // Wraps the three Strings in single quotes, so a null idcName prints as
            // idcName='null', while isCheck prints bare as true or false.
            return "ResultInfoBean{" +
                    "idcCode='" + idcCode + '\'' +
                    ", isExistPad='" + isExistPad + '\'' +
                    ", idcName='" + idcName + '\'' +
                    ", isCheck=" + isCheck +
                    '}';
        }
    }
}
