/*
 * A Wire protobuf message. The fields are immutable and are built through Builder. ADAPTER writes
 * and reads them as tags 1 to 4. Tags it does not know are kept as unknown fields while decoding
 * and written back when encoding. equals, hashCode and redact include or handle them too.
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
import java.util.List;

import okio.ByteString;

/**
 * An animal type with the stages an animal of that type passes through.
 */
public final class MsgAnimalType extends Message<MsgAnimalType, MsgAnimalType.Builder> {
  public static final ProtoAdapter<MsgAnimalType> ADAPTER = new ProtoAdapter_MsgAnimalType();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied here. A string absent from the wire stays null.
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

  /**
   * Never null once built, and unmodifiable. Each stage is a separate tag-4 entry on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.sybelia.elunda.proto.MsgAnimalTypeStage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MsgAnimalTypeStage> stages;

  public MsgAnimalType(String id, String name, String description, List<MsgAnimalTypeStage> stages) {
    this(id, name, description, stages, ByteString.EMPTY);
  }

  public MsgAnimalType(String id, String name, String description, List<MsgAnimalTypeStage> stages, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.description = description;
    // The caller's list is copied, so later changes to it do not reach the message.
    this.stages = Internal.immutableCopyOf("stages", stages);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.description = description;
    // A mutable copy, so edits made in the builder leave this message unchanged.
    builder.stages = Internal.copyOf("stages", stages);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgAnimalType)) return false;
    MsgAnimalType o = (MsgAnimalType) other;
    // Unknown fields count too: equal known fields with different extra wire data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description)
        && stages.equals(o.stages);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed. A hash that
    // really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with a multiplier of 37. A null string adds 0.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + stages.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field that is present adds ", name=value". Null strings and an empty stages list are
    // left out.
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (description != null) builder.append(", description=").append(description);
    if (!stages.isEmpty()) builder.append(", stages=").append(stages);
    // Replaces the leading ", " with the type name. Only id "a" gives "MsgAnimalType{id=a}". With
    // nothing set, replace clamps to the empty text and gives "MsgAnimalType{}".
    return builder.replace(0, 2, "MsgAnimalType{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgAnimalType extends ProtoAdapter<MsgAnimalType> {
    public ProtoAdapter_MsgAnimalType() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgAnimalType.class);
    }

    @Override
    public int encodedSize(MsgAnimalType value) {
      // Must agree with encode. A null string adds 0 bytes, just as encode writes nothing for it.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.description)
          + MsgAnimalTypeStage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.stages)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgAnimalType value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
      // The stages are written one tag-4 entry each, in list order.
      MsgAnimalTypeStage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.stages);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgAnimalType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes. nextTag returns -1 at the end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a string tag appears more than once, the last value wins.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 entry appends one stage, so stages keep their wire order.
          case 4: builder.stages.add(MsgAnimalTypeStage.ADAPTER.decode(reader)); break;
          // An unknown tag keeps its raw value and encoding, so that encode writes it back.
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
    public MsgAnimalType redact(MsgAnimalType value) {
      // The strings are kept as they are, each stage is redacted by its own adapter, and the
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.stages, MsgAnimalTypeStage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgAnimalType, Builder> {
    public String id;

    public String name;

    public String description;

    public List<MsgAnimalTypeStage> stages;

    public Builder() {
      // Starts as an empty mutable list, so decode can append stages directly.
      stages = Internal.newMutableList();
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

    public Builder stages(List<MsgAnimalTypeStage> stages) {
      // Rejects null elements. The list is stored as given and is only copied by build.
      Internal.checkElementsNotNull(stages);
      this.stages = stages;
      return this;
    }

    @Override
    public MsgAnimalType build() {
      // The constructor makes an immutable copy of the stages, so the builder can still be changed
      // and reused afterwards.
      return new MsgAnimalType(id, name, description, stages, super.buildUnknownFields());
    }
  }
}
