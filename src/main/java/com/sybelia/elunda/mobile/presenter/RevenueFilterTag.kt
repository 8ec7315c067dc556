/*
 * Holds one revenue filter tag's display name; as a data class, two tags are equal when their
 * names match.
 */
package com.sybelia.elunda.mobile.presenter

data class RevenueFilterTag(
        val name: String
)
