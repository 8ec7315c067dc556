/*
 * Defines an immutable protobuf message of thirteen optional scalar fields under tags 1 to 13:
 * eight strings, three doubles, a 64-bit integer and a 32-bit integer. The nested Builder and
 * ProtoAdapter come with it. Instances come from the Builder or the constructors, and newBuilder
 * copies an instance back into a Builder for edits. The adapter writes each non-null field in tag
 * order, then any preserved unknown-field bytes. Decode reads tags until the message ends, sending
 * known tags to Builder setters and keeping all other tags as unknown fields. Adding a field means
 * updating the constructor, newBuilder, equals, hashCode, toString, encodedSize, encode, decode
 * and the Builder together.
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
 * A class representing an revenue data
 */
public final class MsgRevenue extends Message<MsgRevenue, MsgRevenue.Builder> {
  /**
   * Shared codec for this type; each constructor hands it to the Message base class, and callers
   * use it to turn instances into bytes and back.
   */
  public static final ProtoAdapter<MsgRevenue> ADAPTER = new ProtoAdapter_MsgRevenue();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values for each field; neither the constructors nor decode substitute them, so a field
   * left unset stays null rather than taking its default.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_TYPE = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final Double DEFAULT_AMOUNT = 0.0;

  public static final String DEFAULT_BUYER = "";

  public static final Long DEFAULT_DATE = 0L;

  /**
   * Refers to the same 0.0 Double object as DEFAULT_AMOUNT.
   */
  public static final Double DEFAULT_NUMBER_OF_LITRES = DEFAULT_AMOUNT;

  public static final String DEFAULT_ITEM_NAME = "";

  public static final String DEFAULT_CATEGORY = "";

  public static final String DEFAULT_PRODUCT_ID = "";

  public static final String DEFAULT_PRODUCT_PACKAGE_ID = "";

  public static final Integer DEFAULT_QUANTITY = 0;

  public static final Double DEFAULT_UNIT_PRICE = DEFAULT_NUMBER_OF_LITRES;

  /**
   * The tag number here must match the case in decode and the tag passed in encode and
   * encodedSize; changing it changes the wire format and breaks reading older bytes.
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
  public final String type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * Encoded as a fixed 8-byte double after its one-byte key, whatever the value.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double amount;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String buyer;

  /**
   * Written as an INT64 varint, so a negative value always takes ten bytes while small positive
   * ones take one or two.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long date;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double number_of_litres;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String item_name;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String category;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String product_id;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String product_package_id;

  /**
   * INT32 negatives are sign-extended on the wire and so also take ten bytes.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer quantity;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double unit_price;

  public MsgRevenue(String id, String type, String description, Double amount, String buyer, Long date, Double number_of_litres, String item_name, String category, String product_id, String product_package_id, Integer quantity, Double unit_price) {
    // Starts with no unknown fields, for messages built in code rather than decoded.
    this(id, type, description, amount, buyer, date, number_of_litres, item_name, category, product_id, product_package_id, quantity, unit_price, ByteString.EMPTY);
  }

  public MsgRevenue(String id, String type, String description, Double amount, String buyer, Long date, Double number_of_litres, String item_name, String category, String product_id, String product_package_id, Integer quantity, Double unit_price, ByteString unknownFields) {
    // The base class keeps the adapter and unknown-field bytes for unknownFields() and
    // re-encoding; every field is stored exactly as given, null included.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.type = type;
    this.description = description;
    this.amount = amount;
    this.buyer = buyer;
    this.date = date;
    this.number_of_litres = number_of_litres;
    this.item_name = item_name;
    this.category = category;
    this.product_id = product_id;
    this.product_package_id = product_package_id;
    this.quantity = quantity;
    this.unit_price = unit_price;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.type = type;
    builder.description = description;
    builder.amount = amount;
    builder.buyer = buyer;
    builder.date = date;
    builder.number_of_litres = number_of_litres;
    builder.item_name = item_name;
    builder.category = category;
    builder.product_id = product_id;
    builder.product_package_id = product_package_id;
    builder.quantity = quantity;
    builder.unit_price = unit_price;
    // Carries unknown fields across so a decode, edit, build round trip still writes them back
    // out.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgRevenue)) return false;
    MsgRevenue o = (MsgRevenue) other;
    // Equal only when the unknown-field bytes and all thirteen fields match; Internal.equals
    // counts two nulls as equal and a null against a value as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(type, o.type)
        && Internal.equals(description, o.description)
        && Internal.equals(amount, o.amount)
        && Internal.equals(buyer, o.buyer)
        && Internal.equals(date, o.date)
        && Internal.equals(number_of_litres, o.number_of_litres)
        && Internal.equals(item_name, o.item_name)
        && Internal.equals(category, o.category)
        && Internal.equals(product_id, o.product_id)
        && Internal.equals(product_package_id, o.product_package_id)
        && Internal.equals(quantity, o.quantity)
        && Internal.equals(unit_price, o.unit_price);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field on the Message base where 0 means not yet computed, so a hash that
    // works out to exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Seeds with the unknown fields' hash, then folds in each field times 37 in tag order, with
      // null counting as 0, so the result stays consistent with equals.
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      result = result * 37 + (buyer != null ? buyer.hashCode() : 0);
      result = result * 37 + (date != null ? date.hashCode() : 0);
      result = result * 37 + (number_of_litres != null ? number_of_litres.hashCode() : 0);
      result = result * 37 + (item_name != null ? item_name.hashCode() : 0);
      result = result * 37 + (category != null ? category.hashCode() : 0);
      result = result * 37 + (product_id != null ? product_id.hashCode() : 0);
      result = result * 37 + (product_package_id != null ? product_package_id.hashCode() : 0);
      result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
      result = result * 37 + (unit_price != null ? unit_price.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Appends ", name=value" for each non-null field only, so unset fields are left out entirely.
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (type != null) builder.append(", type=").append(type);
    if (description != null) builder.append(", description=").append(description);
    if (amount != null) builder.append(", amount=").append(amount);
    if (buyer != null) builder.append(", buyer=").append(buyer);
    if (date != null) builder.append(", date=").append(date);
    if (number_of_litres != null) builder.append(", number_of_litres=").append(number_of_litres);
    if (item_name != null) builder.append(", item_name=").append(item_name);
    if (category != null) builder.append(", category=").append(category);
    if (product_id != null) builder.append(", product_id=").append(product_id);
    if (product_package_id != null) builder.append(", product_package_id=").append(product_package_id);
    if (quantity != null) builder.append(", quantity=").append(quantity);
    if (unit_price != null) builder.append(", unit_price=").append(unit_price);
    // Swaps the leading ", " for the type name; with id "r1" and amount 5.0 the text ", id=r1,
    // amount=5.0" becomes "MsgRevenue{id=r1, amount=5.0}", and with every field null the empty
    // text becomes "MsgRevenue{}".
    return builder.replace(0, 2, "MsgRevenue{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgRevenue extends ProtoAdapter<MsgRevenue> {
    public ProtoAdapter_MsgRevenue() {
      // LENGTH_DELIMITED because an embedded message goes on the wire as a length-prefixed run of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MsgRevenue.class);
    }

    @Override
    public int encodedSize(MsgRevenue value) {
      // Must equal exactly what encode writes, since enclosing messages use it as the length
      // prefix; a null field adds 0 bytes and unknown fields add their raw byte count.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.description)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.amount)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.buyer)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.date)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.number_of_litres)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.item_name)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.category)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.product_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.product_package_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(12, value.quantity)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(13, value.unit_price)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgRevenue value) throws IOException {
      // encodeWithTag writes nothing for null, so only set fields reach the wire, in ascending tag
      // order.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.amount);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.buyer);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.date);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.number_of_litres);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.item_name);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.category);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.product_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.product_package_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 12, value.quantity);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 13, value.unit_price);
      // Unknown fields go out raw after all known ones, so their position among the known fields
      // on input is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgRevenue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below, which closes the bounds of this message so nested
      // reads stop at its end.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a tag seen twice simply calls its setter
      // again, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.amount(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 5: builder.buyer(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.date(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.number_of_litres(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 8: builder.item_name(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.category(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.product_id(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.product_package_id(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.quantity(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.unit_price(ProtoAdapter.DOUBLE.decode(reader)); break;
          default: {
            // Any tag outside 1 to 13 is read with the raw adapter for its wire type and kept, so
            // newer senders' fields survive a re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fields absent from the input stay null in the built message.
      return builder.build();
    }

    @Override
    public MsgRevenue redact(MsgRevenue value) {
      // No field here is marked for redaction, so all thirteen values are kept and only the
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builds an immutable {@link MsgRevenue}.
   */
  public static final class Builder extends Message.Builder<MsgRevenue, Builder> {
    /**
     * Public and mutable; build reads these as they stand, so assigning them directly has the same
     * effect as calling the setters.
     */
    public String id;

