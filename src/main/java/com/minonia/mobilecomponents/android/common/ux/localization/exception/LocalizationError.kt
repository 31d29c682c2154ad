/*
 * Exception for localization failures that carries an ErrorType whose code also prefixes the
 * message.
 */
package com.minonia.mobilecomponents.android.common.ux.localization.exception

class LocalizationError : Exception{

    constructor(type: ErrorType) : super(type.code) {
        this.type = type
    }
    /**
     * Example: UnsupportedLocale with "locale unsupported." gives the message "UNSUPPORTED_LOCALE:
     * locale unsupported."
     */
    constructor(type: ErrorType, message: String) : super(type.code + ": " + message) {
        this.type = type
    }
    constructor(type: ErrorType, message: String, cause: Throwable) : super(type.code + ": " + message, cause) {
        this.type = type
    }
    /**
     * Leaves type null; this is the only constructor that does.
     */
    constructor(cause: Throwable) : super(cause)

    /**
     * Its null initializer runs before each constructor body, so the assignment in the typed
     * constructors is kept.
     */
    var type: ErrorType? = null

    sealed class ErrorType(val code : String) {
        data object UnsupportedLocale: ErrorType("UNSUPPORTED_LOCALE")
        data object UndeclaredPlaceholder: ErrorType("UNDECLARED_PLACEHOLDER")
        data object UnsupportedFormatterValue: ErrorType("UNSUPPORTED_VALUE_FOR_FORMATTER")
        data object UndeclaredFormatter: ErrorType("UNDECLARED_FORMATTER")
        data object UnmatchedStringKey: ErrorType("UNMATCHED_STRING_KEY")
        data object MissingFormatterValue: ErrorType("MISSING_VALUE_FOR_FORMATTER")
        data object InvalidValue: ErrorType("INVALID_VALUE")
    }
}
