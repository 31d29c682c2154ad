package com.minonia.mobilecomponents.android.ixvavio.apis.file.create.parameters

/**
 * Data class to hold the parameters for error handling strategies.
 */
data class ErrorHandlingParameters(
    val maxRetriesForDvError2301: Int,
    val retryDelayTimeForDvError2301Millis: Long,
    val maxRetriesFor40xErrors: Int,
    val actionForDvError2100: () -> Unit,
)
