/*
 * Checks at start whether the current month's herd report exists, and starts generating one when
 * it does not. The activity looks up the herd record for a "month-year" key. A missing record, or
 * a null count for calves, bulls, heifers or mature cows, shows the progress container and
 * triggers the generator; otherwise the container is hidden.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Context
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.dewarder.akommons.visible
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import java.util.Calendar

class ReportsPresenter(private val reportsActivity: ReportsActivity, private val context: Context) : AppCompatActivity() {

    private val calendar = Calendar.getInstance()
    /**
     * Calendar months count from zero, so the third month gives 2 and the key reads "2-" followed
     * by the year. Both values are fixed when the presenter is built.
     */
    private val currentMonth = calendar.get(Calendar.MONTH)
    private val currentYear = calendar.get(Calendar.YEAR)

    fun init() {
        val herds = reportsActivity.herd("$currentMonth-${currentYear}")
        // The container may be absent from the layout, so the visibility changes below use safe
        // calls and are skipped when it is null.
        val progress = reportsActivity.findViewById<RelativeLayout>(R.id.progress_bar_container)

        if (herds != null) {
            if (herds.calves == null
                    || herds.bulls == null
                    || herds.heifers == null
                    || herds.maturecows == null) {
                // create report
                progress?.visible = true
                reportsActivity.triggerReportGenerator()
            }else progress?.visible = false
        }else {
            // create report
            progress?.visible = true
            reportsActivity.triggerReportGenerator()
        }
    }


}
