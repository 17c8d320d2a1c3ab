/*
 * Loads a community list through a new CommunityPresenterImp on each call and passes the result to
 * one of three consumers. getInfo caches the result and hands it to a listener. show opens a
 * bottom dialog listing the communities. The public getCommuntfys fills a layout already on screen
 * and toggles its visibility. The dialog field is the one piece of UI state shared among them:
 * showDialog replaces it, and item taps in either list dismiss it if it is open.
 */
package com.brivitor.info.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.widget.DividerGridItemDecoration;
import com.brivitor.info.R;
import com.brivitor.info.adapter.CommunityInfoAdapter;
import com.brivitor.info.bean.CommuntiyInfoBean;
import com.brivitor.info.listener.OnGetCommuntifyInfoListener;
import com.brivitor.info.presenter.imp.CommunityPresenterImp;
import com.brivitor.info.view.CommunityView;

import java.util.List;

public class CommunityUIManager {
    private static CommunityUIManager instance;
    /**
     * The dialog most recently opened by showDialog. It is dismissed before a new one is built, so
     * at most one dialog from this manager is open at a time.
     */
    private CommonDialog dialog;
    /**
     * Among the methods here, only the success path of getInfo writes this cached value.
     */
    private CommuntiyInfoBean.ResultInfoBean communtifyInfo;
    public void setCommuntifyInfo(CommuntiyInfoBean.ResultInfoBean communtifyInfo) {
        this.communtifyInfo = communtifyInfo;
    }
    public CommuntiyInfoBean.ResultInfoBean getCommuntifyInfo() {
        return communtifyInfo;
    }
    /**
     * The listener receives the loaded info on success and null on failure. A failure does not
     * clear the previously cached value.
     */
    public void getInfo(final Context context, final String param, final boolean isPhone, final OnGetCommuntifyInfoListener listener) {
        new CommunityPresenterImp(new CommunityView() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onRequestFail(int code, String msg) {
            }

            @Override
            public void onGetCommunityListSuccess(CommuntiyInfoBean.ResultInfoBean t) {
                setCommuntifyInfo(t);
                if (listener != null)
                    listener.onGetInfo(t);
            }

            @Override
            public void onGetCommunityListFailed(int code, String msg) {
                if (listener != null)
                    listener.onGetInfo(null);
            }
        }).getCommunityList(context, param, isPhone);
    }

    public void show(Context context, String param, boolean isPhone, boolean isLinear) {
        getCommuntfys(context, param, isPhone, isLinear);
    }

    /**
     * Opens the dialog only when the list is non-empty. Failures and empty lists show nothing and
     * leave any open dialog in place.
     */
    private void getCommuntfys(final Context context, final String param, final boolean isPhone, final boolean isLinear) {
        new CommunityPresenterImp(new CommunityView() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onRequestFail(int code, String msg) {

            }

            @Override
            public void onGetCommunityListSuccess(CommuntiyInfoBean.ResultInfoBean t) {
                if (t != null && t.getCommunityList() != null && t.getCommunityList().size() > 0) {
                    showDialog(context, t.getTitle(), t.getCommunityList(), isLinear);
                }
            }

            @Override
            public void onGetCommunityListFailed(int code, String msg) {

            }
        }).getCommunityList(context, param, isPhone);
    }

    /**
     * Inline variant: the layout becomes visible only when there are communities to show, and it
     * is hidden when the list is empty or the request fails.
     */
    public void getCommuntfys(final Context context, final String param, final View communtifyLayout, final boolean isLinear, final boolean isPhone) {
        new CommunityPresenterImp(new CommunityView() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onRequestFail(int code, String msg) {

            }

            @Override
            public void onGetCommunityListSuccess(CommuntiyInfoBean.ResultInfoBean t) {
                if (t != null && t.getCommunityList() != null && t.getCommunityList().size() > 0) {
                    communtifyLayout.setVisibility(View.VISIBLE);
                    appendCommunityLayout(context, t, communtifyLayout, isLinear);
                } else {
                    communtifyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetCommunityListFailed(int code, String msg) {
                communtifyLayout.setVisibility(View.GONE);
            }
        }).getCommunityList(context, param, isPhone);
    }

    /**
     * A null list returns before the current dialog is dismissed, so that dialog stays open.
     */
    private void showDialog(Context context, String title, List<CommuntiyInfoBean.ResultInfoBean.CommunityListBean> t, boolean isLinear) {
        if (t == null) {
            return;
        }
        onDissmissDialog();
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.info_community_cntent)
                .setFullWidth()
                .setText(R.id.title, "" + title)
                .setCancelable(false)
                .setBottom()
                .setOnClick(R.id.close_imv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDissmissDialog();
                    }
                })
                .show();
        // The RecyclerView is looked up after show, from the dialog's inflated content view.
        RecyclerView communtify_rv = (RecyclerView) dialog.getView(R.id.communtify_rv);
        // isLinear chooses a one-column vertical list or a two-column grid, and it is also passed
        // on to the adapter.
        if (isLinear) {
            communtify_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else {
            communtify_rv.setLayoutManager(new GridLayoutManager(context, 2));
        }

        CommunityInfoAdapter communtifyAdapter = new CommunityInfoAdapter(context, t, R.layout.info_item_community, isLinear);
        communtifyAdapter.setOnCommuntifyItemClickListener(new CommunityInfoAdapter.OnCommuntifyItemClickListener() {
            @Override
            public void onItemClick(CommuntiyInfoBean.ResultInfoBean.CommunityListBean communityListBean) {
                onDissmissDialog();
            }
        });
        communtify_rv.setAdapter(communtifyAdapter);
    }

    private void onDissmissDialog() {
        // The null check covers taps that arrive before any dialog exists. The isShowing check
        // skips a dialog that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void appendCommunityLayout(Context context, CommuntiyInfoBean.ResultInfoBean t, View communtifyLayout, boolean isLinear) {
        RecyclerView communtify_rv = communtifyLayout.findViewById(R.id.communtify_rv);
        TextView title = communtifyLayout.findViewById(R.id.title);
        // The title view is hidden when the title is null or empty.
        if (TextUtils.isEmpty(t.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(t.getTitle());
        }
        // The inline layout uses a two-column grid in every case; isLinear reaches only the
        // adapter here.
        communtify_rv.setLayoutManager(new GridLayoutManager(context, 2));
        CommunityInfoAdapter communtifyAdapter = new CommunityInfoAdapter(context, t.getCommunityList(), R.layout.info_item_community, isLinear);
        // Existing DividerGridItemDecoration instances are removed from the last index down, so
        // the remaining indexes stay valid. This stops dividers from stacking when the same layout
        // is filled more than once.
        for (int i = communtify_rv.getItemDecorationCount() - 1; i >= 0; i--) {
            if (communtify_rv.getItemDecorationAt(i) instanceof DividerGridItemDecoration) {
                communtify_rv.removeItemDecorationAt(i);
            }
        }
        communtify_rv.addItemDecoration(new DividerGridItemDecoration(context, R.drawable.basecomp_communtify_item_divider));
        communtifyAdapter.setChangeColor(true);
        communtifyAdapter.setOnCommuntifyItemClickListener(new CommunityInfoAdapter.OnCommuntifyItemClickListener() {
            @Override
            public void onItemClick(CommuntiyInfoBean.ResultInfoBean.CommunityListBean communityListBean) {
                // This closes a dialog opened by show if one is showing; the inline list itself
                // stays visible.
                onDissmissDialog();
            }
        });
        communtify_rv.setAdapter(communtifyAdapter);
    }
}
