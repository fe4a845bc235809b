/*
 * Drives a two-tab pager of invoice lists, with unpaid at position 0 and paid at position 1.
 * getItem builds a new InvoiceListFragment and stores the matching filter mode under the
 * INVOICE_TYPE argument key. instantiateItem and destroyItem keep registeredFragments in step with
 * the fragments the pager currently holds, so getFragmentAtPosition can hand back a live one. Tab
 * titles are fixed English strings.
 */
package prilatia.net.optixapp.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment;

public class InvoiceListingTabPagerAdapter extends FragmentPagerAdapter {

    public static final int TAB_UNPAID = 0, TAB_PAID = 1;
    public static final int TABS_COUNT = 2;

    /**
     * Maps position to fragment; an entry exists only between instantiateItem and destroyItem for
     * that position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public InvoiceListingTabPagerAdapter(FragmentManager fragmentManager){
        super(fragmentManager);
    }

    @Override
    public InvoiceListFragment getItem(int i) {

        InvoiceListFragment invoiceListFragment;
        Bundle args = new Bundle();

        switch (i){
            case TAB_UNPAID:
                args.putSerializable(InvoiceListFragment.Companion.getINVOICE_TYPE(), InvoiceListFragment.InvoiceFilterMode.Unpaid);
                invoiceListFragment = InvoiceListFragment.Companion.newInstance();
                invoiceListFragment.setArguments(args);
                return invoiceListFragment;
            case TAB_PAID:
                args.putSerializable(InvoiceListFragment.Companion.getINVOICE_TYPE(), InvoiceListFragment.InvoiceFilterMode.Paid);
                invoiceListFragment = InvoiceListFragment.Companion.newInstance();
                invoiceListFragment.setArguments(args);
                return invoiceListFragment;
                default:
                    throw new IllegalArgumentException("Unsupported number of items in view pager");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The superclass may return a fragment restored by the FragmentManager instead of one
        // built by getItem, so the fragment is recorded here.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(viewGroup, position, object);
    }

    /**
     * Returns null for a tab that has not been instantiated yet or has been destroyed, so callers
     * must check the result.
     */
    public InvoiceListFragment getFragmentAtPosition(int position) {
        if (registeredFragments.get(position) != null) {
            return (InvoiceListFragment)registeredFragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position){
            case TAB_UNPAID:
                return "Unpaid";
            case TAB_PAID:
                return "Paid";
                default:
                    throw new IllegalArgumentException("Unsupported number of items in view pager");
        }
    }
    @Override
    public int getCount() {
        return TABS_COUNT;
    }
}
