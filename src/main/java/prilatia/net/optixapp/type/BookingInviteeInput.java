/*
 * Holds an invitee's user ID, email, name and status as Apollo Input wrappers and serialises them
 * as a GraphQL input object. Instances come from Builder, which starts every field absent except
 * status, which starts set. The marshaller writes only the fields whose wrapper is defined. So an
 * absent field is left out, while one set to null is sent as an explicit null. Equality and the
 * cached hash fold over the same four wrappers in the same order.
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
 * Booking invitee details.
 */
public final class BookingInviteeInput implements InputType {
  /**
   * Fields keep the wrapper rather than the bare value so the defined flag survives until
   * marshalling; Builder only hands over non-null wrappers.
   */
  private final @Nullable Input<String> user_id;

  private final @Nullable Input<String> email;

  private final @Nullable Input<String> name;

  private final @Nullable Input<InviteeStatus> status;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  BookingInviteeInput(Input<String> user_id, Input<String> email, Input<String> name,
      Input<InviteeStatus> status) {
    this.user_id = user_id;
    this.email = email;
    this.name = name;
    this.status = status;
  }

  /**
   * User's ID.
   */
  public @Nullable String user_id() {
    // Gives null both when user_id was never set and when it was set to null; only the wrapper's
    // defined flag tells these apart.
    return this.user_id.value;
  }

  /**
   * Invitee email.
   */
  public @Nullable String email() {
    return this.email.value;
  }

  /**
   * Invitee's name.
   */
  public @Nullable String name() {
    return this.name.value;
  }

  /**
   * Invitee status. Default is `PENDING`.
   */
  public @Nullable InviteeStatus status() {
    return this.status.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Checking defined, not value, is what separates leaving the field out from sending null;
        // user_id goes out as the custom ID scalar rather than a plain string.
        if (BookingInviteeInput.this.user_id.defined) {
          writer.writeCustom("user_id", CustomType.ID, BookingInviteeInput.this.user_id.value != null ? BookingInviteeInput.this.user_id.value : null);
        }
        if (BookingInviteeInput.this.email.defined) {
          writer.writeString("email", BookingInviteeInput.this.email.value);
        }
        if (BookingInviteeInput.this.name.defined) {
          writer.writeString("name", BookingInviteeInput.this.name.value);
        }
        if (BookingInviteeInput.this.status.defined) {
          writer.writeString("status", BookingInviteeInput.this.status.value != null ? BookingInviteeInput.this.status.value.rawValue() : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Computed on the first call only; the fields are final, so the cached value cannot go stale.
    // Starting from h = 1, the first multiply gives 1000003, which is XORed with user_id's hash;
    // each later field multiplies and XORs again, and int overflow just wraps.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= user_id.hashCode();
      h *= 1000003;
      h ^= email.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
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
    if (o instanceof BookingInviteeInput) {
      BookingInviteeInput that = (BookingInviteeInput) o;
      return this.user_id.equals(that.user_id)
       && this.email.equals(that.email)
       && this.name.equals(that.name)
       && this.status.equals(that.status);
    }
    return false;
  }

  public static final class Builder {
    private @Nullable Input<String> user_id = Input.absent();

    private @Nullable Input<String> email = Input.absent();

    private @Nullable Input<String> name = Input.absent();

    /**
     * Unlike the other fields, status starts defined, so a built object sends a status even if
     * status() is never called; statusInput(Input.absent()) leaves it out instead.
     */
    private @Nullable Input<InviteeStatus> status = Input.fromNullable(InviteeStatus.safeValueOf("PENDING"));

    Builder() {
    }

    /**
     * User's ID.
     */
    public Builder user_id(@Nullable String user_id) {
      // fromNullable marks the field defined even for a null argument, so passing null sends an
      // explicit null rather than omitting the field.
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    /**
     * Invitee email.
     */
    public Builder email(@Nullable String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    /**
     * Invitee's name.
     */
    public Builder name(@Nullable String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    /**
     * Invitee status. Default is `PENDING`.
     */
    public Builder status(@Nullable InviteeStatus status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    /**
     * User's ID.
     */
    public Builder user_idInput(@NotNull Input<String> user_id) {
      // The *Input setters take the wrapper itself, so a caller can pass Input.absent() to omit a
      // field; a null wrapper fails here with a NullPointerException rather than later in marshal.
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    /**
     * Invitee email.
     */
    public Builder emailInput(@NotNull Input<String> email) {
      this.email = Utils.checkNotNull(email, "email == null");
      return this;
    }

    /**
     * Invitee's name.
     */
    public Builder nameInput(@NotNull Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    /**
     * Invitee status. Default is `PENDING`.
     */
    public Builder statusInput(@NotNull Input<InviteeStatus> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    public BookingInviteeInput build() {
      return new BookingInviteeInput(user_id, email, name, status);
    }
  }
}
