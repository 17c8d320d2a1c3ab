/*
 * Picks a default attribute for each property group in a pad property list. Groups of type
 * idc_code get the attribute with the lowest positive ping, or the first one when no attribute has
 * a ping. Other groups get their first attribute, but only when none is checked yet. Both
 * onDefaultProperty overloads end in setPropertyCheck, which checks one index and unchecks the
 * rest, and idcCompareByPing supplies the index for idc groups. Beans are changed in place and
 * nothing is returned.
 */
package com.brivitor.mall.helper;

import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

//类说明:智能匹配 自动选中属性
public class PropertyAutoChooseHelper {

    //IDc(体验线路) 自动选中延迟最小的一条
    public void onDefaultProperty(List<PadPropertyBean.ResultInfoBean> resultInfo) {
        // resultInfo must not be null. idc_code groups are handed to the single-group overload so
        // the ping-based choice applies to them.
        for (int i = 0; i < resultInfo.size(); i++) {
            PadPropertyBean.ResultInfoBean infoBean = resultInfo.get(i);
            String optionsType = infoBean.getOptionsType();
            if ("idc_code".equals(optionsType)) {
                onDefaultProperty(infoBean);
            } else {
                boolean hasDefaultValue = false;
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = infoBean.getAttributes();
                if (attributes != null) {
                    for (int ii = 0; ii < attributes.size(); ii++) {
                        PadPropertyBean.ResultInfoBean.AttributesBean attrbuteBean = attributes.get(ii);
                        if (attrbuteBean.isCheck()) {
                            hasDefaultValue = true;
                            break;
                        }
                    }
                    // An existing check is kept and an empty list is left alone. Example: three
                    // attributes, none checked, gives index 0 checked and indexes 1 and 2
                    // unchecked.
                    if (!hasDefaultValue && attributes.size() > 0) {
                        setPropertyCheck(attributes, 0);
                    }
                }
            }

        }
    }


    public void onDefaultProperty(PadPropertyBean.ResultInfoBean resultInfoBean) {
        String optionsType = resultInfoBean.getOptionsType();
        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributss = resultInfoBean.getAttributes();
        // A group with a null attribute list is left untouched.
        if (attributss == null) return;
        if ("idc_code".equals(optionsType)) {
            int minIndex = idcCompareByPing(attributss);
            // -1 means no attribute has a positive ping, so the first one is checked. On an empty
            // list setPropertyCheck with index 0 changes nothing.
            if (minIndex < 0) {
                setPropertyCheck(attributss, 0);
            } else {
                setPropertyCheck(attributss, minIndex);
            }
        } else {
            boolean hasDefaultValue = false;
            if (attributss != null) {
                for (int i = 0; i < attributss.size(); i++) {
                    PadPropertyBean.ResultInfoBean.AttributesBean attrbuteBean = attributss.get(i);
                    if (attrbuteBean.isCheck()) {
                        hasDefaultValue = true;
                        break;
                    }
                }
                if (!hasDefaultValue && attributss.size() > 0) {
                    setPropertyCheck(attributss, 0);
                }
            }
        }
    }


    /**
     * Returns the index of the smallest positive ping, or -1 for a null list, an empty list or a
     * list with no positive ping. Example: pings 0, 40, 25, 25 make 40 at index 1 the first
     * minimum; 25 at index 2 replaces it; the second 25 is not strictly smaller, so 2 is returned.
     */
    public int idcCompareByPing(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributss) {
        int tag = -1;
        // 0 means no candidate yet; this works because only pings above 0 are taken.
        long minPing = 0l;
        if (attributss != null) {
            for (int i = 0; i < attributss.size(); i++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attrbuteBean = attributss.get(i);
                attrbuteBean.getAttributeValue();
                long ping = attrbuteBean.getPingValue();
                if (ping > 0) {
                    if (minPing > 0l) {
                        if (ping < minPing) {
                            minPing = ping;
                            tag = i;
                        }
                    } else {
                        minPing = ping;
                        tag = i;
                    }
                }
            }
        }
        return tag;
    }

    /**
     * 设置属性选中状态
     */
    public void setPropertyCheck(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributss, int index) {
        // An index outside the list, such as -1, leaves every attribute unchecked. A null list
        // does nothing.
        if (attributss != null) {
            for (int i = 0; i < attributss.size(); i++) {
                if (index == i) {
                    attributss.get(i).setCheck(true);
                } else {
                    attributss.get(i).setCheck(false);
                }
            }
        }
    }
}
