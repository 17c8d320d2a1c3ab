/*
 * Lists the user-installed apps and turns a tap on one into stored upload records, then opens the
 * upload history screen. initData registers an observer for code 20001 and posts 20000 to the
 * handler. 20000 starts the app scan through AppUtils, and 20001 reads the USER list from
 * AppUtils.sMapAppInfos and binds the adapter. A tap follows the hosting UploadActivity's
 * mIsBatchUpload flag: single mode builds one UploadBean for UploadActivity.padCode, while batch
 * mode loads BatchUpload rows on an IO thread and builds one bean per row. Both paths refuse apks
 * sized zero or less, apks of 1 GiB or more, and file names already stored through DbHelper.
 */
package com.brivitor.global.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.adapter.UploadApkAdapter;
import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.observer.DevObserverNotify;
import com.brivitor.global.upload.AppUtils;
import com.brivitor.global.upload.DbHelper;
import com.brivitor.global.upload.UploadAppManager;
import com.brivitor.global.util.CommonTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.base.BaseFragment;
import brivitor.netlibrary.utils.ImageUtils;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;

public class UploadAppsFragment extends BaseFragment implements UploadAppManager.ResponseListener {
    /**
     * Subscription for the batch target query. It is disposed before a new query, on pause and on
     * destroy, so a result arriving after that creates no records.
     */
    private Disposable mQueryDisposable;
    private RecyclerView rv_app;
    private ProgressBar progress_bar;

    private CommonTask task;

    private final String TAG = "UploadAppsFragment";
    private List<AppInfoBean> appInfoBeanList;
    private UploadApkAdapter apkAdapter;

    /**
     * Filter passed to AppUtils.getAppLists; the list displayed is still read from the USER entry
     * when 20001 arrives.
     */
    private AppInfoBean.AppType mAppType = AppInfoBean.AppType.ALL;

    @Override
    protected void bindEvent() {

    }


