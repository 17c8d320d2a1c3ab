/*
 * Abstract fragment base that holds the shared inputs of a property page: a game id, a recommended
 * game item and classify data, plus one slot each for a data-load listener and a property-change
 * listener. Subclasses must implement onAutoMatchProperty and may override the empty resetData.
 * The listener getters return whatever was last set, possibly null, so callers check before
 * invoking them.
 */
package com.brivitor.mall.fragment;

import com.android.basecomp.activity.BaseMVPFragment;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public abstract class BasePropertyFragment extends BaseMVPFragment{
    private String mGameId ;
    private OnDataLoadListener onDataLoadListener;
    private OnPropertyListener onPropertyListener;
    private RecommendSoftBean.ResultInfoBean.GameInfoListBean mRecommendItem;
    /**
     * Public field that setPadClassily and getPadClassily also read and write, so a direct
     * assignment and the setter change the same value.
     */
    public PadClassifyBean.ResultInfo mPadProperty;
    public String getGameId() {
        return mGameId;
    }

    public void setGameId(String mGameId) {
        this.mGameId = mGameId;
    }

    public RecommendSoftBean.ResultInfoBean.GameInfoListBean getRecommendItem() {
        return mRecommendItem;
    }

    public void setRecommendItem(RecommendSoftBean.ResultInfoBean.GameInfoListBean mRecommendItem) {
        this.mRecommendItem = mRecommendItem;
    }

    /**
     * 设置数据加载完成回调
     * @param onDataLoadListener
     */
    public void setOnDataLoadListener(OnDataLoadListener onDataLoadListener) {
        // Replaces any earlier listener, since only one is held at a time; passing null clears it.
        this.onDataLoadListener = onDataLoadListener;
    }

    public OnDataLoadListener getOnDataLoadListener() {
        return onDataLoadListener;
    }

    /**
     * 设置选项改变回调
     * @param onPropertyListener
     */
    public void setOnPropertyListener(OnPropertyListener onPropertyListener) {
        // Same single-slot rule as the data-load listener: a later call replaces the earlier
        // listener.
        this.onPropertyListener = onPropertyListener;
    }

    public OnPropertyListener getOnPropertyListener() {
        return onPropertyListener;
    }

    public void setPadClassily(PadClassifyBean.ResultInfo padProperty){
        // Stores the reference as given, without copying it.
        this.mPadProperty = padProperty;
    }

    public PadClassifyBean.ResultInfo getPadClassily(){
        return this.mPadProperty;
    }

    /**
     * 重置选中项
     */
    public void resetData() {
    }

    /**
     * 自动匹配项
     * @param padProperty
     */
    public abstract void onAutoMatchProperty(AutoPropertyByGamesBean.ResultInfoBean padProperty);
    /**
     * Fragment数据加载完成回调
     */
    public interface OnDataLoadListener {
        /**
         * 属性加载完成
         * @param attributes
         */
        void onFreeDataload(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes);

        /**
         * 数据加载完成
         */
        void onDataLoadCompile();
    }

    /**
     * 变种属性改变回调
     */
    public interface OnPropertyListener {
        /**
         * 属性选择状态改变
         * @param propertyName 属性名
         * @param isSelected 是否选中
         */
        void onPropertyChange(String propertyName, boolean isSelected);
    }
}
