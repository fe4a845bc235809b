/*
 * Models one GraphQL query that fetches a mobile home screen, optionally for one location,
 * together with the current user's id, and converts between its JSON response and immutable Java
 * objects. A HomeScreenQuery instance carries the query text, a fixed identifier and a Variables
 * object holding the optional location_id; the client library composes the request body from these
 * and passes the response back through parse. Parsing walks a tree of nested Mapper classes.
 * Data.Mapper reads mobileHomeScreen and me, then descends through groups and sections, and each
 * section is resolved to one of seven concrete types by its __typename, with a generic fallback.
 * Every response class pairs a static $responseFields table with a Mapper that reads in that order
 * and a marshaller that writes back in the same order, and caches its toString and hashCode after
 * first use.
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
import java.util.Arrays;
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
import prilatia.net.optixapp.type.ContentGroupItemActionTypes;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InviteeStatus;
import prilatia.net.optixapp.type.ProductType;

/**
 * Bundles the query text, identifier, name and variables of the operation and exposes them through
 * the Query interface. Data is used as both the raw and the wrapped result type, so wrapData
 * passes its argument through. Instances are created either directly from an Input or through
 * builder(), and every response class below is nested here and reached from this query's mapper.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class HomeScreenQuery implements Query<HomeScreenQuery.Data, HomeScreenQuery.Data, HomeScreenQuery.Variables> {
  // Fixed operation identifier returned unchanged by operationId(); the request body composer
  // reads it from this query through that method.
  public static final String OPERATION_ID = "5f735d7ca282d6d61735d2617d0f80131142c78554cc7e4aa0b026f8eb11967d";

  // Full query text, passed once through QueryDocumentMinifier.minify when the class loads, so the
  // indentation of this readable layout is not sent. It declares an optional ID variable
  // location_id, selects the home screen groups with one inline fragment per section type plus
  // me.user.user_id, and appends every named fragment the selection spreads, including the ones
  // those fragments spread in turn, because a fragment can only be resolved when it is defined in
  // the same document. Fields selected here must match the $responseFields tables and mappers
  // below, or the mappers will look for fields the response does not carry.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query HomeScreenQuery($location_id: ID) {\n"
        + "  mobileHomeScreen(location_id: $location_id) {\n"
        + "    __typename\n"
        + "    groups {\n"
        + "      __typename\n"
        + "      sections {\n"
        + "        __typename\n"
        + "        title\n"
        + "        description\n"
        + "        link_target\n"
        + "        link_text\n"
        + "        pinned\n"
        + "        ... on ContentGroupSectionActions {\n"
        + "          items {\n"
        + "            __typename\n"
        + "            type\n"
        + "            title\n"
        + "            link_target\n"
        + "            image\n"
        + "          }\n"
        + "        }\n"
        + "        ... on ContentGroupSectionArticles {\n"
        + "          items {\n"
        + "            __typename\n"
        + "            url\n"
        + "            title\n"
        + "            description\n"
        + "            image\n"
        + "            link_target\n"
        + "          }\n"
        + "        }\n"
        + "        ... on ContentGroupSectionAvailability {\n"
        + "          items {\n"
        + "            __typename\n"
        + "            resource_availability {\n"
        + "              __typename\n"
        + "              resource {\n"
        + "                __typename\n"
        + "                ...ResourceFragment\n"
        + "              }\n"
        + "              available_time_intervals {\n"
        + "                __typename\n"
        + "                start_timestamp\n"
        + "                end_timestamp\n"
        + "              }\n"
        + "              service_hours {\n"
        + "                __typename\n"
        + "                start_timestamp\n"
        + "                end_timestamp\n"
        + "              }\n"
        + "              booked {\n"
        + "                __typename\n"
        + "                start_timestamp\n"
        + "                end_timestamp\n"
        + "                account_name\n"
        + "                owner_name\n"
        + "              }\n"
        + "              buffer {\n"
        + "                __typename\n"
        + "                start_timestamp\n"
        + "                end_timestamp\n"
        + "              }\n"
        + "              available_time_slots {\n"
        + "                __typename\n"
        + "                start_timestamp\n"
        + "                end_timestamp\n"
        + "                name\n"
        + "              }\n"
        + "            }\n"
        + "          }\n"
        + "        }\n"
        + "        ... on ContentGroupSectionBookings {\n"
        + "          items {\n"
        + "            __typename\n"
        + "            booking {\n"
        + "              __typename\n"
        + "              booking_id\n"
        + "              organization_id\n"
        + "              title\n"
        + "              notes\n"
        + "              start_timestamp\n"
        + "              end_timestamp\n"
        + "              ended_timestamp\n"
        + "              user {\n"
        + "                __typename\n"
        + "                ...UserFragment\n"
        + "              }\n"
        + "              resource {\n"
        + "                __typename\n"
        + "                ...ResourceFragment\n"
        + "              }\n"
        + "              location {\n"
        + "                __typename\n"
        + "                location_id\n"
        + "              }\n"
        + "              cost {\n"
        + "                __typename\n"
        + "                total_amount\n"
        + "                tax_amount\n"
        + "              }\n"
        + "              online_meeting {\n"
        + "                __typename\n"
        + "                join_url\n"
        + "                toll_number\n"
        + "                toll_free_number\n"
        + "                pass_code\n"
        + "              }\n"
        + "              payment {\n"
        + "                __typename\n"
        + "                ...PaymentFragment\n"
        + "              }\n"
        + "              plan_usage {\n"
        + "                __typename\n"
        + "                credit_used\n"
        + "                plan_name\n"
        + "                plan {\n"
        + "                  __typename\n"
        + "                  plan_id\n"
        + "                  unit\n"
        + "                  credit\n"
        + "                }\n"
        + "              }\n"
        + "              recurrence {\n"
        + "                __typename\n"
        + "                ...RecurrenceFragment\n"
        + "              }\n"
        + "              invitees {\n"
        + "                __typename\n"
        + "                user {\n"
        + "                  __typename\n"
        + "                  ...UserFragment\n"
        + "                }\n"
        + "                status\n"
        + "              }\n"
        + "            }\n"
        + "          }\n"
        + "        }\n"
        + "        ... on ContentGroupSectionCanvases {\n"
        + "          height\n"
        + "          items {\n"
        + "            __typename\n"
        + "            canvas {\n"
        + "              __typename\n"
        + "              url\n"
        + "              personal_token\n"
        + "              native_loading\n"
        + "              include_context_variables\n"
        + "            }\n"
        + "          }\n"
        + "        }\n"
        + "        ... on ContentGroupSectionProducts {\n"
        + "          items {\n"
        + "            __typename\n"
        + "            product_collection {\n"
        + "              __typename\n"
        + "              product_collection_id\n"
        + "              type\n"
        + "              name\n"
        + "              description\n"
        + "              image {\n"
        + "                __typename\n"
        + "                url\n"
        + "              }\n"
        + "            }\n"
        + "          }\n"
        + "        }\n"
        + "        ... on ContentGroupSectionList {\n"
        + "          items {\n"
        + "            __typename\n"
        + "            url\n"
        + "            title\n"
        + "            description\n"
        + "            image\n"
        + "            link_target\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "  me {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      user_id\n"
        + "    }\n"
        + "  }\n"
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

  // Anonymous OperationName whose name() always answers the fixed string below; one shared
  // instance serves every HomeScreenQuery.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "HomeScreenQuery";
    }
  };

  // Built once in the constructor and returned unchanged by variables(), so a query's inputs
  // cannot change after construction.
  private final HomeScreenQuery.Variables variables;

  // Takes the location wrapped in Input so the caller can tell leaving it out (Input.absent())
  // apart from sending it, possibly as an explicit null; Variables keeps that distinction when it
  // builds its value map and marshaller.
  public HomeScreenQuery(@NotNull Input<String> location_id) {
    // Rejects a null Input object itself; an omitted location must be passed as Input.absent(),
    // which is what builder() uses when location_id is never set.
    Utils.checkNotNull(location_id, "location_id == null");
    variables = new HomeScreenQuery.Variables(location_id);
  }

  // Part of the Query contract; the same constant comes back on every call, whatever the
  // variables.
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  // Returns the minified text, which the composer includes in the body when withQueryDocument is
  // true.
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // The raw and wrapped data types are both HomeScreenQuery.Data, so wrapping is the identity and
  // the argument itself is returned.
  @Override
  public HomeScreenQuery.Data wrapData(HomeScreenQuery.Data data) {
    return data;
  }

  // Handed to the request body composer, which writes the values through Variables.marshaller().
  @Override
  public HomeScreenQuery.Variables variables() {
    return variables;
  }

  // Each call returns a fresh Data.Mapper, which builds its own tree of child mappers, so mapper
  // instances are never shared between two calls.
  @Override
  public ResponseFieldMapper<HomeScreenQuery.Data> responseFieldMapper() {
    return new HomeScreenQuery.Data.Mapper();
  }

  // Entry point for callers that want location_id left out unless they set it; the Builder
  // constructor is package-private.
  public static Builder builder() {
    return new Builder();
  }

  // Returns the shared OPERATION_NAME instance rather than a new object per call.
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Reads a complete JSON response from the source with the given scalar adapters; the other three
  // parse overloads all end up in this method.
  @Override
  @NotNull
  public Response<HomeScreenQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser receives this query so it can obtain the mapper from responseFieldMapper() and
    // build Data from the response's data object.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  // Convenience overload for a response already held in memory as bytes.
  @Override
  @NotNull
  public Response<HomeScreenQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio.Buffer, which is a BufferedSource, and delegates to the
    // source-based overload with the same adapters.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  // Uses ScalarTypeAdapters.DEFAULT, so custom scalars such as the ID fields are decoded with the
  // default adapters and no caller-registered ones.
  @Override
  @NotNull
  public Response<HomeScreenQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Delegates with the default adapters to the two-argument source overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  // Byte-based variant with default adapters; it passes through the ByteString overload above and
  // then the source overload.
  @Override
  @NotNull
  public Response<HomeScreenQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    // Delegates with the default adapters, so the bytes are wrapped in a buffer one call later.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  // Composes the JSON request body with automatic persisted queries off and the full query
  // document included, encoding variables with the supplied scalar adapters.
  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The flags are autoPersistQueries=false and withQueryDocument=true; only the three-argument
    // overload below lets a caller choose them.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  // Same body as the overload above, but encoded with the default scalar adapters.
  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Flags match the adapter-taking overload: no automatic persisted queries, query text
    // included.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  // Lets a caller omit the query text or enable automatic persisted queries while still choosing
  // the scalar adapters.
  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags are passed to the composer unchanged.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Mutable builder holding a single location_id Input; build() hands the current Input to the
  // HomeScreenQuery constructor, so one builder can produce several queries.
  public static final class Builder {
    /**
     * Starts absent, so a query built without calling either setter leaves location_id out of the
     * variables entirely.
     */
    private Input<String> location_id = Input.absent();

    /**
     * Package-private, so code outside this package gets builders through
     * HomeScreenQuery.builder().
     */
    Builder() {
    }

    /**
     * Takes a plain String; Input.fromNullable marks the value as defined even when it is null, so
     * location_id(null) sends an explicit null instead of leaving the variable out.
     */
    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * Takes a prepared Input, for example Input.absent() to undo an earlier location_id call.
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      // A null Input is rejected here with the given message, so the builder never holds null in
      // place of an Input.
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * Each call creates a new query from the builder's current Input; later setter calls do not
     * affect queries already built.
     */
    public HomeScreenQuery build() {
      return new HomeScreenQuery(location_id);
    }
  }

  // Holds the operation's single variable twice: as the Input passed in, and as a name-to-value
  // map. valueMap() exposes the values by name and marshaller() writes them into the request body;
  // both apply the same rule for an absent location.
  public static final class Variables extends Operation.Variables {
    /**
     * Kept as the full Input so both the defined flag and the value stay available to the
     * marshaller.
     */
    private final Input<String> location_id;

    /**
     * Insertion-ordered map filled only in the constructor; transient keeps it out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private; instances are made by the HomeScreenQuery constructor.
     */
    Variables(@NotNull Input<String> location_id) {
      this.location_id = location_id;
      // Only a defined Input adds an entry, so an absent location leaves the map empty while a
      // defined null adds the key with a null value; the two cases stay distinguishable by
      // containsKey.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
    }

    /**
     * Returns the Input as given, including whether it was defined.
     */
    public Input<String> location_id() {
      return location_id;
    }

    /**
     * Answers the variables by name for the library, for instance when a field argument refers to
     * a variable.
     */
    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the same map rather than a copy; since only the constructor
      // writes to it, the view's contents never change.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Returns a new marshaller per call; it writes lazily, when the composer invokes marshal,
      // and reads location_id from the enclosing Variables instance.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Mirrors the valueMap rule: an absent location writes nothing, so the variable is
          // missing from the request, while a defined null is still written.
          if (location_id.defined) {
            // Written through the CustomType.ID adapter because the query declares the variable as
            // ID; the String value is handed to that adapter as it is.
            writer.writeCustom("location_id", CustomType.ID, Variables.this.location_id.value);
          }
        }
      };
    }
  }

  // Root of the response: holds the two top-level fields, both required, and is the object the
  // parse methods wrap in a Response.
  public static class Data implements Operation.Data {
    /**
     * Describes the two root fields in the order the mapper reads and the marshaller writes them.
     * mobileHomeScreen has one argument whose value is a map with kind Variable and variableName
     * location_id, which tells the library to take the argument from this operation's variables
     * instead of a literal. Both fields pass false for the nullable flag.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("mobileHomeScreen", "mobileHomeScreen", new UnmodifiableMapBuilder<String, Object>(1)
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("me", "me", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; the constructor rejects null, so a response whose mobileHomeScreen is null cannot
     * produce a Data.
     */
    final @NotNull HomeScreenQuery.MobileHomeScreen mobileHomeScreen;

    /**
     * Required as well, though the user inside it may still be null.
     */
    final @NotNull HomeScreenQuery.Me me;

    /**
     * Cached result of toString(), computed on the first call and reused; valid because every
     * field is final and the nested objects are immutable.
     */
    private transient volatile String $toString;

    /**
     * Cached hash value, published through $hashCodeMemoized below.
     */
    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written; because both are volatile, a thread that reads
     * true here also sees the stored hash. Two threads may both compute the hash the first time,
     * but they compute the same number.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null; Utils.checkNotNull throws with the given message otherwise.
     */
    public Data(@NotNull HomeScreenQuery.MobileHomeScreen mobileHomeScreen, @NotNull HomeScreenQuery.Me me) {
      this.mobileHomeScreen = Utils.checkNotNull(mobileHomeScreen, "mobileHomeScreen == null");
      this.me = Utils.checkNotNull(me, "me == null");
    }

    /**
     * Returns the home screen object as stored; never null because of the constructor check.
     */
    public @NotNull HomeScreenQuery.MobileHomeScreen mobileHomeScreen() {
      return this.mobileHomeScreen;
    }

    /**
     * Returns the current-user wrapper as stored; also never null.
     */
    public @NotNull HomeScreenQuery.Me me() {
      return this.me;
    }

    /**
     * Writes this object back through a ResponseWriter, for example to store a response; the
     * result has the same shape the mapper read.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      // A new marshaller per call; it reads the final fields at the moment marshal runs.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Index 0 matches mobileHomeScreen, so the writer gets the same field description the
          // mapper used; the nested marshaller writes that object's own fields.
          writer.writeObject($responseFields[0], mobileHomeScreen.marshaller());
          // me is written second, keeping the order of $responseFields.
          writer.writeObject($responseFields[1], me.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Builds the string once; nested objects contribute their own cached toString output, so the
      // whole response prints as one nested text.
      if ($toString == null) {
        $toString = "Data{"
          + "mobileHomeScreen=" + mobileHomeScreen + ", "
          + "me=" + me
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // Identity short-circuit before the field-by-field comparison.
      if (o == this) {
        return true;
      }
      // Only another Data can be equal; both fields are compared with equals, which recurses
      // through the whole nested response.
      if (o instanceof HomeScreenQuery.Data) {
        HomeScreenQuery.Data that = (HomeScreenQuery.Data) o;
        return this.mobileHomeScreen.equals(that.mobileHomeScreen)
         && this.me.equals(that.me);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes the hash once: start from 1 and, for each field in declaration order, multiply by
      // 1000003 and XOR in the field's hash, with int overflow wrapping. For a first field hash of
      // 5 the first step gives 1000003 ^ 5 = 1000006; every class below uses the same scheme.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= mobileHomeScreen.hashCode();
        h *= 1000003;
        h ^= me.hashCode();
        // The hash is stored before the flag is raised; with the writes the other way round,
        // another thread could see the flag as true and still read the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns a ResponseReader positioned on the response's data object into a Data; it owns one
     * child mapper per root field and reuses them for every call.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Data> {
      /**
       * Created once per Data.Mapper and shared by every map call on it.
       */
      final HomeScreenQuery.MobileHomeScreen.Mapper mobileHomeScreenFieldMapper = new HomeScreenQuery.MobileHomeScreen.Mapper();

      /**
       * Mapper for the me object, likewise created once.
       */
      final HomeScreenQuery.Me.Mapper meFieldMapper = new HomeScreenQuery.Me.Mapper();

      @Override
      public HomeScreenQuery.Data map(ResponseReader reader) {
        // readObject descends into the mobileHomeScreen object and hands the callback a reader
        // scoped to it; the callback delegates to the child mapper.
        final HomeScreenQuery.MobileHomeScreen mobileHomeScreen = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<HomeScreenQuery.MobileHomeScreen>() {
          @Override
          public HomeScreenQuery.MobileHomeScreen read(ResponseReader reader) {
            return mobileHomeScreenFieldMapper.map(reader);
          }
        });
        // Read after mobileHomeScreen, matching the order in $responseFields.
        final HomeScreenQuery.Me me = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.Me>() {
          @Override
          public HomeScreenQuery.Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        // A null from either read reaches the constructor, which rejects it with a
        // NullPointerException.
        return new HomeScreenQuery.Data(mobileHomeScreen, me);
      }
    }
  }

  // The home screen object: its GraphQL type name and the required list of content groups, kept in
  // the order the server returned them.
  public static class MobileHomeScreen {
    /**
     * __typename comes first, then groups as a list; both are marked non-nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("groups", "groups", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Type name reported by the server; required, like in every class of this query.
     */
    final @NotNull String __typename;

    /**
     * The list itself is required; individual elements may still be null, which the marshaller
     * allows for.
     */
    final @NotNull List<HomeScreenQuery.Group> groups;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks both arguments; the list is stored as given, not copied.
     */
    public MobileHomeScreen(@NotNull String __typename, @NotNull List<HomeScreenQuery.Group> groups) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.groups = Utils.checkNotNull(groups, "groups == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public @NotNull List<HomeScreenQuery.Group> groups() {
      return this.groups;
    }

    /**
     * Writes __typename and then the group list, in $responseFields order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeList calls back with the list so each element can be written with its own
          // marshaller.
          writer.writeList($responseFields[1], groups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List parameter shadows the field of the same name; it is the list handed
              // to writeList, cast back per element to Group.
              for (Object item : items) {
                // A null element is written as a null entry rather than skipped, so list positions
                // are preserved.
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Group) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built once; the groups list prints through List.toString, which calls each Group's cached
      // toString.
      if ($toString == null) {
        $toString = "MobileHomeScreen{"
          + "__typename=" + __typename + ", "
          + "groups=" + groups
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equal only to another MobileHomeScreen; List.equals compares element by element in order,
      // so the same groups in another order are not equal.
      if (o instanceof HomeScreenQuery.MobileHomeScreen) {
        HomeScreenQuery.MobileHomeScreen that = (HomeScreenQuery.MobileHomeScreen) o;
        return this.__typename.equals(that.__typename)
         && this.groups.equals(that.groups);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The list's hash depends on element order and each Group's memoized hash, so reordering
      // groups changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= groups.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the home screen object; holds one Group mapper reused for every element of the list.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.MobileHomeScreen> {
      final HomeScreenQuery.Group.Mapper groupFieldMapper = new HomeScreenQuery.Group.Mapper();

      @Override
      public HomeScreenQuery.MobileHomeScreen map(ResponseReader reader) {
        // __typename is read before groups, following the table's order.
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per array element; each element is read as an object
        // and mapped by the shared Group mapper.
        final List<HomeScreenQuery.Group> groups = reader.readList($responseFields[1], new ResponseReader.ListReader<HomeScreenQuery.Group>() {
          @Override
          public HomeScreenQuery.Group read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Group>() {
              @Override
              public HomeScreenQuery.Group read(ResponseReader reader) {
                return groupFieldMapper.map(reader);
              }
            });
          }
        });
        // A null __typename or groups list fails the constructor's checks.
        return new HomeScreenQuery.MobileHomeScreen(__typename, groups);
      }
    }
  }

  // One content group: its type name and an optional list of sections, which the server may leave
  // out.
  public static class Group {
    /**
     * sections is the one nullable field here (true flag), so the mapper yields null when it is
     * missing or null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sections", "sections", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Nullable; callers must check for null before iterating.
     */
    final @Nullable List<HomeScreenQuery.Section> sections;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; sections is stored as given, including null.
     */
    public Group(@NotNull String __typename, @Nullable List<HomeScreenQuery.Section> sections) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sections = sections;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    /**
     * May return null, distinct from an empty list.
     */
    public @Nullable List<HomeScreenQuery.Section> sections() {
      return this.sections;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // sections may be null here; non-null elements are written through each section's own
          // marshaller.
          writer.writeList($responseFields[1], sections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Works for every section variant because marshaller() is declared on the Section
                // interface; each variant writes its own fields.
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Section) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // sections prints as null when missing, so a missing list and an empty one produce
        // different text.
        $toString = "Group{"
          + "__typename=" + __typename + ", "
          + "sections=" + sections
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Group) {
        HomeScreenQuery.Group that = (HomeScreenQuery.Group) o;
        // The null-aware comparison treats two missing section lists as equal and a missing list
        // as different from an empty one.
        return this.__typename.equals(that.__typename)
         && ((this.sections == null) ? (that.sections == null) : this.sections.equals(that.sections));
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
        // A missing list contributes 0 where a present list contributes List.hashCode; an empty
        // list's hash is 1, so missing and empty hash differently.
        h ^= (sections == null) ? 0 : sections.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one group; the single Section.Mapper inside it decides the concrete class for every
     * section.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Group> {
      final HomeScreenQuery.Section.Mapper sectionFieldMapper = new HomeScreenQuery.Section.Mapper();

      @Override
      public HomeScreenQuery.Group map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each array element is read as an object and resolved by the Section mapper into one of
        // the eight Section classes.
        final List<HomeScreenQuery.Section> sections = reader.readList($responseFields[1], new ResponseReader.ListReader<HomeScreenQuery.Section>() {
          @Override
          public HomeScreenQuery.Section read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Section>() {
              @Override
              public HomeScreenQuery.Section read(ResponseReader reader) {
                return sectionFieldMapper.map(reader);
              }
            });
          }
        });
        // Only a null __typename is rejected; sections passes through as read.
        return new HomeScreenQuery.Group(__typename, sections);
      }
    }
  }

  // Common view of every section variant: each exposes its __typename and a marshaller, and the
  // concrete classes add their own fields. Reaching a section's items requires the concrete class.
  public interface Section {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * Chooses the concrete class for one section object by trying type-conditioned fragment reads
     * in a fixed order.
     */
    final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Section> {
      /**
       * Seven fragment entries, one per concrete section type, each conditioned on a single
       * __typename value. Indices 0 to 6 are the order map() tries them in, and each index is tied
       * to its mapper below, so reordering entries without moving the code changes which mapper
       * runs for which type.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(
          ResponseField.Condition.typeCondition(new String[] {"ContentGroupSectionActions"})
        )),
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(
          ResponseField.Condition.typeCondition(new String[] {"ContentGroupSectionArticles"})
        )),
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(
          ResponseField.Condition.typeCondition(new String[] {"ContentGroupSectionAvailability"})
        )),
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(
          ResponseField.Condition.typeCondition(new String[] {"ContentGroupSectionBookings"})
        )),
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(
          ResponseField.Condition.typeCondition(new String[] {"ContentGroupSectionCanvases"})
        )),
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(
          ResponseField.Condition.typeCondition(new String[] {"ContentGroupSectionProducts"})
        )),
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(
          ResponseField.Condition.typeCondition(new String[] {"ContentGroupSectionList"})
        ))
      };

      /**
       * One mapper per concrete variant, created once and reused for every section this mapper
       * reads.
       */
      final HomeScreenQuery.AsContentGroupSectionActions.Mapper asContentGroupSectionActionsFieldMapper = new HomeScreenQuery.AsContentGroupSectionActions.Mapper();

      final HomeScreenQuery.AsContentGroupSectionArticles.Mapper asContentGroupSectionArticlesFieldMapper = new HomeScreenQuery.AsContentGroupSectionArticles.Mapper();

      final HomeScreenQuery.AsContentGroupSectionAvailability.Mapper asContentGroupSectionAvailabilityFieldMapper = new HomeScreenQuery.AsContentGroupSectionAvailability.Mapper();

      final HomeScreenQuery.AsContentGroupSectionBookings.Mapper asContentGroupSectionBookingsFieldMapper = new HomeScreenQuery.AsContentGroupSectionBookings.Mapper();

      final HomeScreenQuery.AsContentGroupSectionCanvases.Mapper asContentGroupSectionCanvasesFieldMapper = new HomeScreenQuery.AsContentGroupSectionCanvases.Mapper();

      final HomeScreenQuery.AsContentGroupSectionProducts.Mapper asContentGroupSectionProductsFieldMapper = new HomeScreenQuery.AsContentGroupSectionProducts.Mapper();

      final HomeScreenQuery.AsContentGroupSectionList.Mapper asContentGroupSectionListFieldMapper = new HomeScreenQuery.AsContentGroupSectionList.Mapper();

      /**
       * Fallback mapper for a section whose type matches none of the seven conditions; it reads
       * only the fields shared by all sections.
       */
      final HomeScreenQuery.AsContentGroupSection.Mapper asContentGroupSectionFieldMapper = new HomeScreenQuery.AsContentGroupSection.Mapper();

      /**
       * Tries each variant in turn; readFragment yields null when the object's __typename does not
       * satisfy that entry's condition, and map relies on that to move on. Example: a section with
       * __typename ContentGroupSectionBookings gets null at indices 0, 1 and 2, and is mapped by
       * the Bookings mapper at index 3.
       */
      @Override
      public HomeScreenQuery.Section map(ResponseReader reader) {
        // Index 0: the Actions condition; the callback runs only when the condition holds.
        final HomeScreenQuery.AsContentGroupSectionActions asContentGroupSectionActions = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<HomeScreenQuery.AsContentGroupSectionActions>() {
          @Override
          public HomeScreenQuery.AsContentGroupSectionActions read(ResponseReader reader) {
            return asContentGroupSectionActionsFieldMapper.map(reader);
          }
        });
        // Returning at once means the remaining conditions are never evaluated for this section.
        if (asContentGroupSectionActions != null) {
          return asContentGroupSectionActions;
        }
        // Index 1: Articles sections, whose items are Item1 records.
        final HomeScreenQuery.AsContentGroupSectionArticles asContentGroupSectionArticles = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.AsContentGroupSectionArticles>() {
          @Override
          public HomeScreenQuery.AsContentGroupSectionArticles read(ResponseReader reader) {
            return asContentGroupSectionArticlesFieldMapper.map(reader);
          }
        });
        if (asContentGroupSectionArticles != null) {
          return asContentGroupSectionArticles;
        }
        // Index 2: Availability sections, whose items wrap resource availability data.
        final HomeScreenQuery.AsContentGroupSectionAvailability asContentGroupSectionAvailability = reader.readFragment($responseFields[2], new ResponseReader.ObjectReader<HomeScreenQuery.AsContentGroupSectionAvailability>() {
          @Override
          public HomeScreenQuery.AsContentGroupSectionAvailability read(ResponseReader reader) {
            return asContentGroupSectionAvailabilityFieldMapper.map(reader);
          }
        });
        if (asContentGroupSectionAvailability != null) {
          return asContentGroupSectionAvailability;
        }
        // Index 3: Bookings sections, whose items wrap bookings.
        final HomeScreenQuery.AsContentGroupSectionBookings asContentGroupSectionBookings = reader.readFragment($responseFields[3], new ResponseReader.ObjectReader<HomeScreenQuery.AsContentGroupSectionBookings>() {
          @Override
          public HomeScreenQuery.AsContentGroupSectionBookings read(ResponseReader reader) {
            return asContentGroupSectionBookingsFieldMapper.map(reader);
          }
        });
        if (asContentGroupSectionBookings != null) {
          return asContentGroupSectionBookings;
        }
        // Index 4: Canvases sections, the only variant with an extra height field.
        final HomeScreenQuery.AsContentGroupSectionCanvases asContentGroupSectionCanvases = reader.readFragment($responseFields[4], new ResponseReader.ObjectReader<HomeScreenQuery.AsContentGroupSectionCanvases>() {
          @Override
          public HomeScreenQuery.AsContentGroupSectionCanvases read(ResponseReader reader) {
            return asContentGroupSectionCanvasesFieldMapper.map(reader);
          }
        });
        if (asContentGroupSectionCanvases != null) {
          return asContentGroupSectionCanvases;
        }
        // Index 5: Products sections, whose items wrap product collections.
        final HomeScreenQuery.AsContentGroupSectionProducts asContentGroupSectionProducts = reader.readFragment($responseFields[5], new ResponseReader.ObjectReader<HomeScreenQuery.AsContentGroupSectionProducts>() {
          @Override
          public HomeScreenQuery.AsContentGroupSectionProducts read(ResponseReader reader) {
            return asContentGroupSectionProductsFieldMapper.map(reader);
          }
        });
        if (asContentGroupSectionProducts != null) {
          return asContentGroupSectionProducts;
        }
        // Index 6: List sections; after this only the generic fallback is left.
        final HomeScreenQuery.AsContentGroupSectionList asContentGroupSectionList = reader.readFragment($responseFields[6], new ResponseReader.ObjectReader<HomeScreenQuery.AsContentGroupSectionList>() {
          @Override
          public HomeScreenQuery.AsContentGroupSectionList read(ResponseReader reader) {
            return asContentGroupSectionListFieldMapper.map(reader);
          }
        });
        if (asContentGroupSectionList != null) {
          return asContentGroupSectionList;
        }
        // Reached when none of the seven conditions matched, such as a section type this query has
        // no inline fragment for; the result keeps the title, description, link and pinned fields
        // but has no items.
        return asContentGroupSectionFieldMapper.map(reader);
      }
    }
  }

  // Section variant for __typename ContentGroupSectionActions: the common section fields plus a
  // required list of action items of type Item.
  public static class AsContentGroupSectionActions implements HomeScreenQuery.Section {
    /**
     * Order: __typename, five nullable common fields, then the non-nullable items list; mapper and
     * marshaller both index into this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_text", "link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("pinned", "pinned", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required type name; for this class it is expected to be ContentGroupSectionActions, since
     * Section.Mapper only builds it under that condition.
     */
    final @NotNull String __typename;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String link_target;

    final @Nullable String link_text;

    /**
     * Boxed Boolean, so a missing pinned value stays null instead of becoming false.
     */
    final @Nullable Boolean pinned;

    /**
     * Required list of action items; elements may still be null.
     */
    final @NotNull List<HomeScreenQuery.Item> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and items are checked for null; the descriptive fields may all be null.
     */
    public AsContentGroupSectionActions(@NotNull String __typename, @Nullable String title, @Nullable String description, @Nullable String link_target, @Nullable String link_text, @Nullable Boolean pinned, @NotNull List<HomeScreenQuery.Item> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
      this.description = description;
      this.link_target = link_target;
      this.link_text = link_text;
      this.pinned = pinned;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String link_text() {
      return this.link_text;
    }

    public @Nullable Boolean pinned() {
      return this.pinned;
    }

    public @NotNull List<HomeScreenQuery.Item> items() {
      return this.items;
    }

    /**
     * Implements Section.marshaller(), so a group can write this section without knowing its
     * class.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], link_text);
          // writeBoolean takes the boxed value, so a null pinned is written as null.
          writer.writeBoolean($responseFields[5], pinned);
          // The items field is passed in, and the callback receives it back as the raw items
          // parameter.
          writer.writeList($responseFields[6], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each non-null element writes itself through Item.marshaller(); null elements
                // stay null entries.
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Item) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once; items prints through each Item's cached toString.
        $toString = "AsContentGroupSectionActions{"
          + "__typename=" + __typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link_target=" + link_target + ", "
          + "link_text=" + link_text + ", "
          + "pinned=" + pinned + ", "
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
      if (o instanceof HomeScreenQuery.AsContentGroupSectionActions) {
        HomeScreenQuery.AsContentGroupSectionActions that = (HomeScreenQuery.AsContentGroupSectionActions) o;
        // Nullable fields are compared so that two nulls are equal and null differs from any
        // value; items uses ordered List.equals.
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.link_text == null) ? (that.link_text == null) : this.link_text.equals(that.link_text))
         && ((this.pinned == null) ? (that.pinned == null) : this.pinned.equals(that.pinned))
         && this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each null descriptive field contributes 0 to its XOR step, so two Actions sections that
        // differ only by which field is null may still hash differently, because the
        // multiplications place each field at a different step.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (link_text == null) ? 0 : link_text.hashCode();
        h *= 1000003;
        h ^= (pinned == null) ? 0 : pinned.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one Actions section; its Item mapper is reused for every element of items.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.AsContentGroupSectionActions> {
      final HomeScreenQuery.Item.Mapper itemFieldMapper = new HomeScreenQuery.Item.Mapper();

      @Override
      public HomeScreenQuery.AsContentGroupSectionActions map(ResponseReader reader) {
        // Fields are read in table order, from index 0 to 6.
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String link_text = reader.readString($responseFields[4]);
        // readBoolean returns a Boolean, so a missing value stays null.
        final Boolean pinned = reader.readBoolean($responseFields[5]);
        // Each array element becomes an Item through the shared Item mapper.
        final List<HomeScreenQuery.Item> items = reader.readList($responseFields[6], new ResponseReader.ListReader<HomeScreenQuery.Item>() {
          @Override
          public HomeScreenQuery.Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Item>() {
              @Override
              public HomeScreenQuery.Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        // A null __typename or items list fails the constructor's checks; the other fields pass
        // through as read.
        return new HomeScreenQuery.AsContentGroupSectionActions(__typename, title, description, link_target, link_text, pinned, items);
      }
    }
  }

  // One entry of an Actions section: an optional action type from the ContentGroupItemActionTypes
  // enum, plus title, link target and image, all nullable except __typename.
  public static class Item {
    /**
     * type is declared with forEnum, but the mapper reads it as a string and converts it itself;
     * image is a plain string here, not an object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Nullable enum: null when the server sent no type.
     */
    final @Nullable ContentGroupItemActionTypes type;

    final @Nullable String title;

    final @Nullable String link_target;

    final @Nullable String image;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; every other argument may be null.
     */
    public Item(@NotNull String __typename, @Nullable ContentGroupItemActionTypes type, @Nullable String title, @Nullable String link_target, @Nullable String image) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = type;
      this.title = title;
      this.link_target = link_target;
      this.image = image;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable ContentGroupItemActionTypes type() {
      return this.type;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String image() {
      return this.image;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum back as its rawValue string, the form it was read in; a null type is
          // written as null.
          writer.writeString($responseFields[1], type != null ? type.rawValue() : null);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], image);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // type prints through the enum constant's own toString, not its raw value.
        $toString = "Item{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "title=" + title + ", "
          + "link_target=" + link_target + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Item) {
        HomeScreenQuery.Item that = (HomeScreenQuery.Item) o;
        // Enum constants compare by equals, which for enums is identity.
        return this.__typename.equals(that.__typename)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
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
        // Enum hashCode is identity-based, so this hash can differ between runs of the program.
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one action item; holds no child mappers because every field is a scalar.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Item> {
      @Override
      public HomeScreenQuery.Item map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The enum arrives as its raw string.
        final String typeStr = reader.readString($responseFields[1]);
        final ContentGroupItemActionTypes type;
        // Only a present string is converted; a missing type stays null rather than being passed
        // to safeValueOf.
        if (typeStr != null) {
          // safeValueOf maps the raw value to a ContentGroupItemActionTypes constant.
          type = ContentGroupItemActionTypes.safeValueOf(typeStr);
        } else {
          type = null;
        }
        final String title = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String image = reader.readString($responseFields[4]);
        // Only __typename must be non-null for construction to succeed.
        return new HomeScreenQuery.Item(__typename, type, title, link_target, image);
      }
    }
  }

  // Section variant for ContentGroupSectionArticles; same common fields as the Actions variant,
  // but its items are Item1 records with url, title, description, image and link target.
  public static class AsContentGroupSectionArticles implements HomeScreenQuery.Section {
    /**
     * Same seven-field layout as the other list-bearing sections; items at index 6 is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_text", "link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("pinned", "pinned", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String link_target;

    final @Nullable String link_text;

    /**
     * Boxed, so a missing pinned value remains null.
     */
    final @Nullable Boolean pinned;

    /**
     * Required list of article entries; elements may be null.
     */
    final @NotNull List<HomeScreenQuery.Item1> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and items only.
     */
    public AsContentGroupSectionArticles(@NotNull String __typename, @Nullable String title, @Nullable String description, @Nullable String link_target, @Nullable String link_text, @Nullable Boolean pinned, @NotNull List<HomeScreenQuery.Item1> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
      this.description = description;
      this.link_target = link_target;
      this.link_text = link_text;
      this.pinned = pinned;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String link_text() {
      return this.link_text;
    }

    public @Nullable Boolean pinned() {
      return this.pinned;
    }

    public @NotNull List<HomeScreenQuery.Item1> items() {
      return this.items;
    }

    /**
     * Satisfies Section.marshaller(), so the enclosing Group writes it without a cast.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], link_text);
          // A null pinned is written as null.
          writer.writeBoolean($responseFields[5], pinned);
          writer.writeList($responseFields[6], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each non-null article writes itself through Item1.marshaller().
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Item1) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached after the first call, including each article's string.
        $toString = "AsContentGroupSectionArticles{"
          + "__typename=" + __typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link_target=" + link_target + ", "
          + "link_text=" + link_text + ", "
          + "pinned=" + pinned + ", "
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
      if (o instanceof HomeScreenQuery.AsContentGroupSectionArticles) {
        HomeScreenQuery.AsContentGroupSectionArticles that = (HomeScreenQuery.AsContentGroupSectionArticles) o;
        // Null-aware field comparisons; items compares articles in order.
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.link_text == null) ? (that.link_text == null) : this.link_text.equals(that.link_text))
         && ((this.pinned == null) ? (that.pinned == null) : this.pinned.equals(that.pinned))
         && this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-then-XOR chain as Actions; a null field adds 0 at its step.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (link_text == null) ? 0 : link_text.hashCode();
        h *= 1000003;
        h ^= (pinned == null) ? 0 : pinned.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one Articles section; the Item1 mapper is reused across elements.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.AsContentGroupSectionArticles> {
      final HomeScreenQuery.Item1.Mapper item1FieldMapper = new HomeScreenQuery.Item1.Mapper();

      @Override
      public HomeScreenQuery.AsContentGroupSectionArticles map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String link_text = reader.readString($responseFields[4]);
        // Boxed read keeps a missing pinned as null.
        final Boolean pinned = reader.readBoolean($responseFields[5]);
        // Each array element becomes an Item1.
        final List<HomeScreenQuery.Item1> items = reader.readList($responseFields[6], new ResponseReader.ListReader<HomeScreenQuery.Item1>() {
          @Override
          public HomeScreenQuery.Item1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Item1>() {
              @Override
              public HomeScreenQuery.Item1 read(ResponseReader reader) {
                return item1FieldMapper.map(reader);
              }
            });
          }
        });
        // Constructed with the values in table order; null checks happen in the constructor.
        return new HomeScreenQuery.AsContentGroupSectionArticles(__typename, title, description, link_target, link_text, pinned, items);
      }
    }
  }

  // One article entry: apart from __typename, all fields are nullable strings, and image is a
  // plain string rather than an object.
  public static class Item1 {
    /**
     * url comes before title here, unlike the Actions item; mapper and marshaller use the same
     * indices.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String url;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String image;

    final @Nullable String link_target;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Item1(@NotNull String __typename, @Nullable String url, @Nullable String title, @Nullable String description, @Nullable String image, @Nullable String link_target) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
      this.title = title;
      this.description = description;
      this.image = image;
      this.link_target = link_target;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String url() {
      return this.url;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String image() {
      return this.image;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the six strings in table order; nulls are written as nulls.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], image);
          writer.writeString($responseFields[5], link_target);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached string; null fields print as null.
        $toString = "Item1{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "image=" + image + ", "
          + "link_target=" + link_target
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Item1) {
        HomeScreenQuery.Item1 that = (HomeScreenQuery.Item1) o;
        // Two entries are equal only if all six fields match, with nulls equal to nulls.
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Six XOR steps; each null string contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one article from its object; every field is a string read.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Item1> {
      @Override
      public HomeScreenQuery.Item1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String image = reader.readString($responseFields[4]);
        final String link_target = reader.readString($responseFields[5]);
        // Argument order matches the constructor, which differs from no other order here; url is
        // the second argument.
        return new HomeScreenQuery.Item1(__typename, url, title, description, image, link_target);
      }
    }
  }

  // Section variant for ContentGroupSectionAvailability, whose items (Item2) each wrap an optional
  // resource_availability object.
  public static class AsContentGroupSectionAvailability implements HomeScreenQuery.Section {
    /**
     * Common section fields at indices 0 to 5, items at 6 and required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_text", "link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("pinned", "pinned", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String link_target;

    final @Nullable String link_text;

    final @Nullable Boolean pinned;

    /**
     * Required list of availability wrappers.
     */
    final @NotNull List<HomeScreenQuery.Item2> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and items only.
     */
    public AsContentGroupSectionAvailability(@NotNull String __typename, @Nullable String title, @Nullable String description, @Nullable String link_target, @Nullable String link_text, @Nullable Boolean pinned, @NotNull List<HomeScreenQuery.Item2> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
      this.description = description;
      this.link_target = link_target;
      this.link_text = link_text;
      this.pinned = pinned;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String link_text() {
      return this.link_text;
    }

    public @Nullable Boolean pinned() {
      return this.pinned;
    }

    public @NotNull List<HomeScreenQuery.Item2> items() {
      return this.items;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], link_text);
          // A null pinned is written as null.
          writer.writeBoolean($responseFields[5], pinned);
          writer.writeList($responseFields[6], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each non-null wrapper writes itself through Item2.marshaller(), which in turn
                // writes the availability tree.
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Item2) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Printing cascades through each Item2 down to the resource and time lists; the result is
        // cached.
        $toString = "AsContentGroupSectionAvailability{"
          + "__typename=" + __typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link_target=" + link_target + ", "
          + "link_text=" + link_text + ", "
          + "pinned=" + pinned + ", "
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
      if (o instanceof HomeScreenQuery.AsContentGroupSectionAvailability) {
        HomeScreenQuery.AsContentGroupSectionAvailability that = (HomeScreenQuery.AsContentGroupSectionAvailability) o;
        // Null-aware comparisons for descriptive fields, ordered list comparison for items.
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.link_text == null) ? (that.link_text == null) : this.link_text.equals(that.link_text))
         && ((this.pinned == null) ? (that.pinned == null) : this.pinned.equals(that.pinned))
         && this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Hash follows the same scheme; items contributes List.hashCode over Item2 hashes.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (link_text == null) ? 0 : link_text.hashCode();
        h *= 1000003;
        h ^= (pinned == null) ? 0 : pinned.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one Availability section; the Item2 mapper is reused for every element.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.AsContentGroupSectionAvailability> {
      final HomeScreenQuery.Item2.Mapper item2FieldMapper = new HomeScreenQuery.Item2.Mapper();

      @Override
      public HomeScreenQuery.AsContentGroupSectionAvailability map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String link_text = reader.readString($responseFields[4]);
        final Boolean pinned = reader.readBoolean($responseFields[5]);
        // Each element becomes an Item2, which reads its nested resource_availability object.
        final List<HomeScreenQuery.Item2> items = reader.readList($responseFields[6], new ResponseReader.ListReader<HomeScreenQuery.Item2>() {
          @Override
          public HomeScreenQuery.Item2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Item2>() {
              @Override
              public HomeScreenQuery.Item2 read(ResponseReader reader) {
                return item2FieldMapper.map(reader);
              }
            });
          }
        });
        // Null checks happen in the constructor.
        return new HomeScreenQuery.AsContentGroupSectionAvailability(__typename, title, description, link_target, link_text, pinned, items);
      }
    }
  }

  // Wrapper around one resource's availability; resource_availability may be null.
  public static class Item2 {
    /**
     * resource_availability is a nullable object field (true flag).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("resource_availability", "resource_availability", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when the server sent no availability for this item.
     */
    final @Nullable HomeScreenQuery.Resource_availability resource_availability;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Item2(@NotNull String __typename, @Nullable HomeScreenQuery.Resource_availability resource_availability) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource_availability = resource_availability;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable HomeScreenQuery.Resource_availability resource_availability() {
      return this.resource_availability;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null resource_availability is written as a null object instead of calling its
          // marshaller.
          writer.writeObject($responseFields[1], resource_availability != null ? resource_availability.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached; prints the nested availability or null.
        $toString = "Item2{"
          + "__typename=" + __typename + ", "
          + "resource_availability=" + resource_availability
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Item2) {
        HomeScreenQuery.Item2 that = (HomeScreenQuery.Item2) o;
        // Two wrappers with null availability are equal if their type names match.
        return this.__typename.equals(that.__typename)
         && ((this.resource_availability == null) ? (that.resource_availability == null) : this.resource_availability.equals(that.resource_availability));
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
        // A null availability contributes 0.
        h ^= (resource_availability == null) ? 0 : resource_availability.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the wrapper; its Resource_availability mapper is created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Item2> {
      final HomeScreenQuery.Resource_availability.Mapper resource_availabilityFieldMapper = new HomeScreenQuery.Resource_availability.Mapper();

      @Override
      public HomeScreenQuery.Item2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject calls the callback only for a present object, yielding null otherwise, which
        // the nullable field accepts.
        final HomeScreenQuery.Resource_availability resource_availability = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.Resource_availability>() {
          @Override
          public HomeScreenQuery.Resource_availability read(ResponseReader reader) {
            return resource_availabilityFieldMapper.map(reader);
          }
        });
        // Only a null __typename is rejected.
        return new HomeScreenQuery.Item2(__typename, resource_availability);
      }
    }
  }

  // Availability of one resource: the resource itself plus five required lists of time ranges,
  // namely available intervals, service hours, bookings, buffers and named slots.
  public static class Resource_availability {
    /**
     * Seven entries: __typename, the resource object, then five lists; all are non-nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("resource", "resource", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_time_intervals", "available_time_intervals", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("service_hours", "service_hours", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("booked", "booked", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("buffer", "buffer", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_time_slots", "available_time_slots", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required; holds the resource's ResourceFragment data.
     */
    final @NotNull HomeScreenQuery.Resource resource;

    /**
     * Required list, possibly empty.
     */
    final @NotNull List<HomeScreenQuery.Available_time_interval> available_time_intervals;

    final @NotNull List<HomeScreenQuery.Service_hour> service_hours;

    /**
     * Already booked ranges, carrying optional account and owner names.
     */
    final @NotNull List<HomeScreenQuery.Booked> booked;

    /**
     * Buffer ranges, each with only start and end.
     */
    final @NotNull List<HomeScreenQuery.Buffer> buffer;

    /**
     * Named slots, each with an optional name.
     */
    final @NotNull List<HomeScreenQuery.Available_time_slot> available_time_slots;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks all seven arguments, so every getter of this class returns non-null.
     */
    public Resource_availability(@NotNull String __typename, @NotNull HomeScreenQuery.Resource resource, @NotNull List<HomeScreenQuery.Available_time_interval> available_time_intervals, @NotNull List<HomeScreenQuery.Service_hour> service_hours, @NotNull List<HomeScreenQuery.Booked> booked, @NotNull List<HomeScreenQuery.Buffer> buffer, @NotNull List<HomeScreenQuery.Available_time_slot> available_time_slots) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource = Utils.checkNotNull(resource, "resource == null");
      this.available_time_intervals = Utils.checkNotNull(available_time_intervals, "available_time_intervals == null");
      this.service_hours = Utils.checkNotNull(service_hours, "service_hours == null");
      this.booked = Utils.checkNotNull(booked, "booked == null");
      this.buffer = Utils.checkNotNull(buffer, "buffer == null");
      this.available_time_slots = Utils.checkNotNull(available_time_slots, "available_time_slots == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull HomeScreenQuery.Resource resource() {
      return this.resource;
    }

    public @NotNull List<HomeScreenQuery.Available_time_interval> available_time_intervals() {
      return this.available_time_intervals;
    }

    public @NotNull List<HomeScreenQuery.Service_hour> service_hours() {
      return this.service_hours;
    }

    public @NotNull List<HomeScreenQuery.Booked> booked() {
      return this.booked;
    }

    public @NotNull List<HomeScreenQuery.Buffer> buffer() {
      return this.buffer;
    }

    public @NotNull List<HomeScreenQuery.Available_time_slot> available_time_slots() {
      return this.available_time_slots;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // resource is required, so its marshaller is called without a null check.
          writer.writeObject($responseFields[1], resource.marshaller());
          // Each list is written with its own ListWriter, casting elements to that list's element
          // type; mixing up the casts would throw ClassCastException while writing.
          writer.writeList($responseFields[2], available_time_intervals, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Available_time_interval) item).marshaller() : null);
              }
            }
          });
          // Service hours follow available intervals, matching index 3.
          writer.writeList($responseFields[3], service_hours, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Service_hour) item).marshaller() : null);
              }
            }
          });
          // Bookings at index 4.
          writer.writeList($responseFields[4], booked, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Booked) item).marshaller() : null);
              }
            }
          });
          // Buffers at index 5.
          writer.writeList($responseFields[5], buffer, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Buffer) item).marshaller() : null);
              }
            }
          });
          // Named slots last, at index 6.
          writer.writeList($responseFields[6], available_time_slots, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Available_time_slot) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text covering the resource and all five lists.
        $toString = "Resource_availability{"
          + "__typename=" + __typename + ", "
          + "resource=" + resource + ", "
          + "available_time_intervals=" + available_time_intervals + ", "
          + "service_hours=" + service_hours + ", "
          + "booked=" + booked + ", "
          + "buffer=" + buffer + ", "
          + "available_time_slots=" + available_time_slots
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Resource_availability) {
        HomeScreenQuery.Resource_availability that = (HomeScreenQuery.Resource_availability) o;
        // No null checks are needed because the constructor required every field.
        return this.__typename.equals(that.__typename)
         && this.resource.equals(that.resource)
         && this.available_time_intervals.equals(that.available_time_intervals)
         && this.service_hours.equals(that.service_hours)
         && this.booked.equals(that.booked)
         && this.buffer.equals(that.buffer)
         && this.available_time_slots.equals(that.available_time_slots);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Seven XOR steps; the five list hashes each depend on element order.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= resource.hashCode();
        h *= 1000003;
        h ^= available_time_intervals.hashCode();
        h *= 1000003;
        h ^= service_hours.hashCode();
        h *= 1000003;
        h ^= booked.hashCode();
        h *= 1000003;
        h ^= buffer.hashCode();
        h *= 1000003;
        h ^= available_time_slots.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one availability object; each of its six child mappers is created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Resource_availability> {
      final HomeScreenQuery.Resource.Mapper resourceFieldMapper = new HomeScreenQuery.Resource.Mapper();

      final HomeScreenQuery.Available_time_interval.Mapper available_time_intervalFieldMapper = new HomeScreenQuery.Available_time_interval.Mapper();

      final HomeScreenQuery.Service_hour.Mapper service_hourFieldMapper = new HomeScreenQuery.Service_hour.Mapper();

      final HomeScreenQuery.Booked.Mapper bookedFieldMapper = new HomeScreenQuery.Booked.Mapper();

      final HomeScreenQuery.Buffer.Mapper bufferFieldMapper = new HomeScreenQuery.Buffer.Mapper();

      final HomeScreenQuery.Available_time_slot.Mapper available_time_slotFieldMapper = new HomeScreenQuery.Available_time_slot.Mapper();

      @Override
      public HomeScreenQuery.Resource_availability map(ResponseReader reader) {
        // Reading follows table order: __typename, resource, then the five lists.
        final String __typename = reader.readString($responseFields[0]);
        // resource is read as a nested object and mapped through Resource.Mapper, which also reads
        // the fragment data.
        final HomeScreenQuery.Resource resource = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.Resource>() {
          @Override
          public HomeScreenQuery.Resource read(ResponseReader reader) {
            return resourceFieldMapper.map(reader);
          }
        });
        // Each interval element becomes an Available_time_interval.
        final List<HomeScreenQuery.Available_time_interval> available_time_intervals = reader.readList($responseFields[2], new ResponseReader.ListReader<HomeScreenQuery.Available_time_interval>() {
          @Override
          public HomeScreenQuery.Available_time_interval read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Available_time_interval>() {
              @Override
              public HomeScreenQuery.Available_time_interval read(ResponseReader reader) {
                return available_time_intervalFieldMapper.map(reader);
              }
            });
          }
        });
        // Each service-hour element becomes a Service_hour.
        final List<HomeScreenQuery.Service_hour> service_hours = reader.readList($responseFields[3], new ResponseReader.ListReader<HomeScreenQuery.Service_hour>() {
          @Override
          public HomeScreenQuery.Service_hour read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Service_hour>() {
              @Override
              public HomeScreenQuery.Service_hour read(ResponseReader reader) {
                return service_hourFieldMapper.map(reader);
              }
            });
          }
        });
        // Each booked element becomes a Booked.
        final List<HomeScreenQuery.Booked> booked = reader.readList($responseFields[4], new ResponseReader.ListReader<HomeScreenQuery.Booked>() {
          @Override
          public HomeScreenQuery.Booked read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Booked>() {
              @Override
              public HomeScreenQuery.Booked read(ResponseReader reader) {
                return bookedFieldMapper.map(reader);
              }
            });
          }
        });
        // Each buffer element becomes a Buffer.
        final List<HomeScreenQuery.Buffer> buffer = reader.readList($responseFields[5], new ResponseReader.ListReader<HomeScreenQuery.Buffer>() {
          @Override
          public HomeScreenQuery.Buffer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Buffer>() {
              @Override
              public HomeScreenQuery.Buffer read(ResponseReader reader) {
                return bufferFieldMapper.map(reader);
              }
            });
          }
        });
        // Each slot element becomes an Available_time_slot.
        final List<HomeScreenQuery.Available_time_slot> available_time_slots = reader.readList($responseFields[6], new ResponseReader.ListReader<HomeScreenQuery.Available_time_slot>() {
          @Override
          public HomeScreenQuery.Available_time_slot read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Available_time_slot>() {
              @Override
              public HomeScreenQuery.Available_time_slot read(ResponseReader reader) {
                return available_time_slotFieldMapper.map(reader);
              }
            });
          }
        });
        // Any null among the seven values fails the constructor's checks.
        return new HomeScreenQuery.Resource_availability(__typename, resource, available_time_intervals, service_hours, booked, buffer, available_time_slots);
      }
    }
  }

  // Resource inside an availability entry; the resource fields come from ResourceFragment kept in
  // Fragments, while this class holds only __typename.
  public static class Resource {
    /**
     * Index 0 is the one read and written as __typename; the fragment's fields are read by
     * Fragments from the same object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private, reached through fragments(); holds the ResourceFragment parsed from the same JSON
     * object as __typename.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
     */
    public Resource(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    /**
     * Callers reach resource details through fragments().resourceFragment().
     */
    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields are written into the same writer after __typename, flat in this object
          // rather than as a nested child.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text including the fragment's own string.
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
      if (o instanceof HomeScreenQuery.Resource) {
        HomeScreenQuery.Resource that = (HomeScreenQuery.Resource) o;
        // Equality requires the same type name and equal fragment data.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps: __typename, then the Fragments hash.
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
     * Groups the named fragments spread on this object, here only ResourceFragment.
     */
    public static class Fragments {
      /**
       * Required; the constructor rejects null.
       */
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's own fields into the current object instead of
            // creating a child object.
            writer.writeFragment(resourceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // Cached text of the single fragment.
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
        if (o instanceof HomeScreenQuery.Resource.Fragments) {
          HomeScreenQuery.Resource.Fragments that = (HomeScreenQuery.Resource.Fragments) o;
          // Equal when the held ResourceFragments are equal.
          return this.resourceFragment.equals(that.resourceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // One XOR step over the fragment's hash.
          int h = 1;
          h *= 1000003;
          h ^= resourceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the ResourceFragment from the reader of the enclosing resource object.
       */
      public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Resource.Fragments> {
        /**
         * Empty condition list: the fragment is read for every resource, whatever its concrete
         * type.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * The fragment's own mapper, created once per Fragments.Mapper.
         */
        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public HomeScreenQuery.Resource.Fragments map(ResponseReader reader) {
          // readFragment hands the same object's reader to ResourceFragment.Mapper, which reads
          // the fragment fields beside __typename.
          final ResourceFragment resourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceFragment>() {
            @Override
            public ResourceFragment read(ResponseReader reader) {
              return resourceFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment fails the constructor's check.
          return new HomeScreenQuery.Resource.Fragments(resourceFragment);
        }
      }
    }

    /**
     * Reads a resource object: first __typename, then the fragment data from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public HomeScreenQuery.Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No readObject here: Fragments is read from the very reader that supplied __typename,
        // since the fragment fields sit beside it.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        // Both values must be non-null for construction to succeed.
        return new HomeScreenQuery.Resource(__typename, fragments);
      }
    }
  }

  // Time interval with required integer start and end timestamps, used for the
  // available_time_intervals list.
  public static class Available_time_interval {
    /**
     * Both timestamps are non-nullable ints; the mapper unboxes readInt's result, so a null value
     * would throw a NullPointerException.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Primitive int, so there is no null state; equality and hashing use the values directly.
     */
    final int start_timestamp;

    final int end_timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the ints cannot be null.
     */
    public Available_time_interval(@NotNull String __typename, int start_timestamp, int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeInt receives the int boxed to an Integer.
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text with both timestamps.
        $toString = "Available_time_interval{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Available_time_interval) {
        HomeScreenQuery.Available_time_interval that = (HomeScreenQuery.Available_time_interval) o;
        // Ints compare with ==, the type name with equals.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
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
        // An int field XORs in its own value, so a start_timestamp of 7 XORs 7 into the running
        // hash.
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one interval; all three fields are scalars.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Available_time_interval> {
      @Override
      public HomeScreenQuery.Available_time_interval map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt returns an Integer that is unboxed here.
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // Only the type name is checked by the constructor.
        return new HomeScreenQuery.Available_time_interval(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  // Same shape as Available_time_interval but a separate class, used for the service_hours list.
  public static class Service_hour {
    /**
     * Two required int fields after __typename.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Primitive, so always present once constructed.
     */
    final int start_timestamp;

    final int end_timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Service_hour(@NotNull String __typename, int start_timestamp, int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Timestamps are written in table order after the type name.
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Service_hour{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Service_hour) {
        HomeScreenQuery.Service_hour that = (HomeScreenQuery.Service_hour) o;
        // Type name and both timestamps must match.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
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
        // The start value is XOR-ed in directly.
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one service-hour range.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Service_hour> {
      @Override
      public HomeScreenQuery.Service_hour map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Unboxed from readInt; a null value would throw here.
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // Constructed once all three values are read.
        return new HomeScreenQuery.Service_hour(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  // Booked range: required start and end timestamps plus nullable account and owner names.
  public static class Booked {
    /**
     * Five entries; account_name and owner_name are the nullable ones.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("account_name", "account_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("owner_name", "owner_name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final int start_timestamp;

    final int end_timestamp;

    /**
     * Null when the server gives no account name.
     */
    final @Nullable String account_name;

    final @Nullable String owner_name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the name strings may be null.
     */
    public Booked(@NotNull String __typename, int start_timestamp, int end_timestamp, @Nullable String account_name, @Nullable String owner_name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.account_name = account_name;
      this.owner_name = owner_name;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public @Nullable String account_name() {
      return this.account_name;
    }

    public @Nullable String owner_name() {
      return this.owner_name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
          // Null names are written as null strings.
          writer.writeString($responseFields[3], account_name);
          writer.writeString($responseFields[4], owner_name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Booked{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "account_name=" + account_name + ", "
          + "owner_name=" + owner_name
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Booked) {
        HomeScreenQuery.Booked that = (HomeScreenQuery.Booked) o;
        // Timestamps compare by value, the names null-aware.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && ((this.account_name == null) ? (that.account_name == null) : this.account_name.equals(that.account_name))
         && ((this.owner_name == null) ? (that.owner_name == null) : this.owner_name.equals(that.owner_name));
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
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        // Missing names contribute 0.
        h ^= (account_name == null) ? 0 : account_name.hashCode();
        h *= 1000003;
        h ^= (owner_name == null) ? 0 : owner_name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one booked range.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Booked> {
      @Override
      public HomeScreenQuery.Booked map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Unboxed; both timestamps must be present.
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // Kept as String, so a missing name stays null.
        final String account_name = reader.readString($responseFields[3]);
        final String owner_name = reader.readString($responseFields[4]);
        return new HomeScreenQuery.Booked(__typename, start_timestamp, end_timestamp, account_name, owner_name);
      }
    }
  }

  // Buffer range with required start and end timestamps; same shape as the interval classes.
  public static class Buffer {
    /**
     * Three entries, all required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final int start_timestamp;

    final int end_timestamp;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Buffer(@NotNull String __typename, int start_timestamp, int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Written in table order.
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Buffer{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Buffer) {
        HomeScreenQuery.Buffer that = (HomeScreenQuery.Buffer) o;
        // Value comparison of both timestamps.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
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
        // XORs the start value.
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one buffer range.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Buffer> {
      @Override
      public HomeScreenQuery.Buffer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Unboxed from readInt.
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        return new HomeScreenQuery.Buffer(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  // Named slot with required start and end timestamps and an optional name.
  public static class Available_time_slot {
    /**
     * Four entries; only name is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final int start_timestamp;

    final int end_timestamp;

    /**
     * Null when the slot has no name.
     */
    final @Nullable String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Available_time_slot(@NotNull String __typename, int start_timestamp, int end_timestamp, @Nullable String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.name = name;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public @Nullable String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
          // A null name is written as null.
          writer.writeString($responseFields[3], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Available_time_slot{"
          + "__typename=" + __typename + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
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
      if (o instanceof HomeScreenQuery.Available_time_slot) {
        HomeScreenQuery.Available_time_slot that = (HomeScreenQuery.Available_time_slot) o;
        // Name compared null-aware.
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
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
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        // A missing name contributes 0.
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one slot.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Available_time_slot> {
      @Override
      public HomeScreenQuery.Available_time_slot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // Kept nullable.
        final String name = reader.readString($responseFields[3]);
        return new HomeScreenQuery.Available_time_slot(__typename, start_timestamp, end_timestamp, name);
      }
    }
  }

  // Section variant for ContentGroupSectionBookings; each item (Item3) wraps an optional Booking.
  public static class AsContentGroupSectionBookings implements HomeScreenQuery.Section {
    /**
     * Common section fields followed by the required items list.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_text", "link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("pinned", "pinned", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String link_target;

    final @Nullable String link_text;

    final @Nullable Boolean pinned;

    /**
     * Required list of booking wrappers.
     */
    final @NotNull List<HomeScreenQuery.Item3> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and items only.
     */
    public AsContentGroupSectionBookings(@NotNull String __typename, @Nullable String title, @Nullable String description, @Nullable String link_target, @Nullable String link_text, @Nullable Boolean pinned, @NotNull List<HomeScreenQuery.Item3> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
      this.description = description;
      this.link_target = link_target;
      this.link_text = link_text;
      this.pinned = pinned;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String link_text() {
      return this.link_text;
    }

    public @Nullable Boolean pinned() {
      return this.pinned;
    }

    public @NotNull List<HomeScreenQuery.Item3> items() {
      return this.items;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], link_text);
          // A null pinned is written as null.
          writer.writeBoolean($responseFields[5], pinned);
          writer.writeList($responseFields[6], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each non-null wrapper writes itself, and with it the whole booking tree.
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Item3) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text covering every booking beneath this section.
        $toString = "AsContentGroupSectionBookings{"
          + "__typename=" + __typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link_target=" + link_target + ", "
          + "link_text=" + link_text + ", "
          + "pinned=" + pinned + ", "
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
      if (o instanceof HomeScreenQuery.AsContentGroupSectionBookings) {
        HomeScreenQuery.AsContentGroupSectionBookings that = (HomeScreenQuery.AsContentGroupSectionBookings) o;
        // Null-aware descriptive fields, ordered items.
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.link_text == null) ? (that.link_text == null) : this.link_text.equals(that.link_text))
         && ((this.pinned == null) ? (that.pinned == null) : this.pinned.equals(that.pinned))
         && this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same hash scheme; items depends on each Item3's hash.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (link_text == null) ? 0 : link_text.hashCode();
        h *= 1000003;
        h ^= (pinned == null) ? 0 : pinned.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one Bookings section; the Item3 mapper is reused for every element.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.AsContentGroupSectionBookings> {
      final HomeScreenQuery.Item3.Mapper item3FieldMapper = new HomeScreenQuery.Item3.Mapper();

      @Override
      public HomeScreenQuery.AsContentGroupSectionBookings map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String link_text = reader.readString($responseFields[4]);
        final Boolean pinned = reader.readBoolean($responseFields[5]);
        // Each element becomes an Item3.
        final List<HomeScreenQuery.Item3> items = reader.readList($responseFields[6], new ResponseReader.ListReader<HomeScreenQuery.Item3>() {
          @Override
          public HomeScreenQuery.Item3 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Item3>() {
              @Override
              public HomeScreenQuery.Item3 read(ResponseReader reader) {
                return item3FieldMapper.map(reader);
              }
            });
          }
        });
        // Null checks run in the constructor.
        return new HomeScreenQuery.AsContentGroupSectionBookings(__typename, title, description, link_target, link_text, pinned, items);
      }
    }
  }

  // Wrapper around one booking; booking may be null.
  public static class Item3 {
    /**
     * booking is a nullable object field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("booking", "booking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when the item has no booking.
     */
    final @Nullable HomeScreenQuery.Booking booking;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Item3(@NotNull String __typename, @Nullable HomeScreenQuery.Booking booking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.booking = booking;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable HomeScreenQuery.Booking booking() {
      return this.booking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null booking is written as a null object.
          writer.writeObject($responseFields[1], booking != null ? booking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text with the booking or null.
        $toString = "Item3{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof HomeScreenQuery.Item3) {
        HomeScreenQuery.Item3 that = (HomeScreenQuery.Item3) o;
        // Null-aware booking comparison.
        return this.__typename.equals(that.__typename)
         && ((this.booking == null) ? (that.booking == null) : this.booking.equals(that.booking));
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
        // A missing booking contributes 0.
        h ^= (booking == null) ? 0 : booking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the wrapper; its Booking mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Item3> {
      final HomeScreenQuery.Booking.Mapper bookingFieldMapper = new HomeScreenQuery.Booking.Mapper();

      @Override
      public HomeScreenQuery.Item3 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The callback runs only for a present booking object.
        final HomeScreenQuery.Booking booking = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.Booking>() {
          @Override
          public HomeScreenQuery.Booking read(ResponseReader reader) {
            return bookingFieldMapper.map(reader);
          }
        });
        // Only a null __typename is rejected.
        return new HomeScreenQuery.Item3(__typename, booking);
      }
    }
  }

  // Full booking as this query selects it: identifiers, title, notes, required start and end
  // timestamps, an optional ended timestamp, and optional nested user, resource, location, cost,
  // online meetings, payment, plan usage, recurrence and invitees.
  public static class Booking {
    /**
     * Seventeen entries. booking_id and organization_id are custom ID scalars, online_meeting,
     * plan_usage and invitees are lists, and only __typename, booking_id, start_timestamp and
     * end_timestamp are non-nullable.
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

    final @NotNull String __typename;

    /**
     * ID scalar held as a String; required.
     */
    final @NotNull String booking_id;

    /**
     * ID scalar too, but nullable.
     */
    final @Nullable String organization_id;

    final @Nullable String title;

    final @Nullable String notes;

    /**
     * int because the field is required; ended_timestamp below is Integer because it may be null.
     */
    final int start_timestamp;

    final int end_timestamp;

    /**
     * Boxed, so null means no ended value was sent.
     */
    final @Nullable Integer ended_timestamp;

    /**
     * User object carrying UserFragment data; may be null.
     */
    final @Nullable HomeScreenQuery.User user;

    /**
     * Resource1 rather than Resource; both hold ResourceFragment data, but the booking path has
     * its own class.
     */
    final @Nullable HomeScreenQuery.Resource1 resource;

    /**
     * Holds only the location's ID.
     */
    final @Nullable HomeScreenQuery.Location location;

    /**
     * Optional amounts.
     */
    final @Nullable HomeScreenQuery.Cost cost;

    /**
     * A list, as the table declares, even though the field name is singular.
     */
    final @Nullable List<HomeScreenQuery.Online_meeting> online_meeting;

    final @Nullable HomeScreenQuery.Payment payment;

    /**
     * A list as well, each entry with an optional plan.
     */
    final @Nullable List<HomeScreenQuery.Plan_usage> plan_usage;

    final @Nullable HomeScreenQuery.Recurrence recurrence;

    /**
     * Optional list; each invitee itself requires a user and a status.
     */
    final @Nullable List<HomeScreenQuery.Invitee> invitees;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and booking_id only; every other reference argument may be null.
     */
    public Booking(@NotNull String __typename, @NotNull String booking_id, @Nullable String organization_id, @Nullable String title, @Nullable String notes, int start_timestamp, int end_timestamp, @Nullable Integer ended_timestamp, @Nullable HomeScreenQuery.User user, @Nullable HomeScreenQuery.Resource1 resource, @Nullable HomeScreenQuery.Location location, @Nullable HomeScreenQuery.Cost cost, @Nullable List<HomeScreenQuery.Online_meeting> online_meeting, @Nullable HomeScreenQuery.Payment payment, @Nullable List<HomeScreenQuery.Plan_usage> plan_usage, @Nullable HomeScreenQuery.Recurrence recurrence, @Nullable List<HomeScreenQuery.Invitee> invitees) {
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

    public @Nullable HomeScreenQuery.User user() {
      return this.user;
    }

    public @Nullable HomeScreenQuery.Resource1 resource() {
      return this.resource;
    }

    public @Nullable HomeScreenQuery.Location location() {
      return this.location;
    }

    public @Nullable HomeScreenQuery.Cost cost() {
      return this.cost;
    }

    public @Nullable List<HomeScreenQuery.Online_meeting> online_meeting() {
      return this.online_meeting;
    }

    public @Nullable HomeScreenQuery.Payment payment() {
      return this.payment;
    }

    public @Nullable List<HomeScreenQuery.Plan_usage> plan_usage() {
      return this.plan_usage;
    }

    public @Nullable HomeScreenQuery.Recurrence recurrence() {
      return this.recurrence;
    }

    public @Nullable List<HomeScreenQuery.Invitee> invitees() {
      return this.invitees;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The entry is cast to CustomTypeField because writeCustom needs the scalar type
          // recorded by forCustomType; the cast holds because index 1 was built that way.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], booking_id);
          // Index 2 is also a forCustomType entry, so the same cast applies; a null
          // organization_id is passed as is.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], organization_id);
          writer.writeString($responseFields[3], title);
          writer.writeString($responseFields[4], notes);
          // Required timestamps are written as their int values.
          writer.writeInt($responseFields[5], start_timestamp);
          writer.writeInt($responseFields[6], end_timestamp);
          // writeInt takes an Integer, so a null ended_timestamp is written as null.
          writer.writeInt($responseFields[7], ended_timestamp);
          // Each nullable nested object gets its marshaller only when present, otherwise null is
          // written.
          writer.writeObject($responseFields[8], user != null ? user.marshaller() : null);
          writer.writeObject($responseFields[9], resource != null ? resource.marshaller() : null);
          writer.writeObject($responseFields[10], location != null ? location.marshaller() : null);
          writer.writeObject($responseFields[11], cost != null ? cost.marshaller() : null);
          // online_meeting may be null; non-null elements write themselves.
          writer.writeList($responseFields[12], online_meeting, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Online_meeting) item).marshaller() : null);
              }
            }
          });
          // payment's marshaller writes its type name and then the PaymentFragment fields flat.
          writer.writeObject($responseFields[13], payment != null ? payment.marshaller() : null);
          // Plan usage entries each write their nested plan when present.
          writer.writeList($responseFields[14], plan_usage, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Plan_usage) item).marshaller() : null);
              }
            }
          });
          // recurrence writes its RecurrenceFragment fields flat after the type name.
          writer.writeObject($responseFields[15], recurrence != null ? recurrence.marshaller() : null);
          // Invitees are written last, matching index 16.
          writer.writeList($responseFields[16], invitees, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Invitee) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text of all seventeen fields, including every nested object.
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
      if (o instanceof HomeScreenQuery.Booking) {
        HomeScreenQuery.Booking that = (HomeScreenQuery.Booking) o;
        // The four required fields compare directly, the rest null-aware; lists compare in order.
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
      if (!$hashCodeMemoized) {
        // Seventeen multiply-and-XOR steps in declaration order; the two required ints XOR in
        // their values, and every null field contributes 0.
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
     * Reads one booking; nine child mappers are created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Booking> {
      final HomeScreenQuery.User.Mapper userFieldMapper = new HomeScreenQuery.User.Mapper();

      final HomeScreenQuery.Resource1.Mapper resource1FieldMapper = new HomeScreenQuery.Resource1.Mapper();

      final HomeScreenQuery.Location.Mapper locationFieldMapper = new HomeScreenQuery.Location.Mapper();

      final HomeScreenQuery.Cost.Mapper costFieldMapper = new HomeScreenQuery.Cost.Mapper();

      final HomeScreenQuery.Online_meeting.Mapper online_meetingFieldMapper = new HomeScreenQuery.Online_meeting.Mapper();

      final HomeScreenQuery.Payment.Mapper paymentFieldMapper = new HomeScreenQuery.Payment.Mapper();

      final HomeScreenQuery.Plan_usage.Mapper plan_usageFieldMapper = new HomeScreenQuery.Plan_usage.Mapper();

      final HomeScreenQuery.Recurrence.Mapper recurrenceFieldMapper = new HomeScreenQuery.Recurrence.Mapper();

      final HomeScreenQuery.Invitee.Mapper inviteeFieldMapper = new HomeScreenQuery.Invitee.Mapper();

      @Override
      public HomeScreenQuery.Booking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns the value decoded by the ID adapter; the cast to String expects
        // that adapter to produce strings.
        final String booking_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // Same decoding for the nullable organization ID.
        final String organization_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String title = reader.readString($responseFields[3]);
        final String notes = reader.readString($responseFields[4]);
        // Unboxed, so start_timestamp must be present.
        final int start_timestamp = reader.readInt($responseFields[5]);
        final int end_timestamp = reader.readInt($responseFields[6]);
        // Kept boxed, so a missing ended_timestamp stays null.
        final Integer ended_timestamp = reader.readInt($responseFields[7]);
        // Nested objects are read with readObject; the callbacks run only for present objects.
        final HomeScreenQuery.User user = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<HomeScreenQuery.User>() {
          @Override
          public HomeScreenQuery.User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // Mapped through Resource1.Mapper, which reads the fragment data from the same object.
        final HomeScreenQuery.Resource1 resource = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<HomeScreenQuery.Resource1>() {
          @Override
          public HomeScreenQuery.Resource1 read(ResponseReader reader) {
            return resource1FieldMapper.map(reader);
          }
        });
        final HomeScreenQuery.Location location = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<HomeScreenQuery.Location>() {
          @Override
          public HomeScreenQuery.Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        final HomeScreenQuery.Cost cost = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<HomeScreenQuery.Cost>() {
          @Override
          public HomeScreenQuery.Cost read(ResponseReader reader) {
            return costFieldMapper.map(reader);
          }
        });
        // Each meeting element becomes an Online_meeting.
        final List<HomeScreenQuery.Online_meeting> online_meeting = reader.readList($responseFields[12], new ResponseReader.ListReader<HomeScreenQuery.Online_meeting>() {
          @Override
          public HomeScreenQuery.Online_meeting read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Online_meeting>() {
              @Override
              public HomeScreenQuery.Online_meeting read(ResponseReader reader) {
                return online_meetingFieldMapper.map(reader);
              }
            });
          }
        });
        // Mapped through Payment.Mapper, which reads PaymentFragment from the payment object.
        final HomeScreenQuery.Payment payment = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<HomeScreenQuery.Payment>() {
          @Override
          public HomeScreenQuery.Payment read(ResponseReader reader) {
            return paymentFieldMapper.map(reader);
          }
        });
        // Each plan usage element becomes a Plan_usage.
        final List<HomeScreenQuery.Plan_usage> plan_usage = reader.readList($responseFields[14], new ResponseReader.ListReader<HomeScreenQuery.Plan_usage>() {
          @Override
          public HomeScreenQuery.Plan_usage read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Plan_usage>() {
              @Override
              public HomeScreenQuery.Plan_usage read(ResponseReader reader) {
                return plan_usageFieldMapper.map(reader);
              }
            });
          }
        });
        // Mapped through Recurrence.Mapper, which reads RecurrenceFragment.
        final HomeScreenQuery.Recurrence recurrence = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<HomeScreenQuery.Recurrence>() {
          @Override
          public HomeScreenQuery.Recurrence read(ResponseReader reader) {
            return recurrenceFieldMapper.map(reader);
          }
        });
        // Each invitee element becomes an Invitee, whose own constructor requires a user and a
        // status.
        final List<HomeScreenQuery.Invitee> invitees = reader.readList($responseFields[16], new ResponseReader.ListReader<HomeScreenQuery.Invitee>() {
          @Override
          public HomeScreenQuery.Invitee read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Invitee>() {
              @Override
              public HomeScreenQuery.Invitee read(ResponseReader reader) {
                return inviteeFieldMapper.map(reader);
              }
            });
          }
        });
        // A null __typename or booking_id fails the constructor's checks.
        return new HomeScreenQuery.Booking(__typename, booking_id, organization_id, title, notes, start_timestamp, end_timestamp, ended_timestamp, user, resource, location, cost, online_meeting, payment, plan_usage, recurrence, invitees);
      }
    }
  }

  // User attached to a booking; only __typename is held directly and the user details come from
  // UserFragment through Fragments.
  public static class User {
    /**
     * Index 0 is the one read and written as __typename; UserFragment is read by Fragments from
     * the same object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private; details are reached through fragments().userFragment().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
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
          // The fragment's fields are written flat after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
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
      if (o instanceof HomeScreenQuery.User) {
        HomeScreenQuery.User that = (HomeScreenQuery.User) o;
        // Type name and fragment data must match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps over the type name and the Fragments hash.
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
     * Holds the UserFragment spread on the booking's user.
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
            // writeFragment merges the fragment's fields into the current object.
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // Cached text.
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
        if (o instanceof HomeScreenQuery.User.Fragments) {
          HomeScreenQuery.User.Fragments that = (HomeScreenQuery.User.Fragments) o;
          // Equal when the held UserFragments are equal.
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // One step over the fragment's hash.
          int h = 1;
          h *= 1000003;
          h ^= userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the UserFragment from the reader of the user object.
       */
      public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.User.Fragments> {
        /**
         * No type conditions, so the fragment is read for every user.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public HomeScreenQuery.User.Fragments map(ResponseReader reader) {
          // The fragment mapper reads from the same object that supplied __typename.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment fails the constructor's check.
          return new HomeScreenQuery.User.Fragments(userFragment);
        }
      }
    }

    /**
     * Reads the user: __typename, then the fragment from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public HomeScreenQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No nested object read; the fragment fields sit beside __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new HomeScreenQuery.User(__typename, fragments);
      }
    }
  }

  // Resource attached to a booking; same structure as Resource, with its own class for the booking
  // path.
  public static class Resource1 {
    /**
     * Index 0 is the one read and written as __typename; ResourceFragment is read by Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private; resource details are reached through fragments().resourceFragment().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
     */
    public Resource1(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields are written flat after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Resource1{"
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
      if (o instanceof HomeScreenQuery.Resource1) {
        HomeScreenQuery.Resource1 that = (HomeScreenQuery.Resource1) o;
        // Type name and fragment data must match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps over the type name and the Fragments hash.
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
     * Holds the ResourceFragment spread on the booking's resource.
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Merges the fragment's fields into the current object.
            writer.writeFragment(resourceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // Cached text.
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
        if (o instanceof HomeScreenQuery.Resource1.Fragments) {
          HomeScreenQuery.Resource1.Fragments that = (HomeScreenQuery.Resource1.Fragments) o;
          // Equal when the held ResourceFragments are equal.
          return this.resourceFragment.equals(that.resourceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // One step over the fragment's hash.
          int h = 1;
          h *= 1000003;
          h ^= resourceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the ResourceFragment from the reader of the resource object.
       */
      public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Resource1.Fragments> {
        /**
         * No type conditions, so the fragment is always read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public HomeScreenQuery.Resource1.Fragments map(ResponseReader reader) {
          // Same reader as the enclosing object, so the fragment fields are read beside
          // __typename.
          final ResourceFragment resourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceFragment>() {
            @Override
            public ResourceFragment read(ResponseReader reader) {
              return resourceFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment fails the constructor's check.
          return new HomeScreenQuery.Resource1.Fragments(resourceFragment);
        }
      }
    }

    /**
     * Reads the booking's resource: __typename, then the fragment.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Resource1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public HomeScreenQuery.Resource1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No nested object read for the fragment.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new HomeScreenQuery.Resource1(__typename, fragments);
      }
    }
  }

  // Location reference of a booking, holding only a required ID.
  public static class Location {
    /**
     * location_id is a custom ID scalar and non-nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String location_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
     */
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
          // Cast to CustomTypeField so the ID adapter encodes the value.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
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
      if (o instanceof HomeScreenQuery.Location) {
        HomeScreenQuery.Location that = (HomeScreenQuery.Location) o;
        // Equal when type name and ID match.
        return this.__typename.equals(that.__typename)
         && this.location_id.equals(that.location_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps over the type name and the ID.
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

    /**
     * Reads the location object.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Location> {
      @Override
      public HomeScreenQuery.Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Decoded by the ID adapter and cast to String; a null value fails the constructor's
        // check.
        final String location_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new HomeScreenQuery.Location(__typename, location_id);
      }
    }
  }

  // Booking cost as two nullable Doubles.
  public static class Cost {
    /**
     * Both amounts are read with forDouble and may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_amount", "total_amount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_amount", "tax_amount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when no total is sent.
     */
    final @Nullable Double total_amount;

    final @Nullable Double tax_amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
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
          // writeDouble takes the boxed value, so null is written as null.
          writer.writeDouble($responseFields[1], total_amount);
          writer.writeDouble($responseFields[2], tax_amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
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
      if (o instanceof HomeScreenQuery.Cost) {
        HomeScreenQuery.Cost that = (HomeScreenQuery.Cost) o;
        // Double.equals compares bit patterns, so 0.0 and -0.0 are not equal here, while two NaN
        // values are.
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
        // Uses Double.hashCode, consistent with the equals rule above; a missing amount
        // contributes 0.
        h ^= (total_amount == null) ? 0 : total_amount.hashCode();
        h *= 1000003;
        h ^= (tax_amount == null) ? 0 : tax_amount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the cost object.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Cost> {
      @Override
      public HomeScreenQuery.Cost map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readDouble returns a Double, so a missing amount stays null.
        final Double total_amount = reader.readDouble($responseFields[1]);
        final Double tax_amount = reader.readDouble($responseFields[2]);
        return new HomeScreenQuery.Cost(__typename, total_amount, tax_amount);
      }
    }
  }

  // Online meeting details: join URL, phone numbers and pass code, all nullable strings.
  public static class Online_meeting {
    /**
     * Five entries; only __typename is required.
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
     * Only __typename is checked.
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
          // Written in table order; nulls are written as nulls.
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
        // Cached text; note it includes pass_code.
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
      if (o instanceof HomeScreenQuery.Online_meeting) {
        HomeScreenQuery.Online_meeting that = (HomeScreenQuery.Online_meeting) o;
        // All four strings compared null-aware.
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
      if (!$hashCodeMemoized) {
        int h = 1;
        // Four XOR steps after the type name; nulls contribute 0.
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

    /**
     * Reads one meeting object.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Online_meeting> {
      @Override
      public HomeScreenQuery.Online_meeting map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String join_url = reader.readString($responseFields[1]);
        final String toll_number = reader.readString($responseFields[2]);
        final String toll_free_number = reader.readString($responseFields[3]);
        final String pass_code = reader.readString($responseFields[4]);
        // Argument order matches the constructor.
        return new HomeScreenQuery.Online_meeting(__typename, join_url, toll_number, toll_free_number, pass_code);
      }
    }
  }

  // Payment attached to a booking; the payment details come from PaymentFragment held in
  // Fragments.
  public static class Payment {
    /**
     * Index 0 is the one read and written as __typename; PaymentFragment is read by Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private; details are reached through fragments().paymentFragment().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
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
          // The fragment's fields are written flat after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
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
      if (o instanceof HomeScreenQuery.Payment) {
        HomeScreenQuery.Payment that = (HomeScreenQuery.Payment) o;
        // Type name and fragment data must match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps over the type name and the Fragments hash.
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
     * Holds the PaymentFragment spread on the booking's payment.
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Merges the fragment's fields into the current object.
            writer.writeFragment(paymentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // Cached text.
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
        if (o instanceof HomeScreenQuery.Payment.Fragments) {
          HomeScreenQuery.Payment.Fragments that = (HomeScreenQuery.Payment.Fragments) o;
          // Equal when the held PaymentFragments are equal.
          return this.paymentFragment.equals(that.paymentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // One step over the fragment's hash.
          int h = 1;
          h *= 1000003;
          h ^= paymentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the PaymentFragment from the reader of the payment object.
       */
      public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Payment.Fragments> {
        /**
         * No type conditions, so the fragment is always read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PaymentFragment.Mapper paymentFragmentFieldMapper = new PaymentFragment.Mapper();

        @Override
        public HomeScreenQuery.Payment.Fragments map(ResponseReader reader) {
          // Same reader as the enclosing object.
          final PaymentFragment paymentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PaymentFragment>() {
            @Override
            public PaymentFragment read(ResponseReader reader) {
              return paymentFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment fails the constructor's check.
          return new HomeScreenQuery.Payment.Fragments(paymentFragment);
        }
      }
    }

    /**
     * Reads the payment: __typename, then the fragment from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Payment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public HomeScreenQuery.Payment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No nested object read for the fragment.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new HomeScreenQuery.Payment(__typename, fragments);
      }
    }
  }

  // Plan usage entry of a booking: credit used, plan name and an optional plan object.
  public static class Plan_usage {
    /**
     * Four entries; credit_used is a nullable Double and plan a nullable object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("credit_used", "credit_used", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("plan_name", "plan_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("plan", "plan", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when no credit usage is sent.
     */
    final @Nullable Double credit_used;

    final @Nullable String plan_name;

    /**
     * Null when the entry has no plan.
     */
    final @Nullable HomeScreenQuery.Plan plan;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Plan_usage(@NotNull String __typename, @Nullable Double credit_used, @Nullable String plan_name, @Nullable HomeScreenQuery.Plan plan) {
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

    public @Nullable HomeScreenQuery.Plan plan() {
      return this.plan;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null credit is written as null.
          writer.writeDouble($responseFields[1], credit_used);
          writer.writeString($responseFields[2], plan_name);
          // The plan's marshaller is used only when a plan is present.
          writer.writeObject($responseFields[3], plan != null ? plan.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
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
      if (o instanceof HomeScreenQuery.Plan_usage) {
        HomeScreenQuery.Plan_usage that = (HomeScreenQuery.Plan_usage) o;
        // All three optional fields compared null-aware.
        return this.__typename.equals(that.__typename)
         && ((this.credit_used == null) ? (that.credit_used == null) : this.credit_used.equals(that.credit_used))
         && ((this.plan_name == null) ? (that.plan_name == null) : this.plan_name.equals(that.plan_name))
         && ((this.plan == null) ? (that.plan == null) : this.plan.equals(that.plan));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // A null field contributes 0 at its step.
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

    /**
     * Reads one plan usage; its Plan mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Plan_usage> {
      final HomeScreenQuery.Plan.Mapper planFieldMapper = new HomeScreenQuery.Plan.Mapper();

      @Override
      public HomeScreenQuery.Plan_usage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Boxed read keeps a missing credit as null.
        final Double credit_used = reader.readDouble($responseFields[1]);
        final String plan_name = reader.readString($responseFields[2]);
        // The callback runs only for a present plan object.
        final HomeScreenQuery.Plan plan = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<HomeScreenQuery.Plan>() {
          @Override
          public HomeScreenQuery.Plan read(ResponseReader reader) {
            return planFieldMapper.map(reader);
          }
        });
        // Only a null __typename is rejected.
        return new HomeScreenQuery.Plan_usage(__typename, credit_used, plan_name, plan);
      }
    }
  }

  // Plan referenced by a plan usage: a required ID plus unit and credit, which this query reads as
  // strings.
  public static class Plan {
    /**
     * plan_id is a custom ID scalar and required; unit and credit are nullable strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("plan_id", "plan_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("unit", "unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("credit", "credit", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String plan_id;

    final @Nullable String unit;

    final @Nullable String credit;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and plan_id must be non-null.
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
          // Cast to CustomTypeField so the ID adapter encodes the value.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], plan_id);
          writer.writeString($responseFields[2], unit);
          writer.writeString($responseFields[3], credit);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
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
      if (o instanceof HomeScreenQuery.Plan) {
        HomeScreenQuery.Plan that = (HomeScreenQuery.Plan) o;
        // ID compared directly, unit and credit null-aware.
        return this.__typename.equals(that.__typename)
         && this.plan_id.equals(that.plan_id)
         && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit))
         && ((this.credit == null) ? (that.credit == null) : this.credit.equals(that.credit));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Four steps; null strings contribute 0.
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

    /**
     * Reads the plan object.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Plan> {
      @Override
      public HomeScreenQuery.Plan map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Decoded by the ID adapter and cast to String; a null value fails the constructor's
        // check.
        final String plan_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String unit = reader.readString($responseFields[2]);
        final String credit = reader.readString($responseFields[3]);
        return new HomeScreenQuery.Plan(__typename, plan_id, unit, credit);
      }
    }
  }

  // Recurrence of a booking; its rule details come from RecurrenceFragment held in Fragments.
  public static class Recurrence {
    /**
     * Index 0 is the one read and written as __typename; RecurrenceFragment is read by Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private; details are reached through fragments().recurrenceFragment().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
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
          // The fragment's fields are written flat after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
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
      if (o instanceof HomeScreenQuery.Recurrence) {
        HomeScreenQuery.Recurrence that = (HomeScreenQuery.Recurrence) o;
        // Type name and fragment data must match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps over the type name and the Fragments hash.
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
     * Holds the RecurrenceFragment spread on the booking's recurrence.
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Merges the fragment's fields into the current object.
            writer.writeFragment(recurrenceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // Cached text.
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
        if (o instanceof HomeScreenQuery.Recurrence.Fragments) {
          HomeScreenQuery.Recurrence.Fragments that = (HomeScreenQuery.Recurrence.Fragments) o;
          // Equal when the held RecurrenceFragments are equal.
          return this.recurrenceFragment.equals(that.recurrenceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // One step over the fragment's hash.
          int h = 1;
          h *= 1000003;
          h ^= recurrenceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the RecurrenceFragment from the reader of the recurrence object.
       */
      public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Recurrence.Fragments> {
        /**
         * No type conditions, so the fragment is always read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final RecurrenceFragment.Mapper recurrenceFragmentFieldMapper = new RecurrenceFragment.Mapper();

        @Override
        public HomeScreenQuery.Recurrence.Fragments map(ResponseReader reader) {
          // Same reader as the enclosing object.
          final RecurrenceFragment recurrenceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<RecurrenceFragment>() {
            @Override
            public RecurrenceFragment read(ResponseReader reader) {
              return recurrenceFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment fails the constructor's check.
          return new HomeScreenQuery.Recurrence.Fragments(recurrenceFragment);
        }
      }
    }

    /**
     * Reads the recurrence: __typename, then the fragment.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Recurrence> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public HomeScreenQuery.Recurrence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No nested object read for the fragment.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new HomeScreenQuery.Recurrence(__typename, fragments);
      }
    }
  }

  // Invitee of a booking: a required user carrying UserFragment data and a required status from
  // the InviteeStatus enum.
  public static class Invitee {
    /**
     * All three entries are non-nullable; status is declared with forEnum and read as a string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * User1, a class separate from the booking's User but with the same structure.
     */
    final @NotNull HomeScreenQuery.User1 user;

    /**
     * Required enum value.
     */
    final @NotNull InviteeStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All three arguments are checked, so an invitee always has a user and a status.
     */
    public Invitee(@NotNull String __typename, @NotNull HomeScreenQuery.User1 user, @NotNull InviteeStatus status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.status = Utils.checkNotNull(status, "status == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull HomeScreenQuery.User1 user() {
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
          // user is required, so its marshaller is called without a null check.
          writer.writeObject($responseFields[1], user.marshaller());
          // status is required, so rawValue() is called without a null check; the raw string is
          // the form it was read in.
          writer.writeString($responseFields[2], status.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text; status prints through the enum constant's toString.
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
      if (o instanceof HomeScreenQuery.Invitee) {
        HomeScreenQuery.Invitee that = (HomeScreenQuery.Invitee) o;
        // All three fields compared directly.
        return this.__typename.equals(that.__typename)
         && this.user.equals(that.user)
         && this.status.equals(that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Three steps; the enum's hash is identity-based and may differ between runs.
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

    /**
     * Reads one invitee; its User1 mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Invitee> {
      final HomeScreenQuery.User1.Mapper user1FieldMapper = new HomeScreenQuery.User1.Mapper();

      @Override
      public HomeScreenQuery.Invitee map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The user is read as a nested object and mapped through User1.Mapper.
        final HomeScreenQuery.User1 user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.User1>() {
          @Override
          public HomeScreenQuery.User1 read(ResponseReader reader) {
            return user1FieldMapper.map(reader);
          }
        });
        // The enum arrives as its raw string.
        final String statusStr = reader.readString($responseFields[2]);
        final InviteeStatus status;
        // Only a present string is converted by InviteeStatus.safeValueOf; a missing status
        // becomes null here, which the constructor's check then rejects with a
        // NullPointerException.
        if (statusStr != null) {
          status = InviteeStatus.safeValueOf(statusStr);
        } else {
          status = null;
        }
        // A null user also fails the constructor's check.
        return new HomeScreenQuery.Invitee(__typename, user, status);
      }
    }
  }

  // User of an invitee; structure matches User, with details from UserFragment held in Fragments.
  public static class User1 {
    /**
     * Index 0 is the one read and written as __typename; UserFragment is read by Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private; details are reached through fragments().userFragment().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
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
          // The fragment's fields are written flat after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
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
      if (o instanceof HomeScreenQuery.User1) {
        HomeScreenQuery.User1 that = (HomeScreenQuery.User1) o;
        // Type name and fragment data must match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps over the type name and the Fragments hash.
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
     * Holds the UserFragment spread on the invitee's user.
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
            // Merges the fragment's fields into the current object.
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // Cached text.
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
        if (o instanceof HomeScreenQuery.User1.Fragments) {
          HomeScreenQuery.User1.Fragments that = (HomeScreenQuery.User1.Fragments) o;
          // Equal when the held UserFragments are equal.
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // One step over the fragment's hash.
          int h = 1;
          h *= 1000003;
          h ^= userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the UserFragment from the reader of the invitee's user object.
       */
      public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.User1.Fragments> {
        /**
         * No type conditions, so the fragment is always read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public HomeScreenQuery.User1.Fragments map(ResponseReader reader) {
          // Same reader as the enclosing object.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment fails the constructor's check.
          return new HomeScreenQuery.User1.Fragments(userFragment);
        }
      }
    }

    /**
     * Reads the invitee's user: __typename, then the fragment.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.User1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public HomeScreenQuery.User1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No nested object read for the fragment.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new HomeScreenQuery.User1(__typename, fragments);
      }
    }
  }

  // Section variant for ContentGroupSectionCanvases; besides the common fields it has an optional
  // height and a required list of canvas items (Item4).
  public static class AsContentGroupSectionCanvases implements HomeScreenQuery.Section {
    /**
     * Eight entries: height sits at index 6 and pushes items to index 7, unlike the other variants
     * where items is at 6.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_text", "link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("pinned", "pinned", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String link_target;

    final @Nullable String link_text;

    final @Nullable Boolean pinned;

    /**
     * Boxed, so a missing height stays null instead of 0.
     */
    final @Nullable Integer height;

    /**
     * Required list of canvas wrappers.
     */
    final @NotNull List<HomeScreenQuery.Item4> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and items only.
     */
    public AsContentGroupSectionCanvases(@NotNull String __typename, @Nullable String title, @Nullable String description, @Nullable String link_target, @Nullable String link_text, @Nullable Boolean pinned, @Nullable Integer height, @NotNull List<HomeScreenQuery.Item4> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
      this.description = description;
      this.link_target = link_target;
      this.link_text = link_text;
      this.pinned = pinned;
      this.height = height;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String link_text() {
      return this.link_text;
    }

    public @Nullable Boolean pinned() {
      return this.pinned;
    }

    public @Nullable Integer height() {
      return this.height;
    }

    public @NotNull List<HomeScreenQuery.Item4> items() {
      return this.items;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], link_text);
          // A null pinned is written as null.
          writer.writeBoolean($responseFields[5], pinned);
          // writeInt takes an Integer, so a null height is written as null.
          writer.writeInt($responseFields[6], height);
          // Items use index 7 in this class.
          writer.writeList($responseFields[7], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each non-null wrapper writes itself and its canvas.
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Item4) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text including height.
        $toString = "AsContentGroupSectionCanvases{"
          + "__typename=" + __typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link_target=" + link_target + ", "
          + "link_text=" + link_text + ", "
          + "pinned=" + pinned + ", "
          + "height=" + height + ", "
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
      if (o instanceof HomeScreenQuery.AsContentGroupSectionCanvases) {
        HomeScreenQuery.AsContentGroupSectionCanvases that = (HomeScreenQuery.AsContentGroupSectionCanvases) o;
        // height compared null-aware like the other optional fields.
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.link_text == null) ? (that.link_text == null) : this.link_text.equals(that.link_text))
         && ((this.pinned == null) ? (that.pinned == null) : this.pinned.equals(that.pinned))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height))
         && this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Eight steps; a missing height contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (link_text == null) ? 0 : link_text.hashCode();
        h *= 1000003;
        h ^= (pinned == null) ? 0 : pinned.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one Canvases section; the Item4 mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.AsContentGroupSectionCanvases> {
      final HomeScreenQuery.Item4.Mapper item4FieldMapper = new HomeScreenQuery.Item4.Mapper();

      @Override
      public HomeScreenQuery.AsContentGroupSectionCanvases map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String link_text = reader.readString($responseFields[4]);
        final Boolean pinned = reader.readBoolean($responseFields[5]);
        // Kept boxed, so a missing height stays null.
        final Integer height = reader.readInt($responseFields[6]);
        // Items are read from index 7.
        final List<HomeScreenQuery.Item4> items = reader.readList($responseFields[7], new ResponseReader.ListReader<HomeScreenQuery.Item4>() {
          @Override
          public HomeScreenQuery.Item4 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Item4>() {
              @Override
              public HomeScreenQuery.Item4 read(ResponseReader reader) {
                return item4FieldMapper.map(reader);
              }
            });
          }
        });
        // Null checks run in the constructor.
        return new HomeScreenQuery.AsContentGroupSectionCanvases(__typename, title, description, link_target, link_text, pinned, height, items);
      }
    }
  }

  // Wrapper around one canvas; canvas may be null.
  public static class Item4 {
    /**
     * canvas is a nullable object field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("canvas", "canvas", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when the item has no canvas.
     */
    final @Nullable HomeScreenQuery.Canvas canvas;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Item4(@NotNull String __typename, @Nullable HomeScreenQuery.Canvas canvas) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.canvas = canvas;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable HomeScreenQuery.Canvas canvas() {
      return this.canvas;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null canvas is written as a null object.
          writer.writeObject($responseFields[1], canvas != null ? canvas.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Item4{"
          + "__typename=" + __typename + ", "
          + "canvas=" + canvas
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Item4) {
        HomeScreenQuery.Item4 that = (HomeScreenQuery.Item4) o;
        // Null-aware canvas comparison.
        return this.__typename.equals(that.__typename)
         && ((this.canvas == null) ? (that.canvas == null) : this.canvas.equals(that.canvas));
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
        // A missing canvas contributes 0.
        h ^= (canvas == null) ? 0 : canvas.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the wrapper; its Canvas mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Item4> {
      final HomeScreenQuery.Canvas.Mapper canvasFieldMapper = new HomeScreenQuery.Canvas.Mapper();

      @Override
      public HomeScreenQuery.Item4 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The callback runs only for a present canvas object.
        final HomeScreenQuery.Canvas canvas = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.Canvas>() {
          @Override
          public HomeScreenQuery.Canvas read(ResponseReader reader) {
            return canvasFieldMapper.map(reader);
          }
        });
        // Only a null __typename is rejected.
        return new HomeScreenQuery.Item4(__typename, canvas);
      }
    }
  }

  // Canvas definition: a required URL, an optional personal token and two optional flags.
  public static class Canvas {
    /**
     * url is the one non-nullable field besides __typename; the two flags are Booleans.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("personal_token", "personal_token", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("native_loading", "native_loading", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("include_context_variables", "include_context_variables", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required; the constructor rejects null.
     */
    final @NotNull String url;

    /**
     * Null when no token is sent.
     */
    final @Nullable String personal_token;

    /**
     * Boxed Boolean, so a missing flag stays null rather than false.
     */
    final @Nullable Boolean native_loading;

    final @Nullable Boolean include_context_variables;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and url must be non-null.
     */
    public Canvas(@NotNull String __typename, @NotNull String url, @Nullable String personal_token, @Nullable Boolean native_loading, @Nullable Boolean include_context_variables) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.personal_token = personal_token;
      this.native_loading = native_loading;
      this.include_context_variables = include_context_variables;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String url() {
      return this.url;
    }

    public @Nullable String personal_token() {
      return this.personal_token;
    }

    public @Nullable Boolean native_loading() {
      return this.native_loading;
    }

    public @Nullable Boolean include_context_variables() {
      return this.include_context_variables;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
          writer.writeString($responseFields[2], personal_token);
          // Boxed flags are written as null when missing.
          writer.writeBoolean($responseFields[3], native_loading);
          writer.writeBoolean($responseFields[4], include_context_variables);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text; it includes personal_token.
        $toString = "Canvas{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "personal_token=" + personal_token + ", "
          + "native_loading=" + native_loading + ", "
          + "include_context_variables=" + include_context_variables
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Canvas) {
        HomeScreenQuery.Canvas that = (HomeScreenQuery.Canvas) o;
        // url compared directly, the rest null-aware.
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && ((this.personal_token == null) ? (that.personal_token == null) : this.personal_token.equals(that.personal_token))
         && ((this.native_loading == null) ? (that.native_loading == null) : this.native_loading.equals(that.native_loading))
         && ((this.include_context_variables == null) ? (that.include_context_variables == null) : this.include_context_variables.equals(that.include_context_variables));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Five steps; missing optional values contribute 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= (personal_token == null) ? 0 : personal_token.hashCode();
        h *= 1000003;
        h ^= (native_loading == null) ? 0 : native_loading.hashCode();
        h *= 1000003;
        h ^= (include_context_variables == null) ? 0 : include_context_variables.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one canvas object.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Canvas> {
      @Override
      public HomeScreenQuery.Canvas map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read as a plain string; a missing url fails the constructor's check.
        final String url = reader.readString($responseFields[1]);
        final String personal_token = reader.readString($responseFields[2]);
        // readBoolean returns a Boolean, so missing flags stay null.
        final Boolean native_loading = reader.readBoolean($responseFields[3]);
        final Boolean include_context_variables = reader.readBoolean($responseFields[4]);
        return new HomeScreenQuery.Canvas(__typename, url, personal_token, native_loading, include_context_variables);
      }
    }
  }

  // Section variant for ContentGroupSectionProducts; each item (Item5) wraps an optional product
  // collection.
  public static class AsContentGroupSectionProducts implements HomeScreenQuery.Section {
    /**
     * Common fields at indices 0 to 5, required items at 6.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_text", "link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("pinned", "pinned", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String link_target;

    final @Nullable String link_text;

    final @Nullable Boolean pinned;

    /**
     * Required list of product wrappers.
     */
    final @NotNull List<HomeScreenQuery.Item5> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and items only.
     */
    public AsContentGroupSectionProducts(@NotNull String __typename, @Nullable String title, @Nullable String description, @Nullable String link_target, @Nullable String link_text, @Nullable Boolean pinned, @NotNull List<HomeScreenQuery.Item5> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
      this.description = description;
      this.link_target = link_target;
      this.link_text = link_text;
      this.pinned = pinned;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String link_text() {
      return this.link_text;
    }

    public @Nullable Boolean pinned() {
      return this.pinned;
    }

    public @NotNull List<HomeScreenQuery.Item5> items() {
      return this.items;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], link_text);
          // A null pinned is written as null.
          writer.writeBoolean($responseFields[5], pinned);
          writer.writeList($responseFields[6], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each non-null wrapper writes itself and its product collection.
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Item5) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "AsContentGroupSectionProducts{"
          + "__typename=" + __typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link_target=" + link_target + ", "
          + "link_text=" + link_text + ", "
          + "pinned=" + pinned + ", "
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
      if (o instanceof HomeScreenQuery.AsContentGroupSectionProducts) {
        HomeScreenQuery.AsContentGroupSectionProducts that = (HomeScreenQuery.AsContentGroupSectionProducts) o;
        // Null-aware descriptive fields, ordered items.
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.link_text == null) ? (that.link_text == null) : this.link_text.equals(that.link_text))
         && ((this.pinned == null) ? (that.pinned == null) : this.pinned.equals(that.pinned))
         && this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same hash scheme as the other sections.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (link_text == null) ? 0 : link_text.hashCode();
        h *= 1000003;
        h ^= (pinned == null) ? 0 : pinned.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one Products section; the Item5 mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.AsContentGroupSectionProducts> {
      final HomeScreenQuery.Item5.Mapper item5FieldMapper = new HomeScreenQuery.Item5.Mapper();

      @Override
      public HomeScreenQuery.AsContentGroupSectionProducts map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String link_text = reader.readString($responseFields[4]);
        final Boolean pinned = reader.readBoolean($responseFields[5]);
        // Each element becomes an Item5.
        final List<HomeScreenQuery.Item5> items = reader.readList($responseFields[6], new ResponseReader.ListReader<HomeScreenQuery.Item5>() {
          @Override
          public HomeScreenQuery.Item5 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Item5>() {
              @Override
              public HomeScreenQuery.Item5 read(ResponseReader reader) {
                return item5FieldMapper.map(reader);
              }
            });
          }
        });
        // Null checks run in the constructor.
        return new HomeScreenQuery.AsContentGroupSectionProducts(__typename, title, description, link_target, link_text, pinned, items);
      }
    }
  }

  // Wrapper around one product collection, which may be null.
  public static class Item5 {
    /**
     * product_collection is a nullable object field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("product_collection", "product_collection", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when the item carries no collection.
     */
    final @Nullable HomeScreenQuery.Product_collection product_collection;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Item5(@NotNull String __typename, @Nullable HomeScreenQuery.Product_collection product_collection) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.product_collection = product_collection;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable HomeScreenQuery.Product_collection product_collection() {
      return this.product_collection;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null collection is written as a null object.
          writer.writeObject($responseFields[1], product_collection != null ? product_collection.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Item5{"
          + "__typename=" + __typename + ", "
          + "product_collection=" + product_collection
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Item5) {
        HomeScreenQuery.Item5 that = (HomeScreenQuery.Item5) o;
        // Null-aware collection comparison.
        return this.__typename.equals(that.__typename)
         && ((this.product_collection == null) ? (that.product_collection == null) : this.product_collection.equals(that.product_collection));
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
        // A missing collection contributes 0.
        h ^= (product_collection == null) ? 0 : product_collection.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the wrapper; its Product_collection mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Item5> {
      final HomeScreenQuery.Product_collection.Mapper product_collectionFieldMapper = new HomeScreenQuery.Product_collection.Mapper();

      @Override
      public HomeScreenQuery.Item5 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The callback runs only for a present collection object.
        final HomeScreenQuery.Product_collection product_collection = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.Product_collection>() {
          @Override
          public HomeScreenQuery.Product_collection read(ResponseReader reader) {
            return product_collectionFieldMapper.map(reader);
          }
        });
        // Only a null __typename is rejected.
        return new HomeScreenQuery.Item5(__typename, product_collection);
      }
    }
  }

  // Product collection: required ID, type from the ProductType enum and name, plus an optional
  // description and image.
  public static class Product_collection {
    /**
     * Six entries; only description and image are nullable. type is declared with forEnum and read
     * as a string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("product_collection_id", "product_collection_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * ID scalar held as a String.
     */
    final @NotNull String product_collection_id;

    /**
     * Required enum value.
     */
    final @NotNull ProductType type;

    final @NotNull String name;

    final @Nullable String description;

    /**
     * Image object holding only an optional URL.
     */
    final @Nullable HomeScreenQuery.Image image;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The ID, type and name are all checked, so a collection always has them.
     */
    public Product_collection(@NotNull String __typename, @NotNull String product_collection_id, @NotNull ProductType type, @NotNull String name, @Nullable String description, @Nullable HomeScreenQuery.Image image) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.product_collection_id = Utils.checkNotNull(product_collection_id, "product_collection_id == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = description;
      this.image = image;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String product_collection_id() {
      return this.product_collection_id;
    }

    public @NotNull ProductType type() {
      return this.type;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable HomeScreenQuery.Image image() {
      return this.image;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Cast to CustomTypeField so the ID adapter encodes the value.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_collection_id);
          // type is required, so rawValue() is called without a null check.
          writer.writeString($responseFields[2], type.rawValue());
          writer.writeString($responseFields[3], name);
          writer.writeString($responseFields[4], description);
          // The image's marshaller is used only when an image is present.
          writer.writeObject($responseFields[5], image != null ? image.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Product_collection{"
          + "__typename=" + __typename + ", "
          + "product_collection_id=" + product_collection_id + ", "
          + "type=" + type + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Product_collection) {
        HomeScreenQuery.Product_collection that = (HomeScreenQuery.Product_collection) o;
        // Required fields compared directly, description and image null-aware.
        return this.__typename.equals(that.__typename)
         && this.product_collection_id.equals(that.product_collection_id)
         && this.type.equals(that.type)
         && this.name.equals(that.name)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Six steps; the enum's identity-based hash can vary between runs.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= product_collection_id.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one collection; its Image mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Product_collection> {
      final HomeScreenQuery.Image.Mapper imageFieldMapper = new HomeScreenQuery.Image.Mapper();

      @Override
      public HomeScreenQuery.Product_collection map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Decoded by the ID adapter and cast to String.
        final String product_collection_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The enum arrives as its raw string.
        final String typeStr = reader.readString($responseFields[2]);
        final ProductType type;
        // Only a present string goes through ProductType.safeValueOf; a missing type becomes null,
        // which the constructor's check rejects.
        if (typeStr != null) {
          type = ProductType.safeValueOf(typeStr);
        } else {
          type = null;
        }
        // A missing name also fails the constructor's check.
        final String name = reader.readString($responseFields[3]);
        final String description = reader.readString($responseFields[4]);
        // The callback runs only for a present image object.
        final HomeScreenQuery.Image image = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<HomeScreenQuery.Image>() {
          @Override
          public HomeScreenQuery.Image read(ResponseReader reader) {
            return imageFieldMapper.map(reader);
          }
        });
        return new HomeScreenQuery.Product_collection(__typename, product_collection_id, type, name, description, image);
      }
    }
  }

  // Image of a product collection, holding only an optional URL.
  public static class Image {
    /**
     * url is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Image(@NotNull String __typename, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null url is written as null.
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Image) {
        HomeScreenQuery.Image that = (HomeScreenQuery.Image) o;
        // Null-aware url comparison.
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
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
        // A missing url contributes 0.
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the image object.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Image> {
      @Override
      public HomeScreenQuery.Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        // Only a null __typename is rejected.
        return new HomeScreenQuery.Image(__typename, url);
      }
    }
  }

  // Section variant for ContentGroupSectionList; its items (Item6) have the same fields as article
  // entries.
  public static class AsContentGroupSectionList implements HomeScreenQuery.Section {
    /**
     * Common fields at indices 0 to 5, required items at 6.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_text", "link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("pinned", "pinned", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String link_target;

    final @Nullable String link_text;

    final @Nullable Boolean pinned;

    /**
     * Required list of list entries.
     */
    final @NotNull List<HomeScreenQuery.Item6> items;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and items only.
     */
    public AsContentGroupSectionList(@NotNull String __typename, @Nullable String title, @Nullable String description, @Nullable String link_target, @Nullable String link_text, @Nullable Boolean pinned, @NotNull List<HomeScreenQuery.Item6> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
      this.description = description;
      this.link_target = link_target;
      this.link_text = link_text;
      this.pinned = pinned;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String link_text() {
      return this.link_text;
    }

    public @Nullable Boolean pinned() {
      return this.pinned;
    }

    public @NotNull List<HomeScreenQuery.Item6> items() {
      return this.items;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], link_text);
          // A null pinned is written as null.
          writer.writeBoolean($responseFields[5], pinned);
          writer.writeList($responseFields[6], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each non-null entry writes itself through Item6.marshaller().
                listItemWriter.writeObject(item != null ? ((HomeScreenQuery.Item6) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "AsContentGroupSectionList{"
          + "__typename=" + __typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link_target=" + link_target + ", "
          + "link_text=" + link_text + ", "
          + "pinned=" + pinned + ", "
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
      if (o instanceof HomeScreenQuery.AsContentGroupSectionList) {
        HomeScreenQuery.AsContentGroupSectionList that = (HomeScreenQuery.AsContentGroupSectionList) o;
        // Null-aware descriptive fields, ordered items.
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.link_text == null) ? (that.link_text == null) : this.link_text.equals(that.link_text))
         && ((this.pinned == null) ? (that.pinned == null) : this.pinned.equals(that.pinned))
         && this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same hash scheme as the other sections.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (link_text == null) ? 0 : link_text.hashCode();
        h *= 1000003;
        h ^= (pinned == null) ? 0 : pinned.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one List section; the Item6 mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.AsContentGroupSectionList> {
      final HomeScreenQuery.Item6.Mapper item6FieldMapper = new HomeScreenQuery.Item6.Mapper();

      @Override
      public HomeScreenQuery.AsContentGroupSectionList map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String link_text = reader.readString($responseFields[4]);
        final Boolean pinned = reader.readBoolean($responseFields[5]);
        // Each element becomes an Item6.
        final List<HomeScreenQuery.Item6> items = reader.readList($responseFields[6], new ResponseReader.ListReader<HomeScreenQuery.Item6>() {
          @Override
          public HomeScreenQuery.Item6 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<HomeScreenQuery.Item6>() {
              @Override
              public HomeScreenQuery.Item6 read(ResponseReader reader) {
                return item6FieldMapper.map(reader);
              }
            });
          }
        });
        // Null checks run in the constructor.
        return new HomeScreenQuery.AsContentGroupSectionList(__typename, title, description, link_target, link_text, pinned, items);
      }
    }
  }

  // One entry of a List section; same fields as Item1 but a separate class.
  public static class Item6 {
    /**
     * Same order as Item1: url, title, description, image, link_target.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String url;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String image;

    final @Nullable String link_target;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Item6(@NotNull String __typename, @Nullable String url, @Nullable String title, @Nullable String description, @Nullable String image, @Nullable String link_target) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
      this.title = title;
      this.description = description;
      this.image = image;
      this.link_target = link_target;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String url() {
      return this.url;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String image() {
      return this.image;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Written in table order; nulls are written as nulls.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], image);
          writer.writeString($responseFields[5], link_target);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Item6{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "image=" + image + ", "
          + "link_target=" + link_target
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Item6) {
        HomeScreenQuery.Item6 that = (HomeScreenQuery.Item6) o;
        // All six fields must match, with nulls equal to nulls.
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Six steps; nulls contribute 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one list entry.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Item6> {
      @Override
      public HomeScreenQuery.Item6 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String image = reader.readString($responseFields[4]);
        final String link_target = reader.readString($responseFields[5]);
        // Argument order matches the constructor.
        return new HomeScreenQuery.Item6(__typename, url, title, description, image, link_target);
      }
    }
  }

  // Fallback section built when a section's __typename matches none of the seven specific types;
  // it carries only the fields every section shares and no items.
  public static class AsContentGroupSection implements HomeScreenQuery.Section {
    /**
     * Six entries, the common ones; there is no items field here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_target", "link_target", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link_text", "link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("pinned", "pinned", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String title;

    final @Nullable String description;

    final @Nullable String link_target;

    final @Nullable String link_text;

    /**
     * Boxed, so a missing pinned stays null.
     */
    final @Nullable Boolean pinned;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public AsContentGroupSection(@NotNull String __typename, @Nullable String title, @Nullable String description, @Nullable String link_target, @Nullable String link_text, @Nullable Boolean pinned) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
      this.description = description;
      this.link_target = link_target;
      this.link_text = link_text;
      this.pinned = pinned;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String link_target() {
      return this.link_target;
    }

    public @Nullable String link_text() {
      return this.link_text;
    }

    public @Nullable Boolean pinned() {
      return this.pinned;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], title);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], link_target);
          writer.writeString($responseFields[4], link_text);
          // The last field written; nothing follows because this class has no items.
          writer.writeBoolean($responseFields[5], pinned);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "AsContentGroupSection{"
          + "__typename=" + __typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link_target=" + link_target + ", "
          + "link_text=" + link_text + ", "
          + "pinned=" + pinned
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.AsContentGroupSection) {
        HomeScreenQuery.AsContentGroupSection that = (HomeScreenQuery.AsContentGroupSection) o;
        // Null-aware comparison of the five common fields.
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link_target == null) ? (that.link_target == null) : this.link_target.equals(that.link_target))
         && ((this.link_text == null) ? (that.link_text == null) : this.link_text.equals(that.link_text))
         && ((this.pinned == null) ? (that.pinned == null) : this.pinned.equals(that.pinned));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Six steps; nulls contribute 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link_target == null) ? 0 : link_target.hashCode();
        h *= 1000003;
        h ^= (link_text == null) ? 0 : link_text.hashCode();
        h *= 1000003;
        h ^= (pinned == null) ? 0 : pinned.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the common fields of a section of any type.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.AsContentGroupSection> {
      @Override
      public HomeScreenQuery.AsContentGroupSection map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String title = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String link_target = reader.readString($responseFields[3]);
        final String link_text = reader.readString($responseFields[4]);
        // Boxed read keeps a missing pinned as null.
        final Boolean pinned = reader.readBoolean($responseFields[5]);
        // Only a null __typename is rejected.
        return new HomeScreenQuery.AsContentGroupSection(__typename, title, description, link_target, link_text, pinned);
      }
    }
  }

  // Wrapper for the current viewer, the query's second root field; user may be null.
  public static class Me {
    /**
     * user is a nullable object field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when the response carries no user for me.
     */
    final @Nullable HomeScreenQuery.User2 user;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public Me(@NotNull String __typename, @Nullable HomeScreenQuery.User2 user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable HomeScreenQuery.User2 user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null user is written as a null object.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "Me{"
          + "__typename=" + __typename + ", "
          + "user=" + user
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.Me) {
        HomeScreenQuery.Me that = (HomeScreenQuery.Me) o;
        // Null-aware user comparison.
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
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
        // A missing user contributes 0.
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the me object; its User2 mapper is reused.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.Me> {
      final HomeScreenQuery.User2.Mapper user2FieldMapper = new HomeScreenQuery.User2.Mapper();

      @Override
      public HomeScreenQuery.Me map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The callback runs only for a present user object.
        final HomeScreenQuery.User2 user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<HomeScreenQuery.User2>() {
          @Override
          public HomeScreenQuery.User2 read(ResponseReader reader) {
            return user2FieldMapper.map(reader);
          }
        });
        // Only a null __typename is rejected.
        return new HomeScreenQuery.Me(__typename, user);
      }
    }
  }

  // Current user, holding only the required user ID.
  public static class User2 {
    /**
     * user_id is a custom ID scalar and non-nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String user_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null.
     */
    public User2(@NotNull String __typename, @NotNull String user_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String user_id() {
      return this.user_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Cast to CustomTypeField so the ID adapter encodes the value.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached text.
        $toString = "User2{"
          + "__typename=" + __typename + ", "
          + "user_id=" + user_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HomeScreenQuery.User2) {
        HomeScreenQuery.User2 that = (HomeScreenQuery.User2) o;
        // Equal when type name and user ID match.
        return this.__typename.equals(that.__typename)
         && this.user_id.equals(that.user_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps over the type name and the ID.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= user_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the user object under me.
     */
    public static final class Mapper implements ResponseFieldMapper<HomeScreenQuery.User2> {
      @Override
      public HomeScreenQuery.User2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Decoded by the ID adapter and cast to String; a null value fails the constructor's
        // check.
        final String user_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new HomeScreenQuery.User2(__typename, user_id);
      }
    }
  }
}
