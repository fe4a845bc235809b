/*
 * Describes one GraphQL query that fetches a page of assignments for an organization and turns the
 * JSON reply into typed objects. A caller fills Builder (or the constructor) with Input values,
 * which become Variables; its valueMap and marshaller feed the request body that
 * composeRequestBody builds around QUERY_DOCUMENT. On reply, parse hands the stream to
 * SimpleOperationResponseParser. That drives Data.Mapper, then Assignments.Mapper for the page
 * wrapper, then Data1.Mapper and Fragments.Mapper for each item, ending in
 * AssignmentShortFragment. The marshallers walk the same tree the other way to write the objects
 * back out, and each value class caches its toString and hashCode after the first call.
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

import prilatia.net.optixapp.fragment.AssignmentShortFragment;
import prilatia.net.optixapp.type.AssignmentOrder;
import prilatia.net.optixapp.type.AssignmentStatus;
import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class GetResourceAssignmentsQuery implements Query<GetResourceAssignmentsQuery.Data, GetResourceAssignmentsQuery.Data, GetResourceAssignmentsQuery.Variables> {
  // Fixed string returned as is by operationId(); nothing in this class derives it from
  // QUERY_DOCUMENT.
  public static final String OPERATION_ID = "e31de916823c370b3a9fccd59f0307b88b3d0b7b2c59466de84380e2a7d28efa";

  // Minified once at class load. The fragment definition sits in the same string because the
  // ...AssignmentShortFragment spread in the query needs it sent along. Field names here must
  // match the $responseFields arrays below, which the mappers use to find values in the reply.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetResourceAssignments($organization_id: ID, $status: [AssignmentStatus!], $page: Int, $limit: Int, $order: AssignmentOrder) {\n"
        + "  assignments(organization_id: $organization_id, admin_mode: false, status: $status, page: $page, limit: $limit, order: $order) {\n"
        + "    __typename\n"
        + "    total\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ...AssignmentShortFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment AssignmentShortFragment on Assignment {\n"
        + "  __typename\n"
        + "  assignment_id\n"
        + "  resource {\n"
        + "    __typename\n"
        + "    name\n"
        + "    images {\n"
        + "      __typename\n"
        + "      url\n"
        + "    }\n"
        + "    location {\n"
        + "      __typename\n"
        + "      timezone\n"
        + "    }\n"
        + "  }\n"
        + "  first_occurrence_start_timestamp\n"
        + "  last_occurrence_end_timestamp\n"
        + "  recurrence {\n"
        + "    __typename\n"
        + "    days_of_week\n"
        + "    time_of_day\n"
        + "  }\n"
        + "}"
  );

  // One shared instance, so every query object reports the same operation name through name().
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetResourceAssignments";
    }
  };

  // Built once in the constructor and never replaced, so a query's variables are fixed for its
  // lifetime.
  private final GetResourceAssignmentsQuery.Variables variables;

  // Every argument must be a non-null Input even for a variable the caller doesn't want; pass
  // Input.absent() to leave it out of the request. A null Input fails in checkNotNull before
  // Variables is built.
  public GetResourceAssignmentsQuery(@NotNull Input<String> organization_id, @NotNull Input<List<AssignmentStatus>> status, @NotNull Input<Integer> page, @NotNull Input<Integer> limit, @NotNull Input<AssignmentOrder> order) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(status, "status == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(order, "order == null");
    variables = new GetResourceAssignmentsQuery.Variables(organization_id, status, page, limit, order);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data is also this query's view type, so wrapping is the identity.
  @Override
  public GetResourceAssignmentsQuery.Data wrapData(GetResourceAssignmentsQuery.Data data) {
    return data;
  }

  @Override
  public GetResourceAssignmentsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetResourceAssignmentsQuery.Data> responseFieldMapper() {
    // A fresh mapper per call; it holds only child mappers, no per-response state.
    return new GetResourceAssignmentsQuery.Data.Mapper();
  }

  // Every variable starts absent in the returned builder, so build() with no setters gives a query
  // that sends no variables.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  @NotNull
  public Response<GetResourceAssignmentsQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All other parse overloads end here; the library parser reads the JSON and uses
    // responseFieldMapper() to build Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetResourceAssignmentsQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetResourceAssignmentsQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Without adapters, the library defaults are used for custom scalars such as the ID-typed
    // organization_id.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<GetResourceAssignmentsQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Same as the three-argument form with autoPersistQueries false and withQueryDocument true, so
    // the full QUERY_DOCUMENT text goes in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Each field starts as Input.absent(), so a variable that is never set is omitted from the
  // request rather than sent as null.
  public static final class Builder {
    private Input<String> organization_id = Input.absent();

    private Input<List<AssignmentStatus>> status = Input.absent();

    private Input<Integer> page = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<AssignmentOrder> order = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the variable as defined even for null, so calling this with null
     * sends an explicit null, unlike never calling it.
     */
    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    public Builder status(@Nullable List<AssignmentStatus> status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    public Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder order(@Nullable AssignmentOrder order) {
      this.order = Input.fromNullable(order);
      return this;
    }

    /**
     * The *Input setters store the Input as given, which lets a caller reset a variable to
     * Input.absent(); a null Input throws at once.
     */
    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public Builder statusInput(@NotNull Input<List<AssignmentStatus>> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder orderInput(@NotNull Input<AssignmentOrder> order) {
      this.order = Utils.checkNotNull(order, "order == null");
      return this;
    }

    /**
     * Can be called more than once; each call makes a new query from the current values, and later
     * setter calls don't change queries already built.
     */
    public GetResourceAssignmentsQuery build() {
      return new GetResourceAssignmentsQuery(organization_id, status, page, limit, order);
    }
  }

  // Keeps the five variables two ways: as Input fields for the marshaller and as valueMap for code
  // that reads variables by name. Both include a variable only when its Input is defined.
  public static final class Variables extends Operation.Variables {
    private final Input<String> organization_id;

    private final Input<List<AssignmentStatus>> status;

    private final Input<Integer> page;

    private final Input<Integer> limit;

    private final Input<AssignmentOrder> order;

    /**
     * Insertion-ordered, so valueMap lists keys in the order they are filled below; transient, so
     * Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> organization_id, @NotNull Input<List<AssignmentStatus>> status, @NotNull Input<Integer> page, @NotNull Input<Integer> limit, @NotNull Input<AssignmentOrder> order) {
      this.organization_id = organization_id;
      this.status = status;
      this.page = page;
      this.limit = limit;
      this.order = order;
      // Only defined inputs get a key, and a defined input holding null gets a key mapped to null.
      // Example: builder().page(2).build() yields a map with just page=2.
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
      if (status.defined) {
        this.valueMap.put("status", status.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (order.defined) {
        this.valueMap.put("order", order.value);
      }
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    public Input<List<AssignmentStatus>> status() {
      return status;
    }

    public Input<Integer> page() {
      return page;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<AssignmentOrder> order() {
      return order;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map, so callers can't add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (organization_id.defined) {
            // Goes through the ID custom scalar adapter rather than being written as a plain
            // string.
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
          if (status.defined) {
            // A defined but null list is written as null. Otherwise each enum is written by its
            // rawValue, and a null element becomes a null string entry.
            writer.writeList("status", Variables.this.status.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (AssignmentStatus _item : Variables.this.status.value) {
                  listItemWriter.writeString(_item != null ? _item.rawValue() : null);
                }
              }
            } : null);
          }
          if (page.defined) {
            writer.writeInt("page", Variables.this.page.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", Variables.this.limit.value);
          }
          if (order.defined) {
            // The enum is sent as its rawValue string; a defined null is written as null.
            writer.writeString("order", Variables.this.order.value != null ? Variables.this.order.value.rawValue() : null);
          }
        }
      };
    }
  }

  // Root of the reply: holds the single assignments object and is what parse returns inside
  // Response.
  public static class Data implements Operation.Data {
    /**
     * The argument map mirrors the assignments call in QUERY_DOCUMENT: each Variable entry names a
     * key of Variables.valueMap, and admin_mode is the literal false. The false after build()
     * marks the field as not optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("assignments", "assignments", new UnmodifiableMapBuilder<String, Object>(6)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("status", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "status")
        .build())
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("order", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "order")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull GetResourceAssignmentsQuery.Assignments assignments;

    /**
     * Lazily filled caches for toString and hashCode. Transient keeps them out of serialization;
     * volatile makes a value written by one thread visible to others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null assignments, so Mapper throws here if the reader yields null.
     */
    public Data(@NotNull GetResourceAssignmentsQuery.Assignments assignments) {
      this.assignments = Utils.checkNotNull(assignments, "assignments == null");
    }

    public @NotNull GetResourceAssignmentsQuery.Assignments assignments() {
      return this.assignments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Delegates to Assignments, so writing Data writes the whole tree below it.
          writer.writeObject($responseFields[0], assignments.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused, so a later change inside the items list would not show
      // in the cached text.
      if ($toString == null) {
        $toString = "Data{"
          + "assignments=" + assignments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetResourceAssignmentsQuery.Data) {
        GetResourceAssignmentsQuery.Data that = (GetResourceAssignmentsQuery.Data) o;
        return this.assignments.equals(that.assignments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003, then XORs the child hash. For a child hash of 5: 1 *
      // 1000003 = 1000003, and 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= assignments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetResourceAssignmentsQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every assignments object it maps.
       */
      final GetResourceAssignmentsQuery.Assignments.Mapper assignmentsFieldMapper = new GetResourceAssignmentsQuery.Assignments.Mapper();

      @Override
      public GetResourceAssignmentsQuery.Data map(ResponseReader reader) {
        // Reads the assignments object and hands its nested reader to Assignments.Mapper. The
        // result goes to the Data constructor, which rejects null.
        final GetResourceAssignmentsQuery.Assignments assignments = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetResourceAssignmentsQuery.Assignments>() {
          @Override
          public GetResourceAssignmentsQuery.Assignments read(ResponseReader reader) {
            return assignmentsFieldMapper.map(reader);
          }
        });
        return new GetResourceAssignmentsQuery.Data(assignments);
      }
    }
  }

  // One page of results: total is an int from the reply, data holds the items, and __typename is
  // kept so the object can be written back out.
  public static class Assignments {
    /**
     * Order matters, because the mapper and marshaller pick fields by index 0, 1 and 2. All three
     * are marked not optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final int total;

    /**
     * Items in reply order; the list may be empty. It comes from the reader and is not copied
     * here.
     */
    final @NotNull List<GetResourceAssignmentsQuery.Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * total is a primitive, so only __typename and data get null checks.
     */
    public Assignments(@NotNull String __typename, int total, @NotNull List<GetResourceAssignmentsQuery.Data1> data) {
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

    public @NotNull List<GetResourceAssignmentsQuery.Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          writer.writeList($responseFields[2], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each item writes itself through Data1's marshaller; a null item is written as
                // null.
                listItemWriter.writeObject(item != null ? ((GetResourceAssignmentsQuery.Data1) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Assignments{"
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
      if (o instanceof GetResourceAssignmentsQuery.Assignments) {
        GetResourceAssignmentsQuery.Assignments that = (GetResourceAssignmentsQuery.Assignments) o;
        // data is compared with List.equals, so items must match in the same order under
        // Data1.equals.
        return this.__typename.equals(that.__typename)
         && this.total == that.total
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data, repeated per field: multiply by 1000003, then XOR the next hash.
      // total enters as its own int value, and the multiplications wrap on int overflow.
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

    public static final class Mapper implements ResponseFieldMapper<GetResourceAssignmentsQuery.Assignments> {
      /**
       * One Data1.Mapper serves every element of the list.
       */
      final GetResourceAssignmentsQuery.Data1.Mapper data1FieldMapper = new GetResourceAssignmentsQuery.Data1.Mapper();

      @Override
      public GetResourceAssignmentsQuery.Assignments map(ResponseReader reader) {
        // Read in the order of $responseFields; readInt's result is unboxed to the primitive
        // total.
        final String __typename = reader.readString($responseFields[0]);
        final int total = reader.readInt($responseFields[1]);
        // Each list element is an object whose reader is passed to Data1.Mapper.
        final List<GetResourceAssignmentsQuery.Data1> data = reader.readList($responseFields[2], new ResponseReader.ListReader<GetResourceAssignmentsQuery.Data1>() {
          @Override
          public GetResourceAssignmentsQuery.Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetResourceAssignmentsQuery.Data1>() {
              @Override
              public GetResourceAssignmentsQuery.Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new GetResourceAssignmentsQuery.Assignments(__typename, total, data);
      }
    }
  }

  // One item of the data list: its own __typename plus the AssignmentShortFragment fields, which
  // the reply carries in the same JSON object.
  public static class Data1 {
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
     * Both parts are required; a missing fragment fails here rather than leaving a half-built
     * item.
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
          writer.writeString($responseFields[0], __typename);
          // The fragment marshaller writes into the same writer, so its fields land beside
          // __typename in one object, just as Mapper reads them.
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
      if (o instanceof GetResourceAssignmentsQuery.Data1) {
        GetResourceAssignmentsQuery.Data1 that = (GetResourceAssignmentsQuery.Data1) o;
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
     * Groups the fragment spreads of this selection; here there is only AssignmentShortFragment,
     * and it is required.
     */
    public static class Fragments {
      final @NotNull AssignmentShortFragment assignmentShortFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AssignmentShortFragment assignmentShortFragment) {
        this.assignmentShortFragment = Utils.checkNotNull(assignmentShortFragment, "assignmentShortFragment == null");
      }

      public @NotNull AssignmentShortFragment assignmentShortFragment() {
        return this.assignmentShortFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(assignmentShortFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "assignmentShortFragment=" + assignmentShortFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetResourceAssignmentsQuery.Data1.Fragments) {
          GetResourceAssignmentsQuery.Data1.Fragments that = (GetResourceAssignmentsQuery.Data1.Fragments) o;
          return this.assignmentShortFragment.equals(that.assignmentShortFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Same single-child scheme as Data.hashCode: 1000003 XOR the fragment's hash, cached after
        // the first call.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= assignmentShortFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<GetResourceAssignmentsQuery.Data1.Fragments> {
        /**
         * forFragment with no conditions, so the fragment is read for every item whatever its
         * __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AssignmentShortFragment.Mapper assignmentShortFragmentFieldMapper = new AssignmentShortFragment.Mapper();

        @Override
        public GetResourceAssignmentsQuery.Data1.Fragments map(ResponseReader reader) {
          // readFragment gives the mapper a reader over the item's own fields, so
          // AssignmentShortFragment.Mapper sees assignment_id, resource and the rest directly.
          final AssignmentShortFragment assignmentShortFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AssignmentShortFragment>() {
            @Override
            public AssignmentShortFragment read(ResponseReader reader) {
              return assignmentShortFragmentFieldMapper.map(reader);
            }
          });
          return new GetResourceAssignmentsQuery.Data1.Fragments(assignmentShortFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<GetResourceAssignmentsQuery.Data1> {
      /**
       * Kept for the life of this mapper and reused for every item.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetResourceAssignmentsQuery.Data1 map(ResponseReader reader) {
        // __typename is read first, then the same reader goes to Fragments.Mapper. No nested
        // object is opened, because the fragment's fields sit in the item itself.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetResourceAssignmentsQuery.Data1(__typename, fragments);
      }
    }
  }
}
