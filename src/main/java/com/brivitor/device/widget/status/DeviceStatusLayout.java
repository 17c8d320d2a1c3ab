/*
 * Shows at most one of nine device-status layouts inside a FrameLayout and swaps that child
 * whenever the status changes. The constructor reads the layout resource ids from XML attributes
 * and falls back to built-in layouts; onFinishInflate inflates all nine views once and starts on
 * the screenshot status. A Builder can override six of those layout ids and collects texts,
 * colours, images and click listeners keyed by view id. After every real status change,
 * attachParams pushes those values into the matching views, which getView finds by a weakly cached
 * search over all nine layouts, shown or not.
 */
package com.brivitor.device.widget.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeviceStatusLayout extends FrameLayout {

    public static final String TAG = "DeviceStatusLayout";
    /**
     * Maps a view id to a view already found. Weak references mean the cache never keeps a view
     * alive on its own, and a cleared entry just triggers a fresh search.
     */
    private final SparseArray<WeakReference<View>> mViews = new SparseArray<>();

    /**
     * Layout resource ids per status: set by paras from XML attributes or defaults, and possibly
     * replaced by Builder values in inflateView.
     */
    private int mNormal;
    private int mFailResId;
    private int mMaintainingResId;
    private int mPreMaintainId;
    private int mExpiringSoonId;
    private int mScreenShotGettingRedId;
    private int mWifiPreviewResId;
    private int mExpiredViewResId;
    private int mReplacingResId;

    public DeviceStatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public DeviceStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paras(context, attrs);
    }

    /**
     * Reads each status layout id from the DeviceStatusStyle attributes; getResourceId returns the
     * given default layout when an attribute is absent, including when attrs is null. The
     * TypedArray is recycled at the end and must not be read after that.
     */
    public void paras(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DeviceStatusStyle);
        mNormal = array.getResourceId(R.styleable.DeviceStatusStyle_device_normal, R.layout.device_screen_layout);
        mFailResId = array.getResourceId(R.styleable.DeviceStatusStyle_device_fail, R.layout.device_fail_status_layout);
        mMaintainingResId = array.getResourceId(R.styleable.DeviceStatusStyle_device_maintaining, R.layout.device_maintaing_status_layout);
        mPreMaintainId = array.getResourceId(R.styleable.DeviceStatusStyle_device_pre_maintain, R.layout.device_pre_maintain_status_layout);
        mExpiringSoonId = array.getResourceId(R.styleable.DeviceStatusStyle_device_expiring_soon, R.layout.device_expiring_soon_layout);
        mScreenShotGettingRedId = array.getResourceId(R.styleable.DeviceStatusStyle_device_screen_shot, R.layout.device_screenshotting_layout);
        mWifiPreviewResId = array.getResourceId(R.styleable.DeviceStatusStyle_device_wifi_preview, R.layout.device_wifi_preview_layout);
        mExpiredViewResId = array.getResourceId(R.styleable.DeviceStatusStyle_device_expired, R.layout.device_expired_layout);
        mReplacingResId = array.getResourceId(R.styleable.DeviceStatusStyle_device_replacing, R.layout.device_on_replacing_status_layout);

        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflateView();
        // mCurrentPadStatus is still null here, so this first call always passes the same-status
        // check and attaches the screenshot view.
        onStatus(PadStatus.SCREENTING_SHOT);
    }


    /**
     * Only a non-zero Builder id replaces the current one, so Builder fields left unset keep the
     * XML or default layout. The Wi-Fi preview, expired and replacing layouts are never taken from
     * the Builder here.
     */
    public void inflateView() {
        if (mBuilder != null) {
            if (mBuilder.mExpiringSoonId != 0) {
                mExpiringSoonId = mBuilder.mExpiringSoonId;
            }
            if (mBuilder.mNormalRedId != 0) {
                mNormal = mBuilder.mNormalRedId;
            }

            if (mBuilder.mFailResId != 0) {
                mFailResId = mBuilder.mFailResId;
            }

            if (mBuilder.mMaintainingResId != 0) {
                mMaintainingResId = mBuilder.mMaintainingResId;
            }

            if (mBuilder.mPreMaintainId != 0) {
                mPreMaintainId = mBuilder.mPreMaintainId;
            }
            if (mBuilder.mScreenShotGettingRedId != 0) {
                mScreenShotGettingRedId = mBuilder.mScreenShotGettingRedId;
            }
        }
        // Inflated without a parent, so a layout root's layout_ attributes are not applied; each
        // view gets FrameLayout's default parameters when onStatus adds it.
        mExpiringSoonView = LayoutInflater.from(getContext()).inflate(mExpiringSoonId, null);
        mScreenView = LayoutInflater.from(getContext()).inflate(mNormal, null);
        mMaintainingView = LayoutInflater.from(getContext()).inflate(mMaintainingResId, null);
        mPreMaintainView = LayoutInflater.from(getContext()).inflate(mPreMaintainId, null);
        mFailView = LayoutInflater.from(getContext()).inflate(mFailResId, null);
        mScreenShottingView = LayoutInflater.from(getContext()).inflate(mScreenShotGettingRedId, null);
        mWifiPreviewView = LayoutInflater.from(getContext()).inflate(mWifiPreviewResId, null);
        mExpiredView = LayoutInflater.from(getContext()).inflate(mExpiredViewResId, null);
        mReplacingView = LayoutInflater.from(getContext()).inflate(mReplacingResId,null);
    }

    /**
     * Reapplies every Builder entry on each call, including entries for views in hidden layouts,
     * since getView searches all nine. A text or click id with no matching view makes getView
     * return null, and the call then fails with a NullPointerException. Failures for image, colour
     * and pad-operate entries are logged and rethrown as ClassCastException.
     */
    public void attachParams() {
        if (mBuilder != null) {
            LoggUtils.i(TAG, "开始设置:" + mBuilder);
            Set<Map.Entry<Integer, CharSequence>> entrySet = mBuilder.mTextMaps.entrySet();
            for (Map.Entry<Integer, CharSequence> entry : entrySet) {
                TextView textView = getView(entry.getKey());
                textView.setText(entry.getValue());
            }

            Set<Map.Entry<Integer, View.OnClickListener>> clickEntrySet = mBuilder.mCLickListenerMaps.entrySet();
            for (Map.Entry<Integer, View.OnClickListener> entry : clickEntrySet) {
                View view = getView(entry.getKey());
                view.setOnClickListener(entry.getValue());
                LoggUtils.i(TAG, "设置了点击事件:" + view.getId());
            }


            Set<Map.Entry<Integer, Integer>> imageEntrySet = mBuilder.mImageMaps.entrySet();
            for (Map.Entry<Integer, Integer> entry : imageEntrySet) {
                try {
                    // The unchecked cast in getView surfaces here: a view that is not an ImageView
                    // throws on assignment, and a missing id throws when setImageResource is
                    // called on null.
                    ImageView view = getView(entry.getKey());
                    view.setImageResource(entry.getValue());
                    LoggUtils.i(TAG, "设置的图片：" + entry.getKey() + "   " + entry.getValue());
                } catch (Throwable throwable) {
                    LoggerDebug.e(throwable.toString());
                    throw new ClassCastException("DeviceStatusLayout   无法转换为ImageView（必须是ImageView或者ImageView的子View才可以)");
                }
            }


            Set<Map.Entry<Integer, Integer>> colorSet = mBuilder.mColorMaps.entrySet();
            for (Map.Entry<Integer, Integer> entry : colorSet) {
                try {
                    TextView view = getView(entry.getKey());
                    view.setTextColor(entry.getValue());
                } catch (Throwable throwable) {
                    LoggerDebug.e(throwable.toString());
                    throw new ClassCastException("DeviceStatusLayout  无法转换为TextView（必须是TextView或者TextView的子View才可以)");
                }
            }

            Set<Map.Entry<Integer, OnPadStatusOperateInterface>> padOperateSet = mBuilder.mPadOperateListenerMaps.entrySet();
            for (Map.Entry<Integer, OnPadStatusOperateInterface> entry : padOperateSet) {
                try {
                    View view = getView(entry.getKey());
                    // A listener that does not also implement View.OnClickListener fails this
                    // cast, and the failure is rethrown.
                    view.setOnClickListener((View.OnClickListener) entry.getValue());
                } catch (Throwable throwable) {
                    LoggerDebug.e(throwable.toString());
                    throw new ClassCastException("DeviceStatusLayout  无法转换为TextView（必须是TextView或者TextView的子View才可以)");
                }
            }
        }
    }


    /**
     * A live cached reference is returned without searching. Otherwise the layouts are searched in
     * a fixed order and the first match wins: an id used in both the normal and fail layouts
     * resolves to the normal one. When no layout has the id, null is returned and nothing is
     * cached. The cast to T is unchecked, so a wrong type fails at the caller's assignment.
     */
    public <T extends View> T getView(int id) {

        WeakReference<View> weakReference = mViews.get(id);
        View view = null;
        if (weakReference != null) {
            view = weakReference.get();
        }
        // Not cached: search every status layout in turn and cache the hit
        if (view == null) {
            if (mScreenView != null) {
                view = mScreenView.findViewById(id);
            }
            if (view == null && mFailView != null) {
                view = mFailView.findViewById(id);
            }
            if (view == null && mMaintainingView != null) {
                view = mMaintainingView.findViewById(id);
            }
            if (view == null && mPreMaintainView != null) {
                view = mPreMaintainView.findViewById(id);
            }
            if (view == null && mExpiringSoonView != null) {
                view = mExpiringSoonView.findViewById(id);
            }
            if (view == null && mScreenShottingView != null) {
                view = mScreenShottingView.findViewById(id);
            }
            if (view == null && mWifiPreviewView != null) {
                view = mWifiPreviewView.findViewById(id);
            }
            if (view == null && mExpiredView != null) {
                view = mExpiredView.findViewById(id);
            }
            if (view == null && mReplacingView != null) {
                view = mReplacingView.findViewById(id);
            }

            if (view != null) {
                mViews.put(id, new WeakReference<>(view));
            }
        }
        return (T) view;
    }


    /**
     * One inflated view per status, created by inflateView and reused across status changes rather
     * than re-inflated.
     */
    private View mScreenView, mFailView, mMaintainingView, mPreMaintainView, mExpiringSoonView,mScreenShottingView,mWifiPreviewView,mExpiredView,mReplacingView;

    /**
     * Last status passed to onStatus; null until the first call.
     */
    private PadStatus mCurrentPadStatus;

    /**
     * Repeating the current status returns before the views or Builder values are touched.
     */
    public void onStatus(PadStatus status) {

        if (status == mCurrentPadStatus) {
            LoggerDebug.i(TAG,"设备状态一样，不需要改变："+status.getStatus());
            return;
        }

        mCurrentPadStatus = status;

        // Detaching the previous status view first leaves a single child and allows that view to
        // be added again later, since a view that still has a parent cannot be added. A status
        // that matches no branch leaves the frame empty.
        removeAllViews();
        if (status==PadStatus.REPLACING){
            addView(mReplacingView,0);
        }else   if (status == PadStatus.NORMAL) {
            addView(mScreenView, 0);
        } else if (status == PadStatus.FAIL) {
            addView(mFailView, 0);
        } else if (status == PadStatus.MAINTAINING) {
            addView(mMaintainingView, 0);
        } else if (status == PadStatus.PREMAINTAIN) {
            addView(mPreMaintainView, 0);
        } else if (status == PadStatus.EXPIRING_SOON) {
            addView(mExpiringSoonView, 0);
        } else if (status == PadStatus.SCREENTING_SHOT) {
            addView(mScreenShottingView, 0);
        } else if (status == PadStatus.WIFI_PREVIEW) {
            addView(mWifiPreviewView, 0);
        } else if (status == PadStatus.EXPIRED) {
            addView(mExpiredView, 0);
        }
        // Runs after the new view is attached, so Builder values are reapplied on every status
        // change.
        attachParams();
    }

    private Builder mBuilder;

    /**
     * The builder's layout ids take effect at the next inflateView; its texts, colours, images and
     * listeners at the next status change, or at once through attachParams.
     */
    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    public PadStatus getPadStatus() {
        return mCurrentPadStatus;
    }


    /**
     * Plain holder whose fields DeviceStatusLayout reads directly. setBuilder keeps the same
     * object, so entries added after setBuilder show up on the next attachParams.
     */
    public static class Builder {
        public boolean wrapContent = false;
        /**
         * Layout overrides, where 0 means the layout from XML or the default is kept.
         */
        public int mNormalRedId;
        public int mFailResId;
        public int mMaintainingResId;
        public int mPreMaintainId;
        public int mExpiringSoonId;
        private int mScreenShotGettingRedId;
        private int mExpiredViewResId;

        public OnPadNormalListener onPadNormalListener;
        public OnPadFailOperateListener onPadFailOperateListener;
        public OnPadMaintaingOperatorListener onPadMaintaingOperatorListener;
        public OnPadPreMaintainOperateListener onPadPreMaintainOperateListener;
        public OnPadExpiringSoonOperateListener onPadExpiringSoonOperateListener;

        public Context context;

        /**
         * Each map is keyed by view id and read by attachParams. Because it is a HashMap, setting
         * the same id twice keeps only the last value, and entries are applied in no fixed order.
         */
        public Map<Integer, CharSequence> mTextMaps;

        public Map<Integer, Integer> mColorMaps;

        public Map<Integer, View.OnClickListener> mCLickListenerMaps;

        public Map<Integer, Integer> mImageMaps;

        public Map<Integer, OnPadStatusOperateInterface> mPadOperateListenerMaps;

        public Builder(Context context) {
            this(context, true);
        }

        public Builder(Context context, boolean wrapContent) {
            this.context = context;
            this.wrapContent = wrapContent;
            this.mTextMaps = new HashMap<>();
            this.mColorMaps = new HashMap<>();
            this.mCLickListenerMaps = new HashMap<>();
            this.mImageMaps = new HashMap<>();
            this.mPadOperateListenerMaps = new HashMap<>();
        }

        public Builder setNormalLayout(int layoutId) {
            this.mNormalRedId = layoutId;
            return this;
        }

        public Builder setPreMaintainLayout(int layoutId) {
            this.mPreMaintainId = layoutId;
            return this;
        }

        public Builder setMaintainingLayout(int layoutId) {
            this.mMaintainingResId = layoutId;
            return this;
        }

        public Builder setPadFailLayout(int layoutId) {
            this.mFailResId = layoutId;
            return this;
        }

        public void setExpiringSoonLayout(int layoutId){
            this.mExpiringSoonId=layoutId;
        }

        public void setScreenShotGettingRedId(int mScreenShotGettingRedId) {
            this.mScreenShotGettingRedId = mScreenShotGettingRedId;
        }

        public void setExpiredLayout(int layoutId){
            this.mExpiredViewResId=layoutId;
        }

        public Builder setClick(int viewId, View.OnClickListener mListener) {
            mCLickListenerMaps.put(viewId, mListener);
            return this;
        }

        public Builder setText(int viewId, String text) {
            mTextMaps.put(viewId, text);
            return this;
        }


        public Builder setImage(int viewId, int res) {
            mImageMaps.put(viewId, res);
            return this;
        }

        public Builder setTextColor(int viewId, int color) {
            mColorMaps.put(viewId, color);
            return this;
        }


        /**
         * Installed as the view's click listener by attachParams, so the listener must also
         * implement View.OnClickListener.
         */
        public Builder setPadOperateListener(int id, OnPadStatusOperateInterface listener) {
            mPadOperateListenerMaps.put(id, listener);
            return this;
        }


    }
}
