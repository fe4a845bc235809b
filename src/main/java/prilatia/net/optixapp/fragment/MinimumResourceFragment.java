/*
 * Models the resource selection from a GraphQL response: scalar fields, a location, a booking
 * policy, a list of images, a type and an optional type group. The top-level Mapper reads the
 * scalars directly and hands each nested object to a child mapper it owns. Image, Type and
 * Type_group each read their __typename, then pass the same reader to a Fragments mapper that
 * builds ImageFragment, ResourceTypeFragment or ResourceTypeGroupFragment from that same object.
 * marshaller() walks the tree in the same order. Every object is immutable after construction and
 * caches toString and hashCode.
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
import prilatia.net.optixapp.type.TimeUnit;

public class MinimumResourceFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("resource_id", "resource_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_favorite", "is_favorite", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("capacity", "capacity", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("organization_id", "organization_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("booking_policy", "booking_policy", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("type_group", "type_group", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Spreads ImageFragment, ResourceTypeFragment and ResourceTypeGroupFragment, so any query
   * document using this fragment must also carry those three definitions for the spreads to
   * resolve. __typename is requested in every nested object because each nested Mapper reads it
   * before anything else.
   */
  public static final String FRAGMENT_DEFINITION = "fragment MinimumResourceFragment on Resource {\n"
      + "  __typename\n"
      + "  resource_id\n"
      + "  name\n"
      + "  description\n"
      + "  is_favorite\n"
      + "  capacity\n"
      + "  organization_id\n"
      + "  location {\n"
      + "    __typename\n"
      + "    location_id\n"
      + "  }\n"
      + "  booking_policy {\n"
      + "    __typename\n"
      + "    is_bookable_outside_service_hours\n"
      + "    can_have_repeat_bookings\n"
      + "    can_have_invitees\n"
      + "    min_booking_duration_sec\n"
      + "    max_booking_duration_sec\n"
      + "    min_advance_booking_time\n"
      + "    max_advance_booking_time\n"
      + "    min_advance_booking_unit\n"
      + "    max_advance_booking_unit\n"
      + "  }\n"
      + "  images {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
      + "  type {\n"
      + "    __typename\n"
      + "    ... ResourceTypeFragment\n"
      + "  }\n"
      + "  type_group {\n"
      + "    __typename\n"
      + "    ... ResourceTypeGroupFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String resource_id;

  final @NotNull String name;

  final @Nullable String description;

  final @Nullable Boolean is_favorite;

  final @Nullable Integer capacity;

  final @NotNull String organization_id;

  final @NotNull Location location;

  final @NotNull Booking_policy booking_policy;

  /**
   * Must be non-null, but an empty list is accepted and marshals as an empty list. equals compares
   * it with List.equals, so two resources with the same images in a different order are not equal.
   */
  final @NotNull List<Image> images;

  final @NotNull Type type;

  /**
   * Null when the response has no type group. marshal then writes a null object, and hashCode
   * contributes 0 for it.
   */
  final @Nullable Type_group type_group;

  /**
   * Built once from the nested objects' own cached strings; because every field is final, a
   * rebuild by a racing thread yields an equal string.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public MinimumResourceFragment(@NotNull String __typename, @NotNull String resource_id, @NotNull String name, @Nullable String description, @Nullable Boolean is_favorite, @Nullable Integer capacity, @NotNull String organization_id, @NotNull Location location, @NotNull Booking_policy booking_policy, @NotNull List<Image> images, @NotNull Type type, @Nullable Type_group type_group) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.description = description;
    this.is_favorite = is_favorite;
    this.capacity = capacity;
    this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
    this.location = Utils.checkNotNull(location, "location == null");
    this.booking_policy = Utils.checkNotNull(booking_policy, "booking_policy == null");
    this.images = Utils.checkNotNull(images, "images == null");
    this.type = Utils.checkNotNull(type, "type == null");
    this.type_group = type_group;
  }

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

  public @NotNull Booking_policy booking_policy() {
    return this.booking_policy;
  }

  public @NotNull List<Image> images() {
    return this.images;
  }

  public @NotNull Type type() {
    return this.type;
  }

  public @Nullable Type_group type_group() {
    return this.type_group;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        writer.writeBoolean($responseFields[4], is_favorite);
        // capacity is passed as an Integer, so a missing capacity reaches the writer as null
        // instead of failing.
        writer.writeInt($responseFields[5], capacity);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], organization_id);
        // Nested objects are written through their own marshallers, which emit their __typename
        // first and then their fields or fragment.
        writer.writeObject($responseFields[7], location.marshaller());
        writer.writeObject($responseFields[8], booking_policy.marshaller());
        // The callback receives the images list as a raw List, hence the cast; each element is
        // written as one object item in list order.
        writer.writeList($responseFields[9], images, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Image) item).marshaller());
            }
          }
        });
        writer.writeObject($responseFields[10], type.marshaller());
        // Checking for null first avoids calling marshaller() on a missing type group; a null
        // object is written instead.
        writer.writeObject($responseFields[11], type_group != null ? type_group.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "MinimumResourceFragment{"
        + "__typename=" + __typename + ", "
        + "resource_id=" + resource_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "is_favorite=" + is_favorite + ", "
        + "capacity=" + capacity + ", "
        + "organization_id=" + organization_id + ", "
        + "location=" + location + ", "
        + "booking_policy=" + booking_policy + ", "
        + "images=" + images + ", "
        + "type=" + type + ", "
        + "type_group=" + type_group
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MinimumResourceFragment) {
      MinimumResourceFragment that = (MinimumResourceFragment) o;
      // Nullable fields use the null-aware pattern: both null counts as equal, exactly one null
      // does not. Nested objects and the list compare through their own equals, so two resources
      // are equal only when every nested fragment value also matches.
      return this.__typename.equals(that.__typename)
       && this.resource_id.equals(that.resource_id)
       && this.name.equals(that.name)
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.is_favorite == null) ? (that.is_favorite == null) : this.is_favorite.equals(that.is_favorite))
       && ((this.capacity == null) ? (that.capacity == null) : this.capacity.equals(that.capacity))
       && this.organization_id.equals(that.organization_id)
       && this.location.equals(that.location)
       && this.booking_policy.equals(that.booking_policy)
       && this.images.equals(that.images)
       && this.type.equals(that.type)
       && ((this.type_group == null) ? (that.type_group == null) : this.type_group.equals(that.type_group));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Same fold as the other classes over all twelve fields in equals order, with null counting
      // as 0. First step with __typename "a" (hash 97): 1 * 1000003 = 1000003, then 1000003 ^ 97 =
      // 999970. Nested objects supply their own memoized hashes, so the first call also fills
      // those caches.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= resource_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (is_favorite == null) ? 0 : is_favorite.hashCode();
      h *= 1000003;
      h ^= (capacity == null) ? 0 : capacity.hashCode();
      h *= 1000003;
      h ^= organization_id.hashCode();
      h *= 1000003;
      h ^= location.hashCode();
      h *= 1000003;
      h ^= booking_policy.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (type_group == null) ? 0 : type_group.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<MinimumResourceFragment> {
    /**
     * Child mappers are created once per Mapper and reused for every resource and every list item
     * that this Mapper maps.
     */
    final Location.Mapper locationFieldMapper = new Location.Mapper();

    final Booking_policy.Mapper booking_policyFieldMapper = new Booking_policy.Mapper();

    final Image.Mapper imageFieldMapper = new Image.Mapper();

    final Type.Mapper typeFieldMapper = new Type.Mapper();

    final Type_group.Mapper type_groupFieldMapper = new Type_group.Mapper();

    @Override
    public MinimumResourceFragment map(ResponseReader reader) {
      // Reads follow table order. Required values are checked only by the constructors, so a
      // missing required key surfaces when the instance is built at the end rather than here.
      final String __typename = reader.readString($responseFields[0]);
      final String resource_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final Boolean is_favorite = reader.readBoolean($responseFields[4]);
      final Integer capacity = reader.readInt($responseFields[5]);
      final String organization_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
      // readObject calls the ObjectReader with a reader for the nested location object; the
      // anonymous class only delegates to the shared Location.Mapper.
      final Location location = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Location>() {
        @Override
        public Location read(ResponseReader reader) {
          return locationFieldMapper.map(reader);
        }
      });
      final Booking_policy booking_policy = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Booking_policy>() {
        @Override
        public Booking_policy read(ResponseReader reader) {
          return booking_policyFieldMapper.map(reader);
        }
      });
      // readList invokes the ListReader once per element; each element is read as an object and
      // mapped by the shared Image.Mapper, so the result keeps the response order.
      final List<Image> images = reader.readList($responseFields[9], new ResponseReader.ListReader<Image>() {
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
      // type is required; if readObject returns null, the constructor call at the end fails with
      // "type == null".
      final Type type = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<Type>() {
        @Override
        public Type read(ResponseReader reader) {
          return typeFieldMapper.map(reader);
        }
      });
      // Same pattern as type, but type_group is nullable, so a null from readObject passes to the
      // constructor unchanged.
      final Type_group type_group = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Type_group>() {
        @Override
        public Type_group read(ResponseReader reader) {
          return type_groupFieldMapper.map(reader);
        }
      });
      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // so swapping for example name and description would still compile but store the values in
      // the wrong fields.
      return new MinimumResourceFragment(__typename, resource_id, name, description, is_favorite, capacity, organization_id, location, booking_policy, images, type, type_group);
    }
  }

  /**
   * Wraps the type_group object: its __typename plus a Fragments holder for the
   * ResourceTypeGroupFragment read from that same object. Mapper reads __typename, then lets
   * Fragments.Mapper read the fragment from the same reader. marshaller writes __typename and then
   * the fragment's fields into the same writer, so no extra nested key appears in the output.
   */
  public static class Type_group {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Private, so outside code reaches the fragment only through fragments().
     */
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
          // Passes the same writer instead of calling writeObject, so the fragment's fields end up
          // beside __typename in one object.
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
     * Holds the ResourceTypeGroupFragment view of the enclosing type_group object; it has no
     * __typename of its own and is compared only by its fragment.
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
            // writeFragment adds the fragment's marshalled fields to the object currently being
            // written rather than opening a child object.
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
         * A fragment entry keyed on __typename with no type conditions; readFragment uses it to
         * read the fragment from the object the reader is on, not from a child key.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceTypeGroupFragment.Mapper resourceTypeGroupFragmentFieldMapper = new ResourceTypeGroupFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The ObjectReader receives a reader for the type_group object itself, so
          // ResourceTypeGroupFragment.Mapper sees the same keys as the outer Type_group.Mapper.
          final ResourceTypeGroupFragment resourceTypeGroupFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ResourceTypeGroupFragment>() {
            @Override
            public ResourceTypeGroupFragment read(ResponseReader reader) {
              return resourceTypeGroupFragmentFieldMapper.map(reader);
            }
          });
          // A null from readFragment is rejected here by the Fragments constructor.
          return new Fragments(resourceTypeGroupFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Type_group> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type_group map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Runs after __typename with the same reader, so the fragment is built from the same
        // response object; no readObject step sits between them.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type_group(__typename, fragments);
      }
    }
  }

  /**
   * Same two-layer structure as Type_group, but for the required type object, with
   * ResourceTypeFragment as its fragment.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields are merged into this writer, next to __typename, not nested under a
          // separate key.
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Adds the ResourceTypeFragment fields to the current object being written.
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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ResourceTypeFragment.Mapper resourceTypeFragmentFieldMapper = new ResourceTypeFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads ResourceTypeFragment from the type object the outer mapper is reading; a null
          // result fails in the Fragments constructor.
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

    public static final class Mapper implements ResponseFieldMapper<Type> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Type map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Shares the reader with the line above so both __typename and the fragment come from the
        // same type object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Type(__typename, fragments);
      }
    }
  }

  /**
   * One element of images: __typename plus a Fragments holding an ImageFragment read from the same
   * element object. The top-level Mapper creates one per list item and the marshaller writes each
   * back as one list item.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ImageFragment fields, which include __typename and url, are written into the same
          // item object.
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Merges ImageFragment's fields into the list item being written.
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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Builds the ImageFragment from the current list element using the shared
          // ImageFragment.Mapper.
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

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same reader as __typename, so the url is taken from this list element.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }

  /**
   * Booking rules of a resource, all read directly from the booking_policy object with no fragment
   * spreads. The three flags and two duration bounds are primitives; the advance-booking times and
   * units may be null. Units travel as strings and become TimeUnit values in the mapper, then raw
   * strings again in the marshaller.
   */
  public static class Booking_policy {
    /**
     * Indexes 1 to 5 are non-nullable and are unboxed into primitives by the mapper; indexes 6 to
     * 9 may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_bookable_outside_service_hours", "is_bookable_outside_service_hours", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("can_have_repeat_bookings", "can_have_repeat_bookings", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("can_have_invitees", "can_have_invitees", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min_booking_duration_sec", "min_booking_duration_sec", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max_booking_duration_sec", "max_booking_duration_sec", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("min_advance_booking_time", "min_advance_booking_time", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("max_advance_booking_time", "max_advance_booking_time", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("min_advance_booking_unit", "min_advance_booking_unit", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("max_advance_booking_unit", "max_advance_booking_unit", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final boolean is_bookable_outside_service_hours;

    final boolean can_have_repeat_bookings;

    final boolean can_have_invitees;

    final int min_booking_duration_sec;

    final int max_booking_duration_sec;

    final @Nullable Integer min_advance_booking_time;

    final @Nullable Integer max_advance_booking_time;

    /**
     * Null when the response omitted the unit; otherwise whatever TimeUnit.safeValueOf returned
     * for the string.
     */
    final @Nullable TimeUnit min_advance_booking_unit;

    final @Nullable TimeUnit max_advance_booking_unit;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. Primitives cannot be null, and the four advance-booking values
     * accept null as given.
     */
    public Booking_policy(@NotNull String __typename, boolean is_bookable_outside_service_hours, boolean can_have_repeat_bookings, boolean can_have_invitees, int min_booking_duration_sec, int max_booking_duration_sec, @Nullable Integer min_advance_booking_time, @Nullable Integer max_advance_booking_time, @Nullable TimeUnit min_advance_booking_unit, @Nullable TimeUnit max_advance_booking_unit) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.is_bookable_outside_service_hours = is_bookable_outside_service_hours;
      this.can_have_repeat_bookings = can_have_repeat_bookings;
      this.can_have_invitees = can_have_invitees;
      this.min_booking_duration_sec = min_booking_duration_sec;
      this.max_booking_duration_sec = max_booking_duration_sec;
      this.min_advance_booking_time = min_advance_booking_time;
      this.max_advance_booking_time = max_advance_booking_time;
      this.min_advance_booking_unit = min_advance_booking_unit;
      this.max_advance_booking_unit = max_advance_booking_unit;
    }

    public @NotNull String __typename() {
      return this.__typename;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], is_bookable_outside_service_hours);
          writer.writeBoolean($responseFields[2], can_have_repeat_bookings);
          writer.writeBoolean($responseFields[3], can_have_invitees);
          writer.writeInt($responseFields[4], min_booking_duration_sec);
          writer.writeInt($responseFields[5], max_booking_duration_sec);
          // These are Integers, so a missing advance time is written as null.
          writer.writeInt($responseFields[6], min_advance_booking_time);
          writer.writeInt($responseFields[7], max_advance_booking_time);
          // Converts back to the string form with rawValue(); a null unit writes null without
          // calling rawValue().
          writer.writeString($responseFields[8], min_advance_booking_unit != null ? min_advance_booking_unit.rawValue() : null);
          writer.writeString($responseFields[9], max_advance_booking_unit != null ? max_advance_booking_unit.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Booking_policy{"
          + "__typename=" + __typename + ", "
          + "is_bookable_outside_service_hours=" + is_bookable_outside_service_hours + ", "
          + "can_have_repeat_bookings=" + can_have_repeat_bookings + ", "
          + "can_have_invitees=" + can_have_invitees + ", "
          + "min_booking_duration_sec=" + min_booking_duration_sec + ", "
          + "max_booking_duration_sec=" + max_booking_duration_sec + ", "
          + "min_advance_booking_time=" + min_advance_booking_time + ", "
          + "max_advance_booking_time=" + max_advance_booking_time + ", "
          + "min_advance_booking_unit=" + min_advance_booking_unit + ", "
          + "max_advance_booking_unit=" + max_advance_booking_unit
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
        // Primitives compare with ==, while nullable wrappers and units use the null-aware
        // pattern.
        return this.__typename.equals(that.__typename)
         && this.is_bookable_outside_service_hours == that.is_bookable_outside_service_hours
         && this.can_have_repeat_bookings == that.can_have_repeat_bookings
         && this.can_have_invitees == that.can_have_invitees
         && this.min_booking_duration_sec == that.min_booking_duration_sec
         && this.max_booking_duration_sec == that.max_booking_duration_sec
         && ((this.min_advance_booking_time == null) ? (that.min_advance_booking_time == null) : this.min_advance_booking_time.equals(that.min_advance_booking_time))
         && ((this.max_advance_booking_time == null) ? (that.max_advance_booking_time == null) : this.max_advance_booking_time.equals(that.max_advance_booking_time))
         && ((this.min_advance_booking_unit == null) ? (that.min_advance_booking_unit == null) : this.min_advance_booking_unit.equals(that.min_advance_booking_unit))
         && ((this.max_advance_booking_unit == null) ? (that.max_advance_booking_unit == null) : this.max_advance_booking_unit.equals(that.max_advance_booking_unit));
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
        // Booleans contribute Boolean.hashCode, 1231 for true and 1237 for false, so flipping a
        // flag changes the fold. The two int durations are XORed as their own values.
        h ^= Boolean.valueOf(is_bookable_outside_service_hours).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(can_have_repeat_bookings).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(can_have_invitees).hashCode();
        h *= 1000003;
        h ^= min_booking_duration_sec;
        h *= 1000003;
        h ^= max_booking_duration_sec;
        h *= 1000003;
        h ^= (min_advance_booking_time == null) ? 0 : min_advance_booking_time.hashCode();
        h *= 1000003;
        h ^= (max_advance_booking_time == null) ? 0 : max_advance_booking_time.hashCode();
        h *= 1000003;
        h ^= (min_advance_booking_unit == null) ? 0 : min_advance_booking_unit.hashCode();
        h *= 1000003;
        h ^= (max_advance_booking_unit == null) ? 0 : max_advance_booking_unit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Booking_policy> {
      @Override
      public Booking_policy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean returns a Boolean that is unboxed here, so a null for this non-nullable key
        // throws NullPointerException at this line; the same holds for the next four reads.
        final boolean is_bookable_outside_service_hours = reader.readBoolean($responseFields[1]);
        final boolean can_have_repeat_bookings = reader.readBoolean($responseFields[2]);
        final boolean can_have_invitees = reader.readBoolean($responseFields[3]);
        final int min_booking_duration_sec = reader.readInt($responseFields[4]);
        final int max_booking_duration_sec = reader.readInt($responseFields[5]);
        // Kept boxed because these keys may be null.
        final Integer min_advance_booking_time = reader.readInt($responseFields[6]);
        final Integer max_advance_booking_time = reader.readInt($responseFields[7]);
        final String min_advance_booking_unitStr = reader.readString($responseFields[8]);
        final TimeUnit min_advance_booking_unit;
        // Only a present string is converted; a missing key leaves the unit null instead of
        // passing null to safeValueOf.
        if (min_advance_booking_unitStr != null) {
          min_advance_booking_unit = TimeUnit.safeValueOf(min_advance_booking_unitStr);
        } else {
          min_advance_booking_unit = null;
        }
        final String max_advance_booking_unitStr = reader.readString($responseFields[9]);
        final TimeUnit max_advance_booking_unit;
        if (max_advance_booking_unitStr != null) {
          // Same conversion as for the minimum unit.
          max_advance_booking_unit = TimeUnit.safeValueOf(max_advance_booking_unitStr);
        } else {
          max_advance_booking_unit = null;
        }
        return new Booking_policy(__typename, is_bookable_outside_service_hours, can_have_repeat_bookings, can_have_invitees, min_booking_duration_sec, max_booking_duration_sec, min_advance_booking_time, max_advance_booking_time, min_advance_booking_unit, max_advance_booking_unit);
      }
    }
  }

  /**
   * The resource's location reference, carrying only __typename and a location_id read as the ID
   * scalar.
   */
  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String location_id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Location(@NotNull String __typename, @NotNull String location_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String location_id() {
      return this.location_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Written through writeCustom, matching how it is read in Mapper.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "location_id=" + location_id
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
         && this.location_id.equals(that.location_id);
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
        h ^= location_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The explicit cast fixes the ID value's type as String; a null is rejected by the
        // Location constructor.
        final String location_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Location(__typename, location_id);
      }
    }
  }
}
