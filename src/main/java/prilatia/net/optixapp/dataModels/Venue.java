/*
 * Builds a venue record from one JSON object for a venue, filling every field in the constructor
 * and using a fallback when a key is missing or has the wrong type. Nested parts are flattened:
 * amenity groups become one list, app links become ExtensionLink values, the payment gateway
 * becomes a PayoutGateway, and the sign-on and integration objects become plain flags. The
 * constructor relies on two private parsers, parseAmenities and parseExtensionLinks, which turn a
 * null source into an empty list. Four fields also carry Gson annotations naming the same keys the
 * constructor reads.
 */
package prilatia.net.optixapp.dataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import prilatia.net.optixapp.payments.model.PayoutGateway;
import prilatia.net.optixapp.venue.Membership;
import prilatia.net.optixapp.venue.VenueAppConfig;

public class Venue {

    @Expose
    @SerializedName("venue_id")
    public final int venueId;

    @Expose
    @SerializedName("name")
    public final String name;

    @Expose
    @SerializedName("contact_email")
    public final String contactEmail;

    /**
     * Flattened from every group in the amenities object, and empty when that object is missing.
     */
    public final ArrayList<Amenity> amenities = new ArrayList<>();

    public final String currency;

    public final String currencySymbol;

    /**
     * Raw timezone ID string, or null when the JSON gives none.
     */
    public final String orgTimeZone;

    /**
     * user_id of the host object, or -1 when the host or its id is absent.
     */
    public final int hostId;

    public final String taxNumber;

    public final String paymentInstructions;

    public final String venueTerms;

    @Expose
    @SerializedName("membership")
    public final Membership membership;

    /**
     * Read from membership.app_config, so it is null whenever membership is null.
     */
    public final VenueAppConfig appConfig;

    public final String logoImageUrl;

    /**
     * Never null: a missing payment_gateway still yields an object with ids of 0 and no methods.
     */
    public final PayoutGateway payoutGateway;

    public final List<ExtensionLink> extensionLinks = new ArrayList<>();

    public final boolean emailSignOn;

    public final boolean socialSignOn;

    public final boolean ssoSignOn;

    public final String ssoSignOnUrl;

    public final boolean ssoSafeBrowserMode;

    public final boolean skypeBusiness;

    public final boolean enableKisi;

    public final int billingDate;


    /**
     * Every key is read with an opt* call, so absent or mistyped values fall back to defaults
     * instead of throwing; the JSON object itself must be non-null.
     */
    public Venue(JSONObject venueJson) {
        venueId = venueJson.optInt("venue_id",-1);
        name = venueJson.optString("name","");
        contactEmail = venueJson.optString("contact_email","");

        JSONObject amenities = venueJson.optJSONObject("amenities");
        // The lists start empty from their initializers, so the parsed results become their whole
        // content.
        this.amenities.clear();
        this.amenities.addAll(parseAmenities(amenities));
        JSONArray appLinks = venueJson.optJSONArray("app_links");
        this.extensionLinks.clear();
        this.extensionLinks.addAll(parseExtensionLinks(appLinks));
        // Defaults to "Dollar" and "$" when the venue sends no currency.
        currency = venueJson.optString("currency","Dollar");
        currencySymbol = venueJson.optString("currency_symbol","$");
        String timeZone = venueJson.optString("timezone","");
        // An empty or missing value leaves orgTimeZone null; any other value is stored as the
        // given string, not as a TimeZone object.
        if (!timeZone.isEmpty() && TimeZone.getTimeZone(timeZone) != null) {
            orgTimeZone = timeZone;
        }else {
            orgTimeZone = null;
        }

        JSONObject host = venueJson.optJSONObject("host");
        if (host != null) {
            hostId = host.optInt("user_id", -1);
        }else{
            hostId = -1;
        }
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // stores an empty string; payment_instructions and custom_terms follow the same pattern.
        if (!venueJson.isNull("tax_number")) {
            taxNumber = venueJson.optString("tax_number", "");
        }else{
            taxNumber = "";
        }

        if (!venueJson.isNull("payment_instructions")) {
            paymentInstructions = venueJson.optString("payment_instructions", "");
        }else{
            paymentInstructions = "";
        }

        if (!venueJson.isNull("custom_terms")) {
            venueTerms = venueJson.optString("custom_terms", "");
        }else{
            venueTerms = "";
        }

        // Membership and appConfig are set together because app_config sits inside the membership
        // object; a membership without app_config gives a Membership but a null appConfig.
        JSONObject memberShip = venueJson.optJSONObject("membership");
        if (memberShip != null) {
            membership = new Membership(memberShip);
            JSONObject appConfigObj = memberShip.optJSONObject("app_config");
            if (appConfigObj != null) {
                this.appConfig = new VenueAppConfig(appConfigObj);
            } else {
                this.appConfig = null;
            }
        } else{
            membership = null;
            this.appConfig = null;
        }

        // Unlike the other strings, a missing logo stays null rather than empty.
        logoImageUrl = venueJson.optString("logo",null);

        JSONObject paymentGateway = venueJson.optJSONObject("payment_gateway");
        if(paymentGateway == null) {
            payoutGateway = new PayoutGateway(0,0,0, new ArrayList<>());
        }
        else {
            ArrayList<String> paymentMethods = new ArrayList<>();
            JSONArray paymentMethodsSource = paymentGateway.optJSONArray("payment_methods");
            if (paymentMethodsSource != null) {
                for (int i = 0; i < paymentMethodsSource.length(); i++) {
                    // Methods keep their array order, and an element optString cannot read becomes
                    // an empty string.
                    paymentMethods.add(paymentMethodsSource.optString(i, ""));
                }
            }
            int gatewayId = paymentGateway.optInt("gateway_id",0);
            int paymentEngineVersion = paymentGateway.optInt("payment_engine_version",0);
            int processorId = paymentGateway.optInt("processor_id",0);
            payoutGateway = new PayoutGateway(gatewayId, paymentEngineVersion, processorId, paymentMethods);
        }

        // Sign ON methods default value and initialization
        {
            JSONObject signOnMethods = venueJson.optJSONObject("sign_on_methods");
            // With no sign_on_methods object, only email sign-on is enabled and the SSO URL is
            // empty.
            if (signOnMethods == null) {
                emailSignOn = true;
                socialSignOn = false;
                ssoSignOn = false;
                ssoSignOnUrl = "";
                ssoSafeBrowserMode = false;
            } else {
                JSONObject emailSignOnSource = signOnMethods.optJSONObject("email");
                JSONObject socialSignOnSource = signOnMethods.optJSONObject("social");
                JSONObject ssoSignOnSource = signOnMethods.optJSONObject("sso");

                // Social and SSO are resolved before email because the email fallback below
                // depends on both flags.
                if (socialSignOnSource != null) {
                    socialSignOn = socialSignOnSource.optBoolean("enabled", false);
                }
                else{
                    socialSignOn = false;
                }

                if (ssoSignOnSource != null) {
                    ssoSignOn = ssoSignOnSource.optBoolean("enabled", false);
                    ssoSignOnUrl = ssoSignOnSource.optString("url","");
                    ssoSafeBrowserMode = ssoSignOnSource.optBoolean("use_android_safe_browser",false);
                }
                else{
                    ssoSignOn = false;
                    ssoSignOnUrl = "";
                    ssoSafeBrowserMode = false;
                }

                // An explicit email entry wins even when it is disabled; without one, sso.enabled
                // true gives emailSignOn false, while social and sso both off gives true.
                if (emailSignOnSource != null) {
                    emailSignOn = emailSignOnSource.optBoolean("enabled", false);
                }
                else{
                    // auto enable only if neither the SSO or social are enabled
                    emailSignOn = !(ssoSignOn || socialSignOn);
                }
            }
        }

        // integrations
        {
            JSONObject integrationsObject = venueJson.optJSONObject("integrations");
            // A missing integrations object turns both flags off; the Kisi flag comes from the key
            // kisi_v2.
            if (integrationsObject == null) {
                skypeBusiness = false;
                enableKisi = false;
            } else {
                skypeBusiness = integrationsObject.optBoolean("skype_business", false);
                enableKisi = integrationsObject.optBoolean("kisi_v2", false);

            }
        }

        billingDate = venueJson.optInt("billing_date", -1);
    }

