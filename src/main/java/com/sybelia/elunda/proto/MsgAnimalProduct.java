/*
 * Holds a product record of four string fields as an immutable Wire protobuf message and converts
 * it to and from the wire format. ProtoAdapter_MsgAnimalProduct reads tags into a Builder and
 * builds the result, and writes a finished instance field by field; newBuilder turns an instance
 * back into a Builder. Tags other than 1 to 4 are kept as raw unknown-field bytes and written back
 * after the known fields.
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

public final class MsgAnimalProduct extends Message<MsgAnimalProduct, MsgAnimalProduct.Builder> {
   public static final ProtoAdapter<MsgAnimalProduct> ADAPTER = new MsgAnimalProduct.ProtoAdapter_MsgAnimalProduct();
   private static final long serialVersionUID = 0L;
   /**
    * Empty-string defaults for the four fields; the Builder does not apply them, so an unset field
    * stays null and is skipped by encode and toString.
    */
   public static final String DEFAULT_ID = "";
   public static final String DEFAULT_NAME = "";
   public static final String DEFAULT_DESCRIPTION = "";
   public static final String DEFAULT_PRODUCTION_TEMPLATE_ID = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String id;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String name;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String description;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String production_template_id;

   public MsgAnimalProduct(String id, String name, String description, String production_template_id) {
      this(id, name, description, production_template_id, ByteString.EMPTY);
   }

   /**
    * Keeps the given references as they are; unknownFields carries the bytes of tags other than 1
    * to 4, and encode appends them verbatim.
    */
   public MsgAnimalProduct(String id, String name, String description, String production_template_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
      this.name = name;
      this.description = description;
      this.production_template_id = production_template_id;
   }

   /**
    * Copies the four fields and the unknown bytes into a new Builder, so changing the builder
    * never alters this instance.
    */
   public MsgAnimalProduct.Builder newBuilder() {
      MsgAnimalProduct.Builder builder = new MsgAnimalProduct.Builder();
      builder.id = this.id;
      builder.name = this.name;
      builder.description = this.description;
      builder.production_template_id = this.production_template_id;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof MsgAnimalProduct)) {
         return false;
      } else {
         MsgAnimalProduct o = (MsgAnimalProduct)other;
         // Equal only when the unknown bytes and all four strings match pairwise; a difference in
         // an unmodeled tag alone makes two products unequal.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.id, o.id) || !Internal.equals(this.name, o.name) || !Internal.equals(this.description, o.description) || !Internal.equals(this.production_template_id, o.production_template_id) ? false : true;
      }
   }

   /**
    * Cached in the inherited hashCode field, with 0 meaning not computed. With an unknown-field
    * hash of 0 and only name "b" set (hash 98): 0 after id, 98 after name, 98*37 = 3626 after
    * description, and 3626*37 = 134162 after production_template_id.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
         result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
         result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
         result = result * 37 + (this.production_template_id != null ? this.production_template_id.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.id != null) {
         builder.append(", id=");
         builder.append(this.id);
      }

      if (this.name != null) {
         builder.append(", name=");
         builder.append(this.name);
      }

      if (this.description != null) {
         builder.append(", description=");
         builder.append(this.description);
      }

      if (this.production_template_id != null) {
         builder.append(", production_template_id=");
         builder.append(this.production_template_id);
      }

      // Drops the leading ", " of the first present field: name=b alone yields
      // MsgAnimalProduct{name=b}, and no fields at all yields MsgAnimalProduct{}.
      return builder.replace(0, 2, "MsgAnimalProduct{").append('}').toString();
   }

   private static final class ProtoAdapter_MsgAnimalProduct extends ProtoAdapter<MsgAnimalProduct> {
      public ProtoAdapter_MsgAnimalProduct() {
         super(FieldEncoding.LENGTH_DELIMITED, MsgAnimalProduct.class);
      }

      /**
       * Must equal the byte count that encode produces, since an enclosing message uses it as this
       * message's length prefix; null strings add nothing.
       */
      public int encodedSize(MsgAnimalProduct value) {
         return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.production_template_id) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, MsgAnimalProduct value) throws IOException {
         ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
         ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
         ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
         ProtoAdapter.STRING.encodeWithTag(writer, 4, value.production_template_id);
         writer.writeBytes(value.unknownFields());
      }

      public MsgAnimalProduct decode(ProtoReader reader) throws IOException {
         MsgAnimalProduct.Builder builder = new MsgAnimalProduct.Builder();
         // beginMessage and endMessage bracket this message's bytes: nextTag gives -1 at the end,
         // and a repeated tag overwrites the earlier string through the setter.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.id(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.name(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               builder.description(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.production_template_id(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Any tag outside 1 to 4 is read with the raw adapter for its wire type and stored,
               // so it survives a decode followed by a re-encode.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      /**
       * No field here is a nested message, so redaction only clears the unknown fields and returns
       * a new instance with the same four strings.
       */
      public MsgAnimalProduct redact(MsgAnimalProduct value) {
         MsgAnimalProduct.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<MsgAnimalProduct, MsgAnimalProduct.Builder> {
      public String id;
      public String name;
      public String description;
      public String production_template_id;

      public MsgAnimalProduct.Builder id(String id) {
         this.id = id;
         return this;
      }

      public MsgAnimalProduct.Builder name(String name) {
         this.name = name;
         return this;
      }

      public MsgAnimalProduct.Builder description(String description) {
         this.description = description;
         return this;
      }

      public MsgAnimalProduct.Builder production_template_id(String production_template_id) {
         this.production_template_id = production_template_id;
         return this;
      }

      /**
       * No checks are made: unset fields become null in the built message, and buildUnknownFields
       * passes along any unknown fields gathered during decode.
       */
      public MsgAnimalProduct build() {
         return new MsgAnimalProduct(this.id, this.name, this.description, this.production_template_id, this.buildUnknownFields());
      }
   }
}
