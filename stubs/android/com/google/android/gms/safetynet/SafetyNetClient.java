/*
 * Stand-in for Play services' SafetyNetClient (play-services-safetynet): see SafetyNet. The reCAPTCHA
 * check passes at once and answers a token made from the site key.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {

    SafetyNetClient(Context context) {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        // Passes unchecked; the token is built from the site key.
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse("recaptcha-" + siteKey));
    }
}
