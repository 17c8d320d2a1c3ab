/*
 * Carries the settings collected by a builder onto a dialog, its window and a view helper.
 * AlertParams stores the content (a layout id or a View), texts, images, click and long-click
 * listeners, and window gravity, animation, size and background. Its apply() builds a
 * DialogViewHelper from the content and hands it to the controller. It then makes that helper's
 * view the dialog's content, replays each stored setting through the controller's private setters,
 * and finally configures the window. The controller's setters and getView all go through
 * mViewHelper, so they work only after apply() or setViewHelper has run.
 */
package brivitor.netlibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.android.baselibrary.dialog.DialogViewHelper;

public class AlertController {

    private CommonDialog mDialog;
    private Window mWindow;
    private Context mConytext;
    /**
     * Null until setViewHelper runs, normally from AlertParams.apply; every private setter and
     * getView dereference it.
     */
    private DialogViewHelper mViewHelper;

    /**
     * The window is stored as given, so apply later configures the same Window object that
     * CommonDialog passed in from getWindow().
     */
    public AlertController(Context context, CommonDialog dialog, Window window) {
        this.mConytext = context;
        this.mDialog = dialog;
        this.mWindow = window;
    }

    public CommonDialog getDialog() {
        return mDialog;
    }

    public Window getWindow() {
        return mWindow;
    }


    /**
     * These private setters are called only by the nested AlertParams.apply, which Java allows;
     * each forwards one stored setting to the view helper.
     */
    private void setText(int viewId, CharSequence text) {
        mViewHelper.setText(viewId, text);
    }

    private void setText(TextView view, CharSequence text) {
        mViewHelper.setText(view, text);
    }


    public void setViewHelper(DialogViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }

    private void setImage(int viewId, Integer imgId) {
        mViewHelper.setImage(viewId, imgId);
    }

    private void setImage(ImageView image, Integer imgId) {
        mViewHelper.setImage(image, imgId);
    }

    private void setBitmap(int viewId, Bitmap bitmap) {
        mViewHelper.setBitmap(viewId, bitmap);
    }

    private void setBitmap(ImageView image, Bitmap bitmap) {
        mViewHelper.setBitmap(image, bitmap);
    }

    private void setOnClick(int viewId, View.OnClickListener listener) {
        mViewHelper.setOnClick(viewId, listener);
    }

    private void setOnClick(View view, View.OnClickListener listener) {
        mViewHelper.setOnClick(view, listener);
    }

    private void setOnLongClick(int viewId, View.OnLongClickListener listener) {
        mViewHelper.setOnLongClickLisener(viewId, listener);
    }

    private void setOnLongClick(View view, View.OnLongClickListener listener) {
        mViewHelper.setOnLongClickLisener(view, listener);
    }


    /**
     * The result type is inferred from the assignment, with no type check in this method.
     */
    public <T extends View> T getView(int viewId) {
        return mViewHelper.getView(viewId);
    }


    /**
     * Mutable settings filled by CommonDialog.Builder; most settings have an id-keyed SparseArray
     * and a view-keyed map, and putting the same key twice keeps only the last value.
     */
    public static class AlertParams {
        public Context context;
        public int contentViewLayoutId = 0;
        public View contentView;
        public int themeId = 0;
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public SparseArray<CharSequence> mTextArray = new SparseArray<>();
        public Map<TextView,CharSequence> mTextMap = new HashMap<>();
        public SparseArray<Integer> mImageArray = new SparseArray<>();
        public SparseArray<Bitmap> mImageBitmapSpareArray = new SparseArray<>();
        public Map<ImageView,Bitmap> mImageBitmapArray = new HashMap<>();
        public Map<ImageView,Integer> mImageIdMap = new HashMap<>();
        public SparseArray<View.OnClickListener> mClickListenerArray = new SparseArray<>();
        public Map<View,View.OnClickListener> mClicklistListenerMap = new HashMap<>();
        public SparseArray<View.OnLongClickListener> mLongClickListenerArray = new SparseArray<>();
        public Map<View,View.OnLongClickListener> mLongClicklistListenerMap = new HashMap<>();
        /**
         * Defaults are centred gravity, theme animations left alone (0), wrap-content width and
         * height, and a transparent background resource.
         */
        public int mGravity = Gravity.CENTER;
        public int mAnimations = 0;
        public int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        public int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        public int mBackground = android.R.color.transparent;
        public Drawable mBackgroundDrawable = null;

        public AlertParams(Context context, int themeId) {
            this.context = context;
            this.themeId = themeId;
        }

