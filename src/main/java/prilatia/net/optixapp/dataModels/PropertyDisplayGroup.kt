package prilatia.net.optixapp.dataModels

import com.google.gson.annotations.Expose

/**
 * A labelled group of custom property values for display ("properties/display/"), each a
 * PropertyDisplay with its label, description and value.
 */
class PropertyDisplayGroup(
        @Expose val label: String,
        @Expose val properties: List<PropertyDisplay>
)
