/*
 * Holds one access template object from a GraphQL response: an ID, a name, an enum type and a
 * nested rules object. `Mapper` reads the five entries of `$responseFields` by index and turns the
 * type string into an `AccessTemplateType`. It hands the rules object to `Rules.Mapper`, which
 * goes through `Fragments.Mapper` down to `AccessTemplateRulesFragment.Mapper`. `marshaller()`
 * walks the same chain the other way, writing each value back through a `ResponseWriter`. Reading
 * and writing both address fields by array index, so any change to an array's order must be made
 * on both sides.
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

import prilatia.net.optixapp.type.AccessTemplateType;
import prilatia.net.optixapp.type.CustomType;

public class AccessTemplateFragment implements GraphqlFragment {
  /**
   * The query text must select the same fields that `$responseFields` reads, and it pulls the
   * rules fields in through the `AccessTemplateRulesFragment` spread. Adding a field means editing
   * this string, the array, the constructor, `map` and `marshal` together.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccessTemplateFragment on AccessTemplate {\n"
      + "  __typename\n"
      + "  access_template_id\n"
      + "  name\n"
      + "  type\n"
      + "  rules {\n"
      + "    __typename\n"
      + "    ... AccessTemplateRulesFragment\n"
      + "  }\n"
      + "}";

  /**
   * Indices 0 to 4 are used positionally by both `map` and `marshal`. Every entry is declared
   * non-optional (`false`), which matches the null checks in the constructor.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("access_template_id", "access_template_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("rules", "rules", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String access_template_id;

  final String name;

  /**
   * Kept as an enum here, but it travels as a plain string: `map` converts it in and `marshal`
   * converts it out through `rawValue()`.
   */
  final AccessTemplateType type;

  final Rules rules;

  /**
   * Lazily built caches. They are `transient` so they are not serialized, and `volatile` so other
   * threads see them once written. Two threads may both compute a value, but because every field
   * is final they get the same result.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a legal hash value, so `$hashCode == 0` cannot mean
   * "not yet computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every argument is required. A `null` from the reader for any field, including a type string
   * that was `null` and so mapped to `null`, makes `checkNotNull` throw here with the given
   * message.
   */
  public AccessTemplateFragment(String __typename, String access_template_id,
       String name,  AccessTemplateType type,  Rules rules) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.access_template_id = Utils.checkNotNull(access_template_id, "access_template_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.type = Utils.checkNotNull(type, "type == null");
    this.rules = Utils.checkNotNull(rules, "rules == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String access_template_id() {
    return this.access_template_id;
  }

  public String name() {
    return this.name;
  }

  public AccessTemplateType type() {
    return this.type;
  }

  public Rules rules() {
    return this.rules;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Fields are written in the same index order that `Mapper.map` reads them.
        writer.writeString($responseFields[0], AccessTemplateFragment.this.__typename);
        // The cast is valid because index 1 was built with `forCustomType`, and `writeCustom`
        // needs that subtype to find the ID adapter.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], AccessTemplateFragment.this.access_template_id);
        writer.writeString($responseFields[2], AccessTemplateFragment.this.name);
        // Turns the enum back into its wire string, the reverse of `safeValueOf` in `Mapper`.
        writer.writeString($responseFields[3], AccessTemplateFragment.this.type.rawValue());
        // The nested rules object writes its own fields through its own marshaller, inside the
        // `rules` object.
        writer.writeObject($responseFields[4], AccessTemplateFragment.this.rules.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // Built once and reused. The nested `rules` value contributes its own cached `toString`.
      $toString = "AccessTemplateFragment{"
        + "__typename=" + __typename + ", "
        + "access_template_id=" + access_template_id + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "rules=" + rules
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessTemplateFragment) {
      AccessTemplateFragment that = (AccessTemplateFragment) o;
      // No null guards are needed because the constructor has already rejected `null` for all five
      // fields.
      return this.__typename.equals(that.__typename)
       && this.access_template_id.equals(that.access_template_id)
       && this.name.equals(that.name)
       && this.type.equals(that.type)
       && this.rules.equals(that.rules);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, in
      // declaration order. The first step gives 1 * 1000003 = 1000003 before `__typename` is mixed
      // in. Overflow wraps silently. Because it uses the same five fields as `equals`, equal
      // objects always get equal hashes.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= access_template_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= rules.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * The nested `rulesFieldMapper` is created once per `Mapper` and reused on every `map` call. It
   * keeps no per-call state.
   */
  public static final class Mapper implements ResponseFieldMapper<AccessTemplateFragment> {
    final Rules.Mapper rulesFieldMapper = new Rules.Mapper();

    @Override
    public AccessTemplateFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String access_template_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String typeStr = reader.readString($responseFields[3]);
      // A `null` string stays `null` rather than being passed to `safeValueOf`; the constructor
      // then throws on it.
      final AccessTemplateType type = typeStr != null ? AccessTemplateType.safeValueOf(typeStr) : null;
      // `readObject` gives the callback a reader positioned on the nested `rules` object, so
      // `Rules.Mapper` sees only that object's fields.
      final Rules rules = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Rules>() {
        @Override
        public Rules read(ResponseReader reader) {
          return rulesFieldMapper.map(reader);
        }
      });
      return new AccessTemplateFragment(__typename, access_template_id, name, type, rules);
    }
  }

  /**
   * The nested `rules` value: its own `__typename` plus a `Fragments` holder carrying the spread
   * `AccessTemplateRulesFragment`.
   */
  public static class Rules {
    /**
     * Both `map` and `marshal` here use entry 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, and `null` throws through `checkNotNull`.
     */
    public Rules(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The fragment's fields are written into this same writer, not into a sub-object. A
          // fragment spread adds fields to the enclosing object instead of nesting them.
          writer.writeString($responseFields[0], Rules.this.__typename);
          final Fragments $fragments = Rules.this.fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Rules{"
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
      if (o instanceof Rules) {
        Rules that = (Rules) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same multiply-by-1000003-then-XOR scheme as the outer class, over the two fields that
     * `equals` compares.
     */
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
     * `fragmentsFieldMapper` is built once and shared across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<Rules> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Rules map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // It receives the same reader that is positioned on the rules object, so the fragment's
        // fields are read from that object directly.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Rules(__typename, fragments);
      }
    }

    /**
     * Holds the fragments spread into `rules`; here there is exactly one.
     */
    public static class Fragments {
      final AccessTemplateRulesFragment accessTemplateRulesFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AccessTemplateRulesFragment accessTemplateRulesFragment) {
        this.accessTemplateRulesFragment = Utils.checkNotNull(accessTemplateRulesFragment, "accessTemplateRulesFragment == null");
      }

      public AccessTemplateRulesFragment accessTemplateRulesFragment() {
        return this.accessTemplateRulesFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AccessTemplateRulesFragment $accessTemplateRulesFragment = Fragments.this.accessTemplateRulesFragment;
            // `writeFragment` writes the fragment's fields into the current object, side by side
            // with `__typename`.
            writer.writeFragment($accessTemplateRulesFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accessTemplateRulesFragment=" + accessTemplateRulesFragment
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
          return this.accessTemplateRulesFragment.equals(that.accessTemplateRulesFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accessTemplateRulesFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry keyed on `__typename` with an empty condition list. `map` passes it to
         * `readFragment`.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccessTemplateRulesFragment.Mapper accessTemplateRulesFragmentFieldMapper = new AccessTemplateRulesFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The callback decodes the rules fields from the current object. A `null` result makes
          // the `Fragments` constructor throw.
          final AccessTemplateRulesFragment accessTemplateRulesFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccessTemplateRulesFragment>() {
            @Override
            public AccessTemplateRulesFragment read(ResponseReader reader) {
              return accessTemplateRulesFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accessTemplateRulesFragment);
        }
      }
    }
  }
}
