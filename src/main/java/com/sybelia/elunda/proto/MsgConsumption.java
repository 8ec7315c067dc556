/*
 * Holds one milk consumption entry as a Wire protobuf message: an id, litres consumed as a double,
 * consumer and notes strings, and a consumption time as a 64-bit integer, on tags 1 to 5. The
 * nested adapter encodes it, and decodes it by filling a Builder and calling build.
 * MsgBulkCollection embeds it as a repeated field through this ADAPTER. Fields are immutable and
 * absent ones are null. Unrecognised tags are kept as unknown fields and written back on encode.
 */
package com.sybelia.elunda.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MsgConsumption extends Message<MsgConsumption, MsgConsumption.Builder> {
    public static final ProtoAdapter<MsgConsumption> ADAPTER = new ProtoAdapter_MsgConsumption();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ constants is applied here, so a field that is not set or not present on
     * the wire stays null.
     */
    public static final String DEFAULT_ID = "";

    public static final Double DEFAULT_LITRES_CONSUMED = 0D;

    public static final String DEFAULT_CONSUMER = "";

    public static final String DEFAULT_NOTES = "";

    public static final Long DEFAULT_DATE_CONSUMED = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double litres_consumed;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String consumer;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String notes;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long date_consumed;

    /**
     * Used when there are no unknown fields to carry; it passes an empty ByteString.
     */
    public MsgConsumption(String id, Double litres_consumed, String consumer, String notes, Long date_consumed) {
        this(id, litres_consumed, consumer, notes, date_consumed, ByteString.EMPTY);
    }

    public MsgConsumption(String id, Double litres_consumed, String consumer, String notes, Long date_consumed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.litres_consumed = litres_consumed;
        this.consumer = consumer;
        this.notes = notes;
        this.date_consumed = date_consumed;
    }

    /**
     * Copies all five fields and the unknown bytes into a new Builder. With no lists there is
     * nothing to deep-copy, and redact depends on this copy to leave the original alone.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.litres_consumed = litres_consumed;
        builder.consumer = consumer;
        builder.notes = notes;
        builder.date_consumed = date_consumed;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MsgConsumption)) {
            return false;
        }
        MsgConsumption o = (MsgConsumption) other;
        // Unknown fields are compared first and count toward equality; every field goes through
        // Internal.equals because any of them may be null.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(litres_consumed, o.litres_consumed)
                && Internal.equals(consumer, o.consumer)
                && Internal.equals(notes, o.notes)
                && Internal.equals(date_consumed, o.date_consumed);
    }

    @Override
    public int hashCode() {
        // The base class caches the hash, and zero marks it as not yet computed, so a true hash of
        // zero is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0; a prior value of 3 and a null notes field give 3 * 37 + 0 = 111.
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (litres_consumed != null ? litres_consumed.hashCode() : 0);
            result = result * 37 + (consumer != null ? consumer.hashCode() : 0);
            result = result * 37 + (notes != null ? notes.hashCode() : 0);
            result = result * 37 + (date_consumed != null ? date_consumed.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) {
            builder.append(", id=").append(id);
        }
        if (litres_consumed != null) {
            builder.append(", litres_consumed=").append(litres_consumed);
        }
        if (consumer != null) {
            builder.append(", consumer=").append(consumer);
        }
        if (notes != null) {
            builder.append(", notes=").append(notes);
        }
        if (date_consumed != null) {
            builder.append(", date_consumed=").append(date_consumed);
        }
        // Drops the leading ", " of the first present field, so with only consumer "x" set the
        // result is "MsgConsumption{consumer=x}". With no fields set it yields "MsgConsumption{}",
        // because replace clamps its end on an empty builder.
        return builder.replace(0, 2, "MsgConsumption{").append('}').toString();
    }

    /**
     * Mutable counterpart filled by decode and newBuilder. The setters return the builder for
     * chaining and do no checks, so null is accepted for every field.
     */
    public static final class Builder extends Message.Builder<MsgConsumption, Builder> {
        public String id;

        public Double litres_consumed;

        public String consumer;

        public String notes;

        public Long date_consumed;

        public Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder litres_consumed(Double litres_consumed) {
            this.litres_consumed = litres_consumed;
            return this;
        }

        public Builder consumer(String consumer) {
            this.consumer = consumer;
            return this;
        }

        public Builder notes(String notes) {
            this.notes = notes;
            return this;
        }

        public Builder date_consumed(Long date_consumed) {
            this.date_consumed = date_consumed;
            return this;
        }

        @Override
        public MsgConsumption build() {
            // super.buildUnknownFields turns the unknown fields collected on the builder into the
            // bytes kept by the message.
            return new MsgConsumption(id, litres_consumed, consumer, notes, date_consumed, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MsgConsumption extends ProtoAdapter<MsgConsumption> {
        public ProtoAdapter_MsgConsumption() {
            super(FieldEncoding.LENGTH_DELIMITED, MsgConsumption.class);
        }

        @Override
        public int encodedSize(MsgConsumption value) {
            // Must match encode field for field; a null field contributes no bytes, and the raw
            // unknown bytes are added at the end.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.litres_consumed)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.consumer)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.notes)
                    + ProtoAdapter.INT64.encodedSizeWithTag(5, value.date_consumed)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MsgConsumption value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.litres_consumed);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.consumer);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.notes);
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.date_consumed);
            // Unknown bytes are written after the known fields exactly as received.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MsgConsumption decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage once nextTag returns -1,
            // which limits the read to this message's bytes when it sits inside a
            // MsgBulkCollection.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                // When a tag appears more than once, each occurrence overwrites the builder field,
                // so the last value on the wire wins.
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.litres_consumed(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 3: builder.consumer(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.notes(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.date_consumed(ProtoAdapter.INT64.decode(reader)); break;
                    // Tags other than 1 to 5 are decoded with the raw adapter for their wire
                    // encoding and stored as unknown fields rather than rejected.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MsgConsumption redact(MsgConsumption value) {
            Builder builder = value.newBuilder();
            // The redacted copy keeps all five fields as they are and only drops unknown fields,
            // since no field here is marked for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
