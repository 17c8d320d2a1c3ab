/*
 * Builds and drives an inline video player with an overlay of controls. The setters and build()
 * attach an RfVideoView to the supplied frames and inflate the controller and pause-frame layouts.
 * startPlay posts a delayed message that sets the video URI. Progress, first frame, buffering end,
 * finish, pause, resume and full-screen requests all pass through mHandler to handleMessage. There
 * they update a small playState machine, the seek bar and an optional ControlListener. Activity
 * lifecycle hooks save the position into videoPosition, which the prepared callback seeks to, and
 * decide whether playback resumes automatically.
 */
package com.android.baselibrary.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.baselibrary.R;
import com.android.baselibrary.utils.BaseOuterHandler;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.LifeCycleChecker;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.OnNotDoubleClickListener;
import com.android.baselibrary.utils.SystemUtil;

/**
 * <h1>播放控制</h1>
 * */
public class RfMediaController implements BaseOuterHandler.IMsgCallback {

    private static final String TAG = "RfMediaController";

    private RfVideoView player;//播放器View
    private FrameLayout playerParent;//父容器，用来添加播放控制布局和播放暂停图片
    /**
     * Assigned only inside the prepared callback, so setVoice(boolean) and update() do nothing
     * before the first prepare; cleared in onDestroy.
     */
    private MediaPlayer mediaPlayer;//也是用于处理静音按钮
    /**
     * Overwritten with the player position on every progress refresh tick.
     */
    private int lastVideoPosition;
    /**
     * Callbacks from the player listeners, the handler and the buttons; every call site checks for
     * null, so setting a listener is optional.
     */
    public interface ControlListener {
        void showLoadingView();

        void showPlayImage();

        void playFinish();

        void hideLoadingView();

        void hidePlayImage();

        void firstFrame();

        void bufferingEnd();

        /**
         * Receives position and duration in milliseconds every TIME_REFRESH ms while the refresh
         * loop is running.
         */
        void onRefresh(int position, int duration);

        //暂停视频回调
        void onPause(String fileUrl);

        /**
         * Gets true when sound has just been turned off: the mute toggle flips videoAdVolume
         * first, then passes its negation here.
         */
        void onVoice(boolean isSilence);

        /**
         * Gets the what and extra codes straight from the MediaPlayer error callback.
         */
        void onPlayError(int what, int extra);

        /**
         * Fired from handleMessage after the full-screen icon posts a PLAY_STATE_FULL message;
         * receives the current videoUrl.
         */
        void onFullPlay(String fileUrl);

    }

    /**
     * Read only by getPlayDelay; a value of zero or less means the full first-load delay is used.
     */
    private long activityCreateTime;//activity创建时间

    private ControlListener controlListener;
    private FrameLayout playerView;//控制播放窗口FrameLayout
    private View controllerView;//控制view
    private ImageView stopPlay;//播放|暂停按钮
    private ImageView stopIcon;//暂停按钮
    private ImageView playFullIcon;//全屏按钮
    private ImageView voiceSwitch;//静音按钮
    private TextView timeProcess;//时间显示
    private TextView timeDuration;//进度时间显示
    private SeekBar seekBar;//进度条
    private LinearLayout subControlLayout;

    private ImageView pauseBgView;//暂停掉帧的背景图
    private Bitmap pauseImage;//暂停掉帧的背景图图
    private View pauseView;//暂停掉帧的view
    private ImageView reStartView;//再次开始按钮

    /**
     * When true, the prepared callback, every handler message and every tap first check that the
     * activity is still alive and stop if it is not.
     */
    private boolean useActivity = true; //是否使用Activity
    private Activity activity;
    private Context context;

    /**
     * Saved playback position in milliseconds, or -1 when there is none. The prepared callback
     * seeks here when it is zero or more. pause and onActivityPause set it, finish and
     * stopPlayback reset it to -1, and reStart raises -1 to 0.
     */
    private int videoPosition = -1;

    /**
     * Also holds the current mute state, because setVoice rewrites it on every toggle; false means
     * muted.
     */
    private boolean videoAdVolume = false;//声音默认关闭

    /**
     * Fed every touch on the player; only its single-tap callback is overridden.
     */
    private GestureDetector mGesde;

    private boolean isFull = false;

    /**
     * True from startPlay until the first rendered frame, buffering end, an error or completion.
     * While true, a tap can hide the controls but never show them.
     */
    private boolean loading = false;

    /**
     * When false, getPlayDelay returns 0 and the URI is set on the next handler turn.
     */
    private boolean delayPlay = true;

