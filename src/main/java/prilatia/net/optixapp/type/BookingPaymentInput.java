/*
 * Carries the payment choices for a booking: calculate and charge modes, an allowance usage list,
 * a payment card ID and a price override. It serialises them as a GraphQL input object. Builder
 * pre-sets calculate and charge to default modes and leaves the other three absent, and build
 * passes the wrappers to the constructor unchanged. marshal writes only defined fields. Enums
 * become raw strings, list items go through their own marshallers, pm_id becomes the custom ID
 * scalar and price_override a double. equals and the cached hashCode use the same five wrappers.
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

/**
 * Booking payment.
 */
public final class BookingPaymentInput implements InputType {
  private final @Nullable Input<PaymentCalculateMode> calculate;

  private final @Nullable Input<PaymentChargeMode> charge;

  private final @Nullable Input<List<AllowanceUsageInput>> allowance_usage;

  private final @Nullable Input<String> pm_id;

  private final @Nullable Input<Double> price_override;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  BookingPaymentInput(Input<PaymentCalculateMode> calculate, Input<PaymentChargeMode> charge,
      Input<List<AllowanceUsageInput>> allowance_usage, Input<String> pm_id,
      Input<Double> price_override) {
    this.calculate = calculate;
    this.charge = charge;
    this.allowance_usage = allowance_usage;
    this.pm_id = pm_id;
    this.price_override = price_override;
  }

  /**
   * Suggest payment calculate mode.
   */
  public @Nullable PaymentCalculateMode calculate() {
    return this.calculate.value;
  }

  /**
   * Suggest payment charge mode. Default is `FOLLOWING_BILLING_DATE`.
   */
  public @Nullable PaymentChargeMode charge() {
    return this.charge.value;
  }

  /**
   * Allowance usage overrides.
   */
  public @Nullable List<AllowanceUsageInput> allowance_usage() {
    // Returns the list held by the wrapper, or null when the field was unset or set to null.
    return this.allowance_usage.value;
  }

  /**
   * Payment card id.
   */
  public @Nullable String pm_id() {
    return this.pm_id.value;
  }

