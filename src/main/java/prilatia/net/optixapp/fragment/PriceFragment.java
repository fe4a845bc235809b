/*
 * Holds one Price selection from a GraphQL response as an immutable value: a type name, a required
 * nested unit and two optional doubles. Mapper builds it from a ResponseReader, and marshaller()
 * writes it back to a ResponseWriter. Both walk the same $responseFields indices, so the read and
 * write order stays in step. Unit keeps its own type name plus a Fragments holder that wraps the
 * spread PriceUnitFragment. Each class builds its toString and hashCode lazily and caches them.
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

public class PriceFragment implements GraphqlFragment {
  /**
   * Index order is the contract shared by Mapper.map and marshal: 0 is the type name, 1 the unit
   * object, 2 price, 3 price_max. The fourth argument marks the last two as optional, which is why
   * only those may be null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("unit", "unit", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("price_max", "price_max", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The selection text here lists the same fields as $responseFields, so a field added to one must
   * be added to the other.
   */
  public static final String FRAGMENT_DEFINITION = "fragment PriceFragment on Price {\n"
      + "  __typename\n"
      + "  unit {\n"
      + "    __typename\n"
      + "    ... PriceUnitFragment\n"
      + "  }\n"
      + "  price\n"
      + "  price_max\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull Unit unit;

  final @Nullable Double price;

  final @Nullable Double price_max;

  /**
   * The cache is filled on first use; two threads may both build the string, but all fields are
   * final, so they build the same text.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because a computed hash can legitimately be 0, which the int field
   * alone could not tell apart from "not yet computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * A null type name or unit makes checkNotNull fail with the given message, while price and
   * price_max accept null.
   */
  public PriceFragment(@NotNull String __typename, @NotNull Unit unit, @Nullable Double price, @Nullable Double price_max) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.unit = Utils.checkNotNull(unit, "unit == null");
    this.price = price;
    this.price_max = price_max;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull Unit unit() {
    return this.unit;
  }

  public @Nullable Double price() {
    return this.price;
  }

  public @Nullable Double price_max() {
    return this.price_max;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The unit is written as a nested object through its own marshaller rather than as flat
        // fields.
        writer.writeObject($responseFields[1], unit.marshaller());
        // A null price is handed to the writer unchanged, which matches the optional flag on field
        // 2.
        writer.writeDouble($responseFields[2], price);
        writer.writeDouble($responseFields[3], price_max);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "PriceFragment{"
        + "__typename=" + __typename + ", "
        + "unit=" + unit + ", "
        + "price=" + price + ", "
        + "price_max=" + price_max
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PriceFragment) {
      PriceFragment that = (PriceFragment) o;
      // The prices are compared with Double.equals, so two NaN values count as equal while 0.0 and
      // -0.0 do not.
      return this.__typename.equals(that.__typename)
       && this.unit.equals(that.unit)
       && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
       && ((this.price_max == null) ? (that.price_max == null) : this.price_max.equals(that.price_max));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in a field hash, with null as 0. For
      // example, the first step gives 1 * 1000003 = 1000003 before the type name hash is mixed in.
      // Int overflow simply wraps.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= unit.hashCode();
      h *= 1000003;
      h ^= (price == null) ? 0 : price.hashCode();
      h *= 1000003;
      h ^= (price_max == null) ? 0 : price_max.hashCode();
      // The hash is stored before the flag is set; both are volatile, so a thread that sees the
      // flag as true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Reads the fields in the same index order the marshaller writes them. If the reader gives null
   * for the type name or unit, construction fails in the constructor rather than yielding a
   * partial object.
   */
  public static final class Mapper implements ResponseFieldMapper<PriceFragment> {
    final Unit.Mapper unitFieldMapper = new Unit.Mapper();

    @Override
    public PriceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The unit is read as a nested object, and its own mapper then consumes that object's
      // fields.
      final Unit unit = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Unit>() {
        @Override
        public Unit read(ResponseReader reader) {
          return unitFieldMapper.map(reader);
        }
      });
      final Double price = reader.readDouble($responseFields[2]);
      final Double price_max = reader.readDouble($responseFields[3]);
      return new PriceFragment(__typename, unit, price, price_max);
    }
  }

  public static class Unit {
    /**
     * Only entry 0 is read or written, for the unit's own type name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the fields brought in by the fragment spread, kept apart from __typename.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Unit(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragments write into the same writer, so their fields land in the unit's object
          // and are not nested under a new key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Unit{"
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
      if (o instanceof Unit) {
        Unit that = (Unit) o;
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
     * Wraps the one fragment spread on Unit; equality and hashing depend only on that wrapped
     * value.
     */
    public static class Fragments {
      final @NotNull PriceUnitFragment priceUnitFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PriceUnitFragment priceUnitFragment) {
        this.priceUnitFragment = Utils.checkNotNull(priceUnitFragment, "priceUnitFragment == null");
      }

      public @NotNull PriceUnitFragment priceUnitFragment() {
        return this.priceUnitFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object instead of
            // adding a key.
            writer.writeFragment(priceUnitFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "priceUnitFragment=" + priceUnitFragment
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
          return this.priceUnitFragment.equals(that.priceUnitFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= priceUnitFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The forFragment descriptor tells the reader to read a fragment from the current object
         * rather than to follow a child field.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PriceUnitFragment.Mapper priceUnitFragmentFieldMapper = new PriceUnitFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The fragment is parsed from the same reader position as the unit, because the spread's
          // fields sit inline in the unit object.
          final PriceUnitFragment priceUnitFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PriceUnitFragment>() {
            @Override
            public PriceUnitFragment read(ResponseReader reader) {
              return priceUnitFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(priceUnitFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Unit> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Unit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads from the same reader right after the type name, with no readObject step, since the
        // spread's fields share the unit's object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Unit(__typename, fragments);
      }
    }
  }
}
