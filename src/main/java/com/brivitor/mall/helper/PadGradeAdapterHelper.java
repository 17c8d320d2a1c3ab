/*
 * Binds a four-column grid of device grade options to a RecyclerView and keeps each option's check
 * flag in step with a chosen classify value. Call setPadGradeRv first: until it creates the
 * adapter, most other methods do nothing or return null or an empty string. setPadGradeData drops
 * entries whose classify id is zero, checks a default, hands the list to the adapter and reports
 * the value. setChoosePadGrade takes a "value&level" string and checks the matching option; if
 * none matches, it retries with an option of smaller grade level. Callers get results through
 * OnPadGradeListener, and clicks also log a tracking event.
 */
package com.brivitor.mall.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.helper.PadLevelHelper;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.PadGradeOptionAdapter;
import com.brivitor.mall.bean.PadClassifyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadGradeAdapterHelper {

    public static final String TAG = "PadGradeAdapterHelper";
    /**
     * Empty list handed to the adapter when it is built; nothing in this class adds to it.
     */
    private List<PadClassifyBean.ResultInfo> padGrades = new ArrayList<>();
    /**
     * Stays null until setPadGradeRv runs, which is why the other methods check it first.
     */
    private volatile PadGradeOptionAdapter padGradeOptionAdapter;
    private GridLayoutManager padGradeLayoutManager;

    public void setPadGradeRv(Context ctx, RecyclerView padGradeRv, PayPropertyBean paySku,
                              final OnPadGradeListener listener) {
        //设备等级
        padGradeOptionAdapter = new PadGradeOptionAdapter(ctx, padGrades, R.layout.mall_item_option_pad_grade, paySku,
                new PadGradeOptionAdapter.OnPadGradeListener() {
                    // Reports the clicked option's value to the caller first, then logs the click
                    // with its name and grade level.
                    @Override
                    public void onPadGradeClick(PadClassifyBean.ResultInfo resultInfo, int position) {
                        if (listener != null) {
                            listener.onPadGrade(resultInfo.getClassifyValue());
                        }
                        //埋点 设备等级：设备代别
                        onPadGradeClickBuired(resultInfo.getClassifyName(), resultInfo.getGradeLevel());
                    }
                });
        // Four options per row.
        padGradeLayoutManager = new GridLayoutManager(ctx, 4);
        padGradeRv.setLayoutManager(padGradeLayoutManager);
        padGradeRv.setAdapter(padGradeOptionAdapter);
    }

    /**
     * resultInfo and its list must be non-null, because filter iterates the list. The value passed
     * to the listener is the one actually checked, not the requested one. For example, if "x" is
     * not in the filtered list, the first entry is checked and its value is reported. If the
     * filtered list is empty, "" is reported.
     */
    public void setPadGradeData(String classifyValue, PadClassifyBean resultInfo, OnPadGradeListener listener) {
        if (padGradeOptionAdapter != null) {
            List<PadClassifyBean.ResultInfo> datas = resultInfo.getResultInfo();
            //过虑 0的数据
            List<PadClassifyBean.ResultInfo> psbs = filter(datas, classifyValue);
            datas = psbs;
            classifyValue = setDefaultCheckPadGrade(datas, classifyValue);
            padGradeOptionAdapter.addDataNotifyPosition(datas);
            if (listener != null) {
                listener.onPadGrade(classifyValue);
            }
        }
    }

    /**
     * Checks every entry whose value equals classifyValue, so duplicates are all checked, and
     * unchecks the rest. It returns the value, or "" when nothing matched. A null list or empty
     * value returns "" and leaves the flags as they were.
     */
    public String setPadGradeCheck(List<PadClassifyBean.ResultInfo> psbs, String classifyValue) {
        String classValue = "";
        if (psbs == null || TextUtils.isEmpty(classifyValue)) {
            return classValue;
        }
        for (int i = 0; i < psbs.size(); i++) {
            PadClassifyBean.ResultInfo resultInfo = psbs.get(i);
            if (classifyValue.equals(resultInfo.getClassifyValue())) {
                resultInfo.setCheck(true);
                classValue = classifyValue;
            } else {
                resultInfo.setCheck(false);
            }
        }
        return classValue;
    }

    /**
     * Checks only the entry at position and unchecks the others. An out-of-range position,
     * including 0 on an empty list, returns "" and changes no flags.
     */
    public String setPadGradeCheck(List<PadClassifyBean.ResultInfo> psbs, int position) {
        String classValue = "";
        if (psbs == null || position < 0 || position >= psbs.size()) {
            return classValue;
        }

        for (int i = 0; i < psbs.size(); i++) {
            PadClassifyBean.ResultInfo resultInfo = psbs.get(i);
            if (position == i) {
                resultInfo.setCheck(true);
                classValue = resultInfo.getClassifyValue();
            } else {
                resultInfo.setCheck(false);
            }
        }
        return classValue;
    }

    /**
     * The level badge goes into the event parameters only when PadLevelHelper gives a non-empty
     * one.
     */
    public void onPadGradeClickBuired(String gradeName, int level) {
        Map<String, String> map = new HashMap<>();
        String levelBadge = PadLevelHelper.getLevelBadge(level);
        if (!TextUtils.isEmpty(levelBadge)) {
            map.put("levelBadge", levelBadge);
        }
        BuiredLogUploadHelper.logEvent("free-trial",
                "classify_value_click", gradeName, "FreeTrial", map);
    }

    /**
     * Keeps entries with a nonzero classify id, in their original order. datas must not be null.
     */
    public List<PadClassifyBean.ResultInfo> filter(List<PadClassifyBean.ResultInfo> datas, String classifyValue) {
        List<PadClassifyBean.ResultInfo> psbs = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            PadClassifyBean.ResultInfo psb = datas.get(i);
            int padClassifyId = psb.getPadClassifyId();
            if (padClassifyId != 0) {
                psbs.add(psb);
            }
        }
        return psbs;
    }

    /**
     * Returns the adapter's current list, or null before setPadGradeRv has run.
     */
    public List<PadClassifyBean.ResultInfo> getPadGrades() {
        if (padGradeOptionAdapter != null) {
            return padGradeOptionAdapter.getDatas();
        }
        return null;
    }

    /**
     * Same fallback as the list overload, applied to the adapter's list. Before setup it returns
     * "".
     */
    public String setDefaultCheckPadGrade(String classifyValue) {
        String classValue = "";
        List<PadClassifyBean.ResultInfo> psbs = getPadGrades();
        if (psbs != null) {
            if (!TextUtils.isEmpty(classifyValue)) {
                classValue = setPadGradeCheck(psbs, classifyValue);
                if (TextUtils.isEmpty(classValue)) {
                    classValue = setPadGradeCheck(psbs, 0);
                }
            } else {
                classValue = setPadGradeCheck(psbs, 0);
            }
        }
        return classValue;
    }

    /**
     * Tries the requested value first and falls back to the first entry. For example, with entries
     * A and B and value "C", the first call unchecks both and returns "", then the second checks A
     * and returns A's value. A null list returns "".
     */
    public String setDefaultCheckPadGrade(List<PadClassifyBean.ResultInfo> psbs, String classifyValue) {
        String classValue = "";
        if (!TextUtils.isEmpty(classifyValue)) {
            classValue = setPadGradeCheck(psbs, classifyValue);
            if (TextUtils.isEmpty(classValue)) {
                classValue = setPadGradeCheck(psbs, 0);
            }
        } else {
            classValue = setPadGradeCheck(psbs, 0);
        }
        return classValue;
    }

    public PadClassifyBean.ResultInfo getChoosePadGrade() {
        if (padGradeOptionAdapter != null) {
            LoggerDebug.i(TAG, "选中的设备等级：" + padGradeOptionAdapter.getChooseGrade());
            return padGradeOptionAdapter.getChooseGrade();
        }
        return null;
    }

    /**
     * Returns the part before the first "&" only when the split gives at least two pieces. For
     * example, "abc&3" gives "abc", while "abc" and "abc&" both give "", since split drops
     * trailing empty strings. padGrade must not be null.
     */
    public String getPadGradeFromMap(String padGrade) {
        String mDataaString = padGrade;
        if (padGrade.contains("&")) {
            String[] fromDataFloat = mDataaString.split("&");
            if (fromDataFloat != null && fromDataFloat.length > 1) {
                mDataaString = fromDataFloat[0];
                return mDataaString;
            }
        }
        return "";
    }

    /**
     * choosePadGrade is expected as "value&level". Without "&" the value part is "", and
     * moreGradeAction then finds no level, so the listener gets "".
     */
    public void setChoosePadGrade(String choosePadGrade, List<PadClassifyBean.ResultInfo> padGradeBeans
            , OnPadGradeListener listener) {
        if (padGradeOptionAdapter == null || TextUtils.isEmpty(choosePadGrade)) {
            return;
        }
        String mDataaString = getPadGradeFromMap(choosePadGrade);
        boolean isMatch = false;
        if (padGradeBeans != null && padGradeBeans.size() > 0) {
            for (int i = 0; i < padGradeBeans.size(); i++) {
                PadClassifyBean.ResultInfo padGradeBean = padGradeBeans.get(i);
                if (mDataaString.equals(padGradeBean.getClassifyValue())) {
                    isMatch = true;
                    // The adapter's origin position is reset only when the match is a different
                    // row from the last one. Then the new position is stored and only that row is
                    // redrawn.
                    if (padGradeOptionAdapter.getLastPosition() != i) {
                        padGradeOptionAdapter.resetOriginLastPosition();
                    }
                    padGradeOptionAdapter.setLastPosition(i);
                    padGradeBean.setCheck(true);
                    padGradeOptionAdapter.notifyItemChanged(i);
                    onCallback(padGradeBean.getClassifyValue(), listener, true);
                    break;
                }
            }
            //在当前设备等级找不到，则需要寻找更高一级的设备去自动匹配
            LoggerDebug.i(TAG, "是否匹配到：" + isMatch + "  " + mDataaString);
            // The fallback string is built from an entry taken from the list itself, so the
            // recursive call looks that entry up by its value.
            if (!isMatch) {
                PadClassifyBean.ResultInfo padGradeBean = moreGradeAction(padGradeBeans, choosePadGrade);
                if (padGradeBean != null) {
                    LoggerDebug.i(TAG, "找到更高一级：" + padGradeBean);
                    String padClassifyValue = padGradeBean.getClassifyValue();
                    choosePadGrade = padClassifyValue + "&" + padGradeBean.getGradeLevel();
                    setChoosePadGrade(choosePadGrade, padGradeBeans, listener);
                } else {
                    LoggerDebug.i(TAG, "没找到更高一级 提示没更高设备等级了：" + padGradeBean);
                    // An empty string tells the listener that no option could be chosen.
                    onCallback("", listener, false);
                }
            }
        }
    }

    /**
     * Reads the level after "&" and scans from the end of the list. It returns the last entry
     * whose grade level is strictly below that level. For example, with levels 1, 2, 3, 4 and a
     * request of 3, it skips 4 and 3 and returns the entry with level 2. A non-numeric level
     * throws NumberFormatException.
     */
    public PadClassifyBean.ResultInfo moreGradeAction(List<PadClassifyBean.ResultInfo> padDatas, String padGradeChoose) {
        LoggerDebug.i(TAG, "需要匹配更高等级的设备：" + padGradeChoose);
        String mDataaString = padGradeChoose;
        // Sentinel for "no level parsed"; a parsed level equal to it is also treated as missing.
        int padGradeInt = -999999;
        if (mDataaString.contains("&")) {
            String[] fromDataFloat = mDataaString.split("&");
            if (fromDataFloat != null && fromDataFloat.length > 1) {
                padGradeInt = Integer.parseInt(fromDataFloat[1]);
            }
        }
        if (padGradeInt == -999999) {
            return null;
        }
        LoggerDebug.i(TAG, "需要匹配更高等级的设备1：" + padGradeInt);
        for (int i = padDatas.size() - 1; i >= 0; i--) {
            PadClassifyBean.ResultInfo padGradeBean = padDatas.get(i);
            int gradeLevel = padGradeBean.getGradeLevel();
            LoggerDebug.i(TAG, "当前对比的等级权重：" + gradeLevel + " " + padGradeInt);
            if (gradeLevel < padGradeInt) {
                return padGradeBean;
            }
        }
        return null;
    }

    /**
     * Carries the MainThreadRun annotation. When isMatch is false, "" is passed whatever
     * classifyValue holds.
     */
    @MainThreadRun
    public void onCallback(String classifyValue, OnPadGradeListener listener, boolean isMatch) {
        if (listener != null) {
            if (isMatch) {
                listener.onPadGrade(classifyValue);
            } else {
                listener.onPadGrade("");
            }
        }
    }

    /**
     * Redraws the whole grid, for when check flags changed outside the adapter.
     */
    public void notifyPadGrade() {
        if (padGradeOptionAdapter != null) {
            padGradeOptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the chosen classify value, or "" when no option could be chosen.
     */
    public interface OnPadGradeListener {
        void onPadGrade(String classifyValue);
    }

}
