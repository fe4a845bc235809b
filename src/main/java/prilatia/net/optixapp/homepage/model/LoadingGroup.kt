/*
 * Group with empty text fields whose mutable items list holds LoadingItem placeholders.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

class LoadingGroup(
        @Expose var items: List<LoadingItem>
) : Group("", "", "", "", "", false)
