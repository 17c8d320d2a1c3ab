/*
 * Sends a key-value POST that claims a beginner-guidance gift and tells the user the outcome as a
 * short toast. The request carries the gift id as a decimal string and the options JSON unchanged.
 * The response is parsed into BeginnerGuidanceReceiveBean, and success, error and request failure
 * each show a message.
 */
package com.brivitor.device.viewmodel

import androidx.lifecycle.ViewModel

import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.baselibrary.utils.ToastHelper
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.device.bean.BeginnerGuidanceReceiveBean

class BeginnerGuidanceGiftViewModel : ViewModel() {
    /**
     * Nothing is returned or stored, so a caller learns the result only through the toast.
     */
    fun beginnerGuidanceReceive(giftId: Long,goodsOptionsTypeValueJson:String) {
        NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.BEGINNER_GUIDANCE_RECEIVE)
            .param("giftId", giftId.toString())
            .param(
                "goodsOptionsTypeValueJson",
                goodsOptionsTypeValueJson.toString()
            )
            .execute()
            .subscribe(object :
                BaseCommonRequestResult<BeginnerGuidanceReceiveBean>(BeginnerGuidanceReceiveBean::class.java,
                    true) {
                // resultBean may be null, and the safe call then passes null to the toast helper.
                override fun onSuccess(resultBean: BeginnerGuidanceReceiveBean?) {
                    ToastHelper.toastShort(resultBean?.resultMsg)
                }

                override fun onError(code: Int, msg: String?) {
                    ToastHelper.toastShort(msg)
                }

                override fun requestFail(code: Int, msg: String?) {
                    ToastHelper.toastShort(msg)
                }
            })
    }
}
