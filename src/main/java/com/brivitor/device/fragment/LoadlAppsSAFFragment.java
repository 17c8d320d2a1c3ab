/*
 * Shows APK files the user picks through the system document picker and keeps the parent screen's
 * upload total in step with the shared selection. On load it reads the install flag from its
 * arguments, binds a FileUploadAdapter to the list view and shows an explanation tip; confirming
 * the tip shows the success state, and declining shows the error state, whose retry button asks
 * again. Picked files are converted to AppInfoBean, registered with the
 * GameInstallationClickHelper singleton, appended to the adapter, and the summed size is pushed to
 * LocalAppFragment. Deleting a row removes it from the singleton by app name and recomputes the
 * total.
 */
package com.brivitor.device.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.NormalTipBean;
import com.android.basecomp.helper.NormalExplanationTipManager;
import com.android.basecomp.listener.OnTipResultListener;
import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.FileUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.adapter.FileUploadAdapter;
import com.brivitor.device.helper.FileTransformAppInfoHelper;
import com.brivitor.device.helper.GameInstallationClickHelper;
import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.filestorage.constant.MediaStoreType;
import com.brivitor.filestorage.constant.OpenType;
import com.brivitor.filestorage.listener.OnFileStorageListener;
import com.brivitor.filestorage.manager.FileStorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadlAppsSAFFragment extends BaseMVPFragment implements View.OnClickListener {
    private String tag = "LoadlAppsFragment";
    private RecyclerView recyclerView;
    private FileUploadAdapter adapter;
    private TextView opneSAF;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    /**
     * Argument key read in loadDataMVP; create the fragment through newInstance, because
     * loadDataMVP reads getArguments() without a null check.
     */
    public static final String SOFT_TYPE_KEY = "apk_status_type";

    /**
     * Passed to the adapter's constructor as its initial items; new picks are appended later
     * through addData.
     */
    private List<AppInfoBean> appInfos = new ArrayList<>();
    private ArrayList<File> data = new ArrayList<>();
    private FileTransformAppInfoHelper fileTransformAppInfoHelper = new FileTransformAppInfoHelper();
    private boolean isInstall = false;

    public static LoadlAppsSAFFragment newInstance(boolean isInstall) {
        LoadlAppsSAFFragment fragment = new LoadlAppsSAFFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SOFT_TYPE_KEY, isInstall);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_saf_apps;
    }

    @Override
    protected void loadDataMVP() {
        isInstall = getArguments().getBoolean(SOFT_TYPE_KEY);

        // onDelete removes the entry from the shared selection by app name, not by position, then
        // recomputes so the parent's total drops by that APK's size.
        adapter = new FileUploadAdapter(getContext(), appInfos, R.layout.device_item_file_upload, new FileUploadAdapter.OnFileUploadItemListener() {
            @Override
            public void onDelete(AppInfoBean bean, int position) {
                GameInstallationClickHelper.getInstance().deletePK(bean.getAppName());
                onSetUploadSize();
            }
        });
        opneSAF = findViewById(R.id.open_saf);
        recyclerView = findViewById(R.id.file_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        setClickListener(opneSAF, this);
        // Must run before requestFileTip, because the tip callback calls showSuccess or
        // showPageError, and both do nothing while mMultipleStateLayout is still null.
        initMuiltStatus();
        requestFileTip();
    }

    public void initMuiltStatus() {
        mMultipleStateLayout = findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getActivity());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        mMuiltStateBuilder.setClick(R.id.tv_get_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick stops rapid double taps from opening several tips at once.
                if (!isFastClick()) {
                    requestFileTip();
                }
            }
        }).setText(R.id.tv_get_again, getResources().getString(R.string.basecomp_file_authorize_error));
    }

    private void requestFileTip() {
        // The cancel and confirm labels come from the permission-grant strings; confirm reveals
        // the picker page, and cancel leaves the error page with its retry button.
        NormalExplanationTipManager.getInstance().tip(getActivity(), new NormalTipBean(getResources().getString(R.string.basecomp_upload_title),
                        getResources().getString(R.string.basecomp_upload_tip),
                        getResources().getString(R.string.basecomp_permission_grant_cancel),
                        getResources().getString(R.string.basecomp_permission_grant_confirm),
                        false, "batch_inatsll_full_file_permission"),
                new OnTipResultListener() {
                    @Override
                    public void onTipResult(boolean isConfirm) {
                        if (isConfirm) {
                            showSuccess();
                        } else {
                            showPageError();
                        }
                    }
                });
    }

    /**
     * Appends rather than replaces, so each picker session adds to the rows already shown.
     */
    private void addData(List<AppInfoBean> apps) {
        adapter.justAdd(apps);
    }

    /**
     * Sums getApkSize over the whole shared selection, not just this tab, and formats the total,
     * for example picks of 1048576 and 2097152 bytes give 3145728 bytes before formatting; a null
     * list gives the literal "0".
     */
    private String computeSize() {
        List<AppInfoBean> gamePKs = GameInstallationClickHelper.getInstance().getGamePKs();
        LoggerDebug.i(tag, "computeSize: " + gamePKs.size());
        if (gamePKs != null) {
            long fileSize = 0L;
            for (AppInfoBean pk : gamePKs) {
                fileSize += pk.getApkSize();
            }
            return FileUtils.formatByteMemorySize(fileSize);
        } else {
            return "0";
        }
    }

    /**
     * The parent must be a LocalAppFragment; any other parent makes this cast throw
     * ClassCastException.
     */
    private void onSetUploadSize() {
        ((LocalAppFragment) getParentFragment()).onSetUploadSize(computeSize());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.open_saf) {
            getFile();
        }
    }

    public void getFile() {
        FileStorageManager.getInstance().openFileStorage(getActivity(), OpenType.SAF_OPEN, MediaStoreType.APK_TYPE, true, new OnFileStorageListener() {
            @Override
            public void onGetFiles(List<FileBean> fileBeans) {
                List<AppInfoBean> apps = fileTransformAppInfoHelper.fileTransformApps(fileBeans);
                LoggerDebug.i("FileStorageManager", Thread.currentThread().getName() + "   " + fileBeans);
                LoggerDebug.i("FileStorageManager", apps.toString());
                // Registers the picks before onSetUploadSize, so the recomputed total already
                // includes them.
                GameInstallationClickHelper.getInstance().clickInstallationPK(apps);
                addData(apps);
                onSetUploadSize();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only logs; picker results are delivered through the OnFileStorageListener callback
        // rather than handled here.
        super.onActivityResult(requestCode, resultCode, data);
        LoggerDebug.i("FileStorageManager", "onActivityResult");
    }


    /**
     * Each show method skips the call when the layout is missing or already in that state, so
     * repeated calls do not restart the same view.
     */
    public void showLoading() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isLoading()) {
            mMultipleStateLayout.showLoading();
        }
    }

    public void showSuccess() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isSuccess()) {
            mMultipleStateLayout.showSuccess();
        }
    }

    public void showNetWorkFail() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isNetWorkError()) {
            mMultipleStateLayout.showNetworkError();
        }
    }


    public void showPageError() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isError()) {
            mMultipleStateLayout.showError();
        }
    }

    public void showEmpty() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isEmpty()) {
            mMultipleStateLayout.showEmpty();
        }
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
