/*
 * Wraps a result code and message around nullable ResultInfo rows of PadReplaceStatusBean entries.
 */
package com.brivitor.device.bean

import java.io.Serializable

data class ReplaceProgressListBean(
    var resultMsg: Int? = null,
    var resultCode: Int? = null,
    var resultInfo: ResultInfo? = null
) : Serializable {
    class ResultInfo(
        var rows: List<PadReplaceStatusBean>? = null
    ) : Serializable
}
