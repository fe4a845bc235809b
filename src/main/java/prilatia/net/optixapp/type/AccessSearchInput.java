/*
 * Builds and serializes an optional filter of access template, location, resource and product ID
 * lists plus two boolean flags, for use as GraphQL input. Callers fill a Builder, whose fields all
 * start absent, and build() copies those six Input wrappers into an immutable instance.
 * marshaller() then writes only the fields marked defined, so an unset field is left out of the
 * request while a field set to null is sent as an explicit null. equals and the memoized hashCode
 * compare all six wrappers, so two filters match only when each field agrees in both value and
 * definedness.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Access search filter
 */
public final class AccessSearchInput implements InputType {
  /**
   * Each field is an Input wrapper, so it has three states: absent (left out when marshalling),
   * defined with null (written as null), or defined with a value.
   */
  private final @NotNull Input<List<String>> access_template_id;

  private final @NotNull Input<List<String>> location_id;

  private final @NotNull Input<List<String>> resource_id;

  private final @NotNull Input<List<String>> product_id;

  private final @NotNull Input<Boolean> checkins;

  private final @NotNull Input<Boolean> allowance;

  /**
   * Cached result of hashCode(); it is only meaningful once $hashCodeMemoized is true. Both fields
   * are transient, so they are not part of Java serialization.
   */
  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  /**
   * Package-private, so code outside this package gets instances only through builder().build().
   * The wrappers are stored exactly as the Builder passed them.
   */
  AccessSearchInput(@NotNull Input<List<String>> access_template_id,
      @NotNull Input<List<String>> location_id, @NotNull Input<List<String>> resource_id,
      @NotNull Input<List<String>> product_id, @NotNull Input<Boolean> checkins,
      @NotNull Input<Boolean> allowance) {
    this.access_template_id = access_template_id;
    this.location_id = location_id;
    this.resource_id = resource_id;
    this.product_id = product_id;
    this.checkins = checkins;
    this.allowance = allowance;
  }

  /**
   * IDs of access templates which provide access
   */
  public @Nullable List<String> access_template_id() {
    // Unwraps the Input, so it returns null both when the field was never set and when it was set
    // to null; only the marshaller and equals see the difference.
    return this.access_template_id.value;
  }

  /**
   * IDs of locations in which the access is valid
   */
  public @Nullable List<String> location_id() {
    return this.location_id.value;
  }

  /**
   * IDs of resources which access provides functionality to use
   */
  public @Nullable List<String> resource_id() {
    return this.resource_id.value;
  }

  /**
   * IDs of products which provide access
   */
  public @Nullable List<String> product_id() {
    return this.product_id.value;
  }

  /**
   * Whether the access provides checkins
   */
  public @Nullable Boolean checkins() {
    return this.checkins.value;
  }

  /**
   * Whether the access provides allowance
   */
  public @Nullable Boolean allowance() {
    return this.allowance.value;
  }

  /**
   * Each call returns a fresh Builder with every field absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public @NotNull InputFieldMarshaller marshaller() {
    // Fields are written in declaration order, and each one is guarded by its defined flag. For
    // example, builder().location_id(list).checkins(null).build() writes only location_id,
    // followed by checkins as an explicit null; the other four fields are not written at all.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(@NotNull InputFieldWriter writer) throws IOException {
        if (AccessSearchInput.this.access_template_id.defined) {
          // When the wrapped list is null, writeList gets a null ListWriter and the field is sent
          // as null. Otherwise the anonymous writer emits each element through the ID custom type,
          // and an empty list produces an empty list.
          writer.writeList("access_template_id", AccessSearchInput.this.access_template_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(@NotNull InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : AccessSearchInput.this.access_template_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (AccessSearchInput.this.location_id.defined) {
          writer.writeList("location_id", AccessSearchInput.this.location_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(@NotNull InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : AccessSearchInput.this.location_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (AccessSearchInput.this.resource_id.defined) {
          writer.writeList("resource_id", AccessSearchInput.this.resource_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(@NotNull InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : AccessSearchInput.this.resource_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        if (AccessSearchInput.this.product_id.defined) {
          writer.writeList("product_id", AccessSearchInput.this.product_id.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(@NotNull InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : AccessSearchInput.this.product_id.value) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          } : null);
        }
        // writeBoolean receives the boxed value as it is, so a defined-but-null flag is written as
        // null.
        if (AccessSearchInput.this.checkins.defined) {
          writer.writeBoolean("checkins", AccessSearchInput.this.checkins.value);
        }
        if (AccessSearchInput.this.allowance.defined) {
          writer.writeBoolean("allowance", AccessSearchInput.this.allowance.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, then for each field it multiplies by 1000003 and XORs in that field's
    // hash, with int overflow wrapping. With field hashes a..f this gives
    // ((((((1·1000003)^a)·1000003)^b)…)·1000003)^f, so the same values in a different field give a
    // different hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= access_template_id.hashCode();
      h *= 1000003;
      h ^= location_id.hashCode();
      h *= 1000003;
      h ^= resource_id.hashCode();
      h *= 1000003;
      h ^= product_id.hashCode();
      h *= 1000003;
      h ^= checkins.hashCode();
      h *= 1000003;
      h ^= allowance.hashCode();
      // The hash is stored before the flag. Because both fields are volatile, a thread that sees
      // the flag as true also sees the stored hash. Recomputing on a race is harmless because the
      // fields are final.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessSearchInput) {
      AccessSearchInput that = (AccessSearchInput) o;
      // Each comparison is delegated to Input.equals on the wrapper, not on the unwrapped value,
      // so the result follows Input's own rule for comparing definedness and value.
      return this.access_template_id.equals(that.access_template_id)
       && this.location_id.equals(that.location_id)
       && this.resource_id.equals(that.resource_id)
       && this.product_id.equals(that.product_id)
       && this.checkins.equals(that.checkins)
       && this.allowance.equals(that.allowance);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Defaults are Input.absent(), so any field the caller never touches is omitted when the built
     * input is marshalled.
     */
    private @NotNull Input<List<String>> access_template_id = Input.absent();

