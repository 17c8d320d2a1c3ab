/*
 * Shows a horizontal, page-snapping strip of banner ads that a presenter loads and hands back to
 * this view. After inflation, setAdsBanner binds an adapter to the child RecyclerView.
 * getBannerAdsData clears the strip and asks the presenter for data; the success callback fills
 * the adapter, while the failure and error callbacks leave it empty. A tap passes the chosen item,
 * with the activity, fragment and notification listener set by the host, to BannerAdsHelper.
 */
package com.brivitor.global.widget;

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

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.adapter.AdsABannerListAadapter;
import com.brivitor.global.bean.BannerAdsBean;
import com.brivitor.global.notification.BannerAdsHelper;
import com.brivitor.global.notification.NotificationListener;
import com.brivitor.global.presenter.BannerAdsPresenter;
import com.brivitor.global.presenter.BannerAdsPresenterImpl;
import com.brivitor.global.view.BannerAdsView;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.common.GsonUtil;
import brivitor.netlibrary.recycleview.MultiTypeSupport;
import brivitor.netlibrary.recycleview.OnItemClickListener;

public class PadListBannerLayout extends FrameLayout implements BannerAdsView, OnItemClickListener {
    private InnerListRecyclerView adsRecy;
    private AdsABannerListAadapter adsABannerAadapter;
    private Activity mActivity;
    private Fragment mFragment;
    private BannerAdsPresenter bannerAdsPresenter;
    private NotificationListener mNotificationListener;
    /**
     * Backing list handed to the adapter when it is built; its items then change through the
     * adapter's deleteAllData and addData.
     */
    private List<BannerAdsBean.ResultInfoBean> notificationBeans = new ArrayList<>();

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
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void bannerAdsDataSuccess(JSONObject jsonObject) {
        // The fastjson object is turned back into text and parsed with Gson into the bean type.
        BannerAdsBean bean = GsonUtil.gson().fromJson(jsonObject.toString(), BannerAdsBean.class);
        // A null bean returns early and leaves the strip as it was, which after getBannerAdsData
        // is already empty.
        if (bean == null) {
            return;
        }
        List<BannerAdsBean.ResultInfoBean> resultInfoBeanList = bean.getResultInfo();
        // Clearing first keeps the strip from showing old and new banners together.
        adsABannerAadapter.deleteAllData();
        adsABannerAadapter.addData(resultInfoBeanList);
    }

    @Override
    public void bannerAdsDataFail(int codei, String codeMsg) {
        adsABannerAadapter.deleteAllData();
    }

    @Override
    public void bannerAdsDataError(JSONObject jsonObject) {
        adsABannerAadapter.deleteAllData();
    }

    /**
     * Needs setAdsBanner to have run, since the adapter only exists after it; the presenter is
     * made on the first call and reused after that.
     */
    public void getBannerAdsData() {
        if (bannerAdsPresenter == null) {
            bannerAdsPresenter = new BannerAdsPresenterImpl(this);
        }
        adsABannerAadapter.deleteAllData();
        bannerAdsPresenter.getBannerAdsData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAdsBanner();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both the activity and the fragment must be set through setActivity; a tap before then
        // does nothing.
        if (mActivity == null || mFragment == null) {
            return;
        }
        // Guards against a position past the end of the list, such as a tap arriving after the
        // data was cleared.
        if (position < adsABannerAadapter.getDatas().size()) {
            BannerAdsBean.ResultInfoBean bean = adsABannerAadapter.getDatas().get(position);
            BannerAdsHelper.handle(mActivity, mFragment, bean, mNotificationListener);
        }
    }

    public void setActivity(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public void setAdsBanner() {
        adsRecy = findViewById(R.id.rv_ad);
        adsABannerAadapter = new AdsABannerListAadapter(getContext(), notificationBeans,
                R.layout.item_ads_banner_layout, new MultiTypeSupport<BannerAdsBean.ResultInfoBean>() {
            @Override
            public int getLayoutId(BannerAdsBean.ResultInfoBean notificationBean, int position) {
                // Items of type "0" use the message layout; any other type, null included, uses
                // the list layout.
                if ("0".equals(notificationBean.getType())) {
                    return R.layout.item_ads_banner__list_message;
                } else {
                    return R.layout.item_ads_banner_list_layout;
                }
            }
        });
        adsABannerAadapter.setOnItemClickListener(this);
        adsRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adsRecy.setAdapter(adsABannerAadapter);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper refuses to attach when the RecyclerView already has a fling listener, so
        // clearing it lets this method run again with a new helper without throwing.
        adsRecy.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(adsRecy);


    }

    public void setNotificationListener(NotificationListener mNotificationListener) {
        this.mNotificationListener = mNotificationListener;
    }
}
