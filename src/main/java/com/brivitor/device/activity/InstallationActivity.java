/*
 * Runs the batch-install screen for the pads whose ids arrive in the padIds route extra.
 * loadDataforMvp starts sdPermissionInt, which picks a storage path by API level and channel.
 * Every path ends in setFragment, which builds the cloud-store and local-upload tabs and asks the
 * presenter to check task status. The onCheckInstall callback then reads stored uploads and may
 * show a blocking dialog that links to upload progress or install history. onActivityResult
 * handles three returns: from the permission settings page, a 1003 result that closes this screen,
 * and storage-access results with request code 17.
 */
package com.brivitor.device.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.databaseapi.upload.listener.OnUploadGetListener;
import com.brivitor.databaseapi.upload.manager.FileUploadDaoManager;
import com.brivitor.device.R;
import com.brivitor.device.adapter.InstallationFragmentAdapter;
import com.brivitor.device.fragment.CloudStoreFragment;
import com.brivitor.device.fragment.LocalAppFragment;
import com.brivitor.device.helper.BatchInstallParentTabHelper;
import com.brivitor.device.presenter.imp.InstallTaskPresenterImp;
import com.brivitor.device.view.InstallTaskView;
import com.brivitor.filestorage.constant.OpenType;
import com.brivitor.filestorage.manager.FileStorageManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/batch_installtion_home")
public class InstallationActivity extends BaseMVPActivity implements InstallTaskView {

    /**
     * Injected by ARouter from the padIds extra, logged in initView and passed unchanged to both
     * tab fragments. Nothing here checks it for null.
     */
    @Autowired(name = "padIds")
    public ArrayList<String> padIds;

    private ViewGroup mContentLayout;
    /**
     * Filled only in setFragment, which appends two fragments on each call. Its order matches the
     * titles array there: cloud store first, local upload second.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private BatchInstallParentTabHelper batchInstallParentTabHelper=new BatchInstallParentTabHelper();
    private InstallationFragmentAdapter installationFragmentAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The task dialog being shown, or null. onDmiss dismisses it and clears the field.
     */
    private CommonDialog dialog;

    @InjectPresenter
    public InstallTaskPresenterImp installTaskPresenterImp;

