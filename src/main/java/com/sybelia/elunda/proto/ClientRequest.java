/*
 * Defines the message a client sends to the server as an immutable value: a request kind,
 * credentials, paging and date limits, a client version and several optional nested payload
 * messages, all assembled through the nested Builder. The static ADAPTER converts between these
 * objects and the protobuf wire format. encode and encodedSize walk the same fields in the same
 * order, while decode reads tags in any order into a fresh Builder and then calls build. Tags this
 * class does not know, and request numbers outside RequestType, are kept as unknown fields, so a
 * decoded message re-encodes with them.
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

/**
 * Each field is a public final reference that is null when the sender omitted it; equality,
 * hashing and toString all treat null as absent.
 */
public final class ClientRequest extends Message<ClientRequest, ClientRequest.Builder> {

  /**
   * Shared codec for this message; the constructor hands it to Message, so every instance encodes
   * and decodes through this one object.
   */
  public static final ProtoAdapter<ClientRequest> ADAPTER = new ProtoAdapter_ClientRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default values for the scalar fields. Nothing in this class puts them in place of null:
   * a field absent from the wire decodes as null, so callers who want the default must apply it
   * themselves.
   */
  public static final RequestType DEFAULT_REQUEST = RequestType.AUTHENTICATE;

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_PASSWORD = "";

  public static final Long DEFAULT_MAX = 0L;

  public static final Long DEFAULT_OFFSET = 0L;

  public static final String DEFAULT_CLIENT_VERSION = "";

  public static final Long DEFAULT_MAX_DATE = 0L;

  /**
   * Tags are fixed by the wire format. Declaration order here does not follow tag order, and
   * changing a tag number breaks compatibility with data already encoded by peers.
   */
  @WireField(
      tag = 1,
      adapter = "com.sybelia.elunda.proto.ClientRequest$RequestType#ADAPTER"
  )
  public final RequestType request;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String password;

  /**
   * Int64 fields use Long so that null can mean not sent; they encode as varints, so a negative
   * value takes ten bytes.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long max;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long offset;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_version;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long max_date;

  /**
   * Nested payload messages follow; each is null unless the sender included it.
   */
  @WireField(
      tag = 3,
      adapter = "com.sybelia.elunda.proto.MsgAnimal#ADAPTER"
  )
  public final MsgAnimal animal;

  @WireField(
      tag = 5,
      adapter = "com.sybelia.elunda.proto.MsgAnimalHealthInfo#ADAPTER"
  )
  public final MsgAnimalHealthInfo health_info;

  @WireField(
      tag = 8,
      adapter = "com.sybelia.elunda.proto.MsgBulkCollection#ADAPTER"
  )
  public final MsgBulkCollection day_milk_production;

  @WireField(
      tag = 10,
      adapter = "com.sybelia.elunda.proto.MsgDeleteCheck#ADAPTER"
  )
  public final MsgDeleteCheck delete_check;

  @WireField(
      tag = 12,
      adapter = "com.sybelia.elunda.proto.MsgHerdExpense#ADAPTER"
  )
  public final MsgHerdExpense herd_expense;

  @WireField(
      tag = 13,
      adapter = "com.sybelia.elunda.proto.MsgRevenue#ADAPTER"
  )
  public final MsgRevenue revenue;

  @WireField(
      tag = 14,
      adapter = "com.sybelia.elunda.proto.MsgFarmProduct#ADAPTER"
  )
  public final MsgFarmProduct farm_product;

  @WireField(
      tag = 15,
      adapter = "com.sybelia.elunda.proto.MsgProductPackage#ADAPTER"
  )
  public final MsgProductPackage product_package;

  @WireField(
      tag = 16,
      adapter = "com.sybelia.elunda.proto.MsgProduct#ADAPTER"
  )
  public final MsgProduct product;

  @WireField(
      tag = 17,
      adapter = "com.sybelia.elunda.proto.MsgBatches#ADAPTER"
  )
  public final MsgBatches batches;

