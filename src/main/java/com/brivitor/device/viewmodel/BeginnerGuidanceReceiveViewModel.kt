/*
 * Posts a beginner-guidance user-data update with the fixed parameter type "0" and only logs the
 * outcome. No result reaches the UI or any caller. Success, error and request failure each write
 * an info log under the same tag, and the last two include the code and message.
 */
package com.brivitor.device.viewmodel

import androidx.lifecycle.ViewModel

import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.baselibrary.utils.LoggUtils
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.device.bean.BeginnerGuidanceReceiveBean

class BeginnerGuidanceReceiveViewModel : ViewModel() {
    /**
     * Takes no arguments; the response is parsed into BeginnerGuidanceReceiveBean, but nothing
     * reads it.
     */
    fun beginnerGuidanceUpdateUserData() {
        NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.BEGINNER_GUIDANCE_UPDATE_USER_DATA)
            .param("type","0")
            .execute()
            .subscribe(object :
                BaseCommonRequestResult<BeginnerGuidanceReceiveBean>(BeginnerGuidanceReceiveBean::class.java,
                    true) {
                override fun onSuccess(resultBean: BeginnerGuidanceReceiveBean?) {
                    LoggUtils.i("beginnerGuidanceUpdateUserData","onSuccess")
                }

                override fun onError(code: Int, msg: String?) {
                    LoggUtils.i("beginnerGuidanceUpdateUserData","onError code ${code} msg ${msg}")
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggUtils.i("beginnerGuidanceUpdateUserData","requestFail code ${code} msg ${msg}")
                }
            })
    }
}
