/*
 * Shows a sync popup that uploads local data and then downloads each data kind in turn, reporting
 * progress as it goes. A background thread runs one step per pass, counting progressStatus from 0
 * to 12. It posts each new count through a Handler, so the progress bar and labels change on the
 * thread that built the activity. Once the count equals the bar's maximum, the popup lists the
 * sync report and shows the done button, which closes it.
 */
package com.sybelia.elunda.mobile.connection

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.e_lunda.magicwand.e_lunda.R

class DataDownloader(var context: Context? = null) : AppCompatActivity() {

    var progressBar: ProgressBar? = null
    var progressStatus = 0
    private var textView: TextView? = null
    private var syncText: TextView? = null
    private var eventText: TextView? = null
    var report: TextView? = null
    var button: Button? = null
    private val handler = Handler()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: android.os.Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_window)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        // Sizes the popup window to 80% of the screen width and 40% of its height; for a 1080x1920
        // display that is 864x768 pixels.
        window.setLayout((width * .8).toInt(), (height * .4).toInt())
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        textView = findViewById<View>(R.id.textView) as TextView
        syncText = findViewById<View>(R.id.syncText) as TextView
        eventText = findViewById<View>(R.id.syncEvent) as TextView
        report = findViewById<View>(R.id.syncReport) as TextView
        button = findViewById(R.id.done_sync)
        val data = Data(this)
        Thread {
            // Steps run strictly in order on this thread, each finishing before the count moves
            // on: 0 uploads, 1 to 11 download.
            while (progressStatus < 12) {

                when (progressStatus) {
                    0 -> {
                        Synchronizer(this, true).upload()
                    }
                    1 -> data.downloadAnimalsTypes()
                    2 -> data.downloadAnimals()
                    3 -> data.downloadHealthInfo()
                    4 -> data.downloadFarmRecords()
                    5 -> data.downloadNotifications()
                    6 -> data.downloadReports()
                    7 -> data.downloadExpenses()
                    8 -> data.downloadRevenues()
                    9 -> data.downloadFarmProducts()
                    10 -> data.downloadProductPackages()
                    11 -> data.downloadProducts()
                }


                // Advancing before posting means the label names the step about to run: after the
                // upload, step is 1 and reads Downloading animal types. The copy in step keeps
                // each posted update on its own value while the loop moves on.
                progressStatus++
                val step = progressStatus
                // Update the progress bar and display the
                //current value in the text view
                handler.post {
                    progressBar?.progress = step
                    textView?.text = progressBar?.max?.let { data.progress(step, it) }
                    syncText?.text = "Syncing"
                    eventText?.text = when (step) {
                        0 -> "Uploading your data"
                        1 -> "Downloading animal types"
                        2 -> "Downloading animals"
                        3 -> "Downloading health info"
                        4 -> "Downloading farm records"
                        5 -> "Downloading notifications"
                        6 -> "Downloading reports"
                        7 -> "Downloading expenses"
                        8 -> "Downloading revenue"
                        9 -> "Downloading farm products"
                        10 -> "Downloading packages"
                        11 -> "Downloading products"
                        else -> ""
                    }
                    // True only if the layout's maximum equals a count the loop reaches, at most
                    // 12; then the sync report's non-null entries are joined one per line.
                    if (progressBar?.max == step) {
                        eventText?.text = "Sync finished"
                        val syncReport = data.getSyncReport()
                        val reportMessage = StringBuilder()
                        syncReport.forEach {

                            if (null != it) {
                                reportMessage.append(it).append("\n")
                            }
                            report?.text = reportMessage.toString()
                        }
                        button?.visibility = View.VISIBLE


                    }
                    button?.setOnClickListener {
                        finish()
                    }
                }
                // Pauses 200 ms between steps so each state stays visible; an interrupt is only
                // printed and the loop carries on.
                try {
                    // Sleep for 200 milliseconds.
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }.start()
    }
}
