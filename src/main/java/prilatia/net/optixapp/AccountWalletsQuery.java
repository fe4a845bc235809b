/*
 * Describes one GraphQL query that fetches an organization's wallets, optionally scoped to one
 * member, and converts between that query's JSON response and immutable Java objects through the
 * Apollo runtime. A caller builds the query with Builder or the constructor, which packs
 * organization_id and the optional member_id into Variables. The Apollo client then sends
 * QUERY_DOCUMENT or OPERATION_ID with those variables, and builds the result with
 * responseFieldMapper or parse. Data.Mapper reads the accountWallets list and passes each item to
 * AccountWallet.Mapper, which hands the same reader to Fragments.Mapper and then
 * AccountWalletFragment.Mapper. The marshallers run the same chain in reverse to write the objects
 * back out.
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

import prilatia.net.optixapp.fragment.AccountWalletFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * Data is both the raw and the wrapped result type, so wrapData returns its argument unchanged.
 */
public final class AccountWalletsQuery implements Query<AccountWalletsQuery.Data, AccountWalletsQuery.Data, AccountWalletsQuery.Variables> {
  /**
   * Opaque identifier returned by operationId(). The request composer can send it instead of the
   * full document when persisted queries are enabled.
   */
  public static final String OPERATION_ID = "f316f7e52de55b2168f1d4a25466097efa7626b010d17edaf0599b3ccca3b7ff";

  /**
   * Minified once, at class load. It holds the query and every fragment it spreads, directly or
   * through other fragments, because GraphQL requires each spread fragment to be defined in the
   * same document. Dropping one would make the request fail validation.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query AccountWalletsQuery($organization_id: ID!, $member_id: ID) {\n"
        + "  accountWallets(organization_id: $organization_id, account: {member_id: $member_id}, admin_mode: false, include_shared_wallets: true) {\n"
        + "    __typename\n"
        + "    ...AccountWalletFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AccountWalletFragment on Wallet {\n"
        + "  __typename\n"
        + "  wallet_id\n"
        + "  type\n"
        + "  name\n"
        + "  image\n"
        + "  accesses {\n"
        + "    __typename\n"
        + "    ...AccountAvailableWalletAccessFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment AccountAvailableWalletAccessFragment on AvailableWalletAccess {\n"
        + "  __typename\n"
        + "  access_template {\n"
        + "    __typename\n"
        + "    ...AccessTemplateFragment\n"
        + "  }\n"
        + "  access_usage_user {\n"
        + "    __typename\n"
        + "    ...UserFragment\n"
        + "  }\n"
        + "  unlimited_allowance\n"
        + "  discount_pct\n"
        + "  allowances {\n"
        + "    __typename\n"
        + "    ...AccountAvailableAllowanceFragment\n"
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
        + "}\n"
        + "fragment AccountAvailableAllowanceFragment on AvailableAllowance {\n"
        + "  __typename\n"
        + "  unit {\n"
        + "    __typename\n"
        + "    ... PriceUnitFragment\n"
        + "  }\n"
        + "  available\n"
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

  /**
   * Returned by name(); it matches the operation name written inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AccountWalletsQuery";
    }
  };

  /**
   * Set once in the constructor and never reassigned, so a query's arguments cannot change after
   * construction.
   */
  private final AccountWalletsQuery.Variables variables;

