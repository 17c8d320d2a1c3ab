/*
 * Defines a callback that receives a pad's replace status, keyed by its userPadId.
 */
package com.brivitor.device.listener

import com.brivitor.device.bean.PadReplaceStatusBean

interface OnReplacePadProgressChangeListener {
    fun onReplacePadProgressChange(userPadId:String,statusBean: PadReplaceStatusBean)
}
