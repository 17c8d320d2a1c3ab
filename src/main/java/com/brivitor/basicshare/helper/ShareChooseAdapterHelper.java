/*
 * Fills a RecyclerView with a fixed grid of share choices. setChooseAdapter builds the list via
 * createDatas, wraps it in a ShareChooseAdapter together with the item layout and the listener,
 * and lays it out four per row. The list is the mDatas field itself. Each createDatas call
 * therefore clears and refills the same object that an existing adapter already holds.
 */
package com.brivitor.basicshare.helper;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basicshare.R;
import com.brivitor.basicshare.adapter.ShareChooseAdapter;
import com.brivitor.basicshare.bean.ShareAppBean;
import com.brivitor.shareapi.constant.ShareApp;

import java.util.ArrayList;
import java.util.List;

public class ShareChooseAdapterHelper {

    private RecyclerView recyclerView;
    private ShareChooseAdapter chooseAdapter;
    private GridLayoutManager layoutManager;
    private List<ShareAppBean> mDatas = new ArrayList<>();


    public void setChooseAdapter(final Activity activity, RecyclerView recyclerView, ShareChooseAdapter.OnShareListener listener) {
        // With a null activity or view, nothing is set and the listener is never attached.
        if (activity == null || recyclerView == null) return;

        if (mDatas == null) {
            return;
        }

        // createDatas needs the activity to resolve the label strings.
        chooseAdapter = new ShareChooseAdapter(activity, createDatas(activity), R.layout.basic_share_app_item, listener);
        // Four columns, so the six entries show as a row of four followed by a row of two.
        layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chooseAdapter);
    }

    /**
     * 准备数据
     */
    public List<ShareAppBean> createDatas(final Activity activity) {
        // Clearing first makes repeated calls give exactly six entries rather than accumulating
        // duplicates.
        mDatas.clear();
        ShareAppBean copyAppBean = new ShareAppBean();
        // Type 0 appears only on this first entry, which carries no package key.
        copyAppBean.setType(0);
        copyAppBean.setIcon(R.drawable.icon_share_copy);
        copyAppBean.setLabel(activity.getResources().getString(R.string.basecomp_share_copy_url));
        mDatas.add(copyAppBean);


        ShareAppBean facebookAppBean = new ShareAppBean();
        // Each type 1 entry carries a package key from ShareApp. These are the same four keys that
        // ShareUrlHelper.createShareUrl maps to a campaign.
        facebookAppBean.setType(1);
        facebookAppBean.setPk(ShareApp.FACEBOOK.getPk());
        facebookAppBean.setLabel(activity.getResources().getString(R.string.basecomp_share_facebook_label));
        facebookAppBean.setIcon(R.drawable.icon_share_facebook);
        mDatas.add(facebookAppBean);

        ShareAppBean twitterAppBean = new ShareAppBean();
        twitterAppBean.setType(1);
        twitterAppBean.setPk(ShareApp.TWITTER.getPk());
        twitterAppBean.setLabel(activity.getResources().getString(R.string.basecomp_share_twitter_label));
        twitterAppBean.setIcon(R.drawable.icon_share_twitter);
        mDatas.add(twitterAppBean);

        ShareAppBean lineAppBean = new ShareAppBean();
        lineAppBean.setType(1);
        lineAppBean.setPk(ShareApp.LINE_SHARE.getPk());
        lineAppBean.setLabel(activity.getResources().getString(R.string.basecomp_share_Line_label));
        lineAppBean.setIcon(R.drawable.icon_share_line);
        mDatas.add(lineAppBean);

        ShareAppBean osAppBean = new ShareAppBean();
        osAppBean.setType(1);
        osAppBean.setPk(ShareApp.WHATSAPP.getPk());
        osAppBean.setLabel(activity.getResources().getString(R.string.basecomp_share_whatsapp_label));
        osAppBean.setIcon(R.drawable.icon_share_whatsapp);
        mDatas.add(osAppBean);

        ShareAppBean wxAppBean = new ShareAppBean();
        // Type 2 marks the last entry, which has no package key.
        wxAppBean.setType(2);
        wxAppBean.setLabel(activity.getResources().getString(R.string.basecomp_share_more_label));
        wxAppBean.setIcon(R.drawable.icon_share_more);
        mDatas.add(wxAppBean);
        // Returns the field itself, so callers and the adapter share one list.
        return mDatas;
    }

}
