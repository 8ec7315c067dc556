/*
 * An unchecked exception that holds the server's error text as its message.
 */
package com.sybelia.elunda.mobile.connection

class ServerErrorResponse(string: String) : RuntimeException(string)
