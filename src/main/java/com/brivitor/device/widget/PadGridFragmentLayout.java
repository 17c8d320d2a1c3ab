/*
 * Shows one pad's screenshot, status overlay and authorization label in a grid cell. setPad binds
 * the entity that the screenshot methods check against. startScreen shows any cached screenshot,
 * starts a fresh capture and registers with the global screen timer, whose ticks request new
 * captures until recycleBitmap unregisters. Captured bitmaps come back through decodScrrenResult.
 * They are shown only if the pad code still matches the bound pad, the pad status is normal, and a
 * Wi-Fi lock does not block a non-Wi-Fi connection.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.timer.PadScreenTimerManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.helper.GrantStatusHelper;
import com.brivitor.device.status.DeviceStatusListener;
import com.brivitor.device.status.DeviceStatusManager;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.helper.DeviceScreenHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备布局管理
 *
 * 设备的截图，状态，授权布局
 */

public class PadGridFragmentLayout extends FrameLayout implements DeviceScreenHelper.PadScreenListener, PadScreenTimerManager.onGlobalTimerListener {
    private String TAG = PadGridFragmentLayout.class.getSimpleName();
    private RoundedImageView mScreenImv; // 截图
    private PadGridStatusFragmentLayout mPadStatusFragmentLayout; // 设备状态
    private TextView mAuthorizationTv; // 授权

    private Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * The pad bound by setPad; startScreen, resetBitmap and the screenshot setters read it, so
     * setPad must run before them.
     */
    private PadEntity mPad;
    /**
     * The gap used by the grid, updated by resetLayoutSize to match the chosen column count.
     */
    private int mSpace = UIUtils.dip2px(getContext(), 12);
    private DeviceScreenHelper mScreenHelper = new DeviceScreenHelper();

