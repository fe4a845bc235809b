package prilatia.net.optixapp.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.dataModels.DetailInvoice;
import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.dataModels.UserStatus;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * Sends user and member requests through the shared APIService and routes every response back to
 * the delegate registered under its request tag. Every public request method must put a CallerItem
 * into APIService.requestCallers with a key that both apiResponse and apiError recognise.
 */
public class APIUserService implements APIResponse {
//------------------------------------------------------------------------------------------------
//	Interfaces
//------------------------------------------------------------------------------------------------
	public interface APIUserService_SearchUsers extends APIGenericDelegate {
		void apiUserService_SearchUsersSuccess(ArrayList<User> arrayList);

		void apiUserService_SearchUsersFailed(int code, String message, String description);
	}

	public interface APIUserService_SearchMembers extends APIGenericDelegate {
		void apiUserService_SearchMembersSuccess(ArrayList<User> arrayList);

		void apiUserService_SearchMembersFailed(int code, String message, String description);
	}

	public interface APIUserService_GetUserStatusByEmail extends APIGenericDelegate {
		void apiUserService_GetUserStatusByEmailSuccess(UserStatus userStatus);

		void apiUserService_GetUserStatusByEmailFailed(int code, String message, String description);
	}

	public interface APIUserService_GetUserOrganizations extends APIGenericDelegate {
		void apiUserService_GetUserOrganizationsSuccess(ArrayList<Organization> arrayList);

		void apiUserService_GetUserOrganizationsFailed(int code, String message, String description);
	}

	public interface APIUserService_GetUserInvoiceDetail extends APIGenericDelegate {
		void apiUserService_GetUserInvoiceDetailSuccess(DetailInvoice detailInvoice);

		void apiUserService_GetUserInvoiceDetailFailed(int code, String message, String description);
	}

	public interface APIUserService_GetPublicUserInvoiceDetail extends APIGenericDelegate {
		void apiUserService_GetPublicUserInvoiceDetailSuccess(UserDetail userDetail);

		void apiUserService_GetPublicUserInvoiceDetailFailed(int code, String message, String description);
	}

	public interface APIUserService_ResetPassword extends APIGenericDelegate {
		void apiUserService_ResetPasswordSuccess();

		void apiUserService_ResetPasswordFailed(int code, String message, String description);
	}

	public interface APIUserService_GetMember extends APIGenericDelegate {
		void apiUserService_GetMemberSuccess(Member member);

		void apiUserService_GetMemberFailed(int code, String message, String description);
	}

	public interface APIUserService_UpdateMember extends APIGenericDelegate {
		void apiUserService_UpdateMemberSuccess(Member member);

		void apiUserService_UpdateMemberFailed(int code, String message, String description);
	}

	public interface APIUserService_GetMemberPlanList extends APIGenericDelegate {
		void apiUserService_GetMemberPlanListSuccess(ArrayList<MemberPlan> memberPlanList);

		void apiUserService_GetMemberPlanListFailed(int code, String message, String description);
	}

	public interface APIUserService_GetMemberPlanPrice extends APIGenericDelegate {
		void apiUserService_GetMemberPlanPriceSuccess(Invoice invoice);

		void apiUserService_GetMemberPlanPriceFailed(int code, String message, String description);
	}

	public interface APIUserService_AcceptPlan extends APIGenericDelegate {
		void apiUserService_AcceptPlanSuccess();

		void apiUserService_AcceptPlanFailed(int code, String message, String description);
	}

	public interface APIUserService_DeclinePlan extends APIGenericDelegate {
		void apiUserService_DeclinePlanSuccess();

		void apiUserService_DeclinePlanFailed(int code, String message, String description);
	}

	public interface APIUserService_SubscribeToPlan extends APIGenericDelegate {
		void apiUserService_SubscribeToPlanSuccess(Invoice invoice);

		void apiUserService_SubscribeToPlanFailed(int code, String message, String description);
	}

	public interface APIUserService_ActivatePlan extends APIGenericDelegate {
		void apiUserService_ActivatePlanSuccess(Boolean ok);

		void apiUserService_ActivatePlanFailed(int code, String message, String description);
	}

