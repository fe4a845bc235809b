/*
 * Describes one use of an allowance as GraphQL input: a required allowance ID and an optional
 * amount. The Builder requires allowance_id to be set before build() and defaults amount to
 * absent. The marshaller always writes the ID and writes the amount only when it is defined.
 * equals and the cached hashCode cover both fields.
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
 * Allowance Usage
 */
public final class AllowanceUsageInput implements InputType {
  /**
   * Unlike amount, this is a plain non-null String and not an Input, because build() refuses to
   * create an instance without it.
   */
  private final @NotNull String allowance_id;

  private final @NotNull Input<Double> amount;

  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  AllowanceUsageInput(@NotNull String allowance_id,
      @NotNull Input<Double> amount) {
    this.allowance_id = allowance_id;
    this.amount = amount;
  }

  /**
   * ID of the Allowance that used
   */
  public @NotNull String allowance_id() {
    return this.allowance_id;
  }

  /**
   * Amount which is used in hours or money
   */
  public @Nullable Double amount() {
    return this.amount.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(@NotNull InputFieldWriter writer) throws IOException {
        // Written unconditionally through the ID custom type, because the field is required.
        writer.writeCustom("allowance_id", CustomType.ID, AllowanceUsageInput.this.allowance_id);
        if (AllowanceUsageInput.this.amount.defined) {
          writer.writeDouble("amount", AllowanceUsageInput.this.amount.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // With field hashes a and b, h = ((1·1000003) ^ a)·1000003 ^ b, with int overflow wrapping.
    // The value is cached after the first call.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= allowance_id.hashCode();
      h *= 1000003;
      h ^= amount.hashCode();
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
    if (o instanceof AllowanceUsageInput) {
      AllowanceUsageInput that = (AllowanceUsageInput) o;
      return this.allowance_id.equals(that.allowance_id)
       && this.amount.equals(that.amount);
    }
    return false;
  }

  public static final class Builder {
    private @Nullable String allowance_id;

    private @NotNull Input<Double> amount = Input.absent();

    Builder() {
    }

    /**
     * ID of the Allowance that used
     */
    public @NotNull Builder allowance_id(@NotNull String allowance_id) {
      this.allowance_id = allowance_id;
      return this;
    }

    /**
     * Amount which is used in hours or money
     */
    public @NotNull Builder amount(@Nullable Double amount) {
      this.amount = Input.fromNullable(amount);
      return this;
    }

    /**
     * Amount which is used in hours or money
     */
    public @NotNull Builder amountInput(@NotNull Input<Double> amount) {
      this.amount = Utils.checkNotNull(amount, "amount == null");
      return this;
    }

    public @NotNull AllowanceUsageInput build() {
      // This is the only required-field check. Calling build() before allowance_id(...) fails here
      // with "allowance_id == null" rather than producing an instance with a null ID.
      Utils.checkNotNull(allowance_id, "allowance_id == null");
      return new AllowanceUsageInput(allowance_id, amount);
    }
  }
}
