/*
 * Lets the user pick one file through the SAF picker and queue it for upload inside
 * UploadActivity. On load it shows a permission tip: accepting shows the content, and declining
 * shows an error state whose retry button shows the tip again. Submitting turns the file into
 * UploadBean rows stored through DbHelper. In single mode there is one row for UploadActivity's
 * static padCode; in batch mode there is one row per stored BatchUpload, after size and duplicate
 * checks. Either path then opens the upload history with request code 22. When that screen
 * returns, the chosen file is cleared if an upload was queued, which the isUpload flag tracks.
 */
package com.brivitor.global.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.NormalTipBean;
import com.android.basecomp.helper.NormalExplanationTipManager;
import com.android.basecomp.listener.OnTipResultListener;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.filestorage.constant.MediaStoreType;
import com.brivitor.filestorage.constant.OpenType;
import com.brivitor.filestorage.listener.OnFileStorageListener;
import com.brivitor.filestorage.manager.FileStorageManager;
import com.brivitor.global.R;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.adapter.FileUploadAdapter;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.upload.DbHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadFileFragmentV2 extends BaseMVPFragment implements View.OnClickListener {

    private TextView opneSAF;
    private RecyclerView fileUploadRecyclerView;
    private FileUploadAdapter fileUploadAdapter;
    private TextView uploadSubmit;
    /**
     * Set only by jumpUploadrecordActivity and reset when request 22 returns, so the picked file
     * is cleared only after an upload was actually queued.
     */
    private boolean isUpload = false;

    /**
     * Both parameters are ignored; the fragment takes no arguments.
     */
    public static UploadFileFragmentV2 newInstance(String param1, String param2) {
        return new UploadFileFragmentV2();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int requestCode, String msg) {

    }

    @Override
    public void onError(int type, String msg) {

    }

    @Override
    protected void loadDataMVP() {
        opneSAF = findViewById(R.id.open_saf);
        fileUploadRecyclerView = findViewById(R.id.file_rv);
        uploadSubmit = findViewById(R.id.submit_upload);
        setClickListener(opneSAF, this);

        // The adapter starts empty, and the delete callback has an empty body, so the fragment
        // takes no action when an item is deleted.
        fileUploadAdapter = new FileUploadAdapter(getContext(), new ArrayList<>(), R.layout.item_file_upload, new FileUploadAdapter.OnFileUploadItemListener() {
            @Override
            public void onDelete(FileBean fileBean, int position) {

            }
        });
        fileUploadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        fileUploadRecyclerView.setAdapter(fileUploadAdapter);
        setClickListener(uploadSubmit, this);
        // The status layout is set up before the tip is requested because the tip callback calls
        // showSuccess or showPageError, which do nothing while the layout is null.
        initMuiltStatus();
        requestFileTip();
    }

    private MultipleStateLayout mMultipleStateLayout;

    private MultipleStateLayout.Builder mMuiltStateBuilder;

    public void initMuiltStatus() {
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(getActivity());
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        // The retry button in the error state shows the permission tip again; isFastClick drops
        // repeated taps.
        mMuiltStateBuilder.setClick(R.id.tv_get_again, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    requestFileTip();
                }

            }
        }).setText(R.id.tv_get_again, getResources().getString(R.string.basecomp_file_authorize_error));
    }

    private void requestFileTip() {
        // The tip uses the key full_file_permission, and its result picks the state: confirming
        // shows the content, cancelling shows the error page with the retry button.
        NormalExplanationTipManager.getInstance().tip(getActivity(), new NormalTipBean(getResources().getString(R.string.basecomp_reminder),
                        getResources().getString(R.string.basecomp_upload_tip), getResources().getString(R.string.basecomp_permission_grant_cancel), getResources().getString(R.string.basecomp_permission_grant_confirm)
                        , false, "full_file_permission"),
                new OnTipResultListener() {
                    @Override
                    public void onTipResult(boolean apply) {
                        if (apply) {
                            showSuccess();
                        } else {
                            showPageError();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.open_saf) {
            List<FileBean> fileBeanList = fileUploadAdapter.getDatas();
            // Only one file may be chosen: if the adapter already holds one, a toast is shown
            // instead of opening the picker.
            if (fileBeanList.size() >= 1) {
                shortToast(getResources().getString(R.string.basecomp_one_file_upload_choose));
            } else {
                getFile();
            }
        } else if (viewId == R.id.submit_upload) {
            // The fast-click guard keeps a double tap from inserting the same upload rows twice.
            if (isFastClick()) {
                return;
            }
            List<FileBean> fileBeanList = fileUploadAdapter.getDatas();
            if (fileBeanList != null && fileBeanList.size() > 0) {
                // Only the first listed file is submitted, in whichever mode the host activity
                // reports.
                if (isBatchUpload()) {
                    actionBatchUpload(fileBeanList.get(0));
                } else {
                    actionSingle(fileBeanList.get(0));
                }
            } else {
                shortToast(getResources().getString(R.string.basecomp_choose_file_warnning));
            }

        }
    }

    public void getFile() {
        // Opens the SAF picker on the download collection; the returned files are appended to the
        // adapter with justAdd.
        FileStorageManager.getInstance().openFileStorage(getActivity(), OpenType.SAF_OPEN, MediaStoreType.DOWNLOAD_TYPE, true, new OnFileStorageListener() {
            @Override
            public void onGetFiles(List<FileBean> fileBeanList) {
                fileUploadAdapter.justAdd(fileBeanList);
                LoggerDebug.i("FileStorageManager", "" + fileBeanList);
            }
        });
    }


    /**
     * 判断是否为团队文件上传
     *
     * @return false 单一云机
     */
    private boolean isBatchUpload() {
        // Casts the host activity, so this fragment must be attached to UploadActivity, or the
        // cast throws.
        return ((UploadActivity) getActivity()).mIsBatchUpload;
    }

    /**
     * Builds one row for UploadActivity's static padCode, with no size limit or duplicate-name
     * check on this path.
     */
    private void actionSingle(FileBean fileBean) {
        List<UploadBean> uploadBeanList = new ArrayList<>();
        UploadBean uploadBean = new UploadBean();

        uploadBean.setFileName(fileBean.getFileName());
        uploadBean.setProgress(0);
        uploadBean.setPath(fileBean.getPath());
        uploadBean.setTotalSize(fileBean.getFileSize());
        uploadBean.setPadCode(UploadActivity.padCode);
        // Upload SPCD becomes 7755 when any row is already stored and 7750 when the table is
        // empty; for example, the first upload ever gets 7750.
        if (DbHelper.getInstance().getDbManager().loadAll().size() >= 1) {
            uploadBean.setUploadSPCD(7755);
        } else {
            uploadBean.setUploadSPCD(7750);
        }
        uploadBean.setIsUploading(true);
        uploadBeanList.add(uploadBean);
        DbHelper.getInstance().getDbManager().insertInTx(uploadBeanList);
        jumpUploadrecordActivity();
    }

    public void actionBatchUpload(FileBean fileBean) {
        // A size of zero or less is rejected before the 1 GB check.
        if (fileBean.getFileSize() <= 0) {
            shortToast(getResources().getString(R.string.basecomp_upload_file_empty));
            return;
        }

        // 文件大小上限 1GB
        if (fileBean.getFileSize() < 1073741824L) {
            // Any stored row with the same file name blocks a new upload, whichever pad it belongs
            // to.
            if (isSameUploading(fileBean.getFileName())) {
                shortToast(getResources().getString(R.string.uploading_file));
                return;
            }
            // The BatchUpload records are read on the io scheduler and delivered on the main
            // thread, where createUpload writes rows and navigates.
            BatchDaoManager.getInstance().createDataSource(getContext()).getUploads()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<BatchUpload>>() {
                                   @Override
                                   public void accept(List<BatchUpload> batchUploadList) throws Exception {
                                       createUpload(batchUploadList, fileBean);
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       // A failed read shows a toast and creates no rows.
                                       ToastHelper.toastLong(getContext().getResources().getString(R.string.load_view_error));
                                   }
                               }
                    );
        } else {
            shortToast(getResources().getString(R.string.basecomp_upload_file_size_limit));
        }
    }

    private boolean isSameUploading(String fileName) {
        List<UploadBean> uploadBeanArrayList = DbHelper.getInstance().getDbManager().loadAll();
        // With no stored rows there is nothing to clash with, so the method returns false.
        if (uploadBeanArrayList == null || uploadBeanArrayList.size() == 0) {
            return false;
        }
        for (UploadBean uploadBean :
                uploadBeanArrayList) {
            if (fileName.equals(uploadBean.getFileName())) {
                return true;
            }
        }
        return false;
    }

    public void createUpload(List<BatchUpload> batchUploadList, FileBean fileBean) {
        // A null list stores nothing and does not navigate; an empty list inserts no rows but
        // still opens the history screen.
        if (batchUploadList == null) {
            return;
        }
        List<UploadBean> uploadBeanList = new ArrayList<>();
        for (int i = 0; i < batchUploadList.size(); i++) {
            BatchUpload batchUpload = batchUploadList.get(i);
            UploadBean uploadBean = new UploadBean();
            uploadBean.setFileName(fileBean.getFileName());
            uploadBean.setProgress(0);
            uploadBean.setPath(fileBean.getPath());
            uploadBean.setTotalSize(fileBean.getFileSize());
            uploadBean.setPadCode(batchUpload.getPadCode());
            uploadBean.setPadName(batchUpload.getPadName());
            // loadAll is read before the insert below, so every row in one batch gets the same
            // code: with an empty table and three pads, all three get 7750.
            if (DbHelper.getInstance().getDbManager().loadAll().size() >= 1) {
                uploadBean.setUploadSPCD(7755);
            } else {
                uploadBean.setUploadSPCD(7750);
            }
            uploadBean.setIsUploading(true);
            uploadBeanList.add(uploadBean);
        }
        DbHelper.getInstance().getDbManager().insertInTx(uploadBeanList);
        jumpUploadrecordActivity();
    }

    public void jumpUploadrecordActivity() {
        // The flag is set before the try block, so it stays true even if navigation throws, and
        // the list is then cleared on the next return of request 22.
        isUpload = true;
        try {
            UploadActivity uploadActivity =(UploadActivity)getActivity();
            // Passes the batch flag to the history screen; request code 22 is matched in
            // onActivityResult.
            ARouter.getInstance().build("/upload_layer/upload_history")
                    .withBoolean("batch_upload",uploadActivity.mIsBatchUpload)
                    .navigation(getActivity(), 22);
        }catch (Throwable e){
            LoggerDebug.e("error:"+e);
            ToastHelper.toastLong(getResources().getString(R.string.error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the history screen clears the chosen file, and only when an upload
        // was queued; the flag is reset in either case.
        if (requestCode == 22) {
            if (isUpload) {
                fileUploadAdapter.deleteAllData();
            }
            isUpload = false;
        }
    }

    /**
     * 显示加载中状态图
     */
    public void showLoading() {
        // Like the other show methods below, this does nothing before initMuiltStatus has run or
        // when the layout is already in that state.
        if (null != mMultipleStateLayout && !mMultipleStateLayout.isLoading()) {
            mMultipleStateLayout.showLoading();
        }
    }

    /**
     * 显示成功状态图
     */
    public void showSuccess() {
        if (null != mMultipleStateLayout && !mMultipleStateLayout.isSuccess()) {
            mMultipleStateLayout.showSuccess();
        }
    }

    /**
     * 显示网络断开状态图
     */
    public void showNetWorkFail() {
        if (null != mMultipleStateLayout && !mMultipleStateLayout.isNetWorkError()) {
            mMultipleStateLayout.showNetworkError();
        }
    }

    /**
     * 显示页面异常状态图
     */
    public void showPageError() {
        if (null != mMultipleStateLayout && !mMultipleStateLayout.isError()) {
            mMultipleStateLayout.showError();
        }
    }

    /**
     * 显示空页面
     */
    public void showEmpty() {
        if (null != mMultipleStateLayout && !mMultipleStateLayout.isEmpty()) {
            mMultipleStateLayout.showEmpty();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_upload_file_v2;
    }

    @Override
    public void initView() {

    }

}