	public interface APIUserService_AddFavouriteWorkspace extends APIGenericDelegate {
		void apiUserService_AddFavouriteWorkspaceSuccess();

		void apiUserService_AddFavouriteWorkspaceFailed(int code, String message, String description);
	}

	public interface APIUserService_AgreeTos extends APIGenericDelegate {
		void apiUserService_AgreeTosSuccess();

		void apiUserService_AgreeTosFailed(int code, String message, String description);
	}

	public interface APIUserService_DeleteFavouriteWorkspace extends APIGenericDelegate {
		void apiUserService_DeleteFavouriteWorkspaceSuccess();

		void apiUserService_DeleteFavouriteWorkspaceFailed(int code, String message, String description);
	}
//------------------------------------------------------------------------------------------------
//	Init
//------------------------------------------------------------------------------------------------
	private final Context context;
	/**
	 * Written nowhere in this class.
	 */
	private       String  currentSearchMembersRequestTag;

	private final VenueManager venueManager;

	public APIUserService(Context context) {
		this.context = context;
		// The venue manager is resolved once, at construction. Requests that send venue_id use the
		// venue id it reports when the request is built.
		venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
	}
//------------------------------------------------------------------------------------------------
//	users/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//	email
//------------------------------------------------------------------------------------------------
	public void searchUserByEmail(String email, APIUserService_SearchUsers apiUserService_searchUsers) {
		Map<String, Object> params = new HashMap<>();

		params.put("email", email);

		// The tag returned by requestJson is the only link between this request and its delegate,
		// so it is registered right after the call.
		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, "users/", params, this, context);

		CallerItem callerItem = new CallerItem("searchUsers", apiUserService_searchUsers);
		APIService.requestCallers.put(requestTag, callerItem);
	}
//------------------------------------------------------------------------------------------------
//	members/mobile/lookup/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//	venue_id
//	package_name = bypass
//	email
//  recaptcha_token
//------------------------------------------------------------------------------------------------
	public void getUserStatusByEmail(String email, APIUserService_GetUserStatusByEmail apiUserService_getUserStatusByEmail) {
		Map<String, Object> params = new HashMap<>();

		params.put("email", email);
		// The venue id is sent as a string, while member_id in updateMember is sent as a number.
		params.put("venue_id", String.valueOf(venueManager.getVenueId()));
		params.put("package_name", "bypass");
		// The token comes from AppUtil.reCaptchaBypass and goes together with package_name
		// "bypass".
		params.put("recaptcha_token", AppUtil.reCaptchaBypass(context));

		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "members/mobile/lookup/", params, this, context);

		CallerItem callerItem = new CallerItem("getUserStatusByEmail", apiUserService_getUserStatusByEmail);
		APIService.requestCallers.put(requestTag, callerItem);
	}
//------------------------------------------------------------------------------------------------
//	members/get/:id/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//  scope
//------------------------------------------------------------------------------------------------
	public String getUserOrganizations(boolean managedOrganizations, APIUserService_GetUserOrganizations apiUserService_getUserOrganizations) {
		// The member id comes from APIAuthService, so this reflects whatever member was last
		// stored, for example by getUserStatusByEmail.
		String memberId = String.valueOf(APIAuthService.getMemberId(context));
		String requestUrl = "members/get/:id/".replace(":id", memberId);
		Map<String, Object> params = new HashMap<>();

		params.put("scope", "membership_status,member_plans,organizations,plan_usage");

		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, requestUrl, params, this, context);

		CallerItem callerItem;
		if(managedOrganizations) {
			callerItem = new CallerItem("getManagedUserOrganizations", apiUserService_getUserOrganizations);
		} else
			callerItem = new CallerItem("getUserOrganizations", apiUserService_getUserOrganizations);

		APIService.requestCallers.put(requestTag, callerItem);

		return requestTag;
	}
//	------------------------------------------------------------------------------------------------
//	Cancel Running Request
//	------------------------------------------------------------------------------------------------
	public void cancelRequestTag(String requestTag) {
		// A null tag is ignored. Otherwise the network request is cancelled and its caller is
		// removed, so a response that still arrives finds no entry and is dropped.
		if(requestTag!=null) {
			APIService.getInstance(context).cancelRequest(requestTag);
			APIService.requestCallers.remove(requestTag);
		}
	}
