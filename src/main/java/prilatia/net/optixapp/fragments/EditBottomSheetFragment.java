/*
 * Shows a bottom sheet of actions for one payment method and reports the chosen action to the host
 * activity. newInstance packs the name, subtitle, image resource id and the default and verified
 * flags into the arguments bundle, and onCreate copies them back into fields. onCreateView builds
 * the header and a list of action codes from those fields. A tapped row is mapped back through
 * that same list to a ButtonClicked value and passed to the activity captured in onAttach, after
 * which the sheet dismisses itself.
 */
package prilatia.net.optixapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.PaymentMethodsBottomSheetAdapter;

public class EditBottomSheetFragment extends BottomSheetDialogFragment {

    // the fragment initialization parameters
    private static final String STRING_NAME = "name";
    private static final String STRING_SUBTITLE = "subtitle";
    private static final String DEFAULT_CARD = "defaultCard";
    private static final String IS_VERIFIED = "isVerified";
    private static final String ID = "id";

    /**
     * Set in onAttach from the host activity; every row tap calls it, so it must be set before the
     * list is shown.
     */
    private BottomSheetDialogFragmentInterface dialogInterface;

    public enum ButtonClicked {
        DeleteButton,
        SetDefaultButton,
        ValidateButton
    }

    public interface BottomSheetDialogFragmentInterface {
        void onReturnButton(EditBottomSheetFragment sheet, EditBottomSheetFragment.ButtonClicked buttonClicked);
    }

    String mName;
    String mSubtitle;
    /**
     * Drawable resource id for the header image; it starts at -1, and onCreateView applies only
     * positive values.
     */
    int id = -1;
    boolean defaultCard = false;
    boolean isVerified = false;

    /**
     * Action codes in display order, rebuilt in onCreateView; the click listener reads it by row
     * position, so the adapter and the click handling stay aligned.
     */
    ArrayList<Integer> list = new ArrayList<>();

    public EditBottomSheetFragment() {
    }

    /**
     * The values travel in a Bundle so that they survive the framework recreating the fragment
     * through the empty constructor.
     */
    public static EditBottomSheetFragment newInstance(String paymentName, String paymentSubtitle, int id, boolean defaultCard, boolean isVerified) {
        EditBottomSheetFragment fragment = new EditBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString(STRING_NAME, paymentName);
        args.putString(STRING_SUBTITLE, paymentSubtitle);
        args.putInt(ID, id);
        args.putBoolean(DEFAULT_CARD, defaultCard);
        args.putBoolean(IS_VERIFIED, isVerified);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement BottomSheetDialogFragmentInterface, or this cast throws
        // ClassCastException.
        dialogInterface = (BottomSheetDialogFragmentInterface) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment comes from newInstance; with the bare constructor
        // getArguments() returns null and these reads throw.
        mName = getArguments().getString(STRING_NAME);
        mSubtitle = getArguments().getString(STRING_SUBTITLE);
        id = getArguments().getInt(ID);
        defaultCard = getArguments().getBoolean(DEFAULT_CARD);
        isVerified = getArguments().getBoolean(IS_VERIFIED);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_payment_methods, container, false);

        TextView textHeader = view.findViewById(R.id.paymentNameTextView);
        textHeader.setText(mName);
        TextView textSubtitle = view.findViewById(R.id.paymentIdTextView);
        textSubtitle.setText(mSubtitle);

        ImageView image = view.findViewById(R.id.editImageView);

        // Skips the -1 default and zero, leaving the layout's own image in place.
        if(id > 0) {
            image.setImageResource(id);
        }

        // Actions shown: 2 = validate, 1 = set as default, 0 = delete
        list = new ArrayList<>();

        // Example: an unverified, non-default card gives [2, 1, 0], which shows validate, set
        // default and delete; a verified default card gives [0], which shows delete only. Delete
        // is always the last row.
        if (!isVerified) {
            list.add(2);
        }

        if (!defaultCard) {
            list.add(1);
        }

        list.add(0);

        ListView listView = view.findViewById(R.id.listView);

        PaymentMethodsBottomSheetAdapter adapter = new PaymentMethodsBottomSheetAdapter(getContext(), list);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Position indexes into list rather than naming an action, so with [1, 0] position
                // 0 yields SetDefaultButton.
                if (list.get(position) == 2) {
                    dialogInterface.onReturnButton(EditBottomSheetFragment.this, ButtonClicked.ValidateButton);
                }

                if (list.get(position) == 1) {
                    dialogInterface.onReturnButton(EditBottomSheetFragment.this, ButtonClicked.SetDefaultButton);
                }

                if (list.get(position) == 0) {
                    dialogInterface.onReturnButton(EditBottomSheetFragment.this, ButtonClicked.DeleteButton);
                }

                // Runs after the callback for any row, so the sheet closes whichever action was
                // chosen.
                dismiss();
            }
        });

        return view;
    }




}
