/*
 * Models one assignment from a GraphQL response. It holds price and scheduling scalars, two
 * enum-backed strings, and a recurrence object. It also holds three nested objects (resource,
 * owner account and payer account), each carrying __typename plus a spread fragment.
 * AssignmentFragment.Mapper reads fields by index from $responseFields and turns the status and
 * price_frequency strings into enums through safeValueOf. It delegates each nested object to that
 * object's own Mapper, which hands the same reader to a Fragments.Mapper for ResourceFragment or
 * AccountFragment. marshaller() walks the same tree in the same order to write the data back. All
 * classes are immutable and cache toString and hashCode in transient volatile fields filled on
 * first use.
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

import prilatia.net.optixapp.type.AssignmentStatus;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.RecurrenceFrequency;

public class AssignmentFragment implements GraphqlFragment {
  /**
   * There are fifteen descriptors, indexes 0 to 14, addressed by position in both marshaller() and
   * Mapper.map; adding or reordering a field means updating every index in both places. The fourth
   * argument marks nullable fields and agrees with the field types. The two required timestamps
   * are primitive int, while the optional numbers are boxed Integer or Double.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("assignment_id", "assignment_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("resource", "resource", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("owner_account", "owner_account", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("payer_account", "payer_account", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("price_frequency", "price_frequency", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("price_interval", "price_interval", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("deposit_amount", "deposit_amount", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("first_occurrence_start_timestamp", "first_occurrence_start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("last_occurrence_end_timestamp", "last_occurrence_end_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("recurrence", "recurrence", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL selection mirroring the descriptors. resource, owner_account and payer_account each
   * select __typename and spread another fragment, which is why their classes wrap a Fragments
   * holder.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AssignmentFragment on Assignment {\n"
      + "  __typename\n"
      + "  assignment_id\n"
      + "  resource {\n"
      + "    __typename\n"
      + "    ... ResourceFragment\n"
      + "  }\n"
      + "  owner_account {\n"
      + "    __typename\n"
      + "    ... AccountFragment\n"
      + "  }\n"
      + "  payer_account {\n"
      + "    __typename\n"
      + "    ... AccountFragment\n"
      + "  }\n"
      + "  price\n"
      + "  price_frequency\n"
      + "  price_interval\n"
      + "  deposit_amount\n"
      + "  first_occurrence_start_timestamp\n"
      + "  last_occurrence_end_timestamp\n"
      + "  recurrence {\n"
      + "    __typename\n"
      + "    days_of_week\n"
      + "    time_of_day\n"
      + "  }\n"
      + "  notes\n"
      + "  status\n"
      + "  created_timestamp\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String assignment_id;

  final @NotNull Resource resource;

  /**
   * owner_account and payer_account have separate wrapper types even though both hold an
   * AccountFragment, so an owner wrapper never equals a payer wrapper.
   */
  final @NotNull Owner_account owner_account;

  final @NotNull Payer_account payer_account;

  /**
   * price is a boxed Double compared with Double.equals. So 0.0 and -0.0 count as different
   * prices, while two NaN values count as equal.
   */
  final @Nullable Double price;

  /**
   * Stored as an enum. The response carries its raw string, which Mapper.map converts and
   * marshaller() writes back with rawValue().
   */
  final @Nullable RecurrenceFrequency price_frequency;

  final @Nullable Integer price_interval;

  /**
   * deposit_amount is nullable like price and is hashed with Double.hashCode, which folds the
   * value's 64 bits into an int.
   */
  final @Nullable Double deposit_amount;

  /**
   * Primitive int, so the response must supply a value: Mapper.map unboxes the Integer that
   * readInt returns.
   */
  final int first_occurrence_start_timestamp;

  /**
   * Boxed so that a missing end time stays null. It is compared and hashed null-aware.
   */
  final @Nullable Integer last_occurrence_end_timestamp;

  /**
   * Required object, but its days_of_week and time_of_day parts may each be null.
   */
  final @NotNull Recurrence recurrence;

  final @Nullable String notes;

  final @NotNull AssignmentStatus status;

  /**
   * created_timestamp is required and primitive. It is compared with == and XORed into the hash
   * directly.
   */
  final int created_timestamp;

  /**
   * Caches the first toString result. Because it is transient, Java serialization leaves it out.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set after $hashCode on the first computation, so a reader that sees true here also sees the
   * stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Seven required reference fields are null-checked. The six nullable ones (price,
   * price_frequency, price_interval, deposit_amount, last_occurrence_end_timestamp, notes) are
   * stored as given, and the two int timestamps cannot be null by type.
   */
  public AssignmentFragment(@NotNull String __typename, @NotNull String assignment_id, @NotNull Resource resource, @NotNull Owner_account owner_account, @NotNull Payer_account payer_account, @Nullable Double price, @Nullable RecurrenceFrequency price_frequency, @Nullable Integer price_interval, @Nullable Double deposit_amount, int first_occurrence_start_timestamp, @Nullable Integer last_occurrence_end_timestamp, @NotNull Recurrence recurrence, @Nullable String notes, @NotNull AssignmentStatus status, int created_timestamp) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.assignment_id = Utils.checkNotNull(assignment_id, "assignment_id == null");
    this.resource = Utils.checkNotNull(resource, "resource == null");
    this.owner_account = Utils.checkNotNull(owner_account, "owner_account == null");
    this.payer_account = Utils.checkNotNull(payer_account, "payer_account == null");
    this.price = price;
    this.price_frequency = price_frequency;
    this.price_interval = price_interval;
    this.deposit_amount = deposit_amount;
    this.first_occurrence_start_timestamp = first_occurrence_start_timestamp;
    this.last_occurrence_end_timestamp = last_occurrence_end_timestamp;
    // recurrence and status are checked too. A response missing either one, or one whose status
    // string was null, fails here.
    this.recurrence = Utils.checkNotNull(recurrence, "recurrence == null");
    this.notes = notes;
    this.status = Utils.checkNotNull(status, "status == null");
    this.created_timestamp = created_timestamp;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String assignment_id() {
    return this.assignment_id;
  }

  public @NotNull Resource resource() {
    return this.resource;
  }

  public @NotNull Owner_account owner_account() {
    return this.owner_account;
  }

  public @NotNull Payer_account payer_account() {
    return this.payer_account;
  }

  public @Nullable Double price() {
    return this.price;
  }

  public @Nullable RecurrenceFrequency price_frequency() {
    return this.price_frequency;
  }

  public @Nullable Integer price_interval() {
    return this.price_interval;
  }

  public @Nullable Double deposit_amount() {
    return this.deposit_amount;
  }

  public int first_occurrence_start_timestamp() {
    return this.first_occurrence_start_timestamp;
  }

  public @Nullable Integer last_occurrence_end_timestamp() {
    return this.last_occurrence_end_timestamp;
  }

  public @NotNull Recurrence recurrence() {
    return this.recurrence;
  }

  public @Nullable String notes() {
    return this.notes;
  }

  public @NotNull AssignmentStatus status() {
    return this.status;
  }

  public int created_timestamp() {
    return this.created_timestamp;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], assignment_id);
        // Each nested object is written through writeObject with the child's own marshaller, so
        // its fields go under the nested key.
        writer.writeObject($responseFields[2], resource.marshaller());
        writer.writeObject($responseFields[3], owner_account.marshaller());
        writer.writeObject($responseFields[4], payer_account.marshaller());
        writer.writeDouble($responseFields[5], price);
        // price_frequency is optional, so a null enum writes null instead of calling rawValue().
        // status, below, is required and is dereferenced directly.
        writer.writeString($responseFields[6], price_frequency != null ? price_frequency.rawValue() : null);
        writer.writeInt($responseFields[7], price_interval);
        writer.writeDouble($responseFields[8], deposit_amount);
        // The int is boxed for writeInt. Indexes 9 and 14 are the two required timestamps.
        writer.writeInt($responseFields[9], first_occurrence_start_timestamp);
        writer.writeInt($responseFields[10], last_occurrence_end_timestamp);
        writer.writeObject($responseFields[11], recurrence.marshaller());
        writer.writeString($responseFields[12], notes);
        writer.writeString($responseFields[13], status.rawValue());
        writer.writeInt($responseFields[14], created_timestamp);
      }
    };
  }

  @Override
  public String toString() {
    // The string is built once on the first call and then reused; since no field changes, the
    // cached text stays accurate. Nested objects appear through their own toString.
    if ($toString == null) {
      $toString = "AssignmentFragment{"
        + "__typename=" + __typename + ", "
        + "assignment_id=" + assignment_id + ", "
        + "resource=" + resource + ", "
        + "owner_account=" + owner_account + ", "
        + "payer_account=" + payer_account + ", "
        + "price=" + price + ", "
        + "price_frequency=" + price_frequency + ", "
        + "price_interval=" + price_interval + ", "
        + "deposit_amount=" + deposit_amount + ", "
        + "first_occurrence_start_timestamp=" + first_occurrence_start_timestamp + ", "
        + "last_occurrence_end_timestamp=" + last_occurrence_end_timestamp + ", "
        + "recurrence=" + recurrence + ", "
        + "notes=" + notes + ", "
        + "status=" + status + ", "
        + "created_timestamp=" + created_timestamp
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut. Otherwise only another AssignmentFragment can be equal.
    if (o == this) {
      return true;
    }
    if (o instanceof AssignmentFragment) {
      AssignmentFragment that = (AssignmentFragment) o;
      // Nullable fields use the null-aware form, in which two nulls match. The two int timestamps
      // use ==. Nested objects delegate to their own equals, which compares the typename and the
      // wrapped fragment.
      return this.__typename.equals(that.__typename)
       && this.assignment_id.equals(that.assignment_id)
       && this.resource.equals(that.resource)
       && this.owner_account.equals(that.owner_account)
       && this.payer_account.equals(that.payer_account)
       && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
       && ((this.price_frequency == null) ? (that.price_frequency == null) : this.price_frequency.equals(that.price_frequency))
       && ((this.price_interval == null) ? (that.price_interval == null) : this.price_interval.equals(that.price_interval))
       && ((this.deposit_amount == null) ? (that.deposit_amount == null) : this.deposit_amount.equals(that.deposit_amount))
       && this.first_occurrence_start_timestamp == that.first_occurrence_start_timestamp
       && ((this.last_occurrence_end_timestamp == null) ? (that.last_occurrence_end_timestamp == null) : this.last_occurrence_end_timestamp.equals(that.last_occurrence_end_timestamp))
       && this.recurrence.equals(that.recurrence)
       && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
       && this.status.equals(that.status)
       && this.created_timestamp == that.created_timestamp;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // There are fifteen multiply-by-1000003 and XOR steps, one per field in declaration order.
      // Nulls contribute 0, and the int timestamps are XORed in directly as their own hash. For
      // example, with price null the step is h = h * 1000003 ^ 0, so only the multiplication
      // changes h.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= assignment_id.hashCode();
      h *= 1000003;
      h ^= resource.hashCode();
      h *= 1000003;
      h ^= owner_account.hashCode();
      h *= 1000003;
      h ^= payer_account.hashCode();
      h *= 1000003;
      h ^= (price == null) ? 0 : price.hashCode();
      h *= 1000003;
      h ^= (price_frequency == null) ? 0 : price_frequency.hashCode();
      h *= 1000003;
      h ^= (price_interval == null) ? 0 : price_interval.hashCode();
      h *= 1000003;
      h ^= (deposit_amount == null) ? 0 : deposit_amount.hashCode();
      h *= 1000003;
      h ^= first_occurrence_start_timestamp;
      h *= 1000003;
      h ^= (last_occurrence_end_timestamp == null) ? 0 : last_occurrence_end_timestamp.hashCode();
      h *= 1000003;
      h ^= recurrence.hashCode();
      h *= 1000003;
      h ^= (notes == null) ? 0 : notes.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      h *= 1000003;
      h ^= created_timestamp;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AssignmentFragment> {
    /**
     * Child mappers are built once per Mapper and reused on every map call.
     */
    final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

    final Owner_account.Mapper owner_accountFieldMapper = new Owner_account.Mapper();

    final Payer_account.Mapper payer_accountFieldMapper = new Payer_account.Mapper();

    final Recurrence.Mapper recurrenceFieldMapper = new Recurrence.Mapper();

    @Override
    public AssignmentFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String assignment_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // readObject opens the nested resource object and passes its reader to resourceFieldMapper.
      // The owner and payer accounts below follow the same path with their own mappers.
      final Resource resource = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Resource>() {
        @Override
        public Resource read(ResponseReader reader) {
          return resourceFieldMapper.map(reader);
        }
      });
      final Owner_account owner_account = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Owner_account>() {
        @Override
        public Owner_account read(ResponseReader reader) {
          return owner_accountFieldMapper.map(reader);
        }
      });
      final Payer_account payer_account = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Payer_account>() {
        @Override
        public Payer_account read(ResponseReader reader) {
          return payer_accountFieldMapper.map(reader);
        }
      });
      final Double price = reader.readDouble($responseFields[5]);
      // Read as a string first. Only a non-null string goes through
      // RecurrenceFrequency.safeValueOf, so a missing frequency stays null.
      final String price_frequencyStr = reader.readString($responseFields[6]);
      final RecurrenceFrequency price_frequency;
      if (price_frequencyStr != null) {
        price_frequency = RecurrenceFrequency.safeValueOf(price_frequencyStr);
      } else {
        price_frequency = null;
      }
      // price_interval and deposit_amount are read into boxed types, so they stay null when
      // absent.
      final Integer price_interval = reader.readInt($responseFields[7]);
      final Double deposit_amount = reader.readDouble($responseFields[8]);
      // Unboxed from readInt's Integer, unlike last_occurrence_end_timestamp on the next line,
      // which keeps null.
      final int first_occurrence_start_timestamp = reader.readInt($responseFields[9]);
      final Integer last_occurrence_end_timestamp = reader.readInt($responseFields[10]);
      // recurrence is required. Its object reader builds a Recurrence whose two string parts may
      // still be null.
      final Recurrence recurrence = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Recurrence>() {
        @Override
        public Recurrence read(ResponseReader reader) {
          return recurrenceFieldMapper.map(reader);
        }
      });
      final String notes = reader.readString($responseFields[12]);
      // status is required. A null string leaves status null here and the constructor rejects it;
      // otherwise AssignmentStatus.safeValueOf converts it.
      final String statusStr = reader.readString($responseFields[13]);
      final AssignmentStatus status;
      if (statusStr != null) {
        status = AssignmentStatus.safeValueOf(statusStr);
      } else {
        status = null;
      }
      final int created_timestamp = reader.readInt($responseFields[14]);
      // The argument order must match the constructor's fifteen parameters. Several share a type
      // (two Double, two Integer, two int), so a swap would still compile.
      return new AssignmentFragment(__typename, assignment_id, resource, owner_account, payer_account, price, price_frequency, price_interval, deposit_amount, first_occurrence_start_timestamp, last_occurrence_end_timestamp, recurrence, notes, status, created_timestamp);
    }
  }

  /**
   * Holds the recurrence object's typename and two optional strings, read and written by index
   * through its own descriptors.
   */
  public static class Recurrence {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("days_of_week", "days_of_week", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("time_of_day", "time_of_day", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String days_of_week;

    final @Nullable String time_of_day;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Recurrence(@NotNull String __typename, @Nullable String days_of_week, @Nullable String time_of_day) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.days_of_week = days_of_week;
      this.time_of_day = time_of_day;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String days_of_week() {
      return this.days_of_week;
    }

    public @Nullable String time_of_day() {
      return this.time_of_day;
    }

    /**
     * Writes the three strings in descriptor order. A null optional string is written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], days_of_week);
          writer.writeString($responseFields[2], time_of_day);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Recurrence{"
          + "__typename=" + __typename + ", "
          + "days_of_week=" + days_of_week + ", "
          + "time_of_day=" + time_of_day
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Recurrence) {
        Recurrence that = (Recurrence) o;
        return this.__typename.equals(that.__typename)
         && ((this.days_of_week == null) ? (that.days_of_week == null) : this.days_of_week.equals(that.days_of_week))
         && ((this.time_of_day == null) ? (that.time_of_day == null) : this.time_of_day.equals(that.time_of_day));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Null strings contribute 0. So when both parts are null, the hash comes from __typename
        // alone: ((1000003 ^ t) * 1000003) * 1000003, where t is __typename.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (days_of_week == null) ? 0 : days_of_week.hashCode();
        h *= 1000003;
        h ^= (time_of_day == null) ? 0 : time_of_day.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three recurrence fields by index with no conversion, so days_of_week and
     * time_of_day stay as raw strings.
     */
    public static final class Mapper implements ResponseFieldMapper<Recurrence> {
      @Override
      public Recurrence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String days_of_week = reader.readString($responseFields[1]);
        final String time_of_day = reader.readString($responseFields[2]);
        return new Recurrence(__typename, days_of_week, time_of_day);
      }
    }
  }

  /**
   * Wraps the payer account object: its own __typename plus a Fragments holder whose
   * AccountFragment is read from the same object.
   */
  public static class Payer_account {
    /**
     * Index 0 is the only descriptor that the code here reads or writes.
     */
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
     * Both parts are required, so a missing typename or fragment holder is rejected here.
     */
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
          // Marshals the fragment into the same writer, which places AccountFragment's fields
          // beside __typename on the payer account object.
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
     * Owner_account defines an identical holder, but it is a separate type. Because equals checks
     * instanceof against this class, a Payer_account.Fragments never equals an
     * Owner_account.Fragments, even when both hold the same AccountFragment.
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
          // The result is 1000003 ^ accountFragment.hashCode(). This is the same value an
          // Owner_account.Fragments holding an equal AccountFragment gives, although equals still
          // tells the two apart.
          int h = 1;
          h *= 1000003;
          h ^= accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor that readFragment uses to take AccountFragment's fields from the
         * payer account object itself.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The reader given to map is the payer account object's reader, passed on by
          // Payer_account.Mapper, so AccountFragment.Mapper reads account_id, name and the rest
          // directly from it.
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Payer_account> {
      /**
       * One Fragments.Mapper is built per Payer_account.Mapper and reused on each map call.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Payer_account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader goes to the Fragments mapper and no nested object is opened, which
        // matches the flat write in marshaller().
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Payer_account(__typename, fragments);
      }
    }
  }

  /**
   * Same shape as Payer_account, but for the owner account field: __typename plus an
   * AccountFragment taken from the same object.
   */
  public static class Owner_account {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Owner_account(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields are written into this writer, beside __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Owner_account{"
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
      if (o instanceof Owner_account) {
        Owner_account that = (Owner_account) o;
        // Equality needs both the typename and the wrapped AccountFragment to match.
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
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads AccountFragment from the owner account object's reader, which
          // Owner_account.Mapper hands down.
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Owner_account> {
      /**
       * Built once and reused for every owner account this mapper reads.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Owner_account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Passes the same reader on, so the fragment is read from this object rather than a nested
        // one.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Owner_account(__typename, fragments);
      }
    }
  }

  /**
   * Wraps the resource object: its __typename plus a ResourceFragment read from the same object.
   */
  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes ResourceFragment's fields through the same writer, so they share the resource
          // object with __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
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
      if (o instanceof Resource) {
        Resource that = (Resource) o;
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
     * Holder for the ResourceFragment spread. The constructor rejects null.
     */
    public static class Fragments {
      final @NotNull ResourceFragment resourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ResourceFragment resourceFragment) {
        this.resourceFragment = Utils.checkNotNull(resourceFragment, "resourceFragment == null");
      }

      public @NotNull ResourceFragment resourceFragment() {
        return this.resourceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(resourceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "resourceFragment=" + resourceFragment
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
          return this.resourceFragment.equals(that.resourceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // The result is 1000003 ^ resourceFragment.hashCode(), computed once and then cached.
          int h = 1;
          h *= 1000003;
          h ^= resourceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Delegates to ResourceFragment.Mapper with the resource object's own reader, so no
          // nested object is opened.
          final ResourceFragment resourceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceFragment>() {
            @Override
            public ResourceFragment read(ResponseReader reader) {
              return resourceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(resourceFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      /**
       * Built once and reused for every resource this mapper reads.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Hands the same reader to the Fragments mapper, in step with the flat write in
        // marshaller().
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }
  }
}
