/*
 * Describes a GraphQL query that asks for the current user under an optional organization and
 * lists that user's active check-ins, optionally filtered by location IDs. A caller builds it
 * through Builder or the constructor, which wrap the two inputs in Variables. Variables supplies
 * both the value map and the marshaller that write only the defined inputs into the request body
 * made by composeRequestBody. On the way back, parse hands the response to
 * SimpleOperationResponseParser, which drives Data.Mapper, then Me.Mapper, User.Mapper and
 * Active_checkin.Mapper. Each response class is immutable, caches its toString and hashCode, and
 * can write itself back out through the same $responseFields table its mapper reads.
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

import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class CheckinStatusQuery implements Query<CheckinStatusQuery.Data, CheckinStatusQuery.Data, CheckinStatusQuery.Variables> {
  // Returned by operationId() so the request composer can identify the operation by this fixed
  // string instead of, or alongside, the full document.
  public static final String OPERATION_ID = "0588cc5b9c4c9ff464e22840551291160bb8cc11a0f2c6e6515adb9e33040cea";

  // Minified once at class load. The variable names here must match the keys written by Variables,
  // and every selected field must match an entry in some $responseFields table, or requests and
  // parsing fall out of step.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query CheckinStatusQuery($organization_id: ID, $location_id: [ID!]) {\n"
        + "  me(organization_id: $organization_id) {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      active_checkins(location_id: $location_id) {\n"
        + "        __typename\n"
        + "        checkin_id\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  // A single shared name instance; name() always returns this same object.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CheckinStatusQuery";
    }
  };

  // Set once in the constructor and never replaced, so variables() returns the same instance for
  // the life of the query.
  private final CheckinStatusQuery.Variables variables;

  // Both wrappers must be non-null, but they may be absent. An absent Input leaves its variable
  // out of the request entirely, whereas a defined Input carries its value, null included.
  public CheckinStatusQuery(@NotNull Input<String> organization_id, @NotNull Input<List<String>> location_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    variables = new CheckinStatusQuery.Variables(organization_id, location_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data serves as both the raw and the wrapped result type, so no conversion happens here.
  @Override
  public CheckinStatusQuery.Data wrapData(CheckinStatusQuery.Data data) {
    return data;
  }

  @Override
  public CheckinStatusQuery.Variables variables() {
    return variables;
  }

  // Returns a new mapper tree on each call, with Data.Mapper creating its child mappers as fields,
  // so no mapper state is shared between parses.
  @Override
  public ResponseFieldMapper<CheckinStatusQuery.Data> responseFieldMapper() {
    return new CheckinStatusQuery.Data.Mapper();
  }

  // The new builder starts with both inputs absent, so calling build() at once yields a query that
  // sends no variables.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Every other parse overload ends up here. The parser reads the JSON, runs responseFieldMapper()
  // on the data part and wraps the result together with any errors in a Response.
  @Override
  @NotNull
  public Response<CheckinStatusQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<CheckinStatusQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so that ByteString input takes the same streaming
    // path as a BufferedSource.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<CheckinStatusQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Uses the library's default adapters, so any custom scalar mapping registered elsewhere is
    // not applied on this path.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<CheckinStatusQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The flags are fixed here: auto-persisted queries are off and the query document is always
    // included.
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
    // Lets the caller choose between sending the full document and relying on persisted-query
    // behaviour.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Mutable and chainable. Each setter pair writes to the same field, so the last call wins,
  // whichever form it used.
  public static final class Builder {
    private Input<String> organization_id = Input.absent();

    private Input<List<String>> location_id = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the input as defined even when the argument is null, so the variable is
     * then sent as an explicit null rather than left out.
     */
    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    public Builder location_id(@Nullable List<String> location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * Only the wrapper is null-checked. Passing Input.absent() is how a caller clears a variable
     * that was set earlier.
     */
    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public Builder location_idInput(@NotNull Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * May be called repeatedly. Each query built this way receives the builder's current Input
     * objects.
     */
    public CheckinStatusQuery build() {
      return new CheckinStatusQuery(organization_id, location_id);
    }
  }

  // Holds the two inputs and derives from them both the map view and the wire form of the request
  // variables.
  public static final class Variables extends Operation.Variables {
    private final Input<String> organization_id;

    private final Input<List<String>> location_id;

    /**
     * The LinkedHashMap keeps insertion order, organization_id before location_id. It is filled
     * only in the constructor and marked transient, so it is not carried through Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> organization_id, @NotNull Input<List<String>> location_id) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      // Only defined inputs get a key. For example, a builder that set just location_id to
      // ["a","b"] yields a one-entry map {location_id=[a, b]}, while a defined null value yields a
      // key that maps to null.
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    public Input<List<String>> location_id() {
      return location_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Hands out a read-only view over the internal map, so callers cannot add or remove
      // variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same defined-only subset as valueMap. Both values go out as the ID custom type,
      // so their encoding comes from the ScalarTypeAdapters in use.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
          if (location_id.defined) {
            // A defined location_id whose value is null is written with a null ListWriter, which
            // sends an explicit null; a non-null list is walked in order.
            writer.writeList("location_id", Variables.this.location_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String _item : Variables.this.location_id.value) {
                  listItemWriter.writeCustom(CustomType.ID, _item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One non-null object field named me. Its organization_id argument is stored as a reference to
     * the query variable of that name rather than a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("me", "me", new UnmodifiableMapBuilder<String, Object>(1)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Non-null, enforced by checkNotNull in the constructor.
     */
    final @NotNull CheckinStatusQuery.Me me;

    /**
     * This field and the two below cache results that are computed at most a few times. They are
     * volatile so that other threads see a finished value, and a race between threads only
     * recomputes the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull CheckinStatusQuery.Me me) {
      this.me = Utils.checkNotNull(me, "me == null");
    }

    public @NotNull CheckinStatusQuery.Me me() {
      return this.me;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Uses the same descriptor the mapper reads from, so marshalling a parsed Data
          // reproduces the me field under the same response name.
          writer.writeObject($responseFields[0], me.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "me=" + me
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckinStatusQuery.Data) {
        CheckinStatusQuery.Data that = (CheckinStatusQuery.Data) o;
        // The instanceof check returns false for null and for other types. Equality rests only on
        // me, matching hashCode.
        return this.me.equals(that.me);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is needed because 0 is a valid hash and cannot mark an empty cache. For
      // me.hashCode() == 5 the result is (1 * 1000003) ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= me.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinStatusQuery.Data> {
      /**
       * Built once per Data.Mapper and reused for each read of me.
       */
      final CheckinStatusQuery.Me.Mapper meFieldMapper = new CheckinStatusQuery.Me.Mapper();

      @Override
      public CheckinStatusQuery.Data map(ResponseReader reader) {
        // me is declared non-null, so a null in the response reaches the Data constructor as null
        // and checkNotNull throws there.
        final CheckinStatusQuery.Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CheckinStatusQuery.Me>() {
          @Override
          public CheckinStatusQuery.Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        return new CheckinStatusQuery.Data(me);
      }
    }
  }

  public static class Me {
    /**
     * __typename is required and user is nullable. The index order here is what marshaller() and
     * Mapper.map rely on.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable CheckinStatusQuery.User user;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Me(@NotNull String __typename, @Nullable CheckinStatusQuery.User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // user is stored without a check, because a missing user is a legal response.
      this.user = user;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable CheckinStatusQuery.User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null user is written as an explicit null instead of being skipped.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
      if (o instanceof CheckinStatusQuery.Me) {
        CheckinStatusQuery.Me that = (CheckinStatusQuery.Me) o;
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Mixes the fields in declaration order, multiplying by 1000003 before each XOR. A null
        // user adds 0, so for __typename hash 7 the result is ((1000003 ^ 7) * 1000003) ^ 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinStatusQuery.Me> {
      final CheckinStatusQuery.User.Mapper userFieldMapper = new CheckinStatusQuery.User.Mapper();

      @Override
      public CheckinStatusQuery.Me map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject yields null when the response holds null for user, and the nested mapper is
        // invoked only for a present object.
        final CheckinStatusQuery.User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CheckinStatusQuery.User>() {
          @Override
          public CheckinStatusQuery.User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new CheckinStatusQuery.Me(__typename, user);
      }
    }
  }

  public static class User {
    /**
     * active_checkins is a nullable list, and its location_id argument is bound to the query
     * variable of that name. The response keeps one entry per check-in in server order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("active_checkins", "active_checkins", new UnmodifiableMapBuilder<String, Object>(1)
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Stored as given, with no copy made, so changes to the caller's list show through this
     * object.
     */
    final @Nullable List<CheckinStatusQuery.Active_checkin> active_checkins;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(@NotNull String __typename, @Nullable List<CheckinStatusQuery.Active_checkin> active_checkins) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.active_checkins = active_checkins;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<CheckinStatusQuery.Active_checkin> active_checkins() {
      return this.active_checkins;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The untyped items are cast to Active_checkin. A null element is written as null rather
          // than dropped, so the list keeps its length and positions.
          writer.writeList($responseFields[1], active_checkins, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((CheckinStatusQuery.Active_checkin) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "active_checkins=" + active_checkins
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckinStatusQuery.User) {
        CheckinStatusQuery.User that = (CheckinStatusQuery.User) o;
        return this.__typename.equals(that.__typename)
         && ((this.active_checkins == null) ? (that.active_checkins == null) : this.active_checkins.equals(that.active_checkins));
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
        h ^= (active_checkins == null) ? 0 : active_checkins.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinStatusQuery.User> {
      final CheckinStatusQuery.Active_checkin.Mapper active_checkinFieldMapper = new CheckinStatusQuery.Active_checkin.Mapper();

      @Override
      public CheckinStatusQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as a nested object through the shared item mapper. A null
        // field gives a null list rather than an empty one.
        final List<CheckinStatusQuery.Active_checkin> active_checkins = reader.readList($responseFields[1], new ResponseReader.ListReader<CheckinStatusQuery.Active_checkin>() {
          @Override
          public CheckinStatusQuery.Active_checkin read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CheckinStatusQuery.Active_checkin>() {
              @Override
              public CheckinStatusQuery.Active_checkin read(ResponseReader reader) {
                return active_checkinFieldMapper.map(reader);
              }
            });
          }
        });
        return new CheckinStatusQuery.User(__typename, active_checkins);
      }
    }
  }

  public static class Active_checkin {
    /**
     * Both fields are required. checkin_id is read and written through the ID custom type rather
     * than as a plain string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkin_id", "checkin_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String checkin_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Active_checkin(@NotNull String __typename, @NotNull String checkin_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A missing checkin_id fails here with a NullPointerException, so a parsed Active_checkin
      // always has an ID.
      this.checkin_id = Utils.checkNotNull(checkin_id, "checkin_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String checkin_id() {
      return this.checkin_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField; it holds because
          // $responseFields[1] was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], checkin_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Active_checkin{"
          + "__typename=" + __typename + ", "
          + "checkin_id=" + checkin_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckinStatusQuery.Active_checkin) {
        CheckinStatusQuery.Active_checkin that = (CheckinStatusQuery.Active_checkin) o;
        return this.__typename.equals(that.__typename)
         && this.checkin_id.equals(that.checkin_id);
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
        // The same scheme as in Me, but both terms are always non-null, so no zero stands in for a
        // missing field.
        h ^= checkin_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinStatusQuery.Active_checkin> {
      @Override
      public CheckinStatusQuery.Active_checkin map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns whatever the adapter for CustomType.ID produces. The cast assumes
        // a String and throws ClassCastException if a custom adapter returns another type.
        final String checkin_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new CheckinStatusQuery.Active_checkin(__typename, checkin_id);
      }
    }
  }
}
