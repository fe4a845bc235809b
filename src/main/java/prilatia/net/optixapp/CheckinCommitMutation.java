/*
 * Builds and parses a GraphQL mutation that commits a check-in for an organization, with an
 * optional location, user and paying account, and reads back the new check-in's id. A caller fills
 * the Builder (or calls the constructor), which packs the arguments into Variables. Variables feed
 * both the plain value map and the marshaller that writes them into the request body beside the
 * fixed query document. On the way back, parse hands the JSON to the Apollo parser, which walks
 * Data.Mapper, then CheckinCommit.Mapper, then Checkin.Mapper to build immutable result objects.
 * Each result object caches its toString and hashCode after first use.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;

public final class CheckinCommitMutation implements Mutation<CheckinCommitMutation.Data, CheckinCommitMutation.Data, CheckinCommitMutation.Variables> {
  /**
   * Returned by operationId() as the identifier of this operation; composeRequestBody passes
   * autoPersist to the body composer, which decides whether this id goes with or in place of the
   * document.
   */
  public static final String OPERATION_ID = "043af590ec4940d9526ad1643e2f12dc1bfd931ffd5d0d7b188e831265ab11ac";

  /**
   * The document fixes admin_mode to false and uses $organization_id twice: as the top-level
   * argument and inside owner_account. Minifying strips the whitespace added for readability
   * before the text goes into a request body.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation CheckinCommitMutation($organization_id: ID!, $location_id: ID, $user_id: ID, $account_id: ID) {\n"
        + "  checkinCommit(organization_id: $organization_id, admin_mode: false, input: {owner_account: {organization_id: $organization_id, user_id: $user_id}, payer_account: {account_id: $account_id}, location_id: $location_id}) {\n"
        + "    __typename\n"
        + "    checkin {\n"
        + "      __typename\n"
        + "      checkin_id\n"
        + "    }\n"
        + "  }\n"
        + "}"
    );

  /**
   * A single shared instance, so every CheckinCommitMutation reports the same operation name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CheckinCommitMutation";
    }
  };

  private final Variables variables;

  /**
   * All four arguments must be non-null objects, but the three Input wrappers may be absent or
   * hold a null value. Absent inputs are left out of the variables entirely, and defined ones are
   * sent even when their value is null.
   */
  public CheckinCommitMutation(@NotNull String organization_id, @NotNull Input<String> location_id,
      @NotNull Input<String> user_id, @NotNull Input<String> account_id) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(organization_id, "organization_id == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(location_id, "location_id == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(user_id, "user_id == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(account_id, "account_id == null");
    variables = new Variables(organization_id, location_id, user_id, account_id);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper per call, each holding its own child mappers; the parser uses it to turn the
    // response into Data.
    return new Data.Mapper();
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped result type, so no conversion is needed.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so that both ByteString overloads end up on the
    // BufferedSource parse path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, which suits callers that registered no custom adapter for
    // the ID type.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The default body sends the full query document and does not ask for automatic persisting.
    return OperationRequestBodyComposer.compose(this, /*autoPersist*/false, /*withQueryDocument*/true,
        scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, /*autoPersist*/false, /*withQueryDocument*/true,
        ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * No default value; build() checks it, so a Builder used without organization_id(...) fails at
     * build time, not earlier.
     */
    private @NotNull String organization_id;

    /**
     * Starts absent, so a builder that never sets location leaves location_id out of the variable
     * map and the marshalled variables.
     */
    private @NotNull Input<String> location_id = Input.absent();

    private @NotNull Input<String> user_id = Input.absent();

    private @NotNull Input<String> account_id = Input.absent();

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable wraps even a null as a defined input, so calling this with null sends an
     * explicit null rather than omitting the variable.
     */
    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.<String>fromNullable(location_id);
      return this;
    }

    public Builder user_id(@Nullable String user_id) {
      this.user_id = Input.<String>fromNullable(user_id);
      return this;
    }

    public Builder account_id(@Nullable String account_id) {
      this.account_id = Input.<String>fromNullable(account_id);
      return this;
    }

    /**
     * Takes a ready Input, which lets a caller set an input back to absent; a null wrapper is
     * rejected at once.
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      this.location_id = com.apollographql.apollo.api.internal.Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder user_idInput(@NotNull Input<String> user_id) {
      this.user_id = com.apollographql.apollo.api.internal.Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    public Builder account_idInput(@NotNull Input<String> account_id) {
      this.account_id = com.apollographql.apollo.api.internal.Utils.checkNotNull(account_id, "account_id == null");
      return this;
    }

    /**
     * Only organization_id is checked here, because the three Input fields start as absent and
     * their setters never store a null wrapper.
     */
    public CheckinCommitMutation build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(organization_id, "organization_id == null");
      return new CheckinCommitMutation(organization_id, location_id, user_id, account_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String organization_id;

    private final @NotNull Input<String> location_id;

    private final @NotNull Input<String> user_id;

    private final @NotNull Input<String> account_id;

    /**
     * Insertion order is kept, so valueMap lists organization_id first, then whichever of
     * location_id, user_id and account_id are defined. With only organization "o1" and user "u1"
     * set, the map is {organization_id=o1, user_id=u1}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull Input<String> location_id, @NotNull Input<String> user_id,
        @NotNull Input<String> account_id) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.user_id = user_id;
      this.account_id = account_id;
      this.valueMap.put("organization_id", organization_id);
      // Only defined inputs get a key, so the map tells "not given" (no key) apart from "given as
      // null" (key with null value).
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (user_id.defined) {
        this.valueMap.put("user_id", user_id.value);
      }
      if (account_id.defined) {
        this.valueMap.put("account_id", account_id.value);
      }
    }

    public @NotNull String organization_id() {
      return organization_id;
    }

    public @NotNull Input<String> location_id() {
      return location_id;
    }

    public @NotNull Input<String> user_id() {
      return user_id;
    }

    public @NotNull Input<String> account_id() {
      return account_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the live map, so callers cannot add or drop variables after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom scalar, so the ScalarTypeAdapters passed to
          // composeRequestBody decide how the string is encoded.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, location_id.value != null ? location_id.value : null);
          }
          if (user_id.defined) {
            writer.writeCustom("user_id", CustomType.ID, user_id.value != null ? user_id.value : null);
          }
          if (account_id.defined) {
            writer.writeCustom("account_id", CustomType.ID, account_id.value != null ? account_id.value : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single checkinCommit field with an argument map matching the document.
     * Variables appear as {kind: Variable, variableName: ...}, and admin_mode is the literal
     * false. Index 0 of this array is shared by the marshaller below and by Data.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("checkinCommit", "checkinCommit", new UnmodifiableMapBuilder<String, Object>(3)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("input", new UnmodifiableMapBuilder<String, Object>(3)
          .put("owner_account", new UnmodifiableMapBuilder<String, Object>(2)
            .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "organization_id")
            .build())
            .put("user_id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "user_id")
            .build())
          .build())
          .put("payer_account", new UnmodifiableMapBuilder<String, Object>(1)
            .put("account_id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "account_id")
            .build())
          .build())
          .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "location_id")
          .build())
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required field; the constructor rejects null, so a response whose checkinCommit is null
     * fails while mapping.
     */
    final @NotNull CheckinCommit checkinCommit;

    /**
     * Built on first toString call. The field is volatile so other threads see the finished
     * string; two threads racing may each build an equal copy.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Fails fast on null so every later accessor, equals and hashCode can use the field without
     * checks.
     */
    public Data(@NotNull CheckinCommit checkinCommit) {
      this.checkinCommit = com.apollographql.apollo.api.internal.Utils.checkNotNull(checkinCommit, "checkinCommit == null");
    }

    public @NotNull CheckinCommit checkinCommit() {
      return this.checkinCommit;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object through its own marshaller, giving the same shape the mapper
          // reads.
          writer.writeObject($responseFields[0], checkinCommit.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "checkinCommit=" + checkinCommit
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
        // Equality is decided by the nested CheckinCommit only, so two responses with equal
        // payloads compare equal.
        return this.checkinCommit.equals(that.checkinCommit);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the flag. Because both are volatile, a thread that sees the
      // flag as true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Starts from 1 times 1000003, which is 1000003, then XORs in the child hash. For a child
        // hash of 0 the result stays 1000003.
        h *= 1000003;
        h ^= checkinCommit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every checkinCommit object this mapper reads.
       */
      final CheckinCommit.Mapper checkinCommitFieldMapper = new CheckinCommit.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a reader positioned inside the checkinCommit object to the callback,
        // which delegates to the child mapper.
        final CheckinCommit checkinCommit = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CheckinCommit>() {
          @Override
          public CheckinCommit read(ResponseReader reader) {
            return checkinCommitFieldMapper.map(reader);
          }
        });
        return new Data(checkinCommit);
      }
    }
  }

  public static class CheckinCommit {
    /**
     * The order is __typename, then checkin; the marshaller and Mapper index this array by those
     * positions. Neither field is optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("checkin", "checkin", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Checkin checkin;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are checked for null, so a response missing __typename or checkin fails here and
     * no object is built.
     */
    public CheckinCommit(@NotNull String __typename, @NotNull Checkin checkin) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.checkin = com.apollographql.apollo.api.internal.Utils.checkNotNull(checkin, "checkin == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Checkin checkin() {
      return this.checkin;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Write order follows $responseFields, matching the read order in Mapper.map.
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], checkin.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CheckinCommit{"
          + "__typename=" + __typename + ", "
          + "checkin=" + checkin
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckinCommit) {
        CheckinCommit that = (CheckinCommit) o;
        // Equal only if both the type name and the nested Checkin match.
        return this.__typename.equals(that.__typename)
         && this.checkin.equals(that.checkin);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same volatile memoizing scheme as Data.hashCode: the hash is stored before the flag is
      // set.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Folds in two fields: h = (1*1000003) ^ typenameHash, then h = h*1000003 ^ checkinHash,
        // with int overflow wrapping silently.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= checkin.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinCommit> {
      final Checkin.Mapper checkinFieldMapper = new Checkin.Mapper();

      @Override
      public CheckinCommit map(ResponseReader reader) {
        // Reads __typename first, then the nested checkin object through the cached
        // Checkin.Mapper.
        final String __typename = reader.readString($responseFields[0]);
        final Checkin checkin = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Checkin>() {
          @Override
          public Checkin read(ResponseReader reader) {
            return checkinFieldMapper.map(reader);
          }
        });
        return new CheckinCommit(__typename, checkin);
      }
    }
  }

  public static class Checkin {
    /**
     * checkin_id is declared as the ID custom type, so reading it goes through whatever adapter is
     * registered for ID rather than a plain string read.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkin_id", "checkin_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Held as a String, the Java type this class uses for the ID custom scalar.
     */
    final @NotNull String checkin_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects null for both fields, so a response without a checkin_id fails when this object is
     * built.
     */
    public Checkin(@NotNull String __typename, @NotNull String checkin_id) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.checkin_id = com.apollographql.apollo.api.internal.Utils.checkNotNull(checkin_id, "checkin_id == null");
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
          // The cast is needed because the array is typed as ResponseField, while writeCustom
          // needs the CustomTypeField created by forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], checkin_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Checkin{"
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
      if (o instanceof Checkin) {
        Checkin that = (Checkin) o;
        // Compares the type name and the check-in id; no other state takes part.
        return this.__typename.equals(that.__typename)
         && this.checkin_id.equals(that.checkin_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized like the other result classes: the hash is computed once and the flag is set
      // last.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= checkin_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Checkin> {
      @Override
      public Checkin map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType applies the ID adapter from the ScalarTypeAdapters given to parse, or the
        // default adapters when the plain parse overloads are used.
        final String checkin_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Checkin(__typename, checkin_id);
      }
    }
  }
}
