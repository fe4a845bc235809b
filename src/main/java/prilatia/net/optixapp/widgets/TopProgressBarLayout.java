/*
 * Wraps an inflated progress bar and plays a fixed three-stage animation when progress changes.
 * First the bar's bottom margin goes from 9 down to 0, then the progress value slides to its new
 * level, then the margin grows back to 9. All three animators start in the same call and are kept
 * in order only by start delays of 0, 200 and 700 ms, so the sequence ends at about 900 ms. The
 * isAnimating flag covers that whole span, and calls that arrive while it is set do nothing.
 */
package prilatia.net.optixapp.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

public class TopProgressBarLayout extends ConstraintLayout {
    private ViewGroup container;
    private ProgressBar progressBar;
    /**
     * Holds the bar's own LayoutParams, read once in init. Both margin animators change its
     * bottomMargin and reapply it with setLayoutParams so that the layout is redone.
     */
    private LayoutParams layoutParams;

    private boolean isAnimating = false;

    public TopProgressBarLayout(Context context, String prefix, String apiUrl) {
        super(context);

        init(context);
    }

    public TopProgressBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopProgressBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public void setProgressBarMax(int progressBarMax) {
        progressBar.setMax(progressBarMax);
    }

    /**
     * isAlreadyUpdated sets the direction: true adds progress to the bar's current value, and
     * false subtracts it.
     */
    public void showProgressAnimation(int progress, boolean isAlreadyUpdated) {
        if (!isAnimating) {
            ValueAnimator marginAnimation = ValueAnimator.ofInt(9, 0);
            marginAnimation.setDuration(200);

            marginAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame's value goes through AppUtil.dpToPixel before it becomes the
                    // bottom margin.
                    layoutParams.bottomMargin = AppUtil.dpToPixel((Integer) animation.getAnimatedValue());
                    progressBar.setLayoutParams(layoutParams);
                }
            });

            marginAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The progress and return-margin animations are still running when this one
                    // ends at 200ms, so the flag stays set until the return-margin animation ends.
                    isAnimating = true;
                }
            });
            marginAnimation.start();

            // For example, current value 4 and progress 1 give 5 when isAlreadyUpdated is true and
            // 3 when it is false. ProgressBar.setProgress keeps each animated value within the
            // bar's range.
            int newProgress = isAlreadyUpdated ? progressBar.getProgress() + progress : progressBar.getProgress() - progress;

            ValueAnimator progressAnimation = ValueAnimator.ofInt(progressBar.getProgress(), newProgress);

            // The 200 ms delay makes the value start moving only after the margin has collapsed.
            progressAnimation.setStartDelay(200);
            progressAnimation.setDuration(500);
            progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

            progressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressBar.setProgress((Integer) animation.getAnimatedValue());
                }
            });

            progressAnimation.start();

            ValueAnimator marginAnimationStyle2 = ValueAnimator.ofInt(0, 9);
            // 700 ms is the 200 ms delay plus the 500 ms progress run, so the margin grows back
            // only after the value has settled.
            marginAnimationStyle2.setStartDelay(700);
            marginAnimationStyle2.setDuration(200);

            marginAnimationStyle2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.bottomMargin = AppUtil.dpToPixel((Integer) animation.getAnimatedValue());
                    progressBar.setLayoutParams(layoutParams);
                }
            });

            marginAnimationStyle2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the flag here, at about 900 ms, is what lets the next call to
                    // showProgressAnimation run.
                    isAnimating = false;
                }
                @Override
                public void onAnimationStart(Animator animation) {}
            });

            marginAnimationStyle2.start();
        }
    }

    private void init(Context context) {
        // Inflates into this layout itself, so the ids below are looked up among its new children.
        inflate(context, R.layout.include_top_progress_bar, this);

        container = (ViewGroup) findViewById(R.id.layoutContainer);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The cast only succeeds when the bar's parent in the inflated layout is a
        // ConstraintLayout.
        layoutParams = (LayoutParams) progressBar.getLayoutParams();
    }
}
