/*
 * Pushes locally stored farm records to the server one record at a time. Each record is wrapped in
 * a ClientRequest of the type that matches its kind and sent with Connection.post. upload is the
 * single entry point and runs the steps in a fixed order: animals, the four kinds of animal health
 * info, milk records, expenses, revenues, farm products, packages and products. Every step queries
 * the records due for upload, converts each one to its protocol message, posts it and, on success,
 * marks it with saveSynced; a failure is caught per record, so the other records still go. A
 * ServerErrorResponse is also stored through saveSyncError, every failure shows a toast and posts
 * an UploadErrorEvent on tinyBus, and the only shared state is milkBundle, which the milk step
 * overwrites before each post.
 */
package com.sybelia.elunda.mobile.connection

import android.content.Context

import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Consumption
import com.sybelia.elunda.mobile.database.DailyAnimalCollect
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.PregnancyDiagnosis
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.database.Sale
import com.sybelia.elunda.mobile.database.Syncable
import com.sybelia.elunda.mobile.database.saveSyncError
import com.sybelia.elunda.mobile.database.saveSynced
import com.sybelia.elunda.mobile.database.Treatment
import com.sybelia.elunda.mobile.database.Vaccination
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.UploadErrorEvent
import com.sybelia.elunda.mobile.utilities.shortToast
import com.sybelia.elunda.proto.ClientRequest
import com.sybelia.elunda.proto.MsgAnimalHealthInfo
import com.sybelia.elunda.proto.MsgBulkCollection
import com.sybelia.elunda.proto.MsgConsumption
import com.sybelia.elunda.proto.MsgMilkProduction
import com.sybelia.elunda.proto.MsgSale

/**
 * The context is used only to show the toasts raised when a record fails to upload.
 */
class Uploader(val ctx: Context) {

    /**
     * Holds the bundle built for the most recent milk record. It is assigned just before each
     * production post and stays uninitialised until the milk step has built at least one bundle,
     * so reading it earlier throws.
     */
    lateinit var milkBundle: MsgBulkCollection

    /**
     * The steps run in the listed order and nothing is returned; results reach the rest of the app
     * only through each record's saved state and the error events. An exception thrown by a query
     * call itself, outside the per-record try, is not caught here and ends the run before the
     * later steps.
     */
    fun upload() {
        uploadAnimals()
        uploadVaccinations()
        uploadServices()
        uploadTreatments()
        uploadPregnancyDiagnosis()
        uploadMilkRecords()
        uploadHerdExpenses()
        uploadRevenues()
        uploadFarmProducts()
        uploadProductPackages()
        uploadProducts()
    }

