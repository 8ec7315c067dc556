/*
 * Holds a pregnancy diagnosis as an immutable Wire protobuf message with three nullable fields: an
 * id string, a two-valued Result enum and an INT64 expected delivery date. Builder collects
 * values, build() hands them with buffered unknown fields to the full constructor, and
 * newBuilder() reverses that. The static ADAPTER writes the fields as tags 1 to 3 and decodes them
 * into a Builder. An enum number it does not recognise becomes a retained unknown field instead of
 * an error, so that number survives a decode followed by a re-encode.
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

import okio.ByteString;

public final class MsgPregnancyDiagnosis extends Message<MsgPregnancyDiagnosis, MsgPregnancyDiagnosis.Builder> {
  public static final ProtoAdapter<MsgPregnancyDiagnosis> ADAPTER = new ProtoAdapter_MsgPregnancyDiagnosis();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  /**
   * This is the constant with wire value 0; the constructors do not apply it, so an absent result
   * stays null.
   */
  public static final MsgPregnancyDiagnosis.Result DEFAULT_RESULT = MsgPregnancyDiagnosis.Result.PRENGNANT;

  public static final Long DEFAULT_EXPECTED_DELIVERY_DATE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * The enum adapter is named by string, so renaming Result or its ADAPTER field requires changing
   * this annotation as well.
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelia.elunda.proto.MsgPregnancyDiagnosis$Result#ADAPTER"
  )
  public final Result result;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long expected_delivery_date;

  public MsgPregnancyDiagnosis(String id, Result result, Long expected_delivery_date) {
    this(id, result, expected_delivery_date, ByteString.EMPTY);
  }

  public MsgPregnancyDiagnosis(String id, Result result, Long expected_delivery_date,
      ByteString unknownFields) {
    // Arguments are stored as given, with no null check and no default substituted.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.result = result;
    this.expected_delivery_date = expected_delivery_date;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.result = result;
    builder.expected_delivery_date = expected_delivery_date;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgPregnancyDiagnosis)) return false;
    MsgPregnancyDiagnosis o = (MsgPregnancyDiagnosis) other;
    // Retained unknown fields are compared too, and two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(result, o.result)
        && Internal.equals(expected_delivery_date, o.expected_delivery_date);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the inherited hashCode field, where 0 means not computed; for
    // example, unknown hash 1 and id "a" (97) give 1*37+97 = 134 after the id step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      // this.result is needed because the local variable result shadows the field here.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (expected_delivery_date != null ? expected_delivery_date.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (result != null) builder.append(", result=").append(result);
    if (expected_delivery_date != null) builder.append(", expected_delivery_date=").append(expected_delivery_date);
    // For example, only result set to NOT_PREGNANT prints
    // "MsgPregnancyDiagnosis{result=NOT_PREGNANT}".
    return builder.replace(0, 2, "MsgPregnancyDiagnosis{").append('}').toString();
  }

  public enum Result implements WireEnum {
    /**
     * The number passed to each constant is what getValue returns and what goes on the wire;
     * fromValue must map the same numbers back.
     */
    PRENGNANT(0),

    NOT_PREGNANT(1);

    public static final ProtoAdapter<Result> ADAPTER = new ProtoAdapter_Result();

    private final int value;

    Result(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Result fromValue(int value) {
      // Any number other than 0 or 1 yields null, which the enum adapter reports as
      // EnumConstantNotFoundException during decode.
      switch (value) {
        case 0: return PRENGNANT;
        case 1: return NOT_PREGNANT;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_Result extends EnumAdapter<Result> {
      ProtoAdapter_Result() {
        super(Result.class);
      }

      @Override
      protected Result fromValue(int value) {
        // Delegates to the public lookup so there is a single mapping from numbers to constants.
        return Result.fromValue(value);
      }
    }
  }

  public static final class Builder extends Message.Builder<MsgPregnancyDiagnosis, Builder> {
    public String id;

    public Result result;

    public Long expected_delivery_date;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    public Builder expected_delivery_date(Long expected_delivery_date) {
      this.expected_delivery_date = expected_delivery_date;
      return this;
    }

    @Override
    public MsgPregnancyDiagnosis build() {
      // Unknown fields include any unrecognised Result numbers saved during decode.
      return new MsgPregnancyDiagnosis(id, result, expected_delivery_date, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgPregnancyDiagnosis extends ProtoAdapter<MsgPregnancyDiagnosis> {
    public ProtoAdapter_MsgPregnancyDiagnosis() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgPregnancyDiagnosis.class);
    }

    @Override
    public int encodedSize(MsgPregnancyDiagnosis value) {
      // A null result adds 0 bytes; this total must stay in step with encode.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + Result.ADAPTER.encodedSizeWithTag(2, value.result)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.expected_delivery_date)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgPregnancyDiagnosis value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      // Writes the constant's getValue() as a varint under tag 2.
      Result.ADAPTER.encodeWithTag(writer, 2, value.result);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expected_delivery_date);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgPregnancyDiagnosis decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            // An unrecognised number, such as 5, makes the adapter throw; the catch stores it as
            // unknown field (2, VARINT, 5L), leaving result unset so re-encoding writes the 5
            // back.
            try {
              builder.result(Result.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            builder.expected_delivery_date(ProtoAdapter.INT64.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read raw by their wire encoding and kept.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MsgPregnancyDiagnosis redact(MsgPregnancyDiagnosis value) {
      Builder builder = value.newBuilder();
      // Only unknown fields, including saved Result numbers, are dropped; id, result and date
      // stay.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
