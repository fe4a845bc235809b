/*
 * Sends an accountUpdate GraphQL mutation through the Apollo client runtime and maps each returned
 * account's __typename and account_id. The request carries the organization id, one account entry
 * holding the member id, and the primary location id, with admin_mode fixed to false. The
 * constructor or Builder checks the three ID arguments and stores them in Variables, which exposes
 * them as a map and writes them as ID custom scalars when a request body is composed. A response
 * is parsed by SimpleOperationResponseParser, which reads through Data.Mapper, and that mapper
 * hands each list element to AccountUpdate.Mapper. Data and AccountUpdate can be written back
 * through their marshallers, and both cache their toString and hashCode after first use.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import prilatia.net.optixapp.type.CustomType;

public final class UpdateUserAccountMutation implements Mutation<UpdateUserAccountMutation.Data, UpdateUserAccountMutation.Data, UpdateUserAccountMutation.Variables> {
    /**
     * Identifier returned by operationId(), which the request composer can send for automatic
     * persisted queries in place of the document text.
     */
    public static final String OPERATION_ID = "3123fc0ec92e80131536cdf003d7fc8f030fad1e78b55865f661881a25a2d1da";

    /**
     * Minified once when the class loads. Only the three $ variables differ between requests, and
     * their names must match the keys that Variables puts in its map and writes in its marshaller.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation updateUserAccount($organization_id: ID!, $memberId: ID!, $primaryLocationId: ID!) {\n"
            + "  accountUpdate(organization_id: $organization_id, admin_mode: false, account: [{ member_id: $memberId }], primary_location_id: $primaryLocationId) {\n"
            + "    __typename\n"
            + "    account_id\n"
            + "  }\n"
            + "}");

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "updateUserAccount";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every request and parse for this
     * instance uses the same three values.
     */
    private final UpdateUserAccountMutation.Variables variables;

    /**
     * Null checks run here because the Variables constructor stores its arguments without checking
     * them.
     */
    public UpdateUserAccountMutation(@NotNull String organization_id, @NotNull String memberId, @NotNull String primaryLocationId) {
        Utils.checkNotNull(organization_id, "organization_id == null");
        Utils.checkNotNull(memberId, "memberId == null");
        Utils.checkNotNull(primaryLocationId, "primaryLocationId == null");
        this.variables = new UpdateUserAccountMutation.Variables(organization_id, memberId, primaryLocationId);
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
    public UpdateUserAccountMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<UpdateUserAccountMutation.Data> responseFieldMapper() {
        // A fresh mapper is returned on each call; it carries its own AccountUpdate.Mapper for the
        // list elements.
        return new UpdateUserAccountMutation.Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public UpdateUserAccountMutation.Data wrapData(UpdateUserAccountMutation.Data data) {
        // Data serves as both the raw and the wrapped result type, so no conversion is needed.
        return data;
    }

    public static final class Variables extends Operation.Variables {
        private final String organization_id;

        private final String memberId;

        private final String primaryLocationId;

        /**
         * LinkedHashMap keeps insertion order, so valueMap lists organization_id, memberId,
         * primaryLocationId in that order. Marked transient so it is left out of Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String organization_id, @NotNull String memberId, @NotNull String primaryLocationId) {
            this.organization_id = organization_id;
            this.memberId = memberId;
            this.primaryLocationId = primaryLocationId;
            this.valueMap.put("organization_id", organization_id);
            this.valueMap.put("memberId", memberId);
            this.valueMap.put("primaryLocationId", primaryLocationId);
        }

        public @NotNull String organization_id() {
            return organization_id;
        }

        public @NotNull String memberId() {
            return memberId;
        }

        public @NotNull String primaryLocationId() {
            return primaryLocationId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the backing map, so callers cannot change the values
            // that will be sent.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Each value is written as the ID custom scalar, so the ScalarTypeAdapters passed to
            // composeRequestBody decide how it is encoded.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeCustom("organization_id", CustomType.ID, organization_id);
                    writer.writeCustom("memberId", CustomType.ID, memberId);
                    writer.writeCustom("primaryLocationId", CustomType.ID, primaryLocationId);
                }
            };
        }
    }

    @NotNull
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @NotNull
    @Override
    public Response<UpdateUserAccountMutation.Data> parse(@NotNull BufferedSource source,
                                                          @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The parser reads the JSON response, builds Data through responseFieldMapper(), and
        // passes the result through wrapData().
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<UpdateUserAccountMutation.Data> parse(ByteString byteString,
                                                          @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer so they can go through the BufferedSource overload.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<UpdateUserAccountMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
        // Uses the default adapters, so no caller-registered adapter takes part in decoding the ID
        // scalar.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<UpdateUserAccountMutation.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Passes withQueryDocument=false and autoPersistQuery=true, the flags named in the
        // three-argument overload, so the body leaves out the document text and is marked for
        // automatic persisted queries.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody() {
        // Same flags as the overload above, but with the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(boolean withQueryDocument,
                                         boolean autoPersistQuery,
                                         @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Lets the caller set both flags; passing true for withQueryDocument puts QUERY_DOCUMENT
        // into the body.
        return OperationRequestBodyComposer.compose(this, withQueryDocument, autoPersistQuery, scalarTypeAdapters);
    }

    /**
     * Mutable and unsynchronized. The setters accept any value, including null, and checks happen
     * only in build().
     */
    public static final class Builder {
        private String organization_id;

        private String memberId;

        private String primaryLocationId;

        Builder() {
        }

        public Builder organization_id(@NotNull String organization_id) {
            this.organization_id = organization_id;
            return this;
        }

        public Builder memberId(@NotNull String memberId) {
            this.memberId = memberId;
            return this;
        }

        public Builder primaryLocationId(@NotNull String primaryLocationId) {
            this.primaryLocationId = primaryLocationId;
            return this;
        }

        public UpdateUserAccountMutation build() {
            // A setter that was never called leaves its field null, so build() fails here with
            // that field's name in the message.
            Utils.checkNotNull(organization_id, "organization_id == null");
            Utils.checkNotNull(memberId, "memberId == null");
            Utils.checkNotNull(primaryLocationId, "primaryLocationId == null");
            return new UpdateUserAccountMutation(organization_id, memberId, primaryLocationId);
        }
    }

    public static class AccountUpdate {
        /**
         * Index 0 and index 1 are shared by the marshaller and the Mapper, so the order must stay
         * fixed. The false argument marks both fields as required.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("account_id", "account_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String account_id;

        /**
         * These three cache fields are volatile so another thread sees a computed value. If two
         * threads race, both compute the same result from the final fields, so the duplicate work
         * does no harm.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AccountUpdate(@NotNull String __typename, @NotNull String account_id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.account_id = Utils.checkNotNull(account_id, "account_id == null");
        }

        public @NotNull String __typename() {
            return this.__typename;
        }

        public @NotNull String account_id() {
            return this.account_id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], account_id);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AccountUpdate{"
                        + "__typename=" + __typename + ", "
                        + "account_id=" + account_id
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountUpdate) {
                AccountUpdate that = (AccountUpdate) o;
                // Both fields are non-null by constructor check, so equals can be called on them
                // directly.
                return this.__typename.equals(that.__typename)
                        && this.account_id.equals(that.account_id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The separate memoized flag means a hash that comes out as 0 is still cached. Worked
            // example: h=1, then h*1000003 gives 1000003, then XOR with the __typename hash,
            // multiply by 1000003 again with int overflow wrapping, and XOR with the account_id
            // hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= account_id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AccountUpdate> {
            @Override
            public AccountUpdate map(ResponseReader reader) {
                // If the reader returns null for either field, the AccountUpdate constructor's
                // null check fails instead of producing a partial object.
                final String __typename = reader.readString($responseFields[0]);
                final String account_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new AccountUpdate(__typename, account_id);
            }
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The argument map mirrors the document's accountUpdate arguments. Variable references are
         * stored as kind/variableName maps, admin_mode as the literal false, and account as a
         * single string form of its nested value. The false after the map marks the list as
         * required.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forList("accountUpdate", "accountUpdate", new UnmodifiableMapBuilder<String, Object>(4)
                        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "organization_id")
                                .build())
                        .put("admin_mode", false)
                        .put("account", "[{member_id={kind=Variable, variableName=memberId}}]")
                        .put("primary_location_id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "primaryLocationId")
                                .build())
                        .build(), false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Holds the list passed to the constructor as is; the constructor does not copy it.
         */
        final List<AccountUpdate> accountUpdate;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@NotNull List<AccountUpdate> accountUpdate) {
            this.accountUpdate = Utils.checkNotNull(accountUpdate, "accountUpdate == null");
        }

        public @NotNull List<AccountUpdate> accountUpdate() {
            return this.accountUpdate;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The ListWriter does not read its list parameter. It loops over the
                    // accountUpdate field directly and writes each element through that element's
                    // own marshaller.
                    writer.writeList($responseFields[0], accountUpdate, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (AccountUpdate $item : accountUpdate) {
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
                        + "accountUpdate=" + accountUpdate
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
                return this.accountUpdate.equals(that.accountUpdate);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // With a single field the result is (1 * 1000003) XOR the list's hashCode, which
                // depends on each element's cached AccountUpdate hash.
                h ^= accountUpdate.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public final static class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One AccountUpdate.Mapper is reused for every list element. It keeps no state, so
             * reuse is safe across elements and calls.
             */
            final AccountUpdate.Mapper accountUpdateFieldMapper = new AccountUpdate.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readList calls the ListReader once per JSON array element. Each element is read
                // as an object and mapped by accountUpdateFieldMapper. A null list from the reader
                // fails the Data constructor's null check.
                final List<AccountUpdate> accountUpdate = reader.readList($responseFields[0], new ResponseReader.ListReader<AccountUpdate>() {
                    @Override
                    public AccountUpdate read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<AccountUpdate>() {
                            @Override
                            public AccountUpdate read(ResponseReader reader) {
                                return accountUpdateFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new Data(accountUpdate);
            }
        }
    }
}
