/*
 * Gson model of the presence envelope, read through its single response field.
 */
package prilatia.net.optixapp.geolocation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the presence/whereami/ answer; the presence is under "response".
 */
public class PresenceResponse {

    @SerializedName("response")
    @Expose
    public Presence response;
}
