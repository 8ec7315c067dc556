/*
 * Carries one product package record as an immutable protobuf message on the Wire runtime. It has
 * seven optional fields on tags 1 to 7, all strings except package_size, which is a double.
 * Builder gathers values and build() makes the message. The nested adapter writes messages to
 * bytes in tag order and reads them back through a fresh Builder. Tags it does not recognise are
 * kept as raw unknown fields, so reading and then writing a message keeps them.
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

/**
 * A package a farm product is sold in, with its size in the given unit.
 */
public final class MsgProductPackage extends Message<MsgProductPackage, MsgProductPackage.Builder> {
  /**
   * Declared first because every constructor hands it to the superclass, and sizing, encoding and
   * decoding of this type all go through it.
   */
  public static final ProtoAdapter<MsgProductPackage> ADAPTER = new ProtoAdapter_MsgProductPackage();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by this class: a field absent on the wire stays null in
   * the decoded message.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_TYPE = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_UNIT = "";

  public static final Double DEFAULT_PACKAGE_SIZE = 0.0d;

  public static final String DEFAULT_FARM_PRODUCT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unit;

  /**
   * Boxed so that null can mean "not set"; on the wire a set value is a fixed 8-byte double,
   * costing 9 bytes with its one-byte key for tag 6.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double package_size;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String farm_product_id;

  public MsgProductPackage(String id, String type, String name, String description, String unit, Double package_size, String farm_product_id) {
    // Starts with no unknown fields; every argument may be null, which leaves that field unset.
    this(id, type, name, description, unit, package_size, farm_product_id, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given, with no checks; unknownFields holds bytes of unrecognised tags,
   * which encode writes back after the known fields.
   */
  public MsgProductPackage(String id, String type, String name, String description, String unit, Double package_size, String farm_product_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.type = type;
    this.name = name;
    this.description = description;
    this.unit = unit;
    this.package_size = package_size;
    this.farm_product_id = farm_product_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.type = type;
    builder.name = name;
    builder.description = description;
    builder.unit = unit;
    builder.package_size = package_size;
    builder.farm_product_id = farm_product_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgProductPackage)) return false;
    MsgProductPackage o = (MsgProductPackage) other;
    // Unknown fields count too: two messages with the same seven values but different unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(type, o.type)
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description)
        && Internal.equals(unit, o.unit)
        && Internal.equals(package_size, o.package_size)
        && Internal.equals(farm_product_id, o.farm_product_id);
  }

  @Override
  public int hashCode() {
    // The superclass field hashCode caches the result, and 0 means "not computed yet", so a hash
    // that works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0; e.g. with
      // unknown-fields hash u and only id set with hash a, the result is (u*37+a)*37^6, with int
      // overflow wrapping.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (unit != null ? unit.hashCode() : 0);
      result = result * 37 + (package_size != null ? package_size.hashCode() : 0);
      result = result * 37 + (farm_product_id != null ? farm_product_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each set field adds ", name=value" and null fields are left out.
    if (id != null) builder.append(", id=").append(id);
    if (type != null) builder.append(", type=").append(type);
    if (name != null) builder.append(", name=").append(name);
    if (description != null) builder.append(", description=").append(description);
    if (unit != null) builder.append(", unit=").append(unit);
    if (package_size != null) builder.append(", package_size=").append(package_size);
    if (farm_product_id != null) builder.append(", farm_product_id=").append(farm_product_id);
    // Replaces the leading ", " with the class prefix; e.g. id=a and unit=kg give
    // "MsgProductPackage{id=a, unit=kg}", and with no field set the empty builder yields
    // "MsgProductPackage{}".
    return builder.replace(0, 2, "MsgProductPackage{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgProductPackage extends ProtoAdapter<MsgProductPackage> {
    public ProtoAdapter_MsgProductPackage() {
      // LENGTH_DELIMITED because a message nested in another is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MsgProductPackage.class);
    }

    @Override
    public int encodedSize(MsgProductPackage value) {
      // Must equal exactly what encode writes: a null field adds 0 because Wire skips it, and a
      // string costs a one-byte key, its varint length and its UTF-8 bytes, so id "abc" adds 1+1+3
      // = 5.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.unit)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.package_size)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.farm_product_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgProductPackage value) throws IOException {
      // Writes tags 1 to 7 in order, skipping nulls, then appends the kept unknown bytes
      // unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.unit);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.package_size);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.farm_product_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgProductPackage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage so that the reader checks it
      // stopped at the end of this message.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a tag seen twice keeps its last
      // value, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.unit(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.package_size(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 7: builder.farm_product_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw, using the encoding found on the wire, and stored so it
            // survives a later encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fields whose tags never arrived stay null.
      return builder.build();
    }

    @Override
    public MsgProductPackage redact(MsgProductPackage value) {
      // No field is marked redacted, so the copy keeps every known value and drops only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Its fields can be set directly or through the setters, each of which returns this for
   * chaining.
   */
  public static final class Builder extends Message.Builder<MsgProductPackage, Builder> {
    public String id;

    public String type;

    public String name;

    public String description;

    public String unit;

    public Double package_size;

    public String farm_product_id;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder unit(String unit) {
      this.unit = unit;
      return this;
    }

    public Builder package_size(Double package_size) {
      this.package_size = package_size;
      return this;
    }

    public Builder farm_product_id(String farm_product_id) {
      this.farm_product_id = farm_product_id;
      return this;
    }

    @Override
    public MsgProductPackage build() {
      // No field is required: any mix of nulls is accepted, along with the unknown fields the
      // builder gathered.
      return new MsgProductPackage(id, type, name, description, unit, package_size, farm_product_id, super.buildUnknownFields());
    }
  }
}
