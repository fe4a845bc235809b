/*
 * Carries the url of one file object from a GraphQL response, paired with its __typename. Mapper
 * reads both strings from a ResponseReader by their index in $responseFields and builds an
 * instance whose constructor refuses nulls; marshaller() writes the same two fields back in the
 * same order. MinimumResourceFragment reaches this class through Image.Fragments, which reads it
 * from the same response object as the image's own __typename.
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

public class ImageFragment implements GraphqlFragment {
  /**
   * Both keys are declared non-nullable. Index 0 is __typename and index 1 is url, the order
   * relied on by Mapper and marshaller.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("url", "url", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Selection on FileData. Any query document that spreads ImageFragment must include this text,
   * or the spread has no definition to resolve to.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ImageFragment on FileData {\n"
      + "  __typename\n"
      + "  url\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String url;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ImageFragment(@NotNull String __typename, @NotNull String url) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.url = Utils.checkNotNull(url, "url == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String url() {
    return this.url;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], url);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ImageFragment{"
        + "__typename=" + __typename + ", "
        + "url=" + url
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageFragment) {
      ImageFragment that = (ImageFragment) o;
      return this.__typename.equals(that.__typename)
       && this.url.equals(that.url);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Same fold as the other fragments. With __typename "a" (hash 97): 1 * 1000003 = 1000003,
      // then 1000003 ^ 97 = 999970, which is then multiplied by 1000003 with wrapping and XORed
      // with url's hash. Only fields that equals compares are used, so equal instances hash alike.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= url.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ImageFragment> {
    @Override
    public ImageFragment map(ResponseReader reader) {
      // Both reads use the reader handed to map; when this runs inside Image.Fragments, that is
      // the reader for the image object itself.
      final String __typename = reader.readString($responseFields[0]);
      final String url = reader.readString($responseFields[1]);
      return new ImageFragment(__typename, url);
    }
  }
}
