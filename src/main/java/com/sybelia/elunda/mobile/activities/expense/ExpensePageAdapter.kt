/*
 * Supplies the two expense tabs: position 0 gives the Farm fragment and title, 1 the Product ones,
 * and any other position falls back to Farm. getCount fixes the pager at two pages.
 */
package com.sybelia.elunda.mobile.activities.expense

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ExpensePageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(i: Int): Fragment {
        return when (i) {
            0 -> FarmExpenseFragment()
            1 -> ProductExpenseFragment()
            else -> FarmExpenseFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Farm"
            1 -> "Product"
            else -> "Farm"
        }
    }

    override fun getCount(): Int {

        return 2
    }
}
