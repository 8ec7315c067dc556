/*
 * Defines an immutable protobuf message with nine optional fields: seven strings plus two int64
 * values at tags 4 and 9. It is built through the nested Builder and serialized by the nested
 * adapter held in ADAPTER. Encoding and size calculation walk the fields in tag order and skip
 * null ones, so a null field is simply absent from the wire. Decoding reads tags into a Builder
 * and calls build. Bytes for tags outside 1 to 9 are kept as unknown fields and written back after
 * the known ones, so they survive a decode and re-encode. Equality and hashing cover every field
 * plus those unknown bytes.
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

public final class MsgService extends Message<MsgService, MsgService.Builder> {
  /**
   * Shared adapter handed to every instance through the constructor's super call; encoding,
   * decoding and size calculation for this type all go through it.
   */
  public static final ProtoAdapter<MsgService> ADAPTER = new ProtoAdapter_MsgService();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_TYPE_OF_SEMEN = "";

  /**
   * Zero default for the int64 tags. Decode never substitutes these DEFAULT_ values, so a tag
   * missing from the input leaves its field null instead.
   */
  public static final Long DEFAULT_HEAT_OBSERVATION_DATE = 0L;

  public static final String DEFAULT_NAME_OF_TECHNICIAN = "";

  public static final String DEFAULT_SERVICE_ROUND = "";

  public static final String DEFAULT_BULL_BREED = "";

  public static final String DEFAULT_TYPE_OF_SERVICE = "";

  /**
   * Refers to the same boxed 0L instance as DEFAULT_HEAT_OBSERVATION_DATE.
   */
  public static final Long DEFAULT_DATE_OF_SERVICE = DEFAULT_HEAT_OBSERVATION_DATE;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type_of_semen;

  /**
   * Encoded as an int64 varint: 0 takes one byte after the tag, while any negative value takes
   * ten.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long heat_observation_date;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name_of_technician;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String service_round;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bull_breed;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type_of_service;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long date_of_service;

  /**
   * Convenience constructor for messages with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public MsgService(String id, String description, String type_of_semen, Long heat_observation_date,
      String name_of_technician, String service_round, String bull_breed, String type_of_service,
      Long date_of_service) {
    this(id, description, type_of_semen, heat_observation_date, name_of_technician, service_round, bull_breed, type_of_service, date_of_service, ByteString.EMPTY);
  }

  /**
   * No argument is checked, so any field may be null; a null field is omitted on encode and left
   * out of toString.
   */
  public MsgService(String id, String description, String type_of_semen, Long heat_observation_date,
      String name_of_technician, String service_round, String bull_breed, String type_of_service,
      Long date_of_service, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.description = description;
    this.type_of_semen = type_of_semen;
    this.heat_observation_date = heat_observation_date;
    this.name_of_technician = name_of_technician;
    this.service_round = service_round;
    this.bull_breed = bull_breed;
    this.type_of_service = type_of_service;
    this.date_of_service = date_of_service;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder. All field types are immutable,
   * so changing the builder afterwards never alters this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.description = description;
    builder.type_of_semen = type_of_semen;
    builder.heat_observation_date = heat_observation_date;
    builder.name_of_technician = name_of_technician;
    builder.service_round = service_round;
    builder.bull_breed = bull_breed;
    builder.type_of_service = type_of_service;
    builder.date_of_service = date_of_service;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when all nine fields and the retained unknown bytes match, so the
   * same data decoded with an extra unknown tag compares unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgService)) return false;
    MsgService o = (MsgService) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(description, o.description)
        && Internal.equals(type_of_semen, o.type_of_semen)
        && Internal.equals(heat_observation_date, o.heat_observation_date)
        && Internal.equals(name_of_technician, o.name_of_technician)
        && Internal.equals(service_round, o.service_round)
        && Internal.equals(bull_breed, o.bull_breed)
        && Internal.equals(type_of_service, o.type_of_service)
        && Internal.equals(date_of_service, o.date_of_service);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache slot, and zero means not yet computed. A message whose real
    // hash is zero recomputes it on each call, which gives the same result since the fields never
    // change.
    int result = hashCode;
    if (result == 0) {
      // Seeds with the unknown bytes and folds in each field in tag order with multiplier 37,
      // counting null as 0, so it covers exactly what equals compares.
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (type_of_semen != null ? type_of_semen.hashCode() : 0);
      result = result * 37 + (heat_observation_date != null ? heat_observation_date.hashCode() : 0);
      result = result * 37 + (name_of_technician != null ? name_of_technician.hashCode() : 0);
      result = result * 37 + (service_round != null ? service_round.hashCode() : 0);
      result = result * 37 + (bull_breed != null ? bull_breed.hashCode() : 0);
      result = result * 37 + (type_of_service != null ? type_of_service.hashCode() : 0);
      result = result * 37 + (date_of_service != null ? date_of_service.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field is appended with a leading comma and space, and unknown fields are not
    // printed. The final replace swaps the first two characters for the class name: id "a" alone
    // gives MsgService{id=a}, and no fields give MsgService{} because replace clamps to the empty
    // buffer.
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (description != null) builder.append(", description=").append(description);
    if (type_of_semen != null) builder.append(", type_of_semen=").append(type_of_semen);
    if (heat_observation_date != null) builder.append(", heat_observation_date=").append(heat_observation_date);
    if (name_of_technician != null) builder.append(", name_of_technician=").append(name_of_technician);
    if (service_round != null) builder.append(", service_round=").append(service_round);
    if (bull_breed != null) builder.append(", bull_breed=").append(bull_breed);
    if (type_of_service != null) builder.append(", type_of_service=").append(type_of_service);
    if (date_of_service != null) builder.append(", date_of_service=").append(date_of_service);
    return builder.replace(0, 2, "MsgService{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgService extends ProtoAdapter<MsgService> {
    public ProtoAdapter_MsgService() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another.
      super(FieldEncoding.LENGTH_DELIMITED, MsgService.class);
    }

    @Override
    public int encodedSize(MsgService value) {
      // Must stay in step with encode, using the same null checks and the same tags. For example,
      // id "abc" alone counts one key byte, one length byte and three data bytes, 5 in total, plus
      // the size of the unknown bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.description) : 0)
          + (value.type_of_semen != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.type_of_semen) : 0)
          + (value.heat_observation_date != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.heat_observation_date) : 0)
          + (value.name_of_technician != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.name_of_technician) : 0)
          + (value.service_round != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.service_round) : 0)
          + (value.bull_breed != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.bull_breed) : 0)
          + (value.type_of_service != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.type_of_service) : 0)
          + (value.date_of_service != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.date_of_service) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgService value) throws IOException {
      // Writes known fields in ascending tag order, skipping nulls; an empty string is not null
      // and is still written.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      if (value.type_of_semen != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type_of_semen);
      if (value.heat_observation_date != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.heat_observation_date);
      if (value.name_of_technician != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name_of_technician);
      if (value.service_round != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.service_round);
      if (value.bull_breed != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bull_breed);
      if (value.type_of_service != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.type_of_service);
      if (value.date_of_service != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.date_of_service);
      // Unknown bytes are appended raw after the known fields, already carrying their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgService decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the tag loop and must be paired with this same token.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. A tag repeated in the input
      // overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.type_of_semen(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.heat_observation_date(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.name_of_technician(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.service_round(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.bull_breed(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.type_of_service(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.date_of_service(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored on the
            // builder, so encode later re-emits its bytes.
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
    public MsgService redact(MsgService value) {
      // Redaction here only drops unknown fields; no known field is cleared, so all nine values
      // remain.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging object with no checks. Its fields are public and may be set directly or
   * through the setters, which each return the same builder for chaining.
   */
  public static final class Builder extends Message.Builder<MsgService, Builder> {
    public String id;

    public String description;

    public String type_of_semen;

    public Long heat_observation_date;

    public String name_of_technician;

    public String service_round;

    public String bull_breed;

    public String type_of_service;

    public Long date_of_service;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder type_of_semen(String type_of_semen) {
      this.type_of_semen = type_of_semen;
      return this;
    }

    public Builder heat_observation_date(Long heat_observation_date) {
      this.heat_observation_date = heat_observation_date;
      return this;
    }

    public Builder name_of_technician(String name_of_technician) {
      this.name_of_technician = name_of_technician;
      return this;
    }

    public Builder service_round(String service_round) {
      this.service_round = service_round;
      return this;
    }

    public Builder bull_breed(String bull_breed) {
      this.bull_breed = bull_breed;
      return this;
    }

    public Builder type_of_service(String type_of_service) {
      this.type_of_service = type_of_service;
      return this;
    }

    public Builder date_of_service(Long date_of_service) {
      this.date_of_service = date_of_service;
      return this;
    }

    @Override
    public MsgService build() {
      // Builds without validation, so every unset field stays null. buildUnknownFields collects
      // whatever addUnknownField or addUnknownFields gathered.
      return new MsgService(id, description, type_of_semen, heat_observation_date, name_of_technician, service_round, bull_breed, type_of_service, date_of_service, super.buildUnknownFields());
    }
  }
}
