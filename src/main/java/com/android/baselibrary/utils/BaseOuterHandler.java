/*
 * Delivers Handler messages to an outer activity, fragment or other object held only weakly, so
 * pending messages do not keep it reachable. A message is dropped when the object is gone. If the
 * object is an activity that is finishing or destroyed, or a fragment whose activity is gone, all
 * pending messages are cleared too. Otherwise delivery goes through IMsgCallback when the object
 * implements it, or else through reflection on a handleMessage(Message) declared on the object's
 * own class.
 */
package com.android.baselibrary.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BaseOuterHandler<T> extends Handler {

    private WeakReference<T> mWeakOuterObj;

    public BaseOuterHandler(T outterobj){
        mWeakOuterObj = new WeakReference<T>(outterobj);

        if (IMsgCallback.class.isAssignableFrom(outterobj.getClass())) {
            // mWeakCallback is declared below with no initializer, so this assignment is kept;
            // objects without IMsgCallback leave it null and use reflection.
            mWeakCallback = new WeakReference<IMsgCallback>((IMsgCallback)outterobj);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T obj = mWeakOuterObj.get();
        if (obj == null){
            return;
        }
        try {
            if (!checkOutObjValid(obj)){
                // 如果外部类不再有效，则回收消息队列中所有待处理消息。
                this.removeCallbacksAndMessages(null);
                return;
            }
            WeakReference<IMsgCallback> callback = mWeakCallback;
            if (callback != null) {
                IMsgCallback msgCallback = callback.get();
                if (msgCallback!= null){
                    msgCallback.handleMessage(msg);
                }
            } else {
                // 外部类没有实现消息回调接口的，使用反射来获取并调用handleMessage
                reflectInvokeHandleMsg(obj, msg);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean checkOutObjValid(T obj){
        boolean isValid = true;
        if (obj instanceof Activity) {
            Activity activity = (Activity) obj;
            isValid = !(activity.isDestroyed() || activity.isFinishing());
        } else  if (obj instanceof Fragment) {
            Fragment fragment = (Fragment) obj;
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()){
                isValid = false;
            }
        } else {
            isValid = (obj != null);
        }
        return isValid;
    }

    private void reflectInvokeHandleMsg(T obj, Message msg){
        try {
            // getDeclaredMethod sees only methods of the runtime class itself, so a handleMessage
            // inherited from a superclass is not found and only a stack trace is printed.
            Method method = obj.getClass().getDeclaredMethod(METHOD_HANDLE_MESSAGE, Message.class);
            if (method != null){
                // Lets a private handleMessage be called.
                method.setAccessible(true);
                method.invoke(obj, msg);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private WeakReference<IMsgCallback> mWeakCallback;
    private static final String METHOD_HANDLE_MESSAGE = "handleMessage";


    public  interface IMsgCallback {

        void handleMessage(Message msg);

    }



}