//------------------------------------------------------------------------------------------------
//	users/get/:id/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//  scope (in the query string)
//------------------------------------------------------------------------------------------------
	public void getPublicUserDetail(int user_id, APIUserService_GetPublicUserInvoiceDetail apiUserService_getPublicUserInvoiceDetail) {
		// The scope is built into the URL and params is null, unlike the members/get requests that
		// pass scope as a parameter.
		String requestUrl = "users/get/" + user_id + "/?scope=full,organizations";
		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, requestUrl, null, this, context);

		CallerItem callerItem = new CallerItem("getPublicUserDetail", apiUserService_getPublicUserInvoiceDetail);
		APIService.requestCallers.put(requestTag, callerItem);
	}
//------------------------------------------------------------------------------------------------
//  users/password/change/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//  password
//  new_password
//------------------------------------------------------------------------------------------------
	public void resetPassword(String oldPass, String newPass, APIUserService_ResetPassword apiUserService_resetPassword) {
		Map<String, Object> params = new HashMap<>();

		params.put("password", oldPass);
		params.put("new_password", newPass);

		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/password/change/", params, this, context);

		CallerItem callerItem = new CallerItem("resetUserPassword", apiUserService_resetPassword);
		APIService.requestCallers.put(requestTag, callerItem);
	}
//------------------------------------------------------------------------------------------------
//  members/get/:id/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//  scope
//------------------------------------------------------------------------------------------------
	public String getMember(APIUserService_GetMember apiUserService_getMember) {
		String memberId = String.valueOf(APIAuthService.getMemberId(context));
		String requestUrl = "members/get/:id/".replace(":id", memberId);
		Map<String, Object> params = new HashMap<>();

		params.put("scope", "membership_status,member_plans,organizations,plan_usage");

		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, requestUrl, params, this, context);

		CallerItem callerItem = new CallerItem("getMember", apiUserService_getMember);
		APIService.requestCallers.put(requestTag, callerItem);

		return requestTag;
	}
//------------------------------------------------------------------------------------------------
//  members/update WS
//  Parameters
//------------------------------------------------------------------------------------------------
//  member_id
//  venue_id
//  status, anonymous, list_on_directory (only sent when > -1)
//------------------------------------------------------------------------------------------------
	public void updateMember(int memberId, int status, int anonymous, int listOnDirectory, APIUserService_UpdateMember apiUserService_updateMember) {
		Map<String, Object> params = new HashMap<>();

		params.put("member_id", memberId);
		params.put("venue_id", String.valueOf(venueManager.getVenueId()));

		if(status>-1) {
			params.put("status", status);
		}

		if(anonymous>-1) {
			params.put("anonymous", anonymous);

			// The local anonymity flag is written at once, before the server answers, and it is
			// not rolled back if the update fails.
			SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", 0);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// anonymous 1 stores true and any other non-negative value stores false. For example,
			// anonymous 0 stores auth_anonymity false.
			editor.putBoolean("auth_anonymity", anonymous == 1);
			editor.apply();
		}

		if(listOnDirectory>-1) {
			params.put("list_on_directory", listOnDirectory);
		}

		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "members/update", params, this, context);

		CallerItem callerItem = new CallerItem("updateMember", apiUserService_updateMember);
		APIService.requestCallers.put(requestTag, callerItem);
	}
//------------------------------------------------------------------------------------------------
//  users/favourites/add/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//  ws_id
//------------------------------------------------------------------------------------------------
	public void addFavouriteWorkspace(int workspaceId, APIUserService_AddFavouriteWorkspace apiUserService_addFavouriteWorkspace) {
		Map<String, Object> params = new HashMap<>();

		params.put("ws_id", String.valueOf(workspaceId));

		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/favourites/add/", params, this, context);

		CallerItem callerItem = new CallerItem("addFavouriteWorkspace", apiUserService_addFavouriteWorkspace);
		APIService.requestCallers.put(requestTag, callerItem);
	}
