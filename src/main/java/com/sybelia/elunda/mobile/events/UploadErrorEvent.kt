/*
 * Event pairing a failed upload's object with its message text.
 */
package com.sybelia.elunda.mobile.events

data class UploadErrorEvent<T>(val obj: T, val msg: String)
