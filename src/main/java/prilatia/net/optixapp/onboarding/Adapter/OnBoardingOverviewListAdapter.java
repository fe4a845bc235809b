/*
 * Turns a list of OnBoardingOptionItems into onboarding_item rows that show the title, subtitle
 * and edit-button label, with a status bar colored by the done flag. getView recycles rows through
 * a view holder stored in each row's tag. The adapter reads the caller's list itself rather than a
 * copy.
 */
package prilatia.net.optixapp.onboarding.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

public class OnBoardingOverviewListAdapter extends BaseAdapter {
    /**
     * Holds one row's four child views so that a recycled row skips findViewById.
     */
    private class OnBoardingViewHolder {
        TextView titleTextView;
        TextView subTitleTextView;
        Button editTextView;
        View statusBar;
    }

    ArrayList<OnBoardingOptionItem> optionItemList;
    Context mContext;

    public OnBoardingOverviewListAdapter(Context context, ArrayList<OnBoardingOptionItem> optionsList) {
        super();

        this.mContext = context;
        this.optionItemList = optionsList;

    }

    public int getCount() {
        return optionItemList.size();
    }

    public OnBoardingOptionItem getItem(int arg0) {
        return optionItemList.get(arg0);
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    public long getItemId(int arg0) {
        return 0;
    }

    public boolean isEnabled(int position) {
        return true;
    }


    public View getView(int i, View view, ViewGroup viewgroup) {

        OnBoardingViewHolder optionViewHolder;
        // With no row to recycle, one is inflated and its holder is built and stored in the tag; a
        // recycled row reads that holder back.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.onboarding_item, null);
            optionViewHolder = new OnBoardingViewHolder();
            optionViewHolder.titleTextView =  view.findViewById(R.id.onBoarding_title);
            optionViewHolder.subTitleTextView =  view.findViewById(R.id.onBoarding_sub_title);
            optionViewHolder.editTextView = view.findViewById(R.id.onBoarding_edit);
            optionViewHolder.statusBar =  view.findViewById(R.id.status_bar);
            view.setTag(optionViewHolder);
        } else {
            optionViewHolder = (OnBoardingOverviewListAdapter.OnBoardingViewHolder) view
                    .getTag();
        }

        OnBoardingOptionItem option = optionItemList.get(i);
        // A null entry returns the row untouched, so a recycled row still shows the previous
        // item's texts and color.
        if (option == null) {
            return view;
        }

        optionViewHolder.titleTextView.setText(option.getTitle());
        optionViewHolder.subTitleTextView.setText(option.subtitle);
        optionViewHolder.editTextView.setText(option.editTitle);

        // Both branches set a color because a recycled row may still carry the color of the other
        // state.
        if(option.onBoardingDone){
            optionViewHolder.statusBar.setBackgroundColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.green_color));
        }else {
            optionViewHolder.statusBar.setBackgroundColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.light_salmon));
        }

        return view;
    }

}
