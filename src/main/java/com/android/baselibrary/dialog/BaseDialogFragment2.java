/*
 * Builds and shows a configurable dialog fragment whose layout, gravity, size and cancel behaviour
 * travel through the fragment's arguments bundle. The nested Builder creates a subclass by
 * reflection and stores the settings under fixed keys. onCreate reads those keys back, preferring
 * saved state when it exists, and onSaveInstanceState writes the same keys, so a recreated
 * fragment keeps its settings. onCreateView inflates the layout, and onStart then applies the
 * window settings and attaches click listeners. Listeners registered before the content view
 * exists are queued until start, and dismissing clears that queue.
 */
package com.android.baselibrary.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.baselibrary.R;
import com.android.baselibrary.utils.DialogUtil;

public class BaseDialogFragment2 extends DialogFragment {

    /**
     * Inflated from layoutId in onCreateView and null before that. setOnClickListener checks this
     * null to decide whether to queue a listener.
     */
    protected View mContentView;//对话框显示内容
    /**
     * The caller's extra bundle from Builder.bundle. It may be null, and it is saved back with the
     * other settings.
     */
    protected Bundle myArguments;//显示的一些参数
    private int layoutId;//对话框的layout，如果子类要点击，需要添加点击事件
    /**
     * A value of 0 means "not set": gravity falls back to centred, and width and height to wrap
     * content (see setupView).
     */
    private int gravity;//显示位置
    private int width;//显示宽度
    private int height;//显示高度
    private boolean cancellable = true;//键盘和物理按键是否能取消Dialog
    private Object mObject;     //和dialog绑定的附加对象
    private Dialog mSavedDialog = null;

    /**
     * 无参数构造函数是必须的，不然会有java.lang.InstantiationException
     * 原因：Fragment需要一个公共的无参数构造函数来重新实例化
     */
    public BaseDialogFragment2() {
    }

    /**
     * Listeners keyed by view id, waiting for the content view. A second registration for the same
     * id replaces the first. They are applied on every onStart and cleared on dismiss.
     */
    private SparseArray<View.OnClickListener> viewClickListeners = new SparseArray<>();

    /**
     * Only stored here for subclasses to use; this class never calls it.
     */
    protected View.OnClickListener signalOnClickListener;//dialog里的所有点击事件用一个 监听接口（子类需要调用）

    /**
     * Collects settings and hands them to a new fragment as arguments. Gravity, width and height
     * default to 0, and cancellable defaults to true.
     */
    public static class Builder {
        private Class<? extends BaseDialogFragment2> successor;
        private int layoutId;

        private int gravity;
        private int width;
        private int height;
        private Bundle arguments;
        private boolean cancellable = true;

        public Builder with(@NonNull Class<? extends BaseDialogFragment2> successor) {
            this.successor = successor;
            return this;
        }

        public Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder bundle(Bundle arguments) {
            this.arguments = arguments;
            return this;
        }


        public Builder cancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        /**
         * with() must be called first, or this throws IllegalArgumentException. The subclass is
         * created through its no-argument constructor and gets every setting under the keys that
         * initArguments reads. If reflection fails, the error is printed and a
         * NullPointerException is thrown; null is never returned.
         */
        public BaseDialogFragment2 build() throws NullPointerException {
            if (successor == null) {
                throw new IllegalArgumentException("BaseDialogFragment2: subclass must not be null!");
            }

            BaseDialogFragment2 instance = null;
            try {
                instance = successor.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("layoutId", layoutId);
                bundle.putInt("gravity", gravity);
                bundle.putInt("width", width);
                bundle.putInt("height", height);
                bundle.putBundle("arguments", arguments);
                bundle.putBoolean("cancellable", cancellable);
                instance.setArguments(bundle);
                return instance;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) { // the bare name would mean Fragment.InstantiationException here
                e.printStackTrace();
            }

            throw new NullPointerException("BaseDialogFragment2: Instantiate fragment instance failed.");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initArguments(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutId", layoutId);
        outState.putInt("gravity", gravity);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putBundle("arguments", myArguments);
        outState.putBoolean("cancellable", cancellable);
    }

    /**
     * Prefers saved state, so a recreated fragment uses what onSaveInstanceState wrote, and
     * otherwise falls back to the Builder's arguments. With neither, every field keeps its
     * default, which leaves layoutId at 0.
     */
    private void initArguments(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }

        if (bundle == null) {
            return;
        }

        layoutId = bundle.getInt("layoutId");
        gravity = bundle.getInt("gravity", 0);
        width = bundle.getInt("width", 0);
        height = bundle.getInt("height", 0);
        myArguments = bundle.getBundle("arguments");
        cancellable = bundle.getBoolean("cancellable", true);

    }

