package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of restartTask/findRfRestartTask.json: one page of scheduled restart tasks.
 */
public class RestartTaskBean implements Serializable {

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

    /**
     * One task. taskTime is "HH:mm"; taskType "0" once, "1" daily, "2" weekly on the days in
     * taskWeekly. delete is the list's own edit-mode flag and never comes from the server.
     */
    public static class ResultInfoBean implements Serializable {
        private String restartTaskId;
        private String userPadId;
        private String padCode;
        private String padName;
        private String taskTime;
        private String taskWeekly;
        private String taskType;
        private boolean delete;

        public String getRestartTaskId() {
            return restartTaskId;
        }

        public String getUserPadId() {
            return userPadId;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadName() {
            return padName;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public String getTaskWeekly() {
            return taskWeekly;
        }

        public String getTaskType() {
            return taskType;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{restartTaskId='" + restartTaskId + "', padCode='" + padCode + "'}";
        }
    }
}
