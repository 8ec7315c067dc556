/*
 * Stores notices as a DBFlow table and offers companion helpers to read it and prune it. Both read
 * helpers sort by notification_date, newest first, and run as asynchronous transactions. They hand
 * the resulting list to the caller's lambda instead of returning it, so callers must handle
 * results inside the callback. The delete helper is also asynchronous and returns before any rows
 * are removed.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import khronos.Dates
import java.util.Date

class NoticeModel:BaseModel() {

    @Column
    @PrimaryKey
    var id:String? = null

    @Column
    var title:String? = null
    @Column
    var detail:String? =null
    @Column
    var type:String?=null
    @Column
    var status:String?=null
    /**
     * Non-null with a default of "No", so a row saved without setting it still carries a value.
     */
    @Column
    var archived:String = "No"
    @Column
    var notification_date:Date? = null
    @Column
    var start_time:Date? = null
    @Column
    var end_time:Date? = null
    @Column
    var action:String? = null


    companion object {

        fun getNeededNotices(callback:(List<NoticeModel>)->Unit){
            SQLite.select().from(NoticeModel::class.java).orderBy(OrderBy.fromProperty(NoticeModel_Table.notification_date).descending())
                .async().queryListResultCallback(object:QueryTransaction.QueryResultListCallback<NoticeModel>{
                    override fun onListQueryResult(transaction: QueryTransaction<*>?, result: MutableList<NoticeModel>) {
                        callback.invoke(result)
                    }
                }).execute()
        }
        /**
         * Matches status exactly against "unread"; SQLite's default comparison is case-sensitive,
         * so a row with "Unread" would not match.
         */
        fun getUnreadNotices(callback:(List<NoticeModel>)->Unit){
            SQLite.select().from(NoticeModel::class.java)
                .where(NoticeModel_Table.status.eq("unread"))
                .orderBy(OrderBy.fromProperty(NoticeModel_Table.notification_date).descending())
                .async().queryListResultCallback(object:QueryTransaction.QueryResultListCallback<NoticeModel>{
                    override fun onListQueryResult(transaction: QueryTransaction<*>?, result: MutableList<NoticeModel>) {
                        callback.invoke(result)
                    }
                }).execute()
        }
        /**
         * Removes rows whose end_time is earlier than Dates.today; a null end_time never satisfies
         * the comparison, so those rows are kept.
         */
        fun deleteExpiredNotices(){
            SQLite.delete().from(NoticeModel::class.java)
                .where(NoticeModel_Table.end_time.lessThan(Dates.today)).async().execute()
        }
    }

}