    @Override
    public void loadDataforMvp() {
        sdPermissionInt();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_installation;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        mContentLayout = findViewById(R.id.content_layout);
        LoggerDebug.i("padIds："+padIds);
        new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_batch_install))
                .setText(R.id.tv_nav_right,getResources().getString(R.string.basecomp_install_history))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick drops rapid repeated taps, so the screen is not finished
                        // twice.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/pad_layer/batch_installtion_history").navigation();
                    }
                })
                .create();

    }

    @Override
    public void initData() {

    }


    /**
     * 处理 SD卡权限问题和主页的问题
     */
    public void sdPermissionInt(){
        // Above Android 10 (API 30 and up), the Google-channel build goes through the Storage
        // Access Framework path and other builds need MANAGE_EXTERNAL_STORAGE. API 29 and below
        // use the legacy read/write permissions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (ChannelManager.getInstance().isGoogleApp()) {
                fullSAFPermissionCheck();
            }else{
                fullSDPermissionCheck();
            }

        } else {
            normalsdPermissionCheck();
        }
    }


    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String errorMsg) {

    }

    /**
     * 普通的SD卡权限检查
     */
    @PermissionCheck({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void normalsdPermissionCheck() {
        // The body only builds the tabs; the needed permissions are declared on the
        // @PermissionCheck annotation.
        setFragment();
    }

    /**
     * 全量的SD卡权限检查 ,主要是：MANAGE_EXTERNAL_STORAGE
     */
    @PermissionCheck({Manifest.permission.MANAGE_EXTERNAL_STORAGE})
    public void fullSDPermissionCheck() {
        // Same as the legacy path, but the annotation names MANAGE_EXTERNAL_STORAGE alone.
        setFragment();
    }

    /**
     * 谷歌市场用的SAF权限
     */

    public void fullSAFPermissionCheck(){
        // This method carries no permission annotation and builds the tabs directly.
        // Storage-access results are handled separately under request code 17 in onActivityResult.
        setFragment();
    }

    /**
     * Both fragments get the same padIds, and the helper wires them with their titles into the tab
     * layout and pager. onSystemSettingPagePermissionResult also calls this method when the
     * permission was granted in settings.
     */
    private void setFragment(){
        fragments.add(CloudStoreFragment.newInstance(padIds));
        fragments.add(LocalAppFragment.newInstance(padIds));
        String[] titles = new String[]{getResources().getString(R.string.basecomp_cloud_store), getResources().getString(R.string.basecomp_local_upload)};
        installationFragmentAdapter=new InstallationFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        tabLayout=findViewById(R.id.install_tab);
        viewPager=findViewById(R.id.install_viewpager);
        batchInstallParentTabHelper.setTab(tabLayout,viewPager,getSupportFragmentManager(),fragments,titles);
        installTaskPresenterImp.checkTaskStatus(this,false);
    }

    /**
     * Any non-empty list of stored uploads wins and shows the dialog pointing to upload progress,
     * even when an install task exists. With no uploads, the dialog appears only if isInstallTask
     * is true, and it then points to install history. A null list counts as empty, and a failed
     * query shows nothing. Example: 0 uploads and isInstallTask=false give no dialog.
     */
    private void checkTask(boolean isInstallTask){
        FileUploadDaoManager.getInstance().getUploads(this, new OnUploadGetListener() {
            @Override
            public void onUploadGet(List<UploadFileEntity> uploadFileEntityList) {
                if(uploadFileEntityList!=null&&uploadFileEntityList.size()>0){
                    //上传任务
                    showTaskDiaog(false);
                }else {
                    if(isInstallTask){
                        //安装任务
                        showTaskDiaog(true);
                    }
                }
            }

            @Override
            public void onUploadGetFail() {

            }
        }, 2, 0,3);
    }

    /**
     * isJumHistory picks the confirm target: true opens install history, false opens the
     * upload-in-progress page. Both variants show the same tip text. setCancelable(false) blocks
     * dismissal through back or an outside tap, and both buttons close the dialog through onDmiss
     * first.
     */
    private void showTaskDiaog(final boolean isJumHistory){
        dialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_content,getResources().getString(R.string.basecomp_upload_task_tip))
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDmiss();
                    }
                })
                .setText(R.id.tv_confirm, getResources().getString(R.string.basecomp_view))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDmiss();
                        if(isJumHistory){
                            ARouter.getInstance().build("/pad_layer/batch_installtion_history").navigation();
                        }else {
                            ARouter.getInstance().build("/upload_file_layer/upload_ing_layer").navigation();
                        }
                    }
                })
                .setCancelable(false)
                .show();
               // Done after show(): the shared layout's title and close icon are hidden, leaving
               // the content, cancel and view buttons.
               dialog.getView(R.id.tv_title).setVisibility(View.GONE);
               dialog.getView(R.id.basecomp_imv_close).setVisibility(View.GONE);
    }

    /**
     * Any throwable from dismiss is swallowed. In that case dialog is not set to null, because the
     * assignment sits after the dismiss call.
     */
    private void onDmiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the system settings page used for permission requests re-checks the
        // grant. These checks are separate ifs, so one result can trigger more than one branch.
        if (requestCode == PermissionManager.instance().getPermissionRequestCode()) {
            onSystemSettingPagePermissionResult();
        }

        //跳转到投放任务界面成功，关闭本页面
        if (resultCode==1003){
            // A 1003 result is forwarded unchanged to this activity's caller before this activity
            // finishes. It does not depend on the request code.
            LoggerDebug.i("InstallationActivity", "onActivityResult: 跳转成功");
            setResult(1003);
            finish();
        }
        // google play 适配
        if (requestCode==17){
            // Results with request code 17 go to FileStorageManager as SAF_OPEN, along with this
            // activity, the intent and both codes.
            FileStorageManager.getInstance().handleResult(this, OpenType.SAF_OPEN, data,requestCode, resultCode);
        }
        LoggerDebug.i("InstallationActivity", "onActivityResult");
    }

    //系统权限设置页面返回
    public void onSystemSettingPagePermissionResult() {
        // Follows sdPermissionInt's API split, but above API 29 it checks MANAGE_EXTERNAL_STORAGE
        // whatever the channel, and below that only WRITE_EXTERNAL_STORAGE. Granted builds the
        // tabs; denied closes the screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            boolean isGrant = PermissionManager.instance().isGrant(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (isGrant) {
                setFragment();
            } else {
                finish();
            }
        } else {
            boolean isGrant = PermissionManager.instance().isGrant(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isGrant) {
                setFragment();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCheckInstall(boolean isInstallTask) {
        // View callback for the task-status check; it passes the flag on to checkTask.
        checkTask(isInstallTask);
    }
}
