/*
 * Carries a record kind and a list of string ids as one protobuf message, with a nested enum whose
 * adapter maps wire numbers 0 to 5 to the kinds. The message keeps an immutable copy of the ids,
 * while newBuilder() hands out a mutable copy. Decode and callers append to that copy before
 * build() copies it again. Enum numbers that have no constant are kept as unknown fields under tag
 * 1 instead of failing the decode.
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
import java.util.List;

import okio.ByteString;

/**
 * A list of record ids of one kind. The client sends the ids it holds; the server answers with
 * the ids among them that it does not hold.
 */
public final class MsgDeleteCheck extends Message<MsgDeleteCheck, MsgDeleteCheck.Builder> {
  public static final ProtoAdapter<MsgDeleteCheck> ADAPTER = new ProtoAdapter_MsgDeleteCheck();

  private static final long serialVersionUID = 0L;

  /**
   * This value is not applied by the constructors or by decode, so a message without tag 1 keeps
   * item_type null.
   */
  public static final ItemType DEFAULT_ITEM_TYPE = ItemType.ANIMAL;

  @WireField(
      tag = 1,
      adapter = "com.sybelia.elunda.proto.MsgDeleteCheck$ItemType#ADAPTER"
  )
  public final ItemType item_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> ids;

  public MsgDeleteCheck(ItemType item_type, List<String> ids) {
    this(item_type, ids, ByteString.EMPTY);
  }

  public MsgDeleteCheck(ItemType item_type, List<String> ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.item_type = item_type;
    // The message holds the result of immutableCopyOf rather than the caller's list, so a builder
    // that keeps appending does not change messages it already built.
    this.ids = Internal.immutableCopyOf("ids", ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.item_type = item_type;
    // This is a fresh mutable copy, so edits through the builder leave this message's list alone.
    builder.ids = Internal.copyOf("ids", ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgDeleteCheck)) return false;
    MsgDeleteCheck o = (MsgDeleteCheck) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(item_type, o.item_type)
        && ids.equals(o.ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
      result = result * 37 + ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (item_type != null) builder.append(", item_type=").append(item_type);
    // An empty id list is left out of the text, just as a null item_type is.
    if (!ids.isEmpty()) builder.append(", ids=").append(ids);
    return builder.replace(0, 2, "MsgDeleteCheck{").append('}').toString();
  }

  /**
   * The kind of record the ids belong to.
   */
  public enum ItemType implements WireEnum {
    ANIMAL(0),

    EXPENSES(1),

    REVENUES(2),

    PACKAGES(3),

    PRODUCTS(4),

    FARM_PRODUCTS(5);

    public static final ProtoAdapter<ItemType> ADAPTER = new ProtoAdapter_ItemType();

    private final int value;

    ItemType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ItemType fromValue(int value) {
      // Maps a wire number back to its constant. Any number outside 0 to 5 gives null, which the
      // enum adapter turns into the exception caught in decode.
      switch (value) {
        case 0: return ANIMAL;
        case 1: return EXPENSES;
        case 2: return REVENUES;
        case 3: return PACKAGES;
        case 4: return PRODUCTS;
        case 5: return FARM_PRODUCTS;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_ItemType extends EnumAdapter<ItemType> {
      ProtoAdapter_ItemType() {
        super(ItemType.class);
      }

      @Override
      protected ItemType fromValue(int value) {
        return ItemType.fromValue(value);
      }
    }
  }

  private static final class ProtoAdapter_MsgDeleteCheck extends ProtoAdapter<MsgDeleteCheck> {
    public ProtoAdapter_MsgDeleteCheck() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgDeleteCheck.class);
    }

    @Override
    public int encodedSize(MsgDeleteCheck value) {
      // Each id costs one key byte for tag 2, a varint length and its UTF-8 bytes, so ids "a" and
      // "bc" add 3 + 4 = 7. An empty list adds nothing.
      return ItemType.ADAPTER.encodedSizeWithTag(1, value.item_type)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgDeleteCheck value) throws IOException {
      ItemType.ADAPTER.encodeWithTag(writer, 1, value.item_type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgDeleteCheck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number with no constant, say 9, throws instead of returning a value. The catch
            // stores 9 as a varint unknown field under tag 1, so encode writes it back and
            // item_type stays unset.
            try {
              builder.item_type(ItemType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each occurrence of tag 2 appends, so the ids keep the order they had on the wire; the
          // list starts empty from the Builder constructor.
          case 2: builder.ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public MsgDeleteCheck redact(MsgDeleteCheck value) {
      Builder builder = value.newBuilder();
      // Dropping unknown fields also drops any unrecognized enum number kept from decode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgDeleteCheck, Builder> {
    public ItemType item_type;

    public List<String> ids;

    public Builder() {
      ids = Internal.newMutableList();
    }

    public Builder item_type(ItemType item_type) {
      this.item_type = item_type;
      return this;
    }

    public Builder ids(List<String> ids) {
      // Null elements are rejected here, but the list itself is stored as given, so changes the
      // caller makes to it before build() show up in the built message.
      Internal.checkElementsNotNull(ids);
      this.ids = ids;
      return this;
    }

    @Override
    public MsgDeleteCheck build() {
      return new MsgDeleteCheck(item_type, ids, super.buildUnknownFields());
    }
  }
}
