/*
 * Wraps the bookingsCommit GraphQL mutation for the Apollo client by carrying the query text, the
 * call's variables and the code that turns the server's JSON reply into typed objects. A caller
 * builds an instance with builder() or the constructor, and the client sends the body made by
 * composeRequestBody. The reply goes through parse, which runs Data.Mapper, then
 * BookingsCommit.Mapper, then Fragments.Mapper, and finally BookingSetFragment's own mapper. The
 * marshallers walk the same chain to write the data back out. The result classes hold only final
 * fields and cache their toString and hashCode in volatile fields.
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import prilatia.net.optixapp.fragment.BookingSetFragment;
import prilatia.net.optixapp.type.BookingSetInput;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data fills both result type slots because the parsed result is handed back unchanged by
 * wrapData.
 */
public final class BookingsCommitQueryMutation implements Mutation<BookingsCommitQueryMutation.Data, BookingsCommitQueryMutation.Data, BookingsCommitQueryMutation.Variables> {
  /**
   * Fixed identifier handed out by operationId() and, through it, to the request body composer.
   */
  public static final String OPERATION_ID = "f6aa760981404e21a6d737f9253142416a0b87330a1d7f92ad3fc230f0de17cc";

  /**
   * The mutation always passes admin_mode: false as a literal, so callers can set only input and
   * organization_id. Renaming either variable here also means changing the keys used in Variables
   * and the argument map in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation BookingsCommitQuery($input: BookingSetInput!, $organization_id: ID) {\n"
        + "  bookingsCommit(input: $input, organization_id: $organization_id, admin_mode: false) {\n"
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
        + "}");

  /**
   * Shared, stateless name object that name() returns for every instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name declared at the top of QUERY_DOCUMENT.
      return "BookingsCommitQuery";
    }
  };

  /**
   * Built once in the constructor and returned as-is by variables().
   */
  private final BookingsCommitQueryMutation.Variables variables;

