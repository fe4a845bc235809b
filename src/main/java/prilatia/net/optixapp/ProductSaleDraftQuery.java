/*
 * Builds and parses the ProductSaleDraft GraphQL query with the Apollo client library, asking the
 * server which payments are available for one product sale in one organization. Callers create the
 * query through Builder or the constructor. Variables holds the two required IDs and the optional
 * inputs, exposes them as an ordered map and writes them into the request body. composeRequestBody
 * sends the query text, and parse runs Data.Mapper down through ProductSaleDraft.Mapper,
 * Available_payment.Mapper and Fragments.Mapper to build immutable value objects ending in
 * PaymentFragment. Each value class also has a marshaller that writes itself back using the same
 * ResponseField descriptors the mappers read with, so descriptors, mappers and marshallers must
 * stay in step.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.PaymentFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data is used both as the raw and the wrapped result type, and all request state lives in the
 * single Variables instance created by the constructor.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class ProductSaleDraftQuery implements Query<ProductSaleDraftQuery.Data, ProductSaleDraftQuery.Data, ProductSaleDraftQuery.Variables> {
  // Sent as the operation id, which a body composed with autoPersistQueries true relies on, so it
  // has to be kept paired with QUERY_DOCUMENT.
  public static final String OPERATION_ID = "a9fe5dd1aad63e8dcc215c46734d853faabde4646e453413a5743b1fe856541d";

  // The document fixes admin_mode to false and nests account_id inside an account object, so
  // callers cannot set either directly. Every fragment spread it uses must be defined in the same
  // text, or the server rejects the query: PaymentFragment here, and AccountFragment and
  // PriceUnitFragment inside it. minify collapses the whitespace before the text is sent.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ProductSaleDraft($organization_id: ID!, $product_id: ID!, $location_id: ID, $account_id: ID, $access_usage_user_id: ID, $quantity: Int, $use_allowance: Boolean) {\n"
        + "  productSaleDraft(organization_id: $organization_id, admin_mode: false, input: {product_id: $product_id, location_id: $location_id, account: {account_id: $account_id}, access_usage_user_id: $access_usage_user_id, quantity: $quantity, use_allowance: $use_allowance}) {\n"
        + "    __typename\n"
        + "    available_payments {\n"
        + "      __typename\n"
        + "      ...PaymentFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment PaymentFragment on Payment {\n"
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
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "  team_id\n"
        + "}\n"
        + "fragment PriceUnitFragment on Unit {\n"
        + "  __typename\n"
        + "  unit_id\n"
        + "  name\n"
        + "  name_plural\n"
        + "  type\n"
        + "  currency_symbol\n"
        + "}"
  );

  // Matches the name after the query keyword in QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ProductSaleDraft";
    }
  };

  // Built once in the constructor; both the request body and the field arguments resolved during
  // parsing read their values from here.
  private final ProductSaleDraftQuery.Variables variables;

  // Every argument must be non-null, including the Input wrappers: an omitted optional value is
  // passed as Input.absent(), not as null. Each check throws at once and names the argument, so a
  // bad query fails here rather than later while the request is composed.
  public ProductSaleDraftQuery(@NotNull String organization_id, @NotNull String product_id, @NotNull Input<String> location_id, @NotNull Input<String> account_id, @NotNull Input<String> access_usage_user_id, @NotNull Input<Integer> quantity, @NotNull Input<Boolean> use_allowance) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(product_id, "product_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(account_id, "account_id == null");
    Utils.checkNotNull(access_usage_user_id, "access_usage_user_id == null");
    Utils.checkNotNull(quantity, "quantity == null");
    Utils.checkNotNull(use_allowance, "use_allowance == null");
    // The Input wrappers are stored as given, so the caller's choice between absent and defined
    // carries through to the request body.
    variables = new ProductSaleDraftQuery.Variables(organization_id, product_id, location_id, account_id, access_usage_user_id, quantity, use_allowance);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data serves as both the raw and the wrapped result type, so no conversion is needed.
  @Override
  public ProductSaleDraftQuery.Data wrapData(ProductSaleDraftQuery.Data data) {
    return data;
  }

  @Override
  public ProductSaleDraftQuery.Variables variables() {
    return variables;
  }

  // Returns a fresh mapper on each call; parse uses it to turn the response's data object into
  // Data.
  @Override
  public ResponseFieldMapper<ProductSaleDraftQuery.Data> responseFieldMapper() {
    return new ProductSaleDraftQuery.Data.Mapper();
  }

  // Unset optional inputs default to Input.absent(), so only organization_id and product_id must
  // be given.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Reads the whole response from source, maps data through responseFieldMapper() and resolves
  // field arguments against this query's variables. scalarTypeAdapters decodes custom scalars such
  // as ID.
  @Override
  @NotNull
  public Response<ProductSaleDraftQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the actual
  // parsing.
  @Override
  @NotNull
  public Response<ProductSaleDraftQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  // Uses ScalarTypeAdapters.DEFAULT, so only Apollo's default scalar adapters apply.
  @Override
  @NotNull
  public Response<ProductSaleDraftQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ProductSaleDraftQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  // Sends the full query document and does not try automatic persisted queries, so the server does
  // not need to recognise OPERATION_ID.
  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  // Builds the same body as the overload above, but with the default scalar adapters.
  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  // Lets the caller choose the body. For example, autoPersistQueries true with withQueryDocument
  // false sends OPERATION_ID without the query text.
  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Collects arguments for the query. build() may be called more than once, and each call creates
  // an independent query from the current values.
  public static final class Builder {
    private String organization_id;

    private String product_id;

    /**
     * Starts absent, so an optional variable that is never set is left out of both the variables
     * map and the request body.
     */
    private Input<String> location_id = Input.absent();

    private Input<String> account_id = Input.absent();

    private Input<String> access_usage_user_id = Input.absent();

    private Input<Integer> quantity = Input.absent();

    private Input<Boolean> use_allowance = Input.absent();

    Builder() {
    }

    /**
     * Stores the value without checking it; a null is caught later by build().
     */
    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public Builder product_id(@NotNull String product_id) {
      this.product_id = product_id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so passing null here
     * sends an explicit null for location_id rather than omitting it. Use
     * location_idInput(Input.absent()) to omit it again; the same holds for the other plain
     * setters.
     */
    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder account_id(@Nullable String account_id) {
      this.account_id = Input.fromNullable(account_id);
      return this;
    }

    public Builder access_usage_user_id(@Nullable String access_usage_user_id) {
      this.access_usage_user_id = Input.fromNullable(access_usage_user_id);
      return this;
    }

    public Builder quantity(@Nullable Integer quantity) {
      this.quantity = Input.fromNullable(quantity);
      return this;
    }

    public Builder use_allowance(@Nullable Boolean use_allowance) {
      this.use_allowance = Input.fromNullable(use_allowance);
      return this;
    }

    /**
     * Takes the Input as given, so the caller decides between absent, defined null and a defined
     * value; only a null wrapper is rejected.
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder account_idInput(@NotNull Input<String> account_id) {
      this.account_id = Utils.checkNotNull(account_id, "account_id == null");
      return this;
    }

    public Builder access_usage_user_idInput(@NotNull Input<String> access_usage_user_id) {
      this.access_usage_user_id = Utils.checkNotNull(access_usage_user_id, "access_usage_user_id == null");
      return this;
    }

    public Builder quantityInput(@NotNull Input<Integer> quantity) {
      this.quantity = Utils.checkNotNull(quantity, "quantity == null");
      return this;
    }

    public Builder use_allowanceInput(@NotNull Input<Boolean> use_allowance) {
      this.use_allowance = Utils.checkNotNull(use_allowance, "use_allowance == null");
      return this;
    }

    /**
     * The required IDs are checked only here, because their setters store values unchecked; a
     * missing organization_id or product_id throws at build time.
     */
    public ProductSaleDraftQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      Utils.checkNotNull(product_id, "product_id == null");
      return new ProductSaleDraftQuery(organization_id, product_id, location_id, account_id, access_usage_user_id, quantity, use_allowance);
    }
  }

  // Holds the variables in two forms: typed fields that marshaller() writes, and valueMap for
  // lookup by name. Both include an optional variable only when its Input is defined.
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final String product_id;

    private final Input<String> location_id;

    private final Input<String> account_id;

    private final Input<String> access_usage_user_id;

    private final Input<Integer> quantity;

    private final Input<Boolean> use_allowance;

    /**
     * LinkedHashMap keeps insertion order, so keys come out in declaration order. transient keeps
     * this derived copy out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull String product_id, @NotNull Input<String> location_id, @NotNull Input<String> account_id, @NotNull Input<String> access_usage_user_id, @NotNull Input<Integer> quantity, @NotNull Input<Boolean> use_allowance) {
      this.organization_id = organization_id;
      this.product_id = product_id;
      this.location_id = location_id;
      this.account_id = account_id;
      this.access_usage_user_id = access_usage_user_id;
      this.quantity = quantity;
      this.use_allowance = use_allowance;
      // The two required IDs are always present. For example, with only quantity set to 2 the map
      // holds organization_id, product_id and quantity=2.
      this.valueMap.put("organization_id", organization_id);
      this.valueMap.put("product_id", product_id);
      // Absent inputs are skipped, while a defined input whose value is null is stored as a null
      // entry.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (account_id.defined) {
        this.valueMap.put("account_id", account_id.value);
      }
      if (access_usage_user_id.defined) {
        this.valueMap.put("access_usage_user_id", access_usage_user_id.value);
      }
      if (quantity.defined) {
        this.valueMap.put("quantity", quantity.value);
      }
      if (use_allowance.defined) {
        this.valueMap.put("use_allowance", use_allowance.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public String product_id() {
      return product_id;
    }

    /**
     * Returns the wrapper, not the value, so callers can tell an absent input from an explicit
     * null by its defined flag.
     */
    public Input<String> location_id() {
      return location_id;
    }

    public Input<String> account_id() {
      return account_id;
    }

    public Input<String> access_usage_user_id() {
      return access_usage_user_id;
    }

    public Input<Integer> quantity() {
      return quantity;
    }

    public Input<Boolean> use_allowance() {
      return use_allowance;
    }

    /**
     * Returns a read-only view, so callers cannot change the variables after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the same order, and with the same defined checks, as valueMap. IDs
     * go through CustomType.ID so the scalar adapters decide their encoding, while quantity and
     * use_allowance use the built-in Int and Boolean writers.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Required IDs are written unconditionally; the constructor has already rejected null
          // for them.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          writer.writeCustom("product_id", CustomType.ID, product_id);
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, Variables.this.location_id.value);
          }
          if (account_id.defined) {
            writer.writeCustom("account_id", CustomType.ID, Variables.this.account_id.value);
          }
          if (access_usage_user_id.defined) {
            writer.writeCustom("access_usage_user_id", CustomType.ID, Variables.this.access_usage_user_id.value);
          }
          if (quantity.defined) {
            writer.writeInt("quantity", Variables.this.quantity.value);
          }
          if (use_allowance.defined) {
            writer.writeBoolean("use_allowance", Variables.this.use_allowance.value);
          }
        }
      };
    }
  }

  // Root of the parsed response; its only field is the nullable productSaleDraft object.
  public static class Data implements Operation.Data {
    /**
     * Describes the productSaleDraft field with the same arguments as QUERY_DOCUMENT. Variable
     * references appear as maps with kind Variable and the variable name, admin_mode appears as
     * the literal false, and account_id sits under account. The reader and writer resolve these
     * against Variables, so edits to the document must be mirrored here. The true flag marks the
     * field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("productSaleDraft", "productSaleDraft", new UnmodifiableMapBuilder<String, Object>(3)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("input", new UnmodifiableMapBuilder<String, Object>(6)
          .put("product_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "product_id")
          .build())
          .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "location_id")
          .build())
          .put("account", new UnmodifiableMapBuilder<String, Object>(1)
            .put("account_id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "account_id")
            .build())
          .build())
          .put("access_usage_user_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "access_usage_user_id")
          .build())
          .put("quantity", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "quantity")
          .build())
          .put("use_allowance", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "use_allowance")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for productSaleDraft, which the field descriptor allows.
     */
    final @Nullable ProductSaleDraftQuery.ProductSaleDraft productSaleDraft;

    /**
     * Caches for toString and hashCode. The fields are volatile so other threads see the cached
     * values, and a race only recomputes the same result because the data fields are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable ProductSaleDraftQuery.ProductSaleDraft productSaleDraft) {
      this.productSaleDraft = productSaleDraft;
    }

    public @Nullable ProductSaleDraftQuery.ProductSaleDraft productSaleDraft() {
      return this.productSaleDraft;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null productSaleDraft is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], productSaleDraft != null ? productSaleDraft.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call; the object is immutable, so the cached string never goes stale.
      if ($toString == null) {
        $toString = "Data{"
          + "productSaleDraft=" + productSaleDraft
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality is by value: two Data objects are equal when both productSaleDraft fields are
      // null, or when they are equal.
      if (o instanceof ProductSaleDraftQuery.Data) {
        ProductSaleDraftQuery.Data that = (ProductSaleDraftQuery.Data) o;
        return ((this.productSaleDraft == null) ? (that.productSaleDraft == null) : this.productSaleDraft.equals(that.productSaleDraft));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies, then xors over the fields; with productSaleDraft null, h = 1 * 1000003 ^ 0 =
      // 1000003. The flag is set after $hashCode is stored, so a thread that sees the flag as true
      // also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (productSaleDraft == null) ? 0 : productSaleDraft.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the single productSaleDraft field; the nested mapper is created once and reused for
     * every read.
     */
    public static final class Mapper implements ResponseFieldMapper<ProductSaleDraftQuery.Data> {
      final ProductSaleDraftQuery.ProductSaleDraft.Mapper productSaleDraftFieldMapper = new ProductSaleDraftQuery.ProductSaleDraft.Mapper();

      @Override
      public ProductSaleDraftQuery.Data map(ResponseReader reader) {
        // readObject gives ProductSaleDraft.Mapper a reader scoped to the nested productSaleDraft
        // object.
        final ProductSaleDraftQuery.ProductSaleDraft productSaleDraft = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ProductSaleDraftQuery.ProductSaleDraft>() {
          @Override
          public ProductSaleDraftQuery.ProductSaleDraft read(ResponseReader reader) {
            return productSaleDraftFieldMapper.map(reader);
          }
        });
        return new ProductSaleDraftQuery.Data(productSaleDraft);
      }
    }
  }

  // Payload of productSaleDraft. Its descriptors are read and written by index, so the order of
  // $responseFields must match the mapper and the marshaller.
  public static class ProductSaleDraft {
    /**
     * __typename is declared non-optional and available_payments optional, which matches the
     * nullability of the fields below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_payments", "available_payments", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<ProductSaleDraftQuery.Available_payment> available_payments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Keeps the list as given; changing it after construction would make the memoized hashCode and
     * toString stale.
     */
    public ProductSaleDraft(@NotNull String __typename, @Nullable List<ProductSaleDraftQuery.Available_payment> available_payments) {
      // checkNotNull throws when the response has no __typename, so a malformed object fails at
      // mapping time.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.available_payments = available_payments;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    /**
     * May be null when the server sends null, and the list itself may contain null entries.
     */
    public @Nullable List<ProductSaleDraftQuery.Available_payment> available_payments() {
      return this.available_payments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Null list items are written as null objects; each non-null item writes itself through
          // its own marshaller.
          writer.writeList($responseFields[1], available_payments, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((ProductSaleDraftQuery.Available_payment) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductSaleDraft{"
          + "__typename=" + __typename + ", "
          + "available_payments=" + available_payments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductSaleDraftQuery.ProductSaleDraft) {
        ProductSaleDraftQuery.ProductSaleDraft that = (ProductSaleDraftQuery.ProductSaleDraft) o;
        // The payments are compared with List.equals, so their order matters for equality.
        return this.__typename.equals(that.__typename)
         && ((this.available_payments == null) ? (that.available_payments == null) : this.available_payments.equals(that.available_payments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With two fields, h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ listHash, where a null
        // list contributes 0.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (available_payments == null) ? 0 : available_payments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The payment mapper is created once and reused for every list item.
     */
    public static final class Mapper implements ResponseFieldMapper<ProductSaleDraftQuery.ProductSaleDraft> {
      final ProductSaleDraftQuery.Available_payment.Mapper available_paymentFieldMapper = new ProductSaleDraftQuery.Available_payment.Mapper();

      @Override
      public ProductSaleDraftQuery.ProductSaleDraft map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element, and each element is read as an object
        // and mapped in its own scope.
        final List<ProductSaleDraftQuery.Available_payment> available_payments = reader.readList($responseFields[1], new ResponseReader.ListReader<ProductSaleDraftQuery.Available_payment>() {
          @Override
          public ProductSaleDraftQuery.Available_payment read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ProductSaleDraftQuery.Available_payment>() {
              @Override
              public ProductSaleDraftQuery.Available_payment read(ResponseReader reader) {
                return available_paymentFieldMapper.map(reader);
              }
            });
          }
        });
        return new ProductSaleDraftQuery.ProductSaleDraft(__typename, available_payments);
      }
    }
  }

  // One available payment: its own __typename plus the PaymentFragment fields, read from the same
  // JSON object.
  public static class Available_payment {
    /**
     * $responseFields[0] supplies the __typename descriptor used by both the mapper and the
     * marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Wraps the fragment data rather than copying its fields, so payment details are reached
     * through fragments().paymentFragment().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Available_payment(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both values are required, and a null for either throws.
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
          // The fragment fields go into the same writer as __typename, so the output is one flat
          // object, mirroring how the mapper reads it.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_payment{"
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
      if (o instanceof ProductSaleDraftQuery.Available_payment) {
        ProductSaleDraftQuery.Available_payment that = (ProductSaleDraftQuery.Available_payment) o;
        // Equality covers both the typename and the full fragment value.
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
     * Holds the fragments spread into this selection; here that is only PaymentFragment, which is
     * required.
     */
    public static class Fragments {
      final @NotNull PaymentFragment paymentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PaymentFragment paymentFragment) {
        this.paymentFragment = Utils.checkNotNull(paymentFragment, "paymentFragment == null");
      }

      /**
       * Never null, because the constructor rejects a missing fragment.
       */
      public @NotNull PaymentFragment paymentFragment() {
        return this.paymentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object instead of
            // nesting them under a key.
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
        if (o instanceof ProductSaleDraftQuery.Available_payment.Fragments) {
          ProductSaleDraftQuery.Available_payment.Fragments that = (ProductSaleDraftQuery.Available_payment.Fragments) o;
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

      public static final class Mapper implements ResponseFieldMapper<ProductSaleDraftQuery.Available_payment.Fragments> {
        /**
         * readFragment uses this descriptor to map the PaymentFragment fields of the current
         * object, not of a nested one.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once with the mapper and reused for every payment that is read.
         */
        final PaymentFragment.Mapper paymentFragmentFieldMapper = new PaymentFragment.Mapper();

        @Override
        public ProductSaleDraftQuery.Available_payment.Fragments map(ResponseReader reader) {
          // The ObjectReader receives a reader over the same payment object, so
          // PaymentFragment.Mapper sees the account, amount and allowance fields directly.
          final PaymentFragment paymentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PaymentFragment>() {
            @Override
            public PaymentFragment read(ResponseReader reader) {
              return paymentFragmentFieldMapper.map(reader);
            }
          });
          return new ProductSaleDraftQuery.Available_payment.Fragments(paymentFragment);
        }
      }
    }

    /**
     * Reads __typename first, then hands the same reader to Fragments.Mapper, so both values come
     * from one payment object.
     */
    public static final class Mapper implements ResponseFieldMapper<ProductSaleDraftQuery.Available_payment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ProductSaleDraftQuery.Available_payment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ProductSaleDraftQuery.Available_payment(__typename, fragments);
      }
    }
  }
}
