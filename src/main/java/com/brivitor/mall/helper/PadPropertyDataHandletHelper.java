/*
 * Turns a flat list of device property entries, each pairing a ROM version and an IDC code with a
 * goods classify id, into two selectable property groups and hands them to a listener. refact
 * drives the flow: combinationRomGroup and combinationIdcGroup dedupe the ROM and IDC values and
 * collect the classify ids each one is used by, romMergeIdc attaches to every ROM the IDCs that
 * share a classify id with it, create wraps both lists as groups, fillter orders and preselects
 * them, and getGoodsClaassifyId picks the default id. create remembers the IDC group in
 * idcProperty, and getIdcPropertyData later swaps that group's attributes for the IDCs of the
 * chosen ROM. structureProperty is a separate builder that groups IDCs by ROM value alone.
 */
package com.brivitor.mall.helper;

import android.text.TextUtils;

import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.bean.AttributeBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：PadPropertyData数据处理
 */

public class PadPropertyDataHandletHelper {
    private final static String TAG = "PadPropertyDataHandletHelper";
    private NewPadProperty property;
    /**
     * The IDC group built by the latest create call; the same object sits in the bean passed to
     * fillter, so getIdcPropertyData edits it in place. Being volatile, a write from the thread
     * running refact is visible to readers on other threads.
     */
    private volatile PadPropertyBean.ResultInfoBean idcProperty;
    private List<PadPropertyBean.ResultInfoBean> roomVersionResultInfoBeanList = new ArrayList<>();
    /**
     * Filled only by structureProperty, which clears it first and then adds one IDC group per
     * distinct ROM value, in first-seen order.
     */
    private List<PadPropertyBean.ResultInfoBean> idcResultInfoBeanList = new ArrayList<>();

    public void setProperty(NewPadProperty property) {
        this.property = property;
    }

    public NewPadProperty getProperty() {
        return property;
    }

    public PadPropertyBean.ResultInfoBean getIdcProperty() {
        return idcProperty;
    }

    public void setIdcProperty(PadPropertyBean.ResultInfoBean idcProperty) {
        this.idcProperty = idcProperty;
    }


    /**
     * Builds the property groups from the raw entries and always ends in exactly one onResult
     * call: null and "" when property or its result info is null or fillter returns null, else the
     * filtered groups and the default goods classify id.
     */
    @ThreadRun
    public void refact(NewPadProperty property, OnRefactResultListener listener) {
        LoggerDebug.i(TAG, "-----refact------：" + property);
        List<PadPropertyBean.ResultInfoBean.AttributesBean> roms = combinationRomGroup(property);
        List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs = combinationIdcGroup(property);
        LoggerDebug.i(TAG, "roms:" + GsonUtil.gson().toJson(roms));
        LoggerDebug.i(TAG, "idcs:" + GsonUtil.gson().toJson(idcs));
        // Runs before the null check on property, which is safe only because both combination
        // methods return null for a null property and romMergeIdc returns at once on a null list.
        romMergeIdc(roms, idcs);
        if (property != null) {
            NewPadProperty.ResultInfoBean resultInfoBean = property.getResultInfo();
            if (resultInfoBean == null) {
                LoggerDebug.i(TAG, "没有回调");
                onResult(null, "", listener);
                return;
            }
            // 组装设备属性
            PadPropertyBean padPropertyBean = create(resultInfoBean, roms, idcs);
            LoggerDebug.i(TAG, "------PadPropertyBean-------" + GsonUtil.gson().toJson(padPropertyBean));
            LoggerDebug.i(TAG, "------fillter before-------");
            // If the entry list was empty, both groups carry null attributes and are dropped here,
            // so the listener gets an assist bean with empty lists and a goods classify id of "".
            PadPropertyAssistBean padPropertyAssistBean = fillter(padPropertyBean);
            LoggerDebug.i(TAG, "------fillter after-------");
// 获取商品分类id
            if (padPropertyAssistBean != null) {
                String goodsClaassifyId = getGoodsClaassifyId(padPropertyAssistBean);
                LoggerDebug.i(TAG, "回调：" + padPropertyAssistBean);
                LoggerDebug.i(TAG, "-----回调 goodsClassifyId----" + goodsClaassifyId);
                onResult(padPropertyAssistBean, goodsClaassifyId, listener);
            } else {
                onResult(null, "", listener);
            }
        } else {
            LoggerDebug.i(TAG, "没有回调");
            onResult(null, "", listener);
        }
    }

