/*
 * Holds one assignment read from a GraphQL response as an immutable value, together with its
 * nested resource, the resource's images and location, and its recurrence. Each class pairs a
 * static $responseFields table with a Mapper and a marshaller(). The Mapper reads fields from a
 * ResponseReader in table order, and marshaller() writes them back to a ResponseWriter in the same
 * order, so the two share one set of indexes. Parent mappers call child mappers for nested objects
 * and lists. Every class caches toString and hashCode on first use, which assumes an instance's
 * contents stay the same afterwards.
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

import prilatia.net.optixapp.type.CustomType;

/**
 * Top-level value for the assignment selection. It implements GraphqlFragment so the Apollo
 * runtime can ask it for a marshaller, and it is built from a response only through the nested
 * Mapper.
 */
public class AssignmentShortFragment implements GraphqlFragment {
  /**
   * Field descriptors indexed 0 to 5, used by both marshal() and Mapper.map() by position, so
   * inserting or reordering an entry means changing both. The fourth argument marks a field
   * optional. Only last_occurrence_end_timestamp is true, which is why it alone is held as a
   * nullable Integer.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("assignment_id", "assignment_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("resource", "resource", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("first_occurrence_start_timestamp", "first_occurrence_start_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("last_occurrence_end_timestamp", "last_occurrence_end_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("recurrence", "recurrence", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of the selection this class models. Its fields and nesting must match the
   * $responseFields tables of this class and of Resource, Image, Location and Recurrence, or the
   * mappers will look for fields the selection never asked for.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AssignmentShortFragment on Assignment {\n"
      + "  __typename\n"
      + "  assignment_id\n"
      + "  resource {\n"
      + "    __typename\n"
      + "    name\n"
      + "    images {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    location {\n"
      + "      __typename\n"
      + "      timezone\n"
      + "    }\n"
      + "  }\n"
      + "  first_occurrence_start_timestamp\n"
      + "  last_occurrence_end_timestamp\n"
      + "  recurrence {\n"
      + "    __typename\n"
      + "    days_of_week\n"
      + "    time_of_day\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String assignment_id;

  final @NotNull Resource resource;

  /**
   * A primitive, because the descriptor marks the field required. Compare
   * last_occurrence_end_timestamp below, which may be absent and is therefore boxed.
   */
  final int first_occurrence_start_timestamp;

  /**
   * Null when the response carries no end value; equals and hashCode test for null before using
   * it.
   */
  final @Nullable Integer last_occurrence_end_timestamp;

  final @NotNull Recurrence recurrence;

  /**
   * Caches toString(), filled on first call. It is transient so it is left out of serialization,
   * and volatile so a string written by one thread is seen by others. Two threads may both build
   * it, which only repeats work because both produce the same text.
   */
  private transient volatile String $toString;

  /**
   * Cached result of hashCode(), meaningful only once $hashCodeMemoized is true. Because of that
   * flag, a real hash of 0 is not mistaken for "not yet computed".
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is stored. Both fields are volatile, so a thread that reads true here also
   * sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every required reference field is rejected if null through Utils.checkNotNull, so a response
   * missing one of them fails here with the given message. The primitive start timestamp and the
   * optional end timestamp are stored without a check.
   */
  public AssignmentShortFragment(@NotNull String __typename, @NotNull String assignment_id, @NotNull Resource resource, int first_occurrence_start_timestamp, @Nullable Integer last_occurrence_end_timestamp, @NotNull Recurrence recurrence) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.assignment_id = Utils.checkNotNull(assignment_id, "assignment_id == null");
    this.resource = Utils.checkNotNull(resource, "resource == null");
    this.first_occurrence_start_timestamp = first_occurrence_start_timestamp;
    this.last_occurrence_end_timestamp = last_occurrence_end_timestamp;
    this.recurrence = Utils.checkNotNull(recurrence, "recurrence == null");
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

  public int first_occurrence_start_timestamp() {
    return this.first_occurrence_start_timestamp;
  }

  public @Nullable Integer last_occurrence_end_timestamp() {
    return this.last_occurrence_end_timestamp;
  }

