/*
 * Holds one GraphQL AccountPlan object as an immutable value and moves it between the Apollo
 * response reader and writer. Mapper reads the scalar and enum fields by index from
 * $responseFields. It hands the three nested selections to the Payer_account, Access_usage_user
 * and Access mappers, each of which reads a __typename and then passes the same reader to a
 * Fragments mapper that builds the AccountFragment, UserFragment or AccessFragment. marshaller()
 * walks the same indices in the same order to write the value back. Every class here caches its
 * toString and hashCode in volatile fields after first use, which works only because all data
 * fields are final.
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

import prilatia.net.optixapp.type.AccountPlanStatus;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.PlanFrequency;

/**
 * Value type for the AccountPlan selection; the constructor enforces the non-null fields, and
 * Mapper builds instances from a ResponseReader.
 */
public class AccountPlanFragment implements GraphqlFragment {
  /**
   * Each entry gives a response name, a field name, no arguments, an optional flag and no
   * conditions. marshal and Mapper.map both address it by position: index 0 is __typename, 1 is
   * account_plan_id, 2 to 4 are the nested objects and the list, and 5 to 21 are the remaining
   * scalars in FRAGMENT_DEFINITION order. Inserting or reordering an entry shifts every later
   * index in both methods.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("account_plan_id", "account_plan_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("payer_account", "payer_account", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("access_usage_user", "access_usage_user", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("accesses", "accesses", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("terms", "terms", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("price_frequency", "price_frequency", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("deposit", "deposit", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("deposit_refund", "deposit_refund", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("set_up_fee", "set_up_fee", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("end_timestamp", "end_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("canceled_timestamp", "canceled_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("free_trial_days", "free_trial_days", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("anchor_start_timestamp", "anchor_start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("initial_invoice_due_timestamp", "initial_invoice_due_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("invoiced_up_to_timestamp", "invoiced_up_to_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("next_invoice_timestamp", "next_invoice_timestamp", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL source of this fragment. The three nested selections spread AccountFragment,
   * UserFragment and AccessFragment, whose fields those classes read, so a change here needs
   * matching changes to $responseFields, the fields, marshal and Mapper.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccountPlanFragment on AccountPlan {\n"
      + "  __typename\n"
      + "  account_plan_id\n"
      + "  payer_account {\n"
      + "    __typename\n"
      + "    ...AccountFragment\n"
      + "  }\n"
      + "  access_usage_user {\n"
      + "    __typename\n"
      + "    ...UserFragment\n"
      + "  }\n"
      + "  accesses {\n"
      + "    __typename\n"
      + "    ...AccessFragment\n"
      + "  }\n"
      + "  name\n"
      + "  terms\n"
      + "  price\n"
      + "  price_frequency\n"
      + "  deposit\n"
      + "  deposit_refund\n"
      + "  set_up_fee\n"
      + "  start_timestamp\n"
      + "  end_timestamp\n"
      + "  status\n"
      + "  canceled_timestamp\n"
      + "  created_timestamp\n"
      + "  free_trial_days\n"
      + "  anchor_start_timestamp\n"
      + "  initial_invoice_due_timestamp\n"
      + "  invoiced_up_to_timestamp\n"
      + "  next_invoice_timestamp\n"
      + "}";

  /**
   * Concrete GraphQL type name as read from the response, kept so marshal can write it back
   * unchanged.
   */
  final @NotNull String __typename;

  /**
   * Custom ID scalar carried as a String; Mapper reads it through readCustomType with
   * CustomType.ID.
   */
  final @NotNull String account_plan_id;

  /**
   * Null when the response holds no payer account, since its ResponseField is marked optional;
   * equals, hashCode and marshal all branch on that null.
   */
  final @Nullable Payer_account payer_account;

  final @Nullable Access_usage_user access_usage_user;

  /**
   * Never null but may be empty; element order matters for equals, because List.equals compares
   * position by position.
   */
  final @NotNull List<Access> accesses;

  final @NotNull String name;

  final @Nullable String terms;

  final @Nullable Double price;

  /**
   * Enum form of the price_frequency string; marshal turns it back into text with rawValue().
   */
  final @NotNull PlanFrequency price_frequency;

