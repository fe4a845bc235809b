/*
 * Holds one resource assignment as an immutable, serializable value built from an
 * AssignmentFragment query result. The companion factory reads the fragment field by field and
 * converts the nested resource and the owner and payer accounts into app models through their own
 * constructor and factory. It also widens price and deposit to Float and lifts days of week and
 * time of day out of the nested recurrence object. Pricing fields, end time, recurrence fields and
 * notes stay nullable and pass through as null when absent.
 */
package prilatia.net.optixapp.resourceAssignments.model

import java.io.Serializable

import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.fragment.AssignmentFragment
import prilatia.net.optixapp.type.AssignmentStatus
import prilatia.net.optixapp.type.RecurrenceFrequency

/**
 * Because the class implements Serializable, Java serialization of an instance also needs Resource
 * and Account to be serializable, or it fails with NotSerializableException.
 */
data class ResourceAssignment (val id: String,
                               val resource: Resource,
                               val owner: Account,
                               val payer: Account,
                               val price: Float?,
                               val priceFrequency: RecurrenceFrequency?,
                               val priceInterval: Int?,
                               val depositAmount: Float?,
                               val startTimestamp: Int,
                               val endTimestamp: Int?, //[in seconds UTC] null if no end time is specified,
                               val recurrenceDaysOfWeek: String?,
                               val recurrenceTimeOfDay: String?,
                               val notes: String?,
                               val status: AssignmentStatus,
                               val createdTimestamp: Int): Serializable {
    companion object {
        fun fromQueryAssignmentFragment(fragment: AssignmentFragment): ResourceAssignment {
            val id = fragment.assignment_id()
            val resource = Resource(fragment.resource().fragments().resourceFragment())
            // The !! makes the factory throw NullPointerException when either account conversion
            // returns null, so no assignment is built without both an owner and a payer.
            val owner = Account.fromQueryAccountFragment(fragment.owner_account().fragments().accountFragment())!!
            val payer = Account.fromQueryAccountFragment(fragment.payer_account().fragments().accountFragment())!!
            // The safe call keeps a missing price null instead of turning it into 0; deposit below
            // follows the same rule.
            val price = fragment.price()?.toFloat()
            val priceFrequency = fragment.price_frequency()
            val priceInterval = fragment.price_interval()
            val depositAmount = fragment.deposit_amount()?.toFloat()
            val startTimestamp = fragment.first_occurrence_start_timestamp()
            val endTimestamp = fragment.last_occurrence_end_timestamp()
            val recurrenceDaysOfWeek = fragment.recurrence().days_of_week()
            val recurrenceTimeOfDay = fragment.recurrence().time_of_day()
            val notes = fragment.notes()
            val status = fragment.status()
            val createdTimestamp = fragment.created_timestamp()

            return ResourceAssignment(
                id,
                resource,
                owner,
                payer,
                price,
                priceFrequency,
                priceInterval,
                depositAmount,
                startTimestamp,
                endTimestamp,
                recurrenceDaysOfWeek,
                recurrenceTimeOfDay,
                notes,
                status,
                createdTimestamp
            )
        }
    }
}
