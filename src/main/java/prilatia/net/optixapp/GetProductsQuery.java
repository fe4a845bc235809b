/*
 * Defines a GraphQL query that asks a server for a page of products of one organization,
 * optionally filtered by location, name, product type, onboarding flags and access, and maps the
 * reply into immutable Java objects. A caller fills a Builder or calls the constructor, which
 * checks the inputs and wraps them in Variables; the Apollo runtime then uses QUERY_DOCUMENT,
 * OPERATION_ID and the Variables marshaller to compose the request body. Replies are parsed
 * through responseFieldMapper(): Data.Mapper reads the products object, Products.Mapper reads the
 * total and the data list, and Data1.Mapper reads each list item, handing the same object to
 * ProductFragment.Mapper through Fragments.Mapper. Each model class can also write itself back
 * through its marshaller, and each caches its toString and hashCode after first use.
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

import prilatia.net.optixapp.fragment.ProductFragment;
import prilatia.net.optixapp.type.AccessSearchInput;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.ProductType;

/**
 * Instances do not change once built: the only state is the Variables object created in the
 * constructor, and every other member returns constants or new mappers and marshallers.
 */
public final class GetProductsQuery implements Query<GetProductsQuery.Data, GetProductsQuery.Data, GetProductsQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); the request composer uses it when automatic
   * persisted queries are requested through the three-argument composeRequestBody.
   */
  public static final String OPERATION_ID = "f3fcb47708f6510b749c8938375b1e817c0e5776098f6247dbf30a83dd8f48b9";

  /**
   * Full query text plus every fragment it reaches, directly or through nested fragments (Product
   * pulls in the image, price, unit, access, access template, rules and location fragments); all
   * of them must be in this one document for the server to resolve the spreads. The text is
   * minified once, when the class loads. The admin_mode argument is fixed to false here rather
   * than taken from a variable, so no caller input changes it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetProducts($organization_id: ID!, $location_id: [ID!], $page: Int, $limit: Int, $name: String, $type: [ProductType!], $onboarding_enabled: Boolean, $non_onboarding_enabled: Boolean, $access: AccessSearchInput) {\n"
        + "  products(organization_id: $organization_id, location_id: $location_id, admin_mode: false, page: $page, limit: $limit, name: $name, type: $type, onboarding_enabled: $onboarding_enabled, non_onboarding_enabled: $non_onboarding_enabled, access: $access) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ... ProductFragment\n"
        + "    }\n"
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

  /**
   * Operation name reported by name(); it matches the name after the query keyword in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetProducts";
    }
  };

  /**
   * Set once in the constructor and handed out by variables(); holds both the raw Input wrappers
   * and the map of defined values.
   */
  private final GetProductsQuery.Variables variables;

  /**
   * Every Input argument must itself be non-null; to leave a variable out, pass Input.absent()
   * rather than null. organization_id is the one required variable (ID! in the document) and is
   * passed as a plain String.
   */
  public GetProductsQuery(String organization_id, Input<List<String>> location_id,
      Input<Integer> page, Input<Integer> limit, Input<String> name,
      Input<List<ProductType>> type, Input<Boolean> onboarding_enabled,
      Input<Boolean> non_onboarding_enabled, Input<AccessSearchInput> access) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(name, "name == null");
    Utils.checkNotNull(type, "type == null");
    Utils.checkNotNull(onboarding_enabled, "onboarding_enabled == null");
    Utils.checkNotNull(non_onboarding_enabled, "non_onboarding_enabled == null");
    Utils.checkNotNull(access, "access == null");
    // Variables keeps the Input objects as given, so the defined flag of each wrapper, not its
    // value, decides whether that variable is sent.
    variables = new GetProductsQuery.Variables(organization_id, location_id, page, limit, name, type, onboarding_enabled, non_onboarding_enabled, access);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because the query declares Data as both its data type and its wrapped type, so the
   * parsed object is already the value callers receive.
   */
  @Override
  public GetProductsQuery.Data wrapData(GetProductsQuery.Data data) {
    return data;
  }

  @Override
  public GetProductsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on every call; the parser starts with it at the root products field
   * and works downward through the nested mappers.
   */
  @Override
  public ResponseFieldMapper<GetProductsQuery.Data> responseFieldMapper() {
    return new GetProductsQuery.Data.Mapper();
  }

  /**
   * Preferred way to build the query: optional variables that are never set stay Input.absent()
   * and are left out of the request.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends here: the ByteString forms wrap the bytes in an okio Buffer, and the
   * forms without adapters supply ScalarTypeAdapters.DEFAULT; the library parser then reads the
   * JSON reply using responseFieldMapper().
   */
  @Override
  public Response<GetProductsQuery.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetProductsQuery.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetProductsQuery.Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetProductsQuery.Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both short forms pass autoPersistQuery false and withQueryDocument true, so the body carries
   * the full QUERY_DOCUMENT together with the variables written by Variables.marshaller().
   */
  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller choose the persisted-query mode and whether QUERY_DOCUMENT is included, for
   * example autoPersistQuery true with withQueryDocument false.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQuery,
      boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Root of the parsed reply; it holds the single non-null products object, and equality, hashing
   * and the string form all depend only on that object.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the root products field for both reading and writing, so the argument map must
     * stay in step with the arguments in QUERY_DOCUMENT. Entries of kind Variable name the
     * variable whose value is looked up from the operation's variables, while admin_mode is stored
     * as the literal false. The trailing false marks the field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("products", "products", new UnmodifiableMapBuilder<String, Object>(10)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
          .build())
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
          .build())
        .put("admin_mode", false)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
          .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
          .build())
        .put("name", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "name")
          .build())
        .put("type", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "type")
          .build())
        .put("onboarding_enabled", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "onboarding_enabled")
          .build())
        .put("non_onboarding_enabled", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "non_onboarding_enabled")
          .build())
        .put("access", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "access")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final GetProductsQuery.Products products;

    /**
     * These three fields cache toString and hashCode after first use; volatile makes a value
     * written by one thread visible to others, and a race between threads only repeats the
     * computation.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(GetProductsQuery.Products products) {
      this.products = Utils.checkNotNull(products, "products == null");
    }

    public GetProductsQuery.Products products() {
      return this.products;
    }

    /**
     * Writes the products field as a nested object whose content comes from Products.marshaller(),
     * the same field Mapper reads.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], products.marshaller());
        }
      };
    }

    /**
     * Built once from products and cached; it nests the toString of Products and, through it, of
     * every item.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "products=" + products
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetProductsQuery.Data) {
        GetProductsQuery.Data that = (GetProductsQuery.Data) o;
        return this.products.equals(that.products);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once from products and then reused. The first multiply turns h = 1 into 1000003,
      // so the result is 1000003 XOR products.hashCode(); for a products hash of 0 it is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= products.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Products.Mapper and reuses it for every reply; map reads only $responseFields[0].
     */
    public static final class Mapper implements ResponseFieldMapper<GetProductsQuery.Data> {
      final GetProductsQuery.Products.Mapper productsFieldMapper = new GetProductsQuery.Products.Mapper();

      @Override
      public GetProductsQuery.Data map(ResponseReader reader) {
        // readObject enters the products object and runs the inner reader on it; if the result is
        // null, the Data constructor throws through checkNotNull.
        final GetProductsQuery.Products products = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetProductsQuery.Products>() {
          @Override
          public GetProductsQuery.Products read(ResponseReader reader) {
            return productsFieldMapper.map(reader);
          }
        });
        return new GetProductsQuery.Data(products);
      }
    }
  }

  /**
   * One page of results: the type name sent by the server, the total and the list of items. total
   * is read from the reply and not computed from data, so it need not equal data.size().
   */
  public static class Products {
    /**
     * Index order here is the order the marshaller writes and Mapper reads: 0 is __typename, 1 is
     * total, 2 is data. All three are non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final int total;

    final List<GetProductsQuery.Data1> data;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename and data must be non-null; total is a primitive int, so it has no null case.
     */
    public Products(String __typename, int total, List<GetProductsQuery.Data1> data) {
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

    public List<GetProductsQuery.Data1> data() {
      return this.data;
    }

    /**
     * Writes __typename, total and data in the same index order that Mapper reads them in.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          // Each element is cast to Data1 and written as an object through its own marshaller, so
          // the list must hold only Data1 instances or the cast throws ClassCastException.
          writer.writeList($responseFields[2], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                Data1 data1 = (Data1) item;
                listItemWriter.writeObject(data1.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Products{"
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
      if (o instanceof GetProductsQuery.Products) {
        GetProductsQuery.Products that = (GetProductsQuery.Products) o;
        // Compares all three fields; list equality is element by element in order, so the same
        // products in a different order are not equal.
        return this.__typename.equals(that.__typename)
         && this.total == that.total
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the three fields in declaration order, multiplying by 1000003 before each XOR; int
      // multiplication wraps on overflow, and total is mixed in directly as its int value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= total;
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields in index order, then builds Products, which rejects a null __typename
     * or list.
     */
    public static final class Mapper implements ResponseFieldMapper<GetProductsQuery.Products> {
      final GetProductsQuery.Data1.Mapper data1FieldMapper = new GetProductsQuery.Data1.Mapper();

      @Override
      public GetProductsQuery.Products map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt returns a boxed Integer that is unboxed into the int here, so the reply must
        // carry a number for total.
        final int total = reader.readInt($responseFields[1]);
        // Each list element is read as an object and mapped by the one shared Data1.Mapper; the
        // list that readList returns is passed to Products as it is.
        final List<GetProductsQuery.Data1> data = reader.readList($responseFields[2], new ResponseReader.ListReader<GetProductsQuery.Data1>() {
          @Override
          public GetProductsQuery.Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetProductsQuery.Data1>() {
              @Override
              public GetProductsQuery.Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new GetProductsQuery.Products(__typename, total, data);
      }
    }
  }

  /**
   * One product in the page: the item's __typename plus a Fragments holder carrying the
   * ProductFragment built from the same JSON object.
   */
  public static class Data1 {
    /**
     * Only index 0 is read by Mapper and written by the marshaller; the product fields themselves
     * are described by ProductFragment, reached through Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final GetProductsQuery.Data1.Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data1(String __typename, GetProductsQuery.Data1.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public GetProductsQuery.Data1.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets Fragments write the product fields into the same object rather
     * than a nested one, matching the fragment spread inside data in the query.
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
        $toString = "Data1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    /**
     * Two items are equal only if both the type name and the fragment data match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetProductsQuery.Data1) {
        GetProductsQuery.Data1 that = (GetProductsQuery.Data1) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same multiply-and-XOR scheme as Products, over __typename and then fragments, cached after
     * the first call.
     */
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
     * Reads __typename, then passes the same reader, still on this item's object, to
     * Fragments.Mapper so the fragment fields come from that object.
     */
    public static final class Mapper implements ResponseFieldMapper<GetProductsQuery.Data1> {
      final GetProductsQuery.Data1.Fragments.Mapper fragmentsFieldMapper = new GetProductsQuery.Data1.Fragments.Mapper();

      @Override
      public GetProductsQuery.Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final GetProductsQuery.Data1.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetProductsQuery.Data1(__typename, fragments);
      }
    }

    /**
     * Holds the ProductFragment parsed from the same object as its Data1; equality and hashing
     * depend only on that fragment.
     */
    public static class Fragments {
      final ProductFragment productFragment;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(ProductFragment productFragment) {
        this.productFragment = Utils.checkNotNull(productFragment, "productFragment == null");
      }

      public ProductFragment productFragment() {
        return this.productFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller fieldMarshaller = productFragment.marshaller();
            // writeFragment merges the fragment's fields into the object currently being written
            // rather than opening a new field.
            writer.writeFragment(fieldMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productFragment=" + productFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetProductsQuery.Data1.Fragments) {
          GetProductsQuery.Data1.Fragments that = (GetProductsQuery.Data1.Fragments) o;
          return this.productFragment.equals(that.productFragment);
        }
        return false;
      }

      /**
       * The result is 1000003 XOR productFragment.hashCode(), computed once and then cached.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Builds Fragments by running ProductFragment.Mapper over the current object; its one
       * response field is a fragment entry keyed on __typename.
       */
      public static final class Mapper implements ResponseFieldMapper<GetProductsQuery.Data1.Fragments> {
        final ProductFragment.Mapper productFragmentFieldMapper = new ProductFragment.Mapper();

        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        @Override
        public GetProductsQuery.Data1.Fragments map(ResponseReader reader) {
          // readFragment hands the current object to ProductFragment.Mapper; the Fragments
          // constructor throws if the result is null.
          final ProductFragment productFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductFragment>() {
            @Override
            public ProductFragment read(ResponseReader reader) {
              return productFragmentFieldMapper.map(reader);
            }
          });
          return new GetProductsQuery.Data1.Fragments(productFragment);
        }
      }
    }
  }

  /**
   * Request variables: keeps the Input wrappers for the marshaller and a map of only the defined
   * values for valueMap(). Both are filled once in the constructor and never changed afterwards.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * transient keeps the map out of Java serialization; LinkedHashMap keeps insertion order, so
     * valueMap() lists organization_id first and the rest in the order of the checks below.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String organization_id;

    private final Input<List<String>> location_id;

    private final Input<Integer> page;

    private final Input<Integer> limit;

    private final Input<String> name;

    private final Input<List<ProductType>> type;

    private final Input<Boolean> onboarding_enabled;

    private final Input<Boolean> non_onboarding_enabled;

    private final Input<AccessSearchInput> access;

    /**
     * Package-private and reached from the GetProductsQuery constructor, which has already
     * rejected null arguments, so defined is read on every wrapper without a null check.
     */
    Variables(String organization_id, Input<List<String>> location_id,
        Input<Integer> page, Input<Integer> limit, Input<String> name,
        Input<List<ProductType>> type, Input<Boolean> onboarding_enabled,
        Input<Boolean> non_onboarding_enabled, Input<AccessSearchInput> access) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.page = page;
      this.limit = limit;
      this.name = name;
      this.type = type;
      this.onboarding_enabled = onboarding_enabled;
      this.non_onboarding_enabled = non_onboarding_enabled;
      this.access = access;
      // organization_id is always put, since the query declares it ID!; each optional one follows
      // only when its Input is defined. An Input that is defined with a null value still adds its
      // key, mapped to null.
      this.valueMap.put("organization_id", organization_id);
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (name.defined) {
        this.valueMap.put("name", name.value);
      }
      if (type.defined) {
        this.valueMap.put("type", type.value);
      }
      if (onboarding_enabled.defined) {
        this.valueMap.put("onboarding_enabled", onboarding_enabled.value);
      }
      if (non_onboarding_enabled.defined) {
        this.valueMap.put("non_onboarding_enabled", non_onboarding_enabled.value);
      }
      if (access.defined) {
        this.valueMap.put("access", access.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<List<String>> location_id() {
      return location_id;
    }

    public Input<Integer> page() {
      return page;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<String> name() {
      return name;
    }

    public Input<List<ProductType>> type() {
      return type;
    }

    public Input<Boolean> onboarding_enabled() {
      return onboarding_enabled;
    }

    public Input<Boolean> non_onboarding_enabled() {
      return non_onboarding_enabled;
    }

    public Input<AccessSearchInput> access() {
      return access;
    }

    /**
     * Returns a read-only view of the map built in the constructor; callers cannot add or remove
     * variables through it.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes each variable under the name used in QUERY_DOCUMENT, skipping any Input that is not
     * defined, so that variable is left out of the request entirely. Defined inputs with a null
     * value are written as explicit nulls.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written through the CustomType.ID scalar mapping rather than as a plain string.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (location_id.defined) {
            // A null list value passes a null ListWriter, which writes the variable as null;
            // otherwise each ID is written as an ID scalar, in list order.
            writer.writeList("location_id", location_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String _item : location_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, _item);
                }
              }
            } : null);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (name.defined) {
            writer.writeString("name", name.value);
          }
          if (type.defined) {
            writer.writeList("type", type.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (ProductType _item : type.value) {
                  // Enum items are sent by rawValue(); a null item is written as a null string
                  // entry.
                  listItemWriter.writeString(_item != null ? _item.rawValue() : null);
                }
              }
            } : null);
          }
          if (onboarding_enabled.defined) {
            writer.writeBoolean("onboarding_enabled", onboarding_enabled.value);
          }
          if (non_onboarding_enabled.defined) {
            writer.writeBoolean("non_onboarding_enabled", non_onboarding_enabled.value);
          }
          if (access.defined) {
            // Nested input object written through its own marshaller, or null when the defined
            // value is null.
            writer.writeObject("access", access.value != null ? access.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Mutable builder: each setter returns this for chaining, and build() passes the current fields
   * to a new query. Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private String organization_id;

    /**
     * Every optional variable starts absent, so any the caller never sets is left out of the
     * request.
     */
    private Input<List<String>> location_id = Input.absent();

    private Input<Integer> page = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<String> name = Input.absent();

    private Input<List<ProductType>> type = Input.absent();

    private Input<Boolean> onboarding_enabled = Input.absent();

    private Input<Boolean> non_onboarding_enabled = Input.absent();

    private Input<AccessSearchInput> access = Input.absent();

    Builder() {
    }

    /**
     * Required; build() throws if this was never called or was given null.
     */
    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * The plain setters wrap their argument with Input.fromNullable, which marks the input as
     * defined even when the argument is null, so passing null sends an explicit null instead of
     * leaving the variable out. To omit a variable again, use the matching Input setter with
     * Input.absent().
     */
    public Builder location_id(List<String> location_id) {
      this.location_id = Input.<List<String>>fromNullable(location_id);
      return this;
    }

    public Builder page(Integer page) {
      this.page = Input.<Integer>fromNullable(page);
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = Input.<Integer>fromNullable(limit);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.<String>fromNullable(name);
      return this;
    }

    public Builder type(List<ProductType> type) {
      this.type = Input.<List<ProductType>>fromNullable(type);
      return this;
    }

    public Builder onboarding_enabled(Boolean onboarding_enabled) {
      this.onboarding_enabled = Input.<Boolean>fromNullable(onboarding_enabled);
      return this;
    }

    public Builder non_onboarding_enabled(Boolean non_onboarding_enabled) {
      this.non_onboarding_enabled = Input.<Boolean>fromNullable(non_onboarding_enabled);
      return this;
    }

    public Builder access(AccessSearchInput access) {
      this.access = Input.<AccessSearchInput>fromNullable(access);
      return this;
    }

    /**
     * The Input setters take the wrapper as given, so a caller can choose absent, defined or
     * defined-null directly; a null wrapper is rejected at once instead of failing later in
     * Variables.
     */
    public Builder location_idInput(Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder pageInput(Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    public Builder typeInput(Input<List<ProductType>> type) {
      this.type = Utils.checkNotNull(type, "type == null");
      return this;
    }

    public Builder onboarding_enabledInput(Input<Boolean> onboarding_enabled) {
      this.onboarding_enabled = Utils.checkNotNull(onboarding_enabled, "onboarding_enabled == null");
      return this;
    }

    public Builder non_onboarding_enabledInput(Input<Boolean> non_onboarding_enabled) {
      this.non_onboarding_enabled = Utils.checkNotNull(non_onboarding_enabled, "non_onboarding_enabled == null");
      return this;
    }

    public Builder accessInput(Input<AccessSearchInput> access) {
      this.access = Utils.checkNotNull(access, "access == null");
      return this;
    }

    /**
     * Checks organization_id here as well as in the constructor, so a missing ID fails at build()
     * with the message naming that field.
     */
    public GetProductsQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new GetProductsQuery(organization_id, location_id, page, limit, name, type, onboarding_enabled, non_onboarding_enabled, access);
    }
  }
}
