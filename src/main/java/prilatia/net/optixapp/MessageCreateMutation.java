/*
 * Builds a GraphQL mutation that posts a message text, optionally scoped to an organization id and
 * a target, and reads back the new message's id. Arguments go from Builder or the constructor into
 * Variables. composeRequestBody combines them with QUERY_DOCUMENT and OPERATION_ID to produce the
 * JSON request body. On the way back, parse hands the reply to Data.Mapper, which delegates the
 * nested messageCreate object to MessageCreate.Mapper. Variables, Data and MessageCreate keep only
 * final fields once built, so one instance can be reused for several requests.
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

import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.MessageTargetInput;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class MessageCreateMutation implements Mutation<MessageCreateMutation.Data, MessageCreateMutation.Data, MessageCreateMutation.Variables> {
  // Fixed identifier that operationId() returns; the request body composer uses it to name this
  // operation, for example when the three-argument composeRequestBody asks for automatic persisted
  // queries.
  public static final String OPERATION_ID = "d3ddd64cfb8971de763934aa14c4ce6209d1759d29fbc483013b798303d280e4";

  // Minified once at class load. Only $message is required (String!); $organization_id and $target
  // are nullable, so the request may leave them out entirely.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation MessageCreate($message: String!, $organization_id: ID, $target: MessageTargetInput) {\n"
        + "  messageCreate(organization_id: $organization_id, message: $message, target: $target) {\n"
        + "    __typename\n"
        + "    message_id\n"
        + "  }\n"
        + "}"
  );

  // Reported by name(), and the same text as the operation name inside QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MessageCreate";
    }
  };

  // Created once in the constructor and never replaced, so every request body and every
  // variables() call reads this same instance.
  private final MessageCreateMutation.Variables variables;

  // message is a plain String because the document types it String!. The optional pair comes
  // wrapped in Input so a caller can choose between leaving the variable out (Input.absent()) and
  // sending an explicit null. Each reference is checked before Variables copies it.
  public MessageCreateMutation(@NotNull String message, @NotNull Input<String> organization_id, @NotNull Input<MessageTargetInput> target) {
    Utils.checkNotNull(message, "message == null");
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(target, "target == null");
    variables = new MessageCreateMutation.Variables(message, organization_id, target);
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
  public MessageCreateMutation.Data wrapData(MessageCreateMutation.Data data) {
    return data;
  }

  @Override
  public MessageCreateMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MessageCreateMutation.Data> responseFieldMapper() {
    return new MessageCreateMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  @NotNull
  public Response<MessageCreateMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<MessageCreateMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<MessageCreateMutation.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<MessageCreateMutation.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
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

  // Collects the arguments one call at a time. message has no default and build() rejects it if it
  // was never set. organization_id and target start as Input.absent(), so leaving them unset drops
  // them from the request instead of sending null.
  public static final class Builder {
    private String message;

    private Input<String> organization_id = Input.absent();

    private Input<MessageTargetInput> target = Input.absent();

    Builder() {
    }

    public Builder message(@NotNull String message) {
      this.message = message;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even when the value is null.
     * organization_id(null) therefore sends an explicit null, which is not the same as never
     * calling this method.
     */
    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    public Builder target(@Nullable MessageTargetInput target) {
      this.target = Input.fromNullable(target);
      return this;
    }

    /**
     * Takes a ready-made Input. This is the only way to put the field back to absent after an
     * earlier setter call; a null reference is rejected at once.
     */
    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public Builder targetInput(@NotNull Input<MessageTargetInput> target) {
      this.target = Utils.checkNotNull(target, "target == null");
      return this;
    }

    /**
     * message is checked here rather than in its setter, so setters can be called in any order;
     * the constructor then checks all three references again.
     */
    public MessageCreateMutation build() {
      Utils.checkNotNull(message, "message == null");
      return new MessageCreateMutation(message, organization_id, target);
    }
  }

  // Holds the arguments in two matching forms: an ordered map exposed through valueMap() and a
  // marshaller that writes the same keys into the request body.
  public static final class Variables extends Operation.Variables {
    private final String message;

    private final Input<String> organization_id;

    private final Input<MessageTargetInput> target;

    /**
     * LinkedHashMap keeps the insertion order message, organization_id, target. transient leaves
     * it out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String message, @NotNull Input<String> organization_id, @NotNull Input<MessageTargetInput> target) {
      this.message = message;
      this.organization_id = organization_id;
      this.target = target;
      // message is always put in; the optional pair enters only when defined. For
      // builder().message("hi").build() the map is just {message=hi}, while adding
      // .organization_id(null) gives {message=hi, organization_id=null}.
      this.valueMap.put("message", message);
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
      if (target.defined) {
        this.valueMap.put("target", target.value);
      }
    }

    public String message() {
      return message;
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    public Input<MessageTargetInput> target() {
      return target;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("message", message);
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
          if (target.defined) {
            writer.writeObject("target", Variables.this.target.value != null ? Variables.this.target.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the one root field used for both reading and writing. Each argument is a reference
     * to the variable of the same name, matching the document text. false marks messageCreate as
     * not optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("messageCreate", "messageCreate", new UnmodifiableMapBuilder<String, Object>(3)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("message", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "message")
        .build())
        .put("target", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "target")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull MessageCreateMutation.MessageCreate messageCreate;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null messageCreate, so a reply that lacks it fails while Data is being built.
     */
    public Data(@NotNull MessageCreateMutation.MessageCreate messageCreate) {
      this.messageCreate = Utils.checkNotNull(messageCreate, "messageCreate == null");
    }

    public @NotNull MessageCreateMutation.MessageCreate messageCreate() {
      return this.messageCreate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], messageCreate.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "messageCreate=" + messageCreate
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MessageCreateMutation.Data) {
        MessageCreateMutation.Data that = (MessageCreateMutation.Data) o;
        return this.messageCreate.equals(that.messageCreate);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= messageCreate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one MessageCreate.Mapper and reuses it on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<MessageCreateMutation.Data> {
      final MessageCreateMutation.MessageCreate.Mapper messageCreateFieldMapper = new MessageCreateMutation.MessageCreate.Mapper();

      @Override
      public MessageCreateMutation.Data map(ResponseReader reader) {
        // readObject moves to the messageCreate object and calls back with a reader scoped to it;
        // the child mapper reads __typename and message_id from that nested reader.
        final MessageCreateMutation.MessageCreate messageCreate = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MessageCreateMutation.MessageCreate>() {
          @Override
          public MessageCreateMutation.MessageCreate read(ResponseReader reader) {
            return messageCreateFieldMapper.map(reader);
          }
        });
        return new MessageCreateMutation.Data(messageCreate);
      }
    }
  }

  public static class MessageCreate {
    /**
     * The order is fixed: the marshaller and the Mapper address __typename as [0] and message_id
     * as [1]. message_id is declared as the custom ID scalar, so reads and writes of it go through
     * the scalar adapters.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("message_id", "message_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String message_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required, so a reply missing either one fails here with the matching
     * message.
     */
    public MessageCreate(@NotNull String __typename, @NotNull String message_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.message_id = Utils.checkNotNull(message_id, "message_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String message_id() {
      return this.message_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Casts back to CustomTypeField because writeCustom needs the scalar type that
          // forCustomType stored.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], message_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MessageCreate{"
          + "__typename=" + __typename + ", "
          + "message_id=" + message_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MessageCreateMutation.MessageCreate) {
        MessageCreateMutation.MessageCreate that = (MessageCreateMutation.MessageCreate) o;
        return this.__typename.equals(that.__typename)
         && this.message_id.equals(that.message_id);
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
        h ^= message_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MessageCreateMutation.MessageCreate> {
      @Override
      public MessageCreateMutation.MessageCreate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID adapter's result is cast to String, so the adapters given to parse must decode ID
        // as a String or this line throws ClassCastException.
        final String message_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new MessageCreateMutation.MessageCreate(__typename, message_id);
      }
    }
  }
}
