/*
 * Holds a result code, a message and one ResultInfoBean that groups two lists of configuration
 * entries, one of TracerouteConfigBean and one of PingConfigBean. Each entry wraps a single
 * configValue String. The two entry classes have the same shape but are separate types, so one
 * list cannot take the other's entries. Every level overrides toString, so printing the outer bean
 * prints the whole nested tree.
 */
package com.brivitor.global.bean;

import java.util.List;

public class PingIdcBean {

    private int resultCode;
    private String resultMsg;
    /**
     * Null until setResultInfo is called, so reaching either config list needs a null check here
     * first.
     */
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "PingIdcBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean {
        /**
         * Both lists are null until set and are stored and returned by reference, without copying.
         */
        private List<TracerouteConfigBean> tracerouteConfig;
        private List<PingConfigBean> pingConfig;

        public List<TracerouteConfigBean> getTracerouteConfig() {
            return tracerouteConfig;
        }

        public List<PingConfigBean> getPingConfig() {
            return pingConfig;
        }

        public void setTracerouteConfig(List<TracerouteConfigBean> tracerouteConfig) {
            this.tracerouteConfig = tracerouteConfig;
        }

        public void setPingConfig(List<PingConfigBean> pingConfig) {
            this.pingConfig = pingConfig;
        }

        @Override
        public String toString() {
            // List.toString calls each entry's toString, so one traceroute entry with configValue
            // x prints as tracerouteConfig=[TracerouteConfigBean{configValue='x'}], and an unset
            // list prints as null.
            return "ResultInfoBean{" +
                    "tracerouteConfig=" + tracerouteConfig +
                    ", pingConfig=" + pingConfig +
                    '}';
        }

        public static class TracerouteConfigBean {

            /**
             * Raw text kept as received; nothing in this class parses or splits it.
             */
            private String configValue;

            public String getConfigValue() {
                return configValue;
            }

            public void setConfigValue(String configValue) {
                this.configValue = configValue;
            }

            @Override
            public String toString() {
                return "TracerouteConfigBean{" +
                        "configValue='" + configValue + '\'' +
                        '}';
            }
        }

        public static class PingConfigBean {

            private String configValue;

            public String getConfigValue() {
                return configValue;
            }

            public void setConfigValue(String configValue) {
                this.configValue = configValue;
            }

            @Override
            public String toString() {
                return "PingConfigBean{" +
                        "configValue='" + configValue + '\'' +
                        '}';
            }
        }
    }
}