  final @Nullable Double deposit;

  final @Nullable Double deposit_refund;

  final @Nullable Double set_up_fee;

  /**
   * Primitive because its ResponseField is not optional; the optional timestamps use Integer so
   * that absence stays as null.
   */
  final int start_timestamp;

  final @Nullable Integer end_timestamp;

  /**
   * Enum form of the status string, converted the same way as price_frequency.
   */
  final @NotNull AccountPlanStatus status;

  final @Nullable Integer canceled_timestamp;

  final int created_timestamp;

  final @Nullable Integer free_trial_days;

  final int anchor_start_timestamp;

  final int initial_invoice_due_timestamp;

  final @Nullable Integer invoiced_up_to_timestamp;

  final @Nullable Integer next_invoice_timestamp;

  /**
   * Cached toString result; null until the first call builds it.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, meaningful only once $hashCodeMemoized is true.
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is stored, so through the volatile write order a thread that sees true
   * also sees the finished hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  public AccountPlanFragment(@NotNull String __typename, @NotNull String account_plan_id,
      @Nullable Payer_account payer_account, @Nullable Access_usage_user access_usage_user,
      @NotNull List<Access> accesses, @NotNull String name, @Nullable String terms,
      @Nullable Double price, @NotNull PlanFrequency price_frequency, @Nullable Double deposit,
      @Nullable Double deposit_refund, @Nullable Double set_up_fee, int start_timestamp,
      @Nullable Integer end_timestamp, @NotNull AccountPlanStatus status,
      @Nullable Integer canceled_timestamp, int created_timestamp, @Nullable Integer free_trial_days,
      int anchor_start_timestamp, int initial_invoice_due_timestamp,
      @Nullable Integer invoiced_up_to_timestamp, @Nullable Integer next_invoice_timestamp) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.account_plan_id = Utils.checkNotNull(account_plan_id, "account_plan_id == null");
    // Optional nested objects skip the null check, so null here means the response had no payer
    // account or usage user.
    this.payer_account = payer_account;
    this.access_usage_user = access_usage_user;
    // The list reference is stored as given, not copied, so callers must not change it afterwards,
    // or equals and the cached hash would disagree.
    this.accesses = Utils.checkNotNull(accesses, "accesses == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.terms = terms;
    this.price = price;
    this.price_frequency = Utils.checkNotNull(price_frequency, "price_frequency == null");
    this.deposit = deposit;
    this.deposit_refund = deposit_refund;
    this.set_up_fee = set_up_fee;
    this.start_timestamp = start_timestamp;
    this.end_timestamp = end_timestamp;
    this.status = Utils.checkNotNull(status, "status == null");
    this.canceled_timestamp = canceled_timestamp;
    this.created_timestamp = created_timestamp;
    this.free_trial_days = free_trial_days;
    this.anchor_start_timestamp = anchor_start_timestamp;
    this.initial_invoice_due_timestamp = initial_invoice_due_timestamp;
    this.invoiced_up_to_timestamp = invoiced_up_to_timestamp;
    this.next_invoice_timestamp = next_invoice_timestamp;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String account_plan_id() {
    return this.account_plan_id;
  }

  public @Nullable Payer_account payer_account() {
    return this.payer_account;
  }

  public @Nullable Access_usage_user access_usage_user() {
    return this.access_usage_user;
  }

  public @NotNull List<Access> accesses() {
    return this.accesses;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @Nullable String terms() {
    return this.terms;
  }

  public @Nullable Double price() {
    return this.price;
  }

  public @NotNull PlanFrequency price_frequency() {
    return this.price_frequency;
  }

  public @Nullable Double deposit() {
    return this.deposit;
  }

  public @Nullable Double deposit_refund() {
    return this.deposit_refund;
  }

  public @Nullable Double set_up_fee() {
    return this.set_up_fee;
  }

  public int start_timestamp() {
    return this.start_timestamp;
  }

  public @Nullable Integer end_timestamp() {
    return this.end_timestamp;
  }

  public @NotNull AccountPlanStatus status() {
    return this.status;
  }

  public @Nullable Integer canceled_timestamp() {
    return this.canceled_timestamp;
  }

  public int created_timestamp() {
    return this.created_timestamp;
  }

  public @Nullable Integer free_trial_days() {
    return this.free_trial_days;
  }

  public int anchor_start_timestamp() {
    return this.anchor_start_timestamp;
  }

  public int initial_invoice_due_timestamp() {
    return this.initial_invoice_due_timestamp;
  }

  public @Nullable Integer invoiced_up_to_timestamp() {
    return this.invoiced_up_to_timestamp;
  }

  public @Nullable Integer next_invoice_timestamp() {
    return this.next_invoice_timestamp;
  }

  /**
   * Returns a writer callback that emits every field in $responseFields order; nested objects and
   * list elements write through their own marshallers, so one call serializes the whole tree.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The cast holds because index 1 was built with forCustomType, which yields a
        // CustomTypeField.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], account_plan_id);
        // Passing null instead of a marshaller writes the optional object as absent.
        writer.writeObject($responseFields[2], payer_account != null ? payer_account.marshaller() : null);
        writer.writeObject($responseFields[3], access_usage_user != null ? access_usage_user.marshaller() : null);
        // The ListWriter receives the list back from the writer and emits one object per element
        // through that element's Access marshaller.
        writer.writeList($responseFields[4], accesses, new ResponseWriter.ListWriter() {
          @Override
          public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
            // The unchecked cast holds because the list handed in is accesses.
            for (Access $item : (List<Access>) list) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeString($responseFields[5], name);
        writer.writeString($responseFields[6], terms);
        writer.writeDouble($responseFields[7], price);
        // Enums go out as their raw string, so the text matches what Mapper converts back through
        // safeValueOf.
        writer.writeString($responseFields[8], price_frequency.rawValue());
        writer.writeDouble($responseFields[9], deposit);
        writer.writeDouble($responseFields[10], deposit_refund);
        writer.writeDouble($responseFields[11], set_up_fee);
        // Int fields autobox into the Integer parameter that writeInt shares with the nullable
        // timestamps.
        writer.writeInt($responseFields[12], start_timestamp);
        writer.writeInt($responseFields[13], end_timestamp);
        writer.writeString($responseFields[14], status.rawValue());
        writer.writeInt($responseFields[15], canceled_timestamp);
        writer.writeInt($responseFields[16], created_timestamp);
        writer.writeInt($responseFields[17], free_trial_days);
        writer.writeInt($responseFields[18], anchor_start_timestamp);
        writer.writeInt($responseFields[19], initial_invoice_due_timestamp);
        writer.writeInt($responseFields[20], invoiced_up_to_timestamp);
        writer.writeInt($responseFields[21], next_invoice_timestamp);
      }
    };
  }

  @Override
  public String toString() {
    // Builds the string once. Two threads racing here may both build it, but with final fields
    // they produce the same text and either write is kept.
    if ($toString == null) {
      $toString = "AccountPlanFragment{"
        + "__typename=" + __typename + ", "
        + "account_plan_id=" + account_plan_id + ", "
        + "payer_account=" + payer_account + ", "
        + "access_usage_user=" + access_usage_user + ", "
        + "accesses=" + accesses + ", "
        + "name=" + name + ", "
        + "terms=" + terms + ", "
        + "price=" + price + ", "
        + "price_frequency=" + price_frequency + ", "
        + "deposit=" + deposit + ", "
        + "deposit_refund=" + deposit_refund + ", "
        + "set_up_fee=" + set_up_fee + ", "
        + "start_timestamp=" + start_timestamp + ", "
        + "end_timestamp=" + end_timestamp + ", "
        + "status=" + status + ", "
        + "canceled_timestamp=" + canceled_timestamp + ", "
        + "created_timestamp=" + created_timestamp + ", "
        + "free_trial_days=" + free_trial_days + ", "
        + "anchor_start_timestamp=" + anchor_start_timestamp + ", "
        + "initial_invoice_due_timestamp=" + initial_invoice_due_timestamp + ", "
        + "invoiced_up_to_timestamp=" + invoiced_up_to_timestamp + ", "
        + "next_invoice_timestamp=" + next_invoice_timestamp
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also rejects null, so a null argument falls through to false.
    if (o instanceof AccountPlanFragment) {
      AccountPlanFragment that = (AccountPlanFragment) o;
      // Compares every field: non-null references with equals, primitives with ==, and nullable
      // ones so that two nulls match and a null never matches a value. Doubles use Double.equals,
      // so two NaN prices compare equal while 0.0 and -0.0 do not.
      return this.__typename.equals(that.__typename)
       && this.account_plan_id.equals(that.account_plan_id)
       && ((this.payer_account == null) ? (that.payer_account == null) : this.payer_account.equals(that.payer_account))
       && ((this.access_usage_user == null) ? (that.access_usage_user == null) : this.access_usage_user.equals(that.access_usage_user))
       && this.accesses.equals(that.accesses)
       && this.name.equals(that.name)
       && ((this.terms == null) ? (that.terms == null) : this.terms.equals(that.terms))
       && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
       && this.price_frequency.equals(that.price_frequency)
       && ((this.deposit == null) ? (that.deposit == null) : this.deposit.equals(that.deposit))
       && ((this.deposit_refund == null) ? (that.deposit_refund == null) : this.deposit_refund.equals(that.deposit_refund))
       && ((this.set_up_fee == null) ? (that.set_up_fee == null) : this.set_up_fee.equals(that.set_up_fee))
       && this.start_timestamp == that.start_timestamp
       && ((this.end_timestamp == null) ? (that.end_timestamp == null) : this.end_timestamp.equals(that.end_timestamp))
       && this.status.equals(that.status)
       && ((this.canceled_timestamp == null) ? (that.canceled_timestamp == null) : this.canceled_timestamp.equals(that.canceled_timestamp))
       && this.created_timestamp == that.created_timestamp
       && ((this.free_trial_days == null) ? (that.free_trial_days == null) : this.free_trial_days.equals(that.free_trial_days))
       && this.anchor_start_timestamp == that.anchor_start_timestamp
       && this.initial_invoice_due_timestamp == that.initial_invoice_due_timestamp
       && ((this.invoiced_up_to_timestamp == null) ? (that.invoiced_up_to_timestamp == null) : this.invoiced_up_to_timestamp.equals(that.invoiced_up_to_timestamp))
       && ((this.next_invoice_timestamp == null) ? (that.next_invoice_timestamp == null) : this.next_invoice_timestamp.equals(that.next_invoice_timestamp));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes once and caches; equal objects give equal hashes because every field compared in
    // equals feeds the same mix.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, with null counted
      // as 0, and int overflow wraps. For a single field with hash 5 the result is 1 * 1000003 ^
      // 5, which is 1000006.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= account_plan_id.hashCode();
      h *= 1000003;
      h ^= (payer_account == null) ? 0 : payer_account.hashCode();
      h *= 1000003;
      h ^= (access_usage_user == null) ? 0 : access_usage_user.hashCode();
      h *= 1000003;
      h ^= accesses.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= (terms == null) ? 0 : terms.hashCode();
      h *= 1000003;
      h ^= (price == null) ? 0 : price.hashCode();
      h *= 1000003;
      h ^= price_frequency.hashCode();
      h *= 1000003;
      h ^= (deposit == null) ? 0 : deposit.hashCode();
      h *= 1000003;
      h ^= (deposit_refund == null) ? 0 : deposit_refund.hashCode();
      h *= 1000003;
      h ^= (set_up_fee == null) ? 0 : set_up_fee.hashCode();
      h *= 1000003;
      // Primitive fields are XORed directly, which equals Integer.hashCode for the same value, so
      // moving a field between int and Integer keeps the hash.
      h ^= start_timestamp;
      h *= 1000003;
      h ^= (end_timestamp == null) ? 0 : end_timestamp.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      h *= 1000003;
      h ^= (canceled_timestamp == null) ? 0 : canceled_timestamp.hashCode();
      h *= 1000003;
      h ^= created_timestamp;
      h *= 1000003;
      h ^= (free_trial_days == null) ? 0 : free_trial_days.hashCode();
      h *= 1000003;
      h ^= anchor_start_timestamp;
      h *= 1000003;
      h ^= initial_invoice_due_timestamp;
      h *= 1000003;
      h ^= (invoiced_up_to_timestamp == null) ? 0 : invoiced_up_to_timestamp.hashCode();
      h *= 1000003;
      h ^= (next_invoice_timestamp == null) ? 0 : next_invoice_timestamp.hashCode();
      // If two threads compute at once, each stores the same value, so the race changes nothing.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds an AccountPlanFragment from a ResponseReader positioned on an AccountPlan object,
   * holding one mapper per nested type and reusing them across calls.
   */
  public static final class Mapper implements ResponseFieldMapper<AccountPlanFragment> {
    final Payer_account.Mapper payer_accountFieldMapper = new Payer_account.Mapper();