//------------------------------------------------------------------------------------------------
//  users/favourites/delete/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//  ws_id
//------------------------------------------------------------------------------------------------
	public void deleteFavouriteWorkspace(int workspaceId, APIUserService_DeleteFavouriteWorkspace apiUserService_deleteFavouriteWorkspace) {
		Map<String, Object> params = new HashMap<>();

		params.put("ws_id", String.valueOf(workspaceId));

		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/favourites/delete/", params, this, context);

		CallerItem callerItem = new CallerItem("deleteFavouriteWorkspace", apiUserService_deleteFavouriteWorkspace);
		APIService.requestCallers.put(requestTag, callerItem);
	}
//------------------------------------------------------------------------------------------------
//  users/agreeTOS/ WS
//  Parameters
//------------------------------------------------------------------------------------------------
//  source
//------------------------------------------------------------------------------------------------
	public void agreeWithTermsAndConditions(APIUserService_AgreeTos apiUserService_agreeTos) {
		Map<String, Object> params = new HashMap<>();

		// The source string is fixed text and is sent unchanged on every call.
		params.put("source", "Android-7.1.0 (41)");

		String requestTag = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/agreeTOS/", params, this, context);

		CallerItem callerItem = new CallerItem("agreeTos", apiUserService_agreeTos);
		APIService.requestCallers.put(requestTag, callerItem);
	}
