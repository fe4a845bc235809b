/*
 * Holds one booking set read from a GraphQL response as an immutable value: an optional session
 * id, optional account, owner, creator and recurrence, and a required list of bookings with their
 * resources, payments and invitees. Most nested classes wrap a fragment defined in another class.
 * Each keeps its own __typename plus a Fragments holder, whose mapper reads the fragment from the
 * same reader level and whose marshaller writes it back inline. Every class's Mapper reads fields
 * in $responseFields order and marshaller() writes them in that order. toString and hashCode are
 * computed once and cached.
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

import prilatia.net.optixapp.type.BookingOrigin;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InviteeStatus;

/**
 * Top-level value. It implements GraphqlFragment so the runtime can marshal it, and it is built
 * from a response through the nested Mapper, which hands each nested object to one mapper per
 * type.
 */
public class BookingSetFragment implements GraphqlFragment {
  /**
   * Seven descriptors indexed 0 to 6, shared by marshal() and Mapper.map(). Only __typename and
   * bookings are marked non-optional, which is why every other reference field here may be null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("booking_session_id", "booking_session_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("account", "account", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("owner", "owner", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("created_by_user", "created_by_user", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("recurrence", "recurrence", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("bookings", "bookings", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of this fragment. It spreads AccountFragment, UserFragment, RecurrenceFragment,
   * ResourceFragment and BookingPaymentFragment, and GraphQL requires every spread fragment to be
   * defined, so any document sending this text must also include those definitions. Each nested
   * selection must match the matching nested class and its $responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BookingSetFragment on BookingSet {\n"
      + "  __typename\n"
      + "  booking_session_id\n"
      + "  account {\n"
      + "    __typename\n"
      + "    ...AccountFragment\n"
      + "  }\n"
      + "  owner {\n"
      + "    __typename\n"
      + "    ...UserFragment\n"
      + "  }\n"
      + "  created_by_user {\n"
      + "    __typename\n"
      + "    ...UserFragment\n"
      + "  }\n"
      + "  recurrence {\n"
      + "    __typename\n"
      + "    ...RecurrenceFragment\n"
      + "  }\n"
      + "  bookings {\n"
      + "    __typename\n"
      + "    booking_id\n"
      + "    start_timestamp\n"
      + "    end_timestamp\n"
      + "    ended_manually_timestamp\n"
      + "    resource_id\n"
      + "    resources {\n"
      + "      __typename\n"
      + "      ...ResourceFragment\n"
      + "    }\n"
      + "    payment {\n"
      + "      __typename\n"
      + "      ...BookingPaymentFragment\n"
      + "    }\n"
      + "    available_payments {\n"
      + "      __typename\n"
      + "      ...BookingPaymentFragment\n"
      + "    }\n"
      + "    is_confirmed\n"
      + "    is_cancelled\n"
      + "    is_recurring\n"
      + "    is_recurrence_exception\n"
      + "    source\n"
      + "    title\n"
      + "    notes\n"
      + "    invitees {\n"
      + "      __typename\n"
      + "      user {\n"
      + "        __typename\n"
      + "        ...UserFragment\n"
      + "      }\n"
      + "      status\n"
      + "    }\n"
      + "    create_online_meeting\n"
      + "    external_id\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  /**
   * Custom ID scalar held as a String; may be null because its descriptor is optional.
   */
  final @Nullable String booking_session_id;

  /**
   * Null when the response has no account. The marshaller then writes a null object, and equals
   * and hashCode test for null before delegating.
   */
  final @Nullable Account account;

  /**
   * Read by the Owner mapper. Owner has the same UserFragment shape as Created_by_user, but the
   * classes differ, so an Owner never equals a Created_by_user even with identical content.
   */
  final @Nullable Owner owner;

  final @Nullable Created_by_user created_by_user;

  final @Nullable Recurrence recurrence;

  /**
   * Required list. It may be empty, in which case the ListWriter writes no items, but the
   * constructor rejects null.
   */
  final @NotNull List<Booking> bookings;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename and bookings are checked. The five optional references are stored as passed,
   * so null is a normal value for them.
   */
  public BookingSetFragment(@NotNull String __typename, @Nullable String booking_session_id, @Nullable Account account, @Nullable Owner owner, @Nullable Created_by_user created_by_user, @Nullable Recurrence recurrence, @NotNull List<Booking> bookings) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.booking_session_id = booking_session_id;
    this.account = account;
    this.owner = owner;
    this.created_by_user = created_by_user;
    this.recurrence = recurrence;
    this.bookings = Utils.checkNotNull(bookings, "bookings == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String booking_session_id() {
    return this.booking_session_id;
  }

