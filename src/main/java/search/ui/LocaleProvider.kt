/*
 * Supplies the Locale to use from Android Resources that may be null.
 */
package search.ui

import android.content.res.Resources
import java.util.Locale

interface LocaleProvider {

    fun getLocale(resources: Resources?): Locale
}
