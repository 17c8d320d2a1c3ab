/*
 * Runs the device's system share flow and records an analytics event for it. onShare logs the
 * request and hands the sharing to SysShareProcess. A finally block then reports to BuiredAspectJ
 * with a join point that carries all four arguments, so the event is recorded even when sharing
 * throws. The static part is built once at class load, and the method's BuriedTrace annotation is
 * fetched by reflection on first call and cached.
 */
package com.brivitor.localshare.manager;

import android.app.Activity;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basicshare.basic.BasicShare;
import com.brivitor.localshare.share.SysShareProcess;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.constant.Share;
import com.brivitor.shareapi.listener.OnShareListener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 本地分享管理类
 */
public class SystemShareManager implements BasicShare {
    public static final String TAG = "LocalShareManager";
    private static SystemShareManager instance;

    static {
        initJoinPoints();
    }

    //切面织入所需的连接点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("SystemShareManager.java", SystemShareManager.class);
        // The parameter types and names in this signature describe the four-argument onShare; they
        // must follow any change to that method's parameters.
        onShareJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onShare", "com.brivitor.localshare.manager.SystemShareManager",
                "android.app.Activity:com.brivitor.shareapi.bean.BaseShareRequest:com.brivitor.shareapi.constant.Share:com.brivitor.shareapi.listener.OnShareListener",
                "activity:shareRequest:share:shareListener", "", "void"), 43);
    }

    private SystemShareManager() {

    }

    public static SystemShareManager getInstance() {
        if (instance == null) {
            synchronized (SystemShareManager.class) {
                if (instance == null) {
                    instance = new SystemShareManager();
                }
            }
        }
        return instance;
    }

    private static JoinPoint.StaticPart onShareJp;
    private static Annotation onShareAnno;

    @Override
    @BuriedTrace(category = "activity",
            scrren = "Share",
            action = "refer_friend_click",
            label = "app")
    public void onShare(Activity activity, BaseShareRequest request, Share share, OnShareListener shareListener) {
        try {
            // Captures the arguments exactly as passed, nulls included, before any sharing work
            // starts.
            JoinPoint jp = Factory.makeJP(onShareJp, this, this, new Object[]{activity, request, share, shareListener});
            try {
                LoggerDebug.i(TAG, "分享数据：" + request);
                //执行具体的分享流程
                SysShareProcess.getInstance().onShare(activity, request, shareListener);
            } finally {
                // Runs whether the share call returned or threw. If both the share call and this
                // report throw, the report's exception replaces the share's.
                BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
                Annotation an = onShareAnno;
                if (an == null) {
                    Class<?> clazz = SystemShareManager.class;
                    // getDeclaredMethod needs exactly these types to find onShare, so this array
                    // and the signature in initJoinPoints must change together.
                    Class[] types = {Activity.class, BaseShareRequest.class, Share.class, OnShareListener.class};
                    Method method = clazz.getDeclaredMethod("onShare", types);
                    an = method.getAnnotation(BuriedTrace.class);
                    // Cached so later calls skip reflection; if threads race, each stores an equal
                    // annotation.
                    onShareAnno = an;
                }
                aspect.buiredReport(jp, (BuriedTrace) an);
            }
        } catch (Throwable e) {
            // Passes any failure from sharing or reporting through unchanged, including checked
            // exceptions that onShare does not declare.
            throw rethrow(e);
        }
    }

    //将受检异常原样抛出而无需声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
