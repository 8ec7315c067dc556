/*
 * Supplies a four-page pager with a calendar, farm milks, animal milks and a summary, in that
 * order. Each fragment is created once with the adapter and handed the production bus; the summary
 * also gets the shared tinyBus. getItem returns these same instances on every call.
 */
package com.sybelia.elunda.mobile.activities.production

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.sybelia.elunda.mobile.events.tinyBus

import de.halfbit.tinybus.TinyBus

class PagerAdapter(fm: FragmentManager,proTinyBus: TinyBus)
    : FragmentStatePagerAdapter(fm) {
    val cf: CalenderFragment = CalenderFragment().apply {
        setBus(proTinyBus)
    }
    var imf : AnimalMilksFragment = AnimalMilksFragment().apply {
        setBus(proTinyBus)
    }
    var fmf : FarmMilksFragment = FarmMilksFragment().apply {
        setBus(proTinyBus)
    }
    val sf: SummaryFragment = SummaryFragment().apply {
        setBus(proTinyBus, tinyBus)
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return cf
            // Position 1 is fmf and position 2 is imf, which is the reverse of the order the
            // fields are declared in.
            1 -> return fmf
            2 -> return imf
            3 -> return sf
        }
        // Positions outside 0 to 3 throw; getCount keeps the pager within that range.
        throw IndexOutOfBoundsException("No page at $position")
    }

    override fun getCount(): Int {
        return 4
    }
}
