/*
 * Holds an immutable set of optional resource-search filters and turns them into GraphQL input
 * fields for the Apollo client. Callers get a Builder from builder(), set any subset of the
 * filters, and call build(). Each filter is kept as an Input wrapper that records whether it was
 * set at all, separately from its value. When the query is sent, marshaller() walks the filters in
 * a fixed order and writes only the ones that were set, so unset filters are left out of the
 * request while filters set to null go out as null. equals and hashCode compare the wrappers, and
 * the hash is computed once and then cached.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

/**
 * "Filter" input for search query
 */
public final class ResourceSearchInput implements InputType {
  /**
   * Each field pairs a value with a defined flag. The getters below return only the value, so a
   * filter that was never set and one set to null both read back as null; only the marshaller and
   * equals see the difference.
   */
  private final Input<List<String>> resource_id;

  private final Input<String> name;

  private final Input<List<String>> resource_type_id;

  private final Input<List<String>> resource_type_group_id;

  private final Input<List<String>> resource_group_id;

  private final Input<List<String>> resource_type_time_id;

  private final Input<List<String>> location_id;

  /**
   * Capacity values are boxed Integers, so any of the three may hold null. No check relates
   * capacity_from to capacity_to, and a range given in either order is passed on as it stands.
   */
  private final Input<Integer> capacity;

  private final Input<Integer> capacity_from;

  private final Input<Integer> capacity_to;

  private final Input<Integer> min_booking_duration_sec;

  private final Input<Integer> max_booking_duration_sec;

  /**
   * Prices are boxed Doubles sent through writeDouble. As with capacity, the _from and _to pairs
   * are not compared with each other or with the plain price here.
   */
  private final Input<Double> price_hour;

  private final Input<Double> price_hour_from;

  private final Input<Double> price_hour_to;

  private final Input<Double> price_day;

  private final Input<Double> price_day_from;

  private final Input<Double> price_day_to;

  private final Input<Boolean> is_bookable;

  private final Input<Boolean> is_bookable_by_admins_only;

  private final Input<Boolean> is_bookable_outside_service_hours;

  /**
   * Held as the Java enum but sent by its raw string form; see the booked_as step in marshal.
   */
  private final Input<BookingAsType> booked_as;

  private final Input<List<String>> amenities;

  private final Input<List<String>> amenity_id;

  /**
   * Unlike every other filter, the Builder starts this one at an explicit false rather than
   * absent, so a default-built instance still sends it.
   */
  private final Input<Boolean> only_favorite;

  /**
   * Cached result of hashCode, meaningful only once $hashCodeMemoized is true. transient keeps it
   * out of serialized form, and volatile lets a hash cached by one thread be seen by others.
   */
  private transient volatile int $hashCode;

  /**
   * Starts false, so the first hashCode call does the full computation and later calls return the
   * cached value.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * The constructor is package-private and stores the wrappers as given, with no null check. The
   * Builder never passes a null wrapper, because its fields start as Input objects and its Input
   * setters reject null. A null wrapper reaching here would instead fail later in a getter,
   * marshal, hashCode or equals.
   */
  ResourceSearchInput(Input<List<String>> resource_id, Input<String> name,
      Input<List<String>> resource_type_id, Input<List<String>> resource_type_group_id,
      Input<List<String>> resource_group_id, Input<List<String>> resource_type_time_id,
      Input<List<String>> location_id, Input<Integer> capacity, Input<Integer> capacity_from,
      Input<Integer> capacity_to, Input<Integer> min_booking_duration_sec,
      Input<Integer> max_booking_duration_sec, Input<Double> price_hour,
      Input<Double> price_hour_from, Input<Double> price_hour_to, Input<Double> price_day,
      Input<Double> price_day_from, Input<Double> price_day_to, Input<Boolean> is_bookable,
      Input<Boolean> is_bookable_by_admins_only, Input<Boolean> is_bookable_outside_service_hours,
      Input<BookingAsType> booked_as, Input<List<String>> amenities,
      Input<List<String>> amenity_id, Input<Boolean> only_favorite) {
    this.resource_id = resource_id;
    this.name = name;
    this.resource_type_id = resource_type_id;
    this.resource_type_group_id = resource_type_group_id;
    this.resource_group_id = resource_group_id;
    this.resource_type_time_id = resource_type_time_id;
    this.location_id = location_id;
    this.capacity = capacity;
    this.capacity_from = capacity_from;
    this.capacity_to = capacity_to;
    this.min_booking_duration_sec = min_booking_duration_sec;
    this.max_booking_duration_sec = max_booking_duration_sec;
    this.price_hour = price_hour;
    this.price_hour_from = price_hour_from;
    this.price_hour_to = price_hour_to;
    this.price_day = price_day;
    this.price_day_from = price_day_from;
    this.price_day_to = price_day_to;
    this.is_bookable = is_bookable;
    this.is_bookable_by_admins_only = is_bookable_by_admins_only;
    this.is_bookable_outside_service_hours = is_bookable_outside_service_hours;
    this.booked_as = booked_as;
    this.amenities = amenities;
    this.amenity_id = amenity_id;
    this.only_favorite = only_favorite;
  }

