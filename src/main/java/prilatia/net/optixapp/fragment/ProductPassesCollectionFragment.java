/*
 * Models one product collection read from a GraphQL response: its id, name, optional description
 * and image, public flag, and a list of product groups whose products carry a single boolean.
 * Mapper walks a ResponseReader through $responseFields in order and hands nested objects to the
 * Image, Product_group and Product mappers. The constructors reject missing required fields, and
 * the resulting values are immutable. marshaller() writes the same fields back through a
 * ResponseWriter in the same order, with each nested type supplying its own marshaller. Every
 * value type caches its toString and hashCode after first use, which holds up only because all
 * data fields are final.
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

public class ProductPassesCollectionFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("product_collection_id", "product_collection_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_public", "is_public", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("product_groups", "product_groups", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this selection set, which must agree with $responseFields and the nested types.
   * The image selection only spreads ImageFragment, which is why Image holds nothing but
   * __typename and a Fragments wrapper. Each product is asked only for non_onboarding_enabled.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductPassesCollectionFragment on ProductCollection {\n"
      + "  __typename\n"
      + "  product_collection_id\n"
      + "  name\n"
      + "  description\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ...ImageFragment\n"
      + "  }\n"
      + "  is_public\n"
      + "  product_groups {\n"
      + "    __typename\n"
      + "    products {\n"
      + "      __typename\n"
      + "      non_onboarding_enabled\n"
      + "    }\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String product_collection_id;

  final @NotNull String name;

  final @Nullable String description;

  /**
   * Null when the response had no image; otherwise it wraps the ImageFragment read at the image
   * object's own level.
   */
  final @Nullable Image image;

  final boolean is_public;

  /**
   * One entry per group, in response order; that order takes part in equals and hashCode through
   * List.equals and List.hashCode.
   */
  final @NotNull List<Product_group> product_groups;

  /**
   * Built on the first toString() call and reused afterwards; two threads making the first call
   * together may each build it, producing the same text.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode is written, so a thread that sees true through this volatile read
   * also sees the stored hash; a computed hash of 0 still counts as cached.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Required fields fail fast in Utils.checkNotNull with the named message, so a response lacking
   * one never yields an instance; description and image may be null, and is_public is primitive so
   * it cannot be.
   */
  public ProductPassesCollectionFragment(@NotNull String __typename, @NotNull String product_collection_id, @NotNull String name, @Nullable String description, @Nullable Image image, boolean is_public, @NotNull List<Product_group> product_groups) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.product_collection_id = Utils.checkNotNull(product_collection_id, "product_collection_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.description = description;
    this.image = image;
    this.is_public = is_public;
    this.product_groups = Utils.checkNotNull(product_groups, "product_groups == null");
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

  public @Nullable Image image() {
    return this.image;
  }

  public boolean is_public() {
    return this.is_public;
  }

  public @NotNull List<Product_group> product_groups() {
    return this.product_groups;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes each field against the descriptor at the same index the Mapper reads it from.
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_collection_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        // A null image is written as a null object instead of being dereferenced.
        writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
        writer.writeBoolean($responseFields[5], is_public);
        // Each group is cast back to Product_group and written through its own marshaller, which
        // in turn writes that group's products list.
        writer.writeList($responseFields[6], product_groups, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Product_group) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ProductPassesCollectionFragment{"
        + "__typename=" + __typename + ", "
        + "product_collection_id=" + product_collection_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "image=" + image + ", "
        + "is_public=" + is_public + ", "
        + "product_groups=" + product_groups
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductPassesCollectionFragment) {
      ProductPassesCollectionFragment that = (ProductPassesCollectionFragment) o;
      // Nullable fields match when both are null or both are equal; product_groups compares
      // element by element, so the same groups in a different order make two fragments unequal.
      return this.__typename.equals(that.__typename)
       && this.product_collection_id.equals(that.product_collection_id)
       && this.name.equals(that.name)
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && this.is_public == that.is_public
       && this.product_groups.equals(that.product_groups);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and XORs in one field, with overflow wrapping in int
      // arithmetic. A null description or image contributes 0, and is_public contributes 1231 for
      // true or 1237 for false via Boolean.hashCode. The fields used must stay the same set that
      // equals compares, so equal objects keep hashing alike.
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
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(is_public).hashCode();
      h *= 1000003;
      h ^= product_groups.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Turns a reader positioned on one collection object into a ProductPassesCollectionFragment,
   * reading fields in $responseFields order.
   */
  public static final class Mapper implements ResponseFieldMapper<ProductPassesCollectionFragment> {
    /**
     * Nested mappers are created once per Mapper and reused for every image and every group it
     * reads.
     */
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    final Product_group.Mapper product_groupFieldMapper = new Product_group.Mapper();

    @Override
    public ProductPassesCollectionFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The ID custom type comes back as Object and is cast to String; a type adapter yielding
      // anything else would raise ClassCastException here.
      final String product_collection_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      final boolean is_public = reader.readBoolean($responseFields[5]);
      // Each list item is read as an object and handed to product_groupFieldMapper, so every group
      // is built by the same nested mapper.
      final List<Product_group> product_groups = reader.readList($responseFields[6], new ResponseReader.ListReader<Product_group>() {
        @Override
        public Product_group read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Product_group>() {
            @Override
            public Product_group read(ResponseReader reader) {
              return product_groupFieldMapper.map(reader);
            }
          });
        }
      });
      // Read values go straight into the constructor, which is where a missing required field is
      // caught.
      return new ProductPassesCollectionFragment(__typename, product_collection_id, name, description, image, is_public, product_groups);
    }
  }

  /**
   * One product group; it keeps only the products list selected for it.
   */
  public static class Product_group {
    /**
     * Index 0 is __typename and index 1 is the products list; both marshaller() and Mapper address
     * them by these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("products", "products", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull List<Product> products;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product_group(@NotNull String __typename, @NotNull List<Product> products) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.products = Utils.checkNotNull(products, "products == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<Product> products() {
      return this.products;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each product is cast back to Product and written through its own marshaller.
          writer.writeList($responseFields[1], products, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Product) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product_group{"
          + "__typename=" + __typename + ", "
          + "products=" + products
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product_group) {
        Product_group that = (Product_group) o;
        return this.__typename.equals(that.__typename)
         && this.products.equals(that.products);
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
        h ^= products.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then each list item through the shared productFieldMapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Product_group> {
      final Product.Mapper productFieldMapper = new Product.Mapper();

      @Override
      public Product_group map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Product> products = reader.readList($responseFields[1], new ResponseReader.ListReader<Product>() {
          @Override
          public Product read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Product>() {
              @Override
              public Product read(ResponseReader reader) {
                return productFieldMapper.map(reader);
              }
            });
          }
        });
        return new Product_group(__typename, products);
      }
    }
  }

  /**
   * Leaf of the collection tree: a product reduced to its __typename and the
   * non_onboarding_enabled flag.
   */
  public static class Product {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("non_onboarding_enabled", "non_onboarding_enabled", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final boolean non_onboarding_enabled;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product(@NotNull String __typename, boolean non_onboarding_enabled) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.non_onboarding_enabled = non_onboarding_enabled;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean non_onboarding_enabled() {
      return this.non_onboarding_enabled;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], non_onboarding_enabled);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
          + "__typename=" + __typename + ", "
          + "non_onboarding_enabled=" + non_onboarding_enabled
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product) {
        Product that = (Product) o;
        return this.__typename.equals(that.__typename)
         && this.non_onboarding_enabled == that.non_onboarding_enabled;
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
        // Worked example for a Product whose __typename hashes to 97, with the flag set to true. h
        // = 1 * 1000003 = 1000003, and XOR 97 gives 999970. That value is multiplied by 1000003,
        // wrapping in int, before 1231 is XORed in.
        h ^= Boolean.valueOf(non_onboarding_enabled).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Product> {
      @Override
      public Product map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean non_onboarding_enabled = reader.readBoolean($responseFields[1]);
        return new Product(__typename, non_onboarding_enabled);
      }
    }
  }

  /**
   * Wraps the image object; apart from __typename, its contents live in the ImageFragment held by
   * fragments.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields go into the same writer right after __typename, so they are
          // written as part of the image object rather than as a nested one.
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
     * Holder for the fragment spread on the image, with the same lazy caching of toString and
     * hashCode as the outer types.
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
            // Delegates to ImageFragment's marshaller through writeFragment, merging its fields
            // into the current object.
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
         * This descriptor table is used only while reading the spread: it declares a fragment
         * field rather than a string field, and inside this Mapper it shadows Image's table.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads from the reader it was given, which is already positioned on the image, so
          // ImageFragment sees the same object's fields.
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
        final String __typename = reader.readString($responseFields[0]);
        // Passes the same reader on instead of opening a nested object, since the spread's fields
        // sit alongside __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
