/*
 * Describes one GraphQL query that fetches conversations for an optional organization, with
 * optional conversation_sequence_from and limit arguments, and turns the reply into immutable Java
 * objects. Builder collects the three inputs and Variables records which of them are defined. The
 * Apollo runtime then sends QUERY_DOCUMENT with those variables and calls parse on the reply.
 * Data.Mapper reads conversations, and Conversations.Mapper reads the counters, the has_more flag
 * and the data list. Data1.Mapper then hands each list entry to ConversationFragment through
 * Fragments. Each model's marshaller writes the same fields back in the order its Mapper reads
 * them.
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

import prilatia.net.optixapp.fragment.ConversationFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data is both the parsed type and the wrapped type; all three inputs are optional, and an
 * instance does not change after construction.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class GetConversationsQuery implements Query<GetConversationsQuery.Data, GetConversationsQuery.Data, GetConversationsQuery.Variables> {
  // Returned unchanged by operationId(); nothing in this class derives it from QUERY_DOCUMENT, so
  // editing the document text does not update it.
  public static final String OPERATION_ID = "981db87f3b9f6b3843263d4b3fcd8fb8e0aa6db02668c6e7ad6f56e8f1ede57c";

  // The string carries ConversationFragment next to the operation because GraphQL requires every
  // spread fragment to be defined in the same document. That fragment selects its user and image
  // fields inline and spreads no further fragments.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetConversations($organization_id: ID, $conversation_sequence_from: String, $limit: Int) {\n"
        + "  conversations(organization_id: $organization_id, conversation_sequence_from: $conversation_sequence_from, limit: $limit) {\n"
        + "    __typename\n"
        + "    conversation_sequence_up_to\n"
        + "    unread_conversations\n"
        + "    unread_messages\n"
        + "    total\n"
        + "    has_more\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ...ConversationFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ConversationFragment on Conversation {\n"
        + "  __typename\n"
        + "  user {\n"
        + "    __typename\n"
        + "    user_id\n"
        + "    name\n"
        + "    surname\n"
        + "    image {\n"
        + "      __typename\n"
        + "      large\n"
        + "    }\n"
        + "  }\n"
        + "  last_message_timestamp\n"
        + "  unread_messages\n"
        + "  last_message\n"
        + "  conversation_id\n"
        + "  message_count\n"
        + "}"
  );

  // The returned name, GetConversations, is the operation name inside QUERY_DOCUMENT, which
  // differs from the class name.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetConversations";
    }
  };

  private final GetConversationsQuery.Variables variables;

  // All three Inputs must be non-null references, though each may be Input.absent(). A null
  // reference fails in Utils.checkNotNull with a message naming that argument, before any
  // Variables is built.
  public GetConversationsQuery(@NotNull Input<String> organization_id, @NotNull Input<String> conversation_sequence_from, @NotNull Input<Integer> limit) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(conversation_sequence_from, "conversation_sequence_from == null");
    Utils.checkNotNull(limit, "limit == null");
    variables = new GetConversationsQuery.Variables(organization_id, conversation_sequence_from, limit);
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
  public GetConversationsQuery.Data wrapData(GetConversationsQuery.Data data) {
    return data;
  }

  @Override
  public GetConversationsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetConversationsQuery.Data> responseFieldMapper() {
    return new GetConversationsQuery.Data.Mapper();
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
  public Response<GetConversationsQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here; SimpleOperationResponseParser reads the JSON, runs
    // responseFieldMapper() over the data and collects any errors into the returned Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetConversationsQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so the ByteString overloads share the BufferedSource
    // path above.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetConversationsQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no custom scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<GetConversationsQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The flags false and true mean no automatic persisted-query handling and the full query
    // document included, the same as calling the three-argument overload with those values.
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

  public static final class Builder {
    /**
     * All three builder fields start absent, so calling build() with no setter yields Variables
     * whose valueMap() is empty and whose marshaller writes no keys.
     */
    private Input<String> organization_id = Input.absent();

    private Input<String> conversation_sequence_from = Input.absent();

    private Input<Integer> limit = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so passing null sends an
     * explicit null for organization_id instead of omitting it.
     */
    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    /**
     * Works the same way: null is sent as an explicit null, while never calling this setter leaves
     * the variable out.
     */
    public Builder conversation_sequence_from(@Nullable String conversation_sequence_from) {
      this.conversation_sequence_from = Input.fromNullable(conversation_sequence_from);
      return this;
    }

    /**
     * Stored as given with no range check, so zero or negative values reach the request unchanged.
     */
    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    /**
     * The Input overloads let the caller choose absent, defined or explicit null directly; a null
     * Input reference fails in Utils.checkNotNull.
     */
    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public Builder conversation_sequence_fromInput(@NotNull Input<String> conversation_sequence_from) {
      this.conversation_sequence_from = Utils.checkNotNull(conversation_sequence_from, "conversation_sequence_from == null");
      return this;
    }

    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    /**
     * Each call makes a new query from the Builder's current Inputs. Because the query keeps its
     * own Variables, setter calls made afterwards do not change queries that were already built.
     */
    public GetConversationsQuery build() {
      return new GetConversationsQuery(organization_id, conversation_sequence_from, limit);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> organization_id;

    private final Input<String> conversation_sequence_from;

    private final Input<Integer> limit;

    /**
     * LinkedHashMap keeps insertion order: organization_id, then conversation_sequence_from, then
     * limit, skipping any that are absent. For example, setting only limit to 20 gives {limit=20},
     * and adding organization_id(null) gives {organization_id=null, limit=20}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> organization_id, @NotNull Input<String> conversation_sequence_from, @NotNull Input<Integer> limit) {
      this.organization_id = organization_id;
      this.conversation_sequence_from = conversation_sequence_from;
      this.limit = limit;
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
      if (conversation_sequence_from.defined) {
        this.valueMap.put("conversation_sequence_from", conversation_sequence_from.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    public Input<String> conversation_sequence_from() {
      return conversation_sequence_from;
    }

    public Input<Integer> limit() {
      return limit;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map, so callers cannot add or drop variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Each variable uses the writer method for the GraphQL type declared in the document: an
          // ID through CustomType.ID, a String, and an Int. The defined checks mirror the
          // constructor, so the written JSON and valueMap() always list the same keys.
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
          if (conversation_sequence_from.defined) {
            writer.writeString("conversation_sequence_from", Variables.this.conversation_sequence_from.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", Variables.this.limit.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * All three arguments of conversations refer to operation variables of the same names, and the
     * runtime resolves them against variables(). The false flag marks conversations as
     * non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("conversations", "conversations", new UnmodifiableMapBuilder<String, Object>(3)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("conversation_sequence_from", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "conversation_sequence_from")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull GetConversationsQuery.Conversations conversations;

    /**
     * These three transient volatile fields cache toString and hashCode. Every field they read is
     * final, so a cached value never goes stale, and a race at worst computes the same value
     * twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull GetConversationsQuery.Conversations conversations) {
      this.conversations = Utils.checkNotNull(conversations, "conversations == null");
    }

    public @NotNull GetConversationsQuery.Conversations conversations() {
      return this.conversations;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], conversations.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "conversations=" + conversations
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetConversationsQuery.Data) {
        GetConversationsQuery.Data that = (GetConversationsQuery.Data) o;
        return this.conversations.equals(that.conversations);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is stored before $hashCodeMemoized is set, so a thread that sees the flag also
      // sees the hash; with the two writes swapped, another thread could return 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= conversations.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetConversationsQuery.Data> {
      final GetConversationsQuery.Conversations.Mapper conversationsFieldMapper = new GetConversationsQuery.Conversations.Mapper();

      @Override
      public GetConversationsQuery.Data map(ResponseReader reader) {
        // conversations is non-optional, so a null in the reply is rejected, at the latest by the
        // Data constructor's checkNotNull with "conversations == null".
        final GetConversationsQuery.Conversations conversations = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetConversationsQuery.Conversations>() {
          @Override
          public GetConversationsQuery.Conversations read(ResponseReader reader) {
            return conversationsFieldMapper.map(reader);
          }
        });
        return new GetConversationsQuery.Data(conversations);
      }
    }
  }

  public static class Conversations {
    /**
     * Mapper.map and marshaller() address positions 0 to 6 by index, so any change here must be
     * made in both, and in equals, hashCode and toString. The counters, the sequence value and
     * has_more are optional; __typename and data are required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("conversation_sequence_up_to", "conversation_sequence_up_to", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unread_conversations", "unread_conversations", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unread_messages", "unread_messages", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("has_more", "has_more", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String conversation_sequence_up_to;

    final @Nullable Integer unread_conversations;

    final @Nullable Integer unread_messages;

    final @Nullable Integer total;

    final @Nullable Boolean has_more;

    /**
     * The list itself is required, but marshaller() and equals still handle null entries inside
     * it.
     */
    final @NotNull List<GetConversationsQuery.Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and data are checked; every other argument may be null, matching the
     * optional flags in $responseFields.
     */
    public Conversations(@NotNull String __typename, @Nullable String conversation_sequence_up_to, @Nullable Integer unread_conversations, @Nullable Integer unread_messages, @Nullable Integer total, @Nullable Boolean has_more, @NotNull List<GetConversationsQuery.Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.conversation_sequence_up_to = conversation_sequence_up_to;
      this.unread_conversations = unread_conversations;
      this.unread_messages = unread_messages;
      this.total = total;
      this.has_more = has_more;
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String conversation_sequence_up_to() {
      return this.conversation_sequence_up_to;
    }

    public @Nullable Integer unread_conversations() {
      return this.unread_conversations;
    }

    public @Nullable Integer unread_messages() {
      return this.unread_messages;
    }

    public @Nullable Integer total() {
      return this.total;
    }

    public @Nullable Boolean has_more() {
      return this.has_more;
    }

    public @NotNull List<GetConversationsQuery.Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], conversation_sequence_up_to);
          writer.writeInt($responseFields[2], unread_conversations);
          writer.writeInt($responseFields[3], unread_messages);
          writer.writeInt($responseFields[4], total);
          writer.writeBoolean($responseFields[5], has_more);
          // Null entries are written as null objects, so the written list keeps its length and
          // positions.
          writer.writeList($responseFields[6], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((GetConversationsQuery.Data1) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Conversations{"
          + "__typename=" + __typename + ", "
          + "conversation_sequence_up_to=" + conversation_sequence_up_to + ", "
          + "unread_conversations=" + unread_conversations + ", "
          + "unread_messages=" + unread_messages + ", "
          + "total=" + total + ", "
          + "has_more=" + has_more + ", "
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
      if (o instanceof GetConversationsQuery.Conversations) {
        GetConversationsQuery.Conversations that = (GetConversationsQuery.Conversations) o;
        // The optional fields compare null-safely, and data uses List.equals, so two results are
        // equal only if the entries match in the same order.
        return this.__typename.equals(that.__typename)
         && ((this.conversation_sequence_up_to == null) ? (that.conversation_sequence_up_to == null) : this.conversation_sequence_up_to.equals(that.conversation_sequence_up_to))
         && ((this.unread_conversations == null) ? (that.unread_conversations == null) : this.unread_conversations.equals(that.unread_conversations))
         && ((this.unread_messages == null) ? (that.unread_messages == null) : this.unread_messages.equals(that.unread_messages))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.has_more == null) ? (that.has_more == null) : this.has_more.equals(that.has_more))
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field adds one multiply by 1000003 and one xor, in declaration order, with int
      // overflow wrapping. A null optional field xors in 0, and so does an Integer 0. total null
      // and total 0 therefore give the same hash, but equals still tells them apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (conversation_sequence_up_to == null) ? 0 : conversation_sequence_up_to.hashCode();
        h *= 1000003;
        h ^= (unread_conversations == null) ? 0 : unread_conversations.hashCode();
        h *= 1000003;
        h ^= (unread_messages == null) ? 0 : unread_messages.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (has_more == null) ? 0 : has_more.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetConversationsQuery.Conversations> {
      final GetConversationsQuery.Data1.Mapper data1FieldMapper = new GetConversationsQuery.Data1.Mapper();

      @Override
      public GetConversationsQuery.Conversations map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String conversation_sequence_up_to = reader.readString($responseFields[1]);
        // readInt yields an Integer that is null when the reply has null for an optional counter,
        // and unboxing such a value throws NullPointerException.
        final Integer unread_conversations = reader.readInt($responseFields[2]);
        final Integer unread_messages = reader.readInt($responseFields[3]);
        final Integer total = reader.readInt($responseFields[4]);
        final Boolean has_more = reader.readBoolean($responseFields[5]);
        // Every element is read as a nested object and mapped through the single data1FieldMapper
        // held by this Mapper.
        final List<GetConversationsQuery.Data1> data = reader.readList($responseFields[6], new ResponseReader.ListReader<GetConversationsQuery.Data1>() {
          @Override
          public GetConversationsQuery.Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetConversationsQuery.Data1>() {
              @Override
              public GetConversationsQuery.Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        // A null __typename or a null data list fails here in the constructor's checkNotNull.
        return new GetConversationsQuery.Conversations(__typename, conversation_sequence_up_to, unread_conversations, unread_messages, total, has_more, data);
      }
    }
  }

  public static class Data1 {
    /**
     * Only __typename is declared directly; the conversation's fields, such as conversation_id and
     * last_message, come in through the ConversationFragment in Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the fragment data for this same JSON object rather than for a child object; the
     * fragment's fields sit beside __typename in the reply.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          // The fragment's fields go into the same writer, which flattens them into this object
          // exactly as Mapper read them from it.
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
      if (o instanceof GetConversationsQuery.Data1) {
        GetConversationsQuery.Data1 that = (GetConversationsQuery.Data1) o;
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
     * Groups the named fragments spread on this selection. Here that is only ConversationFragment,
     * and it is required.
     */
    public static class Fragments {
      final @NotNull ConversationFragment conversationFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ConversationFragment conversationFragment) {
        this.conversationFragment = Utils.checkNotNull(conversationFragment, "conversationFragment == null");
      }

      public @NotNull ConversationFragment conversationFragment() {
        return this.conversationFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object instead of
            // nesting them under a key of their own.
            writer.writeFragment(conversationFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "conversationFragment=" + conversationFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetConversationsQuery.Data1.Fragments) {
          GetConversationsQuery.Data1.Fragments that = (GetConversationsQuery.Data1.Fragments) o;
          return this.conversationFragment.equals(that.conversationFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= conversationFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<GetConversationsQuery.Data1.Fragments> {
        /**
         * A fragment field with no type conditions, so the fragment is read on every object,
         * whatever its __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ConversationFragment.Mapper conversationFragmentFieldMapper = new ConversationFragment.Mapper();

        @Override
        public GetConversationsQuery.Data1.Fragments map(ResponseReader reader) {
          // readFragment works on the current object, so ConversationFragment.Mapper sees user,
          // last_message_timestamp and the other fragment fields at the same level as __typename.
          final ConversationFragment conversationFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ConversationFragment>() {
            @Override
            public ConversationFragment read(ResponseReader reader) {
              return conversationFragmentFieldMapper.map(reader);
            }
          });
          return new GetConversationsQuery.Data1.Fragments(conversationFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<GetConversationsQuery.Data1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetConversationsQuery.Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // fragmentsFieldMapper is handed this same reader, not a nested one, so the fragment reads
        // this list entry's own fields.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetConversationsQuery.Data1(__typename, fragments);
      }
    }
  }
}
