/*
 * Holds one server reply as an immutable Wire protocol buffer message. It carries a status code
 * with its text, a client version string, an optional user, farm and delete check, and thirteen
 * repeated lists of farm records. Values are made through Builder, whose build() calls the full
 * constructor, which freezes each list; newBuilder() goes the other way. ADAPTER converts to and
 * from the wire form: decode fills a Builder tag by tag, and encode writes the fields and then any
 * retained unknown bytes, with encodedSize summing the same fields. STATUS maps three numeric
 * codes to constants, and a code it doesn't know is kept as an unknown field instead of failing
 * the decode.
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
import java.util.List;

import okio.ByteString;

/**
 * Immutable once built. Equality and hashing include the retained unknown bytes, so two responses
 * whose known fields match but whose unknown bytes differ are not equal.
 */
public final class ServerResponse extends Message<ServerResponse, ServerResponse.Builder> {
  /**
   * Fixed at zero. Java serialization compares this value, so changing it makes previously
   * serialized instances unreadable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Shared by every instance: the full constructor hands it to the Message base, and the nested
   * STATUS enum has its own adapter in the same style.
   */
  public static final ProtoAdapter<ServerResponse> ADAPTER = new ProtoAdapter_ServerResponse();

  /**
   * Neither constructor nor build() puts this value in place of a null status, so a message with
   * no status set holds null in the field.
   */
  public static final STATUS DEFAULT_STATUS = STATUS.SUCCESS;

  /**
   * Like DEFAULT_STATUS, this value is not filled in by the constructors, so an unset message
   * stays null rather than empty.
   */
  public static final String DEFAULT_MESSAGE = "";

  public static final String DEFAULT_LATEST_CLIENT_VERSION = "";

  /**
   * The tag numbers in these annotations must stay equal to the numbers hard-coded separately in
   * encodedSize, encode and decode below.
   */
  @WireField(
      adapter = "com.sybelia.elunda.proto.ServerResponse$STATUS#ADAPTER",
      tag = 1
  )
  public final STATUS status;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String message;

