/*
 * Holds the arguments for a product sale as an immutable GraphQL input object, assembled through
 * its Builder and serialized by marshaller(). Every field is optional and wrapped in an Apollo
 * Input, so the marshaller writes only defined fields and sends explicit nulls for fields set to
 * null. use_allowance alone starts defined, as true, so it is sent unless replaced. hashCode is
 * computed once and cached, and equals compares the wrappers, so an absent field and an explicit
 * null differ.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("all")
public final class ProductSaleInput implements InputType {
  /**
   * Holds the cached hashCode result, filled on the first call and reused afterwards; volatile
   * lets other threads see it once set.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * The marshaller sends identifier fields as the ID custom scalar rather than as plain strings.
   */
  private final Input<String> product_id;

  private final Input<AccountInput> account;

  private final Input<String> access_usage_user_id;

  private final Input<String> location_id;

  private final Input<String> invoice_id;

  private final Input<Integer> expected_invoicing_timestamp;

  /**
   * Held boxed so it can be absent, null or a number; the Builder's quantity(Integer) accepts
   * null.
   */
  private final Input<Integer> quantity;

  private final Input<InvoiceItemInput> invoice_item;

  private final Input<Boolean> use_allowance;

  private final Input<String> notes;

  /**
   * Holds a list of identifiers; the marshaller writes each item separately as an ID.
   */
  private final Input<List<String>> label_id;

  ProductSaleInput(Input<String> product_id, Input<AccountInput> account,
       Input<String> access_usage_user_id, Input<String> location_id, Input<String> invoice_id,
       Input<Integer> expected_invoicing_timestamp, Input<Integer> quantity,
       Input<InvoiceItemInput> invoice_item, Input<Boolean> use_allowance, Input<String> notes,
       Input<List<String>> label_id) {
    this.product_id = product_id;
    this.account = account;
    this.access_usage_user_id = access_usage_user_id;
    this.location_id = location_id;
    this.invoice_id = invoice_id;
    this.expected_invoicing_timestamp = expected_invoicing_timestamp;
    this.quantity = quantity;
    this.invoice_item = invoice_item;
    this.use_allowance = use_allowance;
    this.notes = notes;
    this.label_id = label_id;
  }

  /**
   * Like every getter here, returns null whether the field is absent or was set to null.
   */
  public String product_id() {
    return this.product_id.value;
  }

  public AccountInput account() {
    return this.account.value;
  }

  public String access_usage_user_id() {
    return this.access_usage_user_id.value;
  }

  public String location_id() {
    return this.location_id.value;
  }

  public String invoice_id() {
    return this.invoice_id.value;
  }

  public Integer expected_invoicing_timestamp() {
    return this.expected_invoicing_timestamp.value;
  }

  public Integer quantity() {
    return this.quantity.value;
  }

  public InvoiceItemInput invoice_item() {
    return this.invoice_item.value;
  }

  public Boolean use_allowance() {
    return this.use_allowance.value;
  }

  public String notes() {
    return this.notes.value;
  }

  public List<String> label_id() {
    return this.label_id.value;
  }

  /**
   * Each call returns a fresh Builder with the default field states.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Writes defined fields in declaration order; an absent field is skipped entirely, and a
        // field defined as null is written as null so the server receives it explicitly.
        if (product_id.defined) {
          writer.writeCustom("product_id", CustomType.ID, product_id.value != null ? product_id.value : null);
        }
        if (account.defined) {
          // Nested input objects are written through their own marshaller, or as null when the
          // wrapper holds null.
          writer.writeObject("account", account.value != null ? account.value.marshaller() : null);
        }
        if (access_usage_user_id.defined) {
          writer.writeCustom("access_usage_user_id", CustomType.ID, access_usage_user_id.value != null ? access_usage_user_id.value : null);
        }
        if (location_id.defined) {
          writer.writeCustom("location_id", CustomType.ID, location_id.value != null ? location_id.value : null);
        }
        if (invoice_id.defined) {
          writer.writeCustom("invoice_id", CustomType.ID, invoice_id.value != null ? invoice_id.value : null);
        }
        if (expected_invoicing_timestamp.defined) {
          writer.writeInt("expected_invoicing_timestamp", expected_invoicing_timestamp.value);
        }
        if (quantity.defined) {
          writer.writeInt("quantity", quantity.value);
        }
        if (invoice_item.defined) {
          // invoice_item follows the same nested-object rule as account.
          writer.writeObject("invoice_item", invoice_item.value != null ? invoice_item.value.marshaller() : null);
        }
        if (use_allowance.defined) {
          // use_allowance is written here by default, since the Builder starts it as true.
          writer.writeBoolean("use_allowance", use_allowance.value);
        }
        if (notes.defined) {
          // notes is the only field written as a plain string rather than an ID, integer, boolean
          // or object.
          writer.writeString("notes", notes.value);
        }
        if (label_id.defined) {
          // A null list is written as null; otherwise a ListWriter writes each item as an ID. The
          // items are read only when marshal runs, and an empty list produces an empty list in the
          // request.
          writer.writeList("label_id", label_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Each item is passed through as-is; a null entry in the list is handed to
              // writeCustom unchanged.
              for (String $item : label_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Applies the same multiply-and-XOR mix over all eleven fields in declaration order: h
      // starts at 1, becomes 1000003 after the first multiply, then takes in the product_id
      // wrapper's hash.
      h *= 1000003;
      h ^= product_id.hashCode();
      h *= 1000003;
      h ^= account.hashCode();
      h *= 1000003;
      h ^= access_usage_user_id.hashCode();
      h *= 1000003;
      h ^= location_id.hashCode();
      h *= 1000003;
      h ^= invoice_id.hashCode();
      h *= 1000003;
      h ^= expected_invoicing_timestamp.hashCode();
      h *= 1000003;
      h ^= quantity.hashCode();
      h *= 1000003;
      h ^= invoice_item.hashCode();
      h *= 1000003;
      h ^= use_allowance.hashCode();
      h *= 1000003;
      h ^= notes.hashCode();
      h *= 1000003;
      h ^= label_id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    // Returns the cached value on later calls without re-reading the fields.
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    // Returns true at once for the same object; any non-ProductSaleInput, including null, falls
    // through to false.
    if (o == this) return true;
    if (o instanceof ProductSaleInput) {
      ProductSaleInput that = (ProductSaleInput) o;
      // Every field, including use_allowance with its default, must match wrapper for wrapper, so
      // two builders left at their defaults build equal objects.
      return this.product_id.equals(that.product_id)
       && this.account.equals(that.account)
       && this.access_usage_user_id.equals(that.access_usage_user_id)
       && this.location_id.equals(that.location_id)
       && this.invoice_id.equals(that.invoice_id)
       && this.expected_invoicing_timestamp.equals(that.expected_invoicing_timestamp)
       && this.quantity.equals(that.quantity)
       && this.invoice_item.equals(that.invoice_item)
       && this.use_allowance.equals(that.use_allowance)
       && this.notes.equals(that.notes)
       && this.label_id.equals(that.label_id);
    }
    return false;
  }

  public static final class Builder {
    /**
     * All fields start absent except use_allowance, so build() with no setters yields an input
     * that marshals only use_allowance: true.
     */
    private Input<String> product_id = Input.absent();

    private Input<AccountInput> account = Input.absent();

    private Input<String> access_usage_user_id = Input.absent();

    private Input<String> location_id = Input.absent();

    private Input<String> invoice_id = Input.absent();

    private Input<Integer> expected_invoicing_timestamp = Input.absent();

    private Input<Integer> quantity = Input.absent();

    private Input<InvoiceItemInput> invoice_item = Input.absent();

    /**
     * Defaults to a defined true; call use_allowance(null) to send an explicit null, or
     * use_allowanceInput(Input.absent()) to leave it out of the request.
     */
    private Input<Boolean> use_allowance = Input.fromNullable(true);

    private Input<String> notes = Input.absent();

    private Input<List<String>> label_id = Input.absent();

    Builder() {
    }

    /**
     * Setting a value through these plain setters always marks the field as defined, even when the
     * argument is null.
     */
    public Builder product_id(String product_id) {
      this.product_id = Input.fromNullable(product_id);
      return this;
    }

    public Builder account(AccountInput account) {
      this.account = Input.fromNullable(account);
      return this;
    }

    public Builder access_usage_user_id(String access_usage_user_id) {
      this.access_usage_user_id = Input.fromNullable(access_usage_user_id);
      return this;
    }

    public Builder location_id(String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder invoice_id(String invoice_id) {
      this.invoice_id = Input.fromNullable(invoice_id);
      return this;
    }

    public Builder expected_invoicing_timestamp(Integer expected_invoicing_timestamp) {
      this.expected_invoicing_timestamp = Input.fromNullable(expected_invoicing_timestamp);
      return this;
    }

    public Builder quantity(Integer quantity) {
      this.quantity = Input.fromNullable(quantity);
      return this;
    }

    public Builder invoice_item(InvoiceItemInput invoice_item) {
      this.invoice_item = Input.fromNullable(invoice_item);
      return this;
    }

    public Builder use_allowance(Boolean use_allowance) {
      this.use_allowance = Input.fromNullable(use_allowance);
      return this;
    }

    public Builder notes(String notes) {
      this.notes = Input.fromNullable(notes);
      return this;
    }

    public Builder label_id(List<String> label_id) {
      this.label_id = Input.fromNullable(label_id);
      return this;
    }

    /**
     * Sets the Input wrapper for field "product_id".
     */
    public Builder product_idInput(Input<String> product_id) {
      // The Input setters replace the whole wrapper, which is the only way to return a field to
      // absent; a null wrapper is rejected because later code dereferences it unconditionally.
      this.product_id = Utils.checkNotNull(product_id, "product_id == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "account".
     */
    public Builder accountInput(Input<AccountInput> account) {
      this.account = Utils.checkNotNull(account, "account == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "access_usage_user_id".
     */
    public Builder access_usage_user_idInput(Input<String> access_usage_user_id) {
      this.access_usage_user_id = Utils.checkNotNull(access_usage_user_id, "access_usage_user_id == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "location_id".
     */
    public Builder location_idInput(Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "invoice_id".
     */
    public Builder invoice_idInput(Input<String> invoice_id) {
      this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "expected_invoicing_timestamp".
     */
    public Builder expected_invoicing_timestampInput(Input<Integer> expected_invoicing_timestamp) {
      this.expected_invoicing_timestamp = Utils.checkNotNull(expected_invoicing_timestamp, "expected_invoicing_timestamp == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "quantity".
     */
    public Builder quantityInput(Input<Integer> quantity) {
      this.quantity = Utils.checkNotNull(quantity, "quantity == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "invoice_item".
     */
    public Builder invoice_itemInput(Input<InvoiceItemInput> invoice_item) {
      this.invoice_item = Utils.checkNotNull(invoice_item, "invoice_item == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "use_allowance".
     */
    public Builder use_allowanceInput(Input<Boolean> use_allowance) {
      // Passing Input.absent() here drops the default true, so use_allowance is omitted from the
      // request.
      this.use_allowance = Utils.checkNotNull(use_allowance, "use_allowance == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "notes".
     */
    public Builder notesInput(Input<String> notes) {
      this.notes = Utils.checkNotNull(notes, "notes == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "label_id".
     */
    public Builder label_idInput(Input<List<String>> label_id) {
      this.label_id = Utils.checkNotNull(label_id, "label_id == null");
      return this;
    }

    /**
     * There is no required-field check: every field is optional, so any combination, even none
     * set, builds.
     */
    public ProductSaleInput build() {
      return new ProductSaleInput(product_id, account, access_usage_user_id, location_id, invoice_id, expected_invoicing_timestamp, quantity, invoice_item, use_allowance, notes, label_id);
    }
  }
}