  /**
   * Returns the unwrapped list. Both an absent filter and an explicit null give null here, so
   * callers that need to tell the two apart cannot do it through this getter.
   */
  public List<String> resource_id() {
    return this.resource_id.value;
  }

  public String name() {
    return this.name.value;
  }

  public List<String> resource_type_id() {
    return this.resource_type_id.value;
  }

  public List<String> resource_type_group_id() {
    return this.resource_type_group_id.value;
  }

  public List<String> resource_group_id() {
    return this.resource_group_id.value;
  }

  public List<String> resource_type_time_id() {
    return this.resource_type_time_id.value;
  }

  public List<String> location_id() {
    return this.location_id.value;
  }

  /**
   * Returns a boxed Integer that may be null. A caller that assigns it to an int unboxes it and
   * gets a NullPointerException when the filter is unset or null.
   */
  public Integer capacity() {
    return this.capacity.value;
  }

  public Integer capacity_from() {
    return this.capacity_from.value;
  }

  public Integer capacity_to() {
    return this.capacity_to.value;
  }

  public Integer min_booking_duration_sec() {
    return this.min_booking_duration_sec.value;
  }

  public Integer max_booking_duration_sec() {
    return this.max_booking_duration_sec.value;
  }

  public Double price_hour() {
    return this.price_hour.value;
  }

  public Double price_hour_from() {
    return this.price_hour_from.value;
  }

  public Double price_hour_to() {
    return this.price_hour_to.value;
  }

  public Double price_day() {
    return this.price_day.value;
  }

  public Double price_day_from() {
    return this.price_day_from.value;
  }

  public Double price_day_to() {
    return this.price_day_to.value;
  }

  /**
   * Returns a boxed Boolean. Using it directly in an if or assigning it to a boolean throws a
   * NullPointerException when the filter is unset or null.
   */
  public Boolean is_bookable() {
    return this.is_bookable.value;
  }

  public Boolean is_bookable_by_admins_only() {
    return this.is_bookable_by_admins_only.value;
  }

  public Boolean is_bookable_outside_service_hours() {
    return this.is_bookable_outside_service_hours.value;
  }

  /**
   * Returns the enum itself rather than the raw string that marshal sends.
   */
  public BookingAsType booked_as() {
    return this.booked_as.value;
  }

  public List<String> amenities() {
    return this.amenities.value;
  }

  public List<String> amenity_id() {
    return this.amenity_id.value;
  }

  /**
   * Reads false on a default-built instance, because the Builder starts this filter at false
   * rather than absent.
   */
  public Boolean only_favorite() {
    return this.only_favorite.value;
  }

