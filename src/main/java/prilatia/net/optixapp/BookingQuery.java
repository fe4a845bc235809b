/*
 * Fetches one booking by its ID with a GraphQL query and turns the JSON reply into a tree of
 * immutable value objects. A caller builds the query through the constructor or Builder, which
 * wrap the ID in Variables. The client reads the query text, operation ID and request body from
 * the query, then hands the reply bytes to parse, which drives Data.Mapper. Each Mapper reads its
 * object's fields in the index order of its $responseFields array and passes nested objects to
 * child mappers. Each marshaller writes the same fields back in that order, and every value type
 * caches its toString and hashCode.
 */
package prilatia.net.optixapp;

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

import prilatia.net.optixapp.fragment.PaymentFragment;
import prilatia.net.optixapp.fragment.RecurrenceFragment;
import prilatia.net.optixapp.fragment.ResourceFragment;
import prilatia.net.optixapp.fragment.UserFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InviteeStatus;

/**
 * Data is both the raw and the wrapped result type of this Query, so wrapData hands back the
 * parsed object unchanged. Variables carries the single booking_id argument.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class BookingQuery implements Query<BookingQuery.Data, BookingQuery.Data, BookingQuery.Variables> {
  // Returned unchanged by operationId(). It is a bare constant and is not computed from
  // QUERY_DOCUMENT, so editing the query text leaves this value as it is.
  public static final String OPERATION_ID = "8c9bc77b78e6bddf45ee2523b7b362f75bd3d68c09ba854b448a5d4ac45c53ea";

  // The query text is minified once at class load, and every request reuses the same string. The
  // top-level booking selection lists its fields in the same order as the indexes of
  // Booking.$responseFields, from __typename at 0 to invitees at 16. Every fragment spread is
  // defined after the main query in the same string. Changing a selected field therefore means
  // changing the matching ResponseField entry, the mapper read and the marshaller write together.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query BookingQuery($booking_id: ID!) {\n"
        + "  booking(booking_id: $booking_id) {\n"
        + "    __typename\n"
        + "    booking_id\n"
        + "    organization_id\n"
        + "    title\n"
        + "    notes\n"
        + "    start_timestamp\n"
        + "    end_timestamp\n"
        + "    ended_timestamp\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "    resource {\n"
        + "      __typename\n"
        + "      ...ResourceFragment\n"
        + "    }\n"
        + "    location {\n"
        + "      __typename\n"
        + "      location_id\n"
        + "    }\n"
        + "    cost {\n"
        + "      __typename\n"
        + "      total_amount\n"
        + "      tax_amount\n"
        + "    }\n"
        + "    online_meeting {\n"
        + "      __typename\n"
        + "      join_url\n"
        + "      toll_number\n"
        + "      toll_free_number\n"
        + "      pass_code\n"
        + "    }\n"
        + "    payment {\n"
        + "      __typename\n"
        + "      ...PaymentFragment\n"
        + "    }\n"
        + "    plan_usage {\n"
        + "      __typename\n"
        + "      credit_used\n"
        + "      plan_name\n"
        + "      plan {\n"
        + "        __typename\n"
        + "        plan_id\n"
        + "        unit\n"
        + "        credit\n"
        + "      }\n"
        + "    }\n"
        + "    recurrence {\n"
        + "      __typename\n"
        + "      ...RecurrenceFragment\n"
        + "    }\n"
        + "    invitees {\n"
        + "      __typename\n"
        + "      user {\n"
        + "        __typename\n"
        + "        ...UserFragment\n"
        + "      }\n"
        + "      status\n"
        + "    }\n"
        + "  }\n"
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
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "  team_id\n"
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
        + "}"
  );

  // Anonymous OperationName that always reports the same constant name. It is static, so every
  // BookingQuery instance shares it.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "BookingQuery";
    }
  };

  // Assigned once in the constructor and never replaced, so variables() returns the same instance
  // for the life of the query.
  private final BookingQuery.Variables variables;

  // Rejects a null ID before Variables is built, so every BookingQuery carries a non-null
  // booking_id. Variables can rely on this because its own constructor does no check.
  public BookingQuery(@NotNull String booking_id) {
    Utils.checkNotNull(booking_id, "booking_id == null");
    variables = new BookingQuery.Variables(booking_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // The parsed Data is already the final result type, so no wrapping happens here.
  @Override
  public BookingQuery.Data wrapData(BookingQuery.Data data) {
    return data;
  }

  @Override
  public BookingQuery.Variables variables() {
    return variables;
  }

  // Returns a new Data.Mapper on each call. Each mapper builds its own tree of child mappers in
  // field initialisers, so no mapper state is shared between two calls.
  @Override
  public ResponseFieldMapper<BookingQuery.Data> responseFieldMapper() {
    return new BookingQuery.Data.Mapper();
  }

  // Alternative to the constructor for callers that set the ID in a separate step. The ID is
  // validated only when build() runs.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // All three other parse overloads end up here. The parser is given this query together with the
  // scalar adapters, so it can use the query's mapper to build Data and can convert custom scalars
  // such as the ID fields.
  @Override
  @NotNull
  public Response<BookingQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<BookingQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer, which is a BufferedSource, and then reuses the
    // source overload with the caller's adapters.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<BookingQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT for callers that register no custom scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<BookingQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    // Default-adapter variant for byte strings. It goes through the ByteString overload above and
    // then into the source overload.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries as false and withQueryDocument as true, so the composed body
    // includes the full query text. The adapters supplied by the caller are used.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Same two flags as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Leaves both flags to the caller. The two shorter overloads behave like this one called with
    // false and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Mutable builder with one field. Its setter accepts any value, including null; validation
  // happens only in build().
  public static final class Builder {
    private String booking_id;

    /**
     * Package-private, so code outside the package gets a Builder only through
     * BookingQuery.builder().
     */
    Builder() {
    }

    /**
     * Stores the value as given. Repeated calls keep the last value, and a null passed here is
     * caught only later, by build().
     */
    public Builder booking_id(@NotNull String booking_id) {
      this.booking_id = booking_id;
      return this;
    }

    public BookingQuery build() {
      // A builder whose booking_id was never set, or was set to null, fails here before any query
      // exists. The constructor then checks the same value a second time.
      Utils.checkNotNull(booking_id, "booking_id == null");
      return new BookingQuery(booking_id);
    }
  }

  // Holds the single booking_id argument in two forms. The plain field feeds the accessor and the
  // marshaller, and the name-to-value map feeds valueMap().
  public static final class Variables extends Operation.Variables {
    private final String booking_id;

    /**
     * LinkedHashMap keeps entries in insertion order, which matters only if more variables are
     * ever added. Marking it transient leaves it out of any Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so only BookingQuery's constructor creates Variables, and it does so after
     * its own null check. That check is why booking_id is never null here.
     */
    Variables(@NotNull String booking_id) {
      this.booking_id = booking_id;
      // The key "booking_id" is the same name as the $booking_id variable in QUERY_DOCUMENT and as
      // the variableName in Data's booking argument map. All three must agree.
      this.valueMap.put("booking_id", booking_id);
    }

    public String booking_id() {
      return booking_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map, so callers cannot add or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes booking_id as the ID custom scalar rather than as a plain string. This way the
      // request uses whatever adapter is registered for CustomType.ID, in the same way the
      // response side reads ID fields.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("booking_id", CustomType.ID, booking_id);
        }
      };
    }
  }

  // Root of the parsed response. It holds only the booking object, which is null when the reply's
  // booking field is null.
  public static class Data implements Operation.Data {
    /**
     * Describes the one root field. Its response name and field name are both booking. Its
     * argument map binds the booking_id argument to the query variable of the same name (kind
     * Variable) instead of to a literal value, and true marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("booking", "booking", new UnmodifiableMapBuilder<String, Object>(1)
        .put("booking_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "booking_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Final and set once by the constructor. This is what allows toString and hashCode to be
     * cached without ever going stale.
     */
    final @Nullable BookingQuery.Booking booking;

    /**
     * Lazily built toString text. Because it is volatile, a string built by one thread is visible
     * to the others.
     */
    private transient volatile String $toString;

    /**
     * Cached hash. A separate flag records whether it is set, because 0 is a valid hash value and
     * cannot mean "not computed".
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable BookingQuery.Booking booking) {
      this.booking = booking;
    }

    public @Nullable BookingQuery.Booking booking() {
      return this.booking;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null marshaller stands for a null booking. Otherwise the booking's own marshaller
          // writes its nested fields under this field.
          writer.writeObject($responseFields[0], booking != null ? booking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built only on the first call. Two threads racing here may each build the string, but since
      // the fields are final both results are equal and either one can be kept.
      if ($toString == null) {
        $toString = "Data{"
          + "booking=" + booking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingQuery.Data) {
        BookingQuery.Data that = (BookingQuery.Data) o;
        // Null-aware comparison. Two Data objects that both have a null booking are equal;
        // otherwise the result depends on Booking.equals.
        return ((this.booking == null) ? (that.booking == null) : this.booking.equals(that.booking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed only once. Worked example with booking null: h = 1 * 1000003 = 1000003, and XOR
      // with 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (booking == null) ? 0 : booking.hashCode();
        // The hash is stored before the volatile flag is set, so any thread that reads the flag as
        // true also reads the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Data> {
      /**
       * Created together with the Data mapper and reused for the booking it maps, so the Booking
       * mapper's own child mappers are built once per Data mapper.
       */
      final BookingQuery.Booking.Mapper bookingFieldMapper = new BookingQuery.Booking.Mapper();

      @Override
      public BookingQuery.Data map(ResponseReader reader) {
        // readObject hands the nested booking object to the inner ObjectReader, which passes it on
        // to the shared Booking mapper.
        final BookingQuery.Booking booking = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<BookingQuery.Booking>() {
          @Override
          public BookingQuery.Booking read(ResponseReader reader) {
            return bookingFieldMapper.map(reader);
          }
        });
        return new BookingQuery.Data(booking);
      }
    }
  }

  // Flat holder for every field selected on booking. All fields are final, and nested objects and
  // lists are held in the types declared below.
  public static class Booking {
    /**
     * The index order here is the contract between Mapper.map and the marshaller. The boolean
     * after the null argument marks nullability: only __typename, booking_id, start_timestamp and
     * end_timestamp are non-nullable. online_meeting, plan_usage and invitees are declared with
     * forList, so they are read with readList and stored as List.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("booking_id", "booking_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("organization_id", "organization_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("ended_timestamp", "ended_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("resource", "resource", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("cost", "cost", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("online_meeting", "online_meeting", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("payment", "payment", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("plan_usage", "plan_usage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("recurrence", "recurrence", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("invitees", "invitees", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Checked non-null in the constructor. It takes part in equals and hashCode, so the same data
     * under another type name compares unequal.
     */
    final @NotNull String __typename;

    /**
     * booking_id and organization_id are ID custom scalars held as String. The Mapper casts the
     * Object returned by readCustomType to String.
     */
    final @NotNull String booking_id;

    final @Nullable String organization_id;

    final @Nullable String title;

    final @Nullable String notes;

    /**
     * A primitive int. The Mapper unboxes readInt's Integer into it, which throws
     * NullPointerException if a reply carries a null start_timestamp; the same holds for
     * end_timestamp.
     */
    final int start_timestamp;

    final int end_timestamp;

    /**
     * Boxed Integer, so a null ended_timestamp survives mapping, unlike the two timestamps above.
     */
    final @Nullable Integer ended_timestamp;

    final @Nullable BookingQuery.User user;

    final @Nullable BookingQuery.Resource resource;

    final @Nullable BookingQuery.Location location;

    final @Nullable BookingQuery.Cost cost;

    /**
     * Stored as a list because the field entry is a list. Both the list and its elements may be
     * null, and the marshaller passes null elements through.
     */
    final @Nullable List<BookingQuery.Online_meeting> online_meeting;

    final @Nullable BookingQuery.Payment payment;

    final @Nullable List<BookingQuery.Plan_usage> plan_usage;

    final @Nullable BookingQuery.Recurrence recurrence;

    /**
     * Each invitee wraps a User1. User1 is a separate type from User with the same fragment-based
     * shape.
     */
    final @Nullable List<BookingQuery.Invitee> invitees;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and booking_id are checked. Every other argument, including the lists, is
     * stored by reference without copying. A caller must therefore not change a passed list
     * afterwards, because the cached toString and hashCode would no longer match it.
     */
    public Booking(@NotNull String __typename, @NotNull String booking_id, @Nullable String organization_id, @Nullable String title, @Nullable String notes, int start_timestamp, int end_timestamp, @Nullable Integer ended_timestamp, @Nullable BookingQuery.User user, @Nullable BookingQuery.Resource resource, @Nullable BookingQuery.Location location, @Nullable BookingQuery.Cost cost, @Nullable List<BookingQuery.Online_meeting> online_meeting, @Nullable BookingQuery.Payment payment, @Nullable List<BookingQuery.Plan_usage> plan_usage, @Nullable BookingQuery.Recurrence recurrence, @Nullable List<BookingQuery.Invitee> invitees) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.booking_id = Utils.checkNotNull(booking_id, "booking_id == null");
      this.organization_id = organization_id;
      this.title = title;
      this.notes = notes;
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.ended_timestamp = ended_timestamp;
      this.user = user;
      this.resource = resource;
      this.location = location;
      this.cost = cost;
      this.online_meeting = online_meeting;
      this.payment = payment;
      this.plan_usage = plan_usage;
      this.recurrence = recurrence;
      this.invitees = invitees;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String booking_id() {
      return this.booking_id;
    }

    public @Nullable String organization_id() {
      return this.organization_id;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String notes() {
      return this.notes;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public @Nullable Integer ended_timestamp() {
      return this.ended_timestamp;
    }

    public @Nullable BookingQuery.User user() {
      return this.user;
    }

    public @Nullable BookingQuery.Resource resource() {
      return this.resource;
    }

    public @Nullable BookingQuery.Location location() {
      return this.location;
    }

    public @Nullable BookingQuery.Cost cost() {
      return this.cost;
    }

    public @Nullable List<BookingQuery.Online_meeting> online_meeting() {
      return this.online_meeting;
    }

    public @Nullable BookingQuery.Payment payment() {
      return this.payment;
    }

    public @Nullable List<BookingQuery.Plan_usage> plan_usage() {
      return this.plan_usage;
    }

    public @Nullable BookingQuery.Recurrence recurrence() {
      return this.recurrence;
    }

    public @Nullable List<BookingQuery.Invitee> invitees() {
      return this.invitees;
    }

    /**
     * Writes the fields in the same index order that the Mapper reads them. Entries 1 and 2 were
     * built with forCustomType, which is why they are cast to CustomTypeField for writeCustom.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], booking_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], organization_id);
          writer.writeString($responseFields[3], title);
          writer.writeString($responseFields[4], notes);
          writer.writeInt($responseFields[5], start_timestamp);
          writer.writeInt($responseFields[6], end_timestamp);
          // ended_timestamp is passed as a possibly null Integer. The two int timestamps above are
          // autoboxed and are never null.
          writer.writeInt($responseFields[7], ended_timestamp);
          writer.writeObject($responseFields[8], user != null ? user.marshaller() : null);
          writer.writeObject($responseFields[9], resource != null ? resource.marshaller() : null);
          writer.writeObject($responseFields[10], location != null ? location.marshaller() : null);
          writer.writeObject($responseFields[11], cost != null ? cost.marshaller() : null);
          // Each element is written through its own marshaller. A null element is passed on as
          // null instead of being skipped, so element positions are kept.
          writer.writeList($responseFields[12], online_meeting, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // ListWriter works with raw List and Object types, which is why each item is cast
              // back to Online_meeting.
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((BookingQuery.Online_meeting) item).marshaller() : null);
              }
            }
          });
          writer.writeObject($responseFields[13], payment != null ? payment.marshaller() : null);
          // Same per-element pattern as online_meeting, with a cast to Plan_usage.
          writer.writeList($responseFields[14], plan_usage, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((BookingQuery.Plan_usage) item).marshaller() : null);
              }
            }
          });
          writer.writeObject($responseFields[15], recurrence != null ? recurrence.marshaller() : null);
          // Same per-element pattern again. Here each Invitee's marshaller writes its nested user
          // and its status.
          writer.writeList($responseFields[16], invitees, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((BookingQuery.Invitee) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The cached string includes the toString of every nested object and list. The first call on
      // a Booking may therefore build, and cache, the strings of the whole tree below it.
      if ($toString == null) {
        $toString = "Booking{"
          + "__typename=" + __typename + ", "
          + "booking_id=" + booking_id + ", "
          + "organization_id=" + organization_id + ", "
          + "title=" + title + ", "
          + "notes=" + notes + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "ended_timestamp=" + ended_timestamp + ", "
          + "user=" + user + ", "
          + "resource=" + resource + ", "
          + "location=" + location + ", "
          + "cost=" + cost + ", "
          + "online_meeting=" + online_meeting + ", "
          + "payment=" + payment + ", "
          + "plan_usage=" + plan_usage + ", "
          + "recurrence=" + recurrence + ", "
          + "invitees=" + invitees
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingQuery.Booking) {
        BookingQuery.Booking that = (BookingQuery.Booking) o;
        // Compares every field. Nullable fields use the null-aware pattern, the int timestamps use
        // ==, and lists use List.equals, which compares elements pairwise in order.
        return this.__typename.equals(that.__typename)
         && this.booking_id.equals(that.booking_id)
         && ((this.organization_id == null) ? (that.organization_id == null) : this.organization_id.equals(that.organization_id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && ((this.ended_timestamp == null) ? (that.ended_timestamp == null) : this.ended_timestamp.equals(that.ended_timestamp))
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.resource == null) ? (that.resource == null) : this.resource.equals(that.resource))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.cost == null) ? (that.cost == null) : this.cost.equals(that.cost))
         && ((this.online_meeting == null) ? (that.online_meeting == null) : this.online_meeting.equals(that.online_meeting))
         && ((this.payment == null) ? (that.payment == null) : this.payment.equals(that.payment))
         && ((this.plan_usage == null) ? (that.plan_usage == null) : this.plan_usage.equals(that.plan_usage))
         && ((this.recurrence == null) ? (that.recurrence == null) : this.recurrence.equals(that.recurrence))
         && ((this.invitees == null) ? (that.invitees == null) : this.invitees.equals(that.invitees));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-then-XOR scheme as the other types, folding all 17 fields in declaration
      // order. int multiplication wraps around on overflow, so large products give a valid hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= booking_id.hashCode();
        h *= 1000003;
        h ^= (organization_id == null) ? 0 : organization_id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (notes == null) ? 0 : notes.hashCode();
        h *= 1000003;
        // Primitive ints are XORed in directly. For example, a start_timestamp of 5 flips the low
        // bits of h by 5 after the preceding multiplication.
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= (ended_timestamp == null) ? 0 : ended_timestamp.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (resource == null) ? 0 : resource.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (cost == null) ? 0 : cost.hashCode();
        h *= 1000003;
        h ^= (online_meeting == null) ? 0 : online_meeting.hashCode();
        h *= 1000003;
        h ^= (payment == null) ? 0 : payment.hashCode();
        h *= 1000003;
        h ^= (plan_usage == null) ? 0 : plan_usage.hashCode();
        h *= 1000003;
        h ^= (recurrence == null) ? 0 : recurrence.hashCode();
        h *= 1000003;
        h ^= (invitees == null) ? 0 : invitees.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper per nested type. They are created once with this mapper and reused
     * for every object and every list element it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Booking> {
      final BookingQuery.User.Mapper userFieldMapper = new BookingQuery.User.Mapper();

      final BookingQuery.Resource.Mapper resourceFieldMapper = new BookingQuery.Resource.Mapper();

      final BookingQuery.Location.Mapper locationFieldMapper = new BookingQuery.Location.Mapper();

      final BookingQuery.Cost.Mapper costFieldMapper = new BookingQuery.Cost.Mapper();

      final BookingQuery.Online_meeting.Mapper online_meetingFieldMapper = new BookingQuery.Online_meeting.Mapper();

      final BookingQuery.Payment.Mapper paymentFieldMapper = new BookingQuery.Payment.Mapper();

      final BookingQuery.Plan_usage.Mapper plan_usageFieldMapper = new BookingQuery.Plan_usage.Mapper();

      final BookingQuery.Recurrence.Mapper recurrenceFieldMapper = new BookingQuery.Recurrence.Mapper();

      final BookingQuery.Invitee.Mapper inviteeFieldMapper = new BookingQuery.Invitee.Mapper();

      @Override
      public BookingQuery.Booking map(ResponseReader reader) {
        // The reads follow the index order of $responseFields. Each read names the exact entry it
        // expects.
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns whatever the registered ID adapter produces. The cast assumes
        // that adapter yields a String.
        final String booking_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String organization_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String title = reader.readString($responseFields[3]);
        final String notes = reader.readString($responseFields[4]);
        // readInt returns an Integer. Assigning it to int unboxes it, which throws
        // NullPointerException if this field came back null.
        final int start_timestamp = reader.readInt($responseFields[5]);
        final int end_timestamp = reader.readInt($responseFields[6]);
        // Kept boxed, so a null ended_timestamp stays null instead of failing.
        final Integer ended_timestamp = reader.readInt($responseFields[7]);
        final BookingQuery.User user = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<BookingQuery.User>() {
          @Override
          public BookingQuery.User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final BookingQuery.Resource resource = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<BookingQuery.Resource>() {
          @Override
          public BookingQuery.Resource read(ResponseReader reader) {
            return resourceFieldMapper.map(reader);
          }
        });
        final BookingQuery.Location location = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<BookingQuery.Location>() {
          @Override
          public BookingQuery.Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        final BookingQuery.Cost cost = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<BookingQuery.Cost>() {
          @Override
          public BookingQuery.Cost read(ResponseReader reader) {
            return costFieldMapper.map(reader);
          }
        });
        // readList calls this ListReader once per element. Each element is read as an object and
        // mapped by the shared Online_meeting mapper.
        final List<BookingQuery.Online_meeting> online_meeting = reader.readList($responseFields[12], new ResponseReader.ListReader<BookingQuery.Online_meeting>() {
          @Override
          public BookingQuery.Online_meeting read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<BookingQuery.Online_meeting>() {
              @Override
              public BookingQuery.Online_meeting read(ResponseReader reader) {
                return online_meetingFieldMapper.map(reader);
              }
            });
          }
        });
        final BookingQuery.Payment payment = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<BookingQuery.Payment>() {
          @Override
          public BookingQuery.Payment read(ResponseReader reader) {
            return paymentFieldMapper.map(reader);
          }
        });
        // Same list pattern as online_meeting, with each element built by the Plan_usage mapper.
        final List<BookingQuery.Plan_usage> plan_usage = reader.readList($responseFields[14], new ResponseReader.ListReader<BookingQuery.Plan_usage>() {
          @Override
          public BookingQuery.Plan_usage read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<BookingQuery.Plan_usage>() {
              @Override
              public BookingQuery.Plan_usage read(ResponseReader reader) {
                return plan_usageFieldMapper.map(reader);
              }
            });
          }
        });
        final BookingQuery.Recurrence recurrence = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<BookingQuery.Recurrence>() {
          @Override
          public BookingQuery.Recurrence read(ResponseReader reader) {
            return recurrenceFieldMapper.map(reader);
          }
        });
        // Invitees follow the same list pattern, with each element built by the Invitee mapper.
        final List<BookingQuery.Invitee> invitees = reader.readList($responseFields[16], new ResponseReader.ListReader<BookingQuery.Invitee>() {
          @Override
          public BookingQuery.Invitee read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<BookingQuery.Invitee>() {
              @Override
              public BookingQuery.Invitee read(ResponseReader reader) {
                return inviteeFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor rejects a null __typename or booking_id. A reply lacking either one
        // fails here instead of producing a partial Booking.
        return new BookingQuery.Booking(__typename, booking_id, organization_id, title, notes, start_timestamp, end_timestamp, ended_timestamp, user, resource, location, cost, online_meeting, payment, plan_usage, recurrence, invitees);
      }
    }
  }

  // Booking's user. It holds the __typename plus a Fragments wrapper, because this selection
  // contains only __typename and the UserFragment spread.
  public static class User {
    /**
     * Entry 0 describes __typename, which both Mapper and the marshaller use. The fragment itself
     * is read through the entry that Fragments.Mapper declares.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private, unlike __typename, so fragment data is reachable only through fragments().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a User always carries a UserFragment.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the fragment's fields through the same writer right after __typename. This
          // matches the spread in the query, where those fields belong to the user object itself.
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
      if (o instanceof BookingQuery.User) {
        BookingQuery.User that = (BookingQuery.User) o;
        // Both the type name and the fragment must match. Two users with equal UserFragment data
        // but different __typename values are unequal.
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
     * Wraps the UserFragment spread so callers reach it through fragments().userFragment(). Adding
     * another spread to this selection would add a field here.
     */
    public static class Fragments {
      /**
       * Never null, because the constructor checks it.
       */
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
       * Delegates writing to the UserFragment's own marshaller, so this wrapper adds no fields of
       * its own.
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

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BookingQuery.User.Fragments) {
          BookingQuery.User.Fragments that = (BookingQuery.User.Fragments) o;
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

      public static final class Mapper implements ResponseFieldMapper<BookingQuery.User.Fragments> {
        /**
         * A forFragment entry keyed on __typename with an empty condition list. readFragment uses
         * it to read the UserFragment from the object being mapped.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * One UserFragment mapper per Fragments mapper, reused for every user it reads.
         */
        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public BookingQuery.User.Fragments map(ResponseReader reader) {
          // The reader passed in here is the same one User.Mapper is reading. UserFragment.Mapper
          // therefore reads its fields from the user object itself, not from a nested one.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          // The constructor rejects a null UserFragment, so a user whose fragment cannot be read
          // fails here.
          return new BookingQuery.User.Fragments(userFragment);
        }
      }
    }

    /**
     * Reads __typename first and then passes the same reader to Fragments.Mapper. Both reads come
     * from the one user object.
     */
    public static final class Mapper implements ResponseFieldMapper<BookingQuery.User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public BookingQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No readObject call is needed here, because the fragment's fields sit beside __typename
        // in the same object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new BookingQuery.User(__typename, fragments);
      }
    }
  }

  // Booking's resource. It follows the same __typename-plus-Fragments layout as User, with
  // ResourceFragment as the single spread.
  public static class Resource {
    /**
     * Entry 0 drives the __typename read and write. The fragment is handled through
     * Fragments.Mapper's own entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Reachable only through fragments(). The constructor guarantees it is non-null.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required. A resource without a readable ResourceFragment cannot be built.
     */
    public Resource(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The ResourceFragment's fields are written into the same resource object, right after
          // __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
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
      if (o instanceof BookingQuery.Resource) {
        BookingQuery.Resource that = (BookingQuery.Resource) o;
        // Equality needs the same type name and an equal ResourceFragment.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized multiply-then-XOR hash over __typename and fragments as in User.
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
     * Wrapper around the ResourceFragment spread. Its equality and hash come only from that
     * fragment.
     */
    public static class Fragments {
      final @NotNull ResourceFragment resourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ResourceFragment resourceFragment) {
        this.resourceFragment = Utils.checkNotNull(resourceFragment, "resourceFragment == null");
      }

      public @NotNull ResourceFragment resourceFragment() {
        return this.resourceFragment;
      }

      /**
       * Delegates to the ResourceFragment's marshaller through writeFragment.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(resourceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "resourceFragment=" + resourceFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BookingQuery.Resource.Fragments) {
          BookingQuery.Resource.Fragments that = (BookingQuery.Resource.Fragments) o;
          return this.resourceFragment.equals(that.resourceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= resourceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<BookingQuery.Resource.Fragments> {
        /**
         * Fragment entry keyed on __typename with an empty condition list. It is used to read
         * ResourceFragment from the resource object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments mapper and reused for each resource.
         */
        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public BookingQuery.Resource.Fragments map(ResponseReader reader) {
          // Reads ResourceFragment from the resource object that Resource.Mapper is already
          // reading.
          final ResourceFragment resourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceFragment>() {
            @Override
            public ResourceFragment read(ResponseReader reader) {
              return resourceFragmentFieldMapper.map(reader);
            }
          });
          // A null ResourceFragment is rejected by the constructor.
          return new BookingQuery.Resource.Fragments(resourceFragment);
        }
      }
    }

    /**
     * Reads __typename, then lets Fragments.Mapper read the fragment from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public BookingQuery.Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new BookingQuery.Resource(__typename, fragments);
      }
    }
  }

  // Booking's location, with only location_id selected. Both fields are required.
  public static class Location {
    /**
     * location_id is an ID custom scalar, so it is read and written as a custom type instead of as
     * a string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Never null; the constructor rejects a location without an ID.
     */
    final @NotNull String location_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Location(@NotNull String __typename, @NotNull String location_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String location_id() {
      return this.location_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast matches the forCustomType entry at index 1. writeCustom then applies the ID
          // adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "location_id=" + location_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingQuery.Location) {
        BookingQuery.Location that = (BookingQuery.Location) o;
        // Both fields are non-null, so plain equals calls are used with no null checks.
        return this.__typename.equals(that.__typename)
         && this.location_id.equals(that.location_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds __typename and then location_id. h starts at 1000003 after the first multiplication
      // and is XORed with the type name's hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= location_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Location> {
      @Override
      public BookingQuery.Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes that the ID adapter in use yields a String.
        final String location_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The constructor rejects a null location_id, so a location object without one fails here.
        return new BookingQuery.Location(__typename, location_id);
      }
    }
  }

  // Booking's cost. Both amounts are nullable Doubles, so a cost may have neither amount.
  public static class Cost {
    /**
     * Both amounts are declared with forDouble and marked nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_amount", "total_amount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_amount", "tax_amount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * A boxed Double, so a missing total stays null instead of becoming 0.0.
     */
    final @Nullable Double total_amount;

    final @Nullable Double tax_amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Cost(@NotNull String __typename, @Nullable Double total_amount, @Nullable Double tax_amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total_amount = total_amount;
      this.tax_amount = tax_amount;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Double total_amount() {
      return this.total_amount;
    }

    public @Nullable Double tax_amount() {
      return this.tax_amount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeDouble receives the boxed value, nulls included.
          writer.writeDouble($responseFields[1], total_amount);
          writer.writeDouble($responseFields[2], tax_amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Cost{"
          + "__typename=" + __typename + ", "
          + "total_amount=" + total_amount + ", "
          + "tax_amount=" + tax_amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingQuery.Cost) {
        BookingQuery.Cost that = (BookingQuery.Cost) o;
        // Uses Double.equals, so two NaN amounts compare equal while 0.0 and -0.0 do not.
        return this.__typename.equals(that.__typename)
         && ((this.total_amount == null) ? (that.total_amount == null) : this.total_amount.equals(that.total_amount))
         && ((this.tax_amount == null) ? (that.tax_amount == null) : this.tax_amount.equals(that.tax_amount));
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
        // Double.hashCode is consistent with Double.equals, so 0.0 and -0.0 also hash differently
        // here.
        h ^= (total_amount == null) ? 0 : total_amount.hashCode();
        h *= 1000003;
        h ^= (tax_amount == null) ? 0 : tax_amount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Cost> {
      @Override
      public BookingQuery.Cost map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readDouble returns a boxed Double that may be null. It is stored as is.
        final Double total_amount = reader.readDouble($responseFields[1]);
        final Double tax_amount = reader.readDouble($responseFields[2]);
        return new BookingQuery.Cost(__typename, total_amount, tax_amount);
      }
    }
  }

  // One entry of Booking's online_meeting list. Every detail apart from __typename is a nullable
  // string.
  public static class Online_meeting {
    /**
     * Five string entries, read and written in this index order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("join_url", "join_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("toll_number", "toll_number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("toll_free_number", "toll_free_number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("pass_code", "pass_code", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String join_url;

    final @Nullable String toll_number;

    final @Nullable String toll_free_number;

    final @Nullable String pass_code;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. Any subset of the four meeting details may be null.
     */
    public Online_meeting(@NotNull String __typename, @Nullable String join_url, @Nullable String toll_number, @Nullable String toll_free_number, @Nullable String pass_code) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.join_url = join_url;
      this.toll_number = toll_number;
      this.toll_free_number = toll_free_number;
      this.pass_code = pass_code;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String join_url() {
      return this.join_url;
    }

    public @Nullable String toll_number() {
      return this.toll_number;
    }

    public @Nullable String toll_free_number() {
      return this.toll_free_number;
    }

    public @Nullable String pass_code() {
      return this.pass_code;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the five strings in entry order, including the null ones.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], join_url);
          writer.writeString($responseFields[2], toll_number);
          writer.writeString($responseFields[3], toll_free_number);
          writer.writeString($responseFields[4], pass_code);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Online_meeting{"
          + "__typename=" + __typename + ", "
          + "join_url=" + join_url + ", "
          + "toll_number=" + toll_number + ", "
          + "toll_free_number=" + toll_free_number + ", "
          + "pass_code=" + pass_code
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingQuery.Online_meeting) {
        BookingQuery.Online_meeting that = (BookingQuery.Online_meeting) o;
        // Null-aware comparison of all four optional strings.
        return this.__typename.equals(that.__typename)
         && ((this.join_url == null) ? (that.join_url == null) : this.join_url.equals(that.join_url))
         && ((this.toll_number == null) ? (that.toll_number == null) : this.toll_number.equals(that.toll_number))
         && ((this.toll_free_number == null) ? (that.toll_free_number == null) : this.toll_free_number.equals(that.toll_free_number))
         && ((this.pass_code == null) ? (that.pass_code == null) : this.pass_code.equals(that.pass_code));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the five fields in declaration order. A null field adds 0 after its multiplication
      // step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (join_url == null) ? 0 : join_url.hashCode();
        h *= 1000003;
        h ^= (toll_number == null) ? 0 : toll_number.hashCode();
        h *= 1000003;
        h ^= (toll_free_number == null) ? 0 : toll_free_number.hashCode();
        h *= 1000003;
        h ^= (pass_code == null) ? 0 : pass_code.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Online_meeting> {
      @Override
      public BookingQuery.Online_meeting map(ResponseReader reader) {
        // The five reads follow the entry order. Each string is stored exactly as read.
        final String __typename = reader.readString($responseFields[0]);
        final String join_url = reader.readString($responseFields[1]);
        final String toll_number = reader.readString($responseFields[2]);
        final String toll_free_number = reader.readString($responseFields[3]);
        final String pass_code = reader.readString($responseFields[4]);
        return new BookingQuery.Online_meeting(__typename, join_url, toll_number, toll_free_number, pass_code);
      }
    }
  }

  // Booking's payment. It uses the __typename-plus-Fragments layout with PaymentFragment as the
  // single spread.
  public static class Payment {
    /**
     * Entry 0 drives the __typename read and write. The fragment comes through Fragments.Mapper's
     * own entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Reachable only through fragments(). It is always non-null.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a payment always carries its PaymentFragment.
     */
    public Payment(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The PaymentFragment's fields go into the same payment object, right after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Payment{"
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
      if (o instanceof BookingQuery.Payment) {
        BookingQuery.Payment that = (BookingQuery.Payment) o;
        // Equal only when both the type name and the PaymentFragment match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over __typename and fragments, using the same scheme as User.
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
     * Wrapper around the PaymentFragment spread. Its equality and hash come from that fragment
     * alone.
     */
    public static class Fragments {
      final @NotNull PaymentFragment paymentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PaymentFragment paymentFragment) {
        this.paymentFragment = Utils.checkNotNull(paymentFragment, "paymentFragment == null");
      }

      public @NotNull PaymentFragment paymentFragment() {
        return this.paymentFragment;
      }

      /**
       * Delegates to the PaymentFragment's marshaller through writeFragment.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(paymentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "paymentFragment=" + paymentFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BookingQuery.Payment.Fragments) {
          BookingQuery.Payment.Fragments that = (BookingQuery.Payment.Fragments) o;
          return this.paymentFragment.equals(that.paymentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= paymentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<BookingQuery.Payment.Fragments> {
        /**
         * Fragment entry keyed on __typename with an empty condition list. It is used to read
         * PaymentFragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments mapper and reused for each payment read.
         */
        final PaymentFragment.Mapper paymentFragmentFieldMapper = new PaymentFragment.Mapper();

        @Override
        public BookingQuery.Payment.Fragments map(ResponseReader reader) {
          // Reads PaymentFragment from the payment object that Payment.Mapper is reading.
          final PaymentFragment paymentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PaymentFragment>() {
            @Override
            public PaymentFragment read(ResponseReader reader) {
              return paymentFragmentFieldMapper.map(reader);
            }
          });
          // A null PaymentFragment is rejected by the constructor.
          return new BookingQuery.Payment.Fragments(paymentFragment);
        }
      }
    }

    /**
     * Reads __typename and then the fragment, both from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Payment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public BookingQuery.Payment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new BookingQuery.Payment(__typename, fragments);
      }
    }
  }

  // One entry of Booking's plan_usage list. It holds the credit used, the plan name and an
  // optional nested Plan.
  public static class Plan_usage {
    /**
     * Entry 3 is an object field, so the Mapper reads it with readObject and the Plan mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("credit_used", "credit_used", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("plan_name", "plan_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("plan", "plan", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * A boxed Double, so a missing credit_used stays null instead of becoming 0.0.
     */
    final @Nullable Double credit_used;

    final @Nullable String plan_name;

    /**
     * May be null. When present, it carries the plan's required plan_id.
     */
    final @Nullable BookingQuery.Plan plan;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The credit, the name and the nested plan may each be null.
     */
    public Plan_usage(@NotNull String __typename, @Nullable Double credit_used, @Nullable String plan_name, @Nullable BookingQuery.Plan plan) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.credit_used = credit_used;
      this.plan_name = plan_name;
      this.plan = plan;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Double credit_used() {
      return this.credit_used;
    }

    public @Nullable String plan_name() {
      return this.plan_name;
    }

    public @Nullable BookingQuery.Plan plan() {
      return this.plan;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], credit_used);
          writer.writeString($responseFields[2], plan_name);
          // Writes the nested plan through its own marshaller, or passes null when there is no
          // plan.
          writer.writeObject($responseFields[3], plan != null ? plan.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Plan_usage{"
          + "__typename=" + __typename + ", "
          + "credit_used=" + credit_used + ", "
          + "plan_name=" + plan_name + ", "
          + "plan=" + plan
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingQuery.Plan_usage) {
        BookingQuery.Plan_usage that = (BookingQuery.Plan_usage) o;
        // Null-aware comparison of the three optional fields, with Plan.equals for the nested
        // plan.
        return this.__typename.equals(that.__typename)
         && ((this.credit_used == null) ? (that.credit_used == null) : this.credit_used.equals(that.credit_used))
         && ((this.plan_name == null) ? (that.plan_name == null) : this.plan_name.equals(that.plan_name))
         && ((this.plan == null) ? (that.plan == null) : this.plan.equals(that.plan));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds four fields. The nested plan's own cached hash feeds into this one.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (credit_used == null) ? 0 : credit_used.hashCode();
        h *= 1000003;
        h ^= (plan_name == null) ? 0 : plan_name.hashCode();
        h *= 1000003;
        h ^= (plan == null) ? 0 : plan.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Plan_usage> {
      /**
       * Created once per Plan_usage mapper and reused for every list element's plan.
       */
      final BookingQuery.Plan.Mapper planFieldMapper = new BookingQuery.Plan.Mapper();

      @Override
      public BookingQuery.Plan_usage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double credit_used = reader.readDouble($responseFields[1]);
        final String plan_name = reader.readString($responseFields[2]);
        // readObject hands the nested plan object to the Plan mapper.
        final BookingQuery.Plan plan = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<BookingQuery.Plan>() {
          @Override
          public BookingQuery.Plan read(ResponseReader reader) {
            return planFieldMapper.map(reader);
          }
        });
        // A null plan is accepted, but a null __typename is rejected by the constructor.
        return new BookingQuery.Plan_usage(__typename, credit_used, plan_name, plan);
      }
    }
  }

  // A plan nested inside a Plan_usage. plan_id is required, while unit and credit are optional
  // strings.
  public static class Plan {
    /**
     * plan_id is an ID custom scalar. unit and credit are plain nullable strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("plan_id", "plan_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("unit", "unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("credit", "credit", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Checked non-null in the constructor. It is held as String after the cast in the Mapper.
     */
    final @NotNull String plan_id;

    /**
     * A nullable string. It is stored as text exactly as read.
     */
    final @Nullable String unit;

    final @Nullable String credit;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or plan_id. unit and credit are stored as given.
     */
    public Plan(@NotNull String __typename, @NotNull String plan_id, @Nullable String unit, @Nullable String credit) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.plan_id = Utils.checkNotNull(plan_id, "plan_id == null");
      this.unit = unit;
      this.credit = credit;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String plan_id() {
      return this.plan_id;
    }

    public @Nullable String unit() {
      return this.unit;
    }

    public @Nullable String credit() {
      return this.credit;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast matches the forCustomType entry at index 1, so writeCustom applies the ID
          // adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], plan_id);
          writer.writeString($responseFields[2], unit);
          writer.writeString($responseFields[3], credit);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Plan{"
          + "__typename=" + __typename + ", "
          + "plan_id=" + plan_id + ", "
          + "unit=" + unit + ", "
          + "credit=" + credit
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingQuery.Plan) {
        BookingQuery.Plan that = (BookingQuery.Plan) o;
        // plan_id is compared directly because it is never null. unit and credit use null-aware
        // checks.
        return this.__typename.equals(that.__typename)
         && this.plan_id.equals(that.plan_id)
         && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit))
         && ((this.credit == null) ? (that.credit == null) : this.credit.equals(that.credit));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds four fields in declaration order. A null unit or credit adds 0 after its
      // multiplication step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= plan_id.hashCode();
        h *= 1000003;
        h ^= (unit == null) ? 0 : unit.hashCode();
        h *= 1000003;
        h ^= (credit == null) ? 0 : credit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Plan> {
      @Override
      public BookingQuery.Plan map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the ID adapter yields a String. A null plan_id then fails in the
        // constructor.
        final String plan_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String unit = reader.readString($responseFields[2]);
        final String credit = reader.readString($responseFields[3]);
        return new BookingQuery.Plan(__typename, plan_id, unit, credit);
      }
    }
  }

  // Booking's recurrence. It uses the __typename-plus-Fragments layout with RecurrenceFragment as
  // the single spread.
  public static class Recurrence {
    /**
     * Entry 0 drives the __typename read and write. The fragment comes through Fragments.Mapper's
     * own entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Reachable only through fragments(). It is always non-null.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a recurrence always carries its RecurrenceFragment.
     */
    public Recurrence(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The RecurrenceFragment's fields are written into the same recurrence object, after
          // __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Recurrence{"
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
      if (o instanceof BookingQuery.Recurrence) {
        BookingQuery.Recurrence that = (BookingQuery.Recurrence) o;
        // Equal only when both the type name and the RecurrenceFragment match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over __typename and fragments, using the shared multiply-then-XOR scheme.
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
     * Wrapper around the RecurrenceFragment spread. Its equality and hash come from that fragment
     * alone.
     */
    public static class Fragments {
      final @NotNull RecurrenceFragment recurrenceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull RecurrenceFragment recurrenceFragment) {
        this.recurrenceFragment = Utils.checkNotNull(recurrenceFragment, "recurrenceFragment == null");
      }

      public @NotNull RecurrenceFragment recurrenceFragment() {
        return this.recurrenceFragment;
      }

      /**
       * Delegates to the RecurrenceFragment's marshaller through writeFragment.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(recurrenceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "recurrenceFragment=" + recurrenceFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BookingQuery.Recurrence.Fragments) {
          BookingQuery.Recurrence.Fragments that = (BookingQuery.Recurrence.Fragments) o;
          return this.recurrenceFragment.equals(that.recurrenceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= recurrenceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<BookingQuery.Recurrence.Fragments> {
        /**
         * Fragment entry keyed on __typename with an empty condition list. It is used to read
         * RecurrenceFragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments mapper and reused for each recurrence.
         */
        final RecurrenceFragment.Mapper recurrenceFragmentFieldMapper = new RecurrenceFragment.Mapper();

        @Override
        public BookingQuery.Recurrence.Fragments map(ResponseReader reader) {
          // Reads RecurrenceFragment from the recurrence object that Recurrence.Mapper is reading.
          final RecurrenceFragment recurrenceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<RecurrenceFragment>() {
            @Override
            public RecurrenceFragment read(ResponseReader reader) {
              return recurrenceFragmentFieldMapper.map(reader);
            }
          });
          // A null RecurrenceFragment is rejected by the constructor.
          return new BookingQuery.Recurrence.Fragments(recurrenceFragment);
        }
      }
    }

    /**
     * Reads __typename and then the fragment, both from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Recurrence> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public BookingQuery.Recurrence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new BookingQuery.Recurrence(__typename, fragments);
      }
    }
  }

  // One entry of Booking's invitees list. It pairs a required User1 with a required InviteeStatus.
  public static class Invitee {
    /**
     * All three entries are non-nullable. status is declared with forEnum, but it is read and
     * written as its raw string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Uses User1 rather than User, although both types share the same fragment layout.
     */
    final @NotNull BookingQuery.User1 user;

    /**
     * Never null once constructed. An invitee without a status cannot be built.
     */
    final @NotNull InviteeStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All three arguments are checked. A null user or status, including a status the Mapper could
     * not read, is rejected here.
     */
    public Invitee(@NotNull String __typename, @NotNull BookingQuery.User1 user, @NotNull InviteeStatus status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.status = Utils.checkNotNull(status, "status == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull BookingQuery.User1 user() {
      return this.user;
    }

    public @NotNull InviteeStatus status() {
      return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // user is never null, so its marshaller is called directly without the null guard used
          // elsewhere.
          writer.writeObject($responseFields[1], user.marshaller());
          // Writes the enum's raw string value, the same form the Mapper reads back before
          // converting it.
          writer.writeString($responseFields[2], status.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Invitee{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BookingQuery.Invitee) {
        BookingQuery.Invitee that = (BookingQuery.Invitee) o;
        // All three fields are non-null, so plain equals calls are used with no null checks.
        return this.__typename.equals(that.__typename)
         && this.user.equals(that.user)
         && this.status.equals(that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds __typename, user and status in that order, using the shared memoized scheme.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingQuery.Invitee> {
      /**
       * Created once per Invitee mapper and reused for every invitee's user.
       */
      final BookingQuery.User1.Mapper user1FieldMapper = new BookingQuery.User1.Mapper();

      @Override
      public BookingQuery.Invitee map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject hands the nested user object to the User1 mapper.
        final BookingQuery.User1 user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<BookingQuery.User1>() {
          @Override
          public BookingQuery.User1 read(ResponseReader reader) {
            return user1FieldMapper.map(reader);
          }
        });
        // Reads the status as a plain string first, so it can be converted only when one is
        // present.
        final String statusStr = reader.readString($responseFields[2]);
        final InviteeStatus status;
        // A non-null string is converted through InviteeStatus.safeValueOf.
        if (statusStr != null) {
          status = InviteeStatus.safeValueOf(statusStr);
        } else {
          // A null status string leaves status null, which the constructor's check then rejects.
          status = null;
        }
        // The constructor checks all three values, so any missing one fails here instead of
        // producing a partial Invitee.
        return new BookingQuery.Invitee(__typename, user, status);
      }
    }
  }

  // The user of an Invitee, with the same __typename-plus-UserFragment layout as User but as its
  // own type.
  public static class User1 {
    /**
     * Entry 0 drives the __typename read and write. The fragment comes through Fragments.Mapper's
     * own entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Reachable only through fragments(). It is always non-null.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so every invitee's user carries a UserFragment.
     */
    public User1(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The UserFragment's fields are written into the same user object, after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User1{"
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
      if (o instanceof BookingQuery.User1) {
        BookingQuery.User1 that = (BookingQuery.User1) o;
        // Equal only to another User1 with the same type name and an equal fragment. A User never
        // compares equal, because the instanceof test fails.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over __typename and fragments, using the shared multiply-then-XOR scheme.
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
     * Wrapper around the UserFragment spread for invitee users. It is separate from User.Fragments
     * but has the same shape.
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
       * Delegates to the UserFragment's marshaller through writeFragment.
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

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BookingQuery.User1.Fragments) {
          BookingQuery.User1.Fragments that = (BookingQuery.User1.Fragments) o;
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

      public static final class Mapper implements ResponseFieldMapper<BookingQuery.User1.Fragments> {
        /**
         * Fragment entry keyed on __typename with an empty condition list. It is used to read
         * UserFragment for an invitee's user.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * A separate UserFragment mapper from the one in User.Fragments.Mapper, reused for every
         * invitee of one booking.
         */
        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public BookingQuery.User1.Fragments map(ResponseReader reader) {
          // Reads UserFragment from the user object that User1.Mapper is reading.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          // A null UserFragment is rejected by the constructor.
          return new BookingQuery.User1.Fragments(userFragment);
        }
      }
    }

    /**
     * Reads __typename, then lets Fragments.Mapper read the fragment from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<BookingQuery.User1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public BookingQuery.User1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No readObject call is needed here, because the fragment's fields sit in the same object
        // as __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new BookingQuery.User1(__typename, fragments);
      }
    }
  }
}
