/*
 * Represents an Organization read from a GraphQL response: its type name and id, currency code and
 * symbol, payment instructions, and an optional nested Billing object with a tax number. The outer
 * Mapper reads the scalars directly and passes the billing sub-object to a Billing.Mapper through
 * readObject. marshaller() mirrors this path by writing billing through Billing's own marshaller.
 * Each level keeps its own $responseFields array, indexed the same way by its reader and writer,
 * and equals and hashCode descend into Billing.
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

/**
 * All information related to an organization.
 */
public class OrganizationFragment implements GraphqlFragment {
  /**
   * The nested billing block selects the two fields in Billing.$responseFields, just as the outer
   * fields match the outer array.
   */
  public static final String FRAGMENT_DEFINITION = "fragment OrganizationFragment on Organization {\n"
      + "  __typename\n"
      + "  organization_id\n"
      + "  currency\n"
      + "  currency_symbol\n"
      + "  billing {\n"
      + "    __typename\n"
      + "    tax_number\n"
      + "  }\n"
      + "  payment_instructions\n"
      + "}";

  /**
   * Index 4 is an object field, and its contents are described by Billing.$responseFields rather
   * than here. Only __typename and organization_id are non-optional.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("organization_id", "organization_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("currency", "currency", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("currency_symbol", "currency_symbol", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("billing", "billing", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("payment_instructions", "payment_instructions", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String organization_id;

  final String currency;

  final String currency_symbol;

  /**
   * May be null when the response has no billing object; marshaller, toString, equals and hashCode
   * each handle that case.
   */
  final Billing billing;

  /**
   * How members can pay when they checkout.
   */
  final String payment_instructions;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public OrganizationFragment(String __typename, String organization_id,
      String currency, String currency_symbol, Billing billing,
      String payment_instructions) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    // Only these two fields are required; currency, currency_symbol, billing and
    // payment_instructions are stored as given, possibly null.
    this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
    this.currency = currency;
    this.currency_symbol = currency_symbol;
    this.billing = billing;
    this.payment_instructions = payment_instructions;
  }

  /**
   * The name of the current Object type at runtime.
   */
  public String __typename() {
    return this.__typename;
  }

  /**
   * Unique id of Organization object.
   */
  public String organization_id() {
    return this.organization_id;
  }

  /**
   * Currency code for the Organization.
   */
  public String currency() {
    return this.currency;
  }

  /**
   * Currency symbol for the Organization.
   */
  public String currency_symbol() {
    return this.currency_symbol;
  }

  public Billing billing() {
    return this.billing;
  }

  /**
   * How members can pay when they checkout.
   */
  public String payment_instructions() {
    return this.payment_instructions;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], organization_id);
        writer.writeString($responseFields[2], currency);
        writer.writeString($responseFields[3], currency_symbol);
        // For a null billing the writer receives a null marshaller, so marshaller() is never
        // called on a missing object.
        writer.writeObject($responseFields[4], billing != null ? billing.marshaller() : null);
        writer.writeString($responseFields[5], payment_instructions);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // billing is appended through its own toString, giving nested text such as
      // Billing{__typename=..., tax_number=...}, or the text null when it is absent.
      $toString = "OrganizationFragment{"
        + "__typename=" + __typename + ", "
        + "organization_id=" + organization_id + ", "
        + "currency=" + currency + ", "
        + "currency_symbol=" + currency_symbol + ", "
        + "billing=" + billing + ", "
        + "payment_instructions=" + payment_instructions
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrganizationFragment) {
      OrganizationFragment that = (OrganizationFragment) o;
      // billing is compared with Billing.equals, which checks __typename and tax_number, so two
      // organizations holding separately built but equal Billing objects compare equal.
      return (this.__typename.equals(that.__typename))
       && (this.organization_id.equals(that.organization_id))
       && ((this.currency == null) ? (that.currency == null) : this.currency.equals(that.currency))
       && ((this.currency_symbol == null) ? (that.currency_symbol == null) : this.currency_symbol.equals(that.currency_symbol))
       && ((this.billing == null) ? (that.billing == null) : this.billing.equals(that.billing))
       && ((this.payment_instructions == null) ? (that.payment_instructions == null) : this.payment_instructions.equals(that.payment_instructions));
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
      h ^= organization_id.hashCode();
      h *= 1000003;
      h ^= (currency == null) ? 0 : currency.hashCode();
      h *= 1000003;
      h ^= (currency_symbol == null) ? 0 : currency_symbol.hashCode();
      h *= 1000003;
      // The Billing hash comes from Billing's own hashCode, which is cached inside that instance
      // after it is first computed.
      h ^= (billing == null) ? 0 : billing.hashCode();
      h *= 1000003;
      h ^= (payment_instructions == null) ? 0 : payment_instructions.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<OrganizationFragment> {
    /**
     * One Billing.Mapper is created per outer Mapper and reused for every organization it maps. It
     * holds no fields, so reuse carries no state between calls.
     */
    final Billing.Mapper billingFieldMapper = new Billing.Mapper();

    public OrganizationFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String organization_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String currency = reader.readString($responseFields[2]);
      final String currency_symbol = reader.readString($responseFields[3]);
      // readObject passes this callback a reader for the billing sub-object, and the callback
      // delegates to billingFieldMapper to build the Billing.
      final Billing billing = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Billing>() {
        @Override
        public Billing read(ResponseReader reader) {
          return billingFieldMapper.map(reader);
        }
      });
      final String payment_instructions = reader.readString($responseFields[5]);
      return new OrganizationFragment(__typename, organization_id, currency, currency_symbol, billing, payment_instructions);
    }
  }

  /**
   * Billing sub-object of an organization, with its own descriptors, mapper and marshaller, so it
   * can be read and written inside the outer field at index 4.
   */
  public static class Billing {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tax_number", "tax_number", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String tax_number;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Billing(String __typename, String tax_number) {
      // __typename is required here as well, while tax_number may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tax_number = tax_number;
    }

    /**
     * The name of the current Object type at runtime.
     */
    public String __typename() {
      return this.__typename;
    }

    /**
     * The organization's tax number.
     */
    public String tax_number() {
      return this.tax_number;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], tax_number);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Billing{"
          + "__typename=" + __typename + ", "
          + "tax_number=" + tax_number
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Billing) {
        Billing that = (Billing) o;
        return (this.__typename.equals(that.__typename))
         && ((this.tax_number == null) ? (that.tax_number == null) : this.tax_number.equals(that.tax_number));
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
        // A null tax number adds 0, so the hash is then (1000003 XOR the __typename hash)
        // multiplied by 1000003, with int overflow wrapping.
        h ^= (tax_number == null) ? 0 : tax_number.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * OrganizationFragment.Mapper calls this with the reader for the nested billing object, and it
     * reads the two fields from there.
     */
    public static final class Mapper implements ResponseFieldMapper<Billing> {
      public Billing map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String tax_number = reader.readString($responseFields[1]);
        return new Billing(__typename, tax_number);
      }
    }
  }
}
