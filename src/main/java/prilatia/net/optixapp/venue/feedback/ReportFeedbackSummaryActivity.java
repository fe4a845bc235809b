/*
 * Shows the summary step of reporting an issue: two or three option buttons for the picked issue,
 * then position, picture and note attachment buttons, and a submit button that reports the chosen
 * option. User actions call into ReportFeedbackSummaryViewModel, and the view model calls back
 * through the ReportFeedbackLifecycle.View methods to mark attachments, toggle loading and
 * announce the report's outcome. lastSelectedOptionPos is the state that touch handling, the
 * option animations and submission all share. Photos come from PhotoPickerActivityDelegate, whose
 * results arrive through onActivityResult and its callbacks.
 */
package prilatia.net.optixapp.venue.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate;
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

/**
 * @see R.layout#activity_feedback_summary
 */
public class ReportFeedbackSummaryActivity extends GenericActivity implements ReportFeedbackLifecycle.View, View.OnTouchListener,
		View.OnClickListener, TextInputDialogFragment.TextInputDialogInterface {

	/**
	 * Intent extra key for the picked issue; the whole starting intent is handed to the view
	 * model's setIssue, so the key must match what that method reads.
	 */
	public static final String PICKED_ISSUE_POSITION = "extra:picker_issue_position";

	@Inject
	PrilatiaApplication app;
	@Inject
	VenueRepository venueRepository;

	/**
	 * Built by hand in onCreate from the two injected fields, so it exists only after injection
	 * has run.
	 */
	private ReportFeedbackSummaryViewModel viewModel;

	/**
	 * Index into options (the button, not the issue option); -1 means nothing is selected yet and
	 * blocks submission.
	 */
	private int lastSelectedOptionPos = -1;
	private int colorBlack;
	private int colorWhite;
	private int colorPrimary;

	private DoneButtonLayout submitButton;

	private final PhotoPickerActivityDelegate photoDelegate = new PhotoPickerActivityDelegate();

	/**
	 * The three option buttons in layout order, filled by setupOptionButtons; index 1 is hidden
	 * when the issue has only two options.
	 */
	private final ViewGroup[] options = new ViewGroup[3];
	private GestureDetector gestureDetector; // detects single taps on the option buttons

	/**
	 * Packs the issue position, override location id and workspace id as extras; the view model's
	 * setIssue receives this intent.
	 */
	public static Intent getStartingIntent(Context context, int issuePosition, int overrideLocationId, int workspaceId) {
		Intent intent = new Intent(context, ReportFeedbackSummaryActivity.class);
		intent.putExtra(PICKED_ISSUE_POSITION, issuePosition);
		intent.putExtra("override_location_id", overrideLocationId);
		intent.putExtra("workspace_id", workspaceId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_feedback_summary);
		// Injection must come before the next line, because the view model is built from the
		// injected app and venueRepository.
		getAppComponent().inject(this);

		viewModel = new ReportFeedbackSummaryViewModel(app, venueRepository);
		// The issue must be set before the toolbar, the title and setupOptionButtons, which all
		// read viewModel.getIssue().
		viewModel.setIssue(getIntent());

		final TextView titleView = (TextView) findViewById(R.id.titleTextView);

		setupDefaultToolbar(viewModel.getIssue().title);
		titleView.setText(getString(R.string.report_issue_summary_label, viewModel.getIssue().title));

		// Colors are cached here because every option and attachment animation interpolates
		// between them.
		colorBlack = ContextCompat.getColor(this, R.color.black_secondary);
		colorWhite = ContextCompat.getColor(this, R.color.white);
		colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);

		setupOptionButtons();

		gestureDetector = new GestureDetector(this, new OptixViewUtils.GestureDetectorListenerAdapter() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true only for a single tap up is what lets onTouch act on taps and
				// ignore other touch events.
				return true;
			}
		});

		submitButton = (DoneButtonLayout) findViewById(R.id.submitButton);
		submitButton.setPrimaryButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No option tapped yet, so a toast asks for one and nothing is reported.
				if (lastSelectedOptionPos == -1) {
					Toast.makeText(ReportFeedbackSummaryActivity.this, R.string.report_issue_missing_option, Toast.LENGTH_SHORT).show();
					return;
				}

				AmplitudeAnalytics.trackEvent(ReportFeedbackSummaryActivity.this, "Report an Issue - Report");

				// With only two options the middle button is hidden, so the third
				// button maps to the second option of the issue.
				if (lastSelectedOptionPos == viewModel.getIssue().options.length) {
					// Worked case: two options, third button tapped, so pos 2 equals length 2 and
					// option 1 is reported; with three options pos is at most 2 and never equals
					// length 3, so it passes unchanged.
					viewModel.reportIssue(lastSelectedOptionPos - 1);
				} else {
					viewModel.reportIssue(lastSelectedOptionPos);
				}
			}
		});

		photoDelegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
			@Override
			public void onSuccess(File imageFile) {
				viewModel.attachPicture(imageFile);
			}

			@Override
			public void onError(Throwable e) {
				showAttachmentFailed(ReportFeedbackLifecycle.Attachment.PICTURE);
			}
		});

		photoDelegate.setProgressCallback(new PhotoPickerActivityDelegate.ProgressCallback() {
			@Override
			public void onLoading(boolean isLoading) {
				// overlay is true here, so setRefreshing only disables or enables the submit
				// buttons and shows no loading screen.
				setRefreshing(isLoading, true, false);
			}
		});

		// Called last so any callback the view model makes, such as setRefreshing, finds
		// submitButton and the delegate callbacks already set.
		viewModel.onViewAttached(this);
	}

	@Override
	protected void onDestroy() {
		// The view model is detached before the delegate is released, so it stops calling back
		// into this activity first.
		viewModel.onViewDetached();
		photoDelegate.release();
		super.onDestroy();
	}

	/**
	 * Only 1 hardcoded here, but could be several attachments
	 */
	@Override
	public void showAttachmentFailed(ReportFeedbackLifecycle.Attachment attachment) {
		// Only PICTURE has a message; any other attachment value matches no case and does nothing.
		switch (attachment) {
			case PICTURE:
				Snackbar
						.make(findViewById(android.R.id.content), R.string.report_issue_picture_attachment_failed, Snackbar.LENGTH_SHORT)
						.show();
				break;
		}
	}

	@Override
	public void showAttachmentAdded(ReportFeedbackLifecycle.Attachment attachment) {
		// Maps each attachment kind to its button and plays the pop and tint animation on it.
		switch (attachment) {
			case PICTURE:
				setAttachmentSelected((ImageView) findViewById(R.id.cameraBtn));
				break;
			case NOTE:
				setAttachmentSelected((ImageView) findViewById(R.id.noteBtn));
				break;
			case WORKSPACE:
				setAttachmentSelected((ImageView) findViewById(R.id.positionBtn));
				break;
		}
	}

	@Override
	public void detachAttachment(ReportFeedbackLifecycle.Attachment attachment) {
		// Reverses showAttachmentAdded by dimming the matching button back to the backdrop tint.
		switch (attachment) {
			case PICTURE:
				setAttachmentDeselected((ImageView) findViewById(R.id.cameraBtn));
				break;
			case NOTE:
				setAttachmentDeselected((ImageView) findViewById(R.id.noteBtn));
				break;
			case WORKSPACE:
				setAttachmentDeselected((ImageView) findViewById(R.id.positionBtn));
				break;
		}
	}

	@Override
	public void setRefreshing(boolean refreshing, boolean overlay, boolean showProgress) {
		// The submit buttons are disabled for as long as work is in progress, whichever branch
		// follows.
		submitButton.enableButtons(!refreshing, false);

		// Overlay callers want only the buttons toggled, so the full loading screen is skipped.
		if (overlay) { // don't set overlay loading bar
			return;
		}

		if (refreshing) {
			showLoadingScreen();
		} else {
			hideLoadingScreen(showProgress);
		}
	}

	@Override
	public void showIssueSuccessfullyReported() {
		// Posted to the content view so the toast, RESULT_OK and finish run on the UI thread after
		// 350 ms.
		findViewById(android.R.id.content).postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ReportFeedbackSummaryActivity.this, R.string.report_issue_success, Toast.LENGTH_SHORT).show();
				setResult(Activity.RESULT_OK);
				finish();
			}
		}, 350);
	}

	@Override
	public void showIssueReportFailed() {
		// Unlike success, failure only shows a toast and leaves the activity open for another try.
		findViewById(android.R.id.content).postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ReportFeedbackSummaryActivity.this, R.string.report_issue_failed, Toast.LENGTH_SHORT).show();
			}
		}, 250);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.positionBtn:
				// The current workspace attachment is passed so the selector can start from it;
				// onActivityResult has the branch for WORKSPACE_SELECTOR results.
				OptixNavUtils.ReportIssue.attachWorkspaceLocationToIssue(
						this, viewModel.getOverrideLocationId(),
						viewModel.getWorkspaceAttachment()
				);
				break;
			case R.id.cameraBtn:
				showImageCaptureDialog();
				break;
			case R.id.noteBtn:
				// Prefills the dialog with the current note; the entered text comes back through
				// onReturnText.
				final TextInputDialogFragment dialog = TextInputDialogFragment.newInstance(
						getString(R.string.report_issue_attach_note), "", viewModel.getNoteAttachment(),
						1, 1, false, false, true);
				dialog.show(getSupportFragmentManager(), "add-note-dialog");
				break;
		}
	}

	private void showImageCaptureDialog() {
		// Without the permission the dialog is not shown; onRequestPermissionsResult reopens it
		// once request code 123 comes back granted.
		if (!AppUtil.checkPermission(this)) {
			return;
		}

		viewModel.onAttachmentActionCancelled();

		Dialogs.with(this)
				.items(getString(R.string.report_issue_attach_picture_dialog_title),
						new CharSequence[]{
								getString(R.string.report_issue_capture_photo),
								getString(R.string.report_issue_pick_from_gallery)
						},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0: // capture photo
								// openCamera returning false is treated as a failed picture
								// attachment and shows the snackbar.
								if (!photoDelegate.openCamera(ReportFeedbackSummaryActivity.this)) {
									showAttachmentFailed(ReportFeedbackLifecycle.Attachment.PICTURE);
								}
								break;

							case 1: // select/pick
								photoDelegate.openGallery(ReportFeedbackSummaryActivity.this);
								break;
						}
					}
				}).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only a non-empty result whose first entry is granted reopens the dialog; a denial or an
		// empty result does nothing.
		if (requestCode == 123
				&& grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			showImageCaptureDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Workspace results are handled first and return early, whatever the result code, so they
		// never reach the photo delegate.
		if (WorkspaceSelectorActivity.WORKSPACE_SELECTOR == requestCode) {
			viewModel
					.attachWorkspace(WorkspaceSelectorActivity.getSelectedWorkspaceId(data),
							WorkspaceSelectorActivity.getOverrideLocationId(data));
			return;
		}

		// Any result other than OK cancels the pending attachment action in the view model before
		// the delegate sees it.
		if (resultCode != Activity.RESULT_OK) {
			viewModel.onAttachmentActionCancelled();
		}

		// super.onActivityResult runs only when the delegate's method returns true.
		if (photoDelegate.onActivityResult(this, requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onReturnText(TextInputDialogFragment fragment, int requestCode, String description) {
		viewModel.attachNote(description);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Only events the gesture detector consumes, which here means single taps, go on to change
		// the selection.
		if (!gestureDetector.onTouchEvent(motionEvent)) {
			return false;
		}

		int selectedPos = -1;
		// Finds which button was touched by matching view ids against the options array.
		for (int i = 0; i < options.length; i++) {
			if (view.getId() == options[i].getId()) {
				selectedPos = i;
				break;
			}
		}

		// Tapping the button that is already selected leaves everything as it is.
		if (selectedPos == lastSelectedOptionPos) {
			return false;
		}

		// The new button is animated in before the old one is deselected, and
		// lastSelectedOptionPos is read by deselectOption before it is overwritten; e.g. last 0,
		// tap button 2: select 2, deselect 0, then store 2.
		selectOption(view, motionEvent);

		if (lastSelectedOptionPos != -1) {
			deselectOption(lastSelectedOptionPos);
		}

		lastSelectedOptionPos = selectedPos;
		return false;
	}

	private void selectOption(View view, MotionEvent motionEvent) {
		// The reveal starts at the touch point, so the primary color spreads out from where the
		// finger landed.
		circularReveal(
				view.findViewById(R.id.revealView),
				(int) motionEvent.getX(),
				(int) motionEvent.getY(),
				500);

		view.animate()
				.scaleX(1.06f)
				.scaleY(1.06f)
				.setDuration(250)
				.setInterpolator(new LinearOutSlowInInterpolator())
				.start();

		// Raised elevation together with the 1.06 scale makes the selected button stand out;
		// deselectOption resets both.
		ViewCompat.setElevation(view, AppUtil.dpToPixel(8));

		animateColorForSelectedOption(
				(ViewGroup) view,
				colorBlack,
				colorWhite,
				150);

		// The first selection also brings in the attachment buttons, which stay hidden until then.
		showAttachmentButtons();
	}

	private void deselectOption(int pos) {
		ViewGroup view = options[pos];

		// Undoes every effect of selectOption: scale back to 1, elevation 0, reveal faded out,
		// label color back to black.
		view.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(250)
				.setInterpolator(new FastOutSlowInInterpolator())
				.start();

		ViewCompat.setElevation(view, 0);

		fadeOut(view.findViewById(R.id.revealView), 150);

		animateColorForSelectedOption(
				view,
				colorWhite,
				colorBlack,
				150);
	}

	private void setAttachmentSelected(final ImageView btn) {
		// Pops the button to 1.4x after a 150 ms delay, then the end action shrinks it back to 1x
		// over 250 ms.
		btn
				.animate()
				.scaleX(1.4f).scaleY(1.4f)
				.setDuration(150)
				.setStartDelay(150)
				.setInterpolator(new FastOutSlowInInterpolator())
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						btn
								.animate()
								.scaleX(1f).scaleY(1f)
								.setStartDelay(0)
								.setDuration(250)
								.setInterpolator(new FastOutSlowInInterpolator())
								.start();
					}
				})
				.start();

		ValueAnimator animator = animateAttachmentColor(btn, colorBlack, colorPrimary, 150);
		// The tint change gets the same 150 ms delay so it runs with the scale pop.
		animator.setStartDelay(150);
		animator.start();
	}

	private void setAttachmentDeselected(ImageView view) {
		// Back to the backdrop tint and the dimmed alpha, the same look the buttons get when first
		// shown.
		view.setColorFilter(ContextCompat.getColor(this, R.color.black_backdrop));
		setImageViewAlpha(view, false);
	}

	/**
	 * @param selectedButtonPos 0 .. 2
	 * @param optionPos 0 .. 2
	 */
	private void setLabels(int selectedButtonPos, int optionPos) {
		// Button index and option index differ only in the two-option layout, where button 2 shows
		// option 1.
		Issue.IssueOption option = viewModel.getIssue().options[optionPos];

		TextView txt = (TextView) options[selectedButtonPos].findViewById(R.id.titleTextView);
		Drawable icon = ContextCompat.getDrawable(this, option.drawableResID);

		txt.setText(option.title);
		// The icon sits above the text; animateColorForSelectedOption later tints this same
		// drawable.
		txt.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
	}

	private void showAttachmentButtons() {
		final ImageView[] buttons = new ImageView[] {
			(ImageView) findViewById(R.id.positionBtn),
			(ImageView) findViewById(R.id.cameraBtn),
			(ImageView) findViewById(R.id.noteBtn)
		};

		// The position button's visibility shows whether the entry animation already ran, so later
		// selections skip it.
		if (buttons[0].getVisibility() == ImageView.VISIBLE) { // only show once
			return;
		}

		int startDelay = 250;
		int duration = 300;
		int color = ContextCompat.getColor(this, R.color.black_backdrop);

		for (int i = 0; i < buttons.length; i++) {
			ImageView v = buttons[i];
			v.setOnClickListener(this);
			OptixViewUtils.tintDrawable(v.getDrawable(), color);

			v.setAlpha(0f);
			v.setVisibility(ImageView.VISIBLE);
			// Each button starts 80 px above its place and fully transparent, then slides down and
			// fades in.
			v.setTranslationY(-80);

			v
					.animate()
					.alpha(1f)
					.translationY(0)
					.setDuration(duration)
					.setStartDelay(startDelay)
					.setInterpolator(new FastOutSlowInInterpolator())
					.start();

			// Staggers the three buttons: delays 250, 330 and 410 ms, durations 300, 450 and 600
			// ms.
			startDelay += 80;
			duration += 150;
		}

		// if possible, restore the attachment state
		if (viewModel.getWorkspaceAttachment() > 0) {
			ImageView anchorButton = (ImageView) findViewById(R.id.positionBtn);
			setAttachmentSelected(anchorButton);
		}
	}

	private void setupOptionButtons() {
		options[0] = (ViewGroup) findViewById(R.id.option1);
		options[1] = (ViewGroup) findViewById(R.id.option2);
		options[2] = (ViewGroup) findViewById(R.id.option3);

		options[0].setOnTouchListener(this);
		options[1].setOnTouchListener(this);
		options[2].setOnTouchListener(this);

		// if we have only 2 options, hide the option in the middle and apply
		// a little hack to move the outer options to the position of the "hidden" option
		if (viewModel.getIssue().options.length == 2) {
			options[1].setVisibility(View.GONE);

			ConstraintLayout.LayoutParams lp =
					(ConstraintLayout.LayoutParams) options[0].getLayoutParams();
			lp.setMarginStart(AppUtil.dpToPixel(60));
			options[0].setLayoutParams(lp);

			lp = (ConstraintLayout.LayoutParams) options[2].getLayoutParams();
			lp.setMarginEnd(AppUtil.dpToPixel(60));
			options[2].setLayoutParams(lp);

			setLabels(0, 0);
			setLabels(2, 1);
		} else {
			setLabels(0, 0);
			setLabels(1, 1);
			setLabels(2, 2);
		}
	}

	/**
	 * Reveals a view in a circular animation
	 *
	 * @param view the view to reveal
	 * @param x the x coordinate of the touch in pixels
	 * @param y the y coordinate of the touch in pixels
	 * @param duration duration in ms
	 */
	private void circularReveal(View view, int x, int y, int duration) {
		// Before Lollipop there is no circular reveal, so the view simply appears filled with the
		// primary color.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			view.setBackgroundColor(colorPrimary);
			view.setVisibility(View.VISIBLE);
			return;
		}

		// The end radius is the view's diagonal, so the circle covers the whole view from any
		// touch point inside it.
		final Animator anim = ViewAnimationUtils.createCircularReveal(
				view, x, y, 0, (float) Math.hypot(view.getWidth(), view.getHeight()));

		anim.setInterpolator(new LinearOutSlowInInterpolator());
		anim.setDuration(duration);

		view.setBackgroundColor(colorPrimary);
		// Alpha is reset because fadeOut leaves the reveal view at alpha 0, which would keep a
		// later reveal invisible.
		view.setAlpha(1f);
		view.setVisibility(View.VISIBLE);
		anim.start();
	}

	private void fadeOut(final View view, int duration) {
		// An already invisible view is left alone, e.g. when the deselected button had never been
		// revealed.
		if (view.getVisibility() == View.INVISIBLE) {
			return;
		}

		view
			.animate()
			.alpha(0f)
			.setDuration(duration)
			.setInterpolator(new FastOutSlowInInterpolator())
			.setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					animation.removeAllListeners();
					// The view is made invisible once fully faded, so it is hidden until
					// circularReveal shows it again.
					view.setVisibility(View.INVISIBLE);
				}
			})
			.start();
	}

	/**
	 * This sets the text color
	 */
	private void animateColorForSelectedOption(
		final ViewGroup parent,
		int colorFrom,
		int colorTo, int duration) {

		final TextView txt = (TextView) parent.findViewById(R.id.titleTextView);

		// ArgbEvaluator blends each color channel, so the label passes through intermediate colors
		// rather than jumping.
		ValueAnimator btnColorAnim =
				ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		btnColorAnim.setDuration(duration);
		btnColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				int color = (Integer) animator.getAnimatedValue();
				txt.setTextColor(color);
				// The compound icon is tinted with the same color each frame, so icon and label
				// change together.
				OptixViewUtils.tintTextViewDrawables(txt, color);
			}
		});
		btnColorAnim.start();
	}

	private ValueAnimator animateAttachmentColor(
		final ImageView imageView,
		int colorFrom,
		int colorTo, int duration) {

		// The button is made fully opaque at once, before the tint animation starts.
		setImageViewAlpha(imageView, true);

		final ValueAnimator btnColorAnim =
				ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		btnColorAnim.setDuration(duration);
		btnColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				int color = (Integer) animator.getAnimatedValue();
				imageView.setColorFilter(color);
			}
		});
		// Returned without being started, so the caller can set a start delay first, as
		// setAttachmentSelected does.
		return btnColorAnim;
	}

	/**
	 * Selected buttons are fully opaque; unselected ones are drawn semi-transparent.
	 */
	public void setImageViewAlpha(ImageView view, boolean selected) {
		if (selected) {
			view.setAlpha(1f);
		} else {
			// #7AFFFFFF
			view.setAlpha(0.478f);
		}
	}

}
