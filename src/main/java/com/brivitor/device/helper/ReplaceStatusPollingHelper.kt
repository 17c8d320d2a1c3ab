/*
 * Keeps one shared poller that, every six seconds on an IO coroutine, asks the server for the
 * lossless-renewal replace progress of all tracked pad ids and routes each result to that id's
 * listener. Ids enter through addPollingPad and listeners through registerObserver. Each response
 * goes to getProgressStatusSuccess, which either drops a finished or cancelled id and posts a
 * device-list refresh, or caches the status and notifies the listener. Cancel and retry requests
 * reuse the cached status to push an interim state. Polling starts as soon as the instance is
 * first created; the id set is a CopyOnWriteArraySet while the maps are plain HashMaps.
 */
package com.brivitor.device.helper

import android.text.TextUtils
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.baselibrary.livedata.LiveDataBus
import com.android.baselibrary.utils.ToastHelper
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.bean.PadReplaceStatusBean
import com.brivitor.device.bean.ReplaceProgressListBean
import com.brivitor.device.bean.ReplaceStatus
import com.brivitor.device.listener.OnReplacePadProgressChangeListener
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

/**
 * describe:管理无损续费轮询的帮助类
 */
open class ReplaceStatusPollingHelper private constructor() {
    /**
     * 控制轮询的job
     */
    private var pollingJob: Job? = null

    /**
     * 用于取消请求的CompositeDisposable
     */
    private val mCompositeDisposable by lazy {
        // Every request is added here so pause, reset and stop can drop in-flight calls; clear()
        // disposes the current requests but leaves the container usable for later adds.
        CompositeDisposable()
    }

    /**
     * 当前轮询的ids
     */
    private var currentPollingPadIds: MutableSet<String> = CopyOnWriteArraySet()

    /**
     * 轮询进度消息map
     */
    private val pollingProgressMap: HashMap<String, PadReplaceStatusBean?> = HashMap()

    /**
     * 监听的Map
     */
    private var observers = HashMap<String, OnReplacePadProgressChangeListener>()

    /**
     * 是否暂停了轮询
     */
    private var isPaused: Boolean = false

    /**
     * 开始轮询任务
     */
    fun startPolling() {
        LoggerDebug.i(TAG, "startPolling")
        // A still-running job blocks a second loop; after stopPolling cancels the job, calling
        // this again launches a fresh loop and unpauses it.
        if (pollingJob == null || pollingJob?.isCancelled == true) {
            isPaused = false
            pollingJob = GlobalScope.launch(Dispatchers.IO) {
                while (true) {
                    LoggerDebug.i(
                        TAG,
                        "on polling isPaused = $isPaused ,ids=$currentPollingPadIds"
                    )
                    // When there are no ids or polling is paused, the request is skipped but the
                    // loop keeps ticking, so adding an id or resuming takes effect on the next
                    // tick.
                    if (!(currentPollingPadIds.size <= 0 || isPaused)) {
                        //当前有正在轮询的数据
                        requestProgress(getUserPadIdStr())
                    }
                    // The delay is also where cancel takes effect: a cancel issued while waiting
                    // ends the loop.
                    delay(6000)
                }
            }
        }
    }

    /**
     * 停止轮询任务
     */
    fun stopPolling() {
        // Order: clear ids, dispose requests and drop listeners, cancel the loop, then empty the
        // status cache. Afterwards getUserPadIdReplaceStatus returns null, so cancel or retry
        // successes no longer push interim states.
        LoggerDebug.i(TAG, "stopPolling")
        //重置状态，不去监听
        resetPolling()
        //取消轮询
        pollingJob?.cancel()
        //清除列表数据
        pollingProgressMap.clear()
    }

    /**
     * 挂起轮询任务
     */
    fun pausePolling() {
        LoggerDebug.i(TAG, "pausePolling")
        // Only in-flight requests are dropped; ids, listeners and cached statuses stay, so
        // resumePolling continues with the same ids.
        isPaused = true
        mCompositeDisposable?.clear()
    }

    /**
     * 恢复轮询任务
     */
    fun resumePolling() {
        LoggerDebug.i(TAG, "resumePolling")
        isPaused = false
    }

    /**
     * 重置轮询
     */
    fun resetPolling() {
        LoggerDebug.i(TAG, "resetPolling")
        // Unlike stopPolling, this leaves the loop running and keeps cached statuses.
        currentPollingPadIds.clear()
        //取消请求
        mCompositeDisposable?.clear()
        //解除监听
        observers.clear()
    }

    /**
     * 添加轮询的id
     *
     * @param userPadId String?
     */
    fun addPollingPad(userPadId: String?) {
        LoggerDebug.i(TAG, "addPollingPad userPadId = $userPadId")
        // A null id is ignored, and the set ignores duplicates, so adding an id twice polls it
        // once.
        userPadId?.let {
            currentPollingPadIds.add(it)
        }
    }