    /**
     * Fragment生命周期
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it happens here rather than in onStart.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mContentView = inflater.inflate(layoutId, container, false);
        mSavedDialog = getDialog();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so window attributes and queued listeners are applied again each
        // time the fragment comes back.
        this.setupView();
        if (mSavedDialog == null) {
            mSavedDialog = getDialog();
        }
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        DialogUtil.preventDialogMemLeak(this);
        this.mSavedDialog = null;
    }

    /**
     * Returns quietly when there is no dialog or window, for example when the fragment is not
     * shown as a dialog. In that case queued listeners are not attached either.
     */
    private void setupView() {
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Zero means unset. For example, width 600 with height 0 gives a centred window 600 px
        // wide and as tall as its content.
        layoutParams.gravity = (gravity == 0 ? Gravity.CENTER : gravity);//代码入初始化Gravity
        layoutParams.width = (width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width);//代码设置宽度
        layoutParams.height = (height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height);//代码设置高度
        window.setAttributes(layoutParams);
        // A transparent window background means only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
        // The comparison is exact, so Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL does not match
        // and gets no bottom animation.
        if (gravity == Gravity.BOTTOM) {//按底部谈开的时候，底部弹出动画
            window.setWindowAnimations(R.style.base_style_anim_dialog_bottom);//进入退出的动画
        }
        setCancelable(cancellable);//键盘和物理按键是否能取消Dialog
        this.setupClickListeners();
    }

    /**
     * 设置监听器
     */
    private void setupClickListeners() {
        for (int i = 0, size = viewClickListeners.size(); i < size; i++) {
            int id = viewClickListeners.keyAt(i);
            View.OnClickListener listener = viewClickListeners.valueAt(i);
            this.setOnClickListener(id, listener);
        }
    }

    /**
     * 子类调用
     *
     * @param viewId   ID
     * @param listener 监听器
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // Before onCreateView there is no view tree, so the listener is queued for
        // setupClickListeners. Afterwards it is bound at once, and an id missing from the layout
        // is silently ignored.
        if (mContentView == null) {
            this.viewClickListeners.put(viewId, listener);
            return;
        }

        View view = mContentView.findViewById(viewId);
        if (view == null) {
            return;
        }

        view.setOnClickListener(listener);
    }

    /**
     * 让view(listener)调用
     */
    public void setSignalOnClickListener(View.OnClickListener signalOnClickListener) {
        this.signalOnClickListener = signalOnClickListener;
    }

    /**
     * 显示Dialog
     *
     * @param manager transaction
     * @param tag     tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            // Does nothing if this instance is already added or being removed, or if some fragment
            // already holds the tag. Repeated calls therefore show at most one dialog per tag.
            if (isAdded() || isRemoving()) {
                return;
            }
            if (manager.findFragmentByTag(tag) != null) {
                return;
            }

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Commits even after the host has saved its state. The transaction then runs
            // immediately, so a quick second show() finds this fragment by tag.
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions(); //不能add重复的fragment, 如果上面已经添加了，这里需要处理
        } catch (Exception e) {
            // Any failure is printed, and the dialog is simply not shown.
            e.printStackTrace();
        }
    }



    @Override
    public void dismiss() {
        // Every dismissal goes through the state-loss-tolerant path, so dismissing after the host
        // saved its state does not throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Exceptions from the superclass are swallowed so the listener queue below is still
            // cleared.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {

        }
        this.viewClickListeners.clear();
    }

    public Object getObject() {
        return mObject;
    }

    /**
     * Attaches an arbitrary object to the dialog; this class only stores it and returns it.
     */
    public void setObject(Object object) {
        this.mObject = object;
    }
}
