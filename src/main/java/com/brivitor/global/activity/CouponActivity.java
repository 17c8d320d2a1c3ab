/*
 * Shows a paged list of the user's coupons with pull-down refresh and load-more, and lets a
 * coupon's code be copied to the clipboard. initData builds the adapter and requests page 1. Each
 * refresh or load-more sets mPageNo and calls getCouponData, and the presenter answers through
 * startLoad, endLoad and one of getDataSuccess, getDataFail or getDataError. Those callbacks read
 * mPageNo to decide whether to replace or append the adapter's rows, and to roll the page back
 * when a request does not succeed. The toolbar's right text opens a web page chosen by the current
 * language.
 */
package com.brivitor.global.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.global.R;
import com.brivitor.global.adapter.CouponAdapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.CouponBean;
import com.brivitor.global.presenter.CouponPresenter;
import com.brivitor.global.presenter.CouponPresenterImp;
import com.brivitor.global.view.CouponView;
import com.brivitor.mallapi.helper.CouponOperatorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

/**
 * Registered under a route path, so it can be opened by that path as well as by the explicit
 * intent from getStartIntent.
 */
@Route(path = "/shop/coupon")
public class CouponActivity extends BaseFirebaseActivity implements CouponView, NetworkStateView.OnRefreshListener {
    private SimpleToolbar simpleToolbar;
    private NetworkStateView mNetwork;
    private RefreshView mrefreshLayout;
    private List<CouponBean.ResultInfoBean.CouponListBean> couponBeanList = new ArrayList<>();
    private CouponPresenter couponPresenter;
    private CouponAdapter couponAdapter;
    private CouponBean mCouponBean;
    private RecyclerView recyclerView;
    /**
     * Page number of the latest request, counted from 1; startLoad and getDataSuccess compare it
     * with 1 to tell a first page from a later one.
     */
    private int mPageNo = 1;
    // The page loaded before a pull-down, restored when the refresh fails; 0 when nothing loaded.
    private int mPageNoBeforeRefresh;
    /**
     * Label given to the ClipData that holds a copied coupon code.
     */
    public static final String COUPON_CODE_KEY = "coupon_code_lab";
    private String couponCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onRefresh() {

    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CouponActivity.class);
    }

    @BuriedTrace(action = "view", category = "page",label = "Coupon",scrren = "Coupon")
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are filtered out, so the back press finishes the activity
                // only once.
                if (!isFastClick()) {
                    CouponActivity.this.finish();
                }
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.coupon));
        simpleToolbar.setRightTextVisible(getResources().getString(R.string.coupon_user_now));
        simpleToolbar.setRightTitleColor(getResources().getColor(R.color.n_blue));
        simpleToolbar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponOperatorHelper operatorHelper = new CouponOperatorHelper();
                String url;
                // The URL depends on whether the current language type is a key of
                // Constant.LAN_OPTIPN; every other language gets the default page.
                if (Constant.LAN_OPTIPN.containsKey(BrivitorApi.getLanguageType())) {
                    url = "https://zh-hant.app-store.example/plan.htm";
                } else {
                    url = "https://app-store.example/plan.htm";
                }
                operatorHelper.jumpToCuponWeb(CouponActivity.this, url);
            }
        });
        recyclerView = F(R.id.recycler_view);
        mNetwork = F(R.id.net_work_state);
        mNetwork.setOnRefreshListener(this);
        mrefreshLayout = F(R.id.refresh_layout);
        mrefreshLayout.setEnable(true);
        mrefreshLayout.setType(RefreshView.Type.FOLLOW);
        mrefreshLayout.setHeader(new DefaultHeader(this));
        mrefreshLayout.setFooter(new DefaultFooter(this));
        // Pull-down resets to page 1; if it fails, the page loaded before it is restored. Load-more
        // raises mPageNo before the request, so getDataFail and getDataError step it back and the
        // next load-more asks for the same page again.
        mrefreshLayout.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Saved so getDataFail and getDataError can restore it. If page 3 was loaded and
                // the refresh fails, mPageNo goes back to 3 rather than staying at 1.
                mPageNoBeforeRefresh = mPageNo;
                mPageNo = 1;
                getCouponData(mPageNo);
            }

            @Override
            public void onLoadmore() {
                // Raised before the request, so startLoad sees a value above 1 and skips the
                // skeleton. From page 2, for example, the request asks for page 3.
                mPageNo++;
                getCouponData(mPageNo);

            }
        });
    }


    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {
        setAdapter();
        // Reset to 1 so that startLoad shows the skeleton and getDataSuccess clears the rows
        // before appending.
        mPageNo = 1;
        getCouponData(mPageNo);
    }

    private void getCouponData(int pageNo) {
        // A new presenter is made for every request; the field only keeps the latest one.
        couponPresenter = new CouponPresenterImp(mContext, this);
        Map<String, String> param = new HashMap<>();
        // The page number is sent to the server as the string value of pageNum.
        param.put("pageNum", String.valueOf(pageNo));
        couponPresenter.getCouponData(param);
    }

    @Override
    public void startLoad() {
        // Only a first-page load, from initData or a pull-down, covers the list with the skeleton
        // of 3 placeholder rows; a load-more shows only the footer.
        if (mPageNo == 1) {
            showLoadingBySkeleton(recyclerView, R.layout.coupon_skeleton_status_layout, 3, false);
        }
    }

    @Override
    public void getDataSuccess(JSONObject data) {
        // The header or footer animation is stopped first, whatever the response holds.
        mrefreshLayout.onFinishFreshAndLoad();
        // A parse failure is handled like an empty response: mCouponBean becomes null and the last
        // else branch runs.
        try {
            mCouponBean = GsonUtil.gson().fromJson(data.toString(), CouponBean.class);
        } catch (Exception ex) {
            mCouponBean = null;
        }
        // This branch needs a parsed bean, a non-null coupon list and an adapter; otherwise the
        // else branch chooses between keeping the rows with a toast and showing the empty layout.
        if (mCouponBean != null && mCouponBean.getResultInfo().getCouponList() != null && couponAdapter != null) {
            List<CouponBean.ResultInfoBean.CouponListBean> couponList = mCouponBean.getResultInfo().getCouponList();
            if (couponList != null && couponList.size() > 0) {
                mNetwork.showSuccess();
                if (mPageNo == 1) {
                    // On page 1 the old rows are dropped, so a refresh replaces the list; later
                    // pages are appended.
                    couponAdapter.clearData();
                }
                if (couponList.size() == 0) {
                    mPageNo--;
                }
                couponAdapter.appendData(couponList);
            } else {
                // An empty page 1 clears the list. An empty later page with coupons already listed
                // means the end of the data, so those coupons stay and a toast is shown. With
                // nothing listed, the empty-state layout takes the screen.
                if (mPageNo == 1) {
                    couponAdapter.clearData();
                }
                if (couponAdapter.getData().size() > 0) {
                    showLongToast(getResources().getString(R.string.no_more_data));
                    mNetwork.showSuccess();
                } else {
                    mNetwork.showEmpty(R.layout.coupon_empty_state,0);
                }
            }
        } else {
            // Reached when the response could not be parsed or had no list. Any rows already shown
            // stay, and only a toast appears.
            if (couponAdapter.getData().size() > 0) {
                showLongToast(getResources().getString(R.string.no_more_data));
                mNetwork.showSuccess();
            } else {
                mNetwork.showEmpty(R.layout.coupon_empty_state,0);
            }
        }
    }

    /**
     * Creates the adapter once over couponBeanList, then attaches it to the list and sets the copy
     * listener.
     */
    private void setAdapter() {
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(mContext, couponBeanList);
        }
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // This vertical LinearLayoutManager replaces the WrapLinearLayoutManager set just above,
        // so it is the one the list uses.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setCopyCouponCodeListener(new CouponAdapter.CopyCouponCodeListener() {
            @Override
            public void copy(View view, int position) {
                // A null entry at the tapped position makes the tap do nothing.
                CouponBean.ResultInfoBean.CouponListBean couponListBean = couponAdapter.getData(position);
                if (couponListBean == null) {
                    return;
                }
                String couponStatus = couponListBean.getCouponStatus();
                // only coupons with status "0" can be copied
                if (!"0".equals(couponStatus)) {
                    return;
                }
                String couponCode = couponListBean.getCouponCode();
                // An empty code shows the copy-failed toast instead of putting an empty clip on
                // the clipboard.
                if (StringUtil.isEmpty(couponCode)) {
                    showLongToast(getResources().getString(R.string.copy_coupon_fail));
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // A NullPointerException while setting or reading back the clip shows the failure
                // toast and skips the success toast. A null clipboard service is one case that
                // raises it.
                try {
                    ClipData clip = ClipData.newPlainText(COUPON_CODE_KEY, couponCode);
                    clipboard.setPrimaryClip(clip);
                    if (clipboard.hasPrimaryClip()) {
                        ClipData primaryClip = clipboard.getPrimaryClip();
                        ClipData.Item item = primaryClip.getItemAt(0);
                        CharSequence text = item.getText();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    showLongToast(getResources().getString(R.string.copy_coupon_fail));
                    return;
                }

                showLongToast(mContext.getResources().getString(R.string.copy_sucess));

            }
        });

    }


    @Override
    public void getDataFail(String msg) {
        // A failed load-more steps back; if the request for page 3 fails, mPageNo returns to 2. A
        // failed first page restores the saved page. If the very first load fails, that saved
        // value is still 0, so the next load-more asks for page 1.
        if (mPageNo > 1) {
            mPageNo--;
        } else {
            mPageNo = mPageNoBeforeRefresh;
        }
        mrefreshLayout.onFinishFreshAndLoad();

        // With rows already shown, only a toast carries the message; with none, the no-network
        // layout replaces the list.
        if (couponAdapter.getData().size() > 0) {
            showShortToast(msg);
        } else {
            mNetwork.showError(R.layout.not_net_work_layout, R.id.layout_refresh);
        }

    }


    @Override
    public void getDataError(JSONObject data) {
        if (mPageNo > 1) {
            mPageNo--;
        } else {
            mPageNo = mPageNoBeforeRefresh;
        }
        mrefreshLayout.onFinishFreshAndLoad();
        // Same rollback as getDataFail, but an empty list gets the empty-coupon layout rather than
        // the no-network one.
        if (couponAdapter.getData().size() > 0) {
            showShortToast(getResources().getString(R.string.try_again));
        } else {
            mNetwork.showEmpty(R.layout.coupon_empty_state,0);
        }
    }


    /**
     * The activity-coupon callbacks of CouponView have no use on this screen and are left empty.
     */
    @Override
    public void getActivityCouponError(String msg) {

    }

    @Override
    public void getActivityCouponFail(JSONObject jsonObject) {

    }

    @Override
    public void getActivityCouponSuccessed(JSONObject jsonObject) {

    }

    @Override
    public void endLoad() {
        // Runs for every request, including a load-more where startLoad showed no skeleton.
        loadingBySkeletonHide(recyclerView);
    }
}
