/*
 * Holds one resource type group read from a GraphQL response and converts it both ways. Mapper
 * pulls the scalar fields, an optional main image and a required image list out of a
 * ResponseReader and builds an immutable instance, while marshaller() writes the same fields back
 * through a ResponseWriter. Both directions index the shared $responseFields table, so the table
 * order, the read order and the write order must stay aligned. Main_image and Image have the same
 * shape: each keeps its __typename and a Fragments holder whose ImageFragment is read from and
 * written to that same nested object.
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

public class ResourceTypeGroupFragment implements GraphqlFragment {
    /**
     * Field descriptors that Mapper and marshaller both use by position: 0 __typename, 1 the ID
     * custom type, 2 name, 3 description, 4 resource_count, 5 main_image, 6 images. The fourth
     * argument marks a field optional, and only description and main_image pass true, which
     * matches the constructor rejecting null for every other reference field. Reordering this
     * array shifts every index used below.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("resource_type_group_id", "resource_type_group_id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forInt("resource_count", "resource_count", null, false, Collections.emptyList()), ResponseField.forObject("main_image", "main_image", null, true, Collections.emptyList()), ResponseField.forList("images", "images", null, false, Collections.emptyList())};
    /**
     * GraphQL selection text for this fragment. Its fields follow the same order as
     * $responseFields, and both image selections ask for __typename plus the ImageFragment spread,
     * which is the shape Main_image and Image expect when reading.
     */
    public static final String FRAGMENT_DEFINITION = "fragment ResourceTypeGroupFragment on ResourceTypeGroup {\n  __typename\n  resource_type_group_id\n  name\n  description\n  resource_count\n  main_image {\n    __typename\n    ... ImageFragment\n  }\n  images {\n    __typename\n    ... ImageFragment\n  }\n}";
    final List<Image> images;
    final Main_image main_image;
    final int resource_count;
    /**
     * Kept as a String even though it travels as the ID custom type; Mapper casts the custom-type
     * result to String.
     */
    final String resource_type_group_id;
    final String name;
    final String description;
    final String __typename;
    /**
     * Lazily filled caches for toString and hashCode. They are volatile so a value written by one
     * thread is visible to others, and transient so Java serialization leaves them out.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename, resource_type_group_id, name and images must be non-null or Utils.checkNotNull
     * fails; description and main_image may be null. The images list is stored as given, so the
     * cached toString and hashCode reflect its contents at their first call.
     */
    public ResourceTypeGroupFragment(String __typename, String resource_type_group_id, String name, String description, int resource_count, Main_image main_image, List<Image> images) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.resource_type_group_id = Utils.checkNotNull(resource_type_group_id, "resource_type_group_id == null");
        this.name = Utils.checkNotNull(name, "name == null");
        this.description = description;
        this.resource_count = resource_count;
        this.main_image = main_image;
        this.images = Utils.checkNotNull(images, "images == null");
    }

    public String __typename() {
        return this.__typename;
    }

    public String resource_type_group_id() {
        return this.resource_type_group_id;
    }

    public String name() {
        return this.name;
    }

    public String description() {
        return this.description;
    }

    public int resource_count() {
        return this.resource_count;
    }

    public Main_image main_image() {
        return this.main_image;
    }

    public List<Image> images() {
        return this.images;
    }

    /**
     * Returns a marshaller that reads this instance's fields only when marshal runs and emits them
     * in $responseFields order.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(ResourceTypeGroupFragment.$responseFields[0], ResourceTypeGroupFragment.this.__typename);
                writer.writeCustom((ResponseField.CustomTypeField)ResourceTypeGroupFragment.$responseFields[1], ResourceTypeGroupFragment.this.resource_type_group_id);
                writer.writeString(ResourceTypeGroupFragment.$responseFields[2], ResourceTypeGroupFragment.this.name);
                writer.writeString(ResourceTypeGroupFragment.$responseFields[3], ResourceTypeGroupFragment.this.description);
                writer.writeInt(ResourceTypeGroupFragment.$responseFields[4], ResourceTypeGroupFragment.this.resource_count);
                // A null main_image is written as a null object; otherwise the nested Main_image
                // writes its own __typename and fragment fields.
                writer.writeObject(ResourceTypeGroupFragment.$responseFields[5], ResourceTypeGroupFragment.this.main_image != null?ResourceTypeGroupFragment.this.main_image.marshaller():null);
                // Each element is cast to Image and written through its own marshaller, so the
                // list must hold only Image instances.
                writer.writeList(ResourceTypeGroupFragment.$responseFields[6], ResourceTypeGroupFragment.this.images, new ResponseWriter.ListWriter() {
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Object item : items) {
                            listItemWriter.writeObject(((Image) item).marshaller());
                        }
                    }
                });
            }
        };
    }

    public String toString() {
        // Built on the first call and reused afterwards; if two threads build it at once, both
        // produce the same text.
        if(this.$toString == null) {
            this.$toString = "ResourceTypeGroupFragment{__typename=" + this.__typename + ", resource_type_group_id=" + this.resource_type_group_id + ", name=" + this.name + ", description=" + this.description + ", resource_count=" + this.resource_count + ", main_image=" + this.main_image + ", images=" + this.images + "}";
        }

        return this.$toString;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(o instanceof ResourceTypeGroupFragment) {
            ResourceTypeGroupFragment that = (ResourceTypeGroupFragment)o;
            // description and main_image are compared null-safely. The other reference fields
            // cannot be null after the constructor, so equals is called on them directly, and
            // resource_count is compared by value.
            return this.__typename.equals(that.__typename) && this.resource_type_group_id.equals(that.resource_type_group_id) && this.name.equals(that.name) && (this.description == null?that.description == null:this.description.equals(that.description)) && this.resource_count == that.resource_count && (this.main_image == null?that.main_image == null:this.main_image.equals(that.main_image)) && this.images.equals(that.images);
        } else {
            return false;
        }
    }

    /**
     * Mixes the fields in declaration order: start at 1, then for each field multiply by 1000003
     * and XOR in its hash, using 0 for a null description or main_image and the raw int for
     * resource_count. Overflow wraps under int arithmetic.
     */
    public int hashCode() {
        if(!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.resource_type_group_id.hashCode();
            h *= 1000003;
            h ^= this.name.hashCode();
            h *= 1000003;
            h ^= this.description == null?0:this.description.hashCode();
            h *= 1000003;
            h ^= this.resource_count;
            h *= 1000003;
            h ^= this.main_image == null?0:this.main_image.hashCode();
            h *= 1000003;
            h ^= this.images.hashCode();
            // $hashCode is written before the volatile flag, so a thread that sees
            // $hashCodeMemoized as true also sees the stored hash.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }

        return this.$hashCode;
    }

    /**
     * Builds instances from a response. The nested mappers are created once per Mapper and reused
     * on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<ResourceTypeGroupFragment> {
        final ResourceTypeGroupFragment.Main_image.Mapper main_imageFieldMapper = new ResourceTypeGroupFragment.Main_image.Mapper();
        final ResourceTypeGroupFragment.Image.Mapper imageFieldMapper = new ResourceTypeGroupFragment.Image.Mapper();

        public Mapper() {
        }

        /**
         * Reads each field by its $responseFields index, then hands the values to the constructor,
         * which applies the non-null rules, so a null required field such as images makes map
         * fail.
         */
        public ResourceTypeGroupFragment map(ResponseReader reader) {
            String __typename = reader.readString(ResourceTypeGroupFragment.$responseFields[0]);
            // The ID comes through the CustomType.ID adapter and is cast to String; any other
            // result type throws ClassCastException here.
            String resource_type_group_id = (String)reader.readCustomType((ResponseField.CustomTypeField)ResourceTypeGroupFragment.$responseFields[1]);
            String name = reader.readString(ResourceTypeGroupFragment.$responseFields[2]);
            String description = reader.readString(ResourceTypeGroupFragment.$responseFields[3]);
            int resource_count = reader.readInt(ResourceTypeGroupFragment.$responseFields[4]);
            // The ObjectReader only delegates to main_imageFieldMapper, which reads __typename and
            // the ImageFragment fields from the nested main_image object.
            ResourceTypeGroupFragment.Main_image main_image = reader.readObject(ResourceTypeGroupFragment.$responseFields[5], new ResponseReader.ObjectReader<ResourceTypeGroupFragment.Main_image>() {
                public ResourceTypeGroupFragment.Main_image read(ResponseReader reader) {
                    return Mapper.this.main_imageFieldMapper.map(reader);
                }
            });
            // Each list item is read as an object through imageFieldMapper, and the raw list is
            // passed straight into the List<Image> parameter.
            List images = reader.readList(ResourceTypeGroupFragment.$responseFields[6], new ResponseReader.ListReader<ResourceTypeGroupFragment.Image>() {
                public ResourceTypeGroupFragment.Image read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<ResourceTypeGroupFragment.Image>() {
                        public ResourceTypeGroupFragment.Image read(ResponseReader reader) {
                            return Mapper.this.imageFieldMapper.map(reader);
                        }
                    });
                }
            });
            return new ResourceTypeGroupFragment(__typename, resource_type_group_id, name, description, resource_count, main_image, images);
        }
    }

    /**
     * One element of images: its __typename plus its ImageFragment fields, which live in the same
     * response object rather than under a separate key.
     */
    public static class Image {
        /**
         * Only index 0 is read or written below, and both entries describe __typename.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String __typename;
        private final ResourceTypeGroupFragment.Image.Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Image(String __typename, ResourceTypeGroupFragment.Image.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public ResourceTypeGroupFragment.Image.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then lets the Fragments marshaller add the ImageFragment fields
         * through the same writer, so the element comes out as one object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ResourceTypeGroupFragment.Image.$responseFields[0], ResourceTypeGroupFragment.Image.this.__typename);
                    ResourceTypeGroupFragment.Image.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "Image{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(o instanceof ResourceTypeGroupFragment.Image) {
                ResourceTypeGroupFragment.Image that = (ResourceTypeGroupFragment.Image)o;
                // Both fields are non-null by constructor rule, so they are compared without null
                // checks.
                return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if(!this.$hashCodeMemoized) {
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

        public static final class Mapper implements ResponseFieldMapper<ResourceTypeGroupFragment.Image> {
            final ResourceTypeGroupFragment.Image.Fragments.Mapper fragmentsFieldMapper = new ResourceTypeGroupFragment.Image.Fragments.Mapper();

            public Mapper() {
            }

            /**
             * Reads __typename, then passes the same reader to the Fragments mapper, so the
             * ImageFragment is built from this element's own fields.
             */
            public ResourceTypeGroupFragment.Image map(ResponseReader reader) {
                String __typename = reader.readString(ResourceTypeGroupFragment.Image.$responseFields[0]);
                ResourceTypeGroupFragment.Image.Fragments fragments = this.fragmentsFieldMapper.map(reader);
                return new ResourceTypeGroupFragment.Image(__typename, fragments);
            }
        }

        /**
         * Holds the required ImageFragment of one Image element.
         */
        public static class Fragments {
            final ImageFragment imageFragment;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ImageFragment imageFragment) {
                this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
            }

            public ImageFragment imageFragment() {
                return this.imageFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // The ImageFragment's marshaller is handed to writeFragment on the
                        // enclosing Image's writer, so its fields join that object's output.
                        writer.writeFragment(ResourceTypeGroupFragment.Image.Fragments.this.imageFragment.marshaller());
                    }
                };
            }

            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{imageFragment=" + this.imageFragment + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if(o == this) {
                    return true;
                } else if(o instanceof ResourceTypeGroupFragment.Image.Fragments) {
                    ResourceTypeGroupFragment.Image.Fragments that = (ResourceTypeGroupFragment.Image.Fragments)o;
                    return this.imageFragment.equals(that.imageFragment);
                } else {
                    return false;
                }
            }

            /**
             * Same scheme with a single field. For example, if imageFragment hashes to 5 the
             * result is 1 * 1000003 ^ 5 = 1000006.
             */
            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.imageFragment.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<ResourceTypeGroupFragment.Image.Fragments> {
                /**
                 * The single fragment descriptor this mapper reads through, keyed on __typename.
                 */
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

                public Mapper() {
                }

                public ResourceTypeGroupFragment.Image.Fragments map(ResponseReader reader) {
                    // Delegates to the shared ImageFragment.Mapper, which reads the image fields
                    // from the reader the enclosing Image was read from.
                    ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
                        public ImageFragment read(ResponseReader reader) {
                            return Mapper.this.imageFragmentFieldMapper.map(reader);
                        }
                    });
                    return new ResourceTypeGroupFragment.Image.Fragments(imageFragment);
                }
            }
        }
    }

    /**
     * The optional main_image object. It follows the same layout and rules as Image but is a
     * separate type, so a Main_image never equals an Image even with identical contents.
     */
    public static class Main_image {
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String __typename;
        private final ResourceTypeGroupFragment.Main_image.Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Main_image(String __typename, ResourceTypeGroupFragment.Main_image.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public ResourceTypeGroupFragment.Main_image.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ResourceTypeGroupFragment.Main_image.$responseFields[0], ResourceTypeGroupFragment.Main_image.this.__typename);
                    // The fragment fields are written after __typename and into the same writer,
                    // which mirrors the read order in Mapper.map.
                    ResourceTypeGroupFragment.Main_image.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "Main_image{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(o instanceof ResourceTypeGroupFragment.Main_image) {
                ResourceTypeGroupFragment.Main_image that = (ResourceTypeGroupFragment.Main_image)o;
                // Both fields are non-null by constructor rule, so equals is called on them
                // directly.
                return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if(!this.$hashCodeMemoized) {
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

        public static final class Mapper implements ResponseFieldMapper<ResourceTypeGroupFragment.Main_image> {
            final ResourceTypeGroupFragment.Main_image.Fragments.Mapper fragmentsFieldMapper = new ResourceTypeGroupFragment.Main_image.Fragments.Mapper();

            public Mapper() {
            }

            /**
             * Reads __typename first, then reuses the same reader for the ImageFragment, so both
             * come from the main_image object itself.
             */
            public ResourceTypeGroupFragment.Main_image map(ResponseReader reader) {
                String __typename = reader.readString(ResourceTypeGroupFragment.Main_image.$responseFields[0]);
                ResourceTypeGroupFragment.Main_image.Fragments fragments = this.fragmentsFieldMapper.map(reader);
                return new ResourceTypeGroupFragment.Main_image(__typename, fragments);
            }
        }

        public static class Fragments {
            final ImageFragment imageFragment;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ImageFragment imageFragment) {
                this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
            }

            public ImageFragment imageFragment() {
                return this.imageFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // Passes the ImageFragment's marshaller to writeFragment on the enclosing
                        // Main_image's writer, so the image fields appear beside __typename.
                        writer.writeFragment(ResourceTypeGroupFragment.Main_image.Fragments.this.imageFragment.marshaller());
                    }
                };
            }

            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{imageFragment=" + this.imageFragment + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if(o == this) {
                    return true;
                } else if(o instanceof ResourceTypeGroupFragment.Main_image.Fragments) {
                    ResourceTypeGroupFragment.Main_image.Fragments that = (ResourceTypeGroupFragment.Main_image.Fragments)o;
                    return this.imageFragment.equals(that.imageFragment);
                } else {
                    return false;
                }
            }

            /**
             * Single-field mix: 1 multiplied by 1000003, then XOR with imageFragment's hash,
             * computed once and cached.
             */
            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.imageFragment.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<ResourceTypeGroupFragment.Main_image.Fragments> {
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

                public Mapper() {
                }

                /**
                 * Reads the ImageFragment through the shared mapper; a null result is rejected by
                 * the Fragments constructor.
                 */
                public ResourceTypeGroupFragment.Main_image.Fragments map(ResponseReader reader) {
                    ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
                        public ImageFragment read(ResponseReader reader) {
                            return Mapper.this.imageFragmentFieldMapper.map(reader);
                        }
                    });
                    return new ResourceTypeGroupFragment.Main_image.Fragments(imageFragment);
                }
            }
        }
    }
}
