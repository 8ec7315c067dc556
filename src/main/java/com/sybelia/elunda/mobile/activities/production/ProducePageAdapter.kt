/*
 * Two tabs, "Farm" with MilkFragment and "Product" with ProductFragment. getItem builds a new
 * fragment on each call. Any position other than 0 or 1 falls back to the Farm page and title
 * instead of failing.
 */
package com.sybelia.elunda.mobile.activities.production

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ProducePageAdapter(fm: FragmentManager)
    : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int) : Fragment {
        when (position) {
            0 -> return MilkFragment()
            1 -> return ProductFragment()
        }
        return MilkFragment()
    }

    override fun getPageTitle(position: Int): CharSequence {

        when (position){
            0 -> return "Farm"
            1 -> return "Product"
        }
        return "Farm"
    }

    override fun getCount(): Int {
        return 2
    }
}
