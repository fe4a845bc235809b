/*
 * Builds one GraphQL mutation that records a product sale and reads back the new sale's id.
 * Callers fill a Builder, or call the constructor, with three required ids and five optional
 * inputs, which the constructor packs into Variables. Variables then serialize into the request
 * body beside QUERY_DOCUMENT. The reply goes through SimpleOperationResponseParser into
 * Data.Mapper, which hands the nested object to ProductSaleCommit.Mapper. Each $responseFields
 * array serves both reading and writing its class, so its order and entries must match the query
 * text.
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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;

public final class ProductSaleCommitMutation implements Mutation<ProductSaleCommitMutation.Data, ProductSaleCommitMutation.Data, ProductSaleCommitMutation.Variables> {
  /**
   * Returned unchanged by operationId(); nothing in this class derives it from QUERY_DOCUMENT, so
   * editing the query text leaves this value as it is.
   */
  public static final String OPERATION_ID = "ea876f1c2f7cdf4d6db8b6dc1a143dc93ae6f30b9d1dbc2d22dccdff3e7cb308";

  /**
   * Minified once when the class loads. admin_mode is a literal false rather than a variable, so
   * no caller input can change it. account_id is wrapped as account {account_id}. The selection
   * asks only for __typename and product_sale_id, matching ProductSaleCommit.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation ProductSaleCommit($organization_id: ID!, $product_id: ID!, $location_id: ID, $account_id: ID!, $access_usage_user_id: ID, $quantity: Int, $notes: String, $use_allowance: Boolean) {\n"
        + "  productSaleCommit(organization_id: $organization_id, admin_mode: false, input: {product_id: $product_id, location_id: $location_id, account: {account_id: $account_id}, access_usage_user_id: $access_usage_user_id, quantity: $quantity, notes: $notes, use_allowance: $use_allowance}) {\n"
        + "    __typename\n"
        + "    product_sale_id\n"
        + "  }\n"
        + "}"
  );

  /**
   * The fixed name here is the same one that appears after the mutation keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ProductSaleCommit";
    }
  };

  private final ProductSaleCommitMutation.Variables variables;

  /**
   * Every argument is null-checked, including the Input wrappers, so to leave an optional value
   * out the caller must pass Input.absent(), not null.
   */
  public ProductSaleCommitMutation(@NotNull String organization_id, @NotNull String product_id,
      @NotNull Input<String> location_id, @NotNull String account_id,
      @NotNull Input<String> access_usage_user_id, @NotNull Input<Integer> quantity,
      @NotNull Input<String> notes, @NotNull Input<Boolean> use_allowance) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(product_id, "product_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(account_id, "account_id == null");
    Utils.checkNotNull(access_usage_user_id, "access_usage_user_id == null");
    Utils.checkNotNull(quantity, "quantity == null");
    Utils.checkNotNull(notes, "notes == null");
    Utils.checkNotNull(use_allowance, "use_allowance == null");
    variables = new ProductSaleCommitMutation.Variables(organization_id, product_id, location_id, account_id, access_usage_user_id, quantity, notes, use_allowance);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ProductSaleCommitMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ProductSaleCommitMutation.Data> responseFieldMapper() {
    // A fresh mapper per call; it reads the top-level productSaleCommit object and delegates its
    // contents to ProductSaleCommit.Mapper.
    return new ProductSaleCommitMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<ProductSaleCommitMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The three other parse overloads all end here, so response parsing has a single entry point.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ProductSaleCommitMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so they can be read through the BufferedSource overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ProductSaleCommitMutation.Data> parse(BufferedSource source) throws IOException {
    // Falls back to the default adapters, so custom scalars such as ID use whatever mapping
    // ScalarTypeAdapters.DEFAULT provides.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ProductSaleCommitMutation.Data> parse(ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // autoPersistQueries false and withQueryDocument true mean the full query text is put in the
    // body rather than relying on a persisted query.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public ProductSaleCommitMutation.Data wrapData(ProductSaleCommitMutation.Data data) {
    // Data serves as both the raw and the wrapped type, so no conversion is needed.
    return data;
  }

  public static class ProductSaleCommit {
    /**
     * Index 0 and index 1 are used by position in marshaller() and Mapper.map(), so reordering
     * entries breaks both. The false flag marks each field as required, matching the constructor's
     * null checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("product_sale_id", "product_sale_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String product_sale_id;

    /**
     * Lazily filled caches. They are transient so they are left out of Java serialization, and
     * volatile so a value written by one thread is seen by others. Because the fields they derive
     * from are final, a race only recomputes the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 could not otherwise be told apart
     * from "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public ProductSaleCommit(@NotNull String __typename, @NotNull String product_sale_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.product_sale_id = Utils.checkNotNull(product_sale_id, "product_sale_id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String product_sale_id() {
      return this.product_sale_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_sale_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductSaleCommit{"
          + "__typename=" + __typename + ", "
          + "product_sale_id=" + product_sale_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductSaleCommit) {
        ProductSaleCommit that = (ProductSaleCommit) o;
        // Both fields were null-checked at construction, so these equals calls cannot throw.
        return this.__typename.equals(that.__typename)
         && this.product_sale_id.equals(that.product_sale_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Traced: h starts at 1 and becomes 1000003 after the first multiply. It is then XORed
        // with the __typename hash, multiplied again (int overflow simply wraps), and XORed with
        // the product_sale_id hash. Since the order matters, swapping the two fields would give a
        // different hash.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= product_sale_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ProductSaleCommit> {
      @Override
      public ProductSaleCommit map(ResponseReader reader) {
        // Fields are read in declared order. If the server sends null for either one, the
        // constructor's null check throws instead of building a partial object.
        final String __typename = reader.readString($responseFields[0]);
        final String product_sale_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new ProductSaleCommit(__typename, product_sale_id);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments map mirrors QUERY_DOCUMENT. Each variable reference appears as a {kind:
     * Variable, variableName} map, admin_mode as the literal false, and account_id nested under
     * account. It must be edited together with the query text.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("productSaleCommit", "productSaleCommit", new UnmodifiableMapBuilder<String, Object>(3)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("input", new UnmodifiableMapBuilder<String, Object>(7)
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
          .put("notes", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "notes")
          .build())
          .put("use_allowance", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "use_allowance")
          .build())
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final ProductSaleCommit productSaleCommit;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull ProductSaleCommit productSaleCommit) {
      this.productSaleCommit = Utils.checkNotNull(productSaleCommit, "productSaleCommit == null");
    }

    public ProductSaleCommit productSaleCommit() {
      return this.productSaleCommit;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The nested object is written by delegating to ProductSaleCommit's own marshaller,
          // which writes its two fields in $responseFields order.
          writer.writeObject($responseFields[0], productSaleCommit.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "productSaleCommit=" + productSaleCommit
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.productSaleCommit.equals(that.productSaleCommit);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // 1 times 1000003 gives 1000003, then XOR with the nested object's hash, which that object
        // memoizes itself.
        h ^= productSaleCommit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final ProductSaleCommit.Mapper productSaleCommitFieldMapper = new ProductSaleCommit.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes the reader, positioned on the nested object, to this ObjectReader. If
        // productSaleCommit is null in the reply, the Data constructor rejects it.
        final ProductSaleCommit productSaleCommit = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ProductSaleCommit>() {
          @Override
          public ProductSaleCommit read(ResponseReader reader) {
            return productSaleCommitFieldMapper.map(reader);
          }
        });
        return new Data(productSaleCommit);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final String product_id;

    private final Input<String> location_id;

    private final String account_id;

    private final Input<String> access_usage_user_id;

    private final Input<Integer> quantity;

    private final Input<String> notes;

    private final Input<Boolean> use_allowance;

    /**
     * LinkedHashMap keeps insertion order, so keys come out in the order the constructor adds them
     * below. The map is filled only in the constructor and is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull String product_id,
        @NotNull Input<String> location_id, @NotNull String account_id,
        @NotNull Input<String> access_usage_user_id, @NotNull Input<Integer> quantity,
        @NotNull Input<String> notes, @NotNull Input<Boolean> use_allowance) {
      this.organization_id = organization_id;
      this.product_id = product_id;
      this.location_id = location_id;
      this.account_id = account_id;
      this.access_usage_user_id = access_usage_user_id;
      this.quantity = quantity;
      this.notes = notes;
      this.use_allowance = use_allowance;
      this.valueMap.put("organization_id", organization_id);
      this.valueMap.put("product_id", product_id);
      // Only a defined Input adds a key. For example, Builder.location_id(null) yields a defined
      // Input holding null, so the map gets "location_id" mapped to null. Never setting it leaves
      // Input.absent(), and the key is missing entirely. The same rule applies to every optional
      // variable below.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      this.valueMap.put("account_id", account_id);
      if (access_usage_user_id.defined) {
        this.valueMap.put("access_usage_user_id", access_usage_user_id.value);
      }
      if (quantity.defined) {
        this.valueMap.put("quantity", quantity.value);
      }
      if (notes.defined) {
        this.valueMap.put("notes", notes.value);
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

    public Input<String> location_id() {
      return location_id;
    }

    public String account_id() {
      return account_id;
    }

    public Input<String> access_usage_user_id() {
      return access_usage_user_id;
    }

    public Input<Integer> quantity() {
      return quantity;
    }

    public Input<String> notes() {
      return notes;
    }

    public Input<Boolean> use_allowance() {
      return use_allowance;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the same map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The ids are written with CustomType.ID so the adapter registered for ID handles them.
          // The optional fields below follow the same defined rule as valueMap, which keeps the
          // map and the request body in agreement.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          writer.writeCustom("product_id", CustomType.ID, product_id);
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, location_id.value != null ? location_id.value : null);
          }
          writer.writeCustom("account_id", CustomType.ID, account_id);
          if (access_usage_user_id.defined) {
            writer.writeCustom("access_usage_user_id", CustomType.ID, access_usage_user_id.value != null ? access_usage_user_id.value : null);
          }
          if (quantity.defined) {
            writer.writeInt("quantity", quantity.value);
          }
          if (notes.defined) {
            writer.writeString("notes", notes.value);
          }
          if (use_allowance.defined) {
            writer.writeBoolean("use_allowance", use_allowance.value);
          }
        }
      };
    }
  }

  public static final class Builder {
    private String organization_id;

    private String product_id;

    /**
     * Optional fields default to absent, so any the caller never sets are left out of the request
     * instead of being sent as null.
     */
    private Input<String> location_id = Input.absent();

    private String account_id;

    private Input<String> access_usage_user_id = Input.absent();

    private Input<Integer> quantity = Input.absent();

    private Input<String> notes = Input.absent();

    private Input<Boolean> use_allowance = Input.absent();

    Builder() {
    }

    /**
     * The required setters do not check for null; a missing value is reported only when build()
     * runs.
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
     * A null argument becomes a defined Input holding null, which sends an explicit null rather
     * than omitting the field. Use location_idInput(Input.absent()) to omit it.
     */
    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder account_id(@NotNull String account_id) {
      this.account_id = account_id;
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

    public Builder notes(@Nullable String notes) {
      this.notes = Input.fromNullable(notes);
      return this;
    }

    public Builder use_allowance(@Nullable Boolean use_allowance) {
      this.use_allowance = Input.fromNullable(use_allowance);
      return this;
    }

    /**
     * Accepts a ready-made Input, so a caller can restore Input.absent() after an earlier setter.
     * A null wrapper is rejected immediately.
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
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

    public Builder notesInput(@NotNull Input<String> notes) {
      this.notes = Utils.checkNotNull(notes, "notes == null");
      return this;
    }

    public Builder use_allowanceInput(@NotNull Input<Boolean> use_allowance) {
      this.use_allowance = Utils.checkNotNull(use_allowance, "use_allowance == null");
      return this;
    }

    /**
     * Only the three plain ids need checking here, because the Input fields start as absent and
     * every setter stores a non-null wrapper. The constructor repeats all eight checks.
     */
    public ProductSaleCommitMutation build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      Utils.checkNotNull(product_id, "product_id == null");
      Utils.checkNotNull(account_id, "account_id == null");
      return new ProductSaleCommitMutation(organization_id, product_id, location_id, account_id, access_usage_user_id, quantity, notes, use_allowance);
    }
  }
}
