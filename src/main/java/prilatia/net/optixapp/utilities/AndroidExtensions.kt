/*
 * Kotlin extension helpers for Android screens that convert dp and sp to pixels, read dimensions,
 * colors and theme sizes, find and lazily bind views, run fade animations, read required arguments
 * from a Bundle or Intent, and show API error dialogs through ApiErrorDialogUtil. The argument
 * readers share one path: the "Or" variants return a fallback for a missing key or a null Bundle,
 * and the "OrThrow" variants pass their message to invalidArg, which returns Nothing.
 */
package prilatia.net.optixapp.utilities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import java.util.HashMap

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

import timber.log.Timber

fun Activity.dpToPx(dp: Float): Int {
    return AppUtil.dpToPixel(dp)
}

fun Fragment.dpToPx(dp: Float): Int {
    return AppUtil.dpToPixel(dp)
}

/**
 * AppUtil gives whole pixels as an Int, so the Float result never has a fraction, unlike spToPx,
 * which keeps the exact scaled value.
 */
fun Context.dpToPx(dp: Float): Float {
    return AppUtil.dpToPixel(dp).toFloat()
}

fun View.dpToPx(dp: Float): Float {
    return AppUtil.dpToPixel(dp).toFloat()
}

fun Context.spToPx(sp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, this.resources.displayMetrics)
}

/**
 * getDimensionPixelSize rounds to whole pixels, while the Context version below uses getDimension
 * and keeps the Float.
 */
fun Fragment.dimen(@DimenRes dimenResID: Int): Int {
    return resources.getDimensionPixelSize((dimenResID))
}

fun View.dimen(@DimenRes dimenResID: Int): Int {
    return resources.getDimensionPixelSize((dimenResID))
}

fun View.findTextView(@IdRes resId: Int): TextView {
    return findViewById(resId) as TextView
}


fun View.findImageView(@IdRes resId: Int): ImageView {
    return findViewById(resId) as ImageView
}

/**
 * Gives every passed view the same elevation; with no views it does nothing.
 */
fun elevateViews(elevation: Float, vararg views: View) {
    for (view in views) {
        ViewCompat.setElevation(view, elevation)
    }
}

fun Context.dimen(@DimenRes dimenResID: Int): Float {
    return resources.getDimension((dimenResID))
}

fun Context.getActionBarHeight(): Int {
    val styledAttributes = obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
    // The -1 default is returned when the theme does not define actionBarSize.
    val actionBarHeight = styledAttributes.getDimensionPixelSize(0, -1)
    // Recycled after reading because the pixel size is already copied into an Int.
    styledAttributes.recycle()
    return actionBarHeight
}

fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE


fun Animator.withStartAction(func: () -> Unit) {
    this.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            func()
        }
    })
}

fun Animator.withEndAction(func: () -> Unit) {
    this.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            func()
        }
    })
}

/**
 * Visibility and alpha are set first so the fade always starts from fully transparent, even if the
 * view was hidden or half faded.
 */
fun View.fadeInAnim(duration: Long = 100): ViewPropertyAnimator {
    this.visibility = View.VISIBLE
    this.alpha = 0f
    return this.animate()
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(FastOutSlowInInterpolator())
}

fun View.fadeOutAnim(duration: Long = 100): ViewPropertyAnimator {
    this.alpha = 1f
    return this.animate().apply {
        alpha(0f)
        // INVISIBLE is applied only when the fade ends, so the view keeps its layout space and
        // stays visible while fading.
        withEndAction { this@fadeOutAnim.visibility = View.INVISIBLE }
        setDuration(duration)
        setInterpolator(FastOutSlowInInterpolator())
    }
}


fun <T : View> View.bind(id: Int): Lazy<T> {
    // NONE skips locking, so the lookup runs on first read and that result is cached; the first
    // read must come after the views exist.
    return lazy(LazyThreadSafetyMode.NONE) {
        this.findViewById<T>(id)
    }
}

fun <T : View> Activity.bind(id: Int): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        this.findViewById<T>(id)
    }
}

/*--------------------------Bundle Get extension methods---------------------------*/

fun Bundle?.getIntOr(key: String, fallback: Int): Int {
    if (this == null) {
        return fallback
    }

    return if (this.containsKey(key)) {
        this.getInt(key)
    } else {
        fallback
    }
}

/**
 * -1 doubles as "missing", so a key that holds -1 also goes to invalidArg.
 */
fun Bundle?.getIntOrThrow(key: String, error: String = "You must pass $key as a integer argument."): Int {
    val value = this.getIntOr(key, -1)
    if (value == -1) {
        invalidArg(error)
    }
    return value
}

fun <T : Parcelable> Bundle?.getParcelableOr(key: String, fallback: T? = null): T? {
    if (this == null) {
        return fallback
    }

    return if (this.containsKey(key)) {
        // A key that is present but holds null returns null, not the fallback.
        this.getParcelable<T>(key)
    } else {
        fallback
    }
}

fun <T : Parcelable> Bundle?.getParcelableOrThrow(
    key: String, error: String = "You must pass $key as a argument."
): T {
    // A missing key and a stored null both end in invalidArg.
    return this.getParcelableOr<T>(key) ?: invalidArg(error)
}

fun <T : Parcelable> Intent?.getParcelableOrThrow(
    key: String, error: String = "You must pass $key as a argument."
): T {
    if (this == null) {
        invalidArg(error)
    }
    // The smart cast of this to non-null relies on invalidArg never returning.
    return this.extras.getParcelableOrThrow(key, error)
}

@Suppress("MemberVisibilityCanBePrivate")
fun GenericActivity.handleErrors(
    t: Throwable,
    btn: ApiErrorDialogButton?,
    fallbackMsg: String = "Oops! The app ran into an unexpected error."
) {
    // Both exception types supply code, message, detail and extra info; any other Throwable gets
    // code 999, fallbackMsg and an empty map.
    when (t) {
        is ApiRequestException -> {
            ApiErrorDialogUtil(
                this,
                t.code,
                t.errorMessage,
                t.detail,
                null,
                btn,
                t.extraInfo
            )
        }
        is GraphqlException -> {
            ApiErrorDialogUtil(
                this,
                t.code,
                t.errorMessage,
                t.detail,
                null,
                btn,
                t.extraInfo
            )
        }
        else ->
            ApiErrorDialogUtil(
                this,
                999,
                "Unknown error",
                fallbackMsg,
                null,
                btn,
                HashMap<String, String>()
            )
    }
}

fun GenericActivity.handleBookingSpecError(t: Throwable) {
    Timber.e(t, "Booking session expired")
    // Called before the dialog is built, so the dialog is created on a resumed activity.
    this.forceActivityResume()
    // OK sends the user back to home and clears the activities above it.
    val button = ApiErrorDialogButton(getString(R.string.apiError_OK)) {
        OptixNavUtils.navigateBackToHomeAndClearTop(this)
    }
    ApiErrorDialogUtil(
        this,
        999,
        getString(R.string.bookincPlanner_spec_expired_title),
        getString(R.string.bookincPlanner_spec_expired_description),
        "",
        button,
        HashMap<String, String>()
    )
}

fun CheckBox.checkSilent(
    listener: CompoundButton.OnCheckedChangeListener, checked: Boolean) {
    // The listener is removed first so the programmatic change does not fire it; the passed
    // listener then replaces any earlier one.
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}

fun Fragment.showApplicationDetailsSettings() {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Uses a fixed package string rather than the context's package, so this settings page
        // always opens for that package.
        data = Uri.fromParts("package", "prilatia.net.optixapp.entrepreneurecosystem", null)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}
