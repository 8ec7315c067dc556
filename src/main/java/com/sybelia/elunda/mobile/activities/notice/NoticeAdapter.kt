/*
 * Shows NoticeModel items as notice_list_row cards in a RecyclerView. onCreateViewHolder inflates
 * a single layout and wraps it in NoticeViewHolder, which caches the row's views. onBindViewHolder
 * then fills those views from notices[position] and colours the side line by the notice's type.
 * The notices list is public and mutable, so the owning screen can swap or edit it, but it must
 * then notify the adapter itself.
 */
package com.sybelia.elunda.mobile.activities.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dewarder.akommons.visible
import com.e_lunda.magicwand.e_lunda.R
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.database.NoticeModel
import java.text.SimpleDateFormat
import java.util.Locale

class NoticeAdapter(var notices: MutableList<NoticeModel> = mutableListOf(), private val myActivity: NoticeList) : RecyclerView.Adapter<ViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.notice_list_row, viewGroup, false)

        return NoticeViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val model = notices[position]

        (viewHolder as NoticeViewHolder).let {
            it.n_title.text = model.title
            it.n_detail.text = model.detail
            val date = model.notification_date.toString()

            // The date's string form is parsed back with an English pattern that matches names
            // such as Mon and Jan, and TimeAgo turns the resulting epoch milliseconds into a
            // relative phrase. If parsing fails, the stack trace is printed and n_date_ago keeps
            // its previous text.
            val sdf = SimpleDateFormat("EEE MMM dd kk:mm:ss zzzz yyyy", Locale.ENGLISH)
            try {
                val former = sdf.parse(date)
                it.n_date_ago.text = TimeAgo.using(former.time)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The action button is shown only when action is neither null nor empty.
            it.take_action.visible = !model.action.isNullOrEmpty()

            // The background is reset first because holders are reused and only the data_update
            // branch gives the button a different background.
            it.take_action.background = it.defaultActionBackground
            // Each branch sets the side line colour, so a reused row never keeps the previous
            // notice's colour; any type not listed, including null, gets red.
            when (model.type) {
                "data_update" -> {
                    it.side_line.setBackgroundResource(R.color.colorPrimaryDark)
                    it.take_action.setBackgroundResource(R.drawable.read_action_back)
                    it.n_title.textColors
                }
                "heat_signs_stage" -> {
                    it.side_line.setBackgroundResource(R.color.my_orange)
                }
                "pregnancy_due_stage" -> {
                    it.side_line.setBackgroundResource(R.color.my_blue)
                }
                "drying_due_stage" -> {
                    it.side_line.setBackgroundResource(R.color.colorPrimaryDark)
                }
                else -> {
                    it.side_line.setBackgroundResource(R.color.my_red)
                }
            }

            it.take_action.setOnClickListener {
            }
        }
    }

    init {
        println("Heathinfo size ie ? ${notices.size}")
    }

    /**
     * Maps sale to 0, cons to 1 and every other type to -1; onCreateViewHolder ignores viewType,
     * so every type uses the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        val type = notices.get(position).type
        println(type)
        return when {
            notices.get(position).type == "sale" -> 0
            notices.get(position).type == "cons" -> 1
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return notices.count()
    }


    class NoticeViewHolder(itemView: View) : ViewHolder(itemView) {
        val n_title: TextView = itemView.findViewById(R.id.title)
        val n_detail: TextView = itemView.findViewById(R.id.detail)
        val n_date_ago: TextView = itemView.findViewById(R.id.date_ago)
        val take_action: IconicsButton = itemView.findViewById(R.id.take_action)
        /**
         * Captured at construction, before any bind changes it, so onBindViewHolder can restore
         * the layout's original button background.
         */
        val defaultActionBackground = take_action.background
        val side_line: View = itemView.findViewById(R.id.side_line)

    }



}
