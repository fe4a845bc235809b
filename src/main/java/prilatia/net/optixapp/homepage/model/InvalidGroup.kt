/*
 * Group with type "unknown", null texts and pinned false, returned for unmatched types.
 */
package prilatia.net.optixapp.homepage.model

class InvalidGroup : Group("unknown", null, null, null, null, false)
