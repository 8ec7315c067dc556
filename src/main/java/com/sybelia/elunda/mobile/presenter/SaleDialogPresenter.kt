/*
 * Drives a dialog that records a milk sale against one milk record. init reads the record id from
 * the launching intent and gives the activity two callbacks. The first builds text watchers that
 * keep a rounded total price in sync as the unit price and litres are typed, sharing the last
 * parsed values through litre_variable and uprice_variable. The second validates and saves the
 * sale. A saved sale lowers the record's remaining milk, is read back from the database and is
 * posted on the bus before the screen closes.
 */
package com.sybelia.elunda.mobile.presenter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.sybelia.elunda.mobile.activities.herdinfo.SaleConsViewModel
import com.sybelia.elunda.mobile.activities.production.SaleDialogActivity
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.MilkRecord_Table
import com.sybelia.elunda.mobile.database.Sale
import com.sybelia.elunda.mobile.events.saveDialogDataEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.Utility
import com.raizlabs.android.dbflow.sql.queriable.StringQuery

import java.math.BigDecimal
import java.util.Date
import java.util.UUID

import kotlin.TypeCastException

class SaleDialogPresenter(val screen : SaleDialogActivity){

    lateinit var date : Date
    lateinit var record_id : String
    /**
     * Fetched again on every save, so it reflects the database at the moment Save is pressed.
     */
    var record : MilkRecord?=null
    /**
     * These hold the last values parsed by the two watchers, and each watcher multiplies its own
     * input by the other one's value.
     */
    var litre_variable : Double = 0.0
    var uprice_variable : Double = 0.0

    init {
        // Registered at construction; finish() is the matching unregistration.
        tinyBus.register(this)
    }

    fun init(){
        // init() must run before saveSale because record_id is lateinit, and a missing extra
        // throws here.
        record_id = screen.intent.getStringExtra("record_id")?:throw TypeCastException("null cannot be cast to non-null type kotlin.String")
        screen.onSaveSale = { add_buyer, add_unit_price, add_litre_number, add_total_price -> saveSale(add_buyer, add_unit_price, add_litre_number, add_total_price) }
        screen.getWatcher = { typeString, total_vew -> getTextWatcher(typeString,total_vew) }
    }

    /**
     * Rounds half-up to two places through BigDecimal.valueOf, which starts from the double's
     * decimal string; 2.345 gives 2.35 and 1.0 stays 1.0.
     */
    fun roundTo2DecimalPlaces(value: Double): Double =
        BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()

    private fun saveSale(buyer_edit : EditText, unit_price_edit  : EditText, litre_number_text : EditText,total_text_view: TextView){
        record = DbUtility.fetchOne(MilkRecord::class.java, MilkRecord_Table.id.eq(record_id))
        val date = record!!.date_of_record
        // Only the three inputs are checked for blankness; the total is taken from the view that
        // the watchers fill in.
        if(buyer_edit.text.isBlank() || unit_price_edit.text.isBlank() || litre_number_text.text.isBlank()){
            Toast.makeText(screen,"please fill required fields", Toast.LENGTH_SHORT).show()
            return
        }
        val buyer = buyer_edit.text.toString()
        val unit_price = unit_price_edit.text.toString()
        val litre_number = litre_number_text.text.toString()
        val total_price = total_text_view.text.toString().toDouble()

        val m_sale = Sale()
        // A number that fails to parse lands in the catch, so nothing is saved and the dialog
        // stays open.
        try {
            m_sale.id = UUID.randomUUID().toString()
            m_sale.buyer = buyer
            m_sale.date_of_submission = date
            m_sale.unit_price = unit_price.toDouble()
            m_sale.no_of_litres  = litre_number.toDouble()
            m_sale.selling_price = total_price
        }catch (e : Exception){
            Toast.makeText(screen,"Something is wrong, Please try Again!", Toast.LENGTH_SHORT).show()
            return
        }

        // Selling exactly the remaining amount passes: with 10 left, 10 is accepted and 10.5 is
        // rejected.
        if(m_sale.no_of_litres > record!!.actual_milk_remained!!){
            Toast.makeText(screen,"You cant sell more litres than available", Toast.LENGTH_SHORT).show()
            return
        }else{
            // The sale is saved first, then the record. For example, 10 remaining with 4 sold
            // leaves 6.
            m_sale.record = record
            m_sale.save()
            record!!.litres_sold = record!!.litres_sold.plus(m_sale.no_of_litres)
            record!!.actual_milk_remained = record!!.actual_milk_remained!!-m_sale.no_of_litres
            record!!.save()
            // the most recent sale is passed on to the consumption list
            val saved_sale = StringQuery(Sale::class.java, "SELECT * FROM Sale WHERE id = ? LIMIT 1;").setSelectionArgs(arrayOf(m_sale.id)).querySingle()
            if(saved_sale != null){
                val sale = SaleConsViewModel()
                sale.number_of_litres = saved_sale.no_of_litres.toString()
                sale.buyer = saved_sale.buyer.toString()
                sale.unit_price = saved_sale.unit_price.toString()
                sale.total_price = saved_sale.selling_price.toString()
                sale.date = saved_sale.date_of_submission!!.toString()

                /**
                 * A null record turns into the string "null" here, because toString is called on
                 * the nullable id.
                 */
                sale.record_id = saved_sale.record?.id.toString()
                /**
                 * The list built for the record's date is posted together with the new sale in one
                 * event, and the screen closes only inside this callback.
                 */
                Utility.constructViewModelList(date!!){
                    tinyBus.post(saveDialogDataEvent(it,sale))
                    screen.finish()
                }

            }
        }
    }

    /**
     * Any getter other than "unitprice" is treated as the litres field. If a unit price of 2.5 is
     * already typed, entering 4 litres sets the total to 10.0. Clearing either field sets its
     * value and the total to 0.0.
     */
    fun getTextWatcher(getter : String,total_price_view: TextView) : TextWatcher{
        return object : TextWatcher {
            /**
             * Kept per watcher, so after an input that fails to parse, the previous total is
             * written back to the view.
             */
            var total_price : Double = 0.0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(getter == "unitprice"){
                    if(s.isNotEmpty()){
                        try {
                        uprice_variable = s.toString().toDouble()
                        total_price = s.toString().toDouble()*litre_variable
                        }catch (e : Exception){
                            Toast.makeText(screen, "Invalid Value: \"$s\"",Toast.LENGTH_SHORT).show()
                        }}
                    else{
                        uprice_variable = 0.0
                        total_price = litre_variable*0.0
                    }
                    total_price_view.text = roundTo2DecimalPlaces(total_price).toString()
                }else {
                    if(s.isNotEmpty()){
                        try {
                        litre_variable = s.toString().toDouble()
                        total_price = s.toString().toDouble()*uprice_variable
                        }catch (e : Exception){
                            Toast.makeText(screen, "Invalid Value: \"$s\"",Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        litre_variable = 0.0
                        total_price = uprice_variable*0.0
                    }
                    total_price_view.text = roundTo2DecimalPlaces(total_price).toString()
                }
            }
        }
    }

    fun finish(){
        // Undoes the registration made at construction before the screen closes.
        tinyBus.unregisterSafe(this)
        screen.finish()
    }

}