  /**
   * Convenience constructor for messages with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public ClientRequest(RequestType request, String username, String password, Long max, Long offset, String client_version, Long max_date, MsgAnimal animal, MsgAnimalHealthInfo health_info, MsgBulkCollection day_milk_production, MsgDeleteCheck delete_check, MsgHerdExpense herd_expense, MsgRevenue revenue, MsgFarmProduct farm_product, MsgProductPackage product_package, MsgProduct product, MsgBatches batches) {
    this(request, username, password, max, offset, client_version, max_date, animal, health_info, day_milk_production, delete_check, herd_expense, revenue, farm_product, product_package, product, batches, ByteString.EMPTY);
  }

  public ClientRequest(RequestType request, String username, String password, Long max, Long offset, String client_version, Long max_date, MsgAnimal animal, MsgAnimalHealthInfo health_info, MsgBulkCollection day_milk_production, MsgDeleteCheck delete_check, MsgHerdExpense herd_expense, MsgRevenue revenue, MsgFarmProduct farm_product, MsgProductPackage product_package, MsgProduct product, MsgBatches batches, ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes; those bytes are written back verbatim
    // on encode.
    super(ADAPTER, unknownFields);
    this.request = request;
    this.username = username;
    this.password = password;
    this.max = max;
    this.offset = offset;
    this.client_version = client_version;
    this.max_date = max_date;
    this.animal = animal;
    this.health_info = health_info;
    this.day_milk_production = day_milk_production;
    this.delete_check = delete_check;
    this.herd_expense = herd_expense;
    this.revenue = revenue;
    this.farm_product = farm_product;
    this.product_package = product_package;
    this.product = product;
    this.batches = batches;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so calling build() on an untouched copy yields a
    // message equal to this one, while edits to the builder leave this instance unchanged.
    Builder builder = new Builder();
    builder.request = request;
    builder.username = username;
    builder.password = password;
    builder.max = max;
    builder.offset = offset;
    builder.client_version = client_version;
    builder.max_date = max_date;
    builder.animal = animal;
    builder.health_info = health_info;
    builder.day_milk_production = day_milk_production;
    builder.delete_check = delete_check;
    builder.herd_expense = herd_expense;
    builder.revenue = revenue;
    builder.farm_product = farm_product;
    builder.product_package = product_package;
    builder.product = product;
    builder.batches = batches;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientRequest)) return false;
    ClientRequest o = (ClientRequest) other;
    // Unknown fields take part in equality, so two requests with identical known fields but
    // different unrecognised tags compare unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request, o.request)
        && Internal.equals(username, o.username)
        && Internal.equals(password, o.password)
        && Internal.equals(max, o.max)
        && Internal.equals(offset, o.offset)
        && Internal.equals(client_version, o.client_version)
        && Internal.equals(max_date, o.max_date)
        && Internal.equals(animal, o.animal)
        && Internal.equals(health_info, o.health_info)
        && Internal.equals(day_milk_production, o.day_milk_production)
        && Internal.equals(delete_check, o.delete_check)
        && Internal.equals(herd_expense, o.herd_expense)
        && Internal.equals(revenue, o.revenue)
        && Internal.equals(farm_product, o.farm_product)
        && Internal.equals(product_package, o.product_package)
        && Internal.equals(product, o.product)
        && Internal.equals(batches, o.batches);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and zero means not yet computed, so a
    // result that happens to be zero is recomputed on every call. Each step multiplies by 37 and
    // adds the field's hash, with null counting as 0 and int overflow wrapping silently. For
    // example, unknown fields hashing to 1 and request hashing to 5 give 1*37+5 = 42 before the
    // next field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request != null ? request.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (password != null ? password.hashCode() : 0);
      result = result * 37 + (max != null ? max.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (client_version != null ? client_version.hashCode() : 0);
      result = result * 37 + (max_date != null ? max_date.hashCode() : 0);
      result = result * 37 + (animal != null ? animal.hashCode() : 0);
      result = result * 37 + (health_info != null ? health_info.hashCode() : 0);
      result = result * 37 + (day_milk_production != null ? day_milk_production.hashCode() : 0);
      result = result * 37 + (delete_check != null ? delete_check.hashCode() : 0);
      result = result * 37 + (herd_expense != null ? herd_expense.hashCode() : 0);
      result = result * 37 + (revenue != null ? revenue.hashCode() : 0);
      result = result * 37 + (farm_product != null ? farm_product.hashCode() : 0);
      result = result * 37 + (product_package != null ? product_package.hashCode() : 0);
      result = result * 37 + (product != null ? product.hashCode() : 0);
      result = result * 37 + (batches != null ? batches.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is prefixed with ", " and the replace then swaps the first two characters
    // for the class name and brace. With request ANIMALS_GET and max 10 the buffer is ",
    // request=ANIMALS_GET, max=10", which gives "ClientRequest{request=ANIMALS_GET, max=10}". With
    // every field null the buffer is empty, replace clamps its end to the length, and the result
    // is "ClientRequest{}".
    StringBuilder builder = new StringBuilder();
    if (request != null) builder.append(", request=").append(request);
    if (username != null) builder.append(", username=").append(username);
    if (password != null) builder.append(", password=").append(password);
    if (max != null) builder.append(", max=").append(max);
    if (offset != null) builder.append(", offset=").append(offset);
    if (client_version != null) builder.append(", client_version=").append(client_version);
    if (max_date != null) builder.append(", max_date=").append(max_date);
    if (animal != null) builder.append(", animal=").append(animal);
    if (health_info != null) builder.append(", health_info=").append(health_info);
    if (day_milk_production != null) builder.append(", day_milk_production=").append(day_milk_production);
    if (delete_check != null) builder.append(", delete_check=").append(delete_check);
    if (herd_expense != null) builder.append(", herd_expense=").append(herd_expense);
    if (revenue != null) builder.append(", revenue=").append(revenue);
    if (farm_product != null) builder.append(", farm_product=").append(farm_product);
    if (product_package != null) builder.append(", product_package=").append(product_package);
    if (product != null) builder.append(", product=").append(product);
    if (batches != null) builder.append(", batches=").append(batches);
    return builder.replace(0, 2, "ClientRequest{").append('}').toString();
  }

  /**
   * Request kinds with their wire numbers. The number, not the Java ordinal or name, is what gets
   * encoded, so renaming a constant keeps wire compatibility but changing a number does not.
   */
  public enum RequestType implements WireEnum {

