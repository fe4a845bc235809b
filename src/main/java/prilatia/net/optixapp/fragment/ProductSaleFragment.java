/*
 * Models one product sale read from a GraphQL response: its id, the product and the account,
 * optional number, notes and payment, and the quantity, money amounts and creation time as
 * primitives. Mapper reads a ResponseReader through $responseFields slot by slot. The product,
 * account and payment objects each go to a small wrapper whose Mapper reads __typename, then hands
 * the same reader to ProductFragment, AccountFragment or PaymentFragment. marshaller() writes the
 * fields back in that order, with each wrapper writing its fragment into the same object. All
 * types are immutable and cache toString and hashCode on first use.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;

public class ProductSaleFragment implements GraphqlFragment {
  /**
   * Thirteen descriptors, slots 0 to 12, are shared by position between Mapper and marshaller(),
   * so their order must match the reads and writes that index them. Only number, notes and payment
   * are marked optional through the fourth argument. Product and account are required objects, and
   * they are written without a null check because the constructor already refused null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("product_sale_id", "product_sale_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("product", "product", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("payment", "payment", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this selection. Each nested object selects __typename plus one fragment spread,
   * which is why Product, Account and Payment hold only __typename and a Fragments wrapper. The
   * fields listed here must stay in step with $responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductSaleFragment on ProductSale {\n"
      + "  __typename\n"
      + "  product_sale_id\n"
      + "  product {\n"
      + "    __typename\n"
      + "    ... ProductFragment\n"
      + "  }\n"
      + "  account {\n"
      + "    __typename\n"
      + "    ... AccountFragment\n"
      + "  }\n"
      + "  number\n"
      + "  notes\n"
      + "  quantity\n"
      + "  unit_amount\n"
      + "  tax_rate\n"
      + "  tax\n"
      + "  total\n"
      + "  created_timestamp\n"
      + "  payment {\n"
      + "    __typename\n"
      + "    ... PaymentFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String product_sale_id;

  /**
   * Never null after construction; marshaller() relies on this when it calls product.marshaller()
   * directly.
   */
  final @NotNull Product product;

  final @NotNull Account account;

  final @Nullable String number;

  final @Nullable String notes;

  /**
   * Stored exactly as read; nothing here checks quantity, unit_amount, tax_rate, tax and total or
   * relates them to one another.
   */
  final int quantity;

  final double unit_amount;

  final double tax_rate;

  final double tax;

  final double total;

  /**
   * Held as a 32-bit int and read with readInt, so the largest value it can carry is 2147483647.
   */
  final int created_timestamp;

  /**
   * Null when the response had no payment; marshaller() then writes a null object for it.
   */
  final @Nullable Payment payment;

  /**
   * Lazy caches for toString and hashCode. Being transient, they are left out of serialized state;
   * being volatile, a value written by one thread is seen by others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Required references fail in Utils.checkNotNull with a named message. The nullable strings and
   * payment are kept as given, and the primitives cannot be null, so a zero quantity or amount
   * passes through unchanged.
   */
  public ProductSaleFragment(@NotNull String __typename, @NotNull String product_sale_id, @NotNull Product product, @NotNull Account account, @Nullable String number, @Nullable String notes, int quantity, double unit_amount, double tax_rate, double tax, double total, int created_timestamp, @Nullable Payment payment) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.product_sale_id = Utils.checkNotNull(product_sale_id, "product_sale_id == null");
    this.product = Utils.checkNotNull(product, "product == null");
    this.account = Utils.checkNotNull(account, "account == null");
    this.number = number;
    this.notes = notes;
    this.quantity = quantity;
    this.unit_amount = unit_amount;
    this.tax_rate = tax_rate;
    this.tax = tax;
    this.total = total;
    this.created_timestamp = created_timestamp;
    this.payment = payment;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String product_sale_id() {
    return this.product_sale_id;
  }

  public @NotNull Product product() {
    return this.product;
  }

  public @NotNull Account account() {
    return this.account;
  }

  public @Nullable String number() {
    return this.number;
  }

  public @Nullable String notes() {
    return this.notes;
  }

  public int quantity() {
    return this.quantity;
  }

  public double unit_amount() {
    return this.unit_amount;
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

  public int created_timestamp() {
    return this.created_timestamp;
  }

  public @Nullable Payment payment() {
    return this.payment;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // The order of writes mirrors slot order; product_sale_id uses writeCustom because slot 1
        // is a CustomTypeField for the ID type.
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_sale_id);
        // Product and account are dereferenced directly, which the constructor's null checks
        // allow.
        writer.writeObject($responseFields[2], product.marshaller());
        writer.writeObject($responseFields[3], account.marshaller());
        writer.writeString($responseFields[4], number);
        writer.writeString($responseFields[5], notes);
        writer.writeInt($responseFields[6], quantity);
        writer.writeDouble($responseFields[7], unit_amount);
        writer.writeDouble($responseFields[8], tax_rate);
        writer.writeDouble($responseFields[9], tax);
        writer.writeDouble($responseFields[10], total);
        writer.writeInt($responseFields[11], created_timestamp);
        // Only payment may be absent, so only it is guarded.
        writer.writeObject($responseFields[12], payment != null ? payment.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built once on the first call and reused. Nested values contribute their own cached strings,
    // and doubles print in Java's default form, so a total of 10 appears as 10.0.
    if ($toString == null) {
      $toString = "ProductSaleFragment{"
        + "__typename=" + __typename + ", "
        + "product_sale_id=" + product_sale_id + ", "
        + "product=" + product + ", "
        + "account=" + account + ", "
        + "number=" + number + ", "
        + "notes=" + notes + ", "
        + "quantity=" + quantity + ", "
        + "unit_amount=" + unit_amount + ", "
        + "tax_rate=" + tax_rate + ", "
        + "tax=" + tax + ", "
        + "total=" + total + ", "
        + "created_timestamp=" + created_timestamp + ", "
        + "payment=" + payment
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductSaleFragment) {
      ProductSaleFragment that = (ProductSaleFragment) o;
      // Doubles compare through Double.doubleToLongBits rather than ==. As a result, a NaN total
      // equals another NaN total, while a tax of 0.0 and one of -0.0 count as different. This
      // matches the Double.hashCode used in hashCode, so equal objects still hash alike.
      return this.__typename.equals(that.__typename)
       && this.product_sale_id.equals(that.product_sale_id)
       && this.product.equals(that.product)
       && this.account.equals(that.account)
       && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
       && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
       && this.quantity == that.quantity
       && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
       && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
       && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax)
       && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total)
       && this.created_timestamp == that.created_timestamp
       && ((this.payment == null) ? (that.payment == null) : this.payment.equals(that.payment));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Same multiply-by-1000003-then-XOR chain as the other types. Ints are XORed in directly, so
      // a quantity of 3 flips the two lowest bits of the running value. Each double contributes
      // Double.hashCode, the XOR of the high and low 32 bits of its bit pattern, and a null
      // number, notes or payment contributes 0.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= product_sale_id.hashCode();
      h *= 1000003;
      h ^= product.hashCode();
      h *= 1000003;
      h ^= account.hashCode();
      h *= 1000003;
      h ^= (number == null) ? 0 : number.hashCode();
      h *= 1000003;
      h ^= (notes == null) ? 0 : notes.hashCode();
      h *= 1000003;
      h ^= quantity;
      h *= 1000003;
      h ^= Double.valueOf(unit_amount).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax_rate).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(total).hashCode();
      h *= 1000003;
      h ^= created_timestamp;
      h *= 1000003;
      h ^= (payment == null) ? 0 : payment.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Reads one sale object into a ProductSaleFragment; the three nested mappers are built once here
   * and reused for every sale this Mapper maps.
   */
  public static final class Mapper implements ResponseFieldMapper<ProductSaleFragment> {
    final Product.Mapper productFieldMapper = new Product.Mapper();

    final Account.Mapper accountFieldMapper = new Account.Mapper();

    final Payment.Mapper paymentFieldMapper = new Payment.Mapper();

    @Override
    public ProductSaleFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The ID arrives as Object from the custom-type adapter and is cast to String; any other
      // runtime type would throw ClassCastException.
      final String product_sale_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // Each nested object is read through readObject with an ObjectReader that forwards to the
      // matching nested mapper.
      final Product product = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Product>() {
        @Override
        public Product read(ResponseReader reader) {
          return productFieldMapper.map(reader);
        }
      });
      final Account account = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountFieldMapper.map(reader);
        }
      });
      final String number = reader.readString($responseFields[4]);
      final String notes = reader.readString($responseFields[5]);
      // Quantity, the four amounts and the timestamp are read in slot order 6 to 11 into primitive
      // locals.
      final int quantity = reader.readInt($responseFields[6]);
      final double unit_amount = reader.readDouble($responseFields[7]);
      final double tax_rate = reader.readDouble($responseFields[8]);
      final double tax = reader.readDouble($responseFields[9]);
      final double total = reader.readDouble($responseFields[10]);
      final int created_timestamp = reader.readInt($responseFields[11]);
      final Payment payment = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Payment>() {
        @Override
        public Payment read(ResponseReader reader) {
          return paymentFieldMapper.map(reader);
        }
      });
      // This constructor call is where a missing id, product or account is rejected.
      return new ProductSaleFragment(__typename, product_sale_id, product, account, number, notes, quantity, unit_amount, tax_rate, tax, total, created_timestamp, payment);
    }
  }

  /**
   * Wrapper for the payment object: its __typename plus the PaymentFragment spread, held in
   * Fragments.
   */
  public static class Payment {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; whether a payment is present at all is decided by the outer
     * field, which is the nullable one.
     */
    public Payment(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields follow __typename in the same writer, so they belong to the
          // payment object itself.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Payment{"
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
      if (o instanceof Payment) {
        Payment that = (Payment) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Depends only on __typename and the wrapped PaymentFragment, so two payments with the same
      // typename and equal fragments hash alike.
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
     * Holds the single PaymentFragment spread on payment; equality and hash depend on it alone.
     */
    public static class Fragments {
      final @NotNull PaymentFragment paymentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PaymentFragment paymentFragment) {
        this.paymentFragment = Utils.checkNotNull(paymentFragment, "paymentFragment == null");
      }

      public @NotNull PaymentFragment paymentFragment() {
        return this.paymentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges PaymentFragment's own fields into the current object instead of
            // nesting them.
            writer.writeFragment(paymentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "paymentFragment=" + paymentFragment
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
          return this.paymentFragment.equals(that.paymentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= paymentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * This fragment descriptor is used only by this Mapper, and within it, it shadows
         * Payment's table.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PaymentFragment.Mapper paymentFragmentFieldMapper = new PaymentFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads the spread from the reader already positioned on the payment object, so
          // PaymentFragment sees the same fields that Payment reads __typename from.
          final PaymentFragment paymentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PaymentFragment>() {
            @Override
            public PaymentFragment read(ResponseReader reader) {
              return paymentFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(paymentFragment);
        }
      }
    }

    /**
     * Builds a Payment from the reader positioned on the payment object; its Fragments.Mapper is
     * created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<Payment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Payment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on because the spread's fields live in the payment object next
        // to __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Payment(__typename, fragments);
      }
    }
  }

  /**
   * Wrapper for the account object, built the same way as Payment but holding an AccountFragment;
   * the outer field makes it required.
   */
  public static class Account {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          // Writes AccountFragment's fields into the account object right after __typename.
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
     * Holder for the AccountFragment spread on the account.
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
            writer.writeFragment(accountFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // The text embeds AccountFragment's own toString; it is built on the first call and
          // reused.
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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment gets this Mapper's fragment descriptor and the current reader, so
          // AccountFragment reads the account object's own fields.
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

    /**
     * Builds an Account from the reader on the account object by reading __typename and then the
     * spread.
     */
    public static final class Mapper implements ResponseFieldMapper<Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Shares the reader with Fragments.Mapper rather than opening a nested object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }
  }

  /**
   * Wrapper for the product object, with the same shape as Account and Payment but holding a
   * ProductFragment.
   */
  public static class Product {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // ProductFragment's fields land in the same object, written just after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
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
      // Two products are equal when their __typename and wrapped fragments are equal; how the
      // fragments compare is decided by ProductFragment's equals.
      if (o instanceof Product) {
        Product that = (Product) o;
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
     * Holder for the ProductFragment spread.
     */
    public static class Fragments {
      final @NotNull ProductFragment productFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ProductFragment productFragment) {
        this.productFragment = Utils.checkNotNull(productFragment, "productFragment == null");
      }

      public @NotNull ProductFragment productFragment() {
        return this.productFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(productFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productFragment=" + productFragment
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
          return this.productFragment.equals(that.productFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ProductFragment.Mapper productFragmentFieldMapper = new ProductFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads ProductFragment against the product object already under the reader.
          final ProductFragment productFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductFragment>() {
            @Override
            public ProductFragment read(ResponseReader reader) {
              return productFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(productFragment);
        }
      }
    }

    /**
     * Builds a Product from the reader on the product object in two steps: __typename first, then
     * the ProductFragment spread.
     */
    public static final class Mapper implements ResponseFieldMapper<Product> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Product map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed along because the fragment's fields are siblings of
        // __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Product(__typename, fragments);
      }
    }
  }
}
