/*
 * Shared helpers live on the companion object, so callers use them without creating an instance.
 * The two dialog helpers each build a two-button AlertDialog whose OK button runs a callback; the
 * swipe variant also runs a rollback on cancel. constructViewModelList chains two
 * DbUtility.findAllAsync queries, so sales are added before consumptions, and the callback is
 * invoked from the second query's handler. myDate compares calendar fields with a Date by undoing
 * Date's 1900-based year and zero-based month.
 */
package com.sybelia.elunda.mobile.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Adapter
import androidx.appcompat.app.AlertDialog
import com.sybelia.elunda.mobile.activities.herdinfo.SaleConsViewModel
import com.sybelia.elunda.mobile.database.Consumption
import com.sybelia.elunda.mobile.database.Consumption_Table
import com.sybelia.elunda.mobile.database.Sale
import com.sybelia.elunda.mobile.database.Sale_Table
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Utility {
    companion object {

        const val ONLINE_DATA_LINK = "https://herdapp.example:8080/app/wire"
        const val ONLINE_HOME_LINK = "http://herdapp.example:8080/app/"
        const val ONLINE_FORGOT_PASSWORD_LINK = "https://herdapp.example:8080/app/passwordHandler/forgotPassword"
        const val ONLINE_SIGNUP_LINK = "https://herdapp.example:8080/app/user/signup"

        const val FLAG_REQUIRES_SYNC: Int = 1

        /**
         * String comparisons are case-sensitive and these values differ in case ("pending" against
         * "Complete"), so compare against the constants rather than retyping them.
         */
        const val MILK_RECORD_PENDING_STATUS = "pending"
        const val MILK_RECORD_COMPLETE_STATUS = "Complete"
        const val MILK_RECORD_SYNCED_STATUS = "Synced"

        /**
         * This list holds the same strings as the NotificationType values but is a separate
         * mutable list, so changing one does not affect the other.
         */
        val types = mutableListOf("normal", "abnormal")

        enum class NotificationType(val value: String) {
            NORMAL("normal"), ABNORMAL("abnormal")
        }

        data class myDate(val year: Int, val month: Int, val day: Int) : Comparable<Date> {
            /**
             * Only year, month and day are compared, so the time of day is ignored. For example,
             * myDate(2024, 3, 5) against a Date with year 124, month 2 and date 5 gives 0.
             */
            override operator fun compareTo(other: Date): Int {
                return when {
                    // The result is positive when this date is later. Months are compared only
                    // when the years match, and days only when the months match too.
                    this.year != other.year + 1900 ->  this.year - (other.year + 1900)
                    this.month != other.month + 1 -> this.month - (other.month + 1)
                    else -> this.day - other.date
                }
            }
        }

        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // The result is false when there is no active network.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        fun alertView(context: Context, alertText: String, callback: () -> Unit) {
            val alertDialog = AlertDialog.Builder(context).create()
            alertDialog.setTitle("Caution")
            alertDialog.setMessage(alertText)
            // OK is the neutral button and runs the callback after dismissing; CANCEL only
            // dismisses.
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { dialog, _ ->
                dialog.dismiss()
                callback()
            }
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL") { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.show()
        }

        fun swipeAlertView(context: Context?, alertText: String, callback: () -> Unit, rollBack: () -> Unit) {
            // With a null context no dialog is built, so neither the callback nor the rollback
            // ever runs.
            val alertDialog = context?.let { AlertDialog.Builder(it).create() }
            alertDialog?.setTitle("Caution")
            alertDialog?.setMessage(alertText)
            alertDialog?.setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { dialog, _ ->
                dialog.dismiss()
                callback()
            }
            alertDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL") { dialog, _ ->
                dialog.dismiss()
                // The rollback runs only from CANCEL; closing the dialog with back or an outside
                // touch triggers neither lambda.
                rollBack()
            }
            alertDialog?.show()
        }

        // Loads the sales and then the consumptions of the given date into one list
        fun constructViewModelList(date: Date, callback: (List<SaleConsViewModel>) -> Unit) {
            // Both query handlers append to this one list.
            val saleCons = ArrayList<SaleConsViewModel>()

            // Dates are formatted like "03/05/2024"; Locale.US fixes the digits and separators.
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            DbUtility.findAllAsync(
                    Sale::class.java,
                    ArrayList(),
                    Sale_Table.date_of_submission.eq(date)
            ) { salesList ->
                for (item in salesList) {
                    val model = SaleConsViewModel()
                    // The !! operators throw if a returned row or its id is null.
                    model.id = item!!.id!!
                    model.date = sdf.format(item.date_of_submission)
                    model.number_of_litres = item.no_of_litres.toString()
                    model.buyer = item.buyer
                    model.unit_price = item.unit_price.toString()
                    model.total_price = item.selling_price.toString()
                    // The type tag tells rows apart: sales carry buyer and prices, while
                    // consumptions carry notes and a consumer.
                    model.type = "sale"
                    // When there is no record, this becomes the string "null", not a null value.
                    model.record_id = item.record?.id.toString()

                    saleCons.add(model)
                }
                // Starting this query inside the sales handler places every consumption after all
                // sales.
                DbUtility.findAllAsync(
                        Consumption::class.java,
                        ArrayList(),
                        Consumption_Table.date_of_submission.eq(date)
                ) { consumptionList ->
                    for (item in consumptionList) {
                        val model = SaleConsViewModel()
                        model.id = item!!.id!!
                        model.date = sdf.format(item.date_of_submission)
                        model.number_of_litres = item.no_of_litres.toString()
                        model.notes = item.notes
                        model.consumer = item.consumer
                        model.type = "cons"
                        model.record_id = item.record?.id.toString()

                        saleCons.add(model)
                    }
                    // The callback receives the combined list, which may be empty.
                    callback(saleCons)
                }
            }
        }

        fun indexOf(adapter: Adapter, value: Any): Int {
            for (i in 0 until adapter.count)
                // The scan compares items with equals and returns the first matching position, or
                // -1 when no item matches.
                if (adapter.getItem(i) == value) return i
            return -1
        }

        /**
         * Int subtraction wraps on overflow, so sub(Int.MIN_VALUE, 1) returns Int.MAX_VALUE.
         */
        fun sub(a: Int, b: Int): Int = a - b
    }
}
