/*
 * Holds one stage filter: the stage id for lookup and its display name.
 */
package com.sybelia.elunda.mobile.presenter

data class AnimalStatusFilterTag(val id: String, val name: String)
