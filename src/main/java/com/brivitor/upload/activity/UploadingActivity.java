/*
 * Lists the stored upload records in three lists (failed, in progress and completed) and drives
 * the uploads through the shared UploadFileStartMagaer singleton with a single listener. Completed
 * files can be selected and installed on the pads whose ids arrive as a route extra. initView
 * binds the three adapters and registers the listener. loadDataforMvp reads the records from
 * FileUploadDaoManager, sorts them by state and starts the first pending upload. The listener
 * callbacks then move entities between the lists. The selection lives in the
 * UploadFileChooseManager singleton, which is cleared when the screen opens and when it is
 * destroyed.
 */
package com.brivitor.upload.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.databaseapi.upload.listener.OnUploadGetListener;
import com.brivitor.databaseapi.upload.manager.FileUploadDaoManager;
import com.brivitor.upload.R;
import com.brivitor.upload.helper.UploadAdapterHelper;
import com.brivitor.upload.helper.UploadFileDataHandleManager;
import com.brivitor.upload.helper.UploadFileStartMagaer;
import com.brivitor.upload.listener.OnListCheckStatusListener;
import com.brivitor.upload.listener.OnUploadFileItemClickListener;
import com.brivitor.upload.listener.OnUploadFileListener;
import com.brivitor.upload.manager.UploadFileChooseManager;
import com.brivitor.upload.presenter.imp.BatchInstallPresenterImp;
import com.brivitor.upload.view.BatchInstallView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件界面
 */
@Route(path = "/upload_file_layer/upload_ing_layer")
public class UploadingActivity extends BaseMVPActivity implements View.OnClickListener, BatchInstallView {

    // 自定义view
    private View backLayout;
    private TextView titleTv;
    private TextView rightTv, contentTv, clearTv;
    /**
     * Each recycler view is backed by its own UploadAdapterHelper below; only the helpers hold the
     * list data.
     */
    private RecyclerView failUploadRecyclerView, successUploadRecyclerView, uploadingUploadRecyclerView;
    private ViewGroup mContentLayout;
    /**
     * The clear-all confirmation currently shown, or null; onDimsss resets it after dismissing.
     */
    private CommonDialog dialog;
    private TextView failNumTv, uploadingNumTv, successNumTv, uploadGoTv;
    private TextView speedTv;
    /**
     * installLayout and uploadGoTv are never visible together; setUploadToInstall shows one and
     * hides the other.
     */
    private View installLayout;
    private TextView installSubmit;
    /**
     * Shows how many completed files are chosen, rendered from an HTML-capable string resource.
     */
    private TextView selectTv;

    // 定义成全局
    private UploadAdapterHelper failUploadAdapterHelper = new UploadAdapterHelper();
    private UploadAdapterHelper successUploadAdapterHelper = new UploadAdapterHelper();
    private UploadAdapterHelper uploadingUploadAdapterHelper = new UploadAdapterHelper();
    /**
     * Splits the raw DAO records into uploading, waiting, error, complete, cancel and pause lists.
     */
    private UploadFileDataHandleManager uploadFileDataHandleManager = new UploadFileDataHandleManager();
    /**
     * Accumulates the uploading and then the waiting entities from each load, in that order.
     */
    private List<UploadFileEntity> needUploadFileList = new ArrayList<>();
    /**
     * Filled by ARouter from the "padIds" route extra; when null, the install button does nothing.
     */
    @Autowired(name = "padIds")
    public ArrayList<String> padIds;
    /**
     * Performs the batch install; its outcome returns through onBatchInstallSuccess or
     * onBatchInstallFail.
     */
    @InjectPresenter
    public BatchInstallPresenterImp batchInstallPresenterImp;
    private String tag = "UploadingActivity";

    @Override
    public int getContentLayoutId() {
        return R.layout.upload_activity_uploading;
    }

