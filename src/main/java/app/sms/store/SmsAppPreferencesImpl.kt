/*
 * Implements SmsAppPreferences by forwarding each call to SortPreferences. setPreviousSmsApp looks
 * up sort options and option ids for one value and hands both to the listener. comparePackages
 * returns the resolved option value, and the remaining two calls set a sort key or index.
 */
package app.sms.store

import app.inject.context.SortPreferences
import app.sort.SortOptionsListener

class SmsAppPreferencesImpl(private var sortOptionsListener: SortOptionsListener, private val smsAppHelper: SortPreferences) : SmsAppPreferences {
    override fun setPreviousSmsApp(optionValue: String) {
        sortOptionsListener.setSortOptions(smsAppHelper.getSortOptions(optionValue), smsAppHelper.getOptionIds(optionValue))
    }
    override fun comparePackages(originPackage: String, targetPackage: String): Int {
        return smsAppHelper.resolveOptionValue(originPackage, targetPackage)
    }
    override fun clearSmsApp(optionValue: String) {
        smsAppHelper.setSortKey(optionValue)
    }
    override fun setDefaultState(optionValue: Int) {
        smsAppHelper.setSortIndex(optionValue)
    }
}
