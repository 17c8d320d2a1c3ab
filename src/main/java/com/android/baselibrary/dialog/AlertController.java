/*
 * Carries dialog configuration from a builder into a created dialog. AlertParams collects the
 * content, texts, images, listeners and window settings. apply builds a DialogViewHelper and
 * installs it with setViewHelper. It then sets the dialog's content view, replays each stored
 * value through the controller's private setters and finally adjusts the dialog window. Every
 * setter and getView delegates to mViewHelper, so they only work after setViewHelper, and apply
 * sets the helper before any of them runs.
 */
package com.android.baselibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.LoggUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Alert 样式控制器
 *
 */
public class AlertController {
    // Dialog 窗口
    private CommonDialog mDialog;
    // Dialog 所在的 Window
    private Window mWindow;
    // 全局 Context
    private Context mConytext;
    // ViewHelper 类，主要用户设置绑定 DialogView
    private DialogViewHelper mViewHelper;

    /**
     * The window is passed in rather than read from the dialog; CommonDialog passes its own
     * getWindow() while it is being constructed.
     */
    public AlertController(Context mContext, CommonDialog dialog, Window mWindow) {
        this.mConytext = mContext;
        this.mDialog = dialog;
        this.mWindow = mWindow;
    }

    public CommonDialog getDialog(){
        return mDialog;
    }

    public Window getWindow(){
        return  mWindow;
    }


    // 设置 Text 
    private void setText(int viewId, CharSequence text) {
        // This setter is private, yet AlertParams.apply calls it, because a nested class may use
        // its outer class's private members.
        mViewHelper.setText(viewId, text);
    }

    private void setText(TextView tv, CharSequence text) {
        mViewHelper.setText(tv, text);
    }

    public void setViewHelper(DialogViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }

    // 设置 图片 icon
    private void setImage(int viewId, Integer resId) {
        mViewHelper.setImage(viewId,resId);
    }

    private void setImage(ImageView iv, Integer resId){
        mViewHelper.setImage(iv,resId);
    }
    private void setBitmap(int viewId,Bitmap bitmap){
        mViewHelper.setBitmap(viewId,bitmap);
    }

    private void setBitmap(ImageView iv,Bitmap bitmap){
        mViewHelper.setBitmap(iv,bitmap);

    }
    private void setOnClick(int id,View.OnClickListener listener){
        mViewHelper.setOnClick(id,listener);
    }

    private void setOnClick(View viewById, View.OnClickListener listener) {
        mViewHelper.setOnClick(viewById,listener);
    }
    private void setOnLongClick(int id,View.OnLongClickListener listener){
        mViewHelper.setOnLongClickLisener(id,listener);
    }

    private void setOnLongClick(View viewById, View.OnLongClickListener listener) {
        mViewHelper.setOnLongClickLisener(viewById,listener);
    }
    /**
     * Before apply has run, mViewHelper is null, so this call throws a NullPointerException.
     */
    public <T extends View> T getView(int id) {
        return mViewHelper.getView(id);
    }


    /**
     * Mutable holder that CommonDialog.Builder fills by writing its public fields directly. Each
     * target can be keyed by view id (SparseArray) or by view object (HashMap). Each key holds one
     * value, so setting the same id or view twice keeps the last one.
     */
    public static class AlertParams{

        public DialogInterface.OnCancelListener  cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public Context context;

        /**
         * Zero means no layout resource, and apply treats it as unset.
         */
        public int contentViewLayoutId  =  0;
        public View contentView;
        public int  themeId             =  0;
        public boolean cancelable       = true;

        //用于传递数据:String
        public SparseArray<CharSequence> mTextArray = new SparseArray<>();
        public Map<TextView,CharSequence> mTextMap = new HashMap<>();

        //用于传递数据:Image
        public SparseArray<Integer> mImageArray = new SparseArray<>();
        public SparseArray<Bitmap> mImageBitmapSpareArray = new SparseArray<>();
        public Map<ImageView, Bitmap> mImageBitmapArray = new HashMap<>();
        public Map<ImageView, Integer> mImageIdMap = new HashMap<>();
        //用于传递数据:Click
        public SparseArray<View.OnClickListener> mClickListenerArray = new SparseArray<>();
        public Map<View, View.OnClickListener> mClicklistListenerMap = new HashMap<>();
        //用于传递数据:LongClick
        public SparseArray<View.OnLongClickListener> mLongClickListenerArray = new SparseArray<>();
        public Map<View, View.OnLongClickListener> mLongClicklistListenerMap = new HashMap<>();

        //用于配置自定义的属性:Width
        public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        //用于配置自定义的属性:Animations
        public int mAnimations = 0;
        //用于配置自定义的属性:Gravity
        public int mGravity = Gravity.CENTER;
        //用于配置自定义的属性:Height
        public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        //用于配置自定义的属性:Background
        public int mBackground = android.R.color.transparent;
        //用于配置自定义的属性:BackgroundDrawable
        public Drawable mBackgroundDrawable = null;




        /**
         * themeIdRes is kept for CommonDialog.Builder.create, which passes it to the dialog
         * constructor; apply itself never reads it.
         */
        public AlertParams(Context context, int themeIdRes) {
            this.context=context;
            this.themeId=themeIdRes;
        }


