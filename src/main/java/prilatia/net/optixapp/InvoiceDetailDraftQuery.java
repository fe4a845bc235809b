/*
 * Defines one GraphQL query that fetches an organization's draft invoice, optionally narrowed by
 * member, team and expected invoicing timestamp, and turns the JSON answer into immutable Java
 * objects. A caller builds an instance through Builder or the public constructor; the Variables it
 * holds gives the library a name-to-value map and a marshaller that writes the arguments into the
 * body made by OperationRequestBodyComposer. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which drives Data.Mapper, and that mapper descends through the
 * InvoiceDraft, Member, User, Team, Organization, Tax_summary, Item and Transaction_summary
 * mappers using each class's $responseFields table. Every response class can also write itself
 * back through its marshaller, using the same table and indexes, and caches its toString and hash
 * code after first use.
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
import prilatia.net.optixapp.fragment.OrganizationFragment;
import prilatia.net.optixapp.fragment.UserFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InvoiceStatus;
import prilatia.net.optixapp.type.InvoiceTransactionType;

/**
 * Data is both the raw and the wrapped result type, so wrapData has nothing to convert. One
 * instance carries one fixed set of variables for its whole life; to ask again with other
 * arguments, build a new query.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class InvoiceDetailDraftQuery implements Query<InvoiceDetailDraftQuery.Data, InvoiceDetailDraftQuery.Data, InvoiceDetailDraftQuery.Variables> {
  // Returned by operationId() and given to OperationRequestBodyComposer for persisted-query
  // requests. It is a fixed constant kept alongside QUERY_DOCUMENT, so edits to the query text and
  // this identifier have to be made together.
  public static final String OPERATION_ID = "812b2d0f810f649341b928db87ba3451ae76bc3d682b75d120b8e144c7d67130";

  // Minified once, when the class loads, by QueryDocumentMinifier, which collapses the layout
  // whitespace of the text below. The fragment definitions are part of the same string because the
  // query spreads MemberFragment, UserFragment and OrganizationFragment, and UserFragment in turn
  // spreads ImageSetFragment; every spread needs a matching definition in the document. The
  // selections here must match the $responseFields tables of the nested classes, since the mappers
  // look each field up by its response name.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query InvoiceDetailDraftQuery($organization_id: ID!, $member_id: ID, $team_id: ID, $expected_invoicing_timestamp: Int) {\n"
        + "  invoiceDraft(organization_id: $organization_id, member_id: $member_id, team_id: $team_id, expected_invoicing_timestamp: $expected_invoicing_timestamp) {\n"
        + "    __typename\n"
        + "    invoice_id\n"
        + "    number\n"
        + "    member {\n"
        + "      __typename\n"
        + "      ...MemberFragment\n"
        + "      user {\n"
        + "        __typename\n"
        + "        ...UserFragment\n"
        + "      }\n"
        + "    }\n"
        + "    team {\n"
        + "      __typename\n"
        + "      team_id\n"
        + "      name\n"
        + "    }\n"
        + "    organization {\n"
        + "      __typename\n"
        + "      ...OrganizationFragment\n"
        + "    }\n"
        + "    created_timestamp\n"
        + "    due_timestamp\n"
        + "    expected_invoicing_timestamp\n"
        + "    paid_timestamp\n"
        + "    is_payable\n"
        + "    status\n"
        + "    total\n"
        + "    subtotal\n"
        + "    tax\n"
        + "    balance\n"
        + "    tax_summary {\n"
        + "      __typename\n"
        + "      tax_rate\n"
        + "      total_tax\n"
        + "      total_amount\n"
        + "    }\n"
        + "    notes\n"
        + "    items {\n"
        + "      __typename\n"
        + "      item_id\n"
        + "      name\n"
        + "      description\n"
        + "      quantity\n"
        + "      price\n"
        + "      subtotal\n"
        + "    }\n"
        + "    transaction_summary {\n"
        + "      __typename\n"
        + "      description\n"
        + "      type\n"
        + "      total\n"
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
        + "}\n"
        + "fragment OrganizationFragment on Organization {\n"
        + "  __typename\n"
        + "  organization_id\n"
        + "  currency\n"
        + "  currency_symbol\n"
        + "  billing {\n"
        + "    __typename\n"
        + "    tax_number\n"
        + "  }\n"
        + "  payment_instructions\n"
        + "}"
  );

  // Single shared instance returned by name(); the string is the same as the operation name
  // written at the start of QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceDetailDraftQuery";
    }
  };

  // Built once in the constructor and never replaced, so the same Variables feeds both valueMap()
  // and the request marshaller every time this query is sent.
  private final InvoiceDetailDraftQuery.Variables variables;

  // Each argument is checked for a null reference, but an Input may still be absent or defined
  // with a null value, and Variables keeps that choice. Input.absent() leaves the variable out of
  // the request entirely, while a defined Input that holds null sends the variable with an
  // explicit null value.
  public InvoiceDetailDraftQuery(@NotNull String organization_id, @NotNull Input<String> member_id, @NotNull Input<String> team_id, @NotNull Input<Integer> expected_invoicing_timestamp) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(member_id, "member_id == null");
    Utils.checkNotNull(team_id, "team_id == null");
    Utils.checkNotNull(expected_invoicing_timestamp, "expected_invoicing_timestamp == null");
    variables = new InvoiceDetailDraftQuery.Variables(organization_id, member_id, team_id, expected_invoicing_timestamp);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // The parsed value is handed back unchanged, because Data already is the type callers receive.
  @Override
  public InvoiceDetailDraftQuery.Data wrapData(InvoiceDetailDraftQuery.Data data) {
    return data;
  }

  @Override
  public InvoiceDetailDraftQuery.Variables variables() {
    return variables;
  }

  // Returns a fresh Data.Mapper on each call; that mapper creates its own InvoiceDraft.Mapper, and
  // through it the whole chain of nested mappers, so no mapper instances are shared between
  // queries.
  @Override
  public ResponseFieldMapper<InvoiceDetailDraftQuery.Data> responseFieldMapper() {
    return new InvoiceDetailDraftQuery.Data.Mapper();
  }

  // Entry point for callers outside the package, since the Builder constructor is package-private.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // SimpleOperationResponseParser reads the JSON from source and calls back into
  // responseFieldMapper() to build Data, using scalarTypeAdapters to convert custom scalars such
  // as the CustomType.ID fields. The other three parse overloads all end up here.
  @Override
  @NotNull
  public Response<InvoiceDetailDraftQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  // Copies the bytes into a new okio Buffer, which is itself a BufferedSource, so the stream
  // overload does the actual parsing.
  @Override
  @NotNull
  public Response<InvoiceDetailDraftQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  // Uses ScalarTypeAdapters.DEFAULT in place of caller-supplied adapters, then parses the stream
  // as usual.
  @Override
  @NotNull
  public Response<InvoiceDetailDraftQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  // Same default adapters, reached through the ByteString overload and its Buffer copy.
  @Override
  @NotNull
  public Response<InvoiceDetailDraftQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  // Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
  // QUERY_DOCUMENT text with the variables and does not rely on OPERATION_ID.
  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  // Same flags as the overload above, with ScalarTypeAdapters.DEFAULT for writing the ID
  // variables.
  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  // Passes both flags straight through, so the caller decides whether the body carries
  // QUERY_DOCUMENT, the persisted-query data built from OPERATION_ID, or both.
  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Collects the arguments before build(). organization_id starts null and must be set before
  // build(); the three optional inputs start absent, so any setter left uncalled keeps its
  // variable out of the request.
  public static final class Builder {
    private String organization_id;

    private Input<String> member_id = Input.absent();

    private Input<String> team_id = Input.absent();

    private Input<Integer> expected_invoicing_timestamp = Input.absent();

    /**
     * Package-private; outside the package a Builder comes from InvoiceDetailDraftQuery.builder().
     */
    Builder() {
    }

    /**
     * Stores the value without a check; a null here only fails later, in build().
     */
    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even when the value is null. So
     * member_id(null) sends member_id as an explicit null, which differs from never calling this
     * method, which leaves member_id absent. team_id and expected_invoicing_timestamp follow the
     * same rule.
     */
    public Builder member_id(@Nullable String member_id) {
      this.member_id = Input.fromNullable(member_id);
      return this;
    }

    public Builder team_id(@Nullable String team_id) {
      this.team_id = Input.fromNullable(team_id);
      return this;
    }

    public Builder expected_invoicing_timestamp(@Nullable Integer expected_invoicing_timestamp) {
      this.expected_invoicing_timestamp = Input.fromNullable(expected_invoicing_timestamp);
      return this;
    }

    /**
     * Takes an Input directly, so a caller can put back Input.absent() after a value setter, or
     * pass any defined Input. Only the Input reference itself must not be null.
     */
    public Builder member_idInput(@NotNull Input<String> member_id) {
      this.member_id = Utils.checkNotNull(member_id, "member_id == null");
      return this;
    }

    public Builder team_idInput(@NotNull Input<String> team_id) {
      this.team_id = Utils.checkNotNull(team_id, "team_id == null");
      return this;
    }

    public Builder expected_invoicing_timestampInput(@NotNull Input<Integer> expected_invoicing_timestamp) {
      this.expected_invoicing_timestamp = Utils.checkNotNull(expected_invoicing_timestamp, "expected_invoicing_timestamp == null");
      return this;
    }

    /**
     * Throws with the message organization_id == null when organization_id was never set. The
     * three Input fields cannot be null here, because they start as Input.absent(), fromNullable
     * always returns an Input, and the Input setters reject null.
     */
    public InvoiceDetailDraftQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new InvoiceDetailDraftQuery(organization_id, member_id, team_id, expected_invoicing_timestamp);
    }
  }

  // Holds the arguments in two forms: the typed fields for callers, and valueMap for the library.
  // Both forms follow one rule, so a variable has a key in valueMap exactly when the marshaller
  // writes it.
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<String> member_id;

    private final Input<String> team_id;

    private final Input<Integer> expected_invoicing_timestamp;

    /**
     * LinkedHashMap keeps insertion order, so organization_id always comes first, followed by
     * whichever optional variables are defined, in the order member_id, team_id,
     * expected_invoicing_timestamp.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Fills valueMap from the inputs. Example: organization_id "o1", member_id absent, team_id
     * defined as null, expected_invoicing_timestamp defined as 1000 gives three entries,
     * organization_id "o1", team_id null and expected_invoicing_timestamp 1000, with no member_id
     * key at all.
     */
    Variables(@NotNull String organization_id, @NotNull Input<String> member_id, @NotNull Input<String> team_id, @NotNull Input<Integer> expected_invoicing_timestamp) {
      this.organization_id = organization_id;
      this.member_id = member_id;
      this.team_id = team_id;
      this.expected_invoicing_timestamp = expected_invoicing_timestamp;
      this.valueMap.put("organization_id", organization_id);
      if (member_id.defined) {
        this.valueMap.put("member_id", member_id.value);
      }
      if (team_id.defined) {
        this.valueMap.put("team_id", team_id.value);
      }
      if (expected_invoicing_timestamp.defined) {
        this.valueMap.put("expected_invoicing_timestamp", expected_invoicing_timestamp.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<String> member_id() {
      return member_id;
    }

    public Input<String> team_id() {
      return team_id;
    }

    public Input<Integer> expected_invoicing_timestamp() {
      return expected_invoicing_timestamp;
    }

    /**
     * Returns a read-only view of the map, so callers cannot add or remove variables; the map is
     * filled only in the constructor.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the same order and with the same defined checks as valueMap. The IDs
     * go through writeCustom with CustomType.ID, so the scalar adapters decide their JSON form,
     * and the timestamp is written as a plain Int. An absent input is left out of the JSON object,
     * while a defined null is written as null.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (member_id.defined) {
            writer.writeCustom("member_id", CustomType.ID, Variables.this.member_id.value);
          }
          if (team_id.defined) {
            writer.writeCustom("team_id", CustomType.ID, Variables.this.team_id.value);
          }
          if (expected_invoicing_timestamp.defined) {
            writer.writeInt("expected_invoicing_timestamp", Variables.this.expected_invoicing_timestamp.value);
          }
        }
      };
    }
  }

  // Root of the response, a single nullable invoiceDraft. Its field entry records, for each of the
  // four invoiceDraft arguments, that the value comes from the variable of the same name, matching
  // the call in QUERY_DOCUMENT.
  public static class Data implements Operation.Data {
    /**
     * Index 0 is the only entry; the true flag marks invoiceDraft as optional. marshaller() and
     * Mapper both address it as $responseFields[0], so they stay paired with this table.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoiceDraft", "invoiceDraft", new UnmodifiableMapBuilder<String, Object>(4)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("member_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "member_id")
        .build())
        .put("team_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "team_id")
        .build())
        .put("expected_invoicing_timestamp", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "expected_invoicing_timestamp")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response gives null for invoiceDraft; callers must check before reading the
     * draft.
     */
    final @Nullable InvoiceDetailDraftQuery.InvoiceDraft invoiceDraft;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache toString() and hashCode(). volatile makes a
     * cached value written by one thread visible to others, and because $hashCode is written
     * before the flag, a thread that sees the flag set also sees the hash; a race only means the
     * same value is computed twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable InvoiceDetailDraftQuery.InvoiceDraft invoiceDraft) {
      this.invoiceDraft = invoiceDraft;
    }

    public @Nullable InvoiceDetailDraftQuery.InvoiceDraft invoiceDraft() {
      return this.invoiceDraft;
    }

    /**
     * Writes invoiceDraft under the same field entry that Mapper reads, and passes null when there
     * is no draft, so the writer records a null rather than skipping the field.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], invoiceDraft != null ? invoiceDraft.marshaller() : null);
        }
      };
    }

    /**
     * Builds the string on first call and reuses it after that; the draft's own toString renders
     * the nested tree.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "invoiceDraft=" + invoiceDraft
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when both drafts are null, or when the drafts are equal field by field through
     * InvoiceDraft.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.Data) {
        InvoiceDetailDraftQuery.Data that = (InvoiceDetailDraftQuery.Data) o;
        return ((this.invoiceDraft == null) ? (that.invoiceDraft == null) : this.invoiceDraft.equals(that.invoiceDraft));
      }
      return false;
    }

    /**
     * Same scheme in every class here: start at 1, then for each field multiply by 1000003 and XOR
     * in that field's hash, using 0 for null. With a null draft this gives 1 × 1000003 = 1000003,
     * XOR 0 = 1000003, which is then cached.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (invoiceDraft == null) ? 0 : invoiceDraft.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one InvoiceDraft.Mapper and reuses it for the draft object. readObject reads the field
     * through the anonymous ObjectReader and yields null for a null invoiceDraft, which Data then
     * stores as is.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Data> {
      final InvoiceDetailDraftQuery.InvoiceDraft.Mapper invoiceDraftFieldMapper = new InvoiceDetailDraftQuery.InvoiceDraft.Mapper();

      @Override
      public InvoiceDetailDraftQuery.Data map(ResponseReader reader) {
        final InvoiceDetailDraftQuery.InvoiceDraft invoiceDraft = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InvoiceDetailDraftQuery.InvoiceDraft>() {
          @Override
          public InvoiceDetailDraftQuery.InvoiceDraft read(ResponseReader reader) {
            return invoiceDraftFieldMapper.map(reader);
          }
        });
        return new InvoiceDetailDraftQuery.Data(invoiceDraft);
      }
    }
  }

  // The draft invoice. Its $responseFields table fixes the index of all twenty fields;
  // marshaller() and Mapper.map() address fields only by these indexes, so inserting or reordering
  // an entry means changing both in step. The boolean in each entry is the optional flag: it is
  // false for __typename, invoice_id, organization, due_timestamp, status and items, which are
  // then required either by a constructor check or by a primitive field type.
  public static class InvoiceDraft {
    /**
     * invoice_id uses forCustomType with CustomType.ID, so the scalar adapters convert it; status
     * uses forEnum but is read and written as its raw text; the three lists use forList and are
     * walked one element at a time by the ListReader and ListWriter callbacks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("invoice_id", "invoice_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("team", "team", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("organization", "organization", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("created_timestamp", "created_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("due_timestamp", "due_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("expected_invoicing_timestamp", "expected_invoicing_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("paid_timestamp", "paid_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_payable", "is_payable", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("subtotal", "subtotal", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax", "tax", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("balance", "balance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("tax_summary", "tax_summary", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("transaction_summary", "transaction_summary", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String invoice_id;

    final @Nullable String number;

    final @Nullable InvoiceDetailDraftQuery.Member member;

    final @Nullable InvoiceDetailDraftQuery.Team team;

    final @NotNull InvoiceDetailDraftQuery.Organization organization;

    final @Nullable Integer created_timestamp;

    /**
     * A primitive int, matching its non-optional field entry. Since readInt returns an Integer, a
     * null due_timestamp cannot be stored and ends the mapping with an exception instead of
     * producing a draft.
     */
    final int due_timestamp;

    final @Nullable Integer expected_invoicing_timestamp;

    final @Nullable Integer paid_timestamp;

    final @Nullable Boolean is_payable;

    /**
     * Never null once built; the constructor rejects a null status.
     */
    final @NotNull InvoiceStatus status;

    final @Nullable Double total;

    final @Nullable Double subtotal;

    final @Nullable Double tax;

    final @Nullable Double balance;

    /**
     * Null when the response gives null for tax_summary; an element inside the list may also be
     * null, since the list callbacks pass null through.
     */
    final @Nullable List<InvoiceDetailDraftQuery.Tax_summary> tax_summary;

    final @Nullable String notes;

    /**
     * Required. An empty list is accepted; only a null list is rejected.
     */
    final @NotNull List<InvoiceDetailDraftQuery.Item> items;

    final @Nullable List<InvoiceDetailDraftQuery.Transaction_summary> transaction_summary;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Null checks cover exactly __typename, invoice_id, organization, status and items;
     * due_timestamp needs none because it is primitive, and every other field may be null. The
     * lists are kept as the references passed in.
     */
    public InvoiceDraft(@NotNull String __typename, @NotNull String invoice_id, @Nullable String number, @Nullable InvoiceDetailDraftQuery.Member member, @Nullable InvoiceDetailDraftQuery.Team team, @NotNull InvoiceDetailDraftQuery.Organization organization, @Nullable Integer created_timestamp, int due_timestamp, @Nullable Integer expected_invoicing_timestamp, @Nullable Integer paid_timestamp, @Nullable Boolean is_payable, @NotNull InvoiceStatus status, @Nullable Double total, @Nullable Double subtotal, @Nullable Double tax, @Nullable Double balance, @Nullable List<InvoiceDetailDraftQuery.Tax_summary> tax_summary, @Nullable String notes, @NotNull List<InvoiceDetailDraftQuery.Item> items, @Nullable List<InvoiceDetailDraftQuery.Transaction_summary> transaction_summary) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
      this.number = number;
      this.member = member;
      this.team = team;
      this.organization = Utils.checkNotNull(organization, "organization == null");
      this.created_timestamp = created_timestamp;
      this.due_timestamp = due_timestamp;
      this.expected_invoicing_timestamp = expected_invoicing_timestamp;
      this.paid_timestamp = paid_timestamp;
      this.is_payable = is_payable;
      this.status = Utils.checkNotNull(status, "status == null");
      this.total = total;
      this.subtotal = subtotal;
      this.tax = tax;
      this.balance = balance;
      this.tax_summary = tax_summary;
      this.notes = notes;
      this.items = Utils.checkNotNull(items, "items == null");
      this.transaction_summary = transaction_summary;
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

    public @Nullable InvoiceDetailDraftQuery.Member member() {
      return this.member;
    }

    public @Nullable InvoiceDetailDraftQuery.Team team() {
      return this.team;
    }

    public @NotNull InvoiceDetailDraftQuery.Organization organization() {
      return this.organization;
    }

    public @Nullable Integer created_timestamp() {
      return this.created_timestamp;
    }

    public int due_timestamp() {
      return this.due_timestamp;
    }

    public @Nullable Integer expected_invoicing_timestamp() {
      return this.expected_invoicing_timestamp;
    }

    public @Nullable Integer paid_timestamp() {
      return this.paid_timestamp;
    }

    public @Nullable Boolean is_payable() {
      return this.is_payable;
    }

    public @NotNull InvoiceStatus status() {
      return this.status;
    }

    public @Nullable Double total() {
      return this.total;
    }

    public @Nullable Double subtotal() {
      return this.subtotal;
    }

    public @Nullable Double tax() {
      return this.tax;
    }

    public @Nullable Double balance() {
      return this.balance;
    }

    public @Nullable List<InvoiceDetailDraftQuery.Tax_summary> tax_summary() {
      return this.tax_summary;
    }

    public @Nullable String notes() {
      return this.notes;
    }

    public @NotNull List<InvoiceDetailDraftQuery.Item> items() {
      return this.items;
    }

    public @Nullable List<InvoiceDetailDraftQuery.Transaction_summary> transaction_summary() {
      return this.transaction_summary;
    }

    /**
     * Writes every field in table order. organization is used without a null check because the
     * constructor guarantees it, status is written as its rawValue() text, and nullable nested
     * objects pass null so the writer records a null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
          writer.writeString($responseFields[2], number);
          writer.writeObject($responseFields[3], member != null ? member.marshaller() : null);
          writer.writeObject($responseFields[4], team != null ? team.marshaller() : null);
          writer.writeObject($responseFields[5], organization.marshaller());
          writer.writeInt($responseFields[6], created_timestamp);
          writer.writeInt($responseFields[7], due_timestamp);
          writer.writeInt($responseFields[8], expected_invoicing_timestamp);
          writer.writeInt($responseFields[9], paid_timestamp);
          writer.writeBoolean($responseFields[10], is_payable);
          writer.writeString($responseFields[11], status.rawValue());
          writer.writeDouble($responseFields[12], total);
          writer.writeDouble($responseFields[13], subtotal);
          writer.writeDouble($responseFields[14], tax);
          writer.writeDouble($responseFields[15], balance);
          // For each list, the callback turns every element into its marshaller and writes a null
          // element as a null object; the cast to the element type relies on the list holding only
          // that type.
          writer.writeList($responseFields[16], tax_summary, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((InvoiceDetailDraftQuery.Tax_summary) item).marshaller() : null);
              }
            }
          });
          writer.writeString($responseFields[17], notes);
          writer.writeList($responseFields[18], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((InvoiceDetailDraftQuery.Item) item).marshaller() : null);
              }
            }
          });
          writer.writeList($responseFields[19], transaction_summary, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((InvoiceDetailDraftQuery.Transaction_summary) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    /**
     * Nested objects and lists print through their own toString, so the first call renders the
     * whole tree once and later calls return the cached text.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InvoiceDraft{"
          + "__typename=" + __typename + ", "
          + "invoice_id=" + invoice_id + ", "
          + "number=" + number + ", "
          + "member=" + member + ", "
          + "team=" + team + ", "
          + "organization=" + organization + ", "
          + "created_timestamp=" + created_timestamp + ", "
          + "due_timestamp=" + due_timestamp + ", "
          + "expected_invoicing_timestamp=" + expected_invoicing_timestamp + ", "
          + "paid_timestamp=" + paid_timestamp + ", "
          + "is_payable=" + is_payable + ", "
          + "status=" + status + ", "
          + "total=" + total + ", "
          + "subtotal=" + subtotal + ", "
          + "tax=" + tax + ", "
          + "balance=" + balance + ", "
          + "tax_summary=" + tax_summary + ", "
          + "notes=" + notes + ", "
          + "items=" + items + ", "
          + "transaction_summary=" + transaction_summary
          + "}";
      }
      return $toString;
    }

    /**
     * Compares every field. Boxed numbers use Integer.equals, Double.equals and Boolean.equals, so
     * for example a Double NaN equals NaN while 0.0 and -0.0 differ; due_timestamp is compared
     * with ==, and lists compare element by element through List.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.InvoiceDraft) {
        InvoiceDetailDraftQuery.InvoiceDraft that = (InvoiceDetailDraftQuery.InvoiceDraft) o;
        return this.__typename.equals(that.__typename)
         && this.invoice_id.equals(that.invoice_id)
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member))
         && ((this.team == null) ? (that.team == null) : this.team.equals(that.team))
         && this.organization.equals(that.organization)
         && ((this.created_timestamp == null) ? (that.created_timestamp == null) : this.created_timestamp.equals(that.created_timestamp))
         && this.due_timestamp == that.due_timestamp
         && ((this.expected_invoicing_timestamp == null) ? (that.expected_invoicing_timestamp == null) : this.expected_invoicing_timestamp.equals(that.expected_invoicing_timestamp))
         && ((this.paid_timestamp == null) ? (that.paid_timestamp == null) : this.paid_timestamp.equals(that.paid_timestamp))
         && ((this.is_payable == null) ? (that.is_payable == null) : this.is_payable.equals(that.is_payable))
         && this.status.equals(that.status)
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.subtotal == null) ? (that.subtotal == null) : this.subtotal.equals(that.subtotal))
         && ((this.tax == null) ? (that.tax == null) : this.tax.equals(that.tax))
         && ((this.balance == null) ? (that.balance == null) : this.balance.equals(that.balance))
         && ((this.tax_summary == null) ? (that.tax_summary == null) : this.tax_summary.equals(that.tax_summary))
         && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
         && this.items.equals(that.items)
         && ((this.transaction_summary == null) ? (that.transaction_summary == null) : this.transaction_summary.equals(that.transaction_summary));
      }
      return false;
    }

    /**
     * Twenty rounds of multiply by 1000003 then XOR, in the same field order as equals, with 0 for
     * each null. The order matters: swapping the values of two fields normally changes the result.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= invoice_id.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        h *= 1000003;
        h ^= (team == null) ? 0 : team.hashCode();
        h *= 1000003;
        h ^= organization.hashCode();
        h *= 1000003;
        h ^= (created_timestamp == null) ? 0 : created_timestamp.hashCode();
        h *= 1000003;
        // An int is XORed in directly, which is the same value Integer.hashCode would give for it.
        h ^= due_timestamp;
        h *= 1000003;
        h ^= (expected_invoicing_timestamp == null) ? 0 : expected_invoicing_timestamp.hashCode();
        h *= 1000003;
        h ^= (paid_timestamp == null) ? 0 : paid_timestamp.hashCode();
        h *= 1000003;
        h ^= (is_payable == null) ? 0 : is_payable.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (subtotal == null) ? 0 : subtotal.hashCode();
        h *= 1000003;
        h ^= (tax == null) ? 0 : tax.hashCode();
        h *= 1000003;
        h ^= (balance == null) ? 0 : balance.hashCode();
        h *= 1000003;
        h ^= (tax_summary == null) ? 0 : tax_summary.hashCode();
        h *= 1000003;
        h ^= (notes == null) ? 0 : notes.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        h *= 1000003;
        h ^= (transaction_summary == null) ? 0 : transaction_summary.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one child mapper per nested type and reuses it for every object and every list element
     * it reads, so a draft with many items reuses a single Item.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.InvoiceDraft> {
      final InvoiceDetailDraftQuery.Member.Mapper memberFieldMapper = new InvoiceDetailDraftQuery.Member.Mapper();

      final InvoiceDetailDraftQuery.Team.Mapper teamFieldMapper = new InvoiceDetailDraftQuery.Team.Mapper();

      final InvoiceDetailDraftQuery.Organization.Mapper organizationFieldMapper = new InvoiceDetailDraftQuery.Organization.Mapper();

      final InvoiceDetailDraftQuery.Tax_summary.Mapper tax_summaryFieldMapper = new InvoiceDetailDraftQuery.Tax_summary.Mapper();

      final InvoiceDetailDraftQuery.Item.Mapper itemFieldMapper = new InvoiceDetailDraftQuery.Item.Mapper();

      final InvoiceDetailDraftQuery.Transaction_summary.Mapper transaction_summaryFieldMapper = new InvoiceDetailDraftQuery.Transaction_summary.Mapper();

      @Override
      public InvoiceDetailDraftQuery.InvoiceDraft map(ResponseReader reader) {
        // Each read looks the field up by its response name through the table entry at that index,
        // in the same order the table lists them.
        final String __typename = reader.readString($responseFields[0]);
        final String invoice_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String number = reader.readString($responseFields[2]);
        final InvoiceDetailDraftQuery.Member member = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<InvoiceDetailDraftQuery.Member>() {
          @Override
          public InvoiceDetailDraftQuery.Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        final InvoiceDetailDraftQuery.Team team = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<InvoiceDetailDraftQuery.Team>() {
          @Override
          public InvoiceDetailDraftQuery.Team read(ResponseReader reader) {
            return teamFieldMapper.map(reader);
          }
        });
        final InvoiceDetailDraftQuery.Organization organization = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<InvoiceDetailDraftQuery.Organization>() {
          @Override
          public InvoiceDetailDraftQuery.Organization read(ResponseReader reader) {
            return organizationFieldMapper.map(reader);
          }
        });
        final Integer created_timestamp = reader.readInt($responseFields[6]);
        // Unboxed from readInt's Integer into the primitive, relying on the field being
        // non-optional.
        final int due_timestamp = reader.readInt($responseFields[7]);
        final Integer expected_invoicing_timestamp = reader.readInt($responseFields[8]);
        final Integer paid_timestamp = reader.readInt($responseFields[9]);
        final Boolean is_payable = reader.readBoolean($responseFields[10]);
        // status arrives as text; a non-null string goes through InvoiceStatus.safeValueOf to
        // become an enum constant before the draft is built.
        final String statusStr = reader.readString($responseFields[11]);
        final InvoiceStatus status;
        if (statusStr != null) {
          status = InvoiceStatus.safeValueOf(statusStr);
        } else {
          status = null;
        }
        final Double total = reader.readDouble($responseFields[12]);
        final Double subtotal = reader.readDouble($responseFields[13]);
        final Double tax = reader.readDouble($responseFields[14]);
        final Double balance = reader.readDouble($responseFields[15]);
        // One Tax_summary per JSON array entry: the ListReader reads each entry as an object and
        // hands its reader to tax_summaryFieldMapper.
        final List<InvoiceDetailDraftQuery.Tax_summary> tax_summary = reader.readList($responseFields[16], new ResponseReader.ListReader<InvoiceDetailDraftQuery.Tax_summary>() {
          @Override
          public InvoiceDetailDraftQuery.Tax_summary read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InvoiceDetailDraftQuery.Tax_summary>() {
              @Override
              public InvoiceDetailDraftQuery.Tax_summary read(ResponseReader reader) {
                return tax_summaryFieldMapper.map(reader);
              }
            });
          }
        });
        final String notes = reader.readString($responseFields[17]);
        // Same pattern for items, using itemFieldMapper; the resulting list must not be null, as
        // the InvoiceDraft constructor checks.
        final List<InvoiceDetailDraftQuery.Item> items = reader.readList($responseFields[18], new ResponseReader.ListReader<InvoiceDetailDraftQuery.Item>() {
          @Override
          public InvoiceDetailDraftQuery.Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InvoiceDetailDraftQuery.Item>() {
              @Override
              public InvoiceDetailDraftQuery.Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        // Same pattern for transaction_summary, using transaction_summaryFieldMapper; a null list
        // is kept as null.
        final List<InvoiceDetailDraftQuery.Transaction_summary> transaction_summary = reader.readList($responseFields[19], new ResponseReader.ListReader<InvoiceDetailDraftQuery.Transaction_summary>() {
          @Override
          public InvoiceDetailDraftQuery.Transaction_summary read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InvoiceDetailDraftQuery.Transaction_summary>() {
              @Override
              public InvoiceDetailDraftQuery.Transaction_summary read(ResponseReader reader) {
                return transaction_summaryFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor performs the null checks, so a response missing __typename, invoice_id,
        // organization, status or items fails here rather than giving a partly filled draft.
        // Arguments must follow the constructor's parameter order.
        return new InvoiceDetailDraftQuery.InvoiceDraft(__typename, invoice_id, number, member, team, organization, created_timestamp, due_timestamp, expected_invoicing_timestamp, paid_timestamp, is_payable, status, total, subtotal, tax, balance, tax_summary, notes, items, transaction_summary);
      }
    }
  }

  // A member plus its MemberFragment fields. The fragment data has no key of its own:
  // Fragments.Mapper reads it from the same reader as the member's direct fields, and marshaller()
  // writes it into the same writer, so all of them share one JSON object.
  public static class Member {
    /**
     * Index 0 holds __typename and index 1 the optional user object; the marshaller and Mapper
     * address these entries by index.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable InvoiceDetailDraftQuery.User user;

    /**
     * Required; holds the MemberFragment parsed from this same member object.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and fragments are required; user may be null when the response gives null for it.
     */
    public Member(@NotNull String __typename, @Nullable InvoiceDetailDraftQuery.User user, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable InvoiceDetailDraftQuery.User user() {
      return this.user;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and user first, then lets the fragment marshal its own fields into the
     * same writer, so a written member carries both sets of fields side by side.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * Cached after first use; includes the nested user and the fragment holder through their own
     * toString.
     */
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

    /**
     * Equality includes the fragments, so two members with the same __typename and user but
     * different MemberFragment contents are not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.Member) {
        InvoiceDetailDraftQuery.Member that = (InvoiceDetailDraftQuery.Member) o;
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Three rounds of the multiply-and-XOR scheme over __typename, user (0 when null) and
     * fragments.
     */
    @Override
    public int hashCode() {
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
     * Holder for the MemberFragment parsed from a member, kept apart from the fields the query
     * selects on the member directly.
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
       * writeFragment writes the fragment's fields into the enclosing member object rather than as
       * a nested object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(memberFragment.marshaller());
          }
        };
      }

      /**
       * Cached after first use; prints the fragment through its own toString.
       */
      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "memberFragment=" + memberFragment
            + "}";
        }
        return $toString;
      }

      /**
       * Equal when the wrapped MemberFragment values are equal.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof InvoiceDetailDraftQuery.Member.Fragments) {
          InvoiceDetailDraftQuery.Member.Fragments that = (InvoiceDetailDraftQuery.Member.Fragments) o;
          return this.memberFragment.equals(that.memberFragment);
        }
        return false;
      }

      /**
       * One round of the multiply-and-XOR scheme over memberFragment, cached after first use.
       */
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

      /**
       * Its single forFragment entry is keyed on __typename. readFragment hands the same reader to
       * MemberFragment.Mapper, so the fragment's fields come from the member object itself, and
       * the Fragments constructor rejects a null result.
       */
      public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Member.Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final MemberFragment.Mapper memberFragmentFieldMapper = new MemberFragment.Mapper();

        @Override
        public InvoiceDetailDraftQuery.Member.Fragments map(ResponseReader reader) {
          final MemberFragment memberFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MemberFragment>() {
            @Override
            public MemberFragment read(ResponseReader reader) {
              return memberFragmentFieldMapper.map(reader);
            }
          });
          return new InvoiceDetailDraftQuery.Member.Fragments(memberFragment);
        }
      }
    }

    /**
     * Reads __typename and user, then runs the fragments mapper on the same reader, not through
     * readObject, because the fragment fields sit at the same level as the member's own fields.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Member> {
      final InvoiceDetailDraftQuery.User.Mapper userFieldMapper = new InvoiceDetailDraftQuery.User.Mapper();

      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public InvoiceDetailDraftQuery.Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final InvoiceDetailDraftQuery.User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<InvoiceDetailDraftQuery.User>() {
          @Override
          public InvoiceDetailDraftQuery.User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // Must use the same reader as above; handing the fragment mapper a nested reader would
        // look for the fragment fields in the wrong object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new InvoiceDetailDraftQuery.Member(__typename, user, fragments);
      }
    }
  }

  // A member's user, whose data is all UserFragment apart from __typename; as with Member, the
  // fragment fields share the user's JSON object.
  public static class User {
    /**
     * Index 0 holds __typename, which the marshaller and Mapper read and write directly; the
     * fragment fields are handled by Fragments.Mapper.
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

    /**
     * Both __typename and fragments are required, so a built User always carries a UserFragment.
     */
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

    /**
     * Writes __typename, then the fragment's fields into the same writer.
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

    /**
     * Cached after first use; the fragment holder supplies the rest of the text.
     */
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

    /**
     * Equal when __typename and the fragment holders are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.User) {
        InvoiceDetailDraftQuery.User that = (InvoiceDetailDraftQuery.User) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Two rounds of the multiply-and-XOR scheme over __typename and fragments, cached after first
     * use.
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
     * Holder for the UserFragment parsed from a user object.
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

      /**
       * Writes the UserFragment's fields into the enclosing user object, not as a nested object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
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

      /**
       * Equal when the wrapped UserFragment values are equal.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof InvoiceDetailDraftQuery.User.Fragments) {
          InvoiceDetailDraftQuery.User.Fragments that = (InvoiceDetailDraftQuery.User.Fragments) o;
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

      /**
       * readFragment passes the user's own reader to UserFragment.Mapper, which reads the user
       * fields and the nested image data from there; a null result is rejected by the Fragments
       * constructor.
       */
      public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.User.Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public InvoiceDetailDraftQuery.User.Fragments map(ResponseReader reader) {
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new InvoiceDetailDraftQuery.User.Fragments(userFragment);
        }
      }
    }

    /**
     * Reads __typename, then the fragment from the same reader, and builds a User; the constructor
     * rejects either value if null.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public InvoiceDetailDraftQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new InvoiceDetailDraftQuery.User(__typename, fragments);
      }
    }
  }

  // Selected inline without a fragment: a required __typename, a required team_id typed as
  // CustomType.ID, and an optional name.
  public static class Team {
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

    /**
     * team_id and __typename are null-checked; name may be null.
     */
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

    /**
     * team_id goes through writeCustom, so the scalar adapters format it as they do the other ID
     * values.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], team_id);
          writer.writeString($responseFields[2], name);
        }
      };
    }

    /**
     * Cached after first use.
     */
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

    /**
     * Equal when __typename and team_id match and both names are null or equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.Team) {
        InvoiceDetailDraftQuery.Team that = (InvoiceDetailDraftQuery.Team) o;
        return this.__typename.equals(that.__typename)
         && this.team_id.equals(that.team_id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    /**
     * Three rounds of the multiply-and-XOR scheme; a null name contributes 0.
     */
    @Override
    public int hashCode() {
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
     * readCustomType returns the adapter's result, and the cast to String assumes the adapter used
     * for CustomType.ID yields a String; any other type fails with ClassCastException.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Team> {
      @Override
      public InvoiceDetailDraftQuery.Team map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String team_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new InvoiceDetailDraftQuery.Team(__typename, team_id, name);
      }
    }
  }

  // Wraps OrganizationFragment. organization is required on the draft, so once a draft is built,
  // the path from InvoiceDraft to Organization to its Fragments holds no nulls.
  public static class Organization {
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
     * Both arguments are required; a response lacking the fragment data fails here.
     */
    public Organization(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename, then the OrganizationFragment fields into the same writer.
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

    /**
     * Cached after first use.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Organization{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when __typename and the fragment holders are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.Organization) {
        InvoiceDetailDraftQuery.Organization that = (InvoiceDetailDraftQuery.Organization) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Two rounds of the multiply-and-XOR scheme, cached after first use.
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
     * Holder for the OrganizationFragment parsed from the organization object.
     */
    public static class Fragments {
      final @NotNull OrganizationFragment organizationFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull OrganizationFragment organizationFragment) {
        this.organizationFragment = Utils.checkNotNull(organizationFragment, "organizationFragment == null");
      }

      public @NotNull OrganizationFragment organizationFragment() {
        return this.organizationFragment;
      }

      /**
       * Writes the OrganizationFragment's fields into the enclosing organization object, not as a
       * nested object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(organizationFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "organizationFragment=" + organizationFragment
            + "}";
        }
        return $toString;
      }

      /**
       * Equal when the wrapped OrganizationFragment values are equal.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof InvoiceDetailDraftQuery.Organization.Fragments) {
          InvoiceDetailDraftQuery.Organization.Fragments that = (InvoiceDetailDraftQuery.Organization.Fragments) o;
          return this.organizationFragment.equals(that.organizationFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= organizationFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * readFragment passes the organization's own reader to OrganizationFragment.Mapper; a null
       * result is rejected by the Fragments constructor.
       */
      public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Organization.Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final OrganizationFragment.Mapper organizationFragmentFieldMapper = new OrganizationFragment.Mapper();

        @Override
        public InvoiceDetailDraftQuery.Organization.Fragments map(ResponseReader reader) {
          final OrganizationFragment organizationFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<OrganizationFragment>() {
            @Override
            public OrganizationFragment read(ResponseReader reader) {
              return organizationFragmentFieldMapper.map(reader);
            }
          });
          return new InvoiceDetailDraftQuery.Organization.Fragments(organizationFragment);
        }
      }
    }

    /**
     * Same two steps as User.Mapper: read __typename, then read the fragment from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Organization> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public InvoiceDetailDraftQuery.Organization map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new InvoiceDetailDraftQuery.Organization(__typename, fragments);
      }
    }
  }

  // One entry of the draft's tax_summary list: a required __typename and three optional doubles,
  // each read with readDouble and written with writeDouble.
  public static class Tax_summary {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_rate", "tax_rate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_tax", "total_tax", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_amount", "total_amount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Double tax_rate;

    final @Nullable Double total_tax;

    final @Nullable Double total_amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the three amounts may each be null independently.
     */
    public Tax_summary(@NotNull String __typename, @Nullable Double tax_rate, @Nullable Double total_tax, @Nullable Double total_amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tax_rate = tax_rate;
      this.total_tax = total_tax;
      this.total_amount = total_amount;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Double tax_rate() {
      return this.tax_rate;
    }

    public @Nullable Double total_tax() {
      return this.total_tax;
    }

    public @Nullable Double total_amount() {
      return this.total_amount;
    }

    /**
     * Writes the four fields in table order; null amounts are passed through as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], tax_rate);
          writer.writeDouble($responseFields[2], total_tax);
          writer.writeDouble($responseFields[3], total_amount);
        }
      };
    }

    /**
     * Cached after first use; a null amount prints as the text null.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tax_summary{"
          + "__typename=" + __typename + ", "
          + "tax_rate=" + tax_rate + ", "
          + "total_tax=" + total_tax + ", "
          + "total_amount=" + total_amount
          + "}";
      }
      return $toString;
    }

    /**
     * Nullable doubles compare with Double.equals, so two null rates are equal, a null never
     * equals a number, and NaN equals NaN.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.Tax_summary) {
        InvoiceDetailDraftQuery.Tax_summary that = (InvoiceDetailDraftQuery.Tax_summary) o;
        return this.__typename.equals(that.__typename)
         && ((this.tax_rate == null) ? (that.tax_rate == null) : this.tax_rate.equals(that.tax_rate))
         && ((this.total_tax == null) ? (that.total_tax == null) : this.total_tax.equals(that.total_tax))
         && ((this.total_amount == null) ? (that.total_amount == null) : this.total_amount.equals(that.total_amount));
      }
      return false;
    }

    /**
     * Four rounds of the multiply-and-XOR scheme; each null amount contributes 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (tax_rate == null) ? 0 : tax_rate.hashCode();
        h *= 1000003;
        h ^= (total_tax == null) ? 0 : total_tax.hashCode();
        h *= 1000003;
        h ^= (total_amount == null) ? 0 : total_amount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four fields by index and builds the entry; the constructor rejects a null
     * __typename.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Tax_summary> {
      @Override
      public InvoiceDetailDraftQuery.Tax_summary map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double tax_rate = reader.readDouble($responseFields[1]);
        final Double total_tax = reader.readDouble($responseFields[2]);
        final Double total_amount = reader.readDouble($responseFields[3]);
        return new InvoiceDetailDraftQuery.Tax_summary(__typename, tax_rate, total_tax, total_amount);
      }
    }
  }

  // A line item. quantity and price are primitive doubles because their entries are non-optional,
  // while subtotal stays a boxed Double so that null survives.
  public static class Item {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("item_id", "item_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("subtotal", "subtotal", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String item_id;

    final @NotNull String name;

    final @Nullable String description;

    final double quantity;

    final double price;

    final @Nullable Double subtotal;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename, item_id and name are null-checked; description and subtotal may be null, and
     * quantity and price cannot be.
     */
    public Item(@NotNull String __typename, @NotNull String item_id, @NotNull String name, @Nullable String description, double quantity, double price, @Nullable Double subtotal) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.item_id = Utils.checkNotNull(item_id, "item_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = description;
      this.quantity = quantity;
      this.price = price;
      this.subtotal = subtotal;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String item_id() {
      return this.item_id;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @Nullable String description() {
      return this.description;
    }

    public double quantity() {
      return this.quantity;
    }

    public double price() {
      return this.price;
    }

    public @Nullable Double subtotal() {
      return this.subtotal;
    }

    /**
     * Writes the seven fields in table order; the primitive quantity and price are boxed when
     * passed to writeDouble.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], item_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeDouble($responseFields[4], quantity);
          writer.writeDouble($responseFields[5], price);
          writer.writeDouble($responseFields[6], subtotal);
        }
      };
    }

    /**
     * Cached after first use; the primitive doubles print through Java's default double
     * formatting, for example 2.0.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item{"
          + "__typename=" + __typename + ", "
          + "item_id=" + item_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "quantity=" + quantity + ", "
          + "price=" + price + ", "
          + "subtotal=" + subtotal
          + "}";
      }
      return $toString;
    }

    /**
     * The primitive doubles compare through doubleToLongBits, which gives the same results as
     * Double.equals: NaN equals NaN, and 0.0 differs from -0.0. With == instead, an item holding
     * NaN would not equal itself, which equals must allow.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.Item) {
        InvoiceDetailDraftQuery.Item that = (InvoiceDetailDraftQuery.Item) o;
        return this.__typename.equals(that.__typename)
         && this.item_id.equals(that.item_id)
         && this.name.equals(that.name)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
         && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)
         && ((this.subtotal == null) ? (that.subtotal == null) : this.subtotal.equals(that.subtotal));
      }
      return false;
    }

    /**
     * Double.valueOf(x).hashCode() matches the doubleToLongBits comparison in equals, so equal
     * items hash alike. For example quantity 1.0 has bits 0x3FF0000000000000; XOR of its upper and
     * lower 32-bit halves gives 0x3FF00000, which is the value XORed in for that round.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= item_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(quantity).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(price).hashCode();
        h *= 1000003;
        h ^= (subtotal == null) ? 0 : subtotal.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * quantity and price are unboxed from readDouble's Double into primitives, relying on their
     * non-optional entries; subtotal keeps the box so a null is kept.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Item> {
      @Override
      public InvoiceDetailDraftQuery.Item map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Cast to String on the same assumption as Team: the adapter for CustomType.ID must yield
        // a String.
        final String item_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final double quantity = reader.readDouble($responseFields[4]);
        final double price = reader.readDouble($responseFields[5]);
        final Double subtotal = reader.readDouble($responseFields[6]);
        return new InvoiceDetailDraftQuery.Item(__typename, item_id, name, description, quantity, price, subtotal);
      }
    }
  }

  // One entry of transaction_summary, where description, type and total are all optional. Unlike
  // InvoiceDraft.status, type may be null, and both the Mapper and the marshaller check for that.
  public static class Transaction_summary {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String description;

    final @Nullable InvoiceTransactionType type;

    final @Nullable Double total;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; every other field may be null.
     */
    public Transaction_summary(@NotNull String __typename, @Nullable String description, @Nullable InvoiceTransactionType type, @Nullable Double total) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.description = description;
      this.type = type;
      this.total = total;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable InvoiceTransactionType type() {
      return this.type;
    }

    public @Nullable Double total() {
      return this.total;
    }

    /**
     * type is written as its rawValue text, or as null when there is none, so the writer stores a
     * string or a null rather than the enum object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], description);
          writer.writeString($responseFields[2], type != null ? type.rawValue() : null);
          writer.writeDouble($responseFields[3], total);
        }
      };
    }

    /**
     * Cached after first use; the type prints through the enum's own toString.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Transaction_summary{"
          + "__typename=" + __typename + ", "
          + "description=" + description + ", "
          + "type=" + type + ", "
          + "total=" + total
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when __typename matches and description, type and total are each both null or equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InvoiceDetailDraftQuery.Transaction_summary) {
        InvoiceDetailDraftQuery.Transaction_summary that = (InvoiceDetailDraftQuery.Transaction_summary) o;
        return this.__typename.equals(that.__typename)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total));
      }
      return false;
    }

    /**
     * Four rounds of the multiply-and-XOR scheme; each null field contributes 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * A null typeStr gives a null type; otherwise InvoiceTransactionType.safeValueOf turns the
     * text into an enum constant before the entry is built.
     */
    public static final class Mapper implements ResponseFieldMapper<InvoiceDetailDraftQuery.Transaction_summary> {
      @Override
      public InvoiceDetailDraftQuery.Transaction_summary map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String description = reader.readString($responseFields[1]);
        final String typeStr = reader.readString($responseFields[2]);
        final InvoiceTransactionType type;
        if (typeStr != null) {
          type = InvoiceTransactionType.safeValueOf(typeStr);
        } else {
          type = null;
        }
        final Double total = reader.readDouble($responseFields[3]);
        return new InvoiceDetailDraftQuery.Transaction_summary(__typename, description, type, total);
      }
    }
  }
}
