/*
 * Drives a pad replacement (renewal) flow and publishes each network result on its own live data,
 * as a success or as a ResponseError built from the message and code. The flow fetches the
 * replacement rules and model properties, then runs check(), which stores the chosen properties
 * and either queries inventory or skips that query. It ends with a normal or a lossless
 * replacement request, and both serialize the stored properties. isLosslessRenewalChecked decides
 * whether the inventory query runs and which live data receives lossless results. The selected pad
 * comes from the database through a listener that publishes the first row.
 */
package com.brivitor.device.viewmodel

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.HttpMsgRequestResult
import com.android.baselibrary.http.ResponseError
import com.android.baselibrary.utils.GsonUtil
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepay.constant.PayType
import com.brivitor.bizlibrary.viewmodel.BaseViewModel
import com.brivitor.bizlibrary.viewmodel.ResultLiveData
import com.brivitor.databaseapi.AppDatabaseManager
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity
import com.brivitor.device.bean.ReplacePadResultBean
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean
import com.brivitor.deviceapi.bean.UpdateRuleBean
import java.lang.ref.WeakReference

class ReplacePadViewModel : BaseViewModel() {

    /**
     * Filled only by PadDatabaseListener.onQuerys, with the first row returned by the database
     * query.
     */
    val selectPadLiveData: MutableLiveData<ChoosePadEntity> by lazy {
        MutableLiveData<ChoosePadEntity>()
    }
    val replaceConfigResultLiveData: ResultLiveData<UpdateRuleBean> by lazy {
        ResultLiveData<UpdateRuleBean>()
    }
    val padPropertyResultLiveData: ResultLiveData<UpdateNewPadPropertyBean> by lazy {
        ResultLiveData<UpdateNewPadPropertyBean>()
    }
    /**
     * Receives true either after the server accepts the inventory query or at once when lossless
     * renewal is checked, so observers cannot tell the two cases apart.
     */
    val checkPadInventoryLiveData: ResultLiveData<Boolean> by lazy {
        ResultLiveData<Boolean>()
    }
    val normalReplaceResultLiveData: ResultLiveData<String> by lazy {
        ResultLiveData<String>()
    }
    /**
     * Receives lossless results when the call confirmed the lossless replacement or lossless
     * renewal is not checked; otherwise they go to confirmReplaceLiveData.
     */
    val losslessReplaceResultLiveData: ResultLiveData<ReplacePadResultBean> by lazy {
        ResultLiveData<ReplacePadResultBean>()
    }
    val confirmReplaceLiveData: ResultLiveData<ReplacePadResultBean> by lazy {
        ResultLiveData<ReplacePadResultBean>()
    }
    /**
     * Holds the properties from the last check() call, and both replacement requests send it as
     * JSON in goodsOptionsTypeValueJson. It stays empty until check() runs, so check() must come
     * before any replacement call.
     */
    private val choosePadGradeWithPropertyMap = HashMap<String, String>()

    /**
     * 续租是否勾选了无损换机。
     */
    var isLosslessRenewalChecked: Boolean = false

    /**
     * 是否是排队换机。
     */
    var isQueueReplace: Boolean = false