  /**
   * Declared third although its tag is 10. Encode follows declaration order, so tag 10 goes on the
   * wire before tag 3, and decode does not depend on that order because it switches on each tag.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String latest_client_version;

  /**
   * A single nested message. It is null when absent, and if the tag appears more than once while
   * decoding, the last occurrence wins.
   */
  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgUser#ADAPTER",
      tag = 3
  )
  public final MsgUser user;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgFarm#ADAPTER",
      tag = 4
  )
  public final MsgFarm farm;

  /**
   * Each element of a repeated message field goes out as its own tag-prefixed record, and decode
   * appends one element per record it meets.
   */
  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgAnimal#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 5
  )
  public final List<MsgAnimal> animals;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgAnimalHealthInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 6
  )
  public final List<MsgAnimalHealthInfo> health_info;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgAnimalType#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 7
  )
  public final List<MsgAnimalType> animal_types;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgProductionTemplate#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 8
  )
  public final List<MsgProductionTemplate> production_period_templates;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgBulkCollection#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 9
  )
  public final List<MsgBulkCollection> production_records;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgNotification#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 11
  )
  public final List<MsgNotification> notifications;

  /**
   * A single nested message under tag 12, handled like user and farm: null when absent, and
   * redacted through its own adapter.
   */
  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgDeleteCheck#ADAPTER",
      tag = 12
  )
  public final MsgDeleteCheck delete_reponse;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgReportCache#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 13
  )
  public final List<MsgReportCache> reports;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgHerdExpense#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 14
  )
  public final List<MsgHerdExpense> herd_expenses;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgRevenue#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 15
  )
  public final List<MsgRevenue> revenue;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgFarmProduct#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 16
  )
  public final List<MsgFarmProduct> farm_products;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgProductPackage#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 17
  )
  public final List<MsgProductPackage> product_packages;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgProduct#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 18
  )
  public final List<MsgProduct> product;

  @WireField(
      adapter = "com.sybelia.elunda.proto.MsgBatches#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 19
  )
  public final List<MsgBatches> batches;

  /**
   * Convenience form with no retained unknown bytes: it forwards ByteString.EMPTY as the last
   * argument to the full constructor.
   */
  public ServerResponse(STATUS status, String message, String latest_client_version,
      MsgUser user, MsgFarm farm, List<MsgAnimal> animals, List<MsgAnimalHealthInfo> health_info,
      List<MsgAnimalType> animal_types, List<MsgProductionTemplate> production_period_templates,
      List<MsgBulkCollection> production_records, List<MsgNotification> notifications,
      MsgDeleteCheck delete_reponse, List<MsgReportCache> reports,
      List<MsgHerdExpense> herd_expenses, List<MsgRevenue> revenue,
      List<MsgFarmProduct> farm_products, List<MsgProductPackage> product_packages,
      List<MsgProduct> product, List<MsgBatches> batches) {
    this(status, message, latest_client_version, user, farm, animals, health_info, animal_types, production_period_templates, production_records, notifications, delete_reponse, reports, herd_expenses, revenue, farm_products, product_packages, product, batches, ByteString.EMPTY);
  }

  /**
   * Scalars and nested messages are stored as passed, nulls included. Each list goes through
   * Internal.immutableCopyOf with its field name, and equals, hashCode and toString later
   * dereference those stored lists without null checks.
   */
  public ServerResponse(STATUS status, String message, String latest_client_version,
      MsgUser user, MsgFarm farm, List<MsgAnimal> animals, List<MsgAnimalHealthInfo> health_info,
      List<MsgAnimalType> animal_types, List<MsgProductionTemplate> production_period_templates,
      List<MsgBulkCollection> production_records, List<MsgNotification> notifications,
      MsgDeleteCheck delete_reponse, List<MsgReportCache> reports,
      List<MsgHerdExpense> herd_expenses, List<MsgRevenue> revenue,
      List<MsgFarmProduct> farm_products, List<MsgProductPackage> product_packages,
      List<MsgProduct> product, List<MsgBatches> batches, ByteString unknownFields) {
    // The base keeps the adapter and the unknown bytes; unknownFields() returns them for equals,
    // hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.status = status;
    this.message = message;
    this.latest_client_version = latest_client_version;
    this.user = user;
    this.farm = farm;
    this.animals = Internal.immutableCopyOf("animals", animals);
    this.health_info = Internal.immutableCopyOf("health_info", health_info);
    this.animal_types = Internal.immutableCopyOf("animal_types", animal_types);
    this.production_period_templates = Internal.immutableCopyOf("production_period_templates", production_period_templates);
    this.production_records = Internal.immutableCopyOf("production_records", production_records);
    this.notifications = Internal.immutableCopyOf("notifications", notifications);
    this.delete_reponse = delete_reponse;
    this.reports = Internal.immutableCopyOf("reports", reports);
    this.herd_expenses = Internal.immutableCopyOf("herd_expenses", herd_expenses);
    this.revenue = Internal.immutableCopyOf("revenue", revenue);
    this.farm_products = Internal.immutableCopyOf("farm_products", farm_products);
    this.product_packages = Internal.immutableCopyOf("product_packages", product_packages);
    this.product = Internal.immutableCopyOf("product", product);
    this.batches = Internal.immutableCopyOf("batches", batches);
  }

  /**
   * Reverse of build(): copies every field into a fresh Builder and passes each list through
   * Internal.copyOf. Calling build() on the untouched builder gives a message with the same fields
   * and unknown bytes.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.message = message;
    builder.latest_client_version = latest_client_version;
    builder.user = user;
    builder.farm = farm;
    builder.animals = Internal.copyOf("animals", animals);
    builder.health_info = Internal.copyOf("health_info", health_info);
    builder.animal_types = Internal.copyOf("animal_types", animal_types);
    builder.production_period_templates = Internal.copyOf("production_period_templates", production_period_templates);
    builder.production_records = Internal.copyOf("production_records", production_records);
    builder.notifications = Internal.copyOf("notifications", notifications);
    builder.delete_reponse = delete_reponse;
    builder.reports = Internal.copyOf("reports", reports);
    builder.herd_expenses = Internal.copyOf("herd_expenses", herd_expenses);
    builder.revenue = Internal.copyOf("revenue", revenue);
    builder.farm_products = Internal.copyOf("farm_products", farm_products);
    builder.product_packages = Internal.copyOf("product_packages", product_packages);
    builder.product = Internal.copyOf("product", product);
    builder.batches = Internal.copyOf("batches", batches);
    // Without this step, a message rebuilt from the builder would drop fields this code does not
    // know, and re-encoding it would lose them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared first. Scalars and nested messages go through Internal.equals
   * because they may be null, while each list is compared with its own equals method.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ServerResponse)) return false;
    ServerResponse o = (ServerResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(message, o.message)
        && Internal.equals(latest_client_version, o.latest_client_version)
        && Internal.equals(user, o.user)
        && Internal.equals(farm, o.farm)
        && animals.equals(o.animals)
        && health_info.equals(o.health_info)
        && animal_types.equals(o.animal_types)
        && production_period_templates.equals(o.production_period_templates)
        && production_records.equals(o.production_records)
        && notifications.equals(o.notifications)
        && Internal.equals(delete_reponse, o.delete_reponse)
        && reports.equals(o.reports)
        && herd_expenses.equals(o.herd_expenses)
        && revenue.equals(o.revenue)
        && farm_products.equals(o.farm_products)
        && product_packages.equals(o.product_packages)
        && product.equals(o.product)
        && batches.equals(o.batches);
  }

  /**
   * Memoized in the hashCode field inherited from Message, with 0 meaning not yet computed. A
   * message whose hash really is 0 is recomputed on every call, and gets the same answer each time
   * because every field is final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step is result * 37 + next, in wrapping int arithmetic. With unknown-bytes hash u,
      // status hash s and a null message, the first three results are u, u*37 + s, then (u*37 +
      // s)*37 + 0. An empty list adds 1, the List contract's hash for an empty list.
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (latest_client_version != null ? latest_client_version.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (farm != null ? farm.hashCode() : 0);
      result = result * 37 + animals.hashCode();
      result = result * 37 + health_info.hashCode();
      result = result * 37 + animal_types.hashCode();
      result = result * 37 + production_period_templates.hashCode();
      result = result * 37 + production_records.hashCode();
      result = result * 37 + notifications.hashCode();
      result = result * 37 + (delete_reponse != null ? delete_reponse.hashCode() : 0);
      result = result * 37 + reports.hashCode();
      result = result * 37 + herd_expenses.hashCode();
      result = result * 37 + revenue.hashCode();
      result = result * 37 + farm_products.hashCode();
      result = result * 37 + product_packages.hashCode();
      result = result * 37 + product.hashCode();
      result = result * 37 + batches.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is written with a leading comma and space, and the final replace swaps
    // the first two characters for the class prefix. A response holding only FAILURE builds ",
    // status=FAILURE" and returns "ServerResponse{status=FAILURE}". Null scalars and empty lists
    // are skipped, but an empty string message still prints as "message=".
    if (status != null) builder.append(", status=").append(status);
    if (message != null) builder.append(", message=").append(message);
    if (latest_client_version != null) builder.append(", latest_client_version=").append(latest_client_version);
    if (user != null) builder.append(", user=").append(user);
    if (farm != null) builder.append(", farm=").append(farm);
    if (!animals.isEmpty()) builder.append(", animals=").append(animals);
    if (!health_info.isEmpty()) builder.append(", health_info=").append(health_info);
    if (!animal_types.isEmpty()) builder.append(", animal_types=").append(animal_types);
    if (!production_period_templates.isEmpty()) builder.append(", production_period_templates=").append(production_period_templates);
    if (!production_records.isEmpty()) builder.append(", production_records=").append(production_records);
    if (!notifications.isEmpty()) builder.append(", notifications=").append(notifications);
    if (delete_reponse != null) builder.append(", delete_reponse=").append(delete_reponse);
    if (!reports.isEmpty()) builder.append(", reports=").append(reports);
    if (!herd_expenses.isEmpty()) builder.append(", herd_expenses=").append(herd_expenses);
    if (!revenue.isEmpty()) builder.append(", revenue=").append(revenue);
    if (!farm_products.isEmpty()) builder.append(", farm_products=").append(farm_products);
    if (!product_packages.isEmpty()) builder.append(", product_packages=").append(product_packages);
    if (!product.isEmpty()) builder.append(", product=").append(product);
    if (!batches.isEmpty()) builder.append(", batches=").append(batches);
    // On an empty StringBuilder, replace clamps its end index to length 0, so a response with
    // nothing set prints "ServerResponse{}".
    return builder.replace(0, 2, "ServerResponse{").append('}').toString();
  }

  /**
   * Decoding maps numbers through fromValue and never through ordinal(), so a new constant needs
   * both a constructor value and a matching case in fromValue.
   */
  public enum STATUS implements WireEnum {
    SUCCESS(0),

    FAILURE(1),

    DUPLICATE(2);

    public static final ProtoAdapter<STATUS> ADAPTER = new ProtoAdapter_STATUS();

    private final int value;

    STATUS(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2; for example, fromValue(3) is null, so
     * callers of this public method must check the result.
     */
    public static STATUS fromValue(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return FAILURE;
        case 2: return DUPLICATE;
        default: return null;
      }
    }

    @Override public int getValue() {
      return value;
    }

    /**
     * EnumAdapter calls this hook while decoding. A null result makes the adapter throw
     * EnumConstantNotFoundException, which the message decoder catches for tag 1.
     */
    private static final class ProtoAdapter_STATUS extends EnumAdapter<STATUS> {
      ProtoAdapter_STATUS() {
        super(STATUS.class);
      }

      @Override protected STATUS fromValue(int value) {
        return STATUS.fromValue(value);
      }
    }
  }

  /**
   * Uses LENGTH_DELIMITED because an encoded message is written as a length-prefixed run of bytes
   * when it is nested inside another message.
   */
  private static final class ProtoAdapter_ServerResponse extends ProtoAdapter<ServerResponse> {
    public ProtoAdapter_ServerResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ServerResponse.class);
    }

    /**
     * Must sum exactly what encode writes, tag for tag, including the raw unknown bytes at the
     * end. When this message is nested, this figure becomes its length prefix, so a field written
     * in encode but left out here would misframe the enclosing bytes.
     */
    @Override
    public int encodedSize(ServerResponse value) {
      return STATUS.ADAPTER.encodedSizeWithTag(1, value.status)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.latest_client_version)
          + MsgUser.ADAPTER.encodedSizeWithTag(3, value.user)
          + MsgFarm.ADAPTER.encodedSizeWithTag(4, value.farm)
          + MsgAnimal.ADAPTER.asRepeated().encodedSizeWithTag(5, value.animals)
          + MsgAnimalHealthInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.health_info)
          + MsgAnimalType.ADAPTER.asRepeated().encodedSizeWithTag(7, value.animal_types)
          + MsgProductionTemplate.ADAPTER.asRepeated().encodedSizeWithTag(8, value.production_period_templates)
          + MsgBulkCollection.ADAPTER.asRepeated().encodedSizeWithTag(9, value.production_records)
          + MsgNotification.ADAPTER.asRepeated().encodedSizeWithTag(11, value.notifications)
          + MsgDeleteCheck.ADAPTER.encodedSizeWithTag(12, value.delete_reponse)
          + MsgReportCache.ADAPTER.asRepeated().encodedSizeWithTag(13, value.reports)
          + MsgHerdExpense.ADAPTER.asRepeated().encodedSizeWithTag(14, value.herd_expenses)
          + MsgRevenue.ADAPTER.asRepeated().encodedSizeWithTag(15, value.revenue)
          + MsgFarmProduct.ADAPTER.asRepeated().encodedSizeWithTag(16, value.farm_products)
          + MsgProductPackage.ADAPTER.asRepeated().encodedSizeWithTag(17, value.product_packages)
          + MsgProduct.ADAPTER.asRepeated().encodedSizeWithTag(18, value.product)
          + MsgBatches.ADAPTER.asRepeated().encodedSizeWithTag(19, value.batches)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ServerResponse value) throws IOException {
      // Writes the fields in declaration order (1, 2, 10, 3, 4, 5 ...), not in ascending tag
      // order, and then appends the unknown bytes after all known fields.
      STATUS.ADAPTER.encodeWithTag(writer, 1, value.status);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.latest_client_version);
      MsgUser.ADAPTER.encodeWithTag(writer, 3, value.user);
      MsgFarm.ADAPTER.encodeWithTag(writer, 4, value.farm);
      MsgAnimal.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.animals);
      MsgAnimalHealthInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.health_info);
      MsgAnimalType.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.animal_types);
      MsgProductionTemplate.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.production_period_templates);
      MsgBulkCollection.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.production_records);
      MsgNotification.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.notifications);
      MsgDeleteCheck.ADAPTER.encodeWithTag(writer, 12, value.delete_reponse);
      MsgReportCache.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.reports);
      MsgHerdExpense.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.herd_expenses);
      MsgRevenue.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.revenue);
      MsgFarmProduct.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.farm_products);
      MsgProductPackage.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.product_packages);
      MsgProduct.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.product);
      MsgBatches.ADAPTER.asRepeated().encodeWithTag(writer, 19, value.batches);
      // The retained unknown bytes already carry their own tags, so they are copied out raw rather
      // than going through an adapter.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ServerResponse decode(ProtoReader reader) throws IOException {
      // Decoding fills a Builder, whose lists start empty and mutable, so the repeated cases can
      // call add() straight away.
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop; this pair bounds
      // the read when the message is nested in another.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Each case must consume its
      // value, so that the next call starts at a tag.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A status number outside 0..2 is not fatal. It is stored as a VARINT unknown field
          // under tag 1, so re-encoding writes it back; for example, a status of 7 leaves status
          // null and keeps 7 among the unknown bytes.
          case 1: {
            try {
              builder.status(STATUS.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Singular fields keep the last value when a tag repeats, since each setter simply
          // overwrites.
          case 2: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.latest_client_version(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user(MsgUser.ADAPTER.decode(reader)); break;
          case 4: builder.farm(MsgFarm.ADAPTER.decode(reader)); break;
          // Repeated fields gain one element for each occurrence of their tag, in the order they
          // arrive.
          case 5: builder.animals.add(MsgAnimal.ADAPTER.decode(reader)); break;
          case 6: builder.health_info.add(MsgAnimalHealthInfo.ADAPTER.decode(reader)); break;
          case 7: builder.animal_types.add(MsgAnimalType.ADAPTER.decode(reader)); break;
          case 8: builder.production_period_templates.add(MsgProductionTemplate.ADAPTER.decode(reader)); break;
          case 9: builder.production_records.add(MsgBulkCollection.ADAPTER.decode(reader)); break;
          case 11: builder.notifications.add(MsgNotification.ADAPTER.decode(reader)); break;
          case 12: builder.delete_reponse(MsgDeleteCheck.ADAPTER.decode(reader)); break;
          case 13: builder.reports.add(MsgReportCache.ADAPTER.decode(reader)); break;
          case 14: builder.herd_expenses.add(MsgHerdExpense.ADAPTER.decode(reader)); break;
          case 15: builder.revenue.add(MsgRevenue.ADAPTER.decode(reader)); break;
          case 16: builder.farm_products.add(MsgFarmProduct.ADAPTER.decode(reader)); break;
          case 17: builder.product_packages.add(MsgProductPackage.ADAPTER.decode(reader)); break;
          case 18: builder.product.add(MsgProduct.ADAPTER.decode(reader)); break;
          case 19: builder.batches.add(MsgBatches.ADAPTER.decode(reader)); break;
          // An unrecognized tag is peeked for its wire type, read as a raw value of that type and
          // kept, so fields this code doesn't know survive a decode-encode round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() passes the builder's lists to the full constructor, which makes the immutable
      // copies the message keeps.
      return builder.build();
    }

    /**
     * Works on a builder copy. Nested messages and every list element are replaced by their own
     * adapters' redacted forms, while status, message and latest_client_version pass through
     * unchanged.
     */
    @Override
    public ServerResponse redact(ServerResponse value) {
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = MsgUser.ADAPTER.redact(builder.user);
      if (builder.farm != null) builder.farm = MsgFarm.ADAPTER.redact(builder.farm);
      Internal.redactElements(builder.animals, MsgAnimal.ADAPTER);
      Internal.redactElements(builder.health_info, MsgAnimalHealthInfo.ADAPTER);
      Internal.redactElements(builder.animal_types, MsgAnimalType.ADAPTER);
      Internal.redactElements(builder.production_period_templates, MsgProductionTemplate.ADAPTER);
      Internal.redactElements(builder.production_records, MsgBulkCollection.ADAPTER);
      Internal.redactElements(builder.notifications, MsgNotification.ADAPTER);
      if (builder.delete_reponse != null) builder.delete_reponse = MsgDeleteCheck.ADAPTER.redact(builder.delete_reponse);
      Internal.redactElements(builder.reports, MsgReportCache.ADAPTER);
      Internal.redactElements(builder.herd_expenses, MsgHerdExpense.ADAPTER);
      Internal.redactElements(builder.revenue, MsgRevenue.ADAPTER);
      Internal.redactElements(builder.farm_products, MsgFarmProduct.ADAPTER);
      Internal.redactElements(builder.product_packages, MsgProductPackage.ADAPTER);
      Internal.redactElements(builder.product, MsgProduct.ADAPTER);
      Internal.redactElements(builder.batches, MsgBatches.ADAPTER);
      // Unknown bytes are dropped entirely, so the redacted message carries only its known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The public mutable fields can be assigned directly, as decode and redact do, which bypasses
   * the element checks the list setters run.
   */
  public static final class Builder extends Message.Builder<ServerResponse, Builder> {
    public STATUS status;

    public String message;

    public String latest_client_version;

    public MsgUser user;

    public MsgFarm farm;

    public List<MsgAnimal> animals;

    public List<MsgAnimalHealthInfo> health_info;

    public List<MsgAnimalType> animal_types;

    public List<MsgProductionTemplate> production_period_templates;

    public List<MsgBulkCollection> production_records;

    public List<MsgNotification> notifications;

    public MsgDeleteCheck delete_reponse;

    public List<MsgReportCache> reports;

    public List<MsgHerdExpense> herd_expenses;

    public List<MsgRevenue> revenue;

    public List<MsgFarmProduct> farm_products;

    public List<MsgProductPackage> product_packages;

    public List<MsgProduct> product;

    public List<MsgBatches> batches;

    /**
     * The lists start as new lists rather than null, which the decoder's add() calls and the
     * constructor's list copies need.
     */
    public Builder() {
      animals = Internal.newMutableList();
      health_info = Internal.newMutableList();
      animal_types = Internal.newMutableList();
      production_period_templates = Internal.newMutableList();
      production_records = Internal.newMutableList();
      notifications = Internal.newMutableList();
      reports = Internal.newMutableList();
      herd_expenses = Internal.newMutableList();
      revenue = Internal.newMutableList();
      farm_products = Internal.newMutableList();
      product_packages = Internal.newMutableList();
      product = Internal.newMutableList();
      batches = Internal.newMutableList();
    }

    /**
     * Scalar and nested-message setters store any value, null included, and return this so that
     * calls can be chained.
     */
    public Builder status(STATUS status) {
      this.status = status;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder latest_client_version(String latest_client_version) {
      this.latest_client_version = latest_client_version;
      return this;
    }

    public Builder user(MsgUser user) {
      this.user = user;
      return this;
    }

    public Builder farm(MsgFarm farm) {
      this.farm = farm;
      return this;
    }

    /**
     * Checks the elements, then keeps the caller's own list object, so any change the caller makes
     * to that list before build() shows up in the built message.
     */
    public Builder animals(List<MsgAnimal> animals) {
      Internal.checkElementsNotNull(animals);
      this.animals = animals;
      return this;
    }

    public Builder health_info(List<MsgAnimalHealthInfo> health_info) {
      Internal.checkElementsNotNull(health_info);
      this.health_info = health_info;
      return this;
    }

    public Builder animal_types(List<MsgAnimalType> animal_types) {
      Internal.checkElementsNotNull(animal_types);
      this.animal_types = animal_types;
      return this;
    }

    public Builder production_period_templates(
        List<MsgProductionTemplate> production_period_templates) {
      Internal.checkElementsNotNull(production_period_templates);
      this.production_period_templates = production_period_templates;
      return this;
    }

    public Builder production_records(List<MsgBulkCollection> production_records) {
      Internal.checkElementsNotNull(production_records);
      this.production_records = production_records;
      return this;
    }

    public Builder notifications(List<MsgNotification> notifications) {
      Internal.checkElementsNotNull(notifications);
      this.notifications = notifications;
      return this;
    }

    public Builder delete_reponse(MsgDeleteCheck delete_reponse) {
      this.delete_reponse = delete_reponse;
      return this;
    }

    public Builder reports(List<MsgReportCache> reports) {
      Internal.checkElementsNotNull(reports);
      this.reports = reports;
      return this;
    }

    public Builder herd_expenses(List<MsgHerdExpense> herd_expenses) {
      Internal.checkElementsNotNull(herd_expenses);
      this.herd_expenses = herd_expenses;
      return this;
    }

    public Builder revenue(List<MsgRevenue> revenue) {
      Internal.checkElementsNotNull(revenue);
      this.revenue = revenue;
      return this;
    }

    public Builder farm_products(List<MsgFarmProduct> farm_products) {
      Internal.checkElementsNotNull(farm_products);
      this.farm_products = farm_products;
      return this;
    }

    public Builder product_packages(List<MsgProductPackage> product_packages) {
      Internal.checkElementsNotNull(product_packages);
      this.product_packages = product_packages;
      return this;
    }

    public Builder product(List<MsgProduct> product) {
      Internal.checkElementsNotNull(product);
      this.product = product;
      return this;
    }

    public Builder batches(List<MsgBatches> batches) {
      Internal.checkElementsNotNull(batches);
      this.batches = batches;
      return this;
    }

    /**
     * Each call makes a new message from the builder's current state, so one builder can produce
     * several messages; the retained unknown bytes come from buildUnknownFields in the base
     * builder.
     */
    @Override
    public ServerResponse build() {
      return new ServerResponse(status, message, latest_client_version, user, farm, animals, health_info, animal_types, production_period_templates, production_records, notifications, delete_reponse, reports, herd_expenses, revenue, farm_products, product_packages, product, batches, super.buildUnknownFields());
    }
  }
}
