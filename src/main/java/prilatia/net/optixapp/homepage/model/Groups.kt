/*
 * Two list extensions that reshape parsed groups, each returning a new list in input order. One
 * flattens sections into their children, which are tagged with a shared identifier. The other
 * strips InvalidGroup children out of sections.
 */
package prilatia.net.optixapp.homepage.model

import java.util.UUID

/**
 * The section group itself is never added. A group typed "section" that is not a SectionGroup is
 * dropped.
 */
fun List<Group>.separateSectionIntoGroups(): List<Group> {

    val groups: MutableList<Group> = mutableListOf()
    this.forEach { group ->
        if (group.type != Group.TYPE_SECTIONS) {
            groups.add(group)
        } else {
            (group as? SectionGroup)?.let {
                // One UUID per section: two sections of three children each give two identifiers,
                // three groups apiece.
                val sectionGroupIdentifier = UUID.randomUUID().toString()
                it.groups.forEach {
                    it.sectionGroupIdentifier = sectionGroupIdentifier
                    groups.add(it)
                }
            }
        }
    }
    return groups
}

fun List<Group>.removeInvalidGroupsFromSection(): List<Group> {

    val groups: MutableList<Group> = mutableListOf()
    this.forEach { group ->
        if (group is SectionGroup) {
            val validGroups = mutableListOf<Group>()
            group.groups.forEach {
                if (it !is InvalidGroup) {
                    validGroups.add(it)
                }
            }
            // Replaces the section's list in place, so sections in the input list change too.
            group.groups = validGroups
        }

        groups.add(group)
    }
    return groups
}
