/*
 * Gathers the preferences for a booking search: a nested resource filter, start and end times, a
 * duration, a count of successive bookings with their own start time, and an allowance flag. It
 * serialises them as a GraphQL input object. Builder starts duration_sec at 1800 and
 * use_same_allowance at false, both defined, and leaves the rest absent. marshal writes only
 * defined fields. It hands resource to that object's own marshaller and writes the others as ints
 * and a boolean. equals and the cached hash fold over the same seven wrappers in declaration
 * order.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Preferences used to filter bookings.
 */
public final class BookingPreferencesInput implements InputType {
  private final @Nullable Input<ResourceSearchInput> resource;

  /**
   * Held as a boxed Integer so the wrapper can carry an explicit null; no range or ordering
   * against end_timestamp is enforced anywhere in this class.
   */
  private final @Nullable Input<Integer> start_timestamp;

  private final @Nullable Input<Integer> end_timestamp;

  private final @Nullable Input<Integer> duration_sec;

  private final @Nullable Input<Integer> required_count;

  private final @Nullable Input<Integer> required_start_timestamp;

  private final @Nullable Input<Boolean> use_same_allowance;

  /**
   * Hash cache: transient keeps it out of serialised form, and volatile lets other threads see the
   * stored value.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private and unchecked, so callers are expected to go through builder(), which never
   * supplies a null wrapper.
   */
  BookingPreferencesInput(Input<ResourceSearchInput> resource, Input<Integer> start_timestamp,
      Input<Integer> end_timestamp, Input<Integer> duration_sec, Input<Integer> required_count,
      Input<Integer> required_start_timestamp, Input<Boolean> use_same_allowance) {
    this.resource = resource;
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.duration_sec = duration_sec;
    this.required_count = required_count;
    this.required_start_timestamp = required_start_timestamp;
    this.use_same_allowance = use_same_allowance;
  }

  /**
   * Resources preferences to apply filtering for.
   */
  public @Nullable ResourceSearchInput resource() {
    return this.resource.value;
  }

  /**
   * Start of the booking
   */
  public @Nullable Integer start_timestamp() {
    return this.start_timestamp.value;
  }

  /**
   * End of the booking
   */
  public @Nullable Integer end_timestamp() {
    return this.end_timestamp.value;
  }

  /**
   * Booking duration in seconds. Default is 1800.
   */
  public @Nullable Integer duration_sec() {
    // Returns null when duration_sec was unset or set to null, even though Builder defaults it to
    // 1800.
    return this.duration_sec.value;
  }

  /**
   * Number of successive bookings required.
   */
  public @Nullable Integer required_count() {
    return this.required_count.value;
  }

  /**
   * Time from which to search required bookings.
   */
  public @Nullable Integer required_start_timestamp() {
    return this.required_start_timestamp.value;
  }