    public PadGridFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadGridFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGridFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mScreenImv = findViewById(R.id.iv_screen);
        mPadStatusFragmentLayout = findViewById(R.id.layout_pad_status);
        mAuthorizationTv = findViewById(R.id.tv_authorization);

    }

    /**
     * 设置设备
     * @param mPad
     */
    public void setPad(PadEntity mPad) {
        this.mPad = mPad;
    }

    /**
     * 重新设置大小
     * @param layoutType
     */
    public void resetLayoutSize(int layoutType) {
        // Type 34 lays cells out two across and type 51 three across; other values change nothing.
        // Height keeps a 16:9 portrait ratio. For example, a 1080 px screen at density 3 with type
        // 34 gives (1080 - 72) / 2 = 504 px wide and 504 * 1.778 = 896 px high. The parent must
        // give LinearLayout parameters.
        int screenWidth = UIUtils.getScreenWidth(getContext());
        LoggUtils.i(TAG, "开始重新设置大小：size " + screenWidth + "    " + UIUtils.getScreenWidth(getContext()));
        if((layoutType == 34)) {
            mSpace = UIUtils.dip2px(getContext(), 24);
            int newWidth = (screenWidth - UIUtils.dip2px(getContext(), 24)) / 2;
            // 1920 = 1080
            int newHeight = (int) (newWidth * 1.778);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            LoggUtils.i(TAG, "设置的宽高："+ newWidth + "   " + newHeight);
            setLayoutParams(layoutParams);
        } else if(layoutType == 51) {
            mSpace = UIUtils.dip2px(getContext(), 10);
            int newWidth = (screenWidth - UIUtils.dip2px(getContext(), 10)) / 3;
            // 1920 = 1080
            int newHeight = (int) (newWidth * 1.778);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            LoggUtils.i(TAG, "设置的宽高："+ newWidth + "   " + newHeight);
            setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置设备
     * @param padEntity
     * @param padStatusListener
     */
    public void setPadStatus(PadEntity padEntity, DeviceStatusListener padStatusListener) {
        if(mPadStatusFragmentLayout != null)
            mPadStatusFragmentLayout.setPadStatus(padEntity, padStatusListener);
        // The authorization label is refreshed whether or not the status overlay exists.
        GrantStatusHelper.setGrantStatus(getContext(),padEntity,mAuthorizationTv);
    }

    public void startScreen(PadEntity padEntity, DeviceStatusListener padStatusListener) {
        if(padEntity == null) {
            return;
        }
        if (mScreenHelper != null) {
            String padCode = padEntity.getPadCode();
            // Decodes the screen bytes already held by the bound pad, which come back through
            // decodScrrenResult, before a new capture is requested for the passed entity.
            DeviceScreenHelper.handleScreen(mPad.getPadCode(), mPad.getScreenByte(), this);
            LoggUtils.i(TAG, "正在截图的设备：" + padEntity.getPadName() + "   " + padCode);
            mScreenHelper.screen(padEntity, padCode,this);
        }
        // 初始化数据并回收上次缓存

        Bitmap cachedBitmap = mPad.getBitmap();
        resetBitmap();
        if(cachedBitmap != null) {
            LoggerDebug.i(TAG, "存在截图");
            setScreenBitmap(mPad.getPadCode(), cachedBitmap);
        } else {
            LoggerDebug.i(TAG, "不存在截图");
        }
        LoggerDebug.i(TAG, "截图：" + mPad.getScreenByte());
        // Each tick of the shared timer calls onGlobalonTick; recycleBitmap removes this
        // registration.
        PadScreenTimerManager.getInstance().addObservable(this);
        LoggerDebug.i(TAG, "添加截图倒计时监听：" + this);
    }


    @Override
    public void decodScrrenResult(String padCode, Bitmap bitmap) {
        LoggUtils.i(TAG, "byte截图成功：" + padCode + "  " + bitmap);
        if (mScreenImv != null && bitmap != null && mPad != null) {
            setScreenBitmapOnUIThread(padCode, bitmap);
        }
    }

    /**
     * 设置截图
     * @param padCode
     * @param bitmap
     */
    public void setScreenBitmap(String padCode, Bitmap bitmap) {
        // The pad-code check drops a result meant for another pad. With a Wi-Fi lock, a connected
        // non-Wi-Fi network returns early and leaves the current image, while no connection still
        // shows it. Any failed check clears the image.
        if(mPad != null && mPad.getPadCode().equals(padCode) && DeviceStatusManager.isNormal(mPad)) {
            if(DeviceStatusManager.isWifiLock(mPad)) {
                if(Network.isConnected(getContext())) {
                    if(!Network.isWifi(getContext())) {
                        return;
                    }
                }
            }
            mScreenImv.setVisibility(VISIBLE);
            mScreenImv.setImageBitmap(bitmap);
            mPad.setBitmap(bitmap);
        } else {
            mScreenImv.setImageBitmap(null);
        }
    }

    /**
     * 设置截图
     * @param padCode
     * @param bitmap
     */
    public void setScreenBitmapOnUIThread(String padCode, final Bitmap bitmap) {
        if(mPad != null && mPad.getPadCode().equals(padCode) && DeviceStatusManager.isNormal(mPad)) {

            if(DeviceStatusManager.isWifiLock(mPad)) {
                if(Network.isConnected(getContext())) {
                    if(!Network.isWifi(getContext())) {
                        return;
                    }
                }
            }

            // The display steps are posted to the main thread, because this path can run from the
            // capture callback.
            Observable.just("screen")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // The status overlay animation is stopped before the screenshot
                            // replaces it.
                            mPadStatusFragmentLayout.stop(mPad);
                            mScreenImv.setVisibility(VISIBLE);
                            mScreenImv.setImageBitmap(bitmap);
                            // send to cache
                            PadDataManager.getInstance().cachePadScreen(null, mPad, bitmap);
                        }
                    });

        } else {
            // prevent wrong bitmap in cache
            PadDataManager.getInstance().cachePadScreen(null, mPad, null);
            LoggerDebug.i(TAG, "无法设置截图(真的设置了截图)：" + padCode);
        }
    }

    /**
     * 回收截图
     */
    public void recycleBitmap() {
        // Unregisters from the timer before clearing, so no later tick starts a capture for this
        // cell.
        PadScreenTimerManager.getInstance().removeObservable(this);
        resetBitmap();
    }

    /**
     * 重置bitmap
     */
    public void resetBitmap() {
        // The image and the pad's cached bitmap are cleared only when a drawable is set; otherwise
        // just a log line is written.
        if(mScreenImv != null) {
            RoundedDrawable roundedDrawable = (RoundedDrawable) (mScreenImv.getDrawable());
            if(roundedDrawable != null) {
                mScreenImv.setImageBitmap(null);
                mPad.setBitmap(null);
            } else{
                LoggUtils.i("回收bitmap失败 drawable为空："+ mPad.getPadCode());
            }
        }
    }

    @Override
    public void onGlobalonTick(long tick) {
        LoggerDebug.i(TAG, "多布局截图倒计时");
        if(mPad != null && mScreenHelper != null)
            mScreenHelper.screen(mPad, mPad.getPadCode(), this);
    }

    @Override
    public void onGlobalFinish() {

    }
}
