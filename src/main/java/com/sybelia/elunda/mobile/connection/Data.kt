/*
 * Pulls each kind of farm data from the server and writes it into the local database, with one
 * download method per kind. Every download method builds a typed client request and hands it to
 * Connection.postDataAsync with a response callback and an error callback. Both callbacks flag the
 * kind in syncReport when the server sends nothing or the request fails. Most callbacks convert
 * each received entry with fromProto and save it only while context is non-null, catching failures
 * per entry and showing them as a toast. getSyncReport turns the flags into messages, so it only
 * reflects downloads whose callbacks have already run.
 */
package com.sybelia.elunda.mobile.connection

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.activities.notice.NoticeList
import com.sybelia.elunda.mobile.activities.notice.NotificationBuilder
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.AnimalType
import com.sybelia.elunda.mobile.database.AnimalValue
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.database.FinancialReportModel
import com.sybelia.elunda.mobile.database.HerdCompReportModel
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.OperationsReportModel
import com.sybelia.elunda.mobile.database.ProductionReportModel
import com.sybelia.elunda.mobile.database.Syncable
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.database.VariableCosts
import com.sybelia.elunda.mobile.database.saveSynced
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.isDevMode
import com.sybelia.elunda.mobile.utilities.longToast
import com.sybelia.elunda.proto.ClientRequest.RequestType.*

open class Data(open val context: Context? = null) {

    // One flag per download, set to 1 when the server returns nothing or the request fails. Index
    // order is 0 animal types, 1 animals, 2 health info, 3 farm records, 4 notifications, 5
    // reports, 6 expenses, 7 revenue, 8 farm products, 9 packages, 10 products. The size must stay
    // 11 to match getSyncReport. Nothing here resets a flag to 0, so a flag stays set until the
    // array is replaced.
    var syncReport: IntArray = IntArray(11)

    // Replaces all local animal types and their stages with the server's list. Unlike the other
    // downloads, it saves without checking context and has no per-entry try, so a failing save
    // stops the remaining entries.
    fun downloadAnimalsTypes() {
        // The request carries only its type, so the server decides which animal types come back.
        val request = clientRequest(ANIMAL_TYPES_GET).build()
        Connection.postDataAsync(
                request,
                response= { response ->
                    if (response.animal_types.isEmpty()) {
                        // An empty list leaves the existing local types and stages in place,
                        // because the deletes below run only in the else branch.
                        syncReport[0] = 1
                    } else {
                        // Stages are deleted along with types so that no stage is left pointing at
                        // a type that is about to be replaced.
                        DbUtility.deleteAll(AnimalStage::class.java)
                        DbUtility.deleteAll(AnimalType::class.java)
                        // Each server entry becomes a pair: the first item is the type and the
                        // second is the list of its stages.
                        val stageAndTypes = response.animal_types.map { it.toAnimalTypeAndStages() }
                        stageAndTypes.forEach {
                            // The type is saved before its stages, so the type row exists by the
                            // time its stages are written.
                            it.first.save()
                            DbUtility.saveAll(it.second)
                        }
                    }
                },
                error= {
                    syncReport[0] = 1
                    Log.e("downloadAnimalsTypes", "Failed to Connect to Server")
                }
        )

    }

