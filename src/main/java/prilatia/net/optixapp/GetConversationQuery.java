/*
 * Defines a GraphQL query that fetches one conversation together with its users and a page of
 * messages, and turns the JSON reply into immutable Java objects. A caller fills in Builder, which
 * hands the five variables to the constructor. The resulting Variables object supplies both the
 * value map and the marshaller that are used when the request body is composed. On reply, parse
 * passes the bytes to the library parser, which runs Data.Mapper. That mapper walks down through
 * the Conversation, Conversation1, User, Image and Message mappers, each reading its fields in the
 * order of its own $responseFields array. Every response type can write itself back out through a
 * marshaller that uses the same descriptors, and it caches its toString and hashCode after the
 * first call.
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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.ConversationFragment;
import prilatia.net.optixapp.fragment.ConversationMessageFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * The three type arguments bind both the reply type and the wrapped type to Data and the variables
 * to Variables, so the library's generic client can run this operation without casts.
 */
public final class GetConversationQuery implements Query<GetConversationQuery.Data, GetConversationQuery.Data, GetConversationQuery.Variables> {
    /**
     * Returned by operationId() and read by the request composer, which places it in the body as
     * the persisted-query hash when automatic persisted queries are requested through the
     * three-argument composeRequestBody.
     */
    public static final String OPERATION_ID = "c98403ae267be9832773c1de11af9115e34e7d65978827a404011e83c593e9fb";

    /**
     * Minified once when the class loads, so every request that includes the document sends the
     * same compact text. The two fragment definitions are appended after the operation because the
     * fragment spreads can only be resolved when their definitions travel in the same document.
     * Each selection here must stay in step with the $responseFields arrays of the matching nested
     * class, because the mappers read exactly those names.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getConversation($organization_id: ID, $conversation_id: ID!, $message_sequence_from: ID, $mark_as_read: Boolean, $limit: Int) {\n" +
                    "  conversation(organization_id: $organization_id, conversation_id: $conversation_id, message_sequence_from: $message_sequence_from, mark_as_read: $mark_as_read, limit: $limit) {\n" +
                    "    __typename\n" +
                    "    conversation {\n" +
                    "      __typename\n" +
                    "      ...ConversationFragment\n" +
                    "    }\n" +
                    "    message_sequence_up_to\n" +
                    "    users {\n" +
                    "      __typename\n" +
                    "      user_id\n" +
                    "      name\n" +
                    "      surname\n" +
                    "      image {\n" +
                    "        __typename\n" +
                    "        large\n" +
                    "      }\n" +
                    "    }\n" +
                    "    messages {\n" +
                    "      __typename\n" +
                    "      ...ConversationMessageFragment\n" +
                    "    }\n" +
                    "    has_more\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment ConversationFragment on Conversation {\n" +
                    "  __typename\n" +
                    "  user {\n" +
                    "    __typename\n" +
                    "    user_id\n" +
                    "    name\n" +
                    "    surname\n" +
                    "    image {\n" +
                    "      __typename\n" +
                    "      large\n" +
                    "    }\n" +
                    "  }\n" +
                    "  last_message_timestamp\n" +
                    "  unread_messages\n" +
                    "  last_message\n" +
                    "  conversation_id\n" +
                    "  message_count\n" +
                    "}\n" +
                    "fragment ConversationMessageFragment on ConversationMessage {\n" +
                    "  __typename\n" +
                    "  message_id\n" +
                    "  user_id\n" +
                    "  timestamp\n" +
                    "  message\n" +
                    "}");

    /**
     * name() returns this one instance on every call, and the request composer sends its string as
     * the operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getConversation";
        }
    };

    /**
     * Set once in the constructor and never replaced, so a query object always carries the same
     * variable values.
     */
    private final GetConversationQuery.Variables variables;

