/*
 * An unchecked exception that reuses a server error's message unchanged.
 */
package com.sybelia.elunda.mobile.connection

class DuplicateItemException(serverErrorResponse: ServerErrorResponse) :
    RuntimeException(serverErrorResponse.message)
