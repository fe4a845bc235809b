/*
 * Holds one contact entry (names, email, phone, image path, user id and a ContactItemType),
 * carries it between components as a Parcel, and loads its avatar into an ImageView. The Parcel
 * constructor must read values in the order writeToParcel writes them: five strings, the type
 * name, then the user id. setContactImage picks one of three routes from imagePath: an
 * initial-letter bitmap, a Volley request queued through APIService, or a MediaStore load with
 * fallbacks. equals and hashCode compare field contents, so two separately built items for the
 * same person count as equal.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation.contacts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Patterns;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;

public class ContactItem implements Parcelable
{
	/**
	 * Must be set before writeToParcel or hashCode is called, because both dereference it; the
	 * no-argument constructor leaves it null.
	 */
	public ContactItemType type;
	/**
	 * The empty-string defaults let equals and hashCode call methods on these fields directly; the
	 * public fields can still be reassigned to null, which is why some getters guard against it.
	 */
	public String firstname = "", lastname = "", emailAddress = "", phoneNumber = "", imagePath = "";
	/**
	 * -1 marks an item with no user id.
	 */
	public int userId = -1;

	/**
	 * Parcelable needs this static CREATOR to rebuild items; it delegates to the Parcel
	 * constructor.
	 */
	public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>()
	{
		@Override
		public ContactItem createFromParcel(Parcel in)
		{
			return new ContactItem(in);
		}

		@Override
		public ContactItem[] newArray(int size)
		{
			return new ContactItem[size];
		}
	};

	public ContactItem()
	{

	}

	/**
	 * Reads in exactly the order writeToParcel writes; changing one order without the other shifts
	 * every later value into the wrong field.
	 */
	public ContactItem(Parcel in)
	{
		firstname = in.readString();
		lastname = in.readString();
		emailAddress = in.readString();
		phoneNumber = in.readString();
		imagePath = in.readString();
		// The type travels as its enum name; any name not matched below comes back as NO_RESULT.
		String typeName = in.readString().toUpperCase();

		// Because the name is upper-cased first, a written "email" still matches EMAIL, while a
		// name such as "contact" falls through to NO_RESULT.
		if (typeName.compareTo(ContactItemType.PHONE_CONTACTS.name()) == 0)
		{
			type = ContactItemType.PHONE_CONTACTS;
		} else if (typeName.compareTo(ContactItemType.PRILATIA_CONTACTS.name()) == 0) {
			type = ContactItemType.PRILATIA_CONTACTS;
		} else if (typeName.compareTo(ContactItemType.EMAIL.name()) == 0) {
			type = ContactItemType.EMAIL;
		} else if (typeName.compareTo(ContactItemType.EMAIL_SEPARATOR.name()) == 0) {
			type = ContactItemType.EMAIL_SEPARATOR;
		} else if (typeName.compareTo(ContactItemType.PHONE_SEPARATOR.name()) == 0) {
			type = ContactItemType.PHONE_SEPARATOR;
		} else if (typeName.compareTo(ContactItemType.SUGGESTION_HEADER.name()) == 0) {
			type = ContactItemType.SUGGESTION_HEADER;
		} else if (typeName.compareTo(ContactItemType.SUGGESTION_CONTACTS.name()) == 0) {
			type = ContactItemType.SUGGESTION_CONTACTS;
		} else {
			type = ContactItemType.NO_RESULT;
		}

		// Read last because writeToParcel writes it last.
		userId = in.readInt();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(firstname);
		dest.writeString(lastname);
		dest.writeString(emailAddress);
		dest.writeString(phoneNumber);
		dest.writeString(imagePath);
		// The enum is written as its name string, which the Parcel constructor maps back to a
		// constant.
		dest.writeString(type.name());
		dest.writeInt(userId);

	}

	/**
	 * A web URL that User marks as the default photo gets an initials bitmap (40 dp converted to
	 * pixels); any other web URL is fetched remotely; anything else is treated as a local content
	 * URI.
	 */
	public void setContactImage(final Activity activity, final ImageView imageView)
	{
		if (Patterns.WEB_URL.matcher(imagePath).matches())
		{
			if (User.isUsingDefaultPhoto(imagePath))
			{
				imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(
						activity,
						userId,
						User.getInitial(firstname, lastname, emailAddress),
						AppUtil.dpToPixel(40.0F),
						14
				));
			} else {
				setAsyncRemoteImage(activity, imageView);
			}
		} else {
			setLocalImage(activity, imageView);
		}
	}

	/**
	 * Any failure to parse or decode the URI is caught: default-photo paths get the initials
	 * bitmap and all others get the sd_avatar_blue drawable.
	 */
	private void setLocalImage(final Activity activity, final ImageView imageView)
	{
		try
		{
			imageView.setImageBitmap(MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(imagePath)));
		} catch (Exception e) {
			if (User.isUsingDefaultPhoto(imagePath))
			{
				imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(
						activity,
						userId,
						User.getInitial(firstname, lastname, emailAddress),
						AppUtil.dpToPixel(40.0F),
						14
				));
			} else {
				imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.sd_avatar_blue));
			}
		}
	}

	/**
	 * The bitmap arrives asynchronously through the listener; widths of 0 tell Volley not to
	 * downscale, and the null Bitmap.Config uses its default decoding.
	 */
	private void setAsyncRemoteImage(final Activity activity, final ImageView imageView)
	{
		ImageRequest imageRequest = new ImageRequest(imagePath,
				new Response.Listener<Bitmap>()
				{
					@Override
					public void onResponse(Bitmap response)
					{
						imageView.setImageBitmap(response);
					}
				}, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// On failure, fall back to the default avatar image
						imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.sd_avatar_blue));
					}
				});

		// The request does nothing until it is added to the shared queue here.
		APIService.getInstance(activity).addRequest(imageRequest);
	}

	@Override
	public String toString()
	{
		// imagePath is left out of this text, although equals still compares it.
		return "ContactItem{type="+type+", firstname='"+firstname+"', lastname='"+lastname+
				"', emailAddress='"+emailAddress+"', phoneNumber='"+phoneNumber+
				"', userId='"+userId+"'}";
	}

	/**
	 * Two items are equal only when all seven fields match, including userId and imagePath.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof ContactItem)) return false;

		ContactItem that = (ContactItem) o;

		if (this.type != that.type) return false;
		if (!this.firstname.equals(that.firstname)) return false;
		if (!this.lastname.equals(that.lastname)) return false;
		if (!this.emailAddress.equals(that.emailAddress)) return false;
		if (!this.phoneNumber.equals(that.phoneNumber)) return false;
		if (this.userId != that.userId) return false;
		if (!this.imagePath.equals(that.imagePath)) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// userId is left out, which stays consistent with equals because equal items share the six
		// hashed fields; a null type or field would throw here.
		int result = type.hashCode();
		result = 31 * result + firstname.hashCode();
		result = 31 * result + lastname.hashCode();
		result = 31 * result + emailAddress.hashCode();
		result = 31 * result + phoneNumber.hashCode();
		result = 31 * result + imagePath.hashCode();
		return result;
	}

	/**
	 * Uses the formatted first and last name; only when that comes out empty and an email is
	 * present does the email stand in as the display name.
	 */
	public String getName()
	{
		String name = AppUtil.formatUserName(firstname, lastname);
		if (name.isEmpty() && emailAddress != null && !emailAddress.isEmpty())
		{
			name = emailAddress;
		}

		return name;
	}

	public String getFirstname()
	{
		return firstname;
	}

	public String getLastname()
	{
		return lastname;
	}

	public String getEmailAddress()
	{
		// These getters turn a null field into "" so callers can use the result without null
		// checks.
		return emailAddress == null ? "" : emailAddress;
	}

	public String getPhoneNumber()
	{
		return phoneNumber == null ? "" : phoneNumber;
	}

	public String getImagePath()
	{
		return imagePath == null ? "" : imagePath;
	}

	public int getUserId()
	{
		return userId;
	}
}