  /**
   * Price override.
   */
  public @Nullable Double price_override() {
    return this.price_override.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (BookingPaymentInput.this.calculate.defined) {
          // An enum mode is sent as its raw string; a defined but null mode is sent as an explicit
          // null.
          writer.writeString("calculate", BookingPaymentInput.this.calculate.value != null ? BookingPaymentInput.this.calculate.value.rawValue() : null);
        }
        if (BookingPaymentInput.this.charge.defined) {
          writer.writeString("charge", BookingPaymentInput.this.charge.value != null ? BookingPaymentInput.this.charge.value.rawValue() : null);
        }
        if (BookingPaymentInput.this.allowance_usage.defined) {
          // A defined but null list is written as null instead of a ListWriter, so the loop below
          // only ever runs over a non-null list; an empty list yields a list with no items.
          writer.writeList("allowance_usage", BookingPaymentInput.this.allowance_usage.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (AllowanceUsageInput $item : BookingPaymentInput.this.allowance_usage.value) {
                // Null elements are written as null entries rather than skipped, so the item count
                // and positions are kept.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (BookingPaymentInput.this.pm_id.defined) {
          writer.writeCustom("pm_id", CustomType.ID, BookingPaymentInput.this.pm_id.value != null ? BookingPaymentInput.this.pm_id.value : null);
        }
        if (BookingPaymentInput.this.price_override.defined) {
          // The boxed Double is passed straight through, so a price_override set to null reaches
          // the writer as null.
          writer.writeDouble("price_override", BookingPaymentInput.this.price_override.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Same scheme as the other inputs, over five fields: h starts at 1, becomes 1000003 after the
    // first multiply, then is XORed with calculate's hash, and so on for each field in declaration
    // order.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= calculate.hashCode();
      h *= 1000003;
      h ^= charge.hashCode();
      h *= 1000003;
      h ^= allowance_usage.hashCode();
      h *= 1000003;
      h ^= pm_id.hashCode();
      h *= 1000003;
      h ^= price_override.hashCode();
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
    if (o instanceof BookingPaymentInput) {
      BookingPaymentInput that = (BookingPaymentInput) o;
      // Checks stop at the first wrapper that differs; a null or foreign-type argument falls
      // through to false.
      return this.calculate.equals(that.calculate)
       && this.charge.equals(that.charge)
       && this.allowance_usage.equals(that.allowance_usage)
       && this.pm_id.equals(that.pm_id)
       && this.price_override.equals(that.price_override);
    }
    return false;
  }

  public static final class Builder {
    /**
     * calculate and charge start defined with modes looked up by raw value through safeValueOf, so
     * both are sent even when never set; the other three start absent and are left out.
     */
    private @Nullable Input<PaymentCalculateMode> calculate = Input.fromNullable(PaymentCalculateMode.safeValueOf("BEST_ALLOWANCE_NOW"));

    private @Nullable Input<PaymentChargeMode> charge = Input.fromNullable(PaymentChargeMode.safeValueOf("FOLLOWING_BILLING_DATE"));

    private @Nullable Input<List<AllowanceUsageInput>> allowance_usage = Input.absent();

    private @Nullable Input<String> pm_id = Input.absent();

    private @Nullable Input<Double> price_override = Input.absent();

    Builder() {
    }

    /**
     * Suggest payment calculate mode.
     */
    public Builder calculate(@Nullable PaymentCalculateMode calculate) {
      this.calculate = Input.fromNullable(calculate);
      return this;
    }

    /**
     * Suggest payment charge mode. Default is `FOLLOWING_BILLING_DATE`.
     */
    public Builder charge(@Nullable PaymentChargeMode charge) {
      this.charge = Input.fromNullable(charge);
      return this;
    }

    /**
     * Allowance usage overrides.
     */
    public Builder allowance_usage(@Nullable List<AllowanceUsageInput> allowance_usage) {
      // fromNullable marks the field defined even for null, so allowance_usage(null) sends an
      // explicit null list.
      this.allowance_usage = Input.fromNullable(allowance_usage);
      return this;
    }

    /**
     * Payment card id.
     */
    public Builder pm_id(@Nullable String pm_id) {
      this.pm_id = Input.fromNullable(pm_id);
      return this;
    }

    /**
     * Price override.
     */
    public Builder price_override(@Nullable Double price_override) {
      this.price_override = Input.fromNullable(price_override);
      return this;
    }

    /**
     * Suggest payment calculate mode.
     */
    public Builder calculateInput(@NotNull Input<PaymentCalculateMode> calculate) {
      this.calculate = Utils.checkNotNull(calculate, "calculate == null");
      return this;
    }

    /**
     * Suggest payment charge mode. Default is `FOLLOWING_BILLING_DATE`.
     */
    public Builder chargeInput(@NotNull Input<PaymentChargeMode> charge) {
      this.charge = Utils.checkNotNull(charge, "charge == null");
      return this;
    }

    /**
     * Allowance usage overrides.
     */
    public Builder allowance_usageInput(
        @NotNull Input<List<AllowanceUsageInput>> allowance_usage) {
      // A null wrapper is rejected at once; Input.absent() is the way to drop the field.
      this.allowance_usage = Utils.checkNotNull(allowance_usage, "allowance_usage == null");
      return this;
    }

    /**
     * Payment card id.
     */
    public Builder pm_idInput(@NotNull Input<String> pm_id) {
      this.pm_id = Utils.checkNotNull(pm_id, "pm_id == null");
      return this;
    }

    /**
     * Price override.
     */
    public Builder price_overrideInput(@NotNull Input<Double> price_override) {
      this.price_override = Utils.checkNotNull(price_override, "price_override == null");
      return this;
    }

    /**
     * No check is made on how fields relate, so a price override and allowance usage can be sent
     * together.
     */
    public BookingPaymentInput build() {
      return new BookingPaymentInput(calculate, charge, allowance_usage, pm_id, price_override);
    }
  }
}
