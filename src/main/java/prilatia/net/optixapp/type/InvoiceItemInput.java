/*
 * Holds one invoice line's name, description, tax rate, unit amount and quantity as Input wrappers
 * and writes the defined ones through Apollo's InputFieldWriter. Callers build it through
 * builder(). Its fields start absent except quantity, which defaults to 1.0 and is therefore sent
 * unless replaced. marshaller() emits fields in declaration order, skipping undefined ones and
 * writing null for ones set to null, while hashCode and equals work over all five wrappers.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class InvoiceItemInput implements InputType {
  /**
   * None of these wrappers is null, because the Builder supplies starting values and its *Input
   * setters reject null.
   */
  private final Input<String> name;

  private final Input<String> description;

  /**
   * Tax rate
   */
  private final Input<Double> tax_rate;

  /**
   * Price Per Unit
   */
  private final Input<Double> unit_amount;

  /**
   * Quantity
   */
  private final Input<Double> quantity;

  /**
   * Lazy hash cache: $hashCode is written before this volatile flag, so a reader that sees the
   * flag true gets the stored value.
   */
  private volatile transient boolean $hashCodeMemoized;

  private volatile transient int $hashCode;

  InvoiceItemInput(Input<String> name, Input<String> description, Input<Double> tax_rate,
      Input<Double> unit_amount, Input<Double> quantity) {
    this.name = name;
    this.description = description;
    this.tax_rate = tax_rate;
    this.unit_amount = unit_amount;
    this.quantity = quantity;
  }

  /**
   * Like the other getters, returns null both for an absent field and for one set to null.
   */
  public String name() {
    return this.name.value;
  }

  public String description() {
    return this.description.value;
  }

  /**
   * Tax rate
   */
  public Double tax_rate() {
    return this.tax_rate.value;
  }

  /**
   * Price Per Unit
   */
  public Double unit_amount() {
    return this.unit_amount.value;
  }

  /**
   * Quantity
   */
  public Double quantity() {
    return this.quantity.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // An undefined wrapper leaves its key out. A defined one is written even when its value is
        // null, and the three numeric fields go through writeDouble with the boxed value.
        if (name.defined) {
          writer.writeString("name", name.value);
        }
        if (description.defined) {
          writer.writeString("description", description.value);
        }
        if (tax_rate.defined) {
          writer.writeDouble("tax_rate", tax_rate.value);
        }
        if (unit_amount.defined) {
          writer.writeDouble("unit_amount", unit_amount.value);
        }
        if (quantity.defined) {
          writer.writeDouble("quantity", quantity.value);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public int hashCode() {
    // Cached after the first call. The hash takes five rounds of multiplying by 1000003 and XORing
    // the next wrapper's hash, starting from 1.
    if (!$hashCodeMemoized) {
      int $h = 1;
      $h *= 1000003;
      $h ^= name.hashCode();
      $h *= 1000003;
      $h ^= description.hashCode();
      $h *= 1000003;
      $h ^= tax_rate.hashCode();
      $h *= 1000003;
      $h ^= unit_amount.hashCode();
      $h *= 1000003;
      $h ^= quantity.hashCode();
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
    // Equal only to another InvoiceItemInput whose five wrappers match pairwise under
    // Input.equals.
    if (o instanceof InvoiceItemInput) {
      InvoiceItemInput that = (InvoiceItemInput) o;
      return this.name.equals(that.name)
       && this.description.equals(that.description)
       && this.tax_rate.equals(that.tax_rate)
       && this.unit_amount.equals(that.unit_amount)
       && this.quantity.equals(that.quantity);
    }
    return false;
  }

  public static final class Builder {
    private Input<String> name = Input.absent();

    private Input<String> description = Input.absent();

    private Input<Double> tax_rate = Input.absent();

    private Input<Double> unit_amount = Input.absent();

    /**
     * Unlike the other fields, quantity starts defined with 1.0, so an item built without a
     * quantity call sends quantity 1.0. Calling quantity(null) sends an explicit null, and
     * quantityInput(Input.absent()) is the only way to omit the field.
     */
    private Input<Double> quantity = Input.<Double>fromNullable(1.0d);

    Builder() {
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder description(String description) {
      this.description = Input.fromNullable(description);
      return this;
    }

    /**
     * Tax rate
     */
    public Builder tax_rate(Double tax_rate) {
      this.tax_rate = Input.fromNullable(tax_rate);
      return this;
    }

    /**
     * Price Per Unit
     */
    public Builder unit_amount(Double unit_amount) {
      this.unit_amount = Input.fromNullable(unit_amount);
      return this;
    }

    /**
     * Quantity
     */
    public Builder quantity(Double quantity) {
      this.quantity = Input.fromNullable(quantity);
      return this;
    }

    /**
     * Takes a prepared wrapper and rejects a null one with the given message; the last setter
     * called for a field wins.
     */
    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    public Builder descriptionInput(Input<String> description) {
      this.description = Utils.checkNotNull(description, "description == null");
      return this;
    }

    /**
     * Tax rate
     */
    public Builder tax_rateInput(Input<Double> tax_rate) {
      this.tax_rate = Utils.checkNotNull(tax_rate, "tax_rate == null");
      return this;
    }

    /**
     * Price Per Unit
     */
    public Builder unit_amountInput(Input<Double> unit_amount) {
      this.unit_amount = Utils.checkNotNull(unit_amount, "unit_amount == null");
      return this;
    }

    /**
     * Quantity
     */
    public Builder quantityInput(Input<Double> quantity) {
      this.quantity = Utils.checkNotNull(quantity, "quantity == null");
      return this;
    }

    public InvoiceItemInput build() {
      // Hands over the current wrappers, so an untouched quantity arrives as the 1.0 default.
      return new InvoiceItemInput(name, description, tax_rate, unit_amount, quantity);
    }
  }
}
