/*
 * Converts between the app's local database models and the wire message classes, in both
 * directions. Incoming messages become fresh model objects in fromProto and toX functions, and
 * outgoing models are packed into messages through Builder chains. Several conversions resolve
 * related records by id (Farm.getFarm, AnimalStage.getStage, Animal.getAnimal,
 * User.getCurrentUser), so their result depends on what those lookups return at call time. Health
 * records go out as a child message wrapped in MsgAnimalHealthInfo, which carries the animal id
 * and date. Coming back in, that wrapper is passed as ahi to supply them. Dates travel as
 * millisecond Longs and are turned back into Date with Date(Long) or toNullOrDate.
 */
package com.sybelia.elunda.mobile.connection

import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.AnimalType
import com.sybelia.elunda.mobile.database.Consumption
import com.sybelia.elunda.mobile.database.DailyAnimalCollect
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.FinancialReportModel
import com.sybelia.elunda.mobile.database.HerdCompReportModel
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.NoticeModel
import com.sybelia.elunda.mobile.database.OperationsReportModel
import com.sybelia.elunda.mobile.database.PregnancyDiagnosis
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.ProductionReportModel
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.database.Sale
import com.sybelia.elunda.mobile.database.Treatment
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.database.Vaccination
import com.sybelia.elunda.mobile.database.VariableCosts
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.proto.MsgAnimal
import com.sybelia.elunda.proto.MsgAnimalHealthInfo
import com.sybelia.elunda.proto.MsgAnimalType
import com.sybelia.elunda.proto.MsgAnimalTypeStage
import com.sybelia.elunda.proto.MsgBulkCollection
import com.sybelia.elunda.proto.MsgConsumption
import com.sybelia.elunda.proto.MsgFarm
import com.sybelia.elunda.proto.MsgFarmProduct
import com.sybelia.elunda.proto.MsgHerdExpense
import com.sybelia.elunda.proto.MsgMilkProduction
import com.sybelia.elunda.proto.MsgNotification
import com.sybelia.elunda.proto.MsgPregnancyDiagnosis
import com.sybelia.elunda.proto.MsgProduct
import com.sybelia.elunda.proto.MsgProductPackage
import com.sybelia.elunda.proto.MsgReportFinancial
import com.sybelia.elunda.proto.MsgReportHerdComposition
import com.sybelia.elunda.proto.MsgReportOperation
import com.sybelia.elunda.proto.MsgReportProduction
import com.sybelia.elunda.proto.MsgReportVariableCosts
import com.sybelia.elunda.proto.MsgRevenue
import com.sybelia.elunda.proto.MsgSale
import com.sybelia.elunda.proto.MsgService
import com.sybelia.elunda.proto.MsgTreatment
import com.sybelia.elunda.proto.MsgUser
import com.sybelia.elunda.proto.MsgVaccination

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import khronos.toDate

/**
 * Copies id, name and location into a new Farm; nothing is looked up or stored here.
 */
fun MsgFarm.toFarm(): Farm {
    return Farm().apply {
        id = this@toFarm.id
        name = this@toFarm.name
        location = this@toFarm.location
    }
}

/**
 * Only id and human_name come from the message; phoneNumber is set from the username argument, and
 * password and role come from the caller.
 */
fun MsgUser.toUser(username: String, password: String, role: String): User {
    return User().apply {
        id = this@toUser.id
        name = human_name
        phoneNumber = username
        this.password = password
        this.role = role
    }
}

/**
 * The type is built first so that every stage mapped from the stages list points back to this same
 * AnimalType instance; an empty stages list gives an empty list in the Pair.
 */
fun MsgAnimalType.toAnimalTypeAndStages(): Pair<AnimalType, List<AnimalStage>> {
    val type = AnimalType().apply {
        id = this@toAnimalTypeAndStages.id
        name = this@toAnimalTypeAndStages.name
        details = this@toAnimalTypeAndStages.description
    }
    val stages = stages.map { it.toAnimalStage(type) }

    return type to stages
}

/**
 * animalType is taken from the argument, not looked up, so stages share whatever instance the
 * caller passes.
 */