    /**
     * Keeps only groups with at least one attribute, numbers them and marks at least one attribute
     * per group as checked. It changes the groups of padPropertyBean in place and returns a new
     * assist bean listing them; it returns null for a null bean or a null group list.
     */
    public PadPropertyAssistBean fillter(PadPropertyBean padPropertyBean) {
        if (padPropertyBean != null) {
            if (padPropertyBean.getResultInfo() == null) {
                return null;
            }
            // 获取可用的属性集合
            List<PadPropertyBean.ResultInfoBean> availablePadPropertys = new ArrayList<>();
            List<PadPropertyBean.ResultInfoBean> padPropertys = padPropertyBean.getResultInfo();
            PadPropertyAssistBean padPropertyAssistBean = new PadPropertyAssistBean();
            List<Integer> needCheckPropertyGroupNums = new ArrayList<>();
            //整理出可用属性
            int order = 1;
            LoggerDebug.i(TAG, "-------fillter start-------" + padPropertys);
            for (int i = 0; i < padPropertys.size(); i++) {
                LoggerDebug.i(TAG, "i:" + i);
                PadPropertyBean.ResultInfoBean resultInfoBean = padPropertys.get(i);
                LoggerDebug.i(TAG, "-------fillter for propertyGropu-------" + resultInfoBean);
                if (resultInfoBean != null) {
                    // Groups of this options type are left out entirely, and they do not advance
                    // the order counter.
                    if ("classify_value".equals(resultInfoBean.getOptionsType())) {
                        continue;
                    }
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();
                    if (attributes != null && attributes.size() > 0) {
                        // Every IDC group gets order 0 and the other groups get the running
                        // counter, which advances for each kept group. For the groups
                        // [rom_version, idc_code] the ROM group gets 1, the IDC group 0, and the
                        // counter ends at 3.
                        if (resultInfoBean.getOptionsType().equals("idc_code")) {
                            resultInfoBean.setOrder(0);
                        } else {
                            resultInfoBean.setOrder(order);
                        }
                        order++;
                        availablePadPropertys.add(resultInfoBean);
                    }
                }
            }
            LoggerDebug.i(TAG, "可用的设备属性：" + availablePadPropertys);
            //整理出需要选中的属性组
            for (int i = 0; i < availablePadPropertys.size(); i++) {
                PadPropertyBean.ResultInfoBean resultInfoBean = availablePadPropertys.get(i);
                resultInfoBean.setType(0);
                boolean isCheck = false;
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();
                // The group index is added once per attribute, not once per group. A kept group at
                // index 0 with three attributes contributes 0, 0, 0 to the need-check list.
                for (int j = 0; j < attributes.size(); j++) {
                    PadPropertyBean.ResultInfoBean.AttributesBean diviceProperty = attributes.get(j);
                    resultInfoBean.setNeedCheck(true);
                    needCheckPropertyGroupNums.add(i);
                    if ("1".equals(diviceProperty.getDefaultSelectFlag())) {
                        //如果配置默认选中
                        diviceProperty.setCheck(true);
                        resultInfoBean.setCheck(true);
                        isCheck = true;
                    }
                }
                //假如没有默认选中即选中第一条
                if (isCheck == false) {
                    if (resultInfoBean != null && resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0) {
                        resultInfoBean.getAttributes().get(0).setCheck(true);

                    }
                }
            }
            padPropertyAssistBean.setNeedCheckPropertyGroupNum(needCheckPropertyGroupNums);
            padPropertyAssistBean.setPadGroupPropertys(availablePadPropertys);
            return padPropertyAssistBean;
        }
        return null;
    }


