/*
 * Applies a game-based attribute recommendation to device property options. Each property is
 * compared with every recommended attribute of the same options type, and the attribute with the
 * recommended value gets checked. Properties that no recommendation reached get a default choice
 * from PropertyAutoChooseHelper. Both entry points, one taking wrapped grade items and one taking
 * properties directly, end with onMatchCallback. Flags on both sides let each recommended
 * attribute be used by only the first property of its type.
 */
package com.brivitor.mall.helper;

import android.text.TextUtils;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

/**
 * Description: 根据玩家的游戏设置属性
 */
public class PadPropertyAutoMatchByGamesHelper {

    public static final String TAG = "PadPropertyAutoMatchByGamesHelper";
    /**
     * One default-choice helper, shared by every matching run of this instance.
     */
    private volatile PropertyAutoChooseHelper propertyAutoChooseHelper = new PropertyAutoChooseHelper();

    /**
     * When the bean, the item list or the attribute list is null, it returns before
     * onMatchCallback, so the listener is not told.
     */
    @ThreadRun
    public void autoMatch(AutoPropertyByGamesBean.ResultInfoBean propertyByGamesBean, List<GradeItemBean> gradeItemBeans, OnPropertyListener listener) {
        LoggerDebug.i(TAG, "开始对比啊啊啊啊啊");
        if (propertyByGamesBean == null || gradeItemBeans == null) {
            return;
        }
        List<AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean> goodsAttributions = propertyByGamesBean.getGoodsAttributions();
        if (goodsAttributions == null) {
            return;
        }
        for (int i = 0; i < gradeItemBeans.size(); i++) {
            GradeItemBean itemBean = gradeItemBeans.get(i);
            int type = itemBean.getType();
            // 2 为设备属性类型
            if (type == 2) {
                LoggerDebug.i(TAG, "设备属性 可进行对比");
                PadPropertyBean.ResultInfoBean property = getPropertyData(itemBean);
                //分别取出每一个需要匹配的属性
                isMatchProcess(property, goodsAttributions);
                // The property's flag is set only in onPreMatchJudeAction and never cleared here.
                // Properties that no recommendation claimed fall back to the default choice.
                if (!property.isAutoByServiceMatch()) {
                    propertyAutoChooseHelper.onDefaultProperty(property);
                }
            }
        }
        onMatchCallback(listener);
    }

    /**
     * Same flow as autoMatch, applied to the property list as given. Null inputs also return
     * without calling the listener.
     */
    @ThreadRun
    public void autoMatchByProperty(AutoPropertyByGamesBean.ResultInfoBean propertyByGamesBean, List<PadPropertyBean.ResultInfoBean> propertys, OnPropertyListener listener) {
        if (propertyByGamesBean == null || propertys == null) {
            return;
        }
        LoggerDebug.i(TAG, "autoMatchByProperty ： " + propertyByGamesBean + "、\n propertys size:" + propertys.size() + "\n" + propertys);
        List<AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean> goodsAttributions = propertyByGamesBean.getGoodsAttributions();
        if (goodsAttributions == null) {
            return;
        }
        for (int i = 0; i < propertys.size(); i++) {
            PadPropertyBean.ResultInfoBean property = propertys.get(i);
            LoggerDebug.i(TAG, "开始匹配的属性 ： " + property);
            //分别取出每一个需要匹配的属性
            isMatchProcess(property, goodsAttributions);
            if (!property.isAutoByServiceMatch()) {
                propertyAutoChooseHelper.onDefaultProperty(property);
            }
        }
        onMatchCallback(listener);
    }

    public void judePropertyUnMatch(List<PadPropertyBean.ResultInfoBean> propertys) {
    }

    /**
     * Checks every entry whose value equals padGradeString and unchecks the rest. An empty string
     * or null list leaves all flags unchanged.
     */
    public void autoMatchPadGrade(String padGradeString, List<PadClassifyBean.ResultInfo> padGradeBeans) {
        if (TextUtils.isEmpty(padGradeString) || padGradeBeans == null) {
            return;
        }
        for (int i = 0; i < padGradeBeans.size(); i++) {
            PadClassifyBean.ResultInfo padGradeBean = padGradeBeans.get(i);
            if (padGradeString.equals(padGradeBean.getClassifyValue())) {
                padGradeBean.setCheck(true);
            } else {
                padGradeBean.setCheck(false);
            }
        }
    }

    @MainThreadRun
    public void onMatchCallback(OnPropertyListener listener) {
        if (listener != null) {
            listener.onAutoMatchCompile();
        }
    }

    /**
     * 分别取出每一个需要匹配的属性
     */
    public boolean isMatchProcess(PadPropertyBean.ResultInfoBean property, List<AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean> goodsAttributions) {
        boolean isMatch = false;
        for (int i = 0; i < goodsAttributions.size(); i++) {
            AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean attributionsBean = goodsAttributions.get(i);
            onPreMatchJudeAction(property, attributionsBean);
            isMatch = true;
        }
        return isMatch;
    }

    /**
     * A recommendation that is already flagged is skipped, so its type matches at most one
     * property. property's options type must not be null. If no attribute value matches, the
     * property gets the default choice at once.
     */
    public void onPreMatchJudeAction(PadPropertyBean.ResultInfoBean property, AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean attributionsBean) {
        String gradeType = attributionsBean.getOptionsType();
        String optionsType = property.getOptionsType();
        boolean isMatchType = optionsType.equals(gradeType);
        if (isMatchType && !attributionsBean.isAutoByServiceMatch()) {
            property.setAutoByServiceMatch(true);
            attributionsBean.setAutoByServiceMatch(true);
            boolean isMatch = onMatchAction(attributionsBean, property);
            LoggerDebug.i(TAG, "是否选中：" + isMatch + " " + property.getOptionsType());
            if (!isMatch) {
                propertyAutoChooseHelper.onDefaultProperty(property);
            }
        }
    }

    /**
     * 正式对比
     */
    public boolean onMatchAction(AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean attributionsBean, PadPropertyBean.ResultInfoBean property) {
        boolean isMatch = false;
        property.setAutoMatch(true);
        String gradeType = attributionsBean.getOptionsType();
        String optionsType = property.getOptionsType();
        String gradeValue = attributionsBean.getAttributeValue();
        LoggerDebug.i(TAG, "match 对比属性1：" + gradeValue + " " + gradeType);
        boolean isMatchValue = !TextUtils.isEmpty(gradeValue) && !TextUtils.isEmpty(gradeType) && gradeType.equals(optionsType);
        if (isMatchValue) {
            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = property.getAttributes();
            LoggerDebug.i(TAG, "match 对比属性2：" + attributes);
            if (attributes != null && attributes.size() > 0) {
                for (int j = 0; j < attributes.size(); j++) {
                    PadPropertyBean.ResultInfoBean.AttributesBean attributesBean1 = attributes.get(j);
                    String attributeValue1 = attributesBean1.getAttributeValue();
                    if (gradeValue.equals(attributeValue1)) {
                        attributesBean1.setCheck(true);
                        isMatch = true;
                    } else {
                        attributesBean1.setCheck(false);
                    }
                }
            }
        }
        LoggerDebug.i(TAG, "对比属性结果：" + property);
        return isMatch;
    }

    /**
     * Throws ClassCastException if the item's data is not a property bean.
     */
    public PadPropertyBean.ResultInfoBean getPropertyData(GradeItemBean itemBean) {
        return (PadPropertyBean.ResultInfoBean) itemBean.getItemData();
    }

    /**
     * Called once a matching run finishes.
     */
    public interface OnPropertyListener {
        void onAutoMatchCompile();
    }
}
