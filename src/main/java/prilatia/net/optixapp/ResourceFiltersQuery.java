/*
 * Builds and parses one GraphQL query that fetches booking filter options for an organization,
 * optionally narrowed by location, booking mode and resource type IDs. A caller fills a Builder,
 * which produces the query object holding a fixed Variables set. Variables serializes only the
 * arguments the caller defined, and composeRequestBody pairs them with the minified query
 * document. A response is parsed through Data.Mapper, which descends into ResourceFilters.Mapper
 * and from there into one mapper per nested object kind, each reading fields in the order its
 * $responseFields array lists them. Every response class also has a marshaller that writes the
 * same fields back in that order, plus a memoized toString and hashCode.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.ResourceTypeFragment;
import prilatia.net.optixapp.fragment.ResourceTypeGroupFragment;
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment;
import prilatia.net.optixapp.type.BookingAsType;
import prilatia.net.optixapp.type.CustomType;

/**
 * Implements Apollo's Query contract with the same Data type for both the raw and the wrapped
 * result, so wrapData has nothing to convert. One instance carries one Variables set chosen at
 * construction, and nothing in the instance changes afterwards, so the same object can be executed
 * again with identical arguments.
 */
public final class ResourceFiltersQuery implements Query<ResourceFiltersQuery.Data, ResourceFiltersQuery.Data, ResourceFiltersQuery.Variables> {
  /**
   * Fixed identifier handed out by operationId(). It is a class constant and does not depend on
   * the variables, so every instance reports the same value whatever arguments it was built with.
   */
  public static final String OPERATION_ID = "bb923b905f01bfeee99c3051358243392ba6b7236b8ea63b0b34c0c34e355091";

  /**
   * Minified once during class initialization and shared by all instances. The document selects
   * resourceFilters with four variable arguments and admin_mode written as the literal false, then
   * pulls in four named fragments; ImageFragment is reached only through
   * ResourceTypeGroupFragment. The field names selected here are the names the $responseFields
   * arrays and mappers below read, so adding or renaming a field in the text means changing the
   * matching array entry, marshaller line and mapper line too.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ResourceFiltersQuery($organization_id: ID!, $location_id: ID, $booked_as: BookingAsType, $resource_type_id: [ID!]) {\n"
      + "  resourceFilters(organization_id: $organization_id, location_id: $location_id, booked_as: $booked_as, resource_type_id: $resource_type_id, admin_mode: false) {\n"
      + "    __typename\n"
      + "    resource_types {\n"
      + "      __typename\n"
      + "      ... ResourceTypeFragment\n"
      + "    }\n"
      + "    resource_type_groups {\n"
      + "      __typename\n"
      + "      resource_type_group {\n"
      + "        __typename\n"
      + "        ... ResourceTypeGroupFragment\n"
      + "      }\n"
      + "      quantity\n"
      + "    }\n"
      + "    time_slots {\n"
      + "      __typename\n"
      + "      ... TimeWithinWeekDaysFragment\n"
      + "    }\n"
      + "    time_within_week_days {\n"
      + "      __typename\n"
      + "      ... TimeWithinWeekDaysFragment\n"
      + "    }\n"
      + "    capacity\n"
      + "    price_hour\n"
      + "    min_booking_duration_sec\n"
      + "    max_booking_duration_sec\n"
      + "    booked_as\n"
      + "    is_bookable_outside_service_hours\n"
      + "    amenities {\n"
      + "      __typename\n"
      + "      amenity_id\n"
      + "      name\n"
      + "      description\n"
      + "      image\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment ResourceTypeFragment on ResourceType {\n"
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
      + "}\n"
      + "fragment ResourceTypeGroupFragment on ResourceTypeGroup {\n"
      + "  __typename\n"
      + "  resource_type_group_id\n"
      + "  name\n"
      + "  description\n"
      + "  resource_count\n"
      + "  main_image {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
      + "  images {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment ImageFragment on FileData {\n"
      + "  __typename\n"
      + "  url\n"
      + "}\n"
      + "fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {\n"
      + "  __typename\n"
      + "  name\n"
      + "  day_of_week\n"
      + "  start_time\n"
      + "  end_time\n"
      + "}"
  );

  /**
   * Anonymous OperationName whose name() returns the same name that the document gives the
   * operation; one instance is shared by every query object through name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "ResourceFiltersQuery";
    }
  };

  /**
   * Assigned once in the constructor and returned as-is by variables(), so the request body built
   * from this query always reflects the arguments given at construction.
   */
  private final ResourceFiltersQuery.Variables variables;

