/*
 * Turns a title, a message and a numeric error code into a flat string map. Every key is filled,
 * with a placeholder whenever the input or the configuration has no value.
 */
package app.analytics5

/**
 * Builds error report details used in analytics.
 */
class ErrorReportBuilder(private val analyticsConfigurations: AnalyticsConfigurations) {

    fun buildErrorDetails(title: String?, message: String?, errorCode: Int): Map<String, String> {
        val details = HashMap<String, String>()
        
        // Null and empty input both fall back to the placeholder, so a null title with an empty
        // message gives "Title : Message".
        val safeTitle = title.takeUnless { it.isNullOrEmpty() } ?: "Title"
        val safeMessage = message.takeUnless { it.isNullOrEmpty() } ?: "Message"
        details["Message"] = "$safeTitle : $safeMessage"
        
        val errorDescription = analyticsConfigurations.getErrorDescription(errorCode)
        // AppState is reported only when the code maps to a description; otherwise both keys get
        // "N/A".
        if (errorDescription.isNullOrEmpty()) {
            details["Error Description"] = "N/A"
            details["AppState"] = "N/A"
        } else {
            details["Error Description"] = errorDescription
            details["AppState"] = analyticsConfigurations.appState
        }

        details["Host Domain"] = "N/A"
        details["Exception Details"] = "N/A"
        return details
    }
}
