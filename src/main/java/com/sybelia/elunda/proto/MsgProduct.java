/*
 * Records one production entry as an immutable protobuf message: a record id, a package id, a
 * description, a quantity as a double, a date as a 64-bit integer, and the id of the farm product
 * made. Builder gathers values one setter at a time, and newBuilder() copies a message back into a
 * Builder. The nested adapter encodes and decodes the six tags and keeps any other tag as unknown
 * fields, written after them.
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
 * A production record of a farm product: the quantity made in one package on a date.
 */
public final class MsgProduct extends Message<MsgProduct, MsgProduct.Builder> {
  public static final ProtoAdapter<MsgProduct> ADAPTER = new ProtoAdapter_MsgProduct();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_PACKAGE_ID = "";

  public static final String DEFAULT_DESCRIPTION = "";

  /**
   * Like the string defaults, 0.0 and 0 are not applied by the constructors or by decode. An
   * absent quantity or date stays null, which is distinct from zero.
   */
  public static final Double DEFAULT_QUANTITY = 0.0d;

  public static final Long DEFAULT_DATE = 0L;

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
  public final String package_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * The field is boxed so that an unset quantity can be null and skipped on the wire, rather than
   * being written as 0.0.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double quantity;

  /**
   * The date is written as a varint, so a negative date takes ten bytes and small positive ones
   * take fewer.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long date;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String farm_product_id;

  public MsgProduct(String id, String package_id, String description, Double quantity, Long date, String farm_product_id) {
    this(id, package_id, description, quantity, date, farm_product_id, ByteString.EMPTY);
  }

  public MsgProduct(String id, String package_id, String description, Double quantity, Long date, String farm_product_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.package_id = package_id;
    this.description = description;
    this.quantity = quantity;
    this.date = date;
    this.farm_product_id = farm_product_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.package_id = package_id;
    builder.description = description;
    builder.quantity = quantity;
    builder.date = date;
    builder.farm_product_id = farm_product_id;
    // With the unknown fields carried over, newBuilder().build() equals this message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgProduct)) return false;
    MsgProduct o = (MsgProduct) other;
    // Every one of the six fields and the unknown bytes must match for two products to be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(package_id, o.package_id)
        && Internal.equals(description, o.description)
        && Internal.equals(quantity, o.quantity)
        && Internal.equals(date, o.date)
        && Internal.equals(farm_product_id, o.farm_product_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (package_id != null ? package_id.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      // Double.hashCode is built from the bit pattern, so 0.0 and -0.0 give different hashes.
      result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
      result = result * 37 + (date != null ? date.hashCode() : 0);
      result = result * 37 + (farm_product_id != null ? farm_product_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (package_id != null) builder.append(", package_id=").append(package_id);
    if (description != null) builder.append(", description=").append(description);
    if (quantity != null) builder.append(", quantity=").append(quantity);
    if (date != null) builder.append(", date=").append(date);
    if (farm_product_id != null) builder.append(", farm_product_id=").append(farm_product_id);
    // A product with only quantity 2.5 and date 0 set prints as "MsgProduct{quantity=2.5,
    // date=0}".
    return builder.replace(0, 2, "MsgProduct{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgProduct extends ProtoAdapter<MsgProduct> {
    public ProtoAdapter_MsgProduct() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgProduct.class);
    }

    @Override
    public int encodedSize(MsgProduct value) {
      // A set quantity always adds 9 bytes: one key byte for tag 4 and eight fixed bytes. A date
      // of 0 adds 2 bytes, one key byte and one varint byte, and a negative date adds 11. This sum
      // must stay in step with encode, since a parent writes it as the length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.package_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.description)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.quantity)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.date)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.farm_product_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgProduct value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.package_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.quantity);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.date);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.farm_product_id);
      // Known tags are written in order 1 to 6, before the unknown bytes; decode accepts them in
      // any order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgProduct decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.package_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          // Reads quantity as eight fixed bytes and date as a varint, the same forms encode
          // writes.
          case 4: builder.quantity(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 5: builder.date(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.farm_product_id(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag outside 1 to 6 is read by its peeked wire type and kept for re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This call pairs with beginMessage through the token, so the two must stay together around
      // the loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MsgProduct redact(MsgProduct value) {
      Builder builder = value.newBuilder();
      // Clears unknown fields only; the quantity, the date and the ids pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgProduct, Builder> {
    public String id;

    public String package_id;

    public String description;

    public Double quantity;

    public Long date;

    public String farm_product_id;

    /**
     * Every field starts null, so a product built without setters has all six fields unset and
     * encodes to just its unknown bytes.
     */
    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder package_id(String package_id) {
      this.package_id = package_id;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder quantity(Double quantity) {
      this.quantity = quantity;
      return this;
    }

    public Builder date(Long date) {
      this.date = date;
      return this;
    }

    public Builder farm_product_id(String farm_product_id) {
      this.farm_product_id = farm_product_id;
      return this;
    }

    @Override
    public MsgProduct build() {
      // Passes the six values in constructor order with the collected unknown fields. The argument
      // order must match the constructor's parameter list.
      return new MsgProduct(id, package_id, description, quantity, date, farm_product_id, super.buildUnknownFields());
    }
  }
}