    AUTHENTICATE(0),

    ANIMALS_GET(1),

    ANIMAL_PUT(2),

    ANIMAL_TYPES_GET(3),

    HEALTH_INFOS_GET(4),

    HEALTH_INFO_PUT(5),

    PRODUCTION_PERIOD_GET(6),

    PRODUCTION_PUT(7),

    PRODUCTION_GET(8),

    NOTIFICATION_GET(9),

    DELETE_CHECK(10),

    USER_REPORT(11),

    HERD_EXPENSE_PUT(12),

    HERD_EXPENSE_GET(13),

    REVENUE_PUT(14),

    REVENUE_GET(15),

    FARM_PRODUCT_PUT(16),

    FARM_PRODUCT_GET(17),

    PRODUCT_PACKAGES_PUT(18),

    PRODUCT_PACKAGES_GET(19),

    PRODUCT_PUT(20),

    PRODUCT_GET(21),

    BATCHES_GET(22),

    GENERATE_REPORT(23);

    /**
     * Codec that writes this enum as a varint; decoding goes through fromValue below.
     */
    public static final ProtoAdapter<RequestType> ADAPTER = new ProtoAdapter_RequestType();

    private final int value;

    RequestType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static RequestType fromValue(int value) {
      // Maps a wire number back to a constant. Anything outside 0 to 23, such as 24 or -1, yields
      // null, which the enum adapter turns into an EnumConstantNotFoundException.
      switch (value) {
        case 0: return AUTHENTICATE;
        case 1: return ANIMALS_GET;
        case 2: return ANIMAL_PUT;
        case 3: return ANIMAL_TYPES_GET;
        case 4: return HEALTH_INFOS_GET;
        case 5: return HEALTH_INFO_PUT;
        case 6: return PRODUCTION_PERIOD_GET;
        case 7: return PRODUCTION_PUT;
        case 8: return PRODUCTION_GET;
        case 9: return NOTIFICATION_GET;
        case 10: return DELETE_CHECK;
        case 11: return USER_REPORT;
        case 12: return HERD_EXPENSE_PUT;
        case 13: return HERD_EXPENSE_GET;
        case 14: return REVENUE_PUT;
        case 15: return REVENUE_GET;
        case 16: return FARM_PRODUCT_PUT;
        case 17: return FARM_PRODUCT_GET;
        case 18: return PRODUCT_PACKAGES_PUT;
        case 19: return PRODUCT_PACKAGES_GET;
        case 20: return PRODUCT_PUT;
        case 21: return PRODUCT_GET;
        case 22: return BATCHES_GET;
        case 23: return GENERATE_REPORT;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Adapter used for tag 1, both by the enclosing ADAPTER and by the WireField annotation on
     * request.
     */
    private static final class ProtoAdapter_RequestType extends EnumAdapter<RequestType> {
      ProtoAdapter_RequestType() {
        super(RequestType.class);
      }

      @Override
      protected RequestType fromValue(int value) {
        return RequestType.fromValue(value);
      }
    }
  }

  private static final class ProtoAdapter_ClientRequest extends ProtoAdapter<ClientRequest> {
    public ProtoAdapter_ClientRequest() {
      // LENGTH_DELIMITED makes this message appear as a length-prefixed blob when it is nested
      // inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, ClientRequest.class);
    }

    @Override
    public int encodedSize(ClientRequest value) {
      // Must count exactly the bytes that encode writes, because a containing message writes this
      // size as the length prefix before the body. Null fields contribute 0 because the adapters
      // skip them, and unknown fields add their raw byte count.
      return RequestType.ADAPTER.encodedSizeWithTag(1, value.request)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.username)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.password)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.max)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.offset)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.client_version)
          + ProtoAdapter.INT64.encodedSizeWithTag(11, value.max_date)
          + MsgAnimal.ADAPTER.encodedSizeWithTag(3, value.animal)
          + MsgAnimalHealthInfo.ADAPTER.encodedSizeWithTag(5, value.health_info)
          + MsgBulkCollection.ADAPTER.encodedSizeWithTag(8, value.day_milk_production)
          + MsgDeleteCheck.ADAPTER.encodedSizeWithTag(10, value.delete_check)
          + MsgHerdExpense.ADAPTER.encodedSizeWithTag(12, value.herd_expense)
          + MsgRevenue.ADAPTER.encodedSizeWithTag(13, value.revenue)
          + MsgFarmProduct.ADAPTER.encodedSizeWithTag(14, value.farm_product)
          + MsgProductPackage.ADAPTER.encodedSizeWithTag(15, value.product_package)
          + MsgProduct.ADAPTER.encodedSizeWithTag(16, value.product)
          + MsgBatches.ADAPTER.encodedSizeWithTag(17, value.batches)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientRequest value) throws IOException {
      // Known scalar fields are written first, then nested messages, then the preserved unknown
      // bytes. This is not tag order, which protobuf readers accept, and decode below does not
      // depend on it. A null field writes nothing.
      RequestType.ADAPTER.encodeWithTag(writer, 1, value.request);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.password);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.max);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.offset);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.client_version);
      ProtoAdapter.INT64.encodeWithTag(writer, 11, value.max_date);
      MsgAnimal.ADAPTER.encodeWithTag(writer, 3, value.animal);
      MsgAnimalHealthInfo.ADAPTER.encodeWithTag(writer, 5, value.health_info);
      MsgBulkCollection.ADAPTER.encodeWithTag(writer, 8, value.day_milk_production);
      MsgDeleteCheck.ADAPTER.encodeWithTag(writer, 10, value.delete_check);
      MsgHerdExpense.ADAPTER.encodeWithTag(writer, 12, value.herd_expense);
      MsgRevenue.ADAPTER.encodeWithTag(writer, 13, value.revenue);
      MsgFarmProduct.ADAPTER.encodeWithTag(writer, 14, value.farm_product);
      MsgProductPackage.ADAPTER.encodeWithTag(writer, 15, value.product_package);
      MsgProduct.ADAPTER.encodeWithTag(writer, 16, value.product);
      MsgBatches.ADAPTER.encodeWithTag(writer, 17, value.batches);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientRequest decode(ProtoReader reader) throws IOException {
      // Reads until nextTag returns -1 at the end of this message, setting builder fields as their
      // tags appear; a tag repeated on the wire overwrites the earlier value through the setter.
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read so the reader knows where this message's
      // bytes end; the two calls must stay paired.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number with no constant, for example 30, leaves request null and stores the
            // raw number as an unknown varint field under tag 1, so it survives a re-encode.
            try {
              builder.request(RequestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.username(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.max(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.offset(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.client_version(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.max_date(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.animal(MsgAnimal.ADAPTER.decode(reader)); break;
          case 5: builder.health_info(MsgAnimalHealthInfo.ADAPTER.decode(reader)); break;
          case 8: builder.day_milk_production(MsgBulkCollection.ADAPTER.decode(reader)); break;
          case 10: builder.delete_check(MsgDeleteCheck.ADAPTER.decode(reader)); break;
          case 12: builder.herd_expense(MsgHerdExpense.ADAPTER.decode(reader)); break;
          case 13: builder.revenue(MsgRevenue.ADAPTER.decode(reader)); break;
          case 14: builder.farm_product(MsgFarmProduct.ADAPTER.decode(reader)); break;
          case 15: builder.product_package(MsgProductPackage.ADAPTER.decode(reader)); break;
          case 16: builder.product(MsgProduct.ADAPTER.decode(reader)); break;
          case 17: builder.batches(MsgBatches.ADAPTER.decode(reader)); break;
          default: {
            // Tags not listed here, such as a field added by a newer peer, are read with the raw
            // adapter for their wire encoding and kept as unknown fields instead of failing the
            // decode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build does no validation, so a message with no fields at all still decodes, with every
      // field null.
      return builder.build();
    }

    @Override
    public ClientRequest redact(ClientRequest value) {
      // Starts from a full copy and replaces each present nested message with its adapter's
      // redacted form. Scalar fields are copied as they are, and all unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.animal != null) builder.animal = MsgAnimal.ADAPTER.redact(builder.animal);
      if (builder.health_info != null) builder.health_info = MsgAnimalHealthInfo.ADAPTER.redact(builder.health_info);
      if (builder.day_milk_production != null) builder.day_milk_production = MsgBulkCollection.ADAPTER.redact(builder.day_milk_production);
      if (builder.delete_check != null) builder.delete_check = MsgDeleteCheck.ADAPTER.redact(builder.delete_check);
      if (builder.herd_expense != null) builder.herd_expense = MsgHerdExpense.ADAPTER.redact(builder.herd_expense);
      if (builder.revenue != null) builder.revenue = MsgRevenue.ADAPTER.redact(builder.revenue);
      if (builder.farm_product != null) builder.farm_product = MsgFarmProduct.ADAPTER.redact(builder.farm_product);
      if (builder.product_package != null) builder.product_package = MsgProductPackage.ADAPTER.redact(builder.product_package);
      if (builder.product != null) builder.product = MsgProduct.ADAPTER.redact(builder.product);
      if (builder.batches != null) builder.batches = MsgBatches.ADAPTER.redact(builder.batches);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable, unsynchronised accumulator for a ClientRequest. Its fields are public, and redact
   * reads and reassigns them directly; each setter returns this for chaining.
   */
  public static final class Builder extends Message.Builder<ClientRequest, Builder> {
    public RequestType request;

    public String username;

    public String password;

    public Long max;

    public Long offset;

    public String client_version;

    public Long max_date;

    public MsgAnimal animal;

    public MsgAnimalHealthInfo health_info;

    public MsgBulkCollection day_milk_production;

    public MsgDeleteCheck delete_check;

    public MsgHerdExpense herd_expense;

    public MsgRevenue revenue;

    public MsgFarmProduct farm_product;

    public MsgProductPackage product_package;

    public MsgProduct product;

    public MsgBatches batches;

    public Builder() {
    }

    /**
     * Identifies the type of request.
     */
    public Builder request(RequestType request) {
      this.request = request;
      return this;
    }

    /**
     * Username to be used to authenticate the client
     */
    public Builder username(String username) {
      this.username = username;
      return this;
    }

    /**
     * Password to be used to authenticate the client
     */
    public Builder password(String password) {
      this.password = password;
      return this;
    }

    /**
     * Maximum number of resources to receive in a request.
     */
    public Builder max(Long max) {
      this.max = max;
      return this;
    }

    /**
     * The offset to use when running multiple batch requests.
     */
    public Builder offset(Long offset) {
      this.offset = offset;
      return this;
    }

    /**
     * The version of the client making the request
     */
    public Builder client_version(String client_version) {
      this.client_version = client_version;
      return this;
    }

    /**
     * Setters accept null, which clears the field so that it is omitted on encode.
     */
    public Builder max_date(Long max_date) {
      this.max_date = max_date;
      return this;
    }

    public Builder animal(MsgAnimal animal) {
      this.animal = animal;
      return this;
    }

    public Builder health_info(MsgAnimalHealthInfo health_info) {
      this.health_info = health_info;
      return this;
    }

    public Builder day_milk_production(MsgBulkCollection day_milk_production) {
      this.day_milk_production = day_milk_production;
      return this;
    }

    public Builder delete_check(MsgDeleteCheck delete_check) {
      this.delete_check = delete_check;
      return this;
    }

    public Builder herd_expense(MsgHerdExpense herd_expense) {
      this.herd_expense = herd_expense;
      return this;
    }

    public Builder revenue(MsgRevenue revenue) {
      this.revenue = revenue;
      return this;
    }

    public Builder farm_product(MsgFarmProduct farm_product) {
      this.farm_product = farm_product;
      return this;
    }

    public Builder product_package(MsgProductPackage product_package) {
      this.product_package = product_package;
      return this;
    }

    public Builder product(MsgProduct product) {
      this.product = product;
      return this;
    }

    public Builder batches(MsgBatches batches) {
      this.batches = batches;
      return this;
    }

    @Override
    public ClientRequest build() {
      // Passes the builder's current values as they are, so later changes to this builder do not
      // alter the built message, although nested message objects are shared by reference.
      // buildUnknownFields packs the unknown fields that were added through addUnknownField or
      // copied by newBuilder.
      return new ClientRequest(request, username, password, max, offset, client_version, max_date, animal, health_info, day_milk_production, delete_check, herd_expense, revenue, farm_product, product_package, product, batches, super.buildUnknownFields());
    }
  }
}