fun MsgAnimalTypeStage.toAnimalStage(animalType: AnimalType): AnimalStage {
    return AnimalStage().apply {
        id = this@toAnimalStage.id
        name = this@toAnimalStage.name
        description = this@toAnimalStage.description
        this.animalType = animalType
    }
}

fun Animal.toProto(): MsgAnimal {
    // The mapped breed is not sent; the breed travels as breed_text below
    when (breed) {
        "cross" -> MsgAnimal.Breed.CROSS
        "indigenous" -> MsgAnimal.Breed.INDIGENOUS
        "exotic" -> MsgAnimal.Breed.EXOTIC
    }

    // The four listed texts map to the status enum's string form; any other value, null included,
    // is sent as "Active".
    val status = when(status) {
        "Archived" -> MsgAnimal.Status.ARCHIVED.toString()
        "Dead" -> MsgAnimal.Status.DEAD.toString()
        "Lost" -> MsgAnimal.Status.LOST.toString()
        "Sold" -> MsgAnimal.Status.SOLD.toString()
        else -> "Active"
    }

    // farm and stage use safe calls, so a missing farm or stage sends a null id, and a null dob
    // sends a null date instead of failing.
    return MsgAnimal.Builder()
        .id(id)
        .name(name)
        .tag_code(tag)
        .gender(gender)
        .dob(dob?.time)
        .farm_id(farm?.id)
        .breed_text(breed)
        .animal_stage_id(stage?.id)
        .pregnancy_status(pregnancy_status)
        .status_details(details)
        .date_of_status(dateOfStatus)
        .amount_sold(amountSold)
        .status(status).build()
}

/**
 * Builds a new Animal with stage and farm resolved from their ids through the local lookups, not
 * copied from the message. A null pregnancy_status becomes "not pregnant".
 */
fun MsgAnimal.fromProto(): Animal {
    return Animal().apply {
        id = this@fromProto.id
        name = this@fromProto.name
        dob = this@fromProto.dob?.let { Date(it) }
        stage = AnimalStage.getStage(animal_stage_id)
        tag = tag_code
        farm = Farm.getFarm(farm_id)
        gender = this@fromProto.gender
        pregnancy_status = this@fromProto.pregnancy_status ?: "not pregnant"

        // The enum gives a first value, with "unknown" for anything unmatched or null.
        breed = when (this@fromProto.breed) {
            MsgAnimal.Breed.CROSS -> {
                "cross"
            }
            MsgAnimal.Breed.EXOTIC -> {
                "exotic"
            }
            MsgAnimal.Breed.INDIGENOUS -> {
                "indigenous"
            }
            else -> {
                "unknown"
            }
        }
        // A non-blank breed_text then replaces it, which pairs with toProto sending the breed as
        // breed_text. For example, CROSS with breed_text "Friesian" yields "Friesian", while CROSS
        // with a blank breed_text keeps "cross".
        if (!this@fromProto.breed_text.isNullOrBlank()) {
            breed = this@fromProto.breed_text
        }
    }
}

/**
 * startShowingOn goes to start_time, startDateNotification to notification_date and endDate to
 * end_time, each read as milliseconds.
 */
fun MsgNotification.fromProto(): NoticeModel {
    return NoticeModel().apply {
        id = this@fromProto.id
        title = this@fromProto.title
        detail = this@fromProto.detail
        type = this@fromProto.type
        start_time = Date(this@fromProto.startShowingOn)
        notification_date = Date(this@fromProto.startDateNotification)
        end_time = Date(endDate)
    }
}

/**
 * Report models are not tied to any farm id in the message. The farm is that of the current user:
 * getCurrentUser, then getFarm with that user's farm id, and getFarm receives null when there is
 * no current user.
 */
fun MsgReportHerdComposition.fromProto(): HerdCompReportModel {
    val u = User.getCurrentUser()

    return HerdCompReportModel().apply {
        totallactating = this@fromProto.tt_lactating
        ttnonlactating = this@fromProto!!.tt_non_lactating
        maturecows = this@fromProto!!.mature_cows
        calves = this@fromProto!!.calves
        heifers = this@fromProto!!.heifers
        bulls = this@fromProto!!.bulls
        farm = Farm.getFarm(u?.farm?.id)
    }
}

