/*
 * Sends the GraphQL mutation invoiceSend for one invoice_id, with an optional email string, and
 * reads back the invoice_id returned. The caller builds the arguments with Builder or the
 * constructor; Variables holds them and writes them next to QUERY_DOCUMENT when composeRequestBody
 * runs. A reply goes through parse to Data.Mapper, which reads the nested invoiceSend object with
 * InvoiceSend.Mapper. The result types are immutable and cache their toString and hashCode.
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
public final class InvoiceSendQueryMutation implements Mutation<InvoiceSendQueryMutation.Data, InvoiceSendQueryMutation.Data, InvoiceSendQueryMutation.Variables> {
  // Fixed identifier returned by operationId(); used with QUERY_DOCUMENT when auto-persisted
  // queries are requested, so keep the two in step.
  public static final String OPERATION_ID = "be1a90543d9e01f291a0773aaa44f0b7b4ba240c4fe50de9f2e0b81c0ea524fa";

  // Minified at class load. $invoice_id is ID! and always sent; $email is an optional String sent
  // only when defined.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation InvoiceSendQuery($invoice_id: ID!, $email: String) {\n"
        + "  invoiceSend(invoice_id: $invoice_id, email: $email) {\n"
        + "    __typename\n"
        + "    invoice_id\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceSendQuery";
    }
  };

  private final InvoiceSendQueryMutation.Variables variables;

  // Neither argument may be null; a missing email is Input.absent(), and a null Input fails with
  // the given message.
  public InvoiceSendQueryMutation(@NotNull String invoice_id, @NotNull Input<String> email) {
    Utils.checkNotNull(invoice_id, "invoice_id == null");
    Utils.checkNotNull(email, "email == null");
    variables = new InvoiceSendQueryMutation.Variables(invoice_id, email);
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
  public InvoiceSendQueryMutation.Data wrapData(InvoiceSendQueryMutation.Data data) {
    // Data serves directly as the caller's result.
    return data;
  }

  @Override
  public InvoiceSendQueryMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InvoiceSendQueryMutation.Data> responseFieldMapper() {
    // A new stateless mapper per call.
    return new InvoiceSendQueryMutation.Data.Mapper();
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
  public Response<InvoiceSendQueryMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Shared end point of every parse overload, mapping the JSON reply through
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<InvoiceSendQueryMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer and delegates to the BufferedSource overload.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<InvoiceSendQueryMutation.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<InvoiceSendQueryMutation.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full document, without auto-persisted queries.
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

  // Holds arguments until build(); invoice_id must be set, email defaults to absent.
  public static final class Builder {
    private String invoice_id;

    private Input<String> email = Input.absent();

    Builder() {
    }

    public Builder invoice_id(@NotNull String invoice_id) {
      this.invoice_id = invoice_id;
      return this;
    }

    /**
     * Null is kept as a defined null and sent explicitly; to leave email out, skip this call or
     * pass Input.absent() through emailInput.
     */
    public Builder email(@Nullable String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public Builder emailInput(@NotNull Input<String> email) {
      this.email = Utils.checkNotNull(email, "email == null");
      return this;
    }

    /**
     * Rejects a missing invoice_id with a named message before constructing.
     */
    public InvoiceSendQueryMutation build() {
      Utils.checkNotNull(invoice_id, "invoice_id == null");
      return new InvoiceSendQueryMutation(invoice_id, email);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String invoice_id;

    private final Input<String> email;

    /**
     * Keeps invoice_id first and adds email only when defined; transient keeps it out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String invoice_id, @NotNull Input<String> email) {
      this.invoice_id = invoice_id;
      this.email = email;
      this.valueMap.put("invoice_id", invoice_id);
      // Example: with email set to a string, the map has two keys; with email absent, only
      // invoice_id.
      if (email.defined) {
        this.valueMap.put("email", email.value);
      }
    }

    public String invoice_id() {
      return invoice_id;
    }

    public Input<String> email() {
      return email;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Unmodifiable view, so the recorded variables stay fixed.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The ID goes through the ID custom type adapter, while email below is written as a
          // plain string.
          writer.writeCustom("invoice_id", CustomType.ID, invoice_id);
          // An undefined email is left out; a defined null is still written as null.
          if (email.defined) {
            writer.writeString("email", Variables.this.email.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the required invoiceSend field, whose arguments each take the same-named variable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoiceSend", "invoiceSend", new UnmodifiableMapBuilder<String, Object>(2)
        .put("invoice_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "invoice_id")
        .build())
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Guaranteed non-null by the constructor check.
     */
    final @NotNull InvoiceSendQueryMutation.InvoiceSend invoiceSend;

    /**
     * Cached string; reuse is valid because no field can change.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Written after $hashCode so readers that see true also see the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull InvoiceSendQueryMutation.InvoiceSend invoiceSend) {
      this.invoiceSend = Utils.checkNotNull(invoiceSend, "invoiceSend == null");
    }

    public @NotNull InvoiceSendQueryMutation.InvoiceSend invoiceSend() {
      return this.invoiceSend;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the object in response shape, with InvoiceSend supplying its fields.
          writer.writeObject($responseFields[0], invoiceSend.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Two threads may both build the text on first use; the results are equal.
        $toString = "Data{"
          + "invoiceSend=" + invoiceSend
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceSendQueryMutation.Data) {
        InvoiceSendQueryMutation.Data that = (InvoiceSendQueryMutation.Data) o;
        return this.invoiceSend.equals(that.invoiceSend);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Single-field hash: 1000003 ^ invoiceSend.hashCode(), e.g. a nested hash of 3 gives
      // 1000000.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= invoiceSend.hashCode();
        $hashCode = h;
        // Must come after the $hashCode write to avoid another thread returning 0.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InvoiceSendQueryMutation.Data> {
      /**
       * One nested mapper is reused across calls.
       */
      final InvoiceSendQueryMutation.InvoiceSend.Mapper invoiceSendFieldMapper = new InvoiceSendQueryMutation.InvoiceSend.Mapper();

      @Override
      public InvoiceSendQueryMutation.Data map(ResponseReader reader) {
        // Reads invoiceSend and maps its fields with the nested mapper.
        final InvoiceSendQueryMutation.InvoiceSend invoiceSend = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InvoiceSendQueryMutation.InvoiceSend>() {
          @Override
          public InvoiceSendQueryMutation.InvoiceSend read(ResponseReader reader) {
            return invoiceSendFieldMapper.map(reader);
          }
        });
        // A missing invoiceSend makes the constructor throw instead of returning partial data.
        return new InvoiceSendQueryMutation.Data(invoiceSend);
      }
    }
  }

  public static class InvoiceSend {
    /**
     * The order is fixed: index 0 is __typename and 1 is invoice_id, as used by marshaller and
     * Mapper.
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
     * A null value read from the reply fails here, naming the field.
     */
    public InvoiceSend(@NotNull String __typename, @NotNull String invoice_id) {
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
          // Safe cast, since index 1 was created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvoiceSend{"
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
      if (o instanceof InvoiceSendQueryMutation.InvoiceSend) {
        InvoiceSendQueryMutation.InvoiceSend that = (InvoiceSendQueryMutation.InvoiceSend) o;
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // ((1000003 ^ __typename hash) * 1000003) ^ invoice_id hash, with overflow wrapping, matches
      // the fields compared in equals.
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

    public static final class Mapper implements ResponseFieldMapper<InvoiceSendQueryMutation.InvoiceSend> {
      @Override
      public InvoiceSendQueryMutation.InvoiceSend map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast relies on the ID adapter producing a String.
        final String invoice_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new InvoiceSendQueryMutation.InvoiceSend(__typename, invoice_id);
      }
    }
  }
}