  /**
   * Both arguments must be non-null objects. member_id may still be Input.absent() or carry a null
   * value, because the check only rejects a null Input wrapper.
   */
  public AccountWalletsQuery(String organization_id, Input<String> member_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(member_id, "member_id == null");
    variables = new AccountWalletsQuery.Variables(organization_id, member_id);
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public AccountWalletsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call. Data.Mapper creates its child mappers as fields, so each
   * returned mapper needs nothing shared.
   */
  @Override public ResponseFieldMapper<AccountWalletsQuery.Data> responseFieldMapper() {
    return new AccountWalletsQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends here. SimpleOperationResponseParser reads the JSON and uses this
   * operation's responseFieldMapper to build Data.
   */
  @Override public Response<AccountWalletsQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource by the overload
   * above.
   */
  @Override public Response<AccountWalletsQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override public Response<AccountWalletsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override public Response<AccountWalletsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Turns off automatic persisted queries and includes the query document. This matches the
   * no-argument overload, but uses the caller's scalar adapters.
   */
  @Override public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes both flags through unchanged, so the caller chooses whether to send OPERATION_ID only
   * or the full document.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public AccountWalletsQuery.Data wrapData(AccountWalletsQuery.Data data) {
    return data;
  }

  /**
   * One element of the accountWallets list. It holds the item's __typename and the wallet fields
   * carried by AccountWalletFragment.
   */
  public static class AccountWallet {
    /**
     * Both map and marshal use entry 0 for the __typename field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final AccountWalletsQuery.AccountWallet.Fragments fragments;

    /**
     * Caches toString and hashCode lazily. volatile lets other threads see a finished value, and a
     * race only recomputes the same result because the fields it reads are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values must be non-null; checkNotNull throws with the given message otherwise.
     */
    public AccountWallet(String __typename,
        AccountWalletsQuery.AccountWallet.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public AccountWalletsQuery.AccountWallet.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first, then lets Fragments write into the same writer. The fragment's
     * fields therefore land in this object rather than in a nested one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final AccountWalletsQuery.AccountWallet.Fragments $fragments = fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AccountWallet{"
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
      if (o instanceof AccountWalletsQuery.AccountWallet) {
        AccountWalletsQuery.AccountWallet that = (AccountWalletsQuery.AccountWallet) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes each field in turn: h = ((1 * 1000003) ^ a) * 1000003 ^ b, where int overflow simply
      // wraps. Equal objects hash alike because equals compares the same two fields.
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
     * Reads __typename, then passes the same reader to the fragments mapper. That mapper reads the
     * remaining fields from this same JSON object.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountWalletsQuery.AccountWallet> {
      final AccountWalletsQuery.AccountWallet.Fragments.Mapper fragmentsFieldMapper = new AccountWalletsQuery.AccountWallet.Fragments.Mapper();

      @Override
      public AccountWalletsQuery.AccountWallet map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final AccountWalletsQuery.AccountWallet.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new AccountWalletsQuery.AccountWallet(__typename, fragments);
      }
    }

    /**
     * Wraps the fragment data, so callers reach wallet fields through
     * fragments().accountWalletFragment().
     */
    public static class Fragments {
      final AccountWalletFragment accountWalletFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AccountWalletFragment accountWalletFragment) {
        this.accountWalletFragment = Utils.checkNotNull(accountWalletFragment, "accountWalletFragment == null");
      }

      public AccountWalletFragment accountWalletFragment() {
        return this.accountWalletFragment;
      }

      /**
       * writeFragment makes the fragment write its fields at the level of the enclosing wallet
       * object, not under a separate key.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AccountWalletFragment $accountWalletFragment = accountWalletFragment;
            writer.writeFragment($accountWalletFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountWalletFragment=" + accountWalletFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AccountWalletsQuery.AccountWallet.Fragments) {
          AccountWalletsQuery.AccountWallet.Fragments that = (AccountWalletsQuery.AccountWallet.Fragments) o;
          return this.accountWalletFragment.equals(that.accountWalletFragment);
        }
        return false;
      }

      /**
       * With one field the hash is 1000003 ^ accountWalletFragment.hashCode(). For example, a
       * fragment hash of 3 gives 1000000.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountWalletFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<AccountWalletsQuery.AccountWallet.Fragments> {
        /**
         * Describes the fragment spread for readFragment, which then reads AccountWalletFragment
         * from the object being mapped.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountWalletFragment.Mapper accountWalletFragmentFieldMapper = new AccountWalletFragment.Mapper();

        @Override
        public AccountWalletsQuery.AccountWallet.Fragments map(ResponseReader reader) {
          // The callback gets a reader over the current object. Its result goes straight into the
          // Fragments constructor, which rejects null.
          final AccountWalletFragment accountWalletFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountWalletFragment>() {
            @Override
            public AccountWalletFragment read(ResponseReader reader) {
              return accountWalletFragmentFieldMapper.map(reader);
            }
          });
          return new AccountWalletsQuery.AccountWallet.Fragments(accountWalletFragment);
        }
      }
    }
  }

  /**
   * Root of the response: the accountWallets list, which is declared non-null in $responseFields.
   */
  public static class Data implements Operation.Data {
    /**
     * Mirrors the arguments in QUERY_DOCUMENT. Entries of kind Variable are placeholders that
     * Apollo resolves against this operation's variables, while admin_mode and
     * include_shared_wallets are literal values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("accountWallets", "accountWallets", new UnmodifiableMapBuilder<String, Object>(4)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("account", new UnmodifiableMapBuilder<String, Object>(1)
          .put("member_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "member_id")
          .build())
        .build())
        .put("admin_mode", false)
        .put("include_shared_wallets", true)
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final List<AccountWalletsQuery.AccountWallet> accountWallets;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The list must be non-null; an empty list is accepted.
     */
    public Data(List<AccountWalletsQuery.AccountWallet> accountWallets) {
      this.accountWallets = Utils.checkNotNull(accountWallets, "accountWallets == null");
    }

    public List<AccountWalletsQuery.AccountWallet> accountWallets() {
      return this.accountWallets;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each wallet as its own object through that wallet's marshaller, in list order.
          writer.writeList($responseFields[0], accountWallets, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // items is the accountWallets list passed to writeList above, so the unchecked cast
              // matches its actual element type.
              for (AccountWalletsQuery.AccountWallet $item : (List<AccountWalletsQuery.AccountWallet>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "accountWallets=" + accountWallets
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountWalletsQuery.Data) {
        AccountWalletsQuery.Data that = (AccountWalletsQuery.Data) o;
        return this.accountWallets.equals(that.accountWallets);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // An empty list has hashCode 1 under the List contract, so the memoized value is then
      // 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= accountWallets.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads accountWallets as a list, turning each item into an AccountWallet through a nested
     * object reader. One AccountWallet.Mapper is reused for every item.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountWalletsQuery.Data> {
      final AccountWalletsQuery.AccountWallet.Mapper accountWalletFieldMapper = new AccountWalletsQuery.AccountWallet.Mapper();

      @Override
      public AccountWalletsQuery.Data map(ResponseReader reader) {
        final List<AccountWalletsQuery.AccountWallet> accountWallets = reader.readList($responseFields[0], new ResponseReader.ListReader<AccountWalletsQuery.AccountWallet>() {
          @Override
          public AccountWalletsQuery.AccountWallet read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AccountWalletsQuery.AccountWallet>() {
              @Override
              public AccountWalletsQuery.AccountWallet read(ResponseReader reader) {
                return accountWalletFieldMapper.map(reader);
              }
            });
          }
        });
        return new AccountWalletsQuery.Data(accountWallets);
      }
    }
  }

  /**
   * Holds the query arguments in two forms: valueMap for lookup by name, and marshaller for
   * writing the variables JSON.
   */
  public static final class Variables extends Operation.Variables {
    private final String organization_id;

    private final Input<String> member_id;

    /**
     * Insertion order keeps organization_id before member_id. transient leaves this map out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String organization_id, Input<String> member_id) {
      this.organization_id = organization_id;
      this.member_id = member_id;
      this.valueMap.put("organization_id", organization_id);
      // Input.defined separates "not sent" from "sent as null". An absent member_id leaves no key,
      // while a defined null stores the key with a null value.
      if (member_id.defined) {
        this.valueMap.put("member_id", member_id.value);
      }
    }

    public String organization_id() {
      return organization_id;
    }

    public Input<String> member_id() {
      return member_id;
    }

    /**
     * Read-only view over the map built in the constructor, so callers cannot add or remove
     * variables.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes both values as the ID custom scalar, so the adapter configured for that type encodes
     * them.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("organization_id", CustomType.ID, organization_id);
          // Follows the same rule as valueMap: an absent member_id is left out of the variables
          // JSON, and a defined null is written with a null value.
          if (Variables.this.member_id.defined) {
            writer.writeCustom("member_id", CustomType.ID, Variables.this.member_id.value != null ? Variables.this.member_id.value : null);
          }
        }
      };
    }
  }

  /**
   * Collects the arguments step by step. build() enforces the only required one, organization_id.
   */
  public static final class Builder {
    private String organization_id;

    /**
     * Starts absent, so a builder that never sets member_id leaves it out of the request entirely.
     */
    private Input<String> member_id = Input.absent();

    Builder() {
    }

    public Builder organization_id(String organization_id) {
      this.organization_id = organization_id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even when the value is null. Calling
     * member_id(null) therefore sends an explicit null, unlike leaving it unset.
     */
    public Builder member_id(String member_id) {
      this.member_id = Input.fromNullable(member_id);
      return this;
    }

    /**
     * Lets a caller pass Input.absent() to return to the unset state; a null Input itself is
     * rejected.
     */
    public Builder member_idInput(Input<String> member_id) {
      this.member_id = Utils.checkNotNull(member_id, "member_id == null");
      return this;
    }

    /**
     * Checking here makes a missing organization_id fail at build time; the constructor repeats
     * the check for callers who skip the builder.
     */
    public AccountWalletsQuery build() {
      Utils.checkNotNull(organization_id, "organization_id == null");
      return new AccountWalletsQuery(organization_id, member_id);
    }
  }
}
