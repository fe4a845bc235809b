/*
 * Sends one GraphQL mutation that commits a user signup for an organization, optionally with a
 * plan and a product, and turns the server's reply into immutable value objects: a commit holding
 * invoices, each invoice holding line items. Callers build the operation directly or through
 * Builder, which packs the arguments into Variables; Variables exposes them as a map and writes
 * them into the request body through its marshaller. On a reply, parse hands the body to Apollo's
 * parser, which walks Data.Mapper, then UserSignupCommit.Mapper, Invoice.Mapper and Item.Mapper,
 * each reading fields by the descriptors in its $responseFields array. The marshallers walk the
 * same tree back out, and every value class caches its toString and hash code after first use.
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
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.PlanSignupInput;
import prilatia.net.optixapp.type.ProductSaleInput;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class UserSignupCommitQueryMutation implements Mutation<UserSignupCommitQueryMutation.Data, UserSignupCommitQueryMutation.Data, UserSignupCommitQueryMutation.Variables> {
  // Returned by operationId(); the request body composer uses it to identify the operation when
  // persisted queries are enabled, so it must stay paired with QUERY_DOCUMENT.
  public static final String OPERATION_ID = "a9300894d2cc6bc218674981653ef2af62c4686556bd4a249cec2e1e26a3d1f7";

  // Minified once at class load. Every field selected here must have a matching descriptor in the
  // $responseFields arrays below, because the mappers read only what those arrays list; a field
  // added here alone is never read.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UserSignupCommitQuery($organization_id: ID!, $plan: PlanSignupInput, $product: ProductSaleInput) {\n"
        + "  userSignupCommit(organization_id: $organization_id, plan: $plan, product: $product) {\n"
        + "    __typename\n"
        + "    invoices {\n"
        + "      __typename\n"
        + "      invoice_due_timestamp\n"
        + "      total\n"
        + "      items {\n"
        + "        __typename\n"
        + "        name\n"
        + "        description\n"
        + "        price\n"
        + "        tax\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  // Must match the name after the mutation keyword in QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UserSignupCommitQuery";
    }
  };

  // Fixed at construction, so every request body and every parse for this instance uses the same
  // argument values.
  private final UserSignupCommitQueryMutation.Variables variables;

  // plan and product are Input wrappers and must not be null themselves: Input.absent() leaves the
  // argument out of the request, while a defined Input holding null sends an explicit null.
  public UserSignupCommitQueryMutation(@NotNull String organization_id, @NotNull Input<PlanSignupInput> plan, @NotNull Input<ProductSaleInput> product) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(plan, "plan == null");
    Utils.checkNotNull(product, "product == null");
    variables = new UserSignupCommitQueryMutation.Variables(organization_id, plan, product);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data is both the raw and the wrapped data type here, so no conversion is needed.
  @Override
  public UserSignupCommitQueryMutation.Data wrapData(UserSignupCommitQueryMutation.Data data) {
    return data;
  }

  @Override
  public UserSignupCommitQueryMutation.Variables variables() {
    return variables;
  }

  // A new mapper on each call; the mapper holds only child mappers and no per-response state.
  @Override
  public ResponseFieldMapper<UserSignupCommitQueryMutation.Data> responseFieldMapper() {
    return new UserSignupCommitQueryMutation.Data.Mapper();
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
  public Response<UserSignupCommitQueryMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the JSON reply from source and builds Data through
    // responseFieldMapper, using scalarTypeAdapters for custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<UserSignupCommitQueryMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does all the
    // parsing.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<UserSignupCommitQueryMutation.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Uses the default adapters; the only custom scalar this operation sends is the ID for
    // organization_id.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<UserSignupCommitQueryMutation.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // false turns off automatic persisted queries and true includes the full document, so the
    // server always receives the query text.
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

  // organization_id has no default and is checked only in build(). plan and product start absent,
  // so if their setters are never called, those arguments are left out of the request.
  public static final class Builder {
    private String organization_id;

    private Input<PlanSignupInput> plan = Input.absent();

    private Input<ProductSaleInput> product = Input.absent();

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * A null plan goes through Input.fromNullable, which marks the input as defined with a null
     * value, so the request then carries an explicit null for plan rather than leaving it out.
     */
    public Builder plan(@Nullable PlanSignupInput plan) {
      this.plan = Input.fromNullable(plan);
      return this;
    }

    public Builder product(@Nullable ProductSaleInput product) {
      this.product = Input.fromNullable(product);
      return this;
    }

    /**
     * Takes a ready Input, so a caller can pass Input.absent() to drop a plan set earlier; a null
     * wrapper throws here.
     */
    public Builder planInput(@NotNull Input<PlanSignupInput> plan) {
      this.plan = Utils.checkNotNull(plan, "plan == null");
      return this;
    }

    public Builder productInput(@NotNull Input<ProductSaleInput> product) {
      this.product = Utils.checkNotNull(product, "product == null");
      return this;
    }

    /**
     * A missing organization_id fails here with the message "organization_id == null" before any
     * operation object exists.
     */
    public UserSignupCommitQueryMutation build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new UserSignupCommitQueryMutation(organization_id, plan, product);
    }
  }

  // Holds the argument values and an ordered map of them, which is what the request body composer
  // writes.
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<PlanSignupInput> plan;

    private final Input<ProductSaleInput> product;

    /**
     * LinkedHashMap keeps the key order organization_id, plan, product; transient keeps the map
     * out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull Input<PlanSignupInput> plan, @NotNull Input<ProductSaleInput> product) {
      this.organization_id = organization_id;
      this.plan = plan;
      this.product = product;
      this.valueMap.put("organization_id", organization_id);
      // Only defined inputs become keys. For example, an absent plan and a product holding a value
      // give a map with just organization_id and product.
      if (plan.defined) {
        this.valueMap.put("plan", plan.value);
      }
      if (product.defined) {
        this.valueMap.put("product", product.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<PlanSignupInput> plan() {
      return plan;
    }

    public Input<ProductSaleInput> product() {
      return product;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or remove request variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written through CustomType.ID, so the scalar adapters in use decide how the ID is
          // encoded.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (plan.defined) {
            // Mirrors valueMap: a defined plan with a null value passes a null marshaller, which
            // writes an explicit null, and an absent plan writes nothing.
            writer.writeObject("plan", Variables.this.plan.value != null ? Variables.this.plan.value.marshaller() : null);
          }
          if (product.defined) {
            writer.writeObject("product", Variables.this.product.value != null ? Variables.this.product.value.marshaller() : null);
          }
        }
      };
    }
  }

  // Root of the reply; it holds the single top-level field of the mutation.
  public static class Data implements Operation.Data {
    /**
     * The argument map binds each of the field's three arguments to the operation variable of the
     * same name, and the true flag marks userSignupCommit as nullable in the reply.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userSignupCommit", "userSignupCommit", new UnmodifiableMapBuilder<String, Object>(3)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("plan", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "plan")
        .build())
        .put("product", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "product")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for the mutation field.
     */
    final @Nullable UserSignupCommitQueryMutation.UserSignupCommit userSignupCommit;

    /**
     * These caches are filled lazily. Because all data fields are final, two threads racing here
     * at worst compute the same value twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UserSignupCommitQueryMutation.UserSignupCommit userSignupCommit) {
      this.userSignupCommit = userSignupCommit;
    }

    public @Nullable UserSignupCommitQueryMutation.UserSignupCommit userSignupCommit() {
      return this.userSignupCommit;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null commit is written back out as null instead of calling a marshaller.
          writer.writeObject($responseFields[0], userSignupCommit != null ? userSignupCommit.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call; later calls return the same cached string.
      if ($toString == null) {
        $toString = "Data{"
          + "userSignupCommit=" + userSignupCommit
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserSignupCommitQueryMutation.Data) {
        UserSignupCommitQueryMutation.Data that = (UserSignupCommitQueryMutation.Data) o;
        // Null-safe: two Data objects with null commits are equal.
        return ((this.userSignupCommit == null) ? (that.userSignupCommit == null) : this.userSignupCommit.equals(that.userSignupCommit));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the flag; since both are volatile, a thread that sees the flag
      // set also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        // With one field, h = 1 * 1000003 ^ childHash; for a null commit, this gives 1000003.
        h *= 1000003;
        h ^= (userSignupCommit == null) ? 0 : userSignupCommit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserSignupCommitQueryMutation.Data> {
      /**
       * One child mapper is shared by every map call on this Mapper.
       */
      final UserSignupCommitQueryMutation.UserSignupCommit.Mapper userSignupCommitFieldMapper = new UserSignupCommitQueryMutation.UserSignupCommit.Mapper();

      @Override
      public UserSignupCommitQueryMutation.Data map(ResponseReader reader) {
        // The object reader runs only when the field holds an object; a null field yields a null
        // commit without calling the child mapper.
        final UserSignupCommitQueryMutation.UserSignupCommit userSignupCommit = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserSignupCommitQueryMutation.UserSignupCommit>() {
          @Override
          public UserSignupCommitQueryMutation.UserSignupCommit read(ResponseReader reader) {
            return userSignupCommitFieldMapper.map(reader);
          }
        });
        return new UserSignupCommitQueryMutation.Data(userSignupCommit);
      }
    }
  }

  public static class UserSignupCommit {
    /**
     * The marshaller and mapper index this array, so the positions 0 = __typename and 1 = invoices
     * must stay in step with them.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("invoices", "invoices", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The list itself is never null, but its entries may be; the marshaller writes null entries as
     * null.
     */
    final @NotNull List<UserSignupCommitQueryMutation.Invoice> invoices;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UserSignupCommit(@NotNull String __typename, @NotNull List<UserSignupCommitQueryMutation.Invoice> invoices) {
      // A null type name or invoice list throws here, so a reply missing either non-nullable field
      // fails while it is being mapped.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.invoices = Utils.checkNotNull(invoices, "invoices == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<UserSignupCommitQueryMutation.Invoice> invoices() {
      return this.invoices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The list writer receives raw elements and casts each one back to Invoice to reach its
          // marshaller.
          writer.writeList($responseFields[1], invoices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((UserSignupCommitQueryMutation.Invoice) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserSignupCommit{"
          + "__typename=" + __typename + ", "
          + "invoices=" + invoices
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserSignupCommitQueryMutation.UserSignupCommit) {
        UserSignupCommitQueryMutation.UserSignupCommit that = (UserSignupCommitQueryMutation.UserSignupCommit) o;
        // Lists are compared with List.equals, which checks element by element and in order, so
        // the same invoices in a different order are unequal.
        return this.__typename.equals(that.__typename)
         && this.invoices.equals(that.invoices);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For two fields, h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ invoicesHash, with the
        // multiply before each XOR spreading earlier bits.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= invoices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserSignupCommitQueryMutation.UserSignupCommit> {
      final UserSignupCommitQueryMutation.Invoice.Mapper invoiceFieldMapper = new UserSignupCommitQueryMutation.Invoice.Mapper();

      @Override
      public UserSignupCommitQueryMutation.UserSignupCommit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each element is read as a nested object and built by the shared Invoice mapper, keeping
        // reply order.
        final List<UserSignupCommitQueryMutation.Invoice> invoices = reader.readList($responseFields[1], new ResponseReader.ListReader<UserSignupCommitQueryMutation.Invoice>() {
          @Override
          public UserSignupCommitQueryMutation.Invoice read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<UserSignupCommitQueryMutation.Invoice>() {
              @Override
              public UserSignupCommitQueryMutation.Invoice read(ResponseReader reader) {
                return invoiceFieldMapper.map(reader);
              }
            });
          }
        });
        return new UserSignupCommitQueryMutation.UserSignupCommit(__typename, invoices);
      }
    }
  }

  public static class Invoice {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("invoice_due_timestamp", "invoice_due_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Read with forInt, so the value must fit a 32-bit int; its unit is not interpreted here.
     */
    final int invoice_due_timestamp;

    final double total;

    final @NotNull List<UserSignupCommitQueryMutation.Item> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Invoice(@NotNull String __typename, int invoice_due_timestamp, double total, @NotNull List<UserSignupCommitQueryMutation.Item> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.invoice_due_timestamp = invoice_due_timestamp;
      this.total = total;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int invoice_due_timestamp() {
      return this.invoice_due_timestamp;
    }

    public double total() {
      return this.total;
    }

    public @NotNull List<UserSignupCommitQueryMutation.Item> items() {
      return this.items;
    }

    /**
     * Writes the four fields in descriptor order, and then each item through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], invoice_due_timestamp);
          writer.writeDouble($responseFields[2], total);
          writer.writeList($responseFields[3], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((UserSignupCommitQueryMutation.Item) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Invoice{"
          + "__typename=" + __typename + ", "
          + "invoice_due_timestamp=" + invoice_due_timestamp + ", "
          + "total=" + total + ", "
          + "items=" + items
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserSignupCommitQueryMutation.Invoice) {
        UserSignupCommitQueryMutation.Invoice that = (UserSignupCommitQueryMutation.Invoice) o;
        // Doubles are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0 differ,
        // matching Double.hashCode below.
        return this.__typename.equals(that.__typename)
         && this.invoice_due_timestamp == that.invoice_due_timestamp
         && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total)
         && this.items.equals(that.items);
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
        h ^= invoice_due_timestamp;
        h *= 1000003;
        // Double.hashCode folds the value's 64 bits into 32 by XOR of the high and low halves.
        h ^= Double.valueOf(total).hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserSignupCommitQueryMutation.Invoice> {
      final UserSignupCommitQueryMutation.Item.Mapper itemFieldMapper = new UserSignupCommitQueryMutation.Item.Mapper();

      @Override
      public UserSignupCommitQueryMutation.Invoice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt returns a boxed value, and unboxing it into an int means a null in the reply
        // throws here instead of becoming 0; the same holds for total below.
        final int invoice_due_timestamp = reader.readInt($responseFields[1]);
        final double total = reader.readDouble($responseFields[2]);
        // Items are mapped in reply order by the one Item mapper shared across calls.
        final List<UserSignupCommitQueryMutation.Item> items = reader.readList($responseFields[3], new ResponseReader.ListReader<UserSignupCommitQueryMutation.Item>() {
          @Override
          public UserSignupCommitQueryMutation.Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<UserSignupCommitQueryMutation.Item>() {
              @Override
              public UserSignupCommitQueryMutation.Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        return new UserSignupCommitQueryMutation.Invoice(__typename, invoice_due_timestamp, total, items);
      }
    }
  }

  public static class Item {
    /**
     * Only description, at index 2, is marked nullable (true); the mapper and the marshaller rely
     * on these index positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String name;

    /**
     * The only field that may be null, so the constructor does not check it.
     */
    final @Nullable String description;

    final double price;

    final double tax;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Item(@NotNull String __typename, @NotNull String name, @Nullable String description, double price, double tax) {
      // Unlike description, the type name and name are required, so a null for either throws at
      // construction.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = description;
      this.price = price;
      this.tax = tax;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @Nullable String description() {
      return this.description;
    }

    public double price() {
      return this.price;
    }

    public double tax() {
      return this.tax;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          // A null description is written as a JSON null rather than omitted.
          writer.writeString($responseFields[2], description);
          writer.writeDouble($responseFields[3], price);
          writer.writeDouble($responseFields[4], tax);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "price=" + price + ", "
          + "tax=" + tax
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserSignupCommitQueryMutation.Item) {
        UserSignupCommitQueryMutation.Item that = (UserSignupCommitQueryMutation.Item) o;
        // description uses a null-safe comparison, and the two doubles compare by bit pattern, the
        // same as in Invoice.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)
         && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax);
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
        h ^= name.hashCode();
        h *= 1000003;
        // A null description adds 0 before the next multiply, so a null description and an empty
        // one give different hashes.
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(price).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(tax).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserSignupCommitQueryMutation.Item> {
      @Override
      public UserSignupCommitQueryMutation.Item map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        // May return null, which the constructor accepts; price and tax unbox, so a null for
        // either throws.
        final String description = reader.readString($responseFields[2]);
        final double price = reader.readDouble($responseFields[3]);
        final double tax = reader.readDouble($responseFields[4]);
        return new UserSignupCommitQueryMutation.Item(__typename, name, description, price, tax);
      }
    }
  }
}