/**
 * Field names change on the way (avg_most_productive_cow goes to mostproductioncow, cows_milked to
 * cowsmilked), and the farm follows the current-user rule described for the herd report.
 */
fun MsgReportProduction.fromProto(): ProductionReportModel {
    val u = User.getCurrentUser()
    return ProductionReportModel().apply {
        litresmilked = litres_milked
        avproductionpercow = avg_per_cow
        mostproductioncow = avg_most_productive_cow
        leastproductivecow = avg_least_productive_cow
        farmworkingexpenses = farm_working_expenses
        costofproduction = cost_of_production
        milksales = milk_sales
        cowsmilked= cows_milked
        farm = Farm.getFarm(u?.farm?.id)
    }
}

/**
 * next_vaccination_date is stored as its toString() text, not as a date; the counters copy over as
 * they are.
 */
fun MsgReportOperation.fromProto(): OperationsReportModel {
    val u = User.getCurrentUser()
    return OperationsReportModel().apply {
        nextmassvaccinationdate  = this@fromProto.next_vaccination_date.toString()
        noprodrecordentered = production_records
        noanimalservrec  = animal_service_records
        nodeadanimals  = animals_died
        nosoldanimals  = animals_sold
        animalbirths = animal_births
        animalpurchases = animal_purchases
        farm = Farm.getFarm(u?.farm?.id)
    }
}

/**
 * Copies the financial figures field by field and attaches the current user's farm, as for the
 * other reports.
 */
fun MsgReportFinancial.fromProto(): FinancialReportModel {
    val u = User.getCurrentUser()
    return FinancialReportModel().apply {
        revenue = this@fromProto.revenue
        avpricesperlitre = avg_price_perLtr
        operatingcosts = operation_costs
        costsperanimal = cost_per_animal
        netcash = this@fromProto.netcash
        noncash = this@fromProto.noncash
        ownercontributions  = owner_contributions
        others = this@fromProto.others
        farm = Farm.getFarm(u?.farm?.id)
    }
}

/**
 * The four cost groups copy over directly, with the farm taken from the current user.
 */
fun MsgReportVariableCosts.fromProto(): VariableCosts {
    val u = User.getCurrentUser()
    return VariableCosts().apply {
        herdCosts= herd_costs
        feedCosts = feed_costs
        overheadCosts = overhead_costs
        shedCosts = shed_costs
        farm = Farm.getFarm(u?.farm?.id)
    }
}

/**
 * Each field keeps a value the new Expense already holds and falls back to the message only when
 * that value is null or empty (or 0.0 for amount). The message's type becomes name and its
 * category becomes type, the reverse of Expense.toMsgProto. The amount goes through toInt(), so
 * any fraction is dropped. The date is formatted as dd/MM/yyyy in the device's default time zone,
 * the pattern toMsgProto parses back.
 */
fun MsgHerdExpense.fromProto(): Expense {
    return Expense().apply {
        id = this@fromProto.id
        name = if(this.name.isNullOrEmpty()) this@fromProto.type else this.name
        type = this@fromProto.category
        description_of_cost = if(this.description_of_cost.isNullOrEmpty()) this@fromProto.description else this.description_of_cost
        amount = if(this.amount == 0.0) this@fromProto.amount.toInt().toDouble() else this.amount
        receipt_reference = if(this.receipt_reference.isNullOrEmpty()) this@fromProto.receipt_reference else this.receipt_reference
        date_of_cost = if(this.date_of_cost.isNullOrEmpty()) SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date(this@fromProto.date_of_cost)) else this.date_of_cost
    }
}

/**
 * date_created may be null and then gives a null date. total_day fills litres_morning and
 * total_evening fills litres_evening. For litres_sold, sales of 2.5 and 3.9 add up to 2.0 + 3.0 =
 * 5.0.
 */
