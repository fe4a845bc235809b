/*
 * Holds one set of image URLs from a GraphQL response for an ImageSet object, plus a flag that
 * says whether any image exists. The nested Mapper reads the ten values from a ResponseReader in
 * the order of $responseFields and passes them to the constructor. marshaller() writes them back
 * to a ResponseWriter through the same array, so each index means the same field on both paths.
 * Every data field is final, while toString and hashCode cache their results in volatile fields on
 * the first call.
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

/**
 * An object depicting thumbnail images.
 */
public class ImageSetFragment implements GraphqlFragment {
  /**
   * GraphQL text that selects the same ten fields that $responseFields describes; keep the two
   * lists in step when adding or removing a field.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ImageSetFragment on ImageSet {\n"
      + "  __typename\n"
      + "  has_image\n"
      + "  thumb\n"
      + "  thumb_2x\n"
      + "  large\n"
      + "  large_2x\n"
      + "  xlarge\n"
      + "  xlarge_2x\n"
      + "  round\n"
      + "  round_2x\n"
      + "}";

  /**
   * Field descriptors shared by Mapper and marshaller(), which address them by position: 0 is
   * __typename, 1 is has_image, and 2 to 9 are the URL strings in declaration order. The fourth
   * argument marks a field as optional: false for __typename and has_image, true for every URL.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("has_image", "has_image", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("thumb", "thumb", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("thumb_2x", "thumb_2x", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("large", "large", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("large_2x", "large_2x", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("xlarge", "xlarge", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("xlarge_2x", "xlarge_2x", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("round", "round", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("round_2x", "round_2x", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final boolean has_image;

  final String thumb;

  final String thumb_2x;

  final String large;

  final String large_2x;

  final String xlarge;

  final String xlarge_2x;

  final String round;

  final String round_2x;

  /**
   * Cached result of toString, built on the first call; null means it has not been built yet.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Raised only after $hashCode is written, so a thread that reads true through this volatile flag
   * also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  public ImageSetFragment(String __typename, boolean has_image, String thumb,
      String thumb_2x, String large, String large_2x,
      String xlarge, String xlarge_2x, String round,
      String round_2x) {
    // Only __typename is checked for null, which matches its non-optional descriptor; has_image is
    // a primitive, and the eight URLs are stored as given, possibly null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.has_image = has_image;
    this.thumb = thumb;
    this.thumb_2x = thumb_2x;
    this.large = large;
    this.large_2x = large_2x;
    this.xlarge = xlarge;
    this.xlarge_2x = xlarge_2x;
    this.round = round;
    this.round_2x = round_2x;
  }

  /**
   * The name of the current Object type at runtime.
   */
  public String __typename() {
    return this.__typename;
  }

  /**
   * True if there is a set of images.
   */
  public boolean has_image() {
    return this.has_image;
  }

  /**
   * URL for the small image.
   */
  public String thumb() {
    return this.thumb;
  }

  /**
   * URL for the small (2x) image.
   */
  public String thumb_2x() {
    return this.thumb_2x;
  }

  /**
   * URL for the medium image.
   */
  public String large() {
    return this.large;
  }

  /**
   * URL for the medium (2x) image.
   */
  public String large_2x() {
    return this.large_2x;
  }

  /**
   * URL for the large image.
   */
  public String xlarge() {
    return this.xlarge;
  }

  /**
   * URL for the large (2x) image.
   */
  public String xlarge_2x() {
    return this.xlarge_2x;
  }

  /**
   * URL for the round image variant.
   */
  public String round() {
    return this.round;
  }

  /**
   * URL for the round (2x) image variant.
   */
  public String round_2x() {
    return this.round_2x;
  }

