package com.telbelia.faxgo.network

/**
 * The one error the HTTP layer hands on: a server or CustomException code with the text to show.
 */
class ApiException(val code: Int, val displayMessage: String?) : Exception(displayMessage)
