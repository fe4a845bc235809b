/*
 * Turns one booking-payment object from a GraphQL response into a tree of value objects with final
 * fields, one nested class per selected sub-object, and can write that tree back out. The
 * top-level Mapper walks a ResponseReader with the static $responseFields descriptors and hands
 * each nested object or list element to that class's own Mapper. The constructors reject null for
 * required reference fields. marshaller() runs the reverse path, writing the same descriptors in
 * the same index order into a ResponseWriter and recursing into nested marshallers. Account, Unit
 * and Allowance_unit hold only __typename plus a Fragments holder, which reads and writes
 * AccountFragment or PriceUnitFragment against the same object's reader and writer. Each value
 * class, though not the mappers, caches its toString and hashCode in transient volatile fields
 * after first use.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.PlanSubscriptionType;
import prilatia.net.optixapp.type.WalletAccessType;

/**
 * Root value type for the fragment; it holds the top-level scalars directly and the sub-selections
 * as instances of the nested classes below.
 */
public class BookingPaymentFragment implements GraphqlFragment {
  /**
   * GraphQL text of the selection set; its top-level selections appear in $responseFields in the
   * same order, and nested selections are described by the nested classes' own descriptor arrays.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BookingPaymentFragment on BookingPayment {\n"
      + "  __typename\n"
      + "  account {\n"
      + "    __typename\n"
      + "    ...AccountFragment\n"
      + "  }\n"
      + "  quantity\n"
      + "  unit_amount\n"
      + "  unit_amount_without_discount\n"
      + "  price_description\n"
      + "  tax_rate\n"
      + "  tax\n"
      + "  total\n"
      + "  allowance_unit {\n"
      + "    __typename\n"
      + "    ... PriceUnitFragment\n"
      + "  }\n"
      + "  allowance_available\n"
      + "  allowance_used\n"
      + "  unlimited_allowance\n"
      + "  discount_pct\n"
      + "  accesses {\n"
      + "    __typename\n"
      + "    type\n"
      + "    unit {\n"
      + "      __typename\n"
      + "      ... PriceUnitFragment\n"
      + "    }\n"
      + "    allowance_used\n"
      + "    discount_pct\n"
      + "  }\n"
      + "  allowance_usage {\n"
      + "    __typename\n"
      + "    allowance {\n"
      + "      __typename\n"
      + "      allowance_id\n"
      + "      name\n"
      + "      description\n"
      + "      origin\n"
      + "      discount\n"
      + "      start_timestamp\n"
      + "      end_timestamp\n"
      + "      is_unlimited\n"
      + "      total\n"
      + "      available\n"
      + "      unit\n"
      + "      plan_subscription {\n"
      + "        __typename\n"
      + "        subscription_id\n"
      + "        subscription_type\n"
      + "        description\n"
      + "        start_timestamp\n"
      + "        end_timestamp\n"
      + "        active\n"
      + "        plan_id\n"
      + "        charged_plan_start_timestamp\n"
      + "        charged_plan_end_timestamp\n"
      + "        deposit\n"
      + "        deposit_pending_invoice_item_id\n"
      + "        deposit_refund_pending_invoice_item_id\n"
      + "      }\n"
      + "    }\n"
      + "    amount\n"
      + "  }\n"
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
    ResponseField.forObject("account", "account", null, false, Collections.<Condition>emptyList()),
    ResponseField.forDouble("quantity", "quantity", null, false, Collections.<Condition>emptyList()),
    ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<Condition>emptyList()),
    ResponseField.forDouble("unit_amount_without_discount", "unit_amount_without_discount", null, false, Collections.<Condition>emptyList()),
    ResponseField.forString("price_description", "price_description", null, false, Collections.<Condition>emptyList()),
    ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<Condition>emptyList()),
    ResponseField.forDouble("tax", "tax", null, false, Collections.<Condition>emptyList()),
    ResponseField.forDouble("total", "total", null, false, Collections.<Condition>emptyList()),
    ResponseField.forObject("allowance_unit", "allowance_unit", null, true, Collections.<Condition>emptyList()),
    ResponseField.forDouble("allowance_available", "allowance_available", null, true, Collections.<Condition>emptyList()),
    ResponseField.forDouble("allowance_used", "allowance_used", null, true, Collections.<Condition>emptyList()),
    ResponseField.forBoolean("unlimited_allowance", "unlimited_allowance", null, false, Collections.<Condition>emptyList()),
    ResponseField.forDouble("discount_pct", "discount_pct", null, true, Collections.<Condition>emptyList()),
    ResponseField.forList("accesses", "accesses", null, false, Collections.<Condition>emptyList()),
    ResponseField.forList("allowance_usage", "allowance_usage", null, true, Collections.<Condition>emptyList())
  };

  /**
   * Concrete GraphQL type name reported by the server; required, so the constructor throws on
   * null.
   */
  final @NotNull String __typename;

  final @NotNull Account account;

  /**
   * Primitive doubles here and below hold required numeric fields; the mapper unboxes the reader's
   * Double into them, so a missing value cannot be represented.
   */
  final double quantity;

  final double unit_amount;

  final double unit_amount_without_discount;

  final @NotNull String price_description;

  final double tax_rate;

  final double tax;

  final double total;

  /**
   * Null when the response carried no allowance_unit object; the field is marked optional in
   * $responseFields.
   */
  final @Nullable Allowance_unit allowance_unit;

  /**
   * Boxed Double so that an absent value stays null instead of collapsing to 0.0; equals and
   * hashCode treat null as its own value.
   */
  final @Nullable Double allowance_available;

  final @Nullable Double allowance_used;

  final boolean unlimited_allowance;

  final @Nullable Double discount_pct;