  /**
   * The returned marshaller captures this instance's fields, and each marshal call writes all ten
   * values in $responseFields order, null URLs included.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeBoolean($responseFields[1], has_image);
        writer.writeString($responseFields[2], thumb);
        writer.writeString($responseFields[3], thumb_2x);
        writer.writeString($responseFields[4], large);
        writer.writeString($responseFields[5], large_2x);
        writer.writeString($responseFields[6], xlarge);
        writer.writeString($responseFields[7], xlarge_2x);
        writer.writeString($responseFields[8], round);
        writer.writeString($responseFields[9], round_2x);
      }
    };
  }

  @Override
  public String toString() {
    // The fields never change, so the string built on the first call stays valid. Two threads may
    // both build it, and they produce equal strings.
    if ($toString == null) {
      $toString = "ImageSetFragment{"
        + "__typename=" + __typename + ", "
        + "has_image=" + has_image + ", "
        + "thumb=" + thumb + ", "
        + "thumb_2x=" + thumb_2x + ", "
        + "large=" + large + ", "
        + "large_2x=" + large_2x + ", "
        + "xlarge=" + xlarge + ", "
        + "xlarge_2x=" + xlarge_2x + ", "
        + "round=" + round + ", "
        + "round_2x=" + round_2x
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageSetFragment) {
      ImageSetFragment that = (ImageSetFragment) o;
      // __typename is compared directly because the constructor guarantees it is non-null. Each
      // URL uses a null-aware check, so a null on one side and a value on the other makes the
      // objects unequal.
      return (this.__typename.equals(that.__typename))
       && (this.has_image == that.has_image)
       && ((this.thumb == null) ? (that.thumb == null) : this.thumb.equals(that.thumb))
       && ((this.thumb_2x == null) ? (that.thumb_2x == null) : this.thumb_2x.equals(that.thumb_2x))
       && ((this.large == null) ? (that.large == null) : this.large.equals(that.large))
       && ((this.large_2x == null) ? (that.large_2x == null) : this.large_2x.equals(that.large_2x))
       && ((this.xlarge == null) ? (that.xlarge == null) : this.xlarge.equals(that.xlarge))
       && ((this.xlarge_2x == null) ? (that.xlarge_2x == null) : this.xlarge_2x.equals(that.xlarge_2x))
       && ((this.round == null) ? (that.round == null) : this.round.equals(that.round))
       && ((this.round_2x == null) ? (that.round_2x == null) : this.round_2x.equals(that.round_2x));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in a fixed order: multiply by 1000003, then XOR in the next field's hash,
    // with null contributing 0. If every URL is null, for example, the last eight steps only
    // multiply, so the result depends only on __typename and has_image.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so has_image
      // hashes as a Boolean would.
      h ^= has_image ? 1231 : 1237;
      h *= 1000003;
      h ^= (thumb == null) ? 0 : thumb.hashCode();
      h *= 1000003;
      h ^= (thumb_2x == null) ? 0 : thumb_2x.hashCode();
      h *= 1000003;
      h ^= (large == null) ? 0 : large.hashCode();
      h *= 1000003;
      h ^= (large_2x == null) ? 0 : large_2x.hashCode();
      h *= 1000003;
      h ^= (xlarge == null) ? 0 : xlarge.hashCode();
      h *= 1000003;
      h ^= (xlarge_2x == null) ? 0 : xlarge_2x.hashCode();
      h *= 1000003;
      h ^= (round == null) ? 0 : round.hashCode();
      h *= 1000003;
      h ^= (round_2x == null) ? 0 : round_2x.hashCode();
      // The hash is stored before the flag is raised. In the reverse order, another thread could
      // see the flag and read a stale zero.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Stateless, so one instance can map any number of responses.
   */
  public static final class Mapper implements ResponseFieldMapper<ImageSetFragment> {
    public ImageSetFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final boolean has_image = reader.readBoolean($responseFields[1]);
      final String thumb = reader.readString($responseFields[2]);
      final String thumb_2x = reader.readString($responseFields[3]);
      final String large = reader.readString($responseFields[4]);
      final String large_2x = reader.readString($responseFields[5]);
      final String xlarge = reader.readString($responseFields[6]);
      final String xlarge_2x = reader.readString($responseFields[7]);
      final String round = reader.readString($responseFields[8]);
      final String round_2x = reader.readString($responseFields[9]);
      // A null __typename from the reader makes the constructor throw here, so a response without
      // that field fails mapping instead of yielding a partial object.
      return new ImageSetFragment(__typename, has_image, thumb, thumb_2x, large, large_2x, xlarge, xlarge_2x, round, round_2x);
    }
  }
}