        //应用参数到Controller
        public void apply(AlertController mAlert) {
            //绑定DialogView
            DialogViewHelper viewHelper = null;
            //绑定DialogView:布局文件
            if (contentViewLayoutId != 0)
                viewHelper = new DialogViewHelper(context, contentViewLayoutId);
            //绑定DialogView:直接View
            if (contentView != null) {
                //重置布局
                contentViewLayoutId = 0;
                //创建DialogViewHelper
                viewHelper = new DialogViewHelper(context);
                //设置直接View
                viewHelper.setContentView(contentView);
            }
            //没有设置任何布局
            if (viewHelper == null) {
                // Reached when neither a layout id nor a View was given. If both were given, the
                // View wins: the layout-based helper is built first, then replaced, and
                // contentViewLayoutId is reset to zero.
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            //绑定DialogView
            mAlert.setViewHelper(viewHelper);
            //设置Dialog的内容布局
            mAlert.getDialog().setContentView(viewHelper.getContentView());


            // 1 设置文本内容，通过 SparseArray
            int textArraySize = mTextArray.size();
            // Id-keyed entries are walked by index with keyAt and valueAt, in ascending id order.
            // Text by id is applied before text by TextView, so for a view targeted both ways the
            // map's value is applied last.
            for (int i = 0; i < textArraySize; i++) {
                mAlert.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
            }

            //TextView
            //遍历Map对象
            for (Map.Entry<TextView, CharSequence> entry : mTextMap.entrySet()) {
                //设置文本
                mAlert.setText(entry.getKey(), entry.getValue());
            }


            //设置图片内容
            int imageArraySize = mImageArray.size();
            // The image groups run in this order: resource by id, Bitmap by id, Bitmap by
            // ImageView, then resource by ImageView.
            for (int i = 0; i < imageArraySize; i++) {
                mAlert.setImage(mImageArray.keyAt(i), mImageArray.valueAt(i));
            }

            //Bitmap
            int imageBitmapSpareArraySize = mImageBitmapSpareArray.size();
            for (int i = 0; i < imageBitmapSpareArraySize; i++) {
                mAlert.setBitmap(mImageBitmapSpareArray.keyAt(i), mImageBitmapSpareArray.valueAt(i));
            }
            //Map
            //遍历Map对象
            for (Map.Entry<ImageView, Bitmap> entry : mImageBitmapArray.entrySet()) {
                //设置图片
                mAlert.setBitmap(entry.getKey(), entry.getValue());
            }
            // HashMap iteration order is unspecified, so within each map-based group the views are
            // set in no fixed order.
            for (Map.Entry<ImageView, Integer> entry : mImageIdMap.entrySet()) {
                //设置图片
                mAlert.setImage(entry.getKey(),entry.getValue());
            }

            //设置点击事件
            //SparseArray
            int clickArraySize = mClickListenerArray.size();
            // Click listeners by id are attached before those keyed by view, and long-click
            // listeners follow both.
            for (int i = 0; i < clickArraySize; i++) {
                mAlert.setOnClick(mClickListenerArray.keyAt(i), mClickListenerArray.valueAt(i));
            }
            //Map
            //遍历Map对象
            for (Map.Entry<View, View.OnClickListener> entry : mClicklistListenerMap.entrySet()) {
                //设置点击事件
                mAlert.setOnClick(entry.getKey(), entry.getValue());
            }


            //设置长按事件
            int longClickArraySize = mLongClickListenerArray.size();
            for (int i = 0; i < longClickArraySize; i++) {
                mAlert.setOnLongClick(mLongClickListenerArray.keyAt(i), mLongClickListenerArray.valueAt(i));
            }
            //Map
            //遍历Map对象
            for (Map.Entry<View, View.OnLongClickListener> entry : mLongClicklistListenerMap.entrySet()) {
                //设置长按事件
                mAlert.setOnLongClick(entry.getKey(), entry.getValue());
            }

            //配置自定义的效果，全屏，从底部弹出，默认动画等等。
            Window window = mAlert.getWindow();
            //设置位置
            window.setGravity(mGravity);
            //设置动画
            if (mAnimations != 0) {
                LoggUtils.i("设置了动画了啊啊啦啦");
                // A value of zero means no animation was chosen, so setWindowAnimations is skipped
                // and the window keeps its theme's animation.
                window.setWindowAnimations(mAnimations);
            }else {
                LoggUtils.i("没设置了动画？");
            }
            //设置属性
            WindowManager.LayoutParams params = window.getAttributes();
            // These are written into the window's attribute object; they reach the window through
            // setAttributes at the end.
            params.width = mWidth;
            params.height = mHeight;
            // 设置背景资源
            window.setBackgroundDrawableResource(this.mBackground);
            // 设置了背景 Drawable 时覆盖背景资源
            if (this.mBackgroundDrawable != null) {
                // The resource is always set first, so a given Drawable replaces it. With the
                // default transparent resource and no Drawable, the background is transparent.
                window.setBackgroundDrawable(this.mBackgroundDrawable);
            }

            // This call comes last so the width and height written above are pushed to the window.
            window.setAttributes(params);
        }
    }

}
