package com.brivitor.basic.extension

import android.view.View

/**
 * Click listener that ignores a tap coming less than 500 ms after the last accepted one on the
 * same view, so a double tap runs the action once.
 */
fun <T : View> T.singleClick(action: (T) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 500) {
            lastClickTime = now
            action(this)
        }
    }
}
