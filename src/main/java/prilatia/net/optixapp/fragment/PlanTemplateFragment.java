/*
 * Models one GraphQL PlanTemplate object as an immutable value and converts it to and from
 * Apollo's response reader and writer. Mapper reads the sixteen fields in $responseFields order,
 * turns the two enum strings into PlanFrequency and PlanEndDate, and delegates the nested image,
 * accesses and locations to the nested types' mappers. marshaller() writes the same fields back in
 * the same order. Image, Access and Location each pair a __typename with a Fragments holder whose
 * fragment is read from and written to the same response object, not a nested one. equals,
 * hashCode and toString compare and cache over every field.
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
import prilatia.net.optixapp.type.PlanEndDate;
import prilatia.net.optixapp.type.PlanFrequency;

public class PlanTemplateFragment implements GraphqlFragment {
  /**
   * Field descriptors shared by Mapper and marshaller(), which both address them by fixed index (0
   * is __typename, 15 is locations). Adding, removing or reordering an entry means renumbering
   * every index in both places. The boolean after the null arguments is true for fields the schema
   * lets be null, such as terms, free_trial_days, default_end_date, image, and false for required
   * ones such as price and the two lists.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("plan_template_id", "plan_template_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("terms", "terms", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("price_frequency", "price_frequency", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("deposit", "deposit", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("set_up_fee", "set_up_fee", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("free_trial_days", "free_trial_days", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("default_end_date", "default_end_date", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("default_end_date_days", "default_end_date_days", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("appearance", "appearance", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("accesses", "accesses", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("locations", "locations", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of this fragment, selecting the same fields as $responseFields. Each nested
   * selection asks for __typename and spreads a named fragment, so any query document that embeds
   * this text must also define ImageFragment, AccessFragment and LocationFragment, or the server
   * rejects the spreads.
   */
  public static final String FRAGMENT_DEFINITION = "fragment PlanTemplateFragment on PlanTemplate {\n"
      + "  __typename\n"
      + "  plan_template_id\n"
      + "  name\n"
      + "  description\n"
      + "  terms\n"
      + "  price\n"
      + "  price_frequency\n"
      + "  deposit\n"
      + "  set_up_fee\n"
      + "  free_trial_days\n"
      + "  default_end_date\n"
      + "  default_end_date_days\n"
      + "  appearance\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ...ImageFragment\n"
      + "  }\n"
      + "  accesses {\n"
      + "    __typename\n"
      + "    ...AccessFragment\n"
      + "  }\n"
      + "  locations {\n"
      + "    __typename\n"
      + "    ...LocationFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  /**
   * Read through the CustomType.ID adapter and then cast to String in Mapper, so the ID type must
   * map to String.
   */
  final @NotNull String plan_template_id;

  final @NotNull String name;

  final @NotNull String description;

  final @Nullable String terms;

  /**
   * A primitive, so it can never be null, and the schema entry marks price as required. deposit
   * and set_up_fee follow the same rule.
   */
  final double price;

  /**
   * Required enum. The response carries it as a string that Mapper converts with safeValueOf, and
   * marshaller() turns it back with rawValue().
   */
  final @NotNull PlanFrequency price_frequency;

  final double deposit;

  final double set_up_fee;

  /**
   * Boxed Integer because the schema allows null. default_end_date_days uses the same type for the
   * same reason.
   */
  final @Nullable Integer free_trial_days;

  /**
   * Optional enum. Null here is written back as a null string, not as a raw value.
   */
  final @Nullable PlanEndDate default_end_date;

  final @Nullable Integer default_end_date_days;

  final @Nullable String appearance;

  final @Nullable Image image;

  /**
   * Required list. The constructor stores the reference it is given, and each element is written
   * through its own marshaller().
   */
  final @NotNull List<Access> accesses;

  final @NotNull List<Location> locations;

  /**
   * Lazily built by toString() and then reused, which relies on every field being final.
   */
  private transient volatile String $toString;

  /**
   * Valid only once $hashCodeMemoized is true. hashCode() writes this value before it sets the
   * flag.
   */
  private transient volatile int $hashCode;

  /**
   * Volatile flag written after $hashCode. A thread that sees it true also sees the stored hash,
   * and two threads that race simply compute the same value twice.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Fails fast on required values. __typename, plan_template_id, name, description,
   * price_frequency, accesses and locations go through Utils.checkNotNull, whose message names the
   * missing field. Nullable fields and the three primitives are stored unchecked.
   */
  public PlanTemplateFragment(@NotNull String __typename, @NotNull String plan_template_id, @NotNull String name, @NotNull String description, @Nullable String terms, double price, @NotNull PlanFrequency price_frequency, double deposit, double set_up_fee, @Nullable Integer free_trial_days, @Nullable PlanEndDate default_end_date, @Nullable Integer default_end_date_days, @Nullable String appearance, @Nullable Image image, @NotNull List<Access> accesses, @NotNull List<Location> locations) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.plan_template_id = Utils.checkNotNull(plan_template_id, "plan_template_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.description = Utils.checkNotNull(description, "description == null");
    // No null check from here on for terms and the other nullable fields, which matches their true
    // optional flag in $responseFields.
    this.terms = terms;
    this.price = price;
    this.price_frequency = Utils.checkNotNull(price_frequency, "price_frequency == null");
    this.deposit = deposit;
    this.set_up_fee = set_up_fee;
    this.free_trial_days = free_trial_days;
    this.default_end_date = default_end_date;
    this.default_end_date_days = default_end_date_days;
    this.appearance = appearance;
    this.image = image;
    this.accesses = Utils.checkNotNull(accesses, "accesses == null");
    this.locations = Utils.checkNotNull(locations, "locations == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String plan_template_id() {
    return this.plan_template_id;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @NotNull String description() {
    return this.description;
  }

  public @Nullable String terms() {
    return this.terms;
  }

  public double price() {
    return this.price;
  }

  public @NotNull PlanFrequency price_frequency() {
    return this.price_frequency;
  }

  public double deposit() {
    return this.deposit;
  }

  public double set_up_fee() {
    return this.set_up_fee;
  }

  public @Nullable Integer free_trial_days() {
    return this.free_trial_days;
  }

  public @Nullable PlanEndDate default_end_date() {
    return this.default_end_date;
  }

  public @Nullable Integer default_end_date_days() {
    return this.default_end_date_days;
  }

  public @Nullable String appearance() {
    return this.appearance;
  }

  public @Nullable Image image() {
    return this.image;
  }

  public @NotNull List<Access> accesses() {
    return this.accesses;
  }

  public @NotNull List<Location> locations() {
    return this.locations;
  }

  /**
   * Returns a new marshaller on each call. It captures this instance's fields and writes them in
   * $responseFields order, so the writer sees the same field sequence the reader expects.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The ID field has to be written through its CustomTypeField descriptor, so the writer
        // applies the same custom scalar conversion that Mapper used when reading.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], plan_template_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        writer.writeString($responseFields[4], terms);
        writer.writeDouble($responseFields[5], price);
        // price_frequency is non-null by construction, so rawValue() is called without a guard.
        // The default_end_date line below needs an explicit null check instead.
        writer.writeString($responseFields[6], price_frequency.rawValue());
        writer.writeDouble($responseFields[7], deposit);
        writer.writeDouble($responseFields[8], set_up_fee);
        writer.writeInt($responseFields[9], free_trial_days);
        // A null enum becomes a null string, which keeps the optional field present but empty.
        writer.writeString($responseFields[10], default_end_date != null ? default_end_date.rawValue() : null);
        writer.writeInt($responseFields[11], default_end_date_days);
        writer.writeString($responseFields[12], appearance);
        // A missing image is written as a null object. Otherwise the Image marshaller writes its
        // __typename and then its fragment fields.
        writer.writeObject($responseFields[13], image != null ? image.marshaller() : null);
        // The ListWriter gets the raw list, so each item is cast back to Access before its
        // marshaller is written. A list holding anything else would throw ClassCastException here.
        writer.writeList($responseFields[14], accesses, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Access) item).marshaller());
            }
          }
        });
        writer.writeList($responseFields[15], locations, new ResponseWriter.ListWriter() {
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

  /**
   * Built once and cached. A call that sees $toString still null builds the same string again, and
   * the result is the same either way. Nested objects print through their own cached toString.
   */
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "PlanTemplateFragment{"
        + "__typename=" + __typename + ", "
        + "plan_template_id=" + plan_template_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "terms=" + terms + ", "
        + "price=" + price + ", "
        + "price_frequency=" + price_frequency + ", "
        + "deposit=" + deposit + ", "
        + "set_up_fee=" + set_up_fee + ", "
        + "free_trial_days=" + free_trial_days + ", "
        + "default_end_date=" + default_end_date + ", "
        + "default_end_date_days=" + default_end_date_days + ", "
        + "appearance=" + appearance + ", "
        + "image=" + image + ", "
        + "accesses=" + accesses + ", "
        + "locations=" + locations
        + "}";
    }
    return $toString;
  }

  /**
   * Compares every field. Nullable references count as equal when both are null, and the two lists
   * are compared with List.equals, so element order matters.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlanTemplateFragment) {
      PlanTemplateFragment that = (PlanTemplateFragment) o;
      // Doubles are compared by doubleToLongBits rather than ==. A NaN price therefore equals
      // another NaN, while 0.0 and -0.0 count as different. This matches the Double.hashCode used
      // in hashCode().
      return this.__typename.equals(that.__typename)
       && this.plan_template_id.equals(that.plan_template_id)
       && this.name.equals(that.name)
       && this.description.equals(that.description)
       && ((this.terms == null) ? (that.terms == null) : this.terms.equals(that.terms))
       && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)
       && this.price_frequency.equals(that.price_frequency)
       && Double.doubleToLongBits(this.deposit) == Double.doubleToLongBits(that.deposit)
       && Double.doubleToLongBits(this.set_up_fee) == Double.doubleToLongBits(that.set_up_fee)
       && ((this.free_trial_days == null) ? (that.free_trial_days == null) : this.free_trial_days.equals(that.free_trial_days))
       && ((this.default_end_date == null) ? (that.default_end_date == null) : this.default_end_date.equals(that.default_end_date))
       && ((this.default_end_date_days == null) ? (that.default_end_date_days == null) : this.default_end_date_days.equals(that.default_end_date_days))
       && ((this.appearance == null) ? (that.appearance == null) : this.appearance.equals(that.appearance))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && this.accesses.equals(that.accesses)
       && this.locations.equals(that.locations);
    }
    return false;
  }

  /**
   * Computes the hash once and caches it. Each field folds in the same way: multiply by 1000003,
   * then XOR with the field's hash, with null contributing 0.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Worked start: h = 1 × 1000003 = 1000003, which is then XORed with __typename's hash. Later
      // multiplications overflow and wrap within int, which Java defines, so the result stays
      // deterministic.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= plan_template_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= (terms == null) ? 0 : terms.hashCode();
      h *= 1000003;
      // Double.valueOf(x).hashCode() is derived from doubleToLongBits, the same bits equals
      // compares, so equal objects always hash equally even for NaN.
      h ^= Double.valueOf(price).hashCode();
      h *= 1000003;
      h ^= price_frequency.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(deposit).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(set_up_fee).hashCode();
      h *= 1000003;
      h ^= (free_trial_days == null) ? 0 : free_trial_days.hashCode();
      h *= 1000003;
      h ^= (default_end_date == null) ? 0 : default_end_date.hashCode();
      h *= 1000003;
      h ^= (default_end_date_days == null) ? 0 : default_end_date_days.hashCode();
      h *= 1000003;
      h ^= (appearance == null) ? 0 : appearance.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      h ^= accesses.hashCode();
      h *= 1000003;
      h ^= locations.hashCode();
      // The hash must be stored before the flag is set. In the reverse order, another thread could
      // see the flag true and read a $hashCode that is still 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a PlanTemplateFragment from one response object. The three nested mappers are created
   * once per Mapper instance and reused for every element.
   */
  public static final class Mapper implements ResponseFieldMapper<PlanTemplateFragment> {
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    final Access.Mapper accessFieldMapper = new Access.Mapper();

    final Location.Mapper locationFieldMapper = new Location.Mapper();

    @Override
    public PlanTemplateFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readCustomType returns Object after the ID adapter has run, and the cast to String assumes
      // that adapter yields a String.
      final String plan_template_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final String terms = reader.readString($responseFields[4]);
      final double price = reader.readDouble($responseFields[5]);
      final String price_frequencyStr = reader.readString($responseFields[6]);
      final PlanFrequency price_frequency;
      // Reads the enum as text first so that a null value skips safeValueOf. A null here then
      // reaches the constructor, which rejects it with "price_frequency == null".
      if (price_frequencyStr != null) {
        price_frequency = PlanFrequency.safeValueOf(price_frequencyStr);
      } else {
        price_frequency = null;
      }
      final double deposit = reader.readDouble($responseFields[7]);
      final double set_up_fee = reader.readDouble($responseFields[8]);
      final Integer free_trial_days = reader.readInt($responseFields[9]);
      // Same two-step read for the optional end-date enum, except that a null is kept and stored.
      final String default_end_dateStr = reader.readString($responseFields[10]);
      final PlanEndDate default_end_date;
      if (default_end_dateStr != null) {
        default_end_date = PlanEndDate.safeValueOf(default_end_dateStr);
      } else {
        default_end_date = null;
      }
      final Integer default_end_date_days = reader.readInt($responseFields[11]);
      final String appearance = reader.readString($responseFields[12]);
      // readObject calls the ObjectReader with a reader positioned on the nested image object. For
      // a null image the call is expected to yield null, which the constructor accepts.
      final Image image = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      // Each list element is read by its own ListItemReader, which opens the element as an object
      // and hands it to the shared Access.Mapper. The locations list below follows the same
      // pattern.
      final List<Access> accesses = reader.readList($responseFields[14], new ResponseReader.ListReader<Access>() {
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
      final List<Location> locations = reader.readList($responseFields[15], new ResponseReader.ListReader<Location>() {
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
      // All fields have been read before construction. A required value that came back null makes
      // this line throw rather than produce a partial object.
      return new PlanTemplateFragment(__typename, plan_template_id, name, description, terms, price, price_frequency, deposit, set_up_fee, free_trial_days, default_end_date, default_end_date_days, appearance, image, accesses, locations);
    }
  }

  /**
   * One entry of the locations list. It holds the object's __typename, and the location data
   * itself sits in Fragments.
   */
  public static class Location {
    /**
     * Only index 0 is read or written by this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the LocationFragment parsed from the same JSON object as __typename. Its fields sit
     * beside __typename, not under a separate key.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
     * Writes __typename and then lets Fragments write into the same writer, so the fragment's
     * fields land in this object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Uses the outer writer directly instead of writeObject, so no nested object is created.
          // This mirrors Location.Mapper passing its own reader to the Fragments mapper.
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
      if (o instanceof Location) {
        Location that = (Location) o;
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
     * Wraps the single required LocationFragment so that further fragment spreads could sit
     * alongside it. Its equals and hashCode depend only on that fragment.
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

      /**
       * writeFragment merges the LocationFragment's own marshalled fields into the current object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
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

      /**
       * Reads the LocationFragment through a fragment-type descriptor keyed on __typename. The
       * reader uses that descriptor to decide whether to invoke the ObjectReader.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final LocationFragment.Mapper locationFragmentFieldMapper = new LocationFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The ObjectReader gets a reader over the same object, and LocationFragment.Mapper
          // parses its fields from there. A null result makes the Fragments constructor throw.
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

    /**
     * Reads __typename and then hands the same reader to Fragments.Mapper. Both parts therefore
     * come from one JSON object, with __typename read first.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // No readObject call here: the fragment is parsed in place from the current object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Location(__typename, fragments);
      }
    }
  }

  /**
   * One entry of the accesses list, built the same way as Location but wrapping an AccessFragment.
   */
  public static class Access {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the AccessFragment's fields into the same object as __typename, with no
          // nesting.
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
     * Holds the required AccessFragment read from the list element's own object. Its equals and
     * hashCode depend only on that fragment.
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

        final AccessFragment.Mapper accessFragmentFieldMapper = new AccessFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The AccessFragment is parsed from the element's object via AccessFragment.Mapper. A
          // null result is rejected by the Fragments constructor.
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
        // __typename is read first, then the same reader is passed on so the fragment's fields
        // come from the same element object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Access(__typename, fragments);
      }
    }
  }

  /**
   * The optional image object. It carries __typename plus an ImageFragment, and it is read and
   * written the same way as Access and Location.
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
          // Writes the ImageFragment's fields flat into the image object, after __typename.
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
     * Holds the required ImageFragment. An Image always has one, even though the Image itself may
     * be absent from the plan template.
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

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Parses the ImageFragment from the image object through ImageFragment.Mapper. The
          // fragment descriptor above is keyed on __typename.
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
        // Reads __typename and then the fragment from the same reader, which readObject in
        // PlanTemplateFragment.Mapper has already positioned on the image object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