    /**
     * When true, needResume ignores playState, so even a user pause is resumed after
     * onActivityResume.
     */
    private boolean autoResume = false;

    /**
     * Timestamp from onActivityPause, compared in onActivityResume to detect a very short pause.
     */
    private long pauseTime;//暂停的时间

    private boolean hideSubLayout = false;

    /**
     * Applied with setLooping on each prepare, so changing it takes effect on the next prepare.
     */
    private boolean loop = false;

    private String videoUrl;

    /**
     * Drawn behind the player once it is prepared and on each resume, replacing the loading
     * drawable.
     */
    private int bgColorId =  R.color.color_b9bbc3;//preload的背景色

    /**================== 处理 播放的流程 ======================**/
    private static final int TIME_REFRESH = 500;//500ms 刷新一次

    /**
     * Message codes for mHandler, all dispatched in handleMessage; each handler case removes
     * duplicates of its own code first.
     */
    private static final int MSG_HIDE_CONTROLLER_VIEW = 1;//延迟 隐藏控制界面
    private static final int MSG_PLAY_REFRESH = 0;//刷新播放进度的
    private static final int MSG_PLAY_RESUME = 2;//恢复播放
    private static final int MSG_PLAY_DELAY = 3;//延时开始播放
    private static final int MSG_PLAY_FINISH = 4;//播放结束了
    private static final int MSG_FIRST_FRAME= 5;//第一帧
    private static final int MSG_PLAY_PAUSE= 6;//暂停时候
    private static final int MSG_PLAY_BUFFERING_END= 7;//缓冲结束时候

    /**
     * Despite its prefix, this is only ever sent as a handler message code and never stored in
     * playState.
     */
    private static final int PLAY_STATE_FULL = 600;//全屏播放

    /**
     * playState values. Only PLAYING shows the stop icon; needResume lets INIT, PLAYING and
     * WAITING_BY_PAUSE auto-resume, but not WAITING_BY_CONTROL or FINISH.
     */
    private static final int PLAY_STATE_INIT = 0;
    private static final int PLAY_STATE_PLAYING = 1;
    private static final int PLAY_STATE_WAITING_BY_CONTROL = 2;//控制导致的  停止播放
    private static final int PLAY_STATE_WAITING_BY_PAUSE = 3;//暂停导致的 暂停播放
    private static final int PLAY_STATE_FINISH = 4;//播放结束



    private int playState = PLAY_STATE_INIT;//默认停止播放

    private static final int TIME_PLAY_DELAY = 100;//延时播放的最短时间

    private static final int TIME_RESUME_DELAY = 500;//500ms 后恢复播放

    private static final int TIME_PAUSE_DELAY = 100;//暂停延时 100 ms

    /**
     * 1800 ms: the longest start delay, used when no activity creation time is set.
     */
    private static final int TIME_PLAY_DELAY_ACTIVITY_FIRST_LOAD = 4 * 450;//如果activity第一次需要加载，延时播放

    /**
     * Delivers messages back to this object's handleMessage. It is set to null in onDestroy, which
     * is why most call sites check it first.
     */
    private BaseOuterHandler<RfMediaController> mHandler = new BaseOuterHandler<>(this);

    /**================== 结束 ======================**/

    /**
     * 使用activity
     *
     * */
    public RfMediaController(Activity activity){
        // The activity serves both as context for inflation and as the object checked for
        // survival; initView inflates right away, so the activity must already be valid.
        this.activity = activity;
        this.context = activity;
        this.useActivity = true;
        initView();
    }

    /**
     * 不用activity
     *
     * */
    public RfMediaController(Context context){
        // activity stays null, and useActivity false makes every lifecycle check rely only on
        // context being non-null.
        this.context = context;
        this.useActivity = false;
        initView();
    }

