/*
 * Carries seven optional string fields as one immutable protobuf message and converts it to and
 * from the wire format. Callers fill a mutable Builder and call build(); newBuilder() copies a
 * message back into a Builder for edits. The nested adapter, reached through ADAPTER, sizes,
 * writes and reads the seven tags and keeps fields with unrecognized tags so that a later encode
 * writes them again. A null field means absent: encoding, hashing and toString skip it.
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

public final class MsgReportHerdComposition extends Message<MsgReportHerdComposition, MsgReportHerdComposition.Builder> {
  /**
   * One shared codec instance; the constructor hands it to the superclass, and every encode,
   * decode and size call for this type goes through it.
   */
  public static final ProtoAdapter<MsgReportHerdComposition> ADAPTER = new ProtoAdapter_MsgReportHerdComposition();

  private static final long serialVersionUID = 0L;

  /**
   * The code shown here does not apply these constants: a field missing from the input decodes as
   * null.
   */
  public static final String DEFAULT_TT_LACTATING = "";

  public static final String DEFAULT_CALVES = "";

  public static final String DEFAULT_BULLS = "";

  public static final String DEFAULT_HEIFERS = "";

  public static final String DEFAULT_TT_NON_LACTATING = "";

  public static final String DEFAULT_MATURE_COWS = "";

  /**
   * Tag 1 on the wire. Each of the six fields is a nullable string, and the tag numbers 1 to 6
   * must match the adapter's switch cases and write calls.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tt_lactating;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String calves;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bulls;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String heifers;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tt_non_lactating;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mature_cows;

  public MsgReportHerdComposition(String tt_lactating, String calves, String bulls,
      String heifers, String tt_non_lactating, String mature_cows) {
    // A message built directly starts with no unknown fields.
    this(tt_lactating, calves, bulls, heifers, tt_non_lactating, mature_cows, ByteString.EMPTY);
  }

  public MsgReportHerdComposition(String tt_lactating, String calves, String bulls,
      String heifers, String tt_non_lactating, String mature_cows, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tt_lactating = tt_lactating;
    this.calves = calves;
    this.bulls = bulls;
    this.heifers = heifers;
    this.tt_non_lactating = tt_non_lactating;
    this.mature_cows = mature_cows;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tt_lactating = tt_lactating;
    builder.calves = calves;
    builder.bulls = bulls;
    builder.heifers = heifers;
    builder.tt_non_lactating = tt_non_lactating;
    builder.mature_cows = mature_cows;
    // Unknown fields are copied too, so a message rebuilt from this builder still encodes the
    // unrecognized bytes it was decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgReportHerdComposition)) return false;
    MsgReportHerdComposition o = (MsgReportHerdComposition) other;
    // Unknown fields count toward equality, so two messages with the same six strings but
    // different unrecognized bytes are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tt_lactating, o.tt_lactating)
        && Internal.equals(calves, o.calves)
        && Internal.equals(bulls, o.bulls)
        && Internal.equals(heifers, o.heifers)
        && Internal.equals(tt_non_lactating, o.tt_non_lactating)
        && Internal.equals(mature_cows, o.mature_cows);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means "not yet computed". A message
    // whose hash really is 0 recomputes it on each call and gets the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // adding 0. For example, a running value of 2 and a null field give 74. Int overflow wraps
      // silently.
      result = result * 37 + (tt_lactating != null ? tt_lactating.hashCode() : 0);
      result = result * 37 + (calves != null ? calves.hashCode() : 0);
      result = result * 37 + (bulls != null ? bulls.hashCode() : 0);
      result = result * 37 + (heifers != null ? heifers.hashCode() : 0);
      result = result * 37 + (tt_non_lactating != null ? tt_non_lactating.hashCode() : 0);
      result = result * 37 + (mature_cows != null ? mature_cows.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tt_lactating != null) builder.append(", tt_lactating=").append(tt_lactating);
    if (calves != null) builder.append(", calves=").append(calves);
    if (bulls != null) builder.append(", bulls=").append(bulls);
    if (heifers != null) builder.append(", heifers=").append(heifers);
    if (tt_non_lactating != null) builder.append(", tt_non_lactating=").append(tt_non_lactating);
    if (mature_cows != null) builder.append(", mature_cows=").append(mature_cows);
    // Each present field was appended with a leading ", ", so replacing the first two characters
    // turns that separator into the class name and brace. With every field null the builder is
    // empty, replace clamps its end index, and the result is MsgReportHerdComposition{}. Unknown
    // fields are not printed.
    return builder.replace(0, 2, "MsgReportHerdComposition{").append('}').toString();
  }

  /**
   * A mutable builder whose fields are set directly or through the chaining setters. Any field
   * left unset is null in the built message.
   */
  public static final class Builder extends Message.Builder<MsgReportHerdComposition, Builder> {
    public String tt_lactating;

    public String calves;

    public String bulls;

    public String heifers;

    public String tt_non_lactating;

    public String mature_cows;

    public Builder() {
    }

    public Builder tt_lactating(String tt_lactating) {
      this.tt_lactating = tt_lactating;
      return this;
    }

    public Builder calves(String calves) {
      this.calves = calves;
      return this;
    }

    public Builder bulls(String bulls) {
      this.bulls = bulls;
      return this;
    }

    public Builder heifers(String heifers) {
      this.heifers = heifers;
      return this;
    }

    public Builder tt_non_lactating(String tt_non_lactating) {
      this.tt_non_lactating = tt_non_lactating;
      return this;
    }

    public Builder mature_cows(String mature_cows) {
      this.mature_cows = mature_cows;
      return this;
    }

    @Override
    public MsgReportHerdComposition build() {
      return new MsgReportHerdComposition(tt_lactating, calves, bulls, heifers, tt_non_lactating, mature_cows, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgReportHerdComposition extends ProtoAdapter<MsgReportHerdComposition> {
    public ProtoAdapter_MsgReportHerdComposition() {
      // Length-delimited because a nested message goes out as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MsgReportHerdComposition.class);
    }

    @Override
    public int encodedSize(MsgReportHerdComposition value) {
      // Must equal exactly what encode writes and skip the same null fields, since this size
      // becomes the length prefix when the message is nested. Unknown fields count by their raw
      // byte length.
      return (value.tt_lactating != null ? STRING.encodedSizeWithTag(1, value.tt_lactating) : 0)
          + (value.calves != null ? STRING.encodedSizeWithTag(2, value.calves) : 0)
          + (value.bulls != null ? STRING.encodedSizeWithTag(3, value.bulls) : 0)
          + (value.heifers != null ? STRING.encodedSizeWithTag(4, value.heifers) : 0)
          + (value.tt_non_lactating != null ? STRING.encodedSizeWithTag(5, value.tt_non_lactating) : 0)
          + (value.mature_cows != null ? STRING.encodedSizeWithTag(6, value.mature_cows) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgReportHerdComposition value) throws IOException {
      // Known fields are written in tag order, then the stored unknown bytes are appended
      // unchanged.
      if (value.tt_lactating != null) STRING.encodeWithTag(writer, 1, value.tt_lactating);
      if (value.calves != null) STRING.encodeWithTag(writer, 2, value.calves);
      if (value.bulls != null) STRING.encodeWithTag(writer, 3, value.bulls);
      if (value.heifers != null) STRING.encodeWithTag(writer, 4, value.heifers);
      if (value.tt_non_lactating != null) STRING.encodeWithTag(writer, 5, value.tt_non_lactating);
      if (value.mature_cows != null) STRING.encodeWithTag(writer, 6, value.mature_cows);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgReportHerdComposition decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must go to endMessage after the loop so the reader can close this message's
      // bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag overwrites the earlier value
      // through its setter, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.tt_lactating(STRING.decode(reader)); break;
          case 2: builder.calves(STRING.decode(reader)); break;
          case 3: builder.bulls(STRING.decode(reader)); break;
          case 4: builder.heifers(STRING.decode(reader)); break;
          case 5: builder.tt_non_lactating(STRING.decode(reader)); break;
          case 6: builder.mature_cows(STRING.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and kept on the
            // builder.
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
    public MsgReportHerdComposition redact(MsgReportHerdComposition value) {
      // Only unknown fields are removed; the six string fields pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
