package com.brivitor.upload.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Answer of a batch install: the ids of the install records it created.
 */
public class InstallRecordIdBean extends BaseBean {
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private List<String> recordIds;

        public List<String> getRecordIds() {
            return recordIds;
        }
    }
}
