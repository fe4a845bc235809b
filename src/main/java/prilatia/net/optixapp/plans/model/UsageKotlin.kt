/*
 * Holds usage figures, either as a total or for one member, and may carry nested per-member
 * usages, so one value can form a tree. It is filled either from JSON through Deserializer or from
 * a Parcel through CREATOR. Both paths recurse into children. writeToParcel and createFromParcel
 * must agree on layout: a presence flag before each nullable number, then both strings, then the
 * child count and each child in order.
 */
package prilatia.net.optixapp.plans.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

data class UsageKotlin(
  val used: Double?,
  val remaining: Double?,
  val percentageUsed: Double?,
  val memberId: Int?,
  val name: String?,
  val surname: String?,
  val memberUsage: List<UsageKotlin> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is written as flag 1 plus its value, or as flag 0 alone; for example, a
     * null used with remaining 3.0 writes 0, 1, 3.0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        used?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
        remaining?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
        percentageUsed?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
        memberId?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        dest.writeString(name)
        dest.writeString(surname)
        // The count comes first so the reader knows how many nested records follow. Each child is
        // written in full, with its own children, in list order.
        dest.writeInt(memberUsage.size)
        memberUsage.forEach { usage -> usage.writeToParcel(dest, 0) }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UsageKotlin> {
            override fun createFromParcel(source: Parcel): UsageKotlin {
                val used = if (source.readInt() != 0) source.readDouble() else null
                val remaining = if (source.readInt() != 0) source.readDouble() else null
                val percentageUsed = if (source.readInt() != 0) source.readDouble() else null
                // A flag of 0 means that no value follows, so reading stays aligned with the
                // writer's layout.
                val memberId = if (source.readInt() != 0) source.readInt() else null
                val name = source.readString()
                val surname = source.readString()
                val memberUsageSize = source.readInt()
                val memberUsage = mutableListOf<UsageKotlin>()
                // Each child is read by the same method, which consumes that child's own nested
                // children before the loop moves on to the next.
                for (i in 0 until memberUsageSize) {
                  memberUsage.add(createFromParcel(source))
                }
                return UsageKotlin(used, remaining, percentageUsed, memberId, name, surname, memberUsage)
            }

            override fun newArray(size: Int): Array<UsageKotlin?> = arrayOfNulls(size)
        }
    }

    /**
     * Turns a JSON object into a UsageKotlin. Named keys fill the scalar fields, and every value
     * that is itself an object becomes a child.
     */
    class Deserializer : JsonDeserializer<UsageKotlin> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): UsageKotlin {
            // A null element gives IllegalArgumentException.
            return json?.asJsonObject?.let { jsonObject ->
                val used = jsonObject.get("used")?.takeUnless { it.isJsonNull }?.asDouble
                val remaining = jsonObject.get("remaining")?.takeUnless { it.isJsonNull }?.asDouble
                // Missing or null keys give null here, but a key holding any other non-number
                // makes asDouble throw.
                val percentageUsed = jsonObject.get("percentage_used")?.takeUnless { it.isJsonNull }?.asDouble
                val memberId = jsonObject.get("member_id")?.takeUnless { it.isJsonNull }?.asInt
                val name = jsonObject.get("name")?.takeUnless { it.isJsonNull }?.asString
                val surname = jsonObject.get("surname")?.takeUnless { it.isJsonNull }?.asString
                val memberUsage = mutableListOf<UsageKotlin>()

                // every nested object is read as a member's usage
                jsonObject.entrySet().forEach { entry ->
                  if (entry.value is JsonObject) {
                    val usage = context?.deserialize<UsageKotlin>(entry.value, UsageKotlin::class.java)
                    usage?.let { memberUsage.add(it) }
                  }
                }

                UsageKotlin(used, remaining, percentageUsed, memberId, name, surname, memberUsage)
            } ?: throw IllegalArgumentException("Invalid usage object")
        }
    }

}
