/*
 * Copies a share link to the clipboard and records a "copy" analytics event. onShare runs the
 * request URL with "app" through ShareUrlHelper.shareUrlAppendByCampaign and copies the result
 * with a success message from resources. A finally block then reports to BuiredAspectJ with a join
 * point built from all four arguments. As in SystemShareManager, the static part is built at class
 * load and the annotation is cached after its first reflective lookup.
 */
package com.brivitor.localshare.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.android.basecomp.helper.SystemCopyTextHeper;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.basicshare.basic.BasicShare;
import com.brivitor.basicshare.helper.ShareUrlHelper;
import com.brivitor.localshare.R;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.constant.Share;
import com.brivitor.shareapi.listener.OnShareListener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TextShareManager implements BasicShare {
    public static final String TAG = "TextShareManager";
    private static TextShareManager instance;

    static {
        initJoinPoints();
    }

    //切面织入所需的连接点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("TextShareManager.java", TextShareManager.class);
        // This signature and the types array used by the reflective lookup both describe the
        // four-argument onShare and must stay in step with it.
        onShareJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onShare", "com.brivitor.localshare.manager.TextShareManager",
                "android.app.Activity:com.brivitor.shareapi.bean.BaseShareRequest:com.brivitor.shareapi.constant.Share:com.brivitor.shareapi.listener.OnShareListener",
                "activity:shareRequest:share:shareListener", "", "void"), 46);
    }

    private TextShareManager() {

    }

    public static TextShareManager getInstance() {
        // Double-checked creation: the lock is entered only while no instance has been stored yet.
        if (instance == null) {
            synchronized (SpecifyThirdAppShareManager.class) {
                if (instance == null) {
                    instance = new TextShareManager();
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
            label = "copy")
    public void onShare(Activity activity, BaseShareRequest request, Share share, OnShareListener shareListener) {
        try {
            // Built before the copy step, so the report in the finally block has a join point even
            // when copying throws.
            JoinPoint jp = Factory.makeJP(onShareJp, this, this, new Object[]{activity, request, share, shareListener});
            try {
                // A null request or an empty URL copies nothing, yet the finally block still
                // reports the copy event.
                if (request != null && !TextUtils.isEmpty(request.getUrl())) {
                    // The share argument plays no part; "app" is always the value passed to the
                    // URL helper here.
                    String shareUrl = ShareUrlHelper.shareUrlAppendByCampaign(request.getUrl(), "app");
                    //复制URL
                    SystemCopyTextHeper.copy(activity, shareUrl, activity.getResources().getString(R.string.basecomp_share_yrl_copy_success));
                }
            } finally {
                // Reports after the copy attempt whether it succeeded or threw; an exception from
                // the report replaces one from copying.
                BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
                Annotation an = onShareAnno;
                if (an == null) {
                    Class<?> clazz = TextShareManager.class;
                    Class[] types = {Activity.class, BaseShareRequest.class, Share.class, OnShareListener.class};
                    Method method = clazz.getDeclaredMethod("onShare", types);
                    an = method.getAnnotation(BuriedTrace.class);
                    // Stored in a static field, so reflection runs only until the first lookup
                    // succeeds.
                    onShareAnno = an;
                }
                aspect.buiredReport(jp, (BuriedTrace) an);
            }
        } catch (Throwable e) {
            // Lets any failure, including the reflective NoSuchMethodException, escape unchanged
            // without a throws clause.
            throw rethrow(e);
        }
    }

    //将受检异常原样抛出而无需声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
