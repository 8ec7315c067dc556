/*
 * A name-only tag; as a data class it compares by name.
 */
package com.sybelia.elunda.mobile.presenter

data class ExpenseFilterTag(val name: String) {
}
