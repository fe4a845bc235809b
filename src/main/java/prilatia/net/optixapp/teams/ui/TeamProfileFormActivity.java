/*
 * Lets a user edit a team's profile: a logo photo, a set of specialty chips and five text fields
 * (industry, city, website, Twitter, about). onCreate injects the repository, builds the view
 * model from the launching intent and wires the views. When the done button is pressed, the field
 * values and the current specialty list go to the view model. Photos come back through
 * PhotoPickerActivityDelegate's callback, which previews the image and passes its Uri to the view
 * model. Specialties come back from the flex search screen through onActivityResult, which
 * replaces the list and redraws the chips. The view model is attached in onCreate, onResume and
 * onActivityResult, and detached in onPause.
 */
package prilatia.net.optixapp.teams.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate;
import prilatia.net.optixapp.activities.more.ProfilePhotoLifecycle;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.widgets.ChipView;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class TeamProfileFormActivity extends GenericActivity implements TeamProfileFormLifecycle.View, ProfilePhotoLifecycle.View {
    public static int TEAM_PROFILE_INPUT_ACTIVITY = 7;

    /**
     * Created in onCreate from the launching intent; every handler below assumes it is already
     * set.
     */
    private TeamProfileFormLifecycle.ViewModel viewModel;
    /**
     * Runs the camera and gallery flow; its result callback is set at the end of onCreate and it
     * is released in onDestroy before super.
     */
    private final PhotoPickerActivityDelegate photoDelegate = new PhotoPickerActivityDelegate();

    private ImageView photoImageView;
    private TextInputEditText industryTextField;
    private TextInputEditText cityTextField;
    private TextInputEditText websiteLinkTextField;
    private TextInputEditText twitterTextField;
    private TextInputEditText aboutTextField;


    /**
     * Set by the members injector during getAppComponent().inject(this), and read when the view
     * model is built in onCreate.
     */
    @Inject TeamRepository teamRepository;

    /**
     * Starts empty and is replaced only by a flex search result in onActivityResult; this field,
     * not the team's own list, is what the done button submits.
     */
    private ArrayList<String> specialties = new ArrayList<>();

    /**
     * The team travels as the "team" extra, which initState reads back from the intent.
     */
    public static Intent getStartingIntent(
            Context context, Organization organization) {
        Intent intent = new Intent(context, TeamProfileFormActivity.class);
        intent.putExtra("team", organization);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the view model is constructed, because teamRepository is null until
        // injection.
        getAppComponent().inject(this);
        setContentView(R.layout.activity_team_profile_input);

        setupDefaultToolbar(getString(R.string.TeamProfileForm_title));
        setAllowTermsAndConditionsCheck(false);

        this.viewModel = new TeamProfileFormViewModel(PrilatiaApplication.instance(this), this.teamRepository);
        this.viewModel.onViewAttached(this);
        // getTeam() is only usable after this call; the chip layout and the photo dialog title
        // both read the team.
        this.viewModel.initState(getIntent());

        ImageView photoButton = (ImageView) this.findViewById(R.id.photo_button);

        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageCaptureDialog();
            }
        });
        // Raises the button above its siblings, so it is drawn and receives touches first wherever
        // they overlap.
        photoButton.bringToFront();

        photoImageView = (ImageView) this.findViewById(R.id.photoImage);
        // Tapping the photo itself opens the same capture dialog as the button.
        this.photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageCaptureDialog();
            }
        });

        industryTextField = findViewById(R.id.industryAboutTextField);
        cityTextField = findViewById(R.id.cityAboutTextField);
        websiteLinkTextField = findViewById(R.id.websiteAboutTextField);
        twitterTextField = findViewById(R.id.twitterAboutTextField);
        aboutTextField = findViewById(R.id.profileAboutTextField);

        DoneButtonLayout doneButton = this.findViewById(R.id.done_button);
        doneButton.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is read at tap time, so empty fields are sent as empty strings rather than
                // null.
                String industry = industryTextField.getText().toString();
                String city = cityTextField.getText().toString();
                String websiteLink = websiteLinkTextField.getText().toString();
                String twitterPage = twitterTextField.getText().toString();
                String about = aboutTextField.getText().toString();
                // Argument order differs from the field order above: website comes before twitter
                // and about, and city is last.
                TeamProfileFormActivity.this.viewModel.updateProfileDetail(specialties,industry,websiteLink,twitterPage,about,city);

            }
        });

        this.buildImageUploadLayout();
        // The first drawing uses the team's stored specialties, even though the specialties field
        // is still empty.
        this.buildFieldFlexLayout(this.viewModel.getTeam().getTeamSpecialty());

        // Registered after the layout is built, so photoImageView exists when a result arrives.
        this.photoDelegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
            @Override
            public void onSuccess(File imageFile) {
                Uri imageUri = Uri.fromFile(imageFile);
                showAttachedPicture(imageUri);
            }

            @Override
            public void onError(Throwable ex) {
                showAttachedPictureFailed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.viewModel.onViewDetached();
    }

    @Override
    protected void onDestroy() {

        this.photoDelegate.release();
        super.onDestroy();
    }

    /**
     * Clears and refills the chip area. An empty list shows one hint text; otherwise there is one
     * chip per non-empty string, so ["Design", "", "Law"] shows two chips, and a list of only
     * empty strings leaves the area blank.
     */
    private void buildFieldFlexLayout(List<String> specialties) {
        FlexboxLayout flexboxLayout = findViewById(R.id.flexboxLayout);
        flexboxLayout.removeAllViews();

        if (specialties.isEmpty()) {

            TextView hintText = new TextView(this);
            hintText.setTextSize(16);
            hintText.setText(getString(R.string.team_profile_form_hint));
            hintText.setPadding(AppUtil.dpToPixel(4),
                    AppUtil.dpToPixel(14),
                    AppUtil.dpToPixel(4),
                    AppUtil.dpToPixel(14));
            hintText.setTextColor(ContextCompat.getColor(this, R.color.black_quaternary));

            flexboxLayout.addView(hintText);

        } else {
            for (String specialty : specialties) {
                if (!specialty.equals("")) {
                    ChipView chipView =
                            new ChipView(this, specialty, ChipView.ChipType.CHIP_TYPE_NORMAL);
                    flexboxLayout.addView(chipView);
                }
            }
        }
        flexboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the method parameter, which shadows the field, so the flex search opens
                // with the list that was last drawn.
                OptixNavUtils.Misc.openFlexSearch(TeamProfileFormActivity.this, specialties, 2);
            }
        });
    }


    /**
     * Looks up photoImageView in case it has not been found yet, then makes it visible.
     */
    public void buildImageUploadLayout() {

        if (this.photoImageView == null) {
            this.photoImageView = this.findViewById(R.id.photoImage);
        }

        this.photoImageView.setVisibility(View.VISIBLE);
    }

    private void showImageCaptureDialog() {

        // Returns without showing anything when the check fails; onRequestPermissionsResult
        // reopens the dialog once request 123 is granted.
        if (!AppUtil.checkPermission(this))
            return;

        // The title depends on whether the team's logo is still the default photo.
        String dialogTitle = User.isUsingDefaultPhoto(this.viewModel.getTeam().logo)
                ? getString(R.string.report_issue_attach_picture_dialog_title)
                : getString(R.string.report_issue_change_picture_dialog_title);

        Dialogs.with(this).
                items(dialogTitle, new CharSequence[]{getString(R.string.report_issue_capture_photo), getString(R.string.report_issue_pick_from_gallery)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Only the camera path reports failure here: if openCamera returns
                                // false, the failure toast is shown. The gallery call gives no
                                // result to check.
                                if (!TeamProfileFormActivity.this.photoDelegate.openCamera(TeamProfileFormActivity.this))
                                    showAttachedPictureFailed();
                                break;
                            case 1:
                                TeamProfileFormActivity.this.photoDelegate.openGallery(TeamProfileFormActivity.this);
                                break;
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reattaches first, because onPause detached the view model while the picker or search
        // screen was in front.
        this.viewModel.onViewAttached(this);

        if (resultCode == Activity.RESULT_OK) {
            // The delegate gets the first chance to claim the result; only results it does not
            // claim are checked against the chip request code.
            if (this.photoDelegate.onActivityResult(this, requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);

            // Chips chosen in the flex search screen
            else if (requestCode == 5771) {
                Bundle originalBundle = data.getExtras();

                if (originalBundle != null
                        && originalBundle.getStringArrayList("saved_chips") != null) {

                    ArrayList<String> newSpecialties = originalBundle.getStringArrayList("saved_chips");
                    if (newSpecialties != null) {
                        // The new list replaces the field, so it is what the next done tap
                        // submits. A missing bundle or list leaves the old selection unchanged.
                        this.specialties = newSpecialties;
                        this.buildFieldFlexLayout(newSpecialties);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 123: {
                // Only a granted first result reopens the dialog; a denial, or the empty arrays of
                // a cancelled request, do nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showImageCaptureDialog();
                }
                return;
            }
        }
    }

    private void setPhotoImageView(Uri photoUri) {
        // centerCrop with fit scales the image to the view's measured size, cropping the overflow.
        Picasso.with(this).
                load(photoUri).
                centerCrop().
                fit().
                into(this.photoImageView);

        View photoHint = this.findViewById(R.id.logoHint);
        // The logo hint is hidden once a photo is shown, and nothing here shows it again.
        photoHint.setVisibility(View.GONE);
    }

    @Override
    public void showAttachedPictureFailed() {
        Toast.makeText(this, "Failed to get photo", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAttachedPicture(Uri photoUri) {
        setPhotoImageView(photoUri);
        // The Uri is stored on the view model after the preview so that it goes along with the
        // profile update.
        this.viewModel.setTeamLogo(photoUri);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs when the loading screen finishes. It first starts HomeActivity with CLEAR_TOP, which
     * drops any activities above an existing HomeActivity. It then opens the team overview on top
     * of it and shows the created toast.
     */
    @Override
    protected void loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        OptixNavUtils.Organizations.showTeamOverviewDetail(this,this.viewModel.getTeam());

        Toast.makeText(this, R.string.TeamProfileInput_created, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRefreshing(boolean isRefreshing, boolean animated) {
        // Maps the refresh flag directly onto the loading screen, passing the animation choice
        // through.
        if (isRefreshing) {
            this.showLoadingScreen(animated);
        } else {
            this.hideLoadingScreen(animated);
        }
    }

    @Override
    public void showError(int httpCode, String title, String message) {
        // Errors that arrive while the activity is not resumed are dropped.
        if (!this.isActivityResumed())
            return;
        ApiErrorDialogButton[] buttons = new ApiErrorDialogButton[]{
                new ApiErrorDialogButton(getString(R.string.apiError_OK), new Runnable() {
                    @Override
                    public void run() {
                    }
                }),
        };
        ApiErrorDialogUtil dialogUtil = new ApiErrorDialogUtil(this, httpCode, title, message,
                null, buttons[0], null, null, null);
    }
}
