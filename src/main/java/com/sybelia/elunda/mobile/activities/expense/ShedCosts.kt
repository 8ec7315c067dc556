/*
 * Lets the user record one shed cost (electricity, water, daily supplies or other) as a farm
 * Expense. onCreate fills the cost-type spinner, ties the date label to a date picker that shares
 * one Calendar, wires the navigation icons, and then saveCost attaches the save and clear
 * handlers. Picking a type goes through setDescription to description, which shows a hint for that
 * type. Saving checks the fields, stores the Expense and opens the expense list, while back
 * navigation returns to VariableExpenses.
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
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.Expense
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class ShedCosts : AppCompatActivity() {
    lateinit var onItemSelected: ((Int) -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.activity_shed_costs)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        var typeOfShedCostSpinner = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner3)
        // The leading empty item gives the spinner a blank entry, and description() has no hint
        // for it, so picking it keeps the previous hint text.
        typeOfShedCostSpinner.setItems("","Electricity","Water",
                "Daily Supplies","Other Shed Costs")
        // Only the id argument is passed on, and the hint itself is later chosen from the
        // spinner's displayed text.
        typeOfShedCostSpinner.setOnItemSelectedListener {spinner, position, id, item ->
            setDescription(id)
        }

        // date picker dialog
        var myCalendar = Calendar.getInstance()
        val textview = findViewById<TextView>(R.id.date_spinner3)

        // This listener and the click handler share myCalendar, so after a pick the dialog reopens
        // on that date. DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is
        // stored unchanged: a monthOfYear of 0 is January and prints as 01.
        val date = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel(textview, myCalendar)
        }

        textview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DatePickerDialog(this@ShedCosts, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).run {
                    // Blocks future dates, because the newest selectable day is the moment the
                    // dialog opens.
                    datePicker.maxDate = System.currentTimeMillis()
                    show()
                }
            }

        })
        initRecyclerView()

        saveCost()

    }

    private fun initRecyclerView() {
        object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemLongClick(view: View, position: Int) {}

            override fun onItemClick(view: View, position: Int) {
                onItemSelected.invoke(position)
            }
        }
        // The icon and its text label both start VariableExpenses, giving two tap targets for the
        // same route.
        findViewById<IconicsTextView>(R.id.shed_to_home)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@ShedCosts,
                        VariableExpenses::class.java)) }
                })

        findViewById<IconicsTextView>(R.id.shedtext_to_hom)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@ShedCosts,
                        VariableExpenses::class.java)) }
                })
    }

    private fun updateLabel(textview: TextView, myCalendar: Calendar) {
        val myFormat = "dd/MM/yyyy"
        // Locale.ENGLISH keeps the day, month and year digits in ASCII whatever the device locale,
        // and the saved date_of_cost is this exact label text.
        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        textview.text = sdf.format(myCalendar.time)
    }

    /**
     * Every id from 0 to 4 calls description(), and an id outside that range leaves the hint
     * unchanged.
     */
    fun setDescription(l:Long){
        if(l==0L){
            description()
        } else if(l==1L){
            description()
        }else if(l==2L){
            description()
        }else if(l==3L){
            description()
        }else if(l==4L){
            description()
        }
    }

    /**
     * Compares the spinner's current text with each type name in turn. At most one matches, and
     * with no match the hint TextView keeps its earlier text.
     */
    fun description(){
        var description = findViewById<TextView>(R.id.shedCostDescription)
        if(findViewById<MaterialSpinner>(R.id.type_of_cost_spinner3)
                        .text as String=="Electricity"){
            description.text = "e.g electricity, gas, fuel for heating, cooling, lighting and milking"
        }
        if(findViewById<MaterialSpinner>(R.id.type_of_cost_spinner3)
                        .text as String=="Water"){
            description.text = "if purchasing water for animal feeding and cleaning"
        }
        if(findViewById<MaterialSpinner>(R.id.type_of_cost_spinner3)
                        .text as String=="Daily Supplies"){
            description.text = "e.g vacuum pump oil, milking gloves, plant cleaning chemicals, sanitizers, teat spray"
        }
        if(findViewById<MaterialSpinner>(R.id.type_of_cost_spinner3)
                        .text as String=="Other Shed Costs"){
            description.text = "Any other costs on bills"
        }
    }

    fun saveCost(){
        val btnSave = findViewById<Button>(R.id.save_cost3)
                // Values are read at click time, so they reflect whatever the user has entered
                // since the screen opened.
                btnSave.setOnClickListener {
                    val typeOfCost = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner3)
                        .text as String
                    val descriptionOfCost = findViewById<EditText>(R.id.description_of_cost_edit3)
                        .text.toString()
                    val amountOfCost = findViewById<EditText>(R.id.amount_of_cost_edit3)
                        .text.toString()
                    val receiptOfCost = findViewById<EditText>(R.id.receipt_of_cost_edit3)
                        .text.toString()
                    val dateOfCost = findViewById<TextView>(R.id.date_spinner3)
                        .text.toString()

                    val farmExpense : Expense = Expense()
                     if(descriptionOfCost.isBlank() || amountOfCost.toDoubleOrNull() == null ||
                               dateOfCost.isBlank()){
                            Toast.makeText(this@ShedCosts,
                                    "Please fill required fields",
                                    Toast.LENGTH_SHORT).show()
                     }else{
                    // A fresh random UUID is made on each save, so pressing save twice stores two
                    // separate records.
                    farmExpense.id = UUID.randomUUID().toString()
                    farmExpense.name = typeOfCost
                    farmExpense.description_of_cost = descriptionOfCost
                    farmExpense.amount = amountOfCost.toDouble()
                    // A blank receipt is stored as "N/A" instead of being left empty.
                    farmExpense.receipt_reference = if(receiptOfCost.isBlank())"N/A" else
                        receiptOfCost
                    // Every shed cost is tagged "farm", while the chosen spinner text goes into
                    // name.
                    farmExpense.type = "farm"
                    farmExpense.date_of_cost = dateOfCost
                    // The record is saved before ExpenseList is started.
                    farmExpense.save()
                    val intent = Intent(this@ShedCosts, ExpenseList::class.java)
                    startActivity(intent)
                    Toast.makeText(this@ShedCosts,
                            "Farm expense successfully recorded!",
                            Toast.LENGTH_SHORT).show()

                         }
                }
                 val btnClear = findViewById<Button>(R.id.clear3)
                // Clears the inputs and the date label but not myCalendar, so the picker still
                // opens on the last chosen date.
                btnClear.setOnClickListener {
                    findViewById<MaterialSpinner>(R.id.type_of_cost_spinner3)
                        .setText("")
                    findViewById<EditText>(R.id.description_of_cost_edit3)
                        .setText("")
                    findViewById<EditText>(R.id.amount_of_cost_edit3).setText("")
                    findViewById<EditText>(R.id.receipt_of_cost_edit3).setText("")
                    findViewById<TextView>(R.id.date_spinner3).setText("")
                }
    }

    override fun onBackPressed() {
        // Default back handling finishes this screen, and VariableExpenses is then started
        // explicitly.
        super.onBackPressed()
        startActivity(Intent(this, VariableExpenses::class.java))
    }
}
