/*
 * Holds one resource type read from a GraphQL response and can write it back out in the same
 * shape. The nested Mapper reads the ten entries of $responseFields in index order and turns the
 * two enum strings into BookingExperience and TimeSelectionType. It builds each list element
 * through the Type_group and Time_within_week_day mappers, which pass the same reader on to the
 * ResourceTypeGroupFragment and TimeWithinWeekDaysFragment mappers. marshaller() walks the same
 * indexes in the same order, so the field array, FRAGMENT_DEFINITION, map and marshal must be
 * changed together. All data fields are final; only the cached toString and hashCode values are
 * set after construction.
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

import prilatia.net.optixapp.type.BookingExperience;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.TimeSelectionType;

public class ResourceTypeFragment implements GraphqlFragment {
  /**
   * Field descriptors shared by Mapper and marshaller(), each bound to a fixed index: index 3 is
   * booking_experience and index 8 is type_groups, for example. Inserting or removing an entry
   * shifts every later index that both methods use. All ten are declared non-optional by the false
   * argument. The two enum fields are declared as plain strings and converted separately on read
   * and write.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("resource_type_id", "resource_type_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("booking_experience", "booking_experience", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("use_custom_service_hours", "use_custom_service_hours", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("time_selection_type", "time_selection_type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("resource_count", "resource_count", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("has_nonspecific_bookings", "has_nonspecific_bookings", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("type_groups", "type_groups", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("time_within_week_days", "time_within_week_days", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment. Both nested selections spread another fragment, which is why
   * each list element here wraps a Fragments holder instead of exposing the fragment's fields
   * directly.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ResourceTypeFragment on ResourceType {\n"
      + "  __typename\n"
      + "  resource_type_id\n"
      + "  name\n"
      + "  booking_experience\n"
      + "  use_custom_service_hours\n"
      + "  time_selection_type\n"
      + "  resource_count\n"
      + "  has_nonspecific_bookings\n"
      + "  type_groups {\n"
      + "    __typename\n"
      + "    ... ResourceTypeGroupFragment\n"
      + "  }\n"
      + "  time_within_week_days {\n"
      + "    __typename\n"
      + "    ... TimeWithinWeekDaysFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String resource_type_id;

  final @NotNull String name;

  /**
   * Enum form of field index 3: converted from its raw string on read and written back through
   * rawValue().
   */
  final @NotNull BookingExperience booking_experience;

  final boolean use_custom_service_hours;

  /**
   * Enum form of field index 5, handled like booking_experience.
   */
  final @NotNull TimeSelectionType time_selection_type;

  final int resource_count;

  final boolean has_nonspecific_bookings;

  /**
   * Each element carries only a __typename and the spread ResourceTypeGroupFragment. The list
   * reference is stored as passed, not copied here.
   */
  final @NotNull List<Type_group> type_groups;

  final @NotNull List<Time_within_week_day> time_within_week_days;

  /**
   * Caches for toString and hashCode, filled on the first call. They are transient, so they are
   * not serialized, and volatile, so a value stored by one thread is visible to others. Two
   * threads may both compute before either stores, which only repeats the work.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a valid hash value, so $hashCode alone cannot mark "not
   * yet computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every reference argument goes through Utils.checkNotNull, whose message names the argument;
   * the three primitives need no check. Mapper relies on this, so a response lacking a required
   * string, enum or list fails at construction rather than later.
   */
  public ResourceTypeFragment(@NotNull String __typename, @NotNull String resource_type_id, @NotNull String name, @NotNull BookingExperience booking_experience, boolean use_custom_service_hours, @NotNull TimeSelectionType time_selection_type, int resource_count, boolean has_nonspecific_bookings, @NotNull List<Type_group> type_groups, @NotNull List<Time_within_week_day> time_within_week_days) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.booking_experience = Utils.checkNotNull(booking_experience, "booking_experience == null");
    this.use_custom_service_hours = use_custom_service_hours;
    this.time_selection_type = Utils.checkNotNull(time_selection_type, "time_selection_type == null");
    this.resource_count = resource_count;
    this.has_nonspecific_bookings = has_nonspecific_bookings;
    this.type_groups = Utils.checkNotNull(type_groups, "type_groups == null");
    this.time_within_week_days = Utils.checkNotNull(time_within_week_days, "time_within_week_days == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String resource_type_id() {
    return this.resource_type_id;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @NotNull BookingExperience booking_experience() {
    return this.booking_experience;
  }

  public boolean use_custom_service_hours() {
    return this.use_custom_service_hours;
  }

  public @NotNull TimeSelectionType time_selection_type() {
    return this.time_selection_type;
  }

  public int resource_count() {
    return this.resource_count;
  }

  public boolean has_nonspecific_bookings() {
    return this.has_nonspecific_bookings;
  }

  public @NotNull List<Type_group> type_groups() {
    return this.type_groups;
  }

  public @NotNull List<Time_within_week_day> time_within_week_days() {
    return this.time_within_week_days;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Returns a new marshaller that reads this instance's fields and writes them in
    // $responseFields index order, the same order Mapper.map reads them.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_type_id);
        writer.writeString($responseFields[2], name);
        // The enums are written as their rawValue() strings because indexes 3 and 5 are declared
        // as string fields.
        writer.writeString($responseFields[3], booking_experience.rawValue());
        writer.writeBoolean($responseFields[4], use_custom_service_hours);
        writer.writeString($responseFields[5], time_selection_type.rawValue());
        writer.writeInt($responseFields[6], resource_count);
        writer.writeBoolean($responseFields[7], has_nonspecific_bookings);
        // The list writer receives a raw List, so each element is cast back to Type_group. Each
        // one is written through its own marshaller, which emits its __typename and then the
        // spread fragment's fields.
        writer.writeList($responseFields[8], type_groups, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Type_group) item).marshaller());
            }
          }
        });
        // Same pattern as type_groups, with each element cast to Time_within_week_day.
        writer.writeList($responseFields[9], time_within_week_days, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Time_within_week_day) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built once and reused. The lists are rendered through their own toString, so a later change
    // to a passed-in list would not show in the cached text.
    if ($toString == null) {
      $toString = "ResourceTypeFragment{"
        + "__typename=" + __typename + ", "
        + "resource_type_id=" + resource_type_id + ", "
        + "name=" + name + ", "
        + "booking_experience=" + booking_experience + ", "
        + "use_custom_service_hours=" + use_custom_service_hours + ", "
        + "time_selection_type=" + time_selection_type + ", "
        + "resource_count=" + resource_count + ", "
        + "has_nonspecific_bookings=" + has_nonspecific_bookings + ", "
        + "type_groups=" + type_groups + ", "
        + "time_within_week_days=" + time_within_week_days
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResourceTypeFragment) {
      ResourceTypeFragment that = (ResourceTypeFragment) o;
      // Compares every field: references with equals, primitives with ==. Two lists match only if
      // they are equal element by element and in the same order, which in turn compares each
      // nested Fragments holder.
      return this.__typename.equals(that.__typename)
       && this.resource_type_id.equals(that.resource_type_id)
       && this.name.equals(that.name)
       && this.booking_experience.equals(that.booking_experience)
       && this.use_custom_service_hours == that.use_custom_service_hours
       && this.time_selection_type.equals(that.time_selection_type)
       && this.resource_count == that.resource_count
       && this.has_nonspecific_bookings == that.has_nonspecific_bookings
       && this.type_groups.equals(that.type_groups)
       && this.time_within_week_days.equals(that.time_within_week_days);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Multiply-then-XOR over each field in declaration order with the constant 1000003; int
      // overflow simply wraps. Starting from h = 1, the first step gives 1000003, and then
      // __typename's hash is XORed in.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= resource_type_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= booking_experience.hashCode();
      h *= 1000003;
      // Boolean hashes are 1231 for true and 1237 for false, so each flag adds a distinct value.
      h ^= Boolean.valueOf(use_custom_service_hours).hashCode();
      h *= 1000003;
      h ^= time_selection_type.hashCode();
      h *= 1000003;
      // The count is XORed in directly as its own hash.
      h ^= resource_count;
      h *= 1000003;
      h ^= Boolean.valueOf(has_nonspecific_bookings).hashCode();
      h *= 1000003;
      h ^= type_groups.hashCode();
      h *= 1000003;
      h ^= time_within_week_days.hashCode();
      // The hash is stored before the flag is set. Because both are volatile, a thread that sees
      // the flag as true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a ResourceTypeFragment from a reader positioned on a ResourceType object. The two child
   * mappers are created once per Mapper and reused for every list element.
   */
  public static final class Mapper implements ResponseFieldMapper<ResourceTypeFragment> {
    final Type_group.Mapper type_groupFieldMapper = new Type_group.Mapper();

    final Time_within_week_day.Mapper time_within_week_dayFieldMapper = new Time_within_week_day.Mapper();

    @Override
    public ResourceTypeFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The custom ID scalar comes back as Object and is cast to String; the cast depends on the
      // value produced for CustomType.ID being a String.
      final String resource_type_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String booking_experienceStr = reader.readString($responseFields[3]);
      final BookingExperience booking_experience;
      // A null raw string yields a null enum, which the constructor then rejects. A non-null
      // string is converted by BookingExperience.safeValueOf.
      if (booking_experienceStr != null) {
        booking_experience = BookingExperience.safeValueOf(booking_experienceStr);
      } else {
        booking_experience = null;
      }
      final boolean use_custom_service_hours = reader.readBoolean($responseFields[4]);
      final String time_selection_typeStr = reader.readString($responseFields[5]);
      final TimeSelectionType time_selection_type;
      // Same null-to-null handling as booking_experience, converted through
      // TimeSelectionType.safeValueOf.
      if (time_selection_typeStr != null) {
        time_selection_type = TimeSelectionType.safeValueOf(time_selection_typeStr);
      } else {
        time_selection_type = null;
      }
      final int resource_count = reader.readInt($responseFields[6]);
      final boolean has_nonspecific_bookings = reader.readBoolean($responseFields[7]);
      // Each element is read as a nested object and mapped by the shared Type_group mapper, so the
      // list keeps response order.
      final List<Type_group> type_groups = reader.readList($responseFields[8], new ResponseReader.ListReader<Type_group>() {
        @Override
        public Type_group read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Type_group>() {
            @Override
            public Type_group read(ResponseReader reader) {
              return type_groupFieldMapper.map(reader);
            }
          });
        }
      });
      // Same per-element pattern as type_groups, using the shared Time_within_week_day mapper.
      final List<Time_within_week_day> time_within_week_days = reader.readList($responseFields[9], new ResponseReader.ListReader<Time_within_week_day>() {
        @Override
        public Time_within_week_day read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Time_within_week_day>() {
            @Override
            public Time_within_week_day read(ResponseReader reader) {
              return time_within_week_dayFieldMapper.map(reader);
            }
          });
        }
      });
      // All null checks for the values read above happen inside this constructor call.
      return new ResourceTypeFragment(__typename, resource_type_id, name, booking_experience, use_custom_service_hours, time_selection_type, resource_count, has_nonspecific_bookings, type_groups, time_within_week_days);
    }
  }

  /**
   * One element of time_within_week_days: its __typename plus a Fragments holder that carries the
   * spread TimeWithinWeekDaysFragment. The holder is read from and written to the same object as
   * __typename, not to a child object.
   */
  public static class Time_within_week_day {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private, with access through fragments(). It is never null once constructed.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Time_within_week_day(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename, then has the Fragments marshaller write the spread fragment into the same
     * writer, so both appear at one object level.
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
      if ($toString == null) {
        $toString = "Time_within_week_day{"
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
      // Equal only when both the typename and the wrapped fragment are equal.
      if (o instanceof Time_within_week_day) {
        Time_within_week_day that = (Time_within_week_day) o;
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
     * Holds the single fragment spread inside a Time_within_week_day and has no GraphQL fields of
     * its own.
     */
    public static class Fragments {
      final @NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment) {
        this.timeWithinWeekDaysFragment = Utils.checkNotNull(timeWithinWeekDaysFragment, "timeWithinWeekDaysFragment == null");
      }

      public @NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment() {
        return this.timeWithinWeekDaysFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Passes the fragment's own marshaller to the writer instead of writing its fields one
            // by one here.
            writer.writeFragment(timeWithinWeekDaysFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "timeWithinWeekDaysFragment=" + timeWithinWeekDaysFragment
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
          return this.timeWithinWeekDaysFragment.equals(that.timeWithinWeekDaysFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // With one field, the result is 1000003 XOR the fragment's hash; a fragment hash of 0,
          // for example, gives 1000003.
          int h = 1;
          h *= 1000003;
          h ^= timeWithinWeekDaysFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor keyed on __typename, used to read TimeWithinWeekDaysFragment from
         * the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final TimeWithinWeekDaysFragment.Mapper timeWithinWeekDaysFragmentFieldMapper = new TimeWithinWeekDaysFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback receives a reader for the same object and maps it with the reused
          // TimeWithinWeekDaysFragment mapper.
          final TimeWithinWeekDaysFragment timeWithinWeekDaysFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TimeWithinWeekDaysFragment>() {
            @Override
            public TimeWithinWeekDaysFragment read(ResponseReader reader) {
              return timeWithinWeekDaysFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(timeWithinWeekDaysFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Time_within_week_day> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Time_within_week_day map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The Fragments mapper gets the same reader, so the spread fields come from this element
        // after __typename has been read.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Time_within_week_day(__typename, fragments);
      }
    }
  }

  /**
   * One element of type_groups. It is structured exactly like Time_within_week_day but carries a
   * ResourceTypeGroupFragment.
   */
  public static class Type_group {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Type_group(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields follow __typename in the same writer.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Type_group{"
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
      if (o instanceof Type_group) {
        Type_group that = (Type_group) o;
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
     * Wraps the spread ResourceTypeGroupFragment; its equality and hash depend on that fragment
     * alone.
     */
    public static class Fragments {
      final @NotNull ResourceTypeGroupFragment resourceTypeGroupFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ResourceTypeGroupFragment resourceTypeGroupFragment) {
        this.resourceTypeGroupFragment = Utils.checkNotNull(resourceTypeGroupFragment, "resourceTypeGroupFragment == null");
      }

      public @NotNull ResourceTypeGroupFragment resourceTypeGroupFragment() {
        return this.resourceTypeGroupFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(resourceTypeGroupFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "resourceTypeGroupFragment=" + resourceTypeGroupFragment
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
          return this.resourceTypeGroupFragment.equals(that.resourceTypeGroupFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= resourceTypeGroupFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor keyed on __typename, used to read ResourceTypeGroupFragment from
         * the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceTypeGroupFragment.Mapper resourceTypeGroupFragmentFieldMapper = new ResourceTypeGroupFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads the spread fragment from the element's own reader using the reused
          // ResourceTypeGroupFragment mapper.
          final ResourceTypeGroupFragment resourceTypeGroupFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceTypeGroupFragment>() {
            @Override
            public ResourceTypeGroupFragment read(ResponseReader reader) {
              return resourceTypeGroupFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(resourceTypeGroupFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Type_group> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type_group map(ResponseReader reader) {
        // __typename is read before the fragments, matching the write order in marshaller().
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type_group(__typename, fragments);
      }
    }
  }
}
