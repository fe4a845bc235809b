/*
 * Immutable value types for a conversation record read from a GraphQL response: the conversation's
 * counts, last message and id, plus a nested user with an optional image. Each class pairs a
 * `Mapper`, which reads fields from a `ResponseReader` in the order of its `$responseFields`
 * array, with a `marshaller()` that writes them back using the same index-to-field pairing. Nested
 * objects are read and written by delegating to `User` and `Image`, each of which repeats the same
 * pattern. Because every data field is final, `toString` and `hashCode` are computed once and
 * cached in transient volatile fields.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;

public class ConversationFragment implements GraphqlFragment {
  /**
   * Position in this array is the contract: `marshaller()` and `Mapper.map` both index it by
   * number, so reordering or inserting an entry means updating both. The fourth argument marks the
   * field optional, which here applies only to `last_message_timestamp` and `last_message`.
   * `conversation_id` is declared as the custom `ID` type rather than a plain string.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("last_message_timestamp", "last_message_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("unread_messages", "unread_messages", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("last_message", "last_message", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("conversation_id", "conversation_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("message_count", "message_count", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The selection set in this text must line up with the `$responseFields` arrays of this class,
   * `User` and `Image`. For `user` it selects `user_id`, `name`, `surname` and `image.large`,
   * matching those nested arrays.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ConversationFragment on Conversation {\n"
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
      + "}";

  final @NotNull String __typename;

  final @NotNull User user;

  /**
   * Boxed so that an absent timestamp can be held as null, matching the optional flag in
   * `$responseFields[2]`.
   */
  final @Nullable Integer last_message_timestamp;

  /**
   * Primitive `int`, so a value of this type can never be absent once constructed.
   */
  final int unread_messages;

  final @Nullable String last_message;

  final @NotNull String conversation_id;

  final int message_count;

  /**
   * Lazily built cache. It is transient, so it is never serialized, and volatile, so a value
   * written by one thread is seen by others. Two threads racing may both build it, but they
   * produce the same string.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a legitimate hash result and cannot double as the "not
   * yet computed" marker.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * `checkNotNull` throws a `NullPointerException` carrying the given message when a required
   * reference is null. Nullable references are stored as given, and primitives need no check.
   */
  public ConversationFragment(@NotNull String __typename, @NotNull User user, @Nullable Integer last_message_timestamp, int unread_messages, @Nullable String last_message, @NotNull String conversation_id, int message_count) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.user = Utils.checkNotNull(user, "user == null");
    this.last_message_timestamp = last_message_timestamp;
    this.unread_messages = unread_messages;
    this.last_message = last_message;
    this.conversation_id = Utils.checkNotNull(conversation_id, "conversation_id == null");
    this.message_count = message_count;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull User user() {
    return this.user;
  }

  public @Nullable Integer last_message_timestamp() {
    return this.last_message_timestamp;
  }

  public int unread_messages() {
    return this.unread_messages;
  }

  public @Nullable String last_message() {
    return this.last_message;
  }

  public @NotNull String conversation_id() {
    return this.conversation_id;
  }

  public int message_count() {
    return this.message_count;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each call returns a new marshaller that captures this instance's fields. It writes every
    // field with the descriptor at the same index the `Mapper` reads from.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // `user` is guaranteed non-null by the constructor, so its marshaller is called without
        // the null guard that `image` needs.
        writer.writeObject($responseFields[1], user.marshaller());
        writer.writeInt($responseFields[2], last_message_timestamp);
        writer.writeInt($responseFields[3], unread_messages);
        writer.writeString($responseFields[4], last_message);
        // The cast is required because `writeCustom` takes a `CustomTypeField`, and index 5 was
        // built with `forCustomType`.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], conversation_id);
        writer.writeInt($responseFields[6], message_count);
      }
    };
  }

  @Override
  public String toString() {
    // This builds the string only on the first call. It embeds `user.toString()`, which is itself
    // cached, and null optional fields print as "null".
    if ($toString == null) {
      $toString = "ConversationFragment{"
        + "__typename=" + __typename + ", "
        + "user=" + user + ", "
        + "last_message_timestamp=" + last_message_timestamp + ", "
        + "unread_messages=" + unread_messages + ", "
        + "last_message=" + last_message + ", "
        + "conversation_id=" + conversation_id + ", "
        + "message_count=" + message_count
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationFragment) {
      ConversationFragment that = (ConversationFragment) o;
      // Required references are compared directly, optional ones with a null-aware check, and
      // primitives with `==`. The nested `user` is compared through `User.equals`, which in turn
      // compares its `Image`.
      return this.__typename.equals(that.__typename)
       && this.user.equals(that.user)
       && ((this.last_message_timestamp == null) ? (that.last_message_timestamp == null) : this.last_message_timestamp.equals(that.last_message_timestamp))
       && this.unread_messages == that.unread_messages
       && ((this.last_message == null) ? (that.last_message == null) : this.last_message.equals(that.last_message))
       && this.conversation_id.equals(that.conversation_id)
       && this.message_count == that.message_count;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // For each field in declaration order, the running value is multiplied by 1000003 and then
      // XORed with the field's hash; null fields contribute 0. Multiplication overflow wraps
      // silently, and that is acceptable for a hash.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= user.hashCode();
      h *= 1000003;
      h ^= (last_message_timestamp == null) ? 0 : last_message_timestamp.hashCode();
      h *= 1000003;
      // `int` fields are XORed in directly as their own hash value.
      h ^= unread_messages;
      h *= 1000003;
      h ^= (last_message == null) ? 0 : last_message.hashCode();
      h *= 1000003;
      h ^= conversation_id.hashCode();
      h *= 1000003;
      h ^= message_count;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ConversationFragment> {
    /**
     * One `User.Mapper` is kept per `Mapper` instance and reused for every response this mapper
     * reads.
     */
    final User.Mapper userFieldMapper = new User.Mapper();

    @Override
    public ConversationFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // `readObject` hands the `ObjectReader` a reader scoped to the nested `user` object, and the
      // anonymous class delegates that reader to `userFieldMapper`.
      final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
        @Override
        public User read(ResponseReader reader) {
          return userFieldMapper.map(reader);
        }
      });
      final Integer last_message_timestamp = reader.readInt($responseFields[2]);
      // `readInt` yields an `Integer`, and it is auto-unboxed here. If the reader returned null
      // for this field, this line would throw a `NullPointerException`.
      final int unread_messages = reader.readInt($responseFields[3]);
      final String last_message = reader.readString($responseFields[4]);
      // `readCustomType` returns an `Object` produced for `CustomType.ID`. The cast assumes that
      // value is a `String` and throws `ClassCastException` otherwise.
      final String conversation_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      final int message_count = reader.readInt($responseFields[6]);
      // The constructor rejects a null `__typename`, `user` or `conversation_id`, so a response
      // missing one of them fails here rather than producing a partial object.
      return new ConversationFragment(__typename, user, last_message_timestamp, unread_messages, last_message, conversation_id, message_count);
    }
  }

  /**
   * Holds the nested `user` selection, with the same mapper, marshaller and cached-hash
   * arrangement as the outer class.
   */
  public static class User {
    /**
     * Only `__typename` and `user_id` are required. `name`, `surname` and the `image` object are
     * marked optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("surname", "surname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String user_id;

    final @Nullable String name;

    final @Nullable String surname;

    final @Nullable Image image;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(@NotNull String __typename, @NotNull String user_id, @Nullable String name, @Nullable String surname, @Nullable Image image) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      this.name = name;
      this.surname = surname;
      this.image = image;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String user_id() {
      return this.user_id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String surname() {
      return this.surname;
    }

    public @Nullable Image image() {
      return this.image;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], surname);
          // When `image` is null, a null marshaller is passed instead of calling
          // `image.marshaller()`, which would throw.
          writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "user_id=" + user_id + ", "
          + "name=" + name + ", "
          + "surname=" + surname + ", "
          + "image=" + image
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
         && this.user_id.equals(that.user_id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.surname == null) ? (that.surname == null) : this.surname.equals(that.surname))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as the outer class, covering five fields, with the nested
      // `image` contributing its own cached hash or 0.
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

    public static final class Mapper implements ResponseFieldMapper<User> {
      /**
       * The `Image.Mapper` is reused across calls, just as `userFieldMapper` is in the outer
       * mapper.
       */
      final Image.Mapper imageFieldMapper = new Image.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same `ID` custom-type read and `String` cast as `conversation_id` in the outer
        // mapper.
        final String user_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String surname = reader.readString($responseFields[3]);
        final Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Image>() {
          @Override
          public Image read(ResponseReader reader) {
            return imageFieldMapper.map(reader);
          }
        });
        // `checkNotNull` in the constructor enforces `__typename` and `user_id`. The remaining
        // three values may be null.
        return new User(__typename, user_id, name, surname, image);
      }
    }
  }

  /**
   * Holds the `image` selection, which carries only the optional `large` string beside
   * `__typename`.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("large", "large", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String large;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(@NotNull String __typename, @Nullable String large) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.large = large;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String large() {
      return this.large;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], large);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "large=" + large
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.__typename.equals(that.__typename)
         && ((this.large == null) ? (that.large == null) : this.large.equals(that.large));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With two fields, the result is `((1 * 1000003) ^ t) * 1000003 ^ l`, where `t` is the
        // `__typename` hash and `l` is `large`'s hash or 0. For example, a null `large` leaves the
        // final XOR with no effect.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (large == null) ? 0 : large.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String large = reader.readString($responseFields[1]);
        // Only `__typename` is checked by the constructor, so a null `large` from the reader is
        // accepted.
        return new Image(__typename, large);
      }
    }
  }
}