    private @NotNull Input<List<String>> location_id = Input.absent();

    private @NotNull Input<List<String>> resource_id = Input.absent();

    private @NotNull Input<List<String>> product_id = Input.absent();

    private @NotNull Input<Boolean> checkins = Input.absent();

    private @NotNull Input<Boolean> allowance = Input.absent();

    Builder() {
    }

    /**
     * IDs of access templates which provide access
     */
    public @NotNull Builder access_template_id(@Nullable List<String> access_template_id) {
      // Input.fromNullable marks the field as defined even when the argument is null. Passing null
      // therefore sends an explicit null rather than leaving the field out.
      this.access_template_id = Input.fromNullable(access_template_id);
      return this;
    }

    /**
     * IDs of locations in which the access is valid
     */
    public @NotNull Builder location_id(@Nullable List<String> location_id) {
      this.location_id = Input.fromNullable(location_id);
      return this;
    }

    /**
     * IDs of resources which access provides functionality to use
     */
    public @NotNull Builder resource_id(@Nullable List<String> resource_id) {
      this.resource_id = Input.fromNullable(resource_id);
      return this;
    }

    /**
     * IDs of products which provide access
     */
    public @NotNull Builder product_id(@Nullable List<String> product_id) {
      this.product_id = Input.fromNullable(product_id);
      return this;
    }

    /**
     * Whether the access provides checkins
     */
    public @NotNull Builder checkins(@Nullable Boolean checkins) {
      this.checkins = Input.fromNullable(checkins);
      return this;
    }

    /**
     * Whether the access provides allowance
     */
    public @NotNull Builder allowance(@Nullable Boolean allowance) {
      this.allowance = Input.fromNullable(allowance);
      return this;
    }

    /**
     * IDs of access templates which provide access
     */
    public @NotNull Builder access_template_idInput(@NotNull Input<List<String>> access_template_id) {
      // Takes the wrapper directly, so passing Input.absent() resets the field to omitted. A null
      // wrapper is rejected by checkNotNull with the given message.
      this.access_template_id = Utils.checkNotNull(access_template_id, "access_template_id == null");
      return this;
    }

    /**
     * IDs of locations in which the access is valid
     */
    public @NotNull Builder location_idInput(@NotNull Input<List<String>> location_id) {
      this.location_id = Utils.checkNotNull(location_id, "location_id == null");
      return this;
    }

    /**
     * IDs of resources which access provides functionality to use
     */
    public @NotNull Builder resource_idInput(@NotNull Input<List<String>> resource_id) {
      this.resource_id = Utils.checkNotNull(resource_id, "resource_id == null");
      return this;
    }

    /**
     * IDs of products which provide access
     */
    public @NotNull Builder product_idInput(@NotNull Input<List<String>> product_id) {
      this.product_id = Utils.checkNotNull(product_id, "product_id == null");
      return this;
    }

    /**
     * Whether the access provides checkins
     */
    public @NotNull Builder checkinsInput(@NotNull Input<Boolean> checkins) {
      this.checkins = Utils.checkNotNull(checkins, "checkins == null");
      return this;
    }

    /**
     * Whether the access provides allowance
     */
    public @NotNull Builder allowanceInput(@NotNull Input<Boolean> allowance) {
      this.allowance = Utils.checkNotNull(allowance, "allowance == null");
      return this;
    }

    public @NotNull AccessSearchInput build() {
      // No field is required here, so build() does no validation; a builder that was never touched
      // yields a filter that marshals to no fields.
      return new AccessSearchInput(access_template_id, location_id, resource_id, product_id, checkins, allowance);
    }
  }
}
