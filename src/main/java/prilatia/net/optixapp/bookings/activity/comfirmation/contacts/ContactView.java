/*
 * A LinearLayout row that keeps its own selected flag, flips it on each touch down, and repaints
 * the invitee_name text color and the invitee_background drawable to match. The color and drawable
 * pairs must be set before selection changes have any visible effect; a pair that is not fully set
 * is never applied.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import prilatia.net.optixapp.R;

public class ContactView extends LinearLayout
{
	/**
	 * This public flag replaces View's own selected state; assigning it directly skips the
	 * repaint, so setSelected is the way to change it visibly.
	 */
	public boolean selected;
	private int selectedNameColor, unselectedNameColor;
	private int selectedColor, unselectedColor;
	private TextView nameTextView;
	private Drawable unselectedDrawable, selectedDrawable;

	public ContactView(Context context)
	{
		super(context);
		nameTextView = (TextView)findViewById(R.id.invitee_name);
		selected = false;
	}

	public ContactView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		selected = false;
	}

	public ContactView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		selected = false;
	}

	public ContactView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
	{
		super(context, attrs, defStyle, defStyleRes);
		selected = false;
	}

	public void setContactViewNameTextColor(int unselectedColor, int selectedColor)
	{
		selectedNameColor = selectedColor;
		unselectedNameColor = unselectedColor;
	}

	/**
	 * Takes two arguments, so it stores values without overriding View.setBackgroundColor(int).
	 */
	public void setBackgroundColor(int unselectedColor, int selectedColor)
	{
		this.unselectedColor = unselectedColor;
		this.selectedColor = selectedColor;
	}

	public void setContactViewBackgroundDrawable(Drawable unselectedDrawable, Drawable selectedDrawable)
	{
		this.unselectedDrawable = unselectedDrawable;
		this.selectedDrawable = selectedDrawable;
	}

	@Override
	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * Updates only this class's flag, not View's selected state, then repaints.
	 */
	@Override
	public void setSelected(boolean selected)
	{
		this.selected = selected;
		updateCellColor();
	}

	/**
	 * The flag flips only on ACTION_DOWN, so one tap toggles once even though later move and up
	 * events also repaint; returning false keeps this view from claiming the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		if (isEnabled())
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				selected = !selected;
				invalidate();
			}
			updateCellColor();
		}
		return false;
	}

	private void updateCellColor()
	{
		// A color value of 0 counts as unset, so fully transparent black cannot be used as a name
		// color.
		if (selectedNameColor != 0 && unselectedNameColor != 0)
		{
			if (selected)
			{
				((TextView) findViewById(R.id.invitee_name)).setTextColor(selectedNameColor);
			}
			else
			{
				((TextView) findViewById(R.id.invitee_name)).setTextColor(unselectedNameColor);
			}
		}

		// Both drawables must be present; with only one set, the background is left as it is.
		if (selectedDrawable != null && unselectedDrawable != null)
		{
			if (selected)
			{
				findViewById(R.id.invitee_background).setBackground(selectedDrawable);
			}
			else
			{
				findViewById(R.id.invitee_background).setBackground(unselectedDrawable);
			}
		}

		invalidate();
		refreshDrawableState();
	}
}
