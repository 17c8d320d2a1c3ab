/*
 * Plays a remote tutorial video full screen and swaps the chrome around it as playback changes
 * state. While the video is loading, a state layout shows a loading view under a toolbar. Once the
 * player reports it is prepared, the toolbar is removed, a floating back button appears and the
 * state layout is hidden. A playback error sets a flag that makes the completion callback close
 * the screen. On every resume after the first, the loading chrome is restored with a top-margined
 * toolbar and playback is retried; pause and destroy pause and stop the player.
 */
package com.brivitor.user.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.basecomp.widget.FullVideoView;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;

@Route(path = "/user_layer/tutorial_guide")
public class NewUserTutorialGuideActivity extends BaseMVPActivity {

    /**
     * Translucent back button that replaces the toolbar once the video is prepared; it stays GONE
     * while loading.
     */
    private ViewGroup floatBackLayout;
    private MultipleStateLayout multipleStateLayout;
    private MultipleStateLayout.Builder stateBuilder;
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private FullVideoView videoView;
    /**
     * Set by the error listener and cleared by refresh(); it decides whether completion closes the
     * activity.
     */
    private boolean isPlayError = false;
    /**
     * True until the first onResume, so the initial resume does not repeat the loading setup that
     * initView already did.
     */
    private boolean isFirst = true;
    private static final String TAG = "NewUserTutorialGuideActivity";

    /**
     * Uses videoView, so initView must have run first to assign it.
     */
    @Override
    public void loadDataforMvp() {
        Uri uri = Uri.parse("https://media.example/media/videos/tutorial.mp4");

        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.setFocusableInTouchMode(false);

        // The controller supplies the standard play, pause and seek overlay for the video view.
        MediaController mc = new MediaController(this);

        videoView.setMediaController(mc);
        videoView.requestFocus();
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LoggerDebug.i(TAG, "播放 onPrepared ：" + videoView.isPlaying());
                // Preparation means the stream opened, so the loading chrome is replaced with the
                // floating back button.
                showUserGuid();
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The background is cleared only when the first frame actually renders, so
                        // nothing shows through the view before then.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LoggerDebug.i(TAG, "播放 onError ：" + what + " " + extra);
                isPlayError = true;
                // Returning false reports the error as unhandled; the flag lets the completion
                // callback tell a failed run from a normal end.
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A normal end of the video leaves the screen open; only a run that hit an error
                // closes it.
                if (isPlayError) {
                    finish();
                }
                LoggerDebug.i(TAG, "播放 onCompletion ");
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_new_user_tutorial_guide;
    }

    @BuriedTrace(action = "view", category = "page", label = "BeginnerGuide", scrren = "BeginnerGuide")
    @Override
    public void initView() {
        // Without the top margin, because this is the first layout pass; the 30dp margin is only
        // used when the bar is rebuilt on a later resume.
        addToolBar(false);
        videoView = (FullVideoView) findViewById(R.id.tutorial_guid_video);
        floatBackLayout = (ViewGroup) findViewById(R.id.float_back_layout);
        setClickListener(floatBackLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        // mutate() gives this view its own drawable state, so the alpha of 125 out of 255 (about
        // half opacity) does not change other views that share the same background.
        floatBackLayout.getBackground().mutate().setAlpha(125);
        initMuiltStatus();
        floatBackLayout.setVisibility(View.GONE);
        loading();
    }

    /**
     * The refresh button inside the state layout retries playback through refresh(), ignoring
     * rapid repeat taps.
     */
    public void initMuiltStatus() {
        multipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this)
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            refresh();
                        }
                    }
                });
        multipleStateLayout.setBuilder(stateBuilder);
    }

    /**
     * The margin branch casts the bar's layout params to LinearLayout.LayoutParams, so the bar
     * must sit in a LinearLayout. With isAddMargins true the top margin becomes 30dp converted to
     * pixels.
     */
    public void addToolBar(boolean isAddMargins) {
        StatusBarUtil.setActivityTranslucent(this);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_new_user_course))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();
        if (isAddMargins) {
            View toolBarView = mToolBar.getNavigationBar();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolBarView.getLayoutParams();
            layoutParams.topMargin = UIUtils.dip2px(this, 30);
            toolBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing while the video is playing. Otherwise it clears the error flag before
     * restarting, so a later completion is treated as a normal end.
     */
    public void refresh() {
        if (!videoView.isPlaying()) {
            isPlayError = false;
            videoView.resume();
            videoView.start();
        }
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        // If the activity was brought to the front of an existing task, it finishes itself. It
        // still reports true for full screen either way.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes (returning from background) the video was paused in onPause, so the
        // loading state is shown again and playback is retried. The prepared callback then swaps
        // the chrome back.
        if (!isFirst) {
            showUserGuidLoading();
            refresh();
        }
        isFirst = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    public void onError(int requestCode, String message) {

    }

    @Override
    public void onRequestFail(int requestCode, String message) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The audio service is taken from the application context instead of the activity's
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                // Only the audio service is redirected; every other service name goes through the
                // wrapped base context as usual.
                if (Context.AUDIO_SERVICE.equals(name)) {
                    LoggerDebug.i(TAG, "创建 AUDIO_SERVICE Context");
                    return getApplicationContext().getSystemService(name);
                } else {
                    LoggerDebug.i(TAG, "默认创建 Context：" + name);
                    return super.getSystemService(name);
                }
            }
        });
    }

    /**
     * clearToolBar must run before addToolBar(true), or a second navigation bar would be added to
     * the content layout.
     */
    public void showUserGuidLoading() {
        floatBackLayout.setVisibility(View.GONE);
        clearToolBar();
        addToolBar(true);
        loading();
    }

    public void loading() {
        if (null != multipleStateLayout) {
            if (multipleStateLayout.getVisibility() != View.VISIBLE) {
                multipleStateLayout.setVisibility(View.VISIBLE);
            }
            multipleStateLayout.showLoading();
        }
    }

    /**
     * Removes the current bar view from the content layout but keeps mToolBar, so addToolBar can
     * replace it later.
     */
    public void clearToolBar() {
        if (null != mToolBar) {
            View navigationBar = mToolBar.getNavigationBar();
            if (null != navigationBar && null != mContentLayout) {
                mContentLayout.removeView(navigationBar);
            }
        }
    }

    public void addBackImv() {
        if (null != floatBackLayout) {
            if (floatBackLayout.getVisibility() != View.VISIBLE) {
                floatBackLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showUserGuid() {
        clearToolBar();
        addBackImv();
        success();
    }

    /**
     * Hides the state layout entirely so the video underneath is visible.
     */
    public void success() {
        if (null != multipleStateLayout) {
            if (multipleStateLayout.getVisibility() != View.GONE) {
                multipleStateLayout.setVisibility(View.GONE);
            }
            multipleStateLayout.showSuccess();
        }
    }

    public void networkFail() {
        if (null != multipleStateLayout) {
            if (multipleStateLayout.getVisibility() != View.VISIBLE) {
                multipleStateLayout.setVisibility(View.VISIBLE);
            }
            multipleStateLayout.showNetworkError();
        }
    }

    public void empty() {
        if (null != multipleStateLayout) {
            if (multipleStateLayout.getVisibility() != View.VISIBLE) {
                multipleStateLayout.setVisibility(View.VISIBLE);
            }
            multipleStateLayout.showEmpty();
        }
    }
}
