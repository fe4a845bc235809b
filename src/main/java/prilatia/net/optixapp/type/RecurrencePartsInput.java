/*
 * Holds the parts of a recurrence rule as an immutable GraphQL input object and serializes them
 * through Apollo's marshaller. Callers fill a Builder, whose build checks that freq is set and
 * hands every field to the package-private constructor. The marshaller then writes freq
 * unconditionally and each other part only when its Input is defined. Accessors unwrap the Input
 * values, while equals and a memoized hashCode work on the Input wrappers themselves.
 */
package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

/**
 * Recurrence rule parts. Each part holds an INT, a STRING or a list of INT or STRING values.
 */
public final class RecurrencePartsInput implements InputType {
    /**
     * This is the required part: build rejects null, and the marshaller dereferences it without a
     * check.
     */
    private final RecurrenceFrequency freq;

    /**
     * Every optional part is wrapped in Input. An absent Input means the part is left out of the
     * output, while a defined Input may still carry a null value that is passed to the writer.
     */
    private final Input<Integer> interval;

    private final Input<String> wkst;

    private final Input<Integer> count;

    private final Input<Integer> until;

    private final Input<List<Integer>> bymonth;

    private final Input<List<Integer>> byweekno;

    private final Input<List<Integer>> byyearday;

    private final Input<List<Integer>> bymonthday;

    private final Input<List<String>> byday;

    private final Input<List<Integer>> bysetpos;

    /**
     * Cached result of hashCode, meaningful only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * The flag is set after $hashCode is stored, so a thread that reads true also sees the stored
     * hash. Concurrent first calls may each compute it, and they arrive at the same value.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * The constructor is package-private, so code outside the package gets instances only through
     * Builder.build, where the freq null check lives. None of the Input arguments are checked
     * here.
     */
    RecurrencePartsInput(RecurrenceFrequency freq, Input<Integer> interval, Input<String> wkst, Input<Integer> count, Input<Integer> until, Input<List<Integer>> bymonth, Input<List<Integer>> byweekno, Input<List<Integer>> byyearday, Input<List<Integer>> bymonthday, Input<List<String>> byday, Input<List<Integer>> bysetpos) {
        this.freq = freq;
        this.interval = interval;
        this.wkst = wkst;
        this.count = count;
        this.until = until;
        this.bymonth = bymonth;
        this.byweekno = byweekno;
        this.byyearday = byyearday;
        this.bymonthday = bymonthday;
        this.byday = byday;
        this.bysetpos = bysetpos;
    }

    public RecurrenceFrequency freq() {
        return this.freq;
    }

    /**
     * Returns the unwrapped value, so an absent part and a defined null both come back as null.
     * With the builder default this returns 1.
     */
    public Integer interval() {
        return this.interval.value;
    }

    /**
     * Unless the builder overrode it, this returns the default literal, whose escaped quote
     * characters are part of the string.
     */
    public String wkst() {
        return this.wkst.value;
    }

    public Integer count() {
        return this.count.value;
    }

    public Integer until() {
        return this.until.value;
    }

    public List<Integer> bymonth() {
        return this.bymonth.value;
    }

    public List<Integer> byweekno() {
        return this.byweekno.value;
    }

    public List<Integer> byyearday() {
        return this.byyearday.value;
    }

    public List<Integer> bymonthday() {
        return this.bymonthday.value;
    }

    public List<String> byday() {
        return this.byday.value;
    }

    public List<Integer> bysetpos() {
        return this.bysetpos.value;
    }