    private fun uploadAnimals() {
        // Selects animals through getFlaggedAnimals with the arguments 1 and 2, then sends each
        // one as an ANIMAL_PUT request carrying its toProto form.
        Animal.getFlaggedAnimals(1, 2)
            .forEach { animal ->
                val errorMessage = "Uploading New animal:";

                // saveSynced follows only a successful post, so a sent animal is no longer
                // flagged.
                try {
                    Connection.post(clientRequest(ClientRequest.RequestType.ANIMAL_PUT)
                        .animal(animal.toProto())
                        .build())

                    animal.saveSynced()
                } catch (e: Exception) {
                    // Only a ServerErrorResponse is recorded on the animal. Other exceptions leave
                    // its stored sync state as this method found it, but still reach the toast and
                    // the event below.
                    if (e is ServerErrorResponse && animal is Syncable)
                        animal.saveSyncError(e.message!!)
                    // The prefix is never empty here, so the text is "Error->Uploading New
                    // animal:". The toast then appends " : ", a line break and the exception
                    // message.
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(animal, msg))
                }
            }
    }

    private fun uploadVaccinations() {
        // Each flagged vaccination goes through two conversions: toMsgProto gives the vaccination
        // message, and animalVaccinationHealthInfo wraps it together with the source record into
        // the MsgAnimalHealthInfo that uploadHealthInfo posts.
        Vaccination.getFlaggedVaccinations(1)
            .forEach { vaccinationObj ->

                val errorMessage = "Uploading Vaccination: ";

                try {
                    val vaccinationMsg = vaccinationObj.toMsgProto()

                    val vaccinationHealthInfo = animalVaccinationHealthInfo(vaccinationMsg, vaccinationObj)

                    uploadHealthInfo(vaccinationHealthInfo)
                    // Reached only when the post returned without throwing. A failure in either
                    // conversion or in the post skips this line and goes to the catch, which
                    // handles it the same way as the animal step.
                    vaccinationObj.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && vaccinationObj is Syncable)
                        vaccinationObj.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(vaccinationObj, msg))
                }
            }
    }

    private fun uploadServices() {
        // Uses the same two-step wrapping as vaccinations, with animalZerviceHealthInfo building
        // the health info from the service message and its record.
        Zervice.getFlaggedZervices(1)
            .forEach { zerviceObj ->

                val errorMessage = "Uploading Service:"
                try {
                    val zerviceMsg = zerviceObj.toMsgProto()

                    val zerviceHealthInfo = animalZerviceHealthInfo(zerviceMsg, zerviceObj)

                    uploadHealthInfo(zerviceHealthInfo)
                    zerviceObj.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && zerviceObj is Syncable)
                        zerviceObj.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(zerviceObj, msg))
                }
            }
    }

    private fun uploadTreatments() {
        // Treatments follow the vaccination pattern and are wrapped by animalTreatmentHealthInfo
        // before the shared health-info post.
        Treatment.getFlaggedTreatments(1)
            .forEach { treatmentObj ->

                val errorMessage = "Uploading Treatment: "
                try {
                    val treatmentMessage = treatmentObj.toMsgProto()

                    val treatmentHealthInfo = animalTreatmentHealthInfo(treatmentMessage, treatmentObj)

                    uploadHealthInfo(treatmentHealthInfo)
                    treatmentObj.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && treatmentObj is Syncable)
                        treatmentObj.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(treatmentObj, msg))
                }
            }
    }

    private fun uploadPregnancyDiagnosis() {
        // Pregnancy diagnoses are wrapped by animalPregnancyDiagnosisInfo and sent through the
        // same HEALTH_INFO_PUT request as the three kinds before them.
        PregnancyDiagnosis.getFlaggedPregnancies(1)
            .forEach { pregnancyObj ->

                val errorMessage = "Uploading Pregnancy Diagnosis: "
                try {
                    val pregnancyMessage = pregnancyObj.toMsgProto()

                    val pregnancyHealthInfo = animalPregnancyDiagnosisInfo(pregnancyMessage, pregnancyObj)

                    uploadHealthInfo(pregnancyHealthInfo)
                    pregnancyObj.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && pregnancyObj is Syncable)
                        pregnancyObj.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(pregnancyObj, msg))
                }
            }
    }

    /**
     * Shared by all four health-info steps. Whatever its kind, the message travels as the
     * health_info field of a HEALTH_INFO_PUT request, and any exception from the post propagates
     * to the calling loop.
     */
    private fun uploadHealthInfo(vaccinationHealthInfo: MsgAnimalHealthInfo) {
        Connection.post(clientRequest(ClientRequest.RequestType.HEALTH_INFO_PUT)
            .health_info(vaccinationHealthInfo)
            .build())
    }

    private fun uploadMilkRecords() {
        // Each milk record becomes one PRODUCTION_PUT carrying a bulk collection bundle. Unlike
        // the other steps, a sent record also gets the status "Synced" besides saveSynced.
        MilkRecord.getAllRecordsForUpload().forEach {
            try {
                // Only a record whose record_type is exactly "farm" is sent without per-animal
                // collections; every other value takes the else branch.
                if (it.record_type == "farm") {
                    val sales = mutableListOf<MsgSale>()
                    val consumptions = mutableListOf<MsgConsumption>()
                    var bundle: MsgBulkCollection
                    // Sales and consumptions are looked up by the record id, which must be
                    // non-null. A null id throws before anything is posted and is handled by the
                    // catch below.
                    val salesRecord = Sale.getSalesOfRecord(it.id!!)
                    val collectionRecord = Consumption.getConsumptionsOfRecord(it.id!!)
                    // The four branches differ only in passing null rather than an empty list. For
                    // example, a farm record with two sales and no consumptions yields
                    // milkRecordBundle(it, null, sales, null) with two messages in sales, while a
                    // record with neither yields milkRecordBundle(it, null, null, null).
                    if (salesRecord.isNullOrEmpty()) {
                        if (collectionRecord.isNullOrEmpty()) {
                            // [sales and consumption] are empty
                            bundle = milkRecordBundle(it, null, null, null)
                        } else {
                            //only consumption
                            collectionRecord.forEach { consumption ->
                                consumptions.add(consumption.toProto())
                            }
                            bundle = milkRecordBundle(it, null, null, consumptions)
                        }
                    } else {
                        salesRecord.forEach { sale ->
                            sales.add(sale.toProto())
                        }
                        if (collectionRecord.isNullOrEmpty()) {
                            // only sales
                            bundle = milkRecordBundle(it, null, sales, null)
                        } else {
                            // sales and consumption
                            collectionRecord.forEach { consumption ->
                                consumptions.add(consumption.toProto())
                            }
                            bundle = milkRecordBundle(it, null, sales, consumptions)
                        }
                    }

                    // milkBundle is overwritten for every record, so after the loop it holds the
                    // bundle of the last record that reached this point.
                    milkBundle = bundle
                    Connection.post(clientRequest(ClientRequest.RequestType.PRODUCTION_PUT)
                        .day_milk_production(milkBundle)
                        .build())


                } else {
                    val sales = mutableListOf<MsgSale>()
                    val records = mutableListOf<MsgMilkProduction>()
                    val consumptions = mutableListOf<MsgConsumption>()
                    var bundle: MsgBulkCollection
                    // Per-animal collections are fetched by the record's date, which must be
                    // non-null. If the query returns null or nothing, records stays an empty list
                    // and is still passed as a list, never as null.
                    DailyAnimalCollect.getAllByDate(it.date_of_record!!).apply {
                        this?.forEach { record ->
                            records.add(record.toProto())
                        }
                    }
                    val salesRecord = Sale.getSalesOfRecord(it.id!!)
                    val collectionRecord = Consumption.getConsumptionsOfRecord(it.id!!)
                    // Uses the same sales and consumption branching as the farm case, except that
                    // the collected animal records are always passed as the second argument.
                    if (salesRecord.isNullOrEmpty()) {
                        if (collectionRecord.isNullOrEmpty()) {
                            //[sales and consumption] are empty
                            bundle = milkRecordBundle(it, records, null, null)
                        } else {
                            //only consumption
                            collectionRecord.forEach { consumption ->
                                consumptions.add(consumption.toProto())
                            }
                            bundle = milkRecordBundle(it, records, null, consumptions)
                        }
                    } else {
                        salesRecord.forEach { sale ->
                            sales.add(sale.toProto())
                        }
                        if (collectionRecord.isNullOrEmpty()) {
                            //only sales
                            bundle = milkRecordBundle(it, records, sales, null)
                        } else {
                            // sales and consumption
                            collectionRecord.forEach { consumption ->
                                consumptions.add(consumption.toProto())
                            }
                            bundle = milkRecordBundle(it, records, sales, consumptions)
                        }
                    }

                    milkBundle = bundle
                    Connection.post(clientRequest(ClientRequest.RequestType.PRODUCTION_PUT)
                        .day_milk_production(milkBundle)
                        .build())
                }


                // The status and the synced save happen only after the production post has
                // returned, so a failed bundle keeps its previous status.
                it.status = "Synced"
                it.saveSynced()
            } catch (e: Exception) {

                // The failure path mirrors the other steps. A ServerErrorResponse is saved through
                // saveSyncError, and every error produces the toast "Error->Uploading New Milk
                // Record:" followed by the exception message, plus an UploadErrorEvent that
                // carries the milk record.
                val errorMessage = "Uploading New Milk Record:"

                if (e is ServerErrorResponse && it is Syncable)
                    it.saveSyncError(e.message!!)
                val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                ctx?.shortToast("$msg : \n${e.message}")
                tinyBus.post(UploadErrorEvent(it, msg))
            }
        }
    }

    private fun uploadHerdExpenses() {
        // Each flagged expense is sent as the herd_expense of a HERD_EXPENSE_PUT request and is
        // marked synced only after the post succeeds.
        Expense.getFlaggedExpenses(1)
            .forEach {
                val errorMessage = "Uploading Expenses: ";
                try {
                    Connection.post(clientRequest(ClientRequest.RequestType.HERD_EXPENSE_PUT)
                        .herd_expense(it.toMsgProto())
                        .build())

                    it.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && it is Syncable)
                        it.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(it, msg))
                }
            }
    }

    private fun uploadRevenues() {
        // Flagged revenues follow the same single-post pattern under REVENUE_PUT.
        Revenue.getFlaggedRevenues(1)
            .forEach {
                val errorMessage = "Uploading Revenues: "

                try {
                    Connection.post(clientRequest(ClientRequest.RequestType.REVENUE_PUT)
                        .revenue(it.toMsgProto())
                        .build())

                    it.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && it is Syncable)
                        it.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(it, msg))
                }
            }
    }

    private fun uploadFarmProducts() {
        // Farm products are selected through getAllRecordsForUpload rather than a flagged query
        // with an argument, and they go out as FARM_PRODUCT_PUT requests.
        Product.getAllRecordsForUpload()
            .forEach {
                val errorMessage = "Uploading Farm Product: "
                try {
                    Connection.post(clientRequest(ClientRequest.RequestType.FARM_PRODUCT_PUT)
                        .farm_product(it.toMsgProto())
                        .build())

                    it.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && it is Syncable)
                        it.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(it, msg))
                }
            }
    }

    private fun uploadProducts() {
        // Yogurt records are posted as PRODUCT_PUT; upload runs this step last, after the
        // packages.
        YogurtRecord.getAllRecordsForUpload()
            .forEach {
                val errorMessage = "Uploading Product: "
                try {
                    Connection.post(clientRequest(ClientRequest.RequestType.PRODUCT_PUT)
                        .product(it.toMsgProto())
                        .build())

                    it.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && it is Syncable)
                        it.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(it, msg))
                }
            }
    }

    private fun uploadProductPackages() {
        // Yogurt packages are posted as PRODUCT_PACKAGES_PUT, and upload sends them before the
        // products step.
        YogurtPackage.getAllRecordsForUpload()
            .forEach {
                val errorMessage = "Uploading Packages: "
                try {
                    Connection.post(clientRequest(ClientRequest.RequestType.PRODUCT_PACKAGES_PUT)
                        .product_package(it.toMsgProto())
                        .build())

                    it.saveSynced()
                } catch (e: Exception) {
                    if (e is ServerErrorResponse && it is Syncable)
                        it.saveSyncError(e.message!!)
                    val msg = if (errorMessage.isEmpty()) "Error" else "Error->$errorMessage"
                    ctx?.shortToast("$msg : \n${e.message}")
                    tinyBus.post(UploadErrorEvent(it, msg))
                }
            }
    }
}
