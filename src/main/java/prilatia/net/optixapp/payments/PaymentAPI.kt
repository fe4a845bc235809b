/*
 * Implements PaymentRemoteDataStore on top of a Retrofit proxy of the private Api interface. Each
 * public method reads an access token and builds a parameter map, often with the current venue id.
 * It then calls one endpoint and turns the resulting Single<ResponseBody> into a Flowable through
 * the shared rx helpers. getCard and getDraftInvoiceDetail parse the JSON body into model objects.
 * The calls that change data only emit true on success. Whether a request targets an organization
 * or a member is decided by orgId > -1, both in getIdPair and inline in payInvoice and
 * setAutoPayment.
 */
package prilatia.net.optixapp.payments

import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.fragment.ImageSetFragment
import prilatia.net.optixapp.fragment.MemberFragment
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.type.InvoiceTransactionType
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.convertGraphqlToJson
import prilatia.net.optixapp.utilities.rx.convertToBoolean
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueId

/**
 * AuthManager and VenueManager are queried on every call, so the token and venue id come from the
 * moment each request is built and are not cached here.
 */
class PaymentAPI(
        val retrofit : Retrofit,
        private val app : PrilatiaApplication,
        private val auth : AuthManager,
        private val venueManager : VenueManager
) : PaymentRemoteDataStore {

    /**
     * The proxy is created once per instance. Paths in Api are resolved against the Retrofit base
     * URL, except getDraftInvoiceDetail, which is given a full URL.
     */
    private val api = retrofit.create<Api>(Api::class.java)

    /**
     * Sends venue_id plus either org_id or member_id as query parameters. Each element of
     * payment_methods becomes a PaymentMethod, and the autopayments integer becomes a flag.
     */
    override fun getCard(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo> {
        val token = auth.accessToken()
        // The explicit <String, Any> type is needed because HashMap is invariant in its value type
        // and getCards declares HashMap<String, Any>.
        val params = hashMapOf<String, Any>(
                "venue_id" to venueManager.venueId,
                getIdPair(orgId, memberId)
        )

        return api.getCards(token, params)
                .convertToJson()
                .map { json ->
                    val cardInfo = json.optJSONArray("payment_methods")
                    // Cards keep the server's array order, and an empty array yields an empty
                    // list.
                    val cardList = ArrayList<PaymentMethod>().apply {
                        repeat(cardInfo.length()) { index ->
                            add(PaymentMethod(cardInfo.getJSONObject(index)))
                        }
                    }
                    // Any non-zero value counts as enabled. For example, 2 gives true, while 0 or
                    // a missing key gives false.
                    val autoPayments = json.optInt("autopayments", 0) != 0
                    PaymentMethodInfo(cardList, autoPayments)
                }
                .onNewThread()
                .toFlowable()
    }

    /**
     * is_default is always sent as 1, so this call only marks a card as default and never clears
     * that state.
     */
    override fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean> {
        val token = auth.accessToken()
        val params = hashMapOf(
                "pm_id" to paymentId,
                "processor_id" to processorId,
                "venue_id" to venueManager.venueId,
                "is_default" to 1
        )

        // Whatever convertToBoolean emits is replaced by true, so callers see failure only as an
        // error signal, never as a false value.
        return api.setDefaultCard(token, params)
                .convertToBoolean()
                .map { true }
                .toFlowable()
    }

    /**
     * Sends pm_id, the invoice id and a type string. For example, orgId 12 gives type
     * "organization", while orgId -1 gives "member", the lowercased enum name.
     */
    override fun payInvoice(invoiceId: Int, orgId: Int, memberId: Int, paymentId: Int) : Flowable<Boolean> {
        val token = auth.accessToken()

        val type =
                if (orgId > -1) PaymentRepository.InvoiceType.Organization
                else PaymentRepository.InvoiceType.Member

        val params = hashMapOf<String, Any>(
                "pm_id" to paymentId,
                "type" to type.name.lowercase(),
                "invoice_id" to invoiceId
        )

        // The parsed JSON is discarded; only completion versus error matters to the caller.
        return api.payInvoice(token, params)
                .convertToJson()
                .map { true }
                .toFlowable()

    }

    /**
     * Same request shape as setDefaultCard without is_default, posted to the delete endpoint.
     */
    override fun removeCard(paymentId: Int, processorId: Int) : Flowable<Boolean> {
        val token = auth.accessToken()
        val params = hashMapOf(
                "pm_id" to paymentId,
                "processor_id" to processorId,
                "venue_id" to venueManager.venueId
        )

        return api.removeCard(token, params)
                .convertToBoolean()
                .map { true }
                .toFlowable()
    }

    /**
     * autopayments is sent as 1 or 0.
     */
    override fun setAutoPayment(orgId: Int, memberId: Int, autoPayment: Boolean) : Flowable<Boolean> {
        val token = auth.accessToken()
        val params = hashMapOf(
                getIdPair(orgId, memberId),
                "autopayments" to if (autoPayment) 1 else 0,
                "venue_id" to venueManager.venueId
        )

        // The endpoint is chosen by the same orgId > -1 test as getIdPair, so org_id goes to the
        // organizations endpoint and member_id to the members endpoint. The two tests must stay in
        // step.
        val action =
                if (orgId > -1) api.setTeamAutoPayment(token, params)
                else api.setMemberAutoPayment(token, params)

        return action.convertToBoolean()
                .map { true }
                .toFlowable()
    }

    /**
     * The token argument is sent as the access_token header in place of AuthManager's token. The
     * draftInvoice object is mapped by hand into the InvoiceDetailQuery classes, with "" as the
     * first constructor argument of each.
     */
    override fun getDraftInvoiceDetail(token : String) : Flowable<InvoiceDetailQuery.Invoice> {
        return api.getDraftInvoiceDetail(
                "https://api.workspace.example/graphql", token)
                .convertGraphqlToJson()
                .map { json ->
                    val data = json.getJSONObject("invoiceDraft")
                    val item = data.getJSONArray("items")
                    val taxSummary = data.getJSONArray("tax_summary")
                    val txnSummary = data.getJSONArray("transaction_summary")
                    val organization = data.getJSONObject("organization")

                    // The member is optional. If user, picture or any getString/getBoolean key is
                    // absent, the JSONException is caught and member stays null, so one missing
                    // picture size drops the whole member. member_id uses optInt and defaults to
                    // 0.
                    var member : InvoiceDetailQuery.Member? = null
                    try {
                        val m = data.getJSONObject("member")
                        val user = m.getJSONObject("user")
                        val picture = user.getJSONObject("picture")

                        member = InvoiceDetailQuery.Member(
                                "",
                                InvoiceDetailQuery.User(
                                        "",
                                        InvoiceDetailQuery.User.Fragments(UserFragment(
                                                "",
                                                user.getString("user_id"),
                                                user.getString("name"),
                                                user.getString("surname"),
                                                user.getString("fullname"),
                                                user.getString("email"),
                                                UserFragment.Image(
                                                        "",
                                                        UserFragment.Image.Fragments(
                                                                ImageSetFragment(
                                                                        "",
                                                                        picture.getBoolean("has_image"),
                                                                        picture.getString("thumb"),
                                                                        picture.getString("thumb_2x"),
                                                                        picture.getString("large"),
                                                                        picture.getString("large_2x"),
                                                                        picture.getString("xlarge"),
                                                                        picture.getString("xlarge_2x"),
                                                                        picture.getString("round"),
                                                                        picture.getString("round_2x")
                                                                )
                                                        )
                                                )
                                        ))
                                ),
                                InvoiceDetailQuery.Member.Fragments(
                                        MemberFragment(
                                                "",
                                                m.optInt("member_id")
                                        )
                                )
                        )
                    } catch (e: JSONException) {
                        // Default null
                    }

                    // Only the team object itself must exist; team_id and name fall back to ""
                    // through optString.
                    var team : InvoiceDetailQuery.Team? = null
                    try {
                        val t = data.getJSONObject("team")
                        team = InvoiceDetailQuery.Team(
                                "",
                                t.optString("team_id"),
                                t.optString("name")
                        )
                    } catch (e: JSONException) {
                        // Default null
                    }

                    // Top-level fields use the opt* getters, so missing values default to "" for
                    // strings, 0 for ints, false for booleans and NaN for doubles. The status
                    // string must match an InvoiceStatus constant name exactly, since valueOf is
                    // case-sensitive.
                    InvoiceDetailQuery.Invoice(
                        "",
                        data.optString("invoice_id"),
                        data.optString("number"),
                        member,
                        team,
                        InvoiceDetailQuery.Organization(
                                "",
                                InvoiceDetailQuery.Organization.Fragments(
                                        OrganizationFragment(
                                                "",
                                                organization.optString("organization_id"),
                                                organization.optString("currency"),
                                                organization.optString("currency_symbol"),
                                                null,
                                                null
                                        )
                                )
                        ),
                        data.optInt("created_timestamp"),
                        data.optInt("due_timestamp"),
                        data.optInt("expected_invoicing_timestamp"),
                        data.optInt("paid_timestamp"),
                        data.optBoolean("is_payable"),
                        InvoiceStatus.valueOf(data.optString("status", "UNKNOWN")),
                        data.optDouble("total"),
                        data.optDouble("subtotal"),
                        data.optDouble("tax"),
                        data.optDouble("balance"),
                        ArrayList<InvoiceDetailQuery.Tax_summary>().apply {
                            // Entries are converted in array order, and getJSONObject throws if an
                            // element is not an object, which fails the whole stream.
                            if (taxSummary.length() > 0) {
                                repeat(taxSummary.length()) { index ->
                                    val tax = taxSummary.getJSONObject(index)
                                    add(InvoiceDetailQuery.Tax_summary(
                                            "",
                                            tax.optDouble("tax_rate"),
                                            tax.optDouble("total_tax"),
                                            tax.optDouble("total_amount")
                                    ))
                                }
                            }
                        },
                        data.optString("notes"),
                        ArrayList<InvoiceDetailQuery.Item>().apply {
                            // Each item's quantity, price and subtotal come from optDouble, so a
                            // missing one becomes NaN, not 0.
                            if (item.length() > 0) {
                                repeat(item.length()) { index ->
                                    val dataItem = item.getJSONObject(index)
                                    add(InvoiceDetailQuery.Item(
                                            "",
                                            dataItem.optString("item_id"),
                                            dataItem.optString("name"),
                                            dataItem.optString("description"),
                                            dataItem.optDouble("quantity"),
                                            dataItem.optDouble("price"),
                                            dataItem.optDouble("subtotal")
                                    ))
                                }
                            }
                        },
                        ArrayList<InvoiceDetailQuery.Transaction_summary>().apply {
                            // Only description and total are read from each transaction entry;
                            // missing values default to "" and NaN.
                            if (txnSummary.length() > 0) {
                                repeat(txnSummary.length()) { index ->
                                    val txn = txnSummary.getJSONObject(index)
                                    add(InvoiceDetailQuery.Transaction_summary(
                                            "",
                                            txn.optString("description"),
                                            InvoiceTransactionType.`$UNKNOWN`,
                                            txn.optDouble("total")
                                    ))
                                }
                            }
                        }
                    )
                }
                .toFlowable()
    }

    // An organization id (> -1) takes precedence over the member id
    private fun getIdPair(orgId: Int, memberId: Int) : Pair<String, Int> {
        // For example, orgId 0 gives ("org_id", 0), while orgId -1 with memberId 7 gives
        // ("member_id", 7).
        return if (orgId > -1) {
            Pair("org_id", orgId)
        } else {
            Pair("member_id", memberId)
        }
    }

    /**
     * Every endpoint takes the token in the access_token header. getCards sends its map as a query
     * string, while the form-encoded POSTs send theirs as body fields.
     */
    private interface Api {

        /**
         * Retrofit turns each map value into a query value with toString.
         */
        @GET("payments/getPaymentMethods/")
        fun getCards(
                @Header("access_token") token: String,
                @QueryMap params : HashMap<String, Any>
        ) : Single<ResponseBody>

        @FormUrlEncoded
        @POST("payments/delete/")
        fun removeCard(
                @Header("access_token") token: String,
                @FieldMap params : Map<String, @JvmSuppressWildcards Any>
        ) : Single<ResponseBody>

        /**
         * Chosen by setAutoPayment when no organization id is given.
         */
        @FormUrlEncoded
        @POST("members/setAutoPayment/")
        fun setMemberAutoPayment(
                @Header("access_token") token: String,
                @FieldMap params : Map<String, @JvmSuppressWildcards Any>
        ) : Single<ResponseBody>

        /**
         * Chosen by setAutoPayment when orgId > -1.
         */
        @FormUrlEncoded
        @POST("organizations/setAutoPayment/")
        fun setTeamAutoPayment(
                @Header("access_token") token: String,
                @FieldMap params : Map<String, @JvmSuppressWildcards Any>
        ) : Single<ResponseBody>


        @FormUrlEncoded
        @POST("payments/update/")
        fun setDefaultCard(
                @Header("access_token") token: String,
                @FieldMap params : Map<String, @JvmSuppressWildcards Any>
        ) : Single<ResponseBody>


        @FormUrlEncoded
        @POST("invoices/pay/")
        fun payInvoice(
                @Header("access_token") token: String,
                @FieldMap params : Map<String, @JvmSuppressWildcards Any>
        ) : Single<ResponseBody>

        @POST
        fun getDraftInvoiceDetail(
                @Url url : String,
                @Header("access_token") token : String
        ) : Single<ResponseBody>
    }
}
