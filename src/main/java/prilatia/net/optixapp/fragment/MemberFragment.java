/*
 * Holds a Member object's type name and integer id as read from a GraphQL response. Mapper reads
 * both values through $responseFields and calls the constructor, and marshaller() writes them back
 * through the same descriptors in the same index order. toString and hashCode compute their
 * results once and cache them, and equals compares both fields.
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

public class MemberFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment MemberFragment on Member {\n"
      + "  __typename\n"
      + "  member_id\n"
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("member_id", "member_id", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * A plain int, so it has no null state, which matches its non-optional descriptor.
   */
  final int member_id;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public MemberFragment(String __typename, int member_id) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.member_id = member_id;
  }

  /**
   * The name of the current Object type at runtime.
   */
  public String __typename() {
    return this.__typename;
  }

  /**
   * Unique id of Member object.
   */
  public int member_id() {
    return this.member_id;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // Written with writeInt, which matches the forInt descriptor at index 1.
        writer.writeInt($responseFields[1], member_id);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "MemberFragment{"
        + "__typename=" + __typename + ", "
        + "member_id=" + member_id
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MemberFragment) {
      MemberFragment that = (MemberFragment) o;
      return (this.__typename.equals(that.__typename))
       && (this.member_id == that.member_id);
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
      // The id is XORed in as its own hash. For two members with the same __typename, the prefix
      // before this step is equal, so their hashes differ exactly when their ids differ.
      h ^= member_id;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<MemberFragment> {
    public MemberFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The reader is given the forInt descriptor, matching the int type of member_id.
      final int member_id = reader.readInt($responseFields[1]);
      return new MemberFragment(__typename, member_id);
    }
  }
}
