/*
 * Converts a product, with its optional image and its lists of prices, tags, accesses and
 * locations, between a GraphQL response and immutable Java objects. Mapper reads the eighteen
 * entries of $responseFields in order, converts the type string to ProductType and passes each
 * nested object to a mapper for its type. The nested Image, Price, Access and Location classes
 * each read __typename and then a Fragments holder, which builds the spread fragment from the same
 * object. marshaller walks the same tree back out in the same order. Every class caches toString
 * and hashCode on the first call, which relies on its fields being final.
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

public class ProductFragment implements GraphqlFragment {
  /**
   * Mapper and marshaller both address these descriptors by index, so inserting or moving an entry
   * shifts every later index in both places. Entry 1 must stay a custom-type field because both
   * sides cast it. Only image, appearance and allowance_expire_days are marked nullable, and the
   * constructor rejects a null for any of the four lists.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("product_id", "product_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("appearance", "appearance", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_deleted", "is_deleted", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("prices", "prices", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("tags", "tags", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("onboarding_enabled", "onboarding_enabled", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("non_onboarding_enabled", "non_onboarding_enabled", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("accesses", "accesses", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("allowance_expire_days", "allowance_expire_days", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("locations", "locations", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Each nested selection asks for __typename plus one fragment spread. The nested classes read
   * exactly that shape: __typename through their entry 0, and the fragment through
   * Fragments.Mapper. tags is selected without a sub-selection and is read item by item as plain
   * strings.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductFragment on Product {\n"
      + "  __typename\n"
      + "  product_id\n"
      + "  name\n"
      + "  description\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
      + "  appearance\n"
      + "  is_deleted\n"
      + "  unit_amount\n"
      + "  tax_rate\n"
      + "  prices {\n"
      + "    __typename\n"
      + "    ... PriceFragment\n"
      + "  }\n"
      + "  created_timestamp\n"
      + "  tags\n"
      + "  onboarding_enabled\n"
      + "  non_onboarding_enabled\n"
      + "  type\n"
      + "  accesses {\n"
      + "    __typename\n"
      + "    ... AccessFragment\n"
      + "  }\n"
      + "  allowance_expire_days\n"
      + "  locations {\n"
      + "    __typename\n"
      + "    ...LocationFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String product_id;

  final @NotNull String name;

  final @NotNull String description;

  /**
   * Nullable. When present, it carries the ImageFragment through Image.Fragments.
   */
  final @Nullable Image image;

  final @Nullable String appearance;

  final boolean is_deleted;

  /**
   * unit_amount and tax_rate are primitive doubles. equals compares their bit patterns instead of
   * using ==.
   */
  final double unit_amount;

  final double tax_rate;

  /**
   * prices, accesses and locations hold wrapper objects. Each wrapper's Fragments carries the
   * actual PriceFragment, AccessFragment or LocationFragment.
   */
  final @NotNull List<Price> prices;

  /**
   * A 32-bit int taken straight from the response. hashCode XORs it in directly, without a
   * wrapper.
   */
  final int created_timestamp;

  final @NotNull List<String> tags;

  final boolean onboarding_enabled;

  final boolean non_onboarding_enabled;

  final @NotNull ProductType type;

  final @NotNull List<Access> accesses;

  /**
   * Boxed so that a missing value can stay null, which matches the nullable descriptor at index
   * 16.
   */
  final @Nullable Integer allowance_expire_days;

  final @NotNull List<Location> locations;

  /**
   * Built on the first call and then reused. The lists are rendered through their own toString at
   * that moment, so the cached text shows them as they were then.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode has been written. Both fields are volatile, so a reader that sees
   * true also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Null is rejected for every object argument except image, appearance and allowance_expire_days.
   * The primitive arguments cannot be null at all.
   */
  public ProductFragment(@NotNull String __typename, @NotNull String product_id, @NotNull String name, @NotNull String description, @Nullable Image image, @Nullable String appearance, boolean is_deleted, double unit_amount, double tax_rate, @NotNull List<Price> prices, int created_timestamp, @NotNull List<String> tags, boolean onboarding_enabled, boolean non_onboarding_enabled, @NotNull ProductType type, @NotNull List<Access> accesses, @Nullable Integer allowance_expire_days, @NotNull List<Location> locations) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.product_id = Utils.checkNotNull(product_id, "product_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.description = Utils.checkNotNull(description, "description == null");
    this.image = image;
    this.appearance = appearance;
    this.is_deleted = is_deleted;
    this.unit_amount = unit_amount;
    this.tax_rate = tax_rate;
    this.prices = Utils.checkNotNull(prices, "prices == null");
    this.created_timestamp = created_timestamp;
    this.tags = Utils.checkNotNull(tags, "tags == null");
    this.onboarding_enabled = onboarding_enabled;
    this.non_onboarding_enabled = non_onboarding_enabled;
    this.type = Utils.checkNotNull(type, "type == null");
    this.accesses = Utils.checkNotNull(accesses, "accesses == null");
    this.allowance_expire_days = allowance_expire_days;
    this.locations = Utils.checkNotNull(locations, "locations == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String product_id() {
    return this.product_id;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @NotNull String description() {
    return this.description;
  }

  public @Nullable Image image() {
    return this.image;
  }

  public @Nullable String appearance() {
    return this.appearance;
  }

  public boolean is_deleted() {
    return this.is_deleted;
  }

  public double unit_amount() {
    return this.unit_amount;
  }

  public double tax_rate() {
    return this.tax_rate;
  }

  public @NotNull List<Price> prices() {
    return this.prices;
  }

  public int created_timestamp() {
    return this.created_timestamp;
  }

  public @NotNull List<String> tags() {
    return this.tags;
  }

  public boolean onboarding_enabled() {
    return this.onboarding_enabled;
  }

  public boolean non_onboarding_enabled() {
    return this.non_onboarding_enabled;
  }

  public @NotNull ProductType type() {
    return this.type;
  }

  public @NotNull List<Access> accesses() {
    return this.accesses;
  }

  public @Nullable Integer allowance_expire_days() {
    return this.allowance_expire_days;
  }

  public @NotNull List<Location> locations() {
    return this.locations;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Fields are written in the order and with the indexes of $responseFields, which is also
        // the order in which Mapper reads them.
        writer.writeString($responseFields[0], __typename);
        // The id goes out through its custom-type descriptor, matching the readCustomType call in
        // Mapper.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        // A null image is written as a null object. Otherwise Image writes __typename followed by
        // the ImageFragment fields.
        writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
        writer.writeString($responseFields[5], appearance);
        writer.writeBoolean($responseFields[6], is_deleted);
        writer.writeDouble($responseFields[7], unit_amount);
        writer.writeDouble($responseFields[8], tax_rate);
        // Each price is written as its own object through Price's marshaller, which writes
        // __typename and then the PriceFragment fields. Items are cast to Price, so any other
        // element type throws ClassCastException here.
        writer.writeList($responseFields[9], prices, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Price) item).marshaller());
            }
          }
        });
        writer.writeInt($responseFields[10], created_timestamp);
        // Tags are plain strings, and each one is written as a single list item with no nested
        // object.
        writer.writeList($responseFields[11], tags, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeString((String) item);
            }
          }
        });
        writer.writeBoolean($responseFields[12], onboarding_enabled);
        writer.writeBoolean($responseFields[13], non_onboarding_enabled);
        // type is written as its raw string, the reverse of the ProductType conversion in Mapper.
        writer.writeString($responseFields[14], type.rawValue());
        // Each access is written as an object through Access's marshaller. The cast requires that
        // the list holds only Access instances.
        writer.writeList($responseFields[15], accesses, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Access) item).marshaller());
            }
          }
        });
        // allowance_expire_days may be null and is written as given, which matches the nullable
        // descriptor at index 16.
        writer.writeInt($responseFields[16], allowance_expire_days);
        // Each location is written as an object holding __typename and the LocationFragment
        // fields. The cast requires that the list holds only Location instances.
        writer.writeList($responseFields[17], locations, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Location) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ProductFragment{"
        + "__typename=" + __typename + ", "
        + "product_id=" + product_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "image=" + image + ", "
        + "appearance=" + appearance + ", "
        + "is_deleted=" + is_deleted + ", "
        + "unit_amount=" + unit_amount + ", "
        + "tax_rate=" + tax_rate + ", "
        + "prices=" + prices + ", "
        + "created_timestamp=" + created_timestamp + ", "
        + "tags=" + tags + ", "
        + "onboarding_enabled=" + onboarding_enabled + ", "
        + "non_onboarding_enabled=" + non_onboarding_enabled + ", "
        + "type=" + type + ", "
        + "accesses=" + accesses + ", "
        + "allowance_expire_days=" + allowance_expire_days + ", "
        + "locations=" + locations
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductFragment) {
      ProductFragment that = (ProductFragment) o;
      // Every field takes part in equality. The three nullable fields are compared null-safely,
      // and the lists are compared element by element through each wrapper's equals. The doubles
      // go through doubleToLongBits, so NaN equals NaN and 0.0 differs from -0.0, which keeps
      // equals consistent with Double.hashCode below.
      return this.__typename.equals(that.__typename)
       && this.product_id.equals(that.product_id)
       && this.name.equals(that.name)
       && this.description.equals(that.description)
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && ((this.appearance == null) ? (that.appearance == null) : this.appearance.equals(that.appearance))
       && this.is_deleted == that.is_deleted
       && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
       && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
       && this.prices.equals(that.prices)
       && this.created_timestamp == that.created_timestamp
       && this.tags.equals(that.tags)
       && this.onboarding_enabled == that.onboarding_enabled
       && this.non_onboarding_enabled == that.non_onboarding_enabled
       && this.type.equals(that.type)
       && this.accesses.equals(that.accesses)
       && ((this.allowance_expire_days == null) ? (that.allowance_expire_days == null) : this.allowance_expire_days.equals(that.allowance_expire_days))
       && this.locations.equals(that.locations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This is the same multiply-then-XOR chain as the other classes, over all eighteen fields in
    // declaration order. Booleans add 1231 for true and 1237 for false. A double adds its 64 bits
    // folded to 32, so a unit_amount of 1.0 (bits 0x3FF0000000000000) adds 0x3FF00000 =
    // 1072693248, while 0.0 adds 0.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= product_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      h ^= (appearance == null) ? 0 : appearance.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(is_deleted).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(unit_amount).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax_rate).hashCode();
      h *= 1000003;
      h ^= prices.hashCode();
      h *= 1000003;
      // The int is XORed in directly, so a created_timestamp of 0 leaves h unchanged at this step
      // apart from the multiply before it.
      h ^= created_timestamp;
      h *= 1000003;
      h ^= tags.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(onboarding_enabled).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(non_onboarding_enabled).hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= accesses.hashCode();
      h *= 1000003;
      // A null allowance_expire_days contributes 0, in the same way as a null image or appearance.
      h ^= (allowance_expire_days == null) ? 0 : allowance_expire_days.hashCode();
      h *= 1000003;
      h ^= locations.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ProductFragment> {
    /**
     * Each nested mapper is created once per Mapper and reused for every object and list element
     * it reads, so one Price.Mapper serves the whole prices list.
     */
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    final Price.Mapper priceFieldMapper = new Price.Mapper();

    final Access.Mapper accessFieldMapper = new Access.Mapper();

    final Location.Mapper locationFieldMapper = new Location.Mapper();

    @Override
    public ProductFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String product_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      // The image descriptor is nullable, and the constructor accepts a null image, so a product
      // without an image still maps.
      final Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      final String appearance = reader.readString($responseFields[5]);
      final boolean is_deleted = reader.readBoolean($responseFields[6]);
      final double unit_amount = reader.readDouble($responseFields[7]);
      final double tax_rate = reader.readDouble($responseFields[8]);
      // readList calls the ListReader once per element. Each element is read as an object and
      // passed to the shared priceFieldMapper, which builds the Price wrapper and, through it, the
      // PriceFragment.
      final List<Price> prices = reader.readList($responseFields[9], new ResponseReader.ListReader<Price>() {
        @Override
        public Price read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Price>() {
            @Override
            public Price read(ResponseReader reader) {
              return priceFieldMapper.map(reader);
            }
          });
        }
      });
      final int created_timestamp = reader.readInt($responseFields[10]);
      // Tag elements are scalars, so each one is read directly as a string with no object mapper.
      final List<String> tags = reader.readList($responseFields[11], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readString();
        }
      });
      final boolean onboarding_enabled = reader.readBoolean($responseFields[12]);
      final boolean non_onboarding_enabled = reader.readBoolean($responseFields[13]);
      final String typeStr = reader.readString($responseFields[14]);
      final ProductType type;
      // Only a non-null raw string becomes a ProductType. A null leaves type null, which the
      // constructor then rejects.
      if (typeStr != null) {
        type = ProductType.safeValueOf(typeStr);
      } else {
        type = null;
      }
      // Accesses are read the same way as prices: one object per element, mapped by the shared
      // accessFieldMapper.
      final List<Access> accesses = reader.readList($responseFields[15], new ResponseReader.ListReader<Access>() {
        @Override
        public Access read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Access>() {
            @Override
            public Access read(ResponseReader reader) {
              return accessFieldMapper.map(reader);
            }
          });
        }
      });
      // Kept boxed so that a missing value stays null and is not forced to a number.
      final Integer allowance_expire_days = reader.readInt($responseFields[16]);
      // Each location element is read as an object and mapped by the shared locationFieldMapper,
      // which reads __typename and then the LocationFragment.
      final List<Location> locations = reader.readList($responseFields[17], new ResponseReader.ListReader<Location>() {
        @Override
        public Location read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Location>() {
            @Override
            public Location read(ResponseReader reader) {
              return locationFieldMapper.map(reader);
            }
          });
        }
      });
      // Required fields are checked only here, after everything has been read, so a missing name,
      // list or type fails at this call.
      return new ProductFragment(__typename, product_id, name, description, image, appearance, is_deleted, unit_amount, tax_rate, prices, created_timestamp, tags, onboarding_enabled, non_onboarding_enabled, type, accesses, allowance_expire_days, locations);
    }
  }

  /**
   * Wraps one element of locations: its __typename plus a Fragments holder whose LocationFragment
   * is read from the same element object.
   */
  public static class Location {
    /**
     * Location reads and writes only entry 0. The fragment spread uses the descriptor in
     * Fragments.Mapper.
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
     * Both parts are required, so a location element always carries a LocationFragment.
     */
    public Location(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename, then lets Fragments write the LocationFragment at the same object level.
     * This mirrors the order in which Location.Mapper reads them.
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
        $toString = "Location{"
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
      // Two locations are equal only when both __typename and the wrapped LocationFragment are
      // equal.
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-step hash: 1000003 ^ hash(__typename), then multiplied by 1000003 and XORed with the
      // hash of fragments.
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
     * Holds the LocationFragment spread that is selected on each location element.
     */
    public static class Fragments {
      final @NotNull LocationFragment locationFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull LocationFragment locationFragment) {
        this.locationFragment = Utils.checkNotNull(locationFragment, "locationFragment == null");
      }

      public @NotNull LocationFragment locationFragment() {
        return this.locationFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment passes the LocationFragment's own marshaller, which writes its fields
            // into the current object.
            writer.writeFragment(locationFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "locationFragment=" + locationFragment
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
          return this.locationFragment.equals(that.locationFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= locationFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Descriptor for the LocationFragment spread, keyed by __typename. Inside this Mapper it
         * hides the Location array of the same name.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * ProductFragment.Mapper holds a single Location.Mapper, so this one
         * LocationFragment.Mapper is reused for every location element.
         */
        final LocationFragment.Mapper locationFragmentFieldMapper = new LocationFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment passes the current reader on, so the LocationFragment is read from the
          // same element object as __typename.
          final LocationFragment locationFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<LocationFragment>() {
            @Override
            public LocationFragment read(ResponseReader reader) {
              return locationFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(locationFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        // __typename first, then the fragments from the same reader, which is the order Location's
        // marshaller writes them.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Location(__typename, fragments);
      }
    }
  }

  /**
   * Wraps one element of accesses: its __typename plus a Fragments holder carrying the
   * AccessFragment read from the same element.
   */
  public static class Access {
    /**
     * Access reads and writes only entry 0. Fragments.Mapper holds its own descriptor for the
     * spread.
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
     * Both parts are required, so an access element without its AccessFragment cannot be built.
     */
    public Access(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename, then delegates to Fragments, which writes the AccessFragment fields into
     * the same writer.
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
        $toString = "Access{"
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
      if (o instanceof Access) {
        Access that = (Access) o;
        // Equality requires both the same __typename and an equal AccessFragment.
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
     * Holds the AccessFragment spread that is selected on each access element.
     */
    public static class Fragments {
      final @NotNull AccessFragment accessFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AccessFragment accessFragment) {
        this.accessFragment = Utils.checkNotNull(accessFragment, "accessFragment == null");
      }

      public @NotNull AccessFragment accessFragment() {
        return this.accessFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The AccessFragment writes its own fields at the current object level through
            // writeFragment.
            writer.writeFragment(accessFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accessFragment=" + accessFragment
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
          return this.accessFragment.equals(that.accessFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accessFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Reused for every access element, because ProductFragment.Mapper keeps one Access.Mapper.
         */
        final AccessFragment.Mapper accessFragmentFieldMapper = new AccessFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The AccessFragment is read from the same reader, and therefore from the same access
          // object, as the wrapper's __typename.
          final AccessFragment accessFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccessFragment>() {
            @Override
            public AccessFragment read(ResponseReader reader) {
              return accessFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accessFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Access> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Access map(ResponseReader reader) {
        // The read order matches the write order in Access's marshaller: __typename, then the
        // fragment fields.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Access(__typename, fragments);
      }
    }
  }

  /**
   * Wraps one element of prices: its __typename plus a Fragments holder carrying the PriceFragment
   * read from the same element.
   */
  public static class Price {
    /**
     * Price reads and writes only entry 0. The PriceFragment spread is read through
     * Fragments.Mapper.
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
     * Both parts are required, so every price element carries a PriceFragment.
     */
    public Price(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename, then the PriceFragment fields through Fragments, all inside the single
     * object written for this list item.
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
        $toString = "Price{"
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
      if (o instanceof Price) {
        Price that = (Price) o;
        // Two prices are equal only when both __typename and the wrapped PriceFragment are equal.
        // The prices list equality in ProductFragment depends on this.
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
     * Holds the PriceFragment spread that is selected on each price element.
     */
    public static class Fragments {
      final @NotNull PriceFragment priceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PriceFragment priceFragment) {
        this.priceFragment = Utils.checkNotNull(priceFragment, "priceFragment == null");
      }

      public @NotNull PriceFragment priceFragment() {
        return this.priceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment passes the PriceFragment's own marshaller, which writes its fields at
            // the current level.
            writer.writeFragment(priceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "priceFragment=" + priceFragment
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
          return this.priceFragment.equals(that.priceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= priceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Reused for every element of prices, through the single Price.Mapper held by
         * ProductFragment.Mapper.
         */
        final PriceFragment.Mapper priceFragmentFieldMapper = new PriceFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The PriceFragment is read from the same reader as the element's __typename, so both
          // come from one price object.
          final PriceFragment priceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PriceFragment>() {
            @Override
            public PriceFragment read(ResponseReader reader) {
              return priceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(priceFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Price> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Price map(ResponseReader reader) {
        // __typename first, then the fragment, which is the order Price's marshaller writes them.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Price(__typename, fragments);
      }
    }
  }

  /**
   * Wraps the product's optional image: its __typename plus a Fragments holder carrying an
   * ImageFragment. It has the same shape as ProductCollectionFragment.Image but is a separate
   * class, and equals checks this class with instanceof, so an image from a collection never
   * equals one from a product.
   */
  public static class Image {
    /**
     * Image reads and writes only entry 0. The ImageFragment spread is read through
     * Fragments.Mapper.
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
     * Both parts are required. A null image is represented by ProductFragment holding no Image at
     * all, never by an Image without fragments.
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
     * Writes __typename, then lets Fragments write the ImageFragment fields into the same image
     * object.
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
        // Equality requires both the same __typename and an equal ImageFragment.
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
     * Holds the ImageFragment spread that is selected on the product's image.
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
            // the image object's level.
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
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for every image read through
         * ProductFragment.Mapper.
         */
        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment passes the current reader on, so the ImageFragment is read from the same
          // image object as __typename.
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
        // __typename first, then the fragment from the same reader, which mirrors the write order
        // in Image's marshaller.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
