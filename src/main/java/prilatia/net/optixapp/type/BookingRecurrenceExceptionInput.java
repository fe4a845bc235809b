/*
 * Pairs a start timestamp from a recurring booking's pattern with replacement booking data and
 * serialises both as a GraphQL input object. Unlike the wrapper-based inputs, both fields are
 * plain values and are always written: the int as is, and booking through its own marshaller.
 * Builder rejects a missing booking only when build is called.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Recurring booking exception.
 */
public final class BookingRecurrenceExceptionInput implements InputType {
  /**
   * A primitive int, so it is 0 if the builder never sets it, and it is written even then.
   */
  private final int original_start_timestamp;

  private final BookingSetElementInput booking;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  BookingRecurrenceExceptionInput(int original_start_timestamp, BookingSetElementInput booking) {
    this.original_start_timestamp = original_start_timestamp;
    this.booking = booking;
  }

  /**
   * Original start timestamp the exception links to in the parent booking pattern.
   */
  public int original_start_timestamp() {
    return this.original_start_timestamp;
  }

  /**
   * Data for inserting into a set.
   */
  public BookingSetElementInput booking() {
    return this.booking;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeInt("original_start_timestamp", BookingRecurrenceExceptionInput.this.original_start_timestamp);
        // booking cannot be null here because build checks it, so its marshaller is called
        // directly.
        writer.writeObject("booking", BookingRecurrenceExceptionInput.this.booking.marshaller());
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // The int is mixed in as is, which gives the same result as its boxed hashCode.
      h ^= original_start_timestamp;
      h *= 1000003;
      h ^= booking.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingRecurrenceExceptionInput) {
      BookingRecurrenceExceptionInput that = (BookingRecurrenceExceptionInput) o;
      return this.original_start_timestamp == that.original_start_timestamp
       && this.booking.equals(that.booking);
    }
    return false;
  }

  public static final class Builder {
    private int original_start_timestamp;

    private @NotNull BookingSetElementInput booking;

    Builder() {
    }

    /**
     * Original start timestamp the exception links to in the parent booking pattern.
     */
    public Builder original_start_timestamp(int original_start_timestamp) {
      this.original_start_timestamp = original_start_timestamp;
      return this;
    }

    /**
     * Data for inserting into a set.
     */
    public Builder booking(@NotNull BookingSetElementInput booking) {
      // No check is made here; a null booking is caught only when build is called.
      this.booking = booking;
      return this;
    }

    public BookingRecurrenceExceptionInput build() {
      // The only validation: it throws a NullPointerException with the message "booking == null"
      // if booking was never set or set to null. original_start_timestamp is not checked and stays
      // 0 if never set.
      Utils.checkNotNull(booking, "booking == null");
      return new BookingRecurrenceExceptionInput(original_start_timestamp, booking);
    }
  }
}