//------------------------------------------------------------------------------------------------
//	API Success
//------------------------------------------------------------------------------------------------
	@Override
	public void apiResponse(JSONObject jsonObject, String requestTag) {
		// Responses are matched to their caller only through APIService.requestCallers. A tag with
		// no entry was cancelled via cancelRequestTag or already handled, so the response is
		// dropped without calling anyone.
		CallerItem callerItem = APIService.requestCallers.get(requestTag);

		if(callerItem==null)
			return;

		// The field named requestTag on CallerItem holds the dispatch key given when the request
		// was made (for example "getMember"), not the network tag. Every branch below must use
		// exactly the same string as the request method that registered it.
		String method = callerItem.requestTag;

		try {
			// "searchMembers" is matched here, but apiError matches "searchMember". A key used for
			// both success and failure has to be spelled the same in both methods.
			if((method.compareTo("searchMembers")==0) || (method.compareTo("searchUsers")==0)) {
				ArrayList<User> arrayList = new ArrayList<>();

				// A "response" that is not an array, such as an object or null, gives an empty
				// list instead of an error. A missing "response" key makes get throw, and that is
				// reported as a parse error.
				if(jsonObject.get("response") instanceof JSONArray) {
					JSONArray users = jsonObject.getJSONArray("response");

					for(int idx=0; idx<users.length(); idx++) {
						JSONObject item = users.getJSONObject(idx);
						int userId = item.getInt("user_id");
						User user = new User(userId);

						user.firstname = item.optString("name");
						// optString returns the text "null" when the JSON value is null. That text
						// is turned into an empty string so it is never shown as a name.
						if(user.firstname.compareTo("null")==0) user.firstname = "";

						user.lastname = item.optString("surname");
						if(user.lastname.compareTo("null")==0) user.lastname = "";

						user.email = item.optString("email");
						user.title = item.optString("title");
						user.city = item.optString("city");
						user.imagePath = item.optString("image");
						user.imageLgPath = item.optString("large_image");
						// A missing "status" is read as 0 by optInt, so fromInt always receives a
						// number.
						user.status = Member.MemberStatus.fromInt(item.optInt("status"));

						arrayList.add(user);
					}
				}

				if(method.compareTo("searchMembers")==0) {
					((APIUserService_SearchMembers)callerItem.caller).apiUserService_SearchMembersSuccess(arrayList);
				} else {
					((APIUserService_SearchUsers)callerItem.caller).apiUserService_SearchUsersSuccess(arrayList);
				}
			} else if(method.compareTo("getUserStatusByEmail")==0) {
				APIUserService_GetUserStatusByEmail caller = (APIUserService_GetUserStatusByEmail)callerItem.caller;
				UserStatus userStatus = new UserStatus();
				JSONObject item = jsonObject.getJSONObject("response");

				// Missing ids default to -1 and a missing terms flag defaults to false, so callers
				// can tell an unknown account from a real one.
				userStatus.userId = item.optInt("user_account", -1);
				userStatus.memberId = item.optInt("member_account", -1);
				userStatus.userStatus = Member.MemberStatus.fromInt(item.optInt("user_status", -1));
				userStatus.memberStatus = Member.MemberStatus.fromInt(item.optInt("member_status", -1));
				userStatus.userTermsOk = item.optBoolean("user_terms_ok", false);

				// The member id and status are saved before the caller is notified. A callback
				// that reads APIAuthService therefore already sees the looked-up member.
				APIAuthService.setMemberId(context, userStatus.memberId, userStatus.memberStatus);

				caller.apiUserService_GetUserStatusByEmailSuccess(userStatus);
			} else if((method.compareTo("addUserFavourites")==0) || (method.compareTo("deleteUserFavourites")==0)) {
				// Nothing is reported back for these requests
			} else if(method.compareTo("getUserInvoiceDetail")==0) {
				// getJSONObject throws rather than returning null when a key is missing, so a
				// missing invoice goes to the parse-error path. The null check below never skips
				// the callback.
				JSONObject jo = jsonObject.getJSONObject("response").getJSONObject("invoice");

				if(jo!=null) {
					DetailInvoice detailInvoice = new DetailInvoice(jo);

					((APIUserService_GetUserInvoiceDetail)callerItem.caller).apiUserService_GetUserInvoiceDetailSuccess(detailInvoice);
				}
			} else if((method.compareTo("getUserOrganizations") == 0 || method.compareTo("getManagedUserOrganizations") == 0)) {
				JSONObject response = jsonObject.getJSONObject("response");
				Member member = new Member(response, venueManager.getVenueId());
				ArrayList<Organization> organizationArrayList = new ArrayList<>();

				// The managed variant keeps only organizations whose admin field is exactly the
				// string "1". The plain variant passes every organization through unchanged.
				for(Organization item: member.organizationArrayList) {
					if(method.compareTo("getManagedUserOrganizations")==0) {
						if(item.admin.equals("1"))
							organizationArrayList.add(item);
					} else {
						organizationArrayList.add(item);
					}
				}

				((APIUserService_GetUserOrganizations)callerItem.caller).apiUserService_GetUserOrganizationsSuccess(organizationArrayList);
			} else if(method.compareTo("getPublicUserDetail")==0) {
				JSONObject item = jsonObject.getJSONObject("response");

				if(item!=null) {
					// parseVerifyEmailResponse returns null for a non-positive user_id or any
					// parse failure. In those cases the caller receives null instead of a failure
					// callback.
					UserDetail userDetail = parseVerifyEmailResponse(item);

					((APIUserService_GetPublicUserInvoiceDetail)callerItem.caller).apiUserService_GetPublicUserInvoiceDetailSuccess(userDetail);
				}
			} else if(method.compareTo("resetUserPassword")==0) {
				((APIUserService_ResetPassword)callerItem.caller).apiUserService_ResetPasswordSuccess();
			} else if(method.compareTo("getMember")==0) {
				APIUserService_GetMember caller = ((APIUserService_GetMember)callerItem.caller);
				JSONObject jo = jsonObject.getJSONObject("response");
				Member member = new Member(jo, venueManager.getVenueId());

				caller.apiUserService_GetMemberSuccess(member);
			} else if(method.compareTo("updateMember")==0) {
				APIUserService_UpdateMember caller = ((APIUserService_UpdateMember)callerItem.caller);
				JSONObject jo = jsonObject.getJSONObject("response");
				Member member = new Member(jo, venueManager.getVenueId());

				caller.apiUserService_UpdateMemberSuccess(member);
			} else if(method.compareTo("getMemberPlanList")==0) {
				APIUserService_GetMemberPlanList caller = (APIUserService_GetMemberPlanList)callerItem.caller;
				JSONObject response = jsonObject.getJSONObject("response");
				JSONArray plans = response.optJSONArray("plans");
				ArrayList<MemberPlan> arrayList = new ArrayList<>();

				// A missing or empty "plans" array still reports success, with an empty list.
				if(plans!=null && plans.length() > 0) {
					for(int idx = 0; idx < plans.length(); idx++) {
						JSONObject jo = plans.optJSONObject(idx);
						MemberPlan memberPlan = new MemberPlan(jo);

						arrayList.add(memberPlan);
					}
				}

				caller.apiUserService_GetMemberPlanListSuccess(arrayList);
			} else if(method.compareTo("getMemberPlanPrice")==0) {
				APIUserService_GetMemberPlanPrice caller = ((APIUserService_GetMemberPlanPrice)callerItem.caller);
				JSONObject item = jsonObject.getJSONObject("response");
				// invoice stays null only if the checks below fail. A missing "invoice" key throws
				// first and is reported as a parse error, not as a null invoice.
				Invoice invoice = null;

				if(item!=null) {
					JSONObject inv = item.getJSONObject("invoice");

					if(inv!=null)
						invoice = new Invoice(inv);
				}

				caller.apiUserService_GetMemberPlanPriceSuccess(invoice);
			} else if(method.compareTo("acceptPlan")==0) {
				((APIUserService_AcceptPlan)callerItem.caller).apiUserService_AcceptPlanSuccess();
			} else if(method.compareTo("declinePlan")==0) {
				((APIUserService_DeclinePlan)callerItem.caller).apiUserService_DeclinePlanSuccess();
			} else if(method.compareTo("subscribeToPlan")==0) {
				APIUserService_SubscribeToPlan caller = ((APIUserService_SubscribeToPlan)callerItem.caller);
				Invoice invoice = null;
				JSONObject item = jsonObject.getJSONObject("response");

				// In this branch a missing or JSON-null invoice is allowed. The caller is then
				// notified with a null invoice instead of an error.
				if(item!=null && item.has("invoice") && (item.isNull("invoice")==false)) {
					JSONObject inv = item.getJSONObject("invoice");

					if(inv!=null)
						invoice = new Invoice(inv);
				}

				caller.apiUserService_SubscribeToPlanSuccess(invoice);
			} else if(method.compareTo("activatePlan")==0) {
				((APIUserService_ActivatePlan)callerItem.caller).apiUserService_ActivatePlanSuccess(true);
			} else if(method.compareTo("addFavouriteWorkspace")==0) {
				((APIUserService_AddFavouriteWorkspace)callerItem.caller).apiUserService_AddFavouriteWorkspaceSuccess();
			} else if(method.compareTo("deleteFavouriteWorkspace")==0) {
				((APIUserService_DeleteFavouriteWorkspace)callerItem.caller).apiUserService_DeleteFavouriteWorkspaceSuccess();
			} else if(method.compareTo("agreeTos")==0) {
				((APIUserService_AgreeTos)callerItem.caller).apiUserService_AgreeTosSuccess();
			}
		} catch(JSONException e) {
			// A parse failure is routed through apiError with code -10, so the caller gets its
			// Failed callback. apiError removes the tag itself, which makes the removal below a
			// no-op in that case.
			this.apiError(-10, "Parse Result Error", "", requestTag);
		}

		// The entry is removed after every handled response, whether or not a branch matched. Each
		// tag is therefore answered at most once.
		APIService.requestCallers.remove(requestTag);
	}
