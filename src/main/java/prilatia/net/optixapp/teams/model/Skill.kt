/*
 * Holds a skill name with its count; both fields are Gson-exposed.
 */
package prilatia.net.optixapp.teams.model

import com.google.gson.annotations.Expose

data class Skill(
        @Expose val skill: String,
        @Expose val count: Int)