    /**
     * Every argument except conversation_id is an Input wrapper whose value may be absent. The
     * wrappers themselves must not be null: a null argument makes Utils.checkNotNull throw before
     * Variables is built. Builder.build is the usual route and already supplies absent wrappers
     * for unset values. conversation_id is only checked for null, so an empty string passes.
     */
    public GetConversationQuery(Input<String> organization_id, String conversation_id,
                                Input<String> message_sequence_from, Input<Boolean> mark_as_read,
                                Input<Integer> limit) {
        Utils.checkNotNull(organization_id, "organization_id == null");
        Utils.checkNotNull(conversation_id, "conversation_id == null");
        Utils.checkNotNull(message_sequence_from, "message_sequence_from == null");
        Utils.checkNotNull(mark_as_read, "mark_as_read == null");
        Utils.checkNotNull(limit, "limit == null");
        variables = new GetConversationQuery.Variables(organization_id, conversation_id, message_sequence_from, mark_as_read, limit);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetConversationQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetConversationQuery.Data> responseFieldMapper() {
        // Returns a fresh mapper on each call. Its nested mappers are created along with it and
        // reused for every list item it reads.
        return new GetConversationQuery.Data.Mapper();
    }

    /**
     * The usual way to create the query; see Builder for which values are required.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetConversationQuery.Data> parse(final BufferedSource source,
                                                     final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The library parser reads the JSON reply from source, applies the given scalar adapters
        // to custom types such as ID, and runs responseFieldMapper() over the data object.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetConversationQuery.Data> parse(final ByteString byteString,
                                                     final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
        // parsing.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<GetConversationQuery.Data> parse(final BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT instead of adapters supplied by the caller.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetConversationQuery.Data> parse(final ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // The false and true mean no persisted-query extension and the full QUERY_DOCUMENT text
        // included, so the server receives the query itself and not just OPERATION_ID.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Builds the same body as the overload above, but with the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
        // Lets the caller choose. With autoPersistQueries true, the body carries OPERATION_ID as
        // the persisted-query hash. With withQueryDocument false, the document text is left out.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public GetConversationQuery.Data wrapData(GetConversationQuery.Data data) {
        // Data and the wrapped type are the same class here, so the reply object is returned
        // unchanged.
        return data;
    }

    /**
     * One entry of the messages list: a __typename plus the fields selected by
     * ConversationMessageFragment. Those fields sit flat in the same JSON object, not under a
     * nested key.
     */
    public static class Message {
        /**
         * Describes __typename as a non-null string. The mapper and the marshaller both address it
         * by index 0, so the order in this array fixes what each index means.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        private final GetConversationQuery.Message.Fragments fragments;

        /**
         * $toString, $hashCode and $hashCodeMemoized cache derived values. They are transient so
         * Java serialization skips them, and volatile so that values written by one thread are
         * seen by others.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Set only after $hashCode is stored. Because both fields are volatile, a reader that sees
         * true also sees the finished hash. Two threads may both compute the hash, but they store
         * the same value.
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both parts are required, so a constructed Message always has a type name and a fragment.
         * A null for either makes Utils.checkNotNull throw.
         */
        public Message(@NotNull String __typename, @NotNull GetConversationQuery.Message.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        GetConversationQuery.Message.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename and then lets the fragment write its own fields into the same writer,
         * matching the flat layout that Mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The qualified this reaches the enclosing Message's fragments from inside the
                    // anonymous marshaller.
                    GetConversationQuery.Message.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            // The string is built on the first call and reused afterwards; every field it reads is
            // final.
            if (this.$toString == null) {
                this.$toString = "Message{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            // Compares __typename and fragments by value, so two Messages parsed from identical
            // JSON are equal even though they are different objects.
            if (o == this) {
                return true;
            }
            if (o instanceof GetConversationQuery.Message) {
                GetConversationQuery.Message that = (GetConversationQuery.Message) o;
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Starts at 1, then for each field in declaration order multiplies by 1000003 and xors
            // in that field's hash; int overflow simply wraps. With field hashes a and b the
            // result is ((1 * 1000003) ^ a) * 1000003 ^ b, so reordering the fields would change
            // every hash.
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
         * Reads one message object: __typename first, then the fragment fields from the same
         * reader. There is no readObject in between because the fragment is not nested.
         */
        public static final class Mapper implements ResponseFieldMapper<GetConversationQuery.Message> {
            /**
             * Created once for each Message.Mapper and reused for every message in the list.
             */
            final GetConversationQuery.Message.Fragments.Mapper fragmentsFieldMapper = new GetConversationQuery.Message.Fragments.Mapper();

            public GetConversationQuery.Message map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final GetConversationQuery.Message.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetConversationQuery.Message(__typename, fragments);
            }
        }

        /**
         * The fragment view of a message. Callers reach the fields selected by
         * ConversationMessageFragment in QUERY_DOCUMENT through conversationMessageFragment().
         */
        public static class Fragments {
            final ConversationMessageFragment conversationMessageFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Required; a null fragment makes the check throw, so the getter never returns null.
             */
            public Fragments(@NotNull ConversationMessageFragment conversationMessageFragment) {
                this.conversationMessageFragment = Utils.checkNotNull(conversationMessageFragment, "conversationMessageFragment == null");
            }

            public @NotNull
            ConversationMessageFragment conversationMessageFragment() {
                return this.conversationMessageFragment;
            }

            /**
             * writeFragment takes the fragment's own marshaller, so the fragment's fields land at
             * the current object level and not under a new key.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        writer.writeFragment(conversationMessageFragment.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "conversationMessageFragment=" + conversationMessageFragment
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof GetConversationQuery.Message.Fragments) {
                    GetConversationQuery.Message.Fragments that = (GetConversationQuery.Message.Fragments) o;
                    return (this.conversationMessageFragment.equals(that.conversationMessageFragment));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With one field this reduces to 1000003 ^ h(fragment). For example, a fragment
                // hash of 1 gives 1000002, because 1000003 is odd and the xor clears its lowest
                // bit.
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= conversationMessageFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetConversationQuery.Message.Fragments> {
                /**
                 * A fragment descriptor keyed on __typename, with no conditions attached, so
                 * nothing restricts reading the fragment.
                 */
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

                final ConversationMessageFragment.Mapper conversationMessageFragmentFieldMapper = new ConversationMessageFragment.Mapper();

                public GetConversationQuery.Message.Fragments map(ResponseReader reader) {
                    // readFragment passes the reader, still positioned on the same message object,
                    // to the nested mapper. A null result would be rejected by the Fragments
                    // constructor.
                    final ConversationMessageFragment conversationMessageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ConversationMessageFragment>() {
                        @Override
                        public ConversationMessageFragment read(ResponseReader reader) {
                            return conversationMessageFragmentFieldMapper.map(reader);
                        }
                    });
                    return new GetConversationQuery.Message.Fragments(conversationMessageFragment);
                }
            }

        }

    }

    /**
     * A user's image object. Only the large variant is selected, and it may be null.
     */
    public static class Image {
        /**
         * __typename is declared non-null and large nullable, which matches the constructor: only
         * __typename is checked.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("large", "large", null, true, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        final String large;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * large is stored as given, including null. __typename is required.
         */
        public Image(@NotNull String __typename, @Nullable String large) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.large = large;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        String large() {
            return this.large;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // A null large is passed through unchanged, so the field is written with a
                    // null value.
                    writer.writeString($responseFields[1], large);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Image{"
                        + "__typename=" + __typename + ", "
                        + "large=" + large
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetConversationQuery.Image) {
                GetConversationQuery.Image that = (GetConversationQuery.Image) o;
                // Null-aware comparison of large: two nulls are equal, while a null and a value
                // are not.
                return (this.__typename.equals(that.__typename))
                        && ((this.large == null) ? (that.large == null) : this.large.equals(that.large));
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
                // A null large contributes 0 to the xor. The multiply before it still runs, so the
                // position of the field still counts.
                h ^= (large == null) ? 0 : large.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads both fields by index, in the same order as $responseFields.
         */
        public static final class Mapper implements ResponseFieldMapper<GetConversationQuery.Image> {
            @Override
            public GetConversationQuery.Image map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String large = reader.readString($responseFields[1]);
                return new GetConversationQuery.Image(__typename, large);
            }
        }

    }

    /**
     * One entry of the users list. user_id is required, while name, surname and image may be null.
     */
    public static class User {
        /**
         * user_id is declared with CustomType.ID, so it goes through readCustomType and
         * writeCustom and the scalar adapters rather than plain string calls. Indexes 0 to 4 are
         * fixed by this order, and the mapper and marshaller rely on them.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("surname", "surname", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        final String user_id;

        final String name;

        final String surname;

        final GetConversationQuery.Image image;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename and user_id are checked; the three nullable fields are stored as given.
         */
        public User(@NotNull String __typename, @NotNull String user_id, @Nullable String name,
                    @Nullable String surname, @Nullable GetConversationQuery.Image image) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.user_id = Utils.checkNotNull(user_id, "user_id == null");
            this.name = name;
            this.surname = surname;
            this.image = image;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        String user_id() {
            return this.user_id;
        }

        public @Nullable
        String name() {
            return this.name;
        }

        public @Nullable
        String surname() {
            return this.surname;
        }

        public @Nullable
        GetConversationQuery.Image image() {
            return this.image;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast is needed because writeCustom takes the CustomTypeField subtype
                    // that forCustomType created at index 1.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
                    writer.writeString($responseFields[2], name);
                    writer.writeString($responseFields[3], surname);
                    // A missing image is written as a null object, so marshaller() is never called
                    // on null.
                    writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "User{"
                        + "__typename=" + __typename + ", "
                        + "user_id=" + user_id + ", "
                        + "name=" + name + ", "
                        + "surname=" + surname + ", "
                        + "image=" + image
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetConversationQuery.User) {
                GetConversationQuery.User that = (GetConversationQuery.User) o;
                // Required fields are compared directly. The three nullable ones use the
                // null-aware form, so two users that both lack an image can still be equal.
                return (this.__typename.equals(that.__typename))
                        && (this.user_id.equals(that.user_id))
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.surname == null) ? (that.surname == null) : this.surname.equals(that.surname))
                        && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Follows the same multiply-and-xor scheme over five fields; each null optional field
            // contributes 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= user_id.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (surname == null) ? 0 : surname.hashCode();
                h *= 1000003;
                h ^= (image == null) ? 0 : image.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the five fields in descriptor order and builds the User. The image mapper is
         * shared across every user that this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<GetConversationQuery.User> {
            final GetConversationQuery.Image.Mapper imageFieldMapper = new GetConversationQuery.Image.Mapper();

            public GetConversationQuery.User map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read through the scalar adapters registered for CustomType.ID, and the result is
                // assigned as a String.
                final String user_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String name = reader.readString($responseFields[2]);
                final String surname = reader.readString($responseFields[3]);
                // readObject calls the nested reader only when an image object is present.
                // Otherwise image stays null, which the constructor allows.
                final GetConversationQuery.Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Image>() {
                    @Override
                    public Image read(ResponseReader reader) {
                        return imageFieldMapper.map(reader);
                    }
                });
                return new GetConversationQuery.User(__typename, user_id, name, surname, image);
            }
        }

    }

    /**
     * The conversation object inside the reply, carried as a __typename plus the fields selected
     * by ConversationFragment. Like Message, those fields sit flat in the same JSON object.
     */
    public static class Conversation1 {
        /**
         * Index 0 describes the non-null __typename; the mapper and the marshaller address it by
         * that index.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        private final GetConversationQuery.Conversation1.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both parts are required, so a null type name or fragment throws before the object
         * exists.
         */
        public Conversation1(@NotNull String __typename, @NotNull GetConversationQuery.Conversation1.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        GetConversationQuery.Conversation1.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The qualified this reaches the enclosing object's fragments. The fragment
                    // then writes its fields into the same writer, right after __typename.
                    GetConversationQuery.Conversation1.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // The string is built once and cached; it includes the fragment's own toString.
                this.$toString = "Conversation1{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetConversationQuery.Conversation1) {
                GetConversationQuery.Conversation1 that = (GetConversationQuery.Conversation1) o;
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The same multiply-and-xor scheme as Message, over __typename and then fragments.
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
         * Reads __typename and then hands the same reader to the fragment mapper, because the
         * fragment fields are not nested under a key.
         */
        public static final class Mapper implements ResponseFieldMapper<GetConversationQuery.Conversation1> {
            final GetConversationQuery.Conversation1.Fragments.Mapper fragmentsFieldMapper = new GetConversationQuery.Conversation1.Fragments.Mapper();

            public GetConversationQuery.Conversation1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final GetConversationQuery.Conversation1.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetConversationQuery.Conversation1(__typename, fragments);
            }
        }

        /**
         * The fragment view of the conversation. Callers reach the user, last-message and count
         * fields selected by ConversationFragment in QUERY_DOCUMENT through
         * conversationFragment().
         */
        public static class Fragments {
            final ConversationFragment conversationFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(@NotNull ConversationFragment conversationFragment) {
                this.conversationFragment = Utils.checkNotNull(conversationFragment, "conversationFragment == null");
            }

            public @NotNull
            ConversationFragment conversationFragment() {
                return this.conversationFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // The fragment's marshaller writes at the current object level, matching
                        // how Mapper reads it.
                        writer.writeFragment(conversationFragment.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "conversationFragment=" + conversationFragment
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof GetConversationQuery.Conversation1.Fragments) {
                    GetConversationQuery.Conversation1.Fragments that = (GetConversationQuery.Conversation1.Fragments) o;
                    return (this.conversationFragment.equals(that.conversationFragment));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Reduces to 1000003 ^ h(conversationFragment). It is cached like the other
                // hashes, which is valid because the field is final.
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= conversationFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetConversationQuery.Conversation1.Fragments> {
                /**
                 * A fragment descriptor keyed on __typename, with an empty condition list, so
                 * nothing restricts reading the fragment.
                 */
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

                final ConversationFragment.Mapper conversationFragmentFieldMapper = new ConversationFragment.Mapper();

                public GetConversationQuery.Conversation1.Fragments map(ResponseReader reader) {
                    // The nested mapper reads from the same object the outer mapper is positioned
                    // on. The constructor below rejects a null result.
                    final ConversationFragment conversationFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ConversationFragment>() {
                        @Override
                        public ConversationFragment read(ResponseReader reader) {
                            return conversationFragmentFieldMapper.map(reader);
                        }
                    });
                    return new GetConversationQuery.Conversation1.Fragments(conversationFragment);
                }
            }

        }

    }

    /**
     * The conversation field of the reply. It holds the nested conversation object, a required ID
     * string message_sequence_up_to, the users and messages lists, and the has_more flag.
     */
    public static class Conversation {
        /**
         * Six descriptors, in the order every read in Mapper and every write in the marshaller
         * follows. All are declared non-null, so a missing value ends up at one of the
         * constructor's null checks or at the unboxing of has_more.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("conversation", "conversation", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("message_sequence_up_to", "message_sequence_up_to", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("users", "users", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("messages", "messages", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forBoolean("has_more", "has_more", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        final GetConversationQuery.Conversation1 conversation;

        final String message_sequence_up_to;

        final List<GetConversationQuery.User> users;

        final List<GetConversationQuery.Message> messages;

        final boolean has_more;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * The lists are kept by reference. If a caller changes them afterwards, equals and the
         * cached hashCode and toString can disagree with the current contents.
         */
        public Conversation(@NotNull String __typename, @NotNull Conversation1 conversation,
                            @NotNull String message_sequence_up_to, @NotNull List<User> users,
                            @NotNull List<Message> messages, boolean has_more) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.conversation = Utils.checkNotNull(conversation, "conversation == null");
            this.message_sequence_up_to = Utils.checkNotNull(message_sequence_up_to, "message_sequence_up_to == null");
            this.users = Utils.checkNotNull(users, "users == null");
            this.messages = Utils.checkNotNull(messages, "messages == null");
            this.has_more = has_more;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        GetConversationQuery.Conversation1 conversation() {
            return this.conversation;
        }

        public @NotNull
        String message_sequence_up_to() {
            return this.message_sequence_up_to;
        }

        public @NotNull
        List<GetConversationQuery.User> users() {
            return this.users;
        }

        public @NotNull
        List<GetConversationQuery.Message> messages() {
            return this.messages;
        }

        public boolean has_more() {
            return this.has_more;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // conversation is non-null by construction, so its marshaller can be called
                    // without a guard.
                    writer.writeObject($responseFields[1], conversation.marshaller());
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], message_sequence_up_to);
                    // Writes each user as an object inside the list through that user's own
                    // marshaller. The raw List and the cast come from the ListWriter interface,
                    // which receives the items untyped.
                    writer.writeList($responseFields[3], users, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetConversationQuery.User item : (List<GetConversationQuery.User>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    // Same pattern as users. Message order is preserved, because the list is
                    // written in iteration order.
                    writer.writeList($responseFields[4], messages, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetConversationQuery.Message item : (List<GetConversationQuery.Message>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    // has_more is a primitive, so it is always written as true or false, never
                    // null.
                    writer.writeBoolean($responseFields[5], has_more);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Conversation{"
                        + "__typename=" + __typename + ", "
                        + "conversation=" + conversation + ", "
                        + "message_sequence_up_to=" + message_sequence_up_to + ", "
                        + "users=" + users + ", "
                        + "messages=" + messages + ", "
                        + "has_more=" + has_more
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetConversationQuery.Conversation) {
                GetConversationQuery.Conversation that = (GetConversationQuery.Conversation) o;
                // List equality is order-sensitive, so the same messages in another order make two
                // Conversations unequal.
                return (this.__typename.equals(that.__typename))
                        && (this.conversation.equals(that.conversation))
                        && (this.message_sequence_up_to.equals(that.message_sequence_up_to))
                        && (this.users.equals(that.users))
                        && (this.messages.equals(that.messages))
                        && (this.has_more == that.has_more);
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
                h ^= conversation.hashCode();
                h *= 1000003;
                h ^= message_sequence_up_to.hashCode();
                h *= 1000003;
                h ^= users.hashCode();
                h *= 1000003;
                h ^= messages.hashCode();
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so has_more changes
                // only the last xor step.
                h ^= Boolean.valueOf(has_more).hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one mapper per nested type, created once and reused for every object and list
         * element this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<GetConversationQuery.Conversation> {
            final GetConversationQuery.Conversation1.Mapper conversation1FieldMapper = new GetConversationQuery.Conversation1.Mapper();

            final GetConversationQuery.User.Mapper userFieldMapper = new GetConversationQuery.User.Mapper();

            final GetConversationQuery.Message.Mapper messageFieldMapper = new GetConversationQuery.Message.Mapper();

            public GetConversationQuery.Conversation map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The nested conversation is required; if it is absent, the Conversation
                // constructor's check throws.
                final GetConversationQuery.Conversation1 conversation = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<GetConversationQuery.Conversation1>() {
                    @Override
                    public Conversation1 read(ResponseReader reader) {
                        return conversation1FieldMapper.map(reader);
                    }
                });
                // The sequence value is an ID custom scalar, read through the adapters and
                // assigned as a String.
                final String message_sequence_up_to = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
                // readList calls read once per array element, and each element is read as an
                // object through the shared userFieldMapper. An empty JSON array gives an empty
                // list.
                final List<GetConversationQuery.User> users = reader.readList($responseFields[3], new ResponseReader.ListReader<GetConversationQuery.User>() {
                    @Override
                    public User read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<User>() {
                            @Override
                            public User read(ResponseReader reader) {
                                return userFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Messages are read the same way as users, keeping the order of the JSON array.
                final List<GetConversationQuery.Message> messages = reader.readList($responseFields[4], new ResponseReader.ListReader<GetConversationQuery.Message>() {
                    @Override
                    public Message read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Message>() {
                            @Override
                            public Message read(ResponseReader reader) {
                                return messageFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // readBoolean returns a Boolean that is unboxed into the primitive here, so a null
                // has_more throws a NullPointerException before the constructor runs.
                final boolean has_more = reader.readBoolean($responseFields[5]);
                return new GetConversationQuery.Conversation(__typename, conversation, message_sequence_up_to, users, messages, has_more);
            }
        }

    }

    /**
     * The root of the reply: the single conversation field, selected with the five operation
     * variables as its arguments.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map marks each of the five arguments as a Variable reference by name. The
         * library therefore takes the actual values from the operation's variables at runtime
         * instead of from literals stored here. Each variableName matches a key that Variables may
         * put in its value map. The conversation field itself is non-null.
         */
        static final ResponseField[] $responseFields = {ResponseField.forObject("conversation", "conversation", new UnmodifiableMapBuilder<String, Object>(5).put("organization_id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "organization_id").build()).put("conversation_id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "conversation_id").build()).put("message_sequence_from", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "message_sequence_from").build()).put("mark_as_read", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "mark_as_read").build()).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).build(), false, Collections.<ResponseField.Condition>emptyList())};

        final GetConversationQuery.Conversation conversation;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@NotNull GetConversationQuery.Conversation conversation) {
            this.conversation = Utils.checkNotNull(conversation, "conversation == null");
        }

        public @NotNull
        GetConversationQuery.Conversation conversation() {
            return this.conversation;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the conversation under the same descriptor, which carries the
                    // argument map.
                    writer.writeObject($responseFields[0], conversation.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "conversation=" + conversation
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetConversationQuery.Data) {
                GetConversationQuery.Data that = (GetConversationQuery.Data) o;
                return (this.conversation.equals(that.conversation));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // With a single field this reduces to 1000003 ^ conversation.hashCode().
                h ^= conversation.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetConversationQuery.Data> {
            final GetConversationQuery.Conversation.Mapper conversationFieldMapper = new GetConversationQuery.Conversation.Mapper();

            public GetConversationQuery.Data map(ResponseReader reader) {
                // The root field is required; an absent conversation is rejected by the check in
                // Data's constructor.
                final GetConversationQuery.Conversation conversation = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetConversationQuery.Conversation>() {
                    @Override
                    public Conversation read(ResponseReader reader) {
                        return conversationFieldMapper.map(reader);
                    }
                });
                return new GetConversationQuery.Data(conversation);
            }
        }

    }

    /**
     * Holds the operation variables in two forms: as Input wrappers for the accessors and the
     * marshaller, and as a plain map containing only defined values.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps keys in the order they are put in the constructor, and valueMap()
         * exposes that same order. Being transient keeps the map out of Java serialization.
         */
        @NotNull
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final Input<String> organization_id;

        private final String conversation_id;

        private final Input<String> message_sequence_from;

        private final Input<Boolean> mark_as_read;

        private final Input<Integer> limit;

        /**
         * The query constructor null-checks every argument before calling this, so no checks are
         * repeated here.
         */
        Variables(@NotNull Input<String> organization_id, @NotNull String conversation_id,
                  @NotNull Input<String> message_sequence_from, @NotNull Input<Boolean> mark_as_read,
                  @NotNull Input<Integer> limit) {
            this.organization_id = organization_id;
            this.conversation_id = conversation_id;
            this.message_sequence_from = message_sequence_from;
            this.mark_as_read = mark_as_read;
            this.limit = limit;
            // An absent Input leaves its key out entirely, while a defined Input is stored even
            // when its value is null. For example, conversation_id "c1" and limit 20, with
            // everything else absent, gives {conversation_id=c1, limit=20}.
            if (organization_id.defined) {
                valueMap.put("organization_id", organization_id.value);
            }
            // Required, so this key is always present in the map.
            valueMap.put("conversation_id", conversation_id);
            if (message_sequence_from.defined) {
                valueMap.put("message_sequence_from", message_sequence_from.value);
            }
            if (mark_as_read.defined) {
                valueMap.put("mark_as_read", mark_as_read.value);
            }
            if (limit.defined) {
                valueMap.put("limit", limit.value);
            }
        }

        public @NotNull
        Input<String> organization_id() {
            return this.organization_id;
        }

        public @NotNull
        String conversation_id() {
            return this.conversation_id;
        }

        public @NotNull
        Input<String> message_sequence_from() {
            return this.message_sequence_from;
        }

        public @NotNull
        Input<Boolean> mark_as_read() {
            return this.mark_as_read;
        }

        public @NotNull
        Input<Integer> limit() {
            return this.limit;
        }

        @Override
        public
        @NotNull
        Map<String, Object> valueMap() {
            // A read-only view of the internal map, which is only filled in the constructor.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the same defined variables as valueMap, in the same order. The three ID
            // variables are typed as CustomType.ID so the scalar adapters serialize them, while
            // mark_as_read and limit go out as a plain boolean and int.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    if (organization_id.defined) {
                        writer.writeCustom("organization_id", CustomType.ID, organization_id.value != null ? organization_id.value : null);
                    }
                    // Written unconditionally, because conversation_id is the one variable that is
                    // always required.
                    writer.writeCustom("conversation_id", CustomType.ID, conversation_id);
                    if (message_sequence_from.defined) {
                        writer.writeCustom("message_sequence_from", CustomType.ID, message_sequence_from.value != null ? message_sequence_from.value : null);
                    }
                    if (mark_as_read.defined) {
                        // A defined but null value is passed on to the writer, so the variable is
                        // sent as an explicit null instead of being omitted.
                        writer.writeBoolean("mark_as_read", mark_as_read.value);
                    }
                    if (limit.defined) {
                        // limit is written as an int. When it is absent the key is skipped, so the
                        // server's own default for the argument applies.
                        writer.writeInt("limit", limit.value);
                    }
                }
            };
        }
    }

    /**
     * Collects the variables for the query. Only conversation_id has to be set before build; the
     * other four start as absent Inputs and are left out of the request unless set.
     */
    public static final class Builder {
        /**
         * Starting as Input.absent() means an unset variable is left out of both valueMap and the
         * marshalled variables.
         */
        private Input<String> organization_id = Input.absent();

        private String conversation_id;

        private Input<String> message_sequence_from = Input.absent();

        private Input<Boolean> mark_as_read = Input.absent();

        private Input<Integer> limit = Input.absent();

        Builder() {
        }

        /**
         * Input.fromNullable marks the value as defined even when it is null, so calling this with
         * null sends organization_id as an explicit null. To omit it, leave this uncalled or pass
         * Input.absent() to organization_idInput.
         */
        public Builder organization_id(@Nullable String organization_id) {
            this.organization_id = Input.fromNullable(organization_id);
            return this;
        }

        /**
         * Not checked here; build() rejects a missing value.
         */
        public Builder conversation_id(@NotNull String conversation_id) {
            this.conversation_id = conversation_id;
            return this;
        }

        public Builder message_sequence_from(@Nullable String message_sequence_from) {
            // As with organization_id, a null argument still yields a defined Input and is sent as
            // explicit null.
            this.message_sequence_from = Input.fromNullable(message_sequence_from);
            return this;
        }

        public Builder mark_as_read(@Nullable Boolean mark_as_read) {
            // A null argument is kept as a defined null, which the marshaller writes as an
            // explicit null boolean.
            this.mark_as_read = Input.fromNullable(mark_as_read);
            return this;
        }

        public Builder limit(@Nullable Integer limit) {
            // A null argument is kept as a defined null. A set value goes out through writeInt,
            // with no range check in this code.
            this.limit = Input.fromNullable(limit);
            return this;
        }

        /**
         * Takes a ready-made Input, which lets a caller set the variable back to absent. The
         * wrapper itself must not be null.
         */
        public Builder organization_idInput(@NotNull Input<String> organization_id) {
            this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
            return this;
        }

        /**
         * Same as organization_idInput: passing Input.absent() removes message_sequence_from from
         * the request.
         */
        public Builder message_sequence_fromInput(@NotNull Input<String> message_sequence_from) {
            this.message_sequence_from = Utils.checkNotNull(message_sequence_from, "message_sequence_from == null");
            return this;
        }

        /**
         * Passing Input.absent() removes mark_as_read from the request; a null wrapper throws.
         */
        public Builder mark_as_readInput(@NotNull Input<Boolean> mark_as_read) {
            this.mark_as_read = Utils.checkNotNull(mark_as_read, "mark_as_read == null");
            return this;
        }

        /**
         * Passing Input.absent() removes limit from the request; a null wrapper throws.
         */
        public Builder limitInput(@NotNull Input<Integer> limit) {
            this.limit = Utils.checkNotNull(limit, "limit == null");
            return this;
        }

        /**
         * Only conversation_id can still be null at this point, because the other fields start as
         * absent and the Input setters reject null wrappers. The query constructor then repeats
         * all five checks.
         */
        public GetConversationQuery build() {
            Utils.checkNotNull(conversation_id, "conversation_id == null");
            return new GetConversationQuery(organization_id, conversation_id, message_sequence_from, mark_as_read, limit);
        }
    }
}
