/*
 * Reacts to clicks on one amenity chip by keeping the chip's style and the fragment's
 * selectedAmenities in step. Only a plain click has any effect, because the add and delete
 * callbacks are empty.
 */
package prilatia.net.optixapp.bookings.filter

import com.google.android.flexbox.FlexboxLayout

import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ChipView.Companion.ChipStyle

class BookingMoreFilterFragmentBuildAmenityLayoutInlinedForEachLambda1 internal constructor(private val chipView: ChipView, private val amenity: Amenity,
                                private val fragment: BookingMoreFilterFragment,private val flexboxLayout:FlexboxLayout):ChipView.ChipActionListener{
    // toggles the amenity selection and reloads the page
    override fun onChipClicked(title: String, type: ChipView.ChipType) {
        // The chip's current style, not the selection list, decides which way the toggle goes, so
        // the two must not drift apart.
        if (chipView.chipStyle == ChipStyle.SELECTED){
            fragment.selectedAmenities.remove(amenity.amenityId)
            chipView.setChipStyle(ChipStyle.OUTLINED)
        }else{
            fragment.selectedAmenities.add(amenity.amenityId)
            chipView.setChipStyle(ChipStyle.SELECTED)
        }
        fragment.reloadPage(false)
    }

    override fun onChipAddClicked(title: String) {}

    override fun onChipDeleteClicked(title: String) {}

}
