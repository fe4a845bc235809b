/*
 * A composite bar that inflates one layout holding a primary and a secondary button, a description
 * text, a divider line, a Lottie loading animation and a background view, and looks each one up
 * once in init. Button labels come from the constructor arguments or from two styleable
 * attributes, and a null label hides its button. enableDescription animates the container height
 * between 80dp and 120dp while fading the description in or out, and it records the end height so
 * getTargetHeight can report it. Every public method touches views found in init, which all three
 * constructors reach before returning.
 */
package prilatia.net.optixapp.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

public class DoneButtonLayout extends ConstraintLayout implements View.OnClickListener {
    private ViewGroup container;
    private Button primaryActionButton;
    private Button secondaryActionButton;
    private TextView totalTextView;
    private LottieAnimationView animatedImageView;
    private View blackLineView;
    private View backgroundWhiteView;
    private OnClickListener clickListener;
    private OnClickListener secondaryClickListener;
    /**
     * A negative value means no expand or collapse has started yet, so getTargetHeight falls back
     * to the container's current layout height.
     */
    private int targetHeight = -1;
    /**
     * Set true by the height animator's start callback and false by its end callback;
     * enableDescription ignores requests while it is true, so two height animations never run
     * together.
     */
    private boolean isAnimating = false;

    public DoneButtonLayout(Context context, String primaryActionButtonText, String secondaryActionButtonText) {
        super(context);
        init(context, primaryActionButtonText, secondaryActionButtonText);
    }