    @Override
    public void initView() {
        // The chooser is a singleton that outlives activities, so it is emptied here and every
        // selection starts fresh.
        UploadFileChooseManager.getInstance().clear();
        // Registers the same listener that each startUpload call below also receives.
        UploadFileStartMagaer.getInstance().addLIstener(listener);
        //沉浸式状态栏
        StatusBarUtil.setActivityTranslucent(this);
        backLayout = this.findViewById(R.id.rl_back);
        titleTv = (TextView) this.findViewById(R.id.tv_title);
        rightTv = (TextView) this.findViewById(R.id.tv_nav_right);
        speedTv = (TextView) findViewById(R.id.speed_tv);
        // A negative speed shows the "under way" placeholder; this must come after speedTv is
        // found.
        setSpeed(-1);
        titleTv.setText(getResources().getString(R.string.basecomp_batch_install));
        rightTv.setText(getResources().getString(R.string.basecomp_install_history));
        this.setClickListener(backLayout, this);
        this.setClickListener(rightTv, this);


        failUploadRecyclerView = (RecyclerView) findViewById(R.id.failed_rv);
        successUploadRecyclerView = (RecyclerView) findViewById(R.id.fupload_complete_rv);
        uploadingUploadRecyclerView = (RecyclerView) findViewById(R.id.uploading_rv);

        // Failed list: restarting moves the entity into the in-progress list. The entity starts
        // only if the manager is idle; otherwise it waits there. The install area is then shown
        // with submit disabled because an upload is pending.
        failUploadAdapterHelper.setAdapter(failUploadRecyclerView, new OnUploadFileItemClickListener() {
                    @Override
                    public void onRestartClick(final int position, final UploadFileEntity uploadFile) {
                        failUploadAdapterHelper.remove(uploadFile);
                        uploadingUploadAdapterHelper.addData(uploadFile);
                        if (!UploadFileStartMagaer.getInstance().isUploading()) {
                            UploadFileStartMagaer.getInstance().startUpload(UploadingActivity.this, uploadFile.getId(), listener);
                        }
                        onSubmitLayoutStatus(true, false);
                    }

                    @Override
                    public void onDeleteClick(int position, UploadFileEntity uploadFile) {

                    }

                    // Sends the entity back to the in-progress list without starting it, and
                    // resets its check-status flag first.
                    @Override
                    public void onPauseClick(int position, UploadFileEntity uploadFile) {
                        failUploadAdapterHelper.remove(uploadFile);
                        uploadFile.setCheckStatus(false);
                        uploadingUploadAdapterHelper.addData(uploadFile);
                        onSubmitLayoutStatus(true, false);
                    }

                    @Override
                    public void onCheckClick(int position, UploadFileEntity uploadFile) {

                    }
                },
                new UploadAdapterHelper.OnDataChangeListener() {
            // Any change to the failed list re-renders its counter.
            @Override
            public void onDataChange() {
                setFailNumTip(failUploadAdapterHelper.getDataCount());
            }
        }, new OnListCheckStatusListener() {
            @Override
            public void onCheckStatus(boolean isAllcheck) {

            }
        }
        );


        // Completed list: checking or unchecking adds the entity to the shared chooser or removes
        // it from it. The selection label is always re-read from the chooser's id count.
        successUploadAdapterHelper.setAdapter(successUploadRecyclerView, new OnUploadFileItemClickListener() {
                    @Override
                    public void onRestartClick(int position, UploadFileEntity uploadFile) {
                    }

                    @Override
                    public void onDeleteClick(final int position, final UploadFileEntity uploadFile) {
                        // Deleting only drops the entity from the selection; the row itself is
                        // handled by the helper.
                        UploadFileChooseManager.getInstance().remove(uploadFile);
                        setCheckApps(UploadFileChooseManager.getInstance().getUploadIds().size());

                    }

                    @Override
                    public void onPauseClick(int position, UploadFileEntity uploadFile) {
                    }

                    @Override
                    public void onCheckClick(int position, UploadFileEntity uploadFile) {
                        if (uploadFile.isCheck()) {
                            UploadFileChooseManager.getInstance().add(uploadFile);
                        } else {
                            UploadFileChooseManager.getInstance().remove(uploadFile);
                        }
                        LoggerDebug.e(tag, "onCheckClick: " + UploadFileChooseManager.getInstance().getUploadIds());
                        setCheckApps(UploadFileChooseManager.getInstance().getUploadIds().size());
                    }
                },
                new UploadAdapterHelper.OnDataChangeListener() {
                    // Besides the count, the selection label is refreshed, since the chooser may
                    // have changed with the data.
                    @Override
                    public void onDataChange() {
                        setSuccessNumTip(successUploadAdapterHelper.getDataCount());
                        setCheckApps(UploadFileChooseManager.getInstance().getUploadIds().size());
                    }
                }, new OnListCheckStatusListener() {
                    @Override
                    public void onCheckStatus(boolean isAllcheck) {
                        // Toggling check mode shows the install area; submit is enabled only when
                        // nothing remains in progress, e.g. 2 files in progress gives false.
                        onSubmitLayoutStatus(true, uploadingUploadAdapterHelper.getDataCount() <= 0);
                    }
                }
        );

        // In-progress list: holds uploading, waiting, cancelled and paused entities.
        uploadingUploadAdapterHelper.setAdapter(uploadingUploadRecyclerView, new OnUploadFileItemClickListener() {
            @Override
            public void onRestartClick(int position, UploadFileEntity uploadFile) {

                // Starts this specific file only when the manager is idle; otherwise the current
                // upload keeps running.
                if (!UploadFileStartMagaer.getInstance().isUploading()) {
                    UploadFileStartMagaer.getInstance().startUpload(UploadingActivity.this, uploadFile.getId(), listener);
                }
                onSubmitLayoutStatus(true, false);

            }

            @Override
            public void onDeleteClick(int position, UploadFileEntity uploadFile) {
                // Deletion is delegated to the manager. Submit is enabled only if the in-progress
                // count read right after the call is zero.
                UploadFileStartMagaer.getInstance().deleteUpload(UploadingActivity.this, uploadFile);
                boolean isUploading = false;
                if (uploadingUploadAdapterHelper.getDataCount() > 0) {
                    isUploading = true;
                }
                onSubmitLayoutStatus(true, !isUploading);

            }

            @Override
            public void onPauseClick(int position, UploadFileEntity uploadFile) {
                // Pausing is delegated entirely to the manager; list updates, if any, arrive
                // through its callbacks.
                UploadFileStartMagaer.getInstance().stopUpload(UploadingActivity.this, uploadFile);
            }

            @Override
            public void onCheckClick(int position, UploadFileEntity uploadFile) {

            }
        }, new UploadAdapterHelper.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                setUploadingNumTip(uploadingUploadAdapterHelper.getDataCount());
            }
        }, new OnListCheckStatusListener() {
            @Override
            public void onCheckStatus(boolean isAllcheck) {

            }
        }
        );


        failNumTv = (TextView) findViewById(R.id.failed_tv);
        uploadingNumTv = (TextView) findViewById(R.id.uploading_tv);
        successNumTv = (TextView) findViewById(R.id.upload_complete_tv);
        uploadGoTv = (TextView) findViewById(R.id.upload_go);
        // Starts the manager's next upload (no id given) only if it is idle. It then switches to
        // the install area, enabled only when the in-progress list is empty.
        uploadGoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces repeated taps; the other buttons use the same guard.
                if (isFastClick()) {
                    return;
                }
                if (!UploadFileStartMagaer.getInstance().isUploading()) {
                    UploadFileStartMagaer.getInstance().startUpload(UploadingActivity.this, listener);
                }
                onSubmitLayoutStatus(true, uploadingUploadAdapterHelper.getDataCount() <= 0);
            }
        });
        clearTv = (TextView) findViewById(R.id.clear_all_tv);
        installLayout = findViewById(R.id.layout_install);
        installSubmit = (TextView) findViewById(R.id.install_submit);
        selectTv = findViewById(R.id.tv_app_number_checked);

        setClickListener(clearTv, this);
        setClickListener(installSubmit, this);

        // Counters show 0 until loadDataforMvp delivers data.
        setFailNumTip(0);
        setUploadingNumTip(0);
        setSuccessNumTip(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // Asynchronous DAO read; the lists stay empty until onUploadGet runs, and a failure only
        // logs.
        FileUploadDaoManager.getInstance().getFileUploads(UploadingActivity.this, new OnUploadGetListener() {
            @Override
            public void onUploadGet(final List<UploadFileEntity> uploadFileEntities) {
                LoggerDebug.i(tag, "onUploadGet: " + uploadFileEntities);
                uploadFileDataHandleManager.uploadFileDataHandle(UploadingActivity.this,
                        uploadFileEntities, new UploadFileDataHandleManager.OnUploadFileDataHandleListener() {
                            @Override
                            public void onUploadFileDataHandle(List<UploadFileEntity> uploading,
                                                               List<UploadFileEntity>
                                                                       wait, List<UploadFileEntity> error, List<UploadFileEntity> complete, List<UploadFileEntity> cancel, List<UploadFileEntity> pause) {

                                addNeedUploadFile(uploading);
                                addNeedUploadFile(wait);

                                // Error records fill the failed list; cancelled and paused ones
                                // join the in-progress list but are not started here.
                                failUploadAdapterHelper.addData(error);
                                setFailNumTip(failUploadAdapterHelper.getDataCount());

                                uploadingUploadAdapterHelper.addData(uploading);
                                uploadingUploadAdapterHelper.addData(wait);
                                uploadingUploadAdapterHelper.addData(cancel);
                                uploadingUploadAdapterHelper.addData(pause);
                                setUploadingNumTip(uploadingUploadAdapterHelper.getDataCount());

                                successUploadAdapterHelper.addData(complete);
                                setSuccessNumTip(successUploadAdapterHelper.getDataCount());

                                // isUploading holds whether the waiting list is non-empty, and
                                // isWitting whether the uploading list is non-empty.
                                boolean isUploading = wait.size() > 0;
                                boolean isWitting = uploading.size() > 0;


                                // If any record is uploading, the upload-go button shows and
                                // submit is disabled. Otherwise, if any record is waiting, the
                                // install area shows with submit disabled. Otherwise it shows
                                // enabled. Example: 0 uploading and 3 waiting gives (true, false).
                                if (isWitting) {
                                    onSubmitLayoutStatus(false, false);
                                } else {
                                    if (isUploading) {
                                        onSubmitLayoutStatus(true, false);
                                    } else {
                                        onSubmitLayoutStatus(true, true);
                                    }
                                }

                                // Starts the first waiting file if possible. Only when that did
                                // not start does it try the first uploading one; if the manager is
                                // already busy, neither starts.
                                if (!checkOrStartUpload(wait)) {
                                    checkOrStartUpload(uploading);
                                }

                                LoggerDebug.i(tag, "uploadFileDataHandle: " + UploadFileChooseManager.getInstance().getUploadIds());

                            }
                        });
            }

            @Override
            public void onUploadGetFail() {
                LoggerDebug.i(tag, "onUploadGetFail ");

            }
        });
    }


    /**
     * Appends in list order.
     */
    private void addNeedUploadFile(List<UploadFileEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            needUploadFileList.add(list.get(i));
        }
    }

    /**
     * Renders the label, a space and the count, e.g. the fail label followed by " 3".
     */
    public void setFailNumTip(int num) {
        failNumTv.setText(getResources().getString(R.string.basecomp_upload_fail_num_tip) + " " + num + "");
    }

    public void setUploadingNumTip(int num) {
        uploadingNumTv.setText(getResources().getString(R.string.basecomp_upload_under_way_num_tip) + " " + num + "");
    }

    public void setSuccessNumTip(int num) {
        successNumTv.setText(getResources().getString(R.string.basecomp_upload_success_num_tip) + " " + num + "");
    }


    @Override
    public void onError(int requestCode, String error) {

    }

    @Override
    public void onRequestFail(int requestCode, String error) {
    }

    @Override
    public void onClick(View v) {

        // Dispatches the back, history, clear-all and install-submit clicks registered in
        // initView.
        int id = v.getId();
        if (id == R.id.rl_back) {
            if (isFastClick()) {
                return;
            }
            finish();
        } else if (id == R.id.tv_nav_right) {
            if (isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/pad_layer/batch_installtion_history").navigation();
        } else if (id == R.id.clear_all_tv) {
            // Clear-all is offered only when the completed list has at least one row.
            if (isFastClick() || successUploadAdapterHelper.getDataCount() <= 0) {
                return;
            }
            onClearAllDialog();
        } else if (id == R.id.install_submit) {
            // Needs target pads and at least one chosen file; the chooser's ids are passed as the
            // files to install.
            if (isFastClick() || padIds == null || UploadFileChooseManager.getInstance().getUploadIds().size() <= 0) {
                return;
            }
            batchInstallPresenterImp.installLocal(this, padIds, UploadFileChooseManager.getInstance().getUploadIds());
        }

    }


    private void onClearAllDialog() {

        // The dialog is not cancelable, so only the cancel or confirm button closes it.
        dialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_content, getResources().getString(R.string.basecomp_clear_all_upload_success))
                .setCancelable(false)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDimsss();
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming empties the completed list and the selection and resets its
                        // counter. It recomputes submit from the in-progress count, then deletes
                        // the stored records through the DAO with the argument 1.
                        onDimsss();
                        successUploadAdapterHelper.clearData();
                        UploadFileChooseManager.getInstance().clear();
                        setSuccessNumTip(0);
                        onSubmitLayoutStatus(true, uploadingUploadAdapterHelper.getDataCount() <= 0);
                        FileUploadDaoManager.getInstance().deleteUploads(UploadingActivity.this, 1);
                    }
                }).show();

        // The shared dialog layout's title and close icon are hidden after show(), once getView
        // can find them.
        View viewtitle = dialog.getView(R.id.tv_title);
        viewtitle.setVisibility(View.GONE);
        View viewcancel = dialog.getView(R.id.basecomp_imv_close);
        viewcancel.setVisibility(View.GONE);

    }

    /**
     * Dismiss errors are swallowed; if dismiss throws, dialog keeps its reference because the null
     * assignment comes after it.
     */
    private void onDimsss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
            }
        }
    }


    /**
     * The first flag picks the install area over the upload-go button; the second enables or
     * disables submit.
     */
    public void onSubmitLayoutStatus(boolean isShowSubimtLayout, boolean canOrNot) {
        setUploadToInstall(isShowSubimtLayout);
        setInstallStatus(canOrNot);
        // This refreshes the selection label with the number of chosen ids.
        setCheckApps(UploadFileChooseManager.getInstance().getUploadIds().size());
    }


    public void setUploadToInstall(boolean isUploadToInstall) {
        installLayout.setVisibility(isUploadToInstall ? View.VISIBLE : View.GONE);
        uploadGoTv.setVisibility(isUploadToInstall ? View.GONE : View.VISIBLE);
    }

    /**
     * A non-clickable submit gets no click events, so onClick's install branch is unreachable
     * while the unnormal background shows.
     */
    public void setInstallStatus(boolean canOrNot) {
        installSubmit.setClickable(canOrNot);
        installSubmit.setBackground(getResources().getDrawable(canOrNot ? R.drawable.basecomp_submit_normal_state_bg :
                R.drawable.basecomp_submit_unnormal_state_bg));
    }


    public void setCheckApps(int checkNum) {
        // The count is substituted as a string, then Html.fromHtml renders any markup in the
        // resource; e.g. 2 chosen files yields the text with "2".
        String numFormat1=String.format(getResources().getString(R.string.basecomp_seletc_num_tip), checkNum +"");
        selectTv.setText(Html.fromHtml(numFormat1));

    }


    /**
     * 列表不为空且当前没有上传任务时，开始上传列表中的第一个文件
     *
     * @return 是否已开始上传
     */
    private boolean checkOrStartUpload(List<UploadFileEntity> list) {
        // Returns true only when an upload was actually started; a null list, an empty list or a
        // busy manager give false.
        if (list != null && list.size() > 0) {
            if (!UploadFileStartMagaer.getInstance().isUploading()) {
                UploadFileStartMagaer.getInstance().startUpload(this, list.get(0).getId(), listener);
                return true;
            }
        }
        return false;
    }


    //回调监听
    public OnUploadFileListener listener = new OnUploadFileListener() {
        @Override
        public void onUploadProgress(final UploadFileEntity uploadFile, long process, long currentPosition,
                                     long speed) {
            LoggerDebug.i(tag, "onUploadProgress: " + uploadFile);
            // Refreshes that file's row in place; setSpeed then shows the rate with a "/s" suffix.
            uploadingUploadAdapterHelper.update(uploadFile);
            speedTv.setText(FileUtils.formatByteMemorySize(speed));
            setSpeed(speed);
        }

        @Override
        public void onUploadCompelete(UploadFileEntity uploadFile) {
            LoggerDebug.i(tag, "onUploadCompelete: " + uploadFile);
            //4 上传成功 add
            UploadFileChooseManager.getInstance().add(uploadFile);
            LoggerDebug.i(tag, "onUploadCompelete: " + UploadFileChooseManager.getInstance().getUploadIds());
            // Removed by id. The entity's check flags are set to the completed list's current
            // check mode so the new row matches its neighbours.
            uploadingUploadAdapterHelper.remove(uploadFile.getId());
            uploadFile.setCheckStatus(successUploadAdapterHelper.isCheckStatusStyle());
            uploadFile.setCheck(successUploadAdapterHelper.isCheckStatusStyle());
            successUploadAdapterHelper.addData(uploadFile);
            setSuccessNumTip(successUploadAdapterHelper.getDataCount());
            setUploadingNumTip(uploadingUploadAdapterHelper.getDataCount());
            // Submit is enabled only once the in-progress list is empty, e.g. when the last file
            // completes and the count drops to 0.
            boolean isDwittingUpload = false;
            if (uploadingUploadAdapterHelper.getDataCount() > 0) {
                isDwittingUpload = true;
            }
            onSubmitLayoutStatus(true, !isDwittingUpload);

        }


        @Override
        public void onUploadFail(UploadFileEntity uploadFile, int errorCode, String msg) {

            // On failure the entity moves to the failed list and both counters update. Only
            // submit's enabled state is recomputed; the layout's visibility is left as it was.
            uploadingUploadAdapterHelper.remove(uploadFile.getId());
            failUploadAdapterHelper.addData(uploadFile);
            setFailNumTip(failUploadAdapterHelper.getDataCount());
            setUploadingNumTip(uploadingUploadAdapterHelper.getDataCount());
            boolean isDwittingUpload = false;
            if (uploadingUploadAdapterHelper.getDataCount() > 0) {
                isDwittingUpload = true;
            }
            setInstallStatus(!isDwittingUpload);
            toastShort(getResources().getString(R.string.upload_fail));

        }


        @Override
        public void onNotUploadTask() {
            setSpeed(-1);

        }

        @Override
        public void onUploadPausd(UploadFileEntity uploadFile) {

        }
    };


    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The singletons outlive this screen; the chooser is emptied here as in initView, and the
        // upload manager is released.
        super.onDestroy();
        //退出时释放上传管理
        UploadFileStartMagaer.getInstance().release();
        UploadFileChooseManager.getInstance().clear();
    }


    @Override
    public void onBatchInstallSuccess(List<String> padCodes) {
        // Opens the install history with isInstallSuccess set; request code 1003 lets
        // onActivityResult recognise the return.
        ARouter.getInstance().build("/pad_layer/batch_installtion_history").withBoolean("isInstallSuccess", true)
                .navigation(this, 1003);
    }

    @Override
    public void onBatchInstallFail(int errorCode, String msg) {
        toastShort(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LoggerDebug.i(tag, "onActivityResult: requestCode="+requestCode+", resultCode="+resultCode);
        // Any return from the history screen opened with 1003, whatever its result code, passes
        // 1003 back to this screen's caller and closes it.
        if (requestCode == 1003) {
                setResult(1003);
                finish();
        }

    }

    @Override
    public boolean isFull() {
        return true;
    }

    /**
     * Negative values, as passed by initView and onNotUploadTask, show the placeholder text;
     * others are formatted as bytes per second.
     */
    private void setSpeed(long speed) {
        if (speed < 0) {
            speedTv.setText(getResources().getString(R.string.basecomp_upload_under_way));
        } else {
            speedTv.setText(FileUtils.formatByteMemorySize(speed) + "/s");
        }
    }
}
