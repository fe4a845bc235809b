/*
 * Empty open base for every kind of group entry, so mixed items share one list type.
 */
package prilatia.net.optixapp.homepage.model

open class GroupItem
