/*
 * Holds one named weekday time slot parsed from a GraphQL response, and can write it back out. The
 * Mapper reads the five fields from a ResponseReader in the order of $responseFields and builds an
 * immutable instance. marshaller() writes them to a ResponseWriter in that same order, turning the
 * WeekDay back into its raw string. toString and hashCode are computed on first use and cached,
 * which works because every data field is final.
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

import prilatia.net.optixapp.type.WeekDay;

public class TimeWithinWeekDaysFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("day_of_week", "day_of_week", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("start_time", "start_time", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("end_time", "end_time", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Lists the same five fields, in the same order, as $responseFields, so the selection and the
   * parsing table stay aligned.
   */
  public static final String FRAGMENT_DEFINITION = "fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {\n"
      + "  __typename\n"
      + "  name\n"
      + "  day_of_week\n"
      + "  start_time\n"
      + "  end_time\n"
      + "}";

  final @NotNull String __typename;

  final @Nullable String name;

  final @NotNull WeekDay day_of_week;

  final @NotNull String start_time;

  final @NotNull String end_time;

  /**
   * $toString, $hashCode and $hashCodeMemoized are caches. Transient keeps them out of serialized
   * form, and volatile makes a stored value visible to other threads. Two threads may both compute
   * a value on first use, but with final fields they compute the same one.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public TimeWithinWeekDaysFragment(@NotNull String __typename, @Nullable String name, @NotNull WeekDay day_of_week, @NotNull String start_time, @NotNull String end_time) {
    // Every field but name is required. A null argument makes checkNotNull throw with the given
    // message, so no instance ever holds a null required field.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.name = name;
    this.day_of_week = Utils.checkNotNull(day_of_week, "day_of_week == null");
    this.start_time = Utils.checkNotNull(start_time, "start_time == null");
    this.end_time = Utils.checkNotNull(end_time, "end_time == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String name() {
    return this.name;
  }

  public @NotNull WeekDay day_of_week() {
    return this.day_of_week;
  }

  public @NotNull String start_time() {
    return this.start_time;
  }

  public @NotNull String end_time() {
    return this.end_time;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], name);
        // The enum is written as its raw string, the form the Mapper reads back through
        // WeekDay.safeValueOf.
        writer.writeString($responseFields[2], day_of_week.rawValue());
        writer.writeString($responseFields[3], start_time);
        writer.writeString($responseFields[4], end_time);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "TimeWithinWeekDaysFragment{"
        + "__typename=" + __typename + ", "
        + "name=" + name + ", "
        + "day_of_week=" + day_of_week + ", "
        + "start_time=" + start_time + ", "
        + "end_time=" + end_time
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimeWithinWeekDaysFragment) {
      TimeWithinWeekDaysFragment that = (TimeWithinWeekDaysFragment) o;
      // name is the only field compared null-safely, because it is the only one that may be null.
      return this.__typename.equals(that.__typename)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && this.day_of_week.equals(that.day_of_week)
       && this.start_time.equals(that.start_time)
       && this.end_time.equals(that.end_time);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and XORs in one field's hash, with int overflow wrapping.
      // Field order therefore changes the result, and a null name contributes 0. After the first
      // step with a typename hash of 5, h is 1000003 ^ 5 = 1000006.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= day_of_week.hashCode();
      h *= 1000003;
      h ^= start_time.hashCode();
      h *= 1000003;
      h ^= end_time.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<TimeWithinWeekDaysFragment> {
    @Override
    public TimeWithinWeekDaysFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String name = reader.readString($responseFields[1]);
      final String day_of_weekStr = reader.readString($responseFields[2]);
      final WeekDay day_of_week;
      // A missing day_of_week leaves null here, and the constructor then throws on it. A response
      // without that field therefore fails to map rather than yielding a partial object.
      if (day_of_weekStr != null) {
        day_of_week = WeekDay.safeValueOf(day_of_weekStr);
      } else {
        day_of_week = null;
      }
      final String start_time = reader.readString($responseFields[3]);
      final String end_time = reader.readString($responseFields[4]);
      return new TimeWithinWeekDaysFragment(__typename, name, day_of_week, start_time, end_time);
    }
  }
}
