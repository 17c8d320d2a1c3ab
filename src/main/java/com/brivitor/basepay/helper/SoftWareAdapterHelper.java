/*
 * Shows recommended game beans in a three-column RecyclerView grid. It marks saved picks as
 * checked, reads the checked game ids back as a comma-separated string and can clear the picks.
 * From the checked games it builds a device grade map, a per-option property map and a data-centre
 * map, then passes the three maps to a listener. autoMatchProperty and onCompareCallback each pack
 * their arguments into a closure and give it to a thread-switching aspect, using join point
 * descriptions built once in the static initializer. The adapter set by setSoftWareData feeds
 * getSoftWares, getGameIds and isLoadGames, so before that call they give null, an empty string
 * and false.
 */
package com.brivitor.basepay.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.adapter.RecommendSoftMutileAdapter;
import com.brivitor.basepay.bean.RecommendSoftBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通过代理实现线程切换
 *
 */
public class SoftWareAdapterHelper {
    public final static String TAG = "SoftWareAdapterHelper";
    private GridLayoutManager layoutManager;
    /**
     * Volatile, so a value written by setSoftWareData on one thread is visible to readers on
     * another thread; it stays null until setSoftWareData gets non-empty data.
     */
    private volatile RecommendSoftMutileAdapter adapter;
    private RecyclerView softRv;

