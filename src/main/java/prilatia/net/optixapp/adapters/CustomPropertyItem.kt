/*
 * Adapts a Property into a PropertyItem, handing the property's id, input type, options and
 * selected value indexes to the base class. For free-entry input types that arrive with no
 * options, init builds options from the property's stored values, or one empty option when there
 * are none. It then selects the first option, so such a row always has one entry to show or edit.
 */
package prilatia.net.optixapp.adapters

import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.Property.Companion.PropertyInputType.*
import prilatia.net.optixapp.dataModels.PropertyOption

class CustomPropertyItem(title: String,
                         subtitle: String,
                         var property: Property,
                         highlight: Boolean = false,
                         isRequired: Boolean = false,
                         usingPlaceHolder: Boolean = false) : PropertyItem(property.propertyId, title, subtitle,
        0, true, isRequired,
        highlight, usingPlaceHolder, property.getInputType(), property.propertyOptions,
        property.getSelectedValueIndexes(), -1) {

    init {
        // Input types outside the listed free-entry ones keep the options and selections given to
        // the base constructor.
        when (inputType) {
            TEXT, TEXT_AREA, TEL, EMAIL, DATE, NUMBER -> {
                // Example: a TEXT property with values "a" and "b" and no options gets two options
                // built from those values and selectedOptions [0]. With no values it gets a single
                // option whose value is empty.
                if (propertyOptions.size == 0) {
                    val propertyOptions: ArrayList<PropertyOption> = ArrayList()
                    if (property.values.size > 0) {
                        for (value in property.values) {
                            propertyOptions.add(PropertyOption(value.propertyOptionId,
                                    value.propertyId,
                                    value.value,
                                    value.propertyOptionId))
                        }
                    } else {
                        propertyOptions.add(PropertyOption(0, property.propertyId, "", 0))
                    }
                    this.propertyOptions = propertyOptions
                    this.selectedOptions = arrayListOf(0)
                }
            }
            else -> {
            }
        }
    }
}
