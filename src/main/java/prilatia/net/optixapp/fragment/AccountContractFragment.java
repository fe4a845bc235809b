/*
 * Holds one AccountContract result: a required account object, a required is_admin flag and an
 * optional team object. Mapper reads the four fields in the order of $responseFields and delegates
 * account and team to their nested mappers. marshaller() writes them back in the same order.
 * Account and Team each hold a Fragments holder that reads AccountFragment or TeamFragment from
 * the nested object's own level, after that object's __typename. toString and hashCode are built
 * once and cached in volatile fields, which relies on every data field being final.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AccountContractFragment implements GraphqlFragment {
  /**
   * account and is_admin are marked non-nullable and team nullable, matching the field
   * annotations. Entries are addressed by index, so their order is fixed.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("account", "account", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_admin", "is_admin", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("team", "team", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The selection lists the same four fields as $responseFields. Its spreads need AccountFragment
   * and TeamFragment defined in the same operation document.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccountContractFragment on AccountContract {\n"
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
      + "}";

  final @NotNull String __typename;

  /**
   * Always present once constructed, so callers can read its fragment without a null check.
   */
  final @NotNull Account account;

  /**
   * A primitive flag, so an absent value cannot be represented.
   */
  final boolean is_admin;

  /**
   * Null when the contract has no team; marshaller() then writes a null object.
   */
  final @Nullable Team team;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Rejects a null __typename or account; team is stored as passed, null included.
   */
  public AccountContractFragment(@NotNull String __typename, @NotNull Account account, boolean is_admin, @Nullable Team team) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.account = Utils.checkNotNull(account, "account == null");
    this.is_admin = is_admin;
    this.team = team;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull Account account() {
    return this.account;
  }

  public boolean is_admin() {
    return this.is_admin;
  }

  public @Nullable Team team() {
    return this.team;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // There is no null branch for account, because the constructor already guarantees it.
        writer.writeObject($responseFields[1], account.marshaller());
        writer.writeBoolean($responseFields[2], is_admin);
        // An absent team is written as a null object instead of calling a marshaller on null.
        writer.writeObject($responseFields[3], team != null ? team.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "AccountContractFragment{"
        + "__typename=" + __typename + ", "
        + "account=" + account + ", "
        + "is_admin=" + is_admin + ", "
        + "team=" + team
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountContractFragment) {
      AccountContractFragment that = (AccountContractFragment) o;
      // is_admin is compared with ==, and team matches only when both sides are null or equals
      // holds.
      return this.__typename.equals(that.__typename)
       && this.account.equals(that.account)
       && this.is_admin == that.is_admin
       && ((this.team == null) ? (that.team == null) : this.team.equals(that.team));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Multiply-then-XOR in field order. A null team XORs in 0 but still gets its multiply.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= account.hashCode();
      h *= 1000003;
      // Boxing gives the standard Boolean hash: 1231 for true and 1237 for false, so the flag
      // always changes the result.
      h ^= Boolean.valueOf(is_admin).hashCode();
      h *= 1000003;
      h ^= (team == null) ? 0 : team.hashCode();
      $hashCode = h;
      // The hash is stored before the volatile flag is set, so a reader that sees the flag as true
      // also sees the hash.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AccountContractFragment> {
    /**
     * The nested mappers are created once per Mapper and reused for every contract it maps.
     */
    final Account.Mapper accountFieldMapper = new Account.Mapper();

    final Team.Mapper teamFieldMapper = new Team.Mapper();

    @Override
    public AccountContractFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The nested reader goes to Account.Mapper. A null account is caught by the constructor
      // after all fields have been read.
      final Account account = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountFieldMapper.map(reader);
        }
      });
      // The boxed Boolean from the reader is unboxed here, so a null would throw before
      // construction.
      final boolean is_admin = reader.readBoolean($responseFields[2]);
      // Optional: the constructor accepts a null result, leaving team absent.
      final Team team = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Team>() {
        @Override
        public Team read(ResponseReader reader) {
          return teamFieldMapper.map(reader);
        }
      });
      // Any missing required value surfaces here, through the constructor's null checks.
      return new AccountContractFragment(__typename, account, is_admin, team);
    }
  }

  /**
   * Wraps the team object: its own __typename plus a Fragments holder with the TeamFragment fields
   * from that same object.
   */
  public static class Team {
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
     * Both parts are required even though team itself is optional in the outer fragment.
     */
    public Team(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // TeamFragment's fields follow __typename inside the team object, not in a child object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Team{"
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
      if (o instanceof Team) {
        Team that = (Team) o;
        // Equal only when the type name and the wrapped TeamFragment both match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized multiply-then-XOR over __typename and fragments.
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
     * Holds the TeamFragment spread into team, at team's own level.
     */
    public static class Fragments {
      final @NotNull TeamFragment teamFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull TeamFragment teamFragment) {
        this.teamFragment = Utils.checkNotNull(teamFragment, "teamFragment == null");
      }

      public @NotNull TeamFragment teamFragment() {
        return this.teamFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment's marshaller writes into the writer that is already inside team.
            writer.writeFragment(teamFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "teamFragment=" + teamFragment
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
          return this.teamFragment.equals(that.teamFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Computed once from teamFragment and then cached.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= teamFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor keyed on __typename for reading the spread in place.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final TeamFragment.Mapper teamFragmentFieldMapper = new TeamFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Delegates to TeamFragment.Mapper with the current reader; the Fragments constructor
          // rejects a null result.
          final TeamFragment teamFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TeamFragment>() {
            @Override
            public TeamFragment read(ResponseReader reader) {
              return teamFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(teamFragment);
        }
      }
    }

    /**
     * Reads the team's __typename and then its fragment from the same reader, mirroring
     * marshaller().
     */
    public static final class Mapper implements ResponseFieldMapper<Team> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Team map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Team(__typename, fragments);
      }
    }
  }

  /**
   * Wraps the account object: its own __typename plus a Fragments holder with the AccountFragment
   * fields from that same object.
   */
  public static class Account {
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
     * Both parts are required, just as account is required in the outer fragment.
     */
    public Account(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // AccountFragment's fields follow __typename inside the account object itself.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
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
      if (o instanceof Account) {
        Account that = (Account) o;
        // Equal only when the type name and the wrapped AccountFragment both match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized multiply-then-XOR over __typename and fragments, computed on the first call only.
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
     * Holds the AccountFragment spread into account; it has no __typename of its own.
     */
    public static class Fragments {
      final @NotNull AccountFragment accountFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AccountFragment accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public @NotNull AccountFragment accountFragment() {
        return this.accountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment's marshaller writes into the writer that is already inside account.
            writer.writeFragment(accountFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountFragment=" + accountFragment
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
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Computed once from accountFragment and then served from the cache.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accountFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor keyed on __typename, used by readFragment at the current level.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccountFragment.Mapper accountFragmentFieldMapper = new AccountFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Delegates to AccountFragment.Mapper with the current reader; a null result fails the
          // Fragments constructor.
          final AccountFragment accountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountFragment>() {
            @Override
            public AccountFragment read(ResponseReader reader) {
              return accountFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountFragment);
        }
      }
    }

    /**
     * Mirrors Team.Mapper for the account object.
     */
    public static final class Mapper implements ResponseFieldMapper<Account> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Account map(ResponseReader reader) {
        // The type name must be read before the fragment, matching the order in which marshaller()
        // writes them into the same object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }
  }
}
