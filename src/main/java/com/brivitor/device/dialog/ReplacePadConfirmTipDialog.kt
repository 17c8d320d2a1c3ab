/*
 * Shows a confirmation dialog with tip text, agreement text and an OK label, and keeps OK disabled
 * until an agreement checkbox is checked. showDialog puts the three strings into a Bundle, builds
 * the fragment as a centered, full-width, non-cancellable dialog, sets the listener and shows it.
 * onCreateView reads the strings back, and onStart binds the views, wires the buttons and fills in
 * the text.
 */
package com.brivitor.device.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.android.baselibrary.dialog.BaseDialogFragment2
import com.brivitor.basic.extension.singleClick
import com.brivitor.device.R

class ReplacePadConfirmTipDialog : BaseDialogFragment2() {

    private var tvContent: TextView ?= null
    private var tvAgreement: TextView ?= null
    private var tvOk: TextView ?= null
    private var tvCancel: TextView ?= null
    private var cbAgreement: CheckBox?=null
    private var tipTxt = ""
    private var contentTxt = ""
    private var okTxt = ""

    var listener: CallbackListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The strings are read before super.onCreateView runs, so they are in place when onStart
        // uses them; with no arguments they stay empty.
        myArguments?.let {
            tipTxt = it.getString("tipTxt", "")
            // The "agreementTxt" value is stored in contentTxt and later shown in tvAgreement,
            // while tipTxt goes to tvContent.
            contentTxt = it.getString("agreementTxt", "")
            okTxt = it.getString("okTxt", "")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Views are looked up in onStart, so each onStart binds them again and replaces the
        // listeners, and mContentView must already be inflated by then.
        tvContent = mContentView.findViewById(R.id.tv_content)
        tvAgreement = mContentView.findViewById(R.id.tv_agreement)
        tvOk = mContentView.findViewById(R.id.ok)
        tvCancel = mContentView.findViewById(R.id.cancel)
        cbAgreement = mContentView.findViewById(R.id.cb_agreement)

        cbAgreement?.setOnCheckedChangeListener { _, isChecked ->
            setOkEnable(isChecked)
        }

        tvOk?.singleClick {
            // The listener is called before dismiss, and the dialog still closes when no listener
            // is set.
            listener?.onOk()
            dismiss()
        }
        tvCancel?.singleClick {
            listener?.onCancel()
            dismiss()
        }
        tvAgreement?.text = contentTxt
        tvContent?.text = tipTxt
        tvOk?.text = okTxt

        // OK starts enabled only if the checkbox shows checked; a later toggle of the checkbox
        // updates it.
        setOkEnable(cbAgreement?.isChecked == true)

    }

    private fun setOkEnable(isEnabled: Boolean) {
        tvOk?.isEnabled = isEnabled
        // A disabled OK button is drawn at 40% opacity instead of being hidden.
        tvOk?.alpha = if (isEnabled) 1.0f else 0.4f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CallbackListener {
        fun onOk()
        fun onCancel()
    }

    companion object {

        fun showDialog(manager: FragmentManager, tipTxt: String?, agreementTxt: String?, okTxt: String?, listener: CallbackListener?): ReplacePadConfirmTipDialog {
            val bundle = Bundle()
            bundle.putString("tipTxt", tipTxt ?: "")
            bundle.putString("agreementTxt", agreementTxt ?: "")
            bundle.putString("okTxt", okTxt ?: "")
            val dialog = BaseDialogFragment2.Builder().with(ReplacePadConfirmTipDialog::class.java)
                .gravity(Gravity.CENTER)
                .layoutId(R.layout.device_dialog_replace_pad_confirm_tip_layout)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .cancellable(false)
                .bundle(bundle)
                .build() as ReplacePadConfirmTipDialog
            // Only the three strings travel in the bundle, and the listener is set as a plain
            // field before show.
            dialog.listener = listener
            dialog.show(manager, "CommonTipDialog")
            return dialog
        }
    }
}
