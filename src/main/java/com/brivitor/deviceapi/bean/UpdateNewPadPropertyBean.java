package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

/**
 * The properties a pad can take in a class (getPadClassify.json): the IDC and system (room)
 * version option groups with their titles and options types, and one entry per offered
 * combination of system version and IDC.
 */
public class UpdateNewPadPropertyBean extends BaseRequestBean<UpdateNewPadPropertyBean> {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        private String idcCodeTitle;
        private String romVersionTitle;
        private String idcCodeOptionsType;
        private String romVersionOptionsType;
        private List<AttributesBean> attributes;

        public String getIdcCodeTitle() {
            return idcCodeTitle;
        }

        public String getRomVersionTitle() {
            return romVersionTitle;
        }

        public String getIdcCodeOptionsType() {
            return idcCodeOptionsType;
        }

        public String getRomVersionOptionsType() {
            return romVersionOptionsType;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }
    }

    /**
     * One offered combination: its system version and IDC option, and the goods class it sells as.
     */
    public static class AttributesBean {
        private Integer goodsClassifyId;
        private IdcCodeBean idcCode;
        private IdcCodeBean romVersion;

        public Integer getGoodsClassifyId() {
            return goodsClassifyId;
        }

        public IdcCodeBean getIdcCode() {
            return idcCode;
        }

        public IdcCodeBean getRomVersion() {
            return romVersion;
        }
    }

    /**
     * One option (an IDC or a system version) as the server names it.
     */
    public static class IdcCodeBean {
        private String attributeValue;
        private String name;
        private String checkFlag;
        private String remark;
        private String pingUrl;

        public String getAttributeValue() {
            return attributeValue;
        }

        public String getName() {
            return name;
        }

        public String getCheckFlag() {
            return checkFlag;
        }

        public String getRemark() {
            return remark;
        }

        public String getPingUrl() {
            return pingUrl;
        }
    }
}
