package com.brivitor.pay.helper;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the reason input: every change reports the text and whether it can be submitted
 * (some non-blank text).
 */
public class ReasonSubmitHelper {

    public interface OnSubmitResultListener {
        void onStatus(CharSequence charSequence, boolean isSubmit);
    }

    public static void monitor(EditText editText, final OnSubmitResultListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onStatus(s, !TextUtils.isEmpty(s == null ? null : s.toString().trim()));
                }
            }
        });
    }
}
