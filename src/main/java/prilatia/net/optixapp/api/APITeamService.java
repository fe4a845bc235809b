/*
 * Sends the app's team (organization) requests to the server and routes each reply back to the
 * object that asked for it. Each request method builds a parameter map, calls
 * APIService.requestJson with this object as the response handler, and stores a CallerItem under
 * the returned request key in the static APIService.requestCallers map. When a reply or error
 * comes in, apiResponse or apiError looks up that key, picks a branch by the item's requestTag,
 * casts its caller to the matching delegate interface and calls its success or failure method,
 * then removes the entry. The static team field holds the organization parsed from a successful
 * create.
 */
package prilatia.net.optixapp.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

public class APITeamService implements APIResponse {

    private final Context context;
    private final VenueManager venueManager;
    /**
     * Keys and callers this instance registered, keyed like requestCallers; getTeamMember,
     * getTeamPlans, acceptTeamPlan and declineTeamPlan add their entries only to the shared map,
     * not here.
     */
    private HashMap<String,CallerItem> callerItems = new HashMap<>();
    /**
     * Static, so one value is seen by every instance; apiResponse assigns it only when a create
     * reply parses to an organization id above zero.
     */
    public static Organization team;



    public APITeamService(Context context) {
        this.context = context;
        // The manager is fetched once, but getVenueId is called again on each request, so requests
        // use the venue id current at call time.
        venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
    }

    /******************
     Team
     *******************/


