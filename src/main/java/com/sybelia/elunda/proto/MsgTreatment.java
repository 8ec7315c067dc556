/*
 * Immutable protobuf message holding four optional string fields tagged 1 to 4, with a nested
 * Builder for construction and a nested adapter, exposed as ADAPTER, for encoding and decoding.
 * Encoding writes non-null fields in tag order, followed by any retained unknown bytes. Decoding
 * fills a Builder tag by tag and keeps unrecognized tags as unknown fields. Equality and hashing
 * cover the four fields plus the unknown bytes, while toString shows only the non-null fields.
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

public final class MsgTreatment extends Message<MsgTreatment, MsgTreatment.Builder> {
  public static final ProtoAdapter<MsgTreatment> ADAPTER = new ProtoAdapter_MsgTreatment();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults; an absent tag leaves its field null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_SYMPTOMS = "";

  public static final String DEFAULT_DIAGNOSIS = "";

  public static final String DEFAULT_MITIGATION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String symptoms;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String diagnosis;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mitigation;

  /**
   * Delegates with ByteString.EMPTY, for messages carrying no unknown fields.
   */
  public MsgTreatment(String id, String symptoms, String diagnosis, String mitigation) {
    this(id, symptoms, diagnosis, mitigation, ByteString.EMPTY);
  }

  public MsgTreatment(String id, String symptoms, String diagnosis, String mitigation,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.symptoms = symptoms;
    this.diagnosis = diagnosis;
    this.mitigation = mitigation;
  }

  /**
   * Copies the four strings and the unknown bytes; strings are immutable, so edits to the builder
   * never reach this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.symptoms = symptoms;
    builder.diagnosis = diagnosis;
    builder.mitigation = mitigation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgTreatment)) return false;
    MsgTreatment o = (MsgTreatment) other;
    // Messages with the same four strings still differ when their retained unknown bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(symptoms, o.symptoms)
        && Internal.equals(diagnosis, o.diagnosis)
        && Internal.equals(mitigation, o.mitigation);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode slot, where 0 means not computed. Seeding from the unknown
    // bytes keeps the hash consistent with equals.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (symptoms != null ? symptoms.hashCode() : 0);
      result = result * 37 + (diagnosis != null ? diagnosis.hashCode() : 0);
      result = result * 37 + (mitigation != null ? mitigation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (symptoms != null) builder.append(", symptoms=").append(symptoms);
    if (diagnosis != null) builder.append(", diagnosis=").append(diagnosis);
    if (mitigation != null) builder.append(", mitigation=").append(mitigation);
    // Replaces the leading comma and space of the first field with the class name; with every
    // field null the result is MsgTreatment{}.
    return builder.replace(0, 2, "MsgTreatment{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgTreatment extends ProtoAdapter<MsgTreatment> {
    public ProtoAdapter_MsgTreatment() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgTreatment.class);
    }

    @Override
    public int encodedSize(MsgTreatment value) {
      // Must mirror encode's null checks and tags. For example, symptoms "fever" gives one key
      // byte, one length byte and five data bytes, 7 in all, plus the unknown bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.symptoms != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.symptoms) : 0)
          + (value.diagnosis != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.diagnosis) : 0)
          + (value.mitigation != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mitigation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgTreatment value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.symptoms != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.symptoms);
      if (value.diagnosis != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.diagnosis);
      if (value.mitigation != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mitigation);
      // Appended last, raw, so unknown tags survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgTreatment decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end with -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.symptoms(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.diagnosis(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.mitigation(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded with the raw adapter for their wire encoding and kept
            // on the builder.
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
    public MsgTreatment redact(MsgTreatment value) {
      // Only the unknown fields are dropped; all four strings are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgTreatment, Builder> {
    public String id;

    public String symptoms;

    public String diagnosis;

    public String mitigation;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder symptoms(String symptoms) {
      this.symptoms = symptoms;
      return this;
    }

    public Builder diagnosis(String diagnosis) {
      this.diagnosis = diagnosis;
      return this;
    }

    public Builder mitigation(String mitigation) {
      this.mitigation = mitigation;
      return this;
    }

    @Override
    public MsgTreatment build() {
      // No validation: unset fields remain null and are then omitted on encode.
      return new MsgTreatment(id, symptoms, diagnosis, mitigation, super.buildUnknownFields());
    }
  }
}
