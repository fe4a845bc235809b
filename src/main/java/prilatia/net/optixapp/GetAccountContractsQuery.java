/*
 * Describes one GraphQL query that asks, for an optional organization id, for the current user's
 * account contracts, and turns the JSON reply into immutable Java objects. A caller builds the
 * query through Builder, which wraps organization_id in Variables. The Apollo runtime then calls
 * composeRequestBody to send QUERY_DOCUMENT with those variables, and calls parse on the reply.
 * Parsing runs top-down through nested Mapper classes: Data.Mapper reads me, Me.Mapper reads user,
 * and User.Mapper reads each list entry. Account_contract.Mapper then hands that same entry to
 * AccountContractFragment. Each model's marshaller walks the same fields in the same order to
 * write the data back out.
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

import prilatia.net.optixapp.fragment.AccountContractFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data is both the parsed type and the wrapped type, and Variables carries the input, so one
 * instance holds everything needed to send a request and read its reply; nothing in it changes
 * after construction.
 */
@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class GetAccountContractsQuery implements Query<GetAccountContractsQuery.Data, GetAccountContractsQuery.Data, GetAccountContractsQuery.Variables> {
  // Returned unchanged by operationId(); nothing in this class derives it from QUERY_DOCUMENT, so
  // editing the document text does not update it.
  public static final String OPERATION_ID = "ce49c7295ac5b5c9e499f9562b32c0527ac6fbe1948f2c1ef53da956a25772e5";

  // Minified once, at class load. The string holds the query plus every fragment it spreads,
  // followed transitively: AccountContractFragment pulls in AccountFragment and TeamFragment, and
  // TeamFragment pulls in UserFragment, which pulls in ImageSetFragment. GraphQL requires each
  // spread fragment to be defined in the same document.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetAccountContractsQuery($organization_id: ID) {\n"
        + "  me(organization_id: $organization_id) {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      account_contracts {\n"
        + "        __typename\n"
        + "        ...AccountContractFragment\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment AccountContractFragment on AccountContract {\n"
        + "  __typename\n"
        + "  account {\n"
        + "    __typename\n"
        + "    ...AccountFragment\n"
        + "  }\n"
        + "  is_admin\n"
        + "  team {\n"
        + "    __typename\n"
        + "    ...TeamFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AccountFragment on Account {\n"
        + "  __typename\n"
        + "  account_id\n"
        + "  name\n"
        + "  type\n"
        + "  team_id\n"
        + "}\n"
        + "fragment TeamFragment on Team {\n"
        + "  __typename\n"
        + "  users {\n"
        + "    __typename\n"
        + "    ...UserFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment UserFragment on User {\n"
        + "  __typename\n"
        + "  user_id\n"
        + "  name\n"
        + "  surname\n"
        + "  fullname\n"
        + "  email\n"
        + "  image {\n"
        + "    __typename\n"
        + "    ... ImageSetFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageSetFragment on ImageSet {\n"
        + "  __typename\n"
        + "  has_image\n"
        + "  thumb\n"
        + "  thumb_2x\n"
        + "  large\n"
        + "  large_2x\n"
        + "  xlarge\n"
        + "  xlarge_2x\n"
        + "  round\n"
        + "  round_2x\n"
        + "}"
  );

  // A single anonymous constant, so name() returns the same object on every call; the returned
  // text matches the operation name written in QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetAccountContractsQuery";
    }
  };

  private final GetAccountContractsQuery.Variables variables;

  // Rejects a null Input reference but accepts Input.absent(), which leaves organization_id out of
  // the variables entirely; Builder starts from that absent state.
  public GetAccountContractsQuery(@NotNull Input<String> organization_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    variables = new GetAccountContractsQuery.Variables(organization_id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Identity, because the parsed type and the wrapped type are both Data.
  @Override
  public GetAccountContractsQuery.Data wrapData(GetAccountContractsQuery.Data data) {
    return data;
  }

  @Override
  public GetAccountContractsQuery.Variables variables() {
    return variables;
  }

  // Builds a fresh mapper chain on each call. Each Mapper creates its child mapper once in a
  // field, so AccountContractFragment.Mapper is made once per chain and reused for every contract
  // in the list.
  @Override
  public ResponseFieldMapper<GetAccountContractsQuery.Data> responseFieldMapper() {
    return new GetAccountContractsQuery.Data.Mapper();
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
  public Response<GetAccountContractsQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here; SimpleOperationResponseParser reads the JSON, runs
    // responseFieldMapper() over the data and collects any errors into the returned Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetAccountContractsQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so the ByteString overloads share the BufferedSource
    // path above.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetAccountContractsQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no custom scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<GetAccountContractsQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The flags false and true mean no automatic persisted-query handling and the full query
    // document included, the same as calling the three-argument overload with those values.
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

  public static final class Builder {
    /**
     * Starts absent, so calling build() without any setter yields Variables with an empty
     * valueMap().
     */
    private Input<String> organization_id = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so passing null here
     * sends an explicit null instead of omitting the variable.
     */
    public Builder organization_id(@Nullable String organization_id) {
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    /**
     * Takes a ready-made Input so the caller can choose absent, defined or explicit null; a null
     * Input reference fails in Utils.checkNotNull.
     */
    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public GetAccountContractsQuery build() {
      return new GetAccountContractsQuery(organization_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> organization_id;

    /**
     * Insertion-ordered map of only the defined variables. With organization_id absent it stays
     * empty; with organization_id set to an explicit null it holds the key with a null value.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> organization_id) {
      this.organization_id = organization_id;
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map, so callers cannot add or drop variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined check as the constructor, so the written JSON and valueMap()
          // always list the same keys. The value goes through CustomType.ID, matching the ID type
          // declared for $organization_id in the document.
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments map records that me's organization_id argument refers to the operation
     * variable of that name, not a literal, and the runtime resolves it against variables(). The
     * false flag marks me as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("me", "me", new UnmodifiableMapBuilder<String, Object>(1)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull GetAccountContractsQuery.Me me;

    /**
     * These three transient volatile fields cache toString and hashCode. Every field they read is
     * final, so a cached value never goes stale, and a race between threads at worst computes the
     * same value twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull GetAccountContractsQuery.Me me) {
      this.me = Utils.checkNotNull(me, "me == null");
    }

    public @NotNull GetAccountContractsQuery.Me me() {
      return this.me;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], me.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "me=" + me
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAccountContractsQuery.Data) {
        GetAccountContractsQuery.Data that = (GetAccountContractsQuery.Data) o;
        return this.me.equals(that.me);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before $hashCodeMemoized, so a thread that sees the flag set also
      // sees the stored hash; with the two writes swapped, another thread could return 0. Worked
      // through: h starts at 1, becomes 1000003 after the multiply, and ends as 1000003 ^
      // me.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= me.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAccountContractsQuery.Data> {
      /**
       * Created once per Data.Mapper, so repeated map calls on the same mapper reuse one child
       * mapper.
       */
      final GetAccountContractsQuery.Me.Mapper meFieldMapper = new GetAccountContractsQuery.Me.Mapper();

      @Override
      public GetAccountContractsQuery.Data map(ResponseReader reader) {
        // me is declared non-optional, so a null in the reply is rejected, at the latest by the
        // Data constructor's checkNotNull with "me == null".
        final GetAccountContractsQuery.Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetAccountContractsQuery.Me>() {
          @Override
          public GetAccountContractsQuery.Me read(ResponseReader reader) {
            return meFieldMapper.map(reader);
          }
        });
        return new GetAccountContractsQuery.Data(me);
      }
    }
  }

  public static class Me {
    /**
     * Mapper.map and marshaller() both address fields as $responseFields[0] and [1], so adding or
     * reordering an entry means changing both, along with equals, hashCode and toString.
     * __typename is required, while user is flagged optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable GetAccountContractsQuery.User user;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Me(@NotNull String __typename, @Nullable GetAccountContractsQuery.User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable GetAccountContractsQuery.User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null user is written as a null object, so the user key is still present in the
          // output.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Me{"
          + "__typename=" + __typename + ", "
          + "user=" + user
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAccountContractsQuery.Me) {
        GetAccountContractsQuery.Me that = (GetAccountContractsQuery.Me) o;
        // user is compared null-safely: two Me objects that both have a null user are equal when
        // their __typename values match.
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For two fields with hashes a and b this computes ((1 * 1000003) ^ a) * 1000003 ^ b, with
        // int overflow wrapping silently; a null user contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAccountContractsQuery.Me> {
      final GetAccountContractsQuery.User.Mapper userFieldMapper = new GetAccountContractsQuery.User.Mapper();

      @Override
      public GetAccountContractsQuery.Me map(ResponseReader reader) {
        // A missing __typename is rejected by the Me constructor's checkNotNull rather than here.
        final String __typename = reader.readString($responseFields[0]);
        // user is optional, so a null in the reply becomes a Me whose user is null, which the
        // constructor accepts.
        final GetAccountContractsQuery.User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<GetAccountContractsQuery.User>() {
          @Override
          public GetAccountContractsQuery.User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new GetAccountContractsQuery.Me(__typename, user);
      }
    }
  }

  public static class User {
    /**
     * account_contracts is an optional list; a null in the reply stays null and does not become an
     * empty list, so callers must check before iterating.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("account_contracts", "account_contracts", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<GetAccountContractsQuery.Account_contract> account_contracts;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(@NotNull String __typename, @Nullable List<GetAccountContractsQuery.Account_contract> account_contracts) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.account_contracts = account_contracts;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<GetAccountContractsQuery.Account_contract> account_contracts() {
      return this.account_contracts;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeList receives account_contracts as it is, null included, and null items inside
          // the list are written as null objects, so the list keeps its positions.
          writer.writeList($responseFields[1], account_contracts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(item != null ? ((GetAccountContractsQuery.Account_contract) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "account_contracts=" + account_contracts
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAccountContractsQuery.User) {
        GetAccountContractsQuery.User that = (GetAccountContractsQuery.User) o;
        return this.__typename.equals(that.__typename)
         && ((this.account_contracts == null) ? (that.account_contracts == null) : this.account_contracts.equals(that.account_contracts));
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
        h ^= (account_contracts == null) ? 0 : account_contracts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAccountContractsQuery.User> {
      final GetAccountContractsQuery.Account_contract.Mapper account_contractFieldMapper = new GetAccountContractsQuery.Account_contract.Mapper();

      @Override
      public GetAccountContractsQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Every element is read as a nested object and mapped through the single
        // account_contractFieldMapper held by this Mapper.
        final List<GetAccountContractsQuery.Account_contract> account_contracts = reader.readList($responseFields[1], new ResponseReader.ListReader<GetAccountContractsQuery.Account_contract>() {
          @Override
          public GetAccountContractsQuery.Account_contract read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetAccountContractsQuery.Account_contract>() {
              @Override
              public GetAccountContractsQuery.Account_contract read(ResponseReader reader) {
                return account_contractFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetAccountContractsQuery.User(__typename, account_contracts);
      }
    }
  }

  public static class Account_contract {
    /**
     * Only __typename is declared directly; the contract's own fields, such as account, is_admin
     * and team, come in through the AccountContractFragment in Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the fragment data for this same JSON object rather than for a child object; the
     * fragment's fields sit beside __typename in the reply.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Account_contract(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields go into the same writer, which flattens them into this object
          // exactly as Mapper read them from it.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account_contract{"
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
      if (o instanceof GetAccountContractsQuery.Account_contract) {
        GetAccountContractsQuery.Account_contract that = (GetAccountContractsQuery.Account_contract) o;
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
     * Groups the named fragments spread on this selection. Here that is only
     * AccountContractFragment, and it is required.
     */
    public static class Fragments {
      final @NotNull AccountContractFragment accountContractFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AccountContractFragment accountContractFragment) {
        this.accountContractFragment = Utils.checkNotNull(accountContractFragment, "accountContractFragment == null");
      }

      public @NotNull AccountContractFragment accountContractFragment() {
        return this.accountContractFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object instead of
            // nesting them under a key of their own.
            writer.writeFragment(accountContractFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountContractFragment=" + accountContractFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetAccountContractsQuery.Account_contract.Fragments) {
          GetAccountContractsQuery.Account_contract.Fragments that = (GetAccountContractsQuery.Account_contract.Fragments) o;
          return this.accountContractFragment.equals(that.accountContractFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountContractFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<GetAccountContractsQuery.Account_contract.Fragments> {
        /**
         * A fragment field with no type conditions, so the fragment is read on every object,
         * whatever its __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountContractFragment.Mapper accountContractFragmentFieldMapper = new AccountContractFragment.Mapper();

        @Override
        public GetAccountContractsQuery.Account_contract.Fragments map(ResponseReader reader) {
          // readFragment works on the current object, so AccountContractFragment.Mapper sees
          // account, is_admin and team at the same level as __typename.
          final AccountContractFragment accountContractFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountContractFragment>() {
            @Override
            public AccountContractFragment read(ResponseReader reader) {
              return accountContractFragmentFieldMapper.map(reader);
            }
          });
          return new GetAccountContractsQuery.Account_contract.Fragments(accountContractFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<GetAccountContractsQuery.Account_contract> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetAccountContractsQuery.Account_contract map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // fragmentsFieldMapper is handed this same reader, not a nested one, so the fragment reads
        // this object's fields.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetAccountContractsQuery.Account_contract(__typename, fragments);
      }
    }
  }
}
