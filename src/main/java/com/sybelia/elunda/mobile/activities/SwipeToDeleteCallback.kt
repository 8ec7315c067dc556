package com.sybelia.elunda.mobile.activities

import android.content.Context

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a row be swiped away to the left or right; subclasses decide in onSwiped what the swipe
 * deletes. Rows cannot be dragged.
 */
abstract class SwipeToDeleteCallback(context: Context?) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false
}
