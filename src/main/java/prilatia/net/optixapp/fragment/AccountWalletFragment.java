/*
 * Models a wallet from a GraphQL response together with its list of accesses; each access carries
 * its own __typename plus an AccountAvailableWalletAccessFragment. Reading goes top-down: Mapper
 * reads the scalars, converts the type string to a WalletType, and reads the accesses list item by
 * item through Access.Mapper. Access.Mapper hands the same reader to Fragments.Mapper, so the
 * nested fragment's fields come from the access object itself. Writing follows the same path
 * through each level's marshaller(). Every class is immutable and caches its toString and hashCode
 * in transient volatile fields.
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
import prilatia.net.optixapp.type.WalletType;

public class AccountWalletFragment implements GraphqlFragment {
  /**
   * marshaller() and Mapper.map both address these by position. Index 2 holds the type as a plain
   * string because WalletType travels as its raw value. Index 5 is the list that is read and
   * written item by item.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("wallet_id", "wallet_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("accesses", "accesses", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The accesses selection spreads another fragment instead of listing fields, which is why each
   * Access wraps a Fragments holder.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccountWalletFragment on Wallet {\n"
      + "  __typename\n"
      + "  wallet_id\n"
      + "  type\n"
      + "  name\n"
      + "  image\n"
      + "  accesses {\n"
      + "    __typename\n"
      + "    ...AccountAvailableWalletAccessFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String wallet_id;

  final @NotNull WalletType type;

  final @NotNull String name;

  final @Nullable String image;

  /**
   * Element order matters: equals uses List.equals and hashCode uses List.hashCode, so the same
   * accesses in a different order give unequal objects.
   */
  final @NotNull List<Access> accesses;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public AccountWalletFragment(@NotNull String __typename, @NotNull String wallet_id, @NotNull WalletType type, @NotNull String name, @Nullable String image, @NotNull List<Access> accesses) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.wallet_id = Utils.checkNotNull(wallet_id, "wallet_id == null");
    this.type = Utils.checkNotNull(type, "type == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.image = image;
    // accesses must be non-null but may be empty. An empty list makes the loop in marshaller()
    // write no items.
    this.accesses = Utils.checkNotNull(accesses, "accesses == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String wallet_id() {
    return this.wallet_id;
  }

  public @NotNull WalletType type() {
    return this.type;
  }

  public @NotNull String name() {
    return this.name;
  }

  public @Nullable String image() {
    return this.image;
  }

  public @NotNull List<Access> accesses() {
    return this.accesses;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], wallet_id);
        // type is written as its rawValue(), the string form that Mapper.map reads back and passes
        // to WalletType.safeValueOf.
        writer.writeString($responseFields[2], type.rawValue());
        writer.writeString($responseFields[3], name);
        writer.writeString($responseFields[4], image);
        // The ListWriter gets the raw list, casts each item to Access, and lets that Access's own
        // marshaller write the element's fields.
        writer.writeList($responseFields[5], accesses, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Access) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // The string is built once and then reused. accesses renders through List.toString and each
    // Access.toString, so a long list produces a long cached string.
    if ($toString == null) {
      $toString = "AccountWalletFragment{"
        + "__typename=" + __typename + ", "
        + "wallet_id=" + wallet_id + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "image=" + image + ", "
        + "accesses=" + accesses
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountWalletFragment) {
      AccountWalletFragment that = (AccountWalletFragment) o;
      // image is compared null-aware. accesses is compared element by element, in order, through
      // Access.equals.
      return this.__typename.equals(that.__typename)
       && this.wallet_id.equals(that.wallet_id)
       && this.type.equals(that.type)
       && this.name.equals(that.name)
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && this.accesses.equals(that.accesses);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // This is the same multiply-then-XOR chain as the other fragments, with six steps here. A
      // null image adds 0, and accesses adds List.hashCode, which itself folds in each
      // Access.hashCode in order.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= wallet_id.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      h ^= accesses.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AccountWalletFragment> {
    /**
     * One Access.Mapper is built per Mapper and reused for every list element.
     */
    final Access.Mapper accessFieldMapper = new Access.Mapper();

    @Override
    public AccountWalletFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String wallet_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String typeStr = reader.readString($responseFields[2]);
      final WalletType type;
      // If the response lacks a type string, type stays null and the constructor's null check on
      // type then rejects the whole object. Otherwise the string goes through
      // WalletType.safeValueOf.
      if (typeStr != null) {
        type = WalletType.safeValueOf(typeStr);
      } else {
        type = null;
      }
      final String name = reader.readString($responseFields[3]);
      final String image = reader.readString($responseFields[4]);
      // readList calls the ListReader once per element. Each element is an object, so readObject
      // opens it and accessFieldMapper turns that object's reader into an Access.
      final List<Access> accesses = reader.readList($responseFields[5], new ResponseReader.ListReader<Access>() {
        @Override
        public Access read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Access>() {
            @Override
            public Access read(ResponseReader reader) {
              return accessFieldMapper.map(reader);
            }
          });
        }
      });
      return new AccountWalletFragment(__typename, wallet_id, type, name, image, accesses);
    }
  }

  public static class Access {
    /**
     * Index 0 carries the access object's own __typename. The spread fragment is handled by
     * Fragments.Mapper through its own descriptor.
     */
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
     * Both parts are required, so Access.Mapper fails here if an access arrives without a
     * typename.
     */
    public Access(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment is written into the same writer as __typename, so its fields land on the
          // access object itself rather than under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Access{"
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
      // Two accesses are equal only when both the typename and the wrapped fragment are equal.
      if (o instanceof Access) {
        Access that = (Access) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps: (1000003 ^ __typename.hashCode()) * 1000003, then XOR with
        // fragments.hashCode().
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
     * Holder for the fragment spread inside each access, with one field per spread fragment.
     */
    public static class Fragments {
      final @NotNull AccountAvailableWalletAccessFragment accountAvailableWalletAccessFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AccountAvailableWalletAccessFragment accountAvailableWalletAccessFragment) {
        this.accountAvailableWalletAccessFragment = Utils.checkNotNull(accountAvailableWalletAccessFragment, "accountAvailableWalletAccessFragment == null");
      }

      public @NotNull AccountAvailableWalletAccessFragment accountAvailableWalletAccessFragment() {
        return this.accountAvailableWalletAccessFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(accountAvailableWalletAccessFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountAvailableWalletAccessFragment=" + accountAvailableWalletAccessFragment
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
          return this.accountAvailableWalletAccessFragment.equals(that.accountAvailableWalletAccessFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // With a single field, the result is 1000003 ^
          // accountAvailableWalletAccessFragment.hashCode().
          int h = 1;
          h *= 1000003;
          h ^= accountAvailableWalletAccessFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment-type descriptor keyed on __typename, which readFragment uses to read the
         * spread from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Built once per Fragments.Mapper and reused for each access in the list.
         */
        final AccountAvailableWalletAccessFragment.Mapper accountAvailableWalletAccessFragmentFieldMapper = new AccountAvailableWalletAccessFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The reader passed in belongs to the enclosing access object, so the nested fragment
          // reads the same fields the access selection returned.
          final AccountAvailableWalletAccessFragment accountAvailableWalletAccessFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccountAvailableWalletAccessFragment>() {
            @Override
            public AccountAvailableWalletAccessFragment read(ResponseReader reader) {
              return accountAvailableWalletAccessFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accountAvailableWalletAccessFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Access> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Access map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Passes its own reader straight on instead of opening a nested object. This matches
        // marshaller(), which writes the fragment into the same writer.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Access(__typename, fragments);
      }
    }
  }
}
