/*
 * Hosts a two-page upload screen, apps and files, reached through the /upload_layer/upload route.
 * Route extras supply the pad code, pad name and batch flag. initData then either builds the pager
 * at once or first runs a storage permission check, which builds it on success and closes the
 * screen on refusal. The pager does not take swipes, so two tab views drive it by click and show
 * its selection after each page change. Stored upload records in BatchDaoManager are cleared on
 * entry when not in batch mode, and again on every destroy. The toolbar's right action opens the
 * upload history route with the same batch flag and pad name.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.utils.PermissionUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.global.R;
import com.brivitor.global.adapter.MPagerAdapter;
import com.brivitor.global.clipboard.OnNotDoubleClickListener;
import com.brivitor.global.fragment.UploadAppsFragment;
import com.brivitor.global.fragment.UploadFileFragment;
import com.brivitor.global.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.RLog;
import com.android.baselibrary.permission.OnPermissionCallback;
import com.android.baselibrary.permission.PermissionManager;
import brivitor.netlibrary.widget.SimpleToolbar;

@Route(path = "/upload_layer/upload")
public class UploadActivity extends BaseMVPActivity {

    /**
     * Route parameter pad_code, filled by ARouter's injection; initData copies it into the static
     * padCode.
     */
    @Autowired(name = "pad_code")
    public String mPadCode;
    @Autowired(name = "pad_name")
    public String mPadName;
    /**
     * Route parameter batch_upload. When it is false, entering the screen clears stored uploads.
     * It is also passed on to the history screen.
     */
    @Autowired(name = "batch_upload")
    public boolean mIsBatchUpload = false;

    private final String TAG = "UploadActivity";
    private MyViewPager mViewPager;
    private LinearLayout ll_table;
    private SimpleToolbar simpleToolbar;
    private List<Fragment> mFragments;
    private String Apps;
    private String Files;
    /**
     * Built while Apps and Files are still null, so initViewPager assigns it again after initData
     * has loaded both strings.
     */
    private String[] titles = new String[]{Apps, Files};
    private View[] tabView;
    /**
     * Static copy of the current pad code, overwritten each time initData runs and readable
     * without a reference to this activity.
     */
    public static String padCode;
    private UploadAppsFragment uploadAppsFragment;

    private UploadFileFragment uploadFilesFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_upload;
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
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        simpleToolbar = findViewById(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        simpleToolbar.setRightTextVisible(getResources().getString(R.string.upload_list));
        // The right-hand action, labelled with upload_list, opens the history route behind the
        // same isFastClick guard as the back button.
        simpleToolbar.setGiftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    jumpUploadrecordActivity();
                }
            }
        });

        simpleToolbar.setMainTitle(getResources().getString(R.string.file_upload));

        mViewPager = findViewById(R.id.view_pager);
        ll_table = findViewById(R.id.ll_table);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Opens the upload history route with the batch flag and pad name. Any Throwable from routing
     * is caught and shown as a long error toast instead of ending the screen.
     */
    public void jumpUploadrecordActivity() {
        try{
            ARouter.getInstance()
                    .build("/upload_layer/upload_history")
                    .withBoolean("batch_upload", mIsBatchUpload)
                    .withString("pad_name", mPadName)
                    .navigation();
        }catch (Throwable throwable){
            ToastHelper.toastLong(getResources().getString(R.string.error));
        }

    }

    @Override
    public void initData() {
        padCode = mPadCode;
        // Both titles must be loaded before setFragment runs, because initViewPager reads Apps and
        // Files to label the tabs.
        Apps = getResources().getString(R.string.apps);
        Files = getResources().getString(R.string.files);
        // Below API 23 the storage permission is granted at install, so the fragments are built
        // directly. From 23 on, a missing permission leaves setFragment to checkPermission's
        // callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permission = PermissionUtils.getInstance().isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!permission) {
                checkPermission();
            } else {
                setFragment();
            }
        } else {
            setFragment();
        }
        // Outside batch mode, stale upload records are removed on entry; this runs at once, even
        // while a permission request is still pending.
        if(!mIsBatchUpload) {
            BatchDaoManager.getInstance().createDataSource(this).deleteAllUpload();
        }
    }

    /**
     * Creates new fragments on every call and rebuilds the pager; it is reached from initData,
     * checkPermission and onActivityResult.
     */
    private void setFragment() {
        uploadAppsFragment = new UploadAppsFragment();
        uploadFilesFragment = new UploadFileFragment();
        initViewPager();
    }

    /**
     * 请求获取文件权限
     */
    private void checkPermission() {
        // On the Google channel no runtime request is made and the pages are built directly.
        if (ChannelManager.getInstance().isGoogleApp()) {
            setFragment();
        } else {
            // Allow builds the pages, refuse closes the screen, and onRequestNoAsk also closes it
            // but shows the sd_permission toast.
            PermissionManager.instance().request(this, new OnPermissionCallback() {
                @Override
                public void onRequestAllow(String permissionName) {
                    RLog.d(TAG, "onRequestAllow: " + permissionName);
                    setFragment();
                }

                @Override
                public void onRequestRefuse(String permissionName) {
                    RLog.d(TAG, "onRequestRefuse: " + permissionName);
                    finish();
                }

                @Override
                public void onRequestNoAsk(String permissionName) {
                    finish();
                    ToastLong(getResources().getString(R.string.sd_permission));
                    RLog.d(TAG, "onRequestNoAsk: " + permissionName);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10005 the check from initData is repeated: if the permission is still
        // missing it is requested again through checkPermission, and if granted the pages are
        // built.
        if (requestCode == 10005) {
            boolean permission = PermissionUtils.getInstance().isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!permission) {
                checkPermission();
            } else {
                setFragment();
            }
        }
    }

    @Override
    public void loadDataforMvp() {

    }


    /**
     * 监听是否显示上传文件tab切换
     */
    public void setTabViewVisibility(int visibility){
        // ll_table is only assigned in initView, so a call before that does nothing.
        if(null != ll_table){
            ll_table.setVisibility(visibility);
        }
    }

    /**
     * set.setScanScroll(false); 可以控制viewpager是否接受滑动事件
     * set.setOffscreenPageLimit(pageInt); 缓存fragment页数
     * set.setAdapter(new MPagerAdapter(getSupportFragmentManager(),mFragments));
     */
    private void initViewPager() {

        mViewPager.setScanScroll(false);
        // initialize
        mFragments = new ArrayList<Fragment>();
        titles = new String[]{Apps, Files};
        mFragments.add(uploadAppsFragment);
        mFragments.add(uploadFilesFragment);
        // With only two pages, a limit of 2 keeps both fragments alive while the other one is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MPagerAdapter(getSupportFragmentManager(), mFragments));
        // 指色线
        tabView = new View[2];
        tabView[0] = findViewById(R.id.tab_app);
        tabView[1] = findViewById(R.id.tab_file);

        // Each tab view holds an indicator_text label and a tab_underline image. titles[i] labels
        // tab i, so tab 0 is apps and tab 1 is files, the same order as mFragments.
        for (int i = 0; i < tabView.length; i++) {
            TextView text = tabView[i].findViewById(R.id.indicator_text);
            ImageView tab_underline = tabView[i].findViewById(R.id.tab_underline);
            text.setText(titles[i]);
            // 对于第一个textview设置选择
            if (i == 0) {
                text.setSelected(true);
                tab_underline.setSelected(true);
            }
            // Final copy for the anonymous listener, which cannot capture the changing loop
            // variable i.
            final int position = i;
            tabView[i].setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int j = 0; j < tabView.length; j++) {
                    TextView text = tabView[j].findViewById(R.id.indicator_text);
                    ImageView tab_underline = tabView[j].findViewById(R.id.tab_underline);
                    if (j == position) {
                        text.setSelected(true);
                        tab_underline.setSelected(true);
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        text.setSelected(false);
                        tab_underline.setSelected(false);
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onRequestFail(int requestId, String msg) {
    }

    @Override
    public void onError(int requestId, String msg) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, batch mode or not, after the base class teardown.
        BatchDaoManager.getInstance().deleteAllUpload(this);
    }

}
