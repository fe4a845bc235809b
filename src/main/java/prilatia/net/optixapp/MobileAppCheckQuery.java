/*
 * Describes one GraphQL query that sends up to ten optional identity and device arguments to a
 * mobileAppCheck field and maps the reply into immutable value objects. A caller fills a Builder,
 * whose build passes each Input wrapper to the constructor, which stores them in a Variables
 * object. The Apollo runtime then takes the query text, the operation id and the variables to
 * compose a request body, and hands the reply to parse, which runs Data.Mapper and
 * MobileAppCheck.Mapper over a ResponseReader. Only defined inputs reach the request, so arguments
 * that are never set are left out rather than sent as null. Each class shares a $responseFields
 * table between its mapper and its marshaller, and the index order of that table keeps reading and
 * writing in step.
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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.MobileAppCheckScreen;
import prilatia.net.optixapp.type.MobileAppPlatform;

/**
 * Data is both the raw and the wrapped result type in the Query signature, so wrapData has nothing
 * to convert.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class MobileAppCheckQuery implements Query<MobileAppCheckQuery.Data, MobileAppCheckQuery.Data, MobileAppCheckQuery.Variables> {
  // Fixed identifier returned by operationId(); OperationRequestBodyComposer puts it in the
  // request body when persisted queries are requested.
  public static final String OPERATION_ID = "eca5930408df2f9ef99a23ca0dd1053c541acbb71c0f70b911b50fa1679285e7";

  // Minified once, when the class loads. The variable names declared here must match the keys
  // written by Variables.marshaller, and the selected fields appear in the same order as
  // MobileAppCheck.$responseFields. Every variable is nullable, which is why each constructor
  // input may be left absent.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query MobileAppCheckQuery($user_id: ID, $auth_token: String, $member_id: ID, "
        + "$location_id: ID, $organization_id: ID, $device_id: String, $app_platform: "
        + "MobileAppPlatform, $app_version: String, $app_package_name: String, $os_version: "
        + "String) {\n"
        + "  mobileAppCheck(user_id: $user_id, auth_token: $auth_token, member_id: "
        + "$member_id, location_id: $location_id, organization_id: $organization_id, "
        + "device_id: $device_id, app_platform: $app_platform, app_version: $app_version, "
        + "app_package_name: $app_package_name, os_version: $os_version) {\n"
        + "    __typename\n"
        + "    message\n"
        + "    message_screen\n"
        + "    message_title\n"
        + "    message_canvas_url\n"
        + "    message_dismissible\n"
        + "    message_link_to\n"
        + "    message_link_text\n"
        + "    message_do_not_repeat_until\n"
        + "    should_authenticate\n"
        + "    should_select_organization\n"
        + "    should_select_location\n"
        + "  }\n"
        + "}"
  );

  // Returned by name(); the string matches the operation name inside QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MobileAppCheckQuery";
    }
  };

  // Built once in the constructor and never replaced; the runtime reads it through variables()
  // when it composes the request.
  private final MobileAppCheckQuery.Variables variables;

  // Takes every argument as an Input wrapper rather than a raw value, so an argument left out
  // (absent) can be told apart from one set explicitly to null. Builder passes Input.absent() for
  // anything the caller did not set.
  public MobileAppCheckQuery(@NotNull Input<String> user_id, @NotNull Input<String> auth_token,
      @NotNull Input<String> member_id, @NotNull Input<String> location_id,
      @NotNull Input<String> organization_id, @NotNull Input<String> device_id,
      @NotNull Input<MobileAppPlatform> app_platform, @NotNull Input<String> app_version,
      @NotNull Input<String> app_package_name, @NotNull Input<String> os_version) {
    // Only the wrappers are checked, so a wrapper holding a null value is accepted. A null wrapper
    // fails at once with a NullPointerException whose message names the argument, before any
    // Variables is built.
    Utils.checkNotNull(user_id, "user_id == null");
    Utils.checkNotNull(auth_token, "auth_token == null");
    Utils.checkNotNull(member_id, "member_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(device_id, "device_id == null");
    Utils.checkNotNull(app_platform, "app_platform == null");
    Utils.checkNotNull(app_version, "app_version == null");
    Utils.checkNotNull(app_package_name, "app_package_name == null");
    Utils.checkNotNull(os_version, "os_version == null");
    // Variables stores these same references, so the Input objects are shared with whoever passed
    // them in.
    variables = new MobileAppCheckQuery.Variables(user_id, auth_token, member_id, location_id, organization_id, device_id, app_platform, app_version, app_package_name, os_version);
  }

  // Returns the minified text so the composer can include it when withQueryDocument is true.
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MobileAppCheckQuery.Variables variables() {
    return variables;
  }

  // A fresh Data.Mapper on each call; it builds its own nested MobileAppCheck.Mapper, and neither
  // mapper keeps state between map calls.
  @Override
  public ResponseFieldMapper<MobileAppCheckQuery.Data> responseFieldMapper() {
    return new MobileAppCheckQuery.Data.Mapper();
  }

  // Usual way to build the query; all ten arguments start out absent.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Main parse entry, where the other three overloads end up; SimpleOperationResponseParser reads
  // the JSON reply, runs responseFieldMapper() over its data and returns the result wrapped in a
  // Response.
  @NotNull
  @Override
  public Response<MobileAppCheckQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<MobileAppCheckQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so they can be read as a BufferedSource by the overload
    // above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<MobileAppCheckQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    // For callers without custom scalar adapters; ScalarTypeAdapters.DEFAULT is used instead.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<MobileAppCheckQuery.Data> parse(@NotNull ByteString byteString)
      throws IOException {
    // Goes through the ByteString overload, then the source overload, then the parser, with
    // default adapters at each step.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  // Delegates entirely to OperationRequestBodyComposer, which reads the query text, operation id,
  // name and variables from this object.
  @NotNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Same as the full overload with autoPersistQueries false and withQueryDocument true, so this
    // body carries the full query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Same defaults as above, plus ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public MobileAppCheckQuery.Data wrapData(MobileAppCheckQuery.Data data) {
    return data;
  }

  // Holds the ten arguments in two forms: the Input fields, which the marshaller reads when the
  // request is written, and valueMap, a name-to-value map filled once in the constructor with only
  // the defined inputs.
  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so Java serialization leaves it out. LinkedHashMap keeps keys in insertion order,
     * which is the argument order of the query. Example: with user_id set to "42" and os_version
     * set to an explicit null, the map is {user_id=42, os_version=null}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<String> user_id;

    private final Input<String> auth_token;

    private final Input<String> member_id;

    private final Input<String> location_id;

    private final Input<String> organization_id;

    private final Input<String> device_id;

    private final Input<MobileAppPlatform> app_platform;

    private final Input<String> app_version;

    private final Input<String> app_package_name;

    private final Input<String> os_version;

    /**
     * Package-private, so it is built from inside this package, here by the query constructor. It
     * has no null checks of its own because the caller has already checked each wrapper.
     */
    Variables(@NotNull Input<String> user_id, @NotNull Input<String> auth_token,
        @NotNull Input<String> member_id, @NotNull Input<String> location_id,
        @NotNull Input<String> organization_id, @NotNull Input<String> device_id,
        @NotNull Input<MobileAppPlatform> app_platform, @NotNull Input<String> app_version,
        @NotNull Input<String> app_package_name, @NotNull Input<String> os_version) {
      this.user_id = user_id;
      this.auth_token = auth_token;
      this.member_id = member_id;
      this.location_id = location_id;
      this.organization_id = organization_id;
      this.device_id = device_id;
      this.app_platform = app_platform;
      this.app_version = app_version;
      this.app_package_name = app_package_name;
      this.os_version = os_version;
      // Only defined inputs enter the map. An absent input leaves no key at all, while a defined
      // input holding null stores the key with a null value.
      if (user_id.defined) {
        this.valueMap.put("user_id", user_id.value);
      }
      if (auth_token.defined) {
        this.valueMap.put("auth_token", auth_token.value);
      }
      if (member_id.defined) {
        this.valueMap.put("member_id", member_id.value);
      }
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
      if (device_id.defined) {
        this.valueMap.put("device_id", device_id.value);
      }
      if (app_platform.defined) {
        this.valueMap.put("app_platform", app_platform.value);
      }
      if (app_version.defined) {
        this.valueMap.put("app_version", app_version.value);
      }
      if (app_package_name.defined) {
        this.valueMap.put("app_package_name", app_package_name.value);
      }
      if (os_version.defined) {
        this.valueMap.put("os_version", os_version.value);
      }
    }

    /**
     * Accessors return the stored wrapper, so callers can check defined to see whether an argument
     * was supplied.
     */
    public @NotNull Input<String> user_id() {
      return user_id;
    }

    public @NotNull Input<String> auth_token() {
      return auth_token;
    }

    public @NotNull Input<String> member_id() {
      return member_id;
    }

    public @NotNull Input<String> location_id() {
      return location_id;
    }

    public @NotNull Input<String> organization_id() {
      return organization_id;
    }

    public @NotNull Input<String> device_id() {
      return device_id;
    }

    public @NotNull Input<MobileAppPlatform> app_platform() {
      return app_platform;
    }

    public @NotNull Input<String> app_version() {
      return app_version;
    }

    public @NotNull Input<String> app_package_name() {
      return app_package_name;
    }

    public @NotNull Input<String> os_version() {
      return os_version;
    }

    /**
     * Read-only view over the live map; the map is filled only in the constructor, so the view
     * does not change afterwards.
     */
    @Override public @NotNull Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Each call returns a new marshaller that reads the same Input fields, so the request can be
     * written again with the same result.
     */
    @NotNull @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(@NotNull InputFieldWriter writer) throws IOException {
          // Writes the same defined-only set as valueMap, in the same order. The four ID arguments
          // go through writeCustom with CustomType.ID so the registered ID adapter decides their
          // JSON form; the rest are written as strings.
          if (user_id.defined) {
            writer.writeCustom("user_id", CustomType.ID, user_id.value != null ? user_id.value : null);
          }
          if (auth_token.defined) {
            writer.writeString("auth_token", auth_token.value);
          }
          if (member_id.defined) {
            writer.writeCustom("member_id", CustomType.ID, member_id.value != null ? member_id.value : null);
          }
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, location_id.value != null ? location_id.value : null);
          }
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, organization_id.value != null ? organization_id.value : null);
          }
          if (device_id.defined) {
            writer.writeString("device_id", device_id.value);
          }
          // The enum is sent as its rawValue(); a defined input holding null writes an explicit
          // null.
          if (app_platform.defined) {
            writer.writeString("app_platform", app_platform.value != null ? app_platform.value.rawValue() : null);
          }
          if (app_version.defined) {
            writer.writeString("app_version", app_version.value);
          }
          if (app_package_name.defined) {
            writer.writeString("app_package_name", app_package_name.value);
          }
          if (os_version.defined) {
            writer.writeString("os_version", os_version.value);
          }
        }
      };
    }
  }

  // Root of the reply: the single nullable mobileAppCheck object, plus cached toString and
  // hashCode values.
  public static class Data implements Operation.Data {
    /**
     * A single entry describing the mobileAppCheck field and its ten arguments. Each argument
     * entry with kind Variable and a variableName tells the runtime to take the value from the
     * operation variable of that name rather than from a literal. The true flag marks the field as
     * optional, so a null object in the reply is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("mobileAppCheck", "mobileAppCheck", new UnmodifiableMapBuilder<String, Object>(10)
        .put("user_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "user_id")
        .build())
        .put("auth_token", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "auth_token")
        .build())
        .put("member_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "member_id")
        .build())
        .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "location_id")
        .build())
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("device_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device_id")
        .build())
        .put("app_platform", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_platform")
        .build())
        .put("app_version", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_version")
        .build())
        .put("app_package_name", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_package_name")
        .build())
        .put("os_version", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "os_version")
        .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns no object for the field.
     */
    final @Nullable MobileAppCheckQuery.MobileAppCheck mobileAppCheck;

    /**
     * Computed on the first toString call and reused afterwards, which holds because the field it
     * shows is final.
     */
    private transient volatile String $toString;

    /**
     * Volatile, so a hash computed on one thread is seen by others. Two threads may both compute
     * it first; they get the same number from the same final field, so the later write changes
     * nothing.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable MobileAppCheckQuery.MobileAppCheck mobileAppCheck) {
      this.mobileAppCheck = mobileAppCheck;
    }

    public @Nullable MobileAppCheckQuery.MobileAppCheck mobileAppCheck() {
      return this.mobileAppCheck;
    }

    /**
     * Writes the object back through the shared field descriptor; a null mobileAppCheck writes a
     * null object instead of calling a nested marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], mobileAppCheck != null ? mobileAppCheck.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "mobileAppCheck=" + mobileAppCheck
          + "}";
      }
      return $toString;
    }

    /**
     * Value equality on the one field, with two nulls counted as equal; because Data is not final,
     * instanceof also lets a subclass instance compare equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MobileAppCheckQuery.Data) {
        MobileAppCheckQuery.Data that = (MobileAppCheckQuery.Data) o;
        return ((this.mobileAppCheck == null) ? (that.mobileAppCheck == null) : this.mobileAppCheck.equals(that.mobileAppCheck));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: h starts at 1, becomes 1000003 after the multiply, then is XORed with the
      // child hash; with a null mobileAppCheck the result is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (mobileAppCheck == null) ? 0 : mobileAppCheck.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one MobileAppCheck.Mapper and reuses it for every nested object this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<MobileAppCheckQuery.Data> {
      final MobileAppCheckQuery.MobileAppCheck.Mapper mobileAppCheckFieldMapper = new MobileAppCheckQuery.MobileAppCheck.Mapper();

      @Override
      public MobileAppCheckQuery.Data map(ResponseReader reader) {
        // Because the descriptor is optional, a null field in the reply returns null without
        // calling the nested reader; otherwise the callback maps the object.
        final MobileAppCheckQuery.MobileAppCheck mobileAppCheck = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MobileAppCheckQuery.MobileAppCheck>() {
          @Override
          public MobileAppCheckQuery.MobileAppCheck read(ResponseReader reader) {
            return mobileAppCheckFieldMapper.map(reader);
          }
        });
        return new MobileAppCheckQuery.Data(mobileAppCheck);
      }
    }
  }

  // One reply object with twelve scalar fields; its descriptors, marshaller, mapper, equals and
  // hashCode all walk the fields in the same fixed order.
  public static class MobileAppCheck {
    /**
     * Index order is the contract shared by marshaller and Mapper. Entry 0 is __typename, the only
     * field marked non-optional (false), and entries 1 to 11 follow the selection order of the
     * query. message_screen travels as a string and is turned into the enum only in Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_screen", "message_screen", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_title", "message_title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_canvas_url", "message_canvas_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("message_dismissible", "message_dismissible", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_link_to", "message_link_to", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message_link_text", "message_link_text", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("message_do_not_repeat_until", "message_do_not_repeat_until", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("should_authenticate", "should_authenticate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("should_select_organization", "should_select_organization", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("should_select_location", "should_select_location", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required: the constructor rejects null with a NullPointerException.
     */
    final @NotNull String __typename;

    final @Nullable String message;

    /**
     * Enum form of the raw string; null when the reply had no value.
     */
    final @Nullable MobileAppCheckScreen message_screen;

    final @Nullable String message_title;

    final @Nullable String message_canvas_url;

    /**
     * Boxed, so three states survive: true, false, and null when the reply left the value out.
     */
    final @Nullable Boolean message_dismissible;

    final @Nullable String message_link_to;

    final @Nullable String message_link_text;

    /**
     * Boxed, so a missing value stays null instead of becoming 0.
     */
    final @Nullable Integer message_do_not_repeat_until;

    final @Nullable Boolean should_authenticate;

    final @Nullable Boolean should_select_organization;

    final @Nullable Boolean should_select_location;

    /**
     * Same lazy caches as in Data: filled on first use, then reused because every field is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public MobileAppCheck(@NotNull String __typename, @Nullable String message,
        @Nullable MobileAppCheckScreen message_screen, @Nullable String message_title,
        @Nullable String message_canvas_url, @Nullable Boolean message_dismissible,
        @Nullable String message_link_to, @Nullable String message_link_text,
        @Nullable Integer message_do_not_repeat_until, @Nullable Boolean should_authenticate,
        @Nullable Boolean should_select_organization, @Nullable Boolean should_select_location) {
      // The only checked field; the other eleven may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.message = message;
      this.message_screen = message_screen;
      this.message_title = message_title;
      this.message_canvas_url = message_canvas_url;
      this.message_dismissible = message_dismissible;
      this.message_link_to = message_link_to;
      this.message_link_text = message_link_text;
      this.message_do_not_repeat_until = message_do_not_repeat_until;
      this.should_authenticate = should_authenticate;
      this.should_select_organization = should_select_organization;
      this.should_select_location = should_select_location;
    }

    /**
     * Accessors return the stored values directly; null means the reply carried no value.
     */
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String message() {
      return this.message;
    }

    public @Nullable MobileAppCheckScreen message_screen() {
      return this.message_screen;
    }

    public @Nullable String message_title() {
      return this.message_title;
    }

    public @Nullable String message_canvas_url() {
      return this.message_canvas_url;
    }

    public @Nullable Boolean message_dismissible() {
      return this.message_dismissible;
    }

    public @Nullable String message_link_to() {
      return this.message_link_to;
    }

    public @Nullable String message_link_text() {
      return this.message_link_text;
    }

    public @Nullable Integer message_do_not_repeat_until() {
      return this.message_do_not_repeat_until;
    }

    public @Nullable Boolean should_authenticate() {
      return this.should_authenticate;
    }

    public @Nullable Boolean should_select_organization() {
      return this.should_select_organization;
    }

    public @Nullable Boolean should_select_location() {
      return this.should_select_location;
    }

    /**
     * Writes each field with the descriptor at the same index Mapper reads from; the enum is
     * written back as its rawValue() string, and a null enum as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], message);
          writer.writeString($responseFields[2], message_screen != null ? message_screen.rawValue() : null);
          writer.writeString($responseFields[3], message_title);
          writer.writeString($responseFields[4], message_canvas_url);
          writer.writeBoolean($responseFields[5], message_dismissible);
          writer.writeString($responseFields[6], message_link_to);
          writer.writeString($responseFields[7], message_link_text);
          writer.writeInt($responseFields[8], message_do_not_repeat_until);
          writer.writeBoolean($responseFields[9], should_authenticate);
          writer.writeBoolean($responseFields[10], should_select_organization);
          writer.writeBoolean($responseFields[11], should_select_location);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and cached; it shows every field, with nulls printed as the text null.
      if ($toString == null) {
        $toString = "MobileAppCheck{"
          + "__typename=" + __typename + ", "
          + "message=" + message + ", "
          + "message_screen=" + message_screen + ", "
          + "message_title=" + message_title + ", "
          + "message_canvas_url=" + message_canvas_url + ", "
          + "message_dismissible=" + message_dismissible + ", "
          + "message_link_to=" + message_link_to + ", "
          + "message_link_text=" + message_link_text + ", "
          + "message_do_not_repeat_until=" + message_do_not_repeat_until + ", "
          + "should_authenticate=" + should_authenticate + ", "
          + "should_select_organization=" + should_select_organization + ", "
          + "should_select_location=" + should_select_location
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MobileAppCheck) {
        MobileAppCheck that = (MobileAppCheck) o;
        // Fields are compared in declaration order, with null equal only to null; __typename needs
        // no null guard because the constructor forbids null there.
        return this.__typename.equals(that.__typename)
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.message_screen == null) ? (that.message_screen == null) : this.message_screen.equals(that.message_screen))
         && ((this.message_title == null) ? (that.message_title == null) : this.message_title.equals(that.message_title))
         && ((this.message_canvas_url == null) ? (that.message_canvas_url == null) : this.message_canvas_url.equals(that.message_canvas_url))
         && ((this.message_dismissible == null) ? (that.message_dismissible == null) : this.message_dismissible.equals(that.message_dismissible))
         && ((this.message_link_to == null) ? (that.message_link_to == null) : this.message_link_to.equals(that.message_link_to))
         && ((this.message_link_text == null) ? (that.message_link_text == null) : this.message_link_text.equals(that.message_link_text))
         && ((this.message_do_not_repeat_until == null) ? (that.message_do_not_repeat_until == null) : this.message_do_not_repeat_until.equals(that.message_do_not_repeat_until))
         && ((this.should_authenticate == null) ? (that.should_authenticate == null) : this.should_authenticate.equals(that.should_authenticate))
         && ((this.should_select_organization == null) ? (that.should_select_organization == null) : this.should_select_organization.equals(that.should_select_organization))
         && ((this.should_select_location == null) ? (that.should_select_location == null) : this.should_select_location.equals(that.should_select_location));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each of the twelve fields is folded in by multiplying by 1000003 and XORing its hash, with
      // null counted as 0. Example: when every nullable field is null, the result is (1000003 XOR
      // the __typename hash) multiplied by 1000003 eleven more times, with int overflow wrapping
      // silently.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (message_screen == null) ? 0 : message_screen.hashCode();
        h *= 1000003;
        h ^= (message_title == null) ? 0 : message_title.hashCode();
        h *= 1000003;
        h ^= (message_canvas_url == null) ? 0 : message_canvas_url.hashCode();
        h *= 1000003;
        h ^= (message_dismissible == null) ? 0 : message_dismissible.hashCode();
        h *= 1000003;
        h ^= (message_link_to == null) ? 0 : message_link_to.hashCode();
        h *= 1000003;
        h ^= (message_link_text == null) ? 0 : message_link_text.hashCode();
        h *= 1000003;
        h ^= (message_do_not_repeat_until == null) ? 0 : message_do_not_repeat_until.hashCode();
        h *= 1000003;
        h ^= (should_authenticate == null) ? 0 : should_authenticate.hashCode();
        h *= 1000003;
        h ^= (should_select_organization == null) ? 0 : should_select_organization.hashCode();
        h *= 1000003;
        h ^= (should_select_location == null) ? 0 : should_select_location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless; each call reads the twelve fields in index order and builds one immutable object.
     */
    public static final class Mapper implements ResponseFieldMapper<MobileAppCheckQuery.MobileAppCheck> {
      @Override
      public MobileAppCheckQuery.MobileAppCheck map(ResponseReader reader) {
        // The descriptor marks __typename as required and the constructor rejects null, so a reply
        // without it cannot produce an object.
        final String __typename = reader.readString($responseFields[0]);
        final String message = reader.readString($responseFields[1]);
        final MobileAppCheckScreen message_screen;
        String message_screenStr = reader.readString($responseFields[2]);
        // Converted only when present, so a missing value stays null and never reaches
        // safeValueOf.
        message_screen = message_screenStr != null ? MobileAppCheckScreen.safeValueOf(message_screenStr) : null;
        final String message_title = reader.readString($responseFields[3]);
        final String message_canvas_url = reader.readString($responseFields[4]);
        final Boolean message_dismissible = reader.readBoolean($responseFields[5]);
        final String message_link_to = reader.readString($responseFields[6]);
        final String message_link_text = reader.readString($responseFields[7]);
        // readInt returns a boxed value, so a missing field gives null, not 0.
        final Integer message_do_not_repeat_until = reader.readInt($responseFields[8]);
        final Boolean should_authenticate = reader.readBoolean($responseFields[9]);
        final Boolean should_select_organization = reader.readBoolean($responseFields[10]);
        final Boolean should_select_location = reader.readBoolean($responseFields[11]);
        // Argument order must follow the constructor's parameter list. Several neighbouring
        // parameters share a type, so swapping two of them would still compile and would put
        // values in the wrong fields.
        return new MobileAppCheckQuery.MobileAppCheck(__typename, message, message_screen, message_title, message_canvas_url, message_dismissible, message_link_to, message_link_text, message_do_not_repeat_until, should_authenticate, should_select_organization, should_select_location);
      }
    }
  }

  /**
   * Builder for {@link MobileAppCheckQuery}.
   */
  @SuppressWarnings("NullableProblems")
  public static final class Builder {
    /**
     * Every argument starts absent, so a query built without setting it leaves that name out of
     * both valueMap and the written variables.
     */
    private @NotNull Input<String> user_id = Input.absent();

    private @NotNull Input<String> auth_token = Input.absent();

    private @NotNull Input<String> member_id = Input.absent();

    private @NotNull Input<String> location_id = Input.absent();

    private @NotNull Input<String> organization_id = Input.absent();

    private @NotNull Input<String> device_id = Input.absent();

    private @NotNull Input<MobileAppPlatform> app_platform = Input.absent();

    private @NotNull Input<String> app_version = Input.absent();

    private @NotNull Input<String> app_package_name = Input.absent();

    private @NotNull Input<String> os_version = Input.absent();

    Builder() {
    }

    /**
     * Plain-value setters wrap the value with Input.fromNullable, which marks the input as defined
     * even for null. Passing null here therefore sends an explicit null rather than leaving the
     * argument out.
     */
    public Builder user_id(@Nullable String user_id) {
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    public Builder auth_token(@Nullable String auth_token) {
      this.auth_token = Input.fromNullable(auth_token);
      return this;
    }

    public Builder member_id(@Nullable String member_id) {
      this.member_id = Input.fromNullable(member_id);
      return this;
    }

    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    public Builder device_id(@Nullable String device_id) {
      this.device_id = Input.fromNullable(device_id);
      return this;
    }

    public Builder app_platform(@Nullable MobileAppPlatform app_platform) {
      this.app_platform = Input.fromNullable(app_platform);
      return this;
    }

    public Builder app_version(@Nullable String app_version) {
      this.app_version = Input.fromNullable(app_version);
      return this;
    }

    public Builder app_package_name(@Nullable String app_package_name) {
      this.app_package_name = Input.fromNullable(app_package_name);
      return this;
    }

    public Builder os_version(@Nullable String os_version) {
      this.os_version = Input.fromNullable(os_version);
      return this;
    }

    /**
     * Input setters store the wrapper as given, which is the way to put an argument back to
     * Input.absent() after a plain setter has set it; a null wrapper throws NullPointerException.
     */
    public Builder user_idInput(@NotNull Input<String> user_id) {
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    public Builder auth_tokenInput(@NotNull Input<String> auth_token) {
      this.auth_token = Utils.checkNotNull(auth_token, "auth_token == null");
      return this;
    }

    public Builder member_idInput(@NotNull Input<String> member_id) {
      this.member_id = Utils.checkNotNull(member_id, "member_id == null");
      return this;
    }

    public Builder location_idInput(@NotNull Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public Builder device_idInput(@NotNull Input<String> device_id) {
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      return this;
    }

    public Builder app_platformInput(@NotNull Input<MobileAppPlatform> app_platform) {
      this.app_platform = Utils.checkNotNull(app_platform, "app_platform == null");
      return this;
    }

    public Builder app_versionInput(@NotNull Input<String> app_version) {
      this.app_version = Utils.checkNotNull(app_version, "app_version == null");
      return this;
    }

    public Builder app_package_nameInput(@NotNull Input<String> app_package_name) {
      this.app_package_name = Utils.checkNotNull(app_package_name, "app_package_name == null");
      return this;
    }

    public Builder os_versionInput(@NotNull Input<String> os_version) {
      this.os_version = Utils.checkNotNull(os_version, "os_version == null");
      return this;
    }

    /**
     * Passes the current wrappers to the constructor. The builder keeps them, so calling build
     * again, with or without further setter calls, gives another query that shares any wrappers
     * left unchanged.
     */
    public MobileAppCheckQuery build() {
      return new MobileAppCheckQuery(user_id, auth_token, member_id, location_id, organization_id, device_id, app_platform, app_version, app_package_name, os_version);
    }
  }
}