//------------------------------------------------------------------------------------------------
//	API Error
//------------------------------------------------------------------------------------------------
	@Override
	public void apiError(int httpStatusCode, String message, String status, String requestTag) {
		// Errors are dispatched by the same key as successes. If a key is not listed here, the
		// error is swallowed but the entry is still removed.
		CallerItem callerItem = APIService.requestCallers.get(requestTag);
		String method;

		if(callerItem==null)
			return;

		method = callerItem.requestTag;

		// "searchMember" and "activePlan" differ from the success-side keys "searchMembers" and
		// "activatePlan". Only a registration using these exact strings reaches these branches.
		if(method.compareTo("searchMember")==0) {
			((APIUserService_SearchMembers)callerItem.caller).apiUserService_SearchMembersFailed(httpStatusCode, message, status);
		} else if(method.compareTo("searchUsers")==0) {
			((APIUserService_SearchUsers)callerItem.caller).apiUserService_SearchUsersFailed(httpStatusCode, message, status);
		} else if(method.compareTo("getUserStatusByEmail")==0) {
			((APIUserService_GetUserStatusByEmail)callerItem.caller).apiUserService_GetUserStatusByEmailFailed(httpStatusCode, message, status);
		} else if(method.compareTo("addUserFavourites")==0) {
			((APIUserService_AddFavouriteWorkspace)callerItem.caller).apiUserService_AddFavouriteWorkspaceFailed(httpStatusCode, message, status);
		} else if(method.compareTo("deleteUserFavourites")==0) {
			((APIUserService_DeleteFavouriteWorkspace)callerItem.caller).apiUserService_DeleteFavouriteWorkspaceFailed(httpStatusCode, message, status);
		} else if(method.compareTo("getUserInvoiceDetail")==0) {
			((APIUserService_GetUserInvoiceDetail)callerItem.caller).apiUserService_GetUserInvoiceDetailFailed(httpStatusCode, message, status);
		} else if(method.compareTo("getUserOrganizations")==0 || method.compareTo("getManagedUserOrganizations")==0) {
			((APIUserService_GetUserOrganizations)callerItem.caller).apiUserService_GetUserOrganizationsFailed(httpStatusCode, message, status);
		} else if(method.compareTo("getPublicUserDetail")==0) {
			((APIUserService_GetPublicUserInvoiceDetail)callerItem.caller).apiUserService_GetPublicUserInvoiceDetailFailed(httpStatusCode, message, status);
		} else if(method.compareTo("resetUserPassword")==0) {
			((APIUserService_ResetPassword)callerItem.caller).apiUserService_ResetPasswordFailed(httpStatusCode, message, status);
		} else if(method.compareTo("getMember")==0) {
			((APIUserService_GetMember)callerItem.caller).apiUserService_GetMemberFailed(httpStatusCode, message, status);
		} else if(method.compareTo("updateMember")==0) {
			((APIUserService_UpdateMember)callerItem.caller).apiUserService_UpdateMemberFailed(httpStatusCode, message, status);
		} else if(method.compareTo("getMemberPlanList")==0) {
			((APIUserService_GetMemberPlanList)callerItem.caller).apiUserService_GetMemberPlanListFailed(httpStatusCode, message, status);
		} else if(method.compareTo("getMemberPlanPrice")==0) {
			((APIUserService_GetMemberPlanPrice)callerItem.caller).apiUserService_GetMemberPlanPriceFailed(httpStatusCode, message, status);
		} else if(method.compareTo("acceptPlan")==0) {
			((APIUserService_AcceptPlan)callerItem.caller).apiUserService_AcceptPlanFailed(httpStatusCode, message, status);
		} else if(method.compareTo("declinePlan")==0) {
			((APIUserService_DeclinePlan)callerItem.caller).apiUserService_DeclinePlanFailed(httpStatusCode, message, status);
		} else if(method.compareTo("subscribeToPlan")==0) {
			((APIUserService_SubscribeToPlan)callerItem.caller).apiUserService_SubscribeToPlanFailed(httpStatusCode, message, status);
		} else if(method.compareTo("activePlan")==0) {
			((APIUserService_ActivatePlan)callerItem.caller).apiUserService_ActivatePlanFailed(httpStatusCode, message, status);
		} else if(method.compareTo("addFavouriteWorkspace")==0) {
			((APIUserService_AddFavouriteWorkspace)callerItem.caller).apiUserService_AddFavouriteWorkspaceFailed(httpStatusCode, message, status);
		} else if(method.compareTo("deleteFavouriteWorkspace")==0) {
			((APIUserService_DeleteFavouriteWorkspace)callerItem.caller).apiUserService_DeleteFavouriteWorkspaceFailed(httpStatusCode, message, status);
		} else if(method.compareTo("agreeTos")==0) {
			((APIUserService_AgreeTos)callerItem.caller).apiUserService_AgreeTosFailed(httpStatusCode, message, status);
		}

		// Removing the entry here stops a late success or a second error from reaching the caller
		// for the same tag.
		APIService.requestCallers.remove(requestTag);
	}
