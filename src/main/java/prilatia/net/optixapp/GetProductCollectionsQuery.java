/*
 * Builds a GraphQL query that fetches one page of product collections for an organization, and
 * turns the JSON reply into immutable value objects. Location, limit, page and a list of product
 * types are optional filters. A caller fills Builder, which packs the arguments into Variables;
 * Variables feeds both valueMap() and the marshaller that writes request variables, and it leaves
 * out any Input that was never defined. composeRequestBody sends the minified document with those
 * variables. parse passes the reply to SimpleOperationResponseParser, which runs Data.Mapper, then
 * ProductCollections.Mapper, then Data1.Mapper, then Fragments.Mapper, each reading its own
 * $responseFields. The result classes cache toString and hashCode after first use, and each
 * marshaller writes fields in the same order its mapper reads them.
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

import prilatia.net.optixapp.fragment.ProductCollectionFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.ProductType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class GetProductCollectionsQuery implements Query<GetProductCollectionsQuery.Data, GetProductCollectionsQuery.Data, GetProductCollectionsQuery.Variables> {
  // Fixed identifier returned by operationId(); nothing in this class derives it at runtime, so it
  // must be kept in step with QUERY_DOCUMENT by hand.
  public static final String OPERATION_ID = "7abee83d906e1876305cb5291c73f73416faeb7300fcc4a8ee08544abfd43502";

  // Minified once at class load. admin_mode is written into the text as the literal false rather
  // than passed as a variable. Both fragment definitions are included so the server can resolve
  // the spreads. The mappers below assume exactly this selection set, so adding or removing a
  // field here means changing the matching $responseFields and mapper too.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetProductCollections($organization_id: ID!, $location_id: ID, $limit: Int, $page: Int, $type: [ProductType!]) {\n"
        + "  productCollections(organization_id: $organization_id, location_id: $location_id, admin_mode: false, limit: $limit, page: $page, type: $type) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ...ProductCollectionFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductCollectionFragment on ProductCollection {\n"
        + "  __typename\n"
        + "  product_collection_id\n"
        + "  name\n"
        + "  description\n"
        + "  type\n"
        + "  image {\n"
        + "    __typename\n"
        + "    ...ImageFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageFragment on FileData {\n"
        + "  __typename\n"
        + "  url\n"
        + "}"
  );

  // Must match the operation name in QUERY_DOCUMENT, "GetProductCollections".
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetProductCollections";
    }
  };

  // Built once in the constructor, so a query object never changes after creation.
  private final GetProductCollectionsQuery.Variables variables;

  // Every wrapper must be non-null, but a wrapper may still be absent or hold a null value.
  // Variables keeps that difference: absent variables are left out of the request, and defined
  // ones are sent even when their value is null.
  public GetProductCollectionsQuery(@NotNull String organization_id, @NotNull Input<String> location_id, @NotNull Input<Integer> limit, @NotNull Input<Integer> page, @NotNull Input<List<ProductType>> type) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(type, "type == null");
    variables = new GetProductCollectionsQuery.Variables(organization_id, location_id, limit, page, type);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data is both the raw and the wrapped type for this query, so the value passes through
  // unchanged.
  @Override
  public GetProductCollectionsQuery.Data wrapData(GetProductCollectionsQuery.Data data) {
    return data;
  }

  @Override
  public GetProductCollectionsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetProductCollectionsQuery.Data> responseFieldMapper() {
    // A fresh mapper is returned on each call; it creates its child mappers once and reuses them
    // for every nested object it reads.
    return new GetProductCollectionsQuery.Data.Mapper();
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
  public Response<GetProductCollectionsQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetProductCollectionsQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so that byte strings go through the same
    // BufferedSource path.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetProductCollectionsQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so no custom scalar adapter is applied on this path.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<GetProductCollectionsQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // false and true mean no automatic persisted query and the full document included; the
    // no-argument overload below does the same with the default adapters.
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

  // organization_id has no default and build() rejects null. Every other argument starts as
  // Input.absent(), so it is left out of the request unless a setter is called.
  public static final class Builder {
    private String organization_id;

    private Input<String> location_id = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<Integer> page = Input.absent();

    private Input<List<ProductType>> type = Input.absent();

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the variable as defined, so passing null sends an explicit null for
     * location_id rather than leaving it out. The same holds for limit, page and type below.
     */
    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public Builder type(@Nullable List<ProductType> type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    /**
     * Takes the Input as given, so a caller can reset a variable to Input.absent(). A null wrapper
     * fails here at once rather than later in build().
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder typeInput(@NotNull Input<List<ProductType>> type) {
      this.type = Utils.checkNotNull(type, "type == null");
      return this;
    }

    /**
     * Only organization_id needs checking here, because every Input field is either its absent
     * default or a wrapper a setter has already checked. The constructor then checks all five
     * again.
     */
    public GetProductCollectionsQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new GetProductCollectionsQuery(organization_id, location_id, limit, page, type);
    }
  }

  // Holds the request arguments in two forms: the typed getters, and an ordered map used by
  // valueMap() and by the marshaller.
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<String> location_id;

    private final Input<Integer> limit;

    private final Input<Integer> page;

    private final Input<List<ProductType>> type;

    /**
     * A LinkedHashMap keeps keys in insertion order, organization_id, location_id, limit, page,
     * type, with only the defined ones present. It is transient, so it is not part of serialized
     * state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull Input<String> location_id, @NotNull Input<Integer> limit, @NotNull Input<Integer> page, @NotNull Input<List<ProductType>> type) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.limit = limit;
      this.page = page;
      this.type = type;
      // Always present, even when null; callers reach this constructor only after organization_id
      // has been checked.
      this.valueMap.put("organization_id", organization_id);
      // Example: a Builder given only organization_id "o1" and limit(20) yields the map
      // {organization_id=o1, limit=20}. A defined-but-null input yields a key mapped to null.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (type.defined) {
        this.valueMap.put("type", type.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<String> location_id() {
      return location_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> page() {
      return page;
    }

    public Input<List<ProductType>> type() {
      return type;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map, so callers cannot add or remove variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // organization_id and location_id are both written as the custom ID scalar, so the
          // adapter for CustomType.ID in the composer's ScalarTypeAdapters decides their wire
          // form.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, Variables.this.location_id.value);
          }
          // limit and page are written as plain ints, and only when defined. A defined null still
          // reaches writeInt as null.
          if (limit.defined) {
            writer.writeInt("limit", Variables.this.limit.value);
          }
          if (page.defined) {
            writer.writeInt("page", Variables.this.page.value);
          }
          if (type.defined) {
            // A null list is written as null. Otherwise each ProductType is written as its
            // rawValue string, in list order, and a null element becomes a null entry.
            writer.writeList("type", Variables.this.type.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (ProductType _item : Variables.this.type.value) {
                  listItemWriter.writeString(_item != null ? _item.rawValue() : null);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One nullable object field, productCollections. Each argument is either a map pointing to a
     * variable by name or, for admin_mode, the literal false, matching the document. The true flag
     * marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("productCollections", "productCollections", new UnmodifiableMapBuilder<String, Object>(6)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
        .put("admin_mode", false)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("type", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "type")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply holds null for productCollections; marshaller, equals and hashCode all
     * handle that case.
     */
    final @Nullable GetProductCollectionsQuery.ProductCollections productCollections;

    /**
     * Lazily filled caches. They are volatile so other threads see the written value; if two
     * threads race, both compute the same result and nothing breaks.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 cannot mark the field as not yet
     * computed.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetProductCollectionsQuery.ProductCollections productCollections) {
      this.productCollections = productCollections;
    }

    public @Nullable GetProductCollectionsQuery.ProductCollections productCollections() {
      return this.productCollections;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes an explicit null object when productCollections is null, and otherwise
          // delegates to its marshaller.
          writer.writeObject($responseFields[0], productCollections != null ? productCollections.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "productCollections=" + productCollections
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetProductCollectionsQuery.Data) {
        GetProductCollectionsQuery.Data that = (GetProductCollectionsQuery.Data) o;
        // Two Data objects are equal when both hold null, or when their ProductCollections are
        // equal.
        return ((this.productCollections == null) ? (that.productCollections == null) : this.productCollections.equals(that.productCollections));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003 and XORs in each field. With a null
        // productCollections the result is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (productCollections == null) ? 0 : productCollections.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetProductCollectionsQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every productCollections object this mapper
       * reads.
       */
      final GetProductCollectionsQuery.ProductCollections.Mapper productCollectionsFieldMapper = new GetProductCollectionsQuery.ProductCollections.Mapper();

      @Override
      public GetProductCollectionsQuery.Data map(ResponseReader reader) {
        // Reads the productCollections object described by field 0 and builds its contents with
        // the child mapper.
        final GetProductCollectionsQuery.ProductCollections productCollections = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetProductCollectionsQuery.ProductCollections>() {
          @Override
          public GetProductCollectionsQuery.ProductCollections read(ResponseReader reader) {
            return productCollectionsFieldMapper.map(reader);
          }
        });
        return new GetProductCollectionsQuery.Data(productCollections);
      }
    }
  }

  public static class ProductCollections {
    /**
     * All three fields are non-optional. The indexes 0 to 2 are shared by the mapper and the
     * marshaller, so their order here fixes the read and write order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final int total;

    /**
     * Holds the list reference exactly as passed to the constructor.
     */
    final @NotNull List<GetProductCollectionsQuery.Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and data must be non-null; total is a primitive and needs no check.
     */
    public ProductCollections(@NotNull String __typename, int total, @NotNull List<GetProductCollectionsQuery.Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int total() {
      return this.total;
    }

    public @NotNull List<GetProductCollectionsQuery.Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          // Each element is written as a nested object through its own Data1 marshaller; a null
          // element is written as a null object.
          writer.writeList($responseFields[2], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((GetProductCollectionsQuery.Data1) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductCollections{"
          + "__typename=" + __typename + ", "
          + "total=" + total + ", "
          + "data=" + data
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetProductCollectionsQuery.ProductCollections) {
        GetProductCollectionsQuery.ProductCollections that = (GetProductCollectionsQuery.ProductCollections) o;
        // Compares all three fields; data uses List.equals, which compares elements in order using
        // Data1.equals.
        return this.__typename.equals(that.__typename)
         && this.total == that.total
         && this.data.equals(that.data);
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
        // total is XORed in directly as an int, between two multiplications by 1000003.
        h ^= total;
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetProductCollectionsQuery.ProductCollections> {
      /**
       * Shared across every element of the data list read by this mapper.
       */
      final GetProductCollectionsQuery.Data1.Mapper data1FieldMapper = new GetProductCollectionsQuery.Data1.Mapper();

      @Override
      public GetProductCollectionsQuery.ProductCollections map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Assigning to int unboxes the reader's value, so the reply must carry a non-null total.
        final int total = reader.readInt($responseFields[1]);
        // Each list item is read as an object and built by the shared Data1 mapper; the list keeps
        // the order of the JSON array.
        final List<GetProductCollectionsQuery.Data1> data = reader.readList($responseFields[2], new ResponseReader.ListReader<GetProductCollectionsQuery.Data1>() {
          @Override
          public GetProductCollectionsQuery.Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetProductCollectionsQuery.Data1>() {
              @Override
              public GetProductCollectionsQuery.Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new GetProductCollectionsQuery.ProductCollections(__typename, total, data);
      }
    }
  }

  public static class Data1 {
    /**
     * Both entries describe the same __typename field; the mapper and marshaller in this class use
     * index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Wraps the ProductCollectionFragment fields, which are read from the same JSON object as
     * __typename rather than from a nested one.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data1(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields are written into the same writer right after __typename, so they
          // appear flat on the same object, matching how the mapper reads them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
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
      if (o instanceof GetProductCollectionsQuery.Data1) {
        GetProductCollectionsQuery.Data1 that = (GetProductCollectionsQuery.Data1) o;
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
     * Groups the fragments spread into each data item; ProductCollectionFragment is the only one,
     * and it must be non-null.
     */
    public static class Fragments {
      final @NotNull ProductCollectionFragment productCollectionFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ProductCollectionFragment productCollectionFragment) {
        this.productCollectionFragment = Utils.checkNotNull(productCollectionFragment, "productCollectionFragment == null");
      }

      public @NotNull ProductCollectionFragment productCollectionFragment() {
        return this.productCollectionFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment writes the fragment's fields at the current object level instead of
            // nesting them under a key.
            writer.writeFragment(productCollectionFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productCollectionFragment=" + productCollectionFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetProductCollectionsQuery.Data1.Fragments) {
          GetProductCollectionsQuery.Data1.Fragments that = (GetProductCollectionsQuery.Data1.Fragments) o;
          return this.productCollectionFragment.equals(that.productCollectionFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Uses the same memoized multiply-and-XOR scheme as the outer classes, with a single
        // field.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productCollectionFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<GetProductCollectionsQuery.Data1.Fragments> {
        /**
         * A fragment field with no conditions, so the fragment is always read for every item.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ProductCollectionFragment.Mapper productCollectionFragmentFieldMapper = new ProductCollectionFragment.Mapper();

        @Override
        public GetProductCollectionsQuery.Data1.Fragments map(ResponseReader reader) {
          // Reads the fragment from the current item object and builds it with
          // ProductCollectionFragment.Mapper.
          final ProductCollectionFragment productCollectionFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductCollectionFragment>() {
            @Override
            public ProductCollectionFragment read(ResponseReader reader) {
              return productCollectionFragmentFieldMapper.map(reader);
            }
          });
          return new GetProductCollectionsQuery.Data1.Fragments(productCollectionFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<GetProductCollectionsQuery.Data1> {
      /**
       * Reused for every Data1 item this mapper builds.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetProductCollectionsQuery.Data1 map(ResponseReader reader) {
        // __typename is read first, then the fragment fields are read from the same reader, since
        // both live on one JSON object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetProductCollectionsQuery.Data1(__typename, fragments);
      }
    }
  }
}
