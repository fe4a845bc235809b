/*
 * Describes one GraphQL query for a page of account invoices and turns the server's JSON answer
 * into immutable Java objects. A caller fills a Builder, whose build() creates the query and its
 * Variables. The library then composes the request body from QUERY_DOCUMENT plus
 * Variables.marshaller(), and parses the reply through responseFieldMapper(). Data.Mapper descends
 * into AccountInvoices, each Data1 invoice, and that invoice's Member, User and Team. Every nested
 * class keeps a static $responseFields array whose index order is shared by its Mapper (reading)
 * and its marshaller (writing), so a field added or moved must change in both places.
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

import prilatia.net.optixapp.fragment.MemberFragment;
import prilatia.net.optixapp.fragment.UserFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InvoiceStatus;

/**
 * Data is used both as the raw and the wrapped result type, which is why wrapData can hand back
 * its argument unchanged.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class AccountInvoicesQuery implements Query<AccountInvoicesQuery.Data, AccountInvoicesQuery.Data, AccountInvoicesQuery.Variables> {
  // Returned as-is by operationId(), so the operation can be named by this identifier as well as
  // by the query text.
  public static final String OPERATION_ID = "f7bba44dc068e724d0f182f8e0743007f3788d4185d4d4dd6a6f4522719af738";

  // Minified once, at class load. organization_id is the only required variable (ID!); the other
  // four may be omitted. admin_mode is fixed to false in the text itself, matching the literal
  // false in Data's argument map. The three fragment definitions are appended because a GraphQL
  // document must define every fragment it spreads, including ImageSetFragment, which is reached
  // only through UserFragment.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query AccountInvoicesQuery($organization_id: ID!, $invoice_due_timestamp_to: Int, $limit: Int, $page: Int, $status: [InvoiceStatus!]) {\n"
        + "  accountInvoices(organization_id: $organization_id, admin_mode: false, invoice_due_timestamp_to: $invoice_due_timestamp_to, limit: $limit, page: $page, status: $status) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    data {\n"
        + "      __typename\n"
        + "      invoice_id\n"
        + "      number\n"
        + "      status\n"
        + "      due_timestamp\n"
        + "      expected_invoicing_timestamp\n"
        + "      total\n"
        + "      member {\n"
        + "        __typename\n"
        + "        ...MemberFragment\n"
        + "        user {\n"
        + "          __typename\n"
        + "          ...UserFragment\n"
        + "        }\n"
        + "      }\n"
        + "      team {\n"
        + "        __typename\n"
        + "        team_id\n"
        + "        name\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment MemberFragment on Member {\n"
        + "  __typename\n"
        + "  member_id\n"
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
        + "}"
  );

  // The returned name matches the operation name written in QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AccountInvoicesQuery";
    }
  };

  // Built once in the constructor and never replaced, so variables() always returns the same
  // object.
  private final AccountInvoicesQuery.Variables variables;

  // All five arguments are null-checked. An optional variable is left out with Input.absent(), not
  // with null, because a null Input fails its check here.
  public AccountInvoicesQuery(@NotNull String organization_id, @NotNull Input<Integer> invoice_due_timestamp_to, @NotNull Input<Integer> limit, @NotNull Input<Integer> page, @NotNull Input<List<InvoiceStatus>> status) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(invoice_due_timestamp_to, "invoice_due_timestamp_to == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(status, "status == null");
    variables = new AccountInvoicesQuery.Variables(organization_id, invoice_due_timestamp_to, limit, page, status);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // The identity works because the raw and wrapped data types are the same class.
  @Override
  public AccountInvoicesQuery.Data wrapData(AccountInvoicesQuery.Data data) {
    return data;
  }

  @Override
  public AccountInvoicesQuery.Variables variables() {
    return variables;
  }

  // A fresh mapper is made per call; the nested mappers it owns are reused for every list item
  // within that one parse.
  @Override
  public ResponseFieldMapper<AccountInvoicesQuery.Data> responseFieldMapper() {
    return new AccountInvoicesQuery.Data.Mapper();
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
  public Response<AccountInvoicesQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The shared parser reads the JSON from the source and builds the result through
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<AccountInvoicesQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are wrapped in an okio Buffer so that byte input goes through the same
    // BufferedSource path as streamed input.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<AccountInvoicesQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // With ScalarTypeAdapters.DEFAULT, custom scalars such as the ID fields use the library's
    // default adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<AccountInvoicesQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // By the parameter names in the three-argument overload, false turns off automatic persisted
    // queries and true puts the full query document into the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Same body as the overload above, but with default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The general form; the two shorter overloads call the same composer with fixed flags.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // organization_id starts null and must be set before build(). The other four start as
  // Input.absent(), so any setter left uncalled keeps that variable out of the request entirely.
  public static final class Builder {
    private String organization_id;

    private Input<Integer> invoice_due_timestamp_to = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<Integer> page = Input.absent();

    private Input<List<InvoiceStatus>> status = Input.absent();

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null. So calling this setter
     * with null sends an explicit null, whereas never calling it omits the variable.
     */
    public Builder invoice_due_timestamp_to(@Nullable Integer invoice_due_timestamp_to) {
      this.invoice_due_timestamp_to = Input.fromNullable(invoice_due_timestamp_to);
      return this;
    }

    /**
     * Same rule as above: limit(null) sends a null limit, while leaving it unset sends nothing.
     */
    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    /**
     * A null list is sent as an explicit null; an empty list is sent as an empty list.
     */
    public Builder status(@Nullable List<InvoiceStatus> status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    /**
     * The Input-taking variants let a caller pass Input.absent() to un-set a variable again. A
     * null Input is rejected at once instead of failing later in build().
     */
    public Builder invoice_due_timestamp_toInput(@NotNull Input<Integer> invoice_due_timestamp_to) {
      this.invoice_due_timestamp_to = Utils.checkNotNull(invoice_due_timestamp_to, "invoice_due_timestamp_to == null");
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

    public Builder statusInput(@NotNull Input<List<InvoiceStatus>> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    /**
     * Only organization_id needs checking here. The Input fields cannot be null, because they
     * start as absent and every setter either wraps its value or null-checks the Input it is
     * given.
     */
    public AccountInvoicesQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new AccountInvoicesQuery(organization_id, invoice_due_timestamp_to, limit, page, status);
    }
  }

  // Holds the variables twice: as typed Input fields for the accessors and marshaller, and as a
  // name-to-value map for valueMap(). Both views are filled from the same constructor arguments.
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<Integer> invoice_due_timestamp_to;

    private final Input<Integer> limit;

    private final Input<Integer> page;

    private final Input<List<InvoiceStatus>> status;

    /**
     * LinkedHashMap keeps keys in insertion order, so valueMap() lists variables in the order the
     * constructor adds them. The field is transient and is not part of serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull Input<Integer> invoice_due_timestamp_to, @NotNull Input<Integer> limit, @NotNull Input<Integer> page, @NotNull Input<List<InvoiceStatus>> status) {
      this.organization_id = organization_id;
      this.invoice_due_timestamp_to = invoice_due_timestamp_to;
      this.limit = limit;
      this.page = page;
      this.status = status;
      // organization_id is always put, while each optional variable is added only when its Input
      // is defined. For example, with organization_id "42", limit(10) and page(null), and nothing
      // else set, the map holds organization_id=42, limit=10 and page=null, and has no
      // invoice_due_timestamp_to or status key.
      this.valueMap.put("organization_id", organization_id);
      if (invoice_due_timestamp_to.defined) {
        this.valueMap.put("invoice_due_timestamp_to", invoice_due_timestamp_to.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (status.defined) {
        this.valueMap.put("status", status.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<Integer> invoice_due_timestamp_to() {
      return invoice_due_timestamp_to;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> page() {
      return page;
    }

    public Input<List<InvoiceStatus>> status() {
      return status;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; any attempt to put or remove through it throws.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same variables, under the same "defined" rule, as the constructor uses for
     * valueMap. organization_id goes through the ID custom scalar adapter instead of as a plain
     * string.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (invoice_due_timestamp_to.defined) {
            writer.writeInt("invoice_due_timestamp_to", Variables.this.invoice_due_timestamp_to.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", Variables.this.limit.value);
          }
          if (page.defined) {
            writer.writeInt("page", Variables.this.page.value);
          }
          if (status.defined) {
            // A defined but null status list is written as null. Otherwise each enum is written as
            // its rawValue string, and a null element is written as null without stopping the
            // loop.
            writer.writeList("status", Variables.this.status.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (InvoiceStatus _item : Variables.this.status.value) {
                  listItemWriter.writeString(_item != null ? _item.rawValue() : null);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  // Root of a parsed response, holding the single required accountInvoices object.
  public static class Data implements Operation.Data {
    /**
     * One object field whose argument map mirrors the call in QUERY_DOCUMENT. Each {kind:
     * Variable, variableName} entry tells the library to take that argument from the operation's
     * variables at request time, while admin_mode is the literal false. The 6 passed to the map
     * builder equals the six entries put.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("accountInvoices", "accountInvoices", new UnmodifiableMapBuilder<String, Object>(6)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("invoice_due_timestamp_to", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "invoice_due_timestamp_to")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("status", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "status")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull AccountInvoicesQuery.AccountInvoices accountInvoices;

    /**
     * These three caches rely on every field being final and set only in the constructor.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull AccountInvoicesQuery.AccountInvoices accountInvoices) {
      this.accountInvoices = Utils.checkNotNull(accountInvoices, "accountInvoices == null");
    }

    public @NotNull AccountInvoicesQuery.AccountInvoices accountInvoices() {
      return this.accountInvoices;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The nested object writes its own fields through its own marshaller, under the name
          // given by $responseFields[0].
          writer.writeObject($responseFields[0], accountInvoices.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on first use and then reused. Two threads racing here at worst build
      // equal strings, and either result is acceptable.
      if ($toString == null) {
        $toString = "Data{"
          + "accountInvoices=" + accountInvoices
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountInvoicesQuery.Data) {
        AccountInvoicesQuery.Data that = (AccountInvoicesQuery.Data) o;
        // accountInvoices is never null after construction, so it can be compared without a null
        // check.
        return this.accountInvoices.equals(that.accountInvoices);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once. For example, if accountInvoices hashes to 5, then h becomes 1 *
      // 1000003 = 1000003, and 1000003 ^ 5 gives 1000006. $hashCode is written before the flag so
      // that a thread which sees the flag set also sees the value, never the default 0.
      // Multiplication wraps on int overflow, which is harmless for hashing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= accountInvoices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The nested mapper is kept in a field so the same instance serves every call to map.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountInvoicesQuery.Data> {
      final AccountInvoicesQuery.AccountInvoices.Mapper accountInvoicesFieldMapper = new AccountInvoicesQuery.AccountInvoices.Mapper();

      @Override
      public AccountInvoicesQuery.Data map(ResponseReader reader) {
        // The anonymous ObjectReader adapts the nested mapper to the reader's callback. The reader
        // hands it a reader scoped to the accountInvoices JSON object.
        final AccountInvoicesQuery.AccountInvoices accountInvoices = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AccountInvoicesQuery.AccountInvoices>() {
          @Override
          public AccountInvoicesQuery.AccountInvoices read(ResponseReader reader) {
            return accountInvoicesFieldMapper.map(reader);
          }
        });
        return new AccountInvoicesQuery.Data(accountInvoices);
      }
    }
  }

  // One page of invoices: the overall count from the server plus the list of entries on this page.
  public static class AccountInvoices {
    /**
     * Index order is 0 __typename, 1 total, 2 data, and both the marshaller and the Mapper address
     * fields by these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final int total;

    final @NotNull List<AccountInvoicesQuery.Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AccountInvoices(@NotNull String __typename, int total, @NotNull List<AccountInvoicesQuery.Data1> data) {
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

    public @NotNull List<AccountInvoicesQuery.Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          // Each entry is written through its own marshaller, and a null entry is written as null.
          writer.writeList($responseFields[2], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((AccountInvoicesQuery.Data1) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AccountInvoices{"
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
      if (o instanceof AccountInvoicesQuery.AccountInvoices) {
        AccountInvoicesQuery.AccountInvoices that = (AccountInvoicesQuery.AccountInvoices) o;
        // List.equals compares element by element in order, so the same invoices in a different
        // order make two pages unequal.
        return this.__typename.equals(that.__typename)
         && this.total == that.total
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data.hashCode, folding in three values. The int total is XORed in directly
      // rather than through a hash call.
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

    public static final class Mapper implements ResponseFieldMapper<AccountInvoicesQuery.AccountInvoices> {
      /**
       * A single Data1 mapper is reused for every element of the data list.
       */
      final AccountInvoicesQuery.Data1.Mapper data1FieldMapper = new AccountInvoicesQuery.Data1.Mapper();

      @Override
      public AccountInvoicesQuery.AccountInvoices map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int total = reader.readInt($responseFields[1]);
        // Each list item is read as a JSON object and handed to the shared Data1 mapper; the
        // result keeps the server's order.
        final List<AccountInvoicesQuery.Data1> data = reader.readList($responseFields[2], new ResponseReader.ListReader<AccountInvoicesQuery.Data1>() {
          @Override
          public AccountInvoicesQuery.Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AccountInvoicesQuery.Data1>() {
              @Override
              public AccountInvoicesQuery.Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new AccountInvoicesQuery.AccountInvoices(__typename, total, data);
      }
    }
  }

  // One invoice entry. The nullable flags in $responseFields match the annotations: number,
  // expected_invoicing_timestamp, total, member and team may be null, and the rest are required.
  public static class Data1 {
    /**
     * Indexes 0 to 8 follow the field order of the data selection in QUERY_DOCUMENT, and the
     * Mapper and marshaller both rely on this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("invoice_id", "invoice_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("due_timestamp", "due_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("expected_invoicing_timestamp", "expected_invoicing_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("team", "team", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String invoice_id;

    final @Nullable String number;

    final @NotNull InvoiceStatus status;

    final int due_timestamp;

    final @Nullable Integer expected_invoicing_timestamp;

    final @Nullable Double total;

    final @Nullable AccountInvoicesQuery.Member member;

    final @Nullable AccountInvoicesQuery.Team team;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename, invoice_id and status are null-checked; due_timestamp is a primitive and
     * cannot be null, and the remaining fields may be null.
     */
    public Data1(@NotNull String __typename, @NotNull String invoice_id, @Nullable String number, @NotNull InvoiceStatus status, int due_timestamp, @Nullable Integer expected_invoicing_timestamp, @Nullable Double total, @Nullable AccountInvoicesQuery.Member member, @Nullable AccountInvoicesQuery.Team team) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
      this.number = number;
      this.status = Utils.checkNotNull(status, "status == null");
      this.due_timestamp = due_timestamp;
      this.expected_invoicing_timestamp = expected_invoicing_timestamp;
      this.total = total;
      this.member = member;
      this.team = team;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String invoice_id() {
      return this.invoice_id;
    }

    public @Nullable String number() {
      return this.number;
    }

    public @NotNull InvoiceStatus status() {
      return this.status;
    }

    public int due_timestamp() {
      return this.due_timestamp;
    }

    public @Nullable Integer expected_invoicing_timestamp() {
      return this.expected_invoicing_timestamp;
    }

    public @Nullable Double total() {
      return this.total;
    }

    public @Nullable AccountInvoicesQuery.Member member() {
      return this.member;
    }

    public @Nullable AccountInvoicesQuery.Team team() {
      return this.team;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds because index 1 was created with forCustomType, and writeCustom needs
          // that subtype to find the ID adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
          writer.writeString($responseFields[2], number);
          // status is never null after construction, so rawValue() can be called without a check.
          // The enum is sent back as its raw string form.
          writer.writeString($responseFields[3], status.rawValue());
          writer.writeInt($responseFields[4], due_timestamp);
          writer.writeInt($responseFields[5], expected_invoicing_timestamp);
          writer.writeDouble($responseFields[6], total);
          // member and team are optional, so a null one is written as a JSON null instead of
          // calling a marshaller.
          writer.writeObject($responseFields[7], member != null ? member.marshaller() : null);
          writer.writeObject($responseFields[8], team != null ? team.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
          + "__typename=" + __typename + ", "
          + "invoice_id=" + invoice_id + ", "
          + "number=" + number + ", "
          + "status=" + status + ", "
          + "due_timestamp=" + due_timestamp + ", "
          + "expected_invoicing_timestamp=" + expected_invoicing_timestamp + ", "
          + "total=" + total + ", "
          + "member=" + member + ", "
          + "team=" + team
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountInvoicesQuery.Data1) {
        AccountInvoicesQuery.Data1 that = (AccountInvoicesQuery.Data1) o;
        // Required fields compare directly, while each nullable field treats two nulls as equal
        // and a null against a non-null value as unequal.
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id)
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && this.status.equals(that.status)
         && this.due_timestamp == that.due_timestamp
         && ((this.expected_invoicing_timestamp == null) ? (that.expected_invoicing_timestamp == null) : this.expected_invoicing_timestamp.equals(that.expected_invoicing_timestamp))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member))
         && ((this.team == null) ? (that.team == null) : this.team.equals(that.team));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as Data.hashCode, applied to nine values in field order;
      // each null field contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= invoice_id.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= due_timestamp;
        h *= 1000003;
        h ^= (expected_invoicing_timestamp == null) ? 0 : expected_invoicing_timestamp.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        h *= 1000003;
        h ^= (team == null) ? 0 : team.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The member and team mappers are created once per Data1 mapper and reused for every invoice
     * in the list.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountInvoicesQuery.Data1> {
      final AccountInvoicesQuery.Member.Mapper memberFieldMapper = new AccountInvoicesQuery.Member.Mapper();

      final AccountInvoicesQuery.Team.Mapper teamFieldMapper = new AccountInvoicesQuery.Team.Mapper();

      @Override
      public AccountInvoicesQuery.Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID adapter's result comes back as Object, so a value that is not a String would fail
        // this cast with ClassCastException.
        final String invoice_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String number = reader.readString($responseFields[2]);
        // The enum arrives as a string and is converted by InvoiceStatus.safeValueOf. A missing
        // status stays null here, and the constructor's null check then rejects it.
        final String statusStr = reader.readString($responseFields[3]);
        final InvoiceStatus status;
        if (statusStr != null) {
          status = InvoiceStatus.safeValueOf(statusStr);
        } else {
          status = null;
        }
        final int due_timestamp = reader.readInt($responseFields[4]);
        // Unlike due_timestamp above, the Integer is kept boxed because this field may be null.
        final Integer expected_invoicing_timestamp = reader.readInt($responseFields[5]);
        final Double total = reader.readDouble($responseFields[6]);
        final AccountInvoicesQuery.Member member = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<AccountInvoicesQuery.Member>() {
          @Override
          public AccountInvoicesQuery.Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        final AccountInvoicesQuery.Team team = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<AccountInvoicesQuery.Team>() {
          @Override
          public AccountInvoicesQuery.Team read(ResponseReader reader) {
            return teamFieldMapper.map(reader);
          }
        });
        return new AccountInvoicesQuery.Data1(__typename, invoice_id, number, status, due_timestamp, expected_invoicing_timestamp, total, member, team);
      }
    }
  }

  // An invoice's member: its own __typename, an optional nested user, and the MemberFragment
  // fields read from the same JSON object.
  public static class Member {
    /**
     * The Mapper and marshaller use index 0 for __typename and index 1 for user. The fragment's
     * fields are handled through Fragments and its own $responseFields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable AccountInvoicesQuery.User user;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * user may be null; __typename and fragments are null-checked.
     */
    public Member(@NotNull String __typename, @Nullable AccountInvoicesQuery.User user, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable AccountInvoicesQuery.User user() {
      return this.user;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
          // The fragment marshaller writes into this same writer, so MemberFragment's fields land
          // inside the member object instead of under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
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
      if (o instanceof AccountInvoicesQuery.Member) {
        AccountInvoicesQuery.Member that = (AccountInvoicesQuery.Member) o;
        // user is compared null-aware, while fragments is compared directly because it is never
        // null.
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme over __typename, user (0 when null) and fragments.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Wraps the MemberFragment parsed from the member's own JSON object, so the fragment's fields
     * stay together as one typed value.
     */
    public static class Fragments {
      final @NotNull MemberFragment memberFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull MemberFragment memberFragment) {
        this.memberFragment = Utils.checkNotNull(memberFragment, "memberFragment == null");
      }

      public @NotNull MemberFragment memberFragment() {
        return this.memberFragment;
      }

      /**
       * writeFragment adds the fragment's fields to the enclosing object rather than nesting them.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(memberFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "memberFragment=" + memberFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AccountInvoicesQuery.Member.Fragments) {
          AccountInvoicesQuery.Member.Fragments that = (AccountInvoicesQuery.Member.Fragments) o;
          return this.memberFragment.equals(that.memberFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= memberFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<AccountInvoicesQuery.Member.Fragments> {
        /**
         * The fragment is read through this field with readFragment, not as a child object under
         * its own name.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final MemberFragment.Mapper memberFragmentFieldMapper = new MemberFragment.Mapper();

        @Override
        public AccountInvoicesQuery.Member.Fragments map(ResponseReader reader) {
          // The fragment mapper receives a reader over the member object itself, which is why
          // MemberFragment can read member_id next to __typename.
          final MemberFragment memberFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MemberFragment>() {
            @Override
            public MemberFragment read(ResponseReader reader) {
              return memberFragmentFieldMapper.map(reader);
            }
          });
          return new AccountInvoicesQuery.Member.Fragments(memberFragment);
        }
      }
    }

    /**
     * Both nested mappers are created once and reused across every member that this mapper parses.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountInvoicesQuery.Member> {
      final AccountInvoicesQuery.User.Mapper userFieldMapper = new AccountInvoicesQuery.User.Mapper();

      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AccountInvoicesQuery.Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final AccountInvoicesQuery.User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<AccountInvoicesQuery.User>() {
          @Override
          public AccountInvoicesQuery.User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // Fragments are read from the same reader after user, not through readObject, because
        // their fields live directly in the member object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new AccountInvoicesQuery.Member(__typename, user, fragments);
      }
    }
  }

  // A member's user: __typename plus the UserFragment fields, which are read from the same JSON
  // object.
  public static class User {
    /**
     * Only index 0 is used, by the marshaller and Mapper; the fragment fields come through
     * Fragments.Mapper.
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

    public User(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // As in Member, the fragment writes its fields into this same object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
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
      if (o instanceof AccountInvoicesQuery.User) {
        AccountInvoicesQuery.User that = (AccountInvoicesQuery.User) o;
        // Both fields are non-null after construction, so they are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme over __typename and fragments.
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
     * Wraps the UserFragment read from the user's own JSON object; the image data is part of that
     * fragment.
     */
    public static class Fragments {
      final @NotNull UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public @NotNull UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The UserFragment fields are merged into the enclosing user object when written.
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "userFragment=" + userFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AccountInvoicesQuery.User.Fragments) {
          AccountInvoicesQuery.User.Fragments that = (AccountInvoicesQuery.User.Fragments) o;
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<AccountInvoicesQuery.User.Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public AccountInvoicesQuery.User.Fragments map(ResponseReader reader) {
          // The UserFragment mapper gets a reader over the user object itself, not over a nested
          // child.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new AccountInvoicesQuery.User.Fragments(userFragment);
        }
      }
    }

    /**
     * The Fragments mapper is created once and reused for every user parsed.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountInvoicesQuery.User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AccountInvoicesQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Fragments are read from the same reader that yielded __typename, matching how the
        // marshaller writes them back into one object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new AccountInvoicesQuery.User(__typename, fragments);
      }
    }
  }

  // An invoice's team: required __typename and team_id, plus an optional name.
  public static class Team {
    /**
     * Index order is 0 __typename, 1 team_id, 2 name, and it is shared by the Mapper and
     * marshaller; team_id uses the ID custom scalar.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("team_id", "team_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String team_id;

    final @Nullable String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Team(@NotNull String __typename, @NotNull String team_id, @Nullable String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.team_id = Utils.checkNotNull(team_id, "team_id == null");
      this.name = name;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String team_id() {
      return this.team_id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds because index 1 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], team_id);
          writer.writeString($responseFields[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Team{"
          + "__typename=" + __typename + ", "
          + "team_id=" + team_id + ", "
          + "name=" + name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountInvoicesQuery.Team) {
        AccountInvoicesQuery.Team that = (AccountInvoicesQuery.Team) o;
        // name is compared null-aware; the two required fields are compared directly.
        return this.__typename.equals(that.__typename)
         && this.team_id.equals(that.team_id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme over three values; a null name contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= team_id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The mapper has no nested mappers, so it keeps no state.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountInvoicesQuery.Team> {
      @Override
      public AccountInvoicesQuery.Team map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // As with invoice_id, a team_id adapter result that is not a String would fail this cast.
        final String team_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new AccountInvoicesQuery.Team(__typename, team_id, name);
      }
    }
  }
}
