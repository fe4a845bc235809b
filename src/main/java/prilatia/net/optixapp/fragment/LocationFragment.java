/*
 * Maps a Location object in a GraphQL response to its type name and identifier, both of which are
 * required. Mapper reads the two values through $responseFields and hands them to the constructor,
 * which rejects null for either one; marshaller() writes them back through the same descriptors.
 * equals and hashCode cover both fields, and toString and hashCode cache their results after the
 * first call.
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

import prilatia.net.optixapp.type.CustomType;

public class LocationFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment LocationFragment on Location {\n"
      + "  __typename\n"
      + "  location_id\n"
      + "}";

  /**
   * location_id is declared as a custom scalar of CustomType.ID, so it is read and written through
   * the custom-type calls rather than as a plain string.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String location_id;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public LocationFragment(String __typename, String location_id) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    // Both fields are required, so equals and hashCode below can call methods on them without null
    // checks.
    this.location_id = Utils.checkNotNull(location_id, "location_id == null");
  }

  /**
   * The name of the current Object type at runtime.
   */
  public String __typename() {
    return this.__typename;
  }

  /**
   * Unique id of Location object.
   */
  public String location_id() {
    return this.location_id;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The cast is needed because writeCustom takes a CustomTypeField; index 1 was built with
        // forCustomType, so the cast holds.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "LocationFragment{"
        + "__typename=" + __typename + ", "
        + "location_id=" + location_id
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationFragment) {
      LocationFragment that = (LocationFragment) o;
      return (this.__typename.equals(that.__typename))
       && (this.location_id.equals(that.location_id));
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
      // Traced: h starts at 1, becomes 1000003, is XORed with the __typename hash, is multiplied
      // by 1000003 again, and is then XORed with the location_id hash.
      h ^= location_id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<LocationFragment> {
    public LocationFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readCustomType returns an Object, so the cast to String fails with ClassCastException if
      // the ID scalar is adapted to any other type.
      final String location_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      return new LocationFragment(__typename, location_id);
    }
  }
}