    final Access_usage_user.Mapper access_usage_userFieldMapper = new Access_usage_user.Mapper();

    final Access.Mapper accessFieldMapper = new Access.Mapper();

    @Override
    public AccountPlanFragment map(ResponseReader reader) {
      // Each value is read from its $responseFields entry into a local, so the constructor can
      // check them all together at the end.
      final String __typename = reader.readString($responseFields[0]);
      // The String target fixes the generic result of readCustomType, so the CustomType.ID adapter
      // must produce a String.
      final String account_plan_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // The anonymous reader passes the nested object's reader to payer_accountFieldMapper, which
      // reads __typename and then the AccountFragment fields from that same object.
      final Payer_account payer_account = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Payer_account>() {
        @Override
        public Payer_account read(ResponseReader reader) {
          return payer_accountFieldMapper.map(reader);
        }
      });
      final Access_usage_user access_usage_user = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Access_usage_user>() {
        @Override
        public Access_usage_user read(ResponseReader reader) {
          return access_usage_userFieldMapper.map(reader);
        }
      });
      // The outer ListReader is called once per element and reads that element as an object
      // through accessFieldMapper, giving one Access per entry in response order.
      final List<Access> accesses = reader.readList($responseFields[4], new ResponseReader.ListReader<Access>() {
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
      final String name = reader.readString($responseFields[5]);
      final String terms = reader.readString($responseFields[6]);
      final Double price = reader.readDouble($responseFields[7]);
      final String price_frequencyStr = reader.readString($responseFields[8]);
      // A missing string gives a null enum, which the constructor then rejects with
      // "price_frequency == null"; otherwise the text goes through safeValueOf.
      final PlanFrequency price_frequency = price_frequencyStr != null ? PlanFrequency.safeValueOf(price_frequencyStr) : null;
      final Double deposit = reader.readDouble($responseFields[9]);
      final Double deposit_refund = reader.readDouble($responseFields[10]);
      final Double set_up_fee = reader.readDouble($responseFields[11]);
      // Assigning readInt's Integer result to int unboxes it, so a null here throws
      // NullPointerException before construction; the optional timestamps stay Integer so null
      // survives.
      final int start_timestamp = reader.readInt($responseFields[12]);
      final Integer end_timestamp = reader.readInt($responseFields[13]);
      final String statusStr = reader.readString($responseFields[14]);
      final AccountPlanStatus status = statusStr != null ? AccountPlanStatus.safeValueOf(statusStr) : null;
      final Integer canceled_timestamp = reader.readInt($responseFields[15]);
      final int created_timestamp = reader.readInt($responseFields[16]);
      final Integer free_trial_days = reader.readInt($responseFields[17]);
      final int anchor_start_timestamp = reader.readInt($responseFields[18]);
      final int initial_invoice_due_timestamp = reader.readInt($responseFields[19]);
      final Integer invoiced_up_to_timestamp = reader.readInt($responseFields[20]);
      final Integer next_invoice_timestamp = reader.readInt($responseFields[21]);
      // Arguments must stay in constructor order; swapping two int timestamps would still compile
      // and silently mix the values.
      return new AccountPlanFragment(__typename, account_plan_id, payer_account, access_usage_user, accesses, name, terms, price, price_frequency, deposit, deposit_refund, set_up_fee, start_timestamp, end_timestamp, status, canceled_timestamp, created_timestamp, free_trial_days, anchor_start_timestamp, initial_invoice_due_timestamp, invoiced_up_to_timestamp, next_invoice_timestamp);
    }
  }

