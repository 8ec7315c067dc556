/*
 * Holds eight report values, all nullable strings, in an immutable Wire protobuf message and
 * converts it to and from binary form. Instances come from the constructors, from Builder.build(),
 * or from ADAPTER.decode, which fills a Builder one tag at a time and then builds. newBuilder
 * copies an instance back into a mutable Builder. The nested adapter writes tags 1 to 8 in order
 * and then any unknown-field bytes, and encodedSize must add up exactly the same pieces because
 * Wire uses that total as the length prefix.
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
 * A null field is left out of the encoded bytes and out of toString. A difference between null and
 * a value still counts in equals.
 */
public final class MsgReportProduction extends Message<MsgReportProduction, MsgReportProduction.Builder> {
  /**
   * Shared codec for this type, handed to the base Message so the inherited encode paths use it.
   */
  public static final ProtoAdapter<MsgReportProduction> ADAPTER = new ProtoAdapter_MsgReportProduction();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_LITRES_MILKED = "";

  public static final String DEFAULT_COWS_MILKED = "";

  public static final String DEFAULT_AVG_PER_COW = "";

  public static final String DEFAULT_AVG_MOST_PRODUCTIVE_COW = "";

  public static final String DEFAULT_AVG_LEAST_PRODUCTIVE_COW = "";

  public static final String DEFAULT_FARM_WORKING_EXPENSES = "";

  public static final String DEFAULT_COST_OF_PRODUCTION = "";

  public static final String DEFAULT_MILK_SALES = "";

  /**
   * Tags 1 to 8 fix the binary layout. Renumbering one here also means changing its case in decode
   * and its number in encode and encodedSize, or existing bytes land in the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String litres_milked;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cows_milked;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avg_per_cow;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avg_most_productive_cow;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avg_least_productive_cow;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String farm_working_expenses;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cost_of_production;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String milk_sales;

  /**
   * Constructor for messages built in code, which carry no unknown fields.
   */
  public MsgReportProduction(String litres_milked, String cows_milked, String avg_per_cow,
      String avg_most_productive_cow, String avg_least_productive_cow,
      String farm_working_expenses, String cost_of_production, String milk_sales) {
    this(litres_milked, cows_milked, avg_per_cow, avg_most_productive_cow, avg_least_productive_cow, farm_working_expenses, cost_of_production, milk_sales, ByteString.EMPTY);
  }

