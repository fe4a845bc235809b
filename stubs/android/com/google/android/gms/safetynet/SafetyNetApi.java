/*
 * Stand-in for Play services' SafetyNetApi (play-services-safetynet): see SafetyNet. Only the
 * reCAPTCHA answer the app reads.
 */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    class RecaptchaTokenResponse {
        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