    /**
     * Flattens an object whose values are arrays of amenity objects into one list and drops the
     * group keys; values that are not arrays and elements that are not objects are skipped. A null
     * source returns an immutable empty list, which the constructor only copies from.
     */
    private static List<Amenity> parseAmenities(JSONObject amenityObjects){
        final List<Amenity> amenities;
        if(amenityObjects == null) {
            amenities = Collections.emptyList();
        }
        else{
            amenities = new ArrayList<>();
            Iterator<String> keys = amenityObjects.keys();
            while (keys.hasNext()){
                String key = keys.next();
                JSONArray amenitiesOfType = amenityObjects.optJSONArray(key);
                if(amenitiesOfType != null){
                    for(int i=0; i<amenitiesOfType.length(); i++){
                        JSONObject amenityObject = amenitiesOfType.optJSONObject(i);
                        if(amenityObject != null) {
                            // A missing amenity_id becomes -1 and missing text becomes "".
                            Amenity amenity = new Amenity(amenityObject.optInt("amenity_id", -1),
                                    amenityObject.optString("amenity", ""),
                                    amenityObject.optString("description", ""),
                                    ""
                            );
                            amenities.add(amenity);
                        }
                    }
                }
            }
        }
        return amenities;
    }

    /**
     * Turns each object in app_links into an ExtensionLink, with -1 for missing ids or status and
     * "" for a missing title or url; elements that are not objects are skipped, and a null array
     * yields an immutable empty list.
     */
    private List<ExtensionLink> parseExtensionLinks(JSONArray serializedLinks){
        final List<ExtensionLink> extensionLinks;
        if(serializedLinks == null){
            extensionLinks = Collections.emptyList();
        }
        else{
            extensionLinks = new ArrayList<>();
            for(int i=0; i<serializedLinks.length(); i++){
                JSONObject link = serializedLinks.optJSONObject(i);
                if(link != null){
                    int appLinkId = link.optInt("app_link_id",-1);
                    int venueId = link.optInt("venue_id",-1);
                    int status = link.optInt("status",-1);
                    String title = link.optString("title","");
                    String url = link.optString("url","");
                    ExtensionLink ext = new ExtensionLink(appLinkId,venueId,status,title,url);
                    extensionLinks.add(ext);
                }
            }
        }
        return extensionLinks;
    }
}
