/*
 * Immutable record of one animal together with its protocol buffer codec. ProtoAdapter_MsgAnimal
 * writes each non-null field under its tag number. On reading, it fills a Builder field by field
 * and keeps unmodeled tags and unmappable breed numbers as unknown fields, which are written back
 * out later. Builder and newBuilder convert between the mutable and immutable forms, so a change
 * is made by copying into a builder, setting fields and calling build. equals, hashCode and
 * toString cover every field plus the unknown bytes, and hashCode caches its result in the base
 * message.
 */
package com.sybelia.elunda.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MsgAnimal extends Message<MsgAnimal, MsgAnimal.Builder> {
    /**
     * The constructor passes this adapter to the base message, so encoding any instance goes
     * through it.
     */
    public static final ProtoAdapter<MsgAnimal> ADAPTER = new ProtoAdapter_MsgAnimal();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are the schema defaults for each field. Nothing in this class applies
     * them, so a field that is never set, or that is absent from decoded bytes, stays null rather
     * than taking these values.
     */
    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_NAME = "";

    public static final Long DEFAULT_DOB = 0L;

    public static final String DEFAULT_GENDER = "";

    public static final String DEFAULT_TAG_CODE = "";

    public static final String DEFAULT_FARM_ID = "";

    public static final String DEFAULT_ANIMAL_STAGE_ID = "";

    /**
     * Wire value 0, the first Breed constant.
     */
    public static final Breed DEFAULT_BREED = Breed.INDIGENOUS;

    public static final Long DEFAULT_DATE_CREATED = 0L;

    public static final Long DEFAULT_LAST_UPDATED = 0L;

    public static final String DEFAULT_BREED_TEXT = "";

    public static final String DEFAULT_PREGNANCY_STATUS = "";

    public static final String DEFAULT_STATUS = "";

    public static final String DEFAULT_STATUS_DETAILS = "";

    public static final Double DEFAULT_AMOUNT_SOLD = 0.0d;

    public static final String DEFAULT_DATE_OF_STATUS = "";

    /**
     * Each annotation gives the field's tag number and the adapter that codes it. Tag numbers, not
     * declaration order, identify fields on the wire, and any field may hold null when it was
     * never set.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * INT64 is a signed varint, so a negative value takes ten bytes on the wire.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long dob;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gender;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tag_code;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String farm_id;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String animal_stage_id;

    /**
     * Tag 11 is declared ahead of tag 8, so encoding writes breed_text before breed; decoding
     * accepts fields in any order.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String breed_text;

    /**
     * The adapter string names the nested enum's ADAPTER field, with $ separating the nested class
     * name.
     */
    @WireField(
            tag = 8,
            adapter = "com.sybelia.elunda.proto.MsgAnimal$Breed#ADAPTER"
    )
    public final Breed breed;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long date_created;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long last_updated;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pregnancy_status;

    /**
     * Carried as a free-form string on the wire, not as the Status enum declared below.
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String status;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String status_details;

    /**
     * DOUBLE is a fixed 8-byte encoding, so a set value costs nine bytes with its one-byte tag.
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double amount_sold;

    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String date_of_status;

    /**
     * For values with no unknown fields: it delegates with an empty byte string.
     */
    public MsgAnimal(String id, String name, Long dob, String gender, String tag_code, String farm_id,
            String animal_stage_id, String breed_text, Breed breed, Long date_created,
            Long last_updated, String pregnancy_status, String status, String status_details,
            Double amount_sold, String date_of_status) {
        this(id, name, dob, gender, tag_code, farm_id, animal_stage_id, breed_text, breed, date_created, last_updated, pregnancy_status, status, status_details, amount_sold, date_of_status, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the bytes for tags this class does not model, so they can be
     * re-encoded unchanged. Every field is stored as given, and null is accepted.
     */
    public MsgAnimal(String id, String name, Long dob, String gender, String tag_code, String farm_id,
            String animal_stage_id, String breed_text, Breed breed, Long date_created,
            Long last_updated, String pregnancy_status, String status, String status_details,
            Double amount_sold, String date_of_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.dob = dob;
        this.gender = gender;
        this.tag_code = tag_code;
        this.farm_id = farm_id;
        this.animal_stage_id = animal_stage_id;
        this.breed_text = breed_text;
        this.breed = breed;
        this.date_created = date_created;
        this.last_updated = last_updated;
        this.pregnancy_status = pregnancy_status;
        this.status = status;
        this.status_details = status_details;
        this.amount_sold = amount_sold;
        this.date_of_status = date_of_status;
    }

    /**
     * Copies every field and the unknown bytes into a fresh builder, so calling build on an
     * unchanged builder yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.name = name;
        builder.dob = dob;
        builder.gender = gender;
        builder.tag_code = tag_code;
        builder.farm_id = farm_id;
        builder.animal_stage_id = animal_stage_id;
        builder.breed_text = breed_text;
        builder.breed = breed;
        builder.date_created = date_created;
        builder.last_updated = last_updated;
        builder.pregnancy_status = pregnancy_status;
        builder.status = status;
        builder.status_details = status_details;
        builder.amount_sold = amount_sold;
        builder.date_of_status = date_of_status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns early without comparing any fields; instanceof on the next
        // line also rejects null.
        if (other == this) return true;
        if (!(other instanceof MsgAnimal)) return false;
        MsgAnimal o = (MsgAnimal) other;
        // Unknown bytes are compared first, so two messages with identical fields differ if one
        // carries extra unknown data. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(name, o.name)
                && Internal.equals(dob, o.dob)
                && Internal.equals(gender, o.gender)
                && Internal.equals(tag_code, o.tag_code)
                && Internal.equals(farm_id, o.farm_id)
                && Internal.equals(animal_stage_id, o.animal_stage_id)
                && Internal.equals(breed_text, o.breed_text)
                && Internal.equals(breed, o.breed)
                && Internal.equals(date_created, o.date_created)
                && Internal.equals(last_updated, o.last_updated)
                && Internal.equals(pregnancy_status, o.pregnancy_status)
                && Internal.equals(status, o.status)
                && Internal.equals(status_details, o.status_details)
                && Internal.equals(amount_sold, o.amount_sold)
                && Internal.equals(date_of_status, o.date_of_status);
    }

    @Override
    public int hashCode() {
        // The base message's hashCode field caches the result, and zero means not yet computed. A
        // hash that really works out to zero is therefore recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // int overflow simply wraps.
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (dob != null ? dob.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (tag_code != null ? tag_code.hashCode() : 0);
            result = result * 37 + (farm_id != null ? farm_id.hashCode() : 0);
            result = result * 37 + (animal_stage_id != null ? animal_stage_id.hashCode() : 0);
            result = result * 37 + (breed_text != null ? breed_text.hashCode() : 0);
            result = result * 37 + (breed != null ? breed.hashCode() : 0);
            result = result * 37 + (date_created != null ? date_created.hashCode() : 0);
            result = result * 37 + (last_updated != null ? last_updated.hashCode() : 0);
            result = result * 37 + (pregnancy_status != null ? pregnancy_status.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (status_details != null ? status_details.hashCode() : 0);
            result = result * 37 + (amount_sold != null ? amount_sold.hashCode() : 0);
            result = result * 37 + (date_of_status != null ? date_of_status.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field is appended with a leading comma and space, and null fields are left
        // out entirely.
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (name != null) builder.append(", name=").append(name);
        if (dob != null) builder.append(", dob=").append(dob);
        if (gender != null) builder.append(", gender=").append(gender);
        if (tag_code != null) builder.append(", tag_code=").append(tag_code);
        if (farm_id != null) builder.append(", farm_id=").append(farm_id);
        if (animal_stage_id != null) builder.append(", animal_stage_id=").append(animal_stage_id);
        if (breed_text != null) builder.append(", breed_text=").append(breed_text);
        if (breed != null) builder.append(", breed=").append(breed);
        if (date_created != null) builder.append(", date_created=").append(date_created);
        if (last_updated != null) builder.append(", last_updated=").append(last_updated);
        if (pregnancy_status != null) builder.append(", pregnancy_status=").append(pregnancy_status);
        if (status != null) builder.append(", status=").append(status);
        if (status_details != null) builder.append(", status_details=").append(status_details);
        if (amount_sold != null) builder.append(", amount_sold=").append(amount_sold);
        if (date_of_status != null) builder.append(", date_of_status=").append(date_of_status);
        // The first two characters, the leading comma and space, are replaced by the type name: id
        // "a" alone gives ", id=a" and then "MsgAnimal{id=a}". With every field null the builder
        // is empty, replace clamps its end to the length, and the result is "MsgAnimal{}".
        return builder.replace(0, 2, "MsgAnimal{").append('}').toString();
    }

    /**
     * Type of breed, if indigenous, cross or exotic
     */
    public enum Breed implements WireEnum {
        /**
         * Wire numbers for breed are 0, 1 and 2 in declaration order; getValue returns them.
         */
        INDIGENOUS(0),

        CROSS(1),

        EXOTIC(2);

        /**
         * Codes the enum as a varint of getValue and uses fromValue to map numbers back.
         */
        public static final ProtoAdapter<Breed> ADAPTER = new ProtoAdapter_Breed();

        private final int value;

        Breed(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Breed fromValue(int value) {
            // Any number outside 0 to 2 returns null, which makes the adapter report an unknown
            // constant instead of producing a value.
            switch (value) {
                case 0: return INDIGENOUS;
                case 1: return CROSS;
                case 2: return EXOTIC;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Hook that lets EnumAdapter turn a decoded varint into a constant.
         */
        private static final class ProtoAdapter_Breed extends EnumAdapter<Breed> {
            ProtoAdapter_Breed() {
                super(Breed.class);
            }

            @Override
            protected Breed fromValue(int value) {
                return Breed.fromValue(value);
            }
        }
    }

    /**
     * The current status of an animal, either its dead, lost, sold or is in its archives
     */
    public enum Status implements WireEnum {
        DEAD(0),

        SOLD(1),

        LOST(2),

        ARCHIVED(3);

        public static final ProtoAdapter<Status> ADAPTER = new ProtoAdapter_Status();

        private final int value;

        Status(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Status fromValue(int value) {
            // Wire numbers run 0 to 3 in declaration order; any other number returns null.
            switch (value) {
                case 0: return DEAD;
                case 1: return SOLD;
                case 2: return LOST;
                case 3: return ARCHIVED;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class ProtoAdapter_Status extends EnumAdapter<Status> {
            ProtoAdapter_Status() {
                super(Status.class);
            }

            @Override
            protected Status fromValue(int value) {
                return Status.fromValue(value);
            }
        }
    }

    /**
     * Codec for the whole message, length-delimited when nested in another message. encodedSize
     * and encode must list the same fields with the same tags and adapters, or the length prefixes
     * written for nested messages will not match the bytes that follow.
     */
    private static final class ProtoAdapter_MsgAnimal extends ProtoAdapter<MsgAnimal> {
        public ProtoAdapter_MsgAnimal() {
            super(FieldEncoding.LENGTH_DELIMITED, MsgAnimal.class);
        }

        @Override
        public int encodedSize(MsgAnimal value) {
            // Sums each field's tagged size, where a null field adds zero, and the unknown bytes
            // add their raw length.
            return STRING.encodedSizeWithTag(1, value.id)
                    + STRING.encodedSizeWithTag(2, value.name)
                    + INT64.encodedSizeWithTag(3, value.dob)
                    + STRING.encodedSizeWithTag(4, value.gender)
                    + STRING.encodedSizeWithTag(5, value.tag_code)
                    + STRING.encodedSizeWithTag(6, value.farm_id)
                    + STRING.encodedSizeWithTag(7, value.animal_stage_id)
                    + STRING.encodedSizeWithTag(11, value.breed_text)
                    + Breed.ADAPTER.encodedSizeWithTag(8, value.breed)
                    + INT64.encodedSizeWithTag(9, value.date_created)
                    + INT64.encodedSizeWithTag(10, value.last_updated)
                    + STRING.encodedSizeWithTag(12, value.pregnancy_status)
                    + STRING.encodedSizeWithTag(13, value.status)
                    + STRING.encodedSizeWithTag(14, value.status_details)
                    + DOUBLE.encodedSizeWithTag(15, value.amount_sold)
                    + STRING.encodedSizeWithTag(16, value.date_of_status)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MsgAnimal value) throws IOException {
            // encodeWithTag skips null values, so only fields that are set reach the output.
            STRING.encodeWithTag(writer, 1, value.id);
            STRING.encodeWithTag(writer, 2, value.name);
            INT64.encodeWithTag(writer, 3, value.dob);
            STRING.encodeWithTag(writer, 4, value.gender);
            STRING.encodeWithTag(writer, 5, value.tag_code);
            STRING.encodeWithTag(writer, 6, value.farm_id);
            STRING.encodeWithTag(writer, 7, value.animal_stage_id);
            STRING.encodeWithTag(writer, 11, value.breed_text);
            Breed.ADAPTER.encodeWithTag(writer, 8, value.breed);
            INT64.encodeWithTag(writer, 9, value.date_created);
            INT64.encodeWithTag(writer, 10, value.last_updated);
            STRING.encodeWithTag(writer, 12, value.pregnancy_status);
            STRING.encodeWithTag(writer, 13, value.status);
            STRING.encodeWithTag(writer, 14, value.status_details);
            DOUBLE.encodeWithTag(writer, 15, value.amount_sold);
            STRING.encodeWithTag(writer, 16, value.date_of_status);
            // Unknown fields are appended raw after the known ones, so data under unmodeled tags
            // survives a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MsgAnimal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop; nextTag
            // returns -1 once this message's bytes run out.
            long token = reader.beginMessage();
            // A tag seen twice overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id(STRING.decode(reader)); break;
                    case 2: builder.name(STRING.decode(reader)); break;
                    case 3: builder.dob(INT64.decode(reader)); break;
                    case 4: builder.gender(STRING.decode(reader)); break;
                    case 5: builder.tag_code(STRING.decode(reader)); break;
                    case 6: builder.farm_id(STRING.decode(reader)); break;
                    case 7: builder.animal_stage_id(STRING.decode(reader)); break;
                    case 11: builder.breed_text(STRING.decode(reader)); break;
                    case 8: {
                        try {
                            // A number that fromValue cannot map makes decode throw instead of
                            // returning.
                            builder.breed(Breed.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw number is kept as a varint unknown field under tag 8, so
                            // breed stays null but the number survives re-encoding. Example: value
                            // 5 leaves breed null and writes 5 back under tag 8.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 9: builder.date_created(INT64.decode(reader)); break;
                    case 10: builder.last_updated(INT64.decode(reader)); break;
                    case 12: builder.pregnancy_status(STRING.decode(reader)); break;
                    case 13: builder.status(STRING.decode(reader)); break;
                    case 14: builder.status_details(STRING.decode(reader)); break;
                    case 15: builder.amount_sold(DOUBLE.decode(reader)); break;
                    case 16: builder.date_of_status(STRING.decode(reader)); break;
                    default: {
                        // For an unmodeled tag, the wire type is peeked from the tag, the value is
                        // read with the raw adapter for that type, and it is kept as an unknown
                        // field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fields missing from the bytes stay null in the built message.
            return builder.build();
        }

        @Override
        public MsgAnimal redact(MsgAnimal value) {
            // Redaction here drops only the unknown fields; no field is marked for redaction, so
            // every known value is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message: the fields are public, and each setter returns the
     * builder for chaining. Values are not checked, so null is allowed for any field.
     */
    public static final class Builder extends Message.Builder<MsgAnimal, Builder> {
        public String id;

        public String name;

        public Long dob;

        public String gender;

        public String tag_code;

        public String farm_id;

        public String animal_stage_id;

        public String breed_text;

        public Breed breed;

        public Long date_created;

        public Long last_updated;

        public String pregnancy_status;

        public String status;

        public String status_details;

        public Double amount_sold;

        public String date_of_status;

        /**
         * Starts with every field null and no unknown fields.
         */
        public Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder dob(Long dob) {
            this.dob = dob;
            return this;
        }

        public Builder gender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder tag_code(String tag_code) {
            this.tag_code = tag_code;
            return this;
        }

        public Builder farm_id(String farm_id) {
            this.farm_id = farm_id;
            return this;
        }

        public Builder animal_stage_id(String animal_stage_id) {
            this.animal_stage_id = animal_stage_id;
            return this;
        }

        public Builder breed_text(String breed_text) {
            this.breed_text = breed_text;
            return this;
        }

        public Builder breed(Breed breed) {
            this.breed = breed;
            return this;
        }

        public Builder date_created(Long date_created) {
            this.date_created = date_created;
            return this;
        }

        public Builder last_updated(Long last_updated) {
            this.last_updated = last_updated;
            return this;
        }

        public Builder pregnancy_status(String pregnancy_status) {
            this.pregnancy_status = pregnancy_status;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder status_details(String status_details) {
            this.status_details = status_details;
            return this;
        }

        public Builder amount_sold(Double amount_sold) {
            this.amount_sold = amount_sold;
            return this;
        }

        public Builder date_of_status(String date_of_status) {
            this.date_of_status = date_of_status;
            return this;
        }

        @Override
        public MsgAnimal build() {
            // Unknown fields gathered through addUnknownField or newBuilder are packed into bytes
            // here and attached to the new message.
            return new MsgAnimal(id, name, dob, gender, tag_code, farm_id, animal_stage_id, breed_text, breed, date_created, last_updated, pregnancy_status, status, status_details, amount_sold, date_of_status, super.buildUnknownFields());
        }
    }
}
