/*
 * Drives a horizontal RecyclerView of recommended games through RecommendSoftAdapter and tracks
 * which games are checked. init must run first, because it creates the adapter that the other
 * methods use. setRecommendData checks the games whose ids appear in a comma-separated id string,
 * keeps the list in mCancheDatas and hands it to the adapter. onToggle hides the row by emptying
 * the adapter and shows it again from mCancheDatas. Taps come back through onSoftSelect, which
 * flips the row's check and forwards the tap to OnRecommendSoftListener, and getGameIds joins the
 * ids of checked games with commas.
 */
package com.brivitor.mall.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.mall.R;
import com.brivitor.mall.adapter.RecommendSoftAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

//类说明:推荐游戏管理类,主要用于游戏Item控制/选中删除按钮
public class RecommendSoftHelper implements RecommendSoftAdapter.OnSoftCheckListener {
    private static final String TAG = "RecommendSoftHelper";
    private RecyclerView mRecyclerView;
    /**
     * resetSoftUncheck reads the adapter in a task posted to the main thread.
     */
    private volatile RecommendSoftAdapter recommendSoftAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Empty list handed to the adapter's constructor in init.
     */
    private List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> mDatas = new ArrayList<>();
    /**
     * Each list passed to setRecommendData is appended, so repeated calls build up. This list is
     * what clearRecommendData(true) shows again.
     */
    private List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> mCancheDatas = new ArrayList<>();
    private OnRecommendSoftListener listener;

    /**
     * Told of each tap after the row's check has been flipped, with the row position and the bean
     * the adapter passed in.
     */
    public interface OnRecommendSoftListener {
        void onRecommendSoft(int pos, RecommendSoftBean.ResultInfoBean.GameInfoListBean infoListBean);
    }

    /**
     * Must be called before the other methods. All item animator durations are set to zero and
     * change animations are turned off, so flipping a check redraws the row without animation. The
     * cast requires the RecyclerView's item animator to be a SimpleItemAnimator.
     */
    public void init(Context context, RecyclerView mRecyclerView) {
        recommendSoftAdapter = new RecommendSoftAdapter(context, mDatas, R.layout.mall_item_recomment_soft,this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.mRecyclerView.getItemAnimator().setAddDuration(0);
        this.mRecyclerView.getItemAnimator().setChangeDuration(0);
        this.mRecyclerView.getItemAnimator().setMoveDuration(0);
        this.mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) this.mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.mRecyclerView.setAdapter(recommendSoftAdapter);

    }

    /**
     * Preselected games are checked before the list reaches the cache and the adapter, so both see
     * the checks. softBeanList must not be null, because addAll throws on null. init must have run
     * first.
     */
    public void setRecommendData(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> softBeanList, String gameIds, OnRecommendSoftListener listener) {
        filter(softBeanList, gameIds);
        mCancheDatas.addAll(softBeanList);
        this.listener = listener;
        recommendSoftAdapter.addDataNotifyPosition(softBeanList);
    }

