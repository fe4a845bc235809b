/*
 * Describes one booking to create or change as a GraphQL input object. Its thirteen optional
 * fields cover identity, time range, resources, payment, cancellation flags, invitees, meeting
 * creation and recurrence-exception handling. Each field is an Apollo Input wrapper: absent fields
 * are left out of the request, and fields set to null are sent as explicit nulls. Builder collects
 * the values and build() passes every wrapper to the package-private constructor. marshaller()
 * later writes the defined ones in declaration order, delegating to BookingPaymentInput and to
 * each BookingInviteeInput for nested objects. equals and the memoized hashCode cover all thirteen
 * wrappers.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BookingSetElementInput implements InputType {
  /**
   * Marshalled as the GraphQL ID custom scalar rather than as a plain string.
   */
  private final @Nullable Input<String> booking_id;

  /**
   * Held and written as a boxed Integer, so the value must fit in 32 bits. No conversion happens
   * in this class.
   */
  private final @Nullable Input<Integer> start_timestamp;

  private final @Nullable Input<Integer> end_timestamp;

  /**
   * A list even though the name is singular; each entry is written as an ID custom scalar.
   */
  private final @Nullable Input<List<String>> resource_id;

  private final @Nullable Input<BookingPaymentInput> payment;

  /**
   * is_canceled and is_cancelled are separate fields with separate wrappers. Setting one leaves
   * the other untouched, and when both are defined, both names are written.
   */
  private final @Nullable Input<Boolean> is_canceled;

  private final @Nullable Input<Boolean> is_cancelled;

  private final @Nullable Input<Boolean> is_ended_manually;

  private final @Nullable Input<List<BookingInviteeInput>> invitees;

  private final @Nullable Input<Boolean> create_online_meeting;

  private final @Nullable Input<String> external_id;

  private final @Nullable Input<Integer> exception_original_start_timestamp;

  private final @Nullable Input<Boolean> skip_occurrence;

  /**
   * Cache for hashCode(), valid only once hashCodeMemoized is true; transient keeps both out of
   * Java serialization.
   */
  private transient volatile int hashCode;

  private transient volatile boolean hashCodeMemoized;

  /**
   * Package-private, so instances come from Builder.build(). Every wrapper must be non-null, since
   * the getters, marshaller, equals and hashCode all dereference it without a check.
   */
  BookingSetElementInput(@Nullable Input<String> booking_id,
      @Nullable Input<Integer> start_timestamp, @Nullable Input<Integer> end_timestamp,
      @Nullable Input<List<String>> resource_id, @Nullable Input<BookingPaymentInput> payment,
      @Nullable Input<Boolean> is_canceled, @Nullable Input<Boolean> is_cancelled,
      @Nullable Input<Boolean> is_ended_manually,
      @Nullable Input<List<BookingInviteeInput>> invitees,
      @Nullable Input<Boolean> create_online_meeting, @Nullable Input<String> external_id,
      @Nullable Input<Integer> exception_original_start_timestamp,
      @Nullable Input<Boolean> skip_occurrence) {
    this.booking_id = booking_id;
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.resource_id = resource_id;
    this.payment = payment;
    this.is_canceled = is_canceled;
    this.is_cancelled = is_cancelled;
    this.is_ended_manually = is_ended_manually;
    this.invitees = invitees;
    this.create_online_meeting = create_online_meeting;
    this.external_id = external_id;
    this.exception_original_start_timestamp = exception_original_start_timestamp;
    this.skip_occurrence = skip_occurrence;
  }

  /**
   * Returns null whether booking_id was never set or was set to null; only the marshalled output
   * shows the difference.
   */
  public @Nullable String booking_id() {
    return booking_id.value;
  }

  public @Nullable Integer start_timestamp() {
    return start_timestamp.value;
  }

  public @Nullable Integer end_timestamp() {
    return end_timestamp.value;
  }

  public @Nullable List<String> resource_id() {
    return resource_id.value;
  }

  public @Nullable BookingPaymentInput payment() {
    return payment.value;
  }

  public @Nullable Boolean is_canceled() {
    return is_canceled.value;
  }

  public @Nullable Boolean is_cancelled() {
    return is_cancelled.value;
  }

  public @Nullable Boolean is_ended_manually() {
    return is_ended_manually.value;
  }

  public @Nullable List<BookingInviteeInput> invitees() {
    return invitees.value;
  }

  public @Nullable Boolean create_online_meeting() {
    return create_online_meeting.value;
  }

  public @Nullable String external_id() {
    return external_id.value;
  }

  public @Nullable Integer exception_original_start_timestamp() {
    return exception_original_start_timestamp.value;
  }

  public @Nullable Boolean skip_occurrence() {
    return skip_occurrence.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Creates a marshaller that reads the fields lazily when marshal is invoked. Fields are
    // written in declaration order, and a wrapper whose defined flag is false produces no entry at
    // all.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (booking_id.defined) {
          // writeCustom with CustomType.ID lets the writer apply the ID scalar's handling; a
          // defined null is passed through as null.
          writer.writeCustom("booking_id", CustomType.ID, booking_id.value != null ? booking_id.value : null);
        }
        if (start_timestamp.defined) {
          // writeInt receives the boxed Integer, so a defined null start_timestamp is written as
          // null rather than 0.
          writer.writeInt("start_timestamp", start_timestamp.value);
        }
        if (end_timestamp.defined) {
          writer.writeInt("end_timestamp", end_timestamp.value);
        }
        if (resource_id.defined) {
          // The writer invokes this ListWriter at write time and each element goes through
          // writeCustom as an ID. For example, ["r1", "r2"] becomes two ID items in that order.
          writer.writeList("resource_id", resource_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : resource_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (payment.defined) {
          // A defined null payment is written as a null object; otherwise the nested input writes
          // its own fields through its marshaller.
          writer.writeObject("payment", payment.value != null ? payment.value.marshaller() : null);
        }
        if (is_canceled.defined) {
          // As with the other Boolean fields, a defined null is written as a null value rather
          // than as false.
          writer.writeBoolean("is_canceled", is_canceled.value);
        }
        if (is_cancelled.defined) {
          writer.writeBoolean("is_cancelled", is_cancelled.value);
        }
        if (is_ended_manually.defined) {
          writer.writeBoolean("is_ended_manually", is_ended_manually.value);
        }
        if (invitees.defined) {
          writer.writeList("invitees", invitees.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (BookingInviteeInput $item : invitees.value) {
                // A null invitee stays in the list as a null entry, keeping the remaining entries
                // at their original positions.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (create_online_meeting.defined) {
          // Because Builder starts this field as defined true, it appears in every request unless
          // the caller overrides it.
          writer.writeBoolean("create_online_meeting", create_online_meeting.value);
        }
        if (external_id.defined) {
          writer.writeString("external_id", external_id.value);
        }
        if (exception_original_start_timestamp.defined) {
          // Written as a plain int, unlike booking_id and resource_id, which use the ID custom
          // type.
          writer.writeInt("exception_original_start_timestamp", exception_original_start_timestamp.value);
        }
        if (skip_occurrence.defined) {
          writer.writeBoolean("skip_occurrence", skip_occurrence.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Computes the hash only on the first call and reuses it afterwards. Concurrent first calls
    // each derive the same number from the final fields.
    if (!hashCodeMemoized) {
      // Each round multiplies by 1000003 and then XORs in the next wrapper's hash, so swapping two
      // fields changes the result. Starting at 1, the first round gives 1000003 ^
      // booking_id.hashCode(), and int overflow simply wraps.
      int h = 1;
      h *= 1000003;
      h ^= booking_id.hashCode();
      h *= 1000003;
      h ^= start_timestamp.hashCode();
      h *= 1000003;
      h ^= end_timestamp.hashCode();
      h *= 1000003;
      h ^= resource_id.hashCode();
      h *= 1000003;
      h ^= payment.hashCode();
      h *= 1000003;
      h ^= is_canceled.hashCode();
      h *= 1000003;
      h ^= is_cancelled.hashCode();
      h *= 1000003;
      h ^= is_ended_manually.hashCode();
      h *= 1000003;
      h ^= invitees.hashCode();
      h *= 1000003;
      h ^= create_online_meeting.hashCode();
      h *= 1000003;
      h ^= external_id.hashCode();
      h *= 1000003;
      h ^= exception_original_start_timestamp.hashCode();
      h *= 1000003;
      h ^= skip_occurrence.hashCode();
      hashCode = h;
      // Set only after hashCode is stored; both fields are volatile, so a reader that sees true
      // also sees the stored value.
      hashCodeMemoized = true;
    }
    return hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingSetElementInput) {
      BookingSetElementInput that = (BookingSetElementInput) o;
      // Equality goes through each wrapper's Input.equals, field by field, stopping at the first
      // mismatch, so two instances can differ even when every getter returns the same value.
      return this.booking_id.equals(that.booking_id)
       && this.start_timestamp.equals(that.start_timestamp)
       && this.end_timestamp.equals(that.end_timestamp)
       && this.resource_id.equals(that.resource_id)
       && this.payment.equals(that.payment)
       && this.is_canceled.equals(that.is_canceled)
       && this.is_cancelled.equals(that.is_cancelled)
       && this.is_ended_manually.equals(that.is_ended_manually)
       && this.invitees.equals(that.invitees)
       && this.create_online_meeting.equals(that.create_online_meeting)
       && this.external_id.equals(that.external_id)
       && this.exception_original_start_timestamp.equals(that.exception_original_start_timestamp)
       && this.skip_occurrence.equals(that.skip_occurrence);
    }
    return false;
  }

  /**
   * Mutable collector of wrappers with chained setters; a later call for the same field replaces
   * the earlier wrapper.
   */
  public static final class Builder {
    /**
     * Absent by default, so a field that is never set is omitted from the marshalled request.
     */
    private @Nullable Input<String> booking_id = Input.absent();

    private @Nullable Input<Integer> start_timestamp = Input.absent();

    private @Nullable Input<Integer> end_timestamp = Input.absent();

    private @Nullable Input<List<String>> resource_id = Input.absent();

    private @Nullable Input<BookingPaymentInput> payment = Input.absent();

    private @Nullable Input<Boolean> is_canceled = Input.absent();

    private @Nullable Input<Boolean> is_cancelled = Input.absent();

    private @Nullable Input<Boolean> is_ended_manually = Input.absent();

    private @Nullable Input<List<BookingInviteeInput>> invitees = Input.absent();

    /**
     * The only field here that starts defined, holding true. To leave it out of the request, call
     * create_online_meetingInput(Input.absent()); create_online_meeting(null) would instead send
     * an explicit null.
     */
    private @Nullable Input<Boolean> create_online_meeting = Input.fromNullable(true);

    private @Nullable Input<String> external_id = Input.absent();

    private @Nullable Input<Integer> exception_original_start_timestamp = Input.absent();

    private @Nullable Input<Boolean> skip_occurrence = Input.absent();

    Builder() {
    }

    /**
     * Uses Input.fromNullable, so null still marks the field defined and produces an explicit null
     * in the request rather than omitting it.
     */
    public Builder booking_id(@Nullable String booking_id) {
      this.booking_id = Input.fromNullable(booking_id);
      return this;
    }

    public Builder start_timestamp(@Nullable Integer start_timestamp) {
      this.start_timestamp = Input.fromNullable(start_timestamp);
      return this;
    }

    public Builder end_timestamp(@Nullable Integer end_timestamp) {
      this.end_timestamp = Input.fromNullable(end_timestamp);
      return this;
    }

    public Builder resource_id(@Nullable List<String> resource_id) {
      this.resource_id = Input.fromNullable(resource_id);
      return this;
    }

    public Builder payment(@Nullable BookingPaymentInput payment) {
      this.payment = Input.fromNullable(payment);
      return this;
    }

    public Builder is_canceled(@Nullable Boolean is_canceled) {
      this.is_canceled = Input.fromNullable(is_canceled);
      return this;
    }

    public Builder is_cancelled(@Nullable Boolean is_cancelled) {
      this.is_cancelled = Input.fromNullable(is_cancelled);
      return this;
    }

    public Builder is_ended_manually(@Nullable Boolean is_ended_manually) {
      this.is_ended_manually = Input.fromNullable(is_ended_manually);
      return this;
    }

    public Builder invitees(@Nullable List<BookingInviteeInput> invitees) {
      this.invitees = Input.fromNullable(invitees);
      return this;
    }

    public Builder create_online_meeting(@Nullable Boolean create_online_meeting) {
      this.create_online_meeting = Input.fromNullable(create_online_meeting);
      return this;
    }

    public Builder external_id(@Nullable String external_id) {
      this.external_id = Input.fromNullable(external_id);
      return this;
    }

    public Builder exception_original_start_timestamp(
        @Nullable Integer exception_original_start_timestamp) {
      this.exception_original_start_timestamp = Input.fromNullable(exception_original_start_timestamp);
      return this;
    }

    public Builder skip_occurrence(@Nullable Boolean skip_occurrence) {
      this.skip_occurrence = Input.fromNullable(skip_occurrence);
      return this;
    }

    /**
     * The wrapper-taking setters are the only way to make a field absent again, including
     * create_online_meeting. Utils.checkNotNull rejects a null wrapper at this point, before
     * marshalling could dereference it.
     */
    public Builder booking_idInput(@NotNull Input<String> booking_id) {
      this.booking_id = Utils.checkNotNull(booking_id, "booking_id == null");
      return this;
    }

    public Builder start_timestampInput(@NotNull Input<Integer> start_timestamp) {
      this.start_timestamp = Utils.checkNotNull(start_timestamp, "start_timestamp == null");
      return this;
    }

    public Builder end_timestampInput(@NotNull Input<Integer> end_timestamp) {
      this.end_timestamp = Utils.checkNotNull(end_timestamp, "end_timestamp == null");
      return this;
    }

    public Builder resource_idInput(@NotNull Input<List<String>> resource_id) {
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      return this;
    }

    public Builder paymentInput(@NotNull Input<BookingPaymentInput> payment) {
      this.payment = Utils.checkNotNull(payment, "payment == null");
      return this;
    }

    public Builder is_canceledInput(@NotNull Input<Boolean> is_canceled) {
      this.is_canceled = Utils.checkNotNull(is_canceled, "is_canceled == null");
      return this;
    }

    public Builder is_cancelledInput(@NotNull Input<Boolean> is_cancelled) {
      this.is_cancelled = Utils.checkNotNull(is_cancelled, "is_cancelled == null");
      return this;
    }

    public Builder is_ended_manuallyInput(@NotNull Input<Boolean> is_ended_manually) {
      this.is_ended_manually = Utils.checkNotNull(is_ended_manually, "is_ended_manually == null");
      return this;
    }

    public Builder inviteesInput(@NotNull Input<List<BookingInviteeInput>> invitees) {
      this.invitees = Utils.checkNotNull(invitees, "invitees == null");
      return this;
    }

    public Builder create_online_meetingInput(@NotNull Input<Boolean> create_online_meeting) {
      this.create_online_meeting = Utils.checkNotNull(create_online_meeting, "create_online_meeting == null");
      return this;
    }

    public Builder external_idInput(@NotNull Input<String> external_id) {
      this.external_id = Utils.checkNotNull(external_id, "external_id == null");
      return this;
    }

    public Builder exception_original_start_timestampInput(
        @NotNull Input<Integer> exception_original_start_timestamp) {
      this.exception_original_start_timestamp = Utils.checkNotNull(exception_original_start_timestamp, "exception_original_start_timestamp == null");
      return this;
    }

    public Builder skip_occurrenceInput(@NotNull Input<Boolean> skip_occurrence) {
      this.skip_occurrence = Utils.checkNotNull(skip_occurrence, "skip_occurrence == null");
      return this;
    }

    /**
     * Passes all thirteen current wrappers in constructor order. The builder stays usable, and
     * later setter calls only reassign its own fields.
     */
    public BookingSetElementInput build() {
      return new BookingSetElementInput(booking_id, start_timestamp, end_timestamp, resource_id, payment, is_canceled, is_cancelled, is_ended_manually, invitees, create_online_meeting, external_id, exception_original_start_timestamp, skip_occurrence);
    }
  }
}
