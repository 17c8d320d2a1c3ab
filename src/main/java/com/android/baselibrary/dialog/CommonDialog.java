/*
 * Dialog whose content and window are configured through a fluent Builder. Each Builder setter
 * only records a value in an AlertController.AlertParams, and no dialog is touched until create.
 * create builds a CommonDialog, lets the params apply themselves to that dialog's controller, then
 * sets the cancel behaviour and listeners. show is create followed by Dialog.show. getView reads
 * views through the controller, so it works only on dialogs produced by create.
 */
package com.android.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.baselibrary.R;

public class CommonDialog extends Dialog {

    private AlertController mAlert;

    public CommonDialog(@NonNull Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme, whereas Builder
        // defaults to CommonDialogStyle.
        this(context, 0);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // getWindow() is usable here because the Dialog superclass constructor has already created
        // the window.
        mAlert = new AlertController(context, this, getWindow());
    }

    public <T extends View> T getView(int viewId) {
        return mAlert.getView(viewId);
    }

    public static class Builder {

        /**
         * Each builder has one params object. Calling create twice applies the same recorded
         * values to a second dialog.
         */
        private AlertController.AlertParams P;

        public Builder(Context content) {
            this(content, R.style.CommonDialogStyle);
        }

        public Builder(Context content, int themeResId) {
            P = new AlertController.AlertParams(content, themeResId);
        }

        public Builder setContentView(int layoutId) {
            // If setContentView(View) is also called, the View takes precedence in apply.
            P.contentViewLayoutId = layoutId;
            return this;
        }

        public Builder setContentView(View view) {
            P.contentView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        // 设置文字
        public Builder setText(int viewId, CharSequence text) {
            P.mTextArray.put(viewId, text);
            return this;
        }

        public Builder setText(TextView textview, CharSequence text) {
            P.mTextMap.put(textview, text);
            return this;
        }

        //用于设置图片资源
        public Builder setImage(int viewId, int imageId) {
            // The image is stored as a resource id; apply sets id-keyed resources before any
            // Bitmap-based images.
            P.mImageArray.put(viewId, imageId);
            return this;
        }

        public Builder setImage(int viewId, Bitmap bitmap) {
            P.mImageBitmapSpareArray.put(viewId, bitmap);
            return this;
        }

        public Builder setImage(ImageView imageView, Bitmap bitmap) {
            P.mImageBitmapArray.put(imageView, bitmap);
            return this;
        }

        public Builder setImage(ImageView imageView, int id) {
            P.mImageIdMap.put(imageView ,id);
            return this;
        }

        //用于设置点击事件
        public Builder setOnClick(int viewId, View.OnClickListener clickListener) {
            P.mClickListenerArray.put(viewId, clickListener);
            return this;
        }

        public Builder setOnClick(View vById, View.OnClickListener clickListener) {
            P.mClicklistListenerMap.put(vById, clickListener);
            return this;
        }

        //用于设置长按事件
        public Builder setOnLongClick(int viewId, View.OnLongClickListener longClickListener) {
            P.mLongClickListenerArray.put(viewId, longClickListener);
            return this;
        }

        public Builder setOnLongClick(View vById, View.OnLongClickListener longClickListener) {
            P.mLongClicklistListenerMap.put(vById, longClickListener);
            return this;
        }

        //用于配置自定义的属性:Gravity
        public Builder setGravity(int gravity) {
            P.mGravity = gravity;
            return this;
        }

        public Builder setBottom() {
            // This only moves the dialog to the bottom; it does not change width or animation.
            P.mGravity=Gravity.BOTTOM;
            return this;
        }

        public Builder setDefaultBottomAnimation(boolean bottomAnimation) {
            // Passing false leaves any animation set earlier in place instead of clearing it.
            if (bottomAnimation) {
                P.mAnimations = R.style.dialog_from_bottom_anim;
            }
            return this;
        }

        public Builder setDefaultAnimation() {
            P.mAnimations = R.style.dialog_scale_anim;
            return this;
        }

        public Builder setFullWidth() {
            P.mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setHeight(int height) {
            P.mHeight = height;
            return this;
        }

        public Builder setWidth(int width) {
            P.mWidth = width;
            return this;
        }

        public Builder setAnimation(int animations) {
            // Zero means no animation, and apply then skips setWindowAnimations.
            P.mAnimations = animations;
            return this;
        }
        public Builder setBackgroundDrawableResource(int resid){
            // This resource is applied to the window first; a Drawable from setBackgroundDrawable
            // overrides it.
            P.mBackground = resid;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable drawable){
            P.mBackgroundDrawable = drawable;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            P.cancelListener = onCancelListener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            P.dismissListener = onDismissListener;
            return this;
        }

        //创建Dialog:不显示
        public CommonDialog create() {
            //构造Dialog
            CommonDialog dialog = new CommonDialog(P.context, P.themeId);
            //将属性应用到Controller
            P.apply(dialog.mAlert);
            //配置Cancelable
            dialog.setCancelable(P.cancelable);
            // Touch-outside cancelling is switched on only for cancelable dialogs; when cancelable
            // is false it is not set here at all.
            if (P.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            //监听器
            if (P.cancelListener != null) {
                // Listeners that were never given are left unset on the dialog.
                dialog.setOnCancelListener(P.cancelListener);
            }
            if (P.dismissListener != null) {
                dialog.setOnDismissListener(P.dismissListener);
            }
            return dialog;
        }

        //创建Dialog:显示
        public CommonDialog show() {
            //创建Dialog
            CommonDialog dialog = create();
            //显示Dialog
            dialog.show();
            // Returns the dialog already shown, so the caller can dismiss it or look up its views.
            return dialog;
        }



    }
}
