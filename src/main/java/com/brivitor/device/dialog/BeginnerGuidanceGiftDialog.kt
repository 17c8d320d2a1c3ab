/*
 * Shows a centred, non-cancelable gift popup for one user: either a free new-user package or a
 * low-priced experience package, chosen by the gift type in the fragment arguments. initView reads
 * the arguments, fills the texts, logs a show event and starts a per-second countdown that
 * setCountdownTime saves under a per-user key, so the countdown resumes from where it stopped the
 * next time the dialog opens. The action button either passes the gift to the listener for a free
 * claim, or opens a purchase flow (a web page on the Google channel, otherwise the pay screen).
 * onDestroyView tells the listener about the dismissal only when the purchase path was not taken.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.android.basecomp.cache.SPCacheManager
import com.android.basecomp.cache.user.UserCacheManager
import com.android.basecomp.channel.ChannelManager
import com.android.baselibrary.utils.DateUtil
import com.android.baselibrary.utils.DeviceUtils
import com.android.baselibrary.utils.GsonUtil
import com.android.baselibrary.utils.LoggUtils
import com.android.baselibrary.utils.UIUtils
import com.google.gson.reflect.TypeToken
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.basepay.bean.PayRequestInfo
import com.brivitor.basepay.bean.PayWebRequestBean
import com.brivitor.basepay.constant.EnterPayType
import com.brivitor.basepay.constant.PayType
import com.brivitor.device.R
import com.brivitor.device.bean.BeginnerGuidanceGiftBean.GiftInfoBean
import com.brivitor.device.viewmodel.BeginnerGuidanceGiftViewModel
import com.brivitor.webview.helper.WebJumpManager
import com.brivitor.webviewapi.bean.WebRequestBean

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BeginnerGuidanceGiftDialog : DialogFragment() {

    /**
     * Argument keys and the two gift type codes that giftType is compared against throughout the
     * dialog.
     */
    companion object {
        const val GIFT_INFO = "giftInfo"
        const val GOODS_OPTIONS_TYPE_VALUE_JSON = "goodsOptionsTypeValueJson"
        const val IDC_NICK_NAME = "idcNickName"
        const val TYPE_NEW_USER_PACKAGE = "1" //新手礼包
        const val TYPE_EXPERIENCE_PACKAGE = "2" //体验礼包

        /**
         * All three values go into the arguments bundle, so they are restored with the fragment;
         * initView reads them back under the same keys, and any of them may be null.
         */
        fun newInstance(
            giftInfo: GiftInfoBean?,
            goodsOptionsTypeValueJson: String?,
            idcNickName: String?
        ): BeginnerGuidanceGiftDialog {
            val fragment = BeginnerGuidanceGiftDialog()
            val bundle = Bundle()
            bundle.putString(GOODS_OPTIONS_TYPE_VALUE_JSON, goodsOptionsTypeValueJson)
            bundle.putString(IDC_NICK_NAME, idcNickName)
            bundle.putSerializable(GIFT_INFO, giftInfo)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * purchaseExperience runs on the low-price path before navigation, beginnerGuidanceReceive
         * on the free path, and onDismiss from onDestroyView for every other close, the free claim
         * included.
         */
        interface BeginnerGuidanceDismissListener {
            //购买体验
            fun purchaseExperience()

            fun onDismiss()

            //免费领取
            fun beginnerGuidanceReceive(giftId: Long, goodsOptionsTypeValueJson: String?)
        }
    }

    private var giftInfo: GiftInfoBean? = null

    private var goodsOptionsTypeValueJson: String? = null
    private var idcNickName: String? = null
    private val mViewModel by lazy {
        ViewModelProvider(this)[BeginnerGuidanceGiftViewModel::class.java]
    }
    /**
     * Set only on the purchase path; onDestroyView reads it to suppress onDismiss.
     */
    private var isJumpPurchaseExperience = false

    private var mDismissListener: BeginnerGuidanceDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_beginner_guidance_gift_layout, container)
    }

    /**
     * The window is widened to MATCH_PARENT with a transparent background, so the visible size
     * comes from countWidth. isCancelable false means only the close button, the action button or
     * the countdown reaching zero can close it.
     */
    override fun onStart() {
        super.onStart()
        val attributes = dialog?.window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Runs in onStart because requireView needs the view from onCreateView.
        countWidth()

        val window = dialog?.window
        window?.attributes = attributes
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false
    }

    /**
     * Sizes the card from the screen width. Example: a 1080px screen with a 120px margin gives
     * width 1080 - 240 = 840 and height 1080; the type strip gets (1080 * 0.17054264).toInt() =
     * 184px of height and 184px of top margin, the type text is capped at 672px, and the action
     * strip also gets 184px.
     */
    private fun countWidth() {
        val activity = activity
        if (activity != null) {
            //屏幕宽度
            val screenWidth = UIUtils.getScreenWidth(activity)
            val margin = UIUtils.dip2px(activity, 40f)
            val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_guidance)
            val linearLayoutParams = linearLayout?.layoutParams
            val width = screenWidth - margin * 2
            val height = (screenWidth * 1 * 1).toInt()
            linearLayoutParams?.width = width
            linearLayoutParams?.height = height
            requireView().findViewById<LinearLayout>(R.id.ll_guidance)?.layoutParams =
                linearLayoutParams
            val user_type_layout = requireView().findViewById<ConstraintLayout>(R.id.cl_user_type)
            // The cast requires cl_user_type to sit directly inside a LinearLayout; any other
            // parent throws here.
            val user_type_layout_params = user_type_layout?.layoutParams as LinearLayout.LayoutParams
            val user_type_height = (height * 0.17054264f).toInt()
            user_type_layout_params.height = user_type_height
            user_type_layout_params.topMargin = user_type_height
            requireView().findViewById<ConstraintLayout>(R.id.cl_user_type)?.layoutParams =
                user_type_layout_params
            requireView().findViewById<TextView>(R.id.tv_user_type)?.maxWidth = (width * 0.8f).toInt()
            val param =
                requireView().findViewById<ConstraintLayout>(R.id.cl_beginner_guidance_immediate)
                    ?.layoutParams
            param?.height = user_type_height
            requireView().findViewById<ConstraintLayout>(R.id.cl_beginner_guidance_immediate)?.layoutParams =
                param
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        // A missing value, or one of another type, leaves giftInfo null, and every later branch
        // then treats the gift as the experience package.
        giftInfo = arguments?.getSerializable(GIFT_INFO) as? GiftInfoBean ?: null
        goodsOptionsTypeValueJson = arguments?.getString(GOODS_OPTIONS_TYPE_VALUE_JSON)
        idcNickName = arguments?.getString(IDC_NICK_NAME)
        requireView().findViewById<ImageView>(R.id.iv_beginner_guidance_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The dialog is dismissed before the listener or navigation runs; the calls that follow
        // still use the fields and activity of this fragment.
        requireView().findViewById<TextView>(R.id.tv_immediate)?.setOnClickListener {
            dismissAllowingStateLoss()
            if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) {
                //免费领取
                mDismissListener?.beginnerGuidanceReceive(
                    giftInfo!!.id,
                    goodsOptionsTypeValueJson
                )
                BuiredLogUploadHelper.logEvent(
                    "guidance",
                    "click",
                    "free",
                    "AppMainScreen"
                )
            } else {

                BuiredLogUploadHelper.logEvent(
                    "guidance",
                    "click",
                    "low_price",
                    "AppMainScreen"
                )

                // Set within the same click handler as the dismissal so that onDestroyView can
                // skip onDismiss for the purchase flow.
                isJumpPurchaseExperience = true
                //购买体验
                mDismissListener?.purchaseExperience()
                // The channel alone picks the route: Google builds go through a web page, all
                // others open the native pay screen.
                if (ChannelManager.getInstance().isGoogleApp) {
                    purchaseExperienceGoogle()
                } else {
                    purchaseExperienceOfficial()
                }

            }
        }

        requireView().findViewById<TextView>(R.id.tv_user_type)?.apply {
            text = if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE)
                activity?.resources?.getString(R.string.beginner_guidance_new_user_package)
            else
                activity?.resources?.getString(R.string.beginner_guidance_experience_package)
        }
        // The show event uses the same free / low_price labels as the click events, so shows and
        // clicks can be matched.
        if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) {
            BuiredLogUploadHelper.logEvent(
                "guidance",
                "show",
                "free",
                "AppMainScreen"
            )
        } else {

            BuiredLogUploadHelper.logEvent(
                "guidance",
                "show",
                "low_price",
                "AppMainScreen"
            )
        }

        setBeginnerGuidanceInfo(giftInfo)
        //倒计时
        var countdownTime: Int
        // The countdown keys add the user id, so each user and each gift type keeps a separate
        // remaining time; 7200 seconds (2:00:00) is used when nothing is stored yet.
        val userId = UserCacheManager.getInstance().userId

        countdownTime = if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) SPCacheManager.getInstance()
            .getInt(
                "sp_key_new_user_package_countdown" + userId,
                7200
            ) else SPCacheManager.getInstance()
            .getInt(
                "sp_key_new_experience_package_countdown" + userId,
                7200
            )
        // Called once before the loop so the saved time appears at once. A stored 0 makes the
        // range 1..0 empty, and this call closes the dialog right away.
        setCountdownTime(countdownTime)
        // The loop lives in the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed; the value it last saved becomes the start point next time. It runs exactly
        // countTime ticks, and the last tick passes 0.
        lifecycleScope.launch {
            val countTime = countdownTime
            for (index in 1..countTime) {
                delay(1000)
                countdownTime -= 1
                setCountdownTime(countdownTime)
            }
        }
    }

    /**
     * Builds the purchase page URL from the gift fields. Free-text values go through Uri.encode;
     * ids, price and online time are appended as they are. The host depends on
     * DeviceUtils.isDebug.
     */
    private fun purchaseExperienceGoogle() {
        giftInfo?.let { giftInfo ->
            val purchaseExperienceWebUrl = "purchaseExperienceGoogle"
            val orderResultUrl = "/app/buy"
            val orderResultInHouseUrl = "/app/buy"
            val purchaseExperienceWebTitle = ""

            val payWebRequestBean = PayWebRequestBean()
            payWebRequestBean.setResultCallBack(true)
            payWebRequestBean.title = purchaseExperienceWebTitle
            val baseUrl =
                if (DeviceUtils.isDebug()) "https://test.vendor.example$orderResultInHouseUrl" else {
                    "https://www.vendor.example$orderResultUrl"
                }
            val enterPayUrl = StringBuilder(baseUrl)

            enterPayUrl.append("?goodsName=${Uri.encode("${giftInfo.goodsName}")}")
            enterPayUrl.append("&goodsId=${giftInfo.goodsId}")
            enterPayUrl.append("&giftId=${giftInfo.id}")
            enterPayUrl.append("&unitName=${Uri.encode("${giftInfo.unitName}")}")
            enterPayUrl.append("&numericalValue=${giftInfo.numericalValue}")
            enterPayUrl.append("&onlineTime=${giftInfo.onlineTime}")
            enterPayUrl.append("&classifyValue=${Uri.encode("${giftInfo.classifyValue}")}")
            //处理机型
            val  idcCodeJsonStr = goodsOptionsTypeValueJson

            // Each map entry adds one idc_code/idcCodeName pair, so {"A1":"Box"} appends
            // &idc_code=A1&idcCodeName=Box, and several entries repeat both parameters. When the
            // JSON string is null, the literal text null is sent for both.
            idcCodeJsonStr?.let {
                val idcCodeMap: Map<String, String?>? = GsonUtil.gson().fromJson(idcCodeJsonStr,object :
                    TypeToken<Map<String, String?>>() {}.type)
                idcCodeMap?.apply {
                    for (entry in this) {
                        enterPayUrl.append("&idc_code=${Uri.encode(entry.key)}")
                        enterPayUrl.append("&idcCodeName=${Uri.encode("${entry.value}")}")
                    }
                }
            } ?: run {
                enterPayUrl.append("&idc_code=null")
                enterPayUrl.append("&idcCodeName=null")
            }
            val buyUrl = enterPayUrl.toString()
            LoggUtils.i(purchaseExperienceWebUrl, "buyUrl " + buyUrl)
            // Opens only while the fragment is still attached to an activity; otherwise the built
            // URL is only logged.
            activity?.apply {
                WebJumpManager.jumpUrl(activity, WebRequestBean("", buyUrl, false, false))
            }
        }
    }

    /**
     * Copies the gift into a paid (not free) BUY request and routes to the order screen with
     * request code 405. That code comes back to the host activity's result handling, not to this
     * dialog.
     */
    private fun purchaseExperienceOfficial() {
        giftInfo?.apply {
            val payRequestInfo = PayRequestInfo()
            payRequestInfo.setFree(false)
            payRequestInfo.enterType = EnterPayType.NORMAL_TYPE.type
            payRequestInfo.orderBizType = PayType.BUY.type
            payRequestInfo.classifyValue = classifyValue
            payRequestInfo.goodsName = goodsName
            payRequestInfo.goodsId = goodsId
            payRequestInfo.price = numericalValue
            payRequestInfo.currencyDisplayCode = unitName
            // Qualified with the outer class because inside apply the bare name would resolve
            // against giftInfo first.
            payRequestInfo.goodsOptionsTypeValueJson = this@BeginnerGuidanceGiftDialog.goodsOptionsTypeValueJson
            payRequestInfo.setIsisUnionVip(false)
            payRequestInfo.userId = UserCacheManager.getInstance().getUserId()
            payRequestInfo.onlineTime = onlineTime
            payRequestInfo.giftId = id.toString()
            payRequestInfo.idcNickName = this@BeginnerGuidanceGiftDialog.idcNickName
            activity?.apply {
                ARouter.getInstance()
                    .build("/pay_layer/order")
                    .withSerializable("payrequest", payRequestInfo)
                    .navigation(activity, 405)
            }

        }
    }

    /**
     * For the new-user package the value is shown as it is, with unitName in the hours label and
     * the money mark hidden. Otherwise numericalValue is treated as hundredths, so 990 shows as
     * "9.9" and unitName moves to the money mark. Both cases take the description and button text
     * from the gift.
     */
    private fun setBeginnerGuidanceInfo(giftInfo: GiftInfoBean?) {
        giftInfo?.apply {
            if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE) {
                requireView().findViewById<TextView>(R.id.tv_purchase_or_experience)?.text =
                    numericalValue.toString()
                requireView().findViewById<TextView>(R.id.tv_money_mark)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_hours)?.text =
                    unitName
            } else {
                requireView().findViewById<TextView>(R.id.tv_purchase_or_experience)?.text =
                    (numericalValue / 100.0f).toString()
                requireView().findViewById<TextView>(R.id.tv_hours)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_money_mark)?.text =
                    unitName
            }
            requireView().findViewById<TextView>(R.id.tv_immediate_desc)?.text =
                giftDesc
            requireView().findViewById<TextView>(R.id.tv_immediate)?.text =
                buttonName
        }
    }


    /**
     * Shows the hours, minutes and seconds from DateUtil.formatSecondTime and saves the value
     * after each tick. The key prefix follows the same gift type choice as initView, so the read
     * and write keys match.
     */
    internal fun setCountdownTime(countdownTime: Int) {
        val timeArray = DateUtil.formatSecondTime(countdownTime)
        requireView().findViewById<TextView>(R.id.tv_countdown_hour)?.text = timeArray[0]
        requireView().findViewById<TextView>(R.id.tv_countdown_minute)?.text = timeArray[1]
        requireView().findViewById<TextView>(R.id.tv_countdown_second)?.text = timeArray[2]
        val userId = UserCacheManager.getInstance().userId
        if (giftInfo?.giftType == TYPE_NEW_USER_PACKAGE)
            SPCacheManager.getInstance().putInt(
                "sp_key_new_user_package_countdown" + userId,
                countdownTime
            )
        else
            SPCacheManager.getInstance().putInt(
                "sp_key_new_experience_package_countdown" + userId,
                countdownTime
            )
        // Reaching zero closes the dialog; the saved 0 makes any later showing close at once as
        // well.
        if (countdownTime <= 0) {
            dismissAllowingStateLoss()
        }
    }


    /**
     * Adds the dialog only when it is not already added or being removed and no fragment holds the
     * tag. executePendingTransactions makes isAdded true right away, so a second quick call is
     * ignored. The commit allows state loss, and any exception is only printed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!isAdded && !isRemoving) {
                if (manager.findFragmentByTag(tag) == null) {
                    manager.beginTransaction().run {
                        add(this@BeginnerGuidanceGiftDialog, tag)
                        commitAllowingStateLoss()
                    }
                    manager.executePendingTransactions()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every dismissal goes through the state-loss variant, which ignores exceptions, so a close
     * after the host has saved its state does not crash.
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

    /**
     * Runs for every way the dialog closes; only the purchase path, flagged in the click handler,
     * keeps onDismiss from firing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!isJumpPurchaseExperience)
            mDismissListener?.onDismiss()
    }

    /**
     * Must be called before the user can press a button; until then every listener call is skipped
     * through the null-safe calls.
     */
    fun setDismissListener(listener: BeginnerGuidanceDismissListener) {
        mDismissListener = listener
    }


}
