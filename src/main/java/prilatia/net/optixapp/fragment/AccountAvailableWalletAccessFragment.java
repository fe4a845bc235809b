/*
 * Turns one GraphQL fragment selection on AvailableWalletAccess into an immutable Java value, and
 * turns that value back into response fields. The Mapper reads a response through a ResponseReader
 * in the fixed order of $responseFields and hands each nested object to the Mapper of
 * Access_template, Access_usage_user or Allowance. Each of those reads its own __typename, then
 * passes the same reader to its Fragments.Mapper, which reads a spread fragment from that same
 * JSON object. marshaller() walks the same positions in the same order to write the value out
 * through a ResponseWriter. Every value class null-checks its required references in the
 * constructor and caches toString and hashCode in transient volatile fields after the first call.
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
import java.util.Iterator;
import java.util.List;

/**
 * Immutable holder for one AvailableWalletAccess selection implementing Apollo's GraphqlFragment;
 * of its references only access_usage_user may be null, and each of the three nested classes wraps
 * a typename plus exactly one spread fragment.
 */
public class AccountAvailableWalletAccessFragment implements GraphqlFragment {
    /**
     * GraphQL text of the selection; its top-level fields match $responseFields one to one, and
     * each nested object selects __typename plus a spread of another fragment, which is why every
     * nested class carries a Fragments holder.
     */
    public static final String FRAGMENT_DEFINITION = "fragment AccountAvailableWalletAccessFragment on AvailableWalletAccess {\n"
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
            + "}";

    /**
     * Descriptors addressed by position: marshaller() and Mapper.map() both use indexes 0 to 5, so
     * reordering or inserting an entry shifts every index used below. The boolean argument marks
     * nullability; only access_usage_user is true, matching the one reference the constructor does
     * not check.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("access_template", "access_template", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("access_usage_user", "access_usage_user", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("unlimited_allowance", "unlimited_allowance", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("discount_pct", "discount_pct", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("allowances", "allowances", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Access_template access_template;

    final Access_usage_user access_usage_user;

    final boolean unlimited_allowance;

    /**
     * Kept as a primitive double, so the value object cannot hold an absent discount; equals
     * compares its bit pattern instead of using ==.
     */
    final double discount_pct;

    final List<Allowance> allowances;

    /**
     * Description built on the first toString call and reused afterwards; transient keeps it out
     * of serialized form and volatile makes a stored value visible to other threads.
     */
    private transient volatile String $toString;