  /**
   * The only way to make an instance from outside the package, since the constructor is not
   * public.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new marshaller on every call. The anonymous class reads this instance's fields when
   * marshal runs, not when the marshaller is created. Fields are written in declaration order, one
   * key per defined filter.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // defined decides whether the key is written at all, and value decides what it holds. A
        // defined null list writes the key with a null ListWriter. An empty list writes the key
        // with no items, because the loop body never runs.
        if (ResourceSearchInput.this.resource_id.defined) {
          writer.writeList("resource_id", resource_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ResourceSearchInput.this.resource_id.value) {
                // Each item goes through writeCustom with the ID scalar type, so every string is
                // sent as a GraphQL ID rather than a plain String. The same holds for every other
                // id list below.
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (ResourceSearchInput.this.name.defined) {
          // A defined null name is passed straight to writeString and is written as null.
          writer.writeString("name", ResourceSearchInput.this.name.value);
        }
        if (ResourceSearchInput.this.resource_type_id.defined) {
          writer.writeList("resource_type_id", resource_type_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ResourceSearchInput.this.resource_type_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (ResourceSearchInput.this.resource_type_group_id.defined) {
          writer.writeList("resource_type_group_id", resource_type_group_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ResourceSearchInput.this.resource_type_group_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (ResourceSearchInput.this.resource_group_id.defined) {
          writer.writeList("resource_group_id", resource_group_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ResourceSearchInput.this.resource_group_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (ResourceSearchInput.this.resource_type_time_id.defined) {
          writer.writeList("resource_type_time_id", resource_type_time_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ResourceSearchInput.this.resource_type_time_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (ResourceSearchInput.this.location_id.defined) {
          writer.writeList("location_id", location_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ResourceSearchInput.this.location_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        // The boxed Integer is passed through without unboxing, so a defined null reaches the
        // writer as null instead of throwing here.
        if (ResourceSearchInput.this.capacity.defined) {
          writer.writeInt("capacity", ResourceSearchInput.this.capacity.value);
        }
        if (ResourceSearchInput.this.capacity_from.defined) {
          writer.writeInt("capacity_from", ResourceSearchInput.this.capacity_from.value);
        }
        if (ResourceSearchInput.this.capacity_to.defined) {
          writer.writeInt("capacity_to", ResourceSearchInput.this.capacity_to.value);
        }
        if (ResourceSearchInput.this.min_booking_duration_sec.defined) {
          writer.writeInt("min_booking_duration_sec", ResourceSearchInput.this.min_booking_duration_sec.value);
        }
        if (ResourceSearchInput.this.max_booking_duration_sec.defined) {
          writer.writeInt("max_booking_duration_sec", ResourceSearchInput.this.max_booking_duration_sec.value);
        }
        // Doubles follow the same rule as the integers: only defined filters are written, and the
        // boxed value is handed over unchanged.
        if (ResourceSearchInput.this.price_hour.defined) {
          writer.writeDouble("price_hour", ResourceSearchInput.this.price_hour.value);
        }
        if (ResourceSearchInput.this.price_hour_from.defined) {
          writer.writeDouble("price_hour_from", ResourceSearchInput.this.price_hour_from.value);
        }
        if (ResourceSearchInput.this.price_hour_to.defined) {
          writer.writeDouble("price_hour_to", ResourceSearchInput.this.price_hour_to.value);
        }
        if (ResourceSearchInput.this.price_day.defined) {
          writer.writeDouble("price_day", ResourceSearchInput.this.price_day.value);
        }
        if (ResourceSearchInput.this.price_day_from.defined) {
          writer.writeDouble("price_day_from", ResourceSearchInput.this.price_day_from.value);
        }
        if (ResourceSearchInput.this.price_day_to.defined) {
          writer.writeDouble("price_day_to", ResourceSearchInput.this.price_day_to.value);
        }
        // Boolean filters also pass their boxed value through, so a defined null is written as
        // null rather than false.
        if (ResourceSearchInput.this.is_bookable.defined) {
          writer.writeBoolean("is_bookable", ResourceSearchInput.this.is_bookable.value);
        }
        if (ResourceSearchInput.this.is_bookable_by_admins_only.defined) {
          writer.writeBoolean("is_bookable_by_admins_only", ResourceSearchInput.this.is_bookable_by_admins_only.value);
        }
        if (ResourceSearchInput.this.is_bookable_outside_service_hours.defined) {
          writer.writeBoolean("is_bookable_outside_service_hours", ResourceSearchInput.this.is_bookable_outside_service_hours.value);
        }
        if (ResourceSearchInput.this.booked_as.defined) {
          // rawValue() supplies the wire form of the enum. The null check comes first because
          // calling rawValue on null would throw, and a defined null must still be written as
          // null.
          writer.writeString("booked_as", ResourceSearchInput.this.booked_as.value != null ? ResourceSearchInput.this.booked_as.value.rawValue() : null);
        }
        if (ResourceSearchInput.this.amenities.defined) {
          writer.writeList("amenities", amenities.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ResourceSearchInput.this.amenities.value) {
                // amenities items are written as plain strings, unlike amenity_id just below,
                // which uses the ID scalar. The two lists are therefore sent as different GraphQL
                // types even though both hold Java strings.
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (ResourceSearchInput.this.amenity_id.defined) {
          writer.writeList("amenity_id", amenity_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ResourceSearchInput.this.amenity_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (ResourceSearchInput.this.only_favorite.defined) {
          // With the Builder default this writes only_favorite as false even when the caller set
          // nothing. The key is dropped only if the wrapper was replaced with an absent Input.
          writer.writeBoolean("only_favorite", ResourceSearchInput.this.only_favorite.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // The hash is derived once from all 25 wrappers and cached, which assumes none of them change
    // afterwards. Two threads racing here both compute the same value, so the duplicate work does
    // no harm.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies by 1000003 and then XORs in the next wrapper's hash, so field order
      // matters. The first step gives 1 * 1000003 = 1000003, XORed with resource_id's hash.
      // Overflow simply wraps in int arithmetic.
      h *= 1000003;
      h ^= resource_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= resource_type_id.hashCode();
      h *= 1000003;
      h ^= resource_type_group_id.hashCode();
      h *= 1000003;
      h ^= resource_group_id.hashCode();
      h *= 1000003;
      h ^= resource_type_time_id.hashCode();
      h *= 1000003;
      h ^= location_id.hashCode();
      h *= 1000003;
      h ^= capacity.hashCode();
      h *= 1000003;
      h ^= capacity_from.hashCode();
      h *= 1000003;
      h ^= capacity_to.hashCode();
      h *= 1000003;
      h ^= min_booking_duration_sec.hashCode();
      h *= 1000003;
      h ^= max_booking_duration_sec.hashCode();
      h *= 1000003;
      h ^= price_hour.hashCode();
      h *= 1000003;
      h ^= price_hour_from.hashCode();
      h *= 1000003;
      h ^= price_hour_to.hashCode();
      h *= 1000003;
      h ^= price_day.hashCode();
      h *= 1000003;
      h ^= price_day_from.hashCode();
      h *= 1000003;
      h ^= price_day_to.hashCode();
      h *= 1000003;
      h ^= is_bookable.hashCode();
      h *= 1000003;
      h ^= is_bookable_by_admins_only.hashCode();
      h *= 1000003;
      h ^= is_bookable_outside_service_hours.hashCode();
      h *= 1000003;
      h ^= booked_as.hashCode();
      h *= 1000003;
      h ^= amenities.hashCode();
      h *= 1000003;
      h ^= amenity_id.hashCode();
      h *= 1000003;
      h ^= only_favorite.hashCode();
      // The hash is stored before the flag is set. A thread that reads the volatile flag as true
      // is then sure to see the finished hash, not the initial 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal to itself without comparing the 25 fields.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to false. Because the class is
    // final, this check matches exact-class equality and keeps equals symmetric.
    if (o instanceof ResourceSearchInput) {
      ResourceSearchInput that = (ResourceSearchInput) o;
      // Compares the Input wrappers themselves rather than the getter values, so the result
      // depends on what Input.equals compares and not only on the unwrapped values. The chain
      // stops at the first field that differs.
      return this.resource_id.equals(that.resource_id)
       && this.name.equals(that.name)
       && this.resource_type_id.equals(that.resource_type_id)
       && this.resource_type_group_id.equals(that.resource_type_group_id)
       && this.resource_group_id.equals(that.resource_group_id)
       && this.resource_type_time_id.equals(that.resource_type_time_id)
       && this.location_id.equals(that.location_id)
       && this.capacity.equals(that.capacity)
       && this.capacity_from.equals(that.capacity_from)
       && this.capacity_to.equals(that.capacity_to)
       && this.min_booking_duration_sec.equals(that.min_booking_duration_sec)
       && this.max_booking_duration_sec.equals(that.max_booking_duration_sec)
       && this.price_hour.equals(that.price_hour)
       && this.price_hour_from.equals(that.price_hour_from)
       && this.price_hour_to.equals(that.price_hour_to)
       && this.price_day.equals(that.price_day)
       && this.price_day_from.equals(that.price_day_from)
       && this.price_day_to.equals(that.price_day_to)
       && this.is_bookable.equals(that.is_bookable)
       && this.is_bookable_by_admins_only.equals(that.is_bookable_by_admins_only)
       && this.is_bookable_outside_service_hours.equals(that.is_bookable_outside_service_hours)
       && this.booked_as.equals(that.booked_as)
       && this.amenities.equals(that.amenities)
       && this.amenity_id.equals(that.amenity_id)
       && this.only_favorite.equals(that.only_favorite);
    }
    return false;
  }

  /**
   * A mutable Builder whose setters each replace one wrapper and return this, so calls can be
   * chained. build can be called more than once, and each call yields a new instance holding the
   * wrappers current at that moment.
   */
  public static final class Builder {
    /**
     * Starting as absent means a filter the caller never touches is not written to the request at
     * all.
     */
    private Input<List<String>> resource_id = Input.absent();

