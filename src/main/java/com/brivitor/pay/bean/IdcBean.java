/*
 * Holds a list of entries plus one integer result code for the whole list. Each nested
 * ResultInfoBean entry has a code, a name, a text pad-presence flag and a boolean selection flag.
 * That last flag lets one object serve as both the record and its selection state. toString prints
 * every field, and the list prints each entry through that entry's own toString.
 */
package com.brivitor.pay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class IdcBean extends BaseBean {

    /**
     * Kept as an int here, while PayMethodBeans keeps its result code as a String.
     */
    private int resultCode;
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

    @Override
    public String toString() {
        return "IdcBean{" +
                "resultCode=" + resultCode +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {
        /**
         * isExistPad : 是否存在pad
         * isCheck : 是否选中
         */

        private String idcCode;
        /**
         * Stored as text rather than a boolean, so callers must compare its value as a string
         * instead of testing it as true or false.
         */
        private String isExistPad;
        private String idcName;
        /**
         * Starts false for every new entry; setCheck is the only method that changes it.
         */
        private boolean isCheck;

        public String getIdcCode() {
            return idcCode;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public String getIsExistPad() {
            return isExistPad;
        }

        public void setIsExistPad(String isExistPad) {
            this.isExistPad = isExistPad;
        }

        public String getIdcName() {
            return idcName;
        }

        public void setIdcName(String idcName) {
            this.idcName = idcName;
        }

        /**
         * Pairs with isCheck() under the boolean is-prefix getter convention, so the accessors are
         * setCheck and isCheck rather than setIsCheck.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isCheck() {
            return isCheck;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "idcCode='" + idcCode + '\'' +
                    ", isExistPad='" + isExistPad + '\'' +
                    ", idcName='" + idcName + '\'' +
                    ", isCheck=" + isCheck +
                    '}';
        }
    }
}
