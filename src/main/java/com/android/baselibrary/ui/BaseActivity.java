/*
 * Base for the app's activities: it applies full screen when isFull says so, registers each
 * activity in ActivityStackManager from onCreate until onDestroy, and hides the keyboard on each
 * pause. It also offers toasts, a 500 ms double-click guard and skeleton placeholders for a plain
 * view or a RecyclerView. Each skeleton is kept in a field so the matching hide acts on the last
 * one shown and then calls onSkeletonHideo.
 */
package com.android.baselibrary.ui;

import com.android.baselibrary.utils.ToastHelper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.R;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Last skeletons shown over a list and over a plain view; each show replaces its field and
     * each hide reads it.
     */
    RecyclerViewSkeletonScreen viewSkeletonScreenRec;
    ViewSkeletonScreen viewSkeletonScreenView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature request must come before any content, so full screen is set before
        // super.onCreate and before a subclass calls setContentView.
        if (isFull()) {
            LoggUtils.i("全屏");
            setFullScreen();
        }
        super.onCreate(savedInstanceState);
        // The activity stays in the shared stack until onDestroy removes it, unless a stack method
        // drops it first.
        ActivityStackManager.getInstance().addActivity(this);
        LoggUtils.i("当前Activity:" + getClass().getName() + "  " + getClass().getSimpleName());

    }

    public abstract boolean isFull();

    /**
     * A page inside this activity (a tab's fragment) asks for full screen (no status bar colour)
     * or not; the tab host overrides it.
     */
    public void notifyFull(boolean full) {
    }

    /**
     * A tab's page reports whether it has been read (its tab dot off); the tab host overrides it.
     */
    public void notifyTabChanged(int tabIndex, boolean read) {
    }

    public void ToastShort(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(String str) {
        ToastHelper.toastShort(str);
    }

    public void ToastLong(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    public void setClickListener(View v, View.OnClickListener myClick) {
        v.setOnClickListener(myClick);
    }

    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 500;

    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * True when under 500 ms passed since the previous call, and every call resets the reference:
     * calls at 1000, 1300 and 1700 ms make the last two return true, each gap measured from the
     * call just before.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Swallows any exception, unlike ToastLong.
     */
    public void longToast(String text) {
        try {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    public void shortToast(String text) {
        try {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /*****************************************************************
     * 软键盘
     ***************************************************************/
    public void setKeyboardStatus(boolean isShow, EditText edi) {
        // Exceptions are swallowed, so a null edi when showing ends here silently; the hide branch
        // never reads edi.
        try {
            if (isShow) {
                edi.requestFocus();
                edi.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edi, InputMethodManager.SHOW_FORCED);
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    public void showLoadingBySkeleton(View view, int layout, boolean shimmer) {
        // The previous skeleton is hidden first so only the newest stays on screen and is tracked.
        if (viewSkeletonScreenView != null) {
            viewSkeletonScreenView.hide();
        }
        viewSkeletonScreenView = Skeleton.bind(view)
                .shimmer(shimmer)
                .color(R.color.shem_load_light)
                .load(layout)
                .show();
    }

    /**
     * 关闭加载动画
     */

    public void loadingBySkeletonHide(View view) {
        // Works on the stored skeleton, not the view argument; with none stored the hook is not
        // called.
        if (viewSkeletonScreenView != null) {
            viewSkeletonScreenView.hide();
            onSkeletonHideo(2);
        }
    }

    public void showLoadingBySkeleton(RecyclerView view, int layout, boolean shimmer) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
        }
        // The list's own adapter is handed over so the library can restore it on hide; ten
        // placeholder rows show meanwhile.
        viewSkeletonScreenRec = Skeleton.bind(view)
                .adapter(view.getAdapter())
                .count(10)
                .color(R.color.shem_load_light)
                .shimmer(shimmer)
                .load(layout)
                .show();
    }

    public void showLoadingBySkeleton(RecyclerView view, int layout, int number, boolean shimmer) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
        }
        viewSkeletonScreenRec = Skeleton.bind(view)
                .adapter(view.getAdapter())
                .count(number)
                .color(R.color.shem_load_light)
                .shimmer(shimmer)
                .load(layout)
                .show();
    }

    public void loadingBySkeletonHide(RecyclerView view) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
            onSkeletonHideo(1);
        }
    }

    /**
     * Subclass hook run after a skeleton hides: 1 for a list, 2 for a plain view.
     */
    public void onSkeletonHideo(int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeActivity also calls finish before dropping this activity from the list.
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * Holds its activity weakly so queued messages don't keep a closed one reachable; get() on the
     * reference can return null. Built with Handler's no-argument constructor, it uses the
     * constructing thread's Looper.
     */
    public static class MyHanlder extends Handler {

        private WeakReference<Activity> activityWeakReference;

        public MyHanlder(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }

        public WeakReference<Activity> getActivityWeakReference() {
            return activityWeakReference;
        }

    }

    /** The spelling newer callers use for {@link MyHanlder}. */
    public static class MyHandler extends MyHanlder {

        public MyHandler(Activity activity) {
            super(activity);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Null is fine here because the hide branch uses the decor view's window token, not edi.
        setKeyboardStatus(false, null);
    }
}