    /**
     * Does nothing when there is no player, for example when build() ran without a playerView or
     * setPlayer. Otherwise it installs the prepared, error and completion listeners and starts the
     * refresh loop. It also schedules MSG_PLAY_DELAY, whose handler sets the URI; the prepared
     * listener then seeks and starts.
     */
    public void startPlay(String fileUrl) {

        // Kept because the delayed URI message and the onPause and onFullPlay callbacks read it
        // later.
        this.videoUrl = fileUrl;

        if (player != null) {
            player.setUseCoverPanel(false);
            showVideoView();
            player.setBackgroundResource(R.drawable.basic_video_loading_status_bg);

            player.setOnPreparedListener(mp -> {
                LoggUtils.d(TAG, "setOnPreparedListener: " + videoPosition);
                LoggUtils.d(TAG, "setOnPreparedListener: playState:" + playState);

                if (useActivity) {
                    if (!LifeCycleChecker.isActivitySurvival(activity)) {
                        return;
                    }
                }

                if (context == null) return;
                loading = true;


                if (mp == null) return;
                try {
                    // A user pause or a finish/stop recorded after MSG_PLAY_DELAY set PLAYING
                    // keeps this prepare from starting playback.
                    if (playState == PLAY_STATE_WAITING_BY_CONTROL) return;
                    if (playState == PLAY_STATE_FINISH) return;
                    // Cached so the mute button and setVoice(boolean) can reach the prepared
                    // player.
                    mediaPlayer = mp;
                    player.setBackgroundResource(bgColorId);
                    if (controlListener != null) {
                        controlListener.showLoadingView();
                    }

                    // Once the first frame renders, or buffering ends, and the duration is known,
                    // loading is cleared. A message is also posted so the background and the
                    // loading view are removed on the handler after the survival check.
                    mp.setOnInfoListener((mediaPlayer, what, extra) -> {
                        LoggUtils.d(TAG, "setOnInfoListener: what:" + what
                                + "  extra:" + extra);
                        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what && mediaPlayer.getDuration() > 0) {
                            loading = false;
                            mHandler.sendEmptyMessage(MSG_FIRST_FRAME);
                        }
                        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what && mediaPlayer.getDuration() > 0) {
                            loading = false;
                            mHandler.sendEmptyMessage(MSG_PLAY_BUFFERING_END);
                        }
                        return true;
                    });
                    // Applies the stored mute state and rebinds the mute button to this
                    // MediaPlayer instance on every prepare.
                    setVideoVolumeClick(mp, videoAdVolume);//设置音量
                    //当之前播放过
                    if (videoPosition >= 0) {
                        // From API 26, SEEK_CLOSEST lands on the exact frame rather than the
                        // nearest sync frame; for example, videoPosition 12340 resumes at 12.34 s.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mp.seekTo(videoPosition, MediaPlayer.SEEK_CLOSEST);
                        } else {
                            mp.seekTo(videoPosition);
                        }
                        LoggUtils.d(TAG, "playAdvertiseVideo: mp.seekTo:" + videoPosition);
                    }

                    mp.setLooping(loop);//循环播放

                    mp.start();
                    LoggUtils.d(TAG, "playAdvertiseVideo: mp.start()");
                } catch (Exception e) {
                    SystemUtil.out(e.getMessage());
                }

            });

            // Routes an error through the same MSG_PLAY_FINISH path as completion, so state
            // becomes FINISH and the saved position resets.
            player.setOnErrorListener((mp, what, extra) -> {
                loading = false;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_PLAY_FINISH);//结束
                }
                if (controlListener != null) {
                    controlListener.onPlayError(what, extra);
                }

                return true;//false会触发OnCompletionListener
            });

            // Finish handling runs on the handler, while playFinish is reported immediately from
            // the callback.
            player.setOnCompletionListener(mp -> {
                loading = false;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_PLAY_FINISH);//结束
                }
                if (controlListener != null) {
                    controlListener.playFinish();
                }
            });


            // The refresh loop starts before prepare, and MSG_PLAY_DELAY is what actually sets the
            // URI after getPlayDelay.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_PLAY_REFRESH);
                mHandler.sendEmptyMessageDelayed(MSG_PLAY_DELAY, getPlayDelay());
            }
            // Set before the URI is even given, so taps cannot open the controls until the first
            // frame arrives.
            loading = true;

            LoggUtils.d(TAG, "播放视频：" + fileUrl);
        }
    }

    /**
     * Remaining time out of 1800 ms since activity creation, clamped to [100, 1800]. Created 600
     * ms ago gives 1800-600=1200. Created 5000 ms ago gives -3200, raised to 100. A creation time
     * in the future gives more than 1800, lowered to 1800.
     */
    private long getPlayDelay() {

        if (!delayPlay) {
            return 0;
        }
        if (activityCreateTime <= 0) {
            return TIME_PLAY_DELAY_ACTIVITY_FIRST_LOAD;
        }

        long delay = TIME_PLAY_DELAY_ACTIVITY_FIRST_LOAD - (System.currentTimeMillis() - activityCreateTime);
        return Math.min(Math.max(delay, TIME_PLAY_DELAY), TIME_PLAY_DELAY_ACTIVITY_FIRST_LOAD);
    }

    /**
     * Every state change goes through here so the play/pause icon always matches playState.
     */
    private void goPlayState(int state) {
        playState = state;
        updatePlayIcon();
        LoggUtils.d(TAG, "goPlayState state:" + state);
    }

    /**
     * 警告，这个方法未判断视屏是否播放完成
     * */
    public void reStart() {
        // A missing saved position becomes 0, so if the prepared callback runs again it seeks to
        // the start.
        showVideoView();
        if (videoPosition < 0) {
            videoPosition = 0;
            LoggUtils.d(TAG, "更新videoPosition:" + videoPosition);
        }
        //继续播放
        resume();
        //可以播放时  隐藏重播按钮
        showPauseView(false);
        if (controlListener != null) {
            controlListener.hidePlayImage();
            controlListener.showLoadingView();
        }

    }

    /**
     * Unlike start(), calls resume on the view and restores the background colour; both set
     * PLAYING and restart the refresh loop.
     */
    public void resume() {
        LoggUtils.d(TAG, "resume videoPosition:" + videoPosition);
        if (player != null) {
            player.setBackgroundResource(bgColorId);
            player.resume();
            goPlayState(PLAY_STATE_PLAYING);
            LoggUtils.d(TAG, "游戏视频继续");
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_PLAY_REFRESH);
            }
        }
    }

    /**
     * Used by the play buttons and after a seek drag; marks PLAYING and restarts the refresh loop.
     */
    public void start() {
        if (player != null) {
            player.start();
            goPlayState(PLAY_STATE_PLAYING);
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_PLAY_REFRESH);
            }
            LoggUtils.d(TAG, "游戏视频点击继续");

        }
    }

    /**
     * Acts only while the player is playing: it saves the position, pauses and records why.
     * WAITING_BY_CONTROL blocks auto-resume, while WAITING_BY_PAUSE allows it. The refresh loop is
     * stopped in every case, even when nothing was paused.
     */
    public void pause(boolean isByControl) {
        LoggUtils.d(TAG, "pause player != null:" + (player != null));
        if (player != null) {
            if (!player.isPlaying()) {
                LoggUtils.d(TAG, "游戏视频暂停(被拦截)");
            } else {
                videoPosition = player.getCurrentPosition();
                LoggUtils.d(TAG, "更新videoPosition:" + videoPosition);
                player.pause();
                goPlayState(isByControl ? PLAY_STATE_WAITING_BY_CONTROL : PLAY_STATE_WAITING_BY_PAUSE);
                LoggUtils.d(TAG, "游戏视频暂停");
                if (controlListener != null) {
                    controlListener.onPause(videoUrl);
                }
            }
        } else {
            LoggUtils.d(TAG, "游戏视频暂停(被拦截)");
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_PLAY_REFRESH);
        }
    }

    /**
     * A non-user pause, so needResume will still allow resuming on onActivityResume.
     */
    public void pause() {
        pause(false);
    }

    /**
     * FINISH is set before stopping, so a prepared callback arriving later will not start
     * playback.
     */
    public void stopPlayback() {
        if (player != null) {
            goPlayState(PLAY_STATE_FINISH);
            player.stopPlayback();
            videoPosition = -1;//重置
            LoggUtils.d(TAG, "更新videoPosition:" + videoPosition);
            if (mHandler != null) {
                mHandler.removeMessages(MSG_PLAY_REFRESH);
            }
            LoggUtils.d(TAG, "游戏视频结束");
        }
    }

    /**
     * Cancels any pending resume or pause, then schedules a resume after 500 ms when needResume
     * allows. Otherwise it shows the pause frame and the play image.
     */
    public void onActivityResume() {

        LoggUtils.d(TAG, "onActivityResume");

        if (mHandler != null) {
            mHandler.removeMessages(MSG_PLAY_RESUME);
            mHandler.removeMessages(MSG_PLAY_PAUSE);
        }

        long current = System.currentTimeMillis();
        // For a pause at t and a resume at t+50 ms this returns early; the MSG_PLAY_PAUSE just
        // removed never runs, so the video view is never hidden.
        if (current - pauseTime < TIME_PAUSE_DELAY) {
            return;
        }

        if (mHandler != null) {
            if (needResume(playState)) {//DELAY 播放
                mHandler.sendEmptyMessageDelayed(MSG_PLAY_RESUME, TIME_RESUME_DELAY);
            } else {
                LoggUtils.d(TAG, "游戏视频继续(被拦截)");
                showPauseView(true);

                if (controlListener != null) {
                    controlListener.showPlayImage();
                    controlListener.hideLoadingView();
                }
            }
        }
    }

    /**
     * Does not pause the player itself. It saves the position if playing, then hides the video
     * view after 100 ms unless onActivityResume cancels it, and hides the controls.
     */
    public void onActivityPause() {

        LoggUtils.d(TAG, "onActivityPause");

        if (player != null && player.isPlaying()) {
            videoPosition = player.getCurrentPosition();
            LoggUtils.d(TAG, "更新videoPosition:" + videoPosition);
        }

        if (mHandler != null) {

            pauseTime = System.currentTimeMillis();

            mHandler.sendEmptyMessageDelayed(MSG_PLAY_PAUSE, TIME_PAUSE_DELAY);

            mHandler.sendEmptyMessage(MSG_HIDE_CONTROLLER_VIEW);
        }

    }

    /**
     * The handler is cleared and nulled first so no queued message runs against released views.
     * Listeners are detached and references dropped, and the controller cannot be played again
     * afterwards.
     */
    public void onDestroy() {

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (pauseImage != null) {
            // Recycles the bitmap given to setPauseImage, so the caller must not draw it after
            // this.
            pauseImage.recycle();
            pauseImage = null;
        }

        if (playerParent != null) {

            try {
                playerParent.removeView(controllerView);
                playerParent.removeView(pauseView);
            } catch (Exception e) {
                LoggUtils.d(TAG, e.getMessage());
            }
        }

        controlListener = null;
        pauseView = null;

        if (player != null) {

            try {
                // Wrapped because suspend may throw on a view in an unexpected state; teardown
                // continues regardless.
                player.suspend();
            } catch (Exception e) {
                SystemUtil.out(e.getMessage());
            }

            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnPreparedListener(null);
            player.setOnTouchListener(null);
        }
        if (playerView != null) {
            playerView.removeAllViews();
        }
        player = null;
        mGesde = null;
        mediaPlayer = null;
    }

    /**
     * 是否需要恢复播放
     */
    private boolean needResume(int state) {

        // autoResume overrides everything; otherwise a user pause or a finished video stays
        // paused. For example, tapping pause, leaving and returning shows the pause frame instead
        // of playing.
        if (autoResume) {
            return true;
        }

        return state == PLAY_STATE_INIT ||
                state == PLAY_STATE_PLAYING ||
                state == PLAY_STATE_WAITING_BY_PAUSE;//只有非人为控制的 才需要 自动播放
    }

    private boolean isPlayState(int state) {
        return state == PLAY_STATE_PLAYING;
    }

    /**
     * Needs the views from initView; shows the stop icon only while PLAYING.
     */
    private void updatePlayIcon() {
        if (isPlayState(playState)) {
            stopPlay.setImageResource(R.drawable.basic_video_stop_small);
        } else {
            stopPlay.setImageResource(R.drawable.basic_video_play_small);
        }
    }

    private void initView() {
        // Inflated without a parent, so the XML root layout params are dropped and build supplies
        // its own.
        controllerView = LayoutInflater.from(context).inflate(R.layout.basic_include_play_control, null, false);
        stopPlay = controllerView.findViewById(R.id.video_stop_play);
        stopIcon = controllerView.findViewById(R.id.video_stop);
        playFullIcon = controllerView.findViewById(R.id.video_full);
        voiceSwitch = controllerView.findViewById(R.id.video_voice);
        timeProcess = controllerView.findViewById(R.id.video_time_process);
        timeDuration = controllerView.findViewById(R.id.video_time_duration);
        seekBar = controllerView.findViewById(R.id.video_timeline);
        subControlLayout = controllerView.findViewById(R.id.video_control_layout);

        if(hideSubLayout){
            subControlLayout.setVisibility(View.GONE);
        }

        pauseView = LayoutInflater.from(context).inflate(R.layout.basic_include_pause_view, null, false);
        reStartView = pauseView.findViewById(R.id.video_pause_restart);
        pauseBgView = pauseView.findViewById(R.id.video_pause_bg);
    }

    /**
     * Wires the play/pause buttons, seek bar, tap gestures and full-screen icon. The player must
     * be non-null here because its touch listener is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Both buttons toggle; pausing here counts as a user pause, so onActivityResume will not
        // auto-resume.
        stopPlay.setOnClickListener(view -> {
            if (player == null) {
                return;
            }

            if (player.isPlaying()) {
                pause(true);
            } else {
                start();
            }
        });
        stopIcon.setOnClickListener(view -> {
            if (player == null) {
                return;
            }

            if (player.isPlaying()) {
                pause(true);
            } else {
                start();
            }
        });

        seekBar.setKeyProgressIncrement(100);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Separates a user drag from setProgress calls by the refresh loop, so refresh updates
            // never trigger seeks.
            boolean isTouch = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (isTouch && player != null) {
                    // Progress is a percentage: with a 200000 ms duration and i = 25, this seeks
                    // to 50000 ms.
                    int seekTo = player.getDuration() * i / 100;//进度 转 毫秒
                    player.seekTo(seekTo);
                    LoggUtils.d(TAG, "seekTo:" + seekTo + " getDuration:" + player.getDuration());
                }
                LoggUtils.d(TAG, "onProgressChanged: precent:" + i + "  b:" + b);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_HIDE_CONTROLLER_VIEW);
                }
                isTouch = true;
                pause(true);//拖动时暂停播放
                LoggUtils.d(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The 4 s auto-hide is re-armed only if the controls are still shown; start() then
                // resumes and restarts the refresh loop.
                if (controllerView.getVisibility() == View.VISIBLE) {

                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER_VIEW, 4000);
                    }
                }
                //停止拖动后继续播放
                isTouch = false;
                start();
                LoggUtils.d(TAG, "onStopTrackingTouch");
            }
        });

        mGesde = new GestureDetector(context, new MSimpleGestureDectListener());
        // Consumes every touch on the player so the detector sees complete gestures and can
        // confirm single taps.
        player.setOnTouchListener((v, event) -> {
            if (mGesde != null) {
                mGesde.onTouchEvent(event);
            }
            return true;
        });

        //全屏逻辑
        playFullIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoggUtils.i(TAG, "点击全屏了");
                // Posted through the handler so the survival check runs before onFullPlay.
                mHandler.sendEmptyMessage(PLAY_STATE_FULL);
            }
        });
    }


    /**
     * A confirmed single tap toggles the controls. They open only when hidden and not loading; any
     * other tap closes them, and opening re-arms a 4 s auto-hide.
     */
    private class MSimpleGestureDectListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (controllerView == null) {
                return true;
            }
            if (useActivity) {
                if (!LifeCycleChecker.isActivitySurvival(activity)) {
                    return true;
                }
            }

            if (context == null) return true;

            // Controls hidden and loading false opens them; controls hidden but still loading
            // takes the else branch, which keeps them GONE.
            if (controllerView.getVisibility() != View.VISIBLE && !loading) {
                controllerView.setVisibility(View.VISIBLE);
            } else {
                controllerView.setVisibility(View.GONE);
            }
            //需要发送延时消息的
            if (controllerView.getVisibility() == View.VISIBLE) {
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_HIDE_CONTROLLER_VIEW);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER_VIEW, 4000);
                }
            }
            return true;
        }
    }


    /**
     * 一定要用这个方法来初始化View
     */
    public RfMediaController build() {

        //播放
        if (playerView != null) {
            // Created with the application context and centred at full size. build needs
            // playerParent set, plus either a playerView here or a player from setPlayer, because
            // both are dereferenced below.
            player = new RfVideoView(context.getApplicationContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.
                    LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            playerView.addView(player, layoutParams);
        }

        initListener();

        //控制界面params
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, player.getId());
        controllerView.setLayoutParams(lp);

        // The pause view is added after the controller, so the FrameLayout draws it on top.
        playerParent.addView(controllerView);
        playerParent.addView(pauseView);

        // Controls start hidden; a tap reveals them.
        controllerView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Same as build(), except the player gets the given width and height, which may also be the
     * MATCH_PARENT or WRAP_CONTENT constants.
     */
    public RfMediaController build(int width, int height) {

        //播放
        if (playerView != null) {
            player = new RfVideoView(context.getApplicationContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.
                    LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            playerView.addView(player, layoutParams);
        }

        initListener();

        //控制界面params
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, player.getId());
        controllerView.setLayoutParams(lp);

        playerParent.addView(controllerView);
        playerParent.addView(pauseView);

        controllerView.setVisibility(View.GONE);
        return this;
    }

    public RfMediaController setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
        return this;
    }

    public RfMediaController setVideoAdVolume(boolean videoAdVolume) {
        this.videoAdVolume = videoAdVolume;
        return this;
    }


    public RfMediaController setDelayPlay(boolean delayPlay) {
        this.delayPlay = delayPlay;
        return this;
    }

    public RfMediaController setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
        return this;
    }

    public RfMediaController setBgColorId(int bgColorId) {
        this.bgColorId = bgColorId;
        return this;
    }

    /**
     * Compared with System.currentTimeMillis in getPlayDelay, so it must be in the same epoch
     * milliseconds.
     */
    public RfMediaController setActivityCreateTime(long activityCreateTime) {
        this.activityCreateTime = activityCreateTime;
        return this;
    }

    /**
     * Ignored in effect when a playerView is set, because build then replaces the player with a
     * new one.
     */
    public RfMediaController setPlayer(RfVideoView player) {
        this.player = player;
        return this;
    }

    public RfMediaController setPlayerView(FrameLayout playerView) {
        this.playerView = playerView;
        return this;
    }

    public RfMediaController setPlayerParent(FrameLayout playerParent) {
        this.playerParent = playerParent;
        return this;
    }

    private RfMediaController setIsFull(boolean isFull) {
        this.isFull = isFull;
        return this;
    }

    /**
     * Shown as the pause frame background; the pause view appears only when this is set. It is
     * recycled in onDestroy.
     */
    public RfMediaController setPauseImage(Bitmap pauseImage) {
        this.pauseImage = pauseImage;
        return this;
    }

    /**
     * 设置 静音按钮对应的视频
     */
    public void setVideoVolumeClick(MediaPlayer mediaPlayer, boolean videoAdVolume) {

        // Applies the given state first, then binds the button. The button toggles from the field
        // rather than the parameter, so repeated clicks alternate.
        setVoice(mediaPlayer, videoAdVolume);
        voiceSwitch.setOnClickListener(v -> {
            setVoice(mediaPlayer, !this.videoAdVolume);
            if (controlListener != null) {
                controlListener.onVoice(!this.videoAdVolume);
            }
        });
    }

    /**
     * 设置声音的
     */
    public void setVoice(MediaPlayer mediaPlayer, boolean voice) {

        // The field and icon update even when mediaPlayer is null, so the state carries into the
        // next prepare. Volume is 1.0 or 0.0 on both channels.
        voiceSwitch.setImageResource(voice ? R.drawable.basic_video_icon_voice_val : R.drawable.basic_video_slience);
        this.videoAdVolume = voice; // 静音 or 声音 按钮控制
        if (this.videoAdVolume) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.setVolume(1.0F, 1.0F);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.setVolume(0.0F, 0.0F);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置声音的
     */
    public void setVoice(boolean voice) {
        // Before the first prepare this returns without storing the state, so the choice is lost;
        // use setVideoAdVolume before that.
        if (mediaPlayer == null) return;
        this.setVoice(mediaPlayer, voice);
    }


    /**
     * mediaPlayer 重新启用
     */
    public void update() {
        // Reapplies the stored mute state to the cached MediaPlayer, for example after the player
        // has been re-prepared.
        if (mediaPlayer == null) return;
        try {
            this.setVoice(mediaPlayer, videoAdVolume);
        } catch (Exception e) {
            LoggUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * A duration of zero or less, while it is still unknown, skips the update and avoids dividing
     * by zero. With current 30000 and duration 120000 the bar shows 25.
     */
    private void updateSeekBar(int current, int duration) {
        if (duration > 0) {
            timeProcess.setText(DateUtil.formatTime(current));
            timeDuration.setText(DateUtil.formatTime(duration));
            seekBar.setProgress(100 * current / duration);//进度条 进度 最大100
        }
    }

    /**
     * Returns the bar position, a percentage when it was set by updateSeekBar, or 0 before views
     * exist.
     */
    public int getProcess(){
        if(seekBar != null){
            return seekBar.getProgress();
        }
        return 0;
    }

    public boolean isPlaying(){
        LoggUtils.i(TAG, "是否正在播放：" + player.isPlaying());
        return player.isPlaying();

    }

    /**
     * 显示或隐藏暂停帧
     */
    private void showPauseView(boolean show) {
        // Hiding always works; showing needs pauseImage set, and the restart button is rebound on
        // each show through a double-click filter.
        if (!show) {
            if (pauseView != null) {
                pauseView.setVisibility(View.GONE);
            }
            return;
        }
        //Bitmap未加载
        if (pauseImage == null) {
            return;
        }
        //background
        if (pauseBgView != null) {
            pauseBgView.setImageBitmap(pauseImage);
        }
        //show
        if (reStartView != null) {
            reStartView.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    reStart();
                }
            });
        }
        if (pauseView != null) {
            pauseView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is dropped once the activity is gone or the context is null.
        if (useActivity) {
            if (!LifeCycleChecker.isActivitySurvival(activity)) {
                return;
            }
        }

        if (context == null) return;

        switch (msg.what) {
            // Only one refresh is ever pending. The tick reschedules itself every 500 ms until
            // pause, stop, finish or a missing player ends the loop.
            case MSG_PLAY_REFRESH:
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_PLAY_REFRESH);
                }

                if (player == null) {
                    return;
                }
                int currentPosition = player.getCurrentPosition();
                int duration = player.getDuration();
                lastVideoPosition = currentPosition;
                updateSeekBar(currentPosition, duration);
                LoggUtils.d(TAG, "MSG_PLAY_REFRESH: current:" + currentPosition + "  duration:" + duration);
                if (controlListener != null) {
                    controlListener.onRefresh(currentPosition, duration);
                }

                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_PLAY_REFRESH, TIME_REFRESH);
                }
                break;

            case MSG_HIDE_CONTROLLER_VIEW:
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_HIDE_CONTROLLER_VIEW);
                }
                controllerView.setVisibility(View.GONE);
                break;

            case MSG_PLAY_RESUME:
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_PLAY_RESUME);
                }

                // Makes the video visible again after MSG_PLAY_PAUSE hid it, then resumes.
                showVideoView();
                resume();

                break;

            case MSG_PLAY_DELAY:
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_PLAY_DELAY);
                }
                // PLAYING is set before the URI so the prepared callback's guards pass, unless a
                // pause or stop changes the state first.
                goPlayState(PLAY_STATE_PLAYING);
                player.setVideoURI(Uri.parse(videoUrl));
                break;

            case MSG_PLAY_FINISH:
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_PLAY_FINISH);
                    mHandler.removeMessages(MSG_PLAY_REFRESH);//移除
                }
                if (player == null) return;
                int finalDur = player.getDuration();
                // Passing the duration as both values fills the bar to 100 and makes both labels
                // equal.
                updateSeekBar(finalDur, finalDur);//设置成一样的

                goPlayState(PLAY_STATE_FINISH);

                // Cleared so a later prepare starts from the beginning instead of the old
                // position.
                videoPosition = -1;//重置
                LoggUtils.d(TAG, "更新videoPosition:" + videoPosition);
                LoggUtils.d(TAG, "MSG_PLAY_FINISH");
                break;

            case MSG_FIRST_FRAME:
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_FIRST_FRAME);
                }
                // Removes the loading or colour background so the rendered video shows through.
                player.setBackgroundResource(R.color.transparent);
                if (controlListener != null) {
                    controlListener.firstFrame();
                    controlListener.hideLoadingView();
                }
                break;

            case MSG_PLAY_PAUSE:
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_PLAY_PAUSE);
                }
                //隐藏videoView
                hideVideoView();
                // The view is hidden while the activity is paused, and the loading view is shown
                // in its place.
                if (controlListener != null) {
                    controlListener.showLoadingView();
                }
                break;

            case MSG_PLAY_BUFFERING_END:
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_PLAY_BUFFERING_END);
                }
                player.setBackgroundResource(R.color.transparent);
                if (controlListener != null) {
                    controlListener.bufferingEnd();
                    controlListener.hideLoadingView();
                }
                break;

            case PLAY_STATE_FULL://全屏播放

                if(controlListener != null){
                    LoggUtils.i(TAG, "全屏播放");
                    controlListener.onFullPlay(videoUrl);
                }

                break;

            default:
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space, so surrounding views do not shift.
     */
    private void hideVideoView() {
        if (player != null) {
            player.setVisibility(View.INVISIBLE);
        }
        if (playerView != null) {
            playerView.setVisibility(View.INVISIBLE);
        }
    }

    private void showVideoView() {
        if (player != null) {
            player.setVisibility(View.VISIBLE);
        }
        if (playerView != null) {
            playerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has an effect only after build has created or received a player.
     */
    public void setVideoSizeMode(int videoSizeMode) {
        if (player != null) {
            player.setVideoSizeMode(videoSizeMode);
        }
    }

    public RfMediaController setHideSubLayout(boolean hide){
        this.hideSubLayout = hide;
        // Applied directly here because initView has already run in the constructor.
        if(subControlLayout != null){
            subControlLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public RfMediaController setLoop(boolean loop){
        this.loop = loop;
        return this;
    }

    /**
     * Returns 0 when there is no player.
     */
    public int getCurrentPosition(){
        if(player != null){
            return player.getCurrentPosition();
        }
        return 0;
    }
}
