/*
 * Draws the replacing state on a pad card from the replace record that ReplaceStatusPollingHelper
 * holds for the pad's userPadId. Control runs from setDeviceStatus through setUnnormalStatus into
 * unNormalStatus. unNormalStatus picks the replacing panel or the failure panel by the record's
 * state, then fills titles, progress and buttons. If the helper has no record for the pad, no view
 * is changed. The cancel and retry buttons call back into the same helper; cancel asks for
 * confirmation first when the context is an AppCompatActivity.
 */
package com.brivitor.device.status

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.baselibrary.dialog.CommonTipDialog
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basic.extension.singleClick
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.bean.ReplaceStatus
import com.brivitor.device.helper.ReplaceStatusPollingHelper
import com.brivitor.device.util.Formatter
import com.brivitor.device.widget.status.DeviceStatusLayout
import com.brivitor.device.widget.status.PadStatus

/**
 * 突变替换中的非正常状态
 */
class DeviceReplacingStatus : DeviceStatusInterface {

    /**
     * Acts only when statusView is a DeviceStatusLayout. Any other ViewGroup is left as it is and
     * gets no onStatus call. isGridPreModel is not passed on, so grid and list cards are filled
     * the same way.
     */
    override fun setDeviceStatus(
        context: Context,
        padBean: PadEntity,
        statusView: ViewGroup,
        listener: DeviceStatusListener,
        isGridPreModel: Boolean
    ) {
        if (statusView is DeviceStatusLayout) {
            LoggerDebug.d("DeviceReplacingStatus", "setDeviceStatus")
            // The panels are filled first, and only then is the layout told it is in REPLACING.
            setUnnormalStatus(context, padBean, statusView, listener)
            statusView.onStatus(PadStatus.REPLACING)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setUnnormalStatus(
        context: Context,
        padBean: PadEntity,
        statusView: ViewGroup,
        listener: DeviceStatusListener
    ) {
        // Passes the call straight on, so both entry points draw the same way.
        unNormalStatus(context, padBean, statusView, listener)
    }

    @SuppressLint("SetTextI18n")
    override fun unNormalStatus(
        context: Context,
        padBean: PadEntity,
        statusView: ViewGroup,
        listener: DeviceStatusListener
    ) {
        // Reads the record once per call from the shared helper instance. Every branch and click
        // handler below works from this one replaceStatusInfo object.
        val statusPollingHelperInstance =
            ReplaceStatusPollingHelper.instance
        val replaceStatusInfo =
            statusPollingHelperInstance.getUserPadIdReplaceStatus(padBean.userPadId)
        LoggerDebug.d("DeviceReplacingStatus", "unNormalStatus")

        // A null record means the helper has nothing for this userPadId. In that case nothing
        // below runs, and the card keeps whatever it showed before.
        if (replaceStatusInfo != null) {
            // Any lookup returns null if the inflated layout lacks that id, which is why each view
            // is used through a safe call.
            val replacing = statusView.findViewById<View>(R.id.cl_replacing)
            val statusText = statusView.findViewById<TextView>(R.id.tv_replacing_title)
            val progressBar =
                statusView.findViewById<ProgressBar>(R.id.pb_device_replacing_progress)
            val progressTipText = statusView.findViewById<TextView>(R.id.tv_progress_status)
            val sizeText = statusView.findViewById<TextView>(R.id.tv_size)
            val cancelText = statusView.findViewById<TextView>(R.id.tv_cancel_btn)
            val group = statusView.findViewById<View>(R.id.group_replacing)

            val fail = statusView.findViewById<View>(R.id.cl_replace_fail)
            val fail1 = statusView.findViewById<TextView>(R.id.tv_fail_title1)
            val fail2 = statusView.findViewById<TextView>(R.id.tv_fail_title2)
            val failRetryBtn = statusView.findViewById<TextView>(R.id.tv_fail_retry)
            val failCancel = statusView.findViewById<TextView>(R.id.tv_fail_cancel)

            // Handlers are attached again on every refresh. They read replaceStatusInfo.id from
            // this call's record when clicked. Both cancel buttons share the same confirmation
            // path.
            cancelText?.singleClick {
                showCancelConfirmDialog(
                    context,
                    padBean.userPadId,
                    replaceStatusInfo.id
                )
            }
            // Retry calls the helper at once, with no confirmation dialog. The backup-fail and
            // revert-fail states both reuse this one handler.
            failRetryBtn?.singleClick {
                statusPollingHelperInstance.retryReplace(
                    padBean.userPadId,
                    replaceStatusInfo.id
                )
            }
            failCancel?.singleClick {
                showCancelConfirmDialog(
                    context,
                    padBean.userPadId,
                    replaceStatusInfo.id
                )
            }

            // Missing byte counts become 0. This sends the progress branches below to the
            // "calculating" text instead of a percentage.
            val transferredFilesByte = replaceStatusInfo.transferredFilesByte ?: 0
            val totalFilesByte = replaceStatusInfo.totalFilesByte ?: 0

            // Each handled state sets the visibility of both panels itself, because the same views
            // are reused from one refresh to the next. REPLACE_CANCEL_FINISH and REPLACE_SUCCESS
            // change nothing, and neither does any state value not listed here.
            when (replaceStatusInfo.state) {
                // Shows only a title. The progress group and the cancel button are hidden.
                ReplaceStatus.PREPARE.value -> {
                    //准备中
                    replacing?.visibility = View.VISIBLE
                    fail?.visibility = View.GONE
                    group?.visibility = View.GONE
                    statusText?.text = context.resources.getString(R.string.device_lossless_renew_prepare)
                    cancelText?.visibility = View.GONE
                }
                ReplaceStatus.BACKUP_IN.value -> {
                    //备份中
                    replacing?.visibility = View.VISIBLE
                    fail?.visibility = View.GONE
                    group?.visibility = View.VISIBLE
                    statusText?.text =
                        context.resources.getString(R.string.device_lossless_renew_ing)
                    progressTipText?.text = context.resources.getString(R.string.device_lossless_renew_backup_ing)
                    progressTipText?.setTextColor(Color.parseColor("#FF9929"))
                    // A percentage is shown only when both counts are positive. For example, 300
                    // of 1200 bytes gives 0.25 × 100 = 25.0, so the bar shows 25. toInt truncates,
                    // so 299 of 1200 (24.9) shows 24.
                    if (transferredFilesByte > 0 && totalFilesByte > 0) {
                        val progress =
                            (transferredFilesByte.toDouble() / totalFilesByte.toDouble()) * 100
                        progressBar?.progress = (progress.toInt())
                        sizeText?.text = "${Formatter.formatFileSize(context, transferredFilesByte)}" +
                                    "/${Formatter.formatFileSize(context, totalFilesByte)}"
                    } else {
                        progressBar?.progress = 0
                        sizeText?.text =
                            context.resources.getString(R.string.device_lossless_renew_caculating)
                    }
                    // Backup uses device_replacing_progress as the bar drawable, while the restore
                    // branch uses device_replace_revert_progress. Together with the tip colour,
                    // this marks which phase is running.
                    progressBar?.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.device_replacing_progress
                        )
                    // Cancel is offered only here and in the queue branch when seq is above 1.
                    cancelText?.visibility = View.VISIBLE
                }
                // In both failure states the replacing panel is hidden and the fail panel is
                // shown. Only fail2 and the retry label differ between backup failure and revert
                // failure.
                ReplaceStatus.BACKUP_FAIL.value -> {
                    //备份失败
                    replacing?.visibility = View.GONE
                    fail?.visibility = View.VISIBLE
                    fail1?.text = context.resources.getString(R.string.device_lossless_renew_fail)
                    fail2?.text =
                        context.resources.getString(R.string.device_lossless_renew_backup_copy_fail)
                    failRetryBtn?.text =
                        context.resources.getString(R.string.device_lossless_renew_retry)
                    failRetryBtn?.visibility = View.VISIBLE
                    failCancel?.visibility = View.VISIBLE
                }
                // While a cancel is pending, the title says so and the cancel button is hidden.
                ReplaceStatus.REPLACE_CANCEL_IN.value -> {
                    //取消中
                    replacing?.visibility = View.VISIBLE
                    fail?.visibility = View.GONE
                    group?.visibility = View.GONE
                    statusText?.text =
                        context.resources.getString(R.string.device_lossless_renew_cancel_ing)
                    cancelText?.visibility = View.GONE
                }
                ReplaceStatus.REPLACE_CANCEL_FINISH.value -> {
                    //取消完成
                    //空实现
                }
                // Uses the same layout as backup failure, but with restore-specific texts for the
                // tip and the retry button.
                ReplaceStatus.REVERT_FAIL.value -> {
                    //还原失败
                    replacing?.visibility = View.GONE
                    fail?.visibility = View.VISIBLE
                    fail1?.text = context.resources.getString(R.string.device_lossless_renew_fail)
                    fail2?.text =
                        context.resources.getString(R.string.device_lossless_renew_restore_fail_tip)
                    failRetryBtn?.text =
                        context.resources.getString(R.string.device_lossless_renew_restore_retry)
                    failRetryBtn?.visibility = View.VISIBLE
                    failCancel?.visibility = View.VISIBLE

                }
                // Backup-finished and revert-in-progress share one branch. Both show the restore
                // tip text and the revert drawable, and neither offers cancel.
                ReplaceStatus.BACKUP_FINISH.value, ReplaceStatus.REVERT_IN.value -> {
                    //备份完成、还原中
                    replacing?.visibility = View.VISIBLE
                    fail?.visibility = View.GONE
                    group?.visibility = View.VISIBLE
                    statusText?.text =
                        context.resources.getString(R.string.device_lossless_renew_ing)
                    progressTipText?.setTextColor(Color.parseColor("#00C500"))

                    // The tip text is the same in both arms. Only the bar value and the size text
                    // depend on the byte counts, computed as in the backup branch.
                    if (transferredFilesByte > 0 && totalFilesByte > 0) {
                        progressTipText?.text =
                            context.resources.getString(R.string.device_lossless_renew_restore_ing)
                        val progress =
                            (transferredFilesByte.toDouble() / totalFilesByte.toDouble()) * 100
                        progressBar?.progress = (progress.toInt())
                        sizeText?.text =
                            "${Formatter.formatFileSize(
                                context,
                                transferredFilesByte
                            )}/${Formatter.formatFileSize(context, totalFilesByte)}"
                    } else {
                        progressTipText?.text =
                            context.resources.getString(R.string.device_lossless_renew_restore_ing)
                        progressBar?.progress = 0
                        sizeText?.text =
                            context.resources.getString(R.string.device_lossless_renew_caculating)
                    }
                    progressBar?.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.device_replace_revert_progress
                        )
                    cancelText?.visibility = View.GONE
                }
                ReplaceStatus.REPLACE_SUCCESS.value -> {
                    //还原成功
                }
                // seq null becomes 0, giving offset −1, which falls to the prepare view. seq 1
                // gives offset 0, also the prepare view. seq 3 gives offset 2, which shows the
                // queue title with cancel.
                ReplaceStatus.QUEUE.value -> {
                    //排队中
                    val queueUpOffset = replaceStatusInfo.seq ?: 0
                    val offset: Long = queueUpOffset - 1
                    if (offset > 0) {
                        replacing?.visibility = View.VISIBLE
                        fail?.visibility = View.GONE
                        group?.visibility = View.GONE
                        // The format string receives seq itself, not offset, so seq 3 is shown as
                        // 3.
                        statusText?.text = String.format(
                            context.resources
                                .getString(R.string.device_lossless_renew_queue_up),
                            queueUpOffset
                        )
                        cancelText?.visibility = View.VISIBLE
                    } else {
                        replacing?.visibility = View.VISIBLE
                        fail?.visibility = View.GONE
                        group?.visibility = View.GONE
                        statusText?.text =
                            context.resources.getString(R.string.device_lossless_renew_prepare)
                        cancelText?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Draws nothing; this class fills only the replacing and failure panels.
     */
    override fun normalStatus(
        context: Context,
        padBean: PadEntity,
        statusView: ViewGroup,
        listener: DeviceStatusListener
    ) {
    }

    /**
     * losslessRenewalId comes from the record's id and is handed to cancelReplace unchanged,
     * whether or not it is null.
     */
    private fun showCancelConfirmDialog(context: Context, userPadId: String,losslessRenewalId:Int?) {
        //弹窗需要依赖于activity
        if (context is AppCompatActivity) {
            // The dialog has a title and no message (null). Its buttons are labelled from
            // cancel_new and cnfirm_apply, and it is shown through the activity's
            // supportFragmentManager.
            CommonTipDialog.showDialog(context.supportFragmentManager, CommonTipDialog.getArgumentBundle(
                context.resources.getString(R.string.device_lossless_renew_cancel_confirm_dialog_title),
                null,
                context.resources.getString(R.string.cancel_new),
                context.resources.getString(R.string.cnfirm_apply)
            ), object : CommonTipDialog.CallbackListener {
                // Only confirming sends the cancel request. The card reflects the result only on a
                // later refresh from the helper's record.
                override fun onOk() {
                    ReplaceStatusPollingHelper.instance.cancelReplace(
                        userPadId,losslessRenewalId
                    )
                }

                // Dismissing sends nothing, and the replace goes on.
                override fun onCancel() {
                }
            })
        } else {
            // With no AppCompatActivity to host the dialog, the cancel is sent at once without
            // confirmation.
            ReplaceStatusPollingHelper.instance.cancelReplace(
                userPadId,losslessRenewalId
            )
        }
    }
}