//------------------------------------------------------------------------------------------------
//	Parse Functions
//------------------------------------------------------------------------------------------------
	private UserDetail parseVerifyEmailResponse(JSONObject item) {
		try {
			int userId = item.getInt("user_id");

			if(userId > 0) {
				UserDetail userDetail = new UserDetail(userId);

				// Each field is set only when its key is present, so absent keys keep UserDetail's
				// own defaults. Present JSON nulls become empty strings.
				if(item.has("name")) {
					userDetail.name = item.optString("name");
					if(userDetail.name.equals("null")) userDetail.name = "";
				}
				if(item.has("surname")) {
					userDetail.surname = item.optString("surname");
					if(userDetail.surname.equals("null")) userDetail.surname = "";
				}
				if(item.has("title")) {
					userDetail.title = item.optString("title");
					if(userDetail.title.equals("null")) userDetail.title = "";
				}
				if(item.has("bio")) {
					userDetail.bio = item.optString("bio");
					if(userDetail.bio.equals("null")) userDetail.bio = "";
				}
				if(item.has("skills")) {
					// Skills are handed over raw through setSkills and do not get the "null" to
					// empty-string conversion.
					userDetail.setSkills(item.optString("skills"));
				}
				if(item.has("company")) {
					userDetail.company = item.optString("company");
					if(userDetail.company.equals("null")) userDetail.company = "";
				}
				if(item.has("email")) {
					userDetail.email = item.optString("email");
					if(userDetail.email.equals("null")) userDetail.email = "";
				}
				if(item.has("phone")) {
					userDetail.phone = item.optString("phone");
					if(userDetail.phone.equals("null")) userDetail.phone = "";
				}
				if(item.has("city")) {
					userDetail.city = item.optString("city");
					if(userDetail.city.equals("null")) userDetail.city = "";
				}
				if(item.has("country")) {
					userDetail.country = item.optString("country");
					if(userDetail.country.equals("null")) userDetail.country = "";
				}
				if(item.has("linkedin")) {
					userDetail.linkedin = item.optString("linkedin");
					if(userDetail.linkedin.equals("null")) userDetail.linkedin = "";
				}
				if(item.has("terms_version")) {
					userDetail.termsVersion = item.optString("terms_version");
					if(userDetail.termsVersion.equals("null")) userDetail.termsVersion = "";
				}

				if(item.has("image")) {
					userDetail.image = item.optString("image");
					if(userDetail.image.equals("null")) userDetail.image = "";
				}

				if(item.has("round_image")) {
					userDetail.roundImage = item.optString("round_image");
					if(userDetail.roundImage.equals("null")) userDetail.roundImage = "";
				}

				if(item.has("large_image")) {
					userDetail.largeImage = item.optString("large_image");
					if(userDetail.largeImage.equals("null")) userDetail.largeImage = "";
				}

				if(item.has("large_image_2x")) {
					userDetail.largeImageTwoTimes = item.optString("large_image_2x");
					if(userDetail.largeImageTwoTimes.equals("null")) userDetail.largeImageTwoTimes = "";
				}

				if(item.has("xlarge_image")) {
					userDetail.xlargeImage = item.optString("xlarge_image");
					if(userDetail.xlargeImage.equals("null")) userDetail.xlargeImage = "";
				}

				if(item.has("xlarge_image_2x")) {
					userDetail.xlargeImageTwoTimes = item.optString("xlarge_image_2x");
					if(userDetail.xlargeImageTwoTimes.equals("null")) userDetail.xlargeImageTwoTimes = "";
				}

				// getJSONArray throws when "organizations" is missing or not an array. That makes
				// the whole result null through the catch below.
				JSONArray organizations = item.getJSONArray("organizations");

				// teams is set only for a non-empty array, so an empty list leaves the UserDetail
				// default in place.
				if(organizations!=null && organizations.length() > 0) {
					List<Organization> organizationList = new ArrayList<>(organizations.length());

					for(int idx = 0; idx < organizations.length(); idx++) {
						JSONObject organizationJson = organizations.optJSONObject(idx);
						// Elements that are not objects reach the Organization constructor as null
						// from optJSONObject.
						Organization organization = new Organization(organizationJson, true);

						organizationList.add(organization);
					}

					userDetail.teams = organizationList;
				}

				return userDetail;
			}
		} catch(Exception e) {
			Log.d("Exception", e.toString());
		}

		return null;
	}
}