    /**
     * Cached hash, meaningful only once $hashCodeMemoized is true, so a real hash of 0 is still
     * cached instead of being recomputed on every call.
     */
    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written; because both fields are volatile, a thread that
     * reads true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Throws with the given message when __typename, access_template or allowances is null;
     * access_usage_user may be null, and the two primitives need no check.
     */
    public AccountAvailableWalletAccessFragment(String __typename, Access_template access_template,
                                                Access_usage_user access_usage_user, boolean unlimited_allowance, double discount_pct,
                                                List<Allowance> allowances) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.access_template = Utils.checkNotNull(access_template, "access_template == null");
        // Left unchecked because its descriptor is nullable; marshaller, equals and hashCode each
        // branch on null for this field.
        this.access_usage_user = access_usage_user;
        this.unlimited_allowance = unlimited_allowance;
        this.discount_pct = discount_pct;
        this.allowances = Utils.checkNotNull(allowances, "allowances == null");
    }

    public String __typename() {
        return this.__typename;
    }

    public Access_template access_template() {
        return this.access_template;
    }

    public Access_usage_user access_usage_user() {
        return this.access_usage_user;
    }

    public boolean unlimited_allowance() {
        return this.unlimited_allowance;
    }

    public double discount_pct() {
        return this.discount_pct;
    }

    public List<Allowance> allowances() {
        return this.allowances;
    }

    /**
     * Returns a marshaller that writes the six fields through $responseFields[0] to [5] in the
     * same order the Mapper reads them, so a written value can be read back by the Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], AccountAvailableWalletAccessFragment.this.__typename);
                // access_template passed the constructor's null check, so its marshaller is taken
                // without a guard.
                writer.writeObject($responseFields[1], AccountAvailableWalletAccessFragment.this.access_template.marshaller());
                // A missing user is written as a null object instead of being dereferenced.
                writer.writeObject($responseFields[2], AccountAvailableWalletAccessFragment.this.access_usage_user != null ? AccountAvailableWalletAccessFragment.this.access_usage_user.marshaller() : null);
                writer.writeBoolean($responseFields[3], AccountAvailableWalletAccessFragment.this.unlimited_allowance);
                writer.writeDouble($responseFields[4], AccountAvailableWalletAccessFragment.this.discount_pct);
                // The ListWriter receives the allowances list and writes each element as a nested
                // object through that element's own marshaller; an empty list writes no items.
                writer.writeList($responseFields[5], AccountAvailableWalletAccessFragment.this.allowances, new ResponseWriter.ListWriter() {
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        Iterator iterator = items.iterator();
                        while(iterator.hasNext()) {
                            // The cast holds because allowances is declared as List<Allowance>;
                            // the parameter is only a raw List in the write signature declared
                            // here.
                            AccountAvailableWalletAccessFragment.Allowance item = (AccountAvailableWalletAccessFragment.Allowance)iterator.next();
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds the description once and reuses it; two threads calling this at the same moment may
     * each build one, and the last write is the one kept.
     */
    public String toString() {
        if (this.$toString == null) {
            this.$toString = "AccountAvailableWalletAccessFragment{__typename=" + this.__typename + ", access_template=" + this.access_template + ", access_usage_user=" + this.access_usage_user + ", unlimited_allowance=" + this.unlimited_allowance + ", discount_pct=" + this.discount_pct + ", allowances=" + this.allowances + "}";
        }

        return this.$toString;
    }

    /**
     * Equal only to another instance of this class with equal fields; access_usage_user is
     * compared null-safely, and discount_pct by Double.doubleToLongBits, so NaN equals NaN while
     * 0.0 and -0.0 differ, which keeps equals consistent with the Double hash used in hashCode.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AccountAvailableWalletAccessFragment) {
            AccountAvailableWalletAccessFragment that = (AccountAvailableWalletAccessFragment)o;
            return this.__typename.equals(that.__typename) && this.access_template.equals(that.access_template) && (this.access_usage_user == null ? that.access_usage_user == null : this.access_usage_user.equals(that.access_usage_user)) && this.unlimited_allowance == that.unlimited_allowance && Double.doubleToLongBits(this.discount_pct) == Double.doubleToLongBits(that.discount_pct) && this.allowances.equals(that.allowances);
        } else {
            return false;
        }
    }

    /**
     * Folds each field into h by multiplying by 1000003 and XOR-ing its hash, in the same order as
     * equals; int overflow simply wraps. Example: h starts as 1 * 1000003 = 1000003, then takes
     * __typename.hashCode(); a null user adds 0, and unlimited_allowance adds 1231 for true or
     * 1237 for false.
     */
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.access_template.hashCode();
            h *= 1000003;
            h ^= this.access_usage_user == null ? 0 : this.access_usage_user.hashCode();
            h *= 1000003;
            h ^= Boolean.valueOf(this.unlimited_allowance).hashCode();
            h *= 1000003;
            h ^= Double.valueOf(this.discount_pct).hashCode();
            h *= 1000003;
            h ^= this.allowances.hashCode();
            // The hash is stored before the flag is raised, so a thread that sees the flag already
            // finds the value.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }

        return this.$hashCode;
    }

    /**
     * Builds an instance from a ResponseReader; it creates one mapper per nested type when the
     * Mapper itself is created and reuses them across every map call and every list element.
     */
    public static final class Mapper implements ResponseFieldMapper<AccountAvailableWalletAccessFragment> {
        final AccountAvailableWalletAccessFragment.Access_template.Mapper access_templateFieldMapper = new AccountAvailableWalletAccessFragment.Access_template.Mapper();
        final AccountAvailableWalletAccessFragment.Access_usage_user.Mapper access_usage_userFieldMapper = new AccountAvailableWalletAccessFragment.Access_usage_user.Mapper();
        final AccountAvailableWalletAccessFragment.Allowance.Mapper allowanceFieldMapper = new AccountAvailableWalletAccessFragment.Allowance.Mapper();

        public Mapper() {
        }

        /**
         * Java evaluates constructor arguments left to right, so the reader is consulted in
         * $responseFields order: typename, template, user, flag, discount, then the list. If the
         * reader yields null for __typename, access_template or allowances, the constructor's
         * check throws.
         */
        public AccountAvailableWalletAccessFragment map(ResponseReader reader) {
            return new AccountAvailableWalletAccessFragment(reader.readString(AccountAvailableWalletAccessFragment.$responseFields[0]), reader.readObject(AccountAvailableWalletAccessFragment.$responseFields[1], new ResponseReader.ObjectReader<AccountAvailableWalletAccessFragment.Access_template>() {
                public AccountAvailableWalletAccessFragment.Access_template read(ResponseReader reader) {
                    return AccountAvailableWalletAccessFragment.Mapper.this.access_templateFieldMapper.map(reader);
                }
            }), reader.readObject(AccountAvailableWalletAccessFragment.$responseFields[2], new ResponseReader.ObjectReader<AccountAvailableWalletAccessFragment.Access_usage_user>() {
                // Delegates to the shared user mapper; since this field is nullable, the reader
                // may yield null here, and the constructor accepts it.
                public AccountAvailableWalletAccessFragment.Access_usage_user read(ResponseReader reader) {
                    return AccountAvailableWalletAccessFragment.Mapper.this.access_usage_userFieldMapper.map(reader);
                }
            }), reader.readBoolean(AccountAvailableWalletAccessFragment.$responseFields[3]), reader.readDouble(AccountAvailableWalletAccessFragment.$responseFields[4]), reader.readList(AccountAvailableWalletAccessFragment.$responseFields[5], new ResponseReader.ListReader<AccountAvailableWalletAccessFragment.Allowance>() {
                // Called once per list element; each element is an object, so the item reader
                // hands a nested ResponseReader to the shared Allowance mapper.
                public AccountAvailableWalletAccessFragment.Allowance read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<AccountAvailableWalletAccessFragment.Allowance>() {
                        public AccountAvailableWalletAccessFragment.Allowance read(ResponseReader reader) {
                            return AccountAvailableWalletAccessFragment.Mapper.this.allowanceFieldMapper.map(reader);
                        }
                    });
                }
            }));
        }
    }

    /**
     * Wraps the access_template object: its own __typename plus the AccessTemplateFragment spread,
     * both read from the same object.
     */
    public static class Access_template {
        /**
         * Index 0 describes the non-null __typename string that marshaller and Mapper write and
         * read.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String __typename;
        private final AccountAvailableWalletAccessFragment.Access_template.Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required; a null for either throws with the given message.
         */
        public Access_template(String __typename, AccountAvailableWalletAccessFragment.Access_template.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public AccountAvailableWalletAccessFragment.Access_template.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then lets the Fragments marshaller write the spread into the
         * same writer, so the fragment's fields land in this object and not under a key of their
         * own.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Access_template.$responseFields[0], Access_template.this.__typename);
                    Access_template.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Access_template{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Compares typename and wrapped fragment, so two templates holding equal fragment data but
         * different __typename values are unequal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Access_template) {
                AccountAvailableWalletAccessFragment.Access_template that = (AccountAvailableWalletAccessFragment.Access_template)o;
                return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        /**
         * Same multiply-then-XOR scheme as the outer class over two fields, giving ((1000003 ^
         * __typename.hashCode()) * 1000003) ^ fragments.hashCode().
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Reads __typename, then passes the same reader, not a nested one, to the Fragments
         * mapper, because the spread fragment's fields sit in the same object as __typename.
         */
        public static final class Mapper implements ResponseFieldMapper<AccountAvailableWalletAccessFragment.Access_template> {
            final AccountAvailableWalletAccessFragment.Access_template.Fragments.Mapper fragmentsFieldMapper = new AccountAvailableWalletAccessFragment.Access_template.Fragments.Mapper();

            public Mapper() {
            }

            public AccountAvailableWalletAccessFragment.Access_template map(ResponseReader reader) {
                return new AccountAvailableWalletAccessFragment.Access_template(reader.readString(Access_template.$responseFields[0]), this.fragmentsFieldMapper.map(reader));
            }
        }

        /**
         * Holds the single fragment spread inside access_template; its constructor rejects null.
         */
        public static class Fragments {
            final AccessTemplateFragment accessTemplateFragment;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(AccessTemplateFragment accessTemplateFragment) {
                this.accessTemplateFragment = Utils.checkNotNull(accessTemplateFragment, "accessTemplateFragment == null");
            }

            public AccessTemplateFragment accessTemplateFragment() {
                return this.accessTemplateFragment;
            }

            /**
             * writeFragment hands the fragment's own marshaller to the current writer, so no field
             * name is written for the spread.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        writer.writeFragment(AccountAvailableWalletAccessFragment.Access_template.Fragments.this.accessTemplateFragment.marshaller());
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{accessTemplateFragment=" + this.accessTemplateFragment + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof AccountAvailableWalletAccessFragment.Access_template.Fragments) {
                    AccountAvailableWalletAccessFragment.Access_template.Fragments that = (AccountAvailableWalletAccessFragment.Access_template.Fragments)o;
                    return this.accessTemplateFragment.equals(that.accessTemplateFragment);
                } else {
                    return false;
                }
            }

            /**
             * With one field the hash reduces to 1000003 ^ accessTemplateFragment.hashCode(); for
             * example, a fragment hash of 0 gives 1000003.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.accessTemplateFragment.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Reads the AccessTemplateFragment from the current object through a fragment
             * descriptor and wraps it in Fragments.
             */
            public static final class Mapper implements ResponseFieldMapper<AccountAvailableWalletAccessFragment.Access_template.Fragments> {
                /**
                 * Assigned in the static block below, which runs when this class is initialized
                 * and therefore before any map call can index it.
                 */
                static final ResponseField[] $responseFields;

                final AccessTemplateFragment.Mapper accessTemplateFragmentFieldMapper = new AccessTemplateFragment.Mapper();

                public Mapper() {
                }

                public AccountAvailableWalletAccessFragment.Access_template.Fragments map(ResponseReader reader) {
                    // The ObjectReader delegates to the mapper held by this instance; if
                    // readFragment yields null, the Fragments constructor throws.
                    AccessTemplateFragment accessTemplateFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccessTemplateFragment>() {
                        public AccessTemplateFragment read(ResponseReader reader) {
                            return AccountAvailableWalletAccessFragment.Access_template.Fragments.Mapper.this.accessTemplateFragmentFieldMapper.map(reader);
                        }
                    });
                    return new AccountAvailableWalletAccessFragment.Access_template.Fragments(accessTemplateFragment);
                }

                static {
                    // One fragment descriptor with an empty condition list, so no type condition
                    // is attached to this spread.
                    $responseFields = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                }
            }
        }
    }

    /**
     * Wraps the access_usage_user object: __typename plus a UserFragment spread; the outer
     * fragment may hold null instead of an instance.
     */
    public static class Access_usage_user {
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String __typename;
        private final AccountAvailableWalletAccessFragment.Access_usage_user.Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Once an instance exists, both parts are required; a null for either throws with the
         * given message.
         */
        public Access_usage_user(String __typename, AccountAvailableWalletAccessFragment.Access_usage_user.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public AccountAvailableWalletAccessFragment.Access_usage_user.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the UserFragment fields into the same object through the
         * Fragments marshaller, mirroring the read order in Mapper.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Access_usage_user.$responseFields[0], Access_usage_user.this.__typename);
                    Access_usage_user.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Access_usage_user{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Equal only when both __typename and the wrapped UserFragment are equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Access_usage_user) {
                AccountAvailableWalletAccessFragment.Access_usage_user that = (AccountAvailableWalletAccessFragment.Access_usage_user)o;
                return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        /**
         * Two-field hash: ((1000003 ^ __typename.hashCode()) * 1000003) ^ fragments.hashCode(),
         * cached after the first call.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Reads __typename, then hands the same reader to the Fragments mapper, because the
         * UserFragment fields live in the same object.
         */
        public static final class Mapper implements ResponseFieldMapper<AccountAvailableWalletAccessFragment.Access_usage_user> {
            final AccountAvailableWalletAccessFragment.Access_usage_user.Fragments.Mapper fragmentsFieldMapper = new AccountAvailableWalletAccessFragment.Access_usage_user.Fragments.Mapper();

            public Mapper() {
            }

            public AccountAvailableWalletAccessFragment.Access_usage_user map(ResponseReader reader) {
                return new AccountAvailableWalletAccessFragment.Access_usage_user(reader.readString(Access_usage_user.$responseFields[0]), this.fragmentsFieldMapper.map(reader));
            }
        }

        /**
         * Holds the single UserFragment spread inside access_usage_user; null is rejected at
         * construction.
         */
        public static class Fragments {
            final UserFragment userFragment;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(UserFragment userFragment) {
                this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
            }

            public UserFragment userFragment() {
                return this.userFragment;
            }

            /**
             * Writes the UserFragment through the current writer with no field name of its own.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        writer.writeFragment(AccountAvailableWalletAccessFragment.Access_usage_user.Fragments.this.userFragment.marshaller());
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{userFragment=" + this.userFragment + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof AccountAvailableWalletAccessFragment.Access_usage_user.Fragments) {
                    AccountAvailableWalletAccessFragment.Access_usage_user.Fragments that = (AccountAvailableWalletAccessFragment.Access_usage_user.Fragments)o;
                    return this.userFragment.equals(that.userFragment);
                } else {
                    return false;
                }
            }

            /**
             * One-field hash: 1000003 ^ userFragment.hashCode(), so a fragment hash of 0 yields
             * 1000003.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.userFragment.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Reads the UserFragment from the current object and wraps it; the UserFragment mapper
             * is created once per instance of this Mapper.
             */
            public static final class Mapper implements ResponseFieldMapper<AccountAvailableWalletAccessFragment.Access_usage_user.Fragments> {
                /**
                 * Filled by the static block below before any map call can index it.
                 */
                static final ResponseField[] $responseFields;

                final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

                public Mapper() {
                }

                public AccountAvailableWalletAccessFragment.Access_usage_user.Fragments map(ResponseReader reader) {
                    // A null result from readFragment makes the Fragments constructor throw.
                    UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
                        public UserFragment read(ResponseReader reader) {
                            return AccountAvailableWalletAccessFragment.Access_usage_user.Fragments.Mapper.this.userFragmentFieldMapper.map(reader);
                        }
                    });
                    return new AccountAvailableWalletAccessFragment.Access_usage_user.Fragments(userFragment);
                }

                static {
                    // Single fragment descriptor with no condition attached.
                    $responseFields = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                }
            }
        }
    }

    /**
     * Wraps one element of the allowances list: its __typename plus an
     * AccountAvailableAllowanceFragment spread read from the same object.
     */
    public static class Allowance {
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String __typename;
        private final AccountAvailableWalletAccessFragment.Allowance.Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both parts are required; a null for either throws with the given message.
         */
        public Allowance(String __typename, AccountAvailableWalletAccessFragment.Allowance.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public AccountAvailableWalletAccessFragment.Allowance.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Called once per element by the outer ListWriter; writes __typename, then the spread
         * fragment's fields into the same element object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Allowance.$responseFields[0], Allowance.this.__typename);
                    Allowance.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Allowance{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Equal only when both __typename and the wrapped fragment are equal, which is what the
         * outer list equality relies on element by element.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Allowance) {
                AccountAvailableWalletAccessFragment.Allowance that = (AccountAvailableWalletAccessFragment.Allowance)o;
                return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        /**
         * ((1000003 ^ __typename.hashCode()) * 1000003) ^ fragments.hashCode(), cached; the outer
         * list hash combines these per-element values.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Invoked once per list element by the outer Mapper's ListReader; reads __typename, then
         * passes the same reader to the Fragments mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<AccountAvailableWalletAccessFragment.Allowance> {
            final AccountAvailableWalletAccessFragment.Allowance.Fragments.Mapper fragmentsFieldMapper = new AccountAvailableWalletAccessFragment.Allowance.Fragments.Mapper();

            public Mapper() {
            }

            public AccountAvailableWalletAccessFragment.Allowance map(ResponseReader reader) {
                return new AccountAvailableWalletAccessFragment.Allowance(reader.readString(Allowance.$responseFields[0]), this.fragmentsFieldMapper.map(reader));
            }
        }

        /**
         * Holds the single AccountAvailableAllowanceFragment spread inside one allowance; null is
         * rejected at construction.
         */
        public static class Fragments {
            final AccountAvailableAllowanceFragment accountAvailableAllowanceFragment;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(AccountAvailableAllowanceFragment accountAvailableAllowanceFragment) {
                this.accountAvailableAllowanceFragment = Utils.checkNotNull(accountAvailableAllowanceFragment, "accountAvailableAllowanceFragment == null");
            }

            public AccountAvailableAllowanceFragment accountAvailableAllowanceFragment() {
                return this.accountAvailableAllowanceFragment;
            }

            /**
             * Writes the spread fragment through the current writer, so its fields appear in the
             * element object and not under a key.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        writer.writeFragment(AccountAvailableWalletAccessFragment.Allowance.Fragments.this.accountAvailableAllowanceFragment.marshaller());
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{accountAvailableAllowanceFragment=" + this.accountAvailableAllowanceFragment + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof AccountAvailableWalletAccessFragment.Allowance.Fragments) {
                    AccountAvailableWalletAccessFragment.Allowance.Fragments that = (AccountAvailableWalletAccessFragment.Allowance.Fragments)o;
                    return this.accountAvailableAllowanceFragment.equals(that.accountAvailableAllowanceFragment);
                } else {
                    return false;
                }
            }

            /**
             * One-field hash: 1000003 ^ accountAvailableAllowanceFragment.hashCode(); a fragment
             * hash of 0 gives 1000003.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.accountAvailableAllowanceFragment.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Reads the allowance fragment from the current element object and wraps it; one
             * fragment mapper serves every element.
             */
            public static final class Mapper implements ResponseFieldMapper<AccountAvailableWalletAccessFragment.Allowance.Fragments> {
                /**
                 * Assigned in the static block below when the class is initialized, before any map
                 * call.
                 */
                static final ResponseField[] $responseFields;

                final AccountAvailableAllowanceFragment.Mapper accountAvailableAllowanceFragmentFieldMapper = new AccountAvailableAllowanceFragment.Mapper();

                public Mapper() {
                }

                public AccountAvailableWalletAccessFragment.Allowance.Fragments map(ResponseReader reader) {
                    // The ObjectReader delegates to this instance's mapper; a null result makes
                    // the Fragments constructor throw.
                    AccountAvailableAllowanceFragment accountAvailableAllowanceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountAvailableAllowanceFragment>() {
                        public AccountAvailableAllowanceFragment read(ResponseReader reader) {
                            return AccountAvailableWalletAccessFragment.Allowance.Fragments.Mapper.this.accountAvailableAllowanceFragmentFieldMapper.map(reader);
                        }
                    });
                    return new AccountAvailableWalletAccessFragment.Allowance.Fragments(accountAvailableAllowanceFragment);
                }

                static {
                    // Single fragment descriptor with an empty condition list, so no type
                    // condition is attached to this spread.
                    $responseFields = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                }
            }
        }
    }
}