    /**
     * Builds a ROM group with one attribute per distinct ROM value and, for each such value, an
     * IDC group holding the IDC codes of every entry with that ROM value. For the entries (A,
     * idc1), (B, idc2), (A, idc3) the ROM group is [A, B], the IDC groups are [idc1, idc3] and
     * [idc2], and the result holds the ROM group plus only the first IDC group.
     */
    public PadPropertyBean structureProperty(NewPadProperty property) {
        idcResultInfoBeanList.clear();
        PadPropertyBean padPropertyBean = new PadPropertyBean();
        List<PadPropertyBean.ResultInfoBean> resultList = new ArrayList<>();
        padPropertyBean.setResultInfo(resultList);

        // property, its result info and every entry's ROM version and ROM value are dereferenced
        // without checks here, so they must be non-null.
        NewPadProperty.ResultInfoBean resultInfo = property.getResultInfo();
        String idcCodeTitle = resultInfo.getIdcCodeTitle();
        String romVersionTitle = resultInfo.getRomVersionTitle();

        String idcCodeOptionsType = resultInfo.getIdcCodeOptionsType();
        String romVersionOptionsType = resultInfo.getRomVersionOptionsType();

        List<NewPadProperty.AttributesBean> attributesBeanList = resultInfo.getAttributes();
        PadPropertyBean.ResultInfoBean romResultInfo = generateCommonResultInfoBean(romVersionTitle, romVersionOptionsType, false);
        List<PadPropertyBean.ResultInfoBean.AttributesBean> romAttrs = romResultInfo.getAttributes();
        if (attributesBeanList != null && attributesBeanList.size() > 0) {
            for (NewPadProperty.AttributesBean attributesBean : attributesBeanList) {
                NewPadProperty.IdcCodeBean romVersion = attributesBean.getRomVersion();
                String romVersionAttributeValue = romVersion.getAttributeValue();
                String goodsClassifyId = attributesBean.getGoodsClassifyId();
                boolean isContains = false;
                // Matching here uses the ROM value only, unlike isContain, which also compares the
                // name.
                for (int i = 0; i < romAttrs.size(); i++) {
                    if (romVersionAttributeValue.equals(romAttrs.get(i).getAttributeValue())) {
                        isContains = true;
                        break;
                    }
                }
                // 该系统版本已处理过，其机房已在下方一并收集
                if (isContains) {
                    continue;
                }
                romAttrs.add(generateAttributesBean(romVersion, goodsClassifyId));

                // A fresh IDC group is created for each new ROM value, and the inner loop scans
                // all entries again to gather that value's IDC codes.
                PadPropertyBean.ResultInfoBean idcResultInfo = generateCommonResultInfoBean(idcCodeTitle, idcCodeOptionsType, true);
                List<PadPropertyBean.ResultInfoBean.AttributesBean> idcAttrs = idcResultInfo.getAttributes();
                idcResultInfoBeanList.add(idcResultInfo);
                for (NewPadProperty.AttributesBean idcAttributesBean : attributesBeanList) {
                    NewPadProperty.IdcCodeBean idcCodeBean = idcAttributesBean.getIdcCode();
                    NewPadProperty.IdcCodeBean romVersionBean = idcAttributesBean.getRomVersion();
                    String romVersionAttributeValue1 = romVersionBean.getAttributeValue();
                    String goodsClassifyId1 = idcAttributesBean.getGoodsClassifyId();
                    if (romVersionAttributeValue.equals(romVersionAttributeValue1)) {
                        idcAttrs.add(generateAttributesBean(idcCodeBean, goodsClassifyId1));
                        // The first IDC code found for a ROM value is preselected, so each IDC
                        // group starts with one checked attribute.
                        if (idcAttrs.size() == 1) {
                            idcAttrs.get(0).setCheck(true);
                        }
                    }
                }
            }
            resultList.add(romResultInfo);
            // Only the IDC group of the first ROM value goes into the result; the rest stay in
            // idcResultInfoBeanList.
            if (idcResultInfoBeanList.size() > 0) {
                resultList.add(idcResultInfoBeanList.get(0));
            }
        }
        LoggUtils.i("getNewUpdatePropertySuccess", "padPropertyDatas " + padPropertyBean + " IdcResultList " + idcResultInfoBeanList);
        return padPropertyBean;
    }

    /**
     * Returns an empty group with a mutable attribute list, order 0, all flags false and isIdc as
     * the IDC marker. Callers fill or replace the attributes afterwards.
     */
    public PadPropertyBean.ResultInfoBean generateCommonResultInfoBean(String typeName, String optionsType, boolean isIdc) {
        PadPropertyBean.ResultInfoBean resultInfoBean = new PadPropertyBean.ResultInfoBean();
        resultInfoBean.setAttributes(new ArrayList<PadPropertyBean.ResultInfoBean.AttributesBean>());
        resultInfoBean.setChange(false);
        resultInfoBean.setNeedCheck(false);
        resultInfoBean.setOptionsType(optionsType);
        resultInfoBean.setTitle(typeName);
        resultInfoBean.setOrder(0);
        resultInfoBean.setIdc(isIdc);
        resultInfoBean.setAutoByServiceMatch(false);
        return resultInfoBean;
    }