    /**
     * Each call gives a fresh builder holding the defaults declared in Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        // A new marshaller is returned on each call, and it reads this object's fields only when
        // marshal runs.
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // freq is written first and always. The other parts follow in declaration order,
                // and each is skipped entirely when its Input is absent.
                writer.writeString("freq", freq.rawValue());
                if (interval.defined) {
                    writer.writeInt("interval", interval.value);
                }
                if (wkst.defined) {
                    writer.writeString("wkst", wkst.value);
                }
                if (count.defined) {
                    writer.writeInt("count", count.value);
                }
                if (until.defined) {
                    writer.writeInt("until", until.value);
                }
                if (bymonth.defined) {
                    // A list that is defined but null is written as a null ListWriter rather than
                    // skipped. A non-null list is read only when the writer calls write, and each
                    // element is written as an int.
                    writer.writeList("bymonth", bymonth.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Integer $item : bymonth.value) {
                                listItemWriter.writeInt($item);
                            }
                        }
                    } : null);
                }
                if (byweekno.defined) {
                    writer.writeList("byweekno", byweekno.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Integer $item : byweekno.value) {
                                listItemWriter.writeInt($item);
                            }
                        }
                    } : null);
                }
                if (byyearday.defined) {
                    writer.writeList("byyearday", byyearday.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Integer $item : byyearday.value) {
                                listItemWriter.writeInt($item);
                            }
                        }
                    } : null);
                }
                if (bymonthday.defined) {
                    writer.writeList("bymonthday", bymonthday.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Integer $item : bymonthday.value) {
                                listItemWriter.writeInt($item);
                            }
                        }
                    } : null);
                }
                if (byday.defined) {
                    // Same pattern as the int lists, except the elements are written as strings.
                    writer.writeList("byday", byday.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (String $item : byday.value) {
                                listItemWriter.writeString($item);
                            }
                        }
                    } : null);
                }
                if (bysetpos.defined) {
                    writer.writeList("bysetpos", bysetpos.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Integer $item : bysetpos.value) {
                                listItemWriter.writeInt($item);
                            }
                        }
                    } : null);
                }
            }
        };
    }

    @Override
    public int hashCode() {
        // All fields are final, so the first computed value is reused on later calls.
        if (!$hashCodeMemoized) {
            // Starting at 1, each step multiplies by 1000003 and then XORs in the next field's
            // hash, letting int overflow wrap. The first step gives 1 * 1000003 = 1000003 before
            // the XOR with freq's hash. Reordering the fields changes the result.
            int h = 1;
            h *= 1000003;
            // Enum hashCode is identity-based, so this hash can differ between JVM runs and is not
            // a stable key to store.
            h ^= freq.hashCode();
            h *= 1000003;
            h ^= interval.hashCode();
            h *= 1000003;
            h ^= wkst.hashCode();
            h *= 1000003;
            h ^= count.hashCode();
            h *= 1000003;
            h ^= until.hashCode();
            h *= 1000003;
            h ^= bymonth.hashCode();
            h *= 1000003;
            h ^= byweekno.hashCode();
            h *= 1000003;
            h ^= byyearday.hashCode();
            h *= 1000003;
            h ^= bymonthday.hashCode();
            h *= 1000003;
            h ^= byday.hashCode();
            h *= 1000003;
            h ^= bysetpos.hashCode();
            // The hash is stored before the flag, so the volatile write of the flag publishes it.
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
        // freq is compared first, then each optional part through Input.equals, stopping at the
        // first mismatch. Null and objects of any other class fall through to false.
        if (o instanceof RecurrencePartsInput) {
            RecurrencePartsInput that = (RecurrencePartsInput) o;
            return this.freq.equals(that.freq)
             && this.interval.equals(that.interval)
             && this.wkst.equals(that.wkst)
             && this.count.equals(that.count)
             && this.until.equals(that.until)
             && this.bymonth.equals(that.bymonth)
             && this.byweekno.equals(that.byweekno)
             && this.byyearday.equals(that.byyearday)
             && this.bymonthday.equals(that.bymonthday)
             && this.byday.equals(that.byday)
             && this.bysetpos.equals(that.bysetpos);
        }
        return false;
    }

    /**
     * A mutable, unsynchronized builder. Each setter replaces one field and returns this for
     * chaining, and build can be called repeatedly to create instances from the current state.
     */
    public static final class Builder {
        private RecurrenceFrequency freq;

        /**
         * interval and wkst start as defined values, so they are sent even if never set. To omit
         * them, pass Input.absent() to intervalInput or wkstInput.
         */
        private Input<Integer> interval = Input.fromNullable(1);

        private Input<String> wkst = Input.fromNullable("\"MO\"");

        /**
         * All the remaining parts start absent and stay out of the output until they are set.
         */
        private Input<Integer> count = Input.absent();