  public @NotNull Recurrence recurrence() {
    return this.recurrence;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Writes the six fields in $responseFields index order. The nested resource and recurrence are
    // written through their own marshallers, which in turn write their sub-fields, so this one
    // call covers the whole tree.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // assignment_id is a custom ID scalar, so it goes through writeCustom with the descriptor
        // cast to CustomTypeField. The cast holds because index 1 was built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], assignment_id);
        writer.writeObject($responseFields[2], resource.marshaller());
        writer.writeInt($responseFields[3], first_occurrence_start_timestamp);
        // Passes the boxed Integer, so a null end timestamp reaches the writer as null rather than
        // as 0.
        writer.writeInt($responseFields[4], last_occurrence_end_timestamp);
        writer.writeObject($responseFields[5], recurrence.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // The string is built once and returned from the cache afterwards. Nested values appear
    // through their own cached toString.
    if ($toString == null) {
      $toString = "AssignmentShortFragment{"
        + "__typename=" + __typename + ", "
        + "assignment_id=" + assignment_id + ", "
        + "resource=" + resource + ", "
        + "first_occurrence_start_timestamp=" + first_occurrence_start_timestamp + ", "
        + "last_occurrence_end_timestamp=" + last_occurrence_end_timestamp + ", "
        + "recurrence=" + recurrence
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssignmentShortFragment) {
      AssignmentShortFragment that = (AssignmentShortFragment) o;
      // Compares every field; nested objects use their own equals, so the comparison is deep. The
      // end timestamp matches only when both sides are null or both hold equal values. The
      // instanceof test makes the result false for null.
      return this.__typename.equals(that.__typename)
       && this.assignment_id.equals(that.assignment_id)
       && this.resource.equals(that.resource)
       && this.first_occurrence_start_timestamp == that.first_occurrence_start_timestamp
       && ((this.last_occurrence_end_timestamp == null) ? (that.last_occurrence_end_timestamp == null) : this.last_occurrence_end_timestamp.equals(that.last_occurrence_end_timestamp))
       && this.recurrence.equals(that.recurrence);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field into h by a multiply followed by an XOR, in declaration order, then caches
    // the result. Trace of the first round: h starts at 1, becomes 1000003 after the multiply, and
    // is then XOR-ed with the __typename hash. Later multiplies overflow and wrap silently, since
    // h is an int.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= assignment_id.hashCode();
      h *= 1000003;
      h ^= resource.hashCode();
      h *= 1000003;
      // The primitive int is XOR-ed in as its own value, the same as Integer.hashCode would give
      // for it.
      h ^= first_occurrence_start_timestamp;
      h *= 1000003;
      // A null end timestamp contributes 0, the same as an Integer holding 0. equals still tells
      // the two apart, so only the hashes coincide.
      h ^= (last_occurrence_end_timestamp == null) ? 0 : last_occurrence_end_timestamp.hashCode();
      h *= 1000003;
      h ^= recurrence.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Turns a ResponseReader into an AssignmentShortFragment. The child mappers are created once per
   * Mapper and reused for every object it maps.
   */
  public static final class Mapper implements ResponseFieldMapper<AssignmentShortFragment> {
    final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

    final Recurrence.Mapper recurrenceFieldMapper = new Recurrence.Mapper();

    @Override
    public AssignmentShortFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readCustomType returns Object. The cast assumes the ID scalar arrives as a String and
      // would throw ClassCastException otherwise.
      final String assignment_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // The ObjectReader callback receives a reader for the nested resource object and passes it
      // to the shared Resource mapper.
      final Resource resource = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Resource>() {
        @Override
        public Resource read(ResponseReader reader) {
          return resourceFieldMapper.map(reader);
        }
      });
      // readInt gives an Integer that is unboxed here, so a null for this required field would
      // throw NullPointerException at this assignment.
      final int first_occurrence_start_timestamp = reader.readInt($responseFields[3]);
      // Kept boxed, so an absent end timestamp stays null.
      final Integer last_occurrence_end_timestamp = reader.readInt($responseFields[4]);
      final Recurrence recurrence = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Recurrence>() {
        @Override
        public Recurrence read(ResponseReader reader) {
          return recurrenceFieldMapper.map(reader);
        }
      });
      // Arguments follow the constructor's order. The constructor's null checks are where a
      // missing required field is finally rejected.
      return new AssignmentShortFragment(__typename, assignment_id, resource, first_occurrence_start_timestamp, last_occurrence_end_timestamp, recurrence);
    }
  }

