/*
 * Lets a user record one product expense. onCreate fills the cost-type spinner and the title from
 * the "costType" intent extra, wires the date picker, then attaches the back, save and clear
 * handlers. The form's state lives only in its views: the save handler reads them back by id and
 * uses the visibility of the text_other_layout row to choose between the typed type and the
 * spinner text. It then validates, builds an Expense, saves it and opens ExpenseList with the
 * "product" extra. Clear resets those same views, and back navigation goes to ProductExpenses.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.e_lunda.magicwand.e_lunda.R
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.Expense
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class NewProductExpense() : AppCompatActivity() {


    /**
     * Called with the tapped position by the item click listener built in initRecyclerView; being
     * lateinit, it must be set before that call runs.
     */
    lateinit var onItemSelected: (position: Int) -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_product_costs)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val txtView = findViewById<IconicsTextView>(androidx.media.R.id.title)
        val costType = intent.getStringExtra("costType")
        setSupportActionBar(toolbar)

        val spinner = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner)

        // Runs before the spinner listener and before saveCost, because it sets the spinner's
        // items and whether the free-text row starts visible, which the save handler later reads.
        updateDisplayOptions(spinner, costType, txtView)
        spinner.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any> {
            override fun onItemSelected(
                spinner: MaterialSpinner,
                view: Int,
                id: Long,
                item: Any
            ) {
                // Compares the item's text, so only the literal "Other" entry that ends each list
                // from updateDisplayOptions shows the row; any other choice hides it again, so a
                // stale typed type is not used on save.
                if (item.toString() == "Other") {
                    val otherTextLayout: LinearLayout = findViewById(R.id.text_other_layout)
                    otherTextLayout.visibility = View.VISIBLE
                    val txtOther: TextView = findViewById(R.id.specify_other)
                    txtOther.visibility = View.VISIBLE
                } else {
                    val otherTextLayout: LinearLayout = findViewById(R.id.text_other_layout)
                    otherTextLayout.visibility = View.GONE
                    val txtOther: TextView = findViewById(R.id.specify_other)
                    txtOther.visibility = View.GONE
                }
            }

        })

        // One Calendar is shared by the date listener and the dialog, so reopening the picker
        // starts at the last chosen date, or at today before any choice.
        val myCalendar = Calendar.getInstance()
        val datePicker = findViewById<TextView>(R.id.date_spinner4)

        val dateSetListener =
            DatePickerDialog.OnDateSetListener { datepicker, year, month, day ->
                myCalendar[Calendar.YEAR] = year
                // DatePickerDialog reports a zero-based month, the same base Calendar.MONTH uses,
                // so it is stored unchanged.
                myCalendar[Calendar.MONTH] = month
                myCalendar[Calendar.DAY_OF_MONTH] = day
                updateLabel(datePicker, myCalendar)
            }

        datePicker.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val dialog = DatePickerDialog(
                    this@NewProductExpense, dateSetListener, // set DatePickerDialog to point to
                    // today's date when it loads up
                    myCalendar[Calendar.YEAR],
                    myCalendar[Calendar.MONTH],
                    myCalendar[Calendar.DAY_OF_MONTH]
                )
                // Caps selection at the current moment, so a future date cannot be picked.
                dialog.datePicker.maxDate = System.currentTimeMillis();
                dialog.show()
            }

        })

        initRecyclerView()
        saveCost()
    }



    /**
     * Builds an item click listener that forwards a tapped position to onItemSelected and ignores
     * long clicks, then wires the back_to_home view to open ProductExpenses.
     */
    private fun initRecyclerView() {

        val onItemClickListener: RecyclerItemClickListener.OnItemClickListener? =
            object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    position: Int
                ) {
                    onItemSelected.invoke(position)
                }

                override fun onItemLongClick(view: View?, position: Int) {
                }

            }

        val back = findViewById<IconicsTextView>(R.id.back_to_home)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startActivity(Intent(this@NewProductExpense, ProductExpenses::class.java))

            }
        })    }

    private fun updateLabel(textView:TextView, myCalendar:Calendar) {
        // Two-digit day, two-digit month and four-digit year separated by slashes; the English
        // locale keeps the digits fixed whatever the device language.
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)

        textView.text = sdf.format(myCalendar.getTime())
    }

    fun saveCost() {
        val saveButton = findViewById<Button>(R.id.save_cost4)


        saveButton.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val description = findViewById<EditText>(R.id.description_of_cost_edit4)
                val descriptionCost = description.text.toString()
                val type: String
                val txtOther = findViewById<LinearLayout>(R.id.text_other_layout)
                // The row's visibility, not the spinner's value, decides where the type comes
                // from: the row is visible after choosing "Other" or for the "other" cost type.
                if (txtOther.visibility == View.VISIBLE) {
                    val otherText = findViewById<EditText>(R.id.text_other)
                    // A blank entry stays blank so validation rejects it; otherwise the "__other"
                    // suffix is added, e.g. "Fuel" becomes "Fuel__other".
                    type = otherText.text.toString().let { if (it.isBlank()) it else it + "__other" }
                }
                else {
                    val typeOfCost = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner)
                    type = typeOfCost.text.toString()
                }
                val amount = findViewById<EditText>(R.id.amount_of_cost_edit4)
                val newAmount = amount.text.toString()
                val recName = findViewById<EditText>(R.id.receipt_of_cost_edit4)
                val recordNum = recName.text.toString()
                val date = findViewById<TextView>(R.id.date_spinner4)
                val date_of_cost = date.text.toString()
                var finalName = type

                Log.d("NewProductExpense", "finalName is blank?  " + finalName.isBlank())
                Log.d("NewProductExpense", "finalName: " + finalName)

                val newCost = Expense()

                // Rejects the form when the description, date or type is blank, when the amount
                // does not parse as a Double (e.g. empty or "12,5"), or when the spinner still
                // shows the placeholder; nothing is saved in that case.
                if (descriptionCost.isBlank() || newAmount.toDoubleOrNull() == null || date_of_cost.isBlank() || finalName.isBlank() || finalName == "-- Select one --") {
                    Toast.makeText(this@NewProductExpense,
                        "Please fill required fields!", Toast.LENGTH_LONG).show()
                }
                else {

                    // A fresh random id on each save, so pressing save twice stores two separate
                    // records.
                    newCost.id = UUID.randomUUID().toString()
                    // Keeps the text before the first " (", e.g. "Raw materials (e.g milk)"
                    // becomes "Raw materials"; names without it are kept whole, and a typed "Fuel
                    // (diesel)" loses its "__other" suffix along with the bracketed part.
                    newCost.name = finalName.split(" (")[0]
                    newCost.description_of_cost = descriptionCost!!
                    newCost.type = "product"
                    newCost.amount = newAmount.toDouble()
                    // An empty receipt field is stored as "N/A".
                    if(recordNum.isBlank()) newCost.receipt_reference = "N/A" else newCost.receipt_reference = recordNum
                    newCost.date_of_cost = date_of_cost

                    newCost.save()
                    val activityIntent = Intent(this@NewProductExpense, ExpenseList::class.java)

                    // The extra is passed as the string "true", not as a boolean.
                    activityIntent.putExtra("product", "true")

                    startActivity(activityIntent)

                    Toast.makeText(
                        this@NewProductExpense,
                        "Product expense successfully recorded!",
                        Toast.LENGTH_SHORT
                    ).show()
                }




               }
        })

        val clearButton = findViewById<Button>(R.id.clear4)

        clearButton.setOnClickListener(object: View.OnClickListener{

            override fun onClick(v: View?) {
                val typeOfCost = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner)
                // Restores the placeholder, which the save check treats as no selection.
                typeOfCost.setText("-- Select one --")

                val txtOther = findViewById<LinearLayout>(R.id.text_other_layout)
                if (typeOfCost.visibility == View.VISIBLE) txtOther.visibility = View.GONE

                val txtOtherTb = findViewById<TextView>(R.id.specify_other)
                txtOtherTb.visibility = View.GONE

                val description = findViewById<EditText>(R.id.description_of_cost_edit4)
                description.setText("")


                val otherText = findViewById<EditText>(R.id.text_other)
                otherText.setText("")


                val amount = findViewById<EditText>(R.id.amount_of_cost_edit4)
                amount.setText("")

                val recName = findViewById<EditText>(R.id.receipt_of_cost_edit4)
                recName.setText("")

                val date = findViewById<TextView>(R.id.date_spinner4)
                // Clearing the label leaves myCalendar at the last chosen date, so the picker
                // reopens there.
                date.setText("")
            }
        }


        )
    }

    override fun onBackPressed() {
        // super finishes this activity, and ProductExpenses is then started explicitly.
        super.onBackPressed()
        startActivity(Intent(this, ProductExpenses::class.java))
    }

    fun updateDisplayOptions(spinner: MaterialSpinner, costType: String?, txtView: IconicsTextView) {

        // A null or unknown costType matches no branch, leaving the spinner items, title and row
        // as the layout defines them. Each listed type gets its own items ending in "Other" and
        // starts with the free-text row hidden.
        when (costType) {
            "labor" -> {
                spinner.setItems("-- Select one --", "Wages", "Salaries", "Welfare and Employee Benefits", "Other")
                txtView.text = "New labor cost"
                val otherTextLayout: LinearLayout = findViewById(R.id.text_other_layout)
                otherTextLayout.visibility = View.GONE
            }
            "marketing" -> {
                spinner.setItems("-- Select one --", "Transport (e.g vehicle hire)", "Communication (e.g airtime)", "Advertising & promotion", "Other")
                txtView.text = "New marketing cost"
                val otherTextLayout: LinearLayout = findViewById(R.id.text_other_layout)
                otherTextLayout.visibility = View.GONE
            }
            "inventories" -> {
                spinner.setItems("-- Select one --", "Raw materials (e.g milk)", "Packaging materials", "General supplies", "Other")
                txtView.text = "New inventories cost"
                val otherTextLayout: LinearLayout = findViewById(R.id.text_other_layout)
                otherTextLayout.visibility = View.GONE
            }
            "assets" -> {
                spinner.setItems("-- Select one --", "Equipment purchases", "Equipment maintenance", "Construction", "Plants and machinery", "Repair and Replacement", "Other")
                txtView.text = "New assets cost"
                val otherTextLayout: LinearLayout = findViewById(R.id.text_other_layout)
                otherTextLayout.visibility = View.GONE
            }
            "administrative" -> {
                spinner.setItems("-- Select one --", "Taxes (e.g VAT)", "Rent & lease payments", "Utility deposits (e.g water)", "Insurance (e.g vehicle insurance)", "Other")
                txtView.text = "New administrative cost"
                val otherTextLayout: LinearLayout = findViewById(R.id.text_other_layout)
                otherTextLayout.visibility = View.GONE
            }
            "other" -> {
                // With the spinner hidden and the row shown, the save handler reads the type from
                // the typed text.
                spinner.visibility = View.GONE
                val otherTextLayout: LinearLayout = findViewById(R.id.text_other_layout)
                otherTextLayout.visibility = View.VISIBLE
                txtView.text = "New product cost"
            }
        }
    }

}
