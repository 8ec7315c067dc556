/*
 * Carries a user record as an immutable protobuf message on the Wire runtime, with three optional
 * string fields on tags 1 to 3: id, human_name and user_role. Builder gathers values and build()
 * creates the message. The nested adapter encodes in tag order and decodes through a fresh
 * Builder. It stores unrecognised tags as unknown fields so they are written back when the message
 * is encoded again. Equality and the cached hash include those unknown bytes.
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
 * A user account as the server returns it after AUTHENTICATE: its id, the person's name and
 * the role string (for example ROLE_FARM_MANAGER).
 */
public final class MsgUser extends Message<MsgUser, MsgUser.Builder> {
  /**
   * Declared first, since each constructor passes it to the superclass.
   */
  public static final ProtoAdapter<MsgUser> ADAPTER = new ProtoAdapter_MsgUser();

  private static final long serialVersionUID = 0L;

  /**
   * Decoding here does not apply these constants; a field missing on the wire is left null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_HUMAN_NAME = "";

  public static final String DEFAULT_USER_ROLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String human_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_role;

  /**
   * Starts with no unknown fields; any argument may be null, meaning the field is unset.
   */
  public MsgUser(String id, String human_name, String user_role) {
    this(id, human_name, user_role, ByteString.EMPTY);
  }

  public MsgUser(String id, String human_name, String user_role, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.human_name = human_name;
    this.user_role = user_role;
  }

  @Override
  public Builder newBuilder() {
    // Copies every value plus the unknown fields, so an unchanged builder rebuilds an equal
    // message.
    Builder builder = new Builder();
    builder.id = id;
    builder.human_name = human_name;
    builder.user_role = user_role;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgUser)) return false;
    MsgUser o = (MsgUser) other;
    // A message with the same id, name and role but extra unknown bytes is not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(human_name, o.human_name)
        && Internal.equals(user_role, o.user_role);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 marks the cached hash as not yet computed; e.g. with unknown-fields hash u and only
    // user_role set with hash r, the result is u*37*37*37 + r.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (human_name != null ? human_name.hashCode() : 0);
      result = result * 37 + (user_role != null ? user_role.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (human_name != null) builder.append(", human_name=").append(human_name);
    if (user_role != null) builder.append(", user_role=").append(user_role);
    // Cuts the leading ", " of the first set field; e.g. only id set to 7 gives "MsgUser{id=7}".
    return builder.replace(0, 2, "MsgUser{").append('}').toString();
  }

  private static final class ProtoAdapter_MsgUser extends ProtoAdapter<MsgUser> {
    public ProtoAdapter_MsgUser() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgUser.class);
    }

    @Override
    public int encodedSize(MsgUser value) {
      // A set string field costs a one-byte key, its varint length and its bytes, and null costs
      // 0; the sum must match what encode writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.human_name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_role)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgUser value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.human_name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_role);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read so the reader stops at the end of this
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.human_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_role(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are kept raw here and written back by encode.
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
    public MsgUser redact(MsgUser value) {
      // Removes only the unknown fields; id, name and role stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MsgUser, Builder> {
    public String id;

    public String human_name;

    public String user_role;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder human_name(String human_name) {
      this.human_name = human_name;
      return this;
    }

    public Builder user_role(String user_role) {
      this.user_role = user_role;
      return this;
    }

    @Override
    public MsgUser build() {
      // No field is checked, and null values pass through as unset.
      return new MsgUser(id, human_name, user_role, super.buildUnknownFields());
    }
  }
}
