/*
 * Keeps one process-wide list of activities in the order they were added, which BaseActivity fills
 * in onCreate and trims in onDestroy. The last entry counts as the top. The finish methods walk
 * the list under a lock on the manager: some remove what they finish, while finishAllActivities
 * and finishAllActivitiesUnName only call finish and leave removal to each activity's onDestroy.
 * isForeground asks the system instead of the list.
 */
package com.android.baselibrary.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStackManager {

    /**
     * Created on the first add or topActivity call, so it is null until then and getAllActivities
     * can return null.
     */
    private List<Activity> allActivities;
    private static ActivityStackManager activityCollector;

    /**
     * Synchronized on the class so concurrent first calls still build one instance.
     */
    public static synchronized ActivityStackManager getInstance() {
        if (activityCollector == null) {
            activityCollector = new ActivityStackManager();
        }
        return activityCollector;
    }

    private String TAG = "ActivityStackManager";

    //添加Activity到管理器中
    public void addActivity(Activity activity) {
        if (allActivities == null) {
            allActivities = new ArrayList<>(1);
        }
        allActivities.add(activity);
    }

    public Activity topActivity() {
        if (allActivities == null) {
            allActivities = new ArrayList<>(1);
        }
        if (allActivities.size() <= 0)
            return null;
        LoggUtils.i("activiry的长度："+allActivities.size());
        // Last added is top: after adding A then B this returns B.
        return allActivities.get(allActivities.size() - 1);
    }

    //Activit管理器中移除Activity
    public void removeActivity(Activity activity) {
        if (allActivities != null) {
            LoggUtils.i(TAG, "移除的Activity:" + activity);
            activity.finish();
            allActivities.remove(activity);
            LoggUtils.i(TAG, "剩余的Activity：" + allActivities.toString());
        }
    }

    //根据名称删方任何可能是名称的Activity
    public void finishActivityByName(String fatherName) {
        if (allActivities != null && !TextUtils.isEmpty(fatherName)) {
            synchronized (this) {
                Iterator<Activity> iterators = allActivities.iterator();
                while (iterators.hasNext()) {
                    Activity activity = iterators.next();
                    // Matches by substring of the full class name, so "Login" matches both
                    // com.a.LoginActivity and com.a.LoginPhoneActivity; activities already
                    // finishing or destroyed are skipped and stay in the list.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && activity.getClass().getName().contains(fatherName)) {
                        LoggUtils.i(TAG, "退出的Activity：" + activity.getClass().getName());
                        activity.finish();
                        // Iterator.remove avoids a ConcurrentModificationException while the list
                        // is walked.
                        iterators.remove();
                    }
                }
            }
        }
    }

    //销毁所有的Activity，退出app
    public void exitApp() {
        finishAllActivities();
    }

    //销毁所有的Activity，退出app
    public void finishAllActivities() {
        if (allActivities != null) {
            synchronized (this) {
                Iterator<Activity> iterators = allActivities.iterator();
                while (iterators.hasNext()) {
                    Activity activity = iterators.next();
                    // Nothing is removed here; each entry leaves when its onDestroy calls
                    // removeActivity.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }



    //销毁除指定简单类名外的所有Activity
    public void finishAllActivitiesUnName(String simpleName) {
        if (allActivities != null) {
            synchronized (this) {
                Iterator<Activity> iterators = allActivities.iterator();
                while (iterators.hasNext()) {
                    Activity activity = iterators.next();
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        // Exact simple-name match, so a null simpleName keeps none and every live
                        // activity is finished.
                        if (!activity.getClass().getSimpleName().equals(simpleName)){
                            activity.finish();
                        }
                    }
                }
            }
        }
    }


    //销毁类名不包含指定名称的所有Activity，退回到指定的Activity
    public synchronized void exitToActivity(String simpleName) {
        if (allActivities != null && allActivities.size() > 0) {
            Iterator<Activity> iterator = allActivities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                LoggUtils.i("exit To Activity: ", activity.toString());
                // Substring of the full class name; an empty simpleName matches every activity so
                // nothing is finished, and a null one throws.
                if (activity.getClass().getName().contains(simpleName)) {
                    continue;
                }
                if (!activity.isFinishing()) activity.finish();
                // Removed even if it was already finishing, unlike finishActivityByName which
                // skips those.
                iterator.remove();
            }
        }
    }

    public List<Activity> getAllActivities() {
        // The live list itself, so changes made through it affect the manager.
        return allActivities;
    }

    public static boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * 指定的页面是否在最前端显示
     *
     * @param className 样例：com.example.app.MainActivity
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just one task, the most recent, and compares the exact class name of its top
        // activity with className.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpNmAtyTop = list.get(0).topActivity;
            return className.equals(cpNmAtyTop.getClassName());
        }
        return false;
    }

}