  /**
   * organization_id must be an Input wrapper rather than a bare String. Passing Input.absent()
   * leaves the variable out of the request, which the builder does by default.
   */
  public BookingsCommitQueryMutation(BookingSetInput input,
      Input<String> organization_id) {
    // Both checks reject a Java null before Variables is built, so Variables can call
    // organization_id.defined without a null test.
    Utils.checkNotNull(input, "input == null");
    Utils.checkNotNull(organization_id, "organization_id == null");
    variables = new BookingsCommitQueryMutation.Variables(input, organization_id);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public BookingsCommitQueryMutation.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call; the mapper keeps no per-response state beyond its child
   * mappers.
   */
  @Override
  public ResponseFieldMapper<BookingsCommitQueryMutation.Data> responseFieldMapper() {
    return new BookingsCommitQueryMutation.Data.Mapper();
  }

  /**
   * The builder is the only way to start from defaults: organization_id begins absent and input
   * must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<BookingsCommitQueryMutation.Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here; the parser reads the JSON and hands the data object to this
    // operation's responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<BookingsCommitQueryMutation.Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can do the work.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<BookingsCommitQueryMutation.Data> parse(final BufferedSource source) throws
      IOException {
    // Uses the default scalar adapters when the caller supplies none.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<BookingsCommitQueryMutation.Data> parse(final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Asks for the full query document (true) and no persisted-query form (false).
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose persisted-query mode and whether the document text is included.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public BookingsCommitQueryMutation.Data wrapData(BookingsCommitQueryMutation.Data data) {
    // No conversion is needed because the parsed type and the result type are the same class.
    return data;
  }

  /**
   * Root of the response: the object holding the single bookingsCommit field.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map mirrors the call in QUERY_DOCUMENT. The two Variable entries name keys that
     * must match those put into Variables.valueMap. The false after the map marks the field as not
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("bookingsCommit", "bookingsCommit", new UnmodifiableMapBuilder<String, Object>(3)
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
     * Never null; the constructor rejects a missing value.
     */
    final BookingsCommit bookingsCommit;

    /**
     * These three fields cache toString and hashCode. They are transient, so they are not
     * serialized, and volatile, so a value written by one thread is seen by others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(BookingsCommit bookingsCommit) {
      // A response whose bookingsCommit is null therefore fails here rather than producing a Data
      // with an empty field.
      this.bookingsCommit = Utils.checkNotNull(bookingsCommit, "bookingsCommit == null");
    }

    public BookingsCommit bookingsCommit() {
      return this.bookingsCommit;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object with the same ResponseField used for reading, so reading and
          // writing stay symmetric.
          writer.writeObject($responseFields[0], bookingsCommit.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused afterwards. Two threads may build it at once, but both
      // produce the same string from the same final fields.
      if ($toString == null) {
        $toString = "Data{"
          + "bookingsCommit=" + bookingsCommit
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
        // Compares only the wrapped result, because that is the only state that takes part in
        // equality.
        return this.bookingsCommit.equals(that.bookingsCommit);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // hashCode is written before the flag, so a thread that sees the flag as true through the
      // volatile read also sees the stored hash. With one field the result is 1 × 1000003 XOR
      // bookingsCommit.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= bookingsCommit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for the nested object.
       */
      final BookingsCommit.Mapper bookingsCommitFieldMapper = new BookingsCommit.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject enters the nested JSON object and calls the callback with a reader positioned
        // inside it.
        final BookingsCommit bookingsCommit = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<BookingsCommit>() {
          @Override
          public BookingsCommit read(ResponseReader reader) {
            return bookingsCommitFieldMapper.map(reader);
          }
        });
        return new Data(bookingsCommit);
      }
    }
  }

  /**
   * Result of the mutation field: its GraphQL __typename plus the fields that the
   * BookingSetFragment spread brings in.
   */
  public static class BookingsCommit {
    /**
     * Reading and writing use only the first entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Holds the fragment data read from the same JSON object as __typename, not from a nested one.
     */
    final BookingsCommit.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public BookingsCommit(String __typename, BookingsCommit.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public BookingsCommit.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename is written first and then the fragment's fields into the same writer,
          // flattening them into one object as in the query.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "BookingsCommit{"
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
      if (o instanceof BookingsCommit) {
        BookingsCommit that = (BookingsCommit) o;
        // Both the type name and the fragment data must match.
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
        // Each field is folded in by multiplying the running value by 1000003 and XOR-ing the
        // field's hash. For two fields this gives ((1000003 XOR a) × 1000003) XOR b.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BookingsCommit> {
      final BookingsCommit.Fragments.Mapper fragmentsFieldMapper = new BookingsCommit.Fragments.Mapper();

      @Override
      public BookingsCommit map(ResponseReader reader) {
        // __typename is read before the fragment, and both come from the same reader at the same
        // nesting level.
        final String __typename = reader.readString($responseFields[0]);
        // The fragment mapper receives this reader directly and does not enter a child object.
        final BookingsCommit.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new BookingsCommit(__typename, fragments);
      }
    }

    /**
     * Groups the fragment spreads selected on bookingsCommit; this query selects only
     * BookingSetFragment.
     */
    public static class Fragments {
      final BookingSetFragment bookingSetFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(BookingSetFragment bookingSetFragment) {
        this.bookingSetFragment = Utils.checkNotNull(bookingSetFragment, "bookingSetFragment == null");
      }

      public BookingSetFragment bookingSetFragment() {
        return this.bookingSetFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's marshaller put its fields at the current object
            // level.
            writer.writeFragment(bookingSetFragment.marshaller());
          }
        };
      }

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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.bookingSetFragment.equals(that.bookingSetFragment);
        }
        return false;
      }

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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The __typename entry lets readFragment decide whether the fragment applies. With an
         * empty condition list, no type restriction is attached here.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BookingSetFragment.Mapper bookingSetFragmentFieldMapper = new BookingSetFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // If readFragment yields null, the Fragments constructor below rejects it.
          final BookingSetFragment bookingSetFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BookingSetFragment>() {
            @Override
            public BookingSetFragment read(ResponseReader reader) {
              return bookingSetFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(bookingSetFragment);
        }
      }
    }
  }

  /**
   * Holds the operation's inputs in two forms: the raw fields for accessors, and a name-to-value
   * map for the client.
   */
  public static final class Variables extends Operation.Variables {
    private final BookingSetInput input;

    private final Input<String> organization_id;

    /**
     * LinkedHashMap keeps insertion order, input then organization_id. It is transient and rebuilt
     * only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(BookingSetInput input, Input<String> organization_id) {
      this.input = input;
      this.organization_id = organization_id;
      this.valueMap.put("input", input);
      // An absent Input leaves the key out of the map. Input.fromNullable(null) counts as defined,
      // so it stores the key with a null value.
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

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // input is written as a nested object using BookingSetInput's own marshaller.
          writer.writeObject("input", input.marshaller());
          // Same rule as the map: absent is skipped, while defined-with-null writes
          // organization_id as an explicit null through the ID scalar adapter.
          if (Variables.this.organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value != null ? Variables.this.organization_id.value : null);
          }
        }
      };
    }
  }

  /**
   * Mutable helper for the immutable operation; it may be reused, and each build() takes the
   * values current at that moment.
   */
  public static final class Builder {
    private BookingSetInput input;

    /**
     * Starts absent, so unless a setter is called the request carries no organization_id at all.
     */
    private Input<String> organization_id = Input.absent();

    Builder() {
    }

    public Builder input(BookingSetInput input) {
      // No null check here; a missing input is caught only when build() runs.
      this.input = input;
      return this;
    }

    public Builder organization_id(String organization_id) {
      // fromNullable turns null into a defined Input holding null, so organization_id(null) sends
      // an explicit null instead of omitting the variable.
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    /**
     * Sets the value for {@link BookingsCommitQueryMutation.Variables#organization_id()} using values from <b>organization_id</b>.
     */
    public Builder organization_idInput(Input<String> organization_id) {
      // Use this form to restore absence with Input.absent() after an earlier setter call.
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public BookingsCommitQueryMutation build() {
      // Fails fast if input was never set, before the operation is created.
      Utils.checkNotNull(input, "input == null");
      return new BookingsCommitQueryMutation(input, organization_id);
    }
  }
}
