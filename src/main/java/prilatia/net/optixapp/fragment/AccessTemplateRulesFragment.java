/*
 * Holds the rules object of an access template: a required `__typename`, five optional lists of ID
 * strings and three optional `Boolean` flags. `Mapper.map` reads the nine entries of
 * `$responseFields` by index, decoding each list item as `CustomType.ID` and casting it to
 * `String`. `marshaller()` writes the same nine values back in the same order, encoding list items
 * as `CustomType.ID` again. Because eight of the nine fields may be `null`, `equals` and
 * `hashCode` handle `null` explicitly for each of them.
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

import prilatia.net.optixapp.type.CustomType;

public class AccessTemplateRulesFragment implements GraphqlFragment {
  /**
   * The field list here must match `$responseFields` entry for entry. `AccessTemplateFragment`
   * pulls these fields into its `rules` selection by spreading this fragment.
   */
  public static final String FRAGMENT_DEFINITION = "fragment AccessTemplateRulesFragment on AccessTemplateRules {\n"
      + "  __typename\n"
      + "  location_id\n"
      + "  all_resources\n"
      + "  resource_id\n"
      + "  resource_type_id\n"
      + "  all_products\n"
      + "  product_id\n"
      + "  product_collection_id\n"
      + "  checkins\n"
      + "}";

  /**
   * Index 0 is declared non-optional (`false`). Indices 1 to 8 are optional (`true`), matching a
   * constructor that null-checks only `__typename`. `map` and `marshal` both depend on this exact
   * order.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("location_id", "location_id", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("all_resources", "all_resources", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("resource_id", "resource_id", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("resource_type_id", "resource_type_id", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("all_products", "all_products", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("product_id", "product_id", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("product_collection_id", "product_collection_id", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("checkins", "checkins", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * A `null` list means the value was absent or `null` in the response. That is distinct from an
   * empty list, which `equals` and `hashCode` treat as different.
   */
  final List<String> location_id;

  final Boolean all_resources;

  final List<String> resource_id;

  final List<String> resource_type_id;

  final Boolean all_products;

  final List<String> product_id;

  final List<String> product_collection_id;

  final Boolean checkins;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only `__typename` is checked. Lists are stored by reference as passed, so later changes to the
   * caller's list show through this object but not in an already cached `toString` or `hashCode`.
   */
  public AccessTemplateRulesFragment(String __typename,  List<String> location_id,
       Boolean all_resources,  List<String> resource_id,
       List<String> resource_type_id,  Boolean all_products,  List<String> product_id,
       List<String> product_collection_id,  Boolean checkins) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.location_id = location_id;
    this.all_resources = all_resources;
    this.resource_id = resource_id;
    this.resource_type_id = resource_type_id;
    this.all_products = all_products;
    this.product_id = product_id;
    this.product_collection_id = product_collection_id;
    this.checkins = checkins;
  }

  public String __typename() {
    return this.__typename;
  }

  public  List<String> location_id() {
    return this.location_id;
  }

  public  Boolean all_resources() {
    return this.all_resources;
  }

  public  List<String> resource_id() {
    return this.resource_id;
  }

  public  List<String> resource_type_id() {
    return this.resource_type_id;
  }

  public  Boolean all_products() {
    return this.all_products;
  }

  public  List<String> product_id() {
    return this.product_id;
  }

  public  List<String> product_collection_id() {
    return this.product_collection_id;
  }

  public  Boolean checkins() {
    return this.checkins;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], AccessTemplateRulesFragment.this.__typename);
        // The `ListWriter` callback receives the list's items and must write each one through
        // `listItemWriter`, which decides how they appear inside the JSON array.
        writer.writeList($responseFields[1], AccessTemplateRulesFragment.this.location_id, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // Items arrive untyped, as `Object`, from the raw `List`. Each is handed to the ID
            // adapter unchanged.
            for (final Object items$item : items) {
              listItemWriter.writeCustom(CustomType.ID, items$item);
            }
          }
        });
        // The `Boolean` may be `null`, the same as on the read side.
        writer.writeBoolean($responseFields[2], AccessTemplateRulesFragment.this.all_resources);
        writer.writeList($responseFields[3], AccessTemplateRulesFragment.this.resource_id, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (final Object items$item : items) {
              listItemWriter.writeCustom(CustomType.ID, items$item);
            }
          }
        });
        // Same ID encoding per item as `location_id`. Index 4 must stay in line with the
        // `resource_type_id` read in `Mapper`.
        writer.writeList($responseFields[4], AccessTemplateRulesFragment.this.resource_type_id, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (final Object items$item : items) {
              listItemWriter.writeCustom(CustomType.ID, items$item);
            }
          }
        });
        // Index 5 sits between two lists. Moving it would shift the pairing with `map`.
        writer.writeBoolean($responseFields[5], AccessTemplateRulesFragment.this.all_products);
        writer.writeList($responseFields[6], AccessTemplateRulesFragment.this.product_id, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (final Object items$item : items) {
              listItemWriter.writeCustom(CustomType.ID, items$item);
            }
          }
        });
        writer.writeList($responseFields[7], AccessTemplateRulesFragment.this.product_collection_id, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (final Object items$item : items) {
              listItemWriter.writeCustom(CustomType.ID, items$item);
            }
          }
        });
        // Index 8 is the last entry, `checkins`, so a field added to `$responseFields` needs a
        // matching write here.
        writer.writeBoolean($responseFields[8], AccessTemplateRulesFragment.this.checkins);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // Lists print through `List.toString`, for example `[a, b]`, and `null` fields print as
      // `null`. The string is cached after the first call.
      $toString = "AccessTemplateRulesFragment{"
        + "__typename=" + __typename + ", "
        + "location_id=" + location_id + ", "
        + "all_resources=" + all_resources + ", "
        + "resource_id=" + resource_id + ", "
        + "resource_type_id=" + resource_type_id + ", "
        + "all_products=" + all_products + ", "
        + "product_id=" + product_id + ", "
        + "product_collection_id=" + product_collection_id + ", "
        + "checkins=" + checkins
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessTemplateRulesFragment) {
      AccessTemplateRulesFragment that = (AccessTemplateRulesFragment) o;
      // Each optional field counts as equal only if both sides are `null` or `equals` holds. List
      // equality is positional, so `[a, b]` and `[b, a]` are unequal, and a `null` list never
      // equals an empty one.
      return this.__typename.equals(that.__typename)
       && (this.location_id == null ? that.location_id == null : this.location_id.equals(that.location_id))
       && (this.all_resources == null ? that.all_resources == null : this.all_resources.equals(that.all_resources))
       && (this.resource_id == null ? that.resource_id == null : this.resource_id.equals(that.resource_id))
       && (this.resource_type_id == null ? that.resource_type_id == null : this.resource_type_id.equals(that.resource_type_id))
       && (this.all_products == null ? that.all_products == null : this.all_products.equals(that.all_products))
       && (this.product_id == null ? that.product_id == null : this.product_id.equals(that.product_id))
       && (this.product_collection_id == null ? that.product_collection_id == null : this.product_collection_id.equals(that.product_collection_id))
       && (this.checkins == null ? that.checkins == null : this.checkins.equals(that.checkins));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each `null` field adds 0 after the multiply. An empty list adds 1 under the
      // `List.hashCode` contract, so `null` and `[]` mix in different values, which fits `equals`
      // treating them as unequal.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (location_id == null) ? 0 : location_id.hashCode();
      h *= 1000003;
      h ^= (all_resources == null) ? 0 : all_resources.hashCode();
      h *= 1000003;
      h ^= (resource_id == null) ? 0 : resource_id.hashCode();
      h *= 1000003;
      h ^= (resource_type_id == null) ? 0 : resource_type_id.hashCode();
      h *= 1000003;
      h ^= (all_products == null) ? 0 : all_products.hashCode();
      h *= 1000003;
      h ^= (product_id == null) ? 0 : product_id.hashCode();
      h *= 1000003;
      h ^= (product_collection_id == null) ? 0 : product_collection_id.hashCode();
      h *= 1000003;
      h ^= (checkins == null) ? 0 : checkins.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Keeps no state, so one instance can serve any number of `map` calls.
   */
  public static final class Mapper implements ResponseFieldMapper<AccessTemplateRulesFragment> {
    @Override
    public AccessTemplateRulesFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The `ListReader` is called once per array element and its results are collected into the
      // returned list.
      final List<String> location_id = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          // The cast assumes the ID adapter yields a `String` for every item. Any other type would
          // fail here with `ClassCastException`.
          return (String) listItemReader.readCustomType(CustomType.ID);
        }
      });
      // `readBoolean` can return `null` for a missing or `null` value, and that is stored as is.
      final Boolean all_resources = reader.readBoolean($responseFields[2]);
      final List<String> resource_id = reader.readList($responseFields[3], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return (String) listItemReader.readCustomType(CustomType.ID);
        }
      });
      // Same per-item ID decoding as the other lists. It must read index 4, in the same order
      // `marshal` writes it.
      final List<String> resource_type_id = reader.readList($responseFields[4], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return (String) listItemReader.readCustomType(CustomType.ID);
        }
      });
      final Boolean all_products = reader.readBoolean($responseFields[5]);
      final List<String> product_id = reader.readList($responseFields[6], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return (String) listItemReader.readCustomType(CustomType.ID);
        }
      });
      // `product_collection_id` comes last of the five lists and is decoded the same way as the
      // others.
      final List<String> product_collection_id = reader.readList($responseFields[7], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return (String) listItemReader.readCustomType(CustomType.ID);
        }
      });
      // Index 8 closes the read sequence, matching the final `writeBoolean`.
      final Boolean checkins = reader.readBoolean($responseFields[8]);
      // Arguments are positional, and five of them share the type `List<String>`, so swapping any
      // two would compile but store the wrong IDs. Keep this order in step with the constructor's
      // parameters.
      return new AccessTemplateRulesFragment(__typename, location_id, all_resources, resource_id, resource_type_id, all_products, product_id, product_collection_id, checkins);
    }
  }
}
