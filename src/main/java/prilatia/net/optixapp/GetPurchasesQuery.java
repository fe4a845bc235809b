/*
 * Builds and decodes one GraphQL query that asks for a page of product sales for an organization,
 * with admin_mode fixed to false and an optional limit and page. A caller creates the query
 * through the constructor or Builder, which wrap the arguments in Variables. Variables exposes
 * them as a map and also writes them through its marshaller when OperationRequestBodyComposer
 * builds the request body. A response is parsed by SimpleOperationResponseParser, which drives
 * Data.Mapper; that mapper descends through ProductSales, Data1 and Fragments until each sale row
 * reaches ProductSaleFragment's mapper. Each model's marshaller walks the same tree in reverse,
 * turning parsed objects back into response fields.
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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import prilatia.net.optixapp.fragment.ProductSaleFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * The query's data type and its wrapped data type are the same Data class, so wrapData returns its
 * argument unchanged.
 */
public final class GetPurchasesQuery implements Query<GetPurchasesQuery.Data, GetPurchasesQuery.Data, GetPurchasesQuery.Variables> {
  /**
   * Constant returned by operationId(); it is a literal kept beside the document, so editing
   * QUERY_DOCUMENT does not change it.
   */
  public static final String OPERATION_ID = "567e668edf75f94baae883af998c77b390018375fbd2812bf5e5175bb294deb3";

  /**
   * Full text of the operation plus every fragment it references, minified once when the class
   * loads. The fragments nest: ProductSaleFragment pulls in the product, account and payment
   * fragments, which in turn pull in the image, price, unit, access, template, rule and location
   * fragments, so all of them must travel in this one string. admin_mode is written as the literal
   * false rather than as a variable, so no value in Variables can change it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetPurchases($organization_id: ID!, $limit: Int, $page: Int) {\n"
        + "  productSales(organization_id: $organization_id, admin_mode: false, limit: $limit, page: $page) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ... ProductSaleFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductSaleFragment on ProductSale {\n"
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
        + "  payment {\n"
        + "    __typename\n"
        + "    ... PaymentFragment\n"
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
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "  team_id\n"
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
        + "}"
  );

  /**
   * The name reported by name(); it matches the operation name written in the document text above.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPurchases";
    }
  };

  /**
   * Set once in the constructor; request composition and valueMap both read their arguments from
   * this object.
   */
  private final GetPurchasesQuery.Variables variables;

