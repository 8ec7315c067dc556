/*
 * Represents a batch record that has no known fields: the message carries only the unknown fields
 * read from the wire, and the adapter writes those bytes back unchanged. Decoding sends every tag
 * to the unknown-field path, and redaction yields an empty message.
 */
package com.sybelia.elunda.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A batch record. No field of it is in use.
 */
public final class MsgBatches extends Message<MsgBatches, MsgBatches.Builder> {
  public static final ProtoAdapter<MsgBatches> ADAPTER = new ProtoAdapter_MsgBatches();

  private static final long serialVersionUID = 0L;

  public MsgBatches() {
    this(ByteString.EMPTY);
  }

  public MsgBatches(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgBatches)) return false;
    // With no known fields, equality and the hash depend only on the unknown bytes, so two decoded
    // batches are equal only when those bytes match.
    return unknownFields().equals(((MsgBatches) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Unknown fields are left out of the text, so batches that differ only in them print the same.
    return "MsgBatches{}";
  }

  private static final class ProtoAdapter_MsgBatches extends ProtoAdapter<MsgBatches> {
    public ProtoAdapter_MsgBatches() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgBatches.class);
    }

    @Override
    public int encodedSize(MsgBatches value) {
      // The encoded size is just the stored byte count, so an empty batch encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgBatches value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgBatches decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag, whatever its number, lands here and is kept together with its wire type.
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
    public MsgBatches redact(MsgBatches value) {
      Builder builder = value.newBuilder();
      // Redaction removes all content, leaving a batch equal to new MsgBatches().
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgBatches, Builder> {
    public Builder() {
    }

    @Override
    public MsgBatches build() {
      return new MsgBatches(super.buildUnknownFields());
    }
  }
}
