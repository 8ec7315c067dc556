/*
 * Holds one cached report as a Protocol Buffers message on the Wire runtime. It has two strings
 * (dategenerated under tag 1, period under tag 6) and five nested report sections under tags 2 to
 * 5 and 7. Instances are immutable and come from Builder, either set by hand or filled by the
 * nested adapter's decode, which then calls build. The adapter's encodedSize and encode walk the
 * same fields with the same tags, and delegate each section to that section type's ADAPTER.
 * Unknown tags read during decode are kept in unknownFields and written back out by encode.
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

public final class MsgReportCache extends Message<MsgReportCache, MsgReportCache.Builder> {
  /**
   * One shared adapter; the constructors hand it to the Message base, and each nested section's
   * ADAPTER is named in the WireField annotations below.
   */
  public static final ProtoAdapter<MsgReportCache> ADAPTER = new ProtoAdapter_MsgReportCache();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DATEGENERATED = "";

  public static final String DEFAULT_PERIOD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dategenerated;

  /**
   * Tag 6 is declared between tags 1 and 2, and encode and encodedSize follow declaration order,
   * so period is written second even though its tag number is higher; decode accepts the tags in
   * any order.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String period;

  @WireField(
      tag = 2,
      adapter = "com.sybelia.elunda.proto.MsgReportProduction#ADAPTER"
  )
  public final MsgReportProduction production;

  @WireField(
      tag = 3,
      adapter = "com.sybelia.elunda.proto.MsgReportFinancial#ADAPTER"
  )
  public final MsgReportFinancial financial;

  @WireField(
      tag = 4,
      adapter = "com.sybelia.elunda.proto.MsgReportOperation#ADAPTER"
  )
  public final MsgReportOperation operation;

  @WireField(
      tag = 5,
      adapter = "com.sybelia.elunda.proto.MsgReportHerdComposition#ADAPTER"
  )
  public final MsgReportHerdComposition herdComposition;

  @WireField(
      tag = 7,
      adapter = "com.sybelia.elunda.proto.MsgReportVariableCosts#ADAPTER"
  )
  public final MsgReportVariableCosts variableCosts;

  public MsgReportCache(String dategenerated, String period, MsgReportProduction production,
      MsgReportFinancial financial, MsgReportOperation operation,
      MsgReportHerdComposition herdComposition, MsgReportVariableCosts variableCosts) {
    // Passes an empty ByteString for unknown fields, so the result equals a decoded message with
    // the same values and no extra tags.
    this(dategenerated, period, production, financial, operation, herdComposition, variableCosts, ByteString.EMPTY);
  }

  public MsgReportCache(String dategenerated, String period, MsgReportProduction production,
      MsgReportFinancial financial, MsgReportOperation operation,
      MsgReportHerdComposition herdComposition, MsgReportVariableCosts variableCosts,
      ByteString unknownFields) {
    // No field is checked for null; any of the seven may be null, which encode treats as absent.
    super(ADAPTER, unknownFields);
    this.dategenerated = dategenerated;
    this.period = period;
    this.production = production;
    this.financial = financial;
    this.operation = operation;
    this.herdComposition = herdComposition;
    this.variableCosts = variableCosts;
  }

  /**
   * Copies every field and the unknown bytes, so building the returned Builder unchanged yields a
   * message equal to this one; redact starts from this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dategenerated = dategenerated;
    builder.period = period;
    builder.production = production;
    builder.financial = financial;
    builder.operation = operation;
    builder.herdComposition = herdComposition;
    builder.variableCosts = variableCosts;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgReportCache)) return false;
    MsgReportCache o = (MsgReportCache) other;
    // Unknown fields take part in equality, so two messages with identical known fields differ if
    // only one was decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dategenerated, o.dategenerated)
        && Internal.equals(period, o.period)
        && Internal.equals(production, o.production)
        && Internal.equals(financial, o.financial)
        && Internal.equals(operation, o.operation)
        && Internal.equals(herdComposition, o.herdComposition)
        && Internal.equals(variableCosts, o.variableCosts);
  }

  @Override
  public int hashCode() {
    // The hashCode field is a cache in the Message base where 0 means not yet computed, so a
    // message whose hash works out to exactly 0 is recomputed on every call; each step folds in a
    // field as result * 37 + its hash, with 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (dategenerated != null ? dategenerated.hashCode() : 0);
      result = result * 37 + (period != null ? period.hashCode() : 0);
      result = result * 37 + (production != null ? production.hashCode() : 0);
      result = result * 37 + (financial != null ? financial.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + (herdComposition != null ? herdComposition.hashCode() : 0);
      result = result * 37 + (variableCosts != null ? variableCosts.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (dategenerated != null) builder.append(", dategenerated=").append(dategenerated);
    if (period != null) builder.append(", period=").append(period);
    if (production != null) builder.append(", production=").append(production);
    if (financial != null) builder.append(", financial=").append(financial);
    if (operation != null) builder.append(", operation=").append(operation);
    if (herdComposition != null) builder.append(", herdComposition=").append(herdComposition);
    if (variableCosts != null) builder.append(", variableCosts=").append(variableCosts);
    // Every appended piece starts with ", ", so the first two characters are replaced by the class
    // prefix: with only period set to "Q1", ", period=Q1" becomes "MsgReportCache{period=Q1}".
    // With every field null the builder is empty and the result is "MsgReportCache{}".
    return builder.replace(0, 2, "MsgReportCache{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgReportCache extends ProtoAdapter<MsgReportCache> {
    public ProtoAdapter_MsgReportCache() {
      // Length-delimited, so a MsgReportCache nested inside another message is written as a byte
      // length followed by its encoded fields.
      super(FieldEncoding.LENGTH_DELIMITED, MsgReportCache.class);
    }

    @Override
    public int encodedSize(MsgReportCache value) {
      // Must cover the same fields and tags as encode, because the length prefix of an enclosing
      // message comes from this sum; a field added to one and not the other breaks that framing.
      // Null fields add 0 bytes, since the Wire adapters skip null values.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.dategenerated)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.period)
          + MsgReportProduction.ADAPTER.encodedSizeWithTag(2, value.production)
          + MsgReportFinancial.ADAPTER.encodedSizeWithTag(3, value.financial)
          + MsgReportOperation.ADAPTER.encodedSizeWithTag(4, value.operation)
          + MsgReportHerdComposition.ADAPTER.encodedSizeWithTag(5, value.herdComposition)
          + MsgReportVariableCosts.ADAPTER.encodedSizeWithTag(7, value.variableCosts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgReportCache value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dategenerated);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.period);
      MsgReportProduction.ADAPTER.encodeWithTag(writer, 2, value.production);
      MsgReportFinancial.ADAPTER.encodeWithTag(writer, 3, value.financial);
      MsgReportOperation.ADAPTER.encodeWithTag(writer, 4, value.operation);
      MsgReportHerdComposition.ADAPTER.encodeWithTag(writer, 5, value.herdComposition);
      MsgReportVariableCosts.ADAPTER.encodeWithTag(writer, 7, value.variableCosts);
      // Unknown fields kept from decode go after all known fields, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgReportCache decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once they are
      // used up, which ends the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice calls its setter again, so the later value replaces the earlier one,
          // nested sections included.
          case 1: builder.dategenerated(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.period(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.production(MsgReportProduction.ADAPTER.decode(reader)); break;
          case 3: builder.financial(MsgReportFinancial.ADAPTER.decode(reader)); break;
          case 4: builder.operation(MsgReportOperation.ADAPTER.decode(reader)); break;
          case 5: builder.herdComposition(MsgReportHerdComposition.ADAPTER.decode(reader)); break;
          case 7: builder.variableCosts(MsgReportVariableCosts.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored in the
            // Builder, so it survives a decode and re-encode round trip.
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
    public MsgReportCache redact(MsgReportCache value) {
      // Redaction keeps both strings as they are, replaces each non-null section with its own
      // redacted form and drops all unknown fields.
      Builder builder = value.newBuilder();
      if (builder.production != null) builder.production = MsgReportProduction.ADAPTER.redact(builder.production);
      if (builder.financial != null) builder.financial = MsgReportFinancial.ADAPTER.redact(builder.financial);
      if (builder.operation != null) builder.operation = MsgReportOperation.ADAPTER.redact(builder.operation);
      if (builder.herdComposition != null) builder.herdComposition = MsgReportHerdComposition.ADAPTER.redact(builder.herdComposition);
      if (builder.variableCosts != null) builder.variableCosts = MsgReportVariableCosts.ADAPTER.redact(builder.variableCosts);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable holder whose public fields are set directly by newBuilder and redact, or through the
   * chaining setters below.
   */
  public static final class Builder extends Message.Builder<MsgReportCache, Builder> {
    public String dategenerated;

    public String period;

    public MsgReportProduction production;

    public MsgReportFinancial financial;

    public MsgReportOperation operation;

    public MsgReportHerdComposition herdComposition;

    public MsgReportVariableCosts variableCosts;

    public Builder() {
    }

    public Builder dategenerated(String dategenerated) {
      this.dategenerated = dategenerated;
      return this;
    }

    public Builder period(String period) {
      this.period = period;
      return this;
    }

    public Builder production(MsgReportProduction production) {
      this.production = production;
      return this;
    }

    public Builder financial(MsgReportFinancial financial) {
      this.financial = financial;
      return this;
    }

    public Builder operation(MsgReportOperation operation) {
      this.operation = operation;
      return this;
    }

    public Builder herdComposition(MsgReportHerdComposition herdComposition) {
      this.herdComposition = herdComposition;
      return this;
    }

    public Builder variableCosts(MsgReportVariableCosts variableCosts) {
      this.variableCosts = variableCosts;
      return this;
    }

    @Override
    public MsgReportCache build() {
      // Performs no checks, so any mix of null fields builds; unknown fields gathered through
      // addUnknownField or addUnknownFields are passed into the message.
      return new MsgReportCache(dategenerated, period, production, financial, operation, herdComposition, variableCosts, super.buildUnknownFields());
    }
  }
}
