/*
 * Holds one notification record as an immutable Wire protobuf message with seven nullable fields:
 * four strings and three 64-bit integers. It also converts that record to and from the protobuf
 * wire format. Instances come from the constructors or from Builder, whose build() hands the
 * collected values and buffered unknown fields to the full constructor; newBuilder() turns an
 * instance back into a Builder. The static ADAPTER does the byte work: decode fills a Builder tag
 * by tag, while encode and encodedSize walk the same fields in the same order. Tags it does not
 * recognise are kept as unknown fields and written back out on encode.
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

public final class MsgNotification extends Message<MsgNotification, MsgNotification.Builder> {
  /**
   * Shared by every instance through the super call in the constructor, and used for all encoding
   * and decoding of this type.
   */
  public static final ProtoAdapter<MsgNotification> ADAPTER = new ProtoAdapter_MsgNotification();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values record the field defaults, but the constructors store arguments as given,
   * so a field that is never set stays null rather than taking these values.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_DETAIL = "";

  public static final String DEFAULT_TYPE = "";

  public static final Long DEFAULT_STARTSHOWINGON = 0L;

  public static final Long DEFAULT_STARTDATENOTIFICATION = 0L;

  public static final Long DEFAULT_ENDDATE = 0L;

  /**
   * Identifier for the notification
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * Tags 1 to 3 and 7 are strings; tag numbers, not declaration order, decide what appears on the
   * wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String detail;

  /**
   * Type (optional)
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type;

  /**
   * Tags 4 to 6 are encoded as INT64 varints, so a negative value takes ten bytes on the wire
   * while small positive values take one or two.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startShowingOn;

  /**
   * Optional: When to start notification
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startDateNotification;

  /**
   * Optional: When to stop notification
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long endDate;

  public MsgNotification(String id, String title, String detail, String type, Long startShowingOn,
      Long startDateNotification, Long endDate) {
    // Starts with no unknown fields, so a message built here re-encodes to exactly its seven known
    // fields.
    this(id, title, detail, type, startShowingOn, startDateNotification, endDate, ByteString.EMPTY);
  }

  public MsgNotification(String id, String title, String detail, String type, Long startShowingOn,
      Long startDateNotification, Long endDate, ByteString unknownFields) {
    // Message keeps the adapter and unknown bytes; no field is checked for null or replaced by a
    // default.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.title = title;
    this.detail = detail;
    this.type = type;
    this.startShowingOn = startShowingOn;
    this.startDateNotification = startDateNotification;
    this.endDate = endDate;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so build() on an unchanged builder yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    builder.detail = detail;
    builder.type = type;
    builder.startShowingOn = startShowingOn;
    builder.startDateNotification = startDateNotification;
    builder.endDate = endDate;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgNotification)) return false;
    MsgNotification o = (MsgNotification) other;
    // Unknown fields are compared too, so two messages with the same known fields but different
    // retained unknown bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(title, o.title)
        && Internal.equals(detail, o.detail)
        && Internal.equals(type, o.type)
        && Internal.equals(startShowingOn, o.startShowingOn)
        && Internal.equals(startDateNotification, o.startDateNotification)
        && Internal.equals(endDate, o.endDate);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the hashCode field inherited from Message, with 0 meaning not yet
    // computed; a message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0; for
      // example, unknown-field hash 1 and id "a" (hash 97) with all else null give 1*37+97 = 134
      // before the remaining steps.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (detail != null ? detail.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (startShowingOn != null ? startShowingOn.hashCode() : 0);
      result = result * 37 + (startDateNotification != null ? startDateNotification.hashCode() : 0);
      result = result * 37 + (endDate != null ? endDate.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with ", ", so the first two characters are always a
    // separator if anything was appended.
    if (id != null) builder.append(", id=").append(id);
    if (title != null) builder.append(", title=").append(title);
    if (detail != null) builder.append(", detail=").append(detail);
    if (type != null) builder.append(", type=").append(type);
    if (startShowingOn != null) builder.append(", startShowingOn=").append(startShowingOn);
    if (startDateNotification != null) builder.append(", startDateNotification=").append(startDateNotification);
    if (endDate != null) builder.append(", endDate=").append(endDate);
    // Swaps the leading ", " for the class name; id "a" and title "b" turn ", id=a, title=b" into
    // "MsgNotification{id=a, title=b}", and an empty builder gives "MsgNotification{}" because
    // replace clamps the end to the length.
    return builder.replace(0, 2, "MsgNotification{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MsgNotification, Builder> {
    public String id;

    public String title;

    public String detail;

    public String type;

    public Long startShowingOn;

    public Long startDateNotification;

    public Long endDate;

    public Builder() {
    }

    /**
     * Identifier for the notification
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder detail(String detail) {
      this.detail = detail;
      return this;
    }

    /**
     * Type (optional)
     */
    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder startShowingOn(Long startShowingOn) {
      this.startShowingOn = startShowingOn;
      return this;
    }

    /**
     * Optional: When to start notification
     */
    public Builder startDateNotification(Long startDateNotification) {
      this.startDateNotification = startDateNotification;
      return this;
    }

    /**
     * Optional: When to stop notification
     */
    public Builder endDate(Long endDate) {
      this.endDate = endDate;
      return this;
    }

    @Override
    public MsgNotification build() {
      // buildUnknownFields packs the unknown fields added by decode or newBuilder into the bytes
      // that encode later writes back.
      return new MsgNotification(id, title, detail, type, startShowingOn, startDateNotification, endDate, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgNotification extends ProtoAdapter<MsgNotification> {
    public ProtoAdapter_MsgNotification() {
      // LENGTH_DELIMITED because a nested message of this type is written as a length-prefixed
      // byte run.
      super(FieldEncoding.LENGTH_DELIMITED, MsgNotification.class);
    }

    @Override
    public int encodedSize(MsgNotification value) {
      // Null fields add 0 bytes; this sum must match exactly what encode writes, including the raw
      // unknown bytes, or callers sizing a buffer from it will be wrong.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.detail)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.startShowingOn)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.startDateNotification)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.endDate)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgNotification value) throws IOException {
      // Fields are written in declaration order, so tag 7 comes before tag 4; decode accepts tags
      // in any order.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.detail);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.startShowingOn);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.startDateNotification);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.endDate);
      // Retained unknown bytes go after the known fields, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader can check it
      // consumed exactly this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; if a tag appears twice, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.title(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.detail(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 7: {
            builder.type(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.startShowingOn(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 5: {
            builder.startDateNotification(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 6: {
            builder.endDate(ProtoAdapter.INT64.decode(reader));
            break;
          }
          default: {
            // For an unrecognised tag, the value is read with a raw adapter chosen by its wire
            // encoding and stored so it is not lost on re-encode.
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
    public MsgNotification redact(MsgNotification value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; all seven known values are kept in the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
