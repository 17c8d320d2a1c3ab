/*
 * A Dialog built through a fluent Builder. Each Builder setter only records a value into one
 * AlertController.AlertParams, and create() makes a fresh CommonDialog with the stored context and
 * theme. It then runs AlertParams.apply on that dialog's controller to install content, texts,
 * images, listeners and window settings, and finally sets the cancel behaviour and listeners.
 * show() is create() followed by Dialog.show(). getView reads views through the same controller,
 * so it can be used only after apply has run.
 */
package brivitor.netlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import brivitor.netlibrary.R;

/**
 * 通用的弹出框
 **/
public class CommonDialog extends Dialog {

    private AlertController mAlert;

    /**
     * Theme 0 goes straight to Dialog, unlike the Builder, whose default is
     * R.style.CommonDialogStyle.
     */
    public CommonDialog(@NonNull Context context) {
        this(context, 0);
    }

    public CommonDialog(@NonNull Context context, int i) {
        super(context, i);
        // getWindow() here returns the window created by Dialog's constructor; apply configures it
        // later.
        mAlert = new AlertController(context, this, getWindow());
    }

    /**
     * Relies on the view helper that Builder.create installs through apply; a dialog made with a
     * constructor alone has no helper.
     */
    public <T extends View> T getView(int viewId) {
        return mAlert.getView(viewId);
    }

    public static class Builder {

        /**
         * Every setter writes into this single params object, so a Builder reused for several
         * create() calls carries all earlier settings into each new dialog.
         */
        private AlertController.AlertParams P;

        public Builder(Context context) {
            this(context, R.style.CommonDialogStyle);
        }

        public Builder(Context context, int i) {
            P = new AlertController.AlertParams(context, i);
        }

        /**
         * 设置布局
         */
        public Builder setContentView(int layoutId) {
            // If a View is also set, apply uses the View and ignores this id.
            P.contentViewLayoutId = layoutId;
            return this;
        }

        public Builder setContentView(View view) {
            P.contentView = view;
            return this;
        }

        /**
         * 设置点击其它区域是否消失
         */
        public Builder setCancelable(boolean cancelable) {
            // Also controls outside-touch dismissal, because create() enables
            // canceled-on-touch-outside only when this is true.
            P.cancelable = cancelable;
            return this;
        }

        /**
         * 设置文案
         */
        public Builder setText(int viewId, CharSequence content) {
            // Setting the same id twice keeps only the last text.
            P.mTextArray.put(viewId, content);
            return this;
        }

        /**
         * 设置文案
         */
        public Builder setText(TextView textView, CharSequence content) {
            P.mTextMap.put(textView, content);
            return this;
        }

        /**
         * 设置图片
         */
        public Builder setImage(int viewId, int imgId) {
            // Resource ids are boxed into a SparseArray; apply sets these before bitmaps given for
            // the same view id.
            P.mImageArray.put(viewId, imgId);
            return this;
        }

        /**
         * 设置图片
         */
        public Builder setImage(int viewId, Bitmap bitmap) {
            P.mImageBitmapSpareArray.put(viewId, bitmap);
            return this;
        }

        /**
         * 设置图片
         */
        public Builder setImage(ImageView imageView, Bitmap bitmap) {
            P.mImageBitmapArray.put(imageView, bitmap);
            return this;
        }

        /**
         * 设置图片
         */
        public Builder setImage(ImageView imageView, int imgId) {
            P.mImageIdMap.put(imageView, imgId);
            return this;
        }

        /**
         * 设置点击事件
         */
        public Builder setOnClick(int viewId, View.OnClickListener listener) {
            P.mClickListenerArray.put(viewId, listener);
            return this;
        }

        /**
         * 设置点击事件
         */
        public Builder setOnClick(View view, View.OnClickListener listener) {
            P.mClicklistListenerMap.put(view, listener);
            return this;
        }

        /**
         * 长点击事件
         */
        public Builder setOnLongClick(int viewId, View.OnLongClickListener listener) {
            P.mLongClickListenerArray.put(viewId, listener);
            return this;
        }

        /**
         * 长点击事件
         */
        public Builder setOnLongClick(View view, View.OnLongClickListener listener) {
            P.mLongClicklistListenerMap.put(view, listener);
            return this;
        }

        /**
         * 设置重力
         */
        public Builder setGravity(int gravity) {
            P.mGravity = gravity;
            return this;
        }

        /**
         * 从底部弹出，可以默认使用默认动画
         */
        public Builder setBottom(){
            // Only moves the window to the bottom; setDefaultBottomAnimation(true) adds the bottom
            // animation style.
            P.mGravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * Passing false leaves any animation chosen earlier unchanged.
         */
        public Builder setDefaultBottomAnimation(boolean isBottom) {
            if (isBottom) {
                return setAnimation(R.style.dialog_from_bottom_anim);
            }
            return this;
        }

        /**
         * 动画
         */
        public Builder setDefaultAnimation() {
            return setAnimation(R.style.dialog_scale_anim);
        }


        /**
         * dialog 宽是屏的全部
         */
        public Builder setFullWidth() {
            P.mWidth = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * layout 高度
         */
        public Builder setHeight(int heightPixels) {
            // Pixels, or a WindowManager.LayoutParams constant such as MATCH_PARENT; applied to
            // the window attributes in apply.
            P.mHeight = heightPixels;
            return this;
        }

        /**
         * layout 宽度
         */
        public Builder setWidth(int widthPixels) {
            P.mWidth = widthPixels;
            return this;
        }

        /**
         * 设置动画
         */
        public Builder setAnimation(int animation) {
            // Zero means the theme's window animations stay in place.
            P.mAnimations = animation;
            return this;
        }

        /**
         * 设置背景
         */
        public Builder setBackgroundDrawableResource(int background) {
            // Applied first in apply; a Drawable given to setBackgroundDrawable replaces it.
            P.mBackground = background;
            return this;
        }

        /**
         * 设置背景
         */
        public Builder setBackgroundDrawable(Drawable background) {
            P.mBackgroundDrawable = background;
            return this;
        }

        /**
         * 取消
         */
        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            P.cancelListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current params; apply throws
         * IllegalArgumentException when neither a layout id nor a View was set.
         */
        public CommonDialog create() {
            // context
            // 主题
            final CommonDialog dialog = new CommonDialog(P.context, P.themeId);
            P.apply(dialog.mAlert);
            dialog.setCancelable(P.cancelable);
            // When cancelable is false, the outside-touch flag is not touched here.
            if (P.cancelable) {
                dialog.setCanceledOnTouchOutside(true);

            }

            // A null listener is simply not attached.
            if (P.cancelListener != null) {
                dialog.setOnCancelListener(P.cancelListener);
            }

            // Read straight from the params and attached only when present.
            if (P.dismissListener != null) {
                dialog.setOnDismissListener(P.dismissListener);
            }

            return dialog;
        }


        /**
         * Builds and shows a new dialog on every call and returns it so the caller can dismiss it
         * later.
         */
        public CommonDialog show() {
            CommonDialog commonDialog = create();
            commonDialog.show();
            return commonDialog;

        }

    }

}
