/*
 * Carries two optional lists of IDs, member_id and user_id, that name who a message targets, and
 * writes them as GraphQL input. A Builder starts both lists absent. Its plain setters mark a list
 * defined even when it is null, while its *Input setters accept a prepared wrapper. marshaller()
 * writes each defined list item by item as CustomType.ID values, omits undefined lists and writes
 * null for null ones.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class MessageTargetInput implements InputType {
  private final Input<List<String>> member_id;

  private final Input<List<String>> user_id;

  private volatile transient boolean $hashCodeMemoized;

  private volatile transient int $hashCode;

  MessageTargetInput(Input<List<String>> member_id, Input<List<String>> user_id) {
    this.member_id = member_id;
    this.user_id = user_id;
  }

  public List<String> member_id() {
    return this.member_id.value;
  }

  public List<String> user_id() {
    return this.user_id.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (member_id.defined) {
          // The ListWriter iterates member_id.value when the writer invokes it, passing every
          // element, null ones included, to writeCustom with CustomType.ID; an empty list writes
          // an empty list.
          writer.writeList("member_id", member_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : member_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (user_id.defined) {
          writer.writeList("user_id", user_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : user_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public int hashCode() {
    // Cached after the first call: 1 is multiplied by 1000003 and XORed with member_id's hash,
    // then multiplied again and XORed with user_id's hash.
    if (!$hashCodeMemoized) {
      int $h = 1;
      $h *= 1000003;
      $h ^= member_id.hashCode();
      $h *= 1000003;
      $h ^= user_id.hashCode();
      $hashCode = $h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares both wrappers with Input.equals, matching the fields that hashCode uses.
    if (o instanceof MessageTargetInput) {
      MessageTargetInput that = (MessageTargetInput) o;
      return this.member_id.equals(that.member_id)
       && this.user_id.equals(that.user_id);
    }
    return false;
  }

  public static final class Builder {
    private Input<List<String>> member_id = Input.absent();

    private Input<List<String>> user_id = Input.absent();

    Builder() {
    }

    public Builder member_id(List<String> member_id) {
      this.member_id = Input.fromNullable(member_id);
      return this;
    }

    public Builder user_id(List<String> user_id) {
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    /**
     * A null wrapper is rejected with the given message; passing Input.absent() removes the list
     * from the output.
     */
    public Builder member_idInput(Input<List<String>> member_id) {
      this.member_id = Utils.checkNotNull(member_id, "member_id == null");
      return this;
    }

    public Builder user_idInput(Input<List<String>> user_id) {
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    public MessageTargetInput build() {
      return new MessageTargetInput(member_id, user_id);
    }
  }
}
