/*
 * Carries a financial report section as a Protocol Buffers message with eight string fields under
 * tags 1 to 8, so every amount travels as text and no numeric parsing happens here. MsgReportCache
 * embeds it under its tag 3 and sizes, writes, reads and redacts it through this class's ADAPTER.
 * Values are assembled in Builder, by hand or by ADAPTER.decode, and fixed by build. Encode writes
 * the non-null fields in tag order and then any unknown bytes kept from decoding.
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

public final class MsgReportFinancial extends Message<MsgReportFinancial, MsgReportFinancial.Builder> {
  /**
   * Used by MsgReportCache for its tag 3 section, and passed to the Message base by the
   * constructor below.
   */
  public static final ProtoAdapter<MsgReportFinancial> ADAPTER = new ProtoAdapter_MsgReportFinancial();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REVENUE = "";

  public static final String DEFAULT_AVG_PRICE_PERLTR = "";

  public static final String DEFAULT_OPERATION_COSTS = "";

  public static final String DEFAULT_COST_PER_ANIMAL = "";

  public static final String DEFAULT_NETCASH = "";

  public static final String DEFAULT_NONCASH = "";

  public static final String DEFAULT_OWNER_CONTRIBUTIONS = "";

  public static final String DEFAULT_OTHERS = "";

  /**
   * Tags run 1 to 8 in declaration order, so the bytes from encode come out in ascending tag
   * order.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String revenue;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avg_price_perLtr;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String operation_costs;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cost_per_animal;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String netcash;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String noncash;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String owner_contributions;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String others;

  public MsgReportFinancial(String revenue, String avg_price_perLtr, String operation_costs,
      String cost_per_animal, String netcash, String noncash, String owner_contributions,
      String others) {
    // Starts with no unknown fields, so the encoded form holds only the non-null strings among the
    // eight.
    this(revenue, avg_price_perLtr, operation_costs, cost_per_animal, netcash, noncash, owner_contributions, others, ByteString.EMPTY);
  }

  public MsgReportFinancial(String revenue, String avg_price_perLtr, String operation_costs,
      String cost_per_animal, String netcash, String noncash, String owner_contributions,
      String others, ByteString unknownFields) {
    // All eight values are stored as given; null means the field is absent and is left out of
    // encode and toString.
    super(ADAPTER, unknownFields);
    this.revenue = revenue;
    this.avg_price_perLtr = avg_price_perLtr;
    this.operation_costs = operation_costs;
    this.cost_per_animal = cost_per_animal;
    this.netcash = netcash;
    this.noncash = noncash;
    this.owner_contributions = owner_contributions;
    this.others = others;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.revenue = revenue;
    builder.avg_price_perLtr = avg_price_perLtr;
    builder.operation_costs = operation_costs;
    builder.cost_per_animal = cost_per_animal;
    builder.netcash = netcash;
    builder.noncash = noncash;
    builder.owner_contributions = owner_contributions;
    builder.others = others;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgReportFinancial)) return false;
    MsgReportFinancial o = (MsgReportFinancial) other;
    // Compares the unknown bytes first and then each string with null-aware equality, so an absent
    // field equals only another absent field, not an empty string.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(revenue, o.revenue)
        && Internal.equals(avg_price_perLtr, o.avg_price_perLtr)
        && Internal.equals(operation_costs, o.operation_costs)
        && Internal.equals(cost_per_animal, o.cost_per_animal)
        && Internal.equals(netcash, o.netcash)
        && Internal.equals(noncash, o.noncash)
        && Internal.equals(owner_contributions, o.owner_contributions)
        && Internal.equals(others, o.others);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the base's hashCode field; the result folds in the unknown
    // bytes' hash and then each string in declaration order as result * 37 + hash, with 0 for
    // null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (revenue != null ? revenue.hashCode() : 0);
      result = result * 37 + (avg_price_perLtr != null ? avg_price_perLtr.hashCode() : 0);
      result = result * 37 + (operation_costs != null ? operation_costs.hashCode() : 0);
      result = result * 37 + (cost_per_animal != null ? cost_per_animal.hashCode() : 0);
      result = result * 37 + (netcash != null ? netcash.hashCode() : 0);
      result = result * 37 + (noncash != null ? noncash.hashCode() : 0);
      result = result * 37 + (owner_contributions != null ? owner_contributions.hashCode() : 0);
      result = result * 37 + (others != null ? others.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (revenue != null) builder.append(", revenue=").append(revenue);
    if (avg_price_perLtr != null) builder.append(", avg_price_perLtr=").append(avg_price_perLtr);
    if (operation_costs != null) builder.append(", operation_costs=").append(operation_costs);
    if (cost_per_animal != null) builder.append(", cost_per_animal=").append(cost_per_animal);
    if (netcash != null) builder.append(", netcash=").append(netcash);
    if (noncash != null) builder.append(", noncash=").append(noncash);
    if (owner_contributions != null) builder.append(", owner_contributions=").append(owner_contributions);
    if (others != null) builder.append(", others=").append(others);
    // Example: revenue "100" and others "x" give ", revenue=100, others=x", whose first two
    // characters become the prefix, yielding "MsgReportFinancial{revenue=100, others=x}"; values
    // are printed as they are stored.
    return builder.replace(0, 2, "MsgReportFinancial{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgReportFinancial extends ProtoAdapter<MsgReportFinancial> {
    public ProtoAdapter_MsgReportFinancial() {
      // Length-delimited, matching how MsgReportCache writes it as a nested field with a
      // byte-length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, MsgReportFinancial.class);
    }

    @Override
    public int encodedSize(MsgReportFinancial value) {
      // Sum of each non-null string's tagged size plus the kept unknown bytes; it must match what
      // encode writes, because the enclosing MsgReportCache prefixes this section with this
      // length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.revenue)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.avg_price_perLtr)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.operation_costs)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.cost_per_animal)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.netcash)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.noncash)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.owner_contributions)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.others)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgReportFinancial value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.revenue);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avg_price_perLtr);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.operation_costs);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cost_per_animal);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.netcash);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.noncash);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.owner_contributions);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.others);
      // Unknown bytes go last, after the eight known fields, as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgReportFinancial decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage once nextTag reports -1 at
      // the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each known tag overwrites its builder field, so if a tag appears twice the last string
          // read wins; tags that never appear leave their field null.
          case 1: builder.revenue(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.avg_price_perLtr(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.operation_costs(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.cost_per_animal(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.netcash(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.noncash(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.owner_contributions(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.others(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type and kept in the Builder, so encode writes
            // them back rather than dropping them.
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
    public MsgReportFinancial redact(MsgReportFinancial value) {
      // No field of this message is redacted: all eight strings are kept and only the unknown
      // bytes are cleared. MsgReportCache.redact calls this for its financial section.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable value holder with public fields and chaining setters; it does no validation, and it
   * can be changed and built again after build.
   */
  public static final class Builder extends Message.Builder<MsgReportFinancial, Builder> {
    public String revenue;

    public String avg_price_perLtr;

    public String operation_costs;

    public String cost_per_animal;

    public String netcash;

    public String noncash;

    public String owner_contributions;

    public String others;

    public Builder() {
    }

    public Builder revenue(String revenue) {
      this.revenue = revenue;
      return this;
    }

    public Builder avg_price_perLtr(String avg_price_perLtr) {
      this.avg_price_perLtr = avg_price_perLtr;
      return this;
    }

    public Builder operation_costs(String operation_costs) {
      this.operation_costs = operation_costs;
      return this;
    }

    public Builder cost_per_animal(String cost_per_animal) {
      this.cost_per_animal = cost_per_animal;
      return this;
    }

    public Builder netcash(String netcash) {
      this.netcash = netcash;
      return this;
    }

    public Builder noncash(String noncash) {
      this.noncash = noncash;
      return this;
    }

    public Builder owner_contributions(String owner_contributions) {
      this.owner_contributions = owner_contributions;
      return this;
    }

    public Builder others(String others) {
      this.others = others;
      return this;
    }

    @Override
    public MsgReportFinancial build() {
      // Passes the current field values and any unknown fields added to this Builder; no field is
      // required, so any combination of nulls builds.
      return new MsgReportFinancial(revenue, avg_price_perLtr, operation_costs, cost_per_animal, netcash, noncash, owner_contributions, others, super.buildUnknownFields());
    }
  }
}
