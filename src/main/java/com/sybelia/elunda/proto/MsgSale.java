/*
 * Defines an immutable protobuf message with four optional fields: a string id under tag 1,
 * doubles unit_price and amount_sold under tags 2 and 3, and a string buyer under tag 4. It comes
 * with a Builder and a Wire ProtoAdapter. The adapter writes set fields in tag order and then
 * unknown-field bytes, and decodes by routing each tag to a Builder setter while keeping
 * unrecognised tags. Constructor, newBuilder, equals, hashCode, toString, encodedSize, encode,
 * decode and Builder each list the same four fields and must change together.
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
 * A class representing an Sale data
 */
public final class MsgSale extends Message<MsgSale, MsgSale.Builder> {
  /**
   * Codec shared by all instances and passed to the Message base by each constructor.
   */
  public static final ProtoAdapter<MsgSale> ADAPTER = new ProtoAdapter_MsgSale();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values that nothing here substitutes; an unset field stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final Double DEFAULT_UNIT_PRICE = 0.0;

  /**
   * Refers to the same 0.0 Double object as DEFAULT_UNIT_PRICE.
   */
  public static final Double DEFAULT_AMOUNT_SOLD = DEFAULT_UNIT_PRICE;

  public static final String DEFAULT_BUYER = "";

  /**
   * Tag numbers must stay in step with encode, encodedSize and decode; changing one breaks reading
   * bytes written earlier.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double unit_price;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double amount_sold;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String buyer;

  public MsgSale(String id, Double unit_price, Double amount_sold, String buyer) {
    // Starts with no unknown fields, for instances made in code.
    this(id, unit_price, amount_sold, buyer, ByteString.EMPTY);
  }

  public MsgSale(String id, Double unit_price, Double amount_sold, String buyer, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.unit_price = unit_price;
    this.amount_sold = amount_sold;
    this.buyer = buyer;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.unit_price = unit_price;
    builder.amount_sold = amount_sold;
    builder.buyer = buyer;
    // Copies unknown fields too, so editing a decoded message keeps them on re-encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgSale)) return false;
    MsgSale o = (MsgSale) other;
    // Also compares unknown-field bytes, so two messages with equal fields but different unknown
    // data are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(unit_price, o.unit_price)
        && Internal.equals(amount_sold, o.amount_sold)
        && Internal.equals(buyer, o.buyer);
  }

  @Override
  public int hashCode() {
    // A cached 0 means not yet computed; each field is folded in with multiplier 37, null counting
    // as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (unit_price != null ? unit_price.hashCode() : 0);
      result = result * 37 + (amount_sold != null ? amount_sold.hashCode() : 0);
      result = result * 37 + (buyer != null ? buyer.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (unit_price != null) builder.append(", unit_price=").append(unit_price);
    if (amount_sold != null) builder.append(", amount_sold=").append(amount_sold);
    if (buyer != null) builder.append(", buyer=").append(buyer);
    // Replaces the leading ", "; id "s1" with buyer "b" gives "MsgSale{id=s1, buyer=b}", and
    // all-null fields give "MsgSale{}".
    return builder.replace(0, 2, "MsgSale{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgSale extends ProtoAdapter<MsgSale> {
    public ProtoAdapter_MsgSale() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgSale.class);
    }

    @Override
    public int encodedSize(MsgSale value) {
      // Must match the bytes encode writes: null fields add nothing, and each double adds 9 bytes,
      // its one-byte key and 8 value bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.unit_price)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.amount_sold)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.buyer)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgSale value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.unit_price);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.amount_sold);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.buyer);
      // Unknown bytes follow the four known fields, whatever their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgSale decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag overwrites, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.unit_price(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 3: builder.amount_sold(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 4: builder.buyer(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are read by wire type and stored as unknown fields, not
            // discarded.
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
    public MsgSale redact(MsgSale value) {
      // Keeps all four fields and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builds an immutable {@link MsgSale}.
   */
  public static final class Builder extends Message.Builder<MsgSale, Builder> {
    public String id;

    public Double unit_price;

    public Double amount_sold;

    public String buyer;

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
     * set unit price.
     */
    public Builder unit_price(Double unit_price) {
      this.unit_price = unit_price;
      return this;
    }

    /**
     * set amount sold.
     */
    public Builder amount_sold(Double amount_sold) {
      this.amount_sold = amount_sold;
      return this;
    }

    /**
     * set buyer.
     */
    public Builder buyer(String buyer) {
      this.buyer = buyer;
      return this;
    }

    @Override
    public MsgSale build() {
      // Validates nothing; any field may be null.
      return new MsgSale(id, unit_price, amount_sold, buyer, super.buildUnknownFields());
    }
  }
}
