/*
 * Runs the device screen for the pad code held in mPadCode, which the generated injector fills
 * from the "padCode" extra. initData asks PadDataManager for that pad with its control entries
 * and, on a usable answer, reports a statistics start and hands the entity to setPad. setPad
 * places a single SwPlayFragment in the ViewPager, whose scroller is swapped for one with a fixed
 * 800 ms duration. It also points PadNetworkReportHelper at the first control entry's address. Key
 * presses go to the fragment, and back needs two presses within 3 seconds; failures show a toast
 * with a numeric suffix and close the screen.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.deviceapi.bean.PadBean;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.OnPadControllerListener;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.SwitchablePlayAdapter;
import com.brivitor.global.fragment.SwPlayFragment;
import com.brivitor.global.util.PadNetworkReportHelper;
import com.brivitor.global.widget.NoTouchViewPager;
import com.brivitor.report.log.ReportDeviceControllerHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.utils.UIUtils;

@Route(path = "/app/play")
public class PlayActivity extends BaseMVPActivity {

    public final static String PAD_TAG = "pad";
    //标记为清晰度
    public final static String PLAY_QUALITY_TAG = "play_quality";
    private String TAG = "PlayActivity";
    public final static int GRADE_LEVEL_AUTO = 0;//自适应清晰度
    public final static int GRADE_LEVEL_HD = 1;//HD清晰度
    public final static int GRADE_LEVEL_ORDINARY = 2;//普清清晰度
    public final static int GRADE_LEVEL_HS = 3;//平滑清晰度
    public final static int GRADE_LEVEL_LS = 4;//流畅清晰度

    private NoTouchViewPager viewPager_play;
    private PadWithControlEntity mPad;
    private List<PadBean> mPads = new ArrayList<>();
    private SwPlayFragment playFragment;
    /**
     * Filled from the "padCode" intent extra by PlayActivity$$ARouter$$Autowired; initData passes
     * it to PadDataManager as the lookup key.
     */
    @Autowired(name = "padCode")
    public String mPadCode;
    /**
     * Read in onBackPressed, where the exit goes ahead only once at least 2000 ms have passed
     * since this time.
     */
    private long curClickTime;

    private int mPlayQuality;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * shows the toast.
     */
    private long exitTime;

    @Override
    public void initView() {
        viewPager_play = (NoTouchViewPager) findViewById(R.id.viewPager_play);
        BriviTor.getInstance().initPlayLog();
    }

    @Override
    public void initData() {
        LoggerDebug.i(TAG, "开始进入设备");
        PadDataManager.getInstance().getSinglePadWithControlEntity(mPadCode, new OnPadControllerListener() {

            @Override
            public void OnPadWithController(PadWithControlEntity padWithController) {
                // A pad is accepted only when it, its pad entity and a non-empty control list are
                // all present; anything else shows the toast with suffix 3 and closes the screen.
                if (padWithController != null && padWithController.getPadEntity() != null && padWithController.getPadControlEntityList() != null && padWithController.getPadControlEntityList().size() > 0) {
                    ReportDeviceControllerHelper.getInstance().postStatisticsStart(PlayActivity.this, padWithController);
                    setPad(padWithController);
                } else {
                    longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
                    finish();
                }
            }


            @Override
            public void OnPadWithControllers(List<PadWithControlEntity> padWithControllerList) {

            }

            @Override
            public void OnPadWithControllerFail(int code, String message) {
                // Suffix 31 marks a failed lookup, as opposed to 3 for a result that arrived but
                // could not be used.
                longToast(getResources().getString(R.string.pad_cannot_control) + "：31");
                finish();
            }
        });
    }

    /**
     * 获取控制信息
     *
     */
    public void setPad(PadWithControlEntity padWithController) {
        mPad = padWithController;
        //判断是否获取到控制信息
        if (mPad == null) {
            LoggerDebug.i(TAG, "控制数据错误:mPad为空");
            longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
            finish();
        }


        // Installs the fixed-duration scroller before the adapter is attached, so every page
        // change in this pager takes 800 ms.
        setViewPagerScrollSpeed(viewPager_play);

        SwitchablePlayAdapter mAdapter = new SwitchablePlayAdapter(getSupportFragmentManager());
        LoggerDebug.i(TAG, "进入setPad：" + padWithController);
        // Starts empty, so if the getter throws, padCode stays empty and the isEmpty check below
        // ends setup with suffix 3.
        String padCode = "";
        try {
            padCode = mPad.getPadEntity().getPadCode();
            LoggerDebug.i(TAG, "获取padCode：" + padCode);
        } catch (Exception e) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
            LoggerDebug.i(TAG, "控制数据错误1:" + e.toString());
            finish();
        }
        if (StringUtil.isEmpty(padCode)) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
            LoggerDebug.i(TAG, "控制数据错误2:pad_code为空");
            finish();
            return;
        }

        if (mPad == null || mPad.getPadEntity() == null) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
            LoggerDebug.i(TAG, "控制数据错误3:mPad或者mPad.getPadEntity()为空");
            finish();
        }
        playFragment = SwPlayFragment.getInstance(mPad.getPadEntity().getPadCode(), mPad);
        // The adapter holds only this one fragment, so the pager shows a single page.
        mAdapter.addFragment(playFragment, "");

        viewPager_play.setAdapter(mAdapter);

        List<PadControlEntity> controlEntityList = mPad.getPadControlEntityList();
        LoggerDebug.i(TAG, "获取到的控制数据：" + controlEntityList);
        //判断控制节点是否有数据
        if (controlEntityList == null) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：2");
            LoggerDebug.i(TAG, "控制节点为kong");
            finish();
            return;
        }
        if (controlEntityList.size() <= 0) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：2");
            LoggerDebug.i(TAG, "控制节点长度为kong");
            finish();
            return;
        }
        //设置网络统计的ip和port等参数
        PadNetworkReportHelper.setHost(controlEntityList.get(0).getControlIp(), controlEntityList.get(0).getControlPort(), mPad.getPadEntity().getRoomName());

    }

    /**
     * 接收回退的回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        回传数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns RESULT_OK closes the player too, setting RESULT_OK before
        // finish runs.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(SwPlayFragment.PLAY_FINISH);
        RLog.d("play", "退出Activity");
    }

    @Override
    public void onBackPressed() {
        // The first press, or any press more than 3000 ms after the last toast, only shows the
        // toast and restarts the window. For example, presses at 10000 and 11500 ms exit on the
        // second if curClickTime is at least 2000 ms old, whereas a second press at 13500 ms shows
        // the toast again.
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            longToast(getResources().getString(R.string.PRESS_AGAIN_TO_EXIT_PAD));
            exitTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - curClickTime >= 2000) {
            setResult(SwPlayFragment.PLAY_FINISH);
            finish();
        }
    }

    /**
     * 设置滑动时间，快杜滑动的设置
     *
     * @param viewpager 滑动对象
     */
    private void setViewPagerScrollSpeed(ViewPager viewpager) {
        try {
            // Replaces ViewPager's private mScroller by reflection; if the field is missing or
            // cannot be set, the exception is ignored and the default scroller stays.
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            mScrollerField.set(viewpager, new FixedSpeedScroller(viewpager.getContext()));
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException ignored) {
        }
    }

    /**
     * 解决切换时滑动速度过快的问题
     */
    public class FixedSpeedScroller extends Scroller {

        /**
         * Length in milliseconds of every scroll this scroller starts, whatever duration the
         * caller asks for.
         */
        private int mDuration = 800;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator,
                                  boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * 隐藏虚拟风向键盘
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the navigation bar is hidden again when the screen comes back to
        // the foreground.
        UIUtils.hideNavigationBar(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //将按键事件转交给播放页面处理
        if (playFragment != null) {
            // The fragment's handling does not stop the event: the activity's default onKeyDown
            // still runs, and its result is returned.
            playFragment.onKeyDowm(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Sets result code 1221 right before closing, so it is the last result set on every path
        // that calls finish.
        setResult(1221);
        super.finish();
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        // Layout holding viewPager_play, which initView looks up.
        return R.layout.activity_play;
    }

    /**
     * Does nothing; the pad is loaded through PadDataManager in initData.
     */
    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }
}
