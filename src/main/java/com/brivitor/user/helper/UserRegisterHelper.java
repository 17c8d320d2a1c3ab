/*
 * Validates registration input and drives the floating hints and next-button state of the
 * registration form. The check methods show a long toast with the matching string resource and
 * return false on the first failed rule, and return true otherwise. Each set...LayoutStatus method
 * wires one input field. A focus listener moves the hint between the TextInputLayout label and the
 * field's own placeholder, and a TextWatcher switches the next button between its normal and
 * unnormal drawables as text changes. The watchers fire only on text changes, so the button's
 * state before the first edit is left to the caller.
 */
package com.brivitor.user.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.basecomp.helper.ViewClickHelper;
import com.android.baselibrary.utils.KeyboardUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.user.R;

public class UserRegisterHelper {

    /**
     * Emptiness is checked before the email format, so a blank field gets the account prompt
     * rather than the format error; StringUtil decides what counts as empty and what counts as an
     * email.
     */
    public boolean checkEmail(Context context, String account) {
        if (StringUtil.isEmpty(account)) {
            ToastHelper.toastLong(context.getResources().getString(R.string.input_account_hint));
            return false;
        } else if (!StringUtil.isEmail(account)) {
            ToastHelper.toastLong(context.getResources().getString(R.string.incorrect_email));
            return false;
        }
        return true;
    }

    /**
     * Checks only that a code was entered; its length and characters are not checked here.
     */
    public boolean isCode(Context context, String code) {
        if (StringUtil.isEmpty(code)) {
            ToastHelper.toastLong(context.getString(R.string.enter_code));
            return false;
        }
        return true;
    }

    /**
     * Accepts lengths 8 to 20 inclusive: 7 characters fails, 8 and 20 pass, and 21 fails. An empty
     * password shows the same length-limit message as a wrong length.
     */
    public boolean checkPassword(Context context, String password) {
        if (StringUtil.isEmpty(password)) {
            ToastHelper.toastLong(context.getString(R.string.password_length_limit));
            return false;
        } else if (password.length() < 8 || password.length() > 20) {
            ToastHelper.toastLong(context.getString(R.string.password_length_limit));
            return false;
        }
        return true;
    }

    /**
     * Wires the email step. Each call adds another TextWatcher, while the focus listener replaces
     * any earlier one. googleVerState is captured at call time, so the watcher never sees a later
     * change in that state.
     */
    public void setSendEmailCodeLayoutStatus(final Context context, final TextInputLayout emailLayout, final EditText accountEt, final View nextBtn, final boolean googleVerState) {
        // The field starts unfocused and empty, with no label on the layout and placeholder text
        // in the field.
        emailLayout.setHint("");
        accountEt.setHint(context.getResources().getString(R.string.input_account_hint));
        accountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the layout shows the account label and the field's placeholder is
                // cleared, so the two texts never overlap.
                if (hasFocus) {
                    emailLayout.setHint(context.getResources().getString(R.string.account));
                    accountEt.setHint("");
                } else {
                    accountEt.setHint(context.getResources().getString(R.string.input_account_hint));
                    String account = accountEt.getText().toString();
                    // A field that loses focus while holding text keeps the label above it; one
                    // that loses focus while empty goes back to the placeholder only.
                    if (account.length() > 0) {
                        emailLayout.setHint(context.getResources().getString(R.string.account));
                    } else {
                        emailLayout.setHint("");
                        accountEt.setHint(context.getResources().getString(R.string.input_account_hint));
                    }
                }
            }
        });
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ViewClickHelper is passed true only when the field has text and googleVerState
                // was true; for example, typed text with googleVerState false still passes false
                // and keeps the unnormal drawable.
                if (s.length() > 0) {
                    if (googleVerState) {
                        ViewClickHelper.buttonClickState(context, nextBtn, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, true);
                    } else {
                        ViewClickHelper.buttonClickState(context, nextBtn, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
                    }
                } else {
                    ViewClickHelper.buttonClickState(context, nextBtn, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Uses the same focus and watcher pattern for the verification code field, but here the button
     * depends only on whether the field has text. When focus leaves a field that holds text, the
     * placeholder stays empty from the focus gain, and only the label is set.
     */
    public void setEmailCodeVerLayoutStatus(final Context context, final TextInputLayout codelLayout, final EditText codeEt, final View nextBtn) {
        codelLayout.setHint("");
        codeEt.setHint(context.getResources().getString(R.string.ver_code_hint));
        codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codelLayout.setHint(context.getResources().getString(R.string.enter_verification_code));
                    codeEt.setHint("");
                } else {
                    String account = codeEt.getText().toString();
                    if (account.length() > 0) {
                        codelLayout.setHint(context.getResources().getString(R.string.enter_verification_code));
                    } else {
                        codelLayout.setHint("");
                        codeEt.setHint(context.getResources().getString(R.string.ver_code_hint));
                    }
                }
            }
        });

        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code passes true, and deleting the last character passes false
                // again.
                if (s.length() > 0) {
                    ViewClickHelper.buttonClickState(context, nextBtn, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, true);
                } else {
                    ViewClickHelper.buttonClickState(context, nextBtn, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Wires the password field on a DrawableEditText, where gaining focus also opens the soft
     * keyboard through KeyboardUtils. The button follows only whether the field has text; the 8 to
     * 20 length rule is applied only by checkPassword.
     */
    public void setRegisterLayoutStatus(final Context context, final TextInputLayout textInputLayout, final DrawableEditText drawableEditText, final View nextBtn) {
        textInputLayout.setHint("");
        drawableEditText.setHint(context.getResources().getString(R.string.set_login_password));
        drawableEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textInputLayout.setHint(context.getResources().getString(R.string.password));
                    drawableEditText.setHint("");
                    // Shows the keyboard on every focus gain, including focus that is set from
                    // code.
                    KeyboardUtils.showKeyboard(drawableEditText);
                } else {
                    drawableEditText.setHint(context.getResources().getString(R.string.set_login_password));
                    String psw = drawableEditText.getText().toString();
                    if (psw.length() > 0) {
                        textInputLayout.setHint(context.getResources().getString(R.string.password));
                    } else {
                        textInputLayout.setHint("");
                        drawableEditText.setHint(context.getResources().getString(R.string.set_login_password));
                    }
                }
            }
        });
        drawableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty password passes true here, even one shorter than 8 characters.
                if (s.length() > 0) {
                    ViewClickHelper.buttonClickState(context, nextBtn, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, true);
                } else {
                    ViewClickHelper.buttonClickState(context, nextBtn, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
