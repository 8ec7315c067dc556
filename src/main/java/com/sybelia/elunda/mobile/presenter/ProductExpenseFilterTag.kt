/*
 * Holds one product expense filter tag by name.
 */
package com.sybelia.elunda.mobile.presenter

data class ProductExpenseFilterTag (val name: String)
