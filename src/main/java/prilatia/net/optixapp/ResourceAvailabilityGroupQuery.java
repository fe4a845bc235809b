/*
 * Defines a GraphQL query that fetches resource availability groups, and holds everything needed
 * to send it and turn the reply into Java objects. A caller sets the arguments through Builder or
 * the constructor, and they are fixed in Variables. composeRequestBody serializes QUERY_DOCUMENT
 * together with those variables. parse hands the reply to Data.Mapper, which walks down through
 * ResourceAvailabilityGroup, Resource, Resource1 and the interval, slot, booking and buffer
 * classes; each Mapper builds its object from a ResponseReader, and each object can write itself
 * back through its marshaller. Every response object has final fields, rejects null for each
 * required reference field, and caches its toString and hashCode after first use.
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

import prilatia.net.optixapp.fragment.MinimumResourceFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.ResourceAvailabilityInput;

public final class ResourceAvailabilityGroupQuery implements Query<ResourceAvailabilityGroupQuery.Data, ResourceAvailabilityGroupQuery.Data, ResourceAvailabilityGroupQuery.Variables> {
  /**
   * Opaque identifier returned by operationId() and handed to the runtime alongside the document.
   * It is paired with QUERY_DOCUMENT, so editing the document without it leaves the two out of
   * step.
   */
  public static final String OPERATION_ID = "be395b87780509538347cd74c7e476dffe6ecc11beffd46afc9a5a8a20f62a13";

  /**
   * Passed once through QueryDocumentMinifier.minify when the class loads, so redundant whitespace
   * is stripped before sending. The selection spreads MinimumResourceFragment, which spreads
   * ImageFragment, ResourceTypeFragment and ResourceTypeGroupFragment; ResourceTypeFragment in
   * turn spreads TimeWithinWeekDaysFragment. All five fragment definitions must therefore travel
   * in this same string. admin_mode is the literal false rather than a variable, so callers cannot
   * change it. Every field the Mappers below read, including __typename at each level, has to be
   * selected here.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourceAvailabilityGroupQuery($organization_id: ID!, $input: ResourceAvailabilityInput!, $quantity: Int, $quantity_from: Int, $quantity_to: Int, $exclude_booking_id: Int, $limit: Int, $group_limit: Int) {\n"
        + "  resourceAvailabilityGroups(organization_id: $organization_id, admin_mode: false, input: $input, quantity: $quantity, quantity_from: $quantity_from, quantity_to: $quantity_to, exclude_booking_id: $exclude_booking_id, limit: $limit, group_limit: $group_limit) {\n"
        + "    __typename\n"
        + "    name\n"
        + "    resources {\n"
        + "      __typename\n"
        + "      resource {\n"
        + "        __typename\n"
        + "        ... MinimumResourceFragment\n"
        + "      }\n"
        + "      available_time_intervals {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "      }\n"
        + "      service_hours {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "      }\n"
        + "      booked {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "        account_name\n"
        + "        owner_name\n"
        + "      }\n"
        + "      buffer {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "      }\n"
        + "      available_time_slots {\n"
        + "        __typename\n"
        + "        start_timestamp\n"
        + "        end_timestamp\n"
        + "        name\n"
        + "      }\n"
        + "    }\n"
        + "    available_time_intervals {\n"
        + "      __typename\n"
        + "      start_timestamp\n"
        + "      end_timestamp\n"
        + "    }\n"
        + "    available_time_slots {\n"
        + "      __typename\n"
        + "      start_timestamp\n"
        + "      end_timestamp\n"
        + "      name\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment MinimumResourceFragment on Resource {\n"
        + "  __typename\n"
        + "  resource_id\n"
        + "  name\n"
        + "  description\n"
        + "  is_favorite\n"
        + "  capacity\n"
        + "  organization_id\n"
        + "  location {\n"
        + "    __typename\n"
        + "    location_id\n"
        + "  }\n"
        + "  booking_policy {\n"
        + "    __typename\n"
        + "    is_bookable_outside_service_hours\n"
        + "    can_have_repeat_bookings\n"
        + "    can_have_invitees\n"
        + "    min_booking_duration_sec\n"
        + "    max_booking_duration_sec\n"
        + "    min_advance_booking_time\n"
        + "    max_advance_booking_time\n"
        + "    min_advance_booking_unit\n"
        + "    max_advance_booking_unit\n"
        + "  }\n"
        + "  images {\n"
        + "    __typename\n"
        + "    ... ImageFragment\n"
        + "  }\n"
        + "  type {\n"
        + "    __typename\n"
        + "    ... ResourceTypeFragment\n"
        + "  }\n"
        + "  type_group {\n"
        + "    __typename\n"
        + "    ... ResourceTypeGroupFragment\n"
        + "  }\n"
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

  /**
   * Returned by name(); the string matches the operation name declared at the top of
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourceAvailabilityGroupQuery";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every request composed from this instance
   * carries the same arguments.
   */
  private final ResourceAvailabilityGroupQuery.Variables variables;

  /**
   * Required arguments arrive as plain values and optional ones as Input wrappers. The wrapper is
   * what lets "not sent" (Input.absent()) be told apart from "sent as null". Every wrapper must
   * itself be non-null. Each check throws with its named message before Variables is built, so a
   * half-filled instance is never created.
   */
  public ResourceAvailabilityGroupQuery(String organization_id, ResourceAvailabilityInput input,
      Input<Integer> quantity, Input<Integer> quantity_from,
      Input<Integer> quantity_to, Input<Integer> exclude_booking_id,
      Input<Integer> limit, Input<Integer> group_limit) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(input, "input == null");
    Utils.checkNotNull(quantity, "quantity == null");
    Utils.checkNotNull(quantity_from, "quantity_from == null");
    Utils.checkNotNull(quantity_to, "quantity_to == null");
    Utils.checkNotNull(exclude_booking_id, "exclude_booking_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(group_limit, "group_limit == null");
    // Variables stores these references and fills its value map right away, in this same argument
    // order.
    variables = new ResourceAvailabilityGroupQuery.Variables(organization_id, input, quantity, quantity_from, quantity_to, exclude_booking_id, limit, group_limit);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ResourceAvailabilityGroupQuery.Data wrapData(ResourceAvailabilityGroupQuery.Data data) {
    return data;
  }

  @Override
  public ResourceAvailabilityGroupQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ResourceAvailabilityGroupQuery.Data> responseFieldMapper() {
    return new ResourceAvailabilityGroupQuery.Data.Mapper();
  }

  /**
   * Named entry point for building the query; organization_id and input must both be set before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All the other parse overloads end here. SimpleOperationResponseParser reads the reply from the
   * source, builds Data through responseFieldMapper(), and converts custom scalars with the given
   * adapters.
   */
  @Override
  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source,
        this,
        scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // An okio Buffer is a BufferedSource, so the bytes are written into a new one and the
    // stream-based overload does the work.
    return parse(new okio.Buffer().write(byteString),
        scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT, which has no custom adapters registered. Use the
    // two-argument form when custom scalar adapters are needed.
    return parse(source,
        ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString,
        ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Always includes the full query text (withQueryDocument true) and never requests automatic
    // persisted queries (false). The three-argument overload lets a caller choose both flags.
    return OperationRequestBodyComposer.compose(this,
            false,
            true,
            scalarTypeAdapters
        );
  }

  @Override
  public ByteString composeRequestBody() {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags go through unchanged. They decide whether persisted query data is added to the
    // body and whether QUERY_DOCUMENT is included in it.
    return OperationRequestBodyComposer.compose(this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        );
  }

  /**
   * Mutable collector for the query's arguments. Plain setters wrap their value with
   * Input.fromNullable, which marks it as sent even when it is null. The ...Input setters accept a
   * ready wrapper instead, so a caller can pass Input.absent() to undo an earlier setter. Nothing
   * is checked until build(), except that the ...Input setters refuse a null wrapper at once.
   */
  public static final class Builder {
    private String organization_id;

    private ResourceAvailabilityInput input;

    /**
     * Each optional starts as Input.absent(), so an argument that is never set is left out of the
     * request rather than sent as null.
     */
    private Input<Integer> quantity = Input.absent();

    private Input<Integer> quantity_from = Input.absent();

    private Input<Integer> quantity_to = Input.absent();

    private Input<Integer> exclude_booking_id = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<Integer> group_limit = Input.absent();

    /**
     * Package-private, so outside callers get an instance only through builder().
     */
    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    public Builder input(ResourceAvailabilityInput input) {
      this.input = input;
      return this;
    }

    /**
     * Example: quantity(null) still sends quantity as null, because fromNullable marks the value
     * as defined. To drop the argument again, call quantityInput(Input.absent()).
     */
    public Builder quantity(Integer quantity) {
      this.quantity = Input.fromNullable(quantity);
      return this;
    }

    public Builder quantity_from(Integer quantity_from) {
      this.quantity_from = Input.fromNullable(quantity_from);
      return this;
    }

    public Builder quantity_to(Integer quantity_to) {
      this.quantity_to = Input.fromNullable(quantity_to);
      return this;
    }

    public Builder exclude_booking_id(Integer exclude_booking_id) {
      this.exclude_booking_id = Input.fromNullable(exclude_booking_id);
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder group_limit(Integer group_limit) {
      this.group_limit = Input.fromNullable(group_limit);
      return this;
    }

    /**
     * Unlike quantity(Integer), this setter rejects a null wrapper immediately with the message
     * "quantity == null".
     */
    public Builder quantityInput(Input<Integer> quantity) {
      this.quantity = Utils.checkNotNull(quantity, "quantity == null");
      return this;
    }

    public Builder quantity_fromInput(Input<Integer> quantity_from) {
      this.quantity_from = Utils.checkNotNull(quantity_from, "quantity_from == null");
      return this;
    }

    public Builder quantity_toInput(Input<Integer> quantity_to) {
      this.quantity_to = Utils.checkNotNull(quantity_to, "quantity_to == null");
      return this;
    }

    public Builder exclude_booking_idInput(Input<Integer> exclude_booking_id) {
      this.exclude_booking_id = Utils.checkNotNull(exclude_booking_id, "exclude_booking_id == null");
      return this;
    }

    public Builder limitInput(Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder group_limitInput(Input<Integer> group_limit) {
      this.group_limit = Utils.checkNotNull(group_limit, "group_limit == null");
      return this;
    }

    /**
     * At this point only the two required arguments can still be null, because the optional
     * wrappers were either left absent or checked when set. Example:
     * builder().organization_id("7").build() throws "input == null" before any query object
     * exists.
     */
    public ResourceAvailabilityGroupQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      Utils.checkNotNull(input, "input == null");
      return new ResourceAvailabilityGroupQuery(organization_id, input, quantity, quantity_from, quantity_to, exclude_booking_id, limit, group_limit);
    }
  }

  /**
   * Holds the argument values for one query instance and exposes them in two forms: valueMap() as
   * a name-to-value map, and marshaller() as a writer of the JSON variables object. Both forms
   * follow the same rule. Required arguments are always present, and each optional appears only
   * when its Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final ResourceAvailabilityInput input;

    private final Input<Integer> quantity;

    private final Input<Integer> quantity_from;

    private final Input<Integer> quantity_to;

    private final Input<Integer> exclude_booking_id;

    private final Input<Integer> limit;

    private final Input<Integer> group_limit;

    /**
     * Insertion-ordered, so valueMap() lists entries in the same order the marshaller writes them.
     * Marked transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String organization_id, ResourceAvailabilityInput input,
        Input<Integer> quantity, Input<Integer> quantity_from,
        Input<Integer> quantity_to, Input<Integer> exclude_booking_id,
        Input<Integer> limit, Input<Integer> group_limit) {
      this.organization_id = organization_id;
      this.input = input;
      this.quantity = quantity;
      this.quantity_from = quantity_from;
      this.quantity_to = quantity_to;
      this.exclude_booking_id = exclude_booking_id;
      this.limit = limit;
      this.group_limit = group_limit;
      // The two required arguments are added unconditionally, ahead of every optional.
      this.valueMap.put("organization_id", organization_id);
      this.valueMap.put("input", input);
      // An absent optional adds no key at all, while a defined one adds its value, which may be
      // null. Example: quantity = Input.fromNullable(3), limit = Input.absent() and every other
      // optional absent gives keys organization_id, input and quantity=3, and nothing for limit.
      if (quantity.defined) {
        this.valueMap.put("quantity", quantity.value);
      }
      if (quantity_from.defined) {
        this.valueMap.put("quantity_from", quantity_from.value);
      }
      if (quantity_to.defined) {
        this.valueMap.put("quantity_to", quantity_to.value);
      }
      if (exclude_booking_id.defined) {
        this.valueMap.put("exclude_booking_id", exclude_booking_id.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (group_limit.defined) {
        this.valueMap.put("group_limit", group_limit.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public ResourceAvailabilityInput input() {
      return input;
    }

    public Input<Integer> quantity() {
      return quantity;
    }

    public Input<Integer> quantity_from() {
      return quantity_from;
    }

    public Input<Integer> quantity_to() {
      return quantity_to;
    }

    public Input<Integer> exclude_booking_id() {
      return exclude_booking_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<Integer> group_limit() {
      return group_limit;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map, so callers cannot add or remove the
      // variables this instance sends.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom type, so the ScalarTypeAdapters in use decide how the string
          // is encoded.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // The input object writes its own fields through its own marshaller, nested under the
          // "input" key.
          writer.writeObject("input", input.marshaller());
          // Uses the same defined-only rule as the value map. writeInt receives the boxed value,
          // which may be null when the caller passed null through a plain setter.
          if (quantity.defined) {
            writer.writeInt("quantity", quantity.value);
          }
          if (quantity_from.defined) {
            writer.writeInt("quantity_from", quantity_from.value);
          }
          if (quantity_to.defined) {
            writer.writeInt("quantity_to", quantity_to.value);
          }
          if (exclude_booking_id.defined) {
            writer.writeInt("exclude_booking_id", exclude_booking_id.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (group_limit.defined) {
            writer.writeInt("group_limit", group_limit.value);
          }
        }
      };
    }
  }

  /**
   * Root of the parsed reply: the list found under resourceAvailabilityGroups. Its Mapper builds
   * it from a ResponseReader and its marshaller writes it back. Both hand every list element to
   * ResourceAvailabilityGroup.
   */
  public static class Data implements Operation.Data {
    final List<ResourceAvailabilityGroup> resourceAvailabilityGroups;

    /**
     * Describes the single top-level field as a non-optional list. Its arguments map is sized for
     * nine entries. Each entry names its variable with kind "Variable", except admin_mode, which
     * carries the literal false, as the document does. The Mapper and the marshaller both reach
     * this field through index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("resourceAvailabilityGroups", "resourceAvailabilityGroups", new UnmodifiableMapBuilder<String, Object>(9)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
        .put("quantity", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "quantity")
        .build())
        .put("quantity_from", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "quantity_from")
        .build())
        .put("quantity_to", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "quantity_to")
        .build())
        .put("exclude_booking_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "exclude_booking_id")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("group_limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "group_limit")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * $toString, $hashCode and $hashCodeMemoized are lazy caches, and volatile makes a value
     * written by one thread visible to the others. Two threads may compute the same value at the
     * same time, which does no harm because it is built only from final fields.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * A null list is rejected; an empty list is accepted and means no groups came back.
     */
    public Data(List<ResourceAvailabilityGroup> resourceAvailabilityGroups) {
      this.resourceAvailabilityGroups = Utils.checkNotNull(resourceAvailabilityGroups, "resourceAvailabilityGroups == null");
    }

    public List<ResourceAvailabilityGroup> resourceAvailabilityGroups() {
      return this.resourceAvailabilityGroups;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each group is written as a nested object by its own marshaller. The cast is needed
          // because ListWriter.write receives an untyped List.
          writer.writeList($responseFields[0], resourceAvailabilityGroups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (ResourceAvailabilityGroup $item : (List<ResourceAvailabilityGroup>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused after that. The lists render through their own
      // toString, so the first call walks the whole tree.
      if ($toString == null) {
        $toString = "Data{"
          + "resourceAvailabilityGroups=" + resourceAvailabilityGroups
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
        // List.equals compares elements pairwise in order, so two Data objects are equal only when
        // their groups match position by position.
        return this.resourceAvailabilityGroups.equals(that.resourceAvailabilityGroups);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, then multiplies by 1000003 and XORs in the field's hash, with int overflow
      // wrapping silently. Example: for an empty list, List.hashCode() is 1, so h becomes 1000003
      // and then 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= resourceAvailabilityGroups.hashCode();
        // The hash is stored before the flag is set. A thread that reads $hashCodeMemoized as true
        // through the volatile read therefore also sees the stored hash rather than the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the top-level list and turns each element into a ResourceAvailabilityGroup through one
     * child mapper, created together with this Mapper and shared by all elements.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ResourceAvailabilityGroup.Mapper resourceAvailabilityGroupFieldMapper = new ResourceAvailabilityGroup.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList passes each element to the ListReader. The ListReader opens the element as an
        // object with readObject and gives that nested reader to the group mapper. The resulting
        // list keeps the reply's order.
        final List<ResourceAvailabilityGroup> resourceAvailabilityGroups = reader.readList($responseFields[0], new ResponseReader.ListReader<ResourceAvailabilityGroup>() {
          @Override
          public ResourceAvailabilityGroup read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ResourceAvailabilityGroup>() {
              @Override
              public ResourceAvailabilityGroup read(ResponseReader reader) {
                return resourceAvailabilityGroupFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor's null check applies to whatever the reader returned for the list.
        return new Data(resourceAvailabilityGroups);
      }
    }
  }

  /**
   * One group in the reply: a name, its resources, and group-level intervals and slots. All five
   * fields are required, so the constructor rejects null for each one. Available_time_interval1
   * and Available_time_slot1 are separate classes from the per-resource Available_time_interval
   * and Available_time_slot, even though each pair has the same fields.
   */
  public static class ResourceAvailabilityGroup {
    final String __typename;

    final String name;

    final List<Resource> resources;

    final List<Available_time_interval1> available_time_intervals;

    final List<Available_time_slot1> available_time_slots;

    /**
     * The index order here is shared by the Mapper and the marshaller, so moving an entry means
     * changing every $responseFields[n] reference in this class. None of these fields take
     * arguments (null), and none are optional (false).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_time_intervals", "available_time_intervals", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_time_slots", "available_time_slots", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Same lazy caches as in Data, and computed the same way.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ResourceAvailabilityGroup(String __typename, String name,
        List<Resource> resources, List<Available_time_interval1> available_time_intervals,
        List<Available_time_slot1> available_time_slots) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.resources = Utils.checkNotNull(resources, "resources == null");
      this.available_time_intervals = Utils.checkNotNull(available_time_intervals, "available_time_intervals == null");
      this.available_time_slots = Utils.checkNotNull(available_time_slots, "available_time_slots == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public List<Resource> resources() {
      return this.resources;
    }

    public List<Available_time_interval1> available_time_intervals() {
      return this.available_time_intervals;
    }

    public List<Available_time_slot1> available_time_slots() {
      return this.available_time_slots;
    }

    /**
     * Writes the fields in $responseFields order and hands each list element to that element's own
     * marshaller, mirroring what the Mapper reads.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeList($responseFields[2], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Resource $item : (List<Resource>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[3], available_time_intervals, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Available_time_interval1 $item : (List<Available_time_interval1>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[4], available_time_slots, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Available_time_slot1 $item : (List<Available_time_slot1>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The first call renders all three lists, down through every resource and its fragment,
        // and the result is cached.
        $toString = "ResourceAvailabilityGroup{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "resources=" + resources + ", "
          + "available_time_intervals=" + available_time_intervals + ", "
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
      if (o instanceof ResourceAvailabilityGroup) {
        ResourceAvailabilityGroup that = (ResourceAvailabilityGroup) o;
        // Compares all five fields. Each one is non-null by construction, so no null guards are
        // needed, and the lists compare pairwise in order.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && this.resources.equals(that.resources)
         && this.available_time_intervals.equals(that.available_time_intervals)
         && this.available_time_slots.equals(that.available_time_slots);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same mixing steps as Data, applied to the five fields in declaration order. Each step
      // multiplies the running value, so swapping two fields would change the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= resources.hashCode();
        h *= 1000003;
        h ^= available_time_intervals.hashCode();
        h *= 1000003;
        h ^= available_time_slots.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper per element type. Each is created with this Mapper and reused for
     * every element of every list it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ResourceAvailabilityGroup> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      final Available_time_interval1.Mapper available_time_interval1FieldMapper = new Available_time_interval1.Mapper();

      final Available_time_slot1.Mapper available_time_slot1FieldMapper = new Available_time_slot1.Mapper();

      @Override
      public ResourceAvailabilityGroup map(ResponseReader reader) {
        // Fields are read in $responseFields order: the two strings first, then the three lists,
        // with each element opened as an object and handed to its child mapper.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final List<Resource> resources = reader.readList($responseFields[2], new ResponseReader.ListReader<Resource>() {
          @Override
          public Resource read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource>() {
              @Override
              public Resource read(ResponseReader reader) {
                return resourceFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Available_time_interval1> available_time_intervals = reader.readList($responseFields[3], new ResponseReader.ListReader<Available_time_interval1>() {
          @Override
          public Available_time_interval1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_time_interval1>() {
              @Override
              public Available_time_interval1 read(ResponseReader reader) {
                return available_time_interval1FieldMapper.map(reader);
              }
            });
          }
        });
        final List<Available_time_slot1> available_time_slots = reader.readList($responseFields[4], new ResponseReader.ListReader<Available_time_slot1>() {
          @Override
          public Available_time_slot1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_time_slot1>() {
              @Override
              public Available_time_slot1 read(ResponseReader reader) {
                return available_time_slot1FieldMapper.map(reader);
              }
            });
          }
        });
        return new ResourceAvailabilityGroup(__typename, name, resources, available_time_intervals, available_time_slots);
      }
    }
  }

  /**
   * One resource inside a group: the resource itself as a Resource1 holding the fragment data,
   * plus five lists. They cover free intervals, service hours, existing bookings, buffers and
   * named slots. All seven fields are required.
   */
  public static class Resource {
    final String __typename;

    final Resource1 resource;

    final List<Available_time_interval> available_time_intervals;

    final List<Service_hour> service_hours;

    final List<Booked> booked;

    final List<Buffer> buffer;

    final List<Available_time_slot> available_time_slots;

    /**
     * resource is the only object field (forObject); every entry after it is a list. Indexes 0 to
     * 6 are shared with the Mapper and the marshaller below.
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

    /**
     * Same lazy caches as in Data.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Resource(String __typename, Resource1 resource,
        List<Available_time_interval> available_time_intervals,
        List<Service_hour> service_hours, List<Booked> booked,
        List<Buffer> buffer, List<Available_time_slot> available_time_slots) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource = Utils.checkNotNull(resource, "resource == null");
      this.available_time_intervals = Utils.checkNotNull(available_time_intervals, "available_time_intervals == null");
      this.service_hours = Utils.checkNotNull(service_hours, "service_hours == null");
      this.booked = Utils.checkNotNull(booked, "booked == null");
      this.buffer = Utils.checkNotNull(buffer, "buffer == null");
      this.available_time_slots = Utils.checkNotNull(available_time_slots, "available_time_slots == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Resource1 resource() {
      return this.resource;
    }

    public List<Available_time_interval> available_time_intervals() {
      return this.available_time_intervals;
    }

    public List<Service_hour> service_hours() {
      return this.service_hours;
    }

    public List<Booked> booked() {
      return this.booked;
    }

    public List<Buffer> buffer() {
      return this.buffer;
    }

    public List<Available_time_slot> available_time_slots() {
      return this.available_time_slots;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // resource is written as a nested object through Resource1's marshaller, which in turn
          // adds the fragment's fields to that same object.
          writer.writeObject($responseFields[1], resource.marshaller());
          writer.writeList($responseFields[2], available_time_intervals, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Available_time_interval $item : (List<Available_time_interval>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[3], service_hours, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Service_hour $item : (List<Service_hour>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[4], booked, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Booked $item : (List<Booked>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[5], buffer, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Buffer $item : (List<Buffer>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[6], available_time_slots, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Available_time_slot $item : (List<Available_time_slot>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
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
      if (o instanceof Resource) {
        Resource that = (Resource) o;
        // Resource1 equality goes down to the fragment, so two resources match only when their
        // full fragment data matches.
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
      // Mixes seven fields in declaration order, using the same multiply-then-XOR steps as Data.
      if (!$hashCodeMemoized) {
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
     * Creates six child mappers once, one per field type other than the string. It reuses them for
     * every element it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Resource1.Mapper resource1FieldMapper = new Resource1.Mapper();

      final Available_time_interval.Mapper available_time_intervalFieldMapper = new Available_time_interval.Mapper();

      final Service_hour.Mapper service_hourFieldMapper = new Service_hour.Mapper();

      final Booked.Mapper bookedFieldMapper = new Booked.Mapper();

      final Buffer.Mapper bufferFieldMapper = new Buffer.Mapper();

      final Available_time_slot.Mapper available_time_slotFieldMapper = new Available_time_slot.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject opens the nested resource object and passes its reader to Resource1.Mapper.
        // The five lists that follow are read element by element, in the same way as in the group
        // mapper.
        final Resource1 resource = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Resource1>() {
          @Override
          public Resource1 read(ResponseReader reader) {
            return resource1FieldMapper.map(reader);
          }
        });
        final List<Available_time_interval> available_time_intervals = reader.readList($responseFields[2], new ResponseReader.ListReader<Available_time_interval>() {
          @Override
          public Available_time_interval read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_time_interval>() {
              @Override
              public Available_time_interval read(ResponseReader reader) {
                return available_time_intervalFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Service_hour> service_hours = reader.readList($responseFields[3], new ResponseReader.ListReader<Service_hour>() {
          @Override
          public Service_hour read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Service_hour>() {
              @Override
              public Service_hour read(ResponseReader reader) {
                return service_hourFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Booked> booked = reader.readList($responseFields[4], new ResponseReader.ListReader<Booked>() {
          @Override
          public Booked read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Booked>() {
              @Override
              public Booked read(ResponseReader reader) {
                return bookedFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Buffer> buffer = reader.readList($responseFields[5], new ResponseReader.ListReader<Buffer>() {
          @Override
          public Buffer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Buffer>() {
              @Override
              public Buffer read(ResponseReader reader) {
                return bufferFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Available_time_slot> available_time_slots = reader.readList($responseFields[6], new ResponseReader.ListReader<Available_time_slot>() {
          @Override
          public Available_time_slot read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_time_slot>() {
              @Override
              public Available_time_slot read(ResponseReader reader) {
                return available_time_slotFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor rejects a null for any of the seven values read above.
        return new Resource(__typename, resource, available_time_intervals, service_hours, booked, buffer, available_time_slots);
      }
    }
  }

  /**
   * The nested resource object. It keeps only __typename itself; every other resource field lives
   * in the MinimumResourceFragment held by Fragments. That fragment is read from and written to
   * this same object level, not to a further nested one.
   */
  public static class Resource1 {
    final String __typename;

    final Fragments fragments;

    /**
     * Both entries describe __typename. The Mapper and the marshaller use index 0, and the
     * fragment's own fields are handled by Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Resource1(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes into this same writer, so its fields end up beside __typename in
          // one JSON object rather than under a key of their own.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
      if (o instanceof Resource1) {
        Resource1 that = (Resource1) o;
        // Compares the type name and then the fragment holder, which compares the full
        // MinimumResourceFragment.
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

    public static final class Mapper implements ResponseFieldMapper<Resource1> {
      /**
       * Created once with this Mapper and reused for every Resource1 it maps.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on, not a nested one, because the fragment's fields sit in the
        // object whose __typename was just read.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource1(__typename, fragments);
      }
    }

    /**
     * Holder for the fragment data spread into the resource object. Its one member is the
     * MinimumResourceFragment.
     */
    public static class Fragments {
      final MinimumResourceFragment minimumResourceFragment;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(MinimumResourceFragment minimumResourceFragment) {
        // The fragment is required, so a reply for which no fragment was read fails here with an
        // exception rather than producing a partial Resource1.
        this.minimumResourceFragment = Utils.checkNotNull(minimumResourceFragment, "minimumResourceFragment == null");
      }

      public MinimumResourceFragment minimumResourceFragment() {
        return this.minimumResourceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the object currently being written.
            writer.writeFragment(minimumResourceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "minimumResourceFragment=" + minimumResourceFragment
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
          return this.minimumResourceFragment.equals(that.minimumResourceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= minimumResourceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry keyed on __typename and carrying no conditions. readFragment uses it to
         * read the fragment from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final MinimumResourceFragment.Mapper minimumResourceFragmentFieldMapper = new MinimumResourceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The object reader receives the current object's reader and lets
          // MinimumResourceFragment.Mapper read its fields from there.
          MinimumResourceFragment minimumResourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MinimumResourceFragment>() {
            @Override
            public MinimumResourceFragment read(ResponseReader reader) {
              return minimumResourceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(minimumResourceFragment);
        }
      }
    }
  }

  /**
   * One existing booking on a resource: start and end held as int, plus two optional names.
   * __typename is the only reference field checked for null. account_name and owner_name may be
   * null, and equals, hashCode and toString all allow for that.
   */
  public static class Booked {
    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    final String account_name;

    final String owner_name;

    /**
     * The fourth argument marks optionality: false for __typename and both timestamps, true for
     * account_name and owner_name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("account_name", "account_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("owner_name", "owner_name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Booked(String __typename, int start_timestamp, int end_timestamp,
        String account_name, String owner_name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.account_name = account_name;
      this.owner_name = owner_name;
    }

    public String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public String account_name() {
      return this.account_name;
    }

    public String owner_name() {
      return this.owner_name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
          writer.writeString($responseFields[3], account_name);
          writer.writeString($responseFields[4], owner_name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // An absent name is rendered as the text "null" by string concatenation.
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
      if (o instanceof Booked) {
        Booked that = (Booked) o;
        // The names are compared null-safely: two nulls count as equal, and a null never equals a
        // string.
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
        // The int timestamps are XORed in directly, with no hashCode call.
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        // An absent name contributes 0, which matches equals treating two nulls as equal. Example:
        // with h at 5 before this line's multiply, h becomes 5000015, and XOR with 0 leaves
        // 5000015.
        h ^= (account_name == null) ? 0 : account_name.hashCode();
        h *= 1000003;
        h ^= (owner_name == null) ? 0 : owner_name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Booked> {
      @Override
      public Booked map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt's boxed result is unboxed into int here, so both timestamps must be present in
        // the reply. The two name reads may return null.
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        final String account_name = reader.readString($responseFields[3]);
        final String owner_name = reader.readString($responseFields[4]);
        return new Booked(__typename, start_timestamp, end_timestamp, account_name, owner_name);
      }
    }
  }

  /**
   * A buffer range on a resource, made of __typename, start and end, all required. equals checks
   * instanceof Buffer, so a buffer never equals a service hour or interval with the same numbers.
   */
  public static class Buffer {
    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Buffer(String __typename, int start_timestamp, int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public String __typename() {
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
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
      if (o instanceof Buffer) {
        Buffer that = (Buffer) o;
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example of why order matters: with start 1 and end 2, the 1 is multiplied by 1000003 once
      // more than the 2. Swapping the two values therefore gives a different hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Buffer> {
      @Override
      public Buffer map(ResponseReader reader) {
        // Reads in $responseFields order, and both timestamps are unboxed into int.
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        return new Buffer(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  /**
   * A named slot for one resource, kept in Resource.available_time_slots. The name is optional,
   * while the type and both timestamps are required. It has the same fields as
   * Available_time_slot1, but being a separate class, an instance of one never equals an instance
   * of the other.
   */
  public static class Available_time_slot {
    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    final String name;

    /**
     * Only name is optional (true); the other three entries must be present.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Available_time_slot(String __typename, int start_timestamp, int end_timestamp,
        String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.name = name;
    }

    public String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
          writer.writeString($responseFields[3], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
      if (o instanceof Available_time_slot) {
        Available_time_slot that = (Available_time_slot) o;
        // The optional name is compared null-safely; __typename and the timestamps are compared
        // directly.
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
        // A null name contributes 0, which keeps the hash in line with equals.
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Available_time_slot> {
      @Override
      public Available_time_slot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // name may be null; the constructor stores it without a check.
        final String name = reader.readString($responseFields[3]);
        return new Available_time_slot(__typename, start_timestamp, end_timestamp, name);
      }
    }
  }

  /**
   * A free time range for one resource, kept in Resource.available_time_intervals. It has the same
   * fields as Service_hour and Buffer, but equals requires this exact type through instanceof, so
   * ranges from different lists never compare equal.
   */
  public static class Available_time_interval {
    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Available_time_interval(String __typename, int start_timestamp,
        int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public String __typename() {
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
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
      if (o instanceof Available_time_interval) {
        Available_time_interval that = (Available_time_interval) o;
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
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Available_time_interval> {
      @Override
      public Available_time_interval map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // All three values are required; the constructor checks __typename, and the two timestamps
        // are already unboxed ints.
        return new Available_time_interval(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  /**
   * A service-hours range for one resource, kept in Resource.service_hours and holding __typename,
   * start and end, all required.
   */
  public static class Service_hour {
    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Service_hour(String __typename, int start_timestamp, int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public String __typename() {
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
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
      if (o instanceof Service_hour) {
        Service_hour that = (Service_hour) o;
        // Two service hours are equal when the type name and both timestamps match exactly.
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
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Service_hour> {
      @Override
      public Service_hour map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // Reads the three fields in $responseFields order before constructing the range.
        return new Service_hour(__typename, start_timestamp, end_timestamp);
      }
    }
  }

  /**
   * A named slot at group level, kept in ResourceAvailabilityGroup.available_time_slots. It has
   * the same fields and null rules as the per-resource Available_time_slot.
   */
  public static class Available_time_slot1 {
    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    final String name;

    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Available_time_slot1(String __typename, int start_timestamp, int end_timestamp,
        String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.name = name;
    }

    public String __typename() {
      return this.__typename;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
          writer.writeString($responseFields[3], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_time_slot1{"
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
      if (o instanceof Available_time_slot1) {
        Available_time_slot1 that = (Available_time_slot1) o;
        // The optional name is compared null-safely, as in Available_time_slot.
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
        // A null name contributes 0 after the final multiply.
        h ^= (name == null) ? 0 : name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Available_time_slot1> {
      @Override
      public Available_time_slot1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        // name may be null; only __typename is checked in the constructor.
        return new Available_time_slot1(__typename, start_timestamp, end_timestamp, name);
      }
    }
  }

  /**
   * A free time range at group level, kept in ResourceAvailabilityGroup.available_time_intervals.
   * It mirrors the per-resource Available_time_interval, but as its own class, so the two never
   * compare equal.
   */
  public static class Available_time_interval1 {
    final String __typename;

    final int start_timestamp;

    final int end_timestamp;

    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Available_time_interval1(String __typename, int start_timestamp,
        int end_timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
    }

    public String __typename() {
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
          writer.writeInt($responseFields[1], start_timestamp);
          writer.writeInt($responseFields[2], end_timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_time_interval1{"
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
      if (o instanceof Available_time_interval1) {
        Available_time_interval1 that = (Available_time_interval1) o;
        return this.__typename.equals(that.__typename)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same three-field mixing as Available_time_interval, so equal values give equal hashes
      // within this class.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Available_time_interval1> {
      @Override
      public Available_time_interval1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int start_timestamp = reader.readInt($responseFields[1]);
        final int end_timestamp = reader.readInt($responseFields[2]);
        // All three values are required; the timestamps have already been unboxed into int.
        return new Available_time_interval1(__typename, start_timestamp, end_timestamp);
      }
    }
  }
}
