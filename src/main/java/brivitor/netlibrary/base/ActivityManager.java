/*
 * Tracks the app's open activities in a process-wide stack and runs the logout flows built on it.
 * addActivity pushes an activity, and removeActivity or the finish methods take it off again.
 * currentActivity reads the top of the stack, so most other methods need a non-empty stack. The
 * session and logout paths clear stored user values in SpCache, finish every tracked activity and
 * then start the login activity, which they load by class name at run time. The dialog path waits
 * one second, guards itself with isLock and ends in either loginOut or an exit broadcast.
 */
package brivitor.netlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.util.Stack;

import brivitor.netlibrary.R;
import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.UIUtils;

/**
 * 功能: 返回栈管理类
 */

public class ActivityManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ActivityManager instance;
    private Toast toast;
    private CommonDialog commonDialog;
    private Activity currentActivity;
    /**
     * Set when a dialog is scheduled and cleared only by the dialog's buttons, so while a dialog
     * is pending or showing, further calls to showOutlineDialog schedule nothing.
     */
    private Boolean isLock = false;//防止多次弹框
    //用一个全局的Stack作为堆栈
    private static Stack<Activity> activityStack;

    private ActivityManager() {
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 将当前Activity推入栈中
     */
    public void addActivity(Activity activity) {
        // The stack is created lazily here, so every other method that reads it assumes at least
        // one addActivity call has already run.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 将指定Activity移出栈
     */
    public void removeActivity(Activity activity) {

        if (activity != null)
            activityStack.remove(activity);
    }

    /**
     * 获取当前Activity（栈顶Activity）
     */
    public Activity currentActivity() {
        // Stack.lastElement throws NoSuchElementException on an empty stack, so callers need at
        // least one tracked activity.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（栈顶Activity）
     */
    public void finishActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {

        // Iterates over an array copy because finishActivity removes entries from the stack during
        // the loop; matching is by exact class, so subclasses are not finished.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除指定Activity外的所有Activity
     */
    public void finishAllActivity(BaseActivity excludeActivity) {
        // Every entry is cast to BaseActivity, so the stack must hold only BaseActivity instances.
        // For example, stack [A, B, C] with exclude B: C is finished, B is skipped, A is finished,
        // and then B is pushed back, leaving [B].
        while (!activityStack.isEmpty()) {
            BaseActivity activity = (BaseActivity) activityStack.pop();
            if (activity != excludeActivity) {
                activity.finish();
            }
        }
        // The excluded activity is pushed even if it was never tracked, so the stack ends with
        // exactly that one entry.
        activityStack.push(excludeActivity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) return;
        // The stack is cleared only after the loop, so the indices stay valid while finish is
        // called on each non-null entry.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit(Context context) {
        try {
            // The stored value and the finish calls come before killProcess ends the process; any
            // exception is logged instead of thrown.
            SpCache.getInstance(context).put("pPadCode", "brivitor");
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            RLog.d(e.getMessage());
        }
    }

    //会话失效
    public void sessionExpire(Context context, JSONObject jsonObject) {
        Class loginActivity = null;
        // Acts only when resultCode is exactly "-9999"; any other or missing code leaves all state
        // untouched.
        String resultCode = jsonObject.getString("resultCode");
        if (!TextUtils.isEmpty(resultCode)) {
            if ("-9999".equals(resultCode)) {
                SpCache.getInstance(context).put("logoutTag", "no");
                finishAllActivity();
                try {
                    loginActivity = Class.forName("com.brivitor.global.activity.LoginActivity");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (loginActivity != null && context != null) {
                    String resultInfo = jsonObject.getString("resultInfo");
                    // The Toast is created once and kept in the field, so later calls reuse it;
                    // when resultInfo is empty, the toast shows whatever text it last held, which
                    // is empty on first use.
                    if (toast == null) {
                        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                    }
                    if (!TextUtils.isEmpty(resultInfo))
                        toast.setText(resultInfo);
                    toast.show();
                    // Uses the passed context rather than the stack, which finishAllActivity has
                    // just cleared.
                    context.startActivity(new Intent(context, loginActivity));
                }
            }
        }
    }

    /**
     * 是否有本页面
     */
    public boolean isActivityExist(Class<?> pClass) {

        // Compares exact runtime classes, so an instance of a subclass of pClass does not count.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(pClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true once code "-9999" is handled, even if the login class cannot be loaded. Returns
     * false when the login activity is already on top or the code differs, so a second expiry
     * response does not start login again.
     */
    public boolean sessionExpire(JSONObject jsonObject) {
        boolean isSuccess = false;
        Class loginActivity = null;
        if (!"com.brivitor.global.activity.LoginActivity".equals(currentActivity().getComponentName().getClassName())) {
            String resultCode = jsonObject.getString("resultCode");
            if (!TextUtils.isEmpty(resultCode)) {
                // The top activity is captured before finishAllActivity clears the stack, because
                // currentActivity would throw afterwards and this activity is still needed as the
                // toast and Intent context.
                Activity activity = currentActivity();
                if (activity != null) {
                    if ("-9999".equals(resultCode)) {
                        SpCache.getInstance(activity.getApplicationContext()).put("logoutTag", "no");
                        // Unlike the Context overload, this path also blanks the stored userId and
                        // userSession.
                        SpCache.getInstance(activity.getApplicationContext()).put("userId", "");
                        SpCache.getInstance(activity.getApplicationContext()).put("userSession", "");
                        finishAllActivity();
                        try {
                            loginActivity = Class.forName("com.brivitor.global.activity.LoginActivity");
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        isSuccess = true;
                        if (loginActivity != null) {
                            String resultInfo = jsonObject.getString("resultInfo");
                            String resultMsg = jsonObject.getString("resultMsg");
                            // A fresh Toast replaces the field each time. resultMsg wins over
                            // resultInfo: msg "A" with info "B" shows "A", an empty msg shows "B",
                            // and both empty shows an empty toast.
                            toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
                            //msg优先，没有再使用info
                            if (!TextUtils.isEmpty(resultMsg))
                                toast.setText(resultMsg);
                            else if (!TextUtils.isEmpty(resultInfo)) {
                                toast.setText(resultInfo);
                            }
                            toast.show();
                            Intent intent = new Intent(activity, loginActivity);
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return isSuccess;
    }

    /**
     * 退出登录
     */
    private void loginOut(JSONObject jsonObject) {
        // Same guard as sessionExpire: nothing happens while the login activity is on top.
        if (!"com.brivitor.global.activity.LoginActivity".equals(currentActivity().getComponentName().getClassName())) {
            Class loginActivity = null;
            Activity activity = currentActivity();
            if (activity != null) {
                // A null jsonObject, as the dialog's confirm button passes, skips the toast but
                // still clears the session and returns to login.
                if (jsonObject != null) {
                    String message = "logout";
                    // Falls back from resultMsg to resultInfo, and keeps the text "logout" only if
                    // reading resultInfo throws.
                    if (jsonObject.containsKey("resultMsg")) {
                        message = jsonObject.getString("resultMsg");
                    } else {
                        try {
                            message = jsonObject.getString("resultInfo");
                        } catch (Exception e) {
                        }
                    }
                    Toast.makeText(activity, message + "", Toast.LENGTH_LONG).show();
                }

                SpCache.getInstance(activity.getApplicationContext()).put("logoutTag", "no");
                SpCache.getInstance(activity.getApplicationContext()).put("userId", "");
                SpCache.getInstance(activity.getApplicationContext()).put("userSession", "");

                finishAllActivity();
                try {
                    loginActivity = Class.forName("com.brivitor.global.activity.LoginActivity");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (loginActivity != null) {
                    Intent intent = new Intent(activity, loginActivity);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 延迟显示下线提示弹框
     *
     * @param method     1.removeTrueDevice,2 outline
     */
    private void showOutlineDialog(final JSONObject jsonObject, final int method) {
        // The name is read now, but the dialog itself uses whatever activity is on top when the
        // delayed task runs one second later.
        String activityName = currentActivity().getComponentName().getClassName();
        // The prompt is suppressed on the login, options and splash screens, and in that case
        // isLock is not set.
        if (!"com.brivitor.global.activity.LoginActivity".equals(activityName)
                && !"com.brivitor.global.activity.OptionsActivity".equals(activityName)
                && !"com.brivitor.global.activity.SplashActivity".equals(activityName)) {

            // Only the first call while unlocked schedules a dialog; later calls are dropped until
            // a button resets isLock. The Handler binds to the calling thread's Looper, so this
            // must run on a thread that has one, normally the main thread.
            if (!isLock) {
                isLock = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialoglimit(jsonObject, method);
                    }
                }, 1000);
            }
            LoggUtils.i("fangyukui", "");
        }

    }

    /**
     * 展示弹框
     */
    void dialoglimit(final JSONObject jsonObject, int method) {
        LoggUtils.i("log_out", "开始弹窗");
        final Context context = currentActivity();
        final String message = jsonObject.getString("resultMsg");
        // The dialog is not cancelable, so only its two buttons close it, and both reset isLock.
        // Its width is 80% of the screen, truncated, so 1080 px gives 864. Method 2 picks the
        // outline notice title and any other value picks the account warning.
        commonDialog = new CommonDialog.Builder(context).setContentView(R.layout.diallog_normal_default)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                            commonDialog = null;
                            isLock = false;
                        }
                        // Logs out with no toast, since the dialog has already shown the message.
                        loginOut(null);
                    }
                }).setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                            commonDialog = null;
                            isLock = false;
                        }
                        //退出当前app
                        Intent exit = new Intent();
                        // Sends a broadcast with the action "com.android.exitapp"; what then
                        // closes the app depends on the receiver registered for it.
                        exit.setAction("com.android.exitapp");
                        context.sendBroadcast(exit);
                    }
                }).setWidth((int) (UIUtils.getScreenWidth(context) * 0.8f))
                .setCancelable(false)
                .setText(R.id.tv_title, method == 2 ? context.getResources().getString(R.string
                        .outline_notice) : context.getResources().getString(R.string
                        .safe_account_warning)).setText(R.id.tv_content, message)
                .setText(R.id.tv_confirm, context.getResources().getString(R.string.login_again))
                .show();
    }

    /**
     * 显示账号安全提示弹框
     */
    public void removeTrueDivice(JSONObject jsonObject) {
        // Method 1 selects the account-safety title.
        showOutlineDialog(jsonObject, 1);
    }

    /**
     * Logs out at once, showing the server message as a toast, without the delayed dialog.
     */
    public void autoOutline(JSONObject jsonObject) {
        loginOut(jsonObject);
    }

    /**
     * 显示下线提示弹框
     */
    public void outlineTip(JSONObject jsonObject) {
        // Method 2 selects the outline notice title.
        showOutlineDialog(jsonObject, 2);
    }

}
