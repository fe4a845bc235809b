/*
 * Builds, serialises and decodes a GraphQL query that lists an organization's account plans, with
 * admin_mode fixed to false and optional limit, order and status filters. Callers fill a Builder,
 * whose build() feeds the query constructor, which packs the arguments into an immutable Variables
 * object. Variables both exposes a value map and writes the JSON variables when composeRequestBody
 * hands the query to OperationRequestBodyComposer. Responses go through parse into
 * SimpleOperationResponseParser, which uses responseFieldMapper(); the Mapper chain then descends
 * through Data, AccountPlans, Data1 and Fragments and ends in AccountPlanFragment's own mapper.
 * Each response class also has a marshaller that writes its fields back in the same shape, and
 * each memoises toString and hashCode.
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

import prilatia.net.optixapp.fragment.AccountPlanFragment;
import prilatia.net.optixapp.type.AccountPlanOrder;
import prilatia.net.optixapp.type.AccountPlanStatus;
import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class AccountPlansQuery implements Query<AccountPlansQuery.Data, AccountPlansQuery.Data, AccountPlansQuery.Variables> {
  // Fixed identifier returned by operationId(); the request composer receives it along with the
  // rest of the operation and can use it when autoPersistQueries is set.
  public static final String OPERATION_ID = "a801dc91e7134eb3618101854afa26ce314aba5d14d68fcb9f9797704362f692";

  // Complete query text, including every fragment it spreads, minified once at class load. The
  // top-level selection must agree with the field tables below: Data.Mapper reads only
  // accountPlans, AccountPlans.Mapper reads only __typename and data, and each data item passes
  // its remaining fields to AccountPlanFragment.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query AccountPlansQuery($organization_id: ID!, $limit: Int, $order: AccountPlanOrder, $status: [AccountPlanStatus!]) {\n"
        + "  accountPlans(organization_id: $organization_id, admin_mode: false, limit: $limit, order: $order, status: $status) {\n"
        + "    __typename\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ...AccountPlanFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment AccountPlanFragment on AccountPlan {\n"
        + "  __typename\n"
        + "  account_plan_id\n"
        + "  payer_account {\n"
        + "    __typename\n"
        + "    ...AccountFragment\n"
        + "  }\n"
        + "  access_usage_user {\n"
        + "    __typename\n"
        + "    ...UserFragment\n"
        + "  }\n"
        + "  accesses {\n"
        + "    __typename\n"
        + "    ...AccessFragment\n"
        + "  }\n"
        + "  name\n"
        + "  terms\n"
        + "  price\n"
        + "  price_frequency\n"
        + "  deposit\n"
        + "  deposit_refund\n"
        + "  set_up_fee\n"
        + "  start_timestamp\n"
        + "  end_timestamp\n"
        + "  status\n"
        + "  canceled_timestamp\n"
        + "  created_timestamp\n"
        + "  free_trial_days\n"
        + "  anchor_start_timestamp\n"
        + "  initial_invoice_due_timestamp\n"
        + "  invoiced_up_to_timestamp\n"
        + "  next_invoice_timestamp\n"
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "  team_id\n"
        + "}\n"
        + "fragment UserFragment on User {\n"
        + "  __typename\n"
        + "  user_id\n"
        + "  name\n"
        + "  surname\n"
        + "  fullname\n"
        + "  email\n"
        + "  image {\n"
        + "    __typename\n"
        + "    ... ImageSetFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageSetFragment on ImageSet {\n"
        + "  __typename\n"
        + "  has_image\n"
        + "  thumb\n"
        + "  thumb_2x\n"
        + "  large\n"
        + "  large_2x\n"
        + "  xlarge\n"
        + "  xlarge_2x\n"
        + "  round\n"
        + "  round_2x\n"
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
        + "fragment PriceUnitFragment on Unit {\n"
        + "  __typename\n"
        + "  unit_id\n"
        + "  name\n"
        + "  name_plural\n"
        + "  type\n"
        + "  currency_symbol\n"
        + "}"
  );

  // Name reported by name(); one shared instance is enough because the anonymous class holds no
  // state.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AccountPlansQuery";
    }
  };

  // Set once in the constructor and never replaced, so every parse and every request body of this
  // instance uses the same arguments.
  private final AccountPlansQuery.Variables variables;

  // The Input wrappers themselves must be non-null. An absent Input is how a caller leaves limit,
  // order or status out of the request, and Builder uses absent Inputs by default.
  public AccountPlansQuery(@NotNull String organization_id, @NotNull Input<Integer> limit, @NotNull Input<AccountPlanOrder> order, @NotNull Input<List<AccountPlanStatus>> status) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(order, "order == null");
    Utils.checkNotNull(status, "status == null");
    // Variables copies the four arguments and derives its value map right away, so nothing after
    // this line changes them.
    variables = new AccountPlansQuery.Variables(organization_id, limit, order, status);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data is already the result type for this query, so it is returned unchanged.
  @Override
  public AccountPlansQuery.Data wrapData(AccountPlansQuery.Data data) {
    return data;
  }

  @Override
  public AccountPlansQuery.Variables variables() {
    return variables;
  }

  // Returns a new mapper on each call; each Mapper keeps its child mappers in fields, so one tree
  // serves a whole response.
  @Override
  public ResponseFieldMapper<AccountPlansQuery.Data> responseFieldMapper() {
    return new AccountPlansQuery.Data.Mapper();
  }

  // The Builder supplies absent defaults for the optional inputs, so organization_id is the only
  // value a caller must set.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Reads a JSON response from the stream; SimpleOperationResponseParser maps the data part
  // through responseFieldMapper(), and scalarTypeAdapters decide how custom scalars are decoded.
  @Override
  @NotNull
  public Response<AccountPlansQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  // Copies the bytes into a new okio Buffer and delegates to the stream overload, so both inputs
  // are parsed the same way.
  @Override
  @NotNull
  public Response<AccountPlansQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  // The overloads without an adapters argument use ScalarTypeAdapters.DEFAULT, so custom scalars
  // are decoded with the default adapters only.
  @Override
  @NotNull
  public Response<AccountPlansQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<AccountPlansQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  // With false and true, the body carries the full query document and does not use persisted
  // queries; the three-argument overload lets a caller change either choice.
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

  // Passes both flags straight to the composer; the two shorter overloads are this call with false
  // and true.
  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Mutable collector for the four arguments. build() copies its current Input objects into a new
  // query, so later changes to the Builder do not affect queries already built.
  public static final class Builder {
    private String organization_id;

    /**
     * Input.absent() keeps the key out of the request entirely, which is not the same as sending
     * an explicit null.
     */
    private Input<Integer> limit = Input.absent();

    private Input<AccountPlanOrder> order = Input.absent();

    private Input<List<AccountPlanStatus>> status = Input.absent();

    Builder() {
    }

    /**
     * Stores the id as given; a null here is caught only when build() runs.
     */
    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so limit(null) sends
     * "limit": null instead of leaving it out. Leave the method uncalled to omit the argument.
     */
    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder order(@Nullable AccountPlanOrder order) {
      this.order = Input.fromNullable(order);
      return this;
    }

    public Builder status(@Nullable List<AccountPlanStatus> status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    /**
     * Takes a ready-made Input. This is how a caller restores absence after a setter, for example
     * limitInput(Input.absent()); a null Input fails at once.
     */
    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder orderInput(@NotNull Input<AccountPlanOrder> order) {
      this.order = Utils.checkNotNull(order, "order == null");
      return this;
    }

    public Builder statusInput(@NotNull Input<List<AccountPlanStatus>> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    /**
     * organization_id is the only argument without a default, so a Builder on which
     * organization_id() was never called fails here instead of at request time.
     */
    public AccountPlansQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new AccountPlansQuery(organization_id, limit, order, status);
    }
  }

  // Immutable snapshot of the arguments with two views: valueMap() for code that reads variables
  // by name, and marshaller() for the JSON written into the request body.
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<Integer> limit;

    private final Input<AccountPlanOrder> order;

    private final Input<List<AccountPlanStatus>> status;

    /**
     * The map keeps insertion order, so keys come out as organization_id, limit, order, status,
     * minus any whose Input is absent. Being transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull Input<Integer> limit, @NotNull Input<AccountPlanOrder> order, @NotNull Input<List<AccountPlanStatus>> status) {
      this.organization_id = organization_id;
      this.limit = limit;
      this.order = order;
      this.status = status;
      // organization_id is always present. The checks below add a key only for a defined Input, so
      // a defined null still gets a key with a null value. Example: a Builder given
      // organization_id "o1" and limit(5) yields {organization_id=o1, limit=5}.
      this.valueMap.put("organization_id", organization_id);
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (order.defined) {
        this.valueMap.put("order", order.value);
      }
      if (status.defined) {
        this.valueMap.put("status", status.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<AccountPlanOrder> order() {
      return order;
    }

    public Input<List<AccountPlanStatus>> status() {
      return status;
    }

    /**
     * Read-only view of the map built in the constructor. The marshaller does not read this map;
     * both follow the same Input fields, so they stay consistent.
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
          // The id is written through the ID custom type, so the scalarTypeAdapters passed to
          // composeRequestBody decide how it is encoded.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // Each optional argument is written only when its Input is defined, matching valueMap; a
          // defined null value is written as an explicit null.
          if (limit.defined) {
            writer.writeInt("limit", Variables.this.limit.value);
          }
          if (order.defined) {
            // Enums are sent as their rawValue strings, and a defined null order becomes a JSON
            // null.
            writer.writeString("order", Variables.this.order.value != null ? Variables.this.order.value.rawValue() : null);
          }
          if (status.defined) {
            // A defined null list is written as null. Otherwise each status becomes its rawValue,
            // and a null element is written as a null item instead of being skipped.
            writer.writeList("status", Variables.this.status.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (AccountPlanStatus _item : Variables.this.status.value) {
                  listItemWriter.writeString(_item != null ? _item.rawValue() : null);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  // Root of the response tree; it holds the single nullable accountPlans object read from the
  // top-level data.
  public static class Data implements Operation.Data {
    /**
     * Describes how accountPlans is read and written. Its arguments are stored as variable
     * references keyed by name, plus the fixed admin_mode false, mirroring the query text; the
     * true flag lets the field be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("accountPlans", "accountPlans", new UnmodifiableMapBuilder<String, Object>(5)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("order", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "order")
        .build())
        .put("status", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "status")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response has null for accountPlans; the marshaller, equals and hashCode all
     * handle that case.
     */
    final @Nullable AccountPlansQuery.AccountPlans accountPlans;

    /**
     * Text built on the first toString call. The fields are final, so if racing threads each
     * compute it, they produce the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash value and could not mean "not yet
     * computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable AccountPlansQuery.AccountPlans accountPlans) {
      this.accountPlans = accountPlans;
    }

    public @Nullable AccountPlansQuery.AccountPlans accountPlans() {
      return this.accountPlans;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null accountPlans is written as a null object instead of calling its marshaller.
          writer.writeObject($responseFields[0], accountPlans != null ? accountPlans.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "accountPlans=" + accountPlans
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountPlansQuery.Data) {
        AccountPlansQuery.Data that = (AccountPlansQuery.Data) o;
        return ((this.accountPlans == null) ? (that.accountPlans == null) : this.accountPlans.equals(that.accountPlans));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003 and XORs in the field hash. With accountPlans null this
      // gives 1 * 1000003 ^ 0 = 1000003, and that value is cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (accountPlans == null) ? 0 : accountPlans.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Whatever readObject returns for the top-level field, including null, becomes Data's
     * accountPlans; non-null values are built by the nested AccountPlans mapper held in the field
     * below.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountPlansQuery.Data> {
      final AccountPlansQuery.AccountPlans.Mapper accountPlansFieldMapper = new AccountPlansQuery.AccountPlans.Mapper();

      @Override
      public AccountPlansQuery.Data map(ResponseReader reader) {
        final AccountPlansQuery.AccountPlans accountPlans = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AccountPlansQuery.AccountPlans>() {
          @Override
          public AccountPlansQuery.AccountPlans read(ResponseReader reader) {
            return accountPlansFieldMapper.map(reader);
          }
        });
        return new AccountPlansQuery.Data(accountPlans);
      }
    }
  }

  // Object returned under accountPlans: its __typename and the list of plan entries, both
  // required.
  public static class AccountPlans {
    /**
     * The marshaller and mapper below use these entries by position, index 0 for __typename and 1
     * for data, so reordering the array changes which field each reads and writes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The constructor stores this list as given, without copying it; a response with null data
     * fails construction through checkNotNull.
     */
    final @NotNull List<AccountPlansQuery.Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AccountPlans(@NotNull String __typename, @NotNull List<AccountPlansQuery.Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<AccountPlansQuery.Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each entry is written through its own marshaller, and a null entry is written as a
          // null object.
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((AccountPlansQuery.Data1) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AccountPlans{"
          + "__typename=" + __typename + ", "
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
      // The list comparison is element by element and in order, so two responses with the same
      // plans in a different order are not equal.
      if (o instanceof AccountPlansQuery.AccountPlans) {
        AccountPlansQuery.AccountPlans that = (AccountPlansQuery.AccountPlans) o;
        return this.__typename.equals(that.__typename)
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data, with one round per field: h = ((1 * 1000003) ^ typenameHash) *
      // 1000003 ^ dataHash. Integer overflow simply wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AccountPlansQuery.AccountPlans> {
      final AccountPlansQuery.Data1.Mapper data1FieldMapper = new AccountPlansQuery.Data1.Mapper();

      @Override
      public AccountPlansQuery.AccountPlans map(ResponseReader reader) {
        // Reads __typename first and then the list; each list item is read as an object through
        // the shared data1FieldMapper.
        final String __typename = reader.readString($responseFields[0]);
        final List<AccountPlansQuery.Data1> data = reader.readList($responseFields[1], new ResponseReader.ListReader<AccountPlansQuery.Data1>() {
          @Override
          public AccountPlansQuery.Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AccountPlansQuery.Data1>() {
              @Override
              public AccountPlansQuery.Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new AccountPlansQuery.AccountPlans(__typename, data);
      }
    }
  }

  // One plan entry: its __typename plus the AccountPlanFragment read from the same JSON object.
  public static class Data1 {
    /**
     * Only index 0 is read or written below; the fragment's own fields are handled by
     * Fragments.Mapper with its own table.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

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
          // The fragment writes its fields into the same object right after __typename, so one
          // JSON object carries both.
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
      if (o instanceof AccountPlansQuery.Data1) {
        AccountPlansQuery.Data1 that = (AccountPlansQuery.Data1) o;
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
     * Groups the fragments spread at this point in the query; here that is only
     * AccountPlanFragment, which is required.
     */
    public static class Fragments {
      final @NotNull AccountPlanFragment accountPlanFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AccountPlanFragment accountPlanFragment) {
        this.accountPlanFragment = Utils.checkNotNull(accountPlanFragment, "accountPlanFragment == null");
      }

      public @NotNull AccountPlanFragment accountPlanFragment() {
        return this.accountPlanFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(accountPlanFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountPlanFragment=" + accountPlanFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AccountPlansQuery.Data1.Fragments) {
          AccountPlansQuery.Data1.Fragments that = (AccountPlansQuery.Data1.Fragments) o;
          return this.accountPlanFragment.equals(that.accountPlanFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountPlanFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<AccountPlansQuery.Data1.Fragments> {
        /**
         * The fragment is read through readFragment with no type conditions. The
         * AccountPlanFragment it returns is passed on unchecked, and the Fragments constructor
         * fails if it is null.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountPlanFragment.Mapper accountPlanFragmentFieldMapper = new AccountPlanFragment.Mapper();

        @Override
        public AccountPlansQuery.Data1.Fragments map(ResponseReader reader) {
          // Calls back into accountPlanFragmentFieldMapper, which is created once per
          // Fragments.Mapper and reused for every list item.
          final AccountPlanFragment accountPlanFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountPlanFragment>() {
            @Override
            public AccountPlanFragment read(ResponseReader reader) {
              return accountPlanFragmentFieldMapper.map(reader);
            }
          });
          return new AccountPlansQuery.Data1.Fragments(accountPlanFragment);
        }
      }
    }

    /**
     * Reads __typename, then lets Fragments.Mapper read the fragment from the same reader, so both
     * come from one JSON object, in the same order the marshaller writes them.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountPlansQuery.Data1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AccountPlansQuery.Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new AccountPlansQuery.Data1(__typename, fragments);
      }
    }
  }
}
