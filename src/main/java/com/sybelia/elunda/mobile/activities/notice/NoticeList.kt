/*
 * Screen that lists notices through NoticeAdapter, with a floating button that empties the list
 * and links back to HomeActivity. The adapter and presenter are created in field initialisers with
 * the activity itself. onCreate inflates the layout, starts the presenter and then wires up the
 * RecyclerView. loadNotices replaces the adapter's list and switches the empty-state layout, while
 * clear removes the shown items in place.
 */
package com.sybelia.elunda.mobile.activities.notice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.dewarder.akommons.visible
import com.e_lunda.magicwand.e_lunda.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.AnimatedRecyclerView
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.NoticeModel
import com.sybelia.elunda.mobile.presenter.NoticeListPresenter

class NoticeList : AppCompatActivity() {

    private val adapter = NoticeAdapter(myActivity = this)
    private val noticeListPresenter = NoticeListPresenter(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the presenter starts, since loadNotices finds lo_empty_list
        // through findViewById and needs the inflated views.
        setContentView(R.layout.activity_notice_list)
        setSupportActionBar(findViewById(R.id.toolbar))

        noticeListPresenter.init()
        initRecyclerView()
        findViewById<FloatingActionButton>(R.id.fab_remove_notices).setOnClickListener {
             clear()
        }



    }

    private fun initRecyclerView() {

        // Sets the click event listener
       val listener = object : RecyclerItemClickListener.OnItemClickListener {
           override fun onItemLongClick(view: View?, position: Int) {

           }

           override fun onItemClick(view: View, position: Int) {
               onItemSelected(position)
           }
       }

        findViewById<AnimatedRecyclerView>(R.id.notice_recycler_view).addOnItemTouchListener(
                RecyclerItemClickListener(this, findViewById<AnimatedRecyclerView>(R.id.notice_recycler_view), listener))

        findViewById<AnimatedRecyclerView>(R.id.notice_recycler_view).adapter = adapter

        // The icon and the text label both start HomeActivity.
        findViewById<IconicsTextView>(R.id.noticeList_to_home).setOnClickListener{
            startActivity(Intent(this, HomeActivity::class.java))
        }

        findViewById<IconicsTextView>(R.id.noticeList_to_home_text).setOnClickListener{
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }


    fun loadNotices(notices: MutableList<NoticeModel>) {
        // The list is kept by reference, so clear() also empties the caller's list. An empty
        // result empties the adapter and shows the empty-state layout.
        adapter.notices = notices
        adapter.notifyDataSetChanged()
        if (notices.isEmpty()) {
            findViewById<RelativeLayout>(R.id.lo_empty_list).visible = true
        } else {
            findViewById<RelativeLayout>(R.id.lo_empty_list).visible = false
        }
    }


    /**
     * Removes items from the front size times, then sends one range notification. For 3 notices
     * this makes three removeAt(0) calls followed by notifyItemRangeRemoved(0, 3). The size is
     * read first because the list shrinks during the loop.
     */
    private fun clear()
    {
        val size = adapter.notices.size
        if (size > 0) {
            for (i in 0 until size) {
                adapter.notices.removeAt(0)
            }

            adapter.notifyItemRangeRemoved(0, size)
        }
    }
    /**
     * Must be assigned before any row is tapped, because onItemClick calls it and reading an
     * unassigned lateinit property throws.
     */
    lateinit var onItemSelected: (index: Int) -> Unit
    /**
     * super finishes the activity, and HomeActivity is then started so that Back leads to the home
     * screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, HomeActivity::class.java))
    }
}
