/*
 * Defines a seven-field protobuf message with final fields, a Builder to assemble it and a private
 * ProtoAdapter that reads and writes its wire form. Callers fill a Builder and call build();
 * ADAPTER serializes the result, and decode() reads bytes back into a fresh Builder one tag at a
 * time. Any field may be null, meaning absent: build() and decode() pass nulls through unchanged,
 * and encoding skips null fields. Tags the adapter does not recognise are kept as raw
 * unknown-field bytes, so a decode-then-encode round trip retains them.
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

public final class MsgHerdExpense extends Message<MsgHerdExpense, MsgHerdExpense.Builder> {
  /**
   * One adapter is shared by all instances, and the constructor hands it to Message, so
   * serialization called on an instance goes through ProtoAdapter_MsgHerdExpense.
   */
  public static final ProtoAdapter<MsgHerdExpense> ADAPTER = new ProtoAdapter_MsgHerdExpense();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not read anywhere in this class, so an unset field stays null
   * rather than becoming "", 0 or 0L.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_TYPE = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final Integer DEFAULT_AMOUNT = 0;

  public static final String DEFAULT_RECEIPT_REFERENCE = "";

  public static final Long DEFAULT_DATE_OF_COST = 0L;

  public static final String DEFAULT_CATEGORY = "";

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
   * Written as an INT32 varint, a negative amount is sign-extended to ten bytes on the wire; for
   * example, -1 costs 11 bytes once its 1-byte key is added.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer amount;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String receipt_reference;

  /**
   * Written as an INT64 varint, so its size grows with magnitude: 0 through 127 fit in one byte
   * after the key.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long date_of_cost;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String category;

  public MsgHerdExpense(String id, String type, String description, Integer amount,
      String receipt_reference, Long date_of_cost, String category) {
    this(id, type, description, amount, receipt_reference, date_of_cost, category, ByteString.EMPTY);
  }

  /**
   * unknownFields holds already-encoded bytes for unrecognised tags; pass ByteString.EMPTY when
   * there are none, as the shorter constructor does.
   */
  public MsgHerdExpense(String id, String type, String description, Integer amount,
      String receipt_reference, Long date_of_cost, String category, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.type = type;
    this.description = description;
    this.amount = amount;
    this.receipt_reference = receipt_reference;
    this.date_of_cost = date_of_cost;
    this.category = category;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.type = type;
    builder.description = description;
    builder.amount = amount;
    builder.receipt_reference = receipt_reference;
    builder.date_of_cost = date_of_cost;
    builder.category = category;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgHerdExpense)) return false;
    MsgHerdExpense o = (MsgHerdExpense) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different retained unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(type, o.type)
        && Internal.equals(description, o.description)
        && Internal.equals(amount, o.amount)
        && Internal.equals(receipt_reference, o.receipt_reference)
        && Internal.equals(date_of_cost, o.date_of_cost)
        && Internal.equals(category, o.category);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means "not yet computed"; a
    // message whose hash really is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, so the same value in a different
      // field changes the hash; a null field adds 0.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      result = result * 37 + (receipt_reference != null ? receipt_reference.hashCode() : 0);
      result = result * 37 + (date_of_cost != null ? date_of_cost.hashCode() : 0);
      result = result * 37 + (category != null ? category.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (type != null) builder.append(", type=").append(type);
    if (description != null) builder.append(", description=").append(description);
    if (amount != null) builder.append(", amount=").append(amount);
    if (receipt_reference != null) builder.append(", receipt_reference=").append(receipt_reference);
    if (date_of_cost != null) builder.append(", date_of_cost=").append(date_of_cost);
    if (category != null) builder.append(", category=").append(category);
    // Each present field was appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class prefix. For example, id="a" and amount=5 build ", id=a,
    // amount=5", which becomes "MsgHerdExpense{id=a, amount=5}". If every field is null the buffer
    // is empty, replace clamps its end to 0, and the result is "MsgHerdExpense{}".
    return builder.replace(0, 2, "MsgHerdExpense{").append('}').toString();
  }

  /**
   * A mutable staging area with public fields; setters return this for chaining, and none of them
   * validates or rejects null.
   */
  public static final class Builder extends Message.Builder<MsgHerdExpense, Builder> {
    public String id;

    public String type;

    public String description;

    public Integer amount;

    public String receipt_reference;

    public Long date_of_cost;

    public String category;

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder amount(Integer amount) {
      this.amount = amount;
      return this;
    }

    public Builder receipt_reference(String receipt_reference) {
      this.receipt_reference = receipt_reference;
      return this;
    }

    public Builder date_of_cost(Long date_of_cost) {
      this.date_of_cost = date_of_cost;
      return this;
    }

    public Builder category(String category) {
      this.category = category;
      return this;
    }

    @Override
    public MsgHerdExpense build() {
      // No field is required, so anything left unset is null in the built message.
      return new MsgHerdExpense(id, type, description, amount, receipt_reference, date_of_cost, category, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgHerdExpense extends ProtoAdapter<MsgHerdExpense> {
    public ProtoAdapter_MsgHerdExpense() {
      // LENGTH_DELIMITED makes Wire frame this message with a length prefix when it is nested as a
      // field inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, MsgHerdExpense.class);
    }

    @Override
    public int encodedSize(MsgHerdExpense value) {
      // This sum must match exactly the bytes encode() writes, because Wire uses it as the length
      // prefix for nested messages. Null fields add 0; for example, with only id="abc" set the
      // size is 1 key byte + 1 length byte + 3 UTF-8 bytes = 5.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.description)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.amount)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.receipt_reference)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.date_of_cost)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.category)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgHerdExpense value) throws IOException {
      // Known fields are written in tag order and the retained unknown bytes are appended after
      // them, so after a round trip unknown tags always follow tag 7, wherever they appeared in
      // the input.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.amount);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.receipt_reference);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.date_of_cost);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.category);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgHerdExpense decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive to close this message's bounds;
      // nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once calls its setter again, so the last occurrence on
          // the wire wins.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.amount(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.receipt_reference(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.date_of_cost(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.category(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored on the
            // builder, so it is re-encoded rather than dropped.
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
    public MsgHerdExpense redact(MsgHerdExpense value) {
      // No field is marked for redaction, so redact keeps every known field and removes only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
