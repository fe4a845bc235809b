/*
 * Holds the arguments for signing up to a plan as an immutable GraphQL input object, built through
 * its Builder and serialized by marshaller(). Optional fields sit in Apollo Input wrappers, so an
 * unset field is left out of the request while one set to null is sent as an explicit null.
 * plan_template_id and start_timestamp are plain values and are always written. hashCode is
 * computed once and cached, and equals compares the wrappers, so an absent field and an explicit
 * null are not equal.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

@SuppressWarnings("all")
public final class PlanSignupInput implements InputType {
  /**
   * Holds the cached result of hashCode, valid for the object's life because every field is final;
   * if two threads race on the first call, both compute the same value.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  private final Input<AccountInput> payer_account;

  private final Input<String> access_usage_user_id;

  private final String plan_template_id;

  /**
   * This field is primitive, so a Builder that never calls start_timestamp passes 0, and that 0 is
   * still written.
   */
  private final int start_timestamp;

  private final Input<Integer> end_timestamp;

  private final Input<Boolean> no_end;

  PlanSignupInput(Input<AccountInput> payer_account, Input<String> access_usage_user_id,
       String plan_template_id, int start_timestamp, Input<Integer> end_timestamp,
      Input<Boolean> no_end) {
    this.payer_account = payer_account;
    this.access_usage_user_id = access_usage_user_id;
    this.plan_template_id = plan_template_id;
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.no_end = no_end;
  }

  /**
   * Returns null both when the field was never set and when it was set to null; equals and the
   * marshaller still tell these apart through the wrapper.
   */
  public AccountInput payer_account() {
    return this.payer_account.value;
  }

  public String access_usage_user_id() {
    return this.access_usage_user_id.value;
  }

  public String plan_template_id() {
    return this.plan_template_id;
  }

  public int start_timestamp() {
    return this.start_timestamp;
  }

  public Integer end_timestamp() {
    return this.end_timestamp.value;
  }

  public Boolean no_end() {
    return this.no_end.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Optional fields are written only when defined, so a Builder call with null emits an
        // explicit null while an untouched field is omitted.
        if (payer_account.defined) {
          writer.writeObject("payer_account", payer_account.value != null ? payer_account.value.marshaller() : null);
        }
        if (access_usage_user_id.defined) {
          writer.writeCustom("access_usage_user_id", CustomType.ID, access_usage_user_id.value != null ? access_usage_user_id.value : null);
        }
        // Required fields are written unconditionally; build() has already rejected a null
        // plan_template_id.
        writer.writeCustom("plan_template_id", CustomType.ID, plan_template_id);
        writer.writeInt("start_timestamp", start_timestamp);
        if (end_timestamp.defined) {
          writer.writeInt("end_timestamp", end_timestamp.value);
        }
        if (no_end.defined) {
          writer.writeBoolean("no_end", no_end.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies by 1000003 and XORs in the next field's hash, so field order matters:
      // with a hash of 5 for payer_account, h becomes 1000003 ^ 5 = 1000006 before the next
      // multiply.
      h *= 1000003;
      h ^= payer_account.hashCode();
      h *= 1000003;
      h ^= access_usage_user_id.hashCode();
      h *= 1000003;
      h ^= plan_template_id.hashCode();
      h *= 1000003;
      h ^= start_timestamp;
      h *= 1000003;
      h ^= end_timestamp.hashCode();
      h *= 1000003;
      h ^= no_end.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof PlanSignupInput) {
      PlanSignupInput that = (PlanSignupInput) o;
      // start_timestamp is compared with == as a primitive; every other field is compared through
      // its wrapper.
      return this.payer_account.equals(that.payer_account)
       && this.access_usage_user_id.equals(that.access_usage_user_id)
       && this.plan_template_id.equals(that.plan_template_id)
       && this.start_timestamp == that.start_timestamp
       && this.end_timestamp.equals(that.end_timestamp)
       && this.no_end.equals(that.no_end);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Optional fields start absent so that an untouched field is omitted from the request.
     */
    private Input<AccountInput> payer_account = Input.absent();

    private Input<String> access_usage_user_id = Input.absent();

    private String plan_template_id;

    private int start_timestamp;

    private Input<Integer> end_timestamp = Input.absent();

    private Input<Boolean> no_end = Input.absent();

    Builder() {
    }

    /**
     * Passing null here marks the field as defined with a null value, which the marshaller writes
     * out; use payer_accountInput(Input.absent()) to omit the field again.
     */
    public Builder payer_account(AccountInput payer_account) {
      this.payer_account = Input.fromNullable(payer_account);
      return this;
    }

    public Builder access_usage_user_id(String access_usage_user_id) {
      this.access_usage_user_id = Input.fromNullable(access_usage_user_id);
      return this;
    }

    public Builder plan_template_id(String plan_template_id) {
      this.plan_template_id = plan_template_id;
      return this;
    }

    public Builder start_timestamp(int start_timestamp) {
      this.start_timestamp = start_timestamp;
      return this;
    }

    public Builder end_timestamp(Integer end_timestamp) {
      this.end_timestamp = Input.fromNullable(end_timestamp);
      return this;
    }

    public Builder no_end(Boolean no_end) {
      this.no_end = Input.fromNullable(no_end);
      return this;
    }

    /**
     * Sets the Input wrapper for field "payer_account".
     */
    public Builder payer_accountInput(Input<AccountInput> payer_account) {
      // Rejects a null wrapper, since the marshaller, equals and hashCode read the wrapper without
      // checks.
      this.payer_account = Utils.checkNotNull(payer_account, "payer_account == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "access_usage_user_id".
     */
    public Builder access_usage_user_idInput(Input<String> access_usage_user_id) {
      this.access_usage_user_id = Utils.checkNotNull(access_usage_user_id, "access_usage_user_id == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "end_timestamp".
     */
    public Builder end_timestampInput(Input<Integer> end_timestamp) {
      this.end_timestamp = Utils.checkNotNull(end_timestamp, "end_timestamp == null");
      return this;
    }

    /**
     * Sets the Input wrapper for field "no_end".
     */
    public Builder no_endInput(Input<Boolean> no_end) {
      this.no_end = Utils.checkNotNull(no_end, "no_end == null");
      return this;
    }

    public PlanSignupInput build() {
      // This is the only required check; start_timestamp cannot be null and defaults to 0.
      Utils.checkNotNull(plan_template_id, "plan_template_id == null");
      return new PlanSignupInput(payer_account, access_usage_user_id, plan_template_id, start_timestamp, end_timestamp, no_end);
    }
  }
}
