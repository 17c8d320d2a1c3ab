/*
 * A gift badge that shows a per-user countdown and opens a gift dialog when tapped. Callers set
 * the gift info, options JSON, nickname and listener before showing it. isShow(true) reads the
 * remaining seconds for the gift type from preferences, with a default of 7200. A main-thread
 * coroutine then ticks once per second, and each tick redraws and saves the value, so a later show
 * resumes where the count stopped.
 */
package com.brivitor.device.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.android.basecomp.cache.SPCacheManager
import com.android.basecomp.cache.user.UserCacheManager
import com.android.baselibrary.utils.DateUtil
import com.brivitor.device.R
import com.brivitor.device.bean.BeginnerGuidanceGiftBean
import com.brivitor.device.dialog.BeginnerGuidanceGiftDialog
import com.brivitor.device.listener.BeginnerGuidanceImmediateListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BeginnerGuidanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * A giftType of "1" selects the new-user countdown key; any other value, or null, selects the
     * experience key.
     */
    private var giftInfoBean: BeginnerGuidanceGiftBean.GiftInfoBean? = null
    private var immediateListener: BeginnerGuidanceImmediateListener? = null
    private var goodsOptionsTypeValueJson: String? = null
    private var idcNickName: String? = null
    /**
     * SupervisorJob keeps a failing child from cancelling the scope, so later countdowns can still
     * launch.
     */
    private val mainScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_beginner_guidance, this)
        setView()
    }

    private fun setView() {
        // Closing only sets GONE and leaves countdownJop running, so ticks continue and keep
        // saving.
        findViewById<ImageView?>(R.id.iv_beginner_guidance_view_close)?.setOnClickListener {
            visibility = View.GONE
        }
        findViewById<ImageView?>(R.id.iv_beginner_guidance_view_gift)?.setOnClickListener {
            isShow(false)
            showBeginnerGuidanceDialog()
        }
        isShow(false)
    }

    /**
     * Does nothing unless the context is a FragmentActivity, and it passes the stored fields as
     * they are now, possibly null.
     */
    fun showBeginnerGuidanceDialog() {
        val fragmentActivity: FragmentActivity? = getContext() as? FragmentActivity
        if (fragmentActivity != null) {
            val dialog =
                BeginnerGuidanceGiftDialog.newInstance(
                    giftInfoBean,
                    goodsOptionsTypeValueJson,
                    idcNickName
                )
            dialog.setDismissListener(object : BeginnerGuidanceGiftDialog.Companion.BeginnerGuidanceDismissListener {
                // Showing the badge again restarts the countdown from the saved value.
                override fun onDismiss() {
                    isShow(true)
                }

                // Without a listener, claim and purchase actions are dropped.
                override fun beginnerGuidanceReceive(giftId: Long, goodsOptionsTypeValueJson: String?) {
                    immediateListener?.beginnerGuidanceReceive(giftId,goodsOptionsTypeValueJson)
                }

                override fun purchaseExperience() {
                    immediateListener?.purchaseExperience()
                }
            })
            dialog.show(fragmentActivity.supportFragmentManager, "guidance")
        }
    }

    private var countdownJop: Job? = null
    fun isShow(isShow: Boolean) {
        visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            val userId = UserCacheManager.getInstance().userId
            val newCountdown: Int
            if (giftInfoBean?.giftType == "1") {
                newCountdown = SPCacheManager.getInstance()
                    .getInt("sp_key_new_user_package_countdown" + userId, 7200)
            } else {
                newCountdown = SPCacheManager.getInstance()
                    .getInt("sp_key_new_experience_package_countdown" + userId, 7200)
            }
            countdownJop?.cancel()
            // A saved value of 0 or less means the count already finished, so the badge stays
            // hidden and no job starts.
            if (newCountdown <= 0) {
                visibility = View.GONE
                return
            }
            var countdownTime = newCountdown
            setCountdownTime(newCountdown)
            countdownJop = mainScope.launch {
                var count = countdownTime
                // From 3, the loop emits 2, 1 and 0. Saving 0 calls isShow(false), which cancels
                // this job as it ends.
                while (count > 0) {
                    delay(1000L)
                    count--
                    countdownTime = count
                    setCountdownTime(count)
                }
            }
        } else {
            countdownJop?.cancel()
        }
    }

    private fun setCountdownTime(countdownTime: Int) {
        // The first three entries of timeList fill the text, so the list needs at least three.
        val timeList = DateUtil.formatSecondTime(countdownTime)
        findViewById<TextView?>(R.id.tv_beginner_guidance_view_countdown)?.let {
            it.text =
                String.format("%s:%s:%s", timeList[0], timeList[1], timeList[2])
        }
        val userId = UserCacheManager.getInstance().userId
        if (giftInfoBean?.giftType == "1") {
            SPCacheManager.getInstance()
                .putInt("sp_key_new_user_package_countdown" + userId, countdownTime)
        } else {
            SPCacheManager.getInstance()
                .putInt("sp_key_new_experience_package_countdown" + userId, countdownTime)
        }
        // The 0 just saved keeps the badge hidden on every later show.
        if (countdownTime <= 0) {
            isShow(false)
        }
    }

    /**
     * The setters redraw nothing, so set the gift info before showing to read the right key.
     */
    fun setBeginnerGuidanceInfo(giftInfo: BeginnerGuidanceGiftBean.GiftInfoBean) {
        this.giftInfoBean = giftInfo
    }

    fun setImmediateListener(immediateListener: BeginnerGuidanceImmediateListener) {
        this.immediateListener = immediateListener
    }

    fun setGoodsOptionsTypeValueJson(goodsOptionsTypeValueJson: String) {
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson
    }

    fun setIdcNickName(idcNickName: String?) {
        this.idcNickName = idcNickName
    }
}
