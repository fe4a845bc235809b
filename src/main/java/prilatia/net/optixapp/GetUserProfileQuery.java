/*
 * Describes one GraphQL query that fetches a user's profile, optionally scoped to an organization,
 * and converts between its JSON response and immutable Java objects. A caller builds the query
 * through Builder or the constructor, which wraps the two arguments in Variables. Variables
 * supplies both the value map and the marshaller that writes the arguments into the request body.
 * A response goes through parse to the Apollo parser, which calls Data.Mapper, then
 * UserProfile.Mapper, Image.Mapper with its Fragments.Mapper, and Property.Mapper. Each mapper
 * reads fields by index from its class's $responseFields array, and each model's marshaller writes
 * them back in the same order.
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

import prilatia.net.optixapp.fragment.ImageSetFragment;
import prilatia.net.optixapp.type.CustomType;

@SuppressWarnings({"unused","FieldCanBeLocal","WeakerAccess","PointlessBooleanExpression"})
public final class GetUserProfileQuery implements Query<GetUserProfileQuery.Data, GetUserProfileQuery.Data, GetUserProfileQuery.Variables> {
  // Constant identifier returned by operationId() and handed to the request body composer together
  // with this operation.
  public static final String OPERATION_ID = "52546d8244c748e0c3d0967cad83283450a28bcb01cf1057037b6c8529f376ab";

  // Minified once, when the class loads. The ImageSetFragment spread inside image is resolved from
  // the fragment definition carried in the same document. The selected fields must line up with
  // the $responseFields arrays below, because the mappers read only the names those arrays
  // declare.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetUserProfile($organization_id: ID, $user_id: ID!) {\n"
        + "  userProfile(organization_id: $organization_id, user_id: $user_id) {\n"
        + "    __typename\n"
        + "    user_id\n"
        + "    member_id\n"
        + "    name\n"
        + "    surname\n"
        + "    title\n"
        + "    bio\n"
        + "    company\n"
        + "    city\n"
        + "    phone\n"
        + "    linkedin\n"
        + "    primary_location\n"
        + "    skills\n"
        + "    image {\n"
        + "      __typename\n"
        + "      ...ImageSetFragment\n"
        + "    }\n"
        + "    properties {\n"
        + "      __typename\n"
        + "      name\n"
        + "      values\n"
        + "    }\n"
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

  // One shared instance returned by name(); it always reports GetUserProfile.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUserProfile";
    }
  };

  // Built once in the constructor and never replaced, so variables() always returns the same
  // object.
  private final GetUserProfileQuery.Variables variables;

  // organization_id must be a non-null Input even when no organization is wanted. Passing
  // Input.absent() leaves the variable out of the request, which is what Builder does by default.
  public GetUserProfileQuery(@NotNull Input<String> organization_id, @NotNull String user_id) {
    Utils.checkNotNull(organization_id, "organization_id == null");
    Utils.checkNotNull(user_id, "user_id == null");
    variables = new GetUserProfileQuery.Variables(organization_id, user_id);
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
  public GetUserProfileQuery.Data wrapData(GetUserProfileQuery.Data data) {
    return data;
  }

  @Override
  public GetUserProfileQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetUserProfileQuery.Data> responseFieldMapper() {
    return new GetUserProfileQuery.Data.Mapper();
  }

  // The Builder constructor has no access modifier, so outside the package this method is the way
  // to get one.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  @NotNull
  public Response<GetUserProfileQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The Apollo parser reads the response envelope and uses responseFieldMapper() to turn its
    // data part into a Data instance.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetUserProfileQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer, which is a BufferedSource, so both input forms share
    // one parsing path.
    return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GetUserProfileQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    // Uses the default adapter set, so the ID custom scalars decode with the default adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<GetUserProfileQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Always includes the full query document and does not request automatic persisted queries,
    // the same as calling the three-argument overload with false and true.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Same flags as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Fluent builder. user_id is required but checked only in build, while organization_id starts
  // absent so an unset organization is left out of the request rather than sent as null.
  public static final class Builder {
    private Input<String> organization_id = Input.absent();

    private String user_id;

    Builder() {
    }

    public Builder organization_id(@Nullable String organization_id) {
      // Input.fromNullable marks the value as defined even when it is null, so passing null here
      // sends an explicit null. To leave the variable out, do not call this setter at all.
      this.organization_id = Input.fromNullable(organization_id);
      return this;
    }

    public Builder user_id(@NotNull String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder organization_idInput(@NotNull Input<String> organization_id) {
      // Accepts an absent or a defined Input directly; for example, Input.absent() undoes an
      // earlier organization_id call.
      this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
      return this;
    }

    public GetUserProfileQuery build() {
      // Fails at once with a NullPointerException naming user_id if the setter was never called.
      // The constructor then repeats the same check.
      Utils.checkNotNull(user_id, "user_id == null");
      return new GetUserProfileQuery(organization_id, user_id);
    }
  }

  // Immutable holder of the two operation variables. The value map and the marshaller follow the
  // same rule: organization_id is included only when its Input is defined.
  public static final class Variables extends Operation.Variables {
    private final Input<String> organization_id;

    private final String user_id;

    /**
     * LinkedHashMap keeps insertion order, so organization_id, when present, always comes before
     * user_id. Being transient, the map is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> organization_id, @NotNull String user_id) {
      this.organization_id = organization_id;
      this.user_id = user_id;
      // An absent organization_id adds no key at all. A defined null, by contrast, adds
      // organization_id mapped to null.
      if (organization_id.defined) {
        this.valueMap.put("organization_id", organization_id.value);
      }
      this.valueMap.put("user_id", user_id);
    }

    public Input<String> organization_id() {
      return organization_id;
    }

    public String user_id() {
      return user_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined check as the constructor, so the request body and valueMap()
          // agree on which variables exist.
          if (organization_id.defined) {
            writer.writeCustom("organization_id", CustomType.ID, Variables.this.organization_id.value);
          }
          // Both variables are written as the ID custom type, so the scalar adapters decide their
          // JSON form.
          writer.writeCustom("user_id", CustomType.ID, user_id);
        }
      };
    }
  }

  // Root of the response. It holds the single userProfile field, which is null whenever the
  // response carries null there.
  public static class Data implements Operation.Data {
    /**
     * The argument map records that userProfile takes organization_id and user_id from variables
     * of the same names, so readers can resolve the arguments from Variables.valueMap(). The true
     * flag marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userProfile", "userProfile", new UnmodifiableMapBuilder<String, Object>(2)
        .put("organization_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "organization_id")
        .build())
        .put("user_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "user_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetUserProfileQuery.UserProfile userProfile;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache values computed on the first call. The
     * inputs are final fields, so two threads computing at once only repeat the same work and
     * store the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetUserProfileQuery.UserProfile userProfile) {
      this.userProfile = userProfile;
    }

    public @Nullable GetUserProfileQuery.UserProfile userProfile() {
      return this.userProfile;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null profile is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], userProfile != null ? userProfile.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "userProfile=" + userProfile
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUserProfileQuery.Data) {
        GetUserProfileQuery.Data that = (GetUserProfileQuery.Data) o;
        return ((this.userProfile == null) ? (that.userProfile == null) : this.userProfile.equals(that.userProfile));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null userProfile, h starts at 1, becomes 1000003 after the multiply, and the XOR
      // with 0 leaves 1000003. The flag is written after $hashCode, so through the volatile writes
      // any thread that sees the flag true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (userProfile == null) ? 0 : userProfile.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUserProfileQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every profile that mapper reads.
       */
      final GetUserProfileQuery.UserProfile.Mapper userProfileFieldMapper = new GetUserProfileQuery.UserProfile.Mapper();

      @Override
      public GetUserProfileQuery.Data map(ResponseReader reader) {
        // readObject calls the inner reader only when an object is present at userProfile; a JSON
        // null yields null without touching the child mapper.
        final GetUserProfileQuery.UserProfile userProfile = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetUserProfileQuery.UserProfile>() {
          @Override
          public GetUserProfileQuery.UserProfile read(ResponseReader reader) {
            return userProfileFieldMapper.map(reader);
          }
        });
        return new GetUserProfileQuery.Data(userProfile);
      }
    }
  }

  // One profile object. __typename, user_id and properties are required and checked non-null in
  // the constructor; every other field may be null.
  public static class UserProfile {
    /**
     * The index order here is shared by the marshaller and the mapper: index 0 is __typename and
     * index 14 is properties, and both address fields only by these positions. Inserting a field
     * therefore means shifting every later index in both places. The boolean argument marks
     * optional fields; it is false only for __typename, user_id and properties.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("member_id", "member_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("surname", "surname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bio", "bio", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("company", "company", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("phone", "phone", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("linkedin", "linkedin", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("primary_location", "primary_location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("skills", "skills", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("properties", "properties", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String user_id;

    final @Nullable String member_id;

    final @Nullable String name;

    final @Nullable String surname;

    final @Nullable String title;

    final @Nullable String bio;

    final @Nullable String company;

    final @Nullable String city;

    final @Nullable String phone;

    final @Nullable String linkedin;

    final @Nullable String primary_location;

    final @Nullable List<String> skills;

    final @Nullable GetUserProfileQuery.Image image;

    /**
     * The list itself is required, but individual entries may still be null; the marshaller writes
     * those as null objects.
     */
    final @NotNull List<GetUserProfileQuery.Property> properties;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null in any of the three checked arguments throws at once, so a response lacking them
     * fails during mapping instead of later at use.
     */
    public UserProfile(@NotNull String __typename, @NotNull String user_id, @Nullable String member_id, @Nullable String name, @Nullable String surname, @Nullable String title, @Nullable String bio, @Nullable String company, @Nullable String city, @Nullable String phone, @Nullable String linkedin, @Nullable String primary_location, @Nullable List<String> skills, @Nullable GetUserProfileQuery.Image image, @NotNull List<GetUserProfileQuery.Property> properties) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user_id = Utils.checkNotNull(user_id, "user_id == null");
      this.member_id = member_id;
      this.name = name;
      this.surname = surname;
      this.title = title;
      this.bio = bio;
      this.company = company;
      this.city = city;
      this.phone = phone;
      this.linkedin = linkedin;
      this.primary_location = primary_location;
      this.skills = skills;
      this.image = image;
      this.properties = Utils.checkNotNull(properties, "properties == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String user_id() {
      return this.user_id;
    }

    public @Nullable String member_id() {
      return this.member_id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String surname() {
      return this.surname;
    }

    public @Nullable String title() {
      return this.title;
    }

    public @Nullable String bio() {
      return this.bio;
    }

    public @Nullable String company() {
      return this.company;
    }

    public @Nullable String city() {
      return this.city;
    }

    public @Nullable String phone() {
      return this.phone;
    }

    public @Nullable String linkedin() {
      return this.linkedin;
    }

    public @Nullable String primary_location() {
      return this.primary_location;
    }

    public @Nullable List<String> skills() {
      return this.skills;
    }

    public @Nullable GetUserProfileQuery.Image image() {
      return this.image;
    }

    public @NotNull List<GetUserProfileQuery.Property> properties() {
      return this.properties;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written in the same index order in which the mapper reads them.
          writer.writeString($responseFields[0], __typename);
          // user_id and member_id go through writeCustom with the ID type so the scalar adapters
          // serialize them. The cast is needed because only a CustomTypeField carries that type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], member_id);
          writer.writeString($responseFields[3], name);
          writer.writeString($responseFields[4], surname);
          writer.writeString($responseFields[5], title);
          writer.writeString($responseFields[6], bio);
          writer.writeString($responseFields[7], company);
          writer.writeString($responseFields[8], city);
          writer.writeString($responseFields[9], phone);
          writer.writeString($responseFields[10], linkedin);
          writer.writeString($responseFields[11], primary_location);
          // Each skill is written as a string item; the callback receives a raw List, which forces
          // the cast.
          writer.writeList($responseFields[12], skills, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeString((String) item);
              }
            }
          });
          writer.writeObject($responseFields[13], image != null ? image.marshaller() : null);
          writer.writeList($responseFields[14], properties, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Null entries in properties are written as null objects; non-null ones delegate
                // to Property's own marshaller.
                listItemWriter.writeObject(item != null ? ((GetUserProfileQuery.Property) item).marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserProfile{"
          + "__typename=" + __typename + ", "
          + "user_id=" + user_id + ", "
          + "member_id=" + member_id + ", "
          + "name=" + name + ", "
          + "surname=" + surname + ", "
          + "title=" + title + ", "
          + "bio=" + bio + ", "
          + "company=" + company + ", "
          + "city=" + city + ", "
          + "phone=" + phone + ", "
          + "linkedin=" + linkedin + ", "
          + "primary_location=" + primary_location + ", "
          + "skills=" + skills + ", "
          + "image=" + image + ", "
          + "properties=" + properties
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUserProfileQuery.UserProfile) {
        GetUserProfileQuery.UserProfile that = (GetUserProfileQuery.UserProfile) o;
        // Compares every field and treats two nulls as equal. The required fields skip the null
        // test because the constructor guarantees them.
        return this.__typename.equals(that.__typename)
         && this.user_id.equals(that.user_id)
         && ((this.member_id == null) ? (that.member_id == null) : this.member_id.equals(that.member_id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.surname == null) ? (that.surname == null) : this.surname.equals(that.surname))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.bio == null) ? (that.bio == null) : this.bio.equals(that.bio))
         && ((this.company == null) ? (that.company == null) : this.company.equals(that.company))
         && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
         && ((this.phone == null) ? (that.phone == null) : this.phone.equals(that.phone))
         && ((this.linkedin == null) ? (that.linkedin == null) : this.linkedin.equals(that.linkedin))
         && ((this.primary_location == null) ? (that.primary_location == null) : this.primary_location.equals(that.primary_location))
         && ((this.skills == null) ? (that.skills == null) : this.skills.equals(that.skills))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && this.properties.equals(that.properties);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fifteen fields in declaration order, multiplying by 1000003 before each XOR so
      // that field order changes the result. A null optional field contributes 0, and overflow
      // wraps silently in int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= user_id.hashCode();
        h *= 1000003;
        h ^= (member_id == null) ? 0 : member_id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (surname == null) ? 0 : surname.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (bio == null) ? 0 : bio.hashCode();
        h *= 1000003;
        h ^= (company == null) ? 0 : company.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (phone == null) ? 0 : phone.hashCode();
        h *= 1000003;
        h ^= (linkedin == null) ? 0 : linkedin.hashCode();
        h *= 1000003;
        h ^= (primary_location == null) ? 0 : primary_location.hashCode();
        h *= 1000003;
        h ^= (skills == null) ? 0 : skills.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= properties.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUserProfileQuery.UserProfile> {
      /**
       * Child mappers are kept in fields so each profile reuses them instead of allocating new
       * ones.
       */
      final GetUserProfileQuery.Image.Mapper imageFieldMapper = new GetUserProfileQuery.Image.Mapper();

      final GetUserProfileQuery.Property.Mapper propertyFieldMapper = new GetUserProfileQuery.Property.Mapper();

      @Override
      public GetUserProfileQuery.UserProfile map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns Object from the scalar adapter. The cast assumes the adapter in
        // use yields a String and throws ClassCastException otherwise.
        final String user_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String member_id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        final String surname = reader.readString($responseFields[4]);
        final String title = reader.readString($responseFields[5]);
        final String bio = reader.readString($responseFields[6]);
        final String company = reader.readString($responseFields[7]);
        final String city = reader.readString($responseFields[8]);
        final String phone = reader.readString($responseFields[9]);
        final String linkedin = reader.readString($responseFields[10]);
        final String primary_location = reader.readString($responseFields[11]);
        // readList calls the item reader once per element. A JSON null at skills yields null
        // rather than an empty list.
        final List<String> skills = reader.readList($responseFields[12], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final GetUserProfileQuery.Image image = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<GetUserProfileQuery.Image>() {
          @Override
          public GetUserProfileQuery.Image read(ResponseReader reader) {
            return imageFieldMapper.map(reader);
          }
        });
        // properties is not optional, and the constructor rejects a null list, so a response with
        // properties null fails in the constructor call below. A null entry inside the list maps
        // to null.
        final List<GetUserProfileQuery.Property> properties = reader.readList($responseFields[14], new ResponseReader.ListReader<GetUserProfileQuery.Property>() {
          @Override
          public GetUserProfileQuery.Property read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetUserProfileQuery.Property>() {
              @Override
              public GetUserProfileQuery.Property read(ResponseReader reader) {
                return propertyFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetUserProfileQuery.UserProfile(__typename, user_id, member_id, name, surname, title, bio, company, city, phone, linkedin, primary_location, skills, image, properties);
      }
    }
  }

  // Holds the image field: its __typename plus the ImageSetFragment data in Fragments, both read
  // from the same JSON object.
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Never null; whenever an image object is mapped, its fragment data is mapped with it.
     */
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
          // Fragment fields go into the same writer rather than a nested object, matching how the
          // spread places them directly inside image in the query.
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
      if (o instanceof GetUserProfileQuery.Image) {
        GetUserProfileQuery.Image that = (GetUserProfileQuery.Image) o;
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
     * Groups the fragment spreads selected on image. Here there is only ImageSetFragment, and it
     * is required.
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
            // writeFragment adds the fragment's own fields to the object currently being written.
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
        if (o instanceof GetUserProfileQuery.Image.Fragments) {
          GetUserProfileQuery.Image.Fragments that = (GetUserProfileQuery.Image.Fragments) o;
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

      public static final class Mapper implements ResponseFieldMapper<GetUserProfileQuery.Image.Fragments> {
        /**
         * The single fragment field consulted by readFragment below; it lists no conditions.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageSetFragment.Mapper imageSetFragmentFieldMapper = new ImageSetFragment.Mapper();

        @Override
        public GetUserProfileQuery.Image.Fragments map(ResponseReader reader) {
          // The reader here belongs to the image object itself, so the fragment mapper finds the
          // fragment's fields at the same level as __typename.
          final ImageSetFragment imageSetFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageSetFragment>() {
            @Override
            public ImageSetFragment read(ResponseReader reader) {
              return imageSetFragmentFieldMapper.map(reader);
            }
          });
          return new GetUserProfileQuery.Image.Fragments(imageSetFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<GetUserProfileQuery.Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetUserProfileQuery.Image map(ResponseReader reader) {
        // __typename is read first. The same reader is then passed to the fragments mapper instead
        // of going through a nested readObject, because the fragment's fields sit directly in the
        // image object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetUserProfileQuery.Image(__typename, fragments);
      }
    }
  }

  // One named profile property with an optional list of string values; __typename and name are
  // required.
  public static class Property {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("values", "values", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String name;

    final @Nullable List<String> values;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Property(@NotNull String __typename, @NotNull String name, @Nullable List<String> values) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.values = values;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String name() {
      return this.name;
    }

    public @Nullable List<String> values() {
      return this.values;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          // values is written as a list of strings, each item cast from the raw list type.
          writer.writeList($responseFields[2], values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeString((String) item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Property{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "values=" + values
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUserProfileQuery.Property) {
        GetUserProfileQuery.Property that = (GetUserProfileQuery.Property) o;
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && ((this.values == null) ? (that.values == null) : this.values.equals(that.values));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A null values list contributes 0, while an empty list contributes 1, since List.hashCode
      // of an empty list is 1. A null list and an empty list therefore hash differently, just as
      // equals tells them apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (values == null) ? 0 : values.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Needs no child mappers, since Property holds only strings and a string list.
     */
    public static final class Mapper implements ResponseFieldMapper<GetUserProfileQuery.Property> {
      @Override
      public GetUserProfileQuery.Property map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        // A JSON null at values gives null, which is kept because the field is optional.
        final List<String> values = reader.readList($responseFields[2], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // A missing __typename or name makes this constructor throw, failing the whole response
        // parse.
        return new GetUserProfileQuery.Property(__typename, name, values);
      }
    }
  }
}
