/*
 * Holds a single name as an immutable value with data-class equality, hashing and copy.
 */
package com.sybelia.elunda.mobile.presenter

data class HealthFilterTag(val name: String)
