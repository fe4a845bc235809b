package prilatia.net.optixapp.dataModels

import java.util.Comparator

import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.PropertyItem

// Orders items by their order number; items that have none count as 1.
class ProfileOptionsCompanionAddUserPropertyItemsInlinedCompareByClosure<T> : Comparator<T> {
     /**
      * PropertyItem is checked before MultiOptionItem, so an item that is both uses its
      * PropertyItem number; equal numbers compare as 0, keeping input order in stable sorts.
      */
     override fun compare(first: T, second: T): Int = compareValues(if(first is PropertyItem) first.orderNumber else if (first is MultiOptionItem) first.orderNumber else 1, if(second is PropertyItem) second.orderNumber else if (second is MultiOptionItem) second.orderNumber else 1)
}
