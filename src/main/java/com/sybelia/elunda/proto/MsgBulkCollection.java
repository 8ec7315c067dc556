/*
 * Holds one bulk collection record as a Wire protobuf message: an id, a creation time stored as a
 * 64-bit integer, repeated milk production, sale and consumption entries, and several double
 * totals, carried on field tags 1 to 9. The nested adapter turns the message into bytes and back.
 * Its decode fills a Builder tag by tag and then calls build, which hands the values to the full
 * constructor. Instances are immutable, so changes go through newBuilder, an edit of that copy,
 * then build. Tags it does not recognise are kept as unknown fields and written back out on
 * encode, so they survive a round trip.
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
import java.util.List;

import okio.ByteString;

public final class MsgBulkCollection extends Message<MsgBulkCollection, MsgBulkCollection.Builder> {
    /**
     * Single adapter used for sizing, encoding, decoding and redaction; the constructor passes it
     * to Message so the base class can serialise this instance.
     */
    public static final ProtoAdapter<MsgBulkCollection> ADAPTER = new ProtoAdapter_MsgBulkCollection();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ values are not substituted by any code here, so an absent scalar field stays
     * null in both the message and the builder.
     */
    public static final String DEFAULT_ID = "";

    public static final Long DEFAULT_DATE_CREATED = 0L;

    public static final Double DEFAULT_TOTAL_DAY = 0D;

    public static final Double DEFAULT_TOTAL_EVENING = 0D;

    public static final Double DEFAULT_ACTUAL_COLLECTED = 0D;

    public static final Double DEFAULT_TOTAL_SALES = 0D;

    /**
     * Tag numbers are each field's identity on the wire; encodedSize, encode and decode must all
     * use the same number for a field, or sizes and round trips go wrong.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long date_created;

    /**
     * Decode appends one element for each occurrence of tag 3, so the order on the wire becomes
     * the list order.
     */
    @WireField(
            tag = 3,
            adapter = "com.sybelia.elunda.proto.MsgMilkProduction#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MsgMilkProduction> productions;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double total_day;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double total_evening;

    @WireField(
            tag = 6,
            adapter = "com.sybelia.elunda.proto.MsgSale#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MsgSale> sales;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double actual_collected;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double total_sales;

    @WireField(
            tag = 9,
            adapter = "com.sybelia.elunda.proto.MsgConsumption#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MsgConsumption> consumptions;

    /**
     * Convenience constructor for callers with no unknown fields to carry; it passes an empty
     * ByteString.
     */
    public MsgBulkCollection(String id, Long date_created, List<MsgMilkProduction> productions, Double total_day, Double total_evening, List<MsgSale> sales, Double actual_collected, Double total_sales, List<MsgConsumption> consumptions) {
        this(id, date_created, productions, total_day, total_evening, sales, actual_collected, total_sales, consumptions, ByteString.EMPTY);
    }

    public MsgBulkCollection(String id, Long date_created, List<MsgMilkProduction> productions, Double total_day, Double total_evening, List<MsgSale> sales, Double actual_collected, Double total_sales, List<MsgConsumption> consumptions, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.date_created = date_created;
        // immutableCopyOf gives the message its own unmodifiable list, which is why equals,
        // hashCode and toString use the lists without null checks.
        this.productions = Internal.immutableCopyOf("productions", productions);
        this.total_day = total_day;
        this.total_evening = total_evening;
        this.sales = Internal.immutableCopyOf("sales", sales);
        this.actual_collected = actual_collected;
        this.total_sales = total_sales;
        this.consumptions = Internal.immutableCopyOf("consumptions", consumptions);
    }

    /**
     * Copies every field into a fresh Builder. The lists go through Internal.copyOf, so the
     * builder gets mutable lists and editing them leaves this message unchanged; redact relies on
     * this.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.date_created = date_created;
        builder.productions = Internal.copyOf("productions", productions);
        builder.total_day = total_day;
        builder.total_evening = total_evening;
        builder.sales = Internal.copyOf("sales", sales);
        builder.actual_collected = actual_collected;
        builder.total_sales = total_sales;
        builder.consumptions = Internal.copyOf("consumptions", consumptions);
        // Carries over unknown fields so a message rebuilt from this builder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MsgBulkCollection)) {
            return false;
        }
        MsgBulkCollection o = (MsgBulkCollection) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different unrecognised bytes are not equal. Scalars go through Internal.equals because
        // they may be null.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(date_created, o.date_created)
                && productions.equals(o.productions)
                && Internal.equals(total_day, o.total_day)
                && Internal.equals(total_evening, o.total_evening)
                && sales.equals(o.sales)
                && Internal.equals(actual_collected, o.actual_collected)
                && Internal.equals(total_sales, o.total_sales)
                && consumptions.equals(o.consumptions);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base class field, where zero means not yet computed, so a message
        // whose hash really works out to zero is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash and folds in each field by multiplying by 37,
            // with a null scalar counting as 0; for example, a prior result of 5 and an id hash of
            // 2 gives 5 * 37 + 2 = 187.
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (date_created != null ? date_created.hashCode() : 0);
            result = result * 37 + productions.hashCode();
            result = result * 37 + (total_day != null ? total_day.hashCode() : 0);
            result = result * 37 + (total_evening != null ? total_evening.hashCode() : 0);
            result = result * 37 + sales.hashCode();
            result = result * 37 + (actual_collected != null ? actual_collected.hashCode() : 0);
            result = result * 37 + (total_sales != null ? total_sales.hashCode() : 0);
            result = result * 37 + consumptions.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    /**
     * Appends only scalars that are present and lists that are not empty, each prefixed with ", ".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) {
            builder.append(", id=").append(id);
        }
        if (date_created != null) {
            builder.append(", date_created=").append(date_created);
        }
        if (!productions.isEmpty()) {
            builder.append(", productions=").append(productions);
        }
        if (total_day != null) {
            builder.append(", total_day=").append(total_day);
        }
        if (total_evening != null) {
            builder.append(", total_evening=").append(total_evening);
        }
        if (!sales.isEmpty()) {
            builder.append(", sales=").append(sales);
        }
        if (actual_collected != null) {
            builder.append(", actual_collected=").append(actual_collected);
        }
        if (total_sales != null) {
            builder.append(", total_sales=").append(total_sales);
        }
        if (!consumptions.isEmpty()) {
            builder.append(", consumptions=").append(consumptions);
        }
        // Replacing the first two characters swaps the leading ", " for the class name and brace,
        // so with only id "a" set, ", id=a" becomes "MsgBulkCollection{id=a}". When nothing is set
        // the builder is empty, replace clamps its end to the length, and the result is
        // "MsgBulkCollection{}".
        return builder.replace(0, 2, "MsgBulkCollection{").append('}').toString();
    }

    /**
     * Mutable counterpart used by decode and newBuilder. Its public fields can be set directly or
     * through the chained setters, and build turns them into a new message.
     */
    public static final class Builder extends Message.Builder<MsgBulkCollection, Builder> {
        public String id;

        public Long date_created;

        public List<MsgMilkProduction> productions;

        public Double total_day;

        public Double total_evening;

        public List<MsgSale> sales;

        public Double actual_collected;

        public Double total_sales;

        public List<MsgConsumption> consumptions;

        /**
         * The lists start empty and mutable so decode can call add on them without a null check.
         */
        public Builder() {
            productions = Internal.newMutableList();
            sales = Internal.newMutableList();
            consumptions = Internal.newMutableList();
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder date_created(Long date_created) {
            this.date_created = date_created;
            return this;
        }

        /**
         * Rejects a list holding null elements, then stores the caller's list itself rather than a
         * copy, so later changes to that list show up in the builder until build copies it.
         */
        public Builder productions(List<MsgMilkProduction> productions) {
            Internal.checkElementsNotNull(productions);
            this.productions = productions;
            return this;
        }

        public Builder total_day(Double total_day) {
            this.total_day = total_day;
            return this;
        }

        public Builder total_evening(Double total_evening) {
            this.total_evening = total_evening;
            return this;
        }

        public Builder sales(List<MsgSale> sales) {
            Internal.checkElementsNotNull(sales);
            this.sales = sales;
            return this;
        }

        public Builder actual_collected(Double actual_collected) {
            this.actual_collected = actual_collected;
            return this;
        }

        public Builder total_sales(Double total_sales) {
            this.total_sales = total_sales;
            return this;
        }

        public Builder consumptions(List<MsgConsumption> consumptions) {
            Internal.checkElementsNotNull(consumptions);
            this.consumptions = consumptions;
            return this;
        }

        @Override
        public MsgBulkCollection build() {
            // super.buildUnknownFields gathers the unknown fields added through addUnknownFields
            // and addUnknownField into the bytes the message keeps.
            return new MsgBulkCollection(id, date_created, productions, total_day, total_evening, sales, actual_collected, total_sales, consumptions, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MsgBulkCollection extends ProtoAdapter<MsgBulkCollection> {
        public ProtoAdapter_MsgBulkCollection() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another,
            // because its encoded form is a run of bytes with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, MsgBulkCollection.class);
        }

        @Override
        public int encodedSize(MsgBulkCollection value) {
            // Sums the tagged size of each field plus the raw unknown bytes; a null scalar adds
            // nothing, and each repeated element is sized with its own tag. This must stay in step
            // with encode, which writes the same tags in the same order.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.date_created)
                    + MsgMilkProduction.ADAPTER.asRepeated().encodedSizeWithTag(3, value.productions)
                    + ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.total_day)
                    + ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.total_evening)
                    + MsgSale.ADAPTER.asRepeated().encodedSizeWithTag(6, value.sales)
                    + ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.actual_collected)
                    + ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.total_sales)
                    + MsgConsumption.ADAPTER.asRepeated().encodedSizeWithTag(9, value.consumptions)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MsgBulkCollection value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.date_created);
            MsgMilkProduction.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.productions);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.total_day);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.total_evening);
            MsgSale.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.sales);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.actual_collected);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.total_sales);
            MsgConsumption.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.consumptions);
            // Raw unknown bytes are appended unchanged after the known fields, which keeps fields
            // this class does not handle.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MsgBulkCollection decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive once nextTag reports -1;
            // the pair limits the read to this message's bytes when it is nested.
            long token = reader.beginMessage();
            // A scalar tag seen more than once keeps its last value, because each occurrence
            // overwrites the builder field.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.date_created(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.productions.add(MsgMilkProduction.ADAPTER.decode(reader)); break;
                    case 4: builder.total_day(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 5: builder.total_evening(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 6: builder.sales.add(MsgSale.ADAPTER.decode(reader)); break;
                    case 7: builder.actual_collected(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 8: builder.total_sales(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 9: builder.consumptions.add(MsgConsumption.ADAPTER.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire encoding and kept as
                    // an unknown field instead of causing a failure.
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
        public MsgBulkCollection redact(MsgBulkCollection value) {
            Builder builder = value.newBuilder();
            // Each element of the three lists is replaced by its own adapter's redacted form. This
            // works on the builder's copies, so the original message is untouched, and the scalar
            // fields pass through unchanged.
            Internal.redactElements(builder.productions, MsgMilkProduction.ADAPTER);
            Internal.redactElements(builder.sales, MsgSale.ADAPTER);
            Internal.redactElements(builder.consumptions, MsgConsumption.ADAPTER);
            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
