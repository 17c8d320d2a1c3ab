/*
 * Data holder for one element of the "channel" array in the channel config JSON.
 * ChannelManager.readChannelJson fills it through fastjson's parseArray, which maps JSON keys onto
 * these bean properties by name. The nested LimitIdcBean describes an optional room restriction:
 * ChannelManager.isTWMust treats limit=true together with idc "TW" as forcing the TW room.
 */
package com.android.basecomp.channel;

import com.android.baselibrary.bean.BaseBean;

public class ChannelBean extends BaseBean {

    private String channelCode; //渠道ID
    private boolean optionIdc; //是否主动选择机房
    private String idcName; //机房名称
    /**
     * May be null when a channel entry has no limitIdc object; isTWMust checks for null before
     * using it.
     */
    private LimitIdcBean limitIdc; //渠道限制机房

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public boolean isOptionIdc() {
        return optionIdc;
    }

    public void setOptionIdc(boolean optionIdc) {
        this.optionIdc = optionIdc;
    }

    public String getIdcName() {
        return idcName;
    }

    public void setIdcName(String idcName) {
        this.idcName = idcName;
    }

    public LimitIdcBean getLimitIdc() {
        return limitIdc;
    }

    public void setLimitIdc(LimitIdcBean limitIdc) {
        this.limitIdc = limitIdc;
    }

    @Override
    public String toString() {
        return "ChannelBean{" +
                "channelCode='" + channelCode + '\'' +
                ", optionIdc=" + optionIdc +
                ", idcName='" + idcName + '\'' +
                ", limitIdc=" + limitIdc +
                '}';
    }

    /**
     * Static nested class, so fastjson can create it without a ChannelBean instance; its idc value
     * is compared with "TW" by ChannelManager.
     */
    public static class LimitIdcBean  extends BaseBean {
        private boolean limit;
        private String idc;

        public boolean isLimit() {
            return limit;
        }

        public void setLimit(boolean limit) {
            this.limit = limit;
        }

        public String getIdc() {
            return idc;
        }

        public void setIdc(String idc) {
            this.idc = idc;
        }

        @Override
        public String toString() {
            return "LimitIdcBean{" +
                    "limit=" + limit +
                    ", idc='" + idc + '\'' +
                    '}';
        }
    }

}
