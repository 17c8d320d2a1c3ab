/*
 * Runs a horizontal, page-snapping carousel of buying-guide media in which one item at a time is
 * flagged as playing. Videos advance when the shared VideoPlayManager reports completion, and
 * images advance after a three-second timer. setMedia must run first: it builds the adapter, flags
 * item 0, attaches the snap helper and scroll listener, and registers this object for player
 * callbacks. When a drag settles, the settled page takes over playback and the item that was
 * flagged before it is stopped. When playback ends with no gesture in progress, comparePosition
 * picks the next item, wrapping to 0, and the list scrolls to it; slide, play, pause, mute,
 * full-screen and end events are logged along the way.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.media.video.OnPlayOperatorListener;
import com.android.basecomp.media.video.OnVideoPlayListener;
import com.android.basecomp.media.video.VideoPlayManager;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.timer.CountDownTimerUtil;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.PlayVideoBySystemHelper;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PayGuidMediaAdapter;
import com.brivitor.device.listener.OnMediaPlayListener;
import com.brivitor.device.widget.PayGuidPlayControllerLayout;
import com.brivitor.device.widget.RecycleViewWithCountDown;
import com.brivitor.deviceapi.bean.PayGuidBean;

import java.util.List;

public class PadGuidMediaAdapterHelper implements OnMediaPlayListener, OnVideoPlayListener, OnPlayOperatorListener {
    public static final String TAG = "PadGuidMediaAdapterHelper";
    private PayGuidMediaAdapter padGuidMediaAdapter;
    private RecycleViewWithCountDown mRv;
    /**
     * True while the list is at rest. setMedia and each settle set it, and the start of a drag or
     * settle clears it; while it is false, completion callbacks do not auto-advance.
     */
    private boolean isStop = false;
    private List<PayGuidBean.ItemsBean> mMediaDatas;
    private Context context;
    private int previousIndex = 0;
    private boolean isRestart = false;
    private boolean isPlaying = false;
    /**
     * The pending image timer. startCountDown cancels the old one before creating a new one, so at
     * most one image countdown is live.
     */
    private CountDownTimerUtil countDownTimer;

    private OnPayGuidScrollListener onPayGuidScrollListener;

    public void setOnPayGuidScrollListener(OnPayGuidScrollListener onPayGuidScrollListener) {
        this.onPayGuidScrollListener = onPayGuidScrollListener;
    }

    /**
     * On a null or empty list, or a null RecyclerView, this returns without touching any state.
     * Most other methods read mMediaDatas without a null check, so a successful call here is a
     * precondition for them.
     */
    public void setMedia(Context context, RecycleViewWithCountDown mRv, List<PayGuidBean.ItemsBean> mMediaDatas) {
        if (mMediaDatas == null || mMediaDatas.size() <= 0 || mRv == null) {
            return;
        }
        this.mRv = mRv;
        this.context = context;
        this.mMediaDatas = mMediaDatas;
        padGuidMediaAdapter = new PayGuidMediaAdapter(context, mMediaDatas, R.layout.device_item_pay_guid_video, new MultiTypeSupport<PayGuidBean.ItemsBean>() {
            @Override
            public int getLayoutId(PayGuidBean.ItemsBean item, int position) {
                // Any media type other than "IMAGE", including null, gets the video layout.
                String mediaType = item.getMediaType();
                if ("VIDEO".equals(mediaType)) {
                    return R.layout.device_item_pay_guid_video;
                } else if ("IMAGE".equals(mediaType)) {
                    return R.layout.device_item_pay_guid_image;
                }
                return R.layout.device_item_pay_guid_video;
            }
        });

        if (mMediaDatas != null && mMediaDatas.size() > 0) {
            index = 0;
            // The first item starts as the active one, and its slide event is logged before any
            // scroll happens. The carousel starts at rest, so it may auto-advance, and a first
            // image starts its 3-second timer.
            mMediaDatas.get(0).setPlay(true);
            slidebuired(0);
            isStop = true;
            if (!isMediaVideoType(mMediaDatas.get(0).getMediaType())) {
                startCountDown(mMediaDatas.get(0), 0);
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if an OnFlingListener is already set,
        // so clearing it lets setMedia be called again on the same RecyclerView.
        this.mRv.setOnFlingListener(null);

        pagerSnapHelper.attachToRecyclerView(this.mRv);

        pagerSnapHelper.findSnapView(manager);

        this.mRv.setLayoutManager(manager);
        this.mRv.setAdapter(padGuidMediaAdapter);
        // On settle, the list is marked at rest, the settled page becomes index and restarts
        // playback, and the outside listener hears about it. When a drag or settle starts, isStop
        // is cleared so a completion arriving mid-gesture does not scroll away.
        setPadSliderListener(this.mRv, new OnMediaScrollListener() {
            @Override
            public void onPadSlidePostion(int position) {
                LoggerDebug.i(TAG, "onPadSlidePostion 最后当前的位置：" + position);
                isStop = true;
                if (!isRestart) {
                    isRestart = true;
                }
                index = position;
                restartPlay(position);

                if (onPayGuidScrollListener != null) {
                    onPayGuidScrollListener.oSlidePostion(position);
                }
            }

            @Override
            public void onPadScroll(RecyclerView recyclerView, int newState) {
                LoggerDebug.i(TAG, "onPadScroll ");
                isStop = false;
                isRestart = false;
            }

            @Override
            public void onPadScrollPausd(RecyclerView recyclerView) {
                LoggerDebug.i(TAG, "onPadScrollPausd");
            }
        });
        // Completion, pause, mute, play and full-screen events from the shared player arrive
        // through the overrides further down.
        VideoPlayManager.getInstance().addOnVideoPlayListener(this);
        VideoPlayManager.getInstance().addOnPlayOperatorListener(this);
    }

    public void stopPreviousPlay(String mediaUrl) {
        int point = getPreviousPlayPosition(mediaUrl);
        LoggerDebug.i(TAG, "stopPreviousPlay position：" + point);
        if (point < 0 || point >= mMediaDatas.size()) {
            return;
        }
        stopPlay(point);
    }

    /**
     * Finds the first item flagged as playing whose URL differs from the given one, clears its
     * flag and returns its index, or returns -1. Example: with [A flagged, B], a call with B's URL
     * clears A and returns 0.
     */
    public int getPreviousPlayPosition(String marMediaUrl) {
        for (int i = 0; i < mMediaDatas.size(); i++) {
            PayGuidBean.ItemsBean itemsBean = mMediaDatas.get(i);
            if (!itemsBean.getMediaUrl().equals(marMediaUrl) && itemsBean.isPlay()) {
                itemsBean.setPlay(false);
                LoggerDebug.i(TAG, "getPreviousPlayPosition 上一个播放的：" + itemsBean);
                return i;
            }
        }

        return -1;
    }

    /**
     * A video tears down the shared player, and an image cancels the countdown.
     */
    public void stopPlay(int position) {
        if (position > mMediaDatas.size() - 1) {
            return;
        }
        String mediaType = mMediaDatas.get(position).getMediaType();
        if (isMediaVideoType(mediaType)) {
            VideoPlayManager.getInstance().onDestroy();
        } else {
            //停止计时器
            stopCountDown();
        }
    }

    /**
     * Called with the settled page. Out-of-range positions return without doing anything.
     */
    public void restartPlay(int position) {
        LoggerDebug.i(TAG, "restartPlay position：" + position);
        if (position < 0 || position >= mMediaDatas.size()) {
            LoggerDebug.i(TAG, "restartPlay 不开始播放：" + position);
            isRestart = false;
            return;
        }
        // Cancels any pending image timer first, so an image on the page being left cannot fire
        // and advance the list after the user has moved on.
        stopCountDown();
        PayGuidBean.ItemsBean itemsBean = mMediaDatas.get(position);
        String mediaType = itemsBean.getMediaType();
        if (isMediaVideoType(mediaType)) {
            // A video already flagged is left alone. Otherwise the old item is stopped, and the
            // row is rebound with its play flag set and its slide logged.
            if (!itemsBean.isPlay()) {
                stopPreviousPlay(itemsBean.getMediaUrl());
                LoggerDebug.i(TAG, "restartPlay 重新播放 " + position);
                itemsBean.setPlay(true);
                // Rebinding the row is what hands the play flag to the adapter's view for this
                // position.
                padGuidMediaAdapter.notifyItemChanged(position);
                slidebuired(position);
            } else {
                LoggerDebug.i(TAG, "restartPlay 已经播放了，不需要重新播放 " + position);
            }
        } else {
            if (!itemsBean.isPlay()) {
                slidebuired(position);
                itemsBean.setPlay(true);
            }

            LoggerDebug.i(TAG, "restartPlay 图片 播放下一条");
            // For images, the countdown restarts even when the item was already flagged, so
            // settling back on the same image gives it a fresh three seconds.
            stopPreviousPlay(itemsBean.getMediaUrl());
            startCountDown(itemsBean, position);
        }
        isRestart = false;
    }

    public void slidebuired(int position) {
        // The slide is logged 1-based: position 0 is logged as "slide_1".
        BidDataBuiredManager.buired("buying-guide", "slide_show", "slide_" + (position + 1), "BuyingGuide");
    }

    /**
     * Returns null for an out-of-range position or when that row is not currently laid out,
     * because findViewByPosition then returns null.
     */
    public PayGuidPlayControllerLayout getPlayParentLayout(int position) {
        if (mMediaDatas == null || position < 0 || position >= mMediaDatas.size()) {
            return null;
        }
        RecycleViewWithCountDown rv = mRv;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        View childAt = layoutManager.findViewByPosition(position);
        if (childAt == null) {
            return null;
        }
        return (PayGuidPlayControllerLayout) childAt.findViewById(R.id.play_layout);
    }

    /**
     * True from a drag until the scroll has settled.
     */
    public boolean isTounchScroll() {
        return !isStop;
    }

    /**
     * Only "VIDEO" counts as video; null and unknown types are treated like images.
     */
    public boolean isMediaVideoType(String mediaType) {
        if ("IMAGE".equals(mediaType))
            return false;
        else if ("VIDEO".equals(mediaType))
            return true;
        else
            return false;
    }

    /**
     * Runs for 3000 ms with 1000 ms ticks that are ignored. When it finishes, it goes through the
     * same completion path as a finished video for this image.
     */
    public void startCountDown(PayGuidBean.ItemsBean itemsBean, int positon) {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimerUtil(3 * 1000, 1000);
        countDownTimer.setListener(new CountDownTimerUtil.CountDowmListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                onPlayCompeleted(itemsBean, positon);
            }
        });
        countDownTimer.start();
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Scrolls only when the view's own isStop() reports false.
     */
    public void smoothScrollToPosition(int index) {
        if (!mRv.isStop()) {
            mRv.smoothScrollToPosition(index);
        }
    }

    /**
     * Takes the last flagged index, because the loop keeps overwriting it, then returns the next
     * index, wrapping at the end. With 4 items, flagged 1 gives 2 and flagged 3 gives 0; with
     * nothing flagged, 0 is assumed and 1 is returned. An empty list also yields 1, which
     * getPlayItem turns into null.
     */
    public int comparePosition() {
        if (mMediaDatas == null) return 0;
        int playPosition = 0;
        for (int i = 0; i < mMediaDatas.size(); i++) {
            if (mMediaDatas.get(i).isPlay()) {
                playPosition = i;
            }
        }
        if (playPosition != mMediaDatas.size() - 1) {
            playPosition = playPosition + 1;
        } else {
            playPosition = 0;
        }
        return playPosition;
    }

    private int playPosition;

    /**
     * The page the carousel last settled on or advanced to.
     */
    private int index;

    private RecyclerView.OnScrollListener padScrollListener;
    /**
     * 设置滑动listener
     */
    public void setPadSliderListener(RecyclerView recyclerView, OnMediaScrollListener onMediaScrollListener) {
        if (null == recyclerView) {
            return;
        }
        // Removing the earlier listener keeps repeated calls from stacking scroll listeners.
        if (padScrollListener != null) {
            recyclerView.removeOnScrollListener(padScrollListener);
        }
        padScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LoggUtils.i(TAG,"当前的滑动状态:"+newState+"   0");
                // On idle, works out which page settled. If the last visible view is fully on
                // screen, that view is the page; otherwise the one before it is. Example: last
                // visible 3 shown only in part gives 2, and a part-shown 0 leaves index at 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int index = 0;
                    if (null == manager) {
                        return;
                    }
                    try {
                        // With no visible items this is NO_POSITION (-1). findViewByPosition then
                        // returns null, view.getWidth throws, and the catch below swallows it, so
                        // no slide callback fires.
                        int lastItemPosition = manager.findLastVisibleItemPosition();
                        int firstItemPosition = manager.findFirstVisibleItemPosition();

                        Rect r = new Rect();

                        View view = manager.findViewByPosition(lastItemPosition);    //最后一个可见位置的view

                        // Fills r with the visible part in the view's own coordinates; a width
                        // equal to the view's width means it is fully visible.
                        view.getLocalVisibleRect(r);            //获取view可见的区域

                        int wv = view.getWidth();
                        if (wv == r.width()) {
                            index = lastItemPosition;
                        } else if (lastItemPosition - 1 >= 0) {

                            // 如果它是滑动到了两张图片的时候，就选择前面一张图片
                            index = lastItemPosition - 1;
                        }

                        LoggerDebug.i(TAG, "显示的位置：" + "firstItemPosition：" + firstItemPosition +
                                "  lastItemPosition：" + lastItemPosition
                                + "  position:" + index);
                        if (onMediaScrollListener != null) {
                            onMediaScrollListener.onPadSlidePostion(index);
                        }

                    } catch (Throwable e) {
                        LoggerDebug.e(e.toString());
                    }

                }
                // After any settle handling, idle reports a pause, and dragging or settling
                // reports a scroll start.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (onMediaScrollListener != null) {
                        onMediaScrollListener.onPadScrollPausd(recyclerView);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (onMediaScrollListener != null) {
                        onMediaScrollListener.onPadScroll(recyclerView, newState);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(padScrollListener);

    }

    /**
     * Returns null for an index outside the list.
     */
    public PayGuidBean.ItemsBean getPlayItem(int position) {
        if (position >= mMediaDatas.size() || position < 0) {
            return null;
        }

        return mMediaDatas.get(position);
    }

    /**
     * Opens the URL in the system player through the top activity. The full-screen event is logged
     * even when there is no activity.
     */
    @Override
    public void onPlayFull(String playUrl) {
        LoggerDebug.i(TAG, "onPlayFull 居然播放全屏了啊啊啊啊");
        Activity activity = ActivityStackManager.getInstance().topActivity();
        if (activity != null) {
            PlayVideoBySystemHelper.play(activity, playUrl, false);
        }
        BidDataBuiredManager.buired("video", "fullscreen", playUrl, "BuyingGuide");
    }

    @Override
    public void onPause(String playUrl) {
        BuiredLogUploadHelper.logEvent("video", "pause", playUrl, "BuyingGuide");
    }

    @Override
    public void onVoice(boolean isMuted) {
        BuiredLogUploadHelper.logEvent("video", "muted", isMuted ? "yes" : "no", "BuyingGuide");
    }

    @Override
    public void onPlayCompeleted(String playUrl) {
        // Maps the finished URL back to its item through the adapter, then advances the same way
        // an image timer does.
        PayGuidBean.ItemsBean playItem = padGuidMediaAdapter.getPlayItem(playUrl);
        onPlayCompeleteAction(playItem);
        BuiredLogUploadHelper.logEvent("video", "ended", playUrl, "BuyingGuide");
    }

    @Override
    public void onPlayCompeleted(PayGuidBean.ItemsBean item, int positon) {
        onPlayCompeleteAction(item);
    }

    @Override
    public void onStartPlay(String playUrl) {
        BuiredLogUploadHelper.logEvent("video", "play", playUrl, "BuyingGuide");
    }

    /**
     * Skipped while a drag or settle is in progress, so the user's gesture decides the page. The
     * next index is computed before the finished item's flag is cleared, because comparePosition
     * reads the flags. Example: with item 2 of 5 flagged, index becomes 3, then 2 is cleared and 3
     * is flagged.
     */
    public void onPlayCompeleteAction(PayGuidBean.ItemsBean item) {
        boolean tounchScroll = isTounchScroll();

        LoggerDebug.i(TAG, "onPlayCompeleteAction 当前播放完成  是否还在触摸中：" + tounchScroll);
        if (tounchScroll) {
            return;
        }
        index = comparePosition();

        item.setPlay(false);

        LoggerDebug.i(TAG, "开始播放下一个：" + index);
        PayGuidBean.ItemsBean itemsBean = getPlayItem(index);

        if (itemsBean != null) {
            itemsBean.setPlay(true);
            smoothScrollToPosition(index);
            boolean mediaVideoType = isMediaVideoType(itemsBean.getMediaType());
            if (mediaVideoType) {
                //先销毁上一个播放的视频
                LoggerDebug.i(TAG, "先销毁上一个播放的视频：" + itemsBean);
                LoggerDebug.i(TAG, "开始播放下一个 视频：" + itemsBean);
                // Releases the shared player before the row at index is rebound with its play flag
                // set.
                VideoPlayManager.getInstance().onDestroy();
                padGuidMediaAdapter.notifyItemChanged(index);
            } else {
                LoggerDebug.i(TAG, "开始播放下一个 图片：" + itemsBean);
                startCountDown(itemsBean, index);
            }
        }
    }

    public void onActivityPauseVideo() {

    }

    public void onActivityResumeVideo() {

    }

    /**
     * Receives each settled position after playback has been restarted there.
     */
    public interface OnPayGuidScrollListener {
        public void oSlidePostion(int position);
    }


    /**
     * Callbacks raised by the scroll listener that setPadSliderListener installs.
     */
    public interface OnMediaScrollListener {

        /**
         * Image 最终播放的，以及滑动结束的位置
         *
         * @param position
         */
        void onPadSlidePostion(int position);

        /**
         * 当前滑动状态
         *
         * @param recyclerView
         * @param newState
         */
        void onPadScroll(RecyclerView recyclerView, int newState);

        /**
         * 停止滑动
         *
         * @param recyclerView
         */
        void onPadScrollPausd(RecyclerView recyclerView);
    }

}
