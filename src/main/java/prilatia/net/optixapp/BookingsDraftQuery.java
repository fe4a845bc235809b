/*
 * Sends a booking-set input to the GraphQL server to get a draft booking set back, and parses the
 * response into typed values. Callers build the query through Builder or the constructor, which
 * packs the arguments into Variables. The Apollo runtime then calls composeRequestBody to
 * serialise the document and variables. On the way back, parse hands the response to Data.Mapper,
 * which reads the bookingsDraft object. BookingsDraft.Mapper reads its __typename and passes the
 * same reader to Fragments.Mapper, which delegates the rest to BookingSetFragment.Mapper. Every
 * response object is immutable after construction and caches its toString and hashCode.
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
import java.util.Map;

import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.BookingSetFragment;
import prilatia.net.optixapp.type.BookingSetInput;
import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class BookingsDraftQuery implements Query<BookingsDraftQuery.Data, BookingsDraftQuery.Data, BookingsDraftQuery.Variables> {
  // Fixed identifier that operationId() returns. The request body composer can send it as the
  // persisted-query hash when automatic persisted queries are enabled, so it has to stay in step
  // with QUERY_DOCUMENT.
  public static final String OPERATION_ID = "779885d5aa2e4fefd6ad291764fc7d829d3372e55a55bd8df96dae3d1650ef8f";

  // The full operation text, with every fragment it references written inline so the server gets a
  // self-contained document. It is minified once at class load. admin_mode is written as the
  // literal false rather than a variable, so callers cannot change it. Data.$responseFields
  // repeats the same false argument, so the two must be edited together.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query BookingsDraftQuery($input: BookingSetInput!, $organization_id: ID) {\n"
        + "  bookingsDraft(input: $input, organization_id: $organization_id, admin_mode: false) {\n"
        + "    __typename\n"
        + "    ... BookingSetFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment BookingSetFragment on BookingSet {\n"
        + "  __typename\n"
        + "  booking_session_id\n"
        + "  account {\n"
        + "    __typename\n"
        + "    ...AccountFragment\n"
        + "  }\n"
        + "  owner {\n"
        + "    __typename\n"
        + "    ...UserFragment\n"
        + "  }\n"
        + "  created_by_user {\n"
        + "    __typename\n"
        + "    ...UserFragment\n"
        + "  }\n"
        + "  recurrence {\n"
        + "    __typename\n"
        + "    ...RecurrenceFragment\n"
        + "  }\n"
        + "  bookings {\n"
        + "    __typename\n"
        + "    booking_id\n"
        + "    start_timestamp\n"
        + "    end_timestamp\n"
        + "    ended_manually_timestamp\n"
        + "    resource_id\n"
        + "    resources {\n"
        + "      __typename\n"
        + "      ...ResourceFragment\n"
        + "    }\n"
        + "    payment {\n"
        + "      __typename\n"
        + "      ...BookingPaymentFragment\n"
        + "    }\n"
        + "    available_payments {\n"
        + "      __typename\n"
        + "      ...BookingPaymentFragment\n"
        + "    }\n"
        + "    is_confirmed\n"
        + "    is_cancelled\n"
        + "    is_recurring\n"
        + "    is_recurrence_exception\n"
        + "    source\n"
        + "    title\n"
        + "    notes\n"
        + "    invitees {\n"
        + "      __typename\n"
        + "      user {\n"
        + "        __typename\n"
        + "        ...UserFragment\n"
        + "      }\n"
        + "      status\n"
        + "    }\n"
        + "    create_online_meeting\n"
        + "    external_id\n"
        + "  }\n"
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
        + "fragment RecurrenceFragment on Recurrence {\n"
        + "  __typename\n"
        + "  rrule\n"
        + "  parts {\n"
        + "    __typename\n"
        + "    freq\n"
        + "    interval\n"
        + "    count\n"
        + "    until\n"
        + "    bymonth\n"
        + "    byweekno\n"
        + "    byyearday\n"
        + "    bymonthday\n"
        + "    byday\n"
        + "    bysetpos\n"
        + "  }\n"
        + "  description\n"
        + "}\n"
        + "fragment ResourceFragment on Resource {\n"
        + "  __typename\n"
        + "  resource_id\n"
        + "  name\n"
        + "  description\n"
        + "  directions\n"
        + "  size_sq_meters\n"
        + "  is_favorite\n"
        + "  capacity\n"
        + "  organization_id\n"
        + "  location {\n"
        + "    __typename\n"
        + "    location_id\n"
        + "    name\n"
        + "    timezone\n"
        + "  }\n"
        + "  prices {\n"
        + "    __typename\n"
        + "    ... PriceFragment\n"
        + "  }\n"
        + "  booking_policy {\n"
        + "    __typename\n"
        + "    is_bookable\n"
        + "    is_bookable_by_admins_only\n"
        + "    is_bookable_outside_service_hours\n"
        + "    can_have_repeat_bookings\n"
        + "    can_have_invitees\n"
        + "    min_booking_duration_sec\n"
        + "    max_booking_duration_sec\n"
        + "    min_advance_booking_time\n"
        + "    max_advance_booking_time\n"
        + "    min_advance_booking_unit\n"
        + "    max_advance_booking_unit\n"
        + "    no_return_sec\n"
        + "    buffer_time_sec\n"
        + "    editable_before_start_sec\n"
        + "  }\n"
        + "  images {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "  amenities {\n"
        + "    __typename\n"
        + "    amenity_id\n"
        + "    name\n"
        + "    description\n"
        + "    image\n"
        + "  }\n"
        + "  booked_as\n"
        + "  booking_group_id\n"
        + "  type {\n"
        + "    __typename\n"
        + "    ... ResourceTypeFragment\n"
        + "  }\n"
        + "  type_group {\n"
        + "    __typename\n"
        + "    ... ResourceTypeGroupFragment\n"
        + "  }\n"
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
        + "fragment ImageFragment on FileData {\n"
        + "  __typename\n"
        + "  url\n"
        + "}\n"
        + "fragment ResourceTypeFragment on ResourceType {\n"
        + "  __typename\n"
        + "  resource_type_id\n"
        + "  name\n"
        + "  booking_experience\n"
        + "  use_custom_service_hours\n"
        + "  time_selection_type\n"
        + "  resource_count\n"
        + "  has_nonspecific_bookings\n"
        + "  type_groups {\n"
        + "    __typename\n"
        + "    ... ResourceTypeGroupFragment\n"
        + "  }\n"
        + "  time_within_week_days {\n"
        + "    __typename\n"
        + "    ... TimeWithinWeekDaysFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ResourceTypeGroupFragment on ResourceTypeGroup {\n"
        + "  __typename\n"
        + "  resource_type_group_id\n"
        + "  name\n"
        + "  description\n"
        + "  resource_count\n"
        + "  main_image {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "  images {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {\n"
        + "  __typename\n"
        + "  name\n"
        + "  day_of_week\n"
        + "  start_time\n"
        + "  end_time\n"
        + "}\n"
        + "fragment BookingPaymentFragment on BookingPayment {\n"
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
        + "  allowance_usage {\n"
        + "    __typename\n"
        + "    allowance {\n"
        + "      __typename\n"
        + "      allowance_id\n"
        + "      name\n"
        + "      description\n"
        + "      origin\n"
        + "      discount\n"
        + "      start_timestamp\n"
        + "      end_timestamp\n"
        + "      is_unlimited\n"
        + "      total\n"
        + "      available\n"
        + "      unit\n"
        + "      plan_subscription {\n"
        + "        __typename\n"
        + "        subscription_id\n"
        + "        subscription_type\n"
        + "        description\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "        active\n"
        + "        plan_id\n"
        + "        charged_plan_start_timestamp\n"
        + "        charged_plan_end_timestamp\n"
        + "        deposit\n"
        + "        deposit_pending_invoice_item_id\n"
        + "        deposit_refund_pending_invoice_item_id\n"
        + "      }\n"
        + "    }\n"
        + "    amount\n"
        + "  }\n"
        + "}"
  );

  // Shared, stateless name object that name() returns. Its string matches the operation name
  // declared in QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "BookingsDraftQuery";
    }
  };

  // Built once in the constructor and never replaced, so every request composed from this instance
  // sends the same variable values.
  private final BookingsDraftQuery.Variables variables;

  // Both arguments are rejected when null. An unset organization id must be passed as
  // Input.absent(), not as null. Input.absent() keeps the variable out of the request entirely,
  // while a defined Input holding null sends an explicit null.
  public BookingsDraftQuery(@NotNull BookingSetInput input, @NotNull Input<String> organization_id) {
    Utils.checkNotNull(input, "input == null");
    Utils.checkNotNull(organization_id, "organization_id == null");
    variables = new BookingsDraftQuery.Variables(input, organization_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Query's raw and wrapped data types are the same class here, so the parsed Data is handed back
  // unchanged.
  @Override
  public BookingsDraftQuery.Data wrapData(BookingsDraftQuery.Data data) {
    return data;
  }

  @Override
  public BookingsDraftQuery.Variables variables() {
    return variables;
  }

  // A new mapper is returned on every call. Each one builds its own nested field-mapper chain, so
  // no parsing state is shared between responses.
  @Override
  public ResponseFieldMapper<BookingsDraftQuery.Data> responseFieldMapper() {
    return new BookingsDraftQuery.Data.Mapper();
  }

  // Entry point for building the query step by step. input must be set before build(), and
  // organization_id is optional.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Every other parse overload ends up here. SimpleOperationResponseParser reads the JSON and
  // invokes this query's responseFieldMapper for the data part, and it also collects any errors
  // into the returned Response.
  @Override
  @NotNull
  public Response<BookingsDraftQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<BookingsDraftQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can do the parsing.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<BookingsDraftQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Uses the default scalar adapters. A custom scalar such as the ID written in Variables then
    // gets only the built-in conversion.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<BookingsDraftQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Passing false and true means no persisted-query hash is sent and the full QUERY_DOCUMENT is
    // always included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Same request as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The caller chooses both flags. Passing withQueryDocument false sends only the identifier,
    // which works only if the server already knows OPERATION_ID.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Mutable and not thread-safe. Each build() call creates a separate query from whatever values
  // are set at that moment.
  public static final class Builder {
    private BookingSetInput input;

    /**
     * Starts as absent, so a builder that never sets the organization id leaves the variable out
     * of the request.
     */
    private Input<String> organization_id = Input.absent();

    Builder() {
    }

    public Builder input(@NotNull BookingSetInput input) {
      this.input = input;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null. Calling this with null
     * therefore sends an explicit null for organization_id, unlike never calling it.
     */
    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    /**
     * Gives the caller direct control over defined versus absent. The null check applies to the
     * wrapper only, not to the value inside it.
     */
    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    /**
     * Only input is checked here. organization_id can never be null because it defaults to absent
     * and both setters assign a non-null Input.
     */
    public BookingsDraftQuery build() {
      Utils.checkNotNull(input, "input == null");
      return new BookingsDraftQuery(input, organization_id);
    }
  }

  // Holds the operation's variables in two forms that must agree. valueMap is the plain map view,
  // and marshaller writes the same values to the request JSON.
  public static final class Variables extends Operation.Variables {
    private final BookingSetInput input;

    private final Input<String> organization_id;

    /**
     * A LinkedHashMap keeps insertion order, so input always comes before organization_id. The
     * field is transient because it is derived entirely from the two final fields.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull BookingSetInput input, @NotNull Input<String> organization_id) {
      this.input = input;
      this.organization_id = organization_id;
      this.valueMap.put("input", input);
      // When organization_id is absent it is left out of the map rather than stored as null. A
      // defined Input with a null value is stored under its key with a null value.
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
    }

    public BookingSetInput input() {
      return input;
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    /**
     * Returns a read-only view over the live map, so callers cannot add or remove variables.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the same order and under the same conditions as valueMap. The input
     * object is serialised through its own marshaller. organization_id goes through the ID
     * custom-scalar adapter, and only when it is defined.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", input != null ? input.marshaller() : null);
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
        }
      };
    }
  }

  // Root of the parsed response. It holds exactly one required bookingsDraft object and compares
  // by value.
  public static class Data implements Operation.Data {
    /**
     * Describes the top-level field together with its arguments. Variable references are stored as
     * kind/variableName maps so the runtime can resolve them against Variables, while admin_mode
     * is the fixed literal false. The false flag marks the field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("bookingsDraft", "bookingsDraft", new UnmodifiableMapBuilder<String, Object>(3)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required. The constructor rejects null, so a response without bookingsDraft cannot become a
     * Data.
     */
    final @NotNull BookingsDraftQuery.BookingsDraft bookingsDraft;

    /**
     * The memo fields are volatile so other threads see a cached value once it is stored. Two
     * threads may both compute it first, but they produce the same result from immutable fields,
     * so the race is harmless.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull BookingsDraftQuery.BookingsDraft bookingsDraft) {
      this.bookingsDraft = Utils.checkNotNull(bookingsDraft, "bookingsDraft == null");
    }

    public @NotNull BookingsDraftQuery.BookingsDraft bookingsDraft() {
      return this.bookingsDraft;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes bookingsDraft back using the same field descriptor the mapper read it with, so a
      // round trip keeps the field name and arguments.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], bookingsDraft.marshaller());
        }
      };
    }

    /**
     * Built once on the first call and reused. This is valid only because bookingsDraft is final
     * and its own toString is also cached.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "bookingsDraft=" + bookingsDraft
          + "}";
      }
      return $toString;
    }

    /**
     * Equality depends only on bookingsDraft, which in turn compares __typename and the fragment
     * contents. Two separately parsed identical responses are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingsDraftQuery.Data) {
        BookingsDraftQuery.Data that = (BookingsDraftQuery.Data) o;
        return this.bookingsDraft.equals(that.bookingsDraft);
      }
      return false;
    }

    /**
     * Computed once and then reused. For example, if bookingsDraft.hashCode() is 5, h becomes 1 ×
     * 1000003 = 1000003 and then 1000003 ^ 5 = 1000006. Reading $hashCodeMemoized before $hashCode
     * keeps a zero default from being mistaken for a computed value.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= bookingsDraft.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The nested mapper is created once per Data.Mapper and reused for each readObject call.
     */
    public static final class Mapper implements ResponseFieldMapper<BookingsDraftQuery.Data> {
      final BookingsDraftQuery.BookingsDraft.Mapper bookingsDraftFieldMapper = new BookingsDraftQuery.BookingsDraft.Mapper();

      @Override
      public BookingsDraftQuery.Data map(ResponseReader reader) {
        // readObject moves the reader into the bookingsDraft JSON object and calls this reader
        // with a reader scoped to that object.
        final BookingsDraftQuery.BookingsDraft bookingsDraft = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<BookingsDraftQuery.BookingsDraft>() {
          @Override
          public BookingsDraftQuery.BookingsDraft read(ResponseReader reader) {
            return bookingsDraftFieldMapper.map(reader);
          }
        });
        // If the reader returned null, the Data constructor throws, so a missing bookingsDraft
        // ends parsing with an exception.
        return new BookingsDraftQuery.Data(bookingsDraft);
      }
    }
  }

  // Wraps the bookingsDraft object. Apart from __typename, every field comes from
  // BookingSetFragment, reached through fragments.
  public static class BookingsDraft {
    /**
     * Index 0 is the __typename descriptor that both the mapper and the marshaller use.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the fragment view of the same JSON object whose __typename is stored alongside it, not
     * of a nested object.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public BookingsDraft(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename first and then lets the fragment marshaller add its fields to the same
     * writer. The result is a single flat object, matching how the mapper reads it.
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
     * Cached after the first call. Because it includes fragments, it can be long for large booking
     * sets.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "BookingsDraft{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    /**
     * Compares __typename as well as the fragment data, so the same fields under a different type
     * name are not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingsDraftQuery.BookingsDraft) {
        BookingsDraftQuery.BookingsDraft that = (BookingsDraftQuery.BookingsDraft) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Mixes both fields in a fixed order. With __typename hashing to 2 and fragments to 3:
     * (1000003 ^ 2) = 1000001, times 1000003 overflows int and wraps, and is then XORed with 3.
     * The order matters, so swapping the fields would change the result.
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
     * Groups the fragments spread on bookingsDraft. Here that is only BookingSetFragment, which is
     * required.
     */
    public static class Fragments {
      final @NotNull BookingSetFragment bookingSetFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BookingSetFragment bookingSetFragment) {
        this.bookingSetFragment = Utils.checkNotNull(bookingSetFragment, "bookingSetFragment == null");
      }

      public @NotNull BookingSetFragment bookingSetFragment() {
        return this.bookingSetFragment;
      }

      /**
       * writeFragment merges the fragment's fields into the enclosing object instead of nesting
       * them under a key.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(bookingSetFragment.marshaller());
          }
        };
      }

      /**
       * Cached on first use, like the other toString methods in this file. The result is safe to
       * reuse because bookingSetFragment is final.
       */
      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "bookingSetFragment=" + bookingSetFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BookingsDraftQuery.BookingsDraft.Fragments) {
          BookingsDraftQuery.BookingsDraft.Fragments that = (BookingsDraftQuery.BookingsDraft.Fragments) o;
          return this.bookingSetFragment.equals(that.bookingSetFragment);
        }
        return false;
      }

      /**
       * Same memoised scheme as the outer classes, based only on bookingSetFragment.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= bookingSetFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the BookingSetFragment fields from the current object rather than from a child
       * object.
       */
      public static final class Mapper implements ResponseFieldMapper<BookingsDraftQuery.BookingsDraft.Fragments> {
        /**
         * forFragment keyed on __typename lets the reader check the object's type name before
         * applying the fragment. The runtime decides, from that type, whether this fragment is
         * read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BookingSetFragment.Mapper bookingSetFragmentFieldMapper = new BookingSetFragment.Mapper();

        @Override
        public BookingsDraftQuery.BookingsDraft.Fragments map(ResponseReader reader) {
          // readFragment passes the same object's reader to BookingSetFragment.Mapper. If it
          // returns null, the Fragments constructor throws.
          final BookingSetFragment bookingSetFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BookingSetFragment>() {
            @Override
            public BookingSetFragment read(ResponseReader reader) {
              return bookingSetFragmentFieldMapper.map(reader);
            }
          });
          return new BookingsDraftQuery.BookingsDraft.Fragments(bookingSetFragment);
        }
      }
    }

    /**
     * Reads one bookingsDraft object. It first takes __typename and then hands the same reader to
     * the fragments mapper, since all fragment fields sit at the same level.
     */
    public static final class Mapper implements ResponseFieldMapper<BookingsDraftQuery.BookingsDraft> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public BookingsDraftQuery.BookingsDraft map(ResponseReader reader) {
        // __typename must be read before the fragments, because the fragment descriptor keys on
        // it. If the value is missing, the BookingsDraft constructor rejects the null.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new BookingsDraftQuery.BookingsDraft(__typename, fragments);
      }
    }
  }
}
