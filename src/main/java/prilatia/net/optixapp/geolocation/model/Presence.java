/*
 * Gson model of the presence answer; only fields marked @Expose take part when Gson is built to
 * require that annotation.
 */
package prilatia.net.optixapp.geolocation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.connect.directory.Member;

/**
 * Where the server places the member now (presence/whereami/): a status and, when present at a
 * venue location, that location.
 */
public class Presence {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("location")
    @Expose
    public Member.Location location;
}
