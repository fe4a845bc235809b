/*
 * Group with empty strings for every text field, type included, and pinned false.
 */
package prilatia.net.optixapp.homepage.model

class FooterGroup : Group("", "", "", "", "", false)
