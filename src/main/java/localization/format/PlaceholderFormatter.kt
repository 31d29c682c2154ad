/*
 * Contract for turning one localized argument plus string options into text, failing with
 * LocalizationError when it cannot.
 */
package localization.format

import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedArgument
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError

interface PlaceholderFormatter {
    @Throws(LocalizationError::class)
    fun format(argument: LocalizedArgument, options: HashMap<String, String>): String
}
