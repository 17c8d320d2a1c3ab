/*
 * Models the server reply for the pad configuration request: a result code and message wrapping a
 * ResultInfoBean that carries a list of icon entries. Each entry pairs a classifyValue with two
 * icon strings, classifyIcon and classifyTasteIcon. PadConfigManager receives that entry list in
 * its onPadIcons callback and hands it to PadIconHelper to build the PadIconEntity rows it caches
 * and stores.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PadConfigBean extends BaseBean {

    /**
     * Boxed Integer, so it stays null when the reply omits it; unboxing it then, for example in a
     * comparison with an int, throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "PadConfigBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Nested type whose simple name matches UserGradePadBean.ResultInfoBean; code that imports
     * both has to qualify one of them.
     */
    public static class ResultInfoBean extends BaseBean {
        /**
         * Null until set; the getter hands back this same list, so changes made through it change
         * the bean.
         */
        private List<PadClassifyIconDtoListBean> padClassifyIconDtoList;

        public List<PadClassifyIconDtoListBean> getPadClassifyIconDtoList() {
            return padClassifyIconDtoList;
        }

        public void setPadClassifyIconDtoList(List<PadClassifyIconDtoListBean> padClassifyIconDtoList) {
            this.padClassifyIconDtoList = padClassifyIconDtoList;
        }

        /**
         * The list's own toString calls each entry's toString, so the whole reply prints as one
         * string.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "padClassifyIconDtoList=" + padClassifyIconDtoList +
                    '}';
        }

        public static class PadClassifyIconDtoListBean extends BaseBean {

            private String classifyValue;
            private String classifyIcon;
            private String classifyTasteIcon;

            public String getClassifyValue() {
                return classifyValue;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public String getClassifyIcon() {
                return classifyIcon;
            }

            public void setClassifyIcon(String classifyIcon) {
                this.classifyIcon = classifyIcon;
            }

            public String getClassifyTasteIcon() {
                return classifyTasteIcon;
            }

            public void setClassifyTasteIcon(String classifyTasteIcon) {
                this.classifyTasteIcon = classifyTasteIcon;
            }

            @Override
            public String toString() {
                return "PadClassifyIconDtoListBean{" +
                        "classifyValue='" + classifyValue + '\'' +
                        ", classifyIcon='" + classifyIcon + '\'' +
                        ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                        '}';
            }
        }
    }
}