    /**
     * 添加轮询的id
     *
     * @param padBean PadEntity?
     */
    fun addPollingPad(padBean: PadEntity?) {
        LoggerDebug.i(TAG, "addPollingPad by PadEntity userPadId = ${padBean?.userPadId}")
        padBean?.let {
            currentPollingPadIds.add(it.userPadId)
        }
    }


    /**
     * 注册监听某个userPadId
     */
    fun registerObserver(userPadId: String?, observer: OnReplacePadProgressChangeListener) {
        LoggerDebug.i(TAG, "registerObserver userPadId = $userPadId")
        //设置
        userPadId?.apply {
            // Only one listener is kept per id; registering again replaces the earlier one. A null
            // id registers nothing.
            observers[userPadId] = observer
        }
    }

    /**
     * 取消监听
     */
    fun unregisterObserver(userPadId: String?) {
        LoggerDebug.i(TAG, "unregisterObserver userPadId = $userPadId")
        observers.remove(userPadId)
    }


    /**
     * 根据userPadId 获取替换状态
     */
    fun getUserPadIdReplaceStatus(userPadId: String?): PadReplaceStatusBean? {
        LoggerDebug.i(TAG, "getUserPadIdReplaceStatus userPadId = $userPadId")
        // Returns the last status cached by notifyReplaceStatusChange, or null for an id never
        // reported, deleted or cleared by stopPolling.
        return pollingProgressMap[userPadId]
    }

    /**
     * 根据userPadId删除轮询
     */
    open fun deleteUserPadId(userPadId: String?) {
        LoggerDebug.i(TAG, "deleteUserPadId userPadId = $userPadId")
        // Removing the id from all three structures stops it being requested, cached and notified;
        // later responses for it are still processed if they arrive.
        currentPollingPadIds.remove(userPadId)
        pollingProgressMap.remove(userPadId)
        observers.remove(userPadId)
    }

    /**
     * 转换为逗号分隔的字符串
     *
     * @return String
     */
    private fun getUserPadIdStr() = kotlin.run {
        // Builds the comma list sent as userPadIdsStr, e.g. ids a and b give "a,b,", then the
        // trailing comma is cut to "a,b".
        var result = StringBuilder("")
        currentPollingPadIds.forEach {
            result.append(it).append(",")
        }
        // For a single id "a" the builder holds "a," (length 2), so the comma is removed; an empty
        // set gives "" and is left as is.
        if (result.length > 1) {
            result = result.deleteCharAt(result.length - 1)
        }
        result.toString()
    }

    /**
     * 获取接口成功返回的数据
     */
    fun getProgressStatusSuccess(replaceProgressBeans: List<PadReplaceStatusBean>?) {
        LoggerDebug.i(
            TAG,
            "replaceProgressBeans replaceProgressBeans = $replaceProgressBeans"
        )
        // A null list, which every failed progress request passes, changes nothing, so the cache
        // keeps its last values until the next tick.
        replaceProgressBeans?.forEach {
            //这里优化一下，转为String然后保存
            val userPadId = it.userPadId?.toString()
            // Rows whose id is null or empty after toString are skipped.
            if (!TextUtils.isEmpty(userPadId)) {
                // Finished or cancelled rows leave polling entirely and post false on
                // "key_refresh_device_list"; every other state is cached and forwarded.
                if (it.state == ReplaceStatus.REPLACE_CANCEL_FINISH.value
                    || it.state == ReplaceStatus.REPLACE_SUCCESS.value
                ) {
                    //替换成功与取消成功需要进行刷新，并从轮询中删除，在设备主列表那些地方处理后续需要的刷新操作
                    deleteUserPadId(userPadId)
                    //刷新设备列表
                    LiveDataBus.get().with("key_refresh_device_list").postValue(false)
                } else {
                    //其他状态都需要变更状态进行刷新UI
                    notifyReplaceStatusChange(userPadId!!, it)
                }
            }
        }
    }

    /**
     * 通知状态发生了改变
     */
    private fun notifyReplaceStatusChange(userPadId: String, statusBean: PadReplaceStatusBean) {
        LoggerDebug.i(TAG, "notifyReplaceStatusChange userPadId = $userPadId")
        //设备ID不为空，进行通知
        pollingProgressMap[userPadId] = statusBean
        // The cache is updated even when no listener is registered, so a listener added later can
        // read the status through getUserPadIdReplaceStatus.
        observers[userPadId]?.onReplacePadProgressChange(userPadId, statusBean)
    }

