/*
 * Shows a bottom sheet for one team member with two actions: grant or revoke administrator rights,
 * and remove from the team. newInstance stores the user id, names, email, admin flag and image
 * path in the arguments; onCreate copies them into fields. onCreateView fills the title, the role
 * subtitle, the avatar and a two-row list whose first label depends on the admin flag. A tap is
 * reported to the host activity captured in onAttach, and then the sheet dismisses itself.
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

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.BottomSheetAdapter;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;

public class EditUserBottomSheetFragment extends BottomSheetDialogFragment {
	// the fragment initialization parameters
	private static final String USER_ID = "userId";
	private static final String FIRST_NAME = "firstName";
	private static final String LAST_NAME = "lastName";
	private static final String EMAIL = "email";
	private static final String ADMIN = "admin";
	private static final String IMAGE_PATH = "imagePath";

	/**
	 * Set in onAttach; both list rows call it, so it must be set before the sheet is used.
	 */
	private BottomSheetDialogFragmentInterface dialogInterface;

	public enum ButtonClicked {
		DeleteButton,
		SetAdminButton,
		SetRevokeAdminButton
	}

	public interface BottomSheetDialogFragmentInterface {
		void onReturnButton(EditUserBottomSheetFragment sheet, EditUserBottomSheetFragment.ButtonClicked buttonClicked);
	}

	/**
	 * Passed to InitialAvatarImage when a generated initial avatar is drawn.
	 */
	int userId;
	String firstName;
	String lastName;
	String email;
	boolean admin;
	String imagePath;

	public EditUserBottomSheetFragment() {
	}

	public static EditUserBottomSheetFragment newInstance(int userId, String firstName, String lastName, String email, boolean admin, String imagePath) {
		EditUserBottomSheetFragment fragment = new EditUserBottomSheetFragment();

		Bundle args = new Bundle();
		args.putInt(USER_ID, userId);
		args.putString(FIRST_NAME, firstName);
		args.putString(LAST_NAME, lastName);
		args.putString(EMAIL, email);
		args.putBoolean(ADMIN, admin);
		args.putString(IMAGE_PATH, imagePath);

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

		// Requires creation through newInstance; otherwise getArguments() is null and these reads
		// throw.
		userId = getArguments().getInt(USER_ID);
		firstName = getArguments().getString(FIRST_NAME);
		lastName = getArguments().getString(LAST_NAME);
		email = getArguments().getString(EMAIL);
		admin = getArguments().getBoolean(ADMIN);
		imagePath = getArguments().getString(IMAGE_PATH);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bottom_sheet_user_methods, container, false);

		// Set user name or email if user's name is null or empty
		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		// Falls back to the email when firstName is null, empty or the literal text "null". For
		// example, a firstName of "null" shows the email; otherwise AppUtil.formatUserName
		// combines the first and last names.
		titleTextView.setText((firstName == null || firstName.equals("") || firstName.equals("null")) ? email : AppUtil.formatUserName(firstName, lastName));

		TextView subtitleTextView = (TextView) view.findViewById(R.id.subtitleTextView);
		if (admin) {
			subtitleTextView.setText(getString(R.string.edit_user_bottom_sheet_fragment_subtitle_admin));
		} else {
			subtitleTextView.setText(getString(R.string.edit_user_bottom_sheet_fragment_subtitle_member));
		}

		// Load avatar
		ImageView avatarImageView = (ImageView) view.findViewById(R.id.avatarImageView);
		// When User.isUsingDefaultPhoto accepts the path, an initial bitmap is drawn from
		// User.getInitial of the names and email at AppUtil.dpToPixel(70). Otherwise imagePath is
		// loaded through AppUtil.loadImage, with the blue avatar drawable as its resource
		// argument.
		if(User.isUsingDefaultPhoto(imagePath))
			avatarImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(getContext(), userId, User.getInitial(firstName, lastName, email), AppUtil.dpToPixel(70), 20));
		else
			AppUtil.loadImage(getContext(), avatarImageView, imagePath, R.drawable.sd_avatar_blue, null);

		BottomSheetAdapter adapter = new BottomSheetAdapter(getContext());

		// BottomSheetType is an inner class, so each instance is created through this adapter with
		// adapter.new.
		BottomSheetAdapter.BottomSheetType type = adapter.new BottomSheetType();
		// The row 0 label follows the admin flag, and so does the click handler's branch, so the
		// text and the reported action match.
		if (admin) {
			type.title = "Revoke administrator rights";
		} else {
			type.title = "Make administrator";
		}
		type.id = R.drawable.ic_add_user;
		adapter.addtoTypeArrayList(type);

		// Reuses the variable for a fresh row. The order of the addtoTypeArrayList calls fixes
		// positions 0 and 1, which the click listener relies on.
		type = adapter.new BottomSheetType();
		type.title = "Remove from team";
		type.id = R.drawable.ic_delete;
		adapter.addtoTypeArrayList(type);

		ListView listView = view.findViewById(R.id.bottom_user_listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 0 or 1 does nothing and leaves the sheet open.
                if (position == 0) {
                    if (admin) {
                        dialogInterface.onReturnButton(EditUserBottomSheetFragment.this, ButtonClicked.SetRevokeAdminButton);
                    } else {
                        dialogInterface.onReturnButton(EditUserBottomSheetFragment.this, ButtonClicked.SetAdminButton);
                    }

                    dismiss();
                } else if (position == 1) {
                    dialogInterface.onReturnButton(EditUserBottomSheetFragment.this, ButtonClicked.DeleteButton);
                    dismiss();
                }
			}
		});

		return view;
	}
}
