/*
 * Holds one form field's display settings and its selectable options. selectedOptions stores
 * indexes into propertyOptions, and each getter rebuilds a new list or string on every access.
 */
package prilatia.net.optixapp.adapters

import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyOption

open class PropertyItem constructor(
    val id: Int,
    val title: String,
    val subtitle: String,
    val iconRes: Int,
    val clickable: Boolean,
    val isRequired: Boolean,
    val highlightRequiredField: Boolean,
    val usingPlaceHolder: Boolean,
    val inputType: Property.Companion.PropertyInputType,
    var propertyOptions: List<PropertyOption>,
    var selectedOptions: ArrayList<Int>,
    val orderNumber: Int
) {

    /**
     * Returns option values in propertyOptions order.
     */
    val optionsAsStringArray: ArrayList<String>
        get() {
            val items = ArrayList<String>()
            for (item in propertyOptions) {
                items.add(item.value)
            }
            return items
        }

    /**
     * Joins the selected values with ", " in selection order; e.g. indexes 2 and 0 give "third,
     * first".
     */
    val selectedValuesAsString: String
        get() {
            val selectedValues = ArrayList<String>()
            for (option in selectedOptions) {
                // Every stored index must be below propertyOptions.size, or this lookup throws.
                selectedValues.add(propertyOptions[option].value)
            }
            return selectedValues.joinToString(", ")
        }

    val selectedValuesAsArray: ArrayList<String>
        get() {
            val selectedValues = ArrayList<String>()
            for (option in selectedOptions) {
                selectedValues.add(propertyOptions[option].value)
            }
            return selectedValues
        }
}