    private fun requestProgress(padIds: String) {
        LoggerDebug.i(TAG, "requestProgress start")
        mCompositeDisposable.add(
            NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_LOSSLESS_RENEWAL_PROGRESS)
                .param("userPadIdsStr", padIds).execute()
                .subscribeWith(object :
                    BaseCommonRequestResult<ReplaceProgressListBean>(
                        null,
                        ReplaceProgressListBean::class.java,
                        false
                    ) {
                    override fun requestFail(code: Int, msg: String) {
                        LoggerDebug.i(TAG, "requestProgress requestFail")
                        // Errors are routed as a null list, which is a no-op; the same ids are
                        // asked for again on the next tick.
                        getProgressStatusSuccess(null)
                    }

                    override fun onSuccess(resultBean: ReplaceProgressListBean?) {
                        LoggerDebug.i(TAG, "requestProgress onSuccess")
                        getProgressStatusSuccess(resultBean?.resultInfo?.rows)
                    }

                    override fun onError(code: Int, msg: String) {
                        LoggerDebug.i(TAG, "requestProgress onError")
                        getProgressStatusSuccess(null)
                    }
                })
        )
    }

    /**
     * 取消续费
     * 成功后进入“正在取消中...”，失败时展示接口返回的错误信息。
     */
    fun cancelReplace(userPadId: String?, losslessRenewalId: Int?) {
        LoggerDebug.i(TAG, "cancelReplace")
        // Nothing is sent unless both ids are present; the request only uses losslessRenewalId,
        // while userPadId selects which cached status to update.
        if (losslessRenewalId != null && userPadId != null) {
            mCompositeDisposable.add(
                NetworkManager.getInstance().postKeyValue()
                    .url(UrlConstant.PAD_LOSSLESS_RENEWAL_CANCEL)
                    .param("losslessRenewalId", losslessRenewalId.toString())
                    .execute()
                    .subscribeWith(object :
                        BaseCommonRequestResult<ReplaceProgressListBean>(
                            null,
                            ReplaceProgressListBean::class.java,
                            false
                        ) {

                        override fun requestFail(code: Int, msg: String?) {
                            LoggerDebug.i(TAG, "cancelReplace requestFail")
                            // The server message is shown as a short toast, an empty one when it
                            // is null.
                            ToastHelper.toastShort(msg ?: "")
                        }

                        override fun onSuccess(resultBean: ReplaceProgressListBean?) {
                            LoggerDebug.i(TAG, "cancelReplace onSuccess")
                            //点击取消续费后进入“正在取消中...”
                            val replaceBean =
                                getUserPadIdReplaceStatus(userPadId)
                            // The interim state is pushed only if a status was cached for this id;
                            // the cached object itself has its state changed before listeners are
                            // notified.
                            replaceBean?.let {
                                //取消中的状态
                                it.state = ReplaceStatus.REPLACE_CANCEL_IN.value
                                // A later poll may overwrite this local state with whatever the
                                // server reports.
                                notifyReplaceStatusChange(userPadId, it)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            LoggerDebug.i(TAG, "cancelReplace onError")
                            ToastHelper.toastShort(msg ?: "")
                        }
                    })
            )
        }
    }

    /**
     * 重试无损续费
     */
    fun retryReplace(userPadId: String?, losslessRenewalId: Int?) {
        LoggerDebug.i(TAG, "retryReplace")
        if (losslessRenewalId != null && userPadId != null) {
            mCompositeDisposable.add(
                NetworkManager.getInstance().postKeyValue()
                    .url(UrlConstant.PAD_LOSSLESS_RENEWAL_RETRY)
                    .param("losslessRenewalId", losslessRenewalId.toString())
                    .execute()
                    .subscribeWith(object :
                        BaseCommonRequestResult<ReplaceProgressListBean>(
                            null,
                            ReplaceProgressListBean::class.java,
                            false
                        ) {

                        override fun requestFail(code: Int, msg: String?) {
                            LoggerDebug.i(TAG, "retryReplace requestFail")
                            // Failures show the server message and leave the cached status
                            // unchanged.
                            ToastHelper.toastShort(msg ?: "")
                        }

                        override fun onSuccess(resultBean: ReplaceProgressListBean?) {
                            LoggerDebug.i(TAG, "retryReplace onSuccess")
                            val replaceBean = getUserPadIdReplaceStatus(userPadId)
                            replaceBean?.let {
                                // After a successful retry the cached status is set to PREPARE
                                // locally until the next poll reports the server's state.
                                it.state = ReplaceStatus.PREPARE.value
                                notifyReplaceStatusChange(userPadId, it)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            LoggerDebug.i(TAG, "retryReplace onError")
                            ToastHelper.toastShort(msg ?: "")
                        }
                    })
            )
        }
    }

    companion object {
        const val TAG = "ReplaceStatusPollingHelper"

        /**
         * Synchronized lazy creation ensures a single instance; the first access runs init and
         * starts polling.
         */
        val instance: ReplaceStatusPollingHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReplaceStatusPollingHelper()
        }
    }

    /**
     * Sitting after all property initializers, this runs once every field is set, so startPolling
     * sees initialized collections.
     */
    init {
        //创建对象时就进行轮询
        startPolling()
    }
}
