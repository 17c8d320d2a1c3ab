package com.google.android.gms.safetynet;

import com.brivitor.stub.recaptcha.RecaptchaStandIn;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Play services for reCAPTCHA (absent here): verifyWithRecaptcha answers with the token of
 * the reCAPTCHA stand-in (stubs/com/brivitor/stub/recaptcha), as a person who passed the challenge.
 */
@Implements(SafetyNetClient.class)
public class ShadowSafetyNetClient {

    @Implementation
    protected Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        final String token = RecaptchaStandIn.issue(siteKey);
        SafetyNetApi.RecaptchaTokenResponse response = new SafetyNetApi.RecaptchaTokenResponse();
        response.setResult(new SafetyNetApi.RecaptchaTokenResult() {
            @Override
            public String getTokenResult() {
                return token;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
        return Tasks.forResult(response);
    }
}
