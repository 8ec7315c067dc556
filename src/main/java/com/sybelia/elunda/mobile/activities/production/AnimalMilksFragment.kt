/*
 * Lists the day's animal milk collects as cards sorted by animal name and reports milk edits
 * through callbacks the host assigns. The host calls setBus before onCreate so that the presenter
 * exists and is initialised. It also sets onMilkInput, onMilkCollectChange and onNextClick before
 * any card is edited or next is tapped, because those lateinit members throw if they are read
 * unset. Collects come in through showMilkCollects and go out through onCollectChangeListener.
 */
package com.sybelia.elunda.mobile.activities.production

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.WatcherAwareEditText
import com.sybelia.elunda.mobile.database.DailyAnimalCollect
import com.sybelia.elunda.mobile.presenter.MilkCollectPresenter
import de.halfbit.tinybus.TinyBus
import kotlinx.android.synthetic.main.fragment_animal_milks.*
import kotlinx.android.synthetic.main.fragment_animal_milks.view.*

class AnimalMilksFragment : Fragment() {
    // Receives the collect of an edited card together with its two parsed milk amounts, and is set
    // only through onMilkCollectChange.
    private lateinit var onCollectChangeListener: (DailyAnimalCollect, Double, Double) -> Unit
    lateinit var onMilkInput: (String) -> String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init runs only when setBus was called earlier; otherwise the presenter is not
        // initialised here.
        if (::milkCollectPresenter.isInitialized) milkCollectPresenter.init()
    }


    // Created by setBus with this fragment and the bus; reading it before setBus throws.
    lateinit var milkCollectPresenter: MilkCollectPresenter
    fun setBus(tinyBus: TinyBus) {
        milkCollectPresenter = MilkCollectPresenter(this, tinyBus)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_animal_milks, container, false).apply {

            val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

            milk_collect_recycler_view.addItemDecoration(itemDecorator)
            empty_list_text.text = getString(R.string.sorry_no_milk_records)

            // The next button passes the fixed value 3 to onNextClick.
            animal_next.setOnClickListener { onNextClick(3) }
        }
    }

    // sortedBy places collects whose animal or name is null before all named ones.
    fun showMilkCollects(milkCollects: List<DailyAnimalCollect>) {

        // On an empty list the recycler is reset to no cards and the empty notice is shown.
        if (milkCollects.isEmpty()) {
            // Must be called while the fragment's view exists, because view!! throws otherwise; a
            // layout without lo_empty_list is skipped by the ?. call.
            view!!.lo_empty_list?.apply {
                ViewUtils.setVisible(this, true)
            }
        } else {
            view!!.lo_empty_list?.apply {
                ViewUtils.setVisible(this, false)
            }
        }
        doShowMilkCollections(milkCollects.sortedBy { it.animal?.name })
    }

    private fun doShowMilkCollections(milkCollects: List<DailyAnimalCollect>) {
        // Reads both milk inputs of the changed card and reports them to the listener
        val milkCollectChangeFun = { view: View, position: Int ->
            milk_collect_recycler_view.flexAdapter<Any>().items()[position].let {
                // Looks up the card at the position given to the callback; the cast holds for
                // lists built below, where every item is a MilkCollectCardView.
                val milkCollectCard = it as MilkCollectCardView
                // Both fields are read from the card view on every change, so the listener always
                // gets both amounts even when only one was edited.
                val first = onMilkInput(view.findViewById<WatcherAwareEditText>(R.id.milk_collect_first).text.toString()).toDouble()
                val second = onMilkInput(view.findViewById<WatcherAwareEditText>(R.id.milk_collect_second).text.toString()).toDouble()
                this.onCollectChangeListener(milkCollectCard.milkCollect, first, second)
            }
            Unit
        }


        val datas = milkCollects.map {
            MilkCollectCardView(it, milkCollectChangeFun)
        }

        // The synthetic lookup is null when no view is inflated, and in that case the new cards
        // are dropped.
        if (milk_collect_recycler_view != null) milk_collect_recycler_view.resetItemsWithAnim(datas)
    }


    fun onMilkCollectChange(callback: (DailyAnimalCollect, Double, Double) -> Unit) {
        this.onCollectChangeListener = callback
    }

    lateinit var onNextClick: (Int) -> Unit


}
