/*
 * Holds the display name of one product revenue filter tag.
 */
package com.sybelia.elunda.mobile.presenter

data class ProductRevenueFilterTag(val name: String)
