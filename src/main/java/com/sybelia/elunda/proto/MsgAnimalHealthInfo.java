/*
 * Holds one animal health record as an immutable Wire protobuf message with five scalar fields and
 * four nested messages, and converts it to and from the protobuf wire format. The nested
 * ProtoAdapter_MsgAnimalHealthInfo does the byte work: decode feeds each tag into a Builder and
 * calls build, while encode and encodedSize walk the fields of a finished instance. Builder is the
 * only mutable piece; newBuilder copies an instance back into one, and redact goes through that
 * path. Tags the class does not model, including tag 2, are carried as unknown-field bytes, so a
 * decode followed by an encode keeps them.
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

public final class MsgAnimalHealthInfo extends Message<MsgAnimalHealthInfo, MsgAnimalHealthInfo.Builder> {
   /**
    * Single shared codec instance; the full constructor passes it to the Message superclass, which
    * uses it to serialize the instance.
    */
   public static final ProtoAdapter<MsgAnimalHealthInfo> ADAPTER = new MsgAnimalHealthInfo.ProtoAdapter_MsgAnimalHealthInfo();
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_ID = "";
   public static final String DEFAULT_HEALTH_STATUS = "";
   /**
    * build() does not substitute these defaults, so a field never set on the Builder stays null,
    * is skipped by encode and toString, and adds 0 in hashCode.
    */
   public static final Long DEFAULT_DATE_TAKEN = 0L;
   public static final Double DEFAULT_COST = 0.0D;
   public static final String DEFAULT_ANIMAL_ID = "";
   /**
    * Tags are not in declaration order: 8 and 9 are declared before 5 to 7, and no field uses tag
    * 2.
    */
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String id;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String health_status;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
   )
   public final Long date_taken;
   @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
   )
   public final Double cost;
   @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String animal_id;
   @WireField(
      tag = 5,
      adapter = "com.sybelia.elunda.proto.MsgTreatment#ADAPTER"
   )
   public final MsgTreatment treatment;
   @WireField(
      tag = 6,
      adapter = "com.sybelia.elunda.proto.MsgVaccination#ADAPTER"
   )
   public final MsgVaccination vaccination;
   @WireField(
      tag = 7,
      adapter = "com.sybelia.elunda.proto.MsgService#ADAPTER"
   )
   public final MsgService service;
   @WireField(
      tag = 10,
      adapter = "com.sybelia.elunda.proto.MsgPregnancyDiagnosis#ADAPTER"
   )
   public final MsgPregnancyDiagnosis pregnancy_diagnosis;

   public MsgAnimalHealthInfo(String id, String health_status, Long date_taken, Double cost, String animal_id, MsgTreatment treatment, MsgVaccination vaccination, MsgService service, MsgPregnancyDiagnosis pregnancy_diagnosis) {
      this(id, health_status, date_taken, cost, animal_id, treatment, vaccination, service, pregnancy_diagnosis, ByteString.EMPTY);
   }

   /**
    * Stores each argument as given, with no null checks; unknownFields holds the raw bytes of
    * unmodeled tags, and encode writes them back verbatim.
    */
   public MsgAnimalHealthInfo(String id, String health_status, Long date_taken, Double cost, String animal_id, MsgTreatment treatment, MsgVaccination vaccination, MsgService service, MsgPregnancyDiagnosis pregnancy_diagnosis, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
      this.health_status = health_status;
      this.date_taken = date_taken;
      this.cost = cost;
      this.animal_id = animal_id;
      this.treatment = treatment;
      this.vaccination = vaccination;
      this.service = service;
      this.pregnancy_diagnosis = pregnancy_diagnosis;
   }

   /**
    * Copies field references and unknown fields into a fresh Builder; since this instance's fields
    * are final, later changes to the builder never reach it.
    */
   public MsgAnimalHealthInfo.Builder newBuilder() {
      MsgAnimalHealthInfo.Builder builder = new MsgAnimalHealthInfo.Builder();
      builder.id = this.id;
      builder.health_status = this.health_status;
      builder.date_taken = this.date_taken;
      builder.cost = this.cost;
      builder.animal_id = this.animal_id;
      builder.treatment = this.treatment;
      builder.vaccination = this.vaccination;
      builder.service = this.service;
      builder.pregnancy_diagnosis = this.pregnancy_diagnosis;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof MsgAnimalHealthInfo)) {
         return false;
      } else {
         MsgAnimalHealthInfo o = (MsgAnimalHealthInfo)other;
         // Equal only when the unknown-field bytes match and all nine fields match pairwise, so
         // two records that differ only in an unmodeled tag are unequal.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.id, o.id) || !Internal.equals(this.health_status, o.health_status) || !Internal.equals(this.date_taken, o.date_taken) || !Internal.equals(this.cost, o.cost) || !Internal.equals(this.animal_id, o.animal_id) || !Internal.equals(this.treatment, o.treatment) || !Internal.equals(this.vaccination, o.vaccination) || !Internal.equals(this.service, o.service) || !Internal.equals(this.pregnancy_diagnosis, o.pregnancy_diagnosis) ? false : true;
      }
   }

   /**
    * Memoizes into the inherited hashCode field, with 0 meaning not yet computed, so a record
    * whose hash really is 0 is recomputed on each call. Each step is result*37 + field hash, with
    * null adding 0: with an unknown-field hash of 0 and only id "a" set (hash 97), the result is
    * 97, then 3589 after the null health_status, and so on.
    */
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
         result = result * 37 + (this.health_status != null ? this.health_status.hashCode() : 0);
         result = result * 37 + (this.date_taken != null ? this.date_taken.hashCode() : 0);
         result = result * 37 + (this.cost != null ? this.cost.hashCode() : 0);
         result = result * 37 + (this.animal_id != null ? this.animal_id.hashCode() : 0);
         result = result * 37 + (this.treatment != null ? this.treatment.hashCode() : 0);
         result = result * 37 + (this.vaccination != null ? this.vaccination.hashCode() : 0);
         result = result * 37 + (this.service != null ? this.service.hashCode() : 0);
         result = result * 37 + (this.pregnancy_diagnosis != null ? this.pregnancy_diagnosis.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Lists only non-null fields, in declaration order rather than tag order; nested messages print
    * through their own toString.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.id != null) {
         builder.append(", id=");
         builder.append(this.id);
      }

      if (this.health_status != null) {
         builder.append(", health_status=");
         builder.append(this.health_status);
      }

      if (this.date_taken != null) {
         builder.append(", date_taken=");
         builder.append(this.date_taken);
      }

      if (this.cost != null) {
         builder.append(", cost=");
         builder.append(this.cost);
      }

      if (this.animal_id != null) {
         builder.append(", animal_id=");
         builder.append(this.animal_id);
      }

      if (this.treatment != null) {
         builder.append(", treatment=");
         builder.append(this.treatment);
      }

      if (this.vaccination != null) {
         builder.append(", vaccination=");
         builder.append(this.vaccination);
      }

      if (this.service != null) {
         builder.append(", service=");
         builder.append(this.service);
      }

      if (this.pregnancy_diagnosis != null) {
         builder.append(", pregnancy_diagnosis=");
         builder.append(this.pregnancy_diagnosis);
      }

      // The replace swaps the leading ", " of the first field for the type name: id=x and cost=2.5
      // give MsgAnimalHealthInfo{id=x, cost=2.5}. With every field null, the builder is empty,
      // replace clamps its end to 0, and the result is MsgAnimalHealthInfo{}.
      return builder.replace(0, 2, "MsgAnimalHealthInfo{").append('}').toString();
   }

   private static final class ProtoAdapter_MsgAnimalHealthInfo extends ProtoAdapter<MsgAnimalHealthInfo> {
      public ProtoAdapter_MsgAnimalHealthInfo() {
         super(FieldEncoding.LENGTH_DELIMITED, MsgAnimalHealthInfo.class);
      }

      /**
       * Must total exactly the bytes that encode writes, because that count becomes the length
       * prefix when this message is embedded; a null field adds nothing, and unknown fields count
       * at their raw size.
       */
      public int encodedSize(MsgAnimalHealthInfo value) {
         return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.health_status) + ProtoAdapter.INT64.encodedSizeWithTag(4, value.date_taken) + ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.cost) + ProtoAdapter.STRING.encodedSizeWithTag(9, value.animal_id) + MsgTreatment.ADAPTER.encodedSizeWithTag(5, value.treatment) + MsgVaccination.ADAPTER.encodedSizeWithTag(6, value.vaccination) + MsgService.ADAPTER.encodedSizeWithTag(7, value.service) + MsgPregnancyDiagnosis.ADAPTER.encodedSizeWithTag(10, value.pregnancy_diagnosis) + value.unknownFields().size();
      }

      /**
       * Writes tags in the order 1, 3, 4, 8, 9, 5, 6, 7, 10, followed by the raw unknown bytes;
       * decode accepts any order.
       */
      public void encode(ProtoWriter writer, MsgAnimalHealthInfo value) throws IOException {
         ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
         ProtoAdapter.STRING.encodeWithTag(writer, 3, value.health_status);
         ProtoAdapter.INT64.encodeWithTag(writer, 4, value.date_taken);
         ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.cost);
         ProtoAdapter.STRING.encodeWithTag(writer, 9, value.animal_id);
         MsgTreatment.ADAPTER.encodeWithTag(writer, 5, value.treatment);
         MsgVaccination.ADAPTER.encodeWithTag(writer, 6, value.vaccination);
         MsgService.ADAPTER.encodeWithTag(writer, 7, value.service);
         MsgPregnancyDiagnosis.ADAPTER.encodeWithTag(writer, 10, value.pregnancy_diagnosis);
         writer.writeBytes(value.unknownFields());
      }

      public MsgAnimalHealthInfo decode(ProtoReader reader) throws IOException {
         MsgAnimalHealthInfo.Builder builder = new MsgAnimalHealthInfo.Builder();
         // The token marks this message's boundary: nextTag returns -1 once its bytes are used up,
         // and endMessage must then get the same token.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            // A tag seen twice goes through the setter again, so the last occurrence replaces the
            // earlier value, nested messages included.
            switch(tag) {
            case 1:
               builder.id(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
            default:
               // The wire type read from the tag picks the raw adapter that consumes the value, so
               // unknown or unused tags such as 2 are kept as bytes and do not break the parse.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
               break;
            case 3:
               builder.health_status(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.date_taken(ProtoAdapter.INT64.decode(reader));
               break;
            case 5:
               builder.treatment(MsgTreatment.ADAPTER.decode(reader));
               break;
            case 6:
               builder.vaccination(MsgVaccination.ADAPTER.decode(reader));
               break;
            case 7:
               builder.service(MsgService.ADAPTER.decode(reader));
               break;
            case 8:
               builder.cost(ProtoAdapter.DOUBLE.decode(reader));
               break;
            case 9:
               builder.animal_id(ProtoAdapter.STRING.decode(reader));
               break;
            case 10:
               builder.pregnancy_diagnosis(MsgPregnancyDiagnosis.ADAPTER.decode(reader));
            }
         }
      }

      /**
       * Returns a new instance: each non-null nested message is replaced by its own redacted form,
       * the five scalar fields pass through unchanged, and all unknown fields are dropped.
       */
      public MsgAnimalHealthInfo redact(MsgAnimalHealthInfo value) {
         MsgAnimalHealthInfo.Builder builder = value.newBuilder();
         if (builder.treatment != null) {
            builder.treatment = MsgTreatment.ADAPTER.redact(builder.treatment);
         }

         if (builder.vaccination != null) {
            builder.vaccination = MsgVaccination.ADAPTER.redact(builder.vaccination);
         }

         if (builder.service != null) {
            builder.service = MsgService.ADAPTER.redact(builder.service);
         }

         if (builder.pregnancy_diagnosis != null) {
            builder.pregnancy_diagnosis = MsgPregnancyDiagnosis.ADAPTER.redact(builder.pregnancy_diagnosis);
         }

         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable accumulator filled by decode and newBuilder; its fields are public, redact rewrites
    * them directly, and each setter returns this for chaining.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<MsgAnimalHealthInfo, MsgAnimalHealthInfo.Builder> {
      public String id;
      public String health_status;
      public Long date_taken;
      public Double cost;
      public String animal_id;
      public MsgTreatment treatment;
      public MsgVaccination vaccination;
      public MsgService service;
      public MsgPregnancyDiagnosis pregnancy_diagnosis;

      public MsgAnimalHealthInfo.Builder id(String id) {
         this.id = id;
         return this;
      }

      public MsgAnimalHealthInfo.Builder health_status(String health_status) {
         this.health_status = health_status;
         return this;
      }

      public MsgAnimalHealthInfo.Builder date_taken(Long date_taken) {
         this.date_taken = date_taken;
         return this;
      }

      public MsgAnimalHealthInfo.Builder cost(Double cost) {
         this.cost = cost;
         return this;
      }

      public MsgAnimalHealthInfo.Builder animal_id(String animal_id) {
         this.animal_id = animal_id;
         return this;
      }

      public MsgAnimalHealthInfo.Builder treatment(MsgTreatment treatment) {
         this.treatment = treatment;
         return this;
      }

      public MsgAnimalHealthInfo.Builder vaccination(MsgVaccination vaccination) {
         this.vaccination = vaccination;
         return this;
      }

      public MsgAnimalHealthInfo.Builder service(MsgService service) {
         this.service = service;
         return this;
      }

      public MsgAnimalHealthInfo.Builder pregnancy_diagnosis(MsgPregnancyDiagnosis pregnancy_diagnosis) {
         this.pregnancy_diagnosis = pregnancy_diagnosis;
         return this;
      }

      /**
       * Performs no validation: a field left unset stays null, and buildUnknownFields packs in any
       * unknown fields gathered through addUnknownField.
       */
      public MsgAnimalHealthInfo build() {
         return new MsgAnimalHealthInfo(this.id, this.health_status, this.date_taken, this.cost, this.animal_id, this.treatment, this.vaccination, this.service, this.pregnancy_diagnosis, this.buildUnknownFields());
      }
   }
}
