/*
 * Looks up localized strings for a collection through LocalizationManager, after registering a
 * date formatter under DateFormatFunction.highlightKey once per instance.
 */
package app.localization.helper

import localization.date.DateFormatFunction
import app.response2.Collection2
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedArgument
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError
import javax.inject.Inject

class LocalizedStringProvider @Inject constructor(private val localizedStrings: LocalizationManager){
    init {
        localizedStrings.registerFormatter(DateFormatFunction.highlightKey, DateFormatFunction())
    }

    /**
     * getSource() is passed as the first argument and the collection itself as the "highlight"
     * argument; lookup failures propagate as LocalizationError.
     */
    @Throws(LocalizationError::class)
    fun localize(collection: Collection2, key:String) =
        localizedStrings.getString(
            collection.getSource(),
            key,
            hashMapOf("highlight" to LocalizedArgument(collection)))
}
