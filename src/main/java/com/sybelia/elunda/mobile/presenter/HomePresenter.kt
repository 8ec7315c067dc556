/*
 * Connects the home screen's click callbacks to navigation, the web portal and logout, and sets
 * the unread-notice badge. init must run before any callback works, and it registers the presenter
 * on the event bus; finish unregisters it. Logout first uploads pending data with Synchronizer
 * while upload errors from the bus are gathered in a shared list. If any error arrives, a dialog
 * offers a forced delete; otherwise the user is asked to confirm logout. Both confirmations reset
 * the database, clear preferences and restart at the login screen.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dewarder.akommons.ContextUtils
import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.About
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.activities.expense.ExpenseList
import com.sybelia.elunda.mobile.activities.herdinfo.AnimalStatusActivity
import com.sybelia.elunda.mobile.activities.herdinfo.DeadAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.DeleteAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.HerdActivity
import com.sybelia.elunda.mobile.activities.herdinfo.LostAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.SoldAnimalActivity
import com.sybelia.elunda.mobile.activities.notice.NoticeList
import com.sybelia.elunda.mobile.activities.production.MilkRecords
import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import com.sybelia.elunda.mobile.activities.revenue.RevenueList
import com.sybelia.elunda.mobile.connection.DataDownloader
import com.sybelia.elunda.mobile.connection.Synchronizer
import com.sybelia.elunda.mobile.database.ELundaDatabase
import com.sybelia.elunda.mobile.database.NoticeModel
import com.sybelia.elunda.mobile.events.UploadErrorEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.Utility
import com.sybelia.elunda.mobile.utilities.longToast
import com.sybelia.elunda.mobile.utilities.runOnUiDelayed
import com.raizlabs.android.dbflow.config.FlowManager
import de.halfbit.tinybus.Subscribe

class HomePresenter(val homeActivity: HomeActivity) {
    /**
     * Filled by onSyncError only while listenToSyncErrors is true, and emptied by
     * stopListeningToError after every logout upload.
     */
    private val errors = ArrayList<String>()
    private var listenToSyncErrors = false

    /**
     * Assigns every callback on the activity and returns the same presenter, so it can be chained
     * right after construction.
     */
    fun init(): HomePresenter {

        homeActivity.onHerdInfoClick = { homeActivity.startActivity(Intent(homeActivity, HerdActivity::class.java)) }
        homeActivity.onReportsClick = { homeActivity.startActivity(Intent(homeActivity, ReportsActivity::class.java)) }
        homeActivity.onMilkInfoClick = { startMilkInfo() }
        // Opens DataDownloader only when a network is available; otherwise shows a toast and
        // nothing starts.
        homeActivity.onFabClick = {
            if (Utility.isNetworkAvailable(homeActivity)) homeActivity.startActivity(Intent(homeActivity, DataDownloader::class.java))
            else longToast(homeActivity, "No Internet Connection. \nPlease check your internet connection and retry!")
        }
        homeActivity.onLogoutAccount = { logoutAccount() }
        homeActivity.onNoticeClick = { homeActivity.startActivity(Intent(homeActivity, NoticeList::class.java)) }
        homeActivity.onExpenseClick = { homeActivity.startActivity(Intent(homeActivity, ExpenseList::class.java)) }
        homeActivity.onRevenueClick = { homeActivity.startActivity(Intent(homeActivity, RevenueList::class.java)) }
        homeActivity.onGoToWeb = { goToWeb() }
        homeActivity.onAbout = { homeActivity.startActivity(Intent(homeActivity, About::class.java)) }
        homeActivity.onDeadAnimalClick = { homeActivity.startActivity(Intent(homeActivity, DeadAnimalActivity::class.java)) }
        homeActivity.onSoldAnimalClick = { homeActivity.startActivity(Intent(homeActivity, SoldAnimalActivity::class.java)) }
        homeActivity.onLostAnimalClick = { homeActivity.startActivity(Intent(homeActivity, LostAnimalActivity::class.java)) }
        homeActivity.onDeleteAnimalClick = { homeActivity.startActivity(Intent(homeActivity, DeleteAnimalActivity::class.java)) }
        homeActivity.onAnimalStatusClick = { homeActivity.startActivity(Intent(homeActivity, AnimalStatusActivity::class.java)) }

        getUnreadNotifications()

        // Without this registration onSyncError never receives events; finish must undo it.
        tinyBus.register(this)

        return this
    }

    fun finish(){
        tinyBus.unregisterSafe(this)
    }

    private fun logoutAccount() {
        // Set before the upload starts so errors posted during it are captured.
        listenToSyncErrors = true
        val upload = Synchronizer(homeActivity,true)

        // The first lambda runs when the upload completes, but bus errors may still have been
        // recorded. With errors present, the error dialog replaces the logout prompt. Both lambdas
        // then clear the list and the flag.
        upload.uploadAsync({
            if (hasErrors())
                runOnUiDelayed {
                    handErrors("Item not uploaded. Retry")
                }
            else
                logoutWithConfirmation()

            stopListeningToError()
        }, {
            // The failure lambda receives a message string and shows it in the same dialog.
            runOnUiDelayed { handErrors(it) }
            stopListeningToError()
        })
    }

    /**
     * OK only dismisses the dialog and keeps local data. The force-delete button leads to a second
     * confirmation before anything is erased.
     */
    fun handErrors(error:String){
        AlertDialog.Builder(homeActivity)
                .setTitle("Caution")
                .setMessage("Could Not Delete Account Because:\n$error")
                .setPositiveButton(R.string.ok){di,_-> di.dismiss()}
                .setNegativeButton(R.string.force_delete){ _,_ -> forceDeleteWithConfirmation()}
                .show()
    }

    /**
     * Turning the flag off makes onSyncError ignore upload errors posted outside a logout.
     */
    fun stopListeningToError(){
        errors.clear()
        listenToSyncErrors = false
    }
    fun hasErrors(): Boolean {
        return errors.isNotEmpty()
    }

    // Collects upload errors only while a logout upload is running
    @Subscribe
    fun onSyncError(uploadErrorEvent: UploadErrorEvent<*>) {
        if (!listenToSyncErrors) return
        errors.add(uploadErrorEvent.msg)
    }

    /**
     * Wrapped in runOnUiThread because it is reached from dialog buttons after the upload
     * callbacks.
     */
    private fun forceDeleteWithConfirmation(){
        homeActivity.runOnUiThread {
            Utility.alertView(homeActivity, "Are You Sure You Want To Forcefully Delete Your Data") {
                deleteDB()
            }
        }
    }

    /**
     * Also reached from the upload success callback, so it switches to the UI thread before
     * showing the alert. Confirming leads to the same deleteDB as a forced delete.
     */
    fun logoutWithConfirmation() {
        homeActivity.runOnUiThread {
            Utility.alertView(homeActivity, "Are you sure you want to Logout this Account?") {
                deleteDB()
            }
        }
    }

    fun logout() {
        val logoutIntent = Intent(homeActivity, LoginActivity::class.java)
        // Setting CLEAR_TASK and NEW_TASK together empties the back stack, so Back cannot return
        // to the home screen after logout.
        logoutIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        homeActivity.startActivity(logoutIntent)
    }

    /**
     * Resets the DBFlow database, deletes the database file by name, clears the default shared
     * preferences, and only then opens the login screen.
     */
    fun deleteDB() {
        FlowManager.getDatabase(ELundaDatabase::class.java).reset()
        homeActivity.deleteDatabase("ElundaDatabase")
        ContextUtils.getDefaultSharedPreferences(homeActivity).edit().clear().apply()
        logout()
    }

    private fun goToWeb() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://farmportal.example:8080/portal/"))
        homeActivity.startActivity(intent)
    }

    private fun startMilkInfo() {
        homeActivity.startActivity(Intent(homeActivity, MilkRecords::class.java))
    }

    /**
     * The badge is brought in front of its siblings so it draws on top. With zero unread notices
     * it is hidden. With 3 unread notices its text becomes "3" and it is made visible.
     */
    private fun getUnreadNotifications() {
        homeActivity.findViewById<TextView>(R.id.badge_notification).bringToFront()
        NoticeModel.getUnreadNotices { notices ->
            notices.size
            if (notices.size == 0) {
                ViewUtils.setVisible(homeActivity.findViewById(R.id.badge_notification), false)
            } else {
                homeActivity.findViewById<TextView>(R.id.badge_notification).text = notices.size.toString()
                ViewUtils.setVisible(homeActivity.findViewById(R.id.badge_notification), true)
            }
        }
    }

}