  /**
   * Unlike Builder, this constructor takes limit and page already wrapped. An absent Input leaves
   * that argument out of the request, while a null Input is rejected here.
   */
  public GetPurchasesQuery(String organization_id, Input<Integer> limit,
      Input<Integer> page) {
    // organization_id is declared ID! in the document, so null is rejected before any request is
    // built; limit and page express absence with Input.absent() rather than null.
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(page, "page == null");
    variables = new GetPurchasesQuery.Variables(organization_id, limit, page);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetPurchasesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetPurchasesQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; that mapper owns the nested mapper instances for
    // ProductSales, Data1 and Fragments.
    return new GetPurchasesQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads the JSON from source and uses this query's responseFieldMapper to build Data; each of
   * the other parse overloads ends up here.
   */
  @Override
  public Response<GetPurchasesQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetPurchasesQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetPurchasesQuery.Data> parse(final BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so custom scalars are decoded only by the default adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetPurchasesQuery.Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the document text without automatic persisted queries, using the same fixed flags as
    // the no-argument overload below.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Passes the caller's two flags straight through, unlike the two overloads above, which fix
    // them at false and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is already the final type, so no wrapping takes place.
    return data;
  }

  /**
   * Collects the arguments before build(). limit and page start absent, so leaving them unset
   * omits them from both the valueMap and the request.
   */
  public static final class Builder {
    /**
     * Stays null until organization_id(...) is called; build() rejects that case.
     */
    private String organization_id;

    private Input<Integer> limit = Input.<Integer>absent();

    private Input<Integer> page = Input.<Integer>absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public Builder limit(Integer limit) {
      // Input.fromNullable marks the value as defined even when it is null, so limit(null) sends
      // an explicit null instead of omitting the argument. To omit it, use
      // limitInput(Input.absent()).
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder page(Integer page) {
      // Same rule as limit: a null page is still defined and is written as null.
      this.page = Input.fromNullable(page);
      return this;
    }

    public Builder limitInput(Input<Integer> limit) {
      // Takes a ready Input so the caller chooses absent or defined explicitly; a null Input is
      // rejected at once rather than at build().
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder pageInput(Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public GetPurchasesQuery build() {
      // Only organization_id needs checking here, because the limit and page setters either wrap
      // their value or null-check it, so neither field can be null.
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new GetPurchasesQuery(organization_id, limit, page);
    }
  }

  /**
   * Holds the three arguments and presents them two ways: valueMap for inspection and marshaller
   * for the request body. Both apply the same rule and emit limit and page only when their Input
   * is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<Integer> limit;

    private final Input<Integer> page;

    /**
     * LinkedHashMap keeps insertion order, so entries come out as organization_id, limit, page;
     * transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(String organization_id, Input<Integer> limit,
        Input<Integer> page) {
      this.organization_id = organization_id;
      this.limit = limit;
      this.page = page;
      // This key is present on every path, because the only caller is the query constructor, which
      // rejects a null organization_id first.
      this.valueMap.put("organization_id", organization_id);
      // An absent Input adds no key at all, whereas a defined Input holding null adds a key mapped
      // to null. Example: with limit absent and page 2, the map is organization_id then page=2.
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> page() {
      return page;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; the map is filled only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // organization_id is written through the ID custom scalar type, so the scalar adapters
          // passed to the composer decide its JSON form.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // Follows the same rule as valueMap: an undefined limit or page is not written at all.
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
        }
      };
    }
  }

  /**
   * Root of the parsed response, holding the single required productSales object.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the productSales field and its arguments. Three arguments refer to variables by
     * name and admin_mode carries the literal false, matching the document. The field is
     * non-optional and has no conditions, and the mapper and the marshaller both use this same
     * entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("productSales", "productSales", new UnmodifiableMapBuilder<String, Object>(4)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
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
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final ProductSales productSales;

    /**
     * Lazily filled caches for toString and hashCode; volatile makes a value written by one thread
     * visible to other threads.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(ProductSales productSales) {
      // productSales is required, so a response lacking it fails here instead of producing a Data
      // with a null field.
      this.productSales = Utils.checkNotNull(productSales, "productSales == null");
    }

    public ProductSales productSales() {
      return this.productSales;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes under the same field entry the mapper reads and hands the object's contents to
          // ProductSales' marshaller.
          writer.writeObject($responseFields[0], productSales.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused; it embeds productSales.toString(), so the whole sales list is
      // rendered on the first call.
      if ($toString == null) {
        $toString = "Data{"
          + "productSales=" + productSales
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
        return this.productSales.equals(that.productSales);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call and then served from the cache. Two concurrent first calls may
      // both compute it, but they get the same number because productSales is final.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Starting from 1 and multiplying by 1000003 gives 1000003 before the field hash is mixed
        // in with XOR.
        h *= 1000003;
        h ^= productSales.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every read that goes through this mapper.
       */
      final ProductSales.Mapper productSalesFieldMapper = new ProductSales.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the callback a nested reader positioned on productSales, and the
        // callback hands that reader to the shared field mapper.
        final ProductSales productSales = reader.readObject($responseFields[0],
            new ResponseReader.ObjectReader<ProductSales>() {
          @Override
          public ProductSales read(ResponseReader reader) {
            return productSalesFieldMapper.map(reader);
          }
        });
        return new Data(productSales);
      }
    }
  }

  /**
   * One page of results, made of the total field and the list of sale rows in data.
   */
  public static class ProductSales {
    /**
     * The mapper and the marshaller address fields by these indexes: 0 is __typename, 1 is total
     * and 2 is data. All three are non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * A primitive int, so there is no null state to represent a missing total.
     */
    final int total;

    final List<Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * data may be empty but not null; total is not compared with data.size().
     */
    public ProductSales(String __typename, int total, List<Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public int total() {
      return this.total;
    }

    public List<Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          // Each Data1 writes its own fields through the item writer, in list order.
          writer.writeList($responseFields[2], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              // The unchecked cast holds because data is declared as List<Data1>.
              for (Data1 $item : (List<Data1>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductSales{"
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
      if (o instanceof ProductSales) {
        ProductSales that = (ProductSales) o;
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
        // Worked example: with __typename hash t, total 0 and data hash d, the steps give
        // ((1000003 ^ t) * 1000003 ^ 0) * 1000003 ^ d, with int overflow wrapping around. A total
        // of 0 leaves the XOR step unchanged.
        h ^= total;
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ProductSales> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public ProductSales map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int total = reader.readInt($responseFields[1]);
        // Each element is read as an object by the shared data1FieldMapper, so an empty JSON array
        // yields an empty list.
        final List<Data1> data = reader.readList($responseFields[2], new ResponseReader.ListReader<Data1>() {
          @Override
          public Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Data1>() {
              @Override
              public Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new ProductSales(__typename, total, data);
      }
    }
  }

  /**
   * One sale row: its __typename plus, inside Fragments, the fields selected by
   * ProductSaleFragment.
   */
  public static class Data1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Reached through fragments(); the sale's actual fields live in the ProductSaleFragment it
     * wraps.
     */
    private final Data1.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data1(String __typename, Data1.Fragments fragments) {
      // Both values are required; Data1.Mapper reads them from the same reader.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Data1.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes its fields into the same writer, so they sit alongside __typename
          // in one object rather than nested under a field of their own.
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
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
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

    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final Data1.Fragments.Mapper fragmentsFieldMapper = new Data1.Fragments.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on rather than a nested one, because the fragment's fields are
        // on the same JSON object as __typename.
        final Data1.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Data1(__typename, fragments);
      }
    }

    /**
     * Holds the fragment view of a sale row; the document spreads only one fragment here, so there
     * is one field.
     */
    public static class Fragments {
      final ProductSaleFragment productSaleFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ProductSaleFragment productSaleFragment) {
        this.productSaleFragment = Utils.checkNotNull(productSaleFragment, "productSaleFragment == null");
      }

      public ProductSaleFragment productSaleFragment() {
        return this.productSaleFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $productSaleFragmentMarshaller = productSaleFragment.marshaller();
            // writeFragment places the fragment's fields into the enclosing object that Data1 is
            // writing.
            writer.writeFragment($productSaleFragmentMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productSaleFragment=" + productSaleFragment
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
          return this.productSaleFragment.equals(that.productSaleFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productSaleFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        final ProductSaleFragment.Mapper productSaleFragmentFieldMapper = new ProductSaleFragment.Mapper();

        /**
         * A fragment entry keyed on __typename with an empty condition list, so no type condition
         * limits when the fragment is read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        @Override
        public Fragments map(ResponseReader reader) {
          // The callback receives a reader on the row object and lets ProductSaleFragment's mapper
          // read its fields. The result must be non-null, because the Fragments constructor checks
          // it.
          final ProductSaleFragment productSaleFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductSaleFragment>() {
            @Override
            public ProductSaleFragment read(ResponseReader reader) {
              return productSaleFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(productSaleFragment);
        }
      }
    }
  }
}