  /**
   * Use same allowance for all preferences of booking.
   */
  public @Nullable Boolean use_same_allowance() {
    return this.use_same_allowance.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (BookingPreferencesInput.this.resource.defined) {
          // The nested resource is written through its own marshaller; a defined but null resource
          // is sent as a null object.
          writer.writeObject("resource", BookingPreferencesInput.this.resource.value != null ? BookingPreferencesInput.this.resource.value.marshaller() : null);
        }
        if (BookingPreferencesInput.this.start_timestamp.defined) {
          // The boxed Integer goes straight to writeInt, so a field set to null is written as null
          // rather than 0.
          writer.writeInt("start_timestamp", BookingPreferencesInput.this.start_timestamp.value);
        }
        if (BookingPreferencesInput.this.end_timestamp.defined) {
          writer.writeInt("end_timestamp", BookingPreferencesInput.this.end_timestamp.value);
        }
        if (BookingPreferencesInput.this.duration_sec.defined) {
          writer.writeInt("duration_sec", BookingPreferencesInput.this.duration_sec.value);
        }
        if (BookingPreferencesInput.this.required_count.defined) {
          writer.writeInt("required_count", BookingPreferencesInput.this.required_count.value);
        }
        if (BookingPreferencesInput.this.required_start_timestamp.defined) {
          writer.writeInt("required_start_timestamp", BookingPreferencesInput.this.required_start_timestamp.value);
        }
        if (BookingPreferencesInput.this.use_same_allowance.defined) {
          // Like the ints, a use_same_allowance set to null reaches the writer as null instead of
          // false.
          writer.writeBoolean("use_same_allowance", BookingPreferencesInput.this.use_same_allowance.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Seven rounds of multiply by 1000003 then XOR, one per field in declaration order, starting
    // from h = 1; the result is stored once and reused on later calls.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= resource.hashCode();
      h *= 1000003;
      h ^= start_timestamp.hashCode();
      h *= 1000003;
      h ^= end_timestamp.hashCode();
      h *= 1000003;
      h ^= duration_sec.hashCode();
      h *= 1000003;
      h ^= required_count.hashCode();
      h *= 1000003;
      h ^= required_start_timestamp.hashCode();
      h *= 1000003;
      h ^= use_same_allowance.hashCode();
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
    if (o instanceof BookingPreferencesInput) {
      BookingPreferencesInput that = (BookingPreferencesInput) o;
      // The fields are compared in declaration order and the comparison stops at the first
      // mismatch; anything that is not a BookingPreferencesInput, null included, gives false.
      return this.resource.equals(that.resource)
       && this.start_timestamp.equals(that.start_timestamp)
       && this.end_timestamp.equals(that.end_timestamp)
       && this.duration_sec.equals(that.duration_sec)
       && this.required_count.equals(that.required_count)
       && this.required_start_timestamp.equals(that.required_start_timestamp)
       && this.use_same_allowance.equals(that.use_same_allowance);
    }
    return false;
  }

  public static final class Builder {
    private @Nullable Input<ResourceSearchInput> resource = Input.absent();

    private @Nullable Input<Integer> start_timestamp = Input.absent();

    private @Nullable Input<Integer> end_timestamp = Input.absent();

    /**
     * The 1800 default is defined, so it is sent unless overridden. duration_sec(null) sends an
     * explicit null, and duration_secInput(Input.absent()) leaves the field out.
     */
    private @Nullable Input<Integer> duration_sec = Input.fromNullable(1800);

    private @Nullable Input<Integer> required_count = Input.absent();

    private @Nullable Input<Integer> required_start_timestamp = Input.absent();

    /**
     * The false default is likewise defined and sent unless replaced.
     */
    private @Nullable Input<Boolean> use_same_allowance = Input.fromNullable(false);

    Builder() {
    }

    /**
     * Resources preferences to apply filtering for.
     */
    public Builder resource(@Nullable ResourceSearchInput resource) {
      this.resource = Input.fromNullable(resource);
      return this;
    }

    /**
     * Start of the booking
     */
    public Builder start_timestamp(@Nullable Integer start_timestamp) {
      // Nothing checks that start_timestamp comes before end_timestamp or fits with duration_sec;
      // any Integer is accepted.
      this.start_timestamp = Input.fromNullable(start_timestamp);
      return this;
    }

    /**
     * End of the booking
     */
    public Builder end_timestamp(@Nullable Integer end_timestamp) {
      this.end_timestamp = Input.fromNullable(end_timestamp);
      return this;
    }

    /**
     * Booking duration in seconds. Default is 1800.
     */
    public Builder duration_sec(@Nullable Integer duration_sec) {
      this.duration_sec = Input.fromNullable(duration_sec);
      return this;
    }

    /**
     * Number of successive bookings required.
     */
    public Builder required_count(@Nullable Integer required_count) {
      // required_count and required_start_timestamp are set independently; Builder does not
      // require one with the other.
      this.required_count = Input.fromNullable(required_count);
      return this;
    }

    /**
     * Time from which to search required bookings.
     */
    public Builder required_start_timestamp(@Nullable Integer required_start_timestamp) {
      this.required_start_timestamp = Input.fromNullable(required_start_timestamp);
      return this;
    }

    /**
     * Use same allowance for all preferences of booking.
     */
    public Builder use_same_allowance(@Nullable Boolean use_same_allowance) {
      this.use_same_allowance = Input.fromNullable(use_same_allowance);
      return this;
    }

    /**
     * Resources preferences to apply filtering for.
     */
    public Builder resourceInput(@NotNull Input<ResourceSearchInput> resource) {
      // The *Input setters reject a null wrapper at once with a NullPointerException; pass
      // Input.absent() to leave a field out.
      this.resource = Utils.checkNotNull(resource, "resource == null");
      return this;
    }

    /**
     * Start of the booking
     */
    public Builder start_timestampInput(@NotNull Input<Integer> start_timestamp) {
      this.start_timestamp = Utils.checkNotNull(start_timestamp, "start_timestamp == null");
      return this;
    }

    /**
     * End of the booking
     */
    public Builder end_timestampInput(@NotNull Input<Integer> end_timestamp) {
      this.end_timestamp = Utils.checkNotNull(end_timestamp, "end_timestamp == null");
      return this;
    }

    /**
     * Booking duration in seconds. Default is 1800.
     */
    public Builder duration_secInput(@NotNull Input<Integer> duration_sec) {
      this.duration_sec = Utils.checkNotNull(duration_sec, "duration_sec == null");
      return this;
    }

    /**
     * Number of successive bookings required.
     */
    public Builder required_countInput(@NotNull Input<Integer> required_count) {
      this.required_count = Utils.checkNotNull(required_count, "required_count == null");
      return this;
    }

    /**
     * Time from which to search required bookings.
     */
    public Builder required_start_timestampInput(
        @NotNull Input<Integer> required_start_timestamp) {
      this.required_start_timestamp = Utils.checkNotNull(required_start_timestamp, "required_start_timestamp == null");
      return this;
    }

    /**
     * Use same allowance for all preferences of booking.
     */
    public Builder use_same_allowanceInput(@NotNull Input<Boolean> use_same_allowance) {
      this.use_same_allowance = Utils.checkNotNull(use_same_allowance, "use_same_allowance == null");
      return this;
    }

    /**
     * Several arguments share the type Input<Integer>, so their order here must match the
     * constructor's or values would swap silently without a compile error.
     */
    public BookingPreferencesInput build() {
      return new BookingPreferencesInput(resource, start_timestamp, end_timestamp, duration_sec, required_count, required_start_timestamp, use_same_allowance);
    }
  }
}