    private Input<String> name = Input.absent();

    private Input<List<String>> resource_type_id = Input.absent();

    private Input<List<String>> resource_type_group_id = Input.absent();

    private Input<List<String>> resource_group_id = Input.absent();

    private Input<List<String>> resource_type_time_id = Input.absent();

    private Input<List<String>> location_id = Input.absent();

    private Input<Integer> capacity = Input.absent();

    private Input<Integer> capacity_from = Input.absent();

    private Input<Integer> capacity_to = Input.absent();

    private Input<Integer> min_booking_duration_sec = Input.absent();

    private Input<Integer> max_booking_duration_sec = Input.absent();

    private Input<Double> price_hour = Input.absent();

    private Input<Double> price_hour_from = Input.absent();

    private Input<Double> price_hour_to = Input.absent();

    private Input<Double> price_day = Input.absent();

    private Input<Double> price_day_from = Input.absent();

    private Input<Double> price_day_to = Input.absent();

    private Input<Boolean> is_bookable = Input.absent();

    private Input<Boolean> is_bookable_by_admins_only = Input.absent();

    private Input<Boolean> is_bookable_outside_service_hours = Input.absent();

    private Input<BookingAsType> booked_as = Input.absent();

    private Input<List<String>> amenities = Input.absent();

    private Input<List<String>> amenity_id = Input.absent();

