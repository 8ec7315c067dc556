/*
 * Supplies three report pages to a pager: Financial at 0, Herd (livestock) at 1 and Charts at 2.
 * Each page is backed by a single fragment instance created with the adapter.
 */
package com.sybelia.elunda.mobile.activities.reports

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerAdapterReports(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val frfragment = FinancialReportFragment()
    private val fcfragment = FinancialChartsFragment()
    private val lrfragment = LivestockReportFragment()


    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return frfragment
            1 -> return lrfragment
            2 -> return fcfragment
        }

        // Positions outside 0–2 fall back to the financial page, and getCount limits the pages to
        // three.
        return frfragment
    }

    override fun getCount(): Int = 3

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return "Financial"
            1 -> return "Herd"
            2 -> return "Charts"
        }

        return "Farm"
    }
}
