/*
 * Records analytics events for sharing, one per channel. The two buired overloads map a share type
 * or a target package name to a per-channel method. Each annotated method builds an AspectJ
 * JoinPoint from a static part prepared at class load and passes it, together with that method's
 * own BuriedTrace annotation, to BuiredAspectJ.buiredReport. The annotation is looked up by
 * reflection on first use and kept in a static field for that method. Package names that match no
 * known channel skip the aspect and go straight to BuiredLogUploadHelper.logEvent.
 */
package com.brivitor.localshare.manager;

import android.text.TextUtils;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.shareapi.constant.Share;
import com.brivitor.shareapi.constant.ShareApp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareBuiredDataManager {
    /**
     * Holds no per-instance state; the only shared state is the static join point and annotation
     * caches declared below.
     */
    private static ShareBuiredDataManager instance;

    static {
        // Runs once at class load, so each static part is set before any reporting method runs.
        // The static fields it assigns are declared further down without initializers; giving one
        // an initializer would overwrite the value set here, because static initializers run in
        // textual order.
        initJoinPoints();
    }

    //切面织入所需的连接点信息
    private static void initJoinPoints() {
        // Each makeSJP call pairs the "method-execution" kind with the signature of one public,
        // no-argument void reporting method. otherShareBuired gets no static part.
        Factory factory = new Factory("ShareBuiredDataManager.java", ShareBuiredDataManager.class);
        sysShareJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sysShareBuired", "com.brivitor.localshare.manager.ShareBuiredDataManager",
                "", "", "", "void"), 66);
        twitterShareJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "twitterShareBuired",
                "com.brivitor.localshare.manager.ShareBuiredDataManager", "", "", "", "void"), 72);
        facebookShareJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "facebookShareBuired",
                "com.brivitor.localshare.manager.ShareBuiredDataManager", "", "", "", "void"), 78);
        lineShareJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "lineShareBuired", "com.brivitor.localshare.manager.ShareBuiredDataManager",
                "", "", "", "void"), 83);
        whatsappShareJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "whatsappShareBuired",
                "com.brivitor.localshare.manager.ShareBuiredDataManager", "", "", "", "void"), 89);
        webShareJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "webShareBuired", "com.brivitor.localshare.manager.ShareBuiredDataManager",
                "", "", "", "void"), 98);
    }

    private ShareBuiredDataManager() {

    }

    /**
     * Uses the same double-checked creation as the other managers; there is no lock once the
     * instance exists.
     */
    public static ShareBuiredDataManager getInstance() {
        if (instance == null) {
            synchronized (ShareBuiredDataManager.class) {
                if (instance == null) {
                    instance = new ShareBuiredDataManager();
                }
            }
        }
        return instance;
    }

    /***
     * 对应的分享类型的埋点行为搜集
     *
     * @param share
     * @param shareApp
     */
    public void buired(Share share, ShareApp shareApp) throws NoSuchMethodException {
        // Only SYSTEM_SHARE and TEXT_SHARE report anything; shareApp is never read, and any other
        // Share value records nothing. The throws clause comes from the unwrapped reflective
        // lookups in sysShareBuired and webShareBuired.
        if (share == Share.SYSTEM_SHARE) {
            //系统分享
            sysShareBuired();
        } else if (share == Share.TEXT_SHARE) {
            //文本复制分享
            webShareBuired();
        }
    }

    /**
     * 附加埋点行为数据的上报
     *
     * @param pk
     */
    public void buired(String pk) {
        // Example: a pk equal to ShareApp.FACEBOOK.getPk() goes to facebookShareBuired, while an
        // unmatched package name such as "com.example.app" goes to otherShareBuired with that name
        // as the label. A null or empty pk that matches no channel records nothing.
        if (ShareApp.FACEBOOK.getPk().equals(pk)) {
            //Facebook分享
            facebookShareBuired();
        } else if (ShareApp.TWITTER.getPk().equals(pk)) {
            //Twitter分享
            twitterShareBuired();
        } else if (ShareApp.LINE_SHARE.getPk().equals(pk)) {
            //LineS分享
            lineShareBuired();
        } else if (ShareApp.WHATSAPP.getPk().equals(pk)) {
            //Whatsapp分享
            whatsappShareBuired();
        } else if (!TextUtils.isEmpty(pk)) {
            //其他通过包名分享的方式
            otherShareBuired(pk);
        }
    }

    //region 各类分享方式对应的埋点行为
    private static JoinPoint.StaticPart sysShareJp;
    /**
     * Null until the first call to sysShareBuired looks up and stores that method's BuriedTrace.
     */
    private static Annotation sysShareAnno;

    @BuriedTrace(category = "activity",
            scrren = "Share",
            action = "refer_friend_click",
            label = "app")
    public void sysShareBuired() throws NoSuchMethodException {
        // Passes this as both the this and the target object, with no arguments, because the
        // reporting method takes none.
        JoinPoint jp = Factory.makeJP(sysShareJp, this, this);
        BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
        Annotation an = sysShareAnno;
        // Reflection runs only on the first call. If two threads race here, both look up and store
        // an equal annotation.
        if (an == null) {
            Class<?> clazz = ShareBuiredDataManager.class;
            Method method = clazz.getDeclaredMethod("sysShareBuired");
            an = method.getAnnotation(BuriedTrace.class);
            sysShareAnno = an;
        }
        // The annotations on the reporting methods differ only in label ("app" here), so the label
        // is what tells this event apart from the other channels.
        aspect.buiredReport(jp, (BuriedTrace) an);
    }

    private static JoinPoint.StaticPart twitterShareJp;
    private static Annotation twitterShareAnno;

    @BuriedTrace(category = "activity",
            scrren = "Share",
            action = "refer_friend_click",
            label = "twitter")
    public void twitterShareBuired() {
        // Unlike sysShareBuired, this body is wrapped, so the reflective NoSuchMethodException, or
        // anything buiredReport throws, leaves through rethrow without a throws clause.
        try {
            JoinPoint jp = Factory.makeJP(twitterShareJp, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation an = twitterShareAnno;
            if (an == null) {
                Class<?> clazz = ShareBuiredDataManager.class;
                Method method = clazz.getDeclaredMethod("twitterShareBuired");
                an = method.getAnnotation(BuriedTrace.class);
                twitterShareAnno = an;
            }
            aspect.buiredReport(jp, (BuriedTrace) an);
        } catch (Throwable e) {
            // rethrow never returns; the leading throw only lets the catch block end without a
            // normal completion path.
            throw rethrow(e);
        }
    }

    private static JoinPoint.StaticPart facebookShareJp;
    private static Annotation facebookShareAnno;

    @BuriedTrace(category = "activity",
            scrren = "Share",
            action = "refer_friend_click",
            label = "facebook")
    public void facebookShareBuired() {
        try {
            // Same steps as twitterShareBuired, but with the facebook static part, the facebook
            // cache and the label "facebook".
            JoinPoint jp = Factory.makeJP(facebookShareJp, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation an = facebookShareAnno;
            if (an == null) {
                Class<?> clazz = ShareBuiredDataManager.class;
                Method method = clazz.getDeclaredMethod("facebookShareBuired");
                an = method.getAnnotation(BuriedTrace.class);
                facebookShareAnno = an;
            }
            aspect.buiredReport(jp, (BuriedTrace) an);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static JoinPoint.StaticPart lineShareJp;
    private static Annotation lineShareAnno;

    @BuriedTrace(category = "activity",
            scrren = "Share",
            action = "refer_friend_click",
            label = "line")
    public void lineShareBuired() {
        try {
            // Same pattern, using the line static part and cache and the label "line".
            JoinPoint jp = Factory.makeJP(lineShareJp, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation an = lineShareAnno;
            if (an == null) {
                Class<?> clazz = ShareBuiredDataManager.class;
                Method method = clazz.getDeclaredMethod("lineShareBuired");
                an = method.getAnnotation(BuriedTrace.class);
                lineShareAnno = an;
            }
            aspect.buiredReport(jp, (BuriedTrace) an);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static JoinPoint.StaticPart whatsappShareJp;
    private static Annotation whatsappShareAnno;

    @BuriedTrace(category = "activity",
            scrren = "Share",
            action = "refer_friend_click",
            label = "whatsapp")
    public void whatsappShareBuired() {
        try {
            // Same pattern, using the whatsapp static part and cache and the label "whatsapp".
            JoinPoint jp = Factory.makeJP(whatsappShareJp, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation an = whatsappShareAnno;
            if (an == null) {
                Class<?> clazz = ShareBuiredDataManager.class;
                Method method = clazz.getDeclaredMethod("whatsappShareBuired");
                an = method.getAnnotation(BuriedTrace.class);
                whatsappShareAnno = an;
            }
            aspect.buiredReport(jp, (BuriedTrace) an);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /***
     * 这部分行为没有切片
     *
     * @param pk
     */
    public void otherShareBuired(String pk) {
        // Logs directly with pk as the label, so any unmatched package still yields a
        // refer_friend_click event under "Share" without going through a join point.
        BuiredLogUploadHelper.logEvent("activity", "refer_friend_click", pk, "Share");
    }


    private static JoinPoint.StaticPart webShareJp;
    private static Annotation webShareAnno;

    @BuriedTrace(category = "activity",
            scrren = "Share",
            action = "refer_friend_click",
            label = "copy")
    public void webShareBuired() throws NoSuchMethodException {
        // Reached only from buired(Share, ShareApp) for TEXT_SHARE, under the label "copy". Like
        // sysShareBuired, it declares rather than wraps the lookup exception.
        JoinPoint jp = Factory.makeJP(webShareJp, this, this);
        BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
        Annotation an = webShareAnno;
        if (an == null) {
            Class<?> clazz = ShareBuiredDataManager.class;
            Method method = clazz.getDeclaredMethod("webShareBuired");
            an = method.getAnnotation(BuriedTrace.class);
            webShareAnno = an;
        }
        aspect.buiredReport(jp, (BuriedTrace) an);
    }


    //endregion

    //将受检异常原样抛出而无需声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the original Throwable, checked or
        // not, is thrown unchanged even where no throws clause declares it.
        throw (T) thrown;
    }
}
