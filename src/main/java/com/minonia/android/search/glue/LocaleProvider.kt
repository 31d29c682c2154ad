/*
 * Turns the app's current_locale string resource into a Locale for the search UI.
 */
package com.minonia.android.search.glue

import android.content.res.Resources
import com.minonia.pcloud.android.syncdrive.R
import search.ui.LocaleProvider as SearchLocaleProvider
import java.util.Locale

class LocaleProvider : SearchLocaleProvider {

    override fun getLocale(resources: Resources?): Locale {
        // Without Resources there is nothing to read, so it falls back to Locale.US.
        return resources?.let { Locale(resources.getString(R.string.current_locale)) } ?: Locale.US
    }
}
