/*
 * Shows a centered, non-cancelable renewal prompt. The prompt is built by newInstance with a pad
 * id and pad code. The close icon and the cancel-renew button each log a click event. If the
 * reminder checkbox is ticked, either button also logs a permanent-close event and posts status 2
 * to a server log endpoint. The cancel-renew button additionally stores the current time in shared
 * preferences under a fixed key. The renew button dismisses the dialog and then calls the listener
 * registered through setDismissListener. Show and dismiss use the same tag-guarded,
 * state-loss-tolerant pattern as the other dialogs.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.basecomp.cache.SPCacheManager
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.baselibrary.utils.LoggUtils
import com.android.baselibrary.utils.UIUtils
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.device.R
import java.util.HashMap

class ExpireRenewDialog : DialogFragment() {

    /**
     * Optional; when none is set, tapping renew only dismisses the dialog and logs the event.
     */
    private var mDismissListener: ExpireRenewListener? = null

    companion object {

        private const val TAG = "ExpireRenewDialog"
        private const val KEY_USER_PAD_ID = "userPadId"
        private const val KEY_PAD_CODE = "padCode"
        /**
         * Values go into the arguments bundle rather than fields, so the framework restores them
         * if the fragment is recreated.
         */
        fun newInstance(userPadId: String, padCode: String): ExpireRenewDialog {
            val expireRenewDialog = ExpireRenewDialog()
            val bundle = Bundle()
            bundle.putString(KEY_USER_PAD_ID, userPadId)
            bundle.putString(KEY_PAD_CODE, padCode)
            expireRenewDialog.arguments = bundle
            return expireRenewDialog
        }

        interface ExpireRenewListener {
            fun expireRenew()
        }
    }

    fun setDismissListener(listener: ExpireRenewListener) {
      this.mDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_expire_renew_layout, container)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        // Width is screen width minus 30 dp on each side; for example, if dip2px gives 90 for 30f,
        // the margin is 180 and a 1080-pixel screen yields a 900-pixel-wide dialog.
        activity?.apply {
            var mWindowWidth = UIUtils.getScreenWidth(this)
            var margin = UIUtils.dip2px(this, 30f) * 2

            params?.width = mWindowWidth - margin
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        } ?: let {
            params?.width = WindowManager.LayoutParams.WRAP_CONTENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }


        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val userAttr = HashMap<String, String>()
        userAttr["padCode"] = arguments?.getString(KEY_PAD_CODE) ?: ""
        val userPadId = arguments?.getString(KEY_USER_PAD_ID)

        requireView().findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {

            // The checkbox is read when the close icon is tapped, so its state at that moment
            // decides whether the permanent-close log and request are sent.
            requireView().findViewById<CheckBox>(R.id.cb_cancel_reminder)?.apply {
                if (isChecked) {
                    BuiredLogUploadHelper.logEvent("cloud_phone", "post", "permanently_closed_expire_tips", "AppMainScreen")

                    //不再提醒
                    padTimeNotEnoughPopLog(2)
                }
            }

            BuiredLogUploadHelper.logEvent("cloud_phone", "click", "closed_expire_tips", "AppMainScreen")
            dismiss()
        }

        // The non-null assertion means the layout must contain this view; the other lookups are
        // optional.
        requireView().findViewById<TextView>(R.id.tv_expired_renew)!!.setOnClickListener {
            // Dismissal is requested before the listener runs, so the callback fires while the
            // dialog is already being removed.
            dismiss()
            BuiredLogUploadHelper.logEvent("cloud_phone", "click", "to_renew", "AppMainScreen")
            mDismissListener?.apply {
                expireRenew()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_cancel_renew)?.setOnClickListener {
            BuiredLogUploadHelper.logEvent("cloud_phone", "click", "never_remind", "AppMainScreen")

            //sp存储关闭该弹窗的时间
            SPCacheManager.getInstance().putLong("sp_key_expire_renew_dialog_time", System.currentTimeMillis())

            requireView().findViewById<CheckBox>(R.id.cb_cancel_reminder)?.apply {
                if (isChecked) {
                    BuiredLogUploadHelper.logEvent("cloud_phone", "post", "permanently_closed_expire_tips", "AppMainScreen")

                    //不再提醒
                    padTimeNotEnoughPopLog(2)
                }
            }

            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!isAdded && !isRemoving) {
                if (manager.findFragmentByTag(tag) == null) {
                    val ft = manager.beginTransaction()
                    ft.add(this, tag)
                    ft.commitAllowingStateLoss()
                    manager.executePendingTransactions()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * Fire-and-forget: the status is sent as a string form parameter, and every outcome only
     * writes a log line, so a failed request does not change the dialog.
     */
    private fun padTimeNotEnoughPopLog(padTimePopStatus: Int) {
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_TIME_NOT_ENOUGH_POP_LOG)
                .param("padTimePopStatus", padTimePopStatus.toString())
                .execute()
                .subscribe(object : BaseCommonRequestResult<String>(String::class.java, true) {
                    // All three callbacks only log; nothing is retried or shown to the user.
                    override fun onSuccess(resultBean: String?) {
                        LoggUtils.d(TAG, "padTimeNotEnoughPopLog onSuccess: $resultBean")
                    }

                    override fun onError(code: Int, msg: String?) {
                        LoggUtils.d(TAG, "padTimeNotEnoughPopLog onError: $msg")
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        LoggUtils.i(TAG, "padTimeNotEnoughPopLog requestFail: $msg")
                    }

                })
    }
}
