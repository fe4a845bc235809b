/*
 * Converts one price unit between a GraphQL response and an immutable Java object, in both
 * directions. Mapper reads the six fields from a ResponseReader in the order of $responseFields
 * and passes them to the constructor, which rejects null for every field except currency_symbol.
 * marshaller writes the same fields back through a ResponseWriter, using the same array indexes
 * and turning type into its raw string. toString and hashCode are computed on the first call and
 * cached in transient volatile fields, which is sound because every data field is final.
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
import prilatia.net.optixapp.type.UnitType;

public class PriceUnitFragment implements GraphqlFragment {
  /**
   * Mapper and marshaller both address these descriptors by index, so moving an entry changes
   * which value goes under which key in both places. Entry 1 must stay a custom-type field,
   * because both sides cast it to ResponseField.CustomTypeField. The fourth argument marks a field
   * as nullable, and only currency_symbol has it set to true.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("unit_id", "unit_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name_plural", "name_plural", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("currency_symbol", "currency_symbol", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment. Its selection must name the same fields as $responseFields,
   * because Mapper reads exactly those keys and no others.
   */
  public static final String FRAGMENT_DEFINITION = "fragment PriceUnitFragment on Unit {\n"
      + "  __typename\n"
      + "  unit_id\n"
      + "  name\n"
      + "  name_plural\n"
      + "  type\n"
      + "  currency_symbol\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String unit_id;

  final @NotNull String name;

  final @NotNull String name_plural;

  final @NotNull UnitType type;

  final @Nullable String currency_symbol;

  /**
   * Holds the toString result once it is built. transient leaves it out of serialized form, and
   * volatile lets other threads see a string that has already been stored.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode has been stored. Both fields are volatile, so a thread that sees true
   * also sees the finished hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every argument except currency_symbol passes through checkNotNull, so a response that lacks
   * any required field fails here and never yields a partly filled object.
   */
  public PriceUnitFragment(@NotNull String __typename, @NotNull String unit_id, @NotNull String name, @NotNull String name_plural, @NotNull UnitType type, @Nullable String currency_symbol) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.unit_id = Utils.checkNotNull(unit_id, "unit_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.name_plural = Utils.checkNotNull(name_plural, "name_plural == null");
    this.type = Utils.checkNotNull(type, "type == null");
    this.currency_symbol = currency_symbol;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String unit_id() {
    return this.unit_id;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @NotNull String name_plural() {
    return this.name_plural;
  }

  public @NotNull UnitType type() {
    return this.type;
  }

  public @Nullable String currency_symbol() {
    return this.currency_symbol;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], unit_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], name_plural);
        // type is written as its raw value, the same string form that Mapper turns back into a
        // UnitType.
        writer.writeString($responseFields[4], type.rawValue());
        // currency_symbol may be null and is written as given, which matches the nullable
        // descriptor at index 5.
        writer.writeString($responseFields[5], currency_symbol);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "PriceUnitFragment{"
        + "__typename=" + __typename + ", "
        + "unit_id=" + unit_id + ", "
        + "name=" + name + ", "
        + "name_plural=" + name_plural + ", "
        + "type=" + type + ", "
        + "currency_symbol=" + currency_symbol
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PriceUnitFragment) {
      PriceUnitFragment that = (PriceUnitFragment) o;
      // Every field takes part in equality. currency_symbol is compared null-safely because it is
      // the only field that may be null.
      return this.__typename.equals(that.__typename)
       && this.unit_id.equals(that.unit_id)
       && this.name.equals(that.name)
       && this.name_plural.equals(that.name_plural)
       && this.type.equals(that.type)
       && ((this.currency_symbol == null) ? (that.currency_symbol == null) : this.currency_symbol.equals(that.currency_symbol));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, in declaration order,
    // with int overflow simply wrapping. For example, a __typename of "A" (hash 65) gives 1000003
    // ^ 65 = 999938 after the first step. A null currency_symbol contributes 0. Two threads may
    // both compute the hash at first, but they store the same value.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= unit_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= name_plural.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (currency_symbol == null) ? 0 : currency_symbol.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<PriceUnitFragment> {
    @Override
    public PriceUnitFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The value read for CustomType.ID is cast to String, so any other kind of object here
      // throws ClassCastException.
      final String unit_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String name_plural = reader.readString($responseFields[3]);
      final String typeStr = reader.readString($responseFields[4]);
      final UnitType type;
      // Only a non-null raw string is converted. A null leaves type null, which the constructor
      // then rejects, so a unit without a type is never built.
      if (typeStr != null) {
        type = UnitType.safeValueOf(typeStr);
      } else {
        type = null;
      }
      final String currency_symbol = reader.readString($responseFields[5]);
      return new PriceUnitFragment(__typename, unit_id, name, name_plural, type, currency_symbol);
    }
  }
}
