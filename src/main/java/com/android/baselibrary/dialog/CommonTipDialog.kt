/*
 * Shows a centered tip dialog with a title, optional message and OK/Cancel buttons, all driven by
 * a Bundle of texts and flags. Callers build that Bundle with one of the getArgumentBundle
 * overloads and pass it to showDialog, which builds the fragment through
 * BaseDialogFragment2.Builder with cancellable(false), attaches the listener and shows it.
 * onCreateView copies the Bundle values into fields before the base class creates the view, and
 * onStart looks up the views and applies those fields. Tapping either button notifies the listener
 * and then dismisses the dialog.
 */
package com.android.baselibrary.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.android.baselibrary.R
import com.brivitor.basic.extension.singleClick

class CommonTipDialog : BaseDialogFragment2() {
    //提示语
    private var tvContent: TextView? = null
    private var tvOk: TextView? = null
    private var tvCancel: TextView? = null

    //标题
    private var tvTitle: TextView? = null

    //标题文本
    private var titleTxt: String = ""

    //提示语文本
    private var contentTxt: String = ""

    //取消按钮文本
    private var cancelTxt: String = ""

    //确定按钮文本
    private var okTxt: String = ""
    private var isHideCancelBtn: Boolean = false
    private var isHideOKBtn: Boolean = false
    private var isHtmlContent: Boolean = false
    /**
     * Assigned by showDialog; every call through it is null-safe, so a dialog without a listener
     * still dismisses on a tap.
     */
    var listener: CallbackListener? = null

    interface CallbackListener {
        fun onCancel()
        fun onOk()
    }

    companion object {

        /**
         * The default bundle comes from getArgumentBundle() with no arguments, giving no title, a
         * hidden message and the default button labels. The cast relies on build() returning the
         * class passed to with(), and the listener is set before show so it is in place when
         * onStart wires the buttons.
         */
        fun showDialog(
            manager: FragmentManager,
            bundle: Bundle? = getArgumentBundle(), listener: CallbackListener?
        ) = (BaseDialogFragment2.Builder().with(CommonTipDialog::class.java).gravity(Gravity.CENTER)
            .layoutId(com.android.baselibrary.R.layout.basic_dialog_tip_layout)
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .cancellable(false)
            .bundle(bundle).build()
                as CommonTipDialog).apply {
            this.listener = listener
            this.show(manager, "CommonTipDialog")
        }

        /**
         * The overloads chain: this one forwards with both buttons shown, the six-argument one
         * forwards with isHtmlContent false.
         */
        fun getArgumentBundle(
            titleTxt: String? = null,
            contentTxt: String? = null,
            cancelTxt: String? = null,
            okTxt: String? = null
        ) = getArgumentBundle(titleTxt, contentTxt, cancelTxt, okTxt, false, false)

        fun getArgumentBundle(
            titleTxt: String? = null,
            contentTxt: String? = null,
            cancelTxt: String? = null,
            okTxt: String? = null,
            isHideCancelBtn: Boolean? = false,
            isHideOKBtn: Boolean? = false
        ) = getArgumentBundle(titleTxt, contentTxt, cancelTxt, okTxt, isHideCancelBtn, isHideOKBtn, false)

        /**
         * Null texts become empty strings and null flags become false, so all seven keys are
         * always present; onStart treats empty content as hidden and empty button texts as the
         * default labels.
         */
        fun getArgumentBundle(
            titleTxt: String? = null,
            contentTxt: String? = null,
            cancelTxt: String? = null,
            okTxt: String? = null,
            isHideCancelBtn: Boolean? = false,
            isHideOKBtn: Boolean? = false,
            isHtmlContent: Boolean? = false
        ) =
            Bundle().apply {
                putString("titleTxt", titleTxt ?: "")
                putString("contentTxt", contentTxt ?: "")
                putString("cancelTxt", cancelTxt ?: "")
                putString("okTxt", okTxt ?: "")
                putBoolean("isHideCancelBtn", isHideCancelBtn ?: false)
                putBoolean("isHideOKBtn", isHideOKBtn ?: false)
                putBoolean("isHtmlContent", isHtmlContent ?: false)
            }
    }


    /**
     * The fields must be filled here, before onStart reads them; if myArguments is null the field
     * defaults (empty texts, all flags false) stay in effect.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //获取传递的参数
        myArguments?.run {
            titleTxt = getString("titleTxt", "")
            contentTxt = getString("contentTxt", "")
            cancelTxt = getString("cancelTxt", "")
            okTxt = getString("okTxt", "")
            isHideOKBtn = getBoolean("isHideOKBtn", false)
            isHideCancelBtn = getBoolean("isHideCancelBtn", false)
            isHtmlContent = getBoolean("isHtmlContent", false)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Views are fetched again on every start; an id missing from the layout leaves its field
        // null and the later safe-call steps for it do nothing.
        tvTitle = mContentView.findViewById(R.id.title_content)
        tvContent = mContentView.findViewById(R.id.tv_content)
        tvOk = mContentView.findViewById(R.id.ok)
        tvCancel = mContentView.findViewById(R.id.cancel)
        tvTitle?.run {
            text = titleTxt
        }
        // Example: contentTxt "" hides the message view; "<b>Hi</b>" shows bold text only when
        // isHtmlContent is true, otherwise the tags appear literally.
        if (TextUtils.isEmpty(contentTxt)) {
            tvContent?.run {
                visibility = View.GONE
            }
        } else {
            tvContent?.run {
                text = if (isHtmlContent) Html.fromHtml(contentTxt) else contentTxt
            }
            tvContent?.run {
                visibility = View.VISIBLE
            }
        }
        tvOk?.run { visibility = if (isHideOKBtn) View.GONE else View.VISIBLE }
        tvCancel?.run { visibility = if (isHideCancelBtn) View.GONE else View.VISIBLE }
        // An empty okTxt or cancelTxt falls back to the built-in labels; a hidden button still
        // gets its text and click handler.
        tvOk?.text =
            if (TextUtils.isEmpty(okTxt)) "确认" else okTxt
        tvCancel?.text =
            if (TextUtils.isEmpty(cancelTxt)) "取消" else cancelTxt
        // The listener is called before dismiss, so its callback runs while the dialog is still
        // attached.
        tvOk?.singleClick {
            run {
                listener?.onOk()
                dismiss()
            }
        }
        tvCancel?.singleClick {
            run {
                listener?.onCancel()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
