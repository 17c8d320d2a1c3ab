// Replacement for EasyFloat (com.lzf.easyfloat, not served by any registry here): the members the app calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
