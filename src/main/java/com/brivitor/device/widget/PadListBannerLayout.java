/*
 * Horizontal ad strip that pages through one ad at a time. onFinishInflate builds the list and its
 * adapter. getBannerAdsData clears the strip and asks a lazily created presenter for ads, and the
 * presenter answers through bannerAdsDataSuccess or bannerAdsDataFail with this view as its
 * callback. Each answer refills or empties the adapter and tells the optional banner listener
 * whether any ads remain. Taps on an ad go to BannerAdsHelper, which needs the activity and
 * fragment given through setActivity.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.OnItemClickListener;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.R;
import com.brivitor.device.adapter.AdsABannerListAadapter;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.notification.BannerAdsHelper;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.presenter.BannerAdsPresenter;
import com.brivitor.device.presenter.imp.BannerAdsPresenterImpl;
import com.brivitor.device.view.BannerAdsView;

import java.util.ArrayList;
import java.util.List;

public class PadListBannerLayout extends FrameLayout implements BannerAdsView, OnItemClickListener {

    private InnerListRecyclerView adsRecy;
    /**
     * Created on the first fetch and reused for later ones.
     */
    private BannerAdsPresenter bannerAdsPresenter;
    private List<BannerAdsBean.ResultInfoBean> notificationBeans = new ArrayList<>();
    private AdsABannerListAadapter adsABannerAadapter;
    private Activity mActivity;
    private Fragment mFragment;
    private NotificationListener mNotificationListener;
    private OnBannerListener mBannerListener;


    public PadListBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadListBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadListBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAdsBanner();
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        mNotificationListener = notificationListener;
    }

    public void setAdsBanner() {
        adsRecy = findViewById(R.id.rv_ad);
        adsABannerAadapter = new AdsABannerListAadapter(getContext(), notificationBeans, R.layout.item_ads_banner_layout, new MultiTypeSupport<BannerAdsBean.ResultInfoBean>() {
            @Override
            public int getLayoutId(BannerAdsBean.ResultInfoBean ad, int position) {
                // Each ad picks its row layout by type: "0" gets the text-only message layout, and
                // any other value, including null, gets the regular banner layout.
                if ("0".equals(ad.getType())) {
                    //纯文本
                    return R.layout.item_ads_banner__list_message;
                }
                return R.layout.item_ads_banner_list_layout;
            }
        });
        adsABannerAadapter.setOnItemClickListener(this);
        adsRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adsRecy.setAdapter(adsABannerAadapter);
        SnapHelper snapHelper = new PagerSnapHelper();
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling listener,
        // so clearing it first lets setAdsBanner run more than once on the same view.
        adsRecy.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(adsRecy);
    }

    public void getBannerAdsData() {
        if (bannerAdsPresenter == null) {
            bannerAdsPresenter = new BannerAdsPresenterImpl(this);
        }
        // Clearing before the request keeps stale ads off screen while the new ones load.
        adsABannerAadapter.deleteAllData();
        bannerAdsPresenter.getBannerAdsData(null);
    }

    @Override
    public void bannerAdsDataSuccess(BannerAdsBean dataBean) {
        if (dataBean == null) {
            return;
        }
        List<BannerAdsBean.ResultInfoBean> beans = dataBean.getResultInfo();
        // A null list leaves the adapter untouched, but the listener is still told, based on
        // whatever the adapter currently holds.
        if (beans != null) {
            adsABannerAadapter.deleteAllData();
            adsABannerAadapter.addData(beans);
        }
        if (mBannerListener != null) {
            mBannerListener.isBanner(adsABannerAadapter.getDatas().size() > 0);
        }
    }

    @Override
    public void bannerAdsDataFail(int code, String msg) {
        adsABannerAadapter.deleteAllData();
        if (mBannerListener != null) {
            mBannerListener.isBanner(false);
        }
    }

    /**
     * The presenter's generic loading and error callbacks are ignored; only the two banner
     * callbacks above change the strip.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String errorMsg) {

    }

    @Override
    public void onItemClick(View view, int position) {
        LoggUtils.i("顶部广告栏");
        // Taps do nothing until setActivity has supplied both activity and fragment. The bounds
        // check skips positions beyond the adapter's current list, for example right after it was
        // cleared.
        if (mActivity != null && mFragment != null && position < adsABannerAadapter.getDatas().size()) {
            BannerAdsBean.ResultInfoBean dataBean = adsABannerAadapter.getDatas().get(position);
            BannerAdsHelper.handle(mActivity, mFragment, dataBean, mNotificationListener);
        }
    }

    public void setActivity(Activity activity,Fragment fragment) {
        mActivity = activity;
        mFragment=fragment;
    }

    public void setBannerListener(OnBannerListener bannerListener) {
        mBannerListener = bannerListener;
    }

    /** Whether the strip shows ads, told each time the ads arrive or fail. */
    public interface OnBannerListener {
        void isBanner(boolean isBanner);
    }
}
