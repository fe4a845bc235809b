/*
 * Converts a product collection, including an optional nested image, between a GraphQL response
 * and immutable Java objects. Mapper reads the scalar fields in $responseFields order, converts
 * the type string to ProductType and passes the image object to Image.Mapper. Image.Mapper reads
 * __typename and hands the same reader to Fragments.Mapper, which builds an ImageFragment from
 * that same object level. marshaller walks the same tree back out: first the top fields, then the
 * image's __typename, then the ImageFragment's own fields. Each class caches toString and hashCode
 * on first use, which relies on its fields being final.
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
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.ProductType;

public class ProductCollectionFragment implements GraphqlFragment {
  /**
   * Mapper and marshaller both index into this array. Entry 1 is cast to a custom-type field and
   * entry 5 is read and written as an object, so the order here must stay as it is. Only
   * description and image are marked nullable.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("product_collection_id", "product_collection_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The image selection asks for __typename plus the ImageFragment spread. That is exactly what
   * Image.Mapper and its Fragments.Mapper read from each image object.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductCollectionFragment on ProductCollection {\n"
      + "  __typename\n"
      + "  product_collection_id\n"
      + "  name\n"
      + "  description\n"
      + "  type\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ...ImageFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String product_collection_id;

  final @NotNull String name;

  final @Nullable String description;

  final @NotNull ProductType type;

  final @Nullable Image image;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * description and image may be null. Every other argument is checked, so a missing name, id or
   * type makes construction fail.
   */
  public ProductCollectionFragment(@NotNull String __typename, @NotNull String product_collection_id, @NotNull String name, @Nullable String description, @NotNull ProductType type, @Nullable Image image) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.product_collection_id = Utils.checkNotNull(product_collection_id, "product_collection_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.description = description;
    this.type = Utils.checkNotNull(type, "type == null");
    this.image = image;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String product_collection_id() {
    return this.product_collection_id;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @Nullable String description() {
    return this.description;
  }

  public @NotNull ProductType type() {
    return this.type;
  }

  public @Nullable Image image() {
    return this.image;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The id is written through its custom-type descriptor so that it goes out as the same
        // CustomType.ID value that Mapper reads back.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_collection_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        // type is written as its raw string, the reverse of the ProductType conversion in Mapper.
        writer.writeString($responseFields[4], type.rawValue());
        // A null image is written as a null object. Otherwise the nested marshaller writes the
        // image's __typename and then the ImageFragment fields.
        writer.writeObject($responseFields[5], image != null ? image.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ProductCollectionFragment{"
        + "__typename=" + __typename + ", "
        + "product_collection_id=" + product_collection_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "type=" + type + ", "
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
    if (o instanceof ProductCollectionFragment) {
      ProductCollectionFragment that = (ProductCollectionFragment) o;
      // All six fields take part in equality. description and image are compared null-safely, and
      // image equality goes down through Image and Fragments to the ImageFragment.
      return this.__typename.equals(that.__typename)
       && this.product_collection_id.equals(that.product_collection_id)
       && this.name.equals(that.name)
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && this.type.equals(that.type)
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This uses the same multiply-then-XOR chain as the other classes, over the fields in
    // declaration order. A null description or image XORs in 0, so that step only multiplies h by
    // 1000003. The result is stored once and reused.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= product_collection_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ProductCollectionFragment> {
    /**
     * One Image.Mapper is created per Mapper and reused for every image this Mapper reads.
     */
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    @Override
    public ProductCollectionFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String product_collection_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final String typeStr = reader.readString($responseFields[4]);
      final ProductType type;
      // Only a non-null raw string becomes a ProductType. A null leaves type null, which the
      // constructor rejects.
      if (typeStr != null) {
        type = ProductType.safeValueOf(typeStr);
      } else {
        type = null;
      }
      // The image descriptor is nullable, and the constructor accepts a null image, so a
      // collection without an image still maps.
      final Image image = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      return new ProductCollectionFragment(__typename, product_collection_id, name, description, type, image);
    }
  }

  /**
   * Wraps the image object of a collection: its __typename plus a Fragments holder for the
   * ImageFragment read from the same object. It is a different type from ProductFragment.Image,
   * and equals checks the class with instanceof, so instances of the two never compare equal.
   */
  public static class Image {
    /**
     * Image reads and writes only entry 0. The fragment is read through the descriptor array of
     * Fragments.Mapper instead.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both parts are required. An image without its ImageFragment cannot be constructed.
     */
    public Image(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets Fragments write the ImageFragment fields into the same writer,
     * so they sit beside __typename in the image object and not in a nested object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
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
      if (o instanceof Image) {
        Image that = (Image) o;
        // Two images are equal only when both __typename and the wrapped ImageFragment are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-step hash: h starts at 1, becomes 1000003 ^ hash(__typename), and is then multiplied
      // by 1000003 and XORed with the hash of fragments.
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
     * Holds the ImageFragment spread that is selected on the image object. It has a single
     * required member.
     */
    public static class Fragments {
      final @NotNull ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ImageFragment imageFragment) {
        this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
      }

      public @NotNull ImageFragment imageFragment() {
        return this.imageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment passes the ImageFragment's own marshaller, which writes its fields at
            // the current object level.
            writer.writeFragment(imageFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageFragment=" + imageFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Descriptor for the fragment spread, keyed by __typename. Inside this Mapper it hides the
         * outer Image array of the same name.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for every image this mapper reads.
         */
        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment passes the current reader to the ObjectReader, so ImageFragment.Mapper
          // reads from the same image object that Image.Mapper is reading.
          final ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
            @Override
            public ImageFragment read(ResponseReader reader) {
              return imageFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        // __typename is read first and the fragments are read next from the same reader. This is
        // the same order in which marshaller writes them.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