  /**
   * Every argument object must be non-null. An optional argument that should be left out of the
   * request is passed as an absent Input rather than as null. Each check throws with a message
   * naming the argument before Variables is created, so a query with a missing argument object is
   * never built.
   */
  public ResourceFiltersQuery(@NotNull String organization_id, @NotNull Input<String> location_id,
      @NotNull Input<BookingAsType> booked_as,
      @NotNull Input<List<String>> resource_type_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(booked_as, "booked_as == null");
    Utils.checkNotNull(resource_type_id, "resource_type_id == null");
    variables = new ResourceFiltersQuery.Variables(organization_id, location_id, booked_as, resource_type_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ResourceFiltersQuery.Data wrapData(ResourceFiltersQuery.Data data) {
    // Data already is the wrapped type, so the parsed value is passed back unchanged.
    return data;
  }

  @Override
  public ResourceFiltersQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ResourceFiltersQuery.Data> responseFieldMapper() {
    // Returns a new Data.Mapper on each call. That mapper creates its chain of nested mappers in
    // its own field initializers, so two parses never share mapper instances.
    return new ResourceFiltersQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public @NotNull Response<ResourceFiltersQuery.Data> parse(@NotNull BufferedSource source, @NotNull
  ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Main parse path: the other three parse overloads all end here. SimpleOperationResponseParser
    // drives responseFieldMapper() over the JSON read from source, and scalarTypeAdapters converts
    // custom scalars such as the ID-typed amenity_id.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<ResourceFiltersQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
   // Copies the bytes into an okio Buffer, which is itself a BufferedSource, so the source-based
   // overload can read them without a second parsing path.
   Buffer buffer = new Buffer().write(byteString);
   return parse(buffer, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<ResourceFiltersQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    // Falls back to the default scalar adapters; a caller that registered custom scalar mappings
    // must use the two-argument form instead, or custom scalars are converted with the defaults.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<ResourceFiltersQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    // Chains two steps: the ByteString overload wraps the bytes in a Buffer, then the source
    // overload parses with the default adapters.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries as false and withQueryDocument as true, so the composed body
    // always includes the query text alongside the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody() {
    // Same two fixed flags as the overload above, with the default scalar adapters for custom
    // scalars in the variables.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(
      boolean autoPersistQueries, boolean withQueryDocument, @NotNull
  ScalarTypeAdapters scalarTypeAdapters) {
    // The only overload that lets the caller choose both flags; the other two fix them at false
    // and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Builder builder() {
    // Starts a Builder whose three optional inputs default to absent; organization_id has no
    // default and must be set before build().
    return new Builder();
  }

  /**
   * Wraps the group object nested inside one resource_type_groups entry. It holds only __typename
   * plus the fragment, and the fragment's fields sit in the same JSON object as __typename rather
   * than in a child object.
   */
  public static class Resource_type_group1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    private final ResourceFiltersQuery.Resource_type_group1.Fragments fragments;

    /**
     * Cached on the first toString call; it is built only from final fields, so the cached text
     * stays valid for the object's life.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash value; testing $hashCode against 0 alone
     * would recompute the hash on every call for such objects.
     */
    private volatile boolean $hashCodeMemoized;

    public Resource_type_group1(@NotNull String __typename,
        @NotNull ResourceFiltersQuery.Resource_type_group1.Fragments fragments) {
      // Both arguments are required; a null fails here with the argument named in the message, so
      // accessors never return null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public ResourceFiltersQuery.Resource_type_group1.Fragments fragments() {
      return this.fragments;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename under its own key, then lets Fragments write the fragment's fields
          // into the same writer, producing one flat object just as the response had.
          writer.writeString($responseFields[0], Resource_type_group1.this.__typename);
          Resource_type_group1.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource_type_group1{"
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
      // instanceof is also false for null, so equals(null) returns false without a separate check.
      if (o instanceof Resource_type_group1) {
        Resource_type_group1 that = (Resource_type_group1) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in declaration order: start at 1, multiply by 1000003, XOR in the next
      // field's hash, repeat, letting int overflow wrap. With both field hashes 0 the value is
      // 1000003 * 1000003 = 1000006000009, which wraps to -721379959.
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

    public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Resource_type_group1> {
      /**
       * Created once per Mapper and reused for every object this Mapper builds.
       */
      final ResourceFiltersQuery.Resource_type_group1.Fragments.Mapper fragmentsFieldMapper = new ResourceFiltersQuery.Resource_type_group1.Fragments.Mapper();

      @Override
      public ResourceFiltersQuery.Resource_type_group1 map(ResponseReader reader) {
        // Reads __typename first, then hands the same reader to the fragments mapper, which reads
        // the fragment's fields from the same object rather than from a nested one.
        final String __typename = reader.readString($responseFields[0]);
        final ResourceFiltersQuery.Resource_type_group1.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ResourceFiltersQuery.Resource_type_group1(__typename, fragments);
      }
    }

    /**
     * Holds the one named fragment spread selected at this position; its equality and hash depend
     * only on that fragment.
     */
    public static class Fragments {
      @NotNull
      final ResourceTypeGroupFragment resourceTypeGroupFragment;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ResourceTypeGroupFragment resourceTypeGroupFragment) {
        this.resourceTypeGroupFragment = Utils.checkNotNull(resourceTypeGroupFragment, "resourceTypeGroupFragment == null");
      }

      @NotNull
      public ResourceTypeGroupFragment resourceTypeGroupFragment() {
        return this.resourceTypeGroupFragment;
      }

      @NotNull
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResourceTypeGroupFragment $resourceTypeGroupFragment = resourceTypeGroupFragment;
            if ($resourceTypeGroupFragment != null) {
              // writeFragment writes the fragment's own fields into the object currently being
              // written rather than under a new key.
              writer.writeFragment($resourceTypeGroupFragment.marshaller());
            }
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

      public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Resource_type_group1.Fragments> {
        /**
         * The single field handed to readFragment to locate the spread; its condition list is
         * empty.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final ResourceTypeGroupFragment.Mapper resourceTypeGroupFragmentFieldMapper = new ResourceTypeGroupFragment.Mapper();

        @Override
        public ResourceFiltersQuery.Resource_type_group1.Fragments map(ResponseReader reader) {
          // The ObjectReader delegates to the shared ResourceTypeGroupFragment mapper; if this
          // yields null, the Fragments constructor below throws instead of building a wrapper
          // without a fragment.
          ResourceTypeGroupFragment resourceTypeGroupFragment = reader.readFragment(
                      $responseFields[0],
                      new ResponseReader.ObjectReader<ResourceTypeGroupFragment>() {
            @Override
            public ResourceTypeGroupFragment read(ResponseReader reader) {
              return resourceTypeGroupFragmentFieldMapper.map(reader);
            }
          });
          return new ResourceFiltersQuery.Resource_type_group1.Fragments(resourceTypeGroupFragment);
        }
      }
    }
  }

  /**
   * One element of resource_types: __typename plus ResourceTypeFragment, with the same flat layout
   * as Resource_type_group1, so the fragment's fields live beside __typename.
   */
  public static class Resource_type {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    private final ResourceFiltersQuery.Resource_type.Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Resource_type(@NotNull String __typename,
        @NotNull ResourceFiltersQuery.Resource_type.Fragments fragments) {
      // Rejects a null __typename or fragments wrapper, so every element of resource_types is
      // fully populated.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public ResourceFiltersQuery.Resource_type.Fragments fragments() {
      return this.fragments;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Resource_type.this.__typename);
          // Fragment fields are written after __typename into the same writer, keeping the element
          // a single flat object.
          Resource_type.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource_type{"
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
      if (o instanceof Resource_type) {
        Resource_type that = (Resource_type) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR fold as the other response classes, over __typename and the
      // fragments wrapper; the flag records that a result exists even when it is 0.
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

    public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Resource_type> {
      final ResourceFiltersQuery.Resource_type.Fragments.Mapper fragmentsFieldMapper = new ResourceFiltersQuery.Resource_type.Fragments.Mapper();

      @Override
      public ResourceFiltersQuery.Resource_type map(ResponseReader reader) {
        // Order matters only for matching $responseFields: __typename comes from index 0, then the
        // fragments mapper reads from the same object.
        final String __typename = reader.readString($responseFields[0]);
        final ResourceFiltersQuery.Resource_type.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ResourceFiltersQuery.Resource_type(__typename, fragments);
      }
    }

    /**
     * Carries the ResourceTypeFragment spread for one resource_types element; two wrappers are
     * equal exactly when their fragments are equal.
     */
    public static class Fragments {
      @NotNull
      final ResourceTypeFragment resourceTypeFragment;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ResourceTypeFragment resourceTypeFragment) {
        this.resourceTypeFragment = Utils.checkNotNull(resourceTypeFragment, "resourceTypeFragment == null");
      }

      @NotNull
      public ResourceTypeFragment resourceTypeFragment() {
        return this.resourceTypeFragment;
      }

      @NotNull
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResourceTypeFragment $resourceTypeFragment = resourceTypeFragment;
            if ($resourceTypeFragment != null) {
              // The fragment writes its fields through its own marshaller into the current object.
              writer.writeFragment($resourceTypeFragment.marshaller());
            }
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

      public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Resource_type.Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final ResourceTypeFragment.Mapper resourceTypeFragmentFieldMapper = new ResourceTypeFragment.Mapper();

        @Override
        public ResourceFiltersQuery.Resource_type.Fragments map(ResponseReader reader) {
          // Delegates to the ResourceTypeFragment mapper held by this Mapper; a null result makes
          // the constructor below throw.
          ResourceTypeFragment resourceTypeFragment = reader.readFragment(
                      $responseFields[0],
                      new ResponseReader.ObjectReader<ResourceTypeFragment>() {
            @Override
            public ResourceTypeFragment read(ResponseReader reader) {
              return resourceTypeFragmentFieldMapper.map(reader);
            }
          });
          return new ResourceFiltersQuery.Resource_type.Fragments(resourceTypeFragment);
        }
      }
    }
  }

  /**
   * One entry of resource_type_groups: a nested group object and an integer quantity. Unlike the
   * fragment wrappers, the group is a child object under its own key, so it is written with
   * writeObject and read with readObject.
   */
  public static class Resource_type_group {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("resource_type_group", "resource_type_group", null, false, Collections.emptyList()),
      ResponseField.forInt("quantity", "quantity", null, false, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * Holds the child object read under the resource_type_group key; its own fields, the
     * fragment's included, are read from inside that child.
     */
    @NotNull
    final ResourceFiltersQuery.Resource_type_group1 resource_type_group;

    /**
     * Primitive int, so it has no null state; equals compares it with == and hashCode XORs it in
     * directly.
     */
    final int quantity;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Resource_type_group(@NotNull String __typename,
        @NotNull ResourceFiltersQuery.Resource_type_group1 resource_type_group, int quantity) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The nested group is required; quantity needs no check because a primitive cannot be null.
      this.resource_type_group = Utils.checkNotNull(resource_type_group, "resource_type_group == null");
      this.quantity = quantity;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public ResourceFiltersQuery.Resource_type_group1 resource_type_group() {
      return this.resource_type_group;
    }

    public int quantity() {
      return this.quantity;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Resource_type_group.this.__typename);
          // The child group writes itself through its own marshaller, nested under
          // resource_type_group.
          writer.writeObject($responseFields[1], Resource_type_group.this.resource_type_group.marshaller());
          writer.writeInt($responseFields[2], Resource_type_group.this.quantity);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource_type_group{"
          + "__typename=" + __typename + ", "
          + "resource_type_group=" + resource_type_group + ", "
          + "quantity=" + quantity
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Resource_type_group) {
        Resource_type_group that = (Resource_type_group) o;
        return this.__typename.equals(that.__typename)
         && this.resource_type_group.equals(that.resource_type_group)
         && this.quantity == that.quantity;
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
        h ^= resource_type_group.hashCode();
        h *= 1000003;
        // An int serves as its own hash, so the last step XORs quantity as-is; for example a
        // quantity of 5 flips the low bits 0 and 2 of the running value.
        h ^= quantity;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Resource_type_group> {
      /**
       * One Resource_type_group1 mapper per Mapper, reused for the child object of every entry.
       */
      final ResourceFiltersQuery.Resource_type_group1.Mapper resource_type_group1FieldMapper = new ResourceFiltersQuery.Resource_type_group1.Mapper();

      @Override
      public ResourceFiltersQuery.Resource_type_group map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject gives the reader for the resource_type_group child to the shared mapper,
        // which then reads __typename and the fragment from inside that child.
        final ResourceFiltersQuery.Resource_type_group1 resource_type_group = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ResourceFiltersQuery.Resource_type_group1>() {
          @Override
          public ResourceFiltersQuery.Resource_type_group1 read(ResponseReader reader) {
            return resource_type_group1FieldMapper.map(reader);
          }
        });
        // Read last, matching the position of quantity in $responseFields and in the marshaller.
        final int quantity = reader.readInt($responseFields[2]);
        return new ResourceFiltersQuery.Resource_type_group(__typename, resource_type_group, quantity);
      }
    }
  }

  /**
   * One element of time_slots, carrying TimeWithinWeekDaysFragment. Time_within_week_day below has
   * the same shape and fragment but is a separate type, so elements of the two lists are never
   * equal to each other.
   */
  public static class Time_slot {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    private final ResourceFiltersQuery.Time_slot.Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Time_slot(@NotNull String __typename,
        @NotNull ResourceFiltersQuery.Time_slot.Fragments fragments) {
      // Both parts are required; a missing __typename or fragment fails construction with a
      // message naming it.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public ResourceFiltersQuery.Time_slot.Fragments fragments() {
      return this.fragments;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Time_slot.this.__typename);
          // The fragment's fields are written into the same object right after __typename.
          Time_slot.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Time_slot{"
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
      if (o instanceof Time_slot) {
        Time_slot that = (Time_slot) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as elsewhere over __typename and fragments, computed once and then served from
      // the cached field.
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

    public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Time_slot> {
      final ResourceFiltersQuery.Time_slot.Fragments.Mapper fragmentsFieldMapper = new ResourceFiltersQuery.Time_slot.Fragments.Mapper();

      @Override
      public ResourceFiltersQuery.Time_slot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragments mapper reuses this reader, so the fragment's fields are read from the same
        // time slot object.
        final ResourceFiltersQuery.Time_slot.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ResourceFiltersQuery.Time_slot(__typename, fragments);
      }
    }

    /**
     * Holds the TimeWithinWeekDaysFragment spread of one time slot; equality and hash come only
     * from that fragment.
     */
    public static class Fragments {
      @NotNull
      final TimeWithinWeekDaysFragment timeWithinWeekDaysFragment;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment) {
        this.timeWithinWeekDaysFragment = Utils.checkNotNull(timeWithinWeekDaysFragment, "timeWithinWeekDaysFragment == null");
      }

      @NotNull
      public TimeWithinWeekDaysFragment timeWithinWeekDaysFragment() {
        return this.timeWithinWeekDaysFragment;
      }

      @NotNull
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final TimeWithinWeekDaysFragment $timeWithinWeekDaysFragment = timeWithinWeekDaysFragment;
            if ($timeWithinWeekDaysFragment != null) {
              // The fragment writes its fields flat into the current time slot object.
              writer.writeFragment($timeWithinWeekDaysFragment.marshaller());
            }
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
          int h = 1;
          h *= 1000003;
          h ^= timeWithinWeekDaysFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Time_slot.Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final TimeWithinWeekDaysFragment.Mapper timeWithinWeekDaysFragmentFieldMapper = new TimeWithinWeekDaysFragment.Mapper();

        @Override
        public ResourceFiltersQuery.Time_slot.Fragments map(ResponseReader reader) {
          // Delegates to the shared TimeWithinWeekDaysFragment mapper; a null result is rejected
          // by the Fragments constructor.
          TimeWithinWeekDaysFragment timeWithinWeekDaysFragment = reader.readFragment(
                      $responseFields[0],
                      new ResponseReader.ObjectReader<TimeWithinWeekDaysFragment>() {
            @Override
            public TimeWithinWeekDaysFragment read(ResponseReader reader) {
              return timeWithinWeekDaysFragmentFieldMapper.map(reader);
            }
          });
          return new ResourceFiltersQuery.Time_slot.Fragments(timeWithinWeekDaysFragment);
        }
      }
    }
  }

  /**
   * One element of time_within_week_days, built from the same fragment as Time_slot but kept apart
   * so each list has its own element type.
   */
  public static class Time_within_week_day {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    private final ResourceFiltersQuery.Time_within_week_day.Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Time_within_week_day(@NotNull String __typename,
        @NotNull ResourceFiltersQuery.Time_within_week_day.Fragments fragments) {
      // Rejects null parts so every list element exposes a __typename and a fragment.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public ResourceFiltersQuery.Time_within_week_day.Fragments fragments() {
      return this.fragments;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Time_within_week_day.this.__typename);
          // Writes the fragment's fields after __typename into the same object.
          Time_within_week_day.this.fragments.marshaller().marshal(writer);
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
      if (o instanceof Time_within_week_day) {
        Time_within_week_day that = (Time_within_week_day) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call with the shared multiply-and-XOR fold, then returned from the
      // cache.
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

    public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Time_within_week_day> {
      final ResourceFiltersQuery.Time_within_week_day.Fragments.Mapper fragmentsFieldMapper = new ResourceFiltersQuery.Time_within_week_day.Fragments.Mapper();

      @Override
      public ResourceFiltersQuery.Time_within_week_day map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragments mapper reads from the same reader, so no child object is opened for the
        // fragment.
        final ResourceFiltersQuery.Time_within_week_day.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ResourceFiltersQuery.Time_within_week_day(__typename, fragments);
      }
    }

    /**
     * Holds the TimeWithinWeekDaysFragment spread of one time_within_week_days element; equality
     * and hash depend on it alone.
     */
    public static class Fragments {
      @NotNull
      final TimeWithinWeekDaysFragment timeWithinWeekDaysFragment;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull TimeWithinWeekDaysFragment timeWithinWeekDaysFragment) {
        this.timeWithinWeekDaysFragment = Utils.checkNotNull(timeWithinWeekDaysFragment, "timeWithinWeekDaysFragment == null");
      }

      @NotNull
      public TimeWithinWeekDaysFragment timeWithinWeekDaysFragment() {
        return this.timeWithinWeekDaysFragment;
      }

      @NotNull
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final TimeWithinWeekDaysFragment $timeWithinWeekDaysFragment = timeWithinWeekDaysFragment;
            if ($timeWithinWeekDaysFragment != null) {
              // Hands writing to the fragment's marshaller, which adds its fields to the current
              // object.
              writer.writeFragment($timeWithinWeekDaysFragment.marshaller());
            }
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
          int h = 1;
          h *= 1000003;
          h ^= timeWithinWeekDaysFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Time_within_week_day.Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final TimeWithinWeekDaysFragment.Mapper timeWithinWeekDaysFragmentFieldMapper = new TimeWithinWeekDaysFragment.Mapper();

        @Override
        public ResourceFiltersQuery.Time_within_week_day.Fragments map(ResponseReader reader) {
          // Uses the TimeWithinWeekDaysFragment mapper kept by this Mapper for every element of
          // the list.
          TimeWithinWeekDaysFragment timeWithinWeekDaysFragment = reader.readFragment(
                      $responseFields[0],
                      new ResponseReader.ObjectReader<TimeWithinWeekDaysFragment>() {
            @Override
            public TimeWithinWeekDaysFragment read(ResponseReader reader) {
              return timeWithinWeekDaysFragmentFieldMapper.map(reader);
            }
          });
          return new ResourceFiltersQuery.Time_within_week_day.Fragments(timeWithinWeekDaysFragment);
        }
      }
    }
  }

  /**
   * One element of amenities with five plain fields, read and written in the index order of
   * $responseFields.
   */
  public static class Amenity {
    /**
     * amenity_id is declared with the ID custom type, so it passes through the scalar adapters;
     * image is the only field declared optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("amenity_id", "amenity_id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String amenity_id;

    @NotNull
    final String name;

    /**
     * Marked deprecated yet still required: the constructor rejects null and both the marshaller
     * and the mapper always handle it.
     */
    @NotNull
    @Deprecated
    final String description;

    /**
     * The only field allowed to be null; equals and hashCode handle that case explicitly.
     */
    @Nullable
    final String image;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Amenity(@NotNull String __typename, @NotNull String amenity_id, @NotNull String name,
        @NotNull @Deprecated String description, @Nullable String image) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.amenity_id = Utils.checkNotNull(amenity_id, "amenity_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = Utils.checkNotNull(description, "description == null");
      // Stored without a check because null is allowed for image.
      this.image = image;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String amenity_id() {
      return this.amenity_id;
    }

    @NotNull
    public String name() {
      return this.name;
    }

    @NotNull
    @Deprecated
    public String description() {
      return this.description;
    }

    @Nullable
    public String image() {
      return this.image;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Amenity.this.__typename);
          // The field is cast to CustomTypeField because writeCustom needs the custom type it
          // carries; the mapper uses the same cast for readCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Amenity.this.amenity_id);
          writer.writeString($responseFields[2], Amenity.this.name);
          writer.writeString($responseFields[3], Amenity.this.description);
          // Writes null as-is when the amenity has no image.
          writer.writeString($responseFields[4], Amenity.this.image);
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
        // Short-circuit comparison; the final clause is null-aware, so two amenities that both
        // lack an image compare equal on that field.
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
      // Five-field fold; a null image contributes 0, so the last step leaves the running value
      // unchanged after its final multiplication by 1000003.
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

    public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Amenity> {
      @Override
      public ResourceFiltersQuery.Amenity map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same CustomTypeField cast as in the marshaller, so the ID value comes back through
        // the scalar adapters.
        final String amenity_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        // May return null, which the constructor accepts only for this field.
        final String image = reader.readString($responseFields[4]);
        return new ResourceFiltersQuery.Amenity(__typename, amenity_id, name, description, image);
      }
    }
  }

  /**
   * Root object of the response: __typename plus eleven lists describing what can be filtered and
   * booked. Each list's position in $responseFields, indices 1 to 11, is the position the
   * marshaller and the mapper use.
   */
  public static class ResourceFilters {
    /**
     * All twelve entries are declared non-optional, and every entry after __typename is declared
     * as a list, including capacity, price_hour, both duration bounds, booked_as and
     * is_bookable_outside_service_hours.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("resource_types", "resource_types", null, false, Collections.emptyList()),
      ResponseField.forList("resource_type_groups", "resource_type_groups", null, false, Collections.emptyList()),
      ResponseField.forList("time_slots", "time_slots", null, false, Collections.emptyList()),
      ResponseField.forList("time_within_week_days", "time_within_week_days", null, false, Collections.emptyList()),
      ResponseField.forList("capacity", "capacity", null, false, Collections.emptyList()),
      ResponseField.forList("price_hour", "price_hour", null, false, Collections.emptyList()),
      ResponseField.forList("min_booking_duration_sec", "min_booking_duration_sec", null, false, Collections.emptyList()),
      ResponseField.forList("max_booking_duration_sec", "max_booking_duration_sec", null, false, Collections.emptyList()),
      ResponseField.forList("booked_as", "booked_as", null, false, Collections.emptyList()),
      ResponseField.forList("is_bookable_outside_service_hours", "is_bookable_outside_service_hours", null, false, Collections.emptyList()),
      ResponseField.forList("amenities", "amenities", null, false, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final List<ResourceFiltersQuery.Resource_type> resource_types;

    @NotNull
    final List<ResourceFiltersQuery.Resource_type_group> resource_type_groups;

    @NotNull
    final List<ResourceFiltersQuery.Time_slot> time_slots;

    @NotNull
    final List<ResourceFiltersQuery.Time_within_week_day> time_within_week_days;

    @NotNull
    final List<Integer> capacity;

    /**
     * Hourly prices are kept as Double, written with writeDouble and read with readDouble.
     */
    @NotNull
    final List<Double> price_hour;

    @NotNull
    final List<Integer> min_booking_duration_sec;

    @NotNull
    final List<Integer> max_booking_duration_sec;

    /**
     * Enum values here are carried on the wire as strings; see the marshaller and mapper for the
     * conversion.
     */
    @NotNull
    final List<BookingAsType> booked_as;

    @NotNull
    final List<Boolean> is_bookable_outside_service_hours;

    @NotNull
    final List<ResourceFiltersQuery.Amenity> amenities;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every list is required; the constructor keeps the list references it is given, so the lists
     * built by the mapper become this object's state.
     */
    public ResourceFilters(@NotNull String __typename,
        @NotNull List<ResourceFiltersQuery.Resource_type> resource_types,
        @NotNull List<ResourceFiltersQuery.Resource_type_group> resource_type_groups,
        @NotNull List<ResourceFiltersQuery.Time_slot> time_slots,
        @NotNull List<ResourceFiltersQuery.Time_within_week_day> time_within_week_days,
        @NotNull List<Integer> capacity, @NotNull List<Double> price_hour,
        @NotNull List<Integer> min_booking_duration_sec,
        @NotNull List<Integer> max_booking_duration_sec,
        @NotNull List<BookingAsType> booked_as,
        @NotNull List<Boolean> is_bookable_outside_service_hours,
        @NotNull List<ResourceFiltersQuery.Amenity> amenities) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resource_types = Utils.checkNotNull(resource_types, "resource_types == null");
      this.resource_type_groups = Utils.checkNotNull(resource_type_groups, "resource_type_groups == null");
      this.time_slots = Utils.checkNotNull(time_slots, "time_slots == null");
      this.time_within_week_days = Utils.checkNotNull(time_within_week_days, "time_within_week_days == null");
      this.capacity = Utils.checkNotNull(capacity, "capacity == null");
      this.price_hour = Utils.checkNotNull(price_hour, "price_hour == null");
      this.min_booking_duration_sec = Utils.checkNotNull(min_booking_duration_sec, "min_booking_duration_sec == null");
      this.max_booking_duration_sec = Utils.checkNotNull(max_booking_duration_sec, "max_booking_duration_sec == null");
      this.booked_as = Utils.checkNotNull(booked_as, "booked_as == null");
      this.is_bookable_outside_service_hours = Utils.checkNotNull(is_bookable_outside_service_hours, "is_bookable_outside_service_hours == null");
      this.amenities = Utils.checkNotNull(amenities, "amenities == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<ResourceFiltersQuery.Resource_type> resource_types() {
      return this.resource_types;
    }

    @NotNull
    public List<ResourceFiltersQuery.Resource_type_group> resource_type_groups() {
      return this.resource_type_groups;
    }

    @NotNull
    public List<ResourceFiltersQuery.Time_slot> time_slots() {
      return this.time_slots;
    }

    @NotNull
    public List<ResourceFiltersQuery.Time_within_week_day> time_within_week_days() {
      return this.time_within_week_days;
    }

    @NotNull
    public List<Integer> capacity() {
      return this.capacity;
    }

    @NotNull
    public List<Double> price_hour() {
      return this.price_hour;
    }

    @NotNull
    public List<Integer> min_booking_duration_sec() {
      return this.min_booking_duration_sec;
    }

    @NotNull
    public List<Integer> max_booking_duration_sec() {
      return this.max_booking_duration_sec;
    }

    @NotNull
    public List<BookingAsType> booked_as() {
      return this.booked_as;
    }

    @NotNull
    public List<Boolean> is_bookable_outside_service_hours() {
      return this.is_bookable_outside_service_hours;
    }

    @NotNull
    public List<ResourceFiltersQuery.Amenity> amenities() {
      return this.amenities;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], ResourceFilters.this.__typename);
          // Each list gets an anonymous ListWriter that casts the raw list back to its element
          // type; object elements write through their own marshaller, scalar elements through the
          // matching listItemWriter method.
          writer.writeList($responseFields[1], ResourceFilters.this.resource_types, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Resource_type item : (List<Resource_type>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[2], ResourceFilters.this.resource_type_groups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Resource_type_group item : (List<Resource_type_group>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[3], ResourceFilters.this.time_slots, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Time_slot item : (List<Time_slot>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[4], ResourceFilters.this.time_within_week_days, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Time_within_week_day item : (List<Time_within_week_day>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[5], ResourceFilters.this.capacity, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer item : (List<Integer>) items) {
                // Each boxed Integer is passed to writeInt.
                listItemWriter.writeInt(item);
              }
            }
          });
          writer.writeList($responseFields[6], ResourceFilters.this.price_hour, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Double item : (List<Double>) items) {
                // Each price is written as a double item.
                listItemWriter.writeDouble(item);
              }
            }
          });
          writer.writeList($responseFields[7], ResourceFilters.this.min_booking_duration_sec, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer item : (List<Integer>) items) {
                listItemWriter.writeInt(item);
              }
            }
          });
          writer.writeList($responseFields[8], ResourceFilters.this.max_booking_duration_sec, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Integer item : (List<Integer>) items) {
                listItemWriter.writeInt(item);
              }
            }
          });
          writer.writeList($responseFields[9], ResourceFilters.this.booked_as, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (BookingAsType item : (List<BookingAsType>) items) {
                // Enum values are written as their rawValue string, the same string form that the
                // mapper converts back with safeValueOf.
                listItemWriter.writeString(item.rawValue());
              }
            }
          });
          writer.writeList($responseFields[10], ResourceFilters.this.is_bookable_outside_service_hours, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Boolean item : (List<Boolean>) items) {
                // Each Boolean item is passed to writeBoolean.
                listItemWriter.writeBoolean(item);
              }
            }
          });
          writer.writeList($responseFields[11], ResourceFilters.this.amenities, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Amenity item : (List<Amenity>) items) {
                // Each amenity writes its five fields through its own marshaller inside the list
                // item.
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once from all twelve fields; list elements contribute their own toString, which is
        // memoized in their classes too.
        $toString = "ResourceFilters{"
          + "__typename=" + __typename + ", "
          + "resource_types=" + resource_types + ", "
          + "resource_type_groups=" + resource_type_groups + ", "
          + "time_slots=" + time_slots + ", "
          + "time_within_week_days=" + time_within_week_days + ", "
          + "capacity=" + capacity + ", "
          + "price_hour=" + price_hour + ", "
          + "min_booking_duration_sec=" + min_booking_duration_sec + ", "
          + "max_booking_duration_sec=" + max_booking_duration_sec + ", "
          + "booked_as=" + booked_as + ", "
          + "is_bookable_outside_service_hours=" + is_bookable_outside_service_hours + ", "
          + "amenities=" + amenities
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResourceFilters) {
        ResourceFilters that = (ResourceFilters) o;
        // Compares field by field and stops at the first difference; List.equals compares element
        // by element, so the same items in a different order make two filters unequal.
        return this.__typename.equals(that.__typename)
         && this.resource_types.equals(that.resource_types)
         && this.resource_type_groups.equals(that.resource_type_groups)
         && this.time_slots.equals(that.time_slots)
         && this.time_within_week_days.equals(that.time_within_week_days)
         && this.capacity.equals(that.capacity)
         && this.price_hour.equals(that.price_hour)
         && this.min_booking_duration_sec.equals(that.min_booking_duration_sec)
         && this.max_booking_duration_sec.equals(that.max_booking_duration_sec)
         && this.booked_as.equals(that.booked_as)
         && this.is_bookable_outside_service_hours.equals(that.is_bookable_outside_service_hours)
         && this.amenities.equals(that.amenities);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR fold over all twelve fields; List.hashCode depends on element order
      // as well as element hashes, so reordered lists change the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= resource_types.hashCode();
        h *= 1000003;
        h ^= resource_type_groups.hashCode();
        h *= 1000003;
        h ^= time_slots.hashCode();
        h *= 1000003;
        h ^= time_within_week_days.hashCode();
        h *= 1000003;
        h ^= capacity.hashCode();
        h *= 1000003;
        h ^= price_hour.hashCode();
        h *= 1000003;
        h ^= min_booking_duration_sec.hashCode();
        h *= 1000003;
        h ^= max_booking_duration_sec.hashCode();
        h *= 1000003;
        h ^= booked_as.hashCode();
        h *= 1000003;
        h ^= is_bookable_outside_service_hours.hashCode();
        h *= 1000003;
        h ^= amenities.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.ResourceFilters> {
      /**
       * One mapper per object element type, created with this Mapper and reused for every element
       * of the matching list.
       */
      final ResourceFiltersQuery.Resource_type.Mapper resource_typeFieldMapper = new ResourceFiltersQuery.Resource_type.Mapper();

      final ResourceFiltersQuery.Resource_type_group.Mapper resource_type_groupFieldMapper = new ResourceFiltersQuery.Resource_type_group.Mapper();

      final ResourceFiltersQuery.Time_slot.Mapper time_slotFieldMapper = new ResourceFiltersQuery.Time_slot.Mapper();

      final ResourceFiltersQuery.Time_within_week_day.Mapper time_within_week_dayFieldMapper = new ResourceFiltersQuery.Time_within_week_day.Mapper();

      final ResourceFiltersQuery.Amenity.Mapper amenityFieldMapper = new ResourceFiltersQuery.Amenity.Mapper();

      @Override
      public ResourceFiltersQuery.ResourceFilters map(ResponseReader reader) {
        // Fields are read in $responseFields order, starting with __typename at index 0.
        final String __typename = reader.readString($responseFields[0]);
        final List<ResourceFiltersQuery.Resource_type> resource_types = reader.readList($responseFields[1], new ResponseReader.ListReader<ResourceFiltersQuery.Resource_type>() {
          @Override
          public ResourceFiltersQuery.Resource_type read(ResponseReader.ListItemReader listItemReader) {
            // Each item is an object, so readObject opens it and the shared Resource_type mapper
            // builds one element.
            return listItemReader.readObject(new ResponseReader.ObjectReader<ResourceFiltersQuery.Resource_type>() {
              @Override
              public ResourceFiltersQuery.Resource_type read(ResponseReader reader) {
                return resource_typeFieldMapper.map(reader);
              }
            });
          }
        });
        final List<ResourceFiltersQuery.Resource_type_group> resource_type_groups = reader.readList($responseFields[2], new ResponseReader.ListReader<ResourceFiltersQuery.Resource_type_group>() {
          @Override
          public ResourceFiltersQuery.Resource_type_group read(ResponseReader.ListItemReader listItemReader) {
            // Each entry is opened as an object; inside it the Resource_type_group mapper opens a
            // further child for the group itself.
            return listItemReader.readObject(new ResponseReader.ObjectReader<ResourceFiltersQuery.Resource_type_group>() {
              @Override
              public ResourceFiltersQuery.Resource_type_group read(ResponseReader reader) {
                return resource_type_groupFieldMapper.map(reader);
              }
            });
          }
        });
        final List<ResourceFiltersQuery.Time_slot> time_slots = reader.readList($responseFields[3], new ResponseReader.ListReader<ResourceFiltersQuery.Time_slot>() {
          @Override
          public ResourceFiltersQuery.Time_slot read(ResponseReader.ListItemReader listItemReader) {
            // Time slot items are objects whose fields, fragment included, are read by the shared
            // Time_slot mapper.
            return listItemReader.readObject(new ResponseReader.ObjectReader<ResourceFiltersQuery.Time_slot>() {
              @Override
              public ResourceFiltersQuery.Time_slot read(ResponseReader reader) {
                return time_slotFieldMapper.map(reader);
              }
            });
          }
        });
        final List<ResourceFiltersQuery.Time_within_week_day> time_within_week_days = reader.readList($responseFields[4], new ResponseReader.ListReader<ResourceFiltersQuery.Time_within_week_day>() {
          @Override
          public ResourceFiltersQuery.Time_within_week_day read(ResponseReader.ListItemReader listItemReader) {
            // Elements of time_within_week_days use their own mapper even though they carry the
            // same fragment as time slots.
            return listItemReader.readObject(new ResponseReader.ObjectReader<ResourceFiltersQuery.Time_within_week_day>() {
              @Override
              public ResourceFiltersQuery.Time_within_week_day read(ResponseReader reader) {
                return time_within_week_dayFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Integer> capacity = reader.readList($responseFields[5], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            // Scalar items need no mapper; readInt yields the boxed value stored in the list.
            return listItemReader.readInt();
          }
        });
        final List<Double> price_hour = reader.readList($responseFields[6], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            // Each price item is read as a Double.
            return listItemReader.readDouble();
          }
        });
        final List<Integer> min_booking_duration_sec = reader.readList($responseFields[7], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            // Minimum durations are read as integers; the name states they are in seconds.
            return listItemReader.readInt();
          }
        });
        final List<Integer> max_booking_duration_sec = reader.readList($responseFields[8], new ResponseReader.ListReader<Integer>() {
          @Override
          public Integer read(ResponseReader.ListItemReader listItemReader) {
            // Maximum durations are read the same way as the minimums.
            return listItemReader.readInt();
          }
        });
        final List<BookingAsType> booked_as = reader.readList($responseFields[9], new ResponseReader.ListReader<BookingAsType>() {
          @Override
          public BookingAsType read(ResponseReader.ListItemReader listItemReader) {
            // Each item is read as a string and converted with BookingAsType.safeValueOf.
            return BookingAsType.safeValueOf(listItemReader.readString());
          }
        });
        final List<Boolean> is_bookable_outside_service_hours = reader.readList($responseFields[10], new ResponseReader.ListReader<Boolean>() {
          @Override
          public Boolean read(ResponseReader.ListItemReader listItemReader) {
            // Each flag item is read as a Boolean.
            return listItemReader.readBoolean();
          }
        });
        final List<ResourceFiltersQuery.Amenity> amenities = reader.readList($responseFields[11], new ResponseReader.ListReader<ResourceFiltersQuery.Amenity>() {
          @Override
          public ResourceFiltersQuery.Amenity read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ResourceFiltersQuery.Amenity>() {
              @Override
              public ResourceFiltersQuery.Amenity read(ResponseReader reader) {
                // Each amenity object is built by the shared Amenity mapper.
                return amenityFieldMapper.map(reader);
              }
            });
          }
        });
        // All twelve values feed the constructor, which rejects any list that came back null.
        return new ResourceFiltersQuery.ResourceFilters(__typename, resource_types, resource_type_groups, time_slots, time_within_week_days, capacity, price_hour, min_booking_duration_sec, max_booking_duration_sec, booked_as, is_bookable_outside_service_hours, amenities);
      }
    }
  }

  /**
   * Top-level result of the operation: exactly one field, resourceFilters, which the constructor
   * requires.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map mirrors the document: organization_id, location_id, booked_as and
     * resource_type_id are entries of kind Variable naming the variable to substitute, and
     * admin_mode is the literal false. The builder sizes, 5 and 2, match the entry counts.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("resourceFilters", "resourceFilters", new UnmodifiableMapBuilder<String, Object> (5)
      .put("organization_id", new UnmodifiableMapBuilder<String, Object> (2)
        .put("kind", "Variable")
        .put("variableName", "organization_id")
      .build())
      .put("location_id", new UnmodifiableMapBuilder<String, Object> (2)
        .put("kind", "Variable")
        .put("variableName", "location_id")
      .build())
      .put("booked_as", new UnmodifiableMapBuilder<String, Object> (2)
        .put("kind", "Variable")
        .put("variableName", "booked_as")
      .build())
      .put("resource_type_id", new UnmodifiableMapBuilder<String, Object> (2)
        .put("kind", "Variable")
        .put("variableName", "resource_type_id")
      .build())
      .put("admin_mode", false)
      .build(), false, Collections.emptyList())
    };

    @NotNull
    final ResourceFiltersQuery.ResourceFilters resourceFilters;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@NotNull ResourceFiltersQuery.ResourceFilters resourceFilters) {
      // A null resourceFilters fails here, so a Data instance always has a root object to hand
      // out.
      this.resourceFilters = Utils.checkNotNull(resourceFilters, "resourceFilters == null");
    }

    @NotNull
    public ResourceFiltersQuery.ResourceFilters resourceFilters() {
      return this.resourceFilters;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the whole tree by delegating to the ResourceFilters marshaller under the
          // resourceFilters key.
          writer.writeObject($responseFields[0], Data.this.resourceFilters.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "resourceFilters=" + resourceFilters
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.resourceFilters.equals(that.resourceFilters);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With one field the fold reduces to 1000003 XOR resourceFilters.hashCode(); a field hash of
      // 0, for example, gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= resourceFilters.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ResourceFiltersQuery.Data> {
      final ResourceFiltersQuery.ResourceFilters.Mapper resourceFiltersFieldMapper = new ResourceFiltersQuery.ResourceFilters.Mapper();

      @Override
      public ResourceFiltersQuery.Data map(ResponseReader reader) {
        // readObject opens the resourceFilters object and passes its reader to the shared
        // ResourceFilters mapper.
        final ResourceFiltersQuery.ResourceFilters resourceFilters = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ResourceFiltersQuery.ResourceFilters>() {
          @Override
          public ResourceFiltersQuery.ResourceFilters read(ResponseReader reader) {
            return resourceFiltersFieldMapper.map(reader);
          }
        });
        return new ResourceFiltersQuery.Data(resourceFilters);
      }
    }
  }

  /**
   * Holds the four arguments and a name-to-value map of those actually supplied. The required
   * organization_id is always in the map; each optional one appears only when its Input is
   * defined.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists organization_id first, then
     * location_id, booked_as and resource_type_id in that order when present. Marked transient, so
     * Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String organization_id;

    private final @NotNull Input<String> location_id;

    private final @NotNull Input<BookingAsType> booked_as;

    private final @NotNull Input<List<String>> resource_type_id;

    /**
     * Package-private, so instances come from the query constructor, which has already checked all
     * four arguments for null.
     */
    Variables(@NotNull String organization_id, @NotNull Input<String> location_id,
        @NotNull Input<BookingAsType> booked_as,
        @NotNull Input<List<String>> resource_type_id) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.booked_as = booked_as;
      this.resource_type_id = resource_type_id;
      this.valueMap.put("organization_id", organization_id);
      // An absent Input is skipped entirely, while a defined one is stored even when its value is
      // null, so the map tells an omitted argument apart from an explicit null.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (booked_as.defined) {
        this.valueMap.put("booked_as", booked_as.value);
      }
      if (resource_type_id.defined) {
        this.valueMap.put("resource_type_id", resource_type_id.value);
      }
    }

    public @NotNull String organization_id() {
      return organization_id;
    }

    public @NotNull Input<String> location_id() {
      return location_id;
    }

    public @NotNull Input<BookingAsType> booked_as() {
      return booked_as;
    }

    public @NotNull Input<List<String>> resource_type_id() {
      return resource_type_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map; attempts to change it through this view throw
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // organization_id is always written, through the ID custom type adapter.
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // Written only when defined; a defined null location is written as null.
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, location_id.value != null ? location_id.value : null);
          }
          if (booked_as.defined) {
            // booked_as is sent as its raw string, or as null when the Input is defined without a
            // value.
            writer.writeString("booked_as", booked_as.value != null ? booked_as.value.rawValue() : null);
          }
          if (resource_type_id.defined) {
            // A defined list is written item by item as IDs; a defined null list is written as
            // null.
            writer.writeList("resource_type_id", resource_type_id.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String $item : resource_type_id.value) {
                  // Each ID goes through the ID custom type adapter, the same as organization_id
                  // and location_id.
                  listItemWriter.writeCustom(CustomType.ID, $item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  /**
   * Builder for {@link ResourceFiltersQuery}
   */
  public static final class Builder {
    /**
     * No default, so build() fails unless this has been set.
     */
    private @NotNull String organization_id;

    /**
     * Optional inputs start absent, so arguments never set are left out of both the value map and
     * the request.
     */
    private @NotNull Input<String> location_id = Input.<String>absent();

    private @NotNull Input<BookingAsType> booked_as = Input.<BookingAsType>absent();

    private @NotNull Input<List<String>> resource_type_id = Input.<List<String>>absent();

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      // Stored without a null check; build() performs the check.
      this.organization_id = organization_id;
      return this;
    }

    public Builder location_id(@Nullable String location_id) {
      // Input.fromNullable marks the input as defined even for null, so location_id(null) sends an
      // explicit null, unlike never calling this method.
      this.location_id = Input.<String>fromNullable(location_id);
      return this;
    }

    public Builder booked_as(@Nullable BookingAsType booked_as) {
      // Wrapped like location_id, so passing null sends an explicit null booking mode.
      this.booked_as = Input.<BookingAsType>fromNullable(booked_as);
      return this;
    }

    public Builder resource_type_id(@Nullable List<String> resource_type_id) {
      // Wrapped the same way; an empty list and null are kept distinct, since only null maps to a
      // null value.
      this.resource_type_id = Input.<List<String>>fromNullable(resource_type_id);
      return this;
    }

    /**
     * Sets {@link Input} for {@link #location_id} which will be used as an argument in the
     * operation.
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      // Takes a ready-made Input, which allows passing Input.absent() to undo an earlier setter;
      // the Input itself must not be null.
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * Sets {@link Input} for {@link #booked_as} which will be used as an argument in the operation.
     */
    public Builder booked_asInput(@NotNull Input<BookingAsType> booked_as) {
      // Replaces any earlier booked_as value with the given Input, absent or defined.
      this.booked_as = Utils.checkNotNull(booked_as, "booked_as == null");
      return this;
    }

    /**
     * Sets {@link Input} for {@link #resource_type_id} which will be used as an argument in the
     * operation.
     */
    public Builder resource_type_idInput(@NotNull Input<List<String>> resource_type_id) {
      // Replaces any earlier resource_type_id value; the Input object is checked for null here
      // rather than at build time.
      this.resource_type_id = Utils.checkNotNull(resource_type_id, "resource_type_id == null");
      return this;
    }

    public ResourceFiltersQuery build() {
      // Checks organization_id here so a missing value fails at build time with a clear message;
      // the query constructor then repeats the checks for all four arguments.
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new ResourceFiltersQuery(organization_id, location_id, booked_as, resource_type_id);
    }
  }
}
