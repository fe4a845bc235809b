/*
 * Wraps card management and invoice operations over two backends. Card calls and the token-based
 * draft lookup go to a PaymentAPI built from the Retrofit instance, returning Flowables passed
 * through withDefaultThreading. Invoice payment, listing, detail and email calls build Apollo
 * GraphQL queries or mutations and turn each into a Single. Every GraphQL path checks the response
 * for errors first, then extracts one data field. Calls that scope by venue read
 * venueManager.getVenueId() each time they build a query, so they use the venue current at that
 * moment.
 */
package prilatia.net.optixapp.payments

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Date

import retrofit2.Retrofit

import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.InvoiceDetailDraftQuery
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.InvoiceDraftPayQueryMutation
import prilatia.net.optixapp.InvoicePayQueryMutation
import prilatia.net.optixapp.InvoiceSendQueryMutation
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.payments.model.TeamPaymentMethod
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager

/**
 * The retrofit parameter is not kept as a property. It is only used to build paymentApi.
 */
class PaymentRepository(private val app: PrilatiaApplication, retrofit: Retrofit,
                        val auth: AuthManager, val venueManager: VenueManager,
                        val apollo: ApolloClient) {

    /**
     * All REST-backed methods below go through this one store, created once per repository with
     * the same app, auth and venueManager.
     */
    private val paymentApi: PaymentRemoteDataStore = PaymentAPI(retrofit, app, auth,
            venueManager)

    enum class InvoiceType {Member, Organization}

    fun getCard(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo> =
            paymentApi.getCard(orgId, memberId).withDefaultThreading()


    /**
     * Passes -1 as the member id for a team-level card lookup, then pairs the returned cards and
     * auto-pay flag with the given team.
     */
    fun getCardsWithTeamInfo(team: Organization): Flowable<TeamPaymentMethod> =
            paymentApi.getCard(team.organizationId, -1).map { TeamPaymentMethod(team, it.cards, it.autoPayEnabled) }.withDefaultThreading()

    fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean> =
            paymentApi.setDefaultCard(paymentId, processorId).withDefaultThreading()

    fun setAutoPayment(orgId: Int, memberId: Int, autoPayment: Boolean): Flowable<Boolean> =
            paymentApi.setAutoPayment(orgId, memberId, autoPayment).withDefaultThreading()

    fun removeCard(paymentId: Int, processorId: Int): Flowable<Boolean> =
            paymentApi.removeCard(paymentId, processorId).withDefaultThreading()

    /**
     * Sends the ids as strings because the mutation builder takes string fields. The emitted Int
     * is whatever AppUtil.parseStringToInt makes of the returned invoice_id.
     */
    fun payInvoice(invoiceId: Int, paymentId: Int): Single<Int> {
        val payMutation = InvoicePayQueryMutation.builder().invoice_id(invoiceId.toString()).pm_id(paymentId.toString()).build()
        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(payMutation))
                .map {
                    // Only the first GraphQL error is converted. Throwing here inside map turns
                    // the stream into an error instead of an emitted value.
                    if (it.errors != null && it.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    return@map AppUtil.parseStringToInt(it.data?.invoicePay()?.invoice_id())
                })
                .onErrorResumeNext(PaymentRepositoryPayInvoiceClosure2)
    }

    fun payDraftInvoice(orgId: Int, memberId: Int, paymentId: Int, expectedInvoicingTimestamp: Int): Single<Int> {
        // Any orgId of 0 or more pays on a team account under the current venue: orgId 5 gives
        // organization_id of the venue id and team_id "5". An orgId of -1 falls back to a member
        // account built from memberId alone.
        val account: AccountInput =
                if (orgId > -1) AccountInput.builder().organization_id(venueManager.getVenueId().toString()).team_id(orgId.toString()).build() else AccountInput.builder().member_id(memberId.toString()).build()
        val payMutation = InvoiceDraftPayQueryMutation.builder()
                .account(account)
                .expected_invoicing_timestamp(expectedInvoicingTimestamp)
                .pm_id(paymentId.toString()).build()

        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(payMutation))
                .map {
                    if (it.errors != null && it.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    return@map AppUtil.parseStringToInt(it.data?.invoiceDraftPay()?.invoice_id())
                })
                .onErrorResumeNext {
                    if (it is ApiRequestException)
                        Single.error(it)
                    else Single.error(GraphqlException.genericErrorMessage(it))
                }
    }

    /**
     * Takes a page and limit for paging and returns only invoices due up to untilTimeStamp.
     */
    fun getAccountInvoices(forPaidInvoices: Boolean, untilTimeStamp: Date, page: Int, limit: Int): Single<AccountInvoicesQuery.AccountInvoices> {
        val query = AccountInvoicesQuery.builder().organization_id(venueManager.getVenueId().toString())
                .invoice_due_timestamp_to((untilTimeStamp.time / 1000).toInt())
                .limit(limit)
                .page(page)
        // Paid mode asks for PAID only. Otherwise the query asks for the five not-yet-settled
        // statuses, so the two modes never overlap.
        if (forPaidInvoices) {
            query.status(listOf(InvoiceStatus.PAID))
        } else {
            query.status(listOf(InvoiceStatus.PENDING, InvoiceStatus.UPCOMING, InvoiceStatus.DUE, InvoiceStatus.OVERDUE, InvoiceStatus.PROCESSING))
        }
        return Single.fromObservable(Rx2Apollo.from(apollo.query(query.build()))
                .map {
                    if (it.errors != null && it.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    // A response without accountInvoices fails the !! here. That failure reaches
                    // the handler below as a non-ApiRequestException error and gets the generic
                    // message.
                    return@map it.data?.accountInvoices()!!
                })
                .onErrorResumeNext {
                    if (it is ApiRequestException)
                        Single.error(it)
                    else Single.error(GraphqlException.genericErrorMessage(it))
                }
    }

    fun getInvoiceDetail(invoiceId: Int): Single<Optional<InvoiceDetailQuery.Invoice>> {
        val query = InvoiceDetailQuery.builder().invoice_id(invoiceId.toString()).build()
        return Single.fromObservable(Rx2Apollo.from(apollo.query(query))
                .doOnNext {
                    if (it.errors != null && it.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                }
                .map { Optional.of(it.data?.invoice()) })
                .onErrorResumeNext {
                    if (it is ApiRequestException)
                        Single.error(it)
                    else Single.error(GraphqlException.genericErrorMessage(it))
                }
    }
    /**
     * Previews a draft invoice for a member and team in the current venue at the expected
     * invoicing time. Unlike payDraftInvoice, it sends both ids rather than choosing one.
     */
    fun getDraftInvoiceDetail(memberId: Int, teamId: Int, expectedInvoicingTimestamp: Int): Single<InvoiceDetailDraftQuery.InvoiceDraft> {
        val query = InvoiceDetailDraftQuery.builder()
                .member_id(memberId.toString())
                .team_id(teamId.toString())
                .organization_id(venueManager.getVenueId().toString())
                .expected_invoicing_timestamp(expectedInvoicingTimestamp)
                .build()
        return Single.fromObservable(Rx2Apollo.from(apollo.query(query))
                .doOnNext {
                    if (it.errors != null && it.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                }
                .map { it.data?.invoiceDraft()?: throw IllegalStateException("Invoice draft error") })
                .onErrorResumeNext {
                    if (it is ApiRequestException)
                        Single.error(it)
                    else Single.error(GraphqlException.genericErrorMessage(it))
                }

    }

    /**
     * Overload keyed by an access token instead of ids. It goes through the REST store and returns
     * a regular invoice type rather than a draft.
     */
    fun getDraftInvoiceDetail(accessToken: String): Flowable<InvoiceDetailQuery.Invoice> {
        return paymentApi.getDraftInvoiceDetail(accessToken).withDefaultThreading()
    }

    fun sendEmail(invoiceId: Int, email: String): Single<InvoiceSendQueryMutation.InvoiceSend> {
        val mutation = InvoiceSendQueryMutation.builder().invoice_id(invoiceId.toString()).email(email).build()
        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(mutation))
                .map {
                    if (it.errors != null && it.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    // A missing invoiceSend payload becomes an IllegalStateException instead of
                    // emitting null.
                    return@map it.data?.invoiceSend() ?: throw IllegalStateException("Invoice send error")
                })
                .onErrorResumeNext(PaymentRepositorySendEmailClosure2)
    }
}
