package prilatia.net.optixapp.bookings.resource

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A FragmentPagerAdapter that returns the correct fragment corresponding to the filter type.
 * For the tabbed {@link ResourceListingFragment} objects.
 * It also keeps track of the instantiated fragments by position.
 */
class ResourceListingTabPagerAdapter(fm: FragmentManager?, private val bookingSpecId: Int, private val resourceTypeId: Int?) :
    FragmentPagerAdapter(fm!!) {
    /**
     * Tracks only fragments currently attached; entries are added in instantiateItem and removed
     * in destroyItem.
     */
    private val registeredFragments = SparseArray<Fragment>()

    /**
     * Each tab gets a new fragment with the same spec and resource type, differing only in filter
     * type; positions must stay within 0 until TABS_COUNT.
     */
    override fun getItem(position: Int): ResourceListingFragment {
        // getItem is called to instantiate the fragment for the given page.
        return when (position) {
            TAB_TODAY -> ResourceListingFragment.newInstance(bookingSpecId, ResourceListingFragment.FilterType.TODAY, resourceTypeId)
            TAB_TOMORROW -> ResourceListingFragment.newInstance(bookingSpecId, ResourceListingFragment.FilterType.TOMORROW, resourceTypeId)
            TAB_LATER -> ResourceListingFragment.newInstance(bookingSpecId, ResourceListingFragment.FilterType.DATE, resourceTypeId)
            else -> throw IllegalArgumentException("Unsupported number of items in view pager")
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return an existing fragment restored by the FragmentManager rather
        // than one from getItem, so registering here covers both.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removed before the superclass call so the registry never points at a destroyed fragment.
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * For getting the instance of a ResourceListingFragment in a position.
     * @param position The position in the paging.
     * @return An instance of the fragment at the given position.
     */
    fun getFragmentAtPosition(position: Int): ResourceListingFragment {
        // Throws for a page not currently instantiated, for example one scrolled out of the
        // pager's retained range, rather than returning null.
        if (registeredFragments.get(position) == null) {
            throw IllegalArgumentException(
                "Illegal position to get fragment from pager adapter on: " + position
            )
        }
        return registeredFragments.get(position) as ResourceListingFragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // Generate title based on item position.
            TAB_TODAY -> "TODAY"
            TAB_TOMORROW -> "TOMORROW"
            TAB_LATER -> "DATE"
            else -> throw IllegalArgumentException("Unsupported number of items in view pager on: $position")
        }
    }

    override fun getCount(): Int {
        return TABS_COUNT
    }

    companion object {
        /**
         * Must match the three TAB_ positions handled in getItem and getPageTitle, which throw for
         * any other position.
         */
        const val TABS_COUNT = 3

        const val TAB_TODAY = 0
        const val TAB_TOMORROW = 1
        const val TAB_LATER = 2
    }
}
