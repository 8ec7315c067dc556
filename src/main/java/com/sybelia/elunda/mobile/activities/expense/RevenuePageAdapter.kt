/*
 * Supplies a two-tab pager: position 0 shows farm revenue titled "Farm" and position 1 product
 * revenue titled "Product", and any other position falls back to the farm tab.
 */
package com.sybelia.elunda.mobile.activities.expense

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RevenuePageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> FarmRevenueFragment()
            1 -> ProductRevenueFragment()
            else -> FarmRevenueFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return  when(position) {
            0 -> "Farm"
            1 -> "Product"
            else -> "Farm"
        }
    }

    /**
     * Fixed at 2, so the pager only asks for positions 0 and 1 and the else branches are
     * fallbacks.
     */
    override fun getCount(): Int {
        return 2
    }
}
