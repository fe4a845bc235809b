package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import prilatia.net.optixapp.teams.model.Skill

/**
 * The search text is only offered when addSearch is true and the text is non-blank. Matching is
 * exact and case-sensitive.
 */
internal class UserAPISearchUserSkillsClosure(private val addSearch: Boolean, private val search: String) : Function<List<Skill>, List<Skill>> {
    override fun apply(list: List<Skill>): List<Skill> {
        val result = list.toMutableList()
        // Offer the search text itself as the first entry when no existing skill matches it
        if (!list.any { it.skill == search } && search.isNotEmpty() && addSearch) result.add(0, Skill(search, 1))
        return result.toList()
    }
}
