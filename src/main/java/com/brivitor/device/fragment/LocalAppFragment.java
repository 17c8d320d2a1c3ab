/*
 * Hosts two tabs of local app sources and turns the shared selection into upload records.
 * setFragment builds a LoadlAppsFragment for installed apps and, depending on the channel check,
 * either the document-picker fragment or a second LoadlAppsFragment, then binds them to the
 * ViewPager and TabLayout. Child tabs call onSetUploadSize to refresh the total label. The install
 * button reads the GameInstallationClickHelper selection, stores UploadFileEntity rows only for
 * names not already saved, and after a successful save opens the upload progress screen with the
 * pad IDs.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.utils.FileUtils;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.databaseapi.upload.listener.OnUploadUpdateListener;
import com.brivitor.databaseapi.upload.manager.FileUploadDaoManager;
import com.brivitor.device.R;
import com.brivitor.device.adapter.InstallTypeFragmentAdapter;
import com.brivitor.device.helper.BatchInstallTabHelper;
import com.brivitor.device.helper.GameInstallationClickHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalAppFragment extends BaseMVPFragment {

    public static final String PADS_ID_KEY = "pad_id_list";
    public static final String SOFT_TYPE_KEY = "soft_type";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private InstallTypeFragmentAdapter installationFragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private TextView installGoTV;
    /**
     * Read from the arguments in initView and forwarded unchanged to the upload progress screen.
     */
    public ArrayList<String> padIds;
    private TextView uploadTotalSizeTv;
    private BatchInstallTabHelper batchInstallTabHelper = new BatchInstallTabHelper();

    public static LocalAppFragment newInstance(ArrayList<String> ids) {
        LocalAppFragment fragment = new LocalAppFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PADS_ID_KEY, ids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_local_app;
    }

    @Override
    public void initView() {
        installGoTV = findViewById(R.id.install_go);
        padIds = getArguments().getStringArrayList(PADS_ID_KEY);
        setClickListener(installGoTV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInstallAction();
            }
        });
    }

    @Override
    protected void loadDataMVP() {
        setFragment();
    }

    private void setFragment() {
        // Clearing first keeps a second loadDataMVP call from doubling the tabs.
        fragments.clear();
        fragments.add(LoadlAppsFragment.newInstance(true));
        // When isGoogleApp is true the documents tab uses the picker-based fragment; otherwise it
        // uses the same list fragment as the first tab with the flag false.
        fragments.add(ChannelManager.getInstance().isGoogleApp() ? LoadlAppsSAFFragment.newInstance(false) : LoadlAppsFragment.newInstance(false));

        // Titles pair with fragments by index, so their order must match the two add calls above.
        String[] titles = new String[]{getResources().getString(R.string.basecomp_local_apply), getResources().getString(R.string.basecomp_local_document)};
        viewPager = findViewById(R.id.install_viewpager);
        tabLayout = findViewById(R.id.install_tab);
        batchInstallTabHelper.setTab(tabLayout, viewPager, getChildFragmentManager(), fragments, titles);
        uploadTotalSizeTv = findViewById(R.id.upload_total_size_tv);
        // Must follow the lookup of uploadTotalSizeTv, since onSetUploadSize writes to it
        // directly.
        onSetUploadSize("0");
    }

    public void onInstallAction() {
        List<AppInfoBean> gamePKs = GameInstallationClickHelper.getInstance().getGamePKs();
        List<UploadFileEntity> uploads = new ArrayList<>();
        for (int i = 0; i < gamePKs.size(); i++) {
            AppInfoBean infoBean = gamePKs.get(i);
            // Deduplicates by app name alone: a name already stored is skipped even if its source
            // path differs.
            UploadFileEntity fileUpload = FileUploadDaoManager.getInstance().getUpload(getContext(), infoBean.getAppName());
            LoggerDebug.i("存在上传文件：" + fileUpload);
            // New records start at progress 0 and offset 0, with the total size read from the file
            // at sourceDir.
            if (fileUpload == null) {
                UploadFileEntity uploadFileEntity = new UploadFileEntity();
                uploadFileEntity.setFileName(infoBean.getAppName());
                uploadFileEntity.setCreateTimestamp(System.currentTimeMillis());
                uploadFileEntity.setPath(infoBean.getSourceDir());
                uploadFileEntity.setProgress(0l);
                uploadFileEntity.setUploadStatus(2);
                uploadFileEntity.setStart(0l);
                uploadFileEntity.setTotalSize(FileUtils.getTotalSize(infoBean.getSourceDir()));
                uploads.add(uploadFileEntity);
            }
        }

        // The batch is saved even when empty; navigation happens only in onUploadUpdate, and a
        // failed save does nothing.
        FileUploadDaoManager.getInstance().addFileUpload(getContext(), uploads, new OnUploadUpdateListener() {
            @Override
            public void onUploadUpdate() {
                // Opens the upload screen through ARouter for a result, passing padIds under the
                // key "padIds".
                ARouter.getInstance().build("/upload_file_layer/upload_ing_layer").withStringArrayList("padIds", padIds).navigation(getActivity(), 1003);
            }

            @Override
            public void onUpdateFail() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls clearPK on the shared helper when this host is destroyed, the counterpart to the
        // child tabs' clickInstallationPK calls.
        GameInstallationClickHelper.getInstance().clearPK();
    }

    public void onSetUploadSize(String size) {
        // The size string fills the first format slot and the literal "5000MB" the second; the
        // result is parsed as HTML before display.
        String capacity = String.format(getContext().getResources().getString(R.string.basecomp_upolad_capacity), size, "5000MB");
        uploadTotalSizeTv.setText(Html.fromHtml(capacity));
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int eventId, String e) {

    }

    @Override
    public void onRequestFail(int eventId, String reason) {

    }


}
