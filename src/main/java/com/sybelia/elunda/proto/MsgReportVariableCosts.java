/*
 * Carries four cost values as nullable strings in an immutable Wire protobuf message, with a
 * Builder and a nested ProtoAdapter laid out the same way as MsgReportProduction. Decoding fills a
 * Builder tag by tag and then builds. Encoding writes tags 1 to 4 in order followed by any
 * unknown-field bytes, and encodedSize must sum the same parts.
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

public final class MsgReportVariableCosts extends Message<MsgReportVariableCosts, MsgReportVariableCosts.Builder> {
  /**
   * Codec passed to the base Message so its encode methods use this adapter.
   */
  public static final ProtoAdapter<MsgReportVariableCosts> ADAPTER = new ProtoAdapter_MsgReportVariableCosts();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_HERD_COSTS = "";

  public static final String DEFAULT_FEED_COSTS = "";

  public static final String DEFAULT_OVERHEAD_COSTS = "";

  public static final String DEFAULT_SHED_COSTS = "";

  /**
   * Tags 1 to 4 are the binary contract. Each must agree with its case in decode and the numbers
   * used in encode and encodedSize.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String herd_costs;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String feed_costs;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String overhead_costs;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String shed_costs;

  public MsgReportVariableCosts(String herd_costs, String feed_costs, String overhead_costs,
      String shed_costs) {
    // Messages built in code start with ByteString.EMPTY, meaning there are no unrecognised fields
    // to write back.
    this(herd_costs, feed_costs, overhead_costs, shed_costs, ByteString.EMPTY);
  }

  public MsgReportVariableCosts(String herd_costs, String feed_costs, String overhead_costs,
      String shed_costs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.herd_costs = herd_costs;
    this.feed_costs = feed_costs;
    this.overhead_costs = overhead_costs;
    this.shed_costs = shed_costs;
  }

  /**
   * Round-trip helper: calling build() on the returned Builder, if unchanged, gives a message
   * equal to this one, unknown fields included.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.herd_costs = herd_costs;
    builder.feed_costs = feed_costs;
    builder.overhead_costs = overhead_costs;
    builder.shed_costs = shed_costs;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgReportVariableCosts)) return false;
    MsgReportVariableCosts o = (MsgReportVariableCosts) other;
    // Unknown bytes are compared first. Messages that differ only in unrecognised fields decoded
    // from input are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(herd_costs, o.herd_costs)
        && Internal.equals(feed_costs, o.feed_costs)
        && Internal.equals(overhead_costs, o.overhead_costs)
        && Internal.equals(shed_costs, o.shed_costs);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with zero as the not-computed marker. Each field
    // folds in as result*37 + hash, and a null adds 0, so a null herd_costs contributes nothing
    // beyond the multiply.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (herd_costs != null ? herd_costs.hashCode() : 0);
      result = result * 37 + (feed_costs != null ? feed_costs.hashCode() : 0);
      result = result * 37 + (overhead_costs != null ? overhead_costs.hashCode() : 0);
      result = result * 37 + (shed_costs != null ? shed_costs.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (herd_costs != null) builder.append(", herd_costs=").append(herd_costs);
    if (feed_costs != null) builder.append(", feed_costs=").append(feed_costs);
    if (overhead_costs != null) builder.append(", overhead_costs=").append(overhead_costs);
    if (shed_costs != null) builder.append(", shed_costs=").append(shed_costs);
    // Strips the leading ", " of the first present field. With only feed_costs="40" set, the
    // output is MsgReportVariableCosts{feed_costs=40}; with all fields null, it is
    // MsgReportVariableCosts{}.
    return builder.replace(0, 2, "MsgReportVariableCosts{").append('}').toString();
  }

  /**
   * Setters only assign and return the builder for chaining. Nothing is checked, so null fields
   * pass straight into build().
   */
  public static final class Builder extends Message.Builder<MsgReportVariableCosts, Builder> {
    public String herd_costs;

    public String feed_costs;

    public String overhead_costs;

    public String shed_costs;

    public Builder() {
    }

    public Builder herd_costs(String herd_costs) {
      this.herd_costs = herd_costs;
      return this;
    }

    public Builder feed_costs(String feed_costs) {
      this.feed_costs = feed_costs;
      return this;
    }

    public Builder overhead_costs(String overhead_costs) {
      this.overhead_costs = overhead_costs;
      return this;
    }

    public Builder shed_costs(String shed_costs) {
      this.shed_costs = shed_costs;
      return this;
    }

    @Override
    public MsgReportVariableCosts build() {
      return new MsgReportVariableCosts(herd_costs, feed_costs, overhead_costs, shed_costs, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgReportVariableCosts extends ProtoAdapter<MsgReportVariableCosts> {
    public ProtoAdapter_MsgReportVariableCosts() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgReportVariableCosts.class);
    }

    @Override
    public int encodedSize(MsgReportVariableCosts value) {
      // Supplies the length prefix when this message is nested. It must count the same fields as
      // encode, and a null field sizes to 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.herd_costs)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.feed_costs)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.overhead_costs)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.shed_costs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgReportVariableCosts value) throws IOException {
      // Fields go onto the wire in tag order, with the unknown bytes written after them.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.herd_costs);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.feed_costs);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.overhead_costs);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.shed_costs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgReportVariableCosts decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds set by beginMessage are reached. A repeated tag
      // overwrites the earlier value through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.herd_costs(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.feed_costs(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.overhead_costs(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.shed_costs(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type and stored on the builder rather than
            // rejected, so they survive a decode followed by a re-encode.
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
    public MsgReportVariableCosts redact(MsgReportVariableCosts value) {
      // Redaction here only clears unknown fields; the four cost strings pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
