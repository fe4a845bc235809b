/*
 * Sends the GraphQL mutation invoicePay for one invoice_id, with an optional pm_id, and reads back
 * the invoice_id in the reply. A Builder or the constructor packs the two arguments into
 * Variables; composeRequestBody then combines QUERY_DOCUMENT with the marshalled variables. A
 * reply passes through parse to Data.Mapper, which reads the invoicePay object through
 * InvoicePay.Mapper. Both result types are immutable and cache their toString and hashCode.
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

import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class InvoicePayQueryMutation implements Mutation<InvoicePayQueryMutation.Data, InvoicePayQueryMutation.Data, InvoicePayQueryMutation.Variables> {
  // Fixed identifier returned by operationId(); it goes with QUERY_DOCUMENT when auto-persisted
  // queries are requested, so the two must change together.
  public static final String OPERATION_ID = "63c54322905c2a9e36e4d8e77755a06caf5b845a6c883352bb5325778cdf630a";

  // Built once at class load. $invoice_id is required (ID!) and $pm_id is optional, which is why
  // Variables always writes the first and writes the second only when defined.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation InvoicePayQuery($invoice_id: ID!, $pm_id: ID) {\n"
        + "  invoicePay(invoice_id: $invoice_id, pm_id: $pm_id) {\n"
        + "    __typename\n"
        + "    invoice_id\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoicePayQuery";
    }
  };

  private final InvoicePayQueryMutation.Variables variables;

  // Both arguments must be non-null; an unused pm_id is Input.absent(), never null.
  public InvoicePayQueryMutation(@NotNull String invoice_id, @NotNull Input<String> pm_id) {
    Utils.checkNotNull(invoice_id, "invoice_id == null");
    Utils.checkNotNull(pm_id, "pm_id == null");
    variables = new InvoicePayQueryMutation.Variables(invoice_id, pm_id);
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
  public InvoicePayQueryMutation.Data wrapData(InvoicePayQueryMutation.Data data) {
    // Data doubles as the caller-facing result, so it is returned unchanged.
    return data;
  }

  @Override
  public InvoicePayQueryMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InvoicePayQueryMutation.Data> responseFieldMapper() {
    // New mapper each time; it carries no per-response state.
    return new InvoicePayQueryMutation.Data.Mapper();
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
  public Response<InvoicePayQueryMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The common end of all parse overloads; the library walks the JSON and maps it with
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<InvoicePayQueryMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer and reuses the BufferedSource overload.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<InvoicePayQueryMutation.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<InvoicePayQueryMutation.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Uses autoPersistQueries false and withQueryDocument true, so the full document is included.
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

  // Gathers arguments before build(); invoice_id has no default, pm_id starts absent.
  public static final class Builder {
    private String invoice_id;

    private Input<String> pm_id = Input.absent();

    Builder() {
    }

    public Builder invoice_id(@NotNull String invoice_id) {
      this.invoice_id = invoice_id;
      return this;
    }

    /**
     * A null argument becomes a defined null and is sent as an explicit null, unlike leaving pm_id
     * unset, which omits it.
     */
    public Builder pm_id(@Nullable String pm_id) {
      this.pm_id = Input.fromNullable(pm_id);
      return this;
    }

    /**
     * Accepts a prepared Input, for example Input.absent() to undo an earlier pm_id call.
     */
    public Builder pm_idInput(@NotNull Input<String> pm_id) {
      this.pm_id = Utils.checkNotNull(pm_id, "pm_id == null");
      return this;
    }

    /**
     * Fails early with a named message when invoice_id was never set.
     */
    public InvoicePayQueryMutation build() {
      Utils.checkNotNull(invoice_id, "invoice_id == null");
      return new InvoicePayQueryMutation(invoice_id, pm_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String invoice_id;

    private final Input<String> pm_id;

    /**
     * Ordered map: invoice_id first, then pm_id only if defined; transient keeps it out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String invoice_id, @NotNull Input<String> pm_id) {
      this.invoice_id = invoice_id;
      this.pm_id = pm_id;
      this.valueMap.put("invoice_id", invoice_id);
      // Example: builder().invoice_id(x).build() yields a map with the single key invoice_id.
      if (pm_id.defined) {
        this.valueMap.put("pm_id", pm_id.value);
      }
    }

    public String invoice_id() {
      return invoice_id;
    }

    public Input<String> pm_id() {
      return pm_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so the variable set cannot be changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both IDs go through the ID custom type, so the active ID adapter decides their JSON
          // form.
          writer.writeCustom("invoice_id", CustomType.ID, invoice_id);
          // Skipping an undefined pm_id keeps it out of the request; a defined null is still
          // written.
          if (pm_id.defined) {
            writer.writeCustom("pm_id", CustomType.ID, Variables.this.pm_id.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the required invoicePay response field; each argument is bound to the same-named
     * variable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoicePay", "invoicePay", new UnmodifiableMapBuilder<String, Object>(2)
        .put("invoice_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "invoice_id")
        .build())
        .put("pm_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pm_id")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Non-null by construction; the constructor rejects null.
     */
    final @NotNull InvoicePayQueryMutation.InvoicePay invoicePay;

    /**
     * Cached string, valid for the object's lifetime because all fields are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set after $hashCode so any thread seeing true also sees the finished value.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull InvoicePayQueryMutation.InvoicePay invoicePay) {
      this.invoicePay = Utils.checkNotNull(invoicePay, "invoicePay == null");
    }

    public @NotNull InvoicePayQueryMutation.InvoicePay invoicePay() {
      return this.invoicePay;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Emits the object in its response shape, with InvoicePay writing its own fields.
          writer.writeObject($responseFields[0], invoicePay.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Racing first calls each build identical text, so the double write does no harm.
        $toString = "Data{"
          + "invoicePay=" + invoicePay
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoicePayQueryMutation.Data) {
        InvoicePayQueryMutation.Data that = (InvoicePayQueryMutation.Data) o;
        return this.invoicePay.equals(that.invoicePay);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Result is 1000003 ^ invoicePay.hashCode(); a nested hash of 1 gives 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= invoicePay.hashCode();
        $hashCode = h;
        // Must follow the $hashCode write, otherwise another thread could return an unset 0.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InvoicePayQueryMutation.Data> {
      /**
       * A single nested mapper is reused for every call.
       */
      final InvoicePayQueryMutation.InvoicePay.Mapper invoicePayFieldMapper = new InvoicePayQueryMutation.InvoicePay.Mapper();

      @Override
      public InvoicePayQueryMutation.Data map(ResponseReader reader) {
        // Reads the invoicePay object and maps it with the nested mapper.
        final InvoicePayQueryMutation.InvoicePay invoicePay = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InvoicePayQueryMutation.InvoicePay>() {
          @Override
          public InvoicePayQueryMutation.InvoicePay read(ResponseReader reader) {
            return invoicePayFieldMapper.map(reader);
          }
        });
        // The constructor throws if invoicePay was missing, so a Data never holds null.
        return new InvoicePayQueryMutation.Data(invoicePay);
      }
    }
  }

  public static class InvoicePay {
    /**
     * Index 0 is __typename and index 1 is invoice_id; marshaller and Mapper rely on this order.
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

    /**
     * Both values are required; a null from the reply fails here with the field's name.
     */
    public InvoicePay(@NotNull String __typename, @NotNull String invoice_id) {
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
          // The cast matches index 1, which forCustomType created.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvoicePay{"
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
      if (o instanceof InvoicePayQueryMutation.InvoicePay) {
        InvoicePayQueryMutation.InvoicePay that = (InvoicePayQueryMutation.InvoicePay) o;
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines fields as ((1000003 ^ __typename hash) * 1000003) ^ invoice_id hash, wrapping on
      // int overflow, so equal objects always hash equally.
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

    public static final class Mapper implements ResponseFieldMapper<InvoicePayQueryMutation.InvoicePay> {
      @Override
      public InvoicePayQueryMutation.InvoicePay map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Assumes the ID adapter returns a String; any other type would fail the cast.
        final String invoice_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new InvoicePayQueryMutation.InvoicePay(__typename, invoice_id);
      }
    }
  }
}
