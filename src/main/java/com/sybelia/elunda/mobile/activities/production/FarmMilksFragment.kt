/*
 * Edits the morning and evening milk figures for a farm. Each input's watcher passes the typed
 * text through onMilkInput and sends the result to onSaveMornMilk tagged "morn" or "eve". The
 * previous and next buttons call onNextClick with 0 and 3. The presenter is created only by
 * setBus, and setBus must be called before onCreate for init to run. setFarmRecord fills both
 * inputs from a MilkRecord in a delayed UI block.
 */
package com.sybelia.elunda.mobile.activities.production

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dewarder.akommons.adapters.SimpleTextWatcher
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.activities.WatcherAwareEditText
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.presenter.FarmMilksPresenter
import com.sybelia.elunda.mobile.utilities.runOnUiDelayed
import de.halfbit.tinybus.TinyBus

/**
 * A simple [Fragment] subclass.
 */
class FarmMilksFragment : Fragment() {

    lateinit var farmMilksPresenter: FarmMilksPresenter;
    lateinit var onSaveMornMilk: (String, String) -> Unit
    lateinit var onNextClick : (Int) -> Unit
    lateinit var onMilkInput : (String)->String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If setBus was not called before the fragment was created, this skips init, and the
        // presenter is never initialized here.
        if(this::farmMilksPresenter.isInitialized)
            farmMilksPresenter.init()
    }

    fun setBus(tinyBus: TinyBus){
        farmMilksPresenter = FarmMilksPresenter(this, tinyBus)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_farm_milks, container, false)

        // Add Listeners
        watchTexts(view.findViewById(R.id.farm_milk_morn))
        watchTexts(view.findViewById(R.id.farm_milk_eve))

        view.findViewById<IconicsButton>(R.id.farm_next).setOnClickListener {
            onNextClick(3)
        }

        view.findViewById<IconicsButton>(R.id.farm_prev).setOnClickListener {
            onNextClick(0)
        }

        return view
    }

    fun setFarmRecord(milkRecord: MilkRecord) {
        // The safe calls skip the update when the fragment has no view at the time this block
        // runs.
        runOnUiDelayed {
            view?.findViewById<WatcherAwareEditText>(R.id.farm_milk_morn)
                ?.setText(milkRecord.litres_morning.toString())

            view?.findViewById<WatcherAwareEditText>(R.id.farm_milk_eve)
                ?.setText(milkRecord.litres_evening.toString())
        }
    }

    fun watchTexts(view: WatcherAwareEditText){
        view.setTextWatcher(object: SimpleTextWatcher(){
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val milkVal = onMilkInput(s.toString());
                // The view's id picks the tag. A view with any other id saves nothing, though
                // onMilkInput still runs.
                if(view.id == R.id.farm_milk_morn)
                    onSaveMornMilk(milkVal, "morn")
                else if(view.id == R.id.farm_milk_eve)
                    onSaveMornMilk(milkVal, "eve")
            }
        })
    }
}
