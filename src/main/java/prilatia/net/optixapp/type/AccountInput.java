/*
 * Carries up to five optional ID strings (account, member, organization, user, team) as a GraphQL
 * input object and writes them as ID custom-type values. A Builder collects Input wrappers that
 * start absent, build() freezes them into this immutable object, and marshaller() writes only the
 * defined ones. Setting a field to null sends an explicit null, while a field left unset is
 * omitted from the request. equals and the memoized hashCode work on all five wrappers.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Account to search for plans
 */
public final class AccountInput implements InputType {
  /**
   * The Input wrapper lets each ID be absent (not written), defined as null (written as null), or
   * defined with a string.
   */
  private final @NotNull Input<String> account_id;

  private final @NotNull Input<String> member_id;

  private final @NotNull Input<String> organization_id;

  private final @NotNull Input<String> user_id;

  private final @NotNull Input<String> team_id;

  /**
   * Holds the computed hash, which is valid only after $hashCodeMemoized becomes true. It is
   * written before the flag so that readers of the volatile flag see it.
   */
  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  AccountInput(@NotNull Input<String> account_id, @NotNull Input<String> member_id,
      @NotNull Input<String> organization_id, @NotNull Input<String> user_id,
      @NotNull Input<String> team_id) {
    this.account_id = account_id;
    this.member_id = member_id;
    this.organization_id = organization_id;
    this.user_id = user_id;
    this.team_id = team_id;
  }

  /**
   * Optional: ID of the Account or empty to query system plans
   */
  public @Nullable String account_id() {
    // Returns the unwrapped string, which is null for both an unset and an explicitly nulled
    // field.
    return this.account_id.value;
  }

  public @Nullable String member_id() {
    return this.member_id.value;
  }

  /**
   * Optional: ID of the Organization
   */
  public @Nullable String organization_id() {
    return this.organization_id.value;
  }

  /**
   * Optional: ID of the User who is a manager of the Organization
   */
  public @Nullable String user_id() {
    return this.user_id.value;
  }

  /**
   * Optional: ID of the Team in the Organization
   */
  public @Nullable String team_id() {
    return this.team_id.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(@NotNull InputFieldWriter writer) throws IOException {
        // Each of the five fields goes through the same pattern: skip it unless defined, otherwise
        // write the value or null through the ID custom type. For example,
        // builder().account_id(null).team_id("t").build() writes account_id as null and team_id as
        // "t", and nothing else.
        if (AccountInput.this.account_id.defined) {
          writer.writeCustom("account_id", CustomType.ID, AccountInput.this.account_id.value != null ? AccountInput.this.account_id.value : null);
        }
        if (AccountInput.this.member_id.defined) {
          writer.writeCustom("member_id", CustomType.ID, AccountInput.this.member_id.value != null ? AccountInput.this.member_id.value : null);
        }
        if (AccountInput.this.organization_id.defined) {
          writer.writeCustom("organization_id", CustomType.ID, AccountInput.this.organization_id.value != null ? AccountInput.this.organization_id.value : null);
        }
        if (AccountInput.this.user_id.defined) {
          writer.writeCustom("user_id", CustomType.ID, AccountInput.this.user_id.value != null ? AccountInput.this.user_id.value : null);
        }
        if (AccountInput.this.team_id.defined) {
          writer.writeCustom("team_id", CustomType.ID, AccountInput.this.team_id.value != null ? AccountInput.this.team_id.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain over the five field hashes in declaration
    // order, starting from 1. The result is computed once and then served from the cache.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= account_id.hashCode();
      h *= 1000003;
      h ^= member_id.hashCode();
      h *= 1000003;
      h ^= organization_id.hashCode();
      h *= 1000003;
      h ^= user_id.hashCode();
      h *= 1000003;
      h ^= team_id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountInput) {
      AccountInput that = (AccountInput) o;
      // Compares the wrappers field by field with Input.equals, so the result depends on
      // definedness as Input defines it, not just on the getter values.
      return this.account_id.equals(that.account_id)
       && this.member_id.equals(that.member_id)
       && this.organization_id.equals(that.organization_id)
       && this.user_id.equals(that.user_id)
       && this.team_id.equals(that.team_id);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Each builder field starts as Input.absent(), so unset IDs never appear in the marshalled
     * output.
     */
    private @NotNull Input<String> account_id = Input.absent();

    private @NotNull Input<String> member_id = Input.absent();

    private @NotNull Input<String> organization_id = Input.absent();

    private @NotNull Input<String> user_id = Input.absent();

    private @NotNull Input<String> team_id = Input.absent();

    Builder() {
    }

    /**
     * Optional: ID of the Account or empty to query system plans
     */
    public @NotNull Builder account_id(@Nullable String account_id) {
      // fromNullable makes the field defined even for a null argument, which turns "no value" into
      // an explicit null in the request.
      this.account_id = Input.fromNullable(account_id);
      return this;
    }

    public @NotNull Builder member_id(@Nullable String member_id) {
      this.member_id = Input.fromNullable(member_id);
      return this;
    }

    /**
     * Optional: ID of the Organization
     */
    public @NotNull Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    /**
     * Optional: ID of the User who is a manager of the Organization
     */
    public @NotNull Builder user_id(@Nullable String user_id) {
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    /**
     * Optional: ID of the Team in the Organization
     */
    public @NotNull Builder team_id(@Nullable String team_id) {
      this.team_id = Input.fromNullable(team_id);
      return this;
    }

    /**
     * Optional: ID of the Account or empty to query system plans
     */
    public @NotNull Builder account_idInput(@NotNull Input<String> account_id) {
      // Accepts a prebuilt wrapper, so Input.absent() can undo an earlier setter call. A null
      // wrapper fails checkNotNull with the quoted message.
      this.account_id = Utils.checkNotNull(account_id, "account_id == null");
      return this;
    }

    public @NotNull Builder member_idInput(@NotNull Input<String> member_id) {
      this.member_id = Utils.checkNotNull(member_id, "member_id == null");
      return this;
    }

    /**
     * Optional: ID of the Organization
     */
    public @NotNull Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    /**
     * Optional: ID of the User who is a manager of the Organization
     */
    public @NotNull Builder user_idInput(@NotNull Input<String> user_id) {
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    /**
     * Optional: ID of the Team in the Organization
     */
    public @NotNull Builder team_idInput(@NotNull Input<String> team_id) {
      this.team_id = Utils.checkNotNull(team_id, "team_id == null");
      return this;
    }

    public @NotNull AccountInput build() {
      // Every field is optional, so build() succeeds from any builder state and does no checks.
      return new AccountInput(account_id, member_id, organization_id, user_id, team_id);
    }
  }
}
