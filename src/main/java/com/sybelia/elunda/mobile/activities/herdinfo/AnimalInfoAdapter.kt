/*
 * Shows an animal's health records in a RecyclerView, using one row layout for each kind of
 * record. getItemViewType asks each HealthInfoViewModel for its modelType() number.
 * onCreateViewHolder turns that number into the matching layout and holder, and onBindViewHolder
 * copies the record's fields into that holder's TextViews. Every method indexes the same
 * healthInfos list by position, so the list should change only through removeAt, or together with
 * a matching notify call, to keep positions and counts in step with what is drawn.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.e_lunda.magicwand.e_lunda.R

class AnimalInfoAdapter(var healthInfos: MutableList<HealthInfoViewModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each holder looks up its TextViews once, when it is created, so binding does not repeat
     * findViewById; each cast throws if the row layout lacks that id or the view is not a
     * TextView.
     */
    class VaccinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val v_date = itemView.findViewById(R.id.v_health_date) as TextView
        val v_type = itemView.findViewById(R.id.v_health_type) as TextView
        val v_name = itemView.findViewById(R.id.v_name) as TextView
        val v_disease = itemView.findViewById(R.id.v_disease) as TextView
    }

    class TreatmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val t_date = itemView.findViewById(R.id.t_health_date) as TextView
        val t_type = itemView.findViewById(R.id.t_health_type) as TextView
        val t_symptoms = itemView.findViewById(R.id.t_symptoms) as TextView
        val t_diagnosis = itemView.findViewById(R.id.t_diagnosis) as TextView
        val t_treatment = itemView.findViewById(R.id.t_treatment) as TextView
    }

    class ZerviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val s_date = itemView.findViewById(R.id.s_health_date) as TextView
        val s_type = itemView.findViewById(R.id.s_health_type) as TextView
        val s_service_round = itemView.findViewById(R.id.s_round) as TextView
        val s_type_of_semen = itemView.findViewById(R.id.s_typesemen) as TextView
        val s_doh = itemView.findViewById(R.id.s_doh) as TextView
        val s_name_of_technician = itemView.findViewById(R.id.s_name_of_technician) as TextView
        val s_name_of_technician_text = itemView.findViewById(R.id.s_name_of_technician_text) as TextView
        val s_type_of_semen_text = itemView.findViewById(R.id.s_typesemen_text) as TextView
        /**
         * Saves the label text the layout was inflated with, before any binding changes it. The
         * non-bull branch of onBindViewHolder writes these saved labels back, so a holder reused
         * from a bull row, where the labels were blanked or replaced, shows its original labels
         * again.
         */
        val s_name_of_technician_label: CharSequence = s_name_of_technician_text.text
        val s_type_of_semen_label: CharSequence = s_type_of_semen_text.text
    }

    class PregnancyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val p_date = itemView.findViewById(R.id.p_health_date) as TextView
        val p_health_type = itemView.findViewById(R.id.p_health_type) as TextView
        val p_edd = itemView.findViewById(R.id.p_edd) as TextView
        val p_result = itemView.findViewById(R.id.p_result) as TextView
    }

    /**
     * This number reaches onCreateViewHolder as viewType and comes back through
     * viewHolder.itemViewType in onBindViewHolder, so both when blocks rely on the same 0 to 3
     * mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return healthInfos[position].modelType()
    }

    // View types: 0 vaccination, 1 treatment, 2 service, 3 pregnancy diagnosis
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            0 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.v_info_list_row, viewGroup, false)
                return VaccinationViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.t_info_list_row, viewGroup, false)
                return TreatmentViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.s_info_list_row, viewGroup, false)
                return ZerviceViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.p_info_list_row, viewGroup, false)
                return PregnancyViewHolder(view)
            }
            else -> {
                // Any view type outside 0 to 3 ends here with an exception, so modelType() must
                // return only these four values.
                throw NullPointerException()
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Branching on the holder's own view type keeps each cast below matched to the holder
        // class built for it in onCreateViewHolder.
        when (viewHolder.itemViewType) {
            0 -> {
                healthInfos[position].let { info ->
                    viewHolder as VaccinationViewHolder
                    viewHolder.v_date.text = info.date
                    viewHolder.v_name.text = info.name_of_vaccine
                    viewHolder.v_type.text = "Vaccination"
                    viewHolder.v_disease.text = info.disease
                }
            }

            1 -> {
                viewHolder as TreatmentViewHolder
                viewHolder.t_date.text = healthInfos[position].date
                viewHolder.t_type.text = "Treatment"
                println("Symptom: ...... ${healthInfos[position].disease}")
                // The predicate it <= ' ' strips leading and trailing spaces and control
                // characters, so "  cough\n" becomes "cough"; a null field stays null, and the
                // TextView then shows empty text.
                viewHolder.t_symptoms.text = healthInfos[position].symptoms?.trim { it <= ' ' }
                viewHolder.t_diagnosis.text = healthInfos[position].diagnosis?.trim { it <= ' ' }
                viewHolder.t_treatment.text = healthInfos[position].treatment?.trim { it <= ' ' }
            }

            2 -> {
                viewHolder as ZerviceViewHolder
                viewHolder.s_date.text = healthInfos[position].date
                println("The type of service is ${healthInfos[position].type_of_service}")
                // Only the exact string "bull" selects the bull wording; "Bull", null or any other
                // value takes the else branch and is shown as Animal Service.
                if (healthInfos[position].type_of_service == "bull") {
                    viewHolder.s_type.text = "Bull Service"
                    viewHolder.s_type_of_semen.text = healthInfos[position].bull_breed
                    viewHolder.s_name_of_technician_text.text = ""
                    viewHolder.s_type_of_semen_text.text = "Breed of Bull"
                } else {
                    viewHolder.s_type.text = "Animal Service"
                    viewHolder.s_type_of_semen.text = healthInfos[position].type_of_semen
                    viewHolder.s_name_of_technician_text.text = viewHolder.s_name_of_technician_label
                    viewHolder.s_type_of_semen_text.text = viewHolder.s_type_of_semen_label
                }
                // These fields are set the same way for both service kinds, after the branch has
                // settled the labels.
                viewHolder.s_service_round.text = healthInfos[position].service_round
                viewHolder.s_name_of_technician.text = healthInfos[position].name_of_technician
                viewHolder.s_doh.text = healthInfos[position].heat_observation_date
            }

            3 -> {
                viewHolder as PregnancyViewHolder
                println("Date: .... ${healthInfos[position].date}")
                viewHolder.p_date.text = healthInfos[position].date
                viewHolder.p_health_type.text = "Pregnancy Diagnosis"
                viewHolder.p_edd.text = healthInfos[position].edD_Date
                viewHolder.p_result.text = healthInfos[position].result
            }
        }
    }

    override fun getItemCount(): Int {
        return healthInfos.size
    }

    /**
     * Runs callback while the record is still at position, then deletes it and notifies only that
     * row so the list animates the removal; a position out of range throws at
     * healthInfos[position] before callback runs.
     */
    fun removeAt(position: Int, callback: () -> Unit) {
        healthInfos[position].let { model ->
            callback.invoke()
            healthInfos.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
