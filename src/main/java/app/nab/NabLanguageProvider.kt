/*
 * Supplies the language code by reading nabUtil's lcid on every access, without caching it.
 */
package app.nab

import android.content.Context
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import language.LanguageCodeProvider

class NabLanguageProvider(context: Context, private val nabUtil: NabUtil) : LanguageCodeProvider {
    override val lcid: String
        get() = nabUtil.lcid
}
