/*
 * Supplies the two tabs of a ViewPager, one for active and one for expired plans. Each tab is a
 * PlanListFragment that receives its filter mode through an argument Bundle. Fragments that the
 * FragmentPagerAdapter base creates or restores are recorded in a SparseArray as they are
 * instantiated and dropped when they are destroyed. This lets getFragmentAtPosition return the
 * live fragment for a tab, or null.
 */
package prilatia.net.optixapp.activities.plans;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Hold two tab view for the plan landing activity, mainly to avoid fragment recreation state
 * events when swiping between view pager tabs
 */
public class PlanListingTabPagerAdapter extends FragmentPagerAdapter {

    public static final int TABS_COUNT = 2;
    public static final int TAB_ACTIVE = 0;
    public static final int TAB_EXPIRED = 1;

    /**
     * Maps each tab position to its fragment, and holds only the tabs currently instantiated by
     * the pager.
     */
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public PlanListingTabPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public PlanListFragment getItem(final int position) {
        Bundle bundle = new Bundle();
        PlanListFragment fragment;
        // Position 0 gives the Active filter and position 1 the Expired filter; the literal 1
        // equals TAB_EXPIRED. Any other position throws.
        switch (position) {
            case TAB_ACTIVE:
                bundle.putSerializable(PlanListFragment.Companion.getPLAN_TYPE(), PlanListFragment.PlanFilterMode.Active);
                fragment = PlanListFragment.Companion.newInstance();
                break;
            case 1:
                bundle.putSerializable(PlanListFragment.Companion.getPLAN_TYPE(), PlanListFragment.PlanFilterMode.Expired);
                fragment = PlanListFragment.Companion.newInstance();
                break;
            default:
                throw new IllegalArgumentException("Unsupported number of items in view pager");
        }
        // Arguments are set after newInstance returns, replacing any arguments the fragment
        // already had, so the filter mode in this bundle is the one attached.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The base class may return a fragment the FragmentManager already holds instead of
        // calling getItem, so recording the result here also captures a restored fragment.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public PlanListFragment getFragmentAtPosition(final int position) {
        // Returns null for a tab not yet instantiated or already destroyed; otherwise it casts, so
        // only PlanListFragment instances may be stored in the map.
        if (registeredFragments.get(position) == null) {
            return null;
        } else {
            return (PlanListFragment) registeredFragments.get(position);
        }

    }

    @Override
    public CharSequence getPageTitle(final int position) {
        switch (position) {
            case TAB_ACTIVE:
                return "Current";
            case 1:
                return "Ended";
            default:
                throw new IllegalArgumentException("Unsupported number of items in view pager");
        }
    }

    @Override
    public int getCount() {
        return TABS_COUNT;
    }
}
