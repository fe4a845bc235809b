/*
 * View animation that grows a view from zero to a target width and height while fading it in,
 * rewriting its layout params each frame and asking for a new layout.
 */
package prilatia.net.optixapp.utilities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    final int targetHeight;
    final int targetWidth;
    View view;
    int startHeight;
    int startWidth;
    int startAlpha;
    int endAlpha;

    public ResizeAnimation(View view, int targetHeight, int targetWidth) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.startHeight = 0;
        this.startWidth = 0;
        this.startAlpha = 0;
        this.endAlpha = 1;
    }

    /**
     * interpolatedTime runs from 0 to 1; width and height grow linearly from 0 and alpha from 0 to
     * 1. Example: target height 200 at 0.5 gives 100.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight = (int) (startHeight + targetHeight * interpolatedTime);
        int newWidth = (int) (startWidth + targetWidth * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.getLayoutParams().width = newWidth;
        view.setAlpha(startAlpha + endAlpha * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Tells the animation system that bounds change, because layout params are rewritten each
     * frame.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