    // Saves every animal the server returns, one at a time. A failure on one animal is toasted,
    // and the loop moves on to the next animal.
    fun downloadAnimals() {
        val request = clientRequest(ANIMALS_GET).build()
        // The response callback only saves or flags, so callers that need the result must read
        // syncReport or the database after it has run.
        Connection.postDataAsync(
                request,
                response= { response ->
                    if (response.animals.isEmpty()) {
                        // Index 1 is the animals slot that getSyncReport reads.
                        syncReport[1] = 1
                    } else {
                        response.animals.forEach {
                            // When context is null, the loop still runs but saves nothing, because
                            // the save and the toast both need the context.
                            context?.let { ctx ->
                                val action = "Saving Animal $it"
                                // The try sits inside the loop, so one bad animal does not stop
                                // the others from being saved.
                                try {
                                    it.fromProto().save()
                                } catch (e: Exception) {
                                    // In dev mode the toast shows the exception message; otherwise
                                    // it shows only the generic retry text built from the action.
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[1] = 1
                    Log.e("downloadAnimals", "Failed to Connect to Server")
                }
        )

    }

    // Turns each received notice into a device notification rather than a database row. A failure
    // on one notice is caught, toasted and skipped.
    fun downloadNotifications() {

        // Index 4 is set when the list is empty, and getSyncReport reports that case as no
        // notifications rather than as a failure.
        val request = clientRequest(NOTIFICATION_GET).build()
        Connection.postDataAsync(
                request,
                response= { response ->
                    if (response.notifications.isEmpty())
                        syncReport[4] = 1
                    else {
                        response.notifications.forEach {
                            // The outer ctx is used only for the error toast; the notification
                            // itself is built inside its own context check.
                            context?.let { ctx ->
                                val action = "Saving Notification $it"
                                try {
                                    // Each !! below throws when the field is null, so a notice
                                    // missing any of id, title, detail, date, start or end time is
                                    // never shown and lands in the catch instead.
                                    val receivedNotice = it.fromProto()
                                    // These keys are what NotificationBuilder.createNotification
                                    // receives; notice_type and small_icon are fixed for every
                                    // notice downloaded here.
                                    val contentData: HashMap<String, Any> = hashMapOf(
                                            "id" to receivedNotice.id!!,
                                            "content_title" to receivedNotice.title!!,
                                            "content_text" to receivedNotice.detail!!,
                                            "notification_date" to receivedNotice.notification_date!!,
                                            "start_time" to receivedNotice.start_time!!,
                                            "end_time" to receivedNotice.end_time!!,
                                            "notice_type" to "General Notification",
                                            "small_icon" to R.drawable.cow_icon
                                    )

                                    // Show the notification
                                    context?.let {
                                        // The tap target comes from getResultIntent, so it depends
                                        // on whether a user is stored locally at the moment each
                                        // notice is built.
                                        NotificationBuilder(it, getResultIntent(it)).createNotification(contentData)
                                    }
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[4] = 1
                    Log.e("downloadNotifications", "Failed to Connect to Server")
                }
        )
    }

    // Picks where tapping a notification leads. It opens the notice list when a user row exists
    // and the login screen when the User table is empty.
    fun getResultIntent(context: Context): PendingIntent {
        // This intent is built first as the default and is replaced below when no user is stored.
        var pendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent(context, NoticeList::class.java),
                0
        )
        // An empty User table means nobody is logged in locally, so the tap goes to LoginActivity
        // instead of NoticeList.
        if (DbUtility.checkTableEmpty(User::class.java))
            pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, LoginActivity::class.java),
                    0
            )
        // Both branches use request code 0 and flags 0.
        return pendingIntent
    }

    // Saves health records from the server. A single entry can carry a service, a treatment, a
    // vaccination and a pregnancy diagnosis at once, and each part that is present is converted
    // and saved on its own.
    fun downloadHealthInfo() {

        val request = clientRequest(HEALTH_INFOS_GET).build()
        Connection.postDataAsync(
                request,
                response = { response ->
                    if (response.health_info.isEmpty()) {
                        // Index 2 is the health info slot in syncReport.
                        syncReport[2] = 1
                    } else {
                        response.health_info.forEach {
                            context?.let { ctx ->
                                val action = "Saving healthInfo"
                                try {
                                    // Reused for each part in turn and only kept while that part
                                    // is saved; it is not read after the four blocks.
                                    var synced: Syncable?
                                    it.service?.let { s ->
                                        synced = s.fromProto(it)
                                        // fromProto on each part receives the whole entry, not
                                        // only the part, so the part's conversion can read the
                                        // entry's shared fields.
                                        synced?.saveSynced()
                                    }

                                    // The four checks are independent, so an entry with both a
                                    // treatment and a vaccination saves two records.
                                    it.treatment?.let { t ->
                                        synced = t.fromProto(it)
                                        synced?.saveSynced()
                                    }

                                    it.vaccination?.let { v->
                                        synced = v.fromProto(it)
                                        synced?.saveSynced()
                                    }

                                    // If an earlier part throws, the later parts of the same entry
                                    // are skipped because they share one try; the next entry is
                                    // still processed.
                                    it.pregnancy_diagnosis?.let { pd ->
                                        synced = pd.fromProto(it)
                                        synced?.saveSynced()
                                    }
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error = {
                    syncReport[2] = 1
                    Log.e("downloadHealthInfo", "Failed to Connect to Server")
                }
        )
    }

    // Adds server expenses that are not yet stored locally. Expenses already present keep their
    // local copy.
    fun downloadExpenses() {
        // populating local expenses
        val request = clientRequest(HERD_EXPENSE_GET).build()
        Connection.postDataAsync(
                request,
                response = { response ->
                    if (response.herd_expenses.isEmpty()) {
                        // Index 6 is the expenses slot.
                        syncReport[6] = 1
                    } else {
                        response.herd_expenses.forEach {
                            context?.let { ctx ->
                                val action = "Saving expenses"
                                try {
                                    // An expense whose id is already in the local table is
                                    // skipped, so a repeated download does not overwrite or
                                    // duplicate it.
                                    if (Expense.getExpense(it.id) == null)
                                        it.fromProto().saveSynced()
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[6] = 1
                    Log.e("downloadExpenses", "Failed to Connect to Server")
                }
        )
    }

    // Saves the server's production records as milk records and marks each as synced.
    fun downloadFarmRecords() {
        val request = clientRequest(PRODUCTION_GET).build()
        Connection.postDataAsync(
                request,
                response= { response ->
                    if (response.production_records.isEmpty()) {
                        // Index 3 is the farm records slot.
                        syncReport[3] = 1
                    } else {
                        response.production_records.forEach {

                            context?.let { ctx ->
                                val action = "Saving Record Production Record $it"
                                try {
                                    // fromProto gives the starting record, and the lines below
                                    // then overwrite several of its fields from the same entry.
                                    val farmProductionRecords: MilkRecord = it.fromProto()
                                    // The server id is copied across so the local record keeps the
                                    // id it has on the server.
                                    farmProductionRecords.id = it.id
                                    // The record date comes from the entry's creation date, passed
                                    // through toNullOrDate.
                                    farmProductionRecords.date_of_record = it.date_created.toNullOrDate()
                                    farmProductionRecords.actual_milk_collected = it.actual_collected
                                    // litres_sold is changed only when total_sales is present;
                                    // otherwise the value from fromProto stays.
                                    if (it.total_sales != null)
                                        farmProductionRecords.litres_sold = it.total_sales
                                    // The literal status Synced marks the record as already on the
                                    // server.
                                    farmProductionRecords.status = "Synced"
                                    farmProductionRecords.save()
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[3] = 1
                    Log.e("downloadFarmRecords", "Failed to Connect to Server")
                }
        )
    }

    // Rebuilds the cached reports. For each report bundle the server sends, it saves five report
    // types, each stamped with the bundle's generation date and period.
    fun downloadReports() {
        // populating herd composition report
        val request = clientRequest(USER_REPORT).build()
        // The response is flagged at index 5 only when no bundles arrive, so the old reports
        // survive an empty answer.
        Connection.postDataAsync(
                request,
                response = { response ->
                    if (response.reports.isEmpty())
                        syncReport[5] = 1
                    else {
                        // The tables are cleared only when context is set, which is also the only
                        // case in which the loop below saves anything.
                        if (context != null)
                            // Clearing runs once, before any bundle is saved, so the saved bundles
                            // are never wiped by a later clear in the same pass.
                            clearReports()
                        // Each report type has its own try, so a bad herd composition part does
                        // not stop the production, operations, financial or variable cost parts of
                        // the same bundle.
                        response.reports.forEach { cache ->

                            context?.let { ctx ->
                                val action = "Saving Reports ${cache.herdComposition}"
                                try {
                                    // Every report type is given the same date and period from its
                                    // bundle, so saved reports from one bundle can be matched by
                                    // those two fields.
                                    val herdComp = cache.herdComposition.fromProto()
                                    herdComp.date = cache.dategenerated
                                    herdComp.period = cache.period
                                    herdComp.save()

                                    // populating production report
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }

                            // Saves the production part of the bundle with the same date and
                            // period as the others.
                            context?.let { ctx ->
                                val action = "Saving Reports ${cache.production}"
                                try {
                                    val prodRet = cache.production.fromProto()
                                    prodRet.date = cache.dategenerated
                                    prodRet.period = cache.period
                                    prodRet.save()
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }

                            // Populating Operations Report
                            context?.let { ctx ->
                                val action = "Saving Reports ${cache.operation}"
                                try {
                                    // Saves the operations part in the same way as the other
                                    // parts.
                                    val operRep = cache.operation.fromProto()
                                    operRep.date = cache.dategenerated
                                    operRep.period = cache.period
                                    operRep.save()

                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }

                            // Saves the financial part in the same way as the other parts.
                            context?.let { ctx ->
                                val action = "Saving Reports ${cache.financial}"
                                try {
                                    // Populating Financial Report
                                    val financialRep = cache.financial.fromProto()
                                    financialRep.date = cache.dategenerated
                                    financialRep.period = cache.period
                                    financialRep.save()

                                    // Populating Variable Costs

                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }

                            // Saves the variable costs part; this table is also among those
                            // emptied by clearReports.
                            context?.let { ctx ->
                                val action = "Saving Reports ${cache.variableCosts}"
                                try {
                                    val vc = cache.variableCosts.fromProto()
                                    vc.date = cache.dategenerated
                                    vc.period = cache.period
                                    vc.save()
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[5] = 1
                    Log.e("downloadReports", "Failed to Connect to Server")
                }
        )
    }

    // Saves every revenue entry from the server, marking each as synced.
    fun downloadRevenues() {
        // populating local Revenue
        val request = clientRequest(REVENUE_GET).build()
        Connection.postDataAsync(
                request,
                response = { response ->
                    if (response.revenue.isEmpty())
                        syncReport[7] = 1
                    else {
                        // A failed entry is toasted and skipped, and the rest are still saved.
                        response.revenue.forEach {
                            context?.let { ctx ->
                                val action = "Saving Revenues"
                                try {
                                    // saveSynced is the same save used for the other synced entity
                                    // types here.
                                    it.fromProto().saveSynced()
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[7] = 1
                    Log.e("downloadRevenues", "Failed to Connect to Server")
                }
        )

    }

    // Saves every farm product from the server, marking each as synced.
    fun downloadFarmProducts() {
        // populating local farm products
        val request = clientRequest(FARM_PRODUCT_GET).build()
        Connection.postDataAsync(
                request,
                response = { response ->
                    if (response.farm_products.isEmpty()) {
                        // Index 8 is the farm products slot.
                        syncReport[8] = 1
                    } else {
                        response.farm_products.forEach {
                            context?.let { ctx ->
                                val action = "Saving Farm Product"
                                try {
                                    it.fromProto().saveSynced()
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[8] = 1
                    Log.e("downloadFarmProducts", "Failed to Connect to Server")
                }
        )
    }


    // Saves every product package from the server, marking each as synced.
    fun downloadProductPackages() {
        // populating product packages
        val request = clientRequest(PRODUCT_PACKAGES_GET).build()
        Connection.postDataAsync(
                request,
                response = { response ->
                    if (response.product_packages.isEmpty())
                        syncReport[9] = 1
                    else {
                        // When context is null, no package is saved even though the list is not
                        // empty.
                        response.product_packages.forEach { mpp ->
                            context?.let { ctx ->
                                val action = "Saving Packaging"
                                try {
                                    mpp.fromProto().saveSynced()
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[9] = 1
                    Log.e("downloadProductPackages", "Failed to Connect to Server")
                }
        )
    }

    // Saves every product from the server, marking each as synced; index 10 of syncReport is its
    // slot.
    fun downloadProducts() {
        // populating Products
        val request = clientRequest(PRODUCT_GET).build()
        Connection.postDataAsync(
                request,
                response= { response ->
                    if (response.product.isEmpty())
                        syncReport[10] = 1
                    else {
                        response.product.forEach {
                            context?.let { ctx ->
                                val action = "Saving Product"
                                try {
                                    it.fromProto().saveSynced()
                                } catch (e: Exception) {
                                    if (ctx.isDevMode())
                                        ctx.longToast("Error Occurred While $action: Reason -> ${e.message}")
                                    else
                                        ctx.longToast("Service $action Unavailable. Please Retry!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                },
                error= {
                    syncReport[10] = 1
                    Log.e("downloadProducts", "Failed to Connect to Server")
                }
        )
    }

    // Empties every local report table before downloadReports saves a fresh set.
    private fun clearReports() {
        HerdCompReportModel.clearTable()
        FinancialReportModel.clearTable()
        OperationsReportModel.clearTable()
        ProductionReportModel.clearTable()
        VariableCosts.clearTable()
        // AnimalValue is cleared with the five report tables.
        AnimalValue.clearTable()
    }

    // Formats i out of len as a whole percentage, rounded down by integer division. Example: i 3
    // and len 8 give 300 / 8 = 37, so the result is 37%. A len of 0 throws ArithmeticException.
    fun progress(i: Int, len: Int): String {
        return "${100 * i / len}%"
    }

    // Builds one message for each raised flag. The array has 11 slots, and each slot is null when
    // that download succeeded or has not reported yet.
    fun getSyncReport(): Array<String?> {
        // The size matches syncReport, so slot i always describes the same download as flag i.
        val downloadReport = arrayOfNulls<String>(11)

        // This check only guards a zero-length array; any other length below 11 would fail inside
        // the loop.
        if (!syncReport.isEmpty()) {
            // The loop runs over indexes 0 to 10 and does not read syncReport.size.
            for (i in 0..10) {
                if (syncReport[i] == 1) {
                    // Example: if only syncReport[4] is 1, slot 4 holds the notifications message
                    // and the other ten slots stay null.
                    when (i) {
                        0 -> downloadReport[i] = "Downloading AnimalsTypes failed"
                        1 -> downloadReport[i] = "Downloading Animals failed"
                        2 -> downloadReport[i] = "Downloading health info failed"
                        3 -> downloadReport[i] = "Downloading farm records failed"
                        // Notifications use different wording because an empty list there is an
                        // expected case, yet the same flag also covers a failed request.
                        4 -> downloadReport[i] = "No notifications downloaded"
                        5 -> downloadReport[i] = "Downloading reports failed"
                        6 -> downloadReport[i] = "Downloading expenses failed"
                        7 -> downloadReport[i] = "Downloading revenue failed"
                        8 -> downloadReport[i] = "Downloading farm products failed"
                        9 -> downloadReport[i] = "Downloading packages failed"
                        10 -> downloadReport[i] = "Downloading products failed"
                    }
                }
            }
        }

        // Callers get nulls mixed with messages, so they must skip the null slots when showing the
        // report.
        return downloadReport
    }
}
