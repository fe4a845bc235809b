/*
 * Defines a GraphQL query that asks for the resource types of an organization, optionally narrowed
 * by resource type IDs. For each type it requests booking settings, resource counts, a nonspecific
 * booking group count that takes the location IDs, and weekly time windows. Callers build the
 * query through Builder, which gathers the variables into a Variables object, and
 * composeRequestBody serializes the document and variables for sending. On reply, parse hands the
 * bytes to SimpleOperationResponseParser, which walks the nested mappers Data, ResourceTypes,
 * Data1, Time_within_week_day and Fragments to build value objects. Each value class has a
 * marshaller that writes the same fields back in the shape of its $responseFields array.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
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

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment;
import prilatia.net.optixapp.type.BookingExperience;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.TimeSelectionType;

public final class ResourceTypesQuery
    implements Query<ResourceTypesQuery.Data, ResourceTypesQuery.Data, ResourceTypesQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); OperationRequestBodyComposer reads it through this
   * query when composing request bodies.
   */
  public static final String OPERATION_ID =
      "dcfbc8d70489d18f1fd9354eb6703534da68cd798bc51411b24b5b1c06a543d2";

  /**
   * Full query text, compacted by QueryDocumentMinifier once at class load. $location_id feeds
   * only the nonspecific_booking_group_count argument, while $organization_id and
   * $resource_type_id go to resourceTypes. The fragment at the end supplies the fields of each
   * time_within_week_days entry. Field names and arguments here must stay in step with the
   * $responseFields arrays of the nested classes, which the mappers use to read the reply.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourceTypesQuery($organization_id: ID!, $location_id: [ID!], $resource_type_id: [ID!]"
        + ") {\n"
        + "  resourceTypes(organization_id: $organization_id, resource_type_id: $resource_type_id"
        + ") {\n"
        + "    __typename\n"
        + "    data {\n"
        + "      __typename\n"
        + "      resource_type_id\n"
        + "      name\n"
        + "      booking_experience\n"
        + "      use_custom_service_hours\n"
        + "      time_selection_type\n"
        + "      resource_count\n"
        + "      has_nonspecific_bookings\n"
        + "      nonspecific_booking_group_count(location_id: $location_id)\n"
        + "      time_within_week_days {\n"
        + "        __typename\n"
        + "        ... TimeWithinWeekDaysFragment\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {\n"
        + "  __typename\n"
        + "  name\n"
        + "  day_of_week\n"
        + "  start_time\n"
        + "  end_time\n"
        + "}");

  /**
   * Name reported by name(); it is one constant object, so every instance of the query returns the
   * same one.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourceTypesQuery";
    }
  };

  /**
   * Variable values for this instance; built once in the constructor and returned as is by
   * variables().
   */
  private final ResourceTypesQuery.Variables variables;

  /**
   * Rejects a null organization_id or a null Input wrapper for either list, but an Input may
   * itself hold a null list; Input.absent() leaves a list argument out of the request.
   */
  public ResourceTypesQuery(@Nonnull String organization_id,
      @Nonnull Input<List<String>> location_id, @Nonnull Input<List<String>> resource_type_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(resource_type_id, "resource_type_id == null");
    variables = new ResourceTypesQuery.Variables(organization_id, location_id, resource_type_id);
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
   * Identity, because the type this query exposes is the same Data type the mapper produces, so
   * nothing needs wrapping.
   */
  @Override
  public ResourceTypesQuery.Data wrapData(ResourceTypesQuery.Data data) {
    return data;
  }

  @Override
  public ResourceTypesQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call; that mapper builds its child mappers once and reuses
   * them for every nested object it reads.
   */
  @Override
  public ResponseFieldMapper<ResourceTypesQuery.Data> responseFieldMapper() {
    return new ResourceTypesQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for building a query; organization_id(...) must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every other parse overload ends here; the parser reads the response and uses this query's
   * responseFieldMapper() to turn its data object into Data.
   */
  @Override
  public Response<ResourceTypesQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ResourceTypesQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload can do the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ResourceTypesQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so custom scalars such as ID are read with the default
    // adapters only.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ResourceTypesQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Same as the three-argument overload with autoPersistQueries false and withQueryDocument
    // true, so the body carries the full query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes the caller's flags through, letting the caller choose whether the query text is
    // included and whether persisted-query handling is requested.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Gathers the variables before build(). organization_id starts null and must be set, while both
   * list arguments start absent and are left out of the request unless set.
   */
  public static final class Builder {
    private @Nonnull String organization_id;

    private @Nonnull Input<List<String>> location_id = Input.absent();

    private @Nonnull Input<List<String>> resource_type_id = Input.absent();

    Builder() {
    }

    public Builder organization_id(@Nonnull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when the list is null, so passing null
     * here sends an explicit null for location_id rather than omitting it.
     */
    public Builder location_id(@Nullable List<String> location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder resource_type_id(@Nullable List<String> resource_type_id) {
      this.resource_type_id = Input.fromNullable(resource_type_id);
      return this;
    }

    /**
     * Takes a prepared Input, for example Input.absent() to undo an earlier location_id(...) call;
     * a null Input itself is rejected at once.
     */
    public Builder location_idInput(@Nonnull Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder resource_type_idInput(@Nonnull Input<List<String>> resource_type_id) {
      this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
      return this;
    }

    /**
     * organization_id is the only required variable; this check throws before the constructor runs
     * if it was never set.
     */
    public ResourceTypesQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new ResourceTypesQuery(organization_id, location_id, resource_type_id);
    }
  }

  /**
   * Holds the variables in two forms: typed fields used by the accessors and the marshaller, and
   * valueMap for the generic Operation.Variables view.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String organization_id;

    private final @Nonnull Input<List<String>> location_id;

    private final @Nonnull Input<List<String>> resource_type_id;

    /**
     * Insertion-ordered, so valueMap() lists the variables in the order the constructor adds them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String organization_id, @Nonnull Input<List<String>> location_id,
        @Nonnull Input<List<String>> resource_type_id) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.resource_type_id = resource_type_id;
      this.valueMap.put("organization_id", organization_id);
      // Only defined inputs get a key. An absent list leaves no entry, while a defined null list
      // adds its key with a null value. Built with only organization_id set, the map holds one
      // entry.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (resource_type_id.defined) {
        this.valueMap.put("resource_type_id", resource_type_id.value);
      }
    }

    public @Nonnull String organization_id() {
      return organization_id;
    }

    public @Nonnull Input<List<String>> location_id() {
      return location_id;
    }

    public @Nonnull Input<List<String>> resource_type_id() {
      return resource_type_id;
    }

    /**
     * Read-only view; callers cannot add or remove variables through it.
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
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // Absent inputs are skipped entirely. A defined input holding a null list is written as
          // null, not as an empty list, and each list item is written as an ID.
          if (location_id.defined) {
            writer.writeList("location_id", location_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String $item : location_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
          if (resource_type_id.defined) {
            writer.writeList("resource_type_id", resource_type_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String $item : resource_type_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  /**
   *  All data definitions
   */
  public static class Data implements Operation.Data {
    /**
     * Single root field resourceTypes. Its argument map refers to the variables organization_id
     * and resource_type_id by name instead of holding values, so the arguments follow each query's
     * Variables. Index 0 is used by both the mapper and the marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("resourceTypes", "resourceTypes", new UnmodifiableMapBuilder<String, Object>(2)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("resource_type_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "resource_type_id")
        .build())
      .build(), false, Collections.<Condition>emptyList())
    };

    /**
     * Required; the constructor rejects null, so a reply without resourceTypes fails when the
     * mapper builds Data.
     */
    final @Nonnull ResourceTypes resourceTypes;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache the results of toString() and hashCode()
     * after the first call. They are volatile, so a value written by one thread is visible to
     * others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nonnull ResourceTypes resourceTypes) {
      this.resourceTypes = Utils.checkNotNull(resourceTypes, "resourceTypes == null");
    }

    public @Nonnull ResourceTypes resourceTypes() {
      return resourceTypes;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object under field 0 by delegating to the ResourceTypes marshaller.
          writer.writeObject($responseFields[0], resourceTypes.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "resourceTypes=" + resourceTypes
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
        return this.resourceTypes.equals(that.resourceTypes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then cached. With h starting at 1, the result is 1000003 ^
      // resourceTypes.hashCode(), so a nested hash of 0 gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= resourceTypes.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Mapper and reused for the nested object.
       */
      final ResourceTypes.Mapper resourceTypesFieldMapper = new ResourceTypes.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands a reader on the resourceTypes object to the inner reader, which
        // delegates to the shared ResourceTypes mapper.
        final ResourceTypes resourceTypes = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ResourceTypes>() {
          @Override
          public ResourceTypes read(ResponseReader reader) {
            return resourceTypesFieldMapper.map(reader);
          }
        });
        return new Data(resourceTypes);
      }
    }
  }

  public static class ResourceTypes {
    /**
     * Position matters: index 0 is __typename and index 1 is the data list, and both the mapper
     * and the marshaller address them by index.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Required list of resource type entries; it may be empty but not null.
     */
    final @Nonnull List<Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ResourceTypes(@Nonnull String __typename, @Nonnull List<Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is written as a nested object through its own marshaller, in list order;
          // the raw List is cast to match the ListWriter signature.
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Data1 item : (List<Data1>)items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ResourceTypes{"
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
      if (o instanceof ResourceTypes) {
        ResourceTypes that = (ResourceTypes) o;
        return this.__typename.equals(that.__typename)
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds both fields: ((1 * 1000003) ^ hash(__typename)) * 1000003 ^ hash(data), with int
      // overflow wrapping. For hashes 1 and 2, 1000003 ^ 1 gives 1000002, then 1000002 * 1000003
      // wraps in int arithmetic before the final ^ 2.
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

    public static final class Mapper implements ResponseFieldMapper<ResourceTypes> {
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public ResourceTypes map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as an object and passed to the shared Data1 mapper, so the order
        // of the reply is kept.
        final List<Data1> data = reader.readList($responseFields[1], new ResponseReader.ListReader<Data1>() {
          @Override
          public Data1 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Data1>() {
              @Override
              public Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new ResourceTypes(__typename, data);
      }
    }
  }

  public static class Data1 {
    /**
     * The mapper and marshaller address these fields by index, so entries must keep this order.
     * Only nonspecific_booking_group_count is marked optional (the true flag) and takes an
     * argument, bound to the location_id variable. Every other field is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("resource_type_id", "resource_type_id", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("booking_experience", "booking_experience", null, false, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("use_custom_service_hours", "use_custom_service_hours", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("time_selection_type", "time_selection_type", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("resource_count", "resource_count", null, false, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("has_nonspecific_bookings", "has_nonspecific_bookings", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("nonspecific_booking_group_count", "nonspecific_booking_group_count", new UnmodifiableMapBuilder<String, Object>(1)
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
      .build(), true, Collections.<Condition>emptyList()),
      ResponseField.forList("time_within_week_days", "time_within_week_days", null, false, Collections.<Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String resource_type_id;

    final @Nonnull String name;

    /**
     * booking_experience and time_selection_type arrive as strings and are stored as enums; the
     * marshaller writes them back with rawValue().
     */
    final @Nonnull BookingExperience booking_experience;

    final boolean use_custom_service_hours;

    final @Nonnull TimeSelectionType time_selection_type;

    /**
     * Primitive, so a reply must supply a number; the mapper unboxes the reader's value into it.
     */
    final int resource_count;

    final boolean has_nonspecific_bookings;

    /**
     * Nullable to match the optional flag in $responseFields; it is the only reference field the
     * constructor does not check.
     */
    final @Nullable Integer nonspecific_booking_group_count;

    final @Nonnull List<Time_within_week_day> time_within_week_days;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every reference field except nonspecific_booking_group_count goes through a null check.
     * Primitives cannot be null, and a null group count is stored as is.
     */
    public Data1(@Nonnull String __typename, @Nonnull String resource_type_id,
        @Nonnull String name, @Nonnull BookingExperience booking_experience,
        boolean use_custom_service_hours, @Nonnull TimeSelectionType time_selection_type,
        int resource_count, boolean has_nonspecific_bookings,
        @Nullable Integer nonspecific_booking_group_count,
        @Nonnull List<Time_within_week_day> time_within_week_days) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.booking_experience = Utils.checkNotNull(booking_experience, "booking_experience == null");
      this.use_custom_service_hours = use_custom_service_hours;
      this.time_selection_type = Utils.checkNotNull(time_selection_type, "time_selection_type == null");
      this.resource_count = resource_count;
      this.has_nonspecific_bookings = has_nonspecific_bookings;
      this.nonspecific_booking_group_count = nonspecific_booking_group_count;
      this.time_within_week_days = Utils.checkNotNull(time_within_week_days, "time_within_week_days == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String resource_type_id() {
      return this.resource_type_id;
    }

    public @Nonnull String name() {
      return this.name;
    }

    public @Nonnull BookingExperience booking_experience() {
      return this.booking_experience;
    }

    public boolean use_custom_service_hours() {
      return this.use_custom_service_hours;
    }

    public @Nonnull TimeSelectionType time_selection_type() {
      return this.time_selection_type;
    }

    public int resource_count() {
      return this.resource_count;
    }

    public boolean has_nonspecific_bookings() {
      return this.has_nonspecific_bookings;
    }

    public @Nullable Integer nonspecific_booking_group_count() {
      return this.nonspecific_booking_group_count;
    }

    public @Nonnull List<Time_within_week_day> time_within_week_days() {
      return this.time_within_week_days;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // resource_type_id is written as the ID custom scalar, so its field entry is cast to
          // CustomTypeField to carry the scalar type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_type_id);
          writer.writeString($responseFields[2], name);
          // Enums are written by raw value, so the output uses the same strings the mapper reads.
          writer.writeString($responseFields[3], booking_experience.rawValue());
          writer.writeBoolean($responseFields[4], use_custom_service_hours);
          writer.writeString($responseFields[5], time_selection_type.rawValue());
          writer.writeInt($responseFields[6], resource_count);
          writer.writeBoolean($responseFields[7], has_nonspecific_bookings);
          // writeInt takes an Integer, so a null group count is passed through as null.
          writer.writeInt($responseFields[8], nonspecific_booking_group_count);
          writer.writeList($responseFields[9], time_within_week_days, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Time_within_week_day item : (List<Time_within_week_day>)items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data1{"
          + "__typename=" + __typename + ", "
          + "resource_type_id=" + resource_type_id + ", "
          + "name=" + name + ", "
          + "booking_experience=" + booking_experience + ", "
          + "use_custom_service_hours=" + use_custom_service_hours + ", "
          + "time_selection_type=" + time_selection_type + ", "
          + "resource_count=" + resource_count + ", "
          + "has_nonspecific_bookings=" + has_nonspecific_bookings + ", "
          + "nonspecific_booking_group_count=" + nonspecific_booking_group_count + ", "
          + "time_within_week_days=" + time_within_week_days
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
        // Primitives compare with ==, the nullable group count compares null-safely, and the other
        // fields use equals, so entries with equal lists and values compare equal.
        return this.__typename.equals(that.__typename)
         && this.resource_type_id.equals(that.resource_type_id)
         && this.name.equals(that.name)
         && this.booking_experience.equals(that.booking_experience)
         && this.use_custom_service_hours == that.use_custom_service_hours
         && this.time_selection_type.equals(that.time_selection_type)
         && this.resource_count == that.resource_count
         && this.has_nonspecific_bookings == that.has_nonspecific_bookings
         && (this.nonspecific_booking_group_count == null ? that.nonspecific_booking_group_count == null : this.nonspecific_booking_group_count.equals(that.nonspecific_booking_group_count))
         && this.time_within_week_days.equals(that.time_within_week_days);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as ResourceTypes over all ten fields in declaration order. Booleans go through
      // Boolean.hashCode, so true mixes in 1231 and false 1237. resource_count is mixed in
      // directly, and a null group count counts as 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= resource_type_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= booking_experience.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(use_custom_service_hours).hashCode();
        h *= 1000003;
        h ^= time_selection_type.hashCode();
        h *= 1000003;
        h ^= resource_count;
        h *= 1000003;
        h ^= Boolean.valueOf(has_nonspecific_bookings).hashCode();
        h *= 1000003;
        h ^= (nonspecific_booking_group_count == null) ? 0 : nonspecific_booking_group_count.hashCode();
        h *= 1000003;
        h ^= time_within_week_days.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final Time_within_week_day.Mapper time_within_week_dayFieldMapper = new Time_within_week_day.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read through the ID custom scalar field, so the scalar adapters in use produce the
        // String.
        final String resource_type_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final BookingExperience booking_experience;

        // A null string stays null instead of going to safeValueOf, and the constructor's null
        // check then rejects it; any other string becomes an enum through safeValueOf.
        String booking_experienceStr = reader.readString($responseFields[3]);
        booking_experience = booking_experienceStr != null ? BookingExperience.safeValueOf(booking_experienceStr) : null;

        // readBoolean and readInt return boxed values, and assigning to a primitive unboxes them,
        // so a null from the reader throws NullPointerException here.
        final boolean use_custom_service_hours = reader.readBoolean($responseFields[4]);
        final TimeSelectionType time_selection_type;

        String time_selection_typeStr = reader.readString($responseFields[5]);
        time_selection_type = time_selection_typeStr != null ? TimeSelectionType.safeValueOf(time_selection_typeStr) : null;

        final int resource_count = reader.readInt($responseFields[6]);
        final boolean has_nonspecific_bookings = reader.readBoolean($responseFields[7]);
        // Kept boxed so a missing count stays null.
        final Integer nonspecific_booking_group_count = reader.readInt($responseFields[8]);
        // Each element is mapped by the shared Time_within_week_day mapper, keeping the order of
        // the reply.
        final List<Time_within_week_day> time_within_week_days = reader.readList($responseFields[9], new ResponseReader.ListReader<Time_within_week_day>() {
          @Override
          public Time_within_week_day read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Time_within_week_day>() {
              @Override
              public Time_within_week_day read(ResponseReader reader) {
                return time_within_week_dayFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data1(__typename, resource_type_id, name, booking_experience, use_custom_service_hours, time_selection_type, resource_count, has_nonspecific_bookings, nonspecific_booking_group_count, time_within_week_days);
      }
    }
  }

  /**
   * One weekly time window entry: its own __typename plus the TimeWithinWeekDaysFragment fields,
   * which sit at the same level of the object rather than nested under a child.
   */
  public static class Time_within_week_day {
    /**
     * Index 0 supplies the __typename read by the mapper and written by the marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final @Nonnull String __typename;

    private final @Nonnull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Time_within_week_day(@Nonnull String __typename, @Nonnull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields go into the same writer right after __typename, so they land in this
          // object rather than in a child object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Time_within_week_day{"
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
      if (o instanceof Time_within_week_day) {
        Time_within_week_day that = (Time_within_week_day) o;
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

    public static final class Mapper implements ResponseFieldMapper<Time_within_week_day> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Time_within_week_day map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragments mapper reads from the same reader, still on this list item, so the
        // fragment sees the same fields as this object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Time_within_week_day(__typename, fragments);
      }
    }

    /**
     * Wraps the single fragment spread in this selection; callers reach the fragment's fields
     * through timeWithinWeekDaysFragment().
     */
    public static class Fragments {
      final @Nonnull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@Nonnull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment) {
        this.timeWithinWeekDaysFragment = Utils.checkNotNull(timeWithinWeekDaysFragment, "timeWithinWeekDaysFragment == null");
      }

      public @Nonnull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment() {
        return this.timeWithinWeekDaysFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final TimeWithinWeekDaysFragment $timeWithinWeekDaysFragment = timeWithinWeekDaysFragment;
            if ($timeWithinWeekDaysFragment != null) {
              writer.writeFragment($timeWithinWeekDaysFragment.marshaller());
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "timeWithinWeekDaysFragment=" + timeWithinWeekDaysFragment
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
          return this.timeWithinWeekDaysFragment.equals(that.timeWithinWeekDaysFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= timeWithinWeekDaysFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment entry keyed on __typename, which readFragment uses to read the fragment from
         * the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<Condition>emptyList())
        };

        final TimeWithinWeekDaysFragment.Mapper timeWithinWeekDaysFragmentFieldMapper = new TimeWithinWeekDaysFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The fragment is parsed from the current object's fields by the shared
          // TimeWithinWeekDaysFragment mapper; the Fragments constructor then rejects a null
          // result.
          final TimeWithinWeekDaysFragment timeWithinWeekDaysFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TimeWithinWeekDaysFragment>() {
            @Override
            public TimeWithinWeekDaysFragment read(ResponseReader reader) {
              return timeWithinWeekDaysFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(timeWithinWeekDaysFragment);
        }
      }
    }
  }
}