    /**
     * Copies the value, name, remark and ping URL from the source bean and tags the copy with the
     * given goods classify id. The copy starts unchecked and not pinged.
     */
    public PadPropertyBean.ResultInfoBean.AttributesBean generateAttributesBean(NewPadProperty.IdcCodeBean idcCodeBean, String goodsClassifyId) {
        PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = new PadPropertyBean.ResultInfoBean.AttributesBean();
        attributesBean.setAttributeValue(idcCodeBean.getAttributeValue());
        attributesBean.setCheck(false);
        attributesBean.setName(idcCodeBean.getName());
        attributesBean.setCheckFlag(idcCodeBean.getCheckFlag());
        attributesBean.setRemark(idcCodeBean.getRemark());
        // A default flag of "0" means fillter will never preselect this attribute by flag.
        attributesBean.setDefaultSelectFlag("0");

        attributesBean.setPingUrl(idcCodeBean.getPingUrl());
        // This overwrites the check flag copied from the source bean two lines above, so every
        // bean built here ends with "1".
        attributesBean.setCheckFlag("1");
        attributesBean.setColorResId(0);
        attributesBean.setPing(false);

        attributesBean.setRecommend(false);
        attributesBean.setGoodsClassifyId(goodsClassifyId);
        return attributesBean;
    }


    /**
     * Marked to run on the main thread. It does nothing when listener is null.
     */
    @MainThreadRun
    public void onResult(PadPropertyAssistBean padPropertyAssistBean, String defaultGoodsId, OnRefactResultListener listener) {
        if (listener != null) {
            listener.onRefactResult(padPropertyAssistBean, defaultGoodsId);
        }
    }

