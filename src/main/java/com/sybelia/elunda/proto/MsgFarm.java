/*
 * Holds a farm's id, name and location as an immutable protobuf message, with a Builder for
 * construction and a nested adapter for the wire form under tags 1, 2 and 3. The adapter decodes
 * into a Builder and encodes straight from the message fields. It writes unknown fields after the
 * known ones, so unrecognized data survives a round trip.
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
 * The farm a user belongs to.
 */
public final class MsgFarm extends Message<MsgFarm, MsgFarm.Builder> {
  public static final ProtoAdapter<MsgFarm> ADAPTER = new ProtoAdapter_MsgFarm();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not used by the constructors or by decode. A field missing from the input
   * stays null and is then left out of encoding.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_LOCATION = "";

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
  public final String location;

  public MsgFarm(String id, String name, String location) {
    this(id, name, location, ByteString.EMPTY);
  }

  public MsgFarm(String id, String name, String location, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.location = location;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.location = location;
    // Copying the unknown fields keeps a builder round trip equal to the original message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgFarm)) return false;
    MsgFarm o = (MsgFarm) other;
    // Unknown fields are compared first, and Internal.equals is used for the strings because any
    // of them may be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(location, o.location);
  }

  @Override
  public int hashCode() {
    // As an example of the fold, start from the unknown-field hash h: an id with hash 5 and a null
    // name and location give ((h * 37 + 5) * 37 + 0) * 37 + 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (location != null) builder.append(", location=").append(location);
    // With id "f" and location "x" set, the text is "MsgFarm{id=f, location=x}"; the skipped name
    // leaves no gap.
    return builder.replace(0, 2, "MsgFarm{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgFarm extends ProtoAdapter<MsgFarm> {
    public ProtoAdapter_MsgFarm() {
      // LENGTH_DELIMITED means a parent writes this message as a length prefix followed by the
      // bytes counted by encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, MsgFarm.class);
    }

    @Override
    public int encodedSize(MsgFarm value) {
      // Changing encode without changing this sum would give parents a wrong length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.location)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgFarm value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.location);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgFarm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags 1 to 3 go to the setters, so a repeated tag keeps its last value. Any other tag is
      // kept as an unknown field with its wire type.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.location(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage needs the token from beginMessage, so the two calls must stay paired around the
      // loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MsgFarm redact(MsgFarm value) {
      Builder builder = value.newBuilder();
      // Removes only the unknown fields; id, name and location are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgFarm, Builder> {
    public String id;

    public String name;

    public String location;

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

    public Builder location(String location) {
      this.location = location;
      return this;
    }

    @Override
    public MsgFarm build() {
      return new MsgFarm(id, name, location, super.buildUnknownFields());
    }
  }
}
