/*
 * Shows a full-screen, non-cancelable three-step guide. The Next buttons on the first two steps
 * swap the background image and switch which step panel is visible. Every Skip button, and Next on
 * the last step, closes the dialog. Each time the dialog's view is destroyed, it asks its
 * ViewModel to update user data, so closing by any button ends in that call. Showing and
 * dismissing both go through transactions that allow state loss, and a second copy is not added
 * while one with the same tag exists.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.android.baselibrary.utils.UIUtils
import com.brivitor.device.R
import com.brivitor.device.viewmodel.BeginnerGuidanceReceiveViewModel

class BeginnerGuidanceReceiveDialog : DialogFragment() {

    /**
     * Resolved lazily and scoped to this fragment; the only access here is in onDestroyView, so
     * that is where the ViewModel is first obtained.
     */
    private val mViewModel:BeginnerGuidanceReceiveViewModel by lazy {
        ViewModelProvider(this).get(BeginnerGuidanceReceiveViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns, so it is requested here.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_beginner_guidance_reveive_layout, container)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window only exists once the dialog is created, so its layout is applied in
        // onStart; the attributes object is edited and then assigned back at the end so the window
        // picks up the changes.
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        countWidth()
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel disabled, back presses and outside touches do nothing, so the Skip and Next
        // buttons are the only ways out.
        isCancelable = false
    }

    private fun countWidth() {

        activity?.apply {
            var mWindowWidth = UIUtils.getScreenWidth(this)
            var margin = UIUtils.dip2px(this, 40f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_first_step_skip)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_second_step_skip)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_third_step_skip)?.setOnClickListener {
            dismiss()
        }
        // Going from step one to step two: the background switches to the second-step drawable,
        // the first panel is removed from layout and the second is shown; the second Next below
        // repeats this for step three.
        requireView().findViewById<TextView>(R.id.tv_first_step_next)?.setOnClickListener {
            requireView().findViewById<ImageView>(R.id.rl_receive_bg)?.setImageResource(R.drawable.beginner_guidance_receive_second_step)
            requireView().findViewById<LinearLayout>(R.id.ll_first_step)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_second_step)?.visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tv_second_step_next)?.setOnClickListener {
            requireView().findViewById<ImageView>(R.id.rl_receive_bg)?.setImageResource(R.drawable.beginner_guidance_receive_third_step)
            requireView().findViewById<LinearLayout>(R.id.ll_second_step)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_third_step)?.visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_third_step_next)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs whenever the view is torn down, including after any of the dismiss paths above.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.beginnerGuidanceUpdateUserData()
    }

    /**
     * The guards stop a second add: isAdded or isRemoving reject a fragment already in use, and
     * the tag lookup rejects a duplicate with the same tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!isAdded && !isRemoving) {
                if (manager.findFragmentByTag(tag) == null) {
                    val ft = manager.beginTransaction()
                    ft.add(this, tag)
                    ft.commitAllowingStateLoss()
                    // Running the transaction right away makes isAdded true before returning, so
                    // an immediate second show call fails the first guard.
                    manager.executePendingTransactions()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routing through the state-loss variant lets the buttons close the dialog even after the host
     * state has been saved.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }


    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

}
