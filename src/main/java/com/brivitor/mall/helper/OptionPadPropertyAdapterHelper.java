/*
 * Prepares and drives a list of selectable pad properties. It filters option groups out of a
 * PadPropertyBean and binds the remaining groups to a RecyclerView through an
 * OptionPadPropertyAdapter kept in a field. It then auto-selects attributes from a map of chosen
 * values and picks the idc_code entry with the lowest ping. The adapter field is the shared state:
 * getProperties, checkPropertyContainIdc, notifyChange and clear only act after setPropertyRv has
 * created it. autoMatch writes its selections into the beans in place and reports through
 * onMatchCallback, and getChooseProperty reads the checked values back into a type-to-value map.
 */
package com.brivitor.mall.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.OptionPadPropertyAdapter;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.OptionsPadPropertyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 属性选择适配器的辅助类
 */
public class OptionPadPropertyAdapterHelper {

    public static final String TAG = "OptionPadPropertyAdapterHelper";

    /**
     * 判断是否过滤掉当前类型的选项
     *
     * @param key               当前的属性类型
     * @param filterException   是否过滤rom版本选项
     * @param filterUnPurchased 是否过滤机房选项
     * @return true 属于此类选项  否则为false
     */
    public boolean checkFilter(String key, boolean filterException, boolean filterUnPurchased) {
        // classify_value groups are dropped whatever the flags say; rom_version is dropped only
        // with filterException and idc_code only with filterUnPurchased. Calling equals on the
        // constant makes a null key return false instead of throwing.
        return "classify_value".equals(key) || ("rom_version".equals(key) && filterException) || ("idc_code".equals(key) && filterUnPurchased);
    }

    /**
     * @param resultInfoBeans     需要过滤的属性
     * @param defaultCheckedFirst 是否默认选中每个属性的第一项
     * @param filterException     是否过滤rom版本选项
     * @param filterUnPurchased   是否过滤机房选项
     */
    public void filterate(PadPropertyBean resultInfoBeans, boolean defaultCheckedFirst, boolean filterException, boolean filterUnPurchased) {
        // Kept groups go into a new list in their original order, and that list replaces the
        // bean's list at the end, so a null resultInfo leaves the bean holding an empty list.
        List<PadPropertyBean.ResultInfoBean> result = new ArrayList<>();
        if (resultInfoBeans.getResultInfo() != null) {
            for (int i = 0; i < resultInfoBeans.getResultInfo().size(); i++) {
                PadPropertyBean.ResultInfoBean bean = resultInfoBeans.getResultInfo().get(i);
                boolean filter = checkFilter(bean.getOptionsType(), filterException, filterUnPurchased);
                if (!filter) {
                    result.add(bean);
                }
            }
        }

        // Only the first attribute of each kept group is set checked; other attributes keep
        // whatever check state they already had.
        if (defaultCheckedFirst) {
            for (int i = 0; i < result.size(); i++) {
                PadPropertyBean.ResultInfoBean bean = result.get(i);
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = bean.getAttributes();
                if (attributes != null && attributes.size() > 0) {
                    PadPropertyBean.ResultInfoBean.AttributesBean firstPropert = attributes.get(0);
                    firstPropert.setCheck(true);
                }
            }
        }

        resultInfoBeans.setResultInfo(result);
    }

    /**
     * Created anew by each setPropertyRv call and null before the first one.
     */
    private OptionPadPropertyAdapter padPropertyAdapter;//选择属性的适配器

    /**
     * 选择属性的回调方法
     */
    public interface OnPropertyListener {
        /**
         * 初始化属性列表完成回调方法
         */
        void onAutoMatchCompile(List<PadPropertyBean.ResultInfoBean> resultInfoBeanList);
    }

