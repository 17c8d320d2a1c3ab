// Replacement for EasyFloat (com.lzf.easyfloat, not served by any registry here): the members the app calls.
// The app-level (overlay) float's enter/exit animation: the same fade as DefaultAnimator.
package com.lzf.easyfloat.anim;

public class AppFloatDefaultAnimator extends DefaultAnimator {
}