  public MsgReportProduction(String litres_milked, String cows_milked, String avg_per_cow,
      String avg_most_productive_cow, String avg_least_productive_cow,
      String farm_working_expenses, String cost_of_production, String milk_sales,
      ByteString unknownFields) {
    // The base class keeps unknownFields. Decoded bytes with unrecognised tags end up there, so a
    // re-encode can write them back out.
    super(ADAPTER, unknownFields);
    this.litres_milked = litres_milked;
    this.cows_milked = cows_milked;
    this.avg_per_cow = avg_per_cow;
    this.avg_most_productive_cow = avg_most_productive_cow;
    this.avg_least_productive_cow = avg_least_productive_cow;
    this.farm_working_expenses = farm_working_expenses;
    this.cost_of_production = cost_of_production;
    this.milk_sales = milk_sales;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder. Calling build() on the
   * unchanged builder gives a message equal to this one, and later changes to the builder leave
   * this instance as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.litres_milked = litres_milked;
    builder.cows_milked = cows_milked;
    builder.avg_per_cow = avg_per_cow;
    builder.avg_most_productive_cow = avg_most_productive_cow;
    builder.avg_least_productive_cow = avg_least_productive_cow;
    builder.farm_working_expenses = farm_working_expenses;
    builder.cost_of_production = cost_of_production;
    builder.milk_sales = milk_sales;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgReportProduction)) return false;
    MsgReportProduction o = (MsgReportProduction) other;
    // Unknown fields take part in equality. Two messages with the same eight strings but different
    // unrecognised bytes from decoding are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(litres_milked, o.litres_milked)
        && Internal.equals(cows_milked, o.cows_milked)
        && Internal.equals(avg_per_cow, o.avg_per_cow)
        && Internal.equals(avg_most_productive_cow, o.avg_most_productive_cow)
        && Internal.equals(avg_least_productive_cow, o.avg_least_productive_cow)
        && Internal.equals(farm_working_expenses, o.farm_working_expenses)
        && Internal.equals(cost_of_production, o.cost_of_production)
        && Internal.equals(milk_sales, o.milk_sales);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where zero means not yet computed.
    // Each step is result*37 plus the field's hash, and a null field adds 0. For example, a
    // running value r followed by a null field becomes r*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (litres_milked != null ? litres_milked.hashCode() : 0);
      result = result * 37 + (cows_milked != null ? cows_milked.hashCode() : 0);
      result = result * 37 + (avg_per_cow != null ? avg_per_cow.hashCode() : 0);
      result = result * 37 + (avg_most_productive_cow != null ? avg_most_productive_cow.hashCode() : 0);
      result = result * 37 + (avg_least_productive_cow != null ? avg_least_productive_cow.hashCode() : 0);
      result = result * 37 + (farm_working_expenses != null ? farm_working_expenses.hashCode() : 0);
      result = result * 37 + (cost_of_production != null ? cost_of_production.hashCode() : 0);
      result = result * 37 + (milk_sales != null ? milk_sales.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (litres_milked != null) builder.append(", litres_milked=").append(litres_milked);
    if (cows_milked != null) builder.append(", cows_milked=").append(cows_milked);
    if (avg_per_cow != null) builder.append(", avg_per_cow=").append(avg_per_cow);
    if (avg_most_productive_cow != null) builder.append(", avg_most_productive_cow=").append(avg_most_productive_cow);
    if (avg_least_productive_cow != null) builder.append(", avg_least_productive_cow=").append(avg_least_productive_cow);
    if (farm_working_expenses != null) builder.append(", farm_working_expenses=").append(farm_working_expenses);
    if (cost_of_production != null) builder.append(", cost_of_production=").append(cost_of_production);
    if (milk_sales != null) builder.append(", milk_sales=").append(milk_sales);
    // Each present field was appended with a leading ", ", so replacing the first two characters
    // swaps that separator for the type name. With only litres_milked="12" set, the output is
    // MsgReportProduction{litres_milked=12}. If every field is null the builder is empty, replace
    // clamps its end to 0, and the output is MsgReportProduction{}.
    return builder.replace(0, 2, "MsgReportProduction{").append('}').toString();
  }

  /**
   * Mutable staging object with public fields and chained setters. It does no checking, so any
   * field may still be null when build() runs.
   */
  public static final class Builder extends Message.Builder<MsgReportProduction, Builder> {
    public String litres_milked;

    public String cows_milked;

    public String avg_per_cow;

    public String avg_most_productive_cow;

    public String avg_least_productive_cow;

    public String farm_working_expenses;

    public String cost_of_production;

    public String milk_sales;

    public Builder() {
    }

    public Builder litres_milked(String litres_milked) {
      this.litres_milked = litres_milked;
      return this;
    }

    public Builder cows_milked(String cows_milked) {
      this.cows_milked = cows_milked;
      return this;
    }

    public Builder avg_per_cow(String avg_per_cow) {
      this.avg_per_cow = avg_per_cow;
      return this;
    }

    public Builder avg_most_productive_cow(String avg_most_productive_cow) {
      this.avg_most_productive_cow = avg_most_productive_cow;
      return this;
    }

    public Builder avg_least_productive_cow(String avg_least_productive_cow) {
      this.avg_least_productive_cow = avg_least_productive_cow;
      return this;
    }

    public Builder farm_working_expenses(String farm_working_expenses) {
      this.farm_working_expenses = farm_working_expenses;
      return this;
    }

    public Builder cost_of_production(String cost_of_production) {
      this.cost_of_production = cost_of_production;
      return this;
    }

    public Builder milk_sales(String milk_sales) {
      this.milk_sales = milk_sales;
      return this;
    }

    @Override
    public MsgReportProduction build() {
      // Each call creates a new immutable message from the current field values plus the unknown
      // fields gathered through addUnknownField or addUnknownFields.
      return new MsgReportProduction(litres_milked, cows_milked, avg_per_cow, avg_most_productive_cow, avg_least_productive_cow, farm_working_expenses, cost_of_production, milk_sales, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgReportProduction extends ProtoAdapter<MsgReportProduction> {
    public ProtoAdapter_MsgReportProduction() {
      // LENGTH_DELIMITED makes Wire write this message as a length-prefixed field when it is
      // nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, MsgReportProduction.class);
    }

    @Override
    public int encodedSize(MsgReportProduction value) {
      // Must match encode field for field: this sum of tagged string sizes plus the raw unknown
      // bytes becomes the length prefix. A null field counts as 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.litres_milked)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.cows_milked)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.avg_per_cow)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.avg_most_productive_cow)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.avg_least_productive_cow)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.farm_working_expenses)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.cost_of_production)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.milk_sales)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgReportProduction value) throws IOException {
      // Writes tags in ascending order, then appends the retained unknown bytes unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.litres_milked);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cows_milked);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avg_per_cow);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avg_most_productive_cow);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avg_least_productive_cow);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.farm_working_expenses);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.cost_of_production);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.milk_sales);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgReportProduction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read, so nextTag returns -1 at this message's end
      // and the loop stops there.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice in the input, its setter runs again and the later value
          // replaces the earlier one.
          case 1: builder.litres_milked(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cows_milked(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avg_per_cow(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.avg_most_productive_cow(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.avg_least_productive_cow(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.farm_working_expenses(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.cost_of_production(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.milk_sales(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag outside 1 to 8 is read with the adapter for its wire type and kept on the
            // builder. Unfamiliar fields are carried into the built message rather than causing a
            // failure.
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
    public MsgReportProduction redact(MsgReportProduction value) {
      // Only unknown fields are removed. All eight strings are kept, since none of their WireField
      // annotations marks them as redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
