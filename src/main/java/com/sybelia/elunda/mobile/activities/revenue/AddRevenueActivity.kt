/*
 * Records a farm income entry through a form. The source spinner decides whether the item name
 * comes from the spinner text or a free-text field. The date label can only be filled through a
 * picker that is capped at today. The label is written and later parsed with the same dd/MM/yyyy
 * pattern. onCreate wires every listener, and nothing is stored until the save button passes its
 * checks and opens the revenue list.
 */
package com.sybelia.elunda.mobile.activities.revenue

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.e_lunda.magicwand.e_lunda.R
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.utilities.shortToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class AddRevenueActivity : AppCompatActivity() {


    lateinit var productAdapter: ArrayAdapter<Product>
    lateinit var onItemSelected: (Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_revenue)
        setSupportActionBar(findViewById<View>(R.id.toolbar_add_revenue) as Toolbar)


        val myCalendar = Calendar.getInstance()

        val date = findViewById<TextView>(R.id.date)

        // One Calendar is shared by this listener and the click handler below, so each picker
        // opens at the last chosen day; monthOfYear is zero-based like Calendar.MONTH, so index 2
        // is shown as 03.
        val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            updateLabel(date,myCalendar)

        }

val revenueSource = findViewById<MaterialSpinner>(R.id.revenue_source)

// Position 0 is a placeholder; the save and clear handlers use this exact string to mean no
// choice, so all copies must stay identical.
revenueSource.setItems(*arrayOf("-- Select one --","Animal sales","Fodder","Other"))

// The free-text item name is only shown when "Other" is chosen
revenueSource.setOnItemSelectedListener(object :MaterialSpinner.OnItemSelectedListener<Any>{
    override fun onItemSelected(
        spinner: MaterialSpinner?,
        position: Int,
        id: Long,
        item: Any?
    ) {
      // Matched on the item text, not the position, so renaming the "Other" entry would stop the
      // name row from appearing.
      if (item.toString() == "Other"){
          val nameEditText = findViewById<LinearLayout>(R.id.item_name_linearlayout)
          nameEditText.visibility = View.VISIBLE
      }
        else{
          val nameEditText = findViewById<LinearLayout>(R.id.item_name_linearlayout)
          nameEditText.visibility = View.GONE
      }
    }
})

        date.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {

                val datePickerDialog =  DatePickerDialog(this@AddRevenueActivity,
                    dateSetListener,
                    // open the picker at the currently selected date
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                )

                val dpd = datePickerDialog.datePicker

                // No day after the current moment can be chosen.
                dpd.maxDate = System.currentTimeMillis()

                datePickerDialog.show()


            }
        })

        initButtons()
        // Only registers the save click handler, which looks its views up by id, so it runs after
        // setContentView.
        saveIncome()
    }

    private fun initButtons() {
        findViewById<IconicsTextView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        findViewById<IconicsButton>(R.id.clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                findViewById<EditText>(R.id.description).setText("")
                // Restoring the placeholder and hiding the name row together make the save handler
                // see no item chosen.
                findViewById<MaterialSpinner>(R.id.revenue_source).setText("-- Select one --")
                val nameEditText = findViewById<LinearLayout>(R.id.item_name_linearlayout)
                nameEditText.visibility = View.GONE
                findViewById<EditText>(R.id.item_name).setText("")
                findViewById<EditText>(R.id.amount).setText("")
                findViewById<TextView>(R.id.date).setText("")
                findViewById<EditText>(R.id.buyer).setText("")
                findViewById<EditText>(R.id.item_name).setText("")
            }

        })

    }


    /**
     * The save handler parses this text with the same pattern, so changing one without the other
     * breaks saving.
     */
    private fun updateLabel(label: TextView, myCalendar: Calendar) {
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        label.text = sdf.format(myCalendar.time)
    }


    fun saveIncome() {

findViewById<Button>(R.id.save_income).setOnClickListener(object :View.OnClickListener{

    override fun onClick(view: View) {
        val description = findViewById<EditText>(R.id.description).text.toString()
        val amount = findViewById<EditText>(R.id.amount).text.toString()
        val date = findViewById<TextView>(R.id.date).text.toString()
        val buyer = findViewById<EditText>(R.id.buyer).text.toString()

        val item: String
        // A visible name row means "Other" was picked, so the typed name is used; otherwise the
        // spinner text is the item, and the placeholder maps to an empty string so the check below
        // rejects it.
        if (findViewById<LinearLayout>(R.id.item_name_linearlayout).visibility == View.VISIBLE) {
            item = findViewById<EditText>(R.id.item_name).text.toString()
        } else {
            item = findViewById<MaterialSpinner>(R.id.revenue_source).text.toString().let { if (it == "-- Select one --") "" else it }
        }
        val revenue = Revenue()
        if (amount.toDoubleOrNull() == null || date.isBlank() || item.isBlank()) {
            this@AddRevenueActivity.shortToast("Please fill all the required fields!")
        }
        else {
            revenue.id = UUID.randomUUID().toString()
            revenue.itemName = item
            revenue.description = description
            revenue.amount = amount.toDouble()
            revenue.buyer = buyer
            revenue.category = "farm"

            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            // The label only ever holds text from updateLabel or an empty string, and blank is
            // rejected above, so this reads back the picked day.
            revenue.date = simpleDateFormat.parse(date)
            revenue.type = "farm_item"

            revenue.save()

            startActivity(Intent(this@AddRevenueActivity, RevenueList::class.java))
            this@AddRevenueActivity.shortToast("Farm income Successfully Recorded!")

                    }
                    
    }
})

    }

    /**
     * super finishes this screen, then the revenue list is opened explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, RevenueList::class.java))
    }
}
