/*
 * Builds a GraphQL query that asks for the payments a check-in draft offers for one organization,
 * with an optional location and user, and turns the JSON reply into immutable value objects.
 * Callers create it with Builder or the constructor, and Variables holds the arguments. Apollo
 * composes the request body from QUERY_DOCUMENT and those variables; parse then passes the reply
 * to Data.Mapper, which reads down through CheckinDraft.Mapper and Available_payment.Mapper into
 * PaymentFragment.Mapper. Each value class writes itself back through the same ResponseField
 * tables its mapper read from, and caches its string form and hash the first time they are
 * computed.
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

import prilatia.net.optixapp.fragment.PaymentFragment;
import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class CheckinDraftQuery implements Query<CheckinDraftQuery.Data, CheckinDraftQuery.Data, CheckinDraftQuery.Variables> {
  // Returned by operationId(). OperationRequestBodyComposer can send it as the persisted-query
  // hash when autoPersistQueries is true, so it stays paired with QUERY_DOCUMENT.
  public static final String OPERATION_ID = "f6ad3042fefeefd3cd4bb7c0da5d207ed928b803358696b612fcb53294e096f6";

  // The three fragment definitions are appended because the server must receive every fragment the
  // query spreads. minify runs once, when the class loads. admin_mode is fixed to false in the
  // text, and $organization_id feeds both the top-level argument and owner_account.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query CheckinDraftQuery($organization_id: ID!, $location_id: ID, $user_id: ID) {\n"
        + "  checkinDraft(organization_id: $organization_id, admin_mode: false, input: {owner_account: {organization_id: $organization_id, user_id: $user_id}, location_id: $location_id}) {\n"
        + "    __typename\n"
        + "    available_payments {\n"
        + "      __typename\n"
        + "      ...PaymentFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment PaymentFragment on Payment {\n"
        + "  __typename\n"
        + "  account {\n"
        + "    __typename\n"
        + "    ...AccountFragment\n"
        + "  }\n"
        + "  quantity\n"
        + "  unit_amount\n"
        + "  unit_amount_without_discount\n"
        + "  price_description\n"
        + "  tax_rate\n"
        + "  tax\n"
        + "  total\n"
        + "  allowance_unit {\n"
        + "    __typename\n"
        + "    ... PriceUnitFragment\n"
        + "  }\n"
        + "  allowance_available\n"
        + "  allowance_used\n"
        + "  allowance_used_description\n"
        + "  unlimited_allowance\n"
        + "  discount_pct\n"
        + "  accesses {\n"
        + "    __typename\n"
        + "    type\n"
        + "    unit {\n"
        + "      __typename\n"
        + "      ... PriceUnitFragment\n"
        + "    }\n"
        + "    allowance_used\n"
        + "    discount_pct\n"
        + "  }\n"
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "  team_id\n"
        + "}\n"
        + "fragment PriceUnitFragment on Unit {\n"
        + "  __typename\n"
        + "  unit_id\n"
        + "  name\n"
        + "  name_plural\n"
        + "  type\n"
        + "  currency_symbol\n"
        + "}"
  );

  // Name reported by name(); it matches the operation name written in QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CheckinDraftQuery";
    }
  };

  // Set once by the constructor and never replaced, so every request body and parse uses the same
  // arguments.
  private final CheckinDraftQuery.Variables variables;

  // Rejects a null for every argument, the optional ones included. A caller who wants to leave out
  // location_id or user_id must pass Input.absent(), not null.
  public CheckinDraftQuery(@NotNull String organization_id, @NotNull Input<String> location_id, @NotNull Input<String> user_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(location_id, "location_id == null");
    Utils.checkNotNull(user_id, "user_id == null");
    variables = new CheckinDraftQuery.Variables(organization_id, location_id, user_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Data is already the operation's result type, so it is returned unchanged.
  @Override
  public CheckinDraftQuery.Data wrapData(CheckinDraftQuery.Data data) {
    return data;
  }

  @Override
  public CheckinDraftQuery.Variables variables() {
    return variables;
  }

  // A new mapper is made on each call. Mappers hold only child mappers and keep no state from one
  // response to the next.
  @Override
  public ResponseFieldMapper<CheckinDraftQuery.Data> responseFieldMapper() {
    return new CheckinDraftQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Reads the JSON reply from source and maps its data section through responseFieldMapper().
  // scalarTypeAdapters converts custom scalars such as ID.
  @Override
  @NotNull
  public Response<CheckinDraftQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<CheckinDraftQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new Buffer so that the BufferedSource overload does all the parsing.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<CheckinDraftQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Uses the default scalar adapters, so custom scalars are read with their built-in
    // conversions.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<CheckinDraftQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // autoPersistQueries is false and withQueryDocument is true, so the body carries the full
    // document rather than relying on a persisted hash.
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
    // Lets the caller choose both flags, for example sending only the hash by passing true and
    // false.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Collects arguments before building the query. Both optional IDs start as absent, so an ID that
  // is never set is left out of the variables rather than sent as null.
  public static final class Builder {
    private String organization_id;

    private Input<String> location_id = Input.absent();

    private Input<String> user_id = Input.absent();

    Builder() {
    }

    public Builder organization_id(@NotNull String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so location_id(null)
     * sends an explicit null instead of leaving the key out.
     */
    public Builder location_id(@Nullable String location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * Like location_id: a null argument still sends user_id as an explicit null.
     */
    public Builder user_id(@Nullable String user_id) {
      this.user_id = Input.fromNullable(user_id);
      return this;
    }

    /**
     * Takes an Input directly, so a caller can reset the field to Input.absent(). A null Input is
     * rejected here instead of failing later in the constructor.
     */
    public Builder location_idInput(@NotNull Input<String> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    public Builder user_idInput(@NotNull Input<String> user_id) {
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      return this;
    }

    /**
     * organization_id is the only required argument, so build fails if it was never set.
     */
    public CheckinDraftQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new CheckinDraftQuery(organization_id, location_id, user_id);
    }
  }

  // Holds the arguments in two forms: valueMap for lookups, and marshaller() for writing the
  // request body. Both apply the same defined checks, so they list the same keys.
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<String> location_id;

    private final Input<String> user_id;

    /**
     * Filled only in the constructor. LinkedHashMap keeps the insertion order: organization_id
     * first, then location_id, then user_id. transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String organization_id, @NotNull Input<String> location_id, @NotNull Input<String> user_id) {
      this.organization_id = organization_id;
      this.location_id = location_id;
      this.user_id = user_id;
      this.valueMap.put("organization_id", organization_id);
      // Only defined Inputs enter the map. An absent location_id adds no key, while a defined null
      // adds the key with a null value.
      if (location_id.defined) {
        this.valueMap.put("location_id", location_id.value);
      }
      if (user_id.defined) {
        this.valueMap.put("user_id", user_id.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<String> location_id() {
      return location_id;
    }

    public Input<String> user_id() {
      return user_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes each key as the ID custom scalar, so the adapters in use decide its JSON form.
      // organization_id is always written; the two optional IDs are written only when defined,
      // matching valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          if (location_id.defined) {
            writer.writeCustom("location_id", CustomType.ID, Variables.this.location_id.value);
          }
          if (user_id.defined) {
            writer.writeCustom("user_id", CustomType.ID, Variables.this.user_id.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single checkinDraft field with its arguments. Arguments taken from variables
     * are stored as kind/variableName maps, which resolve against the query's variables, while
     * admin_mode stays the literal false. The true flag marks the field as nullable, and the
     * mapper and marshaller both read index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("checkinDraft", "checkinDraft", new UnmodifiableMapBuilder<String, Object>(3)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("admin_mode", false)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("owner_account", new UnmodifiableMapBuilder<String, Object>(2)
            .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "organization_id")
            .build())
            .put("user_id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "user_id")
            .build())
          .build())
          .put("location_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "location_id")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for checkinDraft.
     */
    final @Nullable CheckinDraftQuery.CheckinDraft checkinDraft;

    /**
     * Cached on first use. volatile lets other threads see a finished value; two threads that race
     * just compute the same result twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mark "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable CheckinDraftQuery.CheckinDraft checkinDraft) {
      this.checkinDraft = checkinDraft;
    }

    public @Nullable CheckinDraftQuery.CheckinDraft checkinDraft() {
      return this.checkinDraft;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null checkinDraft is written as null rather than skipped, so the field is still
          // present in the output.
          writer.writeObject($responseFields[0], checkinDraft != null ? checkinDraft.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "checkinDraft=" + checkinDraft
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckinDraftQuery.Data) {
        CheckinDraftQuery.Data that = (CheckinDraftQuery.Data) o;
        return ((this.checkinDraft == null) ? (that.checkinDraft == null) : this.checkinDraft.equals(that.checkinDraft));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Starts at 1, multiplies by 1000003, then XORs in the field's hash, with null counting as
        // 0. A Data with no checkinDraft therefore hashes to 1000003.
        h *= 1000003;
        h ^= (checkinDraft == null) ? 0 : checkinDraft.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinDraftQuery.Data> {
      /**
       * Made once per Data.Mapper and reused for every response it maps.
       */
      final CheckinDraftQuery.CheckinDraft.Mapper checkinDraftFieldMapper = new CheckinDraftQuery.CheckinDraft.Mapper();

      @Override
      public CheckinDraftQuery.Data map(ResponseReader reader) {
        // Reads the checkinDraft object through the child mapper. A null in the JSON gives a null
        // field instead of an object.
        final CheckinDraftQuery.CheckinDraft checkinDraft = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CheckinDraftQuery.CheckinDraft>() {
          @Override
          public CheckinDraftQuery.CheckinDraft read(ResponseReader reader) {
            return checkinDraftFieldMapper.map(reader);
          }
        });
        return new CheckinDraftQuery.Data(checkinDraft);
      }
    }
  }

  public static class CheckinDraft {
    /**
     * The mapper and marshaller both index this array, so the order here matters: __typename is
     * required and available_payments is a nullable list.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("available_payments", "available_payments", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<CheckinDraftQuery.Available_payment> available_payments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CheckinDraft(@NotNull String __typename, @Nullable List<CheckinDraftQuery.Available_payment> available_payments) {
      // __typename is required, so a reply that lacks it fails here instead of producing an
      // incomplete object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.available_payments = available_payments;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<CheckinDraftQuery.Available_payment> available_payments() {
      return this.available_payments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null item is written as null rather than dropped, so the positions of the other
          // payments are kept.
          writer.writeList($responseFields[1], available_payments, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((CheckinDraftQuery.Available_payment) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CheckinDraft{"
          + "__typename=" + __typename + ", "
          + "available_payments=" + available_payments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckinDraftQuery.CheckinDraft) {
        CheckinDraftQuery.CheckinDraft that = (CheckinDraftQuery.CheckinDraft) o;
        return this.__typename.equals(that.__typename)
         && ((this.available_payments == null) ? (that.available_payments == null) : this.available_payments.equals(that.available_payments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Same scheme as Data.hashCode, with two fields: multiply by 1000003 and XOR the
        // __typename hash, then multiply again and XOR the list hash, or 0 when the list is null.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (available_payments == null) ? 0 : available_payments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinDraftQuery.CheckinDraft> {
      final CheckinDraftQuery.Available_payment.Mapper available_paymentFieldMapper = new CheckinDraftQuery.Available_payment.Mapper();

      @Override
      public CheckinDraftQuery.CheckinDraft map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this reader once for each element. Each payment object is then handed to
        // the shared Available_payment mapper.
        final List<CheckinDraftQuery.Available_payment> available_payments = reader.readList($responseFields[1], new ResponseReader.ListReader<CheckinDraftQuery.Available_payment>() {
          @Override
          public CheckinDraftQuery.Available_payment read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CheckinDraftQuery.Available_payment>() {
              @Override
              public CheckinDraftQuery.Available_payment read(ResponseReader reader) {
                return available_paymentFieldMapper.map(reader);
              }
            });
          }
        });
        return new CheckinDraftQuery.CheckinDraft(__typename, available_payments);
      }
    }
  }

  public static class Available_payment {
    /**
     * Only index 0 is read and written, for the payment's own __typename.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the PaymentFragment read from the same JSON object. The payment's fields are reached
     * through it instead of being copied here.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Available_payment(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment writes its fields into the same object as __typename, so the output is
          // one flat payment object rather than a nested one.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Available_payment{"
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
      if (o instanceof CheckinDraftQuery.Available_payment) {
        CheckinDraftQuery.Available_payment that = (CheckinDraftQuery.Available_payment) o;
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
     * Wraps the PaymentFragment spread into each payment. It cannot be null, so every payment must
     * yield a fragment.
     */
    public static class Fragments {
      final @NotNull PaymentFragment paymentFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PaymentFragment paymentFragment) {
        this.paymentFragment = Utils.checkNotNull(paymentFragment, "paymentFragment == null");
      }

      public @NotNull PaymentFragment paymentFragment() {
        return this.paymentFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing writer instead of
            // opening a new object.
            writer.writeFragment(paymentFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "paymentFragment=" + paymentFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CheckinDraftQuery.Available_payment.Fragments) {
          CheckinDraftQuery.Available_payment.Fragments that = (CheckinDraftQuery.Available_payment.Fragments) o;
          return this.paymentFragment.equals(that.paymentFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Same cached-hash scheme as the outer classes, over the single fragment: 1000003 XOR
        // paymentFragment.hashCode().
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= paymentFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<CheckinDraftQuery.Available_payment.Fragments> {
        /**
         * A fragment entry keyed on __typename with no conditions, so the fragment is read for
         * every payment, whatever its type.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PaymentFragment.Mapper paymentFragmentFieldMapper = new PaymentFragment.Mapper();

        @Override
        public CheckinDraftQuery.Available_payment.Fragments map(ResponseReader reader) {
          // readFragment reads from the current object, not a child, so PaymentFragment.Mapper
          // sees the same fields as the payment itself.
          final PaymentFragment paymentFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PaymentFragment>() {
            @Override
            public PaymentFragment read(ResponseReader reader) {
              return paymentFragmentFieldMapper.map(reader);
            }
          });
          return new CheckinDraftQuery.Available_payment.Fragments(paymentFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<CheckinDraftQuery.Available_payment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public CheckinDraftQuery.Available_payment map(ResponseReader reader) {
        // __typename and the fragment come from one reader, because the fragment's fields sit
        // beside __typename in the payment object. If Fragments.Mapper returns null, the
        // constructor rejects it.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new CheckinDraftQuery.Available_payment(__typename, fragments);
      }
    }
  }
}