  public @Nullable Account account() {
    return this.account;
  }

  public @Nullable Owner owner() {
    return this.owner;
  }

  public @Nullable Created_by_user created_by_user() {
    return this.created_by_user;
  }

  public @Nullable Recurrence recurrence() {
    return this.recurrence;
  }

  public @NotNull List<Booking> bookings() {
    return this.bookings;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Writes the seven fields in table order. Each optional nested object is guarded by a ternary,
    // because calling marshaller() on null would throw; null is passed to writeObject instead.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The ID goes through writeCustom; a null session id is passed straight through.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], booking_session_id);
        writer.writeObject($responseFields[2], account != null ? account.marshaller() : null);
        writer.writeObject($responseFields[3], owner != null ? owner.marshaller() : null);
        writer.writeObject($responseFields[4], created_by_user != null ? created_by_user.marshaller() : null);
        writer.writeObject($responseFields[5], recurrence != null ? recurrence.marshaller() : null);
        // The ListWriter receives the raw list and writes each element through that Booking's own
        // marshaller, keeping list order.
        writer.writeList($responseFields[6], bookings, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Booking) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built on first call and cached. The bookings list is shown through List.toString, which uses
    // each Booking's own cached string.
    if ($toString == null) {
      $toString = "BookingSetFragment{"
        + "__typename=" + __typename + ", "
        + "booking_session_id=" + booking_session_id + ", "
        + "account=" + account + ", "
        + "owner=" + owner + ", "
        + "created_by_user=" + created_by_user + ", "
        + "recurrence=" + recurrence + ", "
        + "bookings=" + bookings
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingSetFragment) {
      BookingSetFragment that = (BookingSetFragment) o;
      // Each optional field matches only when both sides are null or both are equal by their own
      // equals. bookings uses List.equals, so order matters.
      return this.__typename.equals(that.__typename)
       && ((this.booking_session_id == null) ? (that.booking_session_id == null) : this.booking_session_id.equals(that.booking_session_id))
       && ((this.account == null) ? (that.account == null) : this.account.equals(that.account))
       && ((this.owner == null) ? (that.owner == null) : this.owner.equals(that.owner))
       && ((this.created_by_user == null) ? (that.created_by_user == null) : this.created_by_user.equals(that.created_by_user))
       && ((this.recurrence == null) ? (that.recurrence == null) : this.recurrence.equals(that.recurrence))
       && this.bookings.equals(that.bookings);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seven multiply-then-XOR rounds in field order, with each null contributing 0. The result is
    // cached behind $hashCodeMemoized, and the int products wrap silently on overflow.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (booking_session_id == null) ? 0 : booking_session_id.hashCode();
      h *= 1000003;
      h ^= (account == null) ? 0 : account.hashCode();
      h *= 1000003;
      h ^= (owner == null) ? 0 : owner.hashCode();
      h *= 1000003;
      h ^= (created_by_user == null) ? 0 : created_by_user.hashCode();
      h *= 1000003;
      h ^= (recurrence == null) ? 0 : recurrence.hashCode();
      h *= 1000003;
      h ^= bookings.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * One mapper per nested type is created with this Mapper and reused for every booking set it
   * maps, including every element of the bookings list.
   */
  public static final class Mapper implements ResponseFieldMapper<BookingSetFragment> {
    final Account.Mapper accountFieldMapper = new Account.Mapper();

    final Owner.Mapper ownerFieldMapper = new Owner.Mapper();

    final Created_by_user.Mapper created_by_userFieldMapper = new Created_by_user.Mapper();

    final Recurrence.Mapper recurrenceFieldMapper = new Recurrence.Mapper();

    final Booking.Mapper bookingFieldMapper = new Booking.Mapper();

    @Override
    public BookingSetFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The cast assumes the ID adapter yields a String; a null value passes through the cast
      // unchanged.
      final String booking_session_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // The callback receives a reader for the nested account and passes it to the shared Account
      // mapper. The result may be null because the field is optional.
      final Account account = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountFieldMapper.map(reader);
        }
      });
      final Owner owner = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Owner>() {
        @Override
        public Owner read(ResponseReader reader) {
          return ownerFieldMapper.map(reader);
        }
      });
      // The creator is read by its own mapper class, even though its selection is the same
      // UserFragment spread that owner uses.
      final Created_by_user created_by_user = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Created_by_user>() {
        @Override
        public Created_by_user read(ResponseReader reader) {
          return created_by_userFieldMapper.map(reader);
        }
      });
      final Recurrence recurrence = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Recurrence>() {
        @Override
        public Recurrence read(ResponseReader reader) {
          return recurrenceFieldMapper.map(reader);
        }
      });
      // Each list item is read as an object and mapped by bookingFieldMapper, giving bookings in
      // response order.
      final List<Booking> bookings = reader.readList($responseFields[6], new ResponseReader.ListReader<Booking>() {
        @Override
        public Booking read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Booking>() {
            @Override
            public Booking read(ResponseReader reader) {
              return bookingFieldMapper.map(reader);
            }
          });
        }
      });
      // The constructor's checks reject a missing __typename or bookings list at this point.
      return new BookingSetFragment(__typename, booking_session_id, account, owner, created_by_user, recurrence, bookings);
    }
  }

  /**
   * One booking in the set: timing, resource ids and resources, payment options, state flags, text
   * fields and invitees. Its nineteen descriptors, indexed 0 to 18, drive both its marshaller and
   * its Mapper.
   */
  public static class Booking {
    /**
     * Entries marked optional (true) become nullable fields: ended_manually_timestamp, payment,
     * available_payments, source, title, notes, create_online_meeting and external_id. The rest
     * are required, including the four is_ flags held as primitive booleans.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("booking_id", "booking_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("start_timestamp", "start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("end_timestamp", "end_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("ended_manually_timestamp", "ended_manually_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resource_id", "resource_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("payment", "payment", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_payments", "available_payments", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_confirmed", "is_confirmed", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_cancelled", "is_cancelled", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_recurring", "is_recurring", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_recurrence_exception", "is_recurrence_exception", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("source", "source", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("invitees", "invitees", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("create_online_meeting", "create_online_meeting", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("external_id", "external_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String booking_id;

    /**
     * A primitive, because the descriptor marks it required. Compare ended_manually_timestamp,
     * which is boxed and null when absent.
     */
    final int start_timestamp;

    final int end_timestamp;

    final @Nullable Integer ended_manually_timestamp;

    /**
     * IDs held as Strings, written and read item by item as CustomType.ID scalars. It is kept
     * apart from resources, which holds whole resource objects.
     */
    final @NotNull List<String> resource_id;

    final @NotNull List<Resource> resources;

    final @Nullable Payment payment;

    /**
     * Unlike resources and invitees, this list itself may be null, so equals and hashCode test for
     * null before calling List methods.
     */
    final @Nullable List<Available_payment> available_payments;

    final boolean is_confirmed;

    final boolean is_cancelled;

    final boolean is_recurring;

    final boolean is_recurrence_exception;

    /**
     * An enum converted from the response string in the Mapper and written back via rawValue();
     * null when the response has no source.
     */
    final @Nullable BookingOrigin source;

    final @Nullable String title;

    final @Nullable String notes;

    final @NotNull List<Invitee> invitees;

    /**
     * Boxed, so an absent value stays null instead of defaulting to false.
     */
    final @Nullable Boolean create_online_meeting;

    final @Nullable String external_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks the five required reference fields. Primitives need no check, and the optional
     * references may be null.
     */
    public Booking(@NotNull String __typename, @NotNull String booking_id, int start_timestamp, int end_timestamp, @Nullable Integer ended_manually_timestamp, @NotNull List<String> resource_id, @NotNull List<Resource> resources, @Nullable Payment payment, @Nullable List<Available_payment> available_payments, boolean is_confirmed, boolean is_cancelled, boolean is_recurring, boolean is_recurrence_exception, @Nullable BookingOrigin source, @Nullable String title, @Nullable String notes, @NotNull List<Invitee> invitees, @Nullable Boolean create_online_meeting, @Nullable String external_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.booking_id = Utils.checkNotNull(booking_id, "booking_id == null");
      this.start_timestamp = start_timestamp;
      this.end_timestamp = end_timestamp;
      this.ended_manually_timestamp = ended_manually_timestamp;
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      this.resources = Utils.checkNotNull(resources, "resources == null");
      this.payment = payment;
      this.available_payments = available_payments;
      this.is_confirmed = is_confirmed;
      this.is_cancelled = is_cancelled;
      this.is_recurring = is_recurring;
      this.is_recurrence_exception = is_recurrence_exception;
      this.source = source;
      this.title = title;
      this.notes = notes;
      this.invitees = Utils.checkNotNull(invitees, "invitees == null");
      this.create_online_meeting = create_online_meeting;
      this.external_id = external_id;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String booking_id() {
      return this.booking_id;
    }

    public int start_timestamp() {
      return this.start_timestamp;
    }

    public int end_timestamp() {
      return this.end_timestamp;
    }

    public @Nullable Integer ended_manually_timestamp() {
      return this.ended_manually_timestamp;
    }

    public @NotNull List<String> resource_id() {
      return this.resource_id;
    }

    public @NotNull List<Resource> resources() {
      return this.resources;
    }

    public @Nullable Payment payment() {
      return this.payment;
    }

    public @Nullable List<Available_payment> available_payments() {
      return this.available_payments;
    }

    public boolean is_confirmed() {
      return this.is_confirmed;
    }

    public boolean is_cancelled() {
      return this.is_cancelled;
    }

    public boolean is_recurring() {
      return this.is_recurring;
    }

    public boolean is_recurrence_exception() {
      return this.is_recurrence_exception;
    }

    public @Nullable BookingOrigin source() {
      return this.source;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String notes() {
      return this.notes;
    }

    public @NotNull List<Invitee> invitees() {
      return this.invitees;
    }

    public @Nullable Boolean create_online_meeting() {
      return this.create_online_meeting;
    }

    public @Nullable String external_id() {
      return this.external_id;
    }

    /**
     * Writes all nineteen fields in $responseFields order. Lists go through ListWriter callbacks,
     * and optional objects through null-guarded marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], booking_id);
          writer.writeInt($responseFields[2], start_timestamp);
          writer.writeInt($responseFields[3], end_timestamp);
          writer.writeInt($responseFields[4], ended_manually_timestamp);
          writer.writeList($responseFields[5], resource_id, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each ID is written as a custom scalar of CustomType.ID, the same type the Mapper
                // reads with.
                listItemWriter.writeCustom(CustomType.ID, item);
              }
            }
          });
          writer.writeList($responseFields[6], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each element is cast to the Resource nested in this class and written through
                // its marshaller, which inlines the ResourceFragment.
                listItemWriter.writeObject(((Resource) item).marshaller());
              }
            }
          });
          // A null payment is passed as a null marshaller instead of calling payment.marshaller().
          writer.writeObject($responseFields[7], payment != null ? payment.marshaller() : null);
          // available_payments may be null here and is passed to writeList as it is.
          writer.writeList($responseFields[8], available_payments, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Available_payment) item).marshaller());
              }
            }
          });
          // The required flags are written from primitives, so they are never null on output.
          writer.writeBoolean($responseFields[9], is_confirmed);
          writer.writeBoolean($responseFields[10], is_cancelled);
          writer.writeBoolean($responseFields[11], is_recurring);
          writer.writeBoolean($responseFields[12], is_recurrence_exception);
          // The enum is written as its raw string, the form the Mapper later turns back into an
          // enum with safeValueOf.
          writer.writeString($responseFields[13], source != null ? source.rawValue() : null);
          writer.writeString($responseFields[14], title);
          writer.writeString($responseFields[15], notes);
          writer.writeList($responseFields[16], invitees, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each invitee is written through its own marshaller, which writes the nested user
                // and the status raw string.
                listItemWriter.writeObject(((Invitee) item).marshaller());
              }
            }
          });
          // Boxed Boolean, so a null is passed on as null.
          writer.writeBoolean($responseFields[17], create_online_meeting);
          writer.writeString($responseFields[18], external_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Booking{"
          + "__typename=" + __typename + ", "
          + "booking_id=" + booking_id + ", "
          + "start_timestamp=" + start_timestamp + ", "
          + "end_timestamp=" + end_timestamp + ", "
          + "ended_manually_timestamp=" + ended_manually_timestamp + ", "
          + "resource_id=" + resource_id + ", "
          + "resources=" + resources + ", "
          + "payment=" + payment + ", "
          + "available_payments=" + available_payments + ", "
          + "is_confirmed=" + is_confirmed + ", "
          + "is_cancelled=" + is_cancelled + ", "
          + "is_recurring=" + is_recurring + ", "
          + "is_recurrence_exception=" + is_recurrence_exception + ", "
          + "source=" + source + ", "
          + "title=" + title + ", "
          + "notes=" + notes + ", "
          + "invitees=" + invitees + ", "
          + "create_online_meeting=" + create_online_meeting + ", "
          + "external_id=" + external_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Booking) {
        Booking that = (Booking) o;
        // Compares all nineteen fields: primitives with ==, nullable references equal only when
        // both are null or both are equal, and lists element by element in order.
        return this.__typename.equals(that.__typename)
         && this.booking_id.equals(that.booking_id)
         && this.start_timestamp == that.start_timestamp
         && this.end_timestamp == that.end_timestamp
         && ((this.ended_manually_timestamp == null) ? (that.ended_manually_timestamp == null) : this.ended_manually_timestamp.equals(that.ended_manually_timestamp))
         && this.resource_id.equals(that.resource_id)
         && this.resources.equals(that.resources)
         && ((this.payment == null) ? (that.payment == null) : this.payment.equals(that.payment))
         && ((this.available_payments == null) ? (that.available_payments == null) : this.available_payments.equals(that.available_payments))
         && this.is_confirmed == that.is_confirmed
         && this.is_cancelled == that.is_cancelled
         && this.is_recurring == that.is_recurring
         && this.is_recurrence_exception == that.is_recurrence_exception
         && ((this.source == null) ? (that.source == null) : this.source.equals(that.source))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
         && this.invitees.equals(that.invitees)
         && ((this.create_online_meeting == null) ? (that.create_online_meeting == null) : this.create_online_meeting.equals(that.create_online_meeting))
         && ((this.external_id == null) ? (that.external_id == null) : this.external_id.equals(that.external_id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Nineteen multiply-then-XOR rounds in declaration order, cached after the first call. Each
      // null field contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= booking_id.hashCode();
        h *= 1000003;
        // Primitive ints are XOR-ed in as their own value.
        h ^= start_timestamp;
        h *= 1000003;
        h ^= end_timestamp;
        h *= 1000003;
        h ^= (ended_manually_timestamp == null) ? 0 : ended_manually_timestamp.hashCode();
        h *= 1000003;
        h ^= resource_id.hashCode();
        h *= 1000003;
        h ^= resources.hashCode();
        h *= 1000003;
        h ^= (payment == null) ? 0 : payment.hashCode();
        h *= 1000003;
        h ^= (available_payments == null) ? 0 : available_payments.hashCode();
        h *= 1000003;
        // Booleans go in through Boolean.hashCode, which is 1231 for true and 1237 for false, so
        // flipping one flag changes h.
        h ^= Boolean.valueOf(is_confirmed).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_cancelled).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_recurring).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_recurrence_exception).hashCode();
        h *= 1000003;
        h ^= (source == null) ? 0 : source.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (notes == null) ? 0 : notes.hashCode();
        h *= 1000003;
        h ^= invitees.hashCode();
        h *= 1000003;
        h ^= (create_online_meeting == null) ? 0 : create_online_meeting.hashCode();
        h *= 1000003;
        h ^= (external_id == null) ? 0 : external_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reuses one mapper each for resources, payment, available payments and invitees across every
     * booking this instance maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Booking> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      final Payment.Mapper paymentFieldMapper = new Payment.Mapper();

      final Available_payment.Mapper available_paymentFieldMapper = new Available_payment.Mapper();

      final Invitee.Mapper inviteeFieldMapper = new Invitee.Mapper();

      @Override
      public Booking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the ID adapter yields a String.
        final String booking_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // Both required timestamps are unboxed from readInt's Integer, so a null would throw
        // NullPointerException here.
        final int start_timestamp = reader.readInt($responseFields[2]);
        final int end_timestamp = reader.readInt($responseFields[3]);
        final Integer ended_manually_timestamp = reader.readInt($responseFields[4]);
        final List<String> resource_id = reader.readList($responseFields[5], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            // Each item is read as an ID custom scalar. ListReader<String> relies on the adapter
            // returning Strings.
            return listItemReader.readCustomType(CustomType.ID);
          }
        });
        final List<Resource> resources = reader.readList($responseFields[6], new ResponseReader.ListReader<Resource>() {
          @Override
          public Resource read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource>() {
              @Override
              public Resource read(ResponseReader reader) {
                return resourceFieldMapper.map(reader);
              }
            });
          }
        });
        // The optional payment object is mapped by the shared Payment mapper when the callback is
        // invoked.
        final Payment payment = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Payment>() {
          @Override
          public Payment read(ResponseReader reader) {
            return paymentFieldMapper.map(reader);
          }
        });
        // Each available payment is read as an object and mapped by the shared Available_payment
        // mapper, in response order.
        final List<Available_payment> available_payments = reader.readList($responseFields[8], new ResponseReader.ListReader<Available_payment>() {
          @Override
          public Available_payment read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Available_payment>() {
              @Override
              public Available_payment read(ResponseReader reader) {
                return available_paymentFieldMapper.map(reader);
              }
            });
          }
        });
        // The required flags are unboxed into primitives, so a null from the reader would throw
        // NullPointerException at these lines.
        final boolean is_confirmed = reader.readBoolean($responseFields[9]);
        final boolean is_cancelled = reader.readBoolean($responseFields[10]);
        final boolean is_recurring = reader.readBoolean($responseFields[11]);
        final boolean is_recurrence_exception = reader.readBoolean($responseFields[12]);
        // Read as a plain string first, so a missing value can be told apart before enum
        // conversion.
        final String sourceStr = reader.readString($responseFields[13]);
        final BookingOrigin source;
        // Only a non-null string reaches safeValueOf; a missing source stays null.
        if (sourceStr != null) {
          source = BookingOrigin.safeValueOf(sourceStr);
        } else {
          source = null;
        }
        final String title = reader.readString($responseFields[14]);
        final String notes = reader.readString($responseFields[15]);
        // Each invitee is mapped by the shared Invitee mapper, which in turn maps the nested user.
        final List<Invitee> invitees = reader.readList($responseFields[16], new ResponseReader.ListReader<Invitee>() {
          @Override
          public Invitee read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Invitee>() {
              @Override
              public Invitee read(ResponseReader reader) {
                return inviteeFieldMapper.map(reader);
              }
            });
          }
        });
        // Kept boxed, so a missing create_online_meeting stays null.
        final Boolean create_online_meeting = reader.readBoolean($responseFields[17]);
        final String external_id = reader.readString($responseFields[18]);
        // The constructor rejects a null __typename, booking_id, resource_id, resources or
        // invitees at this point.
        return new Booking(__typename, booking_id, start_timestamp, end_timestamp, ended_manually_timestamp, resource_id, resources, payment, available_payments, is_confirmed, is_cancelled, is_recurring, is_recurrence_exception, source, title, notes, invitees, create_online_meeting, external_id);
      }
    }
  }

  /**
   * Invitation entry: a required user and a required status enum.
   */
  public static class Invitee {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull User user;

    /**
     * Required. When the status string is missing the Mapper produces null, and the constructor
     * then rejects it.
     */
    final @NotNull InviteeStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Invitee(@NotNull String __typename, @NotNull User user, @NotNull InviteeStatus status) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.status = Utils.checkNotNull(status, "status == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull User user() {
      return this.user;
    }

    public @NotNull InviteeStatus status() {
      return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], user.marshaller());
          // status is required, so rawValue() is called without a null guard.
          writer.writeString($responseFields[2], status.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Invitee{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Invitee) {
        Invitee that = (Invitee) o;
        return this.__typename.equals(that.__typename)
         && this.user.equals(that.user)
         && this.status.equals(that.status);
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
        h ^= user.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Invitee> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Invitee map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // A null string leaves status null, which the constructor's check turns into an exception.
        // A non-null string goes through safeValueOf.
        final String statusStr = reader.readString($responseFields[2]);
        final InviteeStatus status;
        if (statusStr != null) {
          status = InviteeStatus.safeValueOf(statusStr);
        } else {
          status = null;
        }
        return new Invitee(__typename, user, status);
      }
    }
  }

  /**
   * Invitee's user: its own __typename plus a Fragments holder carrying a UserFragment read from
   * the same response object.
   */
  public static class User {
    /**
     * marshal and map use __typename at index 0 only. The fragment's fields are described by the
     * table in Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Reached through fragments(); holds the whole UserFragment instead of repeating its fields
     * here.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes the fragment's fields into the same object as __typename, not as a nested
          // object, mirroring how Mapper reads them from one reader.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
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
      if (o instanceof User) {
        User that = (User) o;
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
     * Holds the UserFragment instance. Its equals and hashCode depend on that fragment alone.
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
            // writeFragment merges the fragment marshaller's output into the object currently
            // being written.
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
        // With one field, the result is 1000003 XOR the fragment's hash.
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
        /**
         * A single fragment descriptor keyed on __typename, passed to readFragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback receives the current object's reader and maps it with the shared
          // UserFragment mapper. A null result would then be rejected by the Fragments
          // constructor.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }

    /**
     * Reads __typename, then lets Fragments.Mapper read the fragment from the same reader, so both
     * come from one response object, in the same order marshal() writes them.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Called directly rather than through readObject, because the fragment's fields sit at
        // this object's level.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }

  /**
   * Element of a booking's available_payments list. It has the same shape as Payment and wraps a
   * BookingPaymentFragment, but it is a separate class, so a Payment never equals an
   * Available_payment.
   */
  public static class Available_payment {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Available_payment(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The typename is written first, then the BookingPaymentFragment fields inline in the
          // same object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_payment{"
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
      if (o instanceof Available_payment) {
        Available_payment that = (Available_payment) o;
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
     * Holds the BookingPaymentFragment for one available payment; equality and hash come from that
     * fragment alone.
     */
    public static class Fragments {
      final @NotNull BookingPaymentFragment bookingPaymentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BookingPaymentFragment bookingPaymentFragment) {
        this.bookingPaymentFragment = Utils.checkNotNull(bookingPaymentFragment, "bookingPaymentFragment == null");
      }

      public @NotNull BookingPaymentFragment bookingPaymentFragment() {
        return this.bookingPaymentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment marshaller writes its fields into the object that the parent marshaller
            // is already writing.
            writer.writeFragment(bookingPaymentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "bookingPaymentFragment=" + bookingPaymentFragment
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
          return this.bookingPaymentFragment.equals(that.bookingPaymentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= bookingPaymentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BookingPaymentFragment.Mapper bookingPaymentFragmentFieldMapper = new BookingPaymentFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback maps the current object's reader with the shared BookingPaymentFragment
          // mapper, without moving to a nested object.
          final BookingPaymentFragment bookingPaymentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BookingPaymentFragment>() {
            @Override
            public BookingPaymentFragment read(ResponseReader reader) {
              return bookingPaymentFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(bookingPaymentFragment);
        }
      }
    }

    /**
     * Reads __typename and then the fragment from the same reader, matching the write order of
     * marshaller().
     */
    public static final class Mapper implements ResponseFieldMapper<Available_payment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Available_payment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Available_payment(__typename, fragments);
      }
    }
  }

  /**
   * A booking's single payment, wrapping a BookingPaymentFragment. The parent Booking holds it as
   * an optional field and guards its marshaller call for null.
   */
  public static class Payment {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Payment(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes __typename, then delegates to the Fragments marshaller, so the payment
          // fragment's fields appear beside the typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Payment{"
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
      if (o instanceof Payment) {
        Payment that = (Payment) o;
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
     * Holds the payment's BookingPaymentFragment. It has no typename of its own; the parent
     * Payment carries that.
     */
    public static class Fragments {
      final @NotNull BookingPaymentFragment bookingPaymentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BookingPaymentFragment bookingPaymentFragment) {
        this.bookingPaymentFragment = Utils.checkNotNull(bookingPaymentFragment, "bookingPaymentFragment == null");
      }

      public @NotNull BookingPaymentFragment bookingPaymentFragment() {
        return this.bookingPaymentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(bookingPaymentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "bookingPaymentFragment=" + bookingPaymentFragment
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
          return this.bookingPaymentFragment.equals(that.bookingPaymentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= bookingPaymentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BookingPaymentFragment.Mapper bookingPaymentFragmentFieldMapper = new BookingPaymentFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads the BookingPaymentFragment from the reader the parent was given. The Fragments
          // constructor then requires the result to be non-null.
          final BookingPaymentFragment bookingPaymentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BookingPaymentFragment>() {
            @Override
            public BookingPaymentFragment read(ResponseReader reader) {
              return bookingPaymentFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(bookingPaymentFragment);
        }
      }
    }

    /**
     * Reads __typename and then the fragment from one reader, since the payment's fragment fields
     * are not nested under a separate key.
     */
    public static final class Mapper implements ResponseFieldMapper<Payment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Payment map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Payment(__typename, fragments);
      }
    }
  }

  /**
   * Booking resource wrapping a ResourceFragment. It is a separate nested class from
   * AssignmentShortFragment.Resource, which lists its own fields instead.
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
          // After the typename, the ResourceFragment's fields are written inline through the
          // Fragments marshaller.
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
     * Holds the ResourceFragment; equals and hashCode delegate to it, so two resources with equal
     * fragments and typenames are equal.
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
          // Maps the current object with the shared ResourceFragment mapper instead of reading a
          // nested object.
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

    /**
     * Used once per element of a booking's resources list. It reads __typename and then the
     * fragment from the same element reader.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }
  }

  /**
   * The booking set's recurrence, wrapping a RecurrenceFragment. The parent holds it as optional
   * and writes null when it is absent.
   */
  public static class Recurrence {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Recurrence(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The RecurrenceFragment fields follow __typename in the same object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Recurrence{"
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
      if (o instanceof Recurrence) {
        Recurrence that = (Recurrence) o;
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
     * Holds the RecurrenceFragment; equality and hash depend only on it.
     */
    public static class Fragments {
      final @NotNull RecurrenceFragment recurrenceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull RecurrenceFragment recurrenceFragment) {
        this.recurrenceFragment = Utils.checkNotNull(recurrenceFragment, "recurrenceFragment == null");
      }

      public @NotNull RecurrenceFragment recurrenceFragment() {
        return this.recurrenceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(recurrenceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "recurrenceFragment=" + recurrenceFragment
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
          return this.recurrenceFragment.equals(that.recurrenceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= recurrenceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final RecurrenceFragment.Mapper recurrenceFragmentFieldMapper = new RecurrenceFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The RecurrenceFragment mapper reads from the same reader the Recurrence mapper
          // received.
          final RecurrenceFragment recurrenceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<RecurrenceFragment>() {
            @Override
            public RecurrenceFragment read(ResponseReader reader) {
              return recurrenceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(recurrenceFragment);
        }
      }
    }

    /**
     * Reads __typename and then the fragment; the order mirrors marshaller().
     */
    public static final class Mapper implements ResponseFieldMapper<Recurrence> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Recurrence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Recurrence(__typename, fragments);
      }
    }
  }

  /**
   * The user who created the booking set, wrapping a UserFragment. Its content matches Owner, but
   * it is a separate class.
   */
  public static class Created_by_user {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Created_by_user(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes __typename, then the UserFragment fields inline through the Fragments
          // marshaller.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Created_by_user{"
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
      if (o instanceof Created_by_user) {
        Created_by_user that = (Created_by_user) o;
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
     * Holds the creator's UserFragment; equals and hashCode use only this fragment.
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
        public @NotNull Fragments map(ResponseReader reader) {
          // Maps the current object with the shared UserFragment mapper; a null result fails the
          // Fragments constructor's check.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }

    /**
     * Reads __typename and then the fragment from the same reader, matching the write order.
     */
    public static final class Mapper implements ResponseFieldMapper<Created_by_user> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Created_by_user map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Created_by_user(__typename, fragments);
      }
    }
  }

  /**
   * The booking set's owner, wrapping a UserFragment. The parent stores it as optional and guards
   * its marshaller call.
   */
  public static class Owner {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Owner(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The UserFragment fields are written into the owner object right after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Owner{"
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
      if (o instanceof Owner) {
        Owner that = (Owner) o;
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
     * Holds the owner's UserFragment; equals and hashCode depend on it alone.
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
        public @NotNull Fragments map(ResponseReader reader) {
          // The fragment is read from the owner object's own reader, not from a nested field.
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }

    /**
     * Reads __typename and then the fragment from one reader, the same order marshaller() writes
     * them.
     */
    public static final class Mapper implements ResponseFieldMapper<Owner> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Owner map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Owner(__typename, fragments);
      }
    }
  }

  /**
   * The booking set's account, wrapping an AccountFragment. The parent holds it as optional.
   */
  public static class Account {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // After __typename, the AccountFragment fields are written inline via the Fragments
          // marshaller.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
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
      if (o instanceof Account) {
        Account that = (Account) o;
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
     * Holds the AccountFragment; equality and hash come from it alone.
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
        public @NotNull Fragments map(ResponseReader reader) {
          // Maps the account object's reader with the shared AccountFragment mapper; the
          // constructor then requires a non-null result.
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

    /**
     * Reads __typename and then the fragment from the same reader, so both describe the one
     * account object.
     */
    public static final class Mapper implements ResponseFieldMapper<Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }
  }
}