    public DoneButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoneButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two labels are read by position, indices 0 and 1 of the DoneButtonLayout styleable
        // array, so they follow the order of that array's attributes; an attribute left unset
        // yields null and its button starts hidden.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DoneButtonLayout,
                0, 0
        );
        String primaryActionButtonText;
        String secondaryActionButtonText;
        try {
            primaryActionButtonText = a.getString(0);
            secondaryActionButtonText = a.getString(1);
        } finally {
            // Recycling in finally returns the TypedArray even if reading a string throws.
            a.recycle();
        }
        init(context, primaryActionButtonText, secondaryActionButtonText);
    }

    public void setPrimaryButtonClickListener(OnClickListener listener) {
        this.clickListener = listener;
        // The listener goes straight onto the button, so a click reaches it without passing
        // through this class; the stored copy is what onClick consults.
        primaryActionButton.setOnClickListener(listener);
    }

    public void setSecondaryButtonClickListener(OnClickListener listener) {
        this.secondaryClickListener = listener;
        secondaryActionButton.setOnClickListener(listener);
    }

    public void showSecondaryButton() {
        secondaryActionButton.setVisibility(VISIBLE);
    }

    /**
     * When changeTransparency is false only the enabled state changes, so disabled buttons keep
     * whatever alpha they already had.
     */
    public void enableButtons(boolean enable, boolean changeTransparency) {
        primaryActionButton.setEnabled(enable);
        secondaryActionButton.setEnabled(enable);

        if (changeTransparency) {
            if (enable) {
                primaryActionButton.setAlpha(1f);
                secondaryActionButton.setAlpha(1f);
            } else {
                primaryActionButton.setAlpha(0.5f);
                secondaryActionButton.setAlpha(0.5f);
            }
        }
    }

    public int getTargetHeight() {
        // Before any expand or collapse this returns the container's layout height; after
        // enableDescription(true) it returns 120dp in pixels even while the height is still
        // animating from 80dp.
        return targetHeight < 0 ? container.getLayoutParams().height : targetHeight;
    }

    public void setPrimaryActionButtonText(String primaryActionButtonText) {
        primaryActionButton.setText(primaryActionButtonText);
    }

    public void setSecondaryActionButtonText(String secondaryActionButtonText) {
        secondaryActionButton.setText(secondaryActionButtonText);
    }

    /**
     * true shows only the secondary button labelled SKIP and hides the primary one; false shows
     * only the primary button labelled CONTINUE.
     */
    public void showSkipButton(boolean isSkipHidden) {
        if (isSkipHidden) {
            switchActionButtonText(null, "SKIP");
        } else {
            switchActionButtonText("CONTINUE", null);
        }
    }

    private void switchActionButtonText(String primaryActionButtonText, String secondaryActionButtonText) {
        // Visibility is set before the text so a null label both hides its button and clears the
        // old text.
        primaryActionButton.setVisibility(primaryActionButtonText == null ? GONE : VISIBLE);
        secondaryActionButton.setVisibility(secondaryActionButtonText == null ? GONE : VISIBLE);
        primaryActionButton.setText(primaryActionButtonText);
        secondaryActionButton.setText(secondaryActionButtonText);
    }

    public void performPrimaryClick() {
        primaryActionButton.performClick();
    }

    public void enableDescription(boolean expand) {
        if (expand) {
            // Expands only when the container is below 120dp and no height animation runs; the
            // animation always starts from 80dp, so a container at 100dp is set to 80dp on the
            // first frame and then grows to 120dp.
            if (container.getLayoutParams().height < AppUtil.dpToPixel(120) && !isAnimating) {
                targetHeight = AppUtil.dpToPixel(120);
                ValueAnimator animateView = ValueAnimator.ofInt(AppUtil.dpToPixel(80), targetHeight);
                animateView.setDuration(200);
                animateView.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The height is written into the existing layout params, and requestLayout
                        // makes the parent measure again on every frame; without it the new height
                        // would not show until some other layout pass.
                        container.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        container.requestLayout();
                    }
                });
                animateView.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }
                });
                animateView.start();


                // The fade lasts 500ms against the 200ms height change, so the description keeps
                // fading in after the container has already reached 120dp.
                ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f);
                alphaAnim.setDuration(500);
                alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        totalTextView.setAlpha((Float) animation.getAnimatedValue());
                    }
                });
                alphaAnim.start();
            }
        } else {
            // Collapses only when the container is above 80dp, starting from 120dp whatever the
            // current height is; targetHeight is set first, so getTargetHeight reports 80dp at
            // once.
            if (container.getLayoutParams().height > AppUtil.dpToPixel(80) && !isAnimating) {
                targetHeight = AppUtil.dpToPixel(80);
                ValueAnimator animateView = ValueAnimator.ofInt(AppUtil.dpToPixel(120), targetHeight);
                animateView.setDuration(200);
                animateView.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        container.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        container.requestLayout();
                    }
                });
                animateView.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }
                });
                animateView.start();


                // The 100ms fade-out ends halfway through the 200ms shrink, so the text is gone
                // before the container has lost most of its height.
                ValueAnimator alphaAnim = ValueAnimator.ofFloat(1f, 0f);
                alphaAnim.setDuration(100);
                alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        totalTextView.setAlpha((Float) animation.getAnimatedValue());
                    }
                });
                alphaAnim.start();
            }
        }
    }

    /**
     * text1 is coloured black_primary and text2 colorAccent, each bolded over its whole length
     * when asked; the Boolean flags are unboxed, so passing null for either throws a
     * NullPointerException.
     */
    public void setSpannableText(Context context, String text1, Boolean isText1Bold, String text2, Boolean isText2Bold) {
        Spannable spannable = new SpannableString(text1);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_primary)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isText1Bold)
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spannable spannable2 = new SpannableString(text2);
        spannable2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isText2Bold)
            spannable2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalTextView.setText(spannable);
        // setText followed by append keeps both parts with their own spans in the same TextView,
        // so each part keeps its colour and weight.
        totalTextView.append(spannable2);
    }

    public void setDescriptionText(String text) {
        totalTextView.setText(text);
    }

    public void setDescriptionColour(int colour) {
        totalTextView.setTextColor(colour);
    }

    public void showBlackLine(boolean toShow) {
        if (toShow) {
            blackLineView.setVisibility(VISIBLE);
        } else {
            blackLineView.setVisibility(GONE);
        }
    }

    private void init(Context context, String primaryActionButtonText, String secondaryActionButtonText) {
        // Inflating must come first, since every findViewById below searches the children it adds
        // to this layout.
        inflate(context, R.layout.include_done_button, this);
        container = findViewById(R.id.layoutContainer);
        primaryActionButton = findViewById(R.id.primaryActionButton);
        secondaryActionButton = findViewById(R.id.secondaryActionButton);
        primaryActionButton.setVisibility(primaryActionButtonText == null ? GONE : VISIBLE);
        secondaryActionButton.setVisibility(secondaryActionButtonText == null ? GONE : VISIBLE);
        primaryActionButton.setText(primaryActionButtonText);
        secondaryActionButton.setText(secondaryActionButtonText);
        totalTextView = findViewById(R.id.descriptionTextView);
        blackLineView = findViewById(R.id.blackLineView);
        animatedImageView = findViewById(R.id.loadingImageView);
        backgroundWhiteView = findViewById(R.id.backgroundWhiteView);
    }

    public void showLoadingAnimation() {
        // The label is made transparent rather than cleared, so the button keeps its text and size
        // while the animation plays over it, and clicks are blocked until hideLoadingAnimation.
        primaryActionButton.setTextColor(getResources().getColor(android.R.color.transparent));
        primaryActionButton.setClickable(false);
        animatedImageView.setVisibility(VISIBLE);
        animatedImageView.playAnimation();
    }

    public void hideLoadingAnimation() {
        // The text colour is set to white, not to a colour saved by showLoadingAnimation.
        primaryActionButton.setTextColor(getResources().getColor(R.color.white));
        primaryActionButton.setClickable(true);
        // INVISIBLE keeps the animation view's space in the layout, and pausing leaves it on its
        // current frame for the next playAnimation.
        animatedImageView.setVisibility(INVISIBLE);
        animatedImageView.pauseAnimation();
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the container and the background view instead of to this layout
        // itself, since those children cover it.
        container.setBackgroundColor(color);
        backgroundWhiteView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        // Each branch checks the clicked view's id and forwards only to the matching stored
        // listener; a button with no listener set is ignored.
        if (v.getId() == R.id.primaryActionButton && clickListener != null) {
            clickListener.onClick(v);
        }

        if (v.getId() == R.id.secondaryActionButton && secondaryClickListener != null) {
            secondaryClickListener.onClick(v);
        }
    }
}
