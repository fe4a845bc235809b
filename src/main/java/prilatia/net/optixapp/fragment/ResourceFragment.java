/*
 * Holds one resource record read from a GraphQL response and can write it back out through
 * Apollo's response reader and writer. Mapper.map reads the entries of $responseFields in order
 * and hands each nested object or list item to a child Mapper. It then passes every value to the
 * constructor, which rejects null for each non-null field. marshaller() writes the same fields in
 * the same order, and each nested class supplies its own marshaller. Type_group, Type, Image and
 * Price carry only __typename plus a Fragments holder, whose contents another fragment's Mapper
 * reads from the same JSON object. Instances never change after construction, and toString and
 * hashCode are computed once and then cached.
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

import prilatia.net.optixapp.type.BookingAsType;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.TimeUnit;

/**
 * Immutable value holder for the ResourceFragment selection in FRAGMENT_DEFINITION. It implements
 * GraphqlFragment, so a parent type can embed it and serialize it through marshaller(). To add or
 * remove a field, change the field array, the definition text, the field, the constructor, the
 * accessor, Mapper.map, marshaller, equals, hashCode and toString together. Otherwise reading and
 * writing stop matching.
 */
public class ResourceFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("resource_id", "resource_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("directions", "directions", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("size_sq_meters", "size_sq_meters", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_favorite", "is_favorite", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("capacity", "capacity", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("organization_id", "organization_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("prices", "prices", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("booking_policy", "booking_policy", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("amenities", "amenities", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("booked_as", "booked_as", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("booking_group_id", "booking_group_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("type_group", "type_group", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment, with one selection per field in the same order as
   * $responseFields. The spreads PriceFragment, ImageFragment, ResourceTypeFragment and
   * ResourceTypeGroupFragment are satisfied by the Fragments holders inside Price, Image, Type and
   * Type_group. Each nested selection asks for __typename because each nested Mapper reads that
   * key first.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ResourceFragment on Resource {\n"
      + "  __typename\n"
      + "  resource_id\n"
      + "  name\n"
      + "  description\n"
      + "  directions\n"
      + "  size_sq_meters\n"
      + "  is_favorite\n"
      + "  capacity\n"
      + "  organization_id\n"
      + "  location {\n"
      + "    __typename\n"
      + "    location_id\n"
      + "    name\n"
      + "    timezone\n"
      + "  }\n"
      + "  prices {\n"
      + "    __typename\n"
      + "    ... PriceFragment\n"
      + "  }\n"
      + "  booking_policy {\n"
      + "    __typename\n"
      + "    is_bookable\n"
      + "    is_bookable_by_admins_only\n"
      + "    is_bookable_outside_service_hours\n"
      + "    can_have_repeat_bookings\n"
      + "    can_have_invitees\n"
      + "    min_booking_duration_sec\n"
      + "    max_booking_duration_sec\n"
      + "    min_advance_booking_time\n"
      + "    max_advance_booking_time\n"
      + "    min_advance_booking_unit\n"
      + "    max_advance_booking_unit\n"
      + "    no_return_sec\n"
      + "    buffer_time_sec\n"
      + "    editable_before_start_sec\n"
      + "  }\n"
      + "  images {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
      + "  amenities {\n"
      + "    __typename\n"
      + "    amenity_id\n"
      + "    name\n"
      + "    description\n"
      + "    image\n"
      + "  }\n"
      + "  booked_as\n"
      + "  booking_group_id\n"
      + "  type {\n"
      + "    __typename\n"
      + "    ... ResourceTypeFragment\n"
      + "  }\n"
      + "  type_group {\n"
      + "    __typename\n"
      + "    ... ResourceTypeGroupFragment\n"
      + "  }\n"
      + "}";

  /**
   * Always present, because the constructor rejects null. It is written first by marshaller() and
   * compared first by equals.
   */
  final @NotNull String __typename;

  /**
   * ID custom scalar. Mapper casts whatever the ID adapter returns to String, so the adapter must
   * yield a String or the cast throws ClassCastException.
   */
  final @NotNull String resource_id;

  final @NotNull String name;

  /**
   * The fields from here to capacity may be null. equals and hashCode treat null as a value of its
   * own, and a null field adds 0 to the hash.
   */
  final @Nullable String description;

  final @Nullable String directions;

  final @Nullable Double size_sq_meters;

  final @Nullable Boolean is_favorite;

  final @Nullable Integer capacity;

  final @NotNull String organization_id;

  /**
   * A single required nested object, so marshaller() can call location.marshaller() without a null
   * check.
   */
  final @NotNull Location location;

  /**
   * Required list, held exactly as the constructor received it. No copy is made here, and equals
   * compares it element by element through List.equals.
   */
  final @NotNull List<Price> prices;

  final @NotNull Booking_policy booking_policy;

  final @NotNull List<Image> images;

  /**
   * The only nullable list. A missing amenities key becomes null, not an empty list, and equals
   * distinguishes null from empty.
   */
  final @Nullable List<Amenity> amenities;

  /**
   * Enum values, converted from raw strings by Mapper and back to raw strings by marshaller().
   */
  final @NotNull List<BookingAsType> booked_as;

  final @Nullable String booking_group_id;

  final @NotNull Type type;

  /**
   * The only nullable nested object. marshaller() checks it for null before asking for a
   * marshaller, unlike type and location.
   */
  final @Nullable Type_group type_group;

  /**
   * Cache for toString(). It stays null until the first call and is transient, so it is left out
   * of Java serialization.
   */
  private transient volatile String $toString;

  /**
   * Cached hash. It is valid only once $hashCodeMemoized is true, because 0 may also be a real
   * hash value.
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is written. Because both are volatile, a thread that sees true also sees
   * the finished hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  public ResourceFragment(@NotNull String __typename, @NotNull String resource_id, @NotNull String name, @Nullable String description, @Nullable String directions, @Nullable Double size_sq_meters, @Nullable Boolean is_favorite, @Nullable Integer capacity, @NotNull String organization_id, @NotNull Location location, @NotNull List<Price> prices, @NotNull Booking_policy booking_policy, @NotNull List<Image> images, @Nullable List<Amenity> amenities, @NotNull List<BookingAsType> booked_as, @Nullable String booking_group_id, @NotNull Type type, @Nullable Type_group type_group) {
    // checkNotNull returns its argument when it is non-null, so checking and assigning happen in
    // one step.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    // Nullable fields are assigned without a check, so null here is a normal, representable state.
    this.description = description;
    this.directions = directions;
    this.size_sq_meters = size_sq_meters;
    this.is_favorite = is_favorite;
    this.capacity = capacity;
    this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
    this.location = Utils.checkNotNull(location, "location == null");
    // Only the list reference is checked. Null items inside the list are not rejected here.
    this.prices = Utils.checkNotNull(prices, "prices == null");
    this.booking_policy = Utils.checkNotNull(booking_policy, "booking_policy == null");
    this.images = Utils.checkNotNull(images, "images == null");
    this.amenities = amenities;
    this.booked_as = Utils.checkNotNull(booked_as, "booked_as == null");
    this.booking_group_id = booking_group_id;
    this.type = Utils.checkNotNull(type, "type == null");
    this.type_group = type_group;
  }

  /**
   * The accessors below return stored references directly. The lists come back exactly as held, so
   * the caller sees the same list object the instance uses in equals and hashCode.
   */
  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String resource_id() {
    return this.resource_id;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @Nullable String description() {
    return this.description;
  }

  public @Nullable String directions() {
    return this.directions;
  }

  public @Nullable Double size_sq_meters() {
    return this.size_sq_meters;
  }

  public @Nullable Boolean is_favorite() {
    return this.is_favorite;
  }

  public @Nullable Integer capacity() {
    return this.capacity;
  }

  public @NotNull String organization_id() {
    return this.organization_id;
  }

  public @NotNull Location location() {
    return this.location;
  }

  public @NotNull List<Price> prices() {
    return this.prices;
  }

  public @NotNull Booking_policy booking_policy() {
    return this.booking_policy;
  }

  public @NotNull List<Image> images() {
    return this.images;
  }

  public @Nullable List<Amenity> amenities() {
    return this.amenities;
  }

  public @NotNull List<BookingAsType> booked_as() {
    return this.booked_as;
  }

  public @Nullable String booking_group_id() {
    return this.booking_group_id;
  }

  public @NotNull Type type() {
    return this.type;
  }

  public @Nullable Type_group type_group() {
    return this.type_group;
  }

  /**
   * Returns a fresh marshaller that captures this instance. Each call to marshal writes all
   * eighteen fields into the given writer, in $responseFields order.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Each write pairs a field descriptor from $responseFields with the matching value. Index
        // and value must stay aligned, or a value lands under the wrong key.
        writer.writeString($responseFields[0], __typename);
        // The descriptor is cast to CustomTypeField so the writer can run the ID adapter. The same
        // cast appears at index 8 and index 15.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        writer.writeString($responseFields[4], directions);
        // Nullable boxed values go straight to the writer, which receives null for an absent
        // value.
        writer.writeDouble($responseFields[5], size_sq_meters);
        writer.writeBoolean($responseFields[6], is_favorite);
        writer.writeInt($responseFields[7], capacity);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], organization_id);
        // Writes the nested object through Location's own marshaller, which emits __typename,
        // location_id, name and timezone.
        writer.writeObject($responseFields[9], location.marshaller());
        // The ListWriter receives the raw List and casts each item back to Price. Every element
        // must therefore be a Price, or the cast fails during marshalling.
        writer.writeList($responseFields[10], prices, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Price) item).marshaller());
            }
          }
        });
        // booking_policy is non-null by construction, so its marshaller is requested without a
        // check.
        writer.writeObject($responseFields[11], booking_policy.marshaller());
        // Image items are written through their own marshaller, which writes __typename and then
        // flattens the ImageFragment fields into the same item object.
        writer.writeList($responseFields[12], images, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Image) item).marshaller());
            }
          }
        });
        // amenities may be null here. The null list is passed straight to writeList, and what the
        // writer does with it is left to the writer.
        writer.writeList($responseFields[13], amenities, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Amenity) item).marshaller());
            }
          }
        });
        // Writes each enum as its raw string. For a two-item list whose second item is null, the
        // first item's rawValue() is written and then a null entry, which keeps the list length
        // unchanged.
        writer.writeList($responseFields[14], booked_as, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeString(item != null ? ((BookingAsType) item).rawValue() : null);
            }
          }
        });
        // booking_group_id may be null and goes through the ID adapter like the other custom
        // fields.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[15], booking_group_id);
        writer.writeObject($responseFields[16], type.marshaller());
        // The explicit null check avoids calling marshaller() on an absent type_group. In that
        // case null is written for the field.
        writer.writeObject($responseFields[17], type_group != null ? type_group.marshaller() : null);
      }
    };
  }

  /**
   * Builds the text once from every field and reuses it afterwards. Nested objects and lists
   * contribute their own toString output. If two threads race on the first call, each builds and
   * stores the same text.
   */
  @Override
  public String toString() {
    // A null cache means nothing has been built yet. The cache is never reset after that.
    if ($toString == null) {
      $toString = "ResourceFragment{"
        + "__typename=" + __typename + ", "
        + "resource_id=" + resource_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "directions=" + directions + ", "
        + "size_sq_meters=" + size_sq_meters + ", "
        + "is_favorite=" + is_favorite + ", "
        + "capacity=" + capacity + ", "
        + "organization_id=" + organization_id + ", "
        + "location=" + location + ", "
        + "prices=" + prices + ", "
        + "booking_policy=" + booking_policy + ", "
        + "images=" + images + ", "
        + "amenities=" + amenities + ", "
        + "booked_as=" + booked_as + ", "
        + "booking_group_id=" + booking_group_id + ", "
        + "type=" + type + ", "
        + "type_group=" + type_group
        + "}";
    }
    return $toString;
  }

  /**
   * Value equality over all eighteen fields, in the same order as hashCode, so equal instances
   * always hash equally.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to return false without any null
    // check.
    if (o instanceof ResourceFragment) {
      ResourceFragment that = (ResourceFragment) o;
      // Fields the constructor guarantees non-null are compared with equals directly. Nested types
      // compare by value through their own equals.
      return this.__typename.equals(that.__typename)
       && this.resource_id.equals(that.resource_id)
       && this.name.equals(that.name)
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.directions == null) ? (that.directions == null) : this.directions.equals(that.directions))
       && ((this.size_sq_meters == null) ? (that.size_sq_meters == null) : this.size_sq_meters.equals(that.size_sq_meters))
       && ((this.is_favorite == null) ? (that.is_favorite == null) : this.is_favorite.equals(that.is_favorite))
       && ((this.capacity == null) ? (that.capacity == null) : this.capacity.equals(that.capacity))
       && this.organization_id.equals(that.organization_id)
       && this.location.equals(that.location)
       && this.prices.equals(that.prices)
       && this.booking_policy.equals(that.booking_policy)
       && this.images.equals(that.images)
       && ((this.amenities == null) ? (that.amenities == null) : this.amenities.equals(that.amenities))
       && this.booked_as.equals(that.booked_as)
       && ((this.booking_group_id == null) ? (that.booking_group_id == null) : this.booking_group_id.equals(that.booking_group_id))
       && this.type.equals(that.type)
       && ((this.type_group == null) ? (that.type_group == null) : this.type_group.equals(that.type_group));
    }
    return false;
  }

  /**
   * Combines field hashes with a multiply-then-XOR step and caches the result. The fields are
   * final, so every computation gives the same answer, and a race only repeats the work.
   */
  @Override
  public int hashCode() {
    // If the flag is still false, the hash has not been stored yet and must be built.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and XORs in one field hash. For example, the first step
      // gives 1 * 1000003 = 1000003, and XOR with a field hash of 5 gives 1000006. Later
      // multiplications overflow and wrap around silently, which is harmless for hashing.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= resource_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      // A null field contributes 0, so a null description and a description whose hash is 0 mix
      // the same way, although equals still tells them apart.
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (directions == null) ? 0 : directions.hashCode();
      h *= 1000003;
      h ^= (size_sq_meters == null) ? 0 : size_sq_meters.hashCode();
      h *= 1000003;
      h ^= (is_favorite == null) ? 0 : is_favorite.hashCode();
      h *= 1000003;
      h ^= (capacity == null) ? 0 : capacity.hashCode();
      h *= 1000003;
      h ^= organization_id.hashCode();
      h *= 1000003;
      h ^= location.hashCode();
      h *= 1000003;
      // The List hash comes from its elements' hashes, so a list with equal elements in a
      // different order gives a different hash.
      h ^= prices.hashCode();
      h *= 1000003;
      h ^= booking_policy.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      h *= 1000003;
      h ^= (amenities == null) ? 0 : amenities.hashCode();
      h *= 1000003;
      h ^= booked_as.hashCode();
      h *= 1000003;
      h ^= (booking_group_id == null) ? 0 : booking_group_id.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (type_group == null) ? 0 : type_group.hashCode();
      // The hash is stored before the flag is set. If the order were reversed, another thread
      // could see the flag as true and read the default 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a ResourceFragment from a ResponseReader positioned on one resource object. The child
   * mappers are fields, so one Mapper instance reuses them for every list item and every call.
   */
  public static final class Mapper implements ResponseFieldMapper<ResourceFragment> {
    /**
     * Stateless child mappers, created once per Mapper instance rather than once per nested
     * object.
     */
    final Location.Mapper locationFieldMapper = new Location.Mapper();

    final Price.Mapper priceFieldMapper = new Price.Mapper();

    final Booking_policy.Mapper booking_policyFieldMapper = new Booking_policy.Mapper();

    final Image.Mapper imageFieldMapper = new Image.Mapper();

    final Amenity.Mapper amenityFieldMapper = new Amenity.Mapper();

    final Type.Mapper typeFieldMapper = new Type.Mapper();

    final Type_group.Mapper type_groupFieldMapper = new Type_group.Mapper();

    /**
     * Reads every field in $responseFields order and then calls the constructor. Required nested
     * objects and lists are handed to the child mappers above. A required value missing from the
     * response reaches the constructor as null and is rejected there.
     */
    @Override
    public ResourceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readCustomType returns Object. The cast assumes the ID adapter yields a String, and the
      // same assumption holds at index 8 and index 15.
      final String resource_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final String directions = reader.readString($responseFields[4]);
      // Boxed reads keep an absent number or boolean as null instead of forcing a default value.
      final Double size_sq_meters = reader.readDouble($responseFields[5]);
      final Boolean is_favorite = reader.readBoolean($responseFields[6]);
      final Integer capacity = reader.readInt($responseFields[7]);
      final String organization_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
      // readObject hands a reader scoped to the nested location object to this callback, which
      // delegates to the shared Location.Mapper.
      final Location location = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Location>() {
        @Override
        public Location read(ResponseReader reader) {
          return locationFieldMapper.map(reader);
        }
      });
      // For each array element, readList calls read with an item reader. readObject then opens
      // that element as an object so Price.Mapper can read its __typename and fragment fields.
      final List<Price> prices = reader.readList($responseFields[10], new ResponseReader.ListReader<Price>() {
        @Override
        public Price read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Price>() {
            @Override
            public Price read(ResponseReader reader) {
              return priceFieldMapper.map(reader);
            }
          });
        }
      });
      // Same object-reading pattern as location, delegated to Booking_policy.Mapper.
      final Booking_policy booking_policy = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Booking_policy>() {
        @Override
        public Booking_policy read(ResponseReader reader) {
          return booking_policyFieldMapper.map(reader);
        }
      });
      final List<Image> images = reader.readList($responseFields[12], new ResponseReader.ListReader<Image>() {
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
      // Same pattern as prices. When the response has no amenities value the list may come back
      // null, and the field allows that.
      final List<Amenity> amenities = reader.readList($responseFields[13], new ResponseReader.ListReader<Amenity>() {
        @Override
        public Amenity read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Amenity>() {
            @Override
            public Amenity read(ResponseReader reader) {
              return amenityFieldMapper.map(reader);
            }
          });
        }
      });
      // Reads booked_as as a list of strings and converts each one to BookingAsType as it is read.
      final List<BookingAsType> booked_as = reader.readList($responseFields[14], new ResponseReader.ListReader<BookingAsType>() {
        @Override
        public BookingAsType read(ResponseReader.ListItemReader listItemReader) {
          // Each raw string is converted through BookingAsType.safeValueOf. How an unrecognized
          // value is handled depends on that method.
          return BookingAsType.safeValueOf(listItemReader.readString());
        }
      });
      // Optional ID. It is read through the adapter and cast the same way as resource_id.
      final String booking_group_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[15]);
      final Type type = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<Type>() {
        @Override
        public Type read(ResponseReader reader) {
          return typeFieldMapper.map(reader);
        }
      });
      // The object reader is used even though type_group is optional. A missing object comes back
      // as null, which the constructor accepts for this field.
      final Type_group type_group = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<Type_group>() {
        @Override
        public Type_group read(ResponseReader reader) {
          return type_groupFieldMapper.map(reader);
        }
      });
      // Argument order must match the constructor's parameter order. Several neighbouring
      // parameters share a type, so swapping two of them would still compile.
      return new ResourceFragment(__typename, resource_id, name, description, directions, size_sq_meters, is_favorite, capacity, organization_id, location, prices, booking_policy, images, amenities, booked_as, booking_group_id, type, type_group);
    }
  }

  /**
   * Wrapper for the type_group object. Only __typename is a direct field, and the
   * ResourceTypeGroupFragment data lives in Fragments. Both are read from the same JSON object.
   */
  public static class Type_group {
    /**
     * Type_group's own reading and writing use only index 0, the __typename descriptor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private holder for the embedded fragment. Callers reach it through fragments() and then
     * resourceTypeGroupFragment().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a Type_group always carries its fragment data.
     */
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

    /**
     * Writes __typename and then lets Fragments write the fragment's fields into the same writer,
     * so the output is one flat object rather than a nested one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The inner marshaller is created and used at once, with no object boundary of its own.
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
      // Equality needs both the type name and the embedded fragment data to be equal.
      if (o instanceof Type_group) {
        Type_group that = (Type_group) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized multiply-XOR hash as the outer class. It covers the two fields in the order
      // equals compares them.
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
     * Holds the single fragment spread in this selection. It exists so more spreads could sit side
     * by side without changing Type_group's constructor.
     */
    public static class Fragments {
      final @NotNull ResourceTypeGroupFragment resourceTypeGroupFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Rejects a null fragment, so resourceTypeGroupFragment() never returns null.
       */
      public Fragments(@NotNull ResourceTypeGroupFragment resourceTypeGroupFragment) {
        this.resourceTypeGroupFragment = Utils.checkNotNull(resourceTypeGroupFragment, "resourceTypeGroupFragment == null");
      }

      public @NotNull ResourceTypeGroupFragment resourceTypeGroupFragment() {
        return this.resourceTypeGroupFragment;
      }

      /**
       * writeFragment takes the fragment's own marshaller, which writes its fields into the
       * enclosing object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // No field descriptor is passed here because fragment fields have no key of their own
            // and are merged into the parent object.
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

      /**
       * Reads the embedded fragment from the reader already positioned on the type_group object.
       * No new object is opened.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * forFragment marks a spread, not a real key. The reader uses it to read the fragment's
         * fields from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused on every call.
         */
        final ResourceTypeGroupFragment.Mapper resourceTypeGroupFragmentFieldMapper = new ResourceTypeGroupFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment runs the callback against the current object.
          // ResourceTypeGroupFragment.Mapper then reads its own fields from the same keys
          // Type_group sits on.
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

    /**
     * Reads __typename first and then the fragment fields, both from the same reader. This is the
     * reading side of the flat layout that marshaller() writes.
     */
    public static final class Mapper implements ResponseFieldMapper<Type_group> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type_group map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The reader passed here is not advanced into a child object, so the fragment mapper sees
        // the same fields just read.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type_group(__typename, fragments);
      }
    }
  }

  /**
   * Wrapper for the required type object. Its structure matches Type_group, with
   * ResourceTypeFragment as the embedded fragment.
   */
  public static class Type {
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
     * Both arguments are required. ResourceFragment also requires a Type, so every resource has
     * type data.
     */
    public Type(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename and then merges the ResourceTypeFragment fields into the same object
     * through Fragments.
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
        $toString = "Type{"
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
      if (o instanceof Type) {
        Type that = (Type) o;
        // Compares the type name and the embedded fragment data. Both are non-null, so no null
        // handling is needed.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over __typename and fragments, computed the same way as the outer class.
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
     * Holds the ResourceTypeFragment read from the same object as Type's __typename.
     */
    public static class Fragments {
      final @NotNull ResourceTypeFragment resourceTypeFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ResourceTypeFragment resourceTypeFragment) {
        this.resourceTypeFragment = Utils.checkNotNull(resourceTypeFragment, "resourceTypeFragment == null");
      }

      public @NotNull ResourceTypeFragment resourceTypeFragment() {
        return this.resourceTypeFragment;
      }

      /**
       * Passes the fragment's marshaller to writeFragment, which writes its fields flat into the
       * current object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(resourceTypeFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "resourceTypeFragment=" + resourceTypeFragment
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
          return this.resourceTypeFragment.equals(that.resourceTypeFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= resourceTypeFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the ResourceTypeFragment spread from the reader for the type object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceTypeFragment.Mapper resourceTypeFragmentFieldMapper = new ResourceTypeFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback delegates to the cached ResourceTypeFragment.Mapper, which reads the
          // fragment's fields from the current object.
          final ResourceTypeFragment resourceTypeFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceTypeFragment>() {
            @Override
            public ResourceTypeFragment read(ResponseReader reader) {
              return resourceTypeFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(resourceTypeFragment);
        }
      }
    }

    /**
     * Reads __typename and then the fragment fields from the same type object, and builds a Type.
     */
    public static final class Mapper implements ResponseFieldMapper<Type> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type map(ResponseReader reader) {
        // Index 0 of Type.$responseFields is the __typename descriptor, which is separate from the
        // outer class's array.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type(__typename, fragments);
      }
    }
  }

  /**
   * One amenity entry. Unlike the other nested list items it has no fragment spread, and all of
   * its fields are stored directly.
   */
  public static class Amenity {
    /**
     * description is required here, although the resource-level description is optional. Only
     * image may be absent.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("amenity_id", "amenity_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String amenity_id;

    final @NotNull String name;

    final @NotNull String description;

    final @Nullable String image;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks the four required strings. image is stored as given, including null.
     */
    public Amenity(@NotNull String __typename, @NotNull String amenity_id, @NotNull String name, @NotNull String description, @Nullable String image) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.amenity_id = Utils.checkNotNull(amenity_id, "amenity_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      // A missing amenity description fails construction with a message naming the field, even
      // though a missing resource description would not.
      this.description = Utils.checkNotNull(description, "description == null");
      this.image = image;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String amenity_id() {
      return this.amenity_id;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @NotNull String description() {
      return this.description;
    }

    public @Nullable String image() {
      return this.image;
    }

    /**
     * Writes the five fields in descriptor order. amenity_id goes through the ID adapter.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], amenity_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], image);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Amenity{"
          + "__typename=" + __typename + ", "
          + "amenity_id=" + amenity_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Amenity) {
        Amenity that = (Amenity) o;
        // Value equality. image is the only field compared with the null-aware pattern.
        return this.__typename.equals(that.__typename)
         && this.amenity_id.equals(that.amenity_id)
         && this.name.equals(that.name)
         && this.description.equals(that.description)
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over the five fields. A null image contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= amenity_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless mapper for one amenity, called once per element of the amenities list.
     */
    public static final class Mapper implements ResponseFieldMapper<Amenity> {
      @Override
      public Amenity map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID adapter result is cast to String, as with the other ID fields.
        final String amenity_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String image = reader.readString($responseFields[4]);
        return new Amenity(__typename, amenity_id, name, description, image);
      }
    }
  }

  /**
   * Wrapper for one images list element. Its own only field is __typename, and the ImageFragment
   * data sits in Fragments and is read from the same element.
   */
  public static class Image {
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
     * Both values are required, so every element of the images list carries image fragment data.
     */
    public Image(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename and then flattens the ImageFragment fields into the same list item object.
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
        $toString = "Image{"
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
      if (o instanceof Image) {
        Image that = (Image) o;
        // Equal when both the type name and the embedded fragment data are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over __typename and fragments.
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
     * Holds the ImageFragment spread for one image element.
     */
    public static class Fragments {
      final @NotNull ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ImageFragment imageFragment) {
        this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
      }

      public @NotNull ImageFragment imageFragment() {
        return this.imageFragment;
      }

      /**
       * Uses writeFragment, so the ImageFragment fields appear beside __typename rather than under
       * a key of their own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(imageFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageFragment=" + imageFragment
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
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the ImageFragment from the reader positioned on the current image element.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment invokes the callback with the current object, and the cached
          // ImageFragment.Mapper reads from it.
          final ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
            @Override
            public ImageFragment read(ResponseReader reader) {
              return imageFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageFragment);
        }
      }
    }

    /**
     * Called once per images element by ResourceFragment.Mapper. It reads __typename and then the
     * fragment from the same element reader.
     */
    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }

  /**
   * Booking rules of a resource. Required flags and durations are held as primitives, and optional
   * limits as boxed or enum values that may be null.
   */
  public static class Booking_policy {
    /**
     * Entries with the optional flag false line up with the primitive fields below. Entries with
     * true line up with the nullable Integer and TimeUnit fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_bookable", "is_bookable", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_bookable_by_admins_only", "is_bookable_by_admins_only", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_bookable_outside_service_hours", "is_bookable_outside_service_hours", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("can_have_repeat_bookings", "can_have_repeat_bookings", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("can_have_invitees", "can_have_invitees", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min_booking_duration_sec", "min_booking_duration_sec", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max_booking_duration_sec", "max_booking_duration_sec", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min_advance_booking_time", "min_advance_booking_time", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max_advance_booking_time", "max_advance_booking_time", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("min_advance_booking_unit", "min_advance_booking_unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("max_advance_booking_unit", "max_advance_booking_unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("no_return_sec", "no_return_sec", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("buffer_time_sec", "buffer_time_sec", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("editable_before_start_sec", "editable_before_start_sec", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The required booleans are primitives, so they cannot hold null once constructed. Mapper must
     * get a value for each of them from the response.
     */
    final boolean is_bookable;

    final boolean is_bookable_by_admins_only;

    final boolean is_bookable_outside_service_hours;

    final boolean can_have_repeat_bookings;

    final boolean can_have_invitees;

    /**
     * The two required durations are primitive ints. Any ordering between min and max is not
     * checked here.
     */
    final int min_booking_duration_sec;

    final int max_booking_duration_sec;

    /**
     * The optional advance-booking amounts are boxed, so absence is kept as null rather than
     * turned into 0.
     */
    final @Nullable Integer min_advance_booking_time;

    final @Nullable Integer max_advance_booking_time;

    /**
     * The unit is kept as a TimeUnit rather than a string. Mapper converts it and marshaller()
     * turns it back with rawValue().
     */
    final @Nullable TimeUnit min_advance_booking_unit;

    final @Nullable TimeUnit max_advance_booking_unit;

    final @Nullable Integer no_return_sec;

    final @Nullable Integer buffer_time_sec;

    /**
     * Required, and therefore a primitive int, unlike no_return_sec and buffer_time_sec, which may
     * be null.
     */
    final int editable_before_start_sec;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked. Primitive parameters cannot be null, and the boxed and enum
     * parameters accept null as absence.
     */
    public Booking_policy(@NotNull String __typename, boolean is_bookable, boolean is_bookable_by_admins_only, boolean is_bookable_outside_service_hours, boolean can_have_repeat_bookings, boolean can_have_invitees, int min_booking_duration_sec, int max_booking_duration_sec, @Nullable Integer min_advance_booking_time, @Nullable Integer max_advance_booking_time, @Nullable TimeUnit min_advance_booking_unit, @Nullable TimeUnit max_advance_booking_unit, @Nullable Integer no_return_sec, @Nullable Integer buffer_time_sec, int editable_before_start_sec) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.is_bookable = is_bookable;
      this.is_bookable_by_admins_only = is_bookable_by_admins_only;
      this.is_bookable_outside_service_hours = is_bookable_outside_service_hours;
      this.can_have_repeat_bookings = can_have_repeat_bookings;
      this.can_have_invitees = can_have_invitees;
      this.min_booking_duration_sec = min_booking_duration_sec;
      this.max_booking_duration_sec = max_booking_duration_sec;
      this.min_advance_booking_time = min_advance_booking_time;
      this.max_advance_booking_time = max_advance_booking_time;
      this.min_advance_booking_unit = min_advance_booking_unit;
      this.max_advance_booking_unit = max_advance_booking_unit;
      this.no_return_sec = no_return_sec;
      this.buffer_time_sec = buffer_time_sec;
      this.editable_before_start_sec = editable_before_start_sec;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean is_bookable() {
      return this.is_bookable;
    }

    public boolean is_bookable_by_admins_only() {
      return this.is_bookable_by_admins_only;
    }

    public boolean is_bookable_outside_service_hours() {
      return this.is_bookable_outside_service_hours;
    }

    public boolean can_have_repeat_bookings() {
      return this.can_have_repeat_bookings;
    }

    public boolean can_have_invitees() {
      return this.can_have_invitees;
    }

    public int min_booking_duration_sec() {
      return this.min_booking_duration_sec;
    }

    public int max_booking_duration_sec() {
      return this.max_booking_duration_sec;
    }

    public @Nullable Integer min_advance_booking_time() {
      return this.min_advance_booking_time;
    }

    public @Nullable Integer max_advance_booking_time() {
      return this.max_advance_booking_time;
    }

    public @Nullable TimeUnit min_advance_booking_unit() {
      return this.min_advance_booking_unit;
    }

    public @Nullable TimeUnit max_advance_booking_unit() {
      return this.max_advance_booking_unit;
    }

    public @Nullable Integer no_return_sec() {
      return this.no_return_sec;
    }

    public @Nullable Integer buffer_time_sec() {
      return this.buffer_time_sec;
    }

    public int editable_before_start_sec() {
      return this.editable_before_start_sec;
    }

    /**
     * Writes all fifteen fields in descriptor order. Primitives are boxed automatically for the
     * writer, and the enums are written as raw strings.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The primitive boolean is autoboxed, so a non-null value is always written for this
          // field.
          writer.writeBoolean($responseFields[1], is_bookable);
          writer.writeBoolean($responseFields[2], is_bookable_by_admins_only);
          writer.writeBoolean($responseFields[3], is_bookable_outside_service_hours);
          writer.writeBoolean($responseFields[4], can_have_repeat_bookings);
          writer.writeBoolean($responseFields[5], can_have_invitees);
          writer.writeInt($responseFields[6], min_booking_duration_sec);
          writer.writeInt($responseFields[7], max_booking_duration_sec);
          // The nullable Integer is passed through unchanged, so an absent limit is written as
          // null.
          writer.writeInt($responseFields[8], min_advance_booking_time);
          writer.writeInt($responseFields[9], max_advance_booking_time);
          // A null unit is written as null. Otherwise the enum's raw string is written, which is
          // what Mapper reads back through TimeUnit.safeValueOf.
          writer.writeString($responseFields[10], min_advance_booking_unit != null ? min_advance_booking_unit.rawValue() : null);
          writer.writeString($responseFields[11], max_advance_booking_unit != null ? max_advance_booking_unit.rawValue() : null);
          writer.writeInt($responseFields[12], no_return_sec);
          writer.writeInt($responseFields[13], buffer_time_sec);
          writer.writeInt($responseFields[14], editable_before_start_sec);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Enum fields appear through their own toString, which need not match the rawValue()
        // string that gets marshalled.
        $toString = "Booking_policy{"
          + "__typename=" + __typename + ", "
          + "is_bookable=" + is_bookable + ", "
          + "is_bookable_by_admins_only=" + is_bookable_by_admins_only + ", "
          + "is_bookable_outside_service_hours=" + is_bookable_outside_service_hours + ", "
          + "can_have_repeat_bookings=" + can_have_repeat_bookings + ", "
          + "can_have_invitees=" + can_have_invitees + ", "
          + "min_booking_duration_sec=" + min_booking_duration_sec + ", "
          + "max_booking_duration_sec=" + max_booking_duration_sec + ", "
          + "min_advance_booking_time=" + min_advance_booking_time + ", "
          + "max_advance_booking_time=" + max_advance_booking_time + ", "
          + "min_advance_booking_unit=" + min_advance_booking_unit + ", "
          + "max_advance_booking_unit=" + max_advance_booking_unit + ", "
          + "no_return_sec=" + no_return_sec + ", "
          + "buffer_time_sec=" + buffer_time_sec + ", "
          + "editable_before_start_sec=" + editable_before_start_sec
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Booking_policy) {
        Booking_policy that = (Booking_policy) o;
        // Primitive fields compare with ==. Boxed and enum fields use the null-aware equals
        // pattern.
        return this.__typename.equals(that.__typename)
         && this.is_bookable == that.is_bookable
         && this.is_bookable_by_admins_only == that.is_bookable_by_admins_only
         && this.is_bookable_outside_service_hours == that.is_bookable_outside_service_hours
         && this.can_have_repeat_bookings == that.can_have_repeat_bookings
         && this.can_have_invitees == that.can_have_invitees
         && this.min_booking_duration_sec == that.min_booking_duration_sec
         && this.max_booking_duration_sec == that.max_booking_duration_sec
         && ((this.min_advance_booking_time == null) ? (that.min_advance_booking_time == null) : this.min_advance_booking_time.equals(that.min_advance_booking_time))
         && ((this.max_advance_booking_time == null) ? (that.max_advance_booking_time == null) : this.max_advance_booking_time.equals(that.max_advance_booking_time))
         && ((this.min_advance_booking_unit == null) ? (that.min_advance_booking_unit == null) : this.min_advance_booking_unit.equals(that.min_advance_booking_unit))
         && ((this.max_advance_booking_unit == null) ? (that.max_advance_booking_unit == null) : this.max_advance_booking_unit.equals(that.max_advance_booking_unit))
         && ((this.no_return_sec == null) ? (that.no_return_sec == null) : this.no_return_sec.equals(that.no_return_sec))
         && ((this.buffer_time_sec == null) ? (that.buffer_time_sec == null) : this.buffer_time_sec.equals(that.buffer_time_sec))
         && this.editable_before_start_sec == that.editable_before_start_sec;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized multiply-XOR hash over all fifteen fields, in the same order equals compares
      // them.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Booleans are mixed in through Boolean.hashCode, which gives 1231 for true and 1237 for
        // false. A true is_bookable therefore XORs 1231 into the running value.
        h ^= Boolean.valueOf(is_bookable).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_bookable_by_admins_only).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(is_bookable_outside_service_hours).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(can_have_repeat_bookings).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(can_have_invitees).hashCode();
        h *= 1000003;
        // An int is its own hash, so the seconds value is XORed in directly. For example, 3600
        // XORed into 1000003 gives a different value than 1800 would.
        h ^= min_booking_duration_sec;
        h *= 1000003;
        h ^= max_booking_duration_sec;
        h *= 1000003;
        // A null boxed value contributes 0, the same rule used for every nullable field in this
        // class.
        h ^= (min_advance_booking_time == null) ? 0 : min_advance_booking_time.hashCode();
        h *= 1000003;
        h ^= (max_advance_booking_time == null) ? 0 : max_advance_booking_time.hashCode();
        h *= 1000003;
        h ^= (min_advance_booking_unit == null) ? 0 : min_advance_booking_unit.hashCode();
        h *= 1000003;
        h ^= (max_advance_booking_unit == null) ? 0 : max_advance_booking_unit.hashCode();
        h *= 1000003;
        h ^= (no_return_sec == null) ? 0 : no_return_sec.hashCode();
        h *= 1000003;
        h ^= (buffer_time_sec == null) ? 0 : buffer_time_sec.hashCode();
        h *= 1000003;
        h ^= editable_before_start_sec;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless mapper for the booking_policy object. It reads the fields in descriptor order and
     * converts unit strings to TimeUnit.
     */
    public static final class Mapper implements ResponseFieldMapper<Booking_policy> {
      @Override
      public Booking_policy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean returns a Boolean that is unboxed here. If the response has no value,
        // unboxing throws NullPointerException before the constructor is reached.
        final boolean is_bookable = reader.readBoolean($responseFields[1]);
        final boolean is_bookable_by_admins_only = reader.readBoolean($responseFields[2]);
        final boolean is_bookable_outside_service_hours = reader.readBoolean($responseFields[3]);
        final boolean can_have_repeat_bookings = reader.readBoolean($responseFields[4]);
        final boolean can_have_invitees = reader.readBoolean($responseFields[5]);
        // Same unboxing rule for the required ints: a missing value throws here instead of
        // becoming 0.
        final int min_booking_duration_sec = reader.readInt($responseFields[6]);
        final int max_booking_duration_sec = reader.readInt($responseFields[7]);
        // The optional limits stay boxed, so an absent value is passed to the constructor as null.
        final Integer min_advance_booking_time = reader.readInt($responseFields[8]);
        final Integer max_advance_booking_time = reader.readInt($responseFields[9]);
        // The unit is read as a plain string first so that absence can be checked before any enum
        // conversion.
        final String min_advance_booking_unitStr = reader.readString($responseFields[10]);
        final TimeUnit min_advance_booking_unit;
        // Conversion happens only for a present string. An absent unit becomes null rather than
        // being passed to safeValueOf.
        if (min_advance_booking_unitStr != null) {
          min_advance_booking_unit = TimeUnit.safeValueOf(min_advance_booking_unitStr);
        } else {
          min_advance_booking_unit = null;
        }
        final String max_advance_booking_unitStr = reader.readString($responseFields[11]);
        final TimeUnit max_advance_booking_unit;
        if (max_advance_booking_unitStr != null) {
          max_advance_booking_unit = TimeUnit.safeValueOf(max_advance_booking_unitStr);
        } else {
          max_advance_booking_unit = null;
        }
        final Integer no_return_sec = reader.readInt($responseFields[12]);
        final Integer buffer_time_sec = reader.readInt($responseFields[13]);
        // Required int, so a missing editable_before_start_sec also throws on unboxing.
        final int editable_before_start_sec = reader.readInt($responseFields[14]);
        // The constructor's parameter list mixes many booleans and ints, so a reordering here
        // would compile and silently swap values.
        return new Booking_policy(__typename, is_bookable, is_bookable_by_admins_only, is_bookable_outside_service_hours, can_have_repeat_bookings, can_have_invitees, min_booking_duration_sec, max_booking_duration_sec, min_advance_booking_time, max_advance_booking_time, min_advance_booking_unit, max_advance_booking_unit, no_return_sec, buffer_time_sec, editable_before_start_sec);
      }
    }
  }

  /**
   * Wrapper for one prices list element. Its own only field is __typename, and the PriceFragment
   * data sits in Fragments and is read from the same element.
   */
  public static class Price {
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
     * Both values are required, so every element of the prices list carries price fragment data.
     */
    public Price(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename and then merges the PriceFragment fields into the same item object.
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
        $toString = "Price{"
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
      if (o instanceof Price) {
        Price that = (Price) o;
        // Equal when both the type name and the embedded price data are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over __typename and fragments.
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
     * Holds the PriceFragment spread for one price element.
     */
    public static class Fragments {
      final @NotNull PriceFragment priceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PriceFragment priceFragment) {
        this.priceFragment = Utils.checkNotNull(priceFragment, "priceFragment == null");
      }

      public @NotNull PriceFragment priceFragment() {
        return this.priceFragment;
      }

      /**
       * writeFragment puts the PriceFragment fields directly beside __typename in the current
       * object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(priceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "priceFragment=" + priceFragment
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
          return this.priceFragment.equals(that.priceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= priceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the PriceFragment from the reader for the current price element.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PriceFragment.Mapper priceFragmentFieldMapper = new PriceFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback delegates to the cached PriceFragment.Mapper, which reads from the
          // current object.
          final PriceFragment priceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PriceFragment>() {
            @Override
            public PriceFragment read(ResponseReader reader) {
              return priceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(priceFragment);
        }
      }
    }

    /**
     * Called once per prices element by ResourceFragment.Mapper. It reads __typename and then the
     * price fragment from the same element reader.
     */
    public static final class Mapper implements ResponseFieldMapper<Price> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Price(__typename, fragments);
      }
    }
  }

  /**
   * The resource's location. location_id is required, and name and timezone may be absent.
   */
  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timezone", "timezone", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String location_id;

    final @Nullable String name;

    final @Nullable String timezone;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and location_id. name and timezone are stored as given, including null.
     */
    public Location(@NotNull String __typename, @NotNull String location_id, @Nullable String name, @Nullable String timezone) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      this.name = name;
      this.timezone = timezone;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String location_id() {
      return this.location_id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String timezone() {
      return this.timezone;
    }

    /**
     * Writes the four fields in descriptor order. location_id goes through the ID adapter.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], timezone);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "location_id=" + location_id + ", "
          + "name=" + name + ", "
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
        // Value equality. name and timezone use the null-aware pattern.
        return this.__typename.equals(that.__typename)
         && this.location_id.equals(that.location_id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.timezone == null) ? (that.timezone == null) : this.timezone.equals(that.timezone));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over the four fields. A null name or timezone contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= location_id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (timezone == null) ? 0 : timezone.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless mapper for the location object, called by ResourceFragment.Mapper through a reader
     * scoped to that object.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads location_id through the ID adapter and casts the result to String. A non-String
        // adapter result would throw ClassCastException here.
        final String location_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String timezone = reader.readString($responseFields[3]);
        return new Location(__typename, location_id, name, timezone);
      }
    }
  }
}
