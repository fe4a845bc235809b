/*
 * Builds the GraphQL query that fetches the signed-in user's id and the list of app canvases for
 * one organization, and maps the JSON reply into immutable value objects. A caller makes an
 * instance with an organization id, either directly or through Builder, and that id is held in
 * Variables. The client reads queryDocument, operationId and variables to compose the request
 * body. parse then hands the reply to the Data.Mapper tree: Data.Mapper calls Me.Mapper and
 * AppCanvase.Mapper, which call User.Mapper and App.Mapper. Each model class keeps one static
 * $responseFields table, and its Mapper and marshaller both read and write fields by the same
 * index order.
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
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;

/**
 * The request variables and the parsed data both use Data, so the wrapped type and the data type
 * are the same.
 */
public final class CanvasInfoQuery implements Query<CanvasInfoQuery.Data, CanvasInfoQuery.Data, CanvasInfoQuery.Variables> {
  /**
   * When persisted queries are on, the request body can carry this id in place of the full
   * document text. It must stay in step with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "343a232d18836c37511b4394e56cef5e37b13f039d6bc28b01b998822df7bfd6";

  /**
   * minify collapses the whitespace of the text below once, when the class loads. Every selected
   * object also asks for __typename, and each model's first $responseFields entry reads it back.
   * The field list here must match the AppCanvase table and Mapper entry for entry.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query CanvasInfoQuery($organization_id: ID!) {\n"
        + "  me {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      user_id\n"
        + "    }\n"
        + "  }\n"
        + "  appCanvases(organization_id: $organization_id) {\n"
        + "    __typename\n"
        + "    app {\n"
        + "      __typename\n"
        + "      client_id\n"
        + "    }\n"
        + "    type\n"
        + "    identification\n"
        + "    url\n"
        + "    title\n"
        + "    subtitle\n"
        + "    secondary_title\n"
        + "    secondary_url\n"
        + "    icon_url\n"
        + "    height\n"
        + "    priority\n"
        + "    personal_token\n"
        + "    native_loading\n"
        + "    include_context_variables\n"
        + "    native_browser\n"
        + "  }\n"
        + "}"
  );

  /**
   * The name returned below matches the operation name in QUERY_DOCUMENT and is shared by all
   * instances.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CanvasInfoQuery";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables() returns the same
   * object.
   */
  private final CanvasInfoQuery.Variables variables;