        /**
         * Must run once per dialog, before it is shown; it either completes every step or throws
         * before touching the dialog when no content is set.
         */
        public void apply(AlertController mAlter) {
            DialogViewHelper viewHelper = null;
            // When both a layout id and a View are set, the second branch replaces this helper, so
            // the View is used and the id is reset to 0.
            if (contentViewLayoutId != 0) {
                viewHelper = new DialogViewHelper(context, contentViewLayoutId);
            }
            if (contentView != null) {
                contentViewLayoutId = 0;//此时优先使用contentView
                viewHelper = new DialogViewHelper(context);
                viewHelper.setContentView(contentView);
            }

            // A layout id of 0 together with a null View reaches here and is rejected.
            if (viewHelper == null) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            // The helper has to be stored before the replays below, because each private setter
            // reads mViewHelper.
            mAlter.setViewHelper(viewHelper);

            mAlter.getDialog().setContentView(viewHelper.getContentView());

            // Id-keyed texts are applied before TextView-keyed ones, so when both target the same
            // view the TextView entry is applied last.
            int textArraySize = mTextArray.size();
            for (int i = 0; i < textArraySize; i++) {
                mAlter.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
            }
            Iterator<Map.Entry<TextView, CharSequence>> iterator = mTextMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<TextView, CharSequence> entry = iterator.next();
                mAlter.setText(entry.getKey(),entry.getValue());
            }
            // Images are set in four passes: id with resource, id with bitmap, ImageView with
            // bitmap, then ImageView with resource; a view named in several passes gets the later
            // pass's value applied last.
            int imageArraySize = mImageArray.size();
            for (int i = 0; i < imageArraySize; i++) {
                mAlter.setImage(mImageArray.keyAt(i), mImageArray.valueAt(i));
            }
            int imageBitmapArraySize = mImageBitmapSpareArray.size();
            for (int i = 0; i < imageBitmapArraySize; i++) {
                mAlter.setBitmap(mImageBitmapSpareArray.keyAt(i), mImageBitmapSpareArray.valueAt(i));
            }

            Iterator<Map.Entry<ImageView, Bitmap>> iteratorImage = mImageBitmapArray.entrySet().iterator();
            while (iteratorImage.hasNext()) {
                Map.Entry<ImageView, Bitmap> entry = iteratorImage.next();
                mAlter.setBitmap(entry.getKey(),entry.getValue());
            }

            Iterator<Map.Entry<ImageView, Integer>> iteratorImageId = mImageIdMap.entrySet().iterator();
            while (iteratorImageId.hasNext()) {
                Map.Entry<ImageView, Integer> entry = iteratorImageId.next();
                mAlter.setImage(entry.getKey(),entry.getValue());
            }

            // Id-keyed click listeners are set before view-keyed ones; the same ordering is used
            // for long clicks below.
            int clickArraySize = mClickListenerArray.size();
            for (int i = 0; i < clickArraySize; i++) {
                mAlter.setOnClick(mClickListenerArray.keyAt(i), mClickListenerArray.valueAt(i));
            }

            Iterator<Map.Entry<View, View.OnClickListener>> iteratorClick = mClicklistListenerMap.entrySet().iterator();
            while (iteratorClick.hasNext()) {
                Map.Entry<View, View.OnClickListener> entry = iteratorClick.next();
                mAlter.setOnClick(entry.getKey(),entry.getValue());
            }

            int longClickArraySize = mLongClickListenerArray.size();
            for (int i = 0; i < longClickArraySize; i++) {
                mAlter.setOnLongClick(mLongClickListenerArray.keyAt(i), mLongClickListenerArray.valueAt(i));
            }

            Iterator<Map.Entry<View, View.OnLongClickListener>> iteratorLongClick = mLongClicklistListenerMap.entrySet().iterator();
            while (iteratorLongClick.hasNext()) {
                Map.Entry<View, View.OnLongClickListener> entry = iteratorLongClick.next();
                mAlter.setOnLongClick(entry.getKey(),entry.getValue());
            }
            //设置Dialog
            Window window = mAlter.getWindow();
            window.setGravity(mGravity);
            // Zero keeps whatever window animations the theme supplies.
            if (mAnimations != 0) {              //设置dialog的动画
                window.setWindowAnimations(mAnimations);
            }
            // Width and height accept pixel counts or the MATCH_PARENT and WRAP_CONTENT constants;
            // they are written into the attributes object and take effect through setAttributes at
            // the end.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;             // ↓ 设置窗口的宽高
            params.height = mHeight;

            // The resource background is always applied, transparent by default; a non-null
            // Drawable then replaces it.
            window.setBackgroundDrawableResource(mBackground);
            if (mBackgroundDrawable != null) {
                window.setBackgroundDrawable(mBackgroundDrawable);
            }
            window.setAttributes(params); //一定要重新设置
        }

    }
}