    /**********************
     Creates a new Team

     @param delegate (APITeamService_addTeam)
     **********************/
    public void addTeam(String name, User adminUser, final APITeamService_addTeam delegate){
        // The admin user is sent as a nested "admin" object holding only email, first name and
        // last name; no user id is included.
        Map<String,Object> admin = new HashMap<>();
        admin.put("email", adminUser.email);
        admin.put("name", adminUser.firstname);
        admin.put("surname", adminUser.lastname);
        Map<String,Object> params = new HashMap<>();
        params.put("name", name);
        params.put("venue_id",venueManager.getVenueId());
        params.put("admin",admin);

        APIService apiService = APIService.getInstance(context);
        // requestJson returns the key that later comes back as requestId in apiResponse or
        // apiError, so the CallerItem must be stored under exactly this key for the reply to reach
        // the delegate.
        String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "venues/organizations/create/", params, this, context);
        // The tag is "createTeam", not the method name; both dispatchers and isTeamRequestTag
        // match on this string, so a rename must change all of them.
        CallerItem callerItem = new CallerItem("createTeam", delegate);
        APIService.requestCallers.put(apiKey, callerItem);
        callerItems.put(apiKey, callerItem);
    }

    /**********************
     Delete team

     @param delegate (APITeamService_deleteTeam)
     **********************/
    public void deleteTeam(int organizationId, final APITeamService_deleteTeam delegate){
        Map<String,Object> params = new HashMap<>();
        params.put("org_id", organizationId);


        APIService apiService = APIService.getInstance(context);
        String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "organizations/delete/", params, this, context);
        CallerItem callerItem = new CallerItem("deleteTeam", delegate);
        APIService.requestCallers.put(apiKey, callerItem);
        callerItems.put(apiKey, callerItem);
    }

    /**********************
     Update team

     @param deleagte (APITeamService_updateTeam)
     **********************/
    public void updateTeam(int organizationId, String name, String about, String address, String address2, String city
            , String postcode, String country, String taxNumber, String website, String twitter, String companyType, List<String> specialization
            , String headquarters, final APITeamService_updateTeam deleagte){
        // org_id and name are always sent; every other field is sent only when
        // AppUtil.isNullSupportEmptyString returns false for it. Several keys differ from the
        // parameter names: about goes as "profile", companyType as "industry" and headquarters as
        // "hq_city".
        Map<String,Object> params = new HashMap<>();
        params.put("org_id", organizationId);
        params.put( "name", name);
        if(!AppUtil.isNullSupportEmptyString(about)){
            params.put("profile",about);
        }
        if(!AppUtil.isNullSupportEmptyString(address)){
            params.put("address",address);
        }
        if(!AppUtil.isNullSupportEmptyString(address2)){
            params.put("address2",address2);
        }
        if(!AppUtil.isNullSupportEmptyString(city)){
            params.put("city", city);
        }
        if(!AppUtil.isNullSupportEmptyString(postcode)){
            params.put("postcode",postcode);
        }
        if(!AppUtil.isNullSupportEmptyString(country)){
            params.put("country",country);
        }
        if(!AppUtil.isNullSupportEmptyString(taxNumber)){
            params.put("tax_number",taxNumber);
        }
        if(!AppUtil.isNullSupportEmptyString(website)) {
            params.put("website",website);
        }
        if(!AppUtil.isNullSupportEmptyString(twitter)){
            params.put("twitter",twitter);
        }
        if(!AppUtil.isNullSupportEmptyString(companyType)){
            params.put("industry",companyType);
        }
        if(!AppUtil.isNullSupportEmptyString(headquarters)){
            params.put("hq_city", headquarters);
        }
        // A null list leaves "specialties" out, while an empty list sends an empty string. Items
        // are joined with commas and no spaces, so ["Design", "Law"] becomes "Design,Law".
        if(specialization != null){
            String str = "";
            for (String s:specialization) {
                if(str.isEmpty()){
                    str = str.concat(s);
                }else{
                    str = str.concat("," + s);
                }
            }
            params.put("specialties", str);
        }

        APIService apiService = APIService.getInstance(context);
        String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "organizations/update/", params, this, context);
        CallerItem callerItem = new CallerItem("updateTeam", deleagte);
        APIService.requestCallers.put(apiKey, callerItem);
        callerItems.put(apiKey, callerItem);
    }

    /**********************
     Set a Team image

     @param delegate (APITeamService_setTeamLogo)
     **********************/
    public void setTeamLogo(final int teamId, final Bitmap photo, final APITeamService_setTeamLogo delegate){

        // Inside the anonymous Runnable, this refers to the Runnable, so the service is captured
        // here to be passed as the response handler.
        final APITeamService service = this;
        final Runnable doJob = new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Android ignores the quality argument for the lossless PNG format. The
                // Base64.DEFAULT flag adds line breaks to the encoded string.
                photo.compress(Bitmap.CompressFormat.PNG, 50, baos);
                byte[] b = baos.toByteArray();
                final String byteStr = Base64.encodeToString(b, Base64.DEFAULT);

                // With an Activity context, the request is built and registered on the UI thread.
                // Otherwise it is sent straight from the background thread that did the encoding.
                if(context instanceof Activity) {
                    Activity activity = (Activity)context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String,Object> params = new HashMap<>();
                            params.put("org_id", teamId);
                            params.put("file", byteStr);


                            APIService apiService = APIService.getInstance(context);
                            String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "organizations/upload/logo/", params, service, context);
                            CallerItem callerItem = new CallerItem("setTeamLogo", delegate);
                            APIService.requestCallers.put(apiKey, callerItem);
                            callerItems.put(apiKey, callerItem);
                        }
                    });
                }else{
                    Map<String,Object> params = new HashMap<>();
                    params.put("org_id", teamId);
                    params.put("file", byteStr);


                    APIService apiService = APIService.getInstance(context);
                    String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "organizations/upload/logo/", params, service, context);
                    CallerItem callerItem = new CallerItem("setTeamLogo", delegate);
                    APIService.requestCallers.put(apiKey, callerItem);
                    callerItems.put(apiKey, callerItem);
                }

            }
        };

        // The work runs on AsyncTask's background executor, so this method returns before the
        // request is sent. It gives back no key, and the CallerItem is registered only after
        // encoding finishes.
        AsyncTask.execute(doJob);
    }

    /**********************
     ADD Members to a team

     @param delegate (APITeamService_addTeamMember)
     **********************/
    public void addTeamMember(int teamId, ArrayList<Participant> members, final APITeamService_addTeamMember delegate){
        // Builds one invite map per member; every element of members must be a User, or the cast
        // below throws ClassCastException.
        ArrayList<Map<String,Object>> invites = new ArrayList<Map<String,Object>>();
        for(int i=0;i<members.size();i++){
            User participant = (User)members.get(i);
            Map<String,Object> invite = new HashMap<>();

            // A positive userId marks an existing account and sends its id. Otherwise the invite
            // is sent as unregistered, identified only by the optional name, surname, email and
            // image fields.
            if(participant.userId > 0){
                invite.put("user_id", participant.userId);
                invite.put("registered", true);
            }else{
                invite.put("registered", false);
            }

            // Null and empty strings are both left out, so the server never receives blank values
            // for these keys.
            if(participant.firstname != null && !participant.firstname.equals("")){
                invite.put("name", participant.firstname);
            }

            if(participant.lastname != null && !participant.lastname.equals("")){
                invite.put("surname", participant.lastname);
            }

            if(participant.email != null && !participant.email.equals("")){
                invite.put("email", participant.email);
            }

            if(participant.imageLgPath != null && !participant.imageLgPath.equals("")){
                invite.put("image", participant.imageLgPath);
            }

            invites.add(invite);
        }

        Map<String,Object> params = new HashMap<>();
        params.put("org_id", teamId);
        params.put("venue_id",venueManager.getVenueId());
        // The invites go as an Object[] of maps under "users", together with the current venue id.
        params.put("users", invites.toArray());


        APIService apiService = APIService.getInstance(context);
        String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "organizations/people/invite/", params, this, context);
        CallerItem callerItem = new CallerItem("addTeamMember", delegate);
        APIService.requestCallers.put(apiKey, callerItem);
        callerItems.put(apiKey, callerItem);
    }

    /*************************
     Remove a Team Member

     @param delegate (APITeamService_removeTeamMember)
     **************************/
    public void removeTeamMember(int peopleId, final APITeamService_removeTeamMember delegate){
        Map<String,Object> params = new HashMap<>();
        // peopleId is the membership record id, which getTeamMember fills from "people_id"; it is
        // not the user id.
        params.put("people_id", peopleId);

        APIService apiService = APIService.getInstance(context);
        String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "organizations/people/delete/", params, this, context);
        CallerItem callerItem = new CallerItem("removeTeamMember", delegate);
        APIService.requestCallers.put(apiKey, callerItem);
        callerItems.put(apiKey, callerItem);
    }

    public interface APITeamService_removeTeamMember extends APIGenericDelegate{
        public void apiTeamService_removeTeamMemberSuccess(String requestTag);
        public void apiTeamService_removeTeamMemberFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    /**********************
     Get All Memmebers of a Team

     @param delegate (APITeamService_getTeamMember)
     **********************/
    public String getTeamMember(int teamId, final APITeamService_getTeamMember delegate){
        // The key is returned so the caller can pass it to cancelRequestTag or match it against
        // the requestTag argument that the delegate receives.
        Map<String,Object> params = new HashMap<>();
        params.put("org_id", teamId);

        APIService apiService = APIService.getInstance(context);
        String apiKey = apiService.requestJson(APIService.HttpMethod.GET, "organizations/people/organization/", params, this, context);
        CallerItem callerItem  = new CallerItem("getTeamMember", delegate);
        APIService.requestCallers.put(apiKey, callerItem);

        return apiKey;
    }

    public interface APITeamService_getTeamMember extends APIGenericDelegate{
        public void apiTeamService_getTeamMemberSuccess(String requestTag, ArrayList<User> members);

        public void apiTeamService_getTeamMemberFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    /************************
     Set a team admin

     @param delegate (APITeamService_setTeamAdmin)
     ************************/
    public void setTeamAdmin(int teamId, int userId, final APITeamService_setTeamAdmin delegate){
        Map<String,Object> params = new HashMap<>();
        params.put("org_id", teamId);
        params.put("user_id", userId);


        APIService apiService = APIService.getInstance(context);
        // The server takes both org_id and user_id, so the admin role is tied to this one team;
        // revokeTeamAdmin sends the same pair.
        String requestId = apiService.requestJson(APIService.HttpMethod.POST, "organizations/admins/add/", params,this, context);
        CallerItem callerItem = new CallerItem("setTeamAdmin", delegate);
        APIService.requestCallers.put(requestId, callerItem);
        callerItems.put(requestId, callerItem);
    }

    public interface APITeamService_setTeamAdmin extends APIGenericDelegate{
        public void APITeamService_setTeamAdminSuccess(String requestTag);

        public void APITeamService_setTeamAdminFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    /**************************
     Revoke Admin from Team User

     @param delegate (APITeamService_revokeTeamAdmin)
     **************************/
    public void revokeTeamAdmin(int teamId, int userId, final APITeamService_revokeTeamAdmin delegate){
        Map<String,Object> params = new HashMap<>();
        params.put("org_id", teamId);
        params.put("user_id", userId);


        APIService apiService = APIService.getInstance(context);
        String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "organizations/admins/revoke/", params, this, context);
        CallerItem callerItem = new CallerItem("revokeTeamAdmin", delegate);
        APIService.requestCallers.put(apiKey, callerItem);
        callerItems.put(apiKey, callerItem);
    }

    public interface APITeamService_revokeTeamAdmin extends APIGenericDelegate{
        public void APITeamService_revokeTeamAdminSuccess(String requestTag);

        public void APITeamService_revokeTeamAdminFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    /**********************
     Gets all members plan to a team

     @param delegate (APITeamService_getTeamPlans)
     **********************/
    public String getTeamPlans(int teamId, final APITeamService_getTeamPlans delegate){
        // The team id is placed into the path, so team 42 gives "organizations/get/42/". The scope
        // asks for plans and plan usage, and venue_id carries the current venue.
        String uri = "organizations/get/:id/".replace(":id", ""+teamId);
        Map<String,Object> params = new HashMap<>();
        params.put("scope","plans,plan_usage");
        params.put("venue_id",venueManager.getVenueId());

        APIService apiService = APIService.getInstance(context);
        String apiKey = apiService.requestJson(APIService.HttpMethod.GET, uri, params, this, context);
        CallerItem callerItem = new CallerItem("getTeamPlans", delegate);
        APIService.requestCallers.put(apiKey, callerItem);
        // The key is returned for cancelling or matching, as with getTeamMember; the plans are
        // filtered by venue in parseGetTeamPlans.
        return apiKey;
    }

    public interface APITeamService_getTeamPlans extends  APIGenericDelegate{
        public void APITeamService_getTeamPlansSuccess(String requestTag, ArrayList<MemberPlan> teamPlans);

        public void APITeamService_getTeamPlansFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    /***********************
     Accept a team plan

     @param delegate (APITeamService_acceptTeamPlan)
     ***********************/
    public void acceptTeamPlan(int teamId, int planId, final APITeamService_acceptTeamPlan delegate){
        Map<String,Object> params = new HashMap<>();
        params.put("org_id", teamId);
        params.put("plan_id", planId);

        APIService apiService = APIService.getInstance(context);
        // The success callback takes no arguments, so the delegate learns nothing from the reply
        // body; only the failure path carries the request key.
        String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "plans/organizations/accept/", params, this, context);
        CallerItem callerItem = new CallerItem("acceptTeamPlan", delegate);
        APIService.requestCallers.put(apiKey, callerItem);

    }

    public interface APITeamService_acceptTeamPlan extends APIGenericDelegate{
        public void APITeamService_acceptTeamPlanSuccess();

        public void APITeamService_acceptTeamPlanFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }


    /***********************
     Decline a team plan

     @param delegate (APITeamService_declineTeamPlan)
     ***********************/
    public void declineTeamPlan(int teamId, int planId, final APITeamService_declineTeamPlan delegate){
        Map<String,Object> params = new HashMap<>();
        params.put("org_id", teamId);
        params.put("plan_id", planId);

        APIService apiService = APIService.getInstance(context);
        // This is the same as acceptTeamPlan except for the endpoint and tag.
        String apiKey = apiService.requestJson(APIService.HttpMethod.POST, "plans/organizations/decline/", params, this, context);
        CallerItem callerItem = new CallerItem("declineTeamPlan", delegate);
        APIService.requestCallers.put(apiKey, callerItem);

    }

    public interface APITeamService_declineTeamPlan extends APIGenericDelegate{
        public void APITeamService_declineTeamPlanSuccess();

        public void APITeamService_declineTeamPlanFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }




    /***************
     Cancel all requests
     ****************/
    public void cancelAllTeamRequests(){
        // The loop removes entries through the iterator and cancels only the pending team
        // requests in the shared map, leaving requests registered by other services untouched.
        Iterator iterator = APIService.requestCallers.entrySet().iterator();
        APIService apiService = APIService.getInstance(context);
        while (iterator.hasNext()){
            Map.Entry entry = (Map.Entry)iterator.next();
            CallerItem caller = (CallerItem)entry.getValue();
            // Entries with a null CallerItem or a non-team tag are skipped, so this instance can't
            // cancel requests that other services own.
            if(caller == null || !isTeamRequestTag(caller.requestTag)){
                continue;
            }
            apiService.cancelRequest((String)entry.getKey());
            // Once the entry is gone, a late reply for that key finds no CallerItem and is dropped
            // silently, so the delegate gets neither callback.
            iterator.remove();
        }
    }

    /**
     * The list matches the tags stored by the request methods ("createTeam", not "addTeam"). A
     * null tag returns false, because the list holds no nulls.
     */
    private static boolean isTeamRequestTag(String tag){
        return Arrays.asList("createTeam", "deleteTeam", "updateTeam", "setTeamLogo", "addTeamMember",
                "getTeamMember", "removeTeamMember", "setTeamAdmin", "revokeTeamAdmin", "getTeamPlans",
                "acceptTeamPlan", "declineTeamPlan").contains(tag);
    }

    /****************
     Cancel Request based on tag

     @param tag (String)
     ****************/
    public void cancelRequestTag(String tag){
        // tag here is a request key returned by requestJson, such as the value from getTeamMember
        // or getTeamPlans, not a requestTag name like "getTeamPlans". A null key does nothing.
        if(tag != null){
            APIService apiService = APIService.getInstance(context);
            apiService.cancelRequest(tag);
            // Removing the entry makes apiResponse and apiError ignore any reply that still
            // arrives for this key.
            APIService.requestCallers.remove(tag);
        }
    }


    @Override
    public void apiResponse(JSONObject response, String requestId) throws JSONException {
        // Keys that were never registered, or already removed by a cancel or an earlier callback,
        // end the call here with no delegate notified.
        CallerItem item = APIService.requestCallers.get(requestId);
        if(item == null)
            return;
        String requestTag = item.requestTag;
        try {
            if (requestTag == "createTeam") {
                JSONObject jsonResponse = response.getJSONObject("response");
                Organization organization = new Organization(jsonResponse);
                // An organization id of zero or less is reported through apiError with code -10.
                // Only a positive id is stored in the static team.
                if(organization.organizationId <= 0){
                    apiError(-10,"Parse Result Error","",requestId);
                }else{
                    team = organization;
                }
                APITeamService_addTeam delegate = (APITeamService_addTeam)item.caller;
                delegate.apiTeamService_addTeamSuccess(organization);

            }
            else if (requestTag == "deleteTeam") {
                APITeamService_deleteTeam delegate = (APITeamService_deleteTeam)item.caller;
                delegate.apiTeamService_deleteTeamSuccess();

            }
            else if (requestTag == "updateTeam") {
                APITeamService_updateTeam delegate = (APITeamService_updateTeam)item.caller;
                delegate.apiTeamService_updateTeamSuccess();
            }
            else if (requestTag == "setTeamLogo") {
                JSONObject jsonResponse = response.getJSONObject("response");
                // optString yields an empty string when "logo_url" is absent, so the delegate
                // always receives a non-null value.
                String logo = jsonResponse.optString("logo_url");
                APITeamService_setTeamLogo delegate = (APITeamService_setTeamLogo) item.caller;

                delegate.apiTeamService_setTeamLogoSuccess(logo);

            }
            else if (requestTag == "addTeamMember") {
                APITeamService_addTeamMember delegate = (APITeamService_addTeamMember)item.caller;
                delegate.apiTeamService_addTeamMemberSuccess();
            }
            else if (requestTag == "getTeamMember") {

                JSONObject jsonResponse = response.getJSONObject("response");
                // A missing "people" array leaves the list empty, so the delegate still gets a
                // success call with no members.
                JSONArray jPeople = jsonResponse.optJSONArray("people");
                ArrayList<User> teamMembers = new ArrayList<>();
                if(jPeople != null){
                    for (int i=0;i<jPeople.length();i++){
                        JSONObject j = jPeople.getJSONObject(i);
                        if(j != null && j.optString("user_id") != null){
                            // Missing numeric fields default to 0 through optInt, and missing text
                            // fields become empty strings.
                            User user = new User(j.optInt("user_id"));
                            user.orgId = j.optInt("org_id");
                            user.peopleId = j.optInt("people_id");
                            user.firstname = j.optString("name");
                            user.lastname = j.optString("surname");
                            user.email = j.optString("email");
                            user.status = Member.MemberStatus.fromInt(j.optInt("status"));

                            user.imagePath = j.optString("image");
                            user.imageLgPath = j.optString("large_image");
                            // Only an "admin" value of exactly 1 marks a team admin; a missing
                            // value reads as 0 and gives false.
                            if(j.optInt("admin") == 1){
                                user.teamAdmin = true;
                            }else{
                                user.teamAdmin = false;
                            }
                            teamMembers.add(user);
                        }
                    }
                }
                APITeamService_getTeamMember delegate = (APITeamService_getTeamMember) item.caller;
                // The request key is passed as the requestTag argument, so a caller holding the
                // key from getTeamMember can tell which request answered.
                delegate.apiTeamService_getTeamMemberSuccess(requestId,teamMembers);

            }
            else if (requestTag == "removeTeamMember") {
                APITeamService_removeTeamMember delegate = (APITeamService_removeTeamMember)item.caller;

                delegate.apiTeamService_removeTeamMemberSuccess(requestId);

            }
            else if (requestTag == "setTeamAdmin") {
                APITeamService_setTeamAdmin delegate = (APITeamService_setTeamAdmin)item.caller;
                delegate.APITeamService_setTeamAdminSuccess(requestId);
            }
            else if (requestTag == "revokeTeamAdmin") {
                APITeamService_revokeTeamAdmin delegate = (APITeamService_revokeTeamAdmin)item.caller;
                delegate.APITeamService_revokeTeamAdminSuccess(requestId);
            }
            else if (requestTag == "getTeamPlans") {
                // Unlike the other branches, this reads "response" with optJSONObject, which
                // returns null when the key is missing, and hands it to parseGetTeamPlans.
                JSONObject jsonResponse = response.optJSONObject("response");
                parseGetTeamPlans(jsonResponse, item, requestId);
            }
            else if (requestTag == "acceptTeamPlan") {
                APITeamService_acceptTeamPlan delegate = (APITeamService_acceptTeamPlan)item.caller;
                delegate.APITeamService_acceptTeamPlanSuccess();
            }
            else if (requestTag == "declineTeamPlan") {
                APITeamService_declineTeamPlan delegate = (APITeamService_declineTeamPlan)item.caller;
                delegate.APITeamService_declineTeamPlanSuccess();
            }
        }catch (JSONException e){
            // Any JSONException in the branches above goes to apiError as code -10, which calls
            // the matching failure method and removes the entry.
            apiError(-10,"Parse Result Error","",requestId);
        }

        // The entry is removed after dispatch so the key can't be matched again. If apiError has
        // already removed it, this remove does nothing.
        APIService.requestCallers.remove(requestId);
    }

    @Override
    public void apiError(int errorCode, String errorMessage, String errorDetails, String requestId) {
        // compareTo(...) == 0 here is a content comparison equal to equals. If a tag matches no
        // branch, no delegate is called, but the entry is still removed at the end.
        CallerItem item = APIService.requestCallers.get(requestId);
        if(item == null)
            return;
        String requestTag = item.requestTag;
        if (requestTag.compareTo("createTeam") == 0)
        {
            APITeamService_addTeam delegate = (APITeamService_addTeam)item.caller;
            // Every failure method gets the request key as its first argument, in the same way the
            // success paths pass requestId.
            delegate.apiTeamService_addTeamFailed(requestId, errorCode, errorMessage, errorDetails);
        }
        else if (requestTag.compareTo("deleteTeam") == 0)
        {
            APITeamService_deleteTeam delegate = (APITeamService_deleteTeam)item.caller;
            delegate.apiTeamService_deleteTeamFailed(requestId, errorCode, errorMessage, errorDetails);
        }
        else if (requestTag.compareTo("updateTeam") == 0)
        {
            APITeamService_updateTeam delegate = (APITeamService_updateTeam)item.caller;
            delegate.apiTeamService_updateTeamFailed(requestId, errorCode, errorMessage, errorDetails);
        }
        else if (requestTag.compareTo("addTeamMember") == 0)
        {
            APITeamService_addTeamMember delegate = (APITeamService_addTeamMember)item.caller;
            delegate.apiTeamService_addTeamMemberFailed(requestId, errorCode, errorMessage, errorDetails);
        }
        else if (requestTag.compareTo("setTeamLogo") == 0)
        {
            APITeamService_setTeamLogo delegate = (APITeamService_setTeamLogo)item.caller;
            delegate.apiTeamService_setTeamLogoFailed(requestId, errorCode, errorMessage, errorDetails);
        }
        else if (requestTag.compareTo("getTeamMember") == 0)
        {
            APITeamService_getTeamMember delegate = (APITeamService_getTeamMember)item.caller;
            delegate.apiTeamService_getTeamMemberFailed(requestId, errorCode, errorMessage, errorDetails);
        }
        else if (requestTag.compareTo("removeTeamMember") == 0)
        {
            APITeamService_removeTeamMember delegate = (APITeamService_removeTeamMember)item.caller;
            delegate.apiTeamService_removeTeamMemberFailed(requestId, errorCode, errorMessage, errorDetails);

        }
        else if (requestTag.compareTo("setTeamAdmin") == 0)
        {
            APITeamService_setTeamAdmin delegate = (APITeamService_setTeamAdmin)item.caller;
            delegate.APITeamService_setTeamAdminFailed(requestId,errorCode,errorMessage,errorDetails);
        }
        else if (requestTag.compareTo("revokeTeamAdmin") == 0)
        {
            APITeamService_revokeTeamAdmin delegate = (APITeamService_revokeTeamAdmin)item.caller;
            delegate.APITeamService_revokeTeamAdminFailed(requestId,errorCode,errorMessage,errorDetails);
        }
        else if (requestTag.compareTo("getTeamPlans") == 0) {
            APITeamService_getTeamPlans delegate = (APITeamService_getTeamPlans)item.caller;
            delegate.APITeamService_getTeamPlansFailed(requestId,errorCode,errorMessage,errorDetails);
        }
        else if (requestTag.compareTo("acceptTeamPlan") == 0) {
            APITeamService_acceptTeamPlan delegate = (APITeamService_acceptTeamPlan)item.caller;
            delegate.APITeamService_acceptTeamPlanFailed(requestId,errorCode,errorMessage,errorDetails);
        }
        else if (requestTag.compareTo("declineTeamPlan") == 0) {
            APITeamService_declineTeamPlan delegate = (APITeamService_declineTeamPlan)item.caller;
            delegate.APITeamService_declineTeamPlanFailed(requestId,errorCode,errorMessage,errorDetails);
        }


        // The key is removed whether or not a branch matched, so each request gets at most one
        // callback from this class.
        APIService.requestCallers.remove(requestId);
    }




    /**
     * A reply without "plans" gives an empty list. Otherwise only plans whose venue id equals the
     * current venue are kept: with venue 7 and plans at venues 7 and 9, one plan is delivered.
     */
    private void parseGetTeamPlans(JSONObject response,CallerItem callerItem, String requestId) throws JSONException {
        ArrayList<MemberPlan> memberPlans = new ArrayList<>();
        if(response.has("plans")) {
            JSONArray jArrayPlans = response.getJSONArray("plans");

            for (int p = 0; p < jArrayPlans.length(); p++) {
                MemberPlan plan = new MemberPlan(jArrayPlans.getJSONObject(p));
                if(plan.getVenueId() == venueManager.getVenueId()){
                    memberPlans.add(plan);
                }
            }
        }

        APITeamService_getTeamPlans delegate = (APITeamService_getTeamPlans)callerItem.caller;
        delegate.APITeamService_getTeamPlansSuccess(requestId,memberPlans);
    }

    /**
     * Each delegate pairs one success method with one failure method; the failure method gets the
     * request key, code, message and details that were passed to apiError.
     */
    public interface APITeamService_updateTeam extends APIGenericDelegate{
        public void apiTeamService_updateTeamSuccess();
        public void apiTeamService_updateTeamFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_addTeam extends APIGenericDelegate{
        public void apiTeamService_addTeamSuccess(Organization team);

        public void apiTeamService_addTeamFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_deleteTeam extends APIGenericDelegate {
        public void apiTeamService_deleteTeamSuccess();

        public void apiTeamService_deleteTeamFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_setTeamLogo extends APIGenericDelegate{
        public void apiTeamService_setTeamLogoSuccess(String imageURL);

        public void apiTeamService_setTeamLogoFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_addTeamMember extends APIGenericDelegate{
        public void apiTeamService_addTeamMemberSuccess();

        public void apiTeamService_addTeamMemberFailed(String requestTag, int errorCode, String errorMsg, String errorDetails);
    }


}
