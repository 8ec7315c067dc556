/*
 * Defines a protobuf message with no declared fields on the Wire runtime. Every tag read goes into
 * the unknown fields, and encoding writes those bytes back as they were. Equality, hashing and
 * encoded size depend only on those unknown bytes, and the Builder carries nothing else.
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
 * A production period template. No field of it is in use.
 */
public final class MsgProductionTemplate extends Message<MsgProductionTemplate, MsgProductionTemplate.Builder> {
  public static final ProtoAdapter<MsgProductionTemplate> ADAPTER = new ProtoAdapter_MsgProductionTemplate();

  private static final long serialVersionUID = 0L;

  /**
   * An instance with no bytes at all; it encodes to zero bytes.
   */
  public MsgProductionTemplate() {
    this(ByteString.EMPTY);
  }

  public MsgProductionTemplate(ByteString unknownFields) {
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
    if (!(other instanceof MsgProductionTemplate)) return false;
    return unknownFields().equals(((MsgProductionTemplate) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Unlike the messages with fields, the hash is not cached: it is taken from the unknown bytes
    // on each call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Gives the same text whatever unknown fields are held.
    return "MsgProductionTemplate{}";
  }

  private static final class ProtoAdapter_MsgProductionTemplate extends ProtoAdapter<MsgProductionTemplate> {
    public ProtoAdapter_MsgProductionTemplate() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgProductionTemplate.class);
    }

    @Override
    public int encodedSize(MsgProductionTemplate value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgProductionTemplate value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgProductionTemplate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no known tags the switch has only its default branch, so each field read is stored as
      // unknown.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public MsgProductionTemplate redact(MsgProductionTemplate value) {
      // Drops everything, so the result always equals new MsgProductionTemplate().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgProductionTemplate, Builder> {
    public Builder() {
    }

    @Override
    public MsgProductionTemplate build() {
      // Whatever unknown fields the builder collected become the whole content of the message.
      return new MsgProductionTemplate(super.buildUnknownFields());
    }
  }
}