fun MsgBulkCollection.fromProto(): MilkRecord {
    return MilkRecord().apply {
        id = this@fromProto.id
        date_of_record = date_created.toNullOrDate()
        litres_morning = total_day
        litres_evening = total_evening
        // Each sale counts in whole litres
        litres_sold = sales.sumByDouble { it.amount_sold.toInt().toDouble() }
    }
}

/**
 * Each call wraps the treatment with a new random UUID, so wrapping the same treatment twice gives
 * two different wrapper ids. treatmentt.animal must be set or the !! throws a
 * NullPointerException, and a null createdDate sends a null date.
 */
fun animalTreatmentHealthInfo(treatment: MsgTreatment, treatmentt: Treatment) = MsgAnimalHealthInfo.Builder()
    .id(UUID.randomUUID().toString())
    .animal_id(treatmentt.animal!!.id)
    .date_taken(treatmentt.createdDate?.time)
    .treatment(treatment).build()

/**
 * Same wrapping as for treatments, with the date read straight from dateofSubmission and the
 * animal required through !!.
 */
fun animalVaccinationHealthInfo(msgvaccination: MsgVaccination, vaccination: Vaccination) = MsgAnimalHealthInfo.Builder()
    .id(UUID.randomUUID().toString())
    .animal_id(vaccination.animal!!.id)
    .date_taken(vaccination.dateofSubmission.time)
    .vaccination(msgvaccination).build()

/**
 * Same wrapping for a service, with the date taken from dateOfSubmission and the animal required.
 */
fun animalZerviceHealthInfo(msgservice: MsgService, zervice: Zervice) = MsgAnimalHealthInfo.Builder()
    .id(UUID.randomUUID().toString())
    .animal_id(zervice.animal!!.id)
    .date_taken(zervice.dateOfSubmission.time)
    .service(msgservice).build()

/**
 * Same wrapping for a pregnancy diagnosis, but dateOfSubmission is read with a safe call, so it
 * may send a null date.
 */
fun animalPregnancyDiagnosisInfo(msgservice: MsgPregnancyDiagnosis, zervice: PregnancyDiagnosis) = MsgAnimalHealthInfo.Builder()
    .id(UUID.randomUUID().toString())
    .animal_id(zervice.animal!!.id)
    .date_taken(zervice.dateOfSubmission?.time)
    .pregnancy_diagnosis(msgservice).build()

/**
 * Only id, symptoms, diagnosis and mitigation go into the message; the animal and date travel in
 * the wrapper built by animalTreatmentHealthInfo.
 */
fun Treatment.toMsgProto(): MsgTreatment {
    return MsgTreatment.Builder().id(id).symptoms(symptoms).diagnosis(diagnosis).mitigation(mitigation).build()
}

/**
 * Carries id, name and disease only; the animal and date are added by animalVaccinationHealthInfo.
 */
fun Vaccination.toMsgProto(): MsgVaccination {
    return MsgVaccination.Builder().id(id).name(name).disease(disease).build()
}

/**
 * Null or empty technician, semen type and bull breed are sent as "", not null. The heat
 * observation and service dates go as milliseconds, or null when absent.
 */
fun Zervice.toMsgProto(): MsgService {
    return MsgService.Builder()
        .id(id)
        .name_of_technician(if (name_of_technician.isNullOrEmpty()) "" else name_of_technician)
        .heat_observation_date(doh?.time)
        .service_round(service_round)
        .type_of_semen(if (type_of_semen.isNullOrEmpty()) "" else type_of_semen)
        .bull_breed(if (bull_breed.isNullOrEmpty()) "" else bull_breed)
        .type_of_service(type_of_service)
        .date_of_service(dos?.time).build()
}

/**
 * Only the texts "pregnant" and "not_pregnant" set a result; any other text, null included, leaves
 * result unset on the builder.
 */
