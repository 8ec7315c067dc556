/*
 * Records one farm feed expense: the user picks a date, chooses a cost category from one of two
 * spinners, types a description, an amount and an optional receipt reference, and saves it as an
 * Expense. onCreate sets up the toolbar, the date picker and the spinner items, then only attaches
 * listeners through initRecyclerView, setSpinners and saveCost. Spinner choices are not kept in
 * fields; description() and saveCost read them back from the views each time. Saving opens
 * ExpenseList, while the back button and the two link icons open VariableExpenses.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.e_lunda.magicwand.e_lunda.R
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.Expense
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class FeedCosts : AppCompatActivity() {

    /**
     * Called by the item-click listener built in initRecyclerView; as a lateinit property it must
     * be assigned before any such click arrives, or reading it throws.
     */
    lateinit var onItemSelected: (position: Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_costs)
        //to define toolbar
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        // Starts at the current time and keeps the last picked date, so the dialog reopens on the
        // previous choice.
        val myCalendar = Calendar.getInstance()
        val date3 = findViewById<TextView>(R.id.date_spinner2)
        // Copies the picked date into the shared calendar. DatePicker months are zero-based, as
        // Calendar.MONTH is, so no offset is needed.
        val date1 = DatePickerDialog.OnDateSetListener { view, year, month, day ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.DAY_OF_MONTH, day)
            updateLabel(date3, myCalendar)
        }
        date3.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                this, date1, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            )
            // Limits picks to today or earlier.
            datePickerDialog.datePicker.setMaxDate(System.currentTimeMillis())
            datePickerDialog.show()
        }
        // The first item works as a heading; saveCost treats "Home-grown Feed Costs" as no choice
        // and falls through to the second spinner.
        val spinner3 = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner21)
        spinner3.setItems(
            "Home-grown Feed Costs", "Fertilizer",
            "Irrigation", "Hay And Silage-Making",
            "Pasture And Cropping", "Fuel And Oil"
        )
        val spinStatus = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner22)
        spinStatus.setItems(
            "Purchased Feed costs", "Purchased Fodder", "Concentrates", "Other Feeds"
        )
        // These layouts are hidden by the selection listeners in setSpinners: a choice in one
        // spinner hides the other's layout.
        val spn2 = findViewById<TextInputLayout>(R.id.spinnerrr2)
        val spn1 = findViewById<TextInputLayout>(R.id.spinnerrr1)

        // All three calls look up views, so they must follow setContentView.
        initRecyclerView()
        setSpinners(spinner3, spinStatus, spn1, spn2)
        saveCost()
    }

    private fun initRecyclerView() {
        val itemClickListener = object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onItemSelected(position)
            }

            override fun onItemLongClick(view: View, position: Int) {

            }

        }
        // Both icons lead to the same screen, VariableExpenses.
        val createAccount = findViewById<IconicsTextView>(R.id.feedcosts_to_home)
        createAccount.setOnClickListener {
            startActivity(Intent(this, VariableExpenses::class.java))
        }

        val login = findViewById<IconicsTextView>(R.id.feedtext_to_hom)
        login.setOnClickListener {
            startActivity(Intent(this, VariableExpenses::class.java))
        }
    }

    /**
     * Both listeners hide the other spinner's input layout and then refresh the hint text through
     * description(). The first spinner's listener also resets the second spinner's text, but the
     * second's listener leaves the first untouched.
     */
    fun setSpinners(spinner1: MaterialSpinner, spinner2: MaterialSpinner, spn1: TextInputLayout, spn2: TextInputLayout) {
        spinner1.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any> {

            override fun onItemSelected(spinner: MaterialSpinner, position: Int, id: Long, item: Any) {

                // When the second spinner has any text, the user is warned and its text is
                // replaced by a placeholder, so that it no longer shows a competing category.
                val spinser = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner22)
                val equipment_status = spinser.text

                if (equipment_status != null) {
                    Toast.makeText(
                        this@FeedCosts,
                        "You only choose one type of cost",
                        Toast.LENGTH_SHORT

                    ).show()
                    spinner2.setText("--Purchased feed costs")


                }
                // Every listed id does the same thing; ids outside 0 to 6 leave the layout and the
                // hint unchanged.
                when (id) {

                    0L -> {
                        spn2.setVisibility(View.GONE)
                        description()
                    }
                    1L -> {
                        spn2.setVisibility(View.GONE)
                        description()
                    }
                    2L -> {
                        spn2.setVisibility(View.GONE)
                        description()
                    }
                    3L -> {
                        spn2.visibility = View.GONE
                        description()
                    }

                    4L -> {
                        spn2.setVisibility(View.GONE)
                        description()
                    }
                    5L -> {
                        spn2.setVisibility(View.GONE)
                        description()
                    }
                    6L -> {
                        spn2.setVisibility(View.GONE)
                        description()
                    }
                }
            }
        })


        spinner2.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any> {

            override fun onItemSelected(spinner: MaterialSpinner, position: Int, id: Long, item: Any) {
                // Listed ids run from 0 to 4; like the first listener, each hides the other layout
                // and refreshes the hint.
                when (id) {

                    0L -> {
                        spn1.setVisibility(View.GONE)
                        description()
                    }
                    1L -> {
                        spn1.setVisibility(View.GONE)
                        description()
                    }
                    2L -> {
                        spn1.setVisibility(View.GONE)
                        description()
                    }
                    3L -> {
                        spn1.visibility = View.GONE
                        description()
                    }

                    4L -> {
                        spn1.setVisibility(View.GONE)
                        description()
                    }

                }
            }
        })


    }

    /**
     * Writes the date as two-digit day, two-digit month and four-digit year, separated by slashes.
     * Locale.ENGLISH keeps the digits in Western form whatever the device locale is.
     */
    private fun updateLabel(edittext: TextView, myCalendar: Calendar) {
        val myFormat = "dd/MM/yyyy" // mention the format you need
        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        edittext.setText(sdf.format(myCalendar.getTime()))
    }

    /**
     * Sets the hint for the chosen category by checking the first spinner and then the second. A
     * later match overwrites an earlier one, so a match on the second spinner wins. When nothing
     * matches, the hint keeps its previous text; "Fuel And Oil" and "Other Feeds" clear it.
     */
    fun description() {

        val serv = findViewById<TextView>(R.id.feedCostDescription)
        val spinnser = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner21)
        val stat = spinnser.text as String
        if (stat.equals("Fertilizer")) {
            serv.setText("e.g all N-P-K-S fertilizers and trace element fertilizer products and compunds including blending, mixing, cartage, bin hire and spreading")
        }

        val spinnse = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner21)
        val status = spinnse.text as String
        if (status.equals("Irrigation")) {
            serv.setText("e.g water costs, including water rights and sales, temporary transfers, pumping costs, repairs to irrigation systems, rates for supply and drainage")
        }
        val spinnsr = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner21)
        val statu = spinnsr.text as String
        if (statu.equals("Hay And Silage-Making")) {
            serv.setText("e.g onfarm-hay and silage making, including twine, plastic wrap and contractors")
        }
        val spinns = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner21)
        val statu1 = spinns.text as String
        if (statu1.equals("Pasture And Cropping")) {
            serv.setText("e.g associated with pasture renovation and cropping, such as seed and contractor costs")
        }
        val spin = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner21)
        val sta = spin.text as String
        if (sta.equals("Fuel And Oil")) {
            serv.setText("")
        }

        // The second spinner is checked after the first, so a match on it replaces any hint set
        // above.
        val se = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner22)
        val stu1 = se.text as String
        if (stu1.equals("Purchased Fodder")) {
            serv.setText("e.g bought in hay, straw and silage")
        }
        val serse = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner22)
        val stat1 = serse.text as String
        if (stat1.equals("Concentrates")) {
            serv.setText("e.g bought in grain, protein meals, pellets and other concentrates, Lead feeds, such as springer pellets, anionic salts e.t.c")
        }

        val serse1 = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner22)
        val statu9 = serse1.text as String
        if (statu9.equals("Other Feeds")) {
            serv.setText("")
        }

    }

    /**
     * Attaches the save and clear handlers. All values are read when the button is clicked, not
     * when this method runs.
     */
    fun saveCost() {
        val savebutton = findViewById<Button>(R.id.save_cost2)
        savebutton.setOnClickListener {
            var costName: CharSequence? = ""
            // The cost name comes from the first spinner unless it still shows "Home-grown Feed
            // Costs", otherwise from the second spinner unless it shows its placeholder. If
            // neither applies, costName stays "" and the blank check below shows the
            // required-fields toast. Both comparisons are exact, case-sensitive string matches.
            if (this.findViewById<MaterialSpinner>(R.id.type_of_cost_spinner21).getText() != "Home-grown Feed Costs") {
                costName = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner21).getText()
            } else if (this.findViewById<MaterialSpinner>(R.id.type_of_cost_spinner22)
                    .getText() != "--Purchased Feed Costs"
            ) {
                costName = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner22).getText()
            }
            // The description, the amount and the date are required; the receipt is optional.
            val description2 = findViewById<EditText>(R.id.description_of_cost_edit2).text.toString()
            val amount2 = findViewById<EditText>(R.id.amount_of_cost_edit2).text.toString()
            val receipt2 = findViewById<EditText>(R.id.receipt_of_cost_edit2).text.toString()
            val spinner4 = findViewById<TextView>(R.id.date_spinner2).text.toString()
            val cost = Expense()
            // The amount must parse as a Double: "12.5" passes, while "12,5" or an empty field
            // fail and lead to the required-fields toast.
            if (!description2.isBlank() && amount2.toDoubleOrNull() != null && !spinner4.isBlank()) {
                if (costName!!.isBlank()) {
                    Toast.makeText(
                        this@FeedCosts, "Please fill required fields",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // A new random id is made on each save, so pressing save twice stores two
                    // separate records.
                    cost.id = UUID.randomUUID().toString()
                    cost.name = costName as String
                    cost.description_of_cost = description2
                    cost.amount = amount2.toDouble()
                    // A blank receipt is stored as "N/A" rather than as an empty string.
                    cost.receipt_reference = if (receipt2.isBlank()) "N/A" else receipt2
                    cost.type = "farm"
                    // The date is stored as the displayed day/month/year text, not as a timestamp.
                    cost.date_of_cost = spinner4
                    // The record is saved before ExpenseList starts.
                    cost.save()
                    val newIntent = Intent(this@FeedCosts, ExpenseList::class.java)
                    startActivity(newIntent)
                    Toast.makeText(
                        this@FeedCosts, "Farme expense successfully recorded!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    this@FeedCosts, "Please fill required fields",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Clears the text inputs and the date label only; both spinners and the hint text keep
        // their current values.
        val clea = findViewById<Button>(R.id.clear2)
        clea.setOnClickListener {
            findViewById<EditText>(R.id.description_of_cost_edit2).setText("")
            findViewById<EditText>(R.id.amount_of_cost_edit2).setText("")
            findViewById<EditText>(R.id.receipt_of_cost_edit2).setText("")
            findViewById<TextView>(R.id.date_spinner2).setText("")
        }
    }

    override fun onBackPressed() {
        // The default back handling runs first, and then VariableExpenses is started explicitly.
        super.onBackPressed()
        val dsds = Intent(this, VariableExpenses::class.java)
        startActivity(dsds)
    }
}
