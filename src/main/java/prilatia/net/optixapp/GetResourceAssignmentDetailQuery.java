/*
 * Defines a GraphQL query that fetches one assignment by its ID and turns the server's JSON reply
 * into typed Java objects. A caller builds the query with an assignment ID, either directly or
 * through Builder, and that ID is stored in Variables. Variables writes the ID into the request
 * body, and composeRequestBody combines it with the minified query text. When the reply comes
 * back, the parse overloads pass it to Data.Mapper. Data.Mapper reads the nullable assignment
 * object through Assignment.Mapper, which reads __typename and then hands the same reader to
 * Fragments.Mapper to fill the AssignmentFragment. The marshallers walk the same tree in reverse
 * to write the data back out.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.AssignmentFragment;
import prilatia.net.optixapp.type.CustomType;

public final class GetResourceAssignmentDetailQuery implements Query<GetResourceAssignmentDetailQuery.Data, GetResourceAssignmentDetailQuery.Data, GetResourceAssignmentDetailQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is sent in place of the query text when the
   * three-argument composeRequestBody is called with autoPersistQueries set.
   */
  public static final String OPERATION_ID = "4f14703978ac27e2c30fd49fdebbd0ed0316274f38214110c04fd7ba5dd2ec91";

  /**
   * Minified once when the class loads. The text carries every fragment that the spreads refer to,
   * directly or through other fragments, so the server can resolve them. The selections must stay
   * in step with the mappers that read the reply, or expected fields will be missing.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetResourceAssignmentDetail($assignment_id: ID!) {\n"
        + "  assignment(assignment_id: $assignment_id) {\n"
        + "    __typename\n"
        + "    ... AssignmentFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AssignmentFragment on Assignment {\n"
        + "  __typename\n"
        + "  assignment_id\n"
        + "  resource {\n"
        + "    __typename\n"
        + "    ... ResourceFragment\n"
        + "  }\n"
        + "  owner_account {\n"
        + "    __typename\n"
        + "    ... AccountFragment\n"
        + "  }\n"
        + "  payer_account {\n"
        + "    __typename\n"
        + "    ... AccountFragment\n"
        + "  }\n"
        + "  price\n"
        + "  price_frequency\n"
        + "  price_interval\n"
        + "  deposit_amount\n"
        + "  first_occurrence_start_timestamp\n"
        + "  last_occurrence_end_timestamp\n"
        + "  recurrence {\n"
        + "    __typename\n"
        + "    days_of_week\n"
        + "    time_of_day\n"
        + "  }\n"
        + "  notes\n"
        + "  status\n"
        + "  created_timestamp\n"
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
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "  team_id\n"
        + "}"
  );

  /**
   * Shared single instance, so every query object reports the same operation name without
   * allocating.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetResourceAssignmentDetail";
    }
  };

  /**
   * Set once in the constructor and never replaced, so each query object is bound to exactly one
   * assignment ID.
   */
  private final GetResourceAssignmentDetailQuery.Variables variables;

  public GetResourceAssignmentDetailQuery(@NotNull String assignment_id) {
    // Rejects a null ID up front, so Variables never holds null and marshalling cannot write a
    // missing required ID.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(assignment_id, "assignment_id == null");
    variables = new GetResourceAssignmentDetailQuery.Variables(assignment_id);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetResourceAssignmentDetailQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper is built on each call; the mapper keeps no state between replies, since every
    // field it reads is local to map().
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The shared parser takes this query so it can use responseFieldMapper() and wrapData() to
    // build the Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so this overload reuses the BufferedSource path instead
    // of parsing twice.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Falls back to the default scalar adapters, so custom scalars such as the ID are read with
    // built-in handling.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full query text (withQueryDocument true) and does not request automatic persisting
    // (autoPersistQueries false).
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Lets callers choose persisting and whether to include the text; for example, passing true
    // and false sends only OPERATION_ID and the variables.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is used for both the raw and the wrapped result type, so it is returned unchanged.
    return data;
  }

  public static final class Builder {
    /**
     * Stays null until assignment_id(...) is called; build() is the point where a missing value is
     * caught.
     */
    private @NotNull String assignment_id;

    /**
     * Package-private, so outside code gets an instance only through
     * GetResourceAssignmentDetailQuery.builder().
     */
    Builder() {
    }

    public Builder assignment_id(@NotNull String assignment_id) {
      // Any value, null included, is accepted here; the check is deferred to build().
      this.assignment_id = assignment_id;
      return this;
    }

    public GetResourceAssignmentDetailQuery build() {
      // Throws if the setter was never called or was given null, before the query constructor runs
      // its own identical check.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(assignment_id, "assignment_id == null");
      return new GetResourceAssignmentDetailQuery(assignment_id);
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Variables extends Operation.Variables {
    private final @NotNull String assignment_id;

    /**
     * LinkedHashMap keeps insertion order for the variable map; transient keeps it out of Java
     * serialization while assignment_id is still kept.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String assignment_id) {
      this.assignment_id = assignment_id;
      // The map entry and the field are filled from the same argument in the constructor and never
      // changed, so valueMap() and marshaller() always agree.
      this.valueMap.put("assignment_id", assignment_id);
    }

    public @NotNull String assignment_id() {
      return assignment_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables that the marshaller
      // would not write.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the value through the ID custom scalar, so the scalar adapters passed to
          // composeRequestBody decide how it is encoded.
          writer.writeCustom("assignment_id", CustomType.ID, assignment_id);
        }
      };
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class Data implements Operation.Data {
    /**
     * The argument map links the field's assignment_id argument to the query variable of the same
     * name, matching the $assignment_id reference in QUERY_DOCUMENT. The true flag marks the field
     * as optional, which fits the nullable assignment below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("assignment", "assignment", new UnmodifiableMapBuilder<String, Object>(1)
        .put("assignment_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "assignment_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries null for the assignment field; callers must check before using
     * it.
     */
    final @Nullable Assignment assignment;

    /**
     * Lazily built text cache; volatile makes a value written by one thread visible to others. A
     * race only means the same string is built twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Assignment assignment) {
      this.assignment = assignment;
    }

    public @Nullable Assignment assignment() {
      return this.assignment;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null instead of a marshaller when there is no assignment, so the writer records
          // the field as null rather than calling into a missing object.
          writer.writeObject($responseFields[0], assignment != null ? assignment.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and never cleared, so later calls return the same text.
      if ($toString == null) {
        $toString = "Data{"
          + "assignment=" + assignment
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
        // Two Data objects are equal when both assignments are null or the assignments are equal.
        return ((this.assignment == null) ? (that.assignment == null) : this.assignment.equals(that.assignment));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the usual multiply-then-XOR pattern with 1000003. For example, with a null assignment
      // h becomes 1 × 1000003, then XOR 0, which gives 1000003. The result is cached after the
      // first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (assignment == null) ? 0 : assignment.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every assignment that mapper reads.
       */
      final Assignment.Mapper assignmentFieldMapper = new Assignment.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The field is declared optional, so a null assignment in the reply comes back as null and
        // Data holds null.
        final @Nullable Assignment assignment = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Assignment>() {
          @Override
          public Assignment read(ResponseReader reader) {
            return assignmentFieldMapper.map(reader);
          }
        });
        return new Data(assignment);
      }
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class Assignment {
    /**
     * Both entries describe __typename; only the first is read or written in this class. Fragment
     * fields are handled by Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Assignment(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both values are required, so a reply without __typename or fragment data fails here with a
      // NullPointerException rather than building a partial object.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = com.apollographql.apollo.api.internal.Utils.checkNotNull(fragments, "fragments == null");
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
          // The fragment writes its fields into the same writer, so they appear flat inside the
          // assignment object instead of in a nested one.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Assignment{"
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
      if (o instanceof Assignment) {
        Assignment that = (Assignment) o;
        // No null checks are needed here because the constructor rejects null for both fields.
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
        // Combines both fields in order: h starts at 1000003, is XORed with the type name's hash,
        // multiplied by 1000003 again, then XORed with the fragments' hash.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Assignment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Assignment map(ResponseReader reader) {
        // Reads __typename first from this object's reader, which is then passed unchanged to the
        // fragment mapper for the remaining fields of the same object.
        final @NotNull String __typename = reader.readString($responseFields[0]);
        // The fragment mapper reads from the same reader as __typename, since the fragment's
        // fields belong to this object and are not nested under a separate key.
        final @NotNull Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Assignment(__typename, fragments);
      }
    }

    /**
     * Holds the fragment data spread into the assignment selection; with only one spread there is
     * one field, and it is never null.
     */
    public static class Fragments {
      final @NotNull AssignmentFragment assignmentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AssignmentFragment assignmentFragment) {
        this.assignmentFragment = com.apollographql.apollo.api.internal.Utils.checkNotNull(assignmentFragment, "assignmentFragment == null");
      }

      public @NotNull AssignmentFragment assignmentFragment() {
        return this.assignmentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the fragment's fields into the enclosing object's writer, pairing with the
            // single readFragment call in Mapper.
            writer.writeFragment(assignmentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "assignmentFragment=" + assignmentFragment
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
          // The check is only as deep as AssignmentFragment.equals goes, since this wrapper adds
          // no fields of its own.
          return this.assignmentFragment.equals(that.assignmentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With a single field the result is 1000003 XOR the fragment's hash, cached after the
          // first call like the other classes here.
          h ^= assignmentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment entry keyed on __typename with no type conditions, so the fragment is read
         * whatever concrete type the server reports.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AssignmentFragment.Mapper assignmentFragmentFieldMapper = new AssignmentFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The inner reader covers the same assignment object, letting AssignmentFragment.Mapper
          // pull its own fields, including the nested resource and account fragments.
          AssignmentFragment assignmentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AssignmentFragment>() {
            @Override
            public AssignmentFragment read(ResponseReader reader) {
              return assignmentFragmentFieldMapper.map(reader);
            }
          });
          // The Fragments constructor throws if the read produced null, so a reply lacking the
          // fragment data fails here.
          return new Fragments(assignmentFragment);
        }
      }
    }
  }
}
