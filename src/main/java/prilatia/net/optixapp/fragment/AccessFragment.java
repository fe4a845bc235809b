/*
 * Holds one Access object from a GraphQL response and converts it both ways. Mapper reads fields
 * from a ResponseReader in the index order of $responseFields and builds an immutable instance.
 * marshaller() writes the same fields back to a ResponseWriter in the same order. The nested
 * access_template and unit objects each hold a Fragments holder, whose Mapper reads
 * AccessTemplateFragment or PriceUnitFragment from the nested object's own level, right after that
 * object's __typename. toString and hashCode are computed once and cached in volatile fields,
 * which works because every data field is final.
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

import prilatia.net.optixapp.type.CustomType;

public class AccessFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("access_id", "access_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("access_template", "access_template", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("discount_pct", "discount_pct", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("allowance", "allowance", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("unlimited_allowance", "unlimited_allowance", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("unit", "unit", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment. It selects the same eight fields as $responseFields, and its two
   * spreads need AccessTemplateFragment and PriceUnitFragment defined in the same operation
   * document, as GraphQL requires for any fragment spread.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccessFragment on Access {\n"
      + "  __typename\n"
      + "  access_id\n"
      + "  description\n"
      + "  access_template {\n"
      + "    __typename\n"
      + "    ... AccessTemplateFragment\n"
      + "  }\n"
      + "  discount_pct\n"
      + "  allowance\n"
      + "  unlimited_allowance\n"
      + "  unit {\n"
      + "    __typename\n"
      + "    ... PriceUnitFragment\n"
      + "  }\n"
      + "}";

  /**
   * Type name reported by the server. It takes part in equals and hashCode, so two accesses that
   * differ only in this name are not equal.
   */
  final @NotNull String __typename;

  /**
   * Decoded by the adapter for CustomType.ID and cast to String in Mapper, so that adapter must
   * yield a String.
   */
  final @NotNull String access_id;

  final @NotNull String description;

  /**
   * Null when the response carries no access_template; marshaller() then writes a null object
   * instead of calling into it.
   */
  final @Nullable Access_template access_template;

  /**
   * The numeric and boolean values are boxed so that an absent value stays distinct from 0.0 or
   * false.
   */
  final @Nullable Double discount_pct;

  final @Nullable Double allowance;

  final @Nullable Boolean unlimited_allowance;

  final @Nullable Unit unit;

  /**
   * Cache for toString(); stays null until the first call builds the text.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, read only once $hashCodeMemoized is true. A separate flag is needed because 0 is
   * a valid hash and cannot stand for "not yet computed".
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Rejects a null __typename, access_id or description through Utils.checkNotNull, using the
   * message given. The five optional values are stored as passed, null included.
   */
  public AccessFragment(@NotNull String __typename, @NotNull String access_id, @NotNull String description, @Nullable Access_template access_template, @Nullable Double discount_pct, @Nullable Double allowance, @Nullable Boolean unlimited_allowance, @Nullable Unit unit) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.access_id = Utils.checkNotNull(access_id, "access_id == null");
    this.description = Utils.checkNotNull(description, "description == null");
    this.access_template = access_template;
    this.discount_pct = discount_pct;
    this.allowance = allowance;
    this.unlimited_allowance = unlimited_allowance;
    this.unit = unit;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String access_id() {
    return this.access_id;
  }

  public @NotNull String description() {
    return this.description;
  }

  public @Nullable Access_template access_template() {
    return this.access_template;
  }

  public @Nullable Double discount_pct() {
    return this.discount_pct;
  }

  public @Nullable Double allowance() {
    return this.allowance;
  }

  public @Nullable Boolean unlimited_allowance() {
    return this.unlimited_allowance;
  }

  public @Nullable Unit unit() {
    return this.unit;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each call returns a new marshaller that reads this instance's final fields when marshal
    // runs. It writes them in the same index order that Mapper reads them.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], access_id);
        writer.writeString($responseFields[2], description);
        // Nested objects are written through their own marshallers. A null access_template or unit
        // becomes a null object field rather than a call on null.
        writer.writeObject($responseFields[3], access_template != null ? access_template.marshaller() : null);
        writer.writeDouble($responseFields[4], discount_pct);
        writer.writeDouble($responseFields[5], allowance);
        writer.writeBoolean($responseFields[6], unlimited_allowance);
        writer.writeObject($responseFields[7], unit != null ? unit.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built on first use and reused afterwards. Two threads racing here may both build it, and
    // they get equal strings because the fields never change.
    if ($toString == null) {
      $toString = "AccessFragment{"
        + "__typename=" + __typename + ", "
        + "access_id=" + access_id + ", "
        + "description=" + description + ", "
        + "access_template=" + access_template + ", "
        + "discount_pct=" + discount_pct + ", "
        + "allowance=" + allowance + ", "
        + "unlimited_allowance=" + unlimited_allowance + ", "
        + "unit=" + unit
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessFragment) {
      AccessFragment that = (AccessFragment) o;
      // Required fields are compared directly, since the constructor guarantees they are non-null.
      // An optional field matches only when both sides are null or equals holds. Double.equals
      // compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
      return this.__typename.equals(that.__typename)
       && this.access_id.equals(that.access_id)
       && this.description.equals(that.description)
       && ((this.access_template == null) ? (that.access_template == null) : this.access_template.equals(that.access_template))
       && ((this.discount_pct == null) ? (that.discount_pct == null) : this.discount_pct.equals(that.discount_pct))
       && ((this.allowance == null) ? (that.allowance == null) : this.allowance.equals(that.allowance))
       && ((this.unlimited_allowance == null) ? (that.unlimited_allowance == null) : this.unlimited_allowance.equals(that.unlimited_allowance))
       && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over the fields in declaration order, so the same values in different
    // positions hash differently. A null optional field XORs in 0 but still gets its multiply,
    // which keeps later fields in position.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= access_id.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= (access_template == null) ? 0 : access_template.hashCode();
      h *= 1000003;
      h ^= (discount_pct == null) ? 0 : discount_pct.hashCode();
      h *= 1000003;
      h ^= (allowance == null) ? 0 : allowance.hashCode();
      h *= 1000003;
      h ^= (unlimited_allowance == null) ? 0 : unlimited_allowance.hashCode();
      h *= 1000003;
      h ^= (unit == null) ? 0 : unit.hashCode();
      // The hash is stored before the volatile flag is set, so a thread that sees the flag as true
      // also sees the finished hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds an AccessFragment from one response object. The two nested mappers are created once per
   * Mapper and reused for every object it maps.
   */
  public static final class Mapper implements ResponseFieldMapper<AccessFragment> {
    final Access_template.Mapper access_templateFieldMapper = new Access_template.Mapper();

    final Unit.Mapper unitFieldMapper = new Unit.Mapper();

    @Override
    public AccessFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The adapter registered for CustomType.ID decodes this value, which is then cast to String;
      // any other result type fails here with ClassCastException.
      final String access_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String description = reader.readString($responseFields[2]);
      // The ObjectReader receives a reader positioned on the nested object and delegates to
      // Access_template.Mapper. The constructor accepts a null result because this field is
      // optional.
      final Access_template access_template = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Access_template>() {
        @Override
        public Access_template read(ResponseReader reader) {
          return access_templateFieldMapper.map(reader);
        }
      });
      // Read as boxed values, so an absent discount, allowance or flag reaches the constructor as
      // null.
      final Double discount_pct = reader.readDouble($responseFields[4]);
      final Double allowance = reader.readDouble($responseFields[5]);
      final Boolean unlimited_allowance = reader.readBoolean($responseFields[6]);
      final Unit unit = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Unit>() {
        @Override
        public Unit read(ResponseReader reader) {
          return unitFieldMapper.map(reader);
        }
      });
      // A missing required value only surfaces here, through the constructor's null checks, after
      // every field has been read.
      return new AccessFragment(__typename, access_id, description, access_template, discount_pct, allowance, unlimited_allowance, unit);
    }
  }

  /**
   * Wraps the unit object: its own __typename plus a Fragments holder with the PriceUnitFragment
   * fields read from that same object.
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
     * Both arguments are required; a unit without a Fragments holder is rejected.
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
          // The fragment's fields go into the same writer right after __typename, so they land in
          // the unit object itself and not in a child object.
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
        // Two units are equal only when the type name and the wrapped PriceUnitFragment both
        // match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized multiply-then-XOR scheme as the outer class, over __typename and then
      // fragments.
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
     * Holds the PriceUnitFragment spread into unit. It has no __typename of its own, because the
     * fragment shares the enclosing object's fields.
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
            // writeFragment hands the fragment's marshaller the same writer, so its fields sit
            // next to unit's __typename.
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
          // Example: for a PriceUnitFragment whose hashCode is 5, h = 1 * 1000003 = 1000003, and
          // 1000003 ^ 5 = 1000006. That value is cached and returned on every later call.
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
         * A single fragment descriptor keyed on __typename, which readFragment uses to read the
         * spread at the current object level.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PriceUnitFragment.Mapper priceUnitFragmentFieldMapper = new PriceUnitFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment passes the current reader to PriceUnitFragment.Mapper. The Fragments
          // constructor then rejects a null result.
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
     * Reads __typename first and then the fragment from the same reader, the order in which
     * marshaller() writes them.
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

  /**
   * Same shape as Unit but wraps AccessTemplateFragment. Mapper reaches it only when
   * access_template is present.
   */
  public static class Access_template {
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
     * Both the type name and the Fragments holder are required, even though the enclosing
     * access_template field itself is optional.
     */
    public Access_template(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes the AccessTemplateFragment fields into the access_template object right after
          // its __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Access_template{"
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
      if (o instanceof Access_template) {
        Access_template that = (Access_template) o;
        // Equal only when the type name and the wrapped AccessTemplateFragment both match.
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
     * Holds the AccessTemplateFragment spread into access_template, sharing that object's level.
     */
    public static class Fragments {
      final @NotNull AccessTemplateFragment accessTemplateFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AccessTemplateFragment accessTemplateFragment) {
        this.accessTemplateFragment = Utils.checkNotNull(accessTemplateFragment, "accessTemplateFragment == null");
      }

      public @NotNull AccessTemplateFragment accessTemplateFragment() {
        return this.accessTemplateFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment's own marshaller writes into the writer already positioned on
            // access_template.
            writer.writeFragment(accessTemplateFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accessTemplateFragment=" + accessTemplateFragment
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
          return this.accessTemplateFragment.equals(that.accessTemplateFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Computed once from accessTemplateFragment alone and then served from the cache.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accessTemplateFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor keyed on __typename for reading the spread in place.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccessTemplateFragment.Mapper accessTemplateFragmentFieldMapper = new AccessTemplateFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Delegates to AccessTemplateFragment.Mapper with the reader already positioned on
          // access_template. A null result is rejected by the Fragments constructor.
          final AccessTemplateFragment accessTemplateFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccessTemplateFragment>() {
            @Override
            public AccessTemplateFragment read(ResponseReader reader) {
              return accessTemplateFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accessTemplateFragment);
        }
      }
    }

    /**
     * Mirrors Unit.Mapper: it reads the type name and then the fragment, both from the
     * access_template object.
     */
    public static final class Mapper implements ResponseFieldMapper<Access_template> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Access_template map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Access_template(__typename, fragments);
      }
    }
  }
}