    public Map<String, List<PadPropertyBean.ResultInfoBean.AttributesBean>> combinationGroup(NewPadProperty property) {
        Map<String, List<PadPropertyBean.ResultInfoBean.AttributesBean>> map = new HashMap<>();
        if (property == null) return null;
        NewPadProperty.ResultInfoBean resultInfoBean = property.getResultInfo();
        if (resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0) {
            List<NewPadProperty.AttributesBean> attributesBeans = resultInfoBean.getAttributes();
            for (NewPadProperty.AttributesBean attributesBean : attributesBeans) {
                String goodsClassifyId = attributesBean.getGoodsClassifyId();
                if (map.containsKey(goodsClassifyId)) {
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesList = map.get(goodsClassifyId);
                    if (attributesList == null) {
                        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans1 = new ArrayList<>();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Dedupes the entries' ROM versions by value and name, keeping the first entry's fields and
     * classify id, and collects into each ROM bean the classify ids of every entry that uses it.
     * For the entries (A, c1), (A, c2), (B, c3) it yields A with {c1, c2} and B with {c3}.
     */
    public List<PadPropertyBean.ResultInfoBean.AttributesBean> combinationRomGroup(NewPadProperty property) {
        Map<String, List<PadPropertyBean.ResultInfoBean.AttributesBean>> map = new HashMap<>();
        // A null property or result info gives null. Entries present but none with a ROM version
        // give an empty list.
        if (property == null || property.getResultInfo() == null) return null;
        NewPadProperty.ResultInfoBean resultInfoBean = property.getResultInfo();
        if (resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0) {
            List<NewPadProperty.AttributesBean> attributesBeans = resultInfoBean.getAttributes();
            List<PadPropertyBean.ResultInfoBean.AttributesBean> romResultList = new ArrayList<>();
            List<PadPropertyBean.ResultInfoBean.AttributesBean> resultInfoList = new ArrayList<>();
            for (NewPadProperty.AttributesBean attributesBean : attributesBeans) {
                LoggerDebug.i(TAG, "开始组装数据：" + attributesBean);
                String goodsClassifyId = attributesBean.getGoodsClassifyId();
                NewPadProperty.IdcCodeBean romVersionProperty = attributesBean.getRomVersion();
                if (romVersionProperty != null) {
                    // Two ROM versions count as the same only when both the value and the name
                    // match.
                    if (!isContain(romResultList, romVersionProperty)) {
                        PadPropertyBean.ResultInfoBean.AttributesBean attributesBeanData = new PadPropertyBean.ResultInfoBean.AttributesBean();
                        attributesBeanData.setAttributeValue(romVersionProperty.getAttributeValue());
                        attributesBeanData.setName(romVersionProperty.getName());
                        attributesBeanData.setCheck(false);
                        attributesBeanData.setCheckFlag(romVersionProperty.getCheckFlag());
                        attributesBeanData.setRecommend(false);
                        attributesBeanData.setPingUrl(romVersionProperty.getPingUrl());
                        attributesBeanData.setDefaultSelectFlag(romVersionProperty.getDefaultSelectFlag());
                        attributesBeanData.setColorResId(0);
                        attributesBeanData.setRemark(romVersionProperty.getRemark());
                        attributesBeanData.setGradeLevel(romVersionProperty.getGradeLevel());
                        attributesBeanData.setGoodsClassifyId(goodsClassifyId);
                        romResultList.add(attributesBeanData);
                        LoggerDebug.i(TAG, "当前对比的属性：" + romVersionProperty.getName() + " " + attributesBean.getGoodsClassifyId());
                        // appendId records the classify id in the bean's id map. A ROM seen again
                        // adds its entry's id through the else branch instead, so the map gathers
                        // every classify id that uses this ROM.
                        appendId(attributesBeanData, goodsClassifyId);
                    } else {
                        PadPropertyBean.ResultInfoBean.AttributesBean attributesBeanData = get(romResultList, romVersionProperty);
                        appendId(attributesBeanData, goodsClassifyId);
                    }
                }
            }
            return romResultList;
        }

        // A null or empty entry list also gives null, not an empty list.
        return null;
    }

    /**
     * Mirrors combinationRomGroup for IDC codes: null for a null property, null result info or
     * empty entry list; otherwise one bean per distinct value and name, each gathering the
     * classify ids of every entry that uses it.
     */
    public List<PadPropertyBean.ResultInfoBean.AttributesBean> combinationIdcGroup(NewPadProperty property) {
        if (property == null || property.getResultInfo() == null) return null;
        NewPadProperty.ResultInfoBean resultInfoBean = property.getResultInfo();
        if (resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0) {
            List<NewPadProperty.AttributesBean> attributesBeans = resultInfoBean.getAttributes();
            List<PadPropertyBean.ResultInfoBean.AttributesBean> resultInfoList = new ArrayList<>();
            for (NewPadProperty.AttributesBean attributesBean : attributesBeans) {
                LoggerDebug.i(TAG, "开始组装数据：" + attributesBean);
                String goodsClassifyId = attributesBean.getGoodsClassifyId();
                NewPadProperty.IdcCodeBean idcCodeProperty = attributesBean.getIdcCode();
                if (idcCodeProperty != null) {
                    if (!isContain(resultInfoList, idcCodeProperty)) {
                        PadPropertyBean.ResultInfoBean.AttributesBean attributesBeanData = new PadPropertyBean.ResultInfoBean.AttributesBean();
                        attributesBeanData.setAttributeValue(idcCodeProperty.getAttributeValue());
                        attributesBeanData.setName(idcCodeProperty.getName());
                        attributesBeanData.setCheck(false);
                        attributesBeanData.setCheckFlag(idcCodeProperty.getCheckFlag());
                        attributesBeanData.setRecommend(false);
                        attributesBeanData.setPingUrl(idcCodeProperty.getPingUrl());
                        attributesBeanData.setDefaultSelectFlag(idcCodeProperty.getDefaultSelectFlag());
                        attributesBeanData.setColorResId(0);
                        attributesBeanData.setRemark(idcCodeProperty.getRemark());
                        attributesBeanData.setGradeLevel(idcCodeProperty.getGradeLevel());
                        attributesBeanData.setGoodsClassifyId(goodsClassifyId);
                        resultInfoList.add(attributesBeanData);
                        LoggerDebug.i(TAG, "当前对比的属性：" + idcCodeProperty.getName() + " " + attributesBean.getGoodsClassifyId());
                        appendId(attributesBeanData, goodsClassifyId);
                    } else {
                        PadPropertyBean.ResultInfoBean.AttributesBean attributesBeanData = get(resultInfoList, idcCodeProperty);
                        appendId(attributesBeanData, goodsClassifyId);
                    }
                }
            }
            return resultInfoList;
        }

        return null;
    }

    /**
     * Linear search by value and name together. The list elements must have a non-null value and
     * name, since equals is called on them.
     */
    public boolean isContain(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeanList, NewPadProperty.IdcCodeBean idcCodeBean) {
        for (int i = 0; i < attributesBeanList.size(); i++) {
            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesBeanList.get(i);
            String attrributeValue = attributesBean.getAttributeValue();
            String name = attributesBean.getName();
            if (attrributeValue.equals(idcCodeBean.getAttributeValue()) && name.equals(idcCodeBean.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same match as isContain and returns the first matching bean, or null if none
     * matches. The combination methods call it only after isContain returned true, so there it
     * finds a bean.
     */
    public PadPropertyBean.ResultInfoBean.AttributesBean get(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeanList, NewPadProperty.IdcCodeBean idcCodeBean) {
        for (int i = 0; i < attributesBeanList.size(); i++) {
            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesBeanList.get(i);
            String attrributeValue = attributesBean.getAttributeValue();
            String name = attributesBean.getName();
            if (attrributeValue.equals(idcCodeBean.getAttributeValue()) && name.equals(idcCodeBean.getName())) {
                return attributesBean;
            }
        }
        return null;
    }

    /**
     * Uses the bean's id map as a set, with each classify id as both key and value, so repeats are
     * ignored. Nothing is added for a null bean, an empty or null id, or a null map, and the same
     * bean is always returned.
     */
    public PadPropertyBean.ResultInfoBean.AttributesBean appendId(PadPropertyBean.ResultInfoBean.AttributesBean attributesBean, String goodsClassifyId) {
        if (attributesBean == null) return attributesBean;
        if (TextUtils.isEmpty(goodsClassifyId)) return attributesBean;
        HashMap<String, String> goodsClassifyIds = attributesBean.getGoodsClassifyIds();
        if (goodsClassifyIds == null) return attributesBean;
        LoggerDebug.i(TAG, "Id对比：" + goodsClassifyIds + " " + goodsClassifyId);
        if (!goodsClassifyIds.containsKey(goodsClassifyId)) {
            LoggerDebug.i(TAG, "id插入：" + goodsClassifyId);
            goodsClassifyIds.put(goodsClassifyId, goodsClassifyId);
        } else {
            LoggerDebug.i(TAG, "id不用插入：" + goodsClassifyId);
        }
        return attributesBean;
    }

    /**
     * Gives each ROM bean its own list of IDC copies, one for every IDC bean whose classify ids
     * overlap the ROM's. With romA {c1, c2}, romB {c3}, idc1 {c1}, idc2 {c3} and idc3 {c2, c3},
     * romA gets [idc1, idc3] and romB gets [idc2, idc3], in IDC list order. A null list on either
     * side leaves everything untouched.
     */
    public void romMergeIdc(List<PadPropertyBean.ResultInfoBean.AttributesBean> romAttributesBeanList,
                            List<PadPropertyBean.ResultInfoBean.AttributesBean> idcAttributesBeanList) {
        LoggerDebug.i(TAG, "------romMergeIdc  roms-------:" + romAttributesBeanList);
        LoggerDebug.i(TAG, "------romMergeIdc  idcs-------:" + idcAttributesBeanList);
        if (romAttributesBeanList == null || idcAttributesBeanList == null) return;
        for (int i = 0; i < romAttributesBeanList.size(); i++) {
            PadPropertyBean.ResultInfoBean.AttributesBean attributesBeanData = romAttributesBeanList.get(i);
            Map<String, String> goodsClassifyIdMap = attributesBeanData.getGoodsClassifyIds();
            List<PadPropertyBean.ResultInfoBean.AttributesBean> dataList = new ArrayList<>();
            for (int j = 0; j < idcAttributesBeanList.size(); j++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = idcAttributesBeanList.get(j);
                HashMap<String, String> idcGoodsClassifyIdMap = attributesBean.getGoodsClassifyIds();
                // The id maps on both sides are iterated or queried directly, so every bean needs
                // a non-null goods classify id map.
                for (Map.Entry<String, String> idcMap : idcGoodsClassifyIdMap.entrySet()) {
                    String key = idcMap.getKey();
                    String value = idcMap.getValue();
                    LoggerDebug.i(TAG, "遍历：" + key + " : " + value);
                    String goodsClassifyId = key;
                    if (goodsClassifyIdMap.containsKey(goodsClassifyId)) {
                        LoggerDebug.i(TAG, "系统" + attributesBeanData);
                        LoggerDebug.i(TAG, "机房：" + attributesBean);
                        // A new bean is built for each match, so checking an IDC in one ROM's list
                        // does not change the shared IDC list or another ROM's list.
                        PadPropertyBean.ResultInfoBean.AttributesBean attributesBeanDataNew = new PadPropertyBean.ResultInfoBean.AttributesBean();
                        attributesBeanDataNew.setAttributeValue(attributesBean.getAttributeValue());
                        attributesBeanDataNew.setName(attributesBean.getName());
                        attributesBeanDataNew.setCheck(false);
                        attributesBeanDataNew.setCheckFlag(attributesBean.getCheckFlag());
                        attributesBeanDataNew.setRecommend(false);
                        attributesBeanDataNew.setPingUrl(attributesBean.getPingUrl());
                        attributesBeanDataNew.setDefaultSelectFlag(attributesBean.getDefaultSelectFlag());
                        attributesBeanDataNew.setColorResId(0);
                        attributesBeanDataNew.setRemark(attributesBean.getRemark());
                        attributesBeanDataNew.setGradeLevel(attributesBean.getGradeLevel());
                        attributesBeanDataNew.setGoodsClassifyId(attributesBean.getGoodsClassifyId());
                        attributesBeanDataNew.setGoodsClassifyIds(attributesBean.getGoodsClassifyIds());
                        dataList.add(attributesBeanDataNew);
                        // One shared id is enough, and leaving the loop keeps an IDC from being
                        // added twice to the same ROM.
                        break;
                    }
                }
            }
            // getIdcByRomVersion later reads these lists back.
            attributesBeanData.setIdcs(dataList);
        }
    }

    /**
     * Wraps the two lists as a two-group bean, the ROM group first and the IDC group second, with
     * type 0. A null list becomes that group's attributes unchanged, and fillter later drops such
     * a group.
     */
    public PadPropertyBean create(NewPadProperty.ResultInfoBean resultInfoBean, List<PadPropertyBean.ResultInfoBean.AttributesBean> romAttributesBeanList, List<PadPropertyBean.ResultInfoBean.AttributesBean> idcAttributesBeanList) {
        PadPropertyBean padPropertyBean = new PadPropertyBean();
        String idcCodeTitle = resultInfoBean.getIdcCodeTitle();
        String romCodeTitle = resultInfoBean.getRomVersionTitle();
        String idcCodeOptionsType = resultInfoBean.getIdcCodeOptionsType();
        String romCodeOptionsType = resultInfoBean.getRomVersionOptionsType();
        PadPropertyBean.ResultInfoBean romVersionProperty = generateCommonResultInfoBean(romCodeTitle, romCodeOptionsType, false);
        romVersionProperty.setType(0);
        romVersionProperty.setAttributes(romAttributesBeanList);
        PadPropertyBean.ResultInfoBean idcCodeProperty = generateCommonResultInfoBean(idcCodeTitle, idcCodeOptionsType, true);
        // The IDC group is kept so that getIdcPropertyData can later replace its attributes with
        // the IDCs of the selected ROM.
        setIdcProperty(idcCodeProperty);
        idcCodeProperty.setType(0);
        idcCodeProperty.setAttributes(idcAttributesBeanList);
        List<PadPropertyBean.ResultInfoBean> resultInfoList = new ArrayList<>();
        resultInfoList.add(romVersionProperty);
        resultInfoList.add(idcCodeProperty);
        padPropertyBean.setResultInfo(resultInfoList);
        return padPropertyBean;
    }

    /**
     * Returns the goods classify id of the first attribute in the last rom_version group that has
     * attributes, or "". The first attribute is used even if fillter checked another one. If that
     * group's first id is empty, the result goes back to "" even when an earlier group had set an
     * id.
     */
    public String getGoodsClaassifyId(PadPropertyAssistBean padPropertyAssistBean) {
        String goodsClassifyId = "";
        List<PadPropertyBean.ResultInfoBean> padGroupPropertys = padPropertyAssistBean.getPadGroupPropertys();
        if (padGroupPropertys != null && padPropertyAssistBean.getPadGroupPropertys().size() > 0) {
            List<PadPropertyBean.ResultInfoBean> padPropertyBeans = padPropertyAssistBean.getPadGroupPropertys();
            LoggerDebug.i(TAG, "开始对比");
            // 以最后一个系统版本属性组的首个属性为准
            for (PadPropertyBean.ResultInfoBean resultInfoBean : padPropertyBeans) {
                LoggerDebug.i(TAG, "开始对比1:" + resultInfoBean.getOptionsType() + " " + resultInfoBean.isCheck());
                if ("rom_version".equals(resultInfoBean.getOptionsType())) {
                    LoggerDebug.i(TAG, "开始对比2:" + resultInfoBean.getOptionsType());
                    if (resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0) {
                        // With the groups from create there is one ROM group, so for ROM
                        // attributes [A(c1), B(c3)] the result is c1.
                        String id = resultInfoBean.getAttributes().get(0).getGoodsClassifyId();
                        if (TextUtils.isEmpty(id)) {
                            goodsClassifyId = "";
                            continue;
                        }
                        goodsClassifyId = resultInfoBean.getAttributes().get(0).getGoodsClassifyId();
                    }
                } else {
                    LoggerDebug.i(TAG, "不开始对比2:" + resultInfoBean.getOptionsType());
                }
            }
        }
        return goodsClassifyId;
    }


    /**
     * Returns the first checked attribute of the group, or null if none is checked. The group's
     * attribute list must be non-null.
     */
    public PadPropertyBean.ResultInfoBean.AttributesBean getRomVersionSelected(PadPropertyBean.ResultInfoBean resultInfoBean) {
        List<PadPropertyBean.ResultInfoBean.AttributesBean> list = resultInfoBean.getAttributes();
        for (PadPropertyBean.ResultInfoBean.AttributesBean attributesBean : list) {
            if (attributesBean.isCheck()) {
                return attributesBean;
            }
        }
        return null;
    }

    /**
     * Returns the IDC copies that romMergeIdc attached to this ROM, or null for a null ROM.
     */
    public List<PadPropertyBean.ResultInfoBean.AttributesBean> getIdcByRomVersion(PadPropertyBean.ResultInfoBean.AttributesBean romVersionProperty) {
        if (romVersionProperty == null) return null;
        return romVersionProperty.getIdcs();
    }

    /**
     * Replaces the attributes of the IDC group kept by create, which changes the same group the
     * listener received, and returns it. Before any create call it returns null and ignores the
     * list.
     */
    public PadPropertyBean.ResultInfoBean getIdcPropertyData(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributeProperty) {
        if (getIdcProperty() != null) {
            getIdcProperty().setAttributes(attributeProperty);
        }
        return getIdcProperty();
    }

    /**
     * Shows only the IDCs that share a goods classify id with the chosen ROM, for example after
     * getRomVersionSelected.
     */
    public PadPropertyBean.ResultInfoBean getIdcPropertyData(PadPropertyBean.ResultInfoBean.AttributesBean romVersionProperty) {
        List<PadPropertyBean.ResultInfoBean.AttributesBean> idcsList = getIdcByRomVersion(romVersionProperty);
        return getIdcPropertyData(idcsList);
    }

    /**
     * Returns the first attribute whose goods classify id is non-empty and equal to
     * goodsClassifyId. It returns null for missing or empty input, or when nothing matches, so a
     * null or empty goodsClassifyId never matches.
     */
    public AttributeBean getGradeDesData(PadClassifyBean.ResultInfo resultInfo, String goodsClassifyId) {
        if (resultInfo == null || resultInfo.getAttributes() == null || resultInfo.getAttributes().size() <= 0)
            return null;
        List<AttributeBean> attributeBeanList = resultInfo.getAttributes();
        for (int i = 0; i < attributeBeanList.size(); i++) {
            AttributeBean attributeBean = attributeBeanList.get(i);
            String attributeGoodsClassifyId = attributeBean.getGoodsClassifyId();
            if (!TextUtils.isEmpty(attributeGoodsClassifyId) && attributeGoodsClassifyId.equals(goodsClassifyId)) {
                return attributeBean;
            }
        }
        return null;
    }

    /**
     * refact calls it on success with the filtered groups and the default goods classify id. On
     * any failure it passes null and "" instead.
     */
    public interface OnRefactResultListener {
        void onRefactResult(PadPropertyAssistBean padPropertyAssistBean, String defaultGoodsId);
    }
}
