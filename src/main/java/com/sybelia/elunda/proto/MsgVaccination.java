/*
 * Carries a vaccination record as an immutable protobuf message on the Wire runtime, with three
 * optional string fields: id on tag 1, name on tag 2 and disease on tag 3. Values go into the
 * Builder, build() freezes them, and the nested adapter converts between messages and bytes.
 * Decoding fills a fresh Builder tag by tag and keeps unrecognised tags as unknown fields, which
 * encoding appends after the known ones. Those unknown bytes also take part in equality and
 * hashing.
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
 * A vaccination given to an animal.
 */
public final class MsgVaccination extends Message<MsgVaccination, MsgVaccination.Builder> {
  /**
   * Declared before any instance is made because both constructors give it to the superclass.
   */
  public static final ProtoAdapter<MsgVaccination> ADAPTER = new ProtoAdapter_MsgVaccination();

  private static final long serialVersionUID = 0L;

  /**
   * No code here applies these constants; a field absent from the input decodes to null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DISEASE = "";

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
  public final String disease;

  /**
   * Convenience form with empty unknown fields; null arguments mean unset.
   */
  public MsgVaccination(String id, String name, String disease) {
    this(id, name, disease, ByteString.EMPTY);
  }

  public MsgVaccination(String id, String name, String disease, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.disease = disease;
  }

  @Override
  public Builder newBuilder() {
    // Carries over all three values and the unknown fields, so build() without changes yields an
    // equal message.
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.disease = disease;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgVaccination)) return false;
    MsgVaccination o = (MsgVaccination) other;
    // Unknown bytes are compared first; a difference there alone makes two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(disease, o.disease);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached 0 means "not computed"; e.g. with unknown-fields hash u and only name set with hash
    // n, the result is (u*37*37 + n)*37.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (disease != null ? disease.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (disease != null) builder.append(", disease=").append(disease);
    // The first set field's leading ", " becomes the prefix; e.g. name=X and disease=Y give
    // "MsgVaccination{name=X, disease=Y}".
    return builder.replace(0, 2, "MsgVaccination{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgVaccination extends ProtoAdapter<MsgVaccination> {
    public ProtoAdapter_MsgVaccination() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgVaccination.class);
    }

    @Override
    public int encodedSize(MsgVaccination value) {
      // Sums key, length and bytes of each set field, plus the unknown bytes; null fields add 0,
      // matching encode, which skips them.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.disease)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgVaccination value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.disease);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgVaccination decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1; if a tag repeats, the later value replaces the earlier
      // one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.disease(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The field's wire encoding decides how it is read raw before it is stored as unknown.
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
    public MsgVaccination redact(MsgVaccination value) {
      // Known values are all kept; only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgVaccination, Builder> {
    public String id;

    public String name;

    public String disease;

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

    public Builder disease(String disease) {
      this.disease = disease;
      return this;
    }

    @Override
    public MsgVaccination build() {
      // Accepts any combination of null values; no field is required.
      return new MsgVaccination(id, name, disease, super.buildUnknownFields());
    }
  }
}
