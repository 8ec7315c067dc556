/*
 * Carries seven optional string fields as one immutable protobuf message and converts it to and
 * from the wire format, in the same shape as the herd composition message. Values are set on a
 * mutable Builder and frozen by build(); newBuilder() reopens a message for changes. The private
 * adapter behind ADAPTER computes the encoded size, writes tags 1 to 7 in order, reads them back
 * through a Builder, and saves unrecognized tags so that re-encoding writes them again. Null marks
 * an absent field everywhere.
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

public final class MsgReportOperation extends Message<MsgReportOperation, MsgReportOperation.Builder> {
  /**
   * Shared codec passed to the superclass by every instance. All size, encode and decode work for
   * this type runs through it.
   */
  public static final ProtoAdapter<MsgReportOperation> ADAPTER = new ProtoAdapter_MsgReportOperation();

  private static final long serialVersionUID = 0L;

  /**
   * The shown code never substitutes these constants: a field absent from the input stays null
   * after decoding.
   */
  public static final String DEFAULT_NEXT_VACCINATION_DATE = "";

  public static final String DEFAULT_PRODUCTION_RECORDS = "";

  public static final String DEFAULT_ANIMAL_SERVICE_RECORDS = "";

  public static final String DEFAULT_ANIMALS_DIED = "";

  public static final String DEFAULT_ANIMALS_SOLD = "";

  public static final String DEFAULT_ANIMAL_PURCHASES = "";

  public static final String DEFAULT_ANIMAL_BIRTHS = "";

  /**
   * Tag 1. Each of the seven fields is a nullable string, and tags 1 to 7 here must match the
   * adapter's decode switch and encode calls or values land in the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String next_vaccination_date;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String production_records;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animal_service_records;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animals_died;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animals_sold;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animal_purchases;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animal_births;

  public MsgReportOperation(String next_vaccination_date, String production_records,
      String animal_service_records, String animals_died, String animals_sold,
      String animal_purchases, String animal_births) {
    // Direct construction carries an empty set of unknown fields.
    this(next_vaccination_date, production_records, animal_service_records, animals_died, animals_sold, animal_purchases, animal_births, ByteString.EMPTY);
  }

  public MsgReportOperation(String next_vaccination_date, String production_records,
      String animal_service_records, String animals_died, String animals_sold,
      String animal_purchases, String animal_births, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.next_vaccination_date = next_vaccination_date;
    this.production_records = production_records;
    this.animal_service_records = animal_service_records;
    this.animals_died = animals_died;
    this.animals_sold = animals_sold;
    this.animal_purchases = animal_purchases;
    this.animal_births = animal_births;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.next_vaccination_date = next_vaccination_date;
    builder.production_records = production_records;
    builder.animal_service_records = animal_service_records;
    builder.animals_died = animals_died;
    builder.animals_sold = animals_sold;
    builder.animal_purchases = animal_purchases;
    builder.animal_births = animal_births;
    // Copying the unknown fields lets a round trip through the builder keep tags this type does
    // not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgReportOperation)) return false;
    MsgReportOperation o = (MsgReportOperation) other;
    // Equality covers the unknown fields as well as the seven strings, so messages that differ
    // only in unrecognized bytes are unequal. Internal.equals treats null against null as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(next_vaccination_date, o.next_vaccination_date)
        && Internal.equals(production_records, o.production_records)
        && Internal.equals(animal_service_records, o.animal_service_records)
        && Internal.equals(animals_died, o.animals_died)
        && Internal.equals(animals_sold, o.animals_sold)
        && Internal.equals(animal_purchases, o.animal_purchases)
        && Internal.equals(animal_births, o.animal_births);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 standing for "not computed". If
    // the computed hash is itself 0, it is recomputed on every call with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Running value times 37 plus the field hash, with 0 for null. For example, 3 followed by a
      // null field gives 111. Seven steps can overflow int, which wraps without error.
      result = result * 37 + (next_vaccination_date != null ? next_vaccination_date.hashCode() : 0);
      result = result * 37 + (production_records != null ? production_records.hashCode() : 0);
      result = result * 37 + (animal_service_records != null ? animal_service_records.hashCode() : 0);
      result = result * 37 + (animals_died != null ? animals_died.hashCode() : 0);
      result = result * 37 + (animals_sold != null ? animals_sold.hashCode() : 0);
      result = result * 37 + (animal_purchases != null ? animal_purchases.hashCode() : 0);
      result = result * 37 + (animal_births != null ? animal_births.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (next_vaccination_date != null) builder.append(", next_vaccination_date=").append(next_vaccination_date);
    if (production_records != null) builder.append(", production_records=").append(production_records);
    if (animal_service_records != null) builder.append(", animal_service_records=").append(animal_service_records);
    if (animals_died != null) builder.append(", animals_died=").append(animals_died);
    if (animals_sold != null) builder.append(", animals_sold=").append(animals_sold);
    if (animal_purchases != null) builder.append(", animal_purchases=").append(animal_purchases);
    if (animal_births != null) builder.append(", animal_births=").append(animal_births);
    // Fields are appended only when non-null, each behind ", ". Replacing characters 0 to 2 swaps
    // the first separator for the class name and "{". If every field is null, replace clamps on
    // the empty builder and the output is MsgReportOperation{}. Unknown fields are left out of the
    // text.
    return builder.replace(0, 2, "MsgReportOperation{").append('}').toString();
  }

  /**
   * A mutable builder. Its public fields can be assigned directly or through setters that return
   * this for chaining, and unset fields build as null.
   */
  public static final class Builder extends Message.Builder<MsgReportOperation, Builder> {
    public String next_vaccination_date;

    public String production_records;

    public String animal_service_records;

    public String animals_died;

    public String animals_sold;

    public String animal_purchases;

    public String animal_births;

    public Builder() {
    }

    public Builder next_vaccination_date(String next_vaccination_date) {
      this.next_vaccination_date = next_vaccination_date;
      return this;
    }

    public Builder production_records(String production_records) {
      this.production_records = production_records;
      return this;
    }

    public Builder animal_service_records(String animal_service_records) {
      this.animal_service_records = animal_service_records;
      return this;
    }

    public Builder animals_died(String animals_died) {
      this.animals_died = animals_died;
      return this;
    }

    public Builder animals_sold(String animals_sold) {
      this.animals_sold = animals_sold;
      return this;
    }

    public Builder animal_purchases(String animal_purchases) {
      this.animal_purchases = animal_purchases;
      return this;
    }

    public Builder animal_births(String animal_births) {
      this.animal_births = animal_births;
      return this;
    }

    @Override
    public MsgReportOperation build() {
      // Attaches the unknown fields collected by decode or copied in by newBuilder().
      return new MsgReportOperation(next_vaccination_date, production_records, animal_service_records, animals_died, animals_sold, animal_purchases, animal_births, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgReportOperation extends ProtoAdapter<MsgReportOperation> {
    public ProtoAdapter_MsgReportOperation() {
      // Length-delimited, because when nested this message is written as a byte count followed by
      // its content.
      super(FieldEncoding.LENGTH_DELIMITED, MsgReportOperation.class);
    }

    @Override
    public int encodedSize(MsgReportOperation value) {
      // Has to match encode byte for byte, skipping exactly the null fields encode skips, because
      // a containing message writes this number as the length prefix. Unknown fields add their raw
      // length.
      return (value.next_vaccination_date != null ? STRING.encodedSizeWithTag(1, value.next_vaccination_date) : 0)
          + (value.production_records != null ? STRING.encodedSizeWithTag(2, value.production_records) : 0)
          + (value.animal_service_records != null ? STRING.encodedSizeWithTag(3, value.animal_service_records) : 0)
          + (value.animals_died != null ? STRING.encodedSizeWithTag(4, value.animals_died) : 0)
          + (value.animals_sold != null ? STRING.encodedSizeWithTag(5, value.animals_sold) : 0)
          + (value.animal_purchases != null ? STRING.encodedSizeWithTag(6, value.animal_purchases) : 0)
          + (value.animal_births != null ? STRING.encodedSizeWithTag(7, value.animal_births) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgReportOperation value) throws IOException {
      // Writes known fields in ascending tag order, then appends the saved unknown bytes
      // unchanged.
      if (value.next_vaccination_date != null) STRING.encodeWithTag(writer, 1, value.next_vaccination_date);
      if (value.production_records != null) STRING.encodeWithTag(writer, 2, value.production_records);
      if (value.animal_service_records != null) STRING.encodeWithTag(writer, 3, value.animal_service_records);
      if (value.animals_died != null) STRING.encodeWithTag(writer, 4, value.animals_died);
      if (value.animals_sold != null) STRING.encodeWithTag(writer, 5, value.animals_sold);
      if (value.animal_purchases != null) STRING.encodeWithTag(writer, 6, value.animal_purchases);
      if (value.animal_births != null) STRING.encodeWithTag(writer, 7, value.animal_births);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgReportOperation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks this message's bounds, and its token must be returned to endMessage
      // once the loop finishes.
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the message boundary. A tag seen twice calls its
      // setter again, so the last value is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.next_vaccination_date(STRING.decode(reader)); break;
          case 2: builder.production_records(STRING.decode(reader)); break;
          case 3: builder.animal_service_records(STRING.decode(reader)); break;
          case 4: builder.animals_died(STRING.decode(reader)); break;
          case 5: builder.animals_sold(STRING.decode(reader)); break;
          case 6: builder.animal_purchases(STRING.decode(reader)); break;
          case 7: builder.animal_births(STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded with the raw adapter for their wire type and stored on
            // the builder, so a later encode writes them back out.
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
    public MsgReportOperation redact(MsgReportOperation value) {
      // Redaction only clears unknown fields; none of the seven strings is blanked.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
