/*
 * Carries an id, an animal_id, two INT32 readings (am_record, pm_record) alongside two DOUBLE ones
 * (am_record_d, pm_record_d), and two INT64 values, with a Builder and a private ProtoAdapter for
 * the protobuf form. A message is made through Builder then build(), and decode() fills a new
 * Builder tag by tag before building it. The integer and double readings sit on separate tags;
 * nothing here converts between them or keeps them consistent. Any field may be null, which
 * encoding skips and decoding leaves as null, and unrecognised tags survive a round trip as raw
 * bytes.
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

public final class MsgMilkProduction extends Message<MsgMilkProduction, MsgMilkProduction.Builder> {
  /**
   * The constructor passes this shared adapter to Message, which routes instance-level
   * serialization through ProtoAdapter_MsgMilkProduction.
   */
  public static final ProtoAdapter<MsgMilkProduction> ADAPTER = new ProtoAdapter_MsgMilkProduction();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build() nor decode() consults these constants; a message read from bytes that lack tag
   * 3, for example, has am_record == null, not 0.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_ANIMAL_ID = "";

  public static final Integer DEFAULT_AM_RECORD = 0;

  public static final Integer DEFAULT_PM_RECORD = 0;

  public static final Long DEFAULT_COLLECT_DATE = 0L;

  public static final Long DEFAULT_LAST_MODIFIED = 0L;

  public static final Double DEFAULT_AM_RECORD_D = 0.0d;

  public static final Double DEFAULT_PM_RECORD_D = 0.0d;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animal_id;

  /**
   * Written as an INT32 varint, so size depends on value: 300 takes 2 bytes plus a 1-byte key, 3
   * in all, while any negative value takes 10 bytes plus the key.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer am_record;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pm_record;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long collect_date;

  /**
   * Written as an INT64 varint, so larger values take more bytes, up to 10 plus the key.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long last_modified;

  /**
   * DOUBLE is a fixed 64-bit encoding, so tags 7 and 8 each cost 1 key byte + 8 bytes = 9 bytes
   * when set, whatever the value.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double am_record_d;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double pm_record_d;

  public MsgMilkProduction(String id, String animal_id, Integer am_record, Integer pm_record,
      Long collect_date, Long last_modified, Double am_record_d, Double pm_record_d) {
    this(id, animal_id, am_record, pm_record, collect_date, last_modified, am_record_d, pm_record_d, ByteString.EMPTY);
  }

  /**
   * unknownFields carries encoded bytes of unrecognised tags; the shorter constructor supplies
   * ByteString.EMPTY.
   */
  public MsgMilkProduction(String id, String animal_id, Integer am_record, Integer pm_record,
      Long collect_date, Long last_modified, Double am_record_d, Double pm_record_d,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.animal_id = animal_id;
    this.am_record = am_record;
    this.pm_record = pm_record;
    this.collect_date = collect_date;
    this.last_modified = last_modified;
    this.am_record_d = am_record_d;
    this.pm_record_d = pm_record_d;
  }

  @Override
  public Builder newBuilder() {
    // Copies all eight fields and the unknown-field bytes, so an unmodified builder rebuilds an
    // equal message.
    Builder builder = new Builder();
    builder.id = id;
    builder.animal_id = animal_id;
    builder.am_record = am_record;
    builder.pm_record = pm_record;
    builder.collect_date = collect_date;
    builder.last_modified = last_modified;
    builder.am_record_d = am_record_d;
    builder.pm_record_d = pm_record_d;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgMilkProduction)) return false;
    MsgMilkProduction o = (MsgMilkProduction) other;
    // The retained unknown-field bytes are compared first, so messages that differ only in unknown
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(animal_id, o.animal_id)
        && Internal.equals(am_record, o.am_record)
        && Internal.equals(pm_record, o.pm_record)
        && Internal.equals(collect_date, o.collect_date)
        && Internal.equals(last_modified, o.last_modified)
        && Internal.equals(am_record_d, o.am_record_d)
        && Internal.equals(pm_record_d, o.pm_record_d);
  }

  @Override
  public int hashCode() {
    // The result is stored in the inherited hashCode field with 0 meaning "not computed", so a
    // true hash of 0 is recalculated on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (animal_id != null ? animal_id.hashCode() : 0);
      result = result * 37 + (am_record != null ? am_record.hashCode() : 0);
      result = result * 37 + (pm_record != null ? pm_record.hashCode() : 0);
      result = result * 37 + (collect_date != null ? collect_date.hashCode() : 0);
      result = result * 37 + (last_modified != null ? last_modified.hashCode() : 0);
      // Double.hashCode distinguishes 0.0 from -0.0, so messages that differ only in that sign get
      // different hashes.
      result = result * 37 + (am_record_d != null ? am_record_d.hashCode() : 0);
      result = result * 37 + (pm_record_d != null ? pm_record_d.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (animal_id != null) builder.append(", animal_id=").append(animal_id);
    if (am_record != null) builder.append(", am_record=").append(am_record);
    if (pm_record != null) builder.append(", pm_record=").append(pm_record);
    if (collect_date != null) builder.append(", collect_date=").append(collect_date);
    if (last_modified != null) builder.append(", last_modified=").append(last_modified);
    if (am_record_d != null) builder.append(", am_record_d=").append(am_record_d);
    if (pm_record_d != null) builder.append(", pm_record_d=").append(pm_record_d);
    // The leading ", " of the first appended field is replaced with the prefix. For example,
    // am_record=3 and am_record_d=2.5 give "MsgMilkProduction{am_record=3, am_record_d=2.5}", and
    // with no fields set the result is "MsgMilkProduction{}".
    return builder.replace(0, 2, "MsgMilkProduction{").append('}').toString();
  }

  /**
   * Public fields and chaining setters; no setter checks its argument, and null is accepted to
   * mean absent.
   */
  public static final class Builder extends Message.Builder<MsgMilkProduction, Builder> {
    public String id;

    public String animal_id;

    public Integer am_record;

    public Integer pm_record;

    public Long collect_date;

    public Long last_modified;

    public Double am_record_d;

    public Double pm_record_d;

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder animal_id(String animal_id) {
      this.animal_id = animal_id;
      return this;
    }

    public Builder am_record(Integer am_record) {
      this.am_record = am_record;
      return this;
    }

    public Builder pm_record(Integer pm_record) {
      this.pm_record = pm_record;
      return this;
    }

    public Builder collect_date(Long collect_date) {
      this.collect_date = collect_date;
      return this;
    }

    public Builder last_modified(Long last_modified) {
      this.last_modified = last_modified;
      return this;
    }

    public Builder am_record_d(Double am_record_d) {
      this.am_record_d = am_record_d;
      return this;
    }

    public Builder pm_record_d(Double pm_record_d) {
      this.pm_record_d = pm_record_d;
      return this;
    }

    @Override
    public MsgMilkProduction build() {
      // Builds even when nothing is set, leaving missing fields null and attaching the unknown
      // fields collected so far.
      return new MsgMilkProduction(id, animal_id, am_record, pm_record, collect_date, last_modified, am_record_d, pm_record_d, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgMilkProduction extends ProtoAdapter<MsgMilkProduction> {
    public ProtoAdapter_MsgMilkProduction() {
      // LENGTH_DELIMITED means this message is written with a length prefix when nested inside
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, MsgMilkProduction.class);
    }

    @Override
    public int encodedSize(MsgMilkProduction value) {
      // This must equal the bytes encode() writes, because it becomes the length prefix when the
      // message is nested. For example, with am_record=300 and am_record_d=1.5 set, the size is 3
      // + 9 = 12 bytes; null fields contribute nothing.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.animal_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.am_record)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.pm_record)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.collect_date)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.last_modified)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.am_record_d)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.pm_record_d)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgMilkProduction value) throws IOException {
      // Fields go out in tag order 1 through 8, then the unknown bytes are written verbatim, so
      // after a round trip unknown tags follow tag 8 whatever their original position.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.animal_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.am_record);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pm_record);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.collect_date);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.last_modified);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.am_record_d);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.pm_record_d);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgMilkProduction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage to close this message; nextTag
      // signals the end with -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.animal_id(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag calls its setter again and overwrites the earlier value, so the last
          // occurrence wins.
          case 3: builder.am_record(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.pm_record(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.collect_date(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.last_modified(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.am_record_d(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 8: builder.pm_record_d(ProtoAdapter.DOUBLE.decode(reader)); break;
          default: {
            // Tags outside 1 to 8 are read with the raw adapter for their wire type and added to
            // the builder's unknown fields instead of being skipped.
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
    public MsgMilkProduction redact(MsgMilkProduction value) {
      // No field here is marked for redaction, so the copy keeps all eight values and only the
      // unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
