/*
 * Status messages with a text and an int type: 0 for success, 1 for error and 2 for warning. Only
 * Error needs non-null text.
 */
package app.message

abstract class StatusMessage(val type: Int, val text: String?) {

    class Success(text: String?): StatusMessage(0, text)
    class Error(text: String): StatusMessage(1, text)
    class Warning(text: String?): StatusMessage(2, text)
}