    /**
     * 属性设置列表的展示
     */
    public void setPropertyRv(Context context, RecyclerView optionsRv, List<PadPropertyBean.ResultInfoBean> beanList, OptionsPadPropertyLayout.OnPropertyChangeListener mOnPropertyChangeListener) {
        if (optionsRv == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The same beanList instance is handed to the adapter, so later in-place changes by
        // autoMatch show up after notifyChange.
        padPropertyAdapter = new OptionPadPropertyAdapter(context, beanList, R.layout.mall_option_property, mOnPropertyChangeListener);
        optionsRv.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = optionsRv.getItemAnimator();
        if (itemAnimator != null) {
            //去除局部刷新闪烁的问题
            itemAnimator.setAddDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setRemoveDuration(0);
        }
        optionsRv.setAdapter(padPropertyAdapter);
        LoggerDebug.i(TAG, "当前的adapter：" + padPropertyAdapter);
    }


    /**
     * Returns null until setPropertyRv has created the adapter.
     */
    public List<PadPropertyBean.ResultInfoBean> getProperties() {
        if (padPropertyAdapter != null) {
            return padPropertyAdapter.getDatas();
        }
        return null;
    }

    /**
     * 当前属性列表中是否包含机房选项
     */
    public boolean checkPropertyContainIdc() {
        List<PadPropertyBean.ResultInfoBean> properties = getProperties();
        if (properties != null && properties.size() > 0) {
            for (PadPropertyBean.ResultInfoBean info : properties) {
                if ("idc_code".equals(info.getOptionsType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据选择的属性自动匹配机房
     *
     * @param properties  支持的属性列表
     * @param propertyMap 已经选择的属性 key value 的映射关系
     * @param idcMap      支持选择的机房列表 key是机房code
     */
    @ThreadRun
    public void autoMatch(List<PadPropertyBean.ResultInfoBean> properties, Map<String, String> propertyMap, Map<String, String> idcMap, final OnPropertyListener listener) {
        LoggerDebug.i(TAG, "选择的属性 onChoosePadProperty ：" + propertyMap + " " + idcMap);
        if (properties != null) {
            // Holds the index and ping of the best idc candidate so far, where a lower ping wins.
            // Both are declared once, before the loop over all groups.
            int maxIndexIdc = -1;
            long maxCommonTimeIdc = 0;//记录最小时间
            for (int i = 0; i < properties.size(); i++) {
                PadPropertyBean.ResultInfoBean bean = properties.get(i);
                // Every group is marked as auto-matched, including groups whose attribute list is
                // null.
                bean.setAutoMatch(true);
                String optionType = bean.getOptionsType();
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = bean.getAttributes();
                if (attributes != null) {
                    if ("idc_code".equals(optionType)) {//机房选择单独处理
                        LoggerDebug.i(TAG, "机房对比 ：" + optionType);
                        for (int index = 0; index < attributes.size(); index++) {
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(index);
                            String idc = attributesBean.getAttributeValue();
                            long commonValue = attributesBean.getPingValue();//机房比较的时间
                            LoggerDebug.i(TAG, "开始对比机房 ：" + attributesBean);
                            // Only attributes whose value is a key of idcMap take part, so idcMap
                            // must not be null when an idc_code group has attributes.
                            if (idcMap.containsKey(idc)) {
                                LoggerDebug.i(TAG, "进入机房对比 ：" + idc + " ：" + commonValue);
                                // While the stored ping is not positive, the next candidate
                                // replaces it even if its own ping is 0. For example, in-map pings
                                // 0, 30, 20 give index 0, then index 1 (stored 30), then index 2,
                                // because 20 < 30.
                                if (maxCommonTimeIdc <= 0) {//一开始
                                    maxCommonTimeIdc = commonValue;
                                    maxIndexIdc = index;
                                } else {
                                    if (commonValue > 0 && commonValue < maxCommonTimeIdc) {
                                        maxCommonTimeIdc = commonValue;
                                        maxIndexIdc = index;
                                    }
                                }
                            } else {
                                LoggerDebug.i(TAG, "不包含 不进入机房对比 ：" + idc + " ：" + commonValue);
                            }
                        }
                        LoggerDebug.i(TAG, "最后的对比结果 ：" + maxIndexIdc);

                        // If no attribute was in idcMap, the group falls back to the lowest
                        // positive ping over all its attributes. If there is none, Math.max turns
                        // -1 into 0 and the first attribute is checked.
                        if (maxIndexIdc >= 0) {
                            LoggerDebug.i(TAG, "有对比结果 ：" + maxIndexIdc + " ：" + attributes.get(maxIndexIdc));
                            setIdcCheck(attributes, maxIndexIdc);
                        } else {
                            LoggerDebug.i(TAG, "没有对比结果 根据ping值比较");
                            maxIndexIdc = idcCompareByPing(attributes);
                            LoggerDebug.i(TAG, "根据ping值比较 结果：" + maxIndexIdc);
                            setIdcCheck(attributes, Math.max(maxIndexIdc, 0));
                        }
                    } else {
                        // Groups whose type is absent from propertyMap keep their current check
                        // states unchanged.
                        if (propertyMap.containsKey(optionType)) {
                            String newCheckType = propertyMap.get(optionType);
                            LoggerDebug.i(TAG, "当前对比的属性： " + optionType + ":" + newCheckType);
                            // A value with "&" keeps only the part before the first one: "4G&64G"
                            // becomes "4G", and "&x" becomes "". A bare "&" splits into an empty
                            // array, which also gives "".
                            if (newCheckType != null && newCheckType.contains("&")) {
                                String[] newCheck = newCheckType.split("&");
                                if (newCheck.length > 0) {
                                    newCheckType = newCheck[0];
                                } else {
                                    newCheckType = "";
                                }
                            }
                            for (int index = 0; index < attributes.size(); index++) {
                                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(index);
                                // Exactly the attributes equal to the wanted value are checked, so
                                // a value that matches nothing leaves the whole group unchecked.
                                attributesBean.setCheck(newCheckType.equals(attributesBean.getAttributeValue()));
                            }
                        }
                    }

                }

            }

            //检查是否存在没有选中的机房，如果没有的话，就设置第一行
            for (int i = 0; i < properties.size(); i++) {
                PadPropertyBean.ResultInfoBean info = properties.get(i);
                if ("idc_code".equals(info.getOptionsType())) {
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = info.getAttributes();
                    if (attributes != null) {
                        boolean hasCheck = false;
                        for (int index = 0; index < attributes.size(); index++) {
                            if (attributes.get(index).isCheck()) {
                                hasCheck = true;
                                break;
                            }
                        }
                        // Any idc_code group still left without a checked attribute after the
                        // first pass gets its first attribute checked. An empty list is left
                        // alone.
                        if (!hasCheck && attributes.size() > 0) {
                            setIdcCheck(attributes, 0);
                        }
                    }
                }
            }
        }

        // Runs even when properties is null, in which case the listener receives null.
        onMatchCallback(listener, properties);
    }

    /**
     * 当机房没有结果的时候的比较
     *
     * @return 返回ping值最小（且大于0）的机房下标，没有则为-1
     */
    public int idcCompareByPing(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes) {
        // Returns -1 for a null or empty list, or when no ping is positive. For pings 0, 45, 12,
        // 12 the result is 2, because the strict < keeps the first of equal minimums.
        int maxIndex = -1;
        long maxValue = 0;
        if (attributes != null) {
            for (int index = 0; index < attributes.size(); index++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(index);
                attributesBean.getAttributeValue();
                long ping = attributesBean.getPingValue();
                //ping值为0 表明机房不可用或者不支持
                if (ping > 0) {
                    if (maxValue <= 0) {
                        maxValue = ping;
                        maxIndex = index;
                    } else {
                        //ping值越小 越优先
                        if (ping < maxValue) {
                            maxValue = ping;
                            maxIndex = index;
                        }
                    }
                }

            }
        }
        return maxIndex;
    }

    /**
     * 设置机房的选择
     */
    public void setIdcCheck(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes, int index) {
        // Checks only the attribute at index and unchecks the others, so an out-of-range index
        // such as -1 leaves every attribute unchecked.
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                attributes.get(i).setCheck(index == i);
            }
        }
    }

    /**
     * 回调
     */
    @MainThreadRun
    public void onMatchCallback(OnPropertyListener listener, List<PadPropertyBean.ResultInfoBean> beanList) {
        // A null listener makes the callback a no-op.
        if (listener != null) {
            listener.onAutoMatchCompile(beanList);
        }
    }

    public OptionPadPropertyAdapter getPadPropertyAdapter() {
        return padPropertyAdapter;
    }

    /**
     * 刷新适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyChange() {
        if (padPropertyAdapter != null) {
            LoggerDebug.i(TAG, "更新了：" + padPropertyAdapter.getDatas());
            // Rebinds the whole list, because autoMatch can change check states in every group at
            // once.
            padPropertyAdapter.notifyDataSetChanged();
        } else {
            LoggerDebug.i(TAG, "没有更新");
        }
    }

    /**
     * 获取选中的属性映射
     */
    public Map<String, String> getChooseProperty(List<PadPropertyBean.ResultInfoBean> beanList) {
        // Each group must have a non-null attribute list. Only the first checked attribute of a
        // group is recorded, groups with nothing checked are absent, and a later group with the
        // same type overwrites an earlier one.
        Map<String, String> pp = new HashMap<>();
        for (PadPropertyBean.ResultInfoBean info : beanList) {
            String key = info.getOptionsType();
            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans = info.getAttributes();
            for (int i = 0, size = attributesBeans.size(); i < size; i++) {//开始检测
                if (attributesBeans.get(i).isCheck()) {
                    pp.put(key, attributesBeans.get(i).getAttributeValue());
                    break;
                }
            }
        }
        LoggerDebug.i(TAG, "选中的属性：" + pp);
        return pp;
    }

    /**
     * 清理数据
     */
    public void clear() {
        // Empties the adapter's data but keeps the adapter itself; does nothing before
        // setPropertyRv.
        if (padPropertyAdapter != null) {
            padPropertyAdapter.deleteAllData();
        }
    }

}
