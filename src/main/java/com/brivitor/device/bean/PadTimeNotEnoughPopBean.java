/*
 * Data bean for a popup about pads running short on time, holding a will-expire flag string and a
 * list of per-pad entries. It extends BaseRequestBean with itself as the type argument.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

public class PadTimeNotEnoughPopBean extends BaseRequestBean<PadTimeNotEnoughPopBean> {

    private String willExpireFlag;
    /**
     * Per-pad entries. The getter returns this same list reference and the setter stores the given
     * one, and either may be null.
     */
    private List<UserPadInfoDtoListBean> userPadInfoDtoList;

    public String getWillExpireFlag() {
        return willExpireFlag;
    }

    public void setWillExpireFlag(String willExpireFlag) {
        this.willExpireFlag = willExpireFlag;
    }

    public List<UserPadInfoDtoListBean> getUserPadInfoDtoList() {
        return userPadInfoDtoList;
    }

    public void setUserPadInfoDtoList(List<UserPadInfoDtoListBean> userPadInfoDtoList) {
        this.userPadInfoDtoList = userPadInfoDtoList;
    }

    @Override
    public String toString() {
        // Quotes only the flag. The list is printed through its own toString.
        return "PadTimeNotEnoughPopBean{" +
                "willExpireFlag='" + willExpireFlag + '\'' +
                ", userPadInfoDtoList=" + userPadInfoDtoList +
                '}';
    }
}
