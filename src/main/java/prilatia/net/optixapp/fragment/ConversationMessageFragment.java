/*
 * Holds one conversation message as read from a GraphQL response and writes it back in the same
 * shape. The nested Mapper pulls five values from a ResponseReader in the order of $responseFields
 * and passes them to the constructor, which rejects null for every object field. marshaller()
 * emits the same fields into a ResponseWriter using the same indexes. Instances never change after
 * construction, so toString and hashCode compute their results once and keep them in transient
 * volatile fields.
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

public class ConversationMessageFragment implements GraphqlFragment {
  /**
   * Describes each response key, its GraphQL type and whether it may be null (the fourth argument,
   * false for all five here). Mapper and marshaller address entries by index, so reordering this
   * array means updating both. message_id and user_id are declared as the CustomType.ID scalar
   * rather than as plain strings.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("message_id", "message_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("timestamp", "timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("message", "message", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text for the selection this class models. Its field list matches $responseFields one
   * to one, so adding a field needs a matching table entry, constructor parameter, mapper read and
   * marshal write.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ConversationMessageFragment on ConversationMessage {\n"
      + "  __typename\n"
      + "  message_id\n"
      + "  user_id\n"
      + "  timestamp\n"
      + "  message\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String message_id;

  final @NotNull String user_id;

  final int timestamp;

  final @NotNull String message;

  /**
   * Cache for toString; null means not built yet. Every value it prints is final, so two threads
   * that both see null build equal strings and the last write simply replaces an equal one.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is kept rather than testing $hashCode for zero, because zero can be a real
   * hash result; without the flag such an object would recompute its hash on every call.
   */
  private transient volatile boolean $hashCodeMemoized;

  public ConversationMessageFragment(@NotNull String __typename, @NotNull String message_id, @NotNull String user_id, int timestamp, @NotNull String message) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.message_id = Utils.checkNotNull(message_id, "message_id == null");
    this.user_id = Utils.checkNotNull(user_id, "user_id == null");
    this.timestamp = timestamp;
    this.message = Utils.checkNotNull(message, "message == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String message_id() {
    return this.message_id;
  }

  public @NotNull String user_id() {
    return this.user_id;
  }

  public int timestamp() {
    return this.timestamp;
  }

  public @NotNull String message() {
    return this.message;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes in $responseFields order. The two ID values go through writeCustom so the writer
        // handles them as the ID scalar, mirroring how Mapper reads them.
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], message_id);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], user_id);
        writer.writeInt($responseFields[3], timestamp);
        writer.writeString($responseFields[4], message);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ConversationMessageFragment{"
        + "__typename=" + __typename + ", "
        + "message_id=" + message_id + ", "
        + "user_id=" + user_id + ", "
        + "timestamp=" + timestamp + ", "
        + "message=" + message
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also accepts subclasses and is false for null, so equals(null) returns false
    // without a separate check.
    if (o instanceof ConversationMessageFragment) {
      ConversationMessageFragment that = (ConversationMessageFragment) o;
      return this.__typename.equals(that.__typename)
       && this.message_id.equals(that.message_id)
       && this.user_id.equals(that.user_id)
       && this.timestamp == that.timestamp
       && this.message.equals(that.message);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Folds the fields left to right: multiply by 1000003, then XOR in the next field's hash,
      // with int overflow wrapping silently. First step with __typename "a" (hash 97): 1 * 1000003
      // = 1000003, then 1000003 ^ 97 = 999970. timestamp is XORed as its own value, which equals
      // Integer.hashCode of it.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= message_id.hashCode();
      h *= 1000003;
      h ^= user_id.hashCode();
      h *= 1000003;
      h ^= timestamp;
      h *= 1000003;
      h ^= message.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ConversationMessageFragment> {
    @Override
    public ConversationMessageFragment map(ResponseReader reader) {
      // Reads in table order and casts the ID values to String; the constructor then rejects any
      // null that came back for a non-nullable key.
      final String __typename = reader.readString($responseFields[0]);
      final String message_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String user_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      // readInt yields a boxed Integer that is unboxed into the primitive here, so a null would
      // throw NullPointerException at this line rather than in the constructor.
      final int timestamp = reader.readInt($responseFields[3]);
      final String message = reader.readString($responseFields[4]);
      return new ConversationMessageFragment(__typename, message_id, user_id, timestamp, message);
    }
  }
}
