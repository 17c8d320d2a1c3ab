/*
 * Lists local apps for the user to pick, after the user answers an explanation tip. When isInstall
 * is true the source is the installed user apps from AppsInfoUtils; when false it is
 * LocalAppInfoHelper. loadDataMVP reads the flag, sets up the status layout, shows loading, builds
 * the list and then shows the tip. Accepting the tip loads from the chosen source; declining shows
 * an error state whose retry button shows the tip again. Each pick or removal updates the package
 * list in the shared GameInstallationClickHelper and sends the recomputed total size to the parent
 * fragment.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.NormalTipBean;
import com.android.basecomp.helper.NormalExplanationTipManager;
import com.android.basecomp.listener.OnTipResultListener;
import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.AppsInfoUtils;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.OnAppInfosListener;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.adapter.LocalGameAdapter;
import com.brivitor.device.helper.GameInstallationClickHelper;
import com.brivitor.device.helper.LocalAppInfoHelper;
import com.brivitor.device.listener.OnUploadFileClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadlAppsFragment extends BaseMVPFragment {
    public static final String SOFT_TYPE_KEY = "apk_status_type";
    private String tag = "LoadlAppsFragment";
    private LinearLayoutManager layoutManager;
    private LocalGameAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter when it is created. Loaded apps reach it only through
     * adapter.addDataNotifyPosition.
     */
    private List<AppInfoBean> appInfos = new ArrayList<AppInfoBean>();
    private ArrayList<File> data = new ArrayList<>();
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    /**
     * Stays false until loadDataMVP reads the argument. requestFileTip, refresh and the retry
     * click all depend on it.
     */
    private boolean isInstall = false;

    public static LoadlAppsFragment newInstance(boolean isInstall) {
        LoadlAppsFragment fragment = new LoadlAppsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SOFT_TYPE_KEY, isInstall);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_loadl_apps;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void loadDataMVP() {
        // The flag is read here rather than in initView, which is empty, so it is only valid once
        // loadDataMVP has run.
        isInstall = getArguments().getBoolean(SOFT_TYPE_KEY);
        // Must come before showLoading, because showLoading skips its work while
        // mMultipleStateLayout is null.
        initMuiltStatus();
        showLoading();
        recyclerView = (RecyclerView) findViewById(R.id.rv_game);
        adapter = new LocalGameAdapter(getContext(), appInfos, R.layout.device_local_soft_item_common_layout);
        // 安装或者移除时回调，计算选中的大小
        adapter.setListener(new OnUploadFileClickListener() {
            @Override
            public void onInstallationClick(AppInfoBean apkInfo, int position) {
                // The selection lives in the singleton. The size shown is recomputed from the
                // whole selection each time, not adjusted by this one item.
                GameInstallationClickHelper.getInstance().clickInstallationPK(apkInfo);
                onSetUploadSize();
            }

            @Override
            public void onRemoveInstallationClick(AppInfoBean apkInfo, int position) {
                GameInstallationClickHelper.getInstance().deletePK(apkInfo);
                onSetUploadSize();
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Nothing is loaded until the user answers the tip, so the loading view stays up until
        // then.
        requestFileTip(isInstall);
    }

    // 权限申请并刷新
    private void requestFileTip(boolean isInstall) {
        // The flag chooses which tip text and title are shown, and also which string is passed as
        // the final NormalTipBean argument.
        String tip = isInstall ? getResources().getString(R.string.basecomp_file_storage_permission_tip) : getResources().getString(R.string.basecomp_upload_tip);
        String title = isInstall ? getResources().getString(R.string.basecomp_app_info_totle) : getResources().getString(R.string.basecomp_upload_title);
        NormalTipBean normalTipBean = new NormalTipBean(title, tip,
                getResources().getString(R.string.basecomp_permission_grant_cancel),
                getResources().getString(R.string.basecomp_permission_grant_confirm),
                false, isInstall ? "batch_inatsll_full_app_permission" : "batch_inatsll_full_file_permission");
        NormalExplanationTipManager.getInstance().tip(getActivity(), normalTipBean, new OnTipResultListener() {
            @Override
            public void onTipResult(boolean isAuth) {
                // Accepting loads the list. Declining shows the error state, and its retry button
                // set in initMuiltStatus calls requestFileTip again.
                if (isAuth) {
                    refresh();
                } else {
                    showPageError();
                }
            }
        });

    }

    private void refresh() {
        if (isInstall) {
            loadApps();
        } else {
            loadUninstallationApps();
        }
    }

    private void loadApps() {
        // AppType.USER limits the results to user apps. A null or empty result shows the empty
        // state instead of the list.
        AppsInfoUtils.getInstance().get(getContext(), AppInfoBean.AppType.USER, new OnAppInfosListener() {
            @Override
            public void onAppInfosList(List<AppInfoBean> apkInfos) {
                if (apkInfos != null && apkInfos.size() > 0) {
                    showSuccess();
                    // Results are appended to whatever the adapter already holds; nothing here
                    // clears it first.
                    addData(apkInfos);
                } else {
                    showEmpty();
                }
            }
        });

    }

    private void loadUninstallationApps() {
        LocalAppInfoHelper.getInstance().getAppInfo(getContext(), new OnAppInfosListener() {
            @Override
            public void onAppInfosList(List<AppInfoBean> appInfoBeans) {
                if (appInfoBeans != null && appInfoBeans.size() > 0) {
                    showSuccess();
                    addData(appInfoBeans);
                } else {
                    showEmpty();
                }
            }
        });
    }

    public void initMuiltStatus() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getContext());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        // The retry button's text is replaced with the authorization error string. Taps that
        // isFastClick flags are ignored.
        mMuiltStateBuilder.setClick(R.id.tv_get_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    requestFileTip(isInstall);
                }
            }
        }).setText(R.id.tv_get_again, getResources().getString(R.string.basecomp_file_authorize_error));

    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int errorCode, String errorMsg) {
    }

    private void addData(List<AppInfoBean> apkInfos) {
        adapter.addDataNotifyPosition(apkInfos);
    }

    /**
     * Adds up getApkSize over every selected package. For example, two packages of 1048576 and
     * 2097152 bytes give 3145728, which is then passed to FileUtils.formatByteMemorySize.
     */
    private String computeSize() {
        long totalSize = 0;
        List<AppInfoBean> gamePKs = GameInstallationClickHelper.getInstance().getGamePKs();
        if (gamePKs != null) {
            for (AppInfoBean gamePK : gamePKs) {
                totalSize += gamePK.getApkSize();
            }
            return FileUtils.formatByteMemorySize(totalSize);
        }
        // The literal "0" is returned only when the helper's list is null. An empty list still
        // goes through the formatter with a total of 0.
        return "0";
    }

    /**
     * The parent fragment must be a LocalAppFragment, or this cast throws ClassCastException. If
     * there is no parent, the call throws NullPointerException.
     */
    private void onSetUploadSize() {
        ((LocalAppFragment) getParentFragment()).onSetUploadSize(computeSize());
    }

    public void showLoading() {
        if (mMultipleStateLayout != null) {
            LoggerDebug.i("----showLoading------");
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

    /**
     * Used when the tip is declined. It is a separate state from the network error view.
     */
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

}
