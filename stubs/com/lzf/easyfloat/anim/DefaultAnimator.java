// Replacement for EasyFloat (com.lzf.easyfloat, not served by any registry here): the members the app calls.
// The float's enter/exit animation: a fade.
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class DefaultAnimator {
    public Animator enterAnim(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300);
    }

    public Animator exitAnim(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(300);
    }
}
