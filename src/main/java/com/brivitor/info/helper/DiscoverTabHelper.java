package com.brivitor.info.helper;

import com.brivitor.info.bean.DiscoverInfoBean;
import com.brivitor.info.fragment.BrivitorTutorialFragmeng;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover tabs: one tutorial page per discovery type, and their unread flags ("1" unread,
 * "0" read, as the tab dot reads them).
 */
public class DiscoverTabHelper {

    public static List<BrivitorTutorialFragmeng> createFragments(List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean> types) {
        List<BrivitorTutorialFragmeng> fragments = new ArrayList<>();
        for (DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean type : types) {
            fragments.add(BrivitorTutorialFragmeng.newInstance(type));
        }
        return fragments;
    }

    /** A tab the user opened is read. */
    public static void setTabReadStatus(DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean bean) {
        if (bean != null) {
            bean.setUnreadFlag("0");
        }
    }

    public static boolean isUnRead(List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean> types) {
        for (DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean type : types) {
            if ("1".equals(type.getUnreadFlag())) {
                return true;
            }
        }
        return false;
    }
}