  /**
   * Nested recurrence value: a required type name plus two optional strings, read and written with
   * plain string calls.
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

    /**
     * Only __typename is checked; days_of_week and time_of_day may be null and are stored as
     * given.
     */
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
        // Null-aware comparison of each optional string: two nulls are equal, but a null and a
        // value are not.
        return this.__typename.equals(that.__typename)
         && ((this.days_of_week == null) ? (that.days_of_week == null) : this.days_of_week.equals(that.days_of_week))
         && ((this.time_of_day == null) ? (that.time_of_day == null) : this.time_of_day.equals(that.time_of_day));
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
        // A null string contributes 0, so null and any string whose hash is 0 give the same hash
        // while still comparing unequal.
        h ^= (days_of_week == null) ? 0 : days_of_week.hashCode();
        h *= 1000003;
        h ^= (time_of_day == null) ? 0 : time_of_day.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Recurrence> {
      @Override
      public Recurrence map(ResponseReader reader) {
        // Reads the three strings in table order. Nulls pass through for the optional fields,
        // while a null __typename is rejected by the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String days_of_week = reader.readString($responseFields[1]);
        final String time_of_day = reader.readString($responseFields[2]);
        return new Recurrence(__typename, days_of_week, time_of_day);
      }
    }
  }

  /**
   * Nested resource value: required name, a required list of Image objects and a required
   * Location.
   */
  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String name;

    /**
     * May be empty but never null. Each element is written and read through Image's own marshaller
     * and mapper.
     */
    final @NotNull List<Image> images;

    final @NotNull Location location;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource(@NotNull String __typename, @NotNull String name, @NotNull List<Image> images, @NotNull Location location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.images = Utils.checkNotNull(images, "images == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @NotNull List<Image> images() {
      return this.images;
    }

    public @NotNull Location location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          // The ListWriter walks the list in order and casts each raw item to Image, which relies
          // on the list holding only Image elements.
          writer.writeList($responseFields[2], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Image) item).marshaller());
              }
            }
          });
          writer.writeObject($responseFields[3], location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "images=" + images + ", "
          + "location=" + location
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
        // List equality compares images element by element in order, so the same images in a
        // different order make two resources unequal.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && this.images.equals(that.images)
         && this.location.equals(that.location);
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
        h ^= name.hashCode();
        h *= 1000003;
        // The list hash also depends on element order, which keeps it consistent with equals.
        h ^= images.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Image.Mapper imageFieldMapper = new Image.Mapper();

      final Location.Mapper locationFieldMapper = new Location.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        // Each list element is read as an object and mapped by the shared Image mapper, giving the
        // images in response order.
        final List<Image> images = reader.readList($responseFields[2], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageFieldMapper.map(reader);
              }
            });
          }
        });
        final Location location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        return new Resource(__typename, name, images, location);
      }
    }
  }

  /**
   * Location value with an optional timezone; a null timezone is stored, written back and compared
   * as its own value.
   */
  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timezone", "timezone", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String timezone;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Location(@NotNull String __typename, @Nullable String timezone) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.timezone = timezone;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String timezone() {
      return this.timezone;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], timezone);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "timezone=" + timezone
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.__typename.equals(that.__typename)
         && ((this.timezone == null) ? (that.timezone == null) : this.timezone.equals(that.timezone));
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
        h ^= (timezone == null) ? 0 : timezone.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String timezone = reader.readString($responseFields[1]);
        return new Location(__typename, timezone);
      }
    }
  }

  /**
   * Image value with an optional url; a null url is kept and written back as null.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(@NotNull String __typename, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // When url is null the result is (1000003 XOR typename hash) multiplied by 1000003, wrapped
      // to int, because the url round XORs in 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new Image(__typename, url);
      }
    }
  }
}
