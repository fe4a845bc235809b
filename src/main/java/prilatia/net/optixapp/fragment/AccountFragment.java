/*
 * Holds one account record read from a GraphQL response: four required strings and an optional
 * team_id. Mapper.map reads each value from a ResponseReader through the $responseFields
 * descriptors, and marshaller() writes the values back through a ResponseWriter using the same
 * descriptors in the same order. Instances never change after construction. toString and hashCode
 * compute their results once and keep them in transient volatile fields.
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

public class AccountFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("account_id", "account_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("team_id", "team_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL selection for the same five fields. Keep it in step with $responseFields so the query
   * and the descriptors describe the same shape.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccountFragment on Account {\n"
      + "  __typename\n"
      + "  account_id\n"
      + "  name\n"
      + "  type\n"
      + "  team_id\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String account_id;

  final @NotNull String name;

  final @NotNull String type;

  final @Nullable String team_id;

  /**
   * Caches the first toString result. Because it is transient, Java serialization leaves it out
   * and it is rebuilt on demand.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * This flag is set only after $hashCode is written, so a thread that reads true through the
   * volatile flag also sees the stored hash. Two threads racing on the first call just compute the
   * same value twice.
   */
  private transient volatile boolean $hashCodeMemoized;

  public AccountFragment(@NotNull String __typename, @NotNull String account_id, @NotNull String name, @NotNull String type, @Nullable String team_id) {
    // The required values are null-checked here, so if Mapper.map reads null for any of them,
    // construction fails instead of producing a half-filled object. team_id is stored as given.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.account_id = Utils.checkNotNull(account_id, "account_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.type = Utils.checkNotNull(type, "type == null");
    this.team_id = team_id;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String account_id() {
    return this.account_id;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @NotNull String type() {
    return this.type;
  }

  public @Nullable String team_id() {
    return this.team_id;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // account_id and team_id go through writeCustom with their CustomType.ID descriptors, so
        // indexes 1 and 4 must stay custom-type fields for these casts to hold.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], account_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], type);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], team_id);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "AccountFragment{"
        + "__typename=" + __typename + ", "
        + "account_id=" + account_id + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "team_id=" + team_id
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountFragment) {
      AccountFragment that = (AccountFragment) o;
      // team_id is compared null-aware: two nulls count as equal, but a null and a value do not.
      return this.__typename.equals(that.__typename)
       && this.account_id.equals(that.account_id)
       && this.name.equals(that.name)
       && this.type.equals(that.type)
       && ((this.team_id == null) ? (that.team_id == null) : this.team_id.equals(that.team_id));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and XORs in the next field's hash, letting int overflow
      // wrap. For example, the first step gives 1000003 ^ __typename.hashCode(). A null team_id
      // adds 0, which agrees with equals treating two nulls as equal.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= account_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (team_id == null) ? 0 : team_id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AccountFragment> {
    @Override
    public AccountFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readCustomType returns Object, and the cast to String fails with a ClassCastException if
      // the reader hands back another type for this ID field.
      final String account_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String type = reader.readString($responseFields[3]);
      final String team_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
      return new AccountFragment(__typename, account_id, name, type, team_id);
    }
  }
}
