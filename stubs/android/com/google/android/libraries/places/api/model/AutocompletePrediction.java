/*
 * Stand-in for the Places SDK's AutocompletePrediction (see api/Places.java): one predicted place, its
 * primary text (the city) and secondary text (region and country). The style marks the matched part of the
 * primary text, as the real one does.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final int matchedLength;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, int matchedLength) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.matchedLength = matchedLength;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(primaryText);
        if (matchStyle != null && matchedLength > 0) {
            text.setSpan(CharacterStyle.wrap(matchStyle), 0, matchedLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        // The style is ignored here; the real one also marks matches in the secondary text.
        return new SpannableString(secondaryText);
    }
}