    public void setSoftWareData(Context context, boolean isOnLine, RecyclerView softRv, List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> datas, RecommendSoftMutileAdapter.OnSoftCheckListener listener) {
        // A null view or empty data leaves the earlier view, adapter and layout manager in place.
        if (softRv == null || datas == null || datas.size() <= 0) {
            return;
        }
        this.softRv = softRv;
        adapter = new RecommendSoftMutileAdapter(context, datas, R.layout.mall_item_option_recomment_soft, listener);
        layoutManager = new GridLayoutManager(context, 3);
        softRv.setLayoutManager(layoutManager);
        //添加动画执行的时间
        softRv.getItemAnimator().setAddDuration(0);
        softRv.getItemAnimator().setChangeDuration(0);
        softRv.getItemAnimator().setMoveDuration(0);
        softRv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) softRv.getItemAnimator()).setSupportsChangeAnimations(false);
        softRv.setAdapter(adapter);
    }

    /***推荐游戏保存**/
    public void filter(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> datas, String gameIds) {
        if (datas == null || datas.size() <= 0 || TextUtils.isEmpty(gameIds)) {
            return;
        }
        String[] ids = gameIds.split(",");
        if (ids == null || ids.length <= 0) {
            return;
        }
        //过滤数据
        for (String id : ids) {
            for (int i = 0; i < datas.size(); i++) {
                RecommendSoftBean.ResultInfoBean.GameInfoListBean bean = datas.get(i);
                if (!TextUtils.isEmpty(id) && id.equals(String.valueOf(bean.getGameId()))) {
                    bean.setCheck(true);
                }
            }
        }
    }

    public List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> getSoftWares() {
        // Null until setSoftWareData has installed an adapter.
        return adapter != null ? adapter.getDatas() : null;
    }

    /**
     * Joins the ids of the checked beans in list order with commas and no spaces; for example,
     * checked ids 5 and 9 give "5,9". No adapter or no checked beans give "".
     */
    public String getGameIds() {
        StringBuffer gameIds = new StringBuffer();
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> list = getSoftWares();
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> checkedList = new ArrayList<>();
        for (int j = 0; list != null && j < list.size(); j++) {
            RecommendSoftBean.ResultInfoBean.GameInfoListBean bean = list.get(j);
            if (bean.isCheck()) {
                checkedList.add(bean);
            }
        }
        for (int i = 0; i < checkedList.size(); i++) {
            if (checkedList.get(i).isCheck()) {
                // The first id gets no leading comma.
                if (i == 0) {
                    gameIds.append(checkedList.get(i).getGameId());
                } else {
                    gameIds.append(",").append(checkedList.get(i).getGameId());
                }
            }
        }
        LoggerDebug.i("游戏Id：" + gameIds.toString());
        return gameIds.toString();
    }

    /**
     * True only once an adapter exists and its list has at least one item.
     */
    public boolean isLoadGames() {
        return adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0;
    }

    /**
     * Receives the three maps built by autoMatchProperty.
     */
    public interface OnPropertyListener {
        /**
         * @param pad_grade     设备等级
         * @param properties    设备属性
         * @param mIdcCodeToIds 数据中心
         */
        void onCompareCallback(Map<String, String> pad_grade, Map<String, String> properties, Map<String, String> mIdcCodeToIds);
    }

    /**
     * Static descriptions of the two intercepted methods, built once and reused to make a join
     * point on every call.
     */
    private static JoinPoint.StaticPart onCompareCallbackJoinPoint;
    private static JoinPoint.StaticPart autoMatchPropertyJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("SoftWareAdapterHelper.java", SoftWareAdapterHelper.class);
        onCompareCallbackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompareCallback", "com.brivitor.basepay.helper.SoftWareAdapterHelper", "com.brivitor.basepay.helper.SoftWareAdapterHelper$OnPropertyListener:java.util.Map:java.util.Map:java.util.Map", "listener:chooseGrade:chooseProperty:idcMap", "", "void"), 158);
        autoMatchPropertyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoMatchProperty", "com.brivitor.basepay.helper.SoftWareAdapterHelper", "java.util.List:com.brivitor.basepay.helper.SoftWareAdapterHelper$OnPropertyListener", "games:listener", "", "void"), 168);
    }

    static {
        initJoinPoints();
    }

    @MainThreadRun
    public void onCompareCallback(OnPropertyListener listener, Map<String, String> chooseGrade, Map<String, String> chooseProperty, Map<String, String> idcMap) {
        // Packs the receiver, the arguments and the join point into the state array that
        // AjcClosure1.run reads back by index, so the order here must match its casts. The body is
        // not called here; the aspect's mainUIThread advice runs the closure.
        JoinPoint joinPoint = Factory.makeJP(onCompareCallbackJoinPoint, this, this, new Object[]{listener, chooseGrade, chooseProperty, idcMap});
        MainThreadRunAspectj aspectj = MainThreadRunAspectj.aspectOf();
        Object[] state = new Object[6];
        state[0] = this;
        state[1] = listener;
        state[2] = chooseGrade;
        state[3] = chooseProperty;
        state[4] = idcMap;
        state[5] = joinPoint;
        aspectj.mainUIThread(new AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes the three maps to the listener unchanged; a null listener makes this a no-op.
     */
    static final void onCompareCallbackBody(SoftWareAdapterHelper softWareAdapterHelper, OnPropertyListener listener, Map chooseGrade, Map chooseProperty, Map idcMap, JoinPoint joinPoint) {
        if (listener != null) {
            listener.onCompareCallback(chooseGrade, chooseProperty, idcMap);
        }
    }

    /**
     * 属性匹配
     **/
    @ThreadRun
    public void autoMatchProperty(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> games, OnPropertyListener listener) {
        // Same packing as onCompareCallback, but with four slots that must match the casts in
        // AjcClosure3.run; the ThreadRunAspectj runThread advice runs the body.
        JoinPoint joinPoint = Factory.makeJP(autoMatchPropertyJoinPoint, this, this, games, listener);
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = games;
        state[2] = listener;
        state[3] = joinPoint;
        aspectj.runThread(new AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pass one picks the checked game with a classify value whose grade level is lowest and stores
     * "value&level"; for example A ("high", 2) then B ("mid", 1) ends at "mid&1", and a tie keeps
     * the earlier game. Pass two reads only checked games with that grade. It collects idc_code
     * values into idcMap, where duplicates merge, and keeps the lowest-level attribute per option
     * type. Null or empty games give three empty maps, which are still delivered.
     */
    static final void autoMatchPropertyBody(SoftWareAdapterHelper softWareAdapterHelper, List games, OnPropertyListener listener, JoinPoint joinPoint) {
        Map chooseGrade = new HashMap();
        Map chooseProperty = new HashMap();
        Map idcMap = new HashMap();
        if (games != null && games.size() > 0) {
            String grade = "";
            for (int i = 0; i < games.size(); i++) {
                RecommendSoftBean.ResultInfoBean.GameInfoListBean datas = (RecommendSoftBean.ResultInfoBean.GameInfoListBean) games.get(i);
                if (datas.isCheck() && !TextUtils.isEmpty(datas.getClassifyValue())) {
                    if (chooseGrade.containsKey("pad_grade")) {
                        // Grade levels must parse as integers; otherwise parseInt throws
                        // NumberFormatException and no callback is made.
                        int select = Integer.parseInt(((String) chooseGrade.get("pad_grade")).split("&")[1]);
                        int current = Integer.parseInt(datas.getClassifyValueGradeLevel());
                        if (current < select) {
                            chooseGrade.put("pad_grade", datas.getClassifyValue() + "&" + datas.getClassifyValueGradeLevel());
                            grade = datas.getClassifyValue();
                            List<RecommendSoftBean.ResultInfoBean.GameInfoListBean.GoodsAttributionsBean> goodsAttributions = datas.getGoodsAttributions();
                        }
                    } else {
                        chooseGrade.put("pad_grade", datas.getClassifyValue() + "&" + datas.getClassifyValueGradeLevel());
                        grade = datas.getClassifyValue();
                        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean.GoodsAttributionsBean> goodsAttributions = datas.getGoodsAttributions();
                    }
                }
            }
            for (int i = 0; i < games.size(); i++) {
                RecommendSoftBean.ResultInfoBean.GameInfoListBean datas = (RecommendSoftBean.ResultInfoBean.GameInfoListBean) games.get(i);
                String tempGrade = datas.getClassifyValue();
                if (datas.isCheck() && grade.equals(tempGrade)) {
                    List<RecommendSoftBean.ResultInfoBean.GameInfoListBean.GoodsAttributionsBean> goodsAttributions = datas.getGoodsAttributions();
                    if (goodsAttributions != null) {
                        for (int j = 0; j < goodsAttributions.size(); j++) {
                            RecommendSoftBean.ResultInfoBean.GameInfoListBean.GoodsAttributionsBean bean = goodsAttributions.get(j);
                            String optionsType = bean.getOptionsType();
                            String attributeValue = bean.getAttributeValue();
                            String gradeLevel = bean.getGradeLevel();
                            if ("idc_code".equals(optionsType)) {
                                idcMap.put(attributeValue, attributeValue);
                            } else {
                                if (chooseProperty.containsKey(optionsType)) {
                                    // For example, a "cpu" option seen as "8core&3" and then
                                    // "4core&1" ends as "4core&1", because 1 < 3.
                                    int select = Integer.parseInt(((String) chooseProperty.get(optionsType)).split("&")[1]);
                                    int current = Integer.parseInt(gradeLevel);
                                    if (current < select) {
                                        chooseProperty.put(optionsType, attributeValue + "&" + gradeLevel);
                                    }
                                } else {
                                    chooseProperty.put(optionsType, attributeValue + "&" + gradeLevel);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Goes through the intercepted onCompareCallback, so the listener is reached through the
        // main-thread aspect rather than straight from the thread running this body.
        softWareAdapterHelper.onCompareCallback(listener, chooseGrade, chooseProperty, idcMap);
    }

    public RecommendSoftMutileAdapter getAdapter() {
        return adapter;
    }

    /**
     * Unchecks every bean in the given list, which need not be the adapter's own. It then
     * refreshes the whole adapter, if there is one, so the check marks are redrawn.
     */
    public void resetGamesStatus(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> datas) {
        if (datas == null) return;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setCheck(false);
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Runs the body of onCompareCallback from the stored closure state. */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            // Indices 0 to 5 follow the order filled in onCompareCallback; the result is null
            // because the body returns void.
            Object[] state = this.state;
            onCompareCallbackBody((SoftWareAdapterHelper) state[0], (OnPropertyListener) state[1], (Map) state[2], (Map) state[3], (Map) state[4], (JoinPoint) state[5]);
            return null;
        }
    }

    /** Runs the body of autoMatchProperty from the stored closure state. */
    public static class AjcClosure3 extends AroundClosure {
        public AjcClosure3(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            // Indices 0 to 3 follow the order filled in autoMatchProperty; the result is null
            // because the body returns void.
            Object[] state = this.state;
            autoMatchPropertyBody((SoftWareAdapterHelper) state[0], (List) state[1], (OnPropertyListener) state[2], (JoinPoint) state[3]);
            return null;
        }
    }
}
