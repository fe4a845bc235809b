/*
 * Holds one immutable ProductSale record read from an Apollo GraphQL response and can write it
 * back out. Mapper reads each field through a ResponseReader, using the static $responseFields
 * array by position, and passes the values to the constructor. marshaller() writes the same
 * fields, in the same positions, to a ResponseWriter. The product and account sub-objects each
 * keep their __typename plus a Fragments wrapper, which hands all other fields to the mapper and
 * marshaller of ProductFragment or AccountFragment. toString and hashCode are computed once and
 * cached in volatile fields.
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

import prilatia.net.optixapp.type.CustomType;

public class ProductSaleNoPaymentFragment implements GraphqlFragment {
  /**
   * Field descriptors looked up by index: Mapper.map reads slot i and marshaller() writes slot i,
   * so reordering this array shifts every field in both. The fourth argument is the optional flag:
   * only number (4) and notes (5) are true, and these match the two fields the constructor leaves
   * unchecked. product_sale_id uses the ID custom type and is read and written as a String.
   */
  static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("product_sale_id", "product_sale_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("product", "product", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())};
  /**
   * GraphQL text for the selection that $responseFields describes. product and account carry only
   * __typename plus a spread of ProductFragment or AccountFragment, which is why the nested
   * classes delegate everything except __typename.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductSaleNoPaymentFragment on ProductSale {\n"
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
      + "}";

  final String __typename;

  final String product_sale_id;

  final Product product;

  final Account account;

  final String number;

  final String notes;

  final int quantity;

  final double unit_amount;

  final double tax_rate;

  final double tax;

  final double total;

  final int created_timestamp;

  /**
   * Cache for toString(). It is transient so it is not serialized, and volatile so a string built
   * in one thread is seen by others.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only when $hashCodeMemoized is true. A separate flag is needed because 0 is
   * a possible hash value and so cannot mean "not computed".
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * The object references are checked, except number and notes, which may be null. The int and
   * double fields are primitives and can never be null here.
   */
  public ProductSaleNoPaymentFragment(String __typename, String product_sale_id,
      Product product, Account account, String number,
      String notes, int quantity, double unit_amount, double tax_rate, double tax,
      double total, int created_timestamp) {
    // Utils.checkNotNull rejects a null with the given message. A response missing __typename,
    // product_sale_id, product or account therefore fails while the object is being built.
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
  }

  public String __typename() {
    return this.__typename;
  }

  public String product_sale_id() {
    return this.product_sale_id;
  }

  public Product product() {
    return this.product;
  }

  public Account account() {
    return this.account;
  }

  public String number() {
    return this.number;
  }

  public String notes() {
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

  /**
   * Each call returns a new marshaller that reads this instance's final fields. Nothing is copied
   * at this point, so later calls always write the same values.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            writer.writeString($responseFields[0], ProductSaleNoPaymentFragment.this.__typename);
            writer.writeCustom((ResponseField.CustomTypeField)$responseFields[1], ProductSaleNoPaymentFragment.this.product_sale_id);
            // product and account are written as nested objects through their own marshallers,
            // mirroring how Mapper reads them with readObject.
            writer.writeObject($responseFields[2], ProductSaleNoPaymentFragment.this.product.marshaller());
            writer.writeObject($responseFields[3], ProductSaleNoPaymentFragment.this.account.marshaller());
            writer.writeString($responseFields[4], ProductSaleNoPaymentFragment.this.number);
            writer.writeString($responseFields[5], ProductSaleNoPaymentFragment.this.notes);
            // The primitives are boxed to match the writer's Integer and Double parameters. Slots
            // 6 to 11 must stay in step with the readInt and readDouble calls in Mapper.map.
            writer.writeInt($responseFields[6], Integer.valueOf(ProductSaleNoPaymentFragment.this.quantity));
            writer.writeDouble($responseFields[7], Double.valueOf(ProductSaleNoPaymentFragment.this.unit_amount));
            writer.writeDouble($responseFields[8], Double.valueOf(ProductSaleNoPaymentFragment.this.tax_rate));
            writer.writeDouble($responseFields[9], Double.valueOf(ProductSaleNoPaymentFragment.this.tax));
            writer.writeDouble($responseFields[10], Double.valueOf(ProductSaleNoPaymentFragment.this.total));
            writer.writeInt($responseFields[11], Integer.valueOf(ProductSaleNoPaymentFragment.this.created_timestamp));
          }
        };
  }

  /**
   * Built on the first call only. Two threads calling it at the same time may each build the
   * string, but both produce the same text because every field is final.
   */
  public String toString() {
    if (this.$toString == null)
      this.$toString = "ProductSaleNoPaymentFragment{__typename=" + this.__typename + ", product_sale_id=" + this.product_sale_id + ", product=" + this.product + ", account=" + this.account + ", number=" + this.number + ", notes=" + this.notes + ", quantity=" + this.quantity + ", unit_amount=" + this.unit_amount + ", tax_rate=" + this.tax_rate + ", tax=" + this.tax + ", total=" + this.total + ", created_timestamp=" + this.created_timestamp + "}"; 
    return this.$toString;
  }

  public boolean equals(Object o) {
    if (o == this)
      return true; 
    // instanceof returns false for null, so equals(null) reaches the final return false.
    if (o instanceof ProductSaleNoPaymentFragment) {
      ProductSaleNoPaymentFragment that = (ProductSaleNoPaymentFragment)o;
      // number and notes are compared null-aware. The doubles are compared by bit pattern, so two
      // NaN values count as equal while 0.0 and -0.0 do not. This matches hashCode, which uses
      // Double.hashCode, and that is also derived from the same bits.
      return (this.__typename.equals(that.__typename) && this.product_sale_id.equals(that.product_sale_id) && this.product.equals(that.product) && this.account.equals(that.account) && ((this.number == null) ? (that.number == null) : this.number.equals(that.number)) && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes)) && this.quantity == that.quantity && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount) && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate) && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax) && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total) && this.created_timestamp == that.created_timestamp);
    } 
    return false;
  }

  /**
   * Standard multiply-then-XOR mixing: before each field, h is multiplied by 1000003, and int
   * overflow simply wraps. The first step turns 1 into 1000003, and that value is XORed with
   * __typename's hash.
   */
  public int hashCode() {
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.product_sale_id.hashCode();
      h *= 1000003;
      h ^= this.product.hashCode();
      h *= 1000003;
      h ^= this.account.hashCode();
      h *= 1000003;
      // A null number or notes adds 0, so two instances that both have null still hash alike, as
      // equals requires.
      h ^= ((this.number == null) ? 0 : this.number.hashCode());
      h *= 1000003;
      h ^= ((this.notes == null) ? 0 : this.notes.hashCode());
      h *= 1000003;
      // The int fields quantity and created_timestamp are XORed in directly, without a wrapper
      // hash.
      h ^= this.quantity;
      h *= 1000003;
      // Double.valueOf(x).hashCode() folds the upper and lower 32 bits of the value's bit pattern
      // together.
      h ^= Double.valueOf(this.unit_amount).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.tax_rate).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.tax).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.total).hashCode();
      h *= 1000003;
      h ^= this.created_timestamp;
      // The hash is stored before the flag is set. Because both fields are volatile, a thread that
      // sees $hashCodeMemoized true also sees the finished $hashCode.
      this.$hashCode = h;
      this.$hashCodeMemoized = true;
    } 
    return this.$hashCode;
  }

  /**
   * The nested mappers are created once per Mapper and reused on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<ProductSaleNoPaymentFragment> {
    final ProductSaleNoPaymentFragment.Product.Mapper productFieldMapper = new ProductSaleNoPaymentFragment.Product.Mapper();

    final ProductSaleNoPaymentFragment.Account.Mapper accountFieldMapper = new ProductSaleNoPaymentFragment.Account.Mapper();

    public ProductSaleNoPaymentFragment map(ResponseReader reader) {
      // The constructor arguments are read in slot order 0 to 11. product and account use
      // readObject with an ObjectReader that hands the nested reader to the matching field mapper.
      return new ProductSaleNoPaymentFragment(reader.readString(ProductSaleNoPaymentFragment.$responseFields[0]), (String)reader.<String>readCustomType((ResponseField.CustomTypeField)ProductSaleNoPaymentFragment.$responseFields[1]), (ProductSaleNoPaymentFragment.Product)reader.<ProductSaleNoPaymentFragment.Product>readObject(ProductSaleNoPaymentFragment.$responseFields[2], new ResponseReader.ObjectReader<ProductSaleNoPaymentFragment.Product>() {
            public ProductSaleNoPaymentFragment.Product read(ResponseReader reader) {
              return ProductSaleNoPaymentFragment.Mapper.this.productFieldMapper.map(reader);
            }
          }), (ProductSaleNoPaymentFragment.Account)reader.<ProductSaleNoPaymentFragment.Account>readObject(ProductSaleNoPaymentFragment.$responseFields[3], new ResponseReader.ObjectReader<ProductSaleNoPaymentFragment.Account>() {
            public ProductSaleNoPaymentFragment.Account read(ResponseReader reader) {
              return ProductSaleNoPaymentFragment.Mapper.this.accountFieldMapper.map(reader);
            }
          }), reader.readString(ProductSaleNoPaymentFragment.$responseFields[4]), reader.readString(ProductSaleNoPaymentFragment.$responseFields[5]), reader.readInt(ProductSaleNoPaymentFragment.$responseFields[6]).intValue(), reader.readDouble(ProductSaleNoPaymentFragment.$responseFields[7]).doubleValue(), reader.readDouble(ProductSaleNoPaymentFragment.$responseFields[8]).doubleValue(), reader.readDouble(ProductSaleNoPaymentFragment.$responseFields[9]).doubleValue(), reader.readDouble(ProductSaleNoPaymentFragment.$responseFields[10]).doubleValue(), reader.readInt(ProductSaleNoPaymentFragment.$responseFields[11]).intValue());
    }
  }

  /**
   * The account of a sale: its __typename, plus the AccountFragment data wrapped in Fragments.
   */
  public static class Account {
    /**
     * Both entries describe __typename. Only index 0 is read by Mapper.map and written by
     * marshaller().
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
              writer.writeString(ProductSaleNoPaymentFragment.Account.$responseFields[0], ProductSaleNoPaymentFragment.Account.this.__typename);
              // The fragment marshaller writes into the same writer rather than a nested object.
              // As a result, AccountFragment's fields land at the same level as __typename,
              // matching the spread in FRAGMENT_DEFINITION.
              ProductSaleNoPaymentFragment.Account.this.fragments.marshaller().marshal(writer);
            }
          };
    }

    public String toString() {
      if (this.$toString == null)
        this.$toString = "Account{__typename=" + this.__typename + ", fragments=" + this.fragments + "}"; 
      return this.$toString;
    }

    /**
     * Two accounts are equal only when the __typename and the wrapped fragment are equal. The
     * result rests on AccountFragment.equals.
     */
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof Account) {
        Account that = (Account)o;
        return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
      } 
      return false;
    }

    /**
     * Same mixing as the outer hashCode, applied to two fields. The $hashCode store again comes
     * before the flag is set.
     */
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }

    /**
     * Reads __typename first, then passes the same reader to the Fragments mapper, so the fragment
     * fields come from this same object.
     */
    public static final class Mapper implements ResponseFieldMapper<Account> {
      final ProductSaleNoPaymentFragment.Account.Fragments.Mapper fragmentsFieldMapper = new ProductSaleNoPaymentFragment.Account.Fragments.Mapper();

      public ProductSaleNoPaymentFragment.Account map(ResponseReader reader) {
        return new ProductSaleNoPaymentFragment.Account(reader.readString(ProductSaleNoPaymentFragment.Account.$responseFields[0]), fragmentsFieldMapper.map(reader));
      }
    }

    /**
     * Holds the AccountFragment parsed from an account object. The constructor rejects a null
     * fragment.
     */
    public static class Fragments {
      final AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AccountFragment accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public AccountFragment accountFragment() {
        return this.accountFragment;
      }

      /**
       * writeFragment receives the AccountFragment's own marshaller.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
              public void marshal(ResponseWriter writer) {
                writer.writeFragment(ProductSaleNoPaymentFragment.Account.Fragments.this.accountFragment.marshaller());
              }
            };
      }

      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{accountFragment=" + this.accountFragment + "}"; 
        return this.$toString;
      }

      public boolean equals(Object o) {
        if (o == this)
          return true; 
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.accountFragment.equals(that.accountFragment);
        } 
        return false;
      }

      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.accountFragment.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        } 
        return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor keyed on __typename, handed to readFragment in map.
         */
        static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        public ProductSaleNoPaymentFragment.Account.Fragments map(ResponseReader reader) {
          // The ObjectReader sends the reader to the shared AccountFragment.Mapper. If
          // readFragment yields null, the Fragments constructor then rejects it with
          // "accountFragment == null".
          AccountFragment accountFragment = (AccountFragment)reader.<AccountFragment>readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
                public AccountFragment read(ResponseReader reader) {
                  return ProductSaleNoPaymentFragment.Account.Fragments.Mapper.this.accountFragmentFieldMapper.map(reader);
                }
              });
          return new ProductSaleNoPaymentFragment.Account.Fragments(accountFragment);
        }
      }
    }
  }

  /**
   * The product of a sale, built the same way as Account: __typename plus a Fragments wrapper
   * holding a ProductFragment.
   */
  public static class Product {
    /**
     * Both entries describe __typename. Only index 0 is used, by Mapper.map and by marshaller().
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
              writer.writeString(ProductSaleNoPaymentFragment.Product.$responseFields[0], ProductSaleNoPaymentFragment.Product.this.__typename);
              // The product's fragment fields are written into the same writer, level with
              // __typename, as the ProductFragment spread in FRAGMENT_DEFINITION expects.
              ProductSaleNoPaymentFragment.Product.this.fragments.marshaller().marshal(writer);
            }
          };
    }

    public String toString() {
      if (this.$toString == null)
        this.$toString = "Product{__typename=" + this.__typename + ", fragments=" + this.fragments + "}"; 
      return this.$toString;
    }

    /**
     * Equality depends on __typename and on ProductFragment.equals through Fragments.
     */
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof Product) {
        Product that = (Product)o;
        return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
      } 
      return false;
    }

    /**
     * Mixes __typename and then fragments with the same 1000003 multiplier as the outer class.
     */
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Product> {
      final ProductSaleNoPaymentFragment.Product.Fragments.Mapper fragmentsFieldMapper = new ProductSaleNoPaymentFragment.Product.Fragments.Mapper();

      /**
       * The same reader serves both reads, so __typename and the ProductFragment fields come from
       * one product object.
       */
      public ProductSaleNoPaymentFragment.Product map(ResponseReader reader) {
        return new ProductSaleNoPaymentFragment.Product(reader.readString(ProductSaleNoPaymentFragment.Product.$responseFields[0]), fragmentsFieldMapper.map(reader));
      }
    }

    /**
     * Wraps the ProductFragment parsed from a product object. The constructor rejects a null
     * fragment.
     */
    public static class Fragments {
      final ProductFragment productFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ProductFragment productFragment) {
        this.productFragment = Utils.checkNotNull(productFragment, "productFragment == null");
      }

      public ProductFragment productFragment() {
        return this.productFragment;
      }

      /**
       * Hands the writer to ProductFragment's marshaller by way of writeFragment.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
              public void marshal(ResponseWriter writer) {
                writer.writeFragment(ProductSaleNoPaymentFragment.Product.Fragments.this.productFragment.marshaller());
              }
            };
      }

      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{productFragment=" + this.productFragment + "}"; 
        return this.$toString;
      }

      public boolean equals(Object o) {
        if (o == this)
          return true; 
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.productFragment.equals(that.productFragment);
        } 
        return false;
      }

      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.productFragment.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        } 
        return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor keyed on __typename, used by readFragment in map.
         */
        static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

        final ProductFragment.Mapper productFragmentFieldMapper = new ProductFragment.Mapper();

        public ProductSaleNoPaymentFragment.Product.Fragments map(ResponseReader reader) {
          // Delegates to the ProductFragment.Mapper created once per Fragments.Mapper. A null
          // result is rejected by the Fragments constructor with "productFragment == null".
          ProductFragment productFragment = (ProductFragment)reader.<ProductFragment>readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductFragment>() {
                public ProductFragment read(ResponseReader reader) {
                  return ProductSaleNoPaymentFragment.Product.Fragments.Mapper.this.productFragmentFieldMapper.map(reader);
                }
              });
          return new ProductSaleNoPaymentFragment.Product.Fragments(productFragment);
        }
      }
    }
  }
}
