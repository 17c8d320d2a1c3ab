/*
 * Writes Android log lines at info, error, debug and warn levels, but only when the called entry
 * method carries @Debug and DeviceUtils.isDebug() is true. Each public method wraps its arguments
 * in an AspectJ join point built from a static part prepared once at class load, then hands it to
 * the matching advice method. The advice finds the annotation through the join point's method
 * signature, checks the debug flag, and calls a writer while catching any Throwable. The writers
 * split long messages so each Log call stays under a fixed length, using the caller's tag or the
 * fixed tag LoggUtils.
 */
package com.brivitor.aop.util;

import android.util.Log;

import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.aop.annotation.Debug;
import com.brivitor.aop.aspectj.DebugAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description: 调试日志工具，仅在调试模式下输出，过长的消息分段打印
 */
public class LoggerDebug {
    private static final String TAG = "LoggUtils";

    @Debug
    public static void i(String tag, String msg) {
        // Tag-and-message methods pack both arguments into an Object array, while single-message
        // methods pass the string as the lone argument; this and target are null because every
        // entry method is static.
        JoinPoint joinPoint = Factory.makeJP(infoTagMsgJoinPoint, null, null, new Object[]{tag, msg});
        // The cast holds because the join point built by Factory.makeJP also implements
        // ProceedingJoinPoint, and the advice reads the method signature from it.
        infoTagMsgAdvice(tag, msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Debug
    public static void i(String msg) {
        // infoMsgJoinPoint must already be filled by the static block, since the advice asks this
        // join point for its signature.
        JoinPoint joinPoint = Factory.makeJP(infoMsgJoinPoint, null, null, msg);
        infoMsgAdvice(msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Debug
    public static void e(String msg) {
        JoinPoint joinPoint = Factory.makeJP(errorMsgJoinPoint, null, null, msg);
        errorMsgAdvice(msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Debug
    public static void e(String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(errorTagMsgJoinPoint, null, null, new Object[]{tag, msg});
        errorTagMsgAdvice(tag, msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Debug
    public static void d(String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(debugTagMsgJoinPoint, null, null, new Object[]{tag, msg});
        debugTagMsgAdvice(tag, msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Debug
    public static void d(String msg) {
        JoinPoint joinPoint = Factory.makeJP(debugMsgJoinPoint, null, null, msg);
        debugMsgAdvice(msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Debug
    public static void w(String msg) {
        JoinPoint joinPoint = Factory.makeJP(warnMsgJoinPoint, null, null, msg);
        warnMsgAdvice(msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Debug
    public static void w(String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(warnTagMsgJoinPoint, null, null, new Object[]{tag, msg});
        warnTagMsgAdvice(tag, msg, joinPoint, DebugAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * The chunk size shrinks as the tag grows: with tag "Net" it is 2001 - 3 = 1998, so a
     * 4000-character message logs 1998, 1998, then 4 characters. The loop splits only while the
     * rest is strictly longer, so a message of exactly 1998 characters, or an empty one, gives a
     * single Log.i call. A null tag or message throws here and is caught by the advice.
     */
    private static final void logInfoTagMsg(String tag, String msg, JoinPoint point) {
        int length = 2001 - tag.length();

        String str = msg;
        for(; str.length() > length; str = str.substring(length)) {
            String content = str.substring(0, length);
            Log.i(tag, content);
        }

        Log.i(tag, str);
    }

    /**
     * Untagged messages go out under LoggUtils in fixed 1992-character pieces, so a 5000-character
     * message becomes lines of 1992, 1992 and 1016 characters. The pieces are written in order.
     */
    private static final void logInfoMsg(String msg, JoinPoint point) {
        String str = msg;
        for(; str.length() > 1992; str = str.substring(1992)) {
            String cur = str.substring(0, 1992);
            Log.i("LoggUtils", cur);
        }

        Log.i("LoggUtils", str);
    }

    private static final void debugMsgAdvice(String msg, JoinPoint point, DebugAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The cast and signature lookup sit outside the try, so a failure here, such as a static
        // join point part that was never set, reaches the caller.
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Debug debug = signature.getMethod().getAnnotation(Debug.class);
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                logDebugMsg(msg, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same gate as debugMsgAdvice; it forwards both tag and message so the tagged writer sizes its
     * chunks by the tag.
     */
    private static final void debugTagMsgAdvice(String tag, String msg, JoinPoint point, DebugAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Debug debug = signature.getMethod().getAnnotation(Debug.class);
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                logDebugTagMsg(tag, msg, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    private static final void errorMsgAdvice(String msg, JoinPoint point, DebugAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Debug debug = signature.getMethod().getAnnotation(Debug.class);
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                logErrorMsg(msg, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    private static final void errorTagMsgAdvice(String tag, String msg, JoinPoint point, DebugAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Debug debug = signature.getMethod().getAnnotation(Debug.class);
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                logErrorTagMsg(tag, msg, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    private static final void infoTagMsgAdvice(String tag, String msg, JoinPoint point, DebugAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Debug debug = signature.getMethod().getAnnotation(Debug.class);
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                logInfoTagMsg(tag, msg, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    private static final void infoMsgAdvice(String msg, JoinPoint point, DebugAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Debug debug = signature.getMethod().getAnnotation(Debug.class);
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                logInfoMsg(msg, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    private static final void warnMsgAdvice(String msg, JoinPoint point, DebugAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Debug debug = signature.getMethod().getAnnotation(Debug.class);
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                logWarnMsg(msg, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    private static final void warnTagMsgAdvice(String tag, String msg, JoinPoint point, DebugAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Debug debug = signature.getMethod().getAnnotation(Debug.class);
        if (debug != null && DeviceUtils.isDebug()) {
            try {
                logWarnTagMsg(tag, msg, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Error-level counterpart of logInfoMsg: the same 1992-character pieces under LoggUtils,
     * written with Log.e.
     */
    private static final void logErrorMsg(String msg, JoinPoint point) {
        String str = msg;
        for(; str.length() > 1992; str = str.substring(1992)) {
            String cur = str.substring(0, 1992);
            Log.e("LoggUtils", cur);
        }

        Log.e("LoggUtils", str);
    }

    /**
     * Error-level counterpart of logInfoTagMsg; with tag "Pay" each full piece is 1998 characters.
     */
    private static final void logErrorTagMsg(String tag, String msg, JoinPoint point) {
        int length = 2001 - tag.length();

        String str = msg;
        for(; str.length() > length; str = str.substring(length)) {
            String content = str.substring(0, length);
            Log.e(tag, content);
        }

        Log.e(tag, str);
    }

    private static final void logDebugTagMsg(String tag, String msg, JoinPoint point) {
        int length = 2001 - tag.length();

        String str = msg;
        for(; str.length() > length; str = str.substring(length)) {
            String content = str.substring(0, length);
            Log.d(tag, content);
        }

        Log.d(tag, str);
    }

    private static final void logDebugMsg(String msg, JoinPoint point) {
        String str = msg;
        for(; str.length() > 1992; str = str.substring(1992)) {
            String cur = str.substring(0, 1992);
            Log.d("LoggUtils", cur);
        }

        Log.d("LoggUtils", str);
    }

    private static final void logWarnMsg(String msg, JoinPoint point) {
        String str = msg;
        for(; str.length() > 1992; str = str.substring(1992)) {
            String cur = str.substring(0, 1992);
            Log.w("LoggUtils", cur);
        }

        Log.w("LoggUtils", str);
    }

    private static final void logWarnTagMsg(String tag, String msg, JoinPoint point) {
        int length = 2001 - tag.length();

        String str = msg;
        for(; str.length() > length; str = str.substring(length)) {
            String cur = str.substring(0, length);
            Log.w(tag, cur);
        }

        Log.w(tag, str);
    }

    /**
     * Static join point parts, one for each of the eight public logging methods, each holding the
     * signature its advice inspects. They stay null until initJoinPoints runs.
     */
    private static JoinPoint.StaticPart infoTagMsgJoinPoint = null;
    private static JoinPoint.StaticPart infoMsgJoinPoint = null;
    private static JoinPoint.StaticPart errorMsgJoinPoint = null;
    private static JoinPoint.StaticPart errorTagMsgJoinPoint = null;
    private static JoinPoint.StaticPart debugTagMsgJoinPoint = null;
    private static JoinPoint.StaticPart debugMsgJoinPoint = null;
    private static JoinPoint.StaticPart warnMsgJoinPoint = null;
    private static JoinPoint.StaticPart warnTagMsgJoinPoint = null;

    /**
     * Each part is built by a Factory bound to this class as a method-execution of the named
     * method, with its parameter types, parameter names and void return. This lets the advice's
     * getMethod() resolve back to the annotated public method.
     */
    private static void initJoinPoints() {

            Factory factory = new Factory("LoggerDebug.java", LoggerDebug.class);
            infoTagMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "i", "com.brivitor.aop.util.LoggerDebug", "java.lang.String:java.lang.String", "tag:msg", "", "void"), 15);
            infoMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "i", "com.brivitor.aop.util.LoggerDebug", "java.lang.String", "msg", "", "void"), 31);
            errorMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "e", "com.brivitor.aop.util.LoggerDebug", "java.lang.String", "msg", "", "void"), 45);
            errorTagMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "e", "com.brivitor.aop.util.LoggerDebug", "java.lang.String:java.lang.String", "tag:msg", "", "void"), 59);
            debugTagMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "d", "com.brivitor.aop.util.LoggerDebug", "java.lang.String:java.lang.String", "tag:msg", "", "void"), 75);
            debugMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "d", "com.brivitor.aop.util.LoggerDebug", "java.lang.String", "msg", "", "void"), 89);
            warnMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "w", "com.brivitor.aop.util.LoggerDebug", "java.lang.String", "msg", "", "void"), 103);
            warnTagMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "w", "com.brivitor.aop.util.LoggerDebug", "java.lang.String:java.lang.String", "tag:msg", "", "void"), 119);

    }

    static {
        // This block comes after the field declarations, so their null initializers run first. If
        // it were placed above them, those initializers would overwrite the parts built here.
        // Class initialization completes it before any public method runs.
        initJoinPoints();
    }
}