  /**
   * Wraps one element of accesses: its __typename plus a Fragments holder carrying the
   * AccessFragment read from the same response object.
   */
  public static class Access {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required: the constructor rejects null, so every Access carries an AccessFragment.
     */
    private final Fragments fragments;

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

    /**
     * Writes __typename, then lets the Fragments marshaller write the AccessFragment fields into
     * the same writer, so those fields sit beside __typename instead of under a separate key.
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
      // Cached after the first call; the text includes fragments through its own cached toString.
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
      // Two Access values are equal when both __typename and the wrapped AccessFragment match.
      if (o instanceof Access) {
        Access that = (Access) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR mix as the outer class, over __typename and fragments.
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
     * Reads __typename first and then gives the same reader to the Fragments mapper, so both come
     * from one response object.
     */
    public static final class Mapper implements ResponseFieldMapper<Access> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Access map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Access(__typename, fragments);
      }
    }

    /**
     * Holds the AccessFragment spread for an Access element, kept apart from the fields selected
     * directly.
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
            // writeFragment takes the AccessFragment marshaller, so that class emits its own
            // fields.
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
          // For an AccessFragment whose hash is 0 the result is 1 * 1000003 ^ 0, which is 1000003.
          int h = 1;
          h *= 1000003;
          h ^= accessFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the AccessFragment spread from the current object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment field keyed on __typename, with no conditions listed.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccessFragment.Mapper accessFragmentFieldMapper = new AccessFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The ObjectReader builds the AccessFragment, and the result goes straight into the
          // Fragments constructor, which rejects null.
          AccessFragment accessFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccessFragment>() {
            @Override
            public AccessFragment read(ResponseReader reader) {
              return accessFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accessFragment);
        }
      }
    }
  }

  /**
   * Same shape as Access, but its Fragments carries a UserFragment; it backs the optional
   * access_usage_user field.
   */
  public static class Access_usage_user {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required even though the enclosing field is optional; absence is shown by
     * the outer field being null, not by an empty wrapper.
     */
    public Access_usage_user(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes the UserFragment fields into the same writer after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Access_usage_user{"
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
      if (o instanceof Access_usage_user) {
        Access_usage_user that = (Access_usage_user) o;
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
     * Called by AccountPlanFragment.Mapper through readObject for index 3.
     */
    public static final class Mapper implements ResponseFieldMapper<Access_usage_user> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Access_usage_user map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Access_usage_user(__typename, fragments);
      }
    }

    /**
     * Holds the UserFragment spread for the usage user; equals and hashCode depend only on that
     * fragment.
     */
    public static class Fragments {
      final @NotNull UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public @NotNull UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "userFragment=" + userFragment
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
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The UserFragment is built from the same reader the wrapper used for __typename.
          UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }
  }

  /**
   * Same shape as Access_usage_user, wrapping an AccountFragment for the optional payer_account
   * field.
   */
  public static class Payer_account {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Payer_account(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // After writing __typename, passes the writer to the AccountFragment marshaller through
          // Fragments.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Payer_account{"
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
      if (o instanceof Payer_account) {
        Payer_account that = (Payer_account) o;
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
     * Used by AccountPlanFragment.Mapper for index 2; its Fragments mapper reads the
     * AccountFragment from the same object.
     */
    public static final class Mapper implements ResponseFieldMapper<Payer_account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Payer_account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Payer_account(__typename, fragments);
      }
    }

    /**
     * Holds the AccountFragment spread; equals and hashCode depend only on that fragment.
     */
    public static class Fragments {
      final @NotNull AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AccountFragment accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public @NotNull AccountFragment accountFragment() {
        return this.accountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(accountFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountFragment=" + accountFragment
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
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // A null fragment result would be rejected by the Fragments constructor with
          // "accountFragment == null".
          AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }
  }
}
