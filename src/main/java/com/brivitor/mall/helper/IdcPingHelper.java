/*
 * Pings each data center entry of a property in turn, marks the entry with the lowest delay as
 * recommended and checked, and reports the list to a listener. startPing runs through
 * ThreadRunAspectj. It pre-marks the first entry and calls pingCircle, which picks the next
 * unpinged entry and recurses through pingAction until every entry carries its pinged flag. When
 * all are done, compasePingResult goes through MainThreadRunAspectj to set the check flags and
 * call the listener. Run state lives in instance fields shared by these methods: best delay, its
 * position, the start flag, listener and property. Each measured entry is also sent as a tracking
 * event through pingBuired.
 */
package com.brivitor.mall.helper;

import android.content.Context;
import android.text.TextUtils;

import com.android.baselibrary.utils.PingHelper;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.bean.PadPropertyBean;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class IdcPingHelper {
    public static final String TAG = "IdcPingHelper";
    /**
     * Static join point descriptions for startPing, compasePingResult and pingBuired, filled once
     * by the static initializer and used to build each call's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private PadPropertyBean.ResultInfoBean property;
    /**
     * Position of the entry currently marked recommended; compasePingResult checks only this
     * entry.
     */
    private int recommendPingPosition = 0;
    /**
     * Lowest clamped delay seen so far. It starts at 9999, so the first successful ping on a new
     * helper (at most 999 after clamping) always becomes the recommendation.
     */
    private long recommendPing = 9999;
    /**
     * Set by startPing and cleared when results are reported, so among nested pingCircle calls
     * only the first to find every entry pinged reports the result.
     */
    private volatile boolean isStartPing = false;

    /**
     * Created anew by each startPing; pingAction calls it, so startPing must have run first.
     */
    private volatile PingHelper pingHelper;
    private volatile OnPingListener mListener;

    static {
        ajc$preClinit();
    }

    // Join point descriptions used by the thread aspects
    private static void ajc$preClinit() {
        Factory factory = new Factory("IdcPingHelper.java", IdcPingHelper.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startPing", "com.brivitor.mall.helper.IdcPingHelper",
                        "android.content.Context:com.brivitor.mall.bean.PadPropertyBean$ResultInfoBean:java.util.List:com.brivitor.mall.helper.IdcPingHelper$OnPingListener",
                        "context:property:idcs:listener", "", "void"), 47);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "compasePingResult", "com.brivitor.mall.helper.IdcPingHelper",
                        "java.util.List:com.brivitor.mall.helper.IdcPingHelper$OnPingListener", "idcs:listener", "", "void"),
                202);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "pingBuired", "com.brivitor.mall.helper.IdcPingHelper",
                        "java.lang.String:long:java.lang.String:long:boolean", "idc:delay:page:realDelay:netErr", "", "void"),
                224);
    }

    static final void startPing_aroundBody0(IdcPingHelper helper, Context context, PadPropertyBean.ResultInfoBean property, List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs, OnPingListener listener, JoinPoint joinPoint) {
        LoggerDebug.i(TAG, "startPing idcs:" + idcs);
        helper.isStartPing = true;
        helper.mListener = listener;
        helper.property = property;
        // With a non-empty list, position 0 is the fallback recommendation until a faster ping
        // replaces it; an empty list is reported at once through compasePingResult.
        if (idcs != null && idcs.size() > 0) {
            helper.recommendPingPosition = 0;
            idcs.get(0).setRecommend(true);
        } else {
            helper.compasePingResult(idcs, helper.mListener);
        }
        helper.pingHelper = new PingHelper();
        // listener must not be null, since toString is called on it here.
        LoggerDebug.i(TAG, "开始ping:" + listener.toString());
        helper.pingCircle(context, idcs);
    }

    // Executed on a worker thread by ThreadRunAspectj
    @ThreadRun
    public void startPing(Context context, PadPropertyBean.ResultInfoBean property, List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs, OnPingListener listener) {
        // State order here (this, context, property, list, listener, join point) is what
        // IdcPingHelper$AjcClosure1.run unpacks by index.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{context, property, idcs, listener});
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        Object[] state = {this, context, property, idcs, listener, joinPoint};
        aspectj.runThread(new IdcPingHelper$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Each call pings at most one entry. It takes the first unpinged entry and breaks after
     * handling it, leaving later entries to the nested pingCircle call made after a delay is
     * stored. Recursion depth therefore grows with the list size.
     */
    public void pingCircle(Context context, List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs) {
        LoggerDebug.i(TAG, "pingCircle 循环ping");
        for (int i = 0; i < idcs.size(); i++) {
            PadPropertyBean.ResultInfoBean.AttributesBean bean = idcs.get(i);
            LoggerDebug.i(TAG, "----pingCircle-----" + bean);
            if (bean.isPing()) {
                continue;
            }
            // The pinged flag is set before measuring so nested calls skip this entry.
            bean.setPing(true);
            if (!TextUtils.isEmpty(bean.getPingUrl())) {
                pingAction(context, idcs, bean, i);
            } else {
                // An entry with no ping URL gets delay 0, and the next entry is tried at once
                // without a tracking event.
                bean.setPing(0L);
                pingCircle(context, idcs);
            }
            break;
        }

        boolean pingCompelete = isPingCompelete(idcs);
        LoggerDebug.i(TAG, "ping 是否都结束了：" + pingCompelete);
        if (pingCompelete && isStartPing) {
            compasePingResult(idcs, mListener);
            isStartPing = false;
        }
    }

    /**
     * Returns false at the first entry whose pinged flag is unset; an empty list counts as
     * complete.
     */
    public boolean isPingCompelete(List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs) {
        boolean isCompelete = true;
        for (PadPropertyBean.ResultInfoBean.AttributesBean attributesBean : idcs) {
            if (attributesBean.isPing()) {
                continue;
            }
            isCompelete = false;
            break;
        }
        return isCompelete;
    }


    /**
     * Pings the host of one entry's URL, clamps the delay, moves the recommendation if this delay
     * is the lowest so far, continues pingCircle and then sends a tracking event.
     */
    public void pingAction(Context context, List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs, PadPropertyBean.ResultInfoBean.AttributesBean bean, int position) {
        try {
            if (!TextUtils.isEmpty(bean.getPingUrl())) {
                LoggerDebug.i(TAG, "ping url：" + bean.getPingUrl());
                URL url = new URL(bean.getPingUrl());
                LoggerDebug.i(TAG, "ping host：" + url.getHost());
                String host = url.getHost();
                // An empty host, or a host that is just the text http or https, is not pinged and
                // is handled like a missing URL: delay 0 and a tracking event with real delay -2.
                if (!TextUtils.isEmpty(host) && !"https".equals(host) && !"http".equals(host)) {
                    // pings[0] is compared with success below and pings[1] is parsed; element 1 of
                    // the parsed result is the delay, truncated to long (23.7 becomes 23).
                    String[] pings = pingHelper.pings(url.getHost());
                    String[] result = pingHelper.parsePingResult(pings[1]);
                    float tempPing = Float.valueOf(result[1]);
                    LoggerDebug.i(TAG, "tempPing:" + tempPing);
                    long ping = (long) tempPing;
                    LoggerDebug.i(TAG, "ping:" + ping + "   " + bean.toString());
                    LoggerDebug.i(TAG, "pinContent:" + pings[0]);
                    if ("success".equals(pings[0])) {
                        // Clamped value, the raw one is reported as real delay
                        long delay = ping;
                        // The stored range is 0 to 999: a raw -1 becomes 0 and a raw 1500 becomes
                        // 999.
                        if (delay <= 0) {
                            delay = 0;
                        }
                        if (delay > 999) {
                            delay = 999;
                        }
                        //获取ping最小值
                        if (delay < recommendPing) {
                            // Strict less-than keeps the earlier entry on a tie. For example,
                            // delays 40, 25, 25 leave position 1 recommended, and position 0 loses
                            // its mark when 25 arrives.
                            if (position != recommendPingPosition) {
                                idcs.get(recommendPingPosition).setRecommend(false);
                            }
                            recommendPing = delay;
                            recommendPingPosition = position;
                            bean.setRecommend(true);
                        }
                        LoggerDebug.i(TAG, "开始设置了ping：" + delay + " " + bean.toString());
                        bean.setPing(delay);
                        LoggerDebug.i(TAG, "设置了ping：" + delay + " " + bean.toString());
                        // pingCircle runs before pingBuired, so this entry's tracking call is made
                        // only after the nested calls have handled the later entries.
                        pingCircle(context, idcs);
                        // Page is plan when the property type is 0 and free-trial otherwise. The
                        // bean's getPingValue is sent as delay, and the unclamped ping as
                        // realDelay.
                        pingBuired(bean.getAttributeValue(), bean.getPingValue(), property.getType() == 0 ? "plan" : "free-trial", ping, false);
                    } else {
                        // A ping that does not report success only sends a tracking event with
                        // netErr true; no delay is stored and pingCircle is not called from here.
                        pingBuired(bean.getAttributeValue(), bean.getPingValue(), property.getType() == 0 ? "plan" : "free-trial", ping, true);
                    }


                } else {
                    bean.setPing(0L);
                    pingCircle(context, idcs);
                    pingBuired(bean.getAttributeValue(), bean.getPingValue(), property.getType() == 0 ? "plan" : "free-trial", -2L, false);
                }
            } else {
                bean.setPing(0L);
                pingCircle(context, idcs);
                pingBuired(bean.getAttributeValue(), bean.getPingValue(), property.getType() == 0 ? "plan" : "free-trial", -2L, false);
            }


        } catch (MalformedURLException e) {
            // A malformed URL is logged and handled like a missing URL, except that the tracking
            // event reports real delay 0 instead of -2.
            e.printStackTrace();
            bean.setPing(0L);
            LoggerDebug.i(TAG, "ping失败：" + e);
            pingCircle(context, idcs);
            pingBuired(bean.getAttributeValue(), bean.getPingValue(), property.getType() == 0 ? "plan" : "free-trial", 0L, false);
        }

    }

    static final void compasePingResult_aroundBody2(IdcPingHelper helper, List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs, OnPingListener listener, JoinPoint joinPoint) {
        // Checks only the entry at recommendPingPosition and unchecks all others, then passes the
        // same list to the listener; a null listener just skips the callback.
        for (int i = 0; i < idcs.size(); i++) {
            if (helper.recommendPingPosition == i) {
                idcs.get(i).setCheck(true);
            } else {
                idcs.get(i).setCheck(false);
            }
        }
        if (listener != null) {
            listener.onPingCompile(idcs);
        }
    }

    // Executed on the main thread by MainThreadRunAspectj
    @MainThreadRun
    public void compasePingResult(List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs, OnPingListener listener) {
        // Hands this call to MainThreadRunAspectj as a closure over this, the list, the listener
        // and the join point.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, idcs, listener);
        MainThreadRunAspectj aspectj = MainThreadRunAspectj.aspectOf();
        Object[] state = {this, idcs, listener, joinPoint};
        aspectj.mainUIThread(new IdcPingHelper$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    static final void pingBuired_aroundBody4(IdcPingHelper helper, String idc, long delay, String page, long realDelay, boolean netErr, JoinPoint joinPoint) {
        // One event per entry, sent under the entry's attribute value with fixed keys; page,
        // delay, realDelay and netErr are all sent as strings.
        Map<String, String> buiredData = new HashMap<>();
        buiredData.put("page", page);
        buiredData.put("delay", String.valueOf(delay));
        buiredData.put("realDelay", String.valueOf(realDelay));
        buiredData.put("netErr", String.valueOf(netErr));
        BidDataBuiredManager.buired("idc", "delay", idc, "Plant", buiredData);
    }

    /**
     * ping之后，进行buired
     */
    @ThreadRun
    public void pingBuired(String idc, long delay, String page, long realDelay, boolean netErr) {
        // The long and boolean arguments are boxed through Conversions because the join point
        // arguments and the closure state are Object arrays.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this,
                new Object[]{idc, Conversions.longObject(delay), page, Conversions.longObject(realDelay), Conversions.booleanObject(netErr)});
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        Object[] state = {this, idc, Conversions.longObject(delay), page, Conversions.longObject(realDelay), Conversions.booleanObject(netErr), joinPoint};
        aspectj.runThread(new IdcPingHelper$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }


    /**
     * Called with the list given to startPing after its check flags have been set.
     */
    public interface OnPingListener {
        void onPingCompile(List<PadPropertyBean.ResultInfoBean.AttributesBean> selectAttributes);
    }
}
