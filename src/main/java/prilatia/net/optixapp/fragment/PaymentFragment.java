/*
 * Holds one payment line from a GraphQL response as an immutable value and converts it in both
 * directions. Mapper reads fields from a ResponseReader by the indices of $responseFields and
 * builds the object, using its own mappers for Account, Allowance_unit and each Access.
 * marshaller() walks the same indices to write the object back through a ResponseWriter. Account,
 * Allowance_unit and Unit each carry __typename plus a Fragments holder, whose shared fragment is
 * read and written at the same object level. Each value class caches its toString and hashCode
 * after the first call, which holds only because every field is final.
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
import java.util.List;

import prilatia.net.optixapp.type.WalletAccessType;

/**
 * Implements GraphqlFragment, so callers reach the data either through the accessors or by writing
 * it back out through marshaller(); nothing can change an instance after construction.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class PaymentFragment implements GraphqlFragment {
  // Indices here are shared by marshal() and Mapper.map(): index 0 is __typename and index 15 is
  // accesses, so inserting or reordering an entry shifts both sides and both must change together.
  // The fourth argument marks the field optional; the five entries set to true match exactly the
  // boxed Double or unchecked reference fields below, while the false entries map to primitives or
  // to references checked in the constructor.
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("unit_amount_without_discount", "unit_amount_without_discount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("price_description", "price_description", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("allowance_unit", "allowance_unit", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("allowance_available", "allowance_available", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("allowance_used", "allowance_used", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("allowance_used_description", "allowance_used_description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("unlimited_allowance", "unlimited_allowance", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("discount_pct", "discount_pct", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("accesses", "accesses", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  // Selection text for the Payment type, listing the same fields as $responseFields. It spreads
  // AccountFragment and PriceUnitFragment, so under GraphQL rules their definitions must also be
  // in any document that includes this one. PriceUnitFragment is used twice, once for
  // allowance_unit and once for each access's unit.
  public static final String FRAGMENT_DEFINITION = "fragment PaymentFragment on Payment {\n"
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
      + "  allowance_used_description\n"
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
      + "}";

  // Concrete GraphQL type name as sent in the response; required, so the constructor rejects null.
  final String __typename;

  // Required nested object; marshal() calls its marshaller without a null test, which relies on
  // the constructor check.
  final Account account;

  // Amounts held as primitive doubles cannot be null, so the response must supply a value for
  // each; the same holds for unit_amount through total below.
  final double quantity;

  final double unit_amount;

  final double unit_amount_without_discount;

  final String price_description;

  final double tax_rate;

  final double tax;

  final double total;

  // Optional; null when the response gives no allowance unit, and marshal() writes a null object
  // in that case.
  final Allowance_unit allowance_unit;

  // Boxed so that a missing value stays null instead of becoming 0.0; the same reason applies to
  // allowance_used and discount_pct.
  final Double allowance_available;

  final Double allowance_used;

  final String allowance_used_description;

  // Primitive, so a response must always supply it; it is hashed through Boolean.hashCode.
  final boolean unlimited_allowance;

  final Double discount_pct;

  // The list reference is stored as passed. Since hashCode and toString cache their first result,
  // the list must not change after construction or the cached values no longer match equals.
  final List<Access> accesses;

  // Text of toString built on first use; transient keeps it out of Java serialization, and
  // volatile lets other threads see the finished string.
  private transient volatile String $toString;

  // Cached hash; it needs a separate flag because 0 is a legal hash, so the int alone cannot mean
  // "not yet computed".
  private transient volatile int $hashCode;

  // Set only after $hashCode has been stored, so a thread that reads true through this volatile
  // also sees the stored hash.
  private transient volatile boolean $hashCodeMemoized;

  // Rejects null for the four required references (__typename, account, price_description,
  // accesses) through Utils.checkNotNull, which fails with the given message. The five optional
  // values are stored without checks, and primitives need none.
  public PaymentFragment(String __typename, Account account, double quantity,
      double unit_amount, double unit_amount_without_discount, String price_description,
      double tax_rate, double tax, double total, Allowance_unit allowance_unit,
      Double allowance_available, Double allowance_used,
      String allowance_used_description, boolean unlimited_allowance,
      Double discount_pct, List<Access> accesses) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.account = Utils.checkNotNull(account, "account == null");
    this.quantity = quantity;
    this.unit_amount = unit_amount;
    this.unit_amount_without_discount = unit_amount_without_discount;
    this.price_description = Utils.checkNotNull(price_description, "price_description == null");
    this.tax_rate = tax_rate;
    this.tax = tax;
    this.total = total;
    this.allowance_unit = allowance_unit;
    this.allowance_available = allowance_available;
    this.allowance_used = allowance_used;
    this.allowance_used_description = allowance_used_description;
    this.unlimited_allowance = unlimited_allowance;
    this.discount_pct = discount_pct;
    this.accesses = Utils.checkNotNull(accesses, "accesses == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public Account account() {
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

  public String price_description() {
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

  public Allowance_unit allowance_unit() {
    return this.allowance_unit;
  }

  // Returns null when the response carried no value; callers must test before unboxing.
  public Double allowance_available() {
    return this.allowance_available;
  }

  public Double allowance_used() {
    return this.allowance_used;
  }

  public String allowance_used_description() {
    return this.allowance_used_description;
  }

  public boolean unlimited_allowance() {
    return this.unlimited_allowance;
  }

  public Double discount_pct() {
    return this.discount_pct;
  }

  public List<Access> accesses() {
    return this.accesses;
  }

  // Each call returns a new marshaller bound to this instance; marshal() writes all sixteen fields
  // in index order, nesting the account, allowance unit and each access through their own
  // marshallers.
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], PaymentFragment.this.__typename);
        // account is never null here because the constructor checks it, so its marshaller can be
        // called directly.
        writer.writeObject($responseFields[1], PaymentFragment.this.account.marshaller());
        writer.writeDouble($responseFields[2], PaymentFragment.this.quantity);
        writer.writeDouble($responseFields[3], PaymentFragment.this.unit_amount);
        writer.writeDouble($responseFields[4], PaymentFragment.this.unit_amount_without_discount);
        writer.writeString($responseFields[5], PaymentFragment.this.price_description);
        writer.writeDouble($responseFields[6], PaymentFragment.this.tax_rate);
        writer.writeDouble($responseFields[7], PaymentFragment.this.tax);
        writer.writeDouble($responseFields[8], PaymentFragment.this.total);
        // A null allowance_unit is written as a null object; calling marshaller() on it instead
        // would throw NullPointerException.
        writer.writeObject($responseFields[9], PaymentFragment.this.allowance_unit != null ? PaymentFragment.this.allowance_unit.marshaller() : null);
        // The boxed optional values pass through as they are, so null is written for a missing
        // amount; the primitive fields above are boxed automatically.
        writer.writeDouble($responseFields[10], PaymentFragment.this.allowance_available);
        writer.writeDouble($responseFields[11], PaymentFragment.this.allowance_used);
        writer.writeString($responseFields[12], PaymentFragment.this.allowance_used_description);
        writer.writeBoolean($responseFields[13], PaymentFragment.this.unlimited_allowance);
        writer.writeDouble($responseFields[14], PaymentFragment.this.discount_pct);
        // The ListWriter gets the accesses list back and writes each element as an object through
        // the element's own marshaller.
        writer.writeList($responseFields[15], PaymentFragment.this.accesses, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                // The cast relies on items being the List<Access> given to writeList just above.
                for (Access $item : (List<Access>) items) {
                  listItemWriter.writeObject($item.marshaller());
                }
              }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built only once; two threads racing here may both build it, but they produce the same text
    // because every field is final.
    if ($toString == null) {
      // Nested objects print through their own toString, and each of those caches its own text.
      $toString = "PaymentFragment{"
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
        + "allowance_used_description=" + allowance_used_description + ", "
        + "unlimited_allowance=" + unlimited_allowance + ", "
        + "discount_pct=" + discount_pct + ", "
        + "accesses=" + accesses
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut, which also keeps the comparison cheap when a cached instance is compared
    // with itself.
    if (o == this) {
      return true;
    }
    // Uses instanceof, so an object of any other class compares unequal even if its fields match.
    if (o instanceof PaymentFragment) {
      PaymentFragment that = (PaymentFragment) o;
      // Doubles are compared by bit pattern, not with ==: for example 0.0 and -0.0 compare
      // unequal, while two NaN values compare equal. This matches Double.hashCode below, so equal
      // objects hash alike. Optional fields compare null to null as equal, and accesses uses
      // List.equals, which compares elements in order through Access.equals.
      return this.__typename.equals(that.__typename)
       && this.account.equals(that.account)
       && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
       && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
       && Double.doubleToLongBits(this.unit_amount_without_discount) == Double.doubleToLongBits(that.unit_amount_without_discount)
       && this.price_description.equals(that.price_description)
       && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
       && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax)
       && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total)
       && ((this.allowance_unit == null) ? (that.allowance_unit == null) : this.allowance_unit.equals(that.allowance_unit))
       && ((this.allowance_available == null) ? (that.allowance_available == null) : this.allowance_available.equals(that.allowance_available))
       && ((this.allowance_used == null) ? (that.allowance_used == null) : this.allowance_used.equals(that.allowance_used))
       && ((this.allowance_used_description == null) ? (that.allowance_used_description == null) : this.allowance_used_description.equals(that.allowance_used_description))
       && this.unlimited_allowance == that.unlimited_allowance
       && ((this.discount_pct == null) ? (that.discount_pct == null) : this.discount_pct.equals(that.discount_pct))
       && this.accesses.equals(that.accesses);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and reused; this is consistent only while every field, including
    // the accesses list, stays unchanged.
    if (!$hashCodeMemoized) {
      // Multiplies the running value by 1000003 and XORs in the next field, so field order
      // matters. For example, after the first field h is 1000003 XOR the __typename hash. Overflow
      // wraps modulo 2^32 by Java int rules, which is expected here.
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.account.hashCode();
      h *= 1000003;
      // Double.valueOf(x).hashCode() derives from the same bit pattern that equals compares, so
      // 0.0 and -0.0 may hash differently, just as they compare unequal.
      h ^= Double.valueOf(this.quantity).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.unit_amount).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.unit_amount_without_discount).hashCode();
      h *= 1000003;
      h ^= this.price_description.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.tax_rate).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.tax).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.total).hashCode();
      h *= 1000003;
      // A null optional field adds 0 through the XOR, matching equals, where two nulls compare
      // equal.
      h ^= (allowance_unit == null) ? 0 : allowance_unit.hashCode();
      h *= 1000003;
      h ^= (allowance_available == null) ? 0 : allowance_available.hashCode();
      h *= 1000003;
      h ^= (allowance_used == null) ? 0 : allowance_used.hashCode();
      h *= 1000003;
      h ^= (allowance_used_description == null) ? 0 : allowance_used_description.hashCode();
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      h ^= Boolean.valueOf(unlimited_allowance).hashCode();
      h *= 1000003;
      h ^= (discount_pct == null) ? 0 : discount_pct.hashCode();
      h *= 1000003;
      h ^= accesses.hashCode();
      // The hash is stored before the flag is raised; reversing these two writes could let another
      // thread see the flag set while $hashCode still holds 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  // Holds three child mappers created once per Mapper instance and reused on every map call; map
  // itself keeps no other state.
  public static final class Mapper implements ResponseFieldMapper<PaymentFragment> {
    final Account.Mapper accountFieldMapper = new Account.Mapper();

    final Allowance_unit.Mapper allowance_unitFieldMapper = new Allowance_unit.Mapper();

    final Access.Mapper accessFieldMapper = new Access.Mapper();

    @Override
    public PaymentFragment map(ResponseReader reader) {
      // Reads follow index order, and each read uses the same descriptor that marshal() writes
      // with.
      final String __typename = reader.readString($responseFields[0]);
      // The ObjectReader receives a reader positioned on the nested account object. If no account
      // is produced, the PaymentFragment constructor rejects the null.
      final Account account = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountFieldMapper.map(reader);
        }
      });
      // Apollo's readDouble returns a boxed Double. Assigning it to a primitive unboxes it, so a
      // null here throws NullPointerException before the constructor runs; the same applies down
      // to total and to readBoolean below.
      final double quantity = reader.readDouble($responseFields[2]);
      final double unit_amount = reader.readDouble($responseFields[3]);
      final double unit_amount_without_discount = reader.readDouble($responseFields[4]);
      final String price_description = reader.readString($responseFields[5]);
      final double tax_rate = reader.readDouble($responseFields[6]);
      final double tax = reader.readDouble($responseFields[7]);
      final double total = reader.readDouble($responseFields[8]);
      final Allowance_unit allowance_unit = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Allowance_unit>() {
        @Override
        public Allowance_unit read(ResponseReader reader) {
          return allowance_unitFieldMapper.map(reader);
        }
      });
      // Optional amounts stay boxed, so a missing value arrives as null.
      final Double allowance_available = reader.readDouble($responseFields[10]);
      final Double allowance_used = reader.readDouble($responseFields[11]);
      final String allowance_used_description = reader.readString($responseFields[12]);
      final boolean unlimited_allowance = reader.readBoolean($responseFields[13]);
      final Double discount_pct = reader.readDouble($responseFields[14]);
      // The ListReader is called once per element, and each element is read as an object by the
      // single shared accessFieldMapper.
      final List<Access> accesses = reader.readList($responseFields[15], new ResponseReader.ListReader<Access>() {
        @Override
        public Access read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Access>() {
            @Override
            public Access read(ResponseReader reader) {
              return accessFieldMapper.map(reader);
            }
          });
        }
      });
      // Arguments must follow the constructor's parameter order. Several doubles sit next to each
      // other, so swapping two of them still compiles and silently mixes up the values.
      return new PaymentFragment(__typename, account, quantity, unit_amount, unit_amount_without_discount, price_description, tax_rate, tax, total, allowance_unit, allowance_available, allowance_used, allowance_used_description, unlimited_allowance, discount_pct, accesses);
    }
  }

  // Wraps the account object: its own __typename plus the AccountFragment fields, which come from
  // that same response object, not from a nested one.
  public static class Account {
    /**
     * Descriptor at index 0 is the one marshaller() and Mapper use, for __typename.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Private and required; reached through fragments(), and it carries the parsed
     * AccountFragment.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, and a null for either fails with its message.
     */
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

    /**
     * Writes __typename first and then hands the same writer to Fragments, so the fragment's
     * fields appear beside __typename at one level.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Account.this.__typename);
          // A new Fragments marshaller is created and used at once for each write.
          Account.this.fragments.marshaller().marshal(writer);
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
        // Compares type name and fragment content. Because of the instanceof test, an Account
        // never equals an Allowance_unit or Unit, even with identical content.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the outer hash: h becomes 1000003 XOR the __typename hash, then that is
      // multiplied by 1000003 and XORed with the fragments hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The Fragments mapper is created once and reused for every account read.
     */
    public static final class Mapper implements ResponseFieldMapper<Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads from the same reader as __typename, not from a nested one, because the fragment's
        // fields are siblings of __typename in the response object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }

    /**
     * Holder for the account's fragment data; the single AccountFragment field is required.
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment write its fields into the object currently open on
            // the writer, instead of opening a child object.
            writer.writeFragment(Fragments.this.accountFragment.marshaller());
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
       * Reads the fragment from the object the enclosing Account.Mapper is reading.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment-kind descriptor on the __typename key, passed to readFragment below.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Whatever the ObjectReader returns goes into the Fragments constructor, so a null
          // result throws there with "accountFragment == null".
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

  // Optional allowance unit of a payment: __typename plus the PriceUnitFragment fields from the
  // same object. It has the same shape as Unit but is a separate class, so instances of the two
  // never compare equal.
  public static class Allowance_unit {
    /**
     * Index 0 holds the __typename descriptor used for both reading and writing.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required even though the allowance_unit field itself is optional in the
     * payment.
     */
    public Allowance_unit(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the fragment fields at the same level, in the same order as
     * Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Allowance_unit.this.__typename);
          Allowance_unit.this.fragments.marshaller().marshal(writer);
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
        // Equal only to another Allowance_unit with the same type name and an equal
        // PriceUnitFragment.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized two-field hash; it matches equals because it uses exactly the same two fields.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Used only after the payment mapper has found an allowance_unit object.
     */
    public static final class Mapper implements ResponseFieldMapper<Allowance_unit> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Allowance_unit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads from the current object, since PriceUnitFragment's fields sit beside __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Allowance_unit(__typename, fragments);
      }
    }

    /**
     * Carries the required PriceUnitFragment of the allowance unit.
     */
    public static class Fragments {
      final PriceUnitFragment priceUnitFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PriceUnitFragment priceUnitFragment) {
        this.priceUnitFragment = Utils.checkNotNull(priceUnitFragment, "priceUnitFragment == null");
      }

      public PriceUnitFragment priceUnitFragment() {
        return this.priceUnitFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the fragment's fields into the allowance unit object now open on the writer.
            writer.writeFragment(Fragments.this.priceUnitFragment.marshaller());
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
       * Builds the holder from the allowance unit object being read.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PriceUnitFragment.Mapper priceUnitFragmentFieldMapper = new PriceUnitFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // A null result from the ObjectReader is rejected by the Fragments constructor.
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

  // One element of the payment's accesses list: an access type with an optional price unit and
  // optional usage and discount figures.
  public static class Access {
    /**
     * Indices 0 to 4 are shared by marshal() and Mapper. Only __typename and type are
     * non-optional, and those are the two values the constructor checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("unit", "unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("allowance_used", "allowance_used", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("discount_pct", "discount_pct", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Held as WalletAccessType. It is written as its raw string value and parsed back from a
     * string in Mapper.
     */
    final WalletAccessType type;

    /**
     * Optional unit; null when the response gives none.
     */
    final Unit unit;

    final Double allowance_used;

    final Double discount_pct;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Requires __typename and type; unit and both amounts may be null.
     */
    public Access(String __typename, WalletAccessType type, Unit unit,
        Double allowance_used, Double discount_pct) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.unit = unit;
      this.allowance_used = allowance_used;
      this.discount_pct = discount_pct;
    }

    public String __typename() {
      return this.__typename;
    }

    public WalletAccessType type() {
      return this.type;
    }

    public Unit unit() {
      return this.unit;
    }

    public Double allowance_used() {
      return this.allowance_used;
    }

    public Double discount_pct() {
      return this.discount_pct;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Access.this.__typename);
          // Converts the type to its wire string through rawValue(); Mapper converts the string
          // back through safeValueOf.
          writer.writeString($responseFields[1], Access.this.type.rawValue());
          // A null unit is written as a null object, so its marshaller is never called on null.
          writer.writeObject($responseFields[2], Access.this.unit != null ? Access.this.unit.marshaller() : null);
          writer.writeDouble($responseFields[3], Access.this.allowance_used);
          writer.writeDouble($responseFields[4], Access.this.discount_pct);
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
        // Optional fields compare null to null as equal; type is compared with equals.
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit))
         && ((this.allowance_used == null) ? (that.allowance_used == null) : this.allowance_used.equals(that.allowance_used))
         && ((this.discount_pct == null) ? (that.discount_pct == null) : this.discount_pct.equals(that.discount_pct));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash covers the same five fields as equals, with null adding 0, so equal accesses hash
      // alike.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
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
     * One Unit mapper is kept per Access mapper and reused across every list element.
     */
    public static final class Mapper implements ResponseFieldMapper<Access> {
      final Unit.Mapper unitFieldMapper = new Unit.Mapper();

      @Override
      public Access map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The type arrives as a string and is converted only when present.
        final String typeStr = reader.readString($responseFields[1]);
        // If the string is missing, type stays null and the Access constructor then rejects it
        // with "type == null". Otherwise conversion is left to WalletAccessType.safeValueOf.
        final WalletAccessType type = typeStr != null ? WalletAccessType.safeValueOf(typeStr) : null;
        final Unit unit = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Unit>() {
          @Override
          public Unit read(ResponseReader reader) {
            return unitFieldMapper.map(reader);
          }
        });
        final Double allowance_used = reader.readDouble($responseFields[3]);
        final Double discount_pct = reader.readDouble($responseFields[4]);
        // Arguments follow the constructor order, with the two optional doubles last.
        return new Access(__typename, type, unit, allowance_used, discount_pct);
      }
    }
  }

  // Price unit attached to one access: __typename plus the PriceUnitFragment fields from the same
  // response object.
  public static class Unit {
    /**
     * Index 0 holds the __typename descriptor read and written by this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required; a null for either fails with its message.
     */
    public Unit(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then delegates to Fragments, in the same order Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Unit.this.__typename);
          Unit.this.fragments.marshaller().marshal(writer);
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
        // Equal only to another Unit with the same type name and an equal fragment holder.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over the same two fields that equals compares.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Used only when an access object contains a unit.
     */
    public static final class Mapper implements ResponseFieldMapper<Unit> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Unit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the fragment from the current unit object, not from a child.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Unit(__typename, fragments);
      }
    }

    /**
     * Carries the required PriceUnitFragment of the unit.
     */
    public static class Fragments {
      final PriceUnitFragment priceUnitFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PriceUnitFragment priceUnitFragment) {
        this.priceUnitFragment = Utils.checkNotNull(priceUnitFragment, "priceUnitFragment == null");
      }

      public PriceUnitFragment priceUnitFragment() {
        return this.priceUnitFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the fragment's fields at the unit's own level.
            writer.writeFragment(Fragments.this.priceUnitFragment.marshaller());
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
       * Builds the holder from the unit object being read.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PriceUnitFragment.Mapper priceUnitFragmentFieldMapper = new PriceUnitFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // A null result from the ObjectReader reaches the Fragments constructor and fails there
          // with "priceUnitFragment == null".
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
}