fun PregnancyDiagnosis.toMsgProto(): MsgPregnancyDiagnosis {
    return MsgPregnancyDiagnosis.Builder().apply {
        id(this@toMsgProto.id)
        expected_delivery_date(ed_date?.time)

        when(this@toMsgProto.result) {
            "pregnant" -> result(MsgPregnancyDiagnosis.Result.PRENGNANT)
            "not_pregnant" -> result(MsgPregnancyDiagnosis.Result.NOT_PREGNANT)
        }
    }.build()
}

/**
 * The id is read from ahi.pregnancy_diagnosis, while the dates and result come from the receiver
 * and the animal from the wrapper's animal_id. ed_date is assigned only when a date is present, so
 * otherwise the model's own default stays. An unset or unknown result maps to null, the reverse of
 * toMsgProto.
 */
fun MsgPregnancyDiagnosis.fromProto(ahi: MsgAnimalHealthInfo): PregnancyDiagnosis {
    return PregnancyDiagnosis().apply {
        println("Diagnosis:.  ..Date: ${ahi.date_taken.toNullOrDate()}")
        id = ahi.pregnancy_diagnosis.id
        animal = Animal.getAnimal(ahi.animal_id)
        if(this@fromProto.expected_delivery_date != null) {
            ed_date = Date(this@fromProto.expected_delivery_date)
        }

        dateOfSubmission = ahi.date_taken.toNullOrDate()
        result = when(this@fromProto.result)  {
            MsgPregnancyDiagnosis.Result.PRENGNANT -> "pregnant"
            MsgPregnancyDiagnosis.Result.NOT_PREGNANT -> "not_pregnant"
            else -> null
        }
    }
}

/**
 * The wrapper must carry date_taken; a null date makes the !! throw a NullPointerException, since
 * dateofSubmission is assigned a non-null value.
 */
fun MsgVaccination.fromProto(ahi: MsgAnimalHealthInfo): Vaccination {
    return Vaccination().apply {
        id = this@fromProto.id
        animal = Animal.getAnimal(ahi.animal_id)
        dateofSubmission = ahi.date_taken.toNullOrDate()!!
        disease = this@fromProto.disease
        name = this@fromProto.name
    }
}

/**
 * Optional texts overwrite the new Zervice's defaults only when non-empty, but type_of_service is
 * always assigned and becomes "" when missing. A submission date is required from the wrapper,
 * while missing heat and service dates give null.
 */
fun MsgService.fromProto(ahi: MsgAnimalHealthInfo): Zervice {
    return Zervice().apply {
        id = this@fromProto.id
        animal = Animal.getAnimal(ahi.animal_id)
        dateOfSubmission = ahi.date_taken.toNullOrDate()!!
        if (!this@fromProto.type_of_semen.isNullOrEmpty()) {
            type_of_semen = this@fromProto.type_of_semen
        }
        if (!this@fromProto.bull_breed.isNullOrEmpty()) {
            bull_breed = this@fromProto.bull_breed
        }
        if (!this@fromProto.name_of_technician.isNullOrEmpty()) {
            name_of_technician = this@fromProto.name_of_technician
        }
        if (!this@fromProto.type_of_service.isNullOrEmpty()) {
            this.type_of_service = this@fromProto.type_of_service
        } else {
            this.type_of_service = ""
        }
        this.doh = heat_observation_date.toNullOrDate()
        this.dos = date_of_service.toNullOrDate()
        this.service_round = this@fromProto.service_round
    }
}

/**
 * As for vaccinations, the wrapper must have a date_taken or the !! throws; the three text fields
 * copy over unchecked.
 */
fun MsgTreatment.fromProto(ahi: MsgAnimalHealthInfo): Treatment {
    return Treatment().apply {
        id = this@fromProto.id
        animal = Animal.getAnimal(ahi.animal_id)
        createdDate = ahi.date_taken.toNullOrDate()!!
        symptoms = this@fromProto.symptoms
        diagnosis = this@fromProto.diagnosis
        mitigation = this@fromProto.mitigation
    }
}

/**
 * The animal is looked up from the mP argument, while every other field comes from the receiver.
 * The whole-number am_record and pm_record go into the Double first_collect and second_collect.
 */