        private Input<Integer> until = Input.absent();

        private Input<List<Integer>> bymonth = Input.absent();

        private Input<List<Integer>> byweekno = Input.absent();

        private Input<List<Integer>> byyearday = Input.absent();

        private Input<List<Integer>> bymonthday = Input.absent();

        private Input<List<String>> byday = Input.absent();

        private Input<List<Integer>> bysetpos = Input.absent();

        Builder() {
        }

        /**
         * null is accepted here, and the failure surfaces only when build runs.
         */
        public Builder freq(RecurrenceFrequency freq) {
            this.freq = freq;
            return this;
        }

        /**
         * The plain setters wrap with Input.fromNullable, so passing null marks the part as
         * defined with a null value instead of making it absent.
         */
        public Builder interval(Integer interval) {
            this.interval = Input.fromNullable(interval);
            return this;
        }

        public Builder wkst(String wkst) {
            this.wkst = Input.fromNullable(wkst);
            return this;
        }

        public Builder count(Integer count) {
            this.count = Input.fromNullable(count);
            return this;
        }

        public Builder until(Integer until) {
            this.until = Input.fromNullable(until);
            return this;
        }

        public Builder bymonth(List<Integer> bymonth) {
            this.bymonth = Input.fromNullable(bymonth);
            return this;
        }

        public Builder byweekno(List<Integer> byweekno) {
            this.byweekno = Input.fromNullable(byweekno);
            return this;
        }

        public Builder byyearday(List<Integer> byyearday) {
            this.byyearday = Input.fromNullable(byyearday);
            return this;
        }

        public Builder bymonthday(List<Integer> bymonthday) {
            this.bymonthday = Input.fromNullable(bymonthday);
            return this;
        }

        public Builder byday(List<String> byday) {
            this.byday = Input.fromNullable(byday);
            return this;
        }

        public Builder bysetpos(List<Integer> bysetpos) {
            this.bysetpos = Input.fromNullable(bysetpos);
            return this;
        }

        /**
         * The Input setters store the wrapper as given, which makes Input.absent() the way to drop
         * a part. A null wrapper is rejected with the message shown.
         */
        public Builder intervalInput(Input<Integer> interval) {
            this.interval = Utils.checkNotNull(interval, "interval == null");
            return this;
        }

        public Builder wkstInput(Input<String> wkst) {
            this.wkst = Utils.checkNotNull(wkst, "wkst == null");
            return this;
        }

        public Builder countInput(Input<Integer> count) {
            this.count = Utils.checkNotNull(count, "count == null");
            return this;
        }

        public Builder untilInput(Input<Integer> until) {
            this.until = Utils.checkNotNull(until, "until == null");
            return this;
        }

        public Builder bymonthInput(Input<List<Integer>> bymonth) {
            this.bymonth = Utils.checkNotNull(bymonth, "bymonth == null");
            return this;
        }

        public Builder byweeknoInput(Input<List<Integer>> byweekno) {
            this.byweekno = Utils.checkNotNull(byweekno, "byweekno == null");
            return this;
        }

        public Builder byyeardayInput(Input<List<Integer>> byyearday) {
            this.byyearday = Utils.checkNotNull(byyearday, "byyearday == null");
            return this;
        }

        public Builder bymonthdayInput(Input<List<Integer>> bymonthday) {
            this.bymonthday = Utils.checkNotNull(bymonthday, "bymonthday == null");
            return this;
        }

        public Builder bydayInput(Input<List<String>> byday) {
            this.byday = Utils.checkNotNull(byday, "byday == null");
            return this;
        }

        public Builder bysetposInput(Input<List<Integer>> bysetpos) {
            this.bysetpos = Utils.checkNotNull(bysetpos, "bysetpos == null");
            return this;
        }

        /**
         * Only freq is validated; every other part is passed through as it stands.
         */
        public RecurrencePartsInput build() {
            Utils.checkNotNull(freq, "freq == null");
            return new RecurrencePartsInput(freq, interval, wkst, count, until, bymonth, byweekno, byyearday, bymonthday, byday, bysetpos);
        }
    }
}