    /**
     * The one filter that starts as set: a built instance sends only_favorite false unless the
     * caller replaces this wrapper.
     */
    private Input<Boolean> only_favorite = Input.fromNullable(false);

    /**
     * Package-private, so outside code goes through ResourceSearchInput.builder().
     */
    Builder() {
    }

    /**
     * fromNullable marks the filter as set even when the argument is null, so passing null sends
     * an explicit null rather than leaving the filter out. To leave it out, skip this call or pass
     * Input.absent() to resource_idInput.
     */
    public Builder resource_id(List<String> resource_id) {
      this.resource_id = Input.fromNullable(resource_id);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder resource_type_id(List<String> resource_type_id) {
      this.resource_type_id = Input.fromNullable(resource_type_id);
      return this;
    }

    public Builder resource_type_group_id(List<String> resource_type_group_id) {
      this.resource_type_group_id = Input.fromNullable(resource_type_group_id);
      return this;
    }

    public Builder resource_group_id(List<String> resource_group_id) {
      this.resource_group_id = Input.fromNullable(resource_group_id);
      return this;
    }

    public Builder resource_type_time_id(List<String> resource_type_time_id) {
      this.resource_type_time_id = Input.fromNullable(resource_type_time_id);
      return this;
    }

    public Builder location_id(List<String> location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * Accepts null as well as a number, and null is sent as an explicit null for capacity.
     */
    public Builder capacity(Integer capacity) {
      this.capacity = Input.fromNullable(capacity);
      return this;
    }

    public Builder capacity_from(Integer capacity_from) {
      this.capacity_from = Input.fromNullable(capacity_from);
      return this;
    }

    public Builder capacity_to(Integer capacity_to) {
      this.capacity_to = Input.fromNullable(capacity_to);
      return this;
    }

    public Builder min_booking_duration_sec(Integer min_booking_duration_sec) {
      this.min_booking_duration_sec = Input.fromNullable(min_booking_duration_sec);
      return this;
    }

    public Builder max_booking_duration_sec(Integer max_booking_duration_sec) {
      this.max_booking_duration_sec = Input.fromNullable(max_booking_duration_sec);
      return this;
    }

    public Builder price_hour(Double price_hour) {
      this.price_hour = Input.fromNullable(price_hour);
      return this;
    }

    public Builder price_hour_from(Double price_hour_from) {
      this.price_hour_from = Input.fromNullable(price_hour_from);
      return this;
    }

    public Builder price_hour_to(Double price_hour_to) {
      this.price_hour_to = Input.fromNullable(price_hour_to);
      return this;
    }

    public Builder price_day(Double price_day) {
      this.price_day = Input.fromNullable(price_day);
      return this;
    }

    public Builder price_day_from(Double price_day_from) {
      this.price_day_from = Input.fromNullable(price_day_from);
      return this;
    }

    public Builder price_day_to(Double price_day_to) {
      this.price_day_to = Input.fromNullable(price_day_to);
      return this;
    }

    public Builder is_bookable(Boolean is_bookable) {
      this.is_bookable = Input.fromNullable(is_bookable);
      return this;
    }

    public Builder is_bookable_by_admins_only(Boolean is_bookable_by_admins_only) {
      this.is_bookable_by_admins_only = Input.fromNullable(is_bookable_by_admins_only);
      return this;
    }

    public Builder is_bookable_outside_service_hours(Boolean is_bookable_outside_service_hours) {
      this.is_bookable_outside_service_hours = Input.fromNullable(is_bookable_outside_service_hours);
      return this;
    }

    /**
     * Takes the enum. Its raw string is looked up only when marshal runs, not here.
     */
    public Builder booked_as(BookingAsType booked_as) {
      this.booked_as = Input.fromNullable(booked_as);
      return this;
    }

    /**
     * Stores the list for amenities, whose items marshal writes as plain strings.
     */
    public Builder amenities(List<String> amenities) {
      this.amenities = Input.fromNullable(amenities);
      return this;
    }

    public Builder amenity_id(List<String> amenity_id) {
      this.amenity_id = Input.fromNullable(amenity_id);
      return this;
    }

    /**
     * Passing null here replaces the default false with an explicit null, which marshal then sends
     * as null.
     */
    public Builder only_favorite(Boolean only_favorite) {
      this.only_favorite = Input.fromNullable(only_favorite);
      return this;
    }

    /**
     * Takes the wrapper directly. This lets a caller pass Input.absent() to clear a filter already
     * set, which the plain setter cannot do. A null wrapper is rejected by checkNotNull with the
     * message given, and the field keeps its earlier value.
     */
    public Builder resource_idInput(Input<List<String>> resource_id) {
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      return this;
    }

    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    public Builder resource_type_idInput(Input<List<String>> resource_type_id) {
      this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
      return this;
    }

    public Builder resource_type_group_idInput(Input<List<String>> resource_type_group_id) {
      this.resource_type_group_id = Utils.checkNotNull(resource_type_group_id, "resource_type_group_id == null");
      return this;
    }

    public Builder resource_group_idInput(Input<List<String>> resource_group_id) {
      this.resource_group_id = Utils.checkNotNull(resource_group_id, "resource_group_id == null");
      return this;
    }

    public Builder resource_type_time_idInput(Input<List<String>> resource_type_time_id) {
      this.resource_type_time_id = Utils.checkNotNull(resource_type_time_id, "resource_type_time_id == null");
      return this;
    }

    public Builder location_idInput(Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * Same wrapper-taking form for capacity; a null wrapper is rejected before the field is
     * replaced.
     */
    public Builder capacityInput(Input<Integer> capacity) {
      this.capacity = Utils.checkNotNull(capacity, "capacity == null");
      return this;
    }

    public Builder capacity_fromInput(Input<Integer> capacity_from) {
      this.capacity_from = Utils.checkNotNull(capacity_from, "capacity_from == null");
      return this;
    }

    public Builder capacity_toInput(Input<Integer> capacity_to) {
      this.capacity_to = Utils.checkNotNull(capacity_to, "capacity_to == null");
      return this;
    }

    public Builder min_booking_duration_secInput(Input<Integer> min_booking_duration_sec) {
      this.min_booking_duration_sec = Utils.checkNotNull(min_booking_duration_sec, "min_booking_duration_sec == null");
      return this;
    }

    public Builder max_booking_duration_secInput(Input<Integer> max_booking_duration_sec) {
      this.max_booking_duration_sec = Utils.checkNotNull(max_booking_duration_sec, "max_booking_duration_sec == null");
      return this;
    }

    public Builder price_hourInput(Input<Double> price_hour) {
      this.price_hour = Utils.checkNotNull(price_hour, "price_hour == null");
      return this;
    }

    public Builder price_hour_fromInput(Input<Double> price_hour_from) {
      this.price_hour_from = Utils.checkNotNull(price_hour_from, "price_hour_from == null");
      return this;
    }

    public Builder price_hour_toInput(Input<Double> price_hour_to) {
      this.price_hour_to = Utils.checkNotNull(price_hour_to, "price_hour_to == null");
      return this;
    }

    public Builder price_dayInput(Input<Double> price_day) {
      this.price_day = Utils.checkNotNull(price_day, "price_day == null");
      return this;
    }

    public Builder price_day_fromInput(Input<Double> price_day_from) {
      this.price_day_from = Utils.checkNotNull(price_day_from, "price_day_from == null");
      return this;
    }

    public Builder price_day_toInput(Input<Double> price_day_to) {
      this.price_day_to = Utils.checkNotNull(price_day_to, "price_day_to == null");
      return this;
    }

    /**
     * Same wrapper-taking form for is_bookable. An absent wrapper removes the key from the
     * request, and a wrapper holding null sends null.
     */
    public Builder is_bookableInput(Input<Boolean> is_bookable) {
      this.is_bookable = Utils.checkNotNull(is_bookable, "is_bookable == null");
      return this;
    }

    public Builder is_bookable_by_admins_onlyInput(Input<Boolean> is_bookable_by_admins_only) {
      this.is_bookable_by_admins_only = Utils.checkNotNull(is_bookable_by_admins_only, "is_bookable_by_admins_only == null");
      return this;
    }

    public Builder is_bookable_outside_service_hoursInput(Input<Boolean> is_bookable_outside_service_hours) {
      this.is_bookable_outside_service_hours = Utils.checkNotNull(is_bookable_outside_service_hours, "is_bookable_outside_service_hours == null");
      return this;
    }

    /**
     * Same wrapper-taking form for booked_as. The enum inside is converted with rawValue only when
     * marshal runs.
     */
    public Builder booked_asInput(Input<BookingAsType> booked_as) {
      this.booked_as = Utils.checkNotNull(booked_as, "booked_as == null");
      return this;
    }

    public Builder amenitiesInput(Input<List<String>> amenities) {
      this.amenities = Utils.checkNotNull(amenities, "amenities == null");
      return this;
    }

    public Builder amenity_idInput(Input<List<String>> amenity_id) {
      this.amenity_id = Utils.checkNotNull(amenity_id, "amenity_id == null");
      return this;
    }

    /**
     * The only way to keep only_favorite out of the request is to pass Input.absent() here, since
     * the Builder's default is a defined false.
     */
    public Builder only_favoriteInput(Input<Boolean> only_favorite) {
      this.only_favorite = Utils.checkNotNull(only_favorite, "only_favorite == null");
      return this;
    }

    /**
     * Passes every wrapper in the constructor's parameter order. A parameter added to the
     * constructor must be added here in the same position, or two filters of the same type could
     * be silently swapped.
     */
    public ResourceSearchInput build() {
      return new ResourceSearchInput(resource_id, name, resource_type_id, resource_type_group_id, resource_group_id, resource_type_time_id, location_id, capacity, capacity_from, capacity_to, min_booking_duration_sec, max_booking_duration_sec, price_hour, price_hour_from, price_hour_to, price_day, price_day_from, price_day_to, is_bookable, is_bookable_by_admins_only, is_bookable_outside_service_hours, booked_as, amenities, amenity_id, only_favorite);
    }
  }
}
