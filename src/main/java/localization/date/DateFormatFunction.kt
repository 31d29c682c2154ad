/*
 * Formats a date stored in a collection's client attributes. The argument's value must be a
 * Collection2. The "value" parameter picks the start-date or end-date attribute, and the "format"
 * parameter gives the output pattern. The stored text is parsed as yyyy-MM-dd and reformatted with
 * a locale built from the default locale's language. Parse failures and bad patterns are both
 * reported as InvalidValue.
 */
package localization.date

import app.response2.ClientAttribute2
import app.response2.Collection2
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedArgument
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError
import localization.format.PlaceholderFormatter
import localization.format.PlaceholderFormatterIdentifier
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class DateFormatFunction : PlaceholderFormatter {
    companion object {
        val highlightKey = PlaceholderFormatterIdentifier("highlight")
    }


    /**
     * Returns the value of the first attribute with the given name, or an empty string when no
     * attribute matches; that empty string then fails parsing and becomes InvalidValue.
     */
    private fun getValueByName(
        clientAttributes: List<ClientAttribute2>,
        attributeName: String
    ): String {
        return clientAttributes.firstOrNull { it.getName() == attributeName }?.getValue() ?: ""
    }

    @Throws(LocalizationError::class)
    override fun format(argument: LocalizedArgument, parameters: HashMap<String, String>): String {
        if (argument.value !is Collection2) {
            throw LocalizationError(LocalizationError.ErrorType.UnsupportedFormatterValue)
        }

        val collection = argument.value as Collection2

        if (!parameters.containsKey("value")) {
            throw LocalizationError(LocalizationError.ErrorType.MissingFormatterValue)
        }

        val paramValue = parameters["value"]!!

        if (!parameters.containsKey("format")) {
            throw LocalizationError(LocalizationError.ErrorType.MissingFormatterValue)
        }

        // Matching uses contains and start-date is tested first, so a value such as
        // "start-date,end-date" selects start-date.
        val dateString = when {
            paramValue.contains("start-date") -> {
                getValueByName(collection.getClientAttributes(), "start-date")
            }

            paramValue.contains("end-date") -> {
                getValueByName(collection.getClientAttributes(), "end-date")
            }

            else -> throw LocalizationError(LocalizationError.ErrorType.InvalidValue)
        }

        // Only the language of the default locale is used for parsing and formatting
        val locale = Locale(
            Locale.getDefault().language
        )

        val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
        return try {
            val date = sdf.parse(dateString)

            val outputFormat = parameters["format"]!!
            // A malformed output pattern makes this constructor throw IllegalArgumentException,
            // which the catch below turns into InvalidValue.
            val formatter = SimpleDateFormat(outputFormat, locale)
            val formattedDate =
                if (date != null) formatter.format(date) else ""

            formattedDate
        } catch (e: ParseException) {
            throw LocalizationError(LocalizationError.ErrorType.InvalidValue)
        } catch (e: IllegalArgumentException) {
            throw LocalizationError(LocalizationError.ErrorType.InvalidValue)
        }
    }
}
