/*
 * Holds one health record as mutable fields; healthtype is compared exactly against the three
 * companion constants to classify it.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

class HealthInfoViewModel {
    var id: String = ""
    var healthtype: String = ""
    var name_of_vaccine : String? = ""
    var date: String? = null
    var disease : String? = ""
    var symptoms : String? = ""
    var diagnosis : String? = ""
    var treatment : String?= ""
    var type_of_service: String? = ""
    var bull_breed: String = ""
    var service_round: String? = ""
    var type_of_semen: String? = ""
    var heat_observation_date : String? = ""
    var name_of_technician : String? = ""
    var edD_Date : String? = ""
    var result : String? = ""
    var syncStatus: Int = -1

    companion object  {
        val TYPE_VACCINATION= "Vaccination"
        val TYPE_TREATMENT = "Treatment"
        val TYPE_SERVICE = "Service"
    }

    val isVaccination get() = healthtype == TYPE_VACCINATION
    val isTreatment get() = healthtype == TYPE_TREATMENT
    val isService get() = healthtype == TYPE_SERVICE

    /**
     * Returns an index: 0 for vaccination, 1 for treatment, 2 for service, and 3 for any other
     * healthtype, including the empty default or a differently cased value such as "vaccination".
     */
    fun modelType(): Int = when {
        isVaccination -> 0
        isTreatment -> 1
        isService -> 2
            else -> 3
    }
}