    /**
     * Checks every game whose id, turned into a String, equals one of the comma-separated ids; it
     * never unchecks a game. Example: "12,,7" splits into "12", "" and "7"; the empty entry is
     * skipped, and games 12 and 7 are checked.
     */
    public void filter(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> softBeanList, String gameIds) {
        if (softBeanList != null && softBeanList.size() > 0) {
            if (!TextUtils.isEmpty(gameIds)) {
                String[] ids = gameIds.split(",");
                if (ids != null && ids.length > 0) {
                    for (String id : ids) {
                        for (int i = 0; i < softBeanList.size(); i++) {
                            RecommendSoftBean.ResultInfoBean.GameInfoListBean infoListBean = softBeanList.get(i);
                            if (!TextUtils.isEmpty(id)) {
                                if (id.equals(String.valueOf(infoListBean.getGameId()))) {
                                    infoListBean.setCheck(true);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * true adds the whole cache back to the adapter; false empties the adapter. The cache itself
     * is never cleared here.
     */
    public void clearRecommendData(boolean show) {
        if (recommendSoftAdapter != null) {
            if (show) {//显示
                recommendSoftAdapter.addDataNotifyPosition(mCancheDatas);
            } else {//不显示
                recommendSoftAdapter.deleteAllData();
            }
        }
    }

    /**
     * 显示或隐藏
     */
    public void onToggle() {
        if (recommendSoftAdapter != null) {
            // A non-empty adapter list counts as shown, so this call hides it; an empty one is
            // refilled from the cache.
            if (recommendSoftAdapter.getDatas().size() > 0) {
                clearRecommendData(false);
            } else {
                clearRecommendData(true);
            }
        }
    }

    @Override
    public void onSoftSelect(int pos, RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean) {
        LoggerDebug.i(TAG, "点击了1：" + gameInfoListBean.getGameName() + " " + pos);
        // Does nothing before init or when pos is past the adapter list.
        if (null == recommendSoftAdapter) return;
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> datas = recommendSoftAdapter.getDatas();
        if (null == datas) return;
        if (pos >= datas.size()) return;
        RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean1 = datas.get(pos);
        // The new state is the opposite of the passed bean's state, written to the bean at pos in
        // the adapter's list. When both are the same object, this is a plain toggle.
        gameInfoListBean1.setCheck(!gameInfoListBean.isCheck());
        // Only the tapped row is redrawn.
        recommendSoftAdapter.notifyItemChanged(pos);
        if (listener != null) {
            listener.onRecommendSoft(pos, gameInfoListBean);
        }
    }

    /**
     * 清除选中状态
     */
    public void resetSoftUncheck() {
        if (recommendSoftAdapter != null) {
            // This null check uses the list as it is at call time. The posted task calls getDatas
            // again when it runs.
            final List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> data = recommendSoftAdapter.getDatas();
            if (data != null) {
                // Items are unchecked on the main thread, where the adapter list is changed and
                // RecyclerView must be notified.
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> datas = recommendSoftAdapter.getDatas();
                        for (int i = 0; i < datas.size(); i++) {
                            RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean = datas.get(i);
                            if (gameInfoListBean.isCheck()) {
                                gameInfoListBean.setCheck(false);
                                LoggerDebug.i(TAG, "");
                                // Copied into a final local so the row changed is refreshed.
                                final int finalI = i;
                                recommendSoftAdapter.notifyItemChanged(finalI);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns whatever getDatas gives, with no copy made here, or null before init or when the
     * adapter has no list.
     */
    public List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> getGames() {
        if (recommendSoftAdapter != null) {
            if (recommendSoftAdapter.getDatas() != null) {
                return recommendSoftAdapter.getDatas();
            }
        }
        return null;
    }

    /**
     * 获得游戏Id
     *
     * @return
     */
    public String getGameIds() {
        // Returns an empty string when there are no games or none are checked. Example: checked
        // games 3 and 9, in that order, give "3,9".
        StringBuffer stringBuffer = new StringBuffer();
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> games = getGames();
        if (games == null) return stringBuffer.toString();
        //筛选选中的
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> purgeGames = new ArrayList<>();
        for (int i = 0; i < games.size(); i++) {
            RecommendSoftBean.ResultInfoBean.GameInfoListBean infoListBean = games.get(i);
            if (infoListBean.isCheck()) {
                purgeGames.add(infoListBean);
            }
        }
        for (int i = 0; i < purgeGames.size(); i++) {
            if (purgeGames.get(i).isCheck()) {
                // Only the first id is written without a leading comma.
                if (i == 0) {
                    stringBuffer.append(purgeGames.get(i).getGameId());
                } else {
                    stringBuffer.append(",").append(purgeGames.get(i).getGameId());
                }
            }
        }
        LoggerDebug.i("游戏Id：" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * Redraws every row, for when bean check states were changed outside the adapter.
     */
    public void  notifyData() {
        if (recommendSoftAdapter != null) {
            recommendSoftAdapter.notifyDataSetChanged();
        }
    }
}
