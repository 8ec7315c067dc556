/*
 * Holds one stage of an animal type as an immutable protobuf message with three optional string
 * fields, and converts it to and from the wire through the nested adapter. Decoding reads tags
 * into a Builder, and build() turns that into a message; newBuilder() goes the other way so a copy
 * can be edited. Tags the adapter does not know are kept as unknown fields and written back after
 * the known ones, so they survive a round trip.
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
 * One stage of an animal type, such as Calf or Heifer.
 */
public final class MsgAnimalTypeStage extends Message<MsgAnimalTypeStage, MsgAnimalTypeStage.Builder> {
  public static final ProtoAdapter<MsgAnimalTypeStage> ADAPTER = new ProtoAdapter_MsgAnimalTypeStage();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ values is applied by the constructors or by decode, so a field absent
   * from the input stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DESCRIPTION = "";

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  public MsgAnimalTypeStage(String id, String name, String description) {
    this(id, name, description, ByteString.EMPTY);
  }

  public MsgAnimalTypeStage(String id, String name, String description, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.description = description;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.description = description;
    // Copying the unknown fields keeps newBuilder().build() equal to this message, since equals
    // compares them too.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgAnimalTypeStage)) return false;
    MsgAnimalTypeStage o = (MsgAnimalTypeStage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where zero means not yet computed, so a
    // result that is itself zero is recomputed on each call. Each step multiplies by 37 and adds
    // the next field's hash, or 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (description != null) builder.append(", description=").append(description);
    // Each present field was appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class name. With only id "a" set, ", id=a" becomes
    // "MsgAnimalTypeStage{id=a}". With nothing set, the end index is clamped to the empty length
    // and the result is "MsgAnimalTypeStage{}".
    return builder.replace(0, 2, "MsgAnimalTypeStage{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgAnimalTypeStage extends ProtoAdapter<MsgAnimalTypeStage> {
    public ProtoAdapter_MsgAnimalTypeStage() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgAnimalTypeStage.class);
    }

    @Override
    public int encodedSize(MsgAnimalTypeStage value) {
      // This must match encode byte for byte, because a parent message uses it as this one's
      // length prefix. A null field adds 0. A set string costs one key byte, a varint length and
      // its UTF-8 bytes, so name "ab" adds 1 + 1 + 2 = 4.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.description)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgAnimalTypeStage value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgAnimalTypeStage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag repeated in the input overwrites the
      // earlier value through the setter, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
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
    public MsgAnimalTypeStage redact(MsgAnimalTypeStage value) {
      // Only unknown fields are removed; the three strings are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgAnimalTypeStage, Builder> {
    public String id;

    public String name;

    public String description;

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

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    @Override
    public MsgAnimalTypeStage build() {
      return new MsgAnimalTypeStage(id, name, description, super.buildUnknownFields());
    }
  }
}
