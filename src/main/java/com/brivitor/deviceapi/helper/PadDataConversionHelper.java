/*
 * Converts pad group data between the server model (PadGroupBean) and the database entities. In
 * the server-to-local direction, each group becomes a PadGroupEntity stamped with the current user
 * id and idc, and the pads of every group are appended to one shared item list. In the
 * local-to-server direction, the group list is rebuilt from stored groups with their items, and
 * the totals are recomputed. Fields are copied between the two models through a Gson
 * serialize-then-parse round trip, so only fields whose JSON names match are carried over.
 */
package com.brivitor.deviceapi.helper;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>创建描述：云机分组数据转换 </P>
 */
public class PadDataConversionHelper {

    public static final String TAG = "PadDataConversionHelper";

    /**
     * @des 转换为数据库的数据
     **/
    public static void servicePadGroupConversionLocal(PadGroupBean padGroupBean,
                                                      List<PadGroupEntity> padGroupEntityList, List<PadGroupItemEntity> padGroupItemEntityList) {
        // A null bean leaves both output lists untouched.
        if (padGroupBean == null) {
            return;
        }
        List<PadGroupBean.GroupListBean> groupListBeans = padGroupBean.getGroupList();
        String uid = UserCacheManager.getInstance().getUserId();
        String idc = IdcCacheManager.getInstance().getIdc();
        for (int i = 0; i < groupListBeans.size(); i++) {
            PadGroupBean.GroupListBean groupListBean = groupListBeans.get(i);
            PadGroupEntity padGroupEntity = new PadGroupEntity();
            padGroupEntity.setUserId(uid);
            padGroupEntity.setIdc(idc);
            // The group's count is the size of its pad list at conversion time.
            padGroupEntity.setSum(groupListBean.getPadList().size());
            padGroupEntity.setGroupName(groupListBean.getGroupName());
            padGroupEntity.setUserPadGroupId(groupListBean.getUserPadGroupId());
            // The group list may be null when only the items are needed; items are still collected
            // in that case.
            if (padGroupEntityList != null) {
                padGroupEntityList.add(padGroupEntity);
            }
            // Items from every group go into the same list in group order, with nothing recording
            // which group each came from.
            servicePadGroupItemConversionLocal(groupListBean.getPadList(), padGroupItemEntityList);
        }
    }

    /**
     * @des 转换为数据库的云机分组的items的数据
     **/
    public static void servicePadGroupItemConversionLocal(List<PadGroupBean.GroupListBean.PadListBean> padGroupBeans, List<PadGroupItemEntity> padGroupItemEntities) {
        // If either list is null, nothing is converted.
        if (padGroupBeans == null || padGroupItemEntities == null) {
            return;
        }
        UserCacheManager.getInstance().getUserId();
        IdcCacheManager.getInstance().getIdc();
        for (int j = 0; j < padGroupBeans.size(); j++) {
            PadGroupBean.GroupListBean.PadListBean padGroupBean = padGroupBeans.get(j);
            LoggerDebug.i(TAG, "解析的数据：" + GsonUtil.gson().toJson(padGroupBean));
            // Serializing the server bean and parsing it as the entity copies fields by matching
            // JSON names; fields without a match keep their defaults.
            PadGroupItemEntity padGroupItemEntity = GsonUtil.gson().fromJson(GsonUtil.gson().toJson(padGroupBean), PadGroupItemEntity.class);
            padGroupItemEntities.add(padGroupItemEntity);
        }
    }

    /**
     * @des 转换为数据库的云机分组的items的数据
     **/
    public static void localConversionPadGroupItem(List<PadGroupWithItem> padGroupWithItems, PadGroupBean padGroupBean) {
        // Empty or null input leaves the bean as it was, including any earlier group list.
        if (padGroupWithItems == null || padGroupWithItems.size() <= 0 || padGroupBean == null) {
            return;
        }
        List<PadGroupBean.GroupListBean> groupBeanList = new ArrayList<>();
        int padCount = 0;
        for (int i = 0; i < padGroupWithItems.size(); i++) {
            PadGroupBean.GroupListBean padGroupBeanChild = GsonUtil.gson().fromJson(GsonUtil.gson().toJson(padGroupWithItems.get(i).getPadGroupEntity()), PadGroupBean.GroupListBean.class);
            // The TypeToken keeps the generic element type, so Gson builds PadListBean objects
            // rather than maps.
            List<PadGroupBean.GroupListBean.PadListBean> padListBeans = GsonUtil.gson().fromJson(GsonUtil.gson().toJson(padGroupWithItems.get(i).getPadGroupItemEntities()), new TypeToken<List<PadGroupBean.GroupListBean.PadListBean>>() {}.getType());
            // Running total over all groups; for example, groups with 3 and 2 items give 5.
            padCount = padCount + padListBeans.size();
            padGroupBeanChild.setPadList(padListBeans);
            // Every rebuilt group is marked as a user group.
            padGroupBeanChild.setType(PadGroupBean.PAD_USER_GROUP_TYPE);
            LoggerDebug.i(TAG, "转换的group:" + padGroupBeanChild.toString());
            groupBeanList.add(padGroupBeanChild);
        }
        // Replaces the bean's whole group list; the group count is stored as a string, e.g. "2"
        // for two groups.
        padGroupBean.setGroupList(groupBeanList);
        padGroupBean.setTotalPadCount(padCount);
        padGroupBean.setTotalPadGroupCount(String.valueOf(groupBeanList.size()));
        LoggerDebug.i(TAG, "转换为PadGroupBean：" + padGroupBean);
    }
}
