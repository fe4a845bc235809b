/*
 * Sends a GraphQL read for one product collection by id, optionally narrowed to a location, and
 * turns the product groups in the reply into immutable value objects. The caller supplies
 * product_collection_id and an optional location_id, through Builder or the constructor, and they
 * are held in one Variables object. The runtime reads QUERY_DOCUMENT and the variables to build
 * the request, then passes the reply reader to Data.Mapper. From there, ProductCollection.Mapper
 * reads each group through Product_group.Mapper, whose Fragments.Mapper hands the group's own
 * fields to ProductGroupFragment. Marshallers on each type write the same tree back in
 * $responseFields order.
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

import prilatia.net.optixapp.fragment.ProductGroupFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data is both the parsed type and the returned type. Each instance carries a single Variables
 * object fixed at construction.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class GetProductCollectionDetailQuery implements Query<GetProductCollectionDetailQuery.Data, GetProductCollectionDetailQuery.Data, GetProductCollectionDetailQuery.Variables> {
  // Returned by operationId(), and used by the body composer when automatic persisted queries are
  // requested.
  public static final String OPERATION_ID = "c14cba2ebad165e0db1ed53387e5fed01cd0c0c0c42fe475d2f4998ba668e143";

  // Minified once, when the class is initialised. Every fragment reached from ProductGroupFragment
  // is defined here: ProductFragment, ImageFragment, PriceFragment, PriceUnitFragment,
  // AccessFragment, AccessTemplateFragment, AccessTemplateRulesFragment and LocationFragment.
  // PriceUnitFragment is spread under both prices and accesses but defined only once. The two
  // arguments in this text must match the argument map in Data.$responseFields.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetProductCollectionDetail($product_collection_id: ID!, $location_id: ID) {\n"
        + "  productCollection(product_collection_id: $product_collection_id, location_id: $location_id) {\n"
        + "    __typename\n"
        + "    product_groups {\n"
        + "      __typename\n"
        + "      ...ProductGroupFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductGroupFragment on ProductGroup {\n"
        + "  __typename\n"
        + "  name\n"
        + "  products {\n"
        + "    __typename\n"
        + "    ...ProductFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductFragment on Product {\n"
        + "  __typename\n"
        + "  product_id\n"
        + "  name\n"
        + "  description\n"
        + "  image {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "  appearance\n"
        + "  is_deleted\n"
        + "  unit_amount\n"
        + "  tax_rate\n"
        + "  prices {\n"
        + "    __typename\n"
        + "    ... PriceFragment\n"
        + "  }\n"
        + "  created_timestamp\n"
        + "  tags\n"
        + "  onboarding_enabled\n"
        + "  non_onboarding_enabled\n"
        + "  type\n"
        + "  accesses {\n"
        + "    __typename\n"
        + "    ... AccessFragment\n"
        + "  }\n"
        + "  allowance_expire_days\n"
        + "  locations {\n"
        + "    __typename\n"
        + "    ...LocationFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageFragment on FileData {\n"
        + "  __typename\n"
        + "  url\n"
        + "}\n"
        + "fragment PriceFragment on Price {\n"
        + "  __typename\n"
        + "  unit {\n"
        + "    __typename\n"
        + "    ... PriceUnitFragment\n"
        + "  }\n"
        + "  price\n"
        + "  price_max\n"
        + "}\n"
        + "fragment PriceUnitFragment on Unit {\n"
        + "  __typename\n"
        + "  unit_id\n"
        + "  name\n"
        + "  name_plural\n"
        + "  type\n"
        + "  currency_symbol\n"
        + "}\n"
        + "fragment AccessFragment on Access {\n"
        + "  __typename\n"
        + "  access_id\n"
        + "  description\n"
        + "  access_template {\n"
        + "    __typename\n"
        + "    ... AccessTemplateFragment\n"
        + "  }\n"
        + "  discount_pct\n"
        + "  allowance\n"
        + "  unlimited_allowance\n"
        + "  unit {\n"
        + "    __typename\n"
        + "    ... PriceUnitFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AccessTemplateFragment on AccessTemplate {\n"
        + "  __typename\n"
        + "  access_template_id\n"
        + "  name\n"
        + "  type\n"
        + "  rules {\n"
        + "    __typename\n"
        + "    ... AccessTemplateRulesFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AccessTemplateRulesFragment on AccessTemplateRules {\n"
        + "  __typename\n"
        + "  location_id\n"
        + "  all_resources\n"
        + "  resource_id\n"
        + "  resource_type_id\n"
        + "  all_products\n"
        + "  product_id\n"
        + "  product_collection_id\n"
        + "  checkins\n"
        + "}\n"
        + "fragment LocationFragment on Location {\n"
        + "  __typename\n"
        + "  location_id\n"
        + "}"
  );

  // The name here must match the operation name in QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetProductCollectionDetail";
    }
  };

  // Assigned once and never changed, so each composed body from this instance carries the same
  // variables.
  private final GetProductCollectionDetailQuery.Variables variables;

  // product_collection_id must hold a value. location_id must be a non-null Input, but it may be
  // absent, and then it is left out of the request.
  public GetProductCollectionDetailQuery(@NotNull String product_collection_id, @NotNull Input<String> location_id) {
    Utils.checkNotNull(product_collection_id, "product_collection_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    variables = new GetProductCollectionDetailQuery.Variables(product_collection_id, location_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data needs no conversion to become the result type, so it is returned unchanged.
  @Override
  public GetProductCollectionDetailQuery.Data wrapData(GetProductCollectionDetailQuery.Data data) {
    return data;
  }

  @Override
  public GetProductCollectionDetailQuery.Variables variables() {
    return variables;
  }

  // Each call creates a new mapper chain; within it, a single Product_group mapper serves every
  // element of product_groups.
  @Override
  public ResponseFieldMapper<GetProductCollectionDetailQuery.Data> responseFieldMapper() {
    return new GetProductCollectionDetailQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Every parse overload ends here; the real reading is done by SimpleOperationResponseParser
  // using this query's mapper.
  @Override
  @NotNull
  public Response<GetProductCollectionDetailQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetProductCollectionDetailQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The ByteString forms copy the bytes into an okio Buffer so the BufferedSource overload can
    // read them.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetProductCollectionDetailQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<GetProductCollectionDetailQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  // With only adapters given, the body is composed without an automatic persisted query and with
  // the full document text.
  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  // The fully explicit form; both fixed overloads above are its (false, true) case.
  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // location_id starts absent, and product_collection_id starts null until its setter is called.
  public static final class Builder {
    private String product_collection_id;

    private Input<String> location_id = Input.absent();

    Builder() {
    }

    public Builder product_collection_id(@NotNull String product_collection_id) {
      this.product_collection_id = product_collection_id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when given null. So location_id(null)
     * sends an explicit null, while leaving this setter uncalled omits the variable.
     */
    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * Accepts any non-null Input, including Input.absent(), which undoes an earlier location_id
     * call.
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * This check catches a product_collection_id that was never set, or was set to null, before a
     * Variables object is built.
     */
    public GetProductCollectionDetailQuery build() {
      Utils.checkNotNull(product_collection_id, "product_collection_id == null");
      return new GetProductCollectionDetailQuery(product_collection_id, location_id);
    }
  }

  // The arguments are stored twice, and the two forms must agree. valueMap is for map-based
  // readers and marshaller() writes into the request body; both include location_id only when its
  // Input is defined.
  public static final class Variables extends Operation.Variables {
    private final String product_collection_id;

    private final Input<String> location_id;

    /**
     * A LinkedHashMap, so the map lists product_collection_id before location_id, in the order
     * they are added.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Example: product_collection_id "c1" with location_id absent gives
     * {product_collection_id=c1}. Adding location_id("l1") gives {product_collection_id=c1,
     * location_id=l1}, and location_id(null) gives {product_collection_id=c1, location_id=null}.
     */
    Variables(@NotNull String product_collection_id, @NotNull Input<String> location_id) {
      this.product_collection_id = product_collection_id;
      this.location_id = location_id;
      this.valueMap.put("product_collection_id", product_collection_id);
      // Only absence skips the key; a defined Input whose value is null still adds location_id.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
    }

    public String product_collection_id() {
      return product_collection_id;
    }

    public Input<String> location_id() {
      return location_id;
    }

    /**
     * Returns a read-only view, so callers cannot change the variables through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both arguments are ID scalars, so they go through writeCustom with CustomType.ID and
          // the configured scalar adapter.
          writer.writeCustom("product_collection_id", CustomType.ID, product_collection_id);
          // This is the same defined test as in the constructor, which keeps the written variables
          // in step with valueMap.
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, Variables.this.location_id.value);
          }
        }
      };
    }
  }

  // The root of the reply: one productCollection object, which may be null, for example when no
  // collection matches the id.
  public static class Data implements Operation.Data {
    /**
     * Both arguments are variable references, written as {kind: Variable, variableName} maps that
     * are resolved against this operation's variables. The true flag marks the field optional,
     * which is why productCollection is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("productCollection", "productCollection", new UnmodifiableMapBuilder<String, Object>(2)
        .put("product_collection_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "product_collection_id")
        .build())
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply has no productCollection object; callers must check it before reaching
     * product_groups.
     */
    final @Nullable GetProductCollectionDetailQuery.ProductCollection productCollection;

    /**
     * These lazily filled caches are unsynchronised. A race can compute a value twice, but the
     * result is the same each time, because it depends only on the final field.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetProductCollectionDetailQuery.ProductCollection productCollection) {
      this.productCollection = productCollection;
    }

    public @Nullable GetProductCollectionDetailQuery.ProductCollection productCollection() {
      return this.productCollection;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing productCollection is written as a null object, not omitted.
          writer.writeObject($responseFields[0], productCollection != null ? productCollection.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "productCollection=" + productCollection
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetProductCollectionDetailQuery.Data) {
        GetProductCollectionDetailQuery.Data that = (GetProductCollectionDetailQuery.Data) o;
        // Handles null on both sides: two Data objects that both lack productCollection compare
        // equal.
        return ((this.productCollection == null) ? (that.productCollection == null) : this.productCollection.equals(that.productCollection));
      }
      return false;
    }

    /**
     * Worked value: with productCollection null, h = 1 × 1000003 = 1000003, and XOR with 0 keeps
     * 1000003. The volatile flag is set after $hashCode, so a thread that sees it as true reads
     * the finished value.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (productCollection == null) ? 0 : productCollection.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one ProductCollection mapper; it holds no state between reads, so reusing it is fine.
     */
    public static final class Mapper implements ResponseFieldMapper<GetProductCollectionDetailQuery.Data> {
      final GetProductCollectionDetailQuery.ProductCollection.Mapper productCollectionFieldMapper = new GetProductCollectionDetailQuery.ProductCollection.Mapper();

      @Override
      public GetProductCollectionDetailQuery.Data map(ResponseReader reader) {
        // The nested reader is called only for a non-null object; a null field leaves
        // productCollection null.
        final GetProductCollectionDetailQuery.ProductCollection productCollection = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetProductCollectionDetailQuery.ProductCollection>() {
          @Override
          public GetProductCollectionDetailQuery.ProductCollection read(ResponseReader reader) {
            return productCollectionFieldMapper.map(reader);
          }
        });
        return new GetProductCollectionDetailQuery.Data(productCollection);
      }
    }
  }

  // A collection as selected here: only its __typename and its product groups, with no paging or
  // count.
  public static class ProductCollection {
    /**
     * Both fields are non-optional, so the constructor rejects a null __typename or a null group
     * list.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("product_groups", "product_groups", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The list object must be non-null; each element is whatever the list reader returned for that
     * position.
     */
    final @NotNull List<GetProductCollectionDetailQuery.Product_group> product_groups;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductCollection(@NotNull String __typename, @NotNull List<GetProductCollectionDetailQuery.Product_group> product_groups) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.product_groups = Utils.checkNotNull(product_groups, "product_groups == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<GetProductCollectionDetailQuery.Product_group> product_groups() {
      return this.product_groups;
    }

    /**
     * Writes __typename first, then each group through its own marshaller; a null element is
     * written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], product_groups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // The cast holds because product_groups only ever holds Product_group elements or
                // nulls.
                listItemWriter.writeObject(item != null ? ((GetProductCollectionDetailQuery.Product_group) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductCollection{"
          + "__typename=" + __typename + ", "
          + "product_groups=" + product_groups
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetProductCollectionDetailQuery.ProductCollection) {
        GetProductCollectionDetailQuery.ProductCollection that = (GetProductCollectionDetailQuery.ProductCollection) o;
        return this.__typename.equals(that.__typename)
         && this.product_groups.equals(that.product_groups);
      }
      return false;
    }

    /**
     * Worked steps: h starts at 1, becomes 1000003, is XORed with the __typename hash, is
     * multiplied by 1000003 again (wrapping on int overflow), and is then XORed with the list
     * hash. The list hash draws on each group's own cached hashCode.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= product_groups.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetProductCollectionDetailQuery.ProductCollection> {
      /**
       * A single Product_group mapper is shared by every element of the list.
       */
      final GetProductCollectionDetailQuery.Product_group.Mapper product_groupFieldMapper = new GetProductCollectionDetailQuery.Product_group.Mapper();

      @Override
      public GetProductCollectionDetailQuery.ProductCollection map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each element is read as a nested object and passed to the shared Product_group mapper.
        final List<GetProductCollectionDetailQuery.Product_group> product_groups = reader.readList($responseFields[1], new ResponseReader.ListReader<GetProductCollectionDetailQuery.Product_group>() {
          @Override
          public GetProductCollectionDetailQuery.Product_group read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetProductCollectionDetailQuery.Product_group>() {
              @Override
              public GetProductCollectionDetailQuery.Product_group read(ResponseReader reader) {
                return product_groupFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetProductCollectionDetailQuery.ProductCollection(__typename, product_groups);
      }
    }
  }

  // One product group: its __typename plus the fields of ProductGroupFragment. The fragment's
  // fields sit in the same JSON object as __typename rather than under their own key.
  public static class Product_group {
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
     * Both arguments are required non-null, so a group without a fragment view cannot be built.
     */
    public Product_group(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename, then lets the fragment write its fields into the same writer, so each
     * group comes out as one flat object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product_group{"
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
      if (o instanceof GetProductCollectionDetailQuery.Product_group) {
        GetProductCollectionDetailQuery.Product_group that = (GetProductCollectionDetailQuery.Product_group) o;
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
     * Wraps the ProductGroupFragment view of this group; equality, hashing and writing all pass
     * through to it.
     */
    public static class Fragments {
      final @NotNull ProductGroupFragment productGroupFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ProductGroupFragment productGroupFragment) {
        this.productGroupFragment = Utils.checkNotNull(productGroupFragment, "productGroupFragment == null");
      }

      public @NotNull ProductGroupFragment productGroupFragment() {
        return this.productGroupFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment writes through a nested marshaller, but the result lands in the
            // enclosing group object.
            writer.writeFragment(productGroupFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productGroupFragment=" + productGroupFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetProductCollectionDetailQuery.Product_group.Fragments) {
          GetProductCollectionDetailQuery.Product_group.Fragments that = (GetProductCollectionDetailQuery.Product_group.Fragments) o;
          return this.productGroupFragment.equals(that.productGroupFragment);
        }
        return false;
      }

      /**
       * Worked value: h = 1000003 XOR productGroupFragment.hashCode(), computed on the first call
       * and cached after that.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productGroupFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<GetProductCollectionDetailQuery.Product_group.Fragments> {
        /**
         * A fragment field with no type conditions, so ProductGroupFragment is read for every
         * group whatever its __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for every group it reads.
         */
        final ProductGroupFragment.Mapper productGroupFragmentFieldMapper = new ProductGroupFragment.Mapper();

        @Override
        public GetProductCollectionDetailQuery.Product_group.Fragments map(ResponseReader reader) {
          // readFragment gives the fragment mapper a reader over the same group object, so the
          // fragment finds its fields at this level.
          final ProductGroupFragment productGroupFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductGroupFragment>() {
            @Override
            public ProductGroupFragment read(ResponseReader reader) {
              return productGroupFragmentFieldMapper.map(reader);
            }
          });
          return new GetProductCollectionDetailQuery.Product_group.Fragments(productGroupFragment);
        }
      }
    }

    /**
     * Holds one Fragments mapper and reuses it across every group in the list.
     */
    public static final class Mapper implements ResponseFieldMapper<GetProductCollectionDetailQuery.Product_group> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetProductCollectionDetailQuery.Product_group map(ResponseReader reader) {
        // __typename is read first; the fragment mapper then reads from this same reader.
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on as is, because the fragment's fields share this object and
        // do not sit under a nested field.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetProductCollectionDetailQuery.Product_group(__typename, fragments);
      }
    }
  }
}
