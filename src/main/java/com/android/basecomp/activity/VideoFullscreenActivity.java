/*
 * Routable activity that supplies the fullscreen-video layout. Its other overrides are empty or
 * return false, and because it extends BaseMVPActivity directly it takes no part in the UTM
 * argument handling.
 */
package com.android.basecomp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.R;

/**
 * 全屏播放视频的activity
 */
@Route(path = "/basecomp_layer/video_full_play")
public class VideoFullscreenActivity extends BaseMVPActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_video_fullscreen;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    protected boolean customLayout() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }
}
