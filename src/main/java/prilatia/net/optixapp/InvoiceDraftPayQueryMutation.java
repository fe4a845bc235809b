/*
 * Sends the GraphQL mutation invoiceDraftPay, which takes a required account input, an optional
 * integer timestamp and an optional pm_id, and reads back the invoice_id it returns. A caller
 * fills a Builder or calls the constructor, and the arguments are packed into Variables, whose
 * marshaller writes them into the request body built by composeRequestBody alongside
 * QUERY_DOCUMENT. The reply goes through parse, which hands a reader to Data.Mapper, and
 * Data.Mapper hands the nested object to InvoiceDraftPay.Mapper. Data and InvoiceDraftPay are
 * immutable results that cache their toString and hashCode after the first call.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.AccountInput;
import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class InvoiceDraftPayQueryMutation implements Mutation<InvoiceDraftPayQueryMutation.Data, InvoiceDraftPayQueryMutation.Data, InvoiceDraftPayQueryMutation.Variables> {
  // Fixed identifier returned by operationId(); the request composer can use it instead of the
  // full document when auto-persisted queries are requested, so it must stay paired with
  // QUERY_DOCUMENT.
  public static final String OPERATION_ID = "dfd5c4934ccf97160c3d4f7f87cf92cf07f253ed727a1fe118e51247cb0a9d63";

  // Minified once at class load. The variable names here ($account, $expected_invoicing_timestamp,
  // $pm_id) must match the keys written by Variables and the argument map in Data.$responseFields,
  // or the server receives arguments it cannot bind.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation InvoiceDraftPayQuery($account: AccountInput!, $expected_invoicing_timestamp: Int, $pm_id: ID) {\n"
        + "  invoiceDraftPay(account: $account, expected_invoicing_timestamp: $expected_invoicing_timestamp, pm_id: $pm_id) {\n"
        + "    __typename\n"
        + "    invoice_id\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceDraftPayQuery";
    }
  };

  private final InvoiceDraftPayQueryMutation.Variables variables;

  // Every argument must be non-null, including the Input wrappers; an omitted optional is passed
  // as Input.absent(), never as null, and a null here fails at once with the given message.
  public InvoiceDraftPayQueryMutation(@NotNull AccountInput account, @NotNull Input<Integer> expected_invoicing_timestamp, @NotNull Input<String> pm_id) {
    Utils.checkNotNull(account, "account == null");
    Utils.checkNotNull(expected_invoicing_timestamp, "expected_invoicing_timestamp == null");
    Utils.checkNotNull(pm_id, "pm_id == null");
    variables = new InvoiceDraftPayQueryMutation.Variables(account, expected_invoicing_timestamp, pm_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public InvoiceDraftPayQueryMutation.Data wrapData(InvoiceDraftPayQueryMutation.Data data) {
    return data;
  }

  @Override
  public InvoiceDraftPayQueryMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InvoiceDraftPayQueryMutation.Data> responseFieldMapper() {
    // A fresh mapper per call; it holds only a nested mapper and no per-response state.
    return new InvoiceDraftPayQueryMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  @NotNull
  public Response<InvoiceDraftPayQueryMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here; the library reads the JSON reply and builds Data through
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<InvoiceDraftPayQueryMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<InvoiceDraftPayQueryMutation.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<InvoiceDraftPayQueryMutation.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults to autoPersistQueries false and withQueryDocument true, so the full document text
    // is always sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Collects arguments before build(); account has no default and must be set, while the two
  // optionals start out absent.
  public static final class Builder {
    private AccountInput account;

    /**
     * Absent means the variable is left out of both valueMap and the marshalled request.
     */
    private Input<Integer> expected_invoicing_timestamp = Input.absent();

    private Input<String> pm_id = Input.absent();

    Builder() {
    }

    public Builder account(@NotNull AccountInput account) {
      this.account = account;
      return this;
    }

    /**
     * Input.fromNullable keeps a null as a defined null, so calling this with null sends an
     * explicit null, whereas never calling it leaves the variable out entirely.
     */
    public Builder expected_invoicing_timestamp(@Nullable Integer expected_invoicing_timestamp) {
      this.expected_invoicing_timestamp = Input.fromNullable(expected_invoicing_timestamp);
      return this;
    }

    public Builder pm_id(@Nullable String pm_id) {
      this.pm_id = Input.fromNullable(pm_id);
      return this;
    }

    /**
     * Takes a ready Input, which lets a caller restore Input.absent() after an earlier setter
     * call.
     */
    public Builder expected_invoicing_timestampInput(@NotNull Input<Integer> expected_invoicing_timestamp) {
      this.expected_invoicing_timestamp = Utils.checkNotNull(expected_invoicing_timestamp, "expected_invoicing_timestamp == null");
      return this;
    }

    public Builder pm_idInput(@NotNull Input<String> pm_id) {
      this.pm_id = Utils.checkNotNull(pm_id, "pm_id == null");
      return this;
    }

    /**
     * Checks account here so a missing value fails with a clear message before the constructor
     * runs its own checks.
     */
    public InvoiceDraftPayQueryMutation build() {
      Utils.checkNotNull(account, "account == null");
      return new InvoiceDraftPayQueryMutation(account, expected_invoicing_timestamp, pm_id);
    }
  }

  // Immutable holder of the arguments, exposed both as a map and as a marshaller that writes the
  // JSON variables object.
  public static final class Variables extends Operation.Variables {
    private final AccountInput account;

    private final Input<Integer> expected_invoicing_timestamp;

    private final Input<String> pm_id;

    /**
     * Insertion order is kept, so keys appear as account, expected_invoicing_timestamp, pm_id;
     * transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull AccountInput account, @NotNull Input<Integer> expected_invoicing_timestamp, @NotNull Input<String> pm_id) {
      this.account = account;
      this.expected_invoicing_timestamp = expected_invoicing_timestamp;
      this.pm_id = pm_id;
      this.valueMap.put("account", account);
      // Only defined inputs become keys; for example, with the timestamp absent and pm_id set, the
      // map holds just account and pm_id.
      if (expected_invoicing_timestamp.defined) {
        this.valueMap.put("expected_invoicing_timestamp", expected_invoicing_timestamp.value);
      }
      if (pm_id.defined) {
        this.valueMap.put("pm_id", pm_id.value);
      }
    }

    public AccountInput account() {
      return account;
    }

    public Input<Integer> expected_invoicing_timestamp() {
      return expected_invoicing_timestamp;
    }

    public Input<String> pm_id() {
      return pm_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The account object writes its own nested fields through its marshaller.
          writer.writeObject("account", account != null ? account.marshaller() : null);
          if (expected_invoicing_timestamp.defined) {
            // Written as a JSON integer; a defined input whose value is null is passed through as
            // null.
            writer.writeInt("expected_invoicing_timestamp", Variables.this.expected_invoicing_timestamp.value);
          }
          if (pm_id.defined) {
            // Written through the ID custom type, so the ID adapter in the ScalarTypeAdapters in
            // use decides how the value is encoded.
            writer.writeCustom("pm_id", CustomType.ID, Variables.this.pm_id.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single non-optional response field invoiceDraftPay; its argument map records
     * that each argument takes the variable of the same name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoiceDraftPay", "invoiceDraftPay", new UnmodifiableMapBuilder<String, Object>(3)
        .put("account", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "account")
        .build())
        .put("expected_invoicing_timestamp", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "expected_invoicing_timestamp")
        .build())
        .put("pm_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pm_id")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null once constructed, because the constructor rejects null.
     */
    final @NotNull InvoiceDraftPayQueryMutation.InvoiceDraftPay invoiceDraftPay;

    /**
     * Cached text from toString; safe to reuse because every field is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is written, so a reader that sees true also sees the stored value.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull InvoiceDraftPayQueryMutation.InvoiceDraftPay invoiceDraftPay) {
      this.invoiceDraftPay = Utils.checkNotNull(invoiceDraftPay, "invoiceDraftPay == null");
    }

    public @NotNull InvoiceDraftPayQueryMutation.InvoiceDraftPay invoiceDraftPay() {
      return this.invoiceDraftPay;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the object back in the same shape as the response, delegating the nested fields
          // to InvoiceDraftPay's marshaller.
          writer.writeObject($responseFields[0], invoiceDraftPay.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Concurrent first calls may both build the string, but they produce equal text, so the race
      // is harmless.
      if ($toString == null) {
        $toString = "Data{"
          + "invoiceDraftPay=" + invoiceDraftPay
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDraftPayQueryMutation.Data) {
        InvoiceDraftPayQueryMutation.Data that = (InvoiceDraftPayQueryMutation.Data) o;
        return this.invoiceDraftPay.equals(that.invoiceDraftPay);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With one field the result is 1000003 ^ invoiceDraftPay.hashCode(); for example, a nested
      // hash of 0 gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= invoiceDraftPay.hashCode();
        $hashCode = h;
        // Written after $hashCode; reversing the two lines could let another thread return the
        // default 0.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InvoiceDraftPayQueryMutation.Data> {
      /**
       * Kept in a field so one nested mapper serves every map call on this instance.
       */
      final InvoiceDraftPayQueryMutation.InvoiceDraftPay.Mapper invoiceDraftPayFieldMapper = new InvoiceDraftPayQueryMutation.InvoiceDraftPay.Mapper();

      @Override
      public InvoiceDraftPayQueryMutation.Data map(ResponseReader reader) {
        // Reads the invoiceDraftPay object and maps its contents with the nested mapper.
        final InvoiceDraftPayQueryMutation.InvoiceDraftPay invoiceDraftPay = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InvoiceDraftPayQueryMutation.InvoiceDraftPay>() {
          @Override
          public InvoiceDraftPayQueryMutation.InvoiceDraftPay read(ResponseReader reader) {
            return invoiceDraftPayFieldMapper.map(reader);
          }
        });
        // A missing invoiceDraftPay in the reply makes the constructor fail rather than return
        // partial data.
        return new InvoiceDraftPayQueryMutation.Data(invoiceDraftPay);
      }
    }
  }

  public static class InvoiceDraftPay {
    /**
     * The order here fixes the indexes used by marshaller and Mapper: 0 is __typename, 1 is
     * invoice_id.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("invoice_id", "invoice_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String invoice_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public InvoiceDraftPay(@NotNull String __typename, @NotNull String invoice_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String invoice_id() {
      return this.invoice_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is valid because index 1 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvoiceDraftPay{"
          + "__typename=" + __typename + ", "
          + "invoice_id=" + invoice_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDraftPayQueryMutation.InvoiceDraftPay) {
        InvoiceDraftPayQueryMutation.InvoiceDraftPay that = (InvoiceDraftPayQueryMutation.InvoiceDraftPay) o;
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-field mix: ((1000003 ^ typename hash) * 1000003) ^ invoice_id hash, with int overflow
      // wrapping silently.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= invoice_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InvoiceDraftPayQueryMutation.InvoiceDraftPay> {
      @Override
      public InvoiceDraftPayQueryMutation.InvoiceDraftPay map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the ID adapter in use yields a String; the constructor then rejects a
        // null result.
        final String invoice_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new InvoiceDraftPayQueryMutation.InvoiceDraftPay(__typename, invoice_id);
      }
    }
  }
}