fun MsgMilkProduction.toMsgProto(mP: MsgMilkProduction): DailyAnimalCollect {
    return DailyAnimalCollect().apply {
        id = this@toMsgProto.id
        animal = Animal.getAnimal(mP.animal_id)
        first_collect = this@toMsgProto.am_record.toDouble()
        second_collect = this@toMsgProto.pm_record.toDouble()
        // Missing collect_date or last_modified values give null dates instead of failing.
        collect_date = this@toMsgProto.collect_date.toNullOrDate()
        last_modified_on = this@toMsgProto.last_modified.toNullOrDate()
    }
}

/**
 * Writes the collects into am_record_d and pm_record_d, not the am_record and pm_record fields
 * that toMsgProto reads. animal must be set, since its id is taken with !!.
 */
fun DailyAnimalCollect.toProto(): MsgMilkProduction {
    return MsgMilkProduction.Builder().run {
        id(this@toProto.id)
        animal_id(animal!!.id)
        am_record_d(first_collect)
        pm_record_d(second_collect)
        collect_date(this@toProto.collect_date?.time)
        last_modified(last_modified_on?.time)
    }.build()
}

/**
 * Only id, litres, unit price and buyer are sent, and no_of_litres travels as amount_sold; no date
 * is set here.
 */
fun Sale.toProto(): MsgSale {
    return MsgSale.Builder().run {
        id(this@toProto.id)
        amount_sold(this@toProto.no_of_litres)
        unit_price(this@toProto.unit_price)
        buyer(this@toProto.buyer)
    }.build()
}

/**
 * date_of_submission must be set, because the !! throws on null before the message is built.
 */
fun Consumption.toProto(): MsgConsumption {
    return MsgConsumption.Builder().run {
        id(this@toProto.id)
        consumer(this@toProto.consumer)
        litres_consumed(no_of_litres)
        notes(this@toProto.notes)
        date_consumed(date_of_submission!!.time)
    }.build()
}

/**
 * The daily totals are set first and then cleared to null whenever msgCollects is non-null, so
 * per-animal productions replace the totals. This holds even for an empty list. Null sales or
 * consumptions leave those builder fields untouched.
 */
fun milkRecordBundle(milkRecord: MilkRecord, msgCollects: List<MsgMilkProduction>?,
                     msgSales: List<MsgSale>?,
                     msgConsumptions: List<MsgConsumption>?) = MsgBulkCollection.Builder().run {
    id(milkRecord.id)
    date_created(milkRecord.date_of_record?.time)
    total_day(milkRecord.litres_morning)
    total_evening(milkRecord.litres_evening)

    if(msgCollects != null) {
        productions(msgCollects)
        total_day(null)
        total_evening(null)
    }
    if(msgSales != null) {
        sales(msgSales)
    }
    if(msgConsumptions != null) {
        consumptions(msgConsumptions)
    }

    build()
}

/**
 * name is sent as type and type as category, the reverse of MsgHerdExpense.fromProto. The amount
 * is cut to an Int, so 99.9 goes out as 99. date_of_cost must be present and is parsed with the
 * same dd/MM/yyyy pattern that fromProto writes.
 */
fun Expense.toMsgProto(): MsgHerdExpense {
    return MsgHerdExpense.Builder().run {
        id(this@toMsgProto.id)
        type(this@toMsgProto.name)
        amount(this@toMsgProto.amount.toInt())
        date_of_cost(this@toMsgProto.date_of_cost!!.toDate("dd/MM/yyyy").time)
        description(description_of_cost)
        receipt_reference(this@toMsgProto.receipt_reference)
        category(this@toMsgProto.type)
    }.build()
}

/**
 * All fields copy straight across; date must be set or the !! throws.
 */
fun Revenue.toMsgProto(): MsgRevenue {
    return MsgRevenue.Builder().run {
        id(this@toMsgProto.id)
        type(this@toMsgProto.type)
        amount(this@toMsgProto.amount)
        date(this@toMsgProto.date!!.time)
        description(this@toMsgProto.description)
        buyer(this@toMsgProto.buyer)
        number_of_litres(numberOfLitres)
        item_name(itemName)
        category(this@toMsgProto.category)
        product_id(this@toMsgProto.product_id)
        product_package_id(this@toMsgProto.product_package_id)
        quantity(this@toMsgProto.quantity)
        unit_price(this@toMsgProto.unit_price)
    }.build()
}

