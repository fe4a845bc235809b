/*
 * Immutable GraphQL input describing a resource availability query, built through its Builder and
 * serialized by its marshaller. Every field is an optional Input, so build performs no checks. The
 * marshaller writes a field only when its Input is defined, and it hands the nested resource
 * criteria to that object's own marshaller. Accessors unwrap the values, and equals and a memoized
 * hashCode operate on the Input wrappers. min_duration_sec is the only field with a defined
 * default, so it is sent unless it is replaced with an absent Input.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Resource availability query input.
 */
public final class ResourceAvailabilityInput implements InputType {
    /**
     * Resource search criteria.
     */
    private final Input<ResourceSearchInput> resource;

    /**
     * Period start timestamp.
     */
    private final Input<Integer> start_timestamp;

    /**
     * Period end timestamp.
     */
    private final Input<Integer> end_timestamp;

    /**
     * The builder default is 900, and unlike the other fields it is defined unless explicitly
     * replaced.
     */
    private final Input<Integer> min_duration_sec;

    /**
     * Duration in seconds.
     */
    private final Input<Integer> duration_sec;

    private final Input<String> source;

    /**
     * Cached hash, valid only after $hashCodeMemoized becomes true.
     */
    private transient volatile int $hashCode;

    /**
     * The flag is written after the hash, so any thread that reads true also sees the stored
     * value.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * The constructor is package-private and is reached through Builder.build, which passes its
     * fields unchecked.
     */
    ResourceAvailabilityInput(Input<ResourceSearchInput> resource, Input<Integer> start_timestamp, Input<Integer> end_timestamp, Input<Integer> min_duration_sec, Input<Integer> duration_sec, Input<String> source) {
        this.resource = resource;
        this.start_timestamp = start_timestamp;
        this.end_timestamp = end_timestamp;
        this.min_duration_sec = min_duration_sec;
        this.duration_sec = duration_sec;
        this.source = source;
    }

    /**
     * Resource search criteria.
     */
    public ResourceSearchInput resource() {
        // Returns null both when the criteria are absent and when they were set to null.
        return this.resource.value;
    }

    /**
     * Period start timestamp.
     */
    public Integer start_timestamp() {
        return this.start_timestamp.value;
    }

    /**
     * Period end timestamp.
     */
    public Integer end_timestamp() {
        return this.end_timestamp.value;
    }

    /**
     * Returns 900 unless the builder changed it.
     */
    public Integer min_duration_sec() {
        return this.min_duration_sec.value;
    }

    /**
     * Duration in seconds.
     */
    public Integer duration_sec() {
        return this.duration_sec.value;
    }

