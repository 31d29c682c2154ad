/*
 * Formats date placeholder arguments with SimpleDateFormat, using the options' "format" pattern or
 * a default one. Any argument that is not a date raises UnsupportedFormatterValue.
 */
package localization.format

import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedArgument
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError
import java.text.SimpleDateFormat
import java.util.Locale

class DateTimeFormatter(localizedStrings: LocalizationManager) :
    PlaceholderFormatter {
    companion object {
        @JvmStatic
        val dateTimeIdentifier = PlaceholderFormatterIdentifier("dateTime")
    }

    /**
     * Used when no format option is given: date, literal T, time with milliseconds, and a zone
     * offset such as +0100.
     */
    private var defaultFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    override fun format(
        argument: LocalizedArgument,
        options: HashMap<String, String>
    ): String {
        return if (argument.type != LocalizedArgument.ValueType.DateType) {
            throw LocalizationError(LocalizationError.ErrorType.UnsupportedFormatterValue)
        } else {
            // Only a missing key falls back to the default; an invalid pattern makes
            // SimpleDateFormat throw.
            val format = options["format"].let {
                return@let it ?: defaultFormat
            }

            // Keeps only the default locale's language and drops its country, so names follow the
            // language alone.
            val currentLocale = Locale(Locale.getDefault().language)
            val simpleDataFormat = SimpleDateFormat(format, currentLocale)
            simpleDataFormat.format(argument.value)
        }
    }
}