  /**
   * Required list; the constructor rejects a null reference, and the accessor returns this same
   * reference, not a copy.
   */
  final @NotNull List<Access> accesses;

  /**
   * Marked deprecated on the field, constructor parameter and accessor alike; the annotation
   * changes no behaviour here, and the list may be null.
   */
  final @Deprecated @Nullable List<Allowance_usage> allowance_usage;

  /**
   * Lazily built result of toString(); null means not yet built. Being transient keeps it out of
   * Java serialization.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true, because 0 is itself a possible hash
   * and cannot serve as a marker.
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is stored, so a reader that sees true also sees the stored hash through
   * volatile ordering. Two threads may still compute it at once, but both derive it from the same
   * final fields.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Builds a payment from already-mapped parts. Utils.checkNotNull throws NullPointerException,
   * with the given message, for each required reference argument, and nullable ones are stored as
   * given.
   */
  public BookingPaymentFragment(@NotNull String __typename, @NotNull Account account,
      double quantity, double unit_amount, double unit_amount_without_discount,
      @NotNull String price_description, double tax_rate, double tax, double total,
      @Nullable Allowance_unit allowance_unit, @Nullable Double allowance_available,
      @Nullable Double allowance_used, boolean unlimited_allowance, @Nullable Double discount_pct,
      @NotNull List<Access> accesses,
      @Deprecated @Nullable List<Allowance_usage> allowance_usage) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.account = Utils.checkNotNull(account, "account == null");
    // Primitive arguments need no null check; unboxing, if any, happened at the call site.
    this.quantity = quantity;
    this.unit_amount = unit_amount;
    this.unit_amount_without_discount = unit_amount_without_discount;
    this.price_description = Utils.checkNotNull(price_description, "price_description == null");
    this.tax_rate = tax_rate;
    this.tax = tax;
    this.total = total;
    // Nullable fields skip the null check so that an absent response value can be carried through
    // unchanged.
    this.allowance_unit = allowance_unit;
    this.allowance_available = allowance_available;
    this.allowance_used = allowance_used;
    this.unlimited_allowance = unlimited_allowance;
    this.discount_pct = discount_pct;
    // Lists are checked only for a null reference; their elements are not inspected.
    this.accesses = Utils.checkNotNull(accesses, "accesses == null");
    this.allowance_usage = allowance_usage;
  }

  /**
   * The accessors below simply return the stored fields, including the same list references for
   * accesses and allowance_usage.
   */
  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull Account account() {
    return this.account;
  }

  public double quantity() {
    return this.quantity;
  }

  public double unit_amount() {
    return this.unit_amount;
  }

  public double unit_amount_without_discount() {
    return this.unit_amount_without_discount;
  }

  public @NotNull String price_description() {
    return this.price_description;
  }

  public double tax_rate() {
    return this.tax_rate;
  }

  public double tax() {
    return this.tax;
  }

  public double total() {
    return this.total;
  }

  public @Nullable Allowance_unit allowance_unit() {
    return this.allowance_unit;
  }

  public @Nullable Double allowance_available() {
    return this.allowance_available;
  }

  public @Nullable Double allowance_used() {
    return this.allowance_used;
  }

  public boolean unlimited_allowance() {
    return this.unlimited_allowance;
  }

  public @Nullable Double discount_pct() {
    return this.discount_pct;
  }

  public @NotNull List<Access> accesses() {
    return this.accesses;
  }

  public @Deprecated @Nullable List<Allowance_usage> allowance_usage() {
    return this.allowance_usage;
  }

  /**
   * Returns a fresh marshaller on each call; it reads the enclosing instance's fields when marshal
   * runs and writes them in $responseFields order.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Each write pairs a value with the descriptor at the same index used by Mapper.map, so
        // the two stay symmetric.
        writer.writeString($responseFields[0], __typename);
        // Nested objects are written by handing over their own marshaller, which the writer runs
        // inside the nested object.
        writer.writeObject($responseFields[1], account.marshaller());
        writer.writeDouble($responseFields[2], quantity);
        writer.writeDouble($responseFields[3], unit_amount);
        writer.writeDouble($responseFields[4], unit_amount_without_discount);
        writer.writeString($responseFields[5], price_description);
        writer.writeDouble($responseFields[6], tax_rate);
        writer.writeDouble($responseFields[7], tax);
        writer.writeDouble($responseFields[8], total);
        // A null allowance_unit is passed as a null marshaller, so the writer records the optional
        // object as absent.
        writer.writeObject($responseFields[9], allowance_unit != null ? allowance_unit.marshaller() : null);
        // Boxed nullable Double passed straight through; a null here means the field is written as
        // absent.
        writer.writeDouble($responseFields[10], allowance_available);
        writer.writeDouble($responseFields[11], allowance_used);
        // Primitive boolean is autoboxed for the writer.
        writer.writeBoolean($responseFields[12], unlimited_allowance);
        writer.writeDouble($responseFields[13], discount_pct);
        // Lists need a ListWriter callback: the writer supplies a per-item writer, and the
        // callback emits each element through its own marshaller.
        writer.writeList($responseFields[14], accesses, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // Raw Iterator and the cast below rely on the list holding only Access instances,
            // which the field's generic type ensures for code that compiles without raw-type use.
            for (Iterator iterator = items.iterator(); iterator.hasNext();) {
              Access item = (Access) iterator.next();
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        // Same element-by-element pattern as accesses, applied to the nullable allowance_usage
        // list.
        writer.writeList($responseFields[15], allowance_usage, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Iterator iterator = items.iterator(); iterator.hasNext();) {
              Allowance_usage item = (Allowance_usage) iterator.next();
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * Concatenates every field once and caches the result; nested objects contribute their own
   * toString and null fields print as "null".
   */
  @Override
  public String toString() {
    // Field values are final, so building the string more than once under a race gives equal text
    // and the last write wins.
    if ($toString == null) {
      $toString = "BookingPaymentFragment{"
        + "__typename=" + __typename + ", "
        + "account=" + account + ", "
        + "quantity=" + quantity + ", "
        + "unit_amount=" + unit_amount + ", "
        + "unit_amount_without_discount=" + unit_amount_without_discount + ", "
        + "price_description=" + price_description + ", "
        + "tax_rate=" + tax_rate + ", "
        + "tax=" + tax + ", "
        + "total=" + total + ", "
        + "allowance_unit=" + allowance_unit + ", "
        + "allowance_available=" + allowance_available + ", "
        + "allowance_used=" + allowance_used + ", "
        + "unlimited_allowance=" + unlimited_allowance + ", "
        + "discount_pct=" + discount_pct + ", "
        + "accesses=" + accesses + ", "
        + "allowance_usage=" + allowance_usage
        + "}";
    }
    return $toString;
  }

  /**
   * Value equality over every field, in declaration order, stopping at the first mismatch.
   */
  @Override
  public boolean equals(Object o) {
    // Identity short-cut avoids walking the nested objects when comparing an instance with itself.
    if (o == this) {
      return true;
    }
    if (o instanceof BookingPaymentFragment) {
      BookingPaymentFragment that = (BookingPaymentFragment) o;
      // Primitive doubles are compared by their bit patterns, so NaN equals NaN and 0.0 differs
      // from -0.0, matching Double.hashCode below. Nullable fields count null as equal only to
      // null, and boxed Double.equals uses the same bit rule.
      return this.__typename.equals(that.__typename)
       && this.account.equals(that.account)
       && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
       && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
       && Double.doubleToLongBits(this.unit_amount_without_discount) == Double.doubleToLongBits(that.unit_amount_without_discount)
       && this.price_description.equals(that.price_description)
       && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
       && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax)
       && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total)
       && (this.allowance_unit == null ? that.allowance_unit == null : this.allowance_unit.equals(that.allowance_unit))
       && (this.allowance_available == null ? that.allowance_available == null : this.allowance_available.equals(that.allowance_available))
       && (this.allowance_used == null ? that.allowance_used == null : this.allowance_used.equals(that.allowance_used))
       && this.unlimited_allowance == that.unlimited_allowance
       && (this.discount_pct == null ? that.discount_pct == null : this.discount_pct.equals(that.discount_pct))
       && this.accesses.equals(that.accesses)
       && (this.allowance_usage == null ? that.allowance_usage == null : this.allowance_usage.equals(that.allowance_usage));
    }
    // Any object that is not a BookingPaymentFragment, including null, is unequal.
    return false;
  }

  /**
   * Hash built from the same fields equals() compares, so equal instances hash alike; computed
   * once and then reused.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Starting from 1 and multiplying before each XOR makes field order matter: for a single
      // field with hash 5, h becomes 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. Int
      // multiplication wraps silently on overflow.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= account.hashCode();
      h *= 1000003;
      // Double.hashCode folds the 64 bits into 32, so 0.0 hashes to 0 while -0.0 hashes to
      // Integer.MIN_VALUE, consistent with the bit-pattern equality in equals().
      h ^= Double.valueOf(quantity).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(unit_amount).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(unit_amount_without_discount).hashCode();
      h *= 1000003;
      h ^= price_description.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax_rate).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(total).hashCode();
      h *= 1000003;
      // Absent optional values contribute 0, matching equals(), where null equals only null.
      h ^= (allowance_unit == null) ? 0 : allowance_unit.hashCode();
      h *= 1000003;
      h ^= (allowance_available == null) ? 0 : allowance_available.hashCode();
      h *= 1000003;
      h ^= (allowance_used == null) ? 0 : allowance_used.hashCode();
      h *= 1000003;
      // Boolean.hashCode yields 1231 for true and 1237 for false.
      h ^= Boolean.valueOf(unlimited_allowance).hashCode();
      h *= 1000003;
      h ^= (discount_pct == null) ? 0 : discount_pct.hashCode();
      h *= 1000003;
      h ^= accesses.hashCode();
      h *= 1000003;
      h ^= (allowance_usage == null) ? 0 : allowance_usage.hashCode();
      // Store the hash before raising the flag; the reverse order could let another thread see the
      // flag and read a stale 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Plan subscription nested inside an Allowance; it holds identifiers, an enum type, int
   * timestamps and optional deposit data, with the same mapping, writing, equality and caching
   * pattern as the root class.
   */
  public static class Plan_subscription {
    /**
     * Custom-type entries map the ID scalar through CustomType.ID; reader and writer must use the
     * CustomTypeField cast on exactly these indices (1, 7, 11, 12).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("subscription_id", "subscription_id", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("subscription_type", "subscription_type", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("active", "active", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("plan_id", "plan_id", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forInt("charged_plan_start_timestamp", "charged_plan_start_timestamp", null, true, Collections.<Condition>emptyList()),
      ResponseField.forInt("charged_plan_end_timestamp", "charged_plan_end_timestamp", null, true, Collections.<Condition>emptyList()),
      ResponseField.forDouble("deposit", "deposit", null, true, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("deposit_pending_invoice_item_id", "deposit_pending_invoice_item_id", null, true, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("deposit_refund_pending_invoice_item_id", "deposit_refund_pending_invoice_item_id", null, true, CustomType.ID, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String subscription_id;

    final @NotNull PlanSubscriptionType subscription_type;

    final @NotNull String description;

    /**
     * Required int timestamps read with readInt and unboxed by the mapper; the unit they count in
     * is not stated here.
     */
    final int start_timestamp;

    final int end_timestamp;

    final boolean active;

    final @NotNull String plan_id;

    /**
     * Boxed Integer so an absent charged-plan bound stays null.
     */
    final @Nullable Integer charged_plan_start_timestamp;

    final @Nullable Integer charged_plan_end_timestamp;

    final @Nullable Double deposit;

    final @Nullable String deposit_pending_invoice_item_id;

    final @Nullable String deposit_refund_pending_invoice_item_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Required references (typename, ids, type, description) are null-checked, which also turns a
     * null enum from the mapper into a NullPointerException here.
     */
    public Plan_subscription(@NotNull String __typename, @NotNull String subscription_id,
        @NotNull PlanSubscriptionType subscription_type, @NotNull String description,
        int start_timestamp, int end_timestamp, boolean active, @NotNull String plan_id,
        @Nullable Integer charged_plan_start_timestamp,
        @Nullable Integer charged_plan_end_timestamp, @Nullable Double deposit,
        @Nullable String deposit_pending_invoice_item_id,
        @Nullable String deposit_refund_pending_invoice_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.subscription_id = Utils.checkNotNull(subscription_id, "subscription_id == null");
      this.subscription_type = Utils.checkNotNull(subscription_type, "subscription_type == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.active = active;
      this.plan_id = Utils.checkNotNull(plan_id, "plan_id == null");
      this.charged_plan_start_timestamp = charged_plan_start_timestamp;
      this.charged_plan_end_timestamp = charged_plan_end_timestamp;
      this.deposit = deposit;
      this.deposit_pending_invoice_item_id = deposit_pending_invoice_item_id;
      this.deposit_refund_pending_invoice_item_id = deposit_refund_pending_invoice_item_id;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String subscription_id() {
      return this.subscription_id;
    }

    public @NotNull PlanSubscriptionType subscription_type() {
      return this.subscription_type;
    }

    public @NotNull String description() {
      return this.description;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public boolean active() {
      return this.active;
    }

    public @NotNull String plan_id() {
      return this.plan_id;
    }

    public @Nullable Integer charged_plan_start_timestamp() {
      return this.charged_plan_start_timestamp;
    }

    public @Nullable Integer charged_plan_end_timestamp() {
      return this.charged_plan_end_timestamp;
    }

    public @Nullable Double deposit() {
      return this.deposit;
    }

    public @Nullable String deposit_pending_invoice_item_id() {
      return this.deposit_pending_invoice_item_id;
    }

    public @Nullable String deposit_refund_pending_invoice_item_id() {
      return this.deposit_refund_pending_invoice_item_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // ID-typed fields go through writeCustom with the cast descriptor so the ID scalar is
          // encoded the same way it was decoded.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], subscription_id);
          // The enum is written as its raw string, the inverse of safeValueOf in the mapper.
          writer.writeString($responseFields[2], subscription_type.rawValue());
          writer.writeString($responseFields[3], description);
          writer.writeInt($responseFields[4], start_timestamp);
          writer.writeInt($responseFields[5], end_timestamp);
          writer.writeBoolean($responseFields[6], active);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], plan_id);
          // Nullable Integer passed as-is; null marks the value as absent.
          writer.writeInt($responseFields[8], charged_plan_start_timestamp);
          writer.writeInt($responseFields[9], charged_plan_end_timestamp);
          writer.writeDouble($responseFields[10], deposit);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[11], deposit_pending_invoice_item_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], deposit_refund_pending_invoice_item_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Plan_subscription{"
          + "__typename=" + __typename + ", "
          + "subscription_id=" + subscription_id + ", "
          + "subscription_type=" + subscription_type + ", "
          + "description=" + description + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "active=" + active + ", "
          + "plan_id=" + plan_id + ", "
          + "charged_plan_start_timestamp=" + charged_plan_start_timestamp + ", "
          + "charged_plan_end_timestamp=" + charged_plan_end_timestamp + ", "
          + "deposit=" + deposit + ", "
          + "deposit_pending_invoice_item_id=" + deposit_pending_invoice_item_id + ", "
          + "deposit_refund_pending_invoice_item_id=" + deposit_refund_pending_invoice_item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Plan_subscription) {
        Plan_subscription that = (Plan_subscription) o;
        return this.__typename.equals(that.__typename)
         && this.subscription_id.equals(that.subscription_id)
         && this.subscription_type.equals(that.subscription_type)
         && this.description.equals(that.description)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && this.active == that.active
         && this.plan_id.equals(that.plan_id)
         && (this.charged_plan_start_timestamp == null ? that.charged_plan_start_timestamp == null : this.charged_plan_start_timestamp.equals(that.charged_plan_start_timestamp))
         && (this.charged_plan_end_timestamp == null ? that.charged_plan_end_timestamp == null : this.charged_plan_end_timestamp.equals(that.charged_plan_end_timestamp))
         && (this.deposit == null ? that.deposit == null : this.deposit.equals(that.deposit))
         && (this.deposit_pending_invoice_item_id == null ? that.deposit_pending_invoice_item_id == null : this.deposit_pending_invoice_item_id.equals(that.deposit_pending_invoice_item_id))
         && (this.deposit_refund_pending_invoice_item_id == null ? that.deposit_refund_pending_invoice_item_id == null : this.deposit_refund_pending_invoice_item_id.equals(that.deposit_refund_pending_invoice_item_id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= subscription_id.hashCode();
        h *= 1000003;
        h ^= subscription_type.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        // An int is its own hash (Integer.hashCode returns the value), so XORing it in directly
        // matches what a boxed Integer would contribute.
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= Boolean.valueOf(active).hashCode();
        h *= 1000003;
        h ^= plan_id.hashCode();
        h *= 1000003;
        h ^= (charged_plan_start_timestamp == null) ? 0 : charged_plan_start_timestamp.hashCode();
        h *= 1000003;
        h ^= (charged_plan_end_timestamp == null) ? 0 : charged_plan_end_timestamp.hashCode();
        h *= 1000003;
        h ^= (deposit == null) ? 0 : deposit.hashCode();
        h *= 1000003;
        h ^= (deposit_pending_invoice_item_id == null) ? 0 : deposit_pending_invoice_item_id.hashCode();
        h *= 1000003;
        h ^= (deposit_refund_pending_invoice_item_id == null) ? 0 : deposit_refund_pending_invoice_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one plan_subscription object from a reader already positioned on that object by
     * Allowance.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Plan_subscription> {
      @Override
      public Plan_subscription map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns Object; the cast to String holds only if the ID scalar decodes to
        // a String.
        final String subscription_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String subscription_typeStr = reader.readString($responseFields[2]);
        // A null raw string is kept as null instead of being passed to safeValueOf; the
        // constructor then rejects it because the field is required.
        final PlanSubscriptionType subscription_type = subscription_typeStr != null ? PlanSubscriptionType.safeValueOf(subscription_typeStr) : null;
        final String description = reader.readString($responseFields[3]);
        // Assigning readInt's Integer to an int unboxes it, so this line expects a present value,
        // as the descriptor's optional=false declares.
        final int start_timestamp = reader.readInt($responseFields[4]);
        final int end_timestamp = reader.readInt($responseFields[5]);
        final boolean active = reader.readBoolean($responseFields[6]);
        final String plan_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // Nullable timestamps stay boxed, so an absent value remains null.
        final Integer charged_plan_start_timestamp = reader.readInt($responseFields[8]);
        final Integer charged_plan_end_timestamp = reader.readInt($responseFields[9]);
        final Double deposit = reader.readDouble($responseFields[10]);
        final String deposit_pending_invoice_item_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        final String deposit_refund_pending_invoice_item_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        // Argument order must match the constructor's parameter order, since several neighbouring
        // parameters share a type and a swap would still compile.
        return new Plan_subscription(__typename, subscription_id, subscription_type, description, start_timestamp, end_timestamp, active, plan_id, charged_plan_start_timestamp, charged_plan_end_timestamp, deposit, deposit_pending_invoice_item_id, deposit_refund_pending_invoice_item_id);
      }
    }
  }

  /**
   * One allowance referenced from an allowance usage, with an optional nested Plan_subscription;
   * total and available are nullable doubles while discount is required.
   */
  public static class Allowance {
    /**
     * Only index 12 is an object field, and it is marked optional, matching the nullable
     * plan_subscription.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("allowance_id", "allowance_id", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("origin", "origin", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("discount", "discount", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("is_unlimited", "is_unlimited", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<Condition>emptyList()),
      ResponseField.forDouble("available", "available", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("unit", "unit", null, false, Collections.<Condition>emptyList()),
      ResponseField.forObject("plan_subscription", "plan_subscription", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String allowance_id;

    final @NotNull String name;

    final @NotNull String description;

    final @NotNull String origin;

    final double discount;

    final int start_timestamp;

    final int end_timestamp;

    final boolean is_unlimited;

    final @Nullable Double total;

    final @Nullable Double available;

    final @NotNull String unit;

    /**
     * Null when the allowance is not tied to a plan subscription in the response.
     */
    final @Nullable Plan_subscription plan_subscription;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Required strings and unit are null-checked; total, available and plan_subscription may be
     * null.
     */
    public Allowance(@NotNull String __typename, @NotNull String allowance_id, @NotNull String name,
        @NotNull String description, @NotNull String origin, double discount, int start_timestamp,
        int end_timestamp, boolean is_unlimited, @Nullable Double total,
        @Nullable Double available, @NotNull String unit,
        @Nullable Plan_subscription plan_subscription) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowance_id = Utils.checkNotNull(allowance_id, "allowance_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.origin = Utils.checkNotNull(origin, "origin == null");
      this.discount = discount;
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.is_unlimited = is_unlimited;
      this.total = total;
      this.available = available;
      this.unit = Utils.checkNotNull(unit, "unit == null");
      this.plan_subscription = plan_subscription;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String allowance_id() {
      return this.allowance_id;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @NotNull String description() {
      return this.description;
    }

    public @NotNull String origin() {
      return this.origin;
    }

    public double discount() {
      return this.discount;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public boolean is_unlimited() {
      return this.is_unlimited;
    }

    public @Nullable Double total() {
      return this.total;
    }

    public @Nullable Double available() {
      return this.available;
    }

    public @NotNull String unit() {
      return this.unit;
    }

    public @Nullable Plan_subscription plan_subscription() {
      return this.plan_subscription;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], allowance_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], origin);
          writer.writeDouble($responseFields[5], discount);
          writer.writeInt($responseFields[6], start_timestamp);
          writer.writeInt($responseFields[7], end_timestamp);
          writer.writeBoolean($responseFields[8], is_unlimited);
          writer.writeDouble($responseFields[9], total);
          writer.writeDouble($responseFields[10], available);
          writer.writeString($responseFields[11], unit);
          // A null subscription is written as an absent object, not as an empty one.
          writer.writeObject($responseFields[12], plan_subscription != null ? plan_subscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Allowance{"
          + "__typename=" + __typename + ", "
          + "allowance_id=" + allowance_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "origin=" + origin + ", "
          + "discount=" + discount + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "is_unlimited=" + is_unlimited + ", "
          + "total=" + total + ", "
          + "available=" + available + ", "
          + "unit=" + unit + ", "
          + "plan_subscription=" + plan_subscription
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Allowance) {
        Allowance that = (Allowance) o;
        return this.__typename.equals(that.__typename)
         && this.allowance_id.equals(that.allowance_id)
         && this.name.equals(that.name)
         && this.description.equals(that.description)
         && this.origin.equals(that.origin)
         && Double.doubleToLongBits(this.discount) == Double.doubleToLongBits(that.discount)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && this.is_unlimited == that.is_unlimited
         && (this.total == null ? that.total == null : this.total.equals(that.total))
         && (this.available == null ? that.available == null : this.available.equals(that.available))
         && this.unit.equals(that.unit)
         && (this.plan_subscription == null ? that.plan_subscription == null : this.plan_subscription.equals(that.plan_subscription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= allowance_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= origin.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(discount).hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= Boolean.valueOf(is_unlimited).hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= unit.hashCode();
        h *= 1000003;
        h ^= (plan_subscription == null) ? 0 : plan_subscription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one allowance object, delegating the nested plan_subscription to a
     * Plan_subscription.Mapper held for the life of this mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Allowance> {
      /**
       * The nested mapper keeps no per-call state, so one instance is reused for every allowance
       * this mapper reads.
       */
      final Plan_subscription.Mapper plan_subscriptionFieldMapper = new Plan_subscription.Mapper();

      @Override
      public Allowance map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String allowance_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String origin = reader.readString($responseFields[4]);
        // Unboxes into a primitive double, so this expects a present discount value.
        final double discount = reader.readDouble($responseFields[5]);
        final int start_timestamp = reader.readInt($responseFields[6]);
        final int end_timestamp = reader.readInt($responseFields[7]);
        final boolean is_unlimited = reader.readBoolean($responseFields[8]);
        final Double total = reader.readDouble($responseFields[9]);
        final Double available = reader.readDouble($responseFields[10]);
        final String unit = reader.readString($responseFields[11]);
        // readObject hands the callback a reader scoped to the nested object; the result may be
        // null because the field is optional.
        final Plan_subscription plan_subscription = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Plan_subscription>() {
          @Override
          public Plan_subscription read(ResponseReader reader) {
            return plan_subscriptionFieldMapper.map(reader);
          }
        });
        // Arguments follow the constructor's parameter order; total and available are adjacent
        // Doubles, so swapping them would still compile.
        return new Allowance(__typename, allowance_id, name, description, origin, discount, start_timestamp, end_timestamp, is_unlimited, total, available, unit, plan_subscription);
      }
    }
  }

  /**
   * Pairs one Allowance with a numeric amount; elements of the root's deprecated allowance_usage
   * list.
   */
  public static class Allowance_usage {
    /**
     * allowance is a required object and amount a required double, so neither may be null in the
     * response.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forObject("allowance", "allowance", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("amount", "amount", null, false, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Allowance allowance;

    final double amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * allowance is null-checked, so a usage without an allowance cannot be built.
     */
    public Allowance_usage(@NotNull String __typename, @NotNull Allowance allowance,
        double amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowance = Utils.checkNotNull(allowance, "allowance == null");
      this.amount = amount;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Allowance allowance() {
      return this.allowance;
    }

    public double amount() {
      return this.amount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // allowance is non-null by construction, so its marshaller is called without a null
          // guard.
          writer.writeObject($responseFields[1], allowance.marshaller());
          writer.writeDouble($responseFields[2], amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Allowance_usage{"
          + "__typename=" + __typename + ", "
          + "allowance=" + allowance + ", "
          + "amount=" + amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Allowance_usage) {
        Allowance_usage that = (Allowance_usage) o;
        return this.__typename.equals(that.__typename)
         && this.allowance.equals(that.allowance)
         && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= allowance.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(amount).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Maps one element of the allowance_usage list, reading the required nested allowance through
     * an Allowance.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Allowance_usage> {
      final Allowance.Mapper allowanceFieldMapper = new Allowance.Mapper();

      @Override
      public Allowance_usage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested reader covers only the allowance object; a null result would make the
        // constructor throw.
        final Allowance allowance = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Allowance>() {
          @Override
          public Allowance read(ResponseReader reader) {
            return allowanceFieldMapper.map(reader);
          }
        });
        // Unboxes into a primitive, so the amount must be present.
        final double amount = reader.readDouble($responseFields[2]);
        return new Allowance_usage(__typename, allowance, amount);
      }
    }
  }

  /**
   * Price unit attached to an Access entry; it carries only __typename plus a Fragments holder
   * whose PriceUnitFragment supplies the real content.
   */
  public static class Unit {
    /**
     * Only index 0 is read and written by this class; the fragment's own fields are described by
     * PriceUnitFragment.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private with a public accessor; holds the fragment data read from the same object as
     * __typename.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a Unit always carries its fragment holder.
     */
    public Unit(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragments marshaller write into the same writer, so the
     * fragment's fields end up alongside __typename in one object and not nested under a key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Calls marshal directly with this writer instead of writeObject, which is what keeps
          // the fragment fields flat.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Unit{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Unit) {
        Unit that = (Unit) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then passes the very same reader to the Fragments mapper so that both
     * parts come from one response object.
     */
    public static final class Mapper implements ResponseFieldMapper<Unit> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Unit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No readObject here: the fragment is not a nested field but an overlay on the current
        // object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Unit(__typename, fragments);
      }
    }

    /**
     * Wraps the PriceUnitFragment spread in Unit; kept as a separate value so that equality and
     * hashing of Unit include the fragment's data.
     */
    public static class Fragments {
      final @NotNull PriceUnitFragment priceUnitFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Rejects null, so every Fragments instance holds a fragment.
       */
      public Fragments(@NotNull PriceUnitFragment priceUnitFragment) {
        this.priceUnitFragment = Utils.checkNotNull(priceUnitFragment, "priceUnitFragment == null");
      }

      public @NotNull PriceUnitFragment priceUnitFragment() {
        return this.priceUnitFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's own marshaller output into the current object.
            writer.writeFragment(priceUnitFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "priceUnitFragment=" + priceUnitFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.priceUnitFragment.equals(that.priceUnitFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // Single-field hash: 1 * 1000003 = 1000003, then XOR with the fragment's hash; a
          // fragment hash of 5 gives 1000006.
          int h = 1;
          h *= 1000003;
          h ^= priceUnitFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the PriceUnitFragment part of the current object through a forFragment descriptor.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The forFragment descriptor is keyed on __typename and has no optional flag; it is the
         * handle readFragment expects, not an extra JSON field.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<Condition>emptyList())
        };

        final PriceUnitFragment.Mapper priceUnitFragmentFieldMapper = new PriceUnitFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment runs the fragment mapper against the current object's reader; the
          // constructor then rejects a null result.
          final PriceUnitFragment priceUnitFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PriceUnitFragment>() {
            @Override
            public PriceUnitFragment read(ResponseReader reader) {
              return priceUnitFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(priceUnitFragment);
        }
      }
    }
  }

  /**
   * One access entry in the root's required accesses list: a WalletAccessType, an optional price
   * Unit, and optional allowance and discount numbers.
   */
  public static class Access {
    /**
     * type is read as a plain string and converted to the enum in the mapper; unit and both
     * numbers are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<Condition>emptyList()),
      ResponseField.forObject("unit", "unit", null, true, Collections.<Condition>emptyList()),
      ResponseField.forDouble("allowance_used", "allowance_used", null, true, Collections.<Condition>emptyList()),
      ResponseField.forDouble("discount_pct", "discount_pct", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required enum; the mapper converts the raw string with safeValueOf before construction.
     */
    final @NotNull WalletAccessType type;

    final @Nullable Unit unit;

    final @Nullable Double allowance_used;

    final @Nullable Double discount_pct;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * type is required, so a null from the enum conversion fails here with a NullPointerException.
     */
    public Access(@NotNull String __typename, @NotNull WalletAccessType type,
        @Nullable Unit unit, @Nullable Double allowance_used, @Nullable Double discount_pct) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.unit = unit;
      this.allowance_used = allowance_used;
      this.discount_pct = discount_pct;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull WalletAccessType type() {
      return this.type;
    }

    public @Nullable Unit unit() {
      return this.unit;
    }

    public @Nullable Double allowance_used() {
      return this.allowance_used;
    }

    public @Nullable Double discount_pct() {
      return this.discount_pct;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum's raw string, the inverse of the conversion in Mapper.map.
          writer.writeString($responseFields[1], type.rawValue());
          // A null unit becomes an absent object in the output.
          writer.writeObject($responseFields[2], unit != null ? unit.marshaller() : null);
          writer.writeDouble($responseFields[3], allowance_used);
          writer.writeDouble($responseFields[4], discount_pct);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Access{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "unit=" + unit + ", "
          + "allowance_used=" + allowance_used + ", "
          + "discount_pct=" + discount_pct
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Access) {
        Access that = (Access) o;
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && (this.unit == null ? that.unit == null : this.unit.equals(that.unit))
         && (this.allowance_used == null ? that.allowance_used == null : this.allowance_used.equals(that.allowance_used))
         && (this.discount_pct == null ? that.discount_pct == null : this.discount_pct.equals(that.discount_pct));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (unit == null) ? 0 : unit.hashCode();
        h *= 1000003;
        h ^= (allowance_used == null) ? 0 : allowance_used.hashCode();
        h *= 1000003;
        h ^= (discount_pct == null) ? 0 : discount_pct.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Maps one element of the accesses list; the nested unit is handed to a reused Unit.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Access> {
      final Unit.Mapper unitFieldMapper = new Unit.Mapper();

      @Override
      public Access map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String typeStr = reader.readString($responseFields[1]);
        // Null raw strings stay null instead of reaching safeValueOf; the constructor then rejects
        // them.
        final WalletAccessType type = typeStr != null ? WalletAccessType.safeValueOf(typeStr) : null;
        // Optional object, so unit may come back null; when present, Unit.Mapper reads __typename
        // and the fragment from the nested reader.
        final Unit unit = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Unit>() {
          @Override
          public Unit read(ResponseReader reader) {
            return unitFieldMapper.map(reader);
          }
        });
        // Kept as boxed Doubles, so absent values remain null.
        final Double allowance_used = reader.readDouble($responseFields[3]);
        final Double discount_pct = reader.readDouble($responseFields[4]);
        return new Access(__typename, type, unit, allowance_used, discount_pct);
      }
    }
  }

  /**
   * Allowance unit of the root payment; same shape as Unit: __typename plus a Fragments holder
   * carrying a PriceUnitFragment.
   */
  public static class Allowance_unit {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, even though the root's reference to an Allowance_unit may
     * itself be null.
     */
    public Allowance_unit(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the fragment into the same writer so its fields sit beside __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Allowance_unit{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Allowance_unit) {
        Allowance_unit that = (Allowance_unit) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then hands the same reader to the Fragments mapper so both parts come from
     * one object.
     */
    public static final class Mapper implements ResponseFieldMapper<Allowance_unit> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Allowance_unit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragment is an overlay on the current object, so no nested readObject is involved.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Allowance_unit(__typename, fragments);
      }
    }

    /**
     * Holder for the PriceUnitFragment spread inside allowance_unit; a distinct type from
     * Unit.Fragments although the shape is the same.
     */
    public static class Fragments {
      final @NotNull PriceUnitFragment priceUnitFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PriceUnitFragment priceUnitFragment) {
        this.priceUnitFragment = Utils.checkNotNull(priceUnitFragment, "priceUnitFragment == null");
      }

      public @NotNull PriceUnitFragment priceUnitFragment() {
        return this.priceUnitFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(priceUnitFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "priceUnitFragment=" + priceUnitFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.priceUnitFragment.equals(that.priceUnitFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= priceUnitFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the PriceUnitFragment part of the current allowance_unit object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<Condition>emptyList())
        };

        final PriceUnitFragment.Mapper priceUnitFragmentFieldMapper = new PriceUnitFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The fragment mapper reads from the current object's reader; a null result fails in the
          // constructor.
          final PriceUnitFragment priceUnitFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PriceUnitFragment>() {
            @Override
            public PriceUnitFragment read(ResponseReader reader) {
              return priceUnitFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(priceUnitFragment);
        }
      }
    }
  }

  /**
   * Account that made or pays for the booking; holds only __typename and a Fragments holder whose
   * AccountFragment carries the account's data.
   */
  public static class Account {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both parts are required; the root payment's account field is required as well.
     */
    public Account(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the AccountFragment fields into the same writer, beside __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Account) {
        Account that = (Account) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename and then the AccountFragment from one and the same account object reader.
     */
    public static final class Mapper implements ResponseFieldMapper<Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same reader passed through, since the fragment overlays the current object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }

    /**
     * Holder for the AccountFragment spread, so that Account equality and hashing cover the
     * fragment's data.
     */
    public static class Fragments {
      final @NotNull AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AccountFragment accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public @NotNull AccountFragment accountFragment() {
        return this.accountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the AccountFragment marshaller output into the current account
            // object.
            writer.writeFragment(accountFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountFragment=" + accountFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the AccountFragment part of the current account object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Runs AccountFragment.Mapper against the current reader; a null result is rejected by
          // the constructor.
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }
  }

  /**
   * Entry point that builds a BookingPaymentFragment from a reader positioned on a BookingPayment
   * object, delegating each sub-object and list element to a nested mapper.
   */
  public static final class Mapper implements ResponseFieldMapper<BookingPaymentFragment> {
    /**
     * The child mappers keep no per-call state and are created once per Mapper instance, then
     * reused for every object and list element it reads.
     */
    final Account.Mapper accountFieldMapper = new Account.Mapper();

    final Allowance_unit.Mapper allowance_unitFieldMapper = new Allowance_unit.Mapper();

    final Access.Mapper accessFieldMapper = new Access.Mapper();

    final Allowance_usage.Mapper allowance_usageFieldMapper = new Allowance_usage.Mapper();

    /**
     * Reads fields by descriptor index in declaration order and passes them to the constructor,
     * which enforces the required ones.
     */
    @Override
    public BookingPaymentFragment map(ResponseReader reader) {
      // A null typename from the reader is not caught here; the constructor throws for it.
      final String __typename = reader.readString($responseFields[0]);
      // The callback gets a reader scoped to the nested account object; the account is required,
      // so a null result fails in the constructor.
      final Account account = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountFieldMapper.map(reader);
        }
      });
      // Assigning the reader's Double to a primitive double unboxes it, so these required numeric
      // fields must be present or a NullPointerException follows.
      final double quantity = reader.readDouble($responseFields[2]);
      final double unit_amount = reader.readDouble($responseFields[3]);
      final double unit_amount_without_discount = reader.readDouble($responseFields[4]);
      final String price_description = reader.readString($responseFields[5]);
      final double tax_rate = reader.readDouble($responseFields[6]);
      final double tax = reader.readDouble($responseFields[7]);
      final double total = reader.readDouble($responseFields[8]);
      // Optional object; a null result is passed through as a null allowance_unit.
      final Allowance_unit allowance_unit = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Allowance_unit>() {
        @Override
        public Allowance_unit read(ResponseReader reader) {
          return allowance_unitFieldMapper.map(reader);
        }
      });
      // Optional numbers stay boxed so that absence is kept as null.
      final Double allowance_available = reader.readDouble($responseFields[10]);
      final Double allowance_used = reader.readDouble($responseFields[11]);
      // Unboxes the Boolean, so unlimited_allowance must be present.
      final boolean unlimited_allowance = reader.readBoolean($responseFields[12]);
      final Double discount_pct = reader.readDouble($responseFields[13]);
      // readList calls the ListReader once per element; each element's item reader opens that
      // element as an object for Access.Mapper.
      final List<Access> accesses = reader.readList($responseFields[14], new ResponseReader.ListReader<Access>() {
        @Override
        public Access read(ResponseReader.ListItemReader reader) {
          // The explicit type witness tells readObject which element type the ObjectReader
          // produces.
          return reader.<Access>readObject(new ResponseReader.ObjectReader<Access>() {
            @Override
            public Access read(ResponseReader reader) {
              return accessFieldMapper.map(reader);
            }
          });
        }
      });
      // Same element-by-element reading for the optional allowance_usage list; the result may be
      // null, which the constructor accepts.
      final List<Allowance_usage> allowance_usage = reader.readList($responseFields[15], new ResponseReader.ListReader<Allowance_usage>() {
        @Override
        public Allowance_usage read(ResponseReader.ListItemReader reader) {
          return reader.<Allowance_usage>readObject(new ResponseReader.ObjectReader<Allowance_usage>() {
            @Override
            public Allowance_usage read(ResponseReader reader) {
              return allowance_usageFieldMapper.map(reader);
            }
          });
        }
      });
      // Argument order must match the constructor exactly; several adjacent parameters are doubles
      // or Doubles, so a swap would compile and go unnoticed.
      return new BookingPaymentFragment(__typename, account, quantity, unit_amount, unit_amount_without_discount, price_description, tax_rate, tax, total, allowance_unit, allowance_available, allowance_used, unlimited_allowance, discount_pct, accesses, allowance_usage);
    }
  }
}
