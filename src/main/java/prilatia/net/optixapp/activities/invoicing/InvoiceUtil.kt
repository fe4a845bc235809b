/*
 * Copies an invoice draft query result field by field into an InvoiceDetailQuery.Invoice. Member
 * and team are built only when the draft has them, and otherwise stay null in the result. Items,
 * tax summaries and transaction summaries are each rebuilt into new lists in their original order,
 * and missing tax or transaction summaries become empty lists. Several wrapper typenames are
 * filled with an empty string instead of being copied from the draft.
 */
package prilatia.net.optixapp.activities.invoicing

import prilatia.net.optixapp.InvoiceDetailDraftQuery
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.fragment.MemberFragment
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.fragment.UserFragment

fun convertDraftToInvoiceDetail(memberDraft: InvoiceDetailDraftQuery.InvoiceDraft): InvoiceDetailQuery.Invoice
{
    var member: InvoiceDetailQuery.Member? = null
    var userEntity: InvoiceDetailQuery.User? = null
    var teamEntity : InvoiceDetailQuery.Team? = null

    if (memberDraft.member() != null)
    {
        // The !! throws a NullPointerException if a member is present but its user or user
        // fragment is null.
        val userDraft = memberDraft.member()?.user()?.fragments()?.userFragment()!!
        userEntity = InvoiceDetailQuery.User("",
            InvoiceDetailQuery.User.Fragments(
                UserFragment(
                    "",
                    userDraft.user_id(),
                    userDraft.name(),
                    userDraft.surname(),
                    userDraft.fullname(),
                    userDraft.email(),
                    userDraft.image()
                )
            )
        )

        // The member wraps the userEntity built just above, plus the draft member's id, so both
        // come from the same draft member.
        member = InvoiceDetailQuery.Member(
            memberDraft.member()!!.__typename(),
            userEntity,
            InvoiceDetailQuery.Member.Fragments(
                MemberFragment(
                    "",
                    memberDraft.member()!!.fragments().memberFragment().member_id())
            )
        )
    }

    // Without a team the result's team is null.
    if (memberDraft.team() != null)
    {
        teamEntity = InvoiceDetailQuery.Team(
            memberDraft.team()!!.__typename(),
            memberDraft.team()!!.team_id(),
            memberDraft.team()!!.name()
        )
    }

    //mapping items
    val itemsDraft = memberDraft.items()
    val itemEntities: ArrayList<InvoiceDetailQuery.Item> = ArrayList()
    // Items are read without a null check, so the draft must have an item list; three draft items
    // give three Items in the same order.
    itemsDraft.forEach { itemDraft ->
        itemEntities.add(InvoiceDetailQuery.Item(
            itemDraft.__typename(),
            itemDraft.item_id(),
            itemDraft.name(),
            itemDraft.description(),
            itemDraft.quantity(),
            itemDraft.price(),
            itemDraft.subtotal()))
    }

    //mapping taxes
    val taxesDraft = memberDraft.tax_summary()
    val taxEntities: ArrayList<InvoiceDetailQuery.Tax_summary> = ArrayList()
    // A null tax summary leaves taxEntities empty rather than null.
    taxesDraft?.forEach { taxDraft ->
        taxEntities.add(InvoiceDetailQuery.Tax_summary(
            taxDraft.__typename(),
            taxDraft.tax_rate(),
            taxDraft.total_tax(),
            taxDraft.total_amount()
        ))
    }

    //mapping transactions
    val transactionsDraft = memberDraft.transaction_summary()
    val transactionEntities: ArrayList<InvoiceDetailQuery.Transaction_summary> = ArrayList()
    // A null transaction summary leaves transactionEntities empty rather than null.
    transactionsDraft?.forEach { transactionDraft ->
        transactionEntities.add(InvoiceDetailQuery.Transaction_summary(
            transactionDraft.__typename(),
            transactionDraft.description(),
            transactionDraft.type(),
            transactionDraft.total()))
    }

    // All arguments are positional, so their order must match the Invoice constructor's;
    // organization and its fragment are read with no null checks.
    return InvoiceDetailQuery.Invoice(
        memberDraft.__typename(),
        memberDraft.invoice_id(),
        memberDraft.number(),
        member,
        teamEntity,
        InvoiceDetailQuery.Organization("",
            InvoiceDetailQuery.Organization.Fragments(OrganizationFragment(
                memberDraft.organization().__typename(),
                memberDraft.organization().fragments().organizationFragment().organization_id(),
                memberDraft.organization().fragments().organizationFragment().currency(),
                memberDraft.organization().fragments().organizationFragment().currency_symbol(),
                memberDraft.organization().fragments().organizationFragment().billing(),
                memberDraft.organization().fragments().organizationFragment().payment_instructions()
            ))
        ),
        memberDraft.created_timestamp(),
        memberDraft.due_timestamp(),
        memberDraft.expected_invoicing_timestamp(),
        memberDraft.paid_timestamp(),
        memberDraft.is_payable(),
        memberDraft.status(),
        memberDraft.total(),
        memberDraft.subtotal(),
        memberDraft.tax(),
        memberDraft.balance(),
        taxEntities,
        memberDraft.notes(),
        itemEntities,
        transactionEntities
    )
}
