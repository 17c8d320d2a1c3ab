/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk, not served here; LINE sign-in is an outside
 * service). It never signs anyone in by itself: the result is whatever came back in the result intent.
 * Only the members this app calls.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.Scope;

import java.util.ArrayList;

public final class LineLoginApi {
    /** The action of LINE's sign-in screen; no app here answers it. */
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    /** The extra of the result intent that carries the LineLoginResult. */
    public static final String EXTRA_RESULT = "login_result";

    private LineLoginApi() {
    }

    /** The intent that asks LINE's sign-in screen for the channel and scopes. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) {
            scopes.add(scope.getCode());
        }
        return new Intent(ACTION_LOGIN)
                .putExtra("channel_id", channelId)
                .putStringArrayListExtra("scopes", scopes);
    }

    /** The result the sign-in screen put into its result intent; without one, an internal error. */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        Object result = intent == null ? null : intent.getSerializableExtra(EXTRA_RESULT);
        if (result instanceof LineLoginResult) {
            return (LineLoginResult) result;
        }
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                new LineApiError(intent == null ? "Callback intent is null" : "No LINE login result in the intent"));
    }
}