    @Override
    protected void processClick(View view) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_upload_apps;
    }

    @Override
    protected void initView(View view) {
        rv_app = (RecyclerView) F(R.id.rv_app);
        progress_bar = (ProgressBar) F(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        // The plain LinearLayoutManager set a few lines below replaces this one, and that is the
        // manager the list ends up using.
        rv_app.setLayoutManager(new WrapLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_app.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_app.setLayoutManager(linearLayoutManager);
    }


    @Override
    protected void initData() {
        // Registered under TAG, the same key onDestroy uses to unregister.
        BriviTor.sDevObservableNotify.registerObserver(TAG,
                new DevObserverNotify(getLifecycleActivity()) {
                    @Override
                    public void onNotify(int what, Object... objects) {
                        // app list loading finished
                        if (what == 20001) {
                            // Forwarded through the handler so list binding runs in handleMessage
                            // on the handler's thread, not on the notifier's.
                            handler.sendEmptyMessage(what);
                        }
                    }
                });
        // The scan starts only after the observer is registered, so a completion notice sent
        // during the scan has a listener.
        handler.sendEmptyMessage(20000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving once the activity is gone or finishing are dropped, so the adapter
            // and progress bar are not touched then.
            if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 20000:
                    AppUtils.getAppLists(mAppType,mContext);
                    break;

                case 20001:
                    // A null entry means there is no USER list; the adapter is then not bound, but
                    // the progress bar is still hidden.
                    appInfoBeanList = AppUtils.sMapAppInfos.get(AppInfoBean.AppType.USER);
                    if(appInfoBeanList!=null){
                        setAPKAdapter();
                    }
                    progress_bar.setVisibility(View.GONE);
                    break;
                default:
            }
        }
    };

    /**
     * The first call creates and attaches the adapter, and later calls reuse it and notify a data
     * change. The upload listener is set after either branch, replacing any earlier one.
     */
    private void setAPKAdapter() {
        if (apkAdapter == null) {
            apkAdapter = new UploadApkAdapter(mContext, appInfoBeanList);
            rv_app.setAdapter(apkAdapter);
        } else {
            apkAdapter.notifyDataSetChanged();
        }
        if(apkAdapter!=null){
            apkAdapter.setUploadListener(new UploadApkAdapter.UploadListener() {
                @Override
                public void uploadOrCancel(View v, int position) {
                    UploadActivity uploadActivity = (UploadActivity) getLifecycleActivity();
                    // The upload body runs only when the base class's isfastClick returns true.
                    if (isfastClick()) {
                        if (uploadActivity.mIsBatchUpload) {
                            actionBatchUpload(position);
                        } else {
                            // A size of zero or less is refused with a toast before any record is
                            // built.
                            if(appInfoBeanList.get(position).getApkSize()<=0){
                                showShortToast(getResources().getString(R.string.basecomp_upload_file_empty));
                                return;
                            }
                            UploadBean bean = new UploadBean();
                            bean.setFileName(appInfoBeanList.get(position).getAppName() + ".apk");
                            bean.setProgress(0);
                            bean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.getBitmapFromDrawable(appInfoBeanList.get(position).getAppIcon())));
                            bean.setPath(appInfoBeanList.get(position).getSourceDir());
                            bean.setPadCode(UploadActivity.padCode);
                            bean.setTotalSize(appInfoBeanList.get(position).getApkSize());
                            bean.setPadCode(UploadActivity.padCode);
                            bean.setPadName(uploadActivity.mPadName);
                            if (DbHelper.getInstance().getDbManager().loadAll().size() >= 1) {
                                bean.setUploadSPCD(7755);
                            } else {
                                bean.setUploadSPCD(7755);
                            }
                            bean.setIsUploading(true);
                            // 1024*1024*1024 is 1,073,741,824 bytes, so an apk of exactly 1 GiB is
                            // refused. The int product fits because it is below Integer.MAX_VALUE,
                            // 2,147,483,647.
                            if(appInfoBeanList.get(position).getApkSize()<1024*1024*1024){
                                // Duplicates are judged by file name alone (app name plus ".apk")
                                // against every stored record, whatever its pad.
                                if(!isSameUploading(bean.getFileName())){
                                    // The record is stored before the history screen is opened.
                                    DbHelper.getInstance().getDbManager().insert(bean);
                                    jumpUploadrecordActivity();
                                }else {
                                    showLongToast(getResources().getString(R.string.uploading_file));
                                }

                            }else {
                                // The toast says the upload file cannot be larger than 1G.
                                showShortToast("上傳文件不能大於1G");
                            }

                        }
                    }
                }
            });
        }
    }

    public void uploadSuccessBuired() {
    }

    /**
     * Passes the activity's batch flag as "batch_upload". Any failure, including a failed cast of
     * the activity, is caught and shown as a generic error toast.
     */
    public void jumpUploadrecordActivity() {
        try {
            UploadActivity uploadActivity = (UploadActivity) getLifecycleActivity();
            ARouter.getInstance().build("/upload_layer/upload_history")
                    .withBoolean("batch_upload",uploadActivity.mIsBatchUpload).
                    navigation();
        } catch (Throwable e) {
            LoggUtils.i("啊啊啊啊啊，怎么会错误");
            ToastHelper.toastLong(getResources().getString(R.string.error));
        }
    }

    /**
     * Reads every stored record on the calling thread, which is the main thread for both callers;
     * a null or empty result counts as no duplicate.
     */
    private boolean isSameUploading(String fileName) {
        List<UploadBean> beanList = DbHelper.getInstance().getDbManager().loadAll();
        if (beanList != null && beanList.size() != 0) {
            for (UploadBean bean : beanList
            ) {
                if (fileName.equals(bean.getFileName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * The observer is removed before the handler reference is cleared, so no new 20001 notice is
     * posted to a null handler. An unregister failure is swallowed so that teardown continues.
     */
    @Override
    public void onDestroy() {
        try {
            BriviTor.sDevObservableNotify.unregisterObserver(TAG);
        } catch (Exception e) {

        }
        if (handler != null) {
            handler = null;
        }
        if (task != null) {
            task.stopTask();
        }
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSuccess(UploadBean bean) {

    }

    @Override
    public void onFailure(String errorMessage, UploadBean bean) {

    }

    @Override
    public void onProgress(UploadBean bean, long curSize, long totalSize) {
        // The percent is curSize*100/totalSize in long arithmetic, truncated. For example, 5,000
        // of 5,000 bytes gives 100 and calls the hook, while 4,999 gives 99.
        if((int)(curSize*100/totalSize)==100) {
            uploadSuccessBuired();
        }
    }

    @Override
    public void onUploadFinish(UploadBean bean, boolean isSuccess) {

    }

    /**
     * Builds one UploadBean per BatchUpload row for the app at position, differing only in pad
     * code and name. A null list creates nothing, while an empty list inserts an empty batch and
     * still opens history.
     */
    public void createUpload(List<BatchUpload> uploads, int position) {
        if (uploads == null) {
            return;
        }
        List<UploadBean> beanList = new ArrayList<>();

        for (int i = 0; i < uploads.size(); i++) {
            BatchUpload upload = uploads.get(i);
            String padCode = upload.getPadCode();
            String padName = upload.getPadName();
            UploadBean bean = new UploadBean();
            bean.setFileName(appInfoBeanList.get(position).getAppName() + ".apk");
            bean.setProgress(0);
            bean.setIconByte(ImageUtils.bitmap2Bytes(ImageUtils.getBitmapFromDrawable(appInfoBeanList.get(position).getAppIcon())));
            bean.setPath(appInfoBeanList.get(position).getSourceDir());
            bean.setPadCode(padCode);
            bean.setTotalSize(appInfoBeanList.get(position).getApkSize());
            bean.setPadCode(padCode);
            bean.setPadName(padName);
            if (DbHelper.getInstance().getDbManager().loadAll().size() >= 1) {
                bean.setUploadSPCD(7755);
            } else {
                bean.setUploadSPCD(7755);
            }
            bean.setIsUploading(true);
            beanList.add(bean);
        }
        // A single transactional insert stores the whole batch together.
        DbHelper.getInstance().getDbManager().insertInTx(beanList);
        jumpUploadrecordActivity();

    }

    /**
     * position is captured by the subscriber and read again when the rows arrive, so
     * appInfoBeanList must keep the same order until then.
     */
    public void actionBatchUpload(int position) {
        if(appInfoBeanList.get(position).getApkSize()<=0){
            showShortToast(getResources().getString(R.string.basecomp_upload_file_empty));

        }else {
            if (appInfoBeanList.get(position).getApkSize()< 1024 * 1024 * 1024) {
                if(!isSameUploading(appInfoBeanList.get(position).getAppName() + ".apk")){
                    // Any earlier query still pending is disposed, so only the latest tap produces
                    // records.
                    if (mQueryDisposable != null) {
                        mQueryDisposable.dispose();
                    }
                    // The query runs on an IO thread and delivers on the main thread, where
                    // createUpload reads the app list and writes the records.
                    mQueryDisposable = BatchDaoManager.getInstance().createDataSource(getContext())
                            .getUploads()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<BatchUpload>>() {
                                @Override
                                public void accept(List<BatchUpload> uploads) throws Exception {
                                    createUpload(uploads, position);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A query error only shows a toast, and no records are
                                    // written.
                                    ToastHelper.toastLong(getContext().getResources().getString(R.string.load_view_error));
                                }
                            });
                }else {
                    showLongToast(getResources().getString(R.string.uploading_file));
                }

            } else {
                showShortToast("上傳文件不能大於1G");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing on pause drops a query still in flight, so leaving the screen before the rows
        // arrive creates no records.
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
    }

}