/**
 * date is built from the Long with no null check. itemName and description overwrite the model's
 * defaults only when non-empty, and numberOfLitres only when non-zero, so 0.0 keeps the default.
 */
fun MsgRevenue.fromProto(): Revenue {
    return Revenue().apply {
        id = this@fromProto.id
        type = this@fromProto.type
        amount = this@fromProto.amount
        buyer = this@fromProto.buyer
        date = Date(this@fromProto.date)
        category = this@fromProto.category
        product_id = this@fromProto.product_id
        product_package_id = this@fromProto.product_package_id
        quantity = this@fromProto.quantity
        unit_price = this@fromProto.unit_price
        if (!item_name.isNullOrEmpty()) {
            itemName = item_name
        }
        if (!this@fromProto.description.isNullOrEmpty()) {
            description = this@fromProto.description
        }
        if (this@fromProto.number_of_litres != 0.0) {
            numberOfLitres = this@fromProto.number_of_litres
        }
    }
}

/**
 * Null stays null, and any other value is read as milliseconds, so 0L gives the epoch start rather
 * than null.
 */
fun Long?.toNullOrDate(): Date? {
    return this?.let { Date(it) }
}


/**
 * size goes out as package_size and product_id as farm_product_id.
 */
fun YogurtPackage.toMsgProto(): MsgProductPackage {
    return MsgProductPackage.Builder().run {
        id(this@toMsgProto.id)
        type(this@toMsgProto.type)
        name(this@toMsgProto.name)
        description(this@toMsgProto.description)
        unit(this@toMsgProto.unit)
        package_size(size)
        farm_product_id(product_id)
    }.build()
}

/**
 * description is assigned only when non-empty, leaving the model default otherwise.
 */
fun MsgProductPackage.fromProto(): YogurtPackage {
    return YogurtPackage().apply {
        id = this@fromProto.id
        type = this@fromProto.type
        unit= this@fromProto.unit
        name = this@fromProto.name
        product_id = this@fromProto.farm_product_id
        size = this@fromProto.package_size
        if (!this@fromProto.description.isNullOrEmpty()) {
            description = this@fromProto.description
        }
    }
}

/**
 * yogurt_package_id goes out as package_id; date must be set or the !! throws.
 */
fun YogurtRecord.toMsgProto(): MsgProduct {
    return MsgProduct.Builder().run {
        id(this@toMsgProto.id)
        package_id(yogurt_package_id)
        description(this@toMsgProto.description)
        quantity(this@toMsgProto.quantity)
        date(this@toMsgProto.date!!.time)
        farm_product_id(product_id)
    }.build()
}

/**
 * status is fixed to "Synced" for every record built here, whatever the message holds, and
 * description is copied only when non-empty.
 */
fun MsgProduct.fromProto(): YogurtRecord {
    return YogurtRecord().apply {
        id = this@fromProto.id
        yogurt_package_id = package_id
        quantity = this@fromProto.quantity
        status = "Synced"
        date = Date(this@fromProto.date)
        product_id = this@fromProto.farm_product_id
        if (!this@fromProto.description.isNullOrEmpty()) {
            description = this@fromProto.description
        }
    }
}

/**
 * Sends only id, name and description.
 */
fun Product.toMsgProto(): MsgFarmProduct {
    return MsgFarmProduct.Builder().run {
        id(this@toMsgProto.id)
        name(this@toMsgProto.name)
        description(this@toMsgProto.description)
    }.build()
}

/**
 * description overwrites the new Product's default only when non-empty.
 */
fun MsgFarmProduct.fromProto(): Product {
    return Product().apply {
        id = this@fromProto.id
        name = this@fromProto.name
        if (!this@fromProto.description.isNullOrEmpty()) {
            description = this@fromProto.description
        }
    }
}
