package com.sybelia.elunda.mobile.activities.herdinfo

/**
 * Plain mutable holder: type, number_of_litres and id default to empty strings, the other fields
 * to null.
 */
class SaleConsViewModel {
    var consumer:String?=null
    var notes:String?=null
    var buyer:String?=null
    var type:String="";
    var number_of_litres:String=""
    var unit_price:String?=null
    var total_price:String?=null
    var date:String?=null
    var id:String=""
    var record_id=""

}
