/*
 * Holds the recurrence settings for a booking as a GraphQL input object and serializes them field
 * by field. Each value sits in an Apollo Input wrapper. A field that was never set is left out of
 * the request, while a field set to null is sent as an explicit null. Instances come only from
 * Builder, whose setters can be called in any order before build(). marshaller() then writes the
 * defined fields to an InputFieldWriter, delegating to the marshallers of RecurrencePartsInput and
 * of each BookingRecurrenceExceptionInput. equals and the cached hash code are both derived from
 * the five wrappers.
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

public final class BookingRecurrenceInput implements InputType {
  private final @NotNull Input<String> rrule;

  private final @Nullable Input<RecurrencePartsInput> parts;

  private final @NotNull Input<RecurrenceScope> scope;

  private final @Nullable Input<List<Integer>> skipped_timestamps;

  private final @Nullable Input<List<BookingRecurrenceExceptionInput>> exceptions;

  /**
   * Cached result of hashCode(), meaningful only once hashCodeMemoized is true; both are
   * transient, so Java serialization skips them.
   */
  private transient volatile int hashCode;

  private transient volatile boolean hashCodeMemoized;

  /**
   * Package-private, so callers go through Builder.build(). Each wrapper must be non-null, because
   * the getters, marshaller, equals and hashCode all dereference it.
   */
  BookingRecurrenceInput(@NotNull Input<String> rrule,
      @Nullable Input<RecurrencePartsInput> parts, @NotNull Input<RecurrenceScope> scope,
      @Nullable Input<List<Integer>> skipped_timestamps,
      @Nullable Input<List<BookingRecurrenceExceptionInput>> exceptions) {
    this.rrule = rrule;
    this.parts = parts;
    this.scope = scope;
    this.skipped_timestamps = skipped_timestamps;
    this.exceptions = exceptions;
  }

  /**
   * Returns null both when rrule was never set and when it was set to null, so the getter alone
   * cannot tell those two cases apart.
   */
  public @Nullable String rrule() {
    return rrule.value;
  }

  public @Nullable RecurrencePartsInput parts() {
    return parts.value;
  }

  public @Nullable RecurrenceScope scope() {
    return scope.value;
  }

  public @Nullable List<Integer> skipped_timestamps() {
    return skipped_timestamps.value;
  }

  public @Nullable List<BookingRecurrenceExceptionInput> exceptions() {
    return exceptions.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Returns a new marshaller that reads this object's fields only when marshal runs. Any field
    // whose wrapper is not defined is skipped entirely rather than written as null.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (rrule.defined) {
          writer.writeString("rrule", rrule.value);
        }
        if (parts.defined) {
          // A defined but null parts is written as a null object; otherwise the nested input
          // writes its own fields through its marshaller.
          writer.writeObject("parts", parts.value != null ? parts.value.marshaller() : null);
        }
        if (scope.defined) {
          // The enum goes over the wire as its rawValue() string rather than as the Java constant
          // name.
          writer.writeString("scope", scope.value != null ? scope.value.rawValue() : null);
        }
        if (skipped_timestamps.defined) {
          // The writer calls this ListWriter itself, so the list is walked at write time; for
          // example [100, 200] becomes two int items in that order.
          writer.writeList("skipped_timestamps", skipped_timestamps.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Integer $item : skipped_timestamps.value) {
                listItemWriter.writeInt($item);
              }
            }
          } : null);
        }
        if (exceptions.defined) {
          writer.writeList("exceptions", exceptions.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (BookingRecurrenceExceptionInput $item : exceptions.value) {
                // A null element is written as a null entry rather than dropped, so list positions
                // stay aligned.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Computes the hash once and caches it; if two threads race here, both derive the same number
    // from the final fields.
    if (!hashCodeMemoized) {
      // Each step multiplies the running value by 1000003 and XORs in the next wrapper's hash, so
      // field order matters. Starting from 1, the first step gives 1000003 ^ rrule.hashCode(), and
      // any int overflow wraps silently.
      int h = 1;
      h *= 1000003;
      h ^= rrule.hashCode();
      h *= 1000003;
      h ^= parts.hashCode();
      h *= 1000003;
      h ^= scope.hashCode();
      h *= 1000003;
      h ^= skipped_timestamps.hashCode();
      h *= 1000003;
      h ^= exceptions.hashCode();
      hashCode = h;
      // The flag is written after the value, and both are volatile, so a thread that reads the
      // flag as true also sees the stored hash.
      hashCodeMemoized = true;
    }
    return hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingRecurrenceInput) {
      BookingRecurrenceInput that = (BookingRecurrenceInput) o;
      // Compares the Input wrappers, so the result rests on Input.equals rather than only on the
      // unwrapped values the getters return.
      return this.rrule.equals(that.rrule)
       && this.parts.equals(that.parts)
       && this.scope.equals(that.scope)
       && this.skipped_timestamps.equals(that.skipped_timestamps)
       && this.exceptions.equals(that.exceptions);
    }
    return false;
  }

  /**
   * Collects field wrappers through chained setters. Each call replaces that field's previous
   * wrapper, so the last call for a field wins.
   */
  public static final class Builder {
    /**
     * Absent by default, so an unset field is omitted from the marshalled request.
     */
    private @NotNull Input<String> rrule = Input.absent();

    private @Nullable Input<RecurrencePartsInput> parts = Input.absent();

    /**
     * Unlike the other fields, scope starts defined, holding whatever RecurrenceScope.safeValueOf
     * returns for "ALL", so it is sent unless replaced. scopeInput(Input.absent()) omits it.
     */
    private @NotNull Input<RecurrenceScope> scope = Input.fromNullable(RecurrenceScope.safeValueOf("ALL"));

    private @Nullable Input<List<Integer>> skipped_timestamps = Input.absent();

    private @Nullable Input<List<BookingRecurrenceExceptionInput>> exceptions = Input.absent();

    Builder() {
    }

    /**
     * Wraps the value with Input.fromNullable, so passing null marks the field defined and
     * marshals an explicit null instead of omitting it.
     */
    public Builder rrule(@Nullable String rrule) {
      this.rrule = Input.fromNullable(rrule);
      return this;
    }

    public Builder parts(@Nullable RecurrencePartsInput parts) {
      this.parts = Input.fromNullable(parts);
      return this;
    }

    public Builder scope(@Nullable RecurrenceScope scope) {
      this.scope = Input.fromNullable(scope);
      return this;
    }

    public Builder skipped_timestamps(@Nullable List<Integer> skipped_timestamps) {
      this.skipped_timestamps = Input.fromNullable(skipped_timestamps);
      return this;
    }

    public Builder exceptions(@Nullable List<BookingRecurrenceExceptionInput> exceptions) {
      this.exceptions = Input.fromNullable(exceptions);
      return this;
    }

    /**
     * The setters that take a wrapper are the only way to set a field back to absent.
     * Utils.checkNotNull rejects a null wrapper here, before it could reach marshalling.
     */
    public Builder rruleInput(@NotNull Input<String> rrule) {
      this.rrule = Utils.checkNotNull(rrule, "rrule == null");
      return this;
    }

    public Builder partsInput(@NotNull Input<RecurrencePartsInput> parts) {
      this.parts = Utils.checkNotNull(parts, "parts == null");
      return this;
    }

    public Builder scopeInput(@NotNull Input<RecurrenceScope> scope) {
      this.scope = Utils.checkNotNull(scope, "scope == null");
      return this;
    }

    public Builder skipped_timestampsInput(@NotNull Input<List<Integer>> skipped_timestamps) {
      this.skipped_timestamps = Utils.checkNotNull(skipped_timestamps, "skipped_timestamps == null");
      return this;
    }

    public Builder exceptionsInput(
        @NotNull Input<List<BookingRecurrenceExceptionInput>> exceptions) {
      this.exceptions = Utils.checkNotNull(exceptions, "exceptions == null");
      return this;
    }

    public BookingRecurrenceInput build() {
      // Hands the builder's current wrappers to the new object; later setter calls only reassign
      // the builder's own fields.
      return new BookingRecurrenceInput(rrule, parts, scope, skipped_timestamps, exceptions);
    }
  }
}
