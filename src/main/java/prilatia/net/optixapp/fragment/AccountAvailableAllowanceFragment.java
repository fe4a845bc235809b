/*
 * Holds one AvailableAllowance result: a required unit object and a required available amount.
 * Mapper reads __typename, then unit through Unit.Mapper, then available, and marshaller() writes
 * the three back in that order. Unit carries its own __typename and a Fragments holder that reads
 * PriceUnitFragment from the unit object's own level. toString and hashCode are built once and
 * cached in volatile fields over final data.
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

public class AccountAvailableAllowanceFragment implements GraphqlFragment {
  /**
   * All three descriptors are marked non-nullable, matching the required unit and the primitive
   * available. Mapper and marshaller() both reach these entries by index.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("unit", "unit", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("available", "available", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The selection must stay in step with $responseFields. The PriceUnitFragment spread needs that
   * fragment defined in the same operation document.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccountAvailableAllowanceFragment on AvailableAllowance {\n"
      + "  __typename\n"
      + "  unit {\n"
      + "    __typename\n"
      + "    ... PriceUnitFragment\n"
      + "  }\n"
      + "  available\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull Unit unit;

  /**
   * Primitive, so there is no absent state; every instance carries a number.
   */
  final double available;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Rejects a null __typename or unit; available needs no check because a primitive cannot be
   * null.
   */
  public AccountAvailableAllowanceFragment(@NotNull String __typename, @NotNull Unit unit, double available) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.unit = Utils.checkNotNull(unit, "unit == null");
    this.available = available;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull Unit unit() {
    return this.unit;
  }

  public double available() {
    return this.available;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // There is no null branch here, unlike optional nested objects, because the constructor
        // already guarantees unit is present.
        writer.writeObject($responseFields[1], unit.marshaller());
        writer.writeDouble($responseFields[2], available);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "AccountAvailableAllowanceFragment{"
        + "__typename=" + __typename + ", "
        + "unit=" + unit + ", "
        + "available=" + available
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountAvailableAllowanceFragment) {
      AccountAvailableAllowanceFragment that = (AccountAvailableAllowanceFragment) o;
      // available is compared by bit pattern, the same rule Double.equals uses. For example, 0.0
      // and -0.0 are unequal, while two NaN values are equal.
      return this.__typename.equals(that.__typename)
       && this.unit.equals(that.unit)
       && Double.doubleToLongBits(this.available) == Double.doubleToLongBits(that.available);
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
      h ^= unit.hashCode();
      h *= 1000003;
      // Boxing keeps the hash consistent with the bit-pattern equality above. For example, 1.0 has
      // bits 0x3FF0000000000000, and folding the high and low halves gives 0x3FF00000, which is
      // 1072693248.
      h ^= Double.valueOf(available).hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AccountAvailableAllowanceFragment> {
    /**
     * Created once per Mapper and reused for each unit it reads.
     */
    final Unit.Mapper unitFieldMapper = new Unit.Mapper();

    @Override
    public AccountAvailableAllowanceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The nested reader is handed to Unit.Mapper. A null unit would be rejected by the
      // constructor.
      final Unit unit = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Unit>() {
        @Override
        public Unit read(ResponseReader reader) {
          return unitFieldMapper.map(reader);
        }
      });
      // The reader's boxed result is unboxed into a primitive here, so a null value would throw
      // before the constructor runs.
      final double available = reader.readDouble($responseFields[2]);
      return new AccountAvailableAllowanceFragment(__typename, unit, available);
    }
  }

  /**
   * Wraps the unit object: its own __typename plus a Fragments holder with the PriceUnitFragment
   * fields from that same object.
   */
  public static class Unit {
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
     * Both values are required; a unit cannot exist without its fragment holder.
     */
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
          // The fragment fields follow __typename inside the unit object itself, not in a child
          // object.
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
        // Equal only when the type name and the wrapped PriceUnitFragment both match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized like the outer class: __typename and then fragments, each folded in by
      // multiply-then-XOR.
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
     * Holds the PriceUnitFragment spread into unit. It shares unit's level, so it has no
     * __typename of its own.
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
            // The fragment's marshaller writes into the same writer that is currently inside unit.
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
        // Computed once from priceUnitFragment alone and then served from the cache.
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
         * Fragment descriptor keyed on __typename, used to read the spread at the current level.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PriceUnitFragment.Mapper priceUnitFragmentFieldMapper = new PriceUnitFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Delegates to PriceUnitFragment.Mapper with the current reader; a null result fails the
          // Fragments constructor's check.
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

    /**
     * Reads the unit's __typename and then its fragment from the same reader, matching the write
     * order in marshaller().
     */
    public static final class Mapper implements ResponseFieldMapper<Unit> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Unit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Unit(__typename, fragments);
      }
    }
  }
}
