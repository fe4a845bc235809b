/*
 * Maps a recurrence object from a GraphQL response into an immutable value, and writes it back.
 * The outer fragment carries a rule string, a description and a nested Parts object that holds the
 * rule's frequency, counters and by-lists. Each Mapper pulls fields from a ResponseReader in the
 * order of its $responseFields array, and the matching marshaller writes them to a ResponseWriter
 * in that same order. Parsing always runs top-down: the outer Mapper hands the "parts" sub-object
 * to Parts.Mapper before it builds the outer value. Both classes cache their toString and hashCode
 * results after the first call.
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

import prilatia.net.optixapp.type.RecurrenceFrequency;

public class RecurrenceFragment implements GraphqlFragment {
  /**
   * Field descriptors read by Mapper and written by marshaller() by index, so positions 0 to 3
   * must stay in this order in all three places. The fourth argument is Apollo's optional flag,
   * and here it is false for all four fields.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("rrule", "rrule", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("parts", "parts", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment; its selections name the same fields as the two $responseFields
   * arrays, and each nested selection must have a matching descriptor in Parts.
   */
  public static final String FRAGMENT_DEFINITION = "fragment RecurrenceFragment on Recurrence {\n"
      + "  __typename\n"
      + "  rrule\n"
      + "  parts {\n"
      + "    __typename\n"
      + "    freq\n"
      + "    interval\n"
      + "    count\n"
      + "    until\n"
      + "    bymonth\n"
      + "    byweekno\n"
      + "    byyearday\n"
      + "    bymonthday\n"
      + "    byday\n"
      + "    bysetpos\n"
      + "  }\n"
      + "  description\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String rrule;

  /**
   * Never null, so equals, hashCode and toString call it without a null check.
   */
  final @NotNull Parts parts;

  final @NotNull String description;

  /**
   * Lazily built string cache; transient keeps it out of Java serialization, and volatile lets
   * other threads see the stored value.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Tells hashCode whether $hashCode holds a computed value, since a real hash may itself be 0 and
   * cannot mark "not yet computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Rejects a null for any of the four values through Utils.checkNotNull, which throws with the
   * given message, so no instance ever holds a null field.
   */
  public RecurrenceFragment(@NotNull String __typename, @NotNull String rrule, @NotNull Parts parts, @NotNull String description) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.rrule = Utils.checkNotNull(rrule, "rrule == null");
    this.parts = Utils.checkNotNull(parts, "parts == null");
    this.description = Utils.checkNotNull(description, "description == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String rrule() {
    return this.rrule;
  }

  public @NotNull Parts parts() {
    return this.parts;
  }

  public @NotNull String description() {
    return this.description;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each call returns a new writer that reads this instance's final fields, so it always emits
    // the same values.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], rrule);
        // The nested object is written by delegating to Parts' own marshaller, which emits its
        // eleven fields under this key.
        writer.writeObject($responseFields[2], parts.marshaller());
        writer.writeString($responseFields[3], description);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads may both build the string the first time, but they build equal strings from the
    // same final fields, so either stored copy is correct.
    if ($toString == null) {
      $toString = "RecurrenceFragment{"
        + "__typename=" + __typename + ", "
        + "rrule=" + rrule + ", "
        + "parts=" + parts + ", "
        + "description=" + description
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality is field by field. The four fields are never null, so equals is called on them
    // directly; parts uses Parts.equals.
    if (o instanceof RecurrenceFragment) {
      RecurrenceFragment that = (RecurrenceFragment) o;
      return this.__typename.equals(that.__typename)
       && this.rrule.equals(that.rrule)
       && this.parts.equals(that.parts)
       && this.description.equals(that.description);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
    // int overflow wrapping silently. For example, after the first step h is 1000003, and that
    // value is XORed with the hash of __typename.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= rrule.hashCode();
      h *= 1000003;
      h ^= parts.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      // The value is stored before the flag is set. A thread that sees the volatile flag as true
      // therefore also sees the stored hash, not a stale 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a RecurrenceFragment from a reader positioned on a Recurrence object.
   */
  public static final class Mapper implements ResponseFieldMapper<RecurrenceFragment> {
    /**
     * One Parts.Mapper is reused for every map call; it has no fields, so sharing it across calls
     * leaves no state behind.
     */
    final Parts.Mapper partsFieldMapper = new Parts.Mapper();

    @Override
    public RecurrenceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String rrule = reader.readString($responseFields[1]);
      // The reader passes a sub-reader scoped to the "parts" object, and the anonymous
      // ObjectReader forwards it to partsFieldMapper.
      final Parts parts = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Parts>() {
        @Override
        public Parts read(ResponseReader reader) {
          return partsFieldMapper.map(reader);
        }
      });
      final String description = reader.readString($responseFields[3]);
      // Any null read above, for example a missing rrule, fails here in the constructor's null
      // checks, not in the reader.
      return new RecurrenceFragment(__typename, rrule, parts, description);
    }
  }

  /**
   * Parsed parts of the recurrence rule: a required frequency, three optional integers and six
   * optional lists, all stored exactly as read.
   */
  public static class Parts {
    /**
     * Indexes 0 to 10 are shared by marshaller() and Mapper.map. Only __typename and freq are
     * non-optional; every other entry may be absent and read as null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("freq", "freq", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("interval", "interval", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("until", "until", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bymonth", "bymonth", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("byweekno", "byweekno", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("byyearday", "byyearday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bymonthday", "bymonthday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("byday", "byday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bysetpos", "bysetpos", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Kept as the RecurrenceFrequency type; marshaller() turns it back into a string with
     * rawValue().
     */
    final @NotNull RecurrenceFrequency freq;

    final @Nullable Integer interval;

    final @Nullable Integer count;

    final @Nullable Integer until;

    /**
     * Each list, if present, holds the integer items read for that key and keeps the order the
     * reader returned.
     */
    final @Nullable List<Integer> bymonth;

    final @Nullable List<Integer> byweekno;

    final @Nullable List<Integer> byyearday;

    final @Nullable List<Integer> bymonthday;

    final @Nullable List<String> byday;

    final @Nullable List<Integer> bysetpos;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and freq are checked for null. The optional values, including the lists, are
     * assigned by reference without a copy.
     */
    public Parts(@NotNull String __typename, @NotNull RecurrenceFrequency freq, @Nullable Integer interval, @Nullable Integer count, @Nullable Integer until, @Nullable List<Integer> bymonth, @Nullable List<Integer> byweekno, @Nullable List<Integer> byyearday, @Nullable List<Integer> bymonthday, @Nullable List<String> byday, @Nullable List<Integer> bysetpos) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.freq = Utils.checkNotNull(freq, "freq == null");
      this.interval = interval;
      this.count = count;
      this.until = until;
      this.bymonth = bymonth;
      this.byweekno = byweekno;
      this.byyearday = byyearday;
      this.bymonthday = bymonthday;
      this.byday = byday;
      this.bysetpos = bysetpos;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull RecurrenceFrequency freq() {
      return this.freq;
    }

    public @Nullable Integer interval() {
      return this.interval;
    }

    public @Nullable Integer count() {
      return this.count;
    }

    public @Nullable Integer until() {
      return this.until;
    }

    public @Nullable List<Integer> bymonth() {
      return this.bymonth;
    }

    public @Nullable List<Integer> byweekno() {
      return this.byweekno;
    }

    public @Nullable List<Integer> byyearday() {
      return this.byyearday;
    }

    public @Nullable List<Integer> bymonthday() {
      return this.bymonthday;
    }

    public @Nullable List<String> byday() {
      return this.byday;
    }

    public @Nullable List<Integer> bysetpos() {
      return this.bysetpos;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum's raw string, so the output uses the same text form that Mapper.map
          // passes to safeValueOf.
          writer.writeString($responseFields[1], freq.rawValue());
          writer.writeInt($responseFields[2], interval);
          writer.writeInt($responseFields[3], count);
          writer.writeInt($responseFields[4], until);
          // The ListWriter receives the list's items untyped and casts each one to Integer before
          // writing it as an int item.
          writer.writeList($responseFields[5], bymonth, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          writer.writeList($responseFields[6], byweekno, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          writer.writeList($responseFields[7], byyearday, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          writer.writeList($responseFields[8], bymonthday, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
          // The one list of strings; its items are cast to String, unlike the five integer lists
          // around it.
          writer.writeList($responseFields[9], byday, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeString((String) item);
              }
            }
          });
          writer.writeList($responseFields[10], bysetpos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeInt((Integer) item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Includes every optional field; a null value appears as the text "null" through string
        // concatenation.
        $toString = "Parts{"
          + "__typename=" + __typename + ", "
          + "freq=" + freq + ", "
          + "interval=" + interval + ", "
          + "count=" + count + ", "
          + "until=" + until + ", "
          + "bymonth=" + bymonth + ", "
          + "byweekno=" + byweekno + ", "
          + "byyearday=" + byyearday + ", "
          + "bymonthday=" + bymonthday + ", "
          + "byday=" + byday + ", "
          + "bysetpos=" + bysetpos
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Parts) {
        Parts that = (Parts) o;
        // The first two fields are never null and are compared directly. Each optional field
        // counts as equal when both sides are null or when equals holds, and the lists compare
        // element by element in order.
        return this.__typename.equals(that.__typename)
         && this.freq.equals(that.freq)
         && ((this.interval == null) ? (that.interval == null) : this.interval.equals(that.interval))
         && ((this.count == null) ? (that.count == null) : this.count.equals(that.count))
         && ((this.until == null) ? (that.until == null) : this.until.equals(that.until))
         && ((this.bymonth == null) ? (that.bymonth == null) : this.bymonth.equals(that.bymonth))
         && ((this.byweekno == null) ? (that.byweekno == null) : this.byweekno.equals(that.byweekno))
         && ((this.byyearday == null) ? (that.byyearday == null) : this.byyearday.equals(that.byyearday))
         && ((this.bymonthday == null) ? (that.bymonthday == null) : this.bymonthday.equals(that.bymonthday))
         && ((this.byday == null) ? (that.byday == null) : this.byday.equals(that.byday))
         && ((this.bysetpos == null) ? (that.bysetpos == null) : this.bysetpos.equals(that.bysetpos));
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
        h ^= freq.hashCode();
        h *= 1000003;
        // A null optional field adds 0, which matches equals: two instances that both hold null
        // there hash the same.
        h ^= (interval == null) ? 0 : interval.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (until == null) ? 0 : until.hashCode();
        h *= 1000003;
        h ^= (bymonth == null) ? 0 : bymonth.hashCode();
        h *= 1000003;
        h ^= (byweekno == null) ? 0 : byweekno.hashCode();
        h *= 1000003;
        h ^= (byyearday == null) ? 0 : byyearday.hashCode();
        h *= 1000003;
        h ^= (bymonthday == null) ? 0 : bymonthday.hashCode();
        h *= 1000003;
        h ^= (byday == null) ? 0 : byday.hashCode();
        h *= 1000003;
        h ^= (bysetpos == null) ? 0 : bysetpos.hashCode();
        // Stored before the flag, for the same visibility reason as in
        // RecurrenceFragment.hashCode.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads a Parts from the sub-reader supplied for the "parts" object.
     */
    public static final class Mapper implements ResponseFieldMapper<Parts> {
      @Override
      public Parts map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The frequency arrives as a string and is converted to RecurrenceFrequency through
        // safeValueOf. When the string is null, null is passed on, and the Parts constructor's
        // check on freq throws.
        final String freqStr = reader.readString($responseFields[1]);
        final RecurrenceFrequency freq;
        if (freqStr != null) {
          freq = RecurrenceFrequency.safeValueOf(freqStr);
        } else {
          freq = null;
        }
        // Optional integers come back as Integer, so a missing value stays null rather than
        // turning into 0.
        final Integer interval = reader.readInt($responseFields[2]);
        final Integer count = reader.readInt($responseFields[3]);
        final Integer until = reader.readInt($responseFields[4]);
        // For a present list, the reader calls this ListReader once per item, and each call reads
        // one int from the item reader.
        final List<Integer> bymonth = reader.readList($responseFields[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<Integer> byweekno = reader.readList($responseFields[6], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<Integer> byyearday = reader.readList($responseFields[7], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        final List<Integer> bymonthday = reader.readList($responseFields[8], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        // Reads string items instead of ints, in step with the String cast in marshaller().
        final List<String> byday = reader.readList($responseFields[9], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final List<Integer> bysetpos = reader.readList($responseFields[10], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readInt();
          }
        });
        // Arguments must follow the constructor's parameter order, which matches the descriptor
        // indexes 0 to 10.
        return new Parts(__typename, freq, interval, count, until, bymonth, byweekno, byyearday, bymonthday, byday, bysetpos);
      }
    }
  }
}
