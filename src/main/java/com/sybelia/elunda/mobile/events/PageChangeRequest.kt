/*
 * Event asking a pager to move to the given position.
 */
package com.sybelia.elunda.mobile.events

data class PageChangeRequest(val position: Int)
