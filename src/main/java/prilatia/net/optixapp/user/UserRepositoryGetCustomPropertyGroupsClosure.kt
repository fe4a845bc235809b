/*
 * Filters property groups in input order, keeping only those whose properties list is neither null
 * nor empty. For example, groups with 2, null and 0 properties yield just the first.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.PropertyGroup

internal object UserRepositoryGetCustomPropertyGroupsClosure : Function<List<PropertyGroup>, List<PropertyGroup>> {
    override fun apply(propertyGroups: List<PropertyGroup>): List<PropertyGroup> {
        return mutableListOf<PropertyGroup>().apply {
            propertyGroups.forEach { propertyGroup ->
                if (propertyGroup.properties.isNullOrEmpty().not()) {
                    add(propertyGroup)
                }
            }
        }.toList()
    }
}