    /**
     * 请求换机配置。
     */
    fun requestReplaceConfig(context: Context, padCodes: String) {
        // Sends type "renewal" with the given pad codes, and onError and requestFail are both
        // reported as failures on replaceConfigResultLiveData.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_RULE_CONFIG_URL)
                .param("type", "renewal")
                .param("padCodes", padCodes)
                .execute()
                .subscribeWith(object : BaseCommonRequestResult<UpdateRuleBean>(context, UpdateRuleBean::class.java, false) {
                    override fun onSuccess(resultBean: UpdateRuleBean) {
                        replaceConfigResultLiveData.onSuccess(resultBean)
                    }

                    override fun onError(code: Int, msg: String) {
                        replaceConfigResultLiveData.onFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String) {
                        replaceConfigResultLiveData.onFailure(ResponseError(msg, code))
                    }
                }))
    }

    /**
     * 请求指定分类下的机型属性
     */
    fun getPadProperty(context: Context?, classifyValue: String?, grade: String?, padIdList: String?) {
        // pageSource is fixed to "renewalPad", and the nullable arguments are handed to the
        // request builder unchanged.
        addSubscribe(
            NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL)
                .param("classifyValue", classifyValue)
                .param("grade", grade)
                .param("pageSource", "renewalPad")
                .param("padIdList", padIdList)
                .execute()
                .subscribeWith(object : BaseCommonRequestResult<UpdateNewPadPropertyBean>(
                    context,
                    UpdateNewPadPropertyBean::class.java,
                    false
                ) {
                    override fun onSuccess(resultBean: UpdateNewPadPropertyBean) {
                        padPropertyResultLiveData.onSuccess(resultBean)
                    }

                    override fun onError(code: Int, msg: String) {
                        padPropertyResultLiveData.onFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String) {
                        padPropertyResultLiveData.onFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /**
     * 检测是否有库存
     * @param context 上下文
     * @param properties 拼接之后的属性集合
     */
    fun check(
        context: Context,
        padClassifyId: String,
        properties: Map<String, String>
    ) {
        // Clearing first keeps keys from an earlier selection out of the JSON sent later, so the
        // map always mirrors only the latest properties.
        choosePadGradeWithPropertyMap.clear()
        choosePadGradeWithPropertyMap.putAll(properties)
        // Without lossless renewal the server checks stock for a BUY order; with it, no request is
        // made and success is reported directly.
        if (!isLosslessRenewalChecked) {
            // 不是无损续费用普通的方式
            checkPadInventory(
                context,
                GsonUtil.gson().toJson(choosePadGradeWithPropertyMap),
                padClassifyId,
                PayType.BUY.type
            )
        } else {
            checkPadInventoryLiveData.onSuccess(true)
        }
    }

    /**
     * 检查是否有库存。
     */
    private fun checkPadInventory(
        context: Context, property: String,
        padGrade: String, orderBizType: String
    ) {
        // Only the building and subscribing of the request is guarded: a thrown error is logged
        // and no live data is updated, so observers get no result.
        try {
            addSubscribe(
                NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_INVENTORY_URL)
                    .param("goodsOptionsTypeValueJson", property)
                    .param("classifyValue", padGrade)
                    .param("activationCode", "")
                    .param("orderBizType", orderBizType)
                    .execute()
                    .subscribeWith(object : HttpMsgRequestResult(context, true) {
                        // The response body is ignored; any success only means stock is available.
                        override fun onSuccess(resultBean: HttpMsgBean) {
                            checkPadInventoryLiveData.onSuccess(true)
                        }

                        override fun onError(code: Int, msg: String) {
                            checkPadInventoryLiveData.onFailure(ResponseError(msg, code))
                        }

                        override fun requestFail(code: Int, msg: String) {
                            checkPadInventoryLiveData.onFailure(ResponseError(msg, code))
                        }
                    })
            )
        } catch (e: Throwable) {
            LoggerDebug.i("发生崩溃了：$e")
        }
    }

    /**
     * 发起无损换机。
     */
    fun doLosslessReplacePad(
            context: Context,
            padCode: String,
            losslessConfirm: Boolean? = false,

            ) {
        // losslessConfirm is left out of the parameters when null, while renewalType is always
        // sent as "3".
        val map = HashMap<String, String>()
        map["padCode"] = padCode
        if (losslessConfirm != null) {
            map["losslessConfirm"] = losslessConfirm.toString()
        }
        map["renewalType"] = 3.toString()
        val goodsOptionsTypeValueJson = GsonUtil.gson().toJson(choosePadGradeWithPropertyMap)
        map["goodsOptionsTypeValueJson"] = goodsOptionsTypeValueJson
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.Pad_REPLACE_URL)
                .paramMap(map)
                .execute()
                .subscribeWith(object : BaseCommonRequestResult<ReplacePadResultBean>(context, ReplacePadResultBean::class.java, false) {
                    override fun onSuccess(resultBean: ReplacePadResultBean) {

                        // isLosslessRenewalChecked is read when the response arrives, not when the
                        // call is made. For example, with lossless checked, a first call with the
                        // default false goes to confirmReplaceLiveData, and a second call with
                        // true goes to losslessReplaceResultLiveData.
                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessReplaceResultLiveData.onSuccess(resultBean)
                        } else {
                            confirmReplaceLiveData.onSuccess(resultBean)
                        }
                    }

                    // The failure paths route exactly like onSuccess, so each observer sees both
                    // outcomes of its own case.
                    override fun onError(code: Int, msg: String?) {

                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessReplaceResultLiveData.onFailure(ResponseError(msg, code))
                        } else {
                            confirmReplaceLiveData.onFailure(ResponseError(msg, code))
                        }
                    }

                    override fun requestFail(code: Int, msg: String?) {

                        if (losslessConfirm == true || !isLosslessRenewalChecked) {
                            losslessReplaceResultLiveData.onFailure(ResponseError(msg, code))
                        } else {
                            confirmReplaceLiveData.onFailure(ResponseError(msg, code))
                        }
                    }
                }))
    }

    /**
     * 普通换机请求
     */
    fun doNormalReplacePad(context: Context, padCode: String) {
        // Uses the same URL as the lossless request but sends only padCode and the properties
        // JSON, with no renewalType or losslessConfirm.
        addSubscribe(
                NetworkManager.getInstance()
                        .postKeyValue()
                        .url(UrlConstant.Pad_REPLACE_URL)
                        .param("padCode", padCode)
                        .param(
                                "goodsOptionsTypeValueJson",
                                GsonUtil.gson().toJson(choosePadGradeWithPropertyMap)
                        )
                        .execute()
                        .subscribeWith(object : HttpMsgRequestResult(context, true) {
                            override fun onSuccess(resultBean: HttpMsgBean) {
                                // Only the server's result message is passed on, not the whole
                                // bean.
                                normalReplaceResultLiveData.onSuccess(resultBean.resultMsg)
                            }

                            override fun onError(code: Int, msg: String) {
                                normalReplaceResultLiveData.onFailure(ResponseError(msg, code))
                            }

                            override fun requestFail(code: Int, msg: String) {
                                normalReplaceResultLiveData.onFailure(ResponseError(msg, code))
                            }
                        })
        )
    }

    /**
     * Weak references keep a pending database query from holding the view model or context alive;
     * if either has been collected, the result is dropped.
     */
    class PadDatabaseListener(viewModel: ReplacePadViewModel, context: Context) :
        OnNewPadDatabaseListener {

        private val weakReference = WeakReference(viewModel)
        private val contextWeakReference = WeakReference(context)

        override fun onQuerys(data: MutableList<ChoosePadEntity>?) {
            // A null or empty result posts nothing, so selectPadLiveData keeps its earlier value.
            if (data.isNullOrEmpty()) {
                return
            }
            contextWeakReference.get()?.let {
                // The update is posted to the context's main looper before postValue is called,
                // and only the first entry of the list is used.
                Handler(it.mainLooper).post {
                    weakReference.get()?.selectPadLiveData?.postValue(data[0])
                }
            }
        }

        /**
         * Updates, failures and deletes are ignored, so a failed query leaves selectPadLiveData
         * unchanged.
         */
        override fun onUpdate(data: MutableList<ChoosePadEntity>?) {
        }

        override fun onFail(code: Int) {
        }

        override fun onDelete() {
        }
    }

    /**
     * 从数据库里获取选择的机器
     */
    fun getSelectPadFromDB(context: Context) {
        // Each call creates a new listener bound to this view model and the given context.
        AppDatabaseManager.getInstance().getNeedOneNewPads(context, PadDatabaseListener(this, context))
    }
}
