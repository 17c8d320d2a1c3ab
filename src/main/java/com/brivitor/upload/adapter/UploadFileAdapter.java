/*
 * Binds each UploadFileEntity to a list row, turning its numeric upload status into description
 * text, text color, action icon and whether the progress bar, delete button and checkbox are
 * visible. It also attaches click handlers that pass row actions to an
 * OnUploadFileItemClickListener, choosing the callback from the status. A row click flips the
 * item's check flag while selection mode (isCheckStatus) is on. A long press on a status 1 row
 * asks the OnLongStyleClickListener to switch that mode. Both listeners are read when a click
 * happens, so setting them after rows are bound still takes effect.
 */
package com.brivitor.upload.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.FileUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.R;
import com.brivitor.upload.listener.OnUploadFileItemClickListener;

import java.util.List;

public class UploadFileAdapter extends CommonRecyclerAdapter<UploadFileEntity> {

    /**
     * Receives delete, restart, pause and check events; while null, those clicks do nothing.
     */
    private OnUploadFileItemClickListener listener;
    private OnLongStyleClickListener longStyleClickListener;

    public UploadFileAdapter(Context context, List<UploadFileEntity> data, int mLayoutId) {
        super(context, data, mLayoutId);
    }

    public void setListener(OnUploadFileItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, UploadFileEntity itemData, final int position) {

        // desc starts as the formatted total size and each status branch below rewrites it; start
        // is the formatted count of bytes already sent.
        int status = itemData.getUploadStatus();
        String desc = FileUtils.formatByteMemorySize(itemData.getTotalSize());
        String start = FileUtils.formatByteMemorySize(itemData.getStart());

        int color = R.color.color_8F9195;
        // The progress bar is shown for statuses 0, 2 and 4 and hidden for all others.
        int progressVisitable = itemData.getUploadStatus() == 0 || itemData.getUploadStatus() == 2 || itemData.getUploadStatus() == 4 ? View.VISIBLE : View.GONE;
        int iconRes = R.drawable.icon_install_upload;
        // The delete button is shown for statuses -1, 0, 2, 3 and 4, so a status 1 row or an
        // unlisted status has no delete button.
        int deleteShow = itemData.getUploadStatus() == -1 || itemData.getUploadStatus() == 0 || itemData.getUploadStatus() == 3 || itemData.getUploadStatus() == 2 || itemData.getUploadStatus() == 4 ? View.VISIBLE : View.GONE;
        // In selection mode the action icon is hidden and the checkbox is shown instead; see the
        // visibility calls below.
        boolean check = itemData.isCheckStatus();
        if (status == 2) {
            desc = desc + " " + getContext().getResources().getString(R.string.basecomp_upload_under_way);
        } else if (status == 0) {

            long speed = itemData.getSpeed();
            // fall back to 500 KB/s when no speed is known yet
            if (speed <= 0) {
                // 500L * 1024L = 512000 bytes, which FileUtils formats and the code then follows
                // with "/s".
                speed = 500L * 1024L;
            }
            // Status 0 shows "sent/total speed/s", built from the two formatted byte counts and
            // the speed.
            desc = start + "/" + desc + " " + FileUtils.formatByteMemorySize(speed) + "/s";
            iconRes = R.drawable.icon_install_pausd;
        } else if (status == 4) {
            desc = start + "/" + desc + " " + getContext().getResources().getString(R.string.wait_upload);
            iconRes = R.drawable.icon_install_pausd;
        } else if (status == -1) {
            desc = getContext().getResources().getString(R.string.basecomp_upload_fail);
            color = R.color.color_FF4563;
            iconRes = R.drawable.icon_install_restart;
        } else if (status == 1) {
            iconRes = R.drawable.icon_install_delete;
        } else if (status == 3) {
            desc = desc + " " + getContext().getResources().getString(R.string.basecomp_upload_under_way);
        } else {
            // Unlisted statuses clear the text but keep the default grey color and the upload
            // icon.
            desc = "";
        }

        holder.setText(R.id.appName, itemData.getFileName()).setViewVisibility(R.id.appName, TextUtils.isEmpty(itemData.getFileName()) ? View.GONE : View.VISIBLE)
                .setText(R.id.app_des_tv, desc)
                .setTextColor(R.id.app_des_tv, getContext().getResources().getColor(color))
                .setViewVisibility(R.id.upload_progress_bar, progressVisitable)
                .setImageResource(R.id.upload_imv, iconRes)
                .setViewVisibility(R.id.upload_imv,check?View.GONE:View.VISIBLE)
                .setViewVisibility(R.id.delete_imv,deleteShow)
                .setViewVisibility(R.id.imv_cb,check?View.VISIBLE:View.GONE)
                .setImageResource(R.id.imv_cb,itemData.isCheck()?R.drawable.icon_choice_y:R.drawable.icon_choice_n);

        // The percentage is computed in long before the cast, so large byte counts do not overflow
        // int; e.g. 3 MB sent of 8 MB gives 300/8 = 37, truncated.
        if (progressVisitable == View.VISIBLE) {
            ProgressBar progressBar = holder.getView(R.id.upload_progress_bar);
            long currentProgress = itemData.getProgress();
            long maxProgress = itemData.getTotalSize();
            LoggerDebug.i("UploadFileManager", "-------进度条-------" + currentProgress + "---" + maxProgress);
            LoggerDebug.i("UploadFileManager", "-------结果-------" + (int) (currentProgress * 100L / maxProgress));
            progressBar.setProgress((int) (currentProgress * 100L / maxProgress));
        }
        if(itemData.getIcon()!=null){
            ((ImageView) holder.getView(R.id.appIcon)).setImageDrawable(itemData.getIcon());
        }
        final ImageView deleteImv = holder.getView(R.id.delete_imv);
        if (deleteImv != null) {
            // Handlers are rebuilt on every bind and capture this bind's position and itemData;
            // clicks pass only when isFastClick returns false.
            deleteImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !isFastClick()) {
                        listener.onDeleteClick(position, itemData);
                    }
                }
            });
        }

        final ImageView uploadImv = holder.getView(R.id.upload_imv);
        if (uploadImv != null) {
            uploadImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !isFastClick()) {
                        // The status is read at click time rather than bind time: -1, 2 and 3
                        // request a restart, 0 and 4 a pause, and 1 a delete.
                        switch (itemData.getUploadStatus()) {
                            case -1:
                            case 2:
                            case 3:
                                listener.onRestartClick(position, itemData);
                                break;
                            case 0:
                            case 4:
                                listener.onPauseClick(position, itemData);
                                break;
                            case 1:
                                listener.onDeleteClick(position, itemData);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

            // Only status 1 rows get a long-press handler; other rows have it cleared so a reused
            // view does not keep a handler from an earlier bind.
            if (1 == itemData.getUploadStatus()) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longStyleClickListener != null)
                            longStyleClickListener.onChangeStyle(1, itemData.isCheckStatus());
                        // Returning false leaves the long press unconsumed, so Android may still
                        // deliver the normal click.
                        return false;
                    }
                });
            } else {
                holder.itemView.setOnLongClickListener(null);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Outside selection mode a row click does nothing; inside it, the check flag
                    // flips and notifyItemChanged with a payload rebinds only this row.
                    if (itemData.isCheckStatus()) {
                        if (itemData.isCheck()) {
                            itemData.setCheck(false);
                            UploadFileAdapter.this.notifyItemChanged(position, position);
                            if(listener!=null)
                                listener.onCheckClick(position,itemData);
                        } else {
                            itemData.setCheck(true);
                            UploadFileAdapter.this.notifyItemChanged(position, position);
                            if (listener != null)
                                listener.onCheckClick(position, itemData);
                        }
                    }
                }
            });
        }
    }

    public void setLongStyleClickListener(OnLongStyleClickListener longStyleClickListener) {
        this.longStyleClickListener = longStyleClickListener;
    }

    /**
     * Gets the status of the long-pressed row and whether selection mode was on at that moment.
     */
    public interface OnLongStyleClickListener {
        void onChangeStyle(int status,boolean curStyle);
    }
}
