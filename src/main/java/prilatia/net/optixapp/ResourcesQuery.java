/*
 * Builds the GraphQL resources request from up to seven optional filter variables, serializes it
 * into a request body, and maps the JSON reply back into immutable value objects. Callers set
 * filters through Builder, whose build() passes every Input to the constructor; the constructor
 * freezes them into Variables, which both exposes a value map and writes each defined variable
 * through an InputFieldWriter. Parsing goes from the parse overloads into
 * SimpleOperationResponseParser, which asks responseFieldMapper() for Data.Mapper and then walks
 * Resources.Mapper, Data1.Mapper and Fragments.Mapper down to ResourceFragment.Mapper. Each value
 * class caches its toString and hashCode in transient volatile fields and can write itself back
 * out through its marshaller().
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

import prilatia.net.optixapp.fragment.ResourceFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData simply hands back
 * its argument; Variables carries the request inputs.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class ResourcesQuery implements Query<ResourcesQuery.Data, ResourcesQuery.Data, ResourcesQuery.Variables> {
  // Fixed identifier returned by operationId(); it must keep matching QUERY_DOCUMENT for any
  // request that sends only the identifier instead of the full text.
  public static final String OPERATION_ID = "b5f1d6f61fb0398605e6f64ca122b86db66fd92c5cc6115c7a4eea64849cc770";

  // Minified once when the class loads. admin_mode is written into the text as the literal false
  // rather than passed as a variable, so Data.$responseFields repeats it as false and the two must
  // change together. Every fragment used by ResourceFragment, including the nested PriceFragment,
  // ImageFragment and resource-type fragments, has to be present here or the server rejects the
  // document.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourcesQuery($organization_id: ID, $limit: Int, $location_id: [ID!], $is_bookable_by_admins_only: Boolean, $is_bookable: Boolean, $resource_type_ids: [ID!], $resource_type_group_ids: [ID!]) {\n"
        + "  resources(organization_id: $organization_id, admin_mode: false, limit: $limit, location_id: $location_id, is_bookable_by_admins_only: $is_bookable_by_admins_only, is_bookable: $is_bookable, resource_type_ids: $resource_type_ids, resource_type_group_ids: $resource_type_group_ids) {\n"
        + "    __typename\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ...ResourceFragment\n"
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
        + "}"
  );

  // Shared immutable name instance returned by name(); the string it returns is the operation name
  // used in the query text.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourcesQuery";
    }
  };

  // Set once in the constructor and never replaced, so every call to variables() on this query
  // returns the same Variables object and value map.
  private final ResourcesQuery.Variables variables;

  // Each argument must be a non-null Input wrapper, but the wrapped value may be absent or null;
  // Input.absent() leaves that variable out of the request entirely. Builder.build() always
  // supplies all seven, starting from absent.
  public ResourcesQuery(@NotNull Input<String> organization_id, @NotNull Input<Integer> limit, @NotNull Input<List<String>> location_id, @NotNull Input<Boolean> is_bookable_by_admins_only, @NotNull Input<Boolean> is_bookable, @NotNull Input<List<String>> resource_type_ids, @NotNull Input<List<String>> resource_type_group_ids) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(is_bookable_by_admins_only, "is_bookable_by_admins_only == null");
    Utils.checkNotNull(is_bookable, "is_bookable == null");
    Utils.checkNotNull(resource_type_ids, "resource_type_ids == null");
    Utils.checkNotNull(resource_type_group_ids, "resource_type_group_ids == null");
    // Variables computes its value map eagerly inside its constructor, so the inputs are captured
    // here and later changes to a passed-in List are not reflected in which keys are present.
    variables = new ResourcesQuery.Variables(organization_id, limit, location_id, is_bookable_by_admins_only, is_bookable, resource_type_ids, resource_type_group_ids);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Identity mapping, because the raw and wrapped data types are the same class.
  @Override
  public ResourcesQuery.Data wrapData(ResourcesQuery.Data data) {
    return data;
  }

  @Override
  public ResourcesQuery.Variables variables() {
    return variables;
  }

  // Returns a fresh mapper tree each time; the mappers keep no per-response state, so a new
  // instance per parse is only an allocation.
  @Override
  public ResponseFieldMapper<ResourcesQuery.Data> responseFieldMapper() {
    return new ResourcesQuery.Data.Mapper();
  }

  // The Builder constructor is package-private, so code outside this package obtains a builder
  // only through this method.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Every other parse overload ends here; the parser reads the JSON from source and drives
  // responseFieldMapper() to build Data, using scalarTypeAdapters to convert custom scalars.
  @Override
  @NotNull
  public Response<ResourcesQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ResourcesQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so the ByteString form can reuse the BufferedSource
    // path.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ResourcesQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Falls back to the default adapters, so callers that register custom scalar adapters must use
    // the two-argument overloads.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ResourcesQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
    // QUERY_DOCUMENT text along with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Same request shape as the overload above, only with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Lets callers pick automatic persisted queries or leave out the document text; without the
    // document, the server can only recognise the request through OPERATION_ID.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Mutable, single-use collector for the seven optional filters; each setter returns this for
  // chaining and the last call for a given variable wins.
  public static final class Builder {
    /**
     * Every variable starts absent, so build() with no setters yields a query whose value map is
     * empty and which writes no variables.
     */
    private Input<String> organization_id = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<List<String>> location_id = Input.absent();

    private Input<Boolean> is_bookable_by_admins_only = Input.absent();

    private Input<Boolean> is_bookable = Input.absent();

    private Input<List<String>> resource_type_ids = Input.absent();

    private Input<List<String>> resource_type_group_ids = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the variable as defined even when the argument is null, so passing
     * null here sends an explicit null rather than omitting the variable.
     */
    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder location_id(@Nullable List<String> location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder is_bookable_by_admins_only(@Nullable Boolean is_bookable_by_admins_only) {
      this.is_bookable_by_admins_only = Input.fromNullable(is_bookable_by_admins_only);
      return this;
    }

    public Builder is_bookable(@Nullable Boolean is_bookable) {
      this.is_bookable = Input.fromNullable(is_bookable);
      return this;
    }

    public Builder resource_type_ids(@Nullable List<String> resource_type_ids) {
      this.resource_type_ids = Input.fromNullable(resource_type_ids);
      return this;
    }

    public Builder resource_type_group_ids(@Nullable List<String> resource_type_group_ids) {
      this.resource_type_group_ids = Input.fromNullable(resource_type_group_ids);
      return this;
    }

    /**
     * The Input setters accept a prepared wrapper, for example Input.absent() to undo an earlier
     * setter; a null wrapper is rejected straight away by checkNotNull.
     */
    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder location_idInput(@NotNull Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder is_bookable_by_admins_onlyInput(@NotNull Input<Boolean> is_bookable_by_admins_only) {
      this.is_bookable_by_admins_only = Utils.checkNotNull(is_bookable_by_admins_only, "is_bookable_by_admins_only == null");
      return this;
    }

    public Builder is_bookableInput(@NotNull Input<Boolean> is_bookable) {
      this.is_bookable = Utils.checkNotNull(is_bookable, "is_bookable == null");
      return this;
    }

    public Builder resource_type_idsInput(@NotNull Input<List<String>> resource_type_ids) {
      this.resource_type_ids = Utils.checkNotNull(resource_type_ids, "resource_type_ids == null");
      return this;
    }

    public Builder resource_type_group_idsInput(@NotNull Input<List<String>> resource_type_group_ids) {
      this.resource_type_group_ids = Utils.checkNotNull(resource_type_group_ids, "resource_type_group_ids == null");
      return this;
    }

    /**
     * Does not reset the builder, so calling build() again produces another query with the same
     * inputs.
     */
    public ResourcesQuery build() {
      return new ResourcesQuery(organization_id, limit, location_id, is_bookable_by_admins_only, is_bookable, resource_type_ids, resource_type_group_ids);
    }
  }

  // Immutable holder for the request variables. It keeps each raw Input for the accessors and
  // marshaller, plus a derived map holding only the defined entries.
  public static final class Variables extends Operation.Variables {
    private final Input<String> organization_id;

    private final Input<Integer> limit;

    private final Input<List<String>> location_id;

    private final Input<Boolean> is_bookable_by_admins_only;

    private final Input<Boolean> is_bookable;

    private final Input<List<String>> resource_type_ids;

    private final Input<List<String>> resource_type_group_ids;

    /**
     * LinkedHashMap keeps entries in the order they are inserted below, organization_id first and
     * resource_type_group_ids last. It is transient, so a deserialized copy would not rebuild it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> organization_id, @NotNull Input<Integer> limit, @NotNull Input<List<String>> location_id, @NotNull Input<Boolean> is_bookable_by_admins_only, @NotNull Input<Boolean> is_bookable, @NotNull Input<List<String>> resource_type_ids, @NotNull Input<List<String>> resource_type_group_ids) {
      this.organization_id = organization_id;
      this.limit = limit;
      this.location_id = location_id;
      this.is_bookable_by_admins_only = is_bookable_by_admins_only;
      this.is_bookable = is_bookable;
      this.resource_type_ids = resource_type_ids;
      this.resource_type_group_ids = resource_type_group_ids;
      // Only defined inputs become keys; an absent input leaves no key at all, while a defined
      // null is stored as a key with a null value.
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (is_bookable_by_admins_only.defined) {
        this.valueMap.put("is_bookable_by_admins_only", is_bookable_by_admins_only.value);
      }
      if (is_bookable.defined) {
        this.valueMap.put("is_bookable", is_bookable.value);
      }
      if (resource_type_ids.defined) {
        this.valueMap.put("resource_type_ids", resource_type_ids.value);
      }
      if (resource_type_group_ids.defined) {
        this.valueMap.put("resource_type_group_ids", resource_type_group_ids.value);
      }
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<List<String>> location_id() {
      return location_id;
    }

    public Input<Boolean> is_bookable_by_admins_only() {
      return is_bookable_by_admins_only;
    }

    public Input<Boolean> is_bookable() {
      return is_bookable;
    }

    public Input<List<String>> resource_type_ids() {
      return resource_type_ids;
    }

    public Input<List<String>> resource_type_group_ids() {
      return resource_type_group_ids;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map, so callers cannot add or remove variables after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same defined-only set of variables as valueMap, in the same order, but routes
      // ID values through the CustomType.ID scalar adapter instead of passing them as raw strings.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (organization_id.defined) {
            // ID variables go through writeCustom so the configured ScalarTypeAdapters decide how
            // each string is encoded.
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", Variables.this.limit.value);
          }
          if (location_id.defined) {
            // A list input that is defined but null gets a null ListWriter, which writes an
            // explicit null; a non-null list writes each ID element through the custom-scalar
            // path, and an empty list writes an empty list.
            writer.writeList("location_id", Variables.this.location_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String _item : Variables.this.location_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, _item);
                }
              }
            } : null);
          }
          if (is_bookable_by_admins_only.defined) {
            writer.writeBoolean("is_bookable_by_admins_only", Variables.this.is_bookable_by_admins_only.value);
          }
          if (is_bookable.defined) {
            writer.writeBoolean("is_bookable", Variables.this.is_bookable.value);
          }
          if (resource_type_ids.defined) {
            writer.writeList("resource_type_ids", Variables.this.resource_type_ids.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String _item : Variables.this.resource_type_ids.value) {
                  listItemWriter.writeCustom(CustomType.ID, _item);
                }
              }
            } : null);
          }
          if (resource_type_group_ids.defined) {
            writer.writeList("resource_type_group_ids", Variables.this.resource_type_group_ids.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String _item : Variables.this.resource_type_group_ids.value) {
                  listItemWriter.writeCustom(CustomType.ID, _item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  // Root of the parsed reply. It holds the single required resources object, which Data.Mapper
  // reads and marshaller() writes back under the same field description.
  public static class Data implements Operation.Data {
    /**
     * The argument map records admin_mode as the constant false and each other argument as a
     * reference to a variable by name; these references are resolved against the request's
     * variables when the field's arguments are needed. The field is marked non-optional, and the
     * keys must match the argument names in QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("resources", "resources", new UnmodifiableMapBuilder<String, Object>(8)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
        .put("is_bookable_by_admins_only", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "is_bookable_by_admins_only")
        .build())
        .put("is_bookable", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "is_bookable")
        .build())
        .put("resource_type_ids", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "resource_type_ids")
        .build())
        .put("resource_type_group_ids", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "resource_type_group_ids")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null: the constructor rejects null.
     */
    final @NotNull ResourcesQuery.Resources resources;

    /**
     * Cache for toString; transient and volatile, so a concurrent first call may build the string
     * twice, but because every field is final both threads produce the same text.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate flag instead of testing $hashCode for zero, so a real hash of 0 is also cached
     * rather than recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull ResourcesQuery.Resources resources) {
      this.resources = Utils.checkNotNull(resources, "resources == null");
    }

    public @NotNull ResourcesQuery.Resources resources() {
      return this.resources;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object under $responseFields[0], reusing the descriptor the mapper
          // reads from.
          writer.writeObject($responseFields[0], resources.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built once on the first call; later calls return the cached string even if a nested
      // mutable list has since changed.
      if ($toString == null) {
        $toString = "Data{"
          + "resources=" + resources
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResourcesQuery.Data) {
        ResourcesQuery.Data that = (ResourcesQuery.Data) o;
        // Equality rests only on resources, and an object of another class never matches, even
        // with the same contents.
        return this.resources.equals(that.resources);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Start at 1, multiply by 1000003, then XOR in the field hash; for example, a resources
        // hash of 5 gives 1000003 ^ 5 = 1000006. With several fields the multiply and XOR repeat
        // per field, and int overflow simply wraps around.
        int h = 1;
        h *= 1000003;
        h ^= resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Resources.Mapper for reuse, so parsing many replies through the same mapper builds
     * no extra child mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<ResourcesQuery.Data> {
      final ResourcesQuery.Resources.Mapper resourcesFieldMapper = new ResourcesQuery.Resources.Mapper();

      @Override
      public ResourcesQuery.Data map(ResponseReader reader) {
        // The ObjectReader callback receives a reader positioned inside the resources object, and
        // the child mapper reads from that nested reader.
        final ResourcesQuery.Resources resources = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ResourcesQuery.Resources>() {
          @Override
          public ResourcesQuery.Resources read(ResponseReader reader) {
            return resourcesFieldMapper.map(reader);
          }
        });
        return new ResourcesQuery.Data(resources);
      }
    }
  }

  // Wrapper object for the resources field, holding the server-reported __typename and the list of
  // entries under data.
  public static class Resources {
    /**
     * Index 0 is __typename and index 1 is data; the mapper and marshaller both index into this
     * array, so reordering it would swap the fields read and written.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull List<ResourcesQuery.Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Null values are rejected, but the list itself is stored without copying, so the caller's
     * list becomes this object's list.
     */
    public Resources(@NotNull String __typename, @NotNull List<ResourcesQuery.Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<ResourcesQuery.Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter walks the stored list and hands each element's own marshaller to the
          // item writer.
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Null entries stay null in the output instead of failing, so a list with gaps
                // survives a write.
                listItemWriter.writeObject(item != null ? ((ResourcesQuery.Data1) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resources{"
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
      if (o instanceof ResourcesQuery.Resources) {
        ResourcesQuery.Resources that = (ResourcesQuery.Resources) o;
        return this.__typename.equals(that.__typename)
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data.hashCode over two fields: ((1000003 ^ typenameHash) * 1000003) ^
      // dataHash, computed once and cached.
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

    public static final class Mapper implements ResponseFieldMapper<ResourcesQuery.Resources> {
      final ResourcesQuery.Data1.Mapper data1FieldMapper = new ResourcesQuery.Data1.Mapper();

      @Override
      public ResourcesQuery.Resources map(ResponseReader reader) {
        // __typename is read before data, matching the order of $responseFields and the order
        // marshaller() writes them in.
        final String __typename = reader.readString($responseFields[0]);
        // For each list element, the item reader opens a nested object and hands it to the shared
        // Data1.Mapper.
        final List<ResourcesQuery.Data1> data = reader.readList($responseFields[1], new ResponseReader.ListReader<ResourcesQuery.Data1>() {
          @Override
          public ResourcesQuery.Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ResourcesQuery.Data1>() {
              @Override
              public ResourcesQuery.Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        // Mapper results go straight into the constructor, so a null read for either field fails
        // here through checkNotNull.
        return new ResourcesQuery.Resources(__typename, data);
      }
    }
  }

  // One resource entry: its own __typename plus a Fragments object carrying the ResourceFragment
  // fields read from the same JSON object.
  public static class Data1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private and reachable only through fragments(); it is read from the same level of the
     * response as __typename, not from a nested object.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null fragments object is rejected in the same way as a null
     * __typename.
     */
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
          // The typename is written first, then the fragment writes its fields into the same
          // object instead of a nested one, mirroring how the mapper reads them from one level.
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResourcesQuery.Data1) {
        ResourcesQuery.Data1 that = (ResourcesQuery.Data1) o;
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
     * Groups the fragment views of one entry; ResourceFragment is the only one here.
     */
    public static class Fragments {
      final @NotNull ResourceFragment resourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Rejects a null fragment, so a successfully built Data1 always carries resource details.
       */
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
            // writeFragment merges the fragment's fields into the current object rather than
            // adding a new key.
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
        if (o instanceof ResourcesQuery.Data1.Fragments) {
          ResourcesQuery.Data1.Fragments that = (ResourcesQuery.Data1.Fragments) o;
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

      /**
       * Reads the fragment from the same JSON object the parent Data1.Mapper is already positioned
       * on.
       */
      public static final class Mapper implements ResponseFieldMapper<ResourcesQuery.Data1.Fragments> {
        /**
         * A fragment descriptor keyed on __typename, which lets the reader use the object's
         * reported type to decide whether the fragment applies.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public ResourcesQuery.Data1.Fragments map(ResponseReader reader) {
          // The callback reuses one ResourceFragment.Mapper to build the fragment from the current
          // reader.
          final ResourceFragment resourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceFragment>() {
            @Override
            public ResourceFragment read(ResponseReader reader) {
              return resourceFragmentFieldMapper.map(reader);
            }
          });
          // If the reader yields no fragment, for instance when the type does not match, the
          // Fragments constructor rejects the null.
          return new ResourcesQuery.Data1.Fragments(resourceFragment);
        }
      }
    }

    /**
     * Holds a single Fragments.Mapper so that entries in a list share it while they are parsed.
     */
    public static final class Mapper implements ResponseFieldMapper<ResourcesQuery.Data1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ResourcesQuery.Data1 map(ResponseReader reader) {
        // __typename comes first from $responseFields[0]; the fragments mapper then reads the
        // remaining fields of the same object with the same reader, so no nested object is opened.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ResourcesQuery.Data1(__typename, fragments);
      }
    }
  }
}
