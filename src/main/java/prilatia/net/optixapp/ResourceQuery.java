/*
 * Apollo GraphQL query that fetches one resource by ID and maps the JSON reply into immutable
 * value objects. The request side pairs the minified query text with a Variables object holding
 * the ID; the response side runs Data.Mapper, which reads the nullable "resource" object with
 * Resource.Mapper, which reads __typename and then hands the same reader to Fragments.Mapper to
 * build a ResourceFragment. Marshallers walk the same chain in reverse to write the data back out.
 * Each value class caches its toString and hashCode on first use, which is sound because every
 * field is final.
 */
package prilatia.net.optixapp;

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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import prilatia.net.optixapp.fragment.ResourceFragment;
import prilatia.net.optixapp.type.CustomType;

public final class ResourceQuery implements Query<ResourceQuery.Data, ResourceQuery.Data, ResourceQuery.Variables> {
  /**
   * Returned by operationId() and used by the request composer when it identifies the operation.
   */
  public static final String OPERATION_ID = "8a4de4712c92e98286a63ab84f51a6732a842fda8676cd786ba15ccc206dc9cb";

  /**
   * Minified once at class load; it defines every fragment the query reaches, directly or through
   * other fragments, because GraphQL needs each fragment used in the operation to be defined in
   * the same document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query ResourceQuery($resource_id: ID!) {\n"
          + "  resource(resource_id: $resource_id) {\n"
          + "    __typename\n"
          + "    ... ResourceFragment\n"
          + "  }\n"
          + "}\n"
          + "fragment ResourceFragment on Resource {\n"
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
          + "}\n"
          + "fragment PriceFragment on Price {\n"
          + "  __typename\n"
          + "  unit {\n"
          + "    __typename\n"
          + "    ... PriceUnitFragment\n"
          + "  }\n"
          + "  price\n"
          + "  price_max\n"
          + "}\n"
          + "fragment PriceUnitFragment on Unit {\n"
          + "  __typename\n"
          + "  unit_id\n"
          + "  name\n"
          + "  name_plural\n"
          + "  type\n"
          + "  currency_symbol\n"
          + "}\n"
          + "fragment ImageFragment on FileData {\n"
          + "  __typename\n"
          + "  url\n"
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
          + "fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {\n"
          + "  __typename\n"
          + "  name\n"
          + "  day_of_week\n"
          + "  start_time\n"
          + "  end_time\n"
          + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResourceQuery";
    }
  };

  private final ResourceQuery.Variables variables;

  /**
   * Fails fast on a null ID, so a query object always carries a usable variable.
   */
  public ResourceQuery(String resource_id) {
    Utils.checkNotNull(resource_id, "resource_id == null");
    variables = new ResourceQuery.Variables(resource_id);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ResourceQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper per call; it holds only child mappers, so results do not depend on earlier
    // parses.
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other three parse overloads all end here: the ByteString forms wrap the bytes in an okio
    // Buffer, and the one-argument forms pass DEFAULT adapters, so custom scalar adapters apply
    // only when the caller supplies them.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws
      IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Both no-argument-style overloads compose a body with autoPersistQueries false and the query
    // document included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public Data wrapData(Data data) {
    // The query's data type is the same as its wrapped type, so no conversion happens here.
    return data;
  }

  public static class Resource {
    /**
     * Index 0 is the entry both the mapper and the marshaller use for __typename.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    /**
     * Lazily filled caches; transient keeps them out of serialized state, and volatile makes a
     * cached value written by one thread visible to others. Two threads may both compute on first
     * use, but they produce equal results.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource(String __typename, Fragments fragments) {
      // Unlike Data, a Resource rejects null parts, so a successfully mapped Resource always has
      // its fragment.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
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
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines the parts with the 1000003 multiply-and-xor scheme in int arithmetic, so it
      // overflows freely; with both part hashes 0 the result is 1000003 * 1000003 truncated to
      // int, which is -721379959.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        // The flag is set after the value, so a thread that sees the volatile flag as true also
        // sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        // __typename is read first and then the fragment is read from the same reader, because the
        // fragment's fields sit inline in this same JSON object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }

    public static class Fragments {
      final ResourceFragment resourceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ResourceFragment resourceFragment) {
        this.resourceFragment = Utils.checkNotNull(resourceFragment, "resourceFragment == null");
      }

      public ResourceFragment resourceFragment() {
        return this.resourceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $fieldMarshaller = resourceFragment.marshaller();
            // writeFragment writes the fragment's fields into the current object instead of
            // nesting them, which mirrors how the mapper reads them.
            writer.writeFragment($fieldMarshaller);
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
          return (this.resourceFragment.equals(that.resourceFragment));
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
        final ResourceFragment.Mapper resourceFragmentFieldMapper = new ResourceFragment.Mapper();

        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        @Override
        public Fragments map(ResponseReader reader) {
          // The fragment is read from the current object; if the reader returns null, the
          // Fragments constructor throws, so a Resource is never built without its
          // ResourceFragment.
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
  }

  public static class Data implements Operation.Data {
    /**
     * The resource field takes its resource_id argument from the variable of the same name, and is
     * marked optional, so a null resource in the reply maps to a Data whose resource is null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("resource", "resource", new UnmodifiableMapBuilder<String, Object>(1)
          .put("resource_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "resource_id")
          .build())
        .build(), true, Collections.emptyList())
    };

    final Resource resource;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check here, because the resource field may legitimately be absent.
     */
    public Data(Resource resource) {
      this.resource = resource;
    }

    public Resource resource() {
      return this.resource;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null resource is written out as an explicit null object.
          writer.writeObject($responseFields[0], resource != null ? resource.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "resource=" + resource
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
        // Two Data objects with null resources are equal; a null and a non-null resource are not.
        return (this.resource == null) ? (that.resource == null) : this.resource.equals(that.resource);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null resource contributes 0, so its hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (resource == null) ? 0 : resource.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Resource resource = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Resource>() {
          @Override
          public Resource read(ResponseReader reader) {
            return resourceFieldMapper.map(reader);
          }
        });
        return new Data(resource);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * The insertion-ordered map holds the single resource_id entry; it is transient, so only the
     * marshaller and the view from valueMap() expose it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String resource_id;

    Variables(String resource_id) {
      this.resource_id = resource_id;
      this.valueMap.put("resource_id", resource_id);
    }

    public String resource_id() {
      return resource_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the query's variables cannot be changed after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
            // Written as the ID custom scalar, so the ID goes through the scalar adapters passed
            // to composeRequestBody rather than as a plain string.
            writer.writeCustom("resource_id", CustomType.ID, resource_id);
        }
      };
    }
  }

  /**
   * resource_id may be set in any order or left unset until build(), which rejects null before the
   * constructor checks it again.
   */
  public static final class Builder {
    private String resource_id;

    Builder() {
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public ResourceQuery build() {
      Utils.checkNotNull(resource_id, "resource_id == null");
      return new ResourceQuery(resource_id);
    }
  }
}
