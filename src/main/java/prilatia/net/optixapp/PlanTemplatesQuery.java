/*
 * Fetches the plan templates of one organization, with an optional limit, onboarding and
 * non-onboarding flags and an access filter, and maps the reply into immutable objects. Arguments
 * flow from Builder or the constructor into Variables, which feeds both valueMap() and the
 * marshaller that composeRequestBody uses together with QUERY_DOCUMENT. Coming back, Data.Mapper
 * reads the nullable planTemplates object through PlanTemplates.Mapper, which reads each element
 * of the data list through Data1.Mapper. Each element passes its own reader on to Fragments.Mapper
 * so that PlanTemplateFragment.Mapper reads the template fields spread on that element. admin_mode
 * is fixed to false in the document, so no caller can change it.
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

import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.fragment.PlanTemplateFragment;
import prilatia.net.optixapp.type.AccessSearchInput;
import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class PlanTemplatesQuery implements Query<PlanTemplatesQuery.Data, PlanTemplatesQuery.Data, PlanTemplatesQuery.Variables> {
  // Fixed identifier returned by operationId(); the request body composer uses it to name the
  // operation when persisted queries are requested.
  public static final String OPERATION_ID = "c139e838761cf67d3b378dcd918ecfe46a8f16a5e495cc505a747fc1a4f5d24e";

  // Carries the operation plus every fragment it spreads, down to the nested ones, so the server
  // receives a self-contained document. Under GraphQL rules, every spread must have its definition
  // here, so a new spread inside any fragment also needs its text appended. Only $organization_id
  // is required (ID!); the other four variables are nullable and may be left out.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query PlanTemplatesQuery($organization_id: ID!, $limit: Int, $onboarding_enabled: Boolean, $non_onboarding_enabled: Boolean, $access: AccessSearchInput) {\n"
        + "  planTemplates(organization_id: $organization_id, admin_mode: false, limit: $limit, onboarding_enabled: $onboarding_enabled, non_onboarding_enabled: $non_onboarding_enabled, access: $access) {\n"
        + "    __typename\n"
        + "    data {\n"
        + "      __typename\n"
        + "      ...PlanTemplateFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment PlanTemplateFragment on PlanTemplate {\n"
        + "  __typename\n"
        + "  plan_template_id\n"
        + "  name\n"
        + "  description\n"
        + "  terms\n"
        + "  price\n"
        + "  price_frequency\n"
        + "  deposit\n"
        + "  set_up_fee\n"
        + "  free_trial_days\n"
        + "  default_end_date\n"
        + "  default_end_date_days\n"
        + "  appearance\n"
        + "  image {\n"
        + "    __typename\n"
        + "    ...ImageFragment\n"
        + "  }\n"
        + "  accesses {\n"
        + "    __typename\n"
        + "    ...AccessFragment\n"
        + "  }\n"
        + "  locations {\n"
        + "    __typename\n"
        + "    ...LocationFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageFragment on FileData {\n"
        + "  __typename\n"
        + "  url\n"
        + "}\n"
        + "fragment AccessFragment on Access {\n"
        + "  __typename\n"
        + "  access_id\n"
        + "  description\n"
        + "  access_template {\n"
        + "    __typename\n"
        + "    ... AccessTemplateFragment\n"
        + "  }\n"
        + "  discount_pct\n"
        + "  allowance\n"
        + "  unlimited_allowance\n"
        + "  unit {\n"
        + "    __typename\n"
        + "    ... PriceUnitFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AccessTemplateFragment on AccessTemplate {\n"
        + "  __typename\n"
        + "  access_template_id\n"
        + "  name\n"
        + "  type\n"
        + "  rules {\n"
        + "    __typename\n"
        + "    ... AccessTemplateRulesFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AccessTemplateRulesFragment on AccessTemplateRules {\n"
        + "  __typename\n"
        + "  location_id\n"
        + "  all_resources\n"
        + "  resource_id\n"
        + "  resource_type_id\n"
        + "  all_products\n"
        + "  product_id\n"
        + "  product_collection_id\n"
        + "  checkins\n"
        + "}\n"
        + "fragment PriceUnitFragment on Unit {\n"
        + "  __typename\n"
        + "  unit_id\n"
        + "  name\n"
        + "  name_plural\n"
        + "  type\n"
        + "  currency_symbol\n"
        + "}\n"
        + "fragment LocationFragment on Location {\n"
        + "  __typename\n"
        + "  location_id\n"
        + "}"
  );

  // Reported by name(); it matches the operation name written in QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PlanTemplatesQuery";
    }
  };

  // Set once in the constructor, so every request body built from this query uses the same
  // arguments.
  private final PlanTemplatesQuery.Variables variables;

  // organization_id is a plain String because the document requires it. The four optional
  // arguments come as Input so each can be either left out (absent) or sent as an explicit null.
  // Every reference is checked before Variables copies it.
  public PlanTemplatesQuery(@NotNull String organization_id, @NotNull Input<Integer> limit, @NotNull Input<Boolean> onboarding_enabled, @NotNull Input<Boolean> non_onboarding_enabled, @NotNull Input<AccessSearchInput> access) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(onboarding_enabled, "onboarding_enabled == null");
    Utils.checkNotNull(non_onboarding_enabled, "non_onboarding_enabled == null");
    Utils.checkNotNull(access, "access == null");
    variables = new PlanTemplatesQuery.Variables(organization_id, limit, onboarding_enabled, non_onboarding_enabled, access);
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
  public PlanTemplatesQuery.Data wrapData(PlanTemplatesQuery.Data data) {
    return data;
  }

  @Override
  public PlanTemplatesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<PlanTemplatesQuery.Data> responseFieldMapper() {
    return new PlanTemplatesQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  @NotNull
  public Response<PlanTemplatesQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<PlanTemplatesQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<PlanTemplatesQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<PlanTemplatesQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Only organization_id is required, and build() checks it. The four optional inputs start as
  // Input.absent(), so any setter left uncalled keeps that variable out of the request.
  public static final class Builder {
    private String organization_id;

    private Input<Integer> limit = Input.absent();

    private Input<Boolean> onboarding_enabled = Input.absent();

    private Input<Boolean> non_onboarding_enabled = Input.absent();

    private Input<AccessSearchInput> access = Input.absent();

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks limit as defined even for null, so limit(null) sends an explicit
     * null, while never calling it leaves the key out. limitInput(Input.absent()) switches it back
     * to absent.
     */
    public Builder limit(@Nullable Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    /**
     * Same null rule as limit: onboarding_enabled(null) sends null rather than dropping the
     * variable.
     */
    public Builder onboarding_enabled(@Nullable Boolean onboarding_enabled) {
      this.onboarding_enabled = Input.fromNullable(onboarding_enabled);
      return this;
    }

    public Builder non_onboarding_enabled(@Nullable Boolean non_onboarding_enabled) {
      this.non_onboarding_enabled = Input.fromNullable(non_onboarding_enabled);
      return this;
    }

    /**
     * access(null) sends an explicit null for the filter; leave it uncalled to omit the key.
     */
    public Builder access(@Nullable AccessSearchInput access) {
      this.access = Input.fromNullable(access);
      return this;
    }

    /**
     * The Input-taking setters accept any Input the caller built, absent included, but reject a
     * null reference at once rather than at build().
     */
    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder onboarding_enabledInput(@NotNull Input<Boolean> onboarding_enabled) {
      this.onboarding_enabled = Utils.checkNotNull(onboarding_enabled, "onboarding_enabled == null");
      return this;
    }

    public Builder non_onboarding_enabledInput(@NotNull Input<Boolean> non_onboarding_enabled) {
      this.non_onboarding_enabled = Utils.checkNotNull(non_onboarding_enabled, "non_onboarding_enabled == null");
      return this;
    }

    public Builder accessInput(@NotNull Input<AccessSearchInput> access) {
      this.access = Utils.checkNotNull(access, "access == null");
      return this;
    }

    /**
     * Checking organization_id here lets setters be called in any order; the constructor then
     * checks all five references again.
     */
    public PlanTemplatesQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new PlanTemplatesQuery(organization_id, limit, onboarding_enabled, non_onboarding_enabled, access);
    }
  }

  // Keeps the arguments both as fields and as an ordered map. The marshaller writes exactly the
  // keys that the map holds.
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<Integer> limit;

    private final Input<Boolean> onboarding_enabled;

    private final Input<Boolean> non_onboarding_enabled;

    private final Input<AccessSearchInput> access;

    /**
     * LinkedHashMap keeps the put order organization_id, limit, onboarding_enabled,
     * non_onboarding_enabled, access. transient leaves it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull Input<Integer> limit, @NotNull Input<Boolean> onboarding_enabled, @NotNull Input<Boolean> non_onboarding_enabled, @NotNull Input<AccessSearchInput> access) {
      this.organization_id = organization_id;
      this.limit = limit;
      this.onboarding_enabled = onboarding_enabled;
      this.non_onboarding_enabled = non_onboarding_enabled;
      this.access = access;
      // organization_id is always put in; each optional entry only when defined. For
      // builder().organization_id("o1").limit(10).onboarding_enabled(null).build() the map is
      // {organization_id=o1, limit=10, onboarding_enabled=null}, and non_onboarding_enabled and
      // access are absent.
      this.valueMap.put("organization_id", organization_id);
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (onboarding_enabled.defined) {
        this.valueMap.put("onboarding_enabled", onboarding_enabled.value);
      }
      if (non_onboarding_enabled.defined) {
        this.valueMap.put("non_onboarding_enabled", non_onboarding_enabled.value);
      }
      if (access.defined) {
        this.valueMap.put("access", access.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<Boolean> onboarding_enabled() {
      return onboarding_enabled;
    }

    public Input<Boolean> non_onboarding_enabled() {
      return non_onboarding_enabled;
    }

    public Input<AccessSearchInput> access() {
      return access;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (limit.defined) {
            writer.writeInt("limit", Variables.this.limit.value);
          }
          if (onboarding_enabled.defined) {
            writer.writeBoolean("onboarding_enabled", Variables.this.onboarding_enabled.value);
          }
          if (non_onboarding_enabled.defined) {
            writer.writeBoolean("non_onboarding_enabled", Variables.this.non_onboarding_enabled.value);
          }
          if (access.defined) {
            writer.writeObject("access", Variables.this.access.value != null ? Variables.this.access.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Mirrors the root field of the document. Five arguments are references to the variables of
     * the same names, while admin_mode is the literal false also written in QUERY_DOCUMENT. The
     * argument names here and in the document text have to be kept in step. true marks
     * planTemplates as optional, because the reply may hold null there.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("planTemplates", "planTemplates", new UnmodifiableMapBuilder<String, Object>(6)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("onboarding_enabled", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "onboarding_enabled")
        .build())
        .put("non_onboarding_enabled", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "non_onboarding_enabled")
        .build())
        .put("access", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "access")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, so callers must check before reaching the data list; unlike the fields further
     * down, nothing checks it for null.
     */
    final @Nullable PlanTemplatesQuery.PlanTemplates planTemplates;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check here, so a reply whose planTemplates is null still builds a valid Data.
     */
    public Data(@Nullable PlanTemplatesQuery.PlanTemplates planTemplates) {
      this.planTemplates = planTemplates;
    }

    public @Nullable PlanTemplatesQuery.PlanTemplates planTemplates() {
      return this.planTemplates;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for a missing planTemplates instead of calling a marshaller on a null
          // object.
          writer.writeObject($responseFields[0], planTemplates != null ? planTemplates.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "planTemplates=" + planTemplates
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PlanTemplatesQuery.Data) {
        PlanTemplatesQuery.Data that = (PlanTemplatesQuery.Data) o;
        // Treats two null planTemplates as equal, so two empty results compare equal.
        return ((this.planTemplates == null) ? (that.planTemplates == null) : this.planTemplates.equals(that.planTemplates));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Follows the same scheme as the classes below, with null counted as hash 0. An empty Data
      // therefore hashes to 1*1000003 ^ 0 = 1000003. The value is stored before the volatile flag,
      // so any thread that sees the flag also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (planTemplates == null) ? 0 : planTemplates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PlanTemplatesQuery.Data> {
      /**
       * Holds one PlanTemplates.Mapper and reuses it on every map call.
       */
      final PlanTemplatesQuery.PlanTemplates.Mapper planTemplatesFieldMapper = new PlanTemplatesQuery.PlanTemplates.Mapper();

      @Override
      public PlanTemplatesQuery.Data map(ResponseReader reader) {
        // readObject moves into the planTemplates object and calls back with a reader scoped to
        // it; the child mapper then reads __typename and data there.
        final PlanTemplatesQuery.PlanTemplates planTemplates = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PlanTemplatesQuery.PlanTemplates>() {
          @Override
          public PlanTemplatesQuery.PlanTemplates read(ResponseReader reader) {
            return planTemplatesFieldMapper.map(reader);
          }
        });
        return new PlanTemplatesQuery.Data(planTemplates);
      }
    }
  }

  public static class PlanTemplates {
    /**
     * [0] is __typename and [1] is the data list; the marshaller and the Mapper use these indices,
     * so the order must not change. Both are marked not optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the list as read from the reply; the constructor only rejects a null list, not null
     * elements.
     */
    final @NotNull List<PlanTemplatesQuery.Data1> data;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PlanTemplates(@NotNull String __typename, @NotNull List<PlanTemplatesQuery.Data1> data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<PlanTemplatesQuery.Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter receives the list untyped, so each element is cast back to Data1. A
          // null element is written as null instead of being marshalled.
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((PlanTemplatesQuery.Data1) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PlanTemplates{"
          + "__typename=" + __typename + ", "
          + "data=" + data
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PlanTemplatesQuery.PlanTemplates) {
        PlanTemplatesQuery.PlanTemplates that = (PlanTemplatesQuery.PlanTemplates) o;
        // List equality compares element by element in order, so the same templates in a different
        // order are not equal.
        return this.__typename.equals(that.__typename)
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // ((1*1000003) ^ hash(__typename)) * 1000003 ^ hash(data). The list's hash depends on every
      // element, so it is computed once and memoized.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PlanTemplatesQuery.PlanTemplates> {
      /**
       * One Data1.Mapper is shared by every element of the list.
       */
      final PlanTemplatesQuery.Data1.Mapper data1FieldMapper = new PlanTemplatesQuery.Data1.Mapper();

      @Override
      public PlanTemplatesQuery.PlanTemplates map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element, and each element is read as an object by
        // the shared Data1.Mapper. A reply with three templates therefore gives three Data1 in the
        // same order.
        final List<PlanTemplatesQuery.Data1> data = reader.readList($responseFields[1], new ResponseReader.ListReader<PlanTemplatesQuery.Data1>() {
          @Override
          public PlanTemplatesQuery.Data1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PlanTemplatesQuery.Data1>() {
              @Override
              public PlanTemplatesQuery.Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new PlanTemplatesQuery.PlanTemplates(__typename, data);
      }
    }
  }

  // One element of the data list. It holds its own __typename, and Fragments holds the
  // PlanTemplateFragment fields that the document spreads onto the same object rather than nesting
  // them.
  public static class Data1 {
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
     * Both values are required, so an element lacking __typename or fragment data fails here.
     */
    public Data1(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename and then lets the fragment write its fields on the same writer, so the
     * output is one flat object, as in the document's spread.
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
        $toString = "Data1{"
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
      if (o instanceof PlanTemplatesQuery.Data1) {
        PlanTemplatesQuery.Data1 that = (PlanTemplatesQuery.Data1) o;
        // Two elements are equal only if their __typename and all fragment data match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same two-step scheme as PlanTemplates, over __typename and fragments. It is computed on
      // first use, then the value is stored before the volatile flag is set.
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
     * Groups the fragment data read from the same object as Data1's own fields; here that is only
     * PlanTemplateFragment, which is required.
     */
    public static class Fragments {
      final @NotNull PlanTemplateFragment planTemplateFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PlanTemplateFragment planTemplateFragment) {
        this.planTemplateFragment = Utils.checkNotNull(planTemplateFragment, "planTemplateFragment == null");
      }

      public @NotNull PlanTemplateFragment planTemplateFragment() {
        return this.planTemplateFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment adds the fragment's fields to the object already being written, rather
            // than opening a nested one.
            writer.writeFragment(planTemplateFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "planTemplateFragment=" + planTemplateFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PlanTemplatesQuery.Data1.Fragments) {
          PlanTemplatesQuery.Data1.Fragments that = (PlanTemplatesQuery.Data1.Fragments) o;
          return this.planTemplateFragment.equals(that.planTemplateFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // h is 1*1000003 ^ hash(planTemplateFragment); since the constructor rejects null, the
        // null case needs no handling.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= planTemplateFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<PlanTemplatesQuery.Data1.Fragments> {
        /**
         * The fragment spread as a pseudo-field under the __typename key, with no conditions
         * attached. readFragment takes it to read the spread fields from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * One PlanTemplateFragment.Mapper, reused for every element that passes through this
         * Fragments mapper.
         */
        final PlanTemplateFragment.Mapper planTemplateFragmentFieldMapper = new PlanTemplateFragment.Mapper();

        @Override
        public PlanTemplatesQuery.Data1.Fragments map(ResponseReader reader) {
          // Reads from the reader Data1.Mapper received, not a nested one, because the fragment's
          // fields sit on the list element itself.
          final PlanTemplateFragment planTemplateFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PlanTemplateFragment>() {
            @Override
            public PlanTemplateFragment read(ResponseReader reader) {
              return planTemplateFragmentFieldMapper.map(reader);
            }
          });
          return new PlanTemplatesQuery.Data1.Fragments(planTemplateFragment);
        }
      }
    }

    /**
     * Holds one Fragments.Mapper shared across all elements of the list.
     */
    public static final class Mapper implements ResponseFieldMapper<PlanTemplatesQuery.Data1> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public PlanTemplatesQuery.Data1 map(ResponseReader reader) {
        // __typename is read first, then the same reader is passed whole to the Fragments mapper.
        // A null result from either step is rejected by the Data1 constructor.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new PlanTemplatesQuery.Data1(__typename, fragments);
      }
    }
  }
}
