/*
 * Labels each fragment view, except those whose class is named NavHostFragment, with a green
 * DebugTipsDrawable overlay carrying the fragment's simple class name when the view is created.
 */
package com.android.basecomp.util

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class DebugFragmentLifecycleCallBack : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        //NavHostFragment 不显示调试标签
        if (f.javaClass.simpleName != "NavHostFragment") {
            v.overlay.add(
                DebugTipsDrawable(
                    f.javaClass.simpleName,
                    Color.GREEN,
                    false
                )
            )
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Safe calls skip the step when the fragment no longer holds a view; when it does, clear()
        // removes every overlay drawable, not only the label.
        f.view?.overlay?.clear()
    }
}
