package com.android.baselibrary.widget.MDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.baselibrary.utils.UIUtils;

/**
 * 通过 Builder 配置的 DialogFragment：布局、宽高（占屏幕比例）、动画、点击的 view id 与回调
 */
public class RDialog extends DialogFragment {
    private static final String TAG = "RDialog";

    private FragmentManager fragmentManager;
    private int layoutRes;
    private View dialogView;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private int animationRes;
    private int[] clickIds;
    private boolean cancelableOutside = true;
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnKeyListener onKeyListener;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. after a rotation): the Builder's layout, view and listeners
        // are not kept, so this copy shows nothing and is removed.
        if (layoutRes == 0 && dialogView == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (dialogView != null) {
            if (dialogView.getParent() != null) {
                ((ViewGroup) dialogView.getParent()).removeView(dialogView);
            }
            rootView = dialogView;
        } else if (layoutRes != 0) {
            rootView = inflater.inflate(layoutRes, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final BindViewHolder holder = new BindViewHolder(view);
        if (clickIds != null && onViewClickListener != null) {
            for (int id : clickIds) {
                View child = view.findViewById(id);
                if (child != null) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.onViewClick(holder, v, RDialog.this);
                        }
                    });
                }
            }
        }
        if (onBindViewListener != null) {
            onBindViewListener.bindView(holder);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = Gravity.CENTER;
            if (animationRes != 0) {
                params.windowAnimations = animationRes;
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * 旋转对话框内容
     */
    public void setRotation(int rotation) {
        if (rootView != null) {
            rootView.setRotation(rotation);
        }
    }

    public RDialog show() {
        fragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
        return this;
    }

    public static class Builder {
        private final RDialog dialog = new RDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setDialogView(View view) {
            dialog.dialogView = view;
            return this;
        }

        /**
         * 宽度为屏幕宽度的 widthAspect 倍
         */
        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            dialog.width = (int) (UIUtils.getScreenWidth(context) * widthAspect);
            return this;
        }

        /**
         * 高度为屏幕（应用区域）高度的 heightAspect 倍
         */
        public Builder setScreenHeightAspect(Context context, float heightAspect) {
            dialog.height = (int) (UIUtils.getScreenHeight(context) * heightAspect);
            return this;
        }

        /**
         * 高度为屏幕宽度的 heightAspect 倍（用于方形内容）
         */
        public Builder setScreenHeightAspectII(Context context, float heightAspect) {
            dialog.height = (int) (UIUtils.getScreenWidth(context) * heightAspect);
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            dialog.animationRes = animationRes;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            dialog.clickIds = ids;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.onKeyListener = listener;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public RDialog create() {
            return dialog;
        }
    }
}
