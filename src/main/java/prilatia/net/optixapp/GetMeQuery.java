/*
 * Models a single GraphQL query that fetches the current user's id, plan and access flags and
 * account status, optionally scoped by an organization id. A caller builds the query through
 * Builder or the constructor, which freezes the organization id into Variables. The
 * composeRequestBody methods serialize the document and those variables for sending. The parse
 * methods feed the reply through Data.Mapper, which walks the nested Me.Mapper, User.Mapper and
 * Account_status.Mapper to build immutable value objects. Each value class can also write itself
 * back out through its marshaller, using the same static field table its mapper reads.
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

import prilatia.net.optixapp.type.CustomType;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData passes its argument through
 * unchanged.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class GetMeQuery implements Query<GetMeQuery.Data, GetMeQuery.Data, GetMeQuery.Variables> {
  // Fixed identifier returned by operationId(), which the request composer can send in place of
  // the full document when persisted queries are enabled.
  public static final String OPERATION_ID = "f6447d53a58a314210d29aa3c0042678fd549a8f849abed29d44b314ecfd8dcf";

  // Minified once at class load. Any field added here also needs a matching entry in the
  // $responseFields table and the mapper of the class that holds it, or the reply value is never
  // read.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetMe($organization_id: ID) {\n"
        + "  me(organization_id: $organization_id) {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      user_id\n"
        + "      has_plans\n"
        + "      has_accesses\n"
        + "    }\n"
        + "    account_status {\n"
        + "      __typename\n"
        + "      missing_plan_and_allowance\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  // Returns the same name as the operation in QUERY_DOCUMENT, so calls can be told apart by
  // operation name.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMe";
    }
  };

  // Built once in the constructor and never replaced, so every request and parse of this instance
  // uses the same variable values.
  private final GetMeQuery.Variables variables;

  // The Input wrapper itself must be non-null, but it may be absent, which leaves the variable out
  // of the request entirely.
  public GetMeQuery(@NotNull Input<String> organization_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    variables = new GetMeQuery.Variables(organization_id);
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
  public GetMeQuery.Data wrapData(GetMeQuery.Data data) {
    return data;
  }

  @Override
  public GetMeQuery.Variables variables() {
    return variables;
  }

  // Returns a fresh mapper on each call; the mapper holds only its child mappers, so instances
  // carry no per-response state.
  @Override
  public ResponseFieldMapper<GetMeQuery.Data> responseFieldMapper() {
    return new GetMeQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // SimpleOperationResponseParser reads the JSON reply, calls responseFieldMapper() for the data
  // part, and collects any errors into the Response alongside it.
  @Override
  @NotNull
  public Response<GetMeQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetMeQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so that byte input follows the same path as stream input.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetMeQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // The default adapters are used when the caller registers none, which covers the built-in ID
    // scalar.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<GetMeQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full query document and does not ask for persisted-query handling; this matches
    // the no-argument overload below.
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
    // With autoPersistQueries true and withQueryDocument false, the body carries OPERATION_ID
    // instead of QUERY_DOCUMENT.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Created only through GetMeQuery.builder(), because the constructor is package-private.
  public static final class Builder {
    /**
     * Defaults to absent, so build() with no setter call sends no organization_id at all, rather
     * than an explicit null.
     */
    private Input<String> organization_id = Input.absent();

    Builder() {
    }

    /**
     * A null argument still counts as defined, so the request carries organization_id as an
     * explicit JSON null instead of omitting it.
     */
    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    /**
     * Lets the caller pass Input.absent() directly to undo an earlier setter call; a null Input is
     * rejected.
     */
    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public GetMeQuery build() {
      return new GetMeQuery(organization_id);
    }
  }

  // Holds the three states of organization_id: absent (omitted), defined with null (sent as null),
  // and defined with a value (sent as that ID).
  public static final class Variables extends Operation.Variables {
    private final Input<String> organization_id;

    /**
     * Insertion-ordered, and filled only in the constructor. It is transient, so a deserialized
     * copy starts with an empty map.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> organization_id) {
      this.organization_id = organization_id;
      // An absent Input adds no key, so valueMap() is empty for a query built with Builder
      // defaults.
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; writes through it throw, and the backing map stays private.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Checks the same defined flag as the constructor, so the serialized variables always
          // match valueMap(). The value is written as CustomType.ID, so the scalar adapter for ID
          // converts it.
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
        }
      };
    }
  }

  // Top-level result: exactly one non-null me object.
  public static class Data implements Operation.Data {
    /**
     * The argument entry refers to the organization_id variable rather than a literal, so the
     * reader resolves it from the query's Variables when it builds field keys.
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
     * Declared non-null, so a reply whose me is JSON null cannot become a Data; the constructor
     * throws instead.
     */
    final @NotNull GetMeQuery.Me me;

    /**
     * Built lazily on the first toString() call. Every field is final, so the cached text never
     * goes stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull GetMeQuery.Me me) {
      this.me = Utils.checkNotNull(me, "me == null");
    }

    public @NotNull GetMeQuery.Me me() {
      return this.me;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes me under the same ResponseField that Mapper reads, so a marshalled Data can be
          // read back by Mapper.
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
      // Two Data values are equal when their me trees are equal, which compares down through User
      // and Account_status field by field.
      if (o instanceof GetMeQuery.Data) {
        GetMeQuery.Data that = (GetMeQuery.Data) o;
        return this.me.equals(that.me);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme in every class here: start at 1, then for each field multiply by 1000003 and
      // XOR in the field's hash. For example, with me.hashCode() equal to 0 the result is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= me.hashCode();
        // The value is stored before the volatile flag is set, so a thread that sees the flag also
        // sees the finished value. A race only means the hash is computed twice, with the same
        // result.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetMeQuery.Data> {
      final GetMeQuery.Me.Mapper meFieldMapper = new GetMeQuery.Me.Mapper();

      @Override
      public GetMeQuery.Data map(ResponseReader reader) {
        // The ObjectReader callback runs only when me is a JSON object; a JSON null skips it and
        // yields null, which the Data constructor then rejects.
        final GetMeQuery.Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetMeQuery.Me>() {
          @Override
          public GetMeQuery.Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        return new GetMeQuery.Data(me);
      }
    }
  }

  // Holds the me selection; user and account_status may each be null in the reply.
  public static class Me {
    /**
     * The index order here is the order the marshaller writes and the mapper reads: 0 is
     * __typename, 1 is user, 2 is account_status.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("account_status", "account_status", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable GetMeQuery.User user;

    final @Nullable GetMeQuery.Account_status account_status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; the two nested objects pass through unchecked as they may be
     * null.
     */
    public Me(@NotNull String __typename, @Nullable GetMeQuery.User user, @Nullable GetMeQuery.Account_status account_status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
      this.account_status = account_status;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable GetMeQuery.User user() {
      return this.user;
    }

    public @Nullable GetMeQuery.Account_status account_status() {
      return this.account_status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null child is written as a null object rather than skipped, so the written form
          // keeps the key.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
          writer.writeObject($responseFields[2], account_status != null ? account_status.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Me{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "account_status=" + account_status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMeQuery.Me) {
        GetMeQuery.Me that = (GetMeQuery.Me) o;
        // Null-safe comparison: two nulls match, while null against a present object does not.
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.account_status == null) ? (that.account_status == null) : this.account_status.equals(that.account_status));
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
        // A null child contributes 0 to the hash, so both null user and null account_status still
        // give a stable value.
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (account_status == null) ? 0 : account_status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Child mappers are created once per Me.Mapper and reused for every nested object it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<GetMeQuery.Me> {
      final GetMeQuery.User.Mapper userFieldMapper = new GetMeQuery.User.Mapper();

      final GetMeQuery.Account_status.Mapper account_statusFieldMapper = new GetMeQuery.Account_status.Mapper();

      @Override
      public GetMeQuery.Me map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final GetMeQuery.User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<GetMeQuery.User>() {
          @Override
          public GetMeQuery.User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final GetMeQuery.Account_status account_status = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<GetMeQuery.Account_status>() {
          @Override
          public GetMeQuery.Account_status read(ResponseReader reader) {
            return account_statusFieldMapper.map(reader);
          }
        });
        // Passes a null user or account_status straight through when the reply had JSON null
        // there.
        return new GetMeQuery.Me(__typename, user, account_status);
      }
    }
  }

  // user_id and __typename are required; the two flags may be null, meaning the server gave no
  // answer.
  public static class User {
    /**
     * user_id is declared as a custom scalar of type ID, so reads and writes go through the scalar
     * adapter rather than plain string handling.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("has_plans", "has_plans", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("has_accesses", "has_accesses", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String user_id;

    final @Nullable Boolean has_plans;

    final @Nullable Boolean has_accesses;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null Boolean is kept as null, not turned into false, so callers must handle three states.
     */
    public User(@NotNull String __typename, @NotNull String user_id, @Nullable Boolean has_plans, @Nullable Boolean has_accesses) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      this.has_plans = has_plans;
      this.has_accesses = has_accesses;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String user_id() {
      return this.user_id;
    }

    public @Nullable Boolean has_plans() {
      return this.has_plans;
    }

    public @Nullable Boolean has_accesses() {
      return this.has_accesses;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast matches the forCustomType entry at index 1; changing that entry's kind would
          // make this cast fail at runtime.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
          writer.writeBoolean($responseFields[2], has_plans);
          writer.writeBoolean($responseFields[3], has_accesses);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "user_id=" + user_id + ", "
          + "has_plans=" + has_plans + ", "
          + "has_accesses=" + has_accesses
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMeQuery.User) {
        GetMeQuery.User that = (GetMeQuery.User) o;
        return this.__typename.equals(that.__typename)
         && this.user_id.equals(that.user_id)
         && ((this.has_plans == null) ? (that.has_plans == null) : this.has_plans.equals(that.has_plans))
         && ((this.has_accesses == null) ? (that.has_accesses == null) : this.has_accesses.equals(that.has_accesses));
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
        h ^= user_id.hashCode();
        h *= 1000003;
        h ^= (has_plans == null) ? 0 : has_plans.hashCode();
        h *= 1000003;
        h ^= (has_accesses == null) ? 0 : has_accesses.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetMeQuery.User> {
      @Override
      public GetMeQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The value comes back from the ID adapter as Object and is cast to String, so the adapter
        // used for CustomType.ID must yield a String.
        final String user_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Boolean has_plans = reader.readBoolean($responseFields[2]);
        final Boolean has_accesses = reader.readBoolean($responseFields[3]);
        return new GetMeQuery.User(__typename, user_id, has_plans, has_accesses);
      }
    }
  }

  // Holds the account_status selection: a type name plus one optional flag.
  public static class Account_status {
    /**
     * Index 0 is __typename and index 1 is the flag; the marshaller and mapper both rely on these
     * positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("missing_plan_and_allowance", "missing_plan_and_allowance", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Boolean missing_plan_and_allowance;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account_status(@NotNull String __typename, @Nullable Boolean missing_plan_and_allowance) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.missing_plan_and_allowance = missing_plan_and_allowance;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Boolean missing_plan_and_allowance() {
      return this.missing_plan_and_allowance;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], missing_plan_and_allowance);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account_status{"
          + "__typename=" + __typename + ", "
          + "missing_plan_and_allowance=" + missing_plan_and_allowance
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMeQuery.Account_status) {
        GetMeQuery.Account_status that = (GetMeQuery.Account_status) o;
        return this.__typename.equals(that.__typename)
         && ((this.missing_plan_and_allowance == null) ? (that.missing_plan_and_allowance == null) : this.missing_plan_and_allowance.equals(that.missing_plan_and_allowance));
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
        // The Boolean hash is 1231 for true and 1237 for false, and 0 is used for null. So each of
        // the three flag states, including absent, gives a different contribution.
        h ^= (missing_plan_and_allowance == null) ? 0 : missing_plan_and_allowance.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads both fields by index from $responseFields; a null __typename makes the constructor
     * throw.
     */
    public static final class Mapper implements ResponseFieldMapper<GetMeQuery.Account_status> {
      @Override
      public GetMeQuery.Account_status map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean missing_plan_and_allowance = reader.readBoolean($responseFields[1]);
        return new GetMeQuery.Account_status(__typename, missing_plan_and_allowance);
      }
    }
  }
}
