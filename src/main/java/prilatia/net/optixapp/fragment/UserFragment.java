/*
 * Carries a user's id, names, email and image from a GraphQL response, and can write them back.
 * The outer Mapper reads the scalar fields in $responseFields order, reading the id through the ID
 * custom type, and hands the image object to Image.Mapper. Because the image selection spreads
 * ImageSetFragment, Image.Mapper reads __typename and then passes the same reader to
 * Fragments.Mapper. That mapper reads the ImageSetFragment fields from the image object itself
 * rather than from a nested one. Marshalling walks the same tree in the same order, and every
 * class caches toString and hashCode after first use.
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

import prilatia.net.optixapp.type.CustomType;

public class UserFragment implements GraphqlFragment {
  /**
   * Entry order is the contract between Mapper and marshaller. Index 1 must stay the
   * CustomTypeField that both cast to, and index 6 the image object. Optional is true only for
   * name, surname, fullname and email, the fields that may be null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("surname", "surname", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("fullname", "fullname", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The image selection holds __typename plus the ImageSetFragment spread, which is why Image
   * carries a Fragments holder instead of its own image fields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment UserFragment on User {\n"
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
      + "}";

  final @NotNull String __typename;

  final @NotNull String user_id;

  final @Nullable String name;

  final @Nullable String surname;

  final @Nullable String fullname;

  final @Nullable String email;

  final @NotNull Image image;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public UserFragment(@NotNull String __typename, @NotNull String user_id, @Nullable String name, @Nullable String surname, @Nullable String fullname, @Nullable String email, @NotNull Image image) {
    // __typename, user_id and image are checked and must be non-null. The name, surname, fullname
    // and email strings may be null and are stored as given.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.user_id = Utils.checkNotNull(user_id, "user_id == null");
    this.name = name;
    this.surname = surname;
    this.fullname = fullname;
    this.email = email;
    this.image = Utils.checkNotNull(image, "image == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String user_id() {
    return this.user_id;
  }

  public @Nullable String name() {
    return this.name;
  }

  public @Nullable String surname() {
    return this.surname;
  }

  public @Nullable String fullname() {
    return this.fullname;
  }

  public @Nullable String email() {
    return this.email;
  }

  public @NotNull Image image() {
    return this.image;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The id goes through writeCustom with the same CustomTypeField that the Mapper passes to
        // readCustomType, so the ID scalar is written the way it is read.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], surname);
        writer.writeString($responseFields[4], fullname);
        writer.writeString($responseFields[5], email);
        // image.marshaller() writes the image object, and within it the ImageSetFragment fields
        // through Fragments.
        writer.writeObject($responseFields[6], image.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "UserFragment{"
        + "__typename=" + __typename + ", "
        + "user_id=" + user_id + ", "
        + "name=" + name + ", "
        + "surname=" + surname + ", "
        + "fullname=" + fullname + ", "
        + "email=" + email + ", "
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
    if (o instanceof UserFragment) {
      UserFragment that = (UserFragment) o;
      // Nullable strings compare null-safely. image compares through Image.equals, which compares
      // its typename and fragments, so two users are equal only when their whole image trees
      // match.
      return this.__typename.equals(that.__typename)
       && this.user_id.equals(that.user_id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.surname == null) ? (that.surname == null) : this.surname.equals(that.surname))
       && ((this.fullname == null) ? (that.fullname == null) : this.fullname.equals(that.fullname))
       && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
       && this.image.equals(that.image);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Same scheme as the other classes: multiply by 1000003, XOR in the next field, and add 0
      // for a null. The image contributes its own memoized hash.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= user_id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (surname == null) ? 0 : surname.hashCode();
      h *= 1000003;
      h ^= (fullname == null) ? 0 : fullname.hashCode();
      h *= 1000003;
      h ^= (email == null) ? 0 : email.hashCode();
      h *= 1000003;
      h ^= image.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<UserFragment> {
    /**
     * Created once per Mapper and reused for every map call.
     */
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    @Override
    public UserFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readCustomType returns Object. The cast relies on the ID type mapping to String; any other
      // mapping would throw ClassCastException here.
      final String user_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String surname = reader.readString($responseFields[3]);
      final String fullname = reader.readString($responseFields[4]);
      final String email = reader.readString($responseFields[5]);
      // The callback receives a reader over the image object. A null result is rejected by the
      // UserFragment constructor below.
      final Image image = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      return new UserFragment(__typename, user_id, name, surname, fullname, email, image);
    }
  }

  /**
   * The user's image object: its __typename plus the fields of the ImageSetFragment spread, held
   * in Fragments.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment fields go into the same writer as __typename, not into a nested object,
          // mirroring how Image.Mapper reads them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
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
      if (o instanceof Image) {
        Image that = (Image) o;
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
     * Holds the fragments spread on the image; here that is only ImageSetFragment, which is
     * required.
     */
    public static class Fragments {
      final @NotNull ImageSetFragment imageSetFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ImageSetFragment imageSetFragment) {
        this.imageSetFragment = Utils.checkNotNull(imageSetFragment, "imageSetFragment == null");
      }

      public @NotNull ImageSetFragment imageSetFragment() {
        return this.imageSetFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(imageSetFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageSetFragment=" + imageSetFragment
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
          return this.imageSetFragment.equals(that.imageSetFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageSetFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * This class's own table with one fragment entry, which is passed to readFragment below.
         * Inside Fragments.Mapper it shadows Image's $responseFields.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageSetFragment.Mapper imageSetFragmentFieldMapper = new ImageSetFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // ImageSetFragment.Mapper reads the fragment's fields through the callback's reader. A
          // null result makes the Fragments constructor throw.
          final ImageSetFragment imageSetFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageSetFragment>() {
            @Override
            public ImageSetFragment read(ResponseReader reader) {
              return imageSetFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageSetFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        // Both reads use the same reader over the image object: __typename first, then the
        // fragment fields.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
