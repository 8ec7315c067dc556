/*
 * Lets the user create a yogurt record, or edit one not yet synced, by choosing a product, a
 * package filtered to that product, a date, a quantity, a description and a completion flag.
 * onCreate fills both spinners, wires the date picker and buttons, and, when a "record_id" extra
 * is present, loads that record into the form. The record's package is kept in recordPackage so
 * the product listener can pick it again after each rebuild of the package list. savePackage only
 * installs the save button's listener; validation and writing happen on each tap, after which
 * MilkRecords is started.
 */
package com.sybelia.elunda.mobile.activities.production

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.mobile.utilities.shortToast
import khronos.toString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class AddProductActivity : AppCompatActivity() {

    lateinit var productAdapter: ArrayAdapter<Product>
    /**
     * Replaced on each product selection, so indexOf searches the currently filtered package list,
     * not the full one.
     */
    lateinit var packageAdapter: ArrayAdapter<YogurtPackage>
    lateinit var onItemSelected: (position: Int) -> Unit
    /**
     * Package of the record being edited; stays null for a new record, so the product listener
     * then leaves the package spinner at its first item.
     */
    private var recordPackage: YogurtPackage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_yogurt)
        setSupportActionBar(this.findViewById(R.id.toolbar_add_yoghurt) as Toolbar)
        // Starts at the current moment and is shared by the dialog and its listener, so reopening
        // the picker shows the last picked date.
        val myCalendar = Calendar.getInstance()
        val textview = this.findViewById(R.id.date) as TextView
        val dateListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel(textview, myCalendar)
        }

        textview.setOnClickListener(View.OnClickListener {
            var datePickerDialog = DatePickerDialog(
                this@AddProductActivity,
                dateListener,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            )
            // Caps the picker at the current time, so future dates cannot be chosen.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis();
            datePickerDialog.show()
        })
        val product_type = this.findViewById<Spinner>(R.id.product_type)

        if (product_type != null) {
            product_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedProduct = product_type.selectedItem as Product
                    // Rebuilding the adapter drops any earlier package selection, which is why
                    // recordPackage is applied again just after.
                    updatePackageTypeSpinner(selectedProduct.id!!)
                    // The spinner can report the same product more than once, so an edited
                    // record's package is picked again each time its product is.
                    recordPackage?.takeIf { it.product_id == selectedProduct.id }?.let {
                        findViewById<Spinner>(R.id.package_type).setSelection(indexOf(it))
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }

        // Opens the package screen in "new" mode; the spinners here are not refreshed when the
        // user returns.
        findViewById<ImageButton>(R.id.add_yogurt_package).setOnClickListener {
            val intentYogurtPackageActivity = Intent(this@AddProductActivity, NewPackageActivity::class.java)
                .apply {
                    putExtra("flag","new")
                }
            startActivity(intentYogurtPackageActivity)
        }

        findViewById<ImageButton>(R.id.add_product).setOnClickListener {
            val intentNewProductActivity = Intent(this, NewProductActivity::class.java)
                            .apply {
                                putExtra("flag","new")
                            }
            startActivity(intentNewProductActivity)
        }
        // The package spinner first holds every package; once the product spinner gets its
        // adapter, its selection listener narrows the package list to the chosen product.
        initializePackageTypeSpinner()
        initializeProductTypeSpinner()
        initButtons()
        val record_quantity = this.findViewById<EditText>(R.id.quantity)
        // A present "record_id" means edit mode; without it the form starts empty and a new record
        // is created on save.
        val record_id = this.intent.getStringExtra("record_id")
        if (record_id != null){
            val record = YogurtRecord.getYogurtRecord(record_id)
            // Synced records are not editable; finish() closes the screen, but the rest of
            // onCreate, including savePackage(), still runs.
            if (record?.status == "Synced"){
                this.shortToast("This record has already been Updated")
                this.finish()
            }else {
                val package_id = record!!.yogurt_package_id!!
                val yogurtPackage = YogurtPackage.getYogurtPackage(package_id)
                val product_id = yogurtPackage!!.product_id!!
                val product = Product.getProduct(product_id)
                val packageTypeSpinner =  this.findViewById<Spinner>(R.id.package_type)
                // This index is taken in the full package list; the product listener then replaces
                // that list, so recordPackage carries the choice over.
                packageTypeSpinner.setSelection(indexOf(yogurtPackage))
                recordPackage = yogurtPackage
                val productTypeSpinner = this.findViewById<Spinner>(R.id.product_type)
                // Selecting the record's product fires the listener above, which filters the
                // packages and selects recordPackage in the new list.
                productTypeSpinner.setSelection(indexOfProduct(product!!))
                // Uses the same dd/MM/yyyy pattern that updateLabel writes and savePackage parses,
                // so an unchanged date saves back as the same day.
                this.findViewById<TextView>(R.id.date).text = "${record.date!!.toString("dd/MM/yyyy")}"
                // quantity is a Double, so a trailing ".0" is dropped, e.g. 12.0 gives "12",
                // while 12.5 stays "12.5".
                record_quantity.text = Editable.Factory.getInstance().newEditable("${record.quantity.toString().removeSuffix(".0")}")
                findViewById<EditText>(R.id.description).text = Editable.Factory.getInstance().newEditable(record.description)
            }
        }

        savePackage()


    }

    private fun initButtons() {
        this.findViewById<IconicsTextView>(R.id.back).setOnClickListener {
            this.finish()
        }

        // Clears only the text fields; both spinners and the completion checkbox keep their state.
        this.findViewById<IconicsButton>(R.id.clear).setOnClickListener {
            this.findViewById<EditText>(R.id.description).setText("")
            this.findViewById<EditText>(R.id.quantity).setText("")
            this.findViewById<TextView>(R.id.date).setText("")
        }
    }

    private fun updateLabel(textview: TextView, myCalendar: Calendar) {
        val myFormat = "dd/MM/yyyy"
        // A fixed locale keeps the label in the exact form savePackage parses, e.g. 5 March 2024
        // becomes "05/03/2024".
        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        textview.setText(sdf.format(myCalendar.getTime()))
    }

    public fun savePackage() {
        val save_yogurt = this.findViewById<Button>(R.id.save_yogurt)
        save_yogurt.setOnClickListener {
            val product_description = this.findViewById<EditText>(R.id.description).text.toString()
            val product_quantity = this.findViewById<EditText>(R.id.quantity).text.toString()
            val product_date = this.findViewById<TextView>(R.id.date).text.toString()
            val selected_package =
                this.findViewById<Spinner>(R.id.package_type).selectedItem as YogurtPackage?
            val selected_product = this.findViewById<Spinner>(
                R.id.product_type
            )?.selectedItem as Product
            // Read on every tap, so a tap in edit mode always updates the same stored record.
            val record_id = this.intent.getStringExtra("record_id")

            // `and` does not short-circuit, so all three checks always run; e.g. quantity "12.5"
            // with a date and a package passes, while "abc", a blank date or an empty package list
            // shows the warning.
            if ((product_quantity.toDoubleOrNull() != null) and product_date.isNotBlank() and (selected_package != null)) {
                // The apply binds only to the new YogurtRecord(), so a fresh UUID is given to new
                // records while an edited record keeps its id.
                val record = record_id?.let { YogurtRecord.getYogurtRecord(it)!! } ?: YogurtRecord()
                    .apply {
                        id = UUID.randomUUID().toString()
                    }
                record.description = product_description
                record.product_id = selected_product.id
                record.yogurt_package_id = selected_package!!.id
                record.quantity = java.lang.Double.parseDouble(product_quantity)
                record.date = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(product_date)
                val chkComplete = this.findViewById<CheckBox>(R.id.chkComplete)
                // Only a checked box changes the status; an unchecked box leaves whatever status
                // the record already had.
                if(chkComplete.isChecked){
                    record.status = "Complete"
                }
                record.save()
                // Goes to the record list after saving; this screen is not finished here, so it
                // stays on the back stack.
                val intent = Intent(this@AddProductActivity,MilkRecords::class.java)
                    .apply {
                        putExtra("product","true")
                    }
                startActivity(intent)
                this.shortToast("Product successfully saved!")
            } else {
                this.shortToast("Please fill all the required fields!")
            }

        }
    }

    /**
     * initialize the package type spinner
     */
    private fun initializePackageTypeSpinner() {
        // Unfiltered list used only until the first product selection replaces it.
        val packages = YogurtPackage.getAllPackages()

        this.packageAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, packages)

        this.packageAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val packSpinner = this.findViewById<Spinner>(R.id.package_type)
        packSpinner.adapter = this.packageAdapter!!
        packageAdapter!!.notifyDataSetChanged()
    }

    /**
     * update the package type spinner
     */
    private fun updatePackageTypeSpinner(product_id: String) {
        // Only packages belonging to the given product, so the package spinner never offers
        // another product's package.
        val packages = YogurtPackage.getAllByProduct(product_id)
        this.packageAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, packages)

        this.packageAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val packSpinner = this.findViewById<Spinner>(R.id.package_type)
        packSpinner.adapter = this.packageAdapter!!
        packageAdapter!!.notifyDataSetChanged()
    }

    /**
     * initialize the product type spinner
     */
    private fun initializeProductTypeSpinner() {
        val products = Product.getAllProducts()

        this.productAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, products)

        this.productAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val productSpinner = this.findViewById<Spinner>(R.id.product_type)
        productSpinner.adapter = this.productAdapter!!
        productAdapter!!.notifyDataSetChanged()

    }

    /**
     * The superclass call finishes this screen, and MilkRecords is then started as a new screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intentMilkRecordAct = Intent(this@AddProductActivity,MilkRecords::class.java)
        startActivity(intentMilkRecordAct)
    }

    /**
     * Matches by display text, so the first item with the same toString wins; -1 when no item
     * matches.
     */
    fun indexOf(yorgurtPackage: YogurtPackage): Int {
        for(i in 0 until packageAdapter.count){
            if(packageAdapter.getItem(i).toString() == yorgurtPackage.toString()){
                return i
            }
        }
        return  -1
    }

    /**
     * Same text-based search as indexOf, over the product adapter; -1 when the product is not
     * listed.
     */
    fun indexOfProduct(product: Product): Int {
        for(i in 0 until productAdapter.count){
            if(productAdapter.getItem(i).toString() == product.toString()){
                return i
            }
        }
        return  -1
    }
}