  /**
   * Fails at once on a null id, so no query can exist without the required $organization_id
   * variable.
   */
  public CanvasInfoQuery(@NotNull String organization_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    variables = new CanvasInfoQuery.Variables(organization_id);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CanvasInfoQuery.Variables variables() {
    return variables;
  }

  /**
   * Hands out a new mapper on each call; the client uses it to turn a response reader into Data.
   */
  @Override
  public ResponseFieldMapper<CanvasInfoQuery.Data> responseFieldMapper() {
    return new CanvasInfoQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Every other parse overload ends here; SimpleOperationResponseParser reads the reply and runs
   * responseFieldMapper over its data.
   */
  @Override
  public Response<CanvasInfoQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CanvasInfoQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can do the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<CanvasInfoQuery.Data> parse(BufferedSource source) throws IOException {
    // With no adapters given, ScalarTypeAdapters.DEFAULT decodes custom scalars such as user_id.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<CanvasInfoQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags passed are autoPersistQueries false and withQueryDocument true, so the body
    // carries the full document text rather than depending on a persisted id.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller pick the flags. For example, true and false would build an automatic
    // persisted query body that leaves out the document text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public CanvasInfoQuery.Data wrapData(CanvasInfoQuery.Data data) {
    // The data type and the wrapped type are the same, so the data is returned unchanged.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects organization_id across calls; until the setter runs the field stays null.
   */
  public static final class Builder {
    private @NotNull String organization_id;

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Fails through Utils.checkNotNull if organization_id was never set. The constructor repeats
     * the same check.
     */
    public CanvasInfoQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new CanvasInfoQuery(organization_id);
    }
  }

  /**
   * Holds the one query variable both as a typed field and as a name-keyed map.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps entries in insertion order. It is transient, so it is left out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String organization_id;

    Variables(@NotNull String organization_id) {
      this.organization_id = organization_id;
      this.valueMap.put("organization_id", organization_id);
    }

    public @NotNull String organization_id() {
      return organization_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; the backing map is only written in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variable as a custom scalar. The scalar adapters in use turn the String into
      // JSON under the same name that QUERY_DOCUMENT declares.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id);
        }
      };
    }
  }

  /**
   * Root of the reply: one non-null me object and one non-null list of canvases.
   */
  public static class Data implements Operation.Data {
    /**
     * Index 0 is me and index 1 is appCanvases. The argument map marks organization_id with kind
     * Variable, which tells the reader to take its value from the operation variables rather than
     * a literal. Both fields are declared non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("me", "me", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("appCanvases", "appCanvases", new UnmodifiableMapBuilder<String, Object>(1)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull Me me;

    final @NotNull List<AppCanvase> appCanvases;

    /**
     * The cached toString text is null until the first call.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * This flag is set only after $hashCode is written, so any thread that sees it true also sees
     * the finished hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull Me me, @NotNull List<AppCanvase> appCanvases) {
      this.me = Utils.checkNotNull(me, "me == null");
      this.appCanvases = Utils.checkNotNull(appCanvases, "appCanvases == null");
    }

    public @NotNull Me me() {
      return this.me;
    }

    public @NotNull List<AppCanvase> appCanvases() {
      return this.appCanvases;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the same index order the Mapper reads, so writing and reading Data gives
          // back an equal value.
          writer.writeObject($responseFields[0], me.marshaller());
          // The ListWriter callback receives the raw list and writes each canvas as a nested
          // object through that canvas's own marshaller.
          writer.writeList($responseFields[1], appCanvases, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter writer) {
              // Each item is cast to AppCanvase, so the list must hold only AppCanvase values.
              for (Object item : items) {
                writer.writeObject(((AppCanvase) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use and then reused. Two threads racing here can only both build the same
      // text.
      if ($toString == null) {
        $toString = "Data{"
          + "me=" + me + ", "
          + "appCanvases=" + appCanvases
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Two Data values are equal when their me objects are equal and their lists hold equal
      // canvases in the same order, as List.equals requires.
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.me.equals(that.me)
         && this.appCanvases.equals(that.appCanvases);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is worked out once and cached behind the flag below.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies the running value by 1000003 in 32-bit arithmetic, letting it wrap,
        // and then XORs in the next field's hash. Field order therefore changes the result.
        h *= 1000003;
        h ^= me.hashCode();
        h *= 1000003;
        h ^= appCanvases.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the root object. It keeps one child mapper per nested type and reuses them for every
     * item, which is why they are fields and not locals.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Me.Mapper meFieldMapper = new Me.Mapper();

      final AppCanvase.Mapper appCanvaseFieldMapper = new AppCanvase.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject enters the me object and hands its nested reader to the Me mapper.
        final Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Me>() {
          @Override
          public Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        // readList calls this reader once per array element. Each element is read as an object and
        // mapped through the shared AppCanvase mapper, in array order.
        final List<AppCanvase> appCanvases = reader.readList($responseFields[1], new ResponseReader.ListReader<AppCanvase>() {
          @Override
          public AppCanvase read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AppCanvase>() {
              @Override
              public AppCanvase read(ResponseReader reader) {
                return appCanvaseFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor rejects a null me or list, so a reply missing either field fails here.
        return new Data(me, appCanvases);
      }
    }
  }

  /**
   * Holds the current viewer object from the me field. Only its user part may be absent.
   */
  public static class Me {
    /**
     * user is declared optional (true), while __typename is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable User user;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Me(@NotNull String __typename, @Nullable User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // user is stored as given, and null stands for an absent user.
      this.user = user;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes null for the field when there is no user instead of calling a marshaller on it.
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
      if (o instanceof Me) {
        Me that = (Me) o;
        // A null user is equal only to another null user.
        return this.__typename.equals(that.__typename)
         && (this.user == null ? that.user == null : this.user.equals(that.user));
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
        // A null user adds 0 to the hash, which matches the null handling in equals.
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename first and then the nested user, in the same order as the field table.
     */
    public static final class Mapper implements ResponseFieldMapper<Me> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Me map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // When the reply holds null for user, the ObjectReader is not run and user stays null,
        // which Me allows.
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new Me(__typename, user);
      }
    }
  }

  /**
   * Holds the nested user with its type name and user_id, both required.
   */
  public static class User {
    /**
     * user_id is read as a custom scalar, so the ScalarTypeAdapters passed to parse decide how it
     * turns into a String.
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

    public User(@NotNull String __typename, @NotNull String user_id) {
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
          // The cast is needed because writeCustom takes a CustomTypeField, and forCustomType
          // builds one.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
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
      if (o instanceof User) {
        User that = (User) o;
        return this.__typename.equals(that.__typename)
         && this.user_id.equals(that.user_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For example, if __typename hashed to 5, h would become 1000003 ^ 5 = 1000006, then
        // 1000006 * 1000003 wraps to -718379950, and then user_id's hash would be XORed in.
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

    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same cast as in the marshaller is needed to read through the custom scalar adapter.
        final String user_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new User(__typename, user_id);
      }
    }
  }

  /**
   * Holds one entry of appCanvases: the owning app plus display and behavior settings. __typename,
   * app, type, identification and url are required, priority is a primitive int, and every other
   * field may be null.
   */
  public static class AppCanvase {
    /**
     * This order of 16 entries is a fixed contract. The marshaller writes by these indexes and the
     * Mapper reads by them, so adding or moving a field means updating both and the constructor's
     * argument order. The boolean after each name marks the field optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("app", "app", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("identification", "identification", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitle", "subtitle", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("secondary_title", "secondary_title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("secondary_url", "secondary_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("icon_url", "icon_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("priority", "priority", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("personal_token", "personal_token", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("native_loading", "native_loading", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("include_context_variables", "include_context_variables", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("native_browser", "native_browser", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull App app;

    final @NotNull String type;

    final @NotNull String identification;

    final @NotNull String url;

    final @Nullable String title;

    final @Nullable String subtitle;

    final @Nullable String secondary_title;

    final @Nullable String secondary_url;

    final @Nullable String icon_url;

    final @Nullable Integer height;

    /**
     * A primitive int, unlike the boxed height, so it cannot hold null. Its table entry is
     * declared non-optional.
     */
    final int priority;

    final @Nullable String personal_token;

    final @Nullable Boolean native_loading;

    final @Nullable Boolean include_context_variables;

    final @Nullable Boolean native_browser;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Arguments follow the $responseFields order, which is how Mapper passes them. Only the five
     * required references are null-checked.
     */
    public AppCanvase(@NotNull String __typename, @NotNull App app, @NotNull String type,
        @NotNull String identification, @NotNull String url, @Nullable String title,
        @Nullable String subtitle, @Nullable String secondary_title,
        @Nullable String secondary_url, @Nullable String icon_url, @Nullable Integer height,
        int priority, @Nullable String personal_token, @Nullable Boolean native_loading,
        @Nullable Boolean include_context_variables, @Nullable Boolean native_browser) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app = Utils.checkNotNull(app, "app == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.identification = Utils.checkNotNull(identification, "identification == null");
      this.url = Utils.checkNotNull(url, "url == null");
      // From here on, null means the reply held null or left out the optional field, and it is
      // stored unchanged.
      this.title = title;
      this.subtitle = subtitle;
      this.secondary_title = secondary_title;
      this.secondary_url = secondary_url;
      this.icon_url = icon_url;
      this.height = height;
      this.priority = priority;
      this.personal_token = personal_token;
      this.native_loading = native_loading;
      this.include_context_variables = include_context_variables;
      this.native_browser = native_browser;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull App app() {
      return this.app;
    }

    public @NotNull String type() {
      return this.type;
    }

    public @NotNull String identification() {
      return this.identification;
    }

    public @NotNull String url() {
      return this.url;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String subtitle() {
      return this.subtitle;
    }

    public @Nullable String secondary_title() {
      return this.secondary_title;
    }

    public @Nullable String secondary_url() {
      return this.secondary_url;
    }

    public @Nullable String icon_url() {
      return this.icon_url;
    }

    public @Nullable Integer height() {
      return this.height;
    }

    public int priority() {
      return this.priority;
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

    public @Nullable Boolean native_browser() {
      return this.native_browser;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], app.marshaller());
          writer.writeString($responseFields[2], type);
          writer.writeString($responseFields[3], identification);
          writer.writeString($responseFields[4], url);
          writer.writeString($responseFields[5], title);
          writer.writeString($responseFields[6], subtitle);
          writer.writeString($responseFields[7], secondary_title);
          writer.writeString($responseFields[8], secondary_url);
          writer.writeString($responseFields[9], icon_url);
          // height is a boxed Integer and may be null. The next line passes the primitive priority
          // to the same writer method by autoboxing.
          writer.writeInt($responseFields[10], height);
          writer.writeInt($responseFields[11], priority);
          writer.writeString($responseFields[12], personal_token);
          writer.writeBoolean($responseFields[13], native_loading);
          writer.writeBoolean($responseFields[14], include_context_variables);
          writer.writeBoolean($responseFields[15], native_browser);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AppCanvase{"
          + "__typename=" + __typename + ", "
          + "app=" + app + ", "
          + "type=" + type + ", "
          + "identification=" + identification + ", "
          + "url=" + url + ", "
          + "title=" + title + ", "
          + "subtitle=" + subtitle + ", "
          + "secondary_title=" + secondary_title + ", "
          + "secondary_url=" + secondary_url + ", "
          + "icon_url=" + icon_url + ", "
          + "height=" + height + ", "
          + "priority=" + priority + ", "
          + "personal_token=" + personal_token + ", "
          + "native_loading=" + native_loading + ", "
          + "include_context_variables=" + include_context_variables + ", "
          + "native_browser=" + native_browser
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppCanvase) {
        AppCanvase that = (AppCanvase) o;
        // Required fields use plain equals. Each nullable field treats two nulls as equal and a
        // null and a non-null as unequal. The primitive priority is compared with ==.
        return this.__typename.equals(that.__typename)
         && this.app.equals(that.app)
         && this.type.equals(that.type)
         && this.identification.equals(that.identification)
         && this.url.equals(that.url)
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle))
         && (this.secondary_title == null ? that.secondary_title == null : this.secondary_title.equals(that.secondary_title))
         && (this.secondary_url == null ? that.secondary_url == null : this.secondary_url.equals(that.secondary_url))
         && (this.icon_url == null ? that.icon_url == null : this.icon_url.equals(that.icon_url))
         && (this.height == null ? that.height == null : this.height.equals(that.height))
         && this.priority == that.priority
         && (this.personal_token == null ? that.personal_token == null : this.personal_token.equals(that.personal_token))
         && (this.native_loading == null ? that.native_loading == null : this.native_loading.equals(that.native_loading))
         && (this.include_context_variables == null ? that.include_context_variables == null : this.include_context_variables.equals(that.include_context_variables))
         && (this.native_browser == null ? that.native_browser == null : this.native_browser.equals(that.native_browser));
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
        h ^= app.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= identification.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (secondary_title == null) ? 0 : secondary_title.hashCode();
        h *= 1000003;
        h ^= (secondary_url == null) ? 0 : secondary_url.hashCode();
        h *= 1000003;
        h ^= (icon_url == null) ? 0 : icon_url.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        // The primitive priority is XORed in directly as its own value, while each nullable field
        // adds 0 when null.
        h ^= priority;
        h *= 1000003;
        h ^= (personal_token == null) ? 0 : personal_token.hashCode();
        h *= 1000003;
        h ^= (native_loading == null) ? 0 : native_loading.hashCode();
        h *= 1000003;
        h ^= (include_context_variables == null) ? 0 : include_context_variables.hashCode();
        h *= 1000003;
        h ^= (native_browser == null) ? 0 : native_browser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One App mapper is kept per AppCanvase mapper, so one list parse reuses it across all
     * elements.
     */
    public static final class Mapper implements ResponseFieldMapper<AppCanvase> {
      final App.Mapper appFieldMapper = new App.Mapper();

      @Override
      public AppCanvase map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final App app = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<App>() {
          @Override
          public App read(ResponseReader reader) {
            return appFieldMapper.map(reader);
          }
        });
        final String type = reader.readString($responseFields[2]);
        final String identification = reader.readString($responseFields[3]);
        final String url = reader.readString($responseFields[4]);
        final String title = reader.readString($responseFields[5]);
        final String subtitle = reader.readString($responseFields[6]);
        final String secondary_title = reader.readString($responseFields[7]);
        final String secondary_url = reader.readString($responseFields[8]);
        final String icon_url = reader.readString($responseFields[9]);
        final Integer height = reader.readInt($responseFields[10]);
        // readInt returns a boxed Integer, and here it is unboxed into the primitive priority.
        final int priority = reader.readInt($responseFields[11]);
        final String personal_token = reader.readString($responseFields[12]);
        final Boolean native_loading = reader.readBoolean($responseFields[13]);
        final Boolean include_context_variables = reader.readBoolean($responseFields[14]);
        final Boolean native_browser = reader.readBoolean($responseFields[15]);
        // Arguments are passed in table order. A null in any of the five required reference fields
        // makes the constructor fail.
        return new AppCanvase(__typename, app, type, identification, url, title, subtitle, secondary_title, secondary_url, icon_url, height, priority, personal_token, native_loading, include_context_variables, native_browser);
      }
    }
  }

  /**
   * Holds the app that owns a canvas. It carries only its type name and client_id, and both are
   * required.
   */
  public static class App {
    /**
     * client_id is read as a plain string, not through a custom scalar adapter.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("client_id", "client_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String client_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public App(@NotNull String __typename, @NotNull String client_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.client_id = Utils.checkNotNull(client_id, "client_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String client_id() {
      return this.client_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], client_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "App{"
          + "__typename=" + __typename + ", "
          + "client_id=" + client_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof App) {
        App that = (App) o;
        return this.__typename.equals(that.__typename)
         && this.client_id.equals(that.client_id);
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
        h ^= client_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two string fields in table order and builds an App. A null in either field makes
     * the constructor fail.
     */
    public static final class Mapper implements ResponseFieldMapper<App> {
      @Override
      public App map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String client_id = reader.readString($responseFields[1]);
        return new App(__typename, client_id);
      }
    }
  }
}
