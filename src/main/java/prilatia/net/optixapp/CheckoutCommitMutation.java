/*
 * Builds and decodes one GraphQL mutation for the Apollo client: a checkinCommit call with
 * admin_mode fixed to false and delete fixed to true, keyed by an organization and, optionally, a
 * location and a user. Callers create it through Builder or the constructor, and the three
 * arguments are kept in Variables. Variables supplies both the variable map and a marshaller that
 * writes each value as an ID scalar. The composeRequestBody and parse overloads hand this object
 * to Apollo helpers, which call queryDocument, variables and responseFieldMapper. A response is
 * read top-down by Data.Mapper, CheckinCommit.Mapper and Checkin.Mapper, each reading fields by
 * position in its own $responseFields array.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;

public final class CheckoutCommitMutation implements Mutation<CheckoutCommitMutation.Data, CheckoutCommitMutation.Data, CheckoutCommitMutation.Variables> {
  /**
   * Returned by operationId() and passed along by the Apollo request composer; it is a fixed
   * string tied to this operation.
   */
  public static final String OPERATION_ID = "94c1a4905d7362132f85a35d387fb524d981023e7a28a0ebfd0d7b8bd3363cd0";

  /**
   * Minified once at class load. admin_mode and delete are literals inside the document, so only
   * the three $ variables can differ between calls.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation CheckoutCommitMutation($organization_id: ID!, $location_id: ID, $user_id: ID) {\n"
        + "  checkinCommit(organization_id: $organization_id, admin_mode: false, delete: true, input: {owner_account: {organization_id: $organization_id, user_id: $user_id}, location_id: $location_id}) {\n"
        + "    __typename\n"
        + "    checkin {\n"
        + "      __typename\n"
        + "      checkin_id\n"
        + "    }\n"
        + "  }\n"
        + "}"
    );

  /**
   * Returned by name() and matching the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "CheckoutCommitMutation";
    }
  };

  private final CheckoutCommitMutation.Variables variables;

  /**
   * location_id and user_id are Input wrappers so that "not given" (Input.absent()) differs from
   * an explicit null. These checks reject a null wrapper, not a null value inside one.
   */
  public CheckoutCommitMutation(@NotNull String organization_id, @NotNull Input<String> location_id, @NotNull Input<String> user_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(user_id, "user_id == null");
    // Variables is built once here and never replaced, so variables() returns the same object for
    // the life of the mutation.
    variables = new Variables(organization_id, location_id, user_id);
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
  public CheckoutCommitMutation.Data wrapData(CheckoutCommitMutation.Data data) {
    return data;
  }

  @Override
  public CheckoutCommitMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CheckoutCommitMutation.Data> responseFieldMapper() {
    // A new Data.Mapper on each call. It holds only its nested mappers, so it carries no state
    // from one response to the next.
    return new CheckoutCommitMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<CheckoutCommitMutation.Data> parse(BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the response JSON, passes the data object through
    // responseFieldMapper() and returns it wrapped in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CheckoutCommitMutation.Data> parse(ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are wrapped in an okio Buffer so that both input forms share the BufferedSource
    // parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<CheckoutCommitMutation.Data> parse(BufferedSource source) throws IOException {
    // Overloads without adapters use ScalarTypeAdapters.DEFAULT, so ID values go through the
    // default adapter.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<CheckoutCommitMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // The flags false, true mean no automatic persisted query and include the query document,
    // matching the parameter order of the three-argument overload.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * organization_id has no default and must be set before build(). location_id and user_id start
   * as Input.absent(), so leaving them unset keeps them out of the variables entirely.
   */
  public static final class Builder {
    private @NotNull String organization_id;

    private @NotNull Input<String> location_id = Input.absent();

    private @NotNull Input<String> user_id = Input.absent();

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable gives a defined input even for null. For example, location_id(null) puts
     * "location_id" mapped to null into the variables, while never calling it leaves the key out.
     */
    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder user_id(@Nullable String user_id) {
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    /**
     * Takes the wrapper directly, so passing Input.absent() returns a field to "not sent" after it
     * has been set.
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder user_idInput(@NotNull Input<String> user_id) {
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    public CheckoutCommitMutation build() {
      // Calling build() without organization_id fails here with this message, before any mutation
      // is created.
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new CheckoutCommitMutation(organization_id, location_id, user_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String organization_id;

    private final @NotNull Input<String> location_id;

    private final @NotNull Input<String> user_id;

    /**
     * Insertion-ordered, so keys come out as organization_id, location_id, user_id. It is
     * transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull Input<String> location_id,
        @NotNull Input<String> user_id) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.user_id = user_id;
      this.valueMap.put("organization_id", organization_id);
      // Only defined inputs become keys. Example: organization_id "o1" plus user_id(null) gives
      // {organization_id=o1, user_id=null}, with no location_id key.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (user_id.defined) {
        this.valueMap.put("user_id", user_id.value);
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

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map cannot be changed from outside.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Follows the same defined checks as valueMap, but writes every value with CustomType.ID so
      // the ID scalar adapter formats it.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, location_id.value != null ? location_id.value : null);
          }
          if (user_id.defined) {
            writer.writeCustom("user_id", CustomType.ID, user_id.value != null ? user_id.value : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * checkinCommit is the only top-level field, and it is not optional (false). The argument map
     * repeats the document's arguments: literals for admin_mode and delete, and {kind: Variable,
     * variableName} entries that refer to keys in Variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("checkinCommit", "checkinCommit", new UnmodifiableMapBuilder<String, Object>(4)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("delete", true)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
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
          .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "location_id")
          .build())
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null: the constructor rejects null, so a response whose checkinCommit is null cannot
     * become a Data.
     */
    final @NotNull CheckoutCommitMutation.CheckinCommit checkinCommit;

    /**
     * Memo fields for toString and hashCode. Every field they depend on is final, so computing
     * them twice in a race gives the same value.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull CheckoutCommitMutation.CheckinCommit checkinCommit) {
      this.checkinCommit = Utils.checkNotNull(checkinCommit, "checkinCommit == null");
    }

    public @NotNull CheckoutCommitMutation.CheckinCommit checkinCommit() {
      return this.checkinCommit;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes checkinCommit under the same ResponseField that the mapper reads, and delegates
          // the nested fields to CheckinCommit's own marshaller.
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
        return this.checkinCommit.equals(that.checkinCommit);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // The hash starts at 1, is multiplied by 1000003 and is then XORed with each field's hash
        // in turn. Int overflow wraps silently. The result is memoized because the fields cannot
        // change.
        h *= 1000003;
        h ^= checkinCommit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CheckinCommit.Mapper checkinCommitFieldMapper = new CheckinCommit.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the ObjectReader a reader placed on the nested checkinCommit object.
        // The result goes to the Data constructor, which rejects null.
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
     * Positions matter: the marshaller and the mapper both address __typename as index 0 and
     * checkin as index 1.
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

    public CheckinCommit(@NotNull String __typename, @NotNull Checkin checkin) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.checkin = Utils.checkNotNull(checkin, "checkin == null");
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
          writer.writeString($responseFields[0], __typename);
          // checkin is written as a nested object through its own marshaller, so the output keeps
          // the same nesting as the response.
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
        // Two CheckinCommit values are equal only when both __typename and checkin match.
        return this.__typename.equals(that.__typename)
         && this.checkin.equals(that.checkin);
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
        h ^= checkin.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinCommit> {
      /**
       * Created once with this mapper and reused for every checkin object it reads.
       */
      final Checkin.Mapper checkinFieldMapper = new Checkin.Mapper();

      @Override
      public CheckinCommit map(ResponseReader reader) {
        // Read first and then checkin, in the same order as $responseFields. Both results pass
        // through the constructor's null checks.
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
     * checkin_id is declared as the custom ID scalar, so reading and writing it need the element
     * as a CustomTypeField.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkin_id", "checkin_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The ID scalar is kept as a String here.
     */
    final @NotNull String checkin_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Checkin(@NotNull String __typename, @NotNull String checkin_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
          // The cast holds because element 1 was built with forCustomType. writeCustom needs that
          // type to pick the ID adapter.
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
        return this.__typename.equals(that.__typename)
         && this.checkin_id.equals(that.checkin_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Worked form: h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ checkinIdHash, computed in
        // int arithmetic.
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
        // The same cast as in the marshaller: the ID adapter turns the raw JSON value into the
        // checkin_id string.
        final String checkin_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Checkin(__typename, checkin_id);
      }
    }
  }
}
