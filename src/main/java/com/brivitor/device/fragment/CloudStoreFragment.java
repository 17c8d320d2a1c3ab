/*
 * Batch install screen with two tabs, "game" and "soft", each a GameFragment that records the
 * user's picks in the shared GameInstallationClickHelper singleton. The pad ids arrive through the
 * arguments set by newInstance. The install button sends those pad ids plus the singleton's
 * selected game ids to BatchInstallPresenterImp. On success it opens the installation history
 * route; on failure it shows a toast. When this fragment is destroyed it clears the singleton
 * selection.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.mvp.InjectPresenter;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.device.R;
import com.brivitor.device.adapter.InstallTypeFragmentAdapter;
import com.brivitor.device.helper.BatchInstallTabHelper;
import com.brivitor.device.helper.GameInstallationClickHelper;
import com.brivitor.upload.presenter.imp.BatchInstallPresenterImp;
import com.brivitor.upload.view.BatchInstallView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:批量安装异项界面
 */

public class CloudStoreFragment extends BaseInstallFragment implements BatchInstallView {

    /**
     * Bundle key shared by newInstance and initView for the selected pad id list.
     */
    public static final String PADS_ID_KEY = "pad_id_list";
    @InjectPresenter
    public BatchInstallPresenterImp batchInstallPresenterImp;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView installGoTV;
    /**
     * Filled in initView from the arguments. It stays null if the fragment was built without
     * newInstance, and the click guard checks for that.
     */
    public ArrayList<String> padIds;
    private InstallTypeFragmentAdapter installationFragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Two titles that line up by index with the fragments list: index 0 is game, index 1 is soft.
     */
    private String[] titles = new String[2];
    private BatchInstallTabHelper batchInstallTabHelper = new BatchInstallTabHelper();

    public static CloudStoreFragment newInstance(ArrayList<String> padIds) {
        CloudStoreFragment fragment = new CloudStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PADS_ID_KEY, padIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_cloud_store;
    }

    @Override
    public void initView() {
        installGoTV = (TextView) findViewById(R.id.install_go);
        padIds = getArguments().getStringArrayList(PADS_ID_KEY);
        setClickListener(installGoTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 所选云机必须大于0并且添加安装项也要大于0
                if (padIds != null && padIds.size() > 0 && GameInstallationClickHelper.getInstance().getGameIds().size() > 0) {
                    // Game ids come from the singleton that both tab fragments write into, so one
                    // request covers selections made in either tab.
                    batchInstallPresenterImp.install(getContext(), padIds, GameInstallationClickHelper.getInstance().getGameIds());
                }
            }
        });
    }

    @Override
    protected void loadDataMVP() {
        tabLayout = (TabLayout) findViewById(R.id.install_tab);
        viewPager = (ViewPager) findViewById(R.id.install_viewpager);

        // The two tabs are the same fragment class. They differ only in the type string sent with
        // each store request.
        GameFragment gameFragment = GameFragment.newInstance("game");
        GameFragment softFragment = GameFragment.newInstance("soft");

        fragments.add(gameFragment);
        fragments.add(softFragment);

        titles[0] = getContext().getResources().getString(R.string.basecomp_install_game);
        titles[1] = getContext().getResources().getString(R.string.basecomp_install_soft);

        // The helper gets the fragments and titles as parallel collections, so their order must
        // stay in step.
        batchInstallTabHelper.setTab(tabLayout, viewPager, getChildFragmentManager(), fragments, titles);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onBatchInstallSuccess(List<String> padIds) {
        // Opens the history screen with isInstallSuccess set to true, using request code 1003 so
        // the host activity can tell this result apart in onActivityResult.
        ARouter.getInstance().
                build("/pad_layer/batch_installtion_history").
                withBoolean("isInstallSuccess", true).
                navigation(getActivity(), 1003);
    }

    @Override
    public void onBatchInstallFail(int code, String msg) {
        // Only the message is shown. The selection stays in the singleton, so the user can tap
        // install again.
        toastShort(msg);
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singleton outlives this fragment. Clearing it here stops picks from carrying over
        // into the next install screen.
        GameInstallationClickHelper.getInstance().clear();
    }
}
