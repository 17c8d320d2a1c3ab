/*
 * Runs the Storage Access Framework picker as a singleton whose calls must come in order: open
 * launches ACTION_OPEN_DOCUMENT with request code 17 and keeps the listener, then the host
 * activity passes its result to handleResult. handleResult gathers the chosen Uris, shows a
 * progress dialog and asks UriFileStreamHelper to copy each one. A shared counter lets the last
 * copy callback close the dialog and deliver the successful files.
 */
package com.brivitor.filestorage.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.filestorage.R;
import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.filestorage.constant.MediaStoreType;
import com.brivitor.filestorage.helper.UriFileStreamHelper;
import com.brivitor.filestorage.interact.FileStorage;
import com.brivitor.filestorage.listener.OnFileStorageListener;
import com.brivitor.filestorage.listener.OnSaveFileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system document picker, then copies the chosen documents into app storage and reports
 * them as one list.
 */
public class SAFManager implements FileStorage {

    private static volatile SAFManager instance;
    private String tag = "SAFManager";
    private UriFileStreamHelper uriFileStreamHelper;
    /**
     * Set by each open call and read only when the last copy of a batch completes, so a later open
     * changes the target of a batch still copying.
     */
    private OnFileStorageListener listener;
    /**
     * Shared by startProcess and endProcess, which keep at most one progress dialog referenced.
     */
    private CommonDialog dialog;

    private SAFManager() {
    }

    public static SAFManager getsInstance() {
        if (instance == null) {
            synchronized (SAFManager.class) {
                if (instance == null) {
                    instance = new SAFManager();
                }
            }
        }
        return instance;
    }

    @Override
    public List<FileBean> open(Activity context, MediaStoreType mediaStoreType, boolean multiple, OnFileStorageListener listener) {
        this.listener = listener;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // handleResult reads the clip data for several documents, else data.getData().
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        // Only APK_TYPE narrows the picker to package archives; every other type, UNKNOWN_TYPE
        // included, allows any MIME type.
        if (MediaStoreType.APK_TYPE == mediaStoreType) {
            intent.setType("application/vnd.android.package-archive");
        } else {
            intent.setType("*/*");
        }
        // Request code 17 must match the check in handleResult, or the result is ignored there.
        context.startActivityForResult(intent, 17);
        // Files never come back from this method; the caller receives them later through
        // listener.onGetFiles.
        return null;
    }

    @Override
    public void handleResult(Activity context, Intent data, int requestCode, int resultCode) {
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // The progress dialog is shown before the copy starts; the last onSave dismisses it
            // whether the copies succeeded or not.
            startProcess(context);
            final List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // A multiple selection fills ClipData with one Uri per item; a single pick arrives
            // through data.getData() when ClipData is absent or empty.
            if (clipData != null && clipData.getItemCount() > 0) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else {
                uris.add(data.getData());
            }
            // Created on the first result and reused for later batches.
            if (uriFileStreamHelper == null) {
                uriFileStreamHelper = new UriFileStreamHelper();
            }
            final List<FileBean> fileBeanList = new ArrayList<>();
            // A one-element array gives the anonymous callback a counter it can change: with three
            // Uris, the first two callbacks drop it to 2 and then 1 and return, and only the third
            // reaches 0 and reports.
            final int[] remaining = {uris.size()};
            for (Uri uri : uris) {
                uriFileStreamHelper.uriToFileStream(context, uri, new OnSaveFileListener() {
                    @Override
                    public void onSave(String path, boolean isSaveSuccess) {
                        // A failed copy arrives with path "" and isSaveSuccess false; it is left out
                        // of the list, so a pick of which nothing was copied reports an empty list.
                        LoggerDebug.i(tag, "filePath:" + path);
                        File file = new File(path);
                        FileBean fileBean = new FileBean();
                        fileBean.setFileName(file.getName());
                        fileBean.setCreateTime(file.lastModified());
                        fileBean.setFileSize(file.length());
                        fileBean.setPath(path);
                        // Locking on the list makes the add and the decrement one step, so
                        // callbacks arriving on different threads cannot both see zero or lose an
                        // add.
                        synchronized (fileBeanList) {
                            if (isSaveSuccess) {
                                fileBeanList.add(fileBean);
                            }
                            if (--remaining[0] > 0) {
                                return;
                            }
                        }
                        endProcess();
                        if (listener != null) {
                            listener.onGetFiles(fileBeanList);
                        }
                    }
                });
            }
        }
    }

    public void startProcess(Context mContext) {

        if (mContext == null) {
            return;
        }
        // A dialog left from an earlier batch is dismissed first, so its reference is not lost
        // when the field is replaced.
        endProcess();
        dialog = new CommonDialog.Builder(mContext, com.android.basecomp.R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .show();
    }

    public void endProcess() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                // Cleared only after dismiss returns; if dismiss throws, the field keeps the old
                // dialog and the error is logged.
                dialog = null;
            } catch (Throwable e) {
                LoggUtils.e(e.toString());
            }
        }
    }
}
