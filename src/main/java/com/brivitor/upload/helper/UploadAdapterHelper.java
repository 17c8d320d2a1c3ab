/*
 * Builds and drives the upload list. setAdapter creates the adapter over an empty list with a
 * vertical LinearLayoutManager and wraps the caller's item listener. Each delete, restart or pause
 * is first saved through FileUploadDaoManager and reaches the caller, and for delete and restart
 * the OnDataChangeListener too, only after the save succeeds. The other public methods add,
 * update, remove, count and clear rows, matching entries by id or file name. All of them except
 * the list overload of addData do nothing while setAdapter has not yet run. A long press switches
 * selection mode on or off for every row at once.
 */
package com.brivitor.upload.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.AppsInfoUtils;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.databaseapi.upload.listener.OnUploadFileDeleteListener;
import com.brivitor.databaseapi.upload.listener.OnUploadUpdateListener;
import com.brivitor.databaseapi.upload.manager.FileUploadDaoManager;
import com.brivitor.upload.R;
import com.brivitor.upload.adapter.UploadFileAdapter;
import com.brivitor.upload.listener.OnListCheckStatusListener;
import com.brivitor.upload.listener.OnUploadFileItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UploadAdapterHelper {

    /**
     * Created in setAdapter; the data methods below read it, and most check it for null first.
     */
    private UploadFileAdapter uploadFileAdapter;
    private LinearLayoutManager linearLayoutManager;

    public void setAdapter(final RecyclerView recyclerView, final OnUploadFileItemClickListener listener, final OnDataChangeListener dataChangeListener, final OnListCheckStatusListener onListCheckStatusListener) {
        final Context context = recyclerView.getContext();
        if (recyclerView == null) {
            return;
        }
        linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        uploadFileAdapter = new UploadFileAdapter(recyclerView.getContext(), new ArrayList<UploadFileEntity>(), R.layout.upload_item_common_layou_v2t);
        uploadFileAdapter.setListener(new OnUploadFileItemClickListener() {
            @Override
            public void onDeleteClick(final int position, final UploadFileEntity itemData) {
                // Status 5 is set before the delete request; on success the row at the captured
                // position is removed and the caller is notified.
                itemData.setUploadStatus(5);
                FileUploadDaoManager.getInstance().deleteUpload(recyclerView.getContext(), itemData, new OnUploadFileDeleteListener() {
                    @Override
                    public void onDelete(UploadFileEntity entity) {
                        // temporary upload copies are removed from disk as well
                        if (entity.getPath().contains("/tem_upload/"))
                            FileUtils.deleteFile(entity.getPath());
                        uploadFileAdapter.deleteData(position);
                        if (dataChangeListener != null) {
                            dataChangeListener.onDataChange();
                        }
                        if (listener != null) {
                            listener.onDeleteClick(position, itemData);
                        }
                    }

                    @Override
                    public void onDeleteFail(int code, String errorMsg) {
                        // A failed delete only shows the error message from the DAO; the row stays
                        // in the list.
                        ToastHelper.toastShort(errorMsg);
                    }
                });
            }

            @Override
            public void onRestartClick(final int position, final UploadFileEntity itemData) {
                // The status becomes 4 before it is saved; on success notifyFile applies 4 again
                // and refreshes the row.
                itemData.setUploadStatus(4);
                FileUploadDaoManager.getInstance().updateFileUpload(recyclerView.getContext(), itemData, new OnUploadUpdateListener() {
                    @Override
                    public void onUploadUpdate() {
                        notifyFile(itemData, 4, position);
                        if (dataChangeListener != null) {
                            dataChangeListener.onDataChange();
                        }
                        if (listener != null) {
                            listener.onRestartClick(position, itemData);
                        }
                    }

                    @Override
                    public void onUpdateFail() {
                        ToastHelper.toastShort(context.getResources().getString(R.string.error));
                    }
                });
            }

            @Override
            public void onPauseClick(final int position, final UploadFileEntity itemData) {
                // The old status is remembered so a failed save can restore it; e.g. pausing a
                // status 0 item sets 3, and a failure puts 0 back.
                final int previousStatus = itemData.getUploadStatus();
                itemData.setUploadStatus(3);
                FileUploadDaoManager.getInstance().updateFileUpload(context, itemData, new OnUploadUpdateListener() {
                    @Override
                    public void onUploadUpdate() {
                        notifyFile(itemData, 3, position);
                        if (listener != null) {
                            listener.onPauseClick(position, itemData);
                        }
                    }

                    @Override
                    public void onUpdateFail() {
                        itemData.setUploadStatus(previousStatus);
                        ToastHelper.toastShort(context.getResources().getString(R.string.error));
                    }
                });
            }

            @Override
            public void onCheckClick(int position, UploadFileEntity entity) {
                if (listener != null) {
                    listener.onCheckClick(position, entity);
                }
            }
        });

        uploadFileAdapter.setLongStyleClickListener(new UploadFileAdapter.OnLongStyleClickListener() {
            @Override
            public void onChangeStyle(int status, boolean curStyle) {
                // Only status 1 long presses flip every row's selection mode; the caller is told
                // the new mode, which is the opposite of curStyle.
                if (status == 1) {
                    setCheckStaust(!curStyle);
                }
                if (onListCheckStatusListener != null)
                    onListCheckStatusListener.onCheckStatus(!curStyle);
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(uploadFileAdapter);
    }

    public void addData(List<UploadFileEntity> datas) {
        if (datas == null) {
            return;
        }
        // Unlike the single-item overload, this adds the list with no duplicate check and no icon
        // loading.
        uploadFileAdapter.addDataNotifyPosition(datas);
    }


    public void addData(UploadFileEntity data) {
        if (data != null) {
            if (uploadFileAdapter != null && uploadFileAdapter.getDatas() != null) {

                // An entry whose id is already listed is skipped; a missing icon is loaded from
                // the file path, and the entry is appended at the end.
                if (checkExit(data.getId())) {
                    return;
                }
                if (data.getIcon() == null) {
                    data.setIcon(AppsInfoUtils.getInstance().getApkIcon(uploadFileAdapter.getContext(), data.getPath()));
                }

                uploadFileAdapter.addData(data, uploadFileAdapter.getDatas().size());
            }
        }
    }

    /**
     * Linear scan by id that returns true on the first match; isExit is returned only when nothing
     * matches.
     */
    private boolean checkExit(long id) {
        boolean isExit = false;
        List<UploadFileEntity> datas = uploadFileAdapter.getDatas();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getId() == id) {
                    return true;
                }
            }
        }
        return isExit;
    }

    /**
     * Matches on file name, copies the progress fields into the first matching row and refreshes
     * it with an "update" payload; if nothing matches, nothing changes.
     */
    public void update(UploadFileEntity data) {
        if (uploadFileAdapter != null && uploadFileAdapter.getDatas() != null) {
            if (uploadFileAdapter.getDatas().size() > 0) {
                List<UploadFileEntity> datas = uploadFileAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    UploadFileEntity entity = datas.get(i);
                    if (entity.getFileName().equals(data.getFileName())) {
                        entity.setFinish(data.getFinish());
                        entity.setUploadId(data.getUploadId());
                        entity.setProgress(data.getProgress());
                        entity.setUploadStatus(data.getUploadStatus());
                        entity.setStart(data.getStart());
                        entity.setSpeed(data.getSpeed());
                        uploadFileAdapter.notifyItemChanged(i, "update");
                        return;
                    }
                }
            }
        }
    }

    /**
     * Removes only the first row whose file name equals the given one.
     */
    public void remove(UploadFileEntity data) {
        if (uploadFileAdapter != null && uploadFileAdapter.getDatas() != null) {
            if (uploadFileAdapter.getDatas().size() > 0) {
                List<UploadFileEntity> datas = uploadFileAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    UploadFileEntity entity = datas.get(i);

                    if (entity.getFileName().equals(data.getFileName())) {
                        uploadFileAdapter.deleteData(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Removes only the first row with the given id; an empty list or no match leaves the list
     * unchanged.
     */
    public void remove(long fileId) {
        if (uploadFileAdapter != null && uploadFileAdapter.getDatas() != null) {
            List<UploadFileEntity> datas = uploadFileAdapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                UploadFileEntity entity = datas.get(i);
                if (entity.getId() == fileId) {
                    uploadFileAdapter.deleteData(i);
                    return;
                }
            }
        }
    }

    public int getDataCount() {
        if (uploadFileAdapter != null && uploadFileAdapter.getDatas() != null) {
            return uploadFileAdapter.getDatas().size();
        }
        return 0;
    }

    public void clearData() {
        if (uploadFileAdapter != null && uploadFileAdapter.getDatas() != null) {
            uploadFileAdapter.deleteAllData();
        }
    }

    /**
     * Check and selection mode get the same value, so turning the mode on selects every row and
     * turning it off clears every check; all rows are then rebound.
     */
    private void setCheckStaust(boolean status) {
        if (uploadFileAdapter != null && (uploadFileAdapter.getDatas() != null || uploadFileAdapter.getDatas().size() > 0)) {
            for (int i = 0; i < uploadFileAdapter.getDatas().size(); i++) {
                UploadFileEntity entity = uploadFileAdapter.getDatas().get(i);
                entity.setCheck(status);
                entity.setCheckStatus(status);
            }
            uploadFileAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reads the mode from the first row only, since setCheckStaust sets it alike on all rows; an
     * empty list reports false.
     */
    public boolean isCheckStatusStyle() {
        if (uploadFileAdapter != null && uploadFileAdapter.getDatas() != null && uploadFileAdapter.getDatas().size() > 0) {
            return uploadFileAdapter.getDatas().get(0).isCheckStatus();
        }
        return false;
    }

    public interface OnDataChangeListener {
        void onDataChange();
    }

    /**
     * The status is set before the refresh, and the row is refreshed only while position is below
     * the list size, with the entity id as payload.
     */
    private void notifyFile(UploadFileEntity entity, int uploadStatus, int position) {
        if (entity == null) {
            return;
        }
        entity.setUploadStatus(uploadStatus);
        if (uploadFileAdapter != null && uploadFileAdapter.getDatas() != null && uploadFileAdapter.getDatas().size() > position) {
            uploadFileAdapter.notifyItemChanged(position, entity.getId());
        }
    }
}
