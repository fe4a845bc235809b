/*
 * Holds one GraphQL fragment result: a group with a required type name, an optional name and a
 * required list of products, each product wrapping a ProductFragment. The Mapper classes build it
 * from a ResponseReader. The outer Mapper reads the three fields in the order of $responseFields
 * and reads each list item through Product.Mapper. Product.Mapper reads the product's type name
 * and then hands the same reader to Fragments.Mapper to build the ProductFragment. marshaller()
 * does the reverse, writing fields in the same order and recursing into each product and its
 * fragment. toString and hashCode are worked out on first use and cached in transient volatile
 * fields.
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

public class ProductGroupFragment implements GraphqlFragment {
  /**
   * Mapper and marshaller pick these descriptors by index: 0 is __typename, 1 is name and 2 is
   * products. Reordering the array changes what each index reads and writes. The fourth argument
   * marks a field optional, so only name may be absent.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("products", "products", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The query text spreads ProductFragment inside products, which is why each Product carries a
   * Fragments holding a ProductFragment.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductGroupFragment on ProductGroup {\n"
      + "  __typename\n"
      + "  name\n"
      + "  products {\n"
      + "    __typename\n"
      + "    ...ProductFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @Nullable String name;

  final @NotNull List<Product> products;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only name may be null; a null __typename or products throws, with the given message, before
   * the object exists.
   */
  public ProductGroupFragment(@NotNull String __typename, @Nullable String name, @NotNull List<Product> products) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.name = name;
    this.products = Utils.checkNotNull(products, "products == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String name() {
    return this.name;
  }

  public @NotNull List<Product> products() {
    return this.products;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Fields are written in descriptor order, and name may be written as null.
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], name);
        writer.writeList($responseFields[2], products, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // Each item is cast to Product and written as a nested object through its own
            // marshaller, so an item of any other type fails with ClassCastException.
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
    // The string is built on the first call and reused afterwards. Two threads may both build it,
    // but they build equal strings, so the volatile field needs no lock.
    if ($toString == null) {
      $toString = "ProductGroupFragment{"
        + "__typename=" + __typename + ", "
        + "name=" + name + ", "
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
    if (o instanceof ProductGroupFragment) {
      ProductGroupFragment that = (ProductGroupFragment) o;
      // name is the only nullable field, so it alone gets a null-safe comparison. products is
      // compared with List.equals, element by element in order.
      return this.__typename.equals(that.__typename)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && this.products.equals(that.products);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The flag tells "not yet computed" apart from a hash that really is 0. For each field, h is
    // multiplied by 1000003 and then XORed with that field's hash. With __typename hashing to 5,
    // the first step gives 1 * 1000003 ^ 5 = 1000006, and a null name then contributes 0 after its
    // multiply.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= products.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ProductGroupFragment> {
    /**
     * One Product.Mapper is created per outer Mapper and reused for every list item.
     */
    final Product.Mapper productFieldMapper = new Product.Mapper();

    @Override
    public ProductGroupFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String name = reader.readString($responseFields[1]);
      // Each list entry is read as an object and mapped by productFieldMapper, so the resulting
      // list keeps the response's order.
      final List<Product> products = reader.readList($responseFields[2], new ResponseReader.ListReader<Product>() {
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
      return new ProductGroupFragment(__typename, name, products);
    }
  }

  public static class Product {
    /**
     * Both entries describe __typename; Product's mapper and marshaller use only index 0.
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

    public Product(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // After __typename, the fragment writes its fields into the same writer, so one product
          // object holds fields from both.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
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
      if (o instanceof Product) {
        Product that = (Product) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same caching and hashing scheme as the outer class, over __typename and fragments.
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
     * ProductFragment is read from the product's own object rather than from a nested field.
     * Equality and hashing delegate to it.
     */
    public static class Fragments {
      final @NotNull ProductFragment productFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ProductFragment productFragment) {
        this.productFragment = Utils.checkNotNull(productFragment, "productFragment == null");
      }

      public @NotNull ProductFragment productFragment() {
        return this.productFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(productFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productFragment=" + productFragment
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
          return this.productFragment.equals(that.productFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Only productFragment feeds the hash, so h is 1000003 XORed with its hash.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The single descriptor passed to readFragment, keyed on __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ProductFragment.Mapper productFragmentFieldMapper = new ProductFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The reader given to the callback reads the current product object, and
          // productFragmentFieldMapper builds the ProductFragment from it.
          final ProductFragment productFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductFragment>() {
            @Override
            public ProductFragment read(ResponseReader reader) {
              return productFragmentFieldMapper.map(reader);
            }
          });
          // If readFragment yields null, this constructor throws.
          return new Fragments(productFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Product> {
      /**
       * A single Fragments.Mapper is reused for every product this mapper reads.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Product map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed straight on, so the fragment's fields come from the product
        // object already being read; __typename must be read first, as index 0.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Product(__typename, fragments);
      }
    }
  }
}
