package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of pad/getUserPadInfo.json as used by the restart-task pad picker.
 */
public class PadRestartBean implements Serializable {

    private int resultCode;
    private List<ResultInfoBean> resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    /**
     * One pad; restart is the picker's checked flag, not sent by the server.
     */
    public static class ResultInfoBean implements Serializable {
        private String userPadId;
        private String padCode;
        private String padName;
        private boolean restart;

        public String getUserPadId() {
            return userPadId;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadName() {
            return padName;
        }

        public boolean isRestart() {
            return restart;
        }

        public void setRestart(boolean restart) {
            this.restart = restart;
        }
    }
}
