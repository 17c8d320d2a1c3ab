/*
 * Auto-advances a RecyclerView list by running a countdown timer per item. When a timer finishes,
 * the list smooth-scrolls to the next item, wrapping from last to first, and a new timer starts
 * for it. bind stores the data, view and duration, installs a scroll listener and starts the first
 * timer. When any scroll comes to rest, the listener works out the settled position, reports it to
 * the caller and restarts the timer from there. Only one timer is held at a time, and each start
 * cancels the previous one.
 */
package com.android.basecomp.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.RecycleViewWithScrollStatus;
import com.android.baselibrary.timer.CountDownTimerUtil;
import com.android.baselibrary.utils.LoggUtils;

import java.util.List;

public class TheListCycleHelper<T> {
    private final static String TAG = "TheListCycleHelper";
    /**
     * Passed as the second argument to every CountDownTimerUtil built in startCountDown.
     */
    private long cycleDuration;
    /**
     * A null or empty list makes getItem return null, so no timer starts for any position.
     */
    private List<T> mDatas;
    /**
     * The only live timer; startCountDown cancels it before replacing it, and stopCountDown
     * cancels it.
     */
    private CountDownTimerUtil countDownTimer;

    public interface OnItemScrollerListener<T> {
        void onScrolledIndex(T item, int position);
    }


    /**
     * bind casts its RecyclerView to this type, so the view passed there must be a
     * RecycleViewWithScrollStatus or the cast throws.
     */
    private RecycleViewWithScrollStatus mRv;

    /**
     * Each call adds one more scroll listener to the view. Item 0 gets a timer here but is
     * reported to the caller only after a scroll settles.
     */
    public void bind(RecyclerView recyclerView, List<T> datas, long cycleDuration, OnItemScrollerListener<T> listener) {
        this.cycleDuration = cycleDuration;
        this.mDatas = datas;
        this.mRv = (RecycleViewWithScrollStatus) recyclerView;
        setPadSliderListener(recyclerView, new OnScrollListener() {
            @Override
            public void onSlidePostion(int postion) {
                LoggUtils.i(TAG, "slidePostion: " + postion);
                if (listener != null) {
                    listener.onScrolledIndex(getItem(postion), postion);
                }
                // Restarting here means a manual swipe restarts the cycle from the item it settled
                // on.
                startCountDown(getItem(postion), postion);
            }

            @Override
            public void onScrollPausd(RecyclerView recyclerView) {

            }

            @Override
            public void onScroll(RecyclerView recyclerView, int newState) {

            }

        });
        // Starts nothing when there is no item 0.
        startCountDown(getItem(0), 0);
    }

    /**
     * A negative or out-of-range position returns null rather than throwing.
     */
    public T getItem(int position) {
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }


    public interface OnScrollListener {
        void onSlidePostion(int postion);

        void onScrollPausd(RecyclerView recyclerView);

        void onScroll(RecyclerView recyclerView, int newState);
    }

    public void setPadSliderListener(RecyclerView mRecyclerView, OnScrollListener listener) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LoggUtils.i(TAG, "当前的滑动状态:" + newState + "   " + RecyclerView.SCROLL_STATE_IDLE);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                    int position = 0;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        if (linearLayoutManager == null) return;
                        try {
                            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            Rect itemRect = new Rect();
                            // On an empty list the last visible position is NO_POSITION (-1), so
                            // the view is null. The call below then throws and the catch drops it,
                            // and no position is reported.
                            View itemView = linearLayoutManager.findViewByPosition(lastItemPosition);
                            itemView.getLocalVisibleRect(itemRect);
                            // Picks the last visible item when its visible width equals its full
                            // width, else the one before it. For example, a clipped item 4 gives
                            // 3, and a clipped item 0 gives 0.
                            if (itemView.getWidth() == itemRect.width()) {
                                position = lastItemPosition;
                            } else {
                                position = lastItemPosition - 1;
                                if (position < 0) {
                                    position = 0;
                                }
                            }
                            LoggUtils.i(TAG, "显示的位置：" + "firstItemPosition：" + firstItemPosition + "  lastItemPosition：" + lastItemPosition + "  position:" + position);
                            if (listener != null) {
                                listener.onSlidePostion(position);
                            }
                        } catch (Throwable e) {
                            LoggUtils.e(e.toString());
                        }
                    }
                }
                // This chain runs on every state change, independently of the position block
                // above; the listener built in bind ignores both of these callbacks.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                    if (listener != null) {
                        listener.onScrollPausd(recyclerView);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //拖动中
                    if (listener != null) {
                        listener.onScroll(recyclerView, newState);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {//惯性滑动被fling出去
                    if (listener != null) {
                        listener.onScroll(recyclerView, newState);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Runs when an item's timer finishes. It advances the position and starts the next timer even
     * when the scroll below is skipped.
     */
    public void onPlayCompeleted(T itemsBean, int position) {
        int nextPosition = comparePosition(position);
        LoggUtils.i(TAG, "当前的下一个位置：" + nextPosition + " 上一个：" + position);
        // A smooth scroll that moves the list ends in the idle state, which fires onSlidePostion.
        // That call reports the item and restarts the timer, replacing the one started on the next
        // line.
        smoothScrollToPosition(nextPosition);
        startCountDown(getItem(nextPosition), nextPosition);
    }

    public void smoothScrollToPosition(int position) {
        // While the view reports itself stopped, no scroll happens; the timer still moves on, so
        // the current position advances while the list stays put.
        if (mRv != null && !mRv.isStop()) {
            mRv.smoothScrollToPosition(position);
        }
    }


    /**
     * Wraps around: with 5 items, position 4 gives 0 and position 2 gives 3.
     */
    public int comparePosition(int position) {
        if (position == mDatas.size() - 1) {
            return 0;
        } else {
            return position + 1;
        }
    }


    public void startCountDown(T itemsBean, int positon) {
        LoggUtils.i(TAG, "开始倒计时：" + itemsBean + " " + positon);
        if (itemsBean == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimerUtil(3000L, cycleDuration);
        countDownTimer.setListener(new CountDownTimerUtil.CountDowmListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Each finish chains into onPlayCompeleted, which starts the next timer. The cycle
            // runs until stopCountDown or an out-of-range item halts it.
            @Override
            public void onFinish() {
                onPlayCompeleted(itemsBean, positon);
            }
        });
        countDownTimer.start();
    }

    /**
     * The timer is cancelled but the field is not cleared; a later startCountDown or a settled
     * scroll begins a new cycle.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