    public String type;

    public String description;

    public Double amount;

    public String buyer;

    public Long date;

    public Double number_of_litres;

    public String item_name;

    public String category;

    public String product_id;

    public String product_package_id;

    public Integer quantity;

    public Double unit_price;

    public Builder() {
    }

    /**
     * Set unique id.
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * set type.
     */
    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    /**
     * set amount.
     */
    public Builder amount(Double amount) {
      this.amount = amount;
      return this;
    }

    /**
     * set buyers name.
     */
    public Builder buyer(String buyer) {
      this.buyer = buyer;
      return this;
    }

    /**
     * set date.
     */
    public Builder date(Long date) {
      this.date = date;
      return this;
    }

    /**
     * set number of litres.
     */
    public Builder number_of_litres(Double number_of_litres) {
      this.number_of_litres = number_of_litres;
      return this;
    }

    /**
     * set items name.
     */
    public Builder item_name(String item_name) {
      this.item_name = item_name;
      return this;
    }

    /**
     * set category.
     */
    public Builder category(String category) {
      this.category = category;
      return this;
    }

    /**
     * set products id.
     */
    public Builder product_id(String product_id) {
      this.product_id = product_id;
      return this;
    }

    /**
     * set product package id.
     */
    public Builder product_package_id(String product_package_id) {
      this.product_package_id = product_package_id;
      return this;
    }

    /**
     * set quantity.
     */
    public Builder quantity(Integer quantity) {
      this.quantity = quantity;
      return this;
    }

    /**
     * set unit price.
     */
    public Builder unit_price(Double unit_price) {
      this.unit_price = unit_price;
      return this;
    }

    @Override
    public MsgRevenue build() {
      // Checks no field, so build succeeds with any mix of nulls; buildUnknownFields gathers what
      // addUnknownField and addUnknownFields collected, or empty bytes if none.
      return new MsgRevenue(id, type, description, amount, buyer, date, number_of_litres, item_name, category, product_id, product_package_id, quantity, unit_price, super.buildUnknownFields());
    }
  }
}
