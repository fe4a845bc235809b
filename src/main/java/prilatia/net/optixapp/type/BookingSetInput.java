/*
 * Carries the optional fields of a booking-set request and turns them into GraphQL input through
 * the Apollo InputType contract. Each field is held as an Input wrapper whose defined flag
 * separates a field the caller never set from one set to null. A caller gets a Builder from
 * builder(), calls setters in any order, then build() passes the ten wrappers into the immutable
 * object. marshaller() later walks the fields in a fixed order and writes only the defined ones,
 * so unset fields are left out of the request while explicitly null ones are sent as null.
 * hashCode and equals work over the wrappers, not only their values.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class BookingSetInput implements InputType {
  /**
   * No field here is ever a null wrapper: the Builder starts each one as Input.absent() and its
   * *Input setters reject null, so marshal, hashCode and equals can dereference them without
   * checks.
   */
  private final Input<String> booking_session_id;

  private final Input<AccountInput> account;

  private final Input<String> owner_user_id;

  private final Input<BookingPreferencesInput> preferences;

  private final Input<BookingRecurrenceInput> recurrence;

  /**
   * Source of the request
   */
  private final Input<String> source;

  /**
   * Booking Name
   */
  private final Input<String> title;

  /**
   * Notes for a booking
   */
  private final Input<String> notes;

  /**
   * Enable to prevent refunding this booking
   */
  private final Input<Boolean> no_refund;

  private final Input<List<BookingSetElementInput>> bookings;

  /**
   * Caches hashCode. $hashCode is written before this flag and both are volatile, so a thread that
   * sees the flag true also sees the stored hash.
   */
  private volatile transient boolean $hashCodeMemoized;

  private volatile transient int $hashCode;

  /**
   * Package-private, so outside code goes through builder(); the wrappers are stored as given and
   * the Builder guarantees none is null.
   */
  BookingSetInput(Input<String> booking_session_id, Input<AccountInput> account,
      Input<String> owner_user_id, Input<BookingPreferencesInput> preferences,
      Input<BookingRecurrenceInput> recurrence, Input<String> source, Input<String> title,
      Input<String> notes, Input<Boolean> no_refund,
      Input<List<BookingSetElementInput>> bookings) {
    this.booking_session_id = booking_session_id;
    this.account = account;
    this.owner_user_id = owner_user_id;
    this.preferences = preferences;
    this.recurrence = recurrence;
    this.source = source;
    this.title = title;
    this.notes = notes;
    this.no_refund = no_refund;
    this.bookings = bookings;
  }

  /**
   * Returns the wrapped value, which is null both when the field was never set and when it was set
   * to null; the getters cannot tell these cases apart.
   */
  public String booking_session_id() {
    return this.booking_session_id.value;
  }

  public AccountInput account() {
    return this.account.value;
  }

  public String owner_user_id() {
    return this.owner_user_id.value;
  }

  public BookingPreferencesInput preferences() {
    return this.preferences.value;
  }

  public BookingRecurrenceInput recurrence() {
    return this.recurrence.value;
  }

  /**
   * Source of the request
   */
  public String source() {
    return this.source.value;
  }

  /**
   * Booking Name
   */
  public String title() {
    return this.title.value;
  }

  /**
   * Notes for a booking
   */
  public String notes() {
    return this.notes.value;
  }

  /**
   * Enable to prevent refunding this booking
   */
  public Boolean no_refund() {
    return this.no_refund.value;
  }

  public List<BookingSetElementInput> bookings() {
    return this.bookings.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The marshaller reads this object's final fields only when marshal runs, so it can be created
    // once and used repeatedly; the order of the if blocks fixes the order in which fields reach
    // the writer.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // A wrapper that is not defined is skipped, so the request omits that key; a defined
        // wrapper with a null value still writes the key with null. The two ID fields go through
        // writeCustom with CustomType.ID rather than writeString.
        if (booking_session_id.defined) {
          writer.writeCustom("booking_session_id", CustomType.ID, booking_session_id.value != null ? booking_session_id.value  : null);
        }
        if (account.defined) {
          // Nested inputs are written through their own marshaller, and a null nested value is
          // written as a null object.
          writer.writeObject("account", account.value != null ? account.value.marshaller() : null);
        }
        if (owner_user_id.defined) {
          writer.writeCustom("owner_user_id", CustomType.ID, owner_user_id.value != null ? owner_user_id.value  : null);
        }
        if (preferences.defined) {
          writer.writeObject("preferences", preferences.value != null ? preferences.value.marshaller() : null);
        }
        if (recurrence.defined) {
          writer.writeObject("recurrence", recurrence.value != null ? recurrence.value.marshaller() : null);
        }
        if (source.defined) {
          writer.writeString("source", source.value);
        }
        if (title.defined) {
          writer.writeString("title", title.value);
        }
        if (notes.defined) {
          writer.writeString("notes", notes.value);
        }
        if (no_refund.defined) {
          writer.writeBoolean("no_refund", no_refund.value);
        }
        if (bookings.defined) {
          // A null list is written as null. Otherwise the ListWriter iterates bookings.value when
          // the writer calls write, emitting each element's marshaller and a null entry for any
          // null element; an empty list produces a list with no items.
          writer.writeList("bookings", bookings.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (BookingSetElementInput $item : bookings.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public int hashCode() {
    // Computed on the first call and cached. Starting from 1, each step multiplies by 1000003 and
    // XORs the next wrapper's hash, in declaration order; the first step gives 1 * 1000003 =
    // 1000003 before the XOR. Later multiplications overflow int and wrap, which only scrambles
    // the bits further.
    if (!$hashCodeMemoized) {
      int $h = 1;
      $h *= 1000003;
      $h ^= booking_session_id.hashCode();
      $h *= 1000003;
      $h ^= account.hashCode();
      $h *= 1000003;
      $h ^= owner_user_id.hashCode();
      $h *= 1000003;
      $h ^= preferences.hashCode();
      $h *= 1000003;
      $h ^= recurrence.hashCode();
      $h *= 1000003;
      $h ^= source.hashCode();
      $h *= 1000003;
      $h ^= title.hashCode();
      $h *= 1000003;
      $h ^= notes.hashCode();
      $h *= 1000003;
      $h ^= no_refund.hashCode();
      $h *= 1000003;
      $h ^= bookings.hashCode();
      $hashCode = $h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal only to another BookingSetInput whose ten wrappers are pairwise equal under
    // Input.equals, checked in the same order hashCode uses and stopping at the first mismatch.
    if (o instanceof BookingSetInput) {
      BookingSetInput that = (BookingSetInput) o;
      return this.booking_session_id.equals(that.booking_session_id)
       && this.account.equals(that.account)
       && this.owner_user_id.equals(that.owner_user_id)
       && this.preferences.equals(that.preferences)
       && this.recurrence.equals(that.recurrence)
       && this.source.equals(that.source)
       && this.title.equals(that.title)
       && this.notes.equals(that.notes)
       && this.no_refund.equals(that.no_refund)
       && this.bookings.equals(that.bookings);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Every field starts absent, so a field the caller never touches is left out of the marshalled
     * input.
     */
    private Input<String> booking_session_id = Input.absent();

    private Input<AccountInput> account = Input.absent();

    private Input<String> owner_user_id = Input.absent();

    private Input<BookingPreferencesInput> preferences = Input.absent();

    private Input<BookingRecurrenceInput> recurrence = Input.absent();

    private Input<String> source = Input.absent();

    private Input<String> title = Input.absent();

    private Input<String> notes = Input.absent();

    private Input<Boolean> no_refund = Input.absent();

    private Input<List<BookingSetElementInput>> bookings = Input.absent();

    Builder() {
    }

    public Builder booking_session_id(String booking_session_id) {
      // fromNullable marks the field as defined even for a null argument, so passing null sends an
      // explicit null rather than omitting the field; the other plain setters behave the same way.
      this.booking_session_id = Input.fromNullable(booking_session_id);
      return this;
    }

    public Builder account(AccountInput account) {
      this.account = Input.fromNullable(account);
      return this;
    }

    public Builder owner_user_id(String owner_user_id) {
      this.owner_user_id = Input.fromNullable(owner_user_id);
      return this;
    }

    public Builder preferences(BookingPreferencesInput preferences) {
      this.preferences = Input.fromNullable(preferences);
      return this;
    }

    public Builder recurrence(BookingRecurrenceInput recurrence) {
      this.recurrence = Input.fromNullable(recurrence);
      return this;
    }

    /**
     * Source of the request
     */
    public Builder source(String source) {
      this.source = Input.fromNullable(source);
      return this;
    }

    /**
     * Booking Name
     */
    public Builder title(String title) {
      this.title = Input.fromNullable(title);
      return this;
    }

    /**
     * Notes for a booking
     */
    public Builder notes(String notes) {
      this.notes = Input.fromNullable(notes);
      return this;
    }

    /**
     * Enable to prevent refunding this booking
     */
    public Builder no_refund(Boolean no_refund) {
      this.no_refund = Input.fromNullable(no_refund);
      return this;
    }

    public Builder bookings(List<BookingSetElementInput> bookings) {
      this.bookings = Input.fromNullable(bookings);
      return this;
    }

    public Builder booking_session_idInput(Input<String> booking_session_id) {
      // The *Input setters take a ready-made wrapper, which lets a caller pass Input.absent() to
      // return a field to being omitted. A null wrapper fails checkNotNull with the given message.
      // For any field, whichever of its two setters runs last wins.
      this.booking_session_id = Utils.checkNotNull(booking_session_id, "booking_session_id == null");
      return this;
    }

    public Builder accountInput(Input<AccountInput> account) {
      this.account = Utils.checkNotNull(account, "account == null");
      return this;
    }

    public Builder owner_user_idInput(Input<String> owner_user_id) {
      this.owner_user_id = Utils.checkNotNull(owner_user_id, "owner_user_id == null");
      return this;
    }

    public Builder preferencesInput(Input<BookingPreferencesInput> preferences) {
      this.preferences = Utils.checkNotNull(preferences, "preferences == null");
      return this;
    }

    public Builder recurrenceInput(Input<BookingRecurrenceInput> recurrence) {
      this.recurrence = Utils.checkNotNull(recurrence, "recurrence == null");
      return this;
    }

    /**
     * Source of the request
     */
    public Builder sourceInput(Input<String> source) {
      this.source = Utils.checkNotNull(source, "source == null");
      return this;
    }

    /**
     * Booking Name
     */
    public Builder titleInput(Input<String> title) {
      this.title = Utils.checkNotNull(title, "title == null");
      return this;
    }

    /**
     * Notes for a booking
     */
    public Builder notesInput(Input<String> notes) {
      this.notes = Utils.checkNotNull(notes, "notes == null");
      return this;
    }

    /**
     * Enable to prevent refunding this booking
     */
    public Builder no_refundInput(Input<Boolean> no_refund) {
      this.no_refund = Utils.checkNotNull(no_refund, "no_refund == null");
      return this;
    }

    public Builder bookingsInput(Input<List<BookingSetElementInput>> bookings) {
      this.bookings = Utils.checkNotNull(bookings, "bookings == null");
      return this;
    }

    public BookingSetInput build() {
      // Hands over the Builder's current wrappers; calling build again after more setter calls
      // yields a separate object with the newer values.
      return new BookingSetInput(booking_session_id, account, owner_user_id, preferences, recurrence, source, title, notes, no_refund, bookings);
    }
  }
}
