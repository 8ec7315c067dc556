/*
 * Loads the notices that NoticeModel.getNeededNotices returns, marks each one "read" and saves it,
 * then passes the list to the NoticeList activity and clears the launcher badge count. init wires
 * the activity's selection callback and triggers the first load.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.notice.NoticeList
import com.sybelia.elunda.mobile.database.NoticeModel
import me.leolin.shortcutbadger.ShortcutBadger
import java.util.ArrayList
import java.util.Date

class NoticeListPresenter(val noticeListActivity: NoticeList) {

    fun init() {
        noticeListActivity.onItemSelected = { onItemSelected(it) }
        loadNotices()
    }

    fun loadNotices() {
        NoticeModel.getNeededNotices { notices ->
            val list = ArrayList<NoticeModel>()
            notices.forEach {
                println("This is the notice " + it.detail)
                println("This is the end time " + it.end_time)
                println("This is current date time " + Date())
                println("This is the status " + it.status)
                // Opening the list marks every shown notice as read.
                it.status = "read"
                it.save()
                list.add(it)
            }

            noticeListActivity.loadNotices(list)
            ShortcutBadger.removeCount(noticeListActivity)
        }

    }

    private fun onItemSelected(position: Int) {

    }

}