    public String source() {
        return this.source.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                if (resource.defined) {
                    // For the nested object, a defined null is written as a null object. Otherwise
                    // the nested input's own marshaller writes its fields inside this one.
                    writer.writeObject("resource", resource.value != null ? resource.value.marshaller() : null);
                }
                // The integer fields are written only when defined, and a defined null is handed
                // to writeInt as it is.
                if (start_timestamp.defined) {
                    writer.writeInt("start_timestamp", start_timestamp.value);
                }
                if (end_timestamp.defined) {
                    writer.writeInt("end_timestamp", end_timestamp.value);
                }
                if (min_duration_sec.defined) {
                    writer.writeInt("min_duration_sec", min_duration_sec.value);
                }
                if (duration_sec.defined) {
                    writer.writeInt("duration_sec", duration_sec.value);
                }
                if (source.defined) {
                    writer.writeString("source", source.value);
                }
            }
        };
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Each step multiplies by 1000003 and then XORs in the next field's Input hash, in
            // declaration order, with int overflow wrapping.
            int h = 1;
            h *= 1000003;
            h ^= resource.hashCode();
            h *= 1000003;
            h ^= start_timestamp.hashCode();
            h *= 1000003;
            h ^= end_timestamp.hashCode();
            h *= 1000003;
            h ^= min_duration_sec.hashCode();
            h *= 1000003;
            h ^= duration_sec.hashCode();
            h *= 1000003;
            h ^= source.hashCode();
            // The hash is stored before the flag so that the volatile flag write publishes it.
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
        // Fields are compared in declaration order and the check stops at the first mismatch. Null
        // and objects of any other class return false.
        if (o instanceof ResourceAvailabilityInput) {
            ResourceAvailabilityInput that = (ResourceAvailabilityInput) o;
            return this.resource.equals(that.resource)
             && this.start_timestamp.equals(that.start_timestamp)
             && this.end_timestamp.equals(that.end_timestamp)
             && this.min_duration_sec.equals(that.min_duration_sec)
             && this.duration_sec.equals(that.duration_sec)
             && this.source.equals(that.source);
        }
        return false;
    }

    /**
     * A mutable, unsynchronized builder. Each setter replaces one field and returns this, and
     * build may be called more than once.
     */
    public static final class Builder {
        /**
         * Every field except min_duration_sec starts absent, so an object built with no setters
         * marshals only min_duration_sec with the value 900.
         */
        private Input<ResourceSearchInput> resource = Input.absent();

        private Input<Integer> start_timestamp = Input.absent();

        private Input<Integer> end_timestamp = Input.absent();

        private Input<Integer> min_duration_sec = Input.fromNullable(900);

        private Input<Integer> duration_sec = Input.absent();

        private Input<String> source = Input.absent();

        Builder() {
        }

        /**
         * Resource search criteria.
         */
        public Builder resource(ResourceSearchInput resource) {
            // fromNullable makes null a defined value, which is written as an explicit null object
            // rather than left out.
            this.resource = Input.fromNullable(resource);
            return this;
        }

        /**
         * Period start timestamp.
         */
        public Builder start_timestamp(Integer start_timestamp) {
            this.start_timestamp = Input.fromNullable(start_timestamp);
            return this;
        }

        /**
         * Period end timestamp.
         */
        public Builder end_timestamp(Integer end_timestamp) {
            this.end_timestamp = Input.fromNullable(end_timestamp);
            return this;
        }

        /**
         * Passing null here sends an explicit null in place of the 900 default. To omit the field
         * instead, call min_duration_secInput(Input.absent()).
         */
        public Builder min_duration_sec(Integer min_duration_sec) {
            this.min_duration_sec = Input.fromNullable(min_duration_sec);
            return this;
        }

        /**
         * Duration in seconds.
         */
        public Builder duration_sec(Integer duration_sec) {
            this.duration_sec = Input.fromNullable(duration_sec);
            return this;
        }

        public Builder source(String source) {
            this.source = Input.fromNullable(source);
            return this;
        }

        /**
         * Resource search criteria.
         */
        public Builder resourceInput(Input<ResourceSearchInput> resource) {
            // The Input setters accept absent wrappers but reject a null wrapper with the message
            // shown.
            this.resource = Utils.checkNotNull(resource, "resource == null");
            return this;
        }

        /**
         * Period start timestamp.
         */
        public Builder start_timestampInput(Input<Integer> start_timestamp) {
            this.start_timestamp = Utils.checkNotNull(start_timestamp, "start_timestamp == null");
            return this;
        }

        /**
         * Period end timestamp.
         */
        public Builder end_timestampInput(Input<Integer> end_timestamp) {
            this.end_timestamp = Utils.checkNotNull(end_timestamp, "end_timestamp == null");
            return this;
        }

        public Builder min_duration_secInput(Input<Integer> min_duration_sec) {
            this.min_duration_sec = Utils.checkNotNull(min_duration_sec, "min_duration_sec == null");
            return this;
        }

        /**
         * Duration in seconds.
         */
        public Builder duration_secInput(Input<Integer> duration_sec) {
            this.duration_sec = Utils.checkNotNull(duration_sec, "duration_sec == null");
            return this;
        }

        public Builder sourceInput(Input<String> source) {
            this.source = Utils.checkNotNull(source, "source == null");
            return this;
        }

        /**
         * Nothing is validated here: no field is required and start and end are not compared.
         */
        public ResourceAvailabilityInput build() {
            return new ResourceAvailabilityInput(resource, start_timestamp, end_timestamp, min_duration_sec, duration_sec, source);
        }
    }
}
