/*
 * Base for the app's fragments: it keeps the host activity as a fallback context, runs initView
 * from onActivityCreated, and offers toasts, a 500 ms double-click guard, keyboard control and
 * weak-reference Handler classes. getContext prefers the framework context and otherwise returns
 * the stored one, so toasts can still find a context when the framework returns null.
 */
package com.android.baselibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.baselibrary.utils.ToastHelper;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and never cleared here, so it outlives detachment as getContext's fallback.
     */
    protected Context mContext;
    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Exceptions while toasting are swallowed; longToast and shortToast below let them propagate.
     */
    public void ToastShort(String msg) {
        try {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public void ToastLong(String msg) {
        try {
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    /**
     * 宿主 Activity，未关联时为 null
     */
    public Activity getLifecycleActivity() {
        return getActivity();
    }

    public void setClickListener(View v, View.OnClickListener myClick) {
        v.setOnClickListener(myClick);
    }

    /**
     * The androidx Fragment calls this overload from onAttach(Context) when the host is an
     * activity, which is how mContext gets set.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * initView runs here, after the fragment's view exists and the host activity has finished
     * onCreate.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public abstract void initView();

    /**
     * Same 500 ms rule as BaseActivity.isFastClick, with its own timestamp per fragment.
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

    public void toastShort(String str) {
        ToastHelper.toastShort(str);
    }

    public void toastLong(String str) {
        ToastHelper.toastLong(str);
    }

    public void longToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    public void shortToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Falls back to mContext when the framework returns null, such as after detach.
     */
    @Nullable
    @Override
    public Context getContext() {
        if (super.getContext() != null) {
            return super.getContext();
        } else {
            return mContext;
        }
    }

    /**
     * Holds the fragment weakly; get() returns null once it is collected.
     */
    public static class MyHanlder extends Handler {

        private WeakReference<Fragment> activityWeakReference;

        public MyHanlder(Fragment activity) {
            activityWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }

        public WeakReference<Fragment> getActivityWeakReference() {
            return activityWeakReference;
        }
    }

    /** The spelling newer callers use for {@link MyHanlder}; it holds the base fragment. */
    public static class MyHandler extends Handler {

        /**
         * Typed as BaseFragment, so callers reach its methods without a cast.
         */
        private WeakReference<BaseFragment> activityWeakReference;

        public MyHandler(BaseFragment fragment) {
            activityWeakReference = new WeakReference<>(fragment);
        }

        public WeakReference<BaseFragment> getActivityWeakReference() {
            return activityWeakReference;
        }
    }

    public void setKeyboardStatus(boolean isShow, EditText edi) {
        // Returns quietly when the fragment is not attached to an activity.
        if (getLifecycleActivity() == null) {
            return;
        }
        if (isShow) {
            edi.requestFocus();
            edi.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edi, InputMethodManager.SHOW_FORCED);
        } else {
            InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses edi's own window token, so edi must be non-null in both branches.
            imm.hideSoftInputFromWindow(edi.getWindowToken(), 0);
        }
    }

    public void onExit(boolean isPop) {

    }

}
